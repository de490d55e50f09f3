/*
 * Holds static routes for a serial port, also used for PPPoE: two default-gateway flags, a default
 * route and eight preallocated route slots with a separate entry count.
 */
package sit.v3.v30;

import sit.v3.RouteTable;

/**
 * SIOスタティックルーティングテーブル (PPPoE でも使用) (version: V30)
 */
public class V30SioStaticRoutingTable implements Cloneable
{
	/** デフォルトゲートウェイの動作 */
	public short mDefaultGatewayFlag;
	/** 指定デフォルトゲートウェイへの送出 */
	public short mUserSpecifyDefaultGatewayFlag;
	/** デフォルトルート */
	public RouteTable mDefaultRoute;
	/** エントリ数 */
	public short mEntryCount;
	/** 予約領域 (V3.2以降) */
	public short mReserved;
	/** スタティックルート */
	public RouteTable[] mRoute;

	/**
	 * コンストラクタ
	 */
	public V30SioStaticRoutingTable()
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
		V30SioStaticRoutingTable clone = (V30SioStaticRoutingTable)super.clone();
		clone.mDefaultRoute = (RouteTable)this.mDefaultRoute.clone();
		// The default route and each array slot are cloned separately. The fresh array of the
		// source's length keeps slot replacements in the copy from reaching the source.
		clone.mRoute = new RouteTable[this.mRoute.length];
		for (int i = 0; i < this.mRoute.length; i++)
			clone.mRoute[i] = (RouteTable)this.mRoute[i].clone();
		return clone;
	}
}
