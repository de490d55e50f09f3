/*
 * Handles the POST of a connection-destination settings page when the device reports V3.4 through
 * mNm.isV34(true), and otherwise defers to the V3.3 parent page. processPOST reads request
 * parameters into the shared SIT tables and gives default modem data to ports with an empty modem
 * name. On a save request it runs the page, default-gateway, schedule and warning checks in that
 * order, then writes mSit[1] to the NWG. Both overridden checks reject an alive serial port whose
 * connection-mode bits are all clear, and both end by calling the parent's version of the same
 * check. The methods share state through inherited fields such as mST, mSDLT, mSit and
 * blBuildInModemFlag.
 */
package page.v34;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v33.P0040V33;

import sit.v3.SystemInformationTable;

import system.NwgDefinedModemInf;
import system.NwgModemData;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.v31.V31NwgModemInf;

import util.com.IntegerEx;
import util.nwg.NwgException;
import util.nwg.NwgManager;

public class P0040V34 extends P0040V33
{

    /**
     * Assigned to mModuleVersion by the constructor after the parent constructor has run, so it
     * replaces whatever the parent set.
     */
    protected static final String sMODULE_VERSION = "3.405";
    
    /** スケジュール使用設定値のエラー通知コード(エラー値） */
    protected static final int iERROR_SCHEDULE_CONNECT_MODE_UN_USE_S1 = 77;
    protected static final int iERROR_SCHEDULE_CONNECT_MODE_UN_USE_S2 = 78;
    protected static final int iERROR_SCHEDULE_CONNECT_MODE_UN_USE_M  = 79;
    protected static final int iERROR_SCHEDULE_CONNECT_MODE_UN_USE_S  = 80;
    /** VCOM使用設定値のエラー通知コード(エラー値） */
    protected static final int iERROR_CONNECT_MODE_AND_VCOM_UN_USE_S1 = 81;
    protected static final int iERROR_CONNECT_MODE_AND_VCOM_UN_USE_S2 = 82;
    protected static final int iERROR_CONNECT_MODE_AND_VCOM_UN_USE_M  = 83;
    protected static final int iERROR_CONNECT_MODE_AND_VCOM_UN_USE_S  = 84;
    /** コネクトモード：VCOM使用ビット */
    protected static final int iBIT_VCOM = 9;

    /**
     * 基底クラスのコンストラクタを呼び、モジュールバージョンを設定する。
     * 
     * @param Operation oi
     * @param HttpdThread ht
     * @param HttpRequestAnalyzer hra
     * @param NwgManager nm
     * @param int iPageNumber
     * @param int iOption
     * @param PageInformationTable[] pit
     * @param SystemInformationTable[] sit
     * @param PageRelationManager prm
     */
    public P0040V34( Operation oi, HttpdThread ht,
               HttpRequestAnalyzer hra, NwgManager nm,
               int iPageNumber, int iOption,
               PageInformationTable[] pit, SystemInformationTable[] sit,
               PageRelationManager prm )
    {
        super( oi, ht, hra, nm,
               iPageNumber, iOption,
               pit, sit,
               prm );
        mModuleVersion = sMODULE_VERSION;
    }
    

    /**
     * コンストラクタが呼ばれた後に、値を編集するためにWebシステムから呼び出されるメソッド
     * 
     * @return
     */
    public int processPOST()
    {
        // The DHCP server, DHCP client and PPPoE table references are refreshed from mSit[1] at
        // the start of every POST, including the cancel path below.
        mDT = mSit[1].getDhcpServerTable();
        mDCT = mSit[1].getDhcpClientTable();
        mPT = mSit[1].getPppoeTable();

        try
        {
            // isV34 may throw NwgException. That exception is caught by the outer handler and
            // leads to the V3.3 behaviour, the same as a non-V3.4 device.
            if( true == mNm.isV34( true ) )
            {
                // Parameter 0102 ends the page with endPage(true, 10, 2) before any parameter is
                // read, so nothing is stored in the SIT.
                if( true == mHttpRequest.existence( "0102" ) )
                {
                    return( endPage( true, 10, 2 ) );
                }

                // 接続先の情報をパラメータから取得し、SITにセット
                super.getParameter();

                // mSCT, filled by getParameter, is written back into mSit[1] before the snapshot
                // test and the schedule setup run.
                mSit[1].setSystemCommonTable( mSCT );

                blSnapFlag = isSnap();
                
                // When isSnap() returns true, both the default modem fill-in and the schedule
                // timer setup are skipped. Otherwise the default modem is set first, then the
                // schedule.
                if( true != blSnapFlag )
                {
                    // スケジュールのデフォルトモデムの設定を行う。
                    setDefaultModem();
                    
                    // 接続先のスケジュールタイマを設定する。
                    super.setSchedule();
                }

                // 【保存】ボタンを押下した場合
                if( true == mHttpRequest.existence( "0101" ) )
                {
                    // Runs only for the save request, before any check.
                    super.addTerminatorToParam();

                    // 入力チェックを行う。
                    int iErrorReturn;
                    // Each check returns 0 on success. The first nonzero result is returned as the
                    // page result, which skips the remaining checks and the NWG write. For
                    // example, if port 0 is alive with every mode bit clear, NwgPageErrorCheck
                    // returns 81 or 83 wrapped by endPage, and DefaultGatewayCheck never runs.
                    if( 0 != ( iErrorReturn = NwgPageErrorCheck(mSit) ) )
                    {
                        return( iErrorReturn );
                    }
                    
                    // デフォルトゲートウェイのチェックを行う
                    if( 0 != ( iErrorReturn = DefaultGatewayCheck(mSit) ) )
                    {
                        return( iErrorReturn );
                    }
        
                    // 接続先のスケジュールチェックを行う。
                    if( 0 != ( iErrorReturn = ScheduleCheck(mSit, 30 ) ) )
                    {
                        return( iErrorReturn );
                    }
                    
                    // 警告表示チェックを行う
                    if( 0 != ( iErrorReturn = WorningCheck(mSit) ) )
                    {
                        return( iErrorReturn );
                    }
                    
                    
                    // SITデータをNWGにセットする
                    try
                    {
                        // If setSIT throws, the page ends with 8170 and research() is not called,
                        // so nothing further is written.
                        mNm.setSIT( mSit[1] );
                    }
                    catch( NwgException ne )
                    {
                        return( endPage( false, 8170, 1 ) );
                    }
    
                    // NWGへの設定情報の書き込み
                    mNm.research();
                    
                    // Reached only after every check passed and setSIT succeeded.
                    return( endPage( false, 10, 2 ) );
                }
            }
            // V3.4以降以外の場合は、V3.3のページの動作となる。
            return( super.processPOST() );
        }
        catch( NwgException ne )
        {
            // Any NwgException raised in the outer try reruns the V3.3 processing. On the V3.4
            // path this happens after whatever steps above had already run.
            return( super.processPOST() );
        }
    }

    
    /**
     * スケジュール設定のチェックを行う。
     * 
     * スケジュール設定が有効で、スケジュールの対象となっている有効なComポートに
     * 接続モードが一つも設定されていない場合はエラーとする。
     * 
     * @param SystemInformationTable[] sit
     * @param int start
     * @return
     */
    protected int ScheduleCheck( SystemInformationTable[] sit, int iStart )
    {
        // The V3.4 check applies only when mSDLT.mUse is 1. For port 0 and port 1, skipping ports
        // whose mAlive is 0 or -1, every entry from iStart whose mSioPortFlag has bit i set needs
        // at least one of mode bits 0 to 5 or 8 set in that port's mConnectMode. For example, with
        // port 1 alive, entry 30 carrying mSioPortFlag 2 and mConnectMode 0x200 (only bit 9), the
        // result is code 78, or 80 with a built-in modem.
        try
        {
            // V3.4以降の装置でスケジュール設定が有効である場合、本処理を行う。
            if( true == mNm.isV34( true ) && 1 == mSDLT.mUse )
            {
                for (int i = 0; i < 2; i++)
                {
                    // 無効のComポートは除外対象
                    if (   ( 0 == mST[i].mAlive
                           ||  -1 == mST[i].mAlive ) )
                    {
                        continue; // 次回ループへ
                    }
                
                    // If iStart is not below mEntryCount the inner loop does nothing and no error
                    // can come from this port.
                    for (int j = iStart; j < mSDLT.mEntryCount; j++)
                    {
                        // スケジュール設定が無効のComポートは処理対象外
                        if( false == IntegerEx.testBit( mSDLT.mEntry[j].mSioPortFlag, i ) )
                        {
                            // Bit i of the entry's port flag ties the schedule entry to port i.
                            // Port 0 uses bit 0 and port 1 uses bit 1.
                            continue; // 次回ループへ
                        }
                        
                        // 接続モードが一つも設定されていない場合
                        if (   false == IntegerEx.testBit( mST[i].mConnectMode, 0 )
                            && false == IntegerEx.testBit( mST[i].mConnectMode, 1 )
                            && false == IntegerEx.testBit( mST[i].mConnectMode, 2 )
                            && false == IntegerEx.testBit( mST[i].mConnectMode, 3 )
                            && false == IntegerEx.testBit( mST[i].mConnectMode, 8 )
                            && false == IntegerEx.testBit( mST[i].mConnectMode, 4 )
                            && false == IntegerEx.testBit( mST[i].mConnectMode, 5 ))
                        {
                            // The mode test does not depend on j, so the first schedule entry that
                            // targets a port with no mode bits decides the error. The port index
                            // and blBuildInModemFlag together pick one of the four codes.
                            if( 0 == i )
                            {
                                if (!blBuildInModemFlag)
                                {
                                    return( endPage( true, 9004, 1,
                                                     iERROR_SCHEDULE_CONNECT_MODE_UN_USE_S1) );
                                }
                                else
                                {
                                    return( endPage( true, 9004, 1,
                                                     iERROR_SCHEDULE_CONNECT_MODE_UN_USE_M ) );
                                }
                            }
                            else
                            {
                                if (!blBuildInModemFlag)
                                {
                                    return( endPage( true, 9004, 1,
                                                     iERROR_SCHEDULE_CONNECT_MODE_UN_USE_S2) );
                                }
                                else
                                {
                                    return( endPage( true, 9004, 1,
                                                     iERROR_SCHEDULE_CONNECT_MODE_UN_USE_S ) );
                                }
                            }
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            // Any exception is printed and swallowed, and control falls through to the parent
            // check as if no V3.4 error had been found.
            e.printStackTrace();
        }
        // The parent schedule check runs whenever no V3.4 error was returned above. It is called
        // with mSit and start 30.
        return( super.ScheduleCheck( mSit, 30 ) );
    }

    /**
     * ページに対して入力値の整合性チェックを行う。
     * 
     * 有効なComポートに接続モードもVCOM使用も設定されていない場合はエラーとする。
     * 
     * @param SystemInformationTable[] sit
     * @return int iErrorCode
     */
    protected int NwgPageErrorCheck( SystemInformationTable sit[] )
    {
        // Only V3.4 devices get this check, and only ports whose mAlive is exactly 1 are tested. A
        // port fails when mode bits 0 to 5, 8 and VCOM bit 9 are all clear. For example,
        // mConnectMode 0x200 passes because of VCOM, while 0 on port 0 without a built-in modem
        // returns code 81.
        try
        {
            // V3.4以降の装置の場合、本処理を行う。
            if ( true == mNm.isV34( true ) )
            {
               for (int i = 0; i < 2; i++)  // ポート数分ループ
               {
                   if ( 1 == mST[i].mAlive )
                   {
                       if (   ( false == IntegerEx.testBit( mST[i].mConnectMode, 0 ) )
                           && ( false == IntegerEx.testBit( mST[i].mConnectMode, 1 ) )
                           && ( false == IntegerEx.testBit( mST[i].mConnectMode, 2 ) )
                           && ( false == IntegerEx.testBit( mST[i].mConnectMode, 3 ) )
                           && ( false == IntegerEx.testBit( mST[i].mConnectMode, 8 ) )
                           && ( false == IntegerEx.testBit( mST[i].mConnectMode, 4 ) )
                           && ( false == IntegerEx.testBit( mST[i].mConnectMode, 5 ) )
                           && ( false == IntegerEx.testBit( mST[i].mConnectMode, iBIT_VCOM ) )
                          )
                       {
                           // Port index and blBuildInModemFlag select the code in the same way as
                           // in ScheduleCheck. Here endPage receives false as its first argument,
                           // whereas ScheduleCheck passes true.
                           if( i == 0 )
                           {
                               if( blBuildInModemFlag != true )
                               {
                                   return( endPage( false, 9004, 1,
                                                    iERROR_CONNECT_MODE_AND_VCOM_UN_USE_S1) );
                               }
                               else
                               {
                                   return( endPage( false, 9004, 1,
                                                    iERROR_CONNECT_MODE_AND_VCOM_UN_USE_M ) );
                               }
                           }
                           else
                           {
                               if( blBuildInModemFlag != true )
                               {
                                   return( endPage( false, 9004, 1,
                                                    iERROR_CONNECT_MODE_AND_VCOM_UN_USE_S2) );
                               }
                               else
                               {
                                   return( endPage( false, 9004, 1,
                                                    iERROR_CONNECT_MODE_AND_VCOM_UN_USE_S ) );
                               }
                           }
                       }
                   }
               }
           }
        }
        catch(Exception e)
        {
            // Exceptions are printed and swallowed, so the parent check still runs.
            e.printStackTrace();
        }
        // Reached when no V3.4 error was returned. The parent page check is called with mSit.
        return( super.NwgPageErrorCheck( mSit ) );
    }
    
    
    
    /**
     * モデム名が未設定のポートにデフォルトモデムの設定をセットする。
     */
    protected void setDefaultModem()
    {
        // On V3.4 devices, each of the two ports whose mModemName equals "" gets a complete
        // default modem profile. The profile comes from NwgDefinedModemInf, built for a built-in
        // or external modem as isBuildInModem decides from the OEM code and port index. Ports with
        // a non-empty name are left unchanged. Other devices use the parent method.
        try
        {
            // V3.4以降の装置の場合、本処理を行う。
            if ( true == mNm.isV34( true ) )
            {
                for( int i=0; i<2; i++ )
                {
                    if( true == mST[i].mModemName.equals( "" ) )
                    {
                        boolean blUseBuildInModem =
                            isBuildInModem( Integer.valueOf( mSit[1].getSystemCommonTable().mOemCode ).intValue(), i );

                        NwgDefinedModemInf NdmInf = new NwgDefinedModemInf( blUseBuildInModem, mNm );
                        NwgModemData DefaultModem = NdmInf.getModemData();
                        // The name is copied first because getDefinedModemResponse below looks up
                        // the response by this name.
                        mST[i].mModemName = DefaultModem.getModemName( '\0' );   // Return Modem Model Name
                        
                        // デフォルトモデムのATコマンド等の取得
                        mST[i].mScriptTable.mAtCommandTable.mInit = DefaultModem.getAtCommandTable( '\0' ).mInit;
                        mST[i].mScriptTable.mAtCommandTable.mSettings = DefaultModem.getAtCommandTable( '\0' ).mSettings;
                        mST[i].mScriptTable.mAtCommandTable.mAnswer = DefaultModem.getAtCommandTable( '\0' ).mAnswer;
                        mST[i].mScriptTable.mAtCommandTable.mHangup = DefaultModem.getAtCommandTable( '\0' ).mHangup;
                        // Dial prefix, terminator, tone and pulse are copied here because the
                        // built-in volume step and the line-kind step below read them from
                        // mScriptTable.
                        mST[i].mScriptTable.mDialPrefix = DefaultModem.getDialPrefix   ( (short) 0 );
                        mST[i].mScriptTable.mTerminator = DefaultModem.getTerminator   ( (short) 0 );
                        mST[i].mScriptTable.mTone = DefaultModem.getTone         ( (short) 0 );
                        mST[i].mScriptTable.mPulse = DefaultModem.getPulse        ( (short) 0 );

                        // 内蔵モデムの場合は初期音量の設定を追加する
                        if( true == blUseBuildInModem )
                        {
                            // For a built-in modem, settings becomes settings + terminator +
                            // initial volume + terminator. With settings "A", terminator "T" and
                            // volume "V", the result is "ATVT". This relies on mTerminator having
                            // been set a few lines earlier.
                            mST[i].mScriptTable.mAtCommandTable.mSettings = 
                                new StringBuffer().append( mST[i].mScriptTable.mAtCommandTable.mSettings )
                                .append( mST[i].mScriptTable.mTerminator ).toString();
                            mST[i].mScriptTable.mAtCommandTable.mSettings = 
                                new StringBuffer().append( mST[i].mScriptTable.mAtCommandTable.mSettings )
                                .append( V31NwgModemInf.GetInitVolume() ).toString();
                            mST[i].mScriptTable.mAtCommandTable.mSettings = 
                                new StringBuffer().append( mST[i].mScriptTable.mAtCommandTable.mSettings )
                                .append( mST[i].mScriptTable.mTerminator ).toString();
                        }

                        // 定義済みモデムのレスポンスを設定する
                        mST[i].mScriptTable.mResponse = NdmInf.getDefinedModemResponse( mST[i].mModemName );
                        
                        // 回線種別に応じてパルス/トーンをダイアルプリフィックスの最後に付加する
                        if (mST[i].mLineKind == 2)
                        {
                            // A line kind of 2 appends the pulse string to the dial prefix, and
                            // every other value appends the tone string. For example, prefix "P"
                            // with tone "X" becomes "PX".
                            mST[i].mScriptTable.mDialPrefix = new StringBuffer().append( mST[i].mScriptTable.mDialPrefix )
                            .append( mST[i].mScriptTable.mPulse ).toString();
                        }
                        else
                        {
                            mST[i].mScriptTable.mDialPrefix = new StringBuffer().append( mST[i].mScriptTable.mDialPrefix )
                            .append( mST[i].mScriptTable.mTone ).toString();
                        }
                    }
                }
            }
            else
            {
                
                // Non-V3.4 devices use the parent's default-modem logic instead.
                super.setDefaultModem();
            }
        }
        catch( Exception e )
        {
            // An exception stops the loop, so any port not yet reached keeps its empty modem name.
            // The exception is only printed.
            e.printStackTrace();
        }
    }
   
}
