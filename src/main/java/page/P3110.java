/*
 * Edits the easy DNS on/off flag and its list of host name and IP address entries in the
 * EasyDnsTable of mSit[1]. Add, Edit and Delete change the list and write the table back at once
 * with setEasyDnsTable, while OK stores only the on/off flag before leaving for parentPage(). Edit
 * takes the selected entry out of the list and puts it into the input boxes, so the user changes
 * it and presses Add to put it back. Typed input is kept in mPit[0].mFields between requests and
 * reloaded by editHTML. mPit[0].mMode records whether an entry is out for editing.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import sit.v3.EasyDnsTable;
import sit.v3.HostsTable;
import sit.v3.SystemInformationTable;
import sit.v3.v30.V30HostsTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.StringEx;
import util.nwg.NwgManager;

/**
 * 簡易DNS設定ページ（3110）。
 * 簡易DNSの使用と、ホスト名とIPアドレスの対応表（最大32件）を編集し、
 * OKでEasyDnsTableに書き戻してLAN設定（3010）へ戻る。
 */
public class P3110 extends P0000
{
	protected static final String sMODULE_VERSION = "3.000";

	protected static final String sTHIS_PAGE_NUMBER		= "3110";
	protected static final int    iTHIS_PAGE_NUMBER		= 3110;
	protected static final String sERROR_PAGE_NUMBER	= "9311";
	protected static final int    iERROR_PAGE_NUMBER	= 9311;

	// ボタン
	protected static final String sADD_BUTTON			= "0101";			// 追加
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
	protected static final String sEDIT_HOST_NAME		= "0201";			// ホスト名
	protected static final int    iEDIT_HOST_NAME		= 201;
	protected static final String sEDIT_IP_ADDRESS		= "0202";			// IPアドレス
	protected static final int    iEDIT_IP_ADDRESS		= 202;
	protected static final String sEASY_DNS_ONOFF_CHECKBOX	= "0301";		// 簡易DNSを使用する
	protected static final int    iEASY_DNS_ONOFF_CHECKBOX	= 301;
	protected static final String sSELECT_HOSTS_ITEMS	= "0501";			// 登録ホスト選択
	protected static final int    iSELECT_HOSTS_ITEMS	= 501;
	protected static final String sHOSTS_ITEMS_LIST		= "1101";			// 登録ホスト一覧
	protected static final int    iHOSTS_ITEMS_LIST		= 1101;

	// エラー種別（9311へ渡す）
	protected static final int iERROR_INVALID_HOST_NAME			= 0;	// ホスト名不正
	protected static final int iERROR_INVALID_IP_ADDRESS		= 1;	// IPアドレス不正
	protected static final int iERROR_DUPLICATE_HOST			= 2;	// ホスト名重複
	protected static final int iERROR_OVER_ENTRY				= 3;	// 登録数上限
	/**
	 * Kinds 4 to 7 separate a submit with no list selection from one that selects an empty slot,
	 * for both Edit and Delete.
	 */
	protected static final int iERROR_NON_SELECT_LIST_BY_EDIT	= 4;
	protected static final int iERROR_SELECT_BLANK_BY_EDIT		= 5;
	protected static final int iERROR_NON_SELECT_LIST_BY_DELETE	= 6;
	protected static final int iERROR_SELECT_BLANK_BY_DELETE	= 7;

	/**
	 * These values are stored in mPit[0].mMode: iMODE_EDIT after Edit pulls an entry out, and
	 * iMODE_OFF after Add.
	 */
	protected static final int iMODE_OFF	= 0;
	protected static final int iMODE_EDIT	= 1;

	protected EasyDnsTable		mEDNST;
	protected P3110EditArea		mEditArea;

	public class P3110EditArea
	{
		public short	mUse;
		public EditBox	HN_EBox = new EditBox( "host" );
		public EditBox	IP_EBox = new EditBox( "ip_address_ex" );

		public P3110EditArea()
		{
			// The host name box is given a maximum length of 32.
			HN_EBox.setMaxLength( 32 );
		}

		public String[] getFields()
		{
			String fields[] = new String[3];
			fields[0] = StringEx.valueOf( mUse );
			fields[1] = HN_EBox.getEditData();
			fields[2] = IP_EBox.getEditData();
			return fields;
		}

		public void setFields( String fields[] )
		{
			if( null == fields ) return;
			mUse = StringEx.toShort( fields[0] );
			HN_EBox.setEditData( fields[1] );
			IP_EBox.setEditData( fields[2] );
		}
	}

	public P3110( Operation operation, HttpdThread thread, HttpRequestAnalyzer analyzer, NwgManager nwg_manager, int this_number, int error_cord,
					PageInformationTable[] page_info_table, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( operation, thread, analyzer, nwg_manager, this_number, error_cord, page_info_table, sit, prm );
		mModuleVersion = sMODULE_VERSION;

		// SITデータの読み込み
		mEDNST = mSit[1].getEasyDnsTable();

		mEditArea = new P3110EditArea();
		// Only the flag is seeded from the table; the name and address boxes are not filled from
		// it.
		mEditArea.mUse = mEDNST.mUse;
	}

	public int processPOST()
	{
		if( mHttpRequest.existence( sCANCEL_BUTTON ) )
			return endPage( true, parentPage(), 2 );
		// When the function is unsupported, every button except Cancel is ignored and the page
		// just redisplays.
		if( FUNCTION_NOT_SUPPORT == mEDNST.mUse )
			return endPage( false, iTHIS_PAGE_NUMBER, 0 );

		//入力フィールドを読み込む。
		mEditArea.mUse = (short)getCheckBox( mHttpRequest.getParam( sEASY_DNS_ONOFF_CHECKBOX ), FUNCTION_USE, FUNCTION_NOT_USE );
		mEditArea.HN_EBox.setEditData( mHttpRequest.getParam( sEDIT_HOST_NAME ) );
		mEditArea.IP_EBox.setEditData( mHttpRequest.getParam( sEDIT_IP_ADDRESS ) );
		// The input is saved before any check, so a rejected Add still shows the typed name and
		// address.
		mPit[0].mFields = mEditArea.getFields();

		if( mHttpRequest.existence( sADD_BUTTON ) )
		{
			V30HostsTable host = new HostsTable();
			// The name is checked before the address, so when both are bad the name error is
			// reported.
			if( false == mEditArea.HN_EBox.certify( false ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_HOST_NAME );
			if( false == mEditArea.IP_EBox.certify( false ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_IP_ADDRESS );
			// The name is stored as the box text, not converted.
			host.mHostName = mEditArea.HN_EBox.getEditData();
			host.mIpAddress = mEditArea.IP_EBox.getIp();
			// Duplicates are tested before capacity, so a duplicate name is reported as such even
			// when the list is full.
			if( isDuplicate( mEDNST, host ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_DUPLICATE_HOST );
			if( isFullEntry( mEDNST ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_OVER_ENTRY );
			addEntry( mEDNST, host );
			// 追加後は入力欄を空にする
			mEditArea.HN_EBox.setEditData( "" );
			mEditArea.IP_EBox.setEditData( "" );
			// The fields are saved again after clearing, so the next display shows empty boxes
			// instead of the host just added.
			mPit[0].mFields = mEditArea.getFields();
			mPit[0].mMode = iMODE_OFF;
			// The list change is written to mSit[1] now; the on/off flag still waits for OK.
			mSit[1].setEasyDnsTable( mEDNST );
		}
		else if( mHttpRequest.existence( sEDIT_BUTTON ) )
		{
			// An absent selection parameter means nothing was chosen. A present one may still name
			// an empty slot, because insertHTML lists every slot number.
			if( false == mHttpRequest.existence( sSELECT_HOSTS_ITEMS ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_NON_SELECT_LIST_BY_EDIT );
			if( false == isEntry( mEDNST, mHttpRequest.getParam( iSELECT_HOSTS_ITEMS ) ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_SELECT_BLANK_BY_EDIT );
			// 選択したホストを一覧から抜き、入力欄に移す（追加で戻る）
			V30HostsTable host = (HostsTable)removeEntry( mEDNST, mHttpRequest.getParam( iSELECT_HOSTS_ITEMS ), false );
			// The object returned by removeEntry is cast to HostsTable, and its name and address
			// fill the boxes. Pressing Add re-inserts it after the usual checks.
			mEditArea.HN_EBox.setEditData( host.mHostName );
			mEditArea.IP_EBox.setIp( host.mIpAddress );
			mPit[0].mFields = mEditArea.getFields();
			mPit[0].mMode = iMODE_EDIT;
			mSit[1].setEasyDnsTable( mEDNST );
		}
		else if( mHttpRequest.existence( sDELETE_BUTTON ) )
		{
			if( false == mHttpRequest.existence( sSELECT_HOSTS_ITEMS ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_NON_SELECT_LIST_BY_DELETE );
			if( false == isEntry( mEDNST, mHttpRequest.getParam( iSELECT_HOSTS_ITEMS ) ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_SELECT_BLANK_BY_DELETE );
			// Delete drops the entry without touching the input boxes.
			removeEntry( mEDNST, mHttpRequest.getParam( iSELECT_HOSTS_ITEMS ), false );
			mSit[1].setEasyDnsTable( mEDNST );
		}
		else if( mHttpRequest.existence( sOK_BUTTON ) )
		{
			// Only the flag is copied here, because the list edits were already written by the
			// other buttons.
			mEDNST.mUse = mEditArea.mUse;
			mSit[1].setEasyDnsTable( mEDNST );
			mPit[0].mFields = null;
			return endPage( false, parentPage(), 2 );
		}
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
		case iHOSTS_ITEMS_LIST:
			// 登録番号 1～32 を一行ずつ、OPTIONの値は登録番号
			html = "";
			// Emits one option per slot of mHosts, numbered from 1; the inner loop looks among the
			// first mEntryCount entries for a matching mEntryNumber. With entries numbered 1 and
			// 3, options 1 and 3 show "name address", while option 2 has a value but no text.
			for( int i = 1; i <= mEDNST.mHosts.length; i++ )
			{
				String line = "<OPTION VALUE =" + i + " >";
				for( int j = 0; j < mEDNST.mEntryCount; j++ )
				{
					if( i == mEDNST.mHosts[j].mEntryNumber )
					{
						line += mEDNST.mHosts[j].mHostName + " " + mEDNST.mHosts[j].mIpAddress.getHostAddress();
						break;
					}
				}
				// Options are separated by CRLF.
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
		// The boxes and flag are reloaded for every position, so each tag shows the saved input
		// when any exists.
		mEditArea.setFields( mPit[0].mFields );
		switch( position )
		{
		case iEASY_DNS_ONOFF_CHECKBOX:
			tagedHTML = setCheckBox( tagedHTML, mEditArea.mUse, FUNCTION_USE, FUNCTION_NOT_USE );
			break;
		case iEDIT_HOST_NAME:
			tagedHTML = mEditArea.HN_EBox.getHtmlTag( tagedHTML );
			break;
		case iEDIT_IP_ADDRESS:
			tagedHTML = mEditArea.IP_EBox.getHtmlTag( tagedHTML );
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
