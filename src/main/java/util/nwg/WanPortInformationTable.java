/*
 * Holds one WAN port record decoded from a little-endian stream, with the MAC address turned into
 * colon-separated hex. clone gives the copy its own address objects.
 */
package util.nwg;

import java.io.Serializable;
import java.net.InetAddress;

import util.com.InetAddressEx;
import util.com.LEDataInputStream;

/**
*	WANポート情報保持クラス。
*/
public class WanPortInformationTable implements Cloneable, Serializable{
	private int mWanPortNumber;					// WANポート番号(1～)
	private int mClientMode;					// (1:DHCPクライアント, 0:固定アドレス)
	private int mLeaseState;					// (1:leased, 2:released, 0:なし)
	private InetAddress mIpAddress;
	private InetAddress mSubnetMask;
	private InetAddress mGateway;
	private InetAddress mDhcpServer;
	private InetAddress mPrimaryDns;
	private InetAddress mSecondaryDns;
	private int mLeaseTime;						// リース時間(秒)
	private String mMacAddress;					// "00:11:22:33:44:55"
	
	/**
	 * The record is 44 bytes: four shorts (8), six addresses (24), the lease time (4), the MAC (6)
	 * and a trailing short (2). Every field must be read in this order to keep the stream aligned
	 * for the next record.
	 */
	public WanPortInformationTable(LEDataInputStream in) throws Exception{
		// 1レコード44バイト、リトルエンディアン
		this.mWanPortNumber = in.readShortLE();
		this.mClientMode = in.readShortLE();
		this.mLeaseState = in.readShortLE();
		in.readShortLE();						// reserved
		this.mIpAddress = in.readInetAddressLE();
		this.mSubnetMask = in.readInetAddressLE();
		this.mGateway = in.readInetAddressLE();
		this.mDhcpServer = in.readInetAddressLE();
		this.mPrimaryDns = in.readInetAddressLE();
		this.mSecondaryDns = in.readInetAddressLE();
		this.mLeaseTime = in.readIntLE();
		byte[] mac = new byte[6];
		in.readFully(mac);
		in.readShortLE();						// reserved
		String s = "";
		for(int i = 0; i < mac.length; i++){
			String hex = Integer.toHexString(0xff & mac[i]);
			// toHexString gives one digit for values below 0x10, so a 0 is prefixed; byte 0x0a
			// becomes "0a". Each part gets a leading ":", and the first one is cut off below.
			s = s + ":" + ((2 != hex.length()) ? "0" + hex : hex);
		}
		this.mMacAddress = s.substring(1);
	}//WanPortInformationTable()
	
	public int getWanPortNumber(){ return mWanPortNumber; }
	public int getClientMode(){ return mClientMode; }
	public int getLeaseState(){ return mLeaseState; }
	public InetAddress getIpAddress(){ return mIpAddress; }
	public InetAddress getSubnetMask(){ return mSubnetMask; }
	public InetAddress getGateway(){ return mGateway; }
	public InetAddress getDhcpServer(){ return mDhcpServer; }
	public InetAddress getPrimaryDns(){ return mPrimaryDns; }
	public InetAddress getSecondaryDns(){ return mSecondaryDns; }
	public int getLeaseTime(){ return mLeaseTime; }
	public String getMacAddressString(){ return mMacAddress; }
	
	/**
	 * super.clone copies the fields by reference, so the six addresses are replaced with copies;
	 * the ints and the string are kept as they are.
	 */
	public Object clone() throws CloneNotSupportedException{
		WanPortInformationTable	temp = (WanPortInformationTable) super.clone();
		// アドレスは複製する。他のフィールドはプリミティブか変更されない文字列。
		temp.mIpAddress = InetAddressEx.clone(mIpAddress);
		temp.mSubnetMask = InetAddressEx.clone(mSubnetMask);
		temp.mGateway = InetAddressEx.clone(mGateway);
		temp.mDhcpServer = InetAddressEx.clone(mDhcpServer);
		temp.mPrimaryDns = InetAddressEx.clone(mPrimaryDns);
		temp.mSecondaryDns = InetAddressEx.clone(mSecondaryDns);
		return temp;
	}//clone()

}//class
