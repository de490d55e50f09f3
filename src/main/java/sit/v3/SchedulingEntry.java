/*
 * Holds one scheduling or connect-parameter entry with its times, flags and a nested idle-timer
 * table. V30ConnectParameterTable keeps three of these entries, and clone copies the nested table
 * so each entry owns its own.
 */
package sit.v3;

/**
 * スケジューリング / 接続パラメータのエントリ
 */
public final class SchedulingEntry implements NwgDefine, Cloneable
{
	/** 対象SIOポートフラグ */
	public byte mSioPortFlag;
	/** エントリ種別 */
	public byte mEntryKind;
	/** 予約領域 */
	public short mReserved1;
	/** 開始時刻 */
	public int mStartTime;
	/** 終了時刻 */
	public int mEndTime;
	/** 使用する複数アカウント番号 */
	public short mUseMultiAccountNumber;
	/** 予約領域 */
	public short mReserved2;
	/** 無通信監視タイマ */
	public NonActiveTimeOutTable mNonActiveTimeOutTable;
	/** 切断フラグ */
	public byte mDisconnectFlag;
	/** エントリ番号 */
	public byte mEntryNumber;
	/** 予約領域 */
	public short mReserved3;

	/**
	 * コンストラクタ
	 */
	public SchedulingEntry()
	{
		mNonActiveTimeOutTable = new NonActiveTimeOutTable();
	}

	/**
	 * 入れ子のテーブルと配列も複製します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		SchedulingEntry clone = (SchedulingEntry)super.clone();
		// Cloning the idle-timer table keeps timer changes made on a copy from reaching the
		// original.
		clone.mNonActiveTimeOutTable = (NonActiveTimeOutTable)this.mNonActiveTimeOutTable.clone();
		return clone;
	}
}
