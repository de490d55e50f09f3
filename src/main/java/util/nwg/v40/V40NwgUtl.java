/*
 * Adds v4.0 checks on packed firmware versions and encodes a host name or IPv4 address into a
 * fixed-size, zero-padded table field. The encoder first tries a dotted four-number address.
 * Otherwise it writes the name as length-prefixed labels followed by a terminating zero.
 */
package util.nwg.v40;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.StringTokenizer;

import util.com.ByteArray;
import util.com.LEDataOutputStream;
import util.nwg.v37.V37NwgUtl;

/**  v4.0形式ネットワーク機器の汎用ユーティリティクラス.<br>
 * 
 */
public class V40NwgUtl extends V37NwgUtl
{
    //// v4.0形式ネットワーク機器か判別する.<br>
    public static boolean isV40(int iVersion)
    {
        /// 引数が機器のバージョンか
        if(0x0040 == ((iVersion >> (2 * 8)) & 0xffff))
        {
            // Reached when bits 16 to 31 equal 0x0040: 0x00400203 gives true and 0x00370203 gives
            // false.
            return true;
        }

        return false;
    }
    //// v4.0形式ネットワーク機器か判別する.<br>
    public static boolean isV40(int iVersion,boolean isFix)
    {
        if(true == isFix)
        {
            // With isFix true, later formats such as 0x0041 in the upper half are accepted as
            // well.
            if(0x0040 <= ((iVersion >> (2 * 8)) & 0xffff))
            {
                return true;
            }
        }
        else
        {
            if(0x0040 == ((iVersion >> (2 * 8)) & 0xffff))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * FQDN → V40SIT形式へ変換
     *
     */
    public static byte[] changeFQDNtoV40SIT(String strFQDN,int iSize)
    {
        /// ブランクの場合
        if (0 == strFQDN.length())
        {
            // An empty string gives iSize zero bytes.
            return new byte[iSize];
        }

        /// IPv4アドレスの場合
        try
        {
            StringTokenizer stTokenLocal = null;
            stTokenLocal = new StringTokenizer(strFQDN,".");

            // Exactly four dot-separated numbers are taken as an address. Each is cut to its low 8
            // bits (300 becomes 44), and the four bytes are zero-padded to iSize. A token that
            // does not parse, as in "1.2.3.x", falls through to label encoding.
            if (4 == stTokenLocal.countTokens())
            {
                byte[] byIp = new byte[4];
                for (int i=0;i<byIp.length;i++)
                {
                    byIp[i] = (byte)(Integer.parseInt(stTokenLocal.nextToken())&0x000000ff);
                }

                return ByteArray.catByteArray(byIp, new byte[iSize-byIp.length]);
            }
        }
        catch (NumberFormatException e)
        {
        }

        /// それ以外の場合
        ByteArrayOutputStream baosFQDN = new ByteArrayOutputStream();

        LEDataOutputStream writerLocal = new LEDataOutputStream(baosFQDN);
        StringTokenizer stTokenLocal = null;
        byte[] byIp = null;

        stTokenLocal = new StringTokenizer(strFQDN,".");
        try
        {
            // Each label split on dots is written as its length followed by its Shift_JIS bytes;
            // empty labels from repeated dots are skipped. For "ab.c" this gives the length of
            // "ab", then "ab", the length of "c", then "c", then the final 0.
            for (int i=0,iLen=stTokenLocal.countTokens();i<iLen;i++)
            {
                byIp = stTokenLocal.nextToken().getBytes("SJIS");

                writerLocal.write(byIp.length);
                writerLocal.write(byIp);
            }

            writerLocal.write(0);
        }
        catch (IOException e)
        {
            // An encoding failure, such as the SJIS charset being unavailable, yields an all-zero
            // field.
            return new byte[iSize];
        }

        // An encoding longer than iSize is not truncated; the whole field comes back as zeros.
        if (iSize < baosFQDN.toByteArray().length)
        {
            return new byte[iSize];
        }
        return ByteArray.catByteArray(baosFQDN.toByteArray(), new byte[iSize-baosFQDN.toByteArray().length]);
    }
}
