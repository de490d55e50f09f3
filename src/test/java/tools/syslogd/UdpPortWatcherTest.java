/*
 * Checks that a UdpPortWatcher on one port hands each datagram to the client registered for its
 * source address and passes on nothing from other senders. It also checks that the watcher's
 * socket is bound by Regist and given up when the last client leaves. Collector queues each
 * payload so the test thread can wait up to five seconds for it, and send picks the source by
 * binding to it. The second test shows that a Regist which cannot bind throws and registers
 * nothing, and that a new watcher can then use the port.
 */
package tools.syslogd;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class UdpPortWatcherTest {

	private static class Collector extends UdpPortWatcherClient {
		/**
		 * Filled from the receiving side and drained by the test thread, so it is a thread-safe
		 * blocking queue.
		 */
		final LinkedBlockingQueue<byte[]> got = new LinkedBlockingQueue<byte[]>();

		public void receive(byte[] data) {
			got.add(data);
		}

		byte[] next() throws InterruptedException {
			// Returns null if nothing arrives within five seconds, which then fails the array
			// comparison.
			return got.poll(5, TimeUnit.SECONDS);
		}
	}

	private static InetAddress ip(String s) throws Exception {
		return InetAddress.getByName(s);
	}

	/**
	 * Lets the system pick an unused port by binding port 0, then closes the socket so the watcher
	 * can bind that port.
	 */
	private static int freePort() throws Exception {
		DatagramSocket s = new DatagramSocket(0);
		int port = s.getLocalPort();
		s.close();
		return port;
	}

	/** Sends text from the given loopback address to the watcher's port. */
	private static void send(String from, int port, String text) throws Exception {
		DatagramSocket s = new DatagramSocket(0, ip(from));
		byte[] b = text.getBytes("SJIS");
		s.send(new DatagramPacket(b, b.length, ip("127.0.0.1"), port));
		s.close();
	}

	@Test
	void eachDatagramGoesToTheClientOfItsSender() throws Exception {
		int port = freePort();
		UdpPortWatcher w = new UdpPortWatcher(port);
		Collector a = new Collector();
		Collector b = new Collector();
		w.Regist(ip("127.0.0.1"), a);
		w.Regist(ip("127.0.0.2"), b);

		// Had this datagram gone to a, it would arrive before a's own line and fail the first
		// comparison.
		send("127.0.0.3", port, "nobody");
		send("127.0.0.1", port, "<13>from a");
		send("127.0.0.2", port, "from b");
		assertArrayEquals("<13>from a".getBytes("SJIS"), a.next());
		assertArrayEquals("from b".getBytes("SJIS"), b.next());

		w.UnRegist(ip("127.0.0.2"));
		assertFalse(w.isRegist(ip("127.0.0.2")));
		assertTrue(w.isRegist(ip("127.0.0.1")));
		// This must not reach b; the emptiness check on b is made only after a's line, sent later,
		// has been delivered.
		send("127.0.0.2", port, "after UnRegist");
		send("127.0.0.1", port, "again a");
		assertArrayEquals("again a".getBytes("SJIS"), a.next());
		assertTrue(a.got.isEmpty());
		assertTrue(b.got.isEmpty());
		w.UnRegist(ip("127.0.0.1"));
	}

	@Test
	void aFailedRegistLeavesThePortFree() throws Exception {
		int port = freePort();
		UdpPortWatcher w = new UdpPortWatcher(port);
		Collector a = new Collector();
		w.Regist(ip("127.0.0.1"), a);
		// The last client leaves, so the watcher lets the port go and another program takes it.
		w.UnRegist(ip("127.0.0.1"));
		// The system frees the port a few milliseconds after the watcher's socket is closed.
		DatagramSocket other = null;
		// Retries the bind every 10 ms and rethrows on the hundred-and-first failure, which allows
		// about one second.
		for (int i = 0; null == other; i++) {
			try {
				other = new DatagramSocket(port);
			} catch (SocketException e) {
				if (100 <= i) throw e;
				Thread.sleep(10);
			}
		}
		// With another socket holding the port, Regist's bind fails and the SocketException
		// reaches the caller.
		assertThrows(SocketException.class, () -> w.Regist(ip("127.0.0.1"), a));
		assertFalse(w.isRegist(ip("127.0.0.1")));
		other.close();

		// Nothing of the watcher holds the port now: a new watcher binds it and works.
		UdpPortWatcher again = new UdpPortWatcher(port);
		again.Regist(ip("127.0.0.1"), a);
		send("127.0.0.1", port, "hello");
		assertArrayEquals("hello".getBytes("SJIS"), a.next());
		// Only the one datagram was queued, so nothing was delivered twice.
		assertNull(a.got.poll());
		again.UnRegist(ip("127.0.0.1"));
	}
}
