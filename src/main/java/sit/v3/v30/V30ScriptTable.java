package sit.v3.v30;

import sit.v3.AtCommandTable;

/**
 * スクリプトテーブル (version: V30)
 */
public class V30ScriptTable implements Cloneable
{
	/** mResponse のバイト数。イメージ上の長さで、読み書きと既定値はこの値に揃えます。 */
	public static final int RESPONSE_LENGTH = 256;

	/** ATコマンド */
	public AtCommandTable mAtCommandTable;
	/** ダイアル・プレフィックス (8バイト) */
	public String mDialPrefix;
	/** ダイアル・ターミネータ (8バイト) */
	public String mTerminator;
	/** ダイアル・トーン (8バイト) */
	public String mTone;
	/** ダイアル・パルス (8バイト) */
	public String mPulse;
	/** モデムのレスポンス (RESPONSE_LENGTH バイト) */
	public byte[] mResponse;

	/**
	 * コンストラクタ
	 */
	public V30ScriptTable()
	{
		mAtCommandTable = new AtCommandTable();
		mDialPrefix = "";
		mTerminator = "";
		mTone = "";
		mPulse = "";
		mResponse = new byte[RESPONSE_LENGTH];
	}

	/**
	 * 入れ子のテーブルと配列も複製します。String と InetAddress は不変なので共有します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		V30ScriptTable clone = (V30ScriptTable)super.clone();
		clone.mAtCommandTable = (AtCommandTable)this.mAtCommandTable.clone();
		clone.mResponse = (byte[])this.mResponse.clone();
		return clone;
	}
}
