/*
 * Shows page 8200 on top of P8005 and overrides processPOST to act on the pressed button. Yes
 * sends mSit[1] through mNm.setSIT, then calls research() and leaves for 0010; if the send fails
 * it leaves for 8170 instead. No sends nothing and returns to 0040. With no button pressed,
 * endPage gets this page's own number.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgException;
import util.nwg.NwgManager;

/***********************************************************************
 * 名称:パスワード警告ページ
 * 説明:詳細設定(0040)の「更新」で WorningCheck が出す警告です。
 *      「はい」は編集中のSITをNWGへ送り、再検索してNWG検索(0010)へ戻ります
 *      （0040 の更新処理の残り）。「いいえ」は送らずに詳細設定(0040)へ戻ります。
 ***********************************************************************/
public class P8200 extends P8005 {

  protected static final String sMODULE_VERSION = "3.000";
  private static final String sTHIS_PAGE_NUMBER = "8200";
  private static final int    iTHIS_PAGE_NUMBER = 8200;
  protected static final String sMAIN_START_PAGE = "0010";
  protected static final int    iMAIN_START_PAGE = 10;
  protected static final String sDETAIL_SETTING_PAGE_NUMBER = "0040";
  protected static final int    iDETAIL_SETTING_PAGE_NUMBER = 40;
  /** SIT送信失敗のお知らせページ */
  protected static final int    iINFO_UPDATE_FAIL_PAGE_NUMBER = 8170;
  private static final String sERROR_PAGE_NUMBER = "9901";
  private static final int    iERROR_PAGE_NUMBER = 9901;

  /**
   * Text "0101" and int 101 name the same button; processPOST tests only the text form.
   */
  private static final String sYES_BUTTON = "0101";
  private static final int    iYES_BUTTON = 101;
  private static final String sNO_BUTTON = "0102";
  private static final int    iNO_BUTTON = 102;

  /**
   * コンストラクタ
   */
  public P8200(Operation operation,HttpdThread thread,HttpRequestAnalyzer request,
    NwgManager nwgManager,int sessionLevel,int isSubPage,PageInformationTable[] pit,
    SystemInformationTable[] sit,PageRelationManager pageRelationMgr) {
    // Runs first; the fields set below replace what P8005 set.
    super(operation,thread,request,nwgManager,sessionLevel,isSubPage,pit,sit,
    pageRelationMgr);
    mModuleVersion         = sMODULE_VERSION;
    m_sThisPageNumber      = sTHIS_PAGE_NUMBER;
    m_iThisPageNumber      = iTHIS_PAGE_NUMBER;
    m_sErrorPageNumber     = sERROR_PAGE_NUMBER;
    m_iErrorPageNumber     = iERROR_PAGE_NUMBER;

    m_sYesButtonNumber     = sYES_BUTTON;
    m_iYesButtonNumber     = iYES_BUTTON;
    m_sNoButtonNumber      = sNO_BUTTON;
    m_iNoButtonNumber      = iNO_BUTTON;
    m_sYesButtonPageNumber = sMAIN_START_PAGE;
    m_iYesButtonPageNumber = iMAIN_START_PAGE;
    // Targets differ here: yes leads to 0010, while no goes back to 0040.
    m_sNoButtonPageNumber  = sDETAIL_SETTING_PAGE_NUMBER;
    m_iNoButtonPageNumber  = iDETAIL_SETTING_PAGE_NUMBER;
  }

  /**
   * POST編集のオーバーライドです。
   * @return 移動先ページ番号
   */
  public int processPOST() {
    // Yes is tested before no, so a request that holds both is handled as yes.
    if(mHttpRequest.existence(m_sYesButtonNumber)){
      // mSit[1] は 0040 が検査とターミネータ付加を済ませたもの
      try{
        mNm.setSIT(mSit[1]);
      }catch(NwgException ne){
        // research() is skipped on this path, and the user lands on 8170 instead of 0010.
        return endPage(false,iINFO_UPDATE_FAIL_PAGE_NUMBER,1);
      }
      // Reached only after setSIT returned without throwing.
      mNm.research();
      return endPage(false,m_iYesButtonPageNumber,2);
    }else if(mHttpRequest.existence(m_sNoButtonNumber)){
      // The only branch that passes true to endPage; mNm and mSit are left untouched.
      return endPage(true,m_iNoButtonPageNumber,2);
    }else{
      //ボタンが押されていない場合
      return endPage(false,m_iThisPageNumber,0);
    }
  }
}
