/*
 * Converts a system information table into the V35 layout. The target firmware version chooses the
 * path: V35 to V35 only restamps the version, V34 input is merged into the V35 default table, and
 * older input is first raised to V34 against a V34 factory default. Targets below V35 go to the
 * V34 converter. changeV34toV35 copies each table's user values into defSit and returns that same
 * object, so the caller's default table is modified in place.
 */
package sit.v3.v35;

import sit.v3.SioTable;
import sit.v3.SystemCommonTable;
import sit.v3.SystemInformationTable;
import sit.v3.v31.V30toV31SIT;
import sit.v3.v33.V32toV33SIT;
import sit.v3.v34.V33toV34SIT;
import sit.v3.v34.V34FactoryDefault;

import system.v34.V34SystemProperty;

import util.nwg.NwgException;
import util.nwg.v30.V30NwgUtl;
import util.nwg.v34.V34NwgUtl;
import util.nwg.v35.V35NwgUtl;

public class V34toV35SIT extends V33toV34SIT {

	public static SystemInformationTable change( short reqNo, int fwVersion, int fdFwVer, SystemInformationTable defSit, SystemInformationTable sit ) throws NwgException
	{
		try {
			// The source version is read from the table being converted, not from the fwVersion
			// argument.
			int oldFwVersion = V30NwgUtl.changeVersion(sit.getSystemCommonTable().mVersion);

			if ( V35NwgUtl.isV35(fwVersion, true) ) {

				if ( V35NwgUtl.isV35(oldFwVersion, true) ) {
					// Only the version field changes: the clone takes the default table's version
					// and keeps all other settings.
					SystemInformationTable newSit = (SystemInformationTable)sit.clone();
					SystemCommonTable common = newSit.getSystemCommonTable();
					common.mVersion = defSit.getSystemCommonTable().mVersion;
					newSit.setSystemCommonTable(common);

					return newSit;
				}
				else if ( V34NwgUtl.isV34(oldFwVersion, true) ) {
					return changeV34toV35(defSit, sit);
				}
				else {
					// older versions are first brought up to V34, then to V35
					SystemInformationTable newSit = V34FactoryDefault.fromV34Binary(reqNo, V34SystemProperty.getV34LatestFwVersion(), fdFwVer);
					return changeV34toV35(defSit, V33toV34SIT.change(reqNo, V34SystemProperty.getV34LatestFwVersion(), fdFwVer, newSit, sit));
				}
			}

			else {
				return V33toV34SIT.change(reqNo, fwVersion, fdFwVer, defSit, sit);
			}
		}
		catch (NwgException ne) {
			throw ne;
		}
		catch (Exception e) {
			throw new NwgException(NwgException.nFAILED_MAKE_SYSINFO, "");
		}
	}

	/**
	 * Merges user values from a V34 table into defSit table by table and returns defSit. Only the
	 * serial tables need a V35-specific copy; the other tables reuse the earlier converters.
	 */
	public static SystemInformationTable changeV34toV35( SystemInformationTable defSit, SystemInformationTable sit ) throws NwgException
	{
		try {
			V30toV31SIT.changeV30toV31SystemCommonTable(defSit, sit);
			V33toV34SIT.changeV33toV34LanTable(defSit, sit);
			changeV34toV35SioTable(defSit, sit);
			V33toV34SIT.changeV33toV34MultiAccountUserTable(defSit, sit);
			V32toV33SIT.changeV32toV33RasServerUserTable(defSit, sit);
			V32toV33SIT.changeV32toV33IpFilteringTable(defSit, sit);
			V32toV33SIT.changeV32toV33SyslogTable(defSit, sit);
			V33toV34SIT.changeV33toV34DhcpServerTable(defSit, sit);
			V32toV33SIT.changeV32toV33EmailSharingTable(defSit, sit);
			V32toV33SIT.changeV32toV33SntpTable(defSit, sit);
			V33toV34SIT.changeV33toV34DnsTable(defSit, sit);
			V32toV33SIT.changeV32toV33EasyDnsTable(defSit, sit);
			V32toV33SIT.changeV32toV33RipTable(defSit, sit);
			V32toV33SIT.changeV32toV33SchedulingTable(defSit, sit);
			V32toV33SIT.changeV32toV33SourceRoutingTable(defSit, sit);
			V32toV33SIT.changeV32toV33SecurityTable(defSit, sit);
			V32toV33SIT.changeV32toV33DhcpClientTable(defSit, sit);
			V33toV34SIT.changeV33toV34PppoeTable(defSit, sit);

			return defSit;
		}
		catch (Exception e) {
			throw new NwgException(NwgException.nFAILED_MAKE_SYSINFO, "");
		}
	}

	/**
	 * An exception from either serial table ends the loop without being reported; tables not yet
	 * reached keep their default values.
	 */
	protected static void changeV34toV35SioTable(SystemInformationTable defSit, SystemInformationTable sit)
	{
		try {
			for (int i=0 ; i<2 ; i++){
				SioTable defSio = defSit.getSioTable(i);
				changeV34toV35SioTable(defSio, sit.getSioTable(i));
				defSit.setSioTable(defSio, i);
			}
		}
		catch (Exception e) {
		}
	}

	/**
	 * Scalar settings are copied straight across, and the nested tables are merged through the V33
	 * converters into the default table's own nested objects.
	 */
	protected static void changeV34toV35SioTable(SioTable defSio, SioTable sio)
	{
		defSio.mAlive						= sio.mAlive;
		defSio.mModemName					= sio.mModemName;
		defSio.mLineKind					= sio.mLineKind;
		defSio.mSupportConnectMode			= sio.mSupportConnectMode;
		defSio.mConnectMode					= sio.mConnectMode;
		defSio.mUseMultiAccountInitialNumber= sio.mUseMultiAccountInitialNumber;
		V32toV33SIT.changeV32toV33UartOpenModeTable(defSio.mUartOpenModeTable, sio.mUartOpenModeTable);
		V32toV33SIT.changeV32toV33ScriptTable(defSio.mScriptTable, sio.mScriptTable);
		V32toV33SIT.changeV32toV33RasServerTable(defSio.mRasServerTable, sio.mRasServerTable);
		V32toV33SIT.changeV32toV33NetworkDialupTable(defSio.mNetworkDialupTable, sio.mNetworkDialupTable);
		V32toV33SIT.changeV32toV33LeasedLineTable(defSio.mLeasedLineTable, sio.mLeasedLineTable);
		V32toV33SIT.changeV32toV33PppTable(defSio.mPppTable, sio.mPppTable);
		V32toV33SIT.changeV32toV33SioStaticRoutingTable(defSio.mSioStaticRoutingTable, sio.mSioStaticRoutingTable);
		V32toV33SIT.changeV32toV33ConnectParameterTable(defSio.mConnectParameterTable, sio.mConnectParameterTable);
		V32toV33SIT.changeV32toV33NatExtendTable(defSio.mNatExtendTable, sio.mNatExtendTable);
	}
}
