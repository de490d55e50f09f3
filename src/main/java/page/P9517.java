/*
 * Declares page 9517, a final P9000 subclass whose only code is its constructor. The constructor
 * forwards all nine arguments to P9000 in the same order. It then sets the inherited version field
 * and the string and integer page-number fields; these assignments follow the super call, so they
 * win over any value the parent set.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

public final class P9517 extends P9000 
	/*===============================
	
		表示画面作成
		

		＊＊＊9XXXピュアHTML画面クラス定義＊＊＊

	===============================*/
{

	/*===============================
		Constants
	 ===============================*/
	
	private static final String sMODULE_VERSION = "3.700";
	private static final String sTHIS_PAGE_NUMBER = "9517";
	/**
	 * Kept equal to the string form above, because the two are stored in separate inherited fields
	 * and nothing here checks that they agree.
	 */
	private static final int iTHIS_PAGE_NUMBER = 9517;
	
	
	/*===============================
		Constructor
	 ===============================*/
	
	public P9517(
			Operation operation,
			HttpdThread httpdThread,
			HttpRequestAnalyzer httpRequestAnalyzer,
			NwgManager nwgManager,
			int iServerId,
			int iManagementId,
			PageInformationTable[] aPageInformationTables,
			SystemInformationTable[] aSystemInformationTables,
			PageRelationManager pageRelationManager
		) {
			
		//親Constructor
		super(
			operation,
			httpdThread,
			httpRequestAnalyzer,
			nwgManager,
			iServerId,
			iManagementId,	
			aPageInformationTables,
			aSystemInformationTables,
			pageRelationManager
		);
		
		//モジュール・バージョン
		mModuleVersion = sMODULE_VERSION;
	
		//本ページ定義
		m_sThisPageNumber = sTHIS_PAGE_NUMBER;
		m_iThisPageNumber = iTHIS_PAGE_NUMBER;
		
	}

	
}
