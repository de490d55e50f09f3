/*
 * Describes one IP filter entry: its mode, port flags, protocol, TCP flag match, address and mask
 * pairs, port ranges and a nested ExtensionDns. The constructor assigns every object field, and
 * clone gives the copy its own ExtensionDns.
 */
package sit.v3;

import java.net.InetAddress;

import util.com.InetAddressEx;

/**
 * IPフィルタのエントリ
 */
public final class FilteringItemTable implements NwgDefine, Cloneable
{
	/** 動作モード */
	public byte mMode;
	/** エントリ番号 */
	public byte mEntryNumber;
	/** 入力ポート */
	public byte mInputPortFlag;
	/** 出力ポート */
	public byte mOutputPortFlag;
	/** プロトコル番号 */
	public byte mProtocolNumber;
	/** TCPフラグ */
	public byte mTcpFlags;
	/** TCPフラグマスク */
	public byte mTcpFlagsMask;
	/** チェックモード */
	public byte mCheckMode;
	/** 拡張DNS (V3.1以降) */
	public ExtensionDns mExtensionDns;
	/** 送信元IPアドレス */
	public InetAddress mSourceIpAddress;
	/** 送信元サブネット */
	public InetAddress mSourceSubnetMask;
	/** 送信先IPアドレス */
	public InetAddress mDestinationIpAddress;
	/** 送信先サブネット */
	public InetAddress mDestinationSubnetMask;
	/** 送信元ポート番号・開始 */
	public short mStartSourcePortNumber;
	/** 送信元ポート番号・終了 */
	public short mEndSourcePortNumber;
	/** 送信先ポート番号・開始 */
	public short mStartDestinationPortNumber;
	/** 送信先ポート番号・終了 */
	public short mEndDestinationPortNumber;

	/**
	 * コンストラクタ
	 */
	public FilteringItemTable()
	{
		// This must be set here because clone calls clone on this field.
		mExtensionDns = new ExtensionDns();
		mSourceIpAddress = InetAddressEx.create(0);
		mSourceSubnetMask = InetAddressEx.create(0);
		mDestinationIpAddress = InetAddressEx.create(0);
		mDestinationSubnetMask = InetAddressEx.create(0);
	}

	/**
	 * 入れ子のテーブルと配列も複製します。String と InetAddress は不変なので共有します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// Object.clone first copies every primitive field and every reference.
		FilteringItemTable clone = (FilteringItemTable)super.clone();
		// Without this step the copy and the original would share one ExtensionDns, so changing
		// the copy's query type would also change the original.
		clone.mExtensionDns = (ExtensionDns)this.mExtensionDns.clone();
		return clone;
	}
}
