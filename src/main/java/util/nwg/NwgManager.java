/*
 * Wraps V40NwgManager so that switching, connect and disconnect first run the matching
 * isSwitching, isConnect or isDisconnect check and return false without calling the superclass
 * when it fails. These overrides hold the instance lock, so a check and its action are not
 * interleaved with another of these calls on the same manager.
 */
package util.nwg;

import util.nwg.v40.V40NwgManager;

public class
NwgManager
    extends V40NwgManager
{
    public
    NwgManager(){
        super();
    }

    public
    NwgManager(boolean printCommand){
        super(printCommand);
    }

    @Override
    public synchronized boolean
    switching(int serviceSerialNumber, int accountNumber)
        throws NwgException
    {
        // A failed check returns false without touching the superclass; an NwgException from the
        // check or the call passes to the caller.
        if(false == isSwitching(serviceSerialNumber, accountNumber)){
            return false;
        }
        return super.switching(serviceSerialNumber, accountNumber);
    }

    @Override
    public synchronized boolean
    connect(int serviceSerialNumber, int accountNumber)
        throws NwgException
    {
        if(false == isConnect(serviceSerialNumber, accountNumber)){
            return false;
        }
        return super.connect(serviceSerialNumber, accountNumber);
    }

    @Override
    public synchronized boolean
    disconnect(int accountNumber)
        throws NwgException
    {
        if(false == isDisconnect(accountNumber)){
            return false;
        }
        return super.disconnect(accountNumber);
    }
}
