/*
 * Extends the page 2080 handler so that, once the parent constructor has built the page, the DMZ
 * host use flag from mMT is copied into the edit area whenever mNm.isV36(true) returns true. Any
 * exception raised by that check or copy is printed, and construction still completes.
 */
package page.v36;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v35.P2080V35;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/**
 * http://?page=2080 のページ生成・処理・展開クラス.
 */
public class P2080V36 extends P2080V35
{
    static final private String sMODULE_VERSION = "3.600";

    //==========================================================================
    /**
     * コンストラクタ.
     */
    public P2080V36(Operation page_operation,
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
        // Set after super so that this class's version string replaces the one the parent
        // assigned.
        mModuleVersion = sMODULE_VERSION;

        //DMZ機能の表示・非表示。
        try
        {
            if(true == mNm.isV36(true))
            {
                // 装置設定のDMZ機能使用有無を編集エリアへ反映する。
                mMAE_EditArea.mDmzHostUse = mMT.mDmzHostUse;
            }

        }//try
        catch(Exception e)
        {
            // A failure here leaves the edit area's DMZ flag at whatever value the parent
            // constructor gave it.
            e.printStackTrace();
        }
    }

}//class P2080V36 extends P2080V35
