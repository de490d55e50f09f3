package system;

import system.v34.V34NwgDefinedModemInf;

import util.nwg.NwgManager;

/**
 * Exposes V34NwgDefinedModemInf under this name. Without a NwgManager the list is the standard
 * modem alone.
 */
public class NwgDefinedModemInf extends V34NwgDefinedModemInf
{
    public NwgDefinedModemInf(boolean buildIn)
    {
        super(buildIn, null);
    }

    public NwgDefinedModemInf(boolean buildIn, NwgManager nm)
    {
        super(buildIn, nm);
    }
}
