/*
 * Makes V35MultiAcntCommonEditArea available under this name and passes the manager straight
 * through.
 */
package system;

import system.v35.V35MultiAcntCommonEditArea;

import util.nwg.NwgManager;

public class MultiAcntCommonEditArea extends V35MultiAcntCommonEditArea
{

	public MultiAcntCommonEditArea(NwgManager manager)
	{
		super(manager);
	}

}
