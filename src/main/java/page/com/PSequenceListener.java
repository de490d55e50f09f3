/*
 * Callbacks a PSequencer makes once per component to store or restore its state.
 */
package page.com;

import util.nwg.NwgException;

public interface PSequenceListener extends PPostListener {
    public void storePerformed(PSequenceEvent event) throws PException,NwgException;

	public void restorePerformed(PSequenceEvent event) throws PException,NwgException;

}
