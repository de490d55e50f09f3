/*
 * Builds a SystemInformationTable from a factory-default image in the V3.3 layout. fromBinary
 * picks the reader by version, and the version overload fetches the image bytes. The byte overload
 * reads the image front to back through one little-endian stream, and each table reader consumes
 * its bytes before the next one starts. The call order is therefore the file format. Tables whose
 * layout changed use the readers here; the rest use the inherited V3.2 readers.
 */
package sit.v3.v33;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import sit.v3.AccessConcentNameTable;
import sit.v3.DhcpServerTable;
import sit.v3.DnsTable;
import sit.v3.LanTable;
import sit.v3.MacAddressTable;
import sit.v3.MultiAccountUserTable;
import sit.v3.NwgDefine;
import sit.v3.PppoeTable;
import sit.v3.ServiceNameTable;
import sit.v3.SystemInformationTable;
import sit.v3.v32.V32FactoryDefault;

import system.v32.V32SystemProperty;

import util.com.LEDataInputStream;
import util.nwg.NwgException;
import util.nwg.v33.V33NwgUtl;

/**
 * 出荷時設定を SystemInformationTable に読み込む (V33)。V33 で変わったテーブルの読み込みを持ち、
 * 他は V32FactoryDefault の読み込みを使う。各読み込みは V33SITtoBin の書き込みの逆。
 */
public class V33FactoryDefault extends V32FactoryDefault implements NwgDefine
{
	/**
	 * V33 の版は V33 の形式で読み、それ以外は V32FactoryDefault に渡す。
	 */
	public static SystemInformationTable fromBinary(short oemCode, int version, int romSize) throws NwgException
	{
		// Uses the one-argument isV33 check; any other version goes wholly to
		// V32FactoryDefault.fromBinary.
		if (V33NwgUtl.isV33(version))
			return fromV33Binary(oemCode, version, romSize);
		return V32FactoryDefault.fromBinary(oemCode, version, romSize);
	}

	public static SystemInformationTable fromV33Binary(short oemCode, int version, int romSize) throws NwgException
	{
		// The image comes from V32SystemProperty, keyed by OEM code, version and ROM size. A
		// missing image is reported as nFAILED_READ_SYSTEMFILE, which is distinct from a parse
		// failure.
		byte[] code = V32SystemProperty.getSiCode(oemCode, version, romSize);
		if (null == code)
			throw new NwgException(NwgException.nFAILED_READ_SYSTEMFILE, "");
		return fromV33Binary(code);
	}

	/**
	 * V33 形式のイメージを読む。読む順は V33SITtoBin.toV33Binary の書く順と同じ。
	 */
	public static SystemInformationTable fromV33Binary(byte[] binary) throws NwgException
	{
		try {
			// No offsets are tracked and every reader advances this one stream. Moving or dropping
			// a call therefore shifts every later table, and any exception while reading becomes
			// nFAILED_MAKE_SYSINFO.
			LEDataInputStream dis = new LEDataInputStream(new ByteArrayInputStream(binary));
			SystemInformationTable sit = new SystemInformationTable();

			// LAN, multi-account, DHCP server and DNS use the V3.3 readers. PPPoE is read last,
			// after the DHCP client table.
			changeV32SystemCommonTable(sit, dis);
			changeV33LanTable(sit, dis);
			changeV32SioTable(sit, dis);
			changeV33MultiAccountUserTable(sit, dis);
			changeV32RasServerUserTable(sit, dis);
			changeV32IpFilteringTable(sit, dis);
			changeV32SyslogTable(sit, dis);
			changeV33DhcpServerTable(sit, dis);
			changeV32EmailSharingTable(sit, dis);
			changeV32SntpTable(sit, dis);
			changeV33DnsTable(sit, dis);
			changeV32EasyDnsTable(sit, dis);
			changeV32RipTable(sit, dis);
			changeV32SchedulingTable(sit, dis);
			changeV32SourceRoutingTable(sit, dis);
			changeV32SecurityTable(sit, dis);
			changeV3209DhcpClientTable(sit, dis);
			changeV33PppoeTable(sit, dis);
			return sit;
		}
		catch (Exception e) {
			throw new NwgException(NwgException.nFAILED_MAKE_SYSINFO, "");
		}
	}

	protected static void changeV33LanTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		// LAN1 は引数1つの設定でも格納する (V36/V37 の読み込みと同じ)。
		for (int i = 0; i < 2; i++) {
			LanTable tab = new LanTable();
			tab.mUse = dis.readShortLE();
			tab.mReserved = dis.readShortLE();
			// The MAC address table lies between the reserved word and the IP address in this
			// layout.
			tab.mMacAddressTable = changeV33MacAddressTable(dis);
			tab.mIpAddress = dis.readInetAddressLE();
			tab.mSubnetMask = dis.readInetAddressLE();
			tab.mLanStaticRoutingTable = changeV32LanStaticRoutingTable(dis);
			tab.mIpAddressTransTable = changeV32IpAddressTransTable(dis);
			tab.mNatExtendTable = changeV32NatExtendTable(dis);
			if (0 == i)
				sit.setLanTable(tab);
			sit.setLanTable(tab, i);
		}
	}

	/**
	 * MAC アドレスはコンストラクタが用意した配列の長さ (書き込みと同じ) だけ読む。
	 */
	protected static MacAddressTable changeV33MacAddressTable(LEDataInputStream dis) throws IOException
	{
		MacAddressTable tab = new MacAddressTable();
		tab.mMode = dis.readShortLE();
		dis.readFully(tab.mMacAddress);
		return tab;
	}

	protected static void changeV33MultiAccountUserTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		for (int i = 0; i < 8; i++) {
			// The V3.2 head reader supplies every field before DNS, and the DNS part is then read
			// in the four-server form.
			MultiAccountUserTable tab = changeV32MultiAccountUserHead(dis);
			tab.mDnsTable = changeV33DnsTable(dis);
			sit.setMultiAccountUserTable(tab, i);
		}
	}

	protected static void changeV33DhcpServerTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		DhcpServerTable tab = new DhcpServerTable();
		// DNS lies between the head and tail fields, so these three calls must stay in this order.
		changeV32DhcpServerHead(tab, dis);
		tab.mDnsTable = changeV33DnsTable(dis);
		changeV32DhcpServerTail(tab, dis);
		sit.setDhcpServerTable(tab);
	}

	protected static void changeV33DnsTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		sit.setDnsTable(changeV33DnsTable(dis));
	}

	protected static DnsTable changeV33DnsTable(LEDataInputStream dis) throws IOException
	{
		// Record layout: four addresses, then the mAdvantageDhcpClient and mReserved shorts.
		DnsTable tab = new DnsTable();
		tab.mPrimary = dis.readInetAddressLE();
		tab.mSecondary = dis.readInetAddressLE();
		tab.mThird = dis.readInetAddressLE();
		tab.mFourth = dis.readInetAddressLE();
		tab.mAdvantageDhcpClient = dis.readShortLE();
		tab.mReserved = dis.readShortLE();
		return tab;
	}

	protected static void changeV33PppoeTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		sit.setPppoeTable(changeV33PppoeTable(dis));
	}

	protected static PppoeTable changeV33PppoeTable(LEDataInputStream dis) throws IOException
	{
		PppoeTable tab = new PppoeTable();
		tab.mUse = dis.readShortLE();
		// Two single bytes follow the use short. The nested tables are then read in fixed order,
		// and the account uses the V3.2 Account64 reader.
		tab.mMssClampFlag = dis.readByte();
		tab.mEthernetPort = dis.readByte();
		tab.mAccount = changeV32Account64Table(dis);
		tab.mAccessConcentNameTable = changeV33AccessConcentNameTable(dis);
		tab.mServiceNameTable = changeV33ServiceNameTable(dis);
		tab.mIpAddressTable = changeV32IpAddressTable(dis);
		tab.mStaticRoutingTable = changeV32SioStaticRoutingTable(dis);
		return tab;
	}

	/**
	 * 長さのバイトは書き込み側が計算する値で、読んだ値をそのまま入れる。予約領域はコンストラクタが
	 * 用意した配列の長さだけ読む。
	 */
	protected static AccessConcentNameTable changeV33AccessConcentNameTable(LEDataInputStream dis) throws IOException
	{
		AccessConcentNameTable tab = new AccessConcentNameTable();
		tab.mNameLength = dis.readByte();
		// The name is read from a fixed field of 64 passed to readString, whatever the length byte
		// holds.
		tab.mName = dis.readString(64);
		dis.readFully(tab.mReserved);
		return tab;
	}

	protected static ServiceNameTable changeV33ServiceNameTable(LEDataInputStream dis) throws IOException
	{
		ServiceNameTable tab = new ServiceNameTable();
		// Same layout as the access concentrator name: a length byte, a 64 name field and reserved
		// bytes sized by the constructor.
		tab.mNameLength = dis.readByte();
		tab.mName = dis.readString(64);
		dis.readFully(tab.mReserved);
		return tab;
	}
}
