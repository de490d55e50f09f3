/*
 * Extends the PPPoE registration page with an MTU field. The constructor loads the PPPoE table
 * from mSit[1] into mPT and copies its values into a P5040V35EditArea. processPOST reads the form
 * into that edit area and saves the fields in mPit[0]. When the apply button is pressed it
 * validates account, names, IP and MTU in that order and stores them into mPT. It writes mPT back
 * only after every check passes. editHTML reloads the edit area from the saved fields on every
 * call and hides the MTU paragraph and value when mPT.mMtu is 0. The nested edit area appends the
 * MTU entry after the superclass fields.
 */
package page.v35;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v33.P5040V33;

import sit.v3.SystemInformationTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/**
 ******************************************************************************
 *【5040】ＰＰＰｏＥ設定（登録画面）
 ******************************************************************************
 */
public class P5040V35 extends P5040V33 {

    protected static final String sMODULE_VERSION = "3.507";

    protected static final String sMTU_VALUE_TEXT = "0207";
    /**
     * The request parameter is read by the string "0207", while editHTML matches the same field by
     * the int 207.
     */
    protected static final int iMTU_VALUE_TEXT = 207;
    protected static final String sMTU_SETTINGS_PARAGRAPH = "1507";
    protected static final int iMTU_SETTINGS_PARAGRAPH = 1507;
    /**
     * Error code used when the MTU value fails certify.
     */
    protected static final int iERROR_INVALID_MTU_VALUE = 13;

    /**
     * A private edit area of this class. setFields, getFields and editHTML all go through it, so
     * the MTU box is always present.
     */
    private P5040V35EditArea mEditArea;


    /**
     **********************************************************************
     * コンストラクタ
     **********************************************************************
     */
    public P5040V35( Operation    objOperation, 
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
        // mPT is used by every later method, both to prefill the form and to receive the values
        // that processPOST accepts.
        mPT = mSit[1].getPppoeTable();
        mEditArea = new P5040V35EditArea();

        // 設定値を編集BOXにセットする
        mEditArea.mUserPassword.setEditData(
                                    3,
                                    mPT.mAccount.mId);
        // The password is placed in slots 0 and 1, which are the same two slots compared and
        // restored in processPOST.
        mEditArea.mUserPassword.setEditData(
                                    0,
                                    mPT.mAccount.mPassword);
        mEditArea.mUserPassword.setEditData(
                                    1,
                                    mPT.mAccount.mPassword);

        // 編集BOXにアクセスコンセントレータ名をセットする
        mEditArea.mAccessConName_EBox.setEditData(
                                    mPT.mAccessConcentNameTable.mName);

        // 編集Ｂｏｘにサービス名をセットする
        mEditArea.mServiceName_EBox.setEditData(mPT.mServiceNameTable.mName);

        // 編集ＢｏｘにＩＰアドレスの値をセットする
        mEditArea.mSpecifyIp_EBox.setIp(
                                mPT.mIpAddressTable.mIpAddress);

        // 外線アドレス指定種別
        mEditArea.mAssignFlag = mPT.mIpAddressTable.mAssignFlag;

        // MSSClamp・MTU関係
        mEditArea.mMssClampFlag = mPT.mMssClampFlag;
        // The stored MTU is prefilled even when it is 0. In that case editHTML hides the field and
        // processPOST leaves mPT.mMtu unchanged.
        mEditArea.mMtu_EBox.setShort(mPT.mMtu);
    }

    /**
     **********************************************************************
     * POST時に行う処理
     * @return 表示すべきＨＴＭＬファイルのページ番号
     **********************************************************************
     */
    public int processPOST(){

        // Malformed data is rejected with code 12 before the edit area is touched.
        if (false == mHttpRequest.isCorrectData()) {

            return endPage(false, 9504, 
                           1, 
                           12);
        }
        // Parameter 0102 returns to page 5010 without saving anything.
        if (mHttpRequest.existence("0102")) {

            return endPage(true, 5010,
                           2);
        }

        // 編集ＢｏｘにＰＯＳＴデータをセット
        if (null != mPit[0].mFields) {

            // Password slots 0 and 1 are restored from the previously saved fields into mEditArea
            // before setFields loads the remaining values from the request.
            P5040V35EditArea objTemp = new P5040V35EditArea();
            objTemp.setFields(mPit[0].mFields);
            mEditArea.mUserPassword.setEditData(0, objTemp.mUserPassword.getEditData(0));
            mEditArea.mUserPassword.setEditData(1, objTemp.mUserPassword.getEditData(1));
        }

        // フィールドのセット
        setFields( mEditArea );
        // The fields are saved before validation, so an error page leaves the entered values
        // available for the next display.
        mPit[0].mFields = mEditArea.getFields();

        // 適用ボタンが押された場合
        if (mHttpRequest.existence("0101")) {

            // ユーザー名とパスワードの文法チェック
            if (true == mEditArea.mUserPassword.compare()) {

                // compare() must pass before certify(false, true). If compare() fails the error is
                // code 5, and the error-type mapping in the else branch is never reached.
                if (true == mEditArea.mUserPassword.certify(
                                        false, true)) {

                    // アカウントに値をセット
                    mPT.mAccount.mId = 
                        mEditArea.mUserPassword.getEditData(3);
 
                    // The account is written into mPT before the later checks. If one of those
                    // checks fails, mPT keeps the new account values, but setPppoeTable is called
                    // only when every check passes.
                    mPT.mAccount.mPassword = 
                        mEditArea.mUserPassword.getPassword(2,false);

                    // アクセスコンセントレータ名の文法チェック
                    if (false == mEditArea.mAccessConName_EBox.certify(true)) {

                        // Only last errors 2 and 5 stop processing here, with codes 7 and 6. A
                        // certify failure with any other last error continues to the next check.
                        if (2 == mEditArea.mAccessConName_EBox.getLastError()) {

                            return endPage(false, 9504,
                                   1,
                                   7);
                        }
                        else if (5 == mEditArea.mAccessConName_EBox.getLastError()) {

                            return endPage(false, 9504,
                                    1,
                                    6); 
                        }
                    }

                    // サービス名の文法チェック
                    if (false == mEditArea.mServiceName_EBox.certify(true)) {

                        // The service name is handled the same way, with last error 2 giving code
                        // 9 and last error 5 giving code 8. Any other failure falls through.
                        if (2 == mEditArea.mServiceName_EBox.getLastError()) {

                            return endPage(false, 9504,
                                1,
                                9);
                        }
                        else if (5 == mEditArea.mServiceName_EBox.getLastError()) {

                            return endPage(false, 9504,
                                    1,
                                    8);
                        }
                    }

                    // ＩＰアドレスの文法チェック
                    if (false == mEditArea.mSpecifyIp_EBox.certify(true)) {

                        return endPage(false, 9504,
                                        1,
                                        10);
                    }
                    else if ( mEditArea.mSpecifyIp_EBox.getIp().getHostAddress().
                            equals("0.0.0.0") && 1 == mEditArea.mAssignFlag) {

                        return endPage(false, 9504,
                                1,
                                11);
                    }

                    // 値をセット
                    if (0 != mPT.mMtu){
                        // The MTU is validated and stored only when the current mPT.mMtu is not 0.
                        // A stored 0 keeps the MTU field hidden and unchanged.
                        if (false == mEditArea.mMtu_EBox.certify(false)) {
                            return endPage(false, 9504,
                                           1,
                                           iERROR_INVALID_MTU_VALUE);
                        }
                        mPT.mMtu = mEditArea.mMtu_EBox.getShort();
                    }

                    mPT.mAccessConcentNameTable.mName = 
                        mEditArea.mAccessConName_EBox.getEditData();

                    // サービス名のセット
                    mPT.mServiceNameTable.mName = 
                        mEditArea.mServiceName_EBox.getEditData();

                    // 外線アドレス
                    mPT.mIpAddressTable.mIpAddress = 
                        mEditArea.mSpecifyIp_EBox.getIp();

                    // 外線アドレス指定種別
                    mPT.mIpAddressTable.mAssignFlag =
                    		mEditArea.mAssignFlag;

                    // MSSClamp
                    mPT.mMssClampFlag = 
                    	mEditArea.mMssClampFlag;

                    // Writing the table back is the last step of the apply path, after all the
                    // field assignments above.
                    mSit[1].setPppoeTable(mPT);

                    return endPage(false, 5010,
                                   2);
                }
                else {
                	// This mapping covers certify failures. Type 3 with last error 2 gives 1, type
                	// 3 with last error 5 gives 0, type 2 with last error 2 gives 4, type 2 with
                	// last error 5 gives 3, and any other case gives 2.
                	if (3 == mEditArea.mUserPassword.getErrorType() && 
                			2 == mEditArea.mUserPassword.getLastError
                			(mEditArea.mUserPassword.getErrorType())) {                
                        return endPage(false, 9504,
                                1,
                                1);
                	}
                	else if (3 == mEditArea.mUserPassword.getErrorType() && 
                			5 == mEditArea.mUserPassword.getLastError
                			(mEditArea.mUserPassword.getErrorType())) {
                        return endPage(false, 9504,
                                1,
                                0);
                	}
                	else if (2 == mEditArea.mUserPassword.getErrorType() && 
                			2 == mEditArea.mUserPassword.getLastError
                			(mEditArea.mUserPassword.getErrorType())) {                
                        return endPage(false, 9504,
                                   1,
                                   4);
                	}
                	else if (2 == mEditArea.mUserPassword.getErrorType() && 
                			5 == mEditArea.mUserPassword.getLastError
                			(mEditArea.mUserPassword.getErrorType())) {
                        return endPage(false, 9504,
                                   1,
                                   3);
                	}
                	else {
                        return endPage(false, 9504,
                                   1,
                                   2);
                	}
                }
            }
            else {

                return endPage(false, 9504,
                        1,
                        5);
            }
        }

        // 編集を中止する場合
        if (mHttpRequest.existence("0103")) {
            // Parameter 0103 switches to page 5080 with mode 1.
            return endPage(false, 5080, 1);
        }
        // With no button recognised, the same page is shown again in mode 0.
        return endPage(false, 5040, 0);
    }

    /**
     ***********************************************************************
     * 本処理モジュールで編集するフィールドをセット
     ***********************************************************************
     */
    protected void setFields( P5040V35EditArea objEditArea )
    {
       // The superclass fills its own fields first, and then the MTU box takes the 0207 parameter.
       super.setFields(objEditArea);
       objEditArea.mMtu_EBox.setEditData(
               mHttpRequest.getParam(sMTU_VALUE_TEXT));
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

        // The edit area is reloaded from mPit[0].mFields on every call. If those fields are null,
        // the edit area setFields returns -1 and leaves the boxes as they were.
        mEditArea.setFields(mPit[0].mFields);
        String strReturnBuffer = null;

        switch(iFieldPosition)
        {
        case iMTU_SETTINGS_PARAGRAPH:
            // Both MTU ids render as empty strings when mPT.mMtu is 0, so the paragraph and its
            // input disappear together.
            if (0 == mPT.mMtu) {
                strReturnBuffer = "";
            }
            else {
                strReturnBuffer = strHtmlTag;
            }
            break;
        case iMTU_VALUE_TEXT:
            if (0 == mPT.mMtu) {
                strReturnBuffer = "";
            }
            else {
                // When the MTU is shown, the value comes from the reloaded edit area, not directly
                // from mPT.
                strReturnBuffer = mEditArea.mMtu_EBox.getHtmlTag(strHtmlTag);
            }
            break;
        default:
            strReturnBuffer = super.editHTML(iFieldPosition, strHtmlTag);
            break;
        }
        return strReturnBuffer;
    }

    /**
     ***********************************************************************
     * P5040V35用編集BOX
     ***********************************************************************
     */
    public class P5040V35EditArea extends P5040V33.P5040V33EditArea {
               
        /**
         * The type string and the two numeric arguments passed here determine what certify(false)
         * accepts for the MTU in processPOST.
         */
        public EditBox   mMtu_EBox = new EditBox("u_short",
        										68L, 
        										1492L); 
        /**
         *******************************************************************
         * 編集フィールド作成
         *******************************************************************
         */
        public P5040V35EditArea() {
            super();
        }

        /**
         ***********************************************************************
         * 本処理モジュールで編集される全てのフィールドを取り出し
         * @return String[]
         ***********************************************************************
         */
        public String[] getFields(){
            
            // If super.getFields returns n entries, the result has n + 1 entries, with the MTU
            // text at index n.
            String[] strSuperBuffer = super.getFields();
      
            int iBufferCount = strSuperBuffer.length;
            String[] strBuffer = 
                           new String[strSuperBuffer.length + 1];
            
            for (int i = 0; i < strSuperBuffer.length; i ++) {
                strBuffer[i] = strSuperBuffer[i];
            }

            // The MTU is always the last entry. setFields reads it back from the index right after
            // the superclass fields, so the two methods must keep the same order.
            strBuffer[iBufferCount ++] = mMtu_EBox.getEditData();

            return strBuffer;
        }

        /**
         ***********************************************************************
         * 本処理モジュールで編集される全てのフィールドに設定
         * @param strFields
         * @return int
         ***********************************************************************
         */
        public int setFields(String[] strFields){

            // A null array is reported as -1 before the superclass is called, so editHTML on a
            // first display leaves the boxes unchanged.
            if (null == strFields) {
                return -1;
            }
 
            // The value returned by the superclass is used directly as the index of the MTU entry.
            // For n superclass fields, that is index n, and n + 1 is returned.
            int iBufferCount = super.setFields(strFields);
            
            mMtu_EBox.setEditData(strFields[iBufferCount ++]);
            
            return iBufferCount;
        }
    }
}
