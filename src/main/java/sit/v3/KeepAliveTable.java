package sit.v3;

/**
 * キープアライブテーブル
 */
public final class KeepAliveTable implements NwgDefine, Cloneable
{
	/** 使用 / 不使用 */
	public short mUse;
	/** キープアライブ回数 */
	public short mCount;
	/** 送信間隔 */
	public short mInterval;
	/** 予約領域 */
	public short mReserved;

	/**
	 * コンストラクタ
	 */
	public KeepAliveTable()
	{
	}

	/**
	 * 値だけを持つので、浅いコピーで足ります。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}
}
