/*
 * Shows a modal dialog that asks for an account, either "User" or "Administrator", and a password
 * typed behind '*' characters. The constructor builds and packs the dialog. show() centres it on
 * the owner and blocks until it is disposed. The caller then reads isOk(), getSelectedName() and
 * getPassword(). Only the OK button sets the result to true; Cancel sets it to false, and the
 * close box leaves it unchanged.
 */
package tools;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import util.com.ToolKitEx;

/**
 * パスワード入力ウィンドウ
 * 例
 * InputPasswordWindow ipw = new InputPasswordWindow(f, "パスワードの入力");<br>
 * ipw.show();<br>
 * if (true == ipw.isOk()) { ipw.getSelectedName(); ipw.getPassword(); }<br>
 */
public class InputPasswordWindow implements ActionListener {

	private Dialog    dialog;				/** ダイアログボックス	*/
	private Choice    name;					/** アカウント選択		*/
	private TextField password;				/** パスワード入力		*/
	private Button    okButton;				/** ＯＫボタン			*/
	/**
	 * Written on the event thread by actionPerformed and read by the caller after show() returns,
	 * hence volatile; it stays false until OK is pressed.
	 */
	private volatile boolean ok = false;	/** ＯＫで閉じたか		*/

	/**
	 * @param f		オーナーフレーム
	 * @param title	ウィンドウタイトル
	 */
	public InputPasswordWindow(Frame f, String title) {

		// Modal, so the setVisible(true) in show() does not return until dispose() is called.
		dialog = new Dialog(f, title, true);

		// アカウントとパスワード
		Container cInput = new Panel(new GridLayout(2, 2));
		cInput.add(new Label("アカウント:", Label.RIGHT));
		cInput.add(name = new Choice());
		// Callers compare the selection with "Administrator"; any other item means user.
		name.add("User");
		name.add("Administrator");
		cInput.add(new Label("パスワード:", Label.RIGHT));
		cInput.add(password = new TextField(16));
		password.setEchoChar('*');
		dialog.add(BorderLayout.CENTER, cInput);

		// ボタン
		Container cButtons = new Panel();
		cButtons.add(okButton = new Button("ＯＫ"));
		Button cancelButton = new Button("キャンセル");
		cButtons.add(cancelButton);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		dialog.add(BorderLayout.SOUTH, cButtons);

		// 閉じるボックスはキャンセル扱い
		dialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				// Disposes without touching ok, so closing the window reads the same as Cancel on
				// a fresh dialog.
				dialog.dispose();
			}
		});

		// 背景色を揃える
		dialog.setBackground(new Color(SystemColor.control.getRGB()));
		dialog.setResizable(false);
		dialog.pack();
	}

	/**
	 * オーナーの中央に表示する。閉じられるまで戻らない。
	 */
	public void show() {
		ToolKitEx.setStartUpPosition(dialog, ToolKitEx.POS_CENTEROWNER);
		dialog.setVisible(true);
	}

	public void actionPerformed(ActionEvent ae) {
		// OK and Cancel share this listener; comparing the event source with okButton tells them
		// apart, so Cancel stores false.
		ok = (okButton == ae.getSource());
		dialog.dispose();
	}

	/**
	 * @return	true:ＯＫで閉じた false:キャンセルか閉じるボックス
	 */
	public boolean isOk() {
		return ok;
	}

	public String getPassword() {
		// The text is still readable after dispose and holds whatever was typed even on Cancel, so
		// callers check isOk() first.
		return password.getText();
	}

	/**
	 * @return	"User" または "Administrator"
	 */
	public String getSelectedName() {
		return name.getSelectedItem();
	}
}
