/*
 * Pairs an Account16Table with an allowed IP address and subnet mask, and clone gives the copy its
 * own account.
 */
package sit.v3;

import java.net.InetAddress;

import util.com.InetAddressEx;

/**
 * セキュリティのエントリ (管理者 / 一般ユーザ)
 */
public final class SecurityEntry implements NwgDefine, Cloneable
{
	/** アカウント */
	public Account16Table mAccount;
	/** アクセスを許すIPアドレス */
	public InetAddress mIpAddress;
	/** サブネットマスク */
	public InetAddress mSubnetMask;

	/**
	 * コンストラクタ
	 */
	public SecurityEntry()
	{
		// This must be set here because clone depends on it.
		mAccount = new Account16Table();
		mIpAddress = InetAddressEx.create(0);
		mSubnetMask = InetAddressEx.create(0);
	}

	/**
	 * 入れ子のテーブルと配列も複製します。String と InetAddress は不変なので共有します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		SecurityEntry clone = (SecurityEntry)super.clone();
		// Without this step, changing the copy's ID or password would also change the original.
		clone.mAccount = (Account16Table)this.mAccount.clone();
		return clone;
	}
}
