/*
 * Manages a target NWG device from V36 firmware onward, adding SIT conversion and DMZ host
 * handling to V35NwgManager. getSIT chooses how to build the system information table from the
 * target's generation. The public dmzhost turns a caller's mode into a set or release command and
 * sends it through the private validating dmzhost. It then calls doDmzHostInfo, which reloads
 * every DMZ setting through the private no-argument dmzhost and copies it into the
 * DmzHostInfoAccessor. The checks throw nINVALID_CURRENT_NWG when mTarget is unset, and several
 * catch nINVALID_STATUS, call refreshStatus and try once more.
 */
package util.nwg.v36;

import java.net.InetAddress;

import sit.v3.BintoSIT;
import sit.v3.SystemInformationTable;
import sit.v3.v40.V37toV40SIT;
import sit.v3.v40.V40BintoSIT;
import sit.v3.v40.V40FactoryDefault;

import system.v30.V30SystemProperty;
import system.v36.V36SystemProperty;

import util.com.InetAddressEx;
import util.nwg.DmzHostInfoAccessor;
import util.nwg.DmzHostPortInfo;
import util.nwg.NwgException;
import util.nwg.V3Nwg;
import util.nwg.v35.V35NwgManager;

/**
 * NWG v36以上機器
 */
public class V36NwgManager extends V35NwgManager {

	/**
	 * コンストラクタ
	 */
	public V36NwgManager() {
		super();
	}

	/**
	 * コンストラクタ
	 * @param _bConfig		親クラスへ渡す設定フラグ
	 */
	public V36NwgManager(boolean _bConfig) {
		super(_bConfig);
	}

	/**
	 * NWG配下のSITを取得する。
	 * @return			SIT
	 * @throws NwgException
	 */
	public synchronized SystemInformationTable getSIT() throws NwgException {
		// The parent's table is fetched first because it is both the input of the V2 conversion
		// and the result for any generation that is neither V2 nor V36.
		SystemInformationTable current_sit = super.getSIT();

		SystemInformationTable retsit = null;

		// The factory-default version comes from the latest V36 version with its low 8 bits
		// cleared, e.g. 0x00360105 & 0xffffff00 gives 0x00360100. The same expression feeds both
		// calls below, so the default table and the conversion use one version.
		if( true == mTarget.isV2() ) {
			// V2機器の場合は最新FWバージョンの下位8ビットを落とした初期値を元に現在のSITを変換する
			SystemInformationTable new_sit =
				V40FactoryDefault.fromBinary(
					mTarget.getOemCode(),
					V30SystemProperty.selectMostSuitableFactoryDefaultFwVersion(
							V36SystemProperty.getV36LatestFwVersion() & 0xffffff00),
					mTarget.getRomSize());

			SystemInformationTable	convert_sit =
				V37toV40SIT.change(
					mTarget.getOemCode(),
					V30SystemProperty.selectMostSuitableFactoryDefaultFwVersion(
							V36SystemProperty.getV36LatestFwVersion() & 0xffffff00),
					mTarget.getRomSize(),
					new_sit, current_sit);

			retsit = convert_sit;
		}
		else if( true == mTarget.isV36() ) {
			// A V36 target supplies its table as raw bytes, decoded with the target's own firmware
			// version rather than the latest one.
			byte[] v36sit = mTarget.getSIT();
			new BintoSIT();
			SystemInformationTable new_sit =
				V40BintoSIT.fromBinary(
					mTarget.getOemCode(),
					mTarget.getFwVersion(),
					mTarget.getRomSize(),
					v36sit);

			retsit = new_sit;
		} else {
			// なにもしない。
			retsit = current_sit;
		}

		return retsit;
	}

	/**
	 * V36世代のバージョンかどうかの判別を行う。
	 * @return		true:		V36世代 / false:V36世代以外
	 */
	public boolean isV36() throws NwgException{
		if( null == mTarget ){
			throw new NwgException( this, NwgException.nINVALID_CURRENT_NWG, "" );
		}
		return this.mTarget.isV36();
	}

	/**
	 * V36世代のバージョンかどうかの判別を行う。
	 * 引数にtrueを指定した場合、V36以上とみなす
	 * @return		true:		V36(以上) / false:それ以外
	 */
	public boolean isV36(boolean atleast) throws NwgException {

		if( null == mTarget ){
			throw new NwgException( this, NwgException.nINVALID_CURRENT_NWG, "" );
		}
		// With atleast true, later generations also count; the answer comes from the target
		// itself.
		boolean dmzover = mTarget.isV36(atleast);
		return dmzover;
	}

	/**
	 * DMZホスト指定対応のロムイメージかを判別する。
	 * @return		true:		DMZホスト指定対応ロムイメージ / false:未対応
	 */
	public boolean isDmzHostSupport() throws NwgException {
		if( null == mTarget ){
			throw new NwgException( this, NwgException.nINVALID_CURRENT_NWG, "" );
		}
		// A stale target status makes the check throw nINVALID_STATUS; the status is reloaded once
		// and the check repeated, so a second failure propagates to the caller.
		try{
			return this.mTarget.isDmzHostSupport();
		}catch( NwgException e ){
			if( NwgException.nINVALID_STATUS == e.getErrorNumber() ){
				refreshStatus();
				return this.mTarget.isDmzHostSupport();
			}
			throw e;
		}
	}

	/**
	 * 全てのDMZホスト設定情報を取得する。
	 * <P>
	 * 実機から全てのDMZホスト設定を取得し、ステータス情報内に保持する。<BR>
	 *
	 * @throws NwgException 内部状態が不正な場合
	 * コマンド実行できない場合
	 */
	synchronized private void dmzhost() throws NwgException{
		if( null == mTarget ){
			throw new NwgException( this, NwgException.nINVALID_CURRENT_NWG, "" );
		}
		// Unlike isDmzHostSupport, this path checks the version first and then always refreshes
		// the status before the support check.
		boolean ofs = mTarget.isV36(true);
		if( false == ofs ){
			throw new NwgException( this, NwgException.nNOT_SUPPORT_VERSION, "" );
		}
		refreshStatus();
		if( false == mTarget.isDmzHostSupport() ){
		throw new NwgException( this, NwgException.nNOT_SUPPORT_TARGET,"" );
		}
		V3Nwg v3nwg = new V3Nwg();
		v3nwg.dmzhost(mTarget); // 全てのDMZホスト設定取得
	}


	/**
	 * DMZホスト設定/解除を行う。
	 * <P>
	 * DMZホストを設定/解除する。<BR>
	 *
	 * @param mode		モード(1:設定 / 2:解除)
	 * @param portid	ポートID
	 * @param hostip	ホストIP
	 * @param time		制限時間
	 *
	 * @throws NwgException 内部状態が不正な場合
	 * コマンド実行できない場合
	 * @return			常にfalse
	 */
	synchronized private boolean dmzhost( final int mode, final String portid, final InetAddress hostip, final int time )
																			throws NwgException{
		if( null == mTarget ){
			throw new NwgException( this, NwgException.nINVALID_CURRENT_NWG, "" );
		}
		boolean ofs = mTarget.isV36(true);
		if( false == ofs ){
			throw new NwgException( this, NwgException.nNOT_SUPPORT_VERSION, "" );
		}
		// モードは 1:設定 / 2:解除 のみ
		if( ((1 != mode) && (2 != mode)) ||
			(	(null == portid )							  	 	  ||
				((false == portid.equals(V36NwgCommand.DMZ_PORT_SERIAL1))			&&
				 (false == portid.equals(V36NwgCommand.DMZ_PORT_SERIAL2))			&&
				 (false == portid.equals(V36NwgCommand.DMZ_PORT_LAN))			&&
				 (false == portid.equals(V36NwgCommand.DMZ_PORT_WAN)) 				 &&
				 (false == portid.equals(V36NwgCommand.DMZ_PORT_PPPOE))) ) ){
			// Reached when mode is not 1 or 2, or when portid is null or none of the five DMZ port
			// constants; hostip is checked separately below.
			throw new NwgException( this, NwgException.nINVALID_COMMAND_PARAM, "" );
		}
		if( null == hostip ) {
			throw new NwgException( this, NwgException.nINVALID_COMMAND_PARAM, "" );
		}
		try{
			// Support is checked for the given port; a stale status causes one refresh and
			// recheck, while any other error is rethrown unchanged.
			if( false == mTarget.isDmzHostSupport(portid) ){
				throw new NwgException( this, NwgException.nNOT_SUPPORT_TARGET,"" );
			}
		}catch( NwgException e ){
			if( NwgException.nINVALID_STATUS == e.getErrorNumber() ){
				refreshStatus();
				if( false == mTarget.isDmzHostSupport(portid) ){
					throw new NwgException( this, NwgException.nNOT_SUPPORT_TARGET,"" );
				}
			}else{
				throw e;
			}
		}
		V3Nwg v3nwg = new V3Nwg();
		// The host address is sent as an integer from InetAddressEx.toInteger, together with the
		// time limit as given, where -1 from the public dmzhost means no limit.
		v3nwg.dmzhost(mTarget,mode,portid, InetAddressEx.toInteger(hostip), time);
		// Success always yields false, so only an exception reports failure.
		return false;
	}


	/**
	 * 指定ポートのDMZホスト設定情報を変更する。(※)
	 * <P>
	 * DMZホスト設定/解除を行ったのちに、全てのDMZホスト状態を取得する。<BR>
	 *
	 * @param accessor			DMZホスト状態情報
	 * @param mode				設定動作モード
	 * @param info				ポート情報
	 * @throws NwgException	不当なモードを指定した場合<BR>
	 * DMZホスト設定/解除が失敗した場合
	 */
	synchronized public void dmzhost( DmzHostInfoAccessor accessor, int mode, DmzHostPortInfo info )
	throws NwgException{
		// Caller modes 0, 1 and 2 become command mode 1 (set) or 2 (release) plus port, host and
		// time; when the port's enabled state doesn't fit the mode, the method returns early and
		// sends nothing.
		String portid = null;
		InetAddress hostip = null;
		int restituanaitime = 0;
		switch( mode ) {
			case 0: // 無効ポートへのDMZホスト設定
				if( true == info.isEnable() ) {
					return;
				}
				portid = info.getPortId();
				hostip = info.getHostIp();
				// -1: 時間制限なし
				restituanaitime = (true == info.getRestrictionMode()) ?
					-1:
					info.getRestrictionTime();
				mode = 1;
				break;
			case 1: // DMZホスト設定解除
				if( false == info.isEnable() ) {
					return;
				}
				portid = info.getPortId();
				// Release sends host address 0 and time 0.
				hostip = InetAddressEx.create(0);
				restituanaitime = 0;
				mode = 2;
				break;
			case 2: // 有効ポートへのDMZホスト再設定
				if( false == info.isEnable() ) {
					return;
				}
				// Re-setting an enabled port sends host 0 but keeps the time rule, e.g.
				// restriction mode false with time 30 sends 30, while true sends -1.
				portid = info.getPortId();
				hostip = InetAddressEx.create(0);
				restituanaitime = (true == info.getRestrictionMode()) ?
					-1:
					info.getRestrictionTime();
				mode = 1;
				break;
			default:
				throw new NwgException( this, NwgException.nINVALID_COMMAND_PARAM, "" );
		}
		NwgException nwgerr = null;
		try{ // DMZホスト設定/解除
			dmzhost( mode, portid, hostip, restituanaitime );
		} catch( NwgException e ){
			// changeNwgErrCode maps the failure to a status code; -1 marks the port info invalid
			// and rethrows without the full reload below.
			short sterr = DmzHostInfoAccessor.changeNwgErrCode( e );
			if( -1 == sterr ) {
				// The accessor is locked while this manager's own lock is held, so code taking
				// both locks must take them in this order to avoid deadlock.
				synchronized( accessor ) {
					// ステータス無効としてエラー送出
					DmzHostPortInfo setportinfo = accessor.getPortInfo( false );
					// Missing port info replaces the original failure with nINVALID_COMMAND_PARAM.
					if(	null == setportinfo ){
						throw new NwgException(
							this, NwgException.nINVALID_COMMAND_PARAM, "" );
					}
					setportinfo.setDataValid( false );
				}
				throw e;
			}
			synchronized( accessor ) {
				DmzHostPortInfo setportinfo = accessor.getPortInfo( false );
				if(	null == setportinfo ){
						throw new NwgException(
							this, NwgException.nINVALID_COMMAND_PARAM, "" );
				}
				// Otherwise the code is stored in the port info; if that leaves the port disabled,
				// the error is rethrown at once, else it is kept so the full DMZ reload still runs
				// before it is thrown.
				DmzHostInfoAccessor.updateData( sterr, setportinfo );
				if( false == setportinfo.isEnable() ){
					throw e;
				}
			}
			nwgerr = e;
		}
		// 全てのDMZホスト情報を取得
		doDmzHostInfo( accessor, true );
		if( null != nwgerr ){
			throw nwgerr;
		}
	}

	/**
	 * NWG配下のDMZホスト情報を読み込む。(※)
	 *
	 * @param accessor			DMZホスト状態情報
	 * @param readratio			true:最初から実機より取得 / false:保持済みの情報を使用し、失敗時のみ実機より取得
	 *
	 * @throws NwgException		内部状態が不正な場合<BR>
	 *							読み込み失敗した場合
	 */
	synchronized public void doDmzHostInfo( DmzHostInfoAccessor accessor, boolean readratio )
															throws NwgException{
		// At most two attempts: the first reads from the device only when readratio is true and
		// otherwise uses what mTarget already holds; the second always reads.
		try{
			for( int i=0; 2>i; ++i ){
				try{
					if( (true == readratio) || 0 < i ){ // DMZホストSW取得
						dmzhost();
					}
					synchronized( accessor ) {
						accessor.setData( mTarget );
						accessor.setDataValid( true );
					}
					return;
				}catch( NwgException e ){
					// By operator precedence this means i == 1 || (code is neither nINVALID_STATUS
					// nor nINVALID_DMZSTATUSINFO), so only those two codes on the first attempt
					// lead to a retry.
					if( (1 == i) || // 2回目の失敗はそのまま送出
						(NwgException.nINVALID_STATUS !=
						e.getErrorNumber() ) 		&&
						(NwgException.nINVALID_DMZSTATUSINFO !=
						e.getErrorNumber())			) {
						throw e;
					}
				}
			}
		}catch( NwgException e ){
			// Any failure that leaves the loop marks the accessor's data invalid before
			// rethrowing, so data from an earlier read isn't left flagged valid.
			accessor.setDataValid(false);
			throw e;
		}
	}
}
