package sit.v3;

import java.net.InetAddress;

import util.com.InetAddressEx;

/**
 * IPアドレステーブル
 */
public final class IpAddressTable implements NwgDefine, Cloneable
{
	/** アドレス割り当て方式 */
	public short mAssignFlag;
	/** 予約領域 */
	public short mReserved;
	/** IPアドレス */
	public InetAddress mIpAddress;

	/**
	 * コンストラクタ
	 */
	public IpAddressTable()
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
