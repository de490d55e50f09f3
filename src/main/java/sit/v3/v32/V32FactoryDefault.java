/*
 * Reads factory-default SI images into a SystemInformationTable. fromBinary uses the version to
 * choose between the V32 reader here and V34BintoSIT. fromV32Binary(oemCode, version, romSize)
 * looks up the image bytes, and fromV32Binary(byte[]) walks them with one LEDataInputStream,
 * calling the per-table readers in a fixed sequence. Each reader takes its table's fields from the
 * shared stream in order and leaves the stream at the next table. The call order and the field
 * order inside every reader must therefore follow the image layout; moving or dropping one read
 * shifts every later field. Nested readers return new objects that the top-level readers attach to
 * the SIT.
 */
package sit.v3.v32;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import sit.v3.Account16Table;
import sit.v3.Account32Table;
import sit.v3.Account64Table;
import sit.v3.AtCommandTable;
import sit.v3.AuthenticationTable;
import sit.v3.CallbackTable;
import sit.v3.DhcpClientTable;
import sit.v3.DhcpServerTable;
import sit.v3.DialupScriptTable;
import sit.v3.DnsTable;
import sit.v3.EasyDnsTable;
import sit.v3.EmailSharingTable;
import sit.v3.EmailSharingUserTable;
import sit.v3.ExtensionDns;
import sit.v3.FilteringItemTable;
import sit.v3.HostsTable;
import sit.v3.IpAddressTable;
import sit.v3.IpAddressTransTable;
import sit.v3.IpFilteringTable;
import sit.v3.KeepAliveTable;
import sit.v3.LanStaticRoutingTable;
import sit.v3.LanTable;
import sit.v3.LeasedLineTable;
import sit.v3.MultiAccountUserTable;
import sit.v3.NatExtendEntryTable;
import sit.v3.NatExtendTable;
import sit.v3.NetworkDialupTable;
import sit.v3.NonActiveTimeOutTable;
import sit.v3.NwgDefine;
import sit.v3.PppTable;
import sit.v3.RasServerTable;
import sit.v3.RasServerUserCharaTable;
import sit.v3.RasServerUserTable;
import sit.v3.RipAuthenticationTable;
import sit.v3.RipListenTable;
import sit.v3.RipRouterEntry;
import sit.v3.RipTable;
import sit.v3.RouteTable;
import sit.v3.SchedulingEntry;
import sit.v3.SchedulingTable;
import sit.v3.ScriptTable;
import sit.v3.SecurityEntry;
import sit.v3.SecurityTable;
import sit.v3.ServerNameTable;
import sit.v3.SioStaticRoutingTable;
import sit.v3.SioTable;
import sit.v3.SntpTable;
import sit.v3.SourceRouteTable;
import sit.v3.SourceRoutingTable;
import sit.v3.SyslogTable;
import sit.v3.SystemCommonTable;
import sit.v3.SystemInformationTable;
import sit.v3.UartOpenModeTable;
import sit.v3.v34.V34BintoSIT;

import system.SystemProperty;
import system.v32.V32SystemProperty;

import util.com.LEDataInputStream;
import util.nwg.NwgException;
import util.nwg.v30.V30NwgUtl;
import util.nwg.v32.V32NwgUtl;

/**
 * 出荷時設定 (SI ファイル) を SystemInformationTable に読み込む (V32)。
 * 各テーブルの読み込みは V32SITtoBin の書き込みの逆で、上位版の FactoryDefault と BintoSIT も使う。
 */
public class V32FactoryDefault extends SystemProperty implements NwgDefine
{
	/**
	 * V32 の版は V32 の形式で読む。V3.1 以前の版の SI ファイルはその版の機器イメージと同じ形式なので
	 * V34BintoSIT の読み込みに渡す。
	 */
	public static SystemInformationTable fromBinary(short oemCode, int version, int romSize) throws NwgException
	{
		// The version test comes before any file lookup, so the V32 path does its own getSiCode
		// call inside fromV32Binary.
		if (V32NwgUtl.isV32(version))
			return fromV32Binary(oemCode, version, romSize);

		// Other versions use the same getSiCode lookup, but the bytes are parsed by V34BintoSIT
		// with the same oem code, version and ROM size.
		byte[] code = V32SystemProperty.getSiCode(oemCode, version, romSize);
		// This throw is outside any try block, so the caller sees nFAILED_READ_SYSTEMFILE rather
		// than the generic parse failure.
		if (null == code)
			throw new NwgException(NwgException.nFAILED_READ_SYSTEMFILE, "");
		return V34BintoSIT.fromBinary(oemCode, version, romSize, code);
	}

	/**
	 * Does not test the version, so whatever version is passed, the image is parsed with the V32
	 * layout.
	 */
	public static SystemInformationTable fromV32Binary(short oemCode, int version, int romSize) throws NwgException
	{
		// SI ファイルが読めない場合は解析の前に nFAILED_READ_SYSTEMFILE とする。
		byte[] code = V32SystemProperty.getSiCode(oemCode, version, romSize);
		if (null == code)
			throw new NwgException(NwgException.nFAILED_READ_SYSTEMFILE, "");
		// The byte-array overload turns parse errors into nFAILED_MAKE_SYSINFO, which keeps a
		// missing file and unreadable contents apart as two error codes.
		return fromV32Binary(code);
	}

	/**
	 * V32 形式のイメージを読む。読む順は V32SITtoBin.toV32Binary の書く順と同じ。
	 */
	public static SystemInformationTable fromV32Binary(byte[] binary) throws NwgException
	{
		// Catches Exception, so a short image, a null array or a runtime error in any reader all
		// become nFAILED_MAKE_SYSINFO, and no partly filled SIT is returned.
		try {
			// One stream serves every reader below; its position is the only state passed between
			// them.
			LEDataInputStream dis = new LEDataInputStream(new ByteArrayInputStream(binary));
			SystemInformationTable sit = new SystemInformationTable();

			// This sequence is the image layout: the common table first, the DHCP client table
			// last.
			changeV32SystemCommonTable(sit, dis);
			changeV32LanTable(sit, dis);
			changeV32SioTable(sit, dis);
			changeV32MultiAccountUserTable(sit, dis);
			changeV32RasServerUserTable(sit, dis);
			changeV32IpFilteringTable(sit, dis);
			changeV32SyslogTable(sit, dis);
			changeV32DhcpServerTable(sit, dis);
			changeV32EmailSharingTable(sit, dis);
			changeV32SntpTable(sit, dis);
			changeV32DnsTable(sit, dis);
			changeV32EasyDnsTable(sit, dis);
			changeV32RipTable(sit, dis);
			changeV32SchedulingTable(sit, dis);
			changeV32SourceRoutingTable(sit, dis);
			changeV32SecurityTable(sit, dis);
			changeV3209DhcpClientTable(sit, dis);
			// Bytes left after the DHCP client table are not examined; the SIT is returned once
			// the last reader finishes.
			return sit;
		}
		catch (Exception e) {
			throw new NwgException(NwgException.nFAILED_MAKE_SYSINFO, "");
		}
	}

	//***************************************************
	//		SIT 単位の読み込み
	//***************************************************
	protected static void changeV32SystemCommonTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		SystemCommonTable tab = new SystemCommonTable();
		// The stored oem code and version are the values returned by V30NwgUtl's converters, not
		// the raw words read from the image.
		tab.mOemCode = V30NwgUtl.changeOemCode(dis.readShortLE());
		// The reserved word is read and kept so that the version read next starts at its own
		// field.
		tab.mReserved = dis.readShortLE();
		tab.mVersion = V30NwgUtl.changeVersion(dis.readIntLE());
		// Read with the fixed field width 32, so the whole field is consumed whatever the length
		// of the text in it.
		tab.mNickName = dis.readString(32);
		tab.mTimeZone = dis.readIntLE();
		sit.setSystemCommonTable(tab);
	}

	protected static void changeV32LanTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		// LAN1 は引数1つの設定でも格納する (V36/V37 の読み込みと同じ)。
		for (int i = 0; i < 2; i++) {
			LanTable tab = new LanTable();
			tab.mUse = dis.readShortLE();
			tab.mReserved = dis.readShortLE();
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

	protected static void changeV32SioTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		// Two SIO entries. The head fields are read here and the nested tables by the SioTable
		// overload, which continues on the same stream.
		for (int i = 0; i < 2; i++) {
			SioTable tab = new SioTable();
			tab.mAlive = dis.readShortLE();
			tab.mModemName = dis.readString(128);
			tab.mLineKind = dis.readShortLE();
			tab.mConnectMode = dis.readIntLE();
			tab.mUseMultiAccountInitialNumber = dis.readShortLE();
			tab.mReserved = dis.readShortLE();
			changeV32SioTable(tab, dis);
			sit.setSioTable(tab, i);
		}
	}

	/**
	 * SIO テーブルの後半 (UART 以降の入れ子のテーブル)。V32 から V34 までの SIO で同じ。
	 */
	protected static void changeV32SioTable(SioTable tab, LEDataInputStream dis) throws IOException
	{
		// The image order is UART, script, RAS server, dial-up, leased line, PPP, static routing,
		// then NAT extension.
		tab.mUartOpenModeTable = changeV32UartOpenModeTab(dis);
		tab.mScriptTable = changeV32ScriptTable(dis);
		tab.mRasServerTable = changeV32RasServerTable(dis);
		tab.mNetworkDialupTable = changeV32NetworkDialupTable(dis);
		tab.mLeasedLineTable = changeV32LeasedLineTable(dis);
		tab.mPppTable = changeV32PppTable(dis);
		tab.mSioStaticRoutingTable = changeV32SioStaticRoutingTable(dis);
		// Each SIO entry has its own NAT extension table, as each LAN entry does.
		tab.mNatExtendTable = changeV32NatExtendTable(dis);
	}

	protected static void changeV32MultiAccountUserTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		// Eight account slots. Slot i is stored at index i, so slots that are not in use are still
		// read and stored.
		for (int i = 0; i < 8; i++) {
			MultiAccountUserTable tab = changeV32MultiAccountUserHead(dis);
			// In each slot the DNS table comes straight after the address translation table that
			// ends the head.
			tab.mDnsTable = changeV32DnsTable(dis);
			sit.setMultiAccountUserTable(tab, i);
		}
	}

	/**
	 * 複数アカウントの1件のうち DNS テーブルの手前まで。V32 と V33 で同じ。
	 */
	protected static MultiAccountUserTable changeV32MultiAccountUserHead(LEDataInputStream dis) throws IOException
	{
		MultiAccountUserTable tab = new MultiAccountUserTable();
		tab.mUse = dis.readShortLE();
		tab.mSioPortFlag = dis.readByte();
		tab.mEntryNumber = dis.readByte();
		tab.mConnectMode = dis.readIntLE();
		tab.mNickName = dis.readString(32);
		tab.mUserInit = dis.readString(128);
		tab.mAccount = changeV32Account64Table(dis);
		// Three dial numbers, each of width 64, go into the array the MultiAccountUserTable
		// constructor allocates; if that array held fewer than three, the parse would fail.
		for (int j = 0; j < 3; j++)
			tab.mDialNumber[j] = dis.readString(64);
		tab.mRasClientIpAddressTable = changeV32IpAddressTable(dis);
		tab.mCallbackTable = changeV32CallbackTable(dis);
		tab.mRingTimes = dis.readShortLE();
		tab.mReserved = dis.readShortLE();
		tab.mDialupScriptTable = changeV32DialupScriptTable(dis);
		tab.mIpAddressTransTable = changeV32IpAddressTransTable(dis);
		return tab;
	}

	protected static void changeV32RasServerUserTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		RasServerUserTable tab = new RasServerUserTable();
		// mEntryCount is stored as read. All 64 user slots are read regardless of it, because the
		// image reserves space for each.
		tab.mEntryCount = dis.readShortLE();
		tab.mReserved = dis.readShortLE();
		for (int i = 0; i < 64; i++)
			tab.mRasServerUserCharacter[i] = changeV32RasServerUserCharaTable(dis);
		sit.setRasServerUserTable(tab);
	}

	protected static void changeV32IpFilteringTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		IpFilteringTable tab = new IpFilteringTable();
		// Default mode and the reserved byte are single bytes, followed by the entry count.
		tab.mDefaultMode = dis.readByte();
		tab.mReserved = dis.readByte();
		tab.mEntryCount = dis.readShortLE();
		// All 64 filter items are read, each with its ExtensionDns block, whatever mEntryCount
		// holds.
		for (int i = 0; i < 64; i++)
			tab.mItem[i] = changeV32FilteringItemTable(dis);
		sit.setIpFilteringTable(tab);
	}

	protected static void changeV32SyslogTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		SyslogTable tab = new SyslogTable();
		tab.mUse = dis.readShortLE();
		tab.mReserved1 = dis.readShortLE();
		tab.mHostIpAddress = dis.readInetAddressLE();
		tab.mFacility = dis.readShortLE();
		tab.mPriority = dis.readByte();
		tab.mReserved2 = dis.readByte();
		// Task selection flags are read as one int.
		tab.mSelectTaskFlag = dis.readIntLE();
		sit.setSyslogTable(tab);
	}

	protected static void changeV32DhcpServerTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		DhcpServerTable tab = new DhcpServerTable();
		// The DNS table sits in the middle of the DHCP server record, so head, DNS and tail must
		// be read in this order.
		changeV32DhcpServerHead(tab, dis);
		tab.mDnsTable = changeV32DnsTable(dis);
		changeV32DhcpServerTail(tab, dis);
		sit.setDhcpServerTable(tab);
	}

	/** DHCP サーバの DNS テーブルの手前まで (V32/V33 共通)。 */
	protected static void changeV32DhcpServerHead(DhcpServerTable tab, LEDataInputStream dis) throws IOException
	{
		tab.mUse = dis.readShortLE();
		tab.mIpAddressCount = dis.readShortLE();
		tab.mStartIpAddress = dis.readInetAddressLE();
		tab.mSubnetMask = dis.readInetAddressLE();
		tab.mGatewayIpAddress = dis.readInetAddressLE();
	}

	/** DHCP サーバの DNS テーブルの後ろ (V32/V33 共通)。 */
	protected static void changeV32DhcpServerTail(DhcpServerTable tab, LEDataInputStream dis) throws IOException
	{
		tab.mDomainName = dis.readString(64);
		tab.mLeaseTime = dis.readIntLE();
		// This priority flag belongs to the DHCP server record itself, apart from the flag of the
		// same name in its nested DnsTable.
		tab.mAdvantageDhcpClient = dis.readShortLE();
		tab.mReserved = dis.readShortLE();
	}

	protected static void changeV32EmailSharingTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		EmailSharingTable tab = new EmailSharingTable();
		tab.mUse = dis.readShortLE();
		tab.mReserved1 = dis.readShortLE();
		// The POP server name goes through changeV32ServerNameTable, which rebuilds the text from
		// the stored format type.
		tab.mServerNameTable = changeV32ServerNameTable(dis);
		tab.mPop3 = changeV32Account64Table(dis);
		tab.mEntryCount = dis.readShortLE();
		tab.mReserved2 = dis.readShortLE();
		// Eight user slots are read regardless of mEntryCount.
		for (int i = 0; i < 8; i++)
			tab.mUser[i] = changeV32EmailSharingUserTable(dis);
		sit.setEmailSharingTable(tab);
	}

	protected static void changeV32SntpTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		SntpTable tab = new SntpTable();
		tab.mUse = dis.readShortLE();
		tab.mReserved = dis.readShortLE();
		// Uses the same server-name reader as e-mail sharing, so the format type comes before the
		// name here as well.
		tab.mServerNameTable = changeV32ServerNameTable(dis);
		tab.mPollingTime = dis.readIntLE();
		sit.setSntpTable(tab);
	}

	protected static void changeV32DnsTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		// The system DNS table uses the same nested reader as the account and DHCP server DNS
		// tables, so all three share one layout.
		sit.setDnsTable(changeV32DnsTable(dis));
	}

	protected static void changeV32EasyDnsTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		EasyDnsTable tab = new EasyDnsTable();
		tab.mUse = dis.readShortLE();
		tab.mEntryCount = dis.readShortLE();
		// 32 host slots, each with a fixed-width name and a padding area.
		for (int i = 0; i < 32; i++)
			tab.mHosts[i] = changeV32HostsTable(dis);
		sit.setEasyDnsTable(tab);
	}

	protected static void changeV32RipTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		RipTable tab = new RipTable();
		tab.mUse = dis.readShortLE();
		tab.mMode = dis.readShortLE();
		tab.mUnconnectAdvertiseFlag = dis.readShortLE();
		tab.mReserved = dis.readShortLE();
		// Authentication is read before the listen table.
		tab.mAuthenticationTable = changeV32RipAuthenticationTable(dis);
		tab.mListenTable = changeV32RipListenTable(dis);
		sit.setRipTable(tab);
	}

	protected static void changeV32SchedulingTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		SchedulingTable tab = new SchedulingTable();
		tab.mUse = dis.readShortLE();
		tab.mSntpSynchronousFlag = dis.readShortLE();
		tab.mEntryCount = dis.readShortLE();
		tab.mReserved = dis.readShortLE();
		// 40 schedule entries are read regardless of mEntryCount.
		for (int i = 0; i < 40; i++)
			tab.mEntry[i] = changeV32SchedulingEntry(dis);
		sit.setSchedulingTable(tab);
	}

	protected static void changeV32SourceRoutingTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		SourceRoutingTable tab = new SourceRoutingTable();
		tab.mUse = dis.readShortLE();
		// Metric and reserved are single bytes, then the default output port flag and the count as
		// shorts.
		tab.mMetric = dis.readByte();
		tab.mReserved = dis.readByte();
		tab.mDefaultOutputPortFlag = dis.readShortLE();
		tab.mEntryCount = dis.readShortLE();
		// 16 route slots, each four bytes followed by an address and a mask.
		for (int i = 0; i < 16; i++)
			tab.mRoute[i] = changeV32SourceRouteTable(dis);
		sit.setSourceRoutingTable(tab);
	}

	protected static void changeV32SecurityTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		SecurityTable tab = new SecurityTable();
		tab.mDataCipherFlag = dis.readShortLE();
		tab.mReserved = dis.readShortLE();
		// The administrator entry comes first and the user entry second; swapping these calls
		// would swap the two accounts.
		tab.mAdministrator = changeV32SecurityEntry(dis);
		tab.mUser = changeV32SecurityEntry(dis);
		sit.setSecurityTable(tab);
	}

	/**
	 * DHCP クライアントのテーブル。V32 の書き込みは常にこのテーブルを含む。
	 */
	protected static void changeV3209DhcpClientTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		// A single record with no count or array: use flag, port byte, reserved byte and a host
		// name of width 64.
		DhcpClientTable tab = new DhcpClientTable();
		tab.mUse = dis.readShortLE();
		tab.mLanPortFlag = dis.readByte();
		tab.mReserved = dis.readByte();
		tab.mHostName = dis.readString(64);
		sit.setDhcpClientTable(tab);
	}

	//***************************************************
	//		入れ子のテーブルの読み込み
	//***************************************************
	protected static DnsTable changeV32DnsTable(LEDataInputStream dis) throws IOException
	{
		DnsTable tab = new DnsTable();
		// Primary, then secondary address, followed by the DHCP-client priority flag and a
		// reserved word.
		tab.mPrimary = dis.readInetAddressLE();
		tab.mSecondary = dis.readInetAddressLE();
		tab.mAdvantageDhcpClient = dis.readShortLE();
		tab.mReserved = dis.readShortLE();
		return tab;
	}

	protected static IpAddressTransTable changeV32IpAddressTransTable(LEDataInputStream dis) throws IOException
	{
		// All six fields are read here, including mMode and mReserved, which copyNatTable does not
		// carry over.
		IpAddressTransTable tab = new IpAddressTransTable();
		tab.mUse = dis.readShortLE();
		tab.mMode = dis.readShortLE();
		tab.mIpAddressCount = dis.readShortLE();
		tab.mReserved = dis.readShortLE();
		tab.mIpAddress = dis.readInetAddressLE();
		tab.mKeepTime = dis.readIntLE();
		return tab;
	}

	/**
	 * 画面は NAT 設定を mNatTable で扱うので、イメージの IpAddressTransTable の値を写す (V35/V36 と同じ)。
	 */
	protected static NetworkDialupTable changeV32NetworkDialupTable(LEDataInputStream dis) throws IOException
	{
		NetworkDialupTable tab = new NetworkDialupTable();
		tab.mOutgoing = changeV32Account32Table(dis);
		tab.mIncoming = changeV32Account32Table(dis);
		tab.mNegotiationFlag = dis.readShortLE();
		tab.mRingTimes = dis.readShortLE();
		tab.mDialNumber = dis.readString(64);
		tab.mIpAddressTransTable = changeV32IpAddressTransTable(dis);
		// Runs after the translation table is read, so mNatTable receives the values just parsed.
		// It writes into the existing mNatTable object, so that object must already exist after
		// construction. mMode and mReserved in it keep their constructed values.
		copyNatTable(tab.mNatTable, tab.mIpAddressTransTable);
		return tab;
	}

	protected static LeasedLineTable changeV32LeasedLineTable(LEDataInputStream dis) throws IOException
	{
		LeasedLineTable tab = new LeasedLineTable();
		tab.mDialAtCommand = dis.readString(64);
		tab.mIpAddressTransTable = changeV32IpAddressTransTable(dis);
		// Same copy as for dial-up: the leased-line mNatTable mirrors the parsed translation
		// table.
		copyNatTable(tab.mNatTable, tab.mIpAddressTransTable);
		return tab;
	}

	/** mNatTable が持つ4項目を写す。 */
	protected static void copyNatTable(IpAddressTransTable dst, IpAddressTransTable src)
	{
		dst.mUse = src.mUse;
		dst.mIpAddressCount = src.mIpAddressCount;
		// Assigned by reference, so after the copy both tables point to the same address object.
		dst.mIpAddress = src.mIpAddress;
		dst.mKeepTime = src.mKeepTime;
	}

	protected static RouteTable changeV32RouteTable(LEDataInputStream dis) throws IOException
	{
		// Shared by the default route and each numbered route of the LAN and SIO static routing
		// tables.
		RouteTable tab = new RouteTable();
		tab.mIpAddress = dis.readInetAddressLE();
		tab.mSubnetMask = dis.readInetAddressLE();
		tab.mGatewayIpAddress = dis.readInetAddressLE();
		tab.mMetric = dis.readByte();
		tab.mEntryNumber = dis.readByte();
		tab.mReserved = dis.readShortLE();
		return tab;
	}

	protected static LanStaticRoutingTable changeV32LanStaticRoutingTable(LEDataInputStream dis) throws IOException
	{
		LanStaticRoutingTable tab = new LanStaticRoutingTable();
		tab.mDefaultGatewayFlag = dis.readShortLE();
		tab.mReserved = dis.readShortLE();
		// The default route comes before the count, then eight fixed route slots follow.
		tab.mDefaultRoute = changeV32RouteTable(dis);
		tab.mEntryCount = dis.readShortLE();
		tab.mReserved2 = dis.readShortLE();
		for (int i = 0; i < 8; i++)
			tab.mRoute[i] = changeV32RouteTable(dis);
		return tab;
	}

	protected static SioStaticRoutingTable changeV32SioStaticRoutingTable(LEDataInputStream dis) throws IOException
	{
		SioStaticRoutingTable tab = new SioStaticRoutingTable();
		tab.mDefaultGatewayFlag = dis.readShortLE();
		// Same shape as the LAN routing table, except that the second short is a user-specified
		// default gateway flag instead of a reserved word.
		tab.mUserSpecifyDefaultGatewayFlag = dis.readShortLE();
		tab.mDefaultRoute = changeV32RouteTable(dis);
		tab.mEntryCount = dis.readShortLE();
		tab.mReserved = dis.readShortLE();
		for (int i = 0; i < 8; i++)
			tab.mRoute[i] = changeV32RouteTable(dis);
		return tab;
	}

	protected static NatExtendEntryTable changeV32NatExtendEntryTable(LEDataInputStream dis) throws IOException
	{
		NatExtendEntryTable tab = new NatExtendEntryTable();
		tab.mPrivateIpAddress = dis.readInetAddressLE();
		// The global port range is start then end, followed by a one-byte protocol number and
		// entry number.
		tab.mStartGlobalPortNumber = dis.readShortLE();
		tab.mEndGlobalPortNumber = dis.readShortLE();
		tab.mProtocolNumber = dis.readByte();
		tab.mEntryNumber = dis.readByte();
		tab.mReserved = dis.readShortLE();
		return tab;
	}

	protected static NatExtendTable changeV32NatExtendTable(LEDataInputStream dis) throws IOException
	{
		NatExtendTable tab = new NatExtendTable();
		tab.mEntryCount = dis.readShortLE();
		tab.mReserved = dis.readShortLE();
		// 32 NAT extension entries are read whatever mEntryCount holds.
		for (int i = 0; i < 32; i++)
			tab.mEntry[i] = changeV32NatExtendEntryTable(dis);
		return tab;
	}

	/**
	 * Account の長さのバイトは書き込み側が計算する値で、読んだ値をそのまま入れる。
	 */
	protected static Account16Table changeV32Account16Table(LEDataInputStream dis) throws IOException
	{
		Account16Table tab = new Account16Table();
		tab.mIdLength = dis.readByte();
		tab.mId = dis.readString(16);
		tab.mPasswordLength = dis.readByte();
		tab.mPassword = dis.readString(16);
		tab.mReserved = dis.readShortLE();
		return tab;
	}

	protected static Account32Table changeV32Account32Table(LEDataInputStream dis) throws IOException
	{
		Account32Table tab = new Account32Table();
		// Same layout as the 16-wide account, with id and password of width 32;
		// changeV32Account64Table uses 64.
		tab.mIdLength = dis.readByte();
		tab.mId = dis.readString(32);
		tab.mPasswordLength = dis.readByte();
		tab.mPassword = dis.readString(32);
		tab.mReserved = dis.readShortLE();
		return tab;
	}

	protected static Account64Table changeV32Account64Table(LEDataInputStream dis) throws IOException
	{
		Account64Table tab = new Account64Table();
		tab.mIdLength = dis.readByte();
		tab.mId = dis.readString(64);
		tab.mPasswordLength = dis.readByte();
		tab.mPassword = dis.readString(64);
		tab.mReserved = dis.readShortLE();
		return tab;
	}

	protected static IpAddressTable changeV32IpAddressTable(LEDataInputStream dis) throws IOException
	{
		IpAddressTable tab = new IpAddressTable();
		// Assignment flag and reserved word come before the address.
		tab.mAssignFlag = dis.readShortLE();
		tab.mReserved = dis.readShortLE();
		tab.mIpAddress = dis.readInetAddressLE();
		return tab;
	}

	protected static RasServerTable changeV32RasServerTable(LEDataInputStream dis) throws IOException
	{
		RasServerTable tab = new RasServerTable();
		// The local address table is read first, then the peer table.
		tab.mMyIpAddressTable = changeV32IpAddressTable(dis);
		tab.mPeerIpAddressTable = changeV32IpAddressTable(dis);
		tab.mRingTimes = dis.readShortLE();
		tab.mReserved = dis.readShortLE();
		return tab;
	}

	protected static RasServerUserCharaTable changeV32RasServerUserCharaTable(LEDataInputStream dis) throws IOException
	{
		RasServerUserCharaTable tab = new RasServerUserCharaTable();
		tab.mSioPortFlag = dis.readByte();
		tab.mEntryNumber = dis.readByte();
		tab.mReserved = dis.readShortLE();
		// RAS users carry a 32-wide account followed by their own callback table.
		tab.mAccount = changeV32Account32Table(dis);
		tab.mCallbackTable = changeV32CallbackTable(dis);
		return tab;
	}

	protected static CallbackTable changeV32CallbackTable(LEDataInputStream dis) throws IOException
	{
		CallbackTable tab = new CallbackTable();
		tab.mUse = dis.readShortLE();
		// Flag and address type are single bytes, followed by a dial number of width 64.
		tab.mFlag = dis.readByte();
		tab.mAddressType = dis.readByte();
		tab.mDialNumber = dis.readString(64);
		return tab;
	}

	protected static KeepAliveTable changeV32KeepAliveTable(LEDataInputStream dis) throws IOException
	{
		KeepAliveTable tab = new KeepAliveTable();
		// Four shorts: use, count, interval, reserved.
		tab.mUse = dis.readShortLE();
		tab.mCount = dis.readShortLE();
		tab.mInterval = dis.readShortLE();
		tab.mReserved = dis.readShortLE();
		return tab;
	}

	/**
	 * ホスト名は 32 バイトの SIT 形式のドメイン名 (種別 2) として戻す。
	 */
	protected static HostsTable changeV32HostsTable(LEDataInputStream dis) throws IOException
	{
		HostsTable tab = new HostsTable();
		byte[] name = new byte[32];
		// The name is read as raw bytes and converted to text by changeSITtoFQDN, not read with
		// readString.
		dis.readFully(name);
		tab.mHostName = V30NwgUtl.changeSITtoFQDN(name, 2);
		tab.mIpAddress = dis.readInetAddressLE();
		tab.mEntryNumber = dis.readByte();
		tab.mReserved = dis.readByte();
		// Fills mReservedV32 to its allocated length, so the HostsTable constructor sets how many
		// bytes this consumes.
		dis.readFully(tab.mReservedV32);
		return tab;
	}

	/**
	 * 書き込み側は名前から種別を求めて前に置くので、読んだ種別で名前を戻す (0 は空)。
	 */
	protected static ServerNameTable changeV32ServerNameTable(LEDataInputStream dis) throws IOException
	{
		ServerNameTable tab = new ServerNameTable();
		tab.mFormatType = dis.readShortLE();
		tab.mReserved = dis.readShortLE();
		byte[] name = new byte[64];
		dis.readFully(name);
		// The format type read above chooses how the 64 raw bytes become text.
		tab.mName = V30NwgUtl.changeSITtoFQDN(name, tab.mFormatType);
		return tab;
	}

	protected static ExtensionDns changeV32ExtensionDns(LEDataInputStream dis) throws IOException
	{
		ExtensionDns tab = new ExtensionDns();
		// Query type and a reserved short; this block sits inside every filtering item.
		tab.mQtype = dis.readShortLE();
		tab.mReserved = dis.readShortLE();
		return tab;
	}

	protected static EmailSharingUserTable changeV32EmailSharingUserTable(LEDataInputStream dis) throws IOException
	{
		EmailSharingUserTable tab = new EmailSharingUserTable();
		// A 32-wide account, then the unrouted-mail flag and entry number as bytes.
		tab.mAccount = changeV32Account32Table(dis);
		tab.mReceiveUnroutedMailFlag = dis.readByte();
		tab.mEntryNumber = dis.readByte();
		tab.mReserved = dis.readShortLE();
		return tab;
	}

	protected static RipAuthenticationTable changeV32RipAuthenticationTable(LEDataInputStream dis) throws IOException
	{
		RipAuthenticationTable tab = new RipAuthenticationTable();
		tab.mFlag = dis.readShortLE();
		tab.mReserved = dis.readShortLE();
		// The password has width 16 and follows the flag and a reserved short.
		tab.mPassword = dis.readString(16);
		return tab;
	}

	protected static RipRouterEntry changeV32RipRouterEntry(LEDataInputStream dis) throws IOException
	{
		RipRouterEntry tab = new RipRouterEntry();
		tab.mIpAddress = dis.readInetAddressLE();
		tab.mEntryNumber = dis.readByte();
		tab.mReserved = dis.readByte();
		// As in the hosts table, the padding length comes from the array RipRouterEntry allocates.
		dis.readFully(tab.mReservedV32);
		return tab;
	}

	protected static RipListenTable changeV32RipListenTable(LEDataInputStream dis) throws IOException
	{
		RipListenTable tab = new RipListenTable();
		tab.mUse = dis.readShortLE();
		tab.mFlag = dis.readShortLE();
		tab.mEntryCount = dis.readShortLE();
		tab.mReserved = dis.readShortLE();
		// Eight router slots are read regardless of mEntryCount.
		for (int i = 0; i < 8; i++)
			tab.mRouter[i] = changeV32RipRouterEntry(dis);
		return tab;
	}

	protected static SchedulingEntry changeV32SchedulingEntry(LEDataInputStream dis) throws IOException
	{
		SchedulingEntry tab = new SchedulingEntry();
		tab.mSioPortFlag = dis.readByte();
		tab.mEntryKind = dis.readByte();
		tab.mReserved1 = dis.readShortLE();
		// Start and end times are ints. The non-active timeout table sits between the account
		// number and the disconnect flag.
		tab.mStartTime = dis.readIntLE();
		tab.mEndTime = dis.readIntLE();
		tab.mUseMultiAccountNumber = dis.readShortLE();
		tab.mReserved2 = dis.readShortLE();
		tab.mNonActiveTimeOutTable = changeV32NonActiveTimeOutTable(dis);
		tab.mDisconnectFlag = dis.readByte();
		tab.mEntryNumber = dis.readByte();
		tab.mReserved3 = dis.readShortLE();
		return tab;
	}

	protected static NonActiveTimeOutTable changeV32NonActiveTimeOutTable(LEDataInputStream dis) throws IOException
	{
		NonActiveTimeOutTable tab = new NonActiveTimeOutTable();
		// Send timeout first, then receive, both ints.
		tab.mSend = dis.readIntLE();
		tab.mReceive = dis.readIntLE();
		return tab;
	}

	protected static SourceRouteTable changeV32SourceRouteTable(LEDataInputStream dis) throws IOException
	{
		SourceRouteTable tab = new SourceRouteTable();
		// Four single bytes come before the address and mask.
		tab.mOutputPortFlag = dis.readByte();
		tab.mMetric = dis.readByte();
		tab.mEntryNumber = dis.readByte();
		tab.mReserved = dis.readByte();
		tab.mIpAddress = dis.readInetAddressLE();
		tab.mSubnetMask = dis.readInetAddressLE();
		return tab;
	}

	protected static UartOpenModeTable changeV32UartOpenModeTab(LEDataInputStream dis) throws IOException
	{
		UartOpenModeTable tab = new UartOpenModeTable();
		// DTE speed, then mode, both shorts.
		tab.mDteSpeed = dis.readShortLE();
		tab.mMode = dis.readShortLE();
		return tab;
	}

	/**
	 * 応答文字列は長さを持たないので、コンストラクタが用意した配列の長さ (書き込みと同じ) だけ読む。
	 */
	protected static ScriptTable changeV32ScriptTable(LEDataInputStream dis) throws IOException
	{
		ScriptTable tab = new ScriptTable();
		// The AT command block comes first, then four strings of width 8, then the response bytes.
		tab.mAtCommandTable = changeV32AtCommandTable(dis);
		tab.mDialPrefix = dis.readString(8);
		tab.mTerminator = dis.readString(8);
		tab.mTone = dis.readString(8);
		tab.mPulse = dis.readString(8);
		dis.readFully(tab.mResponse);
		return tab;
	}

	protected static AtCommandTable changeV32AtCommandTable(LEDataInputStream dis) throws IOException
	{
		AtCommandTable tab = new AtCommandTable();
		// Widths 128, 128, 16, 16 and 128, in this order.
		tab.mInit = dis.readString(128);
		tab.mSettings = dis.readString(128);
		tab.mAnswer = dis.readString(16);
		tab.mHangup = dis.readString(16);
		tab.mUserInit = dis.readString(128);
		return tab;
	}

	protected static PppTable changeV32PppTable(LEDataInputStream dis) throws IOException
	{
		PppTable tab = new PppTable();
		// Keepalive is read before authentication.
		tab.mKeepAlive = changeV32KeepAliveTable(dis);
		tab.mAuthenticationTable = changeV32AuthenticationTable(dis);
		return tab;
	}

	protected static AuthenticationTable changeV32AuthenticationTable(LEDataInputStream dis) throws IOException
	{
		AuthenticationTable tab = new AuthenticationTable();
		// Two shorts: inhibit PAP, then inhibit CHAP.
		tab.mInhibitPapRequest = dis.readShortLE();
		tab.mInhibitChapRequest = dis.readShortLE();
		return tab;
	}

	/**
	 * スクリプトは長さを持たないので、コンストラクタが用意した配列の長さ (書き込みと同じ) だけ読む。
	 */
	protected static DialupScriptTable changeV32DialupScriptTable(LEDataInputStream dis) throws IOException
	{
		DialupScriptTable tab = new DialupScriptTable();
		tab.mUse = dis.readShortLE();
		tab.mTimeOut = dis.readShortLE();
		dis.readFully(tab.mScripts);
		return tab;
	}

	protected static FilteringItemTable changeV32FilteringItemTable(LEDataInputStream dis) throws IOException
	{
		FilteringItemTable tab = new FilteringItemTable();
		// Eight single-byte fields come before the ExtensionDns block, then four addresses and
		// four port shorts.
		tab.mMode = dis.readByte();
		tab.mEntryNumber = dis.readByte();
		tab.mInputPortFlag = dis.readByte();
		tab.mOutputPortFlag = dis.readByte();
		tab.mProtocolNumber = dis.readByte();
		tab.mTcpFlags = dis.readByte();
		tab.mTcpFlagsMask = dis.readByte();
		tab.mCheckMode = dis.readByte();
		tab.mExtensionDns = changeV32ExtensionDns(dis);
		tab.mSourceIpAddress = dis.readInetAddressLE();
		tab.mSourceSubnetMask = dis.readInetAddressLE();
		tab.mDestinationIpAddress = dis.readInetAddressLE();
		tab.mDestinationSubnetMask = dis.readInetAddressLE();
		// Port ranges are start/end pairs, source before destination.
		tab.mStartSourcePortNumber = dis.readShortLE();
		tab.mEndSourcePortNumber = dis.readShortLE();
		tab.mStartDestinationPortNumber = dis.readShortLE();
		tab.mEndDestinationPortNumber = dis.readShortLE();
		return tab;
	}

	protected static SecurityEntry changeV32SecurityEntry(LEDataInputStream dis) throws IOException
	{
		SecurityEntry tab = new SecurityEntry();
		// A 16-wide account, then address and mask.
		tab.mAccount = changeV32Account16Table(dis);
		tab.mIpAddress = dis.readInetAddressLE();
		tab.mSubnetMask = dis.readInetAddressLE();
		return tab;
	}
}
