/*
 * Backs a settings page for one LAN table and the DNS table. The constructor copies the stored WAN
 * address, mask, gateway, IP-masquerade global and private addresses, global mask, keep time, DMZ
 * flag, four DNS servers and MAC address into an inner edit area. processPOST reads the submitted
 * form into that edit area and saves it as a string array in mPit[0].mFields. On OK it validates
 * the edit area and writes it back into the cached tables, which are then handed to mSit[1]; the
 * other buttons save a subset and then open another page or reload this one. While the page is
 * rendered, editHTML reloads the edit area from mPit[0].mFields and fills each tagged form
 * element, and insertHTML supplies computed text such as network addresses.
 */
package page.v37;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P0000;
import page.v30.P0000V30;

import sit.v3.DnsTable;
import sit.v3.LanTable;
import sit.v3.SystemInformationTable;
import sit.v3.v30.V30LanTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.InetAddressEx;
import util.com.StringEx;
import util.nwg.NwgException;
import util.nwg.NwgManager;

/**
 * Most controls have a String and an int constant with the same number: the String is the request
 * parameter key read in processPOST and setFields, and the int is the tag number matched in the
 * editHTML and insertHTML switches.
 */
public class
	P5150V37
extends
	P0000
{
/**
 ************************************************************
 *
 *	定数
 *	
 ************************************************************
**/
	protected static final String	sMODULE_VERSION = "3.700";
	
	//このページの番号を表す定数
	protected static final String	sTHIS_PAGE_NUMBER			= "5150";
	/**
	 * Passed to endPage when the form is redisplayed after a navigation button, and when no known
	 * button was pressed.
	 */
	protected static final int		iTHIS_PAGE_NUMBER				= 5150;
	/**
	 * Target of both the Cancel button and a successful OK.
	 */
	protected static final String	sRETURN_PAGE_NUMBER			= "5100";
	protected static final int		iRETURN_PAGE_NUMBER 			= 5100;
	/**
	 * Opened by the IP masquerade button without validating or saving anything.
	 */
	protected static final String	sIP_MASQUERADE_PAGE_NUMBER	= "5020";
	protected static final int		iIP_MASQUERADE_PAGE_NUMBER	= 5020;
	/**
	 * Opened by the static routing button after the gateway alone has been checked and stored.
	 */
	protected static final String	sIP_ROUTING_PAGE_NUMBER		= "5030";
	protected static final int		iIP_ROUTING_PAGE_NUMBER 		= 5030;
	
	//ボタンの番号を表す定数
	protected static final String	sOK_BUTTON					= "0101";
	protected static final int		iOK_BUTTON							= 101;
	protected static final String	sCANCEL_BUTTON				= "0102";
	protected static final int		iCANCEL_BUTTON 		  					= 102;
	protected static final String	sIP_MASQUERADE_BUTTON		= "0103";
	protected static final int		iIP_MASQUERADE_BUTTON				= 103;
	protected static final String	sSTATIC_ROUTING_BUTTON		= "0104";
	protected static final int		iSTATIC_ROUTING_BUTTON 				= 104;
	protected static final String	sNW_ADDR_DISPLAY_BUTTON		= "0105";
	protected static final int		iNW_ADDR_DISPLAY_BUTTON				= 105;
		
	//各テキストを表す定数
	protected static final String	sIP_ADDRESS_TEXT				= "0201";
	protected static final int		iIP_ADDRESS_TEXT			 		= 201;
	protected static final String	sSUBNET_TEXT					= "0202";
	protected static final int		iSUBNET_TEXT						= 202;
	protected static final String	sGATEWAY_TEXT					= "0203";
	protected static final int		iGATEWAY_TEXT						= 203;
	protected static final String	sFOR_MASQUERADE_GLOBAL_IP_TEXT 	= "0204";
	protected static final int		iFOR_MASQUERADE_GLOBAL_IP_TEXT 		= 204;
	protected static final String	sSTART_PRIVATE_IP_TEXT 		= "0205";
	protected static final int		iSTART_PRIVATE_IP_TEXT 				= 205;
	protected static final String	sPRIMARY_DNS_TEXT				= "0211";
	protected static final int		iPRIMARY_DNS_TEXT			 		= 211;
	protected static final String	sSECONDARY_DNS_TEXT			= "0212";
	protected static final int		iSECONDARY_DNS_TEXT			 		= 212;
	protected static final String	sTHIRD_DNS_TEXT				= "0213";
	protected static final int		iTHIRD_DNS_TEXT			 			= 213;
	protected static final String	sFOURTH_DNS_TEXT     			= "0214";
	protected static final int		iFOURTH_DNS_TEXT             			= 214;
	protected static final String		sMAC_ADDRESS_1BYTE	 	= "0215";
	protected static final int			iMAC_ADDRESS_1BYTE	 				= 215;
	protected static final String		sMAC_ADDRESS_2BYTE	 	= "0216";
	protected static final int			iMAC_ADDRESS_2BYTE	 			= 216;
	protected static final String		sMAC_ADDRESS_3BYTE	 	= "0217";
	protected static final int			iMAC_ADDRESS_3BYTE	 				= 217;
	protected static final String		sMAC_ADDRESS_4BYTE	 	= "0218";
	protected static final int			iMAC_ADDRESS_4BYTE	 				= 218;
	protected static final String		sMAC_ADDRESS_5BYTE	 	= "0219";
	protected static final int			iMAC_ADDRESS_5BYTE	 				= 219;
	protected static final String		sMAC_ADDRESS_6BYTE	 	= "0220";
	protected static final int			iMAC_ADDRESS_6BYTE	 				= 220;

	protected static final String	sUSE_DMZ_HOST_CHECK					= "0312";					//DMZホスト使用チェックボックス
	protected static final int		iUSE_DMZ_HOST_CHECK					= 312;

		
	//ラジオボタンを表す定数
	protected static final String	sMAC_ADDRESS_RADIO			= "0401";
	protected static final int		iMAC_ADDRESS_RADIO			 			= 401;

	//ラジオボタンのビット値及びメッセージIDを表す定数（MACアドレス用）
	
	protected static final String	sFACTORY_DEFAULT_OPTION			= "1201";
	protected static final int		iFACTORY_DEFAULT_OPTION				 		= 1201;
	protected static final String	sUSER_SPECIFY_OPTION				= "1202";
	protected static final int		iUSER_SPECIFY_OPTION	  						= 1202;


	//セレクトボックスを表す定数
	protected static final String		sSELECT_KEEP_TIME 		 		= "0501";
	protected static final int			iSELECT_KEEP_TIME 			 		= 501;
	protected static final int			iSELECT_KEEP_TIME_TOP_NAME	 		= 1101;
	/**
	 * Matches the 18 entries in iAddressKeepTimeNames and iAddressKeepTimeValues, and the 18 case
	 * labels from iSELECT_KEEP_TIME_TOP_NAME to +17 in editHTML.
	 */
	protected static final int			iMAX_SELECT_KEEP_TIME_COUNT 	  	= 18;
	protected static final String		sSELECT_GLOBAL_SUBNET 		 	= "0502";
	protected static final int			iSELECT_GLOBAL_SUBNET 			 	= 502;
	/**
	 * The five subnet option tags start at 1119, directly after the last keep-time tag (1101 + 17
	 * = 1118), so the two tag ranges in editHTML never overlap.
	 */
	protected static final String		sOPT_SUBNET_32BIT_MASK_1	 	= "1119";
	protected static final int			iOPT_SUBNET_32BIT_MASK_1	 		= 1119;
	protected static final String		sOPT_SUBNET_31BIT_MASK_2	 	= "1120";
	protected static final int			iOPT_SUBNET_31BIT_MASK_2     			= 1120;
	protected static final String		sOPT_SUBNET_30BIT_MASK_4	 	= "1121";
	protected static final int			iOPT_SUBNET_30BIT_MASK_4 			= 1121;
	protected static final String		sOPT_SUBNET_29BIT_MASK_8	 	= "1122";
	protected static final int			iOPT_SUBNET_29BIT_MASK_8 			= 1122;
	protected static final String		sOPT_SUBNET_28BIT_MASK_16	 	= "1123";
	protected static final int			iOPT_SUBNET_28BIT_MASK_16    			= 1123;

	//画面要素部に挿入する文字列を表す定数
	protected static final String	sINSERT_WAN_MACADDRESS			= "0801";
	protected static final int		iINSERT_WAN_MACADDRESS 				= 801;
	protected static final String	sINSERT_WAN_NW_ADDR_DISPLAY 		= "0802";
	protected static final int		iINSERT_WAN_NW_ADDR_DISPLAY 		= 802;
	protected static final String sINSERT_LAN_START_IP_DISPLAY 	= "0803";
	protected static final int		iINSERT_LAN_START_IP_DISPLAY			= 803;

	//DMZホスト
	protected static final String	sDMZ_HOST_PARAGRAPH			= "1501";
	protected static final int		iDMZ_HOST_PARAGRAPH 			= 1501;

	//エラーページ関連の定数
	protected static final String	sERROR_PAGE_NUMBER			= "9515";
	/**
	 * Every validation failure in processPOST goes to this page and passes one of the codes below
	 * as the last endPage argument, so each code must stay unique.
	 */
	protected static final int		iERROR_PAGE_NUMBER 			= 9515;
	/**
	 * Codes 0 to 11 are assigned in a different order from the checks in processPOST; for example,
	 * code 11 (global IP against its mask) is tested before code 5 (private IP).
	 */
	protected static final int		iERROR_INVALID_WAN_IP_ADDRESS	  				= 0;
	protected static final int		iERROR_INVALID_WAN_SUBNET_MASK	  				= 1;
	protected static final int		iERROR_INVALID_WAN_IP_OR_SUBNET 	  				= 2;
	protected static final int		iERROR_INVALID_GLOBAL_IP	 				= 3;
	protected static final int		iERROR_INVALID_WAN_GATEWAY	  			= 4;
	protected static final int 		iERROR_INVALID_PRIVATE_IP		  		= 5;
	protected static final int 		iERROR_INVALID_PRIMARY_DNS		  		= 6;
	protected static final int 		iERROR_INVALID_SECONDARY_DNS	  		= 7;
	protected static final int 		iERROR_INVALID_THIRD_DNS		  		= 8;
	protected static final int 		iERROR_INVALID_FOURTH_DNS	  			= 9;
	protected static final int 		iERROR_INVALID_MAC_ADDRESS	  				= 10;
	protected static final int 		iERROR_INVALID_GLOBAL_IP_SUBNET	  			= 11;

	//グローバルIPのネットワークアドレスに付けるマスクのビット数を表す定数
	protected static final String s32BIT_MASK      = "/32";
	protected static final String s31BIT_MASK      = "/31";
	protected static final String s30BIT_MASK      = "/30";
	protected static final String s29BIT_MASK      = "/29";
	protected static final String s28BIT_MASK      = "/28";

	/**
	 * Non-breaking space returned by insertHTML in place of a network address, so the table cell
	 * is never empty.
	 */
	protected static final String sBLANK = "&nbsp;";

	protected static final int i32BIT_MASK = 0xffffffff;
	protected static final int i31BIT_MASK = 0xfffffffe;
	protected static final int i30BIT_MASK = 0xfffffffc;
	protected static final int i29BIT_MASK = 0xfffffff8;
	protected static final int i28BIT_MASK = 0xfffffff0;

	//セレクトボックスにグローバルサブネットマスクを表示するための配列
	protected static final int[]	iGLOBAL_SUBNET_MASK_NAME =
	{
		iOPT_SUBNET_32BIT_MASK_1,
		iOPT_SUBNET_31BIT_MASK_2,
		iOPT_SUBNET_30BIT_MASK_4,
		iOPT_SUBNET_29BIT_MASK_8,
		iOPT_SUBNET_28BIT_MASK_16
	};

	/**
	 * These values are what mGlobalSubnetSelect holds after setFields and what
	 * InetAddressEx.create turns back into the stored mask.
	 */
	protected static final int[]	iGLOBAL_SUBNET_MASK_VALUE =
	{
		i32BIT_MASK,
		i31BIT_MASK,
		i30BIT_MASK,
		i29BIT_MASK,
		i28BIT_MASK
	};

	//静的連想配列を定義
	protected final static
		int[]	iAddressKeepTimeNames = {
			1101, 1102, 1103, 1104, 1105, 1106, 1107, 1108, 1109,
			1110, 1111, 1112, 1113, 1114, 1115, 1116, 1117, 1118	};
	/**
	 * Values are stored unchanged in mIpAddressTransTable.mKeepTime; no unit conversion is done
	 * here.
	 */
	protected final static
		int[]	iAddressKeepTimeValues = {
			  150,   300,   600,  1200,  1500,  1800,  2100,  2400,  3000,
			 6000,  9000, 18000, 36000, 72000, 108000, 180000, 360000, 720000	};

	//MACアドレス選択ラジオボタンのビット値を定義
	protected static final short shFACTORY_DEFAULT_MODE		= 0;
	/**
	 * Value 1 is the one processPOST tests to decide that all six MAC boxes must be filled.
	 */
	protected static final short shUSER_SPECIFY_MODE	  	= 1;

	//ラジオボタンにMACアドレス設定方法を表示するための配列
	protected static final int[]	iMAC_ADDRESS_RADIO_NAME =
	{
		iFACTORY_DEFAULT_OPTION,
		iUSER_SPECIFY_OPTION
	};

	protected static final int[]	iMAC_ADDRESS_RADIO_VALUE =
	{
		shFACTORY_DEFAULT_MODE,
		shUSER_SPECIFY_MODE
	};

	
/**
 *************************************************************
 *
 *	変数
 *	
 *************************************************************
**/
	protected LanTable	mGLT;
	/**
	 * mGLT and mDNST are loaded once in the constructor, edited in place by processPOST and then
	 * passed back through setLanTable and setDnsTable.
	 */
	protected DnsTable	mDNST;

	/**
	 * Holds the current form values; it is filled from the stored tables, from the request, or
	 * from mPit[0].mFields, depending on the phase.
	 */
	private	P5150V37EditArea	mEditArea;
/**
 *************************************************************
 *
 *	コンストラクタ
 *	
 *************************************************************
**/
	public
	P5150V37
	//
	//  ( Operation oope			: 各オペレーションクラス				)
	//, ( HttpdThread ht			: このページを実行中のデーモン			)
	//, ( HttpRequestAnalyzer hra	: 入力を解析した結果 					)
	//, ( NwgManager nm			: パケットの取得送信を行う各クラス		)
	//, ( PageInformationTable[] : ページプログラムに渡す各情報を含む配列)
	//, ( SystemInformationTable sit : ホスト情報						)
	//, ( PageRelationManager prm : ページ間共有情報					)
	//
	(
		Operation	oope
	,	HttpdThread		ht
	,	HttpRequestAnalyzer	hra
	,	NwgManager			nm
	,	int					iGamenId
	,	int					iPostOrGetCount
	,	PageInformationTable[]	pita
	,	SystemInformationTable[] sits
	,	PageRelationManager		prm
	)
	{
		// The superclass call comes first because the mSit array and the other inherited fields
		// used below are only usable after it.
		super( oope, ht, hra, nm, iGamenId, iPostOrGetCount, pita, sits, prm);
		
		mModuleVersion = sMODULE_VERSION;
		
		// LanTableをキャシュ
		mGLT	= mSit[ 1 ].getLanTable( 1 );
		mDNST	= mSit[ 1 ].getDnsTable();
		
		// The edit boxes are created here and then seeded from the stored tables, giving the first
		// render the current settings.
		mEditArea = new P5150V37EditArea();
		
		mEditArea.mIp_EBox.setIp( mGLT.mIpAddress );
		mEditArea.mSn_EBox.setIp( mGLT.mSubnetMask );
		mEditArea.mGw_EBox.setIp( mGLT.mLanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress );
		
		//IPマスカレード
		mEditArea.mGlobalIp_EBox.setIp( mGLT.mIpAddressTransTable.mGlobalIpAddress );
		mEditArea.mGlobalSubnetSelect
			= InetAddressEx.toInteger
				(
					mGLT.mIpAddressTransTable.mSubnetMask
				);
		mEditArea.mPrivateIp_EBox.setIp( mGLT.mIpAddressTransTable.mPrivateIpAddress );
		mEditArea.mKeepTimeSelect	= mGLT.mIpAddressTransTable.mKeepTime;

		//DMZホスト使用
		mEditArea.mDmzHostUse	= mGLT.mDmzHostUse;
	
		//DNS
		mEditArea.mDnsPrimary_EBox.setIp( mDNST.mPrimary );
		mEditArea.mDnsSecond_EBox.setIp( mDNST.mSecondary );
		mEditArea.mDnsThird_EBox.setIp( mDNST.mThird );
		mEditArea.mDnsFourth_EBox.setIp( mDNST.mFourth );
		
		//MACアドレス（すべて0の場合は空欄で表示する）
		boolean bExistence = false;
		int ii;
		mEditArea.mMacAddressMode = mGLT.mMacAddressTable.mMode;
		for( ii = 0; ii < mGLT.mMacAddressTable.mMacAddress.length; ii++ )
		{
			if( 0 != mGLT.mMacAddressTable.mMacAddress[ ii ] )
			{
				bExistence = true;
			}
		}
		// Example: 00:00:00:00:00:01 fills all six boxes, zeros included; 00:00:00:00:00:00 leaves
		// all six blank. This matches processPOST, which stores an all-blank entry as six zero
		// bytes.
		if( true == bExistence )
		{
			mEditArea.mMacAdd1_EBox.setByte( mGLT.mMacAddressTable.mMacAddress[ 0 ] );
			mEditArea.mMacAdd2_EBox.setByte( mGLT.mMacAddressTable.mMacAddress[ 1 ] );
			mEditArea.mMacAdd3_EBox.setByte( mGLT.mMacAddressTable.mMacAddress[ 2 ] );
			mEditArea.mMacAdd4_EBox.setByte( mGLT.mMacAddressTable.mMacAddress[ 3 ] );
			mEditArea.mMacAdd5_EBox.setByte( mGLT.mMacAddressTable.mMacAddress[ 4 ] );
			mEditArea.mMacAdd6_EBox.setByte( mGLT.mMacAddressTable.mMacAddress[ 5 ] );
		}
		else
		{
			mEditArea.mMacAdd1_EBox.setEditData( "" );
			mEditArea.mMacAdd2_EBox.setEditData( "" );
			mEditArea.mMacAdd3_EBox.setEditData( "" );
			mEditArea.mMacAdd4_EBox.setEditData( "" );
			mEditArea.mMacAdd5_EBox.setEditData( "" );
			mEditArea.mMacAdd6_EBox.setEditData( "" );
		}
	
	}


/**
 ***********************************************************
 *
 *	ＰＯＳＴアクション
 *	
 ***********************************************************
**/
	public int
	processPOST()
	{
		// Cancel is checked before the form is read, so nothing typed on the page is kept in
		// mPit[0].mFields.
		if( ( mHttpRequest.existence( sCANCEL_BUTTON ) == true ) )
		{
			//キャンセルボタンが押されたときなど
			return endPage( true, iRETURN_PAGE_NUMBER, 2 );
		}
	
		//フィールドの設定
		setFields( this.mEditArea );
		mPit[ 0 ].mFields = this.mEditArea.getFields();
		
		// Checks run in a fixed order and the first failure returns its own error code; nothing is
		// written to the tables unless every check passes.
		if( ( mHttpRequest.existence( sOK_BUTTON ) == true ) )
		{
			//OKボタンが押されたとき
			if( false == mEditArea.mIp_EBox.certify( false ) )
			{
				return( endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_WAN_IP_ADDRESS ) );
			}
			if( false == mEditArea.mSn_EBox.certify( false ) )
			{
				return( endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_WAN_SUBNET_MASK ) );
			}
			//マスクが/32、/31以外で、WANアドレスがユニキャストアドレスでない場合はエラーとする
			if
			(
				( InetAddressEx.toInteger( mEditArea.mSn_EBox.getIp() ) != i32BIT_MASK ) &&
				( InetAddressEx.toInteger( mEditArea.mSn_EBox.getIp() ) != i31BIT_MASK ) &&
				( false == InetAddressEx.isUnicastAddress(
									mEditArea.mIp_EBox.getIp(),
									mEditArea.mSn_EBox.getIp() ) )
			)
			{
				return( endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_WAN_IP_OR_SUBNET ) );
			}
			if( false == mEditArea.mGw_EBox.certify( false ) )
			{
				return( endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_WAN_GATEWAY ) );
			}
			if( false == mEditArea.mGlobalIp_EBox.certify( false ) )
			{
				return( endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_GLOBAL_IP ) );
			}
			// Only the /30, /29 and /28 choices have the global IP tested with isUnicastAddress
			// against the chosen mask.
			if
			(
				( mEditArea.mGlobalSubnetSelect != i32BIT_MASK ) &&
				( mEditArea.mGlobalSubnetSelect != i31BIT_MASK ) &&
				( false == InetAddressEx.isUnicastAddress(
									mEditArea.mGlobalIp_EBox.getIp(),
									InetAddressEx.create( mEditArea.mGlobalSubnetSelect ) ) )
			)
			{
				//マスクが/32、/31以外で、グローバルアドレスがユニキャストアドレスでない場合はエラーとする
				return( endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_GLOBAL_IP_SUBNET ) );

			}

			if( false == mEditArea.mPrivateIp_EBox.certify( false ) )
			{
				return( endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_PRIVATE_IP ) );
			}
			// The DNS and MAC boxes are checked with certify(true), unlike the address boxes
			// above, which use certify(false).
			if( false == mEditArea.mDnsPrimary_EBox.certify( true ) )
			{
				return( endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_PRIMARY_DNS ) );
			}
			if( false == mEditArea.mDnsSecond_EBox.certify( true ) )
			{
				return( endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_SECONDARY_DNS ) );
			}
			if( false == mEditArea.mDnsThird_EBox.certify( true ) )
			{
				return( endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_THIRD_DNS ) );
			}
			if( false == mEditArea.mDnsFourth_EBox.certify( true ) )
			{
				return( endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_FOURTH_DNS ) );
			}
			//MACアドレスのチェック
			if( false == mEditArea.mMacAdd1_EBox.certify( true ) )
			{
				return( endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS ) );
			}
			if( false == mEditArea.mMacAdd2_EBox.certify( true ) )
			{
				return( endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS ) );
			}
			if( false == mEditArea.mMacAdd3_EBox.certify( true ) )
			{
				return( endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS ) );
			}
			if( false == mEditArea.mMacAdd4_EBox.certify( true ) )
			{
				return( endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS ) );
			}
			if( false == mEditArea.mMacAdd5_EBox.certify( true ) )
			{
				return( endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS ) );
			}
			if( false == mEditArea.mMacAdd6_EBox.certify( true ) )
			{
				return( endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS ) );
			}
	
		///MACアドレスの設定パラメータチェック
		if
		(
			( 1 == mEditArea.mMacAddressMode ) ||
			( false == 
				( 
						mEditArea.mMacAdd1_EBox.getEditData().equals( "" )
					&&	mEditArea.mMacAdd2_EBox.getEditData().equals( "" )
					&&	mEditArea.mMacAdd3_EBox.getEditData().equals( "" )
					&&	mEditArea.mMacAdd4_EBox.getEditData().equals( "" )
					&&	mEditArea.mMacAdd5_EBox.getEditData().equals( "" )
					&&	mEditArea.mMacAdd6_EBox.getEditData().equals( "" )
				)	
			)
		)
		{
			//MACアドレスの各ブロックが入力されていなかった場合、エラーとする。
			if
			(	( mEditArea.mMacAdd1_EBox.getEditData().equals( "" ) )
			||	( mEditArea.mMacAdd2_EBox.getEditData().equals( "" ) )
			||	( mEditArea.mMacAdd3_EBox.getEditData().equals( "" ) )
			||	( mEditArea.mMacAdd4_EBox.getEditData().equals( "" ) )
			||	( mEditArea.mMacAdd5_EBox.getEditData().equals( "" ) )
			||	( mEditArea.mMacAdd6_EBox.getEditData().equals( "" ) ) )
			{
				return( endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS ) );
			}
		}
		//全て"00"の場合はエラーとする
		if
		(			( mEditArea.mMacAdd1_EBox.getEditData().equals( "00" ) )
				&&	( mEditArea.mMacAdd2_EBox.getEditData().equals( "00" ) )
				&&	( mEditArea.mMacAdd3_EBox.getEditData().equals( "00" ) )
				&&	( mEditArea.mMacAdd4_EBox.getEditData().equals( "00" ) )
				&&	( mEditArea.mMacAdd5_EBox.getEditData().equals( "00" ) )
				&&	( mEditArea.mMacAdd6_EBox.getEditData().equals( "00" ) )
		)
		{
			return( endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS ) );
		}
	
			// Reached only after all checks pass; everything is written into the cached tables in
			// one block before they are handed back.
			mGLT.mIpAddress				= mEditArea.mIp_EBox.getIp();
			mGLT.mSubnetMask			= mEditArea.mSn_EBox.getIp();
			mGLT.mLanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress	= mEditArea.mGw_EBox.getIp();
	
			//IPマスカレード
			mGLT.mIpAddressTransTable.mGlobalIpAddress = mEditArea.mGlobalIp_EBox.getIp();
			// Turns the integer mask from the select box back into an address object; for example,
			// 0xfffffff0 becomes 255.255.255.240.
			mGLT.mIpAddressTransTable.mSubnetMask	= InetAddressEx.create( mEditArea.mGlobalSubnetSelect );
			mGLT.mIpAddressTransTable.mPrivateIpAddress	= mEditArea.mPrivateIp_EBox.getIp();
			mGLT.mIpAddressTransTable.mKeepTime	= mEditArea.mKeepTimeSelect;

			//DMZホスト使用
			mGLT.mDmzHostUse	= mEditArea.mDmzHostUse;

			//DNS
			mDNST.mPrimary		= mEditArea.mDnsPrimary_EBox.getIp();
			mDNST.mSecondary	= mEditArea.mDnsSecond_EBox.getIp();
			mDNST.mThird		= mEditArea.mDnsThird_EBox.getIp();
			mDNST.mFourth		= mEditArea.mDnsFourth_EBox.getIp();
			
			//MACアドレス
			//入力値がすべてブランクの場合は、アドレスを「0」に設定する
			mGLT.mMacAddressTable.mMode	= mEditArea.mMacAddressMode;
			// All six boxes blank means no address was given and is stored as six zero bytes,
			// which the constructor shows again as blanks.
			if
			(
					( mEditArea.mMacAdd1_EBox.getEditData().equals( "" ) )
				&&	( mEditArea.mMacAdd2_EBox.getEditData().equals( "" ) )
				&&	( mEditArea.mMacAdd3_EBox.getEditData().equals( "" ) )
				&&	( mEditArea.mMacAdd4_EBox.getEditData().equals( "" ) )
				&&	( mEditArea.mMacAdd5_EBox.getEditData().equals( "" ) )
				&&	( mEditArea.mMacAdd6_EBox.getEditData().equals( "" ) )
			)
			{
				mGLT.mMacAddressTable.mMacAddress[ 0 ] = 0;
				mGLT.mMacAddressTable.mMacAddress[ 1 ] = 0;
				mGLT.mMacAddressTable.mMacAddress[ 2 ] = 0;
				mGLT.mMacAddressTable.mMacAddress[ 3 ] = 0;
				mGLT.mMacAddressTable.mMacAddress[ 4 ] = 0;
				mGLT.mMacAddressTable.mMacAddress[ 5 ] = 0;
			}
			else
			{

				mGLT.mMacAddressTable.mMacAddress[ 0 ] = mEditArea.mMacAdd1_EBox.getByte();
				mGLT.mMacAddressTable.mMacAddress[ 1 ] = mEditArea.mMacAdd2_EBox.getByte();
				mGLT.mMacAddressTable.mMacAddress[ 2 ] = mEditArea.mMacAdd3_EBox.getByte();
				mGLT.mMacAddressTable.mMacAddress[ 3 ] = mEditArea.mMacAdd4_EBox.getByte();
				mGLT.mMacAddressTable.mMacAddress[ 4 ] = mEditArea.mMacAdd5_EBox.getByte();
				mGLT.mMacAddressTable.mMacAddress[ 5 ] = mEditArea.mMacAdd6_EBox.getByte();

			}

			// The edited copies are written back to mSit[1] here; until this point only the cached
			// mGLT and mDNST objects have changed.
			mSit[ 1 ].setLanTable( mGLT, 1 );
			mSit[ 1 ].setDnsTable( mDNST );
			
			// Returns to the parent page after a successful save.
			return( endPage( false, iRETURN_PAGE_NUMBER, 2 ) );
		}
		else if( mHttpRequest.existence( sIP_MASQUERADE_BUTTON ) )
		{
			// Leaves the page without saving any table values; the typed values remain only in
			// mPit[0].mFields.
			return( endPage( false, iIP_MASQUERADE_PAGE_NUMBER, 1 ) );
		}
		else if( mHttpRequest.existence( sSTATIC_ROUTING_BUTTON ) )
		{
			// Only the gateway is checked and saved, so the routing page sees the gateway just
			// typed; the other edits stay unsaved in mPit[0].mFields.
			if( false == mEditArea.mGw_EBox.certify( true ) )
			{
				return( endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_WAN_GATEWAY ) );
			}
			
			mGLT.mLanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress = mEditArea.mGw_EBox.getIp();
			mSit[ 1 ].setLanTable( mGLT, 1 );
			
			return( endPage( false, iIP_ROUTING_PAGE_NUMBER, 1 ) );
		}
		else if( mHttpRequest.existence( sNW_ADDR_DISPLAY_BUTTON ) )
		{
			//パラメータチェック
			if( false == mEditArea.mGlobalIp_EBox.certify( false ) )
			{
				return( endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_GLOBAL_IP ) );
			}
			if( false == mEditArea.mPrivateIp_EBox.certify( false ) )
			{
				return( endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_PRIVATE_IP ) );
			}
			//データを格納
			mGLT.mIpAddressTransTable.mGlobalIpAddress
													= mEditArea.mGlobalIp_EBox.getIp();
			mGLT.mIpAddressTransTable.mPrivateIpAddress
													= mEditArea.mPrivateIp_EBox.getIp();
			mGLT.mIpAddressTransTable.mSubnetMask
													= InetAddressEx.create( mEditArea.mGlobalSubnetSelect );

			mSit[ 1 ].setLanTable( mGLT, 1 );
			
			//5150をリロード
			return( endPage( false, iTHIS_PAGE_NUMBER , 0 ) );
		}
		
		// Reached when none of the known buttons is present; the page is redisplayed with the form
		// values saved above.
		return( endPage( false, iTHIS_PAGE_NUMBER, 0 ) );
	
	}


/**
 ***********************************************************
 *
 *	ＨＴＭＬ作成
 *	
 ***********************************************************
**/
	public void
	buildHTML()
	{
		// Sets parameter "0003" to this page's number on the request before the inherited
		// sequencer runs.
		mHttpRequest.setParam
		(
			"0003",
			"5150"
		);
		
		// Hands this page object to the inherited sequencer, which drives the rest of the HTML
		// build.
		sequencer( this );
	}


/**
 ***********************************************************
 *
 *	ＨＴＭＬ挿入
 *	
 ***********************************************************
**/
	protected String
	insertHTML( int iHTMLTag )
	{
		// sRetString stays "" for any tag not listed and for the MAC tag when
		// getDefaultMacAddressString throws.
		String		sRetString = "";
		String		sInsertString = "";
		
		// The mask comes from the edit area at the time of the call, so both network-address tags
		// use the global mask currently selected on the form.
		int iTempGlobalSubnetMask = mEditArea.mGlobalSubnetSelect;

	
		try {
			// ネットワークアドレスの表示文字列を作成
			
			switch( iHTMLTag )
			{		
				// Shows the device's default MAC address from the NwgManager for index 1, not the
				// address typed in the six boxes.
				case iINSERT_WAN_MACADDRESS:
		
					//MACアドレス取得
					sInsertString = mNm.getDefaultMacAddressString( 1 );
	
					sRetString = sInsertString;
				break;
	
				//グローバルIPのネットワークアドレスを画面に表示
				case iINSERT_WAN_NW_ADDR_DISPLAY:
					
					if( mEditArea.mGlobalIp_EBox.certify( false ) )
					{
						//0.0.0.0の場合、表示しない
						if(
							false ==
							mEditArea.mGlobalIp_EBox.getIp().getHostAddress().equals( "0.0.0.0" ) )
						{
							//ネットワークアドレスの算出
							sInsertString
								= InetAddressEx.create(
									(   InetAddressEx.toInteger(
										mEditArea.mGlobalIp_EBox.getIp() )
										& iTempGlobalSubnetMask ) ).getHostAddress();
							
							//マスクのビット数を追加
							if( iTempGlobalSubnetMask == i32BIT_MASK )
							{
								sInsertString = sInsertString + s32BIT_MASK;
							}
							else if( iTempGlobalSubnetMask == i31BIT_MASK )
							{
								sInsertString = sInsertString + s31BIT_MASK;
							}
							else if( iTempGlobalSubnetMask == i30BIT_MASK )
							{
								sInsertString = sInsertString + s30BIT_MASK;
							}
							else if( iTempGlobalSubnetMask == i29BIT_MASK )
							{
								sInsertString = sInsertString + s29BIT_MASK;
							}
							else if( iTempGlobalSubnetMask == i28BIT_MASK )
							{
								sInsertString = sInsertString + s28BIT_MASK;
							}

							sRetString = sInsertString;
						}
						else
						{
							//0.0.0.0の場合、表示しない
							sRetString = sBLANK;
						}
						
					}
					else
					{
						//入力値が不正の場合、表示しない
						sRetString = sBLANK;
					}
					break;
					
				// 開始IPアドレスのネットワークアドレスを画面に表示
				case iINSERT_LAN_START_IP_DISPLAY:
					
					// Uses the same valid and non-zero rules as the global IP, but no suffix is
					// added.
					if( mEditArea.mPrivateIp_EBox.certify( false ) )
					{
						//0.0.0.0の場合、表示しない
						if(
							false ==
							mEditArea.mPrivateIp_EBox.getIp().getHostAddress().equals( "0.0.0.0" ) )
						{
							//ネットワークアドレスの算出
							sInsertString
								= InetAddressEx.create(
									(   InetAddressEx.toInteger(
											mEditArea.mPrivateIp_EBox.getIp() )
											& iTempGlobalSubnetMask ) ).getHostAddress();
							
							sRetString = sInsertString;
						}
						else
						{
							//0.0.0.0の場合、表示しない
							sRetString = sBLANK;
						}
													
					}
					else
					{
						//入力値が不正の場合、表示しない
						sRetString = sBLANK;
					}
					break;
						
				default:
					break;
			}
		} catch (NwgException e) {
			e.printStackTrace();
		}
		
		return sRetString;
	}


/**
 ***********************************************************
 *
 *	ＨＴＭＬ変更
 *
 ***********************************************************
**/
	protected String
	editHTML(
		int iHTMLTag
		, String sHTML
	)
	{
		String sRetString;
		sRetString = sHTML;
		// The edit area is reloaded from the saved field array on every tag call. If that array is
		// null, setFields returns -1 and the values set in the constructor remain.
		mEditArea.setFields( mPit[ 0 ].mFields );
		
		//ページ更新時はゲートウェイを最新の設定値で表示する
		if( true == this.isPageUpdate() ) //ページの状態によって処理を分ける
		{
			V30LanTable Lt = mSit[ 1 ].getLanTable( 1 );
			mEditArea.mGw_EBox.setIp( Lt.mLanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress );
		}
		
		switch( iHTMLTag )
		{
			// Each text tag is passed to the matching edit box, which returns the HTML for that
			// input with its current value.
			case iIP_ADDRESS_TEXT:
				sRetString = mEditArea.mIp_EBox.getHtmlTag( sRetString );
			break;
			case iSUBNET_TEXT:
				sRetString = mEditArea.mSn_EBox.getHtmlTag( sRetString );
			break;
			case iGATEWAY_TEXT:
				sRetString = mEditArea.mGw_EBox.getHtmlTag( sRetString );
			break;
			case iFOR_MASQUERADE_GLOBAL_IP_TEXT:
				sRetString = mEditArea.mGlobalIp_EBox.getHtmlTag( sRetString );
			break;
			case iSTART_PRIVATE_IP_TEXT:
				sRetString = mEditArea.mPrivateIp_EBox.getHtmlTag( sRetString );
			break;
			case iPRIMARY_DNS_TEXT:
				sRetString = mEditArea.mDnsPrimary_EBox.getHtmlTag( sRetString );
			break;
			case iSECONDARY_DNS_TEXT:
				sRetString = mEditArea.mDnsSecond_EBox.getHtmlTag( sRetString );
			break;
			case iTHIRD_DNS_TEXT:
				sRetString = mEditArea.mDnsThird_EBox.getHtmlTag( sRetString );
			break;
			case iFOURTH_DNS_TEXT:
				sRetString = mEditArea.mDnsFourth_EBox.getHtmlTag( sRetString );
			break;
			//MACアドレス
			case iMAC_ADDRESS_1BYTE:
				sRetString = mEditArea.mMacAdd1_EBox.getHtmlTag( sRetString );
			break;
			case iMAC_ADDRESS_2BYTE:
				sRetString = mEditArea.mMacAdd2_EBox.getHtmlTag( sRetString );
			break;
			case iMAC_ADDRESS_3BYTE:
				sRetString = mEditArea.mMacAdd3_EBox.getHtmlTag( sRetString );
			break;
			case iMAC_ADDRESS_4BYTE:
				sRetString = mEditArea.mMacAdd4_EBox.getHtmlTag( sRetString );
			break;
			case iMAC_ADDRESS_5BYTE:
				sRetString = mEditArea.mMacAdd5_EBox.getHtmlTag( sRetString );
			break;
			case iMAC_ADDRESS_6BYTE:
				sRetString = mEditArea.mMacAdd6_EBox.getHtmlTag( sRetString );
			break;
			
			//DMZホスト使用
			case iUSE_DMZ_HOST_CHECK:
				// The stored flag of -1 removes the checkbox entirely; otherwise "CHECKED" is
				// inserted only when the edit area holds 1.
				if( -1 == mGLT.mDmzHostUse )
				{
					sRetString = "";
				}
				else
				{
					if( 1 == mEditArea.mDmzHostUse )
					{
						sRetString = P0000V30.insertString( sRetString, "CHECKED" );
					}
				}
			break;
			// The 18 keep-time option tags (1101 to 1118) share one handler, which compares the
			// option's value with mKeepTimeSelect through the parallel name and value arrays.
			case iSELECT_KEEP_TIME_TOP_NAME:
			case ( iSELECT_KEEP_TIME_TOP_NAME + 1 ):
			case ( iSELECT_KEEP_TIME_TOP_NAME + 2 ):
			case ( iSELECT_KEEP_TIME_TOP_NAME + 3 ):
			case ( iSELECT_KEEP_TIME_TOP_NAME + 4 ):
			case ( iSELECT_KEEP_TIME_TOP_NAME + 5 ):
			case ( iSELECT_KEEP_TIME_TOP_NAME + 6 ):
			case ( iSELECT_KEEP_TIME_TOP_NAME + 7 ):
			case ( iSELECT_KEEP_TIME_TOP_NAME + 8 ):
				
			case ( iSELECT_KEEP_TIME_TOP_NAME + 9 ):
			case ( iSELECT_KEEP_TIME_TOP_NAME + 10 ):
			case ( iSELECT_KEEP_TIME_TOP_NAME + 11 ):
			case ( iSELECT_KEEP_TIME_TOP_NAME + 12 ):
			case ( iSELECT_KEEP_TIME_TOP_NAME + 13 ):
			case ( iSELECT_KEEP_TIME_TOP_NAME + 14 ):
			case ( iSELECT_KEEP_TIME_TOP_NAME + 15 ):
			case ( iSELECT_KEEP_TIME_TOP_NAME + 16 ):
			case ( iSELECT_KEEP_TIME_TOP_NAME + 17 ):
				
				sRetString = setSelectPullDown
					(
						sRetString
					,	iHTMLTag
					,	mEditArea.mKeepTimeSelect
					,	iAddressKeepTimeNames
					,	iAddressKeepTimeValues
					);
			break;

			// The five subnet option tags are handled the same way, against mGlobalSubnetSelect,
			// which holds the integer mask.
			case iOPT_SUBNET_32BIT_MASK_1:
			case iOPT_SUBNET_31BIT_MASK_2:
			case iOPT_SUBNET_30BIT_MASK_4:
			case iOPT_SUBNET_29BIT_MASK_8:
			case iOPT_SUBNET_28BIT_MASK_16:
				sRetString = setSelectPullDown
					(
						sRetString
					,	iHTMLTag
					,	mEditArea.mGlobalSubnetSelect
					,	iGLOBAL_SUBNET_MASK_NAME
					,	iGLOBAL_SUBNET_MASK_VALUE
					);
			break;

			// The two radio tags are compared with mMacAddressMode through the name and value
			// arrays, where 1201 means mode 0 and 1202 means mode 1.
			case iFACTORY_DEFAULT_OPTION:
			case iUSER_SPECIFY_OPTION:
				sRetString = setRadioButton
							(
								sRetString
							,	iHTMLTag
							,	mEditArea.mMacAddressMode
							,	iMAC_ADDRESS_RADIO_NAME
							,	iMAC_ADDRESS_RADIO_VALUE
							);
			break;
			
			//タグが挿入される場合で、選択された要素が無い場合は空欄に
			//そうでないときは、そのまま
			case iDMZ_HOST_PARAGRAPH:
				//DMZホストがない場合は 「DMZホスト」が表示されないようにする。
				if( -1 == mGLT.mDmzHostUse )
				{
					sRetString = "";
				}
				break;
		}
		
		return sRetString;
	}
	
	
/**
 ***********************************************************
 *
 *	ＨＴＭＬ作成（サブクラス用）
 *	
 ***********************************************************
**/
	protected String
	makeHTML(
		int iHTMLTag,
		String sHTML
	)
	{
		// Returns null; the page builds its markup through editHTML and insertHTML instead.
		return( null );
	}


/**
 ***********************************************************
 *
 *	ＨＴＭＬ解析（サブクラス用）
 *	
 ***********************************************************
**/
	protected void
	referenceHTML(
		int iHTMLTag,
		String sHTML
	)
	{
	}

	/**
	 * Copies every form value into the given edit area and then saves the field array. Select
	 * boxes and radio buttons are converted from option names to values through their parallel
	 * arrays.
	 */
	protected void setFields( P5150V37EditArea pea )
	{
		pea.mIp_EBox.setEditData( mHttpRequest.getParam( sIP_ADDRESS_TEXT ) );
		pea.mSn_EBox.setEditData( mHttpRequest.getParam( sSUBNET_TEXT ) );
		pea.mGw_EBox.setEditData( mHttpRequest.getParam( sGATEWAY_TEXT ) );
		
		//IPマスカレード
		pea.mGlobalIp_EBox.setEditData( mHttpRequest.getParam( sFOR_MASQUERADE_GLOBAL_IP_TEXT ) );
		// The select value is turned into an integer mask, for example the 1122 option into
		// 0xfffffff8, through iGLOBAL_SUBNET_MASK_NAME and iGLOBAL_SUBNET_MASK_VALUE.
		pea.mGlobalSubnetSelect	
			= getSelectPullDown
			(
				mHttpRequest.getParam( iSELECT_GLOBAL_SUBNET ),
				iGLOBAL_SUBNET_MASK_NAME,
				iGLOBAL_SUBNET_MASK_VALUE
			);
		pea.mPrivateIp_EBox.setEditData( mHttpRequest.getParam( sSTART_PRIVATE_IP_TEXT ) );
		pea.mKeepTimeSelect
			= getSelectPullDown
			(
			  mHttpRequest.getParam( iSELECT_KEEP_TIME )
			, iAddressKeepTimeNames
			, iAddressKeepTimeValues
			);

		//DMZホストがある場合のみ取得
		if( -1 != mGLT.mDmzHostUse )
		{
			// getCheckBox is given 1 and 0 as the two values, and the result is cast to short for
			// the edit area field.
			pea.mDmzHostUse	= (short)getCheckBox
						(
							mHttpRequest.getParam( sUSE_DMZ_HOST_CHECK )
						,	1
						,	0
						);
		}
		
		//DNS
		pea.mDnsPrimary_EBox.setEditData( mHttpRequest.getParam( sPRIMARY_DNS_TEXT ) );
		pea.mDnsSecond_EBox.setEditData( mHttpRequest.getParam( sSECONDARY_DNS_TEXT ) );
		pea.mDnsThird_EBox.setEditData( mHttpRequest.getParam( sTHIRD_DNS_TEXT ) );
		pea.mDnsFourth_EBox.setEditData( mHttpRequest.getParam( sFOURTH_DNS_TEXT ) );
		
		//MACアドレスモード
		pea.mMacAddressMode	= (short)getRadioButton
				(
					mHttpRequest.getParam( iMAC_ADDRESS_RADIO )
				,	iMAC_ADDRESS_RADIO_NAME
				,	iMAC_ADDRESS_RADIO_VALUE
				);

		//MACアドレス
		pea.mMacAdd1_EBox.setEditData( mHttpRequest.getParam( sMAC_ADDRESS_1BYTE ) );
		pea.mMacAdd2_EBox.setEditData( mHttpRequest.getParam( sMAC_ADDRESS_2BYTE ) );
		pea.mMacAdd3_EBox.setEditData( mHttpRequest.getParam( sMAC_ADDRESS_3BYTE ) );
		pea.mMacAdd4_EBox.setEditData( mHttpRequest.getParam( sMAC_ADDRESS_4BYTE ) );
		pea.mMacAdd5_EBox.setEditData( mHttpRequest.getParam( sMAC_ADDRESS_5BYTE ) );
		pea.mMacAdd6_EBox.setEditData( mHttpRequest.getParam( sMAC_ADDRESS_6BYTE ) );
		
		//フィールド値を保存
		mPit[ 0 ].mFields = mEditArea.getFields();
	}
	
	/**
	 * Holds one value for each form control. getFields and setFields must list the 19 slots in the
	 * same order, because the array in mPit[0].mFields has no keys.
	 */
	public class
	P5150V37EditArea
	{
		public P5150V37EditArea()
		{
			// The string passed to each EditBox selects its input format; the IP, gateway, global,
			// private and DNS boxes share one format, the mask box uses another and the MAC boxes
			// a third.
			mIp_EBox = new EditBox( "ip_address_ex" );
			mSn_EBox = new EditBox( "subnetmask" );
			mGw_EBox = new EditBox( "ip_address_ex" );

			//IPマスカレード
			mGlobalIp_EBox = new EditBox( "ip_address_ex" );
			mPrivateIp_EBox = new EditBox( "ip_address_ex" );

			//DNS
			mDnsPrimary_EBox = new EditBox( "ip_address_ex" );
			mDnsSecond_EBox = new EditBox( "ip_address_ex" );
			mDnsThird_EBox = new EditBox( "ip_address_ex" );
			mDnsFourth_EBox = new EditBox( "ip_address_ex" );
			
			mMacAdd1_EBox = new EditBox( "hex_byte" );
			mMacAdd2_EBox = new EditBox( "hex_byte" );
			mMacAdd3_EBox = new EditBox( "hex_byte" );
			mMacAdd4_EBox = new EditBox( "hex_byte" );
			mMacAdd5_EBox = new EditBox( "hex_byte" );
			mMacAdd6_EBox = new EditBox( "hex_byte" );
		}
		
		public EditBox mIp_EBox;
		public EditBox mSn_EBox;
		public EditBox mGw_EBox;

		//IPマスカレード
		public EditBox mGlobalIp_EBox;
		/**
		 * Holds an integer mask, one of iGLOBAL_SUBNET_MASK_VALUE, not an option tag.
		 */
		public int		mGlobalSubnetSelect;
		public EditBox mPrivateIp_EBox;
		/**
		 * Holds one of the iAddressKeepTimeValues entries.
		 */
		public int		mKeepTimeSelect;

		//DMZホスト
		public short		mDmzHostUse;

		//DNS
		public EditBox mDnsPrimary_EBox;
		public EditBox mDnsSecond_EBox;
		public EditBox mDnsThird_EBox;
		public EditBox mDnsFourth_EBox;

		//MACアドレス
		public short	mMacAddressMode;
		public EditBox	mMacAdd1_EBox;
		public EditBox	mMacAdd2_EBox;
		public EditBox	mMacAdd3_EBox;
		public EditBox	mMacAdd4_EBox;
		public EditBox	mMacAdd5_EBox;
		public EditBox	mMacAdd6_EBox;

		/**
		 * Builds a fixed array of 19 entries: 3 WAN, 4 masquerade, 1 DMZ, 4 DNS, the MAC mode and
		 * 6 MAC bytes. Numeric fields are stored as their decimal strings.
		 */
		public String[]	getFields()
		{
			int		iFieldCount = 0;
			// The size 19 must change whenever a field is added here and to setFields.
			String[]	sFields = new String[ 19 ];
			sFields[ iFieldCount++ ] = mIp_EBox.getEditData();
			
			sFields[ iFieldCount++ ] = mSn_EBox.getEditData();
			sFields[ iFieldCount++ ] = mGw_EBox.getEditData();
			
			//IPマスカレード
			sFields[ iFieldCount++ ] = mGlobalIp_EBox.getEditData();
			sFields[ iFieldCount++ ] = StringEx.valueOf( mGlobalSubnetSelect );
			sFields[ iFieldCount++ ] = mPrivateIp_EBox.getEditData();
			sFields[ iFieldCount++ ] = StringEx.valueOf( mKeepTimeSelect );

			//DMZホスト
			sFields[ iFieldCount++ ] = StringEx.valueOf( mDmzHostUse );

			//DNS
			sFields[ iFieldCount++ ] = mDnsPrimary_EBox.getEditData();
			sFields[ iFieldCount++ ] = mDnsSecond_EBox.getEditData();
			sFields[ iFieldCount++ ] = mDnsThird_EBox.getEditData();
			sFields[ iFieldCount++ ] = mDnsFourth_EBox.getEditData();
	
			//MACアドレス
			sFields[ iFieldCount++ ] = StringEx.valueOf( mMacAddressMode );
			sFields[ iFieldCount++ ] = mMacAdd1_EBox.getEditData();
			sFields[ iFieldCount++ ] = mMacAdd2_EBox.getEditData();
			sFields[ iFieldCount++ ] = mMacAdd3_EBox.getEditData();
			sFields[ iFieldCount++ ] = mMacAdd4_EBox.getEditData();
			sFields[ iFieldCount++ ] = mMacAdd5_EBox.getEditData();
			sFields[ iFieldCount++ ] = mMacAdd6_EBox.getEditData();
		
			return( sFields );
		}

		/**
		 * Reads the 19 entries back in the same order as getFields, parsing the numeric ones. It
		 * returns -1 for a null array and 19 otherwise; a shorter array throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public int		setFields( String[] sFields )
		{
			if( null == sFields )
			{
				return( -1 );
			}
			
			int		iFieldCount = 0;
		
			mIp_EBox.setEditData( sFields[ iFieldCount++ ] );
			mSn_EBox.setEditData( sFields[ iFieldCount++ ] );
			mGw_EBox.setEditData( sFields[ iFieldCount++ ] );

			//IPマスカレード
			mGlobalIp_EBox.setEditData( sFields[ iFieldCount++ ] );
			// Parses the decimal text written by getFields back into the integer mask, so a value
			// such as 0xfffffff8 round-trips through its signed decimal form.
			mGlobalSubnetSelect = StringEx.toInteger( sFields[ iFieldCount++ ] );
			mPrivateIp_EBox.setEditData( sFields[ iFieldCount++ ] );
			mKeepTimeSelect = StringEx.toInteger( sFields[ iFieldCount++ ] );

			//DMZホスト設定
			mDmzHostUse = StringEx.toShort( sFields[ iFieldCount++ ] );

			//DNS
			mDnsPrimary_EBox.setEditData( sFields[ iFieldCount++ ] );
			mDnsSecond_EBox.setEditData( sFields[ iFieldCount++ ] );
			mDnsThird_EBox.setEditData( sFields[ iFieldCount++ ] );
			mDnsFourth_EBox.setEditData( sFields[ iFieldCount++ ] );
	
			//MACアドレス
			mMacAddressMode = StringEx.toShort( sFields[ iFieldCount++ ] );
			mMacAdd1_EBox.setEditData( sFields[ iFieldCount++ ] );
			mMacAdd2_EBox.setEditData( sFields[ iFieldCount++ ] );
			mMacAdd3_EBox.setEditData( sFields[ iFieldCount++ ] );
			mMacAdd4_EBox.setEditData( sFields[ iFieldCount++ ] );
			mMacAdd5_EBox.setEditData( sFields[ iFieldCount++ ] );
			mMacAdd6_EBox.setEditData( sFields[ iFieldCount++ ] );
		
			// On success this is always 19, the number of entries consumed.
			return( iFieldCount );
		}
	}
}
