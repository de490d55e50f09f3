/*
 * Holds the extended DNS query type and a reserved short for one IP filter entry.
 */
package sit.v3;

/**
 * IPフィルタの拡張DNS設定
 */
public final class ExtensionDns implements NwgDefine, Cloneable
{
	/** 拡張DNSクエリタイプ */
	public short mQtype;
	/** 予約領域 */
	public short mReserved;

	/**
	 * コンストラクタ
	 */
	public ExtensionDns()
	{
	}

	/**
	 * 値だけを持つので、浅いコピーで足ります。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// Both shorts are copied by Object.clone.
		return super.clone();
	}
}
