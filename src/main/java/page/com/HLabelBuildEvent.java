/*
 * Label build event; both constructors pass -1 as the sub id.
 */
package page.com;

public class HLabelBuildEvent extends HBuildEvent
{
	public HLabelBuildEvent(String type, int id)
	{
		super(type, id, -1);
	}

	public HLabelBuildEvent(String type, int id, String line)
	{
		super(type, id, -1, line);
	}
}
