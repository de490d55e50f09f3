/*
 * Serializes a SystemInformationTable into a V34 image, passing non-V34 firmware versions to
 * V33SITtoBin. toV34Binary writes every table in sequence to one LEDataOutputStream over a byte
 * buffer. It then returns what adjustmentProcessing makes of that buffer, using a length that
 * getSendSitLength derives from the table and ROM size. The sequence mirrors
 * V34FactoryDefault.fromV34Binary, so a layout change has to be made in both.
 */
package sit.v3.v34;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import sit.v3.SioTable;
import sit.v3.SystemInformationTable;
import sit.v3.v33.V33SITtoBin;

import util.com.LEDataOutputStream;
import util.nwg.NwgException;
import util.nwg.v34.V34NwgUtl;

/**
 * SystemInformationTable を V34 の形式のイメージに書き込む。V34 で変わったのは SIO テーブルだけで、
 * 他は V32/V33 の書き込みを使う。
 */
public class V34SITtoBin extends V33SITtoBin
{
	/**
	 * V34 の版は V34 の形式で書き、それ以外は V33SITtoBin に渡す。
	 */
	public static byte[] toBinary(short reqNo, int fwVersion, int romSize, SystemInformationTable sit) throws NwgException
	{
		try {
			byte[] binary = null;
			if (V34NwgUtl.isV34(fwVersion))
				binary = toV34Binary(reqNo, fwVersion, romSize, sit);
			else
				binary = V33SITtoBin.toBinary(reqNo, fwVersion, romSize, sit);
			return binary;
		}
		catch (NwgException ne) {
			throw ne;
		}
		catch (Exception e) {
			throw new NwgException(NwgException.nFAILED_MAKE_BINARY, "");
		}
	}

	public static byte[] toV34Binary(short reqNo, int fwVersion, int romSize, SystemInformationTable sit) throws NwgException
	{
		try {
			// 書く順がイメージの配置。V33 の順で SIO だけ V34 の形式。
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			LEDataOutputStream edos = new LEDataOutputStream(baos);
			changeV32SystemCommonTable(sit, edos);
			changeV33LanTable(sit, edos);
			changeV34SioTable(sit, edos);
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
			// The image returned is the result of adjustmentProcessing on the buffered bytes and
			// the target length, not the raw contents of baos.
			return adjustmentProcessing(baos, edos, getSendSitLength(sit, romSize));
		}
		catch (Exception e) {
			throw new NwgException(NwgException.nFAILED_MAKE_BINARY, "");
		}
	}

	/**
	 * V32 の SIO に使用可能な接続方法を加えた形。mSupportConnectMode は V35 以降と同じく接続時の動作の
	 * 前に置き、V35 で代表着信番号になる位置は予約領域のまま。
	 */
	protected static void changeV34SioTable(SystemInformationTable sit, LEDataOutputStream edos) throws IOException
	{
		// Two entries, matching the reader. getSioTable must give a non-null entry for both
		// indexes; otherwise the NullPointerException surfaces from toV34Binary as
		// nFAILED_MAKE_BINARY.
		for (int i = 0; i < 2; i++) {
			SioTable sio = sit.getSioTable(i);
			edos.writeShortLE(sio.mAlive);
			// The width of 128 pairs with readString(128) on the reading side, so later fields
			// stay at fixed positions whatever the name's length.
			edos.writeString(sio.mModemName, 128);
			edos.writeShortLE(sio.mLineKind);
			edos.writeIntLE(sio.mSupportConnectMode);
			edos.writeIntLE(sio.mConnectMode);
			edos.writeShortLE(sio.mUseMultiAccountInitialNumber);
			edos.writeShortLE(sio.mReserved);
			// These eight sub-table writes must follow the order in which changeV32SioTable reads
			// them back in V34FactoryDefault.
			changeV32UartOpenModeTab(sio.mUartOpenModeTable, edos);
			changeV32ScriptTable(sio.mScriptTable, edos);
			changeV32RasServerTable(sio.mRasServerTable, edos);
			changeV32NetworkDialupTable(sio.mNetworkDialupTable, edos);
			changeV32LeasedLineTable(sio.mLeasedLineTable, edos);
			changeV32PppTable(sio.mPppTable, edos);
			changeV32SioStaticRoutingTable(sio.mSioStaticRoutingTable, edos);
			changeV32NatExtendTable(sio.mNatExtendTable, edos);
		}
	}
}
