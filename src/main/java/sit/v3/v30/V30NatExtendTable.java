/*
 * Holds NAT extension rules: an entry count, a reserved short and 32 preallocated entry slots.
 * clone builds a fresh array of the source's length and clones each entry into it. mEntryCount is
 * copied by Object.clone but is never checked against the array.
 */
package sit.v3.v30;

import sit.v3.NatExtendEntryTable;

/**
 * NAT拡張テーブル (version: V30)
 */
public class V30NatExtendTable implements Cloneable
{
	/** エントリ数 */
	public short mEntryCount;
	/** 予約領域 (V3.2以降) */
	public short mReserved;
	/** エントリ */
	public NatExtendEntryTable[] mEntry;

	/**
	 * コンストラクタ
	 */
	public V30NatExtendTable()
	{
		mEntry = new NatExtendEntryTable[32];
		for (int i = 0; i < mEntry.length; i++)
			mEntry[i] = new NatExtendEntryTable();
	}

	/**
	 * 入れ子のテーブルと配列も複製します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		V30NatExtendTable clone = (V30NatExtendTable)super.clone();
		clone.mEntry = new NatExtendEntryTable[this.mEntry.length];
		for (int i = 0; i < this.mEntry.length; i++)
			clone.mEntry[i] = (NatExtendEntryTable)this.mEntry[i].clone();
		return clone;
	}
}
