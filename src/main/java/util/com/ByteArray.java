package util.com;

/**
 * バイト配列の連結・切り出しを行うユーティリティクラス。
 */
public class ByteArray {

	/**
	 * 2つのバイト配列を連結します。
	 * @param first 前半のバイト配列
	 * @param second 後半のバイト配列
	 * @return first + second の新しい配列
	 */
	public static byte[] catByteArray(byte[] first, byte[] second) {
		byte[] ret = new byte[first.length + second.length];
		System.arraycopy(first, 0, ret, 0, first.length);
		System.arraycopy(second, 0, ret, first.length, second.length);
		return ret;
	}

	/**
	 * 指定位置から末尾までを切り出します。
	 * @param src 元の配列
	 * @param from 開始位置
	 * @return src[from..末尾] の新しい配列
	 */
	public static byte[] subByteArray(byte[] src, int from) {
		return subByteArray(src, from, src.length);
	}

	/**
	 * 指定範囲を切り出します。
	 * @param src 元の配列
	 * @param from 開始位置
	 * @param to 終了位置（この位置は含まない）
	 * @return src[from..to-1] の新しい配列
	 */
	public static byte[] subByteArray(byte[] src, int from, int to) {
		byte[] ret = new byte[to - from];
		System.arraycopy(src, from, ret, 0, ret.length);
		return ret;
	}
}
