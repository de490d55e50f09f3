package system.v30;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import util.com.Crc16;
import util.com.InetAddressEx;
import util.com.MD5;
import util.nwg.v30.V30NwgUtl;

public class V30SystemProperty {

    // -------- system configration --------
    private static final String     m_sV30BuildType             = "Debug";
    private static final String     m_sV30ProgramVersion        = "";
    private static final String     m_sV30BuildNumber           = "30";
    private static final String     m_sV30LatestBlVersion       = "2.105";
    private static final String     m_sV30LatestFwVersion       = "";
    private static final String []  m_sV30SupportFwVersion      = { "3.020", "3.021" };

    private static final String     m_sV30HtmlDir               = "html";
    private static final String     m_sV30HtmlExt               = ".html";
    private static final String []  m_sV30StartPage             = { "us0010.html", "jp0010.html" };
    private static       String     m_sV30BaseLanguage          = "";

    private static final String     m_sV30SystemDir             = "bin";
    private static       String     m_sV30SystemOldDir          = "";
    private static final String     mV30BlPrefixName            = "";
    private static final String     mV30FwPrefixName            = "";
    private static final String     mV30SiPrefixName            = "";
    private static final String     mV30BlSuffixName            = ".bin";
    private static final String     mV30FwSuffixName            = ".bin";
    private static final String     mV30SiSuffixName            = ".bin";

    // The list of OEM code
    protected static final short    MRLOLD                      = 0x0000;
    protected static final short    MRL1G4                      = 0x0001;
    protected static final short    MRL1GI                      = 0x0002;
    protected static final short    SIN2G4                      = 0x0003;
    protected static final short    SIN2GI                      = 0x0004;
    protected static final short    CIS1G4                      = 0x0005;
    protected static final short    CIS1GI                      = 0x0006;
    protected static final short    CIS2G4                      = 0x0007;
    protected static final short    CIS2GI                      = 0x0008;
    protected static final short    IOD2G4                      = 0x0009;
    protected static final short    EXP2G4                      = 0x000A;
    protected static final short    EXP2GI                      = 0x000B;
    protected static final short    TRB2G4                      = 0x000C;
    protected static final short    TRB2GI                      = 0x000D;
    protected static final short    NEC2JP                      = 0x000E;
    protected static final short    NEC2US                      = 0x000F;
    protected static final short    NEC2AU                      = 0x0010;
    protected static final short    MRL2DS                      = 0x0011;
    protected static final short    MRL2SS                      = 0x0012;
    protected static final short    MRL2MS                      = 0x0013;
    protected static final short    MRL2MM                      = 0x0014;
    protected static final short    SIN2SS                      = 0x0015;
    protected static final short    SIN2MS                      = 0x0016;
    protected static final short    SIN2MM                      = 0x0017;
    protected static final short    EXP2SS                      = 0x0018;
    protected static final short    EXP2MS                      = 0x0019;
    protected static final short    EXP2MM                      = 0x001A;
    protected static final short    TRB2SS                      = 0x001B;
    protected static final short    TRB2MS                      = 0x001C;
    protected static final short    TRB2MM                      = 0x001D;
    protected static final short    TRB2DS                      = 0x001E;
    protected static final short    SPC2MM                      = (short) 0xFFFB;
    protected static final short    SPC2MS                      = (short) 0xFFFC;
    protected static final short    SPC2SS                      = (short) 0xFFFD;
    protected static final short    SPC1G4                      = (short) 0xFFFE;
    protected static final short    SPC000                      = (short) 0xFFFF;

    // The list of 1M OEM code
    private static final short []   mV301MOemCode               = {
        // empty
    };

    // The list of 2M OEM code
    private static final short []   mV302MOemCode               = {
        SIN2G4,
        SIN2GI,
        CIS2G4,
        CIS2GI,
        IOD2G4,
        EXP2G4,
        EXP2GI,
        TRB2G4,
        TRB2GI,
        NEC2JP,
        NEC2US,
        NEC2AU,
        MRL2DS,
        MRL2SS,
        MRL2MS,
        MRL2MM,
        SIN2SS,
        SIN2MS,
        SIN2MM,
        EXP2SS,
        EXP2MS,
        EXP2MM,
        TRB2SS,
        TRB2MS,
        TRB2MM,
        TRB2DS,
        SPC2MM,
        SPC2MS,
        SPC2SS,
    };

    // V30 OEM code to support in Debug environment
    private static final short []   mV30SupportDebugOemCode     = {
        // empty
    };

    // V30 OEM code to support in Release environment
    private static final short []   mV30SupportReleaseOemCode   = {
        MRL2DS,
        MRL2SS,
        MRL2MS
    };

    // Information to set
    private static long             mV30ExpireTime              = 30 * 60 * 1000;    // 30 minutes expire
    private static final int        V30MIN_EXPIRE_TIME                  = 1;
    private static final int        V30MAX_EXPIRE_TIME                  = 60;

    private static int              mV30AccessLimitCount        = 10;
    private static final int        V30MIN_ACCESS_LIMIT_COUNT           = 1;
    private static final int        V30MAX_ACCESS_LIMIT_COUNT           = 10;

    private static int              mV30HttpdServerPortNumber   = 80;
    private static final int        V30MIN_HTTPD_SERVER_PORT_NUMBER     = 1;
    private static final int        V30MAX_HTTPD_SERVER_PORT_NUMBER     = 65535;

    private static       int        mV30TrustIpAddress          = 0;
    private static       int        mV30TrustSubnetMask         = 0;
    private static       InetAddress mV30SourceIp               = null;

    // Firmware encryption parameters
    protected static final short    shMAX_ENCRYPTION_TABLE_COUNT        = 512;
    private static final int        iMD5_ENCODE_LENGTH                  = 16;
    private static final short      shENCRYPTION_KEY_FIRST_TABLE_OFFSET = 511;
    private static final short      shENCRYPTION_KEY_RESERVED           = 512;
    private static final short      shENCRYPTION_KEY_XOR_COUNT          = iMD5_ENCODE_LENGTH * 192;
    private static final short      shENCRYPTION_KEY_NEXT_TABLE_OFFSET  = -4096;
    private static final byte       bMD5_FIRMDATA_ADD_LENGTH            = 10;

    // Table of product ver. and ID and its index of file private table
    private static final long [][]  V30ENTRY_INDEX                      = {
        // { product version, product ID }
        { 0x00302000L, 0x12L },
    };

    private static final String []  V30FILE_PRIVATE_TABLE               = {
        ""
    };
    // -------- system configration (end) --------

    // for develop or debug flag
    protected static       String   m_sBuildType = m_sV30BuildType;
    protected static       boolean  m_bDebugPrint;
    protected static       boolean  m_bInfoPrint;
    protected static       String   m_sProgramVersion = m_sV30ProgramVersion;
    protected static       String   m_sBuildNumber = m_sV30BuildNumber;
    protected static       String   m_sLatestBlVersion = m_sV30LatestBlVersion;
    protected static       String   m_sLatestFwVersion = m_sV30LatestFwVersion;
    protected static       String []m_sSupportFwVersion;

    protected static       String   m_sHtmlDir;
    protected static       String   m_sHtmlExt;
    protected static       String []m_sStartPage;
    protected static       String   m_sBaseLanguage;

    // Location setting
    protected static       String   m_sSeparator;
    protected static       String   m_sSystemDir;
    protected static       String   m_sSystemOldDir;
    protected static       String   mBlPrefixName;
    protected static       String   mFwPrefixName;
    protected static       String   mSiPrefixName;
    protected static       String   mBlSuffixName;
    protected static       String   mFwSuffixName;
    protected static       String   mSiSuffixName;

    // 1M OEM code
    protected static       short[]  m1MOemCode;


    // 2M OEM code
    protected static       short[]  m2MOemCode;

    // Supported OEM code
    protected static       short[]  mSupportOemCode;
    protected static       short[]  mSupportDebugOemCode;
    protected static       short[]  mSupportReleaseOemCode;

    // Recognition setting
    protected static       long     mExpireTime;
    protected static       int      MIN_EXPIRE_TIME;
    protected static       int      MAX_EXPIRE_TIME;

    protected static       int      mAccessLimitCount;
    protected static       int      MIN_ACCESS_LIMIT_COUNT;
    protected static       int      MAX_ACCESS_LIMIT_COUNT;

    protected static       int      mHttpdServerPortNumber;
    protected static       int      MIN_HTTPD_SERVER_PORT_NUMBER;
    protected static       int      MAX_HTTPD_SERVER_PORT_NUMBER;

    protected static       int      mTrustIpAddress;
    protected static       int      mTrustSubnetMask;

    protected static       InetAddress mSourceIp;

    private static boolean mSetSitSyncFlag = false;

    // Table of product ver. and ID and its index of file private table
    protected static       long   ENTRY_INDEX[][];

    // File private table
    protected static       String []FILE_PRIVATE_TABLE;

    public static final int LOG_INFO  = 1;      // Information level
    public static final int LOG_DEBUG = 2;      // Debug level

    //==============================================================================================
    // Returns whether system configuration is set at release mode.
    //
    // @param none
    // @return TRUE: The system is set at release mode,
    //         FALSE: The system is not set at release mode
    protected static boolean isRelease() {
        if (true == m_sBuildType.equals("Release")) {
            return true;
        } else {
            return false;
        }
    }

    //==============================================================================================
    // Returns whether system configuration is set at debug mode.
    //
    // @param none
    // @return TRUE: The system is set at debug mode,
    //         FALSE: The system is not set at debug mode
    protected static boolean isDebug() {
        if (true == m_sBuildType.equals("Debug")) {
            return true;
        } else {
            return false;
        }
    }

    //==============================================================================================
    // Returns whether the class supports the OEM code.
    //
    // @param oemcode The OEM code to be judged
    // @return TRUE: The class supports the OEM,
    //         FALSE: The class does not support the OEM
    protected static boolean isSupportOemCode(short oemcode) {
        for (int i = 0; i < mSupportOemCode.length; i++) {
            if (mSupportOemCode[i] == oemcode) {
                return true;
            }
        }
        return false;
    }

    //==============================================================================================
    // Returns whether the class supports the 1 MRAM OEM code.
    //
    // @param oemcode The OEM code to be judged
    // @return TRUE:  1 MRAM model OEM code
    //         FALSE: 2 MRAM model OEM code
    protected static boolean is1M(short oemcode) {
        for (int i = 0; i < m1MOemCode.length; i++) {
            if (m1MOemCode[i] == oemcode) {
                return true;
            }
        }
        return false;
    }

    //==============================================================================================
    // Returns whether the class supports the 2 MRAM OEM code.
    //
    // @param oemcode The OEM code to be judged
    // @return TRUE:  2 MRAM model OEM code
    //         FALSE: 1 MRAM model OEM code
    protected static boolean is2M(short oemcode) {
        for (int i = 0; i < m2MOemCode.length; i++) {
            if (m2MOemCode[i] == oemcode) {
                return true;
            }
        }
        return false;
    }

    //==============================================================================================
    // Returns whether the class supports the firmware version to be judged.
    //
    // @param version The firmware version to be judged
    // @return TRUE: The class supports the specified firmware version,
    //         FALSE: The class does not support the specified firmware version
    protected static boolean isSupportFwVersion(int version) {

        if ((0x00023130 <= version) && (version < 0x00030000)) {
            return true;
        }

        int lastVersion = V30NwgUtl.changeVersion(m_sSupportFwVersion[0]);
        int currentVersion = V30NwgUtl.changeVersion(m_sSupportFwVersion[m_sSupportFwVersion.length - 1]);

        if ((lastVersion <= version) && (version < currentVersion)) {
            return true;
        }

        return false;
    }

    //==============================================================================================
    // Returns the program version string.
    //
    // @param prefix The prefix of the version string
    // @return The program version string
    protected static String getProgramVersionString(String prefix) {
        if (null == prefix) {
            prefix = "";
        }
        return V30NwgUtl.changeVersion(V30NwgUtl.changeVersion(m_sProgramVersion), prefix);
    }

    //==============================================================================================
    // Returns the build number string.
    //
    // @param prefix The prefix of the build number
    // @return The build number string
    protected static String getBuildNumberString(String prefix) {
        if (null == prefix) {
            prefix = "";
        }
        return new String(prefix + m_sBuildNumber);
    }

    //==============================================================================================
    // Returns the name of start page depending on the basic language.
    //
    // @param none
    // @return The name of start page depending on the basic language
    protected static String getStartPage() {
        if (true == m_sBaseLanguage.equals("US")) {
            return m_sStartPage[0];
        } else if (true == m_sBaseLanguage.equals("JP")) {
            return m_sStartPage[1];
        }
        return null;
    }

    //==============================================================================================
    // Returns the latest version of the bootloader
    //
    // @param none
    // @return The latest version of the bootloader
    protected static int getLatestBlVersion() {
        return V30NwgUtl.changeVersion(m_sLatestBlVersion);
    }

    //==============================================================================================
    // Returns the latest version of the bootloader as String
    //
    // @param none
    // @return The latest version of the bootloader
    protected static String getLatestBlVersionString() {
        return new String(m_sLatestBlVersion);
    }

    //==============================================================================================
    // Returns the latest version of the firmware
    //
    // @param none
    // @return The latest version of the firmware
    protected static int getLatestFwVersion() {
        return V30NwgUtl.changeVersion(m_sLatestFwVersion);
    }

    //==============================================================================================
    // Returns the latest version of the V30 firmware
    //
    // @param none
    // @return The latest version of the V30 firmware
    protected static int getV30LatestFwVersion() {
        return V30NwgUtl.changeVersion(m_sV30LatestFwVersion);
    }

    //==============================================================================================
    // Returns the latest version of the firmware as String
    //
    // @param none
    // @return The latest version of the firmware
    protected static String getLatestFwVersionString() {
        return new String(m_sLatestFwVersion);
    }

    //==============================================================================================
    // Sets the basic language
    //
    // @param language The new basic language
    // @return TRUE: setting success, FALSE: setting error
    protected static boolean setBaseLanguage(String language) {
        if (null == language) {
            return false;
        }

        if (language.equals("US")) {
            m_sBaseLanguage = "US";
            return true;
        } else if (language.equals("JP")) {
            m_sBaseLanguage = "JP";
            return true;
        }

        return false;
    }

    //==============================================================================================
    // Returns full path of the bootloader code file
    //
    // @param oemcode The OEM code of delivery destination
    // @return Bootloader code file name (full path))
    private static String getBlName(short oemcode, int version, int stepping) {
        if (false == isSupportOemCode(oemcode)) {
            return null;
        }

        String stepping_string;

        if ((SPC000 == oemcode) && (1 == stepping)) {
            stepping_string = "1";
        } else if ((SPC000 == oemcode) && (2 == stepping)) {
            stepping_string = "2";
        } else {
            stepping_string = "";
        }
        String oemcode_string = Integer.toString(oemcode);
        String version_string = Integer.toString(version);
        return new StringBuffer().append(m_sSystemDir).append(m_sSeparator).append(version_string).append(m_sSeparator).append(mBlPrefixName).append(stepping_string).append(oemcode_string).append(mBlSuffixName).toString();
    }

    //==============================================================================================
    // Returns full path of the firmware code file
    //
    // @param oemcode The OEM code of delivery destination
    // @return Firmware code file name (full path)
    private static String getFwName(short oemcode, int version, int stepping) {
        if (false == isSupportOemCode(oemcode)) {
            return null;
        }

        String stepping_string;

        if ((SPC000 == oemcode) && (1 == stepping)) {
            stepping_string = "1";
        } else if ((SPC000 == oemcode) && (2 == stepping)) {
            stepping_string = "2";
        } else {
            stepping_string = "";
        }
        String oemcode_string = Integer.toString(oemcode);
        String version_string = Integer.toString(version);
        return new StringBuffer().append(m_sSystemDir).append(m_sSeparator).append(version_string).append(m_sSeparator).append(mFwPrefixName).append(stepping_string).append(oemcode_string).append(mFwSuffixName).toString();
    }

    //==============================================================================================
    // Returns full path of the firmware code file that can be added dynamically
    //
    // @param oemcode The OEM code of delivery destination
    // @return Firmware code file name (full path)
    private static String getOldFwName(short oemcode, int stepping) {
        if (false == isSupportOemCode(oemcode)) {
            return null;
        }

        String stepping_string;

        if ((SPC000 == oemcode) && (1 == stepping)) {
            stepping_string = "1";
        } else if ((SPC000 == oemcode) && (2 == stepping)) {
            stepping_string = "2";
        } else {
            stepping_string = "";
        }
        String oemcode_string = Integer.toString(oemcode);
        return new StringBuffer().append(m_sSystemOldDir).append(m_sSeparator).append(mFwPrefixName).append(stepping_string).append(oemcode_string).append(mFwSuffixName).toString();
    }

    //==============================================================================================
    // Returns full path of the system information code file
    //
    // @param oemcode The OEM code of delivery destination
    // @return System information code file name (full path)
    private static String getSiName(short oemcode, int version, int stepping) {
        if (false == isSupportOemCode(oemcode)) {
            return null;
        }

        String stepping_string;

        if ((SPC000 == oemcode) && (1 == stepping)) {
            stepping_string = "1";
        } else if ((SPC000 == oemcode) && (2 == stepping)) {
            stepping_string = "2";
        } else {
            stepping_string = "";
        }
        String oemcode_string = Integer.toString(oemcode);
        String version_string = Integer.toString(version);
        return new StringBuffer().append(m_sSystemDir).append(m_sSeparator).append(version_string).append(m_sSeparator).append(mSiPrefixName).append(stepping_string).append(oemcode_string).append(mSiSuffixName).toString();
    }

    //==============================================================================================
    // Returns full path of the system information code file that can be added dynamically
    //
    // @param oemcode The OEM code of delivery destination
    // @return System information code file name (full path)
    private static String getOldSiName(short oemcode, int stepping) {
        if (false == isSupportOemCode(oemcode)) {
            return null;
        }

        String stepping_string;

        if ((SPC000 == oemcode) && (1 == stepping)) {
            stepping_string = "1";
        } else if ((SPC000 == oemcode) && (2 == stepping)) {
            stepping_string = "2";
        } else {
            stepping_string = "";
        }
        String oemcode_string = Integer.toString(oemcode);
        return new StringBuffer().append(m_sSystemOldDir).append(m_sSeparator).append(mSiPrefixName).append(stepping_string).append(oemcode_string).append(mSiSuffixName).toString();
    }

    //==============================================================================================
    // Returns the current control of the expire time
    //
    // @param none
    // @return The current control of the expire time
    protected static long getExpireTime() {
        return mExpireTime;
    }

    //==============================================================================================
    // Sets the new expire time
    //
    // @param expireTime The new expire time (minutes)
    // @return TRUE: setting success, FALSE: setting error
    protected static boolean setExpireTime(int expireTime) {
        if ((MIN_EXPIRE_TIME <= expireTime) && (expireTime <= MAX_EXPIRE_TIME)) {
            mExpireTime = expireTime * 60 * 1000;
            return true;
        }
        return false;
    }

    //==============================================================================================
    // Returns the current control of the access limit count
    //
    // @param none
    // @return The current control of the access limit count
    protected static int getAccessLimitCount() {
        return mAccessLimitCount;
    }

    //==============================================================================================
    // Sets the new access limit count
    //
    // @param accessLimitCount The new access limit count
    // @return TRUE: setting success, FALSE: setting error
    protected static boolean setAccessLimitCount(int accessLimitCount) {
        if ((MIN_ACCESS_LIMIT_COUNT <= accessLimitCount) && (accessLimitCount <= MAX_ACCESS_LIMIT_COUNT)) {
            mAccessLimitCount = accessLimitCount;
            return true;
        }
        return false;
    }

    //==============================================================================================
    // Returns the port number of httpd server instance
    //
    // @param none
    // @return The port number of httpd server instance
    protected static int getHttpdServerPortNumber() {
        return mHttpdServerPortNumber;
    }

    //==============================================================================================
    // Sets the new port number of httpd server instance
    //
    // @param httpdServerPortNumber The new port number of httpd server instance
    // @return TRUE: setting success, FALSE: setting error
    protected static boolean setHttpdServerPortNumber(int httpdServerPortNumber) {
        if ((MIN_HTTPD_SERVER_PORT_NUMBER <= httpdServerPortNumber) && (httpdServerPortNumber <= MAX_HTTPD_SERVER_PORT_NUMBER)) {
            mHttpdServerPortNumber = httpdServerPortNumber;
            return true;
        }
        return false;
    }

    //==============================================================================================
    // Returns the source ip to be used at transmission and reception
    //
    // @param none
    // @return source ip to be used at transmission and reception
    protected static InetAddress getSourceIp() {
        return mSourceIp;
    }

    //==============================================================================================
    // Sets the new source ip to be used at transmission and reception
    //
    // @param sourceIp The new source ip address
    // @return TRUE: setting success, FALSE: setting error
    protected static boolean setSourceIp(InetAddress sourceIp) {
        if (null == sourceIp) {
            mSourceIp = null;
            return true;
        }

        try {
            DatagramSocket socket = new DatagramSocket(0, sourceIp);
            socket = null;
            mSourceIp = sourceIp;
            return true;
        } catch (SocketException e) {
            // do nothing
        }

        return false;
    }

    //==============================================================================================
    // Sets the new allow ip address and subnet mask
    //
    // @param address The new allow ip address
    // @param mask The new subnet mask
    // @return TRUE: setting success, FALSE: setting error
    protected static boolean setTrustIp(InetAddress address, InetAddress mask) {
        try {
            mTrustIpAddress = InetAddressEx.toInteger(InetAddress.getByName(address.getHostAddress()));
            mTrustSubnetMask = InetAddressEx.toInteger(InetAddress.getByName(mask.getHostAddress()));
            mTrustIpAddress &= mTrustSubnetMask;
            return true;
        } catch (UnknownHostException e) {
            mTrustIpAddress = 0;
            mTrustSubnetMask = 0;
        }

        return false;
    }

    //==============================================================================================
    // Checks if the host is trusted.
    //
    // @param ipaddress The source ip address
    // @return TRUE: trusted host, FALSE: untrusted host
    protected static boolean isTrustIp(InetAddress ipaddress) {
        int ipaddress_i = InetAddressEx.toInteger(ipaddress);
        if (0x7f000001 == ipaddress_i) {
            return true;
        } else if ((ipaddress_i & mTrustSubnetMask) == mTrustIpAddress) {
            return true;
        } else {
            return false;
        }
    }

    //==============================================================================================
    // Returns the most suitable supported version of the firmware to the specified firmware version
    //
    // @param version Firmware version to be judged
    // @return The most suitable supported firmware version
    protected static int selectMostSuitableSupportFwVersion(int version) {
        if ((0x00023130 <= version) && (version < 0x00030000)) {
            return 0;
        }

        for (int index = 0; index < m_sSupportFwVersion.length -1; index++) {
            int firmwareVersion = V30NwgUtl.changeVersion(m_sSupportFwVersion[index + 0]);
            int nextVersion = V30NwgUtl.changeVersion(m_sSupportFwVersion[index + 1]);
            if ((firmwareVersion <= version) && (version < nextVersion)) {
                return V30NwgUtl.changeVersion(m_sSupportFwVersion[index]);
            }
        }
        return 0;
    }

    //==============================================================================================
    // Returns the most suitable supported version of the firmware to the specified firmware version
    //
    // @param version The firmware version to be judged
    // @return The most suitable supported firmware version
    protected static int selectMostSuitableFactoryDefaultFwVersion(int version) {
        if ((0x00023130 <= version) && (version < 0x00030000)) {
            return 0;
        }

        int firmwareVersion = V30NwgUtl.changeVersion(m_sSupportFwVersion[0]);

        if (version <= firmwareVersion) {
            return V30NwgUtl.changeVersion(m_sSupportFwVersion[0]);
        }

        for (int index = 0; index < m_sSupportFwVersion.length -1; index++) {
            firmwareVersion = V30NwgUtl.changeVersion(m_sSupportFwVersion[index + 0]);
            int nextVersion = V30NwgUtl.changeVersion(m_sSupportFwVersion[index + 1]);
            if ((firmwareVersion < version) && (version <= nextVersion)) {
                return V30NwgUtl.changeVersion(m_sSupportFwVersion[index + 1]);
            }
        }
        return 0;
    }

    //==============================================================================================
    // Returns the contents of binary file
    //
    // @param filename The binary file name
    // @return The contents of binary file
    protected static byte [] readFile(String filename, short oemCode, int version) {
        ByteArrayOutputStream array = new ByteArrayOutputStream();
        FilterOutputStream outputstream = new DataOutputStream(array);
        // No file name: the OEM code is not supported
        if (null == filename) {
            return null;
        }
        try {
            FileInputStream inputstream = new FileInputStream(filename);
            int length;
            while (true) {
                byte [] buffer = new byte [inputstream.available()];
                length = inputstream.read(buffer);
                if ((-1 == length) || (0 == length)) {
                    break;
                }
                outputstream.write(buffer);
            }
        } catch (IOException e) {
            println(LOG_DEBUG, "SystemProperty.readFile : File read error!!(" + filename + ")");
            return null;
        }

        byte [] bin = DecodeEncriptFirmData(array.toByteArray(), oemCode, version);
        if (null == bin) {
            return null;
        }
        int crc = Crc16.CalculateCheckSum(bin, 0, bin.length - 1);
        if (0xFFFFF0B8 != crc) {
            println(LOG_DEBUG, "SystemProperty.readFile : CRC check sum error!!(" + filename + ")");
            return null;
        }
        return bin;
    }

    //==============================================================================================
    // Returns a bootloader code to be supported according to firmware version
    //
    // @param oemcode The OEM code
    // @param version Firmware version number
    // @return The bootloader code
    protected static byte [] getBlCode(short oemcode, int version, int stepping) {
        byte[] bin = null;
        int suitablevrsion = selectMostSuitableSupportFwVersion(version);
        return readFile(getBlName(oemcode, suitablevrsion, stepping), oemcode, suitablevrsion);
    }

    //==============================================================================================
    // Returns a firmware code to be supported according to firmware version
    //
    // @param oemcode The OEM code
    // @param version Firmware version number
    // @return The firmware code
    protected static byte [] getFwCode(short oemcode, int version, int stepping) {
        byte[] bin = null;
        int suitablevrsion = selectMostSuitableSupportFwVersion(version);
        return readFile(getFwName(oemcode, suitablevrsion, stepping), oemcode, suitablevrsion);
    }

    //==============================================================================================
    // Returns a firmware code that can be added dynamically
    //
    // @param oemcode The OEM code
    // @param stepping The stepping
    // @return The firmware code
    protected static byte [] getOldFwCode(short oemcode, int stepping) {
        byte[] bin = null;
        return readFile(getOldFwName(oemcode, stepping), oemcode, V30NwgUtl.changeVersion("2.316"));
    }

    //==============================================================================================
    // Returns a system information code to be supported according to firmware version
    //
    // @param oemcode The OEM code
    // @param version Firmware version number
    // @return The system information code
    protected static byte [] getSiCode(short oemcode, int version, int stepping) {
        byte[] bin = null;
        int suitablevrsion = selectMostSuitableSupportFwVersion(version);
        return readFile(getSiName(oemcode, suitablevrsion, stepping), oemcode, suitablevrsion);
    }

    //==============================================================================================
    // Returns a system information code that can be added dynamically
    //
    // @param oemcode The OEM code
    // @param stepping The stepping
    // @return The system information code
    protected static byte [] getOldSiCode(short oemcode, int stepping) {
        byte[] bin = null;
        return readFile(getOldSiName(oemcode, stepping), oemcode, V30NwgUtl.changeVersion("2.316"));
    }

    //==============================================================================================
    // Returns the file name of html
    //
    // @param language The language of html
    // @param filename The name of html
    // @return The file name of html
    protected static String makePageName(String language, String filename) {
        return new String(m_sHtmlDir + m_sSeparator + language + m_sSeparator + language + filename + m_sHtmlExt);
    }

    //==============================================================================================
    // Get file private table
    //
    // @param oemcode The OEM code of delivery destination
    // @return file private table
    private static byte [] getPrivateTable(short oemcode, int version) {
        // Set product version before search
        int product_version = version;
        // Set product ID before search
        short product_id = oemcode;
        // Set absence flag
        boolean data_absenceflag = false;

        // Check major version
        if (0x0002 != ((product_version >> 16) & 0xffff)) {
            if (0x0003 <= ((product_version >> 20) & 0xfff)) {
                product_version = product_version & 0xffff0000;
            }
        }

        byte []table_buffer = new byte [shMAX_ENCRYPTION_TABLE_COUNT];
        int i = 0;
        for (i = 0; i < ENTRY_INDEX.length; i++) {
            if (0x0002 == ((product_version >> 16) & 0xffff)) {
                if (((int) ENTRY_INDEX[i][0] == product_version) && ((short) ENTRY_INDEX[i][1] == product_id)) {
                    // entry is found
                    break;
                }
            } else {
                if (0x0003 <= ((product_version >> 20) & 0xfff)) {
                    if (((int) ENTRY_INDEX[i][0] & 0xFFFF0000) == product_version) {
                        if ((short) ENTRY_INDEX[i][1] == product_id) {
                            // entry is found
                            break;
                        }
                    }
                }
            }
        }
        if (ENTRY_INDEX.length == i) {
            return null;
        }
        for (int i2 = 0; i2 < shMAX_ENCRYPTION_TABLE_COUNT; i2++) {
            table_buffer[i2] = (byte)FILE_PRIVATE_TABLE[i].charAt(i2);
        }
         return table_buffer;
    }

    //==============================================================================================
    // Decode generate firm data
    //
    // @param bin The receive data (immediately after readout binary file)
    // @param oemcode The OEM code of delivery destination
    // @return The decode data
    private static byte [] DecodeEncriptFirmData(byte []bin, short oemcode, int version) {
        int index1 = 0;
        int data_length = 0;
        byte [] input_bin = null;
        byte [] return_bin = null;

        // Check input length
        if (shMAX_ENCRYPTION_TABLE_COUNT >= bin.length) {
            return null;
        }

        // Separate binary data
        byte [] processing_bin = new byte [bin.length - shMAX_ENCRYPTION_TABLE_COUNT];
        data_length = processing_bin.length;
        for (int index2 = 0; index2 < data_length; index2++) {
            processing_bin[index2] = bin[shMAX_ENCRYPTION_TABLE_COUNT + index2];
        }

        // Get key table 1
        byte [] key_table1 = new byte [shMAX_ENCRYPTION_TABLE_COUNT];
        System.arraycopy(bin, 0, key_table1, 0, shMAX_ENCRYPTION_TABLE_COUNT);

        // Get private table
        byte [] key_table2 = getPrivateTable(oemcode, version);
        if (null == key_table2) {
            return null;
        }

        // Set the first data length to get
        short return_crc = Crc16.CalculateCheckSum(key_table1);
        return_crc = (short)(return_crc ^ 0xffff);
        short data_start = (short)(return_crc & 0x01ff);
        byte datalength = 0;
        datalength += (byte)((return_crc & 0xf000) >> 12);
        datalength += (byte)((return_crc & 0x0f00) >> 8);
        datalength += (byte)((return_crc & 0x00f0) >> 4);
        datalength += (byte)((return_crc & 0x000f));
        datalength += bMD5_FIRMDATA_ADD_LENGTH;

        // Set the second data length to get
        return_crc = Crc16.CalculateCheckSum(key_table2);
        return_crc = (short)(return_crc ^ 0xffff);
        short privatetable_start = (short)(return_crc & 0x01ff);
        byte privatetable_length = 0;
        privatetable_length += (byte)((return_crc & 0xf000) >> 12);
        privatetable_length += (byte)((return_crc & 0x0f00) >> 8);
        privatetable_length += (byte)((return_crc & 0x00f0) >> 4);
        privatetable_length += (byte)((return_crc & 0x000f));
        privatetable_length += bMD5_FIRMDATA_ADD_LENGTH;

        // Set data to MD5 algorithm
        byte [] md5_source = new byte[4 + datalength + privatetable_length];

        // Setting product version data
        md5_source[3] = (byte)((version >> 24) & 0xff);
        md5_source[2] = (byte)((version >> 16) & 0xff);
        md5_source[1] = (byte)((version >> 8) & 0xff);
        md5_source[0] = (byte)((version) & 0xff);

        // Store header data to md5_source
        int head_index = data_start;
        for (int i = 0; i < datalength; i++) {
            if (shMAX_ENCRYPTION_TABLE_COUNT <= head_index) {
                head_index = 0;
            }
            md5_source[4 + i] = key_table1[head_index];
            head_index++;
        }

        // Store privatedata to md5_source
        int private_index = privatetable_start;
        for (int i = 0; i < privatetable_length; i++) {
            if (shMAX_ENCRYPTION_TABLE_COUNT <= private_index) {
                private_index = 0;
            }
            md5_source[4 + i + datalength] = key_table2[private_index];
            private_index++;
        }

        byte [] md5code = MD5.MD5_Encode(md5_source);
        if (iMD5_ENCODE_LENGTH != md5code.length) {
            return null;
        }

        // Generate encrypt key data
        short  encryption_key_offset        = 0;
        byte   encryption_key_start         = 0;
        byte   encryption_key_end           = 0;
        byte   encryption_key_step          = 0;
        short  encryption_key_index         = 0;
        byte   encryption_key_length        = iMD5_ENCODE_LENGTH;
        for(int i = 0; i < encryption_key_length; i++)
        {
            encryption_key_start = (byte)((byte)(md5code[i] & 0xf0) >> 4);
            encryption_key_end =  (byte)(md5code[i] & 0x0f);
            encryption_key_index = (byte)(encryption_key_start + encryption_key_end);
            encryption_key_index = (short)(encryption_key_index & 0x0007);

            encryption_key_index = (byte)(7 - encryption_key_index);
            encryption_key_index = (byte)((md5code[i] & 0x00ff) >> encryption_key_index);
            encryption_key_index = (byte)(encryption_key_index & 0x0001);
            encryption_key_offset += (encryption_key_index << (15 - i));
        }
        // Data decode
        input_bin = EncodeRandomXorEncryption(encryption_key_offset, key_table2, EncodeRandomXorEncryption(encryption_key_offset, key_table1, processing_bin));

        index1 = input_bin.length;
        return_bin = new byte[index1];
        System.arraycopy(input_bin, 0, return_bin, 0, index1);
        return return_bin;
    }

    //==============================================================================================
    // Decode and encode data
    //
    // @param decryption_key The encode and decode key
    // @param key_table The key table
    // @param input The input data
    // @return The decode data
    private static byte[] EncodeRandomXorEncryption(short decryption_key, byte [] key_table, byte [] input) {
        byte [] buffer = new byte[2];
        byte [] key    = new byte[2];
        byte [] output = new byte [input.length];
        byte [] first  = new byte [2];
        long    data_byte  = 0;

        short encryption = (short)(decryption_key & 0xffff);
        short key_start  = (short)(encryption & 0x01ff);
        key_start = (short)(key_start & 0xffff);
        short data_count = (short)((encryption & 0x0c00) >> 10);
        data_count = (short)(data_count & 0xffff);
        data_count = (short)(data_count + 1);
        short data_next = (short)((encryption & 0xf000) >> 12);
        data_next = (short)(data_next + 1);
        int index = 0;

        // Get the First table
        first[0] = key_table[shENCRYPTION_KEY_FIRST_TABLE_OFFSET];
        first[1] = key_table[0 + 00];

        // Loop for all of input data : "/2" means data length is combined for 2 bytes
        for(long i = 0; i < (input.length / 2); i++)
        {
            // Set data for 2byte processing
            buffer[0] = input[(int)(index + 0)];
            buffer[1] = input[(int)(index + 1)];
            data_byte = key_start;

            // Loop for Data count
            for(short step = 0; step < data_count; step++)
            {
                // Get keytable data of 2byte
                // The First table is special because different with keytable adjacent
                if (shENCRYPTION_KEY_FIRST_TABLE_OFFSET == data_byte) {
                    key[0] = first[0];
                    key[1] = first[1];
                } else {
                    key[0] = key_table[(int)(data_byte + 0)];
                    key[1] = key_table[(int)(data_byte + 1)];
                }

                // Decode processing
                buffer[0] = (byte)(buffer[0] ^ key[0]);
                buffer[1] = (byte)(buffer[1] ^ key[1]);

                // Update key table pointer
                data_byte += data_next;

                // Check Key table end
                if (shMAX_ENCRYPTION_TABLE_COUNT <= data_byte) {
                    data_byte -= shMAX_ENCRYPTION_TABLE_COUNT;
                }
            }

            // Encrypt data setting
            output[(int)(index + 0)] = buffer[0];
            output[(int)(index + 1)] = buffer[1];

            // Update key table start pointer
            key_start += 2;

            // Check Key table end
            if (shMAX_ENCRYPTION_TABLE_COUNT <= key_start) {
                key_start -= shMAX_ENCRYPTION_TABLE_COUNT;
            }
            // Update file pointer
            index += 2;
        }

        // Check odd data
        data_byte = 0;

        // odd data processing
        if(0 != (input.length % 2))
        {
            // Set data for 1byte processing
            byte buffer8 = input[(int)(index + 0)];
            data_byte = key_start;

            // Loop for Data count
            for(short step = 0; step < data_count; step++)
            {
                // Decode processing
                buffer8 ^= key_table[(int)data_byte];

                // Update keytable pointer
                data_byte += data_next;

                // Check Key table end
                if (shMAX_ENCRYPTION_TABLE_COUNT <= data_byte) {
                    data_byte -= shMAX_ENCRYPTION_TABLE_COUNT;
                }
            }
            output[(int)(index + 0)] = buffer8;
        }
        return output;
    }

    //==============================================================================================
    // Display information of the specified level
    //
    // @param level The level of information
    // @return none
    public static void println(int level) {
        if ((LOG_DEBUG == level) && (true == m_bDebugPrint)) {
            System.out.println();
        } else if ((LOG_INFO == level) && (true == m_bInfoPrint)) {
            System.out.println();
        }
    }

    //==============================================================================================
    // Display information of the specified level
    //
    // @param level The level of information
    // @return none
    public static void println(int level, boolean data) {
        if ((LOG_DEBUG == level) && (true == m_bDebugPrint)) {
            System.out.println(data);
        } else if ((LOG_INFO == level) && (true == m_bInfoPrint)) {
            System.out.println(data);
        }
    }

    //==============================================================================================
    // Display information of the specified level
    //
    // @param level The level of information
    // @return none
    public static void println(int level, char data) {
        if ((LOG_DEBUG == level) && (true == m_bDebugPrint)) {
            System.out.println(data);
        } else if ((LOG_INFO == level) && (true == m_bInfoPrint)) {
            System.out.println(data);
        }
    }

    //==============================================================================================
    // Display information of the specified level
    //
    // @param level The level of information
    // @return none
    public static void println(int level, int data) {
        if ((LOG_DEBUG == level) && (true == m_bDebugPrint)) {
            System.out.println(data);
        } else if ((LOG_INFO == level) && (true == m_bInfoPrint)) {
            System.out.println(data);
        }
    }

    //==============================================================================================
    // Display information of the specified level
    //
    // @param level The level of information
    // @return none
    public static void println(int level, long data) {
        if ((LOG_DEBUG == level) && (true == m_bDebugPrint)) {
            System.out.println(data);
        } else if ((LOG_INFO == level) && (true == m_bInfoPrint)) {
            System.out.println(data);
        }
    }

    //==============================================================================================
    // Display information of the specified level
    //
    // @param level The level of information
    // @return none
    public static void println(int level, float data) {
        if ((LOG_DEBUG == level) && (true == m_bDebugPrint)) {
            System.out.println(data);
        } else if ((LOG_INFO == level) && (true == m_bInfoPrint)) {
            System.out.println(data);
        }
    }

    //==============================================================================================
    // Display information of the specified level
    //
    // @param level The level of information
    // @return none
    public static void println(int level, double data) {
        if ((LOG_DEBUG == level) && (true == m_bDebugPrint)) {
            System.out.println(data);
        } else if ((LOG_INFO == level) && (true == m_bInfoPrint)) {
            System.out.println(data);
        }
    }

    //==============================================================================================
    // Display information of the specified level
    //
    // @param level The level of information
    // @return none
    public static void println(int level, char [] data) {
        if ((LOG_DEBUG == level) && (true == m_bDebugPrint)) {
            System.out.println(data);
        } else if ((LOG_INFO == level) && (true == m_bInfoPrint)) {
            System.out.println(data);
        }
    }

    //==============================================================================================
    // Display information of the specified level
    //
    // @param level The level of information
    // @return none
    public static void println(int level, String data) {
        if ((LOG_DEBUG == level) && (true == m_bDebugPrint)) {
            System.out.println(data);
        } else if ((LOG_INFO == level) && (true == m_bInfoPrint)) {
            System.out.println(data);
        }
    }

    //==============================================================================================
    // Display information of the specified level
    //
    // @param level The level of information
    // @return none
    public static void println(int level, Object data) {
        if ((LOG_DEBUG == level) && (true == m_bDebugPrint)) {
            System.out.println(data);
        } else if ((LOG_INFO == level) && (true == m_bInfoPrint)) {
            System.out.println(data);
        }
    }

    //==============================================================================================
    // Display information of the specified level
    //
    // @param level The level of information
    // @return none
    public static void print(int level, boolean data) {
        if ((LOG_DEBUG == level) && (true == m_bDebugPrint)) {
            System.out.print(data);
        } else if ((LOG_INFO == level) && (true == m_bInfoPrint)) {
            System.out.print(data);
        }
    }

    //==============================================================================================
    // Display information of the specified level
    //
    // @param level The level of information
    // @return none
    public static void print(int level, char data) {
        if ((LOG_DEBUG == level) && (true == m_bDebugPrint)) {
            System.out.print(data);
        } else if ((LOG_INFO == level) && (true == m_bInfoPrint)) {
            System.out.print(data);
        }
    }

    //==============================================================================================
    // Display information of the specified level
    //
    // @param level The level of information
    // @return none
    public static void print(int level, int data) {
        if ((LOG_DEBUG == level) && (true == m_bDebugPrint)) {
            System.out.print(data);
        } else if ((LOG_INFO == level) && (true == m_bInfoPrint)) {
            System.out.print(data);
        }
    }

    //==============================================================================================
    // Display information of the specified level
    //
    // @param level The level of information
    // @return none
    public static void print(int level, long data) {
        if ((LOG_DEBUG == level) && (true == m_bDebugPrint)) {
            System.out.print(data);
        } else if ((LOG_INFO == level) && (true == m_bInfoPrint)) {
            System.out.print(data);
        }
    }

    //==============================================================================================
    // Display information of the specified level
    //
    // @param level The level of information
    // @return none
    public static void print(int level, float data) {
        if ((LOG_DEBUG == level) && (true == m_bDebugPrint)) {
            System.out.print(data);
        } else if ((LOG_INFO == level) && (true == m_bInfoPrint)) {
            System.out.print(data);
        }
    }

    //==============================================================================================
    // Display information of the specified level
    //
    // @param level The level of information
    // @return none
    public static void print(int level, double data) {
        if ((LOG_DEBUG == level) && (true == m_bDebugPrint)) {
            System.out.print(data);
        } else if ((LOG_INFO == level) && (true == m_bInfoPrint)) {
            System.out.print(data);
        }
    }

    //==============================================================================================
    // Display information of the specified level
    //
    // @param level The level of information
    // @return none
    public static void print(int level, char [] data) {
        if ((LOG_DEBUG == level) && (true == m_bDebugPrint)) {
            System.out.print(data);
        } else if ((LOG_INFO == level) && (true == m_bInfoPrint)) {
            System.out.print(data);
        }
    }

    //==============================================================================================
    // Display information of the specified level
    //
    // @param level The level of information
    // @return none
    public static void print(int level, String data) {
        if ((LOG_DEBUG == level) && (true == m_bDebugPrint)) {
            System.out.print(data);
        } else if ((LOG_INFO == level) && (true == m_bInfoPrint)) {
            System.out.print(data);
        }
    }

    //==============================================================================================
    // Display information of the specified level
    //
    // @param level The level of information
    // @return none
    public static void print(int level, Object data) {
        if ((LOG_DEBUG == level) && (true == m_bDebugPrint)) {
            System.out.print(data);
        } else if ((LOG_INFO == level) && (true == m_bInfoPrint)) {
            System.out.print(data);
        }
    }

    //==============================================================================================
    // Returns the contents of binary file
    //
    // @param filename The binary file name
    // @return The contents of binary file
    protected static byte [] readFile(String filename, short oemCode, int version, int offset, int dataLength) {
        ByteArrayOutputStream array = new ByteArrayOutputStream();
        FilterOutputStream outputstream = new DataOutputStream(array);
        // No file name: the OEM code is not supported
        if (null == filename) {
            return null;
        }
        try {
            FileInputStream inputstream = new FileInputStream(filename);
            int length;
            while (true) {
                byte [] buffer = new byte [inputstream.available()];
                length = inputstream.read(buffer);
                if ((-1 == length) || (0 == length)) {
                    break;
                }
                outputstream.write(buffer);
            }
        } catch (IOException e) {
            println(LOG_DEBUG, "SystemProperty.readFile : File read error!!(" + filename + ")");
            return null;
        }
        byte[] decryptedFile = DecodeEncriptFirmData(array.toByteArray(), oemCode, version);
        if (null == decryptedFile) {
            return null;
        }
        byte[] bin = new byte[dataLength];
        System.arraycopy(decryptedFile, offset, bin, 0, dataLength);

        int crc = Crc16.CalculateCheckSum(bin, 0, bin.length - 1);
        if (0xFFFFF0B8 != crc) {
            println(LOG_DEBUG, "SystemProperty.readFile : CRC check sum error!!(" + filename + ")");
            return null;
        }
        return bin;
    }

    static {
    // Merge V30 variables
        // ==== SupportFwVersion ====
        if (null != m_sV30SupportFwVersion) {
            String [] mergedSupportFwVersion;

            int srcIndex = 0;
            int dstIndex = 0;

            if (null != m_sSupportFwVersion) {
                // Create merged array
                int totalLength = m_sSupportFwVersion.length + m_sV30SupportFwVersion.length - 1;
                mergedSupportFwVersion = new String[totalLength];

                // Copy existing entries except the last one
                for (dstIndex = 0; dstIndex < m_sSupportFwVersion.length - 1; dstIndex++) {
                    mergedSupportFwVersion[dstIndex] = m_sSupportFwVersion[dstIndex];
                }
                m_sSupportFwVersion = mergedSupportFwVersion;
            } else {
                // Create new array
                mergedSupportFwVersion = new String[m_sV30SupportFwVersion.length];
                m_sSupportFwVersion = mergedSupportFwVersion;
            }

            // Copy V30SupportFwVersion entries
            srcIndex = 0;
            while (srcIndex < m_sV30SupportFwVersion.length) {
                mergedSupportFwVersion[dstIndex] = m_sV30SupportFwVersion[srcIndex];
                srcIndex++;
                dstIndex++;
            }
        }

        // Initialize merged variables with V30 values
        m_sHtmlDir = m_sV30HtmlDir;
        m_sHtmlExt = m_sV30HtmlExt;
        m_sStartPage = m_sV30StartPage;
        m_sBaseLanguage = m_sV30BaseLanguage;
        m_sSystemDir = m_sV30SystemDir;
        m_sSystemOldDir = m_sV30SystemOldDir;
        mBlPrefixName = mV30BlPrefixName;
        mFwPrefixName = mV30FwPrefixName;
        mSiPrefixName = mV30SiPrefixName;
        mBlSuffixName = mV30BlSuffixName;
        mFwSuffixName = mV30FwSuffixName;
        mSiSuffixName = mV30SiSuffixName;
        m1MOemCode = mV301MOemCode;
        m2MOemCode = mV302MOemCode;
        mSupportDebugOemCode = mV30SupportDebugOemCode;
        mSupportReleaseOemCode = mV30SupportReleaseOemCode;
        mExpireTime = mV30ExpireTime;
        MIN_EXPIRE_TIME = V30MIN_EXPIRE_TIME;
        MAX_EXPIRE_TIME = V30MAX_EXPIRE_TIME;
        mAccessLimitCount = mV30AccessLimitCount;
        MIN_ACCESS_LIMIT_COUNT = V30MIN_ACCESS_LIMIT_COUNT;
        MAX_ACCESS_LIMIT_COUNT = V30MAX_ACCESS_LIMIT_COUNT;
        mHttpdServerPortNumber = mV30HttpdServerPortNumber;
        MIN_HTTPD_SERVER_PORT_NUMBER = V30MIN_HTTPD_SERVER_PORT_NUMBER;
        MAX_HTTPD_SERVER_PORT_NUMBER = V30MAX_HTTPD_SERVER_PORT_NUMBER;
        mTrustIpAddress = mV30TrustIpAddress;
        mTrustSubnetMask = mV30TrustSubnetMask;
        mSourceIp = mV30SourceIp;
    }

    static {
    // Merge ENTRY_INDEX and V30ENTRY_INDEX
        if (null != V30ENTRY_INDEX) {
            long [][] mergedIndex;
            int srcIndex = 0;
            int dstIndex = 0;

            if (null != ENTRY_INDEX) {
                // Create merged array
                mergedIndex = new long[ENTRY_INDEX.length + V30ENTRY_INDEX.length][2];

                // Copy existing entries
                for (dstIndex = 0; dstIndex < ENTRY_INDEX.length; dstIndex++) {
                    mergedIndex[dstIndex][0] = ENTRY_INDEX[dstIndex][0];
                    mergedIndex[dstIndex][1] = ENTRY_INDEX[dstIndex][1];
                }

                // Copy V30ENTRY_INDEX entries
                srcIndex = 0;
                while (srcIndex < V30ENTRY_INDEX.length) {
                    mergedIndex[dstIndex][0] = V30ENTRY_INDEX[srcIndex][0];
                    mergedIndex[dstIndex][1] = V30ENTRY_INDEX[srcIndex][1];
                    srcIndex++;
                    dstIndex++;
                }

                ENTRY_INDEX = mergedIndex;
            } else {
                ENTRY_INDEX = new long[V30ENTRY_INDEX.length][2];

                // Copy V30ENTRY_INDEX entries
                srcIndex = 0;
                while (srcIndex < V30ENTRY_INDEX.length) {
                    ENTRY_INDEX[dstIndex][0] = V30ENTRY_INDEX[srcIndex][0];
                    ENTRY_INDEX[dstIndex][1] = V30ENTRY_INDEX[srcIndex][1];
                    srcIndex++;
                    dstIndex++;
                }
            }
        }
    }

    static {
    // Merge FILE_PRIVATE_TABLE and V30FILE_PRIVATE_TABLE
        if (null != V30FILE_PRIVATE_TABLE) {
            String [] mergedTable;
            int srcIndex = 0;
            int dstIndex = 0;

            if (null != FILE_PRIVATE_TABLE) {
                // Create merged array
                mergedTable = new String[FILE_PRIVATE_TABLE.length + V30FILE_PRIVATE_TABLE.length];

                // Copy existing entries
                for (dstIndex = 0; dstIndex < FILE_PRIVATE_TABLE.length; dstIndex++) {
                    mergedTable[dstIndex] = FILE_PRIVATE_TABLE[dstIndex];
                }

                FILE_PRIVATE_TABLE = mergedTable;

                // Copy V30FILE_PRIVATE_TABLE entries
                srcIndex = 0;
                while (srcIndex < V30FILE_PRIVATE_TABLE.length) {
                    FILE_PRIVATE_TABLE[dstIndex] = V30FILE_PRIVATE_TABLE[srcIndex];
                    srcIndex++;
                    dstIndex++;
                }
            } else {
                FILE_PRIVATE_TABLE = new String[V30FILE_PRIVATE_TABLE.length];

                // Copy V30FILE_PRIVATE_TABLE entries
                srcIndex = 0;
                while (srcIndex < V30FILE_PRIVATE_TABLE.length) {
                    FILE_PRIVATE_TABLE[dstIndex] = V30FILE_PRIVATE_TABLE[srcIndex];
                    srcIndex++;
                    dstIndex++;
                }
            }
        }
    }


    static {
    // Process debug/release specific code
        if (true == m_sBuildType.equals("Debug")) {
            m_bDebugPrint = true;
            m_bInfoPrint = true;
            mSupportOemCode = new short[mSupportDebugOemCode.length];

            for (int i = 0; i < mSupportOemCode.length; i++) {
                mSupportOemCode[i] = mSupportDebugOemCode[i];
            }
        } else {
            m_bDebugPrint = false;
            m_bInfoPrint = true;
            mSupportOemCode = new short[mSupportReleaseOemCode.length];

            for (int i = 0; i < mSupportOemCode.length; i++) {
                mSupportOemCode[i] = mSupportReleaseOemCode[i];
            }
        }
    }

    static {
    // Set member variables
        m_sSeparator = System.getProperty("file.separator");
        m_sSystemOldDir = m_sSystemDir + m_sSeparator + m_sSystemOldDir;
    }
}
