package sit.v3.v33;

/**
 * アクセスコンセントレータ名テーブル (version: V33)
 */
public class V33AccessConcentNameTable implements Cloneable
{
	/** 名前の長さ (書き込み時は mName から計算) */
	public byte mNameLength;
	/** アクセスコンセントレータ名 (64バイト) */
	public String mName;
	/** 予約領域 */
	public byte[] mReserved;

	/**
	 * コンストラクタ
	 */
	public V33AccessConcentNameTable()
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
		V33AccessConcentNameTable clone = (V33AccessConcentNameTable)super.clone();
		clone.mReserved = (byte[])this.mReserved.clone();
		return clone;
	}
}
