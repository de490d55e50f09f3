/*
 * Turns saved binaries into a SystemInformationTable and supplies per-key private tables when the
 * device manager reports the V35 branch, and hands every other case to the superclass. fromBinary
 * takes the saved file's firmware version from getSaveFileFwVersion and picks one of three paths:
 * parse the binary directly, return null, or parse it and convert it onto a factory-default table
 * built for the device's own version. getPrivateTable looks up a (masked version, key) pair in
 * ENTRY_INDEX and copies the FILE_PRIVATE_TABLE row at the same index into a fixed-size byte
 * array.
 */
package http.v35;

import http.HttpRequestAnalyzer;
import http.HttpdThread;
import http.v34.V34HyperlinkDownload;

import sit.v3.BintoSIT;
import sit.v3.SystemInformationTable;
import sit.v3.v40.V37toV40SIT;
import sit.v3.v40.V40BintoSIT;
import sit.v3.v40.V40FactoryDefault;

import util.nwg.NwgException;
import util.nwg.NwgManager;
import util.nwg.v35.V35NwgUtl;

public class V35HyperlinkDownload extends V34HyperlinkDownload {
    private static final short shMAX_ENCRYPTION_TABLE_COUNT          = 512;
    private static final int   iMD5_ENCODE_LENGTH                     = 16;
    private static final short shENCRYPTION_KEY_FIRST_TABLE_OFFSET   = 511;

    private static final short shENCRYPTION_KEY_RESERVED             = 512;
    private static final short shENCRYPTION_KEY_XOR_COUNT            = 3072;

    private static final short shENCRYPTION_KEY_NEXT_TABLE_OFFSET    = -4096;

    private static final byte  bMD5_FIRMDATA_ADD_LENGTH              = 5;

    /**
     * Each row pairs a firmware version, of which only the upper 16 bits are compared, with a key
     * compared as a short. A matching row's index selects the FILE_PRIVATE_TABLE entry, so both
     * arrays must keep the same length and order.
     */
    private static final long  ENTRY_INDEX[][] = {
        {0x00350900, 0x21}
    };
    
    private static final String FILE_PRIVATE_TABLE[] = {
        //シリアル比較のための暗号化テーブル(3.5用)
        ""
    };

    public V35HyperlinkDownload(HttpdThread ht, HttpRequestAnalyzer hra, NwgManager nm) {
        super(ht, hra, nm);
    }

    @Override
    protected SystemInformationTable fromBinary(byte[] bytBinary) throws NwgException {
        SystemInformationTable sit = null;
        // Only a manager on the V35 branch is handled here; any other goes up the chain to
        // V34HyperlinkDownload.
        if(true == mNm.isV35()) {
            if(V35NwgUtl.isV35(getSaveFileFwVersion())) {
                //同一バージョンのバイナリファイルを解析
                new BintoSIT();
                sit = V40BintoSIT.fromBinary(mNm.getOemCode(), getSaveFileFwVersion(), mNm.getRomSize(), bytBinary);
            }
            else if(V35NwgUtl.isV35(getSaveFileFwVersion(), true)) {
                // A saved version that passes the two-argument isV35 check but not the
                // one-argument one yields null instead of a table, so callers must handle null.
                return null;
            }
            else {
                //所属バージョンが異なるバイナリを解析
                new BintoSIT();
                SystemInformationTable sitSource = V40BintoSIT.fromBinary(mNm.getOemCode(), getSaveFileFwVersion(), mNm.getRomSize(), bytBinary);
                // The target is built for the device's current firmware version, while sitSource
                // was parsed with the saved file's version; change maps the source values onto
                // this default.
                SystemInformationTable sitDest   = V40FactoryDefault.fromBinary(mNm.getOemCode(), mNm.getFwVersion(), mNm.getRomSize());
                
                //SITを変換
                sit = V37toV40SIT.change(mNm.getOemCode(), mNm.getFwVersion(), mNm.getRomSize(), sitDest, sitSource);
            }
        }
        else {
            sit = super.fromBinary(bytBinary);
        }

        return sit;
    }

    @Override
    protected byte[] getPrivateTable(short shKey, int iFwVersion) {
        byte bytPtablePrivate[] = null;

        if(V35NwgUtl.isV35(iFwVersion) == true) {
            //for Major Version Check
            final int iMajorVersionVar = (int)((iFwVersion) & 0xFFFF0000);

            int iFileDB = 0;
            for(iFileDB=0 ; iFileDB < ENTRY_INDEX.length ; iFileDB++) {
                // Example: 0x00350900 & 0xFFFF0000 = 0x00350000, so any iFwVersion from 0x00350000
                // to 0x0035FFFF matches this row when shKey is 0x21 (33).
                if(((int)((ENTRY_INDEX[iFileDB][0]) & 0xFFFF0000) == iMajorVersionVar)
                   && ((short)(ENTRY_INDEX[iFileDB][1]) == shKey)) {
                    break;
                }
            }
            // The loop stops at ENTRY_INDEX.length when no row matched, and the method then
            // returns null for a V35 version.
            if(iFileDB != ENTRY_INDEX.length){
                
                bytPtablePrivate = new byte[shMAX_ENCRYPTION_TABLE_COUNT];
                int iCount = 0;
                
                //transfer byte
                for(iCount=0 ; iCount < shMAX_ENCRYPTION_TABLE_COUNT ; iCount++){
                    // Each char is narrowed to its low 8 bits, so a table row must hold one char
                    // per output byte, 512 in all.
                    bytPtablePrivate[iCount] = (byte)FILE_PRIVATE_TABLE[iFileDB].charAt(iCount);
                }
            }
        }
        else {
            bytPtablePrivate = super.getPrivateTable(shKey, iFwVersion);
        }

        return bytPtablePrivate;
    }
}
