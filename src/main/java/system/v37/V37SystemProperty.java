/*
 * Sets the shared static settings inherited through V36SystemProperty for this build level. The
 * static initializer first copies this class's constants over the inherited statics: build info,
 * HTML and system directories, file prefixes and suffixes, OEM code lists, and session and HTTP
 * limits. It then appends this level's entries to the inherited FW version list, to the SNAP table
 * held on V32SystemProperty, to ENTRY_INDEX and to FILE_PRIVATE_TABLE. The build type then decides
 * which OEM list becomes mSupportOemCode and sets the print flags, and the backup directory is
 * placed under the system directory. Java runs superclass static initializers first, so values set
 * by earlier levels are read here, then replaced or extended.
 */
package system.v37;

import java.net.InetAddress;

import system.v32.V32SystemProperty;
import system.v36.V36SystemProperty;

import util.nwg.v30.V30NwgUtl;

public class V37SystemProperty extends V36SystemProperty {

	private static final String				m_sV37BuildType										= "Debug";
	private static final String				m_sV37ProgramVersion								= "";
	private static final String				m_sV37BuildNumber									= "98";
	private static final String				m_sV37LatestBlVersion								= "2.401";
	private static final String				m_sV37LatestSNAPBlVersion							= "3.704";
	private static final String				m_sV37LatestFwVersion								= "";

	//
	// 対応FWバージョン
	// Nota:
	//   対応バージョンは時系列の小さい順に記載する
	// 
	private static final String[]			m_sV37SupportFwVersion								= new String[]						{
																												"3.700",
																												"3.704",
																												"3.799",
																												};

	private static final String				m_sV37HtmlDir										= "html";
	private static final String				m_sV37HtmlExt										= ".html";
	/**
	 * This array reference is assigned straight to m_sStartPage below, so the parent field and
	 * this constant share one array.
	 */
	private static final String[]			m_sV37StartPage										= new String[]						{
																												"us0010.html",
																												"jp0010.html",
																												};
	private static String					m_sV37BaseLanguage									= "";

	private static final String				m_sV37SystemDir										= "bin";
	private static String					m_sV37SystemOldDir									= "";

	// SmartSNAPはprefix使用しない
	private static final String				mV37BlPrefixName									= "";
	private static final String				mV37FwPrefixName									= "";
	private static final String				mV37SiPrefixName									= "";
	private static final String				mV37SHSiPrefixName									= "";
	private static final int				iV37SH_SI_OFFFSET									= 0x00000000;

	// 
	// BL、FW、SIのSuffix共通
	//   - binファイルをサポートする
	//
	private static final String				mV37BlSuffixName									= ".bin";
	private static final String				mV37FwSuffixName									= ".bin";
	private static final String				mV37SiSuffixName									= ".bin";

	/**
	 * Codes 40 to 44 are named here so the SNAP table can refer to them; the same values also
	 * appear in the 16M OEM list.
	 */
	protected static final short			MRL16OPT03											= 40;
	protected static final short			MRL16OPT04											= 41;
	protected static final short			MRL16OPT05											= 42;
	protected static final short			MRL16OPT06											= 43;
	protected static final short			NLG16PPD01											= 44;

	private static final short[]			mV371MOemCode										= new short[]						{	};

	private static final short[]			mV372MOemCode										= new short[]						{
																												3, 4, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
																												21, 22, 23, 24, 25, 26, 27, 28, 29, 30,
																												-5, -4, -3,
																												34, 36,
																												};
	private static final short[]			mV3708MOemCode										= new short[]						{											//   8M
																												33, -6, 35,
																												};
	private static final short[]			mV3716MOemCode										= new short[]						{											//  16M
																												37, 38, 39, 40, 41, 42, 43, 44,
																												};

	private static final short[]			mV37SupportDebugOemCode								= new short[]						{
																												1,  17, 18, 19, 20, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44,
																												-5, -4, -3, -2, -1,
																												};

	private static final short[]			mV37SupportReleaseOemCode							= new short[]						{
																												};

	/**
	 * The default of 1800000 ms is 1800000 / 60000 = 30 minutes, which lies inside the 1 to 60
	 * minute bounds that follow.
	 */
	private static long						mV37ExpireTime										= 1800000;
																																										//   ms( 30m )
	private static final int				V37MIN_EXPIRE_TIME									= 1;
																																										//  ( 1m )
	private static final int				V37MAX_EXPIRE_TIME									= 60;
																																										//  ( 60m )
	private static int						mV37AccessLimitCount								= 10;
																																										//   times
	private static final int				V37MIN_ACCESS_LIMIT_COUNT							= 1;
	private static final int				V37MAX_ACCESS_LIMIT_COUNT							= 10;
	/**
	 * Default port 80 lies inside the inclusive 1 to 65535 bounds below.
	 */
	private static int						mV37HttpdServerPortNumber							= 80;
	private static final int				V37MIN_HTTPD_SERVER_PORT_NUMBER						= 1;
	private static final int				V37MAX_HTTPD_SERVER_PORT_NUMBER						= 65535;
	private static int						mV37TrustIpAddress									= 0;
	private static int						mV37TrustSubnetMask									= 0;
	/**
	 * 0x00010000 is 65536 and 0x00090000 is 589824 in decimal.
	 */
	private static int						iV37FACTORY_DEFAULT_LENGTH							= 0x00010000;
	private static int						iV37SH_FW_LENGTH									= 0x00090000;
	private static InetAddress				mV37SourceIp										= null;

	/**
	 * Each entry pairs one of the codes 40 to 44 with 16; the static block appends these after the
	 * inherited SNAP entries.
	 */
	private static final SnapTable[]		m_V37SnapTable										= new SnapTable[] {
																												new SnapTable( MRL16OPT03, 16 ),
																												new SnapTable( MRL16OPT04, 16 ),
																												new SnapTable( MRL16OPT05, 16 ),
																												new SnapTable( MRL16OPT06, 16 ),
																												new SnapTable( NLG16PPD01, 16 ),
																												};

	private static final short				shMAX_ENCRYPTION_TABLE_COUNT						= 512;
	private static final int				iMD5_ENCODE_LENGTH									= 16;
	/**
	 * The trailing formula gives the value: 3072 + -4096 = -1024, then 512 - 1024 - 1 = -513, and
	 * Java's -513 % 512 is -1, so -1 + 512 = 511.
	 */
	private static final short				shENCRYPTION_KEY_FIRST_TABLE_OFFSET					= 511;	// ( ( (shENCRYPTION_KEY_RESERVED + (shENCRYPTION_KEY_XOR_COUNT + shENCRYPTION_KEY_NEXT_TABLE_OFFSET ) - 1 ) % shMAX_ENCRYPTION_TABLE_COUNT )
																												// + shMAX_ENCRYPTION_TABLE_COUNT ) );
	private static final short				shENCRYPTION_KEY_RESERVED							= 512;
	private static final short				shENCRYPTION_KEY_XOR_COUNT							= 3072;
	private static final short				shENCRYPTION_KEY_NEXT_TABLE_OFFSET					= -4096;
	private static final byte				bMD5_FIRMDATA_ADD_LENGTH							= 0x0a;

	/**
	 * Empty, so the ENTRY_INDEX merge below rebuilds that array with the same rows and adds none.
	 */
	private static final                                                                    long[]                                                  []                                              
	V37ENTRY_INDEX                                                      =       new     long[]                                  []              {
			};

	/**
	 * Both entries are appended after any inherited FILE_PRIVATE_TABLE entries.
	 */
	private static final String[]					V37FILE_PRIVATE_TABLE									=
									new String[]        {
												                "",
												                "",
									};

	static {
		// 基本BUILD情報
		m_sBuildType									= m_sV37BuildType;
		// Build info must be set before the build-type check near the end, which reads
		// m_sBuildType.
		m_sProgramVersion								= m_sV37ProgramVersion;
		m_sBuildNumber									= m_sV37BuildNumber;
		m_sLatestBlVersion								= m_sV37LatestBlVersion;
		m_sLatestFwVersion								= m_sV37LatestFwVersion;
		//
		// 対応バージョン追加
		//   対応バージョン36の後に追加
		//
		if( null != m_sV37SupportFwVersion )	{
			// i is shared by the copy loop and the append loop, so the V37 versions start at the
			// slot where copying stopped.
			int i = 0;
			if( null != m_sSupportFwVersion )	{
				// The inherited last entry is not copied; its slot is taken by the first V37
				// version. Example: 3 inherited + 3 new gives length 5, slots 0 and 1 copied, V37
				// versions in slots 2 to 4.
				String[] ss = new String[ m_sSupportFwVersion.length + m_sV37SupportFwVersion.length - 1 ];
				for( i = 0; i < m_sSupportFwVersion.length - 1; i++ )	{
					ss[ i ] = m_sSupportFwVersion[ i ];
				}
				m_sSupportFwVersion = ss;
			}
			else											{
				// With no inherited list, i stays 0 and the V37 versions fill the new array from
				// the start.
				m_sSupportFwVersion = new String[ m_sV37SupportFwVersion.length ];
			}
			for( int j = 0; j < m_sV37SupportFwVersion.length; i++, j++ )	{
				m_sSupportFwVersion[ i ] = m_sV37SupportFwVersion[ j ];
			}
		}
		//
		// HTML、START_PAGE、BaseLanguage
		//
		m_sHtmlDir										= m_sV37HtmlDir;
		m_sHtmlExt										= m_sV37HtmlExt;
		m_sStartPage									= m_sV37StartPage;
		m_sBaseLanguage									= m_sV37BaseLanguage;
		//
		// System 関連
		//
		m_sSystemDir									= m_sV37SystemDir;
		m_sSystemOldDir									= m_sV37SystemOldDir;
		//
		// FILE_SUFFIX、prefix、binからkzb変更しない
		//
		mBlPrefixName									= mV37BlPrefixName;
		mFwPrefixName									= mV37FwPrefixName;
		mSiPrefixName									= mV37SiPrefixName;
		mSHSiPrefixName									= mV37SHSiPrefixName;
		mBlSuffixName									= mV37BlSuffixName;
		mFwSuffixName									= mV37FwSuffixName;
		mSiSuffixName									= mV37SiSuffixName;
		//
		// MAKERコード
		//
		m1MOemCode										= mV371MOemCode;
		m2MOemCode										= mV372MOemCode;
		m8MOemCode										= mV3708MOemCode;
		m16MOemCode										= mV3716MOemCode;
		//
		//   SupportOemCodeはbuildTypeにより変化する
		//
		mSupportDebugOemCode							= mV37SupportDebugOemCode;
		mSupportReleaseOemCode							= mV37SupportReleaseOemCode;
		mExpireTime										= mV37ExpireTime;
		MIN_EXPIRE_TIME									= V37MIN_EXPIRE_TIME;
		MAX_EXPIRE_TIME									= V37MAX_EXPIRE_TIME;
		mAccessLimitCount								= mV37AccessLimitCount;
		MIN_ACCESS_LIMIT_COUNT							= V37MIN_ACCESS_LIMIT_COUNT;
		MAX_ACCESS_LIMIT_COUNT							= V37MAX_ACCESS_LIMIT_COUNT;
		mHttpdServerPortNumber							= mV37HttpdServerPortNumber;
		MIN_HTTPD_SERVER_PORT_NUMBER					= V37MIN_HTTPD_SERVER_PORT_NUMBER;
		MAX_HTTPD_SERVER_PORT_NUMBER					= V37MAX_HTTPD_SERVER_PORT_NUMBER;
		mTrustIpAddress									= mV37TrustIpAddress;
		mTrustSubnetMask								= mV37TrustSubnetMask;
		mSourceIp										= mV37SourceIp;
		//
		// SNAP TABLE暗号化テーブル追加
		//
		if( null != m_V37SnapTable )	{
			// This local shadows the inherited name; the merged array reaches V32SystemProperty
			// only through the write-back after the loops.
			SnapTable[] m_SnapTable = V32SystemProperty.m_SnapTable;
			SnapTable[] v37Tables = m_V37SnapTable;
			int i = 0;
			if( null != m_SnapTable )	{
				SnapTable[] tables = new SnapTable[ m_SnapTable.length + v37Tables.length ];
				for( i = 0; i < m_SnapTable.length; i++ )	{
					// Inherited entries are copied through the SnapTable copy constructor, while
					// the V37 entries below are stored as the same objects.
					tables[ i ] = new SnapTable( m_SnapTable[ i ] );
				}
				m_SnapTable = tables;
			}
			else	{
				// With no inherited table, i stays 0 and the new array holds only the V37 entries.
				m_SnapTable = new SnapTable[ v37Tables.length ];
			}
			for( int j = 0; j < v37Tables.length; i++, j++ )	{
				m_SnapTable[ i ] = v37Tables[ j ];
			}
			// Without this write-back the merge is lost, since only the local variable was
			// reassigned.
			V32SystemProperty.m_SnapTable = m_SnapTable;
		}
		//
		// 日本語用ENTRY_INDEXを追加
		//
		if( null != V37ENTRY_INDEX )	{
			int i = 0;
			if( null != ENTRY_INDEX )	{
				// Every row is rebuilt with two columns, and only columns 0 and 1 of each
				// inherited row are copied.
				long[][] ls = new long[ ENTRY_INDEX.length + V37ENTRY_INDEX.length][2];
				for( i = 0; i < ENTRY_INDEX.length; i++ )	{
					ls[ i ][ 0 ] = ENTRY_INDEX[ i ][ 0 ];
					ls[ i ][ 1 ] = ENTRY_INDEX[ i ][ 1 ];
				}
				ENTRY_INDEX = ls;
			}
			else	{
				// When ENTRY_INDEX is null, the appended rows start at index 0.
				ENTRY_INDEX = new long[ V37ENTRY_INDEX.length ][ 2 ];
			}
			for( int j = 0; j < V37ENTRY_INDEX.length; i++, j++ )	{
				ENTRY_INDEX[ i ][ 0 ] = V37ENTRY_INDEX[ j ][ 0 ];
				ENTRY_INDEX[ i ][ 1 ] = V37ENTRY_INDEX[ j ][ 1 ];
			}
		}
		//
		// FILEプリベートテーブルを追加
		//
		if( null != V37FILE_PRIVATE_TABLE )	{
			int i = 0;
			if( null != FILE_PRIVATE_TABLE )	{
				// Unlike the FW version merge, every inherited entry is kept; the new array is
				// exactly the sum of both lengths.
				String[] ss = new String[ FILE_PRIVATE_TABLE.length + V37FILE_PRIVATE_TABLE.length ];
				for( i = 0; i < FILE_PRIVATE_TABLE.length; i++ )	{
					ss[ i ] = FILE_PRIVATE_TABLE[ i ];
				}
				FILE_PRIVATE_TABLE = ss;
			}
			else	{
				FILE_PRIVATE_TABLE = new String[ V37FILE_PRIVATE_TABLE.length ];
			}
			for( int j = 0; j < V37FILE_PRIVATE_TABLE.length; i++, j++ )	{
				FILE_PRIVATE_TABLE[ i ] = V37FILE_PRIVATE_TABLE[ j ];
			}
		}

		// BUILD TYPE、FULLリリース版とDEBUG版
		if( true == m_sBuildType.equals( "Debug" ) )	{
			m_bDebugPrint									= true;
			m_bInfoPrint									= true;
			// The entries are copied into a fresh array, so later writes to mSupportOemCode leave
			// the debug list unchanged.
			mSupportOemCode									= new short[ mSupportDebugOemCode.length ];
			for( int i = 0; i < mSupportOemCode.length; i++ )	{
				mSupportOemCode[ i ] = mSupportDebugOemCode[ i ];
			}
		}
		else {
			m_bDebugPrint									= false;
			m_bInfoPrint									= true;
			// The release list is empty, so in a release build mSupportOemCode would have length 0
			// and the loop would copy nothing.
			mSupportOemCode = new short[ mSupportReleaseOemCode.length ];
			for( int i = 0; i < mSupportOemCode.length; i++ )	{
				mSupportOemCode[ i ] = mSupportReleaseOemCode[ i ];
			}
		}

		// 
		// SEPARATOR、OSから與えられるSEPARATOR
		//
		m_sSeparator									= System.getProperty( "file.separator" );

		// 上書きバックアップディレクトリはSystemDir配下
		m_sSystemOldDir									= new StringBuffer().append( m_sSystemDir ).append( m_sSeparator ).append( m_sSystemOldDir ).toString();

	}

	/**
	 * Returns the result of V30NwgUtl.changeVersion on this class's own latest FW string, not on
	 * the inherited m_sLatestFwVersion field.
	 */
	protected	static	int		getV37LatestFwVersion( )											{
		return  V30NwgUtl.changeVersion( m_sV37LatestFwVersion );
	}
}
