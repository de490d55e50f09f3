/*
 * Drives a TimerManager by hand through tick(), with a one-hour period so its own timer never
 * fires during a test, and counts how often a client Runnable runs. The second test shows that the
 * client runs off the ticking thread. Three ticks return while the client's first run is still
 * blocked, and none of them start another run. Each tick is followed by a short sleep before the
 * count is read.
 */
package tools.statusmonitor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class TimerManagerTest {

	/** A period so long that only the test's own tick() calls count. */
	private static final long PERIOD = 3600000L;

	/**
	 * Sleeps 100 ms after the tick so that a run started on another thread has finished before the
	 * caller reads the count.
	 */
	private static void tickAndSettle(TimerManager tm) throws InterruptedException {
		tm.tick();
		Thread.sleep(100);
	}

	@Test
	void aClientRunsAtTheFirstTickThenEveryIntervalUntilRemoved() throws Exception {
		TimerManager tm = new TimerManager(PERIOD);
		final AtomicInteger calls = new AtomicInteger();
		Runnable client = new Runnable() {
			public void run() {
				calls.incrementAndGet();
			}
		};
		tm.add(client, 3 * PERIOD);
		// With an interval of three periods, the client runs at the first tick and then at every
		// third tick, so ticks 1, 4 and 7 raise the count.
		int[] expected = {1, 1, 1, 2, 2, 2, 3};
		for (int t = 0; t < expected.length; t++) {
			tickAndSettle(tm);
			assertEquals(expected[t], calls.get(), "after tick " + (t + 1));
		}
		tm.remove(client);
		// These four ticks reach tick 10, which would be a due run had the client stayed, so a
		// count still at 3 shows that remove took effect.
		for (int t = 0; t < 4; t++) {
			tickAndSettle(tm);
		}
		assertEquals(3, calls.get());
	}

	@Test
	void aTickWhileTheClientIsBusyIsSkippedNotQueued() throws Exception {
		TimerManager tm = new TimerManager(PERIOD);
		final AtomicInteger calls = new AtomicInteger();
		final CountDownLatch release = new CountDownLatch(1);
		tm.add(new Runnable() {
			public void run() {
				// Only the first run blocks, on the latch for up to five seconds; later runs just
				// count.
				if (1 == calls.incrementAndGet()) {
					try {
						release.await(5, TimeUnit.SECONDS);
					} catch (InterruptedException e) {
					}
				}
			}
		}, PERIOD);
		tickAndSettle(tm);
		tickAndSettle(tm);
		tickAndSettle(tm);
		assertEquals(1, calls.get());
		release.countDown();
		Thread.sleep(200);
		// Releasing the latch does not replay the ticks that came while the client was busy; only
		// the next tick starts a second run.
		assertEquals(1, calls.get());
		tickAndSettle(tm);
		assertEquals(2, calls.get());
	}
}
