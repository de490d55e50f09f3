/*
 * Gives the version 3.3 page set its own class for this account page; it passes all nine
 * constructor arguments unchanged to P2070V30 and adds no fields or methods.
 */
package page.v33;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v30.P2070V30;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/**
 * シリアルポート2 接続先3のアカウント設定ページ(Version3.3)。処理はP2070V30のままです。
 */
public class P2070V33 extends P2070V30
{
	public P2070V33( Operation op, HttpdThread ht, HttpRequestAnalyzer hra, NwgManager nm, int tn, int tsn, PageInformationTable[] pit, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( op, ht, hra, nm, tn, tsn, pit, sit, prm );
	}
}
