/*
 * Yes/no guidance page built on P8005. The constructor fills P8005's inherited button and
 * destination fields with this page's values, and processPOST maps the pressed button to a
 * destination page through endPage. The two HTML hooks override one inserted item and one
 * paragraph before handing every other item to P8005.
 */
package page.v30;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P8005;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/**
 * シンプル設定の案内画面<P>
 *
 * モデム(TA)をつなぐシリアルポートを案内する。<BR>
 * <UL>
 * <LI>「はい」ボタンが押された場合: かんたん設定ページ(0050)
 * <LI>「いいえ」ボタンが押された場合: ホームページ(0010)
 * </UL>
 */
public class P8010V30 extends P8005 {
	/**
	 * プログラムバージョン文字列
	 */
	private static final String sMODULE_VERSION = "3.000";

	/**
	 * このページの"0000"文字列とintにしたもの
	 */
	private static final String sTHIS_PAGE_NUMBER = "8010";
	/**
	 * Kept equal to sTHIS_PAGE_NUMBER by hand; changing one without the other makes the string and
	 * int page numbers disagree.
	 */
	private static final int iTHIS_PAGE_NUMBER = 8010;

	/**
	 * 「はい」「いいえ」ボタン
	 */
	private static final String sYES_BUTTON = "0101";
	private static final int iYES_BUTTON = 101;
	private static final String sNO_BUTTON = "0102";
	private static final int iNO_BUTTON = 102;

	/**
	 * かんたん設定ページとホームページ
	 */
	private static final String sSINPLE_SETTEING_PAGE = "0050";
	/**
	 * The int forms are what endPage receives; the strings beside them must name the same pages.
	 */
	private static final int iSINPLE_SETTEING_PAGE = 50;
	private static final String sMAIN_START_PAGE = "0010";
	private static final int iMAIN_START_PAGE = 10;

	/**
	 * 一般エラーのページ
	 */
	private static final String sERROR_PAGE_NUMBER = "9901";
	private static final int iERROR_PAGE_NUMBER = 9901;

	/**
	 * シリアルポートの文字("0801")とパラグラフ("1551")
	 */
	private static final int iSIO_CHAR = 801;
	private static final int iSIO_PARAGRAPH = 1551;
	/**
	 * シリアルポートの文字のリファレンス"1403"
	 */
	private static final int iFOR_SERIAL_PORT_REF = 1403;

	/**
	 * コンストラクタ<P>
	 *
	 * @param   op     Operation型
	 * @param   s      HttpdThread型
	 * @param   r      HttpRequestAnalyzer
	 * @param   nm     NwgManager
	 * @param   i_c    同じIPからのスレッド数
	 * @param   i_sn   スレッド番号
	 * @param   pit    問い合わせページの次に飛ぶページ情報
	 * @param   sit    Operation・トランジションテーブルのアレイ
	 * @param   top    ページfromtoテーブル
	 */
	public P8010V30(
		Operation               op        ,
		HttpdThread             s         ,
		HttpRequestAnalyzer     r         ,
		NwgManager              nm        ,
		int                     i_c       ,
		int                     i_sn      ,
		PageInformationTable[]  pit       ,
		SystemInformationTable[] sit      ,
		PageRelationManager     top
	) {

		// スーパークラスのコンストラクタを実行
		super(op, s, r, nm, i_c, i_sn, pit, sit, top);

		// Assigned after super returns, so these values replace whatever P8005's constructor put
		// in the inherited fields, and processPOST below reads them.
		mModuleVersion           = sMODULE_VERSION;
		m_sThisPageNumber        = sTHIS_PAGE_NUMBER;
		m_iThisPageNumber        = iTHIS_PAGE_NUMBER;
		m_sErrorPageNumber       = sERROR_PAGE_NUMBER;
		m_iErrorPageNumber       = iERROR_PAGE_NUMBER;

		m_sYesButtonNumber = sYES_BUTTON;
		m_iYesButtonNumber = iYES_BUTTON;
		m_sNoButtonNumber  = sNO_BUTTON;
		m_iNoButtonNumber  = iNO_BUTTON;

		m_sYesButtonPageNumber = sSINPLE_SETTEING_PAGE;
		m_iYesButtonPageNumber = iSINPLE_SETTEING_PAGE;
		m_sNoButtonPageNumber  = sMAIN_START_PAGE;
		m_iNoButtonPageNumber  = iMAIN_START_PAGE;
	}

	/**
	 * POSTメソッドの処理部<P>
	 *
	 * 「はい」はかんたん設定へ進み、「いいえ」は設定せずにホームページへ戻る。
	 *
	 * @return   次に飛ぶページ番号
	 */
	public int processPOST() {
		// Yes is tested first, so a request carrying both button names goes to the simple setting
		// page.
		if (mHttpRequest.existence(m_sYesButtonNumber)) {
			return endPage(false, m_iYesButtonPageNumber, 1);
		} else if (mHttpRequest.existence(m_sNoButtonNumber)) {
			return endPage(true, m_iNoButtonPageNumber, 2);
		}
		// With neither button present, the page redisplays itself.
		return endPage(false, m_iThisPageNumber, 0);
	}

	/**
	 * HTMLにシリアルポートの文字を挿入する<P>
	 *
	 * @param   iItemNumber 挿入すべきデータ番号
	 * @return  項目内容(HTML文)
	 */
	protected String insertHTML( int iItemNumber ) {
		// Only item 801 is handled here, by looking up reference 1403; every other item falls
		// through to P8005.
		if( iSIO_CHAR == iItemNumber ) {
			return getReference( iFOR_SERIAL_PORT_REF );
		}
		return super.insertHTML( iItemNumber );
	}

	/**
	 * シリアルポートのパラグラフを表示する<P>
	 *
	 * @param   iItemNumber   データ番号
	 * @param   sArrayMessage 行の最後のタグ
	 * @return  項目内容(HTML文)
	 */
	protected String editHTML( int iItemNumber, String sArrayMessage ) {
		// Paragraph 1551 is returned unchanged instead of passing through P8005's editing; other
		// items are delegated.
		if( iSIO_PARAGRAPH == iItemNumber ) {
			return sArrayMessage;
		}
		return super.editHTML( iItemNumber, sArrayMessage );
	}
}
