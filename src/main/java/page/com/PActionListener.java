/*
 * Callback invoked by PAction for the first active component.
 */
package page.com;

import util.nwg.NwgException;

public abstract interface PActionListener extends PPostListener
{
	public abstract void actionPerformed(PActionEvent e) throws PException, NwgException;
}
