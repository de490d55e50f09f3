/*
 * Holds one RAS server user: a port flag, an entry number and a reserved short, plus account and
 * callback tables that the constructor creates.
 */
package sit.v3.v30;

import sit.v3.Account32Table;
import sit.v3.CallbackTable;

/**
 * RASサーバユーザのエントリ (version: V30)
 */
public class V30RasServerUserCharaTable implements Cloneable
{
	/** SIOポートフラグ (1, 2:各ポート 3:両ポート) */
	public byte mSioPortFlag;
	/** エントリ番号 */
	public byte mEntryNumber;
	/** 予約領域 (V3.2以降) */
	public short mReserved;
	/** アカウント */
	public Account32Table mAccount;
	/** コールバックテーブル */
	public CallbackTable mCallbackTable;

	/**
	 * コンストラクタ
	 */
	public V30RasServerUserCharaTable()
	{
		mAccount = new Account32Table();
		mCallbackTable = new CallbackTable();
	}

	/**
	 * 入れ子のテーブルと配列も複製します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		V30RasServerUserCharaTable clone = (V30RasServerUserCharaTable)super.clone();
		// Both nested tables are cloned after Object.clone so the copy does not share them with
		// the source.
		clone.mAccount = (Account32Table)this.mAccount.clone();
		clone.mCallbackTable = (CallbackTable)this.mCallbackTable.clone();
		return clone;
	}
}
