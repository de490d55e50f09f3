/*
 * Implements the PPPoE connection settings page (page 5130), covering account, access concentrator
 * and service names, MTU, MSS clamping, four DNS servers, masquerade global/private addresses with
 * subnet, DMZ host, keep time and WAN MAC address. The constructor copies the PPPoE, LAN (index 1)
 * and DNS tables of mSit[1] into a P5130V37EditArea. processPOST copies request parameters into
 * that edit area, validates them in a fixed order, and on success writes them back into the tables
 * before calling the mSit[1] setters. The inner class serialises the edit area to and from a
 * 24-slot string array kept in mPit[0].mFields. editHTML reloads the edit area from that array on
 * every call, so the form shows the values last posted.
 */
package page.v37;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P0000;
import page.v30.P0000V30;

import sit.v3.DnsTable;
import sit.v3.LanTable;
import sit.v3.PppoeTable;
import sit.v3.SystemInformationTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.UserPasswordBox;

import util.com.InetAddressEx;
import util.com.StringEx;
import util.nwg.NwgException;
import util.nwg.NwgManager;

/**
 * P5130 V3.7的描画要素設定ページclass
 */
public class P5130V37 extends P0000 {
	/**
	 * Copied into mModuleVersion by the constructor right after the superclass constructor runs.
	 */
	protected final static String sMODULE_VERSION = "3.700";

	// 自ページ定数
	protected final static String sTHIS_PAGE_NUMBER                     = "5130";					// 自ページNo
	/**
	 * Each ID appears twice: the four-digit string is the request parameter name and the int is
	 * the switch label, e.g. "0101" and 101 for OK. Keep both forms in step when renumbering.
	 */
	protected final static int    iTHIS_PAGE_NUMBER                     = 5130;					// 自ページNo

	// 戻りページ定数
	protected final static String sRETURN_PAGE_NUMBER                    = "5100";					// 戻りページNo(static)
	/**
	 * Target of Cancel and of a successful OK.
	 */
	protected final static int    iRETURN_PAGE_NUMBER                    = 5100;					// 戻りページNo(static)

	// 分岐ページ定数
	protected final static String sIP_MASQUERADE_PAGE_NUMBER             = "5020";					// IPマスカレード設定ページNo
	/**
	 * Reached only through the IP masquerade button, with no validation or save of the form.
	 */
	protected final static int    iIP_MASQUERADE_PAGE_NUMBER             = 5020;					// IPマスカレード設定ページNo
	/**
	 * Reached only through the static routing button, with no validation or save of the form.
	 */
	protected final static String sIP_ROUTING_PAGE_NUMBER                = "5080";					// IPスタティックルーティング設定ページNo
	protected final static int    iIP_ROUTING_PAGE_NUMBER                = 5080;					// IPスタティックルーティング設定ページNo

	// パーツID定数
	protected final static String sOK_BUTTON                             = "0101";					// 「OK」ボタン
	/**
	 * Pressing OK is the only path that validates every field and saves all three tables.
	 */
	protected final static int    iOK_BUTTON                             = 101;					// 「OK」ボタン
	protected final static String sCANCEL_BUTTON                         = "0102";					// 「キャンセル」ボタン
	protected final static int    iCANCEL_BUTTON                         = 102;					// 「キャンセル」ボタン
	protected final static String sIP_MASQUERADE_BUTTON                  = "0103";					// 「IPマスカレード設定」ボタン
	protected final static int    iIP_MASQUERADE_BUTTON                  = 103;					// 「IPマスカレード設定」ボタン
	protected final static String sSTATIC_ROUTING_BUTTON                 = "0104";					// 「IPスタティックルーティング設定」ボタン
	protected final static int    iSTATIC_ROUTING_BUTTON                 = 104;					// 「IPスタティックルーティング設定」ボタン
	protected final static String sNW_ADDR_DISPLAY_BUTTON                = "0105";					// 「ネットワークアドレスの表示」ボタン
	/**
	 * This button validates and saves only the global IP, private IP and subnet, then redraws this
	 * page.
	 */
	protected final static int    iNW_ADDR_DISPLAY_BUTTON    	           = 105;					// 「ネットワークアドレスの表示」ボタン

	/**
	 * The user name and both password boxes all belong to one UserPasswordBox. The user name is
	 * slot 3, the password slot 0 and the re-entry slot 1.
	 */
	protected final static String sUSER_NAME_TEXT                        = "0201";					// ユーザ名(テキストボックス)
	protected final static int    iUSER_NAME_TEXT                        = 201;					// ユーザ名(テキストボックス)
	protected final static String sPASSWORD                              = "0202";					// パスワード(テキストボックス)
	protected final static int    iPASSWORD                              = 202;					// パスワード(テキストボックス)
	protected final static String sPASSWORD_RETRY                        = "0203";					// パスワード再入力(テキストボックス)
	protected final static int    iPASSWORD_RETRY                        = 203;					// パスワード再入力(テキストボックス)
	protected final static String sACCESS_CONSENTRATOR_NAME_TEXT         = "0204";					// アクセスコンセントレータ名(テキストボックス)
	protected final static int    iACCESS_CONSENTRATOR_NAME_TEXT         = 204;					// アクセスコンセントレータ名(テキストボックス)
	protected final static String sSERVICE_NAME_TEXT                     = "0205";					// サービス名(テキストボックス)
	protected final static int    iSERVICE_NAME_TEXT                     = 205;					// サービス名(テキストボックス)
	protected final static String sMTU_VALUE_TEXT                        = "0206";					// MTU値(テキストボックス)
	protected final static int    iMTU_VALUE_TEXT                        = 206;					// MTU値(テキストボックス)
	protected final static String sFOR_MASQUERADE_GLOBAL_IP_TEXT         = "0207";					// マスカレード用グローバルIPアドレス(テキストボックス)
	protected final static int    iFOR_MASQUERADE_GLOBAL_IP_TEXT         = 207;					// マスカレード用グローバルIPアドレス(テキストボックス)
	protected final static String sSTART_PRIVATE_IP_TEXT                 = "0208";					// マスカレード用グローバルIPアドレスが割り当てられるプライベートIPアドレスの開始アドレス(テキストボックス)
	protected final static int    iSTART_PRIVATE_IP_TEXT                 = 208;					// マスカレード用グローバルIPアドレスが割り当てられるプライベートIPアドレスの開始アドレス(テキストボックス)
	protected final static String sPRIMARY_DNS_TEXT                      = "0211";					// プライマリDNSサーバアドレス(テキストボックス)
	protected final static int    iPRIMARY_DNS_TEXT                      = 211;					// プライマリDNSサーバアドレス(テキストボックス)
	protected final static String sSECONDARY_DNS_TEXT                    = "0212";					// セコンダリDNSサーバアドレス(テキストボックス)
	protected final static int    iSECONDARY_DNS_TEXT                    = 212;					// セコンダリDNSサーバアドレス(テキストボックス)
	protected final static String sTHIRD_DNS_TEXT                        = "0213";					// 第3DNSサーバアドレス(テキストボックス)
	protected final static int    iTHIRD_DNS_TEXT                        = 213;					// 第3DNSサーバアドレス(テキストボックス)
	protected final static String sFOURTH_DNS_TEXT                       = "0214";					// 第4DNSサーバアドレス(テキストボックス)
	protected final static int    iFOURTH_DNS_TEXT                       = 214;					// 第4DNSサーバアドレス(テキストボックス)

	/**
	 * The six MAC boxes hold one byte each and map to indices 0 to 5 of the MAC address table.
	 */
	protected final static String sMAC_ADDRESS_1BYTE                     = "0215";					// MACアドレス入力用1バイト(テキストボックス)
	protected final static int    iMAC_ADDRESS_1BYTE                     = 215;					// MACアドレス入力用1バイト(テキストボックス)
	protected final static String sMAC_ADDRESS_2BYTE                     = "0216";					// MACアドレス入力用2バイト(テキストボックス)
	protected final static int    iMAC_ADDRESS_2BYTE                     = 216;					// MACアドレス入力用2バイト(テキストボックス)
	protected final static String sMAC_ADDRESS_3BYTE                     = "0217";					// MACアドレス入力用3バイト(テキストボックス)
	protected final static int    iMAC_ADDRESS_3BYTE                     = 217;					// MACアドレス入力用3バイト(テキストボックス)
	protected final static String sMAC_ADDRESS_4BYTE                     = "0218";					// MACアドレス入力用4バイト(テキストボックス)
	protected final static int    iMAC_ADDRESS_4BYTE                     = 218;					// MACアドレス入力用4バイト(テキストボックス)
	protected final static String sMAC_ADDRESS_5BYTE                     = "0219";					// MACアドレス入力用5バイト(テキストボックス)
	protected final static int    iMAC_ADDRESS_5BYTE                     = 219;					// MACアドレス入力用5バイト(テキストボックス)
	protected final static String sMAC_ADDRESS_6BYTE                     = "0220";					// MACアドレス入力用6バイト(テキストボックス)
	protected final static int    iMAC_ADDRESS_6BYTE                     = 220;					// MACアドレス入力用6バイト(テキストボックス)

	/**
	 * Stored as a byte flag, 1 when ticked and 0 otherwise.
	 */
	protected final static String sUSE_MSS_CLAMP_CHECK                   = "0301";					// Maximum Segment Sizeを自動で合わせるを使用(チェックボックス)
	protected final static int    iUSE_MSS_CLAMP_CHECK                   = 301;					// Maximum Segment Sizeを自動で合わせるを使用(チェックボックス)

	protected final static String sPRIORITY_WAN_DNS_CHECK                = "0311";					// WAN接続先からのDNSを優先使用(チェックボックス)
	protected final static int    iPRIORITY_WAN_DNS_CHECK                = 311;					// WAN接続先からのDNSを優先使用(チェックボックス)
	protected final static String sUSE_DMZ_HOST_CHECK                    = "0312";					// DMZホストを使用(チェックボックス)
	protected final static int    iUSE_DMZ_HOST_CHECK                    = 312;					// DMZホストを使用(チェックボックス)

	/**
	 * The radio group posts one of the two option IDs below, and setFields maps it to mode 0 or 1.
	 */
	protected final static String sMAC_ADDRESS_RADIO                     = "0401";					// MACアドレスの設定(ラジオボタン)
	protected final static int    iMAC_ADDRESS_RADIO                     = 401;					// MACアドレスの設定(ラジオボタン)
	/**
	 * Pairs with mode 0 through iMAC_ADDRESS_RADIO_NAME and iMAC_ADDRESS_RADIO_VALUE.
	 */
	protected final static String sFACTORY_DEFAULT_OPTION                = "1201";					// 工場出荷時の設定を用いる
	protected final static int    iFACTORY_DEFAULT_OPTION                = 1201;					// 工場出荷時の設定を用いる
	protected final static String sUSER_SPECIFY_OPTION                   = "1202";					// 以下のMACアドレスを用いる
	protected final static int    iUSER_SPECIFY_OPTION                   = 1202;					// 以下のMACアドレスを用いる

	/**
	 * The selected option ID is mapped through iAddressKeepTimeNames to a value in
	 * iAddressKeepTimeValues.
	 */
	protected final static String sSELECT_KEEP_TIME                      = "0501";					// タイムアウト設定(セレクトボックス)
	protected final static int    iSELECT_KEEP_TIME                      = 501;					// タイムアウト設定(セレクトボックス)
	/**
	 * The 18 option IDs run from 1101 to 1118 (1101 + 0x11), which ends just below the first
	 * subnet option ID 1119.
	 */
	protected final static int    iSELECT_KEEP_TIME_TOP_NAME             = 1101;											// タイムアウト設定(セレクトボックス)で最も小さい値のリソースID
	/**
	 * Equals the length of both iAddressKeepTimeNames and iAddressKeepTimeValues.
	 */
	protected final static int    iMAX_SELECT_KEEP_TIME_COUNT            = 18;											// 保持時間の選択肢数

	/**
	 * setFields reads the posted option ID through the int overload of getParam and converts it to
	 * a mask int.
	 */
	protected final static String sSELECT_GLOBAL_SUBNET                  = "0502";					// グローバルアドレスのサブネット(セレクトボックス)
	protected final static int    iSELECT_GLOBAL_SUBNET                  = 502;					// グローバルアドレスのサブネット(セレクトボックス)
	/**
	 * The five subnet option IDs 1119 to 1123 pair by position with the mask ints in
	 * iGLOBAL_SUBNET_MASK_VALUE.
	 */
	protected final static String sOPT_SUBNET_32BIT_MASK_1               = "1119";					// 32bitマスク：1アドレス
	protected final static int    iOPT_SUBNET_32BIT_MASK_1               = 1119;					// 32bitマスク：1アドレス
	protected final static String sOPT_SUBNET_31BIT_MASK_2               = "1120";					// 31bitマスク：2アドレス
	protected final static int    iOPT_SUBNET_31BIT_MASK_2               = 1120;					// 31bitマスク：2アドレス
	protected final static String sOPT_SUBNET_30BIT_MASK_4               = "1121";					// 30bitマスク：4アドレス
	protected final static int    iOPT_SUBNET_30BIT_MASK_4               = 1121;					// 30bitマスク：4アドレス
	protected final static String sOPT_SUBNET_29BIT_MASK_8               = "1122";					// 29bitマスク：8アドレス
	protected final static int    iOPT_SUBNET_29BIT_MASK_8               = 1122;					// 29bitマスク：8アドレス
	protected final static String sOPT_SUBNET_28BIT_MASK_16              = "1123";					// 28bitマスク：16アドレス
	protected final static int    iOPT_SUBNET_28BIT_MASK_16              = 1123;					// 28bitマスク：16アドレス

	/**
	 * insertHTML fills this element with the WAN MAC string and the two below with computed
	 * addresses.
	 */
	protected final static String sINSERT_WAN_MACADDRESS                 = "0801";					// WANポートのMACアドレス
	protected final static int    iINSERT_WAN_MACADDRESS                 = 801;					// WANポートのMACアドレス
	protected final static String sINSERT_WAN_NW_ADDR_DISPLAY            = "0802";					// WANポートのネットワークアドレス
	protected final static int    iINSERT_WAN_NW_ADDR_DISPLAY            = 802;					// WANポートのネットワークアドレス
	protected final static String sINSERT_LAN_START_IP_DISPLAY           = "0803";					// プライベートIPアドレスの開始アドレス
	protected final static int    iINSERT_LAN_START_IP_DISPLAY           = 803;					// プライベートIPアドレスの開始アドレス

	/**
	 * editHTML empties this paragraph when the PPPoE table's DMZ flag is -1.
	 */
	protected final static String sDMZ_HOST_PARAGRAPH                    = "1501";					// DMZ HOSTの設定を行うパラグラフID
	protected final static int    iDMZ_HOST_PARAGRAPH                    = 1501;					// DMZ HOSTの設定を行うパラグラフID

	// エラーページ定数
	protected final static String sERROR_PAGE_NUMBER                     = "9513";					// エラーページNo
	/**
	 * Every validation failure goes to this page, passing one of the error type numbers below as
	 * the last argument to endPage.
	 */
	protected final static int    iERROR_PAGE_NUMBER                     = 9513;					// エラーページNo

	// エラー種別定数
	protected final static int    iERROR_INVALID_USER_NAME               = 0;							// ユーザ名に使用できない文字を使っています。
	/**
	 * Set when the user name slot reports error code 2. Code 5 gives type 0 instead.
	 */
	protected final static int    iERROR_OVER_LENGTH_USER                = 1;							// ユーザ名の文字数が最大値をオーバーしています。
	/**
	 * Also the fallback when the user/password check fails with an error type or code that none of
	 * the mappings cover.
	 */
	protected final static int    iERROR_NO_USER_NAME                    = 2;							// ユーザ名を入力してください。
	/**
	 * Set when the password slot (error type 2) reports code 5. Code 2 gives type 4.
	 */
	protected final static int    iERROR_INVALID_PASSWORD                = 3;							// パスワードに使用できない文字を使っています。
	/**
	 * Set when the password slot (error type 2) reports code 2.
	 */
	protected final static int    iERROR_OVER_LENGTH_PASSWORD            = 4;							// パスワードの文字数が最大値をオーバーしています。
	/**
	 * Raised before any other check on OK when the two password entries differ.
	 */
	protected final static int    iERROR_DIFFERENT_PASSWORD              = 5;							// 入力された2つのパスワードが異なります。
	/**
	 * Set when the access concentrator box reports code 5. Code 2 gives type 7.
	 */
	protected final static int    iERROR_INVALID_ACCESS_CON_NAME         = 6;							// アクセスコンセントレータ名に使用できない文字を使っています。
	/**
	 * Set when the access concentrator box reports code 2.
	 */
	protected final static int    iERROR_OVER_LENGTH_ACCESS_NAME         = 7;							// アクセスコンセントレータ名の文字数が最大値をオーバーしています。
	/**
	 * Set when the service name box reports code 5. Code 2 gives type 9.
	 */
	protected final static int    iERROR_INVALID_SERVICE_NAME            = 8;							// サービス名に使用できない文字を使っています。
	/**
	 * Set when the service name box reports code 2.
	 */
	protected final static int    iERROR_OVER_LENGTH_SERVICE_NAME        = 9;							// サービス名の文字数が最大値をオーバーしています。
	/**
	 * Any MTU certify failure maps here. The 68–1492 range comes from the EditBox constructed in
	 * the edit area.
	 */
	protected final static int    iERROR_INVALID_MTU_VALUE               = 10;						// MTU値は68以上1492以下で指定してください。
	/**
	 * Each of the four DNS boxes has its own error type, 11 to 14, in box order.
	 */
	protected final static int    iERROR_INVALID_PRIMARY_DNS             = 11;						// プライマリDNSサーバアドレスが正しくありません。
	/**
	 * Raised when the secondary DNS box fails certify.
	 */
	protected final static int    iERROR_INVALID_SECONDARY_DNS           = 12;						// セコンダリDNSサーバアドレスが正しくありません。
	/**
	 * Raised when the third DNS box fails certify.
	 */
	protected final static int    iERROR_INVALID_THIRD_DNS               = 13;						// 第3DNSサーバアドレスが正しくありません。
	/**
	 * Raised when the fourth DNS box fails certify.
	 */
	protected final static int    iERROR_INVALID_FOURTH_DNS              = 14;						// 第4DNSサーバアドレスが正しくありません。
	/**
	 * Shared by all six MAC boxes and by the blank-field and all-"00" checks.
	 */
	protected final static int    iERROR_INVALID_MAC_ADDRESS             = 15;						// MACアドレスが正しくありません。
	/**
	 * Raised first in processPOST when the request fails isCorrectData, before any button is read.
	 */
	protected final static int    iERROR_DATA_BROKEN                     = 16;						// データが破損しています。
	/**
	 * Used both by OK and by the network address display button.
	 */
	protected final static int    iERROR_INVALID_GLOBAL_IP               = 17;						// マスカレード用グローバルIPアドレスが正しくありません。
	/**
	 * Used both by OK and by the network address display button.
	 */
	protected final static int    iERROR_INVALID_PRIVATE_IP              = 18;						// マスカレード用プライベートIPアドレスが正しくありません。
	/**
	 * Checked only for the /30, /29 and /28 masks.
	 */
	protected final static int    iERROR_INVALID_GLOBAL_IP_SUBNET        = 19;						// マスカレード用グローバルIPアドレスとサブネットの組み合わせが正しくありません。
	/**
	 * Suffixes appended to the computed network address in insertHTML, chosen by comparing the
	 * mask int with i32BIT_MASK to i28BIT_MASK.
	 */
	protected final static String s32BIT_MASK                            = "/32";
	protected final static String s31BIT_MASK                            = "/31";
	protected final static String s30BIT_MASK                            = "/30";
	protected final static String s29BIT_MASK                            = "/29";
	protected final static String s28BIT_MASK                            = "/28";
	/**
	 * Shown in place of a computed address when the box fails certify or holds 0.0.0.0.
	 */
	protected final static String sBLANK                                 = "&nbsp;";

	// 32bitマスク -1｜31bitマスク -2｜30bitマスク -4｜29bitマスク -8｜28bitマスク -16
	protected final static int    i32BIT_MASK                            = -1;
	protected final static int    i31BIT_MASK                            = -2;
	/**
	 * -4 is 0xFFFFFFFC, a /30 covering 4 addresses.
	 */
	protected final static int    i30BIT_MASK                            = -4;
	/**
	 * -8 is 0xFFFFFFF8, a /29 covering 8 addresses.
	 */
	protected final static int    i29BIT_MASK                            = -8;
	/**
	 * -16 is 0xFFFFFFF0, a /28 covering 16 addresses.
	 */
	protected final static int    i28BIT_MASK                            = -16;
	/**
	 * Parallel to iGLOBAL_SUBNET_MASK_VALUE: index i pairs an option ID with its mask, e.g. 1121
	 * with -4. Reordering one array without the other mismatches the selection.
	 */
	protected final static int[] iGLOBAL_SUBNET_MASK_NAME                = {iOPT_SUBNET_32BIT_MASK_1, iOPT_SUBNET_31BIT_MASK_2, iOPT_SUBNET_30BIT_MASK_4, iOPT_SUBNET_29BIT_MASK_8, iOPT_SUBNET_28BIT_MASK_16};
	/**
	 * The same mask ints are stored in the edit area, backed up as text and turned into an address
	 * by InetAddressEx.create on save.
	 */
	protected final static int[] iGLOBAL_SUBNET_MASK_VALUE               = {i32BIT_MASK,          i31BIT_MASK,          i30BIT_MASK,          i29BIT_MASK,          i28BIT_MASK         };
	// タイムアウト設定用
	protected final static int[] iAddressKeepTimeNames                   = {iSELECT_KEEP_TIME_TOP_NAME,
		iSELECT_KEEP_TIME_TOP_NAME + 0x0001, iSELECT_KEEP_TIME_TOP_NAME + 0x0002, iSELECT_KEEP_TIME_TOP_NAME + 0x0003,
		iSELECT_KEEP_TIME_TOP_NAME + 0x0004, iSELECT_KEEP_TIME_TOP_NAME + 0x0005, iSELECT_KEEP_TIME_TOP_NAME + 0x0006, 
		iSELECT_KEEP_TIME_TOP_NAME + 0x0007, iSELECT_KEEP_TIME_TOP_NAME + 0x0008, iSELECT_KEEP_TIME_TOP_NAME + 0x0009,
		iSELECT_KEEP_TIME_TOP_NAME + 0x000A, iSELECT_KEEP_TIME_TOP_NAME + 0x000B, iSELECT_KEEP_TIME_TOP_NAME + 0x000C, 
		iSELECT_KEEP_TIME_TOP_NAME + 0x000D, iSELECT_KEEP_TIME_TOP_NAME + 0x000E, iSELECT_KEEP_TIME_TOP_NAME + 0x000F, 
		iSELECT_KEEP_TIME_TOP_NAME + 0x0010, iSELECT_KEEP_TIME_TOP_NAME + 0x0011
	};
	/**
	 * Parallel to iAddressKeepTimeNames: option ID 1101 + i pairs with entry i, e.g. 1103 with
	 * 600. Both arrays must keep 18 entries in the same order.
	 */
	protected final static int[] iAddressKeepTimeValues                   = {150, 300, 600, 1200, 1500, 1800, 2100, 2400, 3000, 6000,
		9000, 18000, 36000, 72000, 108000, 180000, 360000, 720000
	};  // 値

	// MACアドレス用
	protected final static short shFACTORY_DEFAULT_MODE                  = 0;		// 工場出荷時の設定を用いる
	/**
	 * The mode is saved unchanged into the MAC address table as mMode.
	 */
	protected final static short shUSER_SPECIFY_MODE                     = 1;		// 以下のMACアドレスを用いる
	/**
	 * Option 1201 pairs with mode 0 and option 1202 with mode 1, by array position.
	 */
	protected final static int[] iMAC_ADDRESS_RADIO_NAME                 = {iFACTORY_DEFAULT_OPTION,
		iUSER_SPECIFY_OPTION};
	/**
	 * Declared int[] and filled from shorts, so the modes widen to 0 and 1 for setRadioButton and
	 * getRadioButton.
	 */
	protected final static int[] iMAC_ADDRESS_RADIO_VALUE                 = {shFACTORY_DEFAULT_MODE,
		shUSER_SPECIFY_MODE
	};

	// SITデータインスタンス
	protected PppoeTable mPT;                               // PPPoE接続テーブルのインスタンス
	/**
	 * Obtained with getLanTable(1) and written back with setLanTable(mGLT, 1). Both calls must use
	 * the same index.
	 */
	protected LanTable mGLT;                               // IPアドレス変換情報テーブルのインスタンス
	/**
	 * Written back through setDnsTable only on a successful OK.
	 */
	protected DnsTable mDNST;                              // DNSテーブルのインスタンス

	// 編集エリア
	private P5130V37EditArea           mEditArea;

	/**
	 * P5130V37のコンストラクタ
	 *
	 * @param pOperation          システムインタフェース
	 * @param pHttpd              HTTPスレッド
	 * @param pRequest            HTTPリクエスト
	 * @param pNwgm               NWGデータベース
	 * @param thispageIndex       自ページのPIT配列番号
	 * @param thisPageNumber      自ページのページ番号
	 * @param pit                 画面設定情報（PageInformationTableの配列。バックアップも含む）
	 * @param sit                 版数別情報（SystemInformationTableの配列）
	 * @param pageIdTab           ページ番号→DPS識別番号変換テーブル
	 *
	 */
	public P5130V37( Operation             pOperation,
	        HttpdThread           pHttpd,
	        HttpRequestAnalyzer   pRequest,
	        NwgManager            pNwgm,
	        int                   thispageIndex,
	        int                   thisPageNumber,
	        PageInformationTable  pit[],
	        SystemInformationTable   sit[],
	        PageRelationManager              prm )
	{
		// P0000のコンストラクタを呼び出します
		super(pOperation, pHttpd, pRequest, pNwgm, thispageIndex, thisPageNumber, pit, sit, prm);
		// Set after super() so that this page's version takes effect.
		mModuleVersion = sMODULE_VERSION;

		// All three tables are read from, and written back to, mSit[1].
		mPT  = mSit[1].getPppoeTable();			// PPPoE接続テーブルを取得し保持
		// Holds both the address translation table and the MAC address table used on this page.
		mGLT = mSit[1].getLanTable(1);		// IPアドレス変換情報テーブルを取得し保持
		// Supplies the WAN-DNS priority flag and the four DNS addresses.
		mDNST = mSit[1].getDnsTable();			// DNSテーブルを取得し保持

		// 内部データの保持領域を用意する
		mEditArea = new P5130V37EditArea();

		// 3:ユーザID 0:パスワード 1:パスワード再入力
		mEditArea.mUserPassword.setEditData(3, mPT.mAccount.mId);
		// The stored password fills both the password and the re-entry slots, so the two start out
		// equal.
		mEditArea.mUserPassword.setEditData(0, mPT.mAccount.mPassword);
		// Slot 1 is the re-entry box.
		mEditArea.mUserPassword.setEditData(1, mPT.mAccount.mPassword);
		// Seeds the box text from the PPPoE table. certify is not run here.
		mEditArea.mAccessConName_EBox.setEditData( mPT.mAccessConcentNameTable.mName );
		mEditArea.mServiceName_EBox.setEditData( mPT.mServiceNameTable.mName );
		// A flag of 1 makes editHTML add CHECKED to the MSS checkbox.
		mEditArea.mMssClampFlag = mPT.mMssClampFlag;
		// setShort fills the MTU box from the stored short value.
		mEditArea.mMtu_EBox.setShort( mPT.mMtu );
		// [1] WAN接続先からのDNSを優先使用
		mEditArea.mAdvantageDnsFlag = mDNST.mAdvantageDhcpClient;
		mEditArea.mDnsPrimary_EBox.setIp( mDNST.mPrimary );
		mEditArea.mDnsSecond_EBox.setIp( mDNST.mSecondary );
		mEditArea.mDnsThird_EBox.setIp( mDNST.mThird );
		mEditArea.mDnsFourth_EBox.setIp( mDNST.mFourth );
		// setIp fills the box from the stored InetAddress.
		mEditArea.mGlobalIp_EBox.setIp( mGLT.mIpAddressTransTable.mGlobalIpAddress );
		mEditArea.mGlobalSubnetSelect = InetAddressEx.toInteger( mGLT.mIpAddressTransTable.mSubnetMask );
		mEditArea.mPrivateIp_EBox.setIp( mGLT.mIpAddressTransTable.mPrivateIpAddress );
		// May be -1. In that case setFields leaves it unchanged and editHTML hides the DMZ
		// controls.
		mEditArea.mDmzHostUse = mPT.mDmzHostUse;
		// Compared with iAddressKeepTimeValues when the keep-time options are drawn.
		mEditArea.mKeepTimeSelect = mGLT.mIpAddressTransTable.mKeepTime;    // 前回選択時間設定
		// Mode 0 uses the factory MAC address and mode 1 the address typed below.
		mEditArea.mMacAddressMode = mGLT.mMacAddressTable.mMode;	// 0:工場出荷設定　1:ユーザ設定値

		// ユーザ設定値が入っているかを確認して分岐
		int iAddress = 0;
		// iAddress ends as 1 if any stored MAC byte is nonzero and stays 0 when all bytes are
		// zero.
		for( int i=0; i< mGLT.mMacAddressTable.mMacAddress.length; i++){
			// A single nonzero byte is enough to show the whole stored address.
			if( 0 != mGLT.mMacAddressTable.mMacAddress[ i ] ){
				iAddress = 1;
			}
		}
		// Indices 0 to 5 are read, so the MAC array must hold at least six bytes.
		if( 1 == iAddress ){
			// setByte fills each box from one byte of the stored address.
			mEditArea.mMacAdd1_EBox.setByte( mGLT.mMacAddressTable.mMacAddress[ 0 ] );
			mEditArea.mMacAdd2_EBox.setByte( mGLT.mMacAddressTable.mMacAddress[ 1 ] );
			mEditArea.mMacAdd3_EBox.setByte( mGLT.mMacAddressTable.mMacAddress[ 2 ] );
			mEditArea.mMacAdd4_EBox.setByte( mGLT.mMacAddressTable.mMacAddress[ 3 ] );

			mEditArea.mMacAdd5_EBox.setByte( mGLT.mMacAddressTable.mMacAddress[ 4 ] );
			mEditArea.mMacAdd6_EBox.setByte( mGLT.mMacAddressTable.mMacAddress[ 5 ] );
		}
		else{
			// All-zero bytes are shown as six blank boxes. processPOST turns six blank boxes back
			// into zeros, so the round trip is stable.
			mEditArea.mMacAdd1_EBox.setEditData( "" );
			mEditArea.mMacAdd2_EBox.setEditData( "" );
			mEditArea.mMacAdd3_EBox.setEditData( "" );

			mEditArea.mMacAdd4_EBox.setEditData( "" );
			mEditArea.mMacAdd5_EBox.setEditData( "" );
			mEditArea.mMacAdd6_EBox.setEditData( "" );
		}
	}

	/**
	 * POSTが要求された時にコールされるメソッド
	 * @return endPage()の戻り値
	 */
	@Override
	public int processPOST() {
		// Checked before any button, so even Cancel is refused when the data is broken.
		if( mHttpRequest.isCorrectData() == false ){
			return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_DATA_BROKEN );
		}

		// Cancel returns to page 5100 without reading or backing up any field. It is the only call
		// here that passes true to endPage.
		if( mHttpRequest.existence( sCANCEL_BUTTON ) ){											// [1] ‘キャンセル’ボタン
			return endPage( true, iRETURN_PAGE_NUMBER, 2 );
		}

		// 入力エリアの内容(mPitのバックアップ)を取得
		if( mPit[ 0 ].mFields != null ){                      // mPitの前回入力内容が指定されている
			// 一時エリアに退避する
			P5130V37EditArea oldEditArea = new P5130V37EditArea();
			// The previous backup is loaded into a temporary edit area so that its password slots
			// can be read without touching mEditArea.
			oldEditArea.setFields( mPit[ 0 ].mFields );

			// パスワード・パスワード再入力にはmPitのバックアップの内容をセットする
			mEditArea.mUserPassword.setEditData( 0, oldEditArea.mUserPassword.getEditData( 0 ) );
			mEditArea.mUserPassword.setEditData( 1, oldEditArea.mUserPassword.getEditData( 1 ) );
		}

		// Overwrites every mEditArea field from the request parameters. The DMZ flag is the
		// exception while the table flag is -1.
		setFields( mEditArea );                                                                 // HTMLデータをセットする

		// PITのバックアップエリアに現在の入力内容を書き込んでおく(入力エラー復帰用)
		mPit[ 0 ].mFields = mEditArea.getFields();

		// On OK the checks run in a fixed order and the first failure returns with its error type.
		// No table setter runs unless every check passes.
		if( mHttpRequest.existence( sOK_BUTTON ) ){
			// Comparing the two password entries comes first. A mismatch skips every other check
			// and returns error 5.
			if( mEditArea.mUserPassword.compare() ){				// パスワードが同じかどうかを調べる
				// When certify fails, the else branch further down maps the failing slot and its
				// error code to an error type.
				if( mEditArea.mUserPassword.certify( false, true ) ){ // 入力内容をチェック

					// それ以外のデータのチェックを行う
					// ユーザ名，パスワードはすでに編集・一致チェックが済んでいるので、チェック不要
					mPT.mAccount.mId = mEditArea.mUserPassword.getEditData( 3 );

					// とりあえずパスワードを取得
					mPT.mAccount.mPassword = mEditArea.mUserPassword.getPassword( 2, false );

					// Only codes 2 and 5 return an error page. Any other failure code falls
					// through and the checks continue.
					if( mEditArea.mAccessConName_EBox.certify( true ) == false ){
						// Code 2 is over-length and maps to error type 7.
						if( mEditArea.mAccessConName_EBox.getLastError() == 2 ) {
							return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_OVER_LENGTH_ACCESS_NAME );                // 2 入力文字数が最大値をオーバーしている
						}
						else if( mEditArea.mAccessConName_EBox.getLastError() == 5 ) {
							// Code 5 maps to error type 6.
							return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_ACCESS_CON_NAME );                     // 5 設定値の範囲外
						}
					}
					// Uses the same code 2 and code 5 mapping as the access concentrator name,
					// with error types 9 and 8.
					if( mEditArea.mServiceName_EBox.certify( true ) == false ){
						if( mEditArea.mServiceName_EBox.getLastError() == 2 ) {
							return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_OVER_LENGTH_SERVICE_NAME );				// 2 入力文字数が最大値をオーバーしている
						}
						else if( mEditArea.mServiceName_EBox.getLastError() == 5 ) {
							return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_SERVICE_NAME );						// 5 設定値の範囲外
						}
					}
					// The MTU box was built with the range 68 to 1492. For example, 1500 fails
					// here and returns error 10.
					if( mEditArea.mMtu_EBox.certify( false ) == false ){
						return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MTU_VALUE );
					}
					// [1] DNSサーバアドレスのチェック
					if( mEditArea.mDnsPrimary_EBox.certify( true ) == false ){
						return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_PRIMARY_DNS );
					}
					if( mEditArea.mDnsSecond_EBox.certify( true ) == false ){
						return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_SECONDARY_DNS );
					}
					if( mEditArea.mDnsThird_EBox.certify( true ) == false ){
						return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_THIRD_DNS );
					}
					if( mEditArea.mDnsFourth_EBox.certify( true ) == false ){
						return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_FOURTH_DNS );
					}
					// The global IP has to pass on its own before its combination with the subnet
					// is tested.
					if( mEditArea.mGlobalIp_EBox.certify( false ) == false ){
						return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_GLOBAL_IP );
					}
					// The combination check is skipped for /32 (-1) and /31 (-2). For /30, /29 and
					// /28 the address and the mask address go to InetAddressEx.isUnicastAddress,
					// and a false result gives error 19.
					if( mEditArea.mGlobalSubnetSelect != i32BIT_MASK &&
					        mEditArea.mGlobalSubnetSelect != i31BIT_MASK &&
					        false == InetAddressEx.isUnicastAddress( mEditArea.mGlobalIp_EBox.getIp(), InetAddressEx.create( mEditArea.mGlobalSubnetSelect ) ) ){
						return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_GLOBAL_IP_SUBNET );
					}

					// The private start address is checked only on its own. It is not tested
					// against the subnet.
					if( mEditArea.mPrivateIp_EBox.certify( false ) == false ){
						return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_PRIVATE_IP );
					}
					// Each MAC byte is checked on its own first. The blank and all-zero rules for
					// the whole address follow.
					if( mEditArea.mMacAdd1_EBox.certify( true ) == false ){
						return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS );
					}
					if( mEditArea.mMacAdd2_EBox.certify( true ) == false ){
						return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS );
					}
					if( mEditArea.mMacAdd3_EBox.certify( true ) == false ){
						return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS );
					}
					if( mEditArea.mMacAdd4_EBox.certify( true ) == false ){
						return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS );
					}
					if( mEditArea.mMacAdd5_EBox.certify( true ) == false ){
						return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS );
					}
					if( mEditArea.mMacAdd6_EBox.certify( true ) == false ){
						return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS );
					}

					// 空白チェック
					if( true == mEditArea.mMacAdd1_EBox.getEditData().equals( "" ) ||
					        true == mEditArea.mMacAdd2_EBox.getEditData().equals( "" ) ||
					        true == mEditArea.mMacAdd3_EBox.getEditData().equals( "" ) ||
					        true == mEditArea.mMacAdd4_EBox.getEditData().equals( "" ) ||
					        true == mEditArea.mMacAdd5_EBox.getEditData().equals( "" ) ||
					        true == mEditArea.mMacAdd6_EBox.getEditData().equals( "" ) ){
						// ユーザ指定の場合
						if( shUSER_SPECIFY_MODE == mEditArea.mMacAddressMode ){
							// User-specified mode needs all six bytes filled.
							return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS );
						}
						// 未指定かどうかチェック
						if( false == mEditArea.mMacAdd1_EBox.getEditData().equals( "" ) ||
						        false == mEditArea.mMacAdd2_EBox.getEditData().equals( "" ) ||
						        false == mEditArea.mMacAdd3_EBox.getEditData().equals( "" ) ||
						        false == mEditArea.mMacAdd4_EBox.getEditData().equals( "" ) ||
						        false == mEditArea.mMacAdd5_EBox.getEditData().equals( "" ) ||
						        false == mEditArea.mMacAdd6_EBox.getEditData().equals( "" ) ){
							return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS );
						}
					}
					// 0チェック
					if( true == mEditArea.mMacAdd1_EBox.getEditData().equals( "00" ) &&
					        true == mEditArea.mMacAdd2_EBox.getEditData().equals( "00" ) &&
					        true == mEditArea.mMacAdd3_EBox.getEditData().equals( "00" ) &&
					        true == mEditArea.mMacAdd4_EBox.getEditData().equals( "00" ) &&
					        true == mEditArea.mMacAdd5_EBox.getEditData().equals( "00" ) &&
					        true == mEditArea.mMacAdd6_EBox.getEditData().equals( "00" ) ){
						return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS );
					}

					// 入力データのSITへの反映
					mPT.mAccessConcentNameTable.mName = mEditArea.mAccessConName_EBox.getEditData();    			// アクセスコンセントレータ名
					mPT.mServiceNameTable.mName       = mEditArea.mServiceName_EBox.getEditData();		// サービス名
					mPT.mMssClampFlag                 = mEditArea.mMssClampFlag;					// MSSを合わせる
					mPT.mMtu                          = mEditArea.mMtu_EBox.getShort();				// MTUの値
					mDNST.mAdvantageDhcpClient        = mEditArea.mAdvantageDnsFlag;			// WAN接続先からのDNSを優先して使う
					mDNST.mPrimary                    = mEditArea.mDnsPrimary_EBox.getIp();                          // プライマリDNSアドレス
					mDNST.mSecondary                  = mEditArea.mDnsSecond_EBox.getIp();                       // セカンダリDNSアドレス
					mDNST.mThird                      = mEditArea.mDnsThird_EBox.getIp();					// 第3DNSアドレス
					mDNST.mFourth                     = mEditArea.mDnsFourth_EBox.getIp();
					mGLT.mIpAddressTransTable.mGlobalIpAddress = mEditArea.mGlobalIp_EBox.getIp();		// マスカレード用グローバルIPアドレス
					// Turns the mask int back into an address. For example, -8 becomes
					// 255.255.255.248.
					mGLT.mIpAddressTransTable.mSubnetMask      = InetAddressEx.create( mEditArea.mGlobalSubnetSelect );				// グローバルIPアドレス用
					mGLT.mIpAddressTransTable.mPrivateIpAddress= mEditArea.mPrivateIp_EBox.getIp();		// プライベートIPアドレス
					mPT.mDmzHostUse                   = mEditArea.mDmzHostUse;					// DMZホストの使用有無
					mGLT.mIpAddressTransTable.mKeepTime        = mEditArea.mKeepTimeSelect;    // 使われなくなったグローバルIPアドレスを経過監視する時間
					// The mode is saved even when the boxes are blank, which the checks above
					// allow only in factory mode.
					mGLT.mMacAddressTable.mMode 		   = mEditArea.mMacAddressMode;    // MODE
					// Six blank boxes are saved as six zero bytes, which the constructor shows as
					// blanks again. Any other combination reaching here has all six boxes filled.
					if( true == mEditArea.mMacAdd1_EBox.getEditData().equals( "" ) &&
					        true == mEditArea.mMacAdd2_EBox.getEditData().equals( "" ) &&
					        true == mEditArea.mMacAdd3_EBox.getEditData().equals( "" ) &&
					        true == mEditArea.mMacAdd4_EBox.getEditData().equals( "" ) &&
					        true == mEditArea.mMacAdd5_EBox.getEditData().equals( "" ) &&
					        true == mEditArea.mMacAdd6_EBox.getEditData().equals( "" ) ){
						mGLT.mMacAddressTable.mMacAddress[ 0 ] = 0;
						mGLT.mMacAddressTable.mMacAddress[ 1 ] = 0;
						mGLT.mMacAddressTable.mMacAddress[ 2 ] = 0;
						mGLT.mMacAddressTable.mMacAddress[ 3 ] = 0;
						mGLT.mMacAddressTable.mMacAddress[ 4 ] = 0;
						mGLT.mMacAddressTable.mMacAddress[ 5 ] = 0;
					}
					else{
						// getByte converts each validated hex box into one byte of the MAC
						// address.
						mGLT.mMacAddressTable.mMacAddress[ 0 ] = mEditArea.mMacAdd1_EBox.getByte();
						mGLT.mMacAddressTable.mMacAddress[ 1 ] = mEditArea.mMacAdd2_EBox.getByte();
						mGLT.mMacAddressTable.mMacAddress[ 2 ] = mEditArea.mMacAdd3_EBox.getByte();
						mGLT.mMacAddressTable.mMacAddress[ 3 ] = mEditArea.mMacAdd4_EBox.getByte();
						mGLT.mMacAddressTable.mMacAddress[ 4 ] = mEditArea.mMacAdd5_EBox.getByte();
						mGLT.mMacAddressTable.mMacAddress[ 5 ] = mEditArea.mMacAdd6_EBox.getByte();
					}
					// The three tables are handed back to mSit[1] only after all their fields have
					// been assigned.
					mSit[ 1 ].setPppoeTable( mPT );            // PPPoE接続テーブルを変更
					mSit[ 1 ].setLanTable( mGLT, 1 );           // IPアドレス変換情報テーブルを変更
					mSit[ 1 ].setDnsTable( mDNST );

					// 戻りページへ遷移する
					return endPage( false, iRETURN_PAGE_NUMBER, 2 );
				}
				else{
                    // The flag stays -1 unless the error type is 3 or 2 and the code is 2 or 5.
                    // Error type 2 is the password, matching slot 2 read on success.
                    int iCheckFlag = -1;    // エラーチェック用フラグ
                    // Error type 3 is the user name slot. Code 2 maps to error type 1 and code 5
                    // to error type 0.
                    if( 3 == mEditArea.mUserPassword.getErrorType() ){    // ユーザ名のエラー
                        if( mEditArea.mUserPassword.getLastError( mEditArea.mUserPassword.getErrorType() ) == 2 ) {
                            iCheckFlag = iERROR_OVER_LENGTH_USER;                // 2 入力文字数が最大値をオーバーしている
                        }
                        else if( mEditArea.mUserPassword.getLastError( mEditArea.mUserPassword.getErrorType() ) == 5 ){
							iCheckFlag = iERROR_INVALID_USER_NAME;               // 5 設定値の範囲外
						}
					}
					// getErrorType returns one value, so at most one of these two blocks sets the
					// flag.
					if( 2 == mEditArea.mUserPassword.getErrorType() ){    // パスワードのエラー
						if( mEditArea.mUserPassword.getLastError( mEditArea.mUserPassword.getErrorType() ) == 2 ) {
							iCheckFlag = iERROR_OVER_LENGTH_PASSWORD;           //  2 入力文字数が最大値をオーバーしている
						}
						else if( mEditArea.mUserPassword.getLastError( mEditArea.mUserPassword.getErrorType() ) == 5 ) {
							iCheckFlag = iERROR_INVALID_PASSWORD;               //  5 設定値の範囲外
						}
					}
					// Any unmapped failure, such as a blank user name, ends as error type 2.
					if( -1 == iCheckFlag) {
						return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_NO_USER_NAME );        // -1 未入力エラー
					}
					else {
						return endPage( false, iERROR_PAGE_NUMBER, 1, iCheckFlag );
					}
				}
			}
			else {
				// A password mismatch returns here without any other field being checked or saved.
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_DIFFERENT_PASSWORD );
			}

		}
		else if( mHttpRequest.existence( sIP_MASQUERADE_BUTTON ) ) {
			// Navigates away without validating or saving. The posted values survive only in the
			// mPit[0] backup.
			return endPage( false, iIP_MASQUERADE_PAGE_NUMBER, 1 );							// IPマスカレード設定ボタン押下時
		}
		else if( mHttpRequest.existence( sSTATIC_ROUTING_BUTTON ) ) {
			// Navigates away without validating or saving.
			return endPage( false, iIP_ROUTING_PAGE_NUMBER, 1 );							// IPスタティックルーティング設定ボタン押下時
		}
		else if( mHttpRequest.existence( sNW_ADDR_DISPLAY_BUTTON ) ) {
			// Only the global and private IPs are validated here, and in that order. The other
			// fields are neither checked nor saved.
			if( mEditArea.mGlobalIp_EBox.certify( false ) == false ){
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_GLOBAL_IP );
			}
			else if( mEditArea.mPrivateIp_EBox.certify( false ) == false ){
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_PRIVATE_IP );
			}
			else{
				// These three values are written into the LAN table and passed to setLanTable
				// without OK being pressed, so they persist even when the page is later cancelled.
				mGLT.mIpAddressTransTable.mGlobalIpAddress = mEditArea.mGlobalIp_EBox.getIp();	 // グローバルIPアドレス
				mGLT.mIpAddressTransTable.mPrivateIpAddress= mEditArea.mPrivateIp_EBox.getIp();	 // プライベートIPアドレス
				// Uses the posted subnet without the unicast check that OK performs.
				mGLT.mIpAddressTransTable.mSubnetMask      = InetAddressEx.create( mEditArea.mGlobalSubnetSelect );
				mSit[1].setLanTable( mGLT, 1 );
				// Redraws this page, where insertHTML computes the network address from the same
				// edit area values.
				return endPage( false, iTHIS_PAGE_NUMBER, 0 );
			}
		}
		else {
			// Any other POST redraws this page with the posted values kept in the backup.
			return endPage( false, iTHIS_PAGE_NUMBER, 0 );
		}
	}

	/**
	* HTMLの描画を行う
	*/
	@Override
	public void buildHTML() {
		// Sets request parameter "0003" to this page number before sequencer(this) runs.
		mHttpRequest.setParam( "0003", sTHIS_PAGE_NUMBER);

		// 要素IDの解析とコード変換、パラメータの挿入を行う
		sequencer(this);
	}

	@Override
	protected String insertHTML(int iId){
		// IDs that match no case return the empty string.
		String sRet = "";
		// Both computed addresses use the subnet mask selected in the edit area.
		int iTmp = mEditArea.mGlobalSubnetSelect;
		try {
			switch( iId ){
				case iINSERT_WAN_MACADDRESS:
					// The WAN MAC string comes from mNm with argument 1, not from the edit area.
					sRet = mNm.getDefaultMacAddressString( 1 );
					break;
				// [1] ネットワークアドレス
				case iINSERT_WAN_NW_ADDR_DISPLAY:
					// This shows &nbsp; when the box fails certify or holds 0.0.0.0.
					if( true == mEditArea.mGlobalIp_EBox.certify( false ) ){
						if( false == mEditArea.mGlobalIp_EBox.getIp().getHostAddress().equals( "0.0.0.0" ) ){
							sRet = InetAddressEx.create( ( InetAddressEx.toInteger( mEditArea.mGlobalIp_EBox.getIp() ) & iTmp ) ).getHostAddress();
							// The suffix is chosen by exact comparison with the five mask ints.
							if( i32BIT_MASK == iTmp ){
								sRet = sRet + s32BIT_MASK;
							}
							else if( i31BIT_MASK == iTmp ){
								sRet = sRet + s31BIT_MASK;
							}
							else if( i30BIT_MASK == iTmp ){
								sRet = sRet + s30BIT_MASK;
							}
							else if( i29BIT_MASK == iTmp ){
								sRet = sRet + s29BIT_MASK;
							}
							else if( i28BIT_MASK == iTmp ){
								sRet = sRet + s28BIT_MASK;
							}
						}
						else{
							sRet = sBLANK;
						}
					}
					else {
						sRet = sBLANK;
					}
					break;
				// [2] スタートプライベートアドレス
				case iINSERT_LAN_START_IP_DISPLAY:
					if( true == mEditArea.mPrivateIp_EBox.certify( false ) ){
						if( false == mEditArea.mPrivateIp_EBox.getIp().getHostAddress().equals( "0.0.0.0" ) ){
							sRet = InetAddressEx.create( ( InetAddressEx.toInteger( mEditArea.mPrivateIp_EBox.getIp() ) & iTmp ) ).getHostAddress();
						}
						else{
							sRet = sBLANK;
						}
					}
					else {
						sRet = sBLANK;
					}
					break;
			}		
		} catch (NwgException e) {
			e.printStackTrace();
		}
		return sRet;
	}

	/**
	* 編集エリアのデータで置換する
	*
	*/
	@Override
	protected String editHTML(int iId, String sData){
		String sRet = sData;

		// 内部データを取得
		mEditArea.setFields( mPit[ 0 ].mFields );

		switch( iId ){
			case iUSER_NAME_TEXT:
				// Slot 3 is the user name. The password and re-entry boxes use slots 0 and 1.
				sRet = mEditArea.mUserPassword.getHtmlTag( 3, sRet );
				break;
			case iPASSWORD:
				sRet = mEditArea.mUserPassword.getHtmlTag( 0, sRet );
				break;
			case iPASSWORD_RETRY:
				sRet = mEditArea.mUserPassword.getHtmlTag( 1, sRet );
				break;
			// [1] アクセスコンセントレータ名
			case iACCESS_CONSENTRATOR_NAME_TEXT:
				sRet = mEditArea.mAccessConName_EBox.getHtmlTag( sRet );
				break;
			// [1] サービス名
			case iSERVICE_NAME_TEXT:
				sRet = mEditArea.mServiceName_EBox.getHtmlTag( sRet );
				break;
			// [1] MTU値
			case iMTU_VALUE_TEXT:
				sRet = mEditArea.mMtu_EBox.getHtmlTag( sRet );
				break;
			// [1] ４つのＤＮＳ
			case iPRIMARY_DNS_TEXT:
				sRet = mEditArea.mDnsPrimary_EBox.getHtmlTag( sRet );
				break;
			case iSECONDARY_DNS_TEXT:
				sRet = mEditArea.mDnsSecond_EBox.getHtmlTag( sRet );
				break;
			case iTHIRD_DNS_TEXT:
				sRet = mEditArea.mDnsThird_EBox.getHtmlTag( sRet );
				break;
			case iFOURTH_DNS_TEXT:
				sRet = mEditArea.mDnsFourth_EBox.getHtmlTag( sRet );
				break;
			// [1] マスカレード用グローバルIPアドレス
			case iFOR_MASQUERADE_GLOBAL_IP_TEXT:
				sRet = mEditArea.mGlobalIp_EBox.getHtmlTag( sRet );
				break;
			case iSTART_PRIVATE_IP_TEXT:
				sRet = mEditArea.mPrivateIp_EBox.getHtmlTag( sRet );
				break;
			case iMAC_ADDRESS_1BYTE:
				sRet = mEditArea.mMacAdd1_EBox.getHtmlTag( sRet );
				break;
			case iMAC_ADDRESS_2BYTE:
				sRet = mEditArea.mMacAdd2_EBox.getHtmlTag( sRet );
				break;			
			case iMAC_ADDRESS_3BYTE:
				sRet = mEditArea.mMacAdd3_EBox.getHtmlTag( sRet );
				break;			
			case iMAC_ADDRESS_4BYTE:
				sRet = mEditArea.mMacAdd4_EBox.getHtmlTag( sRet );
				break;
			case iMAC_ADDRESS_5BYTE:
				sRet = mEditArea.mMacAdd5_EBox.getHtmlTag( sRet );
				break;
			case iMAC_ADDRESS_6BYTE:
				sRet = mEditArea.mMacAdd6_EBox.getHtmlTag( sRet );
				break;
			// [1] Maximum Segment Sizeを自動で合わせるを使用
			case iUSE_MSS_CLAMP_CHECK:
				// The checkbox tag gets CHECKED only when the flag is 1 and is otherwise left as
				// written.
				if( 1 == mEditArea.mMssClampFlag ){                      // MSSを合わせる場合
					sRet = P0000V30.insertString(sRet, "CHECKED");		// チェックボックスを有効にする
				}
				break;
			// [1] WAN接続先からのDNSを優先使用
			case iPRIORITY_WAN_DNS_CHECK:
				if( 1 == mEditArea.mAdvantageDnsFlag ){					// WANからのDNSを優先する場合
					sRet = P0000V30.insertString(sRet, "CHECKED");		// チェックボックスを有効にする
				}
				break;
			case iUSE_DMZ_HOST_CHECK:
				// A table flag of -1 removes the DMZ checkbox entirely. The paragraph case below
				// does the same and setFields skips the field, so all three must agree.
				if( -1 == mPT.mDmzHostUse ){
					sRet = "";
				}else{
					if( 1 == mEditArea.mDmzHostUse ){                      // DMZﾎｽﾄを使用する場合
						sRet = P0000V30.insertString(sRet, "CHECKED");		// チェックボックスを有効にする
					}
				}
				break;
			case iSELECT_KEEP_TIME_TOP_NAME:     // タイムアウト
			case iSELECT_KEEP_TIME_TOP_NAME + 0x0001:
			case iSELECT_KEEP_TIME_TOP_NAME + 0x0002:
			case iSELECT_KEEP_TIME_TOP_NAME + 0x0003:
			case iSELECT_KEEP_TIME_TOP_NAME + 0x0004:
			case iSELECT_KEEP_TIME_TOP_NAME + 0x0005:
			case iSELECT_KEEP_TIME_TOP_NAME + 0x0006:
			case iSELECT_KEEP_TIME_TOP_NAME + 0x0007:
			case iSELECT_KEEP_TIME_TOP_NAME + 0x0008:
			case iSELECT_KEEP_TIME_TOP_NAME + 0x0009:
			case iSELECT_KEEP_TIME_TOP_NAME + 0x000A:
			case iSELECT_KEEP_TIME_TOP_NAME + 0x000B:
			case iSELECT_KEEP_TIME_TOP_NAME + 0x000C:
			case iSELECT_KEEP_TIME_TOP_NAME + 0x000D:
			case iSELECT_KEEP_TIME_TOP_NAME + 0x000E:
			case iSELECT_KEEP_TIME_TOP_NAME + 0x000F:
			case iSELECT_KEEP_TIME_TOP_NAME + 0x0010:
			case iSELECT_KEEP_TIME_TOP_NAME + 0x0011:
				// Each of the 18 option IDs is drawn by setSelectPullDown with the current keep
				// time and the parallel name and value arrays.
				sRet = setSelectPullDown( sRet, iId, mEditArea.mKeepTimeSelect, iAddressKeepTimeNames, iAddressKeepTimeValues );
				break;
			// グローバルアドレスのサブネット
			case iOPT_SUBNET_32BIT_MASK_1:
			case iOPT_SUBNET_31BIT_MASK_2:
			case iOPT_SUBNET_30BIT_MASK_4:
			case iOPT_SUBNET_29BIT_MASK_8:
			case iOPT_SUBNET_28BIT_MASK_16:
				// The five subnet option IDs are drawn against the current mask int using the
				// parallel mask arrays.
				sRet = setSelectPullDown( sRet, iId, mEditArea.mGlobalSubnetSelect, iGLOBAL_SUBNET_MASK_NAME, iGLOBAL_SUBNET_MASK_VALUE );
				break;
			// [2] MACアドレス指定方法のラジオボタン
			case iFACTORY_DEFAULT_OPTION:
			case iUSER_SPECIFY_OPTION:
				// Both radio options are drawn against the current mode using
				// iMAC_ADDRESS_RADIO_NAME and iMAC_ADDRESS_RADIO_VALUE.
				sRet = setRadioButton( sRet, iId, mEditArea.mMacAddressMode, iMAC_ADDRESS_RADIO_NAME, iMAC_ADDRESS_RADIO_VALUE );
				break;
			// [1] DMZホストのパラグラフ
			case iDMZ_HOST_PARAGRAPH:
				// Empties the whole DMZ paragraph when the table flag is -1. Otherwise the
				// paragraph text is left unchanged.
				if( -1 == mPT.mDmzHostUse ){
					sRet = "";
				}
				break;
		}

		return sRet;
	}

	/**
	* HTMLの生成を行う（固有の画面要素IDのみ。Html.javaのmakeHTML()では処理できない内容のものを記述する)
	*/
	@Override
	protected String makeHTML(int iId, String change_data){
		// Returns null for every ID.
		return( null );
	}

	/**
	* 編集エリアのデータで置換する
	*
	*/
	@Override
	protected void referenceHTML(int iId, String change_number){
	}

	/**
	* フィールド設定関数
	*
	*/
	protected void setFields( P5130V37EditArea pEdit ){
		// HTMLの現在の値を取得する
		pEdit.mUserPassword.setEditData( 3, mHttpRequest.getParam( sUSER_NAME_TEXT ) );	// PPPoE接続設定のユーザ名を取得
		// The password and re-entry are read into slots 0 and 1, the same slots the constructor
		// seeded.
		pEdit.mUserPassword.setEditData( 0, mHttpRequest.getParam( sPASSWORD ) );		// PPPoE接続設定のパスワードを取得
		pEdit.mUserPassword.setEditData( 1, mHttpRequest.getParam( sPASSWORD_RETRY ) );	// 確認用PPPoE接続設定のパスワードを取得
		pEdit.mAccessConName_EBox.setEditData( mHttpRequest.getParam( sACCESS_CONSENTRATOR_NAME_TEXT ) );		// アクセスコンセントレータ名を取得
		pEdit.mServiceName_EBox.setEditData( mHttpRequest.getParam( sSERVICE_NAME_TEXT ) ); 				// サービス名を取得
		// getCheckBox receives the posted value together with 1 and 0, and the result is narrowed
		// to a byte.
		pEdit.mMssClampFlag = (byte)getCheckBox(mHttpRequest.getParam( sUSE_MSS_CLAMP_CHECK ), 1, 0);  // MSSを合わせるチェックボックスの取得
		pEdit.mMtu_EBox.setEditData( mHttpRequest.getParam( sMTU_VALUE_TEXT ) );                 // MTUの値を取得
		// Narrowed to a short, the type that DNS table mAdvantageDhcpClient is assigned from.
		pEdit.mAdvantageDnsFlag = (short)getCheckBox(mHttpRequest.getParam( sPRIORITY_WAN_DNS_CHECK ), 1, 0); //  WANからのDNSを優先して使う

		pEdit.mDnsPrimary_EBox.setEditData( mHttpRequest.getParam( sPRIMARY_DNS_TEXT ) );		// プライマリDNSを取得
		pEdit.mDnsSecond_EBox.setEditData( mHttpRequest.getParam( sSECONDARY_DNS_TEXT ) );	    	// セカンダリDNSを取得
		pEdit.mDnsThird_EBox.setEditData( mHttpRequest.getParam( sTHIRD_DNS_TEXT ) );
		pEdit.mDnsFourth_EBox.setEditData( mHttpRequest.getParam( sFOURTH_DNS_TEXT ) );

		pEdit.mGlobalIp_EBox.setEditData( mHttpRequest.getParam( sFOR_MASQUERADE_GLOBAL_IP_TEXT ) );  // マスカレード用グローバルIPを取得
		// The posted option ID is converted into a mask int, e.g. 1122 becomes -8, by matching it
		// against iGLOBAL_SUBNET_MASK_NAME.
		pEdit.mGlobalSubnetSelect = this.getSelectPullDown( mHttpRequest.getParam( iSELECT_GLOBAL_SUBNET ), iGLOBAL_SUBNET_MASK_NAME, iGLOBAL_SUBNET_MASK_VALUE );
		pEdit.mPrivateIp_EBox.setEditData( mHttpRequest.getParam( sSTART_PRIVATE_IP_TEXT ) );        // プライベートIPアドレスを取得

		// The raw text of each MAC box is stored unchecked. processPOST certifies it only on OK.
		pEdit.mMacAdd1_EBox.setEditData( mHttpRequest.getParam( sMAC_ADDRESS_1BYTE ) );
		pEdit.mMacAdd2_EBox.setEditData( mHttpRequest.getParam( sMAC_ADDRESS_2BYTE ) );
		pEdit.mMacAdd3_EBox.setEditData( mHttpRequest.getParam( sMAC_ADDRESS_3BYTE ) );
		pEdit.mMacAdd4_EBox.setEditData( mHttpRequest.getParam( sMAC_ADDRESS_4BYTE ) );
		pEdit.mMacAdd5_EBox.setEditData( mHttpRequest.getParam( sMAC_ADDRESS_5BYTE ) );
		pEdit.mMacAdd6_EBox.setEditData( mHttpRequest.getParam( sMAC_ADDRESS_6BYTE ) );

		// While the table flag is -1, the DMZ checkbox is not drawn, so the edit area keeps its
		// previous value instead of reading an absent parameter.
		if( -1 != mPT.mDmzHostUse ){ // 未設定　の場合、固有ページでは取得しない
			// 1 when the box is ticked and 0 otherwise, matching the check in editHTML.
			pEdit.mDmzHostUse = (short)getCheckBox(mHttpRequest.getParam( sUSE_DMZ_HOST_CHECK ), 1, 0);				   // チェックボックスの取得 DMZホストの使用有無
		}

		// 保持時間取得
		pEdit.mKeepTimeSelect = this.getSelectPullDown( mHttpRequest.getParam( iSELECT_KEEP_TIME ), iAddressKeepTimeNames, iAddressKeepTimeValues );
		// MACアドレス指定方法のラジオボタン取得
		pEdit.mMacAddressMode = (short)this.getRadioButton( mHttpRequest.getParam( iMAC_ADDRESS_RADIO ), iMAC_ADDRESS_RADIO_NAME, iMAC_ADDRESS_RADIO_VALUE );

		// 内部データの退避
		mPit[0].mFields = mEditArea.getFields();
	}

	/**
	 * P5130V37の編集内容保持クラス
	 *
	 */
	public class P5130V37EditArea{
		// [1] 共通管理
		// ユーザ名とパスワードとパスワード再入力のクラス.構築
		public UserPasswordBox mUserPassword;
		/**
		 * Limited to 64 ASCII characters by the edit area constructor.
		 */
		public EditBox mAccessConName_EBox;                                                         // アクセスコンセントレータ名
		public EditBox mServiceName_EBox;                                                           // サービス名
		/**
		 * 0 or 1, copied to and from the PPPoE table's MSS clamp flag.
		 */
		public byte mMssClampFlag;                                                                  // Maximum Segment Sizeを自動で合わせるを使用
		public EditBox mMtu_EBox;                                                                   // MTU値
		/**
		 * 0 or 1, copied to and from the DNS table's mAdvantageDhcpClient.
		 */
		public short mAdvantageDnsFlag;                                                             // WAN接続先からのDNSを優先使用
		public EditBox mDnsPrimary_EBox;                                                            // プライマリDNSサーバアドレス
		public EditBox mDnsSecond_EBox;                                                             // セカンダリDNSサーバアドレス
		public EditBox mDnsThird_EBox;				                                                // 第３DNSサーバアドレス
		public EditBox mDnsFourth_EBox;				                                                // 第４DNSサーバアドレス
		public EditBox mGlobalIp_EBox;                                                              // マスカレード用グローバルIPアドレス
		/**
		 * Holds a mask int such as -8 for /29, not an option ID. It is backed up as its decimal
		 * text.
		 */
		public int mGlobalSubnetSelect;                                                             // グローバルアドレスのサブネット
		public EditBox mPrivateIp_EBox;                                                             // マスカレード用グローバルIPが割り当てられるプライベートIPアドレス
		/**
		 * Copied from the PPPoE table. It is overwritten from the checkbox only when the table
		 * flag is not -1.
		 */
		public short mDmzHostUse;                                                                   // DMZﾎｽﾄの使用有無
		/**
		 * Holds one of iAddressKeepTimeValues, not an option ID.
		 */
		public int mKeepTimeSelect;                                                                 // 保持時間
		/**
		 * Only mode 1 requires all six MAC boxes to be filled.
		 */
		public short mMacAddressMode;                                                               // MACアドレス設定の方法 0:工場出荷時設定を用いる 1:以下のMACアドレスを用いる
		public EditBox mMacAdd1_EBox;                                                               // MACアドレス1バイト目
		public EditBox mMacAdd2_EBox;                                                               // MACアドレス2バイト目
		public EditBox mMacAdd3_EBox;                                                               // MACアドレス3バイト目
		public EditBox mMacAdd4_EBox;                                                               // MACアドレス4バイト目
		public EditBox mMacAdd5_EBox;                                                               // MACアドレス5バイト目
		public EditBox mMacAdd6_EBox;                                                               // MACアドレス6バイト目

		/**
		 * Sets the limits used by certify: 64 characters for user slot 3 and password slots 0, 1
		 * and 2, 64 ASCII characters for both names, 68 to 1492 for the MTU, IP address format for
		 * the six address boxes and hex_byte for each MAC box.
		 */
		public P5130V37EditArea(){
			// ユーザ名&パスワード画面のインスタンス生成
			mUserPassword = new UserPasswordBox( 1, "ＰＡＳＳＷＯＲＤ" );
			// ユーザIDの最大桁を設定
			mUserPassword.setMaxLength( 3 , 64 );
			// パスワードの最大桁を設定
			mUserPassword.setMaxLength( 0 , 64 );
			// The re-entry slot has the same 64-character limit as the password.
			mUserPassword.setMaxLength( 1 , 64 );
			// Slot 2 is the one read by getPassword when the settings are saved.
			mUserPassword.setMaxLength( 2 , 64 );

			// アクセスコンセントレータ名のクラスの構築
			mAccessConName_EBox = new EditBox( "ascii_character" );
			// アクセスコンセントレータ名の最大桁を設定
			mAccessConName_EBox.setMaxLength( 64 );
			// サービス名のクラスの構築
			mServiceName_EBox = new EditBox( "ascii_character" );
			// サービス名の最大桁を設定
			mServiceName_EBox.setMaxLength( 64 );
			// MTU値:上限値設定
			mMtu_EBox = new EditBox( "u_short", 68L, 1492L );
			// プライマリDNSアドレス
			mDnsPrimary_EBox = new EditBox( "ip_address_ex" );
			// セカンダリDNSアドレス
			mDnsSecond_EBox = new EditBox( "ip_address_ex" );
			// 第3DNSアドレス
			mDnsThird_EBox = new EditBox( "ip_address_ex" );
			// 第4DNSアドレス
			mDnsFourth_EBox = new EditBox( "ip_address_ex" );
			// マスカレード用グローバルＩＰアドレス
			mGlobalIp_EBox = new EditBox( "ip_address_ex" );
			// マスカレード用グローバルＩＰが割り当てられるプライベートＩＰアドレス
			mPrivateIp_EBox = new EditBox( "ip_address_ex" );
			// MACアドレス1バイト目
			mMacAdd1_EBox = new EditBox( "hex_byte" );
			// MACアドレス2バイト目
			mMacAdd2_EBox = new EditBox( "hex_byte" );
			// MACアドレス3バイト目
			mMacAdd3_EBox = new EditBox( "hex_byte" );
			// MACアドレス4バイト目
			mMacAdd4_EBox = new EditBox( "hex_byte" );
			// MACアドレス5バイト目
			mMacAdd5_EBox = new EditBox( "hex_byte" );
			// MACアドレス6バイト目
			mMacAdd6_EBox = new EditBox( "hex_byte" );
		}

		/**************************************************/
		/* getFields   : 編集内容の取得関数               */
		//   引数      : なし                              */
		//   戻り値    : 文字列型,編集内容                 */
		/**************************************************/
		public String[] getFields(){
			// Slot order: 0–2 user, password and re-entry; 3–4 names; 5 MSS; 6 MTU; 7 DNS flag;
			// 8–11 DNS; 12 global IP; 13 mask; 14 private IP; 15 DMZ; 16 keep time; 17 MAC mode;
			// 18–23 MAC bytes.
			int iCount = 0;
			// The size must equal the number of slots written below and read by setFields. A new
			// field needs a larger array and the same position in both methods.
			String[] sFields = new String[24];   // バックアップエリアの項目数

			// The passwords are stored in the backup as plain text in slots 1 and 2.
			sFields[ iCount++ ] = mUserPassword.getEditData( 3 );
			sFields[ iCount++ ] = mUserPassword.getEditData( 0 );
			sFields[ iCount++ ] = mUserPassword.getEditData( 1 );
			sFields[ iCount++ ] = mAccessConName_EBox.getEditData(); 		// アクセスコンセントレータ名
			sFields[ iCount++ ] = mServiceName_EBox.getEditData();  		// サービス名
			sFields[ iCount++ ] = StringEx.valueOf( mMssClampFlag );        // Maximum Segment Sizeを自動で合わせるを使用
			sFields[ iCount++ ] = mMtu_EBox.getEditData();  				// MTU値
			sFields[ iCount++ ] = StringEx.valueOf( mAdvantageDnsFlag );	// WAN接続先からのDNSを優先使用
			sFields[ iCount++ ] = mDnsPrimary_EBox.getEditData();      // プライマリDNSサーバアドレス
			sFields[ iCount++ ] = mDnsSecond_EBox.getEditData();       // セカンダリDNSサーバアドレス
			sFields[ iCount++ ] = mDnsThird_EBox.getEditData();		   // 第3DNSアドレス
			sFields[ iCount++ ] = mDnsFourth_EBox.getEditData();   // 第4DNSアドレス
			sFields[ iCount++ ] = mGlobalIp_EBox.getEditData(); 		// マスカレード用グローバルＩＰアドレス
			// The mask is stored as signed decimal text, e.g. "-8", and parsed back with
			// StringEx.toInteger.
			sFields[ iCount++ ] = StringEx.valueOf( mGlobalSubnetSelect );// マスカレード用グローバルＩＰアドレスのサブネットマスク
			sFields[ iCount++ ] = mPrivateIp_EBox.getEditData();		// マスカレード用グローバルＩＰを割り当てるのに使うプライベートＩＰアドレスの開始アドレス
			sFields[ iCount++ ] = StringEx.valueOf( mDmzHostUse );   		// DMZﾎｽﾄの使用有無
			sFields[ iCount++ ] = StringEx.valueOf( mKeepTimeSelect );   		// 保持時間
			sFields[ iCount++ ] = StringEx.valueOf( mMacAddressMode );	// MACアドレス設定の方法 0:工場出荷時設定を用いる 1:以下のMACアドレスを用いる
			sFields[ iCount++ ] = mMacAdd1_EBox.getEditData();         // MACアドレス 1バイト目
			sFields[ iCount++ ] = mMacAdd2_EBox.getEditData();         // MACアドレス 2バイト目
			sFields[ iCount++ ] = mMacAdd3_EBox.getEditData();         // MACアドレス 3バイト目
			sFields[ iCount++ ] = mMacAdd4_EBox.getEditData();         // MACアドレス 4バイト目
			sFields[ iCount++ ] = mMacAdd5_EBox.getEditData();         // MACアドレス 5バイト目
			sFields[ iCount++ ] = mMacAdd6_EBox.getEditData();         // MACアドレス 6バイト目

			return(sFields);
		}

		/**************************************************/
		/* setFields   : このクラスに編集内容を取込む関数  */
		//   引数      : 文字列配列,編集内容               */
		//   戻り値    : 数値型,取込んだ項目数             */
		/**************************************************/
		public int setFields( String sFields[] ){
			int iCount = 0;
			// A null backup returns -1 and leaves every field unchanged. editHTML relies on this
			// before the first POST.
			if( sFields == null ) return(-1);

			// Reads the slots in the same order getFields writes them. Any difference shifts every
			// later field.
			mUserPassword.setEditData( 3, sFields[ iCount++ ] );
			mUserPassword.setEditData( 0, sFields[ iCount++ ] );
			mUserPassword.setEditData( 1, sFields[ iCount++ ] );
			mAccessConName_EBox.setEditData( sFields[ iCount++ ] );
			mServiceName_EBox.setEditData( sFields[ iCount++ ] );
			// Numeric slots are parsed back from the text written by StringEx.valueOf.
			mMssClampFlag       = StringEx.toByte( sFields[ iCount++ ] );
			mMtu_EBox.setEditData( sFields[ iCount++ ] );
			mAdvantageDnsFlag	= StringEx.toShort( sFields[ iCount++ ] );
			mDnsPrimary_EBox.setEditData( sFields[ iCount++ ] );
			mDnsSecond_EBox.setEditData( sFields[ iCount++ ] );
			mDnsThird_EBox.setEditData( sFields[ iCount++ ] );
			mDnsFourth_EBox.setEditData( sFields[ iCount++ ] );
			mGlobalIp_EBox.setEditData( sFields[ iCount++ ] );
			mGlobalSubnetSelect = StringEx.toInteger( sFields[ iCount++ ] );
			mPrivateIp_EBox.setEditData( sFields[ iCount++ ] );
			mDmzHostUse	        = StringEx.toShort( sFields[ iCount++ ] );
			mKeepTimeSelect     = StringEx.toInteger( sFields[ iCount++ ] );
			mMacAddressMode		= StringEx.toShort( sFields[ iCount++ ] );
			mMacAdd1_EBox.setEditData( sFields[ iCount++ ] );
			mMacAdd2_EBox.setEditData( sFields[ iCount++ ] );
			mMacAdd3_EBox.setEditData( sFields[ iCount++ ] );
			mMacAdd4_EBox.setEditData( sFields[ iCount++ ] );
			mMacAdd5_EBox.setEditData( sFields[ iCount++ ] );
			mMacAdd6_EBox.setEditData( sFields[ iCount++ ] );

			// Returns 24 after a full read, the number of slots consumed.
			return(iCount);
		}
	}
}
