/*
 * Shows the syslog lines from one host in a non-modal AWT dialog. The watcher's receive thread
 * calls receive, which decodes the bytes, adds the local receive time, strips line breaks and
 * posts the line to the AWT event thread. There the list is capped at MAX_LINES rows. The close
 * button and the window's close box both go through close, which unregisters the host from the
 * watcher and then disposes the dialog.
 */
package tools.syslogd;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.List;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;

import util.com.ToolKitEx;

/**
 * Syslog表示ウィンドウ（NWG１台分）
 * UdpPortWatcher に登録され、そのNWGから届いたSyslogを１行ずつ表示する。
 */
public class SyslogAWT extends UdpPortWatcherClient {

	/**
	 * When the list already holds this many rows, row 0 is removed before each add, so the list
	 * never grows past 1000.
	 */
	private static final int MAX_LINES = 1000;		/** 保持する最大行数	*/

	private Frame          mOwner;					/** オーナーフレーム	*/
	private String         mHost;					/** 対象NWGのIPアドレス	*/
	private UdpPortWatcher mWatcher;				/** ポート監視			*/
	private Dialog         mDialog;					/** ウィンドウ			*/
	private List           mList;					/** 受信行				*/

	/**
	 * @param owner			オーナーフレーム（表示されていなければ単独起動）
	 * @param hostAddress	対象NWGのIPアドレス
	 * @param watcher		登録先のポート監視
	 */
	public SyslogAWT(Frame owner, String hostAddress, UdpPortWatcher watcher) {
		mOwner   = owner;
		mHost    = hostAddress;
		mWatcher = watcher;

		// The false makes the dialog non-modal, so the owner window stays usable while syslog
		// lines arrive.
		mDialog = new Dialog(owner, "Syslog (" + hostAddress + ")", false);
		mDialog.add(BorderLayout.CENTER, mList = new List(20, false));
		mList.setBackground(Color.white);

		Container cButtons = new Panel(new FlowLayout(FlowLayout.RIGHT));
		Button clear = new Button("クリア");
		clear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mList.removeAll();
			}
		});
		cButtons.add(clear);
		Button close = new Button("閉じる");
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				close();
			}
		});
		cButtons.add(close);
		mDialog.add(BorderLayout.SOUTH, cButtons);

		mDialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				close();
			}
		});

		// 背景色を揃える
		mDialog.setBackground(new Color(SystemColor.control.getRGB()));
		mDialog.setSize(600, 400);
	}

	public void show() {
		// Positioning happens before setVisible; if the owner is not showing, ToolKitEx falls back
		// to the screen centre.
		ToolKitEx.setStartUpPosition(mDialog, ToolKitEx.POS_CENTEROWNER);
		mDialog.setVisible(true);
	}

	/**
	 * ウィンドウを破棄する。単独起動ならオーナーも破棄し、表示中のものが無くなればJVMは終わる。
	 */
	public void dispose() {
		mDialog.dispose();
		// A hidden owner counts as a standalone launch, so it is disposed along with the dialog.
		if (false == mOwner.isVisible()) {
			mOwner.dispose();
		}
	}

	/**
	 * 閉じる：登録を外して破棄
	 */
	protected void close() {
		try {
			// The address string is resolved again to look up the watcher's key; if resolving
			// fails, the registration stays but the dialog is still disposed.
			mWatcher.UnRegist(InetAddress.getByName(mHost));
		} catch (UnknownHostException e) {
		}
		dispose();
	}

	/**
	 * 受信スレッドから呼ばれる。受信時刻を付けて１行追加する。
	 */
	public void receive(byte[] data) {
		String text;
		try {
			text = new String(data, "SJIS");
		} catch (UnsupportedEncodingException e) {
			// Fallback to the platform default charset if Shift_JIS is unavailable.
			text = new String(data);
		}
		StringBuffer sb = new StringBuffer();
		sb.append(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss ").format(new Date()));
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Dropping NUL, CR and LF keeps each datagram to exactly one row, e.g. "msg\r\n\0"
			// becomes "msg".
			if ('\0' != c && '\r' != c && '\n' != c) {
				sb.append(c);
			}
		}
		final String line = sb.toString();

		// List changes are posted to the event queue, so they run on the AWT thread in arrival
		// order rather than on the watcher's thread.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				if (MAX_LINES <= mList.getItemCount()) {
					mList.remove(0);
				}
				mList.add(line);
				// Scrolls so the newest row is visible.
				mList.makeVisible(mList.getItemCount() - 1);
			}
		});
	}
}
