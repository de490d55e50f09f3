/*
 * Adds an editable NAT masquerade block to the inherited page: a global IP, a start private IP and
 * a global subnet choice from /32 down to /28, shown only when mNm.isV37(true) holds. The
 * constructor loads the SIO table's static-route and NAT settings into a P1160EditArea held in
 * mEditArea. insertHTML and editHTML fill or blank page parts from that edit area. processPOST
 * reads request values back into it, copies them to mPit[0].mFields and, for the button that was
 * pressed, changes routes or NAT settings in the SIO table and writes it back with setSioTable.
 * When isV37 is false, the new parts are blanked, and every other part and the POST go to the
 * superclass.
 */
package page.v37;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v30.P1160V30;
import page.v36.P1160V36;

import sit.v3.RouteTable;
import sit.v3.SystemInformationTable;
import sit.v3.v30.V30RouteTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.InetAddressEx;
import util.com.IntegerEx;
import util.nwg.NwgManager;

public class P1160V37 extends P1160V36 {
	/**
	 * モジュールのバージョン情報
	 */
	protected final static String sMODULE_VERSION = "3.700";

	/**
	 * ＮＷアドレス表示等ボタンin SIO定義(RT)
	 */
	protected final static String sNW_ADDR_DISPLAY_BUTTON = "0107";
	/**
	 * In each pair the string and int constants carry the same number. The string form is passed
	 * to request lookups, and the int form is matched by the switch statements.
	 */
	protected final static int iNW_ADDR_DISPLAY_BUTTON = 107;
	/**
	 * 静的グローバルＩＰアドレスin SIO定義(RT)
	 */
	protected final static String sFOR_MASQUERADE_GLOBAL_IP_TEXT = "0204";
	protected final static int iFOR_MASQUERADE_GLOBAL_IP_TEXT = 204;
	/**
	 * 始点ベースのプライベートＩＰアドレスin SIO定義(RT)
	 */
	protected final static String sSTART_PRIVATE_IP_TEXT = "0205";
	protected final static int iSTART_PRIVATE_IP_TEXT = 205;
	/**
	 * 静的グローバルＩＰアドレスサブネットin SIO定義(RT)
	 */
	protected final static String sSELECT_GLOBAL_SUBNET = "0506";
	protected final static int iSELECT_GLOBAL_SUBNET = 506;
	/**
	 * サブネットマスク：／３２bitnameout SIO定義(RT)
	 */
	protected final static String sOPT_SUBNET_32BIT_MASK_1 = "1166";
	/**
	 * The five option parts 1166 to 1170 correspond in order to /32, /31, /30, /29 and /28. They
	 * are paired with mask values by position in iGLOBAL_SUBNET_MASK_NAME and
	 * iGLOBAL_SUBNET_MASK_VALUE, so both arrays must keep the same order.
	 */
	protected final static int iOPT_SUBNET_32BIT_MASK_1 = 1166;
	/**
	 * サブネットマスク：／３１bitnameout SIO定義(RT)
	 */
	protected final static String sOPT_SUBNET_31BIT_MASK_2 = "1167";
	protected final static int iOPT_SUBNET_31BIT_MASK_2 = 1167;
	/**
	 * サブネットマスク：／３０bitnameout SIO定義(RT)
	 */
	protected final static String sOPT_SUBNET_30BIT_MASK_4 = "1168";
	protected final static int iOPT_SUBNET_30BIT_MASK_4 = 1168;
	/**
	 * サブネットマスク：／２９bitnameout SIO定義(RT)
	 */
	protected final static String sOPT_SUBNET_29BIT_MASK_8 = "1169";
	protected final static int iOPT_SUBNET_29BIT_MASK_8 = 1169;
	/**
	 * サブネットマスク：／２８bitnameout SIO定義(RT)
	 */
	protected final static String sOPT_SUBNET_28BIT_MASK_16 = "1170";
	protected final static int iOPT_SUBNET_28BIT_MASK_16 = 1170;
	/**
	 * ＷＡＮ側ＮＷアドレスin PIO定義
	 * 本文中に表示させるパート
	 */
	protected final static String sINSERT_WAN_NW_ADDR_DISPLAY = "0807";
	protected final static int iINSERT_WAN_NW_ADDR_DISPLAY = 807;
	/**
	 * ＬＡＮ側始点ＩＰアドレスin PIO定義
	 * 本文中に表示させるパート
	 */
	protected final static String sINSERT_LAN_START_IP_DISPLAY = "0808";
	protected final static int iINSERT_LAN_START_IP_DISPLAY = 808;
	/**
	 * 元の設定を表示on SIO定義(RT)
	 * 元の設定を表示 on Secondary
	 */
	protected final static String sOLD_SETTINGS_PARAGRAPH = "1502";
	/**
	 * editHTML blanks the old-settings paragraph on V37 and the new-settings paragraph otherwise,
	 * so the page shows only one of them.
	 */
	protected final static int iOLD_SETTINGS_PARAGRAPH = 1502;
	/**
	 * 元の設定を表示off SIO定義(RT)
	 * 元の設定を表示 off Secondary
	 */
	protected final static String sNEW_SETTINGS_PARAGRAPH = "1503";
	protected final static int iNEW_SETTINGS_PARAGRAPH = 1503;
	/**
	 * エラーメッセージ番号：「設定できないグローバルＩＰアドレスが入力されています。」
	 */
	protected final static int iERROR_INVALID_GLOBAL_IP = 10;
	/**
	 * エラーメッセージ番号：「設定できないプライベートＩＰアドレスが入力されています。」
	 */
	protected final static int iERROR_INVALID_PRIVATE_IP = 11;
	/**
	 * エラーメッセージ番号：「設定できないグローバルＩＰアドレスのサブネットが入力されています。」
	 */
	protected final static int iERROR_INVALID_GLOBAL_IP_SUBNET = 12;
	
	/**
	 * サブネットマスク３２ｂｉｔ
	 */
	protected final static String s32BIT_MASK = "/32";
	/**
	 * サブネットマスク３１ｂｉｔ
	 */
	protected final static String s31BIT_MASK = "/31";
	/**
	 * サブネットマスク３０ｂｉｔ
	 */
	protected final static String s30BIT_MASK = "/30";
	/**
	 * サブネットマスク２９bit
	 */
	protected final static String s29BIT_MASK = "/29";
	/**
	 * サブネットマスク２８bit
	 */
	protected final static String s28BIT_MASK = "/28";
	/**
	 * 空白をおさめた文字列表現
	 */
	protected final static String sBLANK = "&nbsp;";
	
	/**
	 * サブネットマスク３２ｂｉｔの値
	 */
	protected final static int i32BIT_MASK = -1;
	/**
	 * サブネットマスク３１ｂｉｔの値
	 */
	protected final static int i31BIT_MASK = -2;
	/**
	 * サブネットマスク３０ｂｉｔの値
	 */
	protected final static int i30BIT_MASK = -4;
	/**
	 * サブネットマスク２９ｂｉｔの値
	 */
	protected final static int i29BIT_MASK = -8;
	/**
	 * サブネットマスク２８ｂｉｔの値
	 */
	protected final static int i28BIT_MASK = -16;

	/**
	 * subnet mask name
	 */
	protected final static int iGLOBAL_SUBNET_MASK_NAME[] = { iOPT_SUBNET_32BIT_MASK_1, iOPT_SUBNET_31BIT_MASK_2, iOPT_SUBNET_30BIT_MASK_4, iOPT_SUBNET_29BIT_MASK_8, iOPT_SUBNET_28BIT_MASK_16 };
	/**
	 * subnet mask value
	 */
	protected final static int iGLOBAL_SUBNET_MASK_VALUE[] = { i32BIT_MASK, i31BIT_MASK, i30BIT_MASK, i29BIT_MASK, i28BIT_MASK };
	
	/**
	 * After the superclass has set up the page, this constructor replaces mEditArea with one built
	 * from the current SIO table entry, but only on V37.
	 */
	public P1160V37(Operation operation, HttpdThread handler, 
			HttpRequestAnalyzer request, NwgManager nm, int serial, int next,
			PageInformationTable pit[], SystemInformationTable sit[],
			PageRelationManager relation) {
		super(operation, handler, request, nm, serial, next, pit, sit, relation);
		mModuleVersion = sMODULE_VERSION;
		try {
			if(true == mNm.isV37(true)) {
				// mSit[1] is the table that processPOST later writes back with setSioTable, so the
				// edit area starts from the values that are currently stored.
				mST = mSit[1].getSioTable(m_iSerialNumber);
				P1160V30.P1160EditArea editArea = new P1160V30.P1160EditArea();
				editArea.mDefaultGatewayFlag = mST.mSioStaticRoutingTable.mUserSpecifyDefaultGatewayFlag;
				editArea.mDefaultRouteMetric = mST.mSioStaticRoutingTable.mDefaultRoute.mMetric;
				
				editArea.mDmzHostUse = mST.mDmzHostUse;
				
				editArea.mNatTableUse = mST.mNetworkDialupTable.mIpAddressTransTable.mUse; //NAT
				editArea.mGlobalIp_EBox.setIp(mST.mNetworkDialupTable.mIpAddressTransTable.mGlobalIpAddress);  //masquerade
				editArea.mPrivateIp_EBox.setIp(mST.mNetworkDialupTable.mIpAddressTransTable.mPrivateIpAddress);
				editArea.mGlobalSubnetSelect = InetAddressEx.toInteger(mST.mNetworkDialupTable.mIpAddressTransTable.mSubnetMask);
				editArea.mKeepTime = mST.mNetworkDialupTable.mIpAddressTransTable.mKeepTime;
				mEditArea = editArea;
			}
		}
		catch(Exception ex) {
			// If reading the table fails, the exception is only printed, and mEditArea stays as
			// the superclass left it.
			ex.printStackTrace();
		}
	}
		
	protected String insertHTML(int index) {
		String rep = null;
		int subnet;
		
		// The edit area is refreshed from the page table on every call, so values saved by
		// processPOST, including those from a request that ended on an error page, are
		// redisplayed.
		mEditArea.setFields(mPit[0].mFields);
		try {
			if(true == mNm.isV37(true)) {
				subnet = mEditArea.mGlobalSubnetSelect;
				switch(index) {
					case iINSERT_WAN_NW_ADDR_DISPLAY:
						if(true == mEditArea.mGlobalIp_EBox.certify(false)) {
							if(false == mEditArea.mGlobalIp_EBox.getIp().getHostAddress().equals("0.0.0.0") ) {
								// ネットワークアドレスにマスク長を付けて表示
								rep = InetAddressEx.create(InetAddressEx.toInteger(mEditArea.mGlobalIp_EBox.getIp()) & subnet).getHostAddress();
								if(subnet == i32BIT_MASK) {
									rep += s32BIT_MASK;
								} else if(subnet == i31BIT_MASK) {
									rep += s31BIT_MASK;
								} else if(subnet == i30BIT_MASK) {
									rep += s30BIT_MASK;
								} else if(subnet == i29BIT_MASK) {
									rep += s29BIT_MASK;
								} else if(subnet == i28BIT_MASK) {
									rep += s28BIT_MASK;
								}
							} else {
								rep = sBLANK;
							}
						} else {
							rep = sBLANK;
						}
						break;
					case iINSERT_LAN_START_IP_DISPLAY:
						if(true == mEditArea.mPrivateIp_EBox.certify(false)) {
							if(false == mEditArea.mPrivateIp_EBox.getIp().getHostAddress().equals("0.0.0.0") ) {
								rep = InetAddressEx.create(InetAddressEx.toInteger(mEditArea.mPrivateIp_EBox.getIp()) & subnet).getHostAddress();
							} else {
								rep = sBLANK;
							}
						} else {
							rep = sBLANK;
						}
						break;
					// These parts are emptied on V37 instead of being passed to the superclass.
					case 802:
					case 803:
					case 804:
					case 805:
						rep = "";
						break;
					default:
						rep = super.insertHTML(index);
						break;
				}
			} else {
				// Without V37, the two display parts are emptied so they never show.
				switch(index) {
					case iINSERT_WAN_NW_ADDR_DISPLAY:
					case iINSERT_LAN_START_IP_DISPLAY:
						rep = "";
						break;

					default:
						rep = super.insertHTML(index);
						break;
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return(rep);
	}
	
	/**
	 * Incudeタグのjavaドキュメントへの対応付け処理
	 */
	protected String editHTML(int index, String rep) {
		
		// The edit area is reloaded from the page table here too, so the text boxes and the
		// pull-down reflect the last saved input.
		mEditArea.setFields(mPit[0].mFields);
		try {
			if(true == mNm.isV37(true)) {
				switch(index) {
					case iFOR_MASQUERADE_GLOBAL_IP_TEXT:
						// getHtmlTag receives the template text for the box and returns it filled
						// from the edit box.
						rep = mEditArea.mGlobalIp_EBox.getHtmlTag(rep);
						break;
					case iSTART_PRIVATE_IP_TEXT:
						rep = mEditArea.mPrivateIp_EBox.getHtmlTag(rep);
						break;
					case iOPT_SUBNET_32BIT_MASK_1:
					case iOPT_SUBNET_31BIT_MASK_2:
					case iOPT_SUBNET_30BIT_MASK_4:
					case iOPT_SUBNET_29BIT_MASK_8:
					case iOPT_SUBNET_28BIT_MASK_16:
						// This runs once per option part. Each call is given the option's own
						// index and the current mask, so only the option whose value matches
						// mGlobalSubnetSelect is marked as selected.
						rep = setSelectPullDown(rep, index, mEditArea.mGlobalSubnetSelect, iGLOBAL_SUBNET_MASK_NAME, iGLOBAL_SUBNET_MASK_VALUE);
						break;
					// On V37, the old-settings paragraph and these other parts are suppressed.
					case iOLD_SETTINGS_PARAGRAPH:
					case 203:
					case 504:
					case 1149:
					case 1150:
					case 1151:
					case 1152:
					case 1153:
					case 1154:
					case 1155:
					case 1156:
					case 1157:
					case 1158:
					case 1159:
					case 1160:
					case 1161:
					case 1162:
					case 1163:
					case 1164:
						rep = "";
						break;
					default:
						rep = super.editHTML(index, rep);
						break;
				}
			} else {
				// Without V37, every new control and the new-settings paragraph are hidden, and
				// the remaining parts fall through to the superclass.
				switch(index) {
					case iFOR_MASQUERADE_GLOBAL_IP_TEXT:
					case iSTART_PRIVATE_IP_TEXT:
					case iOPT_SUBNET_32BIT_MASK_1:
					case iOPT_SUBNET_31BIT_MASK_2:
					case iOPT_SUBNET_30BIT_MASK_4:
					case iOPT_SUBNET_29BIT_MASK_8:
					case iOPT_SUBNET_28BIT_MASK_16:
					case iSELECT_GLOBAL_SUBNET:
					case iNW_ADDR_DISPLAY_BUTTON:
					case iNEW_SETTINGS_PARAGRAPH:
						rep = "";
						break;
					default:
						rep = super.editHTML(index, rep);
						break;
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return(rep);
	}
		
	/**
	 * ページからのクエリを処理する。
	 */
	public int processPOST(){
		String querys;
		V30RouteTable rt;
		
		try {
			if(true == mNm.isV37(true)) {                    
				// The jump button leaves the page at once, before any input is read.
				if(true == mHttpRequest.existence("0106")) {       //jump
					return endPage(this, true, m_iReturnPageNumber, 2);
				}
				// The default-gateway checkbox is read only when bit 8 of mConnectMode is set, and
				// the setting is applied under the same test.
				if(true == IntegerEx.testBit(mST.mConnectMode, 8)) {
					querys = mHttpRequest.getParam("0301"); //default_route
					mEditArea.mDefaultGatewayFlag = (short)getCheckBox(querys, 1, 0);
				}
			
				mEditArea.mDefaultRouteMetric = (byte)getSelectPullDown(mHttpRequest.getParam(502), iDefaultRouteMetricNames, iDefaultRouteMetricValues);
				querys = mHttpRequest.getParam("0201");
				mEditArea.RIP_EBox.setEditData(querys);
				querys = mHttpRequest.getParam("0202");
				mEditArea.RSN_EBox.setEditData(querys);
			
				mEditArea.mRouteMetric = (byte)getSelectPullDown(mHttpRequest.getParam(503), iRouteMetricNames, iRouteMetricValues);
							
				// A stored mDmzHostUse of -1 leaves the DMZ checkbox unread, so the loaded value
				// is kept.
				if(-1 != mST.mDmzHostUse) {
					mEditArea.mDmzHostUse = (short)getCheckBox(mHttpRequest.getParam("0303"), 1, 0);
				}
				
				mEditArea.mNatTableUse = (short)getCheckBox(mHttpRequest.getParam("0302"), 1, 0);
				mEditArea.mGlobalIp_EBox.setEditData(mHttpRequest.getParam(sFOR_MASQUERADE_GLOBAL_IP_TEXT));
				mEditArea.mGlobalSubnetSelect = getSelectPullDown(mHttpRequest.getParam(iSELECT_GLOBAL_SUBNET), iGLOBAL_SUBNET_MASK_NAME, iGLOBAL_SUBNET_MASK_VALUE);
				mEditArea.mPrivateIp_EBox.setEditData(mHttpRequest.getParam(sSTART_PRIVATE_IP_TEXT));
				mEditArea.mKeepTime = getSelectPullDown(mHttpRequest.getParam(501), iKeepTimeNames, iKeepTimeValues);
				// All input is saved to the page table before any button is checked, so an error
				// return below still keeps what the user typed.
				mPit[0].mFields = mEditArea.getFields();
			
				if(true == mHttpRequest.existence("0101")) {
					rt = new RouteTable();

					if(false == mEditArea.RIP_EBox.certify(false)) {
						return endPage(false, m_iErrorPageNumber, 1, iERROR_INVALID_ROUTE);
					}
					if(false == mEditArea.RSN_EBox.certify(false)) {
						return endPage(false, m_iErrorPageNumber, 1, iERROR_INVALID_ROUTE);
					}
					// The route address is first reduced to its network id under the entered mask,
					// and only then checked with isRouting. The table therefore stores the network
					// address, not the typed host address.
					mEditArea.RIP_EBox.setIp(InetAddressEx.create(InetAddressEx.getNetid(mEditArea.RIP_EBox.getIp(), mEditArea.RSN_EBox.getIp())));
					if(!InetAddressEx.isRouting(mEditArea.RIP_EBox.getIp(), mEditArea.RSN_EBox.getIp()) ) {
						return endPage(false, m_iErrorPageNumber, 1, iERROR_INVALID_ROUTE);
					}
					rt.mIpAddress = mEditArea.RIP_EBox.getIp();
					rt.mSubnetMask = mEditArea.RSN_EBox.getIp();
					rt.mMetric = mEditArea.mRouteMetric;
					// A route added here always has gateway 0.0.0.0.
					rt.mGatewayIpAddress = InetAddressEx.create(0);	
				
					// The duplicate and capacity checks run before addEntry, so a rejected route
					// leaves the table unchanged.
					if(true == isDuplicate(mST.mSioStaticRoutingTable, rt)) {
						return endPage(false, m_iErrorPageNumber, 1, iERROR_DUPLICATE_ROUTE);
					}
					if(true == isFullEntry(mST.mSioStaticRoutingTable)) {
						return endPage(false, m_iErrorPageNumber, 1, iERROR_OVER_ENTRY);
					}
					addEntry(mST.mSioStaticRoutingTable, rt);

					// After a successful add, the route inputs are cleared and the metric returns
					// to 1 for the next entry.
					mEditArea.RIP_EBox.setEditData("");
					mEditArea.RSN_EBox.setEditData("");	
					mEditArea.mRouteMetric = 1;

					mPit[0].mFields = mEditArea.getFields();
					mPit[0].mMode = iMODE_OFF;
					mSit[1].setSioTable(mST, m_iSerialNumber);

				} else if(true == mHttpRequest.existence("0102")) {
					if(false == mHttpRequest.existence("0505")) {
						return endPage(false, m_iErrorPageNumber, 1, iERROR_NON_SELECT_LIST_BY_EDIT);
					}
					if(false == isEntry(mST.mSioStaticRoutingTable, mHttpRequest.getParam(505))) {
						return endPage(false, m_iErrorPageNumber, 1, iERROR_SELECT_BLANK_BY_EDIT);
					}
					// Only one route can be edited at a time, and a second edit request is refused
					// while the page is in edit mode.
					if(iMODE_EDIT == mPit[0].mMode) {
						return endPage(false, m_iErrorPageNumber, 1, iERROR_NOW_EDIT_BY_EDIT);
					}
					// Editing removes the selected route from the table and loads it into the
					// route boxes. The add button puts it back, so until then the route is missing
					// from the written table.
					rt = (RouteTable)removeEntry(mST.mSioStaticRoutingTable, mHttpRequest.getParam(505), false);
					mEditArea.RIP_EBox.setIp(rt.mIpAddress);
					mEditArea.RSN_EBox.setIp(rt.mSubnetMask);
					mEditArea.mRouteMetric = rt.mMetric;

					mPit[0].mFields = mEditArea.getFields();
					mPit[0].mMode = iMODE_EDIT;
					mSit[1].setSioTable(mST, m_iSerialNumber);
				} else if(true == mHttpRequest.existence("0103")) {
					if(false == mHttpRequest.existence("0505")) {
						return endPage(false, m_iErrorPageNumber, 1, iERROR_NON_SELECT_LIST_BY_DELETE);
					}
					if(false == isEntry(mST.mSioStaticRoutingTable, mHttpRequest.getParam(505))) {
						return endPage(false, m_iErrorPageNumber, 1, iERROR_SELECT_BLANK_BY_DELETE);
					}
					int entry = mHttpRequest.getParam(505);
					// The entry number is read from parameter 505, which the checks above have
					// already tested.
					removeEntry(mST.mSioStaticRoutingTable, entry, false);

					mSit[1].setSioTable(mST, m_iSerialNumber);
				} else if(true == mHttpRequest.existence("0105")) {
					if(true == IntegerEx.testBit(mST.mConnectMode, 8)) {
						mST.mSioStaticRoutingTable.mUserSpecifyDefaultGatewayFlag = mEditArea.mDefaultGatewayFlag;
					}
					mST.mSioStaticRoutingTable.mDefaultRoute.mMetric = mEditArea.mDefaultRouteMetric;

					// With NAT off, the global IP is checked with certify(true), and the subnet
					// check runs only for a non-zero address. With NAT on, certify(false) is used
					// and the subnet is always checked.
					if(0 == mEditArea.mNatTableUse) {
						//nat off
						if(false == mEditArea.mGlobalIp_EBox.certify(true)) {
							return endPage(false, m_iErrorPageNumber, 1, iERROR_INVALID_GLOBAL_IP);
						}
						if(false == mEditArea.mGlobalIp_EBox.getIp().getHostAddress().equals("0.0.0.0")) {
							// /32 and /31 skip the unicast test; for the other masks,
							// isUnicastAddress is called with the IP and the mask built from the
							// int.
							if(mEditArea.mGlobalSubnetSelect != i32BIT_MASK && mEditArea.mGlobalSubnetSelect != i31BIT_MASK) {
								if(false == InetAddressEx.isUnicastAddress(mEditArea.mGlobalIp_EBox.getIp(), InetAddressEx.create(mEditArea.mGlobalSubnetSelect))) {
									return endPage(false, m_iErrorPageNumber, 1, iERROR_INVALID_GLOBAL_IP_SUBNET);
								}
							}
						}
						if(false == mEditArea.mPrivateIp_EBox.certify(true)) {
							return endPage(false, m_iErrorPageNumber, 1, iERROR_INVALID_PRIVATE_IP);
						}
					} else if(1 == mEditArea.mNatTableUse) {
						//nat on
						if(false == mEditArea.mGlobalIp_EBox.certify(false)) {
							return endPage(false, m_iErrorPageNumber, 1, iERROR_INVALID_GLOBAL_IP);
						}
						if(mEditArea.mGlobalSubnetSelect != i32BIT_MASK && mEditArea.mGlobalSubnetSelect != i31BIT_MASK) {
							if(false == InetAddressEx.isUnicastAddress(mEditArea.mGlobalIp_EBox.getIp(), InetAddressEx.create(mEditArea.mGlobalSubnetSelect))) {
								return endPage(false, m_iErrorPageNumber, 1, iERROR_INVALID_GLOBAL_IP_SUBNET);
							}
						}
						if(false == mEditArea.mPrivateIp_EBox.certify(false)) {
							return endPage(false, m_iErrorPageNumber, 1, iERROR_INVALID_PRIVATE_IP);
						}
					}
					// The NAT values are written only after every check has passed, so an error
					// leaves the stored settings as they were.
					mST.mNetworkDialupTable.mIpAddressTransTable.mUse = mEditArea.mNatTableUse;			
					mST.mNetworkDialupTable.mIpAddressTransTable.mGlobalIpAddress = mEditArea.mGlobalIp_EBox.getIp();
					mST.mNetworkDialupTable.mIpAddressTransTable.mPrivateIpAddress = mEditArea.mPrivateIp_EBox.getIp();
					mST.mNetworkDialupTable.mIpAddressTransTable.mSubnetMask = InetAddressEx.create(mEditArea.mGlobalSubnetSelect);
					mST.mNetworkDialupTable.mIpAddressTransTable.mKeepTime = mEditArea.mKeepTime;		
				
					mST.mDmzHostUse = mEditArea.mDmzHostUse;
				
					mSit[1].setSioTable(mST, m_iSerialNumber);
				
					// The page table fields are cleared, so the next visit loads its values from
					// the SIO table again.
					mPit[0].mFields = null;
					return endPage(false, m_iReturnPageNumber, 2);
				} else if(true == mHttpRequest.existence("0104")) {
					// The extended NAT settings button only moves to that page and saves nothing
					// to the SIO table.
					return endPage(false, m_iNatExtendSettingPageNumber, 1);
				} else if(true == mHttpRequest.existence(sNW_ADDR_DISPLAY_BUTTON)) {
					// Both addresses must be valid before this page is shown again, because
					// insertHTML then displays their masked network addresses.
					if(false == mEditArea.mGlobalIp_EBox.certify(false)) {
						return endPage(false, m_iErrorPageNumber, 1, iERROR_INVALID_GLOBAL_IP);
					}
					if(false == mEditArea.mPrivateIp_EBox.certify(false)) {
						return endPage(false, m_iErrorPageNumber, 1, iERROR_INVALID_PRIVATE_IP);					
					}
					return endPage(false, m_iThisPageNumber, 0);
				}				
				// A POST without any known button simply shows this page again with the saved
				// input.
				return endPage(false, m_iThisPageNumber, 0);
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		// This call is reached without V37, and also when the V37 path throws.
		return super.processPOST();
	}

}
