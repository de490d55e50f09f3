/*
 * Edits the source routing settings held in the second system information table: an on/off flag, a
 * default output port and metric, and a list of routes that send a source network to an output
 * port. The constructor loads the table and seeds the page-level fields. processPOST reads every
 * input into the edit area, saves it in the first page information table, then applies one button.
 * buildHTML runs the shared sequencer, which calls insertHTML for the route list and editHTML for
 * each form control. Add, edit and delete write the table back at once, while OK writes only the
 * page-level fields and leaves.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import sit.v3.SourceRouteTable;
import sit.v3.SourceRoutingTable;
import sit.v3.SystemInformationTable;
import sit.v3.v30.V30SourceRouteTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.InetAddressEx;
import util.com.StringEx;
import util.nwg.NwgManager;

/**
 * 送信元ルーティング設定ページ（4020）。
 * 送信元アドレスによる出力シリアルポートの振り分け（最大8件）と既定の出力ポートを編集し、
 * OKでSourceRoutingTableに書き戻して詳細設定（0040）へ戻る。
 */
public class P4020 extends P0000
{
	protected static final String sMODULE_VERSION = "3.000";

	protected static final String sTHIS_PAGE_NUMBER		= "4020";
	protected static final int    iTHIS_PAGE_NUMBER		= 4020;
	protected static final String sERROR_PAGE_NUMBER	= "9402";
	protected static final int    iERROR_PAGE_NUMBER	= 9402;

	// ボタン
	protected static final String sADD_BUTTON			= "0101";
	/**
	 * Each button is tested by its zero-padded string key in processPOST; the int forms are not
	 * read in the shown code.
	 */
	protected static final int    iADD_BUTTON			= 101;
	protected static final String sEDIT_BUTTON			= "0102";
	protected static final int    iEDIT_BUTTON			= 102;
	protected static final String sDELETE_BUTTON		= "0103";
	protected static final int    iDELETE_BUTTON		= 103;
	protected static final String sOK_BUTTON			= "0104";
	protected static final int    iOK_BUTTON			= 104;
	protected static final String sCANCEL_BUTTON		= "0105";
	protected static final int    iCANCEL_BUTTON		= 105;

	// 入力項目
	protected static final String sEDIT_IP_ADDRESS		= "0201";			// 送信元ネットワーク
	protected static final int    iEDIT_IP_ADDRESS		= 201;
	protected static final String sEDIT_SUB_NET_MASK	= "0202";			// サブネットマスク
	protected static final int    iEDIT_SUB_NET_MASK	= 202;
	protected static final String sSOURCE_ROUTING_ONOFF_CHECKBOX	= "0301";	// 送信元ルーティングを使用する
	protected static final int    iSOURCE_ROUTING_ONOFF_CHECKBOX	= 301;

	// ラジオボタン（既定の出力ポート）
	protected static final String sRADIO_DEFAULT_PORT	= "0401";
	protected static final int    iRADIO_DEFAULT_PORT	= 401;
	/**
	 * The radio and pull-down option numbers are template positions, passed to editHTML one at a
	 * time.
	 */
	protected static final int    iRADIO_DEFAULT_SERIAL1	= 1201;
	protected static final int    iRADIO_DEFAULT_SERIAL2	= 1202;
	// ラジオボタン（経路の出力ポート）
	protected static final String sRADIO_OUTPUT_PORT	= "0402";
	protected static final int    iRADIO_OUTPUT_PORT	= 402;
	protected static final int    iRADIO_OUTPUT_DEFAULT	= 1203;
	protected static final int    iRADIO_OUTPUT_SERIAL1	= 1204;
	protected static final int    iRADIO_OUTPUT_SERIAL2	= 1205;

	// セレクトプルダウン（経路情報精度 1～15）
	protected static final String sSELECT_METRIC			= "0501";	// 既定の経路情報精度
	protected static final int    iSELECT_METRIC			= 501;
	protected static final int    iMETRIC_OPT001			= 1101;
	protected static final int    iMETRIC_OPT015			= 1115;
	protected static final String sSELECT_ROUTE_METRIC		= "0502";	// 経路の経路情報精度
	protected static final int    iSELECT_ROUTE_METRIC		= 502;
	protected static final int    iROUTE_METRIC_OPT001		= 1116;
	protected static final int    iROUTE_METRIC_OPT015		= 1130;

	// 登録経路一覧
	protected static final String sSELECT_ROUTING_TABLES	= "0503";
	protected static final int    iSELECT_ROUTING_TABLES	= 503;
	protected static final String sROUTING_TABLES_LIST		= "1131";
	protected static final int    iROUTING_TABLES_LIST		= 1131;

	// 一覧の出力ポート表示文字列
	protected static final int    iREF_OUTPUT_DEFAULT	= 1402;
	protected static final int    iREF_OUTPUT_SERIAL1	= 1403;
	protected static final int    iREF_OUTPUT_SERIAL2	= 1404;

	// エラー種別（9402へ渡す）
	protected static final int iERROR_INVALID_ROUTE					= 0;
	protected static final int iERROR_DUPLICATE_ROUTE				= 1;
	protected static final int iERROR_OVER_ENTRY					= 2;
	protected static final int iERROR_NON_SELECT_LIST_BY_EDIT		= 3;
	protected static final int iERROR_SELECT_BLANK_BY_EDIT			= 4;
	protected static final int iERROR_NON_SELECT_LIST_BY_DELETE		= 5;
	protected static final int iERROR_SELECT_BLANK_BY_DELETE		= 6;

	/**
	 * The mode is stored in the first page information table: add resets it to off and edit sets
	 * it to edit.
	 */
	protected static final int iMODE_OFF	= 0;
	protected static final int iMODE_EDIT	= 1;

	/**
	 * 名前[i]と値[i]が対になる。一致しない場合は最後の値。
	 */
	protected int[] iDefaultPortNames	= { iRADIO_DEFAULT_SERIAL1, iRADIO_DEFAULT_SERIAL2 };
	/**
	 * Each values array holds one more entry than its names array, and the trailing entry is the
	 * fallback. An unmatched default port therefore yields 1, the same value as serial 1.
	 */
	protected int[] iDefaultPortValues	= { 1, 2, 1 };
	protected int[] iOutputPortNames	= { iRADIO_OUTPUT_DEFAULT, iRADIO_OUTPUT_SERIAL1, iRADIO_OUTPUT_SERIAL2 };
	/**
	 * The output port flag is 0 for the default port and 1 or 2 for the serial ports. insertHTML
	 * adds this flag to 1402 to choose the label shown in the list.
	 */
	protected int[] iOutputPortValues	= { 0, 1, 2, 1 };
	protected int[] iMetricNames = {
		 1101, 	 1102, 	 1103, 	 1104, 	 1105, 	 1106, 	 1107, 	 1108,
		 1109, 	 1110, 	 1111, 	 1112, 	 1113, 	 1114, 	 1115	};
	protected int[] iRouteMetricNames = {
		 1116, 	 1117, 	 1118, 	 1119, 	 1120, 	 1121, 	 1122, 	 1123,
		 1124, 	 1125, 	 1126, 	 1127, 	 1128, 	 1129, 	 1130	};
	/**
	 * Shared by both metric pull-downs. Option 1101 or 1116 maps to 1, and 1115 or 1130 maps to
	 * 15. The sixteenth entry, 1, is the fallback.
	 */
	protected int[] iMetricValues = {
		 1, 	 2, 	 3, 	 4, 	 5, 	 6, 	 7, 	 8,
		 9, 	 10, 	 11, 	 12, 	 13, 	 14, 	 15, 	 1	};

	/**
	 * Holds the form state between requests. getFields and setFields turn it into and out of the
	 * string array kept in the page information table, so editHTML can rebuild the form from what
	 * processPOST saved.
	 */
	public class P4020EditArea
	{
		public short	mUse;
		/**
		 * mUse starts at 0. The ports and metrics start at 1, the same as the fallback values of
		 * the radio and pull-down arrays.
		 */
		public short	mDefaultOutputPortFlag = 1;
		public byte		mMetric = 1;
		public EditBox	IP_EBox = new EditBox( "ip_address_ex" );
		public EditBox	SN_EBox = new EditBox( "subnetmask" );
		public byte		mRouteMetric = 1;
		public byte		mOutputPortFlag = 1;

		/**
		 * The field order is fixed: use, default port, metric, address text, mask text, route
		 * metric, output port. setFields must read the same indexes.
		 */
		public String[] getFields()
		{
			String fields[] = new String[7];
			fields[0] = StringEx.valueOf( mUse );
			fields[1] = StringEx.valueOf( mDefaultOutputPortFlag );
			fields[2] = StringEx.valueOf( mMetric );
			fields[3] = IP_EBox.getEditData();
			fields[4] = SN_EBox.getEditData();
			fields[5] = StringEx.valueOf( mRouteMetric );
			fields[6] = StringEx.valueOf( mOutputPortFlag );
			return fields;
		}

		public void setFields( String fields[] )
		{
			// A null array, as left by OK, keeps the current values instead of clearing them.
			if( null == fields ) return;
			mUse = StringEx.toShort( fields[0] );
			mDefaultOutputPortFlag = StringEx.toShort( fields[1] );
			mMetric = StringEx.toByte( fields[2] );
			IP_EBox.setEditData( fields[3] );
			SN_EBox.setEditData( fields[4] );
			mRouteMetric = StringEx.toByte( fields[5] );
			mOutputPortFlag = StringEx.toByte( fields[6] );
		}
	}

	/**
	 * Working copy of the source routing table; each change is pushed back with
	 * setSourceRoutingTable.
	 */
	protected SourceRoutingTable	mSRT;
	protected P4020EditArea			mEditArea;

	public P4020( Operation operation, HttpdThread thread, HttpRequestAnalyzer analyzer, NwgManager nwg_manager, int this_number, int error_cord,
					PageInformationTable[] page_info_table, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( operation, thread, analyzer, nwg_manager, this_number, error_cord, page_info_table, sit, prm );
		mModuleVersion = sMODULE_VERSION;

		// SITデータの読み込み
		mSRT = mSit[1].getSourceRoutingTable();

		// Only the page-level settings come from the table. The route inputs keep their defaults
		// until an edit loads a route.
		mEditArea = new P4020EditArea();
		mEditArea.mUse = mSRT.mUse;
		mEditArea.mDefaultOutputPortFlag = mSRT.mDefaultOutputPortFlag;
		mEditArea.mMetric = mSRT.mMetric;
	}

	/**
	 * Each exit returns what endPage gives. Error exits pass one of the error kinds above to page
	 * 9402.
	 */
	public int processPOST()
	{
		// Cancel is tested before any input is read, and it is the only path that passes true to
		// endPage.
		if( mHttpRequest.existence( sCANCEL_BUTTON ) )
			return endPage( true, parentPage(), 2 );
		// When the function is not supported, no input is read and the page is simply shown again.
		if( FUNCTION_NOT_SUPPORT == mSRT.mUse )
			return endPage( false, iTHIS_PAGE_NUMBER, 0 );

		//入力フィールドを読み込む。
		mEditArea.mUse = (short)getCheckBox( mHttpRequest.getParam( sSOURCE_ROUTING_ONOFF_CHECKBOX ), FUNCTION_USE, FUNCTION_NOT_USE );
		mEditArea.mDefaultOutputPortFlag = (short)getRadioButton( mHttpRequest.getParam( iRADIO_DEFAULT_PORT ), iDefaultPortNames, iDefaultPortValues );
		mEditArea.mMetric = (byte)getSelectPullDown( mHttpRequest.getParam( iSELECT_METRIC ), iMetricNames, iMetricValues );
		mEditArea.IP_EBox.setEditData( mHttpRequest.getParam( sEDIT_IP_ADDRESS ) );
		mEditArea.SN_EBox.setEditData( mHttpRequest.getParam( sEDIT_SUB_NET_MASK ) );
		mEditArea.mRouteMetric = (byte)getSelectPullDown( mHttpRequest.getParam( iSELECT_ROUTE_METRIC ), iRouteMetricNames, iMetricValues );
		mEditArea.mOutputPortFlag = (byte)getRadioButton( mHttpRequest.getParam( iRADIO_OUTPUT_PORT ), iOutputPortNames, iOutputPortValues );
		// The input is saved before the buttons are checked, so the form keeps what the user typed
		// when this page is shown again.
		mPit[0].mFields = mEditArea.getFields();

		if( mHttpRequest.existence( sADD_BUTTON ) )
		{
			V30SourceRouteTable route = new SourceRouteTable();
			// Both the address and the mask must pass their box checks before a route is built;
			// either failure gives the invalid-route error.
			if( false == mEditArea.IP_EBox.certify( false ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_ROUTE );
			if( false == mEditArea.SN_EBox.certify( false ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_ROUTE );
			// 送信元はネットワークアドレスに丸める
			mEditArea.IP_EBox.setIp( InetAddressEx.create( InetAddressEx.getNetid( mEditArea.IP_EBox.getIp(), mEditArea.SN_EBox.getIp() ) ) );
			route.mIpAddress = mEditArea.IP_EBox.getIp();
			route.mSubnetMask = mEditArea.SN_EBox.getIp();
			route.mMetric = mEditArea.mRouteMetric;
			route.mOutputPortFlag = mEditArea.mOutputPortFlag;
			// 同一ネットワークの重複を上限より先に調べる
			if( isDuplicate( mSRT, route ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_DUPLICATE_ROUTE );
			// Because of this order, a duplicate on a full table reports the duplicate error
			// rather than the over-entry one.
			if( isFullEntry( mSRT ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_OVER_ENTRY );
			addEntry( mSRT, route );
			// 追加後は入力欄を空にする
			mEditArea.IP_EBox.setEditData( "" );
			mEditArea.SN_EBox.setEditData( "" );
			mEditArea.mRouteMetric = 1;
			mEditArea.mOutputPortFlag = 1;
			// Saved again after clearing, so the next render shows empty address boxes, route
			// metric 1 and serial 1.
			mPit[0].mFields = mEditArea.getFields();
			// Add also ends any edit in progress by resetting the mode.
			mPit[0].mMode = iMODE_OFF;
			mSit[1].setSourceRoutingTable( mSRT );
		}
		else if( mHttpRequest.existence( sEDIT_BUTTON ) )
		{
			// Edit needs a list selection (error 3) that isEntry accepts for the current table
			// (error 4). Delete uses the same checks with errors 5 and 6.
			if( false == mHttpRequest.existence( sSELECT_ROUTING_TABLES ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_NON_SELECT_LIST_BY_EDIT );
			if( false == isEntry( mSRT, mHttpRequest.getParam( iSELECT_ROUTING_TABLES ) ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_SELECT_BLANK_BY_EDIT );
			// 選択した経路を一覧から抜き、入力欄に移す（追加で戻る）
			V30SourceRouteTable route = (SourceRouteTable)removeEntry( mSRT, mHttpRequest.getParam( iSELECT_ROUTING_TABLES ), false );
			mEditArea.IP_EBox.setIp( route.mIpAddress );
			mEditArea.SN_EBox.setIp( route.mSubnetMask );
			mEditArea.mRouteMetric = route.mMetric;
			mEditArea.mOutputPortFlag = route.mOutputPortFlag;
			mPit[0].mFields = mEditArea.getFields();
			// The removed route stays out of the table, which is written back on the next line,
			// until Add stores it again from the edit area.
			mPit[0].mMode = iMODE_EDIT;
			mSit[1].setSourceRoutingTable( mSRT );
		}
		else if( mHttpRequest.existence( sDELETE_BUTTON ) )
		{
			if( false == mHttpRequest.existence( sSELECT_ROUTING_TABLES ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_NON_SELECT_LIST_BY_DELETE );
			if( false == isEntry( mSRT, mHttpRequest.getParam( iSELECT_ROUTING_TABLES ) ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_SELECT_BLANK_BY_DELETE );
			// The route table is written back at once, so a deleted route is gone before OK is
			// pressed.
			removeEntry( mSRT, mHttpRequest.getParam( iSELECT_ROUTING_TABLES ), false );
			mSit[1].setSourceRoutingTable( mSRT );
		}
		else if( mHttpRequest.existence( sOK_BUTTON ) )
		{
			// Only the three page-level fields are copied here; add, edit and delete already
			// stored the route changes.
			mSRT.mUse = mEditArea.mUse;
			mSRT.mDefaultOutputPortFlag = mEditArea.mDefaultOutputPortFlag;
			mSRT.mMetric = mEditArea.mMetric;
			mSit[1].setSourceRoutingTable( mSRT );
			// With no saved fields, editHTML leaves the edit area as the constructor set it from
			// the table.
			mPit[0].mFields = null;
			return endPage( false, parentPage(), 2 );
		}
		// Add, edit, delete and any submission without a known button all show this page again
		// with state 0.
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
		// Only the route list position produces text; every other position returns null.
		case iROUTING_TABLES_LIST:
			// 登録番号 1～8 を一行ずつ、OPTIONの値は登録番号
			html = "";
			// There are always eight rows, one per entry number, so a free number still gets an
			// option with an empty label.
			for( int i = 1; i <= 8; i++ )
			{
				String line = "<OPTION VALUE =" + i + " >";
				// Each slot scans the entries for a matching entry number instead of indexing by
				// position.
				for( int j = 0; j < mSRT.mEntryCount; j++ )
				{
					V30SourceRouteTable route = mSRT.mRoute[j];
					if( i == route.mEntryNumber )
					{
						// The label is the address, mask, metric and a port text. For example,
						// flag 2 selects reference 1402 + 2 = 1404.
						line += route.mIpAddress.getHostAddress() + " " + route.mSubnetMask.getHostAddress() + " " + route.mMetric + " "
							+ getReference( iREF_OUTPUT_DEFAULT + route.mOutputPortFlag );
						break;
					}
				}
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
		// Every call reloads the edit area from the saved fields, so each control shows either the
		// last submitted value or the table value.
		mEditArea.setFields( mPit[0].mFields );
		switch( position )
		{
		case iSOURCE_ROUTING_ONOFF_CHECKBOX:
			tagedHTML = setCheckBox( tagedHTML, mEditArea.mUse, FUNCTION_USE, FUNCTION_NOT_USE );
			break;
		// Each radio button passes its own position with the name and value arrays, so that
		// setRadioButton can decide whether to check it.
		case iRADIO_DEFAULT_SERIAL1:
		case iRADIO_DEFAULT_SERIAL2:
			tagedHTML = setRadioButton( tagedHTML, position, mEditArea.mDefaultOutputPortFlag, iDefaultPortNames, iDefaultPortValues );
			break;
		case iRADIO_OUTPUT_DEFAULT:
		case iRADIO_OUTPUT_SERIAL1:
		case iRADIO_OUTPUT_SERIAL2:
			tagedHTML = setRadioButton( tagedHTML, position, mEditArea.mOutputPortFlag, iOutputPortNames, iOutputPortValues );
			break;
		case iEDIT_IP_ADDRESS:
			tagedHTML = mEditArea.IP_EBox.getHtmlTag( tagedHTML );
			break;
		case iEDIT_SUB_NET_MASK:
			tagedHTML = mEditArea.SN_EBox.getHtmlTag( tagedHTML );
			break;
		// Positions 1101–1115 belong to the default metric and 1116–1130 to the route metric. For
		// example, position 1120 is the fifth route metric option, with value 5.
		default:
			// 経路情報精度の選択肢
			if( ( iMETRIC_OPT001 <= position ) && ( iMETRIC_OPT015 >= position ) )
				tagedHTML = setSelectPullDown( tagedHTML, position, mEditArea.mMetric, iMetricNames, iMetricValues );
			else if( ( iROUTE_METRIC_OPT001 <= position ) && ( iROUTE_METRIC_OPT015 >= position ) )
				tagedHTML = setSelectPullDown( tagedHTML, position, mEditArea.mRouteMetric, iRouteMetricNames, iMetricValues );
			break;
		}
		return tagedHTML;
	}

	protected String makeHTML( int position, String tagedHTML )
	{
		// makeHTML and referenceHTML have no work on this page.
		return null;
	}

	protected void referenceHTML( int position, String tagedHTML )
	{
	}
}
