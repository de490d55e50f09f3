package tools;

import util.nwg.NwgException;

/**
 * StatusChecker からシリアルポートの状態変化を受け取るリスナ
 */
public interface StatusUpdateListener {
	/**
	 * @param iPortIndex	シリアルポート番号(0,1)
	 * @param bForce		true:状態を取得し直す false:回線無しとして扱う
	 */
	void StatusUpdatePerformed(int iPortIndex, boolean bForce) throws NwgException;
}
