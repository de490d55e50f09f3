package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/***********************************************************************
 * 名称：ハードウェアエラーページ（WAN）
 * 説明：P0000を継承した固有エラーのページです。
 ***********************************************************************/
public final class P9217 extends P9000 {

  /**
   * Every override is inherited from P9000; this class sets only its own page number and module
   * string.
   */
  private static final String sMODULE_VERSION = "3.500";
  private static final String sTHIS_PAGE_NUMBER = "9217";
  private static final int    iTHIS_PAGE_NUMBER = Integer.parseInt(sTHIS_PAGE_NUMBER);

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
  public P9217(Operation operation,HttpdThread thread,HttpRequestAnalyzer request,
    NwgManager nwgManager,int sessionLevel,int isSubPage,PageInformationTable[] pit,
    SystemInformationTable[] sit,PageRelationManager pageRelationMgr) {
    super(operation,thread,request,nwgManager,sessionLevel,isSubPage,pit,sit,pageRelationMgr);
    // Assigned after super(...) returns, replacing P9000's 9000 defaults. Keep the string and int
    // in step, because P9000 never re-parses the string.
    mModuleVersion         = sMODULE_VERSION;
    m_sThisPageNumber      = sTHIS_PAGE_NUMBER;
    m_iThisPageNumber      = iTHIS_PAGE_NUMBER;
  }
}
