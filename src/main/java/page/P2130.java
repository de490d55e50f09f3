/*
 * A dial-up script settings page for serial port index 1, account 4, built on P1130; it is also
 * the parent of the account 5 and 6 pages. Unlike those, it leaves the link target, version label
 * and entry as they stood after the P1130 constructor.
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
 * ダイアルアップスクリプト設定ページ（シリアルポート番号 1、マルチアカウント 4）。
 * P2050 の iDIALUP_SCRIPT_NUMBER がこのページを指します。
 */
public class P2130 extends P1130
{
	private static final String sMODULE_VERSION = "3.000";

	public P2130(Operation operation, HttpdThread thread, HttpRequestAnalyzer request,
									NwgManager nm, int port_num, int host_port,
									PageInformationTable[] pit, SystemInformationTable[] sit, PageRelationManager prm)
	{
		super(operation, thread, request, nm, port_num, host_port, pit, sit, prm);

		mModuleVersion = sMODULE_VERSION;		/* モジュールバージョン取得 */

		sTHIS_PAGE_NUMBER		= "2130";					//このページ番号
		iTHIS_PAGE_NUMBER		= 2130;
		//	シリアルポート番号
		iSERIAL_PORT_NUMBER		= 1;
		iMULTI_ACCOUNT_NUMBER	= 4;						//マルチアカウントナンバー
		//	エラーページ
		sERROR_PAGE	= "9213";
		iERROR_PAGE	= 9213;
	}
}
