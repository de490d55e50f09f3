/*
 * Handles the system common page on Snap2 devices and extends its checks for V35 devices, passing
 * other cases to the version 3.4 page. processPOST reads the form into the SIT at index 1, then
 * either restores port 0 and the first four multi-accounts from the previous SIT at index 0, or
 * runs the error checks and sends the SIT at index 1 to the device. The HTML methods blank items
 * of ports whose mAlive is -1 and, on Snap2, set checkboxes from the port and SNTP tables.
 */
package page.v35;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v34.P0040V34;

import sit.v3.SioTable;
import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.IntegerEx;
import util.nwg.NwgException;
import util.nwg.NwgManager;

/***********************************************************************************************************
* ページクラス：システム共通画面(Version3.5)
***********************************************************************************************************/

public class P0040V35 extends P0040V34
{
	protected final static String	sMODULE_VERSION	= "3.508"; // モジュールのバージョン

	// スナップ製品エラーコード
	protected final static int iERROR_NO_VALID_DEFAULT_DIALIN_S1	= 85;
	/**
	 * Errors for page 9004: 85 and 86 for a port 0 or port 1 default dial-in whose multi-account
	 * is unused, 87 to 90 for a multi-account client address equal to the other port's RAS peer
	 * address.
	 */
	protected final static int iERROR_NO_VALID_DEFAULT_DIALIN_S2	= 86;
	protected final static int iERROR_RAS_IP_MA_CLI_1_SVR_2			= 87;
	protected final static int iERROR_RAS_IP_MA_CLI_2_SVR_1			= 88;
	protected final static int iERROR_RAS_IP_MA_CLI_M_SVR_S			= 89;
	protected final static int iERROR_RAS_IP_MA_CLI_S_SVR_M			= 90;

	/***********************************************************************************************************
	* コンストラクタ：システム共通画面(Version3.5)
	* @return なし
	***********************************************************************************************************/
	public P0040V35( Operation ope, HttpdThread ht, HttpRequestAnalyzer har, NwgManager nm, int mpi, int spi, PageInformationTable[] pit, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( ope, ht, har, nm, mpi, spi, pit, sit, prm );

		mModuleVersion = sMODULE_VERSION;
	}

	/***********************************************************************************************************
	* POST形式数値処理メソッド(Version3.5)
	***********************************************************************************************************/
	public int processPOST()
	{
		// The DHCP server, DHCP client and PPPoE tables and the Snap flag are refreshed from the
		// SIT at index 1 on every POST, before either branch runs.
		mDT		= mSit[ 1 ].getDhcpServerTable();
		mDCT	= mSit[ 1 ].getDhcpClientTable();
		mPT		= mSit[ 1 ].getPppoeTable();
		blSnapFlag = isSnap();

		try {
			if( true == mNm.isSnap2() ){
				if( mHttpRequest.existence( "0102" ) )											return endPage( true, 10, 2 );
				// The form is read and its common table stored before either button is handled, so
				// the restore below overwrites only port 0 and the listed tables.
				super.getParameter();
				mSit[ 1 ].setSystemCommonTable( mSCT );
				super.setDefaultModem();
				super.setSchedule();
				// ポート０とマルチアカウント、RASサーバユーザーを前回のSITから戻す。
				if( mHttpRequest.existence( "0122" ) ){
					final int iPointSio = 0;
					SioTable st = mSit[ 0 ].getSioTable( iPointSio );
					// Port 0 takes every value from the previous SIT except mAlive, which keeps
					// the value from mST.
					st.mAlive = mST[ iPointSio ].mAlive;
					mSit[ 1 ].setSioTable( st, iPointSio );
					// Only multi-accounts 0 to 3 are restored; 4 to 7 keep the values just read.
					for( int i=0; i<4; i++ )
						mSit[ 1 ].setMultiAccountUserTable( mSit[ 0 ].getMultiAccountUserTable( i ), i );
					mSit[ 1 ].setRasServerUserTable( mSit[ 0 ].getRasServerUserTable() );
					return endPage( false, 40, 0 );
				}
				// オールセット時の処理。
				else if( mHttpRequest.existence( "0101" ) ){
					super.addTerminatorToParam();
					int iChackResult;
					// Checks run in this order and the first nonzero result is returned: device
					// errors, default gateway, schedule with 30, then warnings.
					if( 0 != ( iChackResult = NwgPageErrorCheck( mSit ) ) )
						return iChackResult;
					// デフォルトゲートウェイチェックをする
					if( 0 != ( iChackResult = DefaultGatewayCheck( mSit ) ) )
						return iChackResult;
					// スケジュールチェック
					if( 0 != ( iChackResult = ScheduleCheck( mSit, 30 ) ) )
						return iChackResult;
					// 他のチェック
					if( 0 != ( iChackResult = WorningCheck( mSit ) ) )
						return iChackResult;

					try{
						// ＮＷＧにおくります。
						mNm.setSIT( mSit[ 1 ] );
					}catch( NwgException ne ){
						// If sending the SIT fails, page 8170 is shown and research is not called.
						return endPage( false, 8170, 1 );
					}
					// research runs only after a successful send, before page 10.
					mNm.research();
					return endPage( false, 10, 2 );
				}
			}
		} catch (Exception e) {
			// Any exception in the Snap2 path, such as a failed isSnap2, is printed and the parent
			// handler runs.
			e.printStackTrace();
		}

		return super.processPOST();
	}



	/***********************************************************************************************************
	* HTML挿入(Version3.5)
	***********************************************************************************************************/
	protected String insertHTML( int cd )
	{
		String sBodyHtml	= null;

		try{
			// Insert code 801 becomes reference 1402 only when port 0's mAlive is not -1 on a
			// Snap2 device.
			if( -1 != mST[ 0 ].mAlive && true == mNm.isSnap2() ){
				switch( cd ){
				case 801:		sBodyHtml = getReference( 1402 );				break;
				default:		sBodyHtml = super.insertHTML( cd );				break;
				}
				return sBodyHtml;
			}
		}catch( Exception e ){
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
			// ポート１が無効なら、ポート１の項目を表示しない。
			if( -1 == mST[ 0 ].mAlive ){
				// Blanking happens before the Snap2 switch and the parent call, so a blanked item
				// reaches them as an empty string.
				switch( cd ){
				case 121:
				case 122:
				case 123:
				case 321:
				case 1551:
				case 1561:
				case 1571:
					sBodyHtml = "";																	break;

				default:																		break;
				}
			}

			// ポート２が無効なら、ポート２の項目を表示しない。
			if( -1 == mST[ 1 ].mAlive ){
				switch( cd ){
				case 131:
				case 132:
				case 133:
				case 331:
				case 1552:
				case 1562:
				case 1572:
					sBodyHtml = "";																	break;

				default:																		break;
				}
			}

			// 両ポートとも無効な場合。
			if( -1 == mST[ 0 ].mAlive && -1 == mST[ 1 ].mAlive ){
				// Items 341 and 1563 are dropped only when mAlive is -1 on both ports.
				switch( cd ){
				case 341:
				case 1563:
					sBodyHtml = "";																	break;

				default:																		break;
				}
			}
			if( true == mNm.isSnap2() ){
				switch( cd ){
				case 121:		case 122:
				case 1561:		case 1563:
					// Codes 121, 122, 1561 and 1563 keep the text they have at this point, blank
					// or not, without the parent's edit.
					break;

				case 321:
					// The checkbox for 321 follows port 0's mAlive and the one for 341 the SNTP
					// synchronous flag in mSDLT.
					sBodyHtml = setCheckBox( sBodyHtml, mST[ 0 ].mAlive );						break;

				case 341:
					sBodyHtml = setCheckBox( sBodyHtml, mSDLT.mSntpSynchronousFlag );			break;

				default:
					sBodyHtml = super.editHTML( cd, sBodyHtml );									break;
				}

				return sBodyHtml;
			}
		}catch( Exception e ){
			e.printStackTrace();
		}

		return super.editHTML( cd, sBodyHtml );
	}



	/***********************************************************************************************************
	* ＮＷＧエラーチェック用メソッド
	***********************************************************************************************************/
	protected int NwgPageErrorCheck( SystemInformationTable[] sit )
	{
		try{
			// Checks here apply only to V35 devices; when none fails, or when a device query
			// throws, the parent's check decides the result.
			if( true == mNm.isV35( true ) ){
				// デフォルトダイヤル番号チェック
				// デフォルトダイヤル番号に割り当てられたマルチアカウントが有効となっているか？
				// 有効でない場合は、エラー（９００４）とする。
				if( true == mNm.isSentu() ){
					for( int i=0; i<2; i++ ){
						// Only ports with mAlive 1 are checked, and an unused default dial-in is
						// an error only when bit 2 of that port's mConnectMode is set; for example
						// port 1 in that state gives error 86.
						if( 1 != mST[ i ].mAlive ) continue;
						if( false == isValidDefaultDialin( i ) ){
							if( true == IntegerEx.testBit( mST[ i ].mConnectMode, 2 ) ){
								if( 0 == i ) return endPage( false, 9004, 1, iERROR_NO_VALID_DEFAULT_DIALIN_S1 );
								else return endPage( false, 9004, 1, iERROR_NO_VALID_DEFAULT_DIALIN_S2 );
							}
						}
					}
				}
				// マルチアカウントのＩＰアドレスと、他方のポートのRASのＩＰアドレスが一緒なら、エラーとする。
				if( 1 == mST[ 0 ].mAlive && 1 == mST[ 1 ].mAlive ){
					// マルチアカウント１～４と、ポート２のRAS
					if( true == IntegerEx.testBit( mST[ 0 ].mConnectMode, 0 ) &&
						true == IntegerEx.testBit( mST[ 0 ].mConnectMode, 1 ) &&
							true == IntegerEx.testBit( mST[ 1 ].mConnectMode, 2 ) ){
						// Runs when port 0 has bits 0 and 1 of its connect mode and port 1 has bit
						// 2; a clash needs the multi-account's client address assigned (flag 1),
						// port 1's RAS peer flag 0 and equal addresses.
						for( int i=0; i<4; i++ ){
							if( 1 == mMT[ i ].mRasClientIpAddressTable.mAssignFlag && 0 == mST[ 1 ].mRasServerTable.mPeerIpAddressTable.mAssignFlag &&
								true == mMT[ i ].mRasClientIpAddressTable.mIpAddress.equals( mST[ 1 ].mRasServerTable.mPeerIpAddressTable.mIpAddress ) ){
								// Built-in-modem devices report error 89 and others 87; the second
								// loop uses 90 and 88 the same way.
								if( true == mNm.isBuildInModem() ) return endPage( true, 9004, 1, iERROR_RAS_IP_MA_CLI_M_SVR_S );	// BIIの場合。
								else return endPage( true, 9004, 1, iERROR_RAS_IP_MA_CLI_1_SVR_2 );			 				// BIIでない場合。
							}
						}
					}
					// マルチアカウント５～８と、ポート１のRAS
					if( true == IntegerEx.testBit( mST[ 1 ].mConnectMode, 0 ) &&
								true == IntegerEx.testBit( mST[ 1 ].mConnectMode, 1 ) &&
									true == IntegerEx.testBit( mST[ 0 ].mConnectMode, 2 ) ){
						// Mirror of the first loop with the ports swapped, checking multi-accounts
						// 4 to 7 against port 0's RAS peer address.
						for( int i=4; i<8; i++ ){
							if( 1 == mMT[ i ].mRasClientIpAddressTable.mAssignFlag && 0 == mST[ 0 ].mRasServerTable.mPeerIpAddressTable.mAssignFlag &&
									true == mMT[ i ].mRasClientIpAddressTable.mIpAddress.equals( mST[ 0 ].mRasServerTable.mPeerIpAddressTable.mIpAddress ) ){
								if( true == mNm.isBuildInModem() ) return endPage( true, 9004, 1, iERROR_RAS_IP_MA_CLI_S_SVR_M );	// BIIの場合。
								else return endPage( true, 9004, 1, iERROR_RAS_IP_MA_CLI_2_SVR_1 );			 				// BIIでない場合。
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return super.NwgPageErrorCheck( mSit );
	}
}
