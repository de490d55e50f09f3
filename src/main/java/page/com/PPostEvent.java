/*
 * Carries an event type and a pager that handlers may replace to steer the result.
 */
package page.com;

public class PPostEvent {
	public static final String NO_TYPE = "no type.";

	//イベント名
	//---- event type ----
	public String  mEventType;

	public PPager  mPager;

	public PPostEvent(String type,PPager pager) {
		mEventType = type;
		mPager     = pager;
	}
}
