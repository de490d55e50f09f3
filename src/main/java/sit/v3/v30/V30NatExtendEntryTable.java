package sit.v3.v30;

import java.net.InetAddress;

import util.com.InetAddressEx;

/**
 * NAT拡張テーブルのエントリ (version: V30)
 */
public class V30NatExtendEntryTable implements Cloneable
{
	/** プライベートIPアドレス */
	public InetAddress mPrivateIpAddress;
	/** グローバルポート番号 (開始) */
	public short mStartGlobalPortNumber;
	/** グローバルポート番号 (終了) */
	public short mEndGlobalPortNumber;
	/** プロトコル */
	public byte mProtocolNumber;
	/** エントリ番号 */
	public byte mEntryNumber;
	/** 予約領域 (V3.2以降) */
	public short mReserved;

	/**
	 * コンストラクタ
	 */
	public V30NatExtendEntryTable()
	{
		mPrivateIpAddress = InetAddressEx.create(0);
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
