/*
 * Converts a system information table (org) to the form a target firmware version expects,
 * building the result on base when the target is V3.2. org's version word goes through
 * V30NwgUtl.changeVersion and then chooses one of three V3.2 paths: a copy of org stamped with
 * base's version, a V3.1 mapping onto base, or a two-step route through V3.1. Targets below V3.2
 * go to V30toV31SIT.change. NwgException passes through unchanged and any other exception becomes
 * nFAILED_MAKE_SYSINFO.
 */
package sit.v3.v32;

import sit.v3.SystemCommonTable;
import sit.v3.SystemInformationTable;
import sit.v3.v31.V30toV31SIT;

import system.v31.V31SystemProperty;

import util.nwg.NwgException;
import util.nwg.v30.V30NwgUtl;
import util.nwg.v31.V31NwgUtl;
import util.nwg.v32.V32NwgUtl;

/**
 * SIT の版変換 (V3.1 → V3.2)。V3.2 より前の SIT は V3.2 の出荷時設定 (base) に値を写す。
 */
public class V31toV32SIT extends V30toV31SIT
{
	/**
	 * 変換先が V3.2 未満なら V30toV31SIT に渡す。V3.0 の SIT は最新の V3.1 の出荷時設定で一度 V3.1 にする。
	 */
	public static SystemInformationTable change(short reqNo, int fwVersion, int romSize, SystemInformationTable base, SystemInformationTable org) throws NwgException
	{
		try {
			int orgVersion = V30NwgUtl.changeVersion(org.getSystemCommonTable().mVersion);
			if (V32NwgUtl.isV32(fwVersion, true)) {
				if (V32NwgUtl.isV32(orgVersion, true)) {
					// org is already V3.2, so only its clone is touched and org itself is left as
					// it was.
					SystemInformationTable sit = (SystemInformationTable)org.clone();
					SystemCommonTable common = sit.getSystemCommonTable();
					// Only the version is taken from base; every other setting stays as org had
					// it.
					common.mVersion = base.getSystemCommonTable().mVersion;
					sit.setSystemCommonTable(common);
					return sit;
				}
				else if (V31NwgUtl.isV31(orgVersion, true)) {
					// V3.1 の形式は V3.0 に IP フィルタのクエリ種別を加えただけで、その写しは
					// changeV30toV31 が持つ。
					return changeV30toV31(base, org);
				}
				else {
					// Older input is first brought up to V3.1 against the factory defaults of the
					// latest V3.1 firmware. The result is then mapped onto base by the same call
					// used for V3.1 input.
					int v31 = V31SystemProperty.getV31LatestFwVersion();
					SystemInformationTable v31Base = V32FactoryDefault.fromBinary(reqNo, v31, romSize);
					return changeV30toV31(base, V30toV31SIT.change(reqNo, v31, romSize, v31Base, org));
				}
			}
			else {
				return V30toV31SIT.change(reqNo, fwVersion, romSize, base, org);
			}
		}
		catch (NwgException ne) {
			// Rethrown as is, so codes such as nFAILED_READ_SYSTEMFILE from the factory-default
			// lookup reach the caller unchanged.
			throw ne;
		}
		catch (Exception e) {
			throw new NwgException(NwgException.nFAILED_MAKE_SYSINFO, "");
		}
	}
}
