/*
 * Callback HColumn calls once per column id to make each line.
 */
package page.com;

import util.nwg.NwgException;

public interface HColumnBuildListener extends HBuildListener {

	public void buildPerformed(HColumnBuildEvent event) throws NwgException;
	
}
