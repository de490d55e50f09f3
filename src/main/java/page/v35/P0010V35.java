/*
 * Handles the title page's POST for the ADSL and ISDN easy-setup buttons and the port-control
 * button 0103, then defers to the version 3.2 handler. It reads the login address from the field
 * chosen by parameter 401, checks it as an extended IP address and points the NwgManager at it.
 * The device's model features then decide between a next page and an error through endPage. Device
 * exceptions map to pages 9001, 80 or 9910.
 */
package page.v35;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v32.P0010V32;

import sit.v3.SystemInformationTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgException;
import util.nwg.NwgManager;

/***********************************************************************************************************
* ページクラス：タイトル画面(Version3.5)
***********************************************************************************************************/
public class P0010V35 extends P0010V32
{
	protected final static String	sMODULE_VERSION	= "3.507"; // モジュールのバージョン

	// ボタン文字列
	protected final static String sADSL_EASY_SETTING_BUTTON		= "0109";	// ＡＤＳＬイージーセットアップ
	protected final static int iADSL_EASY_SETTING_BUTTON		= 109;

	protected final static String sISDN_EASY_SETTING_BUTTON		= "0110";	// ISDNイージーセットアップ
	protected final static int iISDN_EASY_SETTING_BUTTON		= 110;

	// エラー文字列
	protected final static int iERROR_NOT_SUPPORT_CONTROL = 13;

	protected final static int iERROR_NOT_SUPPORT_ADSL_EASY_SETUP	= 16;
	protected final static int iERROR_NOT_SUPPORT_ISDN_EASY_SETUP	= 17;

	/***********************************************************************************************************
	* コンストラクタ：タイトル画面(Version3.5)
	* @return なし
	***********************************************************************************************************/
	public P0010V35( Operation cp, HttpdThread ht, HttpRequestAnalyzer har, NwgManager nm, int mpi, int spi, PageInformationTable[] pit, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( cp, ht, har, nm, mpi, spi, pit, sit, prm );

		mModuleVersion = sMODULE_VERSION;
	}

	/***********************************************************************************************************
	* POST形式数値処理メソッド(Version3.5)
	***********************************************************************************************************/
	public int processPOST()
	{
		if( mHttpRequest.existence( sADSL_EASY_SETTING_BUTTON ) || mHttpRequest.existence( sISDN_EASY_SETTING_BUTTON ) ||
		mHttpRequest.existence( "0103" ) ){
			// ログイン情報確認
			if( true != mHttpRequest.existence( "0401" ) )						return endPage( false, 10, 0 );
			// ログイン情報取得
			String sLoginInf = null;
			// Parameter 401 picks the login source: 1201 reads field 0201, 1202 reads field 0501,
			// and any other value ends with page 9901.
			if( 1201 == mHttpRequest.getParam( 401 ) )
				sLoginInf = mHttpRequest.getParam( "0201" );
			else if( 1202 == mHttpRequest.getParam( 401 ) )
				sLoginInf = mHttpRequest.getParam( "0501" );
			else return endPage( false, 9901, 1 );
			// A missing or empty login gives error 0 on page 9001, and one that fails the
			// ip_address_ex edit-box check gives error 1, both before any device call.
			if( null == sLoginInf || sLoginInf.equals( "" ) )								return endPage( false, 9001, 1, 0 );
			EditBox eb = new EditBox( "ip_address_ex" );
			eb.setEditData( sLoginInf );
			if( false == eb.certify( false ) )												return endPage( false, 9001, 1, 1 );
			try{
				mNm.setTarget( sLoginInf );
				if( true == mNm.isBl() )													return endPage( false, 9001, 1, 3 );
				// ADSLイージーセットアップボタンが押されましたか？
				// ISDNイージーセットアップボタンが押されましたか？
				if( true == mNm.isV35( true ) ){
					if( mHttpRequest.existence( sADSL_EASY_SETTING_BUTTON ) ){				// ADSLイージーセットアップボタンチェック
						if( true == mNm.isSnap() ){
							sBottonString = sADSL_EASY_SETTING_BUTTON;
							// Records the chosen setup in the first page table's global object, 1
							// here and 2 for ISDN, alongside sBottonString, before going to page
							// 8110.
							mPit[ 0 ].mGlobalObject = new Integer( 1 );
							if( true == mNm.isProtect() )									return endPage( false, 8110, 1 );
							return endPage( false, 8110, 1 );
						}
						// A V35 device that is not Snap cannot run ADSL easy setup.
						return endPage( false, 9001, 1, iERROR_NOT_SUPPORT_ADSL_EASY_SETUP );
					}
					else if( mHttpRequest.existence( sISDN_EASY_SETTING_BUTTON ) ){			// ISDNイージーセットアップボタンチェック
						if( true == mNm.isSnap() )										return endPage( false, 9001, 1, iERROR_NOT_SUPPORT_ISDN_EASY_SETUP );
						// ISDN easy setup is refused on Snap devices and on devices with a
						// built-in modem; only the rest reach page 8110.
						if( true == mNm.isBuildInModem() )								return endPage( false, 9001, 1, iERROR_NOT_SUPPORT_ISDN_EASY_SETUP );
						sBottonString = sISDN_EASY_SETTING_BUTTON;
						mPit[ 0 ].mGlobalObject = new Integer( 2 );
						if( true == mNm.isProtect() )									return endPage( false, 8110, 1 );
						return endPage( false, 8110, 1 );
					}
					else if( mHttpRequest.existence( "0103" ) ){
						// ポート制御に対応していなければエラーとする。
						sBottonString = "0103";
						// The flag is set before the device calls so that, if one of them throws,
						// the catch below can tell this control path from the easy-setup ones.
						controlFlag = true;			// コントロール処理を行うフラグ

						// Device information is fetched with user access before isPortSupport is
						// asked; supported ports go to page 30, others to error 13.
						mNm.setAccessInformation( "user", "" );
						mNm.getInformation();
						if( mNm.isPortSupport() ) return endPage( false, 30, 1 );
						else return endPage( false, 9001, 1, iERROR_NOT_SUPPORT_CONTROL );
					}
				}
				else{
					if( mHttpRequest.existence( sADSL_EASY_SETTING_BUTTON ) ){				// ADSLイージーセットアップボタンチェック
						// On a non-V35 device, error 3 is used when it is not V3 either, and the
						// unsupported-setup error when it is V3.
						if( true != mNm.isV3() )										return endPage( false, 9001, 1, 3 );
						return endPage( false, 9001, 1, iERROR_NOT_SUPPORT_ADSL_EASY_SETUP );
					}
					else if( mHttpRequest.existence( sISDN_EASY_SETTING_BUTTON ) ){			// ISDNイージーセットアップボタンチェック
						if( true != mNm.isV3() )										return endPage( false, 9001, 1, 3 );
						return endPage( false, 9001, 1, iERROR_NOT_SUPPORT_ISDN_EASY_SETUP );
					}
				}
			}catch( NwgException ne ){
				// ブートローダーと判断された場合
				if( NwgException.nTARGET_IS_BOOTLOADER == ne.getErrorNumber() ){
					// A bootloader target is an error only for the easy-setup buttons; for 0103 it
					// falls through to the parent handler.
					if( mHttpRequest.existence( sADSL_EASY_SETTING_BUTTON ) || mHttpRequest.existence( sISDN_EASY_SETTING_BUTTON ) )
						return endPage( false, 9001, 1, 3 );
				}
				else{
					// 認証に失敗した場合
					if( true == controlFlag && NwgException.nFAILED_AUTHENTICATION == ne.getErrorNumber() ){
						// An authentication failure on the control path fills parameters 0743,
						// 0741 and 0742 with 0010, 0030 and 2 and goes to page 80.
						mHttpRequest.setParam( "0743", "0010" );
						mHttpRequest.setParam( "0741", "0030" );
						mHttpRequest.setParam( "0742", String.valueOf( 2 ) );
						return endPage( false, 80, 1 );
					}
					// 対象機器とＴＣＰ／ＩＰ通信ができないエラーが発生した場合
					else if( NwgException.nNO_RESPONSE_NWG == ne.getErrorNumber() )
						return endPage( false, 9910, 1, 0 );
					// ソケットエラーが発生した場合
					else if( NwgException.nTFTP_STRANGE_ERROR_SOCKET == ne.getErrorNumber() )
						return endPage( false, 9910, 1, 2 );
				}
			}
		}
		// Reached when none of the three buttons was posted, when a non-V35 device got 0103, or
		// when an exception matched none of the cases above.
		return super.processPOST();
	}

}
