package sit.v3;

/**
 * ダイアルアップスクリプトテーブル
 */
public final class DialupScriptTable implements NwgDefine, Cloneable
{
	/** mScripts のバイト数。イメージ上の長さで、読み書きと既定値はこの値に揃えます。 */
	public static final int SCRIPTS_LENGTH = 512;

	/** 使用 / 不使用 */
	public short mUse;
	/** タイムアウト時間 */
	public short mTimeOut;
	/** スクリプト (SCRIPTS_LENGTH バイト) */
	public byte[] mScripts;

	/**
	 * コンストラクタ
	 */
	public DialupScriptTable()
	{
		mScripts = new byte[SCRIPTS_LENGTH];
	}

	/**
	 * 入れ子のテーブルと配列も複製します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		DialupScriptTable clone = (DialupScriptTable)super.clone();
		clone.mScripts = (byte[])this.mScripts.clone();
		return clone;
	}
}
