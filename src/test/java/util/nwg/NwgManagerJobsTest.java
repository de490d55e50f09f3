/*
 * Runs NwgManager's jobs in a fixed order against a StubDevice on one loopback address. One
 * manager is shared across the tests, so each step sees the device state the previous step left.
 * The system property nwg.broadcast points the device search at that address before the manager is
 * built. After all tests, the property is cleared and the device stopped. Between discovery and
 * the final configuration write, the steps read status, connect, disconnect, switch accounts, set
 * the clock, release and renew the WAN lease, and enable, extend and disable a DMZ host.
 */
package util.nwg;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import sit.v3.SystemCommonTable;
import sit.v3.SystemInformationTable;
import testsupport.StubDevice;

/**
 * Each job of NwgManager against one stand-in device (4.004, S.N.A.P. model), in the order a user
 * meets them: the line jobs hand the port state on, and the configuration write, which reboots the
 * device, comes last.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NwgManagerJobsTest {
	private static final String ADDRESS = "127.0.0.31";
	private static StubDevice sDevice;
	private static NwgManager sManager;

	@BeforeAll
	static void start() throws Exception {
		sDevice = StubDevice.start(ADDRESS);
		// Set before the NwgManager constructor, because a freshly built manager already holds the
		// device it found.
		System.setProperty("nwg.broadcast", ADDRESS);
		sManager = new NwgManager();
	}

	@AfterAll
	static void stop() throws Exception {
		System.clearProperty("nwg.broadcast");
		sDevice.stop();
	}

	@Test
	@Order(1)
	void findsTheDeviceByBroadcast() throws Exception {
		assertEquals(1, sManager.size());
		assertEquals(InetAddress.getByName(ADDRESS), sManager.getIpAddress());
		assertEquals("NWG-STANDIN", sManager.getNickName());
		assertEquals("4.004", sManager.getFwVersion(""));
		assertEquals("02:00:00:00:00:01", sManager.getMacAddressString());
		assertFalse(sManager.isProtect());
		// A target found by broadcast is not marked as WAN.
		assertFalse(sManager.getTarget().isWan());
	}

	@Test
	@Order(2)
	void findsTheDeviceByAddressWhenTheBroadcastMissesIt() throws Exception {
		// With the broadcast aimed at an address that has no device, only setTarget can reach it;
		// the finally block restores the property for the later tests.
		System.setProperty("nwg.broadcast", "127.0.0.30");
		try {
			NwgManager manager = new NwgManager(false);
			manager.setTarget(ADDRESS);
			assertEquals(1, manager.size());
			assertEquals(InetAddress.getByName(ADDRESS), manager.getIpAddress());
			// A device reached by its address rather than by broadcast is marked as WAN.
			assertTrue(manager.getTarget().isWan());
		} finally {
			System.setProperty("nwg.broadcast", ADDRESS);
		}
	}

	@Test
	@Order(3)
	void readsTheStatus() throws Exception {
		sManager.refreshStatus();
		// Eight account nicknames are returned, with null for the unset slots.
		assertArrayEquals(new String[] {"PROVIDER-A", "PROVIDER-B", null, null, "LAN-LINE", null, null, null},
				sManager.getNickNameList());
		assertEquals(0, sManager.getCurrentAccountNumber(0));
		assertTrue(sManager.isDisconnectState(0));
		assertFalse(sManager.isLan(0));
		assertTrue(sManager.isLan(1));
		assertEquals(0, sManager.getTimeSetMode());
	}

	@Test
	@Order(4)
	void connectsWithTheChosenAccount() throws Exception {
		// connect takes a port and an account number: port 0 comes up on account 1 and gets a
		// global address.
		assertTrue(sManager.connect(0, 1));
		assertTrue(sManager.isConnectState(0));
		assertEquals(1, sManager.getCurrentAccountNumber(0));
		assertEquals(InetAddress.getByName("198.51.100.10"), sManager.getGlobalIpAddress(0));
	}

	@Test
	@Order(5)
	void disconnects() throws Exception {
		assertTrue(sManager.disconnect(0));
		assertTrue(sManager.isDisconnectState(0));
	}

	@Test
	@Order(6)
	void switchesTheAccount() throws Exception {
		// After the disconnect, switching port 0 back to account 0 changes its current account.
		assertTrue(sManager.switching(0, 0));
		assertEquals(0, sManager.getCurrentAccountNumber(0));
	}

	@Test
	@Order(7)
	void setsTheTime() throws Exception {
		// The status has to be read again to see the time set mode change from 0 to 1.
		sManager.setTime();
		sManager.refreshStatus();
		assertEquals(1, sManager.getTimeSetMode());
	}

	@Test
	@Order(8)
	void readsTheWanPortAndReleasesAndRenewsIt() throws Exception {
		WanPortInformationTable wan = sManager.getWanPortInfo();
		assertEquals(1, wan.getClientMode());
		assertEquals(1, wan.getLeaseState());
		assertEquals(InetAddress.getByName("192.0.2.10"), wan.getIpAddress());
		assertEquals("02:00:00:00:00:02", wan.getMacAddressString());

		// ipconfig(1) releases the WAN lease, giving lease state 2 and clearing the address;
		// ipconfig(2) renews it, back to state 1 with the earlier address.
		assertTrue(sManager.ipconfig(1));
		assertEquals(2, sManager.getWanPortInfo().getLeaseState());
		assertEquals(InetAddress.getByName("0.0.0.0"), sManager.getWanPortInfo().getIpAddress());

		assertTrue(sManager.ipconfig(2));
		assertEquals(1, sManager.getWanPortInfo().getLeaseState());
		assertEquals(InetAddress.getByName("192.0.2.10"), sManager.getWanPortInfo().getIpAddress());
	}

	@Test
	@Order(9)
	void enablesExtendsAndDisablesADmzHost() throws Exception {
		DmzHostInfoAccessor accessor = new DmzHostInfoAccessor();
		// Fills the accessor from the device; the port is then picked by its id before its info is
		// read.
		sManager.doDmzHostInfo(accessor, true);
		accessor.setCurrentPortId("LAN");
		DmzHostPortInfo lan = accessor.getPortInfo(true);
		assertTrue(lan.isSupport());
		assertFalse(lan.isEnable());

		// times in 1/10 s: 30 minutes, then extended to 60
		lan.setHostIp(InetAddress.getByName("192.168.10.100"));
		lan.setRestrictionMode(false);
		lan.setRestrictionTime(18000);
		sManager.dmzhost(accessor, DmzHostInfoAccessor.MODE_ENABLE, lan);
		lan = accessor.getPortInfo(true);
		assertTrue(lan.isEnable());
		assertEquals(InetAddress.getByName("192.168.10.100"), lan.getHostIp());
		// The lower bound of 17000 tenths allows up to 100 seconds between enabling and reading
		// the remaining time.
		assertTrue(17000 < lan.getRemainTime() && lan.getRemainTime() <= 18000, "remain " + lan.getRemainTime());

		lan.setRestrictionTime(36000);
		// Extension keeps the host and restarts the remaining time from the new restriction time
		// of 36000.
		sManager.dmzhost(accessor, DmzHostInfoAccessor.MODE_EXTENSION, lan);
		lan = accessor.getPortInfo(true);
		assertTrue(lan.isEnable());
		assertEquals(InetAddress.getByName("192.168.10.100"), lan.getHostIp());
		assertTrue(35000 < lan.getRemainTime() && lan.getRemainTime() <= 36000, "remain " + lan.getRemainTime());

		sManager.dmzhost(accessor, DmzHostInfoAccessor.MODE_DISABLE, lan);
		// The disabled state is read back through the lookup by port id rather than through the
		// current port.
		assertFalse(accessor.getPortInfo("LAN").isEnable());
	}

	/** The 4.x table is read and written as the device's own image; no factory default is read. */
	@Test
	@Order(10)
	void writesTheConfigurationAndReadsItBack() throws Exception {
		// The table is read, its common part changed and put back, then written, and read from the
		// device again to show that the nickname was stored.
		SystemInformationTable sit = sManager.getSIT();
		SystemCommonTable common = sit.getSystemCommonTable();
		common.mNickName = "NWG-WRITTEN";
		sit.setSystemCommonTable(common);
		sManager.setSIT(sit);
		assertEquals("NWG-WRITTEN", sManager.getSIT().getSystemCommonTable().mNickName);
	}
}
