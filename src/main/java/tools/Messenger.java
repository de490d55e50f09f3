/*
 * Shows a small AWT dialog with one centred message line and, depending on type, an OK button, a
 * Cancel button or none. REPORT dialogs are always modal, yet setVisible shows them from a
 * separate thread. That lets the caller keep running, change the text with setText and later hide
 * the dialog. Other types are shown directly. The dialog is built once in the constructor through
 * InitComponents and reused by setVisible.
 */
package tools;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import util.com.ToolKitEx;

public final class Messenger {


	public static final int REPORT = 0;

	public static final int OKONLY = 1;

	public static final int CANCELONLY = 2;


	private Frame parentFrame;

	Dialog dialog;

	private Label label;

	private Button button;

	private boolean mVisible;


	private String  mTitle;

	private int	mType;

	private boolean mModal;

	private String mMsg;

	private int mLength;



	/**
	 * Builds a REPORT dialog with no message yet. length sets the width that setText centres text
	 * within.
	 */
	public Messenger(Container owner, int length, String title) {

		Component c = owner;
		while (!(c instanceof Frame)) {
			c = c.getParent();
		}
		parentFrame = (Frame)c;

		mTitle = title;		
		mType  = REPORT;
		if (REPORT == mType) {
			mModal = true;
		} else {
			mModal = false;
		}
		mMsg    = null;		
		mLength = length; 

		InitComponents();

	}

	public Messenger(Container owner, String msg,
								  String title, int type, boolean modal) {

		Component c = owner;
		while (!(c instanceof Frame)) {
			c = c.getParent();
		}
		parentFrame = (Frame)c;

		mTitle = title;		
		mType  = type;
		if (REPORT == mType) {
			mModal = true;
		} else {
			mModal = modal;
		}
		mMsg   = msg;
		// The width is counted in bytes of the platform default encoding, so a multi-byte
		// character counts more than once.
		mLength = ((byte[])msg.getBytes()).length; 

		InitComponents();

	}

	protected void InitComponents() {

		dialog = new Dialog(parentFrame, mTitle, mModal);
		Container cPanel = new Panel();
		// With no message, a row of length dashes fills the label so that pack sizes it wide
		// enough for later text.
		if (null == mMsg) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < mLength; ++i) {
				sb.append("-");
			}
			mMsg =  sb.toString();    
		}
		cPanel.add(label = new Label(mMsg, 
					Label.CENTER));
		dialog.add(BorderLayout.CENTER, cPanel);

		switch (mType) {
			case OKONLY:
			{
				Container cButtons = new Panel();
				cButtons.add(button = new Button("ＯＫ"));
				dialog.add(BorderLayout.SOUTH, cButtons);

				break;
			}
			case CANCELONLY:
			{
				Container cButtons = new Panel();
				cButtons.add(button = new Button("キャンセル"));
				dialog.add(BorderLayout.SOUTH, cButtons);

				break;
			}
			default:
			{
				break;
			}
		}
		// Types other than OKONLY and CANCELONLY leave button null, so only those two dialog types
		// get a dispose handler on a button.
		if (null != button) {
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					dialog.dispose();				
				}
			});
		}

		// A REPORT dialog ignores the window close box; it is closed only through
		// setVisible(false).
		if (REPORT != mType) {
			dialog.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent we) {
					dialog.dispose();				
				}
			});
		}
		dialog.setBackground(new Color(
			SystemColor.control.getRGB()
		));
		dialog.setResizable(false);
		dialog.pack();

	}



	public synchronized void setText(String sMessage) {
		byte[] abMessage = sMessage.getBytes();
		// Pads both sides by half the spare width in bytes. For length 40 and a 10-byte message
		// the offset is 20 - 5 = 15, giving 15 + 10 + 15 = 40. A message longer than length gives
		// a negative offset and no padding.
		int    iOffset   = mLength / 2 - abMessage.length / 2;
		StringBuffer sbMessage = new StringBuffer();
		for (int i = 0; i < iOffset; ++i) {
			sbMessage.append(" ");
		}
		sbMessage.append(sMessage);
		for (int i = 0; i < iOffset; ++i) {
			sbMessage.append(" ");
		}
		label.setText(sbMessage.toString());
		ToolKitEx.setStartUpPosition(dialog, ToolKitEx.POS_CENTEROWNER);
	}

	public synchronized void setVisible(boolean bVisible) {
		if (bVisible) {
			if (!mVisible) {
				mVisible = true;
				ToolKitEx.setStartUpPosition(dialog, ToolKitEx.POS_CENTEROWNER);
				if (REPORT == mType) {
					// The modal report dialog is shown on its own thread so the caller is not blocked.
					new Thread(
						new Runnable() {
							public void run() {
								dialog.setVisible(true);
							}
						}
					). start();
					// Waits in 100 ms steps until the other thread has the dialog on screen, so a
					// following setText or hide acts on a showing dialog.
					while (!dialog.isShowing()) {
						try {
							Thread.sleep(100);
						} catch (InterruptedException ie) {
						}
					}
				} else {
					// If the dialog is modal, this returns only after it closes, which is why
					// mVisible goes back to false right after.
					dialog.setVisible(true);
					mVisible = false;
				}
			}
		} else {
			// Also hides a dialog that is showing even when mVisible was not set.
			if (mVisible || dialog.isShowing()) {
				dialog.setVisible(false);
				mVisible = false;
			}
		}
	}
}
