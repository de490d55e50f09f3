/*
 * Sets a serial port up for ISP leased-line connection from a posted form, and renders that form.
 * processPOST checks the buttons in a fixed order. Cancel leaves at once. OK or the route button
 * first certifies the AT command, then rewrites connect mode, gateway flag, keep-alive, line kind
 * and AT command on mST and stores it, and may update the filtering default mode. buildHTML hands
 * the page to sequencer, whose insertHTML and editHTML callbacks read the same mST and filtering
 * table.
 */
package page.v31ms;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P0000;

import sit.v3.IpFilteringTable;
import sit.v3.SioTable;
import sit.v3.SystemInformationTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.IntegerEx;
import util.nwg.NwgManager;

/**
 * インターネット設定(固定接続設定)ページ。
 * シリアルポートをISP専用線接続にして、専用線の回線種別とATコマンド、
 * アクセス制限フィルター(フィルタ外パケットの扱い)を設定する。
 * ポート番号とページ番号はインスタンス変数なので、シリアルポート2のページは
 * 値を設定し直して使う。
 */
public class P1020V31ms extends P0000
{
	protected static final String	sMODULE_VERSION					= "3.101";

	/**
	 * Each item has a four-digit string and an int of the same value (201 -> "0201"), and the two
	 * must stay equal.
	 */
	protected static final String	sSUBMIT_OK						= "0101";	// 設定して戻る
	protected static final String	sSUBMIT_CANCEL					= "0102";	// 取り消して戻る
	protected static final String	sSUBMIT_LEASED_LINE				= "0103";	// 経路・NATの設定へ
	protected static final String	sTEXT_LEASED_AT					= "0201";	// 専用線のATコマンド
	protected static final int		iTEXT_LEASED_AT					= 201;
	protected static final String	sRADIO_LINE_KIND				= "0401";
	protected static final int		iRADIO_LINE_KIND				= 401;
	protected static final String	sSELECT_FILTER					= "0501";	// アクセス制限フィルター
	protected static final int		iSELECT_FILTER					= 501;
	protected static final String	sSERIAL_PORT_CHAR				= "0801";
	protected static final int		iSERIAL_PORT_CHAR				= 801;
	protected static final String	sSERIAL_PORT_REF				= "1401";
	protected static final int		iSERIAL_PORT_REF				= 1401;

	/** 回線種別のラジオとSioTable.mLineKindの値 */
	protected static final int[]	iLINE_KIND_NAMES				= { 1201, 1202, 1203 };
	/**
	 * Paired with iLINE_KIND_NAMES by index, and those names also appear as the literal cases 1201
	 * to 1203 in editHTML, so all three must be changed together.
	 */
	protected static final int[]	iLINE_KIND_VALUES				= { SIO_LINE_ISDN_LEASED, SIO_LINE_PSTN_LEASED_ORG, SIO_LINE_PSTN_LEASED_ANS };
	/**
	 * Filter options and IpFilteringTable.mDefaultMode: forward, dispose, or forward only while
	 * the serial port is connected. The trailing 0 is the value when nothing matches.
	 */
	protected static final int[]	iFILTER_NAMES					= { 1105, 1106, 1107 };
	/**
	 * The fourth entry has no matching name; the names here also appear as the literal cases 1105
	 * to 1107 in editHTML.
	 */
	protected static final int[]	iFILTER_VALUES					= { 0, 1, 2, 0 };

	/** 接続モードのビット(ISP専用線のみ残す) */
	protected static final int[]	iCONNECT_MODE_BITS				= { 0, 1, 2, 3, 8, 4, 5 };

	/**
	 * Subcode sent with error page 9102 when the AT command fails certification.
	 */
	protected static final int		iERROR_INVALID_LEASED_AT		= 0;

	/**
	 * Fetched once in the constructor; processPOST edits it and writes it back with setSioTable,
	 * and editHTML reads it to show the current values.
	 */
	protected SioTable	mST;
	protected int		iSERIAL_PORT_NUMBER;

	protected String	m_sThisPageNumber;
	protected int		m_iThisPageNumber;
	protected int		m_iReturnPageNumber;
	protected int		m_iErrorPageNumber;
	protected int		m_iLersedLineSettingPageNumber;

	/********************************************************************************
	 *						Constructor
	 ********************************************************************************/
	public P1020V31ms( Operation op, HttpdThread httpdThread, HttpRequestAnalyzer hra, NwgManager nm, int iPageTableIndex, int iSystemInformationTableIndex, PageInformationTable[] pt, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( op, httpdThread, hra, nm, iPageTableIndex, iSystemInformationTableIndex, pt, sit, prm );

		mModuleVersion = sMODULE_VERSION;

		iSERIAL_PORT_NUMBER				= 0;
		m_sThisPageNumber				= "1020";
		m_iThisPageNumber				= 1020;
		m_iReturnPageNumber				= 40;
		m_iErrorPageNumber				= 9102;
		m_iLersedLineSettingPageNumber	= 1110;

		// Runs with port 0, so a subclass that changes iSERIAL_PORT_NUMBER after super() must
		// fetch mST again, or it keeps editing port 0's table.
		mST = mSit[ 1 ].getSioTable( iSERIAL_PORT_NUMBER );
	}

	/********************************************************************************
	 *						P u b l i c   m e t h o d
	 ********************************************************************************/
	/********************************************************************************
	 * 'processPOST' : 機能: ISP専用線接続として設定する <BR>
	 * 	戻り値 : (int) 次のページ番号 <BR>
	 ********************************************************************************/
	public int processPOST()
	{
		// Tested before the other buttons, so a request carrying cancel along with OK changes
		// nothing.
		if( true == mHttpRequest.existence( sSUBMIT_CANCEL ) )
		{
			return endPage( true, m_iReturnPageNumber, 2 );
		}

		if( true == mHttpRequest.existence( sSUBMIT_OK ) || true == mHttpRequest.existence( sSUBMIT_LEASED_LINE ) )
		{
			// The AT command is certified before any field of mST is changed, so a rejected
			// command returns the error page with the table as loaded.
			EditBox leasedAt = new EditBox( EditBox.sEDITTYPE_AT );
			leasedAt.setMaxLength( 64 );
			leasedAt.setEditData( mHttpRequest.getParam( sTEXT_LEASED_AT ) );
			if( false == leasedAt.certify( true ) )
			{
				return endPage( false, m_iErrorPageNumber, 1, iERROR_INVALID_LEASED_AT );
			}

			// 接続モードはISP専用線のみ
			for( int i = 0; i < iCONNECT_MODE_BITS.length; i++ )
			{
				mST.mConnectMode = IntegerEx.clearBit( mST.mConnectMode, iCONNECT_MODE_BITS[ i ] );
			}
			mST.mConnectMode = IntegerEx.setBit( mST.mConnectMode, iBIT_ISP_LERSED_LINE );
			mST.mSioStaticRoutingTable.mDefaultGatewayFlag = 1;
			mST.mPppTable.mKeepAlive.mUse = 1;

			if( true == mHttpRequest.existence( sRADIO_LINE_KIND ) )
			{
				// values holds four entries: the three line kinds, then the current mLineKind in
				// the last slot, the same layout as iFILTER_VALUES whose last entry is its
				// no-match value.
				int[] values = new int[ iLINE_KIND_VALUES.length + 1 ];
				System.arraycopy( iLINE_KIND_VALUES, 0, values, 0, iLINE_KIND_VALUES.length );
				values[ iLINE_KIND_VALUES.length ] = mST.mLineKind;
				mST.mLineKind = (short)getRadioButton( mHttpRequest.getParam( iRADIO_LINE_KIND ), iLINE_KIND_NAMES, values );
			}
			mST.mLeasedLineTable.mDialAtCommand = leasedAt.getEditData();
			// Stored before the filtering table is touched, so the port settings are saved even
			// when the filter select is absent.
			mSit[ 1 ].setSioTable( mST, iSERIAL_PORT_NUMBER );

			if( true == mHttpRequest.existence( sSELECT_FILTER ) )
			{
				// The whole table is read, changed in mDefaultMode only, and written back.
				IpFilteringTable ift = mSit[ 1 ].getIpFilteringTable();
				ift.mDefaultMode = (byte)getSelectPullDown( mHttpRequest.getParam( iSELECT_FILTER ), iFILTER_NAMES, iFILTER_VALUES );
				mSit[ 1 ].setIpFilteringTable( ift );
			}

			// Both buttons save the same way; the route button then goes to 1110 instead of
			// returning to 40.
			if( true == mHttpRequest.existence( sSUBMIT_LEASED_LINE ) )
			{
				return endPage( false, m_iLersedLineSettingPageNumber, 1 );
			}
			return endPage( false, m_iReturnPageNumber, 2 );
		}

		// No known button: nothing is saved and page 1020 is shown again.
		return endPage( false, m_iThisPageNumber, 0 );
	}

	/********************************************************************************
	 * 'buildHTML' : 機能: ページを作る <BR>
	 ********************************************************************************/
	public void buildHTML()
	{
		mHttpRequest.setParam( sPAGE_NUMBER, m_sThisPageNumber );
		sequencer( this );
	}

	/********************************************************************************
	 *						P r o t e c t e d   m e t h o d
	 ********************************************************************************/
	/***************************************************************************************************
	 * 'insertHTML'	: 機能: シリアルポートの文字を挿入する <BR>
	 ***************************************************************************************************/
	protected String insertHTML( int iItemNumber )
	{
		if( iSERIAL_PORT_CHAR == iItemNumber )
		{
			return getReference( iSERIAL_PORT_REF );
		}
		return null;
	}

	/********************************************************************************
	 * 'editHTML'   : 機能: 回線種別、ATコマンド、アクセス制限フィルターの今の値を表示する <BR>
	 ********************************************************************************/
	protected String editHTML( int iItemNumber, String sArrayMessage )
	{
		switch( iItemNumber )
		{
		case iTEXT_LEASED_AT :
			return insertValue( sArrayMessage, mST.mLeasedLineTable.mDialAtCommand );
		case 1201 :
		case 1202 :
		case 1203 :
			// Unlike processPOST, passes the three-entry value array with no trailing slot.
			return setRadioButton( sArrayMessage, iItemNumber, mST.mLineKind, iLINE_KIND_NAMES, iLINE_KIND_VALUES );
		case 1105 :
		case 1106 :
		case 1107 :
			// The filtering table is fetched on each call, so items 1105 to 1107 reflect what
			// processPOST last stored.
			return setSelectPullDown( sArrayMessage, iItemNumber, mSit[ 1 ].getIpFilteringTable().mDefaultMode, iFILTER_NAMES, iFILTER_VALUES );
		default :
			return sArrayMessage;
		}
	}

	protected String makeHTML( int iItemNumber, String sArrayMessage )
	{
		return null;
	}

	protected void referenceHTML( int iItemNumber, String sArrayMessage )
	{
	}
}
