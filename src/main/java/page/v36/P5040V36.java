/*
 * Adds a DMZ host option to the PPPoE settings page on V3.6 and later, on top of the user ID,
 * password, connection names, fixed IP, MSS clamp and MTU fields. The constructor copies the PPPoE
 * table from mSit[1] into an edit area. processPOST merges the posted form into that edit area and
 * saves it as a string array in mPit[0].mFields. On OK it validates the values and writes them
 * back to mSit[1]. editHTML reloads the edit area from that saved array, so the redrawn page shows
 * the last entered values. A mDmzHostUse of -1 in the stored table hides the option and keeps it
 * from being read or changed.
 */
package page.v36;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v30.P0000V30;
import page.v35.P5040V35;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.StringEx;
import util.nwg.NwgManager;

/*************************************************************************************************************/
/*   V3.6対応</p>																							 */
/*																											 */
/*   変更内容</p>																							 */
/*       DmzHost対応</p>																					 */
/*************************************************************************************************************/
public class P5040V36 extends P5040V35 {
	
	protected static final String sMODULE_VERSION = "3.600";						// Module Version
	/**
	 * The tag ID is held twice: the string form is the request parameter name read in setFields,
	 * and the int form is the case label in editHTML.
	 */
	protected static final String sUSE_DMZ_HOST_CHECK = "0303";
	protected static final int iUSE_DMZ_HOST_CHECK = 303;
	protected static final String sDMZ_SETTINGS_PARAGRAPH = "1508";
	protected static final int iDMZ_SETTINGS_PARAGRAPH = 1508;

	/**
	 * Holds the page's working copy between requests. processPOST fills it from the request, and
	 * editHTML overwrites it from mPit[0].mFields before rendering.
	 */
	private P5040V36EditArea mEditArea;					// 編集データ

	/**
	 * コンストラクタ<p>
	 */
	public P5040V36(
		Operation operation, 
		HttpdThread httpThread, 
		HttpRequestAnalyzer httpRequest, 
		NwgManager nm, 
		int parentPid, 
		int pid,
		PageInformationTable[] pit,
		SystemInformationTable[] sit,
		PageRelationManager prm){
		super(operation, httpThread, httpRequest, nm, parentPid, pid, pit, sit, prm);
		mModuleVersion = sMODULE_VERSION;						// Module Version
		
		// コンテンツ個別の系固有部分		
		/************/
		/* PPP設定  */
		/************/
		mPT = mSit[1].getPppoeTable();
		
		/************/
		/* EditData */
		/************/
		mEditArea = new P5040V36EditArea();
		// The edit area's slot 3 holds the user ID, and slots 0 and 1 hold the password and its
		// confirmation. Both password slots start with the same stored value, so they match until
		// the user changes one.
		mEditArea.mUserPassword.setEditData(3, mPT.mAccount.mId);		//ユーザID
		mEditArea.mUserPassword.setEditData(0, mPT.mAccount.mPassword);	//パスワード
		mEditArea.mUserPassword.setEditData(1, mPT.mAccount.mPassword);	//パスワードの確認
		mEditArea.mAccessConName_EBox.setEditData( mPT.mAccessConcentNameTable.mName );		//接続要求装置名
		mEditArea.mServiceName_EBox.setEditData( mPT.mServiceNameTable.mName );				//サービス名
		mEditArea.mSpecifyIp_EBox.setIp( mPT.mIpAddressTable.mIpAddress );					// ネゴシエーション指定時IPアドレス
		mEditArea.mAssignFlag = mPT.mIpAddressTable.mAssignFlag;							// 割り当て設定
		mEditArea.mMssClampFlag = mPT.mMssClampFlag;										// MSSクランプ
		mEditArea.mMtu_EBox.setShort ( mPT.mMtu );											// MTUサイズ
		// A -1 is copied too, and later tests read it from mPT rather than from here.
		mEditArea.mDmzHostUse = mPT.mDmzHostUse;
	}
	
	/*****************************************************/
	/* ページが書き変わった場合POSTの時の処理            */
	/*****************************************************/
	public int processPOST(){
		try {
			// If the version test fails, an exception is thrown, or no recognised button is
			// present, control falls through to super.processPOST.
			if(	mNm.isV36(true) == true ){
				// パラメータ不正
				if(mHttpRequest.isCorrectData() == false ){
					// Invalid request data goes to error page 9504 with code 12, before anything
					// is stored.
					return this.endPage(false, 9504, 1, 12);
				}
				/****************************************************/
				/* 画面再表示                                       */
				/****************************************************/
				if	(mHttpRequest.existence("0102") == true){
					// Button 0102 returns to list page 5010 without saving anything.
					return endPage(true, 5010, 2 );		// リストに帰る
				}else if(mPit[0].mFields != null){
					// When a previous POST left saved fields, only the two password entries are
					// taken from them; the remaining edit values come from the current request.
					P5040V36EditArea tmpEdit = new P5040V36EditArea();
					tmpEdit.setFields(mPit[0].mFields);
					/* パスワード */
					mEditArea.mUserPassword.setEditData(0, tmpEdit.mUserPassword.getEditData(0));
					/* パスワードの確認 */
					mEditArea.mUserPassword.setEditData(1, tmpEdit.mUserPassword.getEditData(1));
				}
				/* HTMLタグからOBJに保存 */
				this.setFields( mEditArea );
				// 保存
				mPit[0].mFields = mEditArea.getFields();
				/****************************************************/
				/* OKボタン                                         */
				/****************************************************/
				if (mHttpRequest.existence("0101") == true) {
					// パスワード一致チェック
					if (mEditArea.mUserPassword.compare() == false) {
						// The entered values are already saved in mPit[0].mFields at this point,
						// so any error return still redisplays what the user typed. A password and
						// confirmation mismatch gives code 5.
						return endPage(false, 9504, 1, 5);
					} else {
						// パスワード再チェック(固定)
						if(mEditArea.mUserPassword.certify(false, true)==true){
							/* ユーザID */
							mPT.mAccount.mId = mEditArea.mUserPassword.getEditData(3);
							/* パスワード */
							mPT.mAccount.mPassword = mEditArea.mUserPassword.getPassword(2, false);
							/* 接続要求装置名 */
							if(false == mEditArea.mAccessConName_EBox.certify(true)){
								// When the name check fails, last error 2 gives code 7 and last
								// error 5 gives code 6. Any other error value continues to the
								// next check.
								if(2 == mEditArea.mAccessConName_EBox.getLastError()){
									return endPage(false, 9504, 1, 7);
								}else if(5 == mEditArea.mAccessConName_EBox.getLastError()){
									return endPage(false, 9504, 1, 6);
								}
							}
							/* サービス名 */
							if(false == mEditArea.mServiceName_EBox.certify(true)){
								// Service name mapping: last error 2 gives code 9 and last error 5
								// gives code 8. Any other value continues.
								if(2 == mEditArea.mServiceName_EBox.getLastError()){
									return endPage(false, 9504, 1, 9);
								}else if(5 == mEditArea.mServiceName_EBox.getLastError()){
									return endPage(false, 9504, 1, 8);
								}
							}
							/* PPPoE固定IPアドレス */
							if(false == mEditArea.mSpecifyIp_EBox.certify(true)){
								// An invalid fixed IP gives code 10.
								return endPage(false, 9504, 1, 10);
							}
							//0.0.0.0設定しかつ割り当て設定がWAN側マニュアルの場合を弾く
							if(mEditArea.mSpecifyIp_EBox.getIp().getHostAddress().equals("0.0.0.0")){
								if(1 == mEditArea.mAssignFlag){
									return endPage(false, 9504, 1, 11);
								}
							}
							/* MTUサイズ */
							if( mPT.mMtu != 0){
								if(false == mEditArea.mMtu_EBox.certify(false)){
									return endPage(false, 9504, 1, 13);
								} else {
									mPT.mMtu = mEditArea.mMtu_EBox.getShort();
								}
							}

							/* SITオブジェクトを設定 */
							mPT.mAccessConcentNameTable.mName = mEditArea.mAccessConName_EBox.getEditData();
							// These table fields are written only after every check has passed.
							// The user ID and password were already copied into mPT before the
							// name checks, so a later error return leaves those two changed in
							// mPT.
							mPT.mServiceNameTable.mName = mEditArea.mServiceName_EBox.getEditData();
							mPT.mIpAddressTable.mIpAddress = mEditArea.mSpecifyIp_EBox.getIp();
							mPT.mIpAddressTable.mAssignFlag = mEditArea.mAssignFlag;
							mPT.mMssClampFlag = mEditArea.mMssClampFlag;
							mPT.mDmzHostUse = mEditArea.mDmzHostUse;
							// SITオブジェクトを設定
							mSit[1].setPppoeTable( mPT );
							
							// Success returns to list page 5010 after the table is handed to
							// setPppoeTable.
							return this.endPage(false, 5010, 2 );		// リストに帰る
						}else{
							// Password rejection is mapped from error type and last error: type 3
							// with 2 gives code 1, type 3 with 5 gives code 0, type 2 with 2 gives
							// code 4, type 2 with 5 gives code 3, and any other combination gives
							// code 2.
							if(mEditArea.mUserPassword.getErrorType() == 3 &&
								mEditArea.mUserPassword.getLastError(mEditArea.mUserPassword.getErrorType()) == 2){
								return endPage(false, 9504, 1, 1);
							} else if (mEditArea.mUserPassword.getErrorType() == 3 &&
								mEditArea.mUserPassword.getLastError(mEditArea.mUserPassword.getErrorType()) == 5) {
								return endPage(false, 9504, 1, 0);
							} else if (mEditArea.mUserPassword.getErrorType() == 2 &&
								mEditArea.mUserPassword.getLastError(mEditArea.mUserPassword.getErrorType()) == 2) {
								return endPage(false, 9504, 1, 4);
							} else if (mEditArea.mUserPassword.getErrorType() == 2 &&
								mEditArea.mUserPassword.getLastError(mEditArea.mUserPassword.getErrorType()) == 5) {
								return endPage(false, 9504, 1, 3);
							} else {
								return endPage(false, 9504, 1, 2);
							} 
						}
					}
				/****************************************************/
				/* ガイドボタン                                     */
				/****************************************************/
				}else if (mHttpRequest.existence("0103") == true) {
					// The guide button opens page 5080.
					return endPage(false, 5080, 1);
				}
			}
		} catch (Exception e) {
            e.printStackTrace();
        }
		/* 親クラスの処理 */
		return super.processPOST();
	}
	
	protected String editHTML( int id, String html ){
		try {
			/*******************/
			/* V36以上 				*/
			/*******************/
			if (mNm.isV36(true) == true) {
				// Reloads the edit area from the last saved POST. When mFields is null, setFields
				// returns -1 and the constructor's values stay in place.
				mEditArea.setFields( mPit[0].mFields );
				switch(id){
					case iUSE_DMZ_HOST_CHECK:
						// The checkbox tag is blanked when the stored table holds -1. It gets
						// CHECKED when the edit value is 1, and is left unchanged for any other
						// value.
						if ( -1 == mPT.mDmzHostUse ){
							html = "";
						} else if (1 == mEditArea.mDmzHostUse){
							html = P0000V30.insertString(html, "CHECKED");
						}
						break;
					case iDMZ_SETTINGS_PARAGRAPH:
						// The explanatory paragraph is hidden under the same -1 condition as the
						// checkbox.
						if ( -1 == mPT.mDmzHostUse ){
							html = "";
						}
						break;
					default:
						html = super.editHTML( id , html );	
						break;
				}
			}else{
				// Below V3.6, both DMZ tags are always blanked.
				switch(id){
					case iUSE_DMZ_HOST_CHECK:
					case iDMZ_SETTINGS_PARAGRAPH:
						html = "";
						break;
					default:
						html = super.editHTML( id , html );
						break;
				}
			}
		} catch (Exception e) {
            e.printStackTrace();
        }

		return html;
	}
	
	/**
	 * HTML変数の値をFieldsに設定（※WEBから受け取った値）
	 */
	protected void setFields( P5040V36EditArea edit ){
		// The parent fills its own fields first, and the DMZ value is added after that.
		super.setFields(edit);
		// DmzHost設定が有効な場合のみ
		if(-1 != mPT.mDmzHostUse){
			// The checkbox is read only when the option exists. With -1, the edit value keeps the
			// -1 it was loaded with, and that same value is written back to mPT on OK.
			edit.mDmzHostUse = (short) this.getCheckBox(mHttpRequest.getParam(P5040V36.sUSE_DMZ_HOST_CHECK), 1, 0);
		}
	}
	
	/**
	 * The saved array has the parent's fields first and mDmzHostUse as its last element; getFields
	 * and setFields must keep this order.
	 */
	public class P5040V36EditArea extends P5040V35EditArea{
		public short mDmzHostUse;				// DmzHostの使用

		public P5040V36EditArea(){
			super();															// 親スーパークラスのコンストラクタ
		}
		public String[] getFields() {
			int	i, j;
			// For example, if the parent returns 10 entries, the result has 11, and the DMZ value
			// sits at index 10.
			String [] a = super.getFields();
			j = a.length;
			String[] b = new String[a.length + 1];
			for (i = 0; i < a.length; i++) {
				b[i] = a[i];
			}
			b[j++] = StringEx.valueOf( mDmzHostUse );						// DmzHost

			return b;									// 戻す
		}

		/**
		 * 文字の配列に設定する<p>
		 * @param in 書き込みたい文字の配列<p>
		 */
		public int setFields(String[] in) {
			int	i;

			if(null == in) {
				return -1;
			}
			// The parent returns the index of the next unread entry. The DMZ value is read from
			// that index, and the index after it is returned so further subclasses can continue
			// from there.
			i = super.setFields(in);
			mDmzHostUse = StringEx.toShort(in[i++]);							// DmzHost
			return i;
		}
	}
}
