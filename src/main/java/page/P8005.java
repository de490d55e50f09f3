package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/***********************************************************************
 * 名称:汎用情報ページ
 * 説明:P0000を継承したページです。
 *      「はい」「いいえ」ボタンのついた情報(確認)ページの基本クラスです。
 *      ページ番号、エラーページ、ボタン番号、ボタンごとの遷移先ページは
 *      サブクラスがコンストラクタで設定します。
 ***********************************************************************/
public abstract class P8005 extends P0000 {

  /**
   * Each page or button number is kept as a zero-padded string (request key, template page) and
   * as an int (endPage destination); a subclass sets both forms.
   */
  protected String m_sThisPageNumber;
  protected int    m_iThisPageNumber;
  protected String m_sErrorPageNumber = "9901";
  protected int    m_iErrorPageNumber = 9901;

  protected String m_sYesButtonNumber = "0101";
  protected int    m_iYesButtonNumber = 101;
  protected String m_sNoButtonNumber  = "0102";
  protected int    m_iNoButtonNumber  = 102;

  protected String m_sYesButtonPageNumber;
  protected int    m_iYesButtonPageNumber;
  protected String m_sNoButtonPageNumber;
  protected int    m_iNoButtonPageNumber;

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
  public P8005(Operation operation,HttpdThread thread,HttpRequestAnalyzer request,
    NwgManager nwgManager,int sessionLevel,int isSubPage,PageInformationTable[] pit,
    SystemInformationTable[] sit,PageRelationManager pageRelationMgr) {
    super(operation,thread,request,nwgManager,sessionLevel,isSubPage,pit,sit,pageRelationMgr);
  }

  /**
   * {@inheritDoc}
   * 「はい」は「はい」の遷移先へ、「いいえ」は編集を戻して「いいえ」の遷移先へ戻ります。
   **/
  public int processPOST(){
    if(mHttpRequest.existence(m_sYesButtonNumber)){
      return endPage(false,m_iYesButtonPageNumber,2);
    }else if(mHttpRequest.existence(m_sNoButtonNumber)){
      return endPage(true,m_iNoButtonPageNumber,2);
    }else{
      //ボタンが押されていない場合
      return endPage(false,m_iThisPageNumber,0);
    }
  }

  /**
   * {@inheritDoc}
   **/
  public void buildHTML() {
    // The template is chosen from "0003", so it must name the subclass's page.
    mHttpRequest.setParam("0003",m_sThisPageNumber);
    sequencer(this);
  }

  /**
   * {@inheritDoc}
   * 情報ページには挿入する値がありません。
   **/
  protected String insertHTML( int n ){
    return null;
  }

  /**
   * {@inheritDoc}
   * ボタンなどのタグはそのまま表示します。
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
