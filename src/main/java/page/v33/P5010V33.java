/*
 * Runs the V33 form for page 5010, which edits the address mode (DHCP client, fixed IP or PPPoE),
 * the four DNS servers, the gateway and the MAC address kept in the system information tables.
 * Whenever mNm.isV33(true) is false, it defers to P5010V32. The constructor copies values from the
 * tables in mSit[1] into a P5010V33EditArea. processPOST refills that edit area from the request
 * parameters, stores its flat field list in mPit[0].mFields, validates it, and on the decide
 * button writes the tables back through the mSit[1] setters. editHTML rebuilds the edit area from
 * mPit[0].mFields on each call and substitutes HTML per numbered tag, and insertHTML supplies the
 * default MAC text.
 */
package page.v33;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v32.P5010V32;

import sit.v3.PppoeTable;
import sit.v3.SystemInformationTable;
import sit.v3.v32.V32DhcpClientTable;
import sit.v3.v32.V32LanTable;
import sit.v3.v33.V33PppoeTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.RadioButton;

import util.com.InetAddressEx;
import util.com.StringEx;
import util.nwg.NwgException;
import util.nwg.NwgManager;

public class P5010V33 extends P5010V32
{
	//------------------------------------------------------------------------------------------------------------
	// バージョン文字列
	//------------------------------------------------------------------------------------------------------------
	protected static final String		sMODULE_VERSION			= "3.302";				// モジュールバージョン

	//------------------------------------------------------------------------------------------------------------
	// IDセット(ラジオ/チェックボックス/テキスト)
	//------------------------------------------------------------------------------------------------------------
	// ページ番号, HTMLテーブル		
	protected static final String sPPPOE1_PAGE_NUMBER			= "5040";				// PPPOEページ番号
	/**
	 * Each s-prefixed string is the four-digit request parameter name, and its i-prefixed twin is
	 * the tag number that editHTML and insertHTML switch on. The two members of a pair must stay
	 * equal apart from the zero padding, or a posted value and its rendered tag drift apart.
	 */
	protected static final int    iPPPOE1_PAGE_NUMBER			= 5040;

	// テキストフィールド
	protected static final String sSECONDARY_DNS_TEXT			= "0206";				// 代替DNSのテキスト
	/**
	 * The three extra DNS boxes are read from these parameter names in setFields and rendered for
	 * these tags in editHTML; they are blanked when isV33 is false.
	 */
	protected static final int iSECONDARY_DNS_TEXT				= 206;
	
	protected static final String sTHIRD_DNS_TEXT				= "0207";				// 三番目のDNSのテキスト
	protected static final int iTHIRD_DNS_TEXT					= 207;

	protected static final String sFOURTH_DNS_TEXT				= "0208";				// 四番目のDNSのテキスト
	protected static final int iFOURTH_DNS_TEXT					= 208;

	/**
	 * The six MAC byte tags run 211 to 216 in byte order, matching mMacAdd1_EBox through
	 * mMacAdd6_EBox.
	 */
	protected static final String sMAC_ADDRESS_1BYTE			= "0211";								// MACアドレス1バイト目
	protected static final int    iMAC_ADDRESS_1BYTE			= 211;
	protected static final String sMAC_ADDRESS_2BYTE			= "0212";								// MACアドレス2バイト目
	protected static final int    iMAC_ADDRESS_2BYTE			= 212;
	protected static final String sMAC_ADDRESS_3BYTE			= "0213";								// MACアドレス3バイト目
	protected static final int    iMAC_ADDRESS_3BYTE			= 213;
	protected static final String sMAC_ADDRESS_4BYTE			= "0214";								// MACアドレス4バイト目
	protected static final int    iMAC_ADDRESS_4BYTE			= 214;
	protected static final String sMAC_ADDRESS_5BYTE			= "0215";								// MACアドレス5バイト目
	protected static final int    iMAC_ADDRESS_5BYTE			= 215;
	protected static final String sMAC_ADDRESS_6BYTE			= "0216";								// MACアドレス6バイト目
	protected static final int    iMAC_ADDRESS_6BYTE			= 216;
	// チェックボックスフィールド
	protected static final String sPPPOE1_SETTING_BUTTON		= "0105";								// PPPOE1設定ボタンのボタン
	/**
	 * The same number appears as the literal parameter "0105" that processPOST checks for the
	 * PPPoE detail button, and as the tag hidden when mPT.mUse is -1.
	 */
	protected static final int    iPPPOE1_SETTING_BUTTON		= 105;
	
	// ラジオボタンフィールド
	protected static final String sPPPOE_OPTION					= "1205";								// PPPOEオプション
	/**
	 * Tag 1205 is also the third entry of iUSE_DHCP_RADIO_NAME, so this option stands for PPPoE
	 * mode 3.
	 */
	protected static final int iPPPOE_OPTION					= 1205;

	protected static final String sMAC_ADDRESS_RADIO			= "0403";								// MACアドレスラジオ
	/**
	 * setFields reads the posted MAC choice through this parameter and maps it with
	 * iMAC_ADDRESS_RADIO_NAME and iMAC_ADDRESS_RADIO_VALUE.
	 */
	protected static final int iMAC_ADDRESS_RADIO				= 403;

	protected static final String sFACTORY_DEFAULT_OPTION		= "1206";								// 出荷時MACアドレスオプション
	protected static final int iFACTORY_DEFAULT_OPTION			= 1206;

	protected static final String sUSER_SPECIFY_OPTION			= "1207";								// ユーザ指定MACアドレスオプション
	protected static final int iUSER_SPECIFY_OPTION				= 1207;

	// テキスト挿入フィールド
	protected static final String sINSERT_WAN_MACADDRESS		= "0805";								// 挿入MACアドレス
	/**
	 * insertHTML answers this tag with mNm.getDefaultMacAddressString(1) on the V33 path.
	 */
	protected static final int    iINSERT_WAN_MACADDRESS		= 805;

	// 強制パラグラフフィールド
	protected static final String sSECONDARY_DNS_PARAGRAPH				= "1503";	// 代替DNSフレームの制御
	/**
	 * On the V33 path the paragraph tags 1503, 1504, 1505, 1507 and 1509 reach super.editHTML
	 * unchanged. Only the non-V33 branch blanks them.
	 */
	protected static final int iSECONDARY_DNS_PARAGRAPH					= 1503;

	protected static final String sTHIRD_DNS_PARAGRAPH			= "1504";		// 三番目DNSフレームの制御
	protected static final int iTHIRD_DNS_PARAGRAPH				= 1504;

	protected static final String sFOURTH_DNS_PARAGRAPH			= "1505";		// 四番目DNSフレームの制御
	protected static final int iFOURTH_DNS_PARAGRAPH			= 1505;

	protected static final String sPPPOE_PARAGRAPH				= "1506";		// PPPOEの設定フレームの制御
	protected static final int iPPPOE_PARAGRAPH					= 1506;

	protected static final String sMAC_ADDRESS_PARAGRAPH		= "1507";		// MACアドレスフレームの制御
	protected static final int iMAC_ADDRESS_PARAGRAPH			= 1507;

	protected static final String sPRIORITY_WAN_INFO_CHARA		= "1509";		// WAN側個別設定項目
	protected static final int iPRIORITY_WAN_INFO_CHARA			= 1509;

	//------------------------------------------------------------------------------
	// asciiフィールド
	//------------------------------------------------------------------------------
	protected static final String sPRIORITY_WAN_WARNING_PAGE	= "8400";					// WAN側優先時注意ページ

	/**
	 * processPOST ends on this page only after the tables are already saved, when fixed-IP mode is
	 * chosen and mAdvantageDhcpClient is 1.
	 */
	protected static final int iPRIORITY_WAN_WARNING_PAGE		= 8400;

	//------------------------------------------------------------------------------------------------------------
	// エラーコード(エラー値)
	//------------------------------------------------------------------------------------------------------------
	protected static final int iERROR_INVALID_SECONDARY_DNS		= 6;		// 代替DNSエラー
	/**
	 * These go in the last endPage argument in processPOST. Codes 0 to 5 appear there as bare
	 * numbers (0 address or mask, 1 gateway, 2 primary DNS, 3 host name, 4 and 5 cross-field
	 * checks), so a new code must not reuse them.
	 */
	protected static final int iERROR_INVALID_THIRD_DNS			= 7;		// 三番目のDNSエラー
	protected static final int iERROR_INVALID_FOURTH_DNS		= 8;		// 四番目のDNSエラー
	protected static final int iERROR_INVALID_MAC_ADDRESS		= 9;		// MACアドレスエラー
	protected static final int iERROR_NON_PPPOE_SETTINGS		= 10;		// PPPOE設定されていないのでPPPOE指定エラー

	//------------------------------------------------------------------------------------------------------------
	// ラジオ値
	//------------------------------------------------------------------------------------------------------------
	// IPアドレスをどうするかのラジオ
	protected static final short shDHCP_CLIENT_MODE				= 1;					// ＤＨＣＰクライアント機能に従う
	protected static final short shIP_SPECIFY_MODE				= 2;					// ＩＰアドレスを指定する
	/**
	 * These are the values held in mEditArea.mUseDhcpRadio. processPOST compares it with the
	 * literals 1, 2 and 3 rather than with these names, so the numbers must not change.
	 */
	protected static final short shPPPOE_MODE					= 3;					// PPPOE設定を行う
	
	/**
	 * The two arrays line up by index (1201 with 1, 1202 with 2, 1205 with 3) and are handed
	 * together to RadioButton in the edit area constructor.
	 */
	protected static final int[] iUSE_DHCP_RADIO_NAME
										= { 1201, 1202, iPPPOE_OPTION };		// dhcpを使うか使わないかのラジオ
	protected static final short[] shUSE_DHCP_RADIO_VALUE
										= { shDHCP_CLIENT_MODE, shIP_SPECIFY_MODE, shPPPOE_MODE };	// dhcpを使うか使わないかのラジオ

	/**
	 * These are the values of mMacAddressMode. processPOST only singles out 1; any other value
	 * takes the factory-address path in the empty-box check.
	 */
	protected static final short shFACTORY_DEFAULT_MODE			= 0;					// 出荷時MACアドレスを使う
	protected static final short shUSER_SPECIFY_MODE			= 1;					// ユーザ指定のMACアドレスを使う

	// MACアドレス指定のラジオ
	protected static final int[] iMAC_ADDRESS_RADIO_NAME
										= { iFACTORY_DEFAULT_OPTION, iUSER_SPECIFY_OPTION };		// MACアドレスのラジオ
	/**
	 * This is an int[] holding the short MAC mode constants, in the same index order as
	 * iMAC_ADDRESS_RADIO_NAME: 1206 pairs with 0 and 1207 with 1. It is used both to read the
	 * posted choice and to render each option.
	 */
	protected static final int[] iMAC_ADDRESS_RADIO_VALUE
										= { shFACTORY_DEFAULT_MODE, shUSER_SPECIFY_MODE };			// MACアドレスのラジオ

	//------------------------------------------------------------------------------------------------------------
	// このモジュールが使用する構造体
	//------------------------------------------------------------------------------------------------------------
	protected PppoeTable				mPT;				// PPPoEテーブル
	/**
	 * It is created only in the constructor's V33 branch, so it stays null when isV33 is false or
	 * an exception comes first. Every use in this class sits behind an isV33 check.
	 */
	private P5010V33EditArea			mEditArea;			// このページ固有の編集領域

	//------------------------------------------------------------------------------------------------------------
	// P5010V33のコンストラクタ
	//------------------------------------------------------------------------------------------------------------
	public P5010V33( Operation op, HttpdThread thread, HttpRequestAnalyzer hra, NwgManager nm, int pageno, int subpageno,
		PageInformationTable[] pit, SystemInformationTable[] sit, PageRelationManager prm )
	{
		// スーパークラスのコンストラクタ呼び出し
		super( op, thread, hra, nm, pageno, subpageno, pit, sit, prm );
		// モジュールバージョン
		mModuleVersion			= sMODULE_VERSION;

		// Exceptions here are printed and swallowed, so the object is still built, possibly with
		// mEditArea null or only partly filled.
		try
		{
			// Only the V33 path loads the PPPoE table and builds the edit area. Otherwise nothing
			// below runs, and the page relies on the superclass state alone.
			if ( true == nm.isV33( true ) )
			{	// ここから処理を行う場合
				// プライマリ用にテーブルを得る
				mGLT				= mSit[1].getLanTable( 1 );
				mDNST			= mSit[1].getDnsTable();
				mDCT				= mSit[1].getDhcpClientTable();
				mPT				= mSit[1].getPppoeTable();

				// 編集領域を定義
				mEditArea			= new P5010V33EditArea();
				// IPアドレスモードのラジオ状態を取得
				mEditArea.mUseDhcpRadio		= getUseDhcpRadio( mSit[1] );
				// Every edit-area field is seeded from the tables here, so a page with no POST yet
				// shows the stored configuration.
				mEditArea.mIp_EBox.setIp( mGLT.mIpAddress );
				mEditArea.mIpAddressCount	= mGLT.mIpAddressTransTable.mIpAddressCount;
				mEditArea.mSn_EBox.setIp( mGLT.mSubnetMask );
				mEditArea.mGw_EBox.setIp( mGLT.mLanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress );
				mEditArea.mAdvantageDnsFlag	= mDNST.mAdvantageDhcpClient;
				mEditArea.mDns_EBox.setIp( mDNST.mPrimary );
				mEditArea.mKeepTimeSelect	= mGLT.mIpAddressTransTable.mKeepTime;
				mEditArea.mHostName_EBox.setEditData( mDCT.mHostName );
				mEditArea.mNonIpTranslation	= mGLT.mIpAddressTransTable.mUse;
				mEditArea.mDnsSecond_EBox.setIp( mDNST.mSecondary );
				mEditArea.mDnsThird_EBox.setIp( mDNST.mThird );
				mEditArea.mDnsFourth_EBox.setIp( mDNST.mFourth );
				mEditArea.mMacAddressMode	= mGLT.mMacAddressTable.mMode;

				// The flag becomes 1 if any byte of the stored address is nonzero. An all-zero
				// address is shown as six empty boxes, mirroring processPOST, which stores six
				// zeros when all six boxes are empty, so the two forms round-trip.
				int	iNonZeroMac	= 0;
				for ( int j=0; j<mGLT.mMacAddressTable.mMacAddress.length; j++)
				{
					if ( 0 != mGLT.mMacAddressTable.mMacAddress[j] )
					{
						iNonZeroMac	= 1;
					}
				}

				// Example: a stored address of bytes 00,00,00,00,00,01 sets the flag, so all six
				// boxes are filled, including the five reading zero.
				if ( 1 == iNonZeroMac )
				{
					// Only indices 0 to 5 are copied, so mMacAddress needs at least six entries.
					mEditArea.mMacAdd1_EBox.setByte( mGLT.mMacAddressTable.mMacAddress[0] );
					mEditArea.mMacAdd2_EBox.setByte( mGLT.mMacAddressTable.mMacAddress[1] );
					mEditArea.mMacAdd3_EBox.setByte( mGLT.mMacAddressTable.mMacAddress[2] );
					mEditArea.mMacAdd4_EBox.setByte( mGLT.mMacAddressTable.mMacAddress[3] );
					mEditArea.mMacAdd5_EBox.setByte( mGLT.mMacAddressTable.mMacAddress[4] );
					mEditArea.mMacAdd6_EBox.setByte( mGLT.mMacAddressTable.mMacAddress[5] );
				}
				else
				{	// MACがすべて0の場合は、未設定とする
					// Empty text is this page's form for an unset address. The empty-box rules in
					// processPOST depend on it.
					mEditArea.mMacAdd1_EBox.setEditData( "" );
					mEditArea.mMacAdd2_EBox.setEditData( "" );
					mEditArea.mMacAdd3_EBox.setEditData( "" );
					mEditArea.mMacAdd4_EBox.setEditData( "" );
					mEditArea.mMacAdd5_EBox.setEditData( "" );
					mEditArea.mMacAdd6_EBox.setEditData( "" );
				}
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}
	//------------------------------------------------------------------------------------------------------------
	// POST処理
	//------------------------------------------------------------------------------------------------------------
	public int processPOST()
	{
		// Any exception below is printed, and control falls through to the final endPage(false,
		// 5010, 0).
		try
		{
			// V33でない場合はスーパークラスで処理する
			if ( true != mNm.isV33( true ) )
				return super.processPOST();
	
			// キャンセル処理
			if ( mHttpRequest.existence( "0102" ) == true )
			{
				// Cancel is checked before anything is read from the request, so a cancel never
				// validates or saves.
				return	endPage( true, 40, 2 );
			}
			else if ( -1 == mGLT.mUse )	// ＷＡＮ側変更不可の時は、このページには飛ばない。
									// もし、URLから強引にこのページへ飛んできても、これを弾く。
			{
				// This guard also runs before setFields, so nothing posted is stored when
				// mGLT.mUse is -1. It also guarantees mGLT.mUse is never -1 in the flag updates
				// further down.
				return	endPage( true, 40, 2 );
			}
			else	// レジェント、一般機
			{
				//--------------------------------------------------------------------------------------------
				// 共通処理
				//--------------------------------------------------------------------------------------------
				// まず、取得した情報を編集領域にセットする
				setFields( mEditArea );
				// 次にpageInfoTableに編集領域の情報を反映
				mPit[0].mFields	= mEditArea.getFields();
				
				// 決定ボタン
				if( mHttpRequest.existence( "0101" ) == true )
				{
					// A failed host-name check stops the save only when getLastError returns 2,
					// ending with code 3. Any other failure code falls through, and the text is
					// saved as entered.
					if( mEditArea.mHostName_EBox.certify( true ) == false )
					{
						if ( 2 == mEditArea.mHostName_EBox.getLastError() )
						{
							return	endPage( false, 9501, 1, 3 );
						}
					}
					//--------------------------------------------------------------------------------------------
					// IPアドレスモード
					// 1:DHCPクライアント機能に従う
					//--------------------------------------------------------------------------------------------
					if ( 1 == mEditArea.mUseDhcpRadio )
					{	// IPアドレスが空白の場合、空白のまま保存する。
						// Modes 1 and 3 call certify(true) and mode 2 calls certify(false),
						// matching the stated rule that a blank address is kept in modes 1 and 3
						// but rejected in mode 2.
						if( mEditArea.mIp_EBox.certify( true ) == false )
						{
							return	endPage( false, 9501, 1, 0 );
						}
						if( mEditArea.mSn_EBox.certify( true ) == false )
						{
							return	endPage( false, 9501, 1, 0 );
						}
						// The address and mask are copied into mGLT here, before the gateway is
						// checked. mSit[1] sees them only when setLanTable runs further down.
						mGLT.mIpAddress		= mEditArea.mIp_EBox.getIp();
						mGLT.mSubnetMask	= mEditArea.mSn_EBox.getIp();
						if( mEditArea.mGw_EBox.certify( true ) == false )
						{
							return	endPage( false, 9501, 1, 1 );
						}
					}
					//--------------------------------------------------------------------------------------------
					// IPアドレスモード
					// 2:IPアドレスを指定する
					//--------------------------------------------------------------------------------------------
					else if ( 2 == mEditArea.mUseDhcpRadio )
					{		// IPアドレスが空欄はエラーとする。
						if( mEditArea.mIp_EBox.certify( false ) == false )
						{
							return	endPage( false, 9501, 1, 0 );
						}
						if( mEditArea.mSn_EBox.certify( false ) == false )
						{
							return	endPage( false, 9501, 1, 0 );
						}
						// Mode 2 also requires the address to pass InetAddressEx.isUnicastAddress
						// together with its mask, and a failure reuses code 0.
						if( InetAddressEx.isUnicastAddress( mEditArea.mIp_EBox.getIp(), mEditArea.mSn_EBox.getIp() ) == false )
						{
							return	endPage( false, 9501, 1, 0 );
						}
						mGLT.mIpAddress		= mEditArea.mIp_EBox.getIp();
						mGLT.mSubnetMask	= mEditArea.mSn_EBox.getIp();
						if( mEditArea.mGw_EBox.certify( false ) == false )
						{
							return	endPage( false, 9501, 1, 1 );
						}
					}
					//--------------------------------------------------------------------------------------------
					// IPアドレスモード
					// 3:PPPoE設定を行う
					//--------------------------------------------------------------------------------------------
					else
					{
						// Mode 3, and any radio value other than 1 or 2, lands here with the same
						// checks as mode 1.
						if( mEditArea.mIp_EBox.certify( true ) == false )
						{
							return	endPage( false, 9501, 1, 0 );
						}
						if( mEditArea.mSn_EBox.certify( true ) == false )
						{
							return	endPage( false, 9501, 1, 0 );
						}
						mGLT.mIpAddress		= mEditArea.mIp_EBox.getIp();
						mGLT.mSubnetMask	= mEditArea.mSn_EBox.getIp();
						if( mEditArea.mGw_EBox.certify( true ) == false )
						{
							return	endPage( false, 9501, 1, 1 );
						}
					}
					
					// The four DNS boxes are checked in order, and the first failure wins, giving
					// codes 2, 6, 7 or 8.
					if( mEditArea.mDns_EBox.certify( true ) == false )
					{
						return	endPage( false, 9501, 1, 2 );
					}
					if( mEditArea.mDnsSecond_EBox.certify( true ) == false )
					{
						return	endPage( false, 9501, 1, iERROR_INVALID_SECONDARY_DNS );
					}
					if( mEditArea.mDnsThird_EBox.certify( true ) == false )
					{
						return	endPage( false, 9501, 1, iERROR_INVALID_THIRD_DNS );
					}
					if( mEditArea.mDnsFourth_EBox.certify( true ) == false )
					{
						return	endPage( false, 9501, 1, iERROR_INVALID_FOURTH_DNS );
					}
					//--------------------------------------------------------------------------------------------
					// MACアドレスの入力チェックを行う
					//--------------------------------------------------------------------------------------------
					// 1バイト目
					if( mEditArea.mMacAdd1_EBox.certify( true ) == false )
					{
						// Each hex_byte box is checked on its own first. Code 9 covers every MAC
						// error, so the code returned does not tell which byte failed.
						return	endPage( false, 9501, 1, iERROR_INVALID_MAC_ADDRESS );
					}
					// 2バイト目
					if( mEditArea.mMacAdd2_EBox.certify( true ) == false )
					{
						return	endPage( false, 9501, 1, iERROR_INVALID_MAC_ADDRESS );
					}
					// 3バイト目
					if( mEditArea.mMacAdd3_EBox.certify( true ) == false )
					{
						return	endPage( false, 9501, 1, iERROR_INVALID_MAC_ADDRESS );
					}
					// 4バイト目
					if( mEditArea.mMacAdd4_EBox.certify( true ) == false )
					{
						return	endPage( false, 9501, 1, iERROR_INVALID_MAC_ADDRESS );
					}
					// 5バイト目
					if( mEditArea.mMacAdd5_EBox.certify( true ) == false )
					{
						return	endPage( false, 9501, 1, iERROR_INVALID_MAC_ADDRESS );
					}
					// 6バイト目
					if( mEditArea.mMacAdd6_EBox.certify( true ) == false )
					{
						return	endPage( false, 9501, 1, iERROR_INVALID_MAC_ADDRESS );
					}
					// MACアドレスの未設定と全て0の空白絡みの入力が正しいかどうかを検査する
					// 1つでも入力欄が""だったらMACアドレス全体を未入力として処理を行う
					if(		( true == mEditArea.mMacAdd1_EBox.getEditData().equals("") )
						||	( true == mEditArea.mMacAdd2_EBox.getEditData().equals("") )
						||	( true == mEditArea.mMacAdd3_EBox.getEditData().equals("") )
						||	( true == mEditArea.mMacAdd4_EBox.getEditData().equals("") )
						||	( true == mEditArea.mMacAdd5_EBox.getEditData().equals("") )
						||	( true == mEditArea.mMacAdd6_EBox.getEditData().equals("") )
						)
					{	// いずれかのボックスが""の場合
						// ユーザ指定MACアドレスが選択されているのに、MACアドレスが""だったら入力エラーを返す
						if ( shUSER_SPECIFY_MODE == mEditArea.mMacAddressMode )
						{
							// Example: user-specified mode with only the third box empty ends here
							// with code 9.
							return endPage( false, 9501, 1, iERROR_INVALID_MAC_ADDRESS );
						}
						// 出荷時MACアドレスの場合、どれか一つでも空でない場合は入力エラーを返す
						// 具体的には、どれか一つが""でどれか一つが0などは入力チェックエラーとする
						else
						{
							// Reaching here means at least one box is empty, so any non-empty box
							// means a mix. For example, five empty boxes and one reading 0A are
							// rejected, while six empty boxes pass.
							if(		( false == mEditArea.mMacAdd1_EBox.getEditData().equals("") )
								||	( false == mEditArea.mMacAdd2_EBox.getEditData().equals("") )
								||	( false == mEditArea.mMacAdd3_EBox.getEditData().equals("") )
								||	( false == mEditArea.mMacAdd4_EBox.getEditData().equals("") )
								||	( false == mEditArea.mMacAdd5_EBox.getEditData().equals("") )
								||	( false == mEditArea.mMacAdd6_EBox.getEditData().equals("") )
								)
							{
								return endPage( false, 9501, 1, iERROR_INVALID_MAC_ADDRESS );
							}
						}
					}
					// 未入力ではないが、MACアドレスの全ての入力が00だった場合も入力エラーを返す。
					if ( ( true == mEditArea.mMacAdd1_EBox.getEditData().equals("00") )
							&& ( true == mEditArea.mMacAdd2_EBox.getEditData().equals("00") )
							&& ( true == mEditArea.mMacAdd3_EBox.getEditData().equals("00") )
							&& ( true == mEditArea.mMacAdd4_EBox.getEditData().equals("00") )
							&& ( true == mEditArea.mMacAdd5_EBox.getEditData().equals("00") )
							&& ( true == mEditArea.mMacAdd6_EBox.getEditData().equals("00") ) )	{
						// This compares the raw text, so it fires only when all six boxes read
						// exactly "00". It applies in both MAC modes.
						return endPage( false, 9501, 1, iERROR_INVALID_MAC_ADDRESS );
					}
					//--------------------------------------------------------------------------------------------
					// IPアドレスの指定によって、PPPOEは同時使用出来ないので、 DHCPによる処理は出来ない
					//--------------------------------------------------------------------------------------------
					if ( ( 1 == mEditArea.mUseDhcpRadio )
						&& ( 0 == mEditArea.mNonIpTranslation ) )
					{
						// The cross-field rules run only after every single-field check has
						// passed. Mode 1 combined with mNonIpTranslation 0 gives code 4.
						return	endPage( false, 9501, 1, 4 );
					}

					//--------------------------------------------------------------------------------------------
					// 自動決定の場合には、ゲートウェイと同時使用出来ない
					//--------------------------------------------------------------------------------------------
					if ( ( 2 == mEditArea.mUseDhcpRadio )
						&& ( 1 == mEditArea.mNonIpTranslation )
						&& ( 0 == mGLT.mLanStaticRoutingTable.mDefaultGatewayFlag ) )
					{
						// Mode 2 with mNonIpTranslation 1 is rejected with code 5 when the stored
						// default gateway flag is 0. The flag is read from mGLT, not from the
						// form.
						return	endPage( false, 9501, 1, 5 );
					}

					//--------------------------------------------------------------------------------------------
					// PPPOE設定指定されているのにその設定がない場合には、エラー
					//--------------------------------------------------------------------------------------------
					if ( ( 3 == mEditArea.mUseDhcpRadio )
							&& ( 0 == mPT.mAccount.mId.length() ) )
					{
						// PPPoE mode needs a stored account, and an empty mPT.mAccount.mId gives
						// code 10. The account is edited on page 5040, reached through button
						// 0105.
						return endPage( false, 9501, 1, iERROR_NON_PPPOE_SETTINGS );
					}

					// ここに来た場合は、すべでの入力エラーはクリアしているので、SITに値をセットする
					mGLT.mLanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress	= mEditArea.mGw_EBox.getIp();
					// No error return follows from here, so every edit-area value is committed to
					// the in-memory tables before the flag and NAT updates.
					mDNST.mAdvantageDhcpClient											= mEditArea.mAdvantageDnsFlag;
					mDNST.mPrimary													= mEditArea.mDns_EBox.getIp();
					mGLT.mIpAddressTransTable.mIpAddressCount							= mEditArea.mIpAddressCount;
					mGLT.mIpAddressTransTable.mKeepTime									= mEditArea.mKeepTimeSelect;
					mDCT.mHostName														= mEditArea.mHostName_EBox.getEditData();
					mGLT.mIpAddressTransTable.mUse										= mEditArea.mNonIpTranslation;
					mDNST.mSecondary													= mEditArea.mDnsSecond_EBox.getIp();
					mDNST.mThird														= mEditArea.mDnsThird_EBox.getIp();
					mDNST.mFourth														= mEditArea.mDnsFourth_EBox.getIp();
					mGLT.mMacAddressTable.mMode											= mEditArea.mMacAddressMode;
					// 未設定の場合は、すべて0にする
					if	(( true == mEditArea.mMacAdd1_EBox.getEditData().equals("") )
						&& ( true == mEditArea.mMacAdd2_EBox.getEditData().equals("") )
						&& ( true == mEditArea.mMacAdd3_EBox.getEditData().equals("") )
						&& ( true == mEditArea.mMacAdd4_EBox.getEditData().equals("") )
						&& ( true == mEditArea.mMacAdd5_EBox.getEditData().equals("") )
						&& ( true == mEditArea.mMacAdd6_EBox.getEditData().equals("") ) )
					{	// 全部""の場合は、MACアドレスを0にする
						// All-empty boxes store six zero bytes, the same form the constructor
						// turns back into empty boxes.
						mGLT.mMacAddressTable.mMacAddress[0]							= 0;
						mGLT.mMacAddressTable.mMacAddress[1]							= 0;
						mGLT.mMacAddressTable.mMacAddress[2]							= 0;
						mGLT.mMacAddressTable.mMacAddress[3]							= 0;
						mGLT.mMacAddressTable.mMacAddress[4]							= 0;
						mGLT.mMacAddressTable.mMacAddress[5]							= 0;
					}
					else
					{	// それ以外の場合は、MACアドレスの各バイトをそれぞれに入れる
						// No box can be empty here, because every mixed or user-mode empty case
						// returned above. Each getByte therefore reads a box that passed certify.
						mGLT.mMacAddressTable.mMacAddress[0]							= mEditArea.mMacAdd1_EBox.getByte();
						mGLT.mMacAddressTable.mMacAddress[1]							= mEditArea.mMacAdd2_EBox.getByte();
						mGLT.mMacAddressTable.mMacAddress[2]							= mEditArea.mMacAdd3_EBox.getByte();
						mGLT.mMacAddressTable.mMacAddress[3]							= mEditArea.mMacAdd4_EBox.getByte();
						mGLT.mMacAddressTable.mMacAddress[4]							= mEditArea.mMacAdd5_EBox.getByte();
						mGLT.mMacAddressTable.mMacAddress[5]							= mEditArea.mMacAdd6_EBox.getByte();
					}

					//--------------------------------------------------------------------------------------------
					// dhcpクライアントに従う場合
					//--------------------------------------------------------------------------------------------
					if ( 1 == mEditArea.mUseDhcpRadio )
					{	/* Dhcpクライアントに従う場合
						 * System configurationフレームのUse Lanフラグ変更不可の
						 * チェック処理
						 * System configurationフレームのDHCP Serverフラグの使用が
						 * 可能か不可能かの処理
						 * PPPoEフレームの使用可能か不可能を設定
						 */
						//ＤＨＣＰサーバ使用フラグを設定し、変更する
						if( -1 != mDCT.mUse )
							mDCT.mUse = 1;
						//ＬＡＮ側使用フラグを設定し、変更する
						if ( -1 != mGLT.mUse )
							mGLT.mUse = 1;
						// A use flag of -1 is never overwritten in any mode. Mode 1 turns the DHCP
						// client and LAN flags on and PPPoE off.
						if ( -1 != mPT.mUse )
							mPT.mUse	= 0;
					}
					//--------------------------------------------------------------------------------------------
					// 手動設定の場合
					//--------------------------------------------------------------------------------------------
					else if ( 2 == mEditArea.mUseDhcpRadio )
					{	/* IPアドレス手動設定の場合
						 * ＤＨＣＰサーバ使用の処理
						 * System configurationフレームのUse Lanフラグ変更可能の処理
						 * System configurationフレームのDHCP Serverフラグの使用が
						 * 可能か不可能かの処理
						 * PPPoEフレームの使用可能か不可能を設定
						 */
						//ＤＨＣＰサーバ使用フラグを設定し、変更する
						if ( -1 != mDCT.mUse )
							mDCT.mUse = 0;
						//ＬＡＮ側使用フラグを設定し、変更する
						if ( -1 != mGLT.mUse )
							mGLT.mUse = 1;
						// Mode 2 turns the DHCP client flag off, the LAN flag on and PPPoE off.
						if ( -1 != mPT.mUse )
							mPT.mUse	= 0;
					}
					//--------------------------------------------------------------------------------------------
					// PPPoE設定の場合
					//--------------------------------------------------------------------------------------------
					else if ( 3 == mEditArea.mUseDhcpRadio )
					{
						//ＤＨＣＰサーバ使用フラグを設定し、変更する
						if ( -1 != mDCT.mUse )
							mDCT.mUse	= 0;
						// Mode 3 is the only mode that turns the LAN flag off and PPPoE on.
						if ( -1 != mGLT.mUse )
							mGLT.mUse	= 0;
						if ( -1 != mPT.mUse )
							mPT.mUse	= 1;
					}

					//--------------------------------------------------------------------------------------------
					// DHCPの設定が自動の場合にはＮＡＴアドレスは0
					//--------------------------------------------------------------------------------------------
					if ( 1 == mDCT.mUse )
					{
						// The flags are read after the mode updates. A flag held at -1 never
						// equals 1, so mode 1 with mDCT.mUse -1 and mPT.mUse 0 falls through to
						// copying mGLT.mIpAddress.
						mGLT.mIpAddressTransTable.mIpAddress	= InetAddressEx.create( 0 );
					}
					//--------------------------------------------------------------------------------------------
					// PPPOEの場合には、ＮＡＴアドレスは0
					//--------------------------------------------------------------------------------------------
					else if ( 1 == mPT.mUse )
					{
						// Example: in mode 3 with mDCT.mUse already 0, mPT.mUse becomes 1 above,
						// so the address lands here and is cleared.
						mGLT.mIpAddressTransTable.mIpAddress	= InetAddressEx.create( 0 );
					}
					//--------------------------------------------------------------------------------------------
					// PPPOE,DHCPではない場合は、自動的にＮＡＴアドレスはＩＰアドレスになる
					//--------------------------------------------------------------------------------------------
					else
					{
						// Example: in mode 2, mDCT.mUse and mPT.mUse are both 0 or -1, so the
						// address translation copies the address validated above.
						mGLT.mIpAddressTransTable.mIpAddress	= mGLT.mIpAddress;
					}

					// SITにセット
					mSit[1].setLanTable( mGLT, 1 );
					mSit[1].setDhcpClientTable( mDCT );
					mSit[1].setDnsTable( mDNST );
					mSit[1].setPppoeTable( mPT );
					
					// WAN側優先の時のチェック
					if	(	( 2 == mEditArea.mUseDhcpRadio )
						&&	( 1 == mDNST.mAdvantageDhcpClient ) )
					{
						// The warning page is reached only after all four tables are saved, so
						// leaving it does not undo the save.
						return endPage( false, iPRIORITY_WAN_WARNING_PAGE, 1 );
					}
					// A successful save ends here. Cancel uses the same page numbers but passes
					// true as the first argument.
					return	endPage( false, 40, 2 );
				}
				// ＤＮＳ詳細ボタン
				else if( mHttpRequest.existence( "0103" ) == true )
				{
					// エラーでもエラーでなくても、一時的に情報を持ち回るだけなのでエラーチェックは一応しない。
					// エラーのチェックはＤＮＳ側の決定ボタンの時に行う。
					return	endPage( false, 5020, 1 );
				}
				// デフォルトゲートウェイ詳細ボタン
				else if( mHttpRequest.existence( "0104" ) == true )
				{
					// Only the gateway is checked and stored on this button. The other posted
					// values travel in mPit[0].mFields, set before the button dispatch.
					if( mEditArea.mGw_EBox.certify( true ) == false )
					{
						return	endPage( false, 9501, 1, 1 );
					}
					// デフォルトゲートウェイのゲートウェイのアドレスは、後から戻ってくるために使用するので、
					//  ＳＩＴに先にセットしておく。
					mGLT.mLanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress	= mEditArea.mGw_EBox.getIp();
					mSit[1].setLanTable( mGLT, 1 );
					// The detail buttons lead to 5020 for DNS, 5030 for the gateway and 5040 for
					// PPPoE.
					return	endPage( false, 5030, 1 );
				}
				// ＰＰＰｏＥ設定詳細ボタン
				else if( mHttpRequest.existence( "0105" ) == true )
				{
					// エラーでもエラーでなくても、一時的に情報を持ち回るだけなのでエラーチェックは一応しない。
					// エラーのチェックはＰＰＰｏＥ側の決定ボタンの時に行う。
					return	endPage( false, iPPPOE1_PAGE_NUMBER, 1 );
				}
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		// どのボタンにも該当しない場合や例外時は、このページを再表示する
		return	endPage( false, 5010, 0 );
	}
	//------------------------------------------------------------------------------------------------------------
	// insertHTML
	//------------------------------------------------------------------------------------------------------------
	protected String insertHTML( int findNo )
	{
		// The result is replaced on every path, including the catch, so the empty initial string
		// is never returned.
		String s = new String();
		try
		{
			if( true == mNm.isV33( true ) )
			{
				// Only tag 805 is answered here. If isV33 or getDefaultMacAddressString throws
				// NwgException, the superclass output is used instead.
				switch( findNo )
				{
					case iINSERT_WAN_MACADDRESS:
						// ＬＡＮMAC1  TAGのチェックはここ（LAN側１）のデータをもとに挿入する
						s = mNm.getDefaultMacAddressString( 1 );
						break;
					default:
						s = super.insertHTML( findNo );			
						break;
				}
			}
			else
				s = super.insertHTML( findNo );
		}
		catch ( NwgException e )
		{
			s = super.insertHTML( findNo );
		}

		return s;
	}
	//------------------------------------------------------------------------------------------------------------
	// editHTML
	//------------------------------------------------------------------------------------------------------------
	protected String editHTML( int findNo, String html )
	{
		// Exceptions are printed, and html is returned as it stood before the failing call.
		try
		{
			// ここの第一引数は、editAreaにセットする前と後、好きな方を使う。
			if ( true == mNm.isV33( true ) )
			{
				// ページ情報テーブルからEditAreaにフィールドを登録
				mEditArea.setFields( mPit[0].mFields );

				// The edit area is refilled from mPit[0].mFields before the switch. Each tag
				// therefore renders the field list held there, which processPOST sets from the
				// posted values.
				switch( findNo )
				{
					// Both address-mode options render through the same RadioButton, and each
					// receives the current mode value.
					case 1201:	// DHCPクライアントオプション
						html = mEditArea.mUseDhcpRadioButton.getHtmlTag( html, findNo, mEditArea.mUseDhcpRadio );
						break;
					case 1202:	// IPアドレス指定オプション
						html = mEditArea.mUseDhcpRadioButton.getHtmlTag( html, findNo, mEditArea.mUseDhcpRadio );
						break;
					case iPPPOE_OPTION:
						// When mPT.mUse is -1, the PPPoE option, its paragraph and its setting
						// button are all blanked. The option is otherwise rendered like the other
						// two modes.
						if ( -1 == mPT.mUse )
						{
							html	= "";
						}
						else
						{
							html = mEditArea.mUseDhcpRadioButton.getHtmlTag( html, findNo, mEditArea.mUseDhcpRadio );
						}
						break;
					case iSECONDARY_DNS_TEXT:
						html = mEditArea.mDnsSecond_EBox.getHtmlTag( html );
						break;
					case iTHIRD_DNS_TEXT:
						html = mEditArea.mDnsThird_EBox.getHtmlTag( html );
						break;
					case iFOURTH_DNS_TEXT:
						html = mEditArea.mDnsFourth_EBox.getHtmlTag( html );
						break;

					// Both MAC options go through setRadioButton with the parallel name and value
					// arrays and the current mMacAddressMode.
					case iFACTORY_DEFAULT_OPTION:
						html = setRadioButton ( html, findNo, mEditArea.mMacAddressMode, iMAC_ADDRESS_RADIO_NAME, iMAC_ADDRESS_RADIO_VALUE );
						break;

					// MACアドレスラジオボタン
					case iUSER_SPECIFY_OPTION:
						html = setRadioButton( html, findNo, mEditArea.mMacAddressMode, iMAC_ADDRESS_RADIO_NAME, iMAC_ADDRESS_RADIO_VALUE );
						break;
					// MACアドレス6バイト
					case iMAC_ADDRESS_1BYTE:
						// Each byte box substitutes its own edit text into its tag, so an empty
						// box renders as an empty field.
						html = mEditArea.mMacAdd1_EBox.getHtmlTag( html );
						break;
					case iMAC_ADDRESS_2BYTE:
						html = mEditArea.mMacAdd2_EBox.getHtmlTag( html );
						break;
					case iMAC_ADDRESS_3BYTE:
						html = mEditArea.mMacAdd3_EBox.getHtmlTag( html );
						break;
					case iMAC_ADDRESS_4BYTE:
						html = mEditArea.mMacAdd4_EBox.getHtmlTag( html );
						break;
					case iMAC_ADDRESS_5BYTE:
						html = mEditArea.mMacAdd5_EBox.getHtmlTag( html );
						break;
					case iMAC_ADDRESS_6BYTE:
						html = mEditArea.mMacAdd6_EBox.getHtmlTag( html );
						break;
					// Tag 1508 is always blanked on the V33 path and has no named constant here.
					case 1508:
						html	= "";
						break;
					// ＰＰＰｏＥパラグラフ
					case iPPPOE_PARAGRAPH:
						// A PPPoE mode other than -1 leaves the paragraph HTML as given, without
						// calling the superclass.
						if ( -1 == mPT.mUse )
						{
							html	= "";
						}
						break;
					case iPPPOE1_SETTING_BUTTON:	// PPPOE設定ボタンは非表示
						if ( -1 == mPT.mUse )
						{
							html	= "";
						}
						break;
					default:
						html = super.editHTML( findNo, html );
						break;
				}
			}
			else
			{
				// ＬＡＮ側しかページがない場合は、シンプルに非表示にする。
				switch( findNo )
				{
					// Without V33, every tag this class adds is blanked. mEditArea is not touched
					// on this path, which matters because it was never created.
					case iSECONDARY_DNS_PARAGRAPH:
					case iTHIRD_DNS_PARAGRAPH:
					case iFOURTH_DNS_PARAGRAPH:
					case iMAC_ADDRESS_PARAGRAPH:
					case iPRIORITY_WAN_INFO_CHARA:
					case iSECONDARY_DNS_TEXT:
					case iTHIRD_DNS_TEXT:
					case iFOURTH_DNS_TEXT:
					case iPPPOE1_SETTING_BUTTON:	// PPPOE設定ボタンは非表示
					case iPPPOE_PARAGRAPH:			// ＰＰＰｏＥパラグラフは非表示
					case iPPPOE_OPTION:				// PPPOE項目は非表示

					case iFACTORY_DEFAULT_OPTION:
					case iUSER_SPECIFY_OPTION:
					case iMAC_ADDRESS_1BYTE:
					case iMAC_ADDRESS_2BYTE:
					case iMAC_ADDRESS_3BYTE:
					case iMAC_ADDRESS_4BYTE:
					case iMAC_ADDRESS_5BYTE:
					case iMAC_ADDRESS_6BYTE:
						html = ""; 
						break;
					default:
						// Any tag not listed, including 1508 and the 1201 and 1202 options, goes
						// to P5010V32 when isV33 is false.
						html = super.editHTML( findNo, html );
						break;
				}
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		return html;
	}
	//------------------------------------------------------------------------------------------------------------
	// このページ固有の編集領域をセットする
	//------------------------------------------------------------------------------------------------------------
	protected void setFields( P5010V33EditArea editArea )
	{	// スーパークラスの呼び出し
		// The superclass first fills the fields it owns from the request. The V33 boxes are then
		// read by their four-digit parameter names.
		super.setFields( editArea );
		editArea.mDnsSecond_EBox.setEditData( mHttpRequest.getParam( sSECONDARY_DNS_TEXT ) );
		editArea.mDnsThird_EBox.setEditData( mHttpRequest.getParam( sTHIRD_DNS_TEXT ) );
		editArea.mDnsFourth_EBox.setEditData( mHttpRequest.getParam( sFOURTH_DNS_TEXT ) );
		// The posted MAC choice is mapped through the name and value arrays and narrowed to short,
		// where 1206 yields 0 and 1207 yields 1.
		editArea.mMacAddressMode = ( short )getRadioButton( mHttpRequest.getParam( iMAC_ADDRESS_RADIO ), iMAC_ADDRESS_RADIO_NAME, iMAC_ADDRESS_RADIO_VALUE );
		editArea.mMacAdd1_EBox.setEditData( mHttpRequest.getParam( sMAC_ADDRESS_1BYTE ) );
		editArea.mMacAdd2_EBox.setEditData( mHttpRequest.getParam( sMAC_ADDRESS_2BYTE ) );
		editArea.mMacAdd3_EBox.setEditData( mHttpRequest.getParam( sMAC_ADDRESS_3BYTE ) );
		editArea.mMacAdd4_EBox.setEditData( mHttpRequest.getParam( sMAC_ADDRESS_4BYTE ) );
		editArea.mMacAdd5_EBox.setEditData( mHttpRequest.getParam( sMAC_ADDRESS_5BYTE ) );
		editArea.mMacAdd6_EBox.setEditData( mHttpRequest.getParam( sMAC_ADDRESS_6BYTE ) );

		// mPageInfoTableへの反映
		mPit[0].mFields	= mEditArea.getFields();
	}
	//------------------------------------------------------------------------------------------------------------
	// このモジュールが独自に使用するエディットエリア
	//------------------------------------------------------------------------------------------------------------
	public class P5010V33EditArea extends P5010EditArea
	{
		//------------------------------------------------------------------------------------------------------------
		// メンバ変数定義(Editbox)
		//------------------------------------------------------------------------------------------------------------
		public EditBox					mDnsSecond_EBox;		// 代替DNSのエディットボックス
		public EditBox					mDnsThird_EBox;			// 三番目のDNSのエディットボックス
		public EditBox					mDnsFourth_EBox;		// 四番目のDNSのエディットボックス
		/**
		 * This holds the raw posted value. processPOST treats only 1 as user-specified, and
		 * anything else as the factory address.
		 */
		public short					mMacAddressMode;		// 1:ユーザ指定 0:出荷時
		/**
		 * There is one hex_byte box per MAC byte in order, and empty text means an unset address
		 * rather than a zero byte.
		 */
		public EditBox					mMacAdd1_EBox;			// MACアドレス1バイト目
		public EditBox					mMacAdd2_EBox;			// MACアドレス2バイト目
		public EditBox					mMacAdd3_EBox;			// MACアドレス3バイト目
		public EditBox					mMacAdd4_EBox;			// MACアドレス4バイト目
		public EditBox					mMacAdd5_EBox;			// MACアドレス5バイト目
		public EditBox					mMacAdd6_EBox;			// MACアドレス6バイト目
		//------------------------------------------------------------------------------------------------------------
		// コンストラクタ
		//------------------------------------------------------------------------------------------------------------
		public P5010V33EditArea()
		{	
			// スーパークラスのコンストラクタ
			super();
			// 代替(第2)DNSのエディットボックス
			mDnsSecond_EBox = new EditBox( "ip_address_ex" );
			// 三番目のDNSのエディットボックス
			mDnsThird_EBox = new EditBox( "ip_address_ex" );
			// 四番目のDNSのエディットボックス
			mDnsFourth_EBox = new EditBox( "ip_address_ex" );
			// MACアドレス1バイト目
			mMacAdd1_EBox	= new EditBox( "hex_byte" );
			// MACアドレス2バイト目
			mMacAdd2_EBox	= new EditBox( "hex_byte" );
			// MACアドレス3バイト目
			mMacAdd3_EBox	= new EditBox( "hex_byte" );
			// MACアドレス4バイト目
			mMacAdd4_EBox	= new EditBox( "hex_byte" );
			// MACアドレス5バイト目
			mMacAdd5_EBox	= new EditBox( "hex_byte" );
			// MACアドレス6バイト目
			mMacAdd6_EBox	= new EditBox( "hex_byte" );
			// Dhcpクライアントに変更するかマニュアルに変更するかのラジオ
			mUseDhcpRadioButton		= new RadioButton( iUSE_DHCP_RADIO_NAME, shUSE_DHCP_RADIO_VALUE );
		}
		//------------------------------------------------------------------------------------------------------------
		// フィールドのListを取り出す
		//------------------------------------------------------------------------------------------------------------
		public String[] getFields()
		{
			// This appends the class's ten values after the superclass list, in the exact order
			// setFields reads them back. For example, if the superclass returns 12 entries, the
			// result has 22, and MAC byte 6 sits at index 21.
			String	sFields[]	= super.getFields();
			
			int	iCounter	= sFields.length;
			// The extra 10 must equal the number of appends below, or the last slots stay null or
			// overflow.
			String	tmpField[]	= new String[sFields.length + 10];
			for ( int i=0; i<sFields.length; i++)
			{
				tmpField[i]		= sFields[i];
			}
			// 代替(第2)DNSのエディットボックス
			tmpField[iCounter++] 		= mDnsSecond_EBox.getEditData();
			// 三番目のDNSのエディットボックス
			tmpField[iCounter++] 		= mDnsThird_EBox.getEditData();
			// 四番目のDNSのエディットボックス
			tmpField[iCounter++] 		= mDnsFourth_EBox.getEditData();
			// MACアドレス指定のラジオ
			tmpField[iCounter++] 		= StringEx.valueOf( mMacAddressMode );
			// MACアドレス 1バイト目
			tmpField[iCounter++]			= mMacAdd1_EBox.getEditData();
			// MACアドレス 2バイト目
			tmpField[iCounter++]			= mMacAdd2_EBox.getEditData();
			// MACアドレス 3バイト目
			tmpField[iCounter++]			= mMacAdd3_EBox.getEditData();
			// MACアドレス 4バイト目
			tmpField[iCounter++]			= mMacAdd4_EBox.getEditData();
			// MACアドレス 5バイト目
			tmpField[iCounter++]			= mMacAdd5_EBox.getEditData();
			// MACアドレス 6バイト目
			tmpField[iCounter++]			= mMacAdd6_EBox.getEditData();

			return tmpField;
		}

		//------------------------------------------------------------------------------------------------------------
		// フィールドのListをセットする
		//------------------------------------------------------------------------------------------------------------
		public int setFields( String fields[] )
		{
			// A null list returns -1 without touching any box. Otherwise the superclass's returned
			// value is the index where this class's ten entries begin, and a list shorter than
			// that throws ArrayIndexOutOfBoundsException.
			if( fields == null )
				return -1;

			// スーパークラスメソッド呼び出し
			int	counter	= super.setFields( fields );
			// 代替(第2)DNSのエディットボックス
			mDnsSecond_EBox.setEditData( fields[counter++] );
			// 三番目のDNSのエディットボックス
			mDnsThird_EBox.setEditData( fields[counter++] );
			// 四番目のDNSのエディットボックス
			mDnsFourth_EBox.setEditData( fields[counter++] );
			// MACアドレス指定ラジオ
			mMacAddressMode		= StringEx.toShort( fields[counter++] );
			// MACアドレス 1バイト目
			mMacAdd1_EBox.setEditData( fields[counter++] );
			// MACアドレス 2バイト目
			mMacAdd2_EBox.setEditData( fields[counter++] );
			// MACアドレス 3バイト目
			mMacAdd3_EBox.setEditData( fields[counter++] );
			// MACアドレス 4バイト目
			mMacAdd4_EBox.setEditData( fields[counter++] );
			// MACアドレス 5バイト目
			mMacAdd5_EBox.setEditData( fields[counter++] );
			// MACアドレス 6バイト目
			mMacAdd6_EBox.setEditData( fields[counter++] );
			
			// Returns the index just past the last entry read, so a further subclass can continue
			// from it.
			return counter;

		}
	}
	//------------------------------------------------------------------------------------------------------------
	// このモジュールが独自に処理するメソッド
	//------------------------------------------------------------------------------------------------------------
	// ラジオの状態を取得するメソッド
	protected short getUseDhcpRadio( SystemInformationTable sitTables )
	{
		// Only three exact flag combinations map to a mode, and -1 counts as "not 1". Example:
		// DHCP 0, LAN 1 and PPPoE -1 give mode 2, while DHCP 1, LAN 0 and PPPoE 0 match none and
		// fall to mode 1. The initial value is always overwritten by one of the branches.
		short retRadioValue = shIP_SPECIFY_MODE;
		V32LanTable slt = sitTables.getLanTable( 1 );
		V32DhcpClientTable sdct =sitTables.getDhcpClientTable();
		V33PppoeTable spt = sitTables.getPppoeTable();
		// Checking all three flags together means a state with both LAN and PPPoE on is treated as
		// mode 1 rather than PPPoE.
		if ( ( 1 == sdct.mUse ) && ( 1 == slt.mUse ) && ( 1 != spt.mUse ) )
		{	// ＤＨＣＰクライアントならば、LANのフラグはおのずとON
			retRadioValue = shDHCP_CLIENT_MODE;
		}
		else if ( ( 1 != sdct.mUse ) && ( 1 == slt.mUse ) && ( 1 != spt.mUse ) )
		{
			retRadioValue = shIP_SPECIFY_MODE;
		}
		else if ( ( 1 != sdct.mUse ) && ( 1 != slt.mUse ) && ( 1 == spt.mUse ) )
		{
			retRadioValue = shPPPOE_MODE;
		}
		else
		{	// 未定義の場合は、ＤＨＣＰクライアント指定とみなす
			retRadioValue = shDHCP_CLIENT_MODE;
		}
		return retRadioValue;
	}
}
