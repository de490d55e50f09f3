/*
 * Serves a settings page for the static routes and default gateway held in LAN table 1 of mSit[1].
 * The constructor copies the stored default gateway flag, address and metric into a P5030EditArea.
 * processPOST copies every form field into that area, saves it as strings in mPit[0].mFields, then
 * acts on the pressed button: add a route, lift one out for editing, delete one, or commit the
 * default gateway, writing the table back with setLanTable. Rendering runs through sequencer, with
 * insertHTML listing route slots and editHTML reloading the edit area from mPit[0].mFields before
 * filling each tag.
 */
package page.v33;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P0000;

import sit.v3.LanTable;
import sit.v3.RouteTable;
import sit.v3.SystemInformationTable;
import sit.v3.v30.V30RouteTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.InetAddressEx;
import util.com.StringEx;
import util.nwg.NwgManager;

/**
 * Each control has a four-digit zero-padded string code, used as a request parameter name in
 * processPOST, and an int twin used as a case label in insertHTML and editHTML, so both forms of a
 * pair must be changed together.
 */
public class P5030V33 extends P0000
{
	protected final static String sMODULE_VERSION =  "3.300";

	/**
	 * The string form is written into request parameter "0003" by buildHTML; the int form is the
	 * page processPOST returns to when no known button was pressed.
	 */
	protected final static String sTHIS_PAGE_NUMBER =  "5030";
	protected final static int iTHIS_PAGE_NUMBER =  5030;

	// チェックボックス
	protected final static String sDEFAULT_GATEWAY_ONOFF_CHECKBOX =  "0301";
	protected final static int iDEFAULT_GATEWAY_ONOFF_CHECKBOX =  301;


	// セレクトプルダウン
	protected final static String sSELECT_DEFAULT_GATEWAY_METRIC =  "0501";
	/**
	 * Option codes 1101 to 1115 below are the fifteen entries of this pulldown; editHTML routes
	 * all of them through one setSelectPullDown call.
	 */
	protected final static int iSELECT_DEFAULT_GATEWAY_METRIC =  501;
	protected final static String sDEFAULT_GATEWAY_METRIC_OPT001 =  "1101";
	protected final static int iDEFAULT_GATEWAY_METRIC_OPT001 =  1101;
	protected final static String sDEFAULT_GATEWAY_METRIC_OPT002 =  "1102";
	protected final static int iDEFAULT_GATEWAY_METRIC_OPT002 =  1102;
	protected final static String sDEFAULT_GATEWAY_METRIC_OPT003 =  "1103";
	protected final static int iDEFAULT_GATEWAY_METRIC_OPT003 =  1103;
	protected final static String sDEFAULT_GATEWAY_METRIC_OPT004 =  "1104";
	protected final static int iDEFAULT_GATEWAY_METRIC_OPT004 =  1104;
	protected final static String sDEFAULT_GATEWAY_METRIC_OPT005 =  "1105";
	protected final static int iDEFAULT_GATEWAY_METRIC_OPT005 =  1105;
	protected final static String sDEFAULT_GATEWAY_METRIC_OPT006 =  "1106";
	protected final static int iDEFAULT_GATEWAY_METRIC_OPT006 =  1106;
	protected final static String sDEFAULT_GATEWAY_METRIC_OPT007 =  "1107";
	protected final static int iDEFAULT_GATEWAY_METRIC_OPT007 =  1107;
	protected final static String sDEFAULT_GATEWAY_METRIC_OPT008 =  "1108";
	protected final static int iDEFAULT_GATEWAY_METRIC_OPT008 =  1108;
	protected final static String sDEFAULT_GATEWAY_METRIC_OPT009 =  "1109";
	protected final static int iDEFAULT_GATEWAY_METRIC_OPT009 =  1109;
	protected final static String sDEFAULT_GATEWAY_METRIC_OPT010 =  "1110";
	protected final static int iDEFAULT_GATEWAY_METRIC_OPT010 =  1110;
	protected final static String sDEFAULT_GATEWAY_METRIC_OPT011 =  "1111";
	protected final static int iDEFAULT_GATEWAY_METRIC_OPT011 =  1111;
	protected final static String sDEFAULT_GATEWAY_METRIC_OPT012 =  "1112";
	protected final static int iDEFAULT_GATEWAY_METRIC_OPT012 =  1112;
	protected final static String sDEFAULT_GATEWAY_METRIC_OPT013 =  "1113";
	protected final static int iDEFAULT_GATEWAY_METRIC_OPT013 =  1113;
	protected final static String sDEFAULT_GATEWAY_METRIC_OPT014 =  "1114";
	protected final static int iDEFAULT_GATEWAY_METRIC_OPT014 =  1114;
	protected final static String sDEFAULT_GATEWAY_METRIC_OPT015 =  "1115";
	protected final static int iDEFAULT_GATEWAY_METRIC_OPT015 =  1115;

	/**
	 * Box 0201 holds the default gateway; boxes 0202 to 0204 hold the route being added or edited.
	 */
	protected final static String sEDIT_DEFAULT_GATEWAY =  "0201";
	protected final static int iEDIT_DEFAULT_GATEWAY =  201;
	protected final static String sEDIT_IP_ADDRESS =  "0202";
	protected final static int iEDIT_IP_ADDRESS =  202;
	protected final static String sEDIT_SUB_NET_MASK =  "0203";
	protected final static int iEDIT_SUB_NET_MASK =  203;
	protected final static String sEDIT_GATEWAY_ADDRESS =  "0204";
	protected final static int iEDIT_GATEWAY_ADDRESS =  204;

	protected final static String sSELECT_ROUTING_METRIC =  "0502";
	/**
	 * Option codes 1116 to 1130 are the fifteen entries of the route metric pulldown.
	 */
	protected final static int iSELECT_ROUTING_METRIC =  502;
	protected final static String sROUTING_METRIC_OPT001 =  "1116";
	protected final static int iROUTING_METRIC_OPT001 =  1116;
	protected final static String sROUTING_METRIC_OPT002 =  "1117";
	protected final static int iROUTING_METRIC_OPT002 =  1117;
	protected final static String sROUTING_METRIC_OPT003 =  "1118";
	protected final static int iROUTING_METRIC_OPT003 =  1118;
	protected final static String sROUTING_METRIC_OPT004 =  "1119";
	protected final static int iROUTING_METRIC_OPT004 =  1119;
	protected final static String sROUTING_METRIC_OPT005 =  "1120";
	protected final static int iROUTING_METRIC_OPT005 =  1120;
	protected final static String sROUTING_METRIC_OPT006 =  "1121";
	protected final static int iROUTING_METRIC_OPT006 =  1121;
	protected final static String sROUTING_METRIC_OPT007 =  "1122";
	protected final static int iROUTING_METRIC_OPT007 =  1122;
	protected final static String sROUTING_METRIC_OPT008 =  "1123";
	protected final static int iROUTING_METRIC_OPT008 =  1123;
	protected final static String sROUTING_METRIC_OPT009 =  "1124";
	protected final static int iROUTING_METRIC_OPT009 =  1124;
	protected final static String sROUTING_METRIC_OPT010 =  "1125";
	protected final static int iROUTING_METRIC_OPT010 =  1125;
	protected final static String sROUTING_METRIC_OPT011 =  "1126";
	protected final static int iROUTING_METRIC_OPT011 =  1126;
	protected final static String sROUTING_METRIC_OPT012 =  "1127";
	protected final static int iROUTING_METRIC_OPT012 =  1127;
	protected final static String sROUTING_METRIC_OPT013 =  "1128";
	protected final static int iROUTING_METRIC_OPT013 =  1128;
	protected final static String sROUTING_METRIC_OPT014 =  "1129";
	protected final static int iROUTING_METRIC_OPT014 =  1129;
	protected final static String sROUTING_METRIC_OPT015 =  "1130";
	protected final static int iROUTING_METRIC_OPT015 =  1130;

	/**
	 * Add, Edit and Delete are tested in that order in processPOST, so only the first one present
	 * in a request is handled.
	 */
	protected final static String sADD_BUTTON =  "0101";
	protected final static int iADD_BUTTON =  101;
	protected final static String sEDIT_BUTTON =  "0102";
	protected final static int iEDIT_BUTTON =  102;
	protected final static String sDELETE_BUTTON =  "0103";
	protected final static int iDELETE_BUTTON =  103;

	protected final static String sSELECT_ROUTING_TABLES =  "0503";
	protected final static int iSELECT_ROUTING_TABLES =  503;
	/**
	 * Tag replaced by insertHTML with one option line per route slot.
	 */
	protected final static String sROUTING_TABLES_LIST =  "1131";
	protected final static int iROUTING_TABLES_LIST =  1131;

	protected final static String sINNER_ENTRY_NUMBER =  "0921";
	protected final static int iINNER_ENTRY_NUMBER =  921;
	protected final static String sINNER_EDIT_MODE =  "0922";
	protected final static int iINNER_EDIT_MODE =  922;
	protected final static String sHIDDEN_ENTRY_NUMBER =  "0721";
	protected final static int iHIDDEN_ENTRY_NUMBER =  721;
	protected final static String sHIDDEN_EDIT_MODE =  "0722";
	protected final static int iHIDDEN_EDIT_MODE =  722;
	protected final static String sOK_BUTTON =  "0104";
	protected final static int iOK_BUTTON =  104;
	protected final static String sCANCEL_BUTTON =  "0105";
	protected final static int iCANCEL_BUTTON =  105;
	/**
	 * Page every validation failure in processPOST is sent to, along with one of the error codes
	 * below.
	 */
	protected final static String sERROR_PAGE_NUMBER =  "9503";
	protected final static int iERROR_PAGE_NUMBER =  9503;

	/**
	 * Error codes go as the last argument to endPage, except the two delete-selection errors,
	 * which go as a string to errorPage.
	 */
	protected final static int iERROR_INVALID_GATEWAY_IP_ADDRESS =  0;
	protected final static int iERROR_INVALID_ROUTE =  1;
	protected final static int iERROR_DUPLICATE_ROUTE =  2;
	protected final static int iERROR_OVER_ENTRY =  3;
	protected final static int iERROR_NON_SELECT_LIST_BY_EDIT =  4;
	protected final static int iERROR_SELECT_BLANK_BY_EDIT =  5;
	protected final static int iERROR_NOW_EDIT_BY_EDIT =  6;
	protected final static int iERROR_NON_SELECT_LIST_BY_DELETE =  7;
	protected final static int iERROR_SELECT_BLANK_BY_DELETE =  8;
	protected final static int iERROR_NOW_EDIT_BY_DELETE =  9;

	/**
	 * Stored in mPit[0].mMode; EDIT means a route has been removed from the table and loaded into
	 * the route boxes.
	 */
	protected final static int iMODE_OFF =  0;
	protected final static int iMODE_EDIT =  1;

	/**
	 * Compared with the checkbox value in the OK branch; both values lead to the same gateway
	 * validation and update.
	 */
	public final static int iNFW_LRT_DEFAULT_GATEWAY_OFF =  0;
	public final static int iNFW_LRT_DEFAULT_GATEWAY_ON =  1;
	public final static int iNFW_LRT_DEFAULT_ROUTE_METRIC =  1;
	public final static int iNFW_LRT_ROUTE_METRIC =  1;

	/**
	 * Lined up by index with iDefaultRouteMetricValues, so option 1103 at index 2 corresponds to
	 * metric 3.
	 */
	protected int[] iDefaultRouteMetricNames = {
		 1101, 	 1102, 	 1103, 	 1104, 
		 1105, 	 1106, 	 1107, 	 1108, 
		 1109, 	 1110, 	 1111, 	 1112, 
		 1113, 	 1114, 	 1115	};
	protected int[] iDefaultRouteMetricValues = {
		 1, 	 2, 	 3, 	 4, 
		 5, 	 6, 	 7, 	 8, 
		 9, 	 10, 	 11, 	 12, 
		 13, 	 14, 	 15, 	 1	};
	/**
	 * Lined up by index with iRouteMetricValues, so option 1120 at index 4 corresponds to metric
	 * 5.
	 */
	protected int[] iRouteMetricNames = {
		 1116, 	 1117, 	 1118, 	 1119, 
		 1120, 	 1121, 	 1122, 	 1123, 
		 1124, 	 1125, 	 1126, 	 1127, 
		 1128, 	 1129, 	 1130	};
	protected int[] iRouteMetricValues = {
		 1, 	 2, 	 3, 	 4, 
		 5, 	 6, 	 7, 	 8, 
		 9, 	 10, 	 11, 	 12, 
		 13, 	 14, 	 15, 	 1	};

	/**
	 * Working copy of every form field, kept across requests only through the string array in
	 * mPit[0].mFields.
	 */
	protected class P5030EditArea
	{
		public short mDefaultGatewayFlag;
		public EditBox DGW_EBox =  new EditBox("ip_address_ex");
		public byte mDefaultRouteMetric;
		public EditBox RTIP_EBox =  new EditBox("ip_address_ex");
		public EditBox RTSN_EBox =  new EditBox("subnetmask");
		public EditBox RTGW_EBox =  new EditBox("ip_address_ex");
		public byte mRouteMetric;

		/**
		 * Both metrics start at 1, the value of the first option in each pulldown.
		 */
		public P5030EditArea()
		{
			mDefaultRouteMetric  = 1;
			mRouteMetric  = 1;
		}
		/**
		 * The order here (flag, gateway, default metric, route address, mask, route gateway, route
		 * metric) must match the indexes read in setFields.
		 */
		public String[] getFields()
		{
			String[] ss = new String[ 7];
			ss[ 0] = StringEx.valueOf(mDefaultGatewayFlag);
			ss[ 1] = DGW_EBox.getEditData();
			ss[ 2] = StringEx.valueOf(mDefaultRouteMetric);
			ss[ 3] = RTIP_EBox.getEditData();
			ss[ 4] = RTSN_EBox.getEditData();
			ss[ 5] = RTGW_EBox.getEditData();
			ss[ 6] = StringEx.valueOf(mRouteMetric);
			return ss;
		}
		/**
		 * A null array leaves all current values in place; otherwise the array needs at least
		 * seven elements.
		 */
		public void setFields(String[] ss)
		{
			if( null ==ss)
			{
				return;
			}
			mDefaultGatewayFlag = StringEx.toShort(ss[ 0]);
			DGW_EBox.setEditData(ss[ 1]);
			mDefaultRouteMetric = StringEx.toByte(ss[ 2]);
			RTIP_EBox.setEditData(ss[ 3]);
			RTSN_EBox.setEditData(ss[ 4]);
			RTGW_EBox.setEditData(ss[ 5]);
			mRouteMetric = StringEx.toByte(ss[ 6]);
			return;
		}
	}
	/**
	 * LAN table 1, fetched once in the constructor; routes and the default gateway are changed on
	 * it and then stored with setLanTable.
	 */
	protected LanTable mGLT;
	protected P5030EditArea mEditArea;
	/**
	 * Only the default gateway part of the edit area is taken from the table; the route boxes
	 * start empty and the route metric at 1.
	 */
	public P5030V33(Operation opr, HttpdThread httpd,
					HttpRequestAnalyzer rap,
					NwgManager nwg,
					int pageNo, int pageStatus,
					PageInformationTable[] pit,
					SystemInformationTable[] sit,
					PageRelationManager prm)
	{
		super(opr, httpd, rap, nwg, pageNo, pageStatus, pit, sit, prm);
		mModuleVersion = sMODULE_VERSION;
		mGLT  = mSit[1].getLanTable(1);
		mEditArea =  new P5030EditArea();
		mEditArea.mDefaultGatewayFlag = mGLT.mLanStaticRoutingTable.mDefaultGatewayFlag;
		mEditArea.DGW_EBox.setIp(mGLT.mLanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress);
		mEditArea.mDefaultRouteMetric = mGLT.mLanStaticRoutingTable.mDefaultRoute.mMetric;
		return;
	}
	public int processPOST()
	{
		// Cancel is handled before any field is read, so nothing typed on this request reaches
		// mPit[0].mFields or the table.
		if( mHttpRequest.existence(sCANCEL_BUTTON) ) {
			return endPage( true, parentPage(), 2);
		}
		// getCheckBox is given 1 and 0 as the checked and unchecked values, matching the flag
		// values tested in the OK branch.
		mEditArea.mDefaultGatewayFlag = (short)getCheckBox( mHttpRequest.getParam(sDEFAULT_GATEWAY_ONOFF_CHECKBOX),  1,  0);
		mEditArea.DGW_EBox.setEditData( mHttpRequest.getParam(sEDIT_DEFAULT_GATEWAY));
		mEditArea.mDefaultRouteMetric = (byte)getSelectPullDown( mHttpRequest.getParam(iSELECT_DEFAULT_GATEWAY_METRIC),  iDefaultRouteMetricNames,  iDefaultRouteMetricValues);
		mEditArea.RTIP_EBox.setEditData( mHttpRequest.getParam(sEDIT_IP_ADDRESS));
		mEditArea.RTSN_EBox.setEditData( mHttpRequest.getParam(sEDIT_SUB_NET_MASK));
		mEditArea.RTGW_EBox.setEditData( mHttpRequest.getParam(sEDIT_GATEWAY_ADDRESS));
		mEditArea.mRouteMetric = (byte)getSelectPullDown( mHttpRequest.getParam(iSELECT_ROUTING_METRIC),  iRouteMetricNames,  iRouteMetricValues);
		// Saved before any button is handled, so even when validation sends the user to the error
		// page the typed values stay in mPit[0].mFields for editHTML to redisplay.
		mPit[0].mFields = mEditArea.getFields();

		if( mHttpRequest.existence(sADD_BUTTON) ) {
			V30RouteTable rte =  new RouteTable();
			// Each of the three route boxes must pass certify, and any failure reports the same
			// invalid-route error.
			if( false == mEditArea.RTIP_EBox.certify( false)) {
				return  endPage( false,  iERROR_PAGE_NUMBER,  1,  iERROR_INVALID_ROUTE);
			}
			if( false == mEditArea.RTSN_EBox.certify( false)) {
				return  endPage( false,  iERROR_PAGE_NUMBER,  1,  iERROR_INVALID_ROUTE);
			}
			if( false == mEditArea.RTGW_EBox.certify( false)) {
				return  endPage( false,  iERROR_PAGE_NUMBER,  1,  iERROR_INVALID_ROUTE);
			}
			// The address box is overwritten with InetAddressEx.getNetid of address and mask; the
			// isRouting check and the gateway comparison that follow use this replaced value.
			mEditArea.RTIP_EBox.setIp( InetAddressEx.create( InetAddressEx.getNetid( mEditArea.RTIP_EBox.getIp(),  mEditArea.RTSN_EBox.getIp())));
			if( false == InetAddressEx.isRouting( mEditArea.RTIP_EBox.getIp(),  mEditArea.RTSN_EBox.getIp())) {
				return  endPage( false,  iERROR_PAGE_NUMBER,  1,  iERROR_INVALID_ROUTE);
			}
			// The route is rejected when the address text equals the gateway text.
			if( mEditArea.RTIP_EBox.getEditData().equals( mEditArea.RTGW_EBox.getEditData())) {
				return  endPage( false,  iERROR_PAGE_NUMBER,  1,  iERROR_INVALID_ROUTE);
			}
			rte.mIpAddress = mEditArea.RTIP_EBox.getIp();
			rte.mSubnetMask = mEditArea.RTSN_EBox.getIp();
			rte.mGatewayIpAddress = mEditArea.RTGW_EBox.getIp();
			rte.mMetric = mEditArea.mRouteMetric;
			// Duplicate is checked before capacity, so a duplicate route on a full table reports
			// the duplicate error.
			if( isDuplicate( mGLT.mLanStaticRoutingTable ,  rte))  {
				return  endPage( false,  iERROR_PAGE_NUMBER,  1,  iERROR_DUPLICATE_ROUTE);
			}
			if( isFullEntry( mGLT.mLanStaticRoutingTable)) {
				return  endPage( false,  iERROR_PAGE_NUMBER,  1,  iERROR_OVER_ENTRY);
			}
			addEntry( mGLT.mLanStaticRoutingTable ,  rte);
			// After a successful add the route boxes are cleared and the metric reset to 1, and
			// the saved fields are refreshed so the next rendering shows an empty route form.
			mEditArea.RTIP_EBox.setEditData( "");
			mEditArea.RTSN_EBox.setEditData( "");
			mEditArea.RTGW_EBox.setEditData( "");
			mEditArea.mRouteMetric  = 1;
			mPit[0].mFields = mEditArea.getFields();
			// Setting mode OFF here ends an edit, because Edit removes the route and Add is how
			// the changed route goes back in.
			mPit[0].mMode = iMODE_OFF;
			mSit[1].setLanTable(mGLT,1);
		}
		else if( mHttpRequest.existence(sEDIT_BUTTON) ) {
			// Edit requires, in order: a list selection, a route in the selected slot, and no
			// route already lifted out for editing.
			if( false == mHttpRequest.existence(sSELECT_ROUTING_TABLES) ) {
				return  endPage( false,  iERROR_PAGE_NUMBER,  1,  iERROR_NON_SELECT_LIST_BY_EDIT);
			}
			if( false == isEntry( mGLT.mLanStaticRoutingTable ,  mHttpRequest.getParam(iSELECT_ROUTING_TABLES))) {
				return  endPage( false,  iERROR_PAGE_NUMBER,  1,  iERROR_SELECT_BLANK_BY_EDIT);
			}
			if( iMODE_EDIT == mPit[0].mMode) {
				return  endPage( false,  iERROR_PAGE_NUMBER,  1,  iERROR_NOW_EDIT_BY_EDIT);
			}
			// The selected route is taken out of the table and its values are copied into the
			// route boxes; it only returns to the table through a later Add.
			V30RouteTable Now_edit =  (RouteTable)removeEntry( mGLT.mLanStaticRoutingTable ,  mHttpRequest.getParam(iSELECT_ROUTING_TABLES),  false);
			mEditArea.RTIP_EBox.setIp( Now_edit.mIpAddress);
			mEditArea.RTSN_EBox.setIp( Now_edit.mSubnetMask);
			mEditArea.RTGW_EBox.setIp( Now_edit.mGatewayIpAddress);
			mEditArea.mRouteMetric = Now_edit.mMetric;
			mPit[0].mFields = mEditArea.getFields();
			mPit[0].mMode = iMODE_EDIT;
			mSit[1].setLanTable(mGLT,1);
		}
		else if( mHttpRequest.existence(sDELETE_BUTTON) ) {
			// Delete reports its selection errors through errorPage rather than endPage, and
			// unlike Edit it does not check the edit mode.
			if( false == mHttpRequest.existence(sSELECT_ROUTING_TABLES) ) {
				return  errorPage(  this,  iERROR_PAGE_NUMBER,  String.valueOf( iERROR_NON_SELECT_LIST_BY_DELETE));
			}
			if( false == isEntry( mGLT.mLanStaticRoutingTable ,  mHttpRequest.getParam(iSELECT_ROUTING_TABLES))) {
				return  errorPage(  this,  iERROR_PAGE_NUMBER,  String.valueOf( iERROR_SELECT_BLANK_BY_DELETE));
			}
			int n = mHttpRequest.getParam(iSELECT_ROUTING_TABLES);
			removeEntry( mGLT.mLanStaticRoutingTable ,  n,  false);
			mSit[1].setLanTable(mGLT,1);
		}
		else if( mHttpRequest.existence(sOK_BUTTON) ) {
			// The flag is copied into the table before the gateway box is validated; the gateway
			// address and metric are updated only when the flag is 0 or 1 and the box passes
			// certify(true).
			mGLT.mLanStaticRoutingTable.mDefaultGatewayFlag  = mEditArea.mDefaultGatewayFlag;
			if(  iNFW_LRT_DEFAULT_GATEWAY_OFF == mEditArea.mDefaultGatewayFlag) {
				if( false ==mEditArea.DGW_EBox.certify( true)){
					return  endPage( false,  iERROR_PAGE_NUMBER,  1,  iERROR_INVALID_GATEWAY_IP_ADDRESS);
				}
				mGLT.mLanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress = mEditArea.DGW_EBox.getIp();
				mGLT.mLanStaticRoutingTable.mDefaultRoute.mMetric = mEditArea.mDefaultRouteMetric;
			}else if(  iNFW_LRT_DEFAULT_GATEWAY_ON == mEditArea.mDefaultGatewayFlag) {
				if( false ==mEditArea.DGW_EBox.certify( true)){
					return  endPage( false,  iERROR_PAGE_NUMBER,  1,  iERROR_INVALID_GATEWAY_IP_ADDRESS);
				}
				mGLT.mLanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress = mEditArea.DGW_EBox.getIp();
				mGLT.mLanStaticRoutingTable.mDefaultRoute.mMetric = mEditArea.mDefaultRouteMetric;
			}
			// The table is written back and control returns to the parent page only on a
			// successful OK.
			mSit[1].setLanTable(mGLT,1);
			return endPage( false, parentPage(), 2);
		}
		// A request with none of the known buttons re-shows this page.
		return endPage( false, iTHIS_PAGE_NUMBER, 0);
	}
	public void buildHTML()
	{
		// Records this page's number under parameter "0003" before sequencer builds the page.
		mHttpRequest.setParam( "0003",  sTHIS_PAGE_NUMBER);
		sequencer( this);
		return;
	}
	/**
	 * For iROUTING_TABLES_LIST, emits eight option lines, one per slot number 1 to 8; every other
	 * tag yields an empty string.
	 */
	protected String insertHTML( int iTagStandard)
	{
		String s = new String();
		switch( iTagStandard)
		{
		case iROUTING_TABLES_LIST:
			{
				// one option line per route entry slot, filled in when the slot is used
				for(int i = 1; i <=  8 ; i++) {
					 new String();
					// A slot with no route keeps just this opening text, so empty slots still
					// appear in the list and can be selected.
					String u =  new StringBuffer().append( "<OPTION VALUE =").append(i).append( " >").toString();
					for(int j = 0; j <  mGLT.mLanStaticRoutingTable.mEntryCount; j++) {
						// Only the first route whose mEntryNumber equals the slot is shown; a
						// route numbered 3 with metric 2 gives "<OPTION VALUE =3 >" followed by
						// address, mask and gateway separated by spaces and then "2".
						if( i == mGLT.mLanStaticRoutingTable.mRoute[j].mEntryNumber) {
							u =  new StringBuffer().append( u).append( mGLT.mLanStaticRoutingTable.mRoute[j].mIpAddress.getHostAddress()).append( " ").toString();
							u =  new StringBuffer().append( u).append( mGLT.mLanStaticRoutingTable.mRoute[j].mSubnetMask.getHostAddress()).append( " ").toString();
							u =  new StringBuffer().append( u).append( mGLT.mLanStaticRoutingTable.mRoute[j].mGatewayIpAddress.getHostAddress()).append( " ").toString();
							u =  new StringBuffer().append( u).append( mGLT.mLanStaticRoutingTable.mRoute[j].mMetric).toString();
							break;
						}
					}
					s =  new StringBuffer().append( s).append( u).append( "\r\n").toString();
				}
			}
			break;
		default:
			break;
		}
		return s;
	}
	/**
	 * Each call reloads the edit area from mPit[0].mFields, so tags show the values saved by
	 * processPOST rather than whatever the area held before; a null array leaves the area
	 * unchanged.
	 */
	protected String editHTML( int iTagStandard, String rStandard)
	{
		mEditArea.setFields( mPit[0].mFields);
		switch( iTagStandard)
		{
		case iDEFAULT_GATEWAY_ONOFF_CHECKBOX:
			{
				rStandard = setCheckBox( rStandard,  mEditArea.mDefaultGatewayFlag, 1,  0);
			}
			break;
		case iDEFAULT_GATEWAY_METRIC_OPT001:
		case iDEFAULT_GATEWAY_METRIC_OPT002:
		case iDEFAULT_GATEWAY_METRIC_OPT003:
		case iDEFAULT_GATEWAY_METRIC_OPT004:
		case iDEFAULT_GATEWAY_METRIC_OPT005:
		case iDEFAULT_GATEWAY_METRIC_OPT006:
		case iDEFAULT_GATEWAY_METRIC_OPT007:
		case iDEFAULT_GATEWAY_METRIC_OPT008:
		case iDEFAULT_GATEWAY_METRIC_OPT009:
		case iDEFAULT_GATEWAY_METRIC_OPT010:
		case iDEFAULT_GATEWAY_METRIC_OPT011:
		case iDEFAULT_GATEWAY_METRIC_OPT012:
		case iDEFAULT_GATEWAY_METRIC_OPT013:
		case iDEFAULT_GATEWAY_METRIC_OPT014:
		case iDEFAULT_GATEWAY_METRIC_OPT015:
			{
				// The tag code is passed along with the stored metric so each of the fifteen
				// options can be handled against the same name and value arrays.
				rStandard = setSelectPullDown(rStandard, iTagStandard,  mEditArea.mDefaultRouteMetric, iDefaultRouteMetricNames,  iDefaultRouteMetricValues);
			}
			break;
		case iEDIT_DEFAULT_GATEWAY:
			{
				rStandard = mEditArea.DGW_EBox.getHtmlTag(rStandard);
			}
			break;
		case iROUTING_METRIC_OPT001:
		case iROUTING_METRIC_OPT002:
		case iROUTING_METRIC_OPT003:
		case iROUTING_METRIC_OPT004:
		case iROUTING_METRIC_OPT005:
		case iROUTING_METRIC_OPT006:
		case iROUTING_METRIC_OPT007:
		case iROUTING_METRIC_OPT008:
		case iROUTING_METRIC_OPT009:
		case iROUTING_METRIC_OPT010:
		case iROUTING_METRIC_OPT011:
		case iROUTING_METRIC_OPT012:
		case iROUTING_METRIC_OPT013:
		case iROUTING_METRIC_OPT014:
		case iROUTING_METRIC_OPT015:
		// The route boxes and the fifteen route metric options share one case; the inner tests
		// pick the matching box or the pulldown.
		case iEDIT_GATEWAY_ADDRESS:
		case iEDIT_IP_ADDRESS:
		case iEDIT_SUB_NET_MASK:
			{
				if( iEDIT_IP_ADDRESS == iTagStandard) {
					rStandard = mEditArea.RTIP_EBox.getHtmlTag(rStandard);
				}else if( iEDIT_SUB_NET_MASK == iTagStandard) {
					rStandard = mEditArea.RTSN_EBox.getHtmlTag(rStandard);
				}else if( iEDIT_GATEWAY_ADDRESS == iTagStandard) {
					rStandard = mEditArea.RTGW_EBox.getHtmlTag(rStandard);
				}else if((iROUTING_METRIC_OPT001 == iTagStandard)||(iROUTING_METRIC_OPT002 == iTagStandard)||(iROUTING_METRIC_OPT003 == iTagStandard)||(iROUTING_METRIC_OPT004 == iTagStandard)||(iROUTING_METRIC_OPT005 == iTagStandard)||(iROUTING_METRIC_OPT006 == iTagStandard)||(iROUTING_METRIC_OPT007 == iTagStandard)||(iROUTING_METRIC_OPT008 == iTagStandard)||(iROUTING_METRIC_OPT009 == iTagStandard)||(iROUTING_METRIC_OPT010 == iTagStandard)||(iROUTING_METRIC_OPT011 == iTagStandard)||(iROUTING_METRIC_OPT012 == iTagStandard)||(iROUTING_METRIC_OPT013 == iTagStandard)||(iROUTING_METRIC_OPT014 == iTagStandard)||(iROUTING_METRIC_OPT015 == iTagStandard)){
				rStandard = setSelectPullDown(rStandard, iTagStandard,  mEditArea.mRouteMetric, iRouteMetricNames,  iRouteMetricValues);
				}
			}
			break;
		default:
			break;
		}
		return rStandard;
	}
	/**
	 * Returns null for every tag.
	 */
	protected String makeHTML( int iTagStandard, String rStandard)
	{
		return null;
	}
	/**
	 * Does nothing for any tag.
	 */
	protected void referenceHTML( int iTagStandard, String rStandard)
	{
		return;
	}
}
