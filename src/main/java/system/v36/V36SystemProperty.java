package system.v36;

import java.net.InetAddress;

import system.v32.V32SystemProperty;
import system.v35.V35SystemProperty;

import util.nwg.v30.V30NwgUtl;

/**
 *  システム固有の値をあらわすクラス。
 *
 **/
public class V36SystemProperty extends V35SystemProperty
{
    /** ビルド種別 */
    private static final String m_sV36BuildType = "Debug";
    /** ファームウェアバージョン */
    private static final String m_sV36ProgramVersion = "";
    /** ファームウェアビルド番号 */
    private static final String m_sV36BuildNumber = "95";
    /** ブートローダの最新バージョン */
    private static final String m_sV36LatestBlVersion = "2.401";
    /** SNAP ブートローダの最新バージョン */
    private static final String m_sV36LatestSNAPBlVersion = "3.607";
    /** ファームウェアの最新バージョン */
    private static final String m_sV36LatestFwVersion = "";
    /** サポートファーム */
    private static final String m_sV36SupportFwVersion[] = { "3.605", "3.607", "3.699" };
    /** html ディレクトリ */
    private static final String m_sV36HtmlDir = "html";
    /** HTMLファイルの拡張子 */
    private static final String m_sV36HtmlExt = ".html";
    /** StartPage name */
    private static final String m_sV36StartPage[] = {
        "us0010" + m_sV36HtmlExt,
        "jp0010" + m_sV36HtmlExt,
    };
    /** 言語 */
    private static String m_sV36BaseLanguage = "";
    /** システムディレクトリ */
    private static final String m_sV36SystemDir = "bin";
    /** 旧システムディレクトリ */
    private static String m_sV36SystemOldDir = "";

    /** ローダファイル prefix */
    private static final String mV36BlPrefixName = "";
    /** ファームウェアファイル prefix */
    private static final String mV36FwPrefixName = "";
    /** サインファイル prefix */
    private static final String mV36SiPrefixName = "";
    private static final String mV36SHSiPrefixName = "";
    private static final int iV36SH_SI_OFFFSET = 0;
    /** ローダファイル extension */
    private static final String mV36BlSuffixName = ".bin";
    /** ファームウェアファイル extension */
    private static final String mV36FwSuffixName = ".bin";
    /** サインファイル extension */
    private static final String mV36SiSuffixName = ".bin";

    /** MRL16 OPT02 MACHINE CODE */
    protected static final short MRL16OPT02 = 39;

    /** V3.6.1 MACHINE CODE */
    private static final short mV361MOemCode[] =
    {
    };
    /** V3.6.2 MACHINE CODE */
    private static final short mV362MOemCode[] =
    {
        (short)0x03,
        (short)0x04,
        (short)0x07,
        (short)0x08,
        (short)0x09,
        (short)0x0A,
        (short)0x0B,
        (short)0x0C,
        (short)0x0D,
        (short)0x0E,
        (short)0x0F,
        (short)0x10,
        (short)0x11,
        (short)0x12,
        (short)0x13,
        (short)0x14,
        (short)0x15,
        (short)0x16,
        (short)0x17,
        (short)0x18,
        (short)0x19,
        (short)0x1A,
        (short)0x1B,
        (short)0x1C,
        (short)0x1D,
        (short)0x1E,
        (short)0xFFFB,  // SR-250 LLD 6P
        (short)0xFFFC,  // SR-250 LLD 2P
        (short)0xFFFD,  // SR-250 LLD 5P
        (short)0x22,    // ADSL 50P
        (short)0x24,    // ADSL 2P Annex M SL
    };
    /** V3.6.08 MACHINE CODE */
    private static final short mV3608MOemCode[] =
    {
        (short)0x21,    // MR2LDL OPT01
        (short)0xFFFA,  // MR2LDL OPT02  Without XACP-TDSA
        (short)0x23,    // ADSL 2P Annex M
    };
    /** V3.6.16 MACHINE CODE */
    private static final short mV3616MOemCode[] =
    {
        (short)0x25,    // MRL16 OPT01 ( MRL16:With XAXF300A and MRL16-M:With ADSL1P)
        (short)0x26,    // MRL16 OPT01 (         With XALA16C and MRL16-M:With ADSL1P )
        (short)MRL16OPT02,    // MRL16 OPT02
    };
    /** V3.6 SUPPORT DEBUG MACHINE CODE */
    private static final short mV36SupportDebugOemCode[] =
    {
        (short)0x01,    // MR3000 LT:WithSOHO4Icon(A)
        (short)0x11,    // AR5011 With 4P10/100TX
        (short)0x12,    // AR5011 With 4P10/100TX
        (short)0x13,    // AR5014 With 9P10/100TX 4PPoE-ATUNI-T 2P 6PSW
        (short)0x14,    // AR5014 With 9P10/100TX 4PPoE-ATUNI-T 2P 6PSW
        (short)0x21,    // MR2LDL (OPT01)
        (short)0x22,    // ADSL 50P
        (short)0x23,    // ADSL 2P Annex M
        (short)0x24,    // ADSL 2P Annex M SL
        (short)0x25,    // MRL16(OPT01) ( MRL16:With XAXF300A and MRL16-M:With ADSL1P)
        (short)0x26,    // MRL16(OPT01) ( ADD: MRL8-T XALA16C)
        (short)0x27,    // MRL16(OPT02) (With XACP-TDSA)
        (short)0xFFFB,  // SR-250 LLD 6P
        (short)0xFFFC,  // SR-250 LLD 2P
        (short)0xFFFD,  // SR-250 LLD 5P
        (short)0xFFFE,  // SR-505G
        (short)0xFFFF,  // SR-505Z
    };
    /** V3.6 SUPPORT RELEASE MACHINE CODE */
    private static final short mV36SupportReleaseOemCode[] =
    {
    };

    /**
     *  デフォルトのキー有効時間
     */
    private static long mV36ExpireTime = 30 * 60 * 1000;
    /**
     *  キー有効時間の下限
     */
    private static final int V36MIN_EXPIRE_TIME = 1;
    /**
     *  キー有効時間の上限
     */
    private static final int V36MAX_EXPIRE_TIME = 60;

    /**
     *  連続保護アクセス断念回数のデフォルト値
     */
    private static int    mV36AccessLimitCount = 10;
    /**
     *  連続保護アクセス断念回数の下限
     */
    private static final int V36MIN_ACCESS_LIMIT_COUNT = 1;
    /**
     *  連続保護アクセス断念回数の上限
     */
    private static final int V36MAX_ACCESS_LIMIT_COUNT = 10;

    /**
     *  WEBサーバが使用するポート番号のデフォルト値
     */
    private static int mV36HttpdServerPortNumber = 80;
    /**
     *  WEBサーバが使用するポート番号の下限値
     */
    private static final int V36MIN_HTTPD_SERVER_PORT_NUMBER = 1;
    /**
     *  WEBサーバが使用するポート番号の上限値
     */
    private static final int V36MAX_HTTPD_SERVER_PORT_NUMBER = 65535;

    private static int mV36TrustIpAddress = 0;
    private static int mV36TrustSubnetMask = 0;

    /** ソースIP */
    private static InetAddress mV36SourceIp = null;

    /** 中継装置:SNAPソフトウエアの存在を知るためのテーブル */
    private static final V32SystemProperty.SnapTable m_V36SnapTable[] =
    {
        new V32SystemProperty.SnapTable( (short)39, 16 ),
    };

    /***************************************************************************************************
    *                             ENCRYPTION TABLE OFFSET-LENGTH                                       *
    ***************************************************************************************************/

    /**
	 * Maximum length of first table.
	 */
	private static final short shMAX_ENCRYPTION_TABLE_COUNT	= 512;

	/**
	 * MD5 encode length.
	 */
	private static final int iMD5_ENCODE_LENGTH = 16;

	/**
	 * Offset of first table.
	 */
	private static final short shENCRYPTION_KEY_FIRST_TABLE_OFFSET	= (short)0x01ff;

	/**
	 * Reserved.
	 */
	private static final short shENCRYPTION_KEY_RESERVED = (short)0x0200;

	/**
	 * Encrypt key xor count.
	 */
	private static final short shENCRYPTION_KEY_XOR_COUNT = (short)0x0c00;

	/**
	 * Offset of next table.
	 */
	private static final short shENCRYPTION_KEY_NEXT_TABLE_OFFSET	= (short)0xf000;

	/**
	 * Length to add firmware file.
	 */
	private static final byte bMD5_FIRMDATA_ADD_LENGTH = 10;

/** EntryIndex テーブル */
    private static final long V36ENTRY_INDEX[][] =
    {
        {  (long)0x00360700, (long)39   },
    };

    /** V36非公開ファイルテーブル */
    private static final String V36FILE_PRIVATE_TABLE[] =
    {
        "",
    };
    //**********************************************************************
    //	Static
    //**********************************************************************
    static
    {
        // ビルド種別
        m_sBuildType            = m_sV36BuildType;
        // ファームウェアバージョン
        m_sProgramVersion       = m_sV36ProgramVersion;
        // ファームウェアビルド番号
        m_sBuildNumber          = m_sV36BuildNumber;
        // ブートローダの最新バージョン
        m_sLatestBlVersion		= m_sV36LatestBlVersion;
        // ファームウェアの最新バージョン
        m_sLatestFwVersion			= m_sV36LatestFwVersion;

        if(null != m_sV36SupportFwVersion)
        {
            int j=0;

            if(null != m_sSupportFwVersion)
            {
                // the last entry of the inherited table is replaced
                String sCopyFwVersion[] = new String[m_sSupportFwVersion.length+m_sV36SupportFwVersion.length - 1];

                for(j=0; j<m_sSupportFwVersion.length-1; j++)
                    sCopyFwVersion[j] = m_sSupportFwVersion[j];
                m_sSupportFwVersion = sCopyFwVersion;
            }
            else
                m_sSupportFwVersion = new String[m_sV36SupportFwVersion.length];

            for(int i=0; i<m_sV36SupportFwVersion.length; i++)
                m_sSupportFwVersion[j++] = m_sV36SupportFwVersion[i];
        }

        // html ディレクトリ
        m_sHtmlDir              = m_sV36HtmlDir;
        // HTMLファイルの拡張子
        m_sHtmlExt              = m_sV36HtmlExt;
        // Start Page Name
        m_sStartPage            = m_sV36StartPage;
        // 言語
        m_sBaseLanguage         = m_sV36BaseLanguage;
        // システムディレクトリ
        m_sSystemDir            = m_sV36SystemDir;
        // 旧システムディレクトリ
        m_sSystemOldDir         = m_sV36SystemOldDir;

        // ローダファイル prefix  / suffix
        mBlPrefixName         = mV36BlPrefixName;
        mBlSuffixName         = mV36BlSuffixName;

        // ファームファイル prefix / suffix
        mFwPrefixName         = mV36FwPrefixName;
        mFwSuffixName         = mV36FwSuffixName;

        // 署名ファイル prefix / suffix
        mSiPrefixName         = mV36SiPrefixName;
        mSHSiPrefixName       = mV36SHSiPrefixName;
        mSiSuffixName         = mV36SiSuffixName;

        m1MOemCode = mV361MOemCode;
        m2MOemCode = mV362MOemCode;
        m8MOemCode = mV3608MOemCode;
        m16MOemCode = mV3616MOemCode;

        // サポート機種
        mSupportDebugOemCode   = mV36SupportDebugOemCode;
        mSupportReleaseOemCode = mV36SupportReleaseOemCode;

        // アクセスキーの有効期限
        mExpireTime             = mV36ExpireTime;

        MIN_EXPIRE_TIME             = V36MIN_EXPIRE_TIME;    // 有効期限下限

        MAX_EXPIRE_TIME             = V36MAX_EXPIRE_TIME;    // 有効期限上限

        // 連続保護アクセス断念回数のデフォルト値
        mAccessLimitCount       = mV36AccessLimitCount;

        MIN_ACCESS_LIMIT_COUNT      = V36MIN_ACCESS_LIMIT_COUNT; // 断念回数下限

        MAX_ACCESS_LIMIT_COUNT      = V36MAX_ACCESS_LIMIT_COUNT; // 断念回数上限

        // WEBサーバーポート番号
        mHttpdServerPortNumber  = mV36HttpdServerPortNumber;

        MIN_HTTPD_SERVER_PORT_NUMBER = V36MIN_HTTPD_SERVER_PORT_NUMBER; // ポート番号下限

        MAX_HTTPD_SERVER_PORT_NUMBER = V36MAX_HTTPD_SERVER_PORT_NUMBER; // ポート番号上限

        mTrustIpAddress  = mV36TrustIpAddress;

        mTrustSubnetMask = mV36TrustSubnetMask;

        mSourceIp        = mV36SourceIp;

    	/** 中継装置:SNAPの存在を確認するためのテーブル */
        if(null != m_V36SnapTable)
        {
            int i = 0;
			SnapTable m_CopySnapTable[];

            if(null != m_SnapTable)
            {
				m_CopySnapTable = new SnapTable[m_SnapTable.length + m_V36SnapTable.length];

                for(i=0; i<m_SnapTable.length; i++)
                    m_CopySnapTable[i] = new SnapTable(m_SnapTable[i]);
            }
			else
				m_CopySnapTable = new SnapTable[m_V36SnapTable.length];

            for(int j=0; j<m_V36SnapTable.length; i++,j++)
                m_CopySnapTable[i] = m_V36SnapTable[j];

            m_SnapTable = m_CopySnapTable;
        }

        // EntryIndex
        if(null != V36ENTRY_INDEX)
        {
            int i = 0;
            long ENTRY_COPY_INDEX[][];
            if(null != ENTRY_INDEX)
            {
                ENTRY_COPY_INDEX = new long[ENTRY_INDEX.length + V36ENTRY_INDEX.length][2];

                for(i=0; i<ENTRY_INDEX.length; i++)
                {
                    ENTRY_COPY_INDEX[i][0]  = ENTRY_INDEX[i][0];
                    ENTRY_COPY_INDEX[i][1]  = ENTRY_INDEX[i][1];
                }
            }
            else
                ENTRY_COPY_INDEX = new long[V36ENTRY_INDEX.length][2];

            int j = 0;
            for(j=0; j<V36ENTRY_INDEX.length; i++,j++)
            {
                ENTRY_COPY_INDEX[i][0]  = V36ENTRY_INDEX[j][0];
                ENTRY_COPY_INDEX[i][1]  = V36ENTRY_INDEX[j][1];

            }

            ENTRY_INDEX = ENTRY_COPY_INDEX;
        }

        // 非公開FILEテーブル
        if(null != V36FILE_PRIVATE_TABLE)
        {
            int i = 0;
            String sCopyPrivate[];

            if(null != FILE_PRIVATE_TABLE)
            {
                sCopyPrivate = new String[FILE_PRIVATE_TABLE.length+V36FILE_PRIVATE_TABLE.length];

                for(i=0; i<FILE_PRIVATE_TABLE.length; i++)
                    sCopyPrivate[i] = FILE_PRIVATE_TABLE[i];
            }
            else
                sCopyPrivate = new String[V36FILE_PRIVATE_TABLE.length];

            for(int j=0; j<V36FILE_PRIVATE_TABLE.length; i++,j++)
                sCopyPrivate[i] = V36FILE_PRIVATE_TABLE[j];

            FILE_PRIVATE_TABLE = sCopyPrivate;
        }
        // Debug/Releaseによるサポート機種の変更
        if(true == m_sBuildType.equals("Debug"))
        {
            m_bDebugPrint = true;
            m_bInfoPrint = true;
            mSupportOemCode = new short[mSupportDebugOemCode.length];
            for(int i=0; i<mSupportOemCode.length; i++)
                mSupportOemCode[i] = mSupportDebugOemCode[i];
        }
        else
        {
            m_bDebugPrint = false;
            m_bInfoPrint = true;
            mSupportOemCode = new short[mSupportReleaseOemCode.length];
            for(int i=0; i<mSupportOemCode.length; i++)
                mSupportOemCode[i] = mSupportReleaseOemCode[i];
        }

        m_sSeparator 			= System.getProperty("file.separator");
        // 旧システムディレクトリ
        m_sSystemOldDir         = m_sSystemDir + m_sSeparator + m_sSystemOldDir;
}

    /***************************************************************************************************
     *                                        Protected Methods                                         *
     ***************************************************************************************************/
    /**
     * Returns NWG Firm Version V3.6 Latest Version.
     * @return Firm Version
     */
    protected static int getV36LatestFwVersion()
    {
         return V30NwgUtl.changeVersion(m_sV36LatestFwVersion);
    }

}
