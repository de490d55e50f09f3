/*
 * Extends the V34 adjustments with V35 rules. The PPPoE MTU is set to 1454 when unset at or above
 * one version threshold and cleared to zero below it. For OEM codes 33 and 37, and for 38, each
 * with its own minimum version, both serial tables are marked alive.
 */
package sit.v3.v35;

import sit.v3.PppoeTable;
import sit.v3.SioTable;
import sit.v3.SystemInformationTable;
import sit.v3.v34.V34AdjustSIT;

public class V35AdjustSIT extends V34AdjustSIT
{
	public V35AdjustSIT()
	{
		super();
	}

	public V35AdjustSIT( SystemInformationTable sit, SystemInformationTable sit_FD )
	{
		super( sit, sit_FD );
	}

	protected void adjustLow( int version, short oem )
	{
		super.adjustLow( version, oem );

		// This runs for every version, not only V35. For example, version 3475199 with MTU 1500
		// ends with MTU 0.
		if ( version >= 3475200 ) {
			PppoeTable pppoe = sit_.getPppoeTable();
			adjustV3507UpperPppoeTable(pppoe, version, oem);
			sit_.setPppoeTable(pppoe);
		}
		else {
			PppoeTable pppoe = sit_.getPppoeTable();
			adjustV3507UnderPppoeTable(pppoe, version, oem);
			sit_.setPppoeTable(pppoe);
		}

		if ( 33 == oem || 37 == oem ) {
			if ( version >= 3475456 ) {
				for (int i=0 ; i<2 ; i++) {
					SioTable sio = sit_.getSioTable(i);
					adjustV35SioTable(sio, version, oem);
					sit_.setSioTable(sio, i);
				}
			}
		}
		if ( 38 == oem ) {
			if ( version >= 3475712 ) {
				for (int i=0 ; i<2 ; i++) {
					SioTable sio = sit_.getSioTable(i);
					adjustV35SioTable(sio, version, oem);
					sit_.setSioTable(sio, i);
				}
			}
		}
	}
	
	protected void adjustV35SioTable(SioTable sio, int version, short oem)
	{
		if (sio.mAlive != -1)
			sio.mAlive = -1;
	}

	protected void adjustV3507UpperPppoeTable(PppoeTable pppoe, int version, short oem)
	{
        // unset MTU falls back to the PPPoE default
        if (pppoe.mMtu == 0)
            pppoe.mMtu = 1454;
	}
	
	protected void adjustV3507UnderPppoeTable(PppoeTable pppoe, int version, short oem)
	{
        pppoe.mMtu = 0;
	}
}
