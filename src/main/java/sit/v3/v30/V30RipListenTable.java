/*
 * Holds RIP receive settings: a use flag, a flag word, an entry count and eight preallocated
 * router slots. clone copies the scalars through Object.clone, then clones every router slot into
 * a new array, whatever mEntryCount says.
 */
package sit.v3.v30;

import sit.v3.RipRouterEntry;

/**
 * RIP受信テーブル (version: V30)
 */
public class V30RipListenTable implements Cloneable
{
	/** 使用 / 不使用 */
	public short mUse;
	/** フラグ */
	public short mFlag;
	/** エントリ数 */
	public short mEntryCount;
	/** 予約領域 (V3.2以降) */
	public short mReserved;
	/** ルータ */
	public RipRouterEntry[] mRouter;

	/**
	 * コンストラクタ
	 */
	public V30RipListenTable()
	{
		mRouter = new RipRouterEntry[8];
		for (int i = 0; i < mRouter.length; i++)
			mRouter[i] = new RipRouterEntry();
	}

	/**
	 * 入れ子のテーブルと配列も複製します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		V30RipListenTable clone = (V30RipListenTable)super.clone();
		clone.mRouter = new RipRouterEntry[this.mRouter.length];
		for (int i = 0; i < this.mRouter.length; i++)
			clone.mRouter[i] = (RipRouterEntry)this.mRouter[i].clone();
		return clone;
	}
}
