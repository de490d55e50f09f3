package sit.v3.v30;

import java.net.InetAddress;

import util.com.InetAddressEx;

/**
 * DNSテーブル (version: V30)
 */
public class V30DnsTable implements Cloneable
{
	/** プライマリDNS */
	public InetAddress mPrimary;
	/** セカンダリDNS */
	public InetAddress mSecondary;

	/**
	 * コンストラクタ
	 */
	public V30DnsTable()
	{
		mPrimary = InetAddressEx.create(0);
		mSecondary = InetAddressEx.create(0);
	}

	/**
	 * 値だけを持つので、浅いコピーで足ります。String と InetAddress は不変なので共有します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}
}
