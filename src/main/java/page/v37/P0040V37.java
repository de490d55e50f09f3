/*
 * Extends the LAN settings page on V3.7 in two ways. It adds a 16-bit reserved value that can be
 * edited only in non-release builds, and it restricts subnet masks when unnumbered mode is on.
 * processPOST loads the working tables from mSit[1] and collects the common parameters. On OK it
 * runs NwgPageErrorCheck, DefaultGatewayCheck, ScheduleCheck and WorningCheck in that order, and
 * the first non-zero result is returned as the error page. Only after all four pass does it push
 * mSit[1] to the device with setSIT and call research. The raw reserved text is kept in
 * mPit[0].mFields[0] so that editHTML can redisplay it.
 */
package page.v37;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v35.P0040V35;

import sit.v3.LanTable;
import sit.v3.SystemInformationTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.v30.V30SystemProperty;

import util.nwg.NwgException;
import util.nwg.NwgManager;

/*************************************************************************************************************/
/*   V3.7対応</p>																							 */
/*																											 */
/*   変更内容</p>																							 */
/*       -予約情報の表示・非表示処理を追加</p>																 */
/*************************************************************************************************************/

public class P0040V37 extends P0040V35 {

	protected static final String sMODULE_VERSION = "3.700";			// Module Version
	
	// WANモード選択ページ
	protected static final String sWAN_MODE_SELECT_PAGE_NUMBER	= "5100";
	/**
	 * Page number opened by the WAN mode select button, which is offered only when Snap is
	 * present.
	 */
	protected static final int iWAN_MODE_SELECT_PAGE_NUMBER	= 5100;
	
	protected static final String sEDIT_RESERVED						= "0202";				// 予約情報の編集欄
	/**
	 * String and int forms of the reserved edit box tag: the string is the request parameter name,
	 * and the int is the editHTML case.
	 */
	protected static final int iEDIT_RESERVED							= 202;
	protected static final String sRESERVED_TXT_PARAGRAPH				= "1505";				// 予約情報の文のタグ
	protected static final int iRESERVED_TXT_PARAGRAPH					= 1505;
	
	/**
	 * Extra error codes passed to error page 9004 by NwgPageErrorCheck: 91 for the unnumbered mask
	 * rule and 92 for a rejected reserved value.
	 */
	protected static final int iERROR_USE_TO_UNNUMBERED					= 91;					// エラーPage0040追加番
	protected static final int iERROR_RESERVED							= 92;					// エラーPage0040追加番
	// 変数
	protected EditBox mReserved;					// 予約情報

	/**
	 * Filled from getLanTable(1) and getLanTable(0) in NwgPageErrorCheck, and used only for the
	 * unnumbered check there.
	 */
	protected LanTable mGLT;						///< GUA
	protected LanTable mLLT;						///< LLA

	/**
	 * mReserved is created here as a u_short edit box bounded by 0x0000 and 0xFFFF. These are the
	 * bounds certify is later asked to enforce.
	 */
	public P0040V37(Operation operation, HttpdThread httpThread, HttpRequestAnalyzer httpRequest, NwgManager nm, int parentPid, int pid,
					PageInformationTable[] pageInfoTable, SystemInformationTable[] sitTable, PageRelationManager prm) {
		super(operation, httpThread, httpRequest, nm, parentPid, pid, pageInfoTable, sitTable, prm);
		mModuleVersion = sMODULE_VERSION;							// Module Version
		
		// コンテンツ個別の系固有部分
		mReserved = new EditBox("u_short", 0x0000L, 0xFFFFL);		// 予約情報
	}
	
	/*****************************************************/
	/* ページが書き変わった場合POSTの時の処理            */
	/*****************************************************/
	public int processPOST(){
		// The tables are loaded before the version test, so they are also set when processing
		// falls through to super.processPOST.
		mDT = mSit[1].getDhcpServerTable();		// DHCPサーバー用テーブルを取得 
		mDCT = mSit[1].getDhcpClientTable();	// DHCPクライアント用テーブルを取得
		mPT = mSit[1].getPppoeTable();			// PPPoE情報テーブルを取得
		blSnapFlag = isSnap();											// Snapの搭載状況	
		
		try {
			
			if(mNm.isV37(true)){
				/****************************************************/
				/* キャンセルボタン                                 */
				/****************************************************/
				if ( mHttpRequest.existence("0102") ){
					// Cancel returns to page 10 before any parameter is read or stored.
					return this.endPage(true, 10, 2);
				}
				//commonBoxから取得
				super.getParameter();
				// 予約情報の編集SPなら追加でパラメーターを取得
				if(V30SystemProperty.isRelease() == false) {
					if (mHttpRequest.existence(sEDIT_RESERVED)){
						// パラメータ保存
						mPit[0].mFields = new String[1];
						// This replaces any earlier saved fields with a one-element array holding
						// the raw text, so an invalid entry can be shown again.
						mPit[0].mFields[0] = mHttpRequest.getParam(sEDIT_RESERVED);
					}
				}
				// SITオブジェクトに設定する
				mSit[1].setSystemCommonTable(mSCT);			
				/************************************************/
				/* 各種チェック                                 */
				/* エラーがある場合、nErrorに値が設定される     */
				/************************************************/
				// Snap搭載の場合以外
				if (mNm.isSnap() == false) {
					// 他の子プロセスセットで設定していたモデムの設定をデフォルト設定にする
					super.setDefaultModem();
					// スケジュール設定変更
					super.setSchedule();
				}	
				// WANモード選択ボタン（Snap搭載時）
				if (mHttpRequest.existence("0161") && mNm.isSnap() == true){
					// WAN mode selection happens after the common table and, without Snap, the
					// modem and schedule defaults have been applied. Only with Snap does it lead
					// to page 5100.
					return this.endPage(false, iWAN_MODE_SELECT_PAGE_NUMBER, 1);
				}
				/****************************************************/
				/* OKボタン                                         */
				/****************************************************/
				if (mHttpRequest.existence("0101") == true) {
					// すべてのパラメータにターミネータを追加
					super.addTerminatorToParam();
					/************************************************/
					/* LANページのチェック                          */
					/* エラーがある場合、nErrorに値が設定される     */
					/************************************************/
					int nErrorType;
					// Each check returns 0 when it passes, or otherwise an error page address. The
					// reserved value is validated inside this first check, which must run before
					// mReserved is read further down.
					if (0 != (nErrorType = NwgPageErrorCheck(mSit))) {
						return nErrorType;
					}
					/************************************************/
					/* デフォルトゲートウェイ                       */
					/* エラーがある場合、nErrorに値が設定される     */
					/************************************************/
					if (0 != (nErrorType = DefaultGatewayCheck(mSit))) {
						return nErrorType;
					}
					/************************************************/
					/* スケジュール変更                             */
					/* エラーがある場合、nErrorに値が設定される     */
					/************************************************/
					if (0 != (nErrorType = ScheduleCheck(mSit, 30))) {
						return nErrorType;
					}
					/****************************************************/
					/* 警告表示関連の共通チェック                       */
					/****************************************************/
					if (0 != (nErrorType = WorningCheck(mSit))) {
						return nErrorType;
					}
					// 予約情報を編集するモード
					if(V30SystemProperty.isRelease() == false) {
						if (mHttpRequest.existence(sEDIT_RESERVED)){
							// mReserved already holds the request value that NwgPageErrorCheck set
							// and certified.
							mSCT.mReserved = mReserved.getShort();
							// SITオブジェクトに設定
							mSit[1].setSystemCommonTable(mSCT);
						}
					}
					try {
						//変更をNWGに実装
						mNm.setSIT(mSit[1]);				//TABLEセット
					} catch(NwgException nwge){
						// If setSIT throws NwgException, page 8170 is shown and research is not
						// called.
						return this.endPage(false, 8170, 1);
					}
					//再立ち上げ
					mNm.research();
					// After a successful write and research, the page returns to page 10.
					return this.endPage(false, 10, 2);
				}
			}
		} catch (Exception e) {
            e.printStackTrace();
        }
		/* 親クラスの処理 */
		return super.processPOST();
	}

	/**
	 * HTMLの変換。<p>
	 * V37非対応の場合は無効にする
	 */
	protected String editHTML( int id, String html ){
		try {
			switch(id){
			// 予約項目表示
			case iEDIT_RESERVED:
				// The reserved box is shown only on V3.7 in a non-release build. Without saved
				// fields it shows mSCT.mReserved; otherwise it shows the raw text saved at the
				// last POST.
				if(mNm.isV37(true) == true) {
					// 予約情報が非編集モードなら非表示
					if(V30SystemProperty.isRelease() == true) {
						html = "";
					} else {
						if (mPit[0].mFields == null) {
							mReserved.setShort(mSCT.mReserved);
						}else{
							mReserved.setEditData(mPit[0].mFields[0]);
						}
						html = mReserved.getHtmlTag(html);
					}
				} else {
					html = "";
				}
				break;
			// 予約情報の文を表示
			case iRESERVED_TXT_PARAGRAPH:
				// The reserved paragraph is hidden in release builds and below V3.7; either
				// condition alone blanks it.
				if(V30SystemProperty.isRelease() == true) {
					html = "";
				}
				if (mNm.isV37(true) != true) {
					html = "";
				}
				break;
			default:
				html = super.editHTML( id , html );
				break;
			}
		} catch (Exception e) {
            e.printStackTrace();
        }

		return html;
	}
	
	/**
	 * NWGのエラー情報をエラーページに設定する。<p>
	 * @param sit  システム情報テーブル<p>
	 * @return エラーが発生したらエラーページのアドレスを返す（発生しなければ0を返す）<p>
	 */
	protected int NwgPageErrorCheck( SystemInformationTable[] sit ){
		try {
			if(mNm.isV37(true) == true) {
				// Lan用テーブルの取得
				mGLT = mSit[1].getLanTable(1);
				mLLT = mSit[1].getLanTable(0);

				// 予約項目エラーチェック V37以上の場合のみ
				if(V30SystemProperty.isRelease() == false) {
					if(mHttpRequest.existence(sEDIT_RESERVED)) {
						// mReserved.iNO_EMPTYチェック無し
						mReserved.setEditData(mHttpRequest.getParam(sEDIT_RESERVED));
						// A value that fails certify goes to page 9004 with code 92.
						if(mReserved.certify(false) == false){
							return endPage(false, 9004, 1, iERROR_RESERVED);
						}
					}
				}
				// UNNUMBERD使用時の制限を追加
				if(mGLT.mUnnumbered == 1) {
					if( false == mLLT.mSubnetMask.getHostAddress().equals("255.255.255.252")
					&& false == mLLT.mSubnetMask.getHostAddress().equals("255.255.255.248")
					&& false == mLLT.mSubnetMask.getHostAddress().equals("255.255.255.240")) {
						return this.endPage(false, 9004,1, iERROR_USE_TO_UNNUMBERED);
					}
				}
			}
		} catch (Exception e) {
            e.printStackTrace();
        }

		// When the checks above pass, or when an exception occurs, the parent's checks decide the
		// result.
		return super.NwgPageErrorCheck(mSit);
	}
}
