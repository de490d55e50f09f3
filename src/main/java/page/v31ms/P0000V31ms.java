package page.v31ms;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v31.P0000V31;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgException;
import util.nwg.NwgManager;

/**
 * 内蔵モデム対応のページ共通クラス(Version3.1ms)
 */
public abstract class P0000V31ms extends P0000V31
{
	/********************************************************************************
	 *								C o n s t r u c t o r
	 ********************************************************************************/
	public P0000V31ms( Operation op, HttpdThread httpdThread, HttpRequestAnalyzer hra, NwgManager nm, int iPageTableIndex, int iSystemInformationTableIndex, PageInformationTable[] pt, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( op, httpdThread, hra, nm, iPageTableIndex, iSystemInformationTableIndex, pt, sit, prm );
	}

	/********************************************************************************
	 *								P r o t e c t e d   m e t h o d
	 ********************************************************************************/
	/********************************************************************************
	 * 'isBuildInModem'	: 機能 : 対象NWGが内蔵モデムを持つかどうかを調べる。
	 * 	戻り値 : (boolean) 内蔵モデムがあればtrue。NwgExceptionの場合はfalse。
	 ********************************************************************************/
	protected boolean isBuildInModem()
	{
		boolean blResult = false;

		try
		{
			blResult = mNm.isBuildInModem();
		}
		catch( NwgException ne )
		{
			blResult = false;
		}

		return blResult;
	}

	/********************************************************************************
	 *								P u b l i c   m e t h o d
	 ********************************************************************************/
	/********************************************************************************
	 * 'insertSubmitValue'	: 機能 : ボタンのタグにVALUEを設定する。
	 * 	VALUEが既にあれば置き換え、なければ最初の'>'の前に追加する。
	 * 	引数   : (String) タグ, (String) ボタンの表示文字列
	 * 	戻り値 : (String) 編集後のタグ
	 ********************************************************************************/
	public static String insertSubmitValue( String sTag, String sValue )
	{
		int iStart = sTag.toUpperCase().indexOf( "VALUE=" );

		if( -1 == iStart )
		{
			return insertString( sTag, "VALUE=\"" + sValue + "\"" );
		}

		int iEnd = iStart + 6;
		if( ( iEnd < sTag.length() ) && ( '"' == sTag.charAt( iEnd ) ) )
		{
			// 引用符で囲まれた値は閉じ引用符まで
			iEnd = sTag.indexOf( '"', iEnd + 1 );
			iEnd = ( -1 == iEnd ) ? sTag.length() : iEnd + 1;
		}
		else
		{
			// 引用符のない値は空白か'>'まで
			while( ( iEnd < sTag.length() ) && ( ' ' != sTag.charAt( iEnd ) ) && ( '>' != sTag.charAt( iEnd ) ) )
			{
				iEnd++;
			}
		}

		return sTag.substring( 0, iStart ) + "VALUE=\"" + sValue + "\"" + sTag.substring( iEnd );
	}
}
