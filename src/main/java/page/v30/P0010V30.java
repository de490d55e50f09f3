/*
 * Runs the main device-selection screen. processPOST reads the posted form and picks the target
 * address from either the typed WAN field or the LAN list. It checks the address, points the
 * NwgManager at it, and routes through endPage to the page of the first button it finds. Protected
 * targets go to the password page with hidden fields saying where to return and where to continue.
 * Non-V3 targets, version checks and NwgException codes map to error pages 9001, 9910 or 9901.
 * controlFlag and sBottonString are reset at the start of every POST and read again in its catch
 * block, while buildHTML hands the page to sequencer, whose keyword callbacks fill the device
 * list, size the list box and preselect a radio button.
 */
package page.v30;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P0000;

import sit.v3.SecurityTable;
import sit.v3.SioTable;
import sit.v3.SntpTable;
import sit.v3.SystemInformationTable;
import sit.v3.v40.V40FactoryDefault;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.v30.V30SystemProperty;

import util.nwg.NwgException;
import util.nwg.NwgManager;
import util.nwg.V3NwgCommand;
import util.nwg.v30.V30NwgInfo;

/**
 * 
 * NWGメイン画面Java版
 */
public class P0010V30 extends P0000 implements V3NwgCommand{
	// 基本情報
	protected static final String	sMODULE_VERSION = "3.000";
	
	// 画面インデックス
	protected static final String sTHIS_PAGE_NUMBER		 = "0010";
	/**
	 * Each code here is kept twice: the four-digit string is what gets written into request
	 * parameters, and the int is what endPage and the keyword switches take.
	 */
	protected static final int iTHIS_PAGE_NUMBER		 = 10;
	
	/**
	 * Protected targets are routed to this password page after the hidden fields 0741 to 0743 have
	 * been filled in.
	 */
	protected static final String sPASSWORD_PAGE_NUMBER	 = "0080";
	protected static final int iPASSWORD_PAGE_NUMBER	 = 80;
	
	protected static final String sSAVE_PAGE_NUMBER		 = "0120";
	protected static final int iSAVE_PAGE_NUMBER		 = 120;
	
	// 画面表示乗換え
	protected static final String	sCHANGE_RADIO				= "0301";
	/**
	 * When this parameter is posted, processPOST swaps parameter 0002 between jp and us. If no
	 * target address is given, the screen is then simply redisplayed.
	 */
	protected static final int		iCHANGE_RADIO				= 301;
	
	// KEYWORD
	protected static final String sSELECT_EDIT = "0501";
	/**
	 * 0501 is both the NAME of the list box that editHTML writes and the parameter read as the
	 * address when LAN is chosen. 1101 is the keyword that insertHTML answers with the list's
	 * OPTION rows.
	 */
	protected static final int iSELECT_EDIT = 501;
	protected static final String sOPTION_INSERT  = "1101";
	protected static final int iOPTION_INSERT  = 1101;
	
	// ALL_KEYWORD
	// Botton
	protected static final String sEASY_SETTING_BUTTON	= "0101";
	/**
	 * processPOST tests the buttons in this order: information, control, detail, easy, revision
	 * up, time, save file. If several are posted, only the first one found is acted on.
	 */
	protected static final int iEASY_SETTING_BUTTON		= 101;
	protected static final String sDETAIL_SETTING_BUTTON = "0102";
	protected static final int iDETAIL_SETTING_BUTTON 	 = 102;
	protected static final String sCONTROL_BUTTON		 = "0103";
	protected static final int iCONTROL_BUTTON			 = 103;
	protected static final int iINFORMATION_BUTTON		 = 104;
	protected static final String sINFORMATION_BUTTON	 = "0104";
	protected static final int iREVISION_UP_BUTTON		 = 105;
	protected static final String sREVISION_UP_BUTTON	 = "0105";
	protected static final int iRESEARCH_BUTTON			 = 106;
	protected static final String sRESEARCH_BUTTON		 = "0106";
	protected static final int iTIME_SETTING_BUTTON		 = 107;
	protected static final String sTIME_SETTING_BUTTON	 = "0107";
	protected static final int iSAVE_FILE_BUTTON		 = 108;
	protected static final String sSAVE_FILE_BUTTON		 = "0108";
	
	// ALL_IP_KEYWORD
	// WANのIPアドレス入力
	protected static final int iTEXT_WAN_IP			 = 201;
	protected static final String sTEXT_WAN_IP		 = "0201";
	// IP選択
	protected static final int iRADIO_IP_SELECTION		= 401;
	protected static final String sRADIO_IP_SELECTION	= "0401";
	/**
	 * These are the values of parameter 0401. 1201 takes the address from text field 0201 and 1202
	 * takes it from list 0501; any other value ends at 9901.
	 */
	protected static final int iRADIO_IP_SELECTION_WAN		= 1201;
	protected static final int iRADIO_IP_SELECTION_LAN		= 1202;
	
	// Hidden項目
	// 認証後に遷移するページ
	protected static final String sHIDDEN_AFTER_PAGE 	= "0741";
	/**
	 * These three are written together before each redirect to the password page. 0743 holds this
	 * page's code, 0741 the page to continue to, and 0742 the authority level 1 or 2.
	 */
	protected static final int iHIDDEN_AFTER_PAGE 		= 741;
	// 権限
	protected static final String sHIDDEN_AUTHORITY 	= "0742";
	protected static final int iHIDDEN_AUTHORITY 		= 742;
	// Beforeに戻るベきアドレス
	protected static final String sHIDDEN_BEFORE_PAGE 	= "0743";
	protected static final int iHIDDEN_BEFORE_PAGE 		= 743;
	
	// SIMPLE_SETTING
	// まずはじめに
	protected static final String sSINPLE_SET_INFO_PAGE = "8110";
	protected static final int iSINPLE_SET_INFO_PAGE	= 8110;

	// SIMPLE_SETTING
	// ファイル保存成功画面
	protected static final String sSINPLE_SAVE_FILE_SUCCESS_PAGE = "8160";
	protected static final int iSINPLE_SAVE_FILE_SUCCESS_PAGE	= 8160;
	
	// SIMPLE_SETTING
	// ファイル保存失敗画面
	protected static final String sSINPLE_SAVE_FILE_FAILED_PAGE = "8170";
	protected static final int iSINPLE_SAVE_FILE_FAILED_PAGE	= 8170;
	
	// SIMPLE_SETTING
	// 時間設定成功画面
	protected static final String sSINPLE_SET_TIME_SUCCESS_PAGE = "8180";
	protected static final int iSINPLE_SET_TIME_SUCCESS_PAGE	= 8180;
	
	// SIMPLE_SETTING
	// 時間設定失敗画面
	protected static final String sSINPLE_SET_TIME_FAILED_PAGE = "8190";
	protected static final int iSINPLE_SET_TIME_FAILED_PAGE	= 8190;
	
	// SIMPLE_SETTING
	// 時間設定でNTPによって設定済み
	protected static final String sSINPLE_SET_TIME_ALREADY_PAGE = "8210";
	protected static final int iSINPLE_SET_TIME_ALREADY_PAGE	= 8210;

	// 標準エラー
	// エラー画面No.
	protected static final String sERROR_PAGE_NUMBER = "9001";
	/**
	 * Error page 9001 is given one of the codes below as the fourth endPage argument. Some codes
	 * are shared, for example 6 is used for both a bootloader and a non-V3 target on the time
	 * button.
	 */
	protected static final int iERROR_PAGE_NUMBER = 9001;
	
	// エラーの種類
	// 選択なし
	protected static final int iERROR_NON_SELECT_TARGET 		= 0;
	// IPアドレスが不正
	protected static final int iERROR_INVALID_IP_ADDRESS 	= 1;
	// v2シンプル設定エラー
	protected static final int iERROR_NWG_V2_SINPLE_SETTING	= 3;
	// v2模擬V3TYPE2エラー
	protected static final int iERROR_NWG_V2_CONTOROL	= 4;
	// v2模擬V3TYPE2詳細設定
	protected static final int iERROR_NWG_V2_DETAIL_SETTING	= 5;
	// v2模擬V3TYPE2時間設定エラー
	protected static final int iERROR_NWG_V2_TIMESET	= 6;
	// WAN側のIPを設定しているのにブートローダー更新しようとしている
	protected static final int iERROR_NWG_WAN_VERSION_UP	= 7;
	// 選択対象Nwgよりブートローダーのバージョン確認用（新しい旨メッセージ表示）
	protected static final int iERROR_NWG_NEW_VERSION	= 8;
	// 選択対象Nwgよりブートローダーのバージョン確認用（保存されているバイナリと変更なし表示）
	protected static final int iERROR_NWG_SAME_VERSION	= 9;
	// ファイル保存されていない場合のエラーメッセージ
	protected static final int iERROR_NWG_SAVE_VERSION	= 10;
	// Nwg検索時のエラーメッセージ
	protected static final int iERROR_NWG_NOT_FOUND	= 11;
	
	// システムファイル読み込み時のエラーメッセージ
	protected static final int iERROR_READ_SYSTEMFILE	= 15;
	
	// サブエラーの種類
	protected static final int iERROR_NO_REBOOT				= 1;

	// 通信系エラー
	// エラー画面No.
	protected static final String sERROR_COM_PAGE_NUMBER = "9910";
	/**
	 * Besides 0 for no response, processPOST passes 1 here for a TFTP access violation and 2 for a
	 * socket error.
	 */
	protected static final int iERROR_COM_PAGE_NUMBER = 9910;
	
	// エラーの種類
	// ターゲットのNwgにレスポンスなし
	protected static final int iERROR_NO_RESPONSE 			= 0;
	// ターゲットのNwgにレスポンスなし
	protected static final int iERROR_NO_COMMUNICATION_NWG 	= 2;

	/**
	 * These are the values written into hidden field 0742. The control path asks for the user
	 * level; every other protected path asks for the administrator level.
	 */
	protected static final int iADMINISTRATOR				= 1;
	protected static final int iUSER						= 2;
	
	// 通信
	protected static final short SIO_LINE_PSTN_TONE =       1;
	protected static final short SIO_LINE_PSTN_PULSE =      2;
	protected static final short SIO_LINE_PSTN_LEASED =     3;
	protected static final short SIO_LINE_ISDN_SWITCH =     4;
	protected static final short SIO_LINE_ISDN_LEASED =     5;
	protected static final short SIO_LINE_PSTN_LEASED_ORG = 6;
	protected static final short SIO_LINE_PSTN_LEASED_ANS = 7;
	
	// 接続モード
	protected static final int iBIT_DIALUP				= 0;
	protected static final int iBIT_RAS_CLIENT			= 1;
	protected static final int iBIT_RAS_SERVER			= 2;
	protected static final int iBIT_ISP_LAN				= 3;
	protected static final int iBIT_LAN					= 8;
	protected static final int iBIT_ISP_LERSED_LINE		= 4;
	protected static final int iBIT_LERSED_LINE			= 5;
	
	protected SioTable[] mST;
	protected SecurityTable mSECT;
	protected SntpTable mSNTPT;
	
	// フラグ
	protected boolean controlFlag; // コントロールボタンが押されたか否か
	/**
	 * Each button branch sets this so the catch block can map a bootloader exception to that
	 * button's own error code. The revision-up branch sets it to empty, so that case ends at 9901.
	 */
	protected String sBottonString; // 押されたボタン
	
	/**
	 * コンストラクタ
	 * @param op			オペレータクラス
	 * @param httpThread	HTTPスレッド
	 * @param httpAnalyzer	HTTPリクエストアナライザークラス
	 * @param nm			NWGマネージャー
	 * @param thisPage		自身のページIndex
	 * @param preStatus		前ページのステータス
	 * @param pit			ページ管理テーブルクラス
	 * @param sit			システム情報テーブルクラス
	 */
	public P0010V30(Operation op, HttpdThread httpThread, HttpRequestAnalyzer httpAnalyzer, 
					NwgManager nm, int thisPage, int preStatus, 
					PageInformationTable[] pit, SystemInformationTable[] sit, PageRelationManager prm) {
		// After the shared setup in P0000, only the module version string is overridden.
		super(op, httpThread, httpAnalyzer, nm, thisPage, preStatus, pit, sit, prm);
		// バージョン設定
		this.mModuleVersion = sMODULE_VERSION;
	}
	
	/**
	 * POST要求処理メソッド
	 * @return	次ステータス=ページインデックス+エラーレベル
	 */
	public int processPOST() {
		// Both fields are reset on every POST because the catch block reads them to decide where
		// an NwgException sends the user.
		controlFlag = false;
		sBottonString = "";

		String rowIpAdder;
		
		// ラジオボタンが押された場合（言語切替）
		if(true == mHttpRequest.existence(sCHANGE_RADIO)){
			// Only jp and us are flipped; any other value in 0002 is left as it is, and processing
			// goes on with the rest of the form.
			if(mHttpRequest.equals("0002", "jp")){
				mHttpRequest.setParam("0002", "us");
			}else if(mHttpRequest.equals("0002", "us")){
				mHttpRequest.setParam("0002", "jp");
			}
		}

		// 再検索ボタン
		if(true == mHttpRequest.existence(sRESEARCH_BUTTON)){
			// 再検出処理
			mNm.research();
			// After mNm.research() the same screen is redisplayed with level 0, and no target is
			// chosen on this path.
			return this.endPage(false, iTHIS_PAGE_NUMBER, 0);
		}else if(true != mHttpRequest.existence(sRADIO_IP_SELECTION)){
			// Without an IP selection value there is no target to act on, so the screen is
			// redisplayed.
			return this.endPage(false, iTHIS_PAGE_NUMBER, 0);
		}
		
		// IPの種類によって分岐
		if(iRADIO_IP_SELECTION_WAN == mHttpRequest.getParam(iRADIO_IP_SELECTION)){
			rowIpAdder = mHttpRequest.getParam(sTEXT_WAN_IP);
		}else if(iRADIO_IP_SELECTION_LAN ==  mHttpRequest.getParam(iRADIO_IP_SELECTION)){
			rowIpAdder = mHttpRequest.getParam(sSELECT_EDIT);
		}else{
			return this.endPage(false, 9901, 1);
		}

		// なんらかのIPが選択されている場合
		if(null != rowIpAdder && !rowIpAdder.equals("")){
			// The address is checked by EditBox in the ip_address_ex format. If certify(false)
			// fails, processing ends at 9001 with code 1 before any device is contacted.
			EditBox ipEdit = new EditBox("ip_address_ex");
			ipEdit.setEditData(rowIpAdder);
			
			if(false == ipEdit.certify(false)){
				// IPアドレスが不正の場合
				return this.endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_IP_ADDRESS);
			}
			
			// setTarget sits inside the try so that its NwgException, such as no response or not
			// found, goes through the same error mapping as the button actions.
			try{
				// NWGマネージャーのターゲットを設定
				mNm.setTarget(rowIpAdder);
				// 情報ボタンが押された場合
				if(true == mHttpRequest.existence(sINFORMATION_BUTTON)){
					// デバグモードでないばあい
					if(false == V30SystemProperty.isDebug()){
						// Outside debug mode the information button is ignored and the screen is
						// redisplayed. This matches editHTML, which returns null for keyword 104
						// in that case.
						return this.endPage(false, iTHIS_PAGE_NUMBER, 0);
					}
					
					// プロテクト中の場合
					if(true == mNm.isProtect()){
						// For a protected target, this records this page as the way back, 0020 as
						// the page to continue to and administrator authority, then goes to the
						// password page.
						mHttpRequest.setParam(sHIDDEN_BEFORE_PAGE, sTHIS_PAGE_NUMBER);
						mHttpRequest.setParam(sHIDDEN_AFTER_PAGE, "0020");	// 情報
						mHttpRequest.setParam(sHIDDEN_AUTHORITY, String.valueOf(iADMINISTRATOR));
						return this.endPage(false, iPASSWORD_PAGE_NUMBER, 1);
					}

					// Administrator access information is set only for a V3 target before page 20
					// is opened.
					if( true == mNm.isV3() ){
						mNm.setAccessInformation("administrator", "");
					}
					
					return this.endPage(false, 20, 1);
				}
				
				// コントロールボタン
				if(true == mHttpRequest.existence(sCONTROL_BUTTON)){
					// Control does not check protection first. It tries as user; if getInformation
					// or getConnectMode then fails authentication, the catch sees controlFlag set
					// and asks for a password for 0030 with user authority.
					sBottonString = sCONTROL_BUTTON;
					// V3以外は不可
					if(true != mNm.isV3()){
						return this.endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_NWG_V2_CONTOROL);
					}

					// コントロールボタンが押されたフラグをＯＮ
					controlFlag = true;
					
					// プロテクトがかかっていなければ直接コントロール
					// 基本情報取得
					mNm.setAccessInformation("user", "");
					mNm.getInformation();
					// 方式取得
					mNm.getConnectMode(0);

					return this.endPage(false, 30, 1);
				}
				// 詳細ボタン
				if(true == mHttpRequest.existence(sDETAIL_SETTING_BUTTON)){
					sBottonString = sDETAIL_SETTING_BUTTON;
					// プロテクトがかかっている場合
					if(true == mNm.isProtect()){
						mHttpRequest.setParam(sHIDDEN_BEFORE_PAGE, sTHIS_PAGE_NUMBER);
						mHttpRequest.setParam(sHIDDEN_AFTER_PAGE, "0040");	// 詳細設定
						mHttpRequest.setParam(sHIDDEN_AUTHORITY, String.valueOf(iADMINISTRATOR));
						return this.endPage(false, iPASSWORD_PAGE_NUMBER, 1);
					}
					// V3以外は不可
					if(true != mNm.isV3()){
						return this.endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_NWG_V2_DETAIL_SETTING);
					}
					mNm.setAccessInformation("administrator", "");
					
					// プロテクトがかかっていなければ直接コントロール
					// システム情報取得
					SystemInformationTable controlSit = V40FactoryDefault.fromBinary(mNm.getOemCode(), mNm.getFwVersion(), mNm.getRomSize());
					// Slot 0 gets the factory-default table built from the target's OEM code,
					// firmware version and ROM size, and slot 1 gets the table read from the
					// device. The save branch and the revision-up branch fill the pair the same
					// way.
					SystemInformationTable nwgSit = mNm.getSIT();
					mSit[0] = controlSit;// ユーザーＳＩＴ
					mSit[1] = nwgSit;// ＮＷＧのＳＩＴ
					// RegistConnectMode replaces slot 1 with its result. A null result ends at
					// 9901 instead of opening page 40.
					mSit[1] = this.RegistConnectMode(mSit[1]);
					if(null == mSit[1]){
						return this.endPage(false, 9901, 1);
					}

					return this.endPage(false, 40, 1);
				}
				// かんたん設定ボタン
				if(true == mHttpRequest.existence(sEASY_SETTING_BUTTON)){
					sBottonString = sEASY_SETTING_BUTTON;
					// A protected target goes to the 8110 introduction page with no password and
					// skips the V3 check. Only an unprotected non-V3 target gets error code 3.
					if(true == mNm.isProtect()){
						return this.endPage(false, iSINPLE_SET_INFO_PAGE, 1);
					}

					// V3以外は不可
					if(true != mNm.isV3()){
						return this.endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_NWG_V2_SINPLE_SETTING);
					}
					// プロテクトがかかっていないばあい
					return this.endPage(false, iSINPLE_SET_INFO_PAGE, 1);
				}
				// 改訂アップボタン
				if(true == mHttpRequest.existence(sREVISION_UP_BUTTON)){
					sBottonString = "";

					// A target chosen by WAN address is refused with code 7 before any version
					// check.
					if(iRADIO_IP_SELECTION_WAN == mHttpRequest.getParam(iRADIO_IP_SELECTION)){
						return this.endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_NWG_WAN_VERSION_UP);
					}
					
					// 対象Nwgから新しい旨が返答されている
					if(true == mNm.isProtect() || true == mNm.isFw()){
						// This version check runs only when the target is protected or isFw. For
						// example, with latest 5 and target 6 the result is code 8. With both at
						// 5, a release build gives code 9 and any other build carries on.
						if(V30SystemProperty.getLatestFwVersion() < mNm.getFwVersion()){
							return this.endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_NWG_NEW_VERSION);
						}else if(V30SystemProperty.getLatestFwVersion() == mNm.getFwVersion() && true == V30SystemProperty.isRelease()){
							// 最新のバイナリを持っているURなﾊﾞｰｼﾞｮﾝであった場合
							return this.endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_NWG_SAME_VERSION);
						}
					}
					
					// The password check comes after the version check, so a protected target that
					// is already newer gets its error without reaching the password page.
					if(true == mNm.isProtect()){
						mHttpRequest.setParam(sHIDDEN_BEFORE_PAGE, sTHIS_PAGE_NUMBER);
						mHttpRequest.setParam(sHIDDEN_AFTER_PAGE, "0100");	// 選択画面
						mHttpRequest.setParam(sHIDDEN_AUTHORITY, String.valueOf(iADMINISTRATOR));
						return this.endPage(false, iPASSWORD_PAGE_NUMBER, 1);
					}

					// V3のみ可
					if(true == mNm.isV3()){
						mNm.setAccessInformation("administrator", "");
						// ブートローダーの場合はやらないこととする
						if(true == mNm.isFw()){
							// システム情報取得
							SystemInformationTable controlSit = V40FactoryDefault.fromBinary(mNm.getOemCode(), mNm.getFwVersion(), mNm.getRomSize());
							SystemInformationTable nwgSit = mNm.getSIT();
							mSit[0] = controlSit;// ユーザーＳＩＴ
							mSit[1] = nwgSit;// ＮＷＧのＳＩＴ
						}
					}
					
					return this.endPage(false, 100, 1);
				}
				// 時間設定ボタン
				if(true == mHttpRequest.existence(sTIME_SETTING_BUTTON)){
					// "0107" equals sTIME_SETTING_BUTTON, so the bootloader mapping in the catch
					// matches this branch.
					sBottonString = "0107";
					if(true == mNm.isProtect()){
						mHttpRequest.setParam(sHIDDEN_BEFORE_PAGE, sTHIS_PAGE_NUMBER);
						// After the password, the flow continues at 8180, the time-set success
						// page.
						mHttpRequest.setParam(sHIDDEN_AFTER_PAGE, "8180");	// 時間設定成功画面
						mHttpRequest.setParam(sHIDDEN_AUTHORITY, String.valueOf(iADMINISTRATOR));
						return this.endPage(false, iPASSWORD_PAGE_NUMBER, 1);
					}
					
					// ブートローダーであった場合
					if(true == mNm.isBl()){
						return this.endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_NWG_V2_TIMESET);
					}
					
					// V3以外は不可
					if(true != mNm.isV3()){
						return this.endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_NWG_V2_TIMESET);
					}
					
					mNm.setAccessInformation("administrator", "");
					// プロテクトがかかっていなければ直接コントロール
					mNm.setTime();
						
					// This is reached only when setTime returns without an exception. An
					// NwgException saying the time was already set by NTP goes to 8210 in the
					// catch.
					return this.endPage(false, iSINPLE_SET_TIME_SUCCESS_PAGE, 1);
				}
				// ファイル保存ボタン
				if(true == mHttpRequest.existence(sSAVE_FILE_BUTTON)){
					sBottonString = sSAVE_FILE_BUTTON;
					if(true == mNm.isProtect()){
						mHttpRequest.setParam(sHIDDEN_BEFORE_PAGE, sTHIS_PAGE_NUMBER);
						// After the password, the flow continues at the save page 0120, just as an
						// unprotected V3 target does below.
						mHttpRequest.setParam(sHIDDEN_AFTER_PAGE, sSAVE_PAGE_NUMBER);
						mHttpRequest.setParam(sHIDDEN_AUTHORITY, String.valueOf(iADMINISTRATOR));
						return this.endPage(false, iPASSWORD_PAGE_NUMBER, 1);
					}
					
					// V3以外は保存不可
					if(true != mNm.isV3()){
						return this.endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_NWG_SAVE_VERSION);
					}
					
					// 管理者としてログイン
					mNm.setAccessInformation("administrator", "");
					// システム情報取得
					SystemInformationTable controlSit = V40FactoryDefault.fromBinary(mNm.getOemCode(), mNm.getFwVersion(), mNm.getRomSize());
					SystemInformationTable nwgSit = mNm.getSIT();
					mSit[0] = controlSit;// ユーザーＳＩＴ
					mSit[1] = nwgSit;// ＮＷＧのＳＩＴ
					return this.endPage(false, iSAVE_PAGE_NUMBER, 1);
				}

				// A valid address with no recognized button redisplays the screen, although the
				// target has already been set on mNm.
				return this.endPage(false, iTHIS_PAGE_NUMBER, 0);
			}catch(NwgException ne){
				// NTPで時間を設定しようとした場合
				if(NwgException.nALREADY_SET_TIME_BY_NTP == ne.getErrorNumber()){
					// Exception codes are tested in order and the first match decides the page.
					// Any code not listed ends at 9901.
					return this.endPage(false, iSINPLE_SET_TIME_ALREADY_PAGE, 1);
				}else if(NwgException.nNO_RESPONSE_NWG == ne.getErrorNumber()){
					// ターゲットのNwgにレスポンスがなかった場合
					return this.endPage(false, iERROR_COM_PAGE_NUMBER, 1, iERROR_NO_RESPONSE);
				}else if(NwgException.nNOT_FOUND_NWG == ne.getErrorNumber()){
					// 選択されたアドレスシステムがなかった場合
					return this.endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_NWG_NOT_FOUND);
				}else if(NwgException.nFAILED_READ_SYSTEMFILE == ne.getErrorNumber()){
					return this.endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_READ_SYSTEMFILE);
				}else if(NwgException.nTFTP_ACCESS_VIOLATION == ne.getErrorNumber()){
					// TFTPのアクセスエラー
					return this.endPage(false, iERROR_COM_PAGE_NUMBER, 1, 1);
				}else if(true == controlFlag && NwgException.nFAILED_AUTHENTICATION == ne.getErrorNumber()){
					// コントロールボタンが押された後に時間取得為等でＡｕｔｈｅｎｔｉｃａｔｉｏｎ例外が発生した場合
					mHttpRequest.setParam(sHIDDEN_BEFORE_PAGE, sTHIS_PAGE_NUMBER);
					// This is reached only after the control button. It uses user authority 2 and
					// 0030 as the continuation page, unlike the administrator redirects above.
					mHttpRequest.setParam(sHIDDEN_AFTER_PAGE, "0030");	// コントロール
					mHttpRequest.setParam(sHIDDEN_AUTHORITY, String.valueOf(iUSER));
					return this.endPage(false, iPASSWORD_PAGE_NUMBER, 1);
				}else if(NwgException.nTFTP_STRANGE_ERROR_SOCKET == ne.getErrorNumber()){
					// ターゲットのNwgにレスポンスなし
					return this.endPage(false, iERROR_COM_PAGE_NUMBER, 1, 2);
				}else if(NwgException.nTARGET_IS_BOOTLOADER == ne.getErrorNumber()){
					// ブートローダーの場合
					if(sBottonString.equals(sCONTROL_BUTTON)){
						return this.endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_NWG_V2_CONTOROL);
					}else if(sBottonString.equals(sDETAIL_SETTING_BUTTON)){
						return this.endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_NWG_V2_DETAIL_SETTING);
					}else if(sBottonString.equals(sEASY_SETTING_BUTTON)){
						return this.endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_NWG_V2_SINPLE_SETTING);
					}else if(sBottonString.equals(sTIME_SETTING_BUTTON)){
						return this.endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_NWG_V2_TIMESET);
					}else if(sBottonString.equals(sSAVE_FILE_BUTTON)){
						return this.endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_NWG_SAVE_VERSION);
					}else{
						return this.endPage(false, 9901, 1);
					}
				}else{
					return this.endPage(false, 9901, 1);
				}
			}
		}
		
		// This is reached when the chosen field is null or empty. A language toggle only
		// redisplays; otherwise error 9001 code 0 reports that no target was selected.
		if(mHttpRequest.existence(sCHANGE_RADIO)){
			return this.endPage(false, iTHIS_PAGE_NUMBER, 0);
		}
		return this.endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_NON_SELECT_TARGET);
	}
	
	/**
	 * HTML構築メソッド
	 */
	public void buildHTML() {
		// Parameter 0003 is set to this page's code before sequencer runs, so the value is already
		// in place while the page is built.
		mHttpRequest.setParam("0003", sTHIS_PAGE_NUMBER);
		this.sequencer(this);
	}
	
	/**
	 * ALLKEYWORDのインサート処理用メソッド
	 */
	protected String insertHTML(int keyword) {
		String resultString = new String();
		int i;

		switch(keyword){
			case iOPTION_INSERT:
				// The options are built by padding each host address to 15 characters with &nbsp;
				// and then appending the nickname or a placeholder.
				int ipEnd = 15;				   // IPアドレスの表示桁数
				String selectState;			   // 選択されているか否か
				String insertIPAddress;		   // IPアドレス文字列
				String insertNickName;		   // ニックネーム文字列
				String insertText;			 // 全体の文字列
				int selctNumber = 0; 
				selctNumber = mNm.size();
				// Every option gets SELECTED only when mNm holds exactly one entry. That count
				// includes WAN entries, even though they are skipped below.
				if(1 == selctNumber){
					selectState = "SELECTED";
				}else{
					selectState = "";
				}
				
				for(i = 0; i < selctNumber; i++){
					V30NwgInfo nwgInfo = mNm.elementAt(i);

					// WAN entries are never listed, and in a release build neither are entries in
					// running mode 2.
					if(true == nwgInfo.isWan()){
						continue;
					}else if(true == V30SystemProperty.isRelease() && 2 == nwgInfo.getRunningMode()){
						// 製品版では動作モード2のものは表示しない
						continue;
					}
					insertIPAddress = nwgInfo.getIpAddress().getHostAddress();
					insertNickName = "";
					// A protected device shows a fixed placeholder instead of its nickname; any
					// other nickname is escaped.
					if(true == nwgInfo.isProtect()){
						insertNickName = "-- PROTECTION --";
					}else{
						insertNickName = escapeHtml(nwgInfo.getNickName());
					}
					int ipLength = insertIPAddress.length();
					if(15 > ipLength){
						for(int j = 0;j < ipEnd - ipLength;j++){
							insertIPAddress = insertIPAddress + "&nbsp;";
						}
					}

					insertText = insertIPAddress + "&nbsp;" + insertNickName;
					// VALUE holds the unpadded host address, which processPOST reads back from
					// parameter 0501. Each option ends with CRLF.
					resultString = resultString + "<OPTION " + selectState + " VALUE=" + nwgInfo.getIpAddress().getHostAddress() + " >" + insertText + "</OPTION>" + "\r\n";
				}
				break;
			default:
				// Keywords other than 1101 give null.
				return null;
		}

		return resultString;
	}

	/**
	 * HTML特殊文字のエスケープ
	 * @param text	テキスト
	 * @return	エスケープ後のテキスト
	 */
	private static String escapeHtml(String text) {
		// Null stays null. Each of & < > " ' becomes an entity, so a<b becomes a&lt;b; other
		// characters are copied.
		if(null == text){
			return null;
		}
		StringBuffer sb = new StringBuffer(text.length());
		for(int k = 0; k < text.length(); k++){
			char c = text.charAt(k);
			switch(c){
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c); break;
			}
		}
		return sb.toString();
	}

	/**
	 * インライン変換処理用メソッド
	 * @param keyword 変換キーワード
	 * @param innerHTML	変換対象HTML
	 * @return	変換後のHTML
	 */
	protected String editHTML(int keyword, String innerHTML) {
		String resultString; 
		switch(keyword){
			case iSELECT_EDIT:
				int nwgNumber = 0;
				int nwgSize = mNm.size();
				// WAN側のものはカウントしない
				for(int i = 0;i < nwgSize; i++){
					V30NwgInfo nwgInfo = mNm.elementAt(i);
					if(true == nwgInfo.isWan()){
						continue;
					}else{
						nwgNumber++;
					}
				}
				
				int resultSize = nwgNumber;
				// Nwgが0台の場合も最低1行とする
				if(0 == resultSize){
					resultSize++;
				}
				if(16 <= resultSize){
					resultSize = 12;
				}
				// The size is rounded up to a multiple of 4: 1 to 4 entries give 4, 5 gives 8, and
				// 13 to 15 give 16. A count of 16 or more is first capped at 12, which gives 12.
				resultString = new StringBuffer().append("<SELECT SIZE=").append((((resultSize - 1) + 4) / 4) * 4).append(" WIDTH=370 NAME=\"0501\" >").toString();
				return resultString;

			case iINFORMATION_BUTTON:
			case 1501:
				// Keywords 104 and 1501 keep their HTML only in debug mode and return null
				// otherwise, the same condition processPOST checks for the information button.
				return (true == V30SystemProperty.isDebug()) ? innerHTML : null;

			case iRADIO_IP_SELECTION_WAN:
				if(0 == mNm.size()){
					// With no devices found, "CHECKED" goes to the WAN radio; with at least one,
					// it goes to the LAN radio. So exactly one of the two is given it.
					innerHTML = P0000V30.insertString(innerHTML, "CHECKED");
				}
				break;
				
			case iRADIO_IP_SELECTION_LAN:
				if(0 != mNm.size()){
					innerHTML = P0000V30.insertString(innerHTML, "CHECKED");
				}
				break;

			default:
				break;
		}
		return innerHTML;
	}
	
	/**
	 * ボタンキーワード変換処理用メソッド
	 * @param keyword	変換キーワード
	 * @param innerHTML	ボタンHTMLテキスト
	 * @return	変換後のボタンのHTML（直接ＨＴＭＬを書き換え）
	 */
	protected String makeHTML(int keyword, String innerHTML){
		String resultString = null;

		// There is only a default case, so this returns null for every keyword.
		switch(keyword){
			default:
				break;
		}

		return resultString;
	}
	
	/**
	 * リファレンスキーワード変換処理用メソッド
	 * @param keyword	変換キーワード
	 * @param reference	リファレンス
	 */
	protected void referenceHTML(int keyword, String reference){

		// There is only a default case, so no reference keyword is handled.
		switch(keyword){
			default:
				break;
		}
	}
	
}
