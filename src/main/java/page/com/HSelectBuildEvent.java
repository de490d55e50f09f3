/*
 * Build event that also carries the selected id, so a builder can compare it with mSubId to find
 * the chosen option line. NO_SELECT (-1) means nothing is selected; the constructors without
 * selectId use it.
 */
package page.com;

public class HSelectBuildEvent extends HBuildEvent
{
	public static final int NO_SELECT = -1;

	public int mSelectId;

	public HSelectBuildEvent(String type, int thisId, int subId)
	{
		super(type, thisId, subId);
		mSelectId = HSelectBuildEvent.NO_SELECT;
	}

	public HSelectBuildEvent(String type, int thisId, int subId, String line)
	{
		super(type, thisId, subId, line);
		mSelectId = HSelectBuildEvent.NO_SELECT;
	}

	public HSelectBuildEvent(String type, int thisId, int subId, int selectId)
	{
		super(type, thisId, subId);
		mSelectId = selectId;
	}

	public HSelectBuildEvent(String type, int thisId, int subId, String line, int selectId)
	{
		super(type, thisId, subId, line);
		mSelectId = selectId;
	}
}
