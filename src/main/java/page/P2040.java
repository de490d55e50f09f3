/*
 * Reuses the P1040 automatic-connection page for serial port index 1. After the parent
 * constructor, it switches mST and mCPT to port 1's connect parameter table. It then refills the
 * edit area from entries 0, 1 and 2, splitting stored times into minute/second and hour/minute
 * fields.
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
 * シリアルポート２の共通自動接続設定ページ。
 * P1040 をシリアルポート番号 1 に付け替えます（V30AutoConnectCheck の 1000*port+1040）。
 */
public class P2040 extends P1040
{
	private static final String sMODULE_VERSION = "3.000";

	public P2040(Operation operation,
			HttpdThread thread,
			HttpRequestAnalyzer analyzer,
			NwgManager manager,
			int subnet,
			int username,
			PageInformationTable pit[],
			SystemInformationTable sit[],
			PageRelationManager prm)
	{
		super(operation, thread, analyzer, manager, subnet, username, pit, sit, prm);

		mModuleVersion			= sMODULE_VERSION;

		/* ページ番号 */
		sTHIS_PAGE_NUMBER		= "2040";
		iTHIS_PAGE_NUMBER		= 2040;

		iSERIAL_PORT_NUMBER		= 1;

		sERROR_PAGE				= "9204";
		iERROR_PAGE				= 9204;

		/* ポート１のテーブルで編集領域を作り直す */
		mST						= mSit[1].getSioTable(iSERIAL_PORT_NUMBER);
		mCPT					= mST.mConnectParameterTable;

		// Entry 0 holds the idle timeouts. Dividing by 10 and then 60 splits them, so a stored
		// 1250 becomes 125, shown as 2 minutes and 5 seconds.
		mACCE_EditArea.mNonActiveTimeOut_SendMin.setInt(mCPT.mEntry[0].mNonActiveTimeOutTable.mSend / 10 / 60);
		mACCE_EditArea.mNonActiveTimeOut_SendSec		= (mCPT.mEntry[0].mNonActiveTimeOutTable.mSend / 10) % 60;
		mACCE_EditArea.mNonActiveTimeOut_RecvMin.setInt(mCPT.mEntry[0].mNonActiveTimeOutTable.mReceive / 10 / 60);
		mACCE_EditArea.mNonActiveTimeOut_RecvSec		= (mCPT.mEntry[0].mNonActiveTimeOutTable.mReceive / 10) % 60;

		mACCE_EditArea.mNonDisconnectKind				= mCPT.mEntry[1].mEntryKind;
		// Entry 1's start and end times are divided by 10, 60 and 60. For example, 45000 gives
		// 4500, then 75 minutes, shown as hour 1 and minute 15; any leftover seconds are dropped.
		mACCE_EditArea.mNonDisconnect_StartTimeHour.setInt(mCPT.mEntry[1].mStartTime / 10 / 60 / 60);
		mACCE_EditArea.mNonDisconnect_StartTimeMin.setInt(mCPT.mEntry[1].mStartTime / 10 / 60 % 60);
		mACCE_EditArea.mNonDisconnect_EndTimeHour.setInt(mCPT.mEntry[1].mEndTime / 10 / 60 / 60);
		mACCE_EditArea.mNonDisconnect_EndTimeMin.setInt(mCPT.mEntry[1].mEndTime / 10 / 60 % 60);

		mACCE_EditArea.mNonActiveKind					= mCPT.mEntry[1].mDisconnectFlag;

		mACCE_EditArea.mEntryKind						= mCPT.mEntry[2].mEntryKind;
	}
}
