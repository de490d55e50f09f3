package tools.syslogd;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Hashtable;

/**
 * UDPポート監視クラス
 * 受信したデータグラムを送信元アドレスに登録されたクライアントへ渡す。
 * 登録の無い送信元のデータグラムは捨てる。
 * 例
 * UdpPortWatcher w = new UdpPortWatcher(514);<br>
 * w.Regist(InetAddress.getByName("192.168.0.1"), client);<br>
 * w.UnRegist(InetAddress.getByName("192.168.0.1"));<br>
 */
public class UdpPortWatcher {

	private static final int BUFFER_SIZE = 2048;	/** 受信バッファ(syslogは1024以下)	*/

	private int            mPort;						/** 監視ポート			*/
	/**
	 * Open while at least one client is registered (and from construction until the first
	 * client leaves). Null while closed; Regist opens it again.
	 */
	private DatagramSocket mSocket  = null;
	private Hashtable      mClients = new Hashtable();	/** 送信元 -> クライアント	*/

	/**
	 * ポートを開いて受信を始める
	 * @param port	監視するUDPポート
	 * @throws SocketException	ポートが使用できない
	 */
	public UdpPortWatcher(int port) throws SocketException {
		mPort = port;
		open();
	}

	/**
	 * 送信元の登録有無
	 */
	public synchronized boolean isRegist(InetAddress host) {
		return mClients.containsKey(host);
	}

	/**
	 * 送信元のクライアントを登録する。ポートが閉じていれば開き直す。
	 * On failure the port is left closed, so a new watcher on the same port can bind it.
	 * @throws SocketException	ポートが使用できない
	 */
	public synchronized void Regist(InetAddress host, UdpPortWatcherClient client) throws SocketException {
		try {
			if (null == mSocket) {
				open();
			}
		} catch (SocketException e) {
			close();
			throw e;
		}
		mClients.put(host, client);
	}

	/**
	 * 送信元の登録を外す。登録が無くなればポートを閉じる。
	 */
	public synchronized void UnRegist(InetAddress host) {
		mClients.remove(host);
		if (mClients.isEmpty()) {
			close();
		}
	}

	private void open() throws SocketException {
		final DatagramSocket socket = new DatagramSocket(mPort);
		mSocket = socket;

		Thread th = new Thread(new Runnable() {
			public void run() {
				receive(socket);
			}
		});
		th.setDaemon(true);
		th.start();
	}

	private synchronized void close() {
		if (null != mSocket) {
			mSocket.close();
			mSocket = null;
		}
	}

	/**
	 * 受信スレッド。Ends when the socket is closed; a receive error closes it too.
	 */
	private void receive(DatagramSocket socket) {
		byte[] buffer = new byte[BUFFER_SIZE];
		for (;;) {
			DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
			try {
				socket.receive(packet);
			} catch (IOException e) {
				synchronized (this) {
					if (socket == mSocket) {
						close();
					}
				}
				return;
			}

			UdpPortWatcherClient client;
			synchronized (this) {
				client = (UdpPortWatcherClient)mClients.get(packet.getAddress());
			}
			if (null != client) {
				byte[] data = new byte[packet.getLength()];
				System.arraycopy(packet.getData(), packet.getOffset(), data, 0, data.length);
				client.receive(data);
			}
		}
	}
}
