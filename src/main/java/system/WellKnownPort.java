/*
 * Maps a fixed set of well-known service ports to their keyword names and back. Each service is a
 * pair of constants, an int port and a String keyword. toKeyword turns a port into its keyword
 * through a switch and returns null for an unlisted port. toPortNumber compares a keyword against
 * every listed name and returns 0 when none matches. Both methods cover the same 31 pairs, so
 * converting a listed port to its keyword and back gives the same port.
 */
package system;

/**
 * Holds only static constants and two static lookups, with no mutable state, so both conversions
 * are called directly on the class.
 */
public final class WellKnownPort
{

	/**
	 * Every service adds an int port and a String keyword with matching suffixes. A new pair also
	 * needs a case in toKeyword and a branch in toPortNumber, or the two lookups stop mirroring
	 * each other.
	 */
	public final static int			iWELLKNOWN_ECHO			= 7;
	public final static String		sWELLKNOWN_ECHO			= "echo";

	public final static int			iWELLKNOWN_DAYTIME		= 13;
	public final static String		sWELLKNOWN_DAYTIME		= "daytime";

	public final static int			iWELLKNOWN_FTP_DATA		= 20;
	public final static String		sWELLKNOWN_FTP_DATA		= "ftp-data";

	public final static int			iWELLKNOWN_FTP			= 21;
	public final static String		sWELLKNOWN_FTP			= "ftp";

	public final static int			iWELLKNOWN_TELNET		= 23;
	public final static String		sWELLKNOWN_TELNET		= "telnet";

	public final static int			iWELLKNOWN_SMTP			= 25;
	public final static String		sWELLKNOWN_SMTP			= "smtp";

	public final static int			iWELLKNOWN_DOMAIN		= 53;
	public final static String		sWELLKNOWN_DOMAIN		= "domain";

	public final static int			iWELLKNOWN_BOOTPS		= 67;
	public final static String		sWELLKNOWN_BOOTPS		= "bootps";

	public final static int			iWELLKNOWN_BOOTPC		= 68;
	public final static String		sWELLKNOWN_BOOTPC		= "bootpc";

	public final static int			iWELLKNOWN_TFTP			= 69;
	public final static String		sWELLKNOWN_TFTP			= "tftp";

	public final static int			iWELLKNOWN_GOPHER		= 70;
	public final static String		sWELLKNOWN_GOPHER		= "gopher";

	public final static int			iWELLKNOWN_FINGER		= 79;
	public final static String		sWELLKNOWN_FINGER		= "finger";

	public final static int			iWELLKNOWN_WWW_HTTP		= 80;
	public final static String		sWELLKNOWN_WWW_HTTP		= "www-http";

	public final static int			iWELLKNOWN_POP2			= 109;
	public final static String		sWELLKNOWN_POP2			= "pop2";

	public final static int			iWELLKNOWN_POP3			= 110;
	public final static String		sWELLKNOWN_POP3			= "pop3";

	public final static int			iWELLKNOWN_SUNRPC		= 111;
	public final static String		sWELLKNOWN_SUNRPC		= "sunrpc";

	public final static int			iWELLKNOWN_AUTH			= 113;
	public final static String		sWELLKNOWN_AUTH			= "auth";

	public final static int			iWELLKNOWN_NNTP			= 119;
	public final static String		sWELLKNOWN_NNTP			= "nntp";

	public final static int			iWELLKNOWN_NTP			= 123;
	public final static String		sWELLKNOWN_NTP			= "ntp";

	public final static int			iWELLKNOWN_NETBIOS_NS	= 137;
	public final static String		sWELLKNOWN_NETBIOS_NS	= "netbios-ns";

	public final static int			iWELLKNOWN_NETBIOS_DGM	= 138;
	public final static String		sWELLKNOWN_NETBIOS_DGM	= "netbios-dgm";

	public final static int			iWELLKNOWN_NETBIOS_SSN	= 139;
	public final static String		sWELLKNOWN_NETBIOS_SSN	= "netbios-ssn";

	public final static int			iWELLKNOWN_SNMP			= 161;
	public final static String		sWELLKNOWN_SNMP			= "snmp";

	public final static int			iWELLKNOWN_IRC			= 194;
	public final static String		sWELLKNOWN_IRC			= "irc";

	public final static int			iWELLKNOWN_SYSLOG		= 514;
	public final static String		sWELLKNOWN_SYSLOG		= "syslog";

	public final static int			iWELLKNOWN_PRINTER		= 515;
	public final static String		sWELLKNOWN_PRINTER		= "printer";

	public final static int			iWELLKNOWN_TALK			= 517;
	public final static String		sWELLKNOWN_TALK			= "talk";

	public final static int			iWELLKNOWN_ROUTER		= 520;
	public final static String		sWELLKNOWN_ROUTER		= "router";

	public final static int			iWELLKNOWN_UUCP			= 540;
	public final static String		sWELLKNOWN_UUCP			= "uucp";

	/**
	 * Pairs are not kept in port order here: 1723 comes before 445, so nothing may rely on the
	 * constants being sorted.
	 */
	public final static int			iWELLKNOWN_PPTP			= 1723;
	public final static String		sWELLKNOWN_PPTP			= "pptp";

	public final static int			iWELLKNOWN_MICROSOFT_DS	= 445;
	public final static String		sWELLKNOWN_MICROSOFT_DS	= "microsoft-ds";


	/**
	 * Returns the keyword for a listed port: 25 gives smtp, while 443 gives null because no
	 * constant holds it. Callers must handle null for any unlisted port, including zero or
	 * negative values.
	 */
	public static String toKeyword(int iPortNumber_)
	{
		String	sKeyword = null;

		// Switching on these fields works because each is a static final int set from a literal,
		// which makes it a compile-time constant. Two services given the same port would fail to
		// compile as duplicate case labels.
		switch(iPortNumber_)
		{
		case iWELLKNOWN_BOOTPC:
			sKeyword = sWELLKNOWN_BOOTPC;
			break;

		case iWELLKNOWN_BOOTPS:
			sKeyword = sWELLKNOWN_BOOTPS;
			break;

		case iWELLKNOWN_DAYTIME:
			sKeyword = sWELLKNOWN_DAYTIME;
			break;

		case iWELLKNOWN_DOMAIN:
			sKeyword = sWELLKNOWN_DOMAIN;
			break;

		case iWELLKNOWN_ECHO:
			sKeyword = sWELLKNOWN_ECHO;
			break;

		case iWELLKNOWN_FINGER:
			sKeyword = sWELLKNOWN_FINGER;
			break;

		case iWELLKNOWN_FTP:
			sKeyword = sWELLKNOWN_FTP;
			break;

		case iWELLKNOWN_FTP_DATA:
			sKeyword = sWELLKNOWN_FTP_DATA;
			break;

		case iWELLKNOWN_GOPHER:
			sKeyword = sWELLKNOWN_GOPHER;
			break;

		case iWELLKNOWN_IRC:
			sKeyword = sWELLKNOWN_IRC;
			break;

		case iWELLKNOWN_NETBIOS_DGM:
			sKeyword = sWELLKNOWN_NETBIOS_DGM;
			break;

		case iWELLKNOWN_NETBIOS_NS:
			sKeyword = sWELLKNOWN_NETBIOS_NS;
			break;

		case iWELLKNOWN_NETBIOS_SSN:
			sKeyword = sWELLKNOWN_NETBIOS_SSN;
			break;

		case iWELLKNOWN_NNTP:
			sKeyword = sWELLKNOWN_NNTP;
			break;

		case iWELLKNOWN_NTP:
			sKeyword = sWELLKNOWN_NTP;
			break;

		case iWELLKNOWN_POP2:
			sKeyword = sWELLKNOWN_POP2;
			break;

		case iWELLKNOWN_POP3:
			sKeyword = sWELLKNOWN_POP3;
			break;

		case iWELLKNOWN_PRINTER:
			sKeyword = sWELLKNOWN_PRINTER;
			break;

		case iWELLKNOWN_SMTP:
			sKeyword = sWELLKNOWN_SMTP;
			break;

		case iWELLKNOWN_SNMP:
			sKeyword = sWELLKNOWN_SNMP;
			break;

		case iWELLKNOWN_SUNRPC:
			sKeyword = sWELLKNOWN_SUNRPC;
			break;

		case iWELLKNOWN_SYSLOG:
			sKeyword = sWELLKNOWN_SYSLOG;
			break;

		case iWELLKNOWN_TALK:
			sKeyword = sWELLKNOWN_TALK;
			break;

		case iWELLKNOWN_TELNET:
			sKeyword = sWELLKNOWN_TELNET;
			break;

		case iWELLKNOWN_TFTP:
			sKeyword = sWELLKNOWN_TFTP;
			break;

		case iWELLKNOWN_WWW_HTTP:
			sKeyword = sWELLKNOWN_WWW_HTTP;
			break;

		case iWELLKNOWN_ROUTER:
			sKeyword = sWELLKNOWN_ROUTER;
			break;

		case iWELLKNOWN_UUCP:
			sKeyword = sWELLKNOWN_UUCP;
			break;

		case iWELLKNOWN_PPTP:
			sKeyword = sWELLKNOWN_PPTP;
			break;

		case iWELLKNOWN_MICROSOFT_DS:
			sKeyword = sWELLKNOWN_MICROSOFT_DS;
			break;

		case iWELLKNOWN_AUTH:
			sKeyword = sWELLKNOWN_AUTH;
			break;

		// Any port without a case ends here, and the result stays null, the same value it started
		// with.
		default:		
			sKeyword = null;
			break;
		}

		return sKeyword;
	}

	/**
	 * Returns the port for a listed keyword, or 0 when none matches: ntp gives 123 and an unknown
	 * name gives 0. The value 0 can mean not found only because no listed service uses port 0.
	 */
	public static int toPortNumber(String sKeyword_)
	{
		int iPortNumber = 0;

		// String.equals makes the match exact and case-sensitive, so SMTP or a name with
		// surrounding spaces returns 0. A null keyword throws NullPointerException on this first
		// comparison. Since every keyword differs, the order of the branches does not change the
		// result.
		if(sKeyword_.equals(sWELLKNOWN_BOOTPC) == true)
		{
			iPortNumber = iWELLKNOWN_BOOTPC;
		}
		else if(sKeyword_.equals(sWELLKNOWN_BOOTPS) == true)
		{
			iPortNumber = iWELLKNOWN_BOOTPS;
		}
		else if(sKeyword_.equals(sWELLKNOWN_DAYTIME) == true)
		{
			iPortNumber = iWELLKNOWN_DAYTIME;
		}
		else if(sKeyword_.equals(sWELLKNOWN_DOMAIN) == true)
		{
			iPortNumber = iWELLKNOWN_DOMAIN;
		}
		else if(sKeyword_.equals(sWELLKNOWN_ECHO) == true)
		{
			iPortNumber = iWELLKNOWN_ECHO;
		}
		else if(sKeyword_.equals(sWELLKNOWN_FINGER) == true)
		{
			iPortNumber = iWELLKNOWN_FINGER;
		}
		else if(sKeyword_.equals(sWELLKNOWN_FTP) == true)
		{
			iPortNumber = iWELLKNOWN_FTP;
		}
		else if(sKeyword_.equals(sWELLKNOWN_FTP_DATA) == true)
		{
			iPortNumber = iWELLKNOWN_FTP_DATA;
		}
		else if(sKeyword_.equals(sWELLKNOWN_GOPHER) == true)
		{
			iPortNumber = iWELLKNOWN_GOPHER;
		}
		else if(sKeyword_.equals(sWELLKNOWN_IRC) == true)
		{
			iPortNumber = iWELLKNOWN_IRC;	
		}
		else if(sKeyword_.equals(sWELLKNOWN_NETBIOS_DGM) == true)
		{
			iPortNumber = iWELLKNOWN_NETBIOS_DGM;
		}
		else if(sKeyword_.equals(sWELLKNOWN_NETBIOS_NS) == true)
		{
			iPortNumber = iWELLKNOWN_NETBIOS_NS;
		}
		else if(sKeyword_.equals(sWELLKNOWN_NETBIOS_SSN) == true)
		{
			iPortNumber = iWELLKNOWN_NETBIOS_SSN;
		}
		else if(sKeyword_.equals(sWELLKNOWN_NNTP) == true)
		{
			iPortNumber = iWELLKNOWN_NNTP;
		}
		else if(sKeyword_.equals(sWELLKNOWN_NTP) == true)
		{
			iPortNumber = iWELLKNOWN_NTP;
		}
		else if(sKeyword_.equals(sWELLKNOWN_POP2) == true)
		{
			iPortNumber = iWELLKNOWN_POP2;
		}
		else if(sKeyword_.equals(sWELLKNOWN_POP3) == true)
		{
			iPortNumber = iWELLKNOWN_POP3;
		}
		else if(sKeyword_.equals(sWELLKNOWN_PRINTER) == true)
		{
			iPortNumber = iWELLKNOWN_PRINTER;
		}
		else if(sKeyword_.equals(sWELLKNOWN_SMTP) == true)
		{
			iPortNumber = iWELLKNOWN_SMTP;
		}
		else if(sKeyword_.equals(sWELLKNOWN_SNMP) == true)
		{
			iPortNumber = iWELLKNOWN_SNMP;
		}
		else if(sKeyword_.equals(sWELLKNOWN_SUNRPC) == true)
		{
			iPortNumber = iWELLKNOWN_SUNRPC;
		}
		else if(sKeyword_.equals(sWELLKNOWN_SYSLOG) == true)
		{
			iPortNumber = iWELLKNOWN_SYSLOG;
		}
		else if(sKeyword_.equals(sWELLKNOWN_TALK) == true)
		{
			iPortNumber = iWELLKNOWN_TALK;
		}
		else if(sKeyword_.equals(sWELLKNOWN_TELNET) == true)
		{
			iPortNumber = iWELLKNOWN_TELNET;
		}
		else if(sKeyword_.equals(sWELLKNOWN_TFTP) == true)
		{
			iPortNumber = iWELLKNOWN_TFTP;	
		}
		else if(sKeyword_.equals(sWELLKNOWN_WWW_HTTP) == true)
		{
			iPortNumber = iWELLKNOWN_WWW_HTTP;
		}
		else if(sKeyword_.equals(sWELLKNOWN_ROUTER) == true)
		{
			iPortNumber = iWELLKNOWN_ROUTER;
		}
		else if(sKeyword_.equals(sWELLKNOWN_UUCP) == true)
		{
			iPortNumber = iWELLKNOWN_UUCP;
		}
		else if(sKeyword_.equals(sWELLKNOWN_PPTP) == true)
		{
			iPortNumber = iWELLKNOWN_PPTP;
		}
		else if(sKeyword_.equals(sWELLKNOWN_MICROSOFT_DS) == true)
		{
			iPortNumber = iWELLKNOWN_MICROSOFT_DS;
		}
		else if(sKeyword_.equals(sWELLKNOWN_AUTH) == true)
		{
			iPortNumber = iWELLKNOWN_AUTH;
		}
		else
		{
			// Reached for any keyword that matched none of the names above; it repeats the initial
			// value so the not-found result is explicit.
			iPortNumber = 0;
		}

		return iPortNumber;
	}


}
