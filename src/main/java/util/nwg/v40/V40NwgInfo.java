/*
 * Holds one v4.0 network device and supplies two per-device values: a two-byte command ID and a
 * 512-byte private table. Both are looked up the same way. The device's firmware version is first
 * mapped to a supported version. If that version is v4.0, the ENTRY_INDEX row whose version upper
 * half and OEM code match the device selects the row of CID_TABLE or DATA_PRIVATE_TABLE; otherwise
 * the v3.7 parent answers. The isV40 checks read the raw firmware version instead.
 */
package util.nwg.v40;

import java.net.DatagramPacket;
import java.net.InetAddress;

import system.v30.V30SystemProperty;

import util.com.ShortEx;
import util.nwg.ArrayDmzStatusInfoTable;
import util.nwg.v37.V37NwgInfo;

/**  v4.0形式ネットワーク機器の情報を保持するクラス.<br>
 * 
 */
public class V40NwgInfo extends V37NwgInfo
{
    private ArrayDmzStatusInfoTable mArrayDmzStatusInfoTable;

    /// 暗号化キーテーブル情報を保持
    private static final short shMAX_ENCRYPTION_TABLE_COUNT = (short)512;
    private static final short shENCRYPTION_KEY_FIRST_TABLE_OFFSET = (short)0x1ff;
    private static final short shENCRYPTION_KEY_RESERVED = (short)512;
    private static final short shENCRYPTION_KEY_XOR_COUNT = (short)3072;
    private static final short shENCRYPTION_KEY_NEXT_TABLE_OFFSET = (short)-4096;

    private static final long[][] ENTRY_INDEX =
    {
    };
    /**
     * Each string holds one table as characters, one per byte, and shares its row index with
     * ENTRY_INDEX.
     */
    private static final String[] DATA_PRIVATE_TABLE =
    {
        "",
        ""
    };

    /// コマンドIDテーブル
    private static final short[][] CID_TABLE =
    {
    };

    //// コンストラクタ - ホスト名指定
    /** コンストラクタ.<br>
     *
     * @param hostname ホスト名
     */
    public V40NwgInfo(String hostname)
    {
        super(hostname);
    }
    //// コンストラクタ - IPアドレス指定
    /** コンストラクタ.<br>
     *
     * @param hostaddr ホストアドレス
     */
    public V40NwgInfo(InetAddress hostaddr)
    {
        super(hostaddr);
    }
    //// コンストラクタ - 検索パケット指定
    /** コンストラクタ.<br>
     *
     * @param packet 受信パケット
     */
    public V40NwgInfo(DatagramPacket packet)
    {
        super(packet);
    }

    /**
     * Returns null for a null or unknown command name. Known names map to a column 0 to 14, or 17
     * for DMZHOST, which picks the entry within the device's CID_TABLE row.
     */
    protected byte[] getCommandId(String strCommand)
    {
        if(null == strCommand)
        {
            return null;
        }

        int iCommand = -1;
        if(true == strCommand.equals("connect"))
        {
            iCommand = 0;
        }
        else if(true == strCommand.equals("disconnect"))
        {
            iCommand = 1;
        }
        else if(true == strCommand.equals("changeaccount"))
        {
            iCommand = 2;
        }
        else if(true == strCommand.equals("getstatus"))
        {
            iCommand = 3;
        }
        else if(true == strCommand.equals("clearstatus"))
        {
            iCommand = 4;
        }
        else if(true == strCommand.equals("reboot"))
        {
            iCommand = 5;
        }
        else if(true == strCommand.equals("search"))
        {
            iCommand = 6;
        }
        else if(true == strCommand.equals("config"))
        {
            iCommand = 7;
        }
        else if(true == strCommand.equals("settime"))
        {
            iCommand = 8;
        }
        else if(true == strCommand.equals("reschedule"))
        {
            iCommand = 9;
        }
        else if(true == strCommand.equals("changefw"))
        {
            iCommand = 10;
        }
        else if(true == strCommand.equals("writeimage0"))
        {
            iCommand = 11;
        }
        else if(true == strCommand.equals("writeimage2"))
        {
            iCommand = 12;
        }
        else if(true == strCommand.equals("ipconfig"))
        {
            iCommand = 13;
        }
        else if(true == strCommand.equals("wanportinfo"))
        {
            iCommand = 14;
        }
        else if(true == strCommand.equals(DMZHOST))
        {
            iCommand = 17;
        }
        else
        {
            return null;
        }

        byte[] byCmdId = null;

        // Both the v4.0 test and the row match use the supported version selected from the
        // device's firmware, not the raw value.
        int iTargetVersion = V30SystemProperty.selectMostSuitableSupportFwVersion(this.getFwVersion());
        short shTargetOem = this.getOemCode();

        ////////////////////////////////////////////////////////////////////////////////
        int iIndex = 0;
        byCmdId = new byte[2];

        // A row matches when the top 16 bits of its version and its OEM code equal the device's,
        // so a stored 0x00400100 matches a target 0x004002FF. Only the first matching row is used.
        if(true == V40NwgUtl.isV40(iTargetVersion))
        {
            /// 該当エントリが無い場合、iIndexはENTRY_INDEX.lengthとなる
            for (iIndex=0;iIndex<ENTRY_INDEX.length;iIndex++)
            {
                if((((int)ENTRY_INDEX[iIndex][0]&0xffff0000) == (iTargetVersion&0xffff0000)) && ((short)ENTRY_INDEX[iIndex][1] == (shTargetOem)))
                {
                    break;
                }
            }

            // With no matching row, iIndex equals ENTRY_INDEX.length. Any exception from the
            // lookup, such as an index past the end of CID_TABLE or of its row, makes the result
            // null instead of propagating.
            try
            {
                // The table value is narrowed to a short and written into the two-byte array in
                // whatever byte order ShortEx.changeByteArray uses.
                ShortEx.changeByteArray((short)CID_TABLE[iIndex][iCommand],byCmdId);
            }
            catch(Exception e)
            {
                byCmdId = null;
            }
        }
        else
        {
            // Versions that are not v4.0 fall back to the v3.7 lookup for the same command name.
            byCmdId = super.getCommandId(strCommand);
        }

        return byCmdId;
    }

    protected byte[] getPrivateTable()
    {
        byte[] byPrivateTable = null;

        int iTargetVersion = V30SystemProperty.selectMostSuitableSupportFwVersion(this.getFwVersion());
        short shTargetOem = this.getOemCode();

        ////////////////////////////////////////////////////////////////////////////////
        if(true == V40NwgUtl.isV40(iTargetVersion))
        {
            int iIndex = 0;
            long lTargetVersion = iTargetVersion&0xffff0000;

            for (iIndex=0;iIndex<ENTRY_INDEX.length;iIndex++)
            {
                if((((int)ENTRY_INDEX[iIndex][0]&0xffff0000) == (lTargetVersion)) && ((short)ENTRY_INDEX[iIndex][1] == (shTargetOem)))
                {
                    break;
                }
            }

            // Without a matching row the result stays null. Otherwise 512 characters of the row's
            // string are copied, each keeping only its low 8 bits after the byte cast.
            if(iIndex != ENTRY_INDEX.length)
            {
                byPrivateTable = new byte[V40NwgInfo.shMAX_ENCRYPTION_TABLE_COUNT];
                int iOffset = 0;
                for (int i=0;i<V40NwgInfo.shMAX_ENCRYPTION_TABLE_COUNT;i++)
                {
                    byPrivateTable[iOffset+i] = (byte)V40NwgInfo.DATA_PRIVATE_TABLE[iIndex].charAt(i);
                }
            }
        }
        else
        {
            byPrivateTable = super.getPrivateTable();
        }

        return byPrivateTable;
    }

    //// v4形式ネットワーク機器か判別する.<br>
    public boolean isV40()
    {
        // Unlike the lookups above, this tests the raw firmware version and needs format 0x0040
        // exactly.
        int iVersion = super.getFwVersion();
        if(true == V40NwgUtl.isV40(iVersion))
        {
            return true;
        }

        return false;
    }
    //// v4形式ネットワーク機器か判別する.<br>
    public boolean isV40(boolean isFix)
    {
        int iVersion = super.getFwVersion();
        // With isFix true, any format from 0x0040 upward counts.
        if(true == V40NwgUtl.isV40(iVersion,isFix))
        {
            return true;
        }

        return false;
    }

    public Object clone() throws CloneNotSupportedException
    {
        return  (V40NwgInfo)super.clone();
    }
}
