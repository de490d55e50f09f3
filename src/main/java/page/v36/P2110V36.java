/*
 * Extends the page 2110 handler so that, when mNm.isV37(true) is false, the constructor replaces
 * the parent's edit area with a new P1110V30 edit area filled from this serial number's entry in
 * mSit[1]. It copies the user-specified default gateway flag and the default route metric from
 * static routing. It copies the NAT use flag, address, address count and keep time from the
 * leased-line NAT table, and it copies the DMZ host use flag. Exceptions are printed rather than
 * thrown.
 */
package page.v36;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v30.P1110V30;
import page.v30.P2110V30;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/**
 * http://?page=2110 のページ生成・処理・展開クラス.
 */
public class P2110V36 extends P2110V30
{
    static final private String sMODULE_VERSION = "3.600";

    //==========================================================================
    /**
     * コンストラクタ.
     */
    public P2110V36(Operation page_operation,
                    HttpdThread httpd_thread,
                    HttpRequestAnalyzer http_request_analyzer,
                    NwgManager nwg_manager,
                    int serial_number,
                    int system_kind,
                    PageInformationTable[] pit,
                    SystemInformationTable[] sit,
                    PageRelationManager page_relation_manager)
    {
        super( page_operation, httpd_thread, http_request_analyzer, nwg_manager, serial_number, system_kind, pit, sit, page_relation_manager );
        mModuleVersion = sMODULE_VERSION;

        //ファームウェアバージョンチェック。
        try
        {
            if(false == mNm.isV37(true))
            {
                // The table must be fetched first, because every copy below reads from mST.
                mST = mSit[1].getSioTable( m_iSerialNumber );
                P1110V30.P1110EditArea editArea = new P1110V30.P1110EditArea();
                editArea.mDefaultGatewayFlag = mST.mSioStaticRoutingTable.mUserSpecifyDefaultGatewayFlag;
                editArea.mDefaultRouteMetric = mST.mSioStaticRoutingTable.mDefaultRoute.mMetric;
                editArea.mNatTableUse = mST.mLeasedLineTable.mNatTable.mUse;
                editArea.NIP_EBox.setIp( mST.mLeasedLineTable.mNatTable.mIpAddress );
                editArea.mIpAddressCount = mST.mLeasedLineTable.mNatTable.mIpAddressCount;
                editArea.mKeepTime = mST.mLeasedLineTable.mNatTable.mKeepTime;
                editArea.mDmzHostUse = mST.mDmzHostUse;
                // Assigned only after all fields are copied, so an exception part way through
                // leaves the parent's edit area in place.
                mEditArea = editArea;
            }//if(false == mNm.isV37())

        }//try
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

}//class P2110V36 extends P2110V30
