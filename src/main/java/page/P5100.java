package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v37.P5100V37;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/***********************************************************************
 * 名称：詳細設定ページ
 * 説明：P5100の実装を変更するにはこのクラスを変更します
 ***********************************************************************/
public final class P5100 extends P5100V37 {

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
  public P5100(Operation operation,HttpdThread thread,HttpRequestAnalyzer request,
    NwgManager nwgManager,int sessionLevel,int isSubPage,PageInformationTable[] pit,
    SystemInformationTable[] sit,PageRelationManager pageRelationMgr) { 
    // Arguments are passed through unchanged and in the same order. This class adds no fields or
    // overrides, so page 5100 behaves exactly as P5100V37; overrides added here change this page
    // only.
    super(operation,thread,request,nwgManager,sessionLevel,isSubPage,pit,sit,
    pageRelationMgr);
  }
}
