/*
 * Checks the AdjustSIT chain by building a user table and a factory default with sitAt, breaking a
 * rule in one or both, running new AdjustSIT(sit, fd), and reading fields back. Every table is
 * taken with a getter, changed, and stored with its setter before AdjustSIT runs, then read again
 * with the getter afterwards. Most cases use 3.700; 3.500, 3.506 and 3.507 check where a rule
 * starts. Helpers build the shared setups: sitAt for a default table of a version, setSio for
 * serial ports, sitWithFilter for filter rules, and adjustedMtu and adjustedUnnumbered for one
 * adjusted value each.
 */
package sit.v3;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.InetAddress;

import org.junit.jupiter.api.Test;

/**
 * The rules of the V34 to V37 AdjustSIT chain, each on a table that breaks it. new AdjustSIT(sit, fd)
 * changes sit in place.
 */
class AdjustSITTest {

	@Test
	void tableMissingOnOneSideIsTakenWholeFromTheFactoryDefault() throws Exception {
		// Both tables start from the same defaults, so only the fields set below differ.
		SystemInformationTable sit = sitAt("3.700");
		SystemInformationTable fd = sitAt("3.700");

		// Use -1 marks a table as absent. LAN and syslog are absent in fd, while SIO and the user
		// table are absent in sit; in both cases the whole table comes from fd, not just its flag.
		LanTable lan = fd.getLanTable(1);
		lan.mUse = -1;
		lan.mIpAddress = ip("192.168.2.1");
		fd.setLanTable(lan, 1);
		lan = sit.getLanTable(1);
		lan.mUse = 1;
		lan.mIpAddress = ip("172.16.0.1");
		sit.setLanTable(lan, 1);

		SioTable sio = fd.getSioTable(1);
		sio.mAlive = 1;
		sio.mModemName = "factory modem";
		fd.setSioTable(sio, 1);
		sio = sit.getSioTable(1);
		sio.mAlive = -1;
		// The connect mode differs too, but the test checks only fields that show which side the
		// table came from.
		sio.mConnectMode = 0x02;
		sio.mModemName = "user modem";
		sit.setSioTable(sio, 1);

		MultiAccountUserTable user = fd.getMultiAccountUserTable(3);
		user.mNickName = "factory";
		fd.setMultiAccountUserTable(user, 3);
		user = sit.getMultiAccountUserTable(3);
		user.mUse = -1;
		user.mNickName = "user";
		sit.setMultiAccountUserTable(user, 3);

		SyslogTable syslog = fd.getSyslogTable();
		syslog.mUse = -1;
		syslog.mHostIpAddress = ip("10.0.0.1");
		fd.setSyslogTable(syslog);
		syslog = sit.getSyslogTable();
		syslog.mUse = 1;
		syslog.mHostIpAddress = ip("10.9.9.9");
		sit.setSyslogTable(syslog);

		new AdjustSIT(sit, fd);

		// The other fields match fd as well, so the tables were copied whole rather than having
		// only the use flag reset.
		assertEquals(-1, sit.getLanTable(1).mUse);
		assertEquals(ip("192.168.2.1"), sit.getLanTable(1).mIpAddress);
		assertEquals(1, sit.getSioTable(1).mAlive);
		assertEquals("factory modem", sit.getSioTable(1).mModemName);
		assertEquals("factory", sit.getMultiAccountUserTable(3).mNickName);
		assertEquals(-1, sit.getSyslogTable().mUse);
		assertEquals(ip("10.0.0.1"), sit.getSyslogTable().mHostIpAddress);
	}

	@Test
	void serialConnectModeStaysWithinWhatThePortSupports() throws Exception {
		SystemInformationTable sit = sitAt("3.700");
		SystemInformationTable fd = sitAt("3.700");
		// port 1: V-COM only on an OEM without V-COM leaves no usable mode
		setSio(fd, 0, 1, 0x3FF, 0x02, 1);
		// Support 0 in sit is replaced by fd's 0x3FF, the port is switched off (mAlive 0) and its
		// mode becomes 0x03.
		setSio(sit, 0, 1, 0, 0x200, 1);
		// port 2: a mode the factory default does not support falls back to its mode
		setSio(fd, 1, 1, 0x3F7, 0x02, 1);
		// 0x3F7 & 0x08 = 0, so the requested mode is not in the factory mask, and fd's mode 0x02
		// is used while the port stays alive.
		setSio(sit, 1, 1, 0, 0x08, 1);

		new AdjustSIT(sit, fd);

		SioTable sio = sit.getSioTable(0);
		assertEquals(0, sio.mAlive);
		assertEquals(0x03, sio.mConnectMode);
		assertEquals(0x3FF, sio.mSupportConnectMode);
		sio = sit.getSioTable(1);
		assertEquals(1, sio.mAlive);
		assertEquals(0x02, sio.mConnectMode);

		// an application mode on an analog leased line takes the factory line kind
		sit = sitAt("3.700");
		fd = sitAt("3.700");
		setSio(fd, 0, 1, 0x3FF, 0x02, 1);
		// Line kind 6 is replaced by fd's 1, while connect mode 0x01 is kept.
		setSio(sit, 0, 1, 0, 0x01, 6);
		new AdjustSIT(sit, fd);
		assertEquals(1, sit.getSioTable(0).mLineKind);
		assertEquals(0x01, sit.getSioTable(0).mConnectMode);
	}

	@Test
	void port445IsBlockedFromV36OnWhenFilteringPasses() throws Exception {
		// no 445 rule: a TCP and a UDP rule are added after the last entry
		SystemInformationTable sit = sitWithFilter("3.700", 0, 2, (byte)6, 80);
		new AdjustSIT(sit, sitAt("3.700"));
		IpFilteringTable filter = sit.getIpFilteringTable();
		// Count 2 plus the two appended rules gives 4.
		assertEquals(4, filter.mEntryCount);
		assertEquals(6, filter.mItem[2].mProtocolNumber);
		assertEquals(0x11, filter.mItem[3].mProtocolNumber);
		for (int i = 2; i < 4; i++) {
			assertEquals(1, filter.mItem[i].mMode);
			assertEquals(i + 1, filter.mItem[i].mEntryNumber);
			assertEquals(445, filter.mItem[i].mStartDestinationPortNumber);
			assertEquals(445, filter.mItem[i].mEndSourcePortNumber);
		}

		// a TCP rule already covers 445: only UDP is added
		sit = sitWithFilter("3.700", 0, 1, (byte)6, 445);
		new AdjustSIT(sit, sitAt("3.700"));
		filter = sit.getIpFilteringTable();
		assertEquals(2, filter.mEntryCount);
		assertEquals(0x11, filter.mItem[1].mProtocolNumber);

		// blocking by default, or a version before 3.6: nothing is added
		sit = sitWithFilter("3.700", 1, 2, (byte)6, 80);
		new AdjustSIT(sit, sitAt("3.700"));
		assertEquals(2, sit.getIpFilteringTable().mEntryCount);
		sit = sitWithFilter("3.500", 0, 2, (byte)6, 80);
		new AdjustSIT(sit, sitAt("3.500"));
		assertEquals(2, sit.getIpFilteringTable().mEntryCount);
	}

	@Test
	void pppoeMtuFollowsTheVersion() throws Exception {
		// From 3.507 on, an MTU of 0 becomes 1454 and a set value such as 1400 is kept; at 3.506
		// the MTU becomes 0 even when it was 1400.
		assertEquals(1454, adjustedMtu("3.700", 0));
		assertEquals(1400, adjustedMtu("3.700", 1400));
		assertEquals(1454, adjustedMtu("3.507", 0));
		assertEquals(0, adjustedMtu("3.506", 1400));
	}

	@Test
	void v37AddressTranslationIsCompletedFromTheLan() throws Exception {
		SystemInformationTable sit = sitAt("3.700");
		LanTable lan = sit.getLanTable(0);
		lan.mIpAddress = ip("192.168.0.1");
		lan.mSubnetMask = ip("255.255.255.0");
		sit.setLanTable(lan, 0);
		SioTable sio = sit.getSioTable(0);
		sio.mNetworkDialupTable.mIpAddressTransTable.mUse = 1;
		sio.mNetworkDialupTable.mIpAddressTransTable.mGlobalIpAddress = ip("10.0.0.8");
		sio.mNetworkDialupTable.mIpAddressTransTable.mSubnetMask = ip("255.255.255.248");
		sio.mLeasedLineTable.mIpAddressTransTable.mUse = 1;
		sio.mLeasedLineTable.mIpAddressTransTable.mGlobalIpAddress = ip("10.0.0.16");
		sio.mLeasedLineTable.mIpAddressTransTable.mSubnetMask = ip("255.255.255.255");
		sit.setSioTable(sio, 0);

		new AdjustSIT(sit, sitAt("3.700"));

		sio = sit.getSioTable(0);
		// a network address is replaced by the first host; an unset private address takes the LAN network
		assertEquals(ip("10.0.0.9"), sio.mNetworkDialupTable.mIpAddressTransTable.mGlobalIpAddress);
		assertEquals(ip("192.168.0.0"), sio.mNetworkDialupTable.mIpAddressTransTable.mPrivateIpAddress);
		assertEquals(ip("10.0.0.16"), sio.mLeasedLineTable.mIpAddressTransTable.mGlobalIpAddress);
		assertEquals(ip("192.168.0.0"), sio.mLeasedLineTable.mIpAddressTransTable.mPrivateIpAddress);

		// PPPoE alone on LAN 2: unnumbered follows address translation, and -1 is kept
		assertEquals(1, adjustedUnnumbered(0, 0));
		assertEquals(0, adjustedUnnumbered(1, 1));
		assertEquals(-1, adjustedUnnumbered(0, -1));
	}

	/**
	 * A default SIT of version for OEM 10. The V3.7 address translation addresses start as
	 * 0.0.0.0, as a V3.7 image gives them (the constructor leaves them null).
	 */
	private static SystemInformationTable sitAt(String version) throws Exception {
		SystemInformationTable sit = new SystemInformationTable();
		SystemCommonTable common = sit.getSystemCommonTable();
		common.mVersion = version;
		common.mOemCode = "10";
		sit.setSystemCommonTable(common);
		// Only indices 0 and 1 are zeroed; these are the LAN and SIO entries the tests use.
		for (int i = 0; i < 2; i++) {
			LanTable lan = sit.getLanTable(i);
			zero(lan.mIpAddressTransTable);
			sit.setLanTable(lan, i);
			SioTable sio = sit.getSioTable(i);
			zero(sio.mNetworkDialupTable.mIpAddressTransTable);
			zero(sio.mLeasedLineTable.mIpAddressTransTable);
			sit.setSioTable(sio, i);
		}
		return sit;
	}

	private static void zero(IpAddressTransTable trans) throws Exception {
		trans.mGlobalIpAddress = ip("0.0.0.0");
		trans.mPrivateIpAddress = ip("0.0.0.0");
		trans.mSubnetMask = ip("0.0.0.0");
	}

	private static InetAddress ip(String address) throws Exception {
		return InetAddress.getByName(address);
	}

	/**
	 * Takes alive and line kind as int and narrows them to short, so calls can pass plain numbers.
	 */
	private static void setSio(SystemInformationTable sit, int port, int alive, int support, int connect, int lineKind) {
		SioTable sio = sit.getSioTable(port);
		sio.mAlive = (short)alive;
		sio.mSupportConnectMode = support;
		sio.mConnectMode = connect;
		sio.mLineKind = (short)lineKind;
		sit.setSioTable(sio, port);
	}

	/** count passing rules (mode 1, any port) for protocol over ports 0..port. */
	private static SystemInformationTable sitWithFilter(String version, int defaultMode, int count, byte protocol, int port) throws Exception {
		// Start ports are left as sitAt made them; only mode, entry number (counting from 1),
		// protocol and both end ports are set.
		SystemInformationTable sit = sitAt(version);
		IpFilteringTable filter = sit.getIpFilteringTable();
		filter.mDefaultMode = (byte)defaultMode;
		filter.mEntryCount = (short)count;
		for (int i = 0; i < count; i++) {
			filter.mItem[i].mMode = 1;
			filter.mItem[i].mEntryNumber = (byte)(i + 1);
			filter.mItem[i].mProtocolNumber = protocol;
			filter.mItem[i].mEndSourcePortNumber = (short)port;
			filter.mItem[i].mEndDestinationPortNumber = (short)port;
		}
		sit.setIpFilteringTable(filter);
		return sit;
	}

	private static int adjustedMtu(String version, int mtu) throws Exception {
		// The factory default is built at the same version, so its MTU is the default one, never
		// the value under test.
		SystemInformationTable sit = sitAt(version);
		PppoeTable pppoe = sit.getPppoeTable();
		pppoe.mMtu = (short)mtu;
		sit.setPppoeTable(pppoe);
		new AdjustSIT(sit, sitAt(version));
		return sit.getPppoeTable().mMtu;
	}

	private static int adjustedUnnumbered(int translation, int unnumbered) throws Exception {
		SystemInformationTable sit = sitAt("3.700");
		PppoeTable pppoe = sit.getPppoeTable();
		// PPPoE is switched on, and translation and unnumbered are set on LAN index 1.
		pppoe.mUse = 1;
		sit.setPppoeTable(pppoe);
		LanTable lan = sit.getLanTable(1);
		lan.mIpAddressTransTable.mUse = (short)translation;
		lan.mUnnumbered = (short)unnumbered;
		sit.setLanTable(lan, 1);
		new AdjustSIT(sit, sitAt("3.700"));
		return sit.getLanTable(1).mUnnumbered;
	}
}
