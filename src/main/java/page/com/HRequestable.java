/*
 * Contract for components that read a posted request and build output.
 */
package page.com;

import util.nwg.NwgException;

public abstract interface HRequestable
{
	public abstract void post(PPostEvent event);
	public abstract void build(HBuildEvent event) throws NwgException;
}
