/*
 * Serves a page that shows the state of two serial ports, indexed 0 and 1, and lets the user
 * connect, disconnect or switch the account of each. processPOST finds which button was posted,
 * calls the matching NwgManager operation for that port, and either redisplays this page or maps a
 * false result or an NwgException to error page 9003, 9910 or the unknown-error page. buildHTML
 * sets the page number and hands this object to the inherited sequencer. insertHTML and editHTML
 * answer template ids: they fill in state text and account options, and disable the buttons whose
 * operation the port's state does not allow. Port states are computed by getPortState and cached
 * in m_iPortState, with at most one refreshStatus call per page object shared by both ports.
 */
package page.v34;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P0000;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgException;
import util.nwg.NwgManager;

/***********************************************************************************************************
* ページクラス：同期／非同期ページ(Version3.4)
* シリアルポートごとに接続・切断・接続先の切替を行う。
***********************************************************************************************************/
public class P0030V34 extends P0000
{
	protected final static String	sMODULE_VERSION	= "3.400"; // モジュールのバージョン

	// ページ番号
	protected final static String	sTHIS_PAGE_NUMBER		= "0030";
	/**
	 * The int form goes to endPage when redisplaying; the string form is what buildHTML sets as
	 * the page-number parameter.
	 */
	protected final static int		iTHIS_PAGE_NUMBER		= 30;
	protected final static String	sRETURN_PAGE_NUMBER		= "0010";
	protected final static int		iRETURN_PAGE_NUMBER		= 10;
	/**
	 * Page 9003 takes an error number from the constants below; page 9910 is used by
	 * commonHTMLException with codes 0 to 2 for communication errors.
	 */
	protected final static String	sERROR_PAGE_NUMBER		= "9003";
	protected final static int		iERROR_PAGE_NUMBER		= 9003;
	protected final static String	sERROR_COM_PAGE_NUMBER	= "9910";
	protected final static int		iERROR_COM_PAGE_NUMBER	= 9910;

	// 戻るボタン
	protected final static String	sRETURN_BUTTON			= "0101";
	protected final static int		iRETURN_BUTTON			= 101;

	/**
	 * Per port p (0 or 1) the ids are 01(p+1)1 connect, 01(p+1)2 disconnect, 01(p+1)3 switch,
	 * 05(p+1)1 account select, 11(p+1)1 its options, 080(p+1) state text, 150(3p+1..3p+3) the
	 * button explanations, 150(p+7) the port frame and 155(p+1) the port heading.
	 */
	protected final static String[]	sCONNECT_BUTTON			= { "0111", "0121" };
	protected final static String[]	sDISCONNECT_BUTTON		= { "0112", "0122" };
	protected final static String[]	sSWITCHING_BUTTON		= { "0113", "0123" };
	protected final static String[]	sACCOUNT_SELECT			= { "0511", "0521" };
	/**
	 * Indexed by port like sACCOUNT_SELECT; getSelectedAccount reads the value by this int id only
	 * after the string id was found in the request.
	 */
	protected final static int[]	iACCOUNT_SELECT			= { 511, 521 };

	// 挿入項目
	protected final static int		iSERIAL1_STATE_CHAR		= 801;
	protected final static int		iSERIAL2_STATE_CHAR		= 802;
	protected final static int		iNOTE_CHAR				= 803;
	/**
	 * Ids answered by insertHTML; any other id makes it return null.
	 */
	protected final static int		iSERIAL1_ACCOUNT_OPTION	= 1111;
	protected final static int		iSERIAL2_ACCOUNT_OPTION	= 1121;

	// リファレンス
	protected final static int		iNOTE_REF				= 1407;		// 注意書き
	/**
	 * getStateString adds the state (0 to 9) to this base, so iSTATE_LAN (7) reads reference 1418.
	 */
	protected final static int		iMODE_REF				= 1411;		// 1411～1420：ポートの状態(iSTATE_*の順)
	/**
	 * getStateString uses offset 1 unless NwgManager reports connected (0), connecting (2) or
	 * disconnecting (3); connecting therefore reads 1423.
	 */
	protected final static int		iCONNECT_STATE_REF		= 1421;		// 1421～1424：接続中／切断中／接続処理中／切断処理中

	// ポートの状態
	protected final static int		iSTATE_NO_LINE			= 0;		// 回線無し
	protected final static int		iSTATE_NOT_MOUNTED		= 1;		// 未実装
	protected final static int		iSTATE_PORT_UNUSED		= 2;		// ポート未使用
	protected final static int		iSTATE_INCOMING_CLIENT	= 3;		// 着信クライアント
	protected final static int		iSTATE_RAS_SERVER		= 4;		// RASサーバー接続
	protected final static int		iSTATE_VCOM				= 5;		// 仮想COMポート
	protected final static int		iSTATE_UNUSED			= 6;		// 未使用
	protected final static int		iSTATE_LAN				= 7;		// LAN型接続
	protected final static int		iSTATE_LEASED			= 8;		// 専用線接続
	/**
	 * isConnectEnable allows ACCOUNT and LAN, isDisconnectEnable also allows RAS server and
	 * incoming client, and isSwitchingEnable allows only ACCOUNT.
	 */
	protected final static int		iSTATE_ACCOUNT			= 9;		// ダイアルアップ(接続先を選ぶ)

	// エラー番号(9003)：ポートpの接続不可は2p、切断不可は2p+1
	protected final static int		iERROR_CANNOT_CONNECT	= 0;
	protected final static int		iERROR_CANNOT_DISCONNECT= 1;
	/**
	 * 4 and 5 lie past the per-port range 0 to 3 that getPortErrorNumber produces, so they are the
	 * same for both ports.
	 */
	protected final static int		iERROR_INVALID_ACCOUNT	= 4;
	protected final static int		iERROR_FAILED			= 5;

	// 1ページ分のポート状態(未取得は-1)
	protected int[]		m_iPortState	= { -1, -1 };
	/**
	 * Set just before the first refreshStatus call so that querying the second port does not
	 * refresh again.
	 */
	protected boolean	m_blRefreshed	= false;

	/***********************************************************************************************************
	* コンストラクタ：同期／非同期ページ(Version3.4)
	* @return なし
	***********************************************************************************************************/
	public P0030V34( Operation cp, HttpdThread ht, HttpRequestAnalyzer har, NwgManager nm, int mpi, int spi, PageInformationTable[] pit, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( cp, ht, har, nm, mpi, spi, pit, sit, prm );

		mModuleVersion = sMODULE_VERSION;
	}

	/***********************************************************************************************************
	* POST処理：押されたボタンのポートで接続・切断・切替を行い、このページを再表示する
	***********************************************************************************************************/
	public int processPOST()
	{
		// The return button is checked first, so a request that also carries a port button goes
		// back to page 10.
		if( true == mHttpRequest.existence( sRETURN_BUTTON ) ){
			return endPage( true, iRETURN_PAGE_NUMBER, 2 );
		}

		// Port 0 is checked before port 1, and within a port the order is connect, disconnect,
		// switch; the first button found decides the request and the rest are ignored.
		for( int spn = 0; spn < 2; spn++ ){
			try{
				if( true == mHttpRequest.existence( sCONNECT_BUTTON[ spn ] ) ){
					// -1 when no account was posted, for example for a LAN port whose select is
					// disabled; it is passed to connect as it is.
					int cm = getSelectedAccount( spn );
					try{
						// A false result from NwgManager goes to 9003 with iERROR_FAILED (5).
						if( false == mNm.connect( spn, cm ) ){
							return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_FAILED );
						}
					}catch( NwgException ne ){
						// The handler may itself throw from getPortErrorNumber; that escapes this
						// inner catch and reaches the outer one.
						return connectHTMLException( spn, cm, ne );
					}
					// Success redisplays this page instead of returning to page 10.
					return endPage( false, iTHIS_PAGE_NUMBER, 0 );
				}
				if( true == mHttpRequest.existence( sDISCONNECT_BUTTON[ spn ] ) ){
					try{
						if( false == mNm.disconnect( spn ) ){
							return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_FAILED );
						}
					}catch( NwgException ne ){
						return disconnectHTMLException( spn, ne );
					}
					return endPage( false, iTHIS_PAGE_NUMBER, 0 );
				}
				if( true == mHttpRequest.existence( sSWITCHING_BUTTON[ spn ] ) ){
					// Switching takes the selected account the same way connect does.
					int cm = getSelectedAccount( spn );
					try{
						if( false == mNm.switching( spn, cm ) ){
							return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_FAILED );
						}
					}catch( NwgException ne ){
						return switchingHTMLException( spn, cm, ne );
					}
					return endPage( false, iTHIS_PAGE_NUMBER, 0 );
				}
			}catch( NwgException ne ){
				// 例外処理からの例外(ポート番号の範囲外)
				return endPage( false, iERROR_UNKNOWN_PAGE_NUMBER, 1 );
			}
		}

		// ボタンが押されていない場合は再表示
		return endPage( false, iTHIS_PAGE_NUMBER, 0 );
	}

	/***********************************************************************************************************
	* HTML作成
	***********************************************************************************************************/
	public void buildHTML()
	{
		// The page-number parameter is set before the sequencer runs.
		mHttpRequest.setParam( sPAGE_NUMBER, sTHIS_PAGE_NUMBER );
		sequencer( this );
	}

	/***********************************************************************************************************
	* HTML挿入：ポートの状態、注意書き、接続先の選択肢
	***********************************************************************************************************/
	protected String insertHTML( int cd )
	{
		switch( cd ){
		case iSERIAL1_STATE_CHAR:		return getStateString( 0 );
		case iSERIAL2_STATE_CHAR:		return getStateString( 1 );
		case iNOTE_CHAR:				return getReference( iNOTE_REF );
		case iSERIAL1_ACCOUNT_OPTION:	return getAccountOptions( 0 );
		case iSERIAL2_ACCOUNT_OPTION:	return getAccountOptions( 1 );
		default:																	break;
		}
		// Unhandled ids give null, as do getAccountOptions on ports that cannot switch.
		return null;
	}

	/***********************************************************************************************************
	* HTML編集：できない操作のボタンと選択を無効にし、その説明を消す
	***********************************************************************************************************/
	protected String editHTML( int cd, String sBodyHtml )
	{
		// The ints 111 to 123 are the button ids of sCONNECT_BUTTON, sDISCONNECT_BUTTON and
		// sSWITCHING_BUTTON.
		switch( cd ){
		case 111:	return enableTag( sBodyHtml, isConnectEnable( 0 ) );
		case 112:	return enableTag( sBodyHtml, isDisconnectEnable( 0 ) );
		case 113:	return enableTag( sBodyHtml, isSwitchingEnable( 0 ) );
		case 121:	return enableTag( sBodyHtml, isConnectEnable( 1 ) );
		case 122:	return enableTag( sBodyHtml, isDisconnectEnable( 1 ) );
		case 123:	return enableTag( sBodyHtml, isSwitchingEnable( 1 ) );
		// The account selects follow isSwitchingEnable, so for a LAN port connect stays enabled
		// while its select is disabled.
		case 511:	return enableTag( sBodyHtml, isSwitchingEnable( 0 ) );
		case 521:	return enableTag( sBodyHtml, isSwitchingEnable( 1 ) );

		// An empty string drops the explanation of an operation the port cannot do.
		case 1501:	return ( true == isConnectEnable( 0 ) ) ? sBodyHtml : "";
		case 1502:	return ( true == isDisconnectEnable( 0 ) ) ? sBodyHtml : "";
		case 1503:	return ( true == isSwitchingEnable( 0 ) ) ? sBodyHtml : "";
		case 1504:	return ( true == isConnectEnable( 1 ) ) ? sBodyHtml : "";
		case 1505:	return ( true == isDisconnectEnable( 1 ) ) ? sBodyHtml : "";
		case 1506:	return ( true == isSwitchingEnable( 1 ) ) ? sBodyHtml : "";

		// ポートの枠(1507,1508)と見出し(1551,1552)はそのまま
		default:																	break;
		}
		// Other ids, such as the port frames and headings, are returned unchanged.
		return sBodyHtml;
	}

	protected String makeHTML( int cd, String sBodyHtml )
	{
		return null;
	}

	protected void referenceHTML( int cd, String sBodyHtml )
	{
	}

	/***********************************************************************************************************
	* 接続例外処理：ポートの状態の例外は9003、通信の例外は9910へ
	***********************************************************************************************************/
	protected int connectHTMLException( int spn, int cm, NwgException ne ) throws NwgException
	{
		// A state-based refusal becomes a per-port number on 9003; every other error is mapped by
		// commonHTMLException.
		if( NwgException.nCANNOT_CONNECT_STATUS == ne.getErrorNumber() ){
			return endPage( false, iERROR_PAGE_NUMBER, 1, getPortErrorNumber( spn, iERROR_CANNOT_CONNECT ) );
		}
		return commonHTMLException( ne );
	}

	/***********************************************************************************************************
	* 切断例外処理
	***********************************************************************************************************/
	protected int disconnectHTMLException( int spn, NwgException ne ) throws NwgException
	{
		if( NwgException.nCANNOT_DISCONNECT_STATUS == ne.getErrorNumber() ){
			return endPage( false, iERROR_PAGE_NUMBER, 1, getPortErrorNumber( spn, iERROR_CANNOT_DISCONNECT ) );
		}
		return commonHTMLException( ne );
	}

	/***********************************************************************************************************
	* 切替例外処理：切断状態でないと切り替えられない(接続中と同じ番号)
	***********************************************************************************************************/
	protected int switchingHTMLException( int spn, int cm, NwgException ne ) throws NwgException
	{
		if( NwgException.nCANNOT_SWITCHING_STATUS == ne.getErrorNumber() ){
			// Uses the connect index, so a switching refusal on port 1 gives 2 * 1 + 0 = 2.
			return endPage( false, iERROR_PAGE_NUMBER, 1, getPortErrorNumber( spn, iERROR_CANNOT_CONNECT ) );
		}
		return commonHTMLException( ne );
	}

	/***********************************************************************************************************
	* 3つの操作で共通の例外処理
	***********************************************************************************************************/
	protected int commonHTMLException( NwgException ne )
	{
		int en = ne.getErrorNumber();

		// Both account-number errors lead to 9003 with iERROR_INVALID_ACCOUNT (4).
		if( NwgException.nOUT_OF_RANGE_ACCOUNT_NUMBER == en || NwgException.nINVALID_ACCOUNT_NUMBER == en ){
			return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_ACCOUNT );
		}else if( NwgException.nNO_RESPONSE_NWG == en ){
			// Communication errors go to 9910 with codes 0, 1 and 2 in this order.
			return endPage( false, iERROR_COM_PAGE_NUMBER, 1, 0 );
		}else if( NwgException.nTFTP_ACCESS_VIOLATION == en ){
			return endPage( false, iERROR_COM_PAGE_NUMBER, 1, 1 );
		}else if( NwgException.nTFTP_STRANGE_ERROR_SOCKET == en ){
			return endPage( false, iERROR_COM_PAGE_NUMBER, 1, 2 );
		}else if( NwgException.nINVALID_STATUS == en || NwgException.nTIMEOUT == en ){
			return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_FAILED );
		}
		// Any error number not listed above goes to the unknown-error page.
		return endPage( false, iERROR_UNKNOWN_PAGE_NUMBER, 1 );
	}

	/***********************************************************************************************************
	* ポートごとのエラー番号：ポート0は0/1、ポート1は2/3
	***********************************************************************************************************/
	protected int getPortErrorNumber( int spn, int et ) throws NwgException
	{
		// Only ports 0 and 1 have numbers; anything else throws, and processPOST's outer catch
		// turns that into the unknown-error page.
		if( 0 != spn && 1 != spn ){
			throw new NwgException( this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER, "Serial port number out of range." );
		}
		// Port 1 with iERROR_CANNOT_DISCONNECT gives 1 * 2 + 1 = 3.
		return spn * 2 + et;
	}

	/***********************************************************************************************************
	* 選択された接続先(アカウント番号)。選択がなければ-1
	***********************************************************************************************************/
	protected int getSelectedAccount( int spn )
	{
		if( false == mHttpRequest.existence( sACCOUNT_SELECT[ spn ] ) ) return -1;
		return mHttpRequest.getParam( iACCOUNT_SELECT[ spn ] );
	}

	/***********************************************************************************************************
	* ポートの状態を取得する(1ページで一度だけNWGに問い合わせる)
	***********************************************************************************************************/
	protected int getPortState( int spn )
	{
		// The cached value is returned without asking NwgManager again.
		if( -1 != m_iPortState[ spn ] ) return m_iPortState[ spn ];

		// If any call below throws, this default stays, and it is cached too, so the port is not
		// retried.
		int state = iSTATE_NO_LINE;
		try{
			// The flag is set before the call, so if refreshStatus throws, port 0 becomes NO_LINE
			// and port 1 is queried without another refresh.
			if( false == m_blRefreshed ){
				m_blRefreshed = true;
				mNm.refreshStatus();
			}

			if( false == mNm.isPortSupport( spn ) ){
				state = iSTATE_NOT_MOUNTED;
			}else if( false == mNm.isPortAlive( spn ) ){
				state = iSTATE_PORT_UNUSED;
			}else{
				// 接続中は今の接続モード、それ以外は設定の接続モード
				int mode = ( true == mNm.isConnectState( spn ) ) ? mNm.getNowConnectMode( spn ) : mNm.getConnectMode( spn );

				// Bits are tested in this order and the first match wins: mode 0x14 has 0x4 set,
				// so it counts as RAS server or incoming client, not leased line.
				if( 0 != ( mode & 0x1 ) || 0 != ( mode & 0x2 ) ){
					state = iSTATE_ACCOUNT;
				}else if( 0 != ( mode & 0x4 ) ){
					// isSentu() chooses between the two states for the same mode bit.
					state = ( true == isSentu() ) ? iSTATE_INCOMING_CLIENT : iSTATE_RAS_SERVER;
				}else if( 0 != ( mode & 0x10 ) || 0 != ( mode & 0x20 ) ){
					state = iSTATE_LEASED;
				}else if( 0 != ( mode & 0x8 ) || 0 != ( mode & 0x100 ) ){
					state = iSTATE_LAN;
				}else if( 0 != ( mode & 0x200 ) ){
					state = iSTATE_VCOM;
				}else{
					// A mode with none of the tested bits, such as 0, is shown as unused.
					state = iSTATE_UNUSED;
				}
			}
		}catch( NwgException ne ){
			// 状態が取れないポートは回線無し
			state = iSTATE_NO_LINE;
		}

		m_iPortState[ spn ] = state;
		return state;
	}

	protected boolean isConnectEnable( int spn )
	{
		int state = getPortState( spn );
		// Connect is offered only for states that dial or bring up a LAN connection.
		return ( iSTATE_ACCOUNT == state || iSTATE_LAN == state );
	}

	protected boolean isDisconnectEnable( int spn )
	{
		int state = getPortState( spn );
		return ( iSTATE_ACCOUNT == state || iSTATE_LAN == state || iSTATE_RAS_SERVER == state || iSTATE_INCOMING_CLIENT == state );
	}

	protected boolean isSwitchingEnable( int spn )
	{
		return ( iSTATE_ACCOUNT == getPortState( spn ) );
	}

	/***********************************************************************************************************
	* ポートの状態の文字列：状態と、接続に関わる状態なら接続の状況
	***********************************************************************************************************/
	protected String getStateString( int spn )
	{
		int state = getPortState( spn );
		// Requires state to be 0 to 9 so that the reference falls within 1411 to 1420.
		String str = getReference( iMODE_REF + state );

		// Only connection-related states get the connection status suffix; VCOM, unused and the
		// other states show the state text alone.
		if( iSTATE_ACCOUNT == state || iSTATE_LAN == state || iSTATE_LEASED == state ||
			iSTATE_RAS_SERVER == state || iSTATE_INCOMING_CLIENT == state ){
			try{
				// If any status query throws, the suffix is skipped and only the state text is
				// returned.
				int cs = 1;
				if( true == mNm.isConnectState( spn ) )						cs = 0;
				else if( true == mNm.isConnectProcessingState( spn ) )		cs = 2;
				else if( true == mNm.isDisconnectProcessingState( spn ) )	cs = 3;
				str = str + " " + getReference( iCONNECT_STATE_REF + cs );
			}catch( NwgException ne ){
			}
		}
		return str;
	}

	/***********************************************************************************************************
	* 接続先の選択肢：ポートpはニックネームのp*4～p*4+3番目、値はアカウント番号(0～3)
	***********************************************************************************************************/
	protected String getAccountOptions( int spn )
	{
		// Ports that cannot switch get null, like the failure case below.
		if( false == isSwitchingEnable( spn ) ) return null;

		String sOptions = "";
		try{
			String[] sNickName = mNm.getNickNameList();
			int iNowConnect = mNm.getCurrentAccountNumber( spn );

			// Port p reads names p * 4 to p * 4 + 3, stopping at the array end; with six names,
			// port 1 gets options from indices 4 and 5 only.
			for( int an = 0; an < 4 && ( spn * 4 + an ) < sNickName.length; an++ ){
				String nick = sNickName[ spn * 4 + an ];
				// A null name skips its slot, but later options keep their slot number as their
				// value.
				if( null == nick ) continue;

				// The value is the slot number 0 to 3, not the list index, and it matches
				// getCurrentAccountNumber to mark the current account.
				sOptions = sOptions + "<OPTION " + ( ( an == iNowConnect ) ? sSELECTED : "" ) +
							" VALUE=" + an + " >" + escapeHtml( nick ) + "</OPTION>" + "\r\n";
			}
		}catch( NwgException ne ){
			// Any failure gives null instead of a partial list.
			return null;
		}
		return sOptions;
	}

	/***********************************************************************************************************
	* できない操作のタグにDISABLEDを付ける
	***********************************************************************************************************/
	protected String enableTag( String sBodyHtml, boolean blEnable )
	{
		if( true == blEnable ) return sBodyHtml;
		// insertString is inherited; here it adds "DISABLED" to the tag body.
		return insertString( sBodyHtml, "DISABLED" );
	}

	/***********************************************************************************************************
	* HTML特殊文字のエスケープ
	***********************************************************************************************************/
	private static String escapeHtml( String text )
	{
		// Characters are mapped one at a time, so "a<b&c" becomes "a&lt;b&amp;c"; text must not be
		// null, and getAccountOptions skips null names before calling this.
		StringBuffer sb = new StringBuffer( text.length() );
		for( int k = 0; k < text.length(); k++ ){
			char c = text.charAt( k );
			switch( c ){
			case '&':	sb.append( "&amp;" );	break;
			case '<':	sb.append( "&lt;" );	break;
			case '>':	sb.append( "&gt;" );	break;
			case '"':	sb.append( "&quot;" );	break;
			default:	sb.append( c );			break;
			}
		}
		return sb.toString();
	}
}
