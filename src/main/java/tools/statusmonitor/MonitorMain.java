/*
 * Monitors the serial and modem ports of one NWG and refreshes their status on a TimerManager
 * tick. The constructor shows the frame and starts a thread that picks the target, by search, by
 * IP, or from a handed-in NwgInfo. load() then runs an AuthentSequencer, whose AuthentPerformed
 * callback builds mInfos, lays out the supported ports and registers mPoller at mInterval seconds.
 * research(), load() and exit() remove the poller first. poll(), AuthentPerformed and the
 * statistics-clear button all lock mNm, so status refreshes and reads do not interleave.
 */
package tools.statusmonitor;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.InetAddress;

import tools.AuthentEvent;
import tools.AuthentSequencer;
import tools.AuthentSequencerListener;
import tools.Messenger;
import tools.NwgListupChoice;

import util.com.StringEx;
import util.com.ToolKitEx;
import util.nwg.NwgException;
import util.nwg.NwgInfo;
import util.nwg.NwgManager;

/**
 * ステータスモニタ画面<br>
 * 生成と同時に表示し、対象NWGの認証が済むとタイマ毎にシリアルポートの状態を表示する。
 */
public class MonitorMain extends Frame implements AuthentSequencerListener {

	/**
	 * INTERVAL_MIN, INTERVAL_MAX and INTERVAL_RANGE go to SettingDialog as the minimum, maximum
	 * and step of the interval in seconds.
	 */
	private static final int INTERVAL_MIN   = 1;	/** 更新間隔の最小(秒)	*/
	private static final int INTERVAL_MAX   = 60;	/** 更新間隔の最大(秒)	*/
	private static final int INTERVAL_RANGE = 1;	/** 更新間隔の刻み(秒)	*/

	/**
	 * The row order fixes the indexes PortPane.update writes, v[0]..v[12].
	 */
	private static final String[] ITEM_NAMES = {
		"回線状態", "接続先", "発着信", "接続時間", "回線速度", "接続文字列", "CD信号",
		"グローバルIP", "RASユーザID", "送信バイト数", "受信バイト数", "送信パケット数", "受信パケット数"
	};

	protected NwgManager   mNm;					/** NWGマネージャ			*/
	protected TimerManager mTm;					/** タイマ					*/
	protected Messenger    mMessage;			/** メッセージ表示クラス	*/

	/**
	 * When null, the frame runs in search mode with a re-search button; otherwise it uses a single
	 * fixed target.
	 */
	private String  mIp;						/** 対象IP(null:検索)		*/
	private NwgInfo mTarget;					/** 対象NWG(統合ツールから)	*/
	/**
	 * Started from the command line: closing ends the JVM. The window opened by Control only
	 * disposes.
	 */
	private boolean mStandalone;

	private MonitorNwgChoice mNwgSelector;		/** NWG選択				*/
	/**
	 * Indexed by port number, 0 or 1.
	 */
	private PortPane[]       mPorts = new PortPane[2];
	private Panel            mPortPanel;		/** ポート表示領域		*/
	private Label            mStateLabel;		/** 更新間隔・エラー表示	*/

	/**
	 * Null until the target is authenticated; only then is the poller registered.
	 */
	private PortInfoArray mInfos = null;
	/**
	 * Seconds; multiplied by 1000 for the timer, so 5 registers a 5000 ms period.
	 */
	private int mInterval   = 5;							/** 更新間隔(秒)	*/
	/**
	 * Which ports showPorts displays: both, serial 1 only, or serial 2 only.
	 */
	private int mActivePort = SettingDialog.SERIAL_BOTH;	/** モニタの対象	*/

	/**
	 * One instance is kept so that every add and remove call on mTm passes the same object.
	 */
	private Runnable mPoller = new Runnable() {
		public void run() {
			poll();
		}
	};

	/**
	 * NWGを検索して選択する
	 */
	public MonitorMain(TimerManager tm) {
		// The two public constructors that take no NwgInfo run standalone, so closing the window
		// ends the JVM.
		this(null, null, tm, true);
	}

	/**
	 * IPアドレスで指定したNWGをモニタする
	 */
	public MonitorMain(String ip, TimerManager tm) {
		this(ip, null, tm, true);
	}

	/**
	 * 統合ツールで選択中のNWGをモニタする（ログイン情報を引き継ぐ）
	 */
	public MonitorMain(String ip, NwgInfo target, TimerManager tm) {
		// A target handed in from the integrated tool keeps its login; closing only disposes.
		this(ip, target, tm, false);
	}

	private MonitorMain(String ip, NwgInfo target, TimerManager tm, boolean standalone) {
		mIp         = ip;
		mTarget     = target;
		mTm         = tm;
		mStandalone = standalone;

		mNm = new NwgManager(false);
		mMessage = new Messenger(this, 16, "情報");

		InitComponents();
		ToolKitEx.setStartUpPosition(this, ToolKitEx.POS_CENTERSCREEN);
		// The frame is built and shown here; the search and authentication that follow run on a
		// separate thread.
		setVisible(true);

		// 検索・認証は別スレッド
		new Thread(new Runnable() {
			public void run() {
				start();
			}
		}).start();
	}

	/** コンポーネントの初期化を行う。<br>
	 */
	protected void InitComponents() {
		setLayout(new BorderLayout());
		setTitle((null == mIp) ? "NWGモニタ" : "NWGモニタ (" + mIp + ")");

		// NWG選択
		Panel header = new Panel(new BorderLayout());
		if (null == mIp) {
			// Search mode lists several NWGs and adds a re-search button; an IP gives a
			// single-target choice.
			mNwgSelector = new MonitorNwgChoice(mNm, mMessage, NwgListupChoice.MOTIONMODE_MULTITARGET);
			Button research = new Button(" 再検索 ");
			research.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					new Thread(new Runnable() {
						public void run() {
							research();
						}
					}).start();
				}
			});
			header.add(research, BorderLayout.EAST);
		} else {
			mNwgSelector = new MonitorNwgChoice(mNm, mMessage, NwgListupChoice.MOTIONMODE_SINGLETARGET);
		}
		// The choice stays disabled until start() or research() has set a target.
		mNwgSelector.doComponents(false);
		// NwgListupChoice has already set the target when the listeners hear of the selection.
		mNwgSelector.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				new Thread(new Runnable() {
					public void run() {
						// Authentication runs on a new thread so the event thread is not held
						// while the device answers.
						load();
					}
				}).start();
			}
		});
		header.add(mNwgSelector, BorderLayout.CENTER);
		add(header, BorderLayout.NORTH);

		// ポート（表示するものだけ並べる）
		mPortPanel = new Panel(new FlowLayout(FlowLayout.LEFT));
		for (int p = 0; p < mPorts.length; p++) {
			// Both panes start hidden; showPorts decides later which ones appear.
			mPortPanel.add(mPorts[p] = new PortPane(p));
			mPorts[p].setVisible(false);
		}
		add(mPortPanel, BorderLayout.CENTER);

		// フッタ
		Panel footer = new Panel(new BorderLayout());
		footer.add(mStateLabel = new Label(getIntervalString()), BorderLayout.CENTER);
		Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
		Button setting = new Button("  設 定  ");
		setting.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setting();
			}
		});
		buttons.add(setting);
		Button end = new Button("  終 了  ");
		end.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				exit();
			}
		});
		buttons.add(end);
		footer.add(buttons, BorderLayout.EAST);
		add(footer, BorderLayout.SOUTH);

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				exit();
			}
		});

		// 背景色を揃える
		setBackground(new Color(SystemColor.control.getRGB()));
		setResizable(false);
		pack();
	}

	/**
	 * 対象NWGを決めて認証する
	 */
	private void start() {
		// In search mode research() does the whole job, including the first load.
		if (null == mIp) {
			research();
			return;
		}
		mMessage.setText("検索中．．．");
		mMessage.setVisible(true);
		try {
			if (null == mTarget) {
				// A bare IP is set, then checked with getTarget(), and then given user/"" access
				// information. A handed-in NwgInfo is used as it is.
				mNm.setTarget(mIp);
				// Throws nINVALID_CURRENT_NWG when nothing answered at that address.
				mNm.getTarget();
				mNm.setAccessInformation("user", "");
			} else {
				mNm.setTarget(mTarget);
			}
		} catch (NwgException e) {
			mMessage.setVisible(false);
			// On failure the selector stays disabled and nothing is polled.
			showError(e);
			return;
		}
		mNwgSelector.doComponents(true);
		// load() runs on this same worker thread.
		load();
	}

	/**
	 * NWGを検索し、選択中のNWGを読み込む
	 */
	private void research() {
		// Polling stops and mInfos is dropped before searching, so showPorts hides every pane
		// while the list is rebuilt.
		mTm.remove(mPoller);
		mInfos = null;
		showPorts();
		mMessage.setText("検索中．．．");
		mMessage.setVisible(true);
		mNm.research();
		mNwgSelector.doComponents(true);
		// The choice shows its first entry as selected, and a programmatic select raises no
		// item event, so the shown entry is loaded here.
		if (0 == mNwgSelector.getItemCount()) {
			mMessage.setVisible(false);
			return;
		}
		mNm.setTarget(mNwgSelector.getSelectedNwgIndex());
		load();
	}

	/**
	 * 認証して監視を始める
	 */
	private void load() {
		// Only a successful AuthentPerformed registers the poller again, so a failed or refused
		// load leaves monitoring off.
		mTm.remove(mPoller);
		mInfos = null;
		mMessage.setText("情報取得中．．．");
		mMessage.setVisible(true);
		try {
			// AuthentPerformed is called back on this thread; its NwgException is caught below.
			new AuthentSequencer(this, mNm, this).execute();
			mMessage.setVisible(false);
		} catch (NwgException e) {
			mMessage.setVisible(false);
			// With mInfos null, showPorts hides both panes before the error is shown.
			showPorts();
			showError(e);
		}
	}

	public void AuthentPerformed(AuthentEvent ev) throws NwgException {
		// Authentication did not succeed: the panes are hidden, the label shows the protection
		// marker, and the poller stays unregistered.
		if (AuthentEvent.AUTHENT_SUCCESS != ev.getAuthentCommand()) {
			showPorts();
			mStateLabel.setText("-- PROTECTION --");
			return;
		}

		PortInfo[] infos = new PortInfo[mPorts.length];
		// The same lock as poll() and the clear button, so this refresh and the per-port reads
		// form one snapshot.
		synchronized (mNm) {
			mNm.refreshStatus();
			for (int p = 0; p < infos.length; p++) {
				// Each port records whether it is supported and whether it is a built-in modem or
				// a serial port.
				infos[p] = new PortInfo(p, mNm.isPortSupport(p),
										(mNm.isBuildInModem(p)) ? PortInfo.MODEM : PortInfo.SERIAL);
			}
		}
		mInfos = new PortInfoArray(infos);
		showPorts();
		// Polling starts only after mInfos is set; for example, an interval of 5 gives a 5000 ms
		// period.
		mTm.add(mPoller, mInterval * 1000L);
	}

	/**
	 * 対応していて、モニタの対象に選ばれたポートだけを表示する
	 */
	private void showPorts() {
		for (int p = 0; p < mPorts.length; p++) {
			boolean show = false;
			// A pane shows only when port info exists, the port is supported and the setting
			// selects it; for example, SERIAL2_ONLY shows only p = 1.
			if (null != mInfos && mInfos.getPortInfo(p).isSupport()) {
				mPorts[p].setTitle(mInfos.getPortInfo(p));
				show = (SettingDialog.SERIAL_BOTH == mActivePort)
					|| (SettingDialog.SERIAL1_ONLY == mActivePort && 0 == p)
					|| (SettingDialog.SERIAL2_ONLY == mActivePort && 1 == p);
			}
			// Old values are cleared; the next poll fills the visible panes again.
			mPorts[p].clear();
			mPorts[p].setVisible(show);
		}
		// Resetting the label also removes any protection or error text.
		mStateLabel.setText(getIntervalString());
		mPortPanel.invalidate();
		pack();
		// The size changes with the ports shown, so the window is centred again.
		ToolKitEx.setStartUpPosition(this, ToolKitEx.POS_CENTERSCREEN);
	}

	/**
	 * タイマからの呼び出し：ステータスを取得して表示する
	 */
	private void poll() {
		synchronized (mNm) {
			try {
				mNm.refreshStatus();
				for (int p = 0; p < mPorts.length; p++) {
					// Hidden panes are skipped, so each tick reads only the chosen ports.
					if (mPorts[p].isVisible()) {
						mPorts[p].update();
					}
				}
				mStateLabel.setText(getIntervalString());
			} catch (NwgException e) {
				for (int p = 0; p < mPorts.length; p++) {
					mPorts[p].clear();
				}
				mStateLabel.setText("NWGとの通信エラー");
			}
		}
	}

	/**
	 * 動作設定（更新間隔・モニタの対象）
	 */
	private void setting() {
		// Before authentication, SettingDialog gets an empty port list.
		PortInfoArray infos = (null == mInfos) ? new PortInfoArray(new PortInfo[0]) : mInfos;
		SettingDialog sd = new SettingDialog(this, mInterval, INTERVAL_MIN, INTERVAL_MAX,
											 INTERVAL_RANGE, mActivePort, infos);
		sd.show();
		// Cancel leaves the interval and port choice as they were.
		if (false == sd.isOK()) {
			return;
		}
		mInterval   = sd.getTimerCount();
		mActivePort = sd.getActivePort();
		showPorts();
		if (null != mInfos) {
			// The poller is registered with the new interval only while monitoring is active.
			mTm.add(mPoller, mInterval * 1000L);
		}
	}

	/**
	 * 終了：タイマから外して閉じる
	 */
	protected void exit() {
		mTm.remove(mPoller);
		dispose();
		// Only the standalone window ends the JVM; the one opened from the integrated tool just
		// closes.
		if (true == mStandalone) {
			System.exit(0);
		}
	}

	private String getIntervalString() {
		return "更新間隔 : " + mInterval + "秒";
	}

	/**
	 * エラーメッセージを表示する（閉じるまで戻らない）
	 */
	private void showError(NwgException e) {
		String msg;
		int    no = e.getErrorNumber();
		// Unknown or unreachable NWGs share one message; any unlisted number reads as a
		// communication error.
		if (NwgException.nNOT_FOUND_NWG == no || NwgException.nINVALID_CURRENT_NWG == no) {
			msg = "NWGが見つかりません";
		} else if (NwgException.nCANNOT_USE_EXCEPT_V3_NWG == no) {
			msg = "選択されたNWGでは、この機能は利用出来ません";
		} else if (NwgException.nCANNOT_EXECUTED_ADMIN_ID == no) {
			msg = "統計情報のクリアはAdministratorのみ実行出来ます";
		} else {
			msg = "NWGとの通信エラー";
		}
		new Messenger(this, msg, "エラー", Messenger.OKONLY, true).setVisible(true);
	}

	/**
	 * 秒を 時間:分:秒 にする（時間は２桁以上）
	 */
	private static String formatTime(int time) {
		// The hour is padded to at least two digits. For example, 3725 gives hour 1, shown as
		// "01", then minutes 2 and seconds 5; 360000 seconds give "100" hours.
		int hour = time / 3600;
		return ((hour < 10) ? "0" + hour : String.valueOf(hour)) + ":"
			 + StringEx.Right("00" + (time % 3600 / 60), 2) + ":"
			 + StringEx.Right("00" + (time % 60), 2);
	}

	/**
	 * 1ポート分の表示
	 */
	class PortPane extends Panel {
		/**
		 * Which port this pane reads; it also picks the nickname slot and the title number.
		 */
		private int         mPort;		/** ポート番号(0,1)	*/
		private Label       mTitle;		/** ポート名			*/
		private TextField[] mValues = new TextField[ITEM_NAMES.length];

		PortPane(int port) {
			mPort = port;
			setLayout(new BorderLayout());
			add(mTitle = new Label(""), BorderLayout.NORTH);

			Panel names  = new Panel(new GridLayout(ITEM_NAMES.length, 1));
			Panel values = new Panel(new GridLayout(ITEM_NAMES.length, 1));
			for (int i = 0; i < ITEM_NAMES.length; i++) {
				names.add(new Label(ITEM_NAMES[i] + ":", Label.RIGHT));
				values.add(mValues[i] = new TextField("", 20));
				mValues[i].setEditable(false);
			}
			add(names, BorderLayout.WEST);
			add(values, BorderLayout.CENTER);

			Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
			Button clear = new Button("統計情報クリア");
			clear.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					new Thread(new Runnable() {
						public void run() {
							try {
								synchronized (mNm) {
									// The clear runs under the shared lock, and then poll() takes
									// the lock again to redisplay at once instead of waiting for
									// the next tick.
									mNm.clearStatus(mPort);
								}
								poll();
							} catch (NwgException ne) {
								showError(ne);
							}
						}
					}).start();
				}
			});
			buttons.add(clear);
			add(buttons, BorderLayout.SOUTH);
		}

		void setTitle(PortInfo info) {
			// Port numbers are shown from 1, so a modem on port 0 is titled "モデムポート1".
			mTitle.setText(((info.isModem()) ? "モデムポート" : "シリアルポート") + (mPort + 1));
		}

		void clear() {
			for (int i = 0; i < mValues.length; i++) {
				mValues[i].setText("");
			}
		}

		/**
		 * Call with the manager locked and the status just refreshed.
		 */
		void update() throws NwgException {
			String[] v = new String[ITEM_NAMES.length];
			for (int i = 0; i < v.length; i++) {
				v[i] = "";
			}

			// A port not in use fills only the state row; every other row stays empty.
			if (false == mNm.isPortAlive(mPort)) {
				v[0] = "ポート未使用";
			} else {
				boolean connect = mNm.isConnectState(mPort);
				if (connect) {
					v[0] = "接続中";
				} else if (mNm.isConnectProcessingState(mPort)) {
					v[0] = "接続処理中";
				} else if (mNm.isDisconnectProcessingState(mPort)) {
					v[0] = "切断処理中";
				} else {
					v[0] = "未接続";
				}
				// While connected, the current connection mode is shown; otherwise the configured
				// mode is shown.
				v[1] = getConnectName((connect) ? mNm.getNowConnectMode(mPort) : mNm.getConnectMode(mPort));
				if (connect) {
					if (mNm.isOutgoingConnect(mPort)) {
						v[2] = "発信";
					} else if (mNm.isInComingConnect(mPort)) {
						v[2] = "着信";
					}
					// The status field is the connected time in seconds (接続時間 in V30NwgInfo.setStatus).
					v[3] = formatTime(mNm.getConnectTime(mPort));
					v[4] = mNm.getLineBps(mPort) + "bps";
					v[5] = mNm.getConnectString(mPort);
					InetAddress ip = mNm.getGlobalIpAddress(mPort);
					v[7] = (null == ip) ? "" : ip.getHostAddress();
					v[8] = mNm.getRasUserID(mPort);
				}
				// The CD signal and the counters are shown whenever the port is alive, connected
				// or not.
				v[6] = (mNm.isCDSignal(mPort)) ? "ON" : "OFF";
				// The device counts in 32 bits without sign.
				v[9]  = String.valueOf(mNm.getSendByteCount(mPort) & 0xffffffffL);
				v[10] = String.valueOf(mNm.getReceiveByteCount(mPort) & 0xffffffffL);
				v[11] = String.valueOf(mNm.getSendPacketCount(mPort) & 0xffffffffL);
				v[12] = String.valueOf(mNm.getReceivePacketCount(mPort) & 0xffffffffL);
			}
			for (int i = 0; i < v.length; i++) {
				mValues[i].setText(v[i]);
			}
		}

		/**
		 * 接続先：アカウント接続ならニックネーム、それ以外は統合ツールと同じ接続種別名
		 */
		private String getConnectName(int mode) throws NwgException {
			// Mode bit 1 or 2 means an account connection, so the name comes from the nickname
			// list.
			if ((0 != (mode & 1)) || (0 != (mode & 2))) {
				String[] names = mNm.getNickNameList();
				// Port p keeps its account nicknames from slot p*4, as in Control.
				int slot = mPort * 4 + mNm.getCurrentAccountNumber(mPort);
				// A slot outside the list or an empty entry gives a blank name; for example, port
				// 1 with account 2 uses slot 6.
				if (0 <= slot && slot < names.length && null != names[slot]) {
					return names[slot];
				}
				return "";
			}
			// The bits are tested in this order and the first match wins, so mode 0x14 reports the
			// bit-4 name rather than the leased-line name.
			if (0 != (mode & 4)) {
				return (mNm.isSentu()) ? "着信クライアント" : "RASサーバー接続";
			}
			if (0 != (mode & 0x30)) {
				return "専用線接続";
			}
			if (0 != (mode & 0x108)) {
				return "LAN型接続";
			}
			if (0 != (mode & 0x200)) {
				return "仮想COMポート";
			}
			return "未使用";
		}
	}

	/**
	 * モニタ画面用NWGプルダウン：V2を除く（表示するポートは isPortSupport で決まる）
	 */
	static class MonitorNwgChoice extends NwgListupChoice {

		MonitorNwgChoice(NwgManager nm, Messenger ms, int mode) {
			super(nm, ms, mode);
		}

		protected void listup() {
			int maxcount = mNm.size();
			for (int ii = 0; ii < maxcount; ii++) {
				NwgInfo ni = mNm.elementAt(ii);
				// V2 NWGs are left out of the list; the others keep their original index ii, which
				// is passed with each entry.
				if (ni.isV2()) {
					continue;
				}
				// アクセス情報設定
				ni.setAccessInformation("user", "");
				add(ni, ii);
			}
		}
	}
}
