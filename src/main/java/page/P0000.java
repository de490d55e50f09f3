/*
 * Declares the abstract page base P0000, which adds no behaviour of its own and passes the
 * operation, HTTP, NwgManager, page number, table and relation arguments unchanged to P0000V35.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v35.P0000V35;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

public abstract class P0000 extends P0000V35
{

	public P0000( Operation hm,HttpdThread ht,HttpRequestAnalyzer hr,NwgManager nm,int iPageParam,int iSubPageParam,PageInformationTable[] pit,SystemInformationTable[] st,PageRelationManager prm )
	{
		super( hm,ht,hr,nm,iPageParam,iSubPageParam,pit,st,prm );
	}
}
