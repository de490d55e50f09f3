/*
 * Edits the PPPoE account and connection settings held in the PppoeTable of mSit[1]. The
 * constructor copies the table into a P5040V33EditArea, editHTML renders it, and processPOST reads
 * the form back. Each post keeps the typed values as eight strings in mPit[0].mFields, and
 * editHTML reloads the area from there before filling each tag. On the apply button a failing
 * check ends on error page 9504 with its own sub-number; only after all checks pass is the table
 * written back and control returned to page 5010. Cancel also returns to 5010, and the route
 * button leads to 5080.
 */
package page.v33;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P0000;

import sit.v3.PppoeTable;
import sit.v3.SystemInformationTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.UserPasswordBox;

import util.com.StringEx;
import util.nwg.NwgManager;

/**
 ******************************************************************************
 *【5040】ＰＰＰｏＥ設定（登録画面）
 ******************************************************************************
 */
public class P5040V33 extends P0000 {

    protected static final String sMODULE_VERSION = "3.302";

    protected static final String sTHIS_PAGE_NUMBER = "5040";
    /**
     * Each string is the request key and each int the template id of the same item; keep both in
     * step.
     */
    protected static final int iTHIS_PAGE_NUMBER = 5040;

    protected static final String sUSER_NAME_TEXT = "0201";                 // ユーザ名
    protected static final int iUSER_NAME_TEXT = 201;
    protected static final String sPASSWORD_TEXT = "0202";                  // パスワード
    protected static final int iPASSWORD_TEXT = 202;
    protected static final String sPASSWORD_RETRY_TEXT = "0203";            // パスワード再入力
    protected static final int iPASSWORD_RETRY_TEXT = 203;
    protected static final String sACCESS_CON_NAME_TEXT = "0204";           // アクセスコンセントレータ名
    protected static final int iACCESS_CON_NAME_TEXT = 204;
    protected static final String sSERVICE_NAME_TEXT = "0205";              // サービス名
    protected static final int iSERVICE_NAME_TEXT = 205;
    protected static final String sSPECIFY_IP_TEXT = "0206";                // 指定するIPアドレス
    protected static final int iSPECIFY_IP_TEXT = 206;
    protected static final String sUSE_MSS_CLAMP_CHECK = "0301";            // MSSクランプ
    protected static final int iUSE_MSS_CLAMP_CHECK = 301;
    protected static final String sASSIGN_RADIO = "0401";                   // 外線アドレス指定種別
    protected static final int iASSIGN_RADIO = 401;

    /**
     * 1201: address given by the negotiation (0), 1202: the address below (1).
     */
    protected static final int[] iASSIGN_RADIO_NAME = { 1201, 1202 };
    protected static final int[] iASSIGN_RADIO_VALUE = { 0, 1, 0 };

    /**
     * The parts of the PPPoE settings are read from and written back to this table.
     */
    protected PppoeTable mPT;

    /**
     * Form state for this request. The constructor fills it from mPT; it is then overwritten from
     * the request in processPOST and from mPit[0].mFields in editHTML.
     */
    private P5040V33EditArea mEditArea;


    /**
     **********************************************************************
     * コンストラクタ
     **********************************************************************
     */
    public P5040V33( Operation    objOperation,
                     HttpdThread  objHttpdThread,
                     HttpRequestAnalyzer objHttpRequest,
                     NwgManager   objNM,
                     int          iThisPageNumber,
                     int          iParentPageNumber,
                     PageInformationTable[] arrPIT,
                     SystemInformationTable[]   arrSIT,
                     PageRelationManager        objPRM
                     ){
        super(objOperation, objHttpdThread, objHttpRequest, objNM,
                    iThisPageNumber, iParentPageNumber, arrPIT, arrSIT, objPRM);

        mModuleVersion = sMODULE_VERSION;
        // processPOST changes this table's fields in place and hands it back through
        // setPppoeTable.
        mPT = mSit[1].getPppoeTable();
        mEditArea = new P5040V33EditArea();

        // 設定値を編集BOXにセットする
        mEditArea.mUserPassword.setEditData(3, mPT.mAccount.mId);
        // Slot 3 takes the account ID, and slots 0 and 1 both take the stored password, so the two
        // entries agree until one is edited.
        mEditArea.mUserPassword.setEditData(0, mPT.mAccount.mPassword);
        mEditArea.mUserPassword.setEditData(1, mPT.mAccount.mPassword);
        mEditArea.mAccessConName_EBox.setEditData(mPT.mAccessConcentNameTable.mName);
        mEditArea.mServiceName_EBox.setEditData(mPT.mServiceNameTable.mName);
        mEditArea.mSpecifyIp_EBox.setIp(mPT.mIpAddressTable.mIpAddress);
        // 0 selects the negotiated address and 1 selects the address typed below, per
        // iASSIGN_RADIO_VALUE.
        mEditArea.mAssignFlag = mPT.mIpAddressTable.mAssignFlag;
        mEditArea.mMssClampFlag = mPT.mMssClampFlag;
    }

    /**
     **********************************************************************
     * POST時に行う処理
     * @return 表示すべきＨＴＭＬファイルのページ番号
     **********************************************************************
     */
    public int processPOST(){

        // A request that fails isCorrectData is refused before the cancel button is even looked
        // at, ending on sub-number 12.
        if (false == mHttpRequest.isCorrectData()) {
            return endPage(false, 9504, 1, 12);
        }
        if (mHttpRequest.existence("0102")) {
            // Cancel returns to page 5010 before the form is read, so nothing from this post is
            // kept.
            return endPage(true, 5010, 2);
        }

        // 前回入力したパスワードを引き継ぐ
        if (null != mPit[0].mFields) {
            // A fresh edit area decodes the previous post's stored strings. Only its two password
            // slots are copied into mEditArea, and setFields then applies the values posted now.
            P5040V33EditArea objTemp = new P5040V33EditArea();
            objTemp.setFields(mPit[0].mFields);
            mEditArea.mUserPassword.setEditData(0, objTemp.mUserPassword.getEditData(0));
            mEditArea.mUserPassword.setEditData(1, objTemp.mUserPassword.getEditData(1));
        }

        setFields(mEditArea);
        // The values are kept before any button is tested, so they survive whichever branch
        // follows; editHTML reloads them from here.
        mPit[0].mFields = mEditArea.getFields();

        // 適用ボタンが押された場合
        if (mHttpRequest.existence("0101")) {

            // The password and its retry must match before the syntax check runs; a mismatch gives
            // sub-number 5.
            if (false == mEditArea.mUserPassword.compare()) {
                return endPage(false, 9504, 1, 5);
            }
            if (false == mEditArea.mUserPassword.certify(false, true)) {
                // The error type and code pick the sub-number. Type 3 gives 1 for code 2 and 0 for
                // code 5. Type 2 gives 4 for code 2 and 3 for code 5. Any other pair gives 2.
                int iType = mEditArea.mUserPassword.getErrorType();
                int iError = mEditArea.mUserPassword.getLastError(iType);
                if (3 == iType && 2 == iError) {
                    return endPage(false, 9504, 1, 1);
                } else if (3 == iType && 5 == iError) {
                    return endPage(false, 9504, 1, 0);
                } else if (2 == iType && 2 == iError) {
                    return endPage(false, 9504, 1, 4);
                } else if (2 == iType && 5 == iError) {
                    return endPage(false, 9504, 1, 3);
                }
                return endPage(false, 9504, 1, 2);
            }

            // アクセスコンセントレータ名の文法チェック
            if (false == mEditArea.mAccessConName_EBox.certify(true)) {
                // The name may be empty. Code 2 gives 7 and code 5 gives 6; a failure with any
                // other code does not stop the post.
                if (2 == mEditArea.mAccessConName_EBox.getLastError()) {
                    return endPage(false, 9504, 1, 7);
                } else if (5 == mEditArea.mAccessConName_EBox.getLastError()) {
                    return endPage(false, 9504, 1, 6);
                }
            }
            // サービス名の文法チェック
            if (false == mEditArea.mServiceName_EBox.certify(true)) {
                // Follows the same pattern: the name may be empty, code 2 gives 9, code 5 gives 8,
                // and other codes let the post go on.
                if (2 == mEditArea.mServiceName_EBox.getLastError()) {
                    return endPage(false, 9504, 1, 9);
                } else if (5 == mEditArea.mServiceName_EBox.getLastError()) {
                    return endPage(false, 9504, 1, 8);
                }
            }
            // ＩＰアドレスの文法チェック
            if (false == mEditArea.mSpecifyIp_EBox.certify(true)) {
                return endPage(false, 9504, 1, 10);
            } else if (mEditArea.mSpecifyIp_EBox.getIp().getHostAddress().equals("0.0.0.0")
                        && 1 == mEditArea.mAssignFlag) {
                return endPage(false, 9504, 1, 11);
            }

            // 値をセット
            mPT.mAccount.mId = mEditArea.mUserPassword.getEditData(3);
            // The stored password comes from getPassword(2, false), not from slot 0 or 1, which
            // were the slots compared above.
            mPT.mAccount.mPassword = mEditArea.mUserPassword.getPassword(2, false);
            mPT.mAccessConcentNameTable.mName = mEditArea.mAccessConName_EBox.getEditData();
            mPT.mServiceNameTable.mName = mEditArea.mServiceName_EBox.getEditData();
            mPT.mIpAddressTable.mIpAddress = mEditArea.mSpecifyIp_EBox.getIp();
            mPT.mIpAddressTable.mAssignFlag = mEditArea.mAssignFlag;
            mPT.mMssClampFlag = mEditArea.mMssClampFlag;

            // The table is handed back only after every check has passed; the earlier error
            // returns leave mPT unchanged.
            mSit[1].setPppoeTable(mPT);

            return endPage(false, 5010, 2);
        }

        // 経路の設定へ
        if (mHttpRequest.existence("0103")) {
            // The route button leaves without validating or saving, so the typed values stay only
            // in mPit[0].mFields.
            return endPage(false, 5080, 1);
        }
        // A post with none of the buttons shows this page again with the values just stored.
        return endPage(false, iTHIS_PAGE_NUMBER, 0);
    }

    /**
     ***********************************************************************
     * ＨＴＭＬの作成
     ***********************************************************************
     */
    public void buildHTML(){
        mHttpRequest.setParam(sPAGE_NUMBER, sTHIS_PAGE_NUMBER);
        sequencer(this);
    }

    /**
     ***********************************************************************
     * 挿入する項目はない
     ***********************************************************************
     */
    protected String insertHTML(int iFieldPosition){
        // This page has no insertion tags, so every ID gets null.
        return null;
    }

    /**
     ***********************************************************************
     * 本処理モジュールで編集するフィールドをセット
     ***********************************************************************
     */
    protected void setFields( P5040V33EditArea objEditArea )
    {
        // Text fields and the check box are read by their four-digit string keys, and the radio by
        // its int ID 401. Slots 3, 0 and 1 of the user/password box take the ID, the password and
        // the retry.
        objEditArea.mUserPassword.setEditData(3, mHttpRequest.getParam(sUSER_NAME_TEXT));
        objEditArea.mUserPassword.setEditData(0, mHttpRequest.getParam(sPASSWORD_TEXT));
        objEditArea.mUserPassword.setEditData(1, mHttpRequest.getParam(sPASSWORD_RETRY_TEXT));
        objEditArea.mAccessConName_EBox.setEditData(mHttpRequest.getParam(sACCESS_CON_NAME_TEXT));
        objEditArea.mServiceName_EBox.setEditData(mHttpRequest.getParam(sSERVICE_NAME_TEXT));
        objEditArea.mSpecifyIp_EBox.setEditData(mHttpRequest.getParam(sSPECIFY_IP_TEXT));
        // The posted radio is mapped through the name and value arrays, with the trailing 0 as the
        // default.
        objEditArea.mAssignFlag = (short)getRadioButton(mHttpRequest.getParam(iASSIGN_RADIO),
                                                        iASSIGN_RADIO_NAME, iASSIGN_RADIO_VALUE);
        objEditArea.mMssClampFlag = (byte)getCheckBox(mHttpRequest.getParam(sUSE_MSS_CLAMP_CHECK), 1, 0);
    }

    /**
     ***********************************************************************
     * ＨＴＭＬにセットするフィールドの抜き出し
     * @param iFieldPosition フィールド番号
     * @param strHtmlTag 置換対象タグ
     * @return 置き換え後の文字列
     ***********************************************************************
     */
    protected String editHTML(int iFieldPosition, String strHtmlTag){

        // The area is reloaded from the stored strings on every call, so each tag shows the last
        // posted value. With no stored fields, setFields returns -1 and the constructor's table
        // values stay.
        mEditArea.setFields(mPit[0].mFields);

        switch(iFieldPosition)
        {
        case iUSER_NAME_TEXT:
            return mEditArea.mUserPassword.getHtmlTag(3, strHtmlTag);
        case iPASSWORD_TEXT:
            return mEditArea.mUserPassword.getHtmlTag(0, strHtmlTag);
        case iPASSWORD_RETRY_TEXT:
            return mEditArea.mUserPassword.getHtmlTag(1, strHtmlTag);
        case iACCESS_CON_NAME_TEXT:
            return mEditArea.mAccessConName_EBox.getHtmlTag(strHtmlTag);
        case iSERVICE_NAME_TEXT:
            return mEditArea.mServiceName_EBox.getHtmlTag(strHtmlTag);
        case iSPECIFY_IP_TEXT:
            return mEditArea.mSpecifyIp_EBox.getHtmlTag(strHtmlTag);
        case iUSE_MSS_CLAMP_CHECK:
            return setCheckBox(strHtmlTag, mEditArea.mMssClampFlag);
        case 1201:
        case 1202:
            // Both assign radio tags share one call, and the field position tells which tag of the
            // pair is being filled.
            return setRadioButton(strHtmlTag, iFieldPosition, mEditArea.mAssignFlag,
                                  iASSIGN_RADIO_NAME, iASSIGN_RADIO_VALUE);
        default:
            // パラグラフやボタンはそのまま
            return strHtmlTag;
        }
    }

    protected String makeHTML(int iFieldPosition, String strHtmlTag){
        return null;
    }

    protected void referenceHTML(int iFieldPosition, String strHtmlTag){
    }

    /**
     ***********************************************************************
     * P5040V33用編集BOX
     ***********************************************************************
     */
    public class P5040V33EditArea {

        public UserPasswordBox mUserPassword = new UserPasswordBox(1, "ＰＡＳＳＷＯＲＤ");
        public EditBox mAccessConName_EBox = new EditBox("ascii_character");
        public EditBox mServiceName_EBox = new EditBox("ascii_character");
        public EditBox mSpecifyIp_EBox = new EditBox("ip_address_ex");
        /**
         * Typed like PppoeTable.mIpAddressTable.mAssignFlag and PppoeTable.mMssClampFlag.
         */
        public short mAssignFlag;
        public byte mMssClampFlag;

        /**
         *******************************************************************
         * 編集フィールド作成
         *******************************************************************
         */
        public P5040V33EditArea() {
            // Slots 0 to 3 of the user/password box and the two name boxes all get a maximum
            // length of 64. Slot 2 is the one that getPassword(2, false) reads in processPOST.
            mUserPassword.setMaxLength(3, 64);
            mUserPassword.setMaxLength(0, 64);
            mUserPassword.setMaxLength(1, 64);
            mUserPassword.setMaxLength(2, 64);
            mAccessConName_EBox.setMaxLength(64);
            mServiceName_EBox.setMaxLength(64);
        }

        /**
         ***********************************************************************
         * 本処理モジュールで編集される全てのフィールドを取り出し(8個)
         * @return String[]
         ***********************************************************************
         */
        public String[] getFields(){
            // The eight slots follow a fixed order that setFields reads back the same way; adding
            // a field means changing both methods and the array size. The stored strings include
            // the password and its retry.
            String[] strBuffer = new String[8];
            int i = 0;

            strBuffer[i++] = mUserPassword.getEditData(3);
            strBuffer[i++] = mUserPassword.getEditData(0);
            strBuffer[i++] = mUserPassword.getEditData(1);
            strBuffer[i++] = mAccessConName_EBox.getEditData();
            strBuffer[i++] = mServiceName_EBox.getEditData();
            strBuffer[i++] = mSpecifyIp_EBox.getEditData();
            strBuffer[i++] = StringEx.valueOf(mAssignFlag);
            strBuffer[i++] = StringEx.valueOf(mMssClampFlag);

            return strBuffer;
        }

        /**
         ***********************************************************************
         * 本処理モジュールで編集される全てのフィールドに設定し、次の位置を返す
         * @param strFields
         * @return int
         ***********************************************************************
         */
        public int setFields(String[] strFields){
            // With null nothing changes and -1 is returned. Otherwise 8 is returned, the index
            // after the last slot read.
            if (null == strFields) {
                return -1;
            }
            int i = 0;

            mUserPassword.setEditData(3, strFields[i++]);
            mUserPassword.setEditData(0, strFields[i++]);
            mUserPassword.setEditData(1, strFields[i++]);
            mAccessConName_EBox.setEditData(strFields[i++]);
            mServiceName_EBox.setEditData(strFields[i++]);
            mSpecifyIp_EBox.setEditData(strFields[i++]);
            mAssignFlag = StringEx.toShort(strFields[i++]);
            mMssClampFlag = StringEx.toByte(strFields[i++]);

            return i;
        }
    }
}
