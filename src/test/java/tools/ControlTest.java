/*
 * Drives NwgSetting -CL through one shared main window across four ordered tests, so each test
 * starts from the state the previous one left. The device is listed and selected, serial 1 is
 * connected, disconnected and switched, and the tool windows are opened and closed. BeforeAll
 * saves any existing DMZ settings file, starts the stub device, routes broadcasts to it and finds
 * the serial 1 controls. AfterAll stops the status thread, disposes the frame without the JVM exit
 * a close would cause, and restores the file.
 */
package tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static tools.WindowDriver.all;
import static tools.WindowDriver.answer;
import static tools.WindowDriver.button;
import static tools.WindowDriver.onAwt;
import static tools.WindowDriver.press;
import static tools.WindowDriver.startNwgSetting;
import static tools.WindowDriver.waitUntil;
import static tools.WindowDriver.window;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.WindowListener;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import testsupport.StubDevice;

import util.com.StringCanvas;

/**
 * `NwgSetting -CL` under Xvfb against one stand-in device (4.004, OEM 39: a S.N.A.P. model
 * without S.N.A.P.2), in the order a user works.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ControlTest {
	private static final String DEVICE = "127.0.0.51";
	/** The DMZ HOST window keeps its settings here (the working directory) when it closes. */
	private static final File DMZ_FILE = new File("DmzHostInfoFile");
	private static StubDevice sDevice;
	private static byte[] sDmzFileKept;
	private static Frame sFrame;
	private static Choice sAccounts;
	private static Label sLine;

	@BeforeAll
	static void start() throws Exception {
		// The DMZ HOST window rewrites this file when test 3 closes it, so any existing copy is
		// read now for AfterAll to put back.
		sDmzFileKept = DMZ_FILE.exists() ? Files.readAllBytes(DMZ_FILE.toPath()) : null;
		sDevice = StubDevice.start(DEVICE);
		System.setProperty("nwg.broadcast", DEVICE);
		startNwgSetting("-CL");
		sFrame = (Frame)window("NWG統合ツール");
		// Serial 1: its account choice, then its rate and line labels.
		sAccounts = all(sFrame, Choice.class).get(0);
		// The loop relies on layout order: within the choice's row, the line label sits two
		// components after the account choice.
		Component[] row = sAccounts.getParent().getComponents();
		for (int i = 0; i < row.length; i++) {
			if (sAccounts == row[i]) {
				sLine = (Label)row[i + 2];
			}
		}
	}

	@AfterAll
	static void stop() throws Exception {
		// Closing the window would end the JVM (System.exit): stop its status thread and dispose.
		if (null != sFrame) {
			// Control.WindowDestroyListener holds its Control in a field named control, read by
			// reflection to reach the status thread Sc.
			for (WindowListener l : sFrame.getWindowListeners()) {
				if (l instanceof Control.WindowDestroyListener) {
					Field f = Control.WindowDestroyListener.class.getDeclaredField("control");
					f.setAccessible(true);
					Control control = (Control)f.get(l);
					if (null != control.Sc) {
						control.Sc.stop();
					}
				}
			}
			sFrame.dispose();
		}
		System.clearProperty("nwg.broadcast");
		sDevice.stop();
		// Deleting and then writing the kept bytes back leaves the file as it was before the class
		// ran, or absent if it was absent.
		DMZ_FILE.delete();
		if (null != sDmzFileKept) {
			Files.write(DMZ_FILE.toPath(), sDmzFileKept);
		}
	}

	@Test
	@Order(1)
	void listsTheDeviceAndShowsItsPortStatus() throws Exception {
		final List list = all(sFrame, List.class).get(0);
		// The list fills only after the broadcast search completes, so the test polls instead of
		// asserting at once.
		waitUntil("the device listed", () -> 1 == list.getItemCount());
		assertEquals(DEVICE + "      : NWG-STANDIN", list.getItem(0));
		assertEquals(0, list.getSelectedIndex());
		// Port status arrives after the device is selected, so the line label is awaited before
		// the account choices are checked.
		waitUntil("serial 1 line state", () -> "未接続".equals(sLine.getText()));
		assertEquals("PROVIDER-A", sAccounts.getSelectedItem());
		assertEquals(2, sAccounts.getItemCount());
		assertEquals("LAN型接続", all(sFrame, Choice.class).get(1).getSelectedItem());
	}

	@Test
	@Order(2)
	void connectsDisconnectsAndSwitchesSerial1() throws Exception {
		// Choice.select raises no item event; the later wait checks that the choice still shows
		// PROVIDER-B once the status is refreshed.
		onAwt(() -> sAccounts.select("PROVIDER-B"));
		press(button(sFrame, "シリアル１接続"));
		answer("シリアル1の接続が完了しました", "ＯＫ");
		waitUntil("serial 1 connected", () -> "接続中".equals(sLine.getText()));
		waitUntil("PROVIDER-B in use", () -> "PROVIDER-B".equals(sAccounts.getSelectedItem()));

		press(button(sFrame, "シリアル１切断"));
		answer("シリアル1の切断が完了しました", "ＯＫ");
		waitUntil("serial 1 disconnected", () -> "未接続".equals(sLine.getText()));

		// The device switches accounts only while the line is down.
		onAwt(() -> sAccounts.select("PROVIDER-A"));
		press(button(sFrame, "シリアル１切り替え"));
		answer("シリアル1の切り替えが完了しました", "ＯＫ");
	}

	@Test
	@Order(3)
	void opensTheToolWindowsAndRefusesTheMonitorForThisModel() throws Exception {
		press(button(sFrame, "Syslog"));
		Window syslog = window("Syslog (" + DEVICE + ")");
		press(button(syslog, "閉じる"));
		waitUntil("syslog window closed", () -> !syslog.isShowing());

		press(button(sFrame, "Monitor"));
		// This model gets a popup instead of a monitor window; answering it keeps the modal dialog
		// from blocking the next presses.
		answer("選択されたNWGでは、この機能は利用出来ません", "ＯＫ");

		press(button(sFrame, "WANポート情報"));
		Window wan = window("WANポート情報 (" + DEVICE + ")");
		final java.util.List<TextField> values = all(wan, TextField.class);
		// values.get(3) is the fourth text field in layout order; the wait ends once the WAN read
		// has filled in the address.
		waitUntil("WAN port address", () -> "192.0.2.10".equals(values.get(3).getText()));
		assertEquals("DHCPクライアント", values.get(1).getText());
		assertEquals("リース中", values.get(2).getText());
		press(button(wan, "閉じる"));
		waitUntil("WAN window closed", () -> !wan.isShowing());

		press(button(sFrame, "DMZ HOST"));
		Window dmz = window("DMZ HOST");
		final Button enable = button(dmz, "有 効");
		// The enable button stays disabled until the window has read the DMZ state from the
		// device, so its enabling marks the read as done.
		waitUntil("DMZ state read", () -> enable.isEnabled());
		assertEquals("無効", all(dmz, StringCanvas.class).get(3).getText());
		assertFalse(button(dmz, "延 長").isEnabled());
		press(button(dmz, "終 了"));
		waitUntil("DMZ window closed", () -> !dmz.isShowing());
		assertTrue(sFrame.isShowing());
	}

	/**
	 * The tool's message window: hidden before it was ever shown, stopped before it was shown, and
	 * shown without an owner frame. Each returns, and nothing shows after stop.
	 */
	@Test
	@Order(4)
	void messageWindowReturnsAndStaysClosedWhenNothingIsShown() throws Exception {
		// assertTimeoutPreemptively runs the body on another thread and aborts it after 20 s, so a
		// call that blocks fails the test instead of hanging the run.
		assertTimeoutPreemptively(Duration.ofSeconds(20), () -> {
			Popup0ButtonWindow hidden = new Popup0ButtonWindow(sFrame, "hidden");
			hidden.setVisible(false);
			hidden.stop();
			// The pause gives a deferred show time to happen after stop, so the isShowing check
			// would catch a window that appears late.
			Thread.sleep(1000);
			assertFalse(hidden.isShowing());
			// A null owner checks that the window can be shown without a frame; the test only
			// requires that the call returns within the timeout.
			new Popup0ButtonWindow(null, "no owner").setVisible(true);
		});
	}
}
