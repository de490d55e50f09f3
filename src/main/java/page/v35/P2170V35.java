/*
 * Sets up the page-2170 handler on P2130 by overwriting its page number, serial port, dial-up link
 * page, version label, account index and error page after the parent constructor runs. Unlike the
 * sibling account pages, it does this with no isV35 check and no exception handler.
 */
package page.v35;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P2130;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

public class P2170V35 extends P2130 {
	// ************************************************** 変数
	private static final String sMODULE_VERSION = "3.500";

	public P2170V35(
		Operation op,							// コネクションのオペレーション
		HttpdThread th,							// コネクションのスレッド
		HttpRequestAnalyzer rqa,				// コネクションのHttpリクエスト
		NwgManager nwg,							// コネクションのｎｗマネージャー
		int webPageParts,						// webpage要素番号
		int requestType,						// 再初期化時のitem指定
		PageInformationTable pit[],				// ページ情報テーブル親
		SystemInformationTable sit[],			// システム情報テーブル親
		PageRelationManager prm					// 各ページの動的生成ﾃｰﾌﾞﾙの親
	)
	{
		super(op, th, rqa, nwg, webPageParts, requestType, pit, sit, prm);
    	mModuleVersion = sMODULE_VERSION;

		// ************* 各ページ番号関連 **********
		// このページの静的ページ番号
    	sTHIS_PAGE_NUMBER = "2170";
		// このページの静的ページ番号  Int値
		iTHIS_PAGE_NUMBER = Integer.parseInt(sTHIS_PAGE_NUMBER);

		// ***************************** 使用回線情報 *****************************
        // シリアルポート番号
        iSERIAL_PORT_NUMBER	= 1;
		// ダイヤル先リンク先ページ
		sHYPER_LINK_DIALUP = "0070";
		// Integer.parseInt drops the leading zeros, so "0070" becomes 70.
		iHYPER_LINK_DIALUP = Integer.parseInt(sHYPER_LINK_DIALUP);

		sVERSION = "V1.01";
		// Account 7 is also used by P2080V35, whose dial-up script number is 2170.
		iMULTI_ACCOUNT_NUMBER = 7;
		sERROR_PAGE = "9217";
		iERROR_PAGE = Integer.parseInt(sERROR_PAGE);
	}

}
