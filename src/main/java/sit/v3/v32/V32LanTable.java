/*
 * LAN table record for the V3.2 layout, extending V30LanTable with a use flag, a reserved word and
 * two nested tables. The constructor creates both nested tables, and clone gives the copy its own
 * clones of them.
 */
package sit.v3.v32;

import sit.v3.IpAddressTransTable;
import sit.v3.NatExtendTable;
import sit.v3.v30.V30LanTable;

/**
 * LANテーブル (version: V32)
 */
public class V32LanTable extends V30LanTable implements Cloneable
{
	/** 使用 / 不使用 */
	public short mUse;
	/** 予約領域 */
	public short mReserved;
	/** IPアドレス変換テーブル */
	public IpAddressTransTable mIpAddressTransTable;
	/** NAT拡張テーブル */
	public NatExtendTable mNatExtendTable;

	/**
	 * コンストラクタ
	 */
	public V32LanTable()
	{
		super();
		mIpAddressTransTable = new IpAddressTransTable();
		mNatExtendTable = new NatExtendTable();
	}

	/**
	 * 入れ子のテーブルと配列も複製します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		V32LanTable clone = (V32LanTable)super.clone();
		// super.clone copies only references, so without these two lines the copy and the source
		// would hold the same nested table objects.
		clone.mIpAddressTransTable = (IpAddressTransTable)this.mIpAddressTransTable.clone();
		clone.mNatExtendTable = (NatExtendTable)this.mNatExtendTable.clone();
		return clone;
	}
}
