/*
 * Makes V36MultiAccountEditArea available under this name and passes the manager straight through.
 */
package system;

import system.v36.V36MultiAccountEditArea;

import util.nwg.NwgManager;

public class MultiAccountEditArea extends V36MultiAccountEditArea
{

	public	MultiAccountEditArea(NwgManager manager)
	{
		super(manager);
	}

}
