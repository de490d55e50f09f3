/*
 * Sets up a yes/no page whose buttons 0101 and 0102 both lead to the page number that parentPage()
 * returns. That number is worked out once, when the object is built, and is not read again. Button
 * handling is inherited from P8005, which reads the fields filled in here.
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
 * 名称:情報ページ（8240）
 * 説明:呼出し元の無い情報ページです。「はい」「いいえ」とも呼出し元（親ページ）へ戻ります。
 ***********************************************************************/
public class P8240 extends P8005 {

  protected static final String sMODULE_VERSION = "3.000";
  private static final String sTHIS_PAGE_NUMBER = "8240";
  private static final int    iTHIS_PAGE_NUMBER = 8240;
  private static final String sERROR_PAGE_NUMBER = "9901";
  private static final int    iERROR_PAGE_NUMBER = 9901;

  private static final String sYES_BUTTON = "0101";
  private static final int    iYES_BUTTON = 101;
  private static final String sNO_BUTTON = "0102";
  private static final int    iNO_BUTTON = 102;

  /**
   * コンストラクタ
   */
  public P8240(Operation operation,HttpdThread thread,HttpRequestAnalyzer request,
    NwgManager nwgManager,int sessionLevel,int isSubPage,PageInformationTable[] pit,
    SystemInformationTable[] sit,PageRelationManager pageRelationMgr) {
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
    // parentPage() is called after super(...) and the own-page fields are set, so any base-class
    // state it reads is already in place. changeId gives the string counterpart that is stored
    // next to the int.
    int iParentPage        = parentPage();
    m_sYesButtonPageNumber = changeId(iParentPage);
    m_iYesButtonPageNumber = iParentPage;
    // No copies yes's values, so both buttons always share one destination. Changing one without
    // the other would split them.
    m_sNoButtonPageNumber  = m_sYesButtonPageNumber;
    m_iNoButtonPageNumber  = iParentPage;
  }
}
