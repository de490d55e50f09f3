/*
 * Drives NwgSetting -DH against one stub device in a single test. It sets the update interval,
 * enables a DMZ host with a 30-minute limit, extends it to 60 and disables it. It then closes the
 * window, checks the settings file written on close, and checks that a fresh start reads those
 * settings back. Components are reached by their index in layout order, so the test depends on
 * that order. Any existing settings file is saved first and restored in finally.
 */
package tools.dmzhost;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static tools.WindowDriver.all;
import static tools.WindowDriver.button;
import static tools.WindowDriver.check;
import static tools.WindowDriver.onAwt;
import static tools.WindowDriver.press;
import static tools.WindowDriver.startNwgSetting;
import static tools.WindowDriver.type;
import static tools.WindowDriver.waitUntil;
import static tools.WindowDriver.window;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.TextField;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import testsupport.StubDevice;

import util.com.StringCanvas;

/**
 * `NwgSetting -DH` under Xvfb against the stand-in device: the DMZ host of its WAN port, and the
 * settings file the window keeps in the working directory.
 */
class DmzHostTest {
	private static final String DEVICE = "127.0.0.54";
	private static final File FILE = new File("DmzHostInfoFile");

	/** Starts -DH and waits until the window has read the device's DMZ state. */
	private static DmzHost start() throws Exception {
		startNwgSetting("-DH");
		DmzHost dmz = (DmzHost)window("DMZ HOST");
		final Button enable = button(dmz, "有 効");
		// Enabling this button signals that the device's DMZ state has been read and the window is
		// ready to drive.
		waitUntil("DMZ state read", () -> enable.isEnabled());
		return dmz;
	}

	/** What the window's close does, without the end of the JVM that follows it. */
	private static void close(final DmzHost dmz) throws Exception {
		onAwt(() -> {
			for (WindowListener l : dmz.getWindowListeners()) {
				// DmzHostWindowListener would end the JVM on close, so it is removed before exit()
				// writes the settings file and closes the window.
				if (l instanceof DmzHostWindowListener) {
					dmz.removeWindowListener(l);
				}
			}
			dmz.exit();
		});
	}

	@Test
	void enablesExtendsAndDisablesAndKeepsItsSettings() throws Exception {
		byte[] kept = FILE.exists() ? Files.readAllBytes(FILE.toPath()) : null;
		// The file is removed so the first start begins from defaults rather than from saved
		// settings.
		FILE.delete();
		StubDevice device = StubDevice.start(DEVICE);
		System.setProperty("nwg.broadcast", DEVICE);
		try {
			DmzHost dmz = start();
			assertEquals("ＷＡＮポート", all(dmz, Choice.class).get(1).getSelectedItem());
			List<StringCanvas> texts = all(dmz, StringCanvas.class);
			final StringCanvas interval = texts.get(2);
			final StringCanvas state = texts.get(3);
			final StringCanvas remain = texts.get(6);
			List<TextField> fields = all(dmz, TextField.class);
			final Button enable = button(dmz, "有 効");
			assertEquals("無効", state.getText());

			// Field 3 holds the interval in seconds; the state label echoes 600 once the setting
			// is applied.
			type(fields.get(3), "600");
			press(button(dmz, "設 定"));
			waitUntil("interval set", () -> "現在の状態(更新間隔 : 600秒)".equals(interval.getText()));

			type(fields.get(0), "192.0.2.100");
			// Ticking checkbox 1 with 30 in field 1 sets up the 30-minute countdown checked below.
			check(all(dmz, Checkbox.class).get(1));
			type(fields.get(1), "30");
			press(enable);
			waitUntil("DMZ host enabled", () -> "有効".equals(state.getText()));
			assertEquals("192.0.2.100", texts.get(5).getText());
			assertEquals("無 効", enable.getLabel().trim());
			// The countdown may already have ticked when it is polled, so either 00:30:00 or any
			// 00:29:xx passes.
			waitUntil("30 minutes left", () -> remain.getText().startsWith("00:29:") || "00:30:00".equals(remain.getText()));

			type(fields.get(1), "60");
			// Extending with 60 restarts the countdown at one hour rather than adding to the time
			// left, which would give about 01:29.
			press(button(dmz, "延 長"));
			waitUntil("60 minutes left", () -> remain.getText().startsWith("00:59:") || "01:00:00".equals(remain.getText()));

			press(enable);
			waitUntil("DMZ host disabled", () -> "無効".equals(state.getText()));
			assertEquals("有 効", enable.getLabel().trim());

			close(dmz);
			Properties saved = new Properties();
			FileInputStream in = new FileInputStream(FILE);
			saved.load(in);
			in.close();
			// The saved values are ten times the seconds: an interval of 600 s gives 6000, and 60
			// min = 3600 s gives 36000.
			assertEquals("6000", saved.getProperty("IntervalTime"));
			assertEquals("FALSE", saved.getProperty("WANRestrictionMode"));
			assertEquals("36000", saved.getProperty("WANRestrictionTime"));

			// A second start must read the file back: the interval label, both fields and the
			// ticked box show what was set before close.
			DmzHost again = start();
			assertEquals("現在の状態(更新間隔 : 600秒)", all(again, StringCanvas.class).get(2).getText());
			assertEquals("600", all(again, TextField.class).get(3).getText());
			assertEquals("60", all(again, TextField.class).get(1).getText());
			assertTrue(all(again, Checkbox.class).get(1).getState());
			close(again);
		} finally {
			System.clearProperty("nwg.broadcast");
			device.stop();
			FILE.delete();
			if (null != kept) {
				Files.write(FILE.toPath(), kept);
			}
		}
	}
}
