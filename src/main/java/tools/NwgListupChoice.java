/*
 * Drop-down list of devices from the manager. Each entry shows the device address padded to 15
 * characters, then either its nickname or a protection marker. A table keyed by item position
 * records the device index of each entry. Choosing an entry makes that device the manager's target
 * unless the index is CURRENT_NWG. doComponents rebuilds the list, and subclasses supply the
 * entries through listup in multi-target mode.
 */
package tools;

import java.awt.AWTEvent;
import java.awt.Choice;
import java.awt.event.ItemEvent;
import java.util.Hashtable;

import util.nwg.NwgInfo;
import util.nwg.NwgManager;

public abstract class NwgListupChoice
	extends Choice { 


	public static final int MOTIONMODE_MULTITARGET = 0;

	public static final int MOTIONMODE_SINGLETARGET = 1;

	public static final int CURRENT_NWG = -1;

	 
	protected NwgManager mNm;


	protected int    mMode;

	protected Hashtable   mExtends;


	public NwgListupChoice(NwgManager nm, Messenger msg) {
		super();

		mNm      = nm;
		mMode    = MOTIONMODE_MULTITARGET;		
		mExtends = new Hashtable();

	}

	public NwgListupChoice(NwgManager nm, Messenger msg, int mode) {
		super();

		mNm      = nm;
		mMode    = mode;		
		mExtends = new Hashtable();

	}


	protected void InitComponents() {
	}


	/**
	 * When disconnected, the list is left empty and disabled. In single-target mode it shows only
	 * the manager's current device, with index CURRENT_NWG, and stays disabled so the choice
	 * cannot change.
	 */
	public void doComponents(boolean connected) {

		removeAll();

		if (false == connected) {
			setEnabled(false);
			return;
		}
	

		if (MOTIONMODE_MULTITARGET == mMode) {
			listup();

			if (0 == getItemCount()) {
				setEnabled(false);
			} else {
				setEnabled(true);
			}
		} else if (MOTIONMODE_SINGLETARGET == mMode) {
			add(mNm.elementAt());
			setEnabled(false);
		} else {
			setEnabled(false);
		}

		enableEvents(AWTEvent.ITEM_EVENT_MASK);

	}


	protected void processItemEvent(ItemEvent e) {
		int nwg_id = getSelectedNwgIndex();
		if (CURRENT_NWG != nwg_id) {
			mNm.setTarget(nwg_id);
		}
		super.processItemEvent(e);		
	}

	public void add(NwgInfo item) {  
		add(item, CURRENT_NWG);  
	}  

	public void add(NwgInfo item, int nwgIndex) {  
		String ipAddress = item.getIpAddress().getHostAddress();
		String nickName  = "";
		if (true == item.isProtect()) {
			nickName = "-- PROTECTION --";
		} else {
			nickName = item.getNickName();
		}

		// Pad the address to 15 characters so the names line up.
		int iRemain = ipAddress.length();
		if (iRemain < 15) {
			for (int i = 0; i < (15 - iRemain); ++i) {
				ipAddress = ipAddress + " ";
			}
		}
		String sItem = ipAddress +  " : " + nickName;

		// The key is the item count before adding, which is the index the new item will get, so
		// the table and the list stay aligned. removeAll clears both together.
		mExtends.put(
			new Integer(getItemCount()), new ItemEx(nwgIndex)
		); 

		add(sItem);  
	} 

	public void removeAll() {
		mExtends.clear();

		super.removeAll(); 
	} 

	/**
	 * Requires a selection. With none, getSelectedIndex is -1, the lookup returns null, and
	 * reading the field throws NullPointerException.
	 */
	public int getSelectedNwgIndex() {
		return
			((ItemEx)mExtends.get(
				new Integer(getSelectedIndex()))).mNwgIndex;
	}


	private class ItemEx {

		public int mNwgIndex;

		public ItemEx(int nwgIndex) {
			mNwgIndex = nwgIndex;
		}
	}
	
	protected abstract void listup();

}
