/*
 * Edits the DHCP server settings kept in the SIT at index 1. The constructor loads DhcpServerTable
 * into nine edit fields, converting the lease time to hours. processPOST reads the form and parks
 * the raw values in mPit[0].mFields. On OK it validates them in a fixed order, then writes every
 * field back and returns to the parent page. editHTML reloads the parked values for each tagged
 * position, so after an error the user sees their own input rather than the stored settings.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import sit.v3.DhcpServerTable;
import sit.v3.SystemInformationTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.InetAddressEx;
import util.com.StringEx;
import util.nwg.NwgManager;

/**
 * DHCPサーバ設定ページ（3040）。
 * 割り当て開始アドレス、個数、サブネットマスク、ゲートウェイ、DNS、ドメイン名、リース時間（時間）を編集し、
 * OKでDhcpServerTableに書き戻してLAN設定（3010）へ戻る。
 */
public class P3040 extends P0000
{
	protected static final String sMODULE_VERSION = "3.000";

	protected static final String sTHIS_PAGE_NUMBER		= "3040";
	protected static final int    iTHIS_PAGE_NUMBER		= 3040;
	protected static final String sERROR_PAGE_NUMBER	= "9304";
	protected static final int    iERROR_PAGE_NUMBER	= 9304;

	// ボタン
	protected static final String sOK_BUTTON			= "0101";
	protected static final int    iOK_BUTTON			= 101;
	protected static final String sCANCEL_BUTTON		= "0102";
	protected static final int    iCANCEL_BUTTON		= 102;

	// 入力項目
	protected static final String sEDIT_START_IP_ADDRESS	= "0201";		// 割り当て開始IPアドレス
	protected static final int    iEDIT_START_IP_ADDRESS	= 201;
	protected static final String sEDIT_IP_ADDRESS_COUNT	= "0202";		// 割り当て個数
	protected static final int    iEDIT_IP_ADDRESS_COUNT	= 202;
	protected static final String sEDIT_SUB_NET_MASK		= "0203";		// サブネットマスク
	protected static final int    iEDIT_SUB_NET_MASK		= 203;
	protected static final String sEDIT_GATEWAY				= "0204";		// デフォルトゲートウェイ
	protected static final int    iEDIT_GATEWAY				= 204;
	protected static final String sEDIT_PRIMARY_DNS			= "0205";		// プライマリDNS
	protected static final int    iEDIT_PRIMARY_DNS			= 205;
	protected static final String sEDIT_SECONDARY_DNS		= "0206";		// セカンダリDNS
	protected static final int    iEDIT_SECONDARY_DNS		= 206;
	protected static final String sEDIT_DOMAIN_NAME			= "0207";		// ドメイン名
	protected static final int    iEDIT_DOMAIN_NAME			= 207;
	protected static final String sEDIT_LEASE_TIME			= "0208";		// リース時間（時間）
	protected static final int    iEDIT_LEASE_TIME			= 208;
	protected static final String sDHCP_ONOFF_CHECKBOX		= "0301";		// DHCPサーバを使用する
	protected static final int    iDHCP_ONOFF_CHECKBOX		= 301;

	// エラー種別（9304へ渡す）
	protected static final int iERROR_INVALID_START_IP_ADDRESS	= 0;
	protected static final int iERROR_INVALID_IP_ADDRESS_COUNT	= 1;
	protected static final int iERROR_INVALID_SUB_NET_MASK		= 2;
	protected static final int iERROR_INVALID_GATEWAY			= 3;
	protected static final int iERROR_INVALID_PRIMARY_DNS		= 4;
	protected static final int iERROR_INVALID_SECONDARY_DNS		= 5;
	protected static final int iERROR_INVALID_DOMAIN_NAME		= 6;
	protected static final int iERROR_INVALID_LEASE_TIME		= 7;

	protected DhcpServerTable	mDT;
	protected P3040EditArea		mEditArea;

	/**
	 * Form state between requests. getFields and setFields share the slot order: 0 use flag, 1
	 * start address, 2 count, 3 mask, 4 gateway, 5 primary DNS, 6 secondary DNS, 7 domain, 8 lease
	 * hours. A change to one must be mirrored in the other.
	 */
	public class P3040EditArea
	{
		public short	mUse;
		public EditBox	SIP_EBox = new EditBox( "ip_address_ex" );
		public EditBox	CNT_EBox = new EditBox( "u_short", 1L, 32L );
		public EditBox	SN_EBox = new EditBox( "subnetmask" );
		public EditBox	GW_EBox = new EditBox( "ip_address_ex" );
		public EditBox	PD_EBox = new EditBox( "ip_address_ex" );
		public EditBox	SD_EBox = new EditBox( "ip_address_ex" );
		public EditBox	DN_EBox = new EditBox( "host" );
		public EditBox	LT_EBox = new EditBox( "u_short", 1L, 65535L );

		public P3040EditArea()
		{
			// Only the domain box gets an explicit maximum length, the same 64 used for the SNTP
			// server name box.
			DN_EBox.setMaxLength( 64 );
		}

		public String[] getFields()
		{
			String fields[] = new String[9];
			fields[0] = StringEx.valueOf( mUse );
			fields[1] = SIP_EBox.getEditData();
			fields[2] = CNT_EBox.getEditData();
			fields[3] = SN_EBox.getEditData();
			fields[4] = GW_EBox.getEditData();
			fields[5] = PD_EBox.getEditData();
			fields[6] = SD_EBox.getEditData();
			fields[7] = DN_EBox.getEditData();
			fields[8] = LT_EBox.getEditData();
			return fields;
		}

		public void setFields( String fields[] )
		{
			// A null array means nothing is parked, so the values loaded by the constructor are
			// kept.
			if( null == fields ) return;
			mUse = StringEx.toShort( fields[0] );
			SIP_EBox.setEditData( fields[1] );
			CNT_EBox.setEditData( fields[2] );
			SN_EBox.setEditData( fields[3] );
			GW_EBox.setEditData( fields[4] );
			PD_EBox.setEditData( fields[5] );
			SD_EBox.setEditData( fields[6] );
			DN_EBox.setEditData( fields[7] );
			LT_EBox.setEditData( fields[8] );
		}
	}

	public P3040( Operation operation, HttpdThread thread, HttpRequestAnalyzer analyzer, NwgManager nwg_manager, int this_number, int error_cord,
					PageInformationTable[] page_info_table, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( operation, thread, analyzer, nwg_manager, this_number, error_cord, page_info_table, sit, prm );
		mModuleVersion = sMODULE_VERSION;

		// SITデータの読み込み
		mDT = mSit[1].getDhcpServerTable();

		// EditAreaの作成（リース時間は秒を時間で表示）
		mEditArea = new P3040EditArea();
		mEditArea.mUse = mDT.mUse;
		mEditArea.SIP_EBox.setIp( mDT.mStartIpAddress );
		mEditArea.CNT_EBox.setShort( mDT.mIpAddressCount );
		mEditArea.SN_EBox.setIp( mDT.mSubnetMask );
		mEditArea.GW_EBox.setIp( mDT.mGatewayIpAddress );
		mEditArea.PD_EBox.setIp( mDT.mDnsTable.mPrimary );
		mEditArea.SD_EBox.setIp( mDT.mDnsTable.mSecondary );
		mEditArea.DN_EBox.setEditData( mDT.mDomainName );
		// decodeHour at save time is the inverse of this conversion, so the two must stay paired.
		mEditArea.LT_EBox.setInt( encodeHour( mDT.mLeaseTime ) );
	}

	/**
	 * Returns endPage's result for one submission. Cancel is checked first and leaves without
	 * storing input. An unsupported DHCP function redisplays the page without reading the form.
	 */
	public int processPOST()
	{
		if( mHttpRequest.existence( sCANCEL_BUTTON ) )
			return endPage( true, parentPage(), 2 );
		if( FUNCTION_NOT_SUPPORT == mDT.mUse )
			return endPage( false, iTHIS_PAGE_NUMBER, 0 );

		//入力フィールドを読み込む。
		mEditArea.mUse = (short)getCheckBox( mHttpRequest.getParam( sDHCP_ONOFF_CHECKBOX ), FUNCTION_USE, FUNCTION_NOT_USE );
		mEditArea.SIP_EBox.setEditData( mHttpRequest.getParam( sEDIT_START_IP_ADDRESS ) );
		mEditArea.CNT_EBox.setEditData( mHttpRequest.getParam( sEDIT_IP_ADDRESS_COUNT ) );
		mEditArea.SN_EBox.setEditData( mHttpRequest.getParam( sEDIT_SUB_NET_MASK ) );
		mEditArea.GW_EBox.setEditData( mHttpRequest.getParam( sEDIT_GATEWAY ) );
		mEditArea.PD_EBox.setEditData( mHttpRequest.getParam( sEDIT_PRIMARY_DNS ) );
		mEditArea.SD_EBox.setEditData( mHttpRequest.getParam( sEDIT_SECONDARY_DNS ) );
		mEditArea.DN_EBox.setEditData( mHttpRequest.getParam( sEDIT_DOMAIN_NAME ) );
		mEditArea.LT_EBox.setEditData( mHttpRequest.getParam( sEDIT_LEASE_TIME ) );
		// Parked before any validation, so every outcome except a successful OK re-renders what
		// was typed.
		mPit[0].mFields = mEditArea.getFields();

		if( mHttpRequest.existence( sOK_BUTTON ) )
		{
			// 使用しない場合は空欄を許す
			boolean bEmpty = ( FUNCTION_USE != mEditArea.mUse );

			// Checks run in this order and stop at the first failure, so only one error kind is
			// reported. For example, if both the count and the mask are rejected, kind 1 is
			// reported, not 2. Start address, count and mask may be blank only while DHCP is off.
			if( false == mEditArea.SIP_EBox.certify( bEmpty ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_START_IP_ADDRESS );
			if( false == mEditArea.CNT_EBox.certify( bEmpty ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_IP_ADDRESS_COUNT );
			// The mask is validated before the start address is tested against it. That subnet
			// test is skipped when DHCP is off, since both boxes may then be blank.
			if( false == mEditArea.SN_EBox.certify( bEmpty ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_SUB_NET_MASK );
			// 割り当てアドレスはサブネット内のホストアドレスであること
			if( ( false == bEmpty ) && ( false == InetAddressEx.isUnicastAddress( mEditArea.SIP_EBox.getIp(), mEditArea.SN_EBox.getIp() ) ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_START_IP_ADDRESS );
			// Gateway, both DNS servers and the domain name are always optional, whether or not
			// DHCP is used.
			if( false == mEditArea.GW_EBox.certify( true ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_GATEWAY );
			if( false == mEditArea.PD_EBox.certify( true ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_PRIMARY_DNS );
			if( false == mEditArea.SD_EBox.certify( true ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_SECONDARY_DNS );
			if( false == mEditArea.DN_EBox.certify( true ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_DOMAIN_NAME );
			// Lease time follows bEmpty again, so it may be blank only when DHCP is off.
			if( false == mEditArea.LT_EBox.certify( bEmpty ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_LEASE_TIME );

			// All checks have passed, so every table field is overwritten, including those left
			// blank while DHCP is off.
			mDT.mUse = mEditArea.mUse;
			// 空欄のアドレス欄は 0.0.0.0 になる
			mDT.mStartIpAddress = mEditArea.SIP_EBox.getIp();
			mDT.mIpAddressCount = mEditArea.CNT_EBox.getShort();
			mDT.mSubnetMask = mEditArea.SN_EBox.getIp();
			mDT.mGatewayIpAddress = mEditArea.GW_EBox.getIp();
			mDT.mDnsTable.mPrimary = mEditArea.PD_EBox.getIp();
			mDT.mDnsTable.mSecondary = mEditArea.SD_EBox.getIp();
			mDT.mDomainName = mEditArea.DN_EBox.getEditData();
			mDT.mLeaseTime = decodeHour( mEditArea.LT_EBox.getInt() );
			// The modified table is handed back to the SIT at index 1. The parked fields are then
			// cleared so later renders use the constructor-loaded values.
			mSit[1].setDhcpServerTable( mDT );
			mPit[0].mFields = null;
			return endPage( false, parentPage(), 2 );
		}
		// Posts without Cancel or OK redisplay this page with the parked input.
		return endPage( false, iTHIS_PAGE_NUMBER, 0 );
	}

	public void buildHTML()
	{
		// Sets parameter 0003 to this page's number before sequencer renders the page.
		mHttpRequest.setParam( "0003", sTHIS_PAGE_NUMBER );
		sequencer( this );
	}

	protected String insertHTML( int position )
	{
		return null;
	}

	protected String editHTML( int position, String tagedHTML )
	{
		// Runs for every tagged position, restoring the parked values each time before picking the
		// box whose HTML tag to fill. Unknown positions return the tag unchanged.
		mEditArea.setFields( mPit[0].mFields );
		switch( position )
		{
		case iDHCP_ONOFF_CHECKBOX:
			tagedHTML = setCheckBox( tagedHTML, mEditArea.mUse, FUNCTION_USE, FUNCTION_NOT_USE );
			break;
		case iEDIT_START_IP_ADDRESS:
			tagedHTML = mEditArea.SIP_EBox.getHtmlTag( tagedHTML );
			break;
		case iEDIT_IP_ADDRESS_COUNT:
			tagedHTML = mEditArea.CNT_EBox.getHtmlTag( tagedHTML );
			break;
		case iEDIT_SUB_NET_MASK:
			tagedHTML = mEditArea.SN_EBox.getHtmlTag( tagedHTML );
			break;
		case iEDIT_GATEWAY:
			tagedHTML = mEditArea.GW_EBox.getHtmlTag( tagedHTML );
			break;
		case iEDIT_PRIMARY_DNS:
			tagedHTML = mEditArea.PD_EBox.getHtmlTag( tagedHTML );
			break;
		case iEDIT_SECONDARY_DNS:
			tagedHTML = mEditArea.SD_EBox.getHtmlTag( tagedHTML );
			break;
		case iEDIT_DOMAIN_NAME:
			tagedHTML = mEditArea.DN_EBox.getHtmlTag( tagedHTML );
			break;
		case iEDIT_LEASE_TIME:
			tagedHTML = mEditArea.LT_EBox.getHtmlTag( tagedHTML );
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
