/*
 * Reuses the P1030 connect-mode selection page for serial port index 1. It redirects the return,
 * error and per-mode destination page numbers to 20x0 pages and reloads the serial table for that
 * port, all after the parent constructor has run.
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
 * シリアルポート２の接続モード選択ページ。
 * P1030 をシリアルポート番号 1 に付け替えます（行き先は 20x0 のページ）。
 */
public class P2030 extends P1030
{
	private static final String sMODULE_VERSION = "3.000";

	public P2030( Operation op, HttpdThread httpdThread, HttpRequestAnalyzer hra, NwgManager nm, int iPageTableIndex, int iSystemInformationTableIndex, PageInformationTable[] pt, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( op, httpdThread, hra, nm, iPageTableIndex, iSystemInformationTableIndex, pt, sit, prm );

		mModuleVersion = sMODULE_VERSION;

		iSERIAL_PORT_NUMBER						= 1;
		m_sThisPageNumber						= "2030";
		m_iThisPageNumber						= 2030;
		// Any target field not reassigned in this block keeps whatever value it held after the
		// parent constructor, so a new mode needs its own line here.
		m_iReturnPageNumber						= 2010;
		m_iErrorPageNumber						= 9203;
		m_iIsp1AccountSettingPageNumber			= 2050;
		m_iIsp2AccountSettingPageNumber			= 2060;
		m_iIsp3AccountSettingPageNumber			= 2070;
		m_iRasClientAccountSettingPageNumber	= 2080;
		m_iRasServerSettingPageNumber			= 2090;
		m_iLanSettingPageNumber					= 2100;
		m_iLersedLineSettingPageNumber			= 2110;

		mST = mSit[ 1 ].getSioTable( iSERIAL_PORT_NUMBER );
	}
}
