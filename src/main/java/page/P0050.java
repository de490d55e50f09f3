/*
 * processPOST copies the six posted fields into a P0050EditArea and stores them in mPit[0].mFields
 * before validating them, so a trip to an error page comes back with the inputs kept. It then
 * checks them in a fixed order, writes account 0 and the serial port 1 table back into mSit[1],
 * and sends that SIT with NwgManager.setSIT. buildHTML sets this page's number and runs the
 * inherited sequencer. editHTML refills the edit area from mPit[0].mFields on every call, so the
 * form shows what the last POST stored. mFields is cleared only after a successful send.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import sit.v3.MultiAccountUserTable;
import sit.v3.SioTable;
import sit.v3.SystemInformationTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.UserPasswordBox;

import util.com.IntegerEx;
import util.nwg.NwgException;
import util.nwg.NwgManager;

/**
 * 簡易設定ページ（0050、V3.0）。
 * 簡易設定の案内（8110）の「はい」からパスワード確認（0080）を経て開く。0080 が mSit[1] に
 * 工場出荷時のSITを読み込んでおき、このページはシリアルポート１の接続先１（アカウント0）へ
 * ダイアルアップする設定（ユーザ名、パスワード、アクセスポイント、DNS）だけを入れてNWGへ送る。
 */
public class P0050 extends P0000
{
	protected static final String sMODULE_VERSION = "3.000";

	protected static final String sTHIS_PAGE_NUMBER		= "0050";
	protected static final int    iTHIS_PAGE_NUMBER		= 50;
	/**
	 * Page shown after cancel and after a successful send.
	 */
	protected static final String sRETURN_PAGE_NUMBER	= "0010";
	protected static final int    iRETURN_PAGE_NUMBER	= 10;
	/**
	 * The error page gets one of the iERROR_ codes below as the fourth endPage argument.
	 */
	protected static final String sERROR_PAGE_NUMBER	= "9005";
	protected static final int    iERROR_PAGE_NUMBER	= 9005;
	protected static final String sINFO_UPDATE_FAIL_PAGE_NUMBER	= "8170";	// 情報更新失敗
	protected static final int    iINFO_UPDATE_FAIL_PAGE_NUMBER	= 8170;

	// ボタン
	protected static final String sOK_BUTTON			= "0101";
	protected static final int    iOK_BUTTON			= 101;
	protected static final String sCANCEL_BUTTON		= "0102";
	protected static final int    iCANCEL_BUTTON		= 102;

	// 入力項目
	protected static final String sEDIT_USER_NAME		= "0201";			// ユーザ名
	protected static final int    iEDIT_USER_NAME		= 201;
	protected static final String sEDIT_PASSWORD		= "0202";			// パスワード
	protected static final int    iEDIT_PASSWORD		= 202;
	protected static final String sEDIT_PASSWORD_RETRY	= "0203";			// パスワード確認
	protected static final int    iEDIT_PASSWORD_RETRY	= 203;
	protected static final String sEDIT_ACCESS_POINT	= "0204";			// アクセスポイント
	protected static final int    iEDIT_ACCESS_POINT	= 204;
	protected static final String sEDIT_PRIMARY_DNS		= "0205";			// プライマリDNS
	protected static final int    iEDIT_PRIMARY_DNS		= 205;
	protected static final String sEDIT_SECONDARY_DNS	= "0206";			// セカンダリDNS
	protected static final int    iEDIT_SECONDARY_DNS	= 206;

	// エラー種別（9005へ渡す）
	protected static final int iERROR_DIFFERENT_PASSWORD	= 0;	// パスワード不一致
	protected static final int iERROR_INVALID_USER_NAME		= 1;	// ユーザ名／パスワード不正
	protected static final int iERROR_INVALID_ACCESS_POINT	= 2;	// アクセスポイント不正
	protected static final int iERROR_INVALID_PRIMARY_DNS	= 3;
	protected static final int iERROR_INVALID_SECONDARY_DNS	= 4;

	/**
	 * Index 0 of the multi-account table is the first connection target.
	 */
	protected static final int iACCOUNT_NUMBER		= 0;	// 接続先１
	protected static final int iUSE_THIS_ACCOUNT	= 1;
	protected static final int iSIO_ALIVE_ON		= 1;

	protected SioTable				mST;
	protected MultiAccountUserTable	mMAUT;
	protected P0050EditArea			mEditArea;

	/**
	 * Holds the six inputs. getFields and setFields convert them to and from the array kept in
	 * mPit[0].mFields, in the order user name (slot 3), password (slot 0), password retry (slot
	 * 1), access point, primary DNS and secondary DNS.
	 */
	public class P0050EditArea
	{
		public UserPasswordBox	mUserPassword = new UserPasswordBox( sDUMMY_PASSWORD );
		public EditBox			AP_EBox = new EditBox( "dial" );
		public EditBox			PD_EBox = new EditBox( "ip_address_ex" );
		public EditBox			SD_EBox = new EditBox( "ip_address_ex" );

		public P0050EditArea()
		{
			// All four slots of the user and password box, and the access point, take at most 64
			// characters.
			for( int i = 0; i < 4; i++ )
				mUserPassword.setMaxLength( i, 64 );
			AP_EBox.setMaxLength( 64 );
		}

		public String[] getFields()
		{
			String fields[] = new String[6];
			fields[0] = mUserPassword.getEditData( 3 );
			fields[1] = mUserPassword.getEditData( 0 );
			fields[2] = mUserPassword.getEditData( 1 );
			fields[3] = AP_EBox.getEditData();
			fields[4] = PD_EBox.getEditData();
			fields[5] = SD_EBox.getEditData();
			return fields;
		}

		public void setFields( String fields[] )
		{
			// Before the first POST there is nothing stored, and the boxes keep their initial
			// contents.
			if( null == fields ) return;
			mUserPassword.setEditData( 3, fields[0] );
			mUserPassword.setEditData( 0, fields[1] );
			mUserPassword.setEditData( 1, fields[2] );
			AP_EBox.setEditData( fields[3] );
			PD_EBox.setEditData( fields[4] );
			SD_EBox.setEditData( fields[5] );
		}
	}

	public P0050( Operation operation, HttpdThread thread, HttpRequestAnalyzer analyzer, NwgManager nwg_manager, int this_number, int error_cord,
					PageInformationTable[] page_info_table, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( operation, thread, analyzer, nwg_manager, this_number, error_cord, page_info_table, sit, prm );
		mModuleVersion = sMODULE_VERSION;

		// SITデータの読み込み（シリアルポート１と接続先１）
		mST = mSit[1].getSioTable( iSERIAL1_NUMBER );
		mMAUT = mSit[1].getMultiAccountUserTable( iACCOUNT_NUMBER );
		mEditArea = new P0050EditArea();
	}

	public int processPOST()
	{
		// Cancel is checked first, so none of its fields are read or stored.
		if( mHttpRequest.existence( sCANCEL_BUTTON ) )
			return endPage( true, iRETURN_PAGE_NUMBER, 2 );

		// 前回の入力のパスワードを戻す（表示用の文字列はsetEditDataで受け付けない）
		if( null != mPit[0].mFields )
		{
			P0050EditArea wEA = new P0050EditArea();
			wEA.setFields( mPit[0].mFields );
			mEditArea.mUserPassword.setEditData( 0, wEA.mUserPassword.getEditData( 0 ) );
			mEditArea.mUserPassword.setEditData( 1, wEA.mUserPassword.getEditData( 1 ) );
		}
		// The posted values overwrite the restored ones; a password posted back as the display
		// string is refused by setEditData, so the restored password stays.
		mEditArea.mUserPassword.setEditData( 3, mHttpRequest.getParam( sEDIT_USER_NAME ) );
		mEditArea.mUserPassword.setEditData( 0, mHttpRequest.getParam( sEDIT_PASSWORD ) );
		mEditArea.mUserPassword.setEditData( 1, mHttpRequest.getParam( sEDIT_PASSWORD_RETRY ) );
		mEditArea.AP_EBox.setEditData( mHttpRequest.getParam( sEDIT_ACCESS_POINT ) );
		mEditArea.PD_EBox.setEditData( mHttpRequest.getParam( sEDIT_PRIMARY_DNS ) );
		mEditArea.SD_EBox.setEditData( mHttpRequest.getParam( sEDIT_SECONDARY_DNS ) );
		// Stored before any check, so every error path below keeps the inputs.
		mPit[0].mFields = mEditArea.getFields();

		// A POST with neither OK nor cancel only shows this page again with the stored inputs.
		if( mHttpRequest.existence( sOK_BUTTON ) )
		{
			// The first failed check picks the error code; mismatched passwords report 0 even when
			// a DNS address is also invalid.
			if( false == mEditArea.mUserPassword.compare() )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_DIFFERENT_PASSWORD );
			if( false == mEditArea.mUserPassword.certify( false, true ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_USER_NAME );
			if( false == mEditArea.AP_EBox.certify( false ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_ACCESS_POINT );
			if( false == mEditArea.PD_EBox.certify( true ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_PRIMARY_DNS );
			if( false == mEditArea.SD_EBox.certify( true ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_SECONDARY_DNS );

			// 接続先１を使用し、電話番号には終端文字を付ける
			mMAUT.mUse = iUSE_THIS_ACCOUNT;
			mMAUT.mAccount.mId = mEditArea.mUserPassword.getEditData( 3 );
			mMAUT.mAccount.mPassword = mEditArea.mUserPassword.getPassword( 2, false );
			// The terminator comes from the script table of serial port 1.
			mMAUT.mDialNumber[0] = addTerminator( mEditArea.AP_EBox.getDialNumber(), mST.mScriptTable.mTerminator );
			mMAUT.mDnsTable.mPrimary = mEditArea.PD_EBox.getIp();
			mMAUT.mDnsTable.mSecondary = mEditArea.SD_EBox.getIp();
			// シリアルポート１をダイアルアップ接続、初期接続先を接続先１にする
			mST.mConnectMode = IntegerEx.setBit( mST.mConnectMode, iBIT_DIALUP );
			mST.mUseMultiAccountInitialNumber = iACCOUNT_NUMBER;
			mST.mAlive = iSIO_ALIVE_ON;
			mST.mSioStaticRoutingTable.mDefaultGatewayFlag = 1;
			// Both tables are put back into mSit[1] before it is sent as a whole.
			mSit[1].setSioTable( mST, iSERIAL1_NUMBER );
			mSit[1].setMultiAccountUserTable( mMAUT, iACCOUNT_NUMBER );

			try
			{
				mNm.setSIT( mSit[1] );
			}
			catch( NwgException e )
			{
				// mFields stays set on this path.
				return endPage( false, iINFO_UPDATE_FAIL_PAGE_NUMBER, 1 );
			}
			// Reached only after setSIT has returned without an exception.
			mNm.research();
			// The next display of the page starts from the boxes' initial contents.
			mPit[0].mFields = null;
			return endPage( false, iRETURN_PAGE_NUMBER, 2 );
		}
		return endPage( false, iTHIS_PAGE_NUMBER, 0 );
	}

	public void buildHTML()
	{
		// Sets the request's page number to 0050 before rendering, whatever page the request
		// named.
		mHttpRequest.setParam( "0003", sTHIS_PAGE_NUMBER );
		sequencer( this );
	}

	protected String insertHTML( int position )
	{
		// The page has no insert positions.
		return null;
	}

	protected String editHTML( int position, String tagedHTML )
	{
		// Refilled on each call, so every position shows the fields from the last POST.
		mEditArea.setFields( mPit[0].mFields );
		switch( position )
		{
		case iEDIT_USER_NAME:
			tagedHTML = mEditArea.mUserPassword.getHtmlTag( 3, tagedHTML );
			break;
		case iEDIT_PASSWORD:
			tagedHTML = mEditArea.mUserPassword.getHtmlTag( 0, tagedHTML );
			break;
		case iEDIT_PASSWORD_RETRY:
			tagedHTML = mEditArea.mUserPassword.getHtmlTag( 1, tagedHTML );
			break;
		case iEDIT_ACCESS_POINT:
			tagedHTML = mEditArea.AP_EBox.getHtmlTag( tagedHTML );
			break;
		case iEDIT_PRIMARY_DNS:
			tagedHTML = mEditArea.PD_EBox.getHtmlTag( tagedHTML );
			break;
		case iEDIT_SECONDARY_DNS:
			tagedHTML = mEditArea.SD_EBox.getHtmlTag( tagedHTML );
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
