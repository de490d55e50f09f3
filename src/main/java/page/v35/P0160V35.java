/*
 * Edits one ISP dial-up account and the modem it dials through. The constructor copies the stored
 * account (MultiAccountUserTable) and serial-line settings (SioTable) from mSit[1] into a
 * P0160EditArea. processPOST reads the posted form and acts on whichever button was pressed.
 * insertHTML and editHTML supply the modem option lists and field values for the page's insert and
 * edit IDs. Form values persist between requests as nine string tokens in mPit[0].mFields, and
 * parsed modem data with the selected modem and ISDN protocol indexes persists in mSit[1] through
 * setModemInfRefData. Only the OK button validates, finalises bits and terminators, and hands the
 * tables to NwgManager.setSIT.
 */
package page.v35;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import java.io.UnsupportedEncodingException;

import page.P0000;
import page.v30.P0000V30;

import sit.v3.MultiAccountUserTable;
import sit.v3.SioTable;
import sit.v3.SystemInformationTable;

import system.EditBox;
import system.ModemDefine;
import system.ModemInfoException;
import system.ModemResponseCode;
import system.NwgDefinedModemInf;
import system.NwgModemData;
import system.NwgModemInf;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.RadioButton;
import system.UserPasswordBox;
import system.v30.V30SystemProperty;
import system.v34.V34NwgDefinedModemInf;

import util.com.CharacterDataEx;
import util.com.StringEx;
import util.nwg.NwgException;
import util.nwg.NwgManager;

/**
 * ISP アカウント設定ページクラス
 */

public class P0160V35 extends P0000 implements ModemDefine {

         /** アカウント使用フラグ */
    protected final static int iUSE_THIS_ACCOUNT       = 1;
         /** フラグ ON */
    protected final static int iON_FLAG                = 1;


    //---- バージョン管理情報

         /** モジュールバージョン */
    protected final static String sMODULE_VERSION              = "3.507";


	//----- HTMLフィールド ID (basic field ) -----//

	  /** 該当ページ */
	protected final static String sTHIS_PAGE_NUMBER            = "0160";
	  /** 該当ページ */
	protected final static int iTHIS_PAGE_NUMBER               = 160;

	  /** 帰還ページ */
    protected final static String sRETURN_PAGE_NUMBER          = "0010";
	  /** 帰還ページ */
         protected final static int iRETURN_PAGE_NUMBER             = 10;

    //----- HTMLフィールド ID ( public field ) ----//

        /** ユーザー名 */
    protected final static String sUSER_NAME                   = "0201";
        /** ユーザー名 */
    protected final static int iUSER_NAME                      = 201;
        /** パスワード */
    protected final static String sPASSWORD                    = "0202";
        /** パスワード */
    protected final static int iPASSWORD                       = 202;
        /** パスワード  再入力 */
    protected final static String sRE_PASSWORD                 = "0203";
        /** パスワード  再入力 */
    protected final static int iRE_PASSWORD                    = 203;
        /** アクセスポイント */
    protected final static String sACCESS_POINT                = "0204";
        /** アクセスポイント */
    protected final static int iACCESS_POINT                   = 204;
        /** プライマリーＤＮＳ */
    protected final static String sPRIMARY_DNS                 = "0205";
        /** プライマリーＤＮＳ */
    protected final static int iPRIMARY_DNS                    = 205;

        /** 選択されたモデム */
    protected final static String sSELECTED_MODEM              = "0206";
        /** 選択されたモデム */
    protected final static int iSELECTED_MODEM                 = 206;

        /** セカンダリーＤＮＳ */
    protected final static String sSECONDARY_DNS               = "0207";
        /** セカンダリーＤＮＳ */
    protected final static int iSECONDARY_DNS                  = 207;

        /** 追加 ＡＴ コマンド */
    protected final static String sEXTRA_AT_COMMAND            = "0208";
        /** 追加 ＡＴ コマンド */
    protected final static int iEXTRA_AT_COMMAND               = 208;

        /** アドバンテージＤＮＳチェックボックス */
    protected final static String sAUTO_DNS_CHECKBOX           = "0301";
        /** アドバンテージＤＮＳチェックボックス */
    protected final static int iAUTO_DNS_CHECKBOX              = 301;

        /** 自動接続ラジオボタン */
    protected final static String sAUTO_CNCT                   = "0402";
        /** 自動接続ラジオボタン */
         protected final static int iAUTO_CNCT                     = 402;

     /** 自動接続 ON */
    protected final static int iAutoConnectOn                  = 1204;
        /** 自動接続 OFF */
     protected final static int iAutoConnectOff                 = 1205;

        /** “ モデム選択 ” ボタンがON */
    protected final static String sSELECT_BUTTON               = "0101";
        /** “ モデム選択 ” ボタンがON */
    protected final static int iSELECT_BUTTON                  = 101;

        /** “ inf ファイル読み込み ” ボタンがON */
    protected final static String sREAD_BUTTON                 = "0102";
        /** “ inf ファイル読み込み ” ボタンがON */
    protected final static int iREAD_BUTTON                    = 102;

        /** “ ＯＫ ” ボタンがON */
    protected final static String sOK_BUTTON                   = "0103";
        /** “ ＯＫ ” ボタンがON */
    protected final static int iOK_BUTTON                      = 103;

        /** “ キャンセル ” ボタンがON */
    protected final static String sCANCEL_BUTTON               = "0104";
        /** “ キャンセル ” ボタンがON */
    protected final static int iCANCEL_BUTTON                  = 104;

    //----- ページ管理情報 ( modem select page ) ------//

    /** 選択されたモデムindex  */
        protected final static String sSELECT_MODEM = "0501";
    /** 選択されたモデムindex  */
    protected final static int iSELECT_MODEM
	= 501;
    /** モデム一覧挿入位置 */
        protected final static String sINSERT_MODEM = "1101";
    /** モデム一覧挿入位置 */
    protected final static int iINSERT_MODEM
	= 1101;
    /** 選択されたＩＳＤＮプロトコルindex  */
        protected final static String sMODEM_NAME_SELECT = "0502";
    /** 選択されたＩＳＤＮプロトコルindex  */
    protected final static int iMODEM_NAME_SELECT    = 502;

    /** 選択されたモデム挿入位置 */
    protected final static int iINSERT_SELECTED_MODEM
	= 1102;

        /** inf ファイル */
        protected final static String sINF_FILE            = "1001";
    /** inf ファイル */
    protected final static int iINF_FILE
        = 1001;

        /** エラーページ */
    protected final static String sERROR_PAGE                  = "9016";
        /** エラーページ */
    protected final static int iERROR_PAGE                     = 9016;

    /** 設定情報ファイルアップデートエラーページ */
    protected final static String sINFO_UPDATE_FAIL_PAGE_NUMBER         = "8170";
    /** 設定情報ファイルアップデートエラーページ */
    protected final static int iINFO_UPDATE_FAIL_PAGE_NUMBER           = 8170;

    /** 回線種別 */
    protected final static short SIO_LINE_PSTN_TONE  = 1;
    /** 回線種別 */
    protected final static short SIO_LINE_PSTN_PULSE = 2;
    /** 回線種別 */
    protected final static short SIO_LINE_PSTN_LEASED = 3;
    /** 回線種別 */
    protected final static short SIO_LINE_ISDN_SWITCH = 4;
    /** 回線種別 */
    protected final static short SIO_LINE_ISDN_LEASED = 5;
    /** 回線種別 */
    protected final static short SIO_LINE_PSTN_LEASED_ORG = 6;
    /** 回線種別 */
    protected final static short SIO_LINE_PSTN_LEASED_ANS = 7;

    //----- ネットワーク機器読み込み部分  ------//

    /** inf モデム最大数 */
    static final short shMaxInfModem = 200;

    /** ＮＷＧ４情報ファイルフォーマット最大値
    */
    static final short shMaxNWG4Centry = 50;

        /** ＮＷＧ４情報ファイルフォーマット prefix dial */
    final static String sInfPrefixDial = new String ("ATD");

        /** ＮＷＧ４情報ファイルフォーマット terminator */
    final static String sInfTerminator = new String ("\r");

        /** ＮＷＧ４情報ファイルフォーマット answer */
    final static String sInfAnswer     = new String ("ATA\r");

        /** ＮＷＧ４情報ファイルフォーマット hang up */
    final static String sInfHangup     = new String ("ATH\r");


    /**
     * Error codes passed as the last argument of endPage when showing error page 9016. Each
     * string/int pair carries the same number, and the set covers 0 through 14 with no gaps.
     */
    protected final static String sERROR_ACCESSPOINT          = "0";
    protected final static int iERROR_ACCESSPOINT             = 0;

    protected final static String sERROR_PASSWORD             = "1";
    protected final static int iERROR_PASSWORD                = 1;

    protected final static String sERROR_PRIMARY_DNS          = "2";
    protected final static int iERROR_PRIMARY_DNS             = 2;

    protected final static String sERROR_BROKEN_INF           = "3";
    protected final static int iERROR_BROKEN_INF              = 3;

    protected final static String sERROR_NO_MODEM             = "4";
    protected final static int iERROR_NO_MODEM                = 4;

    protected final static String sERROR_NO_USER              = "5";
    protected final static int iERROR_NO_USER                 = 5;

    protected final static String sERROR_NO_SELECTED_MODEM    = "6";
    protected final static int iERROR_NO_SELECTED_MODEM       = 6;

    protected final static String sERROR_OVER_LENGTH_USER     = "7";
    protected final static int iERROR_OVER_LENGTH_USER        = 7;


    protected final static String sERROR_NO_SELECTED_COM_MODE = "8";
    protected final static int iERROR_NO_SELECTED_COM_MODE    = 8;

    protected final static String sERROR_OVER_LENGTH_PASSWORD = "9";
    protected final static int iERROR_OVER_LENGTH_PASSWORD    = 9;

    protected final static String sERROR_CHARACTER            = "10";
    protected final static int iERROR_CHARACTER               = 10;

    protected final static String sERROR_DATA_BROKEN          = "11";
    protected final static int iERROR_DATA_BROKEN             = 11;

    protected final static String sERROR_SECONDARY_DNS        = "12";
    protected final static int iERROR_SECONDARY_DNS           = 12;

    protected final static String sERROR_EXTRA_AT_COMMAND     = "13";
    protected final static int iERROR_EXTRA_AT_COMMAND        = 13;

    protected final static String sERROR_OVER_LENGTH_EXTRA_AT = "14";
    protected final static int iERROR_OVER_LENGTH_EXTRA_AT    = 14;


        /** LanDevice */
        protected final static int iPORT1 = 0;
        /** WanDevice */
        protected final static int iPORT2= 1;


    /**
     * Values for mST.mAlive; the OK branch of processPOST writes only the ON value.
     */
    protected final static int iSIO_ALIVE_ON                 = 1;
    protected final static int iSIO_ALIVE_OFF                = 0;

    //          自動接続ラジオボタン情報
    protected int iEntryKindName[]= {
        iAutoConnectOn   //  自動接続
        ,iAutoConnectOff  //  手動接続
        };

    /**
     * Three bytes handed with the two radio IDs to EKIND_RBtn. UpdataErrorCheck also ORs element 2
     * into entry 2's kind when bit 0x80 of the chosen kind is set.
     */
    protected byte bEntryKindValue[]= {
                    (byte)0xC4
                   , (byte)0x04
                   , (byte)0x44};

    /** 標準モデムの選択値オフセット */
    protected final static int iVALUE_STANDARD_MODEM  = 65520;

    /** SioTable */
    protected SioTable mST;

    /** 	   ＩＳＰアカウント Table */
    protected MultiAccountUserTable mMAUT;

    /** NwgModemInf */
    protected NwgModemInf mModemAnalysis;
    /** NwgModemData */
    protected NwgModemData mModemData;
    /** 選択したモデム名 */
    protected String mModemName;
    /** 組み込みモデムフラグ */
    protected boolean blBuildInModemFlag;

    /** P0160EditArea */
    protected P0160EditArea mEditArea;

    /**
     * Shared by getParameter, which turns the posted choice into a byte with getByte, and
     * editHTML, which marks the matching radio tag from mEditArea.mEntryKind.
     */
    protected RadioButton EKIND_RBtn =
        new RadioButton(this.iEntryKindName,this.bEntryKindValue);

    /**
     * コンストラクタ
     * <p>
     * @param   mOperation  物理ディバイスオペレーションオブジェクト
     * @param   mHt         httpdスレッド
     * @param   mHRA        httpdリクエストオブジェクト
     * @param   mNm         Nwgマネージャオブジェクト
     * @param   iPageType   処理タイプ
     * @param   iPageMode   処理モード
     * @param   mPit        pageInformationTableオブジェクト
     * @param   mSit        systemInformationTable系テーブル
     * @param   mPRM        ページ情報管理オブジェクト
     */
    public P0160V35(
		    Operation mOperation,
		    HttpdThread mHt, HttpRequestAnalyzer mHRA, NwgManager mNm, int iPageType, int iPageMode,
		    PageInformationTable[] mPit, SystemInformationTable[] mSit,
		    PageRelationManager mPRM
		    ) {

	// mSit must hold at least two tables, because everything below reads and writes index 1.
	super( mOperation, mHt, mHRA, mNm, iPageType, iPageMode, mPit, mSit, mPRM);

	// Reports this page's module version "3.507" through the inherited field.
	mModuleVersion          = sMODULE_VERSION;

	// mST and mMAUT are the working copies for the whole request; each branch that saves writes
	// them back with setSioTable/setMultiAccountUserTable at index 0.
	mST				= this.mSit[1].getSioTable(0);
	mMAUT				= this.mSit[1].getMultiAccountUserTable(0);

	// Slot 3 of ISP_UPBox holds the user name, slots 0 and 1 hold the password and its re-entry,
	// and slot 2 is read back as the password in UpdataErrorCheck.
	mEditArea = new P0160EditArea();
	// 3:ユーザー名 0:パスワード 1:パスワード再入力
	mEditArea.ISP_UPBox.setEditData(3 , mMAUT.mAccount.mId);
	// Password and re-entry start equal, so an unchanged form passes ISP_UPBox.compare.
	mEditArea.ISP_UPBox.setEditData(0 , mMAUT.mAccount.mPassword);
	mEditArea.ISP_UPBox.setEditData(1 , mMAUT.mAccount.mPassword);

	// Only the first dial number of the account is edited on this page.
	mEditArea.AP_EBox.setDialNumber(mMAUT.mDialNumber[0]);
	mEditArea.PD_EBox.setIp(mMAUT.mDnsTable.mPrimary);
	// The auto-connect radio state is taken from entry 2's kind, the same entry UpdataErrorCheck
	// writes back.
	mEditArea.mEntryKind = mMAUT.mConnectParameterTable.mEntry[2].mEntryKind;
	mEditArea.SecondaryDns.setIp(mMAUT.mDnsTable.mSecondary);
	mEditArea.ExtraAtCommand.setEditData(mMAUT.mUserInit);
	// A value of 1 makes editHTML add CHECKED to the auto-DNS checkbox.
	mEditArea.mAdvantageDnsFlag = mMAUT.mDnsTable.mAdvantageDhcpClient;

    }

    /**
     * P0000 メソット オーバーライド
     * <p>
     * @return      コード
     */
    public int processPOST () {

	// Holds a result code from endPage or UpdataErrorCheck that is returned as-is.
	int AC;

	// A request that fails the analyzer's integrity check goes straight to the error page with
	// code 11, before any button is looked at.
	if( false ==  mHttpRequest.isCorrectData()) {

	    // The field tokens are not read in this case, so nothing from the broken request reaches
	    // mEditArea.
	    return endPage( false, iERROR_PAGE, iON_FLAG, iERROR_DATA_BROKEN);

	} else {

	    // Cancel is tested before getParameter, so a cancelled post never touches the field tokens
	    // or the dial prefix.
	    if( true == mHttpRequest.existence( sCANCEL_BUTTON) ) {

		// Dropping the cached modem data makes the next visit's insertHTML rebuild the list from
		// predefined modems.
		mSit[1].setModemInfRefData( null );
		// Passes 1 + 1 = 2 as the third endPage argument, as the successful OK path does.
		AC = endPage( true, iRETURN_PAGE_NUMBER, iON_FLAG +iON_FLAG );
		return AC;

	    }
	    // READ DATA ///
	    getParameter( mEditArea );

//======================================================================
// ＩＳＤＮモデム選択中はどのボタン押下でもプロトコル選択を反映する
//======================================================================

            mModemData = mSit[1].getModemInfRefData();
            // With no cached modem data, or no modem selected yet (index -1), the ISDN protocol
            // choice is ignored.
            if( null != mModemData ){
                // Whatever button was pressed, the protocol selected in field 502 is applied
                // first, so a later Select or OK sees the updated settings.
                if( ( -1 != mModemData.getSelectedModemIndex() ) ){

                    int iIsdnProtocolIndex;
                    // Protocol index chosen in the ISDN protocol list built by insertHTML for
                    // iINSERT_SELECTED_MODEM.
                    iIsdnProtocolIndex = mHttpRequest.getParam(iMODEM_NAME_SELECT);

                    // Modems with zero ISDN protocols have nothing to pick, so their settings are
                    // left alone.
                    if( 0 != mModemData.getIsdnProtocolCount( (short)mModemData.getSelectedModemIndex() ) ) {
                        mModemData.setIsdnProtocolIndex( (short)mModemData.getSelectedModemIndex(),iIsdnProtocolIndex);
                        // Appends the terminator and then the protocol's ISDN command to the
                        // current settings string. For example, settings "ATZ", terminator "\r"
                        // and command "AT&X" give "ATZ\rAT&X".
                        mST.mScriptTable.mAtCommandTable.mSettings = new StringBuffer ().append (mST.mScriptTable.mAtCommandTable.mSettings).append(mST.mScriptTable.mTerminator).toString();
                        // Appending happens on every post while the modem stays selected, so the
                        // settings grow by one terminator and command per post.
                        mST.mScriptTable.mAtCommandTable.mSettings = new StringBuffer ().append (mST.mScriptTable.mAtCommandTable.mSettings).append(mModemData.getIsdnCommand( (short)mModemData.getSelectedModemIndex(), mModemData.getIsdnProtocolIndex( (short)mModemData.getSelectedModemIndex()) )).toString();

                        // The stored modem name becomes the base name followed by the protocol
                        // type, the same text the selected-modem list shows.
                        mST.mModemName      =new StringBuffer ().append (mModemData.getModemName( (char)mModemData.getSelectedModemIndex() )).append ( mModemData.getIsdnProtocolType( (short)mModemData.getSelectedModemIndex(), iIsdnProtocolIndex ) ).toString();

	        	    }
                }

            }//======================================================================


	    // Reading an inf file replaces any cached modem data and always ends by re-showing this
	    // page or an error page.
	    if( true == mHttpRequest.existence( sREAD_BUTTON) ) {

                try {

                    // Raw upload bytes of field 1001; CharacterDataEx.checkTextData rejects them
                    // before they are decoded.
                    byte[] bpTextData = mHttpRequest.getByteArray (sINF_FILE);
                    // Rejected text gives code 3, the same code used when parsing or decoding
                    // fails.
                    if( false == CharacterDataEx.checkTextData( bpTextData) ) {
                        return endPage( false, iERROR_PAGE, iON_FLAG, iERROR_BROKEN_INF);
                    }

                    // Decoding uses the Shift_JIS charset; a JVM without it throws
                    // UnsupportedEncodingException, handled below.
                    String sTextData = new String( bpTextData, "SJIS");

                    // NwgModemInf parses the text and may throw ModemInfoException for a file it
                    // cannot read.
                    mModemAnalysis = new NwgModemInf(sTextData);

                    mModemData = mModemAnalysis.getModemData();

                    // Index -1 marks that no modem is selected yet, which the ISDN block and
                    // insertHTML both test for.
                    mModemData.setSelectedModemIndex( -1);

                    // The raw inf file and the modem name data are kept in mSit[1] so that a later
                    // Select can build a ModemResponseCode from them.
                    mSit[1].setInfFile( mModemAnalysis.getInfFile());

                    mSit[1].setModemNameData( mModemAnalysis.getModemNameData());

                    // Only the extracted modem data is kept; the parser object is released.
                    mModemAnalysis = null;

                    // Caching the parsed data makes insertHTML list its modems with plain indexes
                    // instead of the 65520 offset.
                    mSit[1].setModemInfRefData( mModemData);

		} catch (ModemInfoException e) {

		    // Logs the parse failure at level 2 before showing error code 3.
		    V30SystemProperty.println(
		   2, e.toString() );
		    return endPage( false, iERROR_PAGE, iON_FLAG, iERROR_BROKEN_INF);

		} catch ( UnsupportedEncodingException e) {

                    V30SystemProperty.println(
		   2, e.toString() );
		    return endPage( false, iERROR_PAGE, iON_FLAG, iERROR_BROKEN_INF);
                }

		// Passes 1 - 1 = 0 as the third endPage argument, used each time this page is shown again.
		return endPage( false, iTHIS_PAGE_NUMBER, iON_FLAG -iON_FLAG );
	    }


	    // Select copies the chosen modem's AT commands, dial strings and responses into mST and
	    // remembers the choice.
	    if( true == mHttpRequest.existence( sSELECT_BUTTON) ) {

		mModemData = mSit[1].getModemInfRefData();

		// A post without the modem list field goes to error code 6, with true as endPage's first
		// argument.
		if( false == mHttpRequest.existence( sSELECT_MODEM) ) {

		    return endPage( true, iERROR_PAGE, iON_FLAG, iERROR_NO_SELECTED_MODEM);
		}

                // -------------- 選択されたモデムのインデックス取得----------------//
                if (mHttpRequest.getParam(sSELECT_MODEM)==null) {
                    // When the field exists but has no value, mST is saved as is and the page is
                    // shown again.
                    mSit[1].setSioTable(mST, 0);
                    return endPage( false, iTHIS_PAGE_NUMBER, iON_FLAG -iON_FLAG );
                }

                // Values of 65520 or more come from the standard and predefined list entries.
                // Lower values index the cached inf modem data.
                int IModemIndex = mHttpRequest.getParam(iSELECT_MODEM);
                // 標準モデム側の選択値は定義済みモデムデータを使う
                if (IModemIndex>=iVALUE_STANDARD_MODEM){
                    // A new predefined data object replaces mModemData here, so the cached inf
                    // data is not consulted for this selection.
                    mModemData = new NwgDefinedModemInf(blBuildInModemFlag,mNm).getModemData();
                    // Offsetting back gives the index within the predefined modem list.
                    IModemIndex -= iVALUE_STANDARD_MODEM;
                }

                // 範囲外のインデックスは無視する
                if (mModemData.getMaxModemNumber() < IModemIndex+1) {
                    return endPage( false, iTHIS_PAGE_NUMBER, iON_FLAG -iON_FLAG );
                }

		// The index is cast to char because getModemName takes a char index.
		String sModemName = mModemData.getModemName( (char)IModemIndex ) ;

                // An empty name skips copying the scripts and responses, but the name and index
                // are still stored below.
                if (0 != sModemName.length() && null != mModemData) {

                    // Four AT command strings of the chosen modem overwrite those in mST.
                    mST.mScriptTable.mAtCommandTable.mInit =  mModemData.getAtCommandTable((char)IModemIndex).mInit;
                    mST.mScriptTable.mAtCommandTable.mSettings =  mModemData.getAtCommandTable((char)IModemIndex).mSettings;
                    mST.mScriptTable.mAtCommandTable.mAnswer =  mModemData.getAtCommandTable((char)IModemIndex).mAnswer;
                    mST.mScriptTable.mAtCommandTable.mHangup =  mModemData.getAtCommandTable((char)IModemIndex).mHangup;

                    // Dial prefix, terminator, tone and pulse strings come from the same modem
                    // entry. The tone is appended to a non-empty prefix further down.
                    mST.mScriptTable.mDialPrefix =  mModemData.getDialPrefix( (short)IModemIndex );
                    mST.mScriptTable.mTerminator =  mModemData.getTerminator( (short)IModemIndex );
                    mST.mScriptTable.mTone =  mModemData.getTone( (short)IModemIndex );
                    mST.mScriptTable.mPulse =  mModemData.getPulse( (short)IModemIndex );


                    // 定義済みモデムは定義済みのレスポンスを使う
                    if ( 0 == sModemName.compareTo( "-- Standard Modem / TA (56K,33.6K,28.8Kbps / PPP:64Kbps)" )){

                        // The standard modem takes its response table from the predefined modem
                        // definitions and, unlike the named modems below, leaves the cached modem
                        // data in place.
                        V34NwgDefinedModemInf inf = new NwgDefinedModemInf(blBuildInModemFlag,mNm);

                                mST.mScriptTable.mResponse = inf.getDefinedModemResponse( "-- Standard Modem / TA (56K,33.6K,28.8Kbps / PPP:64Kbps)");

                    }else  if ( 0 == sModemName.compareTo( "MICRO RESEARCH : MDS128TA (SYNC)" )  ) {

         // Each named predefined modem below takes its response table from the predefined
         // definitions by its exact name and then clears the cached modem data.
         V34NwgDefinedModemInf inf = new NwgDefinedModemInf(blBuildInModemFlag,mNm);

        mST.mScriptTable.mResponse =
            inf.getDefinedModemResponse( "MICRO RESEARCH : MDS128TA (SYNC)");

             // With the cache cleared, insertHTML lists predefined modems again and the selected
             // list shows only mST.mModemName.
             mSit[1].setModemInfRefData( null );

                    }else  if ( 0 == sModemName.compareTo( "MICRO RESEARCH : MDS128TA (SYNC-MP)" )  ) {

        V34NwgDefinedModemInf inf = new NwgDefinedModemInf(blBuildInModemFlag,mNm);

        mST.mScriptTable.mResponse =
            inf.getDefinedModemResponse( "MICRO RESEARCH : MDS128TA (SYNC-MP)");


                    mSit[1].setModemInfRefData( null );

                    }else  if ( 0 == sModemName.compareTo( "MICRO RESEARCH : MR560/V56 SERIES" )  ) {

        V34NwgDefinedModemInf inf = new NwgDefinedModemInf(blBuildInModemFlag,mNm);

        mST.mScriptTable.mResponse =
            inf.getDefinedModemResponse( "MICRO RESEARCH : MR560/V56 SERIES");

                    mSit[1].setModemInfRefData( null );

                    }else  if ( true == sModemName.equals( "AIWA : TM-AD1283/ED1283 PPP 64K" )  ) {

                        V34NwgDefinedModemInf inf = new NwgDefinedModemInf(blBuildInModemFlag,mNm);

                        mST.mScriptTable.mResponse =
                            inf.getDefinedModemResponse( "AIWA : TM-AD1283/ED1283 PPP 64K");

                    mSit[1].setModemInfRefData( null );

                    }else  if ( true == sModemName.equals( "NEC : AtermIT PPP 64K" )  ) {

                        V34NwgDefinedModemInf inf = new NwgDefinedModemInf(blBuildInModemFlag,mNm);

                        mST.mScriptTable.mResponse =
                            inf.getDefinedModemResponse( "NEC : AtermIT PPP 64K");

                    mSit[1].setModemInfRefData( null );

                    }else  if ( true == sModemName.equals( "NTT : INS Mate V30Tower PPP 64K" )  ) {

                        V34NwgDefinedModemInf inf = new NwgDefinedModemInf(blBuildInModemFlag,mNm);

                        mST.mScriptTable.mResponse =
                            inf.getDefinedModemResponse( "NTT : INS Mate V30Tower PPP 64K");

                    mSit[1].setModemInfRefData( null );

                    }else  if ( true == sModemName.equals( "NTT-ME : MN128/MN128mini PPP 64K" )  ) {

                        V34NwgDefinedModemInf inf = new NwgDefinedModemInf(blBuildInModemFlag,mNm);

                        mST.mScriptTable.mResponse =
                            inf.getDefinedModemResponse( "NTT-ME : MN128/MN128mini PPP 64K");

                    mSit[1].setModemInfRefData( null );

                    }else  if ( true == sModemName.equals( "OMRON : MT128B-D PPP 64K" )  ) {

                        V34NwgDefinedModemInf inf = new NwgDefinedModemInf(blBuildInModemFlag,mNm);

                        mST.mScriptTable.mResponse =
                            inf.getDefinedModemResponse( "OMRON : MT128B-D PPP 64K");

                    mSit[1].setModemInfRefData( null );


                    }else  if ( true == sModemName.equals( "OMRON : MT128S-DR(W)/(V)/(S) PPP 64K" ) ) {

                        V34NwgDefinedModemInf inf = new NwgDefinedModemInf(blBuildInModemFlag,mNm);

                        mST.mScriptTable.mResponse =
                            inf.getDefinedModemResponse( "OMRON : MT128S-DR(W)/(V)/(S) PPP 64K");

                    mSit[1].setModemInfRefData( null );

                    }else{

                        // 読み込んだ inf ファイルからレスポンスを取得する
                        ModemResponseCode code = new ModemResponseCode( mSit[1].getInfFile(), mSit[1].getModemNameData());

                        // Any other name is treated as coming from the loaded inf file, and its
                        // responses are taken from the stored file text at the same index.
                        mST.mScriptTable.mResponse=code.getResponseCode(IModemIndex);
                    }

                }

		// The base name is stored even when no scripts were copied, so OK's no-modem check passes
		// once any modem was selected.
		mST.mModemName = sModemName;
		// ----------------- 選択したモデムデータセーブ --------------------------//
		mModemData.setSelectedModemIndex(IModemIndex);

		// j holds the modem's current ISDN protocol index, 0 when the modem has no protocols.
		int j=0;
		// Appends the current protocol type to the name, matching what the ISDN block does on
		// later posts.
		if (0 != mModemData.getIsdnProtocolCount((short) IModemIndex)) {
		    j=	mModemData.getIsdnProtocolIndex((short) IModemIndex);
		    mST.mModemName = new StringBuffer().append(
			mST.mModemName).append(
			    mModemData.getIsdnProtocolType((short) IModemIndex, j)).toString();
		}

		// The tone is joined to the prefix only when a prefix exists. For example, prefix "ATD"
		// with tone "T" becomes "ATDT". getParameter strips and restores this suffix on every
		// post.
		if( 0 != mST.mScriptTable.mDialPrefix.length() ) {
		    mST.mScriptTable.mDialPrefix = new StringBuffer ().append (mST.mScriptTable.mDialPrefix).append(mST.mScriptTable.mTone).toString();
		}


		// Both tables are written back so that the selection survives to the next request.
		mSit[1].setSioTable(mST,0);
		mSit[1].setMultiAccountUserTable( mMAUT,0);
		// The page is shown again so that the user can pick an ISDN protocol or continue editing.
		return endPage( false, iTHIS_PAGE_NUMBER, iON_FLAG -iON_FLAG );

	    }

	    // OK validates, marks the account as used, and commits the tables to the NwgManager.
	    if( true == mHttpRequest.existence( sOK_BUTTON ) ) {

		// processPOST returns a nonzero result from UpdataErrorCheck unchanged, and stops there.
		if( 0 !=  ( AC=UpdataErrorCheck( mEditArea )) ) {
		    return AC;
		}

		// ---- アカウントの使用 ----//
		mMAUT.mUse = iUSE_THIS_ACCOUNT;
		// The serial line is set to be the default gateway and kept alive whenever this account is
		// saved.
		mST.mSioStaticRoutingTable.mDefaultGatewayFlag = 1;
		// ---- ＡＬＩＶＥ ----//
		mST.mAlive = iSIO_ALIVE_ON;
		// The send and receive no-activity timeouts of entry 0 are both set to 3600000.
		mMAUT.mConnectParameterTable.mEntry[0].mNonActiveTimeOutTable.mSend = 3600000;
		mMAUT.mConnectParameterTable.mEntry[0].mNonActiveTimeOutTable.mReceive = 3600000;
		// The tables are written back here and again after the terminators and entry-kind bits are
		// added below.
		mSit[1].setSioTable(mST,0);
		mSit[1].setMultiAccountUserTable( mMAUT,0);

                // ---------------------- 処理の締めなのでモデムデータのクリア ---------//
		mSit[1].setModemInfRefData( null );
		// -----------------------------------------------------------------------//

		// ＡＴコマンドにターミネータを付加
		 mST.mScriptTable.mAtCommandTable.mSettings = addTerminator( mST.mScriptTable.mAtCommandTable.mSettings, mST.mScriptTable.mTerminator );
		 // Each command and dial string gets the modem's script terminator through addTerminator
		 // before it is saved.
		 mST.mScriptTable.mAtCommandTable.mUserInit = addTerminator( mST.mScriptTable.mAtCommandTable.mUserInit, mST.mScriptTable.mTerminator );
		 mST.mNetworkDialupTable.mDialNumber= addTerminator( mST.mNetworkDialupTable.mDialNumber, mST.mScriptTable.mTerminator );
		 mST.mLeasedLineTable.mDialAtCommand= addTerminator( mST.mLeasedLineTable.mDialAtCommand, mST.mScriptTable.mTerminator );

		 // The account's user AT command and first dial number take the same terminator as the
		 // serial table.
		 String sTmp=mST.mScriptTable.mTerminator;
		 mMAUT.mUserInit = addTerminator( mMAUT.mUserInit, sTmp );
		 mMAUT.mDialNumber[0] = addTerminator( mMAUT.mDialNumber[0], sTmp );


		 // Entry 0 always gets bit 0x80 set. Entries 1 and 2 keep their low seven bits and copy
		 // bit 0x40 into bit 0x80. For example, 0x44 becomes 0x44 | 0x80 = 0xC4, and 0x04 stays
		 // 0x04.
		 for (int i=0;i<3;i++){
		     // Both sides of the debug test compute the same value, so the result does not depend
		     // on V30SystemProperty.isDebug.
		     if (0==i%3){
			 if (true ==V30SystemProperty.isDebug()){
			     mMAUT.mConnectParameterTable.mEntry[i%3].mEntryKind
				 = (byte) (0x80 | mMAUT.mConnectParameterTable.mEntry[i%3].mEntryKind);
			 }else{
			     mMAUT.mConnectParameterTable.mEntry[i%3].mEntryKind
				 = (byte) (0x80 | mMAUT.mConnectParameterTable.mEntry[i%3].mEntryKind);
			 }
		     }else{
			 // (0x40 & kind) << 1 moves bit 6 to bit 7; the other bits stay as they were.
			 if (true ==V30SystemProperty.isDebug()){
			     mMAUT.mConnectParameterTable.mEntry[i%3].mEntryKind =
				 (byte) ((0x7F & mMAUT.mConnectParameterTable.mEntry[i%3].mEntryKind)
					 | ((0x40 & mMAUT.mConnectParameterTable.mEntry[i%3].mEntryKind)<<1));
			 }else{
			     mMAUT.mConnectParameterTable.mEntry[i%3].mEntryKind =
				 (byte) ((0x7F & mMAUT.mConnectParameterTable.mEntry[i%3].mEntryKind)
					 | ((0x40 & mMAUT.mConnectParameterTable.mEntry[i%3].mEntryKind)<<1));
			 }
		     }
		 }

		// This second write-back carries the terminators and entry-kind bits into mSit[1] before
		// the commit.
		mSit[1].setSioTable(mST,0);
		mSit[1].setMultiAccountUserTable( mMAUT,0);

		try {
		    // Hands the whole system information table to the manager; NwgException means it could
		    // not be stored.
		    mNm.setSIT(mSit[1]);
		} catch (NwgException e) {
		    // On failure the update-failed page 8170 is shown with 1, and research is not called.
		    return endPage( false, iINFO_UPDATE_FAIL_PAGE_NUMBER,
				    1);
		}
		// Called only after setSIT succeeded.
		mNm.research();

		// Returns to page 0010 with 2, as Cancel does.
		return endPage( false, iRETURN_PAGE_NUMBER, iON_FLAG +iON_FLAG );
	    }
	    // A post with none of the known buttons just shows the page again.
	    return endPage( false, iTHIS_PAGE_NUMBER, iON_FLAG -iON_FLAG );
	}
    }

        /**
         * Publishes this page's number "0160" as request parameter "0003", then runs the inherited
         * sequencer for this page.
         */
        public void buildHTML() {

    	    mHttpRequest.setParam("0003",sTHIS_PAGE_NUMBER);

    	    sequencer( this);
    	}

    /**
     *
     * insertHTML メソット  オーバーライド
     * <p>
     * @param       insert ID
     * @return      挿入するHTML
     */
    protected String insertHTML( int iID ) {

	// Stays null for any insert ID other than the two handled below, so those IDs get null back.
	String CurrentOption =null;
	String NextOption ="";

	// iINSERT_MODEM builds the modem list options; iINSERT_SELECTED_MODEM builds the list for the
	// current modem and its ISDN protocols.
	switch( iID ) {

            //------------MODEM SELECT-----------
            case iINSERT_MODEM :


                // mST is reloaded so the list reflects the table saved at the end of the last
                // post.
                mST = mSit[1].getSioTable(0);

                //---------------------標準モデムを先頭に表示する-------//


                CurrentOption = new StringBuffer (). append ( "<OPTION VALUE =").append ( iVALUE_STANDARD_MODEM).append (
                    " >-- Standard Modem / TA (56K,33.6K,28.8Kbps / PPP:64Kbps)\r\n").toString();


                        // Which list is built depends on whether modem data is cached in mSit[1].
                        mModemData = mSit[1].getModemInfRefData();


                             // With nothing cached, the predefined modems are loaded, cached for
                             // the next post, and listed with values offset by 65520, so Select
                             // can tell them apart from inf modems.
                             if ( null == mModemData ) {

                                 // The standard modem option already leads the list with value
                                 // 65520.
                                 mModemData = new NwgDefinedModemInf(blBuildInModemFlag,mNm).getModemData();
                                 mSit[1].setModemInfRefData( mModemData );

                                 // Each index up to the modem count is listed, except the standard
                                 // modem, which would otherwise appear twice.
                                 int jMax = mModemData.getMaxModemNumber();

                                 // For example, predefined index 2 becomes "<OPTION VALUE =65522
                                 // >" followed by its escaped name.
                                 for( int i = 0; i < jMax; i++ ) {

                                    // もし標準モデムだったら飛ばす
                                    if ( 0 == mModemData.getModemName( (char)i ).compareTo( "-- Standard Modem / TA (56K,33.6K,28.8Kbps / PPP:64Kbps)" ) ) {
                                      // Skipping keeps the standard modem as the first option
                                      // only.
                                      continue;
                                    }
                                    // 定義済みモデムは標準モデムの値にオフセットして表示
                                    CurrentOption = new StringBuffer ().append ( CurrentOption).append (
                                        "<OPTION VALUE =").append ( iVALUE_STANDARD_MODEM +i)
                                        .append ( " >").append ( escapeHtml( mModemData.getModemName( (char)i ) )).append ( "\r\n" ).toString();

                                 }


                             }
                             else {

                                // Cached modem data, such as a parsed inf file, is listed by plain
                                // index below 65520, while the standard option keeps 65520.
                                int jMax = mModemData.getMaxModemNumber();


                                for( int i = 0; i < jMax; i++ ) {

                                    // もし標準モデムだったら飛ばす
                                    if ( 0 == mModemData.getModemName( (char)i ).compareTo( "-- Standard Modem / TA (56K,33.6K,28.8Kbps / PPP:64Kbps)" ) ) {
                                        continue;
                                    }

                                    // Same option format as the predefined branch, but the value
                                    // is the raw index i.
                                    NextOption = new StringBuffer ().append ( CurrentOption).append ( "<OPTION VALUE =").append ( i).append ( " >").toString();
                                    CurrentOption = new StringBuffer ().append ( NextOption).append ( escapeHtml( mModemData.getModemName( (char)i ) )).toString();
                                    CurrentOption = new StringBuffer ().append ( CurrentOption).append ( "\r\n").toString();

                                }

                             }

                // The result is the standard option followed by one line per other modem, each
                // ending in CRLF.
                break;

           //------------SELECTED MODEM----------

            case iINSERT_SELECTED_MODEM :

                 // Starts empty, so the loop below can append to it.
                 CurrentOption="";
                 // Without cached data, with no selection, or for a modem with no ISDN protocols,
                 // a single option with value 0 shows mST.mModemName.
                 mModemData = mSit[1].getModemInfRefData();

                     if ( null == mModemData ) {
                         CurrentOption =new StringBuffer (). append ( "<OPTION VALUE =0 >").append ( escapeHtml( mST.mModemName ) ).toString();
                     }
                     else {

                        // -1 means no modem is selected yet.
                        if ( -1 != mModemData.getSelectedModemIndex()) {

                            // For a modem with ISDN protocols, one option is produced for each
                            // protocol, and the current protocol is marked SELECTED.
                            if ( 0 != mModemData.getIsdnProtocolCount( (short)mModemData.getSelectedModemIndex() ) ) {

                                // The name is escaped once and reused for every protocol option.
                                int iIndex = mModemData.getSelectedModemIndex();

                                //---------------------- コンポーネント名 ------------------------------//
                                String modemName = escapeHtml( mModemData.getModemName( (char)iIndex ) );

                                for (int i = 0; i <
                                                      mModemData.getIsdnProtocolCount( (short)mModemData.getSelectedModemIndex() ); i++) {
                                    // For example, with 2 protocols and current index 1, option 0
                                    // is plain and option 1 is SELECTED, each showing name plus
                                    // protocol type.
                                    if (i ==mModemData.getIsdnProtocolIndex( (short)mModemData.getSelectedModemIndex())) {
                                        CurrentOption =new StringBuffer (). append ( CurrentOption).append ( "<OPTION SELECTED VALUE =").append ( i).append ( " >").append ( modemName).append (
                                            escapeHtml( mModemData.getIsdnProtocolType( (short)mModemData.getSelectedModemIndex(),
                                                                            mModemData.getIsdnProtocolIndex( (short)mModemData.getSelectedModemIndex())) )
                                            ).append("\r\n").toString();

                                    } else {
                                        // The option value is the protocol index i, which
                                        // processPOST reads back from field 502.
                                        CurrentOption =new StringBuffer (). append ( CurrentOption).append ( "<OPTION VALUE =").append ( i).append ( " >").append ( modemName ).append (
                                            escapeHtml( mModemData.getIsdnProtocolType( (short)mModemData.getSelectedModemIndex(),
                                                                            i) )
                                            ).append ("\r\n").toString();

                                    }

                                }
                            }
                            else {

                                // A selected modem with no protocols shows the stored name, which
                                // already includes any protocol suffix.
                                CurrentOption = new StringBuffer (). append ( "<OPTION VALUE =0 >").append ( escapeHtml( mST.mModemName )).toString();

                            }
                        }
                        else {

                            CurrentOption =new StringBuffer (). append ( "<OPTION VALUE =0 >").append ( escapeHtml( mST.mModemName )).toString();

                        }

                    }


                break;
        }
        // Modem names and protocol types are escaped before insertion, except the fixed standard
        // modem text.
        return  CurrentOption;
    }

    /**
     * HTML 特殊文字を文字参照に変換する
     * <p>
     * @param       s 変換する文字列
     * @return      変換後の文字列
     */
    private static String escapeHtml( String s ) {
        // null passes through unchanged.
        if ( null == s ) {
            return s;
        }
        // The buffer starts at the input length; escapes only make it grow.
        StringBuffer sb = new StringBuffer( s.length() );
        // Only &, <, >, double quote and single quote are replaced. For example, "A&B<1>" becomes
        // "A&amp;B&lt;1&gt;".
        for ( int i = 0; i < s.length(); i++ ) {
            char c = s.charAt( i );
            switch ( c ) {
                case '&':  sb.append( "&amp;" );  break;
                case '<':  sb.append( "&lt;" );   break;
                case '>':  sb.append( "&gt;" );   break;
                case '"':  sb.append( "&quot;" ); break;
                case '\'': sb.append( "&#39;" );  break;
                default:   sb.append( c );        break;
            }
        }
        // Every other character is copied as is.
        return sb.toString();
    }



    /**
     * editHTML メソット オーバーライド
     * <p>
     * @param       insert ID
     * @return      編集後のHTML
     */
    protected String editHTML( int iID,
			    String edit_information
			    ) {

	// Reloads mEditArea from the nine tokens getParameter saved, so the fields show what was last
	// posted.
	mEditArea.setFields( mPit[ 0].mFields );


	// Each edit ID maps to one widget's HTML; unknown IDs return the input HTML unchanged.
	switch( iID ) {


            // The slot numbers match the constructor and getParameter: 3 for user, 0 for password,
            // 1 for re-entry.
            case iUSER_NAME:
                edit_information = mEditArea.ISP_UPBox.getHtmlTag( 3, edit_information );
                break;

            case iPASSWORD:
                edit_information = mEditArea.ISP_UPBox.getHtmlTag(0, edit_information );
                break;

            case iRE_PASSWORD:
                edit_information = mEditArea.ISP_UPBox.getHtmlTag( 1, edit_information );
                break;

            case iACCESS_POINT:
		edit_information = mEditArea.AP_EBox.getHtmlTag( edit_information );
                break;

            case iPRIMARY_DNS:
		edit_information = mEditArea.PD_EBox.getHtmlTag( edit_information );
                break;

            case iSECONDARY_DNS:
		edit_information = mEditArea.SecondaryDns.getHtmlTag( edit_information );
                break;

            case iEXTRA_AT_COMMAND:
		edit_information = mEditArea.ExtraAtCommand.getHtmlTag( edit_information );
                break;

            // Both radio tags are rendered from the same entry-kind byte, so only the matching one
            // is marked.
            case iAutoConnectOn:
                edit_information =
		    EKIND_RBtn.getHtmlTag(edit_information, iAutoConnectOn,mEditArea.mEntryKind );
                break;

          case iAutoConnectOff:
		edit_information =
		    EKIND_RBtn.getHtmlTag(
			edit_information, iAutoConnectOff,mEditArea.mEntryKind );
            break;

          case iAUTO_DNS_CHECKBOX:
	    // Only the value 1 checks the box; any other stored value leaves it unchecked.
	    if (1 == mEditArea.mAdvantageDnsFlag){
		edit_information = P0000V30.insertString( edit_information, "CHECKED" );
	    }
            break;

          case iSELECTED_MODEM:

	    // The read-only modem field shows mST.mModemName, including any ISDN protocol suffix.
	    edit_information = P0000V30.insertValue( edit_information, mST.mModemName);
	    break;
        }
        // Returned whether or not the ID was handled.
        return edit_information;
    }



    /**
     *
     * makeHTML メソット   オーバーライド
     * <p>
     * @param       make ID
     * @return      null
     */
    protected String makeHTML( int iID, String mf ) {

        // This page builds no HTML by make ID.
        return null;
    }



    /**
     *
     * referenceHTML メソット  オーバーライド
     * <p>
     * @param       reference ID
     */
    protected void referenceHTML( int iRID, String s ) {
    }

    /**
     * パラメータセットメソット
     * <p>
     * @param       割り当て先P0160EditArea型オブジェクト
     */

    protected void getParameter(P0160EditArea mEditArea)
    {
	//---------フィールドトークンの取得
	mEditArea.setFields( mPit[ 0].mFields );

	// ダイアルプレフィックスからトーンを一旦外す
	if( 0 != mST.mScriptTable.mDialPrefix.length() ) {
            // Removes the trailing tone, which Select appended to a non-empty prefix. The prefix
            // must be at least as long as the tone, or substring throws.
            mST.mScriptTable.mDialPrefix = mST.mScriptTable.mDialPrefix
	    .substring(0, mST.mScriptTable.mDialPrefix.length()
		    - mST.mScriptTable.mTone.length());
        }

		// Posted values overwrite the tokens loaded just above, using the same slot numbers as the
		// constructor.
		mEditArea.ISP_UPBox.setEditData(3, mHttpRequest.getParam(sUSER_NAME));
		mEditArea.ISP_UPBox.setEditData(0, mHttpRequest.getParam(sPASSWORD));
		mEditArea.ISP_UPBox.setEditData(1, mHttpRequest.getParam(sRE_PASSWORD));

	mEditArea.AP_EBox.setEditData( mHttpRequest.getParam( sACCESS_POINT ) );
	mEditArea.PD_EBox.setEditData( mHttpRequest.getParam( sPRIMARY_DNS ) );
	// The radio group is read by its numeric field ID 402 and turned into a byte by EKIND_RBtn.
	mEditArea.mEntryKind = EKIND_RBtn.getByte(mHttpRequest.getParam(iAUTO_CNCT));

	mEditArea.SecondaryDns.setEditData( mHttpRequest.getParam( sSECONDARY_DNS) );

	mEditArea.ExtraAtCommand.setEditData( mHttpRequest.getParam( sEXTRA_AT_COMMAND) );

	// getCheckBox gives iON_FLAG (1) for a checked box and 0 otherwise, stored as a short.
	this.mEditArea.mAdvantageDnsFlag = (short)getCheckBox
				  (mHttpRequest.getParam( sAUTO_DNS_CHECKBOX), iON_FLAG, 0);

	// フィールドトークンセット

	mPit[0].mFields = mEditArea.getFields();

	// トーンの復帰
    if( 0 != mST.mScriptTable.mDialPrefix.length() ) {
	    // Puts the same tone back, so mST's prefix leaves this method with the suffix it had,
	    // ready for Select or OK.
	    mST.mScriptTable.mDialPrefix = new StringBuffer ().append (mST.mScriptTable.mDialPrefix).append(mST.mScriptTable.mTone).toString();
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first failure, returning that error page's
     * endPage result. On success it copies the values into mMAUT and mST and returns 0. All checks
     * run only when mNm.isV34(true) is true; otherwise it returns 0 at once. An exception thrown
     * while checking is printed and the method returns 0.
     */
    protected int UpdataErrorCheck( P0160EditArea mEditArea ) {


        //-------- 入力値チェック

        try {

        // Everything down to the entry-kind write is inside this test, so no values are copied
        // into mMAUT unless it is true.
        if ( true == mNm.isV34( true ) ){

        // Restores the edit area from the tokens just saved by getParameter.
        mEditArea.setFields( mPit[ 0].mFields );

        // An empty modem name means no modem was ever selected; the error code is 4.
        if( 0 == mST.mModemName.length() ) {

                       return endPage( false, iERROR_PAGE, iON_FLAG, iERROR_NO_MODEM);
        }
        // A password and re-entry that differ give code 1 before the contents are checked.
        if( false == mEditArea.ISP_UPBox.compare() ) {

                                    return endPage( false, iERROR_PAGE, iON_FLAG, iERROR_PASSWORD);
        }
        // certify(false, true) failures are mapped from the box's error type and last error: type
        // 3 with error 2 gives code 7, type 2 with error 5 gives code 10, type 2 with error 2
        // gives code 9, and any other failure gives code 5.
        if( false == mEditArea.ISP_UPBox.certify(false, true) ) {

                // エラー種別とエラー内容から表示するエラーを決める
                if( ( 3
                  == mEditArea.ISP_UPBox.getErrorType()
                ) &&
                ( 2
                        == mEditArea.ISP_UPBox.getLastError(
                mEditArea.ISP_UPBox.getErrorType()
                )
                )
                ) {
                    // Type 3 and error 2 together give code 7.
                    return endPage( false, iERROR_PAGE, iON_FLAG, iERROR_OVER_LENGTH_USER);
                } else if( ( 2
                             == mEditArea.ISP_UPBox.getErrorType()
                            ) &&
                            (5
                             == mEditArea.ISP_UPBox.getLastError(
                                         mEditArea.ISP_UPBox.getErrorType()
                             )
                            )
                        ) {
                            // Type 2 and error 5 together give code 10.
                            return endPage( false, iERROR_PAGE, iON_FLAG, iERROR_CHARACTER);
                } else if( ( 2
                             == mEditArea.ISP_UPBox.getErrorType()
                            ) &&
                            (2
                             == mEditArea.ISP_UPBox.getLastError(
                                         mEditArea.ISP_UPBox.getErrorType()
                             )
                            )
                        ) {
                            // Type 2 and error 2 together give code 9.
                            return endPage( false, iERROR_PAGE, iON_FLAG, iERROR_OVER_LENGTH_PASSWORD);
                } else {
                    // Any other certify failure falls back to code 5.
                    return endPage( false, iERROR_PAGE, iON_FLAG, iERROR_NO_USER);
                }
        } else {
            // The user name is copied from slot 3.
            mMAUT.mAccount.mId
                = mEditArea.ISP_UPBox.getEditData( 3 );
            // The password is copied from slot 2 through getPassword.
            mMAUT.mAccount.mPassword
                = mEditArea.ISP_UPBox.getPassword( 2, false );
            }

        // The access point must pass certify(false), or code 0 is returned.
        if( false == mEditArea.AP_EBox.certify( false ) ) {

           return endPage( false, iERROR_PAGE, iON_FLAG, iERROR_ACCESSPOINT);
        }
        // The validated dial number replaces the account's first dial number; OK adds the
        // terminator afterwards.
        mMAUT.mDialNumber[0] = mEditArea.AP_EBox.getDialNumber();

        //       プライマリＤＮＳサーバー IP - CERTIFY
        if( false == mEditArea.PD_EBox.certify( true ) ) {

                        return endPage( false, iERROR_PAGE, iON_FLAG, iERROR_PRIMARY_DNS);
        } else {

                // Both DNS boxes use certify(true); a failed primary gives code 2 and a failed
                // secondary gives code 12.
                mMAUT.mDnsTable.mPrimary = mEditArea.PD_EBox.getIp();
        }

        //               セカンダリＤＮＳサーバー IP - CERTIFY
        if( false == mEditArea.SecondaryDns.certify( true ) ) {

                        return endPage( false, iERROR_PAGE, iON_FLAG, iERROR_SECONDARY_DNS);
        } else {

                // The secondary address is stored only after it passes certify.
                mMAUT.mDnsTable.mSecondary = mEditArea.SecondaryDns.getIp();
        }
        //   自動DNS取得
        mMAUT.mDnsTable.mAdvantageDhcpClient
                = mEditArea.mAdvantageDnsFlag;


        //-- DNS未設定かつ自動DNS取得なしはエラー
        if( ( mEditArea.PD_EBox.getIp().getHostAddress().equals( "0.0.0.0" )
          )
          && ( mEditArea.SecondaryDns.getIp().getHostAddress().equals( "0.0.0.0" )
          )
          && ( iON_FLAG != mEditArea.mAdvantageDnsFlag )
        ) {
                            return  endPage( false, iERROR_PAGE, iON_FLAG, iERROR_PRIMARY_DNS);
        }
        //----------------------------------------------------------------------------
        //----- DNSサーバ設定アドレスのIPチェック ※インターフェース毎のIPチェック
        //----------------------------------------------------------------------------
                if( mSit[1].getLanTable( iPORT1).mIpAddress.getHostAddress().equals
                    ( mEditArea.PD_EBox.getIp().getHostAddress() )
                ) {
                            // Neither DNS address may equal the IP address of LAN table 0
                            // (iPORT1). A matching primary gives code 2, a matching secondary code
                            // 12.
                            return  endPage( false, iERROR_PAGE, iON_FLAG, iERROR_PRIMARY_DNS);
                }
                if( mSit[1].getLanTable( iPORT1).mIpAddress.getHostAddress().equals
                    ( mEditArea.SecondaryDns.getIp().getHostAddress() )
                ) {
                            return  endPage( false, iERROR_PAGE, iON_FLAG, iERROR_SECONDARY_DNS);
        }

        //               追加ＡＴコマンド

        if( false == mEditArea.ExtraAtCommand.certify( true ) ) {

            // An AT command that fails certify with last error 2 gives code 14; any other failure
            // gives code 13.
            if (2 == mEditArea.ExtraAtCommand.getLastError()){
                return endPage( false, iERROR_PAGE, iON_FLAG, iERROR_OVER_LENGTH_EXTRA_AT);
            }
            return endPage( false, iERROR_PAGE, iON_FLAG,
                            iERROR_EXTRA_AT_COMMAND);
        } else {

                // getAt supplies the account's user AT command; OK appends the terminator later.
                mMAUT.mUserInit = mEditArea.ExtraAtCommand.getAt();
        }


        // Every account saved through this check sets the line kind to ISDN switched (4).
        mST.mLineKind = SIO_LINE_ISDN_SWITCH;

        // If bit 0x80 of the chosen kind is set, bEntryKindValue[2] is ORed in; otherwise the byte
        // is stored unchanged. OK's loop then derives bit 0x80 of entries 1 and 2 from bit 0x40.
        if( 0x80 == ( 0x80 & mEditArea.mEntryKind ) ) {
        // 自動接続
        mMAUT.mConnectParameterTable.mEntry[2].mEntryKind
            = (byte)( mEditArea.mEntryKind | bEntryKindValue[2] );
        } else {
            // A kind without bit 0x80 is stored exactly as posted.
            mMAUT.mConnectParameterTable.mEntry[2].mEntryKind
            = mEditArea.mEntryKind;
        }
        }
        } catch (Exception e) {
            // The stack trace is printed and execution falls through to return 0.
            e.printStackTrace();
        }
    // 0 tells processPOST to go on and save.
    return 0;
    }


    /**   ＩＳＰアカウント エディットエリアクラス  */
    public class P0160EditArea{

        /** ユーザー名／パスワード */
        public UserPasswordBox ISP_UPBox
          = new UserPasswordBox( "\uff30\uff21\uff33\uff33\uff37\uff2f\uff32\uff24" );
        /** アクセスポイント */
        public EditBox AP_EBox;
        /** プライマリＤＮＳサーバ　ＩＰ - EDIT BOX */
        public EditBox PD_EBox;
        /** エントリー種別 */
        public byte mEntryKind;

        /** セカンダリＤＮＳサーバ　ＩＰ - EDIT BOX */
        public EditBox SecondaryDns;

        /** 追加ＡＴコマンド */
        public EditBox ExtraAtCommand;

        /** 自動ＤＮＳ取得フラグ */
        public short mAdvantageDnsFlag;



        /**
         * コンストラクタ
         */
        public P0160EditArea() {

            //------ ユーザー名／パスワード ------//

            ISP_UPBox.setMaxLength( 3, 64 );
            // All four slots, including slot 2 that getPassword reads, are limited to 64.
            ISP_UPBox.setMaxLength( 0, 64 );
            ISP_UPBox.setMaxLength( 1, 64 );

            // Slot 2 gets the same 64 limit as the visible slots.
            ISP_UPBox.setMaxLength( 2, 64);

            // The kind string given to each EditBox selects how certify checks it and what
            // getDialNumber, getIp or getAt return.
            AP_EBox = new EditBox( "dial" );
            PD_EBox = new EditBox( "ip_address_ex" );
            SecondaryDns = new EditBox( "ip_address_ex");
            ExtraAtCommand = new EditBox( "at_command");
            // The extra AT command is limited to 100; exceeding it is the case UpdataErrorCheck
            // reports as code 14.
            ExtraAtCommand.setMaxLength( 100 );

        }

        /**
         * フィールドトークン情報取得メソット
         * <p>
         * @return        フィールドトークン情報( String配列 )
         */
        public String[] getFields() {

        // The token order here must match setFields exactly: user, password, re-entry, access
        // point, primary DNS, entry kind, secondary DNS, extra AT command, DNS flag.
        String[] fields = new String[ 9 ];

        int i = 0;

        //------ ＰＰＰユーザー名 ------//

        fields[ i++ ] = ISP_UPBox.getEditData(
                        3);

        //------ ＰＰＰパスワード ------//

        fields[ i++ ] = ISP_UPBox.getEditData(
                        0);

        //------ 確認用ＰＰＰパスワード ------//

        fields[ i++ ] = ISP_UPBox.getEditData(
                        1);

        //------ アクセスポイント ------//

        fields[ i++ ] = AP_EBox.getEditData();

        //------ プライマリＤＮＳ ------//

        fields[ i++ ] = PD_EBox.getEditData();

        //------ 自動接続設定 ------//

        fields[ i++ ] = StringEx.valueOf( mEntryKind );
        //------ セカンダリＤＮＳ ------//
        fields[ i++ ] = SecondaryDns.getEditData();

        //------ 追加ＡＴコマンド ------//
        fields[ i++ ] = ExtraAtCommand.getEditData();


        //------ 自動ＤＮＳ取得フラグ ------//
        fields[ i++ ] = StringEx.valueOf( mAdvantageDnsFlag );


        // Nine tokens, with the entry kind and DNS flag stored as decimal strings.
        return fields;
        }


        /**
         * フィールドトークン情報設定メソット
         * <p>
         * @param         フィールドトークン情報( String配列 )
         * @return        設定したトークン数 ( -1 : トークン情報なし )
         */
        public int setFields( String fields[]) {

        // Without saved tokens nothing is changed and -1 is returned.
        if( null == fields ) {

            return -1;
        }

        // The array is read in the order getFields writes it, so it must hold at least nine
        // elements.
        int i = 0;

        //------ ＰＰＰユーザー名 ------//

        ISP_UPBox.setEditData(
            3,
            fields[ i++ ] );

        //------ ＰＰＰパスワード ------//

        ISP_UPBox.setEditData(
            0,
            fields[ i++ ] );

        //------ 確認用ＰＰＰパスワード ------//

        ISP_UPBox.setEditData(
            1,
            fields[ i++ ] );


        // Access point and primary DNS are the fourth and fifth tokens.
        AP_EBox.setEditData( fields[ i++ ] );

        PD_EBox.setEditData( fields[ i++ ] );

        // The sixth token is parsed back to the entry-kind byte with StringEx.toByte, the inverse
        // of StringEx.valueOf in getFields.
        mEntryKind
            = StringEx.toByte( fields[ i++ ] );
        SecondaryDns.setEditData( fields[ i++ ] );
        ExtraAtCommand.setEditData( fields[ i++ ]);
        mAdvantageDnsFlag
            =StringEx.toShort( fields[ i++ ]);



        // Returns 9 when all tokens are read.
        return i;
        }

    }
}
