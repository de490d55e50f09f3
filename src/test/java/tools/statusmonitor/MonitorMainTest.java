/*
 * Starts NwgSetting -MN for one stub device and waits for a poll to fill the fields of both serial
 * ports. It then opens the settings dialog, sets a 2-second interval with serial port 1 only, and
 * checks that the interval label and the shown fields follow. The monitor window is found by its
 * title and its fields by layout index.
 */
package tools.statusmonitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static tools.WindowDriver.all;
import static tools.WindowDriver.button;
import static tools.WindowDriver.check;
import static tools.WindowDriver.label;
import static tools.WindowDriver.press;
import static tools.WindowDriver.startNwgSetting;
import static tools.WindowDriver.type;
import static tools.WindowDriver.waitUntil;
import static tools.WindowDriver.window;

import java.awt.Checkbox;
import java.awt.Label;
import java.awt.TextField;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.jupiter.api.Test;

import testsupport.StubDevice;

/**
 * `NwgSetting -MN:<ip>` under Xvfb against the stand-in device.
 */
class MonitorMainTest {
	private static final String DEVICE = "127.0.0.53";

	@Test
	void showsThePortStatusAndAppliesItsSettings() throws Exception {
		StubDevice device = StubDevice.start(DEVICE);
		System.setProperty("nwg.broadcast", DEVICE);
		MonitorMain monitor = null;
		try {
			startNwgSetting("-MN:" + DEVICE);
			monitor = (MonitorMain)window("NWGモニタ (" + DEVICE + ")");
			final List<TextField> values = all(monitor, TextField.class);
			// A poll fills serial 1, then serial 2.
			waitUntil("serial 2 state", () -> "未接続".equals(values.get(13).getText()));
			assertEquals("未接続", values.get(0).getText());
			assertEquals("PROVIDER-A", values.get(1).getText());
			assertEquals("LAN型接続", values.get(14).getText());
			// The label is found by its current text and kept, so the later wait sees this same
			// Label change to 2 seconds.
			final Label state = label(monitor, "更新間隔 : 5秒");
			assertTrue(values.get(13).isShowing());

			press(button(monitor, "設 定"));
			Window setting = window("動作設定");
			type(all(setting, TextField.class).get(0), "2");
			for (Checkbox c : all(setting, Checkbox.class)) {
				if ("シリアルポート1のみ".equals(c.getLabel().trim())) {
					check(c);
				}
			}
			press(button(setting, "ＯＫ"));
			waitUntil("the settings applied", () -> "更新間隔 : 2秒".equals(state.getText()));
			assertFalse(setting.isShowing());
			assertTrue(values.get(0).isShowing());
			// With serial port 1 only chosen, serial 2's fields are hidden while serial 1's fields
			// stay shown.
			assertFalse(values.get(13).isShowing());
		} finally {
			// Closing the window would end the JVM (System.exit): take it off its timer and dispose.
			if (null != monitor) {
				// mPoller is the Runnable scheduled on mTm, read by reflection; removing it means
				// no further poll runs after dispose.
				Field poller = MonitorMain.class.getDeclaredField("mPoller");
				poller.setAccessible(true);
				monitor.mTm.remove((Runnable)poller.get(monitor));
				monitor.dispose();
			}
			System.clearProperty("nwg.broadcast");
			device.stop();
		}
	}
}
