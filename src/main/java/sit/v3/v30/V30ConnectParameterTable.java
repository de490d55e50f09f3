/*
 * Holds a count and an array of three SchedulingEntry objects, and clone copies both the array and
 * each entry.
 */
package sit.v3.v30;

import sit.v3.SchedulingEntry;

/**
 * 接続パラメータテーブル (SIO / 複数アカウントごとに3エントリ) (version: V30)
 */
public class V30ConnectParameterTable implements Cloneable
{
	/** 予約領域 */
	public short mReserved1;
	/** 予約領域 */
	public short mReserved2;
	/** エントリ数 */
	public short mEntryCount;
	/** エントリ (スケジューリングのエントリと同じ形) */
	public SchedulingEntry[] mEntry;

	/**
	 * コンストラクタ
	 */
	public V30ConnectParameterTable()
	{
		// The constructor makes three slots and fills each one, because clone calls clone on every
		// element.
		mEntry = new SchedulingEntry[3];
		for (int i = 0; i < mEntry.length; i++)
			mEntry[i] = new SchedulingEntry();
	}

	/**
	 * 入れ子のテーブルと配列も複製します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		V30ConnectParameterTable clone = (V30ConnectParameterTable)super.clone();
		// A new array is needed because Object.clone alone would leave both tables pointing at the
		// same array.
		clone.mEntry = new SchedulingEntry[this.mEntry.length];
		for (int i = 0; i < this.mEntry.length; i++)
			clone.mEntry[i] = (SchedulingEntry)this.mEntry[i].clone();
		return clone;
	}
}
