/*
 * Handles the password step before the user-list edit page. On POST it compares the entered
 * password with the administrator password held in the second system information table, then goes
 * to the edit page, the error page, the system settings page, or this page again. Four values
 * travel between requests as hidden inputs and radio buttons: edit authority, return page, radio
 * choice and previous page. They are cached as a string array in mPit[0].mFields and unpacked into
 * mEditArea before each HTML hook runs. The admin/user radio buttons and block 1501 are shown only
 * when the return page is the control page (30); otherwise they are blanked.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v30.P0000V30;

import sit.v3.SioTable;
import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.StringEx;
import util.nwg.NwgManager;
import util.nwg.V3NwgCommand;

// ++++++++++++++++++++++++++++++  ユーザーリスト作成/編集(編集選択)ページI/F
public class P0140 extends P0000
  implements V3NwgCommand {

  private static final String sMODULE_VERSION = "3.301";

// ++++++++++++++++++++++++++++++  ページ
  protected static final String sTHIS_PAGE_NUMBER = "0140";  // 0140 このページ
  /**
   * Items come in pairs. The four-digit string names the request parameter or HTML input, and the
   * int is the same number used with getParam and as the function key in insertHTML and editHTML.
   */
  protected static final int iTHIS_PAGE_NUMBER = 140;

  protected static final String sRETURN_PAGE_NUMBER = "0110";  // 0110 "ｼｽﾃﾑ設定"
  protected static final int iRETURN_PAGE_NUMBER = 110;        // ｼｽﾃﾑ設定
// ++++++++++++++++++++++
  protected static final String sDETAIL_PAGE_NUMBER = "0040";  // 0040 ﾕｰｻﾞｰﾘｽﾄ作成/編集ﾍﾟｰｼﾞ
  protected static final int iDETAIL_PAGE_NUMBER = 40;

// ++++++++++++++++++++++++++++++  入力・ボタン
  protected static final String sEDIT_PASSWORD = "0201";                // 0201 パスワード入力
  protected static final int    iEDIT_PASSWORD = 201;
  protected static final String sOK_BUTTON = "0101";                    // 0101 ＯＫボタン
  protected static final int    iOK_BUTTON = 101;
  protected static final String sCANCEL_BUTTON = "0102";                // 0102 キャンセルボタン
  protected static final int    iCANCEL_BUTTON = 102;

// ++++++++++++++++++++++++++++++  警告メッセージページ
  protected static final String sERROR_PAGE_NUMBER = "9008";            // 9008 入力エラー APIｴﾗｰ
  protected static final int    iERROR_PAGE_NUMBER = 9008;
  protected static final int    iERROR_PASSWORD_FAIL = 0;               // パスワード誤り
  protected static final int    iERROR_NETWORK_OVER = 1;
  protected static final int    iERROR_NO_AUTHORITY = 2;
  protected static final int    iERROR_READ_SYSTEMFILE = 3;
  protected static final int    iERROR_NOT_SUPPORT_CONTROL = 4;

// ++++++++++++++++++++++++++++++  通信ハング時ページ
  protected static final String sERROR_COM_PAGE_NUMBER = "9910";        // 9910 通信エラーメッセージ
  protected static final int    iERROR_COM_PAGE_NUMBER = 9910;

  /**
   * Passed when processPOST falls through to this page's own number, so the page is shown again.
   */
  protected static final int    iERROR_NO_RESPONSE = 0;                 // 応答無し


// ++++++++++++++++++++++++++++++  ｾｯｼｮﾝ間引継ぎﾊﾟﾗﾒｰﾀ
  protected static final String sHIDDEN_AFTER_PAGE = "0741";            // 0741 編集選択後に戻るﾍﾟｰｼﾞ
  protected static final int    iHIDDEN_AFTER_PAGE = 741;

  protected static final String sHIDDEN_AUTHORITY = "0742";             // 0742 編集権限（１:管理ｱｶｳﾝﾄ 2:ﾕｰｻﾞｱｶｳﾝﾄ)
  protected static final int    iHIDDEN_AUTHORITY = 742;
  /**
   * Values of the authority field. getFields treats 1 as administrator when it picks the default
   * radio value.
   */
  protected static final int    iADMINISTRATOR = 1;
  protected static final int    iUSER = 2;

  protected static final String sHIDDEN_BEFORE_PAGE = "0743";           // 0743 パスワードページから戻るページ
  protected static final int    iHIDDEN_BEFORE_PAGE = 743;

// ++++++++++++++++++++++++++++++  パスワードチェック間違いメッセージ
  protected static final String sCHER_PASSWORD_MESSAGE = "0801";        // 0801 パスワードチェック間違いメッセージ
  protected static final int    iCHER_PASSWORD_MESSAGE = 801;
  protected static final int    iREF_CONTROL_PASSWORD_MWSSAGE = 1401;   // 1401 制御パスワードチェック間違いメッセージ
  protected static final int    iREF_SETTING_PASSWORD_MWSSAGE = 1402;   // 1402 設定パスワードチェック間違いメッセージ

// ++++++++++++++++++++++++++++++  時刻設定戻りページ
  protected static final String sSINPLE_SETTEING_PAGE = "0050";         // 0050 簡易時刻設定
  protected static final int    iSINPLE_SETTEING_PAGE = 50;
  protected static final String sCONTROL_PAGE = "0030";                 // 0030 制御ﾍﾟｰｼﾞ
  protected static final int    iCONTROL_PAGE = 30;
  protected static final String sLOAD_PAGE_NUMBER = "0110";             // 0110 "ｼｽﾃﾑ設定"
  protected static final int    iLOAD_PAGE_NUMBER = 110;

  protected static final String sSINPLE_SET_TIME_SUCCESS_PAGE = "8180"; // 8180 簡易時刻設定完了
  protected static final int    iSINPLE_SET_TIME_SUCCESS_PAGE = 8180;
  protected static final String sSINPLE_SET_TIME_FAILED_PAGE = "8190";  // 8190 簡易時刻設定失敗
  protected static final int    iSINPLE_SET_TIME_FAILED_PAGE = 8190;
  protected static final String sSINPLE_SET_TIME_ALREADY_PAGE = "8210"; // 8210 簡易時刻設置中
  protected static final int    iSINPLE_SET_TIME_ALREADY_PAGE = 8210;

// ++++++++++++++++++++++++++++++  ＳＩＯ
  protected static final int    iPORT1 = 0;                             // 従PIOﾎﾟｰﾄ1（制御ﾎﾟｰﾄ1）
  protected static final int    iPORT2 = 1;                             // 従PIOﾎﾟｰﾄ2（制御ﾎﾟｰﾄ2)

  protected static final int    iSIO_ALIVE_ON = 1;
  protected static final int    iSIO_ALIVE_OFF = 0;

// ++++++++++++++++++++++++++++++  パスワードページ選択
  protected static final String sRADIO_AUTHORITY = "0401";              // 0401 パスワードページ後選択
  protected static final int    iRADIO_AUTHORITY = 401;

// ++++++++++++++++++++++++++++++  編集・選択ラジオボタン
  protected static final String sEDIT_DELETE_ADMN_RADIO = "1201";       // 1201 編集・選択ラジオボタン（管理）
  protected static final int    iEDIT_DELETE_ADMN_RADIO = 1201;
  protected static final String sEDIT_DELETE_USER_RADIO = "1202";       // 1202 編集・選択ラジオボタン（ユーザ）
  protected static final int    iEDIT_DELETE_USER_RADIO = 1202;

// ++++++++++++++++++++++++++++++  拠点間接続設定
  protected static final int    iBIT_DIALUP = 0;                        // ビットマップ：ダイアルアップ
  protected static final int    iBIT_RAS_CLIENT = 1;                    // ビットマップ：ＲＡＳ・クライアント
  protected static final int    iBIT_RAS_SERVER = 2;                    // ビットマップ：ＲＡＳ・サーバ
  protected static final int    iBIT_ISP_LAN = 3;                       // ビットマップ：ＩＳＰ設定（ＬＡＮ側）
  protected static final int    iBIT_LAN = 8;                           // ビットマップ：ＬＡＮ側の拠点間ＩＰアドレス
  protected static final int    iBIT_ISP_LERSED_LINE = 4;               // ビットマップ：ＩＳＰ設定（専用線側）
  protected static final int    iBIT_LERSED_LINE = 5;                   // ビットマップ：専用線側の拠点間ＩＰアドレス

// ++++++++++++++++++++++++++++++  フィールドオブジェクト
  protected SioTable mST[];
  /**
   * Decoded copy of the four session fields. It is refreshed from getFields() at the start of
   * every HTML hook, so its constructor defaults only last until the first refresh.
   */
  protected P0140EditArea mEditArea;

  public P0140(
      Operation o, HttpdThread httpd, HttpRequestAnalyzer hra,
      NwgManager nwgm, int iFromPageNumber, int iButtonNumber,
      PageInformationTable p[], SystemInformationTable s[],
      PageRelationManager prm
      ) {
    super(o, httpd, hra, nwgm, iFromPageNumber, iButtonNumber, p, s, prm);
    mModuleVersion = sMODULE_VERSION;
    mEditArea = new P0140EditArea();
  } // P0140()

  /**
   * Cancel is tested before any parameter is read, so it returns to page 110 even if the hidden
   * fields are absent. With neither button present, or after any exception (whose stack trace is
   * printed), the method falls through and reloads this page.
   */
  public int processPOST() {
    try {
      if (mHttpRequest.existence(sCANCEL_BUTTON)) {
        return (endPage(true, iRETURN_PAGE_NUMBER, iUSER)); // キャンセル
      }
      //  セッションフィールドから取り出す
      mEditArea.iAuthority = mHttpRequest.getParam(iHIDDEN_AUTHORITY);
      mEditArea.iAfterPageNumber = mHttpRequest.getParam(iHIDDEN_AFTER_PAGE);
      mEditArea.iRadioAuthority = mHttpRequest.getParam(iRADIO_AUTHORITY);
      mEditArea.iBeforePageNumber = mHttpRequest.getParam(iHIDDEN_BEFORE_PAGE);
      // Cache the posted values so that a later getFields() returns them instead of rebuilding the
      // array from raw request parameters.
      mPit[0].mFields = mEditArea.getFields();

      if (mHttpRequest.existence(sOK_BUTTON)) { // ＯＫボタンの存在確認
        String sUserPassword = mHttpRequest.getParam(sEDIT_PASSWORD);

        // 設定権限チェック
        // セキュリティテーブルから管理者パスワードを取得
        String sUserPasswordMaster =
            mSit[1].getSecurityTable().mAdministrator.mAccount.mPassword;
        // パスワードチェック
        if (!sUserPassword.equals(sUserPasswordMaster)) {
          // Mismatch: show error page 9008 with message index 0 (password error).
          return (endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_PASSWORD_FAIL));
        } else {
          // Match: go to the detail page 40.
          return (endPage(false, iDETAIL_PAGE_NUMBER, iUSER));
        }
      }
    }
      catch(Exception e) {
      e.printStackTrace();
    }
    return (endPage(false, iTHIS_PAGE_NUMBER, iERROR_NO_RESPONSE));
  } // processPOST()

  // ++++++++++++++++++++++++++++++  ＨＴＭＬ生成
  public void buildHTML() {
    // Stores the page number 0140 in request parameter 0003 before the page is handed to
    // sequencer.
    mHttpRequest.setParam("0003", sTHIS_PAGE_NUMBER); // ページ番号
    sequencer(this);
  } // buildHTML()

  protected String insertHTML(int iFunctionKey) {
    String html = new String();

    // Reloaded on every call, so each function key sees the cached session values rather than
    // stale ones.
    mEditArea.setFields(getFields());

    switch (iFunctionKey) {
      case iHIDDEN_AFTER_PAGE: // 編集選択後に戻るﾍﾟｰｼﾞ
        // Echoes the number back so the next POST can read it with getParam(741).
        html = html + "<INPUT TYPE=HIDDEN NAME=" + sHIDDEN_AFTER_PAGE + " VALUE=" +
                    StringEx.valueOf(mEditArea.iAfterPageNumber) + " >";
        break;

      case iHIDDEN_AUTHORITY: // 編集権限
        html = html + "<INPUT TYPE=HIDDEN NAME=" + sHIDDEN_AUTHORITY + " VALUE=" +
                    StringEx.valueOf(mEditArea.iAuthority) + " >";
        break;

      case iHIDDEN_BEFORE_PAGE: // パスワードページから戻るページ
        html = html + "<INPUT TYPE=HIDDEN NAME=" + sHIDDEN_BEFORE_PAGE + " VALUE=" +
                    StringEx.valueOf(mEditArea.iBeforePageNumber) + " >";
        break;

      // Example: return page 30 gives reference text 1401 (control password message). Any other
      // value, such as the default 9901, gives 1402.
      case iCHER_PASSWORD_MESSAGE: // パスワードチェック間違いメッセージ
        if (iCONTROL_PAGE == mEditArea.iAfterPageNumber) { // 制御ﾍﾟｰｼﾞ
          html = getReference(iREF_CONTROL_PASSWORD_MWSSAGE);
        }
        else {
          html = getReference(iREF_SETTING_PASSWORD_MWSSAGE);
        }
        break;
    }
    // Keys not handled above return an empty string.
    return (html);
  } // insertHTML(int)

  protected String editHTML(int iFunctionKey, String html) {

    mEditArea.setFields(getFields());

    switch (iFunctionKey) {
      // Shown only when returning to the control page, and marked CHECKED when the radio field
      // holds 1201. For any other return page the radio markup is replaced by an empty string.
      case iEDIT_DELETE_ADMN_RADIO: // 編集・選択ラジオボタン（管理）
        if (iCONTROL_PAGE == mEditArea.iAfterPageNumber) { // 制御ﾍﾟｰｼﾞの場合のみ表示
          if (mEditArea.iRadioAuthority == iEDIT_DELETE_ADMN_RADIO) {
            html = P0000V30.insertString(html, "CHECKED");
          }
        }
        else {
          html = "";
        }
        break;

      // Same rule as the admin radio, but checked when the radio field holds 1202.
      case iEDIT_DELETE_USER_RADIO: // 編集・選択ラジオボタン（ユーザ）
        if (iCONTROL_PAGE == mEditArea.iAfterPageNumber) { // 制御ﾍﾟｰｼﾞの場合のみ表示
          if (mEditArea.iRadioAuthority == iEDIT_DELETE_USER_RADIO) {
            html = P0000V30.insertString(html, "CHECKED");
          }
        }
        else {
          html = "";
        }
        break;

      // Block 1501 is removed unless the return page is 30.
      case 1501: // 制御ﾍﾟｰｼﾞ以外は非表示
        if (iCONTROL_PAGE != mEditArea.iAfterPageNumber) { // 制御ﾍﾟｰｼﾞ
          html = "";
        }
        break;
    } // switch
    return (html);
  } // editHTML(int,String)

  protected String makeHTML(int iFunctionKey, String html) {
    return (null);
  } // makeHTML(int,String)

  protected void referenceHTML(int iFunctionKey, String html) {
  } // referenceHTML(int,String)

  /**
   * Builds the field array from request parameters only when nothing is cached, then saves it in
   * mPit[0].mFields so later calls reuse it. The index order 0 to 3 (authority, return page,
   * radio, previous page) must match P0140EditArea.getFields and setFields.
   */
  protected String[] getFields() {
    if (null == mPit[0].mFields) { // セッションパラメータ取得
      String[] sFields = new String[mEditArea.iFIELDS_COUNT]; // フィールド
      sFields[0] = StringEx.valueOf(mHttpRequest.getParam(iHIDDEN_AUTHORITY));
      sFields[1] = StringEx.valueOf(mHttpRequest.getParam(iHIDDEN_AFTER_PAGE));
      // Example: hidden 0742 = 1 gives radio field "1201". Any other value, including 2, gives
      // "1202".
      if (1 == mHttpRequest.getParam(iHIDDEN_AUTHORITY)) {
        sFields[2] = StringEx.valueOf(iEDIT_DELETE_ADMN_RADIO);
      }
      else {
        sFields[2] = StringEx.valueOf(iEDIT_DELETE_USER_RADIO);
      }
      sFields[3] = StringEx.valueOf(mHttpRequest.getParam(iHIDDEN_BEFORE_PAGE));
      mPit[0].mFields = sFields; // セーブ
    }
    return (mPit[0].mFields);
  } // getFields()

  // ++++++++++++++++++++++++++++++  編集フィールドまとめ
  protected class P0140EditArea {
    public int iFIELDS_COUNT = 4; // フィールド数

    public int iAuthority; // 編集権限
    public int iAfterPageNumber; // 編集後に戻るページ番号
    public int iRadioAuthority; // 編集・選択ラジオボタン（管理：ﾕｰｻﾞ
    public int iBeforePageNumber; // パスワード前ページ

    /**
     * Defaults: administrator authority, radio 1201, and 9901 for both page numbers. They stay in
     * effect until setFields receives a non-null array.
     */
    public P0140EditArea() {
      iAuthority = iADMINISTRATOR; // 編集権限
      iAfterPageNumber = 9901; // 編集後に戻るページ番号
      iRadioAuthority = iEDIT_DELETE_ADMN_RADIO; // 編集・選択ラジオボタン（管理：ﾕｰｻﾞ
      iBeforePageNumber = 9901; // パスワード前ページ
    }

    public String[] getFields() {
      String[] sFields = new String[iFIELDS_COUNT]; // フィールド
      sFields[0] = StringEx.valueOf(iAuthority);
      sFields[1] = StringEx.valueOf(iAfterPageNumber);
      sFields[2] = StringEx.valueOf(iRadioAuthority);
      sFields[3] = StringEx.valueOf(iBeforePageNumber);
      return (sFields); // フィールドオブジェクト
    }

    /**
     * A null array leaves the current values in place. Otherwise it reads indexes 0 to 3, so the
     * array needs at least four entries.
     */
    public void setFields(String[] sFields) {
      if (null == sFields) {
        return;
      }
      iAuthority = StringEx.toInteger(sFields[0]);
      iAfterPageNumber = StringEx.toInteger(sFields[1]);
      iRadioAuthority = StringEx.toInteger(sFields[2]);
      iBeforePageNumber = StringEx.toInteger(sFields[3]);
    }
  } // class P0140EditArea

} // class
