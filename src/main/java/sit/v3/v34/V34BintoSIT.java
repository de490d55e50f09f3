/*
 * Turns a raw settings image into a SystemInformationTable. fromBinary tests the firmware version
 * from V3.4 down to V3.0 and hands V3.2 to V3.4 images to the matching factory-default readers.
 * V3.0 and V3.1 images are parsed here by fromV30Binary. It creates an empty table and calls one
 * reader per table, in the order the fields lie in the image. Each reader pulls fields from one
 * shared stream, builds fresh objects and stores them with the table's setter, so each read moves
 * the position on for the next reader. Any exception while reading surfaces as
 * nFAILED_MAKE_SYSINFO.
 */
package sit.v3.v34;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import sit.v3.Account16Table;
import sit.v3.Account32Table;
import sit.v3.Account64Table;
import sit.v3.DhcpServerTable;
import sit.v3.DnsTable;
import sit.v3.EasyDnsTable;
import sit.v3.EmailSharingTable;
import sit.v3.EmailSharingUserTable;
import sit.v3.FactoryDefault;
import sit.v3.FilteringItemTable;
import sit.v3.HostsTable;
import sit.v3.IpAddressTransTable;
import sit.v3.IpFilteringTable;
import sit.v3.LanStaticRoutingTable;
import sit.v3.LanTable;
import sit.v3.MultiAccountUserTable;
import sit.v3.NatExtendEntryTable;
import sit.v3.NatExtendTable;
import sit.v3.RasServerUserCharaTable;
import sit.v3.RasServerUserTable;
import sit.v3.RipRouterEntry;
import sit.v3.RipTable;
import sit.v3.RouteTable;
import sit.v3.SchedulingEntry;
import sit.v3.SchedulingTable;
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
import sit.v3.v32.V32FactoryDefault;
import sit.v3.v33.V33FactoryDefault;

import util.com.LEDataInputStream;
import util.nwg.NwgException;
import util.nwg.v30.V30NwgUtl;
import util.nwg.v31.V31NwgUtl;
import util.nwg.v32.V32NwgUtl;
import util.nwg.v33.V33NwgUtl;
import util.nwg.v34.V34NwgUtl;

/**
 * 機器や保存ファイルのイメージを SystemInformationTable に読み込む (V34 以前)。
 * V32 から V34 の形式は FactoryDefault の読み込みを使い、V3.0/V3.1 の形式はここで読む
 * (V30SITtoBin/V31SITtoBin の書き込みの逆)。
 * V37BintoSIT が V36FactoryDefault の protected の読み込みを使うので、FactoryDefault の下に置く。
 */
public class V34BintoSIT extends FactoryDefault
{
	/**
	 * 版ごとの形式で読む。V3.0 から V3.4 のどれでもない版は nFAILED_MAKE_SYSINFO。
	 */
	public static SystemInformationTable fromBinary(short reqNo, int fwVersion, int romSize, byte[] binary) throws NwgException
	{
		// The first test that matches decides the format; a version that none of the five tests
		// accepts reaches the throw at the end.
		if (V34NwgUtl.isV34(fwVersion))
			return V34FactoryDefault.fromV34Binary(binary);
		if (V33NwgUtl.isV33(fwVersion))
			return V33FactoryDefault.fromV33Binary(binary);
		if (V32NwgUtl.isV32(fwVersion))
			return V32FactoryDefault.fromV32Binary(binary);
		// V3.1 and V3.0 share one reader, and the flag is true only for V3.0.
		if (V31NwgUtl.isV31(fwVersion))
			return fromV30Binary(binary, false);
		if (V30NwgUtl.isV30(fwVersion))
			return fromV30Binary(binary, true);
		throw new NwgException(NwgException.nFAILED_MAKE_SYSINFO, "");
	}

	/**
	 * V3.0/V3.1 の形式。読む順は V30SITtoBin.toV30Binary の書く順と同じ。V3.1 (isV30 でないとき) が
	 * V3.0 と違うのは SIO と複数アカウントに接続パラメータがなく (スケジューリングの 0〜29 番に入る)、
	 * IP フィルタに拡張 DNS のクエリ種別があることだけ。
	 */
	public static SystemInformationTable fromV30Binary(byte[] binary, boolean isV30) throws NwgException
	{
		try {
			// One stream serves all readers, so the calls below must stay in this order: each
			// reader starts where the previous one stopped, and moving one call shifts every later
			// field.
			LEDataInputStream dis = new LEDataInputStream(new ByteArrayInputStream(binary));
			SystemInformationTable sit = new SystemInformationTable();

			// The common table comes first in the image and also gives the new table its version
			// before the SIO and account tables are stored.
			changeV30SystemCommonTable(sit, dis);
			changeV30LanTable(sit, dis);
			changeV30SioTable(sit, dis, isV30);
			changeV30MultiAccountUserTable(sit, dis, isV30);
			changeV30RasServerUserTable(sit, dis);
			changeV30IpFilteringTable(sit, dis, isV30);
			changeV30SyslogTable(sit, dis);
			changeV30DhcpServerTable(sit, dis);
			changeV30EmailSharingTable(sit, dis);
			changeV30SntpTable(sit, dis);
			changeV30DnsTable(sit, dis);
			changeV30EasyDnsTable(sit, dis);
			changeV30RipTable(sit, dis);
			// V3.1 のスケジューリングの 0〜29 番は V3.1 以上の SIT では SIO/複数アカウントの接続パラメータ
			// として読み出される (V33SystemInformationTable) ので、ここで写す必要はない。
			changeV30SchedulingTable(sit, dis);
			changeV30SourceRoutingTable(sit, dis);
			changeV30SecurityTable(sit, dis);
			return sit;
		}
		catch (Exception e) {
			// Every exception, including an IOException from a read, is reported with the same
			// code and an empty message, so the failing table cannot be told from the exception.
			throw new NwgException(NwgException.nFAILED_MAKE_SYSINFO, "");
		}
	}

	//***************************************************
	//		V3.0/V3.1 の読み込み (予約領域のない詰めた形)
	//***************************************************
	protected static void changeV30SystemCommonTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		SystemCommonTable tab = new SystemCommonTable();
		// The raw OEM code and version pass through the V30 conversion helpers before they are
		// stored; the nickname is read as a 32-wide string.
		tab.mOemCode = V30NwgUtl.changeOemCode(dis.readShortLE());
		tab.mVersion = V30NwgUtl.changeVersion(dis.readIntLE());
		tab.mNickName = dis.readString(32);
		tab.mTimeZone = dis.readIntLE();
		sit.setSystemCommonTable(tab);
	}

	/**
	 * LAN は1つだけで、LAN1 として引数1つの設定と番号 0 の両方に格納する。
	 */
	protected static void changeV30LanTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		LanTable tab = new LanTable();
		tab.mIpAddress = dis.readInetAddressLE();
		tab.mSubnetMask = dis.readInetAddressLE();
		LanStaticRoutingTable lsr = tab.mLanStaticRoutingTable;
		lsr.mDefaultGatewayFlag = dis.readShortLE();
		lsr.mDefaultRoute = changeV30RouteTable(dis);
		// The count is stored as read, yet all 8 route slots are read whatever it says, so the
		// stream stays aligned for the SIO tables that follow.
		lsr.mEntryCount = dis.readShortLE();
		for (int i = 0; i < 8; i++)
			lsr.mRoute[i] = changeV30RouteTable(dis);
		sit.setLanTable(tab);
		sit.setLanTable(tab, 0);
	}

	/**
	 * isV30 のとき (V3.0) は SIO ごとの接続パラメータも読む。
	 */
	protected static void changeV30SioTable(SystemInformationTable sit, LEDataInputStream dis, boolean isV30) throws IOException
	{
		// Two ports, each read completely before the next; each port's block ends with its NAT
		// extension table.
		for (int i = 0; i < 2; i++) {
			SioTable sio = new SioTable();
			sio.mAlive = dis.readShortLE();
			sio.mModemName = dis.readString(128);
			sio.mLineKind = dis.readShortLE();
			sio.mConnectMode = dis.readIntLE();
			sio.mUseMultiAccountInitialNumber = dis.readShortLE();
			// The UART, script and, further down, authentication parts use the inherited V3.2
			// readers.
			sio.mUartOpenModeTable = changeV32UartOpenModeTab(dis);
			sio.mScriptTable = changeV32ScriptTable(dis);
			sio.mRasServerTable.mMyIpAddressTable.mAssignFlag = dis.readShortLE();
			sio.mRasServerTable.mMyIpAddressTable.mIpAddress = dis.readInetAddressLE();
			sio.mRasServerTable.mPeerIpAddressTable.mAssignFlag = dis.readShortLE();
			sio.mRasServerTable.mPeerIpAddressTable.mIpAddress = dis.readInetAddressLE();
			sio.mRasServerTable.mRingTimes = dis.readShortLE();
			sio.mNetworkDialupTable.mOutgoing = changeV30Account32Table(dis);
			sio.mNetworkDialupTable.mIncoming = changeV30Account32Table(dis);
			sio.mNetworkDialupTable.mNegotiationFlag = dis.readShortLE();
			sio.mNetworkDialupTable.mRingTimes = dis.readShortLE();
			sio.mNetworkDialupTable.mDialNumber = dis.readString(64);
			// The dial-up and leased-line blocks each hold the same four NAT fields, read by
			// changeV30NatTable.
			changeV30NatTable(sio.mNetworkDialupTable.mNatTable, sio.mNetworkDialupTable.mIpAddressTransTable, dis);
			sio.mLeasedLineTable.mDialAtCommand = dis.readString(64);
			changeV30NatTable(sio.mLeasedLineTable.mNatTable, sio.mLeasedLineTable.mIpAddressTransTable, dis);
			sio.mPppTable.mKeepAlive.mUse = dis.readShortLE();
			sio.mPppTable.mKeepAlive.mCount = dis.readShortLE();
			sio.mPppTable.mKeepAlive.mInterval = dis.readShortLE();
			sio.mPppTable.mAuthenticationTable = changeV32AuthenticationTable(dis);
			SioStaticRoutingTable ssr = sio.mSioStaticRoutingTable;
			ssr.mDefaultGatewayFlag = dis.readShortLE();
			ssr.mUserSpecifyDefaultGatewayFlag = dis.readShortLE();
			ssr.mDefaultRoute = changeV30RouteTable(dis);
			ssr.mEntryCount = dis.readShortLE();
			for (int j = 0; j < 8; j++)
				ssr.mRoute[j] = changeV30RouteTable(dis);
			// Only V3.0 images hold this block: two reserved shorts, a count and 3 entries. For
			// V3.1 nothing is read here, so the NAT extension table follows the static routes
			// directly.
			if (isV30) {
				sio.mConnectParameterTable.mReserved1 = dis.readShortLE();
				sio.mConnectParameterTable.mReserved2 = dis.readShortLE();
				sio.mConnectParameterTable.mEntryCount = dis.readShortLE();
				for (int j = 0; j < 3; j++)
					sio.mConnectParameterTable.mEntry[j] = changeV30SchedulingEntry(dis);
			}
			sio.mNatExtendTable = changeV30NatExtendTable(dis);
			sit.setSioTable(sio, i);
		}
	}

	/**
	 * NAT の4項目。V3.2 以降のイメージでは IpAddressTransTable に入るので、そちらにも写す。
	 */
	protected static void changeV30NatTable(IpAddressTransTable nat, IpAddressTransTable trans, LEDataInputStream dis) throws IOException
	{
		nat.mUse = dis.readShortLE();
		nat.mIpAddressCount = dis.readShortLE();
		nat.mIpAddress = dis.readInetAddressLE();
		nat.mKeepTime = dis.readIntLE();
		// The copy comes after the reads so trans receives the values just read; swapping the
		// steps would copy the new object's initial values instead.
		copyNatTable(trans, nat);
	}

	/**
	 * isV30 のとき (V3.0) はアカウントごとの接続パラメータも読む。
	 */
	protected static void changeV30MultiAccountUserTable(SystemInformationTable sit, LEDataInputStream dis, boolean isV30) throws IOException
	{
		for (int i = 0; i < 8; i++) {
			MultiAccountUserTable user = new MultiAccountUserTable();
			user.mUse = dis.readShortLE();
			// The port flag and entry number are one byte each, unlike the short fields around
			// them.
			user.mSioPortFlag = dis.readByte();
			user.mEntryNumber = dis.readByte();
			user.mConnectMode = dis.readIntLE();
			user.mNickName = dis.readString(32);
			user.mUserInit = dis.readString(128);
			user.mAccount = changeV30Account64Table(dis);
			// Three dial numbers, each a 64-wide string.
			for (int j = 0; j < 3; j++)
				user.mDialNumber[j] = dis.readString(64);
			user.mRasClientIpAddressTable.mAssignFlag = dis.readShortLE();
			user.mRasClientIpAddressTable.mIpAddress = dis.readInetAddressLE();
			user.mCallbackTable = changeV32CallbackTable(dis);
			user.mRingTimes = dis.readShortLE();
			user.mDialupScriptTable = changeV32DialupScriptTable(dis);
			user.mIpAddressTransTable.mMode = dis.readShortLE();
			user.mIpAddressTransTable.mKeepTime = dis.readIntLE();
			user.mDnsTable.mPrimary = dis.readInetAddressLE();
			user.mDnsTable.mSecondary = dis.readInetAddressLE();
			// The same V3.0-only connection-parameter block as in the SIO reader; for V3.1 the
			// next account starts right after the two DNS addresses.
			if (isV30) {
				user.mConnectParameterTable.mReserved1 = dis.readShortLE();
				user.mConnectParameterTable.mReserved2 = dis.readShortLE();
				user.mConnectParameterTable.mEntryCount = dis.readShortLE();
				for (int j = 0; j < 3; j++)
					user.mConnectParameterTable.mEntry[j] = changeV30SchedulingEntry(dis);
			}
			sit.setMultiAccountUserTable(user, i);
		}
	}

	protected static void changeV30RasServerUserTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		RasServerUserTable tab = new RasServerUserTable();
		tab.mEntryCount = dis.readShortLE();
		// All 64 user slots are read whatever mEntryCount says, keeping the stream aligned.
		for (int i = 0; i < 64; i++) {
			RasServerUserCharaTable user = new RasServerUserCharaTable();
			user.mSioPortFlag = dis.readByte();
			user.mEntryNumber = dis.readByte();
			user.mAccount = changeV30Account32Table(dis);
			user.mCallbackTable = changeV32CallbackTable(dis);
			tab.mRasServerUserCharacter[i] = user;
		}
		sit.setRasServerUserTable(tab);
	}

	/**
	 * isV30 でないとき (V3.1) は各項目に拡張 DNS のクエリ種別がある。
	 */
	protected static void changeV30IpFilteringTable(SystemInformationTable sit, LEDataInputStream dis, boolean isV30) throws IOException
	{
		IpFilteringTable tab = new IpFilteringTable();
		tab.mDefaultMode = dis.readByte();
		tab.mReserved = dis.readByte();
		tab.mEntryCount = dis.readShortLE();
		for (int i = 0; i < 64; i++) {
			FilteringItemTable item = new FilteringItemTable();
			item.mMode = dis.readByte();
			item.mEntryNumber = dis.readByte();
			item.mInputPortFlag = dis.readByte();
			item.mOutputPortFlag = dis.readByte();
			item.mProtocolNumber = dis.readByte();
			item.mTcpFlags = dis.readByte();
			item.mTcpFlagsMask = dis.readByte();
			item.mCheckMode = dis.readByte();
			// Example: a V3.0 item has eight single bytes followed directly by the source address,
			// while a V3.1 item has a short query type between them.
			if (!isV30)
				item.mExtensionDns.mQtype = dis.readShortLE();
			item.mSourceIpAddress = dis.readInetAddressLE();
			item.mSourceSubnetMask = dis.readInetAddressLE();
			item.mDestinationIpAddress = dis.readInetAddressLE();
			item.mDestinationSubnetMask = dis.readInetAddressLE();
			item.mStartSourcePortNumber = dis.readShortLE();
			item.mEndSourcePortNumber = dis.readShortLE();
			item.mStartDestinationPortNumber = dis.readShortLE();
			item.mEndDestinationPortNumber = dis.readShortLE();
			tab.mItem[i] = item;
		}
		sit.setIpFilteringTable(tab);
	}

	/**
	 * V3.0 の syslog は予約の short がなく、V3.2 の mReserved2 の位置に mReserved がある。
	 */
	protected static void changeV30SyslogTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		SyslogTable tab = new SyslogTable();
		tab.mUse = dis.readShortLE();
		tab.mHostIpAddress = dis.readInetAddressLE();
		tab.mFacility = dis.readShortLE();
		tab.mPriority = dis.readByte();
		tab.mReserved = dis.readByte();
		// The task flags are read as a full int after the two single bytes.
		tab.mSelectTaskFlag = dis.readIntLE();
		sit.setSyslogTable(tab);
	}

	protected static void changeV30DhcpServerTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		DhcpServerTable tab = new DhcpServerTable();
		tab.mUse = dis.readShortLE();
		tab.mIpAddressCount = dis.readShortLE();
		tab.mStartIpAddress = dis.readInetAddressLE();
		tab.mSubnetMask = dis.readInetAddressLE();
		tab.mGatewayIpAddress = dis.readInetAddressLE();
		// This format holds only the primary and secondary DNS addresses; the other DnsTable
		// fields stay as the new object set them.
		tab.mDnsTable.mPrimary = dis.readInetAddressLE();
		tab.mDnsTable.mSecondary = dis.readInetAddressLE();
		tab.mDomainName = dis.readString(64);
		tab.mLeaseTime = dis.readIntLE();
		sit.setDhcpServerTable(tab);
	}

	protected static void changeV30EmailSharingTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		EmailSharingTable tab = new EmailSharingTable();
		tab.mUse = dis.readShortLE();
		tab.mServerNameTable = changeV30ServerNameTable(dis);
		tab.mPop3 = changeV30Account64Table(dis);
		tab.mEntryCount = dis.readShortLE();
		// Eight user slots, each an account, a flag byte and an entry-number byte.
		for (int i = 0; i < 8; i++) {
			EmailSharingUserTable user = new EmailSharingUserTable();
			user.mAccount = changeV30Account32Table(dis);
			user.mReceiveUnroutedMailFlag = dis.readByte();
			user.mEntryNumber = dis.readByte();
			tab.mUser[i] = user;
		}
		sit.setEmailSharingTable(tab);
	}

	protected static void changeV30SntpTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		SntpTable tab = new SntpTable();
		tab.mUse = dis.readShortLE();
		tab.mServerNameTable = changeV30ServerNameTable(dis);
		tab.mPollingTime = dis.readIntLE();
		sit.setSntpTable(tab);
	}

	protected static void changeV30DnsTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		DnsTable tab = new DnsTable();
		tab.mPrimary = dis.readInetAddressLE();
		tab.mSecondary = dis.readInetAddressLE();
		sit.setDnsTable(tab);
	}

	protected static void changeV30EasyDnsTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		EasyDnsTable tab = new EasyDnsTable();
		tab.mUse = dis.readShortLE();
		tab.mEntryCount = dis.readShortLE();
		for (int i = 0; i < 32; i++) {
			HostsTable host = new HostsTable();
			// The 32 raw name bytes are converted with a fixed format argument of 2, unlike server
			// names, which pass the format type read from the stream.
			byte[] name = new byte[32];
			dis.readFully(name);
			host.mHostName = V30NwgUtl.changeSITtoFQDN(name, 2);
			host.mIpAddress = dis.readInetAddressLE();
			host.mEntryNumber = dis.readByte();
			host.mReserved = dis.readByte();
			tab.mHosts[i] = host;
		}
		sit.setEasyDnsTable(tab);
	}

	protected static void changeV30RipTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		RipTable tab = new RipTable();
		tab.mUse = dis.readShortLE();
		tab.mMode = dis.readShortLE();
		tab.mUnconnectAdvertiseFlag = dis.readShortLE();
		tab.mAuthenticationTable.mFlag = dis.readShortLE();
		tab.mAuthenticationTable.mPassword = dis.readString(16);
		tab.mListenTable.mUse = dis.readShortLE();
		tab.mListenTable.mFlag = dis.readShortLE();
		tab.mListenTable.mEntryCount = dis.readShortLE();
		// All 8 router slots are read whatever the listen count is.
		for (int i = 0; i < 8; i++) {
			RipRouterEntry router = new RipRouterEntry();
			router.mIpAddress = dis.readInetAddressLE();
			router.mEntryNumber = dis.readByte();
			router.mReserved = dis.readByte();
			tab.mListenTable.mRouter[i] = router;
		}
		sit.setRipTable(tab);
	}

	protected static void changeV30SchedulingTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		SchedulingTable tab = new SchedulingTable();
		tab.mUse = dis.readShortLE();
		tab.mSntpSynchronousFlag = dis.readShortLE();
		tab.mEntryCount = dis.readShortLE();
		// All 40 entries are read, and the whole table then replaces the default, including
		// entries 0 to 29.
		for (int i = 0; i < 40; i++)
			tab.mEntry[i] = changeV30SchedulingEntry(dis);
		sit.setSchedulingTable(tab);
	}

	protected static void changeV30SourceRoutingTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		SourceRoutingTable tab = new SourceRoutingTable();
		tab.mUse = dis.readShortLE();
		tab.mMetric = dis.readByte();
		tab.mReserved = dis.readByte();
		tab.mDefaultOutputPortFlag = dis.readShortLE();
		tab.mEntryCount = dis.readShortLE();
		// All 16 route slots are read whatever mEntryCount says.
		for (int i = 0; i < 16; i++) {
			// V3.0 の順: フラグ, メトリック, アドレス, マスク, エントリ番号, 予約
			SourceRouteTable route = new SourceRouteTable();
			route.mOutputPortFlag = dis.readByte();
			route.mMetric = dis.readByte();
			route.mIpAddress = dis.readInetAddressLE();
			route.mSubnetMask = dis.readInetAddressLE();
			route.mEntryNumber = dis.readByte();
			route.mReserved = dis.readByte();
			tab.mRoute[i] = route;
		}
		sit.setSourceRoutingTable(tab);
	}

	protected static void changeV30SecurityTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		SecurityTable tab = new SecurityTable();
		tab.mDataCipherFlag = dis.readShortLE();
		// The administrator entry comes before the user entry in the image.
		tab.mAdministrator = changeV30SecurityEntry(dis);
		tab.mUser = changeV30SecurityEntry(dis);
		sit.setSecurityTable(tab);
	}

	protected static SecurityEntry changeV30SecurityEntry(LEDataInputStream dis) throws IOException
	{
		SecurityEntry entry = new SecurityEntry();
		Account16Table acc = entry.mAccount;
		// Each account is a length byte followed by a 16-wide string, first for the ID and then
		// for the password; an address and a mask follow.
		acc.mIdLength = dis.readByte();
		acc.mId = dis.readString(16);
		acc.mPasswordLength = dis.readByte();
		acc.mPassword = dis.readString(16);
		entry.mIpAddress = dis.readInetAddressLE();
		entry.mSubnetMask = dis.readInetAddressLE();
		return entry;
	}

	/** V3.0 の Account は予約の short がない。 */
	protected static Account32Table changeV30Account32Table(LEDataInputStream dis) throws IOException
	{
		Account32Table acc = new Account32Table();
		// Same shape as the 16 and 64 variants, differing only in string width.
		acc.mIdLength = dis.readByte();
		acc.mId = dis.readString(32);
		acc.mPasswordLength = dis.readByte();
		acc.mPassword = dis.readString(32);
		return acc;
	}

	protected static Account64Table changeV30Account64Table(LEDataInputStream dis) throws IOException
	{
		Account64Table acc = new Account64Table();
		acc.mIdLength = dis.readByte();
		acc.mId = dis.readString(64);
		acc.mPasswordLength = dis.readByte();
		acc.mPassword = dis.readString(64);
		return acc;
	}

	/** 種別のあとに予約の short がない。 */
	protected static ServerNameTable changeV30ServerNameTable(LEDataInputStream dis) throws IOException
	{
		ServerNameTable tab = new ServerNameTable();
		// The format type must be read before the name because it steers the conversion of the 64
		// name bytes.
		tab.mFormatType = dis.readShortLE();
		byte[] name = new byte[64];
		dis.readFully(name);
		tab.mName = V30NwgUtl.changeSITtoFQDN(name, tab.mFormatType);
		return tab;
	}

	/** 予約の short がない経路。 */
	protected static RouteTable changeV30RouteTable(LEDataInputStream dis) throws IOException
	{
		RouteTable route = new RouteTable();
		// Three addresses, then metric and entry number as single bytes.
		route.mIpAddress = dis.readInetAddressLE();
		route.mSubnetMask = dis.readInetAddressLE();
		route.mGatewayIpAddress = dis.readInetAddressLE();
		route.mMetric = dis.readByte();
		route.mEntryNumber = dis.readByte();
		return route;
	}

	protected static NatExtendTable changeV30NatExtendTable(LEDataInputStream dis) throws IOException
	{
		NatExtendTable tab = new NatExtendTable();
		tab.mEntryCount = dis.readShortLE();
		// All 32 entry slots are read whatever mEntryCount says.
		for (int i = 0; i < 32; i++) {
			NatExtendEntryTable entry = new NatExtendEntryTable();
			entry.mPrivateIpAddress = dis.readInetAddressLE();
			entry.mStartGlobalPortNumber = dis.readShortLE();
			entry.mEndGlobalPortNumber = dis.readShortLE();
			entry.mProtocolNumber = dis.readByte();
			entry.mEntryNumber = dis.readByte();
			tab.mEntry[i] = entry;
		}
		return tab;
	}

	/** 予約領域のないスケジューリング/接続パラメータの1件。 */
	protected static SchedulingEntry changeV30SchedulingEntry(LEDataInputStream dis) throws IOException
	{
		// The scheduling table and the V3.0 connection parameters both use this reader, so they
		// share one layout; the timeout part uses the inherited V3.2 reader.
		SchedulingEntry entry = new SchedulingEntry();
		entry.mSioPortFlag = dis.readByte();
		entry.mEntryKind = dis.readByte();
		entry.mStartTime = dis.readIntLE();
		entry.mEndTime = dis.readIntLE();
		entry.mUseMultiAccountNumber = dis.readShortLE();
		entry.mNonActiveTimeOutTable = changeV32NonActiveTimeOutTable(dis);
		entry.mDisconnectFlag = dis.readByte();
		entry.mEntryNumber = dis.readByte();
		return entry;
	}
}
