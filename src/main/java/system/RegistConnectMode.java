package system;

import java.io.Serializable;

/**
 * The connect modes a serial port (0..1) may be given, kept as bit sets in the SIT
 * (SystemInformationTable.setRegistConnectMode): one for dial (circuit) connection and one for
 * leased line connection. The bits are those of SioTable.mConnectMode (P0000V30.iBIT_*).
 */
public class RegistConnectMode implements Cloneable , Serializable
{
    protected int mCircuitConnectMode[] = new int[2];   // 回線接続で使える接続モード
    protected int mLeasedConnectMode[]  = new int[2];   // 専用線接続で使える接続モード

    public RegistConnectMode()
    {
    }

    public void allClearCircuitConnectMode(int port)
    {
        mCircuitConnectMode[port] = 0;
    }

    public void allClearLeasedConnectMode(int port)
    {
        mLeasedConnectMode[port] = 0;
    }

    public void setCircuitMode(int mode, int port)
    {
        mCircuitConnectMode[port] = mode;
    }

    public void setLeasedMode(int mode, int port)
    {
        mLeasedConnectMode[port] = mode;
    }

    public void setCircuitBit(int bit, int port)
    {
        mCircuitConnectMode[port] |= (1 << bit);
    }

    public void setLeasedBit(int bit, int port)
    {
        mLeasedConnectMode[port] |= (1 << bit);
    }

    public Object clone() throws CloneNotSupportedException
    {
        RegistConnectMode clone = (RegistConnectMode)super.clone();
        clone.mCircuitConnectMode = (int[])mCircuitConnectMode.clone();
        clone.mLeasedConnectMode  = (int[])mLeasedConnectMode.clone();
        return clone;
    }
}
