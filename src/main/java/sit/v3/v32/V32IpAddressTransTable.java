package sit.v3.v32;

import java.net.InetAddress;

import util.com.InetAddressEx;

/**
 * IPアドレス変換テーブル (version: V32)
 */
public class V32IpAddressTransTable implements Cloneable
{
	/** NAT・NAPT使用 */
	public short mUse;
	/** マスカレーディング */
	public short mMode;
	/** 割り当てグローバルIPアドレス数 */
	public short mIpAddressCount;
	/** 予約領域 */
	public short mReserved;
	/** 割り当てグローバルIPアドレス */
	public InetAddress mIpAddress;
	/** 割り当てIPアドレス保持時間 */
	public int mKeepTime;

	/**
	 * コンストラクタ
	 */
	public V32IpAddressTransTable()
	{
		mIpAddress = InetAddressEx.create(0);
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
