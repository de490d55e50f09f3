/*
 * Serves page 1080 as a V35 variant of its parent page. When the NwgManager reports isV35(true),
 * the constructor sets the inherited page-number constants for serial port 0 and multi-account
 * slot 3. It then copies the serial, multi-account and connection-parameter tables from mSit[1]
 * into three edit areas placed at computed field indexes. editHTML works the other way round: in
 * V35 mode it hands every point to the parent, and otherwise it empties a fixed set of points and
 * passes the rest on. Errors in either method are printed, and editHTML then falls back to
 * checkAutoConnectEdit.
 */
package page.v35;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v33.P1080V33;

import sit.v3.SystemInformationTable;

import system.AutoConnectChkEditArea;
import system.MultiAccountEditArea;
import system.MultiAcntCommonEditArea;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

public class P1080V35 extends P1080V33 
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
	public	P1080V35(Operation operation, HttpdThread thread, HttpRequestAnalyzer request,
									NwgManager nm, int port_num,  int host_port,
									PageInformationTable[] pit, SystemInformationTable[] sit, PageRelationManager prm) 
	{
		// The parent constructor runs first, so every assignment below overrides what it left in
		// the inherited fields; when isV35(true) is false nothing here changes.
		super(operation, thread, request, nm, port_num, host_port, pit, sit, prm);

		mModuleVersion = sMODULE_VERSION;		/* モジュールバージョン取得 */
		
		try 
		{
			if (true == mNm.isV35(true)) 
			{
				iSERIAL_PORT_NUMBER						=	0;						//ポート番号

				sTHIS_PAGE_NUMBER 						= 	"1080";					//このページ番号
				iTHIS_PAGE_NUMBER 						= 	1080;

				sRETURN_PAGE_NUMBER						=	"1030";					//画面遷移先ページ番号
				iRETURN_PAGE_NUMBER						=	1030;

				iMULTI_ACCOUNT_NUMBER					=	3;						//マルチアカウントナンバー

				//マルチアカウントユーザ設定画面ジャンプのための定数
				iISP1_PAGE_NUMBER						= 	1050;
				iISP2_PAGE_NUMBER						= 	1060;
				iISP3_PAGE_NUMBER						= 	1070;

				
				iRASCLI_PAGE_NUMBER						=	1080;					//RAS設定画面
				iIP_MASQUERADE_PAGE_NUMBER 				= 	1120;
				iRASSERVER_PAGE_NUMBER 			 		= 	1090;					//RASサーバ機能設定画面
				iDIALUP_SCRIPT_NUMBER					=	1170;

				mEntry	=	1;														//Entry

				//	エラーページ
				sERROR_PAGE	= "9108";
				iERROR_PAGE	= 9108;
				
				// All three tables come from the second SystemInformationTable, and mCPT is read
				// out of the multi-account table, so it belongs to account slot 3.
				mST			=	mSit[1].getSioTable(iSERIAL_PORT_NUMBER);		//シリアルポートテーブル取得
				mMT 		= 	mSit[1].getMultiAccountUserTable(iMULTI_ACCOUNT_NUMBER);	//	マルチアカウントユーザテーブル取得
				mCPT		= 	mMT.mConnectParameterTable;						//	接続条件設定テーブル取得

				//	共通部分
				mEditArea = new MultiAcntCommonEditArea(nm);						//	マルチアカウントテーブルの共通情報
				// Field indexes are laid out in order, with the common area at 0 and then the
				// account blocks, so each area's start depends on the field counts of the areas
				// before it.
				int	field_index	=	0;
				mEditArea.setFieldIndex(field_index);

				mEditArea.mUseMultiAccountInitialNumber		=	mST.mUseMultiAccountInitialNumber;
				mEditArea.mDefaultDialInNumber				=	mST.mDefaultDialInNumber;

				field_index	+=	mEditArea.getFieldCount();													//	次の位置計算

				//	ダイアルアップ設定部分
				mMAE_EditArea					= new MultiAccountEditArea(nm);	//マルチアカウントエリア
				mACCE_EditArea					= new AutoConnectChkEditArea();


				// Skips (account number - port * 4) blocks of combined MAE and ACCE fields; here 3
				// - 0*4 = 3, so this account's MAE area starts after the common fields plus three
				// such blocks.
				field_index	+=	(iMULTI_ACCOUNT_NUMBER - iSERIAL_PORT_NUMBER * 4) * (mMAE_EditArea.getFieldCount() + mACCE_EditArea.getFieldCount());		//	次の位置計算


				//	マルチアカウントユーザ
				mMAE_EditArea.setFieldIndex(field_index);

				mMAE_EditArea.mUse							=	mMT.mUse;
				mMAE_EditArea.NickName.setEditData(			mMT.mNickName );

				// Slot 3 receives the account id and the password is written into both slots 0 and
				// 1.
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
				// Same divide-by-10 to seconds, then split into hours and minutes, with leftover
				// seconds dropped; e.g. 306000 gives 30600 s, which is hour 8 and minute 510 % 60
				// = 30.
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


	/*-----------------------------------------------------------------------------
	|	関数名		|	editHTML
	|	機能概要	|	挿入するHTMLファイルの編集を行う
	|	説明		|	
	|	引数1		| 	ポイント
	|	引数2		| 	テンプレートHTMLデータ
	|	戻り値		|	編集されたHTMLデータを文字列で返す
	-----------------------------------------------------------------------------*/
	protected	String	editHTML(int i, String data) 
	{
		try 
		{
			// In V35 mode the parent handles every point unchanged; the blanking below applies
			// only outside that mode.
			if (true == mNm.isV35(true)) 
			{
				/*	return	*/
				return	super.editHTML(i, data);	
			}

			switch (i) 
			{
				
				case	306:		// マルチアカウント情報　呼び出し先(複数)  「インターフェース」のみ 		IFのエラー表示    今回は非表示 
 				case	503:		// RASクライアント機能設定画面　呼び出し先(複数)
				case	1123:
				case	1124:
				case	1125:
				case	1126:
				case	1506:
				case	1507:
					
					// Each listed point becomes an empty string, which drops that piece of the
					// template from the page.
					data="";
					break;

				default:
					data = super.editHTML(i, data);
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			// Only the mode check or the parent call can throw here, so data still holds the
			// template as received, and checkAutoConnectEdit produces the result instead.
			data = checkAutoConnectEdit(i, data);
		}
		
		/*	return	*/
		return	data;	
	}

}
