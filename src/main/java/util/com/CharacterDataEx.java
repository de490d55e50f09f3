/*
 * Decides whether a byte array looks like plain text by scanning each byte for disallowed control
 * codes.
 */
package util.com;

/**
 * 文字データのユーティリティクラス。
 */
public class CharacterDataEx {

	/**
	 * テキストファイルのデータか調べます。
	 * 空でなく、制御文字はタブ・改行（CR/LF）・EOF(0x1A)だけであることを条件とします。
	 * 0x80以上のバイト（Shift_JIS）は文字として扱います。
	 * @param data データ
	 * @return true:テキスト / false:それ以外
	 */
	public static boolean checkTextData(byte[] data) {
		if ((null == data) || (0 == data.length)) {
			return false;
		}
		for (int i = 0; i < data.length; i++) {
			int c = data[i] & 0xFF;
			if ((0x20 > c) && ('\t' != c) && ('\r' != c) && ('\n' != c) && (0x1A != c)) {
				return false;
			}
			// DEL is rejected by its own test because it lies above 0x20.
			if (0x7F == c) {
				return false;
			}
		}
		return true;
	}
}
