package sit.v3;

/**
 * コールバックテーブル
 */
public final class CallbackTable implements NwgDefine, Cloneable
{
	/** 使用 / 不使用 */
	public short mUse;
	/** コールバックフラグ */
	public byte mFlag;
	/** アドレス種別 */
	public byte mAddressType;
	/** ダイアル番号 (64バイト) */
	public String mDialNumber;

	/**
	 * コンストラクタ
	 */
	public CallbackTable()
	{
		mDialNumber = "";
	}

	/**
	 * 値だけを持つので、浅いコピーで足ります。String と InetAddress は不変なので共有します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}
}
