package sit.v3.v30;

import sit.v3.SchedulingEntry;

/**
 * スケジューリングテーブル
 *
 * V3.1以降、エントリ 0〜5 は SIO、6〜29 は複数アカウントの接続パラメータと対応します
 * (V33SystemInformationTable)。 (version: V30)
 */
public class V30SchedulingTable implements Cloneable
{
	/** 使用 / 不使用 */
	public short mUse;
	/** 日時合わせ */
	public short mSntpSynchronousFlag;
	/** エントリ数 */
	public short mEntryCount;
	/** 予約領域 (V3.2以降) */
	public short mReserved;
	/** エントリ */
	public SchedulingEntry[] mEntry;

	/**
	 * コンストラクタ
	 */
	public V30SchedulingTable()
	{
		mEntry = new SchedulingEntry[40];
		for (int i = 0; i < mEntry.length; i++)
			mEntry[i] = new SchedulingEntry();
	}

	/**
	 * 入れ子のテーブルと配列も複製します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		V30SchedulingTable clone = (V30SchedulingTable)super.clone();
		clone.mEntry = new SchedulingEntry[this.mEntry.length];
		for (int i = 0; i < this.mEntry.length; i++)
			clone.mEntry[i] = (SchedulingEntry)this.mEntry[i].clone();
		return clone;
	}
}
