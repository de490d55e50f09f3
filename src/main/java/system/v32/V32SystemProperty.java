/*
 * Sets up the v32 system properties by overwriting and extending the static settings inherited
 * through V31SystemProperty when the class is first loaded, and adds lookups for S-NAP devices.
 * The static block has to run before any method here. It fills in build strings, directories, file
 * name parts, OEM code lists and the limits for expire time, access count and HTTP port. It also
 * appends the v32 S-NAP table, entry index and private table to the inherited ones and picks the
 * supported OEM list by build type. isSnap and is8M read the tables built there. getSiCode and
 * getFwCode use isSnap to choose between reading a section of a per-OEM file under the system
 * directory and falling back to V30SystemProperty.
 */
package system.v32;

import java.net.InetAddress;

import system.v30.V30SystemProperty;
import system.v31.V31SystemProperty;

import util.nwg.v30.V30NwgUtl;

public class V32SystemProperty extends V31SystemProperty
{
	// OEM Code （ 8M )
	// Add resource new OemCode here
	protected final static short MRL08SNAP01 = 0x0021;	// 33
	/**
	 * Stored as a negative short (-6), so the file name built from it in getSHSiName is "-6" plus
	 * prefix and suffix.
	 */
	protected final static short SPC08SNAP01 = -0x0006;
	protected final static short MRL2SW		 = 0x0022;	// 34
	
	protected final static short SOHO08BRB = 0x0023;

	// BuildType
	private final static String m_sV32BuildType = "Debug";

	// ProgramVersion
	private final static String m_sV32ProgramVersion = "";

	// BuildNumber
	private final static String m_sV32BuildNumber = "65";

	// LatestBlVersion
	private final static String m_sV32LatestBlVersion = "2.400";
	/**
	 * Also used as the first entry of m_sV32SupportFwVersion, so changing it changes the supported
	 * list too.
	 */
	private final static String m_sV32LatestSNAPBlVersion = "3.218";

	// LatestFwVersion
	private final static String m_sV32LatestFwVersion = "";

	// SupportFwVersion
	private final static String[] m_sV32SupportFwVersion = {m_sV32LatestSNAPBlVersion, "3.299"};

	// S-NAP HtmlDir
	private final static String m_sV32HtmlDir = "html";

	// HtmlExt
	private final static String m_sV32HtmlExt = ".html";

	// StartPage
	// Add resource new OemCode here
	private final static String[] m_sV32StartPage = {"us0010.html", "jp0010.html"};

	// BaseLanguage
	private static String m_sV32BaseLanguage = "";

	// General SystemDir
	private final static String m_sV32SystemDir = "bin";

	// General SystemOldDir
	private static String m_sV32SystemOldDir = "";

	// General BLファイル名接頭語
	private final static String mV32BlPrefixName = "";

	// General FWファイル名接頭語
	private final static String mV32FwPrefixName = "";

	// General SIファイル名接頭語
	private final static String mV32SiPrefixName = "";

	// SnapHome SIファイル名接頭語
	private final static String mV32SHSiPrefixName = "";

	// General SIファイルFW先頭からのオフセット幅
	private final static int iV32SH_SI_OFFFSET = 0;

	// General BLファイル名接尾語
	private final static String mV32BlSuffixName = ".bin";

	// General FWファイル名接尾語
	private final static String mV32FwSuffixName = ".bin";

	// General SIファイル名接尾語
	private final static String mV32SiSuffixName = ".bin";

	// v32 1桁 OEM Code
	private final static short[] mV321MOemCode = {};
	// v32 2桁 OEM Code
	private final static short[] mV322MOemCode = {
		0x0003,
		0x0004,
		0x0007,
		0x0008,
		0x0009,
		0x000A,
		0x000B,
		0x000C,
		0x000D,
		0x000E,
		0x000F,
		0x0010,
		0x0011,
		0x0012,
		0x0013,
		0x0014,
		0x0015,
		0x0016,
		0x0017,
		0x0018,
		0x0019,
		0x001A,
		0x001B,
		0x001C,
		0x001D,
		0x001E,
		-0x0005,  // FF FB
		-0x0004,  // FF FC
		-0x0003,  // FF FD
		MRL2SW,					// 34
	};

	// SH 8M用 OEM Code
	// Add resource new OemCode here
	private final static short[] mV3208MOemCode = { MRL08SNAP01, SPC08SNAP01, SOHO08BRB };

	// v32 デバッグオプションのサポートされる OEM Code
	private final static short[] mV32SupportDebugOemCode = {};

	// Release用
	// SNAP : 0x0021
	// General : 0x0001, 0x0011(17), 0x0012(18), 0x0013(19), 0x0022(MRL2SW)
	private final static short[] mV32SupportReleaseOemCode = {0x0001, 0x0011, 0x0012, 0x0013, MRL08SNAP01, MRL2SW};

	///////////////
	/// time ////
	///////////////

	/**
	 * 有効時間 (ミリ秒を設定する)  第１引数のユーザーでログインして２次ログインを禁止する時間（ミリ秒）
	 *                             例： 30 * <b>60</b> * 1000 = 30分
	 */
	private static long mV32ExpireTime = 30 * 60 * 1000;

	/**
	 * 有効時間の最小値
	 */
	private final static int V32MIN_EXPIRE_TIME = 1;

	/**
	 * 有効時間の最大値
	 */
	private final static int V32MAX_EXPIRE_TIME = 60;

	///////////////////////////
	///// access limit count /////
	///////////////////////////

	/**
	 * アクセス制限カウント。一定時間に読み書きを連続して何回まで実行可能か。
	 */
	private static int mV32AccessLimitCount = 10;

	/**
	 * アクセス制限カウントの最小値
	 */
	private final static int V32MIN_ACCESS_LIMIT_COUNT = 1;

	/**
	 * アクセス制限カウントの最大値
	 */
	private final static int V32MAX_ACCESS_LIMIT_COUNT = 10;

	///////////////////////////////////
	//////return HttpdServerPortNumber //////
	///////////////////////////////////
	/**
	 * ＨＴＴＰ接続時のポートとして使用する数値。
	 */
	private static int mV32HttpdServerPortNumber = 80;

	/**
	 * Lower and upper bounds handed to the parent as the allowed range for the HTTP port; 80 lies
	 * inside 1..65535.
	 */
	private final static int V32MIN_HTTPD_SERVER_PORT_NUMBER = 1;

	private final static int V32MAX_HTTPD_SERVER_PORT_NUMBER = 65535;

	//////////////////////////////////////////////////////////
	// 接続許可するIPアドレス＆サブネットマスク
	//////////////////////////////////////////////////////////
	/**
	 * 接続を許可するIPアドレス。
	 */
	private static int mV32TrustIpAddress = 0;

	/**
	 * 接続を許可するIPアドレスのサブネットマスク。
	 */
	private static int mV32TrustSubnetMask = 0;

	/**
	 * 1 * 64 * 1024 = 65536 bytes. getSiCode reads this many bytes from offset 0, and getFwCode
	 * starts reading at twice this, 131072.
	 */
	private static int iV32FACTORY_DEFAULT_LENGTH = 0x0001 * 64 * 1024;

	/**
	 * Copied to mSourceIp by the static block, so it starts out null.
	 */
	private static InetAddress mV32SourceIp = null;

	// S-NAP機器の格納テーブル
	// Add resource new OemCode here
	private final static SnapTable[] m_V32SnapTable =
	{
		new SnapTable(MRL08SNAP01, 8),
		new SnapTable(SPC08SNAP01, 8),
		new SnapTable(SOHO08BRB, 8),
		new SnapTable((short)0xFFFF, 8),
	};

	/**
	 * Pairs an OEM code with a ROM size. isSnap only checks RomSize for the code -1.
	 */
	public static class SnapTable
	{
		public short OemCode;
		public int RomSize;

		public SnapTable(short OemCode, int RomSize)
		{
			this.OemCode = OemCode;
			this.RomSize = RomSize;
		}

		/**
		 * Copy constructor used when merging, so rows inherited from the parent table become fresh
		 * objects, while the v32 rows are stored as they are.
		 */
		public SnapTable(SnapTable st)
		{
			this.OemCode = st.OemCode;
			this.RomSize = st.RomSize;
		}
	}

	//共通鍵用テーブルサイズ
	private final static short shMAX_ENCRYPTION_TABLE_COUNT = 512;

	//MD5ハッシュサイズ(128bit)
	private final static int iMD5_ENCODE_LENGTH = 16;

	//共通鍵使用領域先頭
	private final static short shENCRYPTION_KEY_FIRST_TABLE_OFFSET = (shMAX_ENCRYPTION_TABLE_COUNT-1);

	//共通鍵予約領域
	private final static short shENCRYPTION_KEY_RESERVED = shMAX_ENCRYPTION_TABLE_COUNT;

	//繰り返しＸＯＲ回数(6倍)
	private final static short shENCRYPTION_KEY_XOR_COUNT = 6*shMAX_ENCRYPTION_TABLE_COUNT;

	//次回処理の格納位置(-4096)
	private final static short shENCRYPTION_KEY_NEXT_TABLE_OFFSET = (short)(-8*shMAX_ENCRYPTION_TABLE_COUNT);

	//FirmDataに追加するMD5ハッシュ長
	private final static byte bMD5_FIRMDATA_ADD_LENGTH = 10;

	// サポートレベル、ファイル保存先のテーブル
	// ハッシュのインデックスはＯＥＭコード
	// オーダーを変えるな
	private final static long V32ENTRY_INDEX[][] = {{3282945,33}};
	
	// プライベートテーブル
	private final static String V32FILE_PRIVATE_TABLE[] = { "" };

	// SnapHome SIファイル名接頭語
	protected static String mSHSiPrefixName;

	// S-NAP機器の格納テーブル
	protected static SnapTable[] m_SnapTable;

	// SH 8M用 OEM Code
	protected static short[] m8MOemCode;

	static
	{
		m_sBuildType				= m_sV32BuildType;
		m_sProgramVersion			= m_sV32ProgramVersion;
		m_sBuildNumber				= m_sV32BuildNumber;
		m_sLatestBlVersion			= m_sV32LatestBlVersion;
		m_sLatestFwVersion			= m_sV32LatestFwVersion;
		// The inherited list's last version is dropped and the v32 versions are appended. For
		// example, a parent list of 3 gives a new array of 3 + 2 - 1 = 4: parent entries 0 and 1,
		// then "3.218" and "3.299" at indexes 2 and 3.
		if (null != m_sV32SupportFwVersion)
		{
			// i is declared outside the loops because the second loop goes on writing from where
			// the copy of the parent entries stopped.
			int i = 0;
			if (null != m_sSupportFwVersion)
			{
				// 既存の最後の版は v32 の版で上書きする
				String[] sWorkFwVersion = new String[m_sSupportFwVersion.length + m_sV32SupportFwVersion.length - 1];
				for (i = 0; i < m_sSupportFwVersion.length - 1; i++)
				{
					sWorkFwVersion[i] = m_sSupportFwVersion[i];
				}
				m_sSupportFwVersion = sWorkFwVersion;
			}
			else
			{
				// With no inherited list there is nothing to overwrite, so the array is sized to
				// the v32 versions alone and i stays 0.
				m_sSupportFwVersion = new String[m_sV32SupportFwVersion.length];
			}
			for (int j = 0; j < m_sV32SupportFwVersion.length; j++, i++)
			{
				m_sSupportFwVersion[i] = m_sV32SupportFwVersion[j];
			}
		}
		m_sHtmlDir					= m_sV32HtmlDir;
		m_sHtmlExt					= m_sV32HtmlExt;
		m_sStartPage				= m_sV32StartPage;
		m_sBaseLanguage				= m_sV32BaseLanguage;
		m_sSystemDir				= m_sV32SystemDir;
		m_sSystemOldDir				= m_sV32SystemOldDir;
		mBlPrefixName				= mV32BlPrefixName;
		mFwPrefixName				= mV32FwPrefixName;
		mSiPrefixName				= mV32SiPrefixName;
		mSHSiPrefixName				= mV32SHSiPrefixName;
		mBlSuffixName				= mV32BlSuffixName;
		mFwSuffixName				= mV32FwSuffixName;
		mSiSuffixName				= mV32SiSuffixName;
		m1MOemCode					= mV321MOemCode;
		m2MOemCode					= mV322MOemCode;
		m8MOemCode					= mV3208MOemCode;
		mSupportDebugOemCode		= mV32SupportDebugOemCode;
		mSupportReleaseOemCode		= mV32SupportReleaseOemCode;
		mExpireTime					= mV32ExpireTime;
		MIN_EXPIRE_TIME				= V32MIN_EXPIRE_TIME;
		MAX_EXPIRE_TIME				= V32MAX_EXPIRE_TIME;
		mAccessLimitCount			= mV32AccessLimitCount;
		MIN_ACCESS_LIMIT_COUNT		= V32MIN_ACCESS_LIMIT_COUNT;
		MAX_ACCESS_LIMIT_COUNT		= V32MAX_ACCESS_LIMIT_COUNT;
		mHttpdServerPortNumber		= mV32HttpdServerPortNumber;
		MIN_HTTPD_SERVER_PORT_NUMBER	= V32MIN_HTTPD_SERVER_PORT_NUMBER;
		MAX_HTTPD_SERVER_PORT_NUMBER	= V32MAX_HTTPD_SERVER_PORT_NUMBER;
		mTrustIpAddress				= mV32TrustIpAddress;
		mTrustSubnetMask			= mV32TrustSubnetMask;

		mSourceIp					= mV32SourceIp;

		// The parent rows come first, then the four v32 rows. isSnap scans this merged array in
		// that order.
		if (null != m_V32SnapTable)
		{
			SnapTable[] sWorkSnapTable = m_V32SnapTable;
			if (null != sWorkSnapTable)
			{
				int i = 0;
				if (null != m_SnapTable)
				{
					sWorkSnapTable = new SnapTable[m_SnapTable.length + m_V32SnapTable.length];
					for (i = 0; i < m_SnapTable.length; i++)
					{
						// Each parent row is duplicated, so the merged table does not share row
						// objects with the previous table.
						sWorkSnapTable[i] = new SnapTable(m_SnapTable[i]);
					}
				}
				else
				{
					sWorkSnapTable = new SnapTable[m_V32SnapTable.length];
				}
				for (int j = 0; j < m_V32SnapTable.length; j++, i++)
				{
					sWorkSnapTable[i] = m_V32SnapTable[j];
				}
			}
			m_SnapTable = sWorkSnapTable;
		}

		// Appends the v32 pairs after the inherited ones, keeping the order of both. Each row is
		// copied element by element into a new [n][2] array.
		if (null != V32ENTRY_INDEX)
		{
			long[][] sWorkENTRY_INDEX = V32ENTRY_INDEX;
			if (null != sWorkENTRY_INDEX)
			{
				int i = 0;
				if (null != ENTRY_INDEX)
				{
					sWorkENTRY_INDEX = new long[ENTRY_INDEX.length + sWorkENTRY_INDEX.length][2];
					for (i = 0; i < ENTRY_INDEX.length; i++)
					{
						sWorkENTRY_INDEX[i][0] = ENTRY_INDEX[i][0];
						sWorkENTRY_INDEX[i][1] = ENTRY_INDEX[i][1];
					}
				}
				else
				{
					sWorkENTRY_INDEX = new long[V32ENTRY_INDEX.length][2];
				}
				for (int j = 0; j < V32ENTRY_INDEX.length; j++, i++)
				{
					sWorkENTRY_INDEX[i][0] = V32ENTRY_INDEX[j][0];
					sWorkENTRY_INDEX[i][1] = V32ENTRY_INDEX[j][1];
				}
			}
			ENTRY_INDEX = sWorkENTRY_INDEX;
		}

		// Appends the v32 private entries after the inherited ones, the same way as the two merges
		// above.
		if (null != V32FILE_PRIVATE_TABLE)
		{
			String[] sWorkFILE_PRIVATE_TABLE = V32FILE_PRIVATE_TABLE;
			if (null != sWorkFILE_PRIVATE_TABLE)
			{
				int i = 0;
				if (null != FILE_PRIVATE_TABLE)
				{
					sWorkFILE_PRIVATE_TABLE = new String[FILE_PRIVATE_TABLE.length + V32FILE_PRIVATE_TABLE.length];
					for (i = 0; i < FILE_PRIVATE_TABLE.length; i++)
					{
						sWorkFILE_PRIVATE_TABLE[i] = FILE_PRIVATE_TABLE[i];
					}
				}
				else
				{
					sWorkFILE_PRIVATE_TABLE = new String[V32FILE_PRIVATE_TABLE.length];
				}
				for (int j = 0; j < V32FILE_PRIVATE_TABLE.length; j++, i++)
				{
					sWorkFILE_PRIVATE_TABLE[i] =  V32FILE_PRIVATE_TABLE[j];
				}
			}
			FILE_PRIVATE_TABLE = sWorkFILE_PRIVATE_TABLE;
		}

		// A "Debug" build turns on debug printing and takes its supported OEM codes from the debug
		// list. Any other build type turns debug printing off and uses the release list. Info
		// printing is on in both cases.
		if (true == m_sBuildType.equals("Debug"))
		{
			m_bDebugPrint				= true;
			m_bInfoPrint				= true;
			// The list is copied into a new array, so later changes to mSupportOemCode do not
			// touch the source list.
			mSupportOemCode = new short[mSupportDebugOemCode.length];
			for (int i = 0; i < mSupportOemCode.length; i++)
			{
				mSupportOemCode[i] = mSupportDebugOemCode[i];
			}
		}
		else
		{
			m_bDebugPrint				= false;
			m_bInfoPrint				= true;
			mSupportOemCode = new short[mSupportReleaseOemCode.length];
			for (int i = 0; i < mSupportOemCode.length; i++)
			{
				mSupportOemCode[i] = mSupportReleaseOemCode[i];
			}
		}

		// Must run after m_sSystemDir is set. With the empty old dir here, the result is "bin"
		// followed by the platform separator.
		m_sSeparator = System.getProperty("file.separator");
		m_sSystemOldDir = new StringBuffer().append(m_sSystemDir).
							append(m_sSeparator).
							append(m_sSystemOldDir).toString();
	}
	/**
	 * For an S-NAP code and ROM size, returns the first 65536 bytes of the SnapHome file for the
	 * best matching supported version, or null when the read returns null. All other devices are
	 * handled by V30SystemProperty.getSiCode.
	 */
	protected static byte[] getSiCode(short sOemCode, int iSupportFwVersion, int iRomSize)
	{
		byte[] bRet;
		// The ROM size is narrowed to short because isSnap compares it with the table's RomSize.
		if (true == V32SystemProperty.isSnap(sOemCode, (short)iRomSize))
		{
			bRet = new byte[V32SystemProperty.iV32FACTORY_DEFAULT_LENGTH];
			iSupportFwVersion = V32SystemProperty.selectMostSuitableSupportFwVersion(iSupportFwVersion);
			byte[] bDataI = readFile(getSHSiName(sOemCode, iSupportFwVersion, iRomSize), sOemCode,
					iSupportFwVersion, V32SystemProperty.iV32SH_SI_OFFFSET,
					V32SystemProperty.iV32FACTORY_DEFAULT_LENGTH);
			if (null == bDataI)
			{
				return null;
			}
			else
			{
				// Copies exactly 65536 bytes into a new array sized to the default length,
				// whatever length the read returned.
				System.arraycopy(bDataI, 0, bRet, 0, V32SystemProperty.iV32FACTORY_DEFAULT_LENGTH);
			}
		}
		else
		{
			bRet = V30SystemProperty.getSiCode(sOemCode, iSupportFwVersion, iRomSize);
		}
		return bRet;
	}

	/**
	 * Reads the firmware section of the same file that getSiCode uses, starting at 2 * 65536 =
	 * 131072 as the fourth argument. For example, iRomSize 8 gives 8 * 0x0048 * 1024 = 589824
	 * bytes as the fifth argument. Devices that are not S-NAP go to V30SystemProperty.getFwCode.
	 */
	protected static byte[] getFwCode(short sOemCode, int iSupportFwVersion, int iRomSize)
	{
		byte[] bRet;
		if (true == V32SystemProperty.isSnap(sOemCode, (short)iRomSize))
		{
			int length;
			// int arithmetic: a ROM size of 8 gives 589824, well within range.
			length = (iRomSize * 0x0048 * 1024);
			bRet = new byte[length];
			iSupportFwVersion = V32SystemProperty.selectMostSuitableSupportFwVersion(iSupportFwVersion);
			byte[] bDataI = readFile(getSHFWName(sOemCode, iSupportFwVersion, iRomSize), sOemCode, iSupportFwVersion,
					V32SystemProperty.iV32FACTORY_DEFAULT_LENGTH * 2, length);
			if (null == bDataI)
			{
				return null;
			}
			else
			{
				System.arraycopy(bDataI, 0, bRet, 0, length);
			}
		}
		else
		{
			bRet = V30SystemProperty.getFwCode(sOemCode, iSupportFwVersion, iRomSize);
		}
		return bRet;
	}

	/**
	 * Returns null when V30SystemProperty rejects the OEM code, so callers pass null on to
	 * readFile in that case.
	 */
	private static String getSHSiName(short sOemCode, int iSupportFwVersion, int iRomSize)
	{

		if (false == V30SystemProperty.isSupportOemCode(sOemCode))
		{
			return null;
		}

		// 形式：<SystemDir>/<版数>/<接頭語><OEMコード><接尾語>
		String sOemName = Integer.toString(sOemCode);

		String sNumber = Integer.toString(iSupportFwVersion);

		return m_sSystemDir + m_sSeparator + sNumber + m_sSeparator +
						mSHSiPrefixName + sOemName + mSiSuffixName;
	}

	/**
	 * SI and firmware come from one file, so this just returns the SI name. The two sections
	 * differ only by the offsets getSiCode and getFwCode pass.
	 */
	private static String getSHFWName(short sOemCode, int iSupportFwVersion, int iRomSize)
	{
		return getSHSiName(sOemCode, iSupportFwVersion, iRomSize);
	}
	
	
	/**
	 * Converts this class's own latest firmware string, which is empty here, rather than the
	 * inherited m_sLatestFwVersion.
	 */
	protected static int getV32LatestFwVersion()
	{
		return (V30NwgUtl.changeVersion(m_sV32LatestFwVersion));
	}

	/**
	 * Linear scan of the merged m_SnapTable. Any code other than -1 matches on code alone. For -1
	 * the ROM size must match as well: with the v32 row (short)0xFFFF = -1 and size 8, isSnap(-1,
	 * 8) is true from that row, but isSnap(-1, 4) is true only if an inherited -1 row has size 4.
	 * isSnap(0x0021, anything) is true.
	 */
	protected static boolean isSnap(short sOemCode, short stRomSize)
	{
		for (int i = 0; i < m_SnapTable.length; i++)
		{
			// OEMコードが -1 の場合は ROM サイズも一致する必要がある
			if ((sOemCode == m_SnapTable[i].OemCode) &&
				((-1 != sOemCode) || (stRomSize == m_SnapTable[i].RomSize)))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Converts the text form with V30NwgUtl.changeOemCode and then applies the numeric check
	 * above.
	 */
	protected static boolean isSnap(String sOemCode, short stRomSize)
	{
		short sOemCodeNum;
		sOemCodeNum = V30NwgUtl.changeOemCode(sOemCode);
		return isSnap(sOemCodeNum, stRomSize);
	}
	
	/**
	 * Tests membership in m8MOemCode, which the static block sets to MRL08SNAP01, SPC08SNAP01 and
	 * SOHO08BRB. The ROM size is not considered here.
	 */
	protected static boolean is8M(short sOemCode)
	{
		for (int i = 0; i < m8MOemCode.length; i++)
		{
			if (m8MOemCode[i] == sOemCode)
			{
				return true;
			}
		}
		return false;
	}
	
}
