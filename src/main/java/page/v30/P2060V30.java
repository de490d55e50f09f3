/*
 * Configures the multi-account setup page inherited from P2050 as page 2060, editing multi-account
 * user table 5 on serial port 1. The superclass constructor runs first. If mNm.isV35(true) then
 * answers true, the constructor stops and P2050's settings stand. Otherwise it replaces the page
 * numbers this page links to and reads the SIO and user tables from mSit[1]. It then fills three
 * edit areas in order, each starting after the fields of the ones before it: the common area, the
 * account area, then the auto-disconnect area.
 */
package page.v30;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P2050;

import sit.v3.SystemInformationTable;

import system.AutoConnectChkEditArea;
import system.MultiAccountEditArea;
import system.MultiAcntCommonEditArea;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/**
 * Declares no methods, only a constructor that overwrites inherited fields, so all other behaviour
 * is P2050's.
 */
public class P2060V30 extends P2050
{
    /**
     *  モジュールバージョン
     */
    private static final String sMODULE_VERSION = "3.000";
    
    //******************************************************************************

    /**
     *  コンストラクタ
     *
     *  @param      Operation	        io              ファイル入出力：Operationクラス 
     *  @param      HttpdThread	        htd             スレッド案内：HttpdThreadクラス 
     *  @param      HttpRequestAnalyzer    ra              リクエスト解析：HttpRequestAnalyzerクラス 
     *  @param      NwgManager	        nm              NwgManagerクラス 
     *  @param      int 	                page_number     ページ番号
     *  @param      int 	                serial_number   シリアルポート番号
     *  @param      PageInformationTable[] 	pgt             ページ情報テーブル：PageInformaitonTableクラスの配列 
     *  @param      SystemInformationTable[] sit            システム情報インデックス：SystemInformationTableクラスの配列 
     *  @param      PageRelationManager     pr              ページ情報テーブルの関連インデックス：PageRelationManager 
     */
    public P2060V30(Operation io, HttpdThread htd, HttpRequestAnalyzer ra, NwgManager nm, int page_number, int serial_number,
        PageInformationTable[] pgt, SystemInformationTable[] sit, PageRelationManager pr)
    {
        // Every assignment below overwrites what the P2050 constructor has just set for its own
        // page.
        super(io, htd, ra, nm, page_number, serial_number, pgt, sit, pr);
        mModuleVersion = "3.000";
        
        try
            {
                // When this answers true, none of the settings below apply. If the call throws,
                // the trace is printed and setup continues as if it had answered false.
                if ( true == mNm.isV35(true) ) 
                    {
                        return;
                    }
            } 
        catch (Exception e) 
            {
                e.printStackTrace();
            }
        
        // Port 1 selects the SIO table and is also a term in the field-offset formula below.
        iSERIAL_PORT_NUMBER             = 1;

        // Each page number is kept as text and as int, and each pair here names the same page.
        sTHIS_PAGE_NUMBER               = "2060";
        iTHIS_PAGE_NUMBER               = 2060;
        sRETURN_PAGE_NUMBER             = "2030";
        iRETURN_PAGE_NUMBER             = 2030;

        // User table 5 is the account this page edits; with port 1 it gives per-account slot 5 - 1
        // * 4 = 1 in the field layout.
        iMULTI_ACCOUNT_NUMBER           = 5;

        // The sibling page links match those of pages 2070 and 2080; the dial-up script page is
        // 2140 here.
        iISP1_PAGE_NUMBER               = 2050;
        iISP2_PAGE_NUMBER               = 2060;
        iISP3_PAGE_NUMBER               = 2070;
        iRASCLI_PAGE_NUMBER             = 2080;
        iIP_MASQUERADE_PAGE_NUMBER      = 2120;
        iRASSERVER_PAGE_NUMBER          = 2090;
        iDIALUP_SCRIPT_NUMBER           = 2140;

        sERROR_PAGE                     = "9206"; 
        iERROR_PAGE                     = 9206; 
        
        /* SIOテーブルの取得 */
        mST = mSit[1].getSioTable(iSERIAL_PORT_NUMBER);
        
        /* MultiAccountユーザテーブルの取得 */
        mMT = mSit[1].getMultiAccountUserTable(iMULTI_ACCOUNT_NUMBER);
        // Connection parameters are taken from the same user table, so mMT and mCPT describe one
        // account.
        mCPT = mMT.mConnectParameterTable;
        
        /* 共通情報編集領域インスタンス生成 */
        mEditArea = new MultiAcntCommonEditArea(nm);
        // The common area takes the first fields from 0, so the later offsets start at its
        // getFieldCount().
        mEditArea.setFieldIndex(0);
        mEditArea.mUseMultiAccountInitialNumber = mST.mUseMultiAccountInitialNumber;
        
        /* MultiAccount編集領域インスタンス生成 */
        int index = 0 + mEditArea.getFieldCount();
        mMAE_EditArea = new MultiAccountEditArea(nm);
        mACCE_EditArea = new AutoConnectChkEditArea();
        /* 各編集領域のフィールド位置を計算 */
        index += (iMULTI_ACCOUNT_NUMBER - iSERIAL_PORT_NUMBER * 4) * (mMAE_EditArea.getFieldCount() + mACCE_EditArea.getFieldCount());
        // index = C + (5 - 4) * (M + A), where C, M and A are the field counts of the common,
        // account and auto-disconnect areas. For example, with C = 2, M = 20 and A = 15, this
        // account's fields start at 2 + 1 * 35 = 37.
        mMAE_EditArea.setFieldIndex(index);
        
        mMAE_EditArea.mUse = mMT.mUse;
        mMAE_EditArea.NickName              .setEditData(mMT.mNickName);
        // The account id goes to slot 3 and the same password to both slots 0 and 1.
        mMAE_EditArea.UserPassword          .setEditData(3, mMT.mAccount.mId);
        mMAE_EditArea.UserPassword          .setEditData(0, mMT.mAccount.mPassword);
        mMAE_EditArea.UserPassword          .setEditData(1, mMT.mAccount.mPassword);
        // The three access points read mDialNumber[0] to [2], so that array needs at least three
        // entries.
        mMAE_EditArea.AcceccPoint1          .setDialNumber(mMT.mDialNumber[0]);
        mMAE_EditArea.AcceccPoint2          .setDialNumber(mMT.mDialNumber[1]);
        mMAE_EditArea.AcceccPoint3          .setDialNumber(mMT.mDialNumber[2]);
        mMAE_EditArea.mAssignFlag           = mMT.mRasClientIpAddressTable.mAssignFlag;
        mMAE_EditArea.RasClientIp           .setIp(mMT.mRasClientIpAddressTable.mIpAddress);
        mMAE_EditArea.mIpAddressTranslationMode    = mMT.mIpAddressTransTable.mMode;
        mMAE_EditArea.mCallbackUse          = mMT.mCallbackTable.mUse;
        mMAE_EditArea.mCallbackFlag         = mMT.mCallbackTable.mFlag;
        mMAE_EditArea.DialNumber            .setDialNumber(mMT.mCallbackTable.mDialNumber);
        mMAE_EditArea.RingTimes             .setShort(mMT.mRingTimes);
        mMAE_EditArea.PrimaryDns            .setIp(mMT.mDnsTable.mPrimary);
        mMAE_EditArea.mIpAddressTranslationKeepTime= mMT.mIpAddressTransTable.mKeepTime;
        mMAE_EditArea.ExtraAtCommand        .setEditData(mMT.mUserInit);
        /* 自動切断編集領域 */
        index += mMAE_EditArea.getFieldCount();
        // The auto-disconnect fields follow this account's M fields directly: with the figures
        // above, 37 + 20 = 57.
        mACCE_EditArea.setFieldIndex(index);
        // Entry 0's stored count is divided by 10, then split into minutes and seconds. For
        // example, 1850 gives 185, which is 3 minutes and 185 % 60 = 5 seconds. Minutes go through
        // setInt, while seconds are plain ints.
        mACCE_EditArea.mNonActiveTimeOut_SendMin    .setInt(mCPT.mEntry[0].mNonActiveTimeOutTable.mSend       /10/60);
        mACCE_EditArea.mNonActiveTimeOut_SendSec    = (mCPT.mEntry[0].mNonActiveTimeOutTable.mSend       /10)%60;
        mACCE_EditArea.mNonActiveTimeOut_RecvMin    .setInt(mCPT.mEntry[0].mNonActiveTimeOutTable.mReceive    /10/60);
        mACCE_EditArea.mNonActiveTimeOut_RecvSec    = (mCPT.mEntry[0].mNonActiveTimeOutTable.mReceive    /10)%60;
        mACCE_EditArea.mNonDisconnectKind           = mCPT.mEntry[1].mEntryKind;
        // Entry 1's start and end are split into hours and minutes, and leftover seconds are
        // dropped. For example, 45000 gives 4500 and then 75 minutes, so hour 1 and minute 75 % 60
        // = 15.
        mACCE_EditArea.mNonDisconnect_StartTimeHour .setInt(mCPT.mEntry[1].mStartTime     /10/60/60);
        mACCE_EditArea.mNonDisconnect_StartTimeMin  .setInt((mCPT.mEntry[1].mStartTime    /10/60)%60);
        mACCE_EditArea.mNonDisconnect_EndTimeHour   .setInt(mCPT.mEntry[1].mEndTime       /10/60/60);
        mACCE_EditArea.mNonDisconnect_EndTimeMin    .setInt((mCPT.mEntry[1].mEndTime      /10/60)%60);
        mACCE_EditArea.mNonActiveKind               = mCPT.mEntry[1].mDisconnectFlag;
        // Only the kind of entry 2 is read, so mEntry needs at least three entries.
        mACCE_EditArea.mEntryKind                   = mCPT.mEntry[2].mEntryKind;
    }
}
