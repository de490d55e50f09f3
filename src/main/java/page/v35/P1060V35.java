/*
 * When mNm.isV35(true) holds, the constructor re-targets the state inherited from P1060V33 to
 * multi-account number 1 on serial port index 0. It resets the page, return, sibling and error
 * page numbers, loads mST, mMT and mCPT from mSit[1], and fills three edit areas from those
 * tables. The areas share one field numbering, each placed by setFieldIndex at the running
 * fieldIndex before that index advances past it. If any step throws, the trace is printed and the
 * state left by the parent constructor, possibly partly overwritten, remains.
 */
package page.v35;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v33.P1060V33;

import sit.v3.SystemInformationTable;

import system.AutoConnectChkEditArea;
import system.MultiAccountEditArea;
import system.MultiAcntCommonEditArea;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

public class P1060V35 extends P1060V33 {

	private static final String sMODULE_VERSION = "3.500";

	public P1060V35(
			Operation po, 
			HttpdThread pi, 
			HttpRequestAnalyzer req,
			NwgManager nm,
			int kind,
			int ref,
			PageInformationTable[] pt,
			SystemInformationTable[] sit,
			PageRelationManager pmng) {
		super(po,  pi,  req,  nm,  kind, ref, pt, sit, pmng);
		// Assigned after super so it replaces the parent's version; the rest of the setup runs
		// only in the V35 branch.
		mModuleVersion = sMODULE_VERSION;
		
		try{
			if(true == mNm.isV35(true)) {
				iSERIAL_PORT_NUMBER = 0;
				
				/* Page number */
				sTHIS_PAGE_NUMBER = "1060";
				iTHIS_PAGE_NUMBER = Integer.parseInt(sTHIS_PAGE_NUMBER);
				sRETURN_PAGE_NUMBER = "1030";
				iRETURN_PAGE_NUMBER = Integer.parseInt(sRETURN_PAGE_NUMBER);
				iMULTI_ACCOUNT_NUMBER = 1 ;
				iISP1_PAGE_NUMBER = 1050;
				iISP2_PAGE_NUMBER = 1060;
				iISP3_PAGE_NUMBER = 1070;
				iRASCLI_PAGE_NUMBER = 1080;
				iIP_MASQUERADE_PAGE_NUMBER = 1120;
				iRASSERVER_PAGE_NUMBER = 1090;
				iDIALUP_SCRIPT_NUMBER = 1140;
				
				// Must be set before the table lookups below, which index mSit with it.
				mEntry = 1;
				
				/* error page */
				sERROR_PAGE = "9106";
				iERROR_PAGE = Integer.parseInt(sERROR_PAGE);
				
				/* Information Table */
				mST = mSit[mEntry].getSioTable(iSERIAL_PORT_NUMBER);
				// mCPT is read from mMT, so this lookup must come before it.
				mMT = mSit[mEntry].getMultiAccountUserTable(iMULTI_ACCOUNT_NUMBER);
				mCPT = mMT.mConnectParameterTable;
				
				
				// Running offset into the form's field numbering. Each area takes the current
				// value, then the offset advances by that area's field count.
				int fieldIndex = 0;
				
				/* multi-account common edit area */
				mEditArea = new MultiAcntCommonEditArea(nm);
				mEditArea.setFieldIndex(fieldIndex);
				mEditArea.mUseMultiAccountInitialNumber = mST.mUseMultiAccountInitialNumber;
				mEditArea.mDefaultDialInNumber = mST.mDefaultDialInNumber;
				
				fieldIndex += mEditArea.getFieldCount();
				
				/* multi-account account edit area */
				
				mMAE_EditArea = new MultiAccountEditArea(nm);
				// Created before the offset step below because its field count is part of the
				// per-account stride.
				mACCE_EditArea = new AutoConnectChkEditArea();
				
				
				// Skips the field blocks of the accounts before this one. With
				// iMULTI_ACCOUNT_NUMBER 1 and port 0, the offset grows by 1 × (account fields +
				// auto-connect fields). For example, with 10 common, 30 account and 8 auto-connect
				// fields, the account area starts at 10 + 38 = 48.
				fieldIndex += (iMULTI_ACCOUNT_NUMBER - iSERIAL_PORT_NUMBER * 4) * (mMAE_EditArea.getFieldCount() + mACCE_EditArea.getFieldCount());
				
				
				mMAE_EditArea.setFieldIndex(fieldIndex);
				mMAE_EditArea.mUse = mMT.mUse;
				mMAE_EditArea.NickName.setEditData(mMT.mNickName);
				// Slot 3 gets the account ID, and slots 0 and 1 both receive the same password.
				mMAE_EditArea.UserPassword.setEditData(3, mMT.mAccount.mId);
				mMAE_EditArea.UserPassword.setEditData(0, mMT.mAccount.mPassword);
				mMAE_EditArea.UserPassword.setEditData(1, mMT.mAccount.mPassword);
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
				mMAE_EditArea.SecondaryDns.setIp(mMT.mDnsTable.mSecondary);
				mMAE_EditArea.mAdvantageDnsFlag = mMT.mDnsTable.mAdvantageDhcpClient;
				mMAE_EditArea.mDisconnectTimerEnable = mMT.mDisconnectTimerEnable;
				
				// The auto-connect area follows directly after this account's fields; in the
				// example above, 48 + 30 = 78.
				fieldIndex += mMAE_EditArea.getFieldCount();
				
				/* AutoConnectChk edit area */
				
				mACCE_EditArea.setFieldIndex(fieldIndex);
				// The stored values are divided by 10 before the /60 steps, so they are handled as
				// tenths of a second. For example, mSend 1234 gives 123 s, shown as 2 min and 3 s;
				// integer division drops the leftover tenth.
				mACCE_EditArea.mNonActiveTimeOut_SendMin.setInt(mCPT.mEntry[0].mNonActiveTimeOutTable.mSend / 10/ 60);
				mACCE_EditArea.mNonActiveTimeOut_SendSec = (mCPT.mEntry[0].mNonActiveTimeOutTable.mSend / 10) % 60;
				mACCE_EditArea.mNonActiveTimeOut_RecvMin.setInt(mCPT.mEntry[0].mNonActiveTimeOutTable.mReceive / 10/ 60);
				mACCE_EditArea.mNonActiveTimeOut_RecvSec = (mCPT.mEntry[0].mNonActiveTimeOutTable.mReceive / 10) % 60;
				// Entry 0 supplies the timeouts, entry 1 the non-disconnect window and the
				// disconnect flag, and entry 2 only its kind.
				mACCE_EditArea.mNonDisconnectKind = mCPT.mEntry[1].mEntryKind;
				// The window's hours and minutes use the same tenths: 45000 gives 4500 s, which is
				// 75 min, so 1 h and 15 min.
				mACCE_EditArea.mNonDisconnect_StartTimeHour.setInt(mCPT.mEntry[1].mStartTime / 10/ 60/60);
				mACCE_EditArea.mNonDisconnect_StartTimeMin.setInt((mCPT.mEntry[1].mStartTime / 10/ 60)%60);
				mACCE_EditArea.mNonDisconnect_EndTimeHour.setInt(mCPT.mEntry[1].mEndTime / 10/ 60/60);
				mACCE_EditArea.mNonDisconnect_EndTimeMin.setInt((mCPT.mEntry[1].mEndTime / 10/ 60)%60);
				mACCE_EditArea.mNonActiveKind = mCPT.mEntry[1].mDisconnectFlag;
				mACCE_EditArea.mEntryKind = mCPT.mEntry[2].mEntryKind;
				
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
}
