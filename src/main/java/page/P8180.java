/*
 * Sets up page 8180 on top of P8005 by overwriting inherited page, error-page and button fields,
 * with no behaviour of its own. Both buttons go to the fixed page 0010 instead of a page looked up
 * through parentPage().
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
 * 名称:簡易時刻設定完了ページ
 * 説明:時刻設定(0010, 0080から)の完了のお知らせです。「はい」「いいえ」ともNWG検索(0010)へ戻ります。
 ***********************************************************************/
public class P8180 extends P8005 {

  protected static final String sMODULE_VERSION = "3.000";
  private static final String sTHIS_PAGE_NUMBER = "8180";
  private static final int    iTHIS_PAGE_NUMBER = 8180;
  /**
   * "0010" and 10 name the same page in text and int form; keep the pair in step when changing
   * either one.
   */
  private static final String sMAIN_START_PAGE = "0010";
  private static final int    iMAIN_START_PAGE = 10;
  private static final String sERROR_PAGE_NUMBER = "9901";
  private static final int    iERROR_PAGE_NUMBER = 9901;

  /**
   * Button ids: four-digit text "0101" matches int 101, and "0102" matches 102.
   */
  private static final String sYES_BUTTON = "0101";
  private static final int    iYES_BUTTON = 101;
  private static final String sNO_BUTTON = "0102";
  private static final int    iNO_BUTTON = 102;

  /**
   * コンストラクタ
   */
  public P8180(Operation operation,HttpdThread thread,HttpRequestAnalyzer request,
    NwgManager nwgManager,int sessionLevel,int isSubPage,PageInformationTable[] pit,
    SystemInformationTable[] sit,PageRelationManager pageRelationMgr) {
    // Runs first, so the fields set below override anything P8005 assigned to them.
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
    // Same target for yes and no: either button ends on 0010, whichever page led here.
    m_sYesButtonPageNumber = sMAIN_START_PAGE;
    m_iYesButtonPageNumber = iMAIN_START_PAGE;
    m_sNoButtonPageNumber  = sMAIN_START_PAGE;
    m_iNoButtonPageNumber  = iMAIN_START_PAGE;
  }
}
