/*
 * Exposes P3010V30 under the page name P3010. The constructor only forwards its nine arguments
 * unchanged, so all behavior comes from the superclass.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v30.P3010V30;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

public class P3010 extends P3010V30
{
	public P3010( Operation hm,HttpdThread ht,HttpRequestAnalyzer hr,NwgManager nm,int iPageParam,int iSubPageParam,PageInformationTable[] pit,SystemInformationTable[] st,PageRelationManager prm )
	{
		super( hm,ht,hr,nm,iPageParam,iSubPageParam,pit,st,prm );
	}
}
