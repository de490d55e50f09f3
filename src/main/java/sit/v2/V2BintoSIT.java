package sit.v2;

import util.nwg.NwgException;

/**
 * V2 機器のイメージ (ビッグエンディアン) を V2SystemInformationTable に読み込む。
 * V2 のイメージの形式は分からないので読み込めず、常に nFAILED_MAKE_SYSINFO とする。
 */
public class V2BintoSIT
{
	public static V2SystemInformationTable fromBinary(byte[] binary) throws NwgException
	{
		throw new NwgException(NwgException.nFAILED_MAKE_SYSINFO, "");
	}
}
