package tools;

import java.awt.Frame;

/**
 * ボタン２つの確認ウィンドウ表示クラス
 * 例
 * Popup2ButtonWindow drp = new Popup2ButtonWindow(f, "よろしいですか？", "確認", "はい", "いいえ");<br>
 * drp.show();<br>
 * if (true == drp.getResult()) { ... }<br>
 */
public class Popup2ButtonWindow extends Popup1ButtonWindow {

	/**
	 * @param f			オーナーフレーム
	 * @param message	メッセージ
	 * @param title		ウィンドウタイトル
	 * @param yes		１つ目のボタン名
	 * @param no		２つ目のボタン名
	 */
	public Popup2ButtonWindow(Frame f, String message, String title, String yes, String no) {
		super(f, message, title, new String[] { yes, no });
	}

	/**
	 * @return	true:１つ目のボタン false:２つ目のボタンか閉じるボックス
	 */
	public boolean getResult() {
		return (0 == selected);
	}
}
