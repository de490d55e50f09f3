/*
 * Builds the binary system-information image for a V30 peer from a SystemInformationTable.
 * toBinary checks the peer architecture and hands off to toV30Binary, which runs one little-endian
 * stream through the change methods in a fixed sequence, each appending one section. That sequence
 * and each width argument fix the byte layout, so no call may be moved, added or dropped without
 * changing every later offset. adjustmentProcessing then fills the image with 0xff up to 32768
 * bytes and stores an inverted CRC-16 in its last two bytes.
 */
package sit.v3.v30;

import java.io.ByteArrayOutputStream;

import sit.v3.NwgDefine;
import sit.v3.SystemInformationTable;

import system.SystemProperty;
import system.v30.V30SystemProperty;

import tftp.TftpClientRelation;

import util.com.Crc16;
import util.com.LEDataOutputStream;
import util.nwg.NwgException;
import util.nwg.v30.V30NwgUtl;

/**
 * SystemInformationTable -> Binary変換クラス
 */
public class V30SITtoBin extends SystemProperty implements NwgDefine, TftpClientRelation
{
	//***************************************************
	//		変換処理
	//***************************************************
	/**
	 * SystemInformationTable -> Binary変換
	 * @param configKind : 設定種別
	 * @param peerArchitecture : 接続 Version
	 * @param fileKind : ファイル種別
	 * @param sit : SystemInformationTable
	 * @return 変換データ ( V30 以外の場合は null )
	 * @exception NwgException 変換失敗
	 */
	public static byte[] toBinary(short configKind, int peerArchitecture, int fileKind, SystemInformationTable sit) throws NwgException
	{
		// NwgException is caught separately so a code already set by toV30Binary passes through as
		// is. Any other exception is replaced by one carrying nFAILED_MAKE_BINARY with an empty
		// message.
		try
		{
			// Stays null unless isV30 accepts peerArchitecture, so a non-V30 peer gets a null
			// result rather than an exception and callers must test for it.
			byte[] ret = null;
			if(V30NwgUtl.isV30(peerArchitecture)) ret = toV30Binary(sit);
			return ret;
		}
		catch(NwgException ne)
		{ throw ne; }
		catch(Exception e)
		{ throw new NwgException(NwgException.nFAILED_MAKE_BINARY, ""); }
	}
	//***************** for V30 *****************
	/**
	 * SystemInformationTable -> v30 Binary変換
	 * @param sit : SystemInformationTable
	 * @return v30 Binary変換データ
	 * @exception NwgException Error
	 */
	public static byte[] toV30Binary(SystemInformationTable sit) throws NwgException
	{
		// Any exception thrown while writing becomes NwgException nFAILED_MAKE_BINARY, so callers
		// never get a partly built image. This includes a NullPointerException from an absent
		// table, field or string, an index error from a short array, or a failed SJIS lookup.
		try
		{
			// Both streams are handed to adjustmentProcessing: ldos to add the padding and baos to
			// read back the finished bytes.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();				// ByteStreamを生成
			LEDataOutputStream ldos = new LEDataOutputStream(baos);					// LEDataOutputStreamを生成
			//----- System共通 -----
			changeV30SystemCommonTable(sit, ldos);									// V30-SystemCommonTable
			//----- LAN I/F -----
			changeV30LanTable(sit, ldos);											// V30-LanTable
			//----- SIO -----
			changeV30SioTable(sit, ldos);											// SioTable
			//----- Multi Account User -----
			changeV30MultiAccountUserTable(sit, ldos);								// MultiAccountUserTable
			//----- RAS Server User -----
			changeV30RasServerUserTable(sit, ldos);									// RasServerUserTable
			//----- IP Filtering -----
			changeV30IpFilteringTable(sit, ldos);									// IpFilteringTable
			//----- syslog -----
			changeV30SyslogTable(sit, ldos);										// SyslogTable
			//----- DHCP Server -----
			changeV30DhcpServerTable(sit, ldos);									// DhcpServerTable
			//----- Email Sharing -----
			changeV30EmailSharingTable(sit, ldos);									// EmailSharingTable
			//----- SNTP -----
			changeV30SntpTable(sit, ldos);											// SntpTable
			//----- DNS Table -----
			changeV30DnsTable(sit, ldos);											// DnsTable
			//----- Easy DNS Table -----
			changeV30EasyDnsTable(sit, ldos);										// EasyDnsTable
			//----- RIP -----
			changeV30RipTable(sit, ldos);											// RipTable
			//----- Scheduling -----
			changeV30SchedulingTable(sit, ldos);									// SchedulingTable
			//----- Source Routing -----
			changeV30SourceRoutingTable(sit, ldos);									// SourceRoutingTable
			//----- Security -----
			changeV30SecurityTable(sit, ldos);										// SecurityTable
			//----- END -----
			return(adjustmentProcessing(baos, ldos));								// Data最終加工
		}
		catch(Exception e)
		{ throw new NwgException(NwgException.nFAILED_MAKE_BINARY, ""); }
	}
	//-----------------------------
	/** System共通 変換処理 */
	protected static void changeV30SystemCommonTable(SystemInformationTable sit,
													 LEDataOutputStream ldos) throws java.io.IOException
	{
		// Section layout: OEM code as a short, version as an int, nick name with width 32, then
		// time zone as an int. OEM code and version pass through V30NwgUtl converters first, so
		// the raw field values are not what lands in the image.
		V30SystemCommonTable systemCommon = sit.getSystemCommonTable();				// V30-SystemCommonTableを取得
		//----- OEM code -----
		ldos.writeShortLE(V30NwgUtl.changeOemCode(systemCommon.mOemCode));
		//----- Version -----
		ldos.writeIntLE(V30NwgUtl.changeVersion(systemCommon.mVersion));
		//----- Nick Name -----
		ldos.writeString(systemCommon.mNickName, 32);
		//----- TimeZone -----
		ldos.writeIntLE(systemCommon.mTimeZone);
	}
	/** LAN I/F 変換処理 */
	protected static void changeV30LanTable(SystemInformationTable sit,
											 LEDataOutputStream ldos) throws java.io.IOException
	{
		// LAN section: interface address and mask, then the static routing block of
		// default-gateway flag, default route, entry count and eight route slots.
		V30LanTable lanTable = sit.getLanTable();									// V30-LanTableを取得
		//----- IP Address -----
		ldos.writeInetAddressLE(lanTable.mIpAddress);
		//----- Subnet Mask -----
		ldos.writeInetAddressLE(lanTable.mSubnetMask);
		//----- LAN Static Routing AddressTable -----
		ldos.writeShortLE(lanTable.mLanStaticRoutingTable.mDefaultGatewayFlag);		// Default Gateway Use flag
		// The default route has the same five-field shape as each slot in the loop below: address,
		// mask, gateway address, metric byte, entry-number byte.
		ldos.writeInetAddressLE(lanTable.mLanStaticRoutingTable.mDefaultRoute.mIpAddress);			// Default Gateway Address
		ldos.writeInetAddressLE(lanTable.mLanStaticRoutingTable.mDefaultRoute.mSubnetMask);
		ldos.writeInetAddressLE(lanTable.mLanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress);
		ldos.writeByte(lanTable.mLanStaticRoutingTable.mDefaultRoute.mMetric);
		ldos.writeByte(lanTable.mLanStaticRoutingTable.mDefaultRoute.mEntryNumber);
		// The count is written as stored; it does not limit how many slots follow.
		ldos.writeShortLE(lanTable.mLanStaticRoutingTable.mEntryCount);				// Entry Count
		// All 8 slots are written whatever mEntryCount holds, which keeps the section a fixed
		// length; mRoute needs at least 8 elements or the index error ends as NwgException.
		for(int ii = 0 ; ii < 8 ; ii++ ){											// Static Routing
			ldos.writeInetAddressLE(lanTable.mLanStaticRoutingTable.mRoute[ii].mIpAddress);
			ldos.writeInetAddressLE(lanTable.mLanStaticRoutingTable.mRoute[ii].mSubnetMask);
			ldos.writeInetAddressLE(lanTable.mLanStaticRoutingTable.mRoute[ii].mGatewayIpAddress);
			ldos.writeByte(lanTable.mLanStaticRoutingTable.mRoute[ii].mMetric);
			ldos.writeByte(lanTable.mLanStaticRoutingTable.mRoute[ii].mEntryNumber);
		}
	}
	/** SIO-Table 変換処理 */
	protected static void changeV30SioTable(SystemInformationTable sit,
											 LEDataOutputStream ldos) throws java.io.IOException
	{
		// Two serial-port tables, fetched by index 0 and 1, are written back to back with the same
		// layout, so the second starts exactly one table length after the first.
		for(int ii = 0 ; ii < 2 ; ii++)
		{
			V30SioTable sio = sit.getSioTable(ii);									// V30_SioTableを取得
			//----- Alive -----
			ldos.writeShortLE(sio.mAlive);
			//----- Modem Name -----
			ldos.writeString(sio.mModemName, 128);
			//----- Line Kind -----
			ldos.writeShortLE(sio.mLineKind);
			//----- Connect Mode -----
			ldos.writeIntLE(sio.mConnectMode);
			//----- Use Multiple Account Number -----
			ldos.writeShortLE(sio.mUseMultiAccountInitialNumber);
			//----- UART Open Mode -----
			ldos.writeShortLE(sio.mUartOpenModeTable.mDteSpeed);
			// UART settings are two shorts: DTE speed, then mode.
			ldos.writeShortLE(sio.mUartOpenModeTable.mMode);
			//----- Script -----
			ldos.writeString(sio.mScriptTable.mAtCommandTable.mInit, 128);
			// The AT command strings use widths 128, 128, 16, 16 and 128 in this order; the dial
			// prefix, terminator, tone and pulse strings after them use 8 each.
			ldos.writeString(sio.mScriptTable.mAtCommandTable.mSettings, 128);
			ldos.writeString(sio.mScriptTable.mAtCommandTable.mAnswer, 16);
			ldos.writeString(sio.mScriptTable.mAtCommandTable.mHangup, 16);
			ldos.writeString(sio.mScriptTable.mAtCommandTable.mUserInit, 128);
			ldos.writeString(sio.mScriptTable.mDialPrefix, 8);
			ldos.writeString(sio.mScriptTable.mTerminator, 8);
			ldos.writeString(sio.mScriptTable.mTone, 8);
			ldos.writeString(sio.mScriptTable.mPulse, 8);
			// mResponse is written whole with write(byte[]), so its array length, not a width
			// given here, decides how many bytes this field takes.
			ldos.write(sio.mScriptTable.mResponse);
			//----- RAS Server Table -----
			ldos.writeShortLE(sio.mRasServerTable.mMyIpAddressTable.mAssignFlag);
			// Each address table is an assign flag short followed by one address: first the local
			// side, then the peer side.
			ldos.writeInetAddressLE(sio.mRasServerTable.mMyIpAddressTable.mIpAddress);
			ldos.writeShortLE(sio.mRasServerTable.mPeerIpAddressTable.mAssignFlag);
			ldos.writeInetAddressLE(sio.mRasServerTable.mPeerIpAddressTable.mIpAddress);
			ldos.writeShortLE(sio.mRasServerTable.mRingTimes);
			//----- Network Dialup Table -----
			//------- Outgoing -------
			ldos.writeByte(sio.mNetworkDialupTable.mOutgoing.mId.trim().getBytes("SJIS").length);
			// The byte just before this field holds the Shift_JIS byte count of the trimmed ID,
			// while the field itself gets the untrimmed string; for " ab " that count is 2.
			// Passwords and incoming credentials below follow the same count-then-field pattern
			// with width 32.
			ldos.writeString(sio.mNetworkDialupTable.mOutgoing.mId, 32);
			ldos.writeByte(sio.mNetworkDialupTable.mOutgoing.mPassword.trim().getBytes("SJIS").length);
			ldos.writeString(sio.mNetworkDialupTable.mOutgoing.mPassword, 32);
			//------- Incoming -------
			ldos.writeByte(sio.mNetworkDialupTable.mIncoming.mId.trim().getBytes("SJIS").length);
			ldos.writeString(sio.mNetworkDialupTable.mIncoming.mId, 32);
			ldos.writeByte(sio.mNetworkDialupTable.mIncoming.mPassword.trim().getBytes("SJIS").length);
			ldos.writeString(sio.mNetworkDialupTable.mIncoming.mPassword, 32);
			//------- other -------
			ldos.writeShortLE(sio.mNetworkDialupTable.mNegotiationFlag);
			// Negotiation flag, ring times and a 64-wide dial number come before the dialup NAT
			// block.
			ldos.writeShortLE(sio.mNetworkDialupTable.mRingTimes);
			ldos.writeString(sio.mNetworkDialupTable.mDialNumber, 64);
			ldos.writeShortLE(sio.mNetworkDialupTable.mNatTable.mUse);
			ldos.writeShortLE(sio.mNetworkDialupTable.mNatTable.mIpAddressCount);
			// NAT block: use flag, address count, address, then keep time as an int. The
			// leased-line section below repeats these same four fields after its 64-wide dial
			// command.
			ldos.writeInetAddressLE(sio.mNetworkDialupTable.mNatTable.mIpAddress);
			ldos.writeIntLE(sio.mNetworkDialupTable.mNatTable.mKeepTime);
			//----- Leased Line -----
			ldos.writeString(sio.mLeasedLineTable.mDialAtCommand, 64);
			ldos.writeShortLE(sio.mLeasedLineTable.mNatTable.mUse);
			ldos.writeShortLE(sio.mLeasedLineTable.mNatTable.mIpAddressCount);
			ldos.writeInetAddressLE(sio.mLeasedLineTable.mNatTable.mIpAddress);
			ldos.writeIntLE(sio.mLeasedLineTable.mNatTable.mKeepTime);
			//----- PPP -----
			ldos.writeShortLE(sio.mPppTable.mKeepAlive.mUse);
			// Keep-alive is use, count and interval as shorts; the two authentication shorts that
			// follow hold the PAP and CHAP inhibit flags.
			ldos.writeShortLE(sio.mPppTable.mKeepAlive.mCount);
			ldos.writeShortLE(sio.mPppTable.mKeepAlive.mInterval);
			ldos.writeShortLE(sio.mPppTable.mAuthenticationTable.mInhibitPapRequest);
			ldos.writeShortLE(sio.mPppTable.mAuthenticationTable.mInhibitChapRequest);
			//----- SIO Static Routing AddressTable -----
			ldos.writeShortLE(sio.mSioStaticRoutingTable.mDefaultGatewayFlag);			// Default Gateway flag
			// Serial routing carries one more flag than LAN routing, the user-specified
			// default-gateway flag, so this block is one short longer; from here on its layout
			// matches the LAN one.
			ldos.writeShortLE(sio.mSioStaticRoutingTable.mUserSpecifyDefaultGatewayFlag);
			ldos.writeInetAddressLE(sio.mSioStaticRoutingTable.mDefaultRoute.mIpAddress);
			ldos.writeInetAddressLE(sio.mSioStaticRoutingTable.mDefaultRoute.mSubnetMask);
			ldos.writeInetAddressLE(sio.mSioStaticRoutingTable.mDefaultRoute.mGatewayIpAddress);
			ldos.writeByte(sio.mSioStaticRoutingTable.mDefaultRoute.mMetric);
			ldos.writeByte(sio.mSioStaticRoutingTable.mDefaultRoute.mEntryNumber);
			ldos.writeShortLE(sio.mSioStaticRoutingTable.mEntryCount);					// Entry Count
			// Eight route slots are always written, as for the LAN interface.
			for(int jj = 0 ; jj < 8 ; jj++ )											// Static Routing
			{
				ldos.writeInetAddressLE(sio.mSioStaticRoutingTable.mRoute[jj].mIpAddress);
				ldos.writeInetAddressLE(sio.mSioStaticRoutingTable.mRoute[jj].mSubnetMask);
				ldos.writeInetAddressLE(sio.mSioStaticRoutingTable.mRoute[jj].mGatewayIpAddress);
				ldos.writeByte(sio.mSioStaticRoutingTable.mRoute[jj].mMetric);
				ldos.writeByte(sio.mSioStaticRoutingTable.mRoute[jj].mEntryNumber);
			}
			//----- Connect Parameter -----
			ldos.writeShortLE(sio.mConnectParameterTable.mReserved1);		// Padding
			ldos.writeShortLE(sio.mConnectParameterTable.mReserved2);		// Padding
			// The two reserved shorts before this count are written from the table as stored.
			ldos.writeShortLE(sio.mConnectParameterTable.mEntryCount);
			// Three fixed slots follow the count. Each one is port flag byte, kind byte, start and
			// end time ints, account-number short, send and receive timeout ints, disconnect byte
			// and entry-number byte. The multi-account and scheduling entries use this same
			// layout.
			for(int jj = 0 ; jj < 3 ; jj++)
			{
				ldos.writeByte(sio.mConnectParameterTable.mEntry[jj].mSioPortFlag);
				ldos.writeByte(sio.mConnectParameterTable.mEntry[jj].mEntryKind);
				ldos.writeIntLE(sio.mConnectParameterTable.mEntry[jj].mStartTime);
				ldos.writeIntLE(sio.mConnectParameterTable.mEntry[jj].mEndTime);
				ldos.writeShortLE(sio.mConnectParameterTable.mEntry[jj].mUseMultiAccountNumber);
				ldos.writeIntLE(sio.mConnectParameterTable.mEntry[jj].mNonActiveTimeOutTable.mSend);
				ldos.writeIntLE(sio.mConnectParameterTable.mEntry[jj].mNonActiveTimeOutTable.mReceive);
				ldos.writeByte(sio.mConnectParameterTable.mEntry[jj].mDisconnectFlag);
				ldos.writeByte(sio.mConnectParameterTable.mEntry[jj].mEntryNumber);
			}
			//----- NAT Extend -----
			ldos.writeShortLE(sio.mNatExtendTable.mEntryCount);
			// 32 NAT extend slots are written regardless of mEntryCount. Each is a private
			// address, a global port range as two shorts, a protocol byte and an entry-number
			// byte.
			for(int jj = 0 ; jj < 32 ; jj++)
			{
				ldos.writeInetAddressLE(sio.mNatExtendTable.mEntry[jj].mPrivateIpAddress);
				ldos.writeShortLE(sio.mNatExtendTable.mEntry[jj].mStartGlobalPortNumber);
				ldos.writeShortLE(sio.mNatExtendTable.mEntry[jj].mEndGlobalPortNumber);
				ldos.writeByte(sio.mNatExtendTable.mEntry[jj].mProtocolNumber);
				ldos.writeByte(sio.mNatExtendTable.mEntry[jj].mEntryNumber);
			}
		}
	}
	/**
	 * Multi Account User 変換処理
	 */
	protected static void changeV30MultiAccountUserTable(SystemInformationTable sit, LEDataOutputStream ldos)
					throws java.io.IOException
	{
		// Eight multi-account users, fetched by index 0 to 7, each with the same layout.
		for( int ii = 0 ; ii < 8 ; ii++ )
		{
			V30MultiAccountUserTable user = sit.getMultiAccountUserTable(ii);		// MultiAccountUserTableを取得
			//----- フラグなど -----
			ldos.writeShortLE(user.mUse);
			// Port flag and entry number are single bytes between the use short and the connect
			// mode int.
			ldos.writeByte(user.mSioPortFlag);
			ldos.writeByte(user.mEntryNumber);
			ldos.writeIntLE(user.mConnectMode);
			//----- Nick Name -----
			ldos.writeString(user.mNickName, 32);
			//----- User Init -----
			ldos.writeString(user.mUserInit, 128);
			//----- Account -----
			ldos.writeByte(user.mAccount.mId.trim().getBytes("SJIS").length);
			// Account ID and password here use width 64, twice the 32 used for dialup, RAS server
			// and email user accounts. Each is still preceded by its trimmed Shift_JIS length
			// byte.
			ldos.writeString(user.mAccount.mId, 64);
			ldos.writeByte(user.mAccount.mPassword.trim().getBytes("SJIS").length);
			ldos.writeString(user.mAccount.mPassword, 64);
			//----- Dial Number -----
			for( int jj = 0 ; jj < 3 ; jj++ )
			{
				// Exactly three dial numbers of width 64 are written, so mDialNumber must hold at
				// least three strings.
				ldos.writeString(user.mDialNumber[jj], 64);
			}
			//----- RAS Client -----
			ldos.writeShortLE(user.mRasClientIpAddressTable.mAssignFlag);
			ldos.writeInetAddressLE(user.mRasClientIpAddressTable.mIpAddress);
			//----- Callback -----
			ldos.writeShortLE(user.mCallbackTable.mUse);
			ldos.writeByte(user.mCallbackTable.mFlag);
			ldos.writeByte(user.mCallbackTable.mAddressType);
			ldos.writeString(user.mCallbackTable.mDialNumber, 64);
			//----- Ring Times -----
			ldos.writeShortLE(user.mRingTimes);
			//----- Dialup Script -----
			ldos.writeShortLE(user.mDialupScriptTable.mUse);
			ldos.writeShortLE(user.mDialupScriptTable.mTimeOut);
			// The script bytes are written at their full array length after the use and timeout
			// shorts, so that array's size fixes the length of this part.
			ldos.write(user.mDialupScriptTable.mScripts, 0, user.mDialupScriptTable.mScripts.length);
			//----- IP Address Trans -----
			ldos.writeShortLE(user.mIpAddressTransTable.mMode);
			ldos.writeIntLE(user.mIpAddressTransTable.mKeepTime);
			// The per-user primary and secondary DNS addresses follow the address-translation mode
			// and keep time.
			ldos.writeInetAddressLE(user.mDnsTable.mPrimary);
			ldos.writeInetAddressLE(user.mDnsTable.mSecondary);
			//----- Connect Parameter -----
			ldos.writeShortLE(user.mConnectParameterTable.mReserved1);		// Padding
			ldos.writeShortLE(user.mConnectParameterTable.mReserved2);		// Padding
			ldos.writeShortLE(user.mConnectParameterTable.mEntryCount);
			// Three connect-parameter slots in the shared entry layout, preceded by two reserved
			// shorts and the count.
			for(int jj = 0 ; jj < 3 ; jj++ )
			{
				ldos.writeByte(user.mConnectParameterTable.mEntry[jj].mSioPortFlag);
				ldos.writeByte(user.mConnectParameterTable.mEntry[jj].mEntryKind);
				ldos.writeIntLE(user.mConnectParameterTable.mEntry[jj].mStartTime);
				ldos.writeIntLE(user.mConnectParameterTable.mEntry[jj].mEndTime);
				ldos.writeShortLE(user.mConnectParameterTable.mEntry[jj].mUseMultiAccountNumber);
				ldos.writeIntLE(user.mConnectParameterTable.mEntry[jj].mNonActiveTimeOutTable.mSend);
				ldos.writeIntLE(user.mConnectParameterTable.mEntry[jj].mNonActiveTimeOutTable.mReceive);
				ldos.writeByte(user.mConnectParameterTable.mEntry[jj].mDisconnectFlag);
				ldos.writeByte(user.mConnectParameterTable.mEntry[jj].mEntryNumber);
			}
		}
	}
	/**
	 * RAS Server User 変換処理
	 */
	protected static void changeV30RasServerUserTable(SystemInformationTable sit, LEDataOutputStream ldos)
					throws java.io.IOException
	{
		// RAS server users: one count short, then 64 fixed slots.
		V30RasServerUserTable rasUser = sit.getRasServerUserTable();				// RasServerUserTableを取得
		// Entry Count
		ldos.writeShortLE(rasUser.mEntryCount);
		// Each slot holds port flag and entry-number bytes, a length-prefixed ID and password of
		// width 32, then a callback block: use short, flag and address-type bytes, and a 64-wide
		// dial number.
		for( int ii = 0 ; ii < 64 ; ii++ )
		{
			//----- 情報 -----
			ldos.writeByte(rasUser.mRasServerUserCharacter[ii].mSioPortFlag);
			ldos.writeByte(rasUser.mRasServerUserCharacter[ii].mEntryNumber);
			ldos.writeByte(rasUser.mRasServerUserCharacter[ii].mAccount.mId.trim().getBytes("SJIS").length);
			ldos.writeString(rasUser.mRasServerUserCharacter[ii].mAccount.mId, 32);
			ldos.writeByte(rasUser.mRasServerUserCharacter[ii].mAccount.mPassword.trim().getBytes("SJIS").length);
			ldos.writeString(rasUser.mRasServerUserCharacter[ii].mAccount.mPassword, 32);
			//----- Callback Table -----
			ldos.writeShortLE(rasUser.mRasServerUserCharacter[ii].mCallbackTable.mUse);
			ldos.writeByte(rasUser.mRasServerUserCharacter[ii].mCallbackTable.mFlag);
			ldos.writeByte(rasUser.mRasServerUserCharacter[ii].mCallbackTable.mAddressType);
			ldos.writeString(rasUser.mRasServerUserCharacter[ii].mCallbackTable.mDialNumber, 64);
		}
	}
	/**
	 * IP Filtering 変換処理
	 */
	protected static void changeV30IpFilteringTable(SystemInformationTable sit, LEDataOutputStream ldos)
					throws java.io.IOException
	{
		// IP filtering section: a default-mode byte and a reserved byte, then the count and 64
		// rule slots.
		V30IpFilteringTable filter = sit.getIpFilteringTable();						// IpFilteringTableを取得
		ldos.writeByte(filter.mDefaultMode);
		ldos.writeByte(filter.mReserved);
		// Entry Count
		ldos.writeShortLE(filter.mEntryCount);
		// All 64 rules are written. Each is eight single bytes from mode to check mode, then
		// source and destination addresses with masks, then source and destination port ranges as
		// four shorts.
		for( int ii = 0 ; ii < 64 ; ii++ )
		{
			//----- 情報 -----
			ldos.writeByte(filter.mItem[ii].mMode);
			ldos.writeByte(filter.mItem[ii].mEntryNumber);
			ldos.writeByte(filter.mItem[ii].mInputPortFlag);
			ldos.writeByte(filter.mItem[ii].mOutputPortFlag);
			ldos.writeByte(filter.mItem[ii].mProtocolNumber);
			ldos.writeByte(filter.mItem[ii].mTcpFlags);
			ldos.writeByte(filter.mItem[ii].mTcpFlagsMask);
			ldos.writeByte(filter.mItem[ii].mCheckMode);
			ldos.writeInetAddressLE(filter.mItem[ii].mSourceIpAddress);
			ldos.writeInetAddressLE(filter.mItem[ii].mSourceSubnetMask);
			ldos.writeInetAddressLE(filter.mItem[ii].mDestinationIpAddress);
			ldos.writeInetAddressLE(filter.mItem[ii].mDestinationSubnetMask);
			ldos.writeShortLE(filter.mItem[ii].mStartSourcePortNumber);
			ldos.writeShortLE(filter.mItem[ii].mEndSourcePortNumber);
			ldos.writeShortLE(filter.mItem[ii].mStartDestinationPortNumber);
			ldos.writeShortLE(filter.mItem[ii].mEndDestinationPortNumber);
		}
	}
	/**
	 * syslog 変換処理
	 */
	protected static void changeV30SyslogTable(SystemInformationTable sit, LEDataOutputStream ldos)
					throws java.io.IOException
	{
		// Syslog: use flag and facility as shorts around the host address, priority and reserved
		// bytes, then the task-selection flag as an int.
		V30SyslogTable syslog = sit.getSyslogTable();								// SyslogTableを取得
		//----- 情報 -----
		ldos.writeShortLE(syslog.mUse);
		ldos.writeInetAddressLE(syslog.mHostIpAddress);
		ldos.writeShortLE(syslog.mFacility);
		ldos.writeByte(syslog.mPriority);
		ldos.writeByte(syslog.mReserved);
		ldos.writeIntLE(syslog.mSelectTaskFlag);
	}
	/**
	 * DHCP Server 変換処理
	 */
	protected static void changeV30DhcpServerTable(SystemInformationTable sit, LEDataOutputStream ldos)
					throws java.io.IOException
	{
		// DHCP server: use flag, address count, start address, mask, gateway, primary and
		// secondary DNS, a 64-wide domain name and lease time as an int.
		V30DhcpServerTable dhcpServer = sit.getDhcpServerTable();					// DhcpServerTableを取得
		//----- 情報 -----
		ldos.writeShortLE(dhcpServer.mUse);
		ldos.writeShortLE(dhcpServer.mIpAddressCount);
		ldos.writeInetAddressLE(dhcpServer.mStartIpAddress);
		ldos.writeInetAddressLE(dhcpServer.mSubnetMask);
		ldos.writeInetAddressLE(dhcpServer.mGatewayIpAddress);
		ldos.writeInetAddressLE(dhcpServer.mDnsTable.mPrimary);
		ldos.writeInetAddressLE(dhcpServer.mDnsTable.mSecondary);
		ldos.writeString(dhcpServer.mDomainName, 64);
		ldos.writeIntLE(dhcpServer.mLeaseTime);
	}
	/**
	 * Email Sharing 変換処理
	 */
	protected static void changeV30EmailSharingTable(SystemInformationTable sit, LEDataOutputStream ldos)
					throws java.io.IOException
	{
		// Email sharing: use flag, server name, a length-prefixed POP3 account of width 64, then
		// the count and eight user slots.
		V30EmailSharingTable email = sit.getEmailSharingTable();					// EmailSharingTableを取得
		ldos.writeShortLE(email.mUse);
		//----- FQDN -----
		ldos.writeShortLE(V30NwgUtl.getFormatType(email.mServerNameTable.mName));
		ldos.write(V30NwgUtl.changeFQDNtoSIT(email.mServerNameTable.mName, 64));
		//----- Account -----
		ldos.writeByte(email.mPop3.mId.trim().getBytes("SJIS").length);
		// Width 64 with its length byte just before it, as for the password that follows.
		ldos.writeString(email.mPop3.mId, 64);
		ldos.writeByte(email.mPop3.mPassword.trim().getBytes("SJIS").length);
		ldos.writeString(email.mPop3.mPassword, 64);
		//----- User Information -----
		ldos.writeShortLE(email.mEntryCount);
		// Eight user slots, each a length-prefixed ID and password of width 32, then the
		// unrouted-mail flag byte and entry-number byte.
		for(int ii = 0 ; ii < 8 ; ii++)
		{
			ldos.writeByte(email.mUser[ii].mAccount.mId.trim().getBytes("SJIS").length);
			ldos.writeString(email.mUser[ii].mAccount.mId, 32);
			ldos.writeByte(email.mUser[ii].mAccount.mPassword.trim().getBytes("SJIS").length);
			ldos.writeString(email.mUser[ii].mAccount.mPassword, 32);
			ldos.writeByte(email.mUser[ii].mReceiveUnroutedMailFlag);
			ldos.writeByte(email.mUser[ii].mEntryNumber);
		}
	}
	/**
	 * SNTP 変換処理
	 */
	protected static void changeV30SntpTable(SystemInformationTable sit, LEDataOutputStream ldos)
					throws java.io.IOException
	{
		// SNTP: use flag, server name as format type plus converted bytes, then polling time as an
		// int.
		V30SntpTable sntp = sit.getSntpTable();
		//----- 情報 -----
		ldos.writeShortLE(sntp.mUse);
		//----- NTP server Host -----
		ldos.writeShortLE(V30NwgUtl.getFormatType(sntp.mServerNameTable.mName));
		ldos.write(V30NwgUtl.changeFQDNtoSIT(sntp.mServerNameTable.mName, 64));
		//----- Polling Time -----
		ldos.writeIntLE(sntp.mPollingTime);
	}
	/**
	 * DNS 変換処理
	 */
	protected static void changeV30DnsTable(SystemInformationTable sit, LEDataOutputStream ldos)
					throws java.io.IOException
	{
		// Global DNS: primary address, then secondary.
		V30DnsTable dns = sit.getDnsTable();
		ldos.writeInetAddressLE(dns.mPrimary);
		ldos.writeInetAddressLE(dns.mSecondary);
	}
	/**
	 * Easy DNS 変換処理
	 */
	protected static void changeV30EasyDnsTable(SystemInformationTable sit, LEDataOutputStream ldos)
					throws java.io.IOException
	{
		// Easy DNS: use flag and count, then 32 host slots.
		V30EasyDnsTable easy = sit.getEasyDnsTable();								// EasyDnsTableを取得
		//----- 情報 -----
		ldos.writeShortLE(easy.mUse);
		//----- Host Name -----
		ldos.writeShortLE(easy.mEntryCount);
		for(int ii = 0 ; ii < 32 ; ii++)
		{
			// Host names are converted with width 32, half that of server names, and written raw.
			// An address, an entry-number byte and a reserved byte follow.
			ldos.write(V30NwgUtl.changeFQDNtoSIT(easy.mHosts[ii].mHostName, 32));
			ldos.writeInetAddressLE(easy.mHosts[ii].mIpAddress);
			ldos.writeByte(easy.mHosts[ii].mEntryNumber);
			ldos.writeByte(easy.mHosts[ii].mReserved);
		}
	}
	/**
	 * RIP 変換処理
	 */
	protected static void changeV30RipTable(SystemInformationTable sit, LEDataOutputStream ldos)
					throws java.io.IOException
	{
		// RIP: use and mode shorts, the unconnected-advertise flag, then authentication flag and a
		// 16-wide password.
		V30RipTable rip = sit.getRipTable();										// RipTableを取得
		//----- 情報 -----
		ldos.writeShortLE(rip.mUse);
		ldos.writeShortLE(rip.mMode);
		//----- Authentication -----
		ldos.writeShortLE(rip.mUnconnectAdvertiseFlag);
		ldos.writeShortLE(rip.mAuthenticationTable.mFlag);
		// This password has no length byte in front of it, unlike the account passwords elsewhere.
		ldos.writeString(rip.mAuthenticationTable.mPassword, 16);
		//----- Listen Table -----
		ldos.writeShortLE(rip.mListenTable.mUse);
		ldos.writeShortLE(rip.mListenTable.mFlag);
		ldos.writeShortLE(rip.mListenTable.mEntryCount);
		// Listen table: use, flag and count shorts, then eight router slots of one address, an
		// entry-number byte and a reserved byte.
		for(int ii = 0 ; ii < 8 ; ii++)
		{
			ldos.writeInetAddressLE(rip.mListenTable.mRouter[ii].mIpAddress);
			ldos.writeByte(rip.mListenTable.mRouter[ii].mEntryNumber);
			ldos.writeByte(rip.mListenTable.mRouter[ii].mReserved);
		}
	}
	/**
	 * Scheduling 変換処理
	 */
	protected static void changeV30SchedulingTable(SystemInformationTable sit, LEDataOutputStream ldos)
					throws java.io.IOException
	{
		// Scheduling: use flag, SNTP synchronous flag and count.
		V30SchedulingTable sche = sit.getSchedulingTable();							// SchedulingTableを取得
		//----- 情報 -----
		ldos.writeShortLE(sche.mUse);
		ldos.writeShortLE(sche.mSntpSynchronousFlag);
		//----- Entry -----
		ldos.writeShortLE(sche.mEntryCount);
		// 40 schedule slots in the shared entry layout, all written regardless of mEntryCount.
		for(int ii = 0 ; ii < 40 ; ii++)
		{
			ldos.writeByte(sche.mEntry[ii].mSioPortFlag);
			ldos.writeByte(sche.mEntry[ii].mEntryKind);
			ldos.writeIntLE(sche.mEntry[ii].mStartTime);
			ldos.writeIntLE(sche.mEntry[ii].mEndTime);
			ldos.writeShortLE(sche.mEntry[ii].mUseMultiAccountNumber);
			ldos.writeIntLE(sche.mEntry[ii].mNonActiveTimeOutTable.mSend);
			ldos.writeIntLE(sche.mEntry[ii].mNonActiveTimeOutTable.mReceive);
			ldos.writeByte(sche.mEntry[ii].mDisconnectFlag);
			ldos.writeByte(sche.mEntry[ii].mEntryNumber);
		}
	}
	/**
	 * Source Routing 変換処理
	 */
	protected static void changeV30SourceRoutingTable(SystemInformationTable sit, LEDataOutputStream ldos)
					throws java.io.IOException
	{
		// Source routing: use flag, metric and reserved bytes, default output port flag and count.
		V30SourceRoutingTable source = sit.getSourceRoutingTable();					// SourceRoutingTableを取得
		//----- 情報 -----
		ldos.writeShortLE(source.mUse);
		ldos.writeByte(source.mMetric);
		ldos.writeByte(source.mReserved);
		//----- Entry -----
		ldos.writeShortLE(source.mDefaultOutputPortFlag);
		ldos.writeShortLE(source.mEntryCount);
		// 16 route slots, each output port flag and metric bytes first, then address and mask,
		// then entry-number and reserved bytes.
		for(int ii = 0 ; ii < 16 ; ii++)
		{
			ldos.writeByte(source.mRoute[ii].mOutputPortFlag);
			ldos.writeByte(source.mRoute[ii].mMetric);
			ldos.writeInetAddressLE(source.mRoute[ii].mIpAddress);
			ldos.writeInetAddressLE(source.mRoute[ii].mSubnetMask);
			ldos.writeByte(source.mRoute[ii].mEntryNumber);
			ldos.writeByte(source.mRoute[ii].mReserved);
		}
	}
	/**
	 * Security 変換処理
	 */
	protected static void changeV30SecurityTable(SystemInformationTable sit, LEDataOutputStream ldos)
					throws java.io.IOException
	{
		V30SecurityTable securityTable = sit.getSecurityTable();								// SecurityTableを取得
		// The data-cipher flag opens this section, before the two account blocks.
		ldos.writeShortLE(securityTable.mDataCipherFlag);
		//------------------------------------------------------------------------------------------------
		// Account
		ldos.writeByte(securityTable.mAdministrator.mAccount.mId.trim().getBytes("SJIS").length);
		// Administrator and user accounts both use width 16 with a trimmed Shift_JIS length byte
		// before each field.
		ldos.writeString(securityTable.mAdministrator.mAccount.mId, 16);
		ldos.writeByte(securityTable.mAdministrator.mAccount.mPassword.trim().getBytes("SJIS").length);
		ldos.writeString(securityTable.mAdministrator.mAccount.mPassword, 16);
		// The administrator's address and mask follow its credentials; the user block below
		// repeats the same layout.
		ldos.writeInetAddressLE(securityTable.mAdministrator.mIpAddress);
		ldos.writeInetAddressLE(securityTable.mAdministrator.mSubnetMask);
		ldos.writeByte(securityTable.mUser.mAccount.mId.trim().getBytes("SJIS").length);
		ldos.writeString(securityTable.mUser.mAccount.mId, 16);
		ldos.writeByte(securityTable.mUser.mAccount.mPassword.trim().getBytes("SJIS").length);
		ldos.writeString(securityTable.mUser.mAccount.mPassword, 16);
		ldos.writeInetAddressLE(securityTable.mUser.mIpAddress);
		ldos.writeInetAddressLE(securityTable.mUser.mSubnetMask);
	}
	//-----------------------------
	/**
	 * データ最終加工処理
	 * @param baos : 格納先 ByteArrayOutputStream
	 * @param ldos : 書き込み用 LEDataOutputStream
	 * @return 最終加工後のData ( Error の場合は null )
	 */
	protected static byte[] adjustmentProcessing(ByteArrayOutputStream baos, LEDataOutputStream ldos)
	{
		// An IOException here returns null, which toV30Binary passes on, so a V30 conversion can
		// also yield null.
		try
		{
			// Flushes so every section byte has reached baos before size() is read to work out the
			// padding.
			ldos.flush();
			//----- 無効領域生成 -----
			byte[] padding = new byte[32768 - ldos.size()];							// 無効領域を用意
			for(int ii = 0 ; ii < padding.length ; ii++) padding[ii] = (byte)0xff;	// Fill Data
			ldos.write(padding, 0, padding.length);
			// Second flush so toByteArray below sees the padding as well.
			ldos.flush();
			//----- データ最終加工 -----
			byte[] data = baos.toByteArray();										// Data作成
			//----- CRC生成 -----
			short crc = (short)Crc16.CalculateCheckSum(data, 0, data.length - 3);	// CRC生成
			// Inverts all 16 bits; the compound assignment keeps the result a short, so 0x1234
			// becomes 0xEDCB.
			crc ^= 0xffff;
			// Masking with 0xffff stops the sign extension of a negative short, so 0xEDCB prints
			// as edcb rather than ffffedcb.
			V30SystemProperty.println(2, "CRC : " + Integer.toHexString(crc & 0x0000ffff));
			// Stored low byte first: 0xEDCB puts 0xCB at length-2 and 0xED at length-1,
			// overwriting whatever padding or data was there.
			data[data.length - 2] = (byte)((crc >> 0) & 0x000000ff);				// dataを編集
			data[data.length - 1] = (byte)((crc >> 8) & 0x000000ff);
			//----- データ返送 -----
			return(data);
		}
		catch(java.io.IOException e)
		{ return(null); }
	}
}
