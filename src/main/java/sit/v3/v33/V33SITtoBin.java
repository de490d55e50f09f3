/*
 * Serializes a system information table into the little-endian binary image for V33 firmware.
 * Firmware older than V33 is handed to the V32 serializer. toBinary picks the path from the
 * firmware version. toV33Binary writes every table in a fixed order through one shared
 * LEDataOutputStream, so each helper must write its fields in exactly the layout and order the
 * firmware reads. Tables whose layout did not change are written by the inherited V32 helpers; the
 * LAN, multi-account, DHCP server, DNS and PPPoE tables use the V33 helpers defined here.
 */
package sit.v3.v33;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import sit.v3.AccessConcentNameTable;
import sit.v3.DhcpServerTable;
import sit.v3.DnsTable;
import sit.v3.LanTable;
import sit.v3.MacAddressTable;
import sit.v3.MultiAccountUserTable;
import sit.v3.PppoeTable;
import sit.v3.ServiceNameTable;
import sit.v3.SystemInformationTable;
import sit.v3.v32.V32SITtoBin;

import util.com.LEDataOutputStream;
import util.nwg.NwgException;
import util.nwg.v33.V33NwgUtl;

public class V33SITtoBin extends V32SITtoBin
{
	public static byte[] toBinary(short reqNo, int fwVersion, int fdFwVersion, SystemInformationTable sit)
		throws NwgException
	{
		try {
			byte[] binary=null;
			// V33 firmware is serialized here and anything else goes to the V32 logic. An
			// NwgException from either path passes through unchanged; any other exception becomes
			// nFAILED_MAKE_BINARY.
			if ( V33NwgUtl.isV33(fwVersion) )
				binary=toV33Binary(reqNo, fwVersion, fdFwVersion, sit);
			else
				binary = V32SITtoBin.toBinary(reqNo, fwVersion, fdFwVersion, sit);
			return binary;
		}
		catch (NwgException ne) {
			throw ne;
		}
		catch (Exception e) {
			throw new NwgException(NwgException.nFAILED_MAKE_BINARY, "");
		}
	}

	public static byte[] toV33Binary(short reqNo, int fwVersion, int fdFwVersion, SystemInformationTable sit)
		throws NwgException
	{
		try {
			// The call order below is the binary layout: moving, adding or dropping a call shifts
			// every later table. Any exception while writing, NwgException included, is reported
			// as nFAILED_MAKE_BINARY.
			ByteArrayOutputStream baos= new ByteArrayOutputStream();
			LEDataOutputStream edos=new LEDataOutputStream(baos);
			changeV32SystemCommonTable(sit, edos);
			changeV33LanTable(sit, edos);
			changeV32SioTable(sit, edos);
			changeV33MultiAccountUserTable(sit, edos);
			changeV32RasServerUserTable(sit, edos);
			changeV32IpFilteringTable(sit, edos);
			changeV32SyslogTable(sit, edos);
			changeV33DhcpServerTable(sit, edos);
			changeV32EmailSharingTable(sit, edos);
			changeV32SntpTable(sit, edos);
			changeV33DnsTable(sit, edos);
			changeV32EasyDnsTable(sit, edos);
			changeV32RipTable(sit, edos);
			changeV32SchedulingTable(sit, edos);
			changeV32SourceRoutingTable(sit, edos);
			changeV32SecurityTable(sit, edos);
			changeV32DhcpClientTable(sit, edos);
			changeV33PppoeTable(sit, edos);
			// The final bytes come from adjustmentProcessing, which receives both streams and the
			// length returned by getSendSitLength for the factory-default firmware version.
			return adjustmentProcessing(baos, edos, getSendSitLength(sit, fdFwVersion));
		}
		catch(Exception e) {
			throw new NwgException(NwgException.nFAILED_MAKE_BINARY, "");
		}
	}

	/**
	 * Writes exactly two LAN entries, so getLanTable must return a table for indexes 0 and 1. Each
	 * entry holds use, reserved, MAC block, address, mask, then the three nested routing and
	 * translation tables.
	 */
	protected static void changeV33LanTable(SystemInformationTable sit, LEDataOutputStream edos) throws IOException
	{
		for (int i=0 ; i<2 ; i++) {
			LanTable lanTable=sit.getLanTable(i);
			edos.writeShortLE(lanTable.mUse);
			edos.writeShortLE(lanTable.mReserved);
			changeV33MacAddressTable(lanTable.mMacAddressTable, edos);
			edos.writeInetAddressLE(lanTable.mIpAddress);
			edos.writeInetAddressLE(lanTable.mSubnetMask);
			changeV32LanStaticRoutingTable(lanTable.mLanStaticRoutingTable, edos);
			changeV32IpAddressTransTable(lanTable.mIpAddressTransTable, edos);
			changeV32NatExtendTable(lanTable.mNatExtendTable, edos);
		}
	}

	/**
	 * Writes the mode as a 16-bit value, then the raw MAC bytes. The array's length sets how many
	 * bytes this block occupies.
	 */
	protected static void changeV33MacAddressTable(MacAddressTable macAddressTable, LEDataOutputStream edos) throws IOException
	{
		edos.writeShortLE(macAddressTable.mMode);
		edos.write(macAddressTable.mMacAddress);
	}

	/**
	 * Writes all eight multi-account entries whether used or not, so the block size stays fixed.
	 * Strings go out with width arguments 32 and 128, and three dial numbers with 64 each. Each
	 * entry ends with its own DNS block in the V33 layout.
	 */
	protected static void changeV33MultiAccountUserTable(SystemInformationTable sit, LEDataOutputStream edos) throws IOException
	{
		for (int i=0 ; i<8 ; i++) {
			MultiAccountUserTable multiAccountUserTable=sit.getMultiAccountUserTable(i);
			edos.writeShortLE(multiAccountUserTable.mUse);
			edos.writeByte(multiAccountUserTable.mSioPortFlag);
			edos.writeByte(multiAccountUserTable.mEntryNumber);
			edos.writeIntLE(multiAccountUserTable.mConnectMode);
			edos.writeString(multiAccountUserTable.mNickName, 32);
			edos.writeString(multiAccountUserTable.mUserInit, 128);
			changeV32Account64Table(multiAccountUserTable.mAccount, edos);
			for (int j=0 ; j<3 ; j++)
				edos.writeString(multiAccountUserTable.mDialNumber[j], 64);
			changeV32IpAddressTable(multiAccountUserTable.mRasClientIpAddressTable, edos);
			changeV32CallbackTable(multiAccountUserTable.mCallbackTable, edos);
			edos.writeShortLE(multiAccountUserTable.mRingTimes);
			edos.writeShortLE(multiAccountUserTable.mReserved);
			changeV32DialupScriptTable(multiAccountUserTable.mDialupScriptTable, edos);
			changeV32IpAddressTransTable(multiAccountUserTable.mIpAddressTransTable, edos);
			changeV33DnsTable(multiAccountUserTable.mDnsTable, edos);
		}
	}

	protected static void changeV33DhcpServerTable(SystemInformationTable sit, LEDataOutputStream edos) throws IOException
	{
		DhcpServerTable dhcpServerTable=sit.getDhcpServerTable();
		edos.writeShortLE(dhcpServerTable.mUse);
		edos.writeShortLE(dhcpServerTable.mIpAddressCount);
		edos.writeInetAddressLE(dhcpServerTable.mStartIpAddress);
		edos.writeInetAddressLE(dhcpServerTable.mSubnetMask);
		edos.writeInetAddressLE(dhcpServerTable.mGatewayIpAddress);
		// The embedded DNS block sits between the gateway address and the domain name, using the
		// same V33 layout as the global DNS table.
		changeV33DnsTable(dhcpServerTable.mDnsTable, edos);
		edos.writeString(dhcpServerTable.mDomainName, 64);
		edos.writeIntLE(dhcpServerTable.mLeaseTime);
		edos.writeShortLE(dhcpServerTable.mAdvantageDhcpClient);
		edos.writeShortLE(dhcpServerTable.mReserved);
	}

	/**
	 * Serializes the global DNS table by delegating to the DnsTable overload, which the
	 * multi-account and DHCP server writers also use.
	 */
	protected static void changeV33DnsTable(SystemInformationTable sit, LEDataOutputStream edos) throws IOException
	{
		changeV33DnsTable(sit.getDnsTable(), edos);
	}

	/**
	 * Writes four addresses, then two 16-bit fields. Every DNS block in the image uses this
	 * layout.
	 */
	protected static void changeV33DnsTable(DnsTable dnsTable, LEDataOutputStream edos) throws IOException
	{
		edos.writeInetAddressLE(dnsTable.mPrimary);
		edos.writeInetAddressLE(dnsTable.mSecondary);
		edos.writeInetAddressLE(dnsTable.mThird);
		edos.writeInetAddressLE(dnsTable.mFourth);
		edos.writeShortLE(dnsTable.mAdvantageDhcpClient);
		edos.writeShortLE(dnsTable.mReserved);
	}

	protected static void changeV33PppoeTable(SystemInformationTable sit, LEDataOutputStream edos) throws IOException
	{
		changeV33PppoeTable(sit.getPppoeTable(), edos);
	}

	/**
	 * Writes use, then two single-byte flags, then the account, name and address tables, in the
	 * order the V33 PPPoE block expects.
	 */
	protected static void changeV33PppoeTable(PppoeTable pppoeTable, LEDataOutputStream edos) throws IOException
	{
		edos.writeShortLE(pppoeTable.mUse);
		edos.writeByte(pppoeTable.mMssClampFlag);
		edos.writeByte(pppoeTable.mEthernetPort);
		changeV32Account64Table(pppoeTable.mAccount, edos);
		changeV33AccessConcentNameTable(pppoeTable.mAccessConcentNameTable, edos);
		changeV33ServiceNameTable(pppoeTable.mServiceNameTable, edos);
		changeV32IpAddressTable(pppoeTable.mIpAddressTable, edos);
		changeV32SioStaticRoutingTable(pppoeTable.mStaticRoutingTable, edos);
	}

	protected static void changeV33AccessConcentNameTable(AccessConcentNameTable accessConcentNameTable, LEDataOutputStream edos) throws IOException
	{
		// length prefix: byte count of the trimmed name in SJIS
		edos.writeByte(accessConcentNameTable.mName.trim().getBytes("SJIS").length);
		edos.writeString(accessConcentNameTable.mName, 64);
		edos.write(accessConcentNameTable.mReserved);
	}

	protected static void changeV33ServiceNameTable(ServiceNameTable serviceNameTable, LEDataOutputStream edos) throws IOException
	{
		// Same layout as the access concentrator name: an SJIS byte count of the trimmed name, the
		// name field, then the reserved bytes.
		edos.writeByte(serviceNameTable.mName.trim().getBytes("SJIS").length);
		edos.writeString(serviceNameTable.mName, 64);
		edos.write(serviceNameTable.mReserved);
	}
}
