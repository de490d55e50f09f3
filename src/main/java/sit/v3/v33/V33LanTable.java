/*
 * LAN settings of the V33 layout: adds a MAC address translation table, which the constructor
 * creates and clone copies.
 */
package sit.v3.v33;

import sit.v3.MacAddressTable;
import sit.v3.v32.V32LanTable;

/**
 * LANテーブル (version: V33)
 */
public class V33LanTable extends V32LanTable implements Cloneable
{
	/** MACアドレス変換テーブル */
	public MacAddressTable mMacAddressTable;

	/**
	 * コンストラクタ
	 */
	public V33LanTable()
	{
		super();
		mMacAddressTable = new MacAddressTable();
	}

	/**
	 * 入れ子のテーブルと配列も複製します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		V33LanTable clone = (V33LanTable)super.clone();
		// Without this line the copy would share one MAC table with the original.
		clone.mMacAddressTable = (MacAddressTable)this.mMacAddressTable.clone();
		return clone;
	}
}
