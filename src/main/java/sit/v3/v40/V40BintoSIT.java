package sit.v3.v40;

import java.net.InetAddress;

import sit.v3.EmailSharingTable;
import sit.v3.OffsetTable;
import sit.v3.ServerNameTable;
import sit.v3.SntpTable;
import sit.v3.SystemInformationTable;
import sit.v3.v37.V37BintoSIT;

import util.com.ByteArray;
import util.nwg.NwgException;
import util.nwg.v40.V40NwgUtl;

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
    	// Version 4.0 binaries have the layout V40SITtoBin.toV40Binary writes; every other version
    	// goes to the 3.7 reader.
    	if (V40NwgUtl.isV40(dwVersion)) {
    		sit = fromV40Binary(binary);
    	}
    	else {
    		sit = V37BintoSIT.fromBinary(shType, dwVersion, dwFormat, binary);
    	}
    	return sit;
    }

    /**
     * 4.0バイナリイメージから"SystemInformationTable"クラスへの変換処理
     * 先頭の OffsetTable のあとは 3.7 の並びで、違うのはメール共有と SNTP のサーバ名の IP アドレスが
     * オクテットの並びのまま (changeFQDNtoV40SIT) であることだけ。
     * @param binary 変換元となるバイナリデータ
     * @return SystemInformationTable クラス
     */
    public static SystemInformationTable fromV40Binary(byte[] binary) throws NwgException {
    	SystemInformationTable sit = null;
    	try {
    		OffsetTable offset = new OffsetTable();
    		System.arraycopy(binary, 0, offset.mOffset, 0, offset.mOffset.length);
    		sit = V37BintoSIT.fromV37Binary(ByteArray.subByteArray(binary, offset.mOffset.length));
    		sit.setOffsetTable(offset);
    		EmailSharingTable es = sit.getEmailSharingTable();
    		changeV40ServerNameTable(es.mServerNameTable);
    		sit.setEmailSharingTable(es);
    		SntpTable st = sit.getSntpTable();
    		changeV40ServerNameTable(st.mServerNameTable);
    		sit.setSntpTable(st);
    	} catch(Exception e) {
    		throw new NwgException(NwgException.nFAILED_MAKE_SYSINFO, "");
    	}
    	return sit;
    }

	/**
	 * 3.7 の読み込みは IP アドレスのオクテットを逆順で戻すので並べ直す。
	 */
	protected static void changeV40ServerNameTable(ServerNameTable st) throws Exception {
		if (1 == st.mFormatType) {
			byte[] ip = InetAddress.getByName(st.mName).getAddress();
			st.mName = (ip[3] & 0xff) + "." + (ip[2] & 0xff) + "." + (ip[1] & 0xff) + "." + (ip[0] & 0xff);
		}
	}
}
