/*
 * Holds one shared-mailbox setting: a use flag, a POP3 server and account, eight preallocated
 * shared-user slots and a separate entry count. The constructor fills every slot, so clone can
 * clone each element without null checks.
 */
package sit.v3.v30;

import sit.v3.Account64Table;
import sit.v3.EmailSharingUserTable;
import sit.v3.ServerNameTable;

/**
 * 電子メール共有テーブル (version: V30)
 */
public class V30EmailSharingTable implements Cloneable
{
	/** 使用 / 不使用 */
	public short mUse;
	/** 予約領域 (V3.2以降) */
	public short mReserved1;
	/** POP3サーバ */
	public ServerNameTable mServerNameTable;
	/** POP3アカウント */
	public Account64Table mPop3;
	/** エントリ数 */
	public short mEntryCount;
	/** 予約領域 (V3.2以降) */
	public short mReserved2;
	/** 共有ユーザ */
	public EmailSharingUserTable[] mUser;

	/**
	 * コンストラクタ
	 */
	public V30EmailSharingTable()
	{
		mServerNameTable = new ServerNameTable();
		mPop3 = new Account64Table();
		mUser = new EmailSharingUserTable[8];
		for (int i = 0; i < mUser.length; i++)
			mUser[i] = new EmailSharingUserTable();
	}

	/**
	 * 入れ子のテーブルと配列も複製します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		V30EmailSharingTable clone = (V30EmailSharingTable)super.clone();
		clone.mServerNameTable = (ServerNameTable)this.mServerNameTable.clone();
		clone.mPop3 = (Account64Table)this.mPop3.clone();
		// A fresh array of the source's current length is filled with per-slot clones, so the copy
		// shares no slot with the source. A null element set by a caller would make this loop
		// throw NullPointerException.
		clone.mUser = new EmailSharingUserTable[this.mUser.length];
		for (int i = 0; i < this.mUser.length; i++)
			clone.mUser[i] = (EmailSharingUserTable)this.mUser[i].clone();
		return clone;
	}
}
