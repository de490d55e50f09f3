/*
 * Drives the VPN initialization-confirmation page 8540, built the same way as the other P8005
 * confirmation pages. The constructor replaces the inherited page, error and button fields with
 * values for 8540 and error page 9854. processPOST then routes by the button key found in the
 * request: yes goes to page 40 and no goes to page 5100, both with 2. With no button key, the
 * request stays on 8540 with 0.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/***********************************************************************
 * 名称:VPN 初期化確認ページ
 * 説明:VPN 初期化確認ページ全体を制御します
 ***********************************************************************/
public class P8540 extends P8005 {

  protected static final String sMODULE_VERSION = "3.700";
  private static final String sTHIS_PAGE_NUMBER = "8540";
  private static final int    iTHIS_PAGE_NUMBER = 8540;
  /**
   * The string and int forms of each number must stay in step; the int is the string without
   * leading zeros, as in "0040" and 40.
   */
  private static final String sDETAIL_SETTING_PAGE_NUMBER = "0040";
  private static final int    iDETAIL_SETTING_PAGE_NUMBER = 40;
  private static final String sWANPORT_SETTING_PAGE_NUMBER = "5100";
  private static final int    iWANPORT_SETTING_PAGE_NUMBER = 5100;
  private static final String sERROR_PAGE_NUMBER = "9854";
  private static final int    iERROR_PAGE_NUMBER = 9854;

  private static final String sYES_BUTTON = "0101";
  private static final int    iYES_BUTTON = 101;
  private static final String sNO_BUTTON = "0102";
  private static final int    iNO_BUTTON = 102;

  /**
   * コンストラクタ
   * @param operation Operation クラス
   * @param thread HttpdThread クラス
   * @param request HttpRequest クラス
   * @param nwgManager NwgManager クラス
   * @param sessionLevel int セッションレベル
   * @param isSubPage int サブページか否か { 0:MAINPAGE, 1:SUBPAGE }
   * @param pit PageInformationTable[] ページインフォメーションテーブル
   * @param sit SystemInformationTable[] システムインフォメーションテーブル
   * @param pageRelationMgr PageRelationManager クラス
   */
  public P8540(Operation operation,HttpdThread thread,HttpRequestAnalyzer request,
    NwgManager nwgManager,int sessionLevel,int isSubPage,PageInformationTable[] pit,
    SystemInformationTable[] sit,PageRelationManager pageRelationMgr) {
    super(operation,thread,request,nwgManager,sessionLevel,isSubPage,pit,sit,
    pageRelationMgr);
    // These assignments follow super, so the values inherited from P8005 are replaced only once
    // its constructor has finished.
    mModuleVersion         = sMODULE_VERSION;
    m_sThisPageNumber      = sTHIS_PAGE_NUMBER;
    m_iThisPageNumber      = iTHIS_PAGE_NUMBER;
    m_sErrorPageNumber     = sERROR_PAGE_NUMBER;
    m_iErrorPageNumber     = iERROR_PAGE_NUMBER;

    m_sYesButtonNumber     = sYES_BUTTON;
    m_iYesButtonNumber     = iYES_BUTTON;
    m_sNoButtonNumber      = sNO_BUTTON;
    m_iNoButtonNumber      = iNO_BUTTON;
    m_sYesButtonPageNumber = sDETAIL_SETTING_PAGE_NUMBER;
    m_iYesButtonPageNumber = iDETAIL_SETTING_PAGE_NUMBER;
    m_sNoButtonPageNumber  = sWANPORT_SETTING_PAGE_NUMBER;
    m_iNoButtonPageNumber  = iWANPORT_SETTING_PAGE_NUMBER;
  }

  /**
   * POST編集のオーバーライドです。
   * @return 移動先ページ番号
   */
  public int processPOST() {
    // Yes is checked before no, so a request that names both buttons goes to page 40.
    if(mHttpRequest.existence(m_sYesButtonNumber)){
      return endPage(false,m_iYesButtonPageNumber,
        2);
    }else if(mHttpRequest.existence(m_sNoButtonNumber)){
      // Unlike the yes branch, this call passes true as its first argument.
      return endPage(true,m_iNoButtonPageNumber,
        2);
    }else{
      //ボタンが押されていない場合
      return endPage(false,m_iThisPageNumber,0);
    }
  }
}
