package util.nwg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import testsupport.StubDevice;

/** The rules and error paths the NwgManager jobs rest on, against the stand-in device. */
class NwgManagerRulesTest {
	private static final String ADDRESS = "127.0.0.33";
	private static StubDevice sDevice;
	private static NwgManager sManager;

	@BeforeAll
	static void start() throws Exception {
		sDevice = StubDevice.start(ADDRESS);
		System.setProperty("nwg.broadcast", ADDRESS);
		sManager = new NwgManager();
	}

	@AfterAll
	static void stop() throws Exception {
		System.clearProperty("nwg.broadcast");
		sDevice.stop();
	}

	private static void assertError(int expected, Executable job) {
		assertEquals(expected, assertThrows(NwgException.class, job).getErrorNumber());
	}

	/** research keeps only devices whose OEM code the program supports; no target, no job. */
	@Test
	void anUnsupportedDeviceIsDroppedAndJobsNeedATarget() throws Exception {
		StubDevice other = StubDevice.start("127.0.0.34", "--oem", "1");
		System.setProperty("nwg.broadcast", "127.0.0.34");
		try {
			NwgManager manager = new NwgManager();
			assertEquals(0, manager.size());
			assertError(NwgException.nINVALID_CURRENT_NWG, () -> manager.refreshStatus());
		} finally {
			System.setProperty("nwg.broadcast", ADDRESS);
			other.stop();
		}
	}

	/** The access id is "administrator" or "user"; any other is refused before the device is asked. */
	@Test
	void anUnknownAccessIdIsRefused() {
		assertError(NwgException.nINVALID_ID, () -> sManager.setAccessInformation("guest", ""));
		assertError(NwgException.nINVALID_ID, () -> sManager.refreshInformation("guest", ""));
	}

	@Test
	void aPortThatIsNotThereIsRefused() {
		assertError(NwgException.nOUT_OF_RANGE_SERIAL_NUMBER, () -> sManager.connect(2, 0));
	}

	/** The line jobs check the fresh status first: disconnect needs a connected port, switching a set account. */
	@Test
	void lineJobsCheckTheState() {
		assertError(NwgException.nCANNOT_DISCONNECT_STATUS, () -> sManager.disconnect(0));
		assertError(NwgException.nINVALID_ACCOUNT_NUMBER, () -> sManager.switching(0, 2));
	}

	/** Error 0 texts of the device map to their own errors (the NTP one: ProtectedDeviceTest). */
	@Test
	void deviceErrorTextsMapToTheirErrors() throws Exception {
		DmzHostInfoAccessor accessor = new DmzHostInfoAccessor();
		sManager.doDmzHostInfo(accessor, true);
		accessor.setCurrentPortId("S03");
		DmzHostPortInfo pppoe = accessor.getPortInfo(true);
		// supported but not in use: the client sends the command and the device refuses it
		assertTrue(pppoe.isSupport());
		assertFalse(pppoe.isUse());
		pppoe.setHostIp(InetAddress.getByName("192.168.10.100"));
		assertError(NwgException.nDMZ_UNUSED_SETTING,
				() -> sManager.dmzhost(accessor, DmzHostInfoAccessor.MODE_ENABLE, pppoe));

		sManager.ipconfig(1);
		assertError(NwgException.nALREADY_RELEASED, () -> sManager.ipconfig(1));
	}
}
