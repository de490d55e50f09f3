package tools;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextComponent;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the tool windows as a user does, for the tests under Xvfb: finds the showing windows and
 * their components by title, label and type, presses buttons and ticks boxes by dispatching
 * their events on the AWT thread. Modal popups are answered from the test thread.
 */
public final class WindowDriver {
	/** How long a wait lasts; tool runs wait out a 3 s timeout on every TFTP read. */
	public static final long TIMEOUT = 60000;

	private WindowDriver() {
	}

	/**
	 * Runs system.NwgSetting.main as a fresh start does: the option flags it keeps in static
	 * fields (set by an earlier start in this JVM) are cleared first.
	 */
	public static void startNwgSetting(String... args) throws Exception {
		String[] names = {"bgotoControl", "bgotoSyslog", "bgotoMonitor", "bgotoDmzHost", "syslogIp", "monitorIp"};
		for (String name : names) {
			Field field = system.NwgSetting.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, (boolean.class == field.getType()) ? Boolean.FALSE : null);
		}
		system.NwgSetting.main(args);
	}

	/** Waits until the condition holds; fails with the description after TIMEOUT. */
	public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + TIMEOUT;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for: " + what + "; showing:" + describe());
			}
			Thread.sleep(100);
		}
	}

	/** The titles and label texts of the showing windows. */
	private static String describe() {
		StringBuffer sb = new StringBuffer();
		for (Window w : Window.getWindows()) {
			if (w.isShowing()) {
				sb.append(" [").append((w instanceof Frame) ? ((Frame)w).getTitle() : (w instanceof Dialog) ? ((Dialog)w).getTitle() : "");
				for (Label l : all(w, Label.class)) {
					if (0 < l.getText().trim().length()) {
						sb.append(" | ").append(l.getText().trim());
					}
				}
				sb.append("]");
			}
		}
		return sb.toString();
	}

	/** The showing windows whose title is the given one. */
	public static List<Window> showing(String title) {
		List<Window> found = new ArrayList<Window>();
		for (Window w : Window.getWindows()) {
			String t = (w instanceof Frame) ? ((Frame)w).getTitle() : (w instanceof Dialog) ? ((Dialog)w).getTitle() : null;
			if (w.isShowing() && title.equals(t)) {
				found.add(w);
			}
		}
		return found;
	}

	/** Waits for a showing window with the given title. */
	public static Window window(final String title) throws InterruptedException {
		waitUntil("window \"" + title + "\"", () -> !showing(title).isEmpty());
		return showing(title).get(0);
	}

	/** The showing dialog with a label that contains the text, or null. */
	public static Dialog findPopup(String text) {
		for (Window w : Window.getWindows()) {
			if (w instanceof Dialog && w.isShowing()) {
				for (Label l : all((Dialog)w, Label.class)) {
					if (null != l.getText() && l.getText().contains(text)) {
						return (Dialog)w;
					}
				}
			}
		}
		return null;
	}

	/** Waits for a showing dialog (a popup or message) with a label that contains the text. */
	public static Dialog popup(final String text) throws InterruptedException {
		waitUntil("popup \"" + text + "\"", () -> null != findPopup(text));
		return findPopup(text);
	}

	/** Waits for the popup with the text, presses its button and waits until it is gone. */
	public static void answer(String text, String button) throws InterruptedException {
		final Dialog d = popup(text);
		press(button(d, button));
		waitUntil("popup \"" + text + "\" closed", () -> !d.isShowing());
	}

	/** The components of the type under the container, in layout order. */
	public static <T extends Component> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(all((Container)child, type));
			}
		}
		return found;
	}

	/** The button whose label, without the padding spaces, is the given one. */
	public static Button button(Container c, String label) {
		for (Button b : all(c, Button.class)) {
			if (label.equals(b.getLabel().trim())) {
				return b;
			}
		}
		fail("no button \"" + label + "\"");
		return null;
	}

	/** The label whose text is the given one. */
	public static Label label(Container c, String text) {
		for (Label l : all(c, Label.class)) {
			if (text.equals(l.getText().trim())) {
				return l;
			}
		}
		fail("no label \"" + text + "\"");
		return null;
	}

	/** Waits until the button is enabled, then presses it (an action event on the AWT thread). */
	public static void press(final Button b) throws InterruptedException {
		waitUntil("button \"" + b.getLabel().trim() + "\" enabled", () -> b.isEnabled() && b.isShowing());
		EventQueue.invokeLater(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand())));
	}

	/** Ticks the check box or radio button as a user does (its item event on the AWT thread). */
	public static void check(final Checkbox c) throws Exception {
		EventQueue.invokeAndWait(() -> {
			c.setState(true);
			c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c.getLabel(), ItemEvent.SELECTED));
		});
	}

	/** Types the text into the field (on the AWT thread). */
	public static void type(final TextComponent field, final String text) throws Exception {
		EventQueue.invokeAndWait(() -> field.setText(text));
	}

	/** Runs the code on the AWT thread and waits for it. */
	public static void onAwt(Runnable code) throws Exception {
		EventQueue.invokeAndWait(code);
	}
}
