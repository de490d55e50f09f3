/*
 * Handles the COM port detail settings page for V3.4 devices. It adds a "not connected" radio
 * button (value 1210 of parameter 401) and a VCOM checkbox (0301) to the V3.1ms parent page. On
 * POST it validates the request, then clears the connection-mode bits when "not connected" is
 * chosen and sets or clears VCOM bit 9. When no mode bit remains, it also turns off the default
 * gateway flag and keep-alive before storing mST into mSit[1] and routing to the page for the
 * chosen mode. editHTML hides the new controls unless the device is V3.4 and bit 9 is in
 * mSupportConnectMode. isConnectModeUnUse is the shared test, recomputed from mST.mConnectMode by
 * each caller into blConnectModeUnUse.
 */
package page.v34;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v30.P0000V30;
import page.v31ms.P1030V31ms;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.IntegerEx;
import util.nwg.NwgException;
import util.nwg.NwgManager;

/**
 * COMポート詳細設定ページ用アクセスクラス。
 */
public class P1030V34 extends P1030V31ms
{

    /**
     * Written into mModuleVersion by the constructor after the parent constructor has run.
     */
    protected static final String sMODULE_VERSION = "3.400";
    
    /** ラジオボタン：未接続 */
    protected static final String sRADIO_MODE_UN_USE  = "1210";
    /**
     * The integer form is compared with getParam(401) and used as a case label in processPOST and
     * editHTML.
     */
    protected static final int iRADIO_MODE_UN_USE  = 1210;
    /** チェックボックス：VCOM */
    protected static final String sVCOM_USE_CHECKBOX = "0301";
    /**
     * Item number that editHTML receives for the VCOM checkbox. The string form is what
     * processPOST passes to existence().
     */
    protected static final int iVCOM_USE_CHECKBOX = 301;
    
    /** パラグラフ：未使用時 */
    protected static final String sMODE_UN_USE_PARAGRAPH = "1501";
    /**
     * Item numbers of the two paragraphs. editHTML blanks them when VCOM is unsupported or the
     * device is not V3.4.
     */
    protected static final int iMODE_UN_USE_PARAGRAPH = 1501;
    /** パラグラフ：VCOM */
    protected static final String sVCOM_USE_PARAGRAPH = "1502";
    protected static final int iVCOM_USE_PARAGRAPH = 1502;

    /** コネクトモード：VCOM使用ビット */
    protected static final int iBIT_VCOM = 9;
    
    /** VCOM使用：使用 */
    protected final static int VCOM_USE     = 1;
    /** VCOM使用：未使用 */
    protected final static int VCOM_NOT_USE = 0;
    
    /** 未接続エラーサブコード */
    protected static final int iERROR_MODE_UN_USE = 0;
    /** 未選択エラーサブコード */
    protected static final int iERROR_MODE_UN_SELECTED = 1;
    
    /**
     * Holds the last result of isConnectModeUnUse. editHTML, setDefaultGatewayFlag and
     * setKeepAlive each overwrite it before reading it.
     */
    protected boolean blConnectModeUnUse;
    /**
     * <p>Overview: コンストラクタ</p>
     *
     * @param oi Operationクラスのインスタンス。
     * @param ht HttpdThreadのインスタンス。
     * @param hra HttpRequestAnalyzerのインスタンス。POST/GETによる画面遷移の際、Query String(=POST String)の情報を保持する。
     * @param nm NwgManagerのインスタンス。
     * @param iPageNumber
     * @param iOption
     * @param pit PageInformationTableのインスタンス配列。画面に関する情報を取得する。
     * @param sit SystemInformationTableのインスタンス配列。NWGのデータの保持を行う。
     * @param prm PageRelationManagerのインスタンス。画面遷移に際し、画面間の関係を調整する。
     */
    public P1030V34( Operation oi, HttpdThread ht,
                HttpRequestAnalyzer hra, NwgManager nm,
                int iPageNumber, int iOption,
                PageInformationTable[] pit, SystemInformationTable[] sit,
                PageRelationManager prm )
    {
        super( oi, ht, hra, nm,
               iPageNumber, iOption,
               pit, sit,
               prm );
        mModuleVersion = sMODULE_VERSION;
    }

    /**
     * クラスインスタンスが生成された後に、値をNWGに設定するためにWebシステムから呼び出されるメソッド
     * @return iRet ステータスコード
     */
    public int processPOST()
    {
        try
        {
            // V3.4以降の装置の場合、本処理を行う。
            if ( true == mNm.isV34( true ) )
            {
                // Parameter 0107 returns to m_iReturnPageNumber before mST or the SIT is changed.
                if( mHttpRequest.existence( "0107" ) )
                {
                    return endPage( true, m_iReturnPageNumber, 2 );
                }

                // 接続モードが選択されていない場合
                if( false == mHttpRequest.existence( "0401" ) )
                {
                    // Without parameter 401 no mode was chosen. The page ends with sub-code 1
                    // before any bits are touched.
                    return endPage( false, m_iErrorPageNumber, 1, iERROR_MODE_UN_SELECTED );
                }

                // 画面にあるチェックボックス・ラジオボタンの設定
                setConnectMode();

                
                // VCOM使用の場合のみ追加
                if ( true == mHttpRequest.existence( sVCOM_USE_CHECKBOX ) )
                {
                    // The VCOM bit is set or cleared independently of the radio choice. For
                    // example, "not connected" with VCOM checked leaves only bit 9 of the mode
                    // bits set, and isConnectModeUnUse still returns true because it ignores bit
                    // 9.
                    mST.mConnectMode = IntegerEx.setBit( mST.mConnectMode, iBIT_VCOM );
                }
                else
                {
                    mST.mConnectMode = IntegerEx.clearBit( mST.mConnectMode, iBIT_VCOM );
                }
                
                // setDefaultGatewayFlagはsetConnectMode()の後に実行する
                // デフォルトゲートウェイの取得
                setDefaultGatewayFlag( );

                // Keep Alive情報
                setKeepAlive();


                // mST is stored into mSit[1] at index iSERIAL_PORT_NUMBER on every V3.4 POST that
                // passes the two early returns, whether or not the next button was pressed.
                mSit[1].setSioTable( mST, iSERIAL_PORT_NUMBER );
                
                if ( true == mHttpRequest.existence( "0105" ) )
                {
                    if ( true == mHttpRequest.existence( "0401" ) )
                    {
                        // The selected value of parameter 401 decides the next page.
                        switch ( mHttpRequest.getParam( 401 ) )
                        {
                            case 1201 :
                            case 1203 :
                                // Modes 1201 and 1203 choose an account page from
                                // mUseMultiAccountInitialNumber % 4. For example, 6 % 4 = 2 leads
                                // to destination 3. Java's remainder keeps the sign, so -1 % 4 =
                                // -1 and matches none of the branches, which falls to the final
                                // else and destination 1.
                                if( 0 == mST.mUseMultiAccountInitialNumber%4 )
                                {
                                    // 接続先1
                                    return endPage( false, m_iIsp1AccountSettingPageNumber, 1 );
                                }
                                else if( 1 == mST.mUseMultiAccountInitialNumber%4 )
                                {
                                    // 接続先2
                                    return endPage( false, m_iIsp2AccountSettingPageNumber, 1 );
                                }
                                else if( 2 == mST.mUseMultiAccountInitialNumber%4 )
                                {
                                    // 接続先3
                                    return endPage( false, m_iIsp3AccountSettingPageNumber, 1 );
                                }
                                else if( 3 == mST.mUseMultiAccountInitialNumber%4 )
                                {
                                    // A remainder of 3 leads to the RAS client account page.
                                    return endPage( false, m_iRasClientAccountSettingPageNumber, 1 );
                                }
                                else
                                {
                                    // 接続先1
                                    return endPage( false, m_iIsp1AccountSettingPageNumber, 1 );
                                }

                            // RAS Server
                            case 1205 :
                                return endPage( false, m_iRasServerSettingPageNumber, 1 );

                            // LAN
                            case 1206 :
                            case 1207 :
                                return endPage( false, m_iLanSettingPageNumber, 1 );

                            // 専用線
                            case 1208 :
                            case 1209 :
                                return endPage( false, m_iLersedLineSettingPageNumber, 1 );

                            // 未接続
                            case iRADIO_MODE_UN_USE :
                                // Choosing "not connected" with the next button stores the
                                // settings above and then ends on the error page with sub-code 0.
                                return endPage( false, m_iErrorPageNumber, 1, iERROR_MODE_UN_USE );

                            // Any other value of parameter 401 leaves the switch and ends with the
                            // "not selected" error below.
                            default:
                                break;
                        }
                    }

                    return( endPage( false, m_iErrorPageNumber, 1, iERROR_MODE_UN_SELECTED ) );
                }
            }
            // V3.4以降以外の場合は、V3.3のページの動作となる。
            return( super.processPOST() );
        }
        catch( NwgException ne )
        {
            // A NwgException from isV34 or from the V3.4 steps makes the V3.3 processing run
            // instead.
            return( super.processPOST() );
        }
    }

    /**
     * HTMLの編集を行う。
     *
     * @param iSpecAndValue 編集を行う項目番号
     * @param sHtml 編集を行うHTMLテキスト
     * @return sHtml 編集を行ったHTMLテキスト
     */
    protected String editHTML( int iSpecAndValue, String sHtml)
    {
        try
        {

            // 新型番(V3.4※)の場合
            if ( true == mNm.isV34( true ) )
            {
                // On V3.4 devices the four new items are blanked when bit 9 is missing from
                // mSupportConnectMode. Otherwise the checkbox gets "CHECKED" when bit 9 is set in
                // mConnectMode. Every other item number goes to the parent.
                switch( iSpecAndValue )
                {
                    
                    // チェックボックス：VCOM使用(未サポートの場合は非表示とする)
                    case iVCOM_USE_CHECKBOX :
                        if ( false == IntegerEx.testBit( mST.mSupportConnectMode, iBIT_VCOM ) )
                        {
                            sHtml = "";
                        }
                        else
                        {
                            // チェックボックス：VCOM使用(ビットの設定による)
                            if ( true == IntegerEx.testBit( mST.mConnectMode, iBIT_VCOM ) )
                            {
                                // insertString is given the HTML fragment and "CHECKED" to mark
                                // the box as checked when the page is built.
                                sHtml = P0000V30.insertString( sHtml, "CHECKED" );
                            }
                        }
                        break;

                        
                    // ラジオボタン：未接続
                    case iRADIO_MODE_UN_USE :
                        if ( false == IntegerEx.testBit( mST.mSupportConnectMode, iBIT_VCOM ) )
                        {
                            sHtml = "";
                        }
                        else    
                        {   
                            // ラジオ：未接続の場合
                            blConnectModeUnUse = isConnectModeUnUse();
                            // The radio is checked when none of mode bits 0 to 5 and 8 is set,
                            // whatever the state of the VCOM bit.
                            if ( true == blConnectModeUnUse )
                            {
                                sHtml = P0000V30.insertString( sHtml, "CHECKED" );
                            }
                        }
                        break;

                    // VCOM未サポートの場合は未使用時・VCOMのパラグラフを非表示とする
                    case iMODE_UN_USE_PARAGRAPH:
                    case iVCOM_USE_PARAGRAPH:
                        if ( false == IntegerEx.testBit( mST.mSupportConnectMode, iBIT_VCOM ) )
                        {
                            sHtml = "";
                        }
                        break;

              default:
                        sHtml = super.editHTML( iSpecAndValue, sHtml);
                        break;
                }
            }
            // 旧型番(V3.3※)の場合は、V3.3ページの動作となる。
            else
            {
                // On older devices all four new items are always blanked, so the page looks like
                // the parent's.
                switch( iSpecAndValue)
                {
                    // チェックボックス：VCOM使用(非表示とする)
                    case iVCOM_USE_CHECKBOX:
                    // ラジオボタン：未接続
                    case iRADIO_MODE_UN_USE:
                    case iMODE_UN_USE_PARAGRAPH:
                    case iVCOM_USE_PARAGRAPH:
                        sHtml = "";
                        break;
                    default:
                        sHtml = super.editHTML( iSpecAndValue, sHtml);
                        break;
                }
            }
        }
        catch( Exception e )
        {
            // On an exception the HTML is returned as it stood when the exception occurred. For
            // items sent to the parent, that is the unedited input.
            e.printStackTrace();
        }
        return sHtml;
        }


    

    /**
     * 未接続の場合、SITの該当するインスタンス(「mSioStaticRoutingTableの
     * mDefaultGatewayFlag」)のデフォルトゲートウェイを無効に設定する。
     */
    protected void setDefaultGatewayFlag( )
    {
        // This must run after setConnectMode, because that method's clearing of the mode bits is
        // what makes isConnectModeUnUse true for the "not connected" choice. The gateway flag is
        // set to 0 only on V3.4 devices with no mode bit, and the parent method runs afterwards in
        // every case.
        try
        {
            // V3.4以降の装置の場合、本処理を行う。
            if ( true == mNm.isV34( true ) )
            {
                blConnectModeUnUse = isConnectModeUnUse();
                if ( true == blConnectModeUnUse )
                {
                    mST.mSioStaticRoutingTable.mDefaultGatewayFlag = 0;
                }
            }
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
        super.setDefaultGatewayFlag( );
    }

    
    /**
     * Keep Alive情報を設定する。
     */
    protected void setKeepAlive()
    {
        try
        {
            // V3.4以降の装置の場合、本処理を行う。
            if ( true == mNm.isV34( true ) )
            {
                // On a V3.4 device with no mode bit set, keep-alive use is turned off. The
                // parent's setKeepAlive then runs in every case, including after an exception.
                blConnectModeUnUse = isConnectModeUnUse();
                if ( true == blConnectModeUnUse )
                {
                    mST.mPppTable.mKeepAlive.mUse = 0;
                }
            }
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
        super.setKeepAlive();
        
    }
    
 
     /**
     * 接続モードの設定を行う。
     * ラジオボタン「未接続」が選択された場合は、各接続モードのビットをクリアする。
     */
    protected void setConnectMode()
    {
        try
        {
            // V3.4以降の装置の場合、本処理を行う。
            if ( true == mNm.isV34( true ) )
            {
                // ラジオボタン：未接続
                if ( iRADIO_MODE_UN_USE == mHttpRequest.getParam( 401 ) )
                {
                    mST.mConnectMode = IntegerEx.clearBit( mST.mConnectMode, 0 );
                    mST.mConnectMode = IntegerEx.clearBit( mST.mConnectMode, 1 );
                    mST.mConnectMode = IntegerEx.clearBit( mST.mConnectMode, 2 );
                    mST.mConnectMode = IntegerEx.clearBit( mST.mConnectMode, 3 );
                    mST.mConnectMode = IntegerEx.clearBit( mST.mConnectMode, 8 );
                    mST.mConnectMode = IntegerEx.clearBit( mST.mConnectMode, 4 );
                    mST.mConnectMode = IntegerEx.clearBit( mST.mConnectMode, 5 );
                }
            }
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
        super.setConnectMode();
    }

    /**
     * コネクトモードの値から未接続であるか否かの判断をする。
     * @return boolean 未接続:true 対象外   :false
     */
    protected boolean isConnectModeUnUse()
    {
        // True when mode bits 0 to 5 and 8 are all clear. Bit 9 (VCOM) and other bits are ignored,
        // so 0x200 gives true while 0x100 gives false.
        if (   false == IntegerEx.testBit( mST.mConnectMode, 0 )
            && false == IntegerEx.testBit( mST.mConnectMode, 1 )
            && false == IntegerEx.testBit( mST.mConnectMode, 2 )
            && false == IntegerEx.testBit( mST.mConnectMode, 3 )
            && false == IntegerEx.testBit( mST.mConnectMode, 8 )
            && false == IntegerEx.testBit( mST.mConnectMode, 4 )
            && false == IntegerEx.testBit( mST.mConnectMode, 5 )
           )
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
}
