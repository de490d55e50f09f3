/*
 * Sets the program-wide static configuration for version 33 by overwriting or extending the static
 * fields inherited from V32SystemProperty while this class is initialized. Java initializes the
 * superclass first, so the static block sees the V32 values. It replaces most of them, including
 * build info, HTML and directory names, image file prefixes and suffixes, OEM code lists, expiry,
 * access limit, HTTP port and trust settings. It merges three others: the supported firmware
 * versions, the entry index rows and the file private table. The build type then selects the print
 * flags and the OEM support list, and last the old system directory is prefixed with the system
 * directory; inherited fields show V33 values only after this class has been loaded.
 */
package system.v33;

import java.net.InetAddress;

import system.v32.V32SystemProperty;

import util.nwg.v30.V30NwgUtl;

/**
 * Has no instance state; its effect comes from the static initializer writing into the parent's
 * static fields.
 */
public class V33SystemProperty extends V32SystemProperty {
        
    // Program Version
    private static final String m_sV33BuildType = "Debug";
    private static final String m_sV33ProgramVersion = "";
    private static final String m_sV33BuildNumber = "66";
    
    private static final String m_sV33LatestBlVersion = "2.400";
    private static final String m_sV33LatestSNAPBlVersion = "3.305";
    private static final String m_sV33LatestFwVersion = "";
    /**
     * These versions do not simply follow the parent's list: the static block drops the parent's
     * last entry and writes this list from that slot onward.
     */
    private static final String m_sV33SupportFwVersion[] = {"3.305", "3.399"};

    // Html 
    private static final String m_sV33HtmlDir = "html";
    private static final String m_sV33HtmlExt = ".html";
    private static final String m_sV33StartPage[] = {"us0010.html", "jp0010.html"};
    private static String m_sV33BaseLanguage = "";

    // system dir 
    private static final String m_sV33SystemDir = "bin";
    private static String m_sV33SystemOldDir = "";

    private static final String mV33BlPrefixName = "";
    private static final String mV33FwPrefixName = "";
    private static final String mV33SiPrefixName = "";
    private static final String mV33SHSiPrefixName = "";
    private static final int iV33SH_SI_OFFFSET = 0;
    private static final String mV33BlSuffixName = ".bin";
    private static final String mV33FwSuffixName = ".bin";
    private static final String mV33SiSuffixName = ".bin";

    private static final short mV331MOemCode[] = {
    };
    private static final short mV332MOemCode[] = {
        0x03, 0x04, 0x07, 0x08, 0x09, 0x0a, 0x0b, 0x0c,
        0x0d, 0x0e, 0x0f, 0x10, 0x11, 0x12, 0x13, 0x14,
        0x15, 0x16, 0x17, 0x18, 0x19, 0x1a, 0x1b, 0x1c,
        0x1d, 0x1e, (short)0xfffb, (short)0xfffc, (short)0xfffd, (short)0x22
    };

    private static final short mV3308MOemCode[] = {
        0x21,
        (short)0xfffa,
        0x23,
    };
    
    private static final short mV33SupportDebugOemCode[] = {
    };
    private static final short mV33SupportReleaseOemCode[] = {
        0x01, 0x11, 0x12, 0x13, 0x21, 0x22
    };

    /**
     * Thirty minutes in milliseconds: 1000 * 60 * 30 = 1,800,000.
     */
    private static long mV33ExpireTime = 1000 * 60 * 30;
    private static final int V33MIN_EXPIRE_TIME = 1;
    private static final int V33MAX_EXPIRE_TIME = 60;
    private static int mV33AccessLimitCount = 10;
    private static final int V33MIN_ACCESS_LIMIT_COUNT = 1;
    private static final int V33MAX_ACCESS_LIMIT_COUNT = 10;
    private static int mV33HttpdServerPortNumber = 80;
    private static final int V33MIN_HTTPD_SERVER_PORT_NUMBER = 1;
    /**
     * The range 1 to 65535 covers every nonzero TCP port number.
     */
    private static final int V33MAX_HTTPD_SERVER_PORT_NUMBER = 65535;
    private static int mV33TrustIpAddress = 0;
    private static int mV33TrustSubnetMask = 0;

    private static int iV33FACTORY_DEFAULT_LENGTH = 65536;
    private static int iV33SH_FW_LENGTH = 589824;
    private static InetAddress mV33SourceIp = null;

    private static final short shMAX_ENCRYPTION_TABLE_COUNT = 512;
	private static final int iMD5_ENCODE_LENGTH = 16;

	private static final short shENCRYPTION_KEY_FIRST_TABLE_OFFSET = 511;
	private static final short shENCRYPTION_KEY_RESERVED = 512;
	private static final short shENCRYPTION_KEY_XOR_COUNT = 3072;
	private static final short shENCRYPTION_KEY_NEXT_TABLE_OFFSET = -4096;

	private static final byte bMD5_FIRMDATA_ADD_LENGTH = 10;
    
    // Function Control
    private static final long V33ENTRY_INDEX[][] = {
        {
			0x330502L, 0x21L
        }, 
    };
    private static final String V33FILE_PRIVATE_TABLE[] = {
        ""
    };
    
    static {

        // Runs once, when the class is initialized, after V32SystemProperty's static block has
        // already set these fields.
        m_sBuildType = m_sV33BuildType;
        m_sProgramVersion = m_sV33ProgramVersion;
        m_sBuildNumber = m_sV33BuildNumber;

        m_sLatestBlVersion = m_sV33LatestBlVersion;
        m_sLatestFwVersion = m_sV33LatestFwVersion;

        // the parent's last supported version is replaced by this version's list
        if (null != m_sV33SupportFwVersion) {
            int iIdx = 0;
            if (null != m_sSupportFwVersion) {
                // The merged size is one less than the sum because the parent's last version is
                // left out; a parent list of {a, b} plus {3.305, 3.399} becomes {a, 3.305, 3.399}.
                String sTmpFwVersion[] = new String[m_sSupportFwVersion.length + m_sV33SupportFwVersion.length - 1];
                for (iIdx = 0; iIdx < m_sSupportFwVersion.length - 1; iIdx++) {
                    sTmpFwVersion[iIdx] = m_sSupportFwVersion[iIdx];
                }
                m_sSupportFwVersion = sTmpFwVersion;
            } else {
                m_sSupportFwVersion = new String[m_sV33SupportFwVersion.length];
            }
            // After the copy loop iIdx equals the parent length minus one, so writing starts on
            // the slot of the dropped entry; in the null branch iIdx stays 0 and the list is this
            // version's alone.
            int iFwVIdx = 0;
            while (iFwVIdx < m_sV33SupportFwVersion.length) {
                m_sSupportFwVersion[iIdx] = m_sV33SupportFwVersion[iFwVIdx];
                iFwVIdx++; iIdx++;
            }
        }        
        m_sHtmlDir = m_sV33HtmlDir;
        m_sHtmlExt = m_sV33HtmlExt;
        m_sStartPage = m_sV33StartPage;
        m_sBaseLanguage = m_sV33BaseLanguage;
        m_sSystemDir = m_sV33SystemDir;
        m_sSystemOldDir = m_sV33SystemOldDir;

        mBlPrefixName = mV33BlPrefixName;
        mFwPrefixName = mV33FwPrefixName;
        mSiPrefixName = mV33SiPrefixName;
        mSHSiPrefixName = mV33SHSiPrefixName;

        mBlSuffixName = mV33BlSuffixName;
        mFwSuffixName = mV33FwSuffixName;
        mSiSuffixName = mV33SiSuffixName;
        m1MOemCode = mV331MOemCode;
        m2MOemCode = mV332MOemCode;
        m8MOemCode = mV3308MOemCode;

        mSupportDebugOemCode = mV33SupportDebugOemCode;
        mSupportReleaseOemCode = mV33SupportReleaseOemCode;

        mExpireTime = mV33ExpireTime;
        MIN_EXPIRE_TIME = V33MIN_EXPIRE_TIME;
        MAX_EXPIRE_TIME = V33MAX_EXPIRE_TIME;
        mAccessLimitCount = mV33AccessLimitCount;
        MIN_ACCESS_LIMIT_COUNT = V33MIN_ACCESS_LIMIT_COUNT;
        MAX_ACCESS_LIMIT_COUNT = V33MAX_ACCESS_LIMIT_COUNT;
        mHttpdServerPortNumber = mV33HttpdServerPortNumber;
        MIN_HTTPD_SERVER_PORT_NUMBER = V33MIN_HTTPD_SERVER_PORT_NUMBER;
        MAX_HTTPD_SERVER_PORT_NUMBER = V33MAX_HTTPD_SERVER_PORT_NUMBER;
        mTrustIpAddress = mV33TrustIpAddress;
        mTrustSubnetMask = mV33TrustSubnetMask;

        mSourceIp = mV33SourceIp;
        if (null != V33ENTRY_INDEX) {
            int iIdx = 0;
            if (null != ENTRY_INDEX) {
                // Rows are sized 2 because only columns 0 and 1 are copied; with three parent rows
                // the result has four and the new row lands at index 3.
                long ENTRY_INDEX_TMP[][] = new long[ENTRY_INDEX.length + V33ENTRY_INDEX.length][2];
                for (iIdx = 0; iIdx < ENTRY_INDEX.length; iIdx++) {
                    ENTRY_INDEX_TMP[iIdx][0] = ENTRY_INDEX[iIdx][0];
                    ENTRY_INDEX_TMP[iIdx][1] = ENTRY_INDEX[iIdx][1];
                }
                ENTRY_INDEX = ENTRY_INDEX_TMP;
            } else {
                ENTRY_INDEX = new long[V33ENTRY_INDEX.length][2];
            }
            int iFeatureIdx = 0;
            while (iFeatureIdx < V33ENTRY_INDEX.length) {
                // iIdx carries on from the parent length (or 0 if there was no parent table), so
                // new rows go after every inherited row.
                ENTRY_INDEX[iIdx][0] = V33ENTRY_INDEX[iFeatureIdx][0];
                ENTRY_INDEX[iIdx][1] = V33ENTRY_INDEX[iFeatureIdx][1];
                iFeatureIdx++; iIdx++;
            }
        }
        if (null != V33FILE_PRIVATE_TABLE) {
            int iIdx = 0;
            if (null != FILE_PRIVATE_TABLE) {
                // Unlike the firmware version list, no inherited entry is dropped here; the new
                // table is the full sum of both lengths.
                String sTmpTable[] = new String[FILE_PRIVATE_TABLE.length + V33FILE_PRIVATE_TABLE.length];
                for (iIdx = 0; iIdx < FILE_PRIVATE_TABLE.length; iIdx++) {
                    sTmpTable[iIdx] = FILE_PRIVATE_TABLE[iIdx];
                }
                FILE_PRIVATE_TABLE = sTmpTable;
            } else {
                FILE_PRIVATE_TABLE = new String[V33FILE_PRIVATE_TABLE.length];
            }
            int iFeatureIdx = 0;
            while (iFeatureIdx < V33FILE_PRIVATE_TABLE.length) {
                FILE_PRIVATE_TABLE[iIdx] = V33FILE_PRIVATE_TABLE[iFeatureIdx];
                iFeatureIdx++; iIdx++;
            }
        }

        // m_sBuildType was set from m_sV33BuildType just above, so with its value "Debug" the
        // first branch runs; info printing is turned on in both branches and only debug printing
        // differs.
        if (true == m_sBuildType.equals("Debug")) {
            m_bDebugPrint = true;
            m_bInfoPrint = true;
            // A fresh array is filled element by element, so later writes to mSupportOemCode leave
            // the source list untouched; since the debug list is empty, the result here has length
            // 0.
            mSupportOemCode = new short[mSupportDebugOemCode.length];
            for (int iIdx = 0; iIdx < mSupportOemCode.length; iIdx++) {
                mSupportOemCode[iIdx] = mSupportDebugOemCode[iIdx];
            }
        } else {
            m_bDebugPrint = false;
            m_bInfoPrint = true;
            mSupportOemCode = new short[mSupportReleaseOemCode.length];
            for (int iIdx = 0; iIdx < mSupportOemCode.length; iIdx++) {
                mSupportOemCode[iIdx] = mSupportReleaseOemCode[iIdx];
            }
        }

        // The separator comes from the running JVM, so the joined path matches the host file
        // system.
        m_sSeparator = System.getProperty("file.separator");
        // This must follow the assignment of both directory fields above; it reads the
        // old-directory value just copied in and prefixes it with the system directory and
        // separator, once per class initialization.
        m_sSystemOldDir = m_sSystemDir + m_sSeparator + m_sSystemOldDir;
    }

    /**
     * Passes this version's own latest firmware string, not the inherited field, through
     * V30NwgUtl.changeVersion and returns the int that method produces.
     */
    protected static int getV33LatestFwVersion() {
        return V30NwgUtl.changeVersion(m_sV33LatestFwVersion);
    }
}
