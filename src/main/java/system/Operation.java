/*
 * Runs a worker thread that turns each HTTP request it is handed into a page object and builds
 * that page's HTML. A GET either starts a hyperlink download, when the request carries parameter
 * "0013", or builds the page whose number getParam(3) yields. A POST lets the current page process
 * the form and then builds the page number it returns. createObject maps each page number to a
 * P-class and builds every page with the same shared state: the NwgManager plus the sit, pit and
 * relation tables, which page 10 re-creates. After each request the thread registers itself with
 * the ObjectManager, wakes the HTTP thread and waits until ReEntry hands it the next request or
 * Stop ends the loop.
 */
package system;

import http.HttpRequestAnalyzer;
import http.HttpdThread;
import http.HyperlinkDownload;
import http.v30.V30HyperlinkDownload;

import java.io.Serializable;

import page.P0000;
import page.P0010;
import page.P0020;
import page.P0030;
import page.P0040;
import page.P0050;
import page.P0060;
import page.P0070;
import page.P0080;
import page.P0090;
import page.P0100;
import page.P0110;
import page.P0120;
import page.P0130;
import page.P0140;
import page.P0150;
import page.P0160;
import page.P1010;
import page.P1020;
import page.P1030;
import page.P1040;
import page.P1050;
import page.P1060;
import page.P1070;
import page.P1080;
import page.P1090;
import page.P1100;
import page.P1110;
import page.P1120;
import page.P1130;
import page.P1140;
import page.P1150;
import page.P1160;
import page.P1170;
import page.P2010;
import page.P2020;
import page.P2030;
import page.P2040;
import page.P2050;
import page.P2060;
import page.P2070;
import page.P2080;
import page.P2090;
import page.P2100;
import page.P2110;
import page.P2120;
import page.P2130;
import page.P2140;
import page.P2150;
import page.P2160;
import page.P2170;
import page.P3010;
import page.P3030;
import page.P3040;
import page.P3050;
import page.P3060;
import page.P3070;
import page.P3080;
import page.P3090;
import page.P3100;
import page.P3110;
import page.P4010;
import page.P4020;
import page.P4030;
import page.P5010;
import page.P5020;
import page.P5030;
import page.P5040;
import page.P5080;
import page.P5100;
import page.P5110;
import page.P5120;
import page.P5130;
import page.P5140;
import page.P5150;
import page.P5160;
import page.P5170;
import page.P8010;
import page.P8020;
import page.P8030;
import page.P8040;
import page.P8050;
import page.P8060;
import page.P8070;
import page.P8080;
import page.P8090;
import page.P8100;
import page.P8110;
import page.P8140;
import page.P8150;
import page.P8160;
import page.P8170;
import page.P8180;
import page.P8190;
import page.P8200;
import page.P8210;
import page.P8220;
import page.P8230;
import page.P8240;
import page.P8250;
import page.P8260;
import page.P8270;
import page.P8280;
import page.P8290;
import page.P8300;
import page.P8310;
import page.P8320;
import page.P8330;
import page.P8340;
import page.P8350;
import page.P8360;
import page.P8370;
import page.P8380;
import page.P8390;
import page.P8400;
import page.P8410;
import page.P8420;
import page.P8430;
import page.P8440;
import page.P8450;
import page.P8460;
import page.P8470;
import page.P8480;
import page.P8490;
import page.P8500;
import page.P8510;
import page.P8520;
import page.P8530;
import page.P8540;
import page.P9000;
import page.P9001;
import page.P9002;
import page.P9003;
import page.P9004;
import page.P9005;
import page.P9008;
import page.P9009;
import page.P9010;
import page.P9011;
import page.P9015;
import page.P9016;
import page.P9101;
import page.P9102;
import page.P9103;
import page.P9104;
import page.P9105;
import page.P9106;
import page.P9107;
import page.P9108;
import page.P9109;
import page.P9110;
import page.P9111;
import page.P9112;
import page.P9113;
import page.P9114;
import page.P9115;
import page.P9116;
import page.P9117;
import page.P9201;
import page.P9202;
import page.P9203;
import page.P9204;
import page.P9205;
import page.P9206;
import page.P9207;
import page.P9208;
import page.P9209;
import page.P9210;
import page.P9211;
import page.P9212;
import page.P9213;
import page.P9214;
import page.P9215;
import page.P9216;
import page.P9217;
import page.P9301;
import page.P9303;
import page.P9304;
import page.P9305;
import page.P9306;
import page.P9307;
import page.P9308;
import page.P9309;
import page.P9310;
import page.P9311;
import page.P9401;
import page.P9402;
import page.P9403;
import page.P9501;
import page.P9502;
import page.P9503;
import page.P9504;
import page.P9508;
import page.P9510;
import page.P9511;
import page.P9512;
import page.P9513;
import page.P9514;
import page.P9515;
import page.P9516;
import page.P9517;
import page.P9811;
import page.P9901;
import page.P9902;
import page.P9910;
import page.P9999;

import sit.v3.SystemInformationTable;

import system.v30.V30SystemProperty;

import util.nwg.NwgException;
import util.nwg.NwgManager;

/**
 * Because Thread itself is not Serializable, reading an Operation back from a stream runs Thread's
 * no-arg constructor. The restored object is therefore an unstarted thread whose transient fields
 * are null; ReStart supplies those fields and starts it again.
 */
public final class Operation extends Thread implements Serializable
{
    /**
     * These request-scoped collaborators are transient, so they are null after deserialization.
     * ReEntry replaces mHt and mHttpRequest for every new request, and ReStart replaces all three.
     */
    private transient ObjectManager           mObj;
    private transient HttpdThread             mHt;
    private transient HttpRequestAnalyzer     mHttpRequest;
    /**
     * This manager is created lazily on the first pass of run and is then reused for every later
     * request and for every page built.
     */
    private           NwgManager              mNm;
    /**
     * Both arrays stay null until page 10 is built. After that, mSit has two slots, and slot 1 is
     * what a "config.bin" hyperlink download sends.
     */
    private           SystemInformationTable  mSit[];
    private           PageInformationTable    mPit[];
    /**
     * This manager is replaced together with the two tables whenever page 10 is built.
     */
    private           PageRelationManager     mPrm;
    /**
     * Both numbers go to every page constructor and to mObj.Register. setNewThreadSubNumber
     * changes only mTsn, so it affects pages created and registrations made after the change.
     */
    private           int                     mTn, mTsn;

    // メインループ制御用
    private boolean mStart;
    // ファイル出力用
    private static final String sDEFAULT_CONFIG_FILE = "config.bin";
    // ハイパーリンク対応
    private static final String sHYPERLINK_FILE_NAME = "0013"; // param_0013

    // sit获得模式
    public static final int iDEFAULT_SYSINFO = 0;
    /**
     * Public mode values alongside iDEFAULT_SYSINFO; nothing in this class reads either of them.
     */
    public static final int iUPDATE_SYSINFO = 1;

    /**
     * This field marks whether the thread should keep running. The constructor and ReStart set it
     * to this, and Stop clears it. run checks it after every wake-up and leaves its loop once it
     * is null.
     */
    private Thread th; // thread停止制御用

    /**
     * Stores the collaborators for the first request and starts the thread immediately. run
     * therefore begins handling hra without any further call from the creator.
     */
    public Operation( ObjectManager obj, HttpdThread ht, HttpRequestAnalyzer hra,
                                    int newTn, int newTsn )
    {
        mObj         = obj;
        mHt          = ht;
        mHttpRequest = hra;
        mTn          = newTn;
        mTsn         = newTsn;

        // Shared page state starts empty. mNm is created on the first pass of run; the tables and
        // the relation manager are created only when page 10 is built.
        mNm = null;
        mSit = null;
        mPit = null;
        mPrm = null;

        // A true mStart marks the request given to the constructor as in progress until run clears
        // the flag just before waking mHt.
        mStart = true;
        th = this;  // Threadの生存確認用
        // start() must come after every field assignment, because run reads these fields as soon
        // as the new thread begins.
        start();
    }

    public void setNewThreadSubNumber( int tnum ){
        // The new value is used by the next createObject call and by the next mObj.Register call;
        // pages that already exist keep the number they were given.
        mTsn = tnum;
    }

    /**
     * Resumes an instance whose thread is not running, such as one restored from a stream. It
     * installs the three transient collaborators, re-arms th, which Stop may have cleared, and
     * starts run on the given request. mNm, the tables and the relation manager keep whatever
     * values they already hold.
     */
    public void ReStart( ObjectManager obj, HttpdThread ht, HttpRequestAnalyzer hra ){
        mObj         = obj;
        mHt          = ht;
        mHttpRequest = hra;

        // th must be set again here, because a cleared th would make the restarted loop break
        // right after its first request.
        mStart = true;
        th = this;
        // As in the constructor, start() comes last so that run sees every field already assigned.
        start(); // restart now.
    }

    /**
     * Hands the next request to the thread, which is parked at the end of run. The loop clears
     * mStart before it calls mHt.wakeup(), so a ReEntry that arrives after that call sets the flag
     * back to true. Then either the wait loop never blocks, or notify wakes it; in both cases the
     * next pass starts from the top with the new hra.
     */
    public void ReEntry( HttpdThread ht, HttpRequestAnalyzer hra ){
        mHt          = ht;
        mHttpRequest = hra;

        // start メインループ用ロック
        synchronized( this ) {
            // The flag is set and notify is called under the same monitor that run waits on. This
            // means the change cannot slip in between the loop's check of mStart and its call to
            // wait.
            mStart = true;
            notify();
        }
        // end   メインループ用ロック
    }

    /**
     * Ends the worker. Clearing th and then waking the loop with mStart true lets run pass the
     * wait, find th null and break. The thread then finishes without handling another request.
     */
    public void Stop( ){
        // start メインループ用ロック
        synchronized( this ) {
            // th is cleared inside the lock and before notify. Run reacquires the same monitor on
            // waking, so it sees the null when it checks th after the wait.
            th = null; // Threadの生存確認も無効に。
            mStart = true;
            notify();
        }
        // end   メインループ用ロック
    }

    /**
     * Returns true while a request is being handled, or when one has been handed over but not yet
     * picked up. It returns false only between the loop clearing the flag and the next ReEntry or
     * Stop.
     */
    public boolean isInProcess() { return( mStart ); }

    /**
     * Each pass handles one request and then goes through registration, clearing mStart, waking
     * mHt and waiting. This happens even when page building threw a RuntimeException, because that
     * handler falls through to those steps.
     */
    public void run()
    {
        // The only way out of this loop in the code is the th check after the wait, which Stop
        // triggers.
        while( true )
        {
          // ページの実行時例外でもブラウザへ応答する (P9901)
          try {
            // On the first pass after construction, mNm is null because the constructor set it so.
            // From then on, the same manager serves every request.
            if( null == mNm )  // 再開された？
                mNm = new NwgManager(); // 存在しなければ、作成

            // The method comparison is exact and case-sensitive. A request whose method is neither
            // "get" nor "post" builds no page, but it still falls through to registration and the
            // wake-up below.
            if( mHttpRequest.getMethod().equals( "get" ) ) {
                // start ハイパーリンク設定の確認
                if( true == mHttpRequest.existence( sHYPERLINK_FILE_NAME ) )
                {
                    // ハイパーリンクでクライアントPCにダウンロード
                    V30HyperlinkDownload hyperLink;
                    // Only an NwgException from creating or running the download is caught here.
                    // It is logged through V30SystemProperty.println and answered with error page
                    // 9901.
                    try
                    {
                        // Assigning a HyperlinkDownload to a V30HyperlinkDownload variable means
                        // the former is a subtype of the latter. startDownload is called either
                        // with the sit object or with a file name. When the parameter equals
                        // "config.bin", mSit[1] is sent; before any page 10 has run, mSit is null,
                        // so that access throws a NullPointerException, which the outer
                        // RuntimeException handler answers with page 9901. Any other value, for
                        // example "layout.dat", is passed through unchanged as the file name.
                        hyperLink = new HyperlinkDownload( mHt, mHttpRequest, mNm );
                        // ダウンロードするPageレイアウト情報のファイル名決定
                        if( true == mHttpRequest.getParam( sHYPERLINK_FILE_NAME ).equals( sDEFAULT_CONFIG_FILE ) )
                            // "config.bin"を選択、それは、sit object使用
                            hyperLink.startDownload( mSit[1] );
                        else
                            // そうでなければ、指定されたファイル名で選択
                            hyperLink.startDownload( mHttpRequest.getParam( sHYPERLINK_FILE_NAME ) );
                    }
                    catch( NwgException ne ){ V30SystemProperty.println( 2, "Operation run download: " + ne );
                                              // Page 9901 is built inside the outer try. A
                                              // RuntimeException raised while building it is
                                              // therefore caught by the outer handler, which tries
                                              // 9901 one more time.
                                              createObject( 9901 ).buildHTML(); }
                }
                // end ハイパーリンク設定の確認
                else
                {
                    // ****************
                    // P0000 クラスのオブジェクトを生成・取得
                    // ****************
                    createObject( mHttpRequest.getParam(3) ).buildHTML();
                    // HTMLの生成後は不要になるから、参照を破棄
                    Object PageObj = null;
                }
            }
            else if( mHttpRequest.getMethod().equals( "post" ) )
            {
                // ****************
                // P0000 クラスpostProcessメソッドの実行
                // ****************
                boolean isOOME = false;
                // The value -1 is overwritten on every path that reaches a page build: either by
                // processPOST's return value or by 9902 in the OutOfMemoryError handler.
                int nextPageNo = -1;
                try {
                    // The page named by getParam(3) handles the submitted form and returns the
                    // number of the page to show next. For example, a return of 2030 leads to
                    // P2030 being built, while a number with no case in createObject yields P9901.
                    nextPageNo = createObject( mHttpRequest.getParam(3) ).processPOST();
                    // ****************
                    // P0000 クラスのオブジェクトを生成・取得
                    // ****************
                    createObject( nextPageNo ).buildHTML();
                    // HTMLの生成後は不要になるから、参照を破棄
                    Object PageObj = null;
                } catch( OutOfMemoryError e ){ V30SystemProperty.println( 2, "Operation run oome: " + e );
                                               // create processing to OOME
                                               isOOME = true;
                                               // release memory immediately
                                               Object PageObj = null;
                                               // System.gc is only a request to the JVM. Collection
                                               // before P9902 is built is not guaranteed.
                                               System.gc();
                                               // re-run from page P9902
                                               nextPageNo = 9902;

                                             }

                // This branch runs only after the OutOfMemoryError handler has set nextPageNo to
                // 9902. P9902 is built here, outside the try, as a fresh attempt separate from the
                // one that failed.
                if( false != isOOME )
                {
                    //   This processing is for P9902 auto generation on oome.
                    P0000 p0 = createObject( nextPageNo );
                    p0.buildHTML();
                    Object PageObj = null; // release immediately
                }

            }
          } catch( RuntimeException e ){ V30SystemProperty.println( 2, "Operation run: " + e );
                                         // A second RuntimeException, thrown while building 9901,
                                         // is discarded. Control then still reaches Register, the
                                         // wake-up and the wait, instead of leaving run and ending
                                         // the thread with no response sent.
                                         try { createObject( 9901 ).buildHTML(); } catch( RuntimeException e2 ){ } }
            // スレッド情報を他オブジェクトで利用可能にする。
            mObj.Register( mTn, mTsn, this );
            // wakeup の前に待機状態にしておく (直後の ReEntry を失わないため)
            synchronized( this ){ mStart = false; }
            // ブラウザへ、設定されたHTTPレスポンスと共に HTMLデータ送出
            mHt.wakeup();
            // 次回の出番までスリープ
            // start メインループ用ロック
            synchronized( this ){
                // The wait sits in a loop on the flag, so a wake-up or interrupt that comes
                // without ReEntry or Stop puts the thread back to sleep. Only mStart becoming true
                // lets it continue to the th check.
                while( false == mStart ) {
                    try { wait(); }
                    catch( InterruptedException e ){ }
                }
            }
            // end   メインループ用ロック
            // 停止処理が実行された時は、スレッド再開することを禁止する。
            if( null == th )
                break;
        } // while( true )
    }
    /**
     * Maps a page number to a new page object, passing every page the same arguments. Page 10 is
     * the only case that changes shared state. It replaces mSit with a new two-slot array, mPit
     * with a one-entry table stamped with page 10, and mPrm with a new manager. Every page built
     * afterwards receives these same objects until page 10 runs again. Pages built before any page
     * 10 receive null for all three.
     */
    private P0000   createObject( int currentPageNo ){
        P0000  p0;

        switch( currentPageNo )
        {
        // The new tables must be assigned before the P0010 constructor is called, because its
        // arguments are read from the fields at the moment of the call. Building P0010 first would
        // hand it the previous tables or nulls. Both mSit slots are left null by this method.
        case 10: // sit情報の提供元ページ
            mSit = new SystemInformationTable[2];
                         mPit    = new PageInformationTable[1];
                         mPit[0] = new PageInformationTable();
                         // mPit[0] records currentPageNo, which in this case is always 10.
                         mPit[0].setThisPageNumber( currentPageNo );
                         mPrm = new PageRelationManager();
                         p0 = new P0010( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;

        // Every remaining case differs only in the class it constructs. The argument order is
        // always: this, the HTTP thread, the request, mNm, mTn, mTsn, the pit array, the sit array
        // and the relation manager.
        case 20: p0 = new P0020( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 30: p0 = new P0030( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 40: p0 = new P0040( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 50: p0 = new P0050( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 60: p0 = new P0060( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 70: p0 = new P0070( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 80: p0 = new P0080( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 90: p0 = new P0090( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 100: p0 = new P0100( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 110: p0 = new P0110( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 120: p0 = new P0120( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 130: p0 = new P0130( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 140: p0 = new P0140( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 150: p0 = new P0150( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 160: p0 = new P0160( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 1010: p0 = new P1010( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 1020: p0 = new P1020( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 1030: p0 = new P1030( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 1040: p0 = new P1040( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 1050: p0 = new P1050( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 1060: p0 = new P1060( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 1070: p0 = new P1070( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 1080: p0 = new P1080( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 1090: p0 = new P1090( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 1100: p0 = new P1100( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 1110: p0 = new P1110( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 1120: p0 = new P1120( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 1130: p0 = new P1130( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 1140: p0 = new P1140( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 1150: p0 = new P1150( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 1160: p0 = new P1160( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 1170: p0 = new P1170( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 2010: p0 = new P2010( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 2020: p0 = new P2020( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 2030: p0 = new P2030( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 2040: p0 = new P2040( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 2050: p0 = new P2050( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 2060: p0 = new P2060( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 2070: p0 = new P2070( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 2080: p0 = new P2080( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 2090: p0 = new P2090( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 2100: p0 = new P2100( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 2110: p0 = new P2110( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 2120: p0 = new P2120( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 2130: p0 = new P2130( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 2140: p0 = new P2140( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 2150: p0 = new P2150( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 2160: p0 = new P2160( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 2170: p0 = new P2170( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        // The numbering has gaps. For example, 3020, 5050 to 5070, 5090 and 8120 to 8130 have no
        // case, so those numbers fall through to the default branch.
        case 3010: p0 = new P3010( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 3030: p0 = new P3030( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 3040: p0 = new P3040( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 3050: p0 = new P3050( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 3060: p0 = new P3060( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 3070: p0 = new P3070( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 3080: p0 = new P3080( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 3090: p0 = new P3090( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 3100: p0 = new P3100( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 3110: p0 = new P3110( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 4010: p0 = new P4010( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 4020: p0 = new P4020( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 4030: p0 = new P4030( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 5010: p0 = new P5010( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 5020: p0 = new P5020( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 5030: p0 = new P5030( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 5040: p0 = new P5040( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 5080: p0 = new P5080( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 5100: p0 = new P5100( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 5110: p0 = new P5110( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 5120: p0 = new P5120( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 5130: p0 = new P5130( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 5140: p0 = new P5140( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 5150: p0 = new P5150( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 5160: p0 = new P5160( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 5170: p0 = new P5170( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8010: p0 = new P8010( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8020: p0 = new P8020( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8030: p0 = new P8030( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8040: p0 = new P8040( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8050: p0 = new P8050( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8060: p0 = new P8060( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8070: p0 = new P8070( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8080: p0 = new P8080( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8090: p0 = new P8090( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8100: p0 = new P8100( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8110: p0 = new P8110( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8140: p0 = new P8140( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8150: p0 = new P8150( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8160: p0 = new P8160( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8170: p0 = new P8170( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8180: p0 = new P8180( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8190: p0 = new P8190( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8200: p0 = new P8200( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8210: p0 = new P8210( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8220: p0 = new P8220( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8230: p0 = new P8230( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8240: p0 = new P8240( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8250: p0 = new P8250( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8260: p0 = new P8260( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8270: p0 = new P8270( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8280: p0 = new P8280( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8290: p0 = new P8290( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8300: p0 = new P8300( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8310: p0 = new P8310( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8320: p0 = new P8320( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8330: p0 = new P8330( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8340: p0 = new P8340( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8350: p0 = new P8350( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8360: p0 = new P8360( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8370: p0 = new P8370( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8380: p0 = new P8380( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8390: p0 = new P8390( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8400: p0 = new P8400( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8410: p0 = new P8410( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8420: p0 = new P8420( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8430: p0 = new P8430( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8440: p0 = new P8440( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8450: p0 = new P8450( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8460: p0 = new P8460( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8470: p0 = new P8470( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8480: p0 = new P8480( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8490: p0 = new P8490( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8500: p0 = new P8500( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8510: p0 = new P8510( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8520: p0 = new P8520( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8530: p0 = new P8530( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 8540: p0 = new P8540( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9000: p0 = new P9000( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9001: p0 = new P9001( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9002: p0 = new P9002( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9003: p0 = new P9003( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9004: p0 = new P9004( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9005: p0 = new P9005( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9008: p0 = new P9008( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9009: p0 = new P9009( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9010: p0 = new P9010( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9011: p0 = new P9011( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9015: p0 = new P9015( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9016: p0 = new P9016( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9101: p0 = new P9101( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9102: p0 = new P9102( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9103: p0 = new P9103( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9104: p0 = new P9104( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9105: p0 = new P9105( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9106: p0 = new P9106( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9107: p0 = new P9107( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9108: p0 = new P9108( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9109: p0 = new P9109( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9110: p0 = new P9110( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9111: p0 = new P9111( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9112: p0 = new P9112( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9113: p0 = new P9113( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9114: p0 = new P9114( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9115: p0 = new P9115( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9116: p0 = new P9116( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9117: p0 = new P9117( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9201: p0 = new P9201( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9202: p0 = new P9202( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9203: p0 = new P9203( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9204: p0 = new P9204( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9205: p0 = new P9205( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9206: p0 = new P9206( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9207: p0 = new P9207( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9208: p0 = new P9208( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9209: p0 = new P9209( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9210: p0 = new P9210( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9211: p0 = new P9211( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9212: p0 = new P9212( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9213: p0 = new P9213( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9214: p0 = new P9214( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9215: p0 = new P9215( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9216: p0 = new P9216( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9217: p0 = new P9217( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9301: p0 = new P9301( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9303: p0 = new P9303( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9304: p0 = new P9304( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9305: p0 = new P9305( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9306: p0 = new P9306( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9307: p0 = new P9307( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9308: p0 = new P9308( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9309: p0 = new P9309( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9310: p0 = new P9310( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9311: p0 = new P9311( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9401: p0 = new P9401( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9402: p0 = new P9402( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9403: p0 = new P9403( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9501: p0 = new P9501( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9502: p0 = new P9502( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9503: p0 = new P9503( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9504: p0 = new P9504( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9508: p0 = new P9508( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9510: p0 = new P9510( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9511: p0 = new P9511( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9512: p0 = new P9512( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9513: p0 = new P9513( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9514: p0 = new P9514( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9515: p0 = new P9515( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9516: p0 = new P9516( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9517: p0 = new P9517( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9811: p0 = new P9811( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        // Page 9901 is requested explicitly by run after a failure, and it is also what the
        // default branch builds.
        case 9901: p0 = new P9901( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9902: p0 = new P9902( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9910: p0 = new P9910( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        case 9999: p0 = new P9999( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        // Any unknown page number, including -1 or a number in a gap, produces P9901 rather than
        // an exception. Since every branch assigns a new object, createObject never returns null.
        default:   p0 = new P9901( this, mHt, mHttpRequest, mNm, mTn, mTsn, mPit, mSit, mPrm ); break;
        }
        return( p0 );
    }
}
