/*
 * Drives one settings page of a web configuration screen. The page edits general settings, the two
 * serial ports with their eight dial-up accounts, SNTP synchronisation and schedule use. buildHTML
 * copies tables from the edit table mSit[1] into fields, and the inherited sequencer then calls
 * editHTML to fill each HTML line from those fields. processPOST reloads the same tables, applies
 * the posted form values and writes them back. It then either moves to a sub-page, restores
 * defaults from mSit[0], copies one port's settings onto the other, or checks everything and
 * commits mSit[1] through the network manager. The check methods share fields set by earlier ones,
 * so processPOST must call them in the order shown.
 */
package page.v30;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import java.net.InetAddress;
import java.util.StringTokenizer;

import page.P0000;

import sit.v3.DhcpServerTable;
import sit.v3.LanTable;
import sit.v3.MultiAccountUserTable;
import sit.v3.RasServerUserTable;
import sit.v3.RipTable;
import sit.v3.SchedulingTable;
import sit.v3.SecurityTable;
import sit.v3.SioTable;
import sit.v3.SourceRoutingTable;
import sit.v3.SystemCommonTable;
import sit.v3.SystemInformationTable;
import sit.v3.v30.V30MultiAccountUserTable;
import sit.v3.v30.V30SntpTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.InetAddressEx;
import util.com.IntegerEx;
import util.nwg.NwgException;
import util.nwg.NwgManager;

/**
* v3.0の0040ページ処理
*/
public class P0040V30 extends P0000 {
	// このモジュールのバージョン
	protected static final String sMODULE_VERSION = "3.000";
	/**
	 * このページのページ番号
	 */
	protected static final String sTHIS_PAGE_NUMBER = "0040";
	/**
	 * Each page, control and error code comes as a pair. The String form is the form key passed to
	 * existence and getParam, and the int form is the number given to endPage or matched in
	 * editHTML.
	 */
	protected static final int iTHIS_PAGE_NUMBER = 40;

	/**
	 * 遷移先ページ番号
	 */
	protected static final String sRETURN_PAGE_NUMBER = "0010";
	/**
	 * Page 10 is the target after a successful update and after cancel, both passed to endPage
	 * with a final argument of 2.
	 */
	protected static final int iRETURN_PAGE_NUMBER = 10;

	/**
	 * 遷移先ページ番号
	 */
	protected static final String sINFO_RAS_SERVER_PAGE_NUMBER = "8100";
	/**
	 * Shown after either restore-default button for a serial port, in place of redisplaying this
	 * page.
	 */
	protected static final int iINFO_RAS_SERVER_PAGE_NUMBER = 8100;

	/**
	 * Shown when mNm.setSIT throws NwgException during an update.
	 */
	protected static final String sINFO_UPDATE_FAIL_PAGE_NUMBER = "8170";
	protected static final int iINFO_UPDATE_FAIL_PAGE_NUMBER = 8170;

	/**
	 * Shown by WorningCheck when only the administrator password is set.
	 */
	protected static final String sINFO_PASSWORD_WARNING_PAGE_NUMBER = "8200";
	protected static final int iINFO_PASSWORD_WARNING_PAGE_NUMBER = 8200;
	/**
	 * Shown by WorningCheck when only the administrator network does not match the LAN network.
	 */
	protected static final String sINFO_NETWORK_WARNING_PAGE_NUMBER = "8220";
	protected static final int iINFO_NETWORK_WARNING_PAGE_NUMBER = 8220;
	/**
	 * Shown by WorningCheck when both the password and the network conditions hold.
	 */
	protected static final String sINFO_PD_NT_WARNING_PAGE_NUMBER = "8230";
	protected static final int iINFO_PD_NT_WARNING_PAGE_NUMBER = 8230;

	protected static final String sPASSWORD_PAGE_NUMBER = "0090";
	protected static final int iPASSWORD_PAGE_NUMBER = 90;
	protected static final String sLAN_SETTING_PAGE_NUMBER = "3010";
	protected static final int iLAN_SETTING_PAGE_NUMBER = 3010;
	protected static final String sSERIAL1_SETTING_PAGE_NUMBER = "1010";
	protected static final int iSERIAL1_SETTING_PAGE_NUMBER = 1010;
	protected static final String sSERIAL2_SETTING_PAGE_NUMBER = "2010";
	protected static final int iSERIAL2_SETTING_PAGE_NUMBER = 2010;
	protected static final String sSCHEDULE_PAGE_NUMBER = "4010";
	protected static final int iSCHEDULE_PAGE_NUMBER = 4010;
	protected static final String sSOURCE_ROUTING_PAGE_NUMBER = "4020";
	protected static final int iSOURCE_ROUTING_PAGE_NUMBER = 4020;
	/**
	 * Target of the SIT file button, which has only a String key because that button is only
	 * tested with existence.
	 */
	protected static final String sSIT_FILE_NUMBER = "0110";
	protected static final int iSIT_FILE_NUMBER = 110;


	// -----------------------------------------------
	// Generalネットワーク設定
	// -----------------------------------------------
	protected static final String sEDIT_NICKNAME = "0201";
	/**
	 * Reference number matched in editHTML to fill the nickname edit box with mSCT.mNickName.
	 */
	protected static final int iEDIT_NICKNAME = 201;
	/**
	 * The posted value of this select is turned into seconds by getTimeZone before it is stored in
	 * mTimeZone.
	 */
	protected static final String sSELECT_TIME_ZONE = "0501";
	protected static final int iSELECT_TIME_ZONE = 501;
	/**
	 * Options 1101 to 1130 map in order onto UTC offsets from -43200 to +43200 seconds in
	 * getTimeZone. editHTML marks the one equal to the stored offset as SELECTED.
	 */
	protected static final String sTIME_ZONE_OPT001 = "1101";
	protected static final int iTIME_ZONE_OPT001 = 1101;
	protected static final String sTIME_ZONE_OPT002 = "1102";
	protected static final int iTIME_ZONE_OPT002 = 1102;
	protected static final String sTIME_ZONE_OPT003 = "1103";
	protected static final int iTIME_ZONE_OPT003 = 1103;
	protected static final String sTIME_ZONE_OPT004 = "1104";
	protected static final int iTIME_ZONE_OPT004 = 1104;
	protected static final String sTIME_ZONE_OPT005 = "1105";
	protected static final int iTIME_ZONE_OPT005 = 1105;
	protected static final String sTIME_ZONE_OPT006 = "1106";
	protected static final int iTIME_ZONE_OPT006 = 1106;
	protected static final String sTIME_ZONE_OPT007 = "1107";
	protected static final int iTIME_ZONE_OPT007 = 1107;
	protected static final String sTIME_ZONE_OPT008 = "1108";
	protected static final int iTIME_ZONE_OPT008 = 1108;
	protected static final String sTIME_ZONE_OPT009 = "1109";
	protected static final int iTIME_ZONE_OPT009 = 1109;
	protected static final String sTIME_ZONE_OPT010 = "1110";
	protected static final int iTIME_ZONE_OPT010 = 1110;
	protected static final String sTIME_ZONE_OPT011 = "1111";
	protected static final int iTIME_ZONE_OPT011 = 1111;
	protected static final String sTIME_ZONE_OPT012 = "1112";
	protected static final int iTIME_ZONE_OPT012 = 1112;
	protected static final String sTIME_ZONE_OPT013 = "1113";
	protected static final int iTIME_ZONE_OPT013 = 1113;
	protected static final String sTIME_ZONE_OPT014 = "1114";
	protected static final int iTIME_ZONE_OPT014 = 1114;
	protected static final String sTIME_ZONE_OPT015 = "1115";
	protected static final int iTIME_ZONE_OPT015 = 1115;
	protected static final String sTIME_ZONE_OPT016 = "1116";
	protected static final int iTIME_ZONE_OPT016 = 1116;
	protected static final String sTIME_ZONE_OPT017 = "1117";
	protected static final int iTIME_ZONE_OPT017 = 1117;
	protected static final String sTIME_ZONE_OPT018 = "1118";
	protected static final int iTIME_ZONE_OPT018 = 1118;
	protected static final String sTIME_ZONE_OPT019 = "1119";
	protected static final int iTIME_ZONE_OPT019 = 1119;
	protected static final String sTIME_ZONE_OPT020 = "1120";
	protected static final int iTIME_ZONE_OPT020 = 1120;
	protected static final String sTIME_ZONE_OPT021 = "1121";
	protected static final int iTIME_ZONE_OPT021 = 1121;
	protected static final String sTIME_ZONE_OPT022 = "1122";
	protected static final int iTIME_ZONE_OPT022 = 1122;
	protected static final String sTIME_ZONE_OPT023 = "1123";
	protected static final int iTIME_ZONE_OPT023 = 1123;
	protected static final String sTIME_ZONE_OPT024 = "1124";
	protected static final int iTIME_ZONE_OPT024 = 1124;
	protected static final String sTIME_ZONE_OPT025 = "1125";
	protected static final int iTIME_ZONE_OPT025 = 1125;
	protected static final String sTIME_ZONE_OPT026 = "1126";
	protected static final int iTIME_ZONE_OPT026 = 1126;
	protected static final String sTIME_ZONE_OPT027 = "1127";
	protected static final int iTIME_ZONE_OPT027 = 1127;
	protected static final String sTIME_ZONE_OPT028 = "1128";
	protected static final int iTIME_ZONE_OPT028 = 1128;
	protected static final String sTIME_ZONE_OPT029 = "1129";
	protected static final int iTIME_ZONE_OPT029 = 1129;
	protected static final String sTIME_ZONE_OPT030 = "1130";
	protected static final int iTIME_ZONE_OPT030 = 1130;
	/**
	 * Shares the source-routing case in editHTML, so this text disappears together with the
	 * source-routing button.
	 */
	protected static final String sDELETE_CHAR_SRT = "1501";
	protected static final int iDELETE_CHAR_SRT = 1501;
	/**
	 * Shares the schedule-button case in editHTML, so this text disappears when the schedule table
	 * is marked not present.
	 */
	protected static final String sSCHEDULE_BUTTON_PARAGRAPH = "1502";
	protected static final int iSCHEDULE_BUTTON_PARAGRAPH = 1502;

	// ---------------------------------------------------
	// ボタン部
	// ---------------------------------------------------
	protected static final String sLAN_SETTING_BUTTON = "0111";
	/**
	 * The int forms of the checkboxes are matched in editHTML, while the String forms are read
	 * through getParam in getParameter.
	 */
	protected static final int iLAN_SETTING_BUTTON = 111;
	protected static final String sLAN_DEFAULT_BUTTON = "0112";
	protected static final int iLAN_DEFAULT_BUTTON = 112;
	protected static final String sSERIAL1_USE_CHECKBOX = "0321";
	protected static final int iSERIAL1_USE_CHECKBOX = 321;
	protected static final String sSERIAL1_SETTING_BUTTON = "0121";
	protected static final int iSERIAL1_SETTING_BUTTON = 121;
	protected static final String sSERIAL1_DEFAULT_BUTTON = "0122";
	protected static final int iSERIAL1_DEFAULT_BUTTON = 122;
	protected static final String sSERIAL1_COPY_BUTTON = "0123";
	protected static final int iSERIAL1_COPY_BUTTON = 123;
	protected static final String sSERIAL2_USE_CHECKBOX = "0331";
	protected static final int iSERIAL2_USE_CHECKBOX = 331;
	protected static final String sSERIAL2_SETTING_BUTTON = "0131";
	protected static final int iSERIAL2_SETTING_BUTTON = 131;
	protected static final String sSERIAL2_DEFAULT_BUTTON = "0132";
	protected static final int iSERIAL2_DEFAULT_BUTTON = 132;
	protected static final String sSERIAL2_COPY_BUTTON = "0133";
	protected static final int iSERIAL2_COPY_BUTTON = 133;
	protected static final String sSNTP_SYNC_ONOFF_CHECKBOX = "0341";
	protected static final int iSNTP_SYNC_ONOFF_CHECKBOX = 341;
	protected static final String sSCHEDULE_SETTING_BUTTON = "0153";
	protected static final int iSCHEDULE_SETTING_BUTTON = 153;
	protected static final String sSCHEDULE_DEFAULT_BUTTON = "0154";
	protected static final int iSCHEDULE_DEFAULT_BUTTON  = 154;
	protected static final String sPASSWORD_SETTING_BUTTON = "0151";
	protected static final int iPASSWORD_SETTING_BUTTON  = 151;
	protected static final String sSOURCE_ROUTING_BUTTON = "0141";
	protected static final int iSOURCE_ROUTING_BUTTON = 141;
	/**
	 * Update is the only button that runs the checks and commits mSit[1]. Every other button only
	 * saves the edited tables into mSit[1] and navigates.
	 */
	protected static final String sUPDATE_BUTTON = "0101";
	protected static final int iUPDATE_BUTTON = 101;
	/**
	 * Checked before anything is read from the request, so cancel leaves mSit[1] unchanged.
	 */
	protected static final String sCANCEL_BUTTON = "0102";
	protected static final int iCANCEL_BUTTON = 102;
	/**
	 * Has no int twin because only its existence in the request is tested.
	 */
	protected static final String sSIT_FILE_BUTTON = "0103";


	// =====================
	// エラーページ
	// =====================
	protected static final String sERROR_PAGE_NUMBER = "9004";
	/**
	 * The error page receives one of the iERROR_ codes below as its fourth endPage argument.
	 */
	protected static final int iERROR_PAGE_NUMBER = 9004;

	/**
	 * Bit positions within a port's mConnectMode, read with IntegerEx.testBit. Dial-up bit 0
	 * together with bit 1 marks a RAS client, bit 2 a RAS server, bits 3 and 8 a dial-on-demand
	 * network link, and bits 4 and 5 a fixed line. The value 8 skips positions 6 and 7.
	 */
	protected static final int iBIT_DIALUP			= 0;	// ダイアルアップサーバビット
	protected static final int iBIT_RAS_CLIENT		= 1;	// 接続先パラメータ接続形態ﾋﾞｯﾄ：RAS接続(発呼)指定
	protected static final int iBIT_RAS_SERVER		= 2;	// 接続先パラメータ接続形態ﾋﾞｯﾄ：RAS応答/WAN指定
	protected static final int iBIT_ISP_LAN			= 3;	// 接続先パラメータ接続形態ﾋﾞｯﾄ：インターネット接続指定
	protected static final int iBIT_LAN				= 8;	// 接続先パラメータ接続形態ﾋﾞｯﾄ：LAN相互接続指定
	protected static final int iBIT_ISP_LERSED_LINE	= 4;	// 接続先パラメータ接続形態ﾋﾞｯﾄ：インターネット固定接続指定
	protected static final int iBIT_LERSED_LINE		= 5;	// 接続先パラメータ接続形態ﾋﾞｯﾄ：通信ﾎﾟｰﾄ相互接続（固定相互接続）指定
	
	/**
	 * Values of a port's mAlive. The checks also treat -1 as a port that is not fitted, and
	 * getParameter never overwrites -1.
	 */
	protected static final short shSERIAL_ACTIVE = (short)1;
	protected static final short shSERIAL_NON_ACTIVE = (short)0;
	/**
	 * Flag values compared against mUse fields and similar one/zero switches.
	 */
	protected static final int   iUSE_THIS_ACCOUNT = (int)1;			// RAS(発呼)接続のアカウント番号が使用中
	protected static final int   iNONUSE_THIS_ACCOUNT = (int)0;
	protected static final int   iON_FLAG		   = (int)1;			// ON
	protected static final int   iOFF_FLAG		   = (int)0;			// OFF
	/**
	 * The DHCP value 4 is the one NwgPageErrorCheck compares against
	 * mPeerIpAddressTable.mAssignFlag.
	 */
	protected static final short shRAS_USE_DHCP = (short)4;
	protected static final short shRAS_NON_USE_DHCP = (short)0;
	protected static final short shRAS_USE_LAN_PORT = (short)2;
	protected static final short shRAS_NON_USE_LAN_PORT = (short)0;
	protected static final short shUSE_SCHEDULE = (short)1;			// スケジュール使用
	protected static final short shUNUSE_SCHEDULE  = (short)0;		// スケジュール未使用
	
	/**
	 * Value 1 in mRasClientIpAddressTable.mAssignFlag marks a fixed client address, the only case
	 * the RAS cross-port duplicate check compares.
	 */
	protected static final short shRAS_CLIENT_PUT_IP = (short)1;	// RAS(発呼)のIPアドレス入力

	/**
	 * Schedule entry kinds compared with mEntry[j].mEntryKind in ScheduleCheck. Each constant has
	 * the top bit set together with a single low bit.
	 */
	protected static final byte bENTRY_AUTO_CNCT = (byte)0x81;
	protected static final byte bENTRY_NON_DISCNCT = (byte)0x82;
	protected static final byte bENTRY_PERMIT_CNCT = (byte)0x84;
	protected static final byte bENTRY_NON_ACTIVE  = (byte)0x88;	// ｴﾝﾄﾘｰ情報が無効
	protected static final byte bENTRY_RAS         = (byte)0x90;	// ﾀﾞｲｱﾙｱｯﾌﾟｻｰﾊﾞｴﾝﾄﾘ


	/**
	 * Legacy serial-port error codes 0 to 37 follow. Codes 16 and 17 are shared by the
	 * SCHEDULE_RAS_DIALUP and INVALID_DIALUP names. Codes 22 to 37 have only int forms.
	 */
	protected static final String sERROR_PAGE = "9004";
	protected static final int iERROR_PAGE = 9004;
	protected static final String sERROR_NO_MODEM1 = "0";
	protected static final int iERROR_NO_MODEM1 = 0;
	protected static final String sERROR_NO_MODEM2 = "1";
	protected static final int iERROR_NO_MODEM2 = 1;
	protected static final String sERROR_NO_DIAL_UP1 = "2";
	protected static final int iERROR_NO_DIAL_UP1 = 2;
	protected static final String sERROR_NO_DIAL_UP2 = "3";
	protected static final int iERROR_NO_DIAL_UP2 = 3;
	protected static final String sERROR_NO_RAS_SVR1 = "4";
	protected static final int iERROR_NO_RAS_SVR1 = 4;
	protected static final String sERROR_NO_RAS_SVR2 = "5";
	protected static final int iERROR_NO_RAS_SVR2 = 5;
	protected static final String sERROR_NO_ISP_LAN1 = "6";
	protected static final int iERROR_NO_ISP_LAN1 = 6;
	protected static final String sERROR_NO_ISP_LAN2 = "7";
	protected static final int iERROR_NO_ISP_LAN2 = 7;
	protected static final String sERROR_NO_LAN1 = "8";
	protected static final int iERROR_NO_LAN1 = 8;
	protected static final String sERROR_NO_LAN2 = "9";
	protected static final int iERROR_NO_LAN2 = 9;
	protected static final String sERROR_NO_RAS_DHCP1 = "10";
	protected static final int iERROR_NO_RAS_DHCP1 = 10;
	protected static final String sERROR_NO_RAS_DHCP2 = "11";
	protected static final int iERROR_NO_RAS_DHCP2 = 11;
	protected static final String sERROR_DEFAULT_GW_SIO = "12";
	protected static final int iERROR_DEFAULT_GW_SIO = 12;
	protected static final String sERROR_DEFAULT_GW_LAN = "13";
	protected static final int iERROR_DEFAULT_GW_LAN = 13;
	protected static final String sERROR_SCHEDULE_DIALUP_RAS1 = "14";
	protected static final int iERROR_SCHEDULE_DIALUP_RAS1 = 14;
	protected static final String sERROR_SCHEDULE_DIALUP_RAS2 = "15";
	protected static final int iERROR_SCHEDULE_DIALUP_RAS2 = 15;
	protected static final String sERROR_SCHEDULE_RAS_DIALUP1 = "16";
	protected static final int iERROR_SCHEDULE_RAS_DIALUP1 = 16;
	protected static final String sERROR_SCHEDULE_RAS_DIALUP2 = "17";
	protected static final int iERROR_SCHEDULE_RAS_DIALUP2 = 17;
	protected static final String sERROR_SCHEDULE_LAN1 = "18";
	protected static final int iERROR_SCHEDULE_LAN1 = 18;
	protected static final String sERROR_SCHEDULE_LAN2 = "19";
	protected static final int iERROR_SCHEDULE_LAN2 = 19;
	protected static final String sERROR_INVALID_SCHEDULE1 = "20";
	protected static final int iERROR_INVALID_SCHEDULE1 = 20;
	protected static final String sERROR_INVALID_SCHEDULE2 = "21";
	protected static final int iERROR_INVALID_SCHEDULE2 = 21;
	protected static final String sERROR_INVALID_DIALUP1 = "16";
	protected static final int iERROR_INVALID_DIALUP1 = 16;
	protected static final String sERROR_INVALID_DIALUP2 = "17";
	protected static final int iERROR_INVALID_DIALUP2 = 17;
	/**
	 * Raised when a LAN address equals a dial-up account's primary or secondary DNS server.
	 */
	protected static final int iERROR_DIALUP_DNS = 22;
	protected static final int iERROR_UNUSE_SNTP = 23;
	protected static final int iERROR_RAS_CLI1_SVR2 = 24;
	protected static final int iERROR_RAS_CLI2_SVR1 = 25;
	protected static final int iERROR_RAS_SVR1_SVR2 = 26;
	protected static final int iERROR_RAS_SVR_LAN = 27;
	/**
	 * Raised when EditBox.certify reports error 2 for the nickname, which is longer than the 32
	 * set in the constructor.
	 */
	protected static final int iERROR_OVER_LENGTH_NICKNAME = 28;

	protected static final int iERROR_SR_UNUSE_SERIAL1 = 29;
	protected static final int iERROR_SR_UNUSE_SERIAL2 = 30;
	protected static final int iERROR_SR_NOTGW_SERIAL1 = 31;
	protected static final int iERROR_SR_NOTGW_SERIAL2 = 32;
	protected static final int iERROR_SR_LEASED_METRIC_SERIAL1 = 33;
	protected static final int iERROR_SR_LEASED_METRIC_SERIAL2 = 34;
	protected static final int iERROR_SR_LANDUP_SERIAL1 = 35;
	protected static final int iERROR_SR_LANDUP_SERIAL2 = 36;
	protected static final int iERROR_SR_LANPORT = 37;

	/**
	 * Codes 40 to 76 are the built-in-modem variants. The _M code goes with port 0. The _S code
	 * goes with port 1, and on a Snap2 unit without a built-in modem it is also used for port 0.
	 */
	protected static final String sERROR_NO_MODEM_M = "40";			// ﾓﾃﾞﾑがありません。
	protected static final int iERROR_NO_MODEM_M = 40;							// ﾓﾃﾞﾑがありません。
	protected static final String sERROR_NO_MODEM_S = "41";			// ﾓﾃﾞﾑがありません。
	protected static final int iERROR_NO_MODEM_S = 41;							// ﾓﾃﾞﾑがありません。
	protected static final String sERROR_NO_DIAL_UP_M = "42";		// ﾀﾞｲｱﾙｱｯﾌﾟ先が設定されていません。
	protected static final int iERROR_NO_DIAL_UP_M = 42;						// ﾀﾞｲｱﾙｱｯﾌﾟ先が設定されていません。
	protected static final String sERROR_NO_DIAL_UP_S = "43";		// ﾀﾞｲｱﾙｱｯﾌﾟ先が設定されていません。
	protected static final int iERROR_NO_DIAL_UP_S = 43;						// ﾀﾞｲｱﾙｱｯﾌﾟ先が設定されていません。
	protected static final String sERROR_NO_RAS_SVR_M = "44";		// RASｻｰﾊﾞ設定パラメータが設定されていません。
	protected static final int iERROR_NO_RAS_SVR_M = 44;						// RASｻｰﾊﾞ設定パラメータが設定されていません。
	protected static final String sERROR_NO_RAS_SVR_S = "45";		// RASｻｰﾊﾞ設定パラメータが設定されていません。
	protected static final int iERROR_NO_RAS_SVR_S = 45;						// RASｻｰﾊﾞ設定パラメータが設定されていません。
	protected static final String sERROR_NO_ISP_LAN_M = "46";		// 接続先が設定されていません。
	protected static final int iERROR_NO_ISP_LAN_M = 46;						// 接続先が設定されていません。
	protected static final String sERROR_NO_ISP_LAN_S = "47";		// 接続先が設定されていません。
	protected static final int iERROR_NO_ISP_LAN_S = 47;						// 接続先が設定されていません。
	protected static final String sERROR_NO_LAN_M = "48";			// 接続先が設定されていません。
	protected static final int iERROR_NO_LAN_M = 48;							// 接続先が設定されていません。
	protected static final String sERROR_NO_LAN_S = "49";			// 接続先が設定されていません。
	protected static final int iERROR_NO_LAN_S = 49;							// 接続先が設定されていません。
	protected static final String sERROR_NO_RAS_DHCP_M = "50";		// ﾋﾞｯﾄＦレジスタのbit2(DHCPｻー バを使用する)が1になっています。
	protected static final int iERROR_NO_RAS_DHCP_M = 50;						// ﾋﾞｯﾄＦレジスタのbit2(DHCPｻー バを使用する)が1になっています。
	protected static final String sERROR_NO_RAS_DHCP_S = "51";		// ﾋﾞｯﾄＦレジスタのbit2(DHCPｻー バを使用する)が1になっています。
	protected static final int iERROR_NO_RAS_DHCP_S = 51;						// ﾋﾞｯﾄＦレジスタのbit2(DHCPｻー バを使用する)が1になっています。
	protected static final String sERROR_DEFAULT_GW_MS = "52";	// ﾃﾞﾌｫﾙﾄ GW設定ﾊﾟﾗﾒｰﾀがモデムとシリアルﾎﾟｰﾄ(※内蔵モデムが取り付けられている場合はモデム)で設定されています。
	protected static final int iERROR_DEFAULT_GW_MS = 52;						// ﾃﾞﾌｫﾙﾄ GW設定ﾊﾟﾗﾒｰﾀがモデムとシリアルﾎﾟｰﾄ(※内蔵モデムが取り付けられている場合はモデム)で設定されています。
	protected static final String sERROR_DEFAULT_GW_LAN_MS = "53";	// ﾃﾞﾌｫﾙﾄ GW設定ﾊﾟﾗﾒｰﾀがＬＡＮとシリアルﾎﾟｰﾄ(※内蔵モデムが取り付けられている場合はモデム)に設定されています。
	protected static final int iERROR_DEFAULT_GW_LAN_MS = 53;					// ﾃﾞﾌｫﾙﾄ GW設定ﾊﾟﾗﾒｰﾀがＬＡＮとシリアルﾎﾟｰﾄ(※内蔵モデムが取り付けられている場合はモデム)に設定されています。
	protected static final String sERROR_SCHEDULE_DIALUP_RAS_M = "54";	// スケジュール機能の接続先とシステム情報種別が合っていません。（モデムのダイアルアップ設定2と接続先が一致しません。）
	protected static final int iERROR_SCHEDULE_DIALUP_RAS_M = 54;				// スケジュール機能の接続先とシステム情報種別が合っていません。（モデムのダイアルアップ設定2と接続先が一致しません。）
	protected static final String sERROR_SCHEDULE_DIALUP_RAS_S = "55";	// スケジュール機能の接続先とシステム情報種別が合っていません。（モデムのダイアルアップ設定2と接続先が一致しません。）
	protected static final int iERROR_SCHEDULE_DIALUP_RAS_S = 55;				// スケジュール機能の接続先とシステム情報種別が合っていません。（モデムのダイアルアップ設定2と接続先が一致しません。）
	protected static final String sERROR_SCHEDULE_RAS_DIALUP_M = "56";	// スケジュール機能の接続先とシステム情報種別が合っていません。（モデムのダイアルアップ設定1と接続先が一致しません。）
	protected static final int iERROR_SCHEDULE_RAS_DIALUP_M = 56;				// スケジュール機能の接続先とシステム情報種別が合っていません。（モデムのダイアルアップ設定1と接続先が一致しません。）
	protected static final String sERROR_SCHEDULE_RAS_DIALUP_S = "57";	// スケジュール機能の接続先とシステム情報種別が合っていません。（モデムのダイアルアップ設定1と接続先が一致しません。）
	protected static final int iERROR_SCHEDULE_RAS_DIALUP_S = 57;				// スケジュール機能の接続先とシステム情報種別が合っていません。（モデムのダイアルアップ設定1と接続先が一致しません。）
	protected static final String sERROR_SCHEDULE_LAN_M = "58";	// スケジュール機能の接続先とシステム情報種別が合っていません。（接続先が設定されていません。）		
	protected static final int iERROR_SCHEDULE_LAN_M = 58;						// スケジュール機能の接続先とシステム情報種別が合っていません。（接続先が設定されていません。）		
	protected static final String sERROR_SCHEDULE_LAN_S = "59";	// スケジュール機能の接続先とシステム情報種別が合っていません。（接続先が設定されていません。）		
	protected static final int iERROR_SCHEDULE_LAN_S = 59;						// スケジュール機能の接続先とシステム情報種別が合っていません。（接続先が設定されていません。）		
	protected static final String sERROR_INVALID_SCHEDULE_M = "60";	// スケジュール機能の設定とシステム情報種別が合っていません。（モデムのダイアルアップ設定が間違っています。）
	protected static final int iERROR_INVALID_SCHEDULE_M = 60;					// スケジュール機能の設定とシステム情報種別が合っていません。（モデムのダイアルアップ設定が間違っています。）
	protected static final String sERROR_INVALID_SCHEDULE_S = "61";	// スケジュール機能の設定とシステム情報種別が合っていません。（モデムのダイアルアップ設定が間違っています。）
	protected static final int iERROR_INVALID_SCHEDULE_S = 61;					// スケジュール機能の設定とシステム情報種別が合っていません。（モデムのダイアルアップ設定が間違っています。）
	/**
	 * Shares the values 56 and 57 with the SCHEDULE_RAS_DIALUP codes above.
	 */
	protected static final String sERROR_INVALID_DIALUP_M = "56";	// 接続先とシステム情報種別が合っていません。（モデムのダイアルアップ設定が間違っています。）
	protected static final int iERROR_INVALID_DIALUP_M = 56;					// 接続先とシステム情報種別が合っていません。（モデムのダイアルアップ設定が間違っています。）
	protected static final String sERROR_INVALID_DIALUP_S = "57";	// 接続先とシステム情報種別が合っていません。（モデムのダイアルアップ設定が間違っています。）
	protected static final int iERROR_INVALID_DIALUP_S = 57;					// 接続先とシステム情報種別が合っていません。（モデムのダイアルアップ設定が間違っています。）

	/**
	 * Built-in-modem twins of codes 24, 25 and 26, chosen in the RAS cross-port check.
	 */
	protected static final int iERROR_RAS_CLI_M_SVR_S = 64;						// RASｸﾗｲｱﾝﾄとRASｻｰﾊﾞの設定情報が一致しません。
	protected static final int iERROR_RAS_CLI_S_SVR_M = 65;						// RASｸﾗｲｱﾝﾄとRASｻｰﾊﾞの設定情報が一致しません。
	protected static final int iERROR_RAS_SVR_M_SVR_S = 66;						// RASｻｰﾊﾞ設定値が重複しています。

	/**
	 * Built-in-modem twins of the source-routing codes 29 to 36, chosen in DefaultGatewayCheck.
	 */
	protected static final int iERROR_SR_UNUSE_MODEM = 69;
	protected static final int iERROR_SR_UNUSE_SERIAL = 70;
	protected static final int iERROR_SR_NOTGW_MODEM = 71;
	protected static final int iERROR_SR_NOTGW_SERIAL = 72;
	protected static final int iERROR_SR_LEASED_METRIC_MODEM = 73;
	protected static final int iERROR_SR_LEASED_METRIC_SERIAL= 74;
	protected static final int iERROR_SR_LANDUP_MODEM = 75;
	protected static final int iERROR_SR_LANDUP_SERIAL = 76;

	/**
	 * Line-type numbers 1 to 7 for a serial port.
	 */
	protected static final short SIO_LINE_PSTN_TONE = 1;					// 	一般回線(トーンダイアル回線)
	protected static final short SIO_LINE_PSTN_PULSE = 2;					// 	一般回線(パルスダイアル回線)
	protected static final short SIO_LINE_PSTN_LEASED = 3;				// 	一般回線(専用回線（片方向発呼接続）)
	protected static final short SIO_LINE_ISDN_SWITCH = 4;				// 	ＩＳＤＮ回線（交換）
	protected static final short SIO_LINE_ISDN_LEASED = 5;				// 	ＩＳＤＮ回線（専用回線（片方向発呼接続））
	protected static final short SIO_LINE_PSTN_LEASED_ORG = 6;			// 	一般回線(専用回線（双方向接続・待ち受け側）)
	protected static final short SIO_LINE_PSTN_LEASED_ANS = 7;			// 	一般回線(専用回線（双方向接続・発呼側）)
	

	// テーブル
	protected  SioTable[] mST;
	/**
	 * Shared state between buildHTML, editHTML, getParameter and the checks. Each field is
	 * refilled from mSit[1] by buildHTML, getParameter or a check method before it is read.
	 */
	protected SystemCommonTable mSCT;
	/**
	 * Loaded by buildHTML for editHTML, and reloaded by DefaultGatewayCheck during an update.
	 */
	protected  SourceRoutingTable mSRT;
	/**
	 * mUse -1 hides the schedule buttons, mUse 1 turns on ScheduleCheck, and mSntpSynchronousFlag
	 * drives the SNTP checkbox and the SNTP check.
	 */
	protected  SchedulingTable  mSDLT;
	/**
	 * Eight dial-up accounts. Port 0 owns indexes 0 to 3 and port 1 owns 4 to 7, which is why i/4
	 * selects the port's terminator.
	 */
	protected MultiAccountUserTable[] mMT;
	/**
	 * Filled by NwgPageErrorCheck. Its mEntryCount entries are searched for an account bound to
	 * the port being checked.
	 */
	protected RasServerUserTable mRUT;
	/**
	 * Filled by NwgPageErrorCheck and read only for mUse when a RAS server assigns addresses by
	 * DHCP.
	 */
	protected DhcpServerTable mDT;
	/**
	 * Set by NwgPageErrorCheck and then reused by DefaultGatewayCheck and WorningCheck, which do
	 * not load it themselves.
	 */
	protected LanTable mLT;
	protected RipTable mRIPT;
	protected SecurityTable mSECT;
	/**
	 * Used only to validate the nickname length. Its limit is set in the constructor.
	 */
	protected EditBox mNickName;
	/**
	 * Set at the start of NwgPageErrorCheck and read by every later check to choose between the
	 * _M/_S codes and the numbered codes.
	 */
	protected boolean blBuildInModemFlag;				// 内蔵モデムのフラグ
	/**
	 * When isSentu returns true, all RAS server checks for that port are skipped.
	 */
	protected boolean blSentuFlag;

	/**
	 * コンストラクタ
	 * @param operation     オペレーション
	 * @param httpdThread   ソケットスレッド抽象クラス(セッション情報格納)
	 * @param request       リクエスト解析済みデータ
	 * @param nwgManager    ネットワークマネージャークラス
	 * @param sequenceIndex シーケンスのインデクス
	 * @param sequenceCount シーケンスのカウント
	 * @param htmlFileNames HTMLファイル名リスト
	 * @param sits          SITファイルデータ
	 * @param pageManager   ページ関連マネージャー
	 */
	public P0040V30(Operation operation,HttpdThread httpdThread,HttpRequestAnalyzer request,
							NwgManager nwgManager,
							int sequenceIndex,
							int sequenceCount,
							PageInformationTable[] htmlFileNames,
							SystemInformationTable[] sits,
							PageRelationManager pageManager)
	{
		// 共通系を親クラスから初期化
		super(operation,httpdThread,request,nwgManager,sequenceIndex,sequenceCount,htmlFileNames,sits,pageManager);

		// mModuleVersion is inherited from P0000.
		mModuleVersion = sMODULE_VERSION;	// このモジュールのバージョンを表す定数を文字バッファに転写

		// Validator only. Its content is replaced with the posted nickname before each check.
		mNickName = new EditBox("unknown");
		// Length limit of 32. certify reports error 2 when it is exceeded, and NwgPageErrorCheck
		// turns that into iERROR_OVER_LENGTH_NICKNAME.
		mNickName.setMaxLength(32);
	}

//////////////////////////			外部から呼ばれるpublicメソッド郡　　　//////////////////////// //

	/**
	 * 外部インターフェイス
	 * @return 次ぎに表示するページのシーケンス番号
	 */
	public int processPOST()
	{
		// Holds the first nonzero result of the four update checks. getParameter must run before
		// any branch below because it creates mST, mMT and the other fields that the branches
		// read.
		int errorCode = 0;

// キャンセルボタンが押されたら、無条件でトップページに遷移
		if(mHttpRequest.existence(sCANCEL_BUTTON)) {
			// Returns before getParameter, so nothing posted is written into mSit[1].
			return endPage(true,iRETURN_PAGE_NUMBER,2);
		}

		// システム情報のPOSTデータからの取得
		getParameter();

		// エンド文字を取り外す
		for (int i=0;i<2;i++) {
			// Port strings are stored without their terminator while the page is being edited. The
			// terminator is appended again in addTerminatorToParam only when Update is pressed.
			mST[i].mScriptTable.mAtCommandTable.mSettings = delTerminator(mST[i].mScriptTable.mAtCommandTable.mSettings,mST[i].mScriptTable.mTerminator);
			mST[i].mScriptTable.mAtCommandTable.mUserInit = delTerminator(mST[i].mScriptTable.mAtCommandTable.mUserInit,mST[i].mScriptTable.mTerminator);
			mST[i].mNetworkDialupTable.mDialNumber = delTerminator(mST[i].mNetworkDialupTable.mDialNumber,mST[i].mScriptTable.mTerminator);
			mST[i].mLeasedLineTable.mDialAtCommand = delTerminator(mST[i].mLeasedLineTable.mDialAtCommand,mST[i].mScriptTable.mTerminator);
		}
		// Each account uses its own port's terminator. For example, account 6 gives 6/4 = 1, so it
		// uses port 1's terminator.
		for (int i=0;i<8;i++) {
			String terminator = mST[i/4].mScriptTable.mTerminator;
			mMT[i].mUserInit = delTerminator(mMT[i].mUserInit,terminator);
			mMT[i].mDialNumber[0] = delTerminator(mMT[i].mDialNumber[0],terminator);
			mMT[i].mDialNumber[1] = delTerminator(mMT[i].mDialNumber[1],terminator);
			mMT[i].mDialNumber[2] = delTerminator(mMT[i].mDialNumber[2],terminator);
		}

		/////////////////////////////////// 編集テーブルに反映 ///////////////////////////////////
		mSit[1].setSystemCommonTable(mSCT);													// その1
		// Writes the edited tables back on every path below. Sub-pages and a redisplay of this
		// page then start from what the user just posted.
		for (int i=0;i<2;i++) mSit[1].setSioTable(mST[i],i);							// その2
		mSit[1].setSchedulingTable(mSDLT);														// その3
		for (int i=0;i<8;i++) mSit[1].setMultiAccountUserTable(mMT[i],i);	// その4

		// The buttons are tested in this order and only the first one present in the request is
		// handled.
		if(mHttpRequest.existence(sLAN_SETTING_BUTTON)) {					// LAN接続詳細設定

			return endPage(false,iLAN_SETTING_PAGE_NUMBER,1);

		}else if(mHttpRequest.existence(sLAN_DEFAULT_BUTTON)) {		// LAN設定のデフォルトへ戻す(キャッシュ機)

			// Restores every LAN-related table from mSit[0] into the edit table, leaving the
			// serial, schedule and account tables as edited.
			mSit[1].setLanTable((LanTable)mSit[0].getLanTable());								// その1
			mSit[1].setSntpTable(mSit[0].getSntpTable());						// その2
			mSit[1].setDhcpServerTable((DhcpServerTable)mSit[0].getDhcpServerTable());	// その3
			mSit[1].setEmailSharingTable(mSit[0].getEmailSharingTable());
			mSit[1].setIpFilteringTable(mSit[0].getIpFilteringTable());
			mSit[1].setRipTable((RipTable)mSit[0].getRipTable());
			mSit[1].setSyslogTable(mSit[0].getSyslogTable());
			mSit[1].setDnsTable(mSit[0].getDnsTable());
			mSit[1].setEasyDnsTable(mSit[0].getEasyDnsTable());
			try{							// アドミニストレータ設定をLANのネットワークに合わせる
				// When the OEM code is not -1, both security entries take the network id of the
				// restored LAN address and its subnet mask. NwgException from getOemCode or the
				// address helpers is ignored and the page is redisplayed with only the table
				// restores.
				if(-1 != mNm.getOemCode()) {
					mLT = (LanTable)mSit[1].getLanTable();
					mSECT = (SecurityTable)mSit[1].getSecurityTable();
					mSECT.mAdministrator.mIpAddress = InetAddressEx.create(InetAddressEx.getNetid(mLT.mIpAddress,mLT.mSubnetMask));
					mSECT.mUser.mIpAddress = InetAddressEx.create(InetAddressEx.getNetid(mLT.mIpAddress,mLT.mSubnetMask));
					mSECT.mAdministrator.mSubnetMask = mLT.mSubnetMask;
					mSECT.mUser.mSubnetMask = mLT.mSubnetMask;
					mSit[1].setSecurityTable(mSECT);														// その4
				}
			}catch(NwgException ex){
			}
			return endPage(false,iTHIS_PAGE_NUMBER,0);

		}else if(mHttpRequest.existence(sSERIAL1_SETTING_BUTTON)) {				// シリアル設定画面1へ(モデム接続)

			return endPage(false,iSERIAL1_SETTING_PAGE_NUMBER,1);

		}else if(mHttpRequest.existence(sSERIAL1_DEFAULT_BUTTON)) {				// シリアル接続(SN0)の設定をデフォルトへ戻す(キャッシュ機)

			// Restores port 0 and its accounts 0 to 3 from mSit[0] but keeps the posted use/unused
			// state. The result is saved in mSit[1] only and is not committed until Update.
			int number = 0;
			SioTable table=(SioTable)mSit[0].getSioTable(number);
			table.mAlive=(short)mST[number].mAlive;

			mSit[1].setSioTable(table,number);	// その2
			for(int i=0;i<4;i++)
				mSit[1].setMultiAccountUserTable(mSit[0].getMultiAccountUserTable(i),i);	// その4

			return endPage(false,iINFO_RAS_SERVER_PAGE_NUMBER,1);

		}else if(mHttpRequest.existence(sSERIAL1_COPY_BUTTON)) {			// シリアルポート1の設定をシリアルポート0へコピーする

			// Copies port 1 onto port 0 inside mSit[1]. The destination keeps its own mAlive and
			// its per-entry port flags.
			int copySource = 1;			// コピー元
			int copyDesti = 0;				// コピー先
			SioTable table=(SioTable)mSit[1].getSioTable(copySource);
			table.mAlive=(short)mST[copyDesti].mAlive;		// 使用/未使用はコピー先のまま

			// Moves the initial account from port 1's range into port 0's range. For example, an
			// initial account of 6 becomes 2.
			table.mUseMultiAccountInitialNumber-=4;		// 初期接続番号をコピー先のアカウント範囲に合わせる

			// Copies mEntryCount entries from the destination by index, so the destination's entry
			// array must be at least that long.
			for(int i=0;i<table.mConnectParameterTable.mEntryCount;i++) {	// 接続先のポートフラグはコピー先のまま
				table.mConnectParameterTable.mEntry[i].mSioPortFlag=mST[copyDesti].mConnectParameterTable.mEntry[i].mSioPortFlag;
			}

			mSit[1].setSioTable(table,copyDesti);	// その2

			// Each source account 4 to 7 takes the destination's port flag and its per-entry port
			// flags and account numbers. It is then stored in slot 0 to 3, so only the rest of its
			// settings come from the source.
			for(int accountNum=0;accountNum<4;accountNum++){										// ダイアルアップ設定(アカウント4～7)をアカウント0～3へコピー
				MultiAccountUserTable multiAccountUserTableAdd = (MultiAccountUserTable)mSit[1].getMultiAccountUserTable(accountNum+4);		// コピー元
				V30MultiAccountUserTable multiAccountUserTable = (V30MultiAccountUserTable)mSit[1].getMultiAccountUserTable(accountNum);			// コピー先
				multiAccountUserTableAdd.mSioPortFlag = multiAccountUserTable.mSioPortFlag;

				for(int i=0;i<multiAccountUserTableAdd.mConnectParameterTable.mEntryCount;i++) {
					multiAccountUserTableAdd.mConnectParameterTable.mEntry[i].mSioPortFlag=multiAccountUserTable.mConnectParameterTable.mEntry[i].mSioPortFlag;
					multiAccountUserTableAdd.mConnectParameterTable.mEntry[i].mUseMultiAccountNumber=multiAccountUserTable.mConnectParameterTable.mEntry[i].mUseMultiAccountNumber;
				}
				mSit[1].setMultiAccountUserTable(multiAccountUserTableAdd,accountNum);
			}

			return endPage(false,iTHIS_PAGE_NUMBER,0);

		}else if(mHttpRequest.existence(sSERIAL2_SETTING_BUTTON)) {			// シリアル設定画面2へ(モデム接続)

			return endPage(false,iSERIAL2_SETTING_PAGE_NUMBER,1);

		}else if(mHttpRequest.existence(sSERIAL2_DEFAULT_BUTTON)) {			// シリアル接続(SN1)の設定をデフォルトへ戻す(キャッシュ機)

			// Mirror of the port 0 restore, using port 1 and accounts 4 to 7.
			int number = 1;

			SioTable table=(SioTable)mSit[0].getSioTable(number);

			table.mAlive=(short)mST[number].mAlive;

			mSit[1].setSioTable(table,number);		// その2

			for(int i=4;i<8;i++)
				mSit[1].setMultiAccountUserTable(mSit[0].getMultiAccountUserTable(i),i);			// その4

			return endPage(false,iINFO_RAS_SERVER_PAGE_NUMBER,1);

		}else if(mHttpRequest.existence(sSERIAL2_COPY_BUTTON)) {			// シリアルポート0の設定をシリアルポート1へコピーする

			// Copies port 0 onto port 1, the mirror of the port 1 to port 0 copy above. For
			// example, an initial account of 1 becomes 5.
			int copySource = 0;			// コピー元
			int copyDesti = 1;				// コピー先
			SioTable table=(SioTable)mSit[1].getSioTable(copySource);
			table.mAlive=(short)mST[copyDesti].mAlive;		// 使用/未使用はコピー先のまま

			table.mUseMultiAccountInitialNumber+=4;		// 初期接続番号をコピー先のアカウント範囲に合わせる

			for(int i=0;i<table.mConnectParameterTable.mEntryCount;i++) {	// 接続先のポートフラグはコピー先のまま
				table.mConnectParameterTable.mEntry[i].mSioPortFlag=mST[copyDesti].mConnectParameterTable.mEntry[i].mSioPortFlag;
			}

			mSit[1].setSioTable(table,copyDesti);	// その2

			for(int accountNum=4;accountNum<8;accountNum++){										// ダイアルアップ設定(アカウント0～3)をアカウント4～7へコピー
				MultiAccountUserTable multiAccountUserTableAdd = (MultiAccountUserTable)mSit[1].getMultiAccountUserTable(accountNum-4);		// コピー元
				V30MultiAccountUserTable multiAccountUserTable = (V30MultiAccountUserTable)mSit[1].getMultiAccountUserTable(accountNum);			// コピー先
				multiAccountUserTableAdd.mSioPortFlag = multiAccountUserTable.mSioPortFlag;

				for(int i=0;i<multiAccountUserTableAdd.mConnectParameterTable.mEntryCount;i++) {
					multiAccountUserTableAdd.mConnectParameterTable.mEntry[i].mSioPortFlag=multiAccountUserTable.mConnectParameterTable.mEntry[i].mSioPortFlag;
					multiAccountUserTableAdd.mConnectParameterTable.mEntry[i].mUseMultiAccountNumber=multiAccountUserTable.mConnectParameterTable.mEntry[i].mUseMultiAccountNumber;
				}
				mSit[1].setMultiAccountUserTable(multiAccountUserTableAdd,accountNum);
			}
			return endPage(false,iTHIS_PAGE_NUMBER,0);

		}else if(mHttpRequest.existence(sSCHEDULE_SETTING_BUTTON)) {			// スケジュール設定へ

			return endPage(false,iSCHEDULE_PAGE_NUMBER,1);

		}else if(mHttpRequest.existence(sSCHEDULE_DEFAULT_BUTTON)) {			// スケジュール設定をデフォルトへ戻す（キャッシュ機）

			// Restores only the scheduling table from mSit[0].
			mSit[1].setSchedulingTable((SchedulingTable)mSit[0].getSchedulingTable());		// その3
			return endPage(false,iTHIS_PAGE_NUMBER,0);

		}else if(mHttpRequest.existence(sPASSWORD_SETTING_BUTTON)) {			// パスワード編集画面へ

			return endPage(false,iPASSWORD_PAGE_NUMBER,1);

		}else if(mHttpRequest.existence(sSIT_FILE_BUTTON)) {	// SITファイルでダウンロード

			return endPage(false,iSIT_FILE_NUMBER,1);

		}else if(mHttpRequest.existence(sSOURCE_ROUTING_BUTTON)) {					// 宛先ルーティング設定へ

			return endPage(false,iSOURCE_ROUTING_PAGE_NUMBER,1);

		}else if(mHttpRequest.existence(sUPDATE_BUTTON)) {		// 更新ボタンの処理

			// Terminators are added back before the checks and before setSIT. The checks compare
			// dial-number lengths with zero, and a terminator is appended to each of those fields
			// at this point.
			addTerminatorToParam();							// POSTされたデータにエンド文字を付加する	編集テーブルに反映

			///////////////////////////////////////////// エラー処理 ///////////////////////////////////////////////////

			// 各エラーチェック
			if( 0 != (errorCode = NwgPageErrorCheck(mSit))) { // 必須項目などのチェック
				// NwgPageErrorCheck must run first. It sets blBuildInModemFlag, mLT, mRUT and mDT,
				// which the later checks use without loading them.
				return errorCode;
			}
			if(0 != (errorCode = DefaultGatewayCheck(mSit))) {	// デフォルトGW設定ﾊﾟﾗﾒｰﾀｴﾗｰﾁｪｯｸ処理
				return errorCode;
			}
			// Starting index 0 makes ScheduleCheck examine every schedule entry.
			if(0 != (errorCode = ScheduleCheck(mSit,0))) {	// スケジュール機能整合性ﾁｪｯｸ
				return errorCode;
			}

			// Any nonzero value returned by endPage for a warning page also stops the commit, the
			// same as for an error page.
			if(0 != (errorCode = WorningCheck(mSit))){ //Adminユーザの警告
				return errorCode;
			}

			try {
				// Hands the whole edit table to the network manager. A failure shows page 8170 and
				// skips research.
				mNm.setSIT(mSit[1]);			// その他SYSTEM情報を変更
			}catch(NwgException ex) {
				return endPage(false,iINFO_UPDATE_FAIL_PAGE_NUMBER,1);
			}

			// Runs only after a successful setSIT, before returning to page 10.
			mNm.research();

			return 	endPage(false,iRETURN_PAGE_NUMBER,2);

		}
		// Reached when no known button is present, so the posted values are saved and the page is
		// shown again.
		return endPage(false,iTHIS_PAGE_NUMBER,0);
	}

	/**
	 * SITファイルから、HTMLを自動生成する
	 */
	public void buildHTML()
	{
		// 編集部に移す（テーブルへPOSTするのみ）
		mSCT = (SystemCommonTable)mSit[1].getSystemCommonTable();
		// Loads every table that editHTML reads (mSCT, mST, mSRT, mSDLT) before the sequencer
		// runs, because editHTML dereferences them without null checks.
		mST = new SioTable[2];
		for(int i=0;i<2;i++) mST[i] = (SioTable)mSit[1].getSioTable(i);
		mSRT = (SourceRoutingTable)mSit[1].getSourceRoutingTable();
		mSDLT = (SchedulingTable)mSit[1].getSchedulingTable();
		// Sets request parameter "0003" to this page's own number before the shared sequence
		// processing runs.
		mHttpRequest.setParam("0003",sTHIS_PAGE_NUMBER);

		// The parent sequencer is handed this page object. editHTML, insertHTML, makeHTML and
		// referenceHTML are the overridable methods in this class.
		sequencer(this);	// 親クラスのシーケンス処理

	}


	/**
	 * 挿入コード関連（カスタマイズ用）
	 * @param reference 参照コード
	 * @return 自動生成用挿入HTML文字コード（このページでは常にnull）
	 */
	protected String insertHTML(int reference)
	{
		// Returns null for every reference, so this page inserts no extra HTML.
		String html = null;
		return html;
	}

	/**
	 * 編集コード関連（カスタマイズ用）
	 * @param reference 参照コード
	 * @param htmlLine 自動生成されたHTML行
	 * @return 編集後のHTML行
	 */
	protected String editHTML(int reference, String htmlLine)
	{
		// line starts as the generated HTML and is replaced only in the cases below. Every other
		// reference returns the line unchanged.
		String line = htmlLine;
		String str0 = "";
		String str1 = "";
		StringTokenizer tk = null;
		// Returning an empty string removes that line from the page, which is how absent features
		// are hidden.
		switch(reference) {
				// Generalネットワーク設定
			case iSCHEDULE_SETTING_BUTTON:
			case iSCHEDULE_DEFAULT_BUTTON:
			case iSCHEDULE_BUTTON_PARAGRAPH:		// スケジュールボタン一式（ボタンとテキスト）
				// A schedule table with mUse -1 hides the schedule setting button, the default
				// button and their text together.
				if(-1 == mSDLT.mUse) {
					line = "";
				}
				break;
			// General→シリアル共通設定部
			case iEDIT_NICKNAME:
				// Places the stored nickname into the edit box line through P0000V30.insertValue.
				line = P0000V30.insertValue(line,mSCT.mNickName);
				break;
			case iTIME_ZONE_OPT001:
			case iTIME_ZONE_OPT002:
			case iTIME_ZONE_OPT003:
			case iTIME_ZONE_OPT004:
			case iTIME_ZONE_OPT005:
			case iTIME_ZONE_OPT006:
			case iTIME_ZONE_OPT007:
			case iTIME_ZONE_OPT008:
			case iTIME_ZONE_OPT009:
			case iTIME_ZONE_OPT010:
			case iTIME_ZONE_OPT011:
			case iTIME_ZONE_OPT012:
			case iTIME_ZONE_OPT013:
			case iTIME_ZONE_OPT014:
			case iTIME_ZONE_OPT015:
			case iTIME_ZONE_OPT016:
			case iTIME_ZONE_OPT017:
			case iTIME_ZONE_OPT018:
			case iTIME_ZONE_OPT019:
			case iTIME_ZONE_OPT020:
			case iTIME_ZONE_OPT021:
			case iTIME_ZONE_OPT022:
			case iTIME_ZONE_OPT023:
			case iTIME_ZONE_OPT024:
			case iTIME_ZONE_OPT025:
			case iTIME_ZONE_OPT026:
			case iTIME_ZONE_OPT027:
			case iTIME_ZONE_OPT028:
			case iTIME_ZONE_OPT029:
			case iTIME_ZONE_OPT030:
				// Only the option whose offset equals the stored mTimeZone is changed. Because
				// getTimeZone returns 0 for unknown codes, a stored 0 matches option 1114.
				if( getTimeZone(reference) == mSCT.mTimeZone) {
					// 設定中のタイムゾーンのオプションにSELECTED
					tk = new StringTokenizer(htmlLine,">");
					str0 = tk.nextToken() + " >";
					str0 = P0000V30.insertString(str0,"SELECTED");
					str1 = str0 + tk.nextToken();
					line = str1;
				}
				break;
			// 通信設定部
			case iSERIAL1_USE_CHECKBOX:		// シリアル１使用/未使用 チェック
				// The checkbox state comes straight from mAlive, so a port with -1 is passed to
				// setCheckBox as -1.
				str0 = setCheckBox(line,mST[0].mAlive);
				line = str0;
				break;
			case iSERIAL2_USE_CHECKBOX:		// シリアル２使用/未使用 チェック
				str0 = setCheckBox(line,mST[1].mAlive);
				line = str0;
				break;
			case iSNTP_SYNC_ONOFF_CHECKBOX:	// ＳＮＴＰ同期有りチェック
				// The SNTP checkbox follows mSDLT.mSntpSynchronousFlag. NwgPageErrorCheck rejects
				// the value 1 when SNTP itself is off.
				str0 = setCheckBox(line,mSDLT.mSntpSynchronousFlag);
				line = str0;
				break;
			// 宛先ルーティング設定
			case iSOURCE_ROUTING_BUTTON:	// 宛先ルーティングボタンテキスト
			case iDELETE_CHAR_SRT:
				// mUse -1 hides the source-routing button and its text, like the schedule case
				// above.
				if(-1 == mSRT.mUse) {
					line = "";
				}
				break;
		}

		return line;
	}
	/**
	 * 参照用＋カスタマイズ用
	 * @param reference 参照コード
	 * @param htmlLine 抜き出された参照文字列
	 * @return このページでは常にnull
	 */
	protected String makeHTML(int reference,String htmlLine)
	{
		// Returns null for every reference.
		return null;
	}

	/**
	 * 参照用
	 * @param reference 参照コード
	 * @param inputLine 抜き出された参照文字列
	 */
	protected void referenceHTML(int reference, String inputLine)
	{
	}

	// タイムゾーン選択肢の参照コードから、UTCとの時差（秒）を求める
	protected int getTimeZone(int reference)
	{
		// Result is seconds east of UTC. Negative offsets are written as ~n + 1, which in two's
		// complement equals -n, so option 1101 gives -43200, or -12 hours.
		int tmpOptTimeZone = 0;

		// Options 1101 to 1113 are negative, 1114 is zero and 1115 to 1130 are positive. Half-hour
		// steps appear at 1110 (-12600), 1118 (12600), 1120 (16200), 1022-style 1122 (19800) and
		// 1127 (34200).
		switch(reference) {
			case iTIME_ZONE_OPT001:
				tmpOptTimeZone = ~43200 + 1;
				break;
			case iTIME_ZONE_OPT002:
				tmpOptTimeZone = ~39600 + 1;
				break;
			case iTIME_ZONE_OPT003:
				tmpOptTimeZone =  ~36000 + 1;
				break;
			case iTIME_ZONE_OPT004:
				tmpOptTimeZone = ~32400 + 1;
				break;
			case iTIME_ZONE_OPT005:
				tmpOptTimeZone = ~28800 + 1;
				break;
			case iTIME_ZONE_OPT006:
				tmpOptTimeZone = ~25200 + 1;
				break;
			case iTIME_ZONE_OPT007:
				tmpOptTimeZone = ~21600 + 1;
				break;
			case iTIME_ZONE_OPT008:
				tmpOptTimeZone = ~18000 + 1;
				break;
			case iTIME_ZONE_OPT009:
				tmpOptTimeZone = ~14400 + 1;
				break;
			case iTIME_ZONE_OPT010:
				// -12600 seconds is -3 h 30 min.
				tmpOptTimeZone = ~12600 + 1;
				break;
			case iTIME_ZONE_OPT011:
				tmpOptTimeZone = ~10800 + 1;
				break;
			case iTIME_ZONE_OPT012:
				tmpOptTimeZone = ~7200 + 1;
				break;
			case iTIME_ZONE_OPT013:
				tmpOptTimeZone = ~3600 + 1;
				break;
			case iTIME_ZONE_OPT014:
				// Option 1114 and the default case both yield 0.
				tmpOptTimeZone = 0;
				break;
			case iTIME_ZONE_OPT015:
				tmpOptTimeZone = 3600;
				break;
			case iTIME_ZONE_OPT016:
				tmpOptTimeZone = 7200;
				break;
			case iTIME_ZONE_OPT017:
				tmpOptTimeZone = 10800;
				break;
			case iTIME_ZONE_OPT018:
				tmpOptTimeZone = 12600;
				break;
			case iTIME_ZONE_OPT019:
				tmpOptTimeZone = 14400;
				break;
			case iTIME_ZONE_OPT020:
				tmpOptTimeZone = 16200;
				break;
			case iTIME_ZONE_OPT021:
				tmpOptTimeZone = 18000;
				break;
			case iTIME_ZONE_OPT022:
				// 19800 seconds is +5 h 30 min.
				tmpOptTimeZone = 19800;
				break;
			case iTIME_ZONE_OPT023:
				tmpOptTimeZone = 21600;
				break;
			case iTIME_ZONE_OPT024:
				tmpOptTimeZone = 25200;
				break;
			case iTIME_ZONE_OPT025:
				tmpOptTimeZone = 28800;
				break;
			case iTIME_ZONE_OPT026:
				tmpOptTimeZone = 32400;
				break;
			case iTIME_ZONE_OPT027:
				// 34200 seconds is +9 h 30 min.
				tmpOptTimeZone = 34200;
				break;
			case iTIME_ZONE_OPT028:
				tmpOptTimeZone = 36000;
				break;
			case iTIME_ZONE_OPT029:
				tmpOptTimeZone = 39600;
				break;
			case iTIME_ZONE_OPT030:
				tmpOptTimeZone = 43200;
				break;
			default:
				// Any unmapped reference, including a missing selection, falls back to UTC.
				tmpOptTimeZone = 0;
				break;
		}

		// The value is stored in mSCT.mTimeZone by getParameter and compared with it by editHTML.
		return tmpOptTimeZone;
	}

	/**
	 * 入力された設定値のエラーチェックを行う。
	 * @param information システム情報のインデクス(編集テーブル参照が望ましい)
	 * @return エラーページの反値(0ならエラーなし)
	 */
	protected int NwgPageErrorCheck(SystemInformationTable[] information)
	{
		// 内蔵モデムか否かの確認
		blBuildInModemFlag = isBuildInModem();

		// General系の情報チェック
		mNickName.setEditData(mSCT.mNickName);
		// certify is called with trimming enabled. Only last error 2 (too long) produces an error
		// page, and any other failure continues to the next checks.
		boolean checkOk = mNickName.certify(true);					// チェック実行 引数はtrimチェック
		if(false == checkOk){
			if(2 == mNickName.getLastError()){	// ニックネームが最大長を超えた場合
				// The first argument to endPage is false here, as in the SNTP and DNS errors,
				// while the port errors below pass true.
				return endPage(false,iERROR_PAGE_NUMBER,1,iERROR_OVER_LENGTH_NICKNAME);
			}
		}

		// テーブルから情報を収集するためのインスタンス確保
		mRUT = (RasServerUserTable)information[1].getRasServerUserTable();
		// These tables are fetched from the information argument and kept in fields for
		// DefaultGatewayCheck, ScheduleCheck and WorningCheck.
		mDT = (DhcpServerTable)information[1].getDhcpServerTable();
		mLT = (LanTable)information[1].getLanTable();
		V30SntpTable mSNTPT = (V30SntpTable)information[1].getSntpTable();

		// SNTP同期ありにもかかわらず、SNTPを使用しない設定の場合はエラー
		if(1 == mSDLT.mSntpSynchronousFlag)
		{
			// SNTP synchronisation switched on in the schedule requires the SNTP table to be in
			// use.
			if(0 == mSNTPT.mUse)
			{
				return endPage(false,iERROR_PAGE_NUMBER,1,iERROR_UNUSE_SNTP);
			}
		}

		// The whole per-port check and the cross-port check run in one try block. A caught
		// exception is printed and the method returns 0.
		try{
		// Checks port 0 and then port 1. The first failing rule returns an error page, so at most
		// one error is reported.
		for(int i=0;i<2;i++) {		// シリアルポートエントリの使用チェック

			// Alive == 0 は未使用、-1 は未インストールのシリアルポートなのでチェック無し
			if( 0==mST[i].mAlive || -1==mST[i].mAlive ) {
				// Ports marked 0 (unused) or -1 (not fitted) are skipped.
				continue;
			}

			// モデムが無いのに接続形態が設定されている場合はエラー
			if( 0 == mST[i].mModemName.length() && (
				true == IntegerEx.testBit(mST[i].mConnectMode,iBIT_DIALUP) ||
				true == IntegerEx.testBit(mST[i].mConnectMode,iBIT_RAS_CLIENT) ||
				true == IntegerEx.testBit(mST[i].mConnectMode,iBIT_RAS_SERVER) ||
				true == IntegerEx.testBit(mST[i].mConnectMode,iBIT_ISP_LAN) ||
				true == IntegerEx.testBit(mST[i].mConnectMode,iBIT_LAN) ||
				true == IntegerEx.testBit(mST[i].mConnectMode,iBIT_ISP_LERSED_LINE) ||
				true == IntegerEx.testBit(mST[i].mConnectMode,iBIT_LERSED_LINE) )) {
				// Error code choice used throughout. Port 0 gives the _M code with a built-in
				// modem, otherwise the _S code on Snap2, otherwise the numbered code for port 1.
				// Port 1 gives the _S code with a built-in modem, otherwise the numbered code for
				// port 2.
				if(0==i) {
					if(true == blBuildInModemFlag) {
						return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_MODEM_M);			// ﾓﾃﾞﾑがありません。
					}
					else {
						if(true == mNm.isSnap2()){					// Snap2
							return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_MODEM_S);			// ﾓﾃﾞﾑがありません。
						}
						else{
							return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_MODEM1);			// ﾓﾃﾞﾑがありません。
						}
					}
				}
				else {
					if(true == blBuildInModemFlag) {
						return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_MODEM_S);			// ﾓﾃﾞﾑがありません。
					}
					else {
						return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_MODEM2);			// ﾓﾃﾞﾑがありません。
					}
				}
			}

			// ダイアルアップ接続先のDNSにLANポートのIPアドレスが設定されていないかチェック
			for(int k=0;k<2;k++) {
				// Runs inside the per-port loop but tests both ports each time, so any dial-up
				// account of either fitted port is checked.
				if( 0==mST[k].mAlive || -1==mST[k].mAlive ) {	// 0の場合はチェックしない
					continue;
				}
				// Applies only when both the dial-up bit 0 and the RAS client bit 1 are set.
				if( true == IntegerEx.testBit(mST[k].mConnectMode,iBIT_DIALUP) &&
					true == IntegerEx.testBit(mST[k].mConnectMode,iBIT_RAS_CLIENT) ) {	// 接続形態チェック

					// Port k owns accounts k*4 to k*4+3. For example, k = 1 checks accounts 4 to
					// 7.
					for(int j=k*4;j<(k+1)*4;j++) {
						// Accounts with mUse 0 are skipped.
						if( 0==mMT[j].mUse ) { continue; }
						// Compares text forms, so a DNS address equal to the LAN address gives
						// error 22.
						if(true == mLT.mIpAddress.getHostAddress().equals(mMT[j].mDnsTable.mPrimary.getHostAddress()) ||
						   true == mLT.mIpAddress.getHostAddress().equals(mMT[j].mDnsTable.mSecondary.getHostAddress()) ){
							return endPage(false,iERROR_PAGE_NUMBER,1,iERROR_DIALUP_DNS);
						}
					}
				}
			}

			// ダイアルアップサーバを設定し、RASクライアントで接続する設定なのに、
			// 初期接続先のダイアルアップ設定が未使用の場合はエラー
			if( (true == IntegerEx.testBit(mST[i].mConnectMode,iBIT_DIALUP)) &&
				(true == IntegerEx.testBit(mST[i].mConnectMode,iBIT_RAS_CLIENT)) &&
				(0 == mMT[mST[i].mUseMultiAccountInitialNumber].mUse) ) {
				// The initial account index is used directly into mMT, so it must lie between 0
				// and 7 for the dial-up/RAS client case. The rule fails when that account has mUse
				// 0.
				if(0==i) {
					if(true == blBuildInModemFlag) {
						return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_DIAL_UP_M);			// ﾀﾞｲｱﾙｱｯﾌﾟ先が設定されていません。
					}
					else {
						if(true == mNm.isSnap2()){					// Snap2
							return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_DIAL_UP_S);			// ﾀﾞｲｱﾙｱｯﾌﾟ先が設定されていません。
						}
						else{
							return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_DIAL_UP1);			// ﾀﾞｲｱﾙｱｯﾌﾟ先が設定されていません。
						}
					}
				}
				else {
					if(true == blBuildInModemFlag) {
						return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_DIAL_UP_S);			// ﾀﾞｲｱﾙｱｯﾌﾟ先が設定されていません。
					}
					else {
						return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_DIAL_UP2);			// ﾀﾞｲｱﾙｱｯﾌﾟ先が設定されていません。
					}
				}
			}

			// ＲＡＳ応答設定の使用チェック
			if(true == IntegerEx.testBit(mST[i].mConnectMode,iBIT_RAS_SERVER) ) {

				// When isSentu returns true, every RAS server check below is skipped for this
				// port.
				blSentuFlag = isSentu();
				if(false == blSentuFlag) {

					// Starts as an error and is cleared once a RAS server user entry is found for
					// this port.
					boolean boolError = true;								// チェック中の１回線について着信アカウントが設定されているか以下より探す
					for(int k=0;k<mRUT.mEntryCount;k++) {
						// Port flag 3 covers both lines, and flag i+1 covers one line. For
						// example, port 0 matches flag 1 or 3, and port 1 matches flag 2 or 3.
						if( (3 == mRUT.mRasServerUserCharacter[k].mSioPortFlag) ||					// エントリ先が２回線の場合
							((i+1) == mRUT.mRasServerUserCharacter[k].mSioPortFlag) ) {				// 回線との１：１対応
							boolError = false;
							break;
						}
					}

					if(true == boolError) {							// チェック中の１回線でRAS応答アカウントが無い場合のエラー
						if(0==i) {
							if(true == blBuildInModemFlag) {
								return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_RAS_SVR_M);			// RASｻｰﾊﾞｴﾝﾄﾘが設定されていません。
							}
							else {
								if(true == mNm.isSnap2()){					// Snap2
									return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_RAS_SVR_S);			// RASｻｰﾊﾞｴﾝﾄﾘが設定されていません。
								}
								else{
									return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_RAS_SVR1);			// RASｻｰﾊﾞｴﾝﾄﾘが設定されていません。
								}
							}
						}
						else {
							if(true == blBuildInModemFlag) {
								return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_RAS_SVR_S);			// RASｻｰﾊﾞｴﾝﾄﾘが設定されていません。
							}
							else {
								return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_RAS_SVR2);			// RASｻｰﾊﾞｴﾝﾄﾘが設定されていません。
							}
						}
					}

					// ＲＡＳ応答設定の設定値チェック(ＲＡＳ応答ユーザとＬＡＮポートとの設定が不整合でないか)
					if(4==mST[i].mRasServerTable.mPeerIpAddressTable.mAssignFlag) {	// ＤＨＣＰサーバから割り振る設定の場合
						// Address assignment flag 4 means the peer is served by DHCP, so the DHCP
						// server table must have mUse other than 0.
						if(0 == mDT.mUse) {										// チェック中の１回線が動的PPPの設定なのにDHCPｻｰﾊﾞ設定が未使用の場合エラー
							if(0==i) {
								if(true == blBuildInModemFlag) {
									return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_RAS_DHCP_M);
								}
								else {
									if(true == mNm.isSnap2()){				// Snap2
										return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_RAS_DHCP_S);
									}
									else{
										return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_RAS_DHCP1);
									}
								}
							}
							else {
								if(true == blBuildInModemFlag) {
									return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_RAS_DHCP_S);
								}
								else {
									return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_RAS_DHCP2);
								}
							}
						}
					}
					else {
						if(mST[i].mRasServerTable.mPeerIpAddressTable.mIpAddress.getHostAddress().equals("0.0.0.0")) {		// 不正なPeer IPアドレス指定の場合
							boolError = true;
						}
						else if( (0 == mST[i].mRasServerTable.mMyIpAddressTable.mAssignFlag)&&
							(mST[i].mRasServerTable.mMyIpAddressTable.mIpAddress.getHostAddress().equals("0.0.0.0")) ) {	// 不正なMy IP Addressの場合
							// The local address is also checked, but only when its own assignment
							// flag is 0.
							boolError = true;
						}
						else if(true == mST[i].mRasServerTable.mPeerIpAddressTable.mIpAddress.equals(mLT.mIpAddress)) {		// チェック中のＲＡＳサーバＩＰアドレスがＬＡＮポートのＩＰアドレスと重複の場合
							// A fixed peer equal to the LAN address gives error 27 whatever the
							// modem type.
							return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_RAS_SVR_LAN);			// RASｻｰﾊﾞ設定値が重複しています。
						}
					}
					// Shared by the missing-account case, which never reaches here because it
					// returned above, and by the invalid-address cases. Both use the same code
					// choice.
					if(true == boolError) {							// ＲＡＳ応答の設定が不正の場合は以下のエラーを表示
						if(0==i) {
							if(true == blBuildInModemFlag) {
								return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_RAS_SVR_M);			// RASｻｰﾊﾞｴﾝﾄﾘが設定されていません。
							}
							else {
								if(true == mNm.isSnap2()){				// Snap2
									return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_RAS_SVR_S);				// RASｻｰﾊﾞｴﾝﾄﾘが設定されていません。
								}
								else{
									return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_RAS_SVR1);			// RASｻｰﾊﾞｴﾝﾄﾘが設定されていません。
								}
							}
						}
						else {
							if(true == blBuildInModemFlag) {
								return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_RAS_SVR_S);			// RASｻｰﾊﾞｴﾝﾄﾘが設定されていません。
							}
							else {
								return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_RAS_SVR2);			// RASｻｰﾊﾞｴﾝﾄﾘが設定されていません。
							}
						}
					}
				}
			}

			// インターネット接続の設定なのに、接続先の設定がない場合はエラー
			if( (true == IntegerEx.testBit(mST[i].mConnectMode,iBIT_ISP_LAN)) &&
				( 0 == mST[i].mNetworkDialupTable.mDialNumber.length() ) ) {
				// Internet connection bit 3 requires a non-empty dial number in
				// mNetworkDialupTable.
				if(0==i) {
					if(true == blBuildInModemFlag) {
						return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_ISP_LAN_M);				// 接続先が設定されていません。
					}
					else {
						if(true == mNm.isSnap2()){						// Snap2
							return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_ISP_LAN_S);				// 接続先が設定されていません。
						}
						else{
							return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_ISP_LAN1);				// 接続先が設定されていません。
						}
					}
				}
				else {
					if(true == blBuildInModemFlag) {
						return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_ISP_LAN_S);				// 接続先が設定されていません。
					}
					else {
						return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_ISP_LAN2);				// 接続先が設定されていません。
					}
				}
			}

			// ＬＡＮ相互接続の設定なのに、接続先の設定がない場合はエラー
			if( (true == IntegerEx.testBit(mST[i].mConnectMode,iBIT_LAN)) &&
				( 0 == mST[i].mNetworkDialupTable.mDialNumber.length() ) ) {
				// LAN connection bit 8 has the same dial-number requirement, with its own codes.
				if(0==i) {
					if(true == blBuildInModemFlag) {
						return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_LAN_M);				// 接続先が設定されていません。
					}
					else {
						if(true == mNm.isSnap2()){						// Snap2
							return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_LAN_S);				// 接続先が設定されていません。
						}
						else{
							return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_LAN1);				// 接続先が設定されていません。
						}
					}
				}
				else {
					if(true == blBuildInModemFlag) {
						return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_LAN_S);				// 接続先が設定されていません。
					}
					else {
						return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_NO_LAN2);				// 接続先が設定されていません。
					}
				}
			}
		}

		// RASクライアントとRASサーバの設定に重複はないか？
		if((1 == mST[0].mAlive) && (1 == mST[1].mAlive)) {	// モデム１・２も共に接続されている場合のみチェックを行う
			// Runs only when both ports have mAlive exactly 1. The three cases are exclusive, and
			// only the first match is reported.
			if(	(true == IntegerEx.testBit(mST[0].mConnectMode,iBIT_DIALUP)) &&
				(true == IntegerEx.testBit(mST[0].mConnectMode,iBIT_RAS_CLIENT)) &&	// モデム１のRASクライアントと
				(true == IntegerEx.testBit(mST[1].mConnectMode,iBIT_RAS_SERVER)) &&	// モデム２のRASサーバ設定された場合でIP指定された場合は
				(1 == mMT[3].mRasClientIpAddressTable.mAssignFlag) &&				// 重複エラー
				(0 == mST[1].mRasServerTable.mPeerIpAddressTable.mAssignFlag)  &&
				(true == mMT[3].mRasClientIpAddressTable.mIpAddress.equals(mST[1].mRasServerTable.mPeerIpAddressTable.mIpAddress)) ) {
				// Port 0 as RAS client through its account 3, and port 1 as RAS server, both set
				// to the same fixed address. The built-in modem chooses code 64, otherwise 24.
				if(true == blBuildInModemFlag) {
					return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_RAS_CLI_M_SVR_S);			// RASｸﾗｲｱﾝﾄとRASｻｰﾊﾞの設定情報が一致しません。
				}
				else {
					return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_RAS_CLI1_SVR2);			// RASｸﾗｲｱﾝﾄとRASｻｰﾊﾞの設定情報が一致しません。
				}
			}

			else if(	(true == IntegerEx.testBit(mST[1].mConnectMode,iBIT_DIALUP)) &&
						(true == IntegerEx.testBit(mST[1].mConnectMode,iBIT_RAS_CLIENT)) &&	// モデム２のRASクライアントと
						(true == IntegerEx.testBit(mST[0].mConnectMode,iBIT_RAS_SERVER)) &&	// モデム１のRASサーバ設定された場合でIP指定された場合は
						(1 == mMT[7].mRasClientIpAddressTable.mAssignFlag) &&				// 重複エラー
						(0 == mST[0].mRasServerTable.mPeerIpAddressTable.mAssignFlag)  &&
						(true == mMT[7].mRasClientIpAddressTable.mIpAddress.equals(mST[0].mRasServerTable.mPeerIpAddressTable.mIpAddress)) ) {
				// Mirror case with port 1 as client through account 7 and port 0 as server, giving
				// code 65 or 25.
				if(true == blBuildInModemFlag) {
					return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_RAS_CLI_S_SVR_M);			// RASｸﾗｲｱﾝﾄとRASｻｰﾊﾞの設定情報が一致しません。
				}
				else {
					return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_RAS_CLI2_SVR1);			// RASｸﾗｲｱﾝﾄとRASｻｰﾊﾞの設定情報が一致しません。
				}
			}

			else if(	(true == IntegerEx.testBit(mST[0].mConnectMode,iBIT_RAS_SERVER)) && // モデム１・２ともＲＡＳサーバを設定された場合で
						(true == IntegerEx.testBit(mST[1].mConnectMode,iBIT_RAS_SERVER)) &&
						(0 == mST[0].mRasServerTable.mPeerIpAddressTable.mAssignFlag ) &&	// ２つのモデムのサーバ設定先が重複になっている場合で
						(0 == mST[1].mRasServerTable.mPeerIpAddressTable.mAssignFlag) &&	// 且つＤＨＣＰによる設定でない場合
						(true == mST[0].mRasServerTable.mPeerIpAddressTable.mIpAddress.equals(mST[1].mRasServerTable.mPeerIpAddressTable.mIpAddress)) ) {
				// Both ports as RAS servers with the same fixed peer address give code 66 or 26.
				if(true == blBuildInModemFlag) {
					return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_RAS_SVR_M_SVR_S);			// RASｻｰﾊﾞの設定情報が一致します。
				}
				else {
					return endPage(true,iERROR_PAGE_NUMBER,1,iERROR_RAS_SVR1_SVR2);			// RASｻｰﾊﾞの設定情報が一致します。
				}
			}
		}
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		// Zero means no error was found, and processPOST continues to the next check.
		return 0;
	}

	/**
	 * デフォルトＧＷの設定パラメータチェック処理
	 */
	protected int DefaultGatewayCheck(SystemInformationTable[] information)
	{
		// Stays 0 unless a rule breaks out of error_check. One endPage call at the end reports the
		// code.
		int errorCode = 0;
		// Records which ports have a default gateway, whatever their mAlive value. The
		// source-routing metric checks use these flags.
		boolean boolDefSio[] ={false,false};	// シリアルポート０・１のデフォルトＧＷ設定フラグ
		boolean boolDefLan = false;				// ＬＡＮポートのデフォルトＧＷ設定フラグ

		// 必要なテーブル情報の取得 基本的には編集テーブル
		mSRT = (SourceRoutingTable)information[1].getSourceRoutingTable();
		mRIPT = (RipTable)information[1].getRipTable();

		// 現在のデフォルトＧＷの設定状況を調べる（エラーチェック）
		error_check:{
			// Reads mLT, which NwgPageErrorCheck has already set. This method must not run before
			// it.
			if(1 == mLT.mLanStaticRoutingTable.mDefaultGatewayFlag) {
				boolDefLan = true;
			}
			for(int index=0;index<2;index++){
				if(1 == mST[index].mSioStaticRoutingTable.mDefaultGatewayFlag) {
					boolDefSio[index] = true;
				}
			}

			// 宛先ルーティング無効の場合
			if(1 != mSRT.mUse) {
				// Without source routing, at most one default gateway is allowed among the LAN and
				// any port whose mAlive is 1.
				if(1 == mLT.mLanStaticRoutingTable.mDefaultGatewayFlag) {	// LANにデフォルトＧＷが設定されている場合
					// LAN plus any active port gives code 53 with a built-in modem, otherwise 13.
					if( (1 == mST[0].mSioStaticRoutingTable.mDefaultGatewayFlag && 1 == mST[0].mAlive) ||			// Sio側にもデフォルトＧＷの設定があるとエラーとなる
						(1 == mST[1].mSioStaticRoutingTable.mDefaultGatewayFlag && 1 == mST[1].mAlive) ) {
						if(true == blBuildInModemFlag) {
							errorCode = iERROR_DEFAULT_GW_LAN_MS;
						}else{
							errorCode = iERROR_DEFAULT_GW_LAN;
						}
						break error_check;
					}
				}else{													// LANにデフォルトＧＷが設定されていない場合、以下のチェック
					// With no LAN gateway, two active ports that both set one give code 52,
					// otherwise 12.
					if(1 == mST[0].mSioStaticRoutingTable.mDefaultGatewayFlag && 1 == mST[0].mAlive &&	// Sio0のデフォルトＧＷ設定と同時に
						1 == mST[1].mSioStaticRoutingTable.mDefaultGatewayFlag && 1 == mST[1].mAlive) {	// Sio1のデフォルトＧＷが設定されていないかチェック
						if(true == blBuildInModemFlag) {
							errorCode = iERROR_DEFAULT_GW_MS;
						}else{
							errorCode = iERROR_DEFAULT_GW_SIO;
						}
						break error_check;
					}
				}
			}

			// 宛先ルーティング有効の場合
			else if(1 == mSRT.mUse) {
				// 未使用・未実装のシリアルポートがあればエラー
				for(int i=0;i<2;i++) {
					// With source routing on, both ports must be present and in use. Port 0 is
					// checked first.
					if( 0 == mST[i].mAlive ||  -1 == mST[i].mAlive ) {
						if(0==i) {
							if(true == blBuildInModemFlag) {
								errorCode = iERROR_SR_UNUSE_MODEM;
							}else {
								errorCode = iERROR_SR_UNUSE_SERIAL1;
							}
						}else {
							if(true == blBuildInModemFlag) {
								errorCode = iERROR_SR_UNUSE_SERIAL;
							}else {
								errorCode = iERROR_SR_UNUSE_SERIAL2;
							}
						}
						break error_check;
					}
				}

				// ＬＡＮのデフォルトゲートウェイの設定パラメータチェック
				if(true == boolDefLan) {			// 宛先ルーティングを使用する場合、ＬＡＮでのデフォルトＧＷ設定は未設定の場合のみ有効とする
					// With source routing on, a LAN default gateway is rejected.
					if(true == blBuildInModemFlag) {
						errorCode = iERROR_DEFAULT_GW_LAN_MS;
					}else {
						errorCode = iERROR_DEFAULT_GW_LAN;
					}
					break error_check;
				} else {						// ＲＩＰ設定を使用しない場合はシリアル側のデフォルトＧＷ設定を強制する
					// When RIP is off, both ports must define a default gateway, port 0 first.
					if(0 == mRIPT.mUse) {
						if(false == boolDefSio[0]) {
							if(true == blBuildInModemFlag) {
								errorCode = iERROR_SR_NOTGW_MODEM;
							}else {
								errorCode = iERROR_SR_NOTGW_SERIAL1;
							}
							break error_check;
						} else if(false == boolDefSio[1]) {
							if(true == blBuildInModemFlag) {
								errorCode = iERROR_SR_NOTGW_SERIAL;
							}else {
								errorCode = iERROR_SR_NOTGW_SERIAL2;
							}
							break error_check;
						}
					}
				}

				// メトリックが不正でないか
				for(int i=0;i<2;i++) {		// シリアル情報のデフォルトＧＷ情報チェック
					// For fixed-line ports that also set a default gateway, the default route
					// metric must be strictly greater than the source-routing metric. For example,
					// with mSRT.mMetric 2, a metric of 2 fails and 3 passes.
					if((true == IntegerEx.testBit(mST[i].mConnectMode,iBIT_LERSED_LINE))||
					   (true == IntegerEx.testBit(mST[i].mConnectMode,iBIT_ISP_LERSED_LINE))){
						if(true == boolDefSio[i]) {		// デフォルトＧＷ設定ありで且つ、固定相互接続または、インターネット固定接続の場合
							if(mST[i].mSioStaticRoutingTable.mDefaultRoute.mMetric <= mSRT.mMetric) {		// プライオリティが宛先ルーティング以上の場合はＮＧとなる
								if(0==i) {
									if(true == blBuildInModemFlag) {
										errorCode = iERROR_SR_LEASED_METRIC_MODEM;
									}else{
										errorCode = iERROR_SR_LEASED_METRIC_SERIAL1;
									}
								}else {
									if(true == blBuildInModemFlag) {
										errorCode = iERROR_SR_LEASED_METRIC_SERIAL;
									}else{
										errorCode = iERROR_SR_LEASED_METRIC_SERIAL2;
									}
								}
								break error_check;
							}
						}
					}

					// Ports with connection bit 3 or 8 get the same metric rule even without a
					// default gateway flag, with codes 75/76 or 35/36.
					if((true == IntegerEx.testBit(mST[i].mConnectMode,iBIT_ISP_LAN))||
					   (true == IntegerEx.testBit(mST[i].mConnectMode,iBIT_LAN))){
						if(mST[i].mSioStaticRoutingTable.mDefaultRoute.mMetric <= mSRT.mMetric) {		// インターネット接続・LAN相互接続でプライオリティが宛先ルーティング以上の場合はエラー
							if(0==i) {
								if(true == blBuildInModemFlag) {
									errorCode = iERROR_SR_LANDUP_MODEM;
								}else{
									errorCode = iERROR_SR_LANDUP_SERIAL1;
								}
							}else {
								if(true == blBuildInModemFlag) {
									errorCode = iERROR_SR_LANDUP_SERIAL;
								}else{
									errorCode = iERROR_SR_LANDUP_SERIAL2;
								}
							}
							break error_check;
						}
					}
				}

				// ＬＡＮでＧＷが設定されている場合は、上と同じチェックを行う
				if(true == boolDefLan) {
					// Repeats the metric rule for the LAN. Because a LAN gateway already broke out
					// above when source routing is on, this branch is not reached there.
					if(mLT.mLanStaticRoutingTable.mDefaultRoute.mMetric <= mSRT.mMetric) {
						errorCode = iERROR_SR_LANPORT;
						break error_check;
					}
				}
			}
		}

		// endPage is called with true for every code from this method.
		if(0 != errorCode) {
			return endPage(true,iERROR_PAGE_NUMBER,1,errorCode);
		}
		return 0;
	}

	/**
	 * スケジュール機能整合性ﾁｪｯｸ
	 */
	protected int ScheduleCheck(SystemInformationTable[] information,int entryLine)
	{
		// Checks each schedule entry from entryLine onward against each present, in-use port, and
		// stops at the first mismatch.
		int errorCode = 0;

		/////////////////////////////// スケジュール機能整合性チェック ////////////////////////////////////////////
		if(1 == mSDLT.mUse) {
			// Uses blBuildInModemFlag and mMT as left by NwgPageErrorCheck.
			for(int i=0;i<2;i++) {								// モデムと接続のチェックをするのでシリアルもチェック
				if( 0==mST[i].mAlive || -1 == mST[i].mAlive ) {	// 0の場合または実装されていないシリアルポートはチェックしない
					continue;
				}
				// Entries before entryLine are skipped. processPOST passes 0.
				for(int j=entryLine;j<mSDLT.mEntryCount;j++) {						// スケジュールのエントリを全てチェックする
					// Bit i of the entry's port flag selects the ports it applies to. For example,
					// flag 3 applies to both ports.
					if( false == IntegerEx.testBit(mSDLT.mEntry[j].mSioPortFlag,i) ) {				// このポートが対象でないエントリは飛ばす
						continue;
					}
					// For a port that is a RAS client and not a RAS server, a RAS entry kind is
					// rejected (code 54/55 or 14/15).
					if(false == IntegerEx.testBit(mST[i].mConnectMode,iBIT_RAS_SERVER) &&		// RAS応答設定でないかつ、ダイアルアップサーバを使用するのに
					   true == IntegerEx.testBit( mST[i].mConnectMode,iBIT_DIALUP)  && true == IntegerEx.testBit( mST[i].mConnectMode,iBIT_RAS_CLIENT )) 	{	// スケジュールエントリーが該当にない場合
						// The comparison is on the byte value, so bENTRY_RAS must match the
						// entry's stored kind byte exactly.
						if(bENTRY_RAS == mSDLT.mEntry[j].mEntryKind) { 																							// エラー
							if(0==i) {
								if(true == blBuildInModemFlag) {
									errorCode = iERROR_SCHEDULE_DIALUP_RAS_M;
								}
								else {
									errorCode = iERROR_SCHEDULE_DIALUP_RAS1;
								}
							}
							else {
								if(true == blBuildInModemFlag) {
									errorCode = iERROR_SCHEDULE_DIALUP_RAS_S;
								}
								else {
									errorCode = iERROR_SCHEDULE_DIALUP_RAS2;
								}
							}
							return endPage(true,iERROR_PAGE_NUMBER,1,errorCode);
						}
						else if( 1 != mMT[mSDLT.mEntry[j].mUseMultiAccountNumber].mUse)	{						// ダイアルアップ設定２のエントリが未設定の場合
							// The account chosen by the entry must have mUse exactly 1.
							if(0==i) {
								if(true == blBuildInModemFlag) {
									errorCode = iERROR_SCHEDULE_RAS_DIALUP_M;
								}
								else {
									errorCode = iERROR_SCHEDULE_RAS_DIALUP1;
								}
							}
							else {
								if(true == blBuildInModemFlag) {
									errorCode = iERROR_SCHEDULE_RAS_DIALUP_S;
								}
								else {
									errorCode = iERROR_SCHEDULE_RAS_DIALUP2;
								}
							}
							return endPage(true,iERROR_PAGE_NUMBER,1,errorCode);
						}
					}
					// For a pure RAS server port, entries of the auto-connect or permit kinds are
					// rejected with the same codes as the missing-account case.
					if( true == IntegerEx.testBit(mST[i].mConnectMode,iBIT_RAS_SERVER) &&		// RAS応答設定が設定され
						false == IntegerEx.testBit( mST[i].mConnectMode,iBIT_DIALUP) &&
						false == IntegerEx.testBit( mST[i].mConnectMode,iBIT_RAS_CLIENT )) 	{
						if( (bENTRY_AUTO_CNCT == mSDLT.mEntry[j].mEntryKind) ||
							(bENTRY_PERMIT_CNCT == mSDLT.mEntry[j].mEntryKind) )	{													// スケジュールエントリーがＲＡＳクライアント関連に設定されている場合エラー
							if(0==i) {
								if(true == blBuildInModemFlag) {
									errorCode = iERROR_SCHEDULE_RAS_DIALUP_M;
								}
								else {
									errorCode = iERROR_SCHEDULE_RAS_DIALUP1;
								}
							}
							else {
								if(true == blBuildInModemFlag) {
									errorCode = iERROR_SCHEDULE_RAS_DIALUP_S;
								}
								else {
									errorCode = iERROR_SCHEDULE_RAS_DIALUP2;
								}
							}
							return endPage(true,iERROR_PAGE_NUMBER,1,errorCode);
						}
					}
					// Ports with connection bit 3 or 8 reject RAS and auto-connect entries.
					if(	( ( true == IntegerEx.testBit(mST[i].mConnectMode,iBIT_ISP_LAN) ) ||		// インターネット接続、またはＬＡＮ相互接続が
						( true == IntegerEx.testBit(mST[i].mConnectMode,iBIT_LAN) ) )  &&				// 設定され、且つスケジュールモードが合っていない場合
						( ( bENTRY_RAS == mSDLT.mEntry[j].mEntryKind ) ||
						( bENTRY_AUTO_CNCT == mSDLT.mEntry[j].mEntryKind ) ) ) {
						if(0==i) {
							if(true == blBuildInModemFlag) {
								errorCode = iERROR_SCHEDULE_LAN_M;
							}
							else {
								errorCode = iERROR_SCHEDULE_LAN1;
							}
						}
						else {
							if(true == blBuildInModemFlag) {
								errorCode = iERROR_SCHEDULE_LAN_S;
							}
							else {
								errorCode = iERROR_SCHEDULE_LAN2;
							}
						}
						return endPage(true,iERROR_PAGE_NUMBER,1,errorCode);
					}
					// Fixed-line ports with bit 4 or 5 reject the same two entry kinds, with the
					// invalid-schedule codes.
					if(	( ( true == IntegerEx.testBit(mST[i].mConnectMode,iBIT_ISP_LERSED_LINE) ) ||		// インターネット固定接続、または固定相互接続が
						( true == IntegerEx.testBit(mST[i].mConnectMode,iBIT_LERSED_LINE) ) )  &&				// 設定され、且つスケジュールモードが合っていない場合
						( ( bENTRY_RAS == mSDLT.mEntry[j].mEntryKind ) ||
						( bENTRY_AUTO_CNCT == mSDLT.mEntry[j].mEntryKind ) ) ) {
						if(0==i) {
							if(true == blBuildInModemFlag) {
								errorCode = iERROR_INVALID_SCHEDULE_M;
							}
							else {
								errorCode = iERROR_INVALID_SCHEDULE1;
							}
						}
						else {
							if(true == blBuildInModemFlag) {
								errorCode = iERROR_INVALID_SCHEDULE_S;
							}
							else {
								errorCode = iERROR_INVALID_SCHEDULE2;
							}
						}
						return endPage(true,iERROR_PAGE_NUMBER,1,errorCode);
					}
				}
			}
		}
		// Also returned when mSDLT.mUse is not 1, in which case no entry is examined.
		return 0;
	}

	/**
	 * 管理者設定に関する警告画面を表示する
	 */
	protected int WorningCheck(SystemInformationTable[] information)
	{
		// boolAdmin is set when the administrator network differs from the LAN network. boolPass
		// is set when an administrator password is present.
		boolean boolAdmin = false;
		boolean boolPass = false;

		////////////////////////// LAN設定の最終チェック(セキュリティ画面も同等)////////////////////////////////
		mSECT = (SecurityTable)information[1].getSecurityTable();
		int sn = InetAddressEx.toInteger(mLT.mSubnetMask)&InetAddressEx.toInteger(mSECT.mAdministrator.mSubnetMask);
			InetAddress subnet=InetAddressEx.create(sn);

		// Both network ids are taken with the same combined mask, so they can be compared
		// directly.
		InetAddress ip1 = InetAddressEx.create(InetAddressEx.getNetid(mLT.mIpAddress,subnet));
		InetAddress ip2 = InetAddressEx.create(InetAddressEx.getNetid(mSECT.mAdministrator.mIpAddress,subnet));
		if((false == ip2.getHostAddress().equals("0.0.0.0")) && (false == ip1.getHostAddress().equals(ip2.getHostAddress()) )) {		// 二つのネットＩＤが一致しているかチェック
			boolAdmin = true;
		}

		// The password test reads the edit table's security entry as loaded above.
		if(false == mSECT.mAdministrator.mAccount.mPassword.equals("") ) {										// 未設定チェック
			boolPass = true;
		}

		// The combined warning takes priority over either single warning.
		if(true == boolAdmin && true == boolPass) {
			return endPage(false,iINFO_PD_NT_WARNING_PAGE_NUMBER,1);
		}
		else if(true == boolAdmin) {
			return endPage(false,iINFO_NETWORK_WARNING_PAGE_NUMBER,1);
		}
		else if(true == boolPass) {
			return endPage(false,iINFO_PASSWORD_WARNING_PAGE_NUMBER,1);
		}

		// Zero lets processPOST go on to setSIT.
		return 0;
	}




	/**
	 * 本ページ専用のパラメータ抽出
	 */
	protected void getParameter()
	{
		// Reloads the same tables as buildHTML, because the fields from the GET are not assumed to
		// still be set on this request.
		mSCT = (SystemCommonTable)mSit[1].getSystemCommonTable();
		mST = new SioTable[2];
		for(int i=0;i<2;i++) {
			mST[i] = (SioTable)mSit[1].getSioTable(i);
		}
		mSDLT = (SchedulingTable)mSit[1].getSchedulingTable();

		// General
		if(mHttpRequest.existence(sEDIT_NICKNAME)) {
			// The nickname is replaced only when its field was posted.
			mSCT.mNickName = mHttpRequest.getParam(sEDIT_NICKNAME); //フォームから取得する変数を代入(mHttpRequest.getParam())
		}
		// The select value goes through getTimeZone, so an unmapped value stores 0 seconds.
		mSCT.mTimeZone = getTimeZone(mHttpRequest.getParam(iSELECT_TIME_ZONE));

		// 共通通信設定（未実装のシリアルポートは変更しない）
		int curNum = 0;

		// A port with mAlive -1 (not fitted) keeps -1 whatever the checkbox posts.
		if (mST[curNum].mAlive != -1) {
			mST[curNum].mAlive = (short)getCheckBox(mHttpRequest.getParam(sSERIAL1_USE_CHECKBOX));
		}

		curNum = 1;
		if(mST[curNum].mAlive != -1) {
			mST[curNum].mAlive = (short)getCheckBox(mHttpRequest.getParam(sSERIAL2_USE_CHECKBOX));
		}

		// The SNTP flag is always taken from the checkbox, using whatever getCheckBox returns when
		// the box is absent.
		mSDLT.mSntpSynchronousFlag = (short)getCheckBox(mHttpRequest.getParam(sSNTP_SYNC_ONOFF_CHECKBOX));

		// ダイアルアップ設定
		mMT = new MultiAccountUserTable[8];
		// All eight accounts are loaded for the terminator loops and the checks. None of them is
		// changed from the form on this page.
		for(int i=0;i<8;i++) {
			mMT[i] = (MultiAccountUserTable)mSit[1].getMultiAccountUserTable(i);
		}

	}

	/**
	 * 各コマンド関連パラメータ文字列末尾にエンド文字を付加する		編集テーブルがmSitTableに上書きされる
	 */
	protected void addTerminatorToParam()
	{
		///////////////////////////////////////////// エンド文字を付ける(編集テーブルに) //////////////////////////////////////////
		for (int i=0;i<2;i++) {
			// Reverse of the delTerminator loop in processPOST, using each port's own mTerminator.
			mST[i].mScriptTable.mAtCommandTable.mSettings = addTerminator(mST[i].mScriptTable.mAtCommandTable.mSettings,mST[i].mScriptTable.mTerminator);
			mST[i].mScriptTable.mAtCommandTable.mUserInit = addTerminator(mST[i].mScriptTable.mAtCommandTable.mUserInit,mST[i].mScriptTable.mTerminator);
			mST[i].mNetworkDialupTable.mDialNumber = addTerminator(mST[i].mNetworkDialupTable.mDialNumber,mST[i].mScriptTable.mTerminator);
			mST[i].mLeasedLineTable.mDialAtCommand = addTerminator(mST[i].mLeasedLineTable.mDialAtCommand,mST[i].mScriptTable.mTerminator);
		}

		for (int i=0;i<8;i++) {
			// Account i uses port i/4's terminator, the same mapping as the stripping loop.
			String terminator = mST[i/4].mScriptTable.mTerminator;
			mMT[i].mUserInit = addTerminator(mMT[i].mUserInit,terminator);
			mMT[i].mDialNumber[0] = addTerminator(mMT[i].mDialNumber[0],terminator);
			mMT[i].mDialNumber[1] = addTerminator(mMT[i].mDialNumber[1],terminator);
			mMT[i].mDialNumber[2] = addTerminator(mMT[i].mDialNumber[2],terminator);
		}

		// 編集テーブルに上書きする
		for (int i=0;i<2;i++) mSit[1].setSioTable(mST[i],i);	// ２つのシリアルポート(No0,No1)と、ダイアルアップ設定（０から７まで）
		// Saves the tables with their terminators back into mSit[1] before the checks and setSIT
		// read it.
		for (int i=0;i<8;i++) mSit[1].setMultiAccountUserTable(mMT[i],i);

	}

}
