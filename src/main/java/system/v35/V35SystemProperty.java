/*
 * Configures the V35 build by overwriting, when the class is first initialized, the static
 * settings and lookup tables it inherits through V34SystemProperty, so code reading those shared
 * statics sees V35 values. Single values and OEM code lists are replaced outright. Firmware
 * versions, the snap, sentu, snap2 and vcom tables, the entry index and the private file names are
 * merged with what is already there. The build type then picks the supported OEM list and the
 * print flags. The isSentu, isSnap2 and is16M lookups scan tables filled by that initializer,
 * which Java runs before any of them can be called.
 */
package system.v35;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Vector;

import system.v32.V32SystemProperty;
import system.v34.V34SystemProperty;

import util.nwg.v30.V30NwgUtl;

public class V35SystemProperty extends V34SystemProperty {

	private static final String m_sV35BuildType = "Debug";
	private static final String m_sV35ProgramVersion = "";
	private static final String m_sV35BuildNumber = "90";
	private static final String m_sV35LatestBlVersion = "2.401";
	private static final String m_sV35LatestSNAPBlVersion = "3.509";
	private static final String m_sV35LatestFwVersion = "";
	/**
	 * In the static block these overwrite the last inherited supported version rather than being
	 * appended after it.
	 */
	private static final String[] m_sV35SupportFwVersion = { "3.509", "3.599" };
	private static final String m_sV35HtmlDir = "html";
	private static final String m_sV35HtmlExt = ".html";
	private static final String[] m_sV35StartPage = { "us0010.html", "jp0010.html" };
	private static String m_sV35BaseLanguage = "";
	private static final String m_sV35SystemDir = "bin";
	private static String m_sV35SystemOldDir = "";

	private static final String mV35BlPrefixName = "";
	private static final String mV35FwPrefixName = "";
	private static final String mV35SiPrefixName = "";
	private static final String mV35SHSiPrefixName = "";
	private static final int iV35SH_SI_OFFFSET = 0;
	private static final String mV35BlSuffixName = ".bin";
	private static final String mV35FwSuffixName = ".bin";
	private static final String mV35SiSuffixName = ".bin";

	protected static final short DCM2SS 		= 0x0024;
	protected static final short MRL16OPT01 	= 0x0025;
	protected static final short MRL16SNAP02 	= 0x0026;


	/**
	 * Empty, so after the static block m1MOemCode holds no codes.
	 */
	private static final short[] mV351MOemCode = { 
	};

	private static final short[] mV352MOemCode = {
		3, 4, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23,
		24, 25, 26, 27, 28, 29, 30, -5, -4, -3, 34,
		DCM2SS
	};

	private static final short[] mV3508MOemCode = { 
		33,
		-6,
		35
	};

	private static final short[] mV3516MOemCode = { 
		MRL16OPT01,
		MRL16SNAP02
	};

	/**
	 * Becomes the supported OEM list when the build type is Debug, as it is here; the release list
	 * is used otherwise.
	 */
	private static final short[] mV35SupportDebugOemCode = {
		1, 17, 18, 19, 20, 33, 34, 35,
		DCM2SS, MRL16OPT01, MRL16SNAP02, 
		-5, -4, -3, -2, -1
	};

	private static final short[] mV35SupportReleaseOemCode = { 
		33,
		MRL16OPT01, MRL16SNAP02
	};

	/**
	 * 30 * 60 * 1000 gives 1,800,000 ms, which the static block copies into mExpireTime.
	 */
	private static long mV35ExpireTime = 30 * 60 * 1000; // minutes to milliseconds
	private static final int V35MIN_EXPIRE_TIME = 1;
	private static final int V35MAX_EXPIRE_TIME = 60;
	private static int mV35AccessLimitCount = 10;
	private static final int V35MIN_ACCESS_LIMIT_COUNT = 1;
	private static final int V35MAX_ACCESS_LIMIT_COUNT = 10;
	private static int mV35HttpdServerPortNumber = 80;
	private static final int V35MIN_HTTPD_SERVER_PORT_NUMBER = 1;
	/**
	 * The bounds 1 to 65535 span the full valid port number range.
	 */
	private static final int V35MAX_HTTPD_SERVER_PORT_NUMBER = 65535;
	private static int mV35TrustIpAddress = 0;
	private static int mV35TrustSubnetMask = 0;

	private static int iV35FACTORY_DEFAULT_LENGTH = 0x00010000;
	private static int iV35SH_FW_LENGTH = 0x00090000;

	/**
	 * Parses m_sV35LatestFwVersion through V30NwgUtl.changeVersion on every call rather than
	 * caching the number.
	 */
	protected static int getV35LatestFwVersion() { return V30NwgUtl.changeVersion(m_sV35LatestFwVersion); }

	private static InetAddress mV35SourceIp = null;

	/**
	 * Appended after the inherited m_SnapTable entries in the static block, by reference rather
	 * than copied.
	 */
	private static final V32SystemProperty.SnapTable[] m_V35SnapTable = {
		new V32SystemProperty.SnapTable(MRL16OPT01, 16),
		new V32SystemProperty.SnapTable(MRL16SNAP02, 16),
		new V32SystemProperty.SnapTable((short) -1, 16)
		};

	private static final V32SystemProperty.SnapTable[] m_V35SentuTable = {
		new V32SystemProperty.SnapTable(DCM2SS, 2) 
		};

	private static final V32SystemProperty.SnapTable[] m_V35Snap2Table = {
		new V32SystemProperty.SnapTable(MRL16SNAP02, 16) 
		};

	/**
	 * Merged into m_VComSupportTable; its versions are added to any inherited entry with the same
	 * OEM code.
	 */
	private static final V34SystemProperty.VComSupportTable[] m_V35VComSupportTable = {
		new V34SystemProperty.VComSupportTable(
			(short) 1, new String[] { "3.503", "3.504", "3.505", "3.506", "3.507", "3.508", "3.509" })
		};

	private static final short shMAX_ENCRYPTION_TABLE_COUNT = 512;
	private static final int iMD5_ENCODE_LENGTH = 16;
	private static final short shENCRYPTION_KEY_FIRST_TABLE_OFFSET = 511;
	private static final short shENCRYPTION_KEY_RESERVED = 512;
	private static final short shENCRYPTION_KEY_XOR_COUNT = 3072;
	private static final short shENCRYPTION_KEY_NEXT_TABLE_OFFSET = -4096;
	private static final byte bMD5_FIRMDATA_ADD_LENGTH = 10;

	private static final long[][] V35ENTRY_INDEX = {
		{ 3475712, 33 }
		};

	private static final String[] V35FILE_PRIVATE_TABLE = {
		 ""
		};

	protected static short[] m16MOemCode			= null;
	/**
	 * Initialized to null before the static block runs, so the merges below start from null and
	 * end up holding only the V35 entries.
	 */
	protected static V32SystemProperty.SnapTable[] m_SentuTable = null;
	protected static V32SystemProperty.SnapTable[] m_Snap2Table = null;

	static {
		m_sBuildType = m_sV35BuildType;
		m_sProgramVersion = m_sV35ProgramVersion;
		m_sBuildNumber = m_sV35BuildNumber;
		m_sLatestBlVersion = m_sV35LatestBlVersion;
		m_sLatestFwVersion = m_sV35LatestFwVersion;
		if (m_sV35SupportFwVersion != null) {
			int i = 0;
			if (m_sSupportFwVersion != null) {
				// the last inherited entry is replaced by the V35 versions
				String[] tmp = new String[m_sSupportFwVersion.length + m_sV35SupportFwVersion.length - 1];
				for (i = 0; i < m_sSupportFwVersion.length - 1; i++) {
					tmp[i] = m_sSupportFwVersion[i];
				}
				m_sSupportFwVersion = tmp;
			} else {
				// With no inherited list, i stays 0 and the V35 versions fill the new array from
				// the start.
				m_sSupportFwVersion = new String[m_sV35SupportFwVersion.length];
			}
			for (int j = 0; j < m_sV35SupportFwVersion.length; j++,i++) {
				m_sSupportFwVersion[i] = m_sV35SupportFwVersion[j];
			}
		}
		m_sHtmlDir = m_sV35HtmlDir;
		m_sHtmlExt = m_sV35HtmlExt;
		m_sStartPage = m_sV35StartPage;
		m_sBaseLanguage = m_sV35BaseLanguage;

		m_sSystemDir = m_sV35SystemDir;
		m_sSystemOldDir = m_sV35SystemOldDir;

		mBlPrefixName = mV35BlPrefixName;
		mFwPrefixName = mV35FwPrefixName;
		mSiPrefixName = mV35SiPrefixName;
		mSHSiPrefixName = mV35SHSiPrefixName;
		mBlSuffixName = mV35BlSuffixName;
		mFwSuffixName = mV35FwSuffixName;
		mSiSuffixName = mV35SiSuffixName;

		// OEM code lists are replaced wholesale, unlike the tables merged further down.
		m1MOemCode = mV351MOemCode;
		m2MOemCode = mV352MOemCode;
		m8MOemCode = mV3508MOemCode;
		m16MOemCode = mV3516MOemCode;
		mSupportDebugOemCode = mV35SupportDebugOemCode;
		mSupportReleaseOemCode = mV35SupportReleaseOemCode;
		mExpireTime = mV35ExpireTime;
		MIN_EXPIRE_TIME = V35MIN_EXPIRE_TIME;
		MAX_EXPIRE_TIME = V35MAX_EXPIRE_TIME;
		mAccessLimitCount = mV35AccessLimitCount;
		MIN_ACCESS_LIMIT_COUNT = V35MIN_ACCESS_LIMIT_COUNT;
		MAX_ACCESS_LIMIT_COUNT = V35MAX_ACCESS_LIMIT_COUNT;
		mHttpdServerPortNumber = mV35HttpdServerPortNumber;
		MIN_HTTPD_SERVER_PORT_NUMBER = V35MIN_HTTPD_SERVER_PORT_NUMBER;
		MAX_HTTPD_SERVER_PORT_NUMBER = V35MAX_HTTPD_SERVER_PORT_NUMBER;
		mTrustIpAddress = mV35TrustIpAddress;
		mTrustSubnetMask = mV35TrustSubnetMask;
		mSourceIp = mV35SourceIp;

		// Inherited entries are copied with the SnapTable copy constructor into a larger array,
		// and the V35 entries fill the tail slots starting at tmp.length - tmp2.length; with no
		// inherited table that start is 0.
		if (m_V35SnapTable != null) {
			SnapTable[] tmp = m_SnapTable, tmp2 = m_V35SnapTable;
			if (tmp == null) {
				tmp = new V32SystemProperty.SnapTable[tmp2.length];
			} else {
				SnapTable[] tmp3 = new SnapTable[tmp.length + tmp2.length];
				for (int i = 0; i < tmp.length; i++) {
					tmp3[i] = new SnapTable(tmp[i]);
				}
				tmp = tmp3;
			}
			for (int j = 0, i = tmp.length - tmp2.length; j < tmp2.length; j++, i++)
				tmp[i] = tmp2[j];
			m_SnapTable = tmp;
		}
		if (m_V35SentuTable != null) {
			// m_SentuTable is this class's own field and still null here, so the result is a new
			// array holding just the DCM2SS entry.
			SnapTable[] tmp = m_SentuTable, tmp2 = m_V35SentuTable;
			if (tmp == null) {
				tmp = new V32SystemProperty.SnapTable[tmp2.length];
			} else {
				SnapTable[] tmp3 = new SnapTable[tmp.length + tmp2.length];
				for (int i = 0; i < tmp.length; i++) {
					tmp3[i] = new SnapTable(tmp[i]);
				}
				tmp = tmp3;
			}
			for (int j = 0, i = tmp.length - tmp2.length; j < tmp2.length; j++, i++)
				tmp[i] = tmp2[j];
			m_SentuTable = tmp;
		}
		if (m_V35VComSupportTable != null) {
			V34SystemProperty.VComSupportTable[] tmp = m_VComSupportTable, tmp2 = m_V35VComSupportTable;
			if (tmp == null) {
				tmp = new V34SystemProperty.VComSupportTable[tmp2.length];
				for (int i = 0; i < tmp2.length; i++) {
					tmp[i] = tmp2[i];
				}
			} else {
				// A V35 entry whose OEM code matches an inherited entry is passed to add on that
				// inherited object in place. Unmatched V35 entries are collected first, then all
				// inherited entries follow. Example: inherited codes {1, 5} plus V35 code 1 yield
				// codes {1, 5}, with the V35 versions added to the code-1 entry.
				Vector tmp3 = new Vector();
				for (int i = 0; i < tmp2.length; i++) {
					boolean chk = false;
					for (int j = 0; j < tmp.length; j++) {
						if (tmp[j].OemCode == tmp2[i].OemCode) {
							tmp[j].add(tmp2[i].FwVersions);
							chk = true;
						}
					}
					if (chk == false) {
						tmp3.addElement(tmp2[i]);
					}
				}
				for (int j = 0; j < tmp.length; j++) {
					tmp3.addElement(tmp[j]);
				}
				tmp = new V34SystemProperty.VComSupportTable[tmp3.size()];
				int i = 0;
				for (Enumeration e = tmp3.elements();e.hasMoreElements();) {
					tmp[i++] = (V34SystemProperty.VComSupportTable)e.nextElement(); 
				}
			}
			m_VComSupportTable = tmp;
		}
		if (m_V35Snap2Table != null) {
			SnapTable[] tmp = m_Snap2Table, tmp2 = m_V35Snap2Table;
			if (tmp == null) {
				tmp = new V32SystemProperty.SnapTable[tmp2.length];
			} else {
				SnapTable[] tmp3 = new SnapTable[tmp.length + tmp2.length];
				for (int i = 0; i < tmp.length; i++) {
					tmp3[i] = new SnapTable(tmp[i]);
				}
				tmp = tmp3;
			}
			for (int j = 0, i = tmp.length - tmp2.length; j < tmp2.length; j++, i++)
				tmp[i] = tmp2[j];
			m_Snap2Table = tmp;
		}
		// Rows are copied value by value into an array one row longer per V35 row. i continues
		// from the copy loop, so V35 rows land after the inherited ones, or at row 0 when there
		// are none.
		if (V35ENTRY_INDEX != null) {
			int i = 0;
			if (ENTRY_INDEX != null) {
				long[][] tmp = new long[ENTRY_INDEX.length + V35ENTRY_INDEX.length][2];
				for (i = 0; i < ENTRY_INDEX.length; i++) {
					tmp[i][0] = ENTRY_INDEX[i][0];
					tmp[i][1] = ENTRY_INDEX[i][1];
				}
				ENTRY_INDEX = tmp;
			} else {
				ENTRY_INDEX = new long[V35ENTRY_INDEX.length][2];
			}
			for (int j = 0; j < V35ENTRY_INDEX.length; j++,i++) {
				ENTRY_INDEX[i][0] = V35ENTRY_INDEX[j][0];
				ENTRY_INDEX[i][1] = V35ENTRY_INDEX[j][1];
			}			
		}
		// Same append pattern as ENTRY_INDEX, applied to the private file name list.
		if (V35FILE_PRIVATE_TABLE != null) {
			int i = 0;
			if (FILE_PRIVATE_TABLE != null) {
				String[] tmp = new String[FILE_PRIVATE_TABLE.length + V35FILE_PRIVATE_TABLE.length];
				for (i = 0; i < FILE_PRIVATE_TABLE.length; i++) {
					tmp[i] = FILE_PRIVATE_TABLE[i];
				}
				FILE_PRIVATE_TABLE = tmp;
			} else {
				FILE_PRIVATE_TABLE = new String[V35FILE_PRIVATE_TABLE.length];
			}
			for (int j = 0; j < V35FILE_PRIVATE_TABLE.length; j++,i++) {
				FILE_PRIVATE_TABLE[i] = V35FILE_PRIVATE_TABLE[j];
			}			
		}
		// m_sBuildType was just set to Debug, so this branch runs. Debug and info printing go on,
		// and mSupportOemCode becomes a fresh copy of the debug list, so later edits to it leave
		// the source array intact.
		if (m_sBuildType.equals("Debug") == true) {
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
		// Uses the host's path separator, so m_sSystemOldDir becomes the system directory joined
		// to the old directory name.
		m_sSeparator = System.getProperty("file.separator");
		m_sSystemOldDir = m_sSystemDir + m_sSeparator + m_sSystemOldDir;
	}

	/**
	 * Scans m_SentuTable for the OEM code. A matching code other than -1 counts regardless of rom,
	 * while -1 also needs rom to equal that entry's RomSize. Example: DCM2SS matches with any rom.
	 */
	protected static boolean isSentu(short value, short rom) {
		for (int i = 0; i < m_SentuTable.length; i++) {
			if (value == m_SentuTable[i].OemCode) {
				if (value != -1 || rom == m_SentuTable[i].RomSize) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Converts the code string with V30NwgUtl.changeOemCode, then applies the numeric check.
	 */
	protected static boolean isSentu(String code, short rom) {
		return isSentu(V30NwgUtl.changeOemCode(code), rom);
	}

	/**
	 * Same rule as isSentu over m_Snap2Table, which after the static block holds only MRL16SNAP02.
	 * So MRL16SNAP02 matches for any rom and every other code fails.
	 */
	protected static boolean isSnap2(short value, short rom) {
		for (int i = 0; i < m_Snap2Table.length; i++) {
			if (value == m_Snap2Table[i].OemCode) {
				if (value != -1 || rom == m_Snap2Table[i].RomSize) {
					return true;
				}
			}
		}
		return false;
	}

	protected static boolean isSnap2(String code, short rom) {
		return isSnap2(V30NwgUtl.changeOemCode(code), rom);
	}

	/**
	 * Linear membership test against m16MOemCode, which the static block sets to MRL16OPT01 and
	 * MRL16SNAP02.
	 */
	protected static boolean is16M(short value) {
		for (int i = 0; i < m16MOemCode.length; i++) {
			if (m16MOemCode[i] == value) {
				return true;
			}
		}
		return false;
	}

}
