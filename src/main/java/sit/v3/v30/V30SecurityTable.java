/*
 * Holds security settings: a data cipher flag, a reserved short and two separate entries, one for
 * the administrator and one for the general user. clone clones each entry on its own, so the copy
 * shares neither entry with the source.
 */
package sit.v3.v30;

import sit.v3.SecurityEntry;

/**
 * セキュリティテーブル (version: V30)
 */
public class V30SecurityTable implements Cloneable
{
	/** データ暗号化フラグ */
	public short mDataCipherFlag;
	/** 予約領域 (V3.2以降) */
	public short mReserved;
	/** 管理者 */
	public SecurityEntry mAdministrator;
	/** 一般ユーザ */
	public SecurityEntry mUser;

	/**
	 * コンストラクタ
	 */
	public V30SecurityTable()
	{
		mAdministrator = new SecurityEntry();
		mUser = new SecurityEntry();
	}

	/**
	 * 入れ子のテーブルと配列も複製します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		V30SecurityTable clone = (V30SecurityTable)super.clone();
		clone.mAdministrator = (SecurityEntry)this.mAdministrator.clone();
		clone.mUser = (SecurityEntry)this.mUser.clone();
		return clone;
	}
}
