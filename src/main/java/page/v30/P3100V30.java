/*
 * Serves the web form for RIP routing settings. The constructor copies the RIP table stored in
 * mSit[1] into an edit buffer. processPOST reads the submitted form into that buffer, and the
 * insertHTML and editHTML callbacks render it. Between requests the buffer is kept only as the
 * string array mPit[0].mFields, so processPOST saves it after parsing and editHTML reloads it
 * before filling each field. The Add, Edit and Delete buttons change the trusted-router list in
 * mRT and hand the table back at once, while the OK button copies the buffered flags and password
 * into mRT, validates them and stores the table before returning to the LAN page.
 */
package page.v30;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P0000;

import sit.v3.RipRouterEntry;
import sit.v3.RipTable;
import sit.v3.SystemInformationTable;
import sit.v3.v30.V30RipRouterEntry;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.PasswordBox;

import util.com.StringEx;
import util.nwg.NwgManager;

/**
 * RIP設定
 */
public class P3100V30 extends P0000 {
	/**
	 * Copied into mModuleVersion by the constructor.
	 */
	protected static final String sMODULE_VERSION = "3.000";
    //$name = "RIP設定";
    protected static final String sTHIS_PAGE_NUMBER                      = "3100";
    /**
     * Each id comes as a string and an int pair: the string form goes to setParam, existence and
     * getParam(String), and the int form goes to endPage, getParam(int) and the fieldName
     * switches.
     */
    protected static final int    iTHIS_PAGE_NUMBER                      = 3100;

    //（関連）　戻り先ページ　同ファイル　ＬＡＮ設定
    protected static final String sRETURN_PAGE_NUMBER                    = "3010";
    protected static final int    iRETURN_PAGE_NUMBER                    = 3010;

    //$name = "RIP・使用する"
    protected static final String sRIP_ONOFF_CHECKBOX                    = "0301";
    protected static final int    iRIP_ONOFF_CHECKBOX                    = 301;


  //$name = "RIP-1"
    protected static final String sRADIO_RIP1                            = "1201";
    protected static final int    iRADIO_RIP1                            = 1201;
    //$name = "RIP-2"
    protected static final String sRADIO_RIP2                            = "1202";
    protected static final int    iRADIO_RIP2                            = 1202;
    //$name = "モード選択"
    protected static final String sSELECTED_RADIO_RIP                    = "0401";
    /**
     * Group id for the version radios; getParam with this int gives the chosen radio, which
     * getRadioButton maps through iModeRipNames and iModeRipValues.
     */
    protected static final int    iSELECTED_RADIO_RIP                    = 401;
    //$name = "ルート広報設定"
    protected static final String sSELECT_RADIO_UNCONNECT_ADVERTISE      = "0403";
    protected static final int    iSELECT_RADIO_UNCONNECT_ADVERTISE      = 403;

    //$name = "広報する"
    protected static final String sRADIO_ADVERTISE                       = "1205";
    protected static final int    iRADIO_ADVERTISE                       = 1205;
    //$name = "広報しない"
    protected static final String sRADIO_NOT_ADVERTISE                   = "1206";
    protected static final int    iRADIO_NOT_ADVERTISE                   = 1206;

    //$name = "認証・使用する"
    protected static final String sAUTHENTICATION_ONOFF_CHECKBOX        = "0302";
    protected static final int    iAUTHENTICATION_ONOFF_CHECKBOX        = 302;
    //$name = "ＰＡＳＳＷＯＲＤ"
    protected static final String sEDIT_AUTHENTICATION_PASSWORD          = "0201";
    protected static final int    iEDIT_AUTHENTICATION_PASSWORD          = 201;
    //$name = "再入力"
    protected static final String sEDIT_AUTHENTICATION_RE_PASSWORD       = "0202";
    protected static final int    iEDIT_AUTHENTICATION_RE_PASSWORD       = 202;

    //$name = "信頼出来るルータのＩＰアドレスを設定する・使用する"
    protected static final String sTRUSTED_ROUTER_ONOFF_CHECKBOX         = "0303";
    protected static final int    iTRUSTED_ROUTER_ONOFF_CHECKBOX         = 303;
    //$name = "ルータのＩＰアドレス"
    protected static final String sEDIT_IP_ADDRESS                       = "0203";
    protected static final int    iEDIT_IP_ADDRESS                       = 203;

    //$name = "選択"
    protected static final String sSELECT_REGISTERED_ITEMS               = "0501";
    protected static final int    iSELECT_REGISTERED_ITEMS               = 501;
    //$name = "登録済みルータ一覧"
    protected static final String sREGISTERED_ITEMS_LIST                 = "1101";
    protected static final int    iREGISTERED_ITEMS_LIST                 = 1101;

    //$name = "追加"
    protected static final String sADD_BUTTON                            = "0101";
    protected static final int    iADD_BUTTON                            = 101;
    //$name = "編集"
    protected static final String sEDIT_BUTTON                           = "0102";
    protected static final int    iEDIT_BUTTON                           = 102;
    //$name = "削除"
    protected static final String sDELETE_BUTTON                         = "0103";
    protected static final int    iDELETE_BUTTON                         = 103;

    /**
     * Group id for the routed or unrouted choice of trusted routers, read through getParam(int)
     * and mapped with iListenFlagNames and iListenFlagValues.
     */
    protected static final String sSELECTED_RADIO_REGISTRATION           = "0402";
    protected static final int    iSELECTED_RADIO_REGISTRATION           = 402;
    //$name = "経由"
    protected static final String sRADIO_REGISTRATION_ROUTED             = "1203";
    protected static final int    iRADIO_REGISTRATION_ROUTED             = 1203;
    //$name = "非経由"
    protected static final String sRADIO_REGISTRATION_UNROUTED           = "1204";
    protected static final int    iRADIO_REGISTRATION_UNROUTED           = 1204;

    //$name = "確認"
    protected static final String sOK_BUTTON                             = "0104";
    protected static final int    iOK_BUTTON                             = 104;
    //$name = "取り消し"
    protected static final String sCANCEL_BUTTON                         = "0105";
    protected static final int    iCANCEL_BUTTON                         = 105;

    //エラー処理
    protected static final String sERROR_PAGE_NUMBER                     = "9310";
    protected static final int    iERROR_PAGE_NUMBER                     = 9310;

    /**
     * Error codes are passed as the last argument of endPage together with iERROR_PAGE_NUMBER; the
     * Delete path passes its codes to errorPage as strings instead.
     */
    protected static final int    iERROR_INVALID_PASSWORD                = 0;
    protected static final int    iERROR_INVALID_RIP_IP_ADDRESS          = 1;
    protected static final int    iERROR_DUPLICATE_ROUTER                = 2;
    protected static final int    iERROR_OVER_ENTRY                      = 3;
    protected static final int    iERROR_NON_SELECT_LIST_BY_EDIT         = 4;
    protected static final int    iERROR_SELECT_BLANK_BY_EDIT            = 5;
    protected static final int    iERROR_NOW_EDIT_BY_EDIT                = 6;
    protected static final int    iERROR_NON_SELECT_LIST_BY_DELETE       = 7;
    protected static final int    iERROR_SELECT_BLANK_BY_DELETE          = 8;
    protected static final int    iERROR_NOW_EDIT_BY_DELETE              = 9;
    protected static final int    iERROR_ROUTER_NO_ENTRY                 = 10;

    protected static final String sERROR_OVER_LENGTH_PASSWORD            = "11";
    protected static final int    iERROR_OVER_LENGTH_PASSWORD            = 11;
    protected static final String sERROR_CHARACTER                       = "12";
    protected static final int    iERROR_CHARACTER                       = 12;
    protected static final String sERROR_DATA_BROKEN                     = "13";
    protected static final int    iERROR_DATA_BROKEN                     = 13;


    /**
     * Values of mPit[0].mMode: Edit sets iMODE_EDIT and refuses to run again while it is set, and
     * only Add puts it back to iMODE_OFF.
     */
    protected static final int    iMODE_OFF                              = 0;
    protected static final int    iMODE_EDIT                             = 1;

    /**
     * Values written into the RipTable fields mMode, mAuthenticationTable.mFlag,
     * mUnconnectAdvertiseFlag and mListenTable.mFlag.
     */
    protected static final short  NFW_RIP_VERSION_RIP1                   = 1;
    protected static final short  NFW_RIP_VERSION_RIP2                   = 2;
    protected static final short  NFW_RIP_VERSION_DEFAULT                = NFW_RIP_VERSION_RIP1;
    protected static final short  NFW_RIP_AUTHENTICATION_NOT_USE         = 0;
    protected static final short  NFW_RIP_AUTHENTICATION_USE             = 1;
    protected static final short  NFW_RIP_UNCONNECT_ADVERTISE_OFF        = 0;
    protected static final short  NFW_RIP_UNCONNECT_ADVERTISE_ON         = 1;
    protected static final short  NFW_RIP_UNCONNECT_ADVERTISE_DEFAULT    = NFW_RIP_UNCONNECT_ADVERTISE_ON;



    protected static final short  NFW_RIP_REGISTRATION_UNROUTED          = 0;
    protected static final short  NFW_RIP_REGISTRATION_ROUTED            = 1;
    protected static final short  NFW_RIP_REGISTRATION_DEFAULT           = NFW_RIP_REGISTRATION_ROUTED;

    /**
     * Parallel tables for getRadioButton and setRadioButton: each Names array lists radio field
     * ids and the Values array at the same index gives the stored value, so 1202 at index 1 pairs
     * with version 2; each Values array has one more trailing entry, a default constant.
     */
    protected int [] iModeRipNames                                       = {iRADIO_RIP1, iRADIO_RIP2};
    protected int [] iModeRipValues                                      = {NFW_RIP_VERSION_RIP1, NFW_RIP_VERSION_RIP2, NFW_RIP_VERSION_DEFAULT};
    protected int [] iUnconnectAdvertiseFlagNames                        = {iRADIO_NOT_ADVERTISE, iRADIO_ADVERTISE};
    protected int [] iUnconnectAdvertiseFlagValues                       = {NFW_RIP_UNCONNECT_ADVERTISE_OFF, NFW_RIP_UNCONNECT_ADVERTISE_ON, NFW_RIP_UNCONNECT_ADVERTISE_DEFAULT};
    protected int [] iListenFlagNames                                    = {iRADIO_REGISTRATION_UNROUTED, iRADIO_REGISTRATION_ROUTED};
    protected int [] iListenFlagValues                                   = {NFW_RIP_REGISTRATION_UNROUTED, NFW_RIP_REGISTRATION_ROUTED, NFW_RIP_REGISTRATION_DEFAULT};


    /**
     * Fetched from mSit[1] in the constructor, changed by processPOST, and passed back through
     * setRipTable after each Add, Edit, Delete or successful OK.
     */
    protected RipTable    mRT;

    /**
     * Holds one value per form control; getFields and setFields convert it to and from a
     * nine-element string array by position, so any added field must go into both methods at the
     * same index.
     */
    public class P3100EditArea {
        public short mRipUse;
        public short mRipMode;
        public short mAuthenticationFlag;
        /**
         * Edit slot 0 holds the password and slot 1 holds its re-entry; compare and certify run on
         * the pair, and getPassword(2,false) supplies the value that gets stored.
         */
        public PasswordBox AUTP_Box = new PasswordBox("\uff30\uff21\uff33\uff33\uff37\uff2f\uff32\uff24");
        public short mUnconnectAdvertiseFlag;
        public short mListenUse;
        /**
         * The outer constructor does not load it from mRT; it is filled from the request or from
         * an entry picked with Edit.
         */
        protected EditBox RIP_EBox;
        public short mListenFlag;

        public P3100EditArea() {
            // Slots 0, 1 and 2 all get the same 16-character limit.
            AUTP_Box.setMaxLength(0,16);
            AUTP_Box.setMaxLength(1,16);
            AUTP_Box.setMaxLength(2,16);

            RIP_EBox = new EditBox("ip_address_ex");
        }

        /**
         * Fixed order: mRipUse, mRipMode, mAuthenticationFlag, password, re-entry,
         * mUnconnectAdvertiseFlag, mListenUse, IP text, mListenFlag.
         */
        public String[] getFields() {
            String[] ss = new String[9];

            int i = 0;
            ss[i++] = StringEx.valueOf(mRipUse);
            ss[i++] = StringEx.valueOf(mRipMode);
            ss[i++] = StringEx.valueOf(mAuthenticationFlag);
            ss[i++] = AUTP_Box.getEditData(0);
            ss[i++] = AUTP_Box.getEditData(1);
            ss[i++] = StringEx.valueOf(mUnconnectAdvertiseFlag);
            ss[i++] = StringEx.valueOf(mListenUse);
            ss[i++] = RIP_EBox.getEditData();
            ss[i++] = StringEx.valueOf(mListenFlag);

            return ss;
        }

        /**
         * A null array leaves every field unchanged, which happens before anything has been saved
         * in mPit[0].mFields; the array must have at least nine elements or indexing throws
         * ArrayIndexOutOfBoundsException.
         */
        public void setFields(String[] ss) {
            if(null == ss) return;
            int i = 0;
            mRipUse = StringEx.toShort(ss[i++]);
            mRipMode = StringEx.toShort(ss[i++]);
            mAuthenticationFlag = StringEx.toShort(ss[i++]);
            AUTP_Box.setEditData(0,ss[i++]);
            AUTP_Box.setEditData(1,ss[i++]);
            mUnconnectAdvertiseFlag = StringEx.toShort(ss[i++]);
            mListenUse = StringEx.toShort(ss[i++]);
            RIP_EBox.setEditData(ss[i++]);
            mListenFlag = StringEx.toShort(ss[i++]);
        }
    }
    /**
     * Built from mRT in the constructor, overwritten from the request in processPOST, and reloaded
     * from mPit[0].mFields by editHTML.
     */
    protected P3100EditArea    mEditArea ;

    public  P3100V30(Operation     operation,
                    HttpdThread     httpdThread,
                    HttpRequestAnalyzer     httpRequest,
                    NwgManager      nwg,
                    int             registrationLevel,
                    int             accessLevel,
                    PageInformationTable    pit[],
                    SystemInformationTable    sit[],
                    PageRelationManager     prm
                    ){
        super(  operation,
                httpdThread,
                httpRequest,
                nwg,
                registrationLevel,
                accessLevel,
                pit,
                sit,
                prm
                );

        mModuleVersion      = sMODULE_VERSION;

    /* まずデータを取得 */
        mRT                 = mSit[1].getRipTable();
    /* つぎに編集バッファのセット*/
        mEditArea = new P3100EditArea();
        // Copies each stored setting into the buffer; the stored password goes into both slots, so
        // compare succeeds until the user changes one of them.
        mEditArea.mRipUse = mRT.mUse;
        mEditArea.mRipMode = mRT.mMode;
        mEditArea.mAuthenticationFlag = mRT.mAuthenticationTable.mFlag;
        mEditArea.AUTP_Box.setEditData(0,mRT.mAuthenticationTable.mPassword);
        mEditArea.AUTP_Box.setEditData(1,mRT.mAuthenticationTable.mPassword);
        mEditArea.mUnconnectAdvertiseFlag = mRT.mUnconnectAdvertiseFlag;
        mEditArea.mListenUse = mRT.mListenTable.mUse;
        mEditArea.mListenFlag = mRT.mListenTable.mFlag;
    }

    public void buildHTML() {
        // Set before handing this page to super.sequencer.
        mHttpRequest.setParam("0003",sTHIS_PAGE_NUMBER); //FORMテーブルに乗ってこないデータも送る
        super.sequencer(this);
    }

    /**
     * Checks run in this order: broken request data, Cancel, a table not yet loaded (mRT.mUse of
     * -1, as on arrival from the LAN page), then parsing of every field, then at most one of Add,
     * Edit, Delete and OK, tested in that order.
     */
    public int processPOST() {
      // パラメータの解析エラーチェック
      if(false == mHttpRequest.isCorrectData()) { return endPage(false ,iERROR_PAGE_NUMBER,1,iERROR_DATA_BROKEN);}
      // 戻るボタンの処理
      if(this.mHttpRequest.existence(sCANCEL_BUTTON)) {return endPage(true ,iRETURN_PAGE_NUMBER,2);}
      // 前画面（ＬＡＮ設定)から推移
      if(-1 == mRT.mUse) { return endPage(false ,iTHIS_PAGE_NUMBER,0);}
      // 前回確認から推移 又は、編集中からの推移
      if(null != mPit[0].mFields) {
          // Only the password and its re-entry are taken from the saved array, because every other
          // buffer field is overwritten from the request just below.
          P3100EditArea wEA = new P3100EditArea();
          wEA.setFields(mPit[0].mFields);
          mEditArea.AUTP_Box.setEditData(0,wEA.AUTP_Box.getEditData(0));
          mEditArea.AUTP_Box.setEditData(1,wEA.AUTP_Box.getEditData(1));
      }
      // パラメータから担保
      mEditArea.mRipUse = (short)getCheckBox(mHttpRequest.getParam(sRIP_ONOFF_CHECKBOX),1,0);
      // The submitted radio is mapped through the parallel tables, so radio 1202 gives version 2.
      mEditArea.mRipMode = (short)getRadioButton(mHttpRequest.getParam(iSELECTED_RADIO_RIP),iModeRipNames,iModeRipValues);
      mEditArea.mAuthenticationFlag = (short)getCheckBox(mHttpRequest.getParam(sAUTHENTICATION_ONOFF_CHECKBOX),1,0);
      mEditArea.AUTP_Box.setEditData(0,mHttpRequest.getParam(sEDIT_AUTHENTICATION_PASSWORD));
      mEditArea.AUTP_Box.setEditData(1,mHttpRequest.getParam(sEDIT_AUTHENTICATION_RE_PASSWORD));
      mEditArea.mUnconnectAdvertiseFlag = (short)getRadioButton(mHttpRequest.getParam(iSELECT_RADIO_UNCONNECT_ADVERTISE),iUnconnectAdvertiseFlagNames,iUnconnectAdvertiseFlagValues);
      mEditArea.mListenUse = (short)getCheckBox(mHttpRequest.getParam(sTRUSTED_ROUTER_ONOFF_CHECKBOX),1,0);
      mEditArea.RIP_EBox.setEditData(mHttpRequest.getParam(sEDIT_IP_ADDRESS));
      mEditArea.mListenFlag = (short)getRadioButton(mHttpRequest.getParam(iSELECTED_RADIO_REGISTRATION),iListenFlagNames,iListenFlagValues);

      // Saving here means that every early return below, including the error pages, still leaves
      // the parsed form in mPit[0].mFields for editHTML.
      mPit[0].mFields = mEditArea.getFields();

    // まず、自分の編集バッファに反映
      // 追加ボタンの処理
        if(mHttpRequest.existence(sADD_BUTTON)) {
            // The IP text must pass certify, must not already be registered in the listen table,
            // and the table must have room; only then is the entry appended.
            V30RipRouterEntry wEntry = new RipRouterEntry();
            // 入力したＩＰがちゃんとしたＩＰアドレスを示しているかチェック
            if(false == mEditArea.RIP_EBox.certify(false)){ return endPage(false ,iERROR_PAGE_NUMBER,1,iERROR_INVALID_RIP_IP_ADDRESS);}

            wEntry.mIpAddress = mEditArea.RIP_EBox.getIp();

            // 同じアドレスが既に登録されていないかチェック
            if(isDuplicate(mRT.mListenTable,wEntry)) { return endPage(false ,iERROR_PAGE_NUMBER,1,iERROR_DUPLICATE_ROUTER);}

            // 受け入れるエントリー数がオーバーしていないかチェック
            if(isFullEntry(mRT.mListenTable)) { return endPage(false ,iERROR_PAGE_NUMBER,1,iERROR_OVER_ENTRY);}
            addEntry(mRT.mListenTable,wEntry);
            // The box is cleared before the fields are saved again, so the added address does not
            // reappear in the input.
            mEditArea.RIP_EBox.setEditData("");
            // 再編集バッファ再セット
            mPit[0].mFields = mEditArea.getFields();
            // Clearing the mode here ends a pending Edit once the pulled-out address has been
            // added again.
            mPit[0].mMode = iMODE_OFF;
            mSit[1].setRipTable(mRT);
        } else
        // 編集ボタンの場合
        if(mHttpRequest.existence(sEDIT_BUTTON)) {
            // A second Edit is refused while one is pending, because the first entry has already
            // been taken out of the table.
            if(iMODE_EDIT == mPit[0].mMode) {return endPage(false ,iERROR_PAGE_NUMBER,1,iERROR_NOW_EDIT_BY_EDIT);}
            if(false == mHttpRequest.existence(sSELECT_REGISTERED_ITEMS)) {return endPage(false ,iERROR_PAGE_NUMBER,1,iERROR_NON_SELECT_LIST_BY_EDIT);}

            // The list always offers slots 1 to 8, so isEntry confirms that the chosen slot number
            // actually holds a router.
            if(false == isEntry(mRT.mListenTable,mHttpRequest.getParam(iSELECT_REGISTERED_ITEMS))) {return endPage(false ,iERROR_PAGE_NUMBER,1,iERROR_SELECT_BLANK_BY_EDIT);}

            int wIndex = mHttpRequest.getParam(iSELECT_REGISTERED_ITEMS);
            // Edit removes the entry from the table and puts its address in the IP box; pressing
            // Add puts it back and also clears iMODE_EDIT.
            V30RipRouterEntry wEntry = (RipRouterEntry)removeEntry(mRT.mListenTable,wIndex,false);
            mEditArea.RIP_EBox.setIp(wEntry.mIpAddress);
            mPit[0].mFields = mEditArea.getFields();
            mPit[0].mMode = iMODE_EDIT;
            mSit[1].setRipTable(mRT); //一旦これでエントリを抜く
        } else
        // 削除ボタンの場合
        if(mHttpRequest.existence(sDELETE_BUTTON)) {
            // Delete does not look at mPit[0].mMode and reports its failures through errorPage.
            if(false == mHttpRequest.existence(sSELECT_REGISTERED_ITEMS)) {return errorPage(this, iERROR_PAGE_NUMBER, String.valueOf(iERROR_NON_SELECT_LIST_BY_DELETE));}

            if(false == isEntry(mRT.mListenTable,mHttpRequest.getParam(iSELECT_REGISTERED_ITEMS))) {return errorPage(this, iERROR_PAGE_NUMBER, String.valueOf(iERROR_SELECT_BLANK_BY_DELETE));}
            int wIndex = mHttpRequest.getParam(iSELECT_REGISTERED_ITEMS);
            removeEntry(mRT.mListenTable,wIndex,false);
            mSit[1].setRipTable(mRT);
        } else
        // 確認ボタンの場合
        if(mHttpRequest.existence(sOK_BUTTON)) {
            //  最終的に自分の編集バッファのチェックをReload
            mRT.mUse = mEditArea.mRipUse;
            // These three values are written into mRT before any validation below, so a failed
            // check returns with them already changed in mRT, but setRipTable is not reached.
            mRT.mMode = mEditArea.mRipMode;
            mRT.mAuthenticationTable.mFlag = mEditArea.mAuthenticationFlag;
            // Both branches run compare and then certify; certify gets false only when RIP is on,
            // the version is 2 and authentication is on (for example use 1, mode 2, flag 1), and
            // gets true in every other case.
            if((1 == mEditArea.mRipUse) &&
               (NFW_RIP_VERSION_RIP2 == mEditArea.mRipMode) &&
               (NFW_RIP_AUTHENTICATION_USE == mEditArea.mAuthenticationFlag)) {
                        // チェック後、担保
                if(!mEditArea.AUTP_Box.compare()) { return endPage(true ,iERROR_PAGE_NUMBER,1,iERROR_INVALID_PASSWORD);}
                if(!mEditArea.AUTP_Box.certify(false)) {
                    // Error type 2 with last error 5 leads to the character error, and error type
                    // 2 with last error 2 leads to the over-length error; any other certify
                    // failure falls back to the invalid-password code.
                    if((mEditArea.AUTP_Box.getErrorType() == 2) && (mEditArea.AUTP_Box.getLastError(mEditArea.AUTP_Box.getErrorType() ) == 5)) { return endPage(false ,iERROR_PAGE_NUMBER,1,iERROR_CHARACTER);}
                    if((mEditArea.AUTP_Box.getErrorType() == 2) && (mEditArea.AUTP_Box.getLastError(mEditArea.AUTP_Box.getErrorType() ) == 2)) { return endPage(false ,iERROR_PAGE_NUMBER,1,iERROR_OVER_LENGTH_PASSWORD);}
                    return endPage(true ,iERROR_PAGE_NUMBER,1,iERROR_INVALID_PASSWORD);
                }
                // The stored password always comes from getPassword(2,false), whichever certify
                // mode was used.
                mRT.mAuthenticationTable.mPassword = mEditArea.AUTP_Box.getPassword(2,false);
            } else {
                // チェック後、担保
                if(!mEditArea.AUTP_Box.compare()) { return endPage(true ,iERROR_PAGE_NUMBER,1,iERROR_INVALID_PASSWORD);}
                if(!mEditArea.AUTP_Box.certify(true)) {
                    if((mEditArea.AUTP_Box.getErrorType() == 2) && (mEditArea.AUTP_Box.getLastError(mEditArea.AUTP_Box.getErrorType() ) == 5)) { return endPage(false ,iERROR_PAGE_NUMBER,1,iERROR_CHARACTER);}
                    if((mEditArea.AUTP_Box.getErrorType() == 2) && (mEditArea.AUTP_Box.getLastError(mEditArea.AUTP_Box.getErrorType() ) == 2)) { return endPage(false ,iERROR_PAGE_NUMBER,1,iERROR_OVER_LENGTH_PASSWORD);}
                    return endPage(true ,iERROR_PAGE_NUMBER,1,iERROR_INVALID_PASSWORD);
                }
                mRT.mAuthenticationTable.mPassword = mEditArea.AUTP_Box.getPassword(2,false);
            }
            mRT.mUnconnectAdvertiseFlag = mEditArea.mUnconnectAdvertiseFlag;
            mRT.mListenTable.mUse = mEditArea.mListenUse;
            // Rejects RIP on with trusted routers on but no registered router, for example use 1,
            // listen use 1 and mEntryCount 0.
            if((1 == mEditArea.mRipUse) && (1 == mEditArea.mListenUse) && (0 == mRT.mListenTable.mEntryCount)){ return endPage(true ,iERROR_PAGE_NUMBER,1,iERROR_ROUTER_NO_ENTRY);}
            mRT.mListenTable.mFlag = mEditArea.mListenFlag;
            mSit[1].setRipTable(mRT);
            // Success stores the table and goes to the LAN settings page 3010.
            return endPage(false ,iRETURN_PAGE_NUMBER, 2);
        }

        // Reached after a successful Add, Edit or Delete, or when no known button was sent, and in
        // each case it shows this page again.
        return endPage(false ,iTHIS_PAGE_NUMBER,0);


    }

    /**
     * Returns null for every field.
     */
    protected String makeHTML(int fieldName, String line) { return null; }

    protected String insertHTML(int fieldName) {
        String sbuf = new String();
        int i;
        switch( fieldName ) {
          case iREGISTERED_ITEMS_LIST:
            String  wBuf;
            for(i = 1;i <= 8;i++) {
                wBuf = new String();
                wBuf = "<OPTION VALUE ="+String.valueOf(i)+" >";
                for(int j=0;j < mRT.mListenTable.mEntryCount;j++) {
                    if(i == mRT.mListenTable.mRouter[j].mEntryNumber){
                        wBuf = wBuf + mRT.mListenTable.mRouter[j].mIpAddress.getHostAddress() +" ";
                        break;
                    }
                }
                // Each option line ends with CRLF and gets no closing tag.
                sbuf += wBuf + "\r\n";
            }
            break;
          default:
            break;
        }
        return sbuf;
    }

    protected String editHTML(int fieldName, String line) {
        // Reloads the buffer on every field call; when nothing has been saved yet, setFields
        // ignores the null and the values the constructor took from mRT remain.
        mEditArea.setFields(mPit[0].mFields);

        switch((int)fieldName) {
          case iRIP_ONOFF_CHECKBOX:
            line = setCheckBox(line,mEditArea.mRipUse,1,0);
            break;
          case iAUTHENTICATION_ONOFF_CHECKBOX:
            line = setCheckBox(line,mEditArea.mAuthenticationFlag,1,0);
            break;
          case iTRUSTED_ROUTER_ONOFF_CHECKBOX:
            line = setCheckBox(line,mEditArea.mListenUse,1,0);
            break;
          case iRADIO_RIP1:
          case iRADIO_RIP2:
            line = setRadioButton(line,fieldName,mEditArea.mRipMode,iModeRipNames,iModeRipValues);
            break;
          case iRADIO_REGISTRATION_ROUTED:
          case iRADIO_REGISTRATION_UNROUTED:
            line = setRadioButton(line,fieldName,mEditArea.mListenFlag,iListenFlagNames,iListenFlagValues);
            break;
          case iRADIO_ADVERTISE:
          case iRADIO_NOT_ADVERTISE:
            line = setRadioButton(line,fieldName,mEditArea.mUnconnectAdvertiseFlag,iUnconnectAdvertiseFlagNames,iUnconnectAdvertiseFlagValues);
            break;
          // This case falls through into the re-entry case, and the fieldName guards make each id
          // render only its own password slot.
          case iEDIT_AUTHENTICATION_PASSWORD:
            if(iEDIT_AUTHENTICATION_PASSWORD == fieldName) line = mEditArea.AUTP_Box.getHtmlTag(0,line);
          case iEDIT_AUTHENTICATION_RE_PASSWORD:
            if(iEDIT_AUTHENTICATION_RE_PASSWORD == fieldName) line = mEditArea.AUTP_Box.getHtmlTag(1,line);
            break;

          case iEDIT_IP_ADDRESS:
            // The IP box builds its own input tag from the template line.
            if(iEDIT_IP_ADDRESS == fieldName) line = mEditArea.RIP_EBox.getHtmlTag(line);
            break;
          default:
            break;
        }

        return line;
    }

        /**
         * Ignores every field and its data.
         */
        protected void referenceHTML(int fieldName, String data) {}
}
