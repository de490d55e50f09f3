/*
 * Holds a mode value and a six-byte MAC address; clone gives the copy its own array, so the two
 * never share bytes.
 */
package sit.v3.v33;

/**
 * MACアドレス変換テーブル (version: V33)
 */
public class V33MacAddressTable implements Cloneable
{
	/** モード */
	public short mMode;
	/** MACアドレス */
	public byte[] mMacAddress;

	/**
	 * コンストラクタ
	 */
	public V33MacAddressTable()
	{
		mMacAddress = new byte[6];
	}

	/**
	 * 入れ子のテーブルと配列も複製します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		V33MacAddressTable clone = (V33MacAddressTable)super.clone();
		clone.mMacAddress = (byte[])this.mMacAddress.clone();
		return clone;
	}
}
