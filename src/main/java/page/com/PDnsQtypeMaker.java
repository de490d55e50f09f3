/*
 * Converts a DNS query type between its numeric value and the text shown on a page. compare parses
 * the stored text into the number and returns false on bad text. build formats the number back
 * into text. Text is tried as a keyword first, then as a plain number.
 */
package page.com;

import system.DnsQtypeKeyword;

import util.com.StringEx;

public class PDnsQtypeMaker
{
	protected String mLineDnsQtype;
	protected short mDnsQtype;

	public PDnsQtypeMaker(short qtype)
	{
		mDnsQtype = qtype;
	}

	public PDnsQtypeMaker(String line)
	{
		mLineDnsQtype = line;
	}

	public String getLineDnsQtype()
	{
		return mLineDnsQtype;
	}

	public short getDnsQtype()
	{
		return mDnsQtype;
	}

	public boolean isBlank()
	{
		try
		{
			// A null line makes equals throw; the catch turns that into false, so only the empty
			// string counts as blank.
			if(mLineDnsQtype.equals(""))
			{
				return true;
			}
			return false;
		}
		catch(Exception e)
		{
			return false;
		}
	}

	public boolean compare()
	{
		try
		{
			mDnsQtype = PDnsQtypeMaker.changeDnsQtype(mLineDnsQtype);
			return true;
		}
		catch(PNumberFormatException e)
		{
			return false;
		}
	}

	public boolean build()
	{
		mLineDnsQtype = PDnsQtypeMaker.changeDnsQtype(mDnsQtype);
		return true;
	}

	public static String changeDnsQtype(short qtype)
	{
		// Masking with 0xffff reads the short as unsigned, so a stored -1 is looked up as 65535.
		String line = DnsQtypeKeyword.toKeyword(qtype & 0xffff);
		if(null != line)
			return line;
		return StringEx.valueOf(qtype);
	}

	public static short changeDnsQtype(String line) throws PNumberFormatException
	{
		short qtype = (short)DnsQtypeKeyword.toQtypeNumber(line);
		// A lookup result of 0 is taken as no keyword match, so the text is then parsed as a
		// number.
		if(0 != qtype)
			return qtype;

		try
		{
			qtype = StringEx.toShort(line);
		}
		catch(NumberFormatException e)
		{
			// Callers see only the page exception, not NumberFormatException.
			throw new PNumberFormatException();
		}
		return qtype;
	}
}
