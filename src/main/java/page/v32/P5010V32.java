/*
 * Serves the WAN-side address settings page. The constructor copies the WAN LAN table, the DNS
 * table and the DHCP client table from mSit[1] into a P5010EditArea. editHTML renders that area
 * into the page template, and processPOST reads the posted form back into it. Each post also keeps
 * the typed values as strings in mPit[0].mFields, and editHTML reloads the area from there before
 * filling each tag, so a redisplayed page shows what was typed. On the decide button the inputs
 * are checked in a fixed order; a failed check ends on error page 9501, and only when all checks
 * pass are the three tables written back.
 */
package page.v32;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P0000;

import sit.v3.DhcpClientTable;
import sit.v3.DnsTable;
import sit.v3.LanTable;
import sit.v3.SystemInformationTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.RadioButton;

import util.com.InetAddressEx;
import util.com.StringEx;
import util.nwg.NwgException;
import util.nwg.NwgManager;

public class P5010V32 extends P0000
{
	//------------------------------------------------------------------------------------------------------------
	// バージョン文字列
	//------------------------------------------------------------------------------------------------------------
	protected static final String		sMODULE_VERSION			= "3.207";				// モジュールバージョン

	//------------------------------------------------------------------------------------------------------------
	// IDセット(ラジオ/チェックボックス/テキスト)
	//------------------------------------------------------------------------------------------------------------
	// ページ番号
	protected static final String sTHIS_PAGE_NUMBER				= "5010";
	/**
	 * Each string ID is the four-digit zero-padded form of its int ID, and the two must be kept
	 * equal.
	 */
	protected static final int    iTHIS_PAGE_NUMBER				= 5010;
	protected static final int    iRETURN_PAGE_NUMBER			= 40;					// 詳細設定トップ
	protected static final int    iERROR_PAGE_NUMBER			= 9501;
	protected static final int    iDNS_PAGE_NUMBER				= 5020;					// ＤＮＳ詳細
	protected static final int    iGATEWAY_PAGE_NUMBER			= 5030;					// デフォルトゲートウェイ詳細
	protected static final int    iPRIORITY_WAN_WARNING_PAGE	= 8400;					// WAN側優先時注意ページ

	// テキストフィールド
	protected static final String sIP_ADDRESS_TEXT				= "0201";				// IPアドレス
	/**
	 * The string IDs are the request keys read in setFields, and the int IDs are the template
	 * positions matched in editHTML.
	 */
	protected static final int    iIP_ADDRESS_TEXT				= 201;
	protected static final String sSUBNET_MASK_TEXT				= "0202";				// サブネットマスク
	protected static final int    iSUBNET_MASK_TEXT				= 202;
	protected static final String sGATEWAY_TEXT					= "0203";				// デフォルトゲートウェイ
	protected static final int    iGATEWAY_TEXT					= 203;
	protected static final String sHOST_NAME_TEXT				= "0204";				// ホスト名
	protected static final int    iHOST_NAME_TEXT				= 204;
	protected static final String sPRIMARY_DNS_TEXT				= "0205";				// プライマリDNS
	protected static final int    iPRIMARY_DNS_TEXT				= 205;

	// チェックボックスフィールド
	protected static final String sIP_TRANSLATION_CHECK			= "0301";				// IPアドレス変換を使う
	protected static final int    iIP_TRANSLATION_CHECK			= 301;

	// ラジオボタンフィールド
	protected static final String sUSE_DHCP_RADIO				= "0401";				// IPアドレスモード
	protected static final int    iUSE_DHCP_RADIO				= 401;
	protected static final String sADVANTAGE_DNS_RADIO			= "0402";				// 優先するDNS
	protected static final int    iADVANTAGE_DNS_RADIO			= 402;

	// 選択フィールド
	protected static final String sKEEPTIME_SELECT				= "0501";				// 変換の保持時間
	protected static final int    iKEEPTIME_SELECT				= 501;
	protected static final String sIP_COUNT_SELECT				= "0504";				// 変換するIPアドレス数
	protected static final int    iIP_COUNT_SELECT				= 504;

	// テキスト挿入フィールド
	protected static final String sINSERT_MAC_ADDRESS			= "0801";				// WAN側のMACアドレス
	protected static final int    iINSERT_MAC_ADDRESS			= 801;

	//------------------------------------------------------------------------------------------------------------
	// ラジオ値
	//------------------------------------------------------------------------------------------------------------
	protected static final short shDHCP_CLIENT_MODE				= 1;					// ＤＨＣＰクライアント機能に従う
	protected static final short shIP_SPECIFY_MODE				= 2;					// ＩＰアドレスを指定する

	/**
	 * Template IDs 1201 and 1202 map, in order, to the DHCP client mode and the specified address
	 * mode. The RadioButton built in P5010EditArea is made from this pair of arrays.
	 */
	protected static final int[] iUSE_DHCP_RADIO_NAME			= { 1201, 1202 };
	protected static final short[] shUSE_DHCP_RADIO_VALUE		= { shDHCP_CLIENT_MODE, shIP_SPECIFY_MODE };

	/**
	 * 1203: DNS given by the DHCP server first (1), 1204: the addresses below (0). The trailing 0
	 * is the value when nothing is posted.
	 */
	protected static final int[] iADVANTAGE_DNS_RADIO_NAME		= { 1203, 1204 };
	protected static final int[] iADVANTAGE_DNS_RADIO_VALUE		= { 1, 0, 0 };

	/**
	 * Options 1101-1118 of the keep time select; values are tenths of a second. The trailing
	 * value is the default for an unknown option.
	 */
	protected static final int[] iKEEPTIME_NAMES =
		{ 1101, 1102, 1103, 1104, 1105, 1106, 1107, 1108, 1109, 1110, 1111, 1112, 1113, 1114, 1115, 1116, 1117, 1118 };
	/**
	 * For example, option 1103 maps to 600, which is 60 seconds. The trailing default of 150
	 * equals the value of option 1101.
	 */
	protected static final int[] iKEEPTIME_VALUES =
		{ 15*10, 30*10, 60*10, 120*10, 150*10, 180*10, 210*10, 240*10, 300*10, 600*10, 900*10,
			1800*10, 3600*10, 7200*10, 10800*10, 18000*10, 36000*10, 72000*10, 15*10 };
	/**
	 * Options 1149-1164 of the address count select (1 to 16); the trailing 1 is the default.
	 */
	protected static final int[] iIP_COUNT_NAMES =
		{ 1149, 1150, 1151, 1152, 1153, 1154, 1155, 1156, 1157, 1158, 1159, 1160, 1161, 1162, 1163, 1164 };
	/**
	 * Option 1149 gives 1 and option 1164 gives 16, so each value is its option ID minus 1148.
	 */
	protected static final int[] iIP_COUNT_VALUES =
		{ 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 1 };

	//------------------------------------------------------------------------------------------------------------
	// このモジュールが使用する構造体
	//------------------------------------------------------------------------------------------------------------
	protected LanTable					mGLT;				// WAN側(LAN1)のテーブル
	protected DnsTable					mDNST;				// DNSテーブル
	protected DhcpClientTable			mDCT;				// DHCPクライアントテーブル
	/**
	 * Holds the form values for one request. The constructor fills it from the tables; processPOST
	 * then overwrites it from the request, and editHTML from mPit[0].mFields.
	 */
	private P5010EditArea				mEditArea;			// このページ固有の編集領域

	//------------------------------------------------------------------------------------------------------------
	// P5010V32のコンストラクタ
	//------------------------------------------------------------------------------------------------------------
	public P5010V32( Operation op, HttpdThread thread, HttpRequestAnalyzer hra, NwgManager nm, int pageno, int subpageno,
		PageInformationTable[] pit, SystemInformationTable[] sit, PageRelationManager prm )
	{
		// スーパークラスのコンストラクタ呼び出し
		super( op, thread, hra, nm, pageno, subpageno, pit, sit, prm );
		// モジュールバージョン
		mModuleVersion			= sMODULE_VERSION;

		// processPOST changes the fields of these three objects and then hands them back through
		// setLanTable, setDhcpClientTable and setDnsTable, using the same indices used here.
		mGLT			= mSit[1].getLanTable( 1 );
		mDNST			= mSit[1].getDnsTable();
		mDCT			= mSit[1].getDhcpClientTable();

		mEditArea					= new P5010EditArea();
		// Any mUse other than 1, including 0 and -1, pre-selects the specified address mode.
		mEditArea.mUseDhcpRadio		= ( 1 == mDCT.mUse ) ? shDHCP_CLIENT_MODE : shIP_SPECIFY_MODE;
		mEditArea.mIp_EBox.setIp( mGLT.mIpAddress );
		mEditArea.mSn_EBox.setIp( mGLT.mSubnetMask );
		mEditArea.mGw_EBox.setIp( mGLT.mLanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress );
		mEditArea.mDns_EBox.setIp( mDNST.mPrimary );
		mEditArea.mHostName_EBox.setEditData( mDCT.mHostName );
		mEditArea.mAdvantageDnsFlag	= mDNST.mAdvantageDhcpClient;
		mEditArea.mIpAddressCount	= mGLT.mIpAddressTransTable.mIpAddressCount;
		mEditArea.mKeepTimeSelect	= mGLT.mIpAddressTransTable.mKeepTime;
		mEditArea.mNonIpTranslation	= mGLT.mIpAddressTransTable.mUse;
	}
	//------------------------------------------------------------------------------------------------------------
	// POST処理
	//------------------------------------------------------------------------------------------------------------
	public int processPOST()
	{
		// キャンセル処理
		if ( mHttpRequest.existence( "0102" ) == true )
		{
			// Cancel leaves before the request is read, so nothing from this post reaches
			// mPit[0].mFields or the tables.
			return	endPage( true, iRETURN_PAGE_NUMBER, 2 );
		}
		// ＷＡＮ側変更不可の時は、このページには飛ばない。
		if ( -1 == mGLT.mUse )
		{
			// A WAN table whose mUse is -1 sends every post back to page 40, whichever button was
			// pressed.
			return	endPage( true, iRETURN_PAGE_NUMBER, 2 );
		}

		// 取得した情報を編集領域にセットし、pageInfoTableに反映
		setFields( mEditArea );
		// The values are stored before any button is tested, so they are kept whichever branch
		// follows; editHTML reloads them from here.
		mPit[0].mFields	= mEditArea.getFields();

		// 決定ボタン
		if( mHttpRequest.existence( "0101" ) == true )
		{
			// certify(true) lets the host name be empty. Only error code 2 ends the post; a host
			// name failure with any other code goes on to the address checks.
			if( mEditArea.mHostName_EBox.certify( true ) == false )
			{
				if ( 2 == mEditArea.mHostName_EBox.getLastError() )
				{
					return	endPage( false, iERROR_PAGE_NUMBER, 1, 3 );
				}
			}
			// DHCPクライアントの時はIPアドレスが空白でもよい
			boolean blEmpty = ( shDHCP_CLIENT_MODE == mEditArea.mUseDhcpRadio );
			// In specified mode blEmpty is false, so the IP address, subnet mask and gateway must
			// all be filled in.
			if( mEditArea.mIp_EBox.certify( blEmpty ) == false )
			{
				return	endPage( false, iERROR_PAGE_NUMBER, 1, 0 );
			}
			if( mEditArea.mSn_EBox.certify( blEmpty ) == false )
			{
				return	endPage( false, iERROR_PAGE_NUMBER, 1, 0 );
			}
			// The unicast test uses the address and the mask together and runs only in specified
			// mode; an empty pair in DHCP client mode is never tested.
			if( ( false == blEmpty )
				&& ( InetAddressEx.isUnicastAddress( mEditArea.mIp_EBox.getIp(), mEditArea.mSn_EBox.getIp() ) == false ) )
			{
				return	endPage( false, iERROR_PAGE_NUMBER, 1, 0 );
			}
			if( mEditArea.mGw_EBox.certify( blEmpty ) == false )
			{
				return	endPage( false, iERROR_PAGE_NUMBER, 1, 1 );
			}
			// The primary DNS may be empty in either mode.
			if( mEditArea.mDns_EBox.certify( true ) == false )
			{
				return	endPage( false, iERROR_PAGE_NUMBER, 1, 2 );
			}
			// DHCPクライアントではIPアドレス変換が必要
			if ( ( shDHCP_CLIENT_MODE == mEditArea.mUseDhcpRadio ) && ( 0 == mEditArea.mNonIpTranslation ) )
			{
				// The check box value tested here is the one saved as mIpAddressTransTable.mUse,
				// so 0 would store translation as off.
				return	endPage( false, iERROR_PAGE_NUMBER, 1, 4 );
			}
			// すでにデフォルトゲートウェイを使用中
			if ( ( shIP_SPECIFY_MODE == mEditArea.mUseDhcpRadio )
				&& ( 1 == mEditArea.mNonIpTranslation )
				&& ( 0 == mGLT.mLanStaticRoutingTable.mDefaultGatewayFlag ) )
			{
				// The default gateway flag is read from the stored routing table, not from this
				// post.
				return	endPage( false, iERROR_PAGE_NUMBER, 1, 5 );
			}

			// すべての入力エラーはクリアしているので、SITに値をセットする
			mGLT.mIpAddress													= mEditArea.mIp_EBox.getIp();
			mGLT.mSubnetMask												= mEditArea.mSn_EBox.getIp();
			mGLT.mLanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress	= mEditArea.mGw_EBox.getIp();
			mDNST.mAdvantageDhcpClient										= mEditArea.mAdvantageDnsFlag;
			mDNST.mPrimary													= mEditArea.mDns_EBox.getIp();
			mGLT.mIpAddressTransTable.mIpAddressCount						= mEditArea.mIpAddressCount;
			mGLT.mIpAddressTransTable.mKeepTime								= mEditArea.mKeepTimeSelect;
			mGLT.mIpAddressTransTable.mUse									= mEditArea.mNonIpTranslation;
			mDCT.mHostName													= mEditArea.mHostName_EBox.getEditData();

			// ＤＨＣＰクライアント使用フラグとＬＡＮ側使用フラグ
			if ( -1 != mDCT.mUse )
				mDCT.mUse = ( shDHCP_CLIENT_MODE == mEditArea.mUseDhcpRadio ) ? (short)1 : (short)0;
			// A DHCP client flag of -1 is left as it was above. In every other case the flag now
			// holds 1 for DHCP client mode or 0 for specified mode, and the NAT address choice
			// below reads it.
			if ( -1 != mGLT.mUse )
				mGLT.mUse = 1;

			// DHCPの設定が自動の場合にはＮＡＴアドレスは0、それ以外はＩＰアドレス
			if ( 1 == mDCT.mUse )
			{
				// The NAT address follows the stored DHCP flag, not the radio. A flag of 1 gives
				// the address built from 0. A flag of -1 gives the WAN IP address, even in DHCP
				// client mode.
				mGLT.mIpAddressTransTable.mIpAddress	= InetAddressEx.create( 0 );
			}
			else
			{
				mGLT.mIpAddressTransTable.mIpAddress	= mGLT.mIpAddress;
			}

			// SITにセット
			mSit[1].setLanTable( mGLT, 1 );
			mSit[1].setDhcpClientTable( mDCT );
			mSit[1].setDnsTable( mDNST );

			// WAN側優先の時のチェック
			if	(	( shIP_SPECIFY_MODE == mEditArea.mUseDhcpRadio )
				&&	( 1 == mDNST.mAdvantageDhcpClient ) )
			{
				// Specified mode with DNS priority 1 (the DHCP server's DNS first, per the radio
				// values) leads to page 8400 instead of page 40.
				return endPage( false, iPRIORITY_WAN_WARNING_PAGE, 1 );
			}
			return	endPage( false, iRETURN_PAGE_NUMBER, 2 );
		}
		// ＤＮＳ詳細ボタン
		else if( mHttpRequest.existence( "0103" ) == true )
		{
			// Leaves without validation and without writing any table; the typed values survive
			// only in mPit[0].mFields.
			return	endPage( false, iDNS_PAGE_NUMBER, 1 );
		}
		// デフォルトゲートウェイ詳細ボタン
		else if( mHttpRequest.existence( "0104" ) == true )
		{
			// Only the gateway is checked (empty is allowed), and only the gateway is written to
			// the LAN table. The other fields stay only in mPit[0].mFields.
			if( mEditArea.mGw_EBox.certify( true ) == false )
			{
				return	endPage( false, iERROR_PAGE_NUMBER, 1, 1 );
			}
			// 戻ってくるために、ゲートウェイのアドレスをＳＩＴに先にセットしておく。
			mGLT.mLanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress	= mEditArea.mGw_EBox.getIp();
			mSit[1].setLanTable( mGLT, 1 );
			return	endPage( false, iGATEWAY_PAGE_NUMBER, 1 );
		}

		// どのボタンにも該当しない場合は、このページを再表示する
		return	endPage( false, iTHIS_PAGE_NUMBER, 0 );
	}
	//------------------------------------------------------------------------------------------------------------
	// buildHTML
	//------------------------------------------------------------------------------------------------------------
	public void buildHTML()
	{
		mHttpRequest.setParam( sPAGE_NUMBER, sTHIS_PAGE_NUMBER );
		sequencer( this );
	}
	//------------------------------------------------------------------------------------------------------------
	// insertHTML
	//------------------------------------------------------------------------------------------------------------
	protected String insertHTML( int findNo )
	{
		if ( iINSERT_MAC_ADDRESS == findNo )
		{
			try
			{
				// Tag 801 is filled with the MAC address string of interface 1. If NwgManager
				// throws, null is returned, just as for every other tag ID.
				return mNm.getMacAddressString( 1 );
			}
			catch ( NwgException e )
			{
				return null;
			}
		}
		return null;
	}
	//------------------------------------------------------------------------------------------------------------
	// editHTML
	//------------------------------------------------------------------------------------------------------------
	protected String editHTML( int findNo, String html )
	{
		// ページ情報テーブルからEditAreaにフィールドを登録
		mEditArea.setFields( mPit[0].mFields );

		// The switch covers the fixed IDs. The two select lists are matched by range afterwards,
		// because a case label cannot name a range.
		switch( findNo )
		{
			case iIP_ADDRESS_TEXT:
				return mEditArea.mIp_EBox.getHtmlTag( html );
			case iSUBNET_MASK_TEXT:
				return mEditArea.mSn_EBox.getHtmlTag( html );
			case iGATEWAY_TEXT:
				return mEditArea.mGw_EBox.getHtmlTag( html );
			case iHOST_NAME_TEXT:
				return mEditArea.mHostName_EBox.getHtmlTag( html );
			case iPRIMARY_DNS_TEXT:
				return mEditArea.mDns_EBox.getHtmlTag( html );
			case iIP_TRANSLATION_CHECK:
				return setCheckBox( html, mEditArea.mNonIpTranslation );
			case 1201:
			case 1202:
				// The DHCP radio goes through the RadioButton object. The DNS radio below uses the
				// array helpers, with the same name and value arrays that setFields reads.
				return mEditArea.mUseDhcpRadioButton.getHtmlTag( html, findNo, mEditArea.mUseDhcpRadio );
			case 1203:
			case 1204:
				return setRadioButton( html, findNo, mEditArea.mAdvantageDnsFlag, iADVANTAGE_DNS_RADIO_NAME, iADVANTAGE_DNS_RADIO_VALUE );
			default:
				break;
		}
		// These ranges are exactly the IDs in iKEEPTIME_NAMES and iIP_COUNT_NAMES. The stored
		// value, for example a keep time of 600, is passed together with both arrays, in which 600
		// belongs to option 1103.
		if ( 1101 <= findNo && findNo <= 1118 )
		{
			return setSelectPullDown( html, findNo, mEditArea.mKeepTimeSelect, iKEEPTIME_NAMES, iKEEPTIME_VALUES );
		}
		if ( 1149 <= findNo && findNo <= 1164 )
		{
			return setSelectPullDown( html, findNo, mEditArea.mIpAddressCount, iIP_COUNT_NAMES, iIP_COUNT_VALUES );
		}
		// パラグラフやボタンはそのまま
		return html;
	}

	protected String makeHTML( int findNo, String html )
	{
		return null;
	}

	protected void referenceHTML( int findNo, String html )
	{
	}
	//------------------------------------------------------------------------------------------------------------
	// POSTされた共通の項目を編集領域にセットする
	//------------------------------------------------------------------------------------------------------------
	protected void setFields( P5010EditArea editArea )
	{
		// Text fields are read by their four-digit string keys. The radios and selects are read by
		// their int IDs 401, 402, 501 and 504.
		editArea.mIp_EBox.setEditData( mHttpRequest.getParam( sIP_ADDRESS_TEXT ) );
		editArea.mSn_EBox.setEditData( mHttpRequest.getParam( sSUBNET_MASK_TEXT ) );
		editArea.mGw_EBox.setEditData( mHttpRequest.getParam( sGATEWAY_TEXT ) );
		editArea.mHostName_EBox.setEditData( mHttpRequest.getParam( sHOST_NAME_TEXT ) );
		editArea.mDns_EBox.setEditData( mHttpRequest.getParam( sPRIMARY_DNS_TEXT ) );
		editArea.mUseDhcpRadio		= editArea.mUseDhcpRadioButton.getShort( mHttpRequest.getParam( iUSE_DHCP_RADIO ) );
		editArea.mAdvantageDnsFlag	= ( short )getRadioButton( mHttpRequest.getParam( iADVANTAGE_DNS_RADIO ), iADVANTAGE_DNS_RADIO_NAME, iADVANTAGE_DNS_RADIO_VALUE );
		editArea.mNonIpTranslation	= ( short )getCheckBox( mHttpRequest.getParam( sIP_TRANSLATION_CHECK ) );
		// The select values come from the paired name and value arrays, so a posted option 1152
		// for the address count corresponds to 4.
		editArea.mKeepTimeSelect	= getSelectPullDown( mHttpRequest.getParam( iKEEPTIME_SELECT ), iKEEPTIME_NAMES, iKEEPTIME_VALUES );
		editArea.mIpAddressCount	= ( short )getSelectPullDown( mHttpRequest.getParam( iIP_COUNT_SELECT ), iIP_COUNT_NAMES, iIP_COUNT_VALUES );
	}
	//------------------------------------------------------------------------------------------------------------
	// このページの編集領域(サブクラスの編集領域の元)
	//------------------------------------------------------------------------------------------------------------
	public class P5010EditArea
	{
		public EditBox					mIp_EBox;				// IPアドレス
		public EditBox					mSn_EBox;				// サブネットマスク
		public EditBox					mGw_EBox;				// デフォルトゲートウェイ
		public EditBox					mDns_EBox;				// プライマリDNS
		public EditBox					mHostName_EBox;			// ホスト名
		/**
		 * 1: DHCP client, 2: specified address (subclasses add 3: PPPoE).
		 */
		public short					mUseDhcpRadio;
		/**
		 * Built in the constructor from iUSE_DHCP_RADIO_NAME and shUSE_DHCP_RADIO_VALUE. Both the
		 * page's setFields and editHTML go through it for mUseDhcpRadio.
		 */
		public RadioButton				mUseDhcpRadioButton;
		public short					mIpAddressCount;		// IpAddressTransTable.mIpAddressCount
		public int						mKeepTimeSelect;		// IpAddressTransTable.mKeepTime
		public short					mNonIpTranslation;		// IpAddressTransTable.mUse
		public short					mAdvantageDnsFlag;		// DnsTable.mAdvantageDhcpClient

		public P5010EditArea()
		{
			mIp_EBox				= new EditBox( "ip_address_ex" );
			mSn_EBox				= new EditBox( "subnetmask" );
			mGw_EBox				= new EditBox( "ip_address_ex" );
			mDns_EBox				= new EditBox( "ip_address_ex" );
			mHostName_EBox			= new EditBox( "host" );
			mUseDhcpRadioButton		= new RadioButton( iUSE_DHCP_RADIO_NAME, shUSE_DHCP_RADIO_VALUE );
		}
		//------------------------------------------------------------------------------------------------------------
		// フィールドのListを取り出す(10個)
		//------------------------------------------------------------------------------------------------------------
		public String[] getFields()
		{
			// The ten slots follow a fixed order that setFields reads back the same way. Adding a
			// field means changing both methods and the array size.
			String	fields[]	= new String[10];
			int		i			= 0;

			fields[i++]	= mIp_EBox.getEditData();
			fields[i++]	= mSn_EBox.getEditData();
			fields[i++]	= mGw_EBox.getEditData();
			fields[i++]	= mDns_EBox.getEditData();
			fields[i++]	= mHostName_EBox.getEditData();
			fields[i++]	= StringEx.valueOf( mUseDhcpRadio );
			fields[i++]	= StringEx.valueOf( mIpAddressCount );
			fields[i++]	= StringEx.valueOf( mKeepTimeSelect );
			fields[i++]	= StringEx.valueOf( mNonIpTranslation );
			fields[i++]	= StringEx.valueOf( mAdvantageDnsFlag );

			return fields;
		}
		//------------------------------------------------------------------------------------------------------------
		// フィールドのListをセットし、次の位置を返す
		//------------------------------------------------------------------------------------------------------------
		public int setFields( String fields[] )
		{
			// With no stored fields, nothing is changed, so editHTML keeps the constructor's table
			// values when nothing has been stored yet.
			if( fields == null )
				return -1;

			int	i	= 0;
			mIp_EBox.setEditData( fields[i++] );
			mSn_EBox.setEditData( fields[i++] );
			mGw_EBox.setEditData( fields[i++] );
			mDns_EBox.setEditData( fields[i++] );
			mHostName_EBox.setEditData( fields[i++] );
			mUseDhcpRadio		= StringEx.toShort( fields[i++] );
			mIpAddressCount		= StringEx.toShort( fields[i++] );
			mKeepTimeSelect		= StringEx.toInteger( fields[i++] );
			mNonIpTranslation	= StringEx.toShort( fields[i++] );
			mAdvantageDnsFlag	= StringEx.toShort( fields[i++] );

			// Returns 10, the index after the last slot read, so a caller can continue with any
			// entries placed after these.
			return i;
		}
	}
}
