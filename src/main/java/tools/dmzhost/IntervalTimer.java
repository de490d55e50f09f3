/*
 * Runs a one-second tick loop on its own thread, started in the constructor. On each tick,
 * OneSecTimerEvent runs on a new thread, and AnySecTimerEvent does the same every maxcount ticks.
 * A busy flag skips an event, with a log line, while the previous handler for it is still running.
 * stop() clears th, so the loop ends after its current sleep and then LastTimerEvent fires once on
 * a new thread.
 */
package tools.dmzhost;

import system.v30.V30SystemProperty;

/** タイマ実行クラス<br>
 */
final class IntervalTimer implements Runnable {

	Thread th;
    IntervalTimerListener lis;
    int maxcount;
    boolean oneSecBusy;
    boolean anySecBusy;

	/**
	 * コンストラクタ<br>
	 * このクラスを動作させる
	 * @param lis   タイマイベント通知先リスナ
	 * @param maxcount AnySecイベントを何秒毎に発生させるか
	 */
	public IntervalTimer(IntervalTimerListener lis, int maxcount) {
	    this.lis = lis;
	    this.maxcount = maxcount;

	    th = new Thread(this);
		th.start();
	}

	public void stop() {
	    th = null;
	}
	public void run() {
	    int count = 0;
	    // The loop checks th only once per pass, so stop() takes effect up to about one second
	    // later.
	    for(;null != th;) {
	        if ( null != lis ) {
    	        if ( false == oneSecBusy ) {
					oneSecBusy = true;
					new Thread(new Runnable() {
						public void run() {
    	                	lis.OneSecTimerEvent(new IntervalTimerEvent(IntervalTimer.this));
							oneSecBusy = false;
						}
					}).start();
				} else {
					V30SystemProperty.println(2, "Skip...(One)");
				}
    	        // count starts at 0, so the first tick already fires. With maxcount 5 the event
    	        // fires at ticks 0, 5, 10 and so on.
    	        if ( 0 == count) {
					count = maxcount;
    	            if ( false == anySecBusy ) {
						anySecBusy = true;
    	            	new Thread(new Runnable() {
							public void run() {
                                lis.AnySecTimerEvent(
                                    new IntervalTimerEvent(IntervalTimer.this));
								anySecBusy = false;
                            }
                        }).start();
					} else {
						V30SystemProperty.println(2, "Skip...(Any)");
					}
                }
	        }
	        	
	        try {
	            Thread.sleep(1000);
		        // count is decremented only when the sleep is not interrupted, so an interrupt
		        // lengthens the current interval.
		        count--;
	        } catch (InterruptedException ie) {
	            ie.printStackTrace();
	        }
	    }
	    new Thread(new Runnable() {
			public void run() {
	    		lis.LastTimerEvent(new IntervalTimerEvent(IntervalTimer.this));
			}
		}).start();
	}

}
