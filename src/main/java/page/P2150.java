/*
 * A dial-up script settings page for port index 1, account 6, extending P2130. Because its
 * constructor body runs after P2130's, each assignment here replaces the account-4 values. It also
 * sets the link target, version label and entry that P2130 does not touch.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/**
 * ダイアルアップスクリプト設定ページ（シリアルポート番号 1、マルチアカウント 6）。
 * P2070 の iDIALUP_SCRIPT_NUMBER がこのページを指します。
 */
public final class P2150 extends P2130
{
	private static final String sMODULE_VERSION = "3.000";

	public P2150(Operation operation, HttpdThread thread, HttpRequestAnalyzer request,
									NwgManager nm, int port_num, int host_port,
									PageInformationTable[] pit, SystemInformationTable[] sit, PageRelationManager prm)
	{
		super(operation, thread, request, nm, port_num, host_port, pit, sit, prm);

		mModuleVersion = sMODULE_VERSION;		/* モジュールバージョン取得 */

		sTHIS_PAGE_NUMBER		= "2150";					//このページ番号
		iTHIS_PAGE_NUMBER		= 2150;
		//	シリアルポート番号
		iSERIAL_PORT_NUMBER		= 1;
		//	ジャンプ先　ページ番号
		sHYPER_LINK_DIALUP		= "0070";
		iHYPER_LINK_DIALUP		= 70;
		sVERSION				= "V1.01";
		// Replaces the 4 set by P2130. Apart from page and error numbers, this is the only value
		// that differs from the 2140 page.
		iMULTI_ACCOUNT_NUMBER	= 6;						//マルチアカウントナンバー
		mEntry					= 1;						//Entry
		//	エラーページ
		sERROR_PAGE	= "9215";
		iERROR_PAGE	= 9215;
	}
}
