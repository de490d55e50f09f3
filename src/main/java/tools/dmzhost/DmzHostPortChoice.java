/*
 * Choice of DMZ ports, shown by display name. mPorts keeps each name paired with its port ID.
 * doComponents clears and rebuilds the list from the accessor on every call: enabled ports first,
 * then ports in use, then supported ports, and ports with none of these flags are left out. The
 * accessor's current port ID is selected, or replaced by the first entry's ID, and user selections
 * are written back to the accessor.
 */
package tools.dmzhost;

import java.awt.AWTEvent;
import java.awt.Choice;
import java.awt.event.ItemEvent;
import java.util.Enumeration;
import java.util.Vector;

import util.nwg.DmzHostInfoAccessor;

/**
 * DMZ HOST画面用ポートプルダウンクラス<br>
 */
final class DmzHostPortChoice extends Choice {

	/** 表示用外部ポート名	*/
	public static final String DMZ_PORT_WAN = "ＷＡＮポート";
	public static final String DMZ_PORT_PPPOE = "ＰＰＰｏＥポート";
	public static final String DMZ_PORT_SERIAL1 = "シリアル１";
	public static final String DMZ_PORT_SERIAL2 = "シリアル２";
	public static final String DMZ_PORT_LAN = "ＬＡＮポート";

	/**
	 * DmzChoiceItem entries in the same order as the choice items. The private add and removeAll
	 * keep the two lists in step.
	 */
	protected Vector mPorts = new Vector();
	protected DmzHostInfoAccessor mDhia; 	/** アクセスクラス保存	*/

	/**
	 * ポートプルダウンコンストラクタ<br>
	 */
	public DmzHostPortChoice(DmzHostInfoAccessor dhia) {

		mDhia = dhia;

		InitComponents();
		doComponents(false);
	}

	/** コンポーネントの初期化を行う。<br>
	 */
	private void InitComponents() {

		// Choice系コンポーネントでこのイベントを追加
		enableEvents(AWTEvent.ITEM_EVENT_MASK);
	}

	/** すべてのコンポーネントを更新する。<br>
    /* @param op	true:有効 false:無効
	 */
	public void doComponents(boolean op) {

		// 一旦、全削除
		removeAll();

		// Because the list is cleared first, a disabled choice is always empty.
		if ( false == op ) {
			setEnabled(false);
			return;
		}

		if ( false == mDhia.isDataValid() ) {
			setEnabled(false);
			return;
		}

		// Protected data also leaves the choice empty and disabled.
		if ( mDhia.isProtected() ) {
			setEnabled(false);
			return;
		}

		// Fixed order used within each of the three passes below.
		String ports[] = {
			"WAN",
			"S03",
			"S01",
			"S02",
			"LAN"
		};

		int ii;

		// 有効→動作→サポート順で追加
		for (ii=0; ii<ports.length; ii++) {
			if ( null == ports[ii] ) continue;

			if ( mDhia.getPortInfo(ports[ii]).isEnable() ){
				add(ports[ii]);
				// Nulling the entry stops a later pass from adding the same port again. For
				// example, if only S01 is enabled and WAN is only in use, the list begins S01,
				// then WAN, then the supported ports in this order.
				ports[ii] = null;
			}
		}
		for (ii=0; ii<ports.length; ii++) {
			if ( null == ports[ii] ) continue;

			if ( mDhia.getPortInfo(ports[ii]).isUse() ){
				add(ports[ii]);
				ports[ii] = null;
			}
		}
		for (ii=0; ii<ports.length; ii++) {
			if ( null == ports[ii] ) continue;

			if ( mDhia.getPortInfo(ports[ii]).isSupport() ){
				add(ports[ii]);
				ports[ii] = null;
			}
		}

		if ( 0 == getItemCount() ) {
			setEnabled(false);
		} else {
			// A null or unlisted current port ID gives null here. The first item is then selected
			// and its ID is stored back, so the accessor matches what is shown.
			if ( null == getItem(mDhia.getCurrentPortId()) ) {
				// 現在のポートが存在していない
				select(0);	// 0を選択
				mDhia.setCurrentPortId(getPortId(getSelectedItem()));
			} else {
				select(getItem(mDhia.getCurrentPortId()));
			}
			setEnabled(true);
		}
	}

	/** アイテム選択イベント処理を行う。<br>
	 * 登録リスナへ通知する
	 */
	protected void processItemEvent(ItemEvent e) {
		// The accessor is updated before the event is passed on, so registered listeners already
		// see the new port ID.
		mDhia.setCurrentPortId(getPortId(getSelectedItem()));
		super.processItemEvent(e);
		return;
	}

	private void add(String item, String port) {
		super.add(item);
		mPorts.addElement(new DmzChoiceItem(item, port));
	}
	/**
	 * Maps the five known port IDs to display names. Any other string adds nothing.
	 */
	public void add(String item) {

		if ( item.equals("WAN") ) {
			add(DMZ_PORT_WAN, "WAN");
		} else if ( item.equals("S03") ) {
			add(DMZ_PORT_PPPOE, "S03");
		} else if ( item.equals("S01") ) {
			add(DMZ_PORT_SERIAL1, "S01");
		} else if ( item.equals("S02") ) {
			add(DMZ_PORT_SERIAL2, "S02");
		} else if ( item.equals("LAN") ) {
			add(DMZ_PORT_LAN, "LAN");
		}
	}
	public void removeAll() {
		super.removeAll();
		mPorts.removeAllElements();
	}
	/** 表記名からポートIDを取得する
	 */
	public String getPortId(String item) {
		DmzChoiceItem dci;
		// Linear search by display name. Returns null when no entry matches.
		for ( Enumeration e=mPorts.elements(); e.hasMoreElements(); ) {
			dci = (DmzChoiceItem)e.nextElement();
			if ( dci.mItem.equals(item) ) return dci.mPortId;
		}
		return null;
	}
	/** ポートIDから表記名を取得する
	 */
	public String getItem(String port) {
		DmzChoiceItem dci;
		for ( Enumeration e=mPorts.elements(); e.hasMoreElements(); ) {
			dci = (DmzChoiceItem)e.nextElement();
			if ( dci.mPortId.equals(port) ) return dci.mItem;
		}
		return null;
	}
	/** 保有しているポートIDの配列を取得
	 */
	public String[] getPortIds() {
		String ids[] = new String[mPorts.size()];
		int ii=0;
		DmzChoiceItem dci;
		for ( Enumeration e=mPorts.elements(); e.hasMoreElements(); ) {
			dci = (DmzChoiceItem)e.nextElement();
			// IDs are returned in list order, and each one is a new String instance.
			ids[ii++] = new String(dci.mPortId);	// immutable
		}
		return ids;
	}

    private class DmzChoiceItem {
    	public String mItem;
    	public String mPortId;
    	DmzChoiceItem(String item, String port) {
    		this.mItem = item;
    		this.mPortId = port;
    	}
    }
}
