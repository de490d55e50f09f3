/*
 * Configures the multi-account settings page for account 4 on serial port 1 and reuses the page
 * logic inherited from P1050. The constructor sets the page numbers, loads the SIO and
 * multi-account tables, and copies the stored account and timer values into three edit areas.
 * Those areas have field indexes laid out one after another. When the device reports version 3.5,
 * the constructor returns right after the parent setup.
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

public class P2050V30 extends P1050
{
	private static final String sMODULE_VERSION = "3.000";						// ﾊﾞｰｼﾞｮﾝ情報

	public P2050V30(Operation operation,
			HttpdThread thread,
			HttpRequestAnalyzer httpRequest,
			NwgManager nwgManager,
			int iSIT,
			int iPIT,
			PageInformationTable mPit[],
			SystemInformationTable mSit[],
			PageRelationManager mPrm)
	{
		super(operation,
				thread,
				httpRequest,
				nwgManager,
				iSIT,
				iPIT,
				mPit,
				mSit,
				mPrm);
	 	
		// 初期化
	   	mModuleVersion = sMODULE_VERSION;

	   	// An exception while querying the version is printed and treated as not 3.5, so the
	   	// settings below are then applied.
	   	boolean is3_5 = false;
		try 
		{
			is3_5 = mNm.isV35(true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	   	// 3.5専用ページ判定
		if (is3_5)
		{
			// 3.5専用
			return;
		}
		
		/** 固有情報・設定値の設定 **/
		iSERIAL_PORT_NUMBER = 1;					// COMﾎﾟｰﾄ番号

		// Page numbers used by the inherited page logic: 2050 is this page and 2030 the return
		// page.
		sTHIS_PAGE_NUMBER = "2050";
		iTHIS_PAGE_NUMBER = 2050;
		sRETURN_PAGE_NUMBER = "2030";
		iRETURN_PAGE_NUMBER = 2030;
		
		iMULTI_ACCOUNT_NUMBER = 4;					// 設定するマルチﾕｰｻﾞｰアカウントの番号
		
		iISP1_PAGE_NUMBER = 2050;
		iISP2_PAGE_NUMBER = 2060;
		iISP3_PAGE_NUMBER = 2070;
		iRASCLI_PAGE_NUMBER = 2080;
		iIP_MASQUERADE_PAGE_NUMBER = 2120;
		iRASSERVER_PAGE_NUMBER = 2090;	
		iDIALUP_SCRIPT_NUMBER = 2130;

		// Error page used for this page's failures.
		sERROR_PAGE = "9205";
		iERROR_PAGE = 9205;

		/** ｼｽﾃﾑ情報保持ﾃｰﾌﾞﾙの初期化 **/
		mST = this.mSit[1].getSioTable(iSERIAL_PORT_NUMBER);								// SIOﾃｰﾌﾞﾙの取り出し

		//@formatter:off
		/** EditAreaの作成 **/ 
		mMT = this.mSit[1].getMultiAccountUserTable(iMULTI_ACCOUNT_NUMBER);				// 準備対象
		mCPT = mMT.mConnectParameterTable;
		mEditArea = new MultiAcntCommonEditArea(nwgManager);
		// Field indexes place each edit area's fields in one shared array: the common area starts
		// at 0, then the account area, then the auto-connect area.
		int fieldIndex = 0;
		mEditArea.setFieldIndex(fieldIndex);
		
		// Copies the initial account number from the SIO table of port 1.
		mEditArea.mUseMultiAccountInitialNumber = mST.mUseMultiAccountInitialNumber;
		fieldIndex += mEditArea.getFieldCount();
		
		mMAE_EditArea = new MultiAccountEditArea(nwgManager);
		mACCE_EditArea = new AutoConnectChkEditArea();
		// Skips the slots of earlier accounts on this port, at four accounts per port. For account
		// 4 on port 1 this is (4 - 4) times the field count, which is 0, so the account area
		// follows the common area directly.
		fieldIndex += (iMULTI_ACCOUNT_NUMBER - iSERIAL_PORT_NUMBER * /* MODELENTRY_MAX */4) * (mMAE_EditArea.getFieldCount() + mACCE_EditArea.getFieldCount());
		
		mMAE_EditArea.setFieldIndex(fieldIndex);
		
		mMAE_EditArea.mUse = mMT.mUse;								// Useの設定
				                                       
	    mMAE_EditArea.NickName.setEditData(mMT.mNickName);							// ﾆｯｸﾈｰﾑの設定
	    
	    // Slot 3 receives the user name, and slots 0 and 1 both receive the password.
	    mMAE_EditArea.UserPassword.setEditData(
	    		3,mMT.mAccount.mId);				// ﾕｰｻﾞ名の設定
	    mMAE_EditArea.UserPassword.setEditData(
	    		0, mMT.mAccount.mPassword);					// Passwordの設定
	    mMAE_EditArea.UserPassword.setEditData(
	    		1, mMT.mAccount.mPassword);			// 再入力Passwordの設定
		
	    mMAE_EditArea.AcceccPoint1.setDialNumber(mMT.mDialNumber[0]);				// ｱｸｾｽﾎﾟｲﾝﾄ#1の設定
	    mMAE_EditArea.AcceccPoint2.setDialNumber(mMT.mDialNumber[1]);				// ｱｸｾｽﾎﾟｲﾝﾄ#2の設定
	    mMAE_EditArea.AcceccPoint3.setDialNumber(mMT.mDialNumber[2]);				// ｱｸｾｽﾎﾟｲﾝﾄ#3の設定
		                                                    
	    mMAE_EditArea.mAssignFlag = mMT.mRasClientIpAddressTable.mAssignFlag;		// 自動取得/指定の設定
	    mMAE_EditArea.RasClientIp.setIp(mMT.mRasClientIpAddressTable.mIpAddress);	// IPｱﾄﾞﾚｽの設定
	    mMAE_EditArea.mIpAddressTranslationMode = mMT.mIpAddressTransTable.mMode;	// IPｱﾄﾞﾚｽ変換モードの設定
	    mMAE_EditArea.mCallbackUse = mMT.mCallbackTable.mUse;						// ｺｰﾙﾊﾞｯｸ使用の設定
	    mMAE_EditArea.mCallbackFlag = mMT.mCallbackTable.mFlag;			// ｺｰﾙﾊﾞｯｸ種別の設定
	    mMAE_EditArea.DialNumber.setDialNumber(mMT.mCallbackTable.mDialNumber);	// ﾀﾞｲｱﾙﾅﾝﾊﾞｰの設定
	    mMAE_EditArea.RingTimes.setShort(mMT.mRingTimes);							// 呼び出し回数の設定
	    mMAE_EditArea.PrimaryDns.setIp(mMT.mDnsTable.mPrimary);					// ﾌﾟﾗｲﾏﾘDNSの設定
	    mMAE_EditArea.mIpAddressTranslationKeepTime = mMT.mIpAddressTransTable.mKeepTime;	// IPｱﾄﾞﾚｽ変換ﾎｰﾙﾄﾞ時間の設定
	    mMAE_EditArea.ExtraAtCommand.setEditData(mMT.mUserInit);					// ﾕｰｻﾞｰ拡張ATｺﾏﾝﾄﾞの設定
	            	                                                
	    // The auto-connect area starts right after the account area's fields.
	    mACCE_EditArea.setFieldIndex(fieldIndex + mMAE_EditArea.getFieldCount());
	    // Timeouts are divided by 10 to get seconds, then split into minutes and seconds; for
	    // example, 3900 gives 6 minutes 30 seconds.
	    mACCE_EditArea.mNonActiveTimeOut_SendMin.setInt(mCPT.mEntry[ 0 ].mNonActiveTimeOutTable.mSend/10/60);		// 無通信時間(送信)分
	    mACCE_EditArea.mNonActiveTimeOut_SendSec = (mCPT.mEntry[ 0 ].mNonActiveTimeOutTable.mSend/10)%60;			// 無通信時間(送信)秒
	    mACCE_EditArea.mNonActiveTimeOut_RecvMin.setInt(mCPT.mEntry[ 0 ].mNonActiveTimeOutTable.mReceive/10/60);	// 無通信時間(受信)分
	    mACCE_EditArea.mNonActiveTimeOut_RecvSec = (mCPT.mEntry[ 0 ].mNonActiveTimeOutTable.mReceive/10)%60;		// 無通信時間(受信)秒
	
	    // Connect parameter entry 0 supplies the no-traffic timeouts, entry 1 the timer settings,
	    // and entry 2 only its entry kind.
	    mACCE_EditArea.mNonDisconnectKind = mCPT.mEntry[ 1 ].mEntryKind;											// ﾀｲﾏｰ起動種別
	    // Start and end times use the same units, split into hours and minutes with seconds
	    // dropped; for example, 324000 becomes 32400 seconds, which is 9 hours 0 minutes.
	    mACCE_EditArea.mNonDisconnect_StartTimeHour.setInt(mCPT.mEntry[ 1 ].mStartTime/10/60/60);					// ﾀｲﾏｰ起動開始時刻(時)
	    mACCE_EditArea.mNonDisconnect_StartTimeMin.setInt((mCPT.mEntry[ 1 ].mStartTime/10/60)%60);					// ﾀｲﾏｰ起動開始時刻(分)
	    mACCE_EditArea.mNonDisconnect_EndTimeHour.setInt(mCPT.mEntry[ 1 ].mEndTime/10/60/60);						// ﾀｲﾏｰ起動終了時刻(時)
	    mACCE_EditArea.mNonDisconnect_EndTimeMin.setInt((mCPT.mEntry[ 1 ].mEndTime/10/60)%60);						// ﾀｲﾏｰ起動終了時刻(分)
	
	    mACCE_EditArea.mNonActiveKind		= mCPT.mEntry[ 1 ].mDisconnectFlag;										// ﾀｲﾏｰ起動切断有無
	    mACCE_EditArea.mEntryKind				= mCPT.mEntry[ 2 ].mEntryKind;	// V30エントリー有無
	
		//@formatter:on
	}

}
