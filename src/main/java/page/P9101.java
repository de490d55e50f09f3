/*
 * Adds no behaviour to P9000. Its constructor delegates all arguments unchanged, then records
 * module version 3.000 and page number 9101 in fields inherited from P9000.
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
 * 名称：シリアルポート１設定エラーページ
 * 説明：P9000を継承した固有エラーのページです。
 ***********************************************************************/
public final class P9101 extends P9000 {

  private static final String sMODULE_VERSION = "3.000";
  private static final String sTHIS_PAGE_NUMBER = "9101";
  /**
   * Derived from the string at class initialization: "9101" parses to 9101, so the two forms
   * cannot diverge.
   */
  private static final int    iTHIS_PAGE_NUMBER = Integer.parseInt(sTHIS_PAGE_NUMBER);

  /**
   * コンストラクタ
   */
  public P9101(Operation operation,HttpdThread thread,HttpRequestAnalyzer request,
    NwgManager nwgManager,int sessionLevel,int isSubPage,PageInformationTable[] pit,
    SystemInformationTable[] sit,PageRelationManager pageRelationMgr) {
    super(operation,thread,request,nwgManager,sessionLevel,isSubPage,pit,sit,pageRelationMgr);
    // These are assigned after super() returns; P9000's constructor therefore runs before this
    // page's number and version are stored.
    mModuleVersion         = sMODULE_VERSION;
    m_sThisPageNumber      = sTHIS_PAGE_NUMBER;
    m_iThisPageNumber      = iTHIS_PAGE_NUMBER;
  }
}
