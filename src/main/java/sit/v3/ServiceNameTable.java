package sit.v3;

/**
 * PPPoE ServiceName 設定テーブル
 */
public final class ServiceNameTable implements NwgDefine, Cloneable
{
	/** 名前の長さ (書き込み時は mName から計算) */
	public byte mNameLength;
	/** ServiceName (64バイト) */
	public String mName;
	/** 予約領域 */
	public byte[] mReserved;

	/**
	 * コンストラクタ
	 */
	public ServiceNameTable()
	{
		mName = "";
		mReserved = new byte[3];
	}

	/**
	 * 入れ子のテーブルと配列も複製します。String と InetAddress は不変なので共有します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		ServiceNameTable clone = (ServiceNameTable)super.clone();
		clone.mReserved = (byte[])this.mReserved.clone();
		return clone;
	}
}
