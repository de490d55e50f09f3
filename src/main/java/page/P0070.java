/*
 * Renders a read-only list of the dial-up scripts in mSit[1]. buildHTML sets the page number and
 * runs the inherited sequencer, and insertHTML fills position 1101 with one table row per account;
 * a POST only shows the page again. The script bytes are cut at the first zero byte and decoded as
 * SJIS, and the nickname and the script are escaped before they go into the HTML.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import java.io.UnsupportedEncodingException;

import sit.v3.MultiAccountUserTable;
import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/**
 * ダイアルアップスクリプト[プリントアウトページ]
 * リンク 1602（ダイアルアップスクリプト設定ページ 1130～1170, 2130～2170）で別ウィンドウに開く。
 * 編集中のSIT(mSit[1])の各マルチアカウントのスクリプトを INSERT 1101 に一行ずつ出す。
 * フォームは無い。
 */
public class P0070 extends P0000 {
    protected static final String sMODULE_VERSION = "3.000";
    //$name = "ダイアルアップスクリプト一覧";
    protected static final String sTHIS_PAGE_NUMBER                      = "0070";
    protected static final int    iTHIS_PAGE_NUMBER                      = 70;

    //$name = "スクリプト一覧"
    protected static final String sSCRIPT_LIST                           = "1101";
    protected static final int    iSCRIPT_LIST                           = 1101;

    //$name = "使用する" / "使用しない"（REFERENCE）
    protected static final int    iREF_USE                               = 1401;
    protected static final int    iREF_NOT_USE                           = 1402;

    /** マルチアカウント数（シリアルポートあたり4） */
    protected static final int    iMULTI_ACCOUNT_MAX                     = 8;
    protected static final int    iACCOUNTS_PER_PORT                     = 4;

    public  P0070(Operation     operation,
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
        return endPage(false ,iTHIS_PAGE_NUMBER,0);
    }

    protected String makeHTML(int fieldName, String line) { return null; }

    /**
     * 1101: アカウントごとに「ポート, アカウント, ニックネーム, 使用, タイムアウト(秒), スクリプト」の行。
     * スクリプト未対応(mUse == -1)のアカウントと、SITが無いときは出さない。
     */
    protected String insertHTML(int fieldName) {
        if(iSCRIPT_LIST != fieldName) return null;
        // With no SIT the list is empty rather than null.
        if(null == mSit[1]) return "";

        StringBuffer sbuf = new StringBuffer();
        for(int i = 0; i < iMULTI_ACCOUNT_MAX; i++) {
            MultiAccountUserTable mt = mSit[1].getMultiAccountUserTable(i);
            if(-1 == mt.mDialupScriptTable.mUse) continue;

            // For i = 5 the row shows port 5/4+1 = 2 and account 6; the timeout is masked to 16
            // bits and divided by 10, so 305 shows as 30.
            sbuf.append("<TR><TD>" + String.valueOf(i / iACCOUNTS_PER_PORT + 1) + "</TD>");
            sbuf.append("<TD>" + String.valueOf(i + 1) + "</TD>");
            sbuf.append("<TD>" + toHtmlText(mt.mNickName) + "</TD>");
            // Any mUse other than 1 (-1 was skipped above) shows the "not used" reference text.
            sbuf.append("<TD>" + getReference(1 == mt.mDialupScriptTable.mUse ? iREF_USE : iREF_NOT_USE) + "</TD>");
            // mTimeOut は 100msec 単位
            sbuf.append("<TD>" + String.valueOf((mt.mDialupScriptTable.mTimeOut & 0xFFFF) / 10) + "</TD>");
            // PRE keeps the script's line breaks, and escaping keeps '<' and '&' in the script
            // literal.
            sbuf.append("<TD><PRE>" + toHtmlText(getScriptText(mt.mDialupScriptTable.mScripts)) + "</PRE></TD></TR>\r\n");
        }
        return sbuf.toString();
    }

    /**
     * スクリプト領域(SJISの文字列、最初の 0 まで)を文字列にする。
     */
    protected String getScriptText(byte[] scripts) {
        if(null == scripts) return "";
        // Stops at the first zero byte, or takes the whole array when there is none.
        int length = 0;
        while(length < scripts.length && 0 != scripts[length]) length++;
        try {
            return new String(scripts, 0, length, "SJIS");
        } catch(UnsupportedEncodingException e) {
            // Falls back to the platform's default charset.
            return new String(scripts, 0, length);
        }
    }

    /**
     * HTMLの特殊文字を置き換える。
     */
    protected static String toHtmlText(String str) {
        if(null == str) return "";
        StringBuffer buf = new StringBuffer();
        for(int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Only these four characters are replaced; a single quote passes unchanged.
            switch(c) {
              case '&' : buf.append("&amp;"); break;
              case '<' : buf.append("&lt;");  break;
              case '>' : buf.append("&gt;");  break;
              case '"' : buf.append("&quot;"); break;
              default  : buf.append(c);       break;
            }
        }
        return buf.toString();
    }

    protected String editHTML(int fieldName, String line) { return line; }

    protected void referenceHTML(int fieldName, String data) {}
}
