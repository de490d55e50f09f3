package sit.v3;

/**
 * アカウントテーブル (ID/パスワード 64バイト)
 */
public final class Account64Table implements NwgDefine, Cloneable
{
	/** ユーザIDの長さ (書き込み時は mId から計算) */
	public byte mIdLength;
	/** ユーザID (64バイト) */
	public String mId;
	/** パスワードの長さ (書き込み時は mPassword から計算) */
	public byte mPasswordLength;
	/** パスワード (64バイト) */
	public String mPassword;
	/** 予約領域 */
	public short mReserved;

	/**
	 * コンストラクタ
	 */
	public Account64Table()
	{
		mId = "";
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
