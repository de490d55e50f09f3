/*
 * Reads one file from every device that answers a single broadcast read request. readFile clears
 * the results of the previous call, sends the request, and then loops on receive until the socket
 * stays silent. receive sorts each packet by sender address and port into a Responder, which holds
 * the blocks joined so far, the last block number and any error. The getters read that list by
 * index, so they are only meaningful after readFile returns, and the index must be below
 * getSize().
 */
package tftp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Vector;

/**
 * ブロードキャストで1つのRRQを送り、応答したすべての機器からファイルを読み出すTFTPクライアント。
 * <P>
 * 送信先はシステムプロパティ "nwg.broadcast"（既定値 255.255.255.255）のアドレスのポート69です。
 * 応答は送信元のアドレスとポート（TID）ごとに分けて受け取り、DATAにはACKを返して連結し、
 * ERRORはその番号とメッセージを記録します。3秒間なにも届かなくなったら終了します。
 */
public class TftpBCClient extends TftpClient {
	/** 送信先アドレスを持つシステムプロパティの名前 */
	public static final String BROADCAST_PROPERTY = "nwg.broadcast";
	/** 送信先アドレスの既定値 */
	public static final String DEFAULT_BROADCAST = "255.255.255.255";

	private Vector mResponders = new Vector();		// 応答した機器（Responder）

	/**
	 * コンストラクタ。
	 * @param oInetAddressof 送信元アドレス（nullの場合はすべてのアドレス）
	 * @param sTransferMode 転送モード
	 * @exception TftpClientException ソケットを開けない場合
	 */
	public TftpBCClient(InetAddress oInetAddressof, String sTransferMode) throws TftpClientException {
		super(oInetAddressof);
		setTransferMode(sTransferMode);
		try {
			// Without the broadcast option the socket may not send to a broadcast address; a
			// failure gets the same -3 code as the other socket errors.
			m_dsSocket.setBroadcast(true);
		} catch (SocketException e) {
			throw new TftpClientException(-3, "Can't open socket.");
		}
	}

	/**
	 * ブロードキャストで読み出します。結果は getSize() 以下のメソッドで参照します。
	 * @param sFileName ファイル名
	 * @param iRetry どこからも応答がないときにRRQを送り直す回数
	 * @exception TftpClientException 送信先が解決できない、またはソケットの異常
	 */
	public void readFile(String sFileName, int iRetry) throws TftpClientException {
		// Results of an earlier call are dropped, so the indices used by the getters refer to this
		// call only.
		mResponders.removeAllElements();
		InetAddress oBroadcast;
		try {
			oBroadcast = InetAddress.getByName(System.getProperty(BROADCAST_PROPERTY, DEFAULT_BROADCAST));
		} catch (UnknownHostException e) {
			throw new TftpClientException(-3, "Unknown host.");
		}
		byte[] bRequest = TftpDatagram.makeReadRequestPacket(sFileName, m_sTransferMode);
		try {
			// The timeout applies to each receive, so the 3 second window starts again after every
			// packet, including packets that receive ignores.
			m_dsSocket.setSoTimeout(3000);
			m_dsSocket.send(new DatagramPacket(bRequest, bRequest.length, oBroadcast, TFTP_SERVER_PORT));
			int iCounter = 0;
			while (true) {
				// The buffer fits a full DATA packet: 4 header bytes plus 512 data bytes.
				DatagramPacket dpReceived = new DatagramPacket(new byte[4 + TFTP_BLOCK_SIZE], 4 + TFTP_BLOCK_SIZE);
				try {
					m_dsSocket.receive(dpReceived);
				} catch (InterruptedIOException e) {
					// 応答が途絶えたら終了する。まだ誰も応答していなければ指定回数まで送り直す。
					if ((0 == mResponders.size()) && (iCounter < iRetry)) {
						// The request is resent only while no device has answered. Example: iRetry
						// 2 with no device gives three requests and returns after about 9 seconds;
						// once any device has answered, the next timeout ends the call.
						++iCounter;
						m_dsSocket.send(new DatagramPacket(bRequest, bRequest.length, oBroadcast, TFTP_SERVER_PORT));
						continue;
					}
					return;
				}
				receive(dpReceived);
			}
		} catch (SocketException e) {
			throw new TftpClientException(-3, "Strange error for Socket.");
		} catch (IOException e) {
			// This also catches the UnsupportedEncodingException that getBytes can throw inside
			// receive.
			throw new TftpClientException(-3, "Strange error for I/O.");
		}
	}

	/** 応答した機器の数を返します。 */
	public int getSize() {
		return mResponders.size();
	}

	/** 指定の機器からファイルを最後まで読み出せたか返します。 */
	public boolean isOk(int index) {
		return responder(index).mOk;
	}

	/** 指定の機器のアドレスを返します。 */
	public InetAddress getIpAddress(int index) {
		return responder(index).mAddress;
	}

	/** 指定の機器から読み出したデータを返します（読み出せていなければnull）。 */
	public byte[] getData(int index) {
		Responder r = responder(index);
		return (r.mOk ? r.mData.toByteArray() : null);
	}

	/** 指定の機器のエラー番号を返します（ERRORがなく読み出しが途中のときは-1）。 */
	public int getErrorNumber(int index) {
		return responder(index).mErrorNumber;
	}

	/** 指定の機器のエラーメッセージ（ISO-8859-1のバイト列）を返します（なければnull）。 */
	public byte[] getErrorMessage(int index) {
		return responder(index).mErrorMessage;
	}

	/*
	 * 受信した1パケットを送信元の機器ごとに処理する。
	 */
	private void receive(DatagramPacket dpReceived) throws IOException {
		TftpDatagram td = new TftpDatagram(dpReceived);
		Responder r = null;
		for (int i = 0; i < mResponders.size(); i++) {
			Responder w = responder(i);
			if (w.mAddress.equals(dpReceived.getAddress()) && (w.mPort == dpReceived.getPort())) {
				r = w;
				break;
			}
		}
		if (null == r) {
			// 新しい機器は最初のブロックかERRORから始まる
			if (false == td.isErrorPacket() && (false == td.isDataPacket() || 1 != td.getBlockNumber())) {
				return;
			}
			r = new Responder(dpReceived.getAddress(), dpReceived.getPort());
			mResponders.addElement(r);
		}
		if (td.isErrorPacket()) {
			// An ERROR that arrives after the last block has been received does not turn a
			// finished read into a failure.
			if (false == r.mOk) {
				r.mErrorNumber = td.getErrorNumber();
				r.mErrorMessage = td.getErrorMessage().getBytes("ISO-8859-1");
				r.mDone = true;
			}
			return;
		}
		if (false == td.isDataPacket()) {
			return;
		}
		// Only the next block in order is appended and counted. A block shorter than 512 bytes,
		// including an empty one, ends the file.
		if ((false == r.mDone) && (td.getBlockNumber() == r.mBlock + 1)) {
			byte[] bData = td.getData();
			r.mData.write(bData, 0, bData.length);
			r.mBlock++;
			if (TFTP_BLOCK_SIZE != bData.length) {
				r.mOk = true;
				r.mDone = true;
			}
		} else if (td.getBlockNumber() != r.mBlock) {
			// Any other block number, whether older or ahead, gets no ACK. A next block that
			// arrives after the read is done also gets none. Only a repeat of the last accepted
			// block falls through and is acknowledged again. Example: after block 3, a repeated
			// block 3 is ACKed without being appended, and block 5 is ignored.
			return;
		}
		// 受け取ったブロック（再送されたものを含む）に確認応答を返す
		byte[] bAck = TftpDatagram.makeAckPacket((short)r.mBlock);
		m_dsSocket.send(new DatagramPacket(bAck, bAck.length, r.mAddress, r.mPort));
	}

	private Responder responder(int index) {
		// Every getter goes through here, so an index not below getSize() makes Vector.elementAt
		// throw ArrayIndexOutOfBoundsException.
		return (Responder)mResponders.elementAt(index);
	}

	/*
	 * 応答した1台の機器（アドレスとTID）の状態。
	 */
	private static class Responder {
		InetAddress mAddress;
		int mPort;
		/**
		 * Starts at 0, so DATA block 1 is the first block accepted.
		 */
		int mBlock = 0;							// 受け取った最後のブロック番号
		boolean mDone = false;					// 最終ブロックかERRORを受け取った
		boolean mOk = false;					// 最終ブロックまで受け取った
		/**
		 * Stays -1 unless an ERROR arrives, so a read that stopped partway without an ERROR also
		 * reports -1.
		 */
		int mErrorNumber = -1;
		byte[] mErrorMessage = null;
		ByteArrayOutputStream mData = new ByteArrayOutputStream();

		Responder(InetAddress address, int port) {
			mAddress = address;
			mPort = port;
		}
	}
}
