/*
 * Panel with two rows. The top row has three blank labels and, in mode 0, a research button
 * (another blank label otherwise). The bottom row holds a DmzHostNwgChoice. Subclasses must call
 * InitComponents and then addListeners, because the base constructor only stores the mode. Changes
 * to the choice are posted again as EVENT_NWG_ITEM_CHANGED action events. research() runs
 * researchInternal on a new thread, which refreshes the choice and sends EVENT_NWG_SEACTH_END when
 * an action listener is registered.
 */
package tools.dmzhost;

import java.awt.Button;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import tools.Messenger;
import tools.NwgPanel;

import util.nwg.NwgManager;

/**
 * NWG選択クラス<br>
 */
class NwgSelectPane extends NwgPanel {

	public static final int EVENT_ID_NWG_SEACTH_END = 2000;
	public static final int EVENT_ID_NWG_ITEM_CHANGED = 2001;
	/**
	 * Action commands that DmzHost compares in its listener.
	 */
	public static final String EVENT_NWG_SEACTH_END = "EVENT_NWG_SEACTH_END";
	public static final String EVENT_NWG_ITEM_CHANGED = "EVENT_NWG_ITEM_CHANGED";

	protected DmzHostNwgChoice mNwgSelector;	/** NWG選択部分		*/
	protected Button mResearchButton;	/** 再検索			*/
	/**
	 * 0 searches the network and shows the research button. 1 only lists the manager's current
	 * NWGs.
	 */
	protected int mMode;

    /**
     * 各部品コンストラクタ<br>
     */
    public NwgSelectPane(NwgManager nm,Messenger ms,int mode) {
        super(nm,ms);
        this.mMode = mode;
    }

	/** コンポーネントの初期化を行う。<br>
	 */
	protected void InitComponents() {
		setLayout(new GridLayout(2,1));
		Panel pane = new Panel(new GridLayout(1,4));
		pane.add(new Label("",Label.RIGHT));
		pane.add(new Label("",Label.RIGHT));
		pane.add(new Label("",Label.RIGHT));
		// mResearchButton is created only in mode 0, so it stays null otherwise and addListeners
		// checks the mode again.
		if (0 == mMode) {
		    pane.add(mResearchButton = new Button(" 再検索 "));
		} else {
		    pane.add(new Label("",Label.RIGHT));
		}
		add(pane);

		add(mNwgSelector = new DmzHostNwgChoice(mNm,mMessage,mMode));

		// 背景色を揃える
		setBackground(new Color(SystemColor.control.getRGB()));
	}

	/** リスナー登録を行う。<br>
	 */
	protected void addListeners() {
		mNwgSelector.addItemListener(
			new ItemListener() {
		        public void itemStateChanged(final ItemEvent e) {
					// The item event is wrapped in an ActionEvent with this pane as its source, so
					// one action listener receives both selection changes and search ends.
					processEvent(new ActionEvent(NwgSelectPane.this,ActionEvent.ACTION_PERFORMED ,EVENT_NWG_ITEM_CHANGED));
		        }
			}
		);
	    if (0 == mMode) {
    		mResearchButton.addActionListener(
    			new ActionListener() {
    				public void actionPerformed(ActionEvent e) {
						// The search runs on a new thread so the AWT event thread is not blocked
						// during mNm.research().
						new Thread(
							new Runnable() {
							    public void run() {
									researchInternal();
							    }
							}
						).start();
    				}
    			}
    		);
        }
	}

	/** すべてのコンポーネントを更新する。<br>
    /* @param op	true:有効 false:無効
	 */
	public void doComponents(boolean op) {
		mNwgSelector.doComponents(op);
	}

    /** 再検索<br>
     */
    public void research(){
        // Both modes start the same worker. Any other mode value does nothing.
        if ( 0 == mMode ) {
            new Thread(
                new Runnable() {
				    public void run() {
						researchInternal();
				    }
                }
            ).start();
        } else if ( 1 == mMode ) {
            new Thread(
                new Runnable() {
				    public void run() {
						researchInternal();
				    }
                }
            ).start();
        }
    }
    protected void researchInternal() {
        // Mode 0 shows the search message, searches again, and reloads the choice. A single result
        // is selected automatically.
        if ( 0 == mMode ){
    		mMessage.setText("検索中．．．");
    		mMessage.setVisible(true);
    		mNm.research();
    		doComponents(true);

    		// 一件のみの場合は自動的に一番目を選択する
    		int ll = mNwgSelector.getItemCount();
    		if (0 != ll) {
    			if (1 == ll) {
    				mNwgSelector.select(0);
    			}
    		}

    		// With no listener, the message is hidden here. Otherwise the listener decides, and
    		// DmzHost leaves it shown when exactly one NWG is found.
    		if ( null == actionListener ) {
    			mMessage.setVisible(false);
    		} else {
    			processEvent(new ActionEvent(
					this,ActionEvent.ACTION_PERFORMED ,EVENT_NWG_SEACTH_END));
            }
	    }else if(1 == mMode){
	        // Mode 1 does not search. It reloads the choice from the manager, selects the first
	        // entry if there is one, and leaves the message as it is.
	        doComponents(true);
			if (0 != mNwgSelector.getItemCount()) {
				mNwgSelector.select(0);
			}

	        if ( null != actionListener ) {
    			processEvent(new ActionEvent(
					this,ActionEvent.ACTION_PERFORMED ,EVENT_NWG_SEACTH_END));
        	}
	    }
	}

    /** Nwgの数を取得<br>
	 */
	public int getItemCount(){
		return mNwgSelector.getItemCount();
	}

}
