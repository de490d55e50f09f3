package util.nwg.v34;

import sit.v3.BintoSIT;
import sit.v3.SystemInformationTable;
import sit.v3.v40.V37toV40SIT;
import sit.v3.v40.V40BintoSIT;
import sit.v3.v40.V40FactoryDefault;

import system.v30.V30SystemProperty;
import system.v34.V34SystemProperty;

import util.nwg.NwgException;
import util.nwg.V3Nwg;
import util.nwg.v30.V30Nwg;
import util.nwg.v33.V33NwgManager;

/**
 * ver 3.4 NwgManager
 *
 */
public class V34NwgManager extends V33NwgManager {

	/**
	 * コンストラクタ
	 */
	public V34NwgManager() {

	}

	/**
	 * コンストラクタ
	 * @param toLogSave     スーパークラスにそのまま渡す.
	 */
	public V34NwgManager(boolean toLogSave) {
		super(toLogSave);
	}

	/**
	 * SITを取得する(システムシリアルモードを考慮する)
	 * 
	 * @return SIT
	 * @exception NwgException
	 */
	public synchronized SystemInformationTable getSIT() throws NwgException {
		// super.getSIT() runs on every call, but its table is returned unchanged only when the
		// target is neither V2 nor V34.
		SystemInformationTable sit = super.getSIT();

		SystemInformationTable sysModeSit = null;
		//----------------------------------------------------------------------
		// V2
		//----------------------------------------------------------------------
		if( true == mTarget.isV2() ) {

			// Both calls clear the low 8 bits of the latest V34 firmware version before picking
			// the factory default, e.g. 0x03040512 becomes 0x03040500. This gives the defaults and
			// the conversion the same version.
			SystemInformationTable defSit = V40FactoryDefault.fromBinary( mTarget.getOemCode(),
					                                                      V30SystemProperty.selectMostSuitableFactoryDefaultFwVersion( 
					                                                             V34SystemProperty.getV34LatestFwVersion() & 0xffffff00 ), 
					                                                      mTarget.getRomSize());

			sysModeSit = V37toV40SIT.change( mTarget.getOemCode(),
					                         V30SystemProperty.selectMostSuitableFactoryDefaultFwVersion( 
					                                      V34SystemProperty.getV34LatestFwVersion() & 0xffffff00 ), 
					                         mTarget.getRomSize(), defSit, sit );
		}
		else
		//----------------------------------------------------------------------
		// V34
		//----------------------------------------------------------------------
		if( true == mTarget.isV34() ) {
			// For V34, the SIT is decoded from the target's own binary with the target's own
			// firmware version, not taken from the super result.
			byte[] bData = mTarget.getSIT();

			new BintoSIT();

			sysModeSit = V40BintoSIT.fromBinary( mTarget.getOemCode(),
					                             mTarget.getFwVersion(),
					                             mTarget.getRomSize(),
					                             bData );
		}
		else {
			sysModeSit = sit;
		}

		return sysModeSit;
	}

	/**
	 * NC 内部状態が切替中か調べる
	 * 
	 * @param sp_no シリアル No. (0 か 1)
	 * @return true: 切替中, false: 切替中でない
	 * @exception NwgException
	 */
	protected boolean isSwitching2( int sp_no, int style /* eAddressStyle */ ) throws NwgException 
	{
		// On V34 targets only, a port in V-COM use throws instead of returning false. All other
		// targets just get the super result.
		if( true == mTarget.isV34( true ) ) {
			if( true == isVCom( sp_no ) ) {
				throw new NwgException( this, NwgException.nCANNOT_SWITCHING_STATUS, "Serial must be disconnect state." );
			}
		}

		if( false == super.isSwitching2( sp_no, style ) ) {
			return false;
		}

		return true;
	}

	/**
	 * NC 内部状態が切断完了か調べる
	 * 
	 * @param sp_no シリアル No. (0 か 1)
	 * @return true: 切断完了, false: 切断完了でない
	 * @exception NwgException
	 */
	protected boolean isDisconnect2( int sp_no ) throws NwgException 
	{
		// This is the same V-COM guard as isSwitching2, with the disconnect status code.
		if( true == mTarget.isV34(true) ) {
			if( true == isVCom( sp_no ) ) {
				throw new NwgException( this, NwgException.nCANNOT_DISCONNECT_STATUS, "Serial must be connect state." );
			}
		}

		if( false == super.isDisconnect2( sp_no ) ) {
			return false;
		}

		return true;
	}

	/**
	 * NC 内部状態が接続完了か調べる
	 * 
	 * @param sp_no シリアル No. (0 か 1)
	 * @param style アドレス方式 --- eAddressStyle
	 * @return true: 接続完了, false: 接続完了でない
	 * @exception NwgException
	 */
	protected boolean isConnect2( int sp_no, int style/* eAddressStyle */ ) throws NwgException 
	{
		// This is the same V-COM guard as isSwitching2, with the connect status code.
		if( true == mTarget.isV34(true) ) {
			if( true == isVCom( sp_no ) ) {
				throw new NwgException( this, NwgException.nCANNOT_CONNECT_STATUS, "Serial must be disconnect state." );
			}
		}

		if( false == super.isConnect2( sp_no, style ) ) {
			return false;
		}

		return true;
	}

	/**
	 * 接続完了を(タイムアウト訂正付きで)待つ
	 * 
	 * @param sp_no シリアル No. (0 か 1)
	 * @return true: 接続完了, false: 接続できなかった
	 * @exception NwgException
	 */
	protected boolean connectWaitFor( int sp_no ) throws NwgException 
	{
		// V34 でない
		if( !mTarget.isV34(true) ) {
			return super.connectWaitFor( sp_no );
		}

		// This polls every 2 s for at most 91 rounds (count 1 to 91), so the wait tops out near
		// 182 s.
		V30Nwg nwg = new V3Nwg();

		boolean bConnecting = false;
		int count = 0;
		int waitCount = 0;

		do {
			count++;

			// 2秒待つ
			try {
				Thread.sleep( 2 * 1000L );	// 2sec
			} catch( InterruptedException e ) {
				;
			}

			waitCount++;
			nwg.getStatus( mTarget );

			// A port found in V-COM use ends the wait with false at once, before any state check.
			if( true == isVCom( sp_no ) ) {
				// ng
				return false;
			}

			// Once an in-progress state has been seen, a later disconnect means failure. Before
			// that, disconnect is tolerated until the 10th poll, about 20 s.
			if( true == mTarget.isConnectProcessingState( sp_no ) ) {
				bConnecting = true;
			} 
			else
			if( true == mTarget.isConnectState( sp_no ) ) {
				// ok
				return true;
			}
			else
			if( true == bConnecting 
					&& true == mTarget.isDisconnectState( sp_no ) ) {
				// ng
				return false;
			}
			else
			if( false == bConnecting 
					&& true == mTarget.isDisconnectState( sp_no ) && 10 <= waitCount ) {
				// ng
				return false;
			}

		} while( count <= 90);

		// check: コネクション確立しなかっった
		return false;
	}

	/**
	 * 切断完了を(タイムアウト訂正付きで)待つ
	 * 
	 * @param sp_no シリアル No. (0 か 1)
	 * @return true: 切断完了, false: 切断できなかった
	 * @exception NwgException
	 */
	protected boolean disconnectWaitFor( int sp_no ) throws NwgException 
	{
		// V34 でない
		if( !mTarget.isV34(true) ) {
			return super.disconnectWaitFor( sp_no );
		}

		// This uses the same scheme as connectWaitFor with 1 s polls: at most 91 rounds, about 91
		// s, with a plain connected state tolerated until the 10th poll, about 10 s.
		V30Nwg nwg = new V3Nwg();

		boolean bDisconnecting = false;
		int count = 0;
		int waitCount = 0;

		do {
			count++;

			// 1秒待つ
			try {
				Thread.sleep( 1 * 1000L );	// 1sec
			} catch( InterruptedException e ) {
				;
			}

			waitCount++;
			nwg.getStatus( mTarget );

			if( true == isVCom( sp_no ) ) {
				// ng
				return false;
			}

			if( true == mTarget.isDisconnectProcessingState( sp_no ) ) {
				bDisconnecting = true;
			}
			else
			if( true == mTarget.isDisconnectState( sp_no ) ) {
				// ok
				return true;
			}
			else
			if( true == bDisconnecting 
					&& true == mTarget.isConnectState( sp_no ) ) {
				// ng
				return false;
			}
			else
			if( false == bDisconnecting 
					&& true == mTarget.isConnectState( sp_no ) && 10 <= waitCount ) {
				// ng
				return false;
			}

		} while( count <= 90 );

		// check: ディスコネクションかなわなかった
		return false;
	}

	/**
	 * 現在のNCアドレスは ver.3.4 か判定
	 * 
	 * @return true: ver 3.4,  false: 違う.
	 * @exception NwgException     現在のnwgが設定されていない.
	 */
	public boolean isV34() throws NwgException {
		// mTarget must be set; a null target throws rather than returning false.
		if( mTarget == null ) {
			throw new NwgException( this, NwgException.nINVALID_CURRENT_NWG, "" );
		}
		return mTarget.isV34();
	}

	/**
	 * 現在のNCアドレスは ver.3.4 か判定
	 * 
	 * @param onlyDefaultGateway true: デフォルトゲートウェイまたは、マルチキャストの場合
	 * @return true: ver 3.4,  false: 違う.
	 * @exception NwgException     現在のnwgが設定されていない.
	 */
	public boolean isV34(boolean onlyDefaultGateway) throws NwgException {
		if( mTarget == null ) {
			throw new NwgException( this, NwgException.nINVALID_CURRENT_NWG, "" );
		}
		return mTarget.isV34( onlyDefaultGateway );
	}

	/**
	 * 指定ポート(シリアルI/F)がV-COMを使用している場合true
	 * 前提: ver 3.4以降で使用可能
	 * 
	 * @param sp_no          シリアル番号. 0 または 1
	 * @return true: V-COM使用中, 
	 *         false: V-COM使用していない
	 * @exception NwgException     現在のnwgが設定されていない,  sp_noが範囲外.
	 */
	public boolean isVCom( int sp_no ) throws NwgException {
		if( mTarget == null ) {
			throw new NwgException( this, NwgException.nINVALID_CURRENT_NWG, "" );
		}
		// Only port 0 or 1 is accepted, and any other number throws. A dead or not-connected port
		// returns false before the mode bits are read.
		if( 0 <= sp_no && sp_no < 2 ) {
			if( false == isPortAlive( sp_no ) ) {
				return false;
			}

			if( false == isConnectState( sp_no ) ) {
				return false;
			}

			// 0x200: V-COM 接続モード
			if( 0 != ( getNowConnectMode(sp_no) & 0x200 ) ) {
				return true;
			} else {
				return false;
			}
		}
		else {
			throw new NwgException( this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER, "Serial port number must be 0 or 1." );
		}
	}
}
