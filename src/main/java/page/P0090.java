/*
 * Lets the administrator and user passwords in the security table be changed through a four-field
 * form, with each password typed twice. The constructor loads the SecurityTable from mSit[1] and
 * puts each stored password into both slots of its box. processPOST first lays the last saved
 * input (mPit[0].mFields) over the boxes, then the request values, and stores the result back into
 * mPit[0].mFields before any check runs. On OK both boxes are validated, the table is written
 * back, and the user goes to page 40. A failed check sends an error number to page 9009. editHTML
 * reloads the boxes from mPit[0].mFields on every call and renders them.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import sit.v3.SecurityTable;
import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.PasswordBox;

import util.nwg.NwgManager;

/**
 * パスワード設定
 * 管理者(administrator)と一般ユーザ(user)のパスワードを SecurityTable に設定する。
 * 詳細設定(0040)の「パスワード」ボタンから来て、決定・取消とも 0040 へ戻る。
 */
public class P0090 extends P0000 {
    protected static final String sMODULE_VERSION = "3.000";
    //$name = "パスワード設定";
    protected static final String sTHIS_PAGE_NUMBER                      = "0090";
    protected static final int    iTHIS_PAGE_NUMBER                      = 90;

    //（関連）　戻り先ページ　詳細設定
    protected static final String sRETURN_PAGE_NUMBER                    = "0040";
    protected static final int    iRETURN_PAGE_NUMBER                    = 40;

    //$name = "管理者パスワード"
    protected static final String sEDIT_ADMIN_PASSWORD                   = "0201";
    protected static final int    iEDIT_ADMIN_PASSWORD                   = 201;
    //$name = "管理者パスワード再入力"
    protected static final String sEDIT_ADMIN_RE_PASSWORD                = "0202";
    protected static final int    iEDIT_ADMIN_RE_PASSWORD                = 202;
    //$name = "ユーザパスワード"
    protected static final String sEDIT_USER_PASSWORD                    = "0203";
    protected static final int    iEDIT_USER_PASSWORD                    = 203;
    //$name = "ユーザパスワード再入力"
    protected static final String sEDIT_USER_RE_PASSWORD                 = "0204";
    protected static final int    iEDIT_USER_RE_PASSWORD                 = 204;

    //$name = "決定"
    protected static final String sOK_BUTTON                             = "0101";
    protected static final int    iOK_BUTTON                             = 101;
    //$name = "取り消し"
    protected static final String sCANCEL_BUTTON                         = "0102";
    protected static final int    iCANCEL_BUTTON                         = 102;

    //エラー処理
    protected static final String sERROR_PAGE_NUMBER                     = "9009";
    protected static final int    iERROR_PAGE_NUMBER                     = 9009;

    /**
     * 9009 に渡すエラー番号。ユーザ側は管理者側 + iERROR_USER_OFFSET。
     */
    protected static final int    iERROR_INVALID_PASSWORD                = 0;
    protected static final int    iERROR_CHARACTER                       = 1;
    protected static final int    iERROR_OVER_LENGTH_PASSWORD            = 2;
    /**
     * User-side errors are the administrator numbers shifted by 3: a user character error becomes
     * 1+3=4 and a user over-length error becomes 2+3=5.
     */
    protected static final int    iERROR_USER_OFFSET                     = 3;
    /**
     * Data-broken uses 6, the number after the user range 3..5, so it never collides with a
     * password error.
     */
    protected static final int    iERROR_DATA_BROKEN                     = 6;

    /** パスワードの最大長(Account16Table) */
    protected static final int    iMAX_PASSWORD_LENGTH                   = 16;

    /**
     * The table is read from mSit[1] in the constructor. The OK branch changes it in place and
     * hands the same object to setSecurityTable.
     */
    protected SecurityTable mSECT;

    /**
     * フォームの編集バッファ。mPit[0].mFields との間で受け渡す。
     */
    public class P0090EditArea {
        /**
         * Slots 0 and 1 hold the password and its re-entry. What gets saved is read back with
         * getPassword(2, false).
         */
        public PasswordBox ADMP_Box = new PasswordBox("\uff30\uff21\uff33\uff33\uff37\uff2f\uff32\uff24");
        public PasswordBox USRP_Box = new PasswordBox("\uff30\uff21\uff33\uff33\uff37\uff2f\uff32\uff24");

        public P0090EditArea() {
            // Sets the limit on indices 0 to 2, which covers every slot this page uses: 0 and 1
            // for edit data and 2 for getPassword.
            for(int i = 0; i < 3; i++) {
                ADMP_Box.setMaxLength(i,iMAX_PASSWORD_LENGTH);
                USRP_Box.setMaxLength(i,iMAX_PASSWORD_LENGTH);
            }
        }

        /**
         * Order is admin, admin re-entry, user, user re-entry. setFields reads the same order, and
         * this four-element array is what mPit[0].mFields carries between requests.
         */
        public String[] getFields() {
            String[] ss = new String[4];
            int i = 0;
            ss[i++] = ADMP_Box.getEditData(0);
            ss[i++] = ADMP_Box.getEditData(1);
            ss[i++] = USRP_Box.getEditData(0);
            ss[i++] = USRP_Box.getEditData(1);
            return ss;
        }

        public void setFields(String[] ss) {
            // A null array (nothing saved yet) leaves the boxes as they are, for example with the
            // constructor's stored passwords. Any other array must have at least four elements.
            if(null == ss) return;
            int i = 0;
            ADMP_Box.setEditData(0,ss[i++]);
            ADMP_Box.setEditData(1,ss[i++]);
            USRP_Box.setEditData(0,ss[i++]);
            USRP_Box.setEditData(1,ss[i++]);
        }
    }
    protected P0090EditArea    mEditArea ;

    public  P0090(Operation     operation,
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
        mSECT               = mSit[1].getSecurityTable();
    /* つぎに編集バッファのセット（両欄に登録済みのパスワード） */
        mEditArea = new P0090EditArea();
        // Both slots get the same stored password, so submitting an untouched form passes
        // compare() on OK.
        mEditArea.ADMP_Box.setEditData(0,mSECT.mAdministrator.mAccount.mPassword);
        mEditArea.ADMP_Box.setEditData(1,mSECT.mAdministrator.mAccount.mPassword);
        mEditArea.USRP_Box.setEditData(0,mSECT.mUser.mAccount.mPassword);
        mEditArea.USRP_Box.setEditData(1,mSECT.mUser.mAccount.mPassword);
    }

    public void buildHTML() {
        // Records this page's number under request parameter 0003 before the inherited sequencer
        // runs with this page.
        mHttpRequest.setParam("0003",sTHIS_PAGE_NUMBER);
        super.sequencer(this);
    }

    /**
     * Order matters: the data-integrity check comes first, then cancel (nothing saved), then the
     * merge of input, then the OK validation. Each exit returns endPage's result.
     */
    public int processPOST() {
      // パラメータの解析エラーチェック
      if(false == mHttpRequest.isCorrectData()) { return endPage(false ,iERROR_PAGE_NUMBER,1,iERROR_DATA_BROKEN);}
      // 戻るボタンの処理
      if(this.mHttpRequest.existence(sCANCEL_BUTTON)) {return endPage(true ,iRETURN_PAGE_NUMBER,2);}
      // 前回の入力を戻してからパラメータを担保（伏せ字のままの欄は前の値が残る）
      mEditArea.setFields(mPit[0].mFields);
      // Request values are applied over the saved fields. The four values are then stored below
      // even if validation later fails.
      mEditArea.ADMP_Box.setEditData(0,mHttpRequest.getParam(sEDIT_ADMIN_PASSWORD));
      mEditArea.ADMP_Box.setEditData(1,mHttpRequest.getParam(sEDIT_ADMIN_RE_PASSWORD));
      mEditArea.USRP_Box.setEditData(0,mHttpRequest.getParam(sEDIT_USER_PASSWORD));
      mEditArea.USRP_Box.setEditData(1,mHttpRequest.getParam(sEDIT_USER_RE_PASSWORD));
      // Saved before validation because editHTML rebuilds the boxes from mPit[0].mFields. Input
      // therefore survives a redisplay or a trip to the error page.
      mPit[0].mFields = mEditArea.getFields();

        // 決定ボタンの場合
        if(mHttpRequest.existence(sOK_BUTTON)) {
            // The administrator box is checked first and the first failure wins. If both boxes are
            // bad, only the administrator error is reported.
            int iError = certifyPassword(mEditArea.ADMP_Box);
            if(-1 != iError) { return endPage(false ,iERROR_PAGE_NUMBER,1,iError);}
            iError = certifyPassword(mEditArea.USRP_Box);
            // Example: a user mismatch returns 0 from certifyPassword and reaches page 9009 as
            // 0+3=3.
            if(-1 != iError) { return endPage(false ,iERROR_PAGE_NUMBER,1,iError + iERROR_USER_OFFSET);}

            // Neither password is written unless both boxes passed, so the table is never
            // half-updated.
            mSECT.mAdministrator.mAccount.mPassword = mEditArea.ADMP_Box.getPassword(2,false);
            mSECT.mUser.mAccount.mPassword = mEditArea.USRP_Box.getPassword(2,false);
            mSit[1].setSecurityTable(mSECT);
            return endPage(false ,iRETURN_PAGE_NUMBER, 2);
        }

        // A POST with neither OK nor cancel redisplays this page with the merged input.
        return endPage(false ,iTHIS_PAGE_NUMBER,0);
    }

    /**
     * 再入力との一致と文字・長さを検査する（空は可）。
     * @return 管理者側のエラー番号、問題なければ -1
     */
    protected int certifyPassword(PasswordBox box) {
        // The mismatch check runs before certify(true), so mismatched entries always report 0
        // whatever their characters are.
        if(!box.compare()) { return iERROR_INVALID_PASSWORD;}
        if(!box.certify(true)) {
            // Only error type 2 is mapped further: last error 5 gives the character error and last
            // error 2 gives the over-length error. Any other failure falls back to 0.
            if((box.getErrorType() == 2) && (box.getLastError(box.getErrorType()) == 5)) { return iERROR_CHARACTER;}
            if((box.getErrorType() == 2) && (box.getLastError(box.getErrorType()) == 2)) { return iERROR_OVER_LENGTH_PASSWORD;}
            return iERROR_INVALID_PASSWORD;
        }
        return -1;
    }

    /**
     * Hooks this page does not use return null or do nothing.
     */
    protected String makeHTML(int fieldName, String line) { return null; }

    protected String insertHTML(int fieldName) { return null; }

    protected String editHTML(int fieldName, String line) {
        // Reapplies the saved input on every call so the rendering shows the last POST. When the
        // array is null, the constructor's stored passwords remain.
        mEditArea.setFields(mPit[0].mFields);

        switch(fieldName) {
          // Each password field maps to slot 0 or 1 of its box. Any other label returns the line
          // unchanged.
          case iEDIT_ADMIN_PASSWORD:
            line = mEditArea.ADMP_Box.getHtmlTag(0,line);
            break;
          case iEDIT_ADMIN_RE_PASSWORD:
            line = mEditArea.ADMP_Box.getHtmlTag(1,line);
            break;
          case iEDIT_USER_PASSWORD:
            line = mEditArea.USRP_Box.getHtmlTag(0,line);
            break;
          case iEDIT_USER_RE_PASSWORD:
            line = mEditArea.USRP_Box.getHtmlTag(1,line);
            break;
          default:
            break;
        }
        return line;
    }

    protected void referenceHTML(int fieldName, String data) {}
}
