package http;

import java.net.URL;
import java.net.URLConnection;

/**
 * Makes URLConnection's guess of a content type from a file name reachable to the pages (it was
 * protected in JDK 1.1). Nothing connects through this class.
 */
public class URLConnectionWrapper extends URLConnection
{
	protected URLConnectionWrapper(URL url)
	{
		super(url);
	}

	public void connect()
	{
	}

	/**
	 * The content type for the file name's extension (e.g. "text/html" for .html), or null if
	 * unknown or no name is given.
	 */
	public static String guessContentTypeFromName(String fname)
	{
		if( null == fname )
		{
			return null;
		}
		return URLConnection.guessContentTypeFromName(fname);
	}
}
