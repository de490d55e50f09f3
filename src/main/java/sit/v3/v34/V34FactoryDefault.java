/*
 * Turns a V34 system-information image into a SystemInformationTable, delegating every other
 * version to V33FactoryDefault. The image is looked up from the OEM code, version and ROM size. It
 * is then read front to back through one LEDataInputStream, each table reader consuming its share
 * before the next starts. The read order and field widths must stay identical to what V34SITtoBin
 * writes, or every later table is parsed from the wrong offset.
 */
package sit.v3.v34;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import sit.v3.NwgDefine;
import sit.v3.SioTable;
import sit.v3.SystemInformationTable;
import sit.v3.v33.V33FactoryDefault;

import system.v32.V32SystemProperty;

import util.com.LEDataInputStream;
import util.nwg.NwgException;
import util.nwg.v34.V34NwgUtl;

/**
 * 出荷時設定を SystemInformationTable に読み込む (V34)。V34 で変わったのは SIO テーブルだけで、
 * 他は V32/V33 の読み込みを使う。
 */
public class V34FactoryDefault extends V33FactoryDefault implements NwgDefine
{
	/**
	 * V34 の版は V34 の形式で読み、それ以外は V33FactoryDefault に渡す。
	 */
	public static SystemInformationTable fromBinary(short oemCode, int version, int romSize) throws NwgException
	{
		if (V34NwgUtl.isV34(version))
			return fromV34Binary(oemCode, version, romSize);
		return V33FactoryDefault.fromBinary(oemCode, version, romSize);
	}

	public static SystemInformationTable fromV34Binary(short oemCode, int version, int romSize) throws NwgException
	{
		// A null from getSiCode is reported as nFAILED_READ_SYSTEMFILE, so on this path the byte[]
		// overload is never handed a null image.
		byte[] code = V32SystemProperty.getSiCode(oemCode, version, romSize);
		if (null == code)
			throw new NwgException(NwgException.nFAILED_READ_SYSTEMFILE, "");
		return fromV34Binary(code);
	}

	/**
	 * V34 形式のイメージを読む。読む順は V34SITtoBin.toV34Binary の書く順と同じ。
	 */
	public static SystemInformationTable fromV34Binary(byte[] binary) throws NwgException
	{
		try {
			LEDataInputStream dis = new LEDataInputStream(new ByteArrayInputStream(binary));
			SystemInformationTable sit = new SystemInformationTable();

			changeV32SystemCommonTable(sit, dis);
			changeV33LanTable(sit, dis);
			changeV34SioTable(sit, dis);
			changeV33MultiAccountUserTable(sit, dis);
			changeV32RasServerUserTable(sit, dis);
			changeV32IpFilteringTable(sit, dis);
			changeV32SyslogTable(sit, dis);
			changeV33DhcpServerTable(sit, dis);
			changeV32EmailSharingTable(sit, dis);
			changeV32SntpTable(sit, dis);
			changeV33DnsTable(sit, dis);
			changeV32EasyDnsTable(sit, dis);
			changeV32RipTable(sit, dis);
			changeV32SchedulingTable(sit, dis);
			changeV32SourceRoutingTable(sit, dis);
			changeV32SecurityTable(sit, dis);
			changeV3209DhcpClientTable(sit, dis);
			changeV33PppoeTable(sit, dis);
			return sit;
		}
		catch (Exception e) {
			throw new NwgException(NwgException.nFAILED_MAKE_SYSINFO, "");
		}
	}

	/**
	 * V35 の SIO から代表着信番号を除いた形で、その位置は予約領域。
	 */
	protected static void changeV34SioTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		// Reads two entries, into indexes 0 and 1. The writer also loops exactly twice, so the
		// count has to change on both sides together.
		for (int i = 0; i < 2; i++) {
			// A fresh SioTable on each pass keeps the two stored entries separate objects.
			SioTable tab = new SioTable();
			tab.mAlive = dis.readShortLE();
			tab.mModemName = dis.readString(128);
			tab.mLineKind = dis.readShortLE();
			tab.mSupportConnectMode = dis.readIntLE();
			tab.mConnectMode = dis.readIntLE();
			tab.mUseMultiAccountInitialNumber = dis.readShortLE();
			tab.mReserved = dis.readShortLE();
			// changeV32SioTable reads the rest of this entry into tab, directly after the reserved
			// field.
			changeV32SioTable(tab, dis);
			sit.setSioTable(tab, i);
		}
	}
}
