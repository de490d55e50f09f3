/*
 * Defines page 9512 as a final subclass of P9000 that adds no behaviour of its own. Its
 * constructor passes every collaborator unchanged to the P9000 constructor. It then overwrites the
 * inherited module-version and page-number fields with this class's constants; because Java runs
 * the super call first, these values replace anything the parent constructor stored there.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

public final class P9512 extends P9000 
{

	/*===============================
		Constants
	 ===============================*/
	
	private static final String sMODULE_VERSION = "3.700";
	private static final String sTHIS_PAGE_NUMBER = "9512";
	/**
	 * Must equal the string constant above, since each form is copied into its own inherited
	 * field.
	 */
	private static final int iTHIS_PAGE_NUMBER = 9512;
	
	
	/*===============================
		Constructor
	 ===============================*/
	
	public P9512(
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
