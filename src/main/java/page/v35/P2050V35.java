/*
 * Serves page 2050 as the V35 variant of its parent page, mirroring the 1080 page for serial port
 * 1 and multi-account slot 4. When the NwgManager reports isV35(true), the constructor sets the
 * 2xxx page-number constants and error page 9205. It then copies the serial table, the
 * multi-account user table and its connection-parameter entries from mSit[1] into a common edit
 * area, a multi-account edit area and an auto-connect edit area, placed one after another by field
 * index. HTML output is left to the parent.
 */
package page.v35;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v33.P2050V33;

import sit.v3.SystemInformationTable;

import system.AutoConnectChkEditArea;
import system.MultiAccountEditArea;
import system.MultiAcntCommonEditArea;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

public class P2050V35 extends P2050V33 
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
	public	P2050V35(Operation operation, HttpdThread thread, HttpRequestAnalyzer request,
									NwgManager nm, int port_num,  int host_port,
									PageInformationTable[] pit, SystemInformationTable[] sit, PageRelationManager prm) 
	{
		// The parent constructor runs first; the assignments below override its values only when
		// isV35(true) holds.
		super(operation, thread, request, nm, port_num, host_port, pit, sit, prm);

		mModuleVersion = sMODULE_VERSION;		/* モジュールバージョン取得 */
		
		try 
		{
			if (true == mNm.isV35(true)) 
			{
				// Port 1 and account 4 select the second serial table and account slot 4 from
				// mSit[1].
				iSERIAL_PORT_NUMBER						=	1;						//ポート番号

				sTHIS_PAGE_NUMBER 						= 	"2050";					//このページ番号
				iTHIS_PAGE_NUMBER 						= 	2050;

				sRETURN_PAGE_NUMBER						=	"2030";					//画面遷移先ページ番号
				iRETURN_PAGE_NUMBER						=	2030;

				iMULTI_ACCOUNT_NUMBER					=	4;						//マルチアカウントナンバー

				//マルチアカウントユーザ設定画面ジャンプのための定数
				iISP1_PAGE_NUMBER						= 	2050;
				iISP2_PAGE_NUMBER						= 	2060;
				iISP3_PAGE_NUMBER						= 	2070;

				iRASCLI_PAGE_NUMBER						=	2080;					//RAS設定画面
				iIP_MASQUERADE_PAGE_NUMBER 				= 	2120;					//IPマスカレード設定画面
				iRASSERVER_PAGE_NUMBER 			 		= 	2090;					//RASサーバ機能設定画面
				iDIALUP_SCRIPT_NUMBER					=	2130;

				//	エラーページ
				sERROR_PAGE	= "9205";
				// Unlike the 1080 page, mEntry is not reassigned here, so it keeps the parent's
				// value.
				iERROR_PAGE	= 9205;
				
				mST			=	mSit[1].getSioTable(iSERIAL_PORT_NUMBER);		//シリアルポートテーブル取得
				mMT 		= 	mSit[1].getMultiAccountUserTable(iMULTI_ACCOUNT_NUMBER);	//	マルチアカウントユーザテーブル取得
				mCPT		= 	mMT.mConnectParameterTable;						//	接続条件設定テーブル取得

				//	共通部分
				mEditArea = new MultiAcntCommonEditArea(nm);						//	マルチアカウントテーブルの共通情報
				int	field_index	=	0;
				mEditArea.setFieldIndex(field_index);

				mEditArea.mUseMultiAccountInitialNumber		=	mST.mUseMultiAccountInitialNumber;
				mEditArea.mDefaultDialInNumber				=	mST.mDefaultDialInNumber;

				field_index	+=	mEditArea.getFieldCount();													//	次の位置計算

				//	ダイアルアップ設定部分
				mMAE_EditArea					= new MultiAccountEditArea(nm);	//マルチアカウントエリア
				mACCE_EditArea					= new AutoConnectChkEditArea();



				// Here 4 - 1*4 = 0 blocks are skipped, so the MAE area starts directly after the
				// common fields; the same formula in the 1080 page skips three.
				field_index	+=	(iMULTI_ACCOUNT_NUMBER - iSERIAL_PORT_NUMBER * 4) * (mMAE_EditArea.getFieldCount() + mACCE_EditArea.getFieldCount());		//	次の位置計算


				//	マルチアカウントユーザ
				mMAE_EditArea.setFieldIndex(field_index);

				mMAE_EditArea.mUse							=	mMT.mUse;
				mMAE_EditArea.NickName.setEditData(			mMT.mNickName );

				// Slot 3 receives the account id and the password goes into both slots 0 and 1.
				mMAE_EditArea.UserPassword.				setEditData(3,	mMT.mAccount.mId);
				mMAE_EditArea.UserPassword.				setEditData(0,	mMT.mAccount.mPassword);
				mMAE_EditArea.UserPassword.				setEditData(1,	mMT.mAccount.mPassword);

				mMAE_EditArea.AcceccPoint1.setDialNumber(	mMT.mDialNumber[0] );
				mMAE_EditArea.AcceccPoint2.setDialNumber(	mMT.mDialNumber[1] );
				mMAE_EditArea.AcceccPoint3.setDialNumber(	mMT.mDialNumber[2] );

				mMAE_EditArea.mAssignFlag					=	mMT.mRasClientIpAddressTable.mAssignFlag;
				mMAE_EditArea.RasClientIp.	setIp(			mMT.mRasClientIpAddressTable.mIpAddress);

				mMAE_EditArea.mIpAddressTranslationMode		=	mMT.mIpAddressTransTable.mMode;

				mMAE_EditArea.mCallbackUse					=	mMT.mCallbackTable.mUse;
				mMAE_EditArea.mCallbackFlag					=	mMT.mCallbackTable.mFlag;
				mMAE_EditArea.DialNumber.setDialNumber(			mMT.mCallbackTable.mDialNumber );
				mMAE_EditArea.RingTimes.	setShort(			mMT.mRingTimes);
				mMAE_EditArea.PrimaryDns.	setIp(				mMT.mDnsTable.mPrimary);

				mMAE_EditArea.mIpAddressTranslationKeepTime	=	mMT.mIpAddressTransTable.mKeepTime;
				mMAE_EditArea.ExtraAtCommand.	setEditData(			mMT.mUserInit );
				mMAE_EditArea.SecondaryDns.	setIp(				mMT.mDnsTable.mSecondary);
				mMAE_EditArea.mAdvantageDnsFlag				=	mMT.mDnsTable.mAdvantageDhcpClient;
				mMAE_EditArea.mDisconnectTimerEnable		=	mMT.mDisconnectTimerEnable;

				//	接続通知・遮断通知
				mACCE_EditArea.setFieldIndex( field_index + mMAE_EditArea.getFieldCount() );

				//	非アクティブ通信監視
				mACCE_EditArea.mNonActiveTimeOut_SendMin	.	setInt(	(mCPT.mEntry[0].mNonActiveTimeOutTable.mSend / 10 / 60) );
				mACCE_EditArea.mNonActiveTimeOut_SendSec	=				(mCPT.mEntry[0].mNonActiveTimeOutTable.mSend / 10 % 60);
				mACCE_EditArea.mNonActiveTimeOut_RecvMin	.	setInt(	(mCPT.mEntry[0].mNonActiveTimeOutTable.mReceive / 10 / 60) );
				mACCE_EditArea.mNonActiveTimeOut_RecvSec	=				(mCPT.mEntry[0].mNonActiveTimeOutTable.mReceive / 10 % 60);

				//	非切断時間設定
				mACCE_EditArea.mNonDisconnectKind			=	mCPT.mEntry[1].mEntryKind;
				// Seconds from the divide-by-10 are split into hours and minutes, with leftover
				// seconds dropped; e.g. 648000 gives 64800 s, which is hour 18 and minute 0.
				mACCE_EditArea.mNonDisconnect_StartTimeHour	.	setInt(	(mCPT.mEntry[1].mStartTime / 10 / 60 / 60) );
				mACCE_EditArea.mNonDisconnect_StartTimeMin	.	setInt(	(mCPT.mEntry[1].mStartTime / 10 / 60 % 60) );
				mACCE_EditArea.mNonDisconnect_EndTimeHour	.	setInt(	(mCPT.mEntry[1].mEndTime / 10 / 60 / 60) );
				mACCE_EditArea.mNonDisconnect_EndTimeMin	.	setInt(	(mCPT.mEntry[1].mEndTime / 10 / 60 % 60) );
				mACCE_EditArea.mNonActiveKind				=	mCPT.mEntry[1].mDisconnectFlag;

				//	接続許可時間帯
				mACCE_EditArea.mEntryKind					=	mCPT.mEntry[2].mEntryKind;
			}
		} 
		catch (Exception e) 
		{
			// A failure is only logged: fields assigned before it keep their new values and the
			// rest keep the parent's.
			e.printStackTrace();
		}
	}

}
