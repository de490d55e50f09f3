package sit.v3.v30;

import sit.v3.ServerNameTable;

/**
 * SNTPテーブル (version: V30)
 */
public class V30SntpTable implements Cloneable
{
	/** 使用 / 不使用 */
	public short mUse;
	/** 予約領域 (V3.2以降) */
	public short mReserved;
	/** NTPサーバ */
	public ServerNameTable mServerNameTable;
	/** ポーリング時間 */
	public int mPollingTime;

	/**
	 * コンストラクタ
	 */
	public V30SntpTable()
	{
		mServerNameTable = new ServerNameTable();
	}

	/**
	 * 入れ子のテーブルと配列も複製します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		V30SntpTable clone = (V30SntpTable)super.clone();
		clone.mServerNameTable = (ServerNameTable)this.mServerNameTable.clone();
		return clone;
	}
}
