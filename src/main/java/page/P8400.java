/*
 * Sets up page 8400 on the P8005 base with fixed destinations. The constructor passes every
 * argument to the superclass, then sets the page, error-page and button numbers. It then routes
 * the yes button to page 0040 and the no button to page 5010. Neither destination comes from
 * parentPage(); both are constants of this class.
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
 * 名称:WAN側優先注意ページ
 * 説明:DHCPクライアントでWAN側DNSを優先するとき(5010から)の注意です。「はい」は詳細設定(0040)へ、「いいえ」はWAN設定(5010)へ戻ります。
 ***********************************************************************/
public class P8400 extends P8005 {

  protected static final String sMODULE_VERSION = "3.300";
  private static final String sTHIS_PAGE_NUMBER = "8400";
  private static final int    iTHIS_PAGE_NUMBER = 8400;
  /**
   * Destination numbers are kept as a padded four-digit string and an int of equal value, such as
   * "0040" and 40 or "5010" and 5010. The two forms must match.
   */
  private static final String sDETAIL_SETTING_PAGE_NUMBER = "0040";
  private static final int    iDETAIL_SETTING_PAGE_NUMBER = 40;
  private static final String sWAN_SETTING_PAGE_NUMBER = "5010";
  private static final int    iWAN_SETTING_PAGE_NUMBER = 5010;
  private static final String sERROR_PAGE_NUMBER = "9901";
  private static final int    iERROR_PAGE_NUMBER = 9901;

  private static final String sYES_BUTTON = "0101";
  private static final int    iYES_BUTTON = 101;
  private static final String sNO_BUTTON = "0102";
  private static final int    iNO_BUTTON = 102;

  /**
   * コンストラクタ
   */
  public P8400(Operation operation,HttpdThread thread,HttpRequestAnalyzer request,
    NwgManager nwgManager,int sessionLevel,int isSubPage,PageInformationTable[] pit,
    SystemInformationTable[] sit,PageRelationManager pageRelationMgr) {
    // Runs before the assignments below, so those assignments replace any values the superclass
    // constructor set.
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
    // The yes button goes to 0040 and the no button to 5010. Each string is assigned next to its
    // int so the two forms of every destination change together.
    m_sYesButtonPageNumber = sDETAIL_SETTING_PAGE_NUMBER;
    m_iYesButtonPageNumber = iDETAIL_SETTING_PAGE_NUMBER;
    m_sNoButtonPageNumber  = sWAN_SETTING_PAGE_NUMBER;
    m_iNoButtonPageNumber  = iWAN_SETTING_PAGE_NUMBER;
  }
}
