/*
 * Decides whether each of five OEM option tags (1144 to 1148) appears on the page, and marks the
 * matching one SELECTED. In a release build all five return null. With Snap present, each tag
 * stays only when V30SystemProperty supports its OEM code (40 to 44) and that code equals the
 * device's code read through mNm. Without Snap, all five return null. Any other ID, including 301
 * and 1501, is handled by the parent.
 */
package page.v37;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v30.P0000V30;
import page.v36.P0100V36;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.v30.V30SystemProperty;

import util.nwg.NwgException;
import util.nwg.NwgManager;

/*************************************************************************************************/
/*   V3.7対応</p>																				 */
/*																								 */
/*   変更内容</p>																				 */
/*       -OEMコード対応</p>																		 */
/*************************************************************************************************/
public class P0100V37 extends P0100V36 {
	
	private static final String sMODULE_VERSION = "3.700";							// Module Version

	// 共通部
	protected static final String sNAME_MRL16OPT3		= "1144";
	protected static final int iNAME_MRL16OPT3			= 1144;
	protected static final String sNAME_MRL16OPT4		= "1145";
	protected static final int iNAME_MRL16OPT4			= 1145;
	protected static final String sNAME_MRL16OPT5		= "1146";
	protected static final int iNAME_MRL16OPT5			= 1146;
	protected static final String sNAME_MRL16OPT6		= "1147";
	protected static final int iNAME_MRL16OPT6			= 1147;
	protected static final String sNAME_NLG16PPD1		= "1148";
	protected static final int iNAME_NLG16PPD1			= 1148;

	public P0100V37( Operation operation, HttpdThread httpThread, HttpRequestAnalyzer httpRequest, NwgManager nm, int parentPid, int pid, 
					 PageInformationTable[] pit, SystemInformationTable[] sit, PageRelationManager prm ){
		super(operation, httpThread, httpRequest, nm, parentPid, pid, pit, sit, prm);
		mModuleVersion = sMODULE_VERSION;						// Module Version
	}
	
	protected String editHTML( int id, String html ){
		
		// リリース版では非表示
		if (true == V30SystemProperty.isRelease()){
			switch(id){
			case iNAME_MRL16OPT3:
			case iNAME_MRL16OPT4:
			case iNAME_MRL16OPT5:
			case iNAME_MRL16OPT6:
			case iNAME_NLG16PPD1:
				return null;
			default:
				break;
			}
		}
		// IDs 301 and 1501 skip the OEM lookup, so a device read error never affects them.
		if (this.isSnap() == true && (id != 301 && id != 1501)) {
			short oemCode = 0;
			
			try {
				// The getRomSize result is discarded, but an NwgException from either call sends
				// control to the catch.
				oemCode = mNm.getOemCode();
				mNm.getRomSize();
			} catch (NwgException e) {
				// If the OEM code cannot be read, the OEM option tags are dropped.
				if (iNAME_MRL16OPT3 == id || iNAME_MRL16OPT4 == id || iNAME_MRL16OPT5 == id || iNAME_MRL16OPT6 == id || iNAME_NLG16PPD1 == id) {
					return null;
				}
				// After a read error, any tag other than the five OEM ones is still handled by the
				// parent.
				return super.editHTML( id , html );
			}
			
			switch(id){
			// OEMコードに一致する項目を選択
			case iNAME_MRL16OPT3:

				// Example: with device OEM code 42, and every code supported, only tag 1146 gets
				// SELECTED, and tags 1144, 1145, 1147 and 1148 return null.
				if (false == V30SystemProperty.isSupportOemCode((short)40)) {
					return null;
				}else if(40 == oemCode){
					html = P0000V30.insertString( html , "SELECTED" );
				}else{
					return null;
				}
				break;
			case iNAME_MRL16OPT4:

				if (false == V30SystemProperty.isSupportOemCode((short)41)) {
					return null;
				}else if(41 == oemCode){
					html = P0000V30.insertString( html , "SELECTED" );
				}else{
					return null;
				}
				break;
			case iNAME_MRL16OPT5:

				if (false == V30SystemProperty.isSupportOemCode((short)42)) {
					return null;
				}else if(42 == oemCode){
					html = P0000V30.insertString( html , "SELECTED" );
				}else{
					return null;
				}
				break;
			case iNAME_MRL16OPT6:

				if (false == V30SystemProperty.isSupportOemCode((short)43)) {
					return null;
				}else if(43 == oemCode){
					html = P0000V30.insertString( html , "SELECTED" );
				}else{
					return null;
				}
				break;
			case iNAME_NLG16PPD1:

				if (false == V30SystemProperty.isSupportOemCode((short)44)) {
					return null;
				}else if(44 == oemCode){
					html = P0000V30.insertString( html , "SELECTED" );
				}else{
					return null;
				}
				break;
			default:
				html = super.editHTML( id , html );
				break;
			}
		} else if (this.isSnap() != true && (iNAME_MRL16OPT3 == id || iNAME_MRL16OPT4 == id || iNAME_MRL16OPT5 == id || iNAME_MRL16OPT6 == id || iNAME_NLG16PPD1 == id)) {
			// Without Snap, none of the OEM option tags is produced.
			return null;
		} else {
			html = super.editHTML( id , html );
		}
	
	
		return html;
	}
	
}
