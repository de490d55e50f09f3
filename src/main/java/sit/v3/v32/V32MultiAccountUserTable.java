/*
 * Multi-account table record for V3.2 that adds only a reserved short to V30MultiAccountUserTable
 * and leaves construction and cloning to the parent.
 */
package sit.v3.v32;

import sit.v3.v30.V30MultiAccountUserTable;

/**
 * 複数アカウントテーブル (version: V32)
 */
public class V32MultiAccountUserTable extends V30MultiAccountUserTable implements Cloneable
{
	/** 予約領域 */
	public short mReserved;

	/**
	 * コンストラクタ
	 */
	public V32MultiAccountUserTable()
	{
		super();
	}

	/**
	 * 追加した項目は値だけなので、親クラスの複製で足ります。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}
}
