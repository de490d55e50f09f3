/*
 * Callback that replaces a label's default copy-through build.
 */
package page.com;

import util.nwg.NwgException;

public abstract interface HLabelBuildListener extends HBuildListener
{
	public abstract void buildPerformed(HLabelBuildEvent e) throws NwgException;
}
