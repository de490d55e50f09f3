/*
 * Serves a web settings page that edits a static route list, the default-route metric and the NAT
 * settings held in a SioTable read from mSit[1] with serial number 0. The constructor copies the
 * stored values into a P1160EditArea. processPOST reads the submitted form into that edit area,
 * saves it as a string array in mPit[0].mFields, then acts on the button that was pressed and
 * writes the table back with setSioTable after each change. buildHTML passes output to the
 * inherited sequencer. insertHTML and editHTML rebuild the edit area from mPit[0].mFields on each
 * call, so the page shows the last submitted form rather than the stored table.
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

/**
 * Relies on helpers and state not declared in this class, such as endPage, getCheckBox,
 * getSelectPullDown, setCheckBox, setSelectPullDown, getReference, sequencer, mHttpRequest, mPit,
 * mSit and mNm. Editing a route takes it out of the table and sets mPit[0].mMode to edit mode; a
 * later Add puts the route back and clears the mode.
 */
public class P1160V30 extends P0000
{
	// モジュール バージョン
	protected static final String			sMODULE_VERSION							= "3.000" ;


	// バージョン固有の定数定義
	protected static final String			sTHIS_PAGE_NUMBER						= "1160" ;			// ページ番号指定
	/**
	 * Most ids come in pairs with the same digits. The string form is used as a request key with
	 * existence and getParam, and the int form is used as a switch label in insertHTML/editHTML
	 * and with the int overload of getParam.
	 */
	protected static final int				iTHIS_PAGE_NUMBER						= 1160 ;			// ページ番号指定
	protected static final String			sRETURN_PAGE_NUMBER						= "1100" ;			// 戻るページ指定
	protected static final int				iRETURN_PAGE_NUMBER						= 1100 ;			// 戻るページ指定
	protected static final String 			sNAT_EXTEND_SETTING_PAGE_NUMBER			= "1120" ;
	protected static final int				iNAT_EXTEND_SETTING_PAGE_NUMBER			= 1120 ;
	/**
	 * Every validation failure in processPOST goes to this page through endPage, with one of the
	 * iERROR_* codes below as its last argument.
	 */
	protected static final String			sERROR_PAGE_NUMBER						= "9116" ;			// エラーページ指定
	protected static final int				iERROR_PAGE_NUMBER						= 9116 ;			// エラーページ指定
	/**
	 * insertHTML fills this text slot from one of the two getReference strings, iREF_ISP_LAN or
	 * iREF_LAN, chosen by the connect-mode bits.
	 */
	protected static final String			sTEXT_DEFAULT_GATEWAY_USED_MESSAGE		= "0801" ;			// デフォルトゲートウェイに使用について
	protected static final int				iTEXT_DEFAULT_GATEWAY_USED_MESSAGE		= 801 ;				// デフォルトゲートウェイに使用について
	protected static final String			sDEFAULT_GATEWAY_ONOFF_CHECKBOX			= "0301" ;			// デフォルトゲートウェイの使用
	protected static final int				iDEFAULT_GATEWAY_ONOFF_CHECKBOX			= 301 ;				// デフォルトゲートウェイの使用
	protected static final String			sSELECT_DEFAULT_GATEWAY_METRIC			= "0502" ;			// デフォルトゲートウェイの経路情報精度選択
	protected static final int				iSELECT_DEFAULT_GATEWAY_METRIC			= 502 ;				// デフォルトゲートウェイの経路情報精度選択
	/**
	 * Option tag ids for the default-route metric pull-down. They are paired by position with
	 * iDefaultRouteMetricValues, so OPT001 maps to 1 and OPT015 maps to 15.
	 */
	protected static final String			sDEFAULT_GATEWAY_METRIC_OPT001			= "1119" ;			// １
	protected static final int				iDEFAULT_GATEWAY_METRIC_OPT001			= 1119 ;			// １
	protected static final String			sDEFAULT_GATEWAY_METRIC_OPT002			= "1120" ;			// ２
	protected static final int				iDEFAULT_GATEWAY_METRIC_OPT002			= 1120 ;			// ２
	protected static final String			sDEFAULT_GATEWAY_METRIC_OPT003			= "1121" ;			// ３
	protected static final int				iDEFAULT_GATEWAY_METRIC_OPT003			= 1121 ;			// ３
	protected static final String			sDEFAULT_GATEWAY_METRIC_OPT004			= "1122" ;			// ４
	protected static final int				iDEFAULT_GATEWAY_METRIC_OPT004			= 1122 ;			// ４
	protected static final String			sDEFAULT_GATEWAY_METRIC_OPT005			= "1123" ;			// ５
	protected static final int				iDEFAULT_GATEWAY_METRIC_OPT005			= 1123 ;			// ５
	protected static final String			sDEFAULT_GATEWAY_METRIC_OPT006			= "1124" ;			// ６
	protected static final int				iDEFAULT_GATEWAY_METRIC_OPT006			= 1124 ;			// ６
	protected static final String			sDEFAULT_GATEWAY_METRIC_OPT007			= "1125" ;			// ７
	protected static final int				iDEFAULT_GATEWAY_METRIC_OPT007			= 1125 ;			// ７
	protected static final String			sDEFAULT_GATEWAY_METRIC_OPT008			= "1126" ;			// ８
	protected static final int				iDEFAULT_GATEWAY_METRIC_OPT008			= 1126 ;			// ８
	protected static final String			sDEFAULT_GATEWAY_METRIC_OPT009			= "1127" ;			// ９
	protected static final int				iDEFAULT_GATEWAY_METRIC_OPT009			= 1127 ;			// ９
	protected static final String			sDEFAULT_GATEWAY_METRIC_OPT010			= "1128" ;			// １０
	protected static final int				iDEFAULT_GATEWAY_METRIC_OPT010			= 1128 ;			// １０
	protected static final String			sDEFAULT_GATEWAY_METRIC_OPT011			= "1129" ;			// １１
	protected static final int				iDEFAULT_GATEWAY_METRIC_OPT011			= 1129 ;			// １１
	protected static final String			sDEFAULT_GATEWAY_METRIC_OPT012			= "1130" ;			// １２
	protected static final int				iDEFAULT_GATEWAY_METRIC_OPT012			= 1130 ;			// １２
	protected static final String			sDEFAULT_GATEWAY_METRIC_OPT013			= "1131" ;			// １３
	protected static final int				iDEFAULT_GATEWAY_METRIC_OPT013			= 1131 ;			// １３
	protected static final String			sDEFAULT_GATEWAY_METRIC_OPT014			= "1132" ;			// １４
	protected static final int				iDEFAULT_GATEWAY_METRIC_OPT014			= 1132 ;			// １４
	protected static final String			sDEFAULT_GATEWAY_METRIC_OPT015			= "1133" ;			// １５
	protected static final int				iDEFAULT_GATEWAY_METRIC_OPT015			= 1133 ;			// １５
	/**
	 * Text boxes for a new or edited route. processPOST feeds them into RIP_EBox and RSN_EBox, and
	 * editHTML renders them back from those boxes.
	 */
	protected static final String			sEDIT_IP_ADDRESS						= "0201" ;			// ＩＰアドレス
	protected static final int				iEDIT_IP_ADDRESS						= 201 ;				// ＩＰアドレス
	protected static final String			sEDIT_SUB_NET_MASK						= "0202" ;			// サブネットマスク
	protected static final int				iEDIT_SUB_NET_MASK						= 202 ;				// サブネットマスク
	protected static final String			sSELECT_ROUTING_METRIC					= "0503" ;			// 経路情報精度
	protected static final int				iSELECT_ROUTING_METRIC					= 503 ;				// 経路情報精度
	/**
	 * Option ids for the per-route metric pull-down, paired by position with iRouteMetricValues (1
	 * to 15).
	 */
	protected static final String			sROUTING_METRIC_OPT001					= "1134" ;			// １
	protected static final int				iROUTING_METRIC_OPT001					= 1134 ;			// １
	protected static final String			sROUTING_METRIC_OPT002					= "1135" ;			// ２
	protected static final int				iROUTING_METRIC_OPT002					= 1135 ;			// ２
	protected static final String			sROUTING_METRIC_OPT003					= "1136" ;			// ３
	protected static final int				iROUTING_METRIC_OPT003					= 1136 ;			// ３
	protected static final String			sROUTING_METRIC_OPT004					= "1137" ;			// ４
	protected static final int				iROUTING_METRIC_OPT004					= 1137 ;			// ４
	protected static final String			sROUTING_METRIC_OPT005					= "1138" ;			// ５
	protected static final int				iROUTING_METRIC_OPT005					= 1138 ;			// ５
	protected static final String			sROUTING_METRIC_OPT006					= "1139" ;			// ６
	protected static final int				iROUTING_METRIC_OPT006					= 1139 ;			// ６
	protected static final String			sROUTING_METRIC_OPT007					= "1140" ;			// ７
	protected static final int				iROUTING_METRIC_OPT007					= 1140 ;			// ７
	protected static final String			sROUTING_METRIC_OPT008					= "1141" ;			// ８
	protected static final int				iROUTING_METRIC_OPT008					= 1141 ;			// ８
	protected static final String			sROUTING_METRIC_OPT009					= "1142" ;			// ９
	protected static final int				iROUTING_METRIC_OPT009					= 1142 ;			// ９
	protected static final String			sROUTING_METRIC_OPT010					= "1143" ;			// １０
	protected static final int				iROUTING_METRIC_OPT010					= 1143 ;			// １０
	protected static final String			sROUTING_METRIC_OPT011					= "1144" ;			// １１
	protected static final int				iROUTING_METRIC_OPT011					= 1144 ;			// １１
	protected static final String			sROUTING_METRIC_OPT012					= "1145" ;			// １２
	protected static final int				iROUTING_METRIC_OPT012					= 1145 ;			// １２
	protected static final String			sROUTING_METRIC_OPT013					= "1146" ;			// １３
	protected static final int				iROUTING_METRIC_OPT013					= 1146 ;			// １３
	protected static final String			sROUTING_METRIC_OPT014					= "1147" ;			// １４
	protected static final int				iROUTING_METRIC_OPT014					= 1147 ;			// １４
	protected static final String			sROUTING_METRIC_OPT015					= "1148" ;			// １５
	protected static final int				iROUTING_METRIC_OPT015					= 1148 ;			// １５
	/**
	 * The submitted value of this list is the entry number (1 to 8) from the OPTION VALUE
	 * attributes built for iREGISTERED_ITEMS_LIST.
	 */
	protected static final String			sSELECT_REGISTERED_ITEMS				= "0505" ;			// 登録項目選択
	protected static final int				iSELECT_REGISTERED_ITEMS				= 505 ;				// 登録項目選択
	protected static final String			sREGISTERED_ITEMS_LIST					= "1165" ;			// 登録項目一覧
	protected static final int				iREGISTERED_ITEMS_LIST					= 1165 ;			// 登録項目一覧
	protected static final String			sADD_BUTTON								= "0101" ;			// 追加
	protected static final int				iADD_BUTTON								= 101 ;				// 追加
	protected static final String			sEDIT_BUTTON							= "0102" ;			// 編集
	protected static final int				iEDIT_BUTTON							= 102 ;				// 編集
	protected static final String			sDELETE_BUTTON							= "0103" ;			// 削除
	protected static final int				iDELETE_BUTTON							= 103 ;				// 削除
	protected static final String			sNAT_ONOFF_CHECKBOX						= "0302" ;			// ＮＡＴの使用チェックボックス
	protected static final int				iNAT_ONOFF_CHECKBOX						= 302 ;				// ＮＡＴの使用チェックボックス
	protected static final String			sEDIT_NAT_IP_ADDRESS					= "0203" ;			// ＮＡＴに使用するＩＰアドレス
	protected static final int				iEDIT_NAT_IP_ADDRESS					= 203 ;				// ＮＡＴに使用するＩＰアドレス
	protected static final String			sSELECT_NAT_IP_COUNT					= "0504" ;			// ＩＰアドレス個数選択
	protected static final int				iSELECT_NAT_IP_COUNT					= 504 ;				// ＩＰアドレス個数選択
	/**
	 * Option ids for the NAT address count, paired by position with iIpAddressCountValues (1 to
	 * 16).
	 */
	protected static final String			sNAT_IP_COUNT_OPT001					= "1149" ;			// １
	protected static final int				iNAT_IP_COUNT_OPT001					= 1149 ;			// １
	protected static final String			sNAT_IP_COUNT_OPT002					= "1150" ;			// ２
	protected static final int				iNAT_IP_COUNT_OPT002					= 1150 ;			// ２
	protected static final String			sNAT_IP_COUNT_OPT003					= "1151" ;			// ３
	protected static final int				iNAT_IP_COUNT_OPT003					= 1151 ;			// ３
	protected static final String			sNAT_IP_COUNT_OPT004					= "1152" ;			// ４
	protected static final int				iNAT_IP_COUNT_OPT004					= 1152 ;			// ４
	protected static final String			sNAT_IP_COUNT_OPT005					= "1153" ;			// ５
	protected static final int				iNAT_IP_COUNT_OPT005					= 1153 ;			// ５
	protected static final String			sNAT_IP_COUNT_OPT006					= "1154" ;			// ６
	protected static final int				iNAT_IP_COUNT_OPT006					= 1154 ;			// ６
	protected static final String			sNAT_IP_COUNT_OPT007					= "1155" ;			// ７
	protected static final int				iNAT_IP_COUNT_OPT007					= 1155 ;			// ７
	protected static final String			sNAT_IP_COUNT_OPT008					= "1156" ;			// ８
	protected static final int				iNAT_IP_COUNT_OPT008					= 1156 ;			// ８
	protected static final String			sNAT_IP_COUNT_OPT009					= "1157" ;			// ９
	protected static final int				iNAT_IP_COUNT_OPT009					= 1157 ;			// ９
	protected static final String			sNAT_IP_COUNT_OPT010					= "1158" ;			// １０
	protected static final int				iNAT_IP_COUNT_OPT010					= 1158 ;			// １０
	protected static final String			sNAT_IP_COUNT_OPT011					= "1159" ;			// １１
	protected static final int				iNAT_IP_COUNT_OPT011					= 1159 ;			// １１
	protected static final String			sNAT_IP_COUNT_OPT012					= "1160" ;			// １２
	protected static final int				iNAT_IP_COUNT_OPT012					= 1160 ;			// １２
	protected static final String			sNAT_IP_COUNT_OPT013					= "1161" ;			// １３
	protected static final int				iNAT_IP_COUNT_OPT013					= 1161 ;			// １３
	protected static final String			sNAT_IP_COUNT_OPT014					= "1162" ;			// １４
	protected static final int				iNAT_IP_COUNT_OPT014					= 1162 ;			// １４
	protected static final String			sNAT_IP_COUNT_OPT015					= "1163" ;			// １５
	protected static final int				iNAT_IP_COUNT_OPT015					= 1163 ;			// １５
	protected static final String			sNAT_IP_COUNT_OPT016					= "1164" ;			// １６
	protected static final int				iNAT_IP_COUNT_OPT016					= 1164 ;			// １６
	/**
	 * Text slots that show the NAT address range. insertHTML computes each one from NIP_EBox and
	 * mIpAddressCount.
	 */
	protected static final String			sTEXT_NAT_EXTEND						= "0802" ;			// 拡張割り当て範囲
	protected static final int				iTEXT_NAT_EXTEND						= 802 ;				// 拡張割り当て範囲
	protected static final String			sTEXT_FROM_NAT							= "0803" ;			// 範囲開始
	protected static final int				iTEXT_FROM_NAT							= 803 ;				// 範囲開始
	protected static final String			sTEXT_TO_NAT							= "0804" ;			// 範囲終了
	protected static final int				iTEXT_TO_NAT							= 804 ;				// 範囲終了
	protected static final String			sTEXT_SEPARATER_NAT						= "0805" ;			// ハイフン
	protected static final int				iTEXT_SEPARATER_NAT						= 805 ;				// ハイフン
	protected static final String			sNAT_EXTEND_SETTING_BUTTON				= "0104" ;			// 拡張割り当て範囲設定
	protected static final int				iNAT_EXTEND_SETTING_BUTTON				= 104 ;				// 拡張割り当て範囲設定
	/**
	 * Option ids for the NAT keep time, paired by position with iKeepTimeValues.
	 */
	protected static final String			sSELECT_NAT_KEEPTIME					= "0501" ;			// ＮＡＴキープタイム
	protected static final int				iSELECT_NAT_KEEPTIME					= 501 ;				// ＮＡＴキープタイム
	protected static final String			sNAT_KEEPTIME_OPT_15SEC					= "1101" ;			// １５秒
	protected static final int				iNAT_KEEPTIME_OPT_15SEC					= 1101 ;			// １５秒
	protected static final String			sNAT_KEEPTIME_OPT_30SEC					= "1102" ;			// ３０秒
	protected static final int				iNAT_KEEPTIME_OPT_30SEC					= 1102 ;			// ３０秒
	protected static final String			sNAT_KEEPTIME_OPT_1MIN					= "1103" ;			// １分
	protected static final int				iNAT_KEEPTIME_OPT_1MIN					= 1103 ;			// １分
	protected static final String			sNAT_KEEPTIME_OPT_2MIN					= "1104" ;			// ２分
	protected static final int				iNAT_KEEPTIME_OPT_2MIN					= 1104 ;			// ２分
	protected static final String			sNAT_KEEPTIME_OPT_2MIN30SEC				= "1105" ;			// ２分３０秒
	protected static final int				iNAT_KEEPTIME_OPT_2MIN30SEC				= 1105 ;			// ２分３０秒
	protected static final String			sNAT_KEEPTIME_OPT_3MIN					= "1106" ;			// ３分
	protected static final int				iNAT_KEEPTIME_OPT_3MIN					= 1106 ;			// ３分
	protected static final String			sNAT_KEEPTIME_OPT_3MIN30SEC				= "1107" ;			// ３分３０秒
	protected static final int				iNAT_KEEPTIME_OPT_3MIN30SEC				= 1107 ;			// ３分３０秒
	protected static final String			sNAT_KEEPTIME_OPT_4MIN					= "1108" ;			// ４分
	protected static final int				iNAT_KEEPTIME_OPT_4MIN					= 1108 ;			// ４分
	protected static final String			sNAT_KEEPTIME_OPT_5MIN					= "1109" ;			// ５分
	protected static final int				iNAT_KEEPTIME_OPT_5MIN					= 1109 ;			// ５分
	protected static final String			sNAT_KEEPTIME_OPT_10MIN					= "1110" ;			// １０分
	protected static final int				iNAT_KEEPTIME_OPT_10MIN					= 1110 ;			// １０分
	protected static final String			sNAT_KEEPTIME_OPT_15MIN					= "1111" ;			// １５分
	protected static final int				iNAT_KEEPTIME_OPT_15MIN					= 1111 ;			// １５分
	protected static final String			sNAT_KEEPTIME_OPT_30MIN					= "1112" ;			// ３０分
	protected static final int				iNAT_KEEPTIME_OPT_30MIN					= 1112 ;			// ３０分
	protected static final String			sNAT_KEEPTIME_OPT_1HOUR					= "1113" ;			// １時間
	protected static final int				iNAT_KEEPTIME_OPT_1HOUR					= 1113 ;			// １時間
	protected static final String			sNAT_KEEPTIME_OPT_2HOUR					= "1114" ;			// ２時間
	protected static final int				iNAT_KEEPTIME_OPT_2HOUR					= 1114 ;			// ２時間
	protected static final String			sNAT_KEEPTIME_OPT_3HOUR					= "1115" ;			// ３時間
	protected static final int				iNAT_KEEPTIME_OPT_3HOUR					= 1115 ;			// ３時間
	protected static final String			sNAT_KEEPTIME_OPT_5HOUR					= "1116" ;			// ５時間
	protected static final int				iNAT_KEEPTIME_OPT_5HOUR					= 1116 ;			// ５時間
	protected static final String			sNAT_KEEPTIME_OPT_10HOUR				= "1117" ;			// １０時間
	protected static final int				iNAT_KEEPTIME_OPT_10HOUR				= 1117 ;			// １０時間
	protected static final String			sNAT_KEEPTIME_OPT_20HOUR				= "1118" ;			// ２０時間
	protected static final int				iNAT_KEEPTIME_OPT_20HOUR				= 1118 ;			// ２０時間
	protected static final String			sOK_BUTTON								= "0105" ;			// ＯＫボタン
	protected static final int				iOK_BUTTON								= 105 ;				// ＯＫボタン
	protected static final String			sCANCEL_BUTTON							= "0106" ;			// ＣＡＮＣＥＬボタン
	protected static final int				iCANCEL_BUTTON							= 106 ;				// ＣＡＮＣＥＬボタン
	protected static final String			sMESSAGE_ARRAY							= "1401" ;			// メッセージ配列
	protected static final int				iMESSAGE_ARRAY							= 1401 ;			// メッセージ配列
	/**
	 * Resource ids passed to getReference in insertHTML. The ISP-LAN and LAN texts fill the
	 * default-gateway message, and the separator fills the hyphen slot of the NAT range.
	 */
	protected static final String			sREF_ISP_LAN							= "1402" ;			// ＩＳＰ―ＬＡＮの参照文字列
	protected static final int				iREF_ISP_LAN							= 1402 ;			// ＩＳＰ―ＬＡＮの参照文字列
	protected static final String			sREF_LAN								= "1403" ;			// ＬＡＮ参照文字列
	protected static final int				iREF_LAN								= 1403 ;			// ＬＡＮ参照文字列
	protected static final String			sREF_SEPARATER_NAT						= "1404" ;			// ハイフンのリソースＩＤ
	protected static final int				iREF_SEPARATER_NAT						= 1404 ;			// ハイフンのリソースＩＤ
	/**
	 * Codes passed as the last argument of endPage when the error page is chosen. Each code names
	 * the check in processPOST that failed.
	 */
	protected static final int				iERROR_INVALID_NAT_IP_ADDRESS			= 0 ;				// ＮＡＴＩＰアドレスエラー
	protected static final int				iERROR_INVALID_ROUTE					= 1 ;				// 経路情報エラー
	protected static final int				iERROR_DUPLICATE_ROUTE					= 2 ;				// 経路テーブルの重複エラー
	protected static final int				iERROR_OVER_ENTRY						= 3 ;				// 経路テーブルの上限エラー
	protected static final int				iERROR_NON_SELECT_LIST_BY_EDIT			= 4 ;				// 編集ボタン時の登録項目非選択
	protected static final int				iERROR_SELECT_BLANK_BY_EDIT				= 5 ;				// 編集ボタン時の登録されてない項目を選択
	protected static final int				iERROR_NOW_EDIT_BY_EDIT					= 6 ;				// 編集ボタン時の編集要求に対して現在編集中
	protected static final int				iERROR_NON_SELECT_LIST_BY_DELETE		= 7 ;				// 削除ボタン時の登録項目非選択
	protected static final int				iERROR_SELECT_BLANK_BY_DELETE			= 8 ;				// 削除ボタン時の登録されてない項目を選択
	protected static final int				iERROR_NOW_EDIT_BY_DELETE				= 9 ;				// 削除ボタン時の現在編集中
	/**
	 * Values kept in mPit[0].mMode between requests. The Edit button sets edit mode, the Add
	 * button resets it to off, and a second Edit is refused while edit mode is set.
	 */
	protected static final int				iMODE_OFF								= 0 ;				// 追加／削除／編集モード（OFF）
	protected static final int				iMODE_EDIT								= 1 ;				// 追加／削除／編集モード（編集）


	// ダイアルアップ接続フラグ
	protected static final int				iBIT_DIALUP								= 0 ;				// ダイアルアップ接続可否
	protected static final int				iBIT_RAS_CLIENT							= 1 ;				// ＲＡＳ使用可否（端末）
	protected static final int				iBIT_RAS_SERVER							= 2 ;				// ＲＡＳ使用可否（サーバ）
	protected static final int				iBIT_ISP_LAN							= 3 ;				// ＩＳＰ－ＬＡＮ使用可否
	/**
	 * Bit indexes tested on mST.mConnectMode with IntegerEx.testBit. This page reads only iBIT_LAN
	 * and iBIT_ISP_LAN. The LAN bit decides whether the default-gateway checkbox is shown, read
	 * and stored.
	 */
	protected static final int				iBIT_LAN								= 8 ;				// ＬＡＮ使用可否
	protected static final int				iBIT_ISP_LERSED_LINE					= 4 ;				// ＩＳＰ－専用線接続可否
	protected static final int				iBIT_LERSED_LINE						= 5 ;				// 専用線接続可否


	// 接続フラグ
	protected static final int				iNFW_SLL_DEFAULT_GATEWAY_OFF			= 0 ;				// デフォルトゲートウェイ使用フラグ（使用しない）
	/**
	 * This on/off pair is passed to getCheckBox and setCheckBox for both checkboxes, the default
	 * gateway and NAT. So mNatTableUse also holds 1 or 0.
	 */
	protected static final int				iNFW_SLL_DEFAULT_GATEWAY_ON				= 1 ;				// デフォルトゲートウェイ使用フラグ（使用する）


	// メトリック
	protected static final int				iNFW_SLL_DEFAULT_ROUTE_METRIC			= 1 ;				// デフォルトルートメトリック
	protected static final int				iNFW_SLL_ROUTE_METRIC					= 1 ;				// 経路情報精度


	// ＮＡＴ
	protected static final int				iNFW_SLL_NAT_IP_ADDRESS_COUNT			= 1 ;				// ＩＰアドレス個数
	/**
	 * Default keep time. It is the same number as the first keep-time value, 150, which belongs to
	 * the 15-second option.
	 */
	protected static final int				iNFW_SLL_NAT_KEEPTIME					= 150 ;				// ＮＡＴキープタイム


	// デフォルトゲートウェイ関連
	protected int[]							iDefaultRouteMetricNames				= { iDEFAULT_GATEWAY_METRIC_OPT001 ,
																							iDEFAULT_GATEWAY_METRIC_OPT002 ,
																							iDEFAULT_GATEWAY_METRIC_OPT003 ,
																							iDEFAULT_GATEWAY_METRIC_OPT004 ,
																							iDEFAULT_GATEWAY_METRIC_OPT005 ,
																							iDEFAULT_GATEWAY_METRIC_OPT006 ,
																							iDEFAULT_GATEWAY_METRIC_OPT007 ,
																							iDEFAULT_GATEWAY_METRIC_OPT008 ,
																							iDEFAULT_GATEWAY_METRIC_OPT009 ,
																							iDEFAULT_GATEWAY_METRIC_OPT010 ,
																							iDEFAULT_GATEWAY_METRIC_OPT011 ,
																							iDEFAULT_GATEWAY_METRIC_OPT012 ,
																							iDEFAULT_GATEWAY_METRIC_OPT013 ,
																							iDEFAULT_GATEWAY_METRIC_OPT014 ,
																							iDEFAULT_GATEWAY_METRIC_OPT015 } ;

	/**
	 * Has one element more than iDefaultRouteMetricNames. The first 15 match the option ids by
	 * position, and the trailing element is the default metric.
	 */
	protected int[]							iDefaultRouteMetricValues				= { 1 , 
																							2 , 
																							3 , 
																							4 , 
																							5 ,
																							6 , 
																							7 , 
																							8 , 
																							9 , 
																							10 , 
																							11 ,
																							12 , 
																							13 , 
																							14 , 
																							15 , 
																							iNFW_SLL_DEFAULT_ROUTE_METRIC } ;


	// 経路情報関連
	protected int[]							iRouteMetricNames						= { iROUTING_METRIC_OPT001 ,
																							iROUTING_METRIC_OPT002 ,
																							iROUTING_METRIC_OPT003 ,
																							iROUTING_METRIC_OPT004 ,
																							iROUTING_METRIC_OPT005 ,
																							iROUTING_METRIC_OPT006 ,
																							iROUTING_METRIC_OPT007 ,
																							iROUTING_METRIC_OPT008 ,
																							iROUTING_METRIC_OPT009 ,
																							iROUTING_METRIC_OPT010 ,
																							iROUTING_METRIC_OPT011 ,
																							iROUTING_METRIC_OPT012 ,
																							iROUTING_METRIC_OPT013 ,
																							iROUTING_METRIC_OPT014 ,
																							iROUTING_METRIC_OPT015 } ;

	/**
	 * Same layout as iDefaultRouteMetricValues: 15 values that match iRouteMetricNames by
	 * position, followed by the default route metric.
	 */
	protected int[]							iRouteMetricValues						= { 1 , 
																							2 , 
																							3 , 
																							4 , 
																							5 ,
																							6 , 
																							7 , 
																							8 , 
																							9 , 
																							10 , 
																							11 ,
																							12 , 
																							13 , 
																							14 , 
																							15 , 
																							iNFW_SLL_ROUTE_METRIC } ;


	// ＮＡＴ＿ＩＰ個数関連
	protected int[]							iIpAddressCountNames					= { iNAT_IP_COUNT_OPT001 ,
																							iNAT_IP_COUNT_OPT002 ,
																							iNAT_IP_COUNT_OPT003 ,
																							iNAT_IP_COUNT_OPT004 ,
																							iNAT_IP_COUNT_OPT005 ,
																							iNAT_IP_COUNT_OPT006 ,
																							iNAT_IP_COUNT_OPT007 ,
																							iNAT_IP_COUNT_OPT008 ,
																							iNAT_IP_COUNT_OPT009 ,
																							iNAT_IP_COUNT_OPT010 ,
																							iNAT_IP_COUNT_OPT011 ,
																							iNAT_IP_COUNT_OPT012 ,
																							iNAT_IP_COUNT_OPT013 ,
																							iNAT_IP_COUNT_OPT014 ,
																							iNAT_IP_COUNT_OPT015 ,
																							iNAT_IP_COUNT_OPT016 } ;

	/**
	 * 16 counts that match iIpAddressCountNames by position, followed by the default count
	 * iNFW_SLL_NAT_IP_ADDRESS_COUNT.
	 */
	protected int[]							iIpAddressCountValues					= { 1 , 
																							2 , 
																							3 , 
																							4 , 
																							5 ,
																							6 , 
																							7 , 
																							8 , 
																							9 , 
																							10 , 
																							11 ,
																							12 , 
																							13 , 
																							14 , 
																							15 , 
																							16 , 
																							iNFW_SLL_NAT_IP_ADDRESS_COUNT } ;


	// ＮＡＴ＿キープタイム関連
	protected int[]							iKeepTimeNames							= { iNAT_KEEPTIME_OPT_15SEC ,
																							iNAT_KEEPTIME_OPT_30SEC ,
																							iNAT_KEEPTIME_OPT_1MIN ,
																							iNAT_KEEPTIME_OPT_2MIN ,
																							iNAT_KEEPTIME_OPT_2MIN30SEC ,
																							iNAT_KEEPTIME_OPT_3MIN ,
																							iNAT_KEEPTIME_OPT_3MIN30SEC ,
																							iNAT_KEEPTIME_OPT_4MIN ,
																							iNAT_KEEPTIME_OPT_5MIN ,
																							iNAT_KEEPTIME_OPT_10MIN ,
																							iNAT_KEEPTIME_OPT_15MIN ,
																							iNAT_KEEPTIME_OPT_30MIN ,
																							iNAT_KEEPTIME_OPT_1HOUR ,
																							iNAT_KEEPTIME_OPT_2HOUR ,
																							iNAT_KEEPTIME_OPT_3HOUR ,
																							iNAT_KEEPTIME_OPT_5HOUR ,
																							iNAT_KEEPTIME_OPT_10HOUR ,
																							iNAT_KEEPTIME_OPT_20HOUR } ;

	/**
	 * Each value is ten times the seconds in its option label. For example, 15 seconds is 150, 1
	 * minute is 600 and 20 hours is 720000. The extra final element is 1.
	 */
	protected int[]							iKeepTimeValues							= { 150 ,
																							300 ,
																							600 ,
																							1200 ,
																							1500 ,
																							1800 ,
																							2100 ,
																							2400 ,
																							3000 ,
																							6000 ,
																							9000 ,
																							18000 ,
																							36000 ,
																							72000 ,
																							108000 ,
																							180000 ,
																							360000 ,
																							720000 ,
																							1 } ;


	// ページ管理
	protected	String						m_sThisPageNumber ;
	/**
	 * Instance copies of the page constants, used as endPage targets. They are set in the
	 * constructor and are null or 0 until then.
	 */
	protected	int							m_iThisPageNumber ;
	protected	String						m_sReturnPageNumber ;
	protected	int							m_iReturnPageNumber ;
	protected	String						m_sNatExtendSettingPageNumber ;
	protected	int							m_iNatExtendSettingPageNumber ;
	protected	String						m_sErrorPageNumber ;
	protected	int							m_iErrorPageNumber ;


	// シリアル番号（常時 0 ）
	protected	int						m_iSerialNumber ;


	// SIOテーブル構造体
	protected	SioTable				mST ;


	// P1160EditArea
	protected	P1160EditArea			mEditArea ;




  /******************************************************************************
	-- 機能 : コンストラクタ
	-- 入力 : operation --- 入出力操作管理
			  thread --- スレッド管理
			  rqa --- HTTPリクエスト解析クラス
			  nm --- ＮＷＧマネージャ
			  mc --- 動作モード
			  si --- 処理対象へのインデックス
			  pm --- ページ情報テーブル
			  sm --- システム情報テーブル
			  pRelation --- ページ間情報伝達領域
	-- 出力 : なし
	-- 戻値 : なし
	-----------------------------------------------------------------------------*/
	public P1160V30( Operation operation , HttpdThread thread , HttpRequestAnalyzer rqa , NwgManager nm , int mc , int si , PageInformationTable[] pm , SystemInformationTable[] sm , PageRelationManager pRelation )
	{
		// The base constructor must run first, because it supplies mNm and mSit, which are read
		// just below.
		super( operation , thread , rqa , nm , mc , si , pm , sm , pRelation ) ;
		// Lets the base class report the module version.
		mModuleVersion = sMODULE_VERSION ;
		m_iSerialNumber = 0 ;
		try
		{
			// The table is loaded only when isV37(true) returns false. Otherwise mST and mEditArea
			// remain null, and processPOST, insertHTML and editHTML dereference both.
			if( false == mNm.isV37( true ) )
			{
				// Serial number 0 selects the one SioTable this page works on. The same index is
				// used for every setSioTable write-back.
				mST = ( SioTable )mSit[1].getSioTable( m_iSerialNumber ) ;
				{
					mEditArea = new P1160EditArea() ;
					{
						// Seeds the edit area from the stored table, so the first render shows the
						// current settings before any form has been posted.
						mEditArea.mDefaultGatewayFlag		= mST.mSioStaticRoutingTable.mUserSpecifyDefaultGatewayFlag ;
						mEditArea.mDefaultRouteMetric		= mST.mSioStaticRoutingTable.mDefaultRoute.mMetric ;
						mEditArea.mNatTableUse				= mST.mNetworkDialupTable.mNatTable.mUse ;
						// The NAT address is held in an EditBox, so it is loaded through setIp
						// rather than by assigning a field.
						mEditArea.NIP_EBox.setIp( mST.mNetworkDialupTable.mNatTable.mIpAddress ) ;
						mEditArea.mIpAddressCount			= mST.mNetworkDialupTable.mNatTable.mIpAddressCount ;
						mEditArea.mKeepTime					= mST.mNetworkDialupTable.mNatTable.mKeepTime ;
					}
				}
			}
			// These assignments sit inside the same try block, after the table load, so they take
			// effect only if the load finishes without throwing.
			m_sThisPageNumber				= sTHIS_PAGE_NUMBER ;
			m_iThisPageNumber				= iTHIS_PAGE_NUMBER ;
			m_sReturnPageNumber				= sRETURN_PAGE_NUMBER ;
			m_iReturnPageNumber				= iRETURN_PAGE_NUMBER ;
			m_sNatExtendSettingPageNumber	= sNAT_EXTEND_SETTING_PAGE_NUMBER ;
			m_iNatExtendSettingPageNumber	= iNAT_EXTEND_SETTING_PAGE_NUMBER ;
			m_sErrorPageNumber				= sERROR_PAGE_NUMBER ;
			m_iErrorPageNumber				= iERROR_PAGE_NUMBER ;
		}
		catch( Exception e )
		{
			// The exception is printed and not rethrown, so the page object is still created with
			// whatever fields were set before the failure.
			e.printStackTrace() ;
		}
	}




  /******************************************************************************
	-- 機能 : ＰＯＳＴ処理
	-- 入力 : なし
	-- 出力 : なし
	-- 戻値 : 制御コード：
	-----------------------------------------------------------------------------*/
	public int processPOST()
	{
		// Cancel is checked before any form data is read, so nothing typed on the page reaches the
		// edit area or the table.
		if( mHttpRequest.existence( sCANCEL_BUTTON ) )
			return endPage( this , true , m_iReturnPageNumber , 2 ) ;
		// The default-gateway checkbox is read only for LAN connections. For other modes the flag
		// keeps the value it had in the edit area.
		if( IntegerEx.testBit( mST.mConnectMode , iBIT_LAN ) )
			mEditArea.mDefaultGatewayFlag = ( short )getCheckBox( mHttpRequest.getParam( sDEFAULT_GATEWAY_ONOFF_CHECKBOX ) , iNFW_SLL_DEFAULT_GATEWAY_ON , iNFW_SLL_DEFAULT_GATEWAY_OFF ) ;
		// getSelectPullDown maps the submitted option id to a metric through the paired arrays.
		// The result is narrowed to byte, which holds all values 1 to 15.
		mEditArea.mDefaultRouteMetric	= ( byte )getSelectPullDown( mHttpRequest.getParam( iSELECT_DEFAULT_GATEWAY_METRIC ) , iDefaultRouteMetricNames , iDefaultRouteMetricValues ) ;
		mEditArea.RIP_EBox.setEditData( mHttpRequest.getParam( sEDIT_IP_ADDRESS ) ) ;
		mEditArea.RSN_EBox.setEditData( mHttpRequest.getParam( sEDIT_SUB_NET_MASK ) ) ;
		mEditArea.mRouteMetric			= ( byte )getSelectPullDown( mHttpRequest.getParam( iSELECT_ROUTING_METRIC ) , iRouteMetricNames , iRouteMetricValues ) ;
		// NAT use is read with the default-gateway on/off pair, so it becomes 1 when checked and 0
		// when not.
		mEditArea.mNatTableUse			= ( short )getCheckBox( mHttpRequest.getParam( sNAT_ONOFF_CHECKBOX ) , iNFW_SLL_DEFAULT_GATEWAY_ON , iNFW_SLL_DEFAULT_GATEWAY_OFF ) ;
		mEditArea.NIP_EBox.setEditData( mHttpRequest.getParam( sEDIT_NAT_IP_ADDRESS ) ) ;
		mEditArea.mIpAddressCount		= ( short )getSelectPullDown( mHttpRequest.getParam( iSELECT_NAT_IP_COUNT ) , iIpAddressCountNames , iIpAddressCountValues ) ;
		// The keep time stays an int, because its values go up to 720000 and would not fit in
		// short.
		mEditArea.mKeepTime				= getSelectPullDown( mHttpRequest.getParam( iSELECT_NAT_KEEPTIME ) , iKeepTimeNames , iKeepTimeValues ) ;
		// The form is saved before the buttons are handled. Error pages and redisplays that return
		// early therefore still carry the values the user typed.
		mPit[0].mFields					= mEditArea.getFields() ;
		// Add validates the route boxes, derives the route, rejects duplicates and a full table,
		// then appends the route.
		if( mHttpRequest.existence( sADD_BUTTON ) )
		{
			{
				V30RouteTable	rt = new RouteTable() ;
				{
					{
						// certify(false) validates the address box. A failure on either box
						// reports the same invalid-route error.
						if( false == mEditArea.RIP_EBox.certify( false ) )
							return endPage( false , m_iErrorPageNumber , 1 , iERROR_INVALID_ROUTE ) ;
						if( false == mEditArea.RSN_EBox.certify( false ) )
							return endPage( false , m_iErrorPageNumber , 1 , iERROR_INVALID_ROUTE ) ;
						// Replaces the typed address with the network id that
						// InetAddressEx.getNetid derives from address and mask. The duplicate
						// check and the stored route both use this derived value, not the raw
						// input.
						mEditArea.RIP_EBox.setIp( InetAddressEx.create( InetAddressEx.getNetid( mEditArea.RIP_EBox.getIp() ,  mEditArea.RSN_EBox.getIp() ) ) ) ;
						// Second validation of the derived address and mask pair with
						// InetAddressEx.isRouting, done after the box checks.
						if( false == InetAddressEx.isRouting( mEditArea.RIP_EBox.getIp() , mEditArea.RSN_EBox.getIp() ) )
							return endPage( false , m_iErrorPageNumber , 1 , iERROR_INVALID_ROUTE ) ;
						rt.mIpAddress			= mEditArea.RIP_EBox.getIp() ;
						rt.mSubnetMask			= mEditArea.RSN_EBox.getIp() ;
						rt.mMetric				= mEditArea.mRouteMetric ;
						// Routes added here always carry gateway address 0.
						rt.mGatewayIpAddress	= InetAddressEx.create( 0 ) ;
					}
					// The duplicate check runs before the capacity check, so a duplicate on a full
					// table reports the duplicate error.
					if( isDuplicate( mST.mSioStaticRoutingTable , rt ) )
						return endPage( false , m_iErrorPageNumber , 1 , iERROR_DUPLICATE_ROUTE ) ;
					if( isFullEntry( mST.mSioStaticRoutingTable ) )
						return endPage( false , m_iErrorPageNumber , 1 , iERROR_OVER_ENTRY ) ;
					addEntry( mST.mSioStaticRoutingTable , rt ) ;
					// After a successful add the route boxes are cleared and the metric is reset
					// to the default, so the next render starts empty.
					mEditArea.RIP_EBox.setEditData( "" ) ;
					mEditArea.RSN_EBox.setEditData( "" ) ;
					mEditArea.mRouteMetric			= iNFW_SLL_ROUTE_METRIC ;
				}
				// The fields are saved again because the route boxes were just cleared. Leaving
				// edit mode allows the next Edit.
				mPit[0].mFields = mEditArea.getFields() ;
				mPit[0].mMode = iMODE_OFF ;
				// Each change to the route list is written to mSit[1] at once, not only when OK is
				// pressed.
				mSit[1].setSioTable( mST , m_iSerialNumber ) ;
			}
		}
		else if( mHttpRequest.existence( sEDIT_BUTTON ) )
		{
			{
				V30RouteTable	rt = null ;
				{
					// Edit needs a selected list item that names an existing entry, and no other
					// edit in progress. Each failed check has its own error code.
					if( false == mHttpRequest.existence( sSELECT_REGISTERED_ITEMS ) )
						return endPage( false , m_iErrorPageNumber , 1 , iERROR_NON_SELECT_LIST_BY_EDIT ) ;
					if( false == isEntry( mST.mSioStaticRoutingTable , mHttpRequest.getParam( iSELECT_REGISTERED_ITEMS ) ) )
						return endPage( false , m_iErrorPageNumber , 1 , iERROR_SELECT_BLANK_BY_EDIT ) ;
					if( iMODE_EDIT == mPit[0].mMode )
						return endPage( false , m_iErrorPageNumber , 1 , iERROR_NOW_EDIT_BY_EDIT ) ;
					// The selected route is taken out of the table and returned. It is copied into
					// the route boxes, so pressing Add afterwards stores it again with any
					// changes.
					rt = ( RouteTable )removeEntry( mST.mSioStaticRoutingTable , mHttpRequest.getParam( iSELECT_REGISTERED_ITEMS ) , false ) ;
					mEditArea.RIP_EBox.setIp( rt.mIpAddress ) ;
					mEditArea.RSN_EBox.setIp( rt.mSubnetMask ) ;
					mEditArea.mRouteMetric			= rt.mMetric ;
				}
				mPit[0].mFields = mEditArea.getFields() ;
				// Edit mode blocks another Edit until Add clears it.
				mPit[0].mMode = iMODE_EDIT ;
				mSit[1].setSioTable( mST , m_iSerialNumber ) ;
			}
		}
		else if( mHttpRequest.existence( sDELETE_BUTTON ) )
		{
			{
				// Delete repeats the Edit selection checks but ignores the edit mode, then removes
				// the entry by its number.
				int		ai ;
				{
					if( false == mHttpRequest.existence( sSELECT_REGISTERED_ITEMS ) )
						return endPage( false , m_iErrorPageNumber , 1 , iERROR_NON_SELECT_LIST_BY_DELETE ) ;
					if( false == isEntry( mST.mSioStaticRoutingTable , mHttpRequest.getParam( iSELECT_REGISTERED_ITEMS ) ) )
						return endPage( false , m_iErrorPageNumber , 1 , iERROR_SELECT_BLANK_BY_DELETE ) ;
					ai = mHttpRequest.getParam( iSELECT_REGISTERED_ITEMS ) ;
					removeEntry( mST.mSioStaticRoutingTable , ai , false ) ;
				}
				// mPit[0].mFields already holds this request's form from the snapshot taken before
				// the buttons were handled, so only the table needs writing.
				mSit[1].setSioTable( mST , m_iSerialNumber ) ;
			}
		}
		else if( mHttpRequest.existence( sOK_BUTTON ) )
		{
			{
				{
					// OK copies the page-wide settings from the edit area into the table. The
					// default-gateway flag is copied only for LAN connections.
					if( IntegerEx.testBit( mST.mConnectMode , iBIT_LAN ) )
						mST.mSioStaticRoutingTable.mUserSpecifyDefaultGatewayFlag	= mEditArea.mDefaultGatewayFlag ;
					mST.mSioStaticRoutingTable.mDefaultRoute.mMetric		= mEditArea.mDefaultRouteMetric ;
					mST.mNetworkDialupTable.mNatTable.mUse					= mEditArea.mNatTableUse ;
					// The NAT address is checked with certify(true) when NAT is off and with
					// certify(false) when it is on. In both cases the address, count and keep time
					// are then stored. Any other value of mNatTableUse leaves the NAT details
					// unchanged.
					if( 0 == mEditArea.mNatTableUse )
					{
						if( false == mEditArea.NIP_EBox.certify( true ) )
							return endPage( true , m_iErrorPageNumber , 1 , iERROR_INVALID_NAT_IP_ADDRESS ) ;
						mST.mNetworkDialupTable.mNatTable.mIpAddress			= mEditArea.NIP_EBox.getIp() ;
						mST.mNetworkDialupTable.mNatTable.mIpAddressCount		= mEditArea.mIpAddressCount ;
						mST.mNetworkDialupTable.mNatTable.mKeepTime				= mEditArea.mKeepTime ;
					}
					else if( 1 == mEditArea.mNatTableUse )
					{
						if( false == mEditArea.NIP_EBox.certify( false ) )
							return endPage( true , m_iErrorPageNumber , 1 , iERROR_INVALID_NAT_IP_ADDRESS ) ;
						mST.mNetworkDialupTable.mNatTable.mIpAddress			= mEditArea.NIP_EBox.getIp() ;
						mST.mNetworkDialupTable.mNatTable.mIpAddressCount		= mEditArea.mIpAddressCount ;
						mST.mNetworkDialupTable.mNatTable.mKeepTime				= mEditArea.mKeepTime ;
					}
					// The table is written and the form is cleared to null. insertHTML and
					// editHTML then find no saved fields and keep the edit area's own values.
					mSit[1].setSioTable( mST , m_iSerialNumber ) ;
					mPit[0].mFields	= null ;
				}
				// A successful OK leaves this page for the return page with code 2, the same code
				// that Cancel uses.
				return endPage( false , m_iReturnPageNumber , 2 ) ;
			}
		}
		else if( mHttpRequest.existence( sNAT_EXTEND_SETTING_BUTTON ) )
			return endPage( false , m_iNatExtendSettingPageNumber , 1 ) ;
		// When no button matched, and after Add, Edit or Delete, the page is shown again with code
		// 0.
		return endPage( false , m_iThisPageNumber , 0 ) ;
	}




  /******************************************************************************
	-- 機能 : ＨＴＭＬ構築処理
	-- 入力 : なし
	-- 出力 : なし
	-- 戻値 : なし
	-----------------------------------------------------------------------------*/
	public void buildHTML()
	{
		// Puts this page's number into request parameter "0003" before output starts.
		mHttpRequest.setParam( "0003" , m_sThisPageNumber ) ;
		sequencer( this ) ;
		return ;
	}




  /******************************************************************************
	-- 機能 : ＨＴＭＬ挿入処理
	-- 入力 :	template --- タグＩＤ
	-- 出力 : なし
	-- 戻値 : null はエラー／null 以外は挿入するＨＴＭＬデータ
	-----------------------------------------------------------------------------*/
	protected String insertHTML( int template )
	{
		// null is returned for template ids that no case handles, and for the gateway message when
		// neither bit is set.
		String[]		fields	= null ;
		String			html	= null ;
		{
			fields		= mPit[0].mFields ;
			// The edit area is rebuilt from the saved form on each call. When fields is null,
			// setFields returns -1 without changing anything.
			mEditArea.setFields( fields ) ;
			switch( template )
			{
				case iTEXT_DEFAULT_GATEWAY_USED_MESSAGE :
					// ISP-LAN is tested first, so when both bits are set the ISP-LAN text is
					// shown.
					if( IntegerEx.testBit( mST.mConnectMode , iBIT_ISP_LAN ) )
						html = getReference( iREF_ISP_LAN ) ;
					else if( IntegerEx.testBit( mST.mConnectMode , iBIT_LAN ) )
						html = getReference( iREF_LAN ) ;
					break ;
				case iTEXT_NAT_EXTEND :
				case iTEXT_FROM_NAT :
				case iTEXT_TO_NAT :
				case iTEXT_SEPARATER_NAT :
					// Each range slot shows "&nbsp" when the NAT box fails certify(false) or holds
					// 0.0.0.0. Otherwise its text depends on mIpAddressCount, and the end of the
					// range is the base plus count minus 1.
					if( iTEXT_FROM_NAT == template )
					{
						if( mEditArea.NIP_EBox.certify( false ) )
						{
							if( false == mEditArea.NIP_EBox.getIp().getHostAddress().equals( "0.0.0.0" ) )
							{
								// The start address is shown only for counts of 2 or more. With a
								// count of 1 the extended slot alone shows the single address.
								if( 1 < mEditArea.mIpAddressCount )
									html = InetAddressEx.create( ( int )mEditArea.NIP_EBox.getIpLong() ).getHostAddress() ;
								else
									html = "&nbsp" ;
							}
							else
								html = "&nbsp" ;
						}
						else
							html = "&nbsp" ;
					}
					else if( iTEXT_SEPARATER_NAT == template )
					{
						if( mEditArea.NIP_EBox.certify( false ) )
						{
							if( false == mEditArea.NIP_EBox.getIp().getHostAddress().equals( "0.0.0.0" ) )
							{
								// The hyphen appears only when the range has a separate end
								// address, which means a count greater than 2.
								if( 2 < mEditArea.mIpAddressCount )
									html = getReference( iREF_SEPARATER_NAT ) ;
								else
									html = "&nbsp" ;
							}
							else
								html = "&nbsp" ;
						}
						else
							html = "&nbsp" ;
					}
					else if( iTEXT_TO_NAT == template )
					{
						if( mEditArea.NIP_EBox.certify( false ) )
						{
							if( false == mEditArea.NIP_EBox.getIp().getHostAddress().equals( "0.0.0.0" ) )
							{
								if( 2 < mEditArea.mIpAddressCount )
									html = InetAddressEx.create( ( int )( mEditArea.NIP_EBox.getIpLong() + ( mEditArea.mIpAddressCount - 1 - 1 ) ) ).getHostAddress() ;
								else
									html = "&nbsp" ;
							}
							else
								html = "&nbsp" ;
						}
						else
							html = "&nbsp" ;
					}
					else if( iTEXT_NAT_EXTEND == template )
					{
						if( mEditArea.NIP_EBox.certify( false ) )
						{
							if( false == mEditArea.NIP_EBox.getIp().getHostAddress().equals( "0.0.0.0" ) )
							{
								// The extended slot shows the base plus count minus 1 for any
								// positive count. For a count of 1 that is the base itself.
								if( 0 < mEditArea.mIpAddressCount )
									html = InetAddressEx.create( ( int )( mEditArea.NIP_EBox.getIpLong() + ( mEditArea.mIpAddressCount - 1 ) ) ).getHostAddress() ;
								else
									html = "&nbsp" ;
							}
							else
								html = "&nbsp" ;
						}
						else
							html = "&nbsp" ;
					}
					break ;
				case iREGISTERED_ITEMS_LIST :
					{
						// Always builds eight OPTION lines for entry numbers 1 to 8, whatever the
						// number of stored routes. A number with no route gives an option with no
						// text.
						html = "" ;
						{
							for( int ei = 1 ; ei <= 8 ; ei++ )
							{
								String	line = new String() ;
								String	item = null ;
								{
									item = new StringBuffer().append( "<OPTION VALUE =" ).append( ei ).append( " >" ).toString() ;
									line = item ;
									for( int ri = 0 ; ri < mST.mSioStaticRoutingTable.mEntryCount ; ri++ )
										if( ei == mST.mSioStaticRoutingTable.mRoute[ri].mEntryNumber )
										{
											item = new StringBuffer().append( line ).append(	mST.mSioStaticRoutingTable.mRoute[ri].mIpAddress.getHostAddress() ).append( " " ).toString() ;
											line = item ;
											item = new StringBuffer().append( line ).append(	mST.mSioStaticRoutingTable.mRoute[ri].mSubnetMask.getHostAddress() ).append( " " ).toString() ;
											line = item ;
											item = new StringBuffer().append( line ).append(	mST.mSioStaticRoutingTable.mRoute[ri].mMetric ).append( " " ).toString() ;
											line = item ;
											break ;
										}
								}
								// CRLF ends every option line, including empty slots.
								item = new StringBuffer().append( line ).append( "\r\n" ).toString() ;
								html = new StringBuffer().append( html ).append( item ).toString() ;
							}
						}
					}
					break ;
			}
		}
		return html ;
	}




  /******************************************************************************
	-- 機能 : ＨＴＭＬ編集処理
	-- 入力 :	template --- タグＩＤ
			  tag --- タグ
	-- 出力 : なし
	-- 戻値 : null はエラー／null 以外は編集したＨＴＭＬデータ
	-----------------------------------------------------------------------------*/
	protected String editHTML( int template , String tag )
	{
		// Returns the tag unchanged for template ids that no case handles.
		String[]		fields	= null ;
		{
			fields		= mPit[0].mFields ;
			// Like insertHTML, this restores the edit area from the saved form before each tag is
			// built.
			mEditArea.setFields( fields ) ;
			switch( template )
			{
				case iEDIT_IP_ADDRESS :
				case iEDIT_SUB_NET_MASK :
				case iROUTING_METRIC_OPT001 :
				case iROUTING_METRIC_OPT002 :
				case iROUTING_METRIC_OPT003 :
				case iROUTING_METRIC_OPT004 :
				case iROUTING_METRIC_OPT005 :
				case iROUTING_METRIC_OPT006 :
				case iROUTING_METRIC_OPT007 :
				case iROUTING_METRIC_OPT008 :
				case iROUTING_METRIC_OPT009 :
				case iROUTING_METRIC_OPT010 :
				case iROUTING_METRIC_OPT011 :
				case iROUTING_METRIC_OPT012 :
				case iROUTING_METRIC_OPT013 :
				case iROUTING_METRIC_OPT014 :
				case iROUTING_METRIC_OPT015 :
					if( iEDIT_IP_ADDRESS == template )
					{
						tag = mEditArea.RIP_EBox.getHtmlTag( tag ) ;
						break ;
					}
					else if( iEDIT_SUB_NET_MASK == template )
					{
						tag = mEditArea.RSN_EBox.getHtmlTag( tag ) ;
						break ;
					}
					else if( false || iROUTING_METRIC_OPT001 == template || iROUTING_METRIC_OPT002 == template || iROUTING_METRIC_OPT003 == template
							|| iROUTING_METRIC_OPT004 == template || iROUTING_METRIC_OPT005 == template || iROUTING_METRIC_OPT006 == template
							|| iROUTING_METRIC_OPT007 == template || iROUTING_METRIC_OPT008 == template || iROUTING_METRIC_OPT009 == template
							|| iROUTING_METRIC_OPT010 == template || iROUTING_METRIC_OPT011 == template || iROUTING_METRIC_OPT012 == template
							|| iROUTING_METRIC_OPT013 == template || iROUTING_METRIC_OPT014 == template || iROUTING_METRIC_OPT015 == template )
					{
						tag = setSelectPullDown( tag , template , ( int )mEditArea.mRouteMetric , iRouteMetricNames , iRouteMetricValues ) ;
						break ;
					}
					break ;
				case iEDIT_NAT_IP_ADDRESS :
					tag = mEditArea.NIP_EBox.getHtmlTag( tag ) ;
					break ;
				case iDEFAULT_GATEWAY_ONOFF_CHECKBOX :
					// The default-gateway checkbox is rendered only for LAN connections.
					if( IntegerEx.testBit( mST.mConnectMode , iBIT_LAN ) )
					{
						tag = setCheckBox( tag , mEditArea.mDefaultGatewayFlag , iNFW_SLL_DEFAULT_GATEWAY_ON , iNFW_SLL_DEFAULT_GATEWAY_OFF ) ;
						break ;
					}
					else
					{
						// For non-LAN connections the tag is replaced with null.
						tag = null ;
						break ;
					}
				case iNAT_ONOFF_CHECKBOX :
					// The NAT checkbox shares the default-gateway on/off values, which matches the
					// way processPOST reads it.
					tag = setCheckBox( tag , mEditArea.mNatTableUse , iNFW_SLL_DEFAULT_GATEWAY_ON , iNFW_SLL_DEFAULT_GATEWAY_OFF ) ;
					break ;
				case iNAT_KEEPTIME_OPT_15SEC :
				case iNAT_KEEPTIME_OPT_30SEC :
				case iNAT_KEEPTIME_OPT_1MIN :
				case iNAT_KEEPTIME_OPT_2MIN :
				case iNAT_KEEPTIME_OPT_2MIN30SEC :
				case iNAT_KEEPTIME_OPT_3MIN :
				case iNAT_KEEPTIME_OPT_3MIN30SEC :
				case iNAT_KEEPTIME_OPT_4MIN :
				case iNAT_KEEPTIME_OPT_5MIN :
				case iNAT_KEEPTIME_OPT_10MIN :
				case iNAT_KEEPTIME_OPT_15MIN :
				case iNAT_KEEPTIME_OPT_30MIN :
				case iNAT_KEEPTIME_OPT_1HOUR :
				case iNAT_KEEPTIME_OPT_2HOUR :
				case iNAT_KEEPTIME_OPT_3HOUR :
				case iNAT_KEEPTIME_OPT_5HOUR :
				case iNAT_KEEPTIME_OPT_10HOUR :
				case iNAT_KEEPTIME_OPT_20HOUR :
					// setSelectPullDown receives the current keep time and the paired name and
					// value arrays for each option tag.
					tag = setSelectPullDown( tag , template , mEditArea.mKeepTime , iKeepTimeNames , iKeepTimeValues ) ;
					break ;
				case iDEFAULT_GATEWAY_METRIC_OPT001 :
				case iDEFAULT_GATEWAY_METRIC_OPT002 :
				case iDEFAULT_GATEWAY_METRIC_OPT003 :
				case iDEFAULT_GATEWAY_METRIC_OPT004 :
				case iDEFAULT_GATEWAY_METRIC_OPT005 :
				case iDEFAULT_GATEWAY_METRIC_OPT006 :
				case iDEFAULT_GATEWAY_METRIC_OPT007 :
				case iDEFAULT_GATEWAY_METRIC_OPT008 :
				case iDEFAULT_GATEWAY_METRIC_OPT009 :
				case iDEFAULT_GATEWAY_METRIC_OPT010 :
				case iDEFAULT_GATEWAY_METRIC_OPT011 :
				case iDEFAULT_GATEWAY_METRIC_OPT012 :
				case iDEFAULT_GATEWAY_METRIC_OPT013 :
				case iDEFAULT_GATEWAY_METRIC_OPT014 :
				case iDEFAULT_GATEWAY_METRIC_OPT015 :
					tag = setSelectPullDown( tag , template , mEditArea.mDefaultRouteMetric , iDefaultRouteMetricNames , iDefaultRouteMetricValues ) ;
					break ;
				case iNAT_IP_COUNT_OPT001 :
				case iNAT_IP_COUNT_OPT002 :
				case iNAT_IP_COUNT_OPT003 :
				case iNAT_IP_COUNT_OPT004 :
				case iNAT_IP_COUNT_OPT005 :
				case iNAT_IP_COUNT_OPT006 :
				case iNAT_IP_COUNT_OPT007 :
				case iNAT_IP_COUNT_OPT008 :
				case iNAT_IP_COUNT_OPT009 :
				case iNAT_IP_COUNT_OPT010 :
				case iNAT_IP_COUNT_OPT011 :
				case iNAT_IP_COUNT_OPT012 :
				case iNAT_IP_COUNT_OPT013 :
				case iNAT_IP_COUNT_OPT014 :
				case iNAT_IP_COUNT_OPT015 :
				case iNAT_IP_COUNT_OPT016 :
					tag = setSelectPullDown( tag , template , mEditArea.mIpAddressCount , iIpAddressCountNames , iIpAddressCountValues ) ;
					break ;
			}
		}
		return tag ;
	}




  /******************************************************************************
	-- 機能 : ＨＴＭＬ生成処理
	-- 入力 :	template --- タグＩＤ
			  tag --- タグ
	-- 出力 : なし
	-- 戻値 : 常に null
	-----------------------------------------------------------------------------*/
	protected String makeHTML( int template , String tag )
	{
		// Always returns null.
		return null ;
	}




  /******************************************************************************
	-- 機能 : ＨＴＭＬ参照設定処理（処理なし）
	-- 入力 :	template --- タグＩＤ
			  tag --- タグ
	-- 出力 : なし
	-- 戻値 : なし
	-----------------------------------------------------------------------------*/
	protected void referenceHTML( int template , String tag )
	{
	}




	/******************************************************************************
		ＰＡＧＥ＿ＥＤＩＴ＿ＡＲＥＡクラス
	-----------------------------------------------------------------------------*/
	public class P1160EditArea
	{
		/**
		 * Working copy of the page's form. processPOST fills it from the request, and
		 * insertHTML/editHTML fill it from the saved string array. The table is changed only by
		 * the Add, Edit, Delete and OK branches.
		 */
		public short		mDefaultGatewayFlag ;
		public byte			mDefaultRouteMetric ;
		public EditBox		RIP_EBox									= new EditBox( "ip_address_ex" ) ;
		public EditBox		RSN_EBox									= new EditBox( "subnetmask" ) ;
		public byte			mRouteMetric ;
		public short		mNatTableUse ;
		public EditBox		NIP_EBox									= new EditBox( "ip_address_ex" ) ;
		public short		mIpAddressCount ;
		public int			mKeepTime ;
		/**
		 * These four values are carried in positions 9 to 12 of the field array, so they survive
		 * the round trip through mPit[0].mFields.
		 */
		public short		mDmzHostUse ;
		public EditBox		mGlobalIp_EBox								= new EditBox( "ip_address_ex" ) ;
		public int			mGlobalSubnetSelect ;
		public EditBox		mPrivateIp_EBox								= new EditBox( "ip_address_ex" ) ;




	  /******************************************************************************
		-- 機能 : フィールド設定処理
		-- 入力 : なし
		-- 出力 : なし
		-- 戻値 : 上記データを文字列配列に設定したもの
		-----------------------------------------------------------------------------*/
		public String[] getFields()
		{
			int			ai = 0 ;
			String[]	fields = null ;
			// Thirteen slots in a fixed order that setFields must read in the same order. Adding
			// or moving a field means changing both methods together.
			fields = new String[13] ;
			fields[ai++] = StringEx.valueOf( mDefaultGatewayFlag ) ;
			fields[ai++] = StringEx.valueOf( mDefaultRouteMetric ) ;
			fields[ai++] = RIP_EBox.getEditData() ;
			fields[ai++] = RSN_EBox.getEditData() ;
			fields[ai++] = StringEx.valueOf( mRouteMetric ) ;
			fields[ai++] = StringEx.valueOf( mNatTableUse ) ;
			fields[ai++] = NIP_EBox.getEditData() ;
			fields[ai++] = StringEx.valueOf( mIpAddressCount ) ;
			fields[ai++] = StringEx.valueOf( mKeepTime ) ;
			fields[ai++] = StringEx.valueOf( mDmzHostUse ) ;
			fields[ai++] = mGlobalIp_EBox.getEditData() ;
			fields[ai++] = StringEx.valueOf( mGlobalSubnetSelect ) ;
			fields[ai++] = mPrivateIp_EBox.getEditData() ;
			return fields ;
		}




	  /******************************************************************************
		-- 機能 : フィールド取得処理
		-- 入力 : 取得フィールド（文字列配列）
		-- 出力 : なし
		-- 戻値 : フィールド数／負はエラー
		-----------------------------------------------------------------------------*/
		public int setFields( String[] fields )
		{
			// A null array means no form has been saved, for example after OK. The edit area then
			// keeps its current values.
			if( null == fields )
				return -1 ;
			int		ai = 0 ;
			mDefaultGatewayFlag			= StringEx.toShort( fields[ai++] ) ;
			mDefaultRouteMetric			= StringEx.toByte( fields[ai++] ) ;
			RIP_EBox.setEditData( fields[ai++] ) ;
			RSN_EBox.setEditData( fields[ai++] ) ;
			mRouteMetric				= StringEx.toByte( fields[ai++] ) ;
			mNatTableUse				= StringEx.toShort( fields[ai++] ) ;
			NIP_EBox.setEditData( fields[ai++] ) ;
			mIpAddressCount				= StringEx.toShort( fields[ai++] ) ;
			mKeepTime					= StringEx.toInteger( fields[ai++] ) ;
			mDmzHostUse					= StringEx.toShort( fields[ai++] ) ;
			mGlobalIp_EBox.setEditData( fields[ai++] ) ;
			mGlobalSubnetSelect			= StringEx.toInteger( fields[ai++] ) ;
			mPrivateIp_EBox.setEditData( fields[ai++] ) ;
			// Returns 13 after a full read. An array shorter than 13 throws
			// ArrayIndexOutOfBoundsException partway through, after some fields have already been
			// overwritten.
			return ai ;
		}
	}

}
