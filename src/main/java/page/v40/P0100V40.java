/*
 * Changes POST handling and HTML editing of a page when the connected device reports V4.0. For
 * such a device, the 0101 action runs a revision-up with either the requested path or the device's
 * OEM code, then re-searches, and every POST ends on page 10. editHTML blanks some display keys
 * for V4.0 and defers the other keys to P0100V37. NwgExceptions become error pages in processPOST
 * and a null (hidden) value in editHTML.
 */
package page.v40;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v37.P0100V37;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgException;
import util.nwg.NwgManager;

public class P0100V40 extends P0100V37 {

    //- ------------------------------------------------------------------
    //  Constant
    //- ------------------------------------------------------------------
    /**  モジュールVersion(4.004)  */
    private static final String   sMODULE_VERSION     = "4.004";

    //- ------------------------------------------------------------------
    //  Constructor
    //- ------------------------------------------------------------------
    /**
     * コンストラクタ
     *     実行ロジックのコンストラクタを呼び出し、本モジュールVersionをセットします。
     * @param oOpe      PERCOL共通クラス
     * @param httpd     HttpdThread
     * @param analyzer  HttpRequestAnalyzer
     * @param nm        NwgManager
     * @param iCurPage  現在実行中のページID
     * @param iPageCnt  遷移履歴数
     * @param hPage     遷移履歴一覧
     * @param hTable    実行時SIT
     * @param pr        PageRelationManager
     */
    public P0100V40(
        Operation                   oOpe,
        HttpdThread                 httpd,
        HttpRequestAnalyzer         analyzer,
        NwgManager                  nm,
        int                         iCurPage,
        int                         iPageCnt,
        PageInformationTable[]      hPage,
        SystemInformationTable[]    hTable,
        PageRelationManager         pr
    ) {
        super( oOpe, httpd, analyzer, nm, iCurPage, iPageCnt, hPage, hTable, pr );
        // Assigned after super returns, so this module's version overrides any value set by the
        // parent constructors.
        mModuleVersion = sMODULE_VERSION;
    }

    //- ------------------------------------------------------------------
    //  Execute logic (POST)
    //- ------------------------------------------------------------------
    /**
     * HTMLから入力された値の処理及び、次に表示するHTMLの決定を行います。
     *     V4.0の場合は、指定があればリビジョンアップを行い画面を終了します。
     *     それ以外の場合は親クラスに委譲します。
     */
    @Override
    public int processPOST() {

        try {
            // バージョンチェック
            if( mNm.isV40( true ) == true ) {
                // The revision-up runs only for the 0101 action, but any POST to a V4.0 unit ends
                // with page 10, detail 2, and never reaches the parent.
                if( mHttpRequest.existence( "0101" ) == true ) {
                    short sPath;
                    if( mHttpRequest.existence( "0501" ) == true ) {
                        // 指定値を取得
                        sPath = (short)mHttpRequest.getParam( 501 );
                    } else {
                        // 指定がない場合、自身のOEMコードを取得
                        sPath = mNm.getOemCode();
                    }
                    // リビジョンアップ
                    mNm.revisionup( true, sPath );
                    // 再検索
                    mNm.research();
                }
                // 画面終了
                return endPage( false, 10, 2 );
            }
        } catch( NwgException e ) {
            // nFAILED_READ_SYSTEMFILE and nFAILED_REVISION_UP share page 9010 with details 2 and
            // 0, no response uses page 9910, and any other number uses page 9901.
            if( NwgException.nNO_RESPONSE_NWG == e.getErrorNumber() ) {
                return endPage( false, 9910, 1, 0 );
            } else if( NwgException.nFAILED_READ_SYSTEMFILE == e.getErrorNumber() ) {
                return endPage( false, 9010, 1, 2 );
            } else if( NwgException.nFAILED_REVISION_UP == e.getErrorNumber() ) {
                return endPage(false, 9010, 1, 0);
            } else {
                return endPage( false, 9901, 1 );
            }
        }

        // Only devices that are not V4.0 reach the parent handler.
        return super.processPOST();
    }

    //- ------------------------------------------------------------------
    //  Edit HTML
    //- ------------------------------------------------------------------
    /**
     * 表示データの編集を実行します。
     *     V4.0の場合は、キーに応じて表示データを変更します。
     * @param   iKey     キー
     * @param   pStr     表示データ
     * @return  表示データ(null:非表示)
     */
    @Override
    protected String editHTML(int iKey, String pStr) {

        // isV40 is queried again on every call, once for each key being edited.
        try {
            // バージョンチェック
            if( mNm.isV40( true ) == true ) {
                // For a V4.0 unit, keys 103, 301, 1501 and 1503 become an empty string, key 1502
                // keeps the text passed in, and every other key goes through the parent's
                // editHTML.
                switch( iKey ) {
                    case 103:
                        pStr = "";
                        break;
                    case 301:
                        pStr = "";
                        break;
                    case 1501:
                        pStr = "";
                        break;
                    case 1502:
                        // そのまま表示
                        break;
                    case 1503:
                        pStr = "";
                        break;
                    default:
                        pStr = super.editHTML( iKey, pStr );
                        break;
                }
            } else {
                pStr = super.editHTML( iKey, pStr );
            }
        } catch( NwgException e ) {
            // If the version check throws, every key returns null, which the method contract
            // treats as not displayed.
            pStr = null;
        }

        return pStr;
    }

}
