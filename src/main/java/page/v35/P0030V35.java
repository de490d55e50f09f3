/*
 * Overrides the sync/async page for Snap2 devices and leaves other devices to the version 3.4
 * page. On a Snap2 device it replaces two inserted blocks, blanks a set of items including the
 * second serial main frame, and turns the cannot-connect, cannot-disconnect and cannot-switch
 * status errors into page 9003 with an error number chosen by serial port. Each override asks
 * mNm.isSnap2 first and falls back to the parent on false; the HTML methods also fall back when
 * that query throws.
 */
package page.v35;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v34.P0030V34;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgException;
import util.nwg.NwgManager;

/***********************************************************************************************************
* ページクラス：同期／非同期ページ(Version3.5)
***********************************************************************************************************/
public class P0030V35 extends P0030V34
{
	protected final static String	sMODULE_VERSION	= "3.507"; // モジュールのバージョン

	// メインフレーム
	protected final static String sSERIAL2_MAIN_FRAME			= "1508";		// ２つ目
	/**
	 * Item code of the second serial port's main frame, blanked on Snap2 devices by editHTML.
	 */
	protected final static int iSERIAL2_MAIN_FRAME				= 1508;

	/***********************************************************************************************************
	* コンストラクタ：同期／非同期ページ(Version3.5)
	* @return なし
	***********************************************************************************************************/
	public P0030V35( Operation cp, HttpdThread ht, HttpRequestAnalyzer har, NwgManager nm, int mpi, int spi, PageInformationTable[] pit, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( cp, ht, har, nm, mpi, spi, pit, sit, prm );

		mModuleVersion = sMODULE_VERSION;
	}

	/***********************************************************************************************************
	* HTML挿入(Version3.5)
	***********************************************************************************************************/
	protected String insertHTML( int cd )
	{
		String sBodyHtml	= null;

		try{
			// Insert code 802 yields an empty string and 803 the reference text 1408; other codes
			// use the parent's insert.
			if( true == mNm.isSnap2() ){
				switch( cd ){
				case 802:		sBodyHtml = "";									break;
				case 803:		sBodyHtml = getReference( 1408 );				break;
				default:		sBodyHtml = super.insertHTML( cd );				break;
				}
				return sBodyHtml;
			}
		}catch( Exception e ){
			// If isSnap2 throws, the trace is printed and the parent's HTML is used as for a
			// non-Snap2 device.
			e.printStackTrace();
		}

		return super.insertHTML( cd );
	}

	/***********************************************************************************************************
	* HTML編集(Version3.5)
	***********************************************************************************************************/
	protected String editHTML( int cd, String sBodyHtml )
	{
		try{
			if( true == mNm.isSnap2() ){
				switch( cd ){
				// このバージョンでは不要な項目。
				case 121:
				case 122:
				case 123:
				case 521:
				case 1504:		case 1505:		case 1506:
				case iSERIAL2_MAIN_FRAME:
				case 1552:
					// Each listed item, 1551 included, becomes an empty string so it is left off
					// the page; other codes go to the parent.
					sBodyHtml = "";															break;

				case 1551:
					sBodyHtml = "";															break;

				default:
					sBodyHtml = super.editHTML( cd, sBodyHtml );							break;
				}
				return sBodyHtml;
			}
		}catch( Exception e ){
			e.printStackTrace();
		}

		return super.editHTML( cd, sBodyHtml );
	}

	/***********************************************************************************************************
	* 接続例外処理(Version3.5)
	***********************************************************************************************************/
	protected int connectHTMLException( int spn, int cm, NwgException ne ) throws NwgException
	{
		// Only a Snap2 device with the cannot-connect status error is handled here; any other
		// error or device goes to the parent.
		if( false == mNm.isSnap2() ) return super.connectHTMLException( spn, cm, ne );

		if( NwgException.nCANNOT_CONNECT_STATUS == ne.getErrorNumber() ){
			int et = 0;
			// Port 0 maps to error 6 and port 1 to error 2, both on page 9003, so spn 1 gives
			// endPage(false, 9003, 1, 2); any other port number throws nOUT_OF_RANGE_SERIAL_NUMBER
			// instead.
			if( 0 == spn ){
				et = 6;
			}else if( 1 == spn ){
				et = 2;
			}else	throw new NwgException( this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER, "Serial port number out of range." );
			return endPage( false, 9003, 1, et );
		}

		return super.connectHTMLException( spn, cm, ne );
	}

	/***********************************************************************************************************
	* 切断例外処理(Version3.5)
	***********************************************************************************************************/
	protected int disconnectHTMLException( int spn, NwgException ne ) throws NwgException
	{
		if( false == mNm.isSnap2() ) return super.disconnectHTMLException( spn, ne );

		if( NwgException.nCANNOT_DISCONNECT_STATUS == ne.getErrorNumber() ){
			int et = 0;
			// Disconnect uses error 7 for port 0 and 3 for port 1; any other port throws the
			// out-of-range error.
			if( 0 == spn ){
				et = 7;
			}else if( 1 == spn ){
				et = 3;
			}else	throw new NwgException( this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER, "Serial port number out of range." );
			return endPage( false, 9003, 1, et );
		}

		return super.disconnectHTMLException( spn, ne );
	}

	/***********************************************************************************************************
	* 切替例外処理(Version3.5)
	***********************************************************************************************************/
	protected int switchingHTMLException( int spn, int cm, NwgException ne ) throws NwgException
	{
		if( false == mNm.isSnap2() ) return super.switchingHTMLException( spn, cm, ne );

		if( NwgException.nCANNOT_SWITCHING_STATUS == ne.getErrorNumber() ){
			int et = 0;
			// Switching reuses the connect numbers, 6 for port 0 and 2 for port 1, on page 9003.
			if( 0 == spn ){
				et = 6;
			}else if( 1 == spn ){
				et = 2;
			}else	throw new NwgException( this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER, "Serial port number out of range." );
			return endPage( false, 9003, 1, et );
		}

		return super.switchingHTMLException( spn, cm, ne );
	}

}
