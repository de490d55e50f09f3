package sit.v3.v30;

import java.net.InetAddress;

import util.com.InetAddressEx;

/**
 * 送信元ルーティングのエントリ (version: V30)
 */
public class V30SourceRouteTable implements Cloneable
{
	/** 出力ポート */
	public byte mOutputPortFlag;
	/** メトリック */
	public byte mMetric;
	/** エントリ番号 */
	public byte mEntryNumber;
	/** 予約領域 */
	public byte mReserved;
	/** 送信元IPアドレス */
	public InetAddress mIpAddress;
	/** サブネットマスク */
	public InetAddress mSubnetMask;

	/**
	 * コンストラクタ
	 */
	public V30SourceRouteTable()
	{
		mIpAddress = InetAddressEx.create(0);
		mSubnetMask = InetAddressEx.create(0);
	}

	/**
	 * 値だけを持つので、浅いコピーで足ります。String と InetAddress は不変なので共有します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}
}
