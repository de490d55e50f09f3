/*
 * Loads the static-route, DMZ and leased-line NAT settings from the SIO table into a P1110EditArea
 * when mNm.isV37(true) holds. Apart from the module version, all other page behaviour comes from
 * the superclass.
 */
package page.v37;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v30.P1110V30;
import page.v36.P2110V36;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.InetAddressEx;
import util.nwg.NwgManager;

public class P2110V37 extends P2110V36 {
	private static final String sMODULE_VERSION = "3.700";

	public P2110V37(Operation operation, HttpdThread handler, HttpRequestAnalyzer request,
			NwgManager nm, int serial, int next, PageInformationTable[] pit, SystemInformationTable[] sit,
			PageRelationManager relation) {
		super(operation, handler, request, nm, serial, next, pit, sit, relation);
		mModuleVersion = sMODULE_VERSION;
		try {
			if(true == mNm.isV37(true)) {
				// On V37, this reads the entry for this serial number. NAT values come from
				// mLeasedLineTable, and the mask is stored as an int so it can be compared with
				// the mask constants.
				mST = mSit[1].getSioTable(m_iSerialNumber);
				P1110V30.P1110EditArea editArea = new P1110V30.P1110EditArea();
				editArea.mDefaultGatewayFlag = mST.mSioStaticRoutingTable.mUserSpecifyDefaultGatewayFlag;
				editArea.mDefaultRouteMetric = mST.mSioStaticRoutingTable.mDefaultRoute.mMetric;
				
				editArea.mDmzHostUse = mST.mDmzHostUse;
				
				editArea.mNatTableUse = mST.mLeasedLineTable.mIpAddressTransTable.mUse; //NAT
				editArea.mGlobalIp_EBox.setIp(mST.mLeasedLineTable.mIpAddressTransTable.mGlobalIpAddress);  //masquerade
				editArea.mPrivateIp_EBox.setIp(mST.mLeasedLineTable.mIpAddressTransTable.mPrivateIpAddress);
				editArea.mGlobalSubnetSelect = InetAddressEx.toInteger(mST.mLeasedLineTable.mIpAddressTransTable.mSubnetMask);
				editArea.mKeepTime = mST.mLeasedLineTable.mIpAddressTransTable.mKeepTime;
				mEditArea = editArea;
			}
		}
		catch(Exception ex) {
			// On failure, the exception is printed and the edit area stays as the superclass set
			// it.
			ex.printStackTrace();
		}	
	}

}
