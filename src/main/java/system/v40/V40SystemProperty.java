/*
 * Sets the program's shared configuration for the V40 level. When the class is loaded, its static
 * block copies build, version, directory, file-name, OEM-code, session-limit and network values
 * into static fields inherited through V37SystemProperty. The block also merges V40 entries into
 * the inherited firmware-version, entry-index and private-file tables. It then picks the supported
 * OEM code list by build type. The inherited fields therefore hold V40 values only after this
 * class is initialized. getFwCode reads newer firmware from one file at fixed offsets, using names
 * from getSHSiName, and hands older versions to V32SystemProperty.
 */
package system.v40;

import java.net.InetAddress;

import system.v30.V30SystemProperty;
import system.v32.V32SystemProperty;
import system.v37.V37SystemProperty;

import util.nwg.v30.V30NwgUtl;

/**
 * Has no instance members; all of its work is done by static fields and the static initializer,
 * which runs once when the class is first initialized.
 */
public class V40SystemProperty extends V37SystemProperty {
  private static final String	m_sV40BuildType				= "Release";
  private static final String m_sV40ProgramVersion			= "";
  private static final String m_sV40BuildNumber				= "102";
  private static final String m_sV40LatestBlVersion			= "2.401";
  private static final String m_sV40LatestSNAPBlVersion		= "4.004";
  private static final String m_sV40LatestFwVersion			= "";
  /**
   * These entries do not simply follow the inherited list: the static block drops the last
   * inherited version and puts these two in its place.
   */
  private static final String m_sV40SupportFwVersion[]		= {"4.004", "4.005"};
  private static final String m_sV40HtmlDir					= "html";
  private static final String m_sV40HtmlExt					= ".html";
  private static final String m_sV40StartPage[]				= {"us0010.html", "jp0010.html"};
  private static String m_sV40BaseLanguage					= "";
  private static final String m_sV40SystemDir				= "bin";
  /**
   * This value is only relative; the static block rewrites the inherited m_sSystemOldDir so that
   * it starts with m_sSystemDir and the platform separator.
   */
  private static String m_sV40SystemOldDir					= "";
  private static final String mV40BlPrefixName				= "";
  private static final String mV40FwPrefixName				= "";
  private static final String mV40SiPrefixName				= "";
  private static final String mV40SHSiPrefixName				= "";
  private static final int iV40SH_SI_OFFFSET				= 0;
  private static final String mV40BlSuffixName				= ".bin";
  private static final String mV40FwSuffixName				= ".bin";
  private static final String mV40SiSuffixName				= ".bin";
  private static final short mV401MOemCode[]				= {
																};
  private static final short mV402MOemCode[]				= {
																3, 4, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16,
																17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27,
																28, 29, 30, -5, -4, -3, 34, 36,
															};
  private static final short mV4008MOemCode[]				= {
																33, -6, 35,
															};
  private static final short mV4016MOemCode[]				= {
																37, 38, 39, 40, 41, 42, 43, 44,
															};
  /**
   * The static block copies only one of these two lists into mSupportOemCode, chosen by whether
   * the build type is "Debug".
   */
  private static final short mV40SupportDebugOemCode[]		= {
																1, 17, 18, 19, 20, 33, 34, 35, 36, 37, 38,
																39, 40, 41, 42, 43, 44, -5, -4, -3, -2, -1,
															};
  private static final short mV40SupportReleaseOemCode[]	= {
																39, 42,
															};
  /**
   * Stored in milliseconds: 30 * 60 * 1000 = 1,800,000.
   */
  private static long mV40ExpireTime						= 30 * 60 * 1000;	/* 30[min] */
  private static final int V40MIN_EXPIRE_TIME				= 1;
  private static final int V40MAX_EXPIRE_TIME				= 60;
  private static int mV40AccessLimitCount					= 10;
  private static final int V40MIN_ACCESS_LIMIT_COUNT		= 1;
  private static final int V40MAX_ACCESS_LIMIT_COUNT		= 10;
  private static int mV40HttpdServerPortNumber				= 80;
  private static final int V40MIN_HTTPD_SERVER_PORT_NUMBER	= 1;
  private static final int V40MAX_HTTPD_SERVER_PORT_NUMBER	= 65535;
  private static int mV40TrustIpAddress						= 0;
  private static int mV40TrustSubnetMask					= 0;
  /**
   * getFwCode starts reading at twice this length, 0x020000 = 131072 bytes into the file.
   */
  private static int iV40FACTORY_DEFAULT_LENGTH				= 0x010000;
  private static int iV40SH_FW_LENGTH						= 0x090000;
  private static InetAddress mV40SourceIp					= null;
  private static final short shMAX_ENCRYPTION_TABLE_COUNT	= 512;
  private static final int iMD5_ENCODE_LENGTH				= 16;
  private static final short shENCRYPTION_KEY_FIRST_TABLE_OFFSET = (0x200 - 1);
  private static final short shENCRYPTION_KEY_RESERVED		= 0x200;
  private static final short shENCRYPTION_KEY_XOR_COUNT		= 0xC00;
  private static final short shENCRYPTION_KEY_NEXT_TABLE_OFFSET = -0x1000;
  private static final byte bMD5_FIRMDATA_ADD_LENGTH		= 10;
  /**
   * Each row is a pair; the merge in the static block copies only columns 0 and 1 of each row.
   */
  private static final long V40ENTRY_INDEX[][]				= {

															};
  private static final String V40FILE_PRIVATE_TABLE[]		= {
																"",	/* 0 */
																"",	/* 1 */
															};

  static {
    m_sBuildType = m_sV40BuildType;
    m_sProgramVersion = m_sV40ProgramVersion;
    m_sBuildNumber = m_sV40BuildNumber;
    m_sLatestBlVersion = m_sV40LatestBlVersion;
    m_sLatestFwVersion = m_sV40LatestFwVersion;
    if (null != m_sV40SupportFwVersion) {
      int iCount = 0;
      if (null != m_sSupportFwVersion) {
        String sBuffer[];
        // the last inherited entry is replaced by the V40 entries
        sBuffer = new String[m_sSupportFwVersion.length + m_sV40SupportFwVersion.length - 1];
        for (iCount = 0; iCount < m_sSupportFwVersion.length - 1; iCount++) {
          sBuffer[iCount] = m_sSupportFwVersion[iCount];
        }
        m_sSupportFwVersion = sBuffer;
      } else {
        // With no inherited list, iCount stays 0, so the V40 versions fill the new array from
        // index 0.
        m_sSupportFwVersion = new String[m_sV40SupportFwVersion.length];
      }
      // iCount carries over from the copy loop and is the next free index.
      int n = 0;
      while (n < m_sV40SupportFwVersion.length) {
        m_sSupportFwVersion[iCount] = m_sV40SupportFwVersion[n];
        n++;
        iCount++;
      }
    }
    m_sHtmlDir = m_sV40HtmlDir;
    m_sHtmlExt = m_sV40HtmlExt;
    m_sStartPage = m_sV40StartPage;
    m_sBaseLanguage = m_sV40BaseLanguage;
    m_sSystemDir = m_sV40SystemDir;
    m_sSystemOldDir = m_sV40SystemOldDir;

    mBlPrefixName = mV40BlPrefixName;
    mFwPrefixName = mV40FwPrefixName;
    mSiPrefixName = mV40SiPrefixName;
    mSHSiPrefixName = mV40SHSiPrefixName;
    mBlSuffixName = mV40BlSuffixName;
    mFwSuffixName = mV40FwSuffixName;
    mSiSuffixName = mV40SiSuffixName;
    m1MOemCode = mV401MOemCode;
    m2MOemCode = mV402MOemCode;
    m8MOemCode = mV4008MOemCode;
    m16MOemCode = mV4016MOemCode;
    mSupportDebugOemCode = mV40SupportDebugOemCode;
    mSupportReleaseOemCode = mV40SupportReleaseOemCode;
    mExpireTime = mV40ExpireTime;
    MIN_EXPIRE_TIME = V40MIN_EXPIRE_TIME;
    MAX_EXPIRE_TIME = V40MAX_EXPIRE_TIME;
    mAccessLimitCount = mV40AccessLimitCount;
    MIN_ACCESS_LIMIT_COUNT = V40MIN_ACCESS_LIMIT_COUNT;
    MAX_ACCESS_LIMIT_COUNT = V40MAX_ACCESS_LIMIT_COUNT;
    mHttpdServerPortNumber = mV40HttpdServerPortNumber;
    MIN_HTTPD_SERVER_PORT_NUMBER = V40MIN_HTTPD_SERVER_PORT_NUMBER;
    MAX_HTTPD_SERVER_PORT_NUMBER = V40MAX_HTTPD_SERVER_PORT_NUMBER;
    mTrustIpAddress = mV40TrustIpAddress;
    mTrustSubnetMask = mV40TrustSubnetMask;

    mSourceIp = mV40SourceIp;

    // Unlike the firmware list, nothing is dropped here: inherited rows keep their positions and
    // V40 rows follow them. With no V40 rows, the result is a new array holding the same values.
    if (null != V40ENTRY_INDEX) {
      int iCount = 0;
      if (null != ENTRY_INDEX) {
        long lBuffer[][];
        // Fresh inner arrays are allocated and the longs are copied into them, so later writes to
        // ENTRY_INDEX do not touch the old row arrays.
        lBuffer = new long[ENTRY_INDEX.length + V40ENTRY_INDEX.length][2];
        for (iCount = 0; iCount < ENTRY_INDEX.length; iCount++) {
          lBuffer[iCount][0] = ENTRY_INDEX[iCount][0];
          lBuffer[iCount][1] = ENTRY_INDEX[iCount][1];
        }
        ENTRY_INDEX = lBuffer;
      } else {
        ENTRY_INDEX = new long[(V40ENTRY_INDEX.length)][2];
      }
      int n = 0;
      while (n < V40ENTRY_INDEX.length) {
        ENTRY_INDEX[iCount][0] = V40ENTRY_INDEX[n][0];
        ENTRY_INDEX[iCount][1] = V40ENTRY_INDEX[n][1];
        n++;
        iCount++;
      }
    }

    if (null != V40FILE_PRIVATE_TABLE) {
      int iCount = 0;
      if (null != FILE_PRIVATE_TABLE) {
        String sBuffer[];
        // Same append pattern: for example, five inherited names plus the two V40 names give
        // seven, with the V40 names at indices 5 and 6.
        sBuffer = new String[FILE_PRIVATE_TABLE.length + V40FILE_PRIVATE_TABLE.length];
        for (iCount = 0; iCount < FILE_PRIVATE_TABLE.length; iCount++) {
          sBuffer[iCount] = FILE_PRIVATE_TABLE[iCount];
        }
        FILE_PRIVATE_TABLE = sBuffer;
      } else {
        FILE_PRIVATE_TABLE = new String[V40FILE_PRIVATE_TABLE.length];
      }
      int n = 0;
      while (n < V40FILE_PRIVATE_TABLE.length) {
        FILE_PRIVATE_TABLE[iCount] = V40FILE_PRIVATE_TABLE[n];
        n++;
        iCount++;
      }
    }
    // m_sBuildType was set from the constant "Release" above, so with the value shown the else
    // branch runs. Info printing is on in both branches. Each branch copies the list element by
    // element into a new array rather than sharing it.
    if (true == m_sBuildType.equals("Debug")) {
      m_bDebugPrint = true;
      m_bInfoPrint = true;
      mSupportOemCode = new short[mSupportDebugOemCode.length];
      for (int iCount = 0; iCount < mSupportOemCode.length; iCount++) {
        mSupportOemCode[iCount] = mSupportDebugOemCode[iCount];
      }
    } else {
      m_bDebugPrint = false;
      m_bInfoPrint = true;
      mSupportOemCode = new short[mSupportReleaseOemCode.length];
      for (int iCount = 0; iCount < mSupportOemCode.length; iCount++) {
        mSupportOemCode[iCount] = mSupportReleaseOemCode[iCount];
      }
    }
    // Must be read before the next line and before any call to getSHSiName, since both join path
    // parts with this separator.
    m_sSeparator = System.getProperty("file.separator");
    m_sSystemOldDir = new StringBuffer().append(m_sSystemDir).append(m_sSeparator).append(m_sSystemOldDir).toString();
  }

  /**
   * Converts the V40 constant itself, not the inherited m_sLatestFwVersion field.
   */
  protected static int getV40LatestFwVersion() {
    return (V30NwgUtl.changeVersion(m_sV40LatestFwVersion));
  }

  /**
   * For versions from 0x400400 up, builds one buffer from two reads of the same file. The main
   * part is iFwFlag * 0x48 * 1024 bytes, and the sub part is 128 KiB read right after it. Example:
   * iFwFlag 2 gives a 147456-byte main part read at offset 131072, then a 131072-byte sub part
   * read at 278528, for 278528 bytes in all. Returns null if either read returns null. Lower
   * versions are passed on to V32SystemProperty.getFwCode unchanged.
   */
  protected static byte[] getFwCode(short shOemCode, int iFwVersion, int iFwFlag) {
    byte[] bFw = null;
    if (0x400400 <= iFwVersion) {
      // main image follows the factory default area, sub image follows the main image
      int iMainFwSize = iFwFlag * 0x048 * 1024;
      int iSubFwSize = 2 * 64 * 1024;
      bFw = new byte[iMainFwSize + iSubFwSize];
      // The selected version, not the requested one, picks both the file name and what readFile is
      // given.
      int selectFwVersion = V30SystemProperty.selectMostSuitableSupportFwVersion(iFwVersion);
      byte[] bTmpPlainFw = V30SystemProperty.readFile(getSHFWName(shOemCode, selectFwVersion, iFwFlag), shOemCode, selectFwVersion, iV40FACTORY_DEFAULT_LENGTH * 2, iMainFwSize);
      if (null == bTmpPlainFw) return (null);
      System.arraycopy(bTmpPlainFw, 0, bFw, 0, iMainFwSize);
      bTmpPlainFw = V30SystemProperty.readFile(getSHFWName(shOemCode, selectFwVersion, iFwFlag), shOemCode, selectFwVersion, iV40FACTORY_DEFAULT_LENGTH * 2 + iMainFwSize,
      iSubFwSize);
      if (null == bTmpPlainFw) return (null);
      System.arraycopy(bTmpPlainFw, 0, bFw, (iMainFwSize), iSubFwSize);
    } else {
      bFw = V32SystemProperty.getFwCode(shOemCode, iFwVersion, iFwFlag);
    }
    return (bFw);
  }

  /**
   * Returns null for an OEM code that isSupportOemCode rejects. Otherwise the path is the system
   * directory, the separator, the decimal major version, the separator, then mSHSiPrefixName, the
   * decimal OEM code and mSiSuffixName, in that order.
   */
  private static String getSHSiName(short shOemCode, int iMajorVersion, int iMinorVersion) {
    if (false == isSupportOemCode(shOemCode)) return (null);
    String sOemCode = Integer.toString(shOemCode);
    String sVersion = Integer.toString(iMajorVersion);
    return new StringBuffer().append(m_sSystemDir).append(m_sSeparator).append(sVersion).append(m_sSeparator).append(mSHSiPrefixName).append(sOemCode).append(mSiSuffixName)
    .toString();
  }

  /**
   * Firmware and SI names come from the same builder, so both resolve to the same path for the
   * same arguments.
   */
  private static String getSHFWName(short shOemCode, int iMajorVersion, int iMinorVersion) {
    return getSHSiName(shOemCode, iMajorVersion, iMinorVersion);
  }
}
