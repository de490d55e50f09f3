/*
 * Moves settings from a source image into a V3.4 factory-default image. change picks the path from
 * the two versions. A V3.4 source is cloned and given the target's version number. A V3.3 source
 * is mapped table by table. An older source is first raised to V3.3 through the inherited
 * V32toV33SIT path, using a factory default built for the latest V3.3 firmware. Targets below V3.4
 * go entirely to V32toV33SIT. The per-table steps write into base and leave a table at its default
 * when its copy throws.
 */
package sit.v3.v34;

import sit.v3.AccessConcentNameTable;
import sit.v3.DhcpServerTable;
import sit.v3.DnsTable;
import sit.v3.LanTable;
import sit.v3.MacAddressTable;
import sit.v3.MultiAccountUserTable;
import sit.v3.PppoeTable;
import sit.v3.ServiceNameTable;
import sit.v3.SystemCommonTable;
import sit.v3.SystemInformationTable;
import sit.v3.v33.V32toV33SIT;
import sit.v3.v33.V33FactoryDefault;

import system.v33.V33SystemProperty;

import util.nwg.NwgException;
import util.nwg.v30.V30NwgUtl;
import util.nwg.v33.V33NwgUtl;
import util.nwg.v34.V34NwgUtl;

/**
 * SIT の版変換 (V3.3 → V3.4)。変換先の出荷時設定 (base) に元の SIT (org) の V3.3 の項目を写す。
 * V3.4 で加わった SIO の使用可能な接続方法は base の値のまま。
 */
public class V33toV34SIT extends V32toV33SIT
{
	/**
	 * 変換先が V3.4 未満なら V32toV33SIT に渡す。V3.3 より前の SIT は最新の V3.3 の出荷時設定で一度 V3.3 にする。
	 */
	public static SystemInformationTable change(short reqNo, int fwVersion, int romSize, SystemInformationTable base, SystemInformationTable org) throws NwgException
	{
		try {
			// Only the source version goes through changeVersion; fwVersion is tested as given.
			int orgVersion = V30NwgUtl.changeVersion(org.getSystemCommonTable().mVersion);
			if (V34NwgUtl.isV34(fwVersion, true)) {
				if (V34NwgUtl.isV34(orgVersion, true)) {
					// No mapping is needed, so the result is a copy of org and base contributes
					// only its version number.
					SystemInformationTable sit = (SystemInformationTable)org.clone();
					SystemCommonTable common = sit.getSystemCommonTable();
					common.mVersion = base.getSystemCommonTable().mVersion;
					sit.setSystemCommonTable(common);
					return sit;
				}
				else if (V33NwgUtl.isV33(orgVersion, true)) {
					return changeV33toV34(base, org);
				}
				else {
					// Two-step path, for example from a V3.2 source: V32toV33SIT.change turns org
					// into a V3.3 table on top of v33Base, and that result becomes org for
					// changeV33toV34.
					int v33 = V33SystemProperty.getV33LatestFwVersion();
					SystemInformationTable v33Base = V33FactoryDefault.fromV33Binary(reqNo, v33, romSize);
					return changeV33toV34(base, V32toV33SIT.change(reqNo, v33, romSize, v33Base, org));
				}
			}
			else {
				return V32toV33SIT.change(reqNo, fwVersion, romSize, base, org);
			}
		}
		catch (NwgException ne) {
			// An NwgException is rethrown unchanged so its own code survives; any other exception
			// becomes nFAILED_MAKE_SYSINFO with an empty message.
			throw ne;
		}
		catch (Exception e) {
			throw new NwgException(NwgException.nFAILED_MAKE_SYSINFO, "");
		}
	}

	/**
	 * SIO は V3.2 の項目を写す (V3.4 の使用可能な接続方法は写さない)。
	 */
	public static SystemInformationTable changeV33toV34(SystemInformationTable base, SystemInformationTable org) throws NwgException
	{
		try {
			// base is changed in place and is also the return value, so the caller's base object
			// holds the result afterwards.
			changeV30toV31SystemCommonTable(base, org);
			changeV33toV34LanTable(base, org);
			changeV32toV33SioTable(base, org);
			changeV33toV34MultiAccountUserTable(base, org);
			changeV32toV33RasServerUserTable(base, org);
			changeV32toV33IpFilteringTable(base, org);
			changeV32toV33SyslogTable(base, org);
			changeV33toV34DhcpServerTable(base, org);
			changeV32toV33EmailSharingTable(base, org);
			changeV32toV33SntpTable(base, org);
			changeV33toV34DnsTable(base, org);
			changeV32toV33EasyDnsTable(base, org);
			changeV32toV33RipTable(base, org);
			changeV32toV33SchedulingTable(base, org);
			changeV32toV33SourceRoutingTable(base, org);
			changeV32toV33SecurityTable(base, org);
			changeV32toV33DhcpClientTable(base, org);
			changeV33toV34PppoeTable(base, org);
			return base;
		}
		catch (Exception e) {
			throw new NwgException(NwgException.nFAILED_MAKE_SYSINFO, "");
		}
	}

	//***************************************************
	//		SIT 単位の写し (失敗は無視し、そのテーブルは base の値のまま)
	//***************************************************
	protected static void changeV33toV34LanTable(SystemInformationTable base, SystemInformationTable org)
	{
		try {
			// Each port is fetched as a copy, changed and written back, because the getters return
			// copies. If port 1 throws, port 0 has already been written and port 1 keeps base's
			// values.
			for (int i = 0; i < 2; i++) {
				LanTable dst = base.getLanTable(i);
				LanTable src = org.getLanTable(i);
				changeV32toV33LanTable(dst, src);
				// The MAC address table is copied on top of the V3.2-to-V3.3 LAN copy.
				changeV33toV34MacAddressTable(dst.mMacAddressTable, src.mMacAddressTable);
				// Port 0 is also written through the setter without an index, so that view matches
				// port 0.
				if (0 == i)
					base.setLanTable(dst);
				base.setLanTable(dst, i);
			}
		}
		catch (Exception e) {
		}
	}

	protected static void changeV33toV34MultiAccountUserTable(SystemInformationTable base, SystemInformationTable org)
	{
		try {
			// Eight accounts; if account k throws, accounts k to 7 keep base's values because the
			// loop stops inside the single try.
			for (int i = 0; i < 8; i++) {
				MultiAccountUserTable dst = base.getMultiAccountUserTable(i);
				MultiAccountUserTable src = org.getMultiAccountUserTable(i);
				changeV32toV33MultiAccountUserTable(dst, src);
				// The DNS step runs after the account copy so the two extra DNS addresses are
				// carried as well.
				changeV33toV34DnsTable(dst.mDnsTable, src.mDnsTable);
				base.setMultiAccountUserTable(dst, i);
			}
		}
		catch (Exception e) {
		}
	}

	protected static void changeV33toV34DhcpServerTable(SystemInformationTable base, SystemInformationTable org)
	{
		try {
			DhcpServerTable dst = base.getDhcpServerTable();
			DhcpServerTable src = org.getDhcpServerTable();
			changeV32toV33DhcpServerTable(dst, src);
			// Same two-step pattern for the DHCP server's nested DNS table.
			changeV33toV34DnsTable(dst.mDnsTable, src.mDnsTable);
			base.setDhcpServerTable(dst);
		}
		catch (Exception e) {
		}
	}

	protected static void changeV33toV34DnsTable(SystemInformationTable base, SystemInformationTable org)
	{
		try {
			DnsTable dst = base.getDnsTable();
			changeV33toV34DnsTable(dst, org.getDnsTable());
			base.setDnsTable(dst);
		}
		catch (Exception e) {
		}
	}

	protected static void changeV33toV34PppoeTable(SystemInformationTable base, SystemInformationTable org)
	{
		try {
			PppoeTable dst = base.getPppoeTable();
			PppoeTable src = org.getPppoeTable();
			// Scalars are copied directly; the nested helpers write into dst's existing objects.
			dst.mUse = src.mUse;
			dst.mMssClampFlag = src.mMssClampFlag;
			dst.mEthernetPort = src.mEthernetPort;
			changeV32toV33Account64Table(dst.mAccount, src.mAccount);
			changeV33toV34AccessConcentNameTable(dst.mAccessConcentNameTable, src.mAccessConcentNameTable);
			changeV33toV34ServiceNameTable(dst.mServiceNameTable, src.mServiceNameTable);
			changeV32toV33IpAddressTable(dst.mIpAddressTable, src.mIpAddressTable);
			changeV32toV33SioStaticRoutingTable(dst.mStaticRoutingTable, src.mStaticRoutingTable);
			base.setPppoeTable(dst);
		}
		catch (Exception e) {
		}
	}

	//***************************************************
	//		入れ子のテーブルの写し (org → base)
	//***************************************************
	/** V3.3 の DNS の項目 (4つのアドレスと優先フラグ)。 */
	protected static void changeV33toV34DnsTable(DnsTable base, DnsTable org)
	{
		changeV32toV33DnsTable(base, org);
		base.mThird = org.mThird;
		base.mFourth = org.mFourth;
	}

	protected static void changeV33toV34AccessConcentNameTable(AccessConcentNameTable base, AccessConcentNameTable org)
	{
		base.mNameLength = org.mNameLength;
		// mName is assigned directly, whereas the MAC array below is cloned.
		base.mName = org.mName;
	}

	protected static void changeV33toV34MacAddressTable(MacAddressTable base, MacAddressTable org)
	{
		base.mMode = org.mMode;
		// Cloning the array keeps later edits to base's MAC bytes from changing org.
		base.mMacAddress = (byte[])org.mMacAddress.clone();
	}

	protected static void changeV33toV34ServiceNameTable(ServiceNameTable base, ServiceNameTable org)
	{
		base.mNameLength = org.mNameLength;
		base.mName = org.mName;
	}
}
