/*
 * Radio build event. The constructors pass straight through to HSelectBuildEvent, and those
 * without selectId leave the selection at NO_SELECT (-1).
 */
package page.com;

public class HRadioBuildEvent extends HSelectBuildEvent
{
	public HRadioBuildEvent(String type, int thisId, int subId)
	{
		super(type, thisId, subId);
	}

	public HRadioBuildEvent(String type, int thisId, int subId, String line)
	{
		super(type, thisId, subId, line);
	}

	public HRadioBuildEvent(String type, int thisId, int subId, int selectId)
	{
		super(type, thisId, subId, selectId);
	}

	public HRadioBuildEvent(String type, int thisId, int subId, String line, int selectId)
	{
		super(type, thisId, subId, line, selectId);
	}
}
