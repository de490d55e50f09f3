package sit.v2;

import sit.v3.SystemInformationTable;

import util.nwg.NwgException;

/**
 * V2 の設定を V3.0 の出荷時設定に写して V3.0 の SIT にする。V2 のテーブルは設定値を持たない
 * (V2BintoSIT が読めない) ので、写せるものがなく nFAILED_MAKE_SYSINFO とする。
 */
public class V2toSIT
{
	public static SystemInformationTable change(SystemInformationTable factoryDefault, V2SystemInformationTable v2Sit) throws NwgException
	{
		throw new NwgException(NwgException.nFAILED_MAKE_SYSINFO, "");
	}
}
