/*
 * Manages one target NetGenesis device, held in the inherited mTarget field, on top of the v3.0
 * manager. It adds v3.1-specific SIT loading, connection setup and per-serial-port status queries.
 * Most port queries follow one order: reject a missing target with nINVALID_CURRENT_NWG, reject a
 * non-V3 target with nCANNOT_USE_EXCEPT_V3_NWG, reject a serial outside 0..1 with
 * nOUT_OF_RANGE_SERIAL_NUMBER, then delegate to mTarget. Many of them retry once after
 * refreshStatus() when the target reports nINVALID_STATUS. A target must be set with setTarget()
 * before any query, and most public methods, setTarget(NwgInfo) included, are synchronized on this
 * manager so a query and a target change do not interleave.
 */
package util.nwg.v31;

import java.net.InetAddress;

import sit.v3.BintoSIT;
import sit.v3.SystemInformationTable;
import sit.v3.v40.V37toV40SIT;
import sit.v3.v40.V40BintoSIT;
import sit.v3.v40.V40FactoryDefault;

import system.v30.V30SystemProperty;

import util.nwg.NwgException;
import util.nwg.NwgInfo;
import util.nwg.V3Nwg;
import util.nwg.v30.V30Nwg;
import util.nwg.v30.V30NwgManager;

//////////////////////////////////////////////////////////////////////////
//NetGenesis v3.1 管理クラスの処理
/////////////////////////////////////////////////////////////////////////
public class V31NwgManager extends V30NwgManager
{

	// コンストラクタ
	public V31NwgManager(){}
	
    /**
     * Hands the duplicate flag straight to the v3.0 manager; the no-argument constructor leaves
     * whatever the superclass sets by default.
     */
    public V31NwgManager(boolean ignoreDuplicate)
    {
        super(ignoreDuplicate);
    }

    //SITが設定された情報を取得する。取得できなかった場合例外発行
    public synchronized SystemInformationTable getSIT() throws NwgException
    {
        // The v3.0 SIT is fetched first for every target version, so an exception from it ends
        // this call even for a v3.1 target, whose result comes from the raw binary instead.
        SystemInformationTable sit = super.getSIT();
        SystemInformationTable newSit = null;
        // The branches are tested in the order V2, V30, V31; a target matching none of them leaves
        // newSit null, and null is returned rather than an exception.
        if(true == mTarget.isV2())
        {
            // For a V2 target, a factory-default table for the same OEM code and ROM size is built
            // first, using the firmware version selected from the fixed argument, to serve as the
            // template for the conversion below.
            SystemInformationTable fdSit = V40FactoryDefault.fromBinary(mTarget.getOemCode(), V30SystemProperty.selectMostSuitableFactoryDefaultFwVersion(3211264), mTarget.getRomSize());
            // The same OEM code, selected firmware version and ROM size are passed again so the
            // converted table matches the template, while the v3.0 SIT fetched above supplies the
            // actual settings.
            newSit = V37toV40SIT.change(mTarget.getOemCode(), V30SystemProperty.selectMostSuitableFactoryDefaultFwVersion(3211264), mTarget.getRomSize(), fdSit, sit);
        }
        else if(true == mTarget.isV30())
        {
            // A v3.0 target keeps the table loaded by the superclass unchanged.
            newSit = sit;
        }
        else if(true == mTarget.isV31())
        {
            // A v3.1 target's SIT is read as raw bytes from the device info and parsed with the
            // device's own firmware version, not the selected factory-default one.
            byte[] sitBinary = mTarget.getSIT(); 
            new BintoSIT();
            newSit = V40BintoSIT.fromBinary(mTarget.getOemCode(), mTarget.getFwVersion(), mTarget.getRomSize(), sitBinary);
        }
        return newSit;
    }

    ////////////////////////////////////////////////////////////////////
    //接続処理  override
    protected boolean connect(int Interface, int dialMode) throws NwgException
    {
        // A v3.0 target goes through the inherited connection procedure; every other target is
        // connected through V3Nwg below.
        if(true == mTarget.isV30())
            return super.connect(Interface, dialMode);
        else
        {
            // For a non-LAN interface the dial mode is shifted by 4 per interface index, e.g.
            // interface 1 with dialMode 2 sends 6 and interface 2 sends 10; a LAN interface is
            // connected with no dial mode at all.
            V3Nwg v3Nwg = new V3Nwg();
            //LAN以外ではダイヤルモードにインターフェースごとのオフセットを加える
            if(true == this.isLan(Interface))
                v3Nwg.connect(mTarget, Interface);
            else
                v3Nwg.connect(mTarget, Interface, dialMode + 4*Interface);
            // The return value is whatever connectWaitFor reports for this interface after the
            // connect request has been issued.
            return connectWaitFor(Interface);
        }
    }
    
    //ターゲットNWGがv3.1かどうか
    public boolean isV31() throws NwgException
    {
        if(null == mTarget)
            throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
        // Both isV31 overloads only guard against a missing target and leave the version test to
        // mTarget; the boolean overload passes its flag through unchanged.
        return mTarget.isV31();
    }
    
    //バージョンを指定して、同バージョンか否かを判断
    public boolean isV31(boolean twoZero) throws NwgException
    {
        if(null == mTarget)
            throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
        return mTarget.isV31(twoZero);
    }
        
    //TOTALTIME_COUNTERが取得できなかった場合例外発行
    public synchronized int getTimeCount() throws NwgException
    {
        if(null == mTarget)
            throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
        // Unlike the per-port queries, this needs no V3 target and does not retry after a status
        // refresh.
        return mTarget.getTimeCount();
    }
    
	//アナログ閉域網かどうか
	public boolean isAnalogLeasedLine(int serial) throws NwgException
	{
		if(null == mTarget)
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		
		// Accepts only 0 and 1, e.g. -1 and 2 both fail; unlike the status queries, no V3 check
		// precedes this range check.
		if(0 > serial || 2 <= serial)
			throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER,
								   "Serial port number must be 0 or 1.");
		//シリアルが生きているかどうか
		
		if(false == isPortAlive(serial))
			return false;

		// A port that isPortAlive reports as not alive has already returned false, so the line
		// kind is read only for a live port.
		short kind = mTarget.getLineKind(serial);
		// Only line kinds 6 and 7 make this return true; every other kind yields false.
		if(6 == kind ||
		   7 == kind)
			return true;
		else
			return false;
	}

    //=====================================================================
    //接続状態関係
    //=====================================================================
    //概略　指定したシリアルポートの現在の接続モードを取得する
    //引数　serial          シリアルポート番号（0または1）
    // nINVALID_CURRENT_NWG　ターゲットNWG情報がない
    // nOUT_OF_RANGE_SERIAL_NUMBER シリアルポートの指定が0〜1以外
    public synchronized int getNowConnectMode(int serial) throws NwgException
    {
        if(null == mTarget)
            throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
        
        // The V3 check comes after the null check, so a missing target is reported as
        // nINVALID_CURRENT_NWG, not as a version error.
        if(!mTarget.isV3())
            throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
        
        if(0 > serial || 2 <= serial)
            throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER,
                                   "Serial port number must be 0 or 1.");
        // If the first read fails with nINVALID_STATUS, refreshStatus() reloads the status table
        // and the read is repeated once; a second failure, or any other error number, reaches the
        // caller.
        try
        {
            return  mTarget.getNowConnectMode(serial);
        }
        catch(NwgException e) 
        {
            try{
                if(NwgException.nINVALID_STATUS == e.getErrorNumber())
                {
                    // ステータステーブルを更新して再度情報を取得する
                    refreshStatus();
                    return mTarget.getNowConnectMode(serial);
                }
                else throw e;
            }
            catch(NwgException e1)
            {
                // The inner catch rethrows e1 as it is, so the caller sees either the original
                // error or the one from the refresh or the retry.
                throw e1;
            }
        }
    }
    
    
    // 概略　指定したシリアルポートが、接続を開始したときの時間を取得する
    // 引数　serial          シリアルポート番号（0または1）
    // nINVALID_CURRENT_NWG　ターゲットNWG情報がない
    // nOUT_OF_RANGE_SERIAL_NUMBER シリアルポートの指定が0〜1以外
    public synchronized int getConnectTime(int serial) throws NwgException
    {
        if(null == mTarget)
            throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
        
        if(!mTarget.isV3())
            throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
        
        if(0 > serial || 2 <= serial)
            throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER,
                                   "Serial port number must be 0 or 1.");
        // Same guard order and single refresh-and-retry as getNowConnectMode; only the delegated
        // getter differs.
        try
        {
            return  mTarget.getConnectTime(serial);
        }
        catch(NwgException e) 
        {
            try{
                if(NwgException.nINVALID_STATUS == e.getErrorNumber())
                {
                    // ステータステーブルを更新して再度情報を取得する
                    refreshStatus();
                    return mTarget.getConnectTime(serial);
                }
                else throw e;
            }
            catch(NwgException e1)
            {
                throw e1;
            }
        }
    }

    //--------------------------------------------------------------------
    //シリアルポート状態取得
    //============================================================
    //1.Status from NetGenesis

    //回線キャリアの検知
    //V3以外を利用しようとするとnCANNOT_USE_EXCEPT_V3_NWG例外を発行する
    public synchronized boolean isCDSignal(int serial) throws NwgException
    {
        if(null == mTarget)
            throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
        
        if(!mTarget.isV3())
            throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
    
        if(0 > serial || 2 <= serial)
            throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER,
                                   "Serial port number must be 0 or 1.");
        try
        {
            // Carrier detect is read from mTarget's status; a stale-status error triggers one
            // refresh and a second read.
            return  mTarget.isCDSignal(serial);
        }
        catch(NwgException e) 
        {
            try{
                if(NwgException.nINVALID_STATUS == e.getErrorNumber())
                {
                    // ステータステーブルを更新して再度情報を取得する
                    refreshStatus();
                    return mTarget.isCDSignal(serial);
                }
                else throw e;
            }
            catch(NwgException e1)
            {
                throw e1;
            }
        }
    }
    
    /**
     * Returns the line speed mTarget reports for the port, with the same guards and one
     * refresh-and-retry on nINVALID_STATUS.
     */
    public synchronized int getLineBps(int serial) throws NwgException
    {
        if(null == mTarget)
            throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
        
        if(!mTarget.isV3())
            throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
        
        if(0 > serial || 2 <= serial)
            throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER,
                                   "Serial port number must be 0 or 1.");
        try
        {
            return  mTarget.getLineBps(serial);
        }
        catch(NwgException e) 
        {
            try{
                if(NwgException.nINVALID_STATUS == e.getErrorNumber())
                {
                    // ステータステーブルを更新して再度情報を取得する
                    refreshStatus();
                    return mTarget.getLineBps(serial);
                }
                else throw e;
            }
            catch(NwgException e1)
            {
                throw e1;
            }
        }
    }


    //----------------------------------------------------------------------
    //接続相手名称の取得
    public synchronized String getConnectString(int serial) throws NwgException
    {
        if(null == mTarget)
            throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
        
        if(!mTarget.isV3())
            throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
        
        if(0 > serial || 2 <= serial)
            throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER,
                                   "Serial port number must be 0 or 1.");
        try
        {
            // The name of the connected party comes from mTarget; after a refresh the second read
            // may still fail, and that error is passed on.
            return  mTarget.getConnectString(serial);
        }
        catch(NwgException e) 
        {
            try{
                if(NwgException.nINVALID_STATUS == e.getErrorNumber())
                {
                    // ステータステーブルを更新して再度情報を取得する
                    refreshStatus();
                    return mTarget.getConnectString(serial);
                }
                else throw e;
            }
            catch(NwgException e1)
            {
                throw e1;
            }
        }
    }

    //接続中のIPアドレス（グローバル）取得
    public synchronized InetAddress getGlobalIpAddress(int serial) throws NwgException
    {
        if(null == mTarget)
            throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
        
        if(!mTarget.isV3())
            throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
        
        if(0 > serial || 2 <= serial)
            throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER,
                                   "Serial port number must be 0 or 1.");                                           
        try
        {
            // The global address is whatever InetAddress mTarget holds for the port, read again
            // once after a status refresh if needed.
            return  mTarget.getGlobalIpAddress(serial);
        }
        catch(NwgException e) 
        {
            try{
                if(NwgException.nINVALID_STATUS == e.getErrorNumber())
                {
                    // ステータステーブルを更新して再度情報を取得する
                    refreshStatus();
                    return mTarget.getGlobalIpAddress(serial);
                }
                else throw e;
            }
            catch(NwgException e1)
            {
                throw e1;
            }
        }
    }

    //RASログインユーザID取得
    public synchronized String getRasUserID(int serial) throws NwgException
    {
        if(null == mTarget)
            throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
        
        if(!mTarget.isV3())
            throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
        
        if(0 > serial || 2 <= serial)
            throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER,
                                   "Serial port number must be 0 or 1.");                                           

        try
        {
            // Same retry rule as the other status getters; only an nINVALID_STATUS error leads to
            // refreshStatus().
            return  mTarget.getRasUserID(serial);
        }
        catch(NwgException e) 
        {
            try{
                if(NwgException.nINVALID_STATUS == e.getErrorNumber())
                {
                    // ステータステーブルを更新して再度情報を取得する
                    refreshStatus();
                    return mTarget.getRasUserID(serial);
                }
                else throw e;
            }
            catch(NwgException e1)
            {
                throw e1;
            }
        }
    }

    //----------------------------------------------------------------------
    //S/R
    public synchronized int getSendByteCount(int serial) throws NwgException
    {
        if(null == mTarget)
            throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
        
        if(!mTarget.isV3())
            throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
        
        if(0 > serial || 2 <= serial)
            throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER,
                                   "Serial port number must be 0 or 1.");                                           
        // Byte counters are read directly, so an nINVALID_STATUS error here reaches the caller
        // without a status refresh, unlike the packet counters.
        return mTarget.getSendByteCount(serial);
    }
    
    
    /**
     * Mirrors getSendByteCount for received bytes, likewise with no refresh-and-retry.
     */
    public synchronized int getReceiveByteCount(int serial) throws NwgException
    {
        if(null == mTarget)
            throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
        
        if(!mTarget.isV3())
            throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
    
        if(0 > serial || 2 <= serial)
            throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER,
                                   "Serial port number must be 0 or 1.");                                           
        return mTarget.getReceiveByteCount(serial);
    }

    /**
     * Packet counters, unlike byte counters, are read again once after refreshStatus() when the
     * first read reports nINVALID_STATUS.
     */
    public synchronized int getSendPacketCount(int serial) throws NwgException
    {
        if(null == mTarget)
            throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");

        if(!mTarget.isV3())
            throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");

        if(0 > serial || 2 <= serial)
            throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER,
                                   "Serial port number must be 0 or 1.");
        try
        {
            return mTarget.getSendPacketCount(serial);
        }
        catch(NwgException e) 
        {
            try{
                if(NwgException.nINVALID_STATUS == e.getErrorNumber())
                {
                    // ステータステーブルを更新して再度情報を取得する
                    refreshStatus();
                    return mTarget.getSendPacketCount(serial);
                }
                else throw e;
            }
            catch(NwgException e1)
            {
                throw e1;
            }
        }
    }

    /**
     * Received packets use the same single retry as sent packets.
     */
    public synchronized int getReceivePacketCount(int serial) throws NwgException
    {
        if(null == mTarget)
            throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
        
        if(!mTarget.isV3())
            throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
    
        if(0 > serial || 2 <= serial)
            throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER,
                                   "Serial port number must be 0 or 1.");                                           
        try
        {
            return  mTarget.getReceivePacketCount(serial);
        }
        catch(NwgException e) 
        {
            try{
                if(NwgException.nINVALID_STATUS == e.getErrorNumber())
                {
                    // ステータステーブルを更新して再度情報を取得する
                    refreshStatus();
                    return mTarget.getReceivePacketCount(serial);
                }
                else throw e;
            }
            catch(NwgException e1)
            {
                throw e1;
            }
        }
    }

    //==========================================================================
    //2.Status definition by OS
    public synchronized boolean isConnectState(int serial) throws NwgException
    {
        if(null == mTarget)
            throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
        
        if(!mTarget.isV3())
            throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
    
        if(0 > serial || 2 <= serial)
            throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER,
                                   "Serial port number must be 0 or 1.");                                           
        
        // The four OS-defined state tests read mTarget directly with no refresh-and-retry, so a
        // stale-status error reaches the caller.
        return mTarget.isConnectState(serial);
    }

    /**
     * Same guards and direct read as isConnectState, for the connecting state.
     */
    public synchronized boolean isConnectProcessingState(int serial) throws NwgException
    {
        if(null == mTarget)
            throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
        
        if(!mTarget.isV3())
            throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
    
        if(0 > serial || 2 <= serial)
            throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER,
                                   "Serial port number must be 0 or 1.");                                           
        
        return mTarget.isConnectProcessingState(serial);
    }

    /**
     * Same guards and direct read, for the disconnecting state.
     */
    public synchronized boolean isDisconnectProcessingState(int serial) throws NwgException
    {
        if(null == mTarget)
            throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
        
        if(!mTarget.isV3())
            throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
    
        if(0 > serial || 2 <= serial)
            throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER,
                                   "Serial port number must be 0 or 1.");
        
        return mTarget.isDisconnectProcessingState(serial);
    }

    /**
     * Same guards and direct read, for the disconnected state.
     */
    public synchronized boolean isDisconnectState(int serial) throws NwgException
    {
        if(null == mTarget)
            throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
        
        if(!mTarget.isV3())
            throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
    
        if(0 > serial || 2 <= serial)
            throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER,
                                   "Serial port number must be 0 or 1.");                                           
        
        return mTarget.isDisconnectState(serial);
    }

    /**
     * Unlike the four state tests above, the call-direction tests do refresh the status table and
     * retry once on nINVALID_STATUS.
     */
    public synchronized boolean isOutgoingConnect(int serial) throws NwgException
    {
        if(null == mTarget)
            throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
        
        if(!mTarget.isV3())
            throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
    
        if(0 > serial || 2 <= serial)
            throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER,
                                   "Serial port number must be 0 or 1.");                                           
        
        try
        {
            return  mTarget.isOutgoingConnect(serial);
        }
        catch(NwgException e) 
        {
            try{
                if(NwgException.nINVALID_STATUS == e.getErrorNumber())
                {
                    // ステータステーブルを更新して再度情報を取得する
                    refreshStatus();
                    return mTarget.isOutgoingConnect(serial);
                }
                else throw e;
            }
            catch(NwgException e1)
            {
                throw e1;
            }
        }
    }

    /**
     * Mirrors isOutgoingConnect for incoming calls, including the single retry.
     */
    public synchronized boolean isInComingConnect(int serial) throws NwgException
    {
        if(null == mTarget)
            throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
            
        if(!mTarget.isV3())
            throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
        
        if(0 > serial || 2 <= serial)
            throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER,
                                   "Serial port number must be 0 or 1.");                                           
        try
        {
            return  mTarget.isInComingConnect(serial);
        }
        catch(NwgException e) 
        {
            try{
                if(NwgException.nINVALID_STATUS == e.getErrorNumber())
                {
                    // ステータステーブルを更新して再度情報を取得する
                    refreshStatus();
                    return mTarget.isInComingConnect(serial);
                }
                else throw e;
            }
            catch(NwgException e1)
            {
                throw e1;
            }
        }
    }

    //-----------------------------------------------------------------------------------
    //統計情報のクリア
    public synchronized void clearStatus(int serial) throws NwgException
    {
        if(null == mTarget)
            throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "Target NetGenesis not specify.");
        if(!mTarget.isV3())
            throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");	
        if(0 > serial || 2 <= serial)
            throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER,
                                   "Serial port number must be 0 or 1.");                                           
        // Only a session whose current ID equals "administrator" exactly (case-sensitive) may
        // clear counters; any other ID fails with nCANNOT_EXECUTED_ADMIN_ID.
        if(false == mTarget.getCurrentId().equals("administrator"))
            throw new NwgException(this, NwgException.nCANNOT_EXECUTED_ADMIN_ID, "");
        
        V30Nwg nwg = new V3Nwg();
        // Serial 0 maps to SERIAL1_BYTE_COUNTER and serial 1 to SERIAL2_BYTE_COUNTER: port numbers
        // here are zero-based while the macro names are one-based.
        String macro = (0==serial)?"SERIAL1_BYTE_COUNTER":"SERIAL2_BYTE_COUNTER";
        // The clear is sent through a fresh V3Nwg against the current target; no status refresh
        // follows in this method.
        nwg.clearStatus(mTarget, macro);
    }

    //********************************************************************
    //概略__NWGを設定する
    //引数__NWG      設定するNWG
    //      isBackup trueの場合はNWGグループ内のターゲットを更新する
    //戻値__ErrorNo nUNSET_NWGが発生
    //trueを指定すると、NWGグループ内の同じIPアドレスのNWGを入れ替えてmTargetとする
    //（該当がなければadd()で追加する）
    //falseを指定すると、指定されたNWGの複製がmTargetとなる
    //********************************************************************
    public synchronized void setTarget(NwgInfo nwg) throws NwgException
    {
        // The public entry never takes the backup path, so it sets mTarget to a clone of nwg and
        // leaves mNwgGroup untouched.
        setTarget(nwg, false);
    }
    
    /**
     * With isBackup set, group entries are matched by the text form of their IP address, so two
     * entries with equal host addresses count as the same device.
     */
    protected void setTarget(NwgInfo nwg, boolean isBackup) throws NwgException
    {
        try
        {
            //trueの場合はmNwgGroup内のターゲットを更新する
            if(isBackup)
            {
                //該当がなければadd()に任せる
                if(null != mNwgGroup)
                {	
                    //NWGをmNwgGroup内から検索
                    for(int i=0; i<mNwgGroup.length; i++)
                    {	
                        //同じIPアドレスのNWGを選び出す
                        if(mNwgGroup[i].getIpAddress().getHostAddress().equals(nwg.getIpAddress().getHostAddress()))
                        {	
                            //指定されたNWGへ内容を入れ替える
                            NwgInfo temp = (NwgInfo)nwg.clone();
                            // The group slot and mTarget are set to the same clone, so later
                            // changes made through mTarget also show in mNwgGroup[i].
                            mNwgGroup[i] = temp;
                            mTarget = mNwgGroup[i];
                            // Only the first entry with a matching address is replaced; any later
                            // entry with the same address is left as it is.
                            return;
                        }
                    }
                }
                // With no match, or no group at all, the device is handed to add() with its own
                // WAN flag; whether mTarget changes then depends on add().
                add(nwg, nwg.isWan());	
            }
            else
                mTarget = (NwgInfo)nwg.clone();
        }
        catch(CloneNotSupportedException e)
        {
            // A clone failure in either branch is reported as nUNSET_NWG; since each branch
            // assigns only after cloning, mTarget keeps its previous value.
            throw new NwgException(this, NwgException.nUNSET_NWG, "");
        }
    }	
    
    //********************************************************************
    //概略__ターゲットNetGenesisを取得する
    //引数 
    //戻値 NWG
    //********************************************************************
    public NwgInfo getTarget() throws NwgException
    {
        try
        {
            // Callers get the result of clone() rather than mTarget itself; a null mTarget throws
            // NullPointerException here, which the broad catch turns into nINVALID_CURRENT_NWG.
            return (NwgInfo)mTarget.clone();
        }
        catch(Exception e)
        {
            throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "Target NetGenesis not specify.");
        }
    }

    //内蔵モデムの有無
    public synchronized boolean isBuildInModem()
        throws NwgException
    {
        if(null == mTarget)
            throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "Target NetGenesis not specify.");

        // This form checks only that a target is set, with no port range or V3 check.
        return mTarget.isBuildInModem();
    }

    //内蔵モデムの有無
    public synchronized boolean isBuildInModem(int serial_number)
        throws NwgException
    {
        if(null == mTarget)
            throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "Target NetGenesis not specify.");

        // The per-port form adds the same 0..1 range check as the status queries but, like
        // isAnalogLeasedLine, skips the V3 check.
        if(0 > serial_number || 2 <= serial_number)
            throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER,
            					   "Serial port number must be 0 or 1.");

        // The answer for the port is whatever mTarget reports; this manager adds no further logic.
        return mTarget.isBuildInModem(serial_number);
    }

}
