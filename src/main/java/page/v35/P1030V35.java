/*
 * Narrows which tabs, categories and settings blocks appear, on top of P1030V34, whenever
 * mNm.isV35(true) holds. insertHTML swaps two reference insertions for other reference IDs,
 * depending on mNm.isSnap2() and mNm.isSentu(). editHTML hides a block by returning an empty
 * string when the bits of mST.mSupportConnectMode it depends on are clear, and otherwise delegates
 * to the parent. Both methods fall back to the parent's behavior when the V35 check is false or
 * when any call inside the V35 branch throws.
 */
package page.v35;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v34.P1030V34;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.IntegerEx;
import util.nwg.NwgManager;

public class P1030V35 extends P1030V34 {
	/**
	 * Copied into mModuleVersion by the constructor, replacing whatever the parent stored there.
	 */
	protected static final String sMODULE_VERSION = "3.507";
	
	/**
	 *  Reference ID
	 */
	protected static final String sUSE_TOO_RAS_SRV_CHAR = "0802";
	/**
	 * Matched as a case label in insertHTML. When mNm.isSentu() is true, this ID is answered with
	 * the content of iINCOMING_CLIENT_REF instead.
	 */
	protected static final int iUSE_TOO_RAS_SRV_CHAR = 802;
	
	protected static final String sINCOMING_CLIENT_REF = "1403";
	protected static final int iINCOMING_CLIENT_REF = 1403;
	
	protected static final String sSERIAL_PORT_SETTING_REF = "1404";
	/**
	 * Reference inserted in place of ID 801 when mNm.isSnap2() is true.
	 */
	protected static final int iSERIAL_PORT_SETTING_REF = 1404;
	
	/**
	 *  Reference ID(end) 
	 */
	protected static final String sUSE_TOO_RAS_SRV_PARAGRAPH = "1503";
	protected static final int iUSE_TOO_RAS_SRV_PARAGRAPH = 1503;
	
	protected static final String sRAS_SERVER_MODE_PARAGRAPH = "1504";
	protected static final int iRAS_SERVER_MODE_PARAGRAPH = 1504;
	
	protected static final String sISP_AND_RAS_C_PARAGRAPH = "1505";
	protected static final int iISP_AND_RAS_C_PARAGRAPH = 1505;
	
	protected static final String sDIALUP_MODE_PARAGRAPH = "1506";
	protected static final int iDIALUP_MODE_PARAGRAPH = 1506;
	
	protected static final String sDIALUP_RAS_MODE_PARAGRAPH = "1507";
	protected static final int iDIALUP_RAS_MODE_PARAGRAPH = 1507;
	
	protected static final String sDIALUP_CONNECTION_PARAGRAPH = "1508";
	protected static final int iDIALUP_CONNECTION_PARAGRAPH = 1508;
	
	protected static final String sISP_LAN_MODE_PARAGRAPH = "1509";
	protected static final int iISP_LAN_MODE_PARAGRAPH = 1509;
	
	protected static final String sLAN_MODE_PARAGRAPH = "1510";
	protected static final int iLAN_MODE_PARAGRAPH = 1510;
	
	protected static final String sLAN_CONNECTION_PARAGRAPH = "1511";
	protected static final int iLAN_CONNECTION_PARAGRAPH = 1511;
	
	protected static final String sDIALUP_CATEGORY_PARAGRAPH = "1512";
	protected static final int iDIALUP_CATEGORY_PARAGRAPH = 1512;
	
	protected static final String sISP_LEASED_MODE_PARAGRAPH = "1513";
	protected static final int iISP_LEASED_MODE_PARAGRAPH = 1513;
	
	protected static final String sLEASED_MODE_PARAGRAPH = "1514";
	protected static final int iLEASED_MODE_PARAGRAPH = 1514;
	
	protected static final String sLEASED_CONNECTION_PARAGRAPH = "1515";
	protected static final int iLEASED_CONNECTION_PARAGRAPH = 1515;
	
	/**
	 *  Fields 
	 */
	protected boolean blSentuFlag;

	public P1030V35(
			Operation po, 
			HttpdThread pi, 
			HttpRequestAnalyzer req,
			NwgManager nm,
			int kind,
			int ref,
			PageInformationTable[] pt,
			SystemInformationTable[] sit,
			PageRelationManager pmng) {
		super(po,  pi,  req,  nm,  kind, ref, pt, sit, pmng);
		// Runs after super, so this class's version string overrides any value the parent
		// constructors stored.
		mModuleVersion = sMODULE_VERSION;
	}

	/*
	 * (非 Javadoc)
	 * @see page.v34.P1030V34#insertHTML(int)
	 */
	@Override
	protected String insertHTML(int id) {
		
		// Holds the switch result, which is returned directly inside the V35 branch. ID 802 with
		// isSentu() false therefore yields null rather than the parent's content.
		String html = null;

		try {
			// If this check throws, or any call in the switch throws, the catch prints the trace
			// and control drops to the final parent call.
			if(true == mNm.isV35(true)) {
				
				switch(id) {
				
				/*
				 * Reference ID 
				 */
				
				case 801 :
					// Snap2 builds get the serial-port-setting reference for 801; other builds
					// keep the parent's output.
					if(true == mNm.isSnap2()){
						html = getReference(iSERIAL_PORT_SETTING_REF);
					}else {
						html = super.insertHTML(id);
					}
					break;
					
				case iUSE_TOO_RAS_SRV_CHAR:
					if(true == mNm.isSentu()){
						html = getReference(iINCOMING_CLIENT_REF);
					}
					break;
					
				/*
				 * ALL
				 */
				default:
					html = super.insertHTML(id);
					break;
				}

				return html;
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
			
		// Reached when isV35(true) is false or when an exception escaped the branch above.
		return super.insertHTML(id);
	}

	/*
	 * (非 Javadoc)
	 * @see page.v34.P1030V34#editHTML(int, java.lang.String)
	 */
	@Override
	protected String editHTML(int id, String html) {
		
		// html is reassigned only after the right-hand call returns. So when an exception is
		// caught, the final parent call still receives the text that was passed in.
		try {

			if(true == mNm.isV35(true)) {
				
				switch(id) {

				/*
				 * TAB
				 */
				case 1503:		// Use too RAS server tab
					// The RAS-server tab stays only when bits 0, 1 and 2 of mSupportConnectMode
					// are all set and isSentu() is false. For example, a mode of 0x7 shows it,
					// while 0x5 (bit 1 clear) hides it.
					if(	false == IntegerEx.testBit(mST.mSupportConnectMode, 0) || 
						false == IntegerEx.testBit(mST.mSupportConnectMode, 1) || 
						false == IntegerEx.testBit(mST.mSupportConnectMode, 2) ){
						html = "";
					}else if(true == mNm.isSentu()){
						html = "";
					}else {
						html = super.editHTML(id, html);
					}
					break;
					
				case 1505:		// ISP and Ras C tab
					// The ISP and RAS C tab is always blanked inside the V35 branch.
					html = "";
					break;
				
				/*
				 * Category
				 */
				case 1512:		// Dialup category
					// Hidden only when the pair of bits 0 and 1 is incomplete and bits 2, 3 and 8
					// are all clear. A mode of 0x1 hides it; 0x3 or 0x100 shows it.
					if(	(false == IntegerEx.testBit(mST.mSupportConnectMode, 0) || 
						 false == IntegerEx.testBit(mST.mSupportConnectMode, 1)) &&
						(false == IntegerEx.testBit(mST.mSupportConnectMode, 2)) &&
						(false == IntegerEx.testBit(mST.mSupportConnectMode, 3)) &&
						(false == IntegerEx.testBit(mST.mSupportConnectMode, 8)) 					){

						html = "";
					}else {
						html = super.editHTML(id, html);
					}
					break;
					
				/*
				 * TAG in UseTooRasServer tab
				 */
				case 1504:		// RAS Server Mode
				// IDs 1504 and 1205 share one rule: bit 2 must be set and isSentu() must be false.
				case 1205:		// RAS Server Mode
					if(		false == IntegerEx.testBit(mST.mSupportConnectMode, 2) ) {
						html = "";
					} else if(true == mNm.isSentu()){
						html = "";
					} else {
						html = super.editHTML(id, html);
					}
					break;
					
				case 1506:		// Dialup mode
				case 1201:
					// 1506 and 1201 need both bit 0 and bit 1; either bit clear hides the block.
					// Block 1508 below uses the same test.
					if(		false == IntegerEx.testBit(mST.mSupportConnectMode, 0) ||
							false == IntegerEx.testBit(mST.mSupportConnectMode, 1) )  {
						html = "";
				
					} else {
						html = super.editHTML(id, html);
					}
					break;
					
				case 1507:		// Dialup RAS mode
				case 1203:
					// 1507 and 1203 also need bit 2. This is the same three-bit test as the
					// RAS-server tab, but without the isSentu() check.
					if(		false == IntegerEx.testBit(mST.mSupportConnectMode, 0) || 
							false == IntegerEx.testBit(mST.mSupportConnectMode, 1) ||
							false == IntegerEx.testBit(mST.mSupportConnectMode, 2) ) {
						html = "";
				
					} else {
						html = super.editHTML(id, html);
					}
					break;
					
				case 1508:		// Dialup connection
					if(		false == IntegerEx.testBit(mST.mSupportConnectMode, 0) ||
							false == IntegerEx.testBit(mST.mSupportConnectMode, 1) ) {
						html = "";
				
					} else {
						html = super.editHTML(id, html);
					}
					break;
					
				case 1509:		// ISP LAN mode
				case 1206:
					// 1509/1206 depend on bit 3 alone, just as 1510/1207 depend on bit 8 alone.
					if(		false == IntegerEx.testBit(mST.mSupportConnectMode, 3) ) {
						html = "";
				
					} else {
						html = super.editHTML(id, html);
					}
					break;
					
				case 1510:		// LAN Mode
				case 1207:
					if(		false == IntegerEx.testBit(mST.mSupportConnectMode, 8) ) {
						html = "";
				
					} else {
						html = super.editHTML(id, html);
					}
					break;
					
				case 1511:		// LAN connection
					// Hidden only when both bit 3 and bit 8 are clear, so either mode alone keeps
					// the connection block. For example, 0x8 shows it.
					if(		false == IntegerEx.testBit(mST.mSupportConnectMode, 3) &&
							false == IntegerEx.testBit(mST.mSupportConnectMode, 8) ){
						html = "";
				
					} else {
						html = super.editHTML(id, html);
					}
					break;
					
				case 1513:		// ISP Leased Mode
				case 1208:
					if(		false == IntegerEx.testBit(mST.mSupportConnectMode, 4) ) {
						html = "";
				
					} else {
						html = super.editHTML(id, html);
					}
					break;
					
				case 1514:		// Leased Mode
				case 1209:
					if(		false == IntegerEx.testBit(mST.mSupportConnectMode, 5) ) {
						html = "";
				
					} else {
						html = super.editHTML(id, html);
					}
					break;
					
				case 1515:		// Leased connection
					// Same pattern as the LAN connection block: hidden only when bits 4 and 5 are
					// both clear.
					if(		false == IntegerEx.testBit(mST.mSupportConnectMode, 4) &&
							false == IntegerEx.testBit(mST.mSupportConnectMode, 5) ){
						html = "";
				
					} else {
						html = super.editHTML(id, html);
					}
					break;
					
				case 1551:
					// Snap2 builds drop block 1551, as P1040V35 does for the same ID.
					if(true == mNm.isSnap2()){
						html = "";
					}else {
						html = super.editHTML(id, html);
					}
					break;
				/*
				 * ALL
				 */
				default:
					html = super.editHTML(id, html);
					break;				
				}
				// The branch result is returned as is; the parent is consulted only through the
				// cases that call super.editHTML.
				return html;

			}
			
		} catch( Exception e ){
			
			e.printStackTrace();
		}

		return super.editHTML(id, html);
	}
}
