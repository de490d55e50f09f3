/*
 * Edits the syslog settings of the SyslogTable in mSit[1]: the on/off flag, the destination host,
 * the facility and an eight-bit priority mask. The constructor copies the table into a
 * P3080EditArea. processPOST overwrites that area from the posted form, saves it as strings in
 * mPit[0].mFields and, on OK, checks it and writes the table back before leaving for parentPage().
 * editHTML reloads the area from mPit[0].mFields before filling each position, so typed input
 * survives a redisplay, while null saved fields leave the current values in place.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import java.net.InetAddress;

import sit.v3.LanTable;
import sit.v3.SyslogTable;
import sit.v3.SystemInformationTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.InetAddressEx;
import util.com.StringEx;
import util.nwg.NwgManager;

/**
 * SYSLOG設定ページ（3080）。
 * SYSLOGの使用、送信先ホスト、ファシリティ、送信する優先度（ビット毎）を編集し、
 * OKでSyslogTableに書き戻してLAN設定（3010）へ戻る。
 */
public class P3080 extends P0000
{
	protected static final String sMODULE_VERSION = "3.000";

	protected static final String sTHIS_PAGE_NUMBER		= "3080";
	protected static final int    iTHIS_PAGE_NUMBER		= 3080;
	protected static final String sERROR_PAGE_NUMBER	= "9308";
	protected static final int    iERROR_PAGE_NUMBER	= 9308;

	// ボタン
	protected static final String sOK_BUTTON			= "0101";
	protected static final int    iOK_BUTTON			= 101;
	protected static final String sCANCEL_BUTTON		= "0102";
	protected static final int    iCANCEL_BUTTON		= 102;

	// 入力項目
	protected static final String sEDIT_HOST_IP_ADDRESS	= "0201";			// 送信先ホスト
	/**
	 * Each input has two ids: the string id is the request parameter name read in processPOST, and
	 * the int id is the position matched in editHTML.
	 */
	protected static final int    iEDIT_HOST_IP_ADDRESS	= 201;
	protected static final String sEDIT_FACILITY		= "0202";			// ファシリティ
	protected static final int    iEDIT_FACILITY		= 202;
	protected static final String sSYSLOG_ONOFF_CHECKBOX	= "0301";		// SYSLOGを使用する
	protected static final int    iSYSLOG_ONOFF_CHECKBOX	= 301;
	/**
	 * 優先度のチェックボックス 0302～0309 が mPriority の bit 0（LOG_EMERG）～ bit 7（LOG_DEBUG）。
	 */
	protected static final String sPRIORITY_CHECKBOX	= "0302";
	/**
	 * processPOST builds the ids 0302 to 0309 with changeId(302 + i), and editHTML accepts
	 * positions 302 up to 309.
	 */
	protected static final int    iPRIORITY_CHECKBOX	= 302;

	// ブロードキャスト（LAN全体へ送信）
	protected static final String sBROADCAST_ADDRESS	= "255.255.255.255";

	// エラー種別（9308へ渡す）
	protected static final int iERROR_INVALID_HOST_IP_ADDRESS	= 0;		// 送信先ホスト不正
	protected static final int iERROR_INVALID_FACILITY			= 1;		// ファシリティ不正

	protected SyslogTable		mSYST;
	protected LanTable			mLT;
	protected P3080EditArea		mEditArea;

	/**
	 * Holds the form state between requests. getFields and setFields flatten it to four strings in
	 * the fixed order use, host, facility, priority, so the two methods must change together.
	 */
	public class P3080EditArea
	{
		public short	mUse;
		public EditBox	HIP_EBox = new EditBox( "ip_address" );
		public EditBox	FAC_EBox = new EditBox( "u_short", 0L, 23L );
		/**
		 * Bit i is set when checkbox 302 + i is checked; checking 302 and 304 gives 1 + 4 = 5.
		 */
		public byte		mPriority;

		public String[] getFields()
		{
			String fields[] = new String[4];
			fields[0] = StringEx.valueOf( mUse );
			fields[1] = HIP_EBox.getEditData();
			fields[2] = FAC_EBox.getEditData();
			fields[3] = StringEx.valueOf( mPriority );
			return fields;
		}

		public void setFields( String fields[] )
		{
			if( null == fields ) return;
			mUse = StringEx.toShort( fields[0] );
			HIP_EBox.setEditData( fields[1] );
			FAC_EBox.setEditData( fields[2] );
			mPriority = StringEx.toByte( fields[3] );
		}
	}

	public P3080( Operation operation, HttpdThread thread, HttpRequestAnalyzer analyzer, NwgManager nwg_manager, int this_number, int error_cord,
					PageInformationTable[] page_info_table, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( operation, thread, analyzer, nwg_manager, this_number, error_cord, page_info_table, sit, prm );
		mModuleVersion = sMODULE_VERSION;

		// SITデータの読み込み
		mSYST = mSit[1].getSyslogTable();
		mLT = mSit[1].getLanTable();

		mEditArea = new P3080EditArea();
		mEditArea.mUse = mSYST.mUse;
		mEditArea.HIP_EBox.setIp( mSYST.mHostIpAddress );
		mEditArea.FAC_EBox.setShort( mSYST.mFacility );
		mEditArea.mPriority = mSYST.mPriority;
	}

	public int processPOST()
	{
		// Cancel is checked before anything else, so it leaves without reading or checking the
		// form.
		if( mHttpRequest.existence( sCANCEL_BUTTON ) )
			return endPage( true, parentPage(), 2 );
		// When the table marks syslog as unsupported, the posted values are ignored and the page
		// is shown again.
		if( FUNCTION_NOT_SUPPORT == mSYST.mUse )
			return endPage( false, iTHIS_PAGE_NUMBER, 0 );

		//入力フィールドを読み込む。
		mEditArea.mUse = (short)getCheckBox( mHttpRequest.getParam( sSYSLOG_ONOFF_CHECKBOX ), FUNCTION_USE, FUNCTION_NOT_USE );
		mEditArea.HIP_EBox.setEditData( mHttpRequest.getParam( sEDIT_HOST_IP_ADDRESS ) );
		mEditArea.FAC_EBox.setEditData( mHttpRequest.getParam( sEDIT_FACILITY ) );
		// The mask is cleared first because only checked boxes set bits, so an unchecked box must
		// leave its bit at zero.
		mEditArea.mPriority = 0;
		for( int i = 0; i < 8; i++ )
		{
			if( 1 == getCheckBox( mHttpRequest.getParam( changeId( iPRIORITY_CHECKBOX + i ) ) ) )
				mEditArea.mPriority |= (byte)( 1 << i );
		}
		// The input is saved before any check runs, so a later display still shows what was typed
		// even when a check below fails.
		mPit[0].mFields = mEditArea.getFields();

		if( mHttpRequest.existence( sOK_BUTTON ) )
		{
			// bEmpty is true when syslog is turned off. It is passed to both certify calls, and
			// the network checks below run only when it is false.
			boolean bEmpty = ( FUNCTION_USE != mEditArea.mUse );
			if( false == mEditArea.HIP_EBox.certify( bEmpty ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_HOST_IP_ADDRESS );
			if( false == bEmpty )
			{
				// 送信先はLAN側の他のホスト、またはブロードキャスト（3010の判定と同じ）
				InetAddress host = mEditArea.HIP_EBox.getIp();
				if( mLT.mIpAddress.equals( host ) )
					return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_HOST_IP_ADDRESS );
				if( ( false == host.getHostAddress().equals( sBROADCAST_ADDRESS ) )
					&& ( InetAddressEx.getNetid( mLT.mIpAddress, mLT.mSubnetMask ) != InetAddressEx.getNetid( host, mLT.mSubnetMask ) )
					&& ( false == isSnap() ) )
					return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_HOST_IP_ADDRESS );
			}
			if( false == mEditArea.FAC_EBox.certify( bEmpty ) )
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_FACILITY );

			// The table is written only after every check has passed, so a rejected submit leaves
			// it unchanged.
			mSYST.mUse = mEditArea.mUse;
			mSYST.mHostIpAddress = mEditArea.HIP_EBox.getIp();
			mSYST.mFacility = mEditArea.FAC_EBox.getShort();
			mSYST.mPriority = mEditArea.mPriority;
			mSit[1].setSyslogTable( mSYST );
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
		return null;
	}

	protected String editHTML( int position, String tagedHTML )
	{
		mEditArea.setFields( mPit[0].mFields );
		switch( position )
		{
		case iSYSLOG_ONOFF_CHECKBOX:
			tagedHTML = setCheckBox( tagedHTML, mEditArea.mUse, FUNCTION_USE, FUNCTION_NOT_USE );
			break;
		case iEDIT_HOST_IP_ADDRESS:
			tagedHTML = mEditArea.HIP_EBox.getHtmlTag( tagedHTML );
			break;
		case iEDIT_FACILITY:
			tagedHTML = mEditArea.FAC_EBox.getHtmlTag( tagedHTML );
			break;
		// Positions 302 to 309 map to bits 0 to 7 of the mask. For example, position 304 shifts
		// the mask right by 2 and keeps the low bit.
		default:
			// 優先度のビット
			if( ( iPRIORITY_CHECKBOX <= position ) && ( iPRIORITY_CHECKBOX + 8 > position ) )
				tagedHTML = setCheckBox( tagedHTML, ( mEditArea.mPriority >> ( position - iPRIORITY_CHECKBOX ) ) & 1 );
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
