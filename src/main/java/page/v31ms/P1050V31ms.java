/*
 * Version 3.1ms account settings page that keeps P1050V30's behaviour and adds one flag field; its
 * constructor only forwards its arguments unchanged.
 */
package page.v31ms;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v30.P1050V30;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/**
 * 接続先アカウント設定ページ(Version3.1ms)。内蔵モデムのフラグを下位クラスが使います。
 */
public class P1050V31ms extends P1050V30
{
	/**
	 * Not assigned in this class, so it holds Java's default false until a subclass sets it.
	 */
	protected boolean	blBuildInModemFlag;		// 内蔵モデムのフラグ

	public P1050V31ms( Operation op, HttpdThread ht, HttpRequestAnalyzer hra, NwgManager nm, int tn, int tsn, PageInformationTable[] pit, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( op, ht, hra, nm, tn, tsn, pit, sit, prm );
	}
}
