/*
 * A Version 3.4 page class that adds nothing of its own: its constructor passes all nine arguments
 * unchanged to P1010V31ms, from which all page behavior comes.
 */
package page.v34;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v31ms.P1010V31ms;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/**
 * シリアルポート設定トップページ(Version3.4)。処理はP1010V31msのままです。
 */
public class P1010V34 extends P1010V31ms
{
	public P1010V34( Operation op, HttpdThread ht, HttpRequestAnalyzer hra, NwgManager nm, int tn, int tsn, PageInformationTable[] pit, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( op, ht, hra, nm, tn, tsn, pit, sit, prm );
	}
}
