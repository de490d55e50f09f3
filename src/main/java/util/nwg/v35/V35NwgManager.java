/*
 * Manages a firmware-3.5 router on top of V34NwgManager by forwarding version and model queries to
 * the current target mTarget. Each query throws nINVALID_CURRENT_NWG while no target is set.
 * getSIT brings the parent's table into V40 form according to the target's generation.
 * isPortSupport adds a range check and one status refresh and retry.
 */
package util.nwg.v35;

import sit.v3.BintoSIT;
import sit.v3.SystemInformationTable;
import sit.v3.v40.V37toV40SIT;
import sit.v3.v40.V40BintoSIT;
import sit.v3.v40.V40FactoryDefault;

import system.v30.V30SystemProperty;
import system.v35.V35SystemProperty;

import util.nwg.NwgException;
import util.nwg.v34.V34NwgManager;

/**
 * <pre>[機能]		Fw-3.5 のNWGを管理する。</pre>
 */
public class V35NwgManager extends V34NwgManager
{
	/**
	 * コンストラクタ。
	 */
	public V35NwgManager()
	{
		super();
		return;
	}

	public V35NwgManager(boolean modinet)
	{
		super(modinet);
		return;
	}

	/**
	 * getSIT。<br>
	 * V2の場合はV40の工場出荷時設定をもとに変換し、V3.5の場合はV40形式で読み込む。
	 * @return SystemInformationTable
	 * @throws NwgException
	 */
	public synchronized SystemInformationTable getSIT()
		throws NwgException
	{
		SystemInformationTable sitNew = null;
		// The parent's table is read in every case: the V2 path converts it, the V3.5 path does
		// not use it, and any other unit gets it back unchanged.
		SystemInformationTable sitOld =  super.getSIT();

		if(true == mTarget.isV2())
		{
			// Masking with ~0xff clears the low byte of the latest V3.5 version (0x350912 becomes
			// 0x350900) before factory-default data is chosen, and the converter gets the same
			// value, so both steps work from one version.
			SystemInformationTable sitFactoryDefault = 
				V40FactoryDefault.fromBinary(mTarget.getOemCode(),
											V30SystemProperty.selectMostSuitableFactoryDefaultFwVersion(V35SystemProperty.getV35LatestFwVersion() & (~0xff)), mTarget.getRomSize());

			sitNew = V37toV40SIT.change(mTarget.getOemCode(),
											V30SystemProperty.selectMostSuitableFactoryDefaultFwVersion(V35SystemProperty.getV35LatestFwVersion() & (~0xff)), mTarget.getRomSize(),
											sitFactoryDefault,
											sitOld);
		}
		else if(true == mTarget.isV35())
		{
			// V3.5 units are parsed from the target's raw SIT bytes, using the target's own
			// firmware version and ROM size.
			byte[] b = mTarget.getSIT();
			new BintoSIT();
			sitNew = V40BintoSIT.fromBinary(mTarget.getOemCode(), mTarget.getFwVersion(), mTarget.getRomSize(), b);
		}
		else
		{
			sitNew = sitOld;
		}

		return sitNew;
	}

	/**
	 * ルータのファームバージョンがV3.5であることを調べるメソッド。
	 * @return V3.5であればtrue、それ以外はfalse。
	 * @throws NwgException 対象NWGが特定できなかった場合にnINVALID_CURRENT_NWGをスロー。
	 */
	public boolean isV35()
		throws NwgException
	{
        if (null == mTarget)
            throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");

        return mTarget.isV35();
	}

	public boolean isV35(boolean release)
	throws NwgException
	{
		if (null == mTarget)
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		
		return mTarget.isV35(release);
	}
	
	// sentu
	public boolean isSentu() throws NwgException
	{
		if (null == mTarget)
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		
		return mTarget.isSentu();
	}

	// snap2
	public boolean isSnap2() throws NwgException
	{
		if (null == mTarget)
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		
		return mTarget.isSnap2();
	}  

	public boolean isPortSupport(int serial) throws NwgException
	{
		if (null == mTarget)
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		
		if (false == (0 <= serial && serial < 2))
			throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER, "Serial port number must be 0 or 1.");

		try 
		{
			return mTarget.isPortSupport( serial );
		}
		catch (NwgException e)
		{
			// 1回目失敗時は、STATUSを再取得する
			boolean b = false;

			// Only an invalid-status error gets one refreshStatus and retry; any other error, or a
			// second failure, reaches the caller.
			if (NwgException.nINVALID_STATUS == e.getErrorNumber())
				refreshStatus();
			else
				throw e;
			
			b = mTarget.isPortSupport( serial );

			return b;
		}
	
	}

	public boolean isPortSupport() throws NwgException
	{
	
		// Returns true as soon as either port is supported; an exception on port 0 ends the loop
		// without trying port 1.
		for (int serial = 0; serial < 2; ++serial)
		{
			if( true == isPortSupport( serial ))
				return true;
		}
		
		return false;
	
	}  
    
}
