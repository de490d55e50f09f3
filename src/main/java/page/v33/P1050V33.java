/*
 * Adds a secondary DNS field and an auto-DNS checkbox to the multi-account settings page, but only
 * when isV33(true) holds; otherwise each method falls back to the parent page. The constructor
 * seeds the edit area from mMT. InitMultiAccountUserFields lays out mPit[0].mFields for the port's
 * four accounts. processPOST copies the form into the edit areas, writes them back into that array
 * and dispatches on the pressed button, calling checkParameter before the tables are written to
 * mSit[1]. editHTML rebuilds the edit area from the same array on each tag.
 */
package page.v33;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v30.P0000V30;
import page.v30.P1050V30;
import page.v31ms.P1050V31ms;

import sit.v3.SystemInformationTable;
import sit.v3.v30.V30ConnectParameterTable;
import sit.v3.v30.V30MultiAccountUserTable;

import system.AutoConnectChkEditArea;
import system.MultiAccountEditArea;
import system.MultiAcntCommonEditArea;
import system.NwgPageException;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.UserPasswordBox;

import util.nwg.NwgException;
import util.nwg.NwgManager;

/***********************************************************<BR>
 * マルチアカウント設定ページを扱うクラスです。<BR><BR>
 *
 ***********************************************************/
public class P1050V33 extends P1050V31ms {

	/**
	 * Copied into mModuleVersion by the constructor after the parent constructor has set its own
	 * value.
	 */
	private static final String sMODULE_VERSION = "3.302";

	
	//------------------------------------------------------<BR>
	// HTMLファイルに設定するタグの定義。<BR>
	//------------------------------------------------------<BR>

	// セカンダリ DNS 書き込み位置(TextEditBox)
	protected static final String sTEXT_SECONDARY_DNS = "0218";
	/**
	 * Each tag has a string form, used as the request parameter name in processPOST, and an int
	 * form with the same number, used as a case label in editHTML.
	 */
	protected static final int iTEXT_SECONDARY_DNS = 218;
	// DNS 固定チェックボックス
	protected static final String sUSE_AUTO_DNS_CHECKBOX = "0305";
	/**
	 * The auto-DNS checkbox reads as 1 when checked and 0 otherwise, through getCheckBox in
	 * processPOST.
	 */
	protected static final int iUSE_AUTO_DNS_CHECKBOX = 305;
	// DNS パラグラフ タグ設定
	protected static final String sSECONDARY_DNS_PARAGRAPH = "1502";
	/**
	 * The two paragraph tags are handled only on the non-V33 path of editHTML, where they are
	 * replaced by an empty string.
	 */
	protected static final int iSECONDARY_DNS_PARAGRAPH = 1502;
	protected static final String sUSE_AUTO_DNS_PARAGRAPH = "1503";
	protected static final int iUSE_AUTO_DNS_PARAGRAPH = 1503;


	//------------------------------------------------------<BR>
	// エラーメッセージヘッダ。<BR>
	//------------------------------------------------------<BR>

	// マルチアカウント
	protected static final String sERROR_SECONDARY_DNS = "38";
	/**
	 * Error number thrown by checkParameter when the secondary DNS text does not pass certify.
	 */
	protected static final int iERROR_SECONDARY_DNS = 38;


	/** コンストラクタ。<BR><BR>
	 * <PRE>
	 * 引数の<I>manager</I>より、Swarm本体の情報や設定情報を取得します。
	 * </PRE>
	 * @param	operation			HTTPd の情報。
	 * @param	thread				HTTPd のスレッド。
	 * @param	analyzer			HTTP リクエストの情報。
	 * @param	manager				メインオブジェクト。
	 * @param	page_number			このオブジェクトが扱うページの番号。
	 * @param	page_index			このオブジェクトが扱うページの序列コード。
	 * @param	pit_tables			PageInformationTable のテーブル。
	 * @param	sit_tables			SystemInformationTable のテーブル。
	 * @param	prm					ページ関連性を扱う PageRelation のマネージャなオブジェクト。
	 */
	public P1050V33(Operation operation, HttpdThread thread,
	HttpRequestAnalyzer analyzer, NwgManager manager,
	int page_number, int page_index,
	PageInformationTable[] pit_tables,
	SystemInformationTable[] sit_tables,
	PageRelationManager prm) {
		// The parent constructor runs first, and the DNS fields below are read from mMT after it
		// returns.
		super(operation, thread, analyzer, manager, page_number, page_index, pit_tables, sit_tables, prm);
		mModuleVersion = sMODULE_VERSION;

		// ＮＥＷ　ＶＥＲＳＩＯＮ：
		// マルチアカウント設定の「DNS 設定」拡張のための部分。
		// ＯＬＤ　ＶＥＲＳＩＯＮにはない部分である。
		try {
			// On a V33 unit the two new DNS controls start from the current account's DNS table.
			// Any exception is only printed, so the object is still built with whatever those
			// edit-area values held.
			if(this.mNm.isV33(true)){
				// セカンダリ DNS->マルチアカウントのセカンダリ DNSへ引数を代入。
				this.mMAE_EditArea.SecondaryDns.setIp(this.mMT.mDnsTable.mSecondary);
				// DNS 固定->マルチアカウントのオート DNS フラグへ引数を代入。
				this.mMAE_EditArea.mAdvantageDnsFlag = this.mMT.mDnsTable.mAdvantageDhcpClient;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/** <FORM> を受け取った時のポスト処理。<BR><BR>
	 *
	 * <PRE>
	 * <FORM> から得られた入力情報を解析し、MAE_EditArea オブジェクトにセットします。
	 * 
	 * <FORM>の内容をチェックします。
	 * 
	 * ボタンが押されたら、該当するルーチンを呼び出します。
	 * 
	 * 次に転送するページを戻り値に代入してリターンします。
	 * </PRE>
	 *
	 * @return				次に転送されるページの番号。
	 */
	public int processPOST() {
		try { // 例外のキャッチ。

			//-----------------------------------------------------------------<BR>
			// この部分はマルチアカウント設定の拡張に関わる部分である。<BR>
			// マルチアカウント Ver.3.302 での変更点。<BR>
			//-----------------------------------------------------------------<BR>
			if (this.mNm.isV33(true)) {
				// Ver.3.302 のみで呼び出される部分。<BR>

				// 正しいデータか否か？
				if (mHttpRequest.isCorrectData() == false) {
					// A malformed request goes to the error page with code 34 before any form
					// value is read.
					return (endPage(false, iERROR_PAGE, 1, 34));
				}

				// StartBBS ボタン処理
				if (mHttpRequest.existence("0108")) {
					// StartBBS 特定ページへ。
					return (endPage(true, parentPage(), 2));
				}


				// マルチアカウント設定項目の
				// 設定変更を行った時に、以前の変更内容を保持するため。
				// -------------------------------------------------
				if (this.mMT.mUse == -1) {
					// While mMT.mUse is -1 the form is not read at all and this page is shown
					// again as it was.
					return (endPage(false, iTHIS_PAGE_NUMBER, 0));
				}

				// マルチアカウントの編集情報をセット。
				if (this.mPit[0].mFields == null) {
					// The array holds the page's own fields, then one multi-account block and one
					// auto-connect block for each of the four accounts of a port. For example,
					// with 1, 20 and 10 fields that is 1 + (20 + 10) * 4 = 121 entries.
					this.mPit[0].mFields =
						new String[this.mEditArea.getFieldCount() +
						(this.mMAE_EditArea.getFieldCount()+this.mACCE_EditArea.getFieldCount()) *
						4 ];
					// This first fill comes from the system table, so later posts find the array
					// already built and skip this step.
					InitMultiAccountUserFields(this.mPit[0].mFields);
				}
				if (this.mPit[0].mFields != null) {
					// A temporary edit area at this page's field index reads password slots 0 and
					// 1 from the stored array into the live edit area. The form values read just
					// below then set the same slots.
					MultiAccountEditArea MAE_EditArea = new MultiAccountEditArea(this.mNm);
					MAE_EditArea.setFieldIndex(this.mMAE_EditArea.getFieldIndex());
					MAE_EditArea.setFields(this.mPit[0].mFields);

					this.mMAE_EditArea.UserPassword.setEditData(0,
					MAE_EditArea.UserPassword.getEditData(0));
					this.mMAE_EditArea.UserPassword.setEditData(1,
					MAE_EditArea.UserPassword.getEditData(1));
				}

				// MF_EditArea の内容を格納。
				this.mEditArea.mUseMultiAccountInitialNumber =
					(short)(iSERIAL_PORT_NUMBER * 4 +
					getSelectPullDown(mHttpRequest.getParam(502), P1050V30.iDefaultDialoutNames,
					P1050V30.iDefaultDialoutValues));

				// マルチアカウント
				this.mMAE_EditArea.mUse =
					(short)getCheckBox(mHttpRequest.getParam("0304"), 1, 0);

				// ニックネーム
				this.mMAE_EditArea.NickName.setEditData(mHttpRequest.getParam("0201"));

				// User/Password
				this.mMAE_EditArea.UserPassword.setEditData(3,mHttpRequest.getParam("0202"));
				// Slot 3 holds the account id and slots 0 and 1 the password, the same layout that
				// InitMultiAccountUserFields uses.
				this.mMAE_EditArea.UserPassword.setEditData(0,mHttpRequest.getParam("0203"));
				this.mMAE_EditArea.UserPassword.setEditData(1,mHttpRequest.getParam("0204"));

				// ダイアル番号
				this.mMAE_EditArea.AcceccPoint1.setEditData(mHttpRequest.getParam("0205"));
				this.mMAE_EditArea.AcceccPoint2.setEditData(mHttpRequest.getParam("0206"));
				this.mMAE_EditArea.AcceccPoint3.setEditData(mHttpRequest.getParam("0207"));

				// IP アドレス変換設定。
				int temp = mHttpRequest.getParam(401);
				// Value 1201 maps to mode 1 and 1202 to mode 2. Any other value, including an
				// absent parameter, falls back to mode 1.
				if(temp == 1201) {
					// 変換する。
					this.mMAE_EditArea.mIpAddressTranslationMode = 1;
				} else if(temp == 1202) {
					// 変換しない。
					this.mMAE_EditArea.mIpAddressTranslationMode = 2;
				} else {
					// 変換する。
					this.mMAE_EditArea.mIpAddressTranslationMode = 1;
				}

				// PRI DNS
				this.mMAE_EditArea.PrimaryDns.setEditData(mHttpRequest.getParam("0208"));
				// IP アドレス保持時間 ->リストボックスに変更。
				this.mMAE_EditArea.mIpAddressTranslationKeepTime =
					getSelectPullDown(mHttpRequest.getParam(501),
									P1050V30.iAddressKeepTimeNames,
									P1050V30.iAddressKeepTimeValues);
				// コネクトコマンド
				this.mMAE_EditArea.ExtraAtCommand.setEditData(mHttpRequest.getParam("0217"));


				// ＮＥＷ　ＶＥＲＳＩＯＮ：
				// マルチアカウント設定の「DNS 設定」拡張のための部分。
				// ＯＬＤ　ＶＥＲＳＩＯＮにはない部分である。

				// セカンダリ DNS
				this.mMAE_EditArea.SecondaryDns.setEditData(mHttpRequest.getParam(sTEXT_SECONDARY_DNS));
				// DNS 固定フラグ->マルチアカウントのオート DNS フラグへHTTPデータを変換し、代入。
				this.mMAE_EditArea.mAdvantageDnsFlag = (short)getCheckBox(mHttpRequest.getParam(sUSE_AUTO_DNS_CHECKBOX), 1, 0);


				// 編集内容を格納。
				this.mPit[0].mFields = this.mEditArea.getFields(this.mPit[0].mFields);
				// The page's edit area writes first and the multi-account area second, each into
				// its own range of the shared array by field index. Both must run before the
				// button handling so that later pages see these edits.
				this.mPit[0].mFields = this.mMAE_EditArea.getFields(this.mPit[0].mFields);


				// Runs after the array is updated, so the auto-connect fields are stored together
				// with this post's edits.
				checkAutoConnect_SetFields(); // 自動切断情報。

				// -------------------------------------------------
				// マルチアカウント：ISP (1) ページへ。
				if(mHttpRequest.existence("0101")){
					// The ISP 1, ISP 2, ISP 3 and RAS client buttons all follow the same steps. A
					// failed check goes to the error page with the exception's number; otherwise
					// mST and mMT are written into mSit[1] and control moves to the target page.
					try {
						checkParameter();
					} catch (NwgPageException pe) {
						return (endPage(true, iERROR_PAGE, 1, pe.getNumber()));
					}
					// 格納。
					this.mSit[1].setSioTable(this.mST,iSERIAL_PORT_NUMBER);
					// The system table is written only after checkParameter has passed, so a
					// rejected post leaves mSit[1] unchanged.
					this.mSit[1].setMultiAccountUserTable(this.mMT,iMULTI_ACCOUNT_NUMBER);

					return (endPage(false, iISP1_PAGE_NUMBER, 0));
				}

				// マルチアカウント：ISP (2) ページへ。
				if(mHttpRequest.existence("0102")){
					try {
						checkParameter();
					} catch (NwgPageException pe) {
						return (endPage(true, iERROR_PAGE, 1, pe.getNumber()));
					}
					// 格納。
					this.mSit[1].setSioTable(this.mST,iSERIAL_PORT_NUMBER);
					this.mSit[1].setMultiAccountUserTable(this.mMT,iMULTI_ACCOUNT_NUMBER);

					return (endPage(false, iISP2_PAGE_NUMBER, 0));
				}

				// マルチアカウント：ISP (3) ページへ。
				if(mHttpRequest.existence("0103")){
					try {
						checkParameter();
					} catch (NwgPageException pe) {
						return (endPage(true, iERROR_PAGE, 1, pe.getNumber()));
					}
					// 格納。
					this.mSit[1].setSioTable(this.mST,iSERIAL_PORT_NUMBER);
					this.mSit[1].setMultiAccountUserTable(this.mMT,iMULTI_ACCOUNT_NUMBER);

					return (endPage(false, iISP3_PAGE_NUMBER, 0));
				}

				// マルチアカウント：RAS Client ページへ。
				if(mHttpRequest.existence("0109")) {
					try {
						checkParameter();
					} catch (NwgPageException pe) {
						return (endPage(true, iERROR_PAGE, 1, pe.getNumber()));
					}
					// 格納。
					this.mSit[1].setSioTable(this.mST,iSERIAL_PORT_NUMBER);
					this.mSit[1].setMultiAccountUserTable(this.mMT,iMULTI_ACCOUNT_NUMBER);
					return (endPage(false, iRASCLI_PAGE_NUMBER, 0));
				}

				// マルチアカウント：IP Masquerade ページへ。
				if(mHttpRequest.existence("0105")) {
					// The IP masquerade page opens only when translation mode is 1, set from
					// parameter 401 above; mode 2 leads to error 25.
					if(1 == this.mMAE_EditArea.mIpAddressTranslationMode) {
						// 編集内容を格納するため。
						return (endPage(false, iIP_MASQUERADE_PAGE_NUMBER, 1));
					} else {
						return (endPage(true, iERROR_PAGE, 1, 25));
					}
				}

				// マルチアカウント：ダイアルスクリプト ページへ。
				if(mHttpRequest.existence("0104")) {
					// This branch and the IP filter branch skip checkParameter and do not write
					// mSit[1]. The edits stay only in mPit[0].mFields.
					return (endPage(false, iDIALUP_SCRIPT_NUMBER, 1));
				}

				// 「テレホライン」ボタンがクリックされた。
				if(true == mHttpRequest.existence(sTELEHODAI)){
					// After the line button is handled the page is redrawn so the updated values
					// appear.
					checkButtonTELEHODAI();
					return (endPage(false, iTHIS_PAGE_NUMBER, 0));
				}

				// マルチアカウント：IP Filter ページへ。
				if(mHttpRequest.existence("0106")) {
					return (endPage(false, iRASSERVER_PAGE_NUMBER, 1));
				}

				// マルチアカウント：Default Gateway ページへ。
				if(mHttpRequest.existence("0107")) {
					try {
						checkParameter();
					} catch (NwgPageException pe) {
						return (endPage(true, iERROR_PAGE, 1, pe.getNumber()));
					}
					// The default-gateway flag is set before the tables are stored, so the stored
					// serial table carries it.
					this.mST.mSioStaticRoutingTable.mDefaultGatewayFlag = 1;

					// 格納。
					this.mSit[1].setSioTable(this.mST,iSERIAL_PORT_NUMBER);
					this.mSit[1].setMultiAccountUserTable(this.mMT,iMULTI_ACCOUNT_NUMBER);


					// This check runs after mSit[1] has been written; error 31 is returned with
					// the tables already stored.
					if(this.isValidDefaultDialout(iSERIAL_PORT_NUMBER)==false) {
						// デフォルトダイアルアウトの設定が不正。
						return (endPage(true, iERROR_PAGE, 1, 31));
					}
					return (endPage(false, this.parentPage(), 2));
				}


				// A post with none of the known buttons redraws this page with the stored edits.
				return (endPage(false, iTHIS_PAGE_NUMBER, 0));

			}
			//-----------------------------------------------------------------<BR>
			// マルチアカウント Ver.3.302 での変更はここまで。<BR>
			//-----------------------------------------------------------------<BR>


			return (super.processPOST());

		} catch (Exception e) {
			// どんな例外でもキャッチします。（キャッチした時は、このページに戻します。） 
			e.printStackTrace();
		} // try

		// Reached only when an exception was caught, so any failure brings the user back to this
		// page.
		return (endPage(false, iTHIS_PAGE_NUMBER, 0));
	}


	/** EditAreaで編集された内容をタグと置換するメソッド。<BR><BR>
	 *
	 * <PRE>
	 * 特定の tagに対し、MAE_EditArea情報を元に新しい Val を設定する。
	 * 
	 * 例：
	 *	&lt;INPUT TYPE=TEXT NAME="0201" SIZE="24" VALUE="test"&gt;
	 *	次のように書き換えられる。
	 *	&lt;INPUT TYPE=TEXT NAME="0201" SIZE="24" VALUE="sakura"&gt;
	 * 
	 * 各HTMLページのタグに対し、個別に処理が必要となるため、
	 * このメソッドは各HTMLページを担当するクラスで定義されるならわし。
	 * </PRE>
	 *
	 * @param	tag		tag の ID
	 * @param	val		置換されるタグ文字列の値の部分
	 * @return			置換後の文字列
	 */
	protected String editHTML(int tag, String val) {
		try {

			//-----------------------------------------------------------------<BR>
			// この部分はマルチアカウント設定の拡張に関わる部分である。<BR>
			// マルチアカウント Ver.3.302 での変更点。<BR>
			//-----------------------------------------------------------------<BR>
			if (this.mNm.isV33(true)) {
				// 新バージョンのみで呼び出される部分。<BR>


				// privateフィールドの内容を構築する。
				this.mMAE_EditArea.setFields(this.mPit[0].mFields);

				// The edit area is rebuilt from mPit[0].mFields on every call, so each tag
				// reflects the latest stored edits.
				switch(tag) {
				// セカンダリ DNS
				case iTEXT_SECONDARY_DNS:
					val = mMAE_EditArea.SecondaryDns.getHtmlTag(val);
				break;
				// オート DNS
				case iUSE_AUTO_DNS_CHECKBOX:
					// insertString adds CHECKED to the tag text only when the flag is 1; any other
					// value leaves the box unchecked.
					if(1 == mMAE_EditArea.mAdvantageDnsFlag) {
						// オート DNS設定チェックボックスをチェック付きとする。
						val = P0000V30.insertString(val, "CHECKED");
					}
				break;
				// その他設定項目。
				default:
					// All other tags go to the parent, and the result then passes through
					// checkAutoConnectEdit.
					val = super.editHTML(tag, val);
					break;
				}
				
				// 自動切断関連のタグを処理する。
				return checkAutoConnectEdit(tag, val);

			}
			//-----------------------------------------------------------------<BR>
			// マルチアカウント Ver.3.302 での変更はここまで。<BR>
			//-----------------------------------------------------------------<BR>


			switch(tag) {
				// 旧バージョンでは DNS 拡張項目のタグを空にする。
			case iTEXT_SECONDARY_DNS:
			// Without V33 support the DNS text box, the checkbox and both paragraphs render as
			// empty strings, which removes them from the page.
			case iUSE_AUTO_DNS_CHECKBOX:
			case iSECONDARY_DNS_PARAGRAPH:
			case iUSE_AUTO_DNS_PARAGRAPH:
				val = "";
				break;			
			default:
				// そのほかは親の処理へ。
				val = super.editHTML(tag, val);
				break;
			}
			return (val);

		} catch (Exception e) {
			// どんな例外でもキャッチします。(内容を変更せず、そのままリターンします) 
			e.printStackTrace();
		} // try
		// After an exception, val is returned as it stood when the exception was thrown.
		return (val);
	}



	/** このページに必要な情報をPageInformationTableからロードするメソッド。<BR><BR>
	 *
	 * <PRE>
	 * SystemInformationTable->MultiAccountUserTable のデータを元に、
	 * 編集用のフィールドを構築する。
	 * </PRE>
	 *
	 * @param fields	PageInformationTable の内容。
	 */
	protected void InitMultiAccountUserFields(String[] fields) {

		//-----------------------------------------------------------------<BR>
		// この部分はマルチアカウント設定の拡張に関わる部分である。<BR>
		// マルチアカウント Ver.3.302 での変更点。<BR>
		//-----------------------------------------------------------------<BR>
		try {
			// Ver.3.302以上で呼び出される。
			if (true == this.mNm.isV33(true)) {
				// マルチアカウントの内容を元に画面を構成する。

				// このポートの先頭アカウント番号（１ポートあたり４アカウント）。
				final int SIZE_SERIAL_PORT_NUMBER = iSERIAL_PORT_NUMBER * 4;

				// アカウント管理項目アカウント選択項目(MultiAcntCommonEditArea)のコード。
				MultiAcntCommonEditArea MACOMMON_EditArea = new MultiAcntCommonEditArea( this.mNm );
				// The common block sits at index 0 and takes only the initial account number from
				// mST. OFFSET then points just past it.
				int maneITA = 0;
				MACOMMON_EditArea.setFieldIndex( maneITA );
				// MACOMMON_EditArea で編集するフィールドデータの内容を、ここで元データからセットする。
				MACOMMON_EditArea.mUseMultiAccountInitialNumber = this.mST.mUseMultiAccountInitialNumber;
				// データを格納。
				fields = MACOMMON_EditArea.getFields( fields );

				// 管理項目のデータ長を変数に保持。
				int OFFSET = maneITA + MACOMMON_EditArea.getFieldCount();


				// マルチアカウントデータの管理項目（MultiAccountEditArea）を処理する。
				for(int i=SIZE_SERIAL_PORT_NUMBER;
				i < 4 + SIZE_SERIAL_PORT_NUMBER ;
				i++) {

					// マルチアカウントテーブルのコード。
					V30MultiAccountUserTable macc_temp = this.mSit[1].getMultiAccountUserTable(i);
					// 自動切断テーブル。
					V30ConnectParameterTable macc_temp_cp = macc_temp.mConnectParameterTable;

					// アカウント管理項目データコード。
					MultiAccountEditArea MAE_EditArea = new MultiAccountEditArea( this.mNm );
					// アカウント自動切断管理項目データコード。
					AutoConnectChkEditArea ACCE = new AutoConnectChkEditArea();


					/* -------------------------------------------------
					 * MultiAccountEditArea 項目の配列を構建する。
					 * ------------------------------------------------- */

					// MAE_EditArea で編集するフィールドデータの内容、ここで元データからセットする。
					MAE_EditArea.setFieldIndex( OFFSET );

					// マルチアカウント：
					MAE_EditArea.mUse = macc_temp.mUse;

					// ニックネーム（自由入力域）
					MAE_EditArea.NickName.setEditData(macc_temp.mNickName);

					// ＩＳＰから提示されたユーザのアカウント(自由入力域)
					MAE_EditArea.UserPassword.setEditData(3,macc_temp.mAccount.mId);
					// The stored password fills both slots 0 and 1 and the id fills slot 3, the
					// slots processPOST later reads back from the form.
					MAE_EditArea.UserPassword.setEditData(0,macc_temp.mAccount.mPassword);
					MAE_EditArea.UserPassword.setEditData(1,macc_temp.mAccount.mPassword);

					// ダイアル番号 PRIMARY （自由入力域）
					MAE_EditArea.AcceccPoint1.setDialNumber( macc_temp.mDialNumber[ 0 ] );
					// ダイアル番号 SECONDARY （自由入力域）
					MAE_EditArea.AcceccPoint2.setDialNumber( macc_temp.mDialNumber[ 1 ] );
					// ダイアル番号 THIRD （自由入力域）
					MAE_EditArea.AcceccPoint3.setDialNumber( macc_temp.mDialNumber[ 2 ] );

					// アドレス接続モード。
					MAE_EditArea.mAssignFlag = macc_temp.mRasClientIpAddressTable.mAssignFlag;
					// IP アドレス RAS 回線クライアントへ割り振られるＩＰアドレス
					MAE_EditArea.RasClientIp.setIp( macc_temp.mRasClientIpAddressTable.mIpAddress );

					// IP アドレス変換モード。
					MAE_EditArea.mIpAddressTranslationMode = macc_temp.mIpAddressTransTable.mMode;
					// コールバック機能の使用状況。
					MAE_EditArea.mCallbackUse = macc_temp.mCallbackTable.mUse;
					// コールバック選択。
					MAE_EditArea.mCallbackFlag = macc_temp.mCallbackTable.mFlag;
					// コールバック番号。
					MAE_EditArea.DialNumber.setDialNumber( macc_temp.mCallbackTable.mDialNumber );
					// リングタイム。
					MAE_EditArea.RingTimes.setShort( macc_temp.mRingTimes );
					// PRI DNS（自由入力域）
					MAE_EditArea.PrimaryDns.setIp( macc_temp.mDnsTable.mPrimary );

					// IP アドレス保持時間。
					MAE_EditArea.mIpAddressTranslationKeepTime = macc_temp.mIpAddressTransTable.mKeepTime;
					// コネクトコマンド（自由入力域）
					MAE_EditArea.ExtraAtCommand.setEditData(macc_temp.mUserInit);
					

					// ＮＥＷ　ＶＥＲＳＩＯＮ：<BR>
					// マルチアカウント設定の「DNS 設定」拡張のための部分。
					// ＯＬＤ　ＶＥＲＳＩＯＮにはない部分である。
					// セカンダリ DNS（自由入力域）
					MAE_EditArea.SecondaryDns.setIp(macc_temp.mDnsTable.mSecondary);
					// DNS 固定
					MAE_EditArea.mAdvantageDnsFlag = macc_temp.mDnsTable.mAdvantageDhcpClient;


					// マルチアカウントの内容を、ここまで編集する。
					fields = MAE_EditArea.getFields( fields );
					// Each account adds one multi-account block followed by one auto-connect
					// block. For port 1, accounts 4 to 7 are laid out in that order after the
					// common block.
					OFFSET += MAE_EditArea.getFieldCount();


					/* -------------------------------------------------
					 * 自動切断情報の配列を構建する。
					 * ------------------------------------------------- */

					// 自動切断管理項目データコード。
					ACCE.setFieldIndex( OFFSET );

					// 無通信時間
					ACCE.mNonActiveTimeOut_SendMin.setInt(macc_temp_cp.mEntry[0].mNonActiveTimeOutTable.mSend /10 /60 );
					// Timeouts are stored in tenths of a second. For example, mSend = 9000 gives
					// 900 s, shown as 15 minutes and 0 seconds. The minutes go through setInt and
					// the seconds are kept as a plain value.
					ACCE.mNonActiveTimeOut_SendSec =     (macc_temp_cp.mEntry[0].mNonActiveTimeOutTable.mSend /10) %60;
					ACCE.mNonActiveTimeOut_RecvMin.setInt(macc_temp_cp.mEntry[0].mNonActiveTimeOutTable.mReceive /10 /60 );
					ACCE.mNonActiveTimeOut_RecvSec =     (macc_temp_cp.mEntry[0].mNonActiveTimeOutTable.mReceive /10) %60;
					// 設定方法
					ACCE.mNonDisconnectKind = macc_temp_cp.mEntry[1].mEntryKind;


					// 開始時間
					ACCE.mNonDisconnect_StartTimeHour.setInt(macc_temp_cp.mEntry[1].mStartTime /10 /60 /60 );
					// Start and end times are also in tenths of a second, and any seconds are
					// dropped. For example, 324000 gives 32400 s, which is 9 hours and 0 minutes.
					ACCE.mNonDisconnect_StartTimeMin.setInt(macc_temp_cp.mEntry[1].mStartTime /10 /60 % 60 );
					// 終了時間
					ACCE.mNonDisconnect_EndTimeHour.setInt(macc_temp_cp.mEntry[1].mEndTime /10 /60 /60 );
					ACCE.mNonDisconnect_EndTimeMin.setInt(macc_temp_cp.mEntry[1].mEndTime /10 /60 % 60 );

					// 非アクティブタイマーの使用設定。
					ACCE.mNonActiveKind = macc_temp_cp.mEntry[1].mDisconnectFlag;

					// 設定方法
					ACCE.mEntryKind = macc_temp_cp.mEntry[2].mEntryKind;


					// 自動切断情報を、ここまで編集する。
					fields = ACCE.getFields( fields );
					// OFFSET must advance by each area's field count, or the next account's block
					// would overwrite this one.
					OFFSET += ACCE.getFieldCount();

				}

				// Returns here so the parent's layout does not overwrite the array just built.
				return;

			}
			
			// OLD：アカウント管理画面(以前のまま)
			super.InitMultiAccountUserFields(fields);
			
		} catch (Exception e) {
			// An exception is only printed, leaving the array filled up to the account that
			// failed.
			e.printStackTrace();
		}
	}


	/** <FORM> 内に含まれるパラメータをチェックするメソッド。<BR><BR>
	 *
	 * <PRE>
	 * MAE_EditArea オブジェクトにセットした入力情報の内容をチェックします。
	 * 
	 * 不正な内容があった場合、エラーを示す例外を発行します。
	 * </PRE>
	 *
	 */
	protected void checkParameter() throws NwgPageException {

		// 親の処理を読み込む。
		try {

			// The parent's checks run first, and an NwgPageException from them skips the DNS
			// checks below.
			super.checkParameter();

			//-----------------------------------------------------------------<BR>
			// この部分はマルチアカウント設定の拡張に関わる部分である。<BR>
			// マルチアカウント Ver.3.302 での変更点。<BR>
			//-----------------------------------------------------------------<BR>
			// マルチアカウント設定の「DNS 設定」拡張のための部分。
			// ＯＬＤ　ＶＥＲＳＩＯＮにはない部分である。
			if (this.mNm.isV33(true)) {
				// Copies the form's use flag into the account table before the DNS values are
				// checked.
				this.mMT.mUse = this.mMAE_EditArea.mUse;
	
				if (1 == this.mMAE_EditArea.mUse) {
					// セカンダリ DNS
					if (this.mMAE_EditArea.SecondaryDns.certify(true) == false)
						throw new NwgPageException(iERROR_SECONDARY_DNS);
					// The secondary DNS is stored only after certify passes; on failure error 38
					// is thrown and mDnsTable.mSecondary keeps its earlier value.
					this.mMT.mDnsTable.mSecondary = this.mMAE_EditArea.SecondaryDns.getIp();
				} else {
					// セカンダリ DNS
					if (this.mMAE_EditArea.SecondaryDns.certify(true) == false)
						throw new NwgPageException(iERROR_SECONDARY_DNS);
					this.mMT.mDnsTable.mSecondary = this.mMAE_EditArea.SecondaryDns.getIp();
				}
				
				// オート DNS
				this.mMT.mDnsTable.mAdvantageDhcpClient = this.mMAE_EditArea.mAdvantageDnsFlag;
			}

		} catch (NwgPageException pe) {
			// Passed back to processPOST, which turns the exception's number into the error page.
			// Any other NwgException is caught here and ends the check without an error.
			throw pe;
		} catch (NwgException e) {
		} // try

	}




}  // end of class
