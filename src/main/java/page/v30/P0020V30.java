/*
 * Shows the information page for the device the NwgManager currently targets. insertHTML turns
 * each numbered keyword into a text value such as nickname, addresses, OEM code, versions, ROM
 * size or running mode. buildHTML stores the page code before handing the page to sequencer.
 * processPOST accepts only the return button and sends any other post to 9901.
 */
package page.v30;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P0000;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgException;
import util.nwg.NwgManager;

public class P0020V30 extends P0000{
	// 基本情報
	private static final String sMODULE_VERSION = "3.000";

	// 画面インデックス
	private static final String sTHIS_PAGE_NUMBER  = "0020";
	private static final int iTHIS_PAGE_NUMBER	  = 20;

	/**
	 * Page 10 is where the return button leads.
	 */
	private static final String sRETURN_PAGE_NUMBER  = "0010";
	private static final int iRETURN_PAGE_NUMBER	  = 10;

	// キーワード
	private static final String sINSERT_NICKNAME  = "0801";
	/**
	 * insertHTML answers each of the keywords 801 to 809 with one property of the current target.
	 */
	private static final int iINSERT_NICKNAME	  = 801;
	private static final String sINSERT_IPADDRESS  = "0802";
	private static final int iINSERT_IPADDRESS	  = 802;
	private static final String sINSERT_SUBNETMASK  = "0803";
	private static final int iINSERT_SUBNETMASK	  = 803;
	private static final String sINSERT_MACADDRESS  = "0804";
	private static final int iINSERT_MACADDRESS	  = 804;
	private static final String sINSERT_OEM_CODE  = "0805";
	private static final int iINSERT_OEM_CODE	  = 805;
	private static final String sINSERT_FW_VERSION  = "0806";
	private static final int iINSERT_FW_VERSION	  = 806;
	private static final String sINSERT_BL_VERSION  = "0807";
	private static final int iINSERT_BL_VERSION	  = 807;
	private static final String sINSERT_ROM_SIZE  = "0808";
	private static final int iINSERT_ROM_SIZE	  = 808;
	private static final String sINSERT_RUNNING_MODE  = "0809";
	private static final int iINSERT_RUNNING_MODE	  = 809;

	// 戻るボタン
	private static final String sRETURN_BUTTON	  = "0101";
	private static final int iRETURN_BUTTON		  = 101;

	// エラー画面No.
	private static final String sERROR_PAGE_NUMBER = "9002";
	private static final int iERROR_PAGE_NUMBER = 9002;

	/**
	 * コンストラクタ
	 * @param op			オペレータクラス
	 * @param httpThread	HTTPスレッド
	 * @param httpAnalyzer	HTTPリクエストアナライザークラス
	 * @param nm			NWGマネージャー
	 * @param thisPage		自身のページIndex
	 * @param preStatus		前ページのステータス
	 * @param pit			ページ管理テーブルクラス
	 * @param sit			システム情報テーブルクラス
	 */
	public P0020V30(Operation op, HttpdThread httpThread, HttpRequestAnalyzer httpAnalyzer, 
					NwgManager nm, int thisPage, int preStatus, 
					PageInformationTable[] pit, SystemInformationTable[] sit, PageRelationManager prm) {
		super(op, httpThread, httpAnalyzer, nm, thisPage, preStatus, pit, sit, prm);
		// バージョン設定
		this.mModuleVersion = sMODULE_VERSION;
	}

	/**
	 * POST要求処理メソッド
	 * @return	次ステータス=ページインデックス+エラーレベル
	 */
	public int processPOST() {
		// 戻るボタンが押されたとき既にスタックに積まれている１つ前に戻る。
		if(true == mHttpRequest.existence(sRETURN_BUTTON)){
			return this.endPage(true, iRETURN_PAGE_NUMBER, 2);
		}

		// Any post without the return button ends at 9901.
		return endPage(false, 9901, 1);
	}
	/**
	 * HTML構築メソッド
	 */
	public void buildHTML() {
		// Parameter 0003 is set to this page's code before sequencer builds the page.
		mHttpRequest.setParam("0003", sTHIS_PAGE_NUMBER);
		this.sequencer(this);
	}

	/**
	 * ALLKEYWORDのインサート処理用メソッド
	 */
	protected String insertHTML(int keyword) {
		String resultString = new String();
		String info;

		try{
			// default is listed first but still catches only keywords not named below, and those
			// return null.
			switch(keyword){
			default:
				return null;

			case iINSERT_NICKNAME:
				// Only the nickname is passed through escapeHtml; the other values are written as
				// returned or formatted here.
				info = escapeHtml(mNm.getNickName());
				break;
			case iINSERT_IPADDRESS:
				info = mNm.getIpAddress().getHostAddress();
				break;
			case iINSERT_SUBNETMASK:
				info = mNm.getSubnetMask().getHostAddress();
				break;
			case iINSERT_MACADDRESS:
				info = mNm.getMacAddressString();
				break;
			case iINSERT_OEM_CODE:
				// Appending to the empty resultString turns the numeric OEM code into text.
				info = new StringBuffer().append(resultString).append(mNm.getOemCode()).toString();
				break;
			case iINSERT_FW_VERSION:
				info = mNm.getFwVersion("V");
				break;
			case iINSERT_BL_VERSION:
				info = mNm.getBlVersion("V");
				break;
			case iINSERT_ROM_SIZE:
				int romSize = mNm.getRomSize();
				// ROM size is shown only for a nonzero OEM code and a size from 1 to 16, in units
				// of 128 Kbytes, so 4 gives "512Kbytes". Anything else shows Unknown.
				if((0 == mNm.getOemCode()) || (romSize<1) || (16<romSize)){
					info = "Unknown";
				}
				else{
					info = new StringBuffer().append(romSize*128).append("Kbytes").toString();
				}
				break;
			case iINSERT_RUNNING_MODE:
				// Running modes 0, 1 and 2 map to the three labels below; any other value shows
				// Unknown.
				int rmp = mNm.getRunningMode();
				if( 0 == rmp ){
					info = "Boot loader";
				} else if( 1 == rmp ){
					info = "F/W";
				} else if( 2 == rmp ){
					info = "Col F/W";
				} else {
					info = "Unknown";
				}
				break;
			}

			return info;
		}catch(NwgException ne){
			return null;
		}
	}

	/**
	 * HTML特殊文字のエスケープ
	 * @param text	テキスト
	 * @return	エスケープ後のテキスト
	 */
	private static String escapeHtml(String text) {
		// Null stays null. Each of & < > " ' becomes an entity, so a&b becomes a&amp;b; other
		// characters are copied.
		if(null == text){
			return null;
		}
		StringBuffer sb = new StringBuffer(text.length());
		for(int k = 0; k < text.length(); k++){
			char c = text.charAt(k);
			switch(c){
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c); break;
			}
		}
		return sb.toString();
	}

	/**
	 * インライン変換処理用メソッド
	 * @param keyword 変換キーワード
	 * @param innerHTML	変換対象HTML
	 * @return	変換後のHTML
	 */
	protected String editHTML(int keyword, String innerHTML) {
		// There is only a default case, so innerHTML comes back unchanged for every keyword.
		switch(keyword){
			default:
				break;
		}

		return innerHTML;
	}

	/**
	 * ボタンキーワード変換処理用メソッド
	 * @param keyword	変換キーワード
	 * @param innerHTML	ボタンHTMLテキスト
	 * @return	変換後のボタンのHTML（直接ＨＴＭＬを書き換え）
	 */
	protected String makeHTML(int keyword, String innerHTML){
		String resultString = null;

		// This returns null for every keyword.
		switch(keyword){
			default:
			break;
		}

		return resultString;
	}

	/**
	 * リファレンスキーワード変換処理用メソッド
	 * @param keyword	変換キーワード
	 * @param reference	リファレンス
	 */
	protected void referenceHTML(int keyword, String reference){

		// No reference keyword is handled.
		switch(keyword){
			default:
				break;
		}
	}

}
