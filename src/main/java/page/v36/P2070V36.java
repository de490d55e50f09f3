/*
 * Keeps the P2070V35 page behavior and, only when isV36(true) holds, seeds mMAE_EditArea's DMZ
 * host flag from mMT so the page opens with the stored setting.
 */
package page.v36;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v35.P2070V35;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

public class P2070V36 extends P2070V35
{
	private static final String sMODULE_VERSION				= "3.600";
	
	public P2070V36(Operation op, HttpdThread hdt, HttpRequestAnalyzer hra,
			   NwgManager nm, int iSN, int iPN, PageInformationTable[] pit, SystemInformationTable[] sit, PageRelationManager prm)
    {
		super(op, hdt, hra, nm, iSN, iPN, pit, sit, prm);
		mModuleVersion	= sMODULE_VERSION;

		// Failures are only printed, and the flag then stays as the parent constructor left it.
		try{
		    if(mNm.isV36(true) == true) {
		    	mMAE_EditArea.mDmzHostUse = mMT.mDmzHostUse;
		    }
		}catch(Exception e){
        	e.printStackTrace();
        }

	}
}
