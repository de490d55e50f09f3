/*
 * Holds a snapshot of a gateway's runtime status: firmware version, address, time settings, two
 * per-port SerialStatus records and 64 filter counters. clone copies the arrays and addresses, so
 * a copy can be changed without touching the original.
 */
package util.nwg.v30;

import java.io.Serializable;
import java.net.InetAddress;

import util.com.InetAddressEx;

public
class V30NwgStatus implements Cloneable, Serializable
{
    public int mFwVersion = 0;
    public InetAddress mIpAddress = null;
    public short mTimeSetMode = 0;
    public int mTimeCount = 0;
    /**
     * Fixed at two entries, one per supported port, and filled by the constructor.
     */
    public SerialStatus[] mSerialStatus = new SerialStatus[2];
    /**
     * clone copies exactly 64 entries, so this array must keep that length.
     */
    public int[] mFilterCount = new int[64];
    public boolean mValid = false;
    
    public
      V30NwgStatus()
    {
        for ( int i = 0; i < mSerialStatus.length; i++ ) {
            mSerialStatus[i] = new SerialStatus();
        }
    }
    
    public
      Object clone() throws CloneNotSupportedException
    {
        // super.clone copies fields shallowly; the reference fields are replaced below.
        V30NwgStatus clone = (V30NwgStatus)super.clone();
        if ( null != mIpAddress ) {
            clone.mIpAddress = (InetAddress)InetAddressEx.clone(mIpAddress);
        }
        if ( null != mSerialStatus ) {
            // Assumes exactly two entries; a null entry stays null in the copy.
            clone.mSerialStatus = new SerialStatus[2];
            for ( int i = 0; i < 2; i++ ) {
                if ( null != mSerialStatus[i] ) {
                    clone.mSerialStatus[i] = (SerialStatus)mSerialStatus[i].clone();
                }
            }
        }
        if ( null != mFilterCount ) {
            clone.mFilterCount = new int[64];
            for ( int i = 0; i < 64; i++ ) {
                clone.mFilterCount[i] = mFilterCount[i];
            }
        }
        return clone;
    }
    
    /**
     * An inner, non-static class, so each instance holds a reference to its enclosing
     * V30NwgStatus.
     */
    public class SerialStatus implements Cloneable, Serializable
    {
        public short mAlive = 0;
        public short mSerialCondition = 0;
        public short mScheduleCondition = 0;
        public int mConnectMode = 0;
        public short mLineKind = 0;
        public short mNowUseMultiAccountNumber = 0;
        public short[] mUse = new short[4];
        public String[] mNickName = new String[4];
        public int mNowConnectMode = 0;
        public int mConnectTime = 0;
        public short mUartStatus = 0;
        public short mDteSpeed = 0;
        public byte[] mDceSpeed = new byte[128];
        public InetAddress mGlobalIpAddress = null;
        public String mRasUserId = null;
        public int mSendByteCount = 0;
        public int mReceiveByteCount = 0;
        public int mSendPacketCount = 0;
        public int mReceivePacketCount = 0;
        public int mErrorPacketCount = 0;
        
        public
          Object clone() throws CloneNotSupportedException
        {
            SerialStatus clone = (SerialStatus)super.clone();
            if ( null != mGlobalIpAddress ) {
                clone.mGlobalIpAddress = (InetAddress)InetAddressEx.clone(mGlobalIpAddress);
            }
            // Arrays are copied into fresh ones of size 4 by the source's length; nickname strings
            // are shared because they are immutable.
            if ( null != mUse ) {
                clone.mUse = new short[4];
                for ( int i = 0; i < mUse.length; i++ ) {
                    clone.mUse[i] = mUse[i];
                }
            }
            if ( null != mNickName ) {
                clone.mNickName = new String[4];
                for ( int i = 0; i < mNickName.length; i++ ) {
                    if ( null != mNickName[i] ) {
                        clone.mNickName[i] = mNickName[i];
                    }
                }
            }
            if ( null != mDceSpeed ) {
                // Copies a fixed 128 bytes, so the source array must be at least that long.
                clone.mDceSpeed = new byte[128];
                System.arraycopy(mDceSpeed, 0 , clone.mDceSpeed , 0 , 128);
            }
            return clone;
        }
    }
}
