package util.com;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;

/**
 * ＬＥ型（下位バイトが先）の値を書き込む出力ストリーム。
 * <P>
 * すべて DataOutputStream の write を通すので、size() は書いたバイト数を返します。
 * 継承した writeShort / writeInt などはＢＥ型のままです。
 */
public class LEDataOutputStream extends DataOutputStream {

	/**
	 * コンストラクタ。
	 * @param out 出力先
	 */
	public LEDataOutputStream(OutputStream out) {
		super(out);
	}

	/**
	 * コンストラクタ。書き込み形式は1引数の形と同じです（V40SITtoBin はこちらを使います）。
	 * @param out 出力先
	 * @param littleEndian ＬＥ型の指定（常にＬＥ型で書き込みます）
	 */
	public LEDataOutputStream(OutputStream out, boolean littleEndian) {
		super(out);
	}

	/**
	 * 下位2バイトをＬＥ型で書き込みます。
	 * @param value 値
	 * @exception IOException 書き込み失敗
	 */
	public void writeShortLE(int value) throws IOException {
		write(value & 0xFF);
		write((value >> 8) & 0xFF);
	}

	/**
	 * 4バイトをＬＥ型で書き込みます。
	 * @param value 値
	 * @exception IOException 書き込み失敗
	 */
	public void writeIntLE(int value) throws IOException {
		for (int i = 0; i < 4; i++) {
			write((value >> (8 * i)) & 0xFF);
		}
	}

	/**
	 * アドレスを int形式（InetAddressEx.toInteger）のＬＥ型で書き込みます。
	 * 回線上は第4オクテットが先になります。
	 * @param address アドレス
	 * @exception IOException 書き込み失敗
	 */
	public void writeInetAddressLE(InetAddress address) throws IOException {
		writeIntLE(InetAddressEx.toInteger(address));
	}

	/**
	 * 文字列をShift_JISで固定長に書き込みます。短い分はNULで埋め、長い分は切り捨てます。
	 * @param str 文字列
	 * @param length バイト数
	 * @exception IOException 書き込み失敗
	 */
	public void writeString(String str, int length) throws IOException {
		byte[] b = new byte[length];
		byte[] src = str.getBytes("SJIS");
		System.arraycopy(src, 0, b, 0, Math.min(src.length, length));
		write(b, 0, length);
	}
}
