/*
 * Supplies the V31 control system settings by overwriting and extending static fields inherited
 * from V30SystemProperty when this class is first initialized. Java runs the superclass's static
 * initializer first, so the static block here sees V30's values: it replaces scalar settings
 * outright and merges three arrays. Supported firmware versions replace V30's last entry, while
 * the entry index and private file tables are appended to. The build type then decides debug
 * printing and which OEM code list becomes the supported set. Two lookups answer whether an OEM
 * code has a built-in modem, overall or on one port, and one method turns the V31 latest firmware
 * version string into a number.
 */
package system.v31;

import java.net.InetAddress;

import system.v30.V30SystemProperty;

import util.nwg.v30.V30NwgUtl;

/**
 * <b>コントロールシステム情報</b>。
 * <p>
 * V31で使用するコントロールシステムの情報を管理するクラスです。<br>
 * </p>
 */
public class V31SystemProperty extends V30SystemProperty{

    //------------------------------------------------------------------------------------
    //	バージョン定義
    //------------------------------------------------------------------------------------
    // ビルドタイプ 「Debug」のときはデバッグモードを有効にする
    private static final String m_sV31BuildType = "Debug";
    
    // プログラムバージョン
    private static final String m_sV31ProgramVersion = "";
    
    // ビルドナンバー
    private static final String m_sV31BuildNumber = "36";
    
    // bootloader最新バージョン
    private static final String m_sV31LatestBlVersion = "2.105";

    // マスタファイル内の最新のファームウェアバージョン
    private static final String m_sV31LatestFwVersion = "";

    // 対応Firmwareバージョン
    private static final String[] m_sV31SupportFwVersion = 
    {
        "3.101"	,
        "3.102" ,
    };
    
    // HTMLファイルの格納ディレクトリ
    private static final String m_sV31HtmlDir = "html";
    
    // HTMLファイルの拡張子
    private static final String m_sV31HtmlExt = ".html";
    
    // 起動時の表示画面
    private static final String[] m_sV31StartPage =
    {
        "us0010.html",			// 0:北米向けスタート画面
        "jp0010.html",			// 1:日本向けスタート画面
    };
    
    // デフォルト使用言語（ベース言語）
    private static String m_sV31BaseLanguage = "";
    
    // システムディレクトリ
    private static final String m_sV31SystemDir = "bin";
    
    // システム情報の旧バージョン参照ディレクトリ
    private static String m_sV31SystemOldDir = "";				// 現状では、旧バージョン情報の格納ディレクトリは無い

    //------------------------------------------------------------------------------------
    //	ファイル名接頭語定義
    //------------------------------------------------------------------------------------
    private static final String		mV31BlPrefixName = "";
    private static final String		mV31FwPrefixName = "";
    private static final String		mV31SiPrefixName = "";

    //------------------------------------------------------------------------------------
    //	ファイル名接尾語定義
    //------------------------------------------------------------------------------------
    private static final String		mV31BlSuffixName = ".bin";
    private static final String		mV31FwSuffixName = ".bin";
    private static final String		mV31SiSuffixName = ".bin";

    //------------------------------------------------------------------------------------
    //	対応OEMコード定義
    //------------------------------------------------------------------------------------

    // OEMコードテーブル 
    protected	static	final	short	MRLOLD =  0;
    /**
     * OEM code values: the SPC variants below are negative, and mV312MOemCode and the release list
     * repeat these numbers as literals, so changing a value here does not update those tables.
     */
    protected 	static	final	short	MRL1G4 =  1;
    protected 	static	final	short	MRL1GI =  2;
    protected 	static	final	short	SIN2G4 =  3;
    protected 	static	final	short	SIN2GI =  4;
    protected 	static	final	short	CIS1G4 =  5;
    protected 	static	final	short	CIS1GI =  6;
    protected 	static	final	short	CIS2G4 =  7;
    protected 	static	final	short	CIS2GI =  8;
    protected 	static	final	short	IOD2G4 =  9;
    protected 	static	final	short	EXP2G4 = 10;
    protected 	static	final	short	EXP2GI = 11;
    protected 	static	final	short	TRB2G4 = 12;
    protected 	static	final	short	TRB2GI = 13;
    protected 	static	final	short	NEC2JP = 14;
    protected 	static	final	short	NEC2US = 15;
    protected 	static	final	short	NEC2AU = 16;
    protected 	static	final	short	MRL2DS = 17;
    protected 	static	final	short	MRL2SS = 18;
    protected 	static	final	short	MRL2MS = 19;
    protected 	static	final	short	MRL2MM = 20;
    protected 	static	final	short	SIN2SS = 21;
    protected 	static	final	short	SIN2MS = 22;
    protected 	static	final	short	SIN2MM = 23;
    protected 	static	final	short	EXP2SS = 24;
    protected 	static	final	short	EXP2MS = 25;
    protected 	static	final	short	EXP2MM = 26;
    protected 	static	final	short	TRB2SS = 27;
    protected 	static	final	short	TRB2MS = 28;
    protected 	static	final	short	TRB2MM = 29;
    protected 	static	final	short	TRB2DS = 30;

    //	SPC
    protected 	static	final	short	SPC2MM = -5;
    protected 	static	final	short	SPC2MS = -4;
    protected 	static	final	short	SPC2SS = -3;
    protected 	static	final	short	SPC1G4 = -2;

    protected 	static	final	short	SPC000 = -1;

    /**
     * Empty, so the inherited m1MOemCode becomes an empty array once the static block runs.
     */
    private static final	short	mV311MOemCode[]	=	{
    };
    /**
     * Holds literal codes: the trailing comments name the matching constants, but the numbers are
     * not tied to them. The three SPC entries are the negative codes -5, -4 and -3.
     */
    private static final	short	mV312MOemCode[]	=	{
            3	,	//	SIN2G4
            4	,	//	SIN2GI
            7	,	//	CIS2G4
            8	,	//	CIS2GI
            9	,	//	IOD2G4
            10	,	//	EXP2G4
            11	,	//	EXP2GI
            12	,	//	TRB2G4
            13	,	// 	TRB2GI
            14	,	//	NEC2JP
            15	,	//	NEC2US
            16	,	//	NEC2AU
            17	,	//	MRL2DS
            18	,	//	MRL2SS
            19	,	//	MRL2MS
            20	,	//	MRL2MM
            21	,	//	SIN2SS
            22	,	//	SIN2MS
            23	,	//	SIN2MM
            24	,	//	EXP2SS
            25	,	//	EXP2MS
            26	,	//	EXP2MM
            27	,	//	TRB2SS
            28	,	//	TRB2MS
            29	,	//	TRB2MM
            30	,	//	TRB2DS
            -5  ,   //	SPC2MM
            -4  ,   //	SPC2MS
            -3  ,   //	SPC2SS
    };		

    //------------------------------------------------------
    //	Build-Inモデム対応OEM定義
    //------------------------------------------------------
    private static final	BuildInModemTable[] m_V31BuildInModemTable	=	{
            new	BuildInModemTable( MRL2MS,	new	boolean[]	{	true	,	false	}	)
            ,	new	BuildInModemTable( MRL2MM,	new	boolean[]	{	true	,	true	}	)	
            ,	new	BuildInModemTable( SPC2MS,	new	boolean[]	{	true	,	false	}	)	//	SPC
            ,	new	BuildInModemTable( SPC2MM,	new	boolean[]	{	true	,	true	}	)	//	SPC
    };

    /**
     * Copied into mSupportOemCode when the build type is "Debug"; empty as shown, so a Debug build
     * gets a zero-length supported list.
     */
    private static final	short	mV31SupportDebugOemCode[] = {
    };		
    
    /**
     * Copied into mSupportOemCode for any build type other than "Debug": MRL2DS, MRL2SS and MRL2MS
     * (17, 18, 19).
     */
    private static final	short	mV31SupportReleaseOemCode[] = {
            17	,	// MRL2DS
            18	,	// MRL2SS
            19	,	// MRL2MS
    };

    /**
     * ボタン入力受付タイムアウト時間
     */
    private static long	mV31ExpireTime = 1800000; //デフォルト時間
    /**
     * These bounds replace the inherited MIN_EXPIRE_TIME and MAX_EXPIRE_TIME in the static block;
     * the default above is copied separately into mExpireTime and is not checked against them
     * here.
     */
    private static final int	V31MIN_EXPIRE_TIME = 1;//各ポートの最低時間
    private static final int	V31MAX_EXPIRE_TIME = 60;

    /**
     * 同時アクセス数制限定義
     */
    private static int	mV31AccessLimitCount = 10;

    /**
     * Range for the simultaneous access limit; the default of 10 sits at the upper bound.
     */
    private static final int	V31MIN_ACCESS_LIMIT_COUNT = 1;
    private static final int	V31MAX_ACCESS_LIMIT_COUNT = 10;

    /**
     * Httpdサーバ用ポート番号
     */
    private static int	mV31HttpdServerPortNumber = 80;//デフォルト値

    /**
     * Port bounds cover the full TCP range 1..65535; the default 80 is copied into
     * mHttpdServerPortNumber by the static block.
     */
    private static final int	V31MIN_HTTPD_SERVER_PORT_NUMBER = 1;
    private static final int	V31MAX_HTTPD_SERVER_PORT_NUMBER = 65535;

    /**
     * トラスト情報
     */
    private static int		mV31TrustIpAddress = 0;	//トラストIPアドレス
    /**
     * Like the trust address, these start at 0 and null and are copied as-is into the inherited
     * mTrustSubnetMask and mSourceIp.
     */
    private static int		mV31TrustSubnetMask = 0;	//サブネットマスク
    private static InetAddress	mV31SourceIp = null;		//送信元IPアドレスofクライアント

    //------------------------------------------------------------------------------------
    //FirmDataの暗号化関連情報
    //------------------------------------------------------------------------------------
    private static final short		shMAX_ENCRYPTION_TABLE_COUNT 		= 512;

    private static final int		iMD5_ENCODE_LENGTH							= 16;

    private	static final short		shENCRYPTION_KEY_FIRST_TABLE_OFFSET = 511;
    private static final short		shENCRYPTION_KEY_RESERVED 			= 512;
    private static final short		shENCRYPTION_KEY_XOR_COUNT 			= 3072;
    private static final short		shENCRYPTION_KEY_NEXT_TABLE_OFFSET	= -4096;
    private static final byte		bMD5_FIRMDATA_ADD_LENGTH			=	10;

    /**
     * Rows of {OEM code, command index}; the static block appends every row after the inherited
     * ENTRY_INDEX rows.
     */
    private static final long V31ENTRY_INDEX[][] =
    {
            //{ OEM Code, COMMAND_INDEX },
            { 3211520			, 0x12L				 },

    };

    /**
     * Appended after the inherited FILE_PRIVATE_TABLE entries, so the merged table grows by one
     * element.
     */
    private static final String	V31FILE_PRIVATE_TABLE[] = 
    {
        ""
    };
    
    //--------------------------------------------------------
    //	Allow Buildin Modem OEM 登録情報
    //--------------------------------------------------------
    protected	static	BuildInModemTable[]	m_BuildInModemTable = m_V31BuildInModemTable;		
    
    //------------------------------------------------------------------------------------
    //	実行処理定義
    //------------------------------------------------------------------------------------

    static
    {
    	//Version
        m_sBuildType = m_sV31BuildType;
        // These assignments overwrite what V30's static initializer stored, because that
        // initializer has already run by the time this block starts.
        m_sProgramVersion = m_sV31ProgramVersion;
        m_sBuildNumber = m_sV31BuildNumber;
        m_sLatestBlVersion = m_sV31LatestBlVersion;
        m_sLatestFwVersion = m_sV31LatestFwVersion;
        {
        	//m_sSupportFwVersionにV30との値を追加する
        	//マスタV31
        	String V31mv[] = m_sV31SupportFwVersion;
        	// The merged length drops one slot: V30's last version is overwritten by V31's list.
        	// With three V30 entries and two V31 entries, the new array has 3 + 2 - 1 = 4 slots.
        	// It copies V30 indices 0 and 1, then writes V31's entries at indices 2 and 3.
        	if( null != V31mv )
        	{
        		// Declared outside both branches so the append loop below continues from where the
        		// V30 copy stopped, or from 0 when there was no V30 list.
        		int ii_step = 0;
        		if( null != V30SystemProperty.m_sSupportFwVersion )
        		{
        			//マスタV31+V30（V30の最後の値はV31の値で置き換える）
        			String mv[] = new String[V30SystemProperty.m_sSupportFwVersion.length + V31mv.length - 1];
        			//V30の値を代入
        			for( ii_step=0; ii_step<V30SystemProperty.m_sSupportFwVersion.length-1; ii_step++ )
        			{
        				mv[ii_step] = V30SystemProperty.m_sSupportFwVersion[ii_step];
        			}
        			// The inherited field is swapped for the larger array before the append loop
        			// writes into it through the same field.
        			V30SystemProperty.m_sSupportFwVersion = mv;
        		}
        		else
        		{
        			//マスタV31
        			V30SystemProperty.m_sSupportFwVersion = new String[V31mv.length];
        		}
        		// ii walks the V31 source while ii_step walks the destination; both advance
        		// together.
        		for( int ii=0; ii<V31mv.length; ii++, ii_step++ )
        		{
        			//値を追加していく
        			V30SystemProperty.m_sSupportFwVersion[ii_step] = V31mv[ii];
        		}
        	}
        }
        m_sHtmlDir = m_sV31HtmlDir;
        m_sHtmlExt = m_sV31HtmlExt;
        m_sStartPage = m_sV31StartPage;
        m_sBaseLanguage = m_sV31BaseLanguage;
        m_sSystemDir = m_sV31SystemDir;
        m_sSystemOldDir = m_sV31SystemOldDir;
        mBlPrefixName = mV31BlPrefixName;
        mFwPrefixName = mV31FwPrefixName;
        mSiPrefixName = mV31SiPrefixName;
        mBlSuffixName = mV31BlSuffixName;
        mFwSuffixName = mV31FwSuffixName;
        mSiSuffixName = mV31SiSuffixName;
        m1MOemCode = mV311MOemCode;
        m2MOemCode = mV312MOemCode;
        mSupportDebugOemCode = mV31SupportDebugOemCode;
        mSupportReleaseOemCode = mV31SupportReleaseOemCode;
        m_BuildInModemTable	=	m_V31BuildInModemTable;
        mExpireTime = mV31ExpireTime;
        MIN_EXPIRE_TIME		=	V31MIN_EXPIRE_TIME	;
        MAX_EXPIRE_TIME		=	V31MAX_EXPIRE_TIME	;
        mAccessLimitCount = mV31AccessLimitCount;
        MIN_ACCESS_LIMIT_COUNT	=	V31MIN_ACCESS_LIMIT_COUNT	;
        MAX_ACCESS_LIMIT_COUNT	=	V31MAX_ACCESS_LIMIT_COUNT	;
        mHttpdServerPortNumber = mV31HttpdServerPortNumber;
        MIN_HTTPD_SERVER_PORT_NUMBER = V31MIN_HTTPD_SERVER_PORT_NUMBER;
        MAX_HTTPD_SERVER_PORT_NUMBER = V31MAX_HTTPD_SERVER_PORT_NUMBER;
        mTrustIpAddress = mV31TrustIpAddress;
        mTrustSubnetMask = mV31TrustSubnetMask;
        mSourceIp = mV31SourceIp;

        // ENTRY_INDEXを代入する
        {
        	// Same merge pattern as the firmware list, but nothing is dropped. With two inherited
        	// rows and one V31 row, the result has three rows, and the V31 row lands at index 2.
        	long mv[][];
        	//マスタV31
        	long V31mv[][] = V31ENTRY_INDEX;
        	if( null != V31ENTRY_INDEX )
        	{
        		// Shared with the final loop so V31 rows are written right after the copied V30
        		// rows.
        		int ii_step = 0;
        		if( null != ENTRY_INDEX )
        		{
        			//マスタV31+V30
        			mv = new long[ENTRY_INDEX.length + V31mv.length][2];
        			//V30の値を代入
        			for( ii_step=0; ii_step<ENTRY_INDEX.length; ii_step++ )
        			{
        				// Copies element by element into freshly allocated rows, so the merged
        				// table does not share row arrays with the old one.
        				mv[ii_step][0] = ENTRY_INDEX[ii_step][0];
        				mv[ii_step][1] = ENTRY_INDEX[ii_step][1];
        			}
        			ENTRY_INDEX = mv;
        		}
        		else
        		{
        			//マスタV31
        			ENTRY_INDEX = new long[V31ENTRY_INDEX.length][2];
        		}
            	// In the else branch ii_step is still 0, so V31 rows fill the new table from the
            	// start.
            	for( int ii=0; ii<V31ENTRY_INDEX.length; ii++, ii_step++ )
            	{
        			//値を追加していく
        			ENTRY_INDEX[ii_step][0] = V31mv[ii][0];
        			ENTRY_INDEX[ii_step][1] = V31mv[ii][1];
            	}	
        	}
        }

        // FILE_PRIVATE_TABLEを代入する
        {
           // Same append scheme for the private file table, again with no element dropped.
           String mv[];
           String V31mv[] = V31FILE_PRIVATE_TABLE;
            if( null != V31FILE_PRIVATE_TABLE ) 
            {
               int ii_step = 0;
               if( null != FILE_PRIVATE_TABLE )
               {
                    // Sized for all inherited entries plus all V31 entries; the copy loop leaves
                    // ii_step at the inherited length.
                    mv = new String [FILE_PRIVATE_TABLE.length + V31mv.length];
                    for( ii_step = 0; ii_step < FILE_PRIVATE_TABLE.length; ii_step++ )
                    {		
                        mv[ii_step] = FILE_PRIVATE_TABLE[ii_step];
                    }
                    FILE_PRIVATE_TABLE = mv;
               }
                else
                {
                    // With no inherited table, the V31 entries alone fill a new array starting at
                    // index 0.
                    FILE_PRIVATE_TABLE = new String [V31FILE_PRIVATE_TABLE.length];
                }
                for( int ii = 0; ii < V31FILE_PRIVATE_TABLE.length; ii++, ii_step++ )
                {
                    FILE_PRIVATE_TABLE[ii_step] = V31mv[ii];
                }
             }
        }
        
        //	デバッグモード設定
        if( true == m_sBuildType.equals("Debug" ) )	{
            
            // m_sBuildType was set from this class's constant at the top of this block, so this
            // branch follows m_sV31BuildType; Debug turns on both debug and info printing.
            m_bDebugPrint	=	true;
            m_bInfoPrint	=	true;
            
            //サポートOEMコードを代入
            mSupportOemCode = new short[mSupportDebugOemCode.length];
            // Copied element by element into a new array, so later writes to mSupportOemCode do
            // not alter mSupportDebugOemCode.
            for(int ii=0; ii<mSupportOemCode.length; ii++ ) {
                mSupportOemCode[ii] = mSupportDebugOemCode[ii];	
            }
        } else {
            // A non-Debug build keeps info printing on and turns debug printing off.
            m_bDebugPrint	=	false;
            m_bInfoPrint	=	true;
            
            //サポートOEMコードを代入
            mSupportOemCode = new short[mSupportReleaseOemCode.length];
            // Release path: with the list as shown, mSupportOemCode ends up as {17, 18, 19}.
            for(int ii=0; ii<mSupportOemCode.length; ii++ ) {
                mSupportOemCode[ii] = mSupportReleaseOemCode[ii];	
            }
        }
        
        //使用するパスの区切り文字
        m_sSeparator = System.getProperty("file.separator");
        
        //システム情報過去版の格納ディレクトリ
        m_sSystemOldDir = m_sSystemDir + m_sSeparator +  m_sSystemOldDir;
    }

    //================ メソッド部



    /**
     * Check Build-in Modem existence by OEM Code.<br>
     * <p>@return	boolean
     *					true	...	OEM has Build-inModem<br>
     *					false	...	OEM has no Build-in modem
     */
    protected static boolean isBuildInModem( short OemCode )
    {
        // Linear scan that returns true on the first table entry whose OEM code matches. Ports are
        // ignored, so MRL2MS (19) counts as having a modem even though only its port 0 is flagged.
        for ( int ii=0; ii<m_BuildInModemTable.length; ii++ )	{
            if ( m_BuildInModemTable[ii].OemCode	==	OemCode )	{
                return true;	
            }
        }	
        return false;
    }

    /**
     * Check Build-in Modem existence by OEM Code and port.<br>
     * <p>@return	boolean
     *					true	...	OEM has Build-inModem on the port<br>
     *					false	...	OEM has no Build-in modem on the port
     */
    protected static boolean isBuildInModem( short OemCode, int Port )
    {
        // Only entries whose OEM code matches reach the port check, so an unknown code returns
        // false for any Port value.
        for ( int ii=0; ii<m_BuildInModemTable.length; ii++ )	{
            if ( m_BuildInModemTable[ii].OemCode	==	OemCode 		)	{
                // Port indexes the entry's Ports array directly; for a matching entry, a Port
                // outside 0..length-1 throws ArrayIndexOutOfBoundsException. The V31 table has two
                // ports per entry: MRL2MM with Port 1 gives true, and MRL2MS with Port 1 gives
                // false.
                if ( m_BuildInModemTable[ii].Ports[Port]	==	true	)	{
                    return true;	
                }	
            }
        }	
        return false;
    }

    /**
     * <b>V31用Build-inModem対応OEM登録情報保持クラス</b>
     * <p>Description: Build-inModem保有OEM情報保持クラス</p>
     */
    static	protected	class	BuildInModemTable	{
        /**
         * OEM code that the lookups compare against with ==.
         */
        public	short		OemCode;				//	OEMコード
        /**
         * One flag per port index; true means that port has a built-in modem.
         */
        public	boolean		Ports[];				//	OEM別Build-inModemありなし定義

        //----------------------------------------------
        //
        //----------------------------------------------
        public	BuildInModemTable( short oem, boolean	ports[] )	{
            // Stores the code and copies the flags into a new array, so later changes to the
            // caller's array do not affect the table; a null ports argument throws
            // NullPointerException when its length is read.
            OemCode	=	oem;
            Ports	=	new boolean[ ports.length ];	//	Portの個数をセット
            for ( int ii=0; ii<ports.length; ii++ )	{
                Ports[ii]	=	ports[ii];
            }
        }
        //----------------------------------------------
        //
        //----------------------------------------------
        public	BuildInModemTable( BuildInModemTable bit )	{
            // Copy constructor: takes the code and a separate copy of the other record's port
            // flags, so the two records can change independently.
            OemCode	=	bit.OemCode;
            Ports	=	new boolean[ bit.Ports.length ];	//	Portの個数をセット
            for ( int ii=0; ii<bit.Ports.length; ii++ )	{
                Ports[ii]	=	bit.Ports[ii];
            }
        }
    }

    /**
     * V31用Firmwareバージョンを数字に変換して返す
     * @return V31用FirmwareVersion
     */
    protected static int getV31LatestFwVersion(){
        // Converts this class's own constant, not the inherited m_sLatestFwVersion field, so any
        // later change to the inherited field is not reflected here.
        return  V30NwgUtl.changeVersion(m_sV31LatestFwVersion);
    }

}
