/*
 * Gives firmware 3.5 the V34PolicyTableOrg behaviour unchanged, bound to the given NWG manager.
 */
package util.nwg.v35;

import util.nwg.NwgManager;
import util.nwg.v34.V34PolicyTableOrg;

public class V35PolicyTableOrg extends V34PolicyTableOrg
{

	/**
	 * コンストラクタ。
	 * @param nm NWGマネージャ。
	 */
	public V35PolicyTableOrg(NwgManager nm)
	{
		super(nm);
		return;
	}

}
