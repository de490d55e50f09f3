/*
 * Holds the send and receive idle times as two ints for a scheduling entry.
 */
package sit.v3;

/**
 * 無通信監視タイマテーブル
 */
public final class NonActiveTimeOutTable implements NwgDefine, Cloneable
{
	/** 送信方向の無通信時間 */
	public int mSend;
	/** 受信方向の無通信時間 */
	public int mReceive;

	/**
	 * コンストラクタ
	 */
	public NonActiveTimeOutTable()
	{
	}

	/**
	 * 値だけを持つので、浅いコピーで足ります。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// Object.clone copies both ints into the new instance.
		return super.clone();
	}
}
