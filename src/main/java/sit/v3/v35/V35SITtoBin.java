/*
 * Serializes a SystemInformationTable into the V35 binary layout, the reverse of
 * V35FactoryDefault. toBinary picks the V35 writer for V35 versions and the V34 writer otherwise.
 * toV35Binary writes every section into one little-endian buffer in the same order the reader
 * consumes them, then sizes the result for the device. The V35 writers here handle the SIO,
 * multi-account user, PPPoE and access-concentrator-name sections; other sections reuse the V32
 * and V33 writers.
 */
package sit.v3.v35;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import sit.v3.AccessConcentNameTable;
import sit.v3.MultiAccountUserTable;
import sit.v3.PppoeTable;
import sit.v3.SioTable;
import sit.v3.SystemInformationTable;
import sit.v3.v30.V30SystemCommonTable;
import sit.v3.v32.V32SITtoBin;
import sit.v3.v33.V33SITtoBin;
import sit.v3.v34.V34SITtoBin;

import util.com.LEDataOutputStream;
import util.nwg.NwgException;
import util.nwg.v30.V30NwgUtl;
import util.nwg.v35.V35NwgUtl;

public class V35SITtoBin extends V34SITtoBin
{
	public static byte[] toBinary(short sioAddress, int version, int device, SystemInformationTable sis)  throws NwgException
   	{
		try {
			byte[] binData = null;

			if(V35NwgUtl.isV35(version)) {
				binData = toV35Binary(sioAddress, version, device, sis);
			} else {
				binData = V34SITtoBin.toBinary(sioAddress, version, device, sis);
			}

			return binData;
		} catch (NwgException e) {
			// An NwgException from either writer keeps its own code; only other exceptions become
			// nFAILED_MAKE_BINARY.
			throw e;
		} catch (Exception e) {
			throw new NwgException(NwgException.nFAILED_MAKE_BINARY, "");
		}
  	}
 
	public static byte[] toV35Binary(short sioAddress, int version, int device, SystemInformationTable sis)   throws NwgException
	{
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			LEDataOutputStream dos = new LEDataOutputStream(bos);

			// Sections are written with no separators in exactly the reader's order, so any change
			// here needs a matching change in V35FactoryDefault.fromV35Binary, or the reader will
			// misalign.
			V32SITtoBin.changeV32SystemCommonTable(sis, dos);
			V33SITtoBin.changeV33LanTable(sis, dos);
			changeV35SioTable(sis, dos);
			changeV35MultiAccountUserTable(sis, dos);
			V32SITtoBin.changeV32RasServerUserTable(sis, dos);
			V32SITtoBin.changeV32IpFilteringTable(sis, dos);
			V32SITtoBin.changeV32SyslogTable(sis, dos);
			V33SITtoBin.changeV33DhcpServerTable(sis, dos);
			V32SITtoBin.changeV32EmailSharingTable(sis, dos);
			V32SITtoBin.changeV32SntpTable(sis, dos);
			V33SITtoBin.changeV33DnsTable(sis, dos);
			V32SITtoBin.changeV32EasyDnsTable(sis, dos);
			V32SITtoBin.changeV32RipTable(sis, dos);
			V32SITtoBin.changeV32SchedulingTable(sis, dos);
			V32SITtoBin.changeV32SourceRoutingTable(sis, dos);
			V32SITtoBin.changeV32SecurityTable(sis, dos);
			V32SITtoBin.changeV32DhcpClientTable(sis, dos);
			changeV35PppoeTable(sis, dos);
			// getSendSitLength derives a byte length from sis and the device, and
			// adjustmentProcessing takes the buffer, the stream and that length to build the
			// returned array.
			int nByteLen = V32SITtoBin.getSendSitLength(sis, device);		
			return V32SITtoBin.adjustmentProcessing(bos, dos, nByteLen);
		} catch(Exception e) {
			// Any exception thrown by the section writers or the length step is reported as
			// nFAILED_MAKE_BINARY.
			throw new NwgException(NwgException.nFAILED_MAKE_BINARY, "");
		}
	}

	/**
	 * Writes the two SIO entries from sis in index order, header fields first and then the nested
	 * V32 tables, in the same field order the reader uses.
	 */
	protected static void changeV35SioTable(SystemInformationTable sis, LEDataOutputStream dos) throws IOException
	{
		for(int i = 0; i < 2; i++) {
			SioTable sioTable = sis.getSioTable(i);

                    // OEMコード33/37かつバージョン3475200以下の場合はalive=0として書き出す
                    V30SystemCommonTable cmnTable = sis.getSystemCommonTable();
                    // The rule assigns 0 to the table held by sis before mAlive is written, so the
                    // caller's object keeps alive 0 after serializing; other OEM codes and later
                    // versions write mAlive unchanged.
                    if((33 == V30NwgUtl.changeOemCode(cmnTable.mOemCode)
                        || 37 == V30NwgUtl.changeOemCode(cmnTable.mOemCode))
                            && 3475200 >= V30NwgUtl.changeVersion(cmnTable.mVersion))
                    {
                        sioTable.mAlive = 0;
                    }

			dos.writeShortLE(sioTable.mAlive);
			dos.writeString(sioTable.mModemName, 128);
			dos.writeShortLE(sioTable.mLineKind);
			dos.writeIntLE(sioTable.mSupportConnectMode);
			dos.writeIntLE(sioTable.mConnectMode);
			dos.writeShortLE(sioTable.mUseMultiAccountInitialNumber);
			dos.writeShortLE(sioTable.mDefaultDialInNumber);
			V32SITtoBin.changeV32UartOpenModeTab(sioTable.mUartOpenModeTable, dos);
			V32SITtoBin.changeV32ScriptTable(sioTable.mScriptTable, dos);
			V32SITtoBin.changeV32RasServerTable(sioTable.mRasServerTable, dos);
			V32SITtoBin.changeV32NetworkDialupTable(sioTable.mNetworkDialupTable, dos);
			V32SITtoBin.changeV32LeasedLineTable(sioTable.mLeasedLineTable, dos);
			V32SITtoBin.changeV32PppTable(sioTable.mPppTable, dos);
			V32SITtoBin.changeV32SioStaticRoutingTable(sioTable.mSioStaticRoutingTable, dos);
			V32SITtoBin.changeV32NatExtendTable(sioTable.mNatExtendTable, dos);
		}	
	}

	/**
	 * Writes the eight multi-account entries; the widths 32, 128 and 64 and the position of
	 * mDisconnectTimerEnable after mRingTimes must match the reader in V35FactoryDefault.
	 */
	protected static void changeV35MultiAccountUserTable(SystemInformationTable sis, LEDataOutputStream dos) throws IOException
	{
		for(int i=0; i < 8; i++) {
			MultiAccountUserTable multiAccountUserTable = sis.getMultiAccountUserTable(i);
			dos.writeShortLE(multiAccountUserTable.mUse);
			dos.writeByte(multiAccountUserTable.mSioPortFlag);
			dos.writeByte(multiAccountUserTable.mEntryNumber);
			dos.writeIntLE(multiAccountUserTable.mConnectMode);
			dos.writeString(multiAccountUserTable.mNickName, 32);
			dos.writeString(multiAccountUserTable.mUserInit, 128);
			V32SITtoBin.changeV32Account64Table(multiAccountUserTable.mAccount, dos);
			for(int j=0; j < 3; j++) {
				dos.writeString(multiAccountUserTable.mDialNumber[j], 64);
			}
			V32SITtoBin.changeV32IpAddressTable(multiAccountUserTable.mRasClientIpAddressTable, dos);
			V32SITtoBin.changeV32CallbackTable(multiAccountUserTable.mCallbackTable, dos);
			dos.writeShortLE(multiAccountUserTable.mRingTimes);
			dos.writeShortLE(multiAccountUserTable.mDisconnectTimerEnable);
			V32SITtoBin.changeV32DialupScriptTable(multiAccountUserTable.mDialupScriptTable, dos);
			V32SITtoBin.changeV32IpAddressTransTable(multiAccountUserTable.mIpAddressTransTable, dos);
			V33SITtoBin.changeV33DnsTable(multiAccountUserTable.mDnsTable, dos);
		}	
	}

		
	/**
	 * The PPPoE section is written last, after the DHCP client table.
	 */
	protected static void changeV35PppoeTable(SystemInformationTable sis, LEDataOutputStream dos) throws IOException
	{
		changeV35PppoeTable(sis.getPppoeTable(), dos);
	}

	/**
	 * mMtu is written between the access-concentrator name and the service-name table, in the same
	 * order the reader uses.
	 */
	protected static void changeV35PppoeTable(PppoeTable table, LEDataOutputStream dos) throws IOException
	{
		dos.writeShortLE(table.mUse);
		dos.writeByte(table.mMssClampFlag);
		dos.writeByte(table.mEthernetPort);
		V32SITtoBin.changeV32Account64Table(table.mAccount, dos);
		changeV35AccessConcentNameTable(table.mAccessConcentNameTable, dos);
		dos.writeShortLE(table.mMtu);
		V33SITtoBin.changeV33ServiceNameTable(table.mServiceNameTable, dos);
		V32SITtoBin.changeV32IpAddressTable(table.mIpAddressTable, dos);
		V32SITtoBin.changeV32SioStaticRoutingTable(table.mStaticRoutingTable, dos);
	}

	protected static void changeV35AccessConcentNameTable(AccessConcentNameTable table, LEDataOutputStream dos) throws IOException
	{
		// The length byte is recomputed from the Shift_JIS byte count of the trimmed name rather
		// than taken from mNameLength; for example "ac01  " trims to "ac01" and writes 4. An
		// unsupported charset makes getBytes throw UnsupportedEncodingException, which is an
		// IOException.
		dos.writeByte((table.mName.trim().getBytes("SJIS")).length);
		dos.writeString(table.mName, 64);
		// The reserved bytes kept by the reader are written back as they are.
		dos.write(table.mReserved2);
	}
	
}
