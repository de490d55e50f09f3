package sit.v3.v32;

import sit.v3.v30.V30DnsTable;

/**
 * DNSテーブル (version: V32)
 */
public class V32DnsTable extends V30DnsTable implements Cloneable
{
	/** DHCPクライアントで得たDNSを優先 */
	public short mAdvantageDhcpClient;
	/** 予約領域 */
	public short mReserved;

	/**
	 * コンストラクタ
	 */
	public V32DnsTable()
	{
		super();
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
