/*
 * Turns a saved settings image into a SystemInformationTable. fromBinary sends versions that
 * V37NwgUtl.isV37 accepts to fromV37Binary and all others to the V36 reader. fromV37Binary decodes
 * the bytes as one little-endian stream through table readers of this and earlier versions.
 */
package sit.v3.v37;

import java.io.ByteArrayInputStream;

import sit.v3.SystemInformationTable;
import sit.v3.v32.V32FactoryDefault;
import sit.v3.v33.V33FactoryDefault;
import sit.v3.v36.V36BintoSIT;
import sit.v3.v36.V36FactoryDefault;

import util.com.LEDataInputStream;
import util.nwg.NwgException;
import util.nwg.v37.V37NwgUtl;

public class V37BintoSIT extends V36BintoSIT
{
	public V37BintoSIT()
	{
		super();
	}

	/**
	 * SystemInformationTableをbyteデータから読み込む
	 *
	 * ファームバージョンによって処理を分岐させる
	 *
	 * @param model NXR機種
	 * @param version NXRファームウェアバージョン
	 * @param region NXR地域コード(日本以外は、ファームの種類を見分けるために使用する)
	 * @param binary NXR設定ファイル（バイナリイメージ)
	 * @return SystemInformationTable
	 * @exception NwgException:バイナリデータからSystemInformationTable生成に失敗
	 * @see なし
	 */
	public static SystemInformationTable fromBinary(short model, int version, int region, byte[] binary) throws NwgException
	{
		SystemInformationTable sit = null;

		if (V37NwgUtl.isV37(version) == true)
		{
			sit = fromV37Binary(binary);
		}
		else
		{
			// Non-V37 versions get the V36 dispatch, which applies its own layouts and its own
			// checks on model and region.
			sit = V36BintoSIT.fromBinary(model, version, region, binary);
		}

		return sit;
	}

	/**
	 * SystemInformationTableをbyteデータから読み込む
	 *
	 * NXR-V3系コード限定
	 *
	 * @param binary NXR設定ファイル(lodファイル)
	 * @return SystemInformationTable
	 * @exception NwgException:バイナリデータからSystemInformationTable生成に失敗
	 * @see なし
	 */
	public static SystemInformationTable fromV37Binary(byte[] binary) throws NwgException
	{
		SystemInformationTable sit = null;
		ByteArrayInputStream baio;
		LEDataInputStream dis;

		try
		{
			// One stream is shared by every reader, so each call starts where the previous one
			// stopped. The call order is the image layout and must match
			// V37FactoryDefault.fromV37Binary, which reads the same sequence.
			baio = new ByteArrayInputStream(binary);
			dis = new LEDataInputStream(baio);
			sit = new SystemInformationTable();

			// The V37 readers cover the common, LAN, serial-port and multi-account tables, whose
			// translation entries use the V37 layout; the remaining tables reuse V32, V33 and V36
			// readers.
			V37FactoryDefault.changeV37SystemCommonTable(sit, dis);
			V37FactoryDefault.changeV37LanTable(sit, dis);
			V37FactoryDefault.changeV37SioTable(sit, dis);
			V37FactoryDefault.changeV37MultiAccountUserTable(sit, dis);
			V32FactoryDefault.changeV32RasServerUserTable(sit, dis);
			V32FactoryDefault.changeV32IpFilteringTable(sit, dis);
			V32FactoryDefault.changeV32SyslogTable(sit, dis);
			V33FactoryDefault.changeV33DhcpServerTable(sit, dis);
			V32FactoryDefault.changeV32EmailSharingTable(sit, dis);
			V32FactoryDefault.changeV32SntpTable(sit, dis);
			V33FactoryDefault.changeV33DnsTable(sit, dis);
			V32FactoryDefault.changeV32EasyDnsTable(sit, dis);
			V32FactoryDefault.changeV32RipTable(sit, dis);
			V32FactoryDefault.changeV32SchedulingTable(sit, dis);
			V32FactoryDefault.changeV32SourceRoutingTable(sit, dis);
			V32FactoryDefault.changeV32SecurityTable(sit, dis);
			V32FactoryDefault.changeV3209DhcpClientTable(sit, dis);
			V36FactoryDefault.changeV36PppoeTable(sit, dis);
		}
		catch(Exception e)
		{
			// Any failure, including a short image or a null array, becomes an
			// nFAILED_MAKE_SYSINFO error with the original exception dropped, so callers never
			// receive a partly filled table.
			throw new NwgException(NwgException.nFAILED_MAKE_SYSINFO, "");
		}

		return sit;
	}
}
