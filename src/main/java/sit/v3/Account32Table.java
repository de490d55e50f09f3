package sit.v3;

/**
 * アカウントテーブル (ID/パスワード 32バイト)
 */
public final class Account32Table implements NwgDefine, Cloneable
{
	/** ユーザIDの長さ (書き込み時は mId から計算) */
	public byte mIdLength;
	/** ユーザID (32バイト) */
	public String mId;
	/** パスワードの長さ (書き込み時は mPassword から計算) */
	public byte mPasswordLength;
	/** パスワード (32バイト) */
	public String mPassword;
	/** 予約領域 */
	public short mReserved;

	/**
	 * コンストラクタ
	 */
	public Account32Table()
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
