/*
 * Edits the primary and secondary DNS server addresses in the DnsTable of mSit[1]. The constructor
 * loads both addresses into two edit boxes. processPOST copies the posted text into them, saves it
 * in mPit[0].mFields and, on OK, checks both before writing the table back and returning to
 * parentPage(). editHTML restores the boxes from mPit[0].mFields before filling each position, so
 * rejected input is shown again.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import sit.v3.DnsTable;
import sit.v3.SystemInformationTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/**
 * DNS設定ページ（3090）。
 * プライマリ／セカンダリDNSサーバのアドレスを編集し、OKでDnsTableに書き戻してLAN設定（3010）へ戻る。
 */
public class P3090 extends P0000
{
	protected static final String sMODULE_VERSION = "3.000";

	protected static final String sTHIS_PAGE_NUMBER		= "3090";
	protected static final int    iTHIS_PAGE_NUMBER		= 3090;
	protected static final String sERROR_PAGE_NUMBER	= "9309";
	protected static final int    iERROR_PAGE_NUMBER	= 9309;

	// ボタン
	protected static final String sOK_BUTTON			= "0101";
	protected static final int    iOK_BUTTON			= 101;
	protected static final String sCANCEL_BUTTON		= "0102";
	protected static final int    iCANCEL_BUTTON		= 102;

	// 入力項目
	protected static final String sEDIT_PRIMARY_DNS		= "0201";			// プライマリDNS
	protected static final int    iEDIT_PRIMARY_DNS		= 201;
	protected static final String sEDIT_SECONDARY_DNS	= "0202";			// セカンダリDNS
	protected static final int    iEDIT_SECONDARY_DNS	= 202;

	// エラー種別（9309へ渡す）
	protected static final int iERROR_INVALID_PRIMARY_DNS	= 0;
	protected static final int iERROR_INVALID_SECONDARY_DNS	= 1;

	protected DnsTable			mDNST;
	protected P3090EditArea		mEditArea;

	public class P3090EditArea
	{
		public EditBox	PD_EBox = new EditBox( "ip_address_ex" );
		public EditBox	SD_EBox = new EditBox( "ip_address_ex" );

		public String[] getFields()
		{
			String fields[] = new String[2];
			fields[0] = PD_EBox.getEditData();
			fields[1] = SD_EBox.getEditData();
			return fields;
		}

		public void setFields( String fields[] )
		{
			if( null == fields ) return;
			PD_EBox.setEditData( fields[0] );
			SD_EBox.setEditData( fields[1] );
		}
	}

	public P3090( Operation operation, HttpdThread thread, HttpRequestAnalyzer analyzer, NwgManager nwg_manager, int this_number, int error_cord,
					PageInformationTable[] page_info_table, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( operation, thread, analyzer, nwg_manager, this_number, error_cord, page_info_table, sit, prm );
		mModuleVersion = sMODULE_VERSION;

		// SITデータの読み込み
		mDNST = mSit[1].getDnsTable();

		mEditArea = new P3090EditArea();
		mEditArea.PD_EBox.setIp( mDNST.mPrimary );
		mEditArea.SD_EBox.setIp( mDNST.mSecondary );
	}

	public int processPOST()
	{
		// Cancel is tested first and leaves without reading the form.
		if( mHttpRequest.existence( sCANCEL_BUTTON ) )
			return endPage( true, parentPage(), 2 );

		//入力フィールドを読み込む。
		mEditArea.PD_EBox.setEditData( mHttpRequest.getParam( sEDIT_PRIMARY_DNS ) );
		mEditArea.SD_EBox.setEditData( mHttpRequest.getParam( sEDIT_SECONDARY_DNS ) );
		// The input is stored before any check, so a failed check still redisplays the typed
		// addresses.
		mPit[0].mFields = mEditArea.getFields();

		if( mHttpRequest.existence( sOK_BUTTON ) )
		{
			// 空欄は 0.0.0.0（未設定）、自分のLANアドレスは指定できない
			String lanIp = mSit[1].getLanTable().mIpAddress.getHostAddress();
			// certify runs first and || stops there on failure, so getIp is read only from a box
			// that passed.
			if( ( false == mEditArea.PD_EBox.certify( true ) ) || mEditArea.PD_EBox.getIp().getHostAddress().equals( lanIp ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_PRIMARY_DNS );
			// The secondary is checked only once the primary has passed, so each submit reports a
			// single error kind.
			if( ( false == mEditArea.SD_EBox.certify( true ) ) || mEditArea.SD_EBox.getIp().getHostAddress().equals( lanIp ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_SECONDARY_DNS );

			// Both addresses are written only after both checks pass.
			mDNST.mPrimary = mEditArea.PD_EBox.getIp();
			mDNST.mSecondary = mEditArea.SD_EBox.getIp();
			mSit[1].setDnsTable( mDNST );
			// Clearing the saved fields keeps a later editHTML from reloading this input over the
			// edit boxes.
			mPit[0].mFields = null;
			return endPage( false, parentPage(), 2 );
		}
		// A submit without OK or Cancel redisplays the page with the saved input.
		return endPage( false, iTHIS_PAGE_NUMBER, 0 );
	}

	public void buildHTML()
	{
		mHttpRequest.setParam( "0003", sTHIS_PAGE_NUMBER );
		sequencer( this );
	}

	protected String insertHTML( int position )
	{
		return null;
	}

	protected String editHTML( int position, String tagedHTML )
	{
		// The boxes are reloaded for every position, so each tag shows the saved input when any
		// exists.
		mEditArea.setFields( mPit[0].mFields );
		switch( position )
		{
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
