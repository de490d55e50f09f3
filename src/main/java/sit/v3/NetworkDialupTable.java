package sit.v3;

/**
 * 網ダイアルアップテーブル
 *
 * mNatTable はメモリ上だけの NAT 設定です。V3.0/V3.1 のイメージには独立した領域として書き込まれ、
 * それ以降のイメージを読み込むときは mIpAddressTransTable の値が入ります。
 */
public final class NetworkDialupTable implements NwgDefine, Cloneable
{
	/** 発信アカウント */
	public Account32Table mOutgoing;
	/** 着信アカウント */
	public Account32Table mIncoming;
	/** ネゴシエーション時の相手からの拒否の有無 */
	public short mNegotiationFlag;
	/** コール間隔 */
	public short mRingTimes;
	/** ダイアル番号 (64バイト) */
	public String mDialNumber;
	/** IPアドレス変換テーブル */
	public IpAddressTransTable mIpAddressTransTable;
	/** NAT・NAPT設定 (メモリ上のみ) */
	public IpAddressTransTable mNatTable;

	/**
	 * コンストラクタ
	 */
	public NetworkDialupTable()
	{
		mOutgoing = new Account32Table();
		mIncoming = new Account32Table();
		mDialNumber = "";
		mIpAddressTransTable = new IpAddressTransTable();
		mNatTable = new IpAddressTransTable();
	}

	/**
	 * 入れ子のテーブルと配列も複製します。String と InetAddress は不変なので共有します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		NetworkDialupTable clone = (NetworkDialupTable)super.clone();
		clone.mOutgoing = (Account32Table)this.mOutgoing.clone();
		clone.mIncoming = (Account32Table)this.mIncoming.clone();
		clone.mIpAddressTransTable = (IpAddressTransTable)this.mIpAddressTransTable.clone();
		clone.mNatTable = (IpAddressTransTable)this.mNatTable.clone();
		return clone;
	}
}
