/*
 * Parses one HTTP request from a stream into a table of string parameters and a table of raw byte
 * arrays for uploaded files. The stream constructor calls analyze, which reads the request line
 * and headers with readLine, decodes the query string, reads the POST body and passes it to
 * decodeUrlEncoded or decodeMultipart, then maps the path segments to fixed four-digit keys with
 * analyzePath. mMethod is assigned only as the last step of analyze. Each malformed piece only
 * clears mCorrectData, and parsing goes on with whatever was read.
 */
package http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * One browser request, turned into form parameters with four-digit names.
 * <ul>
 * <li>The path /&lt;tn&gt;/&lt;lang&gt;&lt;NNNN&gt;.html[/file] gives 0004 (the first numeric
 *     segment), 0002 and 0003 (the last xxNNNN.html segment) and 0013 (the segment after it, as
 *     it stands).</li>
 * <li>The query string and a POST body (application/x-www-form-urlencoded or multipart/form-data)
 *     give the rest. Text is decoded as SJIS, the charset of the pages; a file part of a multipart
 *     body is kept as raw bytes for getByteArray.</li>
 * </ul>
 * Exactly Content-Length bytes of the body are read.
 */
public class HttpRequestAnalyzer
{
	/**
	 * Charset for decoded parameter text; header lines and the raw query are read as ISO-8859-1
	 * instead, so that each byte becomes exactly one char.
	 */
	protected static final String	sCHARSET				= "SJIS";
	protected static final String	sTHREAD_NUMBER			= "0004";
	protected static final String	sLANGUAGE_CODE			= "0002";
	protected static final String	sPAGE_NUMBER			= "0003";
	protected static final String	sHYPERLINK_FILE_NAME	= "0013";

	protected String		mMethod;				// "get" / "post" (小文字)
	protected String		mPath;					// パス (クエリ文字列を除く)
	protected Hashtable		mParam;					// 項目名 -> String
	protected Hashtable		mByteArray;				// 項目名 -> byte[] (multipart のファイル)
	protected boolean		mCorrectData;			// 受信・デコードが完全だった

	/**
	 * An empty GET request, which the caller fills with setParam (HttpdThread sends a new session
	 * to its first page this way).
	 */
	public HttpRequestAnalyzer()
	{
		mMethod			= "get";
		mPath			= "/";
		mParam			= new Hashtable();
		mByteArray		= new Hashtable();
		// Starts true, and every later step only ever sets it to false, so one failure anywhere
		// sticks for the whole request.
		mCorrectData	= true;
	}

	/**
	 * Reads one request from the stream. A request that cannot be read leaves the method "".
	 */
	public HttpRequestAnalyzer(InputStream in)
	{
		this();
		// Overwrites the "get" set by this(), so that a stream with no usable request line cannot
		// pass for a GET.
		mMethod	= "";
		try
		{
			analyze(in);
		}
		catch(IOException e)
		{
			// An IOException, such as a socket read timeout, ends parsing; the parameters decoded
			// before it stay in mParam.
			mCorrectData	= false;
		}
	}

	public String getMethod()
	{
		return mMethod;
	}

	public String getPath()
	{
		return mPath;
	}

	public boolean existence(String key)
	{
		return mParam.containsKey(key);
	}

	public String getParam(String key)
	{
		return (String)mParam.get(key);
	}

	/**
	 * The value of the four-digit name of id as a decimal number; 0 if absent or not a number.
	 */
	public int getParam(int id)
	{
		// changeId pads the id, so getParam(4) reads the parameter "0004".
		String value	= getParam(changeId(id));
		if( null == value )
		{
			return 0;
		}
		try
		{
			// For example " 12 " gives 12, while "12a" gives 0.
			return Integer.parseInt(value.trim());
		}
		catch(NumberFormatException e)
		{
			return 0;
		}
	}

	public boolean setParam(String key, String value)
	{
		// A Hashtable throws on a null key or value, so these are refused with false instead.
		if( (null == key) || (null == value) )
		{
			return false;
		}
		mParam.put(key, value);
		return true;
	}

	public boolean equals(String key, String value)
	{
		String param	= getParam(key);
		// An absent key gives false, even when value is null.
		return (null != param) && param.equals(value);
	}

	public boolean isCorrectData()
	{
		return mCorrectData;
	}

	public byte[] getByteArray(String key)
	{
		return (byte[])mByteArray.get(key);
	}

	//==============================================================================================
	protected void analyze(InputStream in) throws IOException
	{
		String requestLine	= readLine(in);
		if( null == requestLine )
		{
			return;
		}
		// At least a method and a target are needed; a version token, if present, is ignored.
		StringTokenizer tokenizer	= new StringTokenizer(requestLine, " ");
		if( 2 > tokenizer.countTokens() )
		{
			return;
		}
		// Lower-cased, so "GET" and "Get" both compare equal to "get" later.
		String method	= tokenizer.nextToken().toLowerCase();
		String target	= tokenizer.nextToken();

		// ヘッダ
		int		contentLength	= -1;
		String	contentType		= "";
		String	line;
		// Headers end at the first empty line; a null line means the stream ended first.
		while( (null != (line = readLine(in))) && (0 < line.length()) )
		{
			int index	= line.indexOf(':');
			// A line with no colon, or one that starts with a colon, is skipped.
			if( 0 >= index )
			{
				continue;
			}
			String name		= line.substring(0, index).trim().toLowerCase();
			String value	= line.substring(index + 1).trim();
			if( name.equals("content-length") )
			{
				try
				{
					// If the header repeats, the last value that parses wins; a value that does
					// not parse keeps the earlier one.
					contentLength	= Integer.parseInt(value);
				}
				catch(NumberFormatException e)
				{
					mCorrectData	= false;
				}
			}
			else if( name.equals("content-type") )
			{
				contentType	= value;
			}
		}
		// A stream that ended inside the headers is marked incomplete, but the request line and
		// the headers read so far are still used.
		if( null == line )
		{
			mCorrectData	= false;
		}

		// クエリ文字列
		int index	= target.indexOf('?');
		if( -1 != index )
		{
			// The target was read as ISO-8859-1, so this turns it back into the exact bytes before
			// percent-decoding.
			decodeUrlEncoded(target.substring(index + 1).getBytes("ISO-8859-1"));
			target	= target.substring(0, index);
		}
		mPath	= target;

		if( method.equals("post") )
		{
			// A POST without Content-Length is treated as having an empty body.
			if( 0 > contentLength )
			{
				mCorrectData	= false;
				contentLength	= 0;
			}
			ByteArrayOutputStream received	= new ByteArrayOutputStream();
			byte buffer[]	= new byte[4096];
			int length	= 0;
			while( length < contentLength )
			{
				// Never asks for more than the bytes still owed, so nothing past the body is
				// consumed; for a length of 10000 the reads are at most 4096, 4096 and 1808 bytes.
				int count	= in.read(buffer, 0, Math.min(buffer.length, contentLength - length));
				// A body cut short is still decoded as far as it goes.
				if( -1 == count )
				{
					mCorrectData	= false;
					break;
				}
				received.write(buffer, 0, count);
				length	+= count;
			}
			byte body[]	= received.toByteArray();
			// A prefix match, so parameters such as boundary may follow the type.
			if( contentType.toLowerCase().startsWith("multipart/form-data") )
			{
				// getBoundary gives null when no boundary is given, and decodeMultipart then only
				// marks the request incorrect.
				decodeMultipart(body, getBoundary(contentType));
			}
			else
			{
				// Any other content type, or none at all, is parsed as urlencoded.
				decodeUrlEncoded(body);
			}
		}

		// Runs after the query and body are decoded, so the keys taken from the path overwrite
		// form fields with the same names.
		analyzePath(target);
		mMethod	= method;
	}

	// パスの各セグメントを 0004 / 0002 / 0003 / 0013 にする
	protected void analyzePath(String path)
	{
		// StringTokenizer drops empty segments, so "//" acts as a single separator.
		StringTokenizer segments	= new StringTokenizer(path, "/");
		boolean threadFound	= false;
		boolean pageFound	= false;
		while( segments.hasMoreTokens() )
		{
			String segment	= segments.nextToken();
			// Only the first all-digit segment becomes the thread number; for "/12/ja0020.html/34"
			// the result is 0004="12", 0002="ja", 0003="0020" and 0013="34".
			if( (false == threadFound) && isDigits(segment, 0, segment.length()) )
			{
				mParam.put(sTHREAD_NUMBER, segment);
				threadFound	= true;
			}
			else if( isPageName(segment) )
			{
				mParam.put(sLANGUAGE_CODE, segment.substring(0, 2));
				mParam.put(sPAGE_NUMBER, segment.substring(2, 6));
				// A later page name clears the file name, so 0013 always comes from the segment
				// right after the last page name.
				mParam.remove(sHYPERLINK_FILE_NAME);
				pageFound	= true;
			}
			else if( pageFound && (false == mParam.containsKey(sHYPERLINK_FILE_NAME)) )
			{
				mParam.put(sHYPERLINK_FILE_NAME, segment);
			}
		}
	}

	// application/x-www-form-urlencoded
	protected void decodeUrlEncoded(byte data[])
	{
		int start	= 0;
		// The loop runs one past the end, so a last pair with no trailing '&' is still handled.
		for( int i = 0; i <= data.length; i++ )
		{
			if( (i == data.length) || ('&' == data[i]) )
			{
				// Empty pairs, as in "a=1&&b=2", are skipped.
				if( i > start )
				{
					int equal	= start;
					// Only the first '=' splits the pair; a pair without '=' gets the value "".
					while( (equal < i) && ('=' != data[equal]) )
					{
						equal++;
					}
					String key		= urlDecode(data, start, equal);
					String value	= (equal < i) ? urlDecode(data, equal + 1, i) : "";
					// A pair with a bad escape is dropped completely; a repeated key keeps its
					// last value.
					if( (null != key) && (null != value) )
					{
						mParam.put(key, value);
					}
				}
				start	= i + 1;
			}
		}
	}

	protected String urlDecode(byte data[], int start, int end)
	{
		ByteArrayOutputStream out	= new ByteArrayOutputStream();
		for( int i = start; i < end; i++ )
		{
			if( '+' == data[i] )
			{
				out.write(' ');
			}
			else if( '%' == data[i] )
			{
				// Both hex digits must lie before end; a trailing "%4" yields -1 and so null.
				int high	= (i + 2 < end) ? Character.digit((char)data[i + 1], 16) : -1;
				int low		= (i + 2 < end) ? Character.digit((char)data[i + 2], 16) : -1;
				if( (0 > high) || (0 > low) )
				{
					mCorrectData	= false;
					return null;
				}
				// For example "%41" writes the byte 0x41; the two digits it used are then skipped.
				out.write(high * 16 + low);
				i	+= 2;
			}
			else
			{
				out.write(data[i]);
			}
		}
		try
		{
			// All bytes are decoded together, so a multibyte character spread over several escapes
			// comes out whole.
			return new String(out.toByteArray(), sCHARSET);
		}
		catch(UnsupportedEncodingException e)
		{
			mCorrectData	= false;
			return null;
		}
	}

	// multipart/form-data
	protected void decodeMultipart(byte data[], String boundary)
	{
		if( null == boundary )
		{
			mCorrectData	= false;
			return;
		}
		byte delimiter[];
		try
		{
			delimiter	= ("--" + boundary).getBytes("ISO-8859-1");
		}
		catch(UnsupportedEncodingException e)
		{
			mCorrectData	= false;
			return;
		}

		// Any preamble before the first delimiter is ignored.
		int pos	= indexOf(data, delimiter, 0);
		while( -1 != pos )
		{
			pos	+= delimiter.length;
			// 終端 "--"
			if( (pos + 1 < data.length) && ('-' == data[pos]) && ('-' == data[pos + 1]) )
			{
				return;
			}
			// headerStart is the CRLF that ends the delimiter line, and headerEnd is the blank
			// line after the part headers, as in "--B\r\nContent-Disposition:
			// ...\r\n\r\nvalue\r\n--B--".
			int headerStart	= indexOf(data, bCRLF, pos);
			int headerEnd	= indexOf(data, bCRLFCRLF, pos);
			if( (-1 == headerStart) || (-1 == headerEnd) )
			{
				break;
			}
			int bodyStart	= headerEnd + 4;
			int next		= indexOf(data, delimiter, bodyStart);
			if( -1 == next )
			{
				break;
			}
			// 区切りの前の CRLF は本文に含めない
			int bodyEnd	= next - 2;
			// Stops on a part whose next delimiter starts less than two bytes after its body.
			if( bodyEnd < bodyStart )
			{
				break;
			}
			String header;
			try
			{
				// Math.max turns a negative length into 0 when the part has no header lines.
				header	= new String(data, headerStart + 2, Math.max(0, headerEnd - headerStart - 2), "ISO-8859-1");
			}
			catch(UnsupportedEncodingException e)
			{
				break;
			}
			String name		= getHeaderParameter(header, "name");
			byte content[]	= new byte[bodyEnd - bodyStart];
			System.arraycopy(data, bodyStart, content, 0, content.length);
			if( null != name )
			{
				// Any filename parameter, even an empty one, makes this a file part kept as bytes;
				// other parts become SJIS text.
				if( null != getHeaderParameter(header, "filename") )
				{
					mByteArray.put(name, content);
				}
				else
				{
					try
					{
						mParam.put(name, new String(content, sCHARSET));
					}
					catch(UnsupportedEncodingException e)
					{
						mCorrectData	= false;
					}
				}
			}
			pos	= next;
		}
		// 終端の区切りが無い
		mCorrectData	= false;
	}

	//==============================================================================================
	protected static final byte	bCRLF[]		= { '\r', '\n' };
	protected static final byte	bCRLFCRLF[]	= { '\r', '\n', '\r', '\n' };

	// 1行 (ISO-8859-1、CRLF/LF を除く)。入力の終わりでは null
	protected static String readLine(InputStream in) throws IOException
	{
		// Reads a byte at a time so that no byte past the line is taken from the stream; the body
		// is still there for analyze.
		ByteArrayOutputStream out	= new ByteArrayOutputStream();
		int c;
		while( -1 != (c = in.read()) )
		{
			if( '\n' == c )
			{
				break;
			}
			// A CR is dropped anywhere in the line, not only at its end.
			if( '\r' != c )
			{
				out.write(c);
			}
		}
		// A last line without a newline is still returned; null comes only when nothing at all was
		// read.
		if( (-1 == c) && (0 == out.size()) )
		{
			return null;
		}
		return new String(out.toByteArray(), "ISO-8859-1");
	}

	protected static int indexOf(byte data[], byte pattern[], int from)
	{
		// Returns -1 when the pattern is longer than what is left after from.
		for( int i = from; i <= data.length - pattern.length; i++ )
		{
			int j	= 0;
			while( (j < pattern.length) && (data[i + j] == pattern[j]) )
			{
				j++;
			}
			if( j == pattern.length )
			{
				return i;
			}
		}
		return -1;
	}

	// Content-Type の boundary
	protected static String getBoundary(String contentType)
	{
		return getHeaderParameter(contentType, "boundary");
	}

	// name=value / name="value" (無ければ null)
	protected static String getHeaderParameter(String header, String name)
	{
		StringTokenizer tokenizer	= new StringTokenizer(header, ";\r\n");
		while( tokenizer.hasMoreTokens() )
		{
			String token	= tokenizer.nextToken().trim();
			int index		= token.indexOf('=');
			// The whole text before '=' must match, so "name" does not match "filename=..."; the
			// first match wins.
			if( (0 < index) && token.substring(0, index).trim().equalsIgnoreCase(name) )
			{
				String value	= token.substring(index + 1).trim();
				if( (2 <= value.length()) && value.startsWith("\"") && value.endsWith("\"") )
				{
					value	= value.substring(1, value.length() - 1);
				}
				return value;
			}
		}
		return null;
	}

	// xxNNNN.html
	protected static boolean isPageName(String segment)
	{
		// Exactly 11 chars: two letters, four digits and ".html" in any case, such as
		// "ja0020.html".
		return (11 == segment.length())
			&& Character.isLetter(segment.charAt(0)) && Character.isLetter(segment.charAt(1))
			&& isDigits(segment, 2, 6)
			&& segment.substring(6).equalsIgnoreCase(".html");
	}

	protected static boolean isDigits(String s, int start, int end)
	{
		// An empty range counts as not digits, so an empty segment is never a thread number.
		if( start >= end )
		{
			return false;
		}
		for( int i = start; i < end; i++ )
		{
			if( (s.charAt(i) < '0') || ('9' < s.charAt(i)) )
			{
				return false;
			}
		}
		return true;
	}

	protected static String changeId(int id)
	{
		// 50 gives "000050" and so "0050"; for 12345 only the last four digits, "2345", are kept.
		String s	= "0000" + id;
		return s.substring(s.length() - 4);
	}
}
