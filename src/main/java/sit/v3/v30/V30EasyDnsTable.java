/*
 * Holds a use flag, an entry count and an array of 32 HostsTable objects, and clone copies the
 * array and each host.
 */
package sit.v3.v30;

import sit.v3.HostsTable;

/**
 * 簡易DNSテーブル (version: V30)
 */
public class V30EasyDnsTable implements Cloneable
{
	/** 使用 / 不使用 */
	public short mUse;
	/** エントリ数 */
	public short mEntryCount;
	/** ホスト */
	public HostsTable[] mHosts;

	/**
	 * コンストラクタ
	 */
	public V30EasyDnsTable()
	{
		// All 32 slots are filled because clone calls clone on each element.
		mHosts = new HostsTable[32];
		for (int i = 0; i < mHosts.length; i++)
			mHosts[i] = new HostsTable();
	}

	/**
	 * 入れ子のテーブルと配列も複製します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		V30EasyDnsTable clone = (V30EasyDnsTable)super.clone();
		// A fresh array keeps the copy from sharing slots with the original.
		clone.mHosts = new HostsTable[this.mHosts.length];
		for (int i = 0; i < this.mHosts.length; i++)
			clone.mHosts[i] = (HostsTable)this.mHosts[i].clone();
		return clone;
	}
}
