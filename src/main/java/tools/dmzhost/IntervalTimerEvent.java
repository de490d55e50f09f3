/*
 * Carries the IntervalTimer that raised a tick, which getSource returns.
 */
package tools.dmzhost;

/** 1secイベントGet
 */
final class IntervalTimerEvent {

	IntervalTimer it;

	public IntervalTimerEvent(IntervalTimer it) {
	    this.it = it;
	}

	public Object getSource() {
	    return it;
	}

}
