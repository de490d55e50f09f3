/*
 * Pairs a PPP keep-alive table with an authentication table, both created in the constructor.
 * clone copies the object, then replaces both references with clones so the copy owns its nested
 * tables.
 */
package sit.v3.v30;

import sit.v3.AuthenticationTable;
import sit.v3.KeepAliveTable;

/**
 * PPPテーブル (version: V30)
 */
public class V30PppTable implements Cloneable
{
	/** キープアライブ */
	public KeepAliveTable mKeepAlive;
	/** 認証 */
	public AuthenticationTable mAuthenticationTable;

	/**
	 * コンストラクタ
	 */
	public V30PppTable()
	{
		mKeepAlive = new KeepAliveTable();
		mAuthenticationTable = new AuthenticationTable();
	}

	/**
	 * 入れ子のテーブルと配列も複製します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		V30PppTable clone = (V30PppTable)super.clone();
		clone.mKeepAlive = (KeepAliveTable)this.mKeepAlive.clone();
		clone.mAuthenticationTable = (AuthenticationTable)this.mAuthenticationTable.clone();
		return clone;
	}
}
