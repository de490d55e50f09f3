/*
 * Edits the NAT extend entries of LAN table 1, taken from the second system information table;
 * each entry forwards a protocol and port range to a private address. processPOST saves every
 * input into the first page information table, then adds or deletes an entry and writes the LAN
 * table back at once. OK only clears the saved input and returns to the parent page. buildHTML
 * drives the shared sequencer, which calls insertHTML for the entry list and editHTML for the
 * protocol options and edit boxes. editHTML reloads the edit area from the saved input on every
 * call.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v30.P0000V30;

import sit.v3.LanTable;
import sit.v3.NatExtendEntryTable;
import sit.v3.SystemInformationTable;
import sit.v3.v30.V30NatExtendEntryTable;
import sit.v3.v30.V30NatExtendTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.StringEx;
import util.nwg.NwgManager;

/**
 * WAN側 IPマスカレード設定ページ（5020）。
 * WAN側（LanTable 1）のNAT拡張テーブル（プロトコル、ポート範囲、転送先アドレス、最大32件）を編集する。
 * シリアル側の同じ画面は1120（アカウント設定の「IPマスカレード詳細」）。OKで呼出し元（5010、5110～5150）へ戻る。
 */
public class P5020 extends P0000
{
	protected static final String sMODULE_VERSION = "3.300";

	protected static final String sTHIS_PAGE_NUMBER		= "5020";
	protected static final int    iTHIS_PAGE_NUMBER		= 5020;
	protected static final String sERROR_PAGE_NUMBER	= "9502";
	protected static final int    iERROR_PAGE_NUMBER	= 9502;

	// ボタン
	protected static final String sADD_BUTTON			= "0101";			// 追加
	/**
	 * Buttons are tested by their string keys; the int forms are not read in the shown code.
	 */
	protected static final int    iADD_BUTTON			= 101;
	protected static final String sDELETE_BUTTON		= "0102";			// 削除
	protected static final int    iDELETE_BUTTON		= 102;
	protected static final String sOK_BUTTON			= "0106";
	protected static final int    iOK_BUTTON			= 106;
	protected static final String sCANCEL_BUTTON		= "0107";
	protected static final int    iCANCEL_BUTTON		= 107;

	// 入力項目
	protected static final String sSELECT_NAT_EXTEND_ITEMS	= "0501";		// 登録項目選択
	protected static final int    iSELECT_NAT_EXTEND_ITEMS	= 501;
	protected static final String sNAT_EXTEND_ITEMS_LIST	= "1105";		// 登録項目一覧
	protected static final int    iNAT_EXTEND_ITEMS_LIST	= 1105;
	protected static final String sSELECT_PROTOCOL			= "0502";		// プロトコル選択
	protected static final int    iSELECT_PROTOCOL			= 502;
	protected static final int    iPROTOCOL_OPT_TCP_OR_UDP	= 1101;
	protected static final int    iPROTOCOL_OPT_TCP			= 1102;
	protected static final int    iPROTOCOL_OPT_UDP			= 1103;
	protected static final int    iPROTOCOL_OPT_ICMP		= 1104;
	protected static final String sEDIT_START_PORT			= "0202";		// 開始ポート
	protected static final int    iEDIT_START_PORT			= 202;
	protected static final String sEDIT_END_PORT			= "0203";		// 終了ポート
	protected static final int    iEDIT_END_PORT			= 203;
	protected static final String sEDIT_NAT_IP_ADDRESS		= "0204";		// 転送先IPアドレス
	protected static final int    iEDIT_NAT_IP_ADDRESS		= 204;

	// 一覧の表示文字列（1402 TCP or UDP、1403 TCP、1404 UDP、1405 ICMP、1406 ポートなし）
	protected static final int    iREF_PROTOCOL			= 1402;
	/**
	 * insertHTML adds a protocol option's index to 1402 to choose its label. It shows 1406 in
	 * place of both ports of an ICMP entry.
	 */
	protected static final int    iREF_PROTOCOL_INVALID	= 1406;

	// エラー種別（9502へ渡す）
	protected static final int iERROR_INVALID_PORT					= 0;
	protected static final int iERROR_INVALID_IP_ADDRESS			= 1;
	protected static final int iERROR_OVER_ENTRY					= 2;
	protected static final int iERROR_NON_SELECT_LIST_BY_DELETE		= 3;
	protected static final int iERROR_SELECT_BLANK_BY_DELETE		= 4;
	protected static final int iERROR_ICMP_CANNOT_SETTING_PORT		= 5;

	/**
	 * 1, 6, 17 はICMP, TCP, UDPのプロトコル番号、0 は「TCP or UDP」。
	 */
	public final static int iNFW_NET_PROTOCOL_TCP_OR_UDP	= 0;
	public final static int iNFW_NET_PROTOCOL_ICMP			= 1;
	public final static int iNFW_NET_PROTOCOL_TCP			= 6;
	public final static int iNFW_NET_PROTOCOL_UDP			= 17;

	protected int[] iProtocolNumberNames	= { iPROTOCOL_OPT_TCP_OR_UDP, iPROTOCOL_OPT_TCP, iPROTOCOL_OPT_UDP, iPROTOCOL_OPT_ICMP };
	/**
	 * There are five values for four options, and the last is the fallback, TCP or UDP (0). Option
	 * 1101 maps to 0, 1102 to 6, 1103 to 17 and 1104 to 1.
	 */
	protected int[] iProtocolNumberValues	= { iNFW_NET_PROTOCOL_TCP_OR_UDP, iNFW_NET_PROTOCOL_TCP, iNFW_NET_PROTOCOL_UDP, iNFW_NET_PROTOCOL_ICMP, iNFW_NET_PROTOCOL_TCP_OR_UDP };

	/**
	 * Holds the form input between requests as four strings: protocol, start port, end port and
	 * address text.
	 */
	public class P5020EditArea
	{
		public byte		mProtocolNumber;
		public EditBox	SPT_EBox = new EditBox( "port" );
		public EditBox	EPT_EBox = new EditBox( "port" );
		public EditBox	NIP_EBox = new EditBox( "ip_address_ex" );

		public String[] getFields()
		{
			String fields[] = new String[4];
			fields[0] = StringEx.valueOf( mProtocolNumber );
			fields[1] = SPT_EBox.getEditData();
			fields[2] = EPT_EBox.getEditData();
			fields[3] = NIP_EBox.getEditData();
			return fields;
		}

		public void setFields( String fields[] )
		{
			// A null array, as left by OK, keeps the current values.
			if( null == fields ) return;
			mProtocolNumber = StringEx.toByte( fields[0] );
			SPT_EBox.setEditData( fields[1] );
			EPT_EBox.setEditData( fields[2] );
			NIP_EBox.setEditData( fields[3] );
		}
	}

	protected LanTable			mGLT;
	protected P5020EditArea		mEditArea;

	public P5020( Operation operation, HttpdThread thread, HttpRequestAnalyzer analyzer, NwgManager nwg_manager, int this_number, int error_cord,
					PageInformationTable[] page_info_table, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( operation, thread, analyzer, nwg_manager, this_number, error_cord, page_info_table, sit, prm );
		mModuleVersion = sMODULE_VERSION;

		// SITデータの読み込み（WAN側）
		mGLT = mSit[1].getLanTable( 1 );
		// The edit area starts with protocol 0, the TCP or UDP option.
		mEditArea = new P5020EditArea();
	}

	public int processPOST()
	{
		// Cancel skips reading the input and is the only path that passes true to endPage.
		if( mHttpRequest.existence( sCANCEL_BUTTON ) )
			return endPage( true, parentPage(), 2 );

		//入力フィールドを読み込む。
		mEditArea.mProtocolNumber = (byte)getSelectPullDown( mHttpRequest.getParam( iSELECT_PROTOCOL ), iProtocolNumberNames, iProtocolNumberValues );
		mEditArea.SPT_EBox.setEditData( mHttpRequest.getParam( sEDIT_START_PORT ) );
		mEditArea.EPT_EBox.setEditData( mHttpRequest.getParam( sEDIT_END_PORT ) );
		mEditArea.NIP_EBox.setEditData( mHttpRequest.getParam( sEDIT_NAT_IP_ADDRESS ) );
		// The input is saved before it is checked, so the form keeps what was typed when this page
		// is shown again.
		mPit[0].mFields = mEditArea.getFields();

		if( mHttpRequest.existence( sADD_BUTTON ) )
		{
			V30NatExtendEntryTable entry = new NatExtendEntryTable();
			entry.mProtocolNumber = mEditArea.mProtocolNumber;
			// For ICMP both port boxes must be empty, and the entry's port fields are left unset;
			// every other protocol has its ports checked.
			if( iNFW_NET_PROTOCOL_ICMP == mEditArea.mProtocolNumber )
			{
				// ICMPはポートを指定できない
				if( ( false == mEditArea.SPT_EBox.getEditData().equals( "" ) ) || ( false == mEditArea.EPT_EBox.getEditData().equals( "" ) ) )
					return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_ICMP_CANNOT_SETTING_PORT );
			}
			else
			{
				// A start port is required, while the end port is checked only when it is given.
				if( false == mEditArea.SPT_EBox.certify( false ) )
					return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_PORT );
				// 終了ポートが空欄なら開始ポートと同じ
				if( mEditArea.EPT_EBox.getEditData().equals( "" ) )
					mEditArea.EPT_EBox.setEditData( mEditArea.SPT_EBox.getEditData() );
				else if( false == mEditArea.EPT_EBox.certify( false ) )
					return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_PORT );
				// Both ports are masked to 16 bits so they compare as unsigned numbers. A range of
				// 8080 to 80 is rejected, while 80 with a blank end becomes 80 to 80.
				if( ( mEditArea.SPT_EBox.getPort() & 0xffff ) > ( mEditArea.EPT_EBox.getPort() & 0xffff ) )
					return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_PORT );
				entry.mStartGlobalPortNumber = mEditArea.SPT_EBox.getPort();
				entry.mEndGlobalPortNumber = mEditArea.EPT_EBox.getPort();
			}
			if( false == mEditArea.NIP_EBox.certify( false ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_IP_ADDRESS );
			entry.mPrivateIpAddress = mEditArea.NIP_EBox.getIp();
			// The table limit is tested only after every field has passed, so a full table still
			// reports input errors first.
			if( isFullEntry( mGLT.mNatExtendTable ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_OVER_ENTRY );
			addEntry( mGLT.mNatExtendTable, entry );
			// 追加後は入力欄を空にする
			mEditArea.mProtocolNumber = 0;
			mEditArea.SPT_EBox.setEditData( "" );
			mEditArea.EPT_EBox.setEditData( "" );
			mEditArea.NIP_EBox.setEditData( "" );
			mPit[0].mFields = mEditArea.getFields();
			mSit[1].setLanTable( mGLT, 1 );
		}
		else if( mHttpRequest.existence( sDELETE_BUTTON ) )
		{
			// Delete needs a list selection (error 3) that isEntry accepts for the current NAT
			// extend table (error 4).
			if( false == mHttpRequest.existence( sSELECT_NAT_EXTEND_ITEMS ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_NON_SELECT_LIST_BY_DELETE );
			if( false == isEntry( mGLT.mNatExtendTable, mHttpRequest.getParam( iSELECT_NAT_EXTEND_ITEMS ) ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_SELECT_BLANK_BY_DELETE );
			// Delete passes true as the last argument, and the LAN table is written back at once.
			removeEntry( mGLT.mNatExtendTable, mHttpRequest.getParam( iSELECT_NAT_EXTEND_ITEMS ), true );
			mSit[1].setLanTable( mGLT, 1 );
		}
		else if( mHttpRequest.existence( sOK_BUTTON ) )
		{
			// OK writes nothing, because entries were stored when they were added or deleted; only
			// the saved input is cleared.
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
		case iNAT_EXTEND_ITEMS_LIST:
			// 登録番号順に一行ずつ、末尾に追加用の空行
			V30NatExtendTable table = mGLT.mNatExtendTable;
			html = "";
			// Rows follow entry number from 1 up to the table's capacity. A number with no entry
			// produces no row, unlike the fixed eight rows of the route page.
			for( int i = 1; i <= table.mEntry.length; i++ )
			{
				for( int j = 0; j < table.mEntryCount; j++ )
				{
					V30NatExtendEntryTable entry = table.mEntry[j];
					if( i != entry.mEntryNumber ) continue;
					String line = "<OPTION VALUE =" + i + " >" + i + " ";
					// Masking with 0xff reads the stored byte as unsigned before it is compared
					// with 0, 1, 6 or 17.
					int protocol = entry.mProtocolNumber & 0xff;
					// Only the four real options are searched, so the fallback value plays no part
					// here. Index k gives label 1402 + k; for example, UDP (17) is index 2 and
					// gets label 1404.
					for( int k = 0; k < iProtocolNumberNames.length; k++ )
					{
						if( protocol == iProtocolNumberValues[k] )
							line += getReference( iREF_PROTOCOL + k ) + " ";
					}
					// ICMP entries carry no ports, so the 1406 text fills both port columns.
					if( iNFW_NET_PROTOCOL_ICMP == protocol )
						line += getReference( iREF_PROTOCOL_INVALID ) + " " + getReference( iREF_PROTOCOL_INVALID ) + " ";
					else
						line += P0000V30.getPortNumberString( entry.mStartGlobalPortNumber & 0xffff ) + " "
							+ P0000V30.getPortNumberString( entry.mEndGlobalPortNumber & 0xffff ) + " ";
					html += line + entry.mPrivateIpAddress.getHostAddress() + "\r\n";
					break;
				}
			}
			// A final empty option numbered one past the count, for example 4 when three entries
			// exist.
			html += "<OPTION VALUE =" + ( table.mEntryCount + 1 ) + " >\r\n";
			break;
		default:
			break;
		}
		return html;
	}

	protected String editHTML( int position, String tagedHTML )
	{
		// Reloaded on every call so that each control reflects the last saved input.
		mEditArea.setFields( mPit[0].mFields );
		switch( position )
		{
		// All four protocol options go through one pull-down call, which is given each option's
		// own position.
		case iPROTOCOL_OPT_TCP_OR_UDP:
		case iPROTOCOL_OPT_TCP:
		case iPROTOCOL_OPT_UDP:
		case iPROTOCOL_OPT_ICMP:
			tagedHTML = setSelectPullDown( tagedHTML, position, mEditArea.mProtocolNumber, iProtocolNumberNames, iProtocolNumberValues );
			break;
		case iEDIT_START_PORT:
			tagedHTML = mEditArea.SPT_EBox.getHtmlTag( tagedHTML );
			break;
		case iEDIT_END_PORT:
			tagedHTML = mEditArea.EPT_EBox.getHtmlTag( tagedHTML );
			break;
		case iEDIT_NAT_IP_ADDRESS:
			tagedHTML = mEditArea.NIP_EBox.getHtmlTag( tagedHTML );
			break;
		default:
			break;
		}
		return tagedHTML;
	}

	/**
	 * makeHTML and referenceHTML have no work on this page.
	 */
	protected String makeHTML( int position, String tagedHTML )
	{
		return null;
	}

	protected void referenceHTML( int position, String tagedHTML )
	{
	}
}
