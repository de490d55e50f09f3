/*
 * DNS table record for V3.3 that adds a third and fourth server address to V32DnsTable. Both start
 * as InetAddressEx.create(0), and cloning relies on the parent's clone.
 */
package sit.v3.v33;

import java.net.InetAddress;

import sit.v3.v32.V32DnsTable;

import util.com.InetAddressEx;

/**
 * DNSテーブル (version: V33)
 */
public class V33DnsTable extends V32DnsTable implements Cloneable
{
	/** 3番目のDNS */
	public InetAddress mThird;
	/** 4番目のDNS */
	public InetAddress mFourth;

	/**
	 * コンストラクタ
	 */
	public V33DnsTable()
	{
		super();
		mThird = InetAddressEx.create(0);
		mFourth = InetAddressEx.create(0);
	}

	/**
	 * 追加した項目は値だけなので、親クラスの複製で足ります。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}
}
