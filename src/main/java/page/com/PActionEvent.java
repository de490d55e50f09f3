/*
 * Post event that also names the id of the triggering component.
 */
package page.com;

public class PActionEvent extends PPostEvent
{
	public static final int NO_SET = -1;

	public int mThisId;

	public PActionEvent(String type, PPager pager, int thisId)
	{
		super(type, pager);
		mThisId = thisId;
	}
}
