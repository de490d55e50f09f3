/*
 * Simple-settings page that changes two HTML hooks only when the managed device reports isSnap2.
 * In that case insert key 801 becomes the reference for 1402, edit key 1551 becomes an empty
 * string, and every other key goes to the parent class. When the device is not Snap2, or an
 * exception is thrown, both hooks fall back to the parent's result.
 */
package page.v35;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v31ms.P8010V31ms;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

//----------------------------------------------------
//シンプル設定
//----------------------------------------------------
public class P8010V35 extends P8010V31ms
{
	//R3.507対応
	protected static final String sMODULE_VERSION	= "3.507";

	/**
	 * String and int forms of reference 1402; insertHTML passes the int form to getReference for
	 * key 801.
	 */
	protected static final String sFOR_SERIAL_PORT_REF	= "1402";
	protected static final int iFOR_SERIAL_PORT_REF		= 1402;



//----------------------------------------------------
//コンストラクター
//----------------------------------------------------
public P8010V35(	Operation operation,
					HttpdThread httpdThread,
					HttpRequestAnalyzer httpRequestAnalyzer,
					NwgManager nwgManager,
					int thisPageNumber,
					int pageOption,
					PageInformationTable [] pit,
					SystemInformationTable [] sit,
					PageRelationManager prm )
{
super( operation,
		httpdThread,
		httpRequestAnalyzer,
		nwgManager,
		thisPageNumber,
		pageOption,
		pit,
		sit,
		prm );
	// Assigned after super so this class's version replaces any value set by the parent
	// constructor.
	mModuleVersion = sMODULE_VERSION;
}
//////////////////////////////////////////////////////////////////////////
////	６　　変更されるメソッド												////
////////////////////////////////////////////////////////////////////////////

/***********************************************************************************************
 * insertHTML
 ***********************************************************************************************/
protected String insertHTML( int key )
{
	String str = null;

	try
	{
		// If isSnap2 throws, the catch block prints the trace and control reaches the parent call
		// at the end.
		if( true == mNm.isSnap2() )
		{
			switch( key )
			{
				//No.801	シリアルポート用の参照を挿入する
				case	801:
					str = getReference( iFOR_SERIAL_PORT_REF );
				break;

				default:
					//他はsuperクラスにまかせる
					str = super.insertHTML( key );
			}

			// Returning here keeps a Snap2 result from going on to the parent fallback below.
			return( str );
		}
	}
	catch( Exception e )
	{
		e.printStackTrace();
	}

	// Reached for non-Snap2 devices or after an exception; if the exception came from
	// super.insertHTML in the default branch, the parent is called a second time here.
	return( super.insertHTML( key ) );
}

/***********************************************************************************************
 * editHTML
 ***********************************************************************************************/
protected String editHTML( int key, String str )
{
	try
	{
		if( true == mNm.isSnap2() )
		{
			switch( key )
			{
				//No.1551		空文字に置き換える
				case	1551:
					// On Snap2 the incoming text for key 1551 is discarded and replaced with an
					// empty string.
					str = "";
				break;
				default:
					//他はsuperクラスにまかせる
					str = super.editHTML( key, str );
			}
		return( str );
		}
	}
	catch( Exception e )
	{
		e.printStackTrace();
	}

	// Same fallback as insertHTML: used when the device is not Snap2 or an exception was caught,
	// and the parent may run twice after a failure in the default branch.
	return( super.editHTML( key, str ) );
}

}
