package util.com;

/**
 * byte型のユーティリティクラス。
 */
public class ByteEx {

	/**
	 * C文字列として最初のNULの手前までを切り出します。NULがなければ全体の複製を返します。
	 * @param src 元の配列
	 * @return NULの手前までの新しい配列
	 */
	public static byte[] CByteTrim(byte[] src) {
		int length = 0;
		while ((length < src.length) && (0 != src[length])) {
			length++;
		}
		byte[] ret = new byte[length];
		System.arraycopy(src, 0, ret, 0, length);
		return ret;
	}

	/**
	 * 指定ビットが立っているか調べます。
	 * @param value 値
	 * @param bit ビット位置（0 = 最下位）
	 * @return true:1 / false:0
	 */
	public static boolean testBit(byte value, int bit) {
		return (0 != ((value >> bit) & 0x01));
	}

	/**
	 * 1バイトを2文字の16進ASCII（大文字）に変換します。例：0x2F → "2F"
	 * @param value 値
	 * @return 2バイトのASCII
	 */
	public static byte[] toAscii(byte value) {
		String hex = "0123456789ABCDEF";
		byte[] ret = new byte[2];
		ret[0] = (byte)hex.charAt((value >> 4) & 0x0F);
		ret[1] = (byte)hex.charAt(value & 0x0F);
		return ret;
	}

	/**
	 * 2文字の16進ASCII（大文字・小文字）を1バイトに変換します。
	 * @param ascii 2バイトのASCII
	 * @return 値
	 * @exception NumberFormatException 16進数字でない場合
	 */
	public static byte toBinary(byte[] ascii) {
		return (byte)Integer.parseInt(new String(ascii, 0, 2), 16);
	}
}
