/*
 * Configures the P1080 page as page 2080, editing multi-account user table 7 on serial port 1.
 * Construction runs the superclass constructor, then stops if mNm.isV35(true) is true. Otherwise
 * it sets the page links, fetches the SIO and user tables from mSit[1], and fills the common,
 * account and auto-disconnect edit areas in that order. Each area's starting field index is built
 * from the counts of the areas before it. Unlike pages 2060 and 2070, no dial-up script page is
 * assigned here, so that field keeps whatever the superclass set.
 */
package page.v30;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P1080;

import sit.v3.SystemInformationTable;

import system.AutoConnectChkEditArea;
import system.MultiAccountEditArea;
import system.MultiAcntCommonEditArea;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/**
 * Only the constructor is defined here; it sets inherited fields and leaves all other behaviour to
 * P1080.
 */
public class P2080V30 extends P1080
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
    public P2080V30(Operation io, HttpdThread htd, HttpRequestAnalyzer ra, NwgManager nm, int page_number, int serial_number,
                    PageInformationTable[] pgt, SystemInformationTable[] sit, PageRelationManager pr)
    {
        // The inherited constructor runs first, and the assignments below replace the values it
        // set.
        super(io, htd, ra, nm, page_number, serial_number, pgt, sit, pr);
        mModuleVersion = "3.000";
        
        try
            {
                // On true, the constructor returns with P1080's values intact. If the check
                // throws, the trace is printed and the page is still set up.
                if ( true == mNm.isV35(true) ) 
                    {
                        return;
                    }
            } 
        catch (Exception e) 
            {
                e.printStackTrace();
            }

        // Port 1 feeds both the SIO table lookup and the slot formula.
        iSERIAL_PORT_NUMBER             = 1;

        // The string and int page numbers are assigned in matching pairs.
        sTHIS_PAGE_NUMBER               = "2080";
        iTHIS_PAGE_NUMBER               = 2080;
        sRETURN_PAGE_NUMBER             = "2030";
        iRETURN_PAGE_NUMBER             = 2030;

        // Table 7 with port 1 gives per-account slot 7 - 1 * 4 = 3.
        iMULTI_ACCOUNT_NUMBER           = 7;

        // These links match those of pages 2060 and 2070. iDIALUP_SCRIPT_NUMBER is not set in this
        // file.
        iISP1_PAGE_NUMBER               = 2050;
        iISP2_PAGE_NUMBER               = 2060;
        iISP3_PAGE_NUMBER               = 2070;
        iRASCLI_PAGE_NUMBER             = 2080;
        iIP_MASQUERADE_PAGE_NUMBER      = 2120;
        iRASSERVER_PAGE_NUMBER          = 2090;

        // This page's error page is 9208.
        sERROR_PAGE                     = "9208";
        iERROR_PAGE                     = 9208;
        
        /* SIOテーブルの取得 */
        mST = mSit[1].getSioTable(iSERIAL_PORT_NUMBER);

        /* MultiAccountユーザテーブルの取得 */
        mMT = mSit[1].getMultiAccountUserTable(iMULTI_ACCOUNT_NUMBER);
        // The connection parameters come from user table 7 itself.
        mCPT = mMT.mConnectParameterTable;
        
        /* 共通情報編集領域インスタンス生成 */
        mEditArea = new MultiAcntCommonEditArea(nm);
        // Field numbering begins with the common area at 0.
        mEditArea.setFieldIndex(0);
        mEditArea.mUseMultiAccountInitialNumber = mST.mUseMultiAccountInitialNumber;
        
        /* MultiAccount編集領域インスタンス生成 */
        int index = 0 + mEditArea.getFieldCount();
        mMAE_EditArea = new MultiAccountEditArea(nm);
        mACCE_EditArea = new AutoConnectChkEditArea();
        /* 各編集領域のフィールド位置を計算 */
        index += (iMULTI_ACCOUNT_NUMBER - iSERIAL_PORT_NUMBER*4 ) * (mMAE_EditArea.getFieldCount() + mACCE_EditArea.getFieldCount());
        // index = C + (7 - 4) * (M + A), for common, account and auto-disconnect field counts C, M
        // and A. For example, 2 + 3 * (20 + 15) = 107, so three whole account blocks sit before
        // this one.
        mMAE_EditArea.setFieldIndex(index);
        
        mMAE_EditArea.mUse = mMT.mUse;
        mMAE_EditArea.NickName              .setEditData(mMT.mNickName);
        // Slot 3 receives the id, and slots 0 and 1 both receive the password.
        mMAE_EditArea.UserPassword          .setEditData(3, mMT.mAccount.mId);
        mMAE_EditArea.UserPassword          .setEditData(0, mMT.mAccount.mPassword);
        mMAE_EditArea.UserPassword          .setEditData(1, mMT.mAccount.mPassword);
        // mDialNumber must have at least three entries, since indexes 0 to 2 are read.
        mMAE_EditArea.AcceccPoint1          .setDialNumber(mMT.mDialNumber[0]);
        mMAE_EditArea.AcceccPoint2          .setDialNumber(mMT.mDialNumber[1]);
        mMAE_EditArea.AcceccPoint3          .setDialNumber(mMT.mDialNumber[2]);
        // The RAS client address assignment flag and IP are taken from the user table's RAS client
        // IP table.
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
        // The auto-disconnect area follows the account fields: 107 + 20 = 127 with the figures
        // above.
        mACCE_EditArea.setFieldIndex(index);
        // The stored counts are divided by 10, then by 60 for minutes, with % 60 giving seconds.
        // For example, 1850 gives 3 minutes and 5 seconds.
        mACCE_EditArea.mNonActiveTimeOut_SendMin    .setInt(mCPT.mEntry[0].mNonActiveTimeOutTable.mSend       /10/60);
        mACCE_EditArea.mNonActiveTimeOut_SendSec    = (mCPT.mEntry[0].mNonActiveTimeOutTable.mSend       /10)%60;
        mACCE_EditArea.mNonActiveTimeOut_RecvMin    .setInt(mCPT.mEntry[0].mNonActiveTimeOutTable.mReceive    /10/60);
        mACCE_EditArea.mNonActiveTimeOut_RecvSec    = (mCPT.mEntry[0].mNonActiveTimeOutTable.mReceive    /10)%60;
        mACCE_EditArea.mNonDisconnectKind           = mCPT.mEntry[1].mEntryKind;
        // Times are split into hours and minutes, dropping leftover seconds. For example, 45000
        // gives 4500, then 75 minutes, so hour 1 and minute 15.
        mACCE_EditArea.mNonDisconnect_StartTimeHour .setInt(mCPT.mEntry[1].mStartTime     /10/60/60);
        mACCE_EditArea.mNonDisconnect_StartTimeMin  .setInt((mCPT.mEntry[1].mStartTime    /10/60)%60);
        mACCE_EditArea.mNonDisconnect_EndTimeHour   .setInt(mCPT.mEntry[1].mEndTime       /10/60/60);
        mACCE_EditArea.mNonDisconnect_EndTimeMin    .setInt((mCPT.mEntry[1].mEndTime      /10/60)%60);
        mACCE_EditArea.mNonActiveKind               = mCPT.mEntry[1].mDisconnectFlag;
        // Entry 2 supplies only its kind, which needs mEntry to hold at least three entries.
        mACCE_EditArea.mEntryKind                   = mCPT.mEntry[2].mEntryKind;
    }
}
