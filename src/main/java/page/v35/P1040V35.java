/*
 * For Snap2 builds (mNm.isSnap2() true), replaces reference 801 with reference 1402 and hides
 * block 1551, delegating every other ID to P1040V31ms. Otherwise, or if a call in the Snap2 branch
 * throws, both methods return the parent's result.
 */
package page.v35;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v31ms.P1040V31ms;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

public class P1040V35 extends P1040V31ms{
	
	protected static final String sMODULE_VERSION = "3.507";
	
	protected static final String sSERIAL_PORT_SETTING_REF = "1402";
	protected static final int iSERIAL_PORT_SETTING_REF = 1402;

	
	public P1040V35(Operation po, HttpdThread pi, HttpRequestAnalyzer req, NwgManager nm, int kind, int ref,
			PageInformationTable[] pt, SystemInformationTable[] sit, PageRelationManager pmng) {
		super(po, pi, req, nm, kind, ref, pt, sit, pmng);
		
		// Set after super, so it replaces any version the parent stored.
		mModuleVersion = sMODULE_VERSION;
	}
	
	protected String insertHTML( int id ) {
		
		String html = null;
		
		try{
			
			if(true == mNm.isSnap2()){
				switch(id){
					case 801:
						html = getReference(iSERIAL_PORT_SETTING_REF);
						break;
					default:
						html = super.insertHTML(id);
						break;
				} 
				// The switch result is returned without a second parent call.
				return html;
			}
				
		} catch( Exception e ) {
			e.printStackTrace();
		}
		
		return super.insertHTML(id);
	}
	
	protected String editHTML(int id, String html) {
		
		try {
			// If the parent call throws, html keeps its original value, so the fallback below
			// receives the text that was passed in.
			if(true == mNm.isSnap2()){
				switch(id){
					case 1551:
						html = "";
						break;
					default:
						html = super.editHTML(id, html);
						break;
				}	
			return html;
			}
		}catch(Exception e ) {
			e.printStackTrace();
		}
		
		return super.editHTML(id,html); 
	}
}
