package util.nwg.v33;

import sit.v3.BintoSIT;
import sit.v3.SystemInformationTable;
import sit.v3.v40.V37toV40SIT;
import sit.v3.v40.V40BintoSIT;
import sit.v3.v40.V40FactoryDefault;

import system.v30.V30SystemProperty;
import system.v33.V33SystemProperty;

import util.nwg.NwgException;
import util.nwg.V3Nwg;
import util.nwg.WanPortInformationTable;
import util.nwg.v32.V32NwgManager;

/**
 * <B>V33NwgManager 클래스.</B><BR>
 * Version 3.3 Nps Netpod Worker Group Manager.
 */
public class V33NwgManager extends V32NwgManager
{
	/**
	 * V33NwgManager 생성자.
	 */
	public V33NwgManager() {
		super();
	}

	/**
	 * V33NwgManager 생성자.
	 * @param isUseMulticast : multicast socket을 사용할 것인지 unicast socket을 사용할 것인지에 대한 flag
	 */
	public V33NwgManager(boolean isUseMulticast) {
		super(isUseMulticast);
	}

	/**
	 * current NetpodWorkerGroup로 부터 SIT(SystemInformationTable) 반환한다.
	 * @return SystemInformationTable
	 * @exception NwgException
	 */
	public synchronized SystemInformationTable getSIT() throws NwgException {
		SystemInformationTable sit = null,
		                       fdSit = null;
		sit = super.getSIT();
		if (true == mTarget.isV2()) {
			fdSit = V40FactoryDefault.fromBinary(mTarget.getOemCode(),
			                                     V30SystemProperty.selectMostSuitableFactoryDefaultFwVersion(V33SystemProperty.getV33LatestFwVersion() & (~0xff)),
			                                     mTarget.getRomSize());
			sit = V37toV40SIT.change(mTarget.getOemCode(),
			                         V30SystemProperty.selectMostSuitableFactoryDefaultFwVersion(V33SystemProperty.getV33LatestFwVersion() & (~0xff)),
			                         mTarget.getRomSize(),
			                         fdSit, sit);
		} else if (true == mTarget.isV33()) {
			byte[] sitTemp = mTarget.getSIT();
			BintoSIT transSIT = new BintoSIT();
			sit = V40BintoSIT.fromBinary(mTarget.getOemCode(),
			                             mTarget.getFwVersion(),
			                             mTarget.getRomSize(),
			                             sitTemp);
		}
		return sit;
	}

	// NwgInfo class와 같은 역할

	/**
	 * 탐지된 target의 Version 3.3 지원 여부를 반환한다.
	 * @return 탐지된 target의 Version 3.3 지원 여부
	 * @exception NwgException
	 */
	public boolean isV33() throws NwgException {
		if (null == mTarget)
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");

		return mTarget.isV33();
	}

	/**
	 * 탐지된 target의 Version 3.3 지원 여부를 반환한다.<BR>
	 * (Legacy Model 여부를 설정 가능)
	 * @param isLegacyModel : Legacy Model 여부
	 * @return 탐지된 target의 Version 3.3 지원 여부
	 * @exception NwgException
	 */
	public boolean isV33(boolean isLegacyModel) throws NwgException {
		if (null == mTarget)
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");

		return mTarget.isV33(isLegacyModel);
	}

	/**
	 * current NetpodWorkerGroup 이 Wanport 정보 등록 요청을 한다.
	 * @exception NwgException
	 */
	public synchronized void wanportinfo() throws NwgException {
		if (null == mTarget)
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		if (false == mTarget.isV33(true))
			throw new NwgException(this, NwgException.nNOT_SUPPORT_VERSION, "");
		if (false == mTarget.isSnap())
			throw new NwgException(this, NwgException.nNOT_SUPPORT_TARGET, "");

		new V3Nwg().wanportinfo(mTarget);
	}

	/**
	 * current NetpodWorkerGroup 에 Wanport를 설정한다.<BR>
	 * @param cmd : 명령어 (1: DHCP release, 2: DHCP renew)
	 * @return 명령어를 성공했을 경우 true 그렇지 않으면 false
	 * @exception NwgException
	 */
	public synchronized boolean ipconfig(int cmd) throws NwgException {
		return ipconfig(cmd, 1);
	}

	/**
	 * current NetpodWorkerGroup 에 Wanport를 설정한다.
	 * @param cmd : 명령어 (1: DHCP release, 2: DHCP renew)
	 * @param wanport : 변경하고자 하는 WAN port 번호
	 * @return 명령어를 성공했을 경우 true 그렇지 않으면 false
	 * @exception NwgException
	 */
	private synchronized boolean ipconfig(int cmd, int wanport) throws NwgException {
		if (null == mTarget)
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		if (false == mTarget.isV33(true))
			throw new NwgException(this, NwgException.nNOT_SUPPORT_VERSION, "");
		if (false == mTarget.isSnap())
			throw new NwgException(this, NwgException.nNOT_SUPPORT_TARGET, "");
		if (2 == cmd) { } // DHCP's renew
		else if (1 == cmd) { } // DHCP's release
		else throw new NwgException(this, NwgException.nINVALID_COMMAND_PARAM, "");

		V3Nwg action = new V3Nwg();
		if (false == mTarget.isWanPortInfos())
			action.wanportinfo(mTarget);

		if (1 != mTarget.getWanPortInfo(wanport).getClientMode())
			throw new NwgException(this, NwgException.nNON_DHCP_CLIENT_MODE, "");

		action.ipconfig(mTarget, cmd, wanport);
		for (int iTry = 0; iTry < 2; iTry ++) {
			action.wanportinfo(mTarget);

			if (2 == cmd) {
				if (true == mTarget.isWPIRenew(wanport))
					return true;
			} else if (1 == cmd) {
				if (true == mTarget.isWPIRelease(wanport))
					return true;
			}

			if (0 == iTry) {
				try {
					Thread.sleep(4000);
				} catch (InterruptedException ie) {
					// do nothing...
				}
			}
		}

		if (2 == cmd)
			throw new NwgException(this, NwgException.nFAILED_LEASED, "");
		else if (1 == cmd)
			throw new NwgException(this, NwgException.nFAILED_RELEASED, "");

		return false;
	}

	/**
	 * current NetpodWorkerGroup 의 Wanport 정보를 반환한다.
	 * @return Wanport 정보
	 * @exception NwgException
	 */
	public synchronized WanPortInformationTable getWanPortInfo() throws NwgException {
		return getWanPortInfo(1);
	}

	/**
	 * current NetpodWorkerGroup 의 Wanport 정보를 반환한다.
	 * @param wanport : Wanport 순서
	 * @return Wanport 정보
	 * @exception NwgException
	 */
	private synchronized WanPortInformationTable getWanPortInfo(int wanport) throws NwgException {

		if (null == mTarget)
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		if (false == mTarget.isV33(true))
			throw new NwgException(this, NwgException.nNOT_SUPPORT_VERSION, "");
		if (false == mTarget.isSnap())
			throw new NwgException(this, NwgException.nNOT_SUPPORT_TARGET, "");

		V3Nwg action = new V3Nwg();
		if (false == mTarget.isWanPortInfos())
			action.wanportinfo(mTarget);
		return mTarget.getWanPortInfo(wanport);
	}

	/**
	 * MAC Addredd을 해당 index에 따라 반환한다.
	 * @param randPort : Index ( 0부터 시작 )
	 * @return index에 대한 MAC Address 값
	 * @exception NwgException
	 */
	public String getDefaultMacAddressString(int randPort) throws NwgException {
		if (null == mTarget)
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");

		if (mTarget.getMaxLanPortCount() <= (short)randPort)
		   	  return null;
		return new String(mTarget.getDefaultMacAddressString(randPort));
	}
}
