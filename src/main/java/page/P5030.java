/*
 * Page 5030 adds nothing of its own. The constructor passes all nine arguments unchanged to
 * P5030V33, which supplies every behaviour this class has.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v33.P5030V33;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

public class P5030 extends P5030V33
{
	public P5030( Operation hm,HttpdThread ht,HttpRequestAnalyzer hr,NwgManager nm,int iPageParam,int iSubPageParam,PageInformationTable[] pit,SystemInformationTable[] st,PageRelationManager prm )
	{
		super( hm,ht,hr,nm,iPageParam,iSubPageParam,pit,st,prm );
	}
}
