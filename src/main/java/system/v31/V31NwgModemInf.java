package system.v31;

/**
 * Modem settings of the V3.1 built-in modem.
 */
public class V31NwgModemInf
{
    /**
     * The value of the first commit is not known. P0040V31/V34 append this between two
     * terminators after the setting command (settings, CR, volume, CR), so it is a whole AT
     * command line of its own; ATL2 is the Hayes medium speaker volume.
     */
    private static final String sINIT_VOLUME = "ATL2";

    // 内蔵モデムの初期音量
    public static String GetInitVolume()
    {
        return sINIT_VOLUME;
    }
}
