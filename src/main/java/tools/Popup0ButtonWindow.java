package tools;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;

import util.com.ToolKitEx;

/**
 *　ボタンのないポップアップウィンドウ表示クラス
 * 例
 * Frame f = new Frame();<br>
 * f.setTitle("Main Window");<br>
 * f.add(new Label("これがメインウィンドウです"));<br>
 * f.pack();<br>
 * ToolKitEx.setStartUpPosition(f,ToolKitEx.POS_CENTERSCREEN);<br>
 * <br>
 * f.setVisible(true);<br>
 * try { Thread.sleep(4000);} catch(InterruptedException e){}<br>
 * <br>
 * Popup0ButtonWindow child = new Popup0ButtonWindow(f, "子ウィンドウ");<br>
 * child.changeMessage("しばし表示します\nコーヒーでも如何ですか");<br>
 * child.setVisible(true);<br>
 * try { Thread.sleep(3000);} catch(InterruptedException e){}<br>
 * <br>
 * child.changeMessage("コーヒーでも摘んで\nなどと草々");<br>
 * try { Thread.sleep(3000);} catch(InterruptedException e){}<br>
 * <br>
 * child.changeMessage("こちらはいかが\nで御座いますか");<br>
 * try { Thread.sleep(3000);} catch(InterruptedException e){}<br>
 * <br>
 * child.setVisible(false);<br>
 * child.setVisible(true);<br>
 * child.setVisible(false);<br>
 * child.stop();<br>
 * <br>
 */
public class Popup0ButtonWindow implements Runnable{

	/**
	 * Read by the worker loop and cleared by stop() from another thread. Null ends the loop.
	 */
	private volatile Thread th;			/** イベント監視スレッド保存	*/

	private Frame  frame;				/** オーナーフレーム保存	*/
	private String title;				/** ウィンドウタイトル保存	*/
	private boolean show;				/** 表示要求保存	*/
	private boolean close;				/** 非表示要求保存	*/
	private Label  label;				/** メッセージ表示用		*/

	private Dialog dialog = null;		/** ダイアログボックス	*/


	/**
	 * オーナーフレームとウィンドウタイトルを指定して生成
	 * @param f	オーナーフレーム
	 * @param t	ウィンドウタイトル
	 */
	public Popup0ButtonWindow(Frame f, String t) {

		frame = f;
		title = t;

		InitDialog();

		// イベント監視スレッド起動
		th = new Thread(this);
		// The worker cannot enter its synchronized block until wait() here releases the lock, so
		// its first notify() is not lost. The constructor returns with the worker parked.
		synchronized (th) {
			th.start();
			try {th.wait();} catch(InterruptedException e){}
		}
	}

	/**
	 * ダイアログボックスの生成
	 */
	protected void InitDialog() {

		// Without an owner frame no dialog is built and isValid() stays false.
		if ( null == frame ) return;
		if ( null != dialog ) return;

		// ボタン無しダイアログボックス生成
		dialog = new Dialog(frame,title, true);
		// メッセージ表示
		label = new Label();
		Container p = new Panel();
		p.add(label);

		// ダイアログの内容設定
		dialog.add(p, "Center");

		// サイズ変更不可
		dialog.setResizable(false);

		// 背景色を揃える
		dialog.setBackground( new Color(SystemColor.control.getRGB()));

	}

	/**
	 * イベント監視スレッド
	 */
	public void run() {
		for ( ;null != th; ) {

			if ( null == th ) return;
			// Wakes whoever waits for the worker to be idle (the constructor or
			// setVisible(false)), then parks until the next show request.
			synchronized (th) {
				try {
					th.notify();
					th.wait();
				}catch(InterruptedException e){}
			}
			// stop() wakes the worker with th cleared: end without showing the dialog.
			if ( null == th ) return;

			// リサイズしてオーナーの中央に配置
			dialog.pack();
			ToolKitEx.setStartUpPosition(dialog,ToolKitEx.POS_CENTEROWNER);

			dialog.setVisible(true);
		}
	}

	/**
	 * 表示・非表示
	 * @param visible	false:非表示,true:表示
	 */
	public void setVisible(boolean visible) {

		if (true == visible) {

			if ( false == this.isValid() ) {
				InitDialog();
			}
			if ( false == this.isValid() ) return;
			// Wakes the worker to show the dialog, then polls every 100 ms until it is on screen.
			synchronized (th) {
				th.notify();
			}
			for ( ;false == this.isShowing(); ) {
				try { Thread.sleep(100);} catch(InterruptedException e){}
			}
			dialog.toFront();
			return;
		}
		else {
			// A dialog that is not on screen has no worker inside it to wake this wait.
			if ( false == this.isShowing() ) return;

			// Holding the lock stops the worker from parking again after dispose() returns until
			// wait() below releases it. The worker's notify then ends this wait.
			synchronized (th) {
				dialog.dispose();
				for ( ;true == this.isShowing(); ) {
					try {Thread.sleep(100);} catch(InterruptedException e){}
				}
				try {th.wait();} catch(InterruptedException e){}
			}
			// The next show rebuilds the dialog through InitDialog with a new label, so earlier
			// text is gone.
			this.dialog = null;
		}
	}

	/**
	 * スレッド停止
	 */
	public void stop() {
		// After this th is null, so a later stop, or a setVisible that reaches synchronized, throws
		// NullPointerException.
		synchronized (th) {
			Thread t = th;
			th = null;
			t.notify();
		}
	}

	//----------------
	// ユーティリティ
	//---------------
	/**
	 * ウィンドウオープンの有無
	 * @return	false:closed, true:showing.
	 */
	public boolean isShowing() {
		if ( false == this.isValid() ) return false;
		return dialog.isShowing();
	}
	/**
	 * メッセージ変更
	 * @param message
	 */
	public void changeMessage(String message) {
		if (false == this.isValid()) InitDialog();

		/** 文字数を揃える		*/
		int byteLen = message.getBytes().length;
		String addStr="";
		int    addLine = 22;	//表示幅（半角文字）
		if ( addLine > byteLen ) {
			for(int ii=0; ii<(addLine-byteLen); ii++) {
				addStr = addStr + " ";
			}
		}
		message = message + addStr;

		label.setText(message);
	}
	/**
	 * isDialog
	 * @return true:ダイアログあり false:ダイアログなし
	 */
	public boolean isValid() {
		if (null != dialog) return true;
		return false;
	}
}
