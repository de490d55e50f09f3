/*
 * Post event that also carries the sequencer's ID and a component sub-ID, or END_OF_SEQUENCE after
 * the last component.
 */
package page.com;

public class PSequenceEvent extends PPostEvent {
	public static final int NO_SET = -1;

	public static final int END_OF_SEQUENCE = 7001;

	//パネルID
	//---- ID ----
	public int     mThisId;

	//品目ID
	//---- sub ID ----
	public int     mSubId;

	public PSequenceEvent(String eventType,PPager pager,int id,int subId) {
		super(eventType,pager);
		mThisId = id;
		mSubId  = subId;
	}

}
