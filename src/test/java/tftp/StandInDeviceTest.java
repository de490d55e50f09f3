/*
 * Runs TftpClient and TftpBCClient against two stub device processes that are started once for the
 * class and stopped after it. A plain device answers a search read and accepts a settime write. A
 * device started with --ntp refuses that same write with a TFTP error. The broadcast test routes
 * broadcasts to the plain device through a system property.
 */
package tftp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.StubDevice;
import util.com.ShortEx;

/** The first commit's TFTP client against the stand-in device (stubs/nwgdevice.py). */
class StandInDeviceTest {
	/**
	 * Each device listens on its own loopback address, so both can use the same port at once.
	 */
	private static final String ADDRESS = "127.0.0.21";
	private static final String NTP_ADDRESS = "127.0.0.22";
	private static StubDevice sDevice;
	private static StubDevice sNtpDevice;

	@BeforeAll
	static void start() throws Exception {
		sDevice = StubDevice.start(ADDRESS);
		sNtpDevice = StubDevice.start(NTP_ADDRESS, "--ntp");
	}

	@AfterAll
	static void stop() throws Exception {
		sDevice.stop();
		sNtpDevice.stop();
	}

	/** The fields V30Nwg.analyzeSearch requires: key code 0 and both checksums 0xF0B8. */
	private static void assertSearchReply(byte[] reply) {
		// The checksums sit at byte offsets 64 and 66, so a reply needs at least 68 bytes before
		// they can be parsed.
		assertTrue(68 <= reply.length, "length " + reply.length);
		assertEquals(0, ShortEx.parseShort(reply, 0, "LITTLE"));
		assertEquals((short)0xF0B8, ShortEx.parseShort(reply, 64, "LITTLE"));
		assertEquals((short)0xF0B8, ShortEx.parseShort(reply, 66, "LITTLE"));
	}

	@Test
	void readsSearchAndWritesSettime() throws Exception {
		InetAddress device = InetAddress.getByName(ADDRESS);
		assertSearchReply(new TftpClient(null, device, "octet").readFile("search///"));
		new TftpClient(null, device, "octet").writeFile("settime/administrator//", new byte[] {0, 0, 1, 2, 3, 4});

		// The --ntp device refuses the identical write; its error code is 0 and the reason is the
		// suffix of the message.
		TftpClientException e = assertThrows(TftpClientException.class, () ->
			new TftpClient(null, InetAddress.getByName(NTP_ADDRESS), "octet")
				.writeFile("settime/administrator//", new byte[] {0, 0, 1, 2, 3, 4}));
		assertEquals(0, e.getErrorNumber());
		assertTrue(e.getErrorMessage().endsWith("/already setting time information"), e.getErrorMessage());
	}

	@Test
	void broadcastSearchFindsTheDevice() throws Exception {
		// nwg.broadcast aims the broadcast client at the one address; it is cleared in finally so
		// later tests don't inherit it.
		System.setProperty("nwg.broadcast", ADDRESS);
		try {
			TftpBCClient client = new TftpBCClient(null, "octet");
			client.readFile("search///", 0);
			// Only one device is reached this way, so exactly one reply is expected, at index 0.
			assertEquals(1, client.getSize());
			assertTrue(client.isOk(0));
			assertEquals(InetAddress.getByName(ADDRESS), client.getIpAddress(0));
			assertSearchReply(client.getData(0));
		} finally {
			System.clearProperty("nwg.broadcast");
		}
	}
}
