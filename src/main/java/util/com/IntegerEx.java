package util.com;

/**
 * int型のビット操作・バイト配列変換を行うユーティリティクラス。
 */
public class IntegerEx {

	/**
	 * intをＬＥ型（最下位バイトが先）で配列の先頭4バイトに格納します。
	 * @param value 値
	 * @param dest 格納先（4バイト以上）
	 */
	public static void changeByteArray(int value, byte[] dest) {
		for (int i = 0; i < 4; i++) {
			dest[i] = (byte)((value >> (8 * i)) & 0xFF);
		}
	}

	/**
	 * 配列の先頭4バイトをintに変換します。
	 * @param src 配列
	 * @param order "LITTLE":ＬＥ型 / それ以外:ＢＥ型
	 * @return 値
	 */
	public static int parseInt(byte[] src, String order) {
		if ("LITTLE".equals(order)) {
			return parseInt(src, 0);
		}
		int ret = 0;
		for (int i = 0; i < 4; i++) {
			ret = (ret << 8) | (src[i] & 0xFF);
		}
		return ret;
	}

	/**
	 * 配列の指定位置から4バイトをＬＥ型のintに変換します。
	 * @param src 配列
	 * @param offset 開始位置
	 * @return 値
	 */
	public static int parseInt(byte[] src, int offset) {
		int ret = 0;
		for (int i = 3; i >= 0; i--) {
			ret = (ret << 8) | (src[offset + i] & 0xFF);
		}
		return ret;
	}

	/**
	 * 指定ビットが立っているか調べます。
	 * @param value 値
	 * @param bit ビット位置（0 = 最下位）
	 * @return true:1 / false:0
	 */
	public static boolean testBit(int value, int bit) {
		return (0 != (value & (1 << bit)));
	}

	/**
	 * 指定ビットを立てた値を返します。
	 * @param value 値
	 * @param bit ビット位置（0 = 最下位）
	 * @return 結果
	 */
	public static int setBit(int value, int bit) {
		return (value | (1 << bit));
	}

	/**
	 * 指定ビットを落とした値を返します。
	 * @param value 値
	 * @param bit ビット位置（0 = 最下位）
	 * @return 結果
	 */
	public static int clearBit(int value, int bit) {
		return (value & ~(1 << bit));
	}

	/**
	 * shortを4桁の16進文字列（小文字）にします。例：(short)0xF0B8 → "f0b8"
	 * @param value 値
	 * @return 16進文字列
	 */
	public static String toHexString(short value) {
		String s = "0000" + Integer.toHexString(value & 0xFFFF);
		return s.substring(s.length() - 4);
	}
}
