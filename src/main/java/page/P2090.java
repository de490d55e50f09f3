/*
 * Reuses the P1090 RAS server page for serial port index 1. Once the parent constructor returns,
 * it overwrites this page's number, the return and auto-time page numbers and the error page. It
 * then reloads mST for port 1 and refills the edit area from that port's RAS server table.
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
 * シリアルポート２のRASサーバ(ダイアルイン)設定ページ。
 * P1090 をシリアルポート番号 1 に付け替えます。RASユーザ登録(4030)は両ポート共通です。
 */
public class P2090 extends P1090
{
	private static final String sMODULE_VERSION = "3.000";

	public P2090(Operation operation, HttpdThread thread, HttpRequestAnalyzer http, NwgManager setting, int thisPageIndex, int operatorSit,
										PageInformationTable mPit[], SystemInformationTable sit[], PageRelationManager mRelation) {
		super(operation, thread, http, setting, thisPageIndex, operatorSit, mPit, sit, mRelation);

		//Module Version
		mModuleVersion = sMODULE_VERSION;

		sTHIS_PAGE_NUMBER = "2090";
		iTHIS_PAGE_NUMBER = 2090;

		sBEFORE_PAGE_NUMBER = "2030";
		iBEFORE_PAGE_NUMBER = 2030;

		//Serial Port Number(Index value)
		iSERIAL_PORT_NUMBER = 1;

		sAUTO_TIME_PAGE_NUMBER = "2040";
		iAUTO_TIME_PAGE_NUMBER = 2040;

		//Error Page Number
		sERROR_PAGE = "9209";
		iERROR_PAGE = 9209;

		//Open Sio Table (port 1)
		mST = mSit[1].getSioTable(iSERIAL_PORT_NUMBER);

		//Set Edit Area from port 1
		mEditArea.editRasServerPeerIpAddressAssignFlag.setShort(mST.mRasServerTable.mPeerIpAddressTable.mAssignFlag);
		mEditArea.editRasServerMyIpAddressAssignFlag.setShort(mST.mRasServerTable.mMyIpAddressTable.mAssignFlag);
		mEditArea.editRasServerIp.setIp(mST.mRasServerTable.mMyIpAddressTable.mIpAddress);
		mEditArea.editRasClientIp.setIp(mST.mRasServerTable.mPeerIpAddressTable.mIpAddress);
		mEditArea.editRingTimes.setShort(mST.mRasServerTable.mRingTimes);
	}
}
