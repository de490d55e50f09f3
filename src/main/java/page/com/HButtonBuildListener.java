/*
 * Callback a button uses, when attached, to produce its output line.
 */
package page.com;

import util.nwg.NwgException;

public interface HButtonBuildListener extends HActionBuildListener {

	public void buildPerformed(HButtonBuildEvent event) throws NwgException;
	
}
