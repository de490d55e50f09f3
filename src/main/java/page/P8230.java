/*
 * Takes all of P8200's setup, including its buttons and their destinations. Afterwards it replaces
 * only the page number pair with 8230, so this page differs from P8200 only in its own number.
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
 * 名称:パスワード・ネットワーク警告ページ
 * 説明:パスワードとネットワークの両方の警告(0040から)です。ボタンの処理は P8200 と同じです。
 ***********************************************************************/
public class P8230 extends P8200 {

  private static final String sTHIS_PAGE_NUMBER = "8230";
  private static final int    iTHIS_PAGE_NUMBER = 8230;

  /**
   * コンストラクタ
   */
  public P8230(Operation operation,HttpdThread thread,HttpRequestAnalyzer request,
    NwgManager nwgManager,int sessionLevel,int isSubPage,PageInformationTable[] pit,
    SystemInformationTable[] sit,PageRelationManager pageRelationMgr) {
    super(operation,thread,request,nwgManager,sessionLevel,isSubPage,pit,sit,
    pageRelationMgr);
    // The string and int forms must change together. Because this runs after super(...), any read
    // of these fields inside the superclass constructors saw the earlier values, not 8230.
    m_sThisPageNumber      = sTHIS_PAGE_NUMBER;
    m_iThisPageNumber      = iTHIS_PAGE_NUMBER;
  }
}
