/*
 * Extends the V30 DHCP server table with a DHCP-client priority flag and a reserved short, and
 * clones through the parent.
 */
package sit.v3.v32;

import sit.v3.v30.V30DhcpServerTable;

/**
 * DHCPサーバテーブル (version: V32)
 */
public class V32DhcpServerTable extends V30DhcpServerTable implements Cloneable
{
	/** DHCPクライアントで得た情報を優先 */
	public short mAdvantageDhcpClient;
	/** 予約領域 */
	public short mReserved;

	/**
	 * コンストラクタ
	 */
	public V32DhcpServerTable()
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
