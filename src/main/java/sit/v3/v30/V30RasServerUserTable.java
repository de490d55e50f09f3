/*
 * Holds up to 64 RAS server users in a preallocated array, plus a separate entry count. The
 * constructor fills every slot, and clone relies on that when it clones each element into a new
 * array of the source's length.
 */
package sit.v3.v30;

import sit.v3.RasServerUserCharaTable;

/**
 * RASサーバユーザテーブル (version: V30)
 */
public class V30RasServerUserTable implements Cloneable
{
	/** エントリ数 */
	public short mEntryCount;
	/** 予約領域 (V3.2以降) */
	public short mReserved;
	/** ユーザ */
	public RasServerUserCharaTable[] mRasServerUserCharacter;

	/**
	 * コンストラクタ
	 */
	public V30RasServerUserTable()
	{
		mRasServerUserCharacter = new RasServerUserCharaTable[64];
		for (int i = 0; i < mRasServerUserCharacter.length; i++)
			mRasServerUserCharacter[i] = new RasServerUserCharaTable();
	}

	/**
	 * 入れ子のテーブルと配列も複製します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		V30RasServerUserTable clone = (V30RasServerUserTable)super.clone();
		// The copy's array is sized from the source array, not from mEntryCount, so every slot is
		// copied, including unused ones.
		clone.mRasServerUserCharacter = new RasServerUserCharaTable[this.mRasServerUserCharacter.length];
		for (int i = 0; i < this.mRasServerUserCharacter.length; i++)
			clone.mRasServerUserCharacter[i] = (RasServerUserCharaTable)this.mRasServerUserCharacter[i].clone();
		return clone;
	}
}
