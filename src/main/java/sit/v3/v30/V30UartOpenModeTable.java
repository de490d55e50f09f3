package sit.v3.v30;

/**
 * UART動作モードテーブル (version: V30)
 */
public class V30UartOpenModeTable implements Cloneable
{
	/** 機器間速度 */
	public short mDteSpeed;
	/** 制御方式 */
	public short mMode;

	/**
	 * コンストラクタ
	 */
	public V30UartOpenModeTable()
	{
	}

	/**
	 * 値だけを持つので、浅いコピーで足ります。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}
}
