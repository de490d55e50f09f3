/*
 * Builds page 2160 on top of the P1160 page. The constructor sets the module version and selects
 * serial number 1. Unless mNm.isV37(true) returns true, it loads that SIO table from mSit[1] and
 * copies the default-gateway flag, the default route metric and the NAT table settings into a
 * fresh P1160V30.P1160EditArea. It then records the page numbers for this page, the return page,
 * the NAT extended-setting page and the error page. Any exception is printed and the constructor
 * simply returns.
 */
package page.v30;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P1160;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

public class P2160V30 extends P1160{
	private static final String sMODULE_VERSION   = "3.000";

	
	protected static final String sTHIS_PAGE_NUMBER = "2160";
	protected static final int    iTHIS_PAGE_NUMBER = 2160;
	protected static final String sRETURN_PAGE_NUMBER        = "2100";
	protected static final int    iRETURN_PAGE_NUMBER        = 2100;
	protected static final String sNAT_EXTEND_SETTING_PAGE_NUMBER= "2120";
	protected static final int    iNAT_EXTEND_SETTING_PAGE_NUMBER= 2120;
	protected static final String sERROR_PAGE_NUMBER   = "9216";
	protected static final int    iERROR_PAGE_NUMBER   = 9216;
	
	public P2160V30(Operation use_operation,HttpdThread httpd_thread,
    	HttpRequestAnalyzer http_request_analyzer,NwgManager nwg_manager,int this_number,int error_cord,
		PageInformationTable[] mypit,SystemInformationTable[] mysit,PageRelationManager prm){
	    super(use_operation,httpd_thread,http_request_analyzer,nwg_manager,this_number,error_cord,mypit,mysit,prm);

		mModuleVersion = sMODULE_VERSION;
	    
	    // The serial number is set before the try block, so the getSioTable call below always
	    // reads entry 1.
	    m_iSerialNumber = 1;	
		try {
			// When isV37(true) is true, this constructor neither builds the edit area nor reads
			// the SIO table, so mST and mEditArea keep whatever the parent constructor left.
			if(mNm.isV37(true) == false ){
				mST = mSit[1].getSioTable(m_iSerialNumber);
				mEditArea = new P1160V30.P1160EditArea();
				mEditArea.mDefaultGatewayFlag = mST.mSioStaticRoutingTable.mUserSpecifyDefaultGatewayFlag;
				mEditArea.mDefaultRouteMetric = mST.mSioStaticRoutingTable.mDefaultRoute.mMetric;
				mEditArea.mNatTableUse = mST.mNetworkDialupTable.mNatTable.mUse;
				mEditArea.NIP_EBox.setIp(mST.mNetworkDialupTable.mNatTable.mIpAddress);
				mEditArea.mIpAddressCount = mST.mNetworkDialupTable.mNatTable.mIpAddressCount;
				mEditArea.mKeepTime = mST.mNetworkDialupTable.mNatTable.mKeepTime;
			}            
            
	        // These assignments sit inside the try after the table load, so an exception during
	        // the load skips every page-number assignment this constructor makes.
	        m_sThisPageNumber = sTHIS_PAGE_NUMBER;
	        m_iThisPageNumber = iTHIS_PAGE_NUMBER;
	        m_sReturnPageNumber = sRETURN_PAGE_NUMBER;
	        m_iReturnPageNumber = iRETURN_PAGE_NUMBER;
	        m_sNatExtendSettingPageNumber = sNAT_EXTEND_SETTING_PAGE_NUMBER;
	        m_iNatExtendSettingPageNumber = iNAT_EXTEND_SETTING_PAGE_NUMBER;
	        m_sErrorPageNumber = sERROR_PAGE_NUMBER;
	        m_iErrorPageNumber = iERROR_PAGE_NUMBER;
       	} catch (Exception ex) {
        	ex.printStackTrace();
       	}
	}
}
