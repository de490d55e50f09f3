package sit.v3.v40;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import sit.v3.EmailSharingTable;
import sit.v3.OffsetTable;
import sit.v3.ServerNameTable;
import sit.v3.SntpTable;
import sit.v3.SystemInformationTable;
import sit.v3.v32.V32SITtoBin;
import sit.v3.v33.V33SITtoBin;
import sit.v3.v36.V36SITtoBin;
import sit.v3.v37.V37SITtoBin;

import util.com.LEDataOutputStream;
import util.nwg.NwgException;
import util.nwg.v30.V30NwgUtl;
import util.nwg.v40.V40NwgUtl;

/**
 * "SystemInformationTable"からバイナリイメージへの変換処理ｖ4.0版
 * 
 */
public class V40SITtoBin extends V37SITtoBin {
	
    /** 
     * "SystemInformationTable"クラスからバイナリイメージへの変換処理
     * @param shType サポートドライブタイプ
     * @param dwVersion ドライブのバージョン
     * @param dwLength 長さ
     * @param sit SystemInformationTableクラス
     * @return バイナリイメージ
     */
    public static byte[] toBinary(short shType, int dwVersion, int dwLength, SystemInformationTable sit) throws NwgException {

        byte[] bBinary;
        
        try {
            bBinary = null;
            
            /* 
             * バージョン 4.0
             */
            if (V40NwgUtl.isV40(dwVersion)) {
                // Only a 4.0 version uses the writer below. Every other version goes through the
                // 3.7 chain.
                bBinary = V40SITtoBin.toV40Binary(shType, dwVersion, dwLength, sit);
            }
            else {
                bBinary = V37SITtoBin.toBinary(shType, dwVersion, dwLength, sit);
            }
            return bBinary;
        } catch (NwgException e) {
        	// Rethrown as is so its specific error code is kept.
        	throw e; 
        } catch (Exception e) {
            // Any other failure becomes nFAILED_MAKE_BINARY with an empty message.
            throw new NwgException(NwgException.nFAILED_MAKE_BINARY,"");
        }
    }
    
    /** 
     * "SystemInformationTable"クラスから4.0バイナリイメージへの変換処理
     * @param shType サポートドライブタイプ
     * @param dwVersion ドライブのバージョン
     * @param dwLength 長さ
     * @param srcSit SystemInformationTableクラス
     * @return バイナリイメージ
     * @throws NwgException
     */
    public static byte[] toV40Binary(short shType, int dwVersion, int dwLength, SystemInformationTable srcSit) throws NwgException {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// The call order below defines the binary layout. Moving or removing a call shifts the
			// position of every table written after it.
			LEDataOutputStream os = new LEDataOutputStream(bos, true);
            // OFFSET TABLE
            V40SITtoBin.changeV40OffsetTable(srcSit, os);
			// SYSTEM COMMON TABLE
			V37SITtoBin.changeV37SystemCommonTable(srcSit, os);
			// LAN TABLE
			V37SITtoBin.changeV37LanTable(srcSit, os);
            // SIO TABLE
            V37SITtoBin.changeV37SioTable(srcSit, os);
            // MULTI ACCOUNT USER TABLE
            V37SITtoBin.changeV37MultiAccountUserTable(srcSit, os);
			// V32の変換 
            // RAS SERVER USER TABLE
			V32SITtoBin.changeV32RasServerUserTable(srcSit, os);
            // IP FILTERING TABLE
			V32SITtoBin.changeV32IpFilteringTable(srcSit, os);
			// SYSLOG TABLE
			V32SITtoBin.changeV32SyslogTable(srcSit, os);
			// V33の変換 
            // DHCP SERVER TABLE
			V33SITtoBin.changeV33DhcpServerTable(srcSit, os);
            // EMAIL SHARING TABLE
			V40SITtoBin.changeV40EmailSharingTable(srcSit, os);				
            // SNTP TABLE
			V40SITtoBin.changeV40SntpTable(srcSit, os);				
			// DNS TABLE
			V33SITtoBin.changeV33DnsTable(srcSit, os);
            // EASY DNS TABLE
			V32SITtoBin.changeV32EasyDnsTable(srcSit, os);				
            // RIP TABLE
			V32SITtoBin.changeV32RipTable(srcSit, os);				
            // SCHEDULING TABLE
			V32SITtoBin.changeV32SchedulingTable(srcSit, os);
            // SOURCE ROUTING TABLE
			V32SITtoBin.changeV32SourceRoutingTable(srcSit, os);				
            // SECURITY TABLE
			V32SITtoBin.changeV32SecurityTable(srcSit, os);				
            // DHCP CLIENT TABLE
			V32SITtoBin.changeV32DhcpClientTable(srcSit, os);				
			// V36の変換
			// PPPoE TABLE
			// Ver3.6まで存在しないテーブル
			V36SITtoBin.changeV36PppoeTable(srcSit, os);

			/** バッファの調整をする */
			int length = V32SITtoBin.getSendSitLength(srcSit, dwLength);									// バッファ要求サイズを返す
			// The written data is adjusted to the length that getSendSitLength returns for this
			// SIT and dwLength, so the image size is set there, not by the byte count written.
			byte[] target = V32SITtoBin.adjustmentProcessing(bos, os, length);
			return target;
		} catch(Exception e) {
			// Every failure in this method, including an error raised by a helper, is reported as
			// nFAILED_MAKE_BINARY.
			throw new NwgException(NwgException.nFAILED_MAKE_BINARY, "");
		}
    }		
    
	/**
	 * OffsetTable変換関数
	 * @param srcSit 変換元のSIT
	 * @param os 出力先ストリーム
	 * @throws IOException
	 */
	protected static void changeV40OffsetTable(SystemInformationTable srcSit, LEDataOutputStream os) 
		throws IOException {
		OffsetTable offset = srcSit.getOffsetTable();
		// The whole offset array is written raw with no length prefix, so its size alone sets the
		// size of this table.
		os.write(offset.mOffset);
	}
	
	/**
	 * EmailSharingTable変換関数
	 * @param srcSit 変換元のSIT
	 * @param os 出力先ストリーム
	 * @throws IOException
	 */
	protected static void changeV40EmailSharingTable(SystemInformationTable srcSit, LEDataOutputStream os) 
		throws IOException {

		EmailSharingTable es = srcSit.getEmailSharingTable();
        // Layout: use and reserved as little-endian shorts, the server name table, the POP3
        // account, entry count, reserved, then the user entries.
        os.writeShortLE(es.mUse);
        os.writeShortLE(es.mReserved1);
        V40SITtoBin.changeV40ServerNameTable(es.mServerNameTable, os);
        V32SITtoBin.changeV32Account64Table(es.mPop3, os);
        os.writeShortLE(es.mEntryCount);
        os.writeShortLE(es.mReserved2);
		// All eight user entries are written no matter what mEntryCount holds, which keeps the
		// table size fixed.
		for(int i=0; i<8; i++) {
    		V32SITtoBin.changeV32EmailSharingUserTable(es.mUser[i], os);
        }
	}
		
	/**
	 * SntpTable変換関数
	 * @param srcSit 変換元のSIT
	 * @param os 出力先ストリーム
	 * @throws IOException
	 */
	protected static void changeV40SntpTable(SystemInformationTable srcSit, LEDataOutputStream os)
		throws IOException {

    	SntpTable st = srcSit.getSntpTable();
        os.writeShortLE(st.mUse);
        os.writeShortLE(st.mReserved);
        changeV40ServerNameTable(st.mServerNameTable, os);
        // The polling time follows the server name table as a 32-bit little-endian int.
        os.writeIntLE(st.mPollingTime);
	}
			
	/**
	 * ServerNameTable変換関数
	 * @param srcSit 変換元のServerNameTable
	 * @param os 出力先ストリーム
	 * @throws IOException
	 */
	protected static void changeV40ServerNameTable(ServerNameTable srcSit, LEDataOutputStream os) 
		throws IOException {
		ServerNameTable st = srcSit;
        // The format type is derived from the same mName that is encoded below, so the type and
        // the name always match.
        os.writeShortLE(V30NwgUtl.getFormatType(st.mName));
        os.writeShortLE(st.mReserved);
        // The name is encoded by changeFQDNtoV40SIT with a size of 64.
        os.write(V40NwgUtl.changeFQDNtoV40SIT(st.mName, 64));
	}
}
