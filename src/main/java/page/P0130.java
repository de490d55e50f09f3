/*
 * Builds a printable table of the DNS query types that DnsQtypeKeyword recognises, one row per
 * type with its mnemonic and number. insertHTML answers only label 1101. It produces its rows by
 * probing every 16-bit type number with toKeyword and keeping the ones that return a keyword. The
 * page has no form, so processPOST only redisplays it.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import sit.v3.SystemInformationTable;

import system.DnsQtypeKeyword;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/**
 * DNSクエリタイプ一覧[プリントアウトページ]
 * リンク 1606（P0000V31）で別ウィンドウに開く。DnsQtypeKeyword が知っている
 * ニーモニックと番号を INSERT 1101 に一行ずつ出す。フォームは無い。
 */
public class P0130 extends P0000 {
    protected static final String sMODULE_VERSION = "3.100";
    //$name = "DNSクエリタイプ一覧";
    protected static final String sTHIS_PAGE_NUMBER                      = "0130";
    protected static final int    iTHIS_PAGE_NUMBER                      = 130;

    //$name = "クエリタイプ一覧"
    protected static final String sQTYPE_LIST                            = "1101";
    protected static final int    iQTYPE_LIST                            = 1101;

    /** QTYPE は16ビット */
    protected static final int    iMAX_QTYPE                             = 0xFFFF;

    public  P0130(Operation     operation,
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
        // There is nothing to submit, so every POST comes back to this page.
        return endPage(false ,iTHIS_PAGE_NUMBER,0);
    }

    protected String makeHTML(int fieldName, String line) { return null; }

    protected String insertHTML(int fieldName) {
        // Other insert labels return null.
        if(iQTYPE_LIST != fieldName) return null;

        StringBuffer sbuf = new StringBuffer();
        // Scans 1 through 65535 inclusive and skips 0. That is 65535 toKeyword calls per
        // rendering, and rows come out in ascending number order.
        for(int qtype = 1; qtype <= iMAX_QTYPE; qtype++) {
            String keyword = DnsQtypeKeyword.toKeyword(qtype);
            if(null != keyword) {
                // Example row: if toKeyword(1) returns a keyword, the output is that keyword in
                // the first cell and 1 in the second. Each row ends with CRLF.
                sbuf.append("<TR><TD>" + keyword + "</TD><TD>" + String.valueOf(qtype) + "</TD></TR>\r\n");
            }
        }
        return sbuf.toString();
    }

    protected String editHTML(int fieldName, String line) { return line; }

    protected void referenceHTML(int fieldName, String data) {}
}
