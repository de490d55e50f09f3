/*
 * Callback that lets code produce a radio option's line itself.
 */
package page.com;

import util.nwg.NwgException;

public abstract interface HRadioBuildListener extends HSelectBuildListener
{
	public abstract void buildPerformed(HRadioBuildEvent e) throws NwgException;
}
