/*
 * Converts between DNS query-type numbers and their mnemonic strings in both directions. Each
 * QTYPE is declared as an int constant and a String constant side by side. toKeyword switches on
 * the number and toQtypeNumber walks an if-else chain over the strings; both cover the same
 * twenty-one pairs. A new type therefore needs its two constants plus a branch in each method. The
 * class holds no state.
 */
package system;

/**
 * Pairs each DNS QTYPE number (i prefix) with its mnemonic (s prefix), in the manner of
 * WellKnownPort. The mnemonics are matched exactly, in upper case as DNS writes them.
 */
public final class DnsQtypeKeyword
{
	/**
	 * Values 1 to 16 run without gaps, then the numbering jumps to 28 for AAAA and to 252-255 for
	 * the query-only types, so the numbers cannot serve as a contiguous array index.
	 */
	public final static int			iQTYPE_A	= 1;
	public final static String		sQTYPE_A	= "A";

	public final static int			iQTYPE_NS	= 2;
	public final static String		sQTYPE_NS	= "NS";

	public final static int			iQTYPE_MD	= 3;
	public final static String		sQTYPE_MD	= "MD";

	public final static int			iQTYPE_MF	= 4;
	public final static String		sQTYPE_MF	= "MF";

	public final static int			iQTYPE_CNAME	= 5;
	public final static String		sQTYPE_CNAME	= "CNAME";

	public final static int			iQTYPE_SOA	= 6;
	public final static String		sQTYPE_SOA	= "SOA";

	public final static int			iQTYPE_MB	= 7;
	public final static String		sQTYPE_MB	= "MB";

	public final static int			iQTYPE_MG	= 8;
	public final static String		sQTYPE_MG	= "MG";

	public final static int			iQTYPE_MR	= 9;
	public final static String		sQTYPE_MR	= "MR";

	/**
	 * sQTYPE_NULL is the four-letter text "NULL" for a real record type, not a Java null.
	 * toKeyword(10) returns this string, while unknown numbers return an actual null.
	 */
	public final static int			iQTYPE_NULL	= 10;
	public final static String		sQTYPE_NULL	= "NULL";

	public final static int			iQTYPE_WKS	= 11;
	public final static String		sQTYPE_WKS	= "WKS";

	public final static int			iQTYPE_PTR	= 12;
	public final static String		sQTYPE_PTR	= "PTR";

	public final static int			iQTYPE_HINFO	= 13;
	public final static String		sQTYPE_HINFO	= "HINFO";

	public final static int			iQTYPE_MINFO	= 14;
	public final static String		sQTYPE_MINFO	= "MINFO";

	public final static int			iQTYPE_MX	= 15;
	public final static String		sQTYPE_MX	= "MX";

	public final static int			iQTYPE_TXT	= 16;
	public final static String		sQTYPE_TXT	= "TXT";

	/**
	 * AAAA is the only entry between 16 and 252; numbers 17 to 27 and 29 to 251 all fall to the
	 * default or not-found paths.
	 */
	public final static int			iQTYPE_AAAA	= 28;
	public final static String		sQTYPE_AAAA	= "AAAA";

	public final static int			iQTYPE_AXFR	= 252;
	public final static String		sQTYPE_AXFR	= "AXFR";

	public final static int			iQTYPE_MAILB	= 253;
	public final static String		sQTYPE_MAILB	= "MAILB";

	public final static int			iQTYPE_MAILA	= 254;
	public final static String		sQTYPE_MAILA	= "MAILA";

	public final static int			iQTYPE_ANY	= 255;
	public final static String		sQTYPE_ANY	= "ANY";

	/**
	 * Maps a QTYPE number to its mnemonic, e.g. 15 gives "MX". Any unlisted number gives null.
	 */
	public static String toKeyword(int iQtype_)
	{
		String	sKeyword = null;
		// Every case label is a compile-time constant, so two constants sharing a number would
		// stop the switch from compiling, which catches duplicates in the int column.
		switch(iQtype_)
		{
		case iQTYPE_A:
			sKeyword = sQTYPE_A;
			break;
		case iQTYPE_NS:
			sKeyword = sQTYPE_NS;
			break;
		case iQTYPE_MD:
			sKeyword = sQTYPE_MD;
			break;
		case iQTYPE_MF:
			sKeyword = sQTYPE_MF;
			break;
		case iQTYPE_CNAME:
			sKeyword = sQTYPE_CNAME;
			break;
		case iQTYPE_SOA:
			sKeyword = sQTYPE_SOA;
			break;
		case iQTYPE_MB:
			sKeyword = sQTYPE_MB;
			break;
		case iQTYPE_MG:
			sKeyword = sQTYPE_MG;
			break;
		case iQTYPE_MR:
			sKeyword = sQTYPE_MR;
			break;
		case iQTYPE_NULL:
			sKeyword = sQTYPE_NULL;
			break;
		case iQTYPE_WKS:
			sKeyword = sQTYPE_WKS;
			break;
		case iQTYPE_PTR:
			sKeyword = sQTYPE_PTR;
			break;
		case iQTYPE_HINFO:
			sKeyword = sQTYPE_HINFO;
			break;
		case iQTYPE_MINFO:
			sKeyword = sQTYPE_MINFO;
			break;
		case iQTYPE_MX:
			sKeyword = sQTYPE_MX;
			break;
		case iQTYPE_TXT:
			sKeyword = sQTYPE_TXT;
			break;
		case iQTYPE_AAAA:
			sKeyword = sQTYPE_AAAA;
			break;
		case iQTYPE_AXFR:
			sKeyword = sQTYPE_AXFR;
			break;
		case iQTYPE_MAILB:
			sKeyword = sQTYPE_MAILB;
			break;
		case iQTYPE_MAILA:
			sKeyword = sQTYPE_MAILA;
			break;
		case iQTYPE_ANY:
			sKeyword = sQTYPE_ANY;
			break;
		// Unlisted numbers, such as 0, negatives, 17 or 256, leave sKeyword null, so callers must
		// check the result before using it.
		default:
			sKeyword = null;
			break;
		}
		return sKeyword;
	}

	/**
	 * Maps a mnemonic back to its number, e.g. "PTR" gives 12. No QTYPE is 0, so 0 means the
	 * mnemonic was not found (also for null).
	 */
	public static int toQtypeNumber(String sKeyword_)
	{
		int iQtype = 0;
		// The null test must come first, because the chain calls equals on sKeyword_ itself.
		if(null == sKeyword_)
		{
			return iQtype;
		}
		// Trace: "mx" fails every equals, including the one against sQTYPE_MX, and falls through
		// to return 0. " MX" with a leading space does the same, so any trimming or upper-casing
		// is up to the caller.
		if(sKeyword_.equals(sQTYPE_A) == true)
		{
			iQtype = iQTYPE_A;
		}
		else if(sKeyword_.equals(sQTYPE_NS) == true)
		{
			iQtype = iQTYPE_NS;
		}
		else if(sKeyword_.equals(sQTYPE_MD) == true)
		{
			iQtype = iQTYPE_MD;
		}
		else if(sKeyword_.equals(sQTYPE_MF) == true)
		{
			iQtype = iQTYPE_MF;
		}
		else if(sKeyword_.equals(sQTYPE_CNAME) == true)
		{
			iQtype = iQTYPE_CNAME;
		}
		else if(sKeyword_.equals(sQTYPE_SOA) == true)
		{
			iQtype = iQTYPE_SOA;
		}
		else if(sKeyword_.equals(sQTYPE_MB) == true)
		{
			iQtype = iQTYPE_MB;
		}
		else if(sKeyword_.equals(sQTYPE_MG) == true)
		{
			iQtype = iQTYPE_MG;
		}
		else if(sKeyword_.equals(sQTYPE_MR) == true)
		{
			iQtype = iQTYPE_MR;
		}
		else if(sKeyword_.equals(sQTYPE_NULL) == true)
		{
			iQtype = iQTYPE_NULL;
		}
		else if(sKeyword_.equals(sQTYPE_WKS) == true)
		{
			iQtype = iQTYPE_WKS;
		}
		else if(sKeyword_.equals(sQTYPE_PTR) == true)
		{
			iQtype = iQTYPE_PTR;
		}
		else if(sKeyword_.equals(sQTYPE_HINFO) == true)
		{
			iQtype = iQTYPE_HINFO;
		}
		else if(sKeyword_.equals(sQTYPE_MINFO) == true)
		{
			iQtype = iQTYPE_MINFO;
		}
		else if(sKeyword_.equals(sQTYPE_MX) == true)
		{
			iQtype = iQTYPE_MX;
		}
		else if(sKeyword_.equals(sQTYPE_TXT) == true)
		{
			iQtype = iQTYPE_TXT;
		}
		else if(sKeyword_.equals(sQTYPE_AAAA) == true)
		{
			iQtype = iQTYPE_AAAA;
		}
		else if(sKeyword_.equals(sQTYPE_AXFR) == true)
		{
			iQtype = iQTYPE_AXFR;
		}
		else if(sKeyword_.equals(sQTYPE_MAILB) == true)
		{
			iQtype = iQTYPE_MAILB;
		}
		else if(sKeyword_.equals(sQTYPE_MAILA) == true)
		{
			iQtype = iQTYPE_MAILA;
		}
		else if(sKeyword_.equals(sQTYPE_ANY) == true)
		{
			iQtype = iQTYPE_ANY;
		}
		// Still 0 when no branch matched, e.g. for the empty string. A constant given the value 0
		// could not be told apart from a miss.
		return iQtype;
	}
}
