/*
 * Drives one settings page for static routes, the default route and address translation (NAT) on
 * the second system information table. The constructor copies the stored table into a
 * P1110EditArea. processPOST copies the posted form into that edit area and saves its values as a
 * string array in mPit[0].mFields, then acts on whichever button was pressed and writes any
 * changed table back. insertHTML and editHTML first reload the edit area from that same array,
 * then fill numbered page tags with text, options and checkbox states. A route picked for editing
 * is taken out of the table and is only stored again when Add is pressed.
 */
package page.v30;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P0000;

import sit.v3.RouteTable;
import sit.v3.SioTable;
import sit.v3.SystemInformationTable;
import sit.v3.v30.V30RouteTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.InetAddressEx;
import util.com.IntegerEx;
import util.com.StringEx;
import util.nwg.NwgManager;


public class P1110V30 extends P0000{

	protected static final String sMODULE_VERSION = "3.000";

	/**
	 * Each page number comes as a string and an int of the same value; the constructor copies them
	 * into the m_ fields below.
	 */
	protected static final String sTHIS_PAGE_NUMBER = "1110";
	protected static final int iTHIS_PAGE_NUMBER = 1110;
	protected static final String sRETURN_PAGE_NUMBER = "1030";
	protected static final int iRETURN_PAGE_NUMBER = 1030;
	protected static final String sNAT_EXTEND_SETTING_PAGE_NUMBER = "1120";
	protected static final int iNAT_EXTEND_SETTING_PAGE_NUMBER = 1120;
	protected static final String sERROR_PAGE_NUMBER = "9111";
	protected static final int iERROR_PAGE_NUMBER = 9111;

	/**
	 * Tag identifiers come in pairs: the string is the four-digit zero-padded form of the int,
	 * e.g. "0801" and 801. processPOST asks mHttpRequest with either form, and insertHTML and
	 * editHTML switch on the int form.
	 */
	protected static final String sTEXT_DEFAULT_GATEWAY_USED_MESSAGE = "0801";
	protected static final int iTEXT_DEFAULT_GATEWAY_USED_MESSAGE = 801;
	protected static final String sDEFAULT_GATEWAY_ONOFF_CHECKBOX = "0301";
	protected static final int iDEFAULT_GATEWAY_ONOFF_CHECKBOX = 301;
	protected static final String sSELECT_DEFAULT_GATEWAY_METRIC = "0502";
	protected static final int iSELECT_DEFAULT_GATEWAY_METRIC = 502;
	protected static final String sDEFAULT_GATEWAY_METRIC_OPT001 = "1119";
	protected static final int iDEFAULT_GATEWAY_METRIC_OPT001 = 1119;
	protected static final String sDEFAULT_GATEWAY_METRIC_OPT002 = "1120";
	protected static final int iDEFAULT_GATEWAY_METRIC_OPT002 = 1120;
	protected static final String sDEFAULT_GATEWAY_METRIC_OPT003 = "1121";
	protected static final int iDEFAULT_GATEWAY_METRIC_OPT003 = 1121;
	protected static final String sDEFAULT_GATEWAY_METRIC_OPT004 = "1122";
	protected static final int iDEFAULT_GATEWAY_METRIC_OPT004 = 1122;
	protected static final String sDEFAULT_GATEWAY_METRIC_OPT005 = "1123";
	protected static final int iDEFAULT_GATEWAY_METRIC_OPT005 = 1123;
	protected static final String sDEFAULT_GATEWAY_METRIC_OPT006 = "1124";
	protected static final int iDEFAULT_GATEWAY_METRIC_OPT006 = 1124;
	protected static final String sDEFAULT_GATEWAY_METRIC_OPT007 = "1125";
	protected static final int iDEFAULT_GATEWAY_METRIC_OPT007 = 1125;
	protected static final String sDEFAULT_GATEWAY_METRIC_OPT008 = "1126";
	protected static final int iDEFAULT_GATEWAY_METRIC_OPT008 = 1126;
	protected static final String sDEFAULT_GATEWAY_METRIC_OPT009 = "1127";
	protected static final int iDEFAULT_GATEWAY_METRIC_OPT009 = 1127;
	protected static final String sDEFAULT_GATEWAY_METRIC_OPT010 = "1128";
	protected static final int iDEFAULT_GATEWAY_METRIC_OPT010 = 1128;
	protected static final String sDEFAULT_GATEWAY_METRIC_OPT011 = "1129";
	protected static final int iDEFAULT_GATEWAY_METRIC_OPT011 = 1129;
	protected static final String sDEFAULT_GATEWAY_METRIC_OPT012 = "1130";
	protected static final int iDEFAULT_GATEWAY_METRIC_OPT012 = 1130;
	protected static final String sDEFAULT_GATEWAY_METRIC_OPT013 = "1131";
	protected static final int iDEFAULT_GATEWAY_METRIC_OPT013 = 1131;
	protected static final String sDEFAULT_GATEWAY_METRIC_OPT014 = "1132";
	protected static final int iDEFAULT_GATEWAY_METRIC_OPT014 = 1132;
	protected static final String sDEFAULT_GATEWAY_METRIC_OPT015 = "1133";
	protected static final int iDEFAULT_GATEWAY_METRIC_OPT015 = 1133;
	protected static final String sEDIT_IP_ADDRESS = "0201";
	protected static final int iEDIT_IP_ADDRESS = 201;
	protected static final String sEDIT_SUB_NET_MASK = "0202";
	protected static final int iEDIT_SUB_NET_MASK = 202;
	protected static final String sSELECT_ROUTING_METRIC = "0503";
	protected static final int iSELECT_ROUTING_METRIC = 503;
	protected static final String sROUTING_METRIC_OPT001 = "1134";
	protected static final int iROUTING_METRIC_OPT001 = 1134;
	protected static final String sROUTING_METRIC_OPT002 = "1135";
	protected static final int iROUTING_METRIC_OPT002 = 1135;
	protected static final String sROUTING_METRIC_OPT003 = "1136";
	protected static final int iROUTING_METRIC_OPT003 = 1136;
	protected static final String sROUTING_METRIC_OPT004 = "1137";
	protected static final int iROUTING_METRIC_OPT004 = 1137;
	protected static final String sROUTING_METRIC_OPT005 = "1138";
	protected static final int iROUTING_METRIC_OPT005 = 1138;
	protected static final String sROUTING_METRIC_OPT006 = "1139";
	protected static final int iROUTING_METRIC_OPT006 = 1139;
	protected static final String sROUTING_METRIC_OPT007 = "1140";
	protected static final int iROUTING_METRIC_OPT007 = 1140;
	protected static final String sROUTING_METRIC_OPT008 = "1141";
	protected static final int iROUTING_METRIC_OPT008 = 1141;
	protected static final String sROUTING_METRIC_OPT009 = "1142";
	protected static final int iROUTING_METRIC_OPT009 = 1142;
	protected static final String sROUTING_METRIC_OPT010 = "1143";
	protected static final int iROUTING_METRIC_OPT010 = 1143;
	protected static final String sROUTING_METRIC_OPT011 = "1144";
	protected static final int iROUTING_METRIC_OPT011 = 1144;
	protected static final String sROUTING_METRIC_OPT012 = "1145";
	protected static final int iROUTING_METRIC_OPT012 = 1145;
	protected static final String sROUTING_METRIC_OPT013 = "1146";
	protected static final int iROUTING_METRIC_OPT013 = 1146;
	protected static final String sROUTING_METRIC_OPT014 = "1147";
	protected static final int iROUTING_METRIC_OPT014 = 1147;
	protected static final String sROUTING_METRIC_OPT015 = "1148";
	protected static final int iROUTING_METRIC_OPT015 = 1148;
	protected static final String sSELECT_REGISTERED_ITEMS = "0505";
	protected static final int iSELECT_REGISTERED_ITEMS = 505;
	protected static final String sREGISTERED_ITEMS_LIST = "1165";
	protected static final int iREGISTERED_ITEMS_LIST = 1165;
	protected static final String sADD_BUTTON = "0101";
	protected static final int iADD_BUTTON = 101;
	protected static final String sEDIT_BUTTON = "0102";
	protected static final int iEDIT_BUTTON = 102;
	protected static final String sDELETE_BUTTON = "0103";
	protected static final int iDELETE_BUTTON = 103;
	protected static final String sNAT_ONOFF_CHECKBOX = "0302";
	protected static final int iNAT_ONOFF_CHECKBOX = 302;
	protected static final String sEDIT_NAT_IP_ADDRESS = "0203";
	protected static final int iEDIT_NAT_IP_ADDRESS = 203;
	protected static final String sSELECT_NAT_IP_COUNT = "0504";
	protected static final int iSELECT_NAT_IP_COUNT = 504;
	protected static final String sNAT_IP_COUNT_OPT001 = "1149";
	protected static final int iNAT_IP_COUNT_OPT001 = 1149;
	protected static final String sNAT_IP_COUNT_OPT002 = "1150";
	protected static final int iNAT_IP_COUNT_OPT002 = 1150;
	protected static final String sNAT_IP_COUNT_OPT003 = "1151";
	protected static final int iNAT_IP_COUNT_OPT003 = 1151;
	protected static final String sNAT_IP_COUNT_OPT004 = "1152";
	protected static final int iNAT_IP_COUNT_OPT004 = 1152;
	protected static final String sNAT_IP_COUNT_OPT005 = "1153";
	protected static final int iNAT_IP_COUNT_OPT005 = 1153;
	protected static final String sNAT_IP_COUNT_OPT006 = "1154";
	protected static final int iNAT_IP_COUNT_OPT006 = 1154;
	protected static final String sNAT_IP_COUNT_OPT007 = "1155";
	protected static final int iNAT_IP_COUNT_OPT007 = 1155;
	protected static final String sNAT_IP_COUNT_OPT008 = "1156";
	protected static final int iNAT_IP_COUNT_OPT008 = 1156;
	protected static final String sNAT_IP_COUNT_OPT009 = "1157";
	protected static final int iNAT_IP_COUNT_OPT009 = 1157;
	protected static final String sNAT_IP_COUNT_OPT010 = "1158";
	protected static final int iNAT_IP_COUNT_OPT010 = 1158;
	protected static final String sNAT_IP_COUNT_OPT011 = "1159";
	protected static final int iNAT_IP_COUNT_OPT011 = 1159;
	protected static final String sNAT_IP_COUNT_OPT012 = "1160";
	protected static final int iNAT_IP_COUNT_OPT012 = 1160;
	protected static final String sNAT_IP_COUNT_OPT013 = "1161";
	protected static final int iNAT_IP_COUNT_OPT013 = 1161;
	protected static final String sNAT_IP_COUNT_OPT014 = "1162";
	protected static final int iNAT_IP_COUNT_OPT014 = 1162;
	protected static final String sNAT_IP_COUNT_OPT015 = "1163";
	protected static final int iNAT_IP_COUNT_OPT015 = 1163;
	protected static final String sNAT_IP_COUNT_OPT016 = "1164";
	protected static final int iNAT_IP_COUNT_OPT016 = 1164;
	protected static final String sTEXT_NAT_EXTEND = "0802";
	protected static final int iTEXT_NAT_EXTEND = 802;
	protected static final String sTEXT_FROM_NAT = "0803";
	protected static final int iTEXT_FROM_NAT = 803;
	protected static final String sTEXT_TO_NAT = "0804";
	protected static final int iTEXT_TO_NAT= 804;
	protected static final String sTEXT_SEPARATER_NAT = "0805";
	protected static final int iTEXT_SEPARATER_NAT = 805;
	protected static final String sNAT_EXTEND_SETTING_BUTTON = "0104";
	protected static final int iNAT_EXTEND_SETTING_BUTTON = 104;
	protected static final String sSELECT_NAT_KEEPTIME = "0501";
	protected static final int iSELECT_NAT_KEEPTIME = 501;
	/**
	 * Option tags for the NAT keep-time pull-down, listed in the same order as iKeepTimeNames so
	 * that each one lines up by index with iKeepTimeValues.
	 */
	protected static final String sNAT_KEEPTIME_OPT_15SEC = "1101";
	protected static final int iNAT_KEEPTIME_OPT_15SEC = 1101;
	protected static final String sNAT_KEEPTIME_OPT_30SEC = "1102";
	protected static final int iNAT_KEEPTIME_OPT_30SEC = 1102;
	protected static final String sNAT_KEEPTIME_OPT_1MIN = "1103";
	protected static final int iNAT_KEEPTIME_OPT_1MIN = 1103;
	protected static final String sNAT_KEEPTIME_OPT_2MIN = "1104";
	protected static final int iNAT_KEEPTIME_OPT_2MIN = 1104;
	protected static final String sNAT_KEEPTIME_OPT_2MIN30SEC = "1105";
	protected static final int iNAT_KEEPTIME_OPT_2MIN30SEC = 1105;
	protected static final String sNAT_KEEPTIME_OPT_3MIN = "1106";
	protected static final int iNAT_KEEPTIME_OPT_3MIN = 1106;
	protected static final String sNAT_KEEPTIME_OPT_3MIN30SEC = "1107";
	protected static final int iNAT_KEEPTIME_OPT_3MIN30SEC = 1107;
	protected static final String sNAT_KEEPTIME_OPT_4MIN = "1108";
	protected static final int iNAT_KEEPTIME_OPT_4MIN = 1108;
	protected static final String sNAT_KEEPTIME_OPT_5MIN = "1109";
	protected static final int iNAT_KEEPTIME_OPT_5MIN = 1109;
	protected static final String sNAT_KEEPTIME_OPT_10MIN = "1110";
	protected static final int iNAT_KEEPTIME_OPT_10MIN = 1110;
	protected static final String sNAT_KEEPTIME_OPT_15MIN = "1111";
	protected static final int iNAT_KEEPTIME_OPT_15MIN = 1111;
	protected static final String sNAT_KEEPTIME_OPT_30MIN = "1112";
	protected static final int iNAT_KEEPTIME_OPT_30MIN = 1112;
	protected static final String sNAT_KEEPTIME_OPT_1HOUR = "1113";
	protected static final int iNAT_KEEPTIME_OPT_1HOUR = 1113;
	protected static final String sNAT_KEEPTIME_OPT_2HOUR = "1114";
	protected static final int iNAT_KEEPTIME_OPT_2HOUR = 1114;
	protected static final String sNAT_KEEPTIME_OPT_3HOUR = "1115";
	protected static final int iNAT_KEEPTIME_OPT_3HOUR = 1115;
	protected static final String sNAT_KEEPTIME_OPT_5HOUR = "1116";
	protected static final int iNAT_KEEPTIME_OPT_5HOUR = 1116;
	protected static final String sNAT_KEEPTIME_OPT_10HOUR = "1117";
	protected static final int iNAT_KEEPTIME_OPT_10HOUR = 1117;
	protected static final String sNAT_KEEPTIME_OPT_20HOUR = "1118";
	protected static final int iNAT_KEEPTIME_OPT_20HOUR = 1118;
	protected static final String sOK_BUTTON = "0105";
	protected static final int iOK_BUTTON = 105;
	protected static final String sCANCEL_BUTTON = "0106";
	protected static final int iCANCEL_BUTTON = 106;
	/**
	 * Reference ids passed to getReference in insertHTML to fetch message text for the page.
	 */
	protected static final String sMESSAGE_ARRAY = "1401";
	protected static final int iMESSAGE_ARRAY = 1401;
	protected static final String sREF_ISP_LERSED_LINE = "1402";
	protected static final int iREF_ISP_LERSED_LINE = 1402;
	protected static final String sREF_LERSED_LINE = "1403";
	protected static final int iREF_LERSED_LINE = 1403;
	protected static final String sREF_SEPARATER_NAT = "1404";
	protected static final int iREF_SEPARATER_NAT = 1404;

	/**
	 * Error codes passed as the last argument of endPage when a request is sent to the error page
	 * m_iErrorPageNumber.
	 */
	protected static final int iERROR_INVALID_NAT_IP_ADDRESS = 0;
	protected static final int iERROR_INVALID_ROUTE = 1;
	protected static final int iERROR_DUPLICATE_ROUTE = 2;
	protected static final int iERROR_OVER_ENTRY = 3;
	protected static final int iERROR_NON_SELECT_LIST_BY_EDIT = 4; 
	protected static final int iERROR_SELECT_BLANK_BY_EDIT = 5;
	protected static final int iERROR_NOW_EDIT_BY_EDIT = 6;
	protected static final int iERROR_NON_SELECT_LIST_BY_DELETE = 7;
	protected static final int iERROR_SELECT_BLANK_BY_DELETE = 8;
	protected static final int iERROR_NOW_EDIT_BY_DELETE = 9;

	/**
	 * Values stored in mPit[0].mMode: Edit sets iMODE_EDIT when it loads a route into the edit
	 * boxes, and Add sets it back to iMODE_OFF.
	 */
	protected static final int iMODE_OFF = 0;
	protected static final int iMODE_EDIT = 1;
	
	/**
	 * Bit positions within mST.mConnectMode, tested with IntegerEx.testBit; they are indices, not
	 * masks, so iBIT_LERSED_LINE = 5 tests the value 32.
	 */
	protected static final int iBIT_DIALUP = 0;
	protected static final int iBIT_RAS_CLIENT = 1;
	protected static final int iBIT_RAS_SERVER = 2;
	protected static final int iBIT_ISP_LAN = 3;
	protected static final int iBIT_LAN = 8;
	protected static final int iBIT_ISP_LERSED_LINE = 4;
	protected static final int iBIT_LERSED_LINE = 5;

	protected static final int iNFW_SLL_DEFAULT_GATEWAY_OFF = 0;
	protected static final int iNFW_SLL_DEFAULT_GATEWAY_ON = 1;
	protected static final int iNFW_SLL_DEFAULT_ROUTE_METRIC = 1;

	protected static final int iNFW_SLL_ROUTE_METRIC = 1;

	protected static final int iNFW_SLL_NAT_IP_ADDRESS_COUNT = 1;
	/**
	 * Equals the first keep-time value, 15*10 = 150.
	 */
	protected static final int iNFW_SLL_NAT_KEEPTIME = 150;	

	/**
	 * Name arrays and value arrays pair up by index, so the third default-route option
	 * (iDEFAULT_GATEWAY_METRIC_OPT003) stands for metric 3. They are passed together to
	 * getSelectPullDown when reading a post and to setSelectPullDown when drawing the page.
	 */
	protected int[] iDefaultRouteMetricNames = 
		{iDEFAULT_GATEWAY_METRIC_OPT001,iDEFAULT_GATEWAY_METRIC_OPT002,
			iDEFAULT_GATEWAY_METRIC_OPT003,iDEFAULT_GATEWAY_METRIC_OPT004,
				iDEFAULT_GATEWAY_METRIC_OPT005,iDEFAULT_GATEWAY_METRIC_OPT006,
					iDEFAULT_GATEWAY_METRIC_OPT007,iDEFAULT_GATEWAY_METRIC_OPT008,
						iDEFAULT_GATEWAY_METRIC_OPT009,iDEFAULT_GATEWAY_METRIC_OPT010,
							iDEFAULT_GATEWAY_METRIC_OPT011,iDEFAULT_GATEWAY_METRIC_OPT012,
								iDEFAULT_GATEWAY_METRIC_OPT013,iDEFAULT_GATEWAY_METRIC_OPT014,
									iDEFAULT_GATEWAY_METRIC_OPT015};
	/**
	 * Holds 16 entries for 15 option names; the last one, with no option tag paired to it, is
	 * iNFW_SLL_DEFAULT_ROUTE_METRIC (1).
	 */
	protected int[] iDefaultRouteMetricValues = {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,iNFW_SLL_DEFAULT_ROUTE_METRIC};
	protected int[] iRouteMetricNames = 
		{iROUTING_METRIC_OPT001,iROUTING_METRIC_OPT002,iROUTING_METRIC_OPT003,
			iROUTING_METRIC_OPT004,iROUTING_METRIC_OPT005,iROUTING_METRIC_OPT006,
				iROUTING_METRIC_OPT007,iROUTING_METRIC_OPT008,iROUTING_METRIC_OPT009,
					iROUTING_METRIC_OPT010,iROUTING_METRIC_OPT011,iROUTING_METRIC_OPT012,
						iROUTING_METRIC_OPT013,iROUTING_METRIC_OPT014,iROUTING_METRIC_OPT015};
	/**
	 * Like the default-route values: 16 entries for 15 names, ending in iNFW_SLL_ROUTE_METRIC (1).
	 */
	protected int[] iRouteMetricValues = {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,iNFW_SLL_ROUTE_METRIC};
	protected int[] iIpAddressCountNames =
		{iNAT_IP_COUNT_OPT001,iNAT_IP_COUNT_OPT002,iNAT_IP_COUNT_OPT003,
			iNAT_IP_COUNT_OPT004,iNAT_IP_COUNT_OPT005,iNAT_IP_COUNT_OPT006,
				iNAT_IP_COUNT_OPT007,iNAT_IP_COUNT_OPT008,iNAT_IP_COUNT_OPT009,
					iNAT_IP_COUNT_OPT010,iNAT_IP_COUNT_OPT011,iNAT_IP_COUNT_OPT012,
						iNAT_IP_COUNT_OPT013,iNAT_IP_COUNT_OPT014,iNAT_IP_COUNT_OPT015,
							iNAT_IP_COUNT_OPT016};
	/**
	 * Holds 17 entries for 16 names, so counts 1 to 16 match the options and the last entry is
	 * iNFW_SLL_NAT_IP_ADDRESS_COUNT (1).
	 */
	protected int[] iIpAddressCountValues = {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,iNFW_SLL_NAT_IP_ADDRESS_COUNT};
	protected int[] iKeepTimeNames =
		{iNAT_KEEPTIME_OPT_15SEC,iNAT_KEEPTIME_OPT_30SEC,iNAT_KEEPTIME_OPT_1MIN,
			iNAT_KEEPTIME_OPT_2MIN,iNAT_KEEPTIME_OPT_2MIN30SEC,
				iNAT_KEEPTIME_OPT_3MIN,iNAT_KEEPTIME_OPT_3MIN30SEC,
					iNAT_KEEPTIME_OPT_4MIN,iNAT_KEEPTIME_OPT_5MIN,iNAT_KEEPTIME_OPT_10MIN,
						iNAT_KEEPTIME_OPT_15MIN,iNAT_KEEPTIME_OPT_30MIN,iNAT_KEEPTIME_OPT_1HOUR,
							iNAT_KEEPTIME_OPT_2HOUR,iNAT_KEEPTIME_OPT_3HOUR,iNAT_KEEPTIME_OPT_5HOUR,
								iNAT_KEEPTIME_OPT_10HOUR,iNAT_KEEPTIME_OPT_20HOUR};
	/**
	 * Each value is a count multiplied by ten: the option iNAT_KEEPTIME_OPT_2MIN30SEC maps to
	 * 150*10 = 1500. There are 19 values for 18 names, and the last value is 1.
	 */
	protected int[] iKeepTimeValues = 
		{15*10,30*10,60*10,120*10,150*10,180*10,210*10,240*10,300*10,600*10,900*10,
			1800*10,3600*10,7200*10,10800*10,18000*10,36000*10,72000*10,1};

	/**
	 * Filled from the constants in the constructor; processPOST and buildHTML read these fields
	 * rather than the constants.
	 */
	protected String m_sThisPageNumber;
	protected int m_iThisPageNumber;
	protected String m_sReturnPageNumber;
	protected int m_iReturnPageNumber;
	protected String m_sNatExtendSettingPageNumber;
	protected int m_iNatExtendSettingPageNumber;
	protected String m_sErrorPageNumber;
	protected int m_iErrorPageNumber;

	/**
	 * Always 0 here; it is the index used both to read the table in the constructor and to write
	 * it back with setSioTable.
	 */
	protected int m_iSerialNumber;

	/**
	 * Working copy of the stored table. Every action that changes it calls
	 * mSit[1].setSioTable(mST, m_iSerialNumber) so that the change is stored.
	 */
	protected SioTable mST;
	protected P1110EditArea mEditArea;
	
	/**
	 * Builds the edit area from the stored table, so the first view of the page shows the current
	 * settings even before any post.
	 */
	public P1110V30(Operation operation,HttpdThread httpd,HttpRequestAnalyzer httpRequest,
			NwgManager nm,int systemMode,int pitMode,
			PageInformationTable[] pit,SystemInformationTable[] sit,
			PageRelationManager prm){
		super(operation,httpd,httpRequest,nm,systemMode,pitMode,pit,sit,prm);
		
		mModuleVersion = sMODULE_VERSION;
		
		m_iSerialNumber = 0;
		try{

			// The table is loaded and the edit area created only when mNm.isV37(true) is false;
			// otherwise this constructor leaves mST and mEditArea unassigned.
			if ( mNm.isV37(true) == false){
						
					mST		= mSit[1].getSioTable(m_iSerialNumber);

					mEditArea = new P1110EditArea();

					// Seeds only the default-route and NAT fields; the route edit boxes start
					// empty, and the route list itself is read straight from mST when the page is
					// drawn.
					mEditArea.mDefaultGatewayFlag = mST.mSioStaticRoutingTable.mUserSpecifyDefaultGatewayFlag;
					mEditArea.mDefaultRouteMetric = mST.mSioStaticRoutingTable.mDefaultRoute.mMetric;
					mEditArea.mNatTableUse = mST.mLeasedLineTable.mNatTable.mUse; 
					mEditArea.NIP_EBox.setIp(mST.mLeasedLineTable.mNatTable.mIpAddress);
					mEditArea.mIpAddressCount = mST.mLeasedLineTable.mNatTable.mIpAddressCount;
					mEditArea.mKeepTime = mST.mLeasedLineTable.mNatTable.mKeepTime;
			}
			
			m_sThisPageNumber = sTHIS_PAGE_NUMBER;
			m_iThisPageNumber = iTHIS_PAGE_NUMBER;
			m_sReturnPageNumber = sRETURN_PAGE_NUMBER;
			m_iReturnPageNumber = iRETURN_PAGE_NUMBER;
			m_sNatExtendSettingPageNumber = sNAT_EXTEND_SETTING_PAGE_NUMBER;
			m_iNatExtendSettingPageNumber = iNAT_EXTEND_SETTING_PAGE_NUMBER;
			m_sErrorPageNumber = sERROR_PAGE_NUMBER;
			m_iErrorPageNumber = iERROR_PAGE_NUMBER;
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Handles one form submission and returns the result of endPage. The Cancel check comes first,
	 * so a cancelled post never touches the edit area. Every other post first copies all form
	 * controls into mEditArea and snapshots them in mPit[0].mFields, so errors and redisplays keep
	 * what the user typed. It then runs at most one button branch, checked in this order: Add,
	 * Edit, Delete, OK, NAT extended setting. If none of these buttons is present, this page is
	 * shown again.
	 */
	public int processPOST(){

		if(mHttpRequest.existence(sCANCEL_BUTTON) == true){
			return endPage(true,m_iReturnPageNumber,2);
		}


		// The default-gateway checkbox is read only on a leased-line connection (bit 5), which
		// matches editHTML drawing that checkbox only in that case; otherwise the flag keeps its
		// earlier value.
		if(IntegerEx.testBit(mST.mConnectMode,iBIT_LERSED_LINE) == true){
			mEditArea.mDefaultGatewayFlag =
				(short)getCheckBox(mHttpRequest.getParam(sDEFAULT_GATEWAY_ONOFF_CHECKBOX),
					iNFW_SLL_DEFAULT_GATEWAY_ON,iNFW_SLL_DEFAULT_GATEWAY_OFF);
		}

		mEditArea.mDefaultRouteMetric =
			(byte)getSelectPullDown(mHttpRequest.getParam(iSELECT_DEFAULT_GATEWAY_METRIC),
				iDefaultRouteMetricNames,iDefaultRouteMetricValues);

		mEditArea.RIP_EBox.setEditData(mHttpRequest.getParam(sEDIT_IP_ADDRESS));
		mEditArea.RSN_EBox.setEditData(mHttpRequest.getParam(sEDIT_SUB_NET_MASK));
		mEditArea.mRouteMetric =
			(byte)getSelectPullDown(mHttpRequest.getParam(iSELECT_ROUTING_METRIC),
				iRouteMetricNames,iRouteMetricValues);


		mEditArea.mNatTableUse =
			(short)getCheckBox(mHttpRequest.getParam(sNAT_ONOFF_CHECKBOX),1,0);
		mEditArea.NIP_EBox.setEditData(mHttpRequest.getParam(sEDIT_NAT_IP_ADDRESS));
		mEditArea.mIpAddressCount =
			(short)getSelectPullDown(mHttpRequest.getParam(iSELECT_NAT_IP_COUNT),
				iIpAddressCountNames,iIpAddressCountValues);
		mEditArea.mKeepTime =
			getSelectPullDown(mHttpRequest.getParam(iSELECT_NAT_KEEPTIME),
				iKeepTimeNames,iKeepTimeValues);

		// Taken before any button handling, so even a failed Add or OK keeps the typed values in
		// the page fields for the next render.
		mPit[0].mFields = mEditArea.getFields();

		// Add checks both boxes, rewrites the address with the mask, checks the result as a route,
		// then stores it with metric mRouteMetric and gateway 0.0.0.0. Each failed check leaves
		// the table unchanged and goes to the error page.
		if(mHttpRequest.existence(sADD_BUTTON) == true){

			V30RouteTable rt = new RouteTable();
		
			
			if(mEditArea.RIP_EBox.certify(false) == false){
				return endPage(false,m_iErrorPageNumber,
					1,iERROR_INVALID_ROUTE);
			}
			if(mEditArea.RSN_EBox.certify(false) == false){
				return endPage(false,m_iErrorPageNumber,
					1,iERROR_INVALID_ROUTE);
			}
			// normalize the address to its network id
			mEditArea.RIP_EBox.setIp(
				InetAddressEx.create(
					InetAddressEx.getNetid(mEditArea.RIP_EBox.getIp(),mEditArea.RSN_EBox.getIp())));
			// Runs on the rewritten address, so the route check, the duplicate check and the
			// stored entry all see the same value.
			if(InetAddressEx.isRouting(mEditArea.RIP_EBox.getIp(), mEditArea.RSN_EBox.getIp()) == false){
				return endPage(false,m_iErrorPageNumber,
					1,iERROR_INVALID_ROUTE);
			}

			
			rt.mIpAddress = mEditArea.RIP_EBox.getIp();
			
			rt.mSubnetMask = mEditArea.RSN_EBox.getIp();

			rt.mMetric = mEditArea.mRouteMetric;

			// Routes added on this page always get gateway address 0, built from the int 0.
			rt.mGatewayIpAddress = InetAddressEx.create(0);
			
			// The duplicate check comes before the capacity check, so re-adding an existing route
			// on a full table reports iERROR_DUPLICATE_ROUTE rather than iERROR_OVER_ENTRY.
			if(isDuplicate(mST.mSioStaticRoutingTable,rt) == true){

				
				return endPage(false,m_iErrorPageNumber,
					1,iERROR_DUPLICATE_ROUTE);
			}
			
			if(isFullEntry(mST.mSioStaticRoutingTable) == true){
				
				return endPage(false,m_iErrorPageNumber,
					1,iERROR_OVER_ENTRY);
			}
			
			addEntry(mST.mSioStaticRoutingTable,rt);
			
			// Clears the route boxes and resets the metric to 1 after a successful add, then
			// snapshots the fields again so the cleared state is what gets drawn.
			mEditArea.RIP_EBox.setEditData("");
			mEditArea.RSN_EBox.setEditData("");
			mEditArea.mRouteMetric = 1;
			mPit[0].mFields = mEditArea.getFields();
			
			// Ends any edit in progress: a route taken out by Edit returns to the table through
			// this Add path.
			mPit[0].mMode = iMODE_OFF;
			mSit[1].setSioTable(mST,m_iSerialNumber);	
		}
		else if(mHttpRequest.existence(sEDIT_BUTTON) == true){

			// Edit needs a selected list item that maps to a stored entry, and no other edit
			// already in progress.
			if(mHttpRequest.existence(sSELECT_REGISTERED_ITEMS) == false){
				
				
				return endPage(false,m_iErrorPageNumber,
						1,iERROR_NON_SELECT_LIST_BY_EDIT);
			}
			
			if(isEntry(mST.mSioStaticRoutingTable,mHttpRequest.getParam(iSELECT_REGISTERED_ITEMS)) == false){
				

				return endPage(false,m_iErrorPageNumber,
						1,iERROR_SELECT_BLANK_BY_EDIT);
			}
			
			// Blocks a second Edit while one route is already out of the table in the edit boxes.
			if(mPit[0].mMode == iMODE_EDIT){
				return endPage(false,m_iErrorPageNumber,
						1,iERROR_NOW_EDIT_BY_EDIT);
			}

			// take the selected route out of the table and load it into the edit fields
			V30RouteTable rt =
			(RouteTable)removeEntry(mST.mSioStaticRoutingTable,
				mHttpRequest.getParam(iSELECT_REGISTERED_ITEMS),false);

			// Loads the removed route into the boxes and snapshots them, because insertHTML and
			// editHTML draw from mPit[0].mFields and not from mEditArea directly.
			mEditArea.RIP_EBox.setIp(rt.mIpAddress);
			mEditArea.RSN_EBox.setIp(rt.mSubnetMask);
			mEditArea.mRouteMetric = rt.mMetric;
			mPit[0].mFields = mEditArea.getFields();
			
			// The table is saved without the route, so the route is stored again only if the user
			// presses Add.
			mPit[0].mMode = iMODE_EDIT;
			mSit[1].setSioTable(mST,m_iSerialNumber);	
		}
		else if(mHttpRequest.existence(sDELETE_BUTTON) == true){

			// Delete checks the same selection conditions as Edit, but it does not check
			// mPit[0].mMode.
			if(mHttpRequest.existence(sSELECT_REGISTERED_ITEMS) == false){
				
				
				return endPage(false,m_iErrorPageNumber,
						1,iERROR_NON_SELECT_LIST_BY_DELETE);
			}
			
			if(isEntry(mST.mSioStaticRoutingTable,mHttpRequest.getParam(iSELECT_REGISTERED_ITEMS)) == false){
				
				
				return endPage(false,m_iErrorPageNumber,
						1,iERROR_SELECT_BLANK_BY_DELETE);
			}
			
			// Option values in the list run from 1 to 8 and match mEntryNumber (see insertHTML),
			// so index is an entry number and not an array position.
			int index = mHttpRequest.getParam(iSELECT_REGISTERED_ITEMS);
			removeEntry(mST.mSioStaticRoutingTable,
				index,false);

			mSit[1].setSioTable(mST,m_iSerialNumber);
		}
		else if(mHttpRequest.existence(sOK_BUTTON) == true){

			
			
			// OK commits the default-route and NAT settings and returns to m_iReturnPageNumber.
			// The gateway flag is copied only on a leased-line connection, matching how it is read
			// above.
			if(IntegerEx.testBit(mST.mConnectMode,iBIT_LERSED_LINE) == true){
				mST.mSioStaticRoutingTable.mUserSpecifyDefaultGatewayFlag = mEditArea.mDefaultGatewayFlag;
			}
			mST.mSioStaticRoutingTable.mDefaultRoute.mMetric = mEditArea.mDefaultRouteMetric;


			// mUse is copied before validation. The address, count and keep time are copied only
			// when mNatTableUse is 0 or 1 and the address passes its check; any other mNatTableUse
			// value skips both.
			mST.mLeasedLineTable.mNatTable.mUse = mEditArea.mNatTableUse;
			// The two branches differ only in the argument given to certify; a failed check goes
			// to the error page with iERROR_INVALID_NAT_IP_ADDRESS.
			if (0 == mEditArea.mNatTableUse){

				if(mEditArea.NIP_EBox.certify(true) == false){

					
					return endPage(true,m_iErrorPageNumber,
						1,
							iERROR_INVALID_NAT_IP_ADDRESS);
				}
				mST.mLeasedLineTable.mNatTable.mIpAddress = mEditArea.NIP_EBox.getIp();
				mST.mLeasedLineTable.mNatTable.mIpAddressCount = mEditArea.mIpAddressCount;
				mST.mLeasedLineTable.mNatTable.mKeepTime = mEditArea.mKeepTime;
			}
			else if (1 == mEditArea.mNatTableUse){

				if(mEditArea.NIP_EBox.certify(false) == false){

					
					return endPage(true,m_iErrorPageNumber,
						1,
							iERROR_INVALID_NAT_IP_ADDRESS);
				}
				mST.mLeasedLineTable.mNatTable.mIpAddress = mEditArea.NIP_EBox.getIp();
				mST.mLeasedLineTable.mNatTable.mIpAddressCount = mEditArea.mIpAddressCount;
				mST.mLeasedLineTable.mNatTable.mKeepTime = mEditArea.mKeepTime;
			}
			
			// The table is written only after every check has passed; an error return above skips
			// this write.
			mSit[1].setSioTable(mST,m_iSerialNumber);	

			// Clearing the snapshot makes the next render keep the edit area as it is, because
			// setFields returns -1 on null without changing anything.
			mPit[0].mFields = null;

			return endPage(false,m_iReturnPageNumber,2);		
		}
		else if(mHttpRequest.existence(sNAT_EXTEND_SETTING_BUTTON) == true){
			// Goes to the NAT extended setting page without saving the table.
			return endPage(false,m_iNatExtendSettingPageNumber,1);
		}
	
		// Reached when no known button was posted; this page is drawn again from the snapshot
		// taken above.
		return endPage(false,m_iThisPageNumber,0);
	}

	/**
	 * Sets request parameter "0003" to this page's number and then hands this page to sequencer.
	 */
	public void buildHTML(){
		mHttpRequest.setParam("0003",m_sThisPageNumber);
		sequencer(this);
	}

	 /**
	  * Returns the text for one display-only tag, or null when the tag has no text here. It
	  * reloads mEditArea from mPit[0].mFields first, so the text reflects the last post and not
	  * the stored table.
	  */
	 protected String insertHTML(int tag){
		String msg = null;

		mEditArea.setFields(mPit[0].mFields);

		switch(tag){
			// The ISP leased-line bit (4) is tested before the leased-line bit (5), so the ISP
			// message wins when both are set; with neither bit set msg stays null.
			case iTEXT_DEFAULT_GATEWAY_USED_MESSAGE:
				if(IntegerEx.testBit(mST.mConnectMode,iBIT_ISP_LERSED_LINE) == true){
					msg = getReference(iREF_ISP_LERSED_LINE);
				}
				else if(IntegerEx.testBit(mST.mConnectMode,iBIT_LERSED_LINE) == true){
					msg = getReference(iREF_LERSED_LINE);
				}
				break;
		
			case iTEXT_NAT_EXTEND:
			case iTEXT_FROM_NAT:
			case iTEXT_TO_NAT:
			case iTEXT_SEPARATER_NAT:
		
				// The start address is shown only when more than one address is in use; for a
				// count of 1 only the extend tag shows it.
				if(iTEXT_FROM_NAT == tag){
					if(mEditArea.NIP_EBox.certify(false) == true){
						if(mEditArea.NIP_EBox.getIp().getHostAddress().equals("0.0.0.0") == false){
							if(1 < mEditArea.mIpAddressCount){
								msg = InetAddressEx.create(
									(int)mEditArea.NIP_EBox.getIpLong()).getHostAddress();
							}
							else{
								msg = "&nbsp";	
							}				
						}
						else{
							msg = "&nbsp";
						}
					}
					else{
						msg = "&nbsp";
					}
				}
				else if(iTEXT_SEPARATER_NAT == tag){
					if(mEditArea.NIP_EBox.certify(false) == true){
						if(mEditArea.NIP_EBox.getIp().getHostAddress().equals("0.0.0.0") == false){
							if(2 < mEditArea.mIpAddressCount){
								msg = getReference(iREF_SEPARATER_NAT);
							}
							else{
								msg = "&nbsp";	
							}
						}
						else{
							msg = "&nbsp";
						}
					}	
					else{
						msg = "&nbsp";
					}
				}
				else if(iTEXT_TO_NAT == tag){
					// Shows the last address but one: start + count - 2, and only when the count
					// is above 2, so that it never repeats the start address or the extend
					// address.
					if(mEditArea.NIP_EBox.certify(false) == true){
						if(mEditArea.NIP_EBox.getIp().getHostAddress().equals("0.0.0.0") == false){
							if(2 < mEditArea.mIpAddressCount){
								msg = InetAddressEx.create(
									(int)(mEditArea.NIP_EBox.getIpLong() +
										(mEditArea.mIpAddressCount - 1 - 1))).getHostAddress();
							}
							else{
								msg = "&nbsp";
							}
						}
						else{
							msg = "&nbsp";
						}					
					}
					else{
						msg = "&nbsp";
					}
				}
				else if(iTEXT_NAT_EXTEND ==  tag){
					// Shows the last address of the range, start + count - 1. The sum is worked
					// out on the long from getIpLong and then cast to int before
					// InetAddressEx.create.
					if(mEditArea.NIP_EBox.certify(false) == true){
						if(mEditArea.NIP_EBox.getIp().getHostAddress().equals("0.0.0.0") == false){
							if(0 < mEditArea.mIpAddressCount){
								msg = InetAddressEx.create(
									(int)(mEditArea.NIP_EBox.getIpLong() + (mEditArea.mIpAddressCount - 1))).getHostAddress();
							}
							else{
								msg = "&nbsp";
							}
						}
						else{
							msg = "&nbsp";
						}					
					}
					else{
						msg = "&nbsp";
					}
				}

			break;

			case iREGISTERED_ITEMS_LIST:
			
				msg = "";
				
				for(int i = 1; i <= 8; i++){
					String item = new String();
					item = "<OPTION VALUE ="+i+" >";
				
					for(int j = 0; j < mST.mSioStaticRoutingTable.mEntryCount; j++){
						// Only the first mEntryCount array slots are searched, and the first match
						// ends the search for that number.
						if(i == mST.mSioStaticRoutingTable.mRoute[j].mEntryNumber){
							item += mST.mSioStaticRoutingTable.mRoute[j].mIpAddress.getHostAddress() + " ";
							item += mST.mSioStaticRoutingTable.mRoute[j].mSubnetMask.getHostAddress() + " ";
							item += mST.mSioStaticRoutingTable.mRoute[j].mMetric + " ";
							break;
						}
					}
				
					msg += item + "\r\n";
				
				}
			
				break;	
			default:
		}

		return msg;
	}

	/**
	 * Rewrites the HTML fragment code for one form control so that it shows the current edit-area
	 * value. Like insertHTML, it reloads mEditArea from mPit[0].mFields first. Tags not listed
	 * here return code unchanged.
	 */
	protected String editHTML(int tag,String code){

		mEditArea.setFields(mPit[0].mFields);

		switch(tag){
			case iEDIT_IP_ADDRESS:
			case iEDIT_SUB_NET_MASK:		
				if(iEDIT_IP_ADDRESS == tag){
					code = mEditArea.RIP_EBox.getHtmlTag(code);		
				}
				else if(iEDIT_SUB_NET_MASK == tag){
					code = mEditArea.RSN_EBox.getHtmlTag(code);		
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
				// setSelectPullDown gets the option's own tag, so each option line can be marked
				// on its own by comparing its paired value with mRouteMetric.
				code = setSelectPullDown(code,tag,mEditArea.mRouteMetric,iRouteMetricNames,iRouteMetricValues);
				break;

			case iEDIT_NAT_IP_ADDRESS:
				code = mEditArea.NIP_EBox.getHtmlTag(code);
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
				code =
					setSelectPullDown(code,tag,mEditArea.mDefaultRouteMetric,
						iDefaultRouteMetricNames,iDefaultRouteMetricValues);
				break;

			case iNAT_IP_COUNT_OPT001:
			case iNAT_IP_COUNT_OPT002:
			case iNAT_IP_COUNT_OPT003:
			case iNAT_IP_COUNT_OPT004:
			case iNAT_IP_COUNT_OPT005:
			case iNAT_IP_COUNT_OPT006:
			case iNAT_IP_COUNT_OPT007:
			case iNAT_IP_COUNT_OPT008:
			case iNAT_IP_COUNT_OPT009:
			case iNAT_IP_COUNT_OPT010:
			case iNAT_IP_COUNT_OPT011:
			case iNAT_IP_COUNT_OPT012:
			case iNAT_IP_COUNT_OPT013:
			case iNAT_IP_COUNT_OPT014:
			case iNAT_IP_COUNT_OPT015:
			case iNAT_IP_COUNT_OPT016:
				code =
					setSelectPullDown(code,tag,mEditArea.mIpAddressCount,
						iIpAddressCountNames,iIpAddressCountValues);
				break;
		
			case iNAT_KEEPTIME_OPT_15SEC:
			case iNAT_KEEPTIME_OPT_30SEC:
			case iNAT_KEEPTIME_OPT_1MIN:
			case iNAT_KEEPTIME_OPT_2MIN:
			case iNAT_KEEPTIME_OPT_2MIN30SEC:
			case iNAT_KEEPTIME_OPT_3MIN:
			case iNAT_KEEPTIME_OPT_3MIN30SEC:
			case iNAT_KEEPTIME_OPT_4MIN:
			case iNAT_KEEPTIME_OPT_5MIN:
			case iNAT_KEEPTIME_OPT_10MIN:
			case iNAT_KEEPTIME_OPT_15MIN:
			case iNAT_KEEPTIME_OPT_30MIN:
			case iNAT_KEEPTIME_OPT_1HOUR:
			case iNAT_KEEPTIME_OPT_2HOUR:
			case iNAT_KEEPTIME_OPT_3HOUR:
			case iNAT_KEEPTIME_OPT_5HOUR:
			case iNAT_KEEPTIME_OPT_10HOUR:
			case iNAT_KEEPTIME_OPT_20HOUR:
				code =
					setSelectPullDown(code,tag,mEditArea.mKeepTime,
						iKeepTimeNames,iKeepTimeValues);
				break;

			case iDEFAULT_GATEWAY_ONOFF_CHECKBOX:

				// On a leased-line connection the checkbox reflects mDefaultGatewayFlag; for any
				// other connection this tag returns null.
				if(IntegerEx.testBit(mST.mConnectMode,iBIT_LERSED_LINE) == true){
					code = setCheckBox(code,
						mEditArea.mDefaultGatewayFlag,iNFW_SLL_DEFAULT_GATEWAY_ON,iNFW_SLL_DEFAULT_GATEWAY_OFF);
				}
				else{
					code = null;			
				}
				break;

			case iNAT_ONOFF_CHECKBOX:
				code = setCheckBox(code,
					mEditArea.mNatTableUse,1,0);
				break;
		
			default:
		}
		return code;
}

	/**
	 * Returns null for every tag.
	 */
	protected String makeHTML(int tag,String code){
		return null;
	}

	protected void referenceHTML(int tag, String code){
	}

	/**
	 * Holds the page's form state between requests as plain values and edit boxes. getFields and
	 * setFields turn it into, and back from, the string array kept in mPit[0].mFields.
	 */
	public class P1110EditArea{

		public short mDefaultGatewayFlag;
		public byte  mDefaultRouteMetric;

		public EditBox RIP_EBox = new EditBox("ip_address_ex");
		public EditBox RSN_EBox = new EditBox("subnetmask");
		public byte mRouteMetric;

		public short mNatTableUse;
		public EditBox NIP_EBox = new EditBox("ip_address_ex");
		public short mIpAddressCount;
		public int mKeepTime;

		/**
		 * The DMZ fields are never read from the form or from the table in this page; they only
		 * pass through the field array unchanged.
		 */
		public short mDmzHostUse;
		public EditBox mGlobalIp_EBox = new EditBox("ip_address_ex");
		public int mGlobalSubnetSelect;
		public EditBox mPrivateIp_EBox = new EditBox("ip_address_ex");

		/**
		 * Packs the 13 values into a fixed order: gateway flag, default metric, route address,
		 * mask, route metric, NAT use, NAT address, address count, keep time, DMZ use, global
		 * address, global subnet select, private address. setFields must read them back in exactly
		 * this order.
		 */
		public String[] getFields(){

			int i;
			String[] fields = new String[13];
			i = 0;

			fields[i++] = StringEx.valueOf(mDefaultGatewayFlag);
			fields[i++] = StringEx.valueOf(mDefaultRouteMetric);

			fields[i++] = RIP_EBox.getEditData();
			fields[i++] = RSN_EBox.getEditData();
			fields[i++] = StringEx.valueOf(mRouteMetric);

			fields[i++] = StringEx.valueOf(mNatTableUse);
			fields[i++] = NIP_EBox.getEditData();
			fields[i++] = StringEx.valueOf(mIpAddressCount);
			fields[i++] = StringEx.valueOf(mKeepTime);

			fields[i++] = StringEx.valueOf(mDmzHostUse);
			fields[i++] = mGlobalIp_EBox.getEditData();
			fields[i++] = StringEx.valueOf(mGlobalSubnetSelect);
			fields[i++] = mPrivateIp_EBox.getEditData();

			return fields;
		}
		
		/**
		 * Unpacks an array made by getFields in the same order and returns 13, the number of slots
		 * read. A null array returns -1 and leaves every field as it was; an array shorter than 13
		 * throws ArrayIndexOutOfBoundsException.
		 */
		public int setFields(String[] fs){

			int i;

			if(null == fs){
				return -1;
			}
			i = 0;

			mDefaultGatewayFlag = StringEx.toShort(fs[i++]);
			mDefaultRouteMetric = StringEx.toByte(fs[i++]);

			RIP_EBox.setEditData(fs[i++]);
			RSN_EBox.setEditData(fs[i++]);
			mRouteMetric = StringEx.toByte(fs[i++]);

			mNatTableUse = StringEx.toShort(fs[i++]);
			NIP_EBox.setEditData(fs[i++]);
			mIpAddressCount = StringEx.toShort(fs[i++]);
			mKeepTime = StringEx.toInteger(fs[i++]);

			mDmzHostUse = StringEx.toShort(fs[i++]);
			mGlobalIp_EBox.setEditData(fs[i++]);
			mGlobalSubnetSelect = StringEx.toInteger(fs[i++]);
			mPrivateIp_EBox.setEditData(fs[i++]);

			return i;
		}
	}
}
