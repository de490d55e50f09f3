/*
 * Holds two short settings for PAP and CHAP request handling in PPP authentication.
 */
package sit.v3;

/**
 * PPP認証テーブル
 */
public final class AuthenticationTable implements NwgDefine, Cloneable
{
	/** PAP処理 */
	public short mInhibitPapRequest;
	/** CHAP処理 */
	public short mInhibitChapRequest;

	/**
	 * コンストラクタ
	 */
	public AuthenticationTable()
	{
	}

	/**
	 * 値だけを持つので、浅いコピーで足ります。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// Object.clone copies both shorts into the new instance.
		return super.clone();
	}
}
