/*
 * Gives this model the PolicyTableSnap2 behaviour unchanged, bound to the given NWG manager.
 */
package util.nwg.v35;

import util.nwg.NwgManager;
import util.nwg.PolicyTableSnap2;

public class V35PolicyTableDcm2ss extends PolicyTableSnap2
{

	/**
	 * コンストラクタ。
	 * @param nm NWGマネージャ。
	 */
	public V35PolicyTableDcm2ss(NwgManager nm)
	{
		super(nm);
		return;
	}

}
