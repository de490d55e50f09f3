/*
 * Holds the DHCP server settings, including the address range, the gateway, a nested DnsTable, the
 * domain name and the lease time. clone gives the copy its own DnsTable and shares the other
 * fields.
 */
package sit.v3.v30;

import java.net.InetAddress;

import sit.v3.DnsTable;

import util.com.InetAddressEx;

/**
 * DHCPサーバテーブル (version: V30)
 */
public class V30DhcpServerTable implements Cloneable
{
	/** 使用 / 不使用 */
	public short mUse;
	/** 割り当てIPアドレス数 */
	public short mIpAddressCount;
	/** 割り当て開始IPアドレス */
	public InetAddress mStartIpAddress;
	/** サブネットマスク */
	public InetAddress mSubnetMask;
	/** ゲートウェイ */
	public InetAddress mGatewayIpAddress;
	/** 通知するDNS */
	public DnsTable mDnsTable;
	/** ドメイン名 (64バイト) */
	public String mDomainName;
	/** リース時間 */
	public int mLeaseTime;

	/**
	 * コンストラクタ
	 */
	public V30DhcpServerTable()
	{
		// Every object field is assigned here, and mDnsTable must be set because clone calls clone
		// on it.
		mStartIpAddress = InetAddressEx.create(0);
		mSubnetMask = InetAddressEx.create(0);
		mGatewayIpAddress = InetAddressEx.create(0);
		mDnsTable = new DnsTable();
		mDomainName = "";
	}

	/**
	 * 入れ子のテーブルと配列も複製します。String と InetAddress は不変なので共有します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		V30DhcpServerTable clone = (V30DhcpServerTable)super.clone();
		// Without this step the copy would share the original's DnsTable.
		clone.mDnsTable = (DnsTable)this.mDnsTable.clone();
		return clone;
	}
}
