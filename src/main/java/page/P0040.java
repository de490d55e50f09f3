/*
 * Declares the final page class P0040, a pass-through subclass of P0040V37 whose constructor hands
 * the same nine arguments to the superclass unchanged.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v37.P0040V37;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

public final class P0040 extends P0040V37
{
	public P0040(
		Operation hm,
		HttpdThread ht,
		HttpRequestAnalyzer hr,
		NwgManager nm,
		int iPageParam,
		int iSubPageParam,
		PageInformationTable[] pit,
		SystemInformationTable[] st,
		PageRelationManager prm)
	{
		super(hm, ht, hr, nm, iPageParam, iSubPageParam, pit, st, prm);
		
	}
}
