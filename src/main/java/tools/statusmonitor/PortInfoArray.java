/*
 * Wraps an array of PortInfo, answers support and per-type count queries over every entry, and
 * serves as its own Enumeration through a single cursor in mCount.
 */
package tools.statusmonitor;

import java.util.Enumeration;
import java.util.NoSuchElementException;

class PortInfoArray implements Enumeration
{
	private int mCount;
	private PortInfo[] mPortInfos;
	
	public PortInfoArray(PortInfo[] infos){
	    mPortInfos=infos;
	}
	/**
	 * The argument is the array position; it is not matched against each entry's port number.
	 */
	public PortInfo getPortInfo(int portnumber){
		return mPortInfos[portnumber];
	}
	public boolean isPortSupport() {
	    for(int i=0; i < mPortInfos.length; i++) {
	        if (mPortInfos[i].isSupport()) {
	            return true;
	        }
	    }
	    return false;
	}
	/**
	 * True only when exactly one entry is serial; unsupported entries are counted too.
	 */
	public boolean isSerialSingle(){
	    int serialnum = 0;
	    for(int i=0; i < mPortInfos.length; i++) {
	        if (true == mPortInfos[i].isSerial()) {
	            serialnum++;
	        }
	    }
	    if(serialnum == 1){
	        return true;
	    }
	    return false;
	}

	public boolean isModemSingle(){
	    int modemnum = 0;
	    for(int i=0; i < mPortInfos.length; i++) {
	        if (true == mPortInfos[i].isModem()) {
	            modemnum++;
	        }
	    }
	    if(modemnum == 1){
	        return true;
	    }
	    return false;
	}

	/**
	 * Resets the shared cursor and returns this object, so calling it again restarts any
	 * enumeration still in progress.
	 */
	public Enumeration elements() {
	    mCount = 0;
	    return this;
	}

	public boolean hasMoreElements() { return (mCount < mPortInfos.length); }
	public Object nextElement() throws NoSuchElementException {
	    if (mCount < mPortInfos.length) return mPortInfos[mCount++];
	    throw new NoSuchElementException();
	}
	
	public int size()
	{
	    // A null array gives 0 here, while the other methods would throw on it.
	    if (mPortInfos == null) return 0;
	        return mPortInfos.length;
	}
}
