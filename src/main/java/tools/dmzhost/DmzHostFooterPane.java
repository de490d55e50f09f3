/*
 * Footer panel that holds only a right-aligned end button. DmzHost attaches its own listener to
 * mEndButton, which calls exit(). doComponents here is empty, so unlike the other panes the button
 * keeps its enabled state whatever op is passed.
 */
package tools.dmzhost;

import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.SystemColor;

import tools.Messenger;
import tools.NwgPanel;

import util.nwg.NwgManager;

/**
 * DMZ HOST画面ウィンドウ用フッタクラス<br>
 */
public final class DmzHostFooterPane extends NwgPanel {

	protected Button mEndButton;	/** 終了ボタン		*/

	/**
	 * フッタコンストラクタ<br>
	 */
	public DmzHostFooterPane(NwgManager nm, Messenger ms) {
        super(nm, ms);

        InitComponents();
        doComponents(false);
	}

	/** コンポーネントの初期化を行う。<br>
	 */
	protected void InitComponents() {
		setLayout(new FlowLayout(FlowLayout.RIGHT));
		// The spaces around the label widen the button.
		add(mEndButton = new Button("  終 了  "));

		// 背景色を揃える
		setBackground(new Color(SystemColor.control.getRGB()));
	}

	/** すべてのコンポーネントを更新する。<br>
    /* @param op	true:有効 false:無効
	 */
	public void doComponents(boolean op) {
    }

}
