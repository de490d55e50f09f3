package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v35.P8110V35;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/***********************************************************************
 * 名称：ログインホスト設定ページ
 * 説明：P8110の実装を変更するにはこのクラスを変更します
 ***********************************************************************/
public class P8110 extends P8110V35 {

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
  public P8110(Operation operation,HttpdThread thread,HttpRequestAnalyzer request,
    NwgManager nwgManager,int sessionLevel,int isSubPage,PageInformationTable[] pit,
    SystemInformationTable[] sit,PageRelationManager pageRelationMgr) {
    // Arguments are passed through unchanged and in the same order. Page 8110 behaves exactly as
    // P8110V35; unlike the final page classes, this one is not final and may be subclassed.
    super(operation,thread,request,nwgManager,sessionLevel,isSubPage,pit,sit,
    pageRelationMgr);
  }
}
