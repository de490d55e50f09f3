/*
 * Declares the final page class P0010, which adds no fields or methods and takes all of its
 * behaviour from P0010V40, passing every constructor argument straight through.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v40.P0010V40;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

public final class P0010 extends P0010V40
{
	 /**
	  * P0010の初期化
	  */
public P0010( Operation hm,HttpdThread ht,HttpRequestAnalyzer hr,NwgManager nm,int iPageParam,int iSubPageParam,PageInformationTable[] pit,SystemInformationTable[] st,PageRelationManager prm )
	{
		super( hm,ht,hr,nm,iPageParam,iSubPageParam,pit,st,prm );
		
	}
}
