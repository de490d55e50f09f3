package util.com;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * ＭＤ５ダイジェストの計算クラス。
 */
public class MD5 {

	/**
	 * ＭＤ５ダイジェストを求めます。
	 * @param data データ
	 * @return 16バイトのダイジェスト
	 */
	public static byte[] MD5_Encode(byte[] data) {
		try {
			return MessageDigest.getInstance("MD5").digest(data);
		} catch (NoSuchAlgorithmException e) {
			// ＭＤ５はすべてのJava実行環境にある
			return null;
		}
	}
}
