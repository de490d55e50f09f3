/*
 * Starts a device that requires login and takes its clock from NTP, finds it once by broadcast,
 * and gives each test a fresh manager on that found target, not logged in. Reading information or
 * status fails with an authentication error until setAccessInformation is called with the
 * administrator login. After login, the status shows time set mode 2, and setTime fails with its
 * NTP error.
 */
package util.nwg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.StubDevice;

/** A protected device whose clock follows NTP: login, and the refused time setting. */
class ProtectedDeviceTest {
	private static final String ADDRESS = "127.0.0.32";
	private static StubDevice sDevice;
	private static NwgInfo sFound;

	@BeforeAll
	static void start() throws Exception {
		sDevice = StubDevice.start(ADDRESS, "--protect", "--ntp");
		// Must be set before the manager is built, because that manager already holds the device
		// it found.
		System.setProperty("nwg.broadcast", ADDRESS);
		NwgManager manager = new NwgManager();
		assertEquals(1, manager.size());
		// Kept so that each test can build its manager on this target without searching again.
		sFound = manager.getTarget();
	}

	@AfterAll
	static void stop() throws Exception {
		System.clearProperty("nwg.broadcast");
		sDevice.stop();
	}

	/** A fresh manager on the device as the broadcast found it, not logged in. */
	private static NwgManager manager() throws Exception {
		NwgManager manager = new NwgManager(false);
		manager.setTarget(sFound);
		return manager;
	}

	@Test
	void refusesUntilLoggedIn() throws Exception {
		NwgManager manager = manager();
		assertTrue(manager.isProtect());
		assertEquals(NwgException.nFAILED_AUTHENTICATION,
				assertThrows(NwgException.class, () -> manager.getInformation()).getErrorNumber());
		assertEquals(NwgException.nFAILED_AUTHENTICATION,
				assertThrows(NwgException.class, () -> manager.refreshStatus()).getErrorNumber());

		// After this call, the manager's later requests succeed, so the login is kept on the
		// manager.
		manager.setAccessInformation("administrator", "secret");
		manager.getInformation();
		manager.refreshStatus();
		// Mode 2 is the value this device reports while its clock follows NTP.
		assertEquals(2, manager.getTimeSetMode());
	}

	@Test
	void setTimeIsRefusedWhileTheClockFollowsNtp() throws Exception {
		NwgManager manager = manager();
		manager.setAccessInformation("administrator", "secret");
		assertEquals(NwgException.nALREADY_SET_TIME_BY_NTP,
				assertThrows(NwgException.class, () -> manager.setTime()).getErrorNumber());
	}
}
