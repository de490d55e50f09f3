package sit.v3;

/**
 * サーバ名テーブル (FQDN または IPアドレス)
 */
public final class ServerNameTable implements NwgDefine, Cloneable
{
	/** 形式 (0:未使用 1:IPアドレス 2:DNS、書き込み時は mName から決まる) */
	public short mFormatType;
	/** 予約領域 */
	public short mReserved;
	/** サーバ名 (64バイト) */
	public String mName;

	/**
	 * コンストラクタ
	 */
	public ServerNameTable()
	{
		mName = "";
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
