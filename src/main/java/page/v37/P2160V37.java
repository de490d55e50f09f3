package page.v37;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v30.P1160V30;
import page.v36.P2160V36;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.InetAddressEx;
import util.nwg.NwgManager;

/**
 * Dialup page that, in the extended mode, loads the same NAT settings as P1160V37 into a fresh
 * P1160EditArea.
 */
public class P2160V37 extends P2160V36 {
	private static final String sMODULE_VERSION = "3.700";

	public P2160V37(Operation operation, HttpdThread handler, HttpRequestAnalyzer request,
			NwgManager nm, int serial, int next, PageInformationTable[] pit, SystemInformationTable[] sit,
			PageRelationManager relation) {
		super(operation, handler, request, nm, serial, next, pit, sit, relation);
		mModuleVersion = sMODULE_VERSION;
		try {
			// After an exception the page keeps what the parent constructor set.
			if(true == mNm.isV37(true)) {
				mST = mSit[1].getSioTable(m_iSerialNumber);
				mEditArea = new P1160V30.P1160EditArea();
				mEditArea.mDefaultGatewayFlag = mST.mSioStaticRoutingTable.mUserSpecifyDefaultGatewayFlag;
				mEditArea.mDefaultRouteMetric = mST.mSioStaticRoutingTable.mDefaultRoute.mMetric;
				
				mEditArea.mDmzHostUse = mST.mDmzHostUse;
				
				mEditArea.mNatTableUse = mST.mNetworkDialupTable.mIpAddressTransTable.mUse; //NAT
				mEditArea.mGlobalIp_EBox.setIp(mST.mNetworkDialupTable.mIpAddressTransTable.mGlobalIpAddress);  //masquerade
				mEditArea.mPrivateIp_EBox.setIp(mST.mNetworkDialupTable.mIpAddressTransTable.mPrivateIpAddress);
				mEditArea.mGlobalSubnetSelect = InetAddressEx.toInteger(mST.mNetworkDialupTable.mIpAddressTransTable.mSubnetMask);
				mEditArea.mKeepTime = mST.mNetworkDialupTable.mIpAddressTransTable.mKeepTime;
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}	
	}

}
