/*
 * Serves the configuration-file save page, which has no form fields of its own and only a return
 * button. buildHTML tags the request with page 0120 and runs the inherited sequencer. processPOST
 * recognises only the return button. Every HTML hook leaves the template untouched or supplies
 * nothing.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/**
 * 設定ファイル(config.bin)書込みページ
 * NWG検索(0010)の「保存」ボタンから（プロテクト時はパスワードページ 0080 の 0741 経由で）来る。
 * ダウンロードのリンクは INSERT 1604（P0000V30 が作る "tn/lang0120.html/config.bin"）で、
 * その GET は Operation が mSit[1] から送る。「戻る」で 0010 へ戻る。
 */
public class P0120 extends P0000 {
    protected static final String sMODULE_VERSION = "3.000";
    //$name = "設定ファイル保存";
    protected static final String sTHIS_PAGE_NUMBER                      = "0120";
    protected static final int    iTHIS_PAGE_NUMBER                      = 120;

    //（関連）　戻り先ページ　NWG検索
    protected static final String sRETURN_PAGE_NUMBER                    = "0010";
    /**
     * This fixed return target is used whatever page led here.
     */
    protected static final int    iRETURN_PAGE_NUMBER                    = 10;

    //$name = "戻る"
    protected static final String sRETURN_BUTTON                         = "0101";
    protected static final int    iRETURN_BUTTON                         = 101;

    public  P0120(Operation     operation,
                    HttpdThread     httpdThread,
                    HttpRequestAnalyzer     httpRequest,
                    NwgManager      nwg,
                    int             registrationLevel,
                    int             accessLevel,
                    PageInformationTable    pit[],
                    SystemInformationTable    sit[],
                    PageRelationManager     prm
                    ){
        super(operation, httpdThread, httpRequest, nwg, registrationLevel, accessLevel, pit, sit, prm);

        mModuleVersion      = sMODULE_VERSION;
    }

    public void buildHTML() {
        mHttpRequest.setParam("0003",sTHIS_PAGE_NUMBER);
        super.sequencer(this);
    }

    public int processPOST() {
        // 0080 を経由して来ることもあるので、親ページではなく 0010 へ戻る
        if(mHttpRequest.existence(sRETURN_BUTTON)) { return endPage(false ,iRETURN_PAGE_NUMBER, 2);}
        // Any POST without the return button redisplays this page.
        return endPage(false ,iTHIS_PAGE_NUMBER,0);
    }

    /**
     * No markup is generated here. insertHTML and makeHTML return null, and editHTML passes each
     * line through unchanged.
     */
    protected String makeHTML(int fieldName, String line) { return null; }

    protected String insertHTML(int fieldName) { return null; }

    protected String editHTML(int fieldName, String line) { return line; }

    protected void referenceHTML(int fieldName, String data) {}
}
