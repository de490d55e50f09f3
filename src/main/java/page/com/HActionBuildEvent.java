package page.com;

/**
 * A build event for components with an on/off state. Its sub id is always NO_SET, and only the
 * activity flag is added.
 */
public class HActionBuildEvent extends HBuildEvent {
	
	/*
	 * Field of abstract activity element.
	 */
	public boolean mActivity;

	
	/**
	 * Especially designed constructor for abstract element that has not
	 * activity yet.
	 * 
	 * @param	sEventType			(String) An event type of new event.
	 * @param	iId					(int) A target id of new event.
	 *
	 */	
	public HActionBuildEvent(String sEventType, int iId) {

		// Action events never carry a sub id, so NO_SET is passed.
		super(sEventType, iId, NO_SET);
		
		// Without an explicit activity, the event reports the element as inactive.
		mActivity = false;
		
	}
	
	
	/**
	 * Especially designed constructor for abstract element that has not
	 * activity yet.
	 * 
	 * @param	sEventType			(String) An event type of new event.
	 * @param	iId					(int) A target id of new event.
	 * @param	sOriginalLine		(String) An original line of new event.
	 */
	public HActionBuildEvent(String sEventType, int iId, String sOriginalLine) {

		super(sEventType, iId, NO_SET, sOriginalLine);

		mActivity = false;
		
	}
	
	
	/**
	 * Especially designed constructor for abstract element that has now
	 * activity.
	 * 
	 * @param	sEventType			(String) An event type of new event.
	 * @param	iId					(int) A target id of new event.
	 * @param	bActivity			(boolean) A activity.
	 */
	public HActionBuildEvent(String sEventType, int iId, boolean bActivity) {

		// Sub id stays NO_SET here too. Only the activity comes from the caller.
		super(sEventType, iId, HBuildEvent.NO_SET);

		mActivity = bActivity;
		
	}
	
	
	/**
	 * Especially designed constructor for abstract element that has now
	 * activity.
	 * 
	 * @param	sEventType			(String) An event type of new event.
	 * @param	iId					(int) A target id of new event.
	 * @param	sOriginalLine		(String) An original line of new event.
	 * @param	bActivity			(boolean) A activity.
	 */
	public HActionBuildEvent(String sEventType, int iId, String sOriginalLine, boolean bActivity) {

		// This is the form HButton uses. It keeps the original line so that a build can fill
		// mMakedLine.
		super(sEventType, iId, HBuildEvent.NO_SET, sOriginalLine);

		mActivity = bActivity;
		
	}	
 	
	
}
