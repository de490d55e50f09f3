package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/***********************************************************************
 * 名称：バージョンありエラーページ
 * 説明：エラーコードを表示するだけのエラーページに使います
 *       このページ自身はスタティックHTMLです。（変化しません）
 ***********************************************************************/
public final class P9510 extends P9000 {

  /**
   * Nothing is overridden; the Return button and error text follow P9000 exactly, using this
   * page's own number.
   */
  private static final String sMODULE_VERSION = "3.700";
  private static final String sTHIS_PAGE_NUMBER = "9510";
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
  public P9510(Operation operation,HttpdThread thread,HttpRequestAnalyzer request,
    NwgManager nwgManager,int sessionLevel,int isSubPage,PageInformationTable[] pit,
    SystemInformationTable[] sit,PageRelationManager pageRelationMgr) {
    super(operation,thread,request,nwgManager,sessionLevel,isSubPage,pit,sit,pageRelationMgr);
    // Set after super(...) returns, overwriting the 9000 defaults. The int must match the string,
    // since P9000 parses the string only once at construction.
    mModuleVersion         = sMODULE_VERSION;
    m_sThisPageNumber      = sTHIS_PAGE_NUMBER;
    m_iThisPageNumber      = iTHIS_PAGE_NUMBER;
  }

}
