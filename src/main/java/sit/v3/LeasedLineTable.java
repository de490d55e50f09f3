package sit.v3;

/**
 * 専用線テーブル
 *
 * mNatTable は NetworkDialupTable と同じくメモリ上だけの NAT 設定です。
 */
public final class LeasedLineTable implements NwgDefine, Cloneable
{
	/** ダイアルコマンド (64バイト) */
	public String mDialAtCommand;
	/** IPアドレス変換テーブル */
	public IpAddressTransTable mIpAddressTransTable;
	/** NAT・NAPT設定 (メモリ上のみ) */
	public IpAddressTransTable mNatTable;

	/**
	 * コンストラクタ
	 */
	public LeasedLineTable()
	{
		mDialAtCommand = "";
		mIpAddressTransTable = new IpAddressTransTable();
		mNatTable = new IpAddressTransTable();
	}

	/**
	 * 入れ子のテーブルと配列も複製します。String と InetAddress は不変なので共有します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		LeasedLineTable clone = (LeasedLineTable)super.clone();
		clone.mIpAddressTransTable = (IpAddressTransTable)this.mIpAddressTransTable.clone();
		clone.mNatTable = (IpAddressTransTable)this.mNatTable.clone();
		return clone;
	}
}
