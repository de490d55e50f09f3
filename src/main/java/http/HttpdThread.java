package http;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.Socket;

import system.ObjectManager;
import system.Operation;
import system.SystemProperty;

/**
 * Serves one browser connection (HTTP/1.0, one request, then the socket is closed): reads the
 * request, hands it to the Operation of its session, waits until the Operation calls wakeup and
 * writes the reply as the page built it.
 * <ul>
 * <li>A client outside the trusted network (-TN; this machine is always trusted) gets 403.</li>
 * <li>A request without a known tn (0004), or whose session has expired, starts a new session on
 *     the start page (0010, in the start page's language); past the access limit it gets 503.</li>
 * <li>A GET of a path that is neither "/" nor a page (xxNNNN.html) gets 404 and no session.</li>
 * <li>A method other than GET and POST gets 501.</li>
 * </ul>
 */
public class HttpdThread extends SystemProperty implements Runnable
{
	protected static final int		iREQUEST_TIMEOUT	= 30 * 1000;		// リクエスト受信の待ち (ms)
	/** Long enough for the device search NwgManager runs on a session's first page. */
	protected static final long		lREPLY_TIMEOUT		= 5 * 60 * 1000;	// ページ作成の待ち (ms)
	protected static final long		lREENTRY_INTERVAL	= 100;

	protected static final String	sLANGUAGE_CODE		= "0002";
	protected static final String	sPAGE_NUMBER		= "0003";
	protected static final String	sTHREAD_NUMBER		= "0004";
	protected static final int		iTHREAD_NUMBER		= 4;

	protected Socket		mSocket;
	protected ObjectManager	mObj;
	protected byte			mReply[];				// Operation が作った応答 (ヘッダ付き)
	protected boolean		mWakeup;

	public HttpdThread(Socket socket, ObjectManager obj)
	{
		mSocket	= socket;
		mObj	= obj;
		mReply	= null;
		mWakeup	= false;
		new Thread(this).start();
	}

	/**
	 * Keeps the complete reply (status line, headers, body).
	 */
	public synchronized void wakeup(byte data[])
	{
		mReply	= data;
	}

	/**
	 * Releases the waiting connection; the reply kept so far is sent.
	 */
	public synchronized void wakeup()
	{
		mWakeup	= true;
		notifyAll();
	}

	public void run()
	{
		try
		{
			mSocket.setSoTimeout(iREQUEST_TIMEOUT);
			HttpRequestAnalyzer hra	= new HttpRequestAnalyzer(new BufferedInputStream(mSocket.getInputStream()));
			byte reply[]	= dispatch(hra);
			if( null != reply )
			{
				OutputStream out	= mSocket.getOutputStream();
				out.write(reply);
				out.flush();
				mSocket.shutdownOutput();
			}
		}
		catch(IOException e)
		{
			println(LOG_DEBUG, "HttpdThread : " + e);
		}
		finally
		{
			try
			{
				mSocket.close();
			}
			catch(IOException e)
			{
			}
		}
	}

	protected byte[] dispatch(HttpRequestAnalyzer hra)
	{
		String method	= hra.getMethod();
		if( method.equals("") )
		{
			return null;
		}
		if( false == isTrusted(mSocket.getInetAddress()) )
		{
			return makeReply("403 Forbidden");
		}
		if( (false == method.equals("get")) && (false == method.equals("post")) )
		{
			return makeReply("501 Not Implemented");
		}
		if( method.equals("get") && (false == hra.getPath().equals("/")) && (false == hra.existence(sPAGE_NUMBER)) )
		{
			return makeReply("404 Not Found");
		}

		Operation op	= null;
		if( hra.existence(sTHREAD_NUMBER) )
		{
			op	= mObj.lookup(hra.getParam(iTHREAD_NUMBER));
		}

		if( null == op )
		{
			// 新しいセッションは開始ページから
			int tn	= mObj.allocate();
			if( -1 == tn )
			{
				return makeReply("503 Service Unavailable");
			}
			String startPage	= getStartPage();
			if( null == startPage )
			{
				startPage	= m_sStartPage[0];
			}
			HttpRequestAnalyzer first	= new HttpRequestAnalyzer();
			first.setParam(sLANGUAGE_CODE, startPage.substring(0, 2));
			first.setParam(sPAGE_NUMBER, startPage.substring(2, 6));
			new Operation(mObj, this, first, tn, 0);
		}
		else if( false == reEntry(op, hra) )
		{
			return makeReply("503 Service Unavailable");
		}

		byte reply[]	= waitReply();
		if( null == reply )
		{
			return makeReply("500 Internal Server Error");
		}
		return reply;
	}

	/**
	 * The trusted network is an IPv4 one; an IPv6 client is trusted only from this machine or when
	 * every client is (the default 0/0).
	 */
	protected boolean isTrusted(InetAddress address)
	{
		if( address instanceof Inet4Address )
		{
			return isTrustIp(address);
		}
		return address.isLoopbackAddress() || (0 == mTrustSubnetMask);
	}

	// セッションの Operation が待機に入ってから渡す (同じセッションの要求は1つずつ)
	protected boolean reEntry(Operation op, HttpRequestAnalyzer hra)
	{
		long deadline	= System.currentTimeMillis() + lREPLY_TIMEOUT;
		while( true )
		{
			synchronized( op )
			{
				if( false == op.isInProcess() )
				{
					op.ReEntry(this, hra);
					return true;
				}
			}
			if( deadline < System.currentTimeMillis() )
			{
				return false;
			}
			try
			{
				Thread.sleep(lREENTRY_INTERVAL);
			}
			catch(InterruptedException e)
			{
			}
		}
	}

	protected synchronized byte[] waitReply()
	{
		long deadline	= System.currentTimeMillis() + lREPLY_TIMEOUT;
		while( false == mWakeup )
		{
			long rest	= deadline - System.currentTimeMillis();
			if( 0 >= rest )
			{
				break;
			}
			try
			{
				wait(rest);
			}
			catch(InterruptedException e)
			{
			}
		}
		return mReply;
	}

	/**
	 * A short reply made by the server itself, not by a page.
	 */
	protected static byte[] makeReply(String status)
	{
		String body	= "<HTML><BODY>" + status + "</BODY></HTML>\r\n";
		String reply	= "HTTP/1.0 " + status + "\r\n"
						+ "Content-Type: text/html\r\n"
						+ "Content-Length: " + body.length() + "\r\n"
						+ "\r\n"
						+ body;
		try
		{
			return reply.getBytes("ISO-8859-1");
		}
		catch(UnsupportedEncodingException e)
		{
			return reply.getBytes();
		}
	}
}
