/*
 * Callback an edit box uses, when attached, to make its line.
 */
package page.com;

import util.nwg.NwgException;

public interface HEditBuildListener extends HBuildListener {

	public void buildPerformed(HEditBuildEvent event) throws NwgException;
	
}
