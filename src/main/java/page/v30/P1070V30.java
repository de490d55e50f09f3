/*
 * Sets up the page for multi-account user table 2 on serial port 0, with request and HTML handling
 * inherited from P1050. When the manager reports V35, the constructor returns right after setting
 * the module version. Otherwise it assigns page numbers and fetches the SIO table and user table 2
 * from mSit[1]. It then fills the common, account and auto-connect edit areas from the stored
 * tables, placing each area's fields at computed offsets within one shared field array.
 */
package page.v30;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P1050;

import sit.v3.SystemInformationTable;

import system.AutoConnectChkEditArea;
import system.MultiAccountEditArea;
import system.MultiAcntCommonEditArea;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

public class P1070V30 extends P1050
{
	/**
	 * モジュールバージョン
	 */
	private static final String	sMODULE_VERSION	= "3.000";
	
	
	
	/**
	 * コンストラクタ
	 */
	public P1070V30(
			Operation				operation,
			HttpdThread				thread,
			HttpRequestAnalyzer		analyzer,
			NwgManager				manager,
			int						subnet,
			int						user_name,
			PageInformationTable	pit[],
			SystemInformationTable	sit[],
			PageRelationManager		prm
			)
	{
		/* スーパークラスのコンストラクタをコールする */
		super(
				operation,
				thread,
				analyzer,
				manager,
				subnet,
				user_name,
				pit,
				sit,
				prm
				);
		
		/* メンバを初期化する */
		mModuleVersion				= sMODULE_VERSION;
		// A true result skips everything below. If the check throws, the stack trace is printed
		// and setup goes on as for a false result.
		try {
			if (mNm.isV35(true))
			{
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		/* ポート番号 */
		iSERIAL_PORT_NUMBER			= 0;
		
		/* ページ番号 */
		sTHIS_PAGE_NUMBER			= "1070";
		iTHIS_PAGE_NUMBER			= 1070;
		sRETURN_PAGE_NUMBER			= "1030";
		iRETURN_PAGE_NUMBER			= 1030;
		
		// Account 2 selects user table 2 and places this page's field block two blocks past the
		// common fields.
		iMULTI_ACCOUNT_NUMBER		= 2;
		iISP1_PAGE_NUMBER			= 1050;
		iISP2_PAGE_NUMBER			= 1060;
		iISP3_PAGE_NUMBER			= 1070;
		iRASCLI_PAGE_NUMBER			= 1080;
		iIP_MASQUERADE_PAGE_NUMBER	= 1120;
		iRASSERVER_PAGE_NUMBER		= 1090;
		// Dialup script page 1150; the other linked page numbers match those set by P1060V30.
		iDIALUP_SCRIPT_NUMBER		= 1150;
		
		sERROR_PAGE					= "9107";
		iERROR_PAGE					= 9107;
		
		/* 端末アダプティベータ */
		mST					= mSit[1].getSioTable(iSERIAL_PORT_NUMBER);
		
		/* 複数アカウントユーザテーブル */
		mMT				= mSit[1].getMultiAccountUserTable(iMULTI_ACCOUNT_NUMBER);
		// From here on mCPT refers to this account's connect parameters, not the SIO table's, so
		// the auto-connect values come from account 2.
		mCPT				= mMT.mConnectParameterTable;
		
		/* 編集領域クラスを生成する */
		mEditArea				= new MultiAcntCommonEditArea(manager);
		
		/* 複数アカウント共通設定画面の編集フィールドを編集領域へセットする */
		int	iNextFieldIndex = 0;
		mEditArea.setFieldIndex(iNextFieldIndex);
		
		mEditArea.mUseMultiAccountInitialNumber		= mST.mUseMultiAccountInitialNumber;
		
		// The common area occupies the slots from 0 up to this index.
		iNextFieldIndex += mEditArea.getFieldCount();
		
		/* 個別アカウント設定の編集フィールドを編集領域へセットする */
		mMAE_EditArea		= new MultiAccountEditArea(manager);
		mACCE_EditArea		= new AutoConnectChkEditArea();
		
		// With port 0 the port term drops out, leaving account number times block size. With 10
		// common fields and a 20-field block, this gives 10 + (2 - 0) * 20 = 50.
		int	iAcntIndex		= iNextFieldIndex + (iMULTI_ACCOUNT_NUMBER - (iSERIAL_PORT_NUMBER * 4))
							* (mMAE_EditArea.getFieldCount() + mACCE_EditArea.getFieldCount());
		
		mMAE_EditArea.setFieldIndex(iAcntIndex);
		
		mMAE_EditArea.mUse = mMT.mUse;
		mMAE_EditArea.NickName.setEditData(mMT.mNickName);
		
		/* ID、パスワード、パスワード確認 */
		mMAE_EditArea.UserPassword.setEditData(3,	mMT.mAccount.mId);
		// Password and confirmation are both seeded from the one stored password, so they match
		// until edited.
		mMAE_EditArea.UserPassword.setEditData(0,	mMT.mAccount.mPassword);
		mMAE_EditArea.UserPassword.setEditData(1,	mMT.mAccount.mPassword);
		
		// Three access points are read, so mDialNumber must have at least three elements.
		mMAE_EditArea.AcceccPoint1.setDialNumber(mMT.mDialNumber[0]);
		mMAE_EditArea.AcceccPoint2.setDialNumber(mMT.mDialNumber[1]);
		mMAE_EditArea.AcceccPoint3.setDialNumber(mMT.mDialNumber[2]);
		
		mMAE_EditArea.mAssignFlag = mMT.mRasClientIpAddressTable.mAssignFlag;
		mMAE_EditArea.RasClientIp.setIp(mMT.mRasClientIpAddressTable.mIpAddress);
		
		mMAE_EditArea.mIpAddressTranslationMode = mMT.mIpAddressTransTable.mMode;
		
		mMAE_EditArea.mCallbackUse = mMT.mCallbackTable.mUse;
		mMAE_EditArea.mCallbackFlag = mMT.mCallbackTable.mFlag;
		mMAE_EditArea.DialNumber.setDialNumber(mMT.mCallbackTable.mDialNumber);
		mMAE_EditArea.RingTimes.setShort(mMT.mRingTimes);
		mMAE_EditArea.PrimaryDns.setIp(mMT.mDnsTable.mPrimary);
		mMAE_EditArea.mIpAddressTranslationKeepTime = mMT.mIpAddressTransTable.mKeepTime;
		mMAE_EditArea.ExtraAtCommand.setEditData(mMT.mUserInit);

		// The auto-connect block starts right after this account's own fields, at 50 plus their
		// count in the example above.
		mACCE_EditArea.setFieldIndex(iAcntIndex + mMAE_EditArea.getFieldCount());
		// Minutes are the stored value divided by 10 and then by 60; seconds are the remainder
		// after dividing by 10. A stored value of 750 gives 75, so 1 minute and 15 seconds.
		mACCE_EditArea.mNonActiveTimeOut_SendMin.setInt(mCPT.mEntry[0].mNonActiveTimeOutTable.mSend / 10 / 60);
		mACCE_EditArea.mNonActiveTimeOut_SendSec		= (mCPT.mEntry[0].mNonActiveTimeOutTable.mSend / 10) % 60;
		mACCE_EditArea.mNonActiveTimeOut_RecvMin.setInt(mCPT.mEntry[0].mNonActiveTimeOutTable.mReceive / 10 / 60);
		mACCE_EditArea.mNonActiveTimeOut_RecvSec		= (mCPT.mEntry[0].mNonActiveTimeOutTable.mReceive / 10) % 60;
		
		mACCE_EditArea.mNonDisconnectKind				= mCPT.mEntry[1].mEntryKind;
		// Hours and minutes come from the same base. A start of 216000 gives 21600, then 360
		// minutes, so 6 hours and 0 minutes.
		mACCE_EditArea.mNonDisconnect_StartTimeHour.setInt(mCPT.mEntry[1].mStartTime / 10 / 60 / 60);
		mACCE_EditArea.mNonDisconnect_StartTimeMin.setInt(mCPT.mEntry[1].mStartTime / 10 / 60 % 60);
		mACCE_EditArea.mNonDisconnect_EndTimeHour.setInt(mCPT.mEntry[1].mEndTime / 10 / 60 / 60);
		mACCE_EditArea.mNonDisconnect_EndTimeMin.setInt(mCPT.mEntry[1].mEndTime / 10 / 60 % 60);
		
		mACCE_EditArea.mNonActiveKind					= mCPT.mEntry[1].mDisconnectFlag;
		
		// Reads entry 2, so mEntry needs at least three elements.
		mACCE_EditArea.mEntryKind						= mCPT.mEntry[2].mEntryKind;
	}
	
}
