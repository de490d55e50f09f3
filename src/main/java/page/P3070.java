/*
 * Edits the LAN-side static routing stored in mSit[1]'s LanTable: a default gateway with an on/off
 * flag and a metric, plus a list of static routes. The constructor loads only the default-gateway
 * settings. processPOST copies the posted form into a P3070EditArea and into mPit[0].mFields, then
 * handles one button. Add, Edit and Delete change mLanStaticRoutingTable and store the LanTable at
 * once, while OK validates and stores only the default gateway and returns to the parent page.
 * editHTML reloads the area from mPit[0].mFields for each position, and insertHTML lists the
 * stored routes.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import sit.v3.LanTable;
import sit.v3.RouteTable;
import sit.v3.SystemInformationTable;
import sit.v3.v30.V30RouteTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.InetAddressEx;
import util.com.StringEx;
import util.nwg.NwgManager;

/**
 * ルーティング設定ページ（3070）。
 * LAN側（LanTable 0）のデフォルトゲートウェイと静的経路（最大8件）を編集し、
 * OKでLanStaticRoutingTableを書き戻してLAN設定（3010）へ戻る。WAN側の同じ画面は5030。
 */
public class P3070 extends P0000
{
	protected static final String sMODULE_VERSION = "3.000";

	protected static final String sTHIS_PAGE_NUMBER		= "3070";
	protected static final int    iTHIS_PAGE_NUMBER		= 3070;
	protected static final String sERROR_PAGE_NUMBER	= "9307";
	protected static final int    iERROR_PAGE_NUMBER	= 9307;

	// チェックボックス
	protected static final String sDEFAULT_GATEWAY_ONOFF_CHECKBOX	= "0301";	// デフォルトゲートウェイを使用する
	/**
	 * As on the other setting pages, the four-digit string is the request parameter name and the
	 * int with the same digits is the position or the getParam(int) key.
	 */
	protected static final int    iDEFAULT_GATEWAY_ONOFF_CHECKBOX	= 301;

	// 入力項目
	protected static final String sEDIT_DEFAULT_GATEWAY	= "0201";			// デフォルトゲートウェイ
	protected static final int    iEDIT_DEFAULT_GATEWAY	= 201;
	protected static final String sEDIT_IP_ADDRESS		= "0202";			// 宛先ネットワーク
	protected static final int    iEDIT_IP_ADDRESS		= 202;
	protected static final String sEDIT_SUB_NET_MASK	= "0203";			// サブネットマスク
	protected static final int    iEDIT_SUB_NET_MASK	= 203;
	protected static final String sEDIT_GATEWAY_ADDRESS	= "0204";			// ゲートウェイ
	protected static final int    iEDIT_GATEWAY_ADDRESS	= 204;

	// セレクトプルダウン（経路情報精度 1～15）
	protected static final String sSELECT_DEFAULT_GATEWAY_METRIC	= "0501";
	protected static final int    iSELECT_DEFAULT_GATEWAY_METRIC	= 501;
	/**
	 * 1101 to 1115 and 1116 to 1130 are the positions of the fifteen options in each metric
	 * select. editHTML uses these four constants as range bounds.
	 */
	protected static final int    iDEFAULT_GATEWAY_METRIC_OPT001	= 1101;	// １
	protected static final int    iDEFAULT_GATEWAY_METRIC_OPT015	= 1115;	// １５
	protected static final String sSELECT_ROUTING_METRIC			= "0502";
	protected static final int    iSELECT_ROUTING_METRIC			= 502;
	protected static final int    iROUTING_METRIC_OPT001			= 1116;	// １
	protected static final int    iROUTING_METRIC_OPT015			= 1130;	// １５

	// 登録経路一覧
	protected static final String sSELECT_ROUTING_TABLES	= "0503";
	protected static final int    iSELECT_ROUTING_TABLES	= 503;
	protected static final String sROUTING_TABLES_LIST		= "1131";
	protected static final int    iROUTING_TABLES_LIST		= 1131;

	// ボタン
	protected static final String sADD_BUTTON		= "0101";
	protected static final int    iADD_BUTTON		= 101;
	protected static final String sEDIT_BUTTON		= "0102";
	protected static final int    iEDIT_BUTTON		= 102;
	protected static final String sDELETE_BUTTON	= "0103";
	protected static final int    iDELETE_BUTTON	= 103;
	protected static final String sOK_BUTTON		= "0104";
	protected static final int    iOK_BUTTON		= 104;
	protected static final String sCANCEL_BUTTON	= "0105";
	protected static final int    iCANCEL_BUTTON	= 105;

	// エラー種別（9307へ渡す）
	protected static final int iERROR_INVALID_GATEWAY_IP_ADDRESS	= 0;
	protected static final int iERROR_INVALID_ROUTE					= 1;
	protected static final int iERROR_DUPLICATE_ROUTE				= 2;
	protected static final int iERROR_OVER_ENTRY					= 3;
	protected static final int iERROR_NON_SELECT_LIST_BY_EDIT		= 4;
	protected static final int iERROR_SELECT_BLANK_BY_EDIT			= 5;
	protected static final int iERROR_NON_SELECT_LIST_BY_DELETE		= 6;
	protected static final int iERROR_SELECT_BLANK_BY_DELETE		= 7;

	protected static final int iMODE_OFF	= 0;
	protected static final int iMODE_EDIT	= 1;

	/**
	 * 名前[i]と値[i]が対になる。一致しない場合は最後の値（1）。
	 */
	protected int[] iDefaultRouteMetricNames = {
		 1101, 	 1102, 	 1103, 	 1104, 	 1105, 	 1106, 	 1107, 	 1108,
		 1109, 	 1110, 	 1111, 	 1112, 	 1113, 	 1114, 	 1115	};
	/**
	 * A posted name is looked up by index in its names array and paired with iRouteMetricValues at
	 * the same index. For example, 1105 is index 4 of the default-route names and 1120 is index 4
	 * of the route names, and both give metric 5.
	 */
	protected int[] iRouteMetricNames = {
		 1116, 	 1117, 	 1118, 	 1119, 	 1120, 	 1121, 	 1122, 	 1123,
		 1124, 	 1125, 	 1126, 	 1127, 	 1128, 	 1129, 	 1130	};
	protected int[] iRouteMetricValues = {
		 1, 	 2, 	 3, 	 4, 	 5, 	 6, 	 7, 	 8,
		 9, 	 10, 	 11, 	 12, 	 13, 	 14, 	 15, 	 1	};

	/**
	 * Form state for the default gateway (flag, address box, metric) and for one route being
	 * entered (destination, mask, gateway, metric).
	 */
	protected class P3070EditArea
	{
		public short	mDefaultGatewayFlag;
		public EditBox	DGW_EBox = new EditBox( "ip_address_ex" );
		/**
		 * Both metrics start at 1, so a new area never holds 0, which is not one of the selectable
		 * values.
		 */
		public byte		mDefaultRouteMetric = 1;
		public EditBox	RTIP_EBox = new EditBox( "ip_address_ex" );
		public EditBox	RTSN_EBox = new EditBox( "subnetmask" );
		public EditBox	RTGW_EBox = new EditBox( "ip_address_ex" );
		public byte		mRouteMetric = 1;

		/**
		 * Flattens the area into seven strings in a fixed order. setFields reads the same indexes,
		 * so the two methods must stay in step.
		 */
		public String[] getFields()
		{
			String[] ss = new String[7];
			ss[0] = StringEx.valueOf( mDefaultGatewayFlag );
			ss[1] = DGW_EBox.getEditData();
			ss[2] = StringEx.valueOf( mDefaultRouteMetric );
			ss[3] = RTIP_EBox.getEditData();
			ss[4] = RTSN_EBox.getEditData();
			ss[5] = RTGW_EBox.getEditData();
			ss[6] = StringEx.valueOf( mRouteMetric );
			return ss;
		}

		public void setFields( String[] ss )
		{
			// A null array keeps the current values. This is what happens after OK clears
			// mPit[0].mFields.
			if( null == ss ) return;
			mDefaultGatewayFlag = StringEx.toShort( ss[0] );
			DGW_EBox.setEditData( ss[1] );
			mDefaultRouteMetric = StringEx.toByte( ss[2] );
			RTIP_EBox.setEditData( ss[3] );
			RTSN_EBox.setEditData( ss[4] );
			RTGW_EBox.setEditData( ss[5] );
			mRouteMetric = StringEx.toByte( ss[6] );
		}
	}

	/**
	 * Loaded from mSit[1] in the constructor. Add, Edit and Delete change its routing table and
	 * store it immediately; OK stores only the default-route fields.
	 */
	protected LanTable			mLT;
	protected P3070EditArea		mEditArea;

	public P3070( Operation operation, HttpdThread thread, HttpRequestAnalyzer analyzer, NwgManager nwg_manager, int this_number, int error_cord,
					PageInformationTable[] page_info_table, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( operation, thread, analyzer, nwg_manager, this_number, error_cord, page_info_table, sit, prm );
		mModuleVersion = sMODULE_VERSION;

		// SITデータの読み込み（LAN側）
		mLT = mSit[1].getLanTable();

		// デフォルトゲートウェイのみ保存値から、経路入力欄は空
		mEditArea = new P3070EditArea();
		// Only the default-gateway settings are loaded; the route input boxes start empty and both
		// metrics start at 1.
		mEditArea.mDefaultGatewayFlag = mLT.mLanStaticRoutingTable.mDefaultGatewayFlag;
		mEditArea.DGW_EBox.setIp( mLT.mLanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress );
		mEditArea.mDefaultRouteMetric = mLT.mLanStaticRoutingTable.mDefaultRoute.mMetric;
	}

	public int processPOST()
	{
		// Cancel leaves before the form is read, so nothing typed is saved.
		if( mHttpRequest.existence( sCANCEL_BUTTON ) )
			return endPage( true, parentPage(), 2 );

		//入力フィールドを読み込む。
		mEditArea.mDefaultGatewayFlag = (short)getCheckBox( mHttpRequest.getParam( sDEFAULT_GATEWAY_ONOFF_CHECKBOX ) );
		mEditArea.DGW_EBox.setEditData( mHttpRequest.getParam( sEDIT_DEFAULT_GATEWAY ) );
		// Maps the posted option name to a metric through the paired arrays. A name that matches
		// nothing gets the final value, 1.
		mEditArea.mDefaultRouteMetric = (byte)getSelectPullDown( mHttpRequest.getParam( iSELECT_DEFAULT_GATEWAY_METRIC ), iDefaultRouteMetricNames, iRouteMetricValues );
		mEditArea.RTIP_EBox.setEditData( mHttpRequest.getParam( sEDIT_IP_ADDRESS ) );
		mEditArea.RTSN_EBox.setEditData( mHttpRequest.getParam( sEDIT_SUB_NET_MASK ) );
		mEditArea.RTGW_EBox.setEditData( mHttpRequest.getParam( sEDIT_GATEWAY_ADDRESS ) );
		mEditArea.mRouteMetric = (byte)getSelectPullDown( mHttpRequest.getParam( iSELECT_ROUTING_METRIC ), iRouteMetricNames, iRouteMetricValues );
		// The input is saved before any button is handled, so it is kept even when a check below
		// returns early.
		mPit[0].mFields = mEditArea.getFields();

		if( mHttpRequest.existence( sADD_BUTTON ) )
		{
			V30RouteTable rte = new RouteTable();
			// Each of the three boxes is certified with false, and every failure here reports the
			// same iERROR_INVALID_ROUTE code.
			if( false == mEditArea.RTIP_EBox.certify( false ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_ROUTE );
			if( false == mEditArea.RTSN_EBox.certify( false ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_ROUTE );
			if( false == mEditArea.RTGW_EBox.certify( false ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_ROUTE );
			// 宛先はネットワークアドレスに丸める
			mEditArea.RTIP_EBox.setIp( InetAddressEx.create( InetAddressEx.getNetid( mEditArea.RTIP_EBox.getIp(), mEditArea.RTSN_EBox.getIp() ) ) );
			if( false == InetAddressEx.isRouting( mEditArea.RTIP_EBox.getIp(), mEditArea.RTSN_EBox.getIp() ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_ROUTE );
			// The comparison is done on the edit text after rounding, so a gateway equal to the
			// network address is rejected.
			if( mEditArea.RTIP_EBox.getEditData().equals( mEditArea.RTGW_EBox.getEditData() ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_ROUTE );
			rte.mIpAddress = mEditArea.RTIP_EBox.getIp();
			rte.mSubnetMask = mEditArea.RTSN_EBox.getIp();
			rte.mGatewayIpAddress = mEditArea.RTGW_EBox.getIp();
			rte.mMetric = mEditArea.mRouteMetric;
			// Because the duplicate test runs first, a duplicate route offered to a full table
			// reports iERROR_DUPLICATE_ROUTE rather than iERROR_OVER_ENTRY.
			if( isDuplicate( mLT.mLanStaticRoutingTable, rte ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_DUPLICATE_ROUTE );
			if( isFullEntry( mLT.mLanStaticRoutingTable ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_OVER_ENTRY );
			// Nothing is written to the routing table until every check has passed.
			addEntry( mLT.mLanStaticRoutingTable, rte );
			// 追加後は経路入力欄を空にする
			mEditArea.RTIP_EBox.setEditData( "" );
			mEditArea.RTSN_EBox.setEditData( "" );
			mEditArea.RTGW_EBox.setEditData( "" );
			// The metric is reset to 1, the same starting value as a new area, and the cleared
			// fields are saved again so editHTML does not reload the old route.
			mEditArea.mRouteMetric = 1;
			mPit[0].mFields = mEditArea.getFields();
			mPit[0].mMode = iMODE_OFF;
			// The LanTable is stored right away; the new route does not wait for OK.
			mSit[1].setLanTable( mLT );
		}
		else if( mHttpRequest.existence( sEDIT_BUTTON ) )
		{
			// There are two separate failures: no list item was posted, or the posted item is a
			// row with no route (isEntry returns false).
			if( false == mHttpRequest.existence( sSELECT_ROUTING_TABLES ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_NON_SELECT_LIST_BY_EDIT );
			if( false == isEntry( mLT.mLanStaticRoutingTable, mHttpRequest.getParam( iSELECT_ROUTING_TABLES ) ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_SELECT_BLANK_BY_EDIT );
			// 選択した経路を一覧から抜き、入力欄に移す（追加で戻る）
			V30RouteTable rte = (RouteTable)removeEntry( mLT.mLanStaticRoutingTable, mHttpRequest.getParam( iSELECT_ROUTING_TABLES ), false );
			// The removed route's stored addresses refill the three boxes, and its metric refills
			// the route metric.
			mEditArea.RTIP_EBox.setIp( rte.mIpAddress );
			mEditArea.RTSN_EBox.setIp( rte.mSubnetMask );
			mEditArea.RTGW_EBox.setIp( rte.mGatewayIpAddress );
			mEditArea.mRouteMetric = rte.mMetric;
			mPit[0].mFields = mEditArea.getFields();
			mPit[0].mMode = iMODE_EDIT;
			// From this call on, the stored LanTable no longer holds the selected route.
			mSit[1].setLanTable( mLT );
		}
		else if( mHttpRequest.existence( sDELETE_BUTTON ) )
		{
			if( false == mHttpRequest.existence( sSELECT_ROUTING_TABLES ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_NON_SELECT_LIST_BY_DELETE );
			if( false == isEntry( mLT.mLanStaticRoutingTable, mHttpRequest.getParam( iSELECT_ROUTING_TABLES ) ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_SELECT_BLANK_BY_DELETE );
			// Uses the same selection checks as Edit, but the removed route is discarded.
			removeEntry( mLT.mLanStaticRoutingTable, mHttpRequest.getParam( iSELECT_ROUTING_TABLES ), false );
			mSit[1].setLanTable( mLT );
		}
		else if( mHttpRequest.existence( sOK_BUTTON ) )
		{
			// 使用する場合はゲートウェイが必須
			if( false == mEditArea.DGW_EBox.certify( 1 != mEditArea.mDefaultGatewayFlag ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_GATEWAY_IP_ADDRESS );
			// certify received true whenever the flag is not 1. Routes were already stored by Add,
			// Edit and Delete, so OK writes only the default-route flag, gateway and metric.
			mLT.mLanStaticRoutingTable.mDefaultGatewayFlag = mEditArea.mDefaultGatewayFlag;
			mLT.mLanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress = mEditArea.DGW_EBox.getIp();
			mLT.mLanStaticRoutingTable.mDefaultRoute.mMetric = mEditArea.mDefaultRouteMetric;
			mSit[1].setLanTable( mLT );
			// Clearing the saved fields makes later renders keep mEditArea's own values, because
			// setFields ignores null.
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
		String s = null;
		switch( position )
		{
		case iROUTING_TABLES_LIST:
			// 登録番号 1～8 を一行ずつ、OPTIONの値は登録番号
			s = "";
			for( int i = 1; i <= mLT.mLanStaticRoutingTable.mRoute.length; i++ )
			{
				String u = "<OPTION VALUE =" + i + " >";
				// Only the first mEntryCount routes are searched, and the first route with the
				// matching entry number wins. A slot with no match still emits an option with no
				// text.
				for( int j = 0; j < mLT.mLanStaticRoutingTable.mEntryCount; j++ )
				{
					V30RouteTable rte = mLT.mLanStaticRoutingTable.mRoute[j];
					if( i == rte.mEntryNumber )
					{
						u += rte.mIpAddress.getHostAddress() + " " + rte.mSubnetMask.getHostAddress() + " "
							+ rte.mGatewayIpAddress.getHostAddress() + " " + rte.mMetric;
						break;
					}
				}
				s += u + "\r\n";
			}
			break;
		default:
			break;
		}
		return s;
	}

	protected String editHTML( int position, String tagedHTML )
	{
		// Reloads the area from the saved fields on every call, so each position reflects the last
		// POST, or the current values when the fields are null.
		mEditArea.setFields( mPit[0].mFields );
		switch( position )
		{
		case iDEFAULT_GATEWAY_ONOFF_CHECKBOX:
			tagedHTML = setCheckBox( tagedHTML, mEditArea.mDefaultGatewayFlag );
			break;
		case iEDIT_DEFAULT_GATEWAY:
			tagedHTML = mEditArea.DGW_EBox.getHtmlTag( tagedHTML );
			break;
		case iEDIT_IP_ADDRESS:
			tagedHTML = mEditArea.RTIP_EBox.getHtmlTag( tagedHTML );
			break;
		case iEDIT_SUB_NET_MASK:
			tagedHTML = mEditArea.RTSN_EBox.getHtmlTag( tagedHTML );
			break;
		case iEDIT_GATEWAY_ADDRESS:
			tagedHTML = mEditArea.RTGW_EBox.getHtmlTag( tagedHTML );
			break;
		// Metric options are handled by range: positions 1101 to 1115 use the default-gateway
		// metric and its names array, and 1116 to 1130 use the route metric. Any other position is
		// returned unchanged.
		default:
			// 経路情報精度の選択肢
			if( ( iDEFAULT_GATEWAY_METRIC_OPT001 <= position ) && ( iDEFAULT_GATEWAY_METRIC_OPT015 >= position ) )
				tagedHTML = setSelectPullDown( tagedHTML, position, mEditArea.mDefaultRouteMetric, iDefaultRouteMetricNames, iRouteMetricValues );
			else if( ( iROUTING_METRIC_OPT001 <= position ) && ( iROUTING_METRIC_OPT015 >= position ) )
				tagedHTML = setSelectPullDown( tagedHTML, position, mEditArea.mRouteMetric, iRouteMetricNames, iRouteMetricValues );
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
