/*
 * Extends the inherited settings correction with a pass for firmware versions at or above 3604480
 * that repairs address-translation entries. For each of the two serial-port tables, it replaces
 * dial-up and leased-line global addresses that fail InetAddressEx's unicast check. It also fills
 * an unset private address from LAN 0's network. For the second LAN table, it either fills the
 * unset private address or, when only PPPoE is on, sets the unnumbered flag from whether
 * translation is used. Each table is fetched through sit_, changed, and stored back.
 */
package sit.v3.v37;

import sit.v3.LanTable;
import sit.v3.SioTable;
import sit.v3.SystemInformationTable;
import sit.v3.v32.V32DhcpClientTable;
import sit.v3.v33.V33PppoeTable;
import sit.v3.v36.V36AdjustSIT;

import util.com.InetAddressEx;

public class V37AdjustSIT extends V36AdjustSIT
{
	public V37AdjustSIT()
	{
		super();
	}

	public V37AdjustSIT(SystemInformationTable sit, SystemInformationTable commonSit)
	{
		super(sit, commonSit);
	}

	protected void adjustLow(int version, short model)
	{
		// The parent's corrections run first, so this pass sees tables already adjusted for
		// earlier versions; lower versions stop after them.
		super.adjustLow(version, model);

		if (3604480 <= version)
		{
			int ipaddress, mask;
			LanTable lanTable;
			SioTable sioTable;

			/**
			 * ネットワーク系テーブルの補正処理
			 */
			lanTable = sit_.getLanTable(0);
			ipaddress = InetAddressEx.toInteger(lanTable.mIpAddress);
			mask = InetAddressEx.toInteger(lanTable.mSubnetMask);

			for (int i = 0; i < 2; ++i)
			{
				sioTable = sit_.getSioTable(i);

				/**
				 * ダイアルアップ側のIPアドレス変換設定の補正.
				 */
				if (false == sioTable.mNetworkDialupTable.mIpAddressTransTable.mGlobalIpAddress.getHostAddress().equals("0.0.0.0"))
				{
					final String wild1="255.255.255.255";
					final String wild2="255.255.255.254";

					if ((false == sioTable.mNetworkDialupTable.mIpAddressTransTable.mSubnetMask.getHostAddress().equals(wild1)) &&
						(false == sioTable.mNetworkDialupTable.mIpAddressTransTable.mSubnetMask.getHostAddress().equals(wild2)) &&
						(false == InetAddressEx.isUnicastAddress(sioTable.mNetworkDialupTable.mIpAddressTransTable.mGlobalIpAddress, sioTable.mNetworkDialupTable.mIpAddressTransTable.mSubnetMask)))
					{
						/* 端末が割り当て可能な先頭IPを入れ直す */
						int nset = InetAddressEx.toInteger(sioTable.mNetworkDialupTable.mIpAddressTransTable.mGlobalIpAddress);
						int nmask = InetAddressEx.toInteger(sioTable.mNetworkDialupTable.mIpAddressTransTable.mSubnetMask);
						// The global becomes the masked network value plus one; the host bits of
						// the entered address are dropped.
						sioTable.mNetworkDialupTable.mIpAddressTransTable.mGlobalIpAddress = InetAddressEx.create((nset & nmask) + 1);
					}

					if (1 == sioTable.mNetworkDialupTable.mIpAddressTransTable.mUse)
					{
						if (true == sioTable.mNetworkDialupTable.mIpAddressTransTable.mPrivateIpAddress.getHostAddress().equals("0.0.0.0"))
						{
							sioTable.mNetworkDialupTable.mIpAddressTransTable.mPrivateIpAddress = InetAddressEx.create(ipaddress & mask);
						}
					}
				}

				/**
				 * 専用線側のIPアドレス変換設定の補正.
				 */
				if (false == sioTable.mLeasedLineTable.mIpAddressTransTable.mGlobalIpAddress.getHostAddress().equals("0.0.0.0"))
				{
					// Same correction as the dial-up block, applied to the leased-line translation
					// table of the same port.
					final String wild1="255.255.255.255";
					final String wild2="255.255.255.254";

					if ((false == sioTable.mLeasedLineTable.mIpAddressTransTable.mSubnetMask.getHostAddress().equals(wild1)) &&
						(false == sioTable.mLeasedLineTable.mIpAddressTransTable.mSubnetMask.getHostAddress().equals(wild2)) &&
						(false == InetAddressEx.isUnicastAddress(sioTable.mLeasedLineTable.mIpAddressTransTable.mGlobalIpAddress, sioTable.mLeasedLineTable.mIpAddressTransTable.mSubnetMask)))
					{
						/* 端末が割り当て可能な先頭IPを入れ直す */
						int nset = InetAddressEx.toInteger(sioTable.mLeasedLineTable.mIpAddressTransTable.mGlobalIpAddress);
						int nmask = InetAddressEx.toInteger(sioTable.mLeasedLineTable.mIpAddressTransTable.mSubnetMask);
						sioTable.mLeasedLineTable.mIpAddressTransTable.mGlobalIpAddress = InetAddressEx.create((nset & nmask) + 1);
					}

					if (1 == sioTable.mLeasedLineTable.mIpAddressTransTable.mUse)
					{
						if (true == sioTable.mLeasedLineTable.mIpAddressTransTable.mPrivateIpAddress.getHostAddress().equals("0.0.0.0"))
						{
							sioTable.mLeasedLineTable.mIpAddressTransTable.mPrivateIpAddress = InetAddressEx.create(ipaddress & mask);
						}
					}
				}

				// Stores the table back into slot i, the slot it was fetched from.
				sit_.setSioTable(sioTable, i);
			}

			/**
			 * LAN2のIPアドレス変換設定の補正処理
			 */
			lanTable = sit_.getLanTable(1);
			// The DHCP client and PPPoE use flags, together with LAN 1's own flag, choose which
			// correction LAN 1 gets.
			V32DhcpClientTable dhcpTable = sit_.getDhcpClientTable();
			V33PppoeTable pppoeTable = sit_.getPppoeTable();
			// The else branch runs only when DHCP client is off, LAN 1 is off and PPPoE is on.
			// Inside this branch, the private-address fill needs LAN 1 on with both DHCP client
			// and PPPoE off.
			if (1 == dhcpTable.mUse || 1 == lanTable.mUse || 1 != pppoeTable.mUse)
			{
				/**
				 * LAN2のIPアドレス変換時に未設定のプライベートIPを補う
				 */
				if (1 != dhcpTable.mUse && 1 == lanTable.mUse && 1 != pppoeTable.mUse)
				{
					if (1 == lanTable.mIpAddressTransTable.mUse)
					{
						if (true == lanTable.mIpAddressTransTable.mPrivateIpAddress.getHostAddress().equals("0.0.0.0"))
						{
							lanTable.mIpAddressTransTable.mPrivateIpAddress = InetAddressEx.create(ipaddress & mask);
						}
					}
				}
			}
			else
			{
				/**
				 * PPPoEのみ利用時、IPアドレス変換の利用有無に合わせてアンナンバードを設定する.
				 */
				if (0 == lanTable.mIpAddressTransTable.mUse)
				{
					// An unnumbered value of -1 is left alone. Otherwise, translation off sets 1
					// and translation on sets 0; any other mUse leaves the flag as read.
					if (-1 != lanTable.mUnnumbered)/* アンナンバード */
					{
						lanTable.mUnnumbered = 1;
					}
				}
				else if (1 == lanTable.mIpAddressTransTable.mUse)
				{
					if (-1 != lanTable.mUnnumbered)/* アンナンバード */
					{
						lanTable.mUnnumbered = 0;
					}
				}
			}
			// LAN 1 is written back whichever branch ran, even when nothing in it changed.
			sit_.setLanTable(lanTable, 1);
		}

		return;
	}

}
