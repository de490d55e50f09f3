package sit.v3.v30;

import java.net.InetAddress;

import util.com.InetAddressEx;

/**
 * ルートテーブル (version: V30)
 */
public class V30RouteTable implements Cloneable
{
	/** 宛先IPアドレス */
	public InetAddress mIpAddress;
	/** サブネットマスク */
	public InetAddress mSubnetMask;
	/** ゲートウェイ (NextHop) */
	public InetAddress mGatewayIpAddress;
	/** メトリック */
	public byte mMetric;
	/** エントリ番号 */
	public byte mEntryNumber;
	/** 予約領域 (V3.2以降) */
	public short mReserved;

	/**
	 * コンストラクタ
	 */
	public V30RouteTable()
	{
		mIpAddress = InetAddressEx.create(0);
		mSubnetMask = InetAddressEx.create(0);
		mGatewayIpAddress = InetAddressEx.create(0);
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
