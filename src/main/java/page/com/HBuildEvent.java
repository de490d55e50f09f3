/*
 * Carries one build request from a container to a component and on to its listener. It holds the
 * event type, the target component id, a sub-id that is NO_SET when unused, the template line, and
 * the line that gets made from it.
 */
package page.com;

public class HBuildEvent {
	
	/*===============================
	 * Class Constants
	 ===============================*/
	
	public static final int NO_SET = -1;
	
	public static final String NO_TYPE = "no type.";
	public static final String INSERT = "INSERT event.";
	public static final String EDIT = "EDIT event.";
	public static final String MAKE = "MAKE event.";
	public static final String REFERENCE = "REFERENCE event.";
	
	
	/*===============================
	 * Class Fields
	 ===============================*/
	
	public String mEventType;
	public int mThisId;
	public int mSubId;
	public String mOriginalLine;
	public String mMakedLine;
	
	
	/*===============================
	 * Constructor
	 ===============================*/
	
	public HBuildEvent(String sEventType, int iId, int iSubId) {
		
		mEventType = sEventType;
		mThisId = iId;
		mSubId = iSubId;
		mOriginalLine = null;
		// Null means nothing has been built yet; whoever handles the event fills this in, and
		// HColumn and HContainer read it back afterwards.
		mMakedLine = null;
		
	}
	
	public HBuildEvent(String sEventType, int iId, int iSubId, String sOriginalLine) {
		
		mEventType = sEventType;
		mThisId = iId;
		mSubId = iSubId;
		mOriginalLine = sOriginalLine;
		mMakedLine = null;
		
	}
	
}
