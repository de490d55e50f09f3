/*
 * Applies firmware-dependent corrections to a system information table. The constructor that takes
 * both tables runs adjust at once. adjust does nothing unless both the target table and the
 * factory-default table are set. It reads the version and OEM code from the common table and, for
 * V34 firmware, fixes the connect-mode bits of both serial tables.
 */
package sit.v3.v34;

import sit.v3.NwgDefine;
import sit.v3.SioTable;
import sit.v3.SystemInformationTable;
import sit.v3.v30.V30SystemCommonTable;

import system.SystemProperty;
import system.v34.V34SystemProperty;

import util.nwg.v30.V30NwgUtl;
import util.nwg.v34.V34NwgUtl;

public class V34AdjustSIT extends SystemProperty implements NwgDefine
{
	protected SystemInformationTable	sit_;
	protected SystemInformationTable	sit_FD;

	/**
	 * sit_FD is not set here, so adjust returns without changes for objects built this way; setSIT
	 * assigns only sit_.
	 */
	public V34AdjustSIT()
	{
		sit_ = null;
	}

	public V34AdjustSIT( SystemInformationTable sit, SystemInformationTable sit_FD )
	{
		sit_ = sit;
		this.sit_FD = sit_FD;
		adjust();
	}

	public void setSIT(SystemInformationTable sit)
	{
		sit_ = sit;
	}

	public SystemInformationTable getSIT()
	{
		return sit_;
	}

	public void adjust()
	{
		if ( null == sit_ )
			return;
		if ( null == sit_FD )
			return;

		V30SystemCommonTable common = sit_.getSystemCommonTable();
		adjustLow(V30NwgUtl.changeVersion(common.mVersion), V30NwgUtl.changeOemCode(common.mOemCode));
	}

	protected void adjustLow( int version, short oem ) {
		
		// Each serial table is fetched, modified, then written back with setSioTable, so the
		// change reaches the table even if the getter hands out a copy.
		if ( V34NwgUtl.isV34(version, true) ) {
			for (int i=0 ; i<2 ; i++) {
				SioTable sio = sit_.getSioTable(i);
				adjustV34SioTable(sio, version, oem);
				sit_.setSioTable(sio, i);
			}
			return;
		}
	}

	protected void adjustV34SioTable(SioTable sio, int version, short oem) {
		// 0x200: VCOM connect mode bit
		if ( V34SystemProperty.isVComSupport(version, oem) ) {
			sio.mSupportConnectMode |= 0x200;
		}
		else {
			sio.mSupportConnectMode &= ~0x200;
			if ( V34NwgUtl.isConnectModeUnUse(sio.mConnectMode, version) ) {
				sio.mAlive = 0x00;
				if (	sio.mLineKind == 5 ||
						sio.mLineKind == 6 ||
						sio.mLineKind == 7 )
					sio.mConnectMode |= 0x10;
				else {
					sio.mConnectMode |= 1;
					sio.mConnectMode |= 2;
				}
			}
			sio.mConnectMode &= ~0x200;
		}
	}
}
