package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.WellKnownPort;

import util.nwg.NwgManager;

/***********************************************************************
 * 名称:予約ポート一覧ページ
 * 説明:P0000を継承したプリントアウト用のページです。
 *      ポート番号の入力欄で使える予約ポートのキーワードと番号の一覧を表示します。
 ***********************************************************************/
public class P0060 extends P0000 {

  private static final String sMODULE_VERSION = "3.000";

  /**
   * Insert point of the keyword rows.
   */
  private static final String sWELLKNOWN_PORT_LIST = "0801";
  private static final int    iWELLKNOWN_PORT_LIST = 801;

  /**
   * A subclass that shows another page (P9999) sets both forms.
   */
  protected String m_sThisPageNumber = "0060";
  protected int    m_iThisPageNumber = 60;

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
  public P0060(Operation operation,HttpdThread thread,HttpRequestAnalyzer request,
    NwgManager nwgManager,int sessionLevel,int isSubPage,PageInformationTable[] pit,
    SystemInformationTable[] sit,PageRelationManager pageRelationMgr) {
    super(operation,thread,request,nwgManager,sessionLevel,isSubPage,pit,sit,pageRelationMgr);
    mModuleVersion = sMODULE_VERSION;
  }

  /**
   * {@inheritDoc}
   * 一覧だけのページなので、同じページを表示し直します。
   **/
  public int processPOST(){
    return endPage(false,m_iThisPageNumber,0);
  }

  /**
   * {@inheritDoc}
   **/
  public void buildHTML() {
    mHttpRequest.setParam("0003",m_sThisPageNumber);
    sequencer(this);
  }

  /**
   * {@inheritDoc}
   * 予約ポートを番号順に１行ずつ表示します。
   **/
  protected String insertHTML( int n ){
    if(iWELLKNOWN_PORT_LIST != n){
      return null;
    }

    StringBuffer sb = new StringBuffer();
    for(int port = 1; port <= 65535; port++){
      String keyword = WellKnownPort.toKeyword(port);
      if(null != keyword){
        if(0 != sb.length()){
          sb.append("\r\n");
        }
        sb.append("<TR><TD>").append(keyword).append("</TD><TD>").append(port).append("</TD></TR>");
      }
    }
    return sb.toString();
  }

  /**
   * {@inheritDoc}
   **/
  protected String editHTML( int n, String str ){
    return str;
  }

  /**
   * {@inheritDoc}
   **/
  protected String makeHTML( int n, String str ){
    return null;
  }

  /**
   * {@inheritDoc}
   **/
  protected void referenceHTML( int n, String str ){
  }
}
