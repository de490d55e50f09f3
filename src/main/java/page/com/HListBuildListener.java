/*
 * Callback that lets code produce a list box's output line itself.
 */
package page.com;

import util.nwg.NwgException;

public abstract interface HListBuildListener extends HSelectBuildListener
{
	public abstract void buildPerformed(HListBuildEvent e) throws NwgException;
}
