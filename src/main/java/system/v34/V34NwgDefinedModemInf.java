package system.v34;

import system.ModemResponseCode;
import system.NwgModemData;

import util.nwg.NwgManager;
import util.nwg.v34.V34PolicyTableSpc000;

/**
 * The defined (built-in list of) modems for the device in use, taken from the PolicyTable chain
 * of util.nwg. Entry 0 is the default modem. When the chain gives no entry (no device, or a device
 * whose policy has no list), the list is the standard modem alone.
 */
public class V34NwgDefinedModemInf
{
    protected static final String   sSTANDARD_MODEM_NAME    = "-- Standard Modem / TA (56K,33.6K,28.8Kbps / PPP:64Kbps)";

    protected NwgModemData  mModemData;

    public V34NwgDefinedModemInf(boolean buildIn, NwgManager nm)
    {
        if(null != nm)
        {
            mModemData = new V34PolicyTableSpc000(nm).setDefaultInf(buildIn);
        }

        if((null == mModemData) || (0 == mModemData.getMaxModemNumber()))
        {
            // 標準モデムのみ
            mModemData = new NwgModemData((char)1);
            mModemData.setInitCommand((short)0, "AT\rATE0V1\r");
            mModemData.setSettingCommand((short)0, "AT");
            mModemData.setModemNameCommand((short)0, sSTANDARD_MODEM_NAME);
            mModemData.setAnswerCommand((short)0, "ATA\r");
            mModemData.setHangupCommand((short)0, "ATH\r");
            mModemData.setPrefixDialCommand((short)0, "ATD");
            mModemData.setTerminatorCommand((short)0, "\r");
            mModemData.setTone((short)0, "T");
            mModemData.setPulse((short)0, "P");
        }
    }

    public NwgModemData getModemData()
    {
        return mModemData;
    }

    /**
     * Every defined modem answers with the standard Hayes responses, so the table is the same for
     * each name.
     */
    public byte[] getDefinedModemResponse(String name)
    {
        return new ModemResponseCode(null, null).getResponseCode(0);
    }
}
