package sit.v3.v30;

import java.net.InetAddress;

import util.com.InetAddressEx;

/**
 * syslogテーブル
 *
 * V3.0/V3.1 のイメージは mReserved2 の位置に mReserved を書きます。 (version: V30)
 */
public class V30SyslogTable implements Cloneable
{
	/** 使用 / 不使用 */
	public short mUse;
	/** 予約領域 (V3.2以降) */
	public short mReserved1;
	/** syslogホスト */
	public InetAddress mHostIpAddress;
	/** ファシリティ */
	public short mFacility;
	/** プライオリティ */
	public byte mPriority;
	/** 予約領域 (V3.0/V3.1) */
	public byte mReserved;
	/** 予約領域 (V3.2以降) */
	public byte mReserved2;
	/** 対象タスクフラグ */
	public int mSelectTaskFlag;

	/**
	 * コンストラクタ
	 */
	public V30SyslogTable()
	{
		mHostIpAddress = InetAddressEx.create(0);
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
