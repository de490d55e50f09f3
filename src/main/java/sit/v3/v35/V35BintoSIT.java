/*
 * Parses a binary system information image into a SystemInformationTable. For V35 firmware it
 * reads the tables in the same order the serializer writes them, from one little-endian stream.
 * Each table uses the reader matching its layout: V35 readers for the serial, multi-account and
 * PPPoE tables, V33 or V32 readers for the rest. Other versions go to the V34 parser.
 */
package sit.v3.v35;

import java.io.ByteArrayInputStream;

import sit.v3.SystemInformationTable;
import sit.v3.v32.V32FactoryDefault;
import sit.v3.v33.V33FactoryDefault;
import sit.v3.v34.V34BintoSIT;

import util.com.LEDataInputStream;
import util.nwg.NwgException;
import util.nwg.v35.V35NwgUtl;

public class V35BintoSIT extends V34BintoSIT 
{
	public static SystemInformationTable fromBinary( short reqNo, int translateVersion, int revisionVersion, byte[] binary )
		throws NwgException
	{
		SystemInformationTable sit=null;
		// The version check uses translateVersion. The V35 path ignores reqNo and revisionVersion.
		if ( V35NwgUtl.isV35(translateVersion) )
			sit=fromV35Binary(binary);
		else
			sit=V34BintoSIT.fromBinary(reqNo, translateVersion, revisionVersion, binary);
		return sit;
	}

	public static SystemInformationTable fromV35Binary(byte[] binary )
		throws NwgException
	{
		try {
			ByteArrayInputStream bais=new ByteArrayInputStream(binary);
			LEDataInputStream eis=new LEDataInputStream(bais);
			// Each reader consumes its table's bytes from the shared stream, so the call order
			// must match the binary layout exactly. Any exception is reported as
			// nFAILED_MAKE_SYSINFO.
			SystemInformationTable sit=new SystemInformationTable();
			V32FactoryDefault.changeV32SystemCommonTable(sit, eis);
			V33FactoryDefault.changeV33LanTable(sit, eis);
			V35FactoryDefault.changeV35SioTable(sit, eis);
			V35FactoryDefault.changeV35MultiAccountUserTable(sit, eis);
			V32FactoryDefault.changeV32RasServerUserTable(sit, eis);
			V32FactoryDefault.changeV32IpFilteringTable(sit, eis);
			V32FactoryDefault.changeV32SyslogTable(sit, eis);
			V33FactoryDefault.changeV33DhcpServerTable(sit, eis);
			V32FactoryDefault.changeV32EmailSharingTable(sit, eis);
			V32FactoryDefault.changeV32SntpTable(sit, eis);
			V33FactoryDefault.changeV33DnsTable(sit, eis);
			V32FactoryDefault.changeV32EasyDnsTable(sit, eis);
			V32FactoryDefault.changeV32RipTable(sit, eis);
			V32FactoryDefault.changeV32SchedulingTable(sit, eis);
			V32FactoryDefault.changeV32SourceRoutingTable(sit, eis);
			V32FactoryDefault.changeV32SecurityTable(sit, eis);
			// The DHCP client table is read with the V3209 variant, not the plain V32 reader.
			V32FactoryDefault.changeV3209DhcpClientTable(sit, eis);
			V35FactoryDefault.changeV35PppoeTable(sit, eis);
			return sit;
		}
		catch (Exception e) {
			throw new NwgException(NwgException.nFAILED_MAKE_SYSINFO, "");
		}
	}
}
