package tftp;

import java.io.UnsupportedEncodingException;

/**
 * TFTP転送の失敗を表す例外。
 * <P>
 * エラー番号が0以上のときはサーバのERRORパケットの値です。クライアント側の番号は
 * -1:応答なし、-2:不正な応答、-3:ソケットまたはホスト名の異常 です。
 */
public class TftpClientException extends Exception {
	private int mErrorNumber;			// エラー番号
	private String mErrorMessage;		// エラーメッセージ

	/**
	 * コンストラクタ。
	 * @param errno エラー番号
	 * @param message エラーメッセージ
	 */
	public TftpClientException(int errno, String message) {
		super(message);
		mErrorNumber = errno;
		mErrorMessage = message;
	}

	/**
	 * エラー番号を返します。
	 * @return エラー番号
	 */
	public int getErrorNumber() {
		return mErrorNumber;
	}

	/**
	 * エラーメッセージを返します。
	 * @return エラーメッセージ
	 */
	public String getErrorMessage() {
		return mErrorMessage;
	}

	/**
	 * エラーメッセージを受信したままのバイト列（ISO-8859-1、NULなし）で返します。
	 * @return エラーメッセージのバイト列
	 */
	public byte[] getByteArrayErrorMessage() {
		try {
			return mErrorMessage.getBytes("ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			// ISO-8859-1はすべてのJava実行環境にある
			return mErrorMessage.getBytes();
		}
	}
}
