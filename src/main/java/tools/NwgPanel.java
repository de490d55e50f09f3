/*
 * Base panel for device views. It holds the manager, a messenger and flags for data validity and
 * protection. Subclasses build their widgets and fill them in doComponents; the no-argument form
 * passes true. Action listeners are chained with AWTEventMulticaster, and processEvent hands each
 * ActionEvent to that chain while other events go to the normal Panel handling.
 */
package tools;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import util.nwg.NwgManager;

public abstract class NwgPanel
	extends Panel {


	protected NwgManager mNm;

	protected boolean   mDataValid;

	protected boolean   mProtected;

	protected Messenger mMessage;

	protected  ActionListener actionListener = null;


	public NwgPanel(NwgManager nm, Messenger msg) {
		super();

		mNm         = nm;
		mDataValid  = false;
		mProtected       = false;
		mMessage    = msg;
	}


	protected abstract void InitComponents();

	public void doComponents() {
		doComponents(true);
	}

	public abstract void doComponents(boolean reset);

	public void setDataValid(boolean state) {
		mDataValid = state;
	}

	public boolean isDataValid() {
		return mDataValid;
	}

	public void setProtected(boolean state) {
		mProtected = state;
	}

	public boolean isProtected(boolean state) {
		return mProtected;
	}

	public void addActionListener(ActionListener listener){
		actionListener = AWTEventMulticaster.add(actionListener, listener);
	}

	public void removeActionListener(ActionListener listener){
		actionListener = AWTEventMulticaster.remove(actionListener, listener);
	}

	 public void processEvent(AWTEvent e){
		if(e instanceof ActionEvent){
			if (actionListener != null){
				actionListener.actionPerformed((ActionEvent)e);
			 }
		} else{
			super.processEvent(e);
		}
	}
}
