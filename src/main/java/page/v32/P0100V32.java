/*
 * Rewrites the device firmware on a posted form and shows the current and new firmware versions.
 * processPOST takes the return button first, then revision up, or revision down in debug mode
 * only. After either rewrite it calls mNm.research() and goes home to page 10. Any NwgException
 * from those calls becomes an error page and subcode chosen by its error number. buildHTML hands
 * the page to sequencer, whose callbacks insert the two versions and hide the revision-down
 * controls outside debug mode.
 */
package page.v32;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P0000;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.v30.V30SystemProperty;

import util.nwg.NwgException;
import util.nwg.NwgManager;
import util.nwg.v30.V30NwgUtl;

/**
 　　リビジョンアップ(ファームウェアの書き換え)ページ(Version3.2以降用)
 */
public class P0100V32 extends P0000 {


    /** モジュールのバージョン */
    final static protected String sMODULE_VERSION = "3.207";

    /** 自ページ番号***** */
    final static protected String sTHIS_PAGE_NUMBER = "0100";
    /**
     * Each string and number pair names the same item, as "0100" and 100 do, and the two must stay
     * equal.
     */
    final static protected int iTHIS_PAGE_NUMBER = 100;
    /** 戻り先(ホームページ) */
    final static protected String sRETURN_PAGE_NUMBER = "0010";
    final static protected int iRETURN_PAGE_NUMBER = 10;
    /** エラーページ */
    final static protected String sERROR_PAGE_NUMBER = "9010";
    final static protected int iERROR_PAGE_NUMBER = 9010;
    final static protected String sERROR_COM_PAGE_NUMBER = "9910";
    final static protected int iERROR_COM_PAGE_NUMBER = 9910;

    /** ボタン：リビジョンアップ、戻る、リビジョンダウン(デバッグ時のみ) */
    final static protected String sREVISION_UP_BUTTON = "0101";
    final static protected int iREVISION_UP_BUTTON = 101;
    final static protected String sRETURN_BUTTON = "0102";
    final static protected int iRETURN_BUTTON = 102;
    final static protected String sREVISION_DOWN_BUTTON = "0103";
    final static protected int iREVISION_DOWN_BUTTON = 103;

    /** チェックボックス：設定を初期化して書き換える */
    final static protected String sINITIALIZE_CHECK = "0301";
    final static protected int iINITIALIZE_CHECK = 301;

    /** 書き換えるファームウェアの種類(OEMコード)の選択 */
    final static protected String sFIRMWARE_SELECT = "0501";
    final static protected int iFIRMWARE_SELECT = 501;

    /** 挿入：今のファームウェアと書き込むファームウェアのバージョン */
    final static protected String sNOW_VERSION_CHAR = "0801";
    final static protected int iNOW_VERSION_CHAR = 801;
    final static protected String sNEW_VERSION_CHAR = "0802";
    final static protected int iNEW_VERSION_CHAR = 802;

    /** パラグラフ：初期化の説明、リビジョンアップの説明、リビジョンダウンの説明 */
    final static protected String sINITIALIZE_PARAGRAPH = "1501";
    final static protected int iINITIALIZE_PARAGRAPH = 1501;
    final static protected String sREVISION_UP_PARAGRAPH = "1502";
    final static protected int iREVISION_UP_PARAGRAPH = 1502;
    final static protected String sREVISION_DOWN_PARAGRAPH = "1503";
    final static protected int iREVISION_DOWN_PARAGRAPH = 1503;

    /** エラー番号(9010) */
    final static protected int iERROR_FAILED_REVISION_UP = 0;
    final static protected int iERROR_DIFFERENT_OEM_CODE = 1;
    final static protected int iERROR_FAILED_READ_SYSTEMFILE = 2;
    final static protected int iERROR_DIFFERENT_MEMORY_SIZE = 3;




    //////////////////////////////////////////////////////////////////////////////////////////////////
    //  基本構造


    /**
     コンストラクタ
     @param  op              コントローラ
     @param  httpdThread     HTTPDスレッド
     @param  ra              HTTPリクエストの便利情報をきれいにしたもの
     @param  nm              NWG連携基板のマネージャ
     @param  tn              スレッド番号
     @param  tsn             サブスレッド番号
     @param  pageInf         ページ情報
     @param  sit             SIT
     @param  prm             ページ関係保持者
     */
    public P0100V32(Operation op, HttpdThread httpdThread, HttpRequestAnalyzer ra, NwgManager nm, int tn, int tsn, PageInformationTable[]pageInf, SystemInformationTable[]sit, PageRelationManager prm){
        super( op, httpdThread, ra, nm, tn, tsn, pageInf, sit, prm );
        mModuleVersion = sMODULE_VERSION;
    }


    /**
     リビジョンアップ(またはリビジョンダウン)を行い、装置を探し直してホームページへ戻る。
     @return  次のページ番号
     */
    public int processPOST() {
        // Handled before the try block, so returning makes no call to the device.
        if (true == mHttpRequest.existence(sRETURN_BUTTON)) {
            return endPage(true, iRETURN_PAGE_NUMBER, 2);
        }

        try {
            if (true == mHttpRequest.existence(sREVISION_UP_BUTTON)) {
                // チェックありなら設定を引き継がない
                boolean force = (1 == getCheckBox(mHttpRequest.getParam(sINITIALIZE_CHECK)));
                short code;
                if (true == mHttpRequest.existence(sFIRMWARE_SELECT)) {
                    // The short cast keeps the low 16 bits, so a posted 70000 becomes 4464;
                    // without the select, the device's own OEM code is used.
                    code = (short)mHttpRequest.getParam(iFIRMWARE_SELECT);
                } else {
                    code = mNm.getOemCode();
                }
                // research runs only if revisionup returns normally; if either call throws, the
                // catch below chooses the page.
                mNm.revisionup(force, code);
                mNm.research();
                return endPage(false, iRETURN_PAGE_NUMBER, 2);
            }
            // Both conditions are required, so a posted revision-down request does nothing outside
            // debug mode, matching editHTML hiding the button.
            if (true == mHttpRequest.existence(sREVISION_DOWN_BUTTON) && true == V30SystemProperty.isDebug()) {
                mNm.revisiondown();
                mNm.research();
                return endPage(false, iRETURN_PAGE_NUMBER, 2);
            }
        } catch (NwgException e) {
            int en = e.getErrorNumber();
            // Communication failures go to 9910 with subcodes 0 to 2, firmware failures go to 9010
            // with the iERROR_ subcodes, and any other number goes to the inherited unknown-error
            // page.
            if (NwgException.nNO_RESPONSE_NWG == en) {
                return endPage(false, iERROR_COM_PAGE_NUMBER, 1, 0);
            } else if (NwgException.nTFTP_ACCESS_VIOLATION == en) {
                return endPage(false, iERROR_COM_PAGE_NUMBER, 1, 1);
            } else if (NwgException.nTFTP_STRANGE_ERROR_SOCKET == en) {
                return endPage(false, iERROR_COM_PAGE_NUMBER, 1, 2);
            } else if (NwgException.nFAILED_REVISION_UP == en) {
                return endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_FAILED_REVISION_UP);
            } else if (NwgException.nDIFFERENT_OEM_CODE == en) {
                return endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_DIFFERENT_OEM_CODE);
            } else if (NwgException.nFAILED_READ_SYSTEMFILE == en) {
                return endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_FAILED_READ_SYSTEMFILE);
            } else if (NwgException.nDIFFERENT_MEMORY_SIZE == en) {
                return endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_DIFFERENT_MEMORY_SIZE);
            }
            return endPage(false, iERROR_UNKNOWN_PAGE_NUMBER, 1);
        }

        // No known button was posted, so page 0100 is shown again.
        return endPage(false, iTHIS_PAGE_NUMBER, 0);
    }


    /**
     HTMLを作る。
     */
    public void buildHTML() {
        // The page number must be in the request before sequencer runs.
        mHttpRequest.setParam(sPAGE_NUMBER, sTHIS_PAGE_NUMBER);
        sequencer(this);
    }


    /**
     今のファームウェアのバージョンと、書き込むファームウェアのバージョンを挿入する。
     @param  id      挿入番号
     */
    protected String insertHTML(int id) {
        switch (id) {
            case iNOW_VERSION_CHAR:
                try {
                    // A failed read returns null, the same result as an unknown item.
                    return mNm.getFwVersion("V");
                } catch (NwgException e) {
                    return null;
                }
            case iNEW_VERSION_CHAR:
                return V30NwgUtl.changeVersion(V30SystemProperty.getLatestFwVersion(), "V");
            default:
                return null;
        }
    }


    /**
     リビジョンダウンのボタンと説明はデバッグ時のみ表示する。
     @param  id      編集番号
     @param  html    行の最後のタグ
     */
    protected String editHTML(int id, String html) {
        switch (id) {
            case iREVISION_DOWN_BUTTON:
            case iREVISION_DOWN_PARAGRAPH:
                // Outside debug mode both revision-down items return null; every other item is
                // returned unchanged.
                return (true == V30SystemProperty.isDebug()) ? html : null;
            default:
                return html;
        }
    }


    protected String makeHTML(int id, String html) {
        return null;
    }


    protected void referenceHTML(int id, String html) {
    }
}
