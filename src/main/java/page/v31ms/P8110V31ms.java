/*
 * Version 3.1ms settings restore screen that keeps all of P8110V30's behaviour; its constructor
 * only forwards its nine arguments to P8110V30 unchanged.
 */
package page.v31ms;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v30.P8110V30;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/**
 * 環境設定リストア画面(Version3.1ms)。処理はP8110V30のままです。
 */
public class P8110V31ms extends P8110V30
{
	public P8110V31ms( Operation op, HttpdThread ht, HttpRequestAnalyzer hra, NwgManager nm, int tn, int tsn, PageInformationTable[] pit, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( op, ht, hra, nm, tn, tsn, pit, sit, prm );
	}
}
