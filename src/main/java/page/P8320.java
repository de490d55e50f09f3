/*
 * Runs P8310's confirm-and-copy flow in the opposite direction. The constructor sets the source to
 * port 0 and the destination to port 1, so copySerialPort uses an offset of +4. It writes port 0's
 * settings onto port 1 and accounts 0–3 onto 4–7, keeping port 1's mAlive and port flags.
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
 * 名称:シリアルポートコピー注意ページ
 * 説明:詳細設定(0040)の「コピー」(0133: ポート0→1)が出す注意です。
 *      ボタンの処理は P8310 と同じです。
 ***********************************************************************/
public class P8320 extends P8310 {

  private static final String sTHIS_PAGE_NUMBER = "8320";
  private static final int    iTHIS_PAGE_NUMBER = 8320;

  /**
   * コンストラクタ
   */
  public P8320(Operation operation,HttpdThread thread,HttpRequestAnalyzer request,
    NwgManager nwgManager,int sessionLevel,int isSubPage,PageInformationTable[] pit,
    SystemInformationTable[] sit,PageRelationManager pageRelationMgr) {
    super(operation,thread,request,nwgManager,sessionLevel,isSubPage,pit,sit,
    pageRelationMgr);
    m_sThisPageNumber      = sTHIS_PAGE_NUMBER;
    m_iThisPageNumber      = iTHIS_PAGE_NUMBER;
    // This overrides P8310's initial values of 1 and 0 after super(...) returns. copySerialPort
    // reads these fields only when yes is posted, which is after construction has finished.
    m_iCopySource          = 0;
    m_iCopyDestination     = 1;
  }
}
