/*
 * Configures page 1170 on top of P1130. Its only code is a constructor that, after the parent
 * constructor, sets the page and error-page numbers, serial port 0, the dial-up link target, a
 * version label, multi-account slot 3 and mEntry.
 */
package page.v35;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P1130;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

public class P1170V35 extends P1130 
{
    private		static final		String				sMODULE_VERSION					= "3.500";


	/*###############################################################################
	#################################################################################
	#
	#	コンストラクタ
	#
	#################################################################################
	###############################################################################*/
	/*-----------------------------------------------------------------------------
	|	処理概要	|	コンストラクタ
	-----------------------------------------------------------------------------*/
	/*-----------------------------------------------------------------------------
	|	引数	|	operation	-	親クラス
	-----------------------------------------------------------------------------*/
	public	P1170V35(Operation operation, HttpdThread thread, HttpRequestAnalyzer request,
									NwgManager nm, int port_num,  int host_port,
									PageInformationTable[] pit, SystemInformationTable[] sit, PageRelationManager prm) 
	{
		super(operation, thread, request, nm, port_num, host_port, pit, sit, prm);

		mModuleVersion = sMODULE_VERSION;		/* モジュールバージョン取得 */

		// These are set unconditionally, unlike the V35-checked assignments in the sibling pages,
		// and they override what the P1130 constructor left.
		sTHIS_PAGE_NUMBER 						= 	"1170";					//このページ番号
		iTHIS_PAGE_NUMBER 						= 	1170;
		//	シリアルポート番号
		iSERIAL_PORT_NUMBER						=	0;
		
		//	ジャンプ先　ページ番号
		sHYPER_LINK_DIALUP						= 	"0070";
		// The string and int forms must be changed together; the string keeps the leading zeros.
		iHYPER_LINK_DIALUP						= 	70;
		sVERSION								= 	"V1.01";
		iMULTI_ACCOUNT_NUMBER					=	3;						//マルチアカウントナンバー
		mEntry									=	1;														//Entry
		//	エラーページ
		sERROR_PAGE	= "9117";
		iERROR_PAGE	= 9117;
	}

}
