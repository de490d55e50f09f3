/*
 * Parses a little-endian byte record into five DmzStatusInfoTable entries, read in a fixed order
 * from one stream after a leading short header. setData(byte[]) sets mValid from whether parsing
 * finished, and any exception leaves the table empty and invalid. clone builds a separate
 * Hashtable holding each entry's clone().
 */
package util.nwg;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import util.com.LEDataInputStream;

/**
 * table format of Array DMZ status.
 */
public class ArrayDmzStatusInfoTable implements Cloneable, Serializable {

	protected Hashtable mDmzStatusInfos;
	protected boolean mValid;
	
	/**
	 * constructor.
	 */
	public ArrayDmzStatusInfoTable() {
		mDmzStatusInfos = new Hashtable();
		mValid = false;
	}

	/**
	 * constructor.
	 * @param data Raw data
	 */
	public ArrayDmzStatusInfoTable(byte[] data) {
		try{
			mDmzStatusInfos = new Hashtable();
			setData(data);
		}
		catch(Exception e){
			// This mainly catches failures outside setData's own try, such as a null array
			// reaching the ByteArrayInputStream.
			mDmzStatusInfos = new Hashtable();
			mValid = false;
		}
	}

	/**
	 * get data.
	 * @param key Key
	 */
	public DmzStatusInfoTable getDmzStatusInfoTable(String key) {
		return (DmzStatusInfoTable)mDmzStatusInfos.get(key);
	}

	/**
	 * データの有効性を返す。
	 * @return データが有効ならばture偽ならばfalse
	 */
	public boolean isValid() {
		return mValid;
	}

	/**
	 * set data.
	 * @param data Data
	 * @return result
	 */
	public boolean setData(byte[] data) {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		LEDataInputStream ledis = new LEDataInputStream(bais);

		try{
			// Clearing first keeps a reused table from mixing in entries from an earlier record.
			mDmzStatusInfos.clear();
			// skip header
			ledis.readShortLE();
			setData(ledis);
			mValid = true;
			return true;
		}
		catch(Exception e){
			mDmzStatusInfos.clear();
			mValid = false;
			return false;
		}
	}
	
	/**
	 * set data.
	 * @param ledis MIB data
	 * @throws Exception
	 */
	protected void setData(LEDataInputStream ledis) throws Exception {
		// Each entry consumes its own section of the shared stream, so reordering these puts would
		// map keys onto the wrong bytes.
		mDmzStatusInfos.put("S01",new DmzStatusInfoTable(ledis));
		mDmzStatusInfos.put("S02",new DmzStatusInfoTable(ledis));
		mDmzStatusInfos.put("LAN",new DmzStatusInfoTable(ledis));
		mDmzStatusInfos.put("WAN",new DmzStatusInfoTable(ledis));
		mDmzStatusInfos.put("S03",new DmzStatusInfoTable(ledis));
	}
	
	/**
	 * clone.
	 * @return result
	 * @throws CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException {
		ArrayDmzStatusInfoTable c = (ArrayDmzStatusInfoTable)super.clone();

		// super.clone copies only the map reference, so without this both objects would share one
		// map.
		c.mDmzStatusInfos = new Hashtable();
		Enumeration mibidxs = this.mDmzStatusInfos.keys();
		while(mibidxs.hasMoreElements()){
			String idx = (String)mibidxs.nextElement();
			c.mDmzStatusInfos.put(idx, ((DmzStatusInfoTable)this.mDmzStatusInfos.get(idx)).clone());
		}
		return c;
	}
}
