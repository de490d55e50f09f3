/*
 * Adapts page 8010 for devices with a built-in modem. In that case item 801 is replaced by
 * reference 1401, and paragraph 1551 is blanked with an empty string. Every other item, and every
 * item when there is no built-in modem, is rendered by the parent. isBuildInModem is called on
 * each request, so the result follows the current modem state.
 */
package page.v31ms;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v30.P8010V30;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

public class P8010V31ms extends P8010V30
{
	/**
	 * Copied into mModuleVersion by the constructor after the parent has set its own value.
	 */
	protected static final String	sMODULE_VERSION			= "3.101";
	protected static final String	sSIO_CHAR				= "0801";
	/**
	 * Item number of the SIO block, kept as String and int twins.
	 */
	protected static final int		iSIO_CHAR				= 801;

	protected static final String	sFOR_BUILT_IN_MODEM_REF	= "1401";
	/**
	 * Reference number used in place of the SIO item when a built-in modem is present.
	 */
	protected static final int		iFOR_BUILT_IN_MODEM_REF	= 1401;
	protected static final String	sSIO_PARAGRAPH			= "1551";
	protected static final int		iSIO_PARAGRAPH			= 1551;

	/********************************************************************************
	 *								C o n s t r u c t o r
	 ********************************************************************************/
	public P8010V31ms( Operation op, HttpdThread httpdThread, HttpRequestAnalyzer hra, NwgManager nm, int iPageTableIndex, int iSystemInformationTableIndex, PageInformationTable[] pt, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( op, httpdThread, hra, nm, iPageTableIndex, iSystemInformationTableIndex, pt, sit, prm );

		mModuleVersion = sMODULE_VERSION;
	}

	/********************************************************************************
	 *								P r o t e c t e d   m e t h o d
	 ********************************************************************************/
	/********************************************************************************
	 * 'insertHTML'	: 機能 : HTML文の中に、nwgシステムテーブルに設定されている値を挿入する。
	 * 	引数   : (int) 挿入すべきデータ番号('0100')
	 * 	戻り値 : (String) 項目内容(HTML文)
	 ********************************************************************************/
	protected String insertHTML( int iItemNumber )
	{
		String sRet = null;

		// The modem state is not cached here; each item asks isBuildInModem again.
		if( true == isBuildInModem() )
		{
			switch( iItemNumber )
			{
			case iSIO_CHAR :
				// The SIO item's content is replaced by reference 1401 rather than the parent's
				// rendering.
				sRet = getReference( iFOR_BUILT_IN_MODEM_REF );
				break;
			default :
				sRet = super.insertHTML( iItemNumber );
				break;
			}
		}
		else
		{
			sRet = super.insertHTML( iItemNumber );
		}

		return sRet;
	}

	/********************************************************************************
	 * 'editHTML'   :	機能 : HTML文の中に、nwgシステムテーブルに設定されている値を挿入する。
	 * 	引数   : (int) 挿入すべきデータ番号('0100'), (String) 再挿入用の配列の文字列
	 * 	戻り値 : (String) 項目内容(HTML内容)
	 ********************************************************************************/
	protected String editHTML( int iItemNumber, String sArrayMessage )
	{
		String sRet = null;

		if( true == isBuildInModem() )
		{
			switch( iItemNumber )
			{
			case iSIO_PARAGRAPH :
				// An empty string removes the SIO paragraph from the page instead of letting the
				// parent fill it.
				sRet = "";
				break;
			default :
				sRet = super.editHTML( iItemNumber, sArrayMessage );
				break;
			}
		}
		else
		{
			// Without a built-in modem, behaviour is exactly the parent's.
			sRet = super.editHTML( iItemNumber, sArrayMessage );
		}

		return sRet;
	}
}
