/*
 * Version 3.1ms RAS user settings page that keeps all of P4030V30's behaviour; its constructor
 * only forwards its nine arguments to P4030V30 unchanged.
 */
package page.v31ms;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v30.P4030V30;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/**
 * RASユーザ設定ページ(Version3.1ms)。処理はP4030V30のままです。
 */
public class P4030V31ms extends P4030V30
{
	public P4030V31ms( Operation op, HttpdThread ht, HttpRequestAnalyzer hra, NwgManager nm, int tn, int tsn, PageInformationTable[] pit, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( op, ht, hra, nm, tn, tsn, pit, sit, prm );
	}
}
