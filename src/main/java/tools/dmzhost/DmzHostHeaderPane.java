/*
 * NWG selection header that also stops the shared interval timer held in LocalContainer before
 * each search.
 */
package tools.dmzhost;

import tools.Messenger;

import util.nwg.NwgManager;

/**
 * DMZ HOST画面ウィンドウ用ヘッダクラス<br>
 */
public final class DmzHostHeaderPane extends NwgSelectPane {

	protected LocalContainer mLc;

	/**
	 * ヘッダコンストラクタ<br>
	 */
    public DmzHostHeaderPane(NwgManager nm,Messenger ms,int mode,LocalContainer lc) {
        super(nm,ms,mode);
        this.mLc = lc;

        InitComponents();
        addListeners();
        doComponents(false);
	}

    // 再検索時の処理
    protected void researchInternal() {
        // タイマを停止
        mLc.setIntervalTimer(null);

        super.researchInternal();
    }

}
