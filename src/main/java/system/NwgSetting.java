/*
 * Starts either one or more desktop tools or the web setting server, depending on the command-line
 * options. main hands the arguments to analyzeArgument, which records settings in
 * V30SystemProperty and sets the static launch flags and addresses. main then reads those flags.
 * If any launch flag is set, the chosen tools open in a fixed order and main returns. Otherwise an
 * ObjectManager and an HttpdMain are created, WaitFor blocks on the console, and the manager is
 * disposed before the process exits.
 */
package system;

import http.HttpdMain;

import java.awt.Frame;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

import system.v30.V30SystemProperty;
import system.v34.V34SystemProperty;

import tools.Control;
import tools.dmzhost.DmzHost;
import tools.statusmonitor.MonitorMain;
import tools.statusmonitor.TimerManager;
import tools.syslogd.SyslogAWT;
import tools.syslogd.UdpPortWatcher;

import util.com.InetAddressEx;
import util.com.ToolKitEx;

public class	NwgSetting extends SystemProperty
{
    /**
     * Passed to analyzeArgument and checked in WaitFor. Because it is the constant true, the echo
     * of each setting, the -VV branch and the prompt in WaitFor are always active.
     */
    protected	static final boolean	verbose	= true;
    /**
     * Launch flags set by -CL, -SL, -MN and -DH. Each flag also rejects a repeated option, and
     * none is ever reset.
     */
    private     static boolean           bgotoControl = false;
    private     static boolean           bgotoSyslog = false;
    private     static boolean           bgotoMonitor = false;
    private     static boolean           bgotoDmzHost = false;

    /**
     * Option names are compared after the whole argument is upper-cased, so "-bl:x" matches as
     * well. A parameter follows a single ':', as in "-SP:8080".
     */
    private	static final String	OPTION_BASE_LANGUAGE	= "-BL";
    private	static final String	OPTION_ACCESS_LIMIT_COUNT	= "-AL";
    private	static final String	OPTION_TRUST_NETWORK	= "-TN";
    private	static final String	OPTION_TIME_OUT		= "-TO";
    private	static final String	OPTION_HTTPD_SERVER_PORT	= "-SP";
    private     static final String  OPTION_GOTO_CONTROL        = "-CL";
    private     static final String  OPTION_GOTO_SYSLOG         = "-SL";
    private     static final String  OPTION_GOTO_MONITOR        = "-MN";
    private	static final String	OPTION_SOURCE_IP_ADDRESS	= "-ZZ";
    private	static final String	OPTION_SUPPORT_OEM_CODE	= "-VV";
    private     static final String  OPTION_GOTO_DMZHOST        = "-DH";
    /**
     * syslogIp is the device address from -SL, resolved during parsing. monitorIp is the raw -MN
     * parameter and stays null when -MN has no ':' part.
     */
    private     static InetAddress      syslogIp = null;
    private     static String           monitorIp = null;

    public	static void	main(String argv[])
    {
        boolean	result;

        // A false result (a duplicate, unknown or invalid option) ends main before anything is
        // started.
        result	= analyzeArgument(argv, verbose);

        if( false == result )
        {
            return;
        }

        if( true == bgotoControl )
        {
            Control	control;
            control = new Control();
            // The reference is dropped at once; nothing here keeps or calls the Control object
            // after constructing it.
            control = null;
        }

        if( true == bgotoSyslog )
        {
            StartSyslog(syslogIp);
        }

        if( true == bgotoMonitor )
        {
            TimerManager timer = new TimerManager();
            if( null == monitorIp )
            {
                new MonitorMain(timer);
            }
            else
            {
                new MonitorMain(monitorIp, timer);
            }
        }

        if( true == bgotoDmzHost )
        {
            DmzHost dmzhost = new DmzHost();
            dmzhost.show(ToolKitEx.POS_CENTERSCREEN);
        }

        // Launch options can be combined; for example, "-CL -DH" opens both tools. Any one of them
        // suppresses the web setting server below.
        if( true == bgotoControl || true == bgotoSyslog || true == bgotoMonitor || true == bgotoDmzHost )
        {
            return ;
        }
        
        V30SystemProperty.println(1, "");
        V30SystemProperty.println(1, "NWG WWW Setting Server "+V30SystemProperty.getProgramVersionString("V")+"("+V30SystemProperty.getBuildNumberString("Build ")+") Start..");
        V30SystemProperty.println(1, "");

        // Shared with HttpdMain and disposed only after WaitFor returns.
        ObjectManager	manager	= new ObjectManager();

        // Uses the port set by -SP if one was given. Only construction happens here; the reference
        // is discarded right after.
        HttpdMain	discard	= new HttpdMain(V30SystemProperty.getHttpdServerPortNumber() , manager);
        discard	= null;

        // Blocks the main thread on console input. Disposal and System.exit run only after
        // "Y"/"YES" is confirmed or reading stdin fails or ends.
        WaitFor();

        manager.dispose();

        // Ends the JVM even if threads started by the server or the manager are still running, so
        // the return after it is never reached.
        System.exit(0);

        return;
    }

    /**
     * Walks the arguments once, left to right, and returns false at the first problem: a repeated
     * option, an unknown option name, an unparsable number, an unresolvable address, or a
     * V30SystemProperty setter that rejects its value. Settings applied before a failure stay
     * applied. Returns true when every argument was accepted or skipped.
     */
    private	static boolean	analyzeArgument(String[] args , boolean verbose)
    {
        String	currentArgument;
        int	argumentCount;
        int	baseLanguageFound;
        int	accessLimitCountFound;
        int	trustNetworkFound;
        int	timeOutFound;
        int	httpdServerPortNumberFound;
        int	findoutIpFound;

        // Each counter goes from 0 to 1 the first time its option is seen, so a second occurrence
        // returns false.
        baseLanguageFound	= 0;
	accessLimitCountFound	= 0;
        trustNetworkFound	= 0;
        timeOutFound		= 0;
        httpdServerPortNumberFound	= 0;
        findoutIpFound		= 0;

        InetAddress	trustIp;
        int	trustBits;
        InetAddress	findoutIp;

        ObjectManager	manager;
        trustIp	= null;
        findoutIp	= null;

        // The 0 == 0 term is always true, so the loop ends only when the arguments run out or a
        // branch returns early.
        for( argumentCount = 0 ; argumentCount < args.length && 0 == 0; argumentCount++ )
        {
            // Upper-casing also changes the parameters, so host names and language codes reach
            // their setters in upper case.
            currentArgument	= args[argumentCount].toUpperCase();

            StringTokenizer	tokenizer;
            tokenizer	= new StringTokenizer( currentArgument , ":" );
            if( 2 < tokenizer.countTokens() )
            {
                // arguments containing more than one ':' are ignored
                continue;
            }

            String	optionName	= tokenizer.nextToken();
            String	optionParameter	= null;
            // After the first nextToken, a count of 1 means exactly one ':' was present. With no
            // ':' the parameter stays null and is passed on as null to the setter or parser.
            if( 1 == tokenizer.countTokens() )
            {
                optionParameter	= tokenizer.nextToken();
            }

	    if( optionName.equals(OPTION_BASE_LANGUAGE) )
	    {
		if( 1 == baseLanguageFound )
		{
		    return	false;
		}
		baseLanguageFound	= 1;

		// A null parameter from "-BL" alone reaches setBaseLanguage as null, and that setter's
		// return decides whether the argument is accepted.
		if( false == V30SystemProperty.setBaseLanguage(optionParameter) )
		{
		    return	false;
		}

		if( true == verbose )
		{
		    V30SystemProperty.println(1, "Base Language.."+optionParameter);
		}
	    }
	    else
	    if( optionName.equals(OPTION_ACCESS_LIMIT_COUNT) )
	    {
		if( 1 == accessLimitCountFound )
		{
		    return	false;
		}
		accessLimitCountFound	= 1;

		int	accessLimitCount;
		try
		{
		    // Integer.parseInt(null) throws NumberFormatException, so "-AL" without a value is
		    // rejected here.
		    accessLimitCount	= Integer.parseInt(optionParameter);
		}
		catch( NumberFormatException numberFormatException )
		{
		    return	false;
		}

		if( false == V30SystemProperty.setAccessLimitCount(accessLimitCount) )
		{
		    return	false;
		}
		if( true == verbose )
		{
		    V30SystemProperty.println(1, "Access Limit.."+accessLimitCount);
		}
	    }
	    else
	    if( optionName.equals(OPTION_TRUST_NETWORK) )
	    {
		if( 1 == trustNetworkFound )
		{
		    return	false;
		}
		trustNetworkFound	= 1;

		if( null == optionParameter )
		{
		    return	false;
		}
		tokenizer	= new StringTokenizer(optionParameter , "/");
		if( 2 != tokenizer.countTokens() )
		{
		    return	false;
		}

		String	trustIpString	= tokenizer.nextToken();
		String	trustBitsString	= tokenizer.nextToken();
	
		try
		{
		    trustIp	= InetAddress.getByName(trustIpString);
		    trustBits	= Integer.parseInt(trustBitsString);

		    InetAddress	trustIpMask;

		    trustIpMask	= InetAddressEx.makeSubnetMask(trustBits);
		    // The address is replaced by the network id that InetAddressEx computes from it and
		    // from the mask built from the bit count. That pair is what setTrustIp receives and
		    // what gets echoed.
		    trustIp	= InetAddressEx.create(InetAddressEx.getNetid(trustIp , trustIpMask));
		    if( false == V30SystemProperty.setTrustIp(trustIp , trustIpMask) )
		    {
		        return	false;
		    }
		    if( true == verbose )
		    {
		        V30SystemProperty.println(1, "Trusted Network.."+trustIp.getHostAddress()+"/"+trustBits);
		    }
		}
		catch( UnknownHostException unknownHostException )
		{
		    return	false;
		}
		catch( NumberFormatException numberFormatException )
		{
		    return	false;
		}
	    }
	    else
	    if( optionName.equals(OPTION_TIME_OUT) )
	    {
		if( 1 == timeOutFound )
		{
		    return	false;
		}
		timeOutFound	= 1;

		int	httpdTimeOut;
		try
		{
		    httpdTimeOut	= Integer.parseInt(optionParameter);
		}
		catch( NumberFormatException numberFormatException )
		{
		    return	false;
		}

		if( false == V30SystemProperty.setExpireTime(httpdTimeOut) )
		{
		    return	false;
		}
		if( true == verbose )
		{
		    V30SystemProperty.println(1, "WWW Browser Timeout.."+httpdTimeOut);
		}
	    }
	    else
	    if( optionName.equals(OPTION_HTTPD_SERVER_PORT) )
	    {
		if( 1 == httpdServerPortNumberFound )
		{
	            return	false;
		}
		httpdServerPortNumberFound	= 1;

		try
		{
		    // The parsed port goes straight to the setter, and no echo is printed for this option.
		    if( false == V30SystemProperty.setHttpdServerPortNumber(Integer.parseInt(optionParameter)) )
		    {
		        return	false;
		    }
		}
		catch( NumberFormatException numberFormatException )
		{
		    return	false;
		}
	    }
	    else
	    if( optionName.equals(OPTION_SOURCE_IP_ADDRESS) )
	    {
		if( 1 == findoutIpFound )
		{
		    return	false;
		}
		findoutIpFound	= 1;

		try
		{
		    // Unlike -SL, no null check follows, so "-ZZ" alone passes the loopback address to
		    // setSourceIp.
		    findoutIp	= InetAddress.getByName(optionParameter);
		}
		catch( UnknownHostException unknownHostException )
		{
		    return	false;
		}

		if( false == V30SystemProperty.setSourceIp(findoutIp) )
		{
		    return	false;
		}
		if( true == verbose )
		{
		    V30SystemProperty.println(1, "Source IP.."+findoutIp.getHostAddress());
		}
	    }
	    else
	    if( optionName.equals(OPTION_GOTO_CONTROL) )
	    {
		if( true == bgotoControl )
		{
		    return	false;
		}
		bgotoControl	= true;
	    }
	    else
	    if( optionName.equals(OPTION_GOTO_DMZHOST) )
	    {
		if( true == bgotoDmzHost )
		{
		    return	false;
		}
		bgotoDmzHost	= true;
	    }
	    else
	    if( optionName.equals(OPTION_GOTO_MONITOR) )
	    {
		if( true == bgotoMonitor )
		{
		    return	false;
		}
		bgotoMonitor	= true;
		// May be null, in which case main starts the monitor without an address.
		monitorIp	= optionParameter;
	    }
	    else
	    if( optionName.equals(OPTION_GOTO_SYSLOG) )
	    {
		if( true == bgotoSyslog )
		{
		    return	false;
		}
		bgotoSyslog	= true;

		// The device address is required; getByName(null) would give the loopback address.
		try
		{
		    syslogIp	= InetAddress.getByName(optionParameter);
		}
		catch( UnknownHostException unknownHostException )
		{
		    // Clearing the parameter lets the single null check below handle both a missing value
		    // and a failed lookup.
		    optionParameter	= null;
		}
		if( null == optionParameter )
		{
		    V30SystemProperty.println(1, "Syslog IP address error!");
		    return	false;
		}
	    }
	    else
	    if( optionName.equals(OPTION_SUPPORT_OEM_CODE) )
	    {
		// With verbose true, -VV prints the version and OEM codes, waits for confirmation and
		// exits the process. Later arguments are then never examined, and main never continues.
		if( true == verbose )
		{
		    V30SystemProperty.println(1, "");
		    V30SystemProperty.println(1, V30SystemProperty.getProgramVersionString("V")+"("+V30SystemProperty.getBuildNumberString("Build ")+")");
		    V30SystemProperty.println(1, "");

		    // mSupportOemCode is overwritten with V34SystemProperty's list before it is printed.
		    V30SystemProperty.mSupportOemCode = V34SystemProperty.getSupportOemCode();

		    for( int i=0; i<V30SystemProperty.mSupportOemCode.length; i++ )
		    {
			V30SystemProperty.println(1, "Support OEM Code:" + Integer.toString(V30SystemProperty.mSupportOemCode[i]) );
		    }

		    V30SystemProperty.println(1, "");

		    // Created here so that it can be disposed before the exit below, as on the server path
		    // in main.
		    manager	= new ObjectManager();

		    BufferedReader	bufferedReader;
		    bufferedReader	= new BufferedReader(new InputStreamReader(System.in));
		    try
		    {
		        for( ; 0 == 0 ; )
		        {
		            V30SystemProperty.print(1, "Terminate?(Y(es)/N(o))");
		            currentArgument	= bufferedReader.readLine();
		            // end of input ends the wait, as an IOException does
		            if( null == currentArgument || currentArgument.toUpperCase().equals("Y") || currentArgument.toUpperCase().equals("YES") )
		            {
			        break;
		            }
		        }
		    }
		    catch( IOException iOException )
		    {
		    }

		    // Reached after "Y"/"YES", the end of input or an IOException.
		    manager.dispose();

		    System.exit(0);
		}
	    }
	    else
	    {
		// Any other option name, including a bare word with no recognised prefix, fails the whole
		// parse.
		return	false;
	    }
        }

        return	true;
    }

    /**
     * Opens a syslog viewer window for one device address. A UdpPortWatcher is bound to UDP port
     * 514, the standard syslog port, and if binding fails a message is printed and nothing else
     * happens. If the address is already registered with the watcher, no window is made. Otherwise
     * a SyslogAWT window, owned by a new Frame, is registered with the watcher and shown.
     */
    private static void StartSyslog(InetAddress syslogip)
    {
        Frame                   frame;
        UdpPortWatcher          watcher = null;
        SyslogAWT               syslog;

        frame = new Frame();

        // watcher is a fresh local and always null here, so a new port watcher is opened on every
        // call.
        if( null == watcher )
        {
            try                 {watcher = new UdpPortWatcher(514);}
            catch( SocketException e ){V30SystemProperty.println(1,"Syslog port open error!");return;}
        }

        if( true == watcher.isRegist(syslogip) )
        {
            return;
        }

        syslog = new SyslogAWT(frame, syslogip.getHostAddress(), watcher);

        try{
            watcher.Regist(syslogip, syslog);
            // The window is shown only after registration succeeds; on SocketException it is
            // disposed instead.
            syslog.show();
        }
        catch( java.net.SocketException e )
        {
            V30SystemProperty.println(1,"Can not use Syslog port");
            syslog.dispose();
            syslog = null;
            return;
        }
    }

    /**
     * Waits on stdin until termination is confirmed. Only an empty line brings up the prompt, and
     * any answer other than Y or YES (in any case) goes back to waiting for another empty line. An
     * IOException or the end of input also ends the wait.
     */
    private	static void	WaitFor()
    {
        String	currentArgument;

        BufferedReader	bufferedReader;
        bufferedReader	= new BufferedReader(new InputStreamReader(System.in));
        try
        {
            while( 0 == 0 )
            {
                currentArgument	= bufferedReader.readLine();

                // end of input ends the wait, as an IOException does
                if( null == currentArgument )
                {
                    break;
                }
                // only an empty line brings up the termination prompt
                if( false == currentArgument.equals(""))
                {
                    ;
                }
                else
                {
                    if( true == verbose )
                    {
                        V30SystemProperty.print(1, "Terminate?(Y(es)/N(o))");
                    }
        	    // The answer is the line after the empty one, and a null here also ends the wait.
        	    currentArgument	= bufferedReader.readLine();
                    if( null == currentArgument )
                    {
                        break;
                    }
                    currentArgument	= currentArgument.toUpperCase();
                    if( currentArgument.equals("Y") || currentArgument.equals("YES") )
                    {
                        break;
                    }
                }
            }
        }
        catch( IOException iOException )
        {
        }
        return;
    }
}
