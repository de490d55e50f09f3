/*
 * Runs TFTP transfers from the client side over one UDP socket that lives as long as the object. A
 * constructor opens the socket and may also fix the server host and the transfer mode. readFile
 * and writeFile then send a read or write request to port 69 and trade data and acknowledgement
 * packets in lock step with whatever port the server answers from. Both transfers share the
 * socket, the resolved host address and the mode string, so a host must be set before a transfer
 * starts: through a constructor, setHostName or the host-taking overloads. Failures reach the
 * caller as TftpClientException with a code and a message.
 */
package tftp;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Vector;

import system.SystemProperty;

public class TftpClient
	extends SystemProperty
	implements TftpClientRelation {


	/**
	 * Opens the socket without a server host. With a null local address the socket takes an
	 * ephemeral port on any local address; otherwise it binds port 0 on the given address. The
	 * mode starts as netascii. If opening fails, the fields are reset and code -3 is thrown.
	 */
	public TftpClient(InetAddress oInetAddressof) throws TftpClientException {

		super();
		try {
			if (null == oInetAddressof)
				m_dsSocket = new DatagramSocket();
			else
				m_dsSocket = new DatagramSocket(0, oInetAddressof);
			m_sHostName = (String)null;

			m_iaHostName = (InetAddress)null;
			m_sTransferMode = new String("netascii");
		} catch (SocketException e) {
			m_dsSocket = (DatagramSocket)null;

			m_sHostName = (String)null;			m_iaHostName = (InetAddress)null;

			m_sTransferMode = new String("netascii");
			throw new TftpClientException(-3, "Can't open socket.");
		}

	}

	/**
	 * Works like the one-argument form but also resolves sHostName. When that lookup fails, the
	 * socket just opened is closed before code -3 "Unknown host." is thrown.
	 */
	public TftpClient(InetAddress oInetAddressof, String sHostName) throws TftpClientException {
		super();
		try {
			if (null == oInetAddressof)
				m_dsSocket = new DatagramSocket();
			else
				m_dsSocket = new DatagramSocket(0, oInetAddressof);
			m_sHostName = new String(sHostName);
			m_iaHostName = InetAddress.getByName(m_sHostName);
			m_sTransferMode = new String("netascii");
		} catch (SocketException e) {
			m_dsSocket = (DatagramSocket)null;

			m_sHostName = (String)null;			
			m_iaHostName = (InetAddress)null;

			m_sTransferMode = new String("netascii");
			throw new TftpClientException(-3, "Can't open socket.");
		} catch (UnknownHostException e) {
			m_dsSocket.close();
			m_dsSocket = (DatagramSocket)null;

			m_sHostName = (String)null;			
			m_iaHostName = (InetAddress)null;

			m_sTransferMode = new String("netascii");
			throw new TftpClientException(-3, "Unknown host.");
		}
	}

	/**
	 * Same as the host-name form, except the transfer mode comes from sTransferMode instead of
	 * netascii.
	 */
	public TftpClient(InetAddress oInetAddressof, String sHostName, String sTransferMode) throws TftpClientException {
		super();
		try {
			if (null == oInetAddressof)
				m_dsSocket = new DatagramSocket();
			else
				m_dsSocket = new DatagramSocket(0, oInetAddressof);
			m_sHostName = new String(sHostName);
			m_iaHostName = InetAddress.getByName(m_sHostName);
			m_sTransferMode = new String(sTransferMode);
		} catch (SocketException e) {
			m_dsSocket = (DatagramSocket)null;

			m_sHostName = (String)null;			
			m_iaHostName = (InetAddress)null;

			m_sTransferMode = new String("netascii");
			throw new TftpClientException(-3, "Can't open socket.");
		} catch (UnknownHostException e) {
			m_dsSocket.close();
			m_dsSocket = (DatagramSocket)null;

			m_sHostName = (String)null;			
			m_iaHostName = (InetAddress)null;

			m_sTransferMode = new String("netascii");
			throw new TftpClientException(-3, "Unknown host.");
		}
	}

	public TftpClient(InetAddress oInetAddressof, InetAddress oHostName, String sTransferMode) throws TftpClientException {
		super();
		try {
			if (null == oInetAddressof)
				m_dsSocket = new DatagramSocket();
			else
				m_dsSocket = new DatagramSocket(0, oInetAddressof);
			// The address is turned into its text form and looked up again, so m_sHostName holds
			// the literal address string rather than a name.
			String s = oHostName.getHostAddress();
			m_sHostName = new String(s);
			m_iaHostName = InetAddress.getByName(m_sHostName);
			m_sTransferMode = new String(sTransferMode);
		} catch (SocketException e) {
			m_dsSocket = (DatagramSocket)null;

			m_sHostName = (String)null;			
			m_iaHostName = (InetAddress)null;

			m_sTransferMode = new String("netascii");
			throw new TftpClientException(-3, "Can't open socket.");
		} catch (UnknownHostException e) {
			m_dsSocket = (DatagramSocket)null;

			m_sHostName = (String)null;			
			m_iaHostName = (InetAddress)null;

			m_sTransferMode = new String("netascii");
			throw new TftpClientException(-3, "Unknown host.");
		}
	}


	/**
	 * The local port is narrowed to a short, so ports above 32767 come back negative. For example,
	 * 50000 returns -15536, and masking with 0xffff recovers it. Returns 0 when no socket exists.
	 */
	public short getMyPortNumber() {
		if (null != m_dsSocket)
			return (short)(m_dsSocket.getLocalPort() & 0xffff);
		else
			return 0;
	}


	/**
	 * On a failed lookup both host fields become null, so a later transfer has no destination
	 * until another host is set.
	 */
	public void setHostName(String sHostName) throws TftpClientException {
		try {
			m_sHostName = new String(sHostName);
			m_iaHostName = InetAddress.getByName(m_sHostName);
		} catch (UnknownHostException e) {
			m_sHostName = (String)null;			
			m_iaHostName = (InetAddress)null;

			throw new TftpClientException(-3, "Unknown host.");
		}
	}

	/**
	 * Needs a host name to be set. After the one-argument constructor or a failed lookup the field
	 * is null, and the String copy constructor then throws NullPointerException.
	 */
	public String getHostName() {
		return new String(m_sHostName);
	}

	/**
	 * The mode is only stored here; it is sent as-is in the next read or write request.
	 */
	public void setTransferMode(String sTransferMode) {
		m_sTransferMode = new String(sTransferMode);
	}

	public String getTransferMode() {
		return new String(m_sTransferMode);
	}


	public byte[] readFile(String sHostName, String sFileName) throws TftpClientException {
		try {
			// The name is stored before it is resolved. If the lookup fails, m_sHostName holds the
			// new name while m_iaHostName keeps the previous address.
			m_sHostName = sHostName;
			m_iaHostName = InetAddress.getByName(m_sHostName);
		} catch (UnknownHostException e) {
			throw new TftpClientException(-3, "Unknown host.");
		}
		return readFile(sFileName);
	}

	public byte[] readFile(String sFileName) throws TftpClientException {
		return readSequence(sFileName);
	}

	/**
	 * Receives a file block by block and returns the joined bytes. Block 0 stands for the read
	 * request. After each accepted block, the next pass of the loop sends the acknowledgement for
	 * it. The loop ends normally only when a receive times out after the last block.
	 */
	private byte[] readSequence(String sFileName) throws TftpClientException {

		int     iPortNum;
		int     iBlockNum;
		int     iCounter;
		int     iTerminate;
		byte[]  bReceived;
		InetAddress  oInetAddress;
		Vector  oVector;

		// Requests go to the well-known port 69. Replies then come from a port the server picks,
		// which is copied into iPortNum after each accepted block.
		iPortNum   = 69;
		iBlockNum  = 0;
		// iCounter counts timeouts and duplicate blocks since the last accepted block. iTerminate
		// becomes 1 once a short or empty block arrives.
		iCounter   = 0;
		iTerminate = 0;
		bReceived  = (byte[])null;
		oInetAddress = m_iaHostName;
		oVector    = new Vector();

		try {
			// Each receive waits up to 3000 ms. That timeout drives both retransmission and the
			// end of a finished transfer.
			m_dsSocket.setSoTimeout(3000);

			while (true) {
				DatagramPacket dpToSend;
				switch (iBlockNum) {
				case 0:
					{
						byte[] bSend = TftpDatagram.makeReadRequestPacket(sFileName, m_sTransferMode);
						dpToSend =  new DatagramPacket(bSend, bSend.length,oInetAddress, 69);
						break;
					}
				default:
					{
						// Acknowledges the highest block received so far. When a pass repeats
						// after a timeout or a duplicate, the same acknowledgement is sent again.
						byte[] bSend = TftpDatagram.makeAckPacket((short)iBlockNum);
						dpToSend = new DatagramPacket(bSend, bSend.length, oInetAddress, iPortNum);
						break;
					}
				}
				// 516 bytes hold the 4-byte header plus a full 512-byte data block.
				byte[]  bReceive  = new byte[516];
				DatagramPacket dpReceived = new DatagramPacket(bReceive, 516);

				m_dsSocket.send(dpToSend);
				try {
					m_dsSocket.receive(dpReceived);
				} catch (InterruptedIOException e) {
					// After the last block, a timeout ends the transfer and the collected blocks are joined.
					if (1 == iTerminate) {
						int iSize = oVector.size();
						if (0 != iSize) {
							// Every block before the last is exactly 512 bytes, because a shorter
							// one sets iTerminate. So the total is (n - 1) * 512 plus the last
							// block's length; for blocks of 512, 512 and 76 bytes that is 2 * 512
							// + 76 = 1100. An empty final block is not stored, so it adds nothing.
							byte[] ret = new byte[(iSize - 1) * 512 + ((byte[])oVector.lastElement()).length];
							for (int i = 0; ((i < oVector.size())); ++i) {
								System.arraycopy(oVector.elementAt(i), 0, ret, (512 * i), ((byte[])oVector.elementAt(i)).length);
							}
							return ret;
						} else {
							// Reached when no data block was stored, as when the very first block
							// is empty; bReceived is still null here, so null is returned.
							return bReceived;
						}
					}
					// Gives up on the sixth timeout without progress. The counter climbs from 0 to
					// 5 over the first five, and the next one throws code -1.
					if (5 <= iCounter) {
						TftpDatagram tdPacket = new TftpDatagram(dpReceived);
						int iErrno = -1;
						String sMessage = "TFTP server is no response, and retry counter expired.";


						throw new TftpClientException(iErrno, sMessage);
					} else {
						++iCounter;
						continue;
					}
				}
				TftpDatagram dpReceive = new TftpDatagram(dpReceived);
				// Only the next block in order is accepted.
				if (dpReceive.isDataPacket() && (dpReceive.getBlockNumber() == (iBlockNum + 1))) {
					byte[] bData = dpReceive.getData();
					int iLength = (null == bData) ? 0 : bData.length;
					if (0 != iLength) {
						byte[] bCopy = new byte[iLength];
						System.arraycopy(bData, 0, bCopy, 0, bCopy.length);
						oVector.addElement((Object)bCopy);
						// A block shorter than 512 bytes is the last one.
						if (bCopy.length != 512)
							iTerminate = 1;
					} else {
						iTerminate = 1;
					}
					++iBlockNum;
					iCounter = 0;
					iPortNum = dpReceived.getPort();
				} else if (dpReceive.isDataPacket() && (dpReceive.getBlockNumber() == iBlockNum)) {
					// A repeat of the block already held means the acknowledgement was lost. It
					// counts as a retry, and the acknowledgement is sent again.
					++iCounter;
					continue;
				} else if (dpReceive.isErrorPacket()) {
					throw new TftpClientException(dpReceive.getErrorNumber(), dpReceive.getErrorMessage());
				} else if (dpReceive.isDataPacket() && (dpReceive.getBlockNumber() < iBlockNum)) {
					// An older block is dropped without counting as a retry, and the current
					// acknowledgement goes out again.
					continue;
				} else {
					// Any other packet, such as an acknowledgement or a block further ahead, ends
					// the transfer with code -2.
					throw new TftpClientException(-2, "Received illegal response.");
				}
			}
		} catch (SocketException e) {
			throw new TftpClientException(-3, "Strange error for Socket.");
		} catch (IOException e) {
			throw new TftpClientException(-3, "Strange error for I/O.");
		}
	}


	/**
	 * Stores and resolves the host as the read overload does; an unknown host is reported as code
	 * -3.
	 */
	public void writeFile(String sHostName, String sFileName, byte[] bData) throws TftpClientException {
		try {
			m_sHostName = sHostName;
			m_iaHostName = InetAddress.getByName(m_sHostName);
			writeFile(sFileName, bData);
		} catch (UnknownHostException e) {
			throw new TftpClientException(-3, "Unknown host.");
		}
	}

	public void writeFile(String sFileName, byte[] bData) throws TftpClientException {
		writeSequence(sFileName, bData);
	}

	/**
	 * Sends bData block by block. Block 0 is the write request, which the server answers with
	 * acknowledgement 0. Each later pass sends data block iBlockNum and moves on only when that
	 * block is acknowledged.
	 */
	private void writeSequence(String sFileName, byte[] bData) throws TftpClientException {
		int     iPortNum;
		int     iBlockNum;
		int     iCounter;
		int     iTerminate;
		InetAddress  oInetAddress;

		iPortNum   = 69;
		iBlockNum  = 0;
		iCounter   = 0;
		iTerminate = 0;
		oInetAddress = m_iaHostName;

		try {
			m_dsSocket.setSoTimeout(3000);

			while (true) {
				DatagramPacket dpToSend;
				switch (iBlockNum) {
				case 0:
					{
						byte[] bSend = TftpDatagram.makeWriteRequestPacket(sFileName, m_sTransferMode);
						dpToSend =  new DatagramPacket(bSend, bSend.length, oInetAddress, 69);
						break;
					}
				default:
					{
						// A packet shorter than 4 + 512 bytes carries less than a full block, so
						// it is the last one. Once its acknowledgement arrives, the method
						// returns.
						byte[] bSend = TftpDatagram.makeDataPacket((short)iBlockNum, bData);
						if (bSend.length < (4 + 512))
							iTerminate = 1;
						dpToSend =  new DatagramPacket(bSend, bSend.length, oInetAddress, iPortNum);
						break;
					}
				}
				byte[]  bReceive  = new byte[516];
				DatagramPacket dpReceived = new DatagramPacket(bReceive, 516);

				m_dsSocket.send(dpToSend);
				try {
					m_dsSocket.receive(dpReceived);
				} catch (InterruptedIOException e) {
					// Writes tolerate far more silence than reads: up to 100 timeouts without
					// progress before code -1 is thrown.
					if (100 <= iCounter) {
						TftpDatagram tdPacket = new TftpDatagram(dpReceived);
						int iErrno = -1;
						String sMessage = "TFTP server is no response, and retry counter expired.";


						throw new TftpClientException(iErrno, sMessage);
					} else {
						++iCounter;
						continue;
					}
				}
				TftpDatagram dpReceive = new TftpDatagram(dpReceived);
				// The port of each accepted acknowledgement becomes the destination of the next
				// block, starting with the reply to the write request.
				if (dpReceive.isAckPacket() && (dpReceive.getBlockNumber()  == iBlockNum)) {
					if (1 == iTerminate)
						return;
					++iBlockNum;
					iCounter = 0;
					iPortNum = dpReceived.getPort();
				} else if (dpReceive.isAckPacket() && (dpReceive.getBlockNumber() == (iBlockNum - 1))) {
					// A repeat of the previous acknowledgement counts as a retry and causes the
					// current block to be sent again.
					++iCounter;
					continue;
				} else if (dpReceive.isErrorPacket()) {
					throw new TftpClientException(dpReceive.getErrorNumber(), dpReceive.getErrorMessage());
				} else if (dpReceive.isAckPacket() && (dpReceive.getBlockNumber() < (iBlockNum - 1))) {
					// Stale acknowledgement; ignored.
				} else {
					throw new TftpClientException(-2, "Received illegal response.");
				}
			}
		} catch (SocketException e) {
			throw new TftpClientException(-3, "Strange error for Socket.");
		} catch (IOException e) {
			throw new TftpClientException(-3, "Strange error for I/O.");
		}

	}


	/**
	 * Opened once by a constructor and used by every transfer. Its receive timeout is set to 3000
	 * ms at the start of each transfer.
	 */
	protected DatagramSocket  m_dsSocket;

	private String   m_sHostName;

	private InetAddress   m_iaHostName;
	     
	/**
	 * Sent in every read and write request; it is netascii unless set otherwise.
	 */
	protected String  m_sTransferMode;

}
