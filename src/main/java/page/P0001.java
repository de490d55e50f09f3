/*
 * Declares the abstract page base P0001, which adds nothing of its own and forwards every
 * constructor argument, including the extra iMaxPage count, unchanged to P0001V30.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v30.P0001V30;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

public abstract class P0001 extends P0001V30
{
	public P0001( Operation hm,HttpdThread ht,HttpRequestAnalyzer hr,NwgManager nm,int iPageParam,int iSubPageParam,PageInformationTable[] pit,SystemInformationTable[] st,PageRelationManager prm,int iMaxPage )
	{
		super( hm,ht,hr,nm,iPageParam,iSubPageParam,pit,st,prm,iMaxPage );
	}
}
