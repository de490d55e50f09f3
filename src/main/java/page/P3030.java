/*
 * Edits the SNTP settings in the SIT at index 1. The constructor copies the SntpTable into an edit
 * area. processPOST reads the form into that area, parks the raw values in mPit[0].mFields and, on
 * OK, validates them and writes them back. editHTML restores the parked values before filling each
 * tagged input, so a redisplay after an error shows what the user typed.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import sit.v3.SntpTable;
import sit.v3.SystemInformationTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.StringEx;
import util.nwg.NwgManager;
import util.nwg.v30.V30NwgUtl;

/**
 * SNTPサーバ設定ページ（3030）。
 * SNTPの使用、サーバ名、問い合わせ間隔（分）を編集し、OKでSntpTableに書き戻してLAN設定（3010）へ戻る。
 */
public class P3030 extends P0000
{
	protected static final String sMODULE_VERSION = "3.000";

	protected static final String sTHIS_PAGE_NUMBER		= "3030";
	protected static final int    iTHIS_PAGE_NUMBER		= 3030;
	protected static final String sERROR_PAGE_NUMBER	= "9303";
	protected static final int    iERROR_PAGE_NUMBER	= 9303;

	// ボタン
	protected static final String sOK_BUTTON			= "0101";
	protected static final int    iOK_BUTTON			= 101;
	protected static final String sCANCEL_BUTTON		= "0102";
	protected static final int    iCANCEL_BUTTON		= 102;

	// 入力項目
	protected static final String sEDIT_SERVER_NAME		= "0201";			// SNTPサーバ名
	protected static final int    iEDIT_SERVER_NAME		= 201;
	protected static final String sEDIT_POLLING_TIME	= "0202";			// 問い合わせ間隔（分）
	protected static final int    iEDIT_POLLING_TIME	= 202;
	protected static final String sSNTP_ONOFF_CHECKBOX	= "0301";			// SNTPを使用する
	protected static final int    iSNTP_ONOFF_CHECKBOX	= 301;

	// エラー種別（9303へ渡す）
	protected static final int iERROR_INVALID_SERVER_NAME	= 0;			// サーバ名不正
	protected static final int iERROR_INVALID_POLLING_TIME	= 1;			// 問い合わせ間隔不正

	protected SntpTable			mST;
	protected P3030EditArea		mEditArea;

	/**
	 * Holds the form state between requests. getFields and setFields must share the slot order: 0
	 * use flag, 1 server name, 2 polling time.
	 */
	public class P3030EditArea
	{
		public short	mUse;
		public EditBox	SV_EBox = new EditBox( "server" );
		public EditBox	PT_EBox = new EditBox( "u_short", 1L, 65535L );

		public P3030EditArea()
		{
			SV_EBox.setMaxLength( 64 );
		}

		public String[] getFields()
		{
			String fields[] = new String[3];
			fields[0] = StringEx.valueOf( mUse );
			fields[1] = SV_EBox.getEditData();
			fields[2] = PT_EBox.getEditData();
			return fields;
		}

		public void setFields( String fields[] )
		{
			// 保存データがない間はコンストラクタで読み込んだ値のまま
			if( null == fields ) return;
			mUse = StringEx.toShort( fields[0] );
			SV_EBox.setEditData( fields[1] );
			PT_EBox.setEditData( fields[2] );
		}
	}

	public P3030( Operation operation, HttpdThread thread, HttpRequestAnalyzer analyzer, NwgManager nwg_manager, int this_number, int error_cord,
					PageInformationTable[] page_info_table, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( operation, thread, analyzer, nwg_manager, this_number, error_cord, page_info_table, sit, prm );
		mModuleVersion = sMODULE_VERSION;

		// SITデータの読み込み
		mST = mSit[1].getSntpTable();

		// EditAreaの作成（問い合わせ間隔は100msec単位を分で表示）
		mEditArea = new P3030EditArea();
		mEditArea.mUse = mST.mUse;
		mEditArea.SV_EBox.setEditData( mST.mServerNameTable.mName );
		// decodeMin at save time is the inverse of this conversion, so the two must change
		// together.
		mEditArea.PT_EBox.setInt( encodeMin( mST.mPollingTime ) );
	}

	/**
	 * Handles one form submission and returns endPage's result. Cancel is checked before anything
	 * else, so it leaves without reading or storing any input.
	 */
	public int processPOST()
	{
		if( mHttpRequest.existence( sCANCEL_BUTTON ) )
			return endPage( true, parentPage(), 2 );
		// 未サポートの機能は編集できない
		if( FUNCTION_NOT_SUPPORT == mST.mUse )
			return endPage( false, iTHIS_PAGE_NUMBER, 0 );

		//入力フィールドを読み込む。
		mEditArea.mUse = (short)getCheckBox( mHttpRequest.getParam( sSNTP_ONOFF_CHECKBOX ), FUNCTION_USE, FUNCTION_NOT_USE );
		mEditArea.SV_EBox.setEditData( mHttpRequest.getParam( sEDIT_SERVER_NAME ) );
		mEditArea.PT_EBox.setEditData( mHttpRequest.getParam( sEDIT_POLLING_TIME ) );
		// Parked before validation so that a failed OK, or a post without OK, re-renders what the
		// user typed via editHTML.
		mPit[0].mFields = mEditArea.getFields();

		if( mHttpRequest.existence( sOK_BUTTON ) )
		{
			// 使用する場合はサーバ名が必須
			if( false == mEditArea.SV_EBox.certify( FUNCTION_USE != mEditArea.mUse ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_SERVER_NAME );
			// The polling time is checked with false even when SNTP is off, so it must always be
			// filled. The first failing check decides which single error kind is reported.
			if( false == mEditArea.PT_EBox.certify( false ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_POLLING_TIME );

			mST.mUse = mEditArea.mUse;
			mST.mServerNameTable.mName = mEditArea.SV_EBox.getEditData();
			// The format type is recomputed from the stored name on every save so the two never
			// disagree.
			mST.mServerNameTable.mFormatType = V30NwgUtl.getFormatType( mST.mServerNameTable.mName );
			mST.mPollingTime = decodeMin( mEditArea.PT_EBox.getInt() );
			mSit[1].setSntpTable( mST );
			// Clearing the parked fields makes later renders fall back to the values loaded from
			// the table.
			mPit[0].mFields = null;
			return endPage( false, parentPage(), 2 );
		}
		return endPage( false, iTHIS_PAGE_NUMBER, 0 );
	}

	public void buildHTML()
	{
		// Parameter 0003 is set to this page's number before sequencer renders the page.
		mHttpRequest.setParam( "0003", sTHIS_PAGE_NUMBER );
		sequencer( this );
	}

	protected String insertHTML( int position )
	{
		return null;
	}

	protected String editHTML( int position, String tagedHTML )
	{
		// Runs once per tagged position, so the parked values are reloaded each time; with none
		// parked, the constructor's values stay.
		mEditArea.setFields( mPit[0].mFields );
		switch( position )
		{
		case iSNTP_ONOFF_CHECKBOX:
			tagedHTML = setCheckBox( tagedHTML, mEditArea.mUse, FUNCTION_USE, FUNCTION_NOT_USE );
			break;
		case iEDIT_SERVER_NAME:
			tagedHTML = mEditArea.SV_EBox.getHtmlTag( tagedHTML );
			break;
		case iEDIT_POLLING_TIME:
			tagedHTML = mEditArea.PT_EBox.getHtmlTag( tagedHTML );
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
