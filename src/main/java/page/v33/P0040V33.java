/*
 * Extends the version 3.1 top settings page with one device-wide built-in modem flag, read once in
 * the constructor from isBuildInModem. It also declares DHCP client and PPPoE table fields and a
 * Snap flag, but leaves them unset.
 */
package page.v33;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v31.P0040V31;

import sit.v3.DhcpClientTable;
import sit.v3.PppoeTable;
import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/**
 * 詳細設定トップページ(Version3.3)。DHCPクライアントとPPPoEのテーブル、Snap機種と内蔵モデムのフラグを下位クラスが使います。
 */
public class P0040V33 extends P0040V31
{
	protected boolean			blSnapFlag;			// Snap機種のフラグ
	/**
	 * Device-wide built-in modem flag for the V3.3 pages; it hides P0040V31's per-port array.
	 */
	protected boolean			blBuildInModemFlag;	// 内蔵モデムのフラグ
	protected DhcpClientTable	mDCT;				// DHCPクライアントテーブル
	protected PppoeTable		mPT;				// PPPoEテーブル

	public P0040V33( Operation op, HttpdThread ht, HttpRequestAnalyzer hra, NwgManager nm, int tn, int tsn, PageInformationTable[] pit, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( op, ht, hra, nm, tn, tsn, pit, sit, prm );

		blBuildInModemFlag = isBuildInModem();
	}
}
