/*
 * Configures the inherited P1050 multi-account page for serial port 0, account 3. The constructor
 * overwrites P1050's page numbers and table references and seeds its edit areas from the SIT. When
 * isV35(true) holds, the constructor stops right after the super call and keeps every inherited
 * setting. Field positions in the shared page information run from the common area first, then one
 * block per account; each block holds the account fields followed by that account's auto-connect
 * fields.
 */
package page.v33;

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

/***********************************************************<BR>
 * RASクライアント(マルチアカウント3)設定ページを扱うクラスです。<BR><BR>
 * P1050をシリアルポート0、マルチアカウント3に結び付けます。
 *
 ***********************************************************/
public class P1080V33 extends P1050 {


	private static final String sMODULE_VERSION = "3.302";



	/** コンストラクタ。<BR><BR>
	 * <PRE>
	 * V3.5以上ではP1080V35が設定するので、ここでは設定しません。
	 * </PRE>
	 * @param	operation			HTTPd の情報。
	 * @param	thread				HTTPd のスレッド。
	 * @param	analyzer			HTTP リクエストの情報。
	 * @param	manager				メインオブジェクト。
	 * @param	page_number			このオブジェクトが扱うページの番号。
	 * @param	page_index			このオブジェクトが扱うページの序列コード。
	 * @param	pit_tables			PageInformationTable のテーブル。
	 * @param	sit_tables			SystemInformationTable のテーブル。
	 * @param	prm					ページ関連性を扱う PageRelation のマネージャなオブジェクト。
	 */
	public P1080V33(Operation operation, HttpdThread thread,
	HttpRequestAnalyzer analyzer, NwgManager manager,
	int page_number, int page_index,
	PageInformationTable[] pit_tables,
	SystemInformationTable[] sit_tables,
	PageRelationManager prm) {
		super(operation, thread, analyzer, manager, page_number, page_index, pit_tables, sit_tables, prm);
		mModuleVersion = sMODULE_VERSION;

		try {
			if (this.mNm.isV35(true)) {
				// V35 以上ではここで設定しない。
				return;
			}

			/* ポート番号 */
			iSERIAL_PORT_NUMBER			= 0;

			/* ページ番号 */
			sTHIS_PAGE_NUMBER			= "1080";
			iTHIS_PAGE_NUMBER			= 1080;
			sRETURN_PAGE_NUMBER			= "1030";
			iRETURN_PAGE_NUMBER			= 1030;

			// The port and account numbers are set before the tables are fetched below, because
			// getSioTable and getMultiAccountUserTable are called with them.
			iMULTI_ACCOUNT_NUMBER		= 3;
			iISP1_PAGE_NUMBER			= 1050;
			iISP2_PAGE_NUMBER			= 1060;
			iISP3_PAGE_NUMBER			= 1070;
			iRASCLI_PAGE_NUMBER			= 1080;
			iIP_MASQUERADE_PAGE_NUMBER	= 1120;
			iRASSERVER_PAGE_NUMBER		= 1090;
			iDIALUP_SCRIPT_NUMBER		= 1170;

			mEntry						= 1;

			sERROR_PAGE					= "9108";
			iERROR_PAGE					= 9108;

			/* 各テーブル */
			mST		= mSit[1].getSioTable(iSERIAL_PORT_NUMBER);
			mMT		= mSit[1].getMultiAccountUserTable(iMULTI_ACCOUNT_NUMBER);
			mCPT	= mMT.mConnectParameterTable;

			/* 複数アカウント共通設定 */
			mEditArea				= new MultiAcntCommonEditArea(manager);
			// The common area takes field positions from 0, and its field count then gives the
			// index where the account blocks begin.
			int	iNextFieldIndex = 0;
			mEditArea.setFieldIndex(iNextFieldIndex);

			mEditArea.mUseMultiAccountInitialNumber		= mST.mUseMultiAccountInitialNumber;

			iNextFieldIndex += mEditArea.getFieldCount();

			/* 個別アカウント設定 */
			mMAE_EditArea		= new MultiAccountEditArea(manager);
			mACCE_EditArea		= new AutoConnectChkEditArea();

			// 前にあるアカウント(0～2)の分だけ先へ進める。
			int	iAcntIndex		= iNextFieldIndex + (iMULTI_ACCOUNT_NUMBER - (iSERIAL_PORT_NUMBER * 4))
								* (mMAE_EditArea.getFieldCount() + mACCE_EditArea.getFieldCount());

			// The account block starts after (3 - 0*4) = 3 earlier account blocks. For instance,
			// with a common count of 2 and blocks of 20 plus 5 fields, it would start at 2 + 3*25
			// = 77.
			mMAE_EditArea.setFieldIndex(iAcntIndex);

			mMAE_EditArea.mUse = mMT.mUse;
			mMAE_EditArea.NickName.setEditData(mMT.mNickName);

			/* ID、パスワード、パスワード確認 */
			mMAE_EditArea.UserPassword.setEditData(3,	mMT.mAccount.mId);
			// Both password slots start from the same stored value, so they compare equal until
			// one is edited.
			mMAE_EditArea.UserPassword.setEditData(0,	mMT.mAccount.mPassword);
			mMAE_EditArea.UserPassword.setEditData(1,	mMT.mAccount.mPassword);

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

			// ＮＥＷ　ＶＥＲＳＩＯＮ：マルチアカウント設定の「DNS 設定」拡張
			if (this.mNm.isV33(true)) {
				mMAE_EditArea.SecondaryDns.setIp(mMT.mDnsTable.mSecondary);
				mMAE_EditArea.mAdvantageDnsFlag = mMT.mDnsTable.mAdvantageDhcpClient;
			}

			/* 自動接続の設定はこのアカウントの領域の直後 */
			mACCE_EditArea.setFieldIndex(iAcntIndex + mMAE_EditArea.getFieldCount());
			// Timeouts are stored in tenths of a second and split into minutes and seconds. A send
			// timeout of 900 is 90 seconds, which shows as 1 minute and 30 seconds.
			mACCE_EditArea.mNonActiveTimeOut_SendMin.setInt(mCPT.mEntry[0].mNonActiveTimeOutTable.mSend / 10 / 60);
			mACCE_EditArea.mNonActiveTimeOut_SendSec		= (mCPT.mEntry[0].mNonActiveTimeOutTable.mSend / 10) % 60;
			mACCE_EditArea.mNonActiveTimeOut_RecvMin.setInt(mCPT.mEntry[0].mNonActiveTimeOutTable.mReceive / 10 / 60);
			mACCE_EditArea.mNonActiveTimeOut_RecvSec		= (mCPT.mEntry[0].mNonActiveTimeOutTable.mReceive / 10) % 60;

			mACCE_EditArea.mNonDisconnectKind				= mCPT.mEntry[1].mEntryKind;
			// Start and end times are also tenths of a second, split into hours and minutes. For
			// example, 324000 is 32400 seconds, which gives hour 9 and minute 540 % 60 = 0. Entry
			// 1 feeds this part, entry 0 feeds the timeouts, and entry 2 feeds mEntryKind.
			mACCE_EditArea.mNonDisconnect_StartTimeHour.setInt(mCPT.mEntry[1].mStartTime / 10 / 60 / 60);
			mACCE_EditArea.mNonDisconnect_StartTimeMin.setInt(mCPT.mEntry[1].mStartTime / 10 / 60 % 60);
			mACCE_EditArea.mNonDisconnect_EndTimeHour.setInt(mCPT.mEntry[1].mEndTime / 10 / 60 / 60);
			mACCE_EditArea.mNonDisconnect_EndTimeMin.setInt(mCPT.mEntry[1].mEndTime / 10 / 60 % 60);

			mACCE_EditArea.mNonActiveKind					= mCPT.mEntry[1].mDisconnectFlag;

			mACCE_EditArea.mEntryKind						= mCPT.mEntry[2].mEntryKind;
		} catch(Exception e) {
			// 例外は表示するだけで、オブジェクトはそのまま作られる。
			e.printStackTrace();
		}
	}



}  // end of class
