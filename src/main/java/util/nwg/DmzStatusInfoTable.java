/*
 * Holds one port's DMZ status from a device reply: result code, host address and time. It is built
 * from values or read from a little-endian stream, and clone copies the address separately.
 */
package util.nwg;

import java.io.Serializable;
import java.net.InetAddress;

import util.com.InetAddressEx;
import util.com.LEDataInputStream;

/**
*	DMZステータス情報保持クラス。
*/
public class DmzStatusInfoTable implements Cloneable, Serializable{
	/**
	 * setData copies mDmzHost and mTime only when this is 0.
	 */
	public short mResult;						// (0:success, 1:already enable, 2:already disable, 3:state is disable, 4:unused setting, 5:illegal unit)
	public InetAddress mDmzHost;
	public int mTime;
	
	public DmzStatusInfoTable(short result, InetAddress dmzHost, int time){
		this.mResult = result;
		this.mDmzHost = dmzHost;
		this.mTime = time;
	}//DmzStatusInfoTable()
	
	public DmzStatusInfoTable(LEDataInputStream in) throws Exception{
		// Fields are read in stream order: result, then address, then time.
		this.mResult = in.readShortLE();
		this.mDmzHost = in.readInetAddressLE();
		this.mTime = in.readIntLE();
	}//DmzStatusInfoTable()
	
	public Object clone() throws CloneNotSupportedException{
		DmzStatusInfoTable	temp = (DmzStatusInfoTable) super.clone();
		temp.mDmzHost = InetAddressEx.clone(mDmzHost);
		return temp;
	}//clone()

}//class
