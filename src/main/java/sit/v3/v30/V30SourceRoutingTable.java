/*
 * Holds source-based routing: use flag, metric, reserved byte, default output port, entry count
 * and 16 preallocated route slots. clone copies the scalars through Object.clone, then clones
 * every slot into a new array of the source's length.
 */
package sit.v3.v30;

import sit.v3.SourceRouteTable;

/**
 * 送信元ルーティングテーブル (version: V30)
 */
public class V30SourceRoutingTable implements Cloneable
{
	/** 使用 / 不使用 */
	public short mUse;
	/** メトリック */
	public byte mMetric;
	/** 予約領域 */
	public byte mReserved;
	/** デフォルト出力ポート */
	public short mDefaultOutputPortFlag;
	/** エントリ数 */
	public short mEntryCount;
	/** ルート */
	public SourceRouteTable[] mRoute;

	/**
	 * コンストラクタ
	 */
	public V30SourceRoutingTable()
	{
		mRoute = new SourceRouteTable[16];
		for (int i = 0; i < mRoute.length; i++)
			mRoute[i] = new SourceRouteTable();
	}

	/**
	 * 入れ子のテーブルと配列も複製します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		V30SourceRoutingTable clone = (V30SourceRoutingTable)super.clone();
		clone.mRoute = new SourceRouteTable[this.mRoute.length];
		for (int i = 0; i < this.mRoute.length; i++)
			clone.mRoute[i] = (SourceRouteTable)this.mRoute[i].clone();
		return clone;
	}
}
