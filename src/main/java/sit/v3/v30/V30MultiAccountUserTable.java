/*
 * Holds one dial-up account profile: identifying flags and strings, three dial numbers and seven
 * nested tables including the account. The constructor sets every String to "" and gives every
 * nested table a fresh instance, so no reference field starts null. clone relies on that: it
 * clones each nested table and the dial-number array, and would throw NullPointerException if a
 * caller had set one of them to null.
 */
package sit.v3.v30;

import sit.v3.Account64Table;
import sit.v3.CallbackTable;
import sit.v3.ConnectParameterTable;
import sit.v3.DialupScriptTable;
import sit.v3.DnsTable;
import sit.v3.IpAddressTable;
import sit.v3.IpAddressTransTable;

/**
 * 複数アカウントテーブル (version: V30)
 */
public class V30MultiAccountUserTable implements Cloneable
{
	/** 使用 / 不使用 */
	public short mUse;
	/** 使用SIOフラグ */
	public byte mSioPortFlag;
	/** エントリ番号 */
	public byte mEntryNumber;
	/** 接続形態 */
	public int mConnectMode;
	/** アカウント名称 (32バイト) */
	public String mNickName;
	/** ユーザ初期化 (128バイト) */
	public String mUserInit;
	/** アカウント */
	public Account64Table mAccount;
	/** ダイアル番号 (64バイト×3) */
	public String[] mDialNumber;
	/** RASクライアントIPアドレステーブル */
	public IpAddressTable mRasClientIpAddressTable;
	/** コールバックテーブル */
	public CallbackTable mCallbackTable;
	/** 着信までの時間 */
	public short mRingTimes;
	/** ダイアルアップスクリプト */
	public DialupScriptTable mDialupScriptTable;
	/** IPアドレス変換テーブル */
	public IpAddressTransTable mIpAddressTransTable;
	/** DNSテーブル */
	public DnsTable mDnsTable;
	/** 接続パラメータ (V3.0のイメージのみ直接書き込む) */
	public ConnectParameterTable mConnectParameterTable;

	/**
	 * コンストラクタ
	 */
	public V30MultiAccountUserTable()
	{
		mNickName = "";
		mUserInit = "";
		mAccount = new Account64Table();
		// Exactly three dial-number slots, each set to "" so readers and clone never meet a null
		// entry.
		mDialNumber = new String[3];
		for (int i = 0; i < mDialNumber.length; i++)
			mDialNumber[i] = "";
		mRasClientIpAddressTable = new IpAddressTable();
		mCallbackTable = new CallbackTable();
		mDialupScriptTable = new DialupScriptTable();
		mIpAddressTransTable = new IpAddressTransTable();
		mDnsTable = new DnsTable();
		mConnectParameterTable = new ConnectParameterTable();
	}

	/**
	 * 入れ子のテーブルと配列も複製します。String と InetAddress は不変なので共有します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		V30MultiAccountUserTable clone = (V30MultiAccountUserTable)super.clone();
		clone.mAccount = (Account64Table)this.mAccount.clone();
		// An array clone is enough for the dial numbers. The copy gets its own array while the
		// String elements, which cannot change, stay shared.
		clone.mDialNumber = (String[])this.mDialNumber.clone();
		clone.mRasClientIpAddressTable = (IpAddressTable)this.mRasClientIpAddressTable.clone();
		clone.mCallbackTable = (CallbackTable)this.mCallbackTable.clone();
		clone.mDialupScriptTable = (DialupScriptTable)this.mDialupScriptTable.clone();
		clone.mIpAddressTransTable = (IpAddressTransTable)this.mIpAddressTransTable.clone();
		clone.mDnsTable = (DnsTable)this.mDnsTable.clone();
		clone.mConnectParameterTable = (ConnectParameterTable)this.mConnectParameterTable.clone();
		return clone;
	}
}
