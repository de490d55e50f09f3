/*
 * Carries the outcome of an authentication attempt to a listener. It holds a command of
 * AUTHENT_SUCCESS or AUTHENT_PROTECT, whether the user cancelled, and whether a retry with other
 * credentials was needed. The no-argument form means success with both flags false.
 */
package tools;

public class AuthentEvent {

	public static final int AUTHENT_SUCCESS = 0;

	public static final int AUTHENT_PROTECT = 1;


	private int     mAuthentCommand;

	private boolean mCancel;

	private boolean mRetry;


	public AuthentEvent() {
		this(AUTHENT_SUCCESS);
	}

	public AuthentEvent(int command) {
		super();

		mAuthentCommand = command;
		mCancel         = false;
		mRetry          = false;
	}

	public AuthentEvent(int command, boolean cancel) {
		super();

		mAuthentCommand = command;
		mCancel         = cancel;
		mRetry          = false;
	}

	public AuthentEvent(int command, boolean cancel, boolean retry) {
		super();

		mAuthentCommand = command;
		mCancel         = cancel;
		mRetry          = retry;
	}


	public int getAuthentCommand() {
		return mAuthentCommand;
	}

	public boolean isCancel() {
		return mCancel;
	}

	public boolean isRetry() {
		return mRetry;
	}
}
