/*
 * Sets up info page 8100 on top of P8005 by overwriting inherited page, error-page and button
 * fields, and adds no behaviour of its own. Unlike the info pages that return to a parent, both
 * buttons here lead to the fixed page 0040, so no parentPage() lookup is made.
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
 * 名称:RASサーバ情報ページ
 * 説明:シリアルポート設定をデフォルトへ戻した後のお知らせ(0040から)です。「はい」「いいえ」とも詳細設定(0040)へ戻ります。
 ***********************************************************************/
public class P8100 extends P8005 {

  protected static final String sMODULE_VERSION = "3.000";
  private static final String sTHIS_PAGE_NUMBER = "8100";
  private static final int    iTHIS_PAGE_NUMBER = 8100;
  /**
   * Text and int forms of the same page, "0040" and 40; the int drops the leading zeros, so both
   * must be edited together.
   */
  private static final String sDETAIL_SETTING_PAGE_NUMBER = "0040";
  private static final int    iDETAIL_SETTING_PAGE_NUMBER = 40;
  private static final String sERROR_PAGE_NUMBER = "9901";
  private static final int    iERROR_PAGE_NUMBER = 9901;

  /**
   * Button ids pair four-digit text with an int, "0101" with 101 and "0102" with 102.
   */
  private static final String sYES_BUTTON = "0101";
  private static final int    iYES_BUTTON = 101;
  private static final String sNO_BUTTON = "0102";
  private static final int    iNO_BUTTON = 102;

  /**
   * コンストラクタ
   */
  public P8100(Operation operation,HttpdThread thread,HttpRequestAnalyzer request,
    NwgManager nwgManager,int sessionLevel,int isSubPage,PageInformationTable[] pit,
    SystemInformationTable[] sit,PageRelationManager pageRelationMgr) {
    // Runs first; the assignments below replace whatever P8005 set in these fields.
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
    // Yes and no share one target, so pressing either button ends on 0040.
    m_sYesButtonPageNumber = sDETAIL_SETTING_PAGE_NUMBER;
    m_iYesButtonPageNumber = iDETAIL_SETTING_PAGE_NUMBER;
    m_sNoButtonPageNumber  = sDETAIL_SETTING_PAGE_NUMBER;
    m_iNoButtonPageNumber  = iDETAIL_SETTING_PAGE_NUMBER;
  }
}
