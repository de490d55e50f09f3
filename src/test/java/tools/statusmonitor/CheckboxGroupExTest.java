package tools.statusmonitor;

import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class CheckboxGroupExTest {

	/**
	 * SettingDialog passes its mode (0 to 2) as a position; with no supported port the group has
	 * no box at all. AWT boxes cannot be built headless, so this is the case checked here.
	 */
	@Test
	void aPositionWithoutABoxIsIgnored() {
		CheckboxGroupEx g = new CheckboxGroupEx(true);
		g.setSelectedItemIndex(-1);
		g.setSelectedItemIndex(SettingDialog.SERIAL1_ONLY);
		g.setSelectedItemIndex(SettingDialog.SERIAL_BOTH);
		assertNull(g.getSelectedItem());
	}
}
