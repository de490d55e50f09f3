/*
 * Edits the e-mail sharing settings held in mSit[1]: the POP3 server name and account, plus a list
 * of distributing users. The constructor loads the stored table into a P3050EditArea. processPOST
 * reads the posted form into that area, copies it into mPit[0].mFields so the input survives to
 * the next render, and then handles whichever button was pressed. Add, Edit and Delete change the
 * user list and store the table at once, while OK validates and stores the server and POP3
 * settings and returns to the parent page. When the page is rendered, editHTML reloads the area
 * from mPit[0].mFields and insertHTML builds the user list options.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import sit.v3.EmailSharingTable;
import sit.v3.EmailSharingUserTable;
import sit.v3.SystemInformationTable;
import sit.v3.v30.V30EmailSharingUserTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.UserPasswordBox;

import util.com.StringEx;
import util.nwg.NwgManager;
import util.nwg.v30.V30NwgUtl;

/**
 * 電子メール共有設定ページ（3050）。
 * POP3サーバ名と共有するPOP3アカウント、振り分けユーザ（最大8件）の一覧を編集し、
 * OKでEmailSharingTableに書き戻してLAN設定（3010）へ戻る。
 */
public class P3050 extends P0000
{
	protected static final String sMODULE_VERSION = "3.000";

	protected static final String sTHIS_PAGE_NUMBER		= "3050";
	protected static final int    iTHIS_PAGE_NUMBER		= 3050;
	protected static final String sERROR_PAGE_NUMBER	= "9305";
	protected static final int    iERROR_PAGE_NUMBER	= 9305;

	// ボタン
	protected static final String sADD_BUTTON			= "0101";			// 追加
	/**
	 * Each control is named twice: the four-digit string is the request parameter tested with
	 * existence or getParam, and the int with the same digits is used where a number is needed,
	 * such as getParam(int) or the position cases of editHTML and insertHTML.
	 */
	protected static final int    iADD_BUTTON			= 101;
	protected static final String sEDIT_BUTTON			= "0102";			// 編集
	protected static final int    iEDIT_BUTTON			= 102;
	protected static final String sDELETE_BUTTON		= "0103";			// 削除
	protected static final int    iDELETE_BUTTON		= 103;
	protected static final String sOK_BUTTON			= "0104";
	protected static final int    iOK_BUTTON			= 104;
	protected static final String sCANCEL_BUTTON		= "0105";
	protected static final int    iCANCEL_BUTTON		= 105;

	// 入力項目
	protected static final String sEDIT_SERVER_NAME		= "0201";			// POP3サーバ名
	protected static final int    iEDIT_SERVER_NAME		= 201;
	protected static final String sEDIT_POP3_ACCOUNT	= "0202";			// POP3アカウント
	protected static final int    iEDIT_POP3_ACCOUNT	= 202;
	protected static final String sEDIT_POP3_PASSWORD	= "0203";			// POP3パスワード
	protected static final int    iEDIT_POP3_PASSWORD	= 203;
	protected static final String sEDIT_POP3_RETRY		= "0204";			// POP3パスワード確認
	protected static final int    iEDIT_POP3_RETRY		= 204;
	protected static final String sEDIT_USER_ACCOUNT	= "0205";			// ユーザアカウント
	protected static final int    iEDIT_USER_ACCOUNT	= 205;
	protected static final String sEDIT_USER_PASSWORD	= "0206";			// ユーザパスワード
	protected static final int    iEDIT_USER_PASSWORD	= 206;
	protected static final String sEDIT_USER_RETRY		= "0207";			// ユーザパスワード確認
	protected static final int    iEDIT_USER_RETRY		= 207;
	protected static final String sEMAIL_ONOFF_CHECKBOX	= "0301";			// 電子メール共有を使用する
	protected static final int    iEMAIL_ONOFF_CHECKBOX	= 301;
	protected static final String sUNROUTED_CHECKBOX	= "0302";			// 宛先不明メールを受け取る
	protected static final int    iUNROUTED_CHECKBOX	= 302;
	protected static final String sSELECT_USER_ITEMS	= "0501";			// 登録ユーザ選択
	protected static final int    iSELECT_USER_ITEMS	= 501;
	protected static final String sUSER_ITEMS_LIST		= "1101";			// 登録ユーザ一覧
	protected static final int    iUSER_ITEMS_LIST		= 1101;
	protected static final String sREF_UNROUTED			= "1402";			// 宛先不明メール受取りの表示文字列
	protected static final int    iREF_UNROUTED			= 1402;

	// エラー種別（9305へ渡す）
	protected static final int iERROR_INVALID_SERVER_NAME		= 0;	// POP3サーバ名不正
	protected static final int iERROR_DIFFERENT_POP3_PASSWORD	= 1;	// POP3パスワード不一致
	protected static final int iERROR_INVALID_POP3_ACCOUNT		= 2;	// POP3アカウント不正
	protected static final int iERROR_DIFFERENT_USER_PASSWORD	= 3;	// ユーザパスワード不一致
	protected static final int iERROR_INVALID_USER_ACCOUNT		= 4;	// ユーザアカウント不正
	protected static final int iERROR_DUPLICATE_USER			= 5;	// ユーザ重複
	protected static final int iERROR_OVER_ENTRY				= 6;	// 登録数上限
	protected static final int iERROR_NON_SELECT_LIST_BY_EDIT	= 7;	// 編集ボタン時の登録項目非選択
	protected static final int iERROR_SELECT_BLANK_BY_EDIT		= 8;	// 編集ボタン時の未登録項目選択
	protected static final int iERROR_NON_SELECT_LIST_BY_DELETE	= 9;	// 削除ボタン時の登録項目非選択
	protected static final int iERROR_SELECT_BLANK_BY_DELETE	= 10;	// 削除ボタン時の未登録項目選択

	/**
	 * These values are stored in mPit[0].mMode: Add sets iMODE_OFF, and Edit sets iMODE_EDIT once
	 * the selected user has been moved into the input fields.
	 */
	protected static final int iMODE_OFF	= 0;
	protected static final int iMODE_EDIT	= 1;

	/**
	 * Loaded from mSit[1] in the constructor and changed in place by Add, Edit, Delete and OK,
	 * each of which stores it back with setEmailSharingTable.
	 */
	protected EmailSharingTable	mEST;
	/**
	 * Working form state for this request; between requests it lives in mPit[0].mFields.
	 */
	protected P3050EditArea		mEditArea;

	/**
	 * In both credential boxes slot 3 holds the account, slot 0 the password and slot 1 its
	 * confirmation, which matches the form fields that processPOST reads into them.
	 */
	public class P3050EditArea
	{
		/**
		 * Compared with FUNCTION_USE when OK is validated; it holds FUNCTION_USE or
		 * FUNCTION_NOT_USE as set from the checkbox.
		 */
		public short			mUse;
		public EditBox			SV_EBox = new EditBox( "server" );
		public UserPasswordBox	mPop3 = new UserPasswordBox( sDUMMY_PASSWORD );
		public UserPasswordBox	mUser = new UserPasswordBox( sDUMMY_PASSWORD );
		public byte				mReceiveUnroutedMailFlag;

		public P3050EditArea()
		{
			// Sets length limits of 64 characters for the server name and for each POP3 slot from
			// 0 to 3, and 32 characters for each user slot.
			SV_EBox.setMaxLength( 64 );
			for( int i = 0; i < 4; i++ )
			{
				mPop3.setMaxLength( i, 64 );
				mUser.setMaxLength( i, 32 );
			}
		}

		/**
		 * Flattens the area into nine strings in a fixed order: use flag, server, POP3 account,
		 * password and confirmation, then user account, password and confirmation, then the
		 * unrouted flag. setFields reads the same indexes, so the two methods must change
		 * together.
		 */
		public String[] getFields()
		{
			String fields[] = new String[9];
			fields[0] = StringEx.valueOf( mUse );
			fields[1] = SV_EBox.getEditData();
			fields[2] = mPop3.getEditData( 3 );
			fields[3] = mPop3.getEditData( 0 );
			fields[4] = mPop3.getEditData( 1 );
			fields[5] = mUser.getEditData( 3 );
			fields[6] = mUser.getEditData( 0 );
			fields[7] = mUser.getEditData( 1 );
			fields[8] = StringEx.valueOf( mReceiveUnroutedMailFlag );
			return fields;
		}

		public void setFields( String fields[] )
		{
			// A null array leaves every current value untouched, which is how the constructor's
			// table values are kept after OK clears mPit[0].mFields.
			if( null == fields ) return;
			mUse = StringEx.toShort( fields[0] );
			SV_EBox.setEditData( fields[1] );
			mPop3.setEditData( 3, fields[2] );
			mPop3.setEditData( 0, fields[3] );
			mPop3.setEditData( 1, fields[4] );
			mUser.setEditData( 3, fields[5] );
			mUser.setEditData( 0, fields[6] );
			mUser.setEditData( 1, fields[7] );
			mReceiveUnroutedMailFlag = StringEx.toByte( fields[8] );
		}
	}

	public P3050( Operation operation, HttpdThread thread, HttpRequestAnalyzer analyzer, NwgManager nwg_manager, int this_number, int error_cord,
					PageInformationTable[] page_info_table, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( operation, thread, analyzer, nwg_manager, this_number, error_cord, page_info_table, sit, prm );
		mModuleVersion = sMODULE_VERSION;

		// SITデータの読み込み
		mEST = mSit[1].getEmailSharingTable();

		// EditAreaの作成（パスワードは両方の欄に入れておき、そのままのOKで一致させる）
		mEditArea = new P3050EditArea();
		mEditArea.mUse = mEST.mUse;
		mEditArea.SV_EBox.setEditData( mEST.mServerNameTable.mName );
		mEditArea.mPop3.setEditData( 3, mEST.mPop3.mId );
		mEditArea.mPop3.setEditData( 0, mEST.mPop3.mPassword );
		mEditArea.mPop3.setEditData( 1, mEST.mPop3.mPassword );
	}

	public int processPOST()
	{
		// Cancel is checked before the form is read, so nothing typed is saved. This is the only
		// endPage call here whose first argument is true.
		if( mHttpRequest.existence( sCANCEL_BUTTON ) )
			return endPage( true, parentPage(), 2 );
		// If the table reports the function as unsupported, every button other than Cancel is
		// ignored and the page is simply redisplayed.
		if( FUNCTION_NOT_SUPPORT == mEST.mUse )
			return endPage( false, iTHIS_PAGE_NUMBER, 0 );

		// 前回の入力のパスワードを戻す（表示用の文字列はsetEditDataで受け付けない）
		if( null != mPit[0].mFields )
		{
			// This restore runs before the request parameters are read. Any password slot that the
			// later setEditData does not take therefore keeps the previous round's value instead
			// of the value loaded from the table.
			P3050EditArea wEA = new P3050EditArea();
			wEA.setFields( mPit[0].mFields );
			mEditArea.mPop3.setEditData( 0, wEA.mPop3.getEditData( 0 ) );
			mEditArea.mPop3.setEditData( 1, wEA.mPop3.getEditData( 1 ) );
			mEditArea.mUser.setEditData( 0, wEA.mUser.getEditData( 0 ) );
			mEditArea.mUser.setEditData( 1, wEA.mUser.getEditData( 1 ) );
		}
		//入力フィールドを読み込む。
		mEditArea.mUse = (short)getCheckBox( mHttpRequest.getParam( sEMAIL_ONOFF_CHECKBOX ), FUNCTION_USE, FUNCTION_NOT_USE );
		mEditArea.SV_EBox.setEditData( mHttpRequest.getParam( sEDIT_SERVER_NAME ) );
		mEditArea.mPop3.setEditData( 3, mHttpRequest.getParam( sEDIT_POP3_ACCOUNT ) );
		mEditArea.mPop3.setEditData( 0, mHttpRequest.getParam( sEDIT_POP3_PASSWORD ) );
		mEditArea.mPop3.setEditData( 1, mHttpRequest.getParam( sEDIT_POP3_RETRY ) );
		mEditArea.mUser.setEditData( 3, mHttpRequest.getParam( sEDIT_USER_ACCOUNT ) );
		mEditArea.mUser.setEditData( 0, mHttpRequest.getParam( sEDIT_USER_PASSWORD ) );
		mEditArea.mUser.setEditData( 1, mHttpRequest.getParam( sEDIT_USER_RETRY ) );
		mEditArea.mReceiveUnroutedMailFlag = (byte)getCheckBox( mHttpRequest.getParam( sUNROUTED_CHECKBOX ) );
		// The input is saved before any button is handled, so it is kept even when a check below
		// returns early with an error code.
		mPit[0].mFields = mEditArea.getFields();

		if( mHttpRequest.existence( sADD_BUTTON ) )
		{
			V30EmailSharingUserTable user = new EmailSharingUserTable();
			if( false == mEditArea.mUser.compare() )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_DIFFERENT_USER_PASSWORD );
			// certify runs only after compare has passed, so a password mismatch is reported as
			// code 3 even when the account is also invalid.
			if( false == mEditArea.mUser.certify( false, true ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_USER_ACCOUNT );
			user.mAccount.mId = mEditArea.mUser.getEditData( 3 );
			user.mAccount.mPassword = mEditArea.mUser.getPassword( 2, false );
			user.mReceiveUnroutedMailFlag = mEditArea.mReceiveUnroutedMailFlag;
			// 重複を上限より先に調べる
			if( isDuplicate( mEST, user ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_DUPLICATE_USER );
			// Because the duplicate test comes first, a duplicate user offered to a full list gets
			// iERROR_DUPLICATE_USER rather than iERROR_OVER_ENTRY.
			if( isFullEntry( mEST ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_OVER_ENTRY );
			// Nothing is written to mEST until every check has passed, so a rejected Add leaves
			// the list unchanged.
			addEntry( mEST, user );
			// 追加後はユーザ入力欄を空にする
			mEditArea.mUser.setEditData( 3, "" );
			mEditArea.mUser.setEditData( 0, "" );
			mEditArea.mUser.setEditData( 1, "" );
			mEditArea.mReceiveUnroutedMailFlag = 0;
			// The fields are saved again after clearing. Otherwise editHTML would reload the
			// values from before the clear out of mPit[0].mFields.
			mPit[0].mFields = mEditArea.getFields();
			mPit[0].mMode = iMODE_OFF;
			// The table is stored right away; Add does not wait for OK.
			mSit[1].setEmailSharingTable( mEST );
		}
		else if( mHttpRequest.existence( sEDIT_BUTTON ) )
		{
			// There are two separate failures: no list item was posted at all, or the posted item
			// is a row with no user (isEntry returns false).
			if( false == mHttpRequest.existence( sSELECT_USER_ITEMS ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_NON_SELECT_LIST_BY_EDIT );
			if( false == isEntry( mEST, mHttpRequest.getParam( iSELECT_USER_ITEMS ) ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_SELECT_BLANK_BY_EDIT );
			// 選択したユーザを一覧から抜き、入力欄に移す（追加で戻る）
			V30EmailSharingUserTable user = (EmailSharingUserTable)removeEntry( mEST, mHttpRequest.getParam( iSELECT_USER_ITEMS ), false );
			// The stored password goes into both slot 0 and slot 1, so a following Add passes
			// compare() without the password being typed again.
			mEditArea.mUser.setEditData( 3, user.mAccount.mId );
			mEditArea.mUser.setEditData( 0, user.mAccount.mPassword );
			mEditArea.mUser.setEditData( 1, user.mAccount.mPassword );
			mEditArea.mReceiveUnroutedMailFlag = user.mReceiveUnroutedMailFlag;
			mPit[0].mFields = mEditArea.getFields();
			mPit[0].mMode = iMODE_EDIT;
			// From this call on, the stored table no longer holds the selected user.
			mSit[1].setEmailSharingTable( mEST );
		}
		else if( mHttpRequest.existence( sDELETE_BUTTON ) )
		{
			if( false == mHttpRequest.existence( sSELECT_USER_ITEMS ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_NON_SELECT_LIST_BY_DELETE );
			if( false == isEntry( mEST, mHttpRequest.getParam( iSELECT_USER_ITEMS ) ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_SELECT_BLANK_BY_DELETE );
			// Uses the same two selection checks as Edit, but the removed entry is dropped instead
			// of being loaded into the fields.
			removeEntry( mEST, mHttpRequest.getParam( iSELECT_USER_ITEMS ), false );
			mSit[1].setEmailSharingTable( mEST );
		}
		else if( mHttpRequest.existence( sOK_BUTTON ) )
		{
			// 使用する場合はサーバ名とPOP3アカウントが必須
			boolean bEmpty = ( FUNCTION_USE != mEditArea.mUse );
			// All three checks run before anything is written to mEST, so any failure leaves the
			// saved settings as they were.
			if( false == mEditArea.SV_EBox.certify( bEmpty ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_SERVER_NAME );
			if( false == mEditArea.mPop3.compare() )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_DIFFERENT_POP3_PASSWORD );
			if( false == mEditArea.mPop3.certify( bEmpty, true ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_POP3_ACCOUNT );

			mEST.mUse = mEditArea.mUse;
			mEST.mServerNameTable.mName = mEditArea.SV_EBox.getEditData();
			// The format type is recomputed from the new server name every time OK succeeds; it is
			// not taken from the form.
			mEST.mServerNameTable.mFormatType = V30NwgUtl.getFormatType( mEST.mServerNameTable.mName );
			mEST.mPop3.mId = mEditArea.mPop3.getEditData( 3 );
			mEST.mPop3.mPassword = mEditArea.mPop3.getPassword( 2, false );
			mSit[1].setEmailSharingTable( mEST );
			// Clearing the saved fields makes later renders keep mEditArea's own values, because
			// setFields returns early on null.
			mPit[0].mFields = null;
			return endPage( false, parentPage(), 2 );
		}
		// If no known button was posted, the page is redisplayed with the input kept in
		// mPit[0].mFields.
		return endPage( false, iTHIS_PAGE_NUMBER, 0 );
	}

	public void buildHTML()
	{
		mHttpRequest.setParam( "0003", sTHIS_PAGE_NUMBER );
		sequencer( this );
	}

	protected String insertHTML( int position )
	{
		String html = null;
		switch( position )
		{
		case iUSER_ITEMS_LIST:
			// 登録番号 1～8 を一行ずつ、OPTIONの値は登録番号
			html = "";
			// Emits one option per table slot, using the entry number as its value. For example,
			// if entry number 3 has account "bob" and flag 1, the third line is "<OPTION VALUE =3
			// >bob " followed by the unrouted reference text.
			for( int i = 1; i <= mEST.mUser.length; i++ )
			{
				String line = "<OPTION VALUE =" + i + " >";
				// Only the first mEntryCount elements are searched, and the loop stops at the
				// first one whose mEntryNumber equals i.
				for( int j = 0; j < mEST.mEntryCount; j++ )
				{
					if( i == mEST.mUser[j].mEntryNumber )
					{
						line += mEST.mUser[j].mAccount.mId + " ";
						// Only a flag of exactly 1 adds the unrouted text; any other value shows
						// just the account.
						if( 1 == mEST.mUser[j].mReceiveUnroutedMailFlag )
							line += getReference( iREF_UNROUTED );
						break;
					}
				}
				// A slot with no matching entry still produces an option holding only its value,
				// so the list always has mUser.length lines.
				html += line + "\r\n";
			}
			break;
		default:
			break;
		}
		return html;
	}

	protected String editHTML( int position, String tagedHTML )
	{
		// Reloads the area from the saved fields on every call, so each position shows the input
		// from the last POST or, when the fields are null, the current values.
		mEditArea.setFields( mPit[0].mFields );
		switch( position )
		{
		case iEMAIL_ONOFF_CHECKBOX:
			// The on/off box uses the explicit FUNCTION_USE/FUNCTION_NOT_USE pair, while the
			// unrouted box below uses setCheckBox's defaults, matching how processPOST read each
			// one.
			tagedHTML = setCheckBox( tagedHTML, mEditArea.mUse, FUNCTION_USE, FUNCTION_NOT_USE );
			break;
		case iUNROUTED_CHECKBOX:
			tagedHTML = setCheckBox( tagedHTML, mEditArea.mReceiveUnroutedMailFlag );
			break;
		case iEDIT_SERVER_NAME:
			tagedHTML = mEditArea.SV_EBox.getHtmlTag( tagedHTML );
			break;
		case iEDIT_POP3_ACCOUNT:
			tagedHTML = mEditArea.mPop3.getHtmlTag( 3, tagedHTML );
			break;
		case iEDIT_POP3_PASSWORD:
			tagedHTML = mEditArea.mPop3.getHtmlTag( 0, tagedHTML );
			break;
		case iEDIT_POP3_RETRY:
			tagedHTML = mEditArea.mPop3.getHtmlTag( 1, tagedHTML );
			break;
		case iEDIT_USER_ACCOUNT:
			tagedHTML = mEditArea.mUser.getHtmlTag( 3, tagedHTML );
			break;
		case iEDIT_USER_PASSWORD:
			tagedHTML = mEditArea.mUser.getHtmlTag( 0, tagedHTML );
			break;
		case iEDIT_USER_RETRY:
			tagedHTML = mEditArea.mUser.getHtmlTag( 1, tagedHTML );
			break;
		default:
			break;
		}
		return tagedHTML;
	}

	protected String makeHTML( int position, String tagedHTML )
	{
		return null;
	}

	protected void referenceHTML( int position, String tagedHTML )
	{
	}
}
