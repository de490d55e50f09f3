/*
 * Validates the device address on POSTs that come from this page, then screens the device's
 * version before the parent class handles the request. When any of the eight action parameters is
 * present, the interface trigger picks which address field to read. The address is checked, set as
 * the NwgManager target, and the device is tested for V4.0 and for firmware older than 3.7.04.
 * Each rejection and each NwgException becomes an endPage result with a page and detail code.
 * Requests that pass, and requests without those parameters, go to P0010V36's processPOST.
 */
package page.v40;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v36.P0010V36;

import sit.v3.SystemInformationTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.v30.V30SystemProperty;

import util.nwg.NwgException;
import util.nwg.NwgManager;

/**
 * Adds detail codes 18 and 19, which go to page 9001 as the fourth endPage argument for the V4.0
 * and old-firmware rejections; only the constructor and processPOST are overridden.
 */
public class P0010V40 extends P0010V36 {

    //- ------------------------------------------------------------------
    //  Constant
    //- ------------------------------------------------------------------
    /**  モジュールVersion(4.004)  */
    protected static final String   sMODULE_VERSION                 = "4.004";

    //- ------------------------------------------------------------------
    //  Error
    //- ------------------------------------------------------------------
    /**  V4未対応機能エラー  */
    protected static final int iERROR_NOT_SUPPORT_V4_SETUP          = 18;
    /**  V3.7.04以前対応機能エラー  */
    protected static final int iERROR_NOT_SUPPORT_V3704_BEFORE      = 19;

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
    public P0010V40(
        Operation           oOpe,
        HttpdThread         httpd,
        HttpRequestAnalyzer analyzer,
        NwgManager          nm,
        int                 iCurPage,
        int                 iPageCnt,
        PageInformationTable[]      hPage,
        SystemInformationTable[]    hTable,
        PageRelationManager         pr
    ) {
        super( oOpe, httpd, analyzer, nm, iCurPage, iPageCnt, hPage, hTable, pr );
        // Assigned after super returns, so this module's version replaces any value the parent
        // constructors stored in mModuleVersion.
        mModuleVersion = sMODULE_VERSION;
    }

    //- ------------------------------------------------------------------
    //  Execute logic (POST)
    //- ------------------------------------------------------------------
    /**
     * HTMLから入力された値の処理及び、次に表示するHTMLの決定を行います。
     *     本画面からの遷移の場合は、対象IPAddressの入力チェックとバージョンチェックを行います。
     *     その後の処理は親クラスに委譲します。
     */
    @Override
    public int processPOST() {

        // 本画面からの遷移か？
        if( mHttpRequest.existence( "0102" ) == true
                || mHttpRequest.existence( "0103" ) == true
                || mHttpRequest.existence( "0109" ) == true
                || mHttpRequest.existence( "0110" ) == true
                || mHttpRequest.existence( "0101" ) == true
                || mHttpRequest.existence( "0107" ) == true
                || mHttpRequest.existence( "0108" ) == true
                || mHttpRequest.existence( "0105" ) == true ) {
            //- ------------------------------------------------------------------
            //  必須パラメータチェック
            //- ------------------------------------------------------------------
            // トリガの有無
            if( mHttpRequest.existence( "0401" ) != true ) {
                // A page-owned request without the 0401 trigger ends with page 10 before any
                // address is read.
                return endPage( false, 10, 0 );
            }
            // 必要な情報の取得
            Object  obj = null;
            String  sIpAddress;
            // インターフェース
            if( 1201 == mHttpRequest.getParam( 401 ) ) {
                // getParam(401) is the integer form of the trigger: 1201 reads the address from
                // field 0201, 1202 from field 0501.
                sIpAddress = mHttpRequest.getParam( "0201" );
            } else if( 1202 == mHttpRequest.getParam( 401 ) ) {
                sIpAddress = mHttpRequest.getParam( "0501" );
            } else {
                // なにも選択されていなければ、デフォルトのエラーを表示
                return endPage( false, 9901, 1 );
            }
            // A null or empty address gives detail 0 and a non-empty address that fails certify
            // gives detail 1, both on page 9001.
            if( sIpAddress != null
                    && sIpAddress.equals( "" ) != true ) {
                EditBox ipIsValue = new EditBox( "ip_address_ex" );
                ipIsValue.setEditData( sIpAddress );
                // チェック
                if( ipIsValue.certify( false ) == false ) {
                    // IPAddressフィールドが表示されている場合、正しくないIPAddressが指定されている
                    return endPage( false, 9001, 1, 1 );
                }
            } else {
                // IPAddressフィールドが表示されている場合、空文字が指定されている
                return endPage( false, 9001, 1, 0 );
            }
            // setTarget runs before every other mNm call in this block, so the version checks
            // query the address that was just validated.
            try {
                // ターゲット設定
                mNm.setTarget( sIpAddress );
                // バージョンチェック
                if( mNm.isV40( true ) == true ) {
                    // A V4.0 unit is accepted only when parameter 0105 is present and, in release
                    // builds, isBl() is also true; otherwise detail 18 is returned.
                    if( mHttpRequest.existence( "0105" ) == false ) {
                        return endPage( false, 9001, 1, iERROR_NOT_SUPPORT_V4_SETUP );
                    } else if( ( V30SystemProperty.isRelease() == true )
                            && ( mNm.isBl() == false ) ) {
                        return endPage( false, 9001, 1, iERROR_NOT_SUPPORT_V4_SETUP );
                    }
                }
                // 0x370400 (V3.7.04) 未満か？
                if( mNm.getFwVersion() < 3605504 ) {
                    // The firmware version is compared as a plain integer, so 0x370300 fails and
                    // 0x370400 passes. Release builds always reject older firmware, while
                    // non-release builds reject it only for the 0105 action and pass other actions
                    // to the parent.
                    if( V30SystemProperty.isRelease() == true ) {
                        return endPage( false, 9001, 1, iERROR_NOT_SUPPORT_V3704_BEFORE );
                    } else if( mHttpRequest.existence( "0105" ) == true ) {
                        return endPage( false, 9001, 1, iERROR_NOT_SUPPORT_V3704_BEFORE );
                    } else {
                        return super.processPOST();
                    }
                }
            } catch( NwgException e ) {
                // Each known NwgException number maps to its own page and detail code; any other
                // number falls back to page 9901 with no detail.
                if( NwgException.nNO_RESPONSE_NWG == e.getErrorNumber() ) {
                    return endPage( false, 9910, 1, 0 );
                } else if( NwgException.nTFTP_STRANGE_ERROR_SOCKET == e.getErrorNumber() ) {
                    return endPage( false, 9910, 1, 2 );
                } else if( NwgException.nNOT_FOUND_NWG == e.getErrorNumber() ) {
                    return endPage( false, 9001, 1, 11 );
                } else if( NwgException.nFAILED_READ_SYSTEMFILE == e.getErrorNumber() ) {
                    return endPage( false, 9001, 1, 15 );
                } else if( NwgException.nTFTP_ACCESS_VIOLATION == e.getErrorNumber() ) {
                    return endPage( false, 9910, 1, 1 );
                } else {
                    return endPage( false, 9901, 1 );
                }
            }
        }

        // Reached by requests without any of the eight parameters and by targets that pass both
        // version checks.
        return super.processPOST();
    }

}
