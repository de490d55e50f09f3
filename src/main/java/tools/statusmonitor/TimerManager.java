package tools.statusmonitor;

import java.util.Vector;

import system.v30.V30SystemProperty;

/**
 * 複数のモニタ画面で共有するタイマ
 * 一定周期(tick)ごとに登録先の残りカウントを減らし、0になった登録先を別スレッドで呼び出す。
 * 例
 * TimerManager tm = new TimerManager((long)100);<br>
 * tm.add(poller, 5000);	// 5秒毎に poller.run()<br>
 * tm.remove(poller);<br>
 */
public class TimerManager implements Runnable
{
	private long   mPeriod;					/** tick周期(ms)	*/
	private Vector mEntries = new Vector();	/** 登録先			*/

	/**
	 * tick周期 100ms で生成
	 */
	public TimerManager(){
		this((long)100);
	}

	/**
	 * @param period	tick周期(ms)
	 */
	public TimerManager(long period){
		mPeriod = period;

		Thread th = new Thread(this);
		th.setDaemon(true);
		th.start();
	}

	/**
	 * 登録する。登録済みなら間隔を変更する。
	 * The client is called at the next tick, then every interval (rounded down to whole ticks, at
	 * least one).
	 * @param client	呼び出し先
	 * @param interval	呼び出し間隔(ms)
	 */
	public synchronized void add(Runnable client, long interval){
		remove(client);
		Entry e = new Entry();
		e.client = client;
		e.count  = (int)Math.max(1, interval / mPeriod);
		e.remain = 0;
		mEntries.addElement(e);
	}

	/**
	 * 登録を解除する。実行中の呼び出しはそのまま終わる。
	 */
	public synchronized void remove(Runnable client){
		for(int i=0; i < mEntries.size(); i++){
			if(((Entry)mEntries.elementAt(i)).client == client){
				mEntries.removeElementAt(i);
				return;
			}
		}
	}

	public void run(){
		for(;;){
			try {
				Thread.sleep(mPeriod);
			} catch (InterruptedException ie) {
			}
			tick();
		}
	}

	/**
	 * 1tick分の処理。Each due client runs on its own thread; while its previous call is still
	 * running the call is skipped, not queued.
	 */
	synchronized void tick(){
		for(int i=0; i < mEntries.size(); i++){
			final Entry e = (Entry)mEntries.elementAt(i);
			if(0 < e.remain--){
				continue;
			}
			e.remain = e.count - 1;
			if(e.busy){
				V30SystemProperty.println(2, "Skip...(Monitor)");
				continue;
			}
			e.busy = true;
			new Thread(new Runnable() {
				public void run(){
					try {
						e.client.run();
					} finally {
						e.busy = false;
					}
				}
			}).start();
		}
	}

	/**
	 * 登録先ごとのカウント
	 */
	private static class Entry
	{
		Runnable         client;
		int              count;		/** 呼び出し間隔(tick)	*/
		int              remain;	/** 次の呼び出しまで(tick)	*/
		volatile boolean busy;		/** 呼び出し中			*/
	}
}
