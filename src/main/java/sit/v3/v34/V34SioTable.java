package sit.v3.v34;

import sit.v3.v30.V30SioTable;

/**
 * SIOテーブル (version: V34)
 */
public class V34SioTable extends V30SioTable implements Cloneable
{
	/** リモート接続モード */
	public int mSupportConnectMode;

	/**
	 * コンストラクタ
	 */
	public V34SioTable()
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
