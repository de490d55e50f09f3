/*
 * Sets up the P1110 page as page 2110 for serial port 1. After the superclass constructor, it
 * checks mNm.isV37(true). When that is false, it loads port 1's SIO table from mSit[1] and copies
 * its default-route and leased-line NAT values into a new P1110V30.P1110EditArea. It then copies
 * its own page numbers into the inherited m_ fields: this page 2110, return page 2030, NAT
 * extended-setting page 2120 and error page 9211. If isV37 throws, both steps are skipped.
 */
package page.v30;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P1110;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/**
 * Beyond its constants, the only addition is a constructor that fills inherited fields.
 */
public class P2110V30 extends P1110
{
    /**
     *  モジュールバージョン
     */
    private static final String sMODULE_VERSION = "3.000";

    /*-----------------------------------------------------------------------------   */
    /** 本ページのページ番号 */
    protected static final String sTHIS_PAGE_NUMBER 		= "2110";
    /**
     * These constants take effect only once the constructor copies them into the m_ fields.
     */
    protected static final int iTHIS_PAGE_NUMBER                = 2110;

    /** 復帰ページのページ番号 */
    protected static final String sRETURN_PAGE_NUMBER           = "2030";
    protected static final int iRETURN_PAGE_NUMBER              = 2030;

    /** NATの拡張設定のページ番号 */
    protected static final String sNAT_EXTEND_SETTING_PAGE_NUMBER  = "2120";
    protected static final int iNAT_EXTEND_SETTING_PAGE_NUMBER = 2120;

    /** エラーページのページ番号 */
    protected static final String sERROR_PAGE_NUMBER              = "9211";
    protected static final int iERROR_PAGE_NUMBER             = 9211;
    
    //******************************************************************************

    /**
     *  コンストラクタ
     *
     *  @param      Operation	        io              ファイル入出力：Operationクラス 
     *  @param      HttpdThread	        htd             スレッド案内：HttpdThreadクラス 
     *  @param      HttpRequestAnalyzer    ra              リクエスト解析：HttpRequestAnalyzerクラス 
     *  @param      NwgManager	        nm              NwgManagerクラス 
     *  @param      int 	                page_number     ページ番号
     *  @param      int 	                serial_number   シリアルポート番号
     *  @param      PageInformationTable[] 	pgt             ページ情報テーブル：PageInformaitonTableクラスの配列 
     *  @param      SystemInformationTable[] sit            システム情報インデックス：SystemInformationTableクラスの配列 
     *  @param      PageRelationManager     pr              ページ情報テーブルの関連インデックス：PageRelationManager 
     */
    public P2110V30(Operation io, HttpdThread htd, HttpRequestAnalyzer ra, NwgManager nm, int page_number, int serial_number,
                      PageInformationTable[] pgt, SystemInformationTable[] sit, PageRelationManager pr)
    {
        // The superclass constructor runs first, and the values set below replace those it left.
        super(io, htd, ra, nm, page_number, serial_number, pgt, sit, pr);
        mModuleVersion = "3.000";
        
        // SIOシリアルポートNo格納
        m_iSerialNumber = 1;
        
        // Everything in this try, page numbers included, is skipped if isV37 throws. The trace is
        // then printed and the inherited values stay.
        try
            {
                // When this is true, the SIO table and edit area stay as P1110 set them, but the
                // page numbers below are still replaced.
                if ( false == mNm.isV37(true) )
                    {
                        /* 内部変数にコピー */
                        mST = mSit[1].getSioTable(m_iSerialNumber);
                        /* 編集領域作成 */
                        mEditArea = new P1110V30.P1110EditArea();
                        // The default gateway flag and default route metric come from the port's
                        // static routing table.
                        mEditArea.mDefaultGatewayFlag            = mST.mSioStaticRoutingTable.mUserSpecifyDefaultGatewayFlag;
                        mEditArea.mDefaultRouteMetric            = mST.mSioStaticRoutingTable.mDefaultRoute.mMetric;
                        // The NAT use flag, base address, address count and keep time are copied
                        // from the leased-line NAT table.
                        mEditArea.mNatTableUse                   = mST.mLeasedLineTable.mNatTable.mUse;
                        mEditArea.NIP_EBox			 .setIp(mST.mLeasedLineTable.mNatTable.mIpAddress);
                        mEditArea.mIpAddressCount                = mST.mLeasedLineTable.mNatTable.mIpAddressCount;
                        mEditArea.mKeepTime                      = mST.mLeasedLineTable.mNatTable.mKeepTime;
                    }
                
                // このクラスのページ番号格納
                this.m_sThisPageNumber = this.sTHIS_PAGE_NUMBER;
                // Naming a static field through this resolves to the constant declared in this
                // class, so the values are "2110" and 2110.
                this.m_iThisPageNumber = this.iTHIS_PAGE_NUMBER;
                
                // 復帰ページ番号格納
                m_sReturnPageNumber = sRETURN_PAGE_NUMBER;
                m_iReturnPageNumber = iRETURN_PAGE_NUMBER;
                
                // NATの拡張設定ページ ページ番号格納
                m_sNatExtendSettingPageNumber = sNAT_EXTEND_SETTING_PAGE_NUMBER;
                // This is the link to the NAT extended-setting page, 2120.
                m_iNatExtendSettingPageNumber = iNAT_EXTEND_SETTING_PAGE_NUMBER;
                
                // エラーページ番号格納
                m_sErrorPageNumber = this.sERROR_PAGE_NUMBER;
                // Failures on this page are routed to error page 9211.
                m_iErrorPageNumber = this.iERROR_PAGE_NUMBER;
            } 
        catch (Exception e) 
            {
                e.printStackTrace();
            }
    }
}
