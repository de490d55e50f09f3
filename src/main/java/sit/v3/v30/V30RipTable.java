/*
 * Holds the RIP settings: use flag, mode, advertise-when-unconnected flag and a reserved short,
 * plus an authentication table and a receive table. The constructor creates both nested tables,
 * and clone replaces both references with clones so the copy owns them.
 */
package sit.v3.v30;

import sit.v3.RipAuthenticationTable;
import sit.v3.RipListenTable;

/**
 * RIPテーブル (version: V30)
 */
public class V30RipTable implements Cloneable
{
	/** 使用 / 不使用 */
	public short mUse;
	/** モード */
	public short mMode;
	/** 未接続時の広告フラグ */
	public short mUnconnectAdvertiseFlag;
	/** 予約領域 (V3.2以降) */
	public short mReserved;
	/** 認証 */
	public RipAuthenticationTable mAuthenticationTable;
	/** 受信設定 */
	public RipListenTable mListenTable;

	/**
	 * コンストラクタ
	 */
	public V30RipTable()
	{
		mAuthenticationTable = new RipAuthenticationTable();
		mListenTable = new RipListenTable();
	}

	/**
	 * 入れ子のテーブルと配列も複製します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		V30RipTable clone = (V30RipTable)super.clone();
		clone.mAuthenticationTable = (RipAuthenticationTable)this.mAuthenticationTable.clone();
		clone.mListenTable = (RipListenTable)this.mListenTable.clone();
		return clone;
	}
}
