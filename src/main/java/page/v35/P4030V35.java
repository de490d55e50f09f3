/*
 * Adds a separate registration path to the integrated user account page that is used only when
 * mNm.isSnap2() returns true. In every other case each method delegates to P4030V31ms. insertHTML
 * fills HTML id 801 and a 64-entry user option list from mRUT. editHTML blanks the password
 * paragraphs and the incoming-port paragraph. processPOST copies the request into mEditArea and
 * saves the fields into mPit[0], then validates the data. If it is valid it adds a new entry to
 * mRUT and writes mRUT back through mSit[1]. Exceptions in any of the three methods are printed
 * and the superclass path is used.
 */
package page.v35;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v30.P4030V30;
import page.v31ms.P4030V31ms;

import sit.v3.RasServerUserCharaTable;
import sit.v3.SystemInformationTable;
import sit.v3.v30.V30RasServerUserCharaTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/**
 ******************************************************************************
 * 【4030】統合ユーザアカウント設定（登録画面）
 ******************************************************************************
 * Snap/2シリーズ以外の場合はP4030V31msが実行される
 ******************************************************************************
 */
public class P4030V35 extends P4030V31ms {

    protected static final String sMODULE_VERSION = "3.507";

    protected static final String sINCOMING_PORT_PARAGRAPH = "1501";
    /**
     * The int form is a case label in editHTML, where this paragraph is blanked when isSnap2 is
     * true.
     */
    protected static final int iINCOMING_PORT_PARAGRAPH = 1501;

    /**
     **********************************************************************
     * コンストラクタ
     **********************************************************************
     */
    public P4030V35 (  Operation    objOperation,
                       HttpdThread  objHttpdThread,
                       HttpRequestAnalyzer  objHttpRequest,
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
    }

    /**
     **********************************************************************
     * ＤＨＴＭＬファイルに情報を挿入しない場合の処理
     * 
     * @param iHtmlID
     * @return String
     **********************************************************************
     */
    protected String insertHTML(int iHtmlID){

        // Remains null if an exception occurs before the first assignment, and null is then
        // returned.
        String strInHTMLInformation = null;

        try {
            // Both the per-id content and the option list apply only when isSnap2 is true. All
            // other cases use the P4030V31ms output unchanged.
            if (true == mNm.isSnap2()) {

                switch (iHtmlID) {

                case 801:
                    strInHTMLInformation = getReference(1410);
                    break;

                // 接続利用者用ｺﾝﾎﾞﾎﾞｯｸｽ
                case 1101: 

                    // Starting from "" instead of null keeps the first += from producing the text
                    // "null".
                    strInHTMLInformation = "";

                    // Exactly 64 options are produced, numbered 1 to 64, whether or not each
                    // number is registered. The inner loop looks each number up linearly among the
                    // first mEntryCount entries of mRUT.
                    for (int iEntryNumber = 1;
                         iEntryNumber <= 64;
                         iEntryNumber ++) {

                        String strUserCharacter = new String();

                        // Unregistered numbers keep this bare option with no label. Example: entry
                        // 3 with account id "abc" and callback unused gives <OPTION VALUE =3
                        // >abc&nbsp;, then reference 1404 and &nbsp;, then CRLF.
                        strUserCharacter =
                            "<OPTION VALUE =" + iEntryNumber + " >";

                        // エントリ番号と一致するなら登録されている
                        for (int i = 0; i < mRUT.mEntryCount; i ++) { 

                            // Entries are matched by their stored mEntryNumber, not by array
                            // position. So entry number 3 can sit at any index below mEntryCount.
                            if (iEntryNumber ==
                                mRUT.mRasServerUserCharacter[i].mEntryNumber) {
                            
                                // アカウント名を追加
                                strUserCharacter += 
                                           mRUT.mRasServerUserCharacter[i].
                                           mAccount.mId + "&nbsp;";

                                // 折り返しの有無
                                if (0 == mRUT.mRasServerUserCharacter[i].
                                         mCallbackTable.mUse) {

                                    // 使用しない
                                    strUserCharacter += 
                                        getReference(1404) + "&nbsp;";
                                }
                                else {

                                    // 使用する
                                    if (2 == mRUT.
                                           mRasServerUserCharacter[i].
                                           mCallbackTable.mFlag) {

                                        // 電話番号を指定する
                                        strUserCharacter +=  getReference(1402) + 
                                                            "&nbsp;";
                                        // The dial number is appended only for callback flag 2 and
                                        // carries no trailing &nbsp;.
                                        strUserCharacter += mRUT.
                                                    mRasServerUserCharacter[i].mCallbackTable.mDialNumber;
                                    }
                                    else {
                                    
                                        // 利用者から指定する
                                        strUserCharacter += 
                                            getReference(1403) + "&nbsp;";
                                    }
                                }
                                // Only the first entry with a matching number is used. A later
                                // duplicate number adds nothing to the option.
                                break;
                            }
                        }
                        // Each option ends in CRLF, so the result has 64 lines.
                        strInHTMLInformation += strUserCharacter + "\r\n";
                    }
                    break;

                default:
                    strInHTMLInformation = super.insertHTML(iHtmlID);
                    break;
                }
            }
            else {
                strInHTMLInformation = super.insertHTML(iHtmlID);
            }
        }
        catch (Exception e) {
            // After the stack trace is printed, the method returns whatever has been built so far,
            // which may be a partial option list or null.
            e.printStackTrace();
        }

        return strInHTMLInformation;
    }

    /**
     **********************************************************************
     * ＤＨＴＭＬファイルに情報を編集してはならない項目の編集を行う
     * @param iHtmlID
     * @param strSrc
     * @return String
     **********************************************************************
     */
    protected String editHTML(int iHtmlID, String strSrc){

        try {
            // When isSnap2 is true the result is returned inside the try, so the superclass call
            // after the catch runs only when isSnap2 is false or an exception was thrown.
            if (true == mNm.isSnap2()) {

                switch (iHtmlID) {

                // CHAP用パスワード
                case 1203:
                case 1204:
                case 1205:

                // PAP用パスワード
                case 1551:
                case 1552:
                case 1553:
                case iINCOMING_PORT_PARAGRAPH: 

                    // These ids become empty strings, which removes the CHAP and PAP password
                    // fields and the incoming-port paragraph from the page.
                    strSrc = "";
                    break;

                default:
                    strSrc = super.editHTML(iHtmlID, strSrc);
                    break;
                }
                return strSrc;
            }
        }
        catch (Exception e) {
            // After an exception the method falls through to super.editHTML, using strSrc as it
            // was last assigned.
            e.printStackTrace();
        }

        // This is the normal path when isSnap2 is false.
        strSrc = super.editHTML(iHtmlID, strSrc);
        return strSrc;
    }

    /**
     **********************************************************************
     * POST時の処理
     * <BR>このメソッドは、コンストラクタを実行した後に実行が続く。<BR>
     * <BR>ユーザー統合情報を２回以上定義しようとした時、エラーで前画面へ戻る。<BR>
     * @return 表示すべきＨＴＭＬファイルのページ番号
     **********************************************************************
     */
    public int processPOST() {

        try {
            if (true == mNm.isSnap2()) {

                // Malformed request data returns the error page with code 17 before any field is
                // touched.
                if (false == mHttpRequest.isCorrectData()) {
                    return endPage(false, iERROR_PAGE, 1, 17);
                }

                // Parameter 0105 takes the page back to its parent without validation.
                if (true == mHttpRequest.existence("0105")) {
                    return endPage(true, parentPage(), 2);
                }

                // フィールドの再取得
                if (null == mPit[0].mFields) {
                    // The first POST allocates one slot per edit field, so that getFields further
                    // down has an array of the right size to fill.
                    mPit[0].mFields = new String[mEditArea.getFieldCount()];
                }
                else {

                    // パスワードは保持されないので復旧させる
                    P4030V30.P4030EditArea    objEditArea = new P4030V30.P4030EditArea();
                    // The saved fields are loaded into a temporary edit area, and password slots 0
                    // and 1 are copied from it into mEditArea. The parameters 0204 and 0205 then
                    // set those same slots again.
                    objEditArea.setFields(mPit[0].mFields);
                    mEditArea.upassRasServerUserAccount.setEditData(
                        0,
                        objEditArea.upassRasServerUserAccount.getEditData(
                                                                0));
                    mEditArea.upassRasServerUserAccount.setEditData(
                        1,
                        objEditArea.upassRasServerUserAccount.getEditData(
                                                        1));
                }

                // パラメータをEditAreaに設定
                mEditArea.upassRasServerUserAccount.setEditData(3,
                                                mHttpRequest.getParam("0203"));
                mEditArea.upassRasServerUserAccount.setEditData(0,
                                                mHttpRequest.getParam("0204"));
                mEditArea.upassRasServerUserAccount.setEditData(1,
                                                mHttpRequest.getParam("0205"));
                // The request values are stored in mEditArea first, and the edit area is saved
                // into mPit[0].mFields before validation. This way an error page can return to a
                // form that still holds what was entered.
                mEditArea.editRasServerUserSioPortFlag.setByte(
                            radioRasServerUserSioPortFlag.getByte(
                                       mHttpRequest.getParam(402)));
                mEditArea.editRasServerUserCallbackUse.setShort(
                                (short)getCheckBox(mHttpRequest.getParam("0303"),
                                                   1, 0));
                mEditArea.editRasServerUserCallbackFlag.setByte(
                            radioRasServerUserCallbackFlag.getByte(
                                        mHttpRequest.getParam(401)));
                mEditArea.editRasServerUserCallbackDialNumber.setEditData(
                                        mHttpRequest.getParam("0206"));

                // フィールドの登録
                mPit[0].mFields = mEditArea.getFields(mPit[0].mFields);

                // 適用ボタンが押された場合
                if (mHttpRequest.existence("0101")) {

                    // The new entry is built as a RasServerUserCharaTable and used through its V30
                    // type by isDuplicate and addEntry.
                    V30RasServerUserCharaTable objCharaTableNew =
                                new RasServerUserCharaTable();

                    // compare() must pass before certify(false, true) runs. If compare() fails,
                    // the error is code 1 and the error-type mapping further down is never
                    // reached.
                    if (true == mEditArea.upassRasServerUserAccount.compare()) {
                        if (true == mEditArea.upassRasServerUserAccount.
                                                certify(false, true)) {

                            // アカウントテーブル
                            objCharaTableNew.mAccount.mId = 
                                mEditArea.upassRasServerUserAccount.getEditData(
                                                                        3);
                            objCharaTableNew.mAccount.mPassword = 
                                mEditArea.upassRasServerUserAccount.getPassword(
                                                                    2, false);
                            // The Sio port flag is always stored as 1 on this path. The radio
                            // value from parameter 402 is held in the edit area only.
                            objCharaTableNew.mSioPortFlag 
                                = 1;

                            objCharaTableNew.mCallbackTable.mUse = 
                                mEditArea.editRasServerUserCallbackUse.getShort();

                            // 使用する場合
                        	if (1 == mEditArea.editRasServerUserCallbackUse.getShort()) {
                                // When callback is in use, the flag must be 1 or 2, or the error
                                // page shows code 13. When callback is not in use, any flag value
                                // is copied unchanged.
                                if (2 == mEditArea.editRasServerUserCallbackFlag.getByte() ||
                                		1 == mEditArea.editRasServerUserCallbackFlag.getByte()) {
                                	objCharaTableNew.mCallbackTable.mFlag = mEditArea.editRasServerUserCallbackFlag.getByte();
                                }else {
                                    return endPage(false, iERROR_PAGE, 1, 13);
                                }
                            }
                        	else {
                           		objCharaTableNew.mCallbackTable.mFlag = mEditArea.editRasServerUserCallbackFlag.getByte();
                        	}

                            // The dial number goes through certify(false) only when callback is
                            // used with flag 2. Every other combination uses certify(true). Either
                            // failure leads to code 3, and in both cases the number is stored.
                            if (1 == mEditArea.editRasServerUserCallbackUse.getShort() &&
                            		2 == mEditArea.editRasServerUserCallbackFlag.getByte()) {

                                if (true == mEditArea.editRasServerUserCallbackDialNumber.
                                        certify(false)) {
                                    objCharaTableNew.mCallbackTable.mDialNumber = 
                                        mEditArea.editRasServerUserCallbackDialNumber.
                                        getDialNumber();
                                }
                                else {
                                    return endPage(false, iERROR_PAGE, 1, 
                                                   3);
                                }
                            }
                            else {
                                // チェックしたがそのままセットする
                                 if (true == mEditArea.editRasServerUserCallbackDialNumber.
                                        certify(true)) {
                                    objCharaTableNew.mCallbackTable.mDialNumber = 
                                        mEditArea.editRasServerUserCallbackDialNumber.
                                        getDialNumber();
                                }
                                else {
                                    return endPage(false, iERROR_PAGE, 1, 
                                                   3);
                                }
                            }

                            // 失敗
                            if (true == isDuplicate(
                                mRUT, objCharaTableNew)) {

                                // The duplicate check runs before the capacity check. A duplicate
                                // entry on a full table therefore reports code 7, not 8.
                                return endPage(false, iERROR_PAGE, 1, 
                                               7);
                            }
    
                            if (true == isFullEntry(
                                mRUT)) {
                                return endPage(false, iERROR_PAGE, 
                                               1, 
                                               8);
                            }
    
                            // 設定更新
                            addEntry(mRUT, objCharaTableNew);

                            // 編集エリアをクリアする
                            mPit[0].mFields = mEditArea.clearAllFields(
                                                mPit[0].mFields);
    
                            // After a successful add, the fields have been cleared and the mode
                            // reset, and the updated mRUT is written through mSit[1] before this
                            // page is shown again.
                            mPit[0].mMode = 0;
                            mSit[1].setRasServerUserTable(mRUT);
                            return endPage(false, iTHIS_PAGE_NUMBER, 0);
                        }
                        // 保存失敗(パスワード)
                        else if (3 == mEditArea.upassRasServerUserAccount.getErrorType() &&
                                2 == mEditArea.upassRasServerUserAccount.
                                getLastError(mEditArea.upassRasServerUserAccount.getErrorType())) {
                            // This chain maps the certify failure to a code. Error type 3 with
                            // last error 2 gives 14, type 2 with last error 5 gives 16, type 2
                            // with last error 2 gives 15, and anything else gives 0.
                            return endPage(false, iERROR_PAGE, 1, 14);
                        }
                        // 保存失敗(ユーザーID)
                        else if (2 == mEditArea.upassRasServerUserAccount.getErrorType() &&
                        		5 == mEditArea.upassRasServerUserAccount.
                        			getLastError(mEditArea.upassRasServerUserAccount.getErrorType())) {
                            return endPage(false, iERROR_PAGE, 1, 16);
                        }
                        // 保存失敗(ユーザー名)
                        else if (2 == mEditArea.upassRasServerUserAccount.getErrorType() &&
                        		2 == mEditArea.upassRasServerUserAccount.
                        			getLastError(mEditArea.upassRasServerUserAccount.getErrorType())) {
                            return endPage(false, iERROR_PAGE, 1, 15);
                        }
                        // 保存失敗
                        else {
                            return endPage(false, iERROR_PAGE, 1, 0);
                        }
                    }
                    // 保存失敗
                    else {
                        return endPage(false, iERROR_PAGE, 1, 1);
                    }
                }
            }
        } // try
        catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when isSnap2 is false, when isSnap2 is true but parameter 0101 is absent, or
        // after an exception. In the second case the fields have already been saved into mPit[0].
        return super.processPOST();
    }
}
