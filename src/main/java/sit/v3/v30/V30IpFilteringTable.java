/*
 * Holds IP filter settings: a default mode, an entry count and 64 preallocated filter items.
 * mEntryCount is a plain field that neither the constructor nor clone ties to the array length.
 */
package sit.v3.v30;

import sit.v3.FilteringItemTable;

/**
 * IPフィルタテーブル (version: V30)
 */
public class V30IpFilteringTable implements Cloneable
{
	/** 動作モード */
	public byte mDefaultMode;
	/** 予約領域 */
	public byte mReserved;
	/** エントリ数 */
	public short mEntryCount;
	/** エントリ */
	public FilteringItemTable[] mItem;

	/**
	 * コンストラクタ
	 */
	public V30IpFilteringTable()
	{
		mItem = new FilteringItemTable[64];
		for (int i = 0; i < mItem.length; i++)
			mItem[i] = new FilteringItemTable();
	}

	/**
	 * 入れ子のテーブルと配列も複製します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		V30IpFilteringTable clone = (V30IpFilteringTable)super.clone();
		// Sized from the source array rather than from mEntryCount, so every slot is cloned, used
		// or not.
		clone.mItem = new FilteringItemTable[this.mItem.length];
		for (int i = 0; i < this.mItem.length; i++)
			clone.mItem[i] = (FilteringItemTable)this.mItem[i].clone();
		return clone;
	}
}
