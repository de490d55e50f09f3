/*
 * Builds the DMZ HOST window from three panes that share one NwgManager, Messenger and
 * LocalContainer: a header that finds and selects an NWG, a main pane for the DMZ host data, and a
 * footer with an end button. Each constructor sets the mode, prepares the manager, loads the
 * DmzHostInfoAccessor and creates the messenger and container, all before InitComponents, because
 * the panes take these objects as constructor arguments. The first show() starts the header's
 * search on a worker thread. When the search ends, the header sends an action event, and the
 * listener here either disables the data or asks the main pane to collect the host state. exit()
 * saves the accessor, stops the timer and disposes the frame.
 */
package tools.dmzhost;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.UnknownHostException;

import tools.Messenger;

import util.com.ToolKitEx;
import util.nwg.DmzHostInfoAccessor;
import util.nwg.DmzHostPortInfo;
import util.nwg.NwgException;
import util.nwg.NwgInfo;
import util.nwg.NwgManager;

/** DMZ HOST画面用フレーム<br>
 */
public final class DmzHost extends Frame {

    /**
     * Mode value 0 matches the 0 == mMode checks in NwgSelectPane, which add the research button.
     * It also makes DmzHostWindowListener exit the JVM when the window closes.
     */
    public static final int MOTIONMODE_MULTITARGET  = 0;
    /**
     * Value 1 matches NwgSelectPane's single-target branch, which lists the manager's NWGs again
     * without searching the network.
     */
    public static final int MOTIONMODE_SINGLETARGET = 1;

	protected NwgManager mNm;				/** NWGマネージャ 		*/
	protected DmzHostInfoAccessor mDhia; 	/** アクセスクラス保存	*/

	protected DmzHostHeaderPane dhhp;		/** NWG選択パネル 		*/
	protected DmzHostMainPane dhmp;			/** メインパネル 		*/
	protected DmzHostFooterPane dhfp;		/** フッタパネル 		*/

	protected Messenger mMessage;			/** メッセージ表示クラス	*/

	/**
	 * Set on the first show() so the start-up search runs only once.
	 */
	private boolean mStart = false;			/** 初期起動				*/
	protected int mMode;					/** 画面モード(通常用)	*/

	protected LocalContainer mLc;			/** ローカルコンテナ		*/

	/** NWG選択コンストラクタ<br>
	 */
	public DmzHost(){
		this.mMode = MOTIONMODE_MULTITARGET;

		mNm = new NwgManager(false);

		mDhia = new DmzHostInfoAccessor();
		mDhia.load();

		mMessage = new Messenger(this,16,"情報");

		mLc = new LocalContainer();

		InitComponents();
		addListeners();
		doComponents(false);
	}

	/**
	 * 固定アクセス用コンストラクタ<br>
	 * @param ni    選択するNWG情報
	 */
	public DmzHost(NwgInfo ni) {
	    this.mMode = MOTIONMODE_SINGLETARGET;

	    // Both a null NwgInfo and a rejected target leave a fresh manager with no target set, so
	    // the frame still builds.
	    if ( null == ni ) {
			mNm = new NwgManager(false);
	    } else {
    	    mNm = new NwgManager(false);
	        try {
		        mNm.setTarget(ni);
	        } catch(NwgException e) {
	    		// The partly set manager is replaced, so no half-applied target remains after an
	    		// NwgException.
	    		mNm = new NwgManager(false);
	        }
	    }

		mDhia = new DmzHostInfoAccessor();
		mDhia.load();

		mMessage = new Messenger(this,16,"情報");

		mLc = new LocalContainer();

		InitComponents();
		addListeners();
		doComponents(false);
	}

	/** フレームを表示する。<br>
	 */
    /*
     *@param position 表示位置指定用定数
     */
	public void show(int position) {

		ToolKitEx.setStartUpPosition(this,position);

		// Later calls only move and show the frame again, without searching.
		if ( false == mStart ) {
			mStart = true;

			// The search runs off the caller's thread, and super.show() below runs straight away
			// without waiting for it.
			new Thread( new Runnable() {
				public void run() {
		   			mMessage.setText("起動中．．．");
		    		mMessage.setVisible(true);

					dhhp.research();
				}
			}).start();
		}

		super.show();
	}

	/** 表示確認用<br>
	 */
	private void Demo() {
		// Fills the accessor with sample port data. WAN is supported and in use but disabled, with
		// error code 7. S01 is enabled, with 300 min × 60 = 18000 s remaining and a host IP. S03,
		// S02 and LAN are only supported.
		DmzHostPortInfo dhpi;

		dhpi = mDhia.getPortInfo("WAN");
		dhpi.setSupport(true);
		dhpi.setUse(true);
		dhpi.setEnable(false);
		dhpi.setErrCode((short)7);

		dhpi = mDhia.getPortInfo("S03");
		dhpi.setSupport(true);

		dhpi = mDhia.getPortInfo("S01");
		dhpi.setSupport(true);
		dhpi.setUse(true);
		dhpi.setEnable(true);
		dhpi.setRemainTime(300/*min*/*60/*sec*/);
		try {
			dhpi.setHostIp(InetAddress.getByName("192.168.10.100"));
		} catch (UnknownHostException uhe) {
			// If the address cannot be built, the port is left with a null host IP.
			dhpi.setHostIp(null);
		}

		dhpi = mDhia.getPortInfo("S02");
		dhpi.setSupport(true);

		dhpi = mDhia.getPortInfo("LAN");
		dhpi.setSupport(true);
	}

	/** コンポーネントの初期化を行う。<br>
	 */
	protected void InitComponents() {
		setLayout(new BorderLayout());
		setTitle("DMZ HOST");

        // The header gets mMode to choose how it searches, and mLc so it can stop the timer before
        // a re-search.
        dhhp = new DmzHostHeaderPane(mNm,mMessage,this.mMode,this.mLc);
		add(dhhp, BorderLayout.NORTH);

		dhmp = new DmzHostMainPane(mNm,mMessage,mDhia,mLc);
		add(dhmp, BorderLayout.CENTER);

		dhfp = new DmzHostFooterPane(mNm,mMessage);
		add(dhfp, BorderLayout.SOUTH);

		// 背景色を揃える
		setBackground(new Color(SystemColor.control.getRGB()));

		setResizable(false);
		// Pack runs after all three panes are added, so the fixed-size frame fits them.
		pack();
	}

	/** リスナー登録を行う。<br>
	 */
	protected void addListeners() {
		dhhp.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (e.getActionCommand().equals(dhhp.EVENT_NWG_SEACTH_END)) {
						int count = dhhp.getItemCount();
						// No NWG found: the message is hidden and the data is marked invalid. The
						// main pane is still refreshed with true, so it can show that state.
						if ( 0 == count ) {
							// NWG存在無し
							mMessage.setVisible(false);
		    				mDhia.setDataValid(false);
							dhmp.doComponents(true);
							return;
						} else if ( 1 == count ) {
						    // 情報を収集する
						    dhmp.dmzhoststate();
						    return;
						} else {
							//異常事態
				    		mMessage.setVisible(false);
		    				mDhia.setDataValid(false);
							dhmp.doComponents(true);
							return;
						}
					} else if (e.getActionCommand().equals(dhhp.EVENT_NWG_ITEM_CHANGED)) {
					    // NWG選択が変更された
					    int count = dhhp.getItemCount();
					    // A selection change with an empty list is ignored.
					    if (0 == count) return;

					    // 現状の情報を収集する
					    dhmp.dmzhoststate();
					    return;
					}
				}
			}
		);

		dhfp.mEndButton.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					exit();
				}
			}
		);

        this.addWindowListener(new DmzHostWindowListener(this));
	}

	/** すべてのコンポーネントを更新する。<br>
	 */
	protected void doComponents() {
		doComponents(true);
	}

	/** すべてのコンポーネントを更新する。<br>
    /* @param op	true:有効 false:無効
	 */
	protected void doComponents(boolean op) {
		dhhp.doComponents(op);
		dhmp.doComponents(op);
		dhfp.doComponents(op);
	}

	protected void exit() {
		// The accessor is saved first. Clearing the timer stops any running IntervalTimer, and
		// then the frame is disposed.
		mDhia.save();
		mLc.setIntervalTimer(null);
		dispose();
	}

	/** メイン<br>
	 */
	public static void main(String args[]) {
		new DmzHost().show(ToolKitEx.POS_CENTERSCREEN);
	}

}
