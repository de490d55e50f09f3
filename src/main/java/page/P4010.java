/*
 * Edits the connection schedule: an on/off flag plus a list of SchedulingEntry records in the
 * SchedulingTable of mSit[1]. Each entry combines a kind, a serial port, a day, start and end
 * times, an account bit, a disconnect flag and two idle timeouts. Form controls map to stored
 * numbers through parallel name and value arrays, and each time is packed into a single 100 ms
 * count. Add, Edit and Delete change the list and write the table back at once, OK stores only the
 * on/off flag, and editHTML rebuilds the form from mPit[0].mFields for every position.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import sit.v3.SchedulingEntry;
import sit.v3.SchedulingTable;
import sit.v3.SystemInformationTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.StringEx;
import util.nwg.NwgManager;

/**
 * スケジュール設定ページ（4010）。
 * 接続スケジュールの登録（最大40件）を編集し、OKでSchedulingTableに書き戻して詳細設定（0040）へ戻る。
 * 時刻は100msec単位で、毎日は 0～863990、曜日指定は（曜日＋1）×864000 を足した値（日曜＝1）。
 */
public class P4010 extends P0000
{
	protected static final String sMODULE_VERSION = "3.000";

	protected static final String sTHIS_PAGE_NUMBER		= "4010";
	protected static final int    iTHIS_PAGE_NUMBER		= 4010;
	protected static final String sERROR_PAGE_NUMBER	= "9401";
	protected static final int    iERROR_PAGE_NUMBER	= 9401;

	// ボタン
	protected static final String sADD_BUTTON			= "0101";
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
	protected static final String sEDIT_START_HOUR		= "0201";			// 開始（時）
	protected static final int    iEDIT_START_HOUR		= 201;
	protected static final String sEDIT_START_MIN		= "0202";			// 開始（分）
	protected static final int    iEDIT_START_MIN		= 202;
	protected static final String sEDIT_END_HOUR		= "0203";			// 終了（時）
	protected static final int    iEDIT_END_HOUR		= 203;
	protected static final String sEDIT_END_MIN			= "0204";			// 終了（分）
	protected static final int    iEDIT_END_MIN			= 204;
	/**
	 * Idle timeouts are typed in minutes and turned into stored values by decodeMin; setEntry uses
	 * encodeMin to turn them back for display.
	 */
	protected static final String sEDIT_NON_ACTIVE_SEND		= "0205";		// 無通信監視時間 送信（分）
	protected static final int    iEDIT_NON_ACTIVE_SEND		= 205;
	protected static final String sEDIT_NON_ACTIVE_RECEIVE	= "0206";		// 無通信監視時間 受信（分）
	protected static final int    iEDIT_NON_ACTIVE_RECEIVE	= 206;
	protected static final String sDISCONNECT_CHECKBOX	= "0301";			// 終了時刻に切断する
	protected static final int    iDISCONNECT_CHECKBOX	= 301;
	protected static final String sSCHEDULE_ONOFF_CHECKBOX	= "0302";		// スケジュールを使用する
	protected static final int    iSCHEDULE_ONOFF_CHECKBOX	= 302;

	// ラジオボタン（種別 1201～1206、ポート 1207～1208）
	protected static final String sRADIO_ENTRY_KIND		= "0401";
	/**
	 * Each group posts under one parameter id. processPOST passes that value, with the matching
	 * name and value arrays, to getRadioButton.
	 */
	protected static final int    iRADIO_ENTRY_KIND		= 401;
	protected static final String sRADIO_SERIAL_PORT	= "0402";
	protected static final int    iRADIO_SERIAL_PORT	= 402;

	// セレクトプルダウン（曜日 1101～1108、アカウント 1109～1116）
	protected static final String sSELECT_DAY			= "0501";
	protected static final int    iSELECT_DAY			= 501;
	protected static final String sSELECT_ACCOUNT		= "0502";
	protected static final int    iSELECT_ACCOUNT		= 502;

	// 登録一覧
	protected static final String sSELECT_ENTRY_ITEMS	= "0503";
	/**
	 * Holds the selected list slot number, read by Edit and Delete.
	 */
	protected static final int    iSELECT_ENTRY_ITEMS	= 503;
	protected static final String sENTRY_ITEMS_LIST		= "1131";
	protected static final int    iENTRY_ITEMS_LIST		= 1131;

	// 一覧の表示文字列（種別 1402～1407、ポート 1408～1409、曜日 1410～1417）
	protected static final int    iREF_ENTRY_KIND		= 1402;
	protected static final int    iREF_SERIAL_PORT		= 1408;
	protected static final int    iREF_DAY				= 1410;

	// エラー種別（9401へ渡す）
	protected static final int iERROR_INVALID_TIME				= 0;	// 時刻不正
	protected static final int iERROR_INVALID_NON_ACTIVE_TIME	= 1;	// 無通信監視時間不正
	protected static final int iERROR_DUPLICATE_SCHEDULE		= 2;	// 時間帯の重複
	protected static final int iERROR_OVER_ENTRY				= 3;
	protected static final int iERROR_NON_SELECT_LIST_BY_EDIT	= 4;
	protected static final int iERROR_SELECT_BLANK_BY_EDIT		= 5;
	protected static final int iERROR_NON_SELECT_LIST_BY_DELETE	= 6;
	protected static final int iERROR_SELECT_BLANK_BY_DELETE	= 7;

	protected static final int iMODE_OFF	= 0;
	protected static final int iMODE_EDIT	= 1;

	/**
	 * All times use 100 ms units: 864000 = 24 × 36000, 36000 = 60 × 600, and 600 ticks make one
	 * minute.
	 */
	protected static final int iONE_DAY		= 864000;		// 100msec単位の一日
	protected static final int iONE_HOUR	= 36000;
	protected static final int iONE_MIN		= 600;

	/**
	 * 名前[i]と値[i]が対になる。一致しない場合は最後の値。
	 * 種別は有効ビット 0x80 と、自動接続／切断しない／接続許可／無通信監視／RASサーバ／ネットワークダイアルアップのいずれか。
	 */
	protected int[] iEntryKindNames		= { 1201, 1202, 1203, 1204, 1205, 1206 };
	/**
	 * There are seven values for six names. The last value is the fallback, and indexOf stops
	 * before it, so positions line up with the names.
	 */
	protected int[] iEntryKindValues	= { 0x81, 0x82, 0x84, 0x88, 0x90, 0xA0, 0x81 };
	protected int[] iSerialPortNames	= { 1207, 1208 };
	protected int[] iSerialPortValues	= { 1, 2, 1 };
	protected int[] iDayNames			= { 1101, 1102, 1103, 1104, 1105, 1106, 1107, 1108 };
	/**
	 * mDay is multiplied by iONE_DAY, so day value 0 keeps the time within the first day band and
	 * values 1 to 7 move it into later bands.
	 */
	protected int[] iDayValues			= { 0, 1, 2, 3, 4, 5, 6, 7, 0 };
	protected int[] iAccountNames		= { 1109, 1110, 1111, 1112, 1113, 1114, 1115, 1116 };
	/**
	 * Each pulldown option has one account bit: 1109 gives 0x01, up to 1116 giving 0x80.
	 */
	protected int[] iAccountValues		= { 0x01, 0x02, 0x04, 0x08, 0x10, 0x20, 0x40, 0x80, 0x01 };

	public class P4010EditArea
	{
		public short	mUse;
		/**
		 * Each default equals the first entry of its value array.
		 */
		public int		mEntryKind = 0x81;
		public int		mSioPortFlag = 1;
		public int		mDay;
		/**
		 * The hour boxes are bounded 0 to 23 and the minute boxes 0 to 59; the idle timeout boxes
		 * below are bounded 0 to 65535.
		 */
		public EditBox	SH_EBox = new EditBox( "u_byte", 0L, 23L );
		public EditBox	SM_EBox = new EditBox( "u_byte", 0L, 59L );
		public EditBox	EH_EBox = new EditBox( "u_byte", 0L, 23L );
		public EditBox	EM_EBox = new EditBox( "u_byte", 0L, 59L );
		public int		mAccount = 1;
		public int		mDisconnectFlag;
		public EditBox	NS_EBox = new EditBox( "u_short", 0L, 65535L );
		public EditBox	NR_EBox = new EditBox( "u_short", 0L, 65535L );

		/**
		 * Returns twelve strings in a fixed order. setFields reads the same indices, so the two
		 * methods must change together.
		 */
		public String[] getFields()
		{
			String fields[] = new String[12];
			fields[0] = StringEx.valueOf( mUse );
			fields[1] = StringEx.valueOf( mEntryKind );
			fields[2] = StringEx.valueOf( mSioPortFlag );
			fields[3] = StringEx.valueOf( mDay );
			fields[4] = SH_EBox.getEditData();
			fields[5] = SM_EBox.getEditData();
			fields[6] = EH_EBox.getEditData();
			fields[7] = EM_EBox.getEditData();
			fields[8] = StringEx.valueOf( mAccount );
			fields[9] = StringEx.valueOf( mDisconnectFlag );
			fields[10] = NS_EBox.getEditData();
			fields[11] = NR_EBox.getEditData();
			return fields;
		}

		public void setFields( String fields[] )
		{
			if( null == fields ) return;
			mUse = StringEx.toShort( fields[0] );
			mEntryKind = StringEx.toInteger( fields[1] );
			mSioPortFlag = StringEx.toInteger( fields[2] );
			mDay = StringEx.toInteger( fields[3] );
			SH_EBox.setEditData( fields[4] );
			SM_EBox.setEditData( fields[5] );
			EH_EBox.setEditData( fields[6] );
			EM_EBox.setEditData( fields[7] );
			mAccount = StringEx.toInteger( fields[8] );
			mDisconnectFlag = StringEx.toInteger( fields[9] );
			NS_EBox.setEditData( fields[10] );
			NR_EBox.setEditData( fields[11] );
		}

		// 登録内容を入力欄へ
		public void setEntry( SchedulingEntry entry )
		{
			// The kind is stored as a byte, so 0x81 comes back as -127. Masking with 0xff restores
			// 129 so it matches iEntryKindValues.
			mEntryKind = entry.mEntryKind & 0xff;
			mSioPortFlag = entry.mSioPortFlag;
			// A start of 2 × 864000 + 9 × 36000 + 30 × 600 = 2070000 gives day 2, hour 9 and
			// minute 30. The day comes from the start time only; the end contributes just its hour
			// and minute.
			mDay = entry.mStartTime / iONE_DAY;
			SH_EBox.setInt( ( entry.mStartTime % iONE_DAY ) / iONE_HOUR );
			SM_EBox.setInt( ( entry.mStartTime % iONE_HOUR ) / iONE_MIN );
			EH_EBox.setInt( ( entry.mEndTime % iONE_DAY ) / iONE_HOUR );
			EM_EBox.setInt( ( entry.mEndTime % iONE_HOUR ) / iONE_MIN );
			mAccount = entry.mUseMultiAccountNumber;
			mDisconnectFlag = entry.mDisconnectFlag;
			NS_EBox.setInt( encodeMin( entry.mNonActiveTimeOutTable.mSend ) );
			NR_EBox.setInt( encodeMin( entry.mNonActiveTimeOutTable.mReceive ) );
		}
	}

	protected SchedulingTable	mSDLT;
	protected P4010EditArea		mEditArea;

	public P4010( Operation operation, HttpdThread thread, HttpRequestAnalyzer analyzer, NwgManager nwg_manager, int this_number, int error_cord,
					PageInformationTable[] page_info_table, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( operation, thread, analyzer, nwg_manager, this_number, error_cord, page_info_table, sit, prm );
		mModuleVersion = sMODULE_VERSION;

		// SITデータの読み込み
		mSDLT = mSit[1].getSchedulingTable();

		mEditArea = new P4010EditArea();
		// Only the flag is seeded from the table; the entry fields keep their defaults until Edit
		// loads an entry.
		mEditArea.mUse = mSDLT.mUse;
	}

	public int processPOST()
	{
		if( mHttpRequest.existence( sCANCEL_BUTTON ) )
			return endPage( true, parentPage(), 2 );
		// When the function is unsupported, every button except Cancel is ignored and the page
		// redisplays.
		if( FUNCTION_NOT_SUPPORT == mSDLT.mUse )
			return endPage( false, iTHIS_PAGE_NUMBER, 0 );

		//入力フィールドを読み込む。
		mEditArea.mUse = (short)getCheckBox( mHttpRequest.getParam( sSCHEDULE_ONOFF_CHECKBOX ), FUNCTION_USE, FUNCTION_NOT_USE );
		mEditArea.mEntryKind = getRadioButton( mHttpRequest.getParam( iRADIO_ENTRY_KIND ), iEntryKindNames, iEntryKindValues );
		mEditArea.mSioPortFlag = getRadioButton( mHttpRequest.getParam( iRADIO_SERIAL_PORT ), iSerialPortNames, iSerialPortValues );
		mEditArea.mDay = getSelectPullDown( mHttpRequest.getParam( iSELECT_DAY ), iDayNames, iDayValues );
		mEditArea.SH_EBox.setEditData( mHttpRequest.getParam( sEDIT_START_HOUR ) );
		mEditArea.SM_EBox.setEditData( mHttpRequest.getParam( sEDIT_START_MIN ) );
		mEditArea.EH_EBox.setEditData( mHttpRequest.getParam( sEDIT_END_HOUR ) );
		mEditArea.EM_EBox.setEditData( mHttpRequest.getParam( sEDIT_END_MIN ) );
		mEditArea.mAccount = getSelectPullDown( mHttpRequest.getParam( iSELECT_ACCOUNT ), iAccountNames, iAccountValues );
		mEditArea.mDisconnectFlag = getCheckBox( mHttpRequest.getParam( sDISCONNECT_CHECKBOX ) );
		mEditArea.NS_EBox.setEditData( mHttpRequest.getParam( sEDIT_NON_ACTIVE_SEND ) );
		mEditArea.NR_EBox.setEditData( mHttpRequest.getParam( sEDIT_NON_ACTIVE_RECEIVE ) );
		// The input is saved before any check, so a rejected Add still shows what was typed.
		mPit[0].mFields = mEditArea.getFields();

		if( mHttpRequest.existence( sADD_BUTTON ) )
		{
			SchedulingEntry entry = new SchedulingEntry();
			// All four time boxes must pass before the idle timeouts are checked, so a time error
			// is reported when both are bad.
			if( ( false == mEditArea.SH_EBox.certify( false ) ) || ( false == mEditArea.SM_EBox.certify( false ) )
				|| ( false == mEditArea.EH_EBox.certify( false ) ) || ( false == mEditArea.EM_EBox.certify( false ) ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_TIME );
			if( ( false == mEditArea.NS_EBox.certify( true ) ) || ( false == mEditArea.NR_EBox.certify( true ) ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_NON_ACTIVE_TIME );
			// The value is narrowed to a byte, so kind 0x81 is stored as -127; setEntry and
			// insertHTML undo this with & 0xff.
			entry.mEntryKind = (byte)mEditArea.mEntryKind;
			entry.mSioPortFlag = (byte)mEditArea.mSioPortFlag;
			// Day 0 at 9:30 gives 0 + 9 × 36000 + 30 × 600 = 342000. The end time uses the same
			// mDay, so start and end share one day band.
			entry.mStartTime = mEditArea.mDay * iONE_DAY + mEditArea.SH_EBox.getInt() * iONE_HOUR + mEditArea.SM_EBox.getInt() * iONE_MIN;
			entry.mEndTime = mEditArea.mDay * iONE_DAY + mEditArea.EH_EBox.getInt() * iONE_HOUR + mEditArea.EM_EBox.getInt() * iONE_MIN;
			entry.mUseMultiAccountNumber = (short)mEditArea.mAccount;
			entry.mDisconnectFlag = (byte)mEditArea.mDisconnectFlag;
			entry.mNonActiveTimeOutTable.mSend = decodeMin( mEditArea.NS_EBox.getInt() );
			entry.mNonActiveTimeOutTable.mReceive = decodeMin( mEditArea.NR_EBox.getInt() );
			// 同じポートで時間帯が重なる登録は不可（ScheduleCheck）
			if( isDuplicate( mSDLT, entry ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_DUPLICATE_SCHEDULE );
			// Overlap is tested before capacity, so an overlapping entry reports that error even
			// when the list is full.
			if( isFullEntry( mSDLT ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_OVER_ENTRY );
			addEntry( mSDLT, entry );
			// 追加後は時刻欄を空にする
			mEditArea.SH_EBox.setEditData( "" );
			mEditArea.SM_EBox.setEditData( "" );
			mEditArea.EH_EBox.setEditData( "" );
			mEditArea.EM_EBox.setEditData( "" );
			// Only the time boxes were cleared, so kind, port, day, account, disconnect flag and
			// timeouts carry over to the next entry. The fields are saved again so the display
			// reflects this.
			mPit[0].mFields = mEditArea.getFields();
			mPit[0].mMode = iMODE_OFF;
			// The list change is written to mSit[1] now; the on/off flag still waits for OK.
			mSit[1].setSchedulingTable( mSDLT );
		}
		else if( mHttpRequest.existence( sEDIT_BUTTON ) )
		{
			// A missing selection and a selected empty slot give different error kinds.
			if( false == mHttpRequest.existence( sSELECT_ENTRY_ITEMS ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_NON_SELECT_LIST_BY_EDIT );
			if( false == isEntry( mSDLT, mHttpRequest.getParam( iSELECT_ENTRY_ITEMS ) ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_SELECT_BLANK_BY_EDIT );
			// 選択した登録を一覧から抜き、入力欄に移す（追加で戻る）
			mEditArea.setEntry( (SchedulingEntry)removeEntry( mSDLT, mHttpRequest.getParam( iSELECT_ENTRY_ITEMS ), false ) );
			// setEntry was given the entry just removed from the list; pressing Add puts it back
			// after the usual checks.
			mPit[0].mFields = mEditArea.getFields();
			mPit[0].mMode = iMODE_EDIT;
			mSit[1].setSchedulingTable( mSDLT );
		}
		else if( mHttpRequest.existence( sDELETE_BUTTON ) )
		{
			if( false == mHttpRequest.existence( sSELECT_ENTRY_ITEMS ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_NON_SELECT_LIST_BY_DELETE );
			if( false == isEntry( mSDLT, mHttpRequest.getParam( iSELECT_ENTRY_ITEMS ) ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_SELECT_BLANK_BY_DELETE );
			removeEntry( mSDLT, mHttpRequest.getParam( iSELECT_ENTRY_ITEMS ), false );
			mSit[1].setSchedulingTable( mSDLT );
		}
		else if( mHttpRequest.existence( sOK_BUTTON ) )
		{
			// Only the flag is copied here, because the list edits were already written by the
			// other buttons.
			mSDLT.mUse = mEditArea.mUse;
			mSit[1].setSchedulingTable( mSDLT );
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

	// 100msec単位の時刻を hh:mm に
	protected String getTimeString( int time )
	{
		// For example, 342000 % 864000 = 342000, and 342000 / 600 = 570 minutes, printed as
		// "9:30"; five minutes past 9 gives "9:05". Hours are not padded, and the day band is
		// dropped.
		int min = ( time % iONE_DAY ) / iONE_MIN;
		return ( min / 60 ) + ":" + ( ( 10 > min % 60 ) ? "0" : "" ) + ( min % 60 );
	}

	// 値の並びでの位置（見つからない場合は 0）
	protected int indexOf( int value, int[] values )
	{
		// The last element is never compared because it is the fallback value. An unknown value
		// maps to index 0, the first label.
		for( int i = 0; i < values.length - 1; i++ )
		{
			if( value == values[i] ) return i;
		}
		return 0;
	}

	protected String insertHTML( int position )
	{
		String html = null;
		switch( position )
		{
		case iENTRY_ITEMS_LIST:
			// 登録番号 1～40 を一行ずつ、OPTIONの値は登録番号
			html = "";
			// Emits one option per slot of mEntry, numbered from 1; slots with no entry keep an
			// empty label.
			for( int i = 1; i <= mSDLT.mEntry.length; i++ )
			{
				String line = "<OPTION VALUE =" + i + " >";
				for( int j = 0; j < mSDLT.mEntryCount; j++ )
				{
					SchedulingEntry entry = mSDLT.mEntry[j];
					if( i == entry.mEntryNumber )
					{
						// The label lists kind, port, day and the start-end times. The day label
						// is 1410 plus mStartTime / iONE_DAY, so day 0 uses 1410 and day 7 uses
						// 1417.
						line += getReference( iREF_ENTRY_KIND + indexOf( entry.mEntryKind & 0xff, iEntryKindValues ) ) + " "
							+ getReference( iREF_SERIAL_PORT + indexOf( entry.mSioPortFlag, iSerialPortValues ) ) + " "
							+ getReference( iREF_DAY + entry.mStartTime / iONE_DAY ) + " "
							+ getTimeString( entry.mStartTime ) + "-" + getTimeString( entry.mEndTime );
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
		// The form is reloaded for every position, so each control reflects the saved input when
		// any exists.
		mEditArea.setFields( mPit[0].mFields );
		switch( position )
		{
		case iSCHEDULE_ONOFF_CHECKBOX:
			tagedHTML = setCheckBox( tagedHTML, mEditArea.mUse, FUNCTION_USE, FUNCTION_NOT_USE );
			break;
		case iDISCONNECT_CHECKBOX:
			tagedHTML = setCheckBox( tagedHTML, mEditArea.mDisconnectFlag );
			break;
		case iEDIT_START_HOUR:
			tagedHTML = mEditArea.SH_EBox.getHtmlTag( tagedHTML );
			break;
		case iEDIT_START_MIN:
			tagedHTML = mEditArea.SM_EBox.getHtmlTag( tagedHTML );
			break;
		case iEDIT_END_HOUR:
			tagedHTML = mEditArea.EH_EBox.getHtmlTag( tagedHTML );
			break;
		case iEDIT_END_MIN:
			tagedHTML = mEditArea.EM_EBox.getHtmlTag( tagedHTML );
			break;
		case iEDIT_NON_ACTIVE_SEND:
			tagedHTML = mEditArea.NS_EBox.getHtmlTag( tagedHTML );
			break;
		case iEDIT_NON_ACTIVE_RECEIVE:
			tagedHTML = mEditArea.NR_EBox.getHtmlTag( tagedHTML );
			break;
		// Radio and pulldown option ids are recognised by range, and each range is passed with its
		// own name and value arrays.
		default:
			// ラジオボタンと選択肢
			if( ( 1201 <= position ) && ( 1206 >= position ) )
				tagedHTML = setRadioButton( tagedHTML, position, mEditArea.mEntryKind, iEntryKindNames, iEntryKindValues );
			else if( ( 1207 <= position ) && ( 1208 >= position ) )
				tagedHTML = setRadioButton( tagedHTML, position, mEditArea.mSioPortFlag, iSerialPortNames, iSerialPortValues );
			else if( ( 1101 <= position ) && ( 1108 >= position ) )
				tagedHTML = setSelectPullDown( tagedHTML, position, mEditArea.mDay, iDayNames, iDayValues );
			else if( ( 1109 <= position ) && ( 1116 >= position ) )
				tagedHTML = setSelectPullDown( tagedHTML, position, mEditArea.mAccount, iAccountNames, iAccountValues );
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
