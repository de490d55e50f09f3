/*
 * Starts the program's syslog window for one device address, sends it UDP datagrams on port 514
 * from chosen loopback source addresses, and checks which lines appear. It also checks that
 * closing the window lets the port go, and that a bad address prints an error and opens no window.
 * One helper sends a datagram from a given source address, and the other probes whether a UDP port
 * can be bound.
 */
package tools.syslogd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static tools.WindowDriver.all;
import static tools.WindowDriver.button;
import static tools.WindowDriver.press;
import static tools.WindowDriver.startNwgSetting;
import static tools.WindowDriver.waitUntil;
import static tools.WindowDriver.window;

import java.awt.Dialog;
import java.awt.List;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

import org.junit.jupiter.api.Test;

/**
 * `NwgSetting -SL:<ip>` under Xvfb: the syslog window of one device on UDP 514.
 */
class SyslogStartTest {
	private static final String DEVICE = "127.0.0.52";

	private static void send(String from, String text) throws Exception {
		// Binding the sending socket to the given address, on an ephemeral port, makes that
		// address the datagram's source, which decides whose line it is.
		DatagramSocket s = new DatagramSocket(0, InetAddress.getByName(from));
		byte[] b = text.getBytes("SJIS");
		s.send(new DatagramPacket(b, b.length, InetAddress.getByName("127.0.0.1"), 514));
		s.close();
	}

	/**
	 * A port counts as free when a fresh socket can bind it; the socket is closed at once, and a
	 * bind failure reports the port as taken.
	 */
	private static boolean free(int port) {
		try {
			new DatagramSocket(port).close();
			return true;
		} catch (SocketException e) {
			return false;
		}
	}

	@Test
	void showsTheLinesFromItsDeviceAndFreesThePortOnClose() throws Exception {
		startNwgSetting("-SL:" + DEVICE);
		Window w = window("Syslog (" + DEVICE + ")");
		final List lines = all(w, List.class).get(0);

		send("127.0.0.55", "<13>from another host");
		send(DEVICE, "<13>NWG: PPP up\r\n");
		waitUntil("the device's line", () -> 0 < lines.getItemCount());
		// The pause gives any datagram from the other source time to be shown, so a count of one
		// proves that it was dropped.
		Thread.sleep(300);
		assertEquals(1, lines.getItemCount());
		// The item ends with the datagram text without its trailing CR LF, after a prefix and a
		// space; the item itself is printed if the check fails.
		assertTrue(lines.getItem(0).endsWith(" <13>NWG: PPP up"), lines.getItem(0));

		press(button(w, "閉じる"));
		waitUntil("the window closed", () -> !w.isShowing());
		// The socket closes while its thread waits in receive; the system frees the port a moment later.
		waitUntil("port 514 free", () -> free(514));
	}

	@Test
	void anEmptyOrWrongAddressGivesAMessageAndNoWindow() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		System.setOut(new PrintStream(text, true, "UTF-8"));
		try {
			// An empty address and one with an octet above 255 must each print the same error line
			// once.
			startNwgSetting("-SL:");
			startNwgSetting("-SL:999.1.1.1");
		} finally {
			System.setOut(out);
		}
		// Carriage returns are removed so the check holds whichever line separator the platform
		// writes.
		assertEquals("Syslog IP address error!\nSyslog IP address error!\n", text.toString("UTF-8").replace("\r", ""));
		Thread.sleep(500);
		// Only showing dialogs whose title starts with Syslog fail the check; any other window is
		// ignored.
		for (Window w : Window.getWindows()) {
			assertTrue(!w.isShowing() || !(w instanceof Dialog) || !((Dialog)w).getTitle().startsWith("Syslog"));
		}
	}
}
