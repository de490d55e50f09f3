/*
 * Builds the page-2060 handler for multi-account entry 5 on serial port 1 by running the P2060V33
 * constructor first. When the isV35(true) check passes, it then overrides the page-number fields
 * and refills the edit areas. It reads the serial-port and account tables from mSit[1] and places
 * a common area, an account area and an auto-connect area at field indexes derived from the
 * account number. It then copies the stored settings into those areas, and the index setup must
 * come before each area is filled.
 */
package page.v35;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v33.P2060V33;

import sit.v3.SystemInformationTable;

import system.AutoConnectChkEditArea;
import system.MultiAccountEditArea;
import system.MultiAcntCommonEditArea;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

public class P2060V35
extends P2060V33 {
	// ************************************************** 変数
	private static final String sMODULE_VERSION = "3.500";

	// **************************************************************************
	/**
	 * コンストラクタ
	 */
	public P2060V35(
		Operation op,							// コネクションのオペレーション
		HttpdThread th,							// コネクションのスレッド
		HttpRequestAnalyzer rqa,				// コネクションのHttpリクエスト
		NwgManager nwg,							// コネクションのネットワークマネージャー
		int webPageParts,						// webpage要素番号
		int requestType,						// 再初期化時のitem指定
		PageInformationTable pit[],				// ページ情報テーブル親
		SystemInformationTable sit[],			// システム情報テーブル親
		PageRelationManager prm					// 各ページの動的生成ﾃｰﾌﾞﾙの親
	) {
		super(op, th, rqa, nwg, webPageParts, requestType, pit, sit, prm);
		// mModuleVersion is set outside the check, so it reads "3.500" even when isV35 fails and
		// the parent's page setup stays in place.
		mModuleVersion = sMODULE_VERSION;

		// An exception at any step, such as a missing table entry, ends the setup there. Fields
		// already assigned keep their new values, and the rest keep what the parent set.
		try {
			// 動作条件を確認している場合
			if (true == mNm.isV35(true)) {
				// ************* 各ページ番号関連 **********
				// シリアルポート番号
				iSERIAL_PORT_NUMBER = 1;
				// このページの静的ページ番号
				sTHIS_PAGE_NUMBER = "2060";
				// このページの静的ページ番号  Int値
				iTHIS_PAGE_NUMBER = Integer.parseInt(sTHIS_PAGE_NUMBER);
				// リターンページ番号
				sRETURN_PAGE_NUMBER = "2030";
				// リターンページ番号  Int値
				iRETURN_PAGE_NUMBER = Integer.parseInt(sRETURN_PAGE_NUMBER);
				// マルチアカウントのインデックス番号
				iMULTI_ACCOUNT_NUMBER = 5;

				iISP1_PAGE_NUMBER = 2050;

				iISP2_PAGE_NUMBER = 2060;

				iISP3_PAGE_NUMBER = 2070;

				iRASCLI_PAGE_NUMBER    = 2080;

				iIP_MASQUERADE_PAGE_NUMBER = 2120;

				// RASサーバー番号
				iRASSERVER_PAGE_NUMBER = 2090;

				// This is the dial-up script page for this account. The sibling pages for accounts
				// 6 and 7 use 2150 and 2170.
				iDIALUP_SCRIPT_NUMBER = 2140;

				// エラーページ番号
				sERROR_PAGE = "9206";
				// エラーページ番号
				iERROR_PAGE = Integer.parseInt(sERROR_PAGE);

				// 参照情報作成(SioTable:シリアルポート情報)
				mST = mSit[1].getSioTable(iSERIAL_PORT_NUMBER);
				// 参照情報作成(multiAccountUserTable:マルチアカウント情報)
				mMT = mSit[1].getMultiAccountUserTable(iMULTI_ACCOUNT_NUMBER);

				// 参照情報作成(実データ部)
				mCPT = mMT.mConnectParameterTable;

				// ************************************************** 共通エディットエリア
				mEditArea = new MultiAcntCommonEditArea(nwg);
				// Fields are laid out with the common area first, then one
				// account-plus-auto-connect block per (account number − serial port × 4). With
				// field counts C, M and A, account 5 skips (5 − 4) = 1 block. Its account area
				// therefore starts at C + M + A, and its auto-connect area starts M fields later.
				int index = 0;
				mEditArea.setFieldIndex(index);
				// Both values come from the serial-port table rather than the account table, so
				// every account page reading port 1 sees the same ones.
				mEditArea.mUseMultiAccountInitialNumber = mST.mUseMultiAccountInitialNumber;
				mEditArea.mDefaultDialInNumber			= mST.mDefaultDialInNumber;


				// インデックス番号のずらし
				index += mEditArea.getFieldCount();
				// ************************************************** MAIL用エディットエリア
				mMAE_EditArea = new MultiAccountEditArea(nwg);
				// ************************************************** ACCE用エディットエリア
				mACCE_EditArea = new AutoConnectChkEditArea();

				// インデックス番号のずらし
				index += (iMULTI_ACCOUNT_NUMBER - (iSERIAL_PORT_NUMBER * 4)) * (mMAE_EditArea.getFieldCount() + mACCE_EditArea.getFieldCount());
				// インデックス番号セット
				mMAE_EditArea.setFieldIndex(index);

					// ************************************************** MultiAccount用パラメーター
					mMAE_EditArea.mUse							= mMT.mUse;

					mMAE_EditArea.NickName.setEditData(mMT.mNickName);

					// One field holds the account id in slot 3 and the same stored password in
					// both slots 0 and 1.
					mMAE_EditArea.UserPassword.setEditData(3, mMT.mAccount.mId);

					mMAE_EditArea.UserPassword.setEditData(0, mMT.mAccount.mPassword);

					mMAE_EditArea.UserPassword.setEditData(1, mMT.mAccount.mPassword);

					mMAE_EditArea.AcceccPoint1.setDialNumber(mMT.mDialNumber[0]);

					mMAE_EditArea.AcceccPoint2.setDialNumber(mMT.mDialNumber[1]);
					mMAE_EditArea.AcceccPoint3.setDialNumber(mMT.mDialNumber[2]);

					mMAE_EditArea.mAssignFlag					= mMT.mRasClientIpAddressTable.mAssignFlag;
					mMAE_EditArea.RasClientIp.setIp(mMT.mRasClientIpAddressTable.mIpAddress);

					mMAE_EditArea.mIpAddressTranslationMode		= mMT.mIpAddressTransTable.mMode;

					mMAE_EditArea.mCallbackUse					= mMT.mCallbackTable.mUse;
					mMAE_EditArea.mCallbackFlag					= mMT.mCallbackTable.mFlag;
					mMAE_EditArea.DialNumber.setDialNumber(mMT.mCallbackTable.mDialNumber);
					mMAE_EditArea.RingTimes.setShort(mMT.mRingTimes);
					mMAE_EditArea.PrimaryDns.setIp(mMT.mDnsTable.mPrimary);
					mMAE_EditArea.mIpAddressTranslationKeepTime	= mMT.mIpAddressTransTable.mKeepTime;
					mMAE_EditArea.ExtraAtCommand.setEditData(mMT.mUserInit);
					mMAE_EditArea.SecondaryDns.setIp(mMT.mDnsTable.mSecondary);
					mMAE_EditArea.mAdvantageDnsFlag				= mMT.mDnsTable.mAdvantageDhcpClient;

					mMAE_EditArea.mDisconnectTimerEnable		= mMT.mDisconnectTimerEnable;

				// インデックス番号のずらし
				index += mMAE_EditArea.getFieldCount();
				// インデックス番号セット
				mACCE_EditArea.setFieldIndex(index);

					// ************************************************** ACCE用パラメーター
					// 無通信ターミナル切断時間
					mACCE_EditArea.mNonActiveTimeOut_SendMin.setInt(mCPT.mEntry[0].mNonActiveTimeOutTable.mSend / 10 / 60);
					// Stored timeouts are divided by 10 before being split, so they are counted in
					// tenths of a second. For example, a send value of 3750 gives 375 s, which is
					// 6 in the minutes field and 15 here.
					mACCE_EditArea.mNonActiveTimeOut_SendSec		= (mCPT.mEntry[0].mNonActiveTimeOutTable.mSend / 10) % 60;

					mACCE_EditArea.mNonActiveTimeOut_RecvMin.setInt(mCPT.mEntry[0].mNonActiveTimeOutTable.mReceive / 10 / 60);
					mACCE_EditArea.mNonActiveTimeOut_RecvSec		= (mCPT.mEntry[0].mNonActiveTimeOutTable.mReceive / 10) % 60;

					// 着信許可時間
					mACCE_EditArea.mNonDisconnectKind				= mCPT.mEntry[1].mEntryKind;
					// Start and end times use the same unit and are split into hours and minutes,
					// with seconds dropped. For example, 330000 gives 33000 s, which is hour 9 and
					// minute 550 % 60 = 10.
					mACCE_EditArea.mNonDisconnect_StartTimeHour.setInt(mCPT.mEntry[1].mStartTime / 10 / 60 / 60);
					mACCE_EditArea.mNonDisconnect_StartTimeMin.setInt((mCPT.mEntry[1].mStartTime / 10 / 60) % 60);
					mACCE_EditArea.mNonDisconnect_EndTimeHour.setInt(mCPT.mEntry[1].mEndTime / 10 / 60 / 60);
					mACCE_EditArea.mNonDisconnect_EndTimeMin.setInt((mCPT.mEntry[1].mEndTime / 10 / 60) % 60);
					mACCE_EditArea.mNonActiveKind					= mCPT.mEntry[1].mDisconnectFlag;
                    // ATコマンド
                    mACCE_EditArea.mEntryKind                       = mCPT.mEntry[2].mEntryKind;
			}
		}
		catch(Exception e) {
			// The trace goes to standard error and construction still completes, so callers get a
			// page even after a partial setup.
			e.printStackTrace();
		}
	}
}
