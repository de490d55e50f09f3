/*
 * Rebuilds a SystemInformationTable from the factory-default system binary for one SIO address,
 * version and device. fromBinary sends V35 versions to fromV35Binary and passes any other version
 * to the V34 parser. fromV35Binary reads the bytes through one little-endian stream, and each
 * table reader consumes its section in turn, so the call order must mirror the write order in
 * V35SITtoBin. The V35 readers here handle the SIO, multi-account user, PPPoE and
 * access-concentrator-name sections; the other sections reuse the V32 and V33 readers.
 */
package sit.v3.v35;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import sit.v3.AccessConcentNameTable;
import sit.v3.MultiAccountUserTable;
import sit.v3.NwgDefine;
import sit.v3.PppoeTable;
import sit.v3.SioTable;
import sit.v3.SystemInformationTable;
import sit.v3.v30.V30SystemCommonTable;
import sit.v3.v32.V32FactoryDefault;
import sit.v3.v33.V33FactoryDefault;
import sit.v3.v34.V34FactoryDefault;

import system.v32.V32SystemProperty;

import util.com.LEDataInputStream;
import util.nwg.NwgException;
import util.nwg.v30.V30NwgUtl;
import util.nwg.v35.V35NwgUtl;

public class V35FactoryDefault extends V34FactoryDefault implements NwgDefine
{
	public static SystemInformationTable fromBinary(short sioAddress, int version, int device) throws NwgException
	{
		SystemInformationTable sit = null;
		
		if(V35NwgUtl.isV35(version)) {
			sit = fromV35Binary(sioAddress, version, device);
		} else {
			sit = V34FactoryDefault.fromBinary(sioAddress, version, device);
		}

		return sit;
	}
	
	public static SystemInformationTable fromV35Binary(short sioAddress, int version,  int device) throws NwgException
	{
		byte codeBin[] = V32SystemProperty.getSiCode(sioAddress, version, device); 
		// A null result from getSiCode is reported as nFAILED_READ_SYSTEMFILE before any stream is
		// opened or parsed.
		if(null == codeBin)
			throw new NwgException(NwgException.nFAILED_READ_SYSTEMFILE, "");
		
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(codeBin);
			LEDataInputStream dis =  new LEDataInputStream(bais);

			SystemInformationTable sis = new SystemInformationTable();
		
			// The system common table must be read first, because changeV35SioTable later reads
			// its OEM code and version from sis.
			V32FactoryDefault.changeV32SystemCommonTable(sis, dis);
			V33FactoryDefault.changeV33LanTable(sis, dis);
			// Sections lie back to back with no markers, so each reader depends on the one before
			// it stopping at the exact end of its section; adding, dropping or reordering a call
			// shifts every later field.
			changeV35SioTable(sis, dis);
			changeV35MultiAccountUserTable(sis, dis);
			V32FactoryDefault.changeV32RasServerUserTable(sis, dis);
			V32FactoryDefault.changeV32IpFilteringTable(sis, dis);
			V32FactoryDefault.changeV32SyslogTable(sis, dis);
			V33FactoryDefault.changeV33DhcpServerTable(sis, dis);
			V32FactoryDefault.changeV32EmailSharingTable(sis, dis);
			V32FactoryDefault.changeV32SntpTable(sis, dis);
			V33FactoryDefault.changeV33DnsTable(sis, dis);
			V32FactoryDefault.changeV32EasyDnsTable(sis, dis);
			V32FactoryDefault.changeV32RipTable(sis, dis);
			V32FactoryDefault.changeV32SchedulingTable(sis, dis);
			V32FactoryDefault.changeV32SourceRoutingTable(sis, dis);
			V32FactoryDefault.changeV32SecurityTable(sis, dis);
			V32FactoryDefault.changeV3209DhcpClientTable(sis, dis);
			changeV35PppoeTable(sis, dis);
			return sis;
		
		} catch (Exception e) {
			// Any exception thrown while parsing is replaced by nFAILED_MAKE_SYSINFO, so the
			// original cause is not passed on.
			throw new NwgException(NwgException.nFAILED_MAKE_SYSINFO, "");
		}
	}

	/**
	 * Reads the two SIO entries (i = 0 and 1) in order, each as its header fields followed by the
	 * nested V32 sub-tables, and stores each one by index with setSioTable.
	 */
	protected static void changeV35SioTable(SystemInformationTable sis, LEDataInputStream dis) throws IOException
	{
		for(int i = 0; i < 2; i++) {
			SioTable sioTable = new SioTable();
			sioTable.mAlive = dis.readShortLE();
			sioTable.mModemName = dis.readString(128);
			sioTable.mLineKind = dis.readShortLE();
			sioTable.mSupportConnectMode = dis.readIntLE();
			sioTable.mConnectMode = dis.readIntLE();
			sioTable.mUseMultiAccountInitialNumber = dis.readShortLE();
			sioTable.mDefaultDialInNumber = dis.readShortLE();
			sioTable.mUartOpenModeTable = V32FactoryDefault.changeV32UartOpenModeTab(dis);
			sioTable.mScriptTable = V32FactoryDefault.changeV32ScriptTable(dis);
			sioTable.mRasServerTable = V32FactoryDefault.changeV32RasServerTable(dis);
			sioTable.mNetworkDialupTable = V32FactoryDefault.changeV32NetworkDialupTable(dis);
			sioTable.mLeasedLineTable = V32FactoryDefault.changeV32LeasedLineTable(dis);
			sioTable.mPppTable = V32FactoryDefault.changeV32PppTable(dis);
			sioTable.mSioStaticRoutingTable = V32FactoryDefault.changeV32SioStaticRoutingTable(dis);
			sioTable.mNatExtendTable = V32FactoryDefault.changeV32NatExtendTable(dis);

            //　構成情報ではNAT設定がDailUpとLeasedLineにまたがっているが、SITではNAT情報に統合。
            sioTable.mNetworkDialupTable.mNatTable.mIpAddress = sioTable.mNetworkDialupTable.mIpAddressTransTable.mIpAddress;
            sioTable.mNetworkDialupTable.mNatTable.mIpAddressCount = sioTable.mNetworkDialupTable.mIpAddressTransTable.mIpAddressCount;
            sioTable.mNetworkDialupTable.mNatTable.mKeepTime = sioTable.mNetworkDialupTable.mIpAddressTransTable.mKeepTime;
            sioTable.mNetworkDialupTable.mNatTable.mUse = sioTable.mNetworkDialupTable.mIpAddressTransTable.mUse;

            // The same four address-translation values are copied into the leased-line NAT table;
            // both copies must come after changeV32NetworkDialupTable and changeV32LeasedLineTable
            // have filled their source tables.
            sioTable.mLeasedLineTable.mNatTable.mIpAddress = sioTable.mLeasedLineTable.mIpAddressTransTable.mIpAddress;
            sioTable.mLeasedLineTable.mNatTable.mIpAddressCount = sioTable.mLeasedLineTable.mIpAddressTransTable.mIpAddressCount;
            sioTable.mLeasedLineTable.mNatTable.mKeepTime = sioTable.mLeasedLineTable.mIpAddressTransTable.mKeepTime;
            sioTable.mLeasedLineTable.mNatTable.mUse = sioTable.mLeasedLineTable.mIpAddressTransTable.mUse;

            // OEMコード33/37かつバージョン3475200以下の場合はalive=-1とする
            V30SystemCommonTable cmnTable = sis.getSystemCommonTable();
            // The OEM code and version are decoded again on each pass, and the rule overwrites the
            // alive value just read for both entries; for example OEM 37 with version 3475200
            // gives -1, while 3475201 keeps the stored value.
            if((33 == V30NwgUtl.changeOemCode(cmnTable.mOemCode)
                || 37 == V30NwgUtl.changeOemCode(cmnTable.mOemCode))
                    && 3475200 >= V30NwgUtl.changeVersion(cmnTable.mVersion))
            {
                sioTable.mAlive = -1;
            }

			sis.setSioTable(sioTable, i);
		}
	}
	
	/**
	 * Reads eight multi-account user entries in order: a use flag, two single bytes, a connect
	 * mode, strings of width 32 and 128, an account block, three dial numbers of width 64, then
	 * nested tables, with mDisconnectTimerEnable placed between mRingTimes and the dial-up script
	 * table.
	 */
	protected static void changeV35MultiAccountUserTable(SystemInformationTable sis, LEDataInputStream dis) throws IOException
	{
		for(int i=0; i < 8; i++) {
			MultiAccountUserTable multiAccountUserTable = new MultiAccountUserTable();
			multiAccountUserTable.mUse = dis.readShortLE();
			multiAccountUserTable.mSioPortFlag = dis.readByte();
			multiAccountUserTable.mEntryNumber = dis.readByte();
			multiAccountUserTable.mConnectMode = dis.readIntLE();
			multiAccountUserTable.mNickName = dis.readString(32);
			multiAccountUserTable.mUserInit = dis.readString(128);
			multiAccountUserTable.mAccount = V32FactoryDefault.changeV32Account64Table(dis);
			for(int j=0; j < 3; j++) {
				multiAccountUserTable.mDialNumber[j] = dis.readString(64);
			}
			multiAccountUserTable.mRasClientIpAddressTable = V32FactoryDefault.changeV32IpAddressTable(dis);
			multiAccountUserTable.mCallbackTable = V32FactoryDefault.changeV32CallbackTable(dis);
			multiAccountUserTable.mRingTimes = dis.readShortLE();
			multiAccountUserTable.mDisconnectTimerEnable = dis.readShortLE();
			multiAccountUserTable.mDialupScriptTable = V32FactoryDefault.changeV32DialupScriptTable(dis);
			multiAccountUserTable.mIpAddressTransTable = V32FactoryDefault.changeV32IpAddressTransTable(dis);
			// This is the stream-only V33 DNS reader, not the sis overload that fromV35Binary
			// calls for the global DNS table.
			multiAccountUserTable.mDnsTable = V33FactoryDefault.changeV33DnsTable(dis);
			sis.setMultiAccountUserTable(multiAccountUserTable, i);
		}
	}

	/**
	 * Reads the PPPoE section, the last section of the V35 layout, and stores it on sis.
	 */
	protected static void changeV35PppoeTable(SystemInformationTable sis, LEDataInputStream dis) throws IOException
	{
		sis.setPppoeTable(changeV35PppoeTable(dis));
	}

	/**
	 * mMtu is read between the access-concentrator name and the service-name table, in the same
	 * order that V35SITtoBin.changeV35PppoeTable writes them.
	 */
	protected static PppoeTable changeV35PppoeTable(LEDataInputStream dis) throws IOException
	{
		PppoeTable table = new PppoeTable();
		table.mUse = dis.readShortLE();
		table.mMssClampFlag = dis.readByte();
		table.mEthernetPort = dis.readByte();
		table.mAccount = V32FactoryDefault.changeV32Account64Table(dis);
		table.mAccessConcentNameTable = changeV35AccessConcentNameTable(dis);
		table.mMtu = dis.readShortLE();
		table.mServiceNameTable = V33FactoryDefault.changeV33ServiceNameTable(dis);
		table.mIpAddressTable = V32FactoryDefault.changeV32IpAddressTable(dis);
		table.mStaticRoutingTable = V32FactoryDefault.changeV32SioStaticRoutingTable(dis);
		return table;
	}

	/**
	 * Reads one length byte, a name of width 64 and one reserved byte, which is kept so it can be
	 * written back unchanged.
	 */
	protected static AccessConcentNameTable changeV35AccessConcentNameTable(LEDataInputStream dis) throws IOException
	{
		AccessConcentNameTable table = new AccessConcentNameTable();
		table.mNameLength = dis.readByte();
		table.mName = dis.readString(64);
		byte rsv2[] = new byte[1];
		dis.readFully(rsv2);
		table.mReserved2 = rsv2;
		return table;
	}
}
