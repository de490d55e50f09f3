/*
 * Turns a SystemInformationTable into a fixed-size binary image for V32 versions and hands any
 * other version to V31SITtoBin. toV32Binary calls the top-level table writers in a fixed sequence
 * on one LEDataOutputStream wrapped around a ByteArrayOutputStream. Each writer appends its fields
 * and recurses into helpers for nested sub-tables, so the call order alone sets every field's byte
 * offset. Array slots are written with fixed counts whatever the stored entry counts say.
 * adjustmentProcessing then pads the stream with 0xFF up to 32768 or 65536 bytes, the size chosen
 * by getSendSitLength, and stores an inverted CRC-16 in the last two bytes.
 */
package sit.v3.v32;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import sit.v3.Account16Table;
import sit.v3.Account32Table;
import sit.v3.Account64Table;
import sit.v3.AtCommandTable;
import sit.v3.AuthenticationTable;
import sit.v3.CallbackTable;
import sit.v3.DhcpServerTable;
import sit.v3.DialupScriptTable;
import sit.v3.DnsTable;
import sit.v3.EmailSharingTable;
import sit.v3.EmailSharingUserTable;
import sit.v3.ExtensionDns;
import sit.v3.FilteringItemTable;
import sit.v3.HostsTable;
import sit.v3.IpAddressTable;
import sit.v3.IpAddressTransTable;
import sit.v3.KeepAliveTable;
import sit.v3.LanStaticRoutingTable;
import sit.v3.LanTable;
import sit.v3.LeasedLineTable;
import sit.v3.MultiAccountUserTable;
import sit.v3.NatExtendEntryTable;
import sit.v3.NatExtendTable;
import sit.v3.NetworkDialupTable;
import sit.v3.NonActiveTimeOutTable;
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
import sit.v3.SyslogTable;
import sit.v3.SystemCommonTable;
import sit.v3.SystemInformationTable;
import sit.v3.UartOpenModeTable;
import sit.v3.v30.V30EasyDnsTable;
import sit.v3.v30.V30IpFilteringTable;
import sit.v3.v30.V30SourceRoutingTable;
import sit.v3.v31.V31SITtoBin;

import system.v30.V30SystemProperty;
import system.v32.V32SystemProperty;

import util.com.Crc16;
import util.com.LEDataOutputStream;
import util.nwg.NwgException;
import util.nwg.v30.V30NwgUtl;
import util.nwg.v32.V32NwgUtl;

/**
 * Every member is static, so the V32 writers are reached by direct calls; in this class the
 * superclass is called only at the fallback in toBinary.
 */
public class V32SITtoBin extends V31SITtoBin
{
	/**
	 * Picks the encoder by version: versions accepted by V32NwgUtl.isV32 go to toV32Binary, and
	 * any other goes to V31SITtoBin.toBinary with the same arguments. NwgException is rethrown
	 * unchanged so callers keep its code; any other exception becomes nFAILED_MAKE_BINARY with an
	 * empty message. A null from either encoder is returned as is.
	 */
	public static byte[] toBinary( short flag, int version, int product, SystemInformationTable table ) throws NwgException{
		try{
			byte[] bin = null;
			if( V32NwgUtl.isV32( version ) ){
				bin = toV32Binary( flag, version, product, table );
			}else{
				bin = V31SITtoBin.toBinary( flag, version, product, table );
			}
			return bin;
		}catch( NwgException  e1 ){
			throw e1;
		}
		catch( Exception e2 ){
			throw new NwgException( NwgException.nFAILED_MAKE_BINARY, "" );
		}
	}
	
	/**
	 * Does not check the version itself, so a caller other than toBinary must already know the
	 * target is V32. Every exception, NwgException included, is turned into nFAILED_MAKE_BINARY,
	 * so a null sub-table or a short array shows up only as that generic code.
	 */
	public static byte[] toV32Binary( short flag, int version, int product, SystemInformationTable table ) 
		throws NwgException
	{
		try
		{
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			LEDataOutputStream los = new LEDataOutputStream( bos );
			
			// The order of these calls is the image layout: each writer appends right after the
			// previous one, so moving, adding or dropping a call shifts every later field. The
			// DHCP client block comes last.
			changeV32SystemCommonTable( table, los ); 
			changeV32LanTable( table, los ); 
			changeV32SioTable( table, los ); 
			changeV32MultiAccountUserTable( table, los ); 
			changeV32RasServerUserTable( table, los ); 
			changeV32IpFilteringTable( table, los ); 
			changeV32SyslogTable( table, los ); 
			changeV32DhcpServerTable( table, los ); 
			changeV32EmailSharingTable( table, los );
			changeV32SntpTable( table, los );
			changeV32DnsTable( table, los ); 
			changeV32EasyDnsTable( table, los ); 
			changeV32RipTable( table, los ); 
			changeV32SchedulingTable( table, los ); 
			changeV32SourceRoutingTable( table, los ); 
			changeV32SecurityTable( table, los );			
			changeV32DhcpClientTable( table, los ); 
			
			// The target size depends on the OEM code and product, and the stream written so far
			// must fit within it.
			return adjustmentProcessing( bos, los, getSendSitLength( table, product ) );
		}
		catch( Exception e )
		{
			throw new NwgException( NwgException.nFAILED_MAKE_BINARY, "" );
		}
	}
	
	/**
	 * Header block: OEM code and version are converted by V30NwgUtl before writing, while the
	 * nickname goes out with width 32 and the time zone as a raw int.
	 */
	protected static void changeV32SystemCommonTable( SystemInformationTable table, LEDataOutputStream los )
		throws IOException
	{
		SystemCommonTable tab = table.getSystemCommonTable();
		los.writeShortLE( V30NwgUtl.changeOemCode( tab.mOemCode ) );
		los.writeShortLE( tab.mReserved );
		los.writeIntLE( V30NwgUtl.changeVersion( tab.mVersion ) );
		los.writeString( tab.mNickName, 32 );
		los.writeIntLE( tab.mTimeZone );
		
		return;
	}
	
	protected static void changeV32LanTable( SystemInformationTable table, LEDataOutputStream los )
		throws IOException
	{
		LanTable	tab = null;
		// Exactly two LAN ports are written, so getLanTable must give a non-null table for index 0
		// and 1; each port's routing, address translation and NAT blocks are written before the
		// next port starts.
		for( int i=0; i<2; i++ )
		{
			tab = table.getLanTable( i );
			los.writeShortLE( tab.mUse );
			los.writeShortLE( tab.mReserved );
			los.writeInetAddressLE( tab.mIpAddress );
			los.writeInetAddressLE( tab.mSubnetMask );
			changeV32LanStaticRoutingTable( tab.mLanStaticRoutingTable, los );
			changeV32IpAddressTransTable( tab.mIpAddressTransTable, los );
			changeV32NatExtendTable( tab.mNatExtendTable, los );
		}
		
		return;
	}
	
	protected static void changeV32SioTable( SystemInformationTable table, LEDataOutputStream los )
		throws IOException
	{
		SioTable		tab = null;
		
		// Two serial ports, each a run of its own fields followed by eight nested blocks in a
		// fixed order; the NAT writer shared with the LAN ports appends the NAT block last.
		for( int i=0; i<2; i++ )
		{
			tab = table.getSioTable( i );
			los.writeShortLE( tab.mAlive );
			los.writeString( tab.mModemName, 128 );
			los.writeShortLE( tab.mLineKind );
			los.writeIntLE( tab.mConnectMode );
			los.writeShortLE( tab.mUseMultiAccountInitialNumber );
			los.writeShortLE( tab.mReserved );
			changeV32UartOpenModeTab( tab.mUartOpenModeTable, los );
			changeV32ScriptTable( tab.mScriptTable, los );
			changeV32RasServerTable( tab.mRasServerTable, los );
			changeV32NetworkDialupTable( tab.mNetworkDialupTable, los );
			changeV32LeasedLineTable( tab.mLeasedLineTable, los );
			changeV32PppTable( tab.mPppTable, los );
			changeV32SioStaticRoutingTable( tab.mSioStaticRoutingTable, los );
			changeV32NatExtendTable( tab.mNatExtendTable, los );
		}
		
		return;
	}
	
	protected static void changeV32MultiAccountUserTable( SystemInformationTable table, LEDataOutputStream los )
		throws IOException
	{
		MultiAccountUserTable tab =null;
		// Eight multi-account users are always written, used or not, and each needs non-null
		// account, address, callback, script, translation and DNS sub-tables.
		for( int i=0; i<8; i++ )
		{
			tab = table.getMultiAccountUserTable( i );
			los.writeShortLE( tab.mUse );
			los.writeByte( tab.mSioPortFlag );
			los.writeByte( tab.mEntryNumber );
			los.writeIntLE( tab.mConnectMode );
			los.writeString( tab.mNickName, 32 );
			los.writeString( tab.mUserInit, 128 );
			changeV32Account64Table( tab.mAccount, los );
			// mDialNumber must hold at least three strings; each is written with width 64.
			for( int index=0; index<3; index++ )
				los.writeString( tab.mDialNumber[index], 64 );
			changeV32IpAddressTable( tab.mRasClientIpAddressTable, los );
			changeV32CallbackTable( tab.mCallbackTable, los );
			los.writeShortLE( tab.mRingTimes );
			los.writeShortLE( tab.mReserved );
			changeV32DialupScriptTable( tab.mDialupScriptTable, los );
			changeV32IpAddressTransTable( tab.mIpAddressTransTable, los );
			changeV32DnsTable( tab.mDnsTable, los );
		}
		
		return;
	}
	
	protected static void changeV32RasServerUserTable( SystemInformationTable table, LEDataOutputStream los )
		throws IOException
	{
		RasServerUserTable	tab = table.getRasServerUserTable();
		
		// mEntryCount is written as stored, but all 64 user slots follow regardless, so an array
		// with fewer than 64 elements throws and ends the whole encode.
		los.writeShortLE( tab.mEntryCount );
		los.writeShortLE( tab.mReserved );

		for( int i=0; i<64; i++ )
		{
			changeV32RasServerUserCharaTable( tab.mRasServerUserCharacter[i], los );
		}
		
		return;
	}
	
	protected static void changeV32IpFilteringTable( SystemInformationTable table, LEDataOutputStream los )
		throws IOException
	{
		V30IpFilteringTable tab = table.getIpFilteringTable();
		
		// Two single bytes and a short count form the header, then 64 filter items follow whatever
		// mEntryCount holds.
		los.writeByte( tab.mDefaultMode );	
		los.writeByte( tab.mReserved );	
		los.writeShortLE( tab.mEntryCount );	
		for( int i=0; i<64; i++ )
		{
			changeV32FilteringItemTable( tab.mItem[i], los );
		}
		
		return;
	}
	
	protected static void changeV32SyslogTable( SystemInformationTable table, LEDataOutputStream los )
		throws IOException
	{
		SyslogTable tab = table.getSyslogTable();
		// Reserved fields are written from the table rather than as literal zeros, so whatever
		// they hold goes into the image.
		los.writeShortLE( tab.mUse );	
		los.writeShortLE( tab.mReserved1 );
		los.writeInetAddressLE( tab.mHostIpAddress );	
		los.writeShortLE( tab.mFacility );	
		los.writeByte( tab.mPriority );	
		los.writeByte( tab.mReserved2 );
		los.writeIntLE( tab.mSelectTaskFlag );	
		
		return;
	}
	
	protected static void changeV32EmailSharingTable( SystemInformationTable table, LEDataOutputStream los )
		throws IOException
	{	
		// The server name block and POP3 account come before the user count; eight user slots
		// follow the count.
		EmailSharingTable tab = table.getEmailSharingTable();
		los.writeShortLE( tab.mUse );
		los.writeShortLE( tab.mReserved1 );
		changeV32ServerNameTable( tab.mServerNameTable, los );
		changeV32Account64Table( tab.mPop3, los );
		los.writeShortLE( tab.mEntryCount );
		los.writeShortLE( tab.mReserved2 );
		
		for( int i=0; i<8; i++ )
		{	
			changeV32EmailSharingUserTable( tab.mUser[i], los );
		}
	
		return;
	}
	
	protected static void changeV32SntpTable( SystemInformationTable table, LEDataOutputStream los )
		throws IOException
	{
		// The server name uses the same format-type plus converted-name block as email sharing,
		// followed by the polling time as an int.
		SntpTable tab = table.getSntpTable();
		los.writeShortLE( tab.mUse );	
		los.writeShortLE( tab.mReserved );
		changeV32ServerNameTable( tab.mServerNameTable, los );
		los.writeIntLE( tab.mPollingTime );	
			
		return;
	}
	
	protected static void changeV32EasyDnsTable( SystemInformationTable table, LEDataOutputStream los )
		throws IOException
	{
		// Unlike most headers here, use and count are followed directly by the 32 host slots with
		// no reserved short.
		V30EasyDnsTable tab = table.getEasyDnsTable();
		los.writeShortLE( tab.mUse );	
		los.writeShortLE( tab.mEntryCount );
		for( int i=0; i<32; i++ )
		{	
			changeV32HostsTable( tab.mHosts[i], los );
		}
		
		return;
	}
	
	protected static void changeV32RipTable( SystemInformationTable table, LEDataOutputStream los )
		throws IOException
	{
		// Four shorts, then the authentication block and the listen block with its eight router
		// slots.
		RipTable tab = table.getRipTable();
		los.writeShortLE( tab.mUse );	
		los.writeShortLE( tab.mMode );	
		los.writeShortLE( tab.mUnconnectAdvertiseFlag );
		los.writeShortLE( tab.mReserved );

		changeV32RipAuthenticationTable( tab.mAuthenticationTable, los );
		changeV32RipListenTable( tab.mListenTable, los );
		
		return;
	}
	
	protected static void changeV32SchedulingTable( SystemInformationTable table, LEDataOutputStream los )
		throws IOException
	{
		// Four shorts form the header, then 40 schedule entry slots follow.
		SchedulingTable tab = table.getSchedulingTable();
		los.writeShortLE( tab.mUse );	
		los.writeShortLE( tab.mSntpSynchronousFlag );	
		los.writeShortLE( tab.mEntryCount );
		los.writeShortLE( tab.mReserved );
		
		for( int i=0; i<40; i++ )
		{	
			changeV32SchedulingEntry( tab.mEntry[i], los );
		}
		
		return;
	}
	
	protected static void changeV32SourceRoutingTable( SystemInformationTable table, LEDataOutputStream los )
		throws IOException
	{
		// Metric and reserved are single bytes between two shorts; 16 route slots follow the
		// count.
		V30SourceRoutingTable tab = table.getSourceRoutingTable();
		los.writeShortLE( tab.mUse );	
		los.writeByte( tab.mMetric );	
		los.writeByte( tab.mReserved );	
		los.writeShortLE( tab.mDefaultOutputPortFlag );
		los.writeShortLE( tab.mEntryCount );

		for( int i=0; i<16; i++ )
		{	
			changeV32SourceRouteTable( tab.mRoute[i], los );
		}
	
		return;
	}
	
	protected static void changeV32SecurityTable( SystemInformationTable table, LEDataOutputStream los )
		throws IOException
	{
		
		// The administrator entry is written before the user entry; each is a width-16 account
		// followed by an address and a mask.
		SecurityTable tab = table.getSecurityTable();
		los.writeShortLE( tab.mDataCipherFlag );
		los.writeShortLE( tab.mReserved );
		changeV32SecurityEntry( tab.mAdministrator, los );
		changeV32SecurityEntry( tab.mUser, los );
		
		return;
	}
	
	protected static void changeV32DhcpServerTable( SystemInformationTable table, LEDataOutputStream los )
		throws IOException
	{
		// Embeds the same DNS block layout as the global DNS table, between the gateway address
		// and the domain name.
		DhcpServerTable tab = table.getDhcpServerTable();
		los.writeShortLE( tab.mUse );	
		los.writeShortLE( tab.mIpAddressCount );	
		los.writeInetAddressLE( tab.mStartIpAddress );
		los.writeInetAddressLE( tab.mSubnetMask );
		los.writeInetAddressLE( tab.mGatewayIpAddress );
		changeV32DnsTable( tab.mDnsTable, los );
		los.writeString( tab.mDomainName, 64 );
		los.writeIntLE( tab.mLeaseTime );
		los.writeShortLE( tab.mAdvantageDhcpClient );
		los.writeShortLE( tab.mReserved );
		
		return;
	}
	
	/**
	 * Overload taking the whole SystemInformationTable; Java picks it by the static argument type.
	 * It hands the global DNS table to the DnsTable overload, so the global block and the nested
	 * ones in DHCP and multi-account entries share one layout.
	 */
	protected static void changeV32DnsTable( SystemInformationTable table, LEDataOutputStream los )
		throws IOException
	{
		changeV32DnsTable( table.getDnsTable(), los );
		
		return;
	}
	
	protected static void changeV32DnsTable( DnsTable tab, LEDataOutputStream los )
		throws IOException
	{
		los.writeInetAddressLE( tab.mPrimary );
		los.writeInetAddressLE( tab.mSecondary );
		los.writeShortLE( tab.mAdvantageDhcpClient );
		los.writeShortLE( tab.mReserved );
		
		return;
	}

	protected static void changeV32DhcpClientTable( SystemInformationTable table, LEDataOutputStream los )
		throws IOException
	{
		// V32DhcpClientTable comes from this package, and its block ends the serialized tables.
		V32DhcpClientTable tab = table.getDhcpClientTable();
		los.writeShortLE( tab.mUse );
		los.writeByte( tab.mLanPortFlag );
		los.writeByte( tab.mReserved );
		los.writeString( tab.mHostName, 64 );
		
		return;
	}
	
	/**
	 * Shared by LAN ports, multi-account users, network dialup and leased line, so a change here
	 * moves offsets in all of them.
	 */
	protected static void changeV32IpAddressTransTable( IpAddressTransTable tab, LEDataOutputStream los )
		throws IOException
	{
		los.writeShortLE( tab.mUse );
		los.writeShortLE( tab.mMode );
		los.writeShortLE( tab.mIpAddressCount );
		los.writeShortLE( tab.mReserved );
		los.writeInetAddressLE( tab.mIpAddress );
		los.writeIntLE( tab.mKeepTime );
		
		return;
	}
	
	protected static void changeV32NetworkDialupTable( NetworkDialupTable tab, LEDataOutputStream los )
		throws IOException
	{
		// Outgoing and incoming accounts use the width-32 account layout, including their
		// Shift_JIS length bytes.
		changeV32Account32Table( tab.mOutgoing, los );
		changeV32Account32Table( tab.mIncoming, los );
		los.writeShortLE( tab.mNegotiationFlag );
		los.writeShortLE( tab.mRingTimes );
		los.writeString( tab.mDialNumber, 64 );
		changeV32IpAddressTransTable( tab.mIpAddressTransTable, los );
		
		return;
	}
	
	protected static void changeV32LeasedLineTable( LeasedLineTable tab, LEDataOutputStream los )
		throws IOException
	{
		los.writeString( tab.mDialAtCommand, 64 );
		changeV32IpAddressTransTable( tab.mIpAddressTransTable, los );
		
		return;
	}
	
	/**
	 * Route block of three addresses, two single bytes and a reserved short; used for both default
	 * and numbered routes in LAN and SIO static routing.
	 */
	protected static void changeV32RouteTable( RouteTable tab, LEDataOutputStream los )
		throws IOException
	{
		los.writeInetAddressLE( tab.mIpAddress );
		los.writeInetAddressLE( tab.mSubnetMask );
		los.writeInetAddressLE( tab.mGatewayIpAddress );
		los.writeByte( tab.mMetric );
		los.writeByte( tab.mEntryNumber );
		los.writeShortLE( tab.mReserved );
		
		return;
	}
	
	/**
	 * Differs from the SIO variant only in its second short: a reserved value here, the
	 * user-specified default gateway flag there. Eight route slots follow the count.
	 */
	protected static void changeV32LanStaticRoutingTable( LanStaticRoutingTable tab, LEDataOutputStream los )
		throws IOException
	{
		los.writeShortLE( tab.mDefaultGatewayFlag );
		los.writeShortLE( tab.mReserved );
		changeV32RouteTable( tab.mDefaultRoute, los );
		los.writeShortLE( tab.mEntryCount );
		los.writeShortLE( tab.mReserved2 );
		
		for( int i=0; i<8; i++ )
		{	
			changeV32RouteTable( tab.mRoute[i], los );
		}
		
		return;
	}
	
	protected static void changeV32SioStaticRoutingTable( SioStaticRoutingTable tab, LEDataOutputStream los )
		throws IOException
	{
		los.writeShortLE( tab.mDefaultGatewayFlag );
		los.writeShortLE( tab.mUserSpecifyDefaultGatewayFlag );
		changeV32RouteTable( tab.mDefaultRoute, los );
		los.writeShortLE( tab.mEntryCount );
		los.writeShortLE( tab.mReserved );
		
		for( int i=0; i<8; i++ )
		{	
			changeV32RouteTable( tab.mRoute[i], los );
		}
		
		return;
	}
	
	protected static void changeV32NatExtendEntryTable( NatExtendEntryTable tab, LEDataOutputStream los )
		throws IOException
	{
		los.writeInetAddressLE( tab.mPrivateIpAddress );
		los.writeShortLE( tab.mStartGlobalPortNumber );
		los.writeShortLE( tab.mEndGlobalPortNumber );
		los.writeByte( tab.mProtocolNumber );
		los.writeByte( tab.mEntryNumber );
		los.writeShortLE( tab.mReserved );
		
		return;
	}
	
	/**
	 * 32 NAT entry slots are always written after the count, so mEntry must have at least 32
	 * elements.
	 */
	protected static void changeV32NatExtendTable( NatExtendTable tab, LEDataOutputStream los )
		throws IOException
	{	
		los.writeShortLE( tab.mEntryCount );
		los.writeShortLE( tab.mReserved );
		
		for( int i=0; i<32; i++ )
		{	
			changeV32NatExtendEntryTable( tab.mEntry[i], los );
		}
		
		return;
	}
	
	/**
	 * Each string is preceded by one byte holding the Shift_JIS byte length of its trimmed value,
	 * while the string itself is passed untrimmed with width 16. For example an id of " ab " trims
	 * to "ab", encodes to 2 bytes and gives a length byte of 2; two full-width characters would
	 * give 4. A null id or password throws NullPointerException.
	 */
	protected static void changeV32Account16Table( Account16Table tab, LEDataOutputStream los )
		throws IOException
	{
		los.writeByte( tab.mId.trim().getBytes( "SJIS" ).length );
		los.writeString( tab.mId, 16 );
		los.writeByte( tab.mPassword.trim().getBytes( "SJIS" ).length );
		los.writeString( tab.mPassword, 16 );
		los.writeShortLE( tab.mReserved );
		
		return;
	}
	
	/**
	 * Same length-byte scheme as the 16 variant, with width 32.
	 */
	protected static void changeV32Account32Table( Account32Table tab, LEDataOutputStream los )
		throws IOException
	{
		los.writeByte( tab.mId.trim().getBytes( "SJIS" ).length );
		los.writeString( tab.mId, 32 );
		los.writeByte( tab.mPassword.trim().getBytes( "SJIS" ).length );
		los.writeString( tab.mPassword, 32 );
		los.writeShortLE( tab.mReserved );
		
		return;
	}
	
	/**
	 * Same length-byte scheme as the 16 variant, with width 64.
	 */
	protected static void changeV32Account64Table( Account64Table tab, LEDataOutputStream los )
		throws IOException
	{
		los.writeByte( tab.mId.trim().getBytes( "SJIS" ).length );
		los.writeString( tab.mId, 64 );
		los.writeByte( tab.mPassword.trim().getBytes( "SJIS" ).length );
		los.writeString( tab.mPassword, 64 );
		los.writeShortLE( tab.mReserved );
		
		return;
	}
	
	protected static void changeV32IpAddressTable( IpAddressTable tab, LEDataOutputStream los )
		throws IOException
	{
		los.writeShortLE( tab.mAssignFlag );
		los.writeShortLE( tab.mReserved );
		los.writeInetAddressLE( tab.mIpAddress );
		
		return;
	}
	
	/**
	 * Own and peer address blocks come first, then ring times and a reserved short.
	 */
	protected static void changeV32RasServerTable( RasServerTable tab, LEDataOutputStream los )
		throws IOException
	{
		changeV32IpAddressTable( tab.mMyIpAddressTable, los );
		changeV32IpAddressTable( tab.mPeerIpAddressTable, los );
		los.writeShortLE( tab.mRingTimes );
		los.writeShortLE( tab.mReserved );
		
		return;
	}
	
	/**
	 * The port flag and entry number are single bytes ahead of the width-32 account and callback
	 * block.
	 */
	protected static void changeV32RasServerUserCharaTable( RasServerUserCharaTable tab, LEDataOutputStream los )
		throws IOException
	{
		los.writeByte( tab.mSioPortFlag );
		los.writeByte( tab.mEntryNumber );
		los.writeShortLE( tab.mReserved );
		changeV32Account32Table( tab.mAccount, los );
		changeV32CallbackTable( tab.mCallbackTable, los );
		
		return;
	}
	
	protected static void changeV32CallbackTable( CallbackTable tab, LEDataOutputStream los )
		throws IOException
	{
		los.writeShortLE( tab.mUse );
		los.writeByte( tab.mFlag );
		los.writeByte( tab.mAddressType );
		los.writeString( tab.mDialNumber, 64 );
		
		return;
	}
	
	protected static void changeV32KeepAliveTable( KeepAliveTable tab, LEDataOutputStream los )
		throws IOException
	{
		los.writeShortLE( tab.mUse );
		los.writeShortLE( tab.mCount );
		los.writeShortLE( tab.mInterval );
		los.writeShortLE( tab.mReserved );
		
		return;
	}
	
	/**
	 * The host name goes through V30NwgUtl.changeFQDNtoSIT with size 32 and the returned bytes are
	 * written as is, so that method's output length sets this block's size. mReservedV32 needs at
	 * least two elements.
	 */
	protected static void changeV32HostsTable( HostsTable tab, LEDataOutputStream los )
		throws IOException
	{
		los.write( V30NwgUtl.changeFQDNtoSIT( tab.mHostName, 32 ) );
		los.writeInetAddressLE( tab.mIpAddress );
		los.writeByte( tab.mEntryNumber );
		los.writeByte( tab.mReserved );
		for( int i=0; i<2; i++ )
			los.writeByte( tab.mReservedV32[i] );
		
		return;
	}
	
	/**
	 * The format type and the converted name both come from mName, so the type short always
	 * matches the name written after it.
	 */
	protected static void changeV32ServerNameTable( ServerNameTable tab, LEDataOutputStream los )
		throws IOException
	{
		los.writeShortLE( V30NwgUtl.getFormatType( tab.mName ) );
		los.writeShortLE( tab.mReserved );
		los.write( V30NwgUtl.changeFQDNtoSIT( tab.mName, 64 ) );
		
		return;
	}
	
	protected static void changeV32ExtensionDns( ExtensionDns tab, LEDataOutputStream los )
		throws IOException
	{
		los.writeShortLE( tab.mQtype );
		los.writeShortLE( tab.mReserved );
		
		return;
	}
	
	protected static void changeV32EmailSharingUserTable( EmailSharingUserTable tab, LEDataOutputStream los )
		throws IOException
	{
		changeV32Account32Table( tab.mAccount, los );
		los.writeByte( tab.mReceiveUnroutedMailFlag );
		los.writeByte( tab.mEntryNumber );
		los.writeShortLE( tab.mReserved );
		
		return;
	}
	
	protected static void changeV32RipAuthenticationTable( RipAuthenticationTable tab, LEDataOutputStream los )
		throws IOException
	{
		los.writeShortLE( tab.mFlag );
		los.writeShortLE( tab.mReserved );
		los.writeString( tab.mPassword, 16 );
		
		return;
	}
	
	/**
	 * Same closing pattern as the hosts entry: mReservedV32 must have at least two elements.
	 */
	protected static void changeV32RipRouterEntry( RipRouterEntry tab, LEDataOutputStream los )
		throws IOException
	{	
		los.writeInetAddressLE( tab.mIpAddress );
		los.writeByte( tab.mEntryNumber );
		los.writeByte( tab.mReserved );
		for( int i=0; i<2; i++ )
			los.writeByte( tab.mReservedV32[i] );
		
		return;
	}
	
	protected static void changeV32RipListenTable( RipListenTable tab, LEDataOutputStream los )
		throws IOException
	{
		los.writeShortLE( tab.mUse );
		los.writeShortLE( tab.mFlag );
		los.writeShortLE( tab.mEntryCount );
		los.writeShortLE( tab.mReserved );
		
		for( int i=0; i<8; i++ )
		{	
			changeV32RipRouterEntry( tab.mRouter[i], los );
		}
		
		return;
	}
	
	/**
	 * The non-active timeout block of two ints sits between the multi-account number block and the
	 * disconnect flag.
	 */
	protected static void changeV32SchedulingEntry( SchedulingEntry tab, LEDataOutputStream los )
		throws IOException
	{		
		los.writeByte( tab.mSioPortFlag );
		los.writeByte( tab.mEntryKind );
		los.writeShortLE( tab.mReserved1 );
		los.writeIntLE( tab.mStartTime );
		los.writeIntLE( tab.mEndTime );
		los.writeShortLE( tab.mUseMultiAccountNumber );
		los.writeShortLE( tab.mReserved2 );
		changeV32NonActiveTimeOutTable( tab.mNonActiveTimeOutTable, los );
		los.writeByte( tab.mDisconnectFlag );
		los.writeByte( tab.mEntryNumber );
		los.writeShortLE( tab.mReserved3 );
		
		return;
	}
	
	protected static void changeV32NonActiveTimeOutTable( NonActiveTimeOutTable tab, LEDataOutputStream los )
		throws IOException
	{
		los.writeIntLE( tab.mSend );
		los.writeIntLE( tab.mReceive );
		
		return;
	}
	
	
	protected static void changeV32SourceRouteTable( SourceRouteTable tab, LEDataOutputStream los )
		throws IOException
	{		
		los.writeByte( tab.mOutputPortFlag );
		los.writeByte( tab.mMetric );
		los.writeByte( tab.mEntryNumber );
		los.writeByte( tab.mReserved );
		los.writeInetAddressLE( tab.mIpAddress );
		los.writeInetAddressLE( tab.mSubnetMask );
		
		return;
	}
	
	protected static void changeV32UartOpenModeTab( UartOpenModeTable tab, LEDataOutputStream los )
		throws IOException
	{
		los.writeShortLE( tab.mDteSpeed );
		los.writeShortLE( tab.mMode );
		
		return;
	}
	
	/**
	 * The AT command strings and four width-8 strings come first; the response bytes close the
	 * block.
	 */
	protected static void changeV32ScriptTable( ScriptTable tab, LEDataOutputStream los )
		throws IOException
	{
		changeV32AtCommandTable( tab.mAtCommandTable, los );
		los.writeString( tab.mDialPrefix, 8 );
		los.writeString( tab.mTerminator, 8 );
		los.writeString( tab.mTone, 8 );
		los.writeString( tab.mPulse, 8 );
		
		// mResponse is written whole, so its array length directly sets this block's size and
		// every later offset.
		los.write( tab.mResponse );		
		
		return;
	}
	
	protected static void changeV32AtCommandTable( AtCommandTable tab, LEDataOutputStream los )
		throws IOException
	{
		los.writeString( tab.mInit, 128 );
		los.writeString( tab.mSettings, 128 );
		los.writeString( tab.mAnswer, 16 );
		los.writeString( tab.mHangup, 16 );
		los.writeString( tab.mUserInit, 128 );

		return;
	}
	
	protected static void changeV32PppTable( PppTable tab, LEDataOutputStream los )
		throws IOException
	{
		// Keep-alive is written before authentication, four shorts then two.
		changeV32KeepAliveTable( tab.mKeepAlive, los );
		changeV32AuthenticationTable( tab.mAuthenticationTable, los );
		
		return;
	}
	
	protected static void changeV32AuthenticationTable( AuthenticationTable tab, LEDataOutputStream los )
		throws IOException 
	{
		los.writeShortLE( tab.mInhibitPapRequest );
		los.writeShortLE( tab.mInhibitChapRequest );
		
		return;
	}
	
	protected static void changeV32DialupScriptTable( DialupScriptTable tab, LEDataOutputStream los )
		throws IOException
	{
		los.writeShortLE( tab.mUse );
		los.writeShortLE( tab.mTimeOut );
		// The whole mScripts array is written, so its length is not bounded here and shifts
		// everything after it.
		los.write( tab.mScripts, 0, tab.mScripts.length );
		
		return;
	}
	
	/**
	 * Eight single bytes, then the extension DNS block, four addresses and four port shorts.
	 */
	protected static void changeV32FilteringItemTable( FilteringItemTable tab, LEDataOutputStream los )
		throws IOException
	{
		los.writeByte( tab.mMode );
		los.writeByte( tab.mEntryNumber );			
		los.writeByte( tab.mInputPortFlag );			
		los.writeByte( tab.mOutputPortFlag );			
		los.writeByte( tab.mProtocolNumber );			
		los.writeByte( tab.mTcpFlags );			
		los.writeByte( tab.mTcpFlagsMask );			
		los.writeByte( tab.mCheckMode );	
		changeV32ExtensionDns( tab.mExtensionDns, los );
		los.writeInetAddressLE( tab.mSourceIpAddress );			
		los.writeInetAddressLE( tab.mSourceSubnetMask );			
		los.writeInetAddressLE( tab.mDestinationIpAddress );			
		los.writeInetAddressLE( tab.mDestinationSubnetMask );			
		los.writeShortLE( tab.mStartSourcePortNumber );			
		los.writeShortLE( tab.mEndSourcePortNumber );
		los.writeShortLE( tab.mStartDestinationPortNumber );			
		los.writeShortLE( tab.mEndDestinationPortNumber );			
		
		return;
	}
	
	protected static void changeV32SecurityEntry( SecurityEntry tab, LEDataOutputStream los )
		throws IOException
	{
		changeV32Account16Table( tab.mAccount, los );
		los.writeInetAddressLE( tab.mIpAddress );
		los.writeInetAddressLE( tab.mSubnetMask );
		
		return;
	}
	
	/**
	 * Image size is 65536 bytes when V32SystemProperty.isSnap accepts the OEM code and the product
	 * cast to short, otherwise 32768. The cast keeps only the low 16 bits of product.
	 */
	protected static int getSendSitLength( SystemInformationTable table, int product )
	{
		SystemCommonTable comTable = table.getSystemCommonTable();
		int length = 0;
		if( V32SystemProperty.isSnap( comTable.mOemCode, (short)product ))
			length = 65536;
		else
			length = 32768;
			
		return length;
	}
	
	/**
	 * Pads, checksums and stamps the image. An IOException makes it return null, which toV32Binary
	 * and toBinary pass on; other exceptions reach toV32Binary and become nFAILED_MAKE_BINARY.
	 */
	protected static byte[] adjustmentProcessing(ByteArrayOutputStream bos, LEDataOutputStream los, int length )
	{
		byte[] sitBin = null;
		try{
			los.flush();
			
			// pad the rest of the image with 0xFF
			byte padding[] = new byte[ length - los.size() ];
			// The padding array was sized length minus los.size(); for 30000 bytes written against
			// 32768 that is 2768. If the stream already exceeds length, that allocation throws
			// NegativeArraySizeException. The constant ~0 is -1, stored as the byte 0xFF.
			for(int i=0;i<padding.length;i++)
				padding[i] = ~0;
				
			los.write( padding, 0, padding.length );
			los.flush();
	
			// After padding the buffer holds exactly length bytes.
			sitBin = bos.toByteArray();
			
			// The checksum is taken from offset 0 with sitBin.length - 3 as the last argument,
			// then bitwise inverted.
			short crc = (short)(Crc16.CalculateCheckSum( sitBin, 0, sitBin.length - 3 ));
			crc = (short)~crc;
		
			// Masking with 0xFFFF prints the 16-bit value; without it a negative short would print
			// sign-extended, as ffffedcb instead of edcb.
			V30SystemProperty.println( 2, "CRC : " + Integer.toHexString( crc & 0xFFFF ) );
		
			// Stored low byte first in the last two bytes, overwriting the 0xFF padding there, so
			// the serialized tables must end before them. Example: an inverted CRC of 0xEDCB in a
			// 32768-byte image puts 0xCB at index 32766 and 0xED at 32767.
			sitBin[sitBin.length - 2] = (byte)((crc >> 0) & 0xFF); 
			sitBin[sitBin.length - 1] = (byte)((crc >> 8) & 0xFF);
		 }catch( IOException e ){
		 	return null;
		}
		return sitBin;
	}
}
