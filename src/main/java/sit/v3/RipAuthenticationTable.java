package sit.v3;

/**
 * RIP認証テーブル
 */
public final class RipAuthenticationTable implements NwgDefine, Cloneable
{
	/** 認証フラグ */
	public short mFlag;
	/** 予約領域 */
	public short mReserved;
	/** パスワード (16バイト) */
	public String mPassword;

	/**
	 * コンストラクタ
	 */
	public RipAuthenticationTable()
	{
		mPassword = "";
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
