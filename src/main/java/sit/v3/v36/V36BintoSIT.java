/*
 * Turns a stored binary image into a SystemInformationTable. fromBinary sends V36 versions to
 * fromV36Binary and every other version to V35BintoSIT.fromBinary. fromV36Binary reads all
 * sections from one little-endian stream in a fixed order, reusing the V32, V33 and V36
 * factory-default readers. That order is the same one V36FactoryDefault.fromV36Binary uses.
 */
package sit.v3.v36;

import java.io.ByteArrayInputStream;

import sit.v3.SystemInformationTable;
import sit.v3.v32.V32FactoryDefault;
import sit.v3.v33.V33FactoryDefault;
import sit.v3.v35.V35BintoSIT;

import util.com.LEDataInputStream;
import util.nwg.NwgException;
import util.nwg.v36.V36NwgUtl;

public class V36BintoSIT extends V35BintoSIT {
	/**************************************************************************************************
	  fromBinary
	 *************************************************************************************************/
	public static SystemInformationTable fromBinary(short nwImage, int curVer, int maxVer, byte[] data) throws NwgException {
		SystemInformationTable si = null;
		if(V36NwgUtl.isV36(curVer)){
			si = fromV36Binary(data);
		}else{
			si = V35BintoSIT.fromBinary(nwImage, curVer, maxVer, data);
		}
		return si;
	}

	/**************************************************************************************************
	  fromV36Binary
	 *************************************************************************************************/
	public static SystemInformationTable fromV36Binary(byte[] data) throws NwgException {
		SystemInformationTable si = null;
		try{
			ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
			LEDataInputStream stream = new LEDataInputStream(byteStream);
			si = new SystemInformationTable();		

			V32FactoryDefault.changeV32SystemCommonTable(si, stream);
			V36FactoryDefault.changeV36LanTable(si, stream);
			V36FactoryDefault.changeV36SioTable(si, stream);
			V36FactoryDefault.changeV36MultiAccountUserTable(si, stream);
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
			V36FactoryDefault.changeV36PppoeTable(si, stream);
		}catch (Exception e) {
			throw new NwgException(NwgException.nFAILED_MAKE_SYSINFO, "");
		}
		return si;
	}

}
