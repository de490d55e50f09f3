package sit.v3.v30;

import java.net.InetAddress;

import util.com.InetAddressEx;

/**
 * 簡易DNSのホストエントリ (version: V30)
 */
public class V30HostsTable implements Cloneable
{
	/** ホスト名 (FQDN、32バイト) */
	public String mHostName;
	/** IPアドレス */
	public InetAddress mIpAddress;
	/** エントリ番号 */
	public byte mEntryNumber;
	/** 予約領域 */
	public byte mReserved;
	/** 予約領域 (V3.2以降) */
	public byte[] mReservedV32;

	/**
	 * コンストラクタ
	 */
	public V30HostsTable()
	{
		mHostName = "";
		mIpAddress = InetAddressEx.create(0);
		mReservedV32 = new byte[2];
	}

	/**
	 * 入れ子のテーブルと配列も複製します。String と InetAddress は不変なので共有します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		V30HostsTable clone = (V30HostsTable)super.clone();
		clone.mReservedV32 = (byte[])this.mReservedV32.clone();
		return clone;
	}
}
