/*
 * Waiting page shown after the Yes button is pressed. On POST it reads a sub-page selector from
 * mPit[0].mGlobalObject. On V35 devices it points the Yes-button target at page 150 for selector 1
 * or page 160 for selector 2, then hands over to the parent's processPOST. If an exception
 * escapes, it ends on its own page instead.
 */
package page.v35;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v31ms.P8110V31ms;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.v30.V30SystemProperty;

import util.nwg.NwgManager;

//----------------------------------------------------
//「はい」ボタン実行時の待ち合わせページ
//----------------------------------------------------
public class P8110V35 extends P8110V31ms
{
	//R3.507対応
	private static final String sMODULE_VERSION	= "3.507";

	/**
	 * String and int forms of each target must match ("0150" with 150, "0160" with 160) because
	 * processPOST sets them as a pair.
	 */
	private static final String sSINPLE_SETTEING_PAGE_ADSL	= "0150";		//"「はい」ボタン実行時の待ち合わせページ"で使用
	private static final int iSINPLE_SETTEING_PAGE_ADSL		= 150;			//"「はい」ボタン実行時の待ち合わせページ"で使用
	private static final String sSINPLE_SETTEING_PAGE_ISDN	= "0160";		//"「はい」ボタン実行時の待ち合わせページ"で使用
	private static final int iSINPLE_SETTEING_PAGE_ISDN		= 160;			//"「はい」ボタン実行時の待ち合わせページ"で使用



//----------------------------------------------------
//コンストラクター
//----------------------------------------------------
public P8110V35( 	Operation operation,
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
	mModuleVersion = sMODULE_VERSION;
}
//////////////////////////////////////////////////////////////////////////
////	７　　追加されるメソッド												////
////////////////////////////////////////////////////////////////////////////

/***********************************************************************************************
 * サブページから戻ってきたときの処理
 ***********************************************************************************************/
public int	processPOST()
{
	// Stays 0 if reading the selector fails, and 0 matches neither branch, so the parent's
	// Yes-button target is left as it is.
	int	sub_page	= 0;

	//for debug
	try
	{
		// The cast fails for null or a non-Integer object, and the empty catch then leaves
		// sub_page at 0.
		sub_page = (Integer)mPit[ 0 ].mGlobalObject;
		V30SystemProperty.println( 2, sub_page );
	}
	catch( Exception e )
	{
	}
	//for debug

	try
	{
		if ( true == mNm.isV35(true) )
		{
			if (1 == sub_page)
			{
				//ADSLへ飛ばす場合
				m_sYesButtonPageNumber = sSINPLE_SETTEING_PAGE_ADSL;
				// String and int targets are updated together so both refer to the same page.
				m_iYesButtonPageNumber = iSINPLE_SETTEING_PAGE_ADSL;
			}
			else if (2 == sub_page)
			{
				//ISDNへ飛ばす場合
				m_sYesButtonPageNumber = sSINPLE_SETTEING_PAGE_ISDN;
				m_iYesButtonPageNumber = iSINPLE_SETTEING_PAGE_ISDN;
			}
		}
		// The parent runs for every request, whether or not the target was changed above.
		return super.processPOST();
	}
	catch( Exception e )
	{
		e.printStackTrace();
	}

	// Reached only after an exception and ends the request on this page's own number.
	return( endPage( false, m_iThisPageNumber, 0 ) );
}

}
