/*
 * Converts a V3.0 system information table into the V3.1 form by copying the source's values onto
 * a defaults object of the target version. change chooses between two paths: a per-table copy when
 * the target passes the V3.1 check and the source fails it, or a clone of the source that takes
 * the target's version string. changeV30toV31 runs the per-table copies in a fixed list. It mixes
 * this class's helpers, which copy only the V3.0 fields of their tables, with V32toV33SIT helpers
 * for the remaining tables. The copy path changes base in place and returns it.
 */
package sit.v3.v31;

import sit.v3.DhcpServerTable;
import sit.v3.DnsTable;
import sit.v3.LanTable;
import sit.v3.MultiAccountUserTable;
import sit.v3.NwgDefine;
import sit.v3.SystemCommonTable;
import sit.v3.SystemInformationTable;
import sit.v3.v33.V32toV33SIT;

import system.SystemProperty;

import util.nwg.NwgException;
import util.nwg.v30.V30NwgUtl;
import util.nwg.v31.V31NwgUtl;

/**
 * SIT の版変換 (V3.0 → V3.1)。変換先の出荷時設定 (base) に元の SIT (org) の値を写して base を返す。
 * 版ごとの変換の連なりの根で、上位の版の変換は getVxxLatestFwVersion を使うので SystemProperty の下に置く。
 */
public class V30toV31SIT extends SystemProperty implements NwgDefine
{
	/**
	 * 変換先が V3.1 以上なら V3.0 の値を写す。V3.0 が変換先の場合は元の SIT の複製に base の版を入れて返す。
	 */
	public static SystemInformationTable change(short reqNo, int fwVersion, int romSize, SystemInformationTable base, SystemInformationTable org) throws NwgException
	{
		try {
			// The source's version is stored as a string in the system common table.
			// V30NwgUtl.changeVersion turns it into the int form that isV31 takes.
			int orgVersion = V30NwgUtl.changeVersion(org.getSystemCommonTable().mVersion);
			// The full copy runs only when fwVersion passes isV31 and orgVersion fails it. In
			// every other combination the code falls through to the clone path below.
			if (V31NwgUtl.isV31(fwVersion, true) && !V31NwgUtl.isV31(orgVersion, true))
				return changeV30toV31(base, org);

			// On this path base contributes only its version string. The source is cloned so org
			// itself is left unchanged, and only mVersion in the clone is replaced.
			SystemInformationTable sit = (SystemInformationTable)org.clone();
			SystemCommonTable common = sit.getSystemCommonTable();
			common.mVersion = base.getSystemCommonTable().mVersion;
			// The table is written back through the setter, so the change lands in sit whether or
			// not the getter returned a live reference.
			sit.setSystemCommonTable(common);
			return sit;
		}
		catch (NwgException ne) {
			// NwgException passes through unchanged so its own code is kept. Any other exception
			// becomes nFAILED_MAKE_SYSINFO with an empty message.
			throw ne;
		}
		catch (Exception e) {
			throw new NwgException(NwgException.nFAILED_MAKE_SYSINFO, "");
		}
	}

	/**
	 * V3.0 のイメージが持つ項目だけを写す (V3.1 の形式は V3.0 に IP フィルタのクエリ種別を加えただけなので、
	 * V31toV32SIT も使う)。LAN2、DNS の優先フラグなど V3.2 で加わった項目は base の値のまま。
	 */
	public static SystemInformationTable changeV30toV31(SystemInformationTable base, SystemInformationTable org) throws NwgException
	{
		try {
			changeV30toV31SystemCommonTable(base, org);
			changeV30toV31LanTable(base, org);
			// Besides system common, LAN, multi-account, DHCP server and DNS, which use this
			// class's narrower helpers, every table is copied by the V32toV33SIT helpers
			// unchanged.
			V32toV33SIT.changeV32toV33SioTable(base, org);
			changeV30toV31MultiAccountUserTable(base, org);
			V32toV33SIT.changeV32toV33RasServerUserTable(base, org);
			V32toV33SIT.changeV32toV33IpFilteringTable(base, org);
			V32toV33SIT.changeV32toV33SyslogTable(base, org);
			changeV30toV31DhcpServerTable(base, org);
			V32toV33SIT.changeV32toV33EmailSharingTable(base, org);
			V32toV33SIT.changeV32toV33SntpTable(base, org);
			changeV30toV31DnsTable(base, org);
			V32toV33SIT.changeV32toV33EasyDnsTable(base, org);
			V32toV33SIT.changeV32toV33RipTable(base, org);
			V32toV33SIT.changeV32toV33SchedulingTable(base, org);
			V32toV33SIT.changeV32toV33SourceRoutingTable(base, org);
			V32toV33SIT.changeV32toV33SecurityTable(base, org);
			// base is changed in place and then returned, so the caller's object and the result
			// are the same instance.
			return base;
		}
		catch (Exception e) {
			// This class's helpers catch and discard their own exceptions, so this catch only sees
			// failures that escape a V32toV33SIT helper, and it wraps them as
			// nFAILED_MAKE_SYSINFO.
			throw new NwgException(NwgException.nFAILED_MAKE_SYSINFO, "");
		}
	}

	/**
	 * 装置名と時差を写す。OEM コードと版は変換先 (base) のまま: V37SystemInformationTable は自分の版で
	 * 接続パラメータの扱いを変えるので、版は変換先のものでなければならない。
	 */
	public static void changeV30toV31SystemCommonTable(SystemInformationTable base, SystemInformationTable org)
	{
		try {
			SystemCommonTable dst = base.getSystemCommonTable();
			SystemCommonTable src = org.getSystemCommonTable();
			// Only the name, time zone and reserved short are copied. mOemCode and mVersion keep
			// base's values, so the result carries the target's version.
			dst.mNickName = src.mNickName;
			dst.mTimeZone = src.mTimeZone;
			dst.mReserved = src.mReserved;
			base.setSystemCommonTable(dst);
		}
		catch (Exception e) {
		}
	}

	/** V3.0 の LAN は1つ (LAN1) で、アドレス、マスクとスタティックルーティングだけ。 */
	protected static void changeV30toV31LanTable(SystemInformationTable base, SystemInformationTable org)
	{
		try {
			// Only index 0 is copied, so any other LAN entry in base keeps its default values.
			LanTable dst = base.getLanTable(0);
			LanTable src = org.getLanTable(0);
			dst.mIpAddress = src.mIpAddress;
			dst.mSubnetMask = src.mSubnetMask;
			// Static routes go through the V32toV33SIT helper, which takes the two routing tables
			// directly rather than the whole system tables.
			V32toV33SIT.changeV32toV33LanStaticRoutingTable(dst.mLanStaticRoutingTable, src.mLanStaticRoutingTable);
			base.setLanTable(dst, 0);
			// dst is written back twice, once by index and once through the one-argument setter.
			base.setLanTable(dst);
		}
		catch (Exception e) {
		}
	}

	/** V3.0 の複数アカウントは IP アドレス変換がモードと保持時間だけ、DNS が2つだけ。 */
	protected static void changeV30toV31MultiAccountUserTable(SystemInformationTable base, SystemInformationTable org)
	{
		try {
			// Eight account entries are copied, indices 0 to 7. If an index throws, the empty
			// catch outside the loop ends it, and later entries keep base's defaults.
			for (int i = 0; i < 8; i++) {
				MultiAccountUserTable dst = base.getMultiAccountUserTable(i);
				MultiAccountUserTable src = org.getMultiAccountUserTable(i);
				dst.mUse = src.mUse;
				dst.mSioPortFlag = src.mSioPortFlag;
				dst.mEntryNumber = src.mEntryNumber;
				dst.mConnectMode = src.mConnectMode;
				dst.mNickName = src.mNickName;
				dst.mUserInit = src.mUserInit;
				V32toV33SIT.changeV32toV33Account64Table(dst.mAccount, src.mAccount);
				// Three dial numbers per account. The Strings are shared, not copied.
				for (int j = 0; j < 3; j++)
					dst.mDialNumber[j] = src.mDialNumber[j];
				V32toV33SIT.changeV32toV33IpAddressTable(dst.mRasClientIpAddressTable, src.mRasClientIpAddressTable);
				V32toV33SIT.changeV32toV33CallbackTable(dst.mCallbackTable, src.mCallbackTable);
				dst.mRingTimes = src.mRingTimes;
				V32toV33SIT.changeV32toV33DialupScriptTable(dst.mDialupScriptTable, src.mDialupScriptTable);
				// Address translation copies only mode and keep time, and DNS only primary and
				// secondary. The other fields of those nested tables keep base's values.
				dst.mIpAddressTransTable.mMode = src.mIpAddressTransTable.mMode;
				dst.mIpAddressTransTable.mKeepTime = src.mIpAddressTransTable.mKeepTime;
				dst.mDnsTable.mPrimary = src.mDnsTable.mPrimary;
				dst.mDnsTable.mSecondary = src.mDnsTable.mSecondary;
				V32toV33SIT.changeV32toV33ConnectParameterTable(dst.mConnectParameterTable, src.mConnectParameterTable);
				base.setMultiAccountUserTable(dst, i);
			}
		}
		catch (Exception e) {
		}
	}

	/**
	 * Copies the DHCP server fields one by one, taking only primary and secondary from its nested
	 * DNS table. InetAddress and String references stay shared with org. Any exception is
	 * swallowed, leaving base with whatever was copied before it.
	 */
	protected static void changeV30toV31DhcpServerTable(SystemInformationTable base, SystemInformationTable org)
	{
		try {
			DhcpServerTable dst = base.getDhcpServerTable();
			DhcpServerTable src = org.getDhcpServerTable();
			dst.mUse = src.mUse;
			dst.mIpAddressCount = src.mIpAddressCount;
			dst.mStartIpAddress = src.mStartIpAddress;
			dst.mSubnetMask = src.mSubnetMask;
			dst.mGatewayIpAddress = src.mGatewayIpAddress;
			dst.mDnsTable.mPrimary = src.mDnsTable.mPrimary;
			dst.mDnsTable.mSecondary = src.mDnsTable.mSecondary;
			dst.mDomainName = src.mDomainName;
			dst.mLeaseTime = src.mLeaseTime;
			base.setDhcpServerTable(dst);
		}
		catch (Exception e) {
		}
	}

	/**
	 * Copies only the primary and secondary DNS servers, so the other DNS fields in base keep
	 * their defaults. Any exception leaves base partly copied, with no report.
	 */
	protected static void changeV30toV31DnsTable(SystemInformationTable base, SystemInformationTable org)
	{
		try {
			DnsTable dst = base.getDnsTable();
			DnsTable src = org.getDnsTable();
			dst.mPrimary = src.mPrimary;
			dst.mSecondary = src.mSecondary;
			base.setDnsTable(dst);
		}
		catch (Exception e) {
		}
	}
}
