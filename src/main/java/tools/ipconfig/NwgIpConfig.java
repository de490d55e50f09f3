/*
 * Frame that shows the WAN port information of one NWG and lets the user release or renew its DHCP
 * lease. Each button calls execute(), which disables every button and does its work on a new
 * thread. Reload runs an AuthentSequencer, whose AuthentPerformed callback reads the table and
 * fills the fields through display(). Release and renew call ipconfig with 1 or 2 and then display
 * the table again. display() enables release and renew only for a DHCP client, and execute
 * re-enables only reload when it finishes.
 */
package tools.ipconfig;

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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.InetAddress;

import tools.AuthentEvent;
import tools.AuthentSequencer;
import tools.AuthentSequencerListener;
import tools.Messenger;

import util.com.ToolKitEx;
import util.nwg.NwgException;
import util.nwg.NwgInfo;
import util.nwg.NwgManager;
import util.nwg.WanPortInformationTable;

/** WANポート情報画面用フレーム<br>
 * DHCPクライアントのWANポート情報を表示し、解放・更新を行う。
 */
public final class NwgIpConfig extends Frame implements AuthentSequencerListener {

	/**
	 * The order here fixes the row order; display() fills v[0]..v[10] by these positions, so the
	 * names and those indexes must change together.
	 */
	private static final String[] ITEM_NAMES = {
		"WANポート", "動作モード", "リース状態", "IPアドレス", "サブネットマスク", "デフォルトゲートウェイ",
		"DHCPサーバ", "プライマリDNS", "セカンダリDNS", "リース時間", "MACアドレス"
	};

	protected NwgManager mNm;				/** NWGマネージャ 		*/
	protected Messenger  mMessage;			/** メッセージ表示クラス	*/

	/**
	 * One read-only field per entry in ITEM_NAMES, at the same index.
	 */
	private TextField[] mValues = new TextField[ITEM_NAMES.length];
	private Button      mReleaseButton;		/** 解放			*/
	private Button      mRenewButton;		/** 更新			*/
	private Button      mReloadButton;		/** 再読込			*/

	/**
	 * Set by the first show() so that the initial load runs only once.
	 */
	private boolean mStart = false;			/** 初期起動		*/

	/**
	 * @param target	対象NWG（ログイン情報を引き継ぐ）
	 * @throws NwgException	対象NWGを設定できない
	 */
	public NwgIpConfig(NwgInfo target) throws NwgException {
		mNm = new NwgManager(false);
		// A failure here leaves the constructor by NwgException, and no frame is built.
		mNm.setTarget(target);

		// Progress message shown by the worker threads in execute().
		mMessage = new Messenger(this, 16, "情報");

		InitComponents();
		// The buttons start disabled; the first show() starts the load that enables them.
		doComponents(false);
	}

	/** コンポーネントの初期化を行う。<br>
	 */
	protected void InitComponents() {
		setLayout(new BorderLayout());
		String title = "WANポート情報";
		try {
			// If the address cannot be read, the title stays without it.
			title = title + " (" + mNm.getIpAddress().getHostAddress() + ")";
		} catch (NwgException e) {
		}
		setTitle(title);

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
		buttons.add(mReleaseButton = new Button("  解 放  "));
		mReleaseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// execute codes: 1 releases the lease, 2 renews it, 0 reloads.
				execute(1);
			}
		});
		buttons.add(mRenewButton = new Button("  更 新  "));
		mRenewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				execute(2);
			}
		});
		buttons.add(mReloadButton = new Button(" 再読込 "));
		mReloadButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				execute(0);
			}
		});
		Button close = new Button("  閉じる  ");
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		buttons.add(close);
		add(buttons, BorderLayout.SOUTH);

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});

		// 背景色を揃える
		setBackground(new Color(SystemColor.control.getRGB()));
		setResizable(false);
		pack();
	}

	/** フレームを表示する。<br>
	 * 初回は情報の読み込みを別スレッドで始める。
	 * @param position 表示位置指定用定数
	 */
	public void show(int position) {
		ToolKitEx.setStartUpPosition(this, position);

		if (false == mStart) {
			mStart = true;
			// The load runs on its own thread, so the frame still appears at once below.
			execute(0);
		}

		super.show();
	}

	/**
	 * 別スレッドで実行する
	 * @param cmd	0:読込 1:DHCP解放 2:DHCP更新
	 */
	private void execute(final int cmd) {
		// Disabling all three first keeps a second command from starting while this one runs.
		doComponents(false);
		new Thread(new Runnable() {
			public void run() {
				mMessage.setText((0 == cmd) ? "情報取得中．．．" : "処理中．．．");
				mMessage.setVisible(true);
				try {
					if (0 != cmd) {
						// For 1 or 2 the device is asked to release or renew, and the table is
						// read back. For 0, AuthentSequencer calls AuthentPerformed on this same
						// thread, so an error from that callback also lands in the catch below.
						mNm.ipconfig(cmd);
						display(mNm.getWanPortInfo());
					} else {
						new AuthentSequencer(NwgIpConfig.this, mNm, NwgIpConfig.this).execute();
					}
					mMessage.setVisible(false);
				} catch (NwgException e) {
					mMessage.setVisible(false);
					// showError blocks until the message is closed, so reload comes back only
					// after that.
					showError(e);
				}
				// Only reload is re-enabled here. Release and renew depend on display(), so they
				// stay disabled after a failure that happens before display() runs.
				mReloadButton.setEnabled(true);
			}
		}).start();
	}

	/**
	 * 認証後：WANポート情報を読み直して表示する
	 */
	public void AuthentPerformed(AuthentEvent ev) throws NwgException {
		if (AuthentEvent.AUTHENT_SUCCESS != ev.getAuthentCommand()) {
			// display(null) blanks every field and disables release and renew; the first field
			// then shows the protection marker.
			display(null);
			mValues[0].setText("-- PROTECTION --");
			return;
		}
		// The manager reloads the table before getWanPortInfo returns it.
		mNm.wanportinfo();
		display(mNm.getWanPortInfo());
	}

	/**
	 * 表示する。解放・更新はDHCPクライアントの時だけ有効。
	 * @param info	WANポート情報（null:空欄）
	 */
	private void display(WanPortInformationTable info) {
		String[] v = new String[ITEM_NAMES.length];
		for (int i = 0; i < v.length; i++) {
			// Every field starts empty, so a null info clears the whole form.
			v[i] = "";
		}
		boolean dhcp = false;
		if (null != info) {
			// Client mode 1 counts as a DHCP client; any other value is shown as a fixed address.
			dhcp = (1 == info.getClientMode());
			v[0]  = String.valueOf(info.getWanPortNumber());
			v[1]  = (dhcp) ? "DHCPクライアント" : "固定IPアドレス";
			// Lease state 1 shows as leased, 2 as released, and any other value as blank.
			v[2]  = (1 == info.getLeaseState()) ? "リース中" : (2 == info.getLeaseState()) ? "解放済み" : "";
			v[3]  = getAddress(info.getIpAddress());
			v[4]  = getAddress(info.getSubnetMask());
			v[5]  = getAddress(info.getGateway());
			v[6]  = getAddress(info.getDhcpServer());
			v[7]  = getAddress(info.getPrimaryDns());
			v[8]  = getAddress(info.getSecondaryDns());
			// The lease time is read as unsigned 32 bits, so an int of -1 shows as 4294967295秒; it
			// is shown only for a DHCP client.
			v[9]  = (dhcp) ? (info.getLeaseTime() & 0xffffffffL) + "秒" : "";
			v[10] = info.getMacAddressString();
		}
		for (int i = 0; i < v.length; i++) {
			mValues[i].setText(v[i]);
		}
		// Release and renew make sense only in DHCP client mode, so they follow the mode just
		// shown.
		mReleaseButton.setEnabled(dhcp);
		mRenewButton.setEnabled(dhcp);
	}

	private static String getAddress(InetAddress ip) {
		// A missing address shows as an empty field instead of throwing.
		return (null == ip) ? "" : ip.getHostAddress();
	}

	/** ボタンを更新する。<br>
	 * @param op	true:有効 false:無効
	 */
	protected void doComponents(boolean op) {
		mReleaseButton.setEnabled(op);
		mRenewButton.setEnabled(op);
		mReloadButton.setEnabled(op);
	}

	/**
	 * エラーメッセージを表示する（閉じるまで戻らない）
	 */
	private void showError(NwgException e) {
		String msg;
		int    no = e.getErrorNumber();
		// Known error numbers get their own text. The two unsupported codes share one message, and
		// any other number is reported as a communication error.
		if (NwgException.nNON_DHCP_CLIENT_MODE == no) {
			msg = "DHCPクライアントではありません";
		} else if (NwgException.nALREADY_RELEASED == no) {
			msg = "既に解放されています";
		} else if (NwgException.nALREADY_LEASED == no) {
			msg = "既にリースされています";
		} else if (NwgException.nFAILED_RELEASED == no) {
			msg = "解放に失敗しました";
		} else if (NwgException.nFAILED_LEASED == no) {
			msg = "更新に失敗しました";
		} else if (NwgException.nINVALID_WANPORTINFO == no) {
			msg = "WANポート情報を取得出来ません";
		} else if (NwgException.nNOT_SUPPORT_VERSION == no || NwgException.nNOT_SUPPORT_TARGET == no) {
			msg = "選択されたNWGでは、この機能は利用出来ません";
		} else {
			msg = "NWGとの通信エラー";
		}
		// The modal Messenger blocks the calling worker thread until it is dismissed.
		new Messenger(this, msg, "エラー", Messenger.OKONLY, true).setVisible(true);
	}
}
