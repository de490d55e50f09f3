/*
 * Reuses the P1100 LAN-to-LAN dial-up page for serial port index 1. It declares its own
 * page-number constants and, after the parent constructor, copies them into the m_ instance
 * fields. It also sets the serial index and reloads mST for that port.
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
 * シリアルポート２のネットワークダイアルアップ(LAN間接続)ページ。
 * P1100 をシリアルポート番号 1 に付け替えます（P2160V30 が P1160 にするのと同じ）。
 */
public class P2100 extends P1100{
	private static final String sMODULE_VERSION   = "3.000";

	/**
	 * Static fields are not overridden in Java, so inherited code that names a constant resolves
	 * it in its own class. These values take effect only through the m_ fields assigned in the
	 * constructor.
	 */
	protected static final String sTHIS_PAGE_NUMBER = "2100";
	protected static final int    iTHIS_PAGE_NUMBER = 2100;
	protected static final String sRETURN_PAGE_NUMBER        = "2030";
	protected static final int    iRETURN_PAGE_NUMBER        = 2030;
	protected static final String sROUTE_SETTING_PAGE_NUMBER = "2160";
	protected static final int    iROUTE_SETTING_PAGE_NUMBER = 2160;
	protected static final String sNAT_EXTEND_SETTING_PAGE_NUMBER= "2120";
	protected static final int    iNAT_EXTEND_SETTING_PAGE_NUMBER= 2120;
	protected static final String sERROR_PAGE_NUMBER   = "9210";
	protected static final int    iERROR_PAGE_NUMBER   = 9210;

	public P2100(Operation use_operation,HttpdThread httpd_thread,
		HttpRequestAnalyzer http_request_analyzer,NwgManager nwg_manager,int this_number,int error_cord,
		PageInformationTable[] mypit,SystemInformationTable[] mysit,PageRelationManager prm){
		super(use_operation,httpd_thread,http_request_analyzer,nwg_manager,this_number,error_cord,mypit,mysit,prm);

		mModuleVersion = sMODULE_VERSION;

		// The index is set before getSioTable so the reloaded table belongs to port 1 rather than
		// the one loaded during the parent constructor.
		m_iSerialNumber = 1;
		mST = mSit[1].getSioTable(m_iSerialNumber);

		// The return, route and NAT-extension targets all point to 2xxx pages, keeping navigation
		// from this page on port 1's pages.
		m_sThisPageNumber = sTHIS_PAGE_NUMBER;
		m_iThisPageNumber = iTHIS_PAGE_NUMBER;
		m_sReturnPageNumber = sRETURN_PAGE_NUMBER;
		m_iReturnPageNumber = iRETURN_PAGE_NUMBER;
		m_sRouteSettingPageNumber = sROUTE_SETTING_PAGE_NUMBER;
		m_iRouteSettingPageNumber = iROUTE_SETTING_PAGE_NUMBER;
		m_sNatExtendSettingPageNumber = sNAT_EXTEND_SETTING_PAGE_NUMBER;
		m_iNatExtendSettingPageNumber = iNAT_EXTEND_SETTING_PAGE_NUMBER;
		m_sErrorPageNumber = sERROR_PAGE_NUMBER;
		m_iErrorPageNumber = iERROR_PAGE_NUMBER;
	}
}
