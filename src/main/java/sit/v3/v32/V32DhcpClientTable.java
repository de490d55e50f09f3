package sit.v3.v32;

/**
 * DHCPクライアントテーブル (version: V32)
 */
public class V32DhcpClientTable implements Cloneable
{
	/** 使用 / 不使用 */
	public short mUse;
	/** 対象LANポート */
	public byte mLanPortFlag;
	/** 予約領域 */
	public byte mReserved;
	/** ホスト名 (64バイト) */
	public String mHostName;

	/**
	 * コンストラクタ
	 */
	public V32DhcpClientTable()
	{
		mHostName = "";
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
