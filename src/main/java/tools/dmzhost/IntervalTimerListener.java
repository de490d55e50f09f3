/*
 * Callbacks that IntervalTimer calls on separate threads: one every second, one every maxcount
 * seconds, and one after stop.
 */
package tools.dmzhost;

/** 1secイベントリスナインターフェース
 */
interface IntervalTimerListener {
	void OneSecTimerEvent(IntervalTimerEvent ste);
	void AnySecTimerEvent(IntervalTimerEvent ste);
	void LastTimerEvent(IntervalTimerEvent ste);
}
