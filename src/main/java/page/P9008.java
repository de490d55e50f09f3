package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/***********************************************************************
 * 名称:バージョンなしエラーページ
 ***********************************************************************/
public final class P9008 extends P9000 {

  private static final String sMODULE_VERSION = "3.000"; //バージョン
  private static final String sTHIS_PAGE_NUMBER = "9008";//このページ
  private static final int iTHIS_PAGE_NUMBER = Integer.parseInt(sTHIS_PAGE_NUMBER);//このページ

  /**
   * Names of the hidden fields carried through the form. String forms are request keys; the error
   * number is read back through the int form.
   */
  private static final String sHIDDEN_AFTER_PAGE="0741";//before_hidden
  private static final int iHIDDEN_AFTER_PAGE=Integer.parseInt(sHIDDEN_AFTER_PAGE);//before_hidden
  private static final String sHIDDEN_AUTHORITY="0742";//before_hidden
  private static final int iHIDDEN_AUTHORITY=Integer.parseInt(sHIDDEN_AUTHORITY);//before_hidden
  private static final String sHIDDEN_BEFORE_PAGE="0743";//before_hidden
  private static final int iHIDDEN_BEFORE_PAGE=Integer.parseInt(sHIDDEN_BEFORE_PAGE);//before_hidden
  private static final String sHIDDEN_ERROR_NUMBER="0744";//before_hidden
  private static final int iHIDDEN_ERROR_NUMBER=Integer.parseInt(sHIDDEN_ERROR_NUMBER);//before_hidden
  private static final String sRETURN_BUTTON = "0101";
  private static final int    iRETURN_BUTTON = Integer.parseInt(sRETURN_BUTTON);

/**
 * Error number that sends Return back to the page in field 0743 instead of parentPage().
 */
private static final int ERROR_NOT_SUPPORT_CONTROL  = 4;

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
  public P9008(Operation operation,HttpdThread thread,HttpRequestAnalyzer request,
    NwgManager nwgManager,int sessionLevel,int isSubPage,PageInformationTable[] pit,
    SystemInformationTable[] sit,PageRelationManager pageRelationMgr) {
    super(operation,thread,request,nwgManager,sessionLevel,isSubPage,pit,sit,pageRelationMgr);
    mModuleVersion         = sMODULE_VERSION;
    m_sThisPageNumber      = sTHIS_PAGE_NUMBER;
    m_iThisPageNumber      = iTHIS_PAGE_NUMBER;
  }

  /**
   *  ボタンが押された場合のPOST
   */
  public int processPOST(){
    if(mHttpRequest.existence(sRETURN_BUTTON)){
      //ボタンが押された場合（戻る）
      mHttpRequest.setParam(sHIDDEN_AFTER_PAGE,
        mHttpRequest.getParam(sHIDDEN_AFTER_PAGE));
      mHttpRequest.setParam(sHIDDEN_AUTHORITY,
        mHttpRequest.getParam(sHIDDEN_AUTHORITY));
      mHttpRequest.setParam(sHIDDEN_BEFORE_PAGE,
        mHttpRequest.getParam(sHIDDEN_BEFORE_PAGE));
      // The error number comes back through hidden field 0744, which insertHTML fills from
      // parameter 0703.
      m_iErrorNumber = mHttpRequest.getParam(iHIDDEN_ERROR_NUMBER);

if( m_iErrorNumber == ERROR_NOT_SUPPORT_CONTROL )
{
            return endPage(false,mHttpRequest.getParam(iHIDDEN_BEFORE_PAGE),2);
        }

      return endPage(false,parentPage(),2);
    }
    //ボタンが押されていない場合
    return endPage(false,m_iThisPageNumber,0);
  }



  /**
   * 外枠とボタン以外の部分を作成します。
   * @param n 挿入場所の番号
   * @return String HTML
   */
  protected String insertHTML( int n ){
    String tmp = new String();
    // The superclass runs first, so case 703 still records m_iErrorNumber and case 801 still
    // yields the error text; the switch below replaces output only for 741, 742, 743 and 703.
    tmp=super.insertHTML(n);

    switch(n){
      case 741 :
        // Request values are echoed into a double-quoted attribute, so each one is escaped.
        tmp = "<INPUT TYPE=HIDDEN NAME=0741 VALUE=\""+escapeHtml(mHttpRequest.getParam("0741"))+"\" >";
      break;

      case 742 :
        tmp = "<INPUT TYPE=HIDDEN NAME=0742 VALUE=\""+escapeHtml(mHttpRequest.getParam("0742"))+"\" >";
      break;

      case 743 :
        tmp = "<INPUT TYPE=HIDDEN NAME=0743 VALUE=\""+escapeHtml(mHttpRequest.getParam("0743"))+"\" >";
      break;

      case 703:
        tmp = "<INPUT TYPE=HIDDEN NAME=0744 VALUE=\""+escapeHtml(mHttpRequest.getParam("0703"))+"\" >";
      break;

      default:
      break;
    }
    return tmp;
  }

  /**
   * HTML属性値用に特殊文字をエスケープします。
   * @param str 元の文字列
   * @return String エスケープ後の文字列
   */
  private static String escapeHtml( String str ){
    // A null argument becomes the text "null". Each character is handled exactly once, so nothing
    // is escaped twice: a"b becomes a&quot;b.
    String s = String.valueOf(str);
    StringBuffer buf = new StringBuffer();
    for(int i = 0; i < s.length(); i++){
      char c = s.charAt(i);
      switch(c){
        case '&' : buf.append("&amp;");  break;
        case '<' : buf.append("&lt;");   break;
        case '>' : buf.append("&gt;");   break;
        case '"' : buf.append("&quot;"); break;
        case '\'': buf.append("&#39;");  break;
        default  : buf.append(c);        break;
      }
    }
    return buf.toString();
  }
}
