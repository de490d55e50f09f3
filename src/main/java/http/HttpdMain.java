package http;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import system.ObjectManager;
import system.SystemProperty;

/**
 * The settings web server. The constructor opens the port on every interface and starts the
 * thread that accepts the browsers; each connection is served by its own HttpdThread. If the port
 * cannot be opened the program ends.
 */
public class HttpdMain extends SystemProperty implements Runnable
{
	protected ServerSocket	mServerSocket;
	protected ObjectManager	mObj;

	public HttpdMain(int port, ObjectManager obj)
	{
		mObj	= obj;
		try
		{
			mServerSocket	= new ServerSocket(port);
		}
		catch(IOException e)
		{
			println(LOG_INFO, "HTTP server port " + port + " open error! (" + e.getMessage() + ")");
			System.exit(1);
		}
		new Thread(this).start();
	}

	public void run()
	{
		while( true )
		{
			Socket socket;
			try
			{
				socket	= mServerSocket.accept();
			}
			catch(IOException e)
			{
				println(LOG_DEBUG, "HttpdMain : " + e);
				continue;
			}

			new HttpdThread(socket, mObj);
		}
	}
}
