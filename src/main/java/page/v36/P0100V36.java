/*
 * Controls the MRL16-OPT menu entry (key 1143) on the in-revision top page through editHTML.
 * Release builds always return null for that key. On Snap devices, except for keys 301 and 1501,
 * the device's OEM code is read and the entry is kept, marked SELECTED, only when OEM code 39 is
 * supported and the device reports 39. Non-Snap devices return null for 1143, and all other keys
 * go to the parent.
 */
package page.v36;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v30.P0000V30;
import page.v35.P0100V35;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.v30.V30SystemProperty;

import util.nwg.NwgException;
import util.nwg.NwgManager;

/**
 * ・メニュー"MRL16-OPT"を追加
 */

//----------------------------------------------------
//	TOPページ->改版中TOPページ
//----------------------------------------------------
public class P0100V36 extends P0100V35
{
	//R3.600対応
	private static final String sMODULE_VERSION	= "3.600";

	/**
	 * String and int forms of the MRL16-OPT menu key; the switch statements use the int form.
	 */
	protected static final String sNAME_MRL16OPT2	= "1143";
	protected static final int iNAME_MRL16OPT2		= 1143;
	

//------------------------------------------------------------	
//	Constructor
//------------------------------------------------------------	
public P0100V36 (	Operation operation, HttpdThread httpdThread, HttpRequestAnalyzer httpRequestAnalyzer,
					NwgManager nwgManager, int thisPageNumber, int pageOption,
	      			PageInformationTable pi[], SystemInformationTable si[], PageRelationManager prm)
{
	super(operation, httpdThread, httpRequestAnalyzer, nwgManager, thisPageNumber, pageOption, pi, si, prm);
	mModuleVersion = sMODULE_VERSION;
}
	
//////////////////////////////////////////////////////////////////////////////////////////////
//	HTMLの入れ替え																			//
//////////////////////////////////////////////////////////////////////////////////////////////
protected String editHTML( int key, String str )
{
	//for release
	if( true == V30SystemProperty.isRelease() )
	{
		switch( key )
		{
			//'MRL16-OPT'削除
			case iNAME_MRL16OPT2:		// 1143
			// In release builds this returns before any device query, so the Snap checks below
			// never apply to 1143.
			return( null );
		}
	}
	//for release

	if( true == isSnap() && key != 301 && key != 1501 )
	{
		// Keys 301 and 1501 skip this branch and its device queries and go straight to the parent
		// at the end.
		short code;
		// If reading from the device throws NwgException, every key in this branch returns null,
		// not only 1143.
		try
		{
			code = mNm.getOemCode();
			mNm.getRomSize();
		}
		catch( NwgException e )
		{
			return( null );
		}

		switch( key )
		{
			//メニュー"MRL16-OPT"を追加
			case iNAME_MRL16OPT2:		//1143
			{
				String buf = null;
				if(false == V30SystemProperty.isSupportOemCode( ( short )39 ) )
				{
					return( null );
				}
				else if( 39== code )
				{
					// The entry is kept with "SELECTED" inserted into its text only when the
					// device's OEM code is 39.
					buf = P0000V30.insertString( str, "SELECTED" );
				}
				else
				{
					return( null );
				}
				return( buf );
			}
			default:
				//他はsuperクラスにまかせる
				return( super.editHTML( key, str ) );
		}
	}
	else
	{
		//Snap以外では"MRL16-OPT"メニューを表示しない
		if( true != isSnap() && 1143 == key )
		{
			// On non-Snap devices only key 1143 is handled here; every other key falls through to
			// the parent.
			return( null );
		}
	}
	
	// Also reached on Snap devices for keys 301 and 1501.
	return( super.editHTML( key, str ) );
}

}
