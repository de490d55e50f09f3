/*
 * Version 3.2 main screen that keeps all of P0010V30's behaviour; its constructor only forwards
 * its nine arguments to P0010V30 unchanged.
 */
package page.v32;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v30.P0010V30;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/**
 * NWGメイン画面(Version3.2)。処理はP0010V30のままです。
 */
public class P0010V32 extends P0010V30
{
	public P0010V32( Operation op, HttpdThread ht, HttpRequestAnalyzer hra, NwgManager nm, int tn, int tsn, PageInformationTable[] pit, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( op, ht, hra, nm, tn, tsn, pit, sit, prm );
	}
}
