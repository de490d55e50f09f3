package sit.v3.v40;

import sit.v3.SystemInformationTable;
import sit.v3.v37.V37BintoSIT;

import util.nwg.NwgException;

/**
 * バイナリイメージから"SystemInformationTable"への変換処理ｖ4.0版
 * 
 */
public class V40BintoSIT extends V37BintoSIT{
	
    /**
     * バイナリイメージから"SystemInformationTable"クラスへの変換処理
     * @param shType Sull,SRD,LAN
     * @param dwVersion ドライブのバージョン
     * @param dwFormat Bin or Mib
     * @param binary 変換元となるバイナリデータ
     * @return SystemInformationTable クラス
     */
    public static SystemInformationTable fromBinary(short shType, int dwVersion, int dwFormat, byte[] binary) throws NwgException {
    	SystemInformationTable sit = null;
    	// Version 4.0 binaries are read by the 3.7 reader unchanged. No 4.0-specific layout is
    	// handled at this point.
    	sit = V37BintoSIT.fromBinary(shType, dwVersion, dwFormat, binary);
    	return sit;
    }
}
