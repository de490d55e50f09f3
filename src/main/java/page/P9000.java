/*
 * Builds an error page with one return button. buildHTML writes this page's number into request
 * parameter 0003 and then passes the page to sequencer. insertHTML reads the error number at 703
 * and, at 801, looks up the reference text 1402 plus that number. processPOST sends a press of
 * button 0101 to parentPage() and otherwise redisplays this page.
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
 * 名称:汎用エラーページ
 * 説明:P0000を継承したページです。
 *      前ページへボタンのついたエラーページです。
 ***********************************************************************/
public class P9000 extends P0000 {

  private static final String sREF_ERROR = "1402";
  private static final int    iREF_ERROR = Integer.parseInt(sREF_ERROR);

  private static final String sCHAR_ERROR = "801";
  private static final int    iCHAR_ERROR = Integer.parseInt(sCHAR_ERROR);

  private static final String sRETURN_BUTTON = "0101";
  private static final int    iRETURN_BUTTON = Integer.parseInt(sRETURN_BUTTON);

  /**
   * Subclass constructors overwrite these two fields after this initializer has run, so buildHTML
   * and processPOST use the subclass's own number.
   */
  protected String m_sThisPageNumber = "9000";
  protected int    m_iThisPageNumber = Integer.parseInt(m_sThisPageNumber);
  protected int    m_iErrorNumber;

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
  public P9000(Operation operation,HttpdThread thread,HttpRequestAnalyzer request,
    NwgManager nwgManager,int sessionLevel,int isSubPage,PageInformationTable[] pit,
    SystemInformationTable[] sit,PageRelationManager pageRelationMgr) {
    super(operation,thread,request,nwgManager,sessionLevel,isSubPage,pit,sit,pageRelationMgr);
  }

  /**
   * {@inheritDoc}
   **/
  public int processPOST(){
    if(mHttpRequest.existence(sRETURN_BUTTON)){
      //ボタンが押された場合
      return endPage(this,false,parentPage(),2);
    }else{
      //ボタンが押されていない場合
      return endPage(this,false,m_iThisPageNumber,0);
    }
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
   **/
  protected String insertHTML( int n ){
    // tmp starts empty, so 703 yields "" while numbers other than 703 and 801 yield null.
    String tmp = "";

    switch(n){
      case 703 :
        //エラー番号を取得
        m_iErrorNumber = mHttpRequest.getParam(703);
        break;

      case 801 :
        // This relies on 703 having been handled earlier for the same request. Error number 3
        // gives key 1402 + 3 = 1405; if 703 never ran, the field is still 0 and 1402 itself is
        // used.
        tmp = getReference(iREF_ERROR + m_iErrorNumber);
        break;

      default :
        tmp = null;
        break;
    }
    return tmp;
  }

  /**
   * {@inheritDoc}
   **/
  protected String editHTML( int n, String str ){
    // Text passes through unchanged here, and makeHTML below adds nothing.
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
