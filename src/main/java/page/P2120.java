/*
 * Reuses the P1120 NAT extension page for serial port index 1. After the parent constructor, it
 * overwrites the page and error numbers with private constants and reloads mST for that port.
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
 * シリアルポート２のNAT拡張設定ページ。
 * P1120 をシリアルポート番号 1 に付け替えます。
 */
public class P2120 extends P1120
{
	private static final String sMODULE_VERSION = "3.000";

	private static final String sTHIS_PAGE_NUMBER	= "2120";
	private static final int iTHIS_PAGE_NUMBER		= 2120;
	private static final String sERROR_PAGE_NUMBER	= "9212";
	private static final int iERROR_PAGE_NUMBER		= 9212;

	public P2120(Operation operation,
			HttpdThread thread,
			HttpRequestAnalyzer httpRequest,
			NwgManager nwgManager,
			int iSIT,
			int iPIT,
			PageInformationTable mPit[],
			SystemInformationTable mSit[],
			PageRelationManager mPrm)
	{
		super(operation,
				thread,
				httpRequest,
				nwgManager,
				iSIT,
				iPIT,
				mPit,
				mSit,
				mPrm);

	   	mModuleVersion = sMODULE_VERSION;

	   	iSERIAL_PORT_NUMBER = 1;
		// The this. prefix is needed because the constructor parameter mSit shadows the field. The
		// port index must already be set, since it is the argument passed in.
		mST = this.mSit[1].getSioTable(iSERIAL_PORT_NUMBER);

		m_sThisPageNumber = sTHIS_PAGE_NUMBER;
		m_iThisPageNumber = iTHIS_PAGE_NUMBER;
		m_sErrorPageNumber = sERROR_PAGE_NUMBER;
		m_iErrorPageNumber = iERROR_PAGE_NUMBER;
	}
}
