/*
 * Holds LAN static routes: a default-gateway flag, a default route and eight preallocated route
 * slots with a separate entry count. clone gives the copy its own default route and its own array
 * of cloned routes.
 */
package sit.v3.v30;

import sit.v3.RouteTable;

/**
 * LANスタティックルーティングテーブル (version: V30)
 */
public class V30LanStaticRoutingTable implements Cloneable
{
	/** デフォルトゲートウェイ使用フラグ */
	public short mDefaultGatewayFlag;
	/** 予約領域 (V3.2以降) */
	public short mReserved;
	/** デフォルトルート */
	public RouteTable mDefaultRoute;
	/** エントリ数 */
	public short mEntryCount;
	/** 予約領域 (V3.2以降) */
	public short mReserved2;
	/** スタティックルート */
	public RouteTable[] mRoute;

	/**
	 * コンストラクタ
	 */
	public V30LanStaticRoutingTable()
	{
		mDefaultRoute = new RouteTable();
		mRoute = new RouteTable[8];
		for (int i = 0; i < mRoute.length; i++)
			mRoute[i] = new RouteTable();
	}

	/**
	 * 入れ子のテーブルと配列も複製します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		V30LanStaticRoutingTable clone = (V30LanStaticRoutingTable)super.clone();
		clone.mDefaultRoute = (RouteTable)this.mDefaultRoute.clone();
		// A new array is needed because Object.clone copied only the reference. Without it,
		// replacing a slot in the copy would also replace it in the source.
		clone.mRoute = new RouteTable[this.mRoute.length];
		for (int i = 0; i < this.mRoute.length; i++)
			clone.mRoute[i] = (RouteTable)this.mRoute[i].clone();
		return clone;
	}
}
