/*
 * Reuses the P1010 settings top page for serial port index 1. After the parent constructor runs,
 * it overwrites the page number, error page and connect-mode target, then reloads the serial table
 * for that port.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/**
 * シリアルポート２の設定トップページ（インターネット設定）。
 * P1010 をシリアルポート番号 1 に付け替えます。
 */
public class P2010 extends P1010
{
	private static final String sMODULE_VERSION = "3.000";

	public P2010( Operation op, HttpdThread httpdThread, HttpRequestAnalyzer hra, NwgManager nm, int iPageTableIndex, int iSystemInformationTableIndex, PageInformationTable[] pt, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( op, httpdThread, hra, nm, iPageTableIndex, iSystemInformationTableIndex, pt, sit, prm );

		mModuleVersion = sMODULE_VERSION;

		iSERIAL_PORT_NUMBER			= 1;
		m_sThisPageNumber			= "2010";
		m_iThisPageNumber			= 2010;
		m_iErrorPageNumber			= 9201;
		m_iConnectModePageNumber	= 2030;

		// Reloaded after the port index is assigned, because that index is what getSioTable
		// receives. Without this, mST keeps the table it held when the parent constructor
		// returned.
		mST = mSit[ 1 ].getSioTable( iSERIAL_PORT_NUMBER );
	}
}
