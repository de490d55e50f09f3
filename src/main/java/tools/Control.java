/*
 * Builds the AWT main window of a tool that lists the devices found by an NwgManager, lets the
 * user pick one, and then runs connect, disconnect and account-switch commands on its two serial
 * ports or opens the syslog, monitor, WAN port and DMZ host windows for it. The constructor lays
 * out three panels and starts a search at once. That search and every device command run on new
 * threads: the event thread shows the shared Message box, and the worker hides it and reports the
 * result in a popup. Selecting a list row starts NwgSelect, which signs in, fills the per-port
 * choices, enables buttons by what the device supports and starts a StatusChecker that reports
 * back through StatusUpdatePerformed. The outer fields (Nm, NwgList, button, IspChoice, NwgStatus,
 * Sc, Message, Upw) are the state shared by all of these inner classes.
 */
package tools;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Vector;

import sit.v3.NwgDefine;

import system.SystemProperty;
import system.v30.V30SystemProperty;

import tools.dmzhost.DmzHost;
import tools.ipconfig.NwgIpConfig;
import tools.statusmonitor.MonitorMain;
import tools.statusmonitor.TimerManager;
import tools.syslogd.SyslogAWT;
import tools.syslogd.UdpPortWatcher;

import util.com.ToolKitEx;
import util.nwg.NwgException;
import util.nwg.NwgManager;
import util.nwg.V3NwgCommand;
import util.nwg.v30.V30NwgInfo;

/**
 *  NWG統合ツールプログラム
 */
public final class Control extends SystemProperty implements V3NwgCommand, NwgDefine {
	/**
	 * Created by the first Syslog click that finds it null and then shared by every syslog window;
	 * set back to null when binding or registering fails, so the next click tries to open the port
	 * again.
	 */
	UdpPortWatcher	Upw = null;				// Syslogポート監視

	/**
	 * CONTROL
	 */
	public Control() {
		String		sFrameTitle = "NWG統合ツール";		// タイトル名

		MainFrame = new Frame(sFrameTitle);
		MainFrame.setSize(360, 350);
		MainFrame.setResizable(false);
		ToolKitEx.setStartUpPosition(MainFrame, ToolKitEx.POS_TOPLEFT);
		
		// Shared progress box: it shows the start-up text until the search thread started below
		// hides it or hands it to NwgSelect, and later actions reuse it with their own text.
		Message = new Popup0ButtonWindow(MainFrame, "情報");
		Message.changeMessage("起動中．．．");
		Message.setVisible(true);

		// Upper must be built before research() is called, because its constructor assigns
		// researchbutton; Middle and Bottom create NwgList and the button, IspChoice and NwgStatus
		// arrays that the search thread reads.
		Upper		upper 	= new Upper();
		Middle		middle	= new Middle();
		Bottom		bottom	= new Bottom();

		Container	all = new Panel();
		all.setLayout(new BorderLayout());
		all.add("North",	upper.getPanel()	);
		all.add("Center",	middle.getPanel()	);
		all.add("South",	bottom.getPanel()	);

		MainFrame.addWindowListener(new WindowDestroyListener(this));
		MainFrame.setBackground(new Color(SystemColor.control.getRGB()));
		MainFrame.add(all);
		MainFrame.setVisible(true);
		MainFrame.show();
		
		// Returns at once; the device list is filled on a background thread.
		researchbutton.research();
	}

	/**
	 * ウィンドウを閉じたら終了する
	 */
	static class WindowDestroyListener extends WindowAdapter {
		/**
		 * Kept for the owning window; closing does not read it.
		 */
		private final Control control;

		WindowDestroyListener(Control control) {
			this.control = control;
		}

		public void windowClosing(WindowEvent e) {
			// Ends the whole JVM, which also closes any tool windows and worker threads opened
			// from this window.
			System.exit(0);
		}
	}

	/**
	 * Created by the first search and reused after that; nearly every action first calls setTarget
	 * with the selected row's mapped index, so the target is whichever device was selected last.
	 */
	NwgManager			Nm;						// NWG情報マネージャ
	/**
	 * Rows are a filtered subset of the manager's devices, so a row number need not equal the
	 * manager index; each row's ItemExtend holds the real index.
	 */
	ListEx				NwgList;	  			// ＮＷＧリスト
	// 各部品群
	Button[]			button;						// ボタン群					N1,N2,SPACE
	/**
	 * One choice per serial port; index 0 is serial 1 and index 1 is serial 2.
	 */
	NwgChoice[]			IspChoice;					// ＩＳＰリスト				N1,N2
	/**
	 * Two labels per port, at 2*port and 2*port+1; all four are handed to the StatusChecker.
	 */
	Label[]				NwgStatus;					// ステータス				N1(N-RATE,N-LINE),N2(N-RATE,N-LINE)
	/**
	 * At most one checker runs: it is stopped and cleared before every search or reselection and
	 * recreated after a successful fetch.
	 */
	StatusChecker		Sc;							// ステータス監視

	Frame				MainFrame;                	// ＭＡＩＮフレーム
	Popup0ButtonWindow		Message;                	// 情報ーメッセージボックス
	/**
	 * Shared by the 再検索 button, the constructor and the revision worker, all of which restart the
	 * search through it.
	 */
	ResearchButton  	researchbutton;				// 再検索ボタン

	class Upper {   // 上ブロック
    	private Panel	panel = new Panel();           	// パネル

    	public Upper() {
        	// Three equal columns with two empty labels put the search button in the right-hand
        	// third.
        	panel.setLayout(new GridLayout(1, 3));

	        Button	button = new Button("再検索");
    		researchbutton = new ResearchButton();
       		button.addActionListener(researchbutton);

    	    panel.add(new Label());	// Dummy
        	panel.add(new Label());	// Dummy
	        panel.add(button);
    	}

    	Panel getPanel() {
        	return (panel);
    	}
	}

	class Middle {  // 中間ブロック
    	private Panel panel = new Panel();

    	public Middle() {
        	panel.setLayout(new BorderLayout());

    	    // One NwgSelect gets both key and item events, so the ALT state it records from key
    	    // events is seen when a row is selected.
    	    NwgSelect 	ns = new NwgSelect(Control.this);

	        // Zero visible rows and no multiple selection; the list fills the centre of the
	        // window.
	        NwgList = new ListEx(Control.this, 0, false);
        	NwgList.addKeyListener(ns);
    	    NwgList.addItemListener(ns);
	        NwgList.setBackground(Color.white);

        	panel.add(NwgList, BorderLayout.CENTER);
    	}

    	Panel getPanel() {
        	return (panel);
    	}
	}

	class Bottom extends SystemProperty {  // 下ブロック
    	private Panel panel;

    	/**
    	 * Button index = port*4 + k, where k is 0 connect, 1 disconnect, 2 switch and 3 status, so
    	 * serial 1 uses 0–3 and serial 2 uses 4–7; indices 8 to 13 are the revision, Syslog,
    	 * Finish, Monitor, WAN port and DMZ HOST buttons.
    	 */
    	String[] sButtonName = { "シリアル１接続", "シリアル１切断", "シリアル１切り替え", "シリアル１状態",
                            	 "シリアル２接続", "シリアル２切断", "シリアル２切り替え", "シリアル２状態",
                            	 "v2.316へ移行", "Syslog","終了", "Monitor", "WANポート情報", "DMZ HOST" };
	
	/**
     * CONSTRUCTOR.
     */
    public Bottom() {
        NwgStatus = new Label[4];
        for (int i = 0; i < NwgStatus.length; i++) {
            NwgStatus[i] = new Label();
        }

        button    = new Button[sButtonName.length];
        for (int i = 0; i < button.length; i++) {
            button[i] = new Button(sButtonName[i]);
        }

        IspChoice = new NwgChoice[2];
        for (int i = 0; i < IspChoice.length; i++) {
            IspChoice[i] = new NwgChoice(Control.this);
        }

		// Only Finish is usable before a device is chosen; NwgSelect enables the others according
		// to the device's abilities.
		for(int i = 0 ; i < 2 ; i++) {
			button[i*4+0].setEnabled(false);			// 接続ボタン
			button[i*4+1].setEnabled(false);			// 解除ボタン
			button[i*4+2].setEnabled(false);			// 切り替えボタン
		}
		button[12].setEnabled(false);		// WANポート情報
		button[9].setEnabled(false);		// Syslogボタン
		button[11].setEnabled(false);		// Monitorボタン
		button[8].setEnabled(false);		// v2.316ボタン
		button[13].setEnabled(false);		// DMZ HOST

        // イベント登録
        button[0].addActionListener(new S1ConnectButton());     // S1接続
        button[1].addActionListener(new S1DisconnectButton());  // S1切断
        button[2].addActionListener(new S1SwitchingButton());   // S1切り替え

        button[4].addActionListener(new S2ConnectButton());     // S2接続
        button[5].addActionListener(new S2DisconnectButton());  // S2切断
        button[6].addActionListener(new S2SwitchingButton());   // S2切り替え

        button[8].addActionListener(new RevisiondownButton());  // v2に戻す
        button[9].addActionListener(new SyslogButton());		// Syslog
        button[10].addActionListener(new FinishButton());       // 終了
        button[11].addActionListener(new MonitorButton());		// Monitor
        button[12].addActionListener(new WanPortButton());	// WANポート情報
        button[13].addActionListener(new DmzHostButton());		// DMZ HOST

        // レイアウト
        panel = new Panel();
        // The 24 cells are filled row by row in the add order below: a heading row, a
        // choice-plus-two-status-labels row and a switch/connect/disconnect row for each port,
        // then WAN, Syslog, Monitor, and finally DMZ HOST, revision (or a blank) and Finish.
        panel.setLayout(new GridLayout(8 , 3));

        panel.add(new Label("シリアル１"));
        panel.add(new Label());
        panel.add(new Label());

        panel.add(IspChoice[0]);
        panel.add(NwgStatus[0]);
        panel.add(NwgStatus[1]);

        panel.add(button[2]);
        panel.add(button[0]);
        panel.add(button[1]);

        panel.add(new Label("シリアル２"));
        panel.add(new Label());
        panel.add(new Label());

        panel.add(IspChoice[1]);
        panel.add(NwgStatus[2]);
        panel.add(NwgStatus[3]);

        panel.add(button[6]);
        panel.add(button[4]);
        panel.add(button[5]);

        panel.add(button[12]);	// WanPort
        panel.add(button[9]);	// Syslog
        panel.add(button[11]);	// Monitor
        panel.add(button[13]);	// DMZ HOST

        // The revision button is placed only in debug mode; the blank label keeps the count at 24
        // so that Finish stays in the last cell.
        if(true == V30SystemProperty.isDebug()) {
       	    panel.add(button[8]);	// revisiondown
        } else {
       	    panel.add(new Label());	// Dummy
        }

        panel.add(button[10]);	// Finish
    }

    /**
     * Panelの取得
     */
    Panel getPanel() {
        return panel;
    }
        
	}

    /** INNTER CLASS ロータリーボタン(Finish)イベント クラス */
    class FinishButton extends ResearchButton {
        /**
         * Exits the JVM at once, without a confirmation.
         */
        public void actionPerformed(ActionEvent e) {
            System.exit(0);
        }
    };

	/**
	 * ロータリーボタン(S2Switch)イベント クラス
	 */
	class S2SwitchingButton extends S1SwitchingButton {
		public void actionPerformed(ActionEvent e) {
			// Port index 1 is serial 2; the account number comes from the Map of the selected
			// choice position, not from the position itself.
			switching(1, IspChoice[1].getMap(IspChoice[1].getSelectedIndex()));
		}
	}

    ;

    /** INNTER CLASS ロータリーボタン(S2切断)イベント クラス */
    class S2DisconnectButton extends S1DisconnectButton {
        public void actionPerformed(ActionEvent e) {
            // Reuses the serial 1 disconnect logic with port index 1.
            disconnect(1);
        }
    };

    /** INNTER CLASS ロータリーボタン(S2接続)イベント クラス */
    class S2ConnectButton extends S1ConnectButton {
        public void actionPerformed(ActionEvent e) {
            // Same as the serial 1 connect, but reads the second choice and passes port index 1.
            connect(1, IspChoice[1].getMap(IspChoice[1].getSelectedIndex()));
        }
    };

    /**
     * INNTER CLASS ロータリーボタン(S1切り替え)イベント クラス
     */
    class S1SwitchingButton extends ResearchButton implements Runnable {
        /**
         * Carry the arguments to run(), which takes none; they are written on the event thread
         * just before the worker thread starts.
         */
        protected int mPort;
        protected int mAccount;
        /**
         * コネクション切替
         */
        protected void switching(int port, int account) {
        	// With no row selected, an error popup is shown and no thread is started.
        	if(-1 == NwgList.getSelectedIndex()) {
        		new Popup1ButtonWindow(MainFrame,"NWGが選択されていません", "エラー", "ＯＫ").show();
        		return;
        	}

        	// 対象NWGの設定
        	Nm.setTarget(NwgList.getSelectedItemEx().index);

        	// メッセージ表示
            Message.changeMessage("シリアル" + (port+1) + "のアカウント切り替え中．．．");
        	Message.setVisible(true);

        	// パラメータ保持
        	mPort = port;
        	mAccount = account;

			// Thread開始
			(new Thread(this)).start();
        }

        /**
         * A true result hides the progress box and shows a completion popup; a false result or an
         * NwgException falls through to the failure popup. For example, mPort 0 is shown to the
         * user as シリアル1.
         */
        public void run() {
        	boolean bResult = false;
			try {
				bResult = Nm.switching(mPort, mAccount);
				if(bResult == true) {
					Message.setVisible(false);
					Popup1ButtonWindow drp1 = new Popup1ButtonWindow(
							      MainFrame, 
							      "シリアル" + (mPort+1) + "の切り替えが完了しました", 
								  "情報",
								  "ＯＫ");
					drp1.show();
					return;
				}
			} catch (NwgException e) {
			}
			Message.setVisible(false);
			Popup1ButtonWindow drp1 = new Popup1ButtonWindow(
							  MainFrame, 
							  "シリアル" + (mPort+1) + "の切り替え失敗", 
							  "エラー",
							  "ＯＫ");
			drp1.show();
		}

		public void actionPerformed(ActionEvent e) {
			// Subclasses for serial 2 override only this method, so switching() and run() are
			// shared.
			switching(0, IspChoice[0].getMap(IspChoice[0].getSelectedIndex()));
		}
    };

    /**
     * INNTER CLASS ロータリーボタン(S1切断)イベント クラス
     */
    class S1DisconnectButton extends ResearchButton implements Runnable {
        /**
         * Port handed to run(), set on the event thread before the thread starts.
         */
        protected int mPort;
        /**
         * コネクション切断
         */
        protected void disconnect(int port) {
        	// The same selection guard as switching: no device chosen means no command is sent.
        	if(-1 == NwgList.getSelectedIndex()) {
        		new Popup1ButtonWindow(MainFrame,"NWGが選択されていません", "エラー", "ＯＫ").show();
        		return;
        	}

        	// 対象NWGの設定
        	Nm.setTarget(NwgList.getSelectedItemEx().index);

        	// メッセージ表示
        	Message.changeMessage("シリアル" + (port+1) + "の切断中．．．");
        	Message.setVisible(true);

        	// パラメータ保持
        	mPort = port;

			// Thread開始
			(new Thread(this)).start();
    	}

        /**
         * A true result from the disconnect gives the completion popup; false or an NwgException
         * gives the failure popup.
         */
        public void run() {
        	boolean bResult = false;

        	// 切断コマンドの発行
        	try {
        		bResult = Nm.disconnect(mPort);
        		if(bResult == true) {
        			// 結果
        			Message.setVisible(false);
        			Popup1ButtonWindow drp1 = new Popup1ButtonWindow(
									  MainFrame, 
									  "シリアル" + (mPort+1) + "の切断が完了しました", 
									  "情報",
									  "ＯＫ");
        			drp1.show();
        			return;
        		}
			} catch (NwgException e) {
			}
        	
    		Message.setVisible(false);
			Popup1ButtonWindow drp1 = new Popup1ButtonWindow(
							  MainFrame, 
							  "シリアル" + (mPort+1) + "の切断失敗", 
							  "エラー",
							  "ＯＫ");
			drp1.show();
        }

		public void actionPerformed(ActionEvent e) {
			disconnect(0);
		}
    };

    /**
     * INNTER CLASS ロータリーボタン(S1接続)イベント クラス
     */
    class S1ConnectButton extends ResearchButton implements Runnable {
        /**
         * Port and account handed to run(); the account is the Map value of the chosen ISP entry.
         */
        protected int mPort;
        protected int mAccount;
        /**
         * コネクション接続
         */
        protected void connect(int port, int account) {
        	if(-1 == NwgList.getSelectedIndex()) {
        		new Popup1ButtonWindow(MainFrame,"NWGが選択されていません", "エラー", "ＯＫ").show();
        		return;
        	}

        	// 対象NWGの設定
        	Nm.setTarget(NwgList.getSelectedItemEx().index);

        	// メッセージ表示
            Message.changeMessage("シリアル" + (port+1) + "の接続中．．．");
        	Message.setVisible(true);

        	// パラメータ保持
        	mPort = port;
        	mAccount = account;

			// Thread開始
			(new Thread(this)).start();
        }

        /**
         * Mirrors the switch worker but calls connect, with the same success and failure popups.
         */
        public void run() {
        	boolean bResult = false;
			try {
				bResult = Nm.connect(mPort, mAccount);
	        	if(bResult == true) {
	        		Message.setVisible(false);
					Popup1ButtonWindow drp1 = new Popup1ButtonWindow(
									  MainFrame, 
									  "シリアル" + (mPort+1) + "の接続が完了しました", 
									  "情報",
									  "ＯＫ");
					drp1.show();
					return;
	        	}
			} catch (NwgException e) {
			}
			Message.setVisible(false);
			Popup1ButtonWindow drp1 = new Popup1ButtonWindow(
							  MainFrame, 
							  "シリアル" + (mPort+1) + "の接続失敗", 
							  "エラー",
							  "ＯＫ");
			drp1.show();
		}

		public void actionPerformed(ActionEvent e) {
			connect(0, IspChoice[0].getMap(IspChoice[0].getSelectedIndex()));
		}
    };

    /**
     * INNTER CLASS ロータリーボタン(v2.316へ移行)イベント クラス
     */
    class RevisiondownButton extends ResearchButton implements Runnable {
        /**
         * revisiondownの確認と開始
         */
		public void actionPerformed(ActionEvent e) {
            // The confirmation text says the device returns to factory values, so nothing runs
            // unless the user answers yes.
            String  sTitle = "確認";
            String  sMessage = "工場出荷値に戻ります。よろしいですか？"; // メッセージ

            if(-1 == NwgList.getSelectedIndex()) {
            	new Popup1ButtonWindow(MainFrame,"NWGが選択されていません", "エラー", "ＯＫ").show();
            	return;
            }

            // The target is set before the dialog, so the worker acts on the device that was
            // selected when the button was clicked.
            Nm.setTarget(NwgList.getSelectedItemEx().index);

            Popup2ButtonWindow drp = new Popup2ButtonWindow(MainFrame,
                                                            sMessage,
                                                            sTitle,
                                                            "はい",
                                                            "いいえ");
            drp.show();
            // The answer is read from getResult after show returns; on no it only logs and
            // returns, before any progress box or thread.
            if(true == drp.getResult()) {
                V30SystemProperty.println(2, "TRUE");
            } else {
                V30SystemProperty.println(2, "FALSE");
                return;
            }

            Message.changeMessage("V2.316へ移行中．．．");
            // The box is shown only if it is not already up, to avoid re-showing it.
            if(false == Message.isShowing()) {
                Message.setVisible(true);
            }

            (new Thread(this)).start();
		}

        /**
         * Signs in as administrator with an empty password and reloads information before the
         * revision change. Both the success and failure paths restart the search, so the list
         * shows the device's state afterwards.
         */
        public void run() {
            try {
                Nm.setAccessInformation("administrator","");
                Nm.getInformation();
                Nm.revisiondown();
            	Popup1ButtonWindow drp1 = new Popup1ButtonWindow(MainFrame, "V2.316に移行しました", "確認", "ＯＫ");
            	drp1.show();
            	Message.setVisible(false);
                researchbutton.research();
            } catch (Exception e) {
            	Popup1ButtonWindow drp1 = new Popup1ButtonWindow(MainFrame, "V2.316に移行できませんでした", "エラー", "ＯＫ");
            	drp1.show();
            	Message.setVisible(false);
                researchbutton.research();
            }
        }
    };

	class DmzHostButton extends ResearchButton {
        public void actionPerformed(ActionEvent e) {
            DmzHost dmz;

            if(-1 == NwgList.getSelectedIndex()) {
            	new Popup1ButtonWindow(MainFrame,"NWGが選択されていません", "エラー", "ＯＫ").show();
            	return;
            }

            Nm.setTarget(NwgList.getSelectedItemEx().index);

			try {
				// Checked after setTarget, so the answer refers to the selected device; any
				// exception from the check or the window gives the launch-failure popup.
				if(false == Nm.isDmzHostSupport()) {
					new Popup1ButtonWindow(MainFrame,"選択されたNWGでは、この機能は利用出来ません", "エラー", "ＯＫ").show();
					return;
				}

                dmz = new DmzHost(Nm.getTarget());
                dmz.show(ToolKitEx.POS_CENTEROWNER);
			} catch (Exception exception) {
            	new Popup1ButtonWindow(MainFrame,"DMZ HOST画面の起動に失敗しました", "エラー", "ＯＫ").show();
			}
        }
	}

	class WanPortButton extends ResearchButton {
		public void actionPerformed(ActionEvent e) {
			NwgIpConfig	wan;

            if(-1 == NwgList.getSelectedIndex()) {
            	new Popup1ButtonWindow(MainFrame,"NWGが選択されていません", "エラー", "ＯＫ").show();
            	return;
            }

            Nm.setTarget(NwgList.getSelectedItemEx().index);

			try {
				// The WAN window opens only when the device is not V2, isSnap is true and
				// isV33(true) is true, which are the same conditions NwgSelect uses to enable this
				// button.
				if (true == Nm.isV2()) {
					new Popup1ButtonWindow(MainFrame,"選択されたNWGでは、この機能は利用出来ません", "エラー", "ＯＫ").show();
					return;
				}

				if (false == Nm.isSnap()) {
					new Popup1ButtonWindow(MainFrame,"選択されたNWGでは、この機能は利用出来ません", "エラー", "ＯＫ").show();
					return;
				}

				if (false == Nm.isV33(true)) {
					new Popup1ButtonWindow(MainFrame,"選択されたNWGでは、この機能は利用出来ません", "エラー", "ＯＫ").show();
					return;
				}

				wan = new NwgIpConfig(Nm.getTarget());

				wan.show(ToolKitEx.POS_CENTEROWNER);
			} catch (Exception exception) {
				new Popup1ButtonWindow(MainFrame,"WANポート情報画面の起動に失敗しました", "エラー", "ＯＫ").show();
			}
		}
	}

	/**
	 * MONITORボタンの処理 <BR>
	 */
	class MonitorButton extends ResearchButton {
		/**
		 * Created on the first successful click and reused, so every monitor window opened from
		 * this button shares one TimerManager.
		 */
		private TimerManager Tm = null;

		public void actionPerformed(ActionEvent e) {

			if (-1 == NwgList.getSelectedIndex()) {
				new Popup1ButtonWindow(MainFrame, "NWGが選択されていません", "エラー",
						"ＯＫ").show();
				return;
			}

			Nm.setTarget(NwgList.getSelectedItemEx().index);

			try {
				if (true == Nm.isV2()) {
					new Popup1ButtonWindow(MainFrame, "選択されたNWGでは、この機能は利用出来ません",
							"エラー", "ＯＫ").show();
					return;
				}

				// Snap devices also need isSnap2; devices that are neither V2 nor Snap pass this
				// check.
				if ((true == Nm.isSnap()) && (true != Nm.isSnap2())) {
					new Popup1ButtonWindow(MainFrame, "選択されたNWGでは、この機能は利用出来ません",
							"エラー", "ＯＫ").show();
					return;
				}

				if (null == Tm) {
					Tm = new TimerManager((long) 100);
				}

				// The monitor is given the device's address as text together with the target
				// information object.
				new MonitorMain(Nm.getIpAddress().getHostAddress(), Nm
						.getTarget(), Tm);

			} catch (Exception exception) {
				new Popup1ButtonWindow(MainFrame, "モニタの起動に失敗しました", "エラー",
						"ＯＫ").show();
			}
		}
	}

    /**
     * SYSLOGボタンの処理 <BR>
     */
    class SyslogButton extends ResearchButton implements ActionListener {
        public void actionPerformed(ActionEvent e) {

            if(-1 == NwgList.getSelectedIndex()) {
            	new Popup1ButtonWindow(MainFrame,"NWGが選択されていません", "エラー", "ＯＫ").show();
            	return;
            }

            Nm.setTarget(NwgList.getSelectedItemEx().index);

			try {
				// An NwgException while reading the address goes to the outer catch and shows the
				// launch-failure popup.
				InetAddress ia = Nm.getIpAddress();

				if(null == Upw) {
					try {
						// 514 is the standard syslog UDP port; one watcher serves all devices.
						Upw = new UdpPortWatcher(514); // 起動
					} catch (SocketException exception) {
						new Popup1ButtonWindow(MainFrame,
								"Syslogポートが使用できません", "エラー", "ＯＫ")
								.show();
						Upw = null;
						return;
					}
				}

				// Registration is keyed by device address, so a second click for a device that
				// already has a window does nothing.
				if (true == Upw.isRegist(ia)) {
					// すでに登録されている
					return;
				} else {
					SyslogAWT sa;

					sa = new SyslogAWT(MainFrame, ia.getHostAddress(), Upw);

					try {
						// If registering fails, the new window is disposed and the watcher is
						// dropped so the next click rebinds.
						Upw.Regist(ia, sa);
						sa.show();
					} catch (SocketException exception) {
						new Popup1ButtonWindow(MainFrame,
								"Syslogポートが使用できません", "エラー", "ＯＫ")
								.show();
						Upw = null;
						sa.dispose();
						sa = null;
					}
				}

			} catch (NwgException ne) {
				new Popup1ButtonWindow(MainFrame,"Syslog画面の起動に失敗しました", "エラー", "ＯＫ").show();
			}
        }
    }

    /**
     * INNTER CLASS 再検索ボタンクラス
     */
    class ResearchButton extends SystemProperty implements ActionListener, Runnable {
        /**
         * 機能名：research <br>
         */
        void research() {
            // Base behaviour shared by every button subclass: show the progress box and rebuild
            // the list on a new thread.
            Message.changeMessage("検索中．．．");
            Message.setVisible(true);

            // Start
            (new Thread(this)).start();
        }

        /**
         * The old checker is stopped first so that it cannot update labels or choices while they
         * are being cleared and refilled.
         */
        public void run() {
            if(null != Sc){                 // ＳＴＡＴＵＳ
                Sc.stop();
                Sc = null;
            }

            for(int i = 0 ; i < 2 ; i++) {
                button[i*4+0].setEnabled(false);			// 接続ボタン
                button[i*4+1].setEnabled(false);			// 解除ボタン
                button[i*4+2].setEnabled(false);			// 切り替えボタン
                IspChoice[i].removeAll();					// アカウント消し込み
            }
            button[12].setEnabled(false);		// WANポート情報
            button[9].setEnabled(false);		// Syslogポート
            button[11].setEnabled(false);		// Monitorポート
            button[8].setEnabled(false);		// v2へ戻す
            button[13].setEnabled(false);		// DMZ HOST
            NwgList.removeAllEx();				// ＮＷＧリスト消し込み

            // The first search constructs the manager; later searches call its research() and keep
            // the same object.
            if(null == Nm) {                // ＮＷＧ　ＭＡＮＡＧＥＲ
                Nm = new NwgManager();
            } else {
                Nm.research();
            }

            int iMax = Nm.size();
            for(int i = 0 ; i < iMax ; i++) {
                V30NwgInfo Ni = Nm.elementAt(i);
                // In debug mode every device is listed. Otherwise V2 devices are left out, and the
                // rest are listed when isProtect is true or isBl is false.
                if( (false != V30SystemProperty.isDebug()) ||
                    (true != Ni.isV2()      &&
                    (true == Ni.isProtect() ||  // PROTECTION時の対応
                    (!Ni.isBl()))) ) {
                    String  sIp, sNickName;
                    sIp = Ni.getIpAddress().getHostAddress();
                    sNickName = "";
                    // A protected device shows a placeholder instead of its nickname.
                    if(true == Ni.isProtect()) {    // PROTECTION時の対応
                        sNickName = "-- PROTECTION --";
                    } else {
                        sNickName = Ni.getNickName();
                    }

                    int iLen = sIp.length();
                    if(iLen < 15) {
                        for(int j = 0 ; j < 15 - iLen ; j++) {
                            sIp = sIp + " ";
                        }
                    }
                    String sToken = sIp + " : " +sNickName;

                    // Stores the manager index i, because filtering can make row numbers differ
                    // from manager indices.
                    ItemExtend ie = new ItemExtend();
                    ie.index = i;
                    NwgList.addEx(sToken, ie);
                }
            }
            // A single result is selected automatically; select() records it as the old index, and
            // forceStateChanged starts the fetch, whose thread hides the progress box. With zero
            // or several rows the box is hidden here instead.
            if(1 == NwgList.getItemCount()) {
                NwgList.select(0);
                (new NwgSelect(Control.this)).forceStateChanged();
            } else {
                Message.setVisible(false);
            }
            NwgList.requestFocus();
        }

        public void actionPerformed(ActionEvent e) {
            research();
        }
    };

    /** INNTER CLASS NWG情報取得クラス */
    static class NwgSelect extends Thread implements KeyListener, ItemListener, StatusUpdateListener {
        /**
         * True while ALT is held on the list; a selection made with ALT held skips the device
         * query.
         */
        private boolean ExAltKey;
        private final Control control;

        NwgSelect(Control control) {
            this.control = control;
            ExAltKey = false;
        }

        private boolean isPressed() {
            if(true == ExAltKey) {
                return true;
            }
            return false;
        }

        // ALTキー
        public void keyPressed(KeyEvent e) {
            // 18 is the AWT key code for ALT (KeyEvent.VK_ALT).
            if(18 == e.getKeyCode()) {
                ExAltKey = true;
            }
        }

        public void keyReleased(KeyEvent e) {
            if(18 == e.getKeyCode()) {
                ExAltKey = false;
            }
        }

        public void keyTyped(KeyEvent e) {}

        // リストの選択で状態変化された場合
        public void itemStateChanged(ItemEvent ie) {
            // Only SELECTED events for a row that differs from OldSelectedIndex start a fetch, so
            // reselecting the same row does not query the device again.
            if(ItemEvent.SELECTED == ie.getStateChange()) {
                if(true == control.NwgList.isItemChanged()) {
                    control.NwgList.requestFocus();
                    // With ALT held the progress box is not shown, because run() then does not
                    // contact the device.
                    if(false == isPressed()) {
                        control.Message.changeMessage("情報の取得中．．．");                // リスト変更で情報の取得
                        control.Message.setVisible(true);
                    }

                    (new Thread(this)).start();

                    // Old情報の保管
                    control.NwgList.setOldSelectedIndex(control.NwgList.getSelectedIndex());
                }
            }
        }

        // 強制的に状態変化させられた場合
        public void forceStateChanged() {
                // Skips the changed-row check; used after the search selects the only row itself.
                control.Message.changeMessage("情報の取得中．．．");                // リスト変更で情報の取得
                control.Message.setVisible(true);

                (new Thread(this)).start();
        }

        /**
         * Stops the running checker before retargeting, so it never reports on a different device
         * than the one selected.
         */
        public void run() {
            try {
                control.NwgList.getSelectedIndex();
                {
                    if(null != control.Sc) {   // ＳＴＡＴＵＳ
                        control.Sc.stop();
                        control.Sc = null;
                    }
                    control.Nm.setTarget(control.NwgList.getSelectedItemEx().index);

                    // ALT path: the serial controls are cleared and disabled, and the five tool
                    // buttons are enabled without authenticating or asking the device about its
                    // abilities.
                    if(true == isPressed()) {
                        for(int i = 0 ; i < 2 ; i++) {
                            control.IspChoice[i].removeAll();
                            control.button[i*4+0].setEnabled(false);
                            control.button[i*4+1].setEnabled(false);
                            control.button[i*4+2].setEnabled(false);
                        }
                        control.button[12].setEnabled(true);		// WANポート情報
                        control.button[9].setEnabled(true);		// SyslogServer
                        control.button[11].setEnabled(true);		// Monitor
                        control.button[8].setEnabled(true);		// v2へ戻す
                        control.button[13].setEnabled(true);		// DMZ HOST

                    } else {
						try {
							// First tries the user account with an empty password. Only an
							// authentication failure leads to the password dialog; any other
							// NwgException is rethrown to the outer catch.
							control.Nm.setAccessInformation("user", "");
							control.Nm.getInformation(); // Is it authenticated?
                        } catch (NwgException e) {
                            if (NwgException.nFAILED_AUTHENTICATION != e
									.getErrorNumber()) {
								throw e;
							} else {
								InputPasswordWindow a = new InputPasswordWindow(
										control.MainFrame, "パスワードの入力");
                                a.show();
                                // If the dialog is cancelled, everything is disabled and the
                                // method returns without starting a StatusChecker.
                                if(true != a.isOk()) {
                                    for(int i = 0 ; i < 2 ; i++) {
                                        control.IspChoice[i].removeAll();
                                        control.button[i*4+0].setEnabled(false);
                                        control.button[i*4+1].setEnabled(false);
                                        control.button[i*4+2].setEnabled(false);
                                    }
                                    control.button[12].setEnabled(false);
                                    control.button[9].setEnabled(false);
                                    control.button[11].setEnabled(false);
                                    control.button[8].setEnabled(false);		// v2へ戻す
                                    control.button[13].setEnabled(false);
                                    control.Message.setVisible(false);
                                    return;
                                }
                                String s = a.getPassword();
                                // The name Administrator selects the administrator account; any
                                // other choice uses the user account with the typed password.
                                if ("Administrator".equals(a.getSelectedName())) {
                                	control.Nm.setAccessInformation("administrator", s);
                                } else {
                                	control.Nm.setAccessInformation("user", s);
                                }

                                // A failure on this second attempt propagates to the outer catch
                                // as a communication error.
                                control.Nm.getInformation();
                            }
                        }

						// Refreshes status, then forces an update of both ports, so the choices
						// and port buttons are filled before the checker starts.
						control.Nm.refreshStatus(); // ConnectStatusUpdater
						for(int i = 0 ; i < 2 ; i++) {
                            StatusUpdatePerformed(i, true);					// シリアル１－２ステータス表示
                        }

                        // V2 devices get WAN and Monitor off. Snap devices get WAN only when
                        // isV33(true) is true, other devices get WAN off, and for all non-V2
                        // devices Monitor follows isPortSupport(). Syslog and revision are always
                        // enabled on this path.
                        if(true == control.Nm.isV2()) {
                            control.button[12].setEnabled(false);		// v2最新
                            control.button[9].setEnabled(true);		// SyslogServer
                            control.button[11].setEnabled(false);		// Monitor
                            control.button[8].setEnabled(true);		// v2へ戻す
                        } else {
                            if(control.Nm.isSnap()) {
                                if(control.Nm.isV33(true)){
                                	control.button[12].setEnabled(true);	// v3最新
                                } else {
                                	control.button[12].setEnabled(false);	// v3過去
                                }
                                control.button[9].setEnabled(true);		// SyslogServer
                                if(control.Nm.isPortSupport()) {
                                	control.button[11].setEnabled(true);	// Monitor
                                } else {
                                	control.button[11].setEnabled(false);	// Monitor
                                }
                                control.button[8].setEnabled(true);		// v2へ戻す
                            } else {
                            	control.button[12].setEnabled(false);	// V2
                            	control.button[9].setEnabled(true);		// SyslogServer
                                if(control.Nm.isPortSupport()) {
                                	control.button[11].setEnabled(true);	// Monitor
                                } else {
                                	control.button[11].setEnabled(false);	// Monitor
                                }
                                control.button[8].setEnabled(true);		// v2へ戻す
                            }
                        }
                        if(control.Nm.isDmzHostSupport()) {
                        	control.button[13].setEnabled(true);			// DMZ HOST
                        } else {
                        	control.button[13].setEnabled(false);
                        }

                        // Sc is null here because it was stopped above; the new checker receives
                        // the four status labels and this object as its update listener.
                        if(null == control.Sc) {   // ＳＴＡＴＵＳ
                            control.Sc = new StatusChecker( control.Nm , 
                                                    		control.NwgStatus[0],
                                                    		control.NwgStatus[1],
                                                    		control.NwgStatus[2],
                                                    		control.NwgStatus[3],
                                                    		this);
                        }
                        control.Message.setVisible(false);
                    }
                }
            } catch (NwgException e) {
                // Any NwgException from the fetch hides the progress box, shows a communication
                // error and disables every device button.
                control.Message.setVisible(false);      // ＮＷＧとの接続エラー
                Popup1ButtonWindow drp1 = new Popup1ButtonWindow(control.MainFrame,
                                          "NWGとの通信エラー",
                                          "エラー",
                                          "ＯＫ");
                drp1.show();
                for(int i = 0 ; i < 2 ; i++) {
                    control.IspChoice[i].removeAll();
                    control.button[i*4+0].setEnabled(false);
                    control.button[i*4+1].setEnabled(false);
                    control.button[i*4+2].setEnabled(false);
                }
                control.button[12].setEnabled(false);
                control.button[9].setEnabled(false);
                control.button[11].setEnabled(false);
                control.button[8].setEnabled(false);		// v2へ戻す
                control.button[13].setEnabled(false);
            }
        }

        /**
         * run() calls this with bForce true for each port. Passing false goes straight to the
         * no-line path. The lock on Nm keeps callers that lock it from running these target and
         * port reads at the same time.
         */
        public void StatusUpdatePerformed(int iPortIndex, boolean bForce) throws NwgException {
        synchronized(control.Nm) {
            boolean bStatus = true;

            // With bForce true, getSerialCondition is used as a probe: nINVALID_STATUS means no
            // line, and any other error propagates to the caller.
            if(!bForce) {
                bStatus = false;
            } else {
                try {
					control.Nm.getTarget().getSerialCondition(iPortIndex);
                } catch (NwgException e) {
                    if(NwgException.nINVALID_STATUS != e.getErrorNumber()) {
                        throw e;
                    }
                    bStatus = false;
                }
            }

            // No line: the port's two labels are repainted (port 1 uses labels 2 and 3) and its
            // choice and three buttons are cleared and disabled.
            if(bStatus == false) {			// 回線無し
                // 再描画
                for(int i = 2 * iPortIndex ; i < (2 * (iPortIndex+1)) ; i++) {
                    control.NwgStatus[i].repaint();
                }

                // 接点，ＩＳＰリスト，接続，解除，ラジオボタンの非活性化
                control.IspChoice[iPortIndex].removeAll();
                control.button[iPortIndex*4+0].setEnabled(false);
                control.button[iPortIndex*4+1].setEnabled(false);
                control.button[iPortIndex*4+2].setEnabled(false);
            } else {
                // The nickname list is read once and used only if the port turns out to use
                // accounts.
                String[] sNickName = control.Nm.getNickNameList();
                // 再描画
                for(int j = 2 * iPortIndex ; j < (2 * (iPortIndex+1)) ; j++) {
                    control.NwgStatus[j].repaint();
                }

                // 接点，ＩＳＰリスト，接続，解除，ラジオボタンの活性化
                if(false == control.Nm.isPortSupport(iPortIndex)) {           // ポート未搭載
                    // A port that isn't supported shows 未実装 with all of its buttons disabled, and
                    // the mode is not read.
                    control.IspChoice[iPortIndex].removeAll();
                    control.IspChoice[iPortIndex].add("未実装");
                    control.button[iPortIndex*4+0].setEnabled(false);
                    control.button[iPortIndex*4+1].setEnabled(false);
                    control.button[iPortIndex*4+2].setEnabled(false);
                    return;
                }
                if(false == control.Nm.isPortAlive(iPortIndex)) {               // ポート未使用
                    // A supported port that isn't alive shows ポート未使用, also with all buttons
                    // disabled.
                    control.IspChoice[iPortIndex].removeAll();
                    control.IspChoice[iPortIndex].add("ポート未使用");
                    control.button[iPortIndex*4+0].setEnabled(false);
                    control.button[iPortIndex*4+1].setEnabled(false);
                    control.button[iPortIndex*4+2].setEnabled(false);
                    return;
                }

                // The current mode is used while connected and the configured mode otherwise.
                int setMode;   // 接続設定状態の取得
                {
                    if(control.Nm.isConnectState(iPortIndex)) {
                        setMode = control.Nm.getNowConnectMode(iPortIndex);
                    } else {
                        setMode = control.Nm.getConnectMode(iPortIndex);
                    }
                }

                // If neither bit 1 nor bit 2 is set, the port gets a single fixed label; otherwise
                // it gets the account list. For example, setMode 4 with isSentu false shows RAS
                // サーバー接続 with only disconnect enabled.
                if((0 == (setMode & 1)) && (0 == (setMode & 2))) {
                    if(control.Nm.isSentu() &&                          // 着信待ち受け
                       (0 != (setMode & 4))) {  
                        control.IspChoice[iPortIndex].removeAll();
                        control.IspChoice[iPortIndex].add("着信クライアント");
                        control.button[iPortIndex*4+0].setEnabled(false);
                        control.button[iPortIndex*4+1].setEnabled(true);
                        control.button[iPortIndex*4+2].setEnabled(false);
                    } else if(0 != (setMode & 4)) {                   // ＲＡＳサーバ接続
                        control.IspChoice[iPortIndex].removeAll();
                        control.IspChoice[iPortIndex].add("RASサーバー接続");
                        control.button[iPortIndex*4+0].setEnabled(false);
                        control.button[iPortIndex*4+1].setEnabled(true);
                        control.button[iPortIndex*4+2].setEnabled(false);
                    } else if((0 == (setMode & 0x10)) && (0 == (setMode & 0x20))) {
                        // setMode 8 or 0x100 (with 0x10 and 0x20 clear) gives LAN型接続 with connect
                        // and disconnect enabled; 0x200 alone gives 仮想COMポート with everything
                        // disabled.
                        if((0 == (setMode & 8)) && (0 == (setMode & 0x100))) {
                            if(0 != (setMode & 0x200)) {                    // 仮想ＣＯＭポート
                                control.IspChoice[iPortIndex].removeAll();
                                control.IspChoice[iPortIndex].add("仮想COMポート");
                                control.button[iPortIndex*4+0].setEnabled(false);
                                control.button[iPortIndex*4+1].setEnabled(false);
                                control.button[iPortIndex*4+2].setEnabled(false);
                            } else if(false == control.Nm.isConnectState(iPortIndex)) {
                                control.IspChoice[iPortIndex].removeAll();
                                control.IspChoice[iPortIndex].add("未使用");
                                control.button[iPortIndex*4+0].setEnabled(false);
                                control.button[iPortIndex*4+1].setEnabled(false);
                                control.button[iPortIndex*4+2].setEnabled(false);
                            }
                        } else {                                          // ＬＡＮ型接続
                            control.IspChoice[iPortIndex].removeAll();
                            control.IspChoice[iPortIndex].add("LAN型接続");
                            control.button[iPortIndex*4+0].setEnabled(true);
                            control.button[iPortIndex*4+1].setEnabled(true);
                            control.button[iPortIndex*4+2].setEnabled(false);
                        }
                    } else {                                              // 専用線接続
                        control.IspChoice[iPortIndex].removeAll();
                        control.IspChoice[iPortIndex].add("専用線接続");
                        control.button[iPortIndex*4+0].setEnabled(false);
                        control.button[iPortIndex*4+1].setEnabled(false);
                        control.button[iPortIndex*4+2].setEnabled(false);
                    }
                } else {
                    // 現在の接続先，過去の接続先
                    control.IspChoice[iPortIndex].removeAll();
                    // Nicknames are stored four per port at port*4 + loop, and the loop runs
                    // sNickName.length / 2 times. Null entries are skipped, so choice positions
                    // are packed together and Map keeps the real account number. For example, with
                    // 8 names on port 1 and only entries 4 and 6 set, positions 0 and 1 map to
                    // accounts 0 and 2, and position 1 is selected when the current account is 2.
                    int iNowConnect = control.Nm.getCurrentAccountNumber(iPortIndex);
                    int put = 0;
                    for(int loop = 0 ; loop < sNickName.length / 2 ; loop++) {
                        if(null != sNickName[loop+(iPortIndex*4)]) {
                            control.IspChoice[iPortIndex].add(sNickName[loop+(iPortIndex*4)]);
                            if((loop % 4) == iNowConnect) {
                                control.IspChoice[iPortIndex].select(put);
                            }
                            control.IspChoice[iPortIndex].setMap(put++, loop % 4);
                            // The port's buttons are enabled only once at least one account name
                            // has been added.
                            control.button[iPortIndex*4+0].setEnabled(true);
                            control.button[iPortIndex*4+1].setEnabled(true);
                            control.button[iPortIndex*4+2].setEnabled(true);
                        }
                    }
                }
            }
        }
        }
    };

    /** INNTER CLASS ISP CHOICE クラス */
    public static class NwgChoice extends Choice {
        /**
         * Maps a choice position to an account number; holds four slots, and -1 marks an empty
         * slot.
         */
        int[]   Map;
        private final Control control;

        public NwgChoice(Control control) {
            this.control = control;
            Map = new int[4];
            for(int i = 0 ; i < Map.length ; i++) {
                Map[i] = -1;
            }
        }

        public void setMap(int index, int value) {
            Map[index] = value;
        }

        /**
         * Clearing the items also resets the map, so a stale account cannot be used after the
         * choice is refilled.
         */
        public void removeAll() {
            super.removeAll();
            for(int i = 0 ; i < Map.length ; i++) {
                Map[i] = -1;
            }
        }

        public int getMap(int index) {
            // Positions past the four slots return -1 instead of throwing.
            if(Map.length <= index) {
                return -1;
            }
            return Map[index];
        }
    }

    /** INNTER CLASS LIST */
    static class ListEx extends List{
        /**
         * The last row this list treated as selected; -1 means none, so the first real selection
         * always counts as a change.
         */
        private int					OldSelectedIndex = -1;
        /**
         * Kept parallel to the list rows; add and remove update both under the same lock, so the
         * ItemExtend for row n is always at element n.
         */
        private Vector		mItemExtendVector_ = null;
        private final Control control;

        public ListEx(Control control, int i, boolean flag) {
            super(i, flag);
            this.control = control;
            OldSelectedIndex = -1;
            mItemExtendVector_ = new Vector();
        }

        public synchronized void removeAllEx() {
            super.removeAll();
            OldSelectedIndex = -1;
            mItemExtendVector_.removeAllElements();
        }

        public synchronized void addEx(String sItem, ItemExtend isEx) {
            super.add(sItem);
            mItemExtendVector_.addElement(isEx);
        }

        public synchronized void removeEx(int index) {
            super.remove(index);
            mItemExtendVector_.removeElementAt(index);
        }

        /**
         * With nothing selected the row index is -1, elementAt throws, and null is returned.
         */
        public synchronized ItemExtend getSelectedItemEx() {
            try {
          		return (ItemExtend)mItemExtendVector_.elementAt(super.getSelectedIndex());
            } catch (Exception e) { 
                    return null;
            }
        }

        /**
         * Records the index, so a selection made by code is not later treated as a user change by
         * isItemChanged.
         */
        public void select(int index) {
            super.select(index);
            OldSelectedIndex = index;
        }

        public void setOldSelectedIndex(int index) {
            OldSelectedIndex = index;
        }

        public int getOldSelectedIndex() {
            return OldSelectedIndex;
        }

        /**
         * True when the current selection differs from the last one recorded by select or
         * setOldSelectedIndex.
         */
        public boolean isItemChanged() {
            if(OldSelectedIndex != this.getSelectedIndex()) {
                return true;
            } else {
                return false;
            }
        }
    }

	/**
	 * 選択したＮＷＧの情報を保持
	 * 一覧からＮＷＧを選択する際必要とされる情報を保持している
	 */
	class ItemExtend {
		/**
		 * Index into the manager's device list for this row; -1 until the search assigns it.
		 */
		public int index;

		public ItemExtend() {
			index = -1;
		}
	};
};
