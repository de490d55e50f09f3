/*
 * Holds RAS server settings: IP address tables for this side and the peer, a ring count and a
 * reserved short. clone clones the two address tables separately, so changing either side in the
 * copy leaves the source's tables untouched.
 */
package sit.v3.v30;

import sit.v3.IpAddressTable;

/**
 * RASサーバテーブル (version: V30)
 */
public class V30RasServerTable implements Cloneable
{
	/** 自身のIPアドレス */
	public IpAddressTable mMyIpAddressTable;
	/** 相手のIPアドレス */
	public IpAddressTable mPeerIpAddressTable;
	/** コールされるまでの時間 */
	public short mRingTimes;
	/** 予約領域 (V3.2以降) */
	public short mReserved;

	/**
	 * コンストラクタ
	 */
	public V30RasServerTable()
	{
		mMyIpAddressTable = new IpAddressTable();
		mPeerIpAddressTable = new IpAddressTable();
	}

	/**
	 * 入れ子のテーブルと配列も複製します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		V30RasServerTable clone = (V30RasServerTable)super.clone();
		clone.mMyIpAddressTable = (IpAddressTable)this.mMyIpAddressTable.clone();
		clone.mPeerIpAddressTable = (IpAddressTable)this.mPeerIpAddressTable.clone();
		return clone;
	}
}
