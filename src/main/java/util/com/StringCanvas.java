package util.com;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.SystemColor;

/**
 * Canvas for StringCanvas.
 */
public class StringCanvas extends Canvas {
	private LineEdit mOutLines;		//テキスト
	/**
	 * These are snapshots of the system colours taken when the canvas is created, so later system
	 * colour changes are not followed.
	 */
	private Color mCanvasBackground = new Color(SystemColor.control.getRGB());
	private Color mCanvasForeground = new Color(SystemColor.windowText.getRGB());
	/**
	 * Holds PLANE, UP, DOWN or UP2. Any other value leaves paint drawing the bevel in whatever
	 * colour the Graphics already had.
	 */
	private int mUpDown;

	// 凹凸の種類
	public static final int  PLANE   =  0;
	public static final int  UP      =  1;
	public static final int  DOWN    =  2;
	public static final int  UP2     =  3;

	// 文字の表示形態
	private int mAlignment;
	public static final int  LEFT    =  0;
	public static final int  RIGHT   =  1;
	public static final int  CENTER  =  2;

	/**
	 * Constructor:clear text
	 */
	public StringCanvas() {
		// Alignment 0 is the same value as LEFT.
		this("", 0, DOWN);
	}

	/**
	 * Constructor:set text
	 * @param text Text
	 */
	public StringCanvas(String text) {
		this(text, LEFT, DOWN);
	}

	/**
	 * Constructor:set text, appearance and unevenness.
	 * @param text Text
	 * @param alignment Appearance
	 * @param frame Unevenness
	 */
	public StringCanvas(String text, int alignment, boolean frame) {
		this(text, alignment, changeUpDown(frame));
	}

	/**
	 * Constructor:set text, appearance and unevenness.
	 * @param text Text
	 * @param alignment Appearance
	 * @param frame Unevenness
	 */
	public StringCanvas(String text, int alignment, int frame) {
		super();
		setText(text);
		setAlignment(alignment);
		setUpDown(frame);
	}

	/**
	 * change updown.
	 * @param frame Frame
	 * @return updown
	 */
	protected static int changeUpDown(boolean frame) {
		// A true value gives a raised bevel (UP); false gives a sunken one (DOWN).
		if (true == frame) {
			return UP;
		}
		else {
			return DOWN;
		}
	}
	
	/**
	 * area view set up or down. 
	 * @param frame UP(true)/down(false)
	 */
	public void setUpDown(boolean frame) {
		if (true == frame)
			mUpDown = UP;
		else
			mUpDown = DOWN;
	}
	
	/**
	 * area view set any.
	 * @param frame frame
	 */
	public void setUpDown(int frame) {
		// There is no range check, unlike setAlignment.
		mUpDown = frame;
	}
	
	/**
	 * Set background.
	 * @param c Background
	 */
	public void setBackground(Color c) {
		// Only the field changes, not the Component's own background. paint reads this field
		// directly.
		mCanvasBackground = c;
	}
	
	/**
	 * Get background.
	 * @return background
	 */
	public Color getBackground() {
		return mCanvasBackground;
	}
	
	/**
	 * Set foreground.
	 * @param c Foreground
	 */
	public void setForeground(Color c) {
		mCanvasForeground = c;
	}
	
	/**
	 * Get foreground.
	 * @return foreground
	 */
	public Color getForeground() {
		return mCanvasForeground;
	}
	
	/**
	 * Set view alignment.
	 * @param alignment LEFT, RIGHT or CENTER
	 */
	public void setAlignment(int alignment) {
		// An invalid value is ignored and the previous alignment kept. During construction that
		// previous value is 0, which is LEFT.
		if (false == isAlignment(alignment)) {
			return;
		}
		mAlignment = alignment;
	}
	
	/**
	 * Check Alignment.
	 * @param alignment LEFT, RIGHT or CENTER
	 * @return true is Alignment or false not
	 */
	public boolean isAlignment(int alignment) {
		if (LEFT != alignment && RIGHT != alignment && CENTER != alignment) {
			return false;
		}
		return true;
	}
	
	/**
	 * Set text.
	 * @param text Text
	 */
	public void setText(String text) {
		// The whole line buffer is replaced. invalidate makes the layout ask for the preferred
		// size again.
		mOutLines = new LineEdit(text);
		invalidate();
		repaint();
	}
	
	/**
	 * Get text.
	 * @return text
	 */
	public String getText() {
		return mOutLines.getText();
	}

	/**
	 * Append text.
	 * @param text Text
	 */
	public void append(String text) {
		mOutLines.append(text);
		invalidate();
		repaint();
	}

	/**
	 * Remove all text.
	 */
	public void removeAll() {
		mOutLines.removeAll();
		invalidate();
		repaint();
	}

	/**
	 * Get the preferred size.
	 * @return DIMENTION preferred size
	 */
	public Dimension getPreferredSize() {
		Font font = getFont();
		// getFont can return null while neither the canvas nor its parents have a font. The size
		// is then 0x0.
		if (null == font) {
			return new Dimension(0, 0);
		}
		FontMetrics fontmetrics = getFontMetrics(font);
		Padding padding = new Padding(fontmetrics);
	    int w = 0;
	    // Each row is max ascent plus max descent high. For example, ascent 12 and descent 4 give
	    // 16 pixels per row.
	    int h = (padding.height * mOutLines.getLineCount2());
	    for (int i = 0; i < mOutLines.getLineCount(); i++) {
			int sw = fontmetrics.charsWidth(mOutLines.getLine(i).toCharArray(), 0, mOutLines.getLine(i).length());
			if (w < sw) {
				w = sw;
			}
		}
	    if (0 == mOutLines.getLineCount()) {
	    }
	    // This adds 4 pixels per side: 2 for the bevel plus 2 for the text gap.
	    w += 8;
		h += 8;
	    return new Dimension(w, h);
	}
	
	/**
	 * Component redraw
	 * @param g Graphics
	 */
	public void paint(Graphics g) {
		Dimension size = getSize();
		int border;

		// 外枠(外=上側)の描画準備
		if (PLANE == mUpDown)
			g.setColor(new Color(SystemColor.control.getRGB()));
		else if (UP == mUpDown)
			g.setColor(new Color(SystemColor.controlLtHighlight.getRGB()));
		else if (UP2 == mUpDown)
			g.setColor(new Color(SystemColor.controlLtHighlight.getRGB()));
		else if (DOWN == mUpDown)
			g.setColor(new Color(SystemColor.controlShadow.getRGB()));
		// 外枠(外=上側)の描画
		for (border = 0; border < 1; border++) {
			// After both loops border is 2, giving a two-pixel bevel with lines at offsets 0 and
			// 1.
			g.drawLine(border, border, size.width - 1 - border * 2, border);
			g.drawLine(border, border, border, size.height - 1 - border * 2);
		}
		// 外枠(内=下側)の描画準備
		if (PLANE == mUpDown)
			g.setColor(new Color(SystemColor.control.getRGB()));
		else if (UP == mUpDown)
			g.setColor(new Color(SystemColor.controlHighlight.getRGB()));
		else if (UP2 == mUpDown)
			g.setColor(new Color(SystemColor.controlHighlight.getRGB()));
		else if (DOWN == mUpDown)
			g.setColor(new Color(SystemColor.controlDkShadow.getRGB()));
		// 外枠(内=下側)の描画
		for (; border < 2; border++) {
			g.drawLine(border, border, size.width - 1 - border * 2, border);
			g.drawLine(border, border, border, size.height - 1 - border * 2);
		}
		// 内枠の描画準備(外=下側)
		if (PLANE == mUpDown)
			g.setColor(new Color(SystemColor.control.getRGB()));
		else if (UP == mUpDown)
			g.setColor(new Color(SystemColor.controlDkShadow.getRGB()));
		else if (UP2 == mUpDown)
			g.setColor(new Color(SystemColor.control.getRGB()));
		else if (DOWN == mUpDown)
			g.setColor(new Color(SystemColor.controlLtHighlight.getRGB()));
		// 下側を描画
		for (int off = 0; off < border / 2; off++){
			// The bottom and right edges use offset 0 here (the outer line) and offset 1 in the
			// next loop.
			g.drawLine(off, size.height - 1 - off, size.width - 1 - off * 2, size.height - 1 - off);
			// 右側を描画
			g.drawLine(size.width - 1 - off, off, size.width - 1 - off, size.height - 1 - off * 2);
		}
		// 内枠の描画準備(内=上側)
		if (PLANE == mUpDown)
			g.setColor(new Color(SystemColor.control.getRGB()));
		else if (UP == mUpDown)
			g.setColor(new Color(SystemColor.controlShadow.getRGB()));
		else if (UP2 == mUpDown)
			g.setColor(new Color(SystemColor.controlShadow.getRGB()));
		else if (DOWN == mUpDown)
			g.setColor(new Color(SystemColor.controlHighlight.getRGB()));
		// 下側を描画
		for (int off = border / 2; off < border; off++){
			g.drawLine(off, size.height - 1 - off, size.width - 1 - off * 2, size.height - 1 - off);
			// 右側を描画
			g.drawLine(size.width - 1 - off, off, size.width - 1 - off, size.height - 1 - off * 2);
		}

		g.setColor(mCanvasBackground);
		// This fills inside the bevel. A 100x20 canvas fills 96x16 starting at (2,2).
		g.fillRect(border, border, size.width - border * 2, size.height - border * 2);
	
		// 文字列の描画
		g.setColor(mCanvasForeground);
	    FontMetrics fontmetrics = g.getFontMetrics();
		Padding padding = new Padding(fontmetrics);
		// 上下の余白
		int gap = 2;
		int center = 0;

		/* 表示する文字列の行数 */
	    int number = mOutLines.getLineCount();
		for (int i = 0; i < number; i++) {
			int left1 = 0;
			switch (mAlignment) {
				// 左寄せ
				case LEFT:
					left1 = border + gap;
					break;
				// 右寄せ
				case RIGHT:
					// The right edge leaves the same 4-pixel inset as the left alignment does.
					left1 = size.width - (fontmetrics.stringWidth(mOutLines.getLine(i)) + border + gap);
					break;
				// 中央寄せ
				case CENTER:
					// Centring ignores the border, so text wider than the canvas gives a negative
					// x.
					left1 = (size.width / 2) - (fontmetrics.stringWidth(mOutLines.getLine(i)) / 2);
					break;
				// LEFT相当
				default:
					left1 = border + gap;
					break;
			}
			// With border 2, ascent 12 and descent 4, the first baseline is at 4+0+8+0+4 = 16.
			g.drawString(mOutLines.getLine(i), left1, (border * 2) + (padding.height * i) + (padding.height / 2) + center + (padding.pad_d - padding.pad_a));
		}
	}

	/**
	 * Class StringCanvas padding.
	 */
	class Padding {
		private boolean valid; // true means valid
		int pad_a; // padding for ascent
		int pad_d; // padding for descent
		int max_a; // maximum ascent
		int max_d; // maximum descent
		int height;

		/**
		 * constructor.
		 * @param metrics fontmetrics
		 */
		public Padding(FontMetrics metrics) {
			if (null != metrics) {
				// padding を計算する
				max_a = metrics.getMaxAscent();
				max_d = metrics.getMaxDescent();
				if (max_a > max_d) {
					pad_a = 0;
					// This splits the ascent/descent difference. With ascent 12 and descent 4,
					// pad_d = 16/2 - 4 = 4.
					pad_d = (max_a + max_d) / 2 - max_d;
				} else {
					pad_a = (max_a + max_d) / 2 - max_a;
					pad_d = 0;
				}
				height = max_a + max_d;
				valid = true;
			}
			else {
				// height also stays 0, so every line is drawn at the same y.
				pad_a = 0;
				pad_d = 0;
				max_a = 0;
				max_d = 0;
				valid = false;
			}
		}

		/**
		 * is valid.
		 * @return is valid
		 */
		public boolean isValid() {
		    return valid;
		}
	}
}
