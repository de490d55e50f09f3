/*
 * PPPoE settings of the V33 layout: three scalar flags plus five nested tables for account, access
 * concentrator name, service name, IP addresses and static routing. The constructor creates every
 * nested table, so none is null on a new object. clone replaces each nested reference with its own
 * copy, giving a deep copy whose edits never reach the original.
 */
package sit.v3.v33;

import sit.v3.AccessConcentNameTable;
import sit.v3.Account64Table;
import sit.v3.IpAddressTable;
import sit.v3.ServiceNameTable;
import sit.v3.SioStaticRoutingTable;

/**
 * PPPoEテーブル (version: V33)
 */
public class V33PppoeTable implements Cloneable
{
	/** 使用 / 不使用 */
	public short mUse;
	/** MSS Clamp (TCPセグメントサイズ調整) */
	public byte mMssClampFlag;
	/** 接続するイーサネットポート */
	public byte mEthernetPort;
	/** アカウント */
	public Account64Table mAccount;
	/** アクセスコンセントレータ名 */
	public AccessConcentNameTable mAccessConcentNameTable;
	/** ServiceName */
	public ServiceNameTable mServiceNameTable;
	/** IPアドレステーブル */
	public IpAddressTable mIpAddressTable;
	/** スタティックルーティングテーブル */
	public SioStaticRoutingTable mStaticRoutingTable;

	/**
	 * コンストラクタ
	 */
	public V33PppoeTable()
	{
		mAccount = new Account64Table();
		mAccessConcentNameTable = new AccessConcentNameTable();
		mServiceNameTable = new ServiceNameTable();
		mIpAddressTable = new IpAddressTable();
		mStaticRoutingTable = new SioStaticRoutingTable();
	}

	/**
	 * 入れ子のテーブルと配列も複製します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		V33PppoeTable clone = (V33PppoeTable)super.clone();
		// Each nested table must be cloned here; a table field left out of this list would be
		// shared between the copy and the original.
		clone.mAccount = (Account64Table)this.mAccount.clone();
		clone.mAccessConcentNameTable = (AccessConcentNameTable)this.mAccessConcentNameTable.clone();
		clone.mServiceNameTable = (ServiceNameTable)this.mServiceNameTable.clone();
		clone.mIpAddressTable = (IpAddressTable)this.mIpAddressTable.clone();
		clone.mStaticRoutingTable = (SioStaticRoutingTable)this.mStaticRoutingTable.clone();
		return clone;
	}
}
