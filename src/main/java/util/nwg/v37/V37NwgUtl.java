/*
 * Decides from a packed firmware version whether a device is v3.7, reading the format number from
 * bits 16 to 31.
 */
package util.nwg.v37;

import util.nwg.v36.V36NwgUtl;

public class V37NwgUtl extends V36NwgUtl
{
    public static boolean isV37(int version)
    {
        // For example, 0x00370105 shifts down to 0x0037 and matches, while 0x00400105 gives 0x0040
        // and does not.
        if(0x0037 == ((version >> (2 * 8)) & 0xffff))
        {
            return true;
        }

        return false;
    }
    public static boolean isV37(int version,boolean isFix)
    {
        if(true == isFix)
        {
            // With isFix true, any later format also counts, so 0x00400105 passes.
            if(0x0037 <= ((version >> (2 * 8)) & 0xffff))
            {
                return true;
            }
        }
        else
        {
            if(0x0037 == ((version >> (2 * 8)) & 0xffff))
            {
                return true;
            }
        }

        return false;
    }
}
