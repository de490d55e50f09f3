/*
 * Converts a V3.2 system information table into V3.3 form by writing org's values into base, the
 * V3.3 factory default, and returning base itself. change chooses the route from the firmware
 * version and the source version. changeV32toV33 runs one copier per table. Each table copier
 * fetches base's table, fills it through the nested-table copiers and sets it back. Nested copiers
 * assign field by field into objects that base already owns, so strings and addresses are shared
 * with org, while the byte arrays shown are cloned.
 */
package sit.v3.v33;

import sit.v3.Account16Table;
import sit.v3.Account32Table;
import sit.v3.Account64Table;
import sit.v3.CallbackTable;
import sit.v3.ConnectParameterTable;
import sit.v3.DhcpClientTable;
import sit.v3.DhcpServerTable;
import sit.v3.DialupScriptTable;
import sit.v3.DnsTable;
import sit.v3.EasyDnsTable;
import sit.v3.EmailSharingTable;
import sit.v3.EmailSharingUserTable;
import sit.v3.FilteringItemTable;
import sit.v3.HostsTable;
import sit.v3.IpAddressTable;
import sit.v3.IpAddressTransTable;
import sit.v3.IpFilteringTable;
import sit.v3.LanStaticRoutingTable;
import sit.v3.LanTable;
import sit.v3.LeasedLineTable;
import sit.v3.MultiAccountUserTable;
import sit.v3.NatExtendEntryTable;
import sit.v3.NatExtendTable;
import sit.v3.NetworkDialupTable;
import sit.v3.PppTable;
import sit.v3.RasServerTable;
import sit.v3.RasServerUserCharaTable;
import sit.v3.RasServerUserTable;
import sit.v3.RipRouterEntry;
import sit.v3.RipTable;
import sit.v3.RouteTable;
import sit.v3.SchedulingEntry;
import sit.v3.SchedulingTable;
import sit.v3.ScriptTable;
import sit.v3.SecurityEntry;
import sit.v3.SecurityTable;
import sit.v3.ServerNameTable;
import sit.v3.SioStaticRoutingTable;
import sit.v3.SioTable;
import sit.v3.SntpTable;
import sit.v3.SourceRouteTable;
import sit.v3.SourceRoutingTable;
import sit.v3.SyslogTable;
import sit.v3.SystemCommonTable;
import sit.v3.SystemInformationTable;
import sit.v3.UartOpenModeTable;
import sit.v3.v32.V31toV32SIT;
import sit.v3.v32.V32FactoryDefault;

import system.v32.V32SystemProperty;

import util.nwg.NwgException;
import util.nwg.v30.V30NwgUtl;
import util.nwg.v32.V32NwgUtl;
import util.nwg.v33.V33NwgUtl;

/**
 * SIT の版変換 (V3.2 → V3.3)。変換先の出荷時設定 (base) に元の SIT (org) の V3.2 の項目を写す。
 * V3.3 で加わった項目 (MAC アドレス、DNS の3/4番目、PPPoE) は base の値のまま。
 * テーブルごとの写しは上位の版の変換と V30toV31SIT も使うので public。入れ子のテーブルは
 * 置き換えずに base が持つものへ写す (呼び出し側は base のテーブルが更新されることを前提にしている)。
 */
public class V32toV33SIT extends V31toV32SIT
{
	/**
	 * 変換先が V3.3 未満なら V31toV32SIT に渡す。V3.2 より前の SIT は最新の V3.2 の出荷時設定で一度 V3.2 にする。
	 */
	public static SystemInformationTable change(short reqNo, int fwVersion, int romSize, SystemInformationTable base, SystemInformationTable org) throws NwgException
	{
		try {
			// The source version is read from org's common table and passed through
			// V30NwgUtl.changeVersion. It is then tested with the same isV33/isV32 helpers that
			// are used on fwVersion.
			int orgVersion = V30NwgUtl.changeVersion(org.getSystemCommonTable().mVersion);
			if (V33NwgUtl.isV33(fwVersion, true)) {
				// Source already V3.3: no field copy is done. Org is cloned and only its version
				// stamp is taken from base, so every other value in base is discarded.
				if (V33NwgUtl.isV33(orgVersion, true)) {
					// Works on a clone rather than on org itself before the version field is
					// overwritten.
					SystemInformationTable sit = (SystemInformationTable)org.clone();
					SystemCommonTable common = sit.getSystemCommonTable();
					common.mVersion = base.getSystemCommonTable().mVersion;
					// Written back through the setter, the same get, change and set pattern the
					// table copiers below use.
					sit.setSystemCommonTable(common);
					return sit;
				}
				else if (V32NwgUtl.isV32(orgVersion, true)) {
					// A V3.2 source is copied straight into base.
					return changeV32toV33(base, org);
				}
				else {
					// Older sources take two steps. First they go to V3.2 on a factory default
					// read for the latest V3.2 firmware and the same ROM size, then that result
					// goes into base. For example, a V3.1 source first becomes a V3.2 SIT, and
					// that SIT then fills the V3.3 base.
					int v32 = V32SystemProperty.getV32LatestFwVersion();
					SystemInformationTable v32Base = V32FactoryDefault.fromV32Binary(reqNo, v32, romSize);
					return changeV32toV33(base, V31toV32SIT.change(reqNo, v32, romSize, v32Base, org));
				}
			}
			else {
				// A target below V3.3 is handled wholly by V31toV32SIT with the caller's arguments
				// unchanged, and base is not touched here.
				return V31toV32SIT.change(reqNo, fwVersion, romSize, base, org);
			}
		}
		catch (NwgException ne) {
			// NwgException passes through with its own code; any other exception is turned into
			// nFAILED_MAKE_SYSINFO.
			throw ne;
		}
		catch (Exception e) {
			throw new NwgException(NwgException.nFAILED_MAKE_SYSINFO, "");
		}
	}

	/**
	 * Mutates and returns base rather than building a new SIT, so the caller's base reference
	 * holds the result. Calls follow the table order that V33FactoryDefault.fromV33Binary reads.
	 * PPPoE has no call, so base's PPPoE table keeps its factory values.
	 */
	public static SystemInformationTable changeV32toV33(SystemInformationTable base, SystemInformationTable org) throws NwgException
	{
		try {
			// The common table reuses the inherited V3.0-to-V3.1 copier. V33FactoryDefault also
			// reads this table with the V3.2 reader.
			changeV30toV31SystemCommonTable(base, org);
			// Each table copier below catches its own exceptions, so one table failing does not
			// stop the later ones from being copied.
			changeV32toV33LanTable(base, org);
			changeV32toV33SioTable(base, org);
			changeV32toV33MultiAccountUserTable(base, org);
			changeV32toV33RasServerUserTable(base, org);
			changeV32toV33IpFilteringTable(base, org);
			changeV32toV33SyslogTable(base, org);
			changeV32toV33DhcpServerTable(base, org);
			changeV32toV33EmailSharingTable(base, org);
			changeV32toV33SntpTable(base, org);
			changeV32toV33DnsTable(base, org);
			changeV32toV33EasyDnsTable(base, org);
			changeV32toV33RipTable(base, org);
			changeV32toV33SchedulingTable(base, org);
			changeV32toV33SourceRoutingTable(base, org);
			changeV32toV33SecurityTable(base, org);
			changeV32toV33DhcpClientTable(base, org);
			return base;
		}
		catch (Exception e) {
			throw new NwgException(NwgException.nFAILED_MAKE_SYSINFO, "");
		}
	}

	//***************************************************
	//		SIT 単位の写し (失敗は無視し、そのテーブルは base の値のまま)
	//***************************************************
	public static void changeV32toV33LanTable(SystemInformationTable base, SystemInformationTable org)
	{
		// A failure part-way keeps what was already written. If LAN 1 throws, LAN 0 stays
		// converted, and LAN 1 keeps the org fields copied before the failing one and base's
		// values after it.
		try {
			// Two LAN tables, indices 0 and 1.
			for (int i = 0; i < 2; i++) {
				LanTable dst = base.getLanTable(i);
				// The LanTable overload writes into dst in place, so dst already holds org's
				// values when it is set back.
				changeV32toV33LanTable(dst, org.getLanTable(i));
				// Index 0 is also stored through the single-argument setter, as V33FactoryDefault
				// does when reading, so both accessors get the converted table.
				if (0 == i)
					base.setLanTable(dst);
				base.setLanTable(dst, i);
			}
		}
		catch (Exception e) {
		}
	}

	public static void changeV32toV33SioTable(SystemInformationTable base, SystemInformationTable org)
	{
		try {
			// Two serial tables, with the same in-place fill, set-back and partial-failure
			// behaviour as the LAN loop.
			for (int i = 0; i < 2; i++) {
				SioTable dst = base.getSioTable(i);
				changeV32toV33SioTable(dst, org.getSioTable(i));
				base.setSioTable(dst, i);
			}
		}
		catch (Exception e) {
		}
	}

	public static void changeV32toV33MultiAccountUserTable(SystemInformationTable base, SystemInformationTable org)
	{
		try {
			// Eight multi-account tables.
			for (int i = 0; i < 8; i++) {
				MultiAccountUserTable dst = base.getMultiAccountUserTable(i);
				changeV32toV33MultiAccountUserTable(dst, org.getMultiAccountUserTable(i));
				base.setMultiAccountUserTable(dst, i);
			}
		}
		catch (Exception e) {
		}
	}

	public static void changeV32toV33RasServerUserTable(SystemInformationTable base, SystemInformationTable org)
	{
		try {
			RasServerUserTable dst = base.getRasServerUserTable();
			RasServerUserTable src = org.getRasServerUserTable();
			dst.mEntryCount = src.mEntryCount;
			dst.mReserved = src.mReserved;
			// The loop is bounded by base's array length, so org needs at least as many entries. A
			// shorter org array throws and the exception is swallowed: earlier entries stay copied
			// and the rest keep base's values.
			for (int i = 0; i < dst.mRasServerUserCharacter.length; i++)
				changeV32toV33RasServerUserCharaTable(dst.mRasServerUserCharacter[i], src.mRasServerUserCharacter[i]);
			base.setRasServerUserTable(dst);
		}
		catch (Exception e) {
		}
	}

	public static void changeV32toV33IpFilteringTable(SystemInformationTable base, SystemInformationTable org)
	{
		try {
			IpFilteringTable dst = base.getIpFilteringTable();
			IpFilteringTable src = org.getIpFilteringTable();
			dst.mDefaultMode = src.mDefaultMode;
			dst.mReserved = src.mReserved;
			dst.mEntryCount = src.mEntryCount;
			// Filtering items are walked up to base's array length, with the same short-array
			// behaviour as the RAS user loop.
			for (int i = 0; i < dst.mItem.length; i++)
				changeV32toV33FilteringItemTable(dst.mItem[i], src.mItem[i]);
			base.setIpFilteringTable(dst);
		}
		catch (Exception e) {
		}
	}

	public static void changeV32toV33SyslogTable(SystemInformationTable base, SystemInformationTable org)
	{
		try {
			SyslogTable dst = base.getSyslogTable();
			SyslogTable src = org.getSyslogTable();
			// Flat field copy with no nested table; the host address reference is shared with org.
			dst.mUse = src.mUse;
			dst.mReserved1 = src.mReserved1;
			dst.mHostIpAddress = src.mHostIpAddress;
			dst.mFacility = src.mFacility;
			dst.mPriority = src.mPriority;
			dst.mReserved = src.mReserved;
			dst.mReserved2 = src.mReserved2;
			dst.mSelectTaskFlag = src.mSelectTaskFlag;
			base.setSyslogTable(dst);
		}
		catch (Exception e) {
		}
	}

	public static void changeV32toV33DhcpServerTable(SystemInformationTable base, SystemInformationTable org)
	{
		try {
			DhcpServerTable dst = base.getDhcpServerTable();
			// The nested overload copies only the V3.2 DNS fields inside the DHCP server table.
			changeV32toV33DhcpServerTable(dst, org.getDhcpServerTable());
			base.setDhcpServerTable(dst);
		}
		catch (Exception e) {
		}
	}

	public static void changeV32toV33EmailSharingTable(SystemInformationTable base, SystemInformationTable org)
	{
		try {
			EmailSharingTable dst = base.getEmailSharingTable();
			EmailSharingTable src = org.getEmailSharingTable();
			dst.mUse = src.mUse;
			dst.mReserved1 = src.mReserved1;
			// Server name and POP3 account are copied into base's existing nested objects, not
			// replaced by org's.
			changeV32toV33ServerNameTable(dst.mServerNameTable, src.mServerNameTable);
			changeV32toV33Account64Table(dst.mPop3, src.mPop3);
			dst.mEntryCount = src.mEntryCount;
			dst.mReserved2 = src.mReserved2;
			// User entries are walked up to base's array length.
			for (int i = 0; i < dst.mUser.length; i++)
				changeV32toV33EmailSharingUserTable(dst.mUser[i], src.mUser[i]);
			base.setEmailSharingTable(dst);
		}
		catch (Exception e) {
		}
	}

	public static void changeV32toV33SntpTable(SystemInformationTable base, SystemInformationTable org)
	{
		try {
			SntpTable dst = base.getSntpTable();
			SntpTable src = org.getSntpTable();
			dst.mUse = src.mUse;
			dst.mReserved = src.mReserved;
			// The server name is filled into base's own ServerNameTable before the polling time is
			// copied.
			changeV32toV33ServerNameTable(dst.mServerNameTable, src.mServerNameTable);
			dst.mPollingTime = src.mPollingTime;
			base.setSntpTable(dst);
		}
		catch (Exception e) {
		}
	}

	public static void changeV32toV33DnsTable(SystemInformationTable base, SystemInformationTable org)
	{
		try {
			DnsTable dst = base.getDnsTable();
			// The nested overload leaves the third and fourth servers at base's factory values.
			changeV32toV33DnsTable(dst, org.getDnsTable());
			base.setDnsTable(dst);
		}
		catch (Exception e) {
		}
	}

	public static void changeV32toV33EasyDnsTable(SystemInformationTable base, SystemInformationTable org)
	{
		try {
			EasyDnsTable dst = base.getEasyDnsTable();
			EasyDnsTable src = org.getEasyDnsTable();
			dst.mUse = src.mUse;
			dst.mEntryCount = src.mEntryCount;
			// Host entries are walked up to base's array length.
			for (int i = 0; i < dst.mHosts.length; i++)
				changeV32toV33HostsTable(dst.mHosts[i], src.mHosts[i]);
			base.setEasyDnsTable(dst);
		}
		catch (Exception e) {
		}
	}

	public static void changeV32toV33RipTable(SystemInformationTable base, SystemInformationTable org)
	{
		try {
			RipTable dst = base.getRipTable();
			RipTable src = org.getRipTable();
			dst.mUse = src.mUse;
			dst.mMode = src.mMode;
			dst.mUnconnectAdvertiseFlag = src.mUnconnectAdvertiseFlag;
			dst.mReserved = src.mReserved;
			// The authentication and listen sub-tables are filled field by field, keeping base's
			// own objects.
			dst.mAuthenticationTable.mFlag = src.mAuthenticationTable.mFlag;
			dst.mAuthenticationTable.mReserved = src.mAuthenticationTable.mReserved;
			dst.mAuthenticationTable.mPassword = src.mAuthenticationTable.mPassword;
			dst.mListenTable.mUse = src.mListenTable.mUse;
			dst.mListenTable.mFlag = src.mListenTable.mFlag;
			dst.mListenTable.mEntryCount = src.mListenTable.mEntryCount;
			dst.mListenTable.mReserved = src.mListenTable.mReserved;
			// Listen router entries are walked up to base's array length.
			for (int i = 0; i < dst.mListenTable.mRouter.length; i++)
				changeV32toV33RipRouterEntry(dst.mListenTable.mRouter[i], src.mListenTable.mRouter[i]);
			base.setRipTable(dst);
		}
		catch (Exception e) {
		}
	}

	public static void changeV32toV33SchedulingTable(SystemInformationTable base, SystemInformationTable org)
	{
		try {
			SchedulingTable dst = base.getSchedulingTable();
			SchedulingTable src = org.getSchedulingTable();
			dst.mUse = src.mUse;
			dst.mSntpSynchronousFlag = src.mSntpSynchronousFlag;
			dst.mEntryCount = src.mEntryCount;
			dst.mReserved = src.mReserved;
			// Schedule entries are walked up to base's array length.
			for (int i = 0; i < dst.mEntry.length; i++)
				changeV32toV33SchedulingEntry(dst.mEntry[i], src.mEntry[i]);
			base.setSchedulingTable(dst);
		}
		catch (Exception e) {
		}
	}

	public static void changeV32toV33SourceRoutingTable(SystemInformationTable base, SystemInformationTable org)
	{
		try {
			SourceRoutingTable dst = base.getSourceRoutingTable();
			SourceRoutingTable src = org.getSourceRoutingTable();
			dst.mUse = src.mUse;
			dst.mMetric = src.mMetric;
			dst.mReserved = src.mReserved;
			dst.mDefaultOutputPortFlag = src.mDefaultOutputPortFlag;
			dst.mEntryCount = src.mEntryCount;
			// Route entries are walked up to base's array length.
			for (int i = 0; i < dst.mRoute.length; i++)
				changeV32toV33SourceRouteTable(dst.mRoute[i], src.mRoute[i]);
			base.setSourceRoutingTable(dst);
		}
		catch (Exception e) {
		}
	}

	public static void changeV32toV33SecurityTable(SystemInformationTable base, SystemInformationTable org)
	{
		try {
			SecurityTable dst = base.getSecurityTable();
			SecurityTable src = org.getSecurityTable();
			dst.mDataCipherFlag = src.mDataCipherFlag;
			dst.mReserved = src.mReserved;
			// Administrator and user entries go through the same entry copier.
			changeV32toV33SecurityEntry(dst.mAdministrator, src.mAdministrator);
			changeV32toV33SecurityEntry(dst.mUser, src.mUser);
			base.setSecurityTable(dst);
		}
		catch (Exception e) {
		}
	}

	public static void changeV32toV33DhcpClientTable(SystemInformationTable base, SystemInformationTable org)
	{
		try {
			DhcpClientTable dst = base.getDhcpClientTable();
			DhcpClientTable src = org.getDhcpClientTable();
			// Flat copy; the host name string is shared with org.
			dst.mUse = src.mUse;
			dst.mLanPortFlag = src.mLanPortFlag;
			dst.mReserved = src.mReserved;
			dst.mHostName = src.mHostName;
			base.setDhcpClientTable(dst);
		}
		catch (Exception e) {
		}
	}

	//***************************************************
	//		入れ子のテーブルの写し (org → base)
	//***************************************************
	/** V3.2 の LAN の項目 (MAC アドレスは V3.3 から)。 */
	public static void changeV32toV33LanTable(LanTable base, LanTable org)
	{
		base.mUse = org.mUse;
		base.mIpAddress = org.mIpAddress;
		base.mSubnetMask = org.mSubnetMask;
		// The three nested tables are filled in place through their own copiers, so base keeps its
		// object identities.
		changeV32toV33LanStaticRoutingTable(base.mLanStaticRoutingTable, org.mLanStaticRoutingTable);
		changeV32toV33IpAddressTransTable(base.mIpAddressTransTable, org.mIpAddressTransTable);
		changeV32toV33NatExtendTable(base.mNatExtendTable, org.mNatExtendTable);
	}

	/** V3.2 の SIO の項目 (使用可能な接続方法は V3.4 から)。 */
	public static void changeV32toV33SioTable(SioTable base, SioTable org)
	{
		// Scalar fields are copied first, then each nested table is filled in place. The NAT
		// extension table uses the same copier as the LAN side.
		base.mAlive = org.mAlive;
		base.mModemName = org.mModemName;
		base.mLineKind = org.mLineKind;
		base.mConnectMode = org.mConnectMode;
		base.mUseMultiAccountInitialNumber = org.mUseMultiAccountInitialNumber;
		changeV32toV33UartOpenModeTable(base.mUartOpenModeTable, org.mUartOpenModeTable);
		changeV32toV33ScriptTable(base.mScriptTable, org.mScriptTable);
		changeV32toV33RasServerTable(base.mRasServerTable, org.mRasServerTable);
		changeV32toV33NetworkDialupTable(base.mNetworkDialupTable, org.mNetworkDialupTable);
		changeV32toV33LeasedLineTable(base.mLeasedLineTable, org.mLeasedLineTable);
		changeV32toV33PppTable(base.mPppTable, org.mPppTable);
		changeV32toV33SioStaticRoutingTable(base.mSioStaticRoutingTable, org.mSioStaticRoutingTable);
		changeV32toV33ConnectParameterTable(base.mConnectParameterTable, org.mConnectParameterTable);
		changeV32toV33NatExtendTable(base.mNatExtendTable, org.mNatExtendTable);
	}

	/** V3.2 の複数アカウントの項目 (DNS は V3.2 の3項目)。 */
	public static void changeV32toV33MultiAccountUserTable(MultiAccountUserTable base, MultiAccountUserTable org)
	{
		base.mUse = org.mUse;
		base.mSioPortFlag = org.mSioPortFlag;
		base.mEntryNumber = org.mEntryNumber;
		base.mConnectMode = org.mConnectMode;
		base.mNickName = org.mNickName;
		base.mUserInit = org.mUserInit;
		changeV32toV33Account64Table(base.mAccount, org.mAccount);
		// Only the first three dial numbers are copied, so org needs at least three. Any further
		// elements in base's array keep their values.
		for (int i = 0; i < 3; i++)
			base.mDialNumber[i] = org.mDialNumber[i];
		changeV32toV33IpAddressTable(base.mRasClientIpAddressTable, org.mRasClientIpAddressTable);
		changeV32toV33CallbackTable(base.mCallbackTable, org.mCallbackTable);
		base.mRingTimes = org.mRingTimes;
		changeV32toV33DialupScriptTable(base.mDialupScriptTable, org.mDialupScriptTable);
		changeV32toV33IpAddressTransTable(base.mIpAddressTransTable, org.mIpAddressTransTable);
		// DNS goes through the V3.2 copier, so the third and fourth servers stay as base had them.
		changeV32toV33DnsTable(base.mDnsTable, org.mDnsTable);
		changeV32toV33ConnectParameterTable(base.mConnectParameterTable, org.mConnectParameterTable);
	}

	/** V3.2 の DHCP サーバの項目 (DNS は V3.2 の3項目)。 */
	public static void changeV32toV33DhcpServerTable(DhcpServerTable base, DhcpServerTable org)
	{
		base.mUse = org.mUse;
		base.mIpAddressCount = org.mIpAddressCount;
		base.mStartIpAddress = org.mStartIpAddress;
		base.mSubnetMask = org.mSubnetMask;
		base.mGatewayIpAddress = org.mGatewayIpAddress;
		// Same DNS copier as the multi-account table, placed between the gateway and the domain
		// name.
		changeV32toV33DnsTable(base.mDnsTable, org.mDnsTable);
		base.mDomainName = org.mDomainName;
		base.mLeaseTime = org.mLeaseTime;
		base.mAdvantageDhcpClient = org.mAdvantageDhcpClient;
	}

	/** V3.2 の DNS の項目 (3/4番目は V3.3 から)。 */
	public static void changeV32toV33DnsTable(DnsTable base, DnsTable org)
	{
		// Only primary, secondary and mAdvantageDhcpClient are copied; mThird, mFourth and
		// mReserved stay as base had them.
		base.mPrimary = org.mPrimary;
		base.mSecondary = org.mSecondary;
		base.mAdvantageDhcpClient = org.mAdvantageDhcpClient;
	}

	public static void changeV32toV33Account16Table(Account16Table base, Account16Table org)
	{
		// The Account16, Account32 and Account64 copiers move the same five fields. Length fields
		// are copied as stored, not recomputed from the strings.
		base.mIdLength = org.mIdLength;
		base.mId = org.mId;
		base.mPasswordLength = org.mPasswordLength;
		base.mPassword = org.mPassword;
		base.mReserved = org.mReserved;
	}

	public static void changeV32toV33Account32Table(Account32Table base, Account32Table org)
	{
		base.mIdLength = org.mIdLength;
		base.mId = org.mId;
		base.mPasswordLength = org.mPasswordLength;
		base.mPassword = org.mPassword;
		base.mReserved = org.mReserved;
	}

	public static void changeV32toV33Account64Table(Account64Table base, Account64Table org)
	{
		base.mIdLength = org.mIdLength;
		base.mId = org.mId;
		base.mPasswordLength = org.mPasswordLength;
		base.mPassword = org.mPassword;
		base.mReserved = org.mReserved;
	}

	public static void changeV32toV33CallbackTable(CallbackTable base, CallbackTable org)
	{
		// Flat copy; the dial number reference is shared with org.
		base.mUse = org.mUse;
		base.mFlag = org.mFlag;
		base.mAddressType = org.mAddressType;
		base.mDialNumber = org.mDialNumber;
	}

	public static void changeV32toV33ConnectParameterTable(ConnectParameterTable base, ConnectParameterTable org)
	{
		base.mReserved1 = org.mReserved1;
		base.mReserved2 = org.mReserved2;
		base.mEntryCount = org.mEntryCount;
		// Entries reuse the SchedulingEntry copier and are walked up to base's array length,
		// whatever mEntryCount says.
		for (int i = 0; i < base.mEntry.length; i++)
			changeV32toV33SchedulingEntry(base.mEntry[i], org.mEntry[i]);
	}

	public static void changeV32toV33DialupScriptTable(DialupScriptTable base, DialupScriptTable org)
	{
		base.mUse = org.mUse;
		base.mTimeOut = org.mTimeOut;
		// The script bytes are replaced by a clone of org's array. Base then no longer shares the
		// array with org, and it takes org's array length rather than its own.
		base.mScripts = (byte[])org.mScripts.clone();
	}

	public static void changeV32toV33IpAddressTable(IpAddressTable base, IpAddressTable org)
	{
		base.mAssignFlag = org.mAssignFlag;
		base.mReserved = org.mReserved;
		base.mIpAddress = org.mIpAddress;
	}

	/** V3.2 の形の IP アドレス変換 (V3.7 の形は V36toV37SIT が扱う)。 */
	public static void changeV32toV33IpAddressTransTable(IpAddressTransTable base, IpAddressTransTable org)
	{
		base.mUse = org.mUse;
		base.mMode = org.mMode;
		base.mIpAddressCount = org.mIpAddressCount;
		base.mReserved = org.mReserved;
		// The address reference is shared, which is harmless because InetAddress instances are
		// immutable.
		base.mIpAddress = org.mIpAddress;
		base.mKeepTime = org.mKeepTime;
	}

	public static void changeV32toV33LanStaticRoutingTable(LanStaticRoutingTable base, LanStaticRoutingTable org)
	{
		base.mDefaultGatewayFlag = org.mDefaultGatewayFlag;
		base.mReserved = org.mReserved;
		// The default route and each listed route use the same route copier. The list is bounded
		// by base's array length.
		changeV32toV33RouteTable(base.mDefaultRoute, org.mDefaultRoute);
		base.mEntryCount = org.mEntryCount;
		base.mReserved2 = org.mReserved2;
		for (int i = 0; i < base.mRoute.length; i++)
			changeV32toV33RouteTable(base.mRoute[i], org.mRoute[i]);
	}

	/** 画面が扱う mNatTable も写す。 */
	public static void changeV32toV33LeasedLineTable(LeasedLineTable base, LeasedLineTable org)
	{
		base.mDialAtCommand = org.mDialAtCommand;
		changeV32toV33IpAddressTransTable(base.mIpAddressTransTable, org.mIpAddressTransTable);
		changeV32toV33IpAddressTransTable(base.mNatTable, org.mNatTable);
	}

	public static void changeV32toV33NatExtendTable(NatExtendTable base, NatExtendTable org)
	{
		// The entry count is copied as stored. Entries are then walked up to base's array length
		// regardless of that count.
		base.mEntryCount = org.mEntryCount;
		base.mReserved = org.mReserved;
		for (int i = 0; i < base.mEntry.length; i++)
			changeV32toV33NatExtendEntryTable(base.mEntry[i], org.mEntry[i]);
	}

	/** 画面が扱う mNatTable も写す。 */
	public static void changeV32toV33NetworkDialupTable(NetworkDialupTable base, NetworkDialupTable org)
	{
		// Outgoing and incoming accounts share the Account32Table copier.
		changeV32toV33Account32Table(base.mOutgoing, org.mOutgoing);
		changeV32toV33Account32Table(base.mIncoming, org.mIncoming);
		base.mNegotiationFlag = org.mNegotiationFlag;
		base.mRingTimes = org.mRingTimes;
		base.mDialNumber = org.mDialNumber;
		changeV32toV33IpAddressTransTable(base.mIpAddressTransTable, org.mIpAddressTransTable);
		changeV32toV33IpAddressTransTable(base.mNatTable, org.mNatTable);
	}

	public static void changeV32toV33PppTable(PppTable base, PppTable org)
	{
		// Only the keep-alive fields and the PAP/CHAP inhibit flags are copied; other PPP fields
		// keep base's values.
		base.mKeepAlive.mUse = org.mKeepAlive.mUse;
		base.mKeepAlive.mCount = org.mKeepAlive.mCount;
		base.mKeepAlive.mInterval = org.mKeepAlive.mInterval;
		base.mKeepAlive.mReserved = org.mKeepAlive.mReserved;
		base.mAuthenticationTable.mInhibitPapRequest = org.mAuthenticationTable.mInhibitPapRequest;
		base.mAuthenticationTable.mInhibitChapRequest = org.mAuthenticationTable.mInhibitChapRequest;
	}

	public static void changeV32toV33RasServerTable(RasServerTable base, RasServerTable org)
	{
		// The own and peer address tables both use the IP address table copier.
		changeV32toV33IpAddressTable(base.mMyIpAddressTable, org.mMyIpAddressTable);
		changeV32toV33IpAddressTable(base.mPeerIpAddressTable, org.mPeerIpAddressTable);
		base.mRingTimes = org.mRingTimes;
		base.mReserved = org.mReserved;
	}

	public static void changeV32toV33ScriptTable(ScriptTable base, ScriptTable org)
	{
		// AT command strings are copied into base's existing AT command table.
		base.mAtCommandTable.mInit = org.mAtCommandTable.mInit;
		base.mAtCommandTable.mSettings = org.mAtCommandTable.mSettings;
		base.mAtCommandTable.mAnswer = org.mAtCommandTable.mAnswer;
		base.mAtCommandTable.mHangup = org.mAtCommandTable.mHangup;
		base.mAtCommandTable.mUserInit = org.mAtCommandTable.mUserInit;
		base.mDialPrefix = org.mDialPrefix;
		base.mTerminator = org.mTerminator;
		base.mTone = org.mTone;
		base.mPulse = org.mPulse;
		// Response bytes are cloned, as with the dial-up script, so base owns its array at org's
		// length.
		base.mResponse = (byte[])org.mResponse.clone();
	}

	public static void changeV32toV33SioStaticRoutingTable(SioStaticRoutingTable base, SioStaticRoutingTable org)
	{
		base.mDefaultGatewayFlag = org.mDefaultGatewayFlag;
		base.mUserSpecifyDefaultGatewayFlag = org.mUserSpecifyDefaultGatewayFlag;
		// Same shape as the LAN static routing copier, with the user-specified gateway flag in
		// place of the second reserved word.
		changeV32toV33RouteTable(base.mDefaultRoute, org.mDefaultRoute);
		base.mEntryCount = org.mEntryCount;
		base.mReserved = org.mReserved;
		for (int i = 0; i < base.mRoute.length; i++)
			changeV32toV33RouteTable(base.mRoute[i], org.mRoute[i]);
	}

	public static void changeV32toV33UartOpenModeTable(UartOpenModeTable base, UartOpenModeTable org)
	{
		base.mDteSpeed = org.mDteSpeed;
		base.mMode = org.mMode;
	}

	public static void changeV32toV33RouteTable(RouteTable base, RouteTable org)
	{
		// All six route fields are copied; address references are shared with org.
		base.mIpAddress = org.mIpAddress;
		base.mSubnetMask = org.mSubnetMask;
		base.mGatewayIpAddress = org.mGatewayIpAddress;
		base.mMetric = org.mMetric;
		base.mEntryNumber = org.mEntryNumber;
		base.mReserved = org.mReserved;
	}

	public static void changeV32toV33NatExtendEntryTable(NatExtendEntryTable base, NatExtendEntryTable org)
	{
		base.mPrivateIpAddress = org.mPrivateIpAddress;
		base.mStartGlobalPortNumber = org.mStartGlobalPortNumber;
		base.mEndGlobalPortNumber = org.mEndGlobalPortNumber;
		base.mProtocolNumber = org.mProtocolNumber;
		base.mEntryNumber = org.mEntryNumber;
		base.mReserved = org.mReserved;
	}

	public static void changeV32toV33SchedulingEntry(SchedulingEntry base, SchedulingEntry org)
	{
		// The non-active timeout sub-table is filled field by field inside base's own object.
		base.mSioPortFlag = org.mSioPortFlag;
		base.mEntryKind = org.mEntryKind;
		base.mReserved1 = org.mReserved1;
		base.mStartTime = org.mStartTime;
		base.mEndTime = org.mEndTime;
		base.mUseMultiAccountNumber = org.mUseMultiAccountNumber;
		base.mReserved2 = org.mReserved2;
		base.mNonActiveTimeOutTable.mSend = org.mNonActiveTimeOutTable.mSend;
		base.mNonActiveTimeOutTable.mReceive = org.mNonActiveTimeOutTable.mReceive;
		base.mDisconnectFlag = org.mDisconnectFlag;
		base.mEntryNumber = org.mEntryNumber;
		base.mReserved3 = org.mReserved3;
	}

	public static void changeV32toV33RasServerUserCharaTable(RasServerUserCharaTable base, RasServerUserCharaTable org)
	{
		// Scalar fields are copied first, then the account and callback tables are filled in
		// place.
		base.mSioPortFlag = org.mSioPortFlag;
		base.mEntryNumber = org.mEntryNumber;
		base.mReserved = org.mReserved;
		changeV32toV33Account32Table(base.mAccount, org.mAccount);
		changeV32toV33CallbackTable(base.mCallbackTable, org.mCallbackTable);
	}

	public static void changeV32toV33FilteringItemTable(FilteringItemTable base, FilteringItemTable org)
	{
		// Flat copy, plus the two fields of the DNS extension sub-table inside base's own object.
		base.mMode = org.mMode;
		base.mEntryNumber = org.mEntryNumber;
		base.mInputPortFlag = org.mInputPortFlag;
		base.mOutputPortFlag = org.mOutputPortFlag;
		base.mProtocolNumber = org.mProtocolNumber;
		base.mTcpFlags = org.mTcpFlags;
		base.mTcpFlagsMask = org.mTcpFlagsMask;
		base.mCheckMode = org.mCheckMode;
		base.mExtensionDns.mQtype = org.mExtensionDns.mQtype;
		base.mExtensionDns.mReserved = org.mExtensionDns.mReserved;
		base.mSourceIpAddress = org.mSourceIpAddress;
		base.mSourceSubnetMask = org.mSourceSubnetMask;
		base.mDestinationIpAddress = org.mDestinationIpAddress;
		base.mDestinationSubnetMask = org.mDestinationSubnetMask;
		base.mStartSourcePortNumber = org.mStartSourcePortNumber;
		base.mEndSourcePortNumber = org.mEndSourcePortNumber;
		base.mStartDestinationPortNumber = org.mStartDestinationPortNumber;
		base.mEndDestinationPortNumber = org.mEndDestinationPortNumber;
	}

	public static void changeV32toV33ServerNameTable(ServerNameTable base, ServerNameTable org)
	{
		base.mFormatType = org.mFormatType;
		base.mReserved = org.mReserved;
		base.mName = org.mName;
	}

	public static void changeV32toV33EmailSharingUserTable(EmailSharingUserTable base, EmailSharingUserTable org)
	{
		changeV32toV33Account32Table(base.mAccount, org.mAccount);
		base.mReceiveUnroutedMailFlag = org.mReceiveUnroutedMailFlag;
		base.mEntryNumber = org.mEntryNumber;
		base.mReserved = org.mReserved;
	}

	public static void changeV32toV33HostsTable(HostsTable base, HostsTable org)
	{
		// mReservedV32 is cloned rather than shared, like the other byte arrays in this class.
		base.mHostName = org.mHostName;
		base.mIpAddress = org.mIpAddress;
		base.mEntryNumber = org.mEntryNumber;
		base.mReserved = org.mReserved;
		base.mReservedV32 = (byte[])org.mReservedV32.clone();
	}

	public static void changeV32toV33RipRouterEntry(RipRouterEntry base, RipRouterEntry org)
	{
		base.mIpAddress = org.mIpAddress;
		base.mEntryNumber = org.mEntryNumber;
		base.mReserved = org.mReserved;
		// Same cloning of mReservedV32 as in the hosts copier.
		base.mReservedV32 = (byte[])org.mReservedV32.clone();
	}

	public static void changeV32toV33SourceRouteTable(SourceRouteTable base, SourceRouteTable org)
	{
		base.mOutputPortFlag = org.mOutputPortFlag;
		base.mMetric = org.mMetric;
		base.mEntryNumber = org.mEntryNumber;
		base.mReserved = org.mReserved;
		base.mIpAddress = org.mIpAddress;
		base.mSubnetMask = org.mSubnetMask;
	}

	public static void changeV32toV33SecurityEntry(SecurityEntry base, SecurityEntry org)
	{
		// The account goes through the Account16Table copier; the address and mask are shared
		// references.
		changeV32toV33Account16Table(base.mAccount, org.mAccount);
		base.mIpAddress = org.mIpAddress;
		base.mSubnetMask = org.mSubnetMask;
	}
}
