/*
 * Callback a combo box uses, when attached, to make each option line.
 */
package page.com;

import util.nwg.NwgException;

public interface HComboBuildListener extends HSelectBuildListener {

	public void buildPerformed(HComboBuildEvent event) throws NwgException;
	
}
