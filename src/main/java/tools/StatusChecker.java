package tools;

import java.awt.Label;

import util.nwg.NwgException;
import util.nwg.NwgManager;

/**
 * シリアルポートのステータス監視クラス
 * 生成と同時に監視スレッドを起動し、回線速度と回線状態のラベルを更新する。
 * 状態・アカウント・接続モードが変わるとリスナに通知する。
 */
public class StatusChecker implements Runnable {

	private static final long INTERVAL = 3000;		/** 監視間隔(ms)	*/

	/**
	 * Cleared by stop(). The worker checks it before each poll and before it touches the labels
	 * or calls the listener.
	 */
	private volatile Thread th;

	private NwgManager nm;							/** NWG情報マネージャ	*/
	private Label[]    rate;						/** 回線速度ラベル		*/
	private Label[]    line;						/** 回線状態ラベル		*/
	private StatusUpdateListener listener;			/** 状態変化の通知先	*/

	/**
	 * State text of the last poll per port: "" for a port not in use, null after an error.
	 */
	private String[]   mState   = new String[2];
	private int[]      mAccount = new int[2];		/** 前回のアカウント	*/
	private int[]      mMode    = new int[2];		/** 前回の接続モード	*/
	private boolean    mStarted = false;			/** 初回取得済み		*/

	/**
	 * @param nm	NWG情報マネージャ（対象NWG設定済み）
	 * @param rate1	シリアル１回線速度
	 * @param line1	シリアル１回線状態
	 * @param rate2	シリアル２回線速度
	 * @param line2	シリアル２回線状態
	 * @param l		状態変化の通知先
	 */
	public StatusChecker(NwgManager nm, Label rate1, Label line1, Label rate2, Label line2,
						 StatusUpdateListener l) {
		this.nm  = nm;
		rate     = new Label[] { rate1, rate2 };
		line     = new Label[] { line1, line2 };
		listener = l;

		th = new Thread(this);
		th.start();
	}

	/**
	 * 監視停止（終了を待たない）
	 */
	public void stop() {
		th = null;
	}

	public void run() {
		Thread me = Thread.currentThread();
		while (me == th) {
			synchronized (nm) {
				if (me != th) return;
				boolean valid = true;
				try {
					nm.refreshStatus();
				} catch (NwgException e) {
					valid = false;
				}
				for (int p = 0; p < 2; p++) {
					check(me, p, valid);
				}
				mStarted = true;
			}
			try { Thread.sleep(INTERVAL); } catch (InterruptedException e) {}
		}
	}

	/**
	 * 1ポート分の状態を取得して表示し、変化があれば通知する
	 */
	private void check(Thread me, int p, boolean valid) {
		String state   = null;
		String bps     = "";
		int    account = -1;
		int    mode    = -1;

		if (true == valid) {
			try {
				if (nm.isPortSupport(p) && nm.isPortAlive(p)) {
					if (nm.isConnectState(p)) {
						state = "接続中";
						bps   = nm.getLineBps(p) + "bps";
						mode  = nm.getNowConnectMode(p);
					} else {
						if (nm.isConnectProcessingState(p)) {
							state = "接続処理中";
						} else if (nm.isDisconnectProcessingState(p)) {
							state = "切断処理中";
						} else {
							state = "未接続";
						}
						mode  = nm.getConnectMode(p);
					}
					account = nm.getCurrentAccountNumber(p);
				} else {
					state = "";
				}
			} catch (NwgException e) {
				state = null;
				bps   = "";
			}
		}

		if (me != th) return;
		line[p].setText((null == state) ? "" : state);
		rate[p].setText(bps);

		boolean changed;
		if (null == state) {
			changed = (null != mState[p]);
		} else {
			changed = (!state.equals(mState[p]) || account != mAccount[p] || mode != mMode[p]);
		}
		mState[p]   = state;
		mAccount[p] = account;
		mMode[p]    = mode;

		// The first poll only records: the listener has just drawn both ports itself.
		if (true == mStarted && true == changed) {
			try {
				listener.StatusUpdatePerformed(p, (null != state));
			} catch (NwgException e) {
			}
		}
	}
}
