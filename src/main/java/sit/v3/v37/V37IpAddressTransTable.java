package sit.v3.v37;

import java.net.InetAddress;

import sit.v3.v32.V32IpAddressTransTable;

import util.com.InetAddressEx;

/**
 * NXR IP Address Trans Table
 *
 */
public class V37IpAddressTransTable extends V32IpAddressTransTable implements Cloneable
{
	public InetAddress mGlobalIpAddress;		/** Inetaddress */
	public InetAddress mPrivateIpAddress;		/** Inetaddress */
	public InetAddress mSubnetMask;     		/** Inetaddress */

	/**
	 * コンストラクタ
	 *
	 * @param なし
	 * @return V37IpAddressTransTableクラス
	 * @exception なし
	 * @see V37IpAddressTransTableクラス
	 */
	public V37IpAddressTransTable()
	{
		super();

		// All three addresses stay null until a caller assigns them, so they must be set before
		// getHostAddress is called on them.
		mGlobalIpAddress = null;
		mPrivateIpAddress = null;
		mSubnetMask = null;

		return;
	}

	/**
	 * Clone クラス
	 *
	 * @param なし
	 * @return V37IpAddressTransTableクラス
	 * @exception なし
	 * @see V37IpAddressTransTableクラス
	 */
	public Object clone() throws CloneNotSupportedException
	{
		V37IpAddressTransTable iatt = (V37IpAddressTransTable) super.clone();

		// Each address field is replaced with the InetAddressEx.clone result rather than the
		// reference that super.clone carried over.
		iatt.mGlobalIpAddress = InetAddressEx.clone(this.mGlobalIpAddress);
		iatt.mPrivateIpAddress = InetAddressEx.clone(this.mPrivateIpAddress);
		iatt.mSubnetMask = InetAddressEx.clone(this.mSubnetMask);

		return iatt;
	}

}
