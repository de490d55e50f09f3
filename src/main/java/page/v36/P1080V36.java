/*
 * A Version 3.6 page class that adds nothing of its own: its constructor passes all nine arguments
 * unchanged to P1080V35, from which all page behavior comes.
 */
package page.v36;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v35.P1080V35;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/**
 * RASクライアントのアカウント設定ページ(Version3.6)。処理はP1080V35のままです。
 */
public class P1080V36 extends P1080V35
{
	public P1080V36( Operation op, HttpdThread ht, HttpRequestAnalyzer hra, NwgManager nm, int tn, int tsn, PageInformationTable[] pit, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( op, ht, hra, nm, tn, tsn, pit, sit, prm );
	}
}
