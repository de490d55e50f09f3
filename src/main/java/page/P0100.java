/*
 * Declares the final page class P0100, which adds no behaviour and takes everything from P0100V40,
 * forwarding the nine constructor arguments unchanged.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v40.P0100V40;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

public final class P0100 extends P0100V40
{
	 /**
	  * P0100の初期化
	  */
	public P0100(Operation hm,HttpdThread ht,HttpRequestAnalyzer hr,NwgManager nw,int iPageParam,int iSubPageParam,
					 PageInformationTable[] pit,SystemInformationTable[] st,PageRelationManager prm )
	{
		super( hm,ht,hr,nw,iPageParam,iSubPageParam,pit,st,prm );
		
	}
}
