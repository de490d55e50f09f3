package sit.v3.v37;

import sit.v3.v36.V36LanTable;

/**
 * NXR LANテーブルでのオプション契約情報
 *
 */
public class V37LanTable extends V36LanTable implements Cloneable
{
	public short mUnnumbered; 					/** アンナンバード <br> */
	public short mReserved1;				 	/** 予約領域 <br> */

	/**
	 * @param なし
	 * @return V37LanTableクラス
	 * @exception なし
	 * @see V37LanTableクラス
	 */
	public V37LanTable()
	{
		super();

		return;
	}

	/**
	 * Relies on the superclass copy. The two short fields here are copied by value.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}
}
