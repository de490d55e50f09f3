package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/***********************************************************************
 * 名称：L2TP/IPsec接続中エラーページ
 * 説明：L2TP/IPsec接続中に接続用、切断用ページにアクセスした場合、
 *       または、エラーにより接続中ではなくなった場合のエラーを制御します
 ***********************************************************************/
public final class P9015 extends P9000 {

  /**
   * All other behaviour, including the Return button and the error text, comes from P9000.
   */
  private static final String sMODULE_VERSION = "3.507";
  private static final String sTHIS_PAGE_NUMBER = "9015";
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
  public P9015(Operation operation,HttpdThread thread,HttpRequestAnalyzer request,
    NwgManager nwgManager,int sessionLevel,int isSubPage,PageInformationTable[] pit,
    SystemInformationTable[] sit,PageRelationManager pageRelationMgr) {
    super(operation,thread,request,nwgManager,sessionLevel,isSubPage,pit,sit,pageRelationMgr);
    // Assigned after super(...) returns, replacing the 9000 defaults from P9000's field
    // initialisers. String and int must name the same page, since P9000 parses the string only
    // once.
    mModuleVersion         = sMODULE_VERSION;
    m_sThisPageNumber      = sTHIS_PAGE_NUMBER;
    m_iThisPageNumber      = iTHIS_PAGE_NUMBER;
  }
}
