/*
 * Lets the user pick one connection mode for a serial port, then routes to that mode's detail
 * page. processPOST takes cancel first, then requires the radio. setConnectMode writes the chosen
 * mode bits, and setDefaultGatewayFlag and setKeepAlive derive two more fields from those new
 * bits, so they must run after it. The table is stored before any navigation. editHTML shows the
 * current choice through getConnectModeRadio, which maps the stored bits back to a radio value,
 * the reverse of setConnectMode.
 */
package page.v31ms;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P0000;

import sit.v3.SioTable;
import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.IntegerEx;
import util.nwg.NwgManager;

/**
 * COMポートの接続モード選択ページ。選んだ接続モードをシリアルポートテーブルに設定し、
 * 「詳細設定」ボタンでそのモードの設定ページへ進む。ポート番号と遷移先は
 * インスタンス変数なので、シリアルポート2のページは値を設定し直して使う。
 */
public class P1030V31ms extends P0000
{
	protected static final String	sMODULE_VERSION					= "3.101";

	/**
	 * Each item has a four-digit string and an int of the same value (401 -> "0401"), and the two
	 * must stay equal.
	 */
	protected static final String	sRADIO_CONNECT_MODE				= "0401";
	/**
	 * The seven mode values serve both as the posted value of radio 0401 and as the item numbers
	 * editHTML receives, so one number names each mode in both directions.
	 */
	protected static final int		iRADIO_CONNECT_MODE				= 401;
	protected static final int		iRADIO_MODE_DIALUP				= 1201;		// ダイアルアップ(ISP・RASクライアント)
	protected static final int		iRADIO_MODE_DIALUP_RAS			= 1203;		// ダイアルアップ＋RASサーバ
	protected static final int		iRADIO_MODE_RAS_SERVER			= 1205;		// RASサーバ
	protected static final int		iRADIO_MODE_ISP_LAN				= 1206;		// ISP LAN型接続
	protected static final int		iRADIO_MODE_LAN					= 1207;		// LAN型接続
	protected static final int		iRADIO_MODE_ISP_LEASED			= 1208;		// ISP専用線接続
	protected static final int		iRADIO_MODE_LEASED				= 1209;		// 専用線接続

	protected static final String	sSUBMIT_DETAIL					= "0105";	// 詳細設定へ
	protected static final int		iSUBMIT_DETAIL					= 105;
	protected static final String	sSUBMIT_OK						= "0106";	// 設定して戻る
	protected static final int		iSUBMIT_OK						= 106;
	protected static final String	sSUBMIT_CANCEL					= "0107";	// 取り消して戻る
	protected static final int		iSUBMIT_CANCEL					= 107;

	protected static final String	sSERIAL_PORT_CHAR				= "0801";
	protected static final int		iSERIAL_PORT_CHAR				= 801;
	protected static final String	sUSE_TOO_RAS_SRV_CHAR			= "0802";
	protected static final int		iUSE_TOO_RAS_SRV_CHAR			= 802;
	protected static final String	sSERIAL_PORT_REF				= "1401";
	protected static final int		iSERIAL_PORT_REF				= 1401;
	protected static final String	sUSE_TOO_RAS_SRV_REF			= "1402";
	protected static final int		iUSE_TOO_RAS_SRV_REF			= 1402;

	/** 接続モードのビット。ダイアルアップ系(0,1,2)、LAN系(3,8)、専用線系(4,5) */
	protected static final int[]	iCONNECT_MODE_BITS				= { 0, 1, 2, 3, 8, 4, 5 };

	/** 未選択エラーサブコード */
	protected static final int		iERROR_MODE_UN_SELECTED			= 1;

	/**
	 * Written to mDefaultGatewayFlag by setDefaultGatewayFlag; LAN and plain leased line copy
	 * mUserSpecifyDefaultGatewayFlag instead.
	 */
	protected static final short	shDEFAULT_GATEWAY_ON			= 1;
	protected static final short	shDEFAULT_GATEWAY_OFF			= 0;

	/**
	 * Fetched once in the constructor, edited by setConnectMode, setDefaultGatewayFlag and
	 * setKeepAlive, stored in processPOST and read by getConnectModeRadio.
	 */
	protected SioTable	mST;
	protected int		iSERIAL_PORT_NUMBER;

	protected String	m_sThisPageNumber;
	protected int		m_iThisPageNumber;
	protected int		m_iReturnPageNumber;
	protected int		m_iErrorPageNumber;
	/**
	 * Targets of the detail button; the three ISP pages and the RAS client page are chosen from
	 * the initial account number.
	 */
	protected int		m_iIsp1AccountSettingPageNumber;
	protected int		m_iIsp2AccountSettingPageNumber;
	protected int		m_iIsp3AccountSettingPageNumber;
	protected int		m_iRasClientAccountSettingPageNumber;
	protected int		m_iRasServerSettingPageNumber;
	protected int		m_iLanSettingPageNumber;
	protected int		m_iLersedLineSettingPageNumber;

	/********************************************************************************
	 *						Constructor
	 ********************************************************************************/
	public P1030V31ms( Operation op, HttpdThread httpdThread, HttpRequestAnalyzer hra, NwgManager nm, int iPageTableIndex, int iSystemInformationTableIndex, PageInformationTable[] pt, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( op, httpdThread, hra, nm, iPageTableIndex, iSystemInformationTableIndex, pt, sit, prm );

		mModuleVersion = sMODULE_VERSION;

		iSERIAL_PORT_NUMBER						= 0;
		m_sThisPageNumber						= "1030";
		m_iThisPageNumber						= 1030;
		m_iReturnPageNumber						= 1010;
		m_iErrorPageNumber						= 9103;
		m_iIsp1AccountSettingPageNumber			= 1050;
		m_iIsp2AccountSettingPageNumber			= 1060;
		m_iIsp3AccountSettingPageNumber			= 1070;
		m_iRasClientAccountSettingPageNumber	= 1080;
		m_iRasServerSettingPageNumber			= 1090;
		m_iLanSettingPageNumber					= 1100;
		m_iLersedLineSettingPageNumber			= 1110;

		// Runs with port 0, so a subclass that changes iSERIAL_PORT_NUMBER after super() must
		// fetch mST again, or it keeps editing port 0's table.
		mST = mSit[ 1 ].getSioTable( iSERIAL_PORT_NUMBER );
	}

	/********************************************************************************
	 *						P u b l i c   m e t h o d
	 ********************************************************************************/
	/********************************************************************************
	 * 'processPOST' : 機能: 選んだ接続モードを設定し、ボタンに応じて遷移する <BR>
	 * 	戻り値 : (int) 次のページ番号 <BR>
	 ********************************************************************************/
	public int processPOST()
	{
		// Tested first, so cancel wins over any other button and nothing is saved.
		if( true == mHttpRequest.existence( sSUBMIT_CANCEL ) )
		{
			return endPage( true, m_iReturnPageNumber, 2 );
		}

		// Only presence is checked; an unknown radio value still passes, setConnectMode then
		// leaves the bits as they were, and the error page follows only if the detail button was
		// pressed.
		if( false == mHttpRequest.existence( sRADIO_CONNECT_MODE ) )
		{
			return endPage( false, m_iErrorPageNumber, 1, iERROR_MODE_UN_SELECTED );
		}

		// Order matters: the gateway flag and keep-alive read the bits setConnectMode has just
		// written.
		setConnectMode();
		// デフォルトゲートウェイとKeep Aliveは接続モードから決める
		setDefaultGatewayFlag();
		setKeepAlive();

		// Stored before the button branches, so both the detail button and OK save; only cancel
		// and a missing radio leave the table as loaded.
		mSit[ 1 ].setSioTable( mST, iSERIAL_PORT_NUMBER );

		if( true == mHttpRequest.existence( sSUBMIT_DETAIL ) )
		{
			switch( mHttpRequest.getParam( iRADIO_CONNECT_MODE ) )
			{
			case iRADIO_MODE_DIALUP :
			case iRADIO_MODE_DIALUP_RAS :
				// 既定の接続先のページへ
				switch( mST.mUseMultiAccountInitialNumber % 4 )
				{
				case 1 :	return endPage( false, m_iIsp2AccountSettingPageNumber, 1 );
				case 2 :	return endPage( false, m_iIsp3AccountSettingPageNumber, 1 );
				case 3 :	return endPage( false, m_iRasClientAccountSettingPageNumber, 1 );
				default :	return endPage( false, m_iIsp1AccountSettingPageNumber, 1 );
				}
			case iRADIO_MODE_RAS_SERVER :
				return endPage( false, m_iRasServerSettingPageNumber, 1 );
			case iRADIO_MODE_ISP_LAN :
			case iRADIO_MODE_LAN :
				return endPage( false, m_iLanSettingPageNumber, 1 );
			case iRADIO_MODE_ISP_LEASED :
			case iRADIO_MODE_LEASED :
				return endPage( false, m_iLersedLineSettingPageNumber, 1 );
			default :
				// An unknown radio value, whose bits setConnectMode left alone, is reported as
				// unselected.
				return endPage( false, m_iErrorPageNumber, 1, iERROR_MODE_UN_SELECTED );
			}
		}

		// OK returns to 1010; with neither button the saved changes stay and page 1030 is shown
		// again.
		if( true == mHttpRequest.existence( sSUBMIT_OK ) )
		{
			return endPage( false, m_iReturnPageNumber, 2 );
		}

		return endPage( false, m_iThisPageNumber, 0 );
	}

	/********************************************************************************
	 * 'buildHTML' : 機能: ページを作る <BR>
	 ********************************************************************************/
	public void buildHTML()
	{
		// The page number must be in the request before sequencer runs.
		mHttpRequest.setParam( sPAGE_NUMBER, m_sThisPageNumber );
		sequencer( this );
	}

	/********************************************************************************
	 *						P r o t e c t e d   m e t h o d
	 ********************************************************************************/
	/***************************************************************************************************
	 * 'insertHTML'	: 機能: シリアルポートとRASサーバ併用の文字を挿入する <BR>
	 * 	引数   : (int) 挿入すべきデータ番号 <BR>
	 * 	戻り値 : (String) 項目内容(ソースHTML文) <BR>
	 ***************************************************************************************************/
	protected String insertHTML( int iItemNumber )
	{
		// Items 801 and 802 are filled with references 1401 and 1402; other insert items get null.
		switch( iItemNumber )
		{
		case iSERIAL_PORT_CHAR :
			return getReference( iSERIAL_PORT_REF );
		case iUSE_TOO_RAS_SRV_CHAR :
			return getReference( iUSE_TOO_RAS_SRV_REF );
		default :
			return null;
		}
	}

	/********************************************************************************
	 * 'editHTML'   : 機能: 今の接続モードのラジオボタンにチェックを付ける <BR>
	 * 	引数   : (int) 挿入すべきデータ番号 <BR>
	 * 	戻り値 : (String) 項目内容(ソースHTML文) <BR>
	 ********************************************************************************/
	protected String editHTML( int iItemNumber, String sArrayMessage )
	{
		switch( iItemNumber )
		{
		case iRADIO_MODE_DIALUP :
		case iRADIO_MODE_DIALUP_RAS :
		case iRADIO_MODE_RAS_SERVER :
		case iRADIO_MODE_ISP_LAN :
		case iRADIO_MODE_LAN :
		case iRADIO_MODE_ISP_LEASED :
		case iRADIO_MODE_LEASED :
			// Only the radio equal to getConnectModeRadio gets sCHECKED; when that returns 0, no
			// radio is checked.
			if( iItemNumber == getConnectModeRadio() )
			{
				return insertString( sArrayMessage, sCHECKED );
			}
			return sArrayMessage;
		default :
			// パラグラフ(15xx)はそのまま表示する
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

	/********************************************************************************
	 * 'setConnectMode' : 機能: ラジオボタンで選んだ接続モードのビットを設定する <BR>
	 * 	既知の値でなければ何もしない。接続モード以外のビット(VCOMなど)は残す。 <BR>
	 ********************************************************************************/
	protected void setConnectMode()
	{
		int[] iBits;

		// An unknown value returns before the clearing loop, so the stored bits stay as they were;
		// for example 1203 sets the dial-up, RAS client and RAS server bits.
		switch( mHttpRequest.getParam( iRADIO_CONNECT_MODE ) )
		{
		case iRADIO_MODE_DIALUP :		iBits = new int[]{ iBIT_DIALUP, iBIT_RAS_CLIENT };					break;
		case iRADIO_MODE_DIALUP_RAS :	iBits = new int[]{ iBIT_DIALUP, iBIT_RAS_CLIENT, iBIT_RAS_SERVER };	break;
		case iRADIO_MODE_RAS_SERVER :	iBits = new int[]{ iBIT_RAS_SERVER };								break;
		case iRADIO_MODE_ISP_LAN :		iBits = new int[]{ iBIT_ISP_LAN };									break;
		case iRADIO_MODE_LAN :			iBits = new int[]{ iBIT_LAN };										break;
		case iRADIO_MODE_ISP_LEASED :	iBits = new int[]{ iBIT_ISP_LERSED_LINE };							break;
		case iRADIO_MODE_LEASED :		iBits = new int[]{ iBIT_LERSED_LINE };								break;
		default :						return;
		}

		// Clearing first keeps modes exclusive: moving from 1206 to 1208 drops the ISP LAN bit
		// before the ISP leased-line bit is set.
		for( int i = 0; i < iCONNECT_MODE_BITS.length; i++ )
		{
			mST.mConnectMode = IntegerEx.clearBit( mST.mConnectMode, iCONNECT_MODE_BITS[ i ] );
		}
		for( int i = 0; i < iBits.length; i++ )
		{
			mST.mConnectMode = IntegerEx.setBit( mST.mConnectMode, iBits[ i ] );
		}
	}

	/********************************************************************************
	 * 'setDefaultGatewayFlag' : 機能: 接続モードからデフォルトゲートウェイを決める <BR>
	 * 	ISPへの接続(ダイアルアップ、ISP LAN、ISP専用線)はこのポート、LAN型・専用線は <BR>
	 * 	ユーザ指定の値、RASサーバのみは無効。接続モードがなければ変えない。 <BR>
	 ********************************************************************************/
	protected void setDefaultGatewayFlag()
	{
		// The first matching branch wins, so dial-up plus RAS server (1203) turns the gateway on,
		// because dial-up is tested before RAS server.
		if( true == IntegerEx.testBit( mST.mConnectMode, iBIT_DIALUP )
		 || true == IntegerEx.testBit( mST.mConnectMode, iBIT_ISP_LAN )
		 || true == IntegerEx.testBit( mST.mConnectMode, iBIT_ISP_LERSED_LINE ) )
		{
			mST.mSioStaticRoutingTable.mDefaultGatewayFlag = shDEFAULT_GATEWAY_ON;
		}
		else if( true == IntegerEx.testBit( mST.mConnectMode, iBIT_LAN )
			  || true == IntegerEx.testBit( mST.mConnectMode, iBIT_LERSED_LINE ) )
		{
			mST.mSioStaticRoutingTable.mDefaultGatewayFlag = mST.mSioStaticRoutingTable.mUserSpecifyDefaultGatewayFlag;
		}
		else if( true == IntegerEx.testBit( mST.mConnectMode, iBIT_RAS_SERVER ) )
		{
			mST.mSioStaticRoutingTable.mDefaultGatewayFlag = shDEFAULT_GATEWAY_OFF;
		}
	}

	/********************************************************************************
	 * 'setKeepAlive' : 機能: 常時接続(LAN型・専用線)はKeep Aliveを使い、 <BR>
	 * 	ダイアルアップ系は使わない。接続モードがなければ変えない。 <BR>
	 ********************************************************************************/
	protected void setKeepAlive()
	{
		// Always-on modes are tested first; 1205 sets only the RAS server bit and so gets 0, while
		// 1206 gets 1.
		if( true == IntegerEx.testBit( mST.mConnectMode, iBIT_ISP_LAN )
		 || true == IntegerEx.testBit( mST.mConnectMode, iBIT_LAN )
		 || true == IntegerEx.testBit( mST.mConnectMode, iBIT_ISP_LERSED_LINE )
		 || true == IntegerEx.testBit( mST.mConnectMode, iBIT_LERSED_LINE ) )
		{
			mST.mPppTable.mKeepAlive.mUse = 1;
		}
		else if( true == IntegerEx.testBit( mST.mConnectMode, iBIT_DIALUP )
			  || true == IntegerEx.testBit( mST.mConnectMode, iBIT_RAS_CLIENT )
			  || true == IntegerEx.testBit( mST.mConnectMode, iBIT_RAS_SERVER ) )
		{
			mST.mPppTable.mKeepAlive.mUse = 0;
		}
	}

	/********************************************************************************
	 * 'getConnectModeRadio' : 機能: 今の接続モードに当たるラジオボタンの値 <BR>
	 * 	戻り値 : (int) ラジオボタンの値。接続モードがなければ0 <BR>
	 ********************************************************************************/
	protected int getConnectModeRadio()
	{
		// Test order decides the result: dial-up or RAS client with RAS server gives 1203, RAS
		// client alone gives 1201, and a stored mode with both ISP LAN and LAN bits reports 1206.
		int iMode = mST.mConnectMode;

		if( true == IntegerEx.testBit( iMode, iBIT_DIALUP ) || true == IntegerEx.testBit( iMode, iBIT_RAS_CLIENT ) )
		{
			return ( true == IntegerEx.testBit( iMode, iBIT_RAS_SERVER ) ) ? iRADIO_MODE_DIALUP_RAS : iRADIO_MODE_DIALUP;
		}
		if( true == IntegerEx.testBit( iMode, iBIT_RAS_SERVER ) )		return iRADIO_MODE_RAS_SERVER;
		if( true == IntegerEx.testBit( iMode, iBIT_ISP_LAN ) )			return iRADIO_MODE_ISP_LAN;
		if( true == IntegerEx.testBit( iMode, iBIT_LAN ) )				return iRADIO_MODE_LAN;
		if( true == IntegerEx.testBit( iMode, iBIT_ISP_LERSED_LINE ) )	return iRADIO_MODE_ISP_LEASED;
		if( true == IntegerEx.testBit( iMode, iBIT_LERSED_LINE ) )		return iRADIO_MODE_LEASED;
		return 0;
	}
}
