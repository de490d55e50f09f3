/*
 * Shared state passed to the DMZ HOST panes: an array of CriticalSection objects, the current
 * IntervalTimer and a local host IP string. Every accessor is synchronized on the container.
 * setIntervalTimer stops the previous timer before it stores the new one, so passing null stops
 * the running timer; exit and re-search both rely on this.
 */
package tools.dmzhost;

/**
 * コンテナ
 */
final class LocalContainer {

    CriticalSection[] mArrayCriticalSection;

    IntervalTimer mIntervalTimer;			/** １秒インターバルタイマ	*/
    String mLocalHostIp;					/** ローカルホストのIPアドレス	*/

    public LocalContainer() {
        // The default constructor makes exactly one CriticalSection, which getCriticalSection()
        // returns.
        mArrayCriticalSection = new CriticalSection[1];
        for(int ii=0; ii<mArrayCriticalSection.length; ii++) {
            mArrayCriticalSection[ii] = new CriticalSection();
        }
        mLocalHostIp = "";
        return;
    }
    /**
     * Creates maxcritical CriticalSection objects, one per array slot.
     */
    public LocalContainer(int maxcritical) {
        mArrayCriticalSection = new CriticalSection[maxcritical];
        for(int ii=0; ii<mArrayCriticalSection.length; ii++) {
            mArrayCriticalSection[ii] = new CriticalSection();
        }
        mLocalHostIp = "";
        return;
    }

    /**
     * ゲッタ/セッタ(クリティカルセクション)
     */
	public synchronized CriticalSection getCriticalSection() {
	    if (null == mArrayCriticalSection) return null;
	    return mArrayCriticalSection[0];
	}
	public synchronized CriticalSection getCriticalSection(int index) {
	    if (null == mArrayCriticalSection) return null;
	    // An index that is out of range gives null instead of an exception.
	    if ((0 > index) || (mArrayCriticalSection.length <= index)) {
	        return null;
	    }
	    return mArrayCriticalSection[index];
	}

    /**
     * ゲッタ/セッタ(タイマ)
     */
	public synchronized void setIntervalTimer(IntervalTimer it) {
	    // Stops the old timer before it is replaced, so two timers never keep running from the
	    // same container.
	    if (null != this.mIntervalTimer) {
	        this.mIntervalTimer.stop();
	    }
	    this.mIntervalTimer = it;
	}
	public synchronized IntervalTimer getIntervalTimer() {
	    return mIntervalTimer;
	}

    /**
     * ゲッタ/セッタ(ローカルホストIPアドレス)
     */
	public synchronized void setLocalHostIp(String lh) {
	    this.mLocalHostIp = lh;
	}
	public synchronized String getLocalHostIp() {
	    return this.mLocalHostIp;
	}

}
