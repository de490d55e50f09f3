/*
 * Serves a web page that edits an IP filtering table of up to 64 numbered entries plus a
 * table-wide pass/cut default mode, read from and written back to mSit[1]. The constructor builds
 * the controls and registers this page with each control group: as renderer of the entry list and
 * its columns, as handler of the six buttons, and as store/restore listener of a sequencer holding
 * the per-entry inputs. Add, Cut and Copy set the shared working item mCurrentItem, and the
 * sequencer copies inputs into it through storePerformed or out of it through restorePerformed.
 * Validation failures throw PException with a pager to error page 9306 and an error code.
 */
package page.v30;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;

import page.P0001;
import page.com.HBuildEvent;
import page.com.HButton;
import page.com.HColumn;
import page.com.HColumnBuildEvent;
import page.com.HColumnBuildListener;
import page.com.HComboBox;
import page.com.HEditBox;
import page.com.HListBox;
import page.com.HListBuildEvent;
import page.com.HListBuildListener;
import page.com.HRadioButton;
import page.com.PActionEvent;
import page.com.PActionListener;
import page.com.PException;
import page.com.PInetAddressMaker;
import page.com.PIpFormatException;
import page.com.PPager;
import page.com.PPortNumberMaker;
import page.com.PSequenceEvent;
import page.com.PSequenceListener;
import page.com.PSequencer;

import sit.v3.FilteringItemTable;
import sit.v3.IpFilteringTable;
import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgException;
import util.nwg.NwgManager;

public class P3060V30 extends P0001 implements HListBuildListener, HColumnBuildListener, PSequenceListener, PActionListener {
	//module version
	private static final String sMODULE_VERSION = "3.000";

////////////////////////////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////////

	//this page number
	protected static final String sTHIS_PAGE_NUMBER = "3060";


	/**
	 * Each reference id appears twice, as a zero-padded string and as the matching int (here
	 * "3060" and 3060); the int forms are the ones passed to controls, pagers and switch
	 * statements below.
	 */
	protected static final int iTHIS_PAGE_NUMBER = 3060;
	//return page number
	protected static final String sRETURN_PAGE_NUMBER = "3010";

	/**
	 * Page that both OK and Cancel send the pager to.
	 */
	protected static final int iRETURN_PAGE_NUMBER = 3010;

	//initialize reference id
	protected static final String sRADIO_DEFAULT_MODE = "0403";

	/**
	 * Control ids are grouped by kind: buttons 01xx, edit boxes 02xx, radios 04xx and combo boxes
	 * 05xx. Their options use 11xx and 12xx. Each int form is the string form without the leading
	 * zero.
	 */
	protected static final int iRADIO_DEFAULT_MODE = 403;

	protected static final String sDEFAULT_MODE_PASS = "1205";

	protected static final int iDEFAULT_MODE_PASS = 1205;

	protected static final String sDEFAULT_MODE_CUT = "1206";

	protected static final int iDEFAULT_MODE_CUT = 1206;

	protected static final String sSELECT_FILTER = "0501";

	protected static final int iSELECT_FILTER = 501;

	/**
	 * Sub-id at which the list-build callback inserts the generated OPTION lines into the list
	 * box; every other sub-id of the list passes its original line through unchanged.
	 */
	protected static final String sINSERT_FILTER = "1139";

	protected static final int iINSERT_FILTER = 1139;

	protected static final String sADD_BUTTON = "0101";

	protected static final int iADD_BUTTON = 101;

	protected static final String sDELETE_BUTTON = "0102";

	protected static final int iDELETE_BUTTON = 102;

	protected static final String sCUT_BUTTON = "0103";

	protected static final int iCUT_BUTTON = 103;

	protected static final String sCOPY_BUTTON = "0104";

	protected static final int iCOPY_BUTTON = 104;

	protected static final String sSELECT_MODE_ACTION = "0502";

	protected static final int iSELECT_MODE_ACTION = 502;

	protected static final String sMODE_ACTION_OPT_PASS = "1101";

	protected static final int iMODE_ACTION_OPT_PASS = 1101;

	protected static final String sMODE_ACTION_OPT_CUT = "1102";

	protected static final int iMODE_ACTION_OPT_CUT = 1102;

	protected static final String sMODE_ACTION_OPT_NC_CUT = "1103";

	protected static final int iMODE_ACTION_OPT_NC_CUT = 1103;

	protected static final String sMODE_ACTION_OPT_MON = "1104";

	protected static final int iMODE_ACTION_OPT_MON = 1104;

	protected static final String sSELECT_IN = "0503";

	protected static final int iSELECT_IN = 503;

	protected static final String sIN_OPT_ANY_PORT = "1105";

	protected static final int iIN_OPT_ANY_PORT = 1105;

	protected static final String sIN_OPT_LAN_PORT = "1106";

	protected static final int iIN_OPT_LAN_PORT = 1106;

	protected static final String sIN_OPT_SIO_PORT = "1107";

	protected static final int iIN_OPT_SIO_PORT = 1107;

	protected static final String sIN_OPT_SIO_P1 = "1108";

	protected static final int iIN_OPT_SIO_P1 = 1108;

	protected static final String sIN_OPT_SIO_P2 = "1109";

	protected static final int iIN_OPT_SIO_P2 = 1109;

	protected static final String sIN_OPT_OWN_APP = "1110";

	protected static final int iIN_OPT_OWN_APP = 1110;

	protected static final String sSELECT_OUT = "0504";

	protected static final int iSELECT_OUT = 504;

	protected static final String sOUT_OPT_ANY_PORT = "1111";

	protected static final int iOUT_OPT_ANY_PORT = 1111;

	protected static final String sOUT_OPT_LAN_PORT = "1112";

	protected static final int iOUT_OPT_LAN_PORT = 1112;

	protected static final String sOUT_OPT_SIO_PORT = "1113";

	protected static final int iOUT_OPT_SIO_PORT = 1113;

	protected static final String sOUT_OPT_SIO_P1 = "1114";

	protected static final int iOUT_OPT_SIO_P1 = 1114;

	protected static final String sOUT_OPT_SIO_P2 = "1115";

	protected static final int iOUT_OPT_SIO_P2 = 1115;

	protected static final String sOUT_OPT_OWN_APP = "1116";

	protected static final int iOUT_OPT_OWN_APP = 1116;

	protected static final String sEDIT_IP_SRC = "0201";

	protected static final int iEDIT_IP_SRC = 201;

	protected static final String sEDIT_IP_DEST = "0202";

	protected static final int iEDIT_IP_DEST = 202;

	protected static final String sRADIO_IP = "0401";

	protected static final int iRADIO_IP = 401;

	protected static final String sRADIO_IP_AND = "1201";

	protected static final int iRADIO_IP_AND = 1201;

	protected static final String sRADIO_IP_OR = "1202";

	protected static final int iRADIO_IP_OR = 1202;

	protected static final String sEDIT_PORT_SRC = "0203";

	protected static final int iEDIT_PORT_SRC = 203;

	protected static final String sEDIT_PORT_DEST = "0204";

	protected static final int iEDIT_PORT_DEST = 204;

	protected static final String sRADIO_PORT = "0402";

	protected static final int iRADIO_PORT = 402;

	protected static final String sRADIO_PORT_AND = "1203";

	protected static final int iRADIO_PORT_AND = 1203;

	protected static final String sRADIO_PORT_OR = "1204";

	protected static final int iRADIO_PORT_OR = 1204;

	protected static final String sSELECT_PROTOCOL = "0505";

	protected static final int iSELECT_PROTOCOL = 505;

	protected static final String sPROTOCOL_OPT_ANY = "1117";

	protected static final int iPROTOCOL_OPT_ANY = 1117;

	protected static final String sPROTOCOL_OPT_ICMP = "1118";

	protected static final int iPROTOCOL_OPT_ICMP = 1118;

	protected static final String sPROTOCOL_OPT_TCP = "1119";

	protected static final int iPROTOCOL_OPT_TCP = 1119;

	protected static final String sPROTOCOL_OPT_UDP = "1120";

	protected static final int iPROTOCOL_OPT_UDP = 1120;

	protected static final String sSELECT_FLAGS_URG = "0506";

	protected static final int iSELECT_FLAGS_URG = 506;

	protected static final String sFLAGS_URG_OPT_NON = "1121";

	protected static final int iFLAGS_URG_OPT_NON = 1121;

	protected static final String sFLAGS_URG_OPT_PLUS = "1122";

	protected static final int iFLAGS_URG_OPT_PLUS = 1122;

	protected static final String sFLAGS_URG_OPT_MINUS = "1123";

	protected static final int iFLAGS_URG_OPT_MINUS = 1123;

	protected static final String sSELECT_FLAGS_ACK = "0507";

	protected static final int iSELECT_FLAGS_ACK = 507;

	protected static final String sFLAGS_ACK_OPT_NON = "1124";

	protected static final int iFLAGS_ACK_OPT_NON = 1124;

	protected static final String sFLAGS_ACK_OPT_PLUS = "1125";

	protected static final int iFLAGS_ACK_OPT_PLUS = 1125;

	protected static final String sFLAGS_ACK_OPT_MINUS = "1126";

	protected static final int iFLAGS_ACK_OPT_MINUS = 1126;

	protected static final String sSELECT_FLAGS_PSH = "0508";

	protected static final int iSELECT_FLAGS_PSH = 508;

	protected static final String sFLAGS_PSH_OPT_NON = "1127";

	protected static final int iFLAGS_PSH_OPT_NON = 1127;

	protected static final String sFLAGS_PSH_OPT_PLUS = "1128";

	protected static final int iFLAGS_PSH_OPT_PLUS = 1128;

	protected static final String sFLAGS_PSH_OPT_MINUS = "1129";

	protected static final int iFLAGS_PSH_OPT_MINUS = 1129;

	protected static final String sSELECT_FLAGS_RST = "0509";

	protected static final int iSELECT_FLAGS_RST = 509;

	protected static final String sFLAGS_RST_OPT_NON = "1130";

	protected static final int iFLAGS_RST_OPT_NON = 1130;

	protected static final String sFLAGS_RST_OPT_PLUS = "1131";

	protected static final int iFLAGS_RST_OPT_PLUS = 1131;

	protected static final String sFLAGS_RST_OPT_MINUS = "1132";

	protected static final int iFLAGS_RST_OPT_MINUS = 1132;

	protected static final String sSELECT_FLAGS_SYN = "0510";

	protected static final int iSELECT_FLAGS_SYN = 510;

	protected static final String sFLAGS_SYN_OPT_NON = "1133";

	protected static final int iFLAGS_SYN_OPT_NON = 1133;

	protected static final String sFLAGS_SYN_OPT_PLUS = "1134";

	protected static final int iFLAGS_SYN_OPT_PLUS = 1134;

	protected static final String sFLAGS_SYN_OPT_MINUS = "1135";

	protected static final int iFLAGS_SYN_OPT_MINUS = 1135;

	protected static final String sSELECT_FLAGS_FIN = "0511";

	protected static final int iSELECT_FLAGS_FIN = 511;

	protected static final String sFLAGS_FIN_OPT_NON = "1136";

	protected static final int iFLAGS_FIN_OPT_NON = 1136;

	protected static final String sFLAGS_FIN_OPT_PLUS = "1137";

	protected static final int iFLAGS_FIN_OPT_PLUS = 1137;

	protected static final String sFLAGS_FIN_OPT_MINUS = "1138";

	protected static final int iFLAGS_FIN_OPT_MINUS = 1138;

	protected static final String sOK_BUTTON = "0106";

	protected static final int iOK_BUTTON = 106;

	protected static final String sCANCEL_BUTTON = "0107";

	protected static final int iCANCEL_BUTTON = 107;

	/**
	 * Ids from 1402 on are not controls but texts fetched with getReference when a list column is
	 * rendered. For example, 1403 is used for an entry whose mode byte is the cut code.
	 */
	protected static final String sMODE_ACTION_PASS = "1402";

	protected static final int iMODE_ACTION_PASS = 1402;

	protected static final String sMODE_ACTION_CUT = "1403";

	protected static final int iMODE_ACTION_CUT = 1403;

	protected static final String sMODE_ACTION_NC_CUT = "1404";

	protected static final int iMODE_ACTION_NC_CUT = 1404;

	protected static final String sMODE_ACTION_MON = "1405";

	protected static final int iMODE_ACTION_MON = 1405;

	protected static final String sIN_ANY_PORT = "1407";

	protected static final int iIN_ANY_PORT = 1407;

	protected static final String sIN_LAN_PORT = "1408";

	protected static final int iIN_LAN_PORT = 1408;

	protected static final String sIN_SIO_PORT = "1409";

	protected static final int iIN_SIO_PORT = 1409;

	protected static final String sIN_SIO_P1 = "1410";

	protected static final int iIN_SIO_P1 = 1410;

	protected static final String sIN_SIO_P2 = "1411";

	protected static final int iIN_SIO_P2 = 1411;

	protected static final String sIN_OWN_APP = "1412";

	protected static final int iIN_OWN_APP = 1412;

	protected static final String sOUT_ANY_PORT = "1414";

	protected static final int iOUT_ANY_PORT = 1414;

	protected static final String sOUT_LAN_PORT = "1415";

	protected static final int iOUT_LAN_PORT = 1415;

	protected static final String sOUT_SIO_PORT = "1416";

	protected static final int iOUT_SIO_PORT = 1416;

	protected static final String sOUT_SIO_P1 = "1417";

	protected static final int iOUT_SIO_P1 = 1417;

	protected static final String sOUT_SIO_P2 = "1418";

	protected static final int iOUT_SIO_P2 = 1418;

	protected static final String sOUT_OWN_APP = "1419";

	protected static final int iOUT_OWN_APP = 1419;

	protected static final String sPROTOCOL_ANY = "1421";

	protected static final int iPROTOCOL_ANY = 1421;

	protected static final String sPROTOCOL_ICMP = "1422";

	protected static final int iPROTOCOL_ICMP = 1422;

	protected static final String sPROTOCOL_TCP = "1423";

	protected static final int iPROTOCOL_TCP = 1423;

	protected static final String sPROTOCOL_UDP = "1424";

	protected static final int iPROTOCOL_UDP = 1424;

	protected static final String sFLAGS_URG_NON = "1426";

	protected static final int iFLAGS_URG_NON = 1426;

	protected static final String sFLAGS_URG_PLUS = "1427";

	protected static final int iFLAGS_URG_PLUS = 1427;

	protected static final String sFLAGS_URG_MINUS = "1428";

	protected static final int iFLAGS_URG_MINUS = 1428;

	protected static final String sFLAGS_ACK_NON = "1430";

	protected static final int iFLAGS_ACK_NON = 1430;

	protected static final String sFLAGS_ACK_PLUS = "1431";

	protected static final int iFLAGS_ACK_PLUS = 1431;

	protected static final String sFLAGS_ACK_MINUS = "1432";

	protected static final int iFLAGS_ACK_MINUS = 1432;

	protected static final String sFLAGS_PSH_NON = "1434";

	protected static final int iFLAGS_PSH_NON = 1434;

	protected static final String sFLAGS_PSH_PLUS = "1435";

	protected static final int iFLAGS_PSH_PLUS = 1435;

	protected static final String sFLAGS_PSH_MINUS = "1436";

	protected static final int iFLAGS_PSH_MINUS = 1436;

	protected static final String sFLAGS_RST_NON = "1438";

	protected static final int iFLAGS_RST_NON = 1438;

	protected static final String sFLAGS_RST_PLUS = "1439";

	protected static final int iFLAGS_RST_PLUS = 1439;

	protected static final String sFLAGS_RST_MINUS = "1440";

	protected static final int iFLAGS_RST_MINUS = 1440;

	protected static final String sFLAGS_SYN_NON = "1442";

	protected static final int iFLAGS_SYN_NON = 1442;

	protected static final String sFLAGS_SYN_PLUS = "1443";

	protected static final int iFLAGS_SYN_PLUS = 1443;

	protected static final String sFLAGS_SYN_MINUS = "1444";

	protected static final int iFLAGS_SYN_MINUS = 1444;

	protected static final String sFLAGS_FIN_NON = "1446";

	protected static final int iFLAGS_FIN_NON = 1446;

	protected static final String sFLAGS_FIN_PLUS = "1447";

	protected static final int iFLAGS_FIN_PLUS = 1447;

	protected static final String sFLAGS_FIN_MINUS = "1448";

	protected static final int iFLAGS_FIN_MINUS = 1448;

	/**
	 * Check-mode texts for the IP and port AND/OR columns; 1450 is shown when the nibble holds
	 * none of the four known values, including 0 for an entry that checks neither side.
	 */
	protected static final String sCHECK_MODE_NO_CHECK = "1450";

	protected static final int iCHECK_MODE_NO_CHECK = 1450;

	protected static final String sCHECK_MODE_SRC = "1451";

	protected static final int iCHECK_MODE_SRC = 1451;

	protected static final String sCHECK_MODE_DST = "1452";

	protected static final int iCHECK_MODE_DST = 1452;

	protected static final String sCHECK_MODE_AND = "1453";

	protected static final int iCHECK_MODE_AND = 1453;

	protected static final String sCHECK_MODE_OR = "1454";

	protected static final int iCHECK_MODE_OR = 1454;

	/**
	 * 1456 and 1458 replace an address or port column when the check mode does not include that
	 * side; 1456 is also shown when the address cannot be formatted.
	 */
	protected static final String sIP_ADDRESS_INVALID = "1456";

	protected static final int iIP_ADDRESS_INVALID = 1456;

	protected static final String sMESSAGE_ARRAY_PORT = "1457";

	protected static final int iMESSAGE_ARRAY_PORT = 1457;

	protected static final String sPORT_INVALID = "1458";

	protected static final int iPORT_INVALID = 1458;

	protected static final String sMESSAGE_ARRAY_TCP_FLAGS = "1459";

	protected static final int iMESSAGE_ARRAY_TCP_FLAGS = 1459;

	/**
	 * Shown in the URG column when every bit of mTcpFlagsMask is zero.
	 */
	protected static final String sTCP_FLAGS_ALL_OFF = "1460";

	protected static final int iTCP_FLAGS_ALL_OFF = 1460;

	protected static final String sERROR_PAGE_NUMBER = "9306";

	/**
	 * Every validation error throws a PException whose pager targets this page and carries one of
	 * the error codes below as its last argument.
	 */
	protected static final int iERROR_PAGE_NUMBER = 9306;

	//error code 	

	protected static final int iERROR_INVALID_IP_SOURCE = 0;

	protected static final int iERROR_INVALID_IP_DESTINATION = 1;

	protected static final int iERROR_NON_SELECT_RADIO_IP = 2;

	protected static final int iERROR_INVALID_PORT_SOURCE = 3;

	protected static final int iERROR_INVALID_PORT_DESTINATION = 4;

	protected static final int iERROR_NON_SELECT_RADIO_PORT = 5;

	protected static final int iERROR_DUPLICATE_FILTER = 6;

	protected static final int iERROR_OVER_ENTRY = 7;

	protected static final int iERROR_NON_SELECT_LIST_BY_DELETE = 8;

	protected static final int iERROR_SELECT_BLANK_BY_DELETE = 9;

	protected static final int iERROR_NON_SELECT_LIST_BY_CUT = 10;

	protected static final int iERROR_SELECT_BLANK_BY_CUT = 11;

	protected static final int iERROR_NON_SELECT_LIST_BY_COPY = 14;

	protected static final int iERROR_SELECT_BLANK_BY_COPY = 15;

	/**
	 * Codes 21 to 23 come from the whole-entry checks at the end of storePerformed, so they can
	 * only appear after every single input has been parsed successfully.
	 */
	protected static final int iERROR_ICMP_CANNOT_SETTING_PORT = 21;

	protected static final int iERROR_NOT_TCP_CANNOT_SETTING_FLAGS = 22;

	protected static final int iERROR_OWNAPP_CANNOT_DUPLICATE = 23;


	//single variable

	protected static final byte bFW_IFT_DEFAULT_MODE_PASS = 0x00;

	/**
	 * mDefaultMode encoding: 0 for pass and 1 for cut. InitComponent and finishComponent compare
	 * against and assign the literals 0 and 1 rather than these constants.
	 */
	protected static final byte bFW_IFT_DEFAULT_MODE_CUT = 0x01;

	protected static final byte bFW_IFT_MODE_PASS = 0x00;

	protected static final byte bFW_IFT_MODE_CUT = 0x01;

	/**
	 * Action codes stored in mMode. Pass is 0, and the other three are distinct single bits (0x01,
	 * 0x02, 0x04), but mMode is only ever compared for equality.
	 */
	protected static final byte bFW_IFT_MODE_NC_CUT = 0x02;

	protected static final byte bFW_IFT_MODE_MON = 0x04;

	protected static final byte bBIT_IN_ANY_PORT = 0x00;

	protected static final byte bBIT_IN_SIO_P1 = 0x01;

	protected static final byte bBIT_IN_SIO_P2 = 0x02;

	/**
	 * SIO_PORT 0x03 is the OR of P1 0x01 and P2 0x02. Port flags are compared for equality
	 * everywhere, so 0x03 is a choice of its own and never matches P1 or P2.
	 */
	protected static final byte bBIT_IN_SIO_PORT = 0x03;

	protected static final byte bBIT_IN_LAN_PORT = 0x40;

	/**
	 * 0x80 exceeds the byte range, so the cast stores -128. Comparisons with mInputPortFlag still
	 * work because both sides hold the same byte value.
	 */
	protected static final byte bBIT_IN_OWN_APP = (byte) 0x80;

	protected static final byte bBIT_OUT_ANY_PORT = 0x00;

	protected static final byte bBIT_OUT_SIO_P1 = 0x01;

	protected static final byte bBIT_OUT_SIO_P2 = 0x02;

	protected static final byte bBIT_OUT_SIO_PORT = 0x03;

	protected static final byte bBIT_OUT_LAN_PORT = 0x40;

	protected static final byte bBIT_OUT_OWN_APP = (byte) 0x80;

	/**
	 * mCheckMode packs two independent fields: the upper nibble (0xF0) holds the IP check mode and
	 * the lower nibble (0x0F) holds the port check mode. The cast turns 0xF0 into the byte -16.
	 */
	protected static final byte bBIT_IP_MASK = (byte) 0xF0;

	protected static final byte bBIT_IP_SOURCE = 0x10;

	protected static final byte bBIT_IP_DESTINATION = 0x20;

	/**
	 * AND 0x30 equals SOURCE 0x10 | DESTINATION 0x20, so a test of the source bit alone is true
	 * for both SOURCE and AND. restorePerformed and the column builder rely on this to show both
	 * addresses of an AND entry. OR 0x40 shares no bit with the other three values.
	 */
	protected static final byte bBIT_IP_AND = 0x30;

	protected static final byte bBIT_IP_OR = 0x40;

	protected static final byte bBIT_PORT_MASK = 0x0F;

	protected static final byte bBIT_PORT_SOURCE = 0x01;

	protected static final byte bBIT_PORT_DESTINATION = 0x02;

	/**
	 * Mirrors the IP nibble: AND 0x03 is SOURCE 0x01 | DESTINATION 0x02, and OR 0x04 stands apart.
	 * For example, an entry checking only the source IP and both ports with OR has mCheckMode
	 * 0x14.
	 */
	protected static final byte bBIT_PORT_AND = 0x03;

	protected static final byte bBIT_PORT_OR = 0x04;

	protected static final byte bFW_IFT_PROTOCOL_ANY = 0;

	protected static final byte bFW_IFT_PROTOCOL_ICMP = 1;

	protected static final byte bFW_IFT_PROTOCOL_TCP = 6;

	/**
	 * Standard IP protocol numbers: 1 for ICMP, 6 for TCP and 17 for UDP. The value 0 is used here
	 * to mean any protocol.
	 */
	protected static final byte bFW_IFT_PROTOCOL_UDP = 17;

	protected static final byte bBIT_OFF = 0x00;

	protected static final byte bBIT_FLAGS_ALL_OFF = 0x00;

	/**
	 * Bit positions of the TCP header flags, from URG 0x20 down to FIN 0x01. Each flag is kept as
	 * a pair of bits, one in mTcpFlags and one in mTcpFlagsMask, set by the flag cases of
	 * storePerformed.
	 */
	protected static final byte bBIT_FLAGS_URG = 0x20;

	protected static final byte bBIT_FLAGS_ACK = 0x10;

	protected static final byte bBIT_FLAGS_PSH = 0x08;

	protected static final byte bBIT_FLAGS_RST = 0x04;

	protected static final byte bBIT_FLAGS_SYN = 0x02;

	protected static final byte bBIT_FLAGS_FIN = 0x01;

	//column

	protected static final int iCOLUMN_FILTER = 6100;

	/**
	 * 6100 is the id of the whole column row. 6001 to 6017 are its sub-columns, added in this
	 * order in the constructor, and they arrive as mSubId in the column build callback.
	 */
	protected static final int iCOLUMN_FILTER_NUMBER = 6001;

	protected static final int iCOLUMN_FILTER_MODE_ACTION = 6002;

	protected static final int iCOLUMN_FILTER_IN = 6003;

	protected static final int iCOLUMN_FILTER_OUT = 6004;

	protected static final int iCOLUMN_FILTER_SRC_IP = 6005;

	protected static final int iCOLUMN_FILTER_DEST_IP = 6006;

	protected static final int iCOLUMN_FILTER_IP_ANDOR = 6007;

	protected static final int iCOLUMN_FILTER_SRC_PORT = 6008;

	protected static final int iCOLUMN_FILTER_DEST_PORT = 6009;

	protected static final int iCOLUMN_FILTER_PORT_ANDOR = 6010;

	protected static final int iCOLUMN_FILTER_PROTOCOL = 6011;

	protected static final int iCOLUMN_FILTER_FLAGS_URG = 6012;

	protected static final int iCOLUMN_FILTER_FLAGS_ACK = 6013;

	protected static final int iCOLUMN_FILTER_FLAGS_PSH = 6014;

	protected static final int iCOLUMN_FILTER_FLAGS_RST = 6015;

	protected static final int iCOLUMN_FILTER_FLAGS_SYN = 6016;

	protected static final int iCOLUMN_FILTER_FLAGS_FIN = 6017;


	//sequence

	protected static final int iBLOCK_FILTER = 6200;

////////////////////////////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////////

	//filtering information table
	protected IpFilteringTable mIFT;
	//current item
	protected FilteringItemTable mCurrentItem;

	//filtering item container
	protected PSequencer mFilteringItemContainer;

	/**
	 * Radio for the table-wide default mode. It sits in the main container but not in the
	 * per-entry sequencer, so only finishComponent reads it, and only when OK is pressed.
	 */
	protected HRadioButton mRadioTouka;

	/**
	 * List box of entries. Its selected id is an entry number, or -1 when nothing is selected, or
	 * entry count + 1 for the trailing blank option that the list builder appends.
	 */
	protected HListBox mFilteringItemList;

	/**
	 * Each button is placed both in the main container and in the action container, whose listener
	 * is this page; actionPerformed tells the buttons apart by getId().
	 */
	protected HButton mAddButton;
	protected HButton mDeleteButton;
	protected HButton mCutButton;
	protected HButton mCopyButton;
	protected HButton mOkButton;
	protected HButton mCancelButton;

	//single input
	protected HComboBox mActionSelector;

	/**
	 * Six port choices each; storePerformed maps the chosen option to one of the bBIT_IN_* or
	 * bBIT_OUT_* bytes, and restorePerformed maps it back.
	 */
	protected HComboBox mInPortSelector;
	protected HComboBox mOutPortSelector;

	protected HEditBox mSourceIpEditor;
	protected HEditBox mDestinationIpEditor;
	protected HRadioButton mRadioIpMask;

	protected HEditBox mSourcePortEditor;
	protected HEditBox mDestinationPortEditor;
	protected HRadioButton mRadioPortMask;

	/**
	 * Protocol selector plus one three-way selector per TCP flag. Each flag selector writes a bit
	 * pair into mTcpFlags and mTcpFlagsMask.
	 */
	protected HComboBox mProtocolSelector;
	protected HComboBox mFlagsURGSelector;
	protected HComboBox mFlagsACKSelector;
	protected HComboBox mFlagsPSHSelector;
	protected HComboBox mFlagsRSTSelector;
	protected HComboBox mFlagsSYNSelector;
	protected HComboBox mFlagsFINSelector;

	// made variable
	protected PInetAddressMaker mSourceipmaker;
	/**
	 * Parsers for the four edit boxes. They are kept in fields rather than locals because the
	 * radio cases of storePerformed later ask them isBlank() to choose the check mode, and they
	 * hold the results of the latest store pass.
	 */
	protected PInetAddressMaker mDestinationipmaker;
	protected PPortNumberMaker mSourceportmaker;
	protected PPortNumberMaker mDestinationportmaker;


	//constructor
	public P3060V30(Operation operation,
					HttpdThread httpdthread, 
					HttpRequestAnalyzer httprequest,
					NwgManager nwgmanager,
					int currentuserlanguage,
					int currentuserlevel,
					PageInformationTable[] pit, 
					SystemInformationTable[] sit,
					PageRelationManager relationmanager) {

		//initialize the super class	
		super(operation,			  //operation
			  httpdthread,			  //HttpdThread
			  httprequest, //HttpRequestAnalyzer
			  nwgmanager,  //See Documentation of nwg
			  currentuserlanguage,    //language
			  currentuserlevel,       //User level
			  pit,                    //page information
			  sit,                    //system information
			  relationmanager,        //RelationManager
			  iTHIS_PAGE_NUMBER);   //page id 				

		//set module version
		mModuleVersion = sMODULE_VERSION;

		//ip filtering information
		mIFT = mSit[1].getIpFilteringTable();

		// Default-mode radio with pass and cut options; InitComponent selects one of them from
		// mIFT.mDefaultMode.
		mRadioTouka = new HRadioButton(iRADIO_DEFAULT_MODE, mHttpRequest);
		mRadioTouka.add(iDEFAULT_MODE_PASS);
		mRadioTouka.add(iDEFAULT_MODE_CUT);

		// The list box calls back buildPerformed(HListBuildEvent) to render its options. The
		// column set attached below calls buildPerformed(HColumnBuildEvent) once per sub-column
		// for each entry.
		mFilteringItemList = new HListBox(iSELECT_FILTER, mHttpRequest, iINSERT_FILTER);
		mFilteringItemList.addListBuildListener(this);

		// Sub-columns are added in display order: number, action, in, out, the two addresses, IP
		// check mode, the two ports, port check mode, protocol, and then the six flag columns.
		HColumn column = new HColumn(iCOLUMN_FILTER, mHttpRequest);
		column.addColumn(iCOLUMN_FILTER_NUMBER);
		column.addColumn(iCOLUMN_FILTER_MODE_ACTION);
		column.addColumn(iCOLUMN_FILTER_IN);
		column.addColumn(iCOLUMN_FILTER_OUT);
		column.addColumn(iCOLUMN_FILTER_SRC_IP);
		column.addColumn(iCOLUMN_FILTER_DEST_IP);
		column.addColumn(iCOLUMN_FILTER_IP_ANDOR);
		column.addColumn(iCOLUMN_FILTER_SRC_PORT);
		column.addColumn(iCOLUMN_FILTER_DEST_PORT);
		column.addColumn(iCOLUMN_FILTER_PORT_ANDOR);
		column.addColumn(iCOLUMN_FILTER_PROTOCOL);
		column.addColumn(iCOLUMN_FILTER_FLAGS_URG);
		column.addColumn(iCOLUMN_FILTER_FLAGS_ACK);
		column.addColumn(iCOLUMN_FILTER_FLAGS_PSH);
		column.addColumn(iCOLUMN_FILTER_FLAGS_RST);
		column.addColumn(iCOLUMN_FILTER_FLAGS_SYN);
		column.addColumn(iCOLUMN_FILTER_FLAGS_FIN);

		column.addColumnBuildListener(this);

		mFilteringItemList.setColumn(column);

		mAddButton = new HButton(iADD_BUTTON, mHttpRequest);
		mDeleteButton = new HButton(iDELETE_BUTTON, mHttpRequest);
		mCutButton = new HButton(iCUT_BUTTON, mHttpRequest);
		mCopyButton = new HButton(iCOPY_BUTTON, mHttpRequest);

		mActionSelector = new HComboBox(iSELECT_MODE_ACTION, mHttpRequest);
		mActionSelector.add(iMODE_ACTION_OPT_PASS);
		mActionSelector.add(iMODE_ACTION_OPT_CUT);
		mActionSelector.add(iMODE_ACTION_OPT_NC_CUT);
		mActionSelector.add(iMODE_ACTION_OPT_MON);

		mInPortSelector = new HComboBox(iSELECT_IN, mHttpRequest);

		mInPortSelector.add(iIN_OPT_ANY_PORT);
		mInPortSelector.add(iIN_OPT_LAN_PORT);
		mInPortSelector.add(iIN_OPT_SIO_PORT);
		mInPortSelector.add(iIN_OPT_SIO_P1);
		mInPortSelector.add(iIN_OPT_SIO_P2);
		mInPortSelector.add(iIN_OPT_OWN_APP);

		mOutPortSelector = new HComboBox(iSELECT_OUT, mHttpRequest);

		mOutPortSelector.add(iOUT_OPT_ANY_PORT);
		mOutPortSelector.add(iOUT_OPT_LAN_PORT);
		mOutPortSelector.add(iOUT_OPT_SIO_PORT);
		mOutPortSelector.add(iOUT_OPT_SIO_P1);
		mOutPortSelector.add(iOUT_OPT_SIO_P2);
		mOutPortSelector.add(iOUT_OPT_OWN_APP);

		mSourceIpEditor = new HEditBox(iEDIT_IP_SRC, mHttpRequest);
		mDestinationIpEditor = new HEditBox(iEDIT_IP_DEST, mHttpRequest);

		mRadioIpMask = new HRadioButton(iRADIO_IP, mHttpRequest);
		mRadioIpMask.add(iRADIO_IP_AND);
		mRadioIpMask.add(iRADIO_IP_OR);

		mSourcePortEditor = new HEditBox(iEDIT_PORT_SRC, mHttpRequest);
		mDestinationPortEditor = new HEditBox(iEDIT_PORT_DEST, mHttpRequest);

		mRadioPortMask = new HRadioButton(iRADIO_PORT, mHttpRequest);
		mRadioPortMask.add(iRADIO_PORT_AND);
		mRadioPortMask.add(iRADIO_PORT_OR);

		mProtocolSelector = new HComboBox(iSELECT_PROTOCOL, mHttpRequest);
		mProtocolSelector.add(iPROTOCOL_OPT_ANY);
		mProtocolSelector.add(iPROTOCOL_OPT_ICMP);
		mProtocolSelector.add(iPROTOCOL_OPT_TCP);
		mProtocolSelector.add(iPROTOCOL_OPT_UDP);

		mFlagsURGSelector = new HComboBox(iSELECT_FLAGS_URG, mHttpRequest);
		mFlagsURGSelector.add(iFLAGS_URG_OPT_NON);
		mFlagsURGSelector.add(iFLAGS_URG_OPT_PLUS);
		mFlagsURGSelector.add(iFLAGS_URG_OPT_MINUS);

		mFlagsACKSelector = new HComboBox(iSELECT_FLAGS_ACK, mHttpRequest);
		mFlagsACKSelector.add(iFLAGS_ACK_OPT_NON);
		mFlagsACKSelector.add(iFLAGS_ACK_OPT_PLUS);
		mFlagsACKSelector.add(iFLAGS_ACK_OPT_MINUS);

		mFlagsPSHSelector = new HComboBox(iSELECT_FLAGS_PSH, mHttpRequest);
		mFlagsPSHSelector.add(iFLAGS_PSH_OPT_NON);
		mFlagsPSHSelector.add(iFLAGS_PSH_OPT_PLUS);
		mFlagsPSHSelector.add(iFLAGS_PSH_OPT_MINUS);

		mFlagsRSTSelector = new HComboBox(iSELECT_FLAGS_RST, mHttpRequest);
		mFlagsRSTSelector.add(iFLAGS_RST_OPT_NON);
		mFlagsRSTSelector.add(iFLAGS_RST_OPT_PLUS);
		mFlagsRSTSelector.add(iFLAGS_RST_OPT_MINUS);

		mFlagsSYNSelector = new HComboBox(iSELECT_FLAGS_SYN, mHttpRequest);
		mFlagsSYNSelector.add(iFLAGS_SYN_OPT_NON);
		mFlagsSYNSelector.add(iFLAGS_SYN_OPT_PLUS);
		mFlagsSYNSelector.add(iFLAGS_SYN_OPT_MINUS);

		mFlagsFINSelector = new HComboBox(iSELECT_FLAGS_FIN, mHttpRequest);
		mFlagsFINSelector.add(iFLAGS_FIN_OPT_NON);
		mFlagsFINSelector.add(iFLAGS_FIN_OPT_PLUS);
		mFlagsFINSelector.add(iFLAGS_FIN_OPT_MINUS);

		mOkButton = new HButton(iOK_BUTTON, mHttpRequest);
		mCancelButton = new HButton(iCANCEL_BUTTON, mHttpRequest);

		// The main container holds every control of the page; the two smaller containers below
		// hold subsets of the same objects.
		mMainContainer.add(mRadioTouka);
		mMainContainer.add(mFilteringItemList);
		mMainContainer.add(mAddButton);
		mMainContainer.add(mDeleteButton);
		mMainContainer.add(mCutButton);
		mMainContainer.add(mCopyButton);
		mMainContainer.add(mActionSelector);
		mMainContainer.add(mInPortSelector);
		mMainContainer.add(mOutPortSelector);
		mMainContainer.add(mSourceIpEditor);
		mMainContainer.add(mDestinationIpEditor);
		mMainContainer.add(mRadioIpMask);
		mMainContainer.add(mSourcePortEditor);
		mMainContainer.add(mDestinationPortEditor);
		mMainContainer.add(mRadioPortMask);
		mMainContainer.add(mProtocolSelector);
		mMainContainer.add(mFlagsURGSelector);
		mMainContainer.add(mFlagsACKSelector);
		mMainContainer.add(mFlagsPSHSelector);
		mMainContainer.add(mFlagsRSTSelector);
		mMainContainer.add(mFlagsSYNSelector);
		mMainContainer.add(mFlagsFINSelector);
		mMainContainer.add(mOkButton);
		mMainContainer.add(mCancelButton);

		//set action container
		mActionContainer.addActionListener(this);
		// Only the six buttons raise actions; the radios, list and inputs are not in this
		// container.
		mActionContainer.add(mAddButton);
		mActionContainer.add(mDeleteButton);
		mActionContainer.add(mCutButton);
		mActionContainer.add(mCopyButton);
		mActionContainer.add(mOkButton);
		mActionContainer.add(mCancelButton);

		// The sequencer holds only the per-entry inputs. The IP and port editors are added before
		// their AND/OR radios. The radio cases of storePerformed read mSourceipmaker and the other
		// parsers, which only the editor cases create, so those cases must run first in the same
		// store pass.
		mFilteringItemContainer = new PSequencer(iBLOCK_FILTER);
		mFilteringItemContainer.addSequenceListener(this);
		mFilteringItemContainer.add(mActionSelector);
		mFilteringItemContainer.add(mInPortSelector);
		mFilteringItemContainer.add(mOutPortSelector);
		mFilteringItemContainer.add(mSourceIpEditor);
		mFilteringItemContainer.add(mDestinationIpEditor);
		mFilteringItemContainer.add(mRadioIpMask);
		mFilteringItemContainer.add(mSourcePortEditor);
		mFilteringItemContainer.add(mDestinationPortEditor);
		mFilteringItemContainer.add(mRadioPortMask);
		mFilteringItemContainer.add(mProtocolSelector);
		mFilteringItemContainer.add(mFlagsURGSelector);
		mFilteringItemContainer.add(mFlagsACKSelector);
		mFilteringItemContainer.add(mFlagsPSHSelector);
		mFilteringItemContainer.add(mFlagsRSTSelector);
		mFilteringItemContainer.add(mFlagsSYNSelector);
		mFilteringItemContainer.add(mFlagsFINSelector);
	}

	//////////////////////////
	//initialize component
	protected void InitComponent() {
		// Selects the radio option matching the stored default mode; any value other than 0 or 1
		// leaves the radio untouched.
		if (0 == mIFT.mDefaultMode) {
			mRadioTouka.select(iDEFAULT_MODE_PASS);
		} else if (1 == mIFT.mDefaultMode) {
			mRadioTouka.select(iDEFAULT_MODE_CUT);
		}
	}

	////////////////////////
	//finish component
	protected void finishComponent() throws PException, NwgException {
		// Writes the radio choice back into mIFT.mDefaultMode (0x00 for pass, 0x01 for cut). With
		// neither option selected, the stored mode is kept.
		if (iDEFAULT_MODE_PASS == mRadioTouka.getSelectId()) {
			mIFT.mDefaultMode = 0x00;
		} else if (iDEFAULT_MODE_CUT == mRadioTouka.getSelectId()) {
			mIFT.mDefaultMode = 0x01;
		}
	}

	///////////////////////
	//button clicked
	public void actionPerformed(PActionEvent action) throws PException, NwgException {

		// Dispatches on the id of the button that fired. Each button has a distinct id (101 to
		// 104, 106, 107), so the order of the tests does not change the result.
		if (action.mThisId == mCancelButton.getId()) {
			CancelButton_Clicked(action);
		} else if (action.mThisId == mAddButton.getId()) {
			AddButton_Clicked(action);
		} else if (action.mThisId == mDeleteButton.getId()) {
			DeleteButton_Clicked(action);
		} else if (action.mThisId == mCutButton.getId()) {
			CutButton_Clicked(action);
		} else if (action.mThisId == mCopyButton.getId()) {
			CopyButton_Clicked(action);
		} else if (action.mThisId == mOkButton.getId()) {
			OkButton_Clicked(action);
		} else {
			//Miss button
			action.mPager = new PPager(false, iTHIS_PAGE_NUMBER, 0);
		}
	}

	/**
	 * finishComponent must run before setIpFilteringTable so that the default mode chosen on the
	 * radio is part of the table being written. Entry edits were already written by the Add,
	 * Delete, Cut and Copy handlers.
	 */
	protected void OkButton_Clicked(PActionEvent action) throws PException, NwgException {
		//finish component
		finishComponent();

		mSit[1].setIpFilteringTable(mIFT);

		// Leaves for page 3010; the Cancel handler builds the same pager except for its first
		// argument.
		action.mPager = new PPager(false, iRETURN_PAGE_NUMBER, 2);
	}

	/**
	 * Cancel writes nothing into mSit[1]. Entry edits made by earlier clicks on this page were
	 * written back by their own handlers.
	 */
	protected void CancelButton_Clicked(PActionEvent action) throws PException, NwgException {
		//return back
		action.mPager = new PPager(true, iRETURN_PAGE_NUMBER, 2);
	}

	/**
	 * Adds the entry described by the inputs. A fresh zeroed item becomes mCurrentItem, then
	 * store() lets storePerformed fill it field by field. Any parse or consistency error throws
	 * out of store before the table is touched.
	 */
	protected void AddButton_Clicked(PActionEvent action) throws PException, NwgException {
		mCurrentItem = getNewEntry(mIFT);

		//store base input information 
		mFilteringItemContainer.store(action);

		// The capacity check comes after store, so an invalid input is reported even when the
		// table is full. With 64 entries held, iERROR_OVER_ENTRY is raised.
		if (isFullEntry(mIFT)) {
			throw new PException(new PPager(false, iERROR_PAGE_NUMBER, 1, iERROR_OVER_ENTRY));
		}

		if (isDuplicateEntry(mIFT, mCurrentItem)) {
			throw new PException(new PPager(false, iERROR_PAGE_NUMBER, 1, iERROR_DUPLICATE_FILTER));
		}

		// Placement follows the list selection. No selection (-1) or the trailing blank option
		// (count + 1) appends; any other entry number inserts before that entry. With 3 entries,
		// selecting 4 appends the new item as entry 4. Selecting 2 puts the new item at 2 and
		// renumbers the old 2 and 3 to 3 and 4.
		if (-1 == mFilteringItemList.getSelectId()) {
			addEntry(mIFT, mCurrentItem);
		} else if ((mIFT.mEntryCount + 1) == mFilteringItemList.getSelectId()) {
			addEntry(mIFT, mCurrentItem);
		} else {
			insertEntry(mIFT, mCurrentItem, mFilteringItemList.getSelectId());
		}

		//restore blank input information
		mFilteringItemContainer.reset();

		// The table is written back right after each edit, so the change reaches mSit[1] without
		// waiting for OK.
		mSit[1].setIpFilteringTable(mIFT);
	}

	/**
	 * Two checks come before removal. Nothing selected gives error 8. The blank trailing option,
	 * or any number not held by an entry, gives error 9. removeEntry then renumbers the remaining
	 * entries 1..n without gaps.
	 */
	protected void DeleteButton_Clicked(PActionEvent action) throws PException, NwgException {
		if (-1 == mFilteringItemList.getSelectId()) {
			throw new PException(new PPager(false, iERROR_PAGE_NUMBER, 1, iERROR_NON_SELECT_LIST_BY_DELETE));
		}
		if (!(isEntry(mIFT, mFilteringItemList.getSelectId()))) {
			throw new PException(new PPager(false, iERROR_PAGE_NUMBER, 1, iERROR_SELECT_BLANK_BY_DELETE));
		}
		removeEntry(mIFT, mFilteringItemList.getSelectId());

		mSit[1].setIpFilteringTable(mIFT);
	}

	/**
	 * Like Delete, but the removed item becomes mCurrentItem and is shown in the inputs, from
	 * where Add can place it again at another position.
	 */
	protected void CutButton_Clicked(PActionEvent action) throws PException, NwgException {
		if (-1 == mFilteringItemList.getSelectId()) {
			throw new PException(new PPager(false, iERROR_PAGE_NUMBER, 1, iERROR_NON_SELECT_LIST_BY_CUT));
		}

		if (!(isEntry(mIFT, mFilteringItemList.getSelectId()))) {
			throw new PException(new PPager(false, iERROR_PAGE_NUMBER, 1, iERROR_SELECT_BLANK_BY_CUT));
		}

		// removeEntry hands back the stored object itself and has already renumbered the other
		// entries.
		mCurrentItem = removeEntry(mIFT, mFilteringItemList.getSelectId());

		//show the removed item in the inputs
		mFilteringItemContainer.reset();
		// reset comes first, so inputs the item does not fill, such as an address outside its
		// check mode, do not keep earlier text. restore then drives restorePerformed for each
		// input.
		mFilteringItemContainer.restore(action);

		mSit[1].setIpFilteringTable(mIFT);
	}

	/**
	 * Like Cut, but the table is left as it is. mCurrentItem becomes a clone of the selected entry
	 * rather than the stored object, and the inputs show it.
	 */
	protected void CopyButton_Clicked(PActionEvent action) throws PException, NwgException {
		if (-1 == mFilteringItemList.getSelectId()) {
			throw new PException(new PPager(false, iERROR_PAGE_NUMBER, 1, iERROR_NON_SELECT_LIST_BY_COPY));
		}

		if (!(isEntry(mIFT, mFilteringItemList.getSelectId())))	{
			throw new PException(new PPager(false, iERROR_PAGE_NUMBER, 1, iERROR_SELECT_BLANK_BY_COPY));
		}

		mCurrentItem = getEntry(mIFT, mFilteringItemList.getSelectId());
		//show the copied item in the inputs
		mFilteringItemContainer.reset();
		mFilteringItemContainer.restore(action);

		// The table was not changed by Copy; this call stores the same mIFT again.
		mSit[1].setIpFilteringTable(mIFT);
	}

	/**
	 * Callback for the sequencer's store pass: mSubId names the input being stored, and the
	 * matching case parses it into mCurrentItem. Inputs that are blank, or have no matching
	 * option, leave the zero values set by getNewEntry.
	 */
	public void storePerformed(PSequenceEvent sequence) throws PException, NwgException {
		switch (sequence.mThisId) {
			case iBLOCK_FILTER:
				switch (sequence.mSubId) {
					case iEDIT_IP_SRC:
						mSourceipmaker = new PInetAddressMaker(mSourceIpEditor.getInputData());
						if (mSourceipmaker.compare()) {
							mCurrentItem.mSourceIpAddress = mSourceipmaker.getIp();
							mCurrentItem.mSourceSubnetMask = mSourceipmaker.getSubnetMask();
						} else if(mSourceipmaker.isBlank()) {
							//do nothing
						} else {
							throw new PException(new PPager(false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_IP_SOURCE));
						}
						break;
					case iEDIT_IP_DEST:
						// Same three outcomes for the destination address, with error 1 for text
						// that is neither valid nor blank.
						mDestinationipmaker = new PInetAddressMaker(mDestinationIpEditor.getInputData());
						if (mDestinationipmaker.compare()) {
							mCurrentItem.mDestinationIpAddress 	= mDestinationipmaker.getIp();
							mCurrentItem.mDestinationSubnetMask = mDestinationipmaker.getSubnetMask();
						} else if(mDestinationipmaker.isBlank())	{
							//do nothing
						} else {
							throw new PException(new PPager(false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_IP_DESTINATION));
						}
						break;
					case iEDIT_PORT_SRC:
						// Ports are stored as the start/end pair taken from the parser. A blank
						// box keeps 0 and 0, and text that is neither valid nor blank throws error
						// 3.
						mSourceportmaker = new PPortNumberMaker(mSourcePortEditor.getInputData());
						if (mSourceportmaker.compare()) {
							mCurrentItem.mStartSourcePortNumber = mSourceportmaker.getStartPort();
							mCurrentItem.mEndSourcePortNumber 	= mSourceportmaker.getEndPort();
						} else if (mSourceportmaker.isBlank()) {
							//do nothing
						} else	{
							throw new PException(new PPager(false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_PORT_SOURCE));
						}
						break;
					case iEDIT_PORT_DEST:
						// Same handling for the destination port pair, with error 4.
						mDestinationportmaker = new PPortNumberMaker(mDestinationPortEditor.getInputData());
						if (mDestinationportmaker.compare()) {
							mCurrentItem.mStartDestinationPortNumber	= mDestinationportmaker.getStartPort();
							mCurrentItem.mEndDestinationPortNumber		= mDestinationportmaker.getEndPort();
						} else if (mDestinationportmaker.isBlank()) {
							//do nothing
						} else	{
							throw new PException(new PPager(false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_PORT_DESTINATION));
						}
						break;
					case iRADIO_IP:
						// Chooses the IP check mode from which address boxes were filled. Both
						// filled requires the AND/OR radio, and no choice throws error 2. One
						// filled gives SOURCE or DESTINATION. None filled leaves the IP nibble as
						// it was, which is 0 in an item from getNewEntry. Masking with 0x0F keeps
						// the port nibble, so 0x01 with AND becomes 0x31.
						if (!mSourceipmaker.isBlank() && !mDestinationipmaker.isBlank()) {
							switch (mRadioIpMask.getSelectId()) {
								case iRADIO_IP_AND:
									mCurrentItem.mCheckMode = (byte)( (mCurrentItem.mCheckMode & (bBIT_PORT_MASK)) | bBIT_IP_AND);
									break;
								case iRADIO_IP_OR:
									mCurrentItem.mCheckMode = (byte)( (mCurrentItem.mCheckMode & (bBIT_PORT_MASK)) | bBIT_IP_OR);
									break;
								default:
									throw new PException(new PPager(false, iERROR_PAGE_NUMBER, 1, iERROR_NON_SELECT_RADIO_IP));
							}
						} else if (!mSourceipmaker.isBlank() && mDestinationipmaker.isBlank()) {
							mCurrentItem.mCheckMode = (byte)( (mCurrentItem.mCheckMode & (bBIT_PORT_MASK)) | bBIT_IP_SOURCE);							
						} else if (mSourceipmaker.isBlank() && !mDestinationipmaker.isBlank()) {
							mCurrentItem.mCheckMode = (byte)( (mCurrentItem.mCheckMode & (bBIT_PORT_MASK)) | bBIT_IP_DESTINATION);
						} 
						break;
					case iRADIO_PORT:
						// Same choice for ports in the lower nibble. The mask ~0x0F keeps the IP
						// nibble, so 0x31 with OR becomes 0x34. Both ports filled without a radio
						// choice throws error 5.
						if (!mSourceportmaker.isBlank() && !mDestinationportmaker.isBlank()) {
							switch (mRadioPortMask.getSelectId()) {
								case iRADIO_PORT_AND:
									mCurrentItem.mCheckMode = (byte)( (mCurrentItem.mCheckMode & (~bBIT_PORT_MASK)) | bBIT_PORT_AND);
									break;
								case iRADIO_PORT_OR:
									mCurrentItem.mCheckMode = (byte)( (mCurrentItem.mCheckMode & (~bBIT_PORT_MASK)) | bBIT_PORT_OR);
									break;
								default:
									throw new PException(new PPager(false, iERROR_PAGE_NUMBER, 1, iERROR_NON_SELECT_RADIO_PORT));
							}
						} else if (!mSourceportmaker.isBlank() && mDestinationportmaker.isBlank()) {
							mCurrentItem.mCheckMode = (byte)( (mCurrentItem.mCheckMode & (~bBIT_PORT_MASK)) | bBIT_PORT_SOURCE);
						} else if (mSourceportmaker.isBlank() && !mDestinationportmaker.isBlank()) {
							mCurrentItem.mCheckMode = (byte)( (mCurrentItem.mCheckMode & (~bBIT_PORT_MASK)) | bBIT_PORT_DESTINATION);
						}
						break;
					case iSELECT_MODE_ACTION:
						// Maps the option id to the mode byte. With no matching option, mMode
						// stays 0, which is also the pass code.
						switch (mActionSelector.getSelectId()) {
							case iMODE_ACTION_OPT_PASS:
								mCurrentItem.mMode = bFW_IFT_MODE_PASS;
								break;
							case iMODE_ACTION_OPT_CUT:
								mCurrentItem.mMode = bFW_IFT_MODE_CUT;
								break;
							case iMODE_ACTION_OPT_NC_CUT:
								mCurrentItem.mMode = bFW_IFT_MODE_NC_CUT;
								break;
							case iMODE_ACTION_OPT_MON:
								mCurrentItem.mMode = bFW_IFT_MODE_MON;
								break;
						}
						break;
					case iSELECT_IN:
						// Maps the chosen input option to its port byte. With no matching option,
						// the byte stays 0, the any-port code.
						switch (mInPortSelector.getSelectId()) {
							case iIN_OPT_ANY_PORT:
								mCurrentItem.mInputPortFlag = bBIT_IN_ANY_PORT;
								break;
							case iIN_OPT_LAN_PORT:
								mCurrentItem.mInputPortFlag = bBIT_IN_LAN_PORT;
								break;
							case iIN_OPT_SIO_PORT:
								mCurrentItem.mInputPortFlag = bBIT_IN_SIO_PORT;
								break;
							case iIN_OPT_SIO_P1:
								mCurrentItem.mInputPortFlag = bBIT_IN_SIO_P1;
								break;
							case iIN_OPT_SIO_P2:
								mCurrentItem.mInputPortFlag = bBIT_IN_SIO_P2;
								break;
							case iIN_OPT_OWN_APP:
								mCurrentItem.mInputPortFlag = bBIT_IN_OWN_APP;
								break;
						}
						break;
					case iSELECT_OUT:
						// Same mapping for the output port byte; an unmatched option leaves 0, the
						// any-port code.
						switch (mOutPortSelector.getSelectId()) {
							case iOUT_OPT_ANY_PORT:
								mCurrentItem.mOutputPortFlag = bBIT_OUT_ANY_PORT;
								break;
							case iOUT_OPT_LAN_PORT:
								mCurrentItem.mOutputPortFlag = bBIT_OUT_LAN_PORT;
								break;
							case iOUT_OPT_SIO_PORT:
								mCurrentItem.mOutputPortFlag = bBIT_OUT_SIO_PORT;
								break;
							case iOUT_OPT_SIO_P1:
								mCurrentItem.mOutputPortFlag = bBIT_OUT_SIO_P1;
								break;
							case iOUT_OPT_SIO_P2:
								mCurrentItem.mOutputPortFlag = bBIT_OUT_SIO_P2;
								break;
							case iOUT_OPT_OWN_APP:
								mCurrentItem.mOutputPortFlag = bBIT_OUT_OWN_APP;
								break;
						}
						break;
					case iSELECT_PROTOCOL:
						// An unmatched option leaves mProtocolNumber at 0, the any-protocol code,
						// which the whole-entry check later treats as not TCP.
						switch (mProtocolSelector.getSelectId()) {
							case iPROTOCOL_OPT_ANY:
								mCurrentItem.mProtocolNumber = bFW_IFT_PROTOCOL_ANY;
								break;
							case iPROTOCOL_OPT_ICMP:
								mCurrentItem.mProtocolNumber = bFW_IFT_PROTOCOL_ICMP;
								break;
							case iPROTOCOL_OPT_TCP:
								mCurrentItem.mProtocolNumber = bFW_IFT_PROTOCOL_TCP;
								break;
							case iPROTOCOL_OPT_UDP:
								mCurrentItem.mProtocolNumber = bFW_IFT_PROTOCOL_UDP;
								break;
						}
						break;
					case iSELECT_FLAGS_URG:
						// Each flag selector sets one bit pair. NON clears the bit in both
						// mTcpFlags and mTcpFlagsMask; PLUS sets it in both; MINUS clears it in
						// mTcpFlags and sets it in mTcpFlagsMask. For example, URG MINUS alone
						// yields flags 0x00 and mask 0x20.
						switch (mFlagsURGSelector.getSelectId()) {
							case iFLAGS_URG_OPT_NON:
								mCurrentItem.mTcpFlags		= (byte)(mCurrentItem.mTcpFlags		& ~bBIT_FLAGS_URG);			//urg=off
								mCurrentItem.mTcpFlagsMask	= (byte)(mCurrentItem.mTcpFlagsMask	& ~bBIT_FLAGS_URG);			// mask
								break;
							case iFLAGS_URG_OPT_PLUS:
								mCurrentItem.mTcpFlags		= (byte)(mCurrentItem.mTcpFlags		| bBIT_FLAGS_URG);			//urg=on
								mCurrentItem.mTcpFlagsMask	= (byte)(mCurrentItem.mTcpFlagsMask	| bBIT_FLAGS_URG);			// mask=on
								break;
							case iFLAGS_URG_OPT_MINUS:
								mCurrentItem.mTcpFlags		= (byte)(mCurrentItem.mTcpFlags		& ~bBIT_FLAGS_URG);			//urg=off
								mCurrentItem.mTcpFlagsMask	= (byte)(mCurrentItem.mTcpFlagsMask	| bBIT_FLAGS_URG);			// mask=on
								break;
						}
						break;
					case iSELECT_FLAGS_ACK:
						// Same three encodings for ACK (bit 0x10). The & ~ and | operations leave
						// the other flag bits of both bytes as they were.
						switch (mFlagsACKSelector.getSelectId()) {
							case iFLAGS_ACK_OPT_NON:
								mCurrentItem.mTcpFlags		= (byte)(mCurrentItem.mTcpFlags		& ~bBIT_FLAGS_ACK);			//ack=off
								mCurrentItem.mTcpFlagsMask	= (byte)(mCurrentItem.mTcpFlagsMask	& ~bBIT_FLAGS_ACK);
								break;
							case iFLAGS_ACK_OPT_PLUS:
								mCurrentItem.mTcpFlags		= (byte)(mCurrentItem.mTcpFlags		| bBIT_FLAGS_ACK);			//ack=on
								mCurrentItem.mTcpFlagsMask	= (byte)(mCurrentItem.mTcpFlagsMask	| bBIT_FLAGS_ACK);
								break;
							case iFLAGS_ACK_OPT_MINUS:
								mCurrentItem.mTcpFlags		= (byte)(mCurrentItem.mTcpFlags		& ~bBIT_FLAGS_ACK);			//ack=off
								mCurrentItem.mTcpFlagsMask	= (byte)(mCurrentItem.mTcpFlagsMask	| bBIT_FLAGS_ACK);
								break;
						}
						break;
					case iSELECT_FLAGS_PSH:
						switch (mFlagsPSHSelector.getSelectId()) {
							case iFLAGS_PSH_OPT_NON:
								mCurrentItem.mTcpFlags		= (byte)(mCurrentItem.mTcpFlags		& ~bBIT_FLAGS_PSH);
								mCurrentItem.mTcpFlagsMask	= (byte)(mCurrentItem.mTcpFlagsMask	& ~bBIT_FLAGS_PSH);
								break;
							case iFLAGS_PSH_OPT_PLUS:
								mCurrentItem.mTcpFlags		= (byte)(mCurrentItem.mTcpFlags		| bBIT_FLAGS_PSH);
								mCurrentItem.mTcpFlagsMask	= (byte)(mCurrentItem.mTcpFlagsMask	| bBIT_FLAGS_PSH);
								break;
							case iFLAGS_PSH_OPT_MINUS:
								mCurrentItem.mTcpFlags		= (byte)(mCurrentItem.mTcpFlags		& ~bBIT_FLAGS_PSH);
								mCurrentItem.mTcpFlagsMask 	= (byte)(mCurrentItem.mTcpFlagsMask	| bBIT_FLAGS_PSH);
								break;
						}
						break;
					case iSELECT_FLAGS_RST:
						switch (mFlagsRSTSelector.getSelectId()) {
							case iFLAGS_RST_OPT_NON:
								mCurrentItem.mTcpFlags		= (byte)(mCurrentItem.mTcpFlags		& ~bBIT_FLAGS_RST);
								mCurrentItem.mTcpFlagsMask	= (byte)(mCurrentItem.mTcpFlagsMask	& ~bBIT_FLAGS_RST);
								break;
							case iFLAGS_RST_OPT_PLUS:
								mCurrentItem.mTcpFlags		= (byte)(mCurrentItem.mTcpFlags		| bBIT_FLAGS_RST);
								mCurrentItem.mTcpFlagsMask	= (byte)(mCurrentItem.mTcpFlagsMask	| bBIT_FLAGS_RST);
								break;
							case iFLAGS_RST_OPT_MINUS:
								mCurrentItem.mTcpFlags		= (byte)(mCurrentItem.mTcpFlags		& ~bBIT_FLAGS_RST);
								mCurrentItem.mTcpFlagsMask	= (byte)(mCurrentItem.mTcpFlagsMask	| bBIT_FLAGS_RST);
								break;
						}
						break;
					case iSELECT_FLAGS_SYN:
						// Same encodings for SYN (bit 0x02). Combined with earlier cases, URG PLUS
						// and SYN MINUS give flags 0x20 and mask 0x22.
						switch (mFlagsSYNSelector.getSelectId()) {
							case iFLAGS_SYN_OPT_NON:
								mCurrentItem.mTcpFlags		= (byte)(mCurrentItem.mTcpFlags		& ~bBIT_FLAGS_SYN);
								mCurrentItem.mTcpFlagsMask	= (byte)(mCurrentItem.mTcpFlagsMask	& ~bBIT_FLAGS_SYN);
								break;
							case iFLAGS_SYN_OPT_PLUS:
								mCurrentItem.mTcpFlags		= (byte)(mCurrentItem.mTcpFlags		| bBIT_FLAGS_SYN);
								mCurrentItem.mTcpFlagsMask	= (byte)(mCurrentItem.mTcpFlagsMask	| bBIT_FLAGS_SYN);
								break;
							case iFLAGS_SYN_OPT_MINUS:
								mCurrentItem.mTcpFlags		= (byte)(mCurrentItem.mTcpFlags		& ~bBIT_FLAGS_SYN);
								mCurrentItem.mTcpFlagsMask	= (byte)(mCurrentItem.mTcpFlagsMask	| bBIT_FLAGS_SYN);
								break;
						}
						break;
					case iSELECT_FLAGS_FIN:
						switch (mFlagsFINSelector.getSelectId()) {
							case iFLAGS_FIN_OPT_NON:
								mCurrentItem.mTcpFlags		= (byte)(mCurrentItem.mTcpFlags		& ~bBIT_FLAGS_FIN);
								mCurrentItem.mTcpFlagsMask	= (byte)(mCurrentItem.mTcpFlagsMask	& ~bBIT_FLAGS_FIN);
								break;
							case iFLAGS_FIN_OPT_PLUS:
								mCurrentItem.mTcpFlags		= (byte)(mCurrentItem.mTcpFlags		| bBIT_FLAGS_FIN);
								mCurrentItem.mTcpFlagsMask	= (byte)(mCurrentItem.mTcpFlagsMask	| bBIT_FLAGS_FIN);
								break;
							case iFLAGS_FIN_OPT_MINUS:
								mCurrentItem.mTcpFlags		= (byte)(mCurrentItem.mTcpFlags		& ~bBIT_FLAGS_FIN);
								mCurrentItem.mTcpFlagsMask 	= (byte)(mCurrentItem.mTcpFlagsMask	| bBIT_FLAGS_FIN);
								break;
						}
						break;
					case 7001:
						//whole item checks after every input is stored
						//ICMP or TCP
						if ( ( bFW_IFT_PROTOCOL_ICMP==mCurrentItem.mProtocolNumber ) && ( 0!=(byte)(mCurrentItem.mCheckMode & (byte)(bBIT_PORT_MASK) ) ) ) {
							// ICMP with any port bit in mCheckMode is rejected with error 21. The
							// port nibble is non-zero whenever a port box was filled, because the
							// port radio case always sets one of the four port values then.
							throw new PException(new PPager(false, iERROR_PAGE_NUMBER, 1, iERROR_ICMP_CANNOT_SETTING_PORT));
						}
						if ( ( bFW_IFT_PROTOCOL_TCP!=mCurrentItem.mProtocolNumber)
							&&
							( (0!=mCurrentItem.mTcpFlags) || (0!=mCurrentItem.mTcpFlagsMask) )
						) {
							// A non-zero bit in either flag byte fails for every protocol except
							// TCP, including 0 (any). Any flag selection other than NON therefore
							// requires the TCP protocol choice, or error 22 is raised.
							throw new PException(new PPager(false, iERROR_PAGE_NUMBER, 1, iERROR_NOT_TCP_CANNOT_SETTING_FLAGS));
						}

						if (	( bBIT_IN_OWN_APP==mCurrentItem.mInputPortFlag )
							&&
							( bBIT_OUT_OWN_APP==mCurrentItem.mOutputPortFlag )
						) {
							// Own application chosen as both input and output (0x80 in both bytes)
							// raises error 23.
							throw new PException(new PPager(false, iERROR_PAGE_NUMBER, 1, iERROR_OWNAPP_CANNOT_DUPLICATE));
						}

						break;
				}
				break;
		}
	}

	/**
	 * Inverse of storePerformed: for each input named by mSubId, sets the control from
	 * mCurrentItem. Controls whose value matches none of the tested codes are not set.
	 */
	public void restorePerformed(PSequenceEvent sequence) throws PException, NwgException {
		switch (sequence.mThisId) {
			case iBLOCK_FILTER:
				switch (sequence.mSubId) {
					case iEDIT_IP_SRC:
						// The source address is shown when the OR bit (0x40) or the source bit
						// (0x10) is set. Because AND 0x30 contains 0x10, it is shown for AND too;
						// only DESTINATION or no check hides it. If build() fails, the box is not
						// set either.
						if (    ( bBIT_IP_OR==(byte)(mCurrentItem.mCheckMode & bBIT_IP_OR) )
								||
								( bBIT_IP_SOURCE==(byte)(mCurrentItem.mCheckMode & bBIT_IP_SOURCE) )
							) {
							PInetAddressMaker inetaddressmaker = new PInetAddressMaker(mCurrentItem.mSourceIpAddress,
																					   mCurrentItem.mSourceSubnetMask);
							if (inetaddressmaker.build()) {
								//set ip address
								String inputdata = inetaddressmaker.getOneLineAddress();
								mSourceIpEditor.setInputData(inputdata);								
							}
						}
						break;
					case iEDIT_IP_DEST:
						if (    ( bBIT_IP_OR==(byte)(mCurrentItem.mCheckMode & bBIT_IP_OR) )
								||
								( bBIT_IP_DESTINATION==(byte)(mCurrentItem.mCheckMode & bBIT_IP_DESTINATION) )
							) {
							// Same rule for the destination side, keyed on OR 0x40 or the
							// destination bit 0x20, which AND also contains.
							PInetAddressMaker inetaddressmaker = new PInetAddressMaker(mCurrentItem.mDestinationIpAddress,
																					   mCurrentItem.mDestinationSubnetMask);
							if (inetaddressmaker.build()) {
								//set ip address
								String inputdata = inetaddressmaker.getOneLineAddress();
								mDestinationIpEditor.setInputData(inputdata);								
							}
						}
						break;
					case iEDIT_PORT_SRC:
						// Port sides follow the same rule: OR 0x04 or source 0x01, with the source
						// bit also present in AND 0x03. The editor receives the start/end pair as
						// one line from getOneLinePort().
						if (    ( bBIT_PORT_OR ==(byte)(mCurrentItem.mCheckMode & bBIT_PORT_OR) )
								||
								( bBIT_PORT_SOURCE==(byte)(mCurrentItem.mCheckMode & bBIT_PORT_SOURCE) )
							) {
							PPortNumberMaker portnumbermaker = new PPortNumberMaker(mCurrentItem.mStartSourcePortNumber,
																					mCurrentItem.mEndSourcePortNumber);
							if(portnumbermaker.build())	{
								//set source port number
								String inputdata = portnumbermaker.getOneLinePort();
								mSourcePortEditor.setInputData(inputdata);
							}							
						}
						break;
					case iEDIT_PORT_DEST:
						if (    ( bBIT_PORT_OR ==(byte)(mCurrentItem.mCheckMode & bBIT_PORT_OR) )
								||
								( bBIT_PORT_DESTINATION==(byte)(mCurrentItem.mCheckMode & bBIT_PORT_DESTINATION) )
							) {
							PPortNumberMaker portnumbermaker = new PPortNumberMaker(mCurrentItem.mStartDestinationPortNumber,
																					mCurrentItem.mEndDestinationPortNumber);
							if (portnumbermaker.build()) {
								//set destination port
								String inputdata = portnumbermaker.getOneLinePort();
								mDestinationPortEditor.setInputData(inputdata);
							}
						}
						break;
					case iRADIO_IP:
						// AND is tested with its full value 0x30, so SOURCE or DESTINATION alone
						// do not select it, and OR 0x40 shares no bit with 0x30. For a
						// single-address entry, neither branch fires and the radio is not set.
						if (bBIT_IP_AND == (byte)(mCurrentItem.mCheckMode & bBIT_IP_AND)) {
							mRadioIpMask.setSelectId(iRADIO_IP_AND);
						} else if (bBIT_IP_OR == (byte)(mCurrentItem.mCheckMode & bBIT_IP_OR)) {
							mRadioIpMask.setSelectId(iRADIO_IP_OR);
						}
						break;
					case iRADIO_PORT:
						// Same test on the port nibble: AND needs both 0x01 and 0x02, while OR
						// 0x04 is tested on its own bit.
						if (bBIT_PORT_AND == (byte)(mCurrentItem.mCheckMode & bBIT_PORT_AND)) {
							mRadioPortMask.setSelectId(iRADIO_PORT_AND);
						} else if (bBIT_PORT_OR == (byte)(mCurrentItem.mCheckMode & bBIT_PORT_OR)) {
							mRadioPortMask.setSelectId(iRADIO_PORT_OR);
						}
						break;
					case iSELECT_MODE_ACTION:
						// Switch on the byte constants; a mode value outside the four codes leaves
						// the selector unset.
						switch (mCurrentItem.mMode) {
							case bFW_IFT_MODE_PASS:
								mActionSelector.setSelectId(iMODE_ACTION_OPT_PASS);
								break;
							case bFW_IFT_MODE_CUT:
								mActionSelector.setSelectId(iMODE_ACTION_OPT_CUT);
								break;
							case bFW_IFT_MODE_NC_CUT:
								mActionSelector.setSelectId(iMODE_ACTION_OPT_NC_CUT);
								break;
							case bFW_IFT_MODE_MON:
								mActionSelector.setSelectId(iMODE_ACTION_OPT_MON);
								break;
						}
						break;
					case iSELECT_IN:
						// Same byte-to-option mapping as in storePerformed, reversed. The equality
						// switch keeps SIO_PORT 0x03 distinct from P1 and P2.
						switch (mCurrentItem.mInputPortFlag) {
							case bBIT_IN_ANY_PORT:
								mInPortSelector.setSelectId(iIN_OPT_ANY_PORT);
								break;
							case bBIT_IN_LAN_PORT:
								mInPortSelector.setSelectId(iIN_OPT_LAN_PORT);
								break;
							case bBIT_IN_SIO_PORT:
								mInPortSelector.setSelectId(iIN_OPT_SIO_PORT);
								break;
							case bBIT_IN_SIO_P1:
								mInPortSelector.setSelectId(iIN_OPT_SIO_P1);
								break;
							case bBIT_IN_SIO_P2:
								mInPortSelector.setSelectId(iIN_OPT_SIO_P2);
								break;
							case bBIT_IN_OWN_APP:
								mInPortSelector.setSelectId(iIN_OPT_OWN_APP);
								break;
						}
						break;
					case iSELECT_OUT:
						switch (mCurrentItem.mOutputPortFlag) {
							case bBIT_OUT_ANY_PORT:
								mOutPortSelector.setSelectId(iOUT_OPT_ANY_PORT);
								break;
							case bBIT_OUT_LAN_PORT:
								mOutPortSelector.setSelectId(iOUT_OPT_LAN_PORT);
								break;
							case bBIT_OUT_SIO_PORT:
								mOutPortSelector.setSelectId(iOUT_OPT_SIO_PORT);
								break;
							case bBIT_OUT_SIO_P1:
								mOutPortSelector.setSelectId(iOUT_OPT_SIO_P1);
								break;
							case bBIT_OUT_SIO_P2:
								mOutPortSelector.setSelectId(iOUT_OPT_SIO_P2);
								break;
							case bBIT_OUT_OWN_APP:
								mOutPortSelector.setSelectId(iOUT_OPT_OWN_APP);
								break;
						}
						break;
					case iSELECT_PROTOCOL:
						// Protocol numbers other than 0, 1, 6 and 17 match no case and leave the
						// selector unset.
						switch (mCurrentItem.mProtocolNumber) {
							case bFW_IFT_PROTOCOL_ANY:
								mProtocolSelector.setSelectId(iPROTOCOL_OPT_ANY);
								break;
							case bFW_IFT_PROTOCOL_ICMP:
								mProtocolSelector.setSelectId(iPROTOCOL_OPT_ICMP);
								break;
							case bFW_IFT_PROTOCOL_TCP:
								mProtocolSelector.setSelectId(iPROTOCOL_OPT_TCP);
								break;
							case bFW_IFT_PROTOCOL_UDP:
								mProtocolSelector.setSelectId(iPROTOCOL_OPT_UDP);
								break;
						}
						break;
					case iSELECT_FLAGS_URG:
						// Decodes the bit pair written by storePerformed: flag 0 and mask 0 is
						// NON, 1 and 1 is PLUS, and 0 and 1 is MINUS. The remaining pair, flag 1
						// with mask 0, matches none of the tests and leaves the selector unset.
						if (    ( (byte)0x00==(byte)(mCurrentItem.mTcpFlags & bBIT_FLAGS_URG) )
								&&
								( (byte)0x00==(byte)(mCurrentItem.mTcpFlagsMask & bBIT_FLAGS_URG) )
							) {
							mFlagsURGSelector.setSelectId(iFLAGS_URG_OPT_NON);
						} else if (
								( bBIT_FLAGS_URG==(byte)(mCurrentItem.mTcpFlags & bBIT_FLAGS_URG) )
								&&
								( bBIT_FLAGS_URG==(byte)(mCurrentItem.mTcpFlagsMask & bBIT_FLAGS_URG) )
							) {                                                                             //urg=on,mask=on
							mFlagsURGSelector.setSelectId(iFLAGS_URG_OPT_PLUS);
						} else if (
								( 0x00==(mCurrentItem.mTcpFlags & bBIT_FLAGS_URG) )
								&&
								( bBIT_FLAGS_URG==(byte)(mCurrentItem.mTcpFlagsMask & bBIT_FLAGS_URG) )
							) {                                                                             //urg=off,mask=on
							mFlagsURGSelector.setSelectId(iFLAGS_URG_OPT_MINUS);
						}
						break;
					case iSELECT_FLAGS_ACK:
						// Same decoding for ACK, bit 0x10.
						if (    ( 0x00==(byte)(mCurrentItem.mTcpFlags & bBIT_FLAGS_ACK) )
								&&
								( 0x00==(byte)(mCurrentItem.mTcpFlagsMask & bBIT_FLAGS_ACK) )
							) {
							mFlagsACKSelector.setSelectId(iFLAGS_ACK_OPT_NON);
						} else if (
								( bBIT_FLAGS_ACK==(byte)(mCurrentItem.mTcpFlags & bBIT_FLAGS_ACK) )
								&&
								( bBIT_FLAGS_ACK==(byte)(mCurrentItem.mTcpFlagsMask & bBIT_FLAGS_ACK) )
							) {                                                                             //ack=on,mask=on
							mFlagsACKSelector.setSelectId(iFLAGS_ACK_OPT_PLUS);
						} else if (
								( (byte)0x00==(byte)(mCurrentItem.mTcpFlags & bBIT_FLAGS_ACK) )
								&&
								( bBIT_FLAGS_ACK==(byte)(mCurrentItem.mTcpFlagsMask & bBIT_FLAGS_ACK) )
							) {                                                                             //ack=off,mask=on
							mFlagsACKSelector.setSelectId(iFLAGS_ACK_OPT_MINUS);
						}
						break;
					case iSELECT_FLAGS_PSH:
						if (    ( (byte)0x00==(byte)(mCurrentItem.mTcpFlags & bBIT_FLAGS_PSH) )
								&&
								( (byte)0x00==(byte)(mCurrentItem.mTcpFlagsMask & bBIT_FLAGS_PSH) )
							) {
							mFlagsPSHSelector.setSelectId(iFLAGS_PSH_OPT_NON);
						} else if ( bBIT_FLAGS_PSH==(byte)(mCurrentItem.mTcpFlags & bBIT_FLAGS_PSH) 
								&&
								( bBIT_FLAGS_PSH==(byte)(mCurrentItem.mTcpFlagsMask & bBIT_FLAGS_PSH) )
							) {
							mFlagsPSHSelector.setSelectId(iFLAGS_PSH_OPT_PLUS);
						} else if (
								( (byte)0x00==(byte)(mCurrentItem.mTcpFlags & bBIT_FLAGS_PSH) )
								&&
								( bBIT_FLAGS_PSH==(byte)(mCurrentItem.mTcpFlagsMask & bBIT_FLAGS_PSH) )
							) {                                                                             //psh=off,mask=on
							mFlagsPSHSelector.setSelectId(iFLAGS_PSH_OPT_MINUS);
						}
						break;
					case iSELECT_FLAGS_RST:
						if (    ( (byte)0x00==(byte)(mCurrentItem.mTcpFlags & bBIT_FLAGS_RST) )
								&&
								( (byte)0x00==(byte)(mCurrentItem.mTcpFlagsMask & bBIT_FLAGS_RST) )
							) {
							mFlagsRSTSelector.setSelectId(iFLAGS_RST_OPT_NON);
						} else if (
								( bBIT_FLAGS_RST==(byte)(mCurrentItem.mTcpFlags & bBIT_FLAGS_RST) )
								&&
								( bBIT_FLAGS_RST==(byte)(mCurrentItem.mTcpFlagsMask & bBIT_FLAGS_RST) )
							) {                                                                             //rst=on,mask=on
							mFlagsRSTSelector.setSelectId(iFLAGS_RST_OPT_PLUS);
						} else if (
								( (byte)0x00==(byte)(mCurrentItem.mTcpFlags & bBIT_FLAGS_RST) )
								&&
								( bBIT_FLAGS_RST==(byte)(mCurrentItem.mTcpFlagsMask & bBIT_FLAGS_RST) )
							) {
							mFlagsRSTSelector.setSelectId(iFLAGS_RST_OPT_MINUS);
						}
						break;
					case iSELECT_FLAGS_SYN:
						if (    ( (byte)0x00==(byte)(mCurrentItem.mTcpFlags & bBIT_FLAGS_SYN) )
								&&
								( (byte)0x00==(byte)(mCurrentItem.mTcpFlagsMask & bBIT_FLAGS_SYN) )
							) {
							mFlagsSYNSelector.setSelectId(iFLAGS_SYN_OPT_NON);
						} else if(
								( bBIT_FLAGS_SYN==(byte)(mCurrentItem.mTcpFlags & bBIT_FLAGS_SYN) )
								&&
								( bBIT_FLAGS_SYN==(byte)(mCurrentItem.mTcpFlagsMask & bBIT_FLAGS_SYN) )
							) {
							mFlagsSYNSelector.setSelectId(iFLAGS_SYN_OPT_PLUS);
						} else if(
								( (byte)0x00==(byte)(mCurrentItem.mTcpFlags & bBIT_FLAGS_SYN) )
								&&
								( bBIT_FLAGS_SYN==(byte)(mCurrentItem.mTcpFlagsMask &bBIT_FLAGS_SYN) )
							) {
							mFlagsSYNSelector.setSelectId(iFLAGS_SYN_OPT_MINUS);
						}
						break;
					case iSELECT_FLAGS_FIN:
						if (    ( (byte)0x00==(byte)(mCurrentItem.mTcpFlags & bBIT_FLAGS_FIN) )
								&&
								( (byte)0x00==(byte)(mCurrentItem.mTcpFlagsMask & bBIT_FLAGS_FIN) )
							) {
							mFlagsFINSelector.setSelectId(iFLAGS_FIN_OPT_NON);
						} else if(
								( bBIT_FLAGS_FIN==(byte)(mCurrentItem.mTcpFlags & bBIT_FLAGS_FIN) )
								&&
								( bBIT_FLAGS_FIN==(byte)(mCurrentItem.mTcpFlagsMask & bBIT_FLAGS_FIN) )
							) {
							mFlagsFINSelector.setSelectId(iFLAGS_FIN_OPT_PLUS);
						} else if(
								( (byte)0x00==(byte)(mCurrentItem.mTcpFlags & bBIT_FLAGS_FIN) )
								&&
								( bBIT_FLAGS_FIN==(byte)(mCurrentItem.mTcpFlagsMask &bBIT_FLAGS_FIN) )
							) {
							mFlagsFINSelector.setSelectId(iFLAGS_FIN_OPT_MINUS);
						}
						break;
				}
				break;
		}
	}

	//////////////
	// builds the option lines of the filter list
	public void buildPerformed(HListBuildEvent build) throws NwgException {
		// Renders the list box options. The outer loop walks entry numbers 1..mEntryCount, and the
		// inner loop searches the array for the item carrying that number. Options therefore
		// appear in entry-number order whatever the array order. With two entries, the result is
		// options valued 1 and 2, then the blank option valued 3.
		switch (build.mThisId) {
			case iSELECT_FILTER:
				if (iINSERT_FILTER == build.mSubId) {

					String list = "";
					for (int i = 1; i <= mIFT.mEntryCount; i++) {
						String item = null;
						for (int j = 0; j < mIFT.mEntryCount; j++) {
							if (i == mIFT.mItem[j].mEntryNumber) {
								// The column builder reads mCurrentItem, so it is pointed at each
								// listed item before the column build. After rendering, it refers
								// to the last entry shown, which is a stored table item.
								mCurrentItem = mIFT.mItem[j];
								// A separate column event with sub-id -1 builds the whole row, and
								// its text comes back in mMakedLine. A null result leaves that
								// entry out of the list.
								HBuildEvent columnbuild = new HBuildEvent(build.mEventType, mFilteringItemList.getColumn().getId(), -1);
								mFilteringItemList.getColumn().build(columnbuild);

								if (null != columnbuild.mMakedLine) {
									item = columnbuild.mMakedLine;
									// The option value is the entry number i, matching the entry
									// numbers that the button handlers look up from the list
									// selection.
									item = "<OPTION VALUE =" + i + " >" + item + "\r\n";
								}
								break;
							}
						}
						if (null != item) {
							list = list + item;
						}
					}
					//add mIFT.mEntryCount + 1's blank . 
					list = list + "<OPTION VALUE =" + (mIFT.mEntryCount + 1) + " >" + "\r\n";

					build.mMakedLine = list;
				} else {
					// Other sub-ids of the list template are copied through unchanged.
					build.mMakedLine = build.mOriginalLine;
				}
				break;
		}
	}

	// builds each column of a filter line
	public void buildPerformed(HColumnBuildEvent columnbuild) throws NwgException {
		// Produces the text of one sub-column for mCurrentItem, which the list builder sets before
		// each row. Each piece ends with its own separator: a space, a '-' after the input port so
		// that input and output read as in-out, or a ',' after each TCP flag.
		switch (columnbuild.mThisId) { 
			case iCOLUMN_FILTER:					
				switch(columnbuild.mSubId)	{
					case iCOLUMN_FILTER_NUMBER:			
						columnbuild.mMakedLine = mCurrentItem.mEntryNumber + " ";
						break;
					case iCOLUMN_FILTER_MODE_ACTION:
						// A mode byte outside the four codes leaves mMakedLine unset for this
						// column.
						if(bFW_IFT_MODE_PASS==mCurrentItem.mMode) {
							columnbuild.mMakedLine = getReference(iMODE_ACTION_PASS) + " ";
						} else if( bFW_IFT_MODE_CUT==mCurrentItem.mMode )	{
							columnbuild.mMakedLine = getReference(iMODE_ACTION_CUT) + " ";
						} else if( bFW_IFT_MODE_NC_CUT==mCurrentItem.mMode ) {
							columnbuild.mMakedLine = getReference(iMODE_ACTION_NC_CUT) + " ";
						} else if( bFW_IFT_MODE_MON==mCurrentItem.mMode ) {
							columnbuild.mMakedLine = getReference(iMODE_ACTION_MON) + " ";
						}
						break;
					case iCOLUMN_FILTER_IN:				
						if( bBIT_IN_ANY_PORT==mCurrentItem.mInputPortFlag ) {
							columnbuild.mMakedLine = getReference(iIN_ANY_PORT) + "-";
						} else if( bBIT_IN_SIO_P1==mCurrentItem.mInputPortFlag ) {
							columnbuild.mMakedLine = getReference(iIN_SIO_P1) + "-";
						} else if( bBIT_IN_SIO_P2==mCurrentItem.mInputPortFlag ) {
							columnbuild.mMakedLine = getReference(iIN_SIO_P2) + "-";
						} else if( bBIT_IN_SIO_PORT==mCurrentItem.mInputPortFlag ) {
							columnbuild.mMakedLine = getReference(iIN_SIO_PORT) + "-";
						} else if( bBIT_IN_LAN_PORT==mCurrentItem.mInputPortFlag ) {
							columnbuild.mMakedLine = getReference(iIN_LAN_PORT) + "-";
						} else if( bBIT_IN_OWN_APP==mCurrentItem.mInputPortFlag ) {
							columnbuild.mMakedLine = getReference(iIN_OWN_APP) + "-";
						} 
						break;
					case iCOLUMN_FILTER_OUT:				
						if( bBIT_OUT_ANY_PORT==mCurrentItem.mOutputPortFlag ) {
							columnbuild.mMakedLine = getReference(iOUT_ANY_PORT) + " ";
						} else if( bBIT_OUT_SIO_P1==mCurrentItem.mOutputPortFlag ) {
							columnbuild.mMakedLine = getReference(iOUT_SIO_P1) + " ";
						} else if( bBIT_OUT_SIO_P2==mCurrentItem.mOutputPortFlag ) {
							columnbuild.mMakedLine = getReference(iOUT_SIO_P2) + " ";
						} else if( bBIT_OUT_SIO_PORT==mCurrentItem.mOutputPortFlag ) {
							columnbuild.mMakedLine = getReference(iOUT_SIO_PORT) + " ";
						} else if( bBIT_OUT_LAN_PORT==mCurrentItem.mOutputPortFlag ) {
							columnbuild.mMakedLine = getReference(iOUT_LAN_PORT) + " ";
						} else if( bBIT_OUT_OWN_APP==mCurrentItem.mOutputPortFlag ) {
							columnbuild.mMakedLine = getReference(iOUT_OWN_APP) + " ";
						} 
						break;
					case iCOLUMN_FILTER_SRC_IP:		
						// Address text appears under the same bit test as in restorePerformed: OR
						// 0x40, or source 0x10, which is part of AND. When that side is not
						// checked, or changeIp throws, the invalid-address text 1456 is shown
						// instead.
						if(bBIT_IP_OR==(byte)(mCurrentItem.mCheckMode & bBIT_IP_OR) || bBIT_IP_SOURCE==(byte)(mCurrentItem.mCheckMode & bBIT_IP_SOURCE))	{
							try {
								columnbuild.mMakedLine = (PInetAddressMaker.changeIp(mCurrentItem.mSourceIpAddress, mCurrentItem.mSourceSubnetMask)) + " ";
							}
							catch(PIpFormatException e) {		
								e.printStackTrace();
								columnbuild.mMakedLine = getReference(iIP_ADDRESS_INVALID) + " ";
							}
						}
						else{
							columnbuild.mMakedLine = getReference(iIP_ADDRESS_INVALID) + " ";
						}
						break;
					case iCOLUMN_FILTER_DEST_IP:			
						if(bBIT_IP_OR==(byte)(mCurrentItem.mCheckMode & bBIT_IP_OR) || bBIT_IP_DESTINATION==(byte)(mCurrentItem.mCheckMode & bBIT_IP_DESTINATION)){
							try	{
								columnbuild.mMakedLine = (PInetAddressMaker.changeIp(mCurrentItem.mDestinationIpAddress, mCurrentItem.mDestinationSubnetMask)) + " ";
							}
							catch(PIpFormatException e)	{
								e.printStackTrace();
								columnbuild.mMakedLine = getReference(iIP_ADDRESS_INVALID) + " ";
							}
						}
						else{
							columnbuild.mMakedLine = getReference(iIP_ADDRESS_INVALID) + " ";
						}
						break;
					case iCOLUMN_FILTER_IP_ANDOR:		
						// Compares the whole IP nibble against each value: 0x30 is AND, 0x40 is
						// OR, 0x10 is SRC and 0x20 is DST. Anything else, including 0, shows the
						// no-check text. Testing the full nibble keeps an AND entry from matching
						// the SRC test.
						if(bBIT_IP_AND==(byte)(mCurrentItem.mCheckMode & bBIT_IP_MASK))				{
							columnbuild.mMakedLine = getReference(iCHECK_MODE_AND) + " ";
						}else if( bBIT_IP_OR==(byte)(mCurrentItem.mCheckMode & bBIT_IP_MASK) ) {
							columnbuild.mMakedLine = getReference(iCHECK_MODE_OR) + " ";
						} else if( bBIT_IP_SOURCE==(byte)(mCurrentItem.mCheckMode & bBIT_IP_MASK) ) {
							columnbuild.mMakedLine = getReference(iCHECK_MODE_SRC) + " ";
						} else if( bBIT_IP_DESTINATION==(byte)(mCurrentItem.mCheckMode & bBIT_IP_MASK) ) {
							columnbuild.mMakedLine = getReference(iCHECK_MODE_DST) + " ";
						} else {
							columnbuild.mMakedLine = getReference(iCHECK_MODE_NO_CHECK) + " ";
						} 
						break;
					case iCOLUMN_FILTER_SRC_PORT:			
						// Start and end are formatted together by changePortNumber. A source side
						// that is not checked shows text 1458.
						if(bBIT_PORT_OR==(byte)(mCurrentItem.mCheckMode & bBIT_PORT_OR) || bBIT_PORT_SOURCE==(byte)(mCurrentItem.mCheckMode & bBIT_PORT_SOURCE))	{//sourceport=b01,destinationport=b10,and=b11,or=b100,non=0
							columnbuild.mMakedLine = (PPortNumberMaker.changePortNumber(mCurrentItem.mStartSourcePortNumber, mCurrentItem.mEndSourcePortNumber)) + " ";
						}else{
							columnbuild.mMakedLine = getReference(iPORT_INVALID) + " ";
						}
						break;
					case iCOLUMN_FILTER_DEST_PORT:		
						if(bBIT_PORT_OR==(byte)(mCurrentItem.mCheckMode & bBIT_PORT_OR) || bBIT_PORT_DESTINATION==(byte)(mCurrentItem.mCheckMode & bBIT_PORT_DESTINATION))	{//sourceport=b01,destinationport=b10,and=b11,or=b100,non=0
							columnbuild.mMakedLine = (PPortNumberMaker.changePortNumber(mCurrentItem.mStartDestinationPortNumber, mCurrentItem.mEndDestinationPortNumber)) + " ";
						}else{
							columnbuild.mMakedLine = getReference(iPORT_INVALID) + " ";
						}
						break;
					case iCOLUMN_FILTER_PORT_ANDOR:
						// Same full-nibble comparison on the port bits: 0x03 is AND, 0x04 is OR,
						// 0x01 is SRC and 0x02 is DST.
						if(bBIT_PORT_AND==(byte)(mCurrentItem.mCheckMode & bBIT_PORT_MASK))	{
							columnbuild.mMakedLine = getReference(iCHECK_MODE_AND) + " ";
						}else if( bBIT_PORT_OR==(byte)(mCurrentItem.mCheckMode & bBIT_PORT_MASK) ) {
							columnbuild.mMakedLine = getReference(iCHECK_MODE_OR) + " ";
						} else if( bBIT_PORT_SOURCE==(byte)(mCurrentItem.mCheckMode & bBIT_PORT_MASK) ) {
							columnbuild.mMakedLine = getReference(iCHECK_MODE_SRC) + " ";
						} else if( bBIT_PORT_DESTINATION==(byte)(mCurrentItem.mCheckMode & bBIT_PORT_MASK) ) {
							columnbuild.mMakedLine = getReference(iCHECK_MODE_DST) + " ";
						} else {
							columnbuild.mMakedLine = getReference(iCHECK_MODE_NO_CHECK) + " ";
						} 
						break;
					case iCOLUMN_FILTER_PROTOCOL:								
						// A protocol number outside the four codes leaves this column unset.
						if(bFW_IFT_PROTOCOL_ANY==mCurrentItem.mProtocolNumber){
							columnbuild.mMakedLine = getReference(iPROTOCOL_ANY) + " ";
						} else if( bFW_IFT_PROTOCOL_ICMP==mCurrentItem.mProtocolNumber ) {
							columnbuild.mMakedLine = getReference(iPROTOCOL_ICMP) + " ";
						} else if( bFW_IFT_PROTOCOL_TCP==mCurrentItem.mProtocolNumber ) {
							columnbuild.mMakedLine = getReference(iPROTOCOL_TCP) + " ";
						} else if( bFW_IFT_PROTOCOL_UDP==mCurrentItem.mProtocolNumber ) {
							columnbuild.mMakedLine = getReference(iPROTOCOL_UDP) + " ";
						}
						break;
					case iCOLUMN_FILTER_FLAGS_URG:
						// The URG column also stands for the whole flag set: a zero mask shows the
						// all-off text here. With a non-zero mask, it shows URG plus or minus only
						// if URG's own mask bit is set; a mask without that bit leaves this column
						// unset.
						if(bBIT_FLAGS_ALL_OFF==mCurrentItem.mTcpFlagsMask){
							columnbuild.mMakedLine = getReference(iTCP_FLAGS_ALL_OFF);
						} else if( bBIT_FLAGS_URG==(byte)(mCurrentItem.mTcpFlagsMask & bBIT_FLAGS_URG) ) {
							if(bBIT_FLAGS_URG==(byte)(mCurrentItem.mTcpFlags & bBIT_FLAGS_URG)) {
								columnbuild.mMakedLine = getReference(iFLAGS_URG_PLUS) + ",";
							}
							else{
								columnbuild.mMakedLine = getReference(iFLAGS_URG_MINUS) + ",";
							}
						}
						break;
					case iCOLUMN_FILTER_FLAGS_ACK:
						// ACK appears only when its mask bit 0x10 is set: plus if the flag bit is
						// set as well, minus otherwise. PSH, RST, SYN and FIN below follow the
						// same pattern with their own bits.
						if( bBIT_FLAGS_ACK==(byte)(mCurrentItem.mTcpFlagsMask & bBIT_FLAGS_ACK) ){
							if(bBIT_FLAGS_ACK==(byte)(mCurrentItem.mTcpFlags & bBIT_FLAGS_ACK)) {
								columnbuild.mMakedLine = getReference(iFLAGS_ACK_PLUS) + ",";
							}
							else{
								columnbuild.mMakedLine = getReference(iFLAGS_ACK_MINUS) + ",";
							}
						}				
						break;
					case iCOLUMN_FILTER_FLAGS_PSH:
						if( bBIT_FLAGS_PSH==(byte)(mCurrentItem.mTcpFlagsMask & bBIT_FLAGS_PSH) ){
							if(bBIT_FLAGS_PSH==(byte)(mCurrentItem.mTcpFlags & bBIT_FLAGS_PSH)) {
								columnbuild.mMakedLine = getReference(iFLAGS_PSH_PLUS) + ",";
							}
							else{
								columnbuild.mMakedLine = getReference(iFLAGS_PSH_MINUS) + ",";
							}
						}				
						break;
					case iCOLUMN_FILTER_FLAGS_RST:
						if( bBIT_FLAGS_RST==(byte)(mCurrentItem.mTcpFlagsMask & bBIT_FLAGS_RST) ){
							if(bBIT_FLAGS_RST==(byte)(mCurrentItem.mTcpFlags & bBIT_FLAGS_RST)) {
								columnbuild.mMakedLine = getReference(iFLAGS_RST_PLUS) + ",";
							}
							else{
								columnbuild.mMakedLine = getReference(iFLAGS_RST_MINUS) + ",";
							}
						}				
						break;
					case iCOLUMN_FILTER_FLAGS_SYN:
						if( bBIT_FLAGS_SYN==(byte)(mCurrentItem.mTcpFlagsMask & bBIT_FLAGS_SYN) ){
							if(bBIT_FLAGS_SYN==(byte)(mCurrentItem.mTcpFlags & bBIT_FLAGS_SYN)) {
								columnbuild.mMakedLine = getReference(iFLAGS_SYN_PLUS) + ",";
							}
							else{
								columnbuild.mMakedLine = getReference(iFLAGS_SYN_MINUS) + ",";
							}
						}				
						break;
					case iCOLUMN_FILTER_FLAGS_FIN:
						if( bBIT_FLAGS_FIN==(byte)(mCurrentItem.mTcpFlagsMask & bBIT_FLAGS_FIN) ){
							if(bBIT_FLAGS_FIN==(byte)(mCurrentItem.mTcpFlags & bBIT_FLAGS_FIN)) {
								columnbuild.mMakedLine = getReference(iFLAGS_FIN_PLUS) + ",";
							}
							else{
								columnbuild.mMakedLine = getReference(iFLAGS_FIN_MINUS) + ",";
							}
						}				
						break;

				}
				break;
		}
	}

	/**
	 * Builds a blank entry with every numeric field 0 and all four addresses 0.0.0.0. These zeros
	 * are the defaults that storePerformed relies on for blank or unmatched inputs, and
	 * removeEntry and insertEntry use such items to fill unused slots. The table argument is not
	 * read. getByName on an IP literal only checks its format.
	 */
	public FilteringItemTable getNewEntry(final IpFilteringTable ipFilteringTable) {	

		try{
			FilteringItemTable filteringItemTable = new FilteringItemTable();
			filteringItemTable.mMode 						= 0;
			filteringItemTable.mInputPortFlag 				= 0;
			filteringItemTable.mOutputPortFlag 				= 0;
			filteringItemTable.mCheckMode 					= 0;

			filteringItemTable.mSourceIpAddress 			= InetAddress.getByName("0.0.0.0");
			filteringItemTable.mSourceSubnetMask 			= InetAddress.getByName("0.0.0.0");
			filteringItemTable.mDestinationIpAddress 		= InetAddress.getByName("0.0.0.0");
			filteringItemTable.mDestinationSubnetMask 		= InetAddress.getByName("0.0.0.0");

			filteringItemTable.mStartSourcePortNumber 		= 0;
			filteringItemTable.mEndSourcePortNumber 		= 0;
			filteringItemTable.mStartDestinationPortNumber 	= 0;
			filteringItemTable.mEndDestinationPortNumber 	= 0;

			filteringItemTable.mProtocolNumber 				= 0;

			filteringItemTable.mTcpFlags 					= 0;
			filteringItemTable.mTcpFlagsMask 				= 0;

			filteringItemTable.mEntryNumber					= 0;

			return filteringItemTable;
		}
		catch(UnknownHostException e)
		{
			return null;
		}
	}

	/**
	 * Appends at array index mEntryCount and numbers the item one above the highest existing
	 * number, so with entries 1..3 it becomes 4. Returns that number, or -1 when 64 entries are
	 * already held. The post-increment in the return raises mEntryCount only after the item has
	 * been read back.
	 */
	public int addEntry(final IpFilteringTable ipFilteringTable, final FilteringItemTable filteringItemTable) {

		if(isFullEntry(ipFilteringTable)) {
			return -1;
		}

		ipFilteringTable.mItem[ipFilteringTable.mEntryCount] = filteringItemTable;
		ipFilteringTable.mItem[ipFilteringTable.mEntryCount].mEntryNumber = (byte)(getLastEntryNumber(ipFilteringTable)+1);

		return ipFilteringTable.mItem[ipFilteringTable.mEntryCount++].mEntryNumber;
	}

	/**
	 * Linear search among the first mEntryCount slots for the item carrying entryNumber. Returns a
	 * clone made by clone(), or null when no item matches or clone() throws
	 * CloneNotSupportedException.
	 */
	public FilteringItemTable getEntry(final IpFilteringTable ipFilteringTable, int entryNumber) {	
		for(int j = 0; j < ipFilteringTable.mEntryCount; ++j) {
			if(entryNumber == ipFilteringTable.mItem[j].mEntryNumber) {
					try
					{
						return (FilteringItemTable) ipFilteringTable.mItem[j].clone();
					} 
					catch(CloneNotSupportedException e) 
					{
						e.printStackTrace();
						return null;
					}
			}
		}

		return null;
	}

	/**
	 * Rebuilds the array instead of shifting items in place. Items are visited in entry-number
	 * order; the matching one is set aside, and the rest are packed from index 0 and renumbered 1,
	 * 2 and so on. With entries 1..4, removing 2 turns the old 1, 3 and 4 into 1, 2 and 3. Returns
	 * the removed item with its old number, or null when entryNumber is 0 or not held.
	 */
	public FilteringItemTable removeEntry(final IpFilteringTable ipFilteringTable, final int entryNumber) {
		if(!this.isEntry(ipFilteringTable, entryNumber))
		{
			return null;
		}
		FilteringItemTable[] tempfilteritemtable = new FilteringItemTable[this.getMaxEntryCount(ipFilteringTable)];
		int i = 0;
		FilteringItemTable removeditem = null;
		// Upper bound of the entry numbers to visit. For each number y, the inner loop finds the
		// item carrying it and stops.
		int entrycount = this.getLastEntryNumber(ipFilteringTable);
		for(int y=1;y<=entrycount;++y){
			for(int j=0;j<ipFilteringTable.mEntryCount;++j)	{
				if(y==ipFilteringTable.mItem[j].mEntryNumber)	{
					if(entryNumber==ipFilteringTable.mItem[j].mEntryNumber) {
						removeditem = ipFilteringTable.mItem[j];
					} else {
						tempfilteritemtable[i] = ipFilteringTable.mItem[j];
						// Renumbering changes the stored item objects themselves, since the new
						// array holds the same objects as the old one.
						tempfilteritemtable[i].mEntryNumber = (byte)(i+1);
						++i;
					}
					break;
				}
			}
		}
		// Slots after the packed items, up to 64, get blank items from getNewEntry rather than
		// null.
		for(;i<this.getMaxEntryCount(ipFilteringTable);++i) {
			tempfilteritemtable[i] = this.getNewEntry(ipFilteringTable);
		}
		ipFilteringTable.mItem = tempfilteritemtable;

		--ipFilteringTable.mEntryCount;
		return removeditem;
	}

	/**
	 * Builds a new 64-slot array with filteringItemTable placed just before the existing entry
	 * entryNumber, and renumbers everything consecutively. With entries 1, 2, 3 and entryNumber 2,
	 * the old 1 stays 1, the new item becomes 2, the old 2 and 3 become 3 and 4, and 2 is
	 * returned. Returns -1 when the table is full or entryNumber is outside 1..63.
	 */
	public int insertEntry(final IpFilteringTable ipFilteringTable, final FilteringItemTable filteringItemTable, final int entryNumber) {

		if (this.isFullEntry(ipFilteringTable)) {
			return -1;
		}

		if (!this.isRange(ipFilteringTable, entryNumber)) {
			return -1;
		}

		FilteringItemTable[] tempfilteringItemTable = new FilteringItemTable[this.getMaxEntryCount(ipFilteringTable)];

		int insertedentry = -1;
		int i = 0;
		final int entrycount = this.getLastEntryNumber(ipFilteringTable);
		for (int y=1; y<=entrycount; ++y) {		
			// When the loop reaches the target number, the new item is placed first, so it takes
			// the slot the old entry had and the old entry moves down by one.
			if(entryNumber == y) {
				tempfilteringItemTable[i] 						= filteringItemTable;
				tempfilteringItemTable[i].mEntryNumber 	= (byte)(i+1);

				insertedentry = (i+1);

				++i;
			}

			//copy data;
			for(int j=ipFilteringTable.mEntryCount-1;j>=0;--j){
				// The search runs from the top of the used slots downward and stops at the first
				// item carrying number y.
				if(y==ipFilteringTable.mItem[j].mEntryNumber){
				tempfilteringItemTable[i] = ipFilteringTable.mItem[j];
					tempfilteringItemTable[i].mEntryNumber = (byte)(i+1);
					++i;
					break;
				}
			}

		}
		//set the item
		if(0==entryNumber){
			tempfilteringItemTable[i] = filteringItemTable;
			tempfilteringItemTable[i].mEntryNumber 	= (byte)(i+1);

			insertedentry = (i+1);

			++i;
		}

		// Unused slots are filled with blank items from getNewEntry, the same as in removeEntry.
		for(;i<this.getMaxEntryCount(ipFilteringTable);++i){
			tempfilteringItemTable[i] = this.getNewEntry(ipFilteringTable);
		}

		ipFilteringTable.mItem = tempfilteringItemTable;

		++ipFilteringTable.mEntryCount;

		return insertedentry;
	}

	/**
	 * Returns true only for a number carried by one of the first mEntryCount items, and 0 is
	 * rejected before the scan. The trailing blank list option (count + 1) is carried by no item,
	 * so it returns false; this is how Delete, Cut and Copy detect that option.
	 */
	public boolean isEntry(final IpFilteringTable ipFilteringTable, final int entryNumber) {

		if (0==entryNumber)	{
			return false;
		}
		for(int y=0; y<ipFilteringTable.mEntryCount; ++y) {
			if (entryNumber==ipFilteringTable.mItem[y].mEntryNumber) {
				return true;
			}
		}

		return false;
	}



	/**
	 * Highest entry number among the used slots, or 0 for an empty table. Entry numbers are bytes,
	 * and 64 entries stay well below the byte limit of 127.
	 */
	public int getLastEntryNumber(final IpFilteringTable ipFilteringTable) {
		byte largestnumber = 0;

		for(int i = 0; i < ipFilteringTable.mEntryCount; ++i) {
			if(largestnumber < ipFilteringTable.mItem[i].mEntryNumber) {
				largestnumber = ipFilteringTable.mItem[i].mEntryNumber;
			}
		}
		return largestnumber;
	}

	/**
	 * The table is full at 64 entries. addEntry, insertEntry and AddButton_Clicked all consult
	 * this before changing the table.
	 */
	public boolean isFullEntry(final IpFilteringTable ipFilteringTable) {
		if(ipFilteringTable.mEntryCount >= this.getMaxEntryCount(ipFilteringTable))	{
			return true;
		}
		return false;
	}

	//duplicated or not
	public boolean isDuplicateEntry(final IpFilteringTable ipFilteringTable, final FilteringItemTable filteringItemTable) {
		return false;
	}

	//for add&insert
	public boolean isRange(final IpFilteringTable ipFilteringTable, final int entryNumber) {

		// Accepts 1 to 63. The value 64, equal to the maximum count, is outside the range, as are
		// 0 and negative values.
		if(entryNumber >= 1 && entryNumber < this.getMaxEntryCount(ipFilteringTable)) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Fixed capacity of 64 for every table; the argument is not read. The array sizes in
	 * removeEntry and insertEntry and the full-table test all come from here.
	 */
	public int getMaxEntryCount(final IpFilteringTable ipFilteringTable) {
		return 64;
	}

	protected void store(ObjectOutputStream aStream) throws Exception {
	}
	
	protected void restore(ObjectInputStream aStream) throws Exception {
	}

}
