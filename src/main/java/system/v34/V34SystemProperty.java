/*
 * Sets up build-wide settings for this version layer. A static initializer copies this class's
 * constants into the shared static fields of V30SystemProperty and V32SystemProperty, replacing
 * values that earlier layers stored there. It also merges its lists (supported firmware versions,
 * entry index rows, file private table, VCom table) with what is already present. It then picks
 * the supported OEM code list and the print flags from the build type, and builds the old system
 * directory path. The few static methods read this shared state, and isVComSupport relies on the
 * VCom table that the initializer sets.
 */
package system.v34;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Vector;

import system.v30.V30SystemProperty;
import system.v32.V32SystemProperty;
import system.v33.V33SystemProperty;

import util.nwg.v30.V30NwgUtl;

public class V34SystemProperty extends V33SystemProperty {
	private static final String 	m_sV34BuildType											= "Debug";						// Debug, Release
	private static final String 	m_sV34ProgramVersion									= "";
	private static final String 	m_sV34BuildNumber										= "81";
	private static final String 	m_sV34LatestBlVersion									= "2.400";
	private static final String 	m_sV34LatestSNAPBlVersion								= "3.412";
	private static final String 	m_sV34LatestFwVersion									= "";
	/**
	 * The static block merges this list into the shared supported-version list. The first entry
	 * reuses the SNAP bootloader version string.
	 */
	private static final String[] 	m_sV34SupportFwVersion									= {m_sV34LatestSNAPBlVersion, "3.499"};
	private static final String		m_sV34HtmlDir											= "html";
	private static final String		m_sV34HtmlExt											= ".html";
	private static final String[]	m_sV34StartPage											= { "us0010.html",	"jp0010.html" };
	private static String			m_sV34BaseLanguage										= "";
	
	//### factory, sub system path
	private static final String 	m_sV34SystemDir											= "bin";
	/**
	 * Not final: the end of the static block rebuilds the shared old directory from this value.
	 */
	private static String 			m_sV34SystemOldDir										= "";
		
	//### file(bl, fw, si) prefix / suffix name
	private static final String 	mV34BlPrefixName											= "";
	private static final String 	mV34FwPrefixName											= "";
	private static final String 	mV34SiPrefixName											= "";
	private static final String 	mV34SHSiPrefixName											= "";
	
	private static final int 		iV34SH_SI_OFFFSET											= 0;
	private static final String 	mV34BlSuffixName											= ".bin";
	private static final String 	mV34FwSuffixName											= ".bin";
	private static final String 	mV34SiSuffixName											= ".bin";
	 
	//### allow oem code
	private static final short[]	mV341MOemCode												= {};
	private static final short[]	mV342MOemCode												= {0x03, 0x04, 0x07, 0x08, 0x09, 0x0A, 0x0B, 0x0C, 0x0D, 0x0E, 0x0F, 0x10, 0x11, 0x12, 0x13, 0x14, 0x15, 0x16, 0x17, 0x18, 0x19, 0x1A, 0x1B, 0x1C, 0x1D, 0x1E, (short)0xFFFB, (short)0xFFFC, (short)0xFFFD, 0x22};
	private static final short[]	mV3408MOemCode												= {0x21, (short)0xFFFA, 0x23};
	private static final short[]	mV34SupportDebugOemCode									= {};	// debug
	private static final short[]	mV34SupportReleaseOemCode								= {0x01, 0x11, 0x12, 0x13, 0x22};		// release
	
	//### Web Access Expire Time
	private static long				mV34ExpireTime											= 30 * 60 * 1000;			// default : 30min, in milli seconds
	private static final int		V34MIN_EXPIRE_TIME										= 1;
	private static final int		V34MAX_EXPIRE_TIME										= 60;
	
	//### Login Failed Count
	private static int				mV34AccessLimitCount									= 10;
	private static final int		V34MIN_ACCESS_LIMIT_COUNT								= 1;
	private static final int		V34MAX_ACCESS_LIMIT_COUNT								= 10;

	//### Server Port Number
	private static int				mV34HttpdServerPortNumber								= 80;	// default
	private static final int		V34MIN_HTTPD_SERVER_PORT_NUMBER							= 1;
	private static final int		V34MAX_HTTPD_SERVER_PORT_NUMBER							= 65535;

	//### Trust IP Address
	private static int				mV34TrustIpAddress										= 0;
	
	//### Trust Subnet Mask
	private static int				mV34TrustSubnetMask										= 0;
	
	//### factory attribute length
	private static int				iV34FACTORY_DEFAULT_LENGTH								= 64 * 1024;
	
	//### sh _si fw attribute length
	private static int				iV34SH_FW_LENGTH										= 576 * 1024;
	
	//### Source IP
	private static InetAddress		mV34SourceIp											= null;
	
	/**
	 * Each row names an OEM code and the firmware versions for which isVComSupport reports false.
	 */
	private static final VComSupportTable[] m_V34VComSupportTable 							= {
		//-- OemCode             , FwVersion
		new VComSupportTable((short)0x01, new String[]{"3.410", "3.411"}),
	};
	
    // Encryption Table
    private static final short shMAX_ENCRYPTION_TABLE_COUNT                         		= 512;    // max encryption table
    private static final int iMD5_ENCODE_LENGTH                             				= 16;    // MD5 byte size
    /**
     * Works out to 511, one below the table count. The reserved key below equals the count, 512.
     */
    private static final short shENCRYPTION_KEY_FIRST_TABLE_OFFSET                  		= (shMAX_ENCRYPTION_TABLE_COUNT - 1);
    private static final short shENCRYPTION_KEY_RESERVED	                   				= shMAX_ENCRYPTION_TABLE_COUNT;
    private static final short shENCRYPTION_KEY_XOR_COUNT               				 	= 3072;
    private static final short shENCRYPTION_KEY_NEXT_TABLE_OFFSET      				 	= -4096;
   
    private static final byte                                       bMD5_FIRMDATA_ADD_LENGTH            = 10;
    
    
    //-- firmware revision exception list
	private static final long[][] 		V34ENTRY_INDEX 											= { 
		new long[]{	0x341200,	0x21 },
	};
	
	private static final String[]	 		 V34FILE_PRIVATE_TABLE 									= {
			"",
	};
	
	/**
	 * The VCom table that isVComSupport reads. It has no initializer and is filled by the static
	 * block from m_V34VComSupportTable.
	 */
	protected static VComSupportTable[] m_VComSupportTable;
	
	static {
		//### static system copy
		V30SystemProperty.m_sBuildType							= m_sV34BuildType;
		V30SystemProperty.m_sProgramVersion							= m_sV34ProgramVersion;
		V30SystemProperty.m_sBuildNumber							= m_sV34BuildNumber;
		V30SystemProperty.m_sLatestBlVersion						= m_sV34LatestBlVersion;
		V30SystemProperty.m_sLatestFwVersion						= m_sV34LatestFwVersion;
		
		//-- add string +
		if ( null != m_sV34SupportFwVersion ) {
			// j tracks the next free slot, so the V34 entries land after the copied ones.
			int j = 0;
			if ( null != V30SystemProperty.m_sSupportFwVersion ) {
				// All existing entries except the last are kept, and the V34 list follows them.
				// For example, existing {a, b, c} plus {3.412, 3.499} gives a length of 3 - 1 + 2
				// = 4 and the result {a, b, 3.412, 3.499}.
				String sSupportFwVersion[] = new String[V30SystemProperty.m_sSupportFwVersion.length -1 + m_sV34SupportFwVersion.length];
				for ( j = 0; j < V30SystemProperty.m_sSupportFwVersion.length -1 ; j++ ) {
					sSupportFwVersion[j] = V30SystemProperty.m_sSupportFwVersion[j];
				}
				V30SystemProperty.m_sSupportFwVersion = sSupportFwVersion;
			} else {
				V30SystemProperty.m_sSupportFwVersion = new String[m_sV34SupportFwVersion.length];
			}
			for ( int i = 0; i < m_sV34SupportFwVersion.length; i++, j++ ) {
				V30SystemProperty.m_sSupportFwVersion[j] = m_sV34SupportFwVersion[i];
			}
		}
		
		V30SystemProperty.m_sHtmlDir									= m_sV34HtmlDir;
		V30SystemProperty.m_sHtmlExt									= m_sV34HtmlExt;
		V30SystemProperty.m_sStartPage									= m_sV34StartPage;
		V30SystemProperty.m_sBaseLanguage									= m_sV34BaseLanguage;
		V30SystemProperty.m_sSystemDir									= m_sV34SystemDir;
		V30SystemProperty.m_sSystemOldDir									= m_sV34SystemOldDir;
		
		V30SystemProperty.mBlPrefixName							= mV34BlPrefixName;		//### LF, LC prefix name
		V30SystemProperty.mFwPrefixName							= mV34FwPrefixName;
		V30SystemProperty.mSiPrefixName							= mV34SiPrefixName;
		V32SystemProperty.mSHSiPrefixName						= mV34SHSiPrefixName;
				
		V30SystemProperty.mBlSuffixName							= mV34BlSuffixName;
		V30SystemProperty.mFwSuffixName							= mV34FwSuffixName;
		V30SystemProperty.mSiSuffixName							= mV34SiSuffixName;
		
		V30SystemProperty.m1MOemCode								= mV341MOemCode;
		V30SystemProperty.m2MOemCode								= mV342MOemCode;
		V32SystemProperty.m8MOemCode						= mV3408MOemCode;
		V30SystemProperty.mSupportDebugOemCode					= mV34SupportDebugOemCode;
		V30SystemProperty.mSupportReleaseOemCode					= mV34SupportReleaseOemCode;
		
		V30SystemProperty.mExpireTime								= mV34ExpireTime;;
		V30SystemProperty.MIN_EXPIRE_TIME							= V34MIN_EXPIRE_TIME;
		V30SystemProperty.MAX_EXPIRE_TIME							= V34MAX_EXPIRE_TIME;
		
		V30SystemProperty.mAccessLimitCount						= mV34AccessLimitCount;
		V30SystemProperty.MIN_ACCESS_LIMIT_COUNT						= V34MIN_ACCESS_LIMIT_COUNT;
		V30SystemProperty.MAX_ACCESS_LIMIT_COUNT						= V34MAX_ACCESS_LIMIT_COUNT;
		
		V30SystemProperty.mHttpdServerPortNumber					= mV34HttpdServerPortNumber;
		V30SystemProperty.MIN_HTTPD_SERVER_PORT_NUMBER				= V34MIN_HTTPD_SERVER_PORT_NUMBER;
		V30SystemProperty.MAX_HTTPD_SERVER_PORT_NUMBER				= V34MAX_HTTPD_SERVER_PORT_NUMBER;
		
		V30SystemProperty.mTrustIpAddress							= mV34TrustIpAddress;
		V30SystemProperty.mTrustSubnetMask						= mV34TrustSubnetMask;
		V30SystemProperty.mSourceIp								= mV34SourceIp;
		
		if ( null != m_V34VComSupportTable ) {
			// temp1 is the current shared table, temp2 holds this layer's rows, and temp3 becomes
			// the new shared table.
			VComSupportTable [] temp1 = V34SystemProperty.m_VComSupportTable;
			VComSupportTable [] temp2 = m_V34VComSupportTable;
			VComSupportTable [] temp3 = null;
			
			if ( null == temp1 ) {
				// Only references are copied, so the entries are the same objects as in
				// m_V34VComSupportTable.
				temp3 = new VComSupportTable[temp2.length];	// copy.
				for ( int i = 0; i < temp2.length; i++ ) {
					temp3[i] = temp2[i];
				}
			}
			else {
				Vector vTemp3 = new Vector();
				boolean bExist = false;
				
				// A row whose OEM code already exists has its firmware versions appended in place
				// to each matching existing row and is not added again. Unmatched rows are queued
				// first.
				for ( int i = 0; i < temp2.length; i++ ) {
					bExist = false;
					
					for ( int k = 0; k < temp1.length; k++ ) {
						if ( temp1[k].OemCode == temp2[i].OemCode ){
							temp1[k].add(temp2[i].FwVersions);
							bExist = true;
						}
					}
					
					if ( false == bExist )  {
						vTemp3.addElement(temp2[i]);
					}
				}
				
				// Existing rows, including any just extended, follow the new ones, so new OEM
				// codes come first in the result.
				for ( int i = 0; i < temp1.length; i++ ) {
						vTemp3.addElement(temp1[i]);
				}
				
				temp3 = new VComSupportTable[vTemp3.size()];
				int iCnt = 0;
				for ( Enumeration enm = vTemp3.elements(); enm.hasMoreElements(); ) {
					temp3[iCnt++] = (VComSupportTable)enm.nextElement();
				}
			}
			
			V34SystemProperty.m_VComSupportTable = temp3;
		}
		
		if ( null != V34ENTRY_INDEX ) {
			int j = 0;
			if ( null != V30SystemProperty.ENTRY_INDEX ) {
				// Each row holds two longs. Existing rows are copied first and the V34 rows are
				// appended after them, with every existing row kept.
				long sCommonEntryIndex[][] = new long[V30SystemProperty.ENTRY_INDEX.length + V34ENTRY_INDEX.length][2];
				
				for ( j = 0; j < V30SystemProperty.ENTRY_INDEX.length; j++ ) {
					sCommonEntryIndex[j][0] = V30SystemProperty.ENTRY_INDEX[j][0];
					sCommonEntryIndex[j][1] = V30SystemProperty.ENTRY_INDEX[j][1];
				}
				V30SystemProperty.ENTRY_INDEX = sCommonEntryIndex;
			} else {
				V30SystemProperty.ENTRY_INDEX = new long[V34ENTRY_INDEX.length][2];
			}
			
			for ( int i = 0; i < V34ENTRY_INDEX.length; i++, j++ ) {
				V30SystemProperty.ENTRY_INDEX[j][0] = V34ENTRY_INDEX[i][0];
				V30SystemProperty.ENTRY_INDEX[j][1] = V34ENTRY_INDEX[i][1];
			}
		}
		
		// Same append pattern for strings: existing entries first, then this layer's single entry.
		if ( null != V34FILE_PRIVATE_TABLE ) {
			int j = 0;
			if ( null != V30SystemProperty.FILE_PRIVATE_TABLE ) {
				String sCommonPrivateTable[] = new String[V30SystemProperty.FILE_PRIVATE_TABLE.length + V34FILE_PRIVATE_TABLE.length];
				
				for ( j = 0; j < V30SystemProperty.FILE_PRIVATE_TABLE.length; j++ ) {
					sCommonPrivateTable[j] = V30SystemProperty.FILE_PRIVATE_TABLE[j];
				}
				V30SystemProperty.FILE_PRIVATE_TABLE = sCommonPrivateTable;
			} else {
				V30SystemProperty.FILE_PRIVATE_TABLE = new String[V34FILE_PRIVATE_TABLE.length];
			}
			
			for ( int i = 0; i < V34FILE_PRIVATE_TABLE.length; i++, j++ ) {
				V30SystemProperty.FILE_PRIVATE_TABLE[j] = V34FILE_PRIVATE_TABLE[i];
			}
		}
		
		//### dynamic system copy
		if ( true == V30SystemProperty.m_sBuildType.equals("Debug") ) {
			V30SystemProperty.m_bDebugPrint			= true;
			V30SystemProperty.m_bInfoPrint				= true;
			
			// Copied element by element, so later writes to mSupportOemCode do not alter the debug
			// list.
			V30SystemProperty.mSupportOemCode	= new short[V30SystemProperty.mSupportDebugOemCode.length];
			for ( int i = 0; i < V30SystemProperty.mSupportOemCode.length; i++ ) {
				V30SystemProperty.mSupportOemCode[i] = V30SystemProperty.mSupportDebugOemCode[i];
			}
		} 
		
		else {
			V30SystemProperty.m_bDebugPrint		= false;
			// Info printing stays on in both branches; only debug printing depends on the build
			// type.
			V30SystemProperty.m_bInfoPrint			= true;
			
			V30SystemProperty.mSupportOemCode = new short[V30SystemProperty.mSupportReleaseOemCode.length];
			for ( int i = 0; i < V30SystemProperty.mSupportOemCode.length; i++ ) {
				V30SystemProperty.mSupportOemCode[i] = V30SystemProperty.mSupportReleaseOemCode[i];
			}
		}
		
		V30SystemProperty.m_sSeparator									= System.getProperty("file.separator");	// OS Dependence
		// Must run after the separator is read. With "bin", a "/" separator and an empty old
		// directory, the result is "bin/".
		V30SystemProperty.m_sSystemOldDir								= V30SystemProperty.m_sSystemDir + V30SystemProperty.m_sSeparator + V30SystemProperty.m_sSystemOldDir;
	}
	
	//=====================================================
	//
	//	return protected key value
	//
	//=====================================================
	
	protected static int getV34LatestFwVersion()  {
		// Uses the same V30NwgUtl.changeVersion conversion as isVComSupport, so the two int
		// results can be compared directly.
		return V30NwgUtl.changeVersion(m_sV34LatestFwVersion);
	}
	
	protected static short[] getSupportOemCode() {
		// Returns the shared array itself, so a caller that writes into it changes the list for
		// every reader.
		return V30SystemProperty.mSupportOemCode;
	}
	
	//=====================================================
	//
	//	return protected infomation.
	//
	//=====================================================
	
	protected static boolean isVComSupport(int iVersion, short sOemCode) {
		// Listed firmware versions act as exceptions. For a matching OEM code the method returns
		// false when iVersion equals one of that row's converted versions, and true otherwise; an
		// unknown OEM code returns false. For example, OEM 0x01 with the converted "3.410" gives
		// false, with any other version gives true, and OEM 0x11 gives false. Only the first row
		// with a matching code is checked. m_VComSupportTable must already be set, which the
		// static block does.
		for ( int i = 0; i < m_VComSupportTable.length; i++ ) {
			if ( sOemCode == m_VComSupportTable[i].OemCode ) {
				for ( int k = 0; k < m_VComSupportTable[i].FwVersions.length; k++ ) {
					if ( iVersion == V30NwgUtl.changeVersion(m_VComSupportTable[i].FwVersions[k]) ) {
						return false;
					}
				}
				return true;
			}
		}
		return false;
	} 
	
	/**
	 * Pairs one OEM code with its firmware version strings. The static block merges rows with the
	 * same code through add.
	 */
	public static class VComSupportTable {
		public short OemCode;
		public String [] FwVersions;
		
		public VComSupportTable(short sOemCode, String [] FwVersions) {
			this.OemCode = sOemCode;
			this.FwVersions = FwVersions;
		}
		
		/**
		 * Builds a new array and a new String for each entry, so changes to the copy's array do
		 * not reach obj. obj.FwVersions must be non-null.
		 */
		public VComSupportTable(VComSupportTable obj) {
			this.OemCode = obj.OemCode;
			this.FwVersions = new String[obj.FwVersions.length];
			for ( int i = 0; i < obj.FwVersions.length; i++ )
				this.FwVersions[i] = new String(obj.FwVersions[i]);
		}
		
		public void add(String [] sFwVersions) {
			// Replaces FwVersions with a new array holding the current versions followed by
			// sFwVersions; for example, {a, b} plus {c} gives {a, b, c}. Duplicates are kept, and
			// neither array may be null.
			String [] temp = new String[this.FwVersions.length + sFwVersions.length];
			int i = 0,j = 0;;
			for ( i = 0, j = 0; i < this.FwVersions.length; i++, j++ )
				temp[j] = new String(this.FwVersions[i]);
			
			for ( i = 0; i < sFwVersions.length; i++, j++ )
				temp[j] = new String(sFwVersions[i]);
			this.FwVersions = temp;
		}
	} 
	
}
