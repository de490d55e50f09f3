/*
 * Top-page POST handler for the ping and system-information check. When parameter 0105 is present,
 * it selects the target IP from 0201 or 0501 based on selector 0401 (1201 or 1202). It validates
 * the IP with an EditBox, sets it as the NwgManager target, checks the firmware version, and
 * routes to page 80 for protect devices or to page 100 otherwise. For V3 FW devices it first loads
 * factory-default and current SITs into mSit. NwgException codes map to error pages, and requests
 * without 0105 go to the parent.
 */
package page.v36;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v35.P0010V35;

import sit.v3.SystemInformationTable;
import sit.v3.v40.V40FactoryDefault;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.v30.V30SystemProperty;

import util.nwg.NwgException;
import util.nwg.NwgManager;

//----------------------------------------------------
//	TOPページ
//----------------------------------------------------
public class P0010V36 extends P0010V35
{
	//R3.600対応
	protected static final String sMODULE_VERSION	= "3.600";
	


//------------------------------------------------------------	
//	Constructor
//------------------------------------------------------------	
public P0010V36 (Operation operation, HttpdThread httpdThread, HttpRequestAnalyzer httpRequestAnalyzer, NwgManager nwgManager, int thisPageNumber, int pageOption,
	      				PageInformationTable [] pit, SystemInformationTable [] sit, PageRelationManager prm)
{
	super(operation, httpdThread, httpRequestAnalyzer, nwgManager, thisPageNumber, pageOption, pit, sit, prm);
	mModuleVersion = sMODULE_VERSION;
}
//------------------------------------------------------------	
//	７．追加メソッド																												
//------------------------------------------------------------	
//////////////////////////////////////////////////////////////////////////////////////////////																						
//	ping・システム情報チェック実行時のPOST処理											//
//////////////////////////////////////////////////////////////////////////////////////////////																						
public int processPOST()
{
	// Parameter 0105 marks this check request; its absence sends the request to the parent
	// handler.
	if( mHttpRequest.existence( "0105" ) == true ){
	
		if(!mHttpRequest.existence( "0401" ) ){
			// Without selector 0401 the request ends on page 10.
			return endPage( false, 10, 0 );
		}

		String IP_value = null;
		if(mHttpRequest.getParam(401) == 1201)
		{//ping実行の場合
			IP_value = mHttpRequest.getParam( "0201" );
		}else if(mHttpRequest.getParam(401) == 1202)
		{//ｼｽﾃﾑ情報チェックの場合
			IP_value = mHttpRequest.getParam( "0501" );
		}else
		{
			// Selector values other than 1201 and 1202 end on page 9901.
			return endPage(false, 9901, 1);
		}
		
		// An empty or null address returns to page 9001 with sub-code 0.
		if(IP_value == null || IP_value.equals(""))
		{//トップページでping＆システム実行を押した時
			//何もせずに戻る
			return endPage(false, 9001, 1, 0);
		}
		
		//IPチェック
		EditBox editNwgSameAddress = new EditBox( "ip_address_ex" );
		editNwgSameAddress.setEditData( IP_value );
		// Addresses rejected by the "ip_address_ex" check end on page 9001 with sub-code 1.
		if( editNwgSameAddress.certify( false ) == false )
		{
			return endPage( false, 9001, 1, 1 );
		}
		try
		{
			// setTarget and the device queries below can throw NwgException, which the catch block
			// maps to an error page.
			mNm.setTarget( IP_value );
			
			//-----------------------------------------------------------------------
			//NWG Check
			//-----------------------------------------------------------------------
			sBottonString = "";
			if(mHttpRequest.getParam(401) == 1201)
			{//ping実行の場合
			  	// The inner test repeats the outer one, so a ping request always ends here on page
			  	// 9001 with sub-code 7; only the system-information check goes on.
			  	if(mHttpRequest.getParam(401) == 1201)
				{
					return endPage( false, 9001, 1, 7);
			  	}
			}
			//PROTECT機器チェック（バージョンチェック）
			if( (true == mNm.isProtect()) || (true == mNm.isFw())){
				//memoryに記憶されているfwバージョンを読み込み
				int memfw = V30SystemProperty.getLatestFwVersion();
				int nwgfw = mNm.getFwVersion();
				if(true == mNm.isV3()){
					// On V3 devices the low byte is masked off before comparing, so 0x03050102 and
					// 0x030501FF both become 0x03050100 and count as equal.
					memfw &= 0xffffff00;  //下位バージョンは見ない
					nwgfw &= 0xffffff00;
				}

				// A device firmware newer than the stored version ends on page 9001 with sub-code
				// 8.
				if(memfw < nwgfw){//nwgのfwバージョンが新しい場合
					return endPage(false, 9001, 1, 8);
				}
			}
			//----------------------------------------------------------------------------------------------------------
			//PROTECT機器の場合は遷移用のパラメータを設定してページ80へ
			//----------------------------------------------------------------------------------------------------------
			if(true == mNm.isProtect()){
				// Protect devices get parameters 0743="0010", 0741="0100" and 0742="1" set before
				// the request moves to page 80.
				mHttpRequest.setParam("0743", "0010");
				mHttpRequest.setParam("0741", "0100");
				mHttpRequest.setParam("0742", String.valueOf(1));
				return endPage(false, 80, 1);

			}else if(mNm.isV3() == true)
			{//機能複写
				// Access information is set before the device's SIT is read.
				mNm.setAccessInformation("administrator", "");
				if (mNm.isFw())
				{
					// Slot 0 takes a factory-default SIT built from the device's OEM code,
					// firmware version and ROM size, and slot 1 takes the device's current SIT, so
					// mSit needs at least two entries.
					SystemInformationTable i_sit = V40FactoryDefault.fromBinary(mNm.getOemCode(), mNm.getFwVersion(), mNm.getRomSize());
					SystemInformationTable n_sit = mNm.getSIT();
					mSit[0] = i_sit;
					mSit[1] = n_sit;
				}
			}

			// Every non-protect device that passes the checks ends on page 100.
			return( endPage( false, 100, 1 ));
		}
		catch( NwgException e )
		{
			// Error mapping: no response gives 9910/0, socket error 9910/2, device not found
			// 9001/11, system-file read failure 9001/15, TFTP access violation 9910/1, and any
			// other code 9901.
			if(e.getErrorNumber() == NwgException.nNO_RESPONSE_NWG){
				return endPage( false, 9910, 1, 0 );
			}else if(e.getErrorNumber() == NwgException.nTFTP_STRANGE_ERROR_SOCKET){
				return endPage( false, 9910, 1, 2 );
			}else if(e.getErrorNumber() == NwgException.nNOT_FOUND_NWG){
				return endPage( false, 9001, 1, 11 );
			}else if( e.getErrorNumber() == NwgException.nFAILED_READ_SYSTEMFILE){
				return endPage(false, 9001, 1, 15);
			}else if( e.getErrorNumber() == NwgException.nTFTP_ACCESS_VIOLATION){
				return endPage(false, 9910, 1, 1);
			}else{
				return endPage( false, 9901, 1 );
			}
		}
	}else{
		return super.processPOST();
	}
}

}
