package util.nwg;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.Vector;

import util.com.LEDataInputStream;

/**
 * table format of Array WAN port information.
 */
public class ArrayWanPortInfoTable implements Cloneable, Serializable {

	protected Vector mWanPortInfos;
	protected boolean mValid;
	
	/**
	 * constructor.
	 */
	public ArrayWanPortInfoTable() {
		mWanPortInfos = new Vector();
		mValid = false;
	}

	/**
	 * get data.
	 * @param wanport WAN port number (from 1)
	 * @return null for an unknown port
	 */
	public WanPortInformationTable getWanPortInformationTable(int wanport) {
		for (int i = 0; i < mWanPortInfos.size(); i++) {
			WanPortInformationTable info = (WanPortInformationTable)mWanPortInfos.elementAt(i);
			if (wanport == info.getWanPortNumber()) {
				return info;
			}
		}
		return null;
	}

	/**
	 * データの有効性を返す。
	 * @return データが有効ならばture偽ならばfalse
	 */
	public boolean isValid() {
		return mValid;
	}

	/**
	 * DHCPサーバからリースを受けているか。
	 * @param wanport WAN port number (from 1)
	 */
	public boolean isRenew(int wanport) {
		WanPortInformationTable info = getWanPortInformationTable(wanport);
		return (null != info) && (1 == info.getLeaseState());
	}

	/**
	 * DHCPサーバへリースを返しているか。
	 * @param wanport WAN port number (from 1)
	 */
	public boolean isRelease(int wanport) {
		WanPortInformationTable info = getWanPortInformationTable(wanport);
		return (null != info) && (2 == info.getLeaseState());
	}

	/**
	 * set data.
	 * @param data Data (header, count, records)
	 * @return result
	 */
	public boolean setData(byte[] data) {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		LEDataInputStream ledis = new LEDataInputStream(bais);

		try{
			mWanPortInfos.removeAllElements();
			// skip header
			ledis.readShortLE();
			int count = ledis.readShortLE();
			for (int i = 0; i < count; i++) {
				mWanPortInfos.addElement(new WanPortInformationTable(ledis));
			}
			mValid = true;
			return true;
		}
		catch(Exception e){
			mWanPortInfos.removeAllElements();
			mValid = false;
			return false;
		}
	}
	
	/**
	 * clone.
	 * @return result
	 * @throws CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException {
		ArrayWanPortInfoTable c = (ArrayWanPortInfoTable)super.clone();

		// The list is replaced because super.clone shares it, and each entry is cloned.
		c.mWanPortInfos = new Vector();
		for (int i = 0; i < mWanPortInfos.size(); i++) {
			c.mWanPortInfos.addElement(((WanPortInformationTable)mWanPortInfos.elementAt(i)).clone());
		}
		return c;
	}
}
