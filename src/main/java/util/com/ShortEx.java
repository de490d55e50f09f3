package util.com;

/**
 * short型とバイト配列の変換を行うユーティリティクラス。
 * バイトオーダーは "LITTLE" のときＬＥ型、それ以外はＢＥ型です。
 */
public class ShortEx {

	/**
	 * shortをＬＥ型（下位バイトが先）で配列の先頭2バイトに格納します。
	 * @param value 値
	 * @param dest 格納先（2バイト以上）
	 */
	public static void changeByteArray(short value, byte[] dest) {
		dest[0] = (byte)(value & 0xFF);
		dest[1] = (byte)((value >> 8) & 0xFF);
	}

	/**
	 * 配列の先頭2バイトをshortに変換します。
	 * @param src 配列
	 * @param order "LITTLE":ＬＥ型 / それ以外:ＢＥ型
	 * @return 値
	 */
	public static short parseShort(byte[] src, String order) {
		return parseShort(src, 0, order);
	}

	/**
	 * 配列の指定位置から2バイトをshortに変換します。
	 * @param src 配列
	 * @param offset 開始位置
	 * @param order "LITTLE":ＬＥ型 / それ以外:ＢＥ型
	 * @return 値
	 */
	public static short parseShort(byte[] src, int offset, String order) {
		int b0 = src[offset] & 0xFF;
		int b1 = src[offset + 1] & 0xFF;
		if ("LITTLE".equals(order)) {
			return (short)((b1 << 8) | b0);
		}
		return (short)((b0 << 8) | b1);
	}
}
