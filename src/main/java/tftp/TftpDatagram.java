/*
 * Builds TFTP packets as byte arrays and parses a received packet into an opcode, a 16-bit number
 * and the bytes after the header. Parsing treats every packet alike. The second field is a block
 * number for DATA and ACK and an error number for ERROR, and the rest is the payload or the
 * message, so the is*Packet checks decide which getter makes sense. The static make* methods do
 * not use any instance.
 */
package tftp;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;

/**
 * TFTPパケットの作成と解析を行うクラス。
 * <P>
 * ブロック番号は符号なし16ビットとして扱います。文字列は ISO-8859-1 で1文字1バイトです。
 */
public class TftpDatagram implements TftpClientRelation {
	private int mOpcode;			// オペコード（解析できないときは0）
	private int mNumber;			// ブロック番号またはエラー番号
	private byte[] mData;			// データ部（データパケット）またはメッセージ部（エラーパケット）

	/**
	 * 受信パケットを解析します。4バイトに満たないパケットはどの種類にも当たりません。
	 * @param packet 受信パケット
	 */
	public TftpDatagram(DatagramPacket packet) {
		byte[] buf = packet.getData();
		int offset = packet.getOffset();
		int length = packet.getLength();
		mOpcode = 0;
		mNumber = 0;
		mData = new byte[0];
		if (4 > length) {
			// Shorter packets keep opcode 0, which matches none of the is*Packet checks, and keep
			// an empty payload.
			return;
		}
		// Both fields are big-endian, and masking each byte with 0xFF keeps them unsigned, so
		// 0xFFFF reads as 65535, not -1.
		mOpcode = ((buf[offset] & 0xFF) << 8) | (buf[offset + 1] & 0xFF);
		mNumber = ((buf[offset + 2] & 0xFF) << 8) | (buf[offset + 3] & 0xFF);
		mData = new byte[length - 4];
		// The payload is copied out, so it no longer depends on the packet's buffer.
		System.arraycopy(buf, offset + 4, mData, 0, mData.length);
	}

	/**
	 * 読み出し要求（RRQ）パケットを作ります。
	 * @param fileName ファイル名
	 * @param mode 転送モード（"octet" など）
	 * @return パケット
	 */
	public static byte[] makeReadRequestPacket(String fileName, String mode) {
		return makeRequestPacket(TFTP_OPCODE_RRQ, fileName, mode);
	}

	/**
	 * 書き込み要求（WRQ）パケットを作ります。
	 * @param fileName ファイル名
	 * @param mode 転送モード（"octet" など）
	 * @return パケット
	 */
	public static byte[] makeWriteRequestPacket(String fileName, String mode) {
		return makeRequestPacket(TFTP_OPCODE_WRQ, fileName, mode);
	}

	/**
	 * 確認応答（ACK）パケットを作ります。
	 * @param block ブロック番号
	 * @return パケット
	 */
	public static byte[] makeAckPacket(short block) {
		byte[] ret = new byte[4];
		// ret[0] stays 0 from array initialisation and forms the high byte of the opcode.
		ret[1] = (byte)TFTP_OPCODE_ACK;
		ret[2] = (byte)((block >> 8) & 0xFF);
		ret[3] = (byte)(block & 0xFF);
		return ret;
	}

	/**
	 * 送信データ全体から指定ブロックのデータパケットを作ります。
	 * ブロックn（1から）は data[(n-1)*512 .. n*512) を運びます。データ長が512の倍数のときは、
	 * 最後に空のブロックが付きます。
	 * @param block ブロック番号
	 * @param data 送信データ全体
	 * @return パケット
	 */
	public static byte[] makeDataPacket(short block, byte[] data) {
		// Masking turns a negative short back into its unsigned block number; for example
		// (short)0x8000 becomes 32768.
		int number = block & 0xFFFF;
		// Both ends are clamped to the data length, so a block past the end carries no data.
		// Example with 1024 bytes: block 2 carries bytes 512 to 1024, and block 3 gives from = to
		// = 1024, the empty final block. With 700 bytes, block 2 carries 188 bytes. The block must
		// be at least 1.
		int from = Math.min((number - 1) * TFTP_BLOCK_SIZE, data.length);
		int to = Math.min(from + TFTP_BLOCK_SIZE, data.length);
		byte[] ret = new byte[4 + (to - from)];
		ret[1] = (byte)TFTP_OPCODE_DATA;
		ret[2] = (byte)((number >> 8) & 0xFF);
		ret[3] = (byte)(number & 0xFF);
		System.arraycopy(data, from, ret, 4, to - from);
		return ret;
	}

	/** データパケットか */
	public boolean isDataPacket() {
		return (TFTP_OPCODE_DATA == mOpcode);
	}

	/** 確認応答パケットか */
	public boolean isAckPacket() {
		return (TFTP_OPCODE_ACK == mOpcode);
	}

	/** エラーパケットか */
	public boolean isErrorPacket() {
		return (TFTP_OPCODE_ERROR == mOpcode);
	}

	/**
	 * ブロック番号（0〜65535）を返します。
	 * @return ブロック番号
	 */
	public int getBlockNumber() {
		return mNumber;
	}

	/**
	 * データパケットのデータ部を返します。
	 * @return データ（空のブロックは長さ0）
	 */
	public byte[] getData() {
		return mData;
	}

	/**
	 * エラーパケットのエラー番号を返します。
	 * @return エラー番号
	 */
	public int getErrorNumber() {
		return mNumber;
	}

	/**
	 * エラーパケットのメッセージ（NULの手前まで）を返します。
	 * @return メッセージ
	 */
	public String getErrorMessage() {
		int length = 0;
		// The message ends at the first NUL, or at the end of the payload if there is none.
		while ((length < mData.length) && (0 != mData[length])) {
			length++;
		}
		try {
			return new String(mData, 0, length, "ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			return new String(mData, 0, length);
		}
	}

	/*
	 * RRQ/WRQ パケット：オペコード、ファイル名、NUL、モード、NUL。
	 */
	private static byte[] makeRequestPacket(short opcode, String fileName, String mode) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0);
		// write(int) keeps only the low 8 bits, so this is the second byte of the two-byte opcode,
		// after the zero byte written above.
		out.write(opcode);
		try {
			byte[] name = fileName.getBytes("ISO-8859-1");
			out.write(name, 0, name.length);
			out.write(0);
			byte[] transferMode = mode.getBytes("ISO-8859-1");
			out.write(transferMode, 0, transferMode.length);
			out.write(0);
		} catch (UnsupportedEncodingException e) {
			// ISO-8859-1はすべてのJava実行環境にある
		}
		return out.toByteArray();
	}
}
