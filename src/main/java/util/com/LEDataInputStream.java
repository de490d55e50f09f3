package util.com;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;

/**
 * ＬＥ型（下位バイトが先）の値を読み出す入力ストリーム。
 * <P>
 * 継承した readShort / readInt などはＢＥ型のままです。
 */
public class LEDataInputStream extends DataInputStream {

	/**
	 * コンストラクタ。
	 * @param in 入力元
	 */
	public LEDataInputStream(InputStream in) {
		super(in);
	}

	/**
	 * ＬＥ型の2バイトを読み出します。
	 * @return 値
	 * @exception IOException 読み出し失敗、またはデータ不足
	 */
	public short readShortLE() throws IOException {
		int b0 = readUnsignedByte();
		int b1 = readUnsignedByte();
		return (short)((b1 << 8) | b0);
	}

	/**
	 * ＬＥ型の4バイトを読み出します。
	 * @return 値
	 * @exception IOException 読み出し失敗、またはデータ不足
	 */
	public int readIntLE() throws IOException {
		int ret = 0;
		for (int i = 0; i < 4; i++) {
			ret |= readUnsignedByte() << (8 * i);
		}
		return ret;
	}

	/**
	 * ＬＥ型のint形式アドレス（InetAddressEx.toInteger の値）を読み出します。
	 * 回線上は第4オクテットが先になります。
	 * @return アドレス
	 * @exception IOException 読み出し失敗、またはデータ不足
	 */
	public InetAddress readInetAddressLE() throws IOException {
		return InetAddressEx.create(readIntLE());
	}

	/**
	 * 固定長のShift_JIS文字列を読み出し、最初のNULの手前までを返します。
	 * @param length バイト数
	 * @return 文字列
	 * @exception IOException 読み出し失敗、またはデータ不足
	 */
	public String readString(int length) throws IOException {
		byte[] b = new byte[length];
		readFully(b);
		return new String(ByteEx.CByteTrim(b), "SJIS");
	}
}
