/*
 * Places a window at the screen's top left, the screen centre or the owner's centre, then clamps
 * the position so the window stays inside the screen.
 */
package util.com;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * AWTウィンドウの表示位置を決めるユーティリティクラス。
 */
public final class ToolKitEx {

	/** 画面の左上 */
	public static final int POS_TOPLEFT = 0;
	/** 画面の中央 */
	public static final int POS_CENTERSCREEN = 1;
	/** オーナーウィンドウの中央（オーナーがない、または表示されていなければ画面の中央） */
	public static final int POS_CENTEROWNER = 2;

	private ToolKitEx() {
	}

	/**
	 * ウィンドウの表示位置を設定します。位置は画面内に収めます。
	 * @param window ウィンドウ
	 * @param position POS_TOPLEFT / POS_CENTERSCREEN / POS_CENTEROWNER
	 */
	public static void setStartUpPosition(Window window, int position) {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = window.getSize();
		int x = 0;
		int y = 0;
		if (POS_TOPLEFT != position) {
			x = (screen.width - size.width) / 2;
			y = (screen.height - size.height) / 2;
			Window owner = window.getOwner();
			// The owner is used only when it is showing, because getLocationOnScreen needs the
			// owner to be on screen.
			if ((POS_CENTEROWNER == position) && (null != owner) && owner.isShowing()) {
				Point p = owner.getLocationOnScreen();
				Dimension o = owner.getSize();
				x = p.x + (o.width - size.width) / 2;
				y = p.y + (o.height - size.height) / 2;
			}
		}
		// min is applied before max, so a window larger than the screen lands at 0. For example,
		// with a 1024 screen, a 600-wide window and a 200-wide owner at x 900: 900 + (200 - 600) /
		// 2 = 700, which is clamped to 424.
		x = Math.max(0, Math.min(x, screen.width - size.width));
		y = Math.max(0, Math.min(y, screen.height - size.height));
		window.setLocation(x, y);
	}
}
