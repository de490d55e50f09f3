package tools;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import util.com.ToolKitEx;

/**
 * ボタン１つのポップアップウィンドウ表示クラス
 * 例
 * new Popup1ButtonWindow(f, "NWGが選択されていません", "エラー", "ＯＫ").show();<br>
 */
public class Popup1ButtonWindow implements ActionListener {

	protected Dialog   dialog;			/** ダイアログボックス	*/
	private   Button[] buttons;			/** ボタン群			*/
	/**
	 * Index of the button that closed the dialog, or -1 for the close box.
	 */
	protected volatile int selected = -1;

	/**
	 * オーナーフレーム、メッセージ、タイトル、ボタン名を指定して生成
	 * @param f			オーナーフレーム
	 * @param message	メッセージ
	 * @param title		ウィンドウタイトル
	 * @param button	ボタン名
	 */
	public Popup1ButtonWindow(Frame f, String message, String title, String button) {
		this(f, message, title, new String[] { button });
	}

	/**
	 * ボタン名を並べて生成（Popup2ButtonWindow 用）
	 */
	protected Popup1ButtonWindow(Frame f, String message, String title, String[] names) {

		// モーダルダイアログ生成
		dialog = new Dialog(f, title, true);

		// メッセージ表示
		Container cPanel = new Panel();
		cPanel.add(new Label(message, Label.CENTER));
		dialog.add(BorderLayout.CENTER, cPanel);

		// ボタン
		Container cButtons = new Panel();
		buttons = new Button[names.length];
		for (int i = 0; i < names.length; i++) {
			cButtons.add(buttons[i] = new Button(names[i]));
			buttons[i].addActionListener(this);
		}
		dialog.add(BorderLayout.SOUTH, cButtons);

		// 閉じるボックスは選択無しで閉じる
		dialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				dialog.dispose();
			}
		});

		// 背景色を揃える
		dialog.setBackground(new Color(SystemColor.control.getRGB()));
		dialog.setResizable(false);
		dialog.pack();
	}

	/**
	 * オーナーの中央に表示する。ボタンか閉じるボックスで閉じられるまで戻らない。
	 */
	public void show() {
		ToolKitEx.setStartUpPosition(dialog, ToolKitEx.POS_CENTEROWNER);
		dialog.setVisible(true);
	}

	public void actionPerformed(ActionEvent ae) {
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] == ae.getSource()) {
				selected = i;
			}
		}
		dialog.dispose();
	}
}
