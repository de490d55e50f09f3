/*
 * Builds the V36 factory-default system information table from the SI code bytes that
 * V32SystemProperty returns for an image and version range. The same section readers serve
 * V36BintoSIT for stored images. fromBinary falls back to the V35 defaults when curVer is not V36.
 * fromV36Binary parses every section from one little-endian stream in a fixed order. The LAN,
 * serial, multi-account and PPPoE readers here each read an mDmzHostUse short right after the
 * section's first field.
 */
package sit.v3.v36;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import sit.v3.LanTable;
import sit.v3.MultiAccountUserTable;
import sit.v3.NwgDefine;
import sit.v3.PppoeTable;
import sit.v3.SioTable;
import sit.v3.SystemInformationTable;
import sit.v3.v32.V32FactoryDefault;
import sit.v3.v33.V33FactoryDefault;
import sit.v3.v35.V35FactoryDefault;

import system.v32.V32SystemProperty;

import util.com.LEDataInputStream;
import util.nwg.NwgException;
import util.nwg.v36.V36NwgUtl;

/**
	SIT( System Information Table ) 処理クラス V36 動作 出荷時の初期値を保持する。
 */
 
public class V36FactoryDefault extends V35FactoryDefault
implements NwgDefine 
{ 
	/**
	 * Uses the V36 parser only when curVer is a V36 version; otherwise
	 * V35FactoryDefault.fromBinary builds the table.
	 */
	public static SystemInformationTable fromBinary(short nwImage, int curVer, int maxVer) throws NwgException {
		SystemInformationTable si = null;
		if(V36NwgUtl.isV36(curVer)){
			si = fromV36Binary(nwImage, curVer, maxVer);
		}else{
			si = V35FactoryDefault.fromBinary(nwImage, curVer, maxVer);
		}
		return si;
	}
	
	/*** fromV36Binary ************************************************
		<i>Description : fromV36Binary </i><p>
		@return SystemInformationTable
		@exception NwgException
	 *****************************************************************/
	public static SystemInformationTable fromV36Binary(short nwImage, int curVer, int maxVer) throws NwgException {
		byte[] byteData = V32SystemProperty.getSiCode(nwImage, curVer, maxVer);
		if( null == byteData ) throw new NwgException(NwgException.nFAILED_READ_SYSTEMFILE, "");
		try{
			ByteArrayInputStream byteStream = new ByteArrayInputStream(byteData);
			LEDataInputStream stream = new LEDataInputStream(byteStream);
			SystemInformationTable si = new SystemInformationTable();
			// The sections are read in the same order as in V36BintoSIT.fromV36Binary. A reader
			// that consumes the wrong amount misaligns every section after it.
			V32FactoryDefault.changeV32SystemCommonTable(si, stream);
			changeV36LanTable(si, stream);
			changeV36SioTable(si, stream);
			changeV36MultiAccountUserTable(si, stream);
			V32FactoryDefault.changeV32RasServerUserTable(si, stream);
			V32FactoryDefault.changeV32IpFilteringTable(si, stream);
			V32FactoryDefault.changeV32SyslogTable(si, stream);
			V33FactoryDefault.changeV33DhcpServerTable(si, stream);
			V32FactoryDefault.changeV32EmailSharingTable(si, stream);
			V32FactoryDefault.changeV32SntpTable(si, stream);
			V33FactoryDefault.changeV33DnsTable(si, stream);
			V32FactoryDefault.changeV32EasyDnsTable(si, stream);
			V32FactoryDefault.changeV32RipTable(si, stream);
			V32FactoryDefault.changeV32SchedulingTable(si, stream);
			V32FactoryDefault.changeV32SourceRoutingTable(si, stream);
			V32FactoryDefault.changeV32SecurityTable(si, stream);
			V32FactoryDefault.changeV3209DhcpClientTable(si, stream);
			changeV36PppoeTable(si, stream);
			return si;
		}catch (Exception e) {
			throw new NwgException(NwgException.nFAILED_MAKE_SYSINFO, "");
		}
	}
	
	/*******************************************************************************
		change V36 LanTable
	*******************************************************************************/
	protected static void changeV36LanTable(SystemInformationTable si, LEDataInputStream stream) throws IOException {
		// Reads two LAN entries in layout order, with mDmzHostUse directly after mUse.
		for(int i=0;i<2;i++){
			LanTable lanTable = new LanTable();
			lanTable.mUse						= stream.readShortLE();
			lanTable.mDmzHostUse				= stream.readShortLE();
			lanTable.mMacAddressTable			= V33FactoryDefault.changeV33MacAddressTable(stream);
			lanTable.mIpAddress					= stream.readInetAddressLE();
			lanTable.mSubnetMask				= stream.readInetAddressLE();
			lanTable.mLanStaticRoutingTable		= V32FactoryDefault.changeV32LanStaticRoutingTable(stream);
			lanTable.mIpAddressTransTable		= V32FactoryDefault.changeV32IpAddressTransTable(stream);
			lanTable.mNatExtendTable			= V32FactoryDefault.changeV32NatExtendTable(stream);
			// The first entry goes to both the single-table setter and index 0, so both setters
			// receive the same object.
			if(0==i) si.setLanTable(lanTable);
			si.setLanTable(lanTable, i);
		}
	}

	/*******************************************************************************
		change V36 SioTable
	*******************************************************************************/
	protected static void changeV36SioTable(SystemInformationTable si, LEDataInputStream stream) throws IOException {
		// Reads two serial-port entries; mModemName is read with length 128. mReserved after
		// mLineKind must be read even if its value is ignored, because skipping it would shift
		// every later field.
		for(int i=0;i<2;i++){
			SioTable sioTable				= new SioTable();
			sioTable.mAlive					= stream.readShortLE();
			sioTable.mDmzHostUse			= stream.readShortLE();
			sioTable.mModemName				= stream.readString(128);
			sioTable.mLineKind				= stream.readShortLE();
			sioTable.mReserved				= stream.readShortLE();
			sioTable.mSupportConnectMode	= stream.readIntLE();
			sioTable.mConnectMode			= stream.readIntLE();
			sioTable.mUseMultiAccountInitialNumber = stream.readShortLE();
			sioTable.mDefaultDialInNumber	= stream.readShortLE();
			sioTable.mUartOpenModeTable		= V32FactoryDefault.changeV32UartOpenModeTab(stream);
			sioTable.mScriptTable			= V32FactoryDefault.changeV32ScriptTable(stream);
			sioTable.mRasServerTable		= V32FactoryDefault.changeV32RasServerTable(stream);
			sioTable.mNetworkDialupTable	= V32FactoryDefault.changeV32NetworkDialupTable(stream);
			sioTable.mLeasedLineTable		= V32FactoryDefault.changeV32LeasedLineTable(stream);
			sioTable.mPppTable				= V32FactoryDefault.changeV32PppTable(stream);
			sioTable.mSioStaticRoutingTable	= V32FactoryDefault.changeV32SioStaticRoutingTable(stream);
			sioTable.mNatExtendTable		= V32FactoryDefault.changeV32NatExtendTable(stream);
			
			/* IpAddressTransTable値をコピーして設定する */
			sioTable.mNetworkDialupTable.mNatTable.mIpAddress = sioTable.mNetworkDialupTable.mIpAddressTransTable.mIpAddress;
			sioTable.mNetworkDialupTable.mNatTable.mIpAddressCount = sioTable.mNetworkDialupTable.mIpAddressTransTable.mIpAddressCount;
			sioTable.mNetworkDialupTable.mNatTable.mKeepTime = sioTable.mNetworkDialupTable.mIpAddressTransTable.mKeepTime;
			sioTable.mNetworkDialupTable.mNatTable.mUse = sioTable.mNetworkDialupTable.mIpAddressTransTable.mUse;
			sioTable.mLeasedLineTable.mNatTable.mIpAddress = sioTable.mLeasedLineTable.mIpAddressTransTable.mIpAddress;
			sioTable.mLeasedLineTable.mNatTable.mIpAddressCount = sioTable.mLeasedLineTable.mIpAddressTransTable.mIpAddressCount;
			sioTable.mLeasedLineTable.mNatTable.mKeepTime = sioTable.mLeasedLineTable.mIpAddressTransTable.mKeepTime;
			sioTable.mLeasedLineTable.mNatTable.mUse = sioTable.mLeasedLineTable.mIpAddressTransTable.mUse;
			
			si.setSioTable(sioTable, i);
		}
	}
	
	/*******************************************************************************
		change V36 MultiAccountUserTable
	*******************************************************************************/
	protected static void changeV36MultiAccountUserTable(SystemInformationTable si, LEDataInputStream stream) throws IOException {
		// Reads eight account entries. The one-byte mSioPortFlag and mEntryNumber are followed by
		// a reserved short before the int connect mode. The nick name, init string and each of the
		// three dial numbers are read with lengths 32, 128 and 64. mDialNumber must already have
		// at least three slots.
		for(int i=0;i<8;i++){
			MultiAccountUserTable multiAccountUserTable = new MultiAccountUserTable();
			multiAccountUserTable.mUse				= stream.readShortLE();
			multiAccountUserTable.mDmzHostUse		= stream.readShortLE();
			multiAccountUserTable.mSioPortFlag		= stream.readByte();
			multiAccountUserTable.mEntryNumber		= stream.readByte();
			multiAccountUserTable.mReserved			= stream.readShortLE();
			multiAccountUserTable.mConnectMode		= stream.readIntLE();
			multiAccountUserTable.mNickName			= stream.readString(32);
			multiAccountUserTable.mUserInit			= stream.readString(128);
			multiAccountUserTable.mAccount			= V32FactoryDefault.changeV32Account64Table(stream);
			for(int num=0;num<3;num++){
				multiAccountUserTable.mDialNumber[num] = stream.readString(64);
			}
			multiAccountUserTable.mRasClientIpAddressTable	= V32FactoryDefault.changeV32IpAddressTable(stream);
			multiAccountUserTable.mCallbackTable			= V32FactoryDefault.changeV32CallbackTable(stream);
			multiAccountUserTable.mRingTimes				= stream.readShortLE();
			multiAccountUserTable.mDisconnectTimerEnable	= stream.readShortLE();
			multiAccountUserTable.mDialupScriptTable		= V32FactoryDefault.changeV32DialupScriptTable(stream);
			multiAccountUserTable.mIpAddressTransTable		= V32FactoryDefault.changeV32IpAddressTransTable(stream);
			multiAccountUserTable.mDnsTable					= V33FactoryDefault.changeV33DnsTable(stream);
			si.setMultiAccountUserTable(multiAccountUserTable, i);
		}
	}

	/*******************************************************************************
		change V36 Pppoe Table
	*******************************************************************************/
	protected static void changeV36PppoeTable(SystemInformationTable si, LEDataInputStream stream) throws IOException {
		// The reader returns a standalone PppoeTable, and this wrapper only stores it in si.
		PppoeTable pppoeTable = changeV36PppoeTable(stream);
	    si.setPppoeTable(pppoeTable);
	}

	/**
	 * Reads the use flag and the DMZ-host short, then one byte each for the MSS clamp flag and the
	 * Ethernet port. A reserved short follows to keep the later fields in step. The
	 * access-concentrator names use the V35 reader, and the static routes use the serial-port
	 * route reader.
	 */
	protected static PppoeTable changeV36PppoeTable(LEDataInputStream stream) throws IOException {
		PppoeTable pppoeTable = new PppoeTable();
		pppoeTable.mUse						= stream.readShortLE();
		pppoeTable.mDmzHostUse				= stream.readShortLE();
		pppoeTable.mMssClampFlag			= stream.readByte();
		pppoeTable.mEthernetPort			= stream.readByte();
		pppoeTable.mReserved				= stream.readShortLE();
		pppoeTable.mAccount					= V32FactoryDefault.changeV32Account64Table(stream);
		pppoeTable.mAccessConcentNameTable	= V35FactoryDefault.changeV35AccessConcentNameTable(stream);
		pppoeTable.mMtu						= stream.readShortLE();
		pppoeTable.mServiceNameTable		= V33FactoryDefault.changeV33ServiceNameTable(stream);
		pppoeTable.mIpAddressTable			= V32FactoryDefault.changeV32IpAddressTable(stream);
		pppoeTable.mStaticRoutingTable		= V32FactoryDefault.changeV32SioStaticRoutingTable(stream);
		return pppoeTable;
	}
}
