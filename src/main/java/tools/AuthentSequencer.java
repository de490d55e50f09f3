/*
 * Gets device information through the manager and escalates credentials only on authentication
 * failure. It tries the configured access first, then the user account with an empty password,
 * then a name and password typed into a dialog. Each path that does not throw reports one
 * AuthentEvent to the listener; any other manager error is rethrown unchanged.
 */
package tools;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import util.nwg.NwgException;
import util.nwg.NwgManager;
import util.nwg.V3NwgCommand;

public class AuthentSequencer
	implements V3NwgCommand {

	private Frame                   mParentFrame;

	private NwgManager              mNm;

	private AuthentSequencerListener mAsl;


	public AuthentSequencer(Frame owner, NwgManager nm, AuthentSequencerListener asl) {
		mParentFrame  = owner;
		mNm           = nm;
		mAsl          = asl;
	}

	/**
	 * Walks up the parent chain to the enclosing Frame, which owns the password dialog. The owner
	 * must sit inside a Frame.
	 */
	public AuthentSequencer(Container owner, NwgManager nm, AuthentSequencerListener asl) {
		Component c = owner;
		while (!(c instanceof Frame)) {
			c = c.getParent();
		}
		mParentFrame = (Frame)c;
		mNm          = nm;
		mAsl         = asl;
	}


	public void execute() throws NwgException {
		try {
			mNm.getInformation();
			mAsl.AuthentPerformed(new AuthentEvent(AuthentEvent.AUTHENT_SUCCESS, false, false));
		} catch (NwgException e) {
			if (NwgException.nFAILED_AUTHENTICATION != e.getErrorNumber()) {
				throw e;
			}

			try {
				mNm.refreshInformation("user", "");
				// retry is true whenever the first attempt failed, even though the empty password
				// then worked.
				mAsl.AuthentPerformed(new AuthentEvent(AuthentEvent.AUTHENT_SUCCESS, false, true));
			} catch (NwgException en) {
				if (NwgException.nFAILED_AUTHENTICATION != en.getErrorNumber()) {
					throw en;
				}
				
				InputPasswordWindow ipw = new InputPasswordWindow(mParentFrame, "パスワードの入力");
				ipw.show();
				if (true == ipw.isOk()) {
					String p = ipw.getPassword();
					String u = ipw.getSelectedName();
					// Only the exact selection "Administrator" maps to the administrator account;
					// any other name uses the user account.
					if ("Administrator".equals(u)) {
						mNm.setAccessInformation("administrator", p);
					} else {
						mNm.setAccessInformation("user", p);
					}

					try {
						mNm.getInformation();
						mAsl.AuthentPerformed(new AuthentEvent(AuthentEvent.AUTHENT_SUCCESS, false, true));
					} catch (NwgException enr) {
						if (NwgException.nFAILED_AUTHENTICATION != enr.getErrorNumber()) {
							throw enr;
						}
						// The typed password was refused too, so the event is PROTECT without
						// cancel. A dismissed dialog below gives PROTECT with cancel set.
						mAsl.AuthentPerformed(new AuthentEvent(AuthentEvent.AUTHENT_PROTECT, false, true));
					}
				} else {
					mAsl.AuthentPerformed(new AuthentEvent(AuthentEvent.AUTHENT_PROTECT, true, true));
				}
			}
		}
	}
}
