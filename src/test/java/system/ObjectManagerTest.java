/*
 * Checks that ObjectManager.allocate gives positive, distinct numbers up to an access limit of 2
 * and -1 past it, and that expiry frees slots; the inherited limit and expire time are restored in
 * finally.
 */
package system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** -AL and -TO as the session table keeps them (extends SystemProperty to set both). */
class ObjectManagerTest extends SystemProperty {

	@Test
	void refusesPastAccessLimitUntilSessionsExpire() throws Exception {
		int limit = getAccessLimitCount();
		long expire = mExpireTime;
		try {
			assertTrue(setAccessLimitCount(2));
			mExpireTime = 300;
			ObjectManager manager = new ObjectManager();
			int first = manager.allocate();
			int second = manager.allocate();
			assertTrue(0 < first && 0 < second);
			assertNotEquals(first, second);
			assertEquals(-1, manager.allocate());
			// This relies on both sessions expiring within 600 ms, so two new ones fit and a third
			// is refused again.
			Thread.sleep(600);
			assertTrue(0 < manager.allocate());
			assertTrue(0 < manager.allocate());
			assertEquals(-1, manager.allocate());
		} finally {
			setAccessLimitCount(limit);
			mExpireTime = expire;
		}
	}
}
