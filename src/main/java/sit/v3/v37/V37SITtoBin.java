/*
 * Serializes a SystemInformationTable into a byte array for a target version. It uses the V37
 * layout when V37NwgUtl.isV37 accepts the version and otherwise delegates to V36SITtoBin. The V37
 * path writes every sub-table in a fixed sequence into one LEDataOutputStream over a
 * ByteArrayOutputStream, so the byte layout is defined by the order of the write calls alone.
 * Writers here cover the common header, the LAN, serial-port and multi-account tables, and the
 * address-translation block those tables share; the other sub-tables reuse the V32, V33 and V36
 * writers. The stream is then passed to V32SITtoBin.adjustmentProcessing with a send length
 * computed from the table and the MTU size.
 */
package sit.v3.v37;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import sit.v3.IpAddressTransTable;
import sit.v3.LanTable;
import sit.v3.LeasedLineTable;
import sit.v3.MultiAccountUserTable;
import sit.v3.NetworkDialupTable;
import sit.v3.SioTable;
import sit.v3.SystemCommonTable;
import sit.v3.SystemInformationTable;
import sit.v3.v32.V32SITtoBin;
import sit.v3.v33.V33SITtoBin;
import sit.v3.v36.V36SITtoBin;

import util.com.LEDataOutputStream;
import util.nwg.NwgException;
import util.nwg.v30.V30NwgUtl;
import util.nwg.v37.V37NwgUtl;

/**
 * SIT → バイナリ変換 (version : V37) 
 *
 *
 */
public class V37SITtoBin extends V36SITtoBin{

/****************************************************************************/
// [Start of code].
//   byte[] toBinary( short, int, int, SystemInformationTable )
/****************************************************************************/

	/**
     * 
     * SIT変換
	 * @param nwmVersion 変換先バージョン
	 * @param mtuSize 送信長の算出に使う値
	 * @param oemCode OEMコード
	 * @param sit 変換元のSystemInformationTable
	 * @return バイナリ
     */
	public static byte[] toBinary( short oemCode, int nwmVersion, int mtuSize,
						SystemInformationTable sit ) throws NwgException{
		byte[] binary = null;

		try{
			binary = null;
			// The version check alone picks the layout: any version that isV37 rejects is handed
			// unchanged to V36SITtoBin.toBinary, so older layouts are produced there rather than
			// here.
			if( V37NwgUtl.isV37( nwmVersion ) ){
				binary = toV37Binary( oemCode, nwmVersion, mtuSize, sit );
			}else{
				binary = V36SITtoBin.toBinary( oemCode, nwmVersion, mtuSize, sit );
			}
		}catch(NwgException ee ){
            // An NwgException from either branch is rethrown as is, so its specific code reaches
            // the caller.
            throw ee;
        }catch(Exception e){
            // Any other exception is reduced to nFAILED_MAKE_BINARY with an empty message, and the
            // original exception is not attached.
            throw new NwgException( NwgException.nFAILED_MAKE_BINARY, "" );
		}
		return binary;
	}//toBinary

/****************************************************************************/
// [Start of code].
//   byte[] toV37Binary( short, int, int, SystemInformationTable )
/****************************************************************************/

	/**
	 * <p>function:	toV37Binary</p>
	 * <p>description:	Change SystemInformationTable -> byte array(binary). V37 format.</p>
	 * <p>note:		None.</p>
	 *
	 * @param		oemCode		OEM code.
	 * @param		nwmVersion	target version.
	 * @param		mtuSize		value used to compute the length to send.
	 * @param		sit		object which has parameter(SystemInformationTable).
	 *
	 * @return		byte array.
	 *
	 * @exception	NwgException	thrown when the binary could not be made.
	 */
	public static byte[] toV37Binary( short oemCode, int nwmVersion, int mtuSize,
							SystemInformationTable sit )
			throws NwgException{

		// Both streams are local to this call; dout wraps out, so everything written through dout
		// accumulates in out until adjustmentProcessing turns it into the result.
		ByteArrayOutputStream out = null;
        LEDataOutputStream dout = null;

		byte[] binary = null;

		try{
			out = new ByteArrayOutputStream();
			// From here the order of calls fixes the byte layout, because each writer appends
			// directly after the previous one; moving, adding or dropping a call shifts every
			// later field.
			dout = new LEDataOutputStream( out );

			// SystemCommonTable
			changeV37SystemCommonTable( sit, dout );

            // LanTable
			changeV37LanTable( sit, dout );

            // SioTable
			changeV37SioTable( sit, dout );

            // MultiAccountUserTable
			changeV37MultiAccountUserTable( sit, dout );

            // RasServerUserTable
			V32SITtoBin.changeV32RasServerUserTable( sit, dout );

            // IpFilteringTable
			V32SITtoBin.changeV32IpFilteringTable( sit, dout );

    		// SyslogTable
			V32SITtoBin.changeV32SyslogTable( sit, dout );

			// DhcpServerTable
			V33SITtoBin.changeV33DhcpServerTable( sit, dout );

    		// EmailSharingTable
			V32SITtoBin.changeV32EmailSharingTable( sit, dout );

			// SntpTable
			V32SITtoBin.changeV32SntpTable( sit, dout );

			// DnsTable
			V33SITtoBin.changeV33DnsTable( sit, dout );

			// EasyDnsTable
			V32SITtoBin.changeV32EasyDnsTable( sit, dout );

			// RipTable
			V32SITtoBin.changeV32RipTable( sit, dout );

			// SchedulingTable
			V32SITtoBin.changeV32SchedulingTable( sit, dout );

			// SourceRoutingTable
			V32SITtoBin.changeV32SourceRoutingTable( sit, dout );

			// SecurityTable
			V32SITtoBin.changeV32SecurityTable( sit, dout );

			// DhcpClientTable
			V32SITtoBin.changeV32DhcpClientTable( sit, dout );

			// PppoeTable
			V36SITtoBin.changeV36PppoeTable( sit, dout );

			//send sit length
			binary = V32SITtoBin.adjustmentProcessing(
				out , dout, V32SITtoBin.getSendSitLength( sit, mtuSize ) );

		}catch(Exception e){
			// Every exception in the body becomes a new NwgException with code nFAILED_MAKE_BINARY
			// and an empty message. This includes an NwgException from a helper and a runtime
			// error such as a null table or an index out of range.
			throw new NwgException( NwgException.nFAILED_MAKE_BINARY, "" );
		}

		return( binary );
	}//toV37Binary


    /***************************************************************************
	 *  class SystemCommonTable
     **************************************************************************/
    protected static void changeV37SystemCommonTable ( SystemInformationTable 
			sit, LEDataOutputStream dout ) throws IOException{

		SystemCommonTable systcom;
		
		// A null sit or a null common table fails here, and toV37Binary reports that failure as
		// nFAILED_MAKE_BINARY.
		systcom	= sit.getSystemCommonTable();

		// Version and OEM code are converted through V30NwgUtl before writing, while mReserved and
		// mTimeZone are written as stored. The header order is version, OEM code, reserved,
		// nickname, time zone.
		dout.writeIntLE(  V30NwgUtl.changeVersion( systcom.mVersion ) );
		dout.writeShortLE( V30NwgUtl.changeOemCode( systcom.mOemCode ) );
		dout.writeShortLE( systcom.mReserved );
        // The nickname is written with a width argument of 32, the same width the multi-account
        // nickname uses.
        dout.writeString( systcom.mNickName, 32 );
		dout.writeIntLE( systcom.mTimeZone );
	}//changeV37SystemCommonTable

    /***************************************************************************
	 *  class LanTable
     **************************************************************************/
    protected static void changeV37LanTable( SystemInformationTable sit, 
									  LEDataOutputStream dout )
		throws IOException{

		LanTable lan;
        int i;

        // Exactly two LAN entries, indices 0 and 1, are written, so getLanTable must supply both.
        for( i=0; i<2; i++ ){
            lan = sit.getLanTable(i);

			dout.writeShortLE( lan.mUse );
			dout.writeShortLE( lan.mDmzHostUse );
			dout.writeShortLE( lan.mUnnumbered );
			dout.writeShortLE( lan.mReserved1 );
			// Only the address-translation block uses this class's own writer; the MAC, routing
			// and NAT-extend blocks reuse the V33 and V32 writers.
			V33SITtoBin.changeV33MacAddressTable( lan.mMacAddressTable, dout );
			dout.writeInetAddressLE( lan.mIpAddress );
			dout.writeInetAddressLE( lan.mSubnetMask );
			V32SITtoBin.changeV32LanStaticRoutingTable( lan.mLanStaticRoutingTable, dout );
			changeV37IpAddressTransTable( lan.mIpAddressTransTable, dout );
            V32SITtoBin.changeV32NatExtendTable( lan.mNatExtendTable, dout );
             
        }//for
    }//changeV37LanTable

    /***************************************************************************
	 *  class SioTable
     **************************************************************************/
    protected static void changeV37SioTable( SystemInformationTable sit, 
									  LEDataOutputStream dout )
		throws IOException{

		SioTable sio;
        int i;

        // Exactly two serial-port entries are written, for indices 0 and 1, each with the same
        // field order.
        for( i=0; i<2; i++ ){
            sio = sit.getSioTable(i);

			dout.writeShortLE( sio.mAlive );
			dout.writeShortLE( sio.mDmzHostUse );
      		// The modem name gets a width argument of 128. The following shorts and ints complete
      		// the fixed part of each port, and the nested tables come after them.
      		dout.writeString( sio.mModemName, 128 );
			dout.writeShortLE( sio.mLineKind );
			dout.writeShortLE( sio.mReserved );
			dout.writeIntLE( sio.mSupportConnectMode );
			dout.writeIntLE( sio.mConnectMode );
			dout.writeShortLE( sio.mUseMultiAccountInitialNumber );
			dout.writeShortLE( sio.mDefaultDialInNumber );
			V32SITtoBin.changeV32UartOpenModeTab( sio.mUartOpenModeTable, dout );
			V32SITtoBin.changeV32ScriptTable( sio.mScriptTable, dout );
			V32SITtoBin.changeV32RasServerTable( sio.mRasServerTable, dout );
			// The dial-up and leased-line blocks go through this class's writers because both
			// embed an address-translation block written by changeV37IpAddressTransTable.
			changeV37NetworkDialupTable( sio.mNetworkDialupTable, dout );
			changeV37LeasedLineTable( sio.mLeasedLineTable, dout );
			V32SITtoBin.changeV32PppTable( sio.mPppTable, dout );
			V32SITtoBin.changeV32SioStaticRoutingTable( sio.mSioStaticRoutingTable, dout );
            V32SITtoBin.changeV32NatExtendTable( sio.mNatExtendTable, dout );
             
        }//for
    }//changeV37SioTable

    /***************************************************************************
	 *  class NetworkDialupTable
     **************************************************************************/
    protected static void changeV37NetworkDialupTable( 
									NetworkDialupTable table, 
									LEDataOutputStream dout )
		throws IOException{

		// The outgoing account precedes the incoming one, so swapping these calls would exchange
		// the two accounts in the binary. The dial number, with width 64, is followed by the
		// address-translation block.
		V32SITtoBin.changeV32Account32Table( table.mOutgoing, dout );
		V32SITtoBin.changeV32Account32Table( table.mIncoming, dout );
		dout.writeShortLE( table.mNegotiationFlag );
		dout.writeShortLE( table.mRingTimes );
        dout.writeString( table.mDialNumber, 64 );
        changeV37IpAddressTransTable( table.mIpAddressTransTable, dout );
    }//changeV37NetworkDialupTable

    /***************************************************************************
	 *  class LeasedLineTable
     **************************************************************************/
    protected static void changeV37LeasedLineTable( LeasedLineTable table, 
									  LEDataOutputStream dout )
		throws IOException{

        // A leased line contributes only its AT command, with width 64, followed by its
        // address-translation block.
        dout.writeString( table.mDialAtCommand, 64 );
       	changeV37IpAddressTransTable( table.mIpAddressTransTable, dout );
    }//changeV37LeasedLineTable

    /***************************************************************************
	 *  class MultiAccountUserTable
     **************************************************************************/
    protected static void changeV37MultiAccountUserTable( SystemInformationTable sit, 
									  LEDataOutputStream dout )
		throws IOException{

		MultiAccountUserTable table;

        // Eight multi-account entries, indices 0 to 7, are written in order.
        for( int i=0; i<8; i++ ){
            table = sit.getMultiAccountUserTable(i);

			dout.writeShortLE( table.mUse );
            dout.writeShortLE( table.mDmzHostUse );
            // The port flag and the entry number are written with writeByte rather than as shorts,
            // and they sit between mDmzHostUse and mReserved.
            dout.writeByte( table.mSioPortFlag );
            dout.writeByte( table.mEntryNumber );
			dout.writeShortLE( table.mReserved );
			dout.writeIntLE( table.mConnectMode );
      		dout.writeString( table.mNickName, 32 );
    		dout.writeString( table.mUserInit, 128 );
			V32SITtoBin.changeV32Account64Table( table.mAccount , dout );
			// Three dial numbers are written, each with width 64, so mDialNumber needs at least
			// three elements. A shorter array throws an index exception that toV37Binary turns
			// into nFAILED_MAKE_BINARY.
			for( int j=0; j<3; j++ ){
        		dout.writeString( table.mDialNumber[j], 64 );
			}
			V32SITtoBin.changeV32IpAddressTable( table.mRasClientIpAddressTable , dout );
			V32SITtoBin.changeV32CallbackTable( table.mCallbackTable , dout );
       		dout.writeShortLE( table.mRingTimes );
			dout.writeShortLE( table.mDisconnectTimerEnable );
            V32SITtoBin.changeV32DialupScriptTable( table.mDialupScriptTable , dout );
	       	changeV37IpAddressTransTable( table.mIpAddressTransTable, dout );
			// Each entry ends with its own DNS table, written by the same V33 writer that
			// toV37Binary uses for the system-wide DNS table.
			V33SITtoBin.changeV33DnsTable( table.mDnsTable, dout );
        }//for
    }//changeV37MultiAccountUserTable

    /***************************************************************************
	 *  class IpAddressTransTable 
     **************************************************************************/
    protected static void changeV37IpAddressTransTable( IpAddressTransTable ip,
			LEDataOutputStream dout )	throws IOException{
        // This block is shared by LAN, dial-up, leased-line and multi-account entries, so changing
        // it alters all four layouts at once. It holds two shorts for use and mode, then three
        // addresses (global, private and mask), then the keep time as an int.
        dout.writeShortLE( ip.mUse );
        dout.writeShortLE( ip.mMode );
        dout.writeInetAddressLE( ip.mGlobalIpAddress );
        dout.writeInetAddressLE( ip.mPrivateIpAddress );
        dout.writeInetAddressLE( ip.mSubnetMask );
        dout.writeIntLE( ip.mKeepTime );
	}

/****************************************************************************/
// [End of code].
//   byte[] toV37Binary( short, int, int, SystemInformationTable )
/****************************************************************************/

}//V37SITtoBin
