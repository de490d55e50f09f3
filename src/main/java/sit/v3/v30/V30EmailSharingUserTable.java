/*
 * Holds one shared-mail user entry: an account table plus flag, entry number and reserved short.
 * clone copies the primitives through Object.clone, then clones the account so the copy and the
 * source do not share it.
 */
package sit.v3.v30;

import sit.v3.Account32Table;

/**
 * 電子メール共有ユーザのエントリ (version: V30)
 */
public class V30EmailSharingUserTable implements Cloneable
{
	/** アカウント */
	public Account32Table mAccount;
	/** 宛先不明メールの受信フラグ */
	public byte mReceiveUnroutedMailFlag;
	/** エントリ番号 */
	public byte mEntryNumber;
	/** 予約領域 (V3.2以降) */
	public short mReserved;

	/**
	 * コンストラクタ
	 */
	public V30EmailSharingUserTable()
	{
		mAccount = new Account32Table();
	}

	/**
	 * 入れ子のテーブルと配列も複製します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		V30EmailSharingUserTable clone = (V30EmailSharingUserTable)super.clone();
		clone.mAccount = (Account32Table)this.mAccount.clone();
		return clone;
	}
}
