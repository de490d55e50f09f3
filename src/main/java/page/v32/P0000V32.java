package page.v32;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v31ms.P0000V31ms;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgException;
import util.nwg.NwgManager;

/**
 　　ページ共通クラス(Version3.2以降用)
 */
public abstract class P0000V32 extends P0000V31ms {

    /**
     コンストラクタ
     @param  op              コントローラ
     @param  httpdThread     HTTPDスレッド
     @param  ra              HTTPリクエストの便利情報をきれいにしたもの
     @param  nm              NWG連携基板のマネージャ
     @param  tn              スレッド番号
     @param  tsn             サブスレッド番号
     @param  pageInf         ページ情報
     @param  sit             SIT
     @param  prm             ページ関係保持者
     */
    public P0000V32(Operation op, HttpdThread httpdThread, HttpRequestAnalyzer ra, NwgManager nm, int tn, int tsn, PageInformationTable[]pageInf, SystemInformationTable[]sit, PageRelationManager prm){
        super( op, httpdThread, ra, nm, tn, tsn, pageInf, sit, prm );
    }

    /**
     対象NWGがSnap機種かどうかを返す。<BR>
     NwgExceptionの場合はSnap機種ではないものとする。
     @return  Snap機種ならtrue
     */
    protected boolean isSnap() {
        boolean ret = false;

        try {
            ret = mNm.isSnap();
        } catch( NwgException ne ) {
            ret = false;
        }

        return ret;
    }
}
