/*
 * Choice that lists only the NWGs from the shared manager that pass isV36(true). Each listed entry
 * is given access information before it is added.
 */
package tools.dmzhost;

import tools.Messenger;
import tools.NwgListupChoice;

import util.nwg.NwgInfo;
import util.nwg.NwgManager;

/**
 * DMZ HOST画面用NWGプルダウンクラス<br>
 */
final class DmzHostNwgChoice extends NwgListupChoice {

	/**
	 * NWGプルダウンコンストラクタ<br>
	 */
	public DmzHostNwgChoice(NwgManager nm, Messenger ms) {
        super(nm, ms);

        InitComponents();
        doComponents(false);
	}
    public DmzHostNwgChoice(NwgManager nm, Messenger ms, int mode) {
        super(nm, ms, mode);

        InitComponents();
        doComponents(false);
    }

	/**
	 * NWGのリストアップを行う。<br>
	 */
	protected void listup() {
		int maxcount = mNm.size();
		for(int ii=0;ii<maxcount;ii++) {
			NwgInfo ni = mNm.elementAt(ii);

			// V36以外を除外
			if ( false != ni.isV36(true) ) {
				// アクセス情報設定
				ni.setAccessInformation("user", "");
				// The manager index ii is passed, so skipped entries leave gaps between the
				// indices of the listed entries.
				add(ni, ii);
			}
		}
	}

}
