/*
 * Holds the LAN-side IP address and subnet mask, both created from 0 by InetAddressEx.create, plus
 * a nested static routing table created in the constructor.
 */
package sit.v3.v30;

import java.net.InetAddress;

import sit.v3.LanStaticRoutingTable;

import util.com.InetAddressEx;

/**
 * LANテーブル (version: V30)
 */
public class V30LanTable implements Cloneable
{
	/** LAN側IPアドレス */
	public InetAddress mIpAddress;
	/** LAN側サブネットマスク */
	public InetAddress mSubnetMask;
	/** LANスタティックルーティングテーブル */
	public LanStaticRoutingTable mLanStaticRoutingTable;

	/**
	 * コンストラクタ
	 */
	public V30LanTable()
	{
		mIpAddress = InetAddressEx.create(0);
		mSubnetMask = InetAddressEx.create(0);
		mLanStaticRoutingTable = new LanStaticRoutingTable();
	}

	/**
	 * 入れ子のテーブルと配列も複製します。String と InetAddress は不変なので共有します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		V30LanTable clone = (V30LanTable)super.clone();
		// Only the routing table needs cloning. The two InetAddress fields keep the references
		// Object.clone copied, which is enough because an InetAddress cannot be changed in place.
		clone.mLanStaticRoutingTable = (LanStaticRoutingTable)this.mLanStaticRoutingTable.clone();
		return clone;
	}
}
