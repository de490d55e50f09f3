package util.nwg.v32;

import sit.v3.AdjustSIT;
import sit.v3.BintoSIT;
import sit.v3.SystemInformationTable;
import sit.v3.v40.V37toV40SIT;
import sit.v3.v40.V40BintoSIT;
import sit.v3.v40.V40FactoryDefault;
import sit.v3.v40.V40SITtoBin;

import system.v30.V30SystemProperty;
import system.v32.V32SystemProperty;
import system.v40.V40SystemProperty;

import util.com.IntegerEx;
import util.nwg.NwgException;
import util.nwg.NwgInfo;
import util.nwg.V3Nwg;
import util.nwg.v30.V30NwgManager;
import util.nwg.v31.V31NwgManager;

/**
 * <B>V32NwgManager 클래스.</B><BR>
 * Version 3.2 SNAP Netpod Worker Group Manager.
 */
public class V32NwgManager extends V31NwgManager
{
	/**
	 * V32NwgManager 생성자.
	 */
	public V32NwgManager() {
		super();
	}

	/**
	 * V32NwgManager 생성자.
	 * @param isUseMulticast : multicast socket을 사용할 것인지 unicast socket을 사용할 것인지에 대한 flag
	 */
	public V32NwgManager(boolean isUseMulticast) {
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
			                                     V30SystemProperty.selectMostSuitableFactoryDefaultFwVersion(V32SystemProperty.getV32LatestFwVersion() & (~0xff)),
			                                     mTarget.getRomSize());
			sit = V37toV40SIT.change(mTarget.getOemCode(),
			                         V30SystemProperty.selectMostSuitableFactoryDefaultFwVersion(V32SystemProperty.getV32LatestFwVersion() & (~0xff)),
			                         mTarget.getRomSize(),
			                         fdSit, sit);
		} else if (true == mTarget.isV32()) {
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
	 * 탐지된 target의 Version 3.2 지원 여부를 반환한다.
	 * @return 탐지된 target의 Version 3.2 지원 여부
	 * @exception NwgException
	 */
	public boolean isV32() throws NwgException {
		if (null == mTarget)
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");

		return mTarget.isV32();
	}

	/**
	 * 탐지된 target의 Version 3.2 지원 여부를 반환한다.<BR>
	 * (Legacy Model 여부를 설정 가능)
	 * @param isLegacyModel : Legacy Model 여부
	 * @return 탐지된 target의 Version 3.2 지원 여부
	 * @exception NwgException
	 */
	public boolean isV32(boolean isLegacyModel) throws NwgException {
		if (null == mTarget)
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");

		return mTarget.isV32(isLegacyModel);
	}

	/**
	 * 탐지된 target의 S.N.A.P. 계열 장비 여부를 반환한다.
	 * @return 탐지된 target의 S.N.A.P. 계열 장비 여부
	 * @exception NwgException
	 */
	public boolean isSnap() throws NwgException {
		if (null == mTarget)
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");

		return mTarget.isSnap();
	}

	/**
	 * 해당 Lan port의 MAC Address를 반환한다.
	 * @param randPort : 0이 Default Lan Port
	 * @return 해당 Lan Port의 MAC address
	 * @exception NwgException
	 */
	public String getMacAddressString(int randPort) throws NwgException {
		if (null == mTarget)
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		if (mTarget.getMaxLanPortCount() <= (short)randPort)
			return null;
		return new String(mTarget.getMacAddressString(randPort));
   }

	/**
	 * 해당 Target의 Max Lan Port Count를 반환한다.
	 * @return Max Lan Port Count
	 * @exception NwgException
	 */
	public String getMaxLanPortString() throws NwgException {
		if (null == mTarget)
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		return String.valueOf(mTarget.getMaxLanPortCount());
	}

	/**
	 * SIT 정보의 checksum 값을 Hexa Decimal format으로 반환한다.
	 * @return SIT 정보의 checksum 값을 Hexa Decimal format
	 * @exception NwgException
	 */
	public String getSitCheckSumHexString() throws NwgException {
		if (null == mTarget)
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		return IntegerEx.toHexString(mTarget.getSitCheckSum());
	}

	/**
	 * Firmware binary 정보의 checksum 값을 Hexa Decimal format으로 반환한다.
	 * @return Firmware binary 정보의 checksum 값을 Hexa Decimal format
	 * @exception NwgException
	 */
	public String getFwCheckSumHexString() throws NwgException {
		if (null == mTarget)
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		return IntegerEx.toHexString(mTarget.getFwCheckSum());
	}

	/**
	 * 자신이 설정한 Target에게 해당 Firmware를 설치한다.
	 * @param isBl : bl의 Upgrade 여부
	 * @param fwCode : 설치하고자 하는 Firmware의 Code
	 * @exception NwgException
	 */
	public synchronized void revisionup(boolean isBl, short fwCode) throws NwgException {
		String host = null;
		int iWaitTime = 0;
		byte[] fw = null,
		       fsi = null,
		       tempfsi = null,
		       allbin = null;
		SystemInformationTable sit = null,
		                       originSit = null,
		                       fdSit = null;

		if (null == mTarget)
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");

		if (true == this.mTarget.isSnap()) {
			NwgInfo info = null;
			info = mTarget;
			host = info.getIpAddress().getHostAddress();

			while (true) {
				if (false == claimHost(V30NwgManager.mRevisionUpIp, host)) {
					try {
						Thread.sleep(1000);

						if (300 < iWaitTime ++)
							V30NwgManager.mRevisionUpIp.removeElement(host);
					} catch (InterruptedException ie) {
						Thread.currentThread().interrupt();
						throw new NwgException(this, NwgException.nFAILED_REVISION_UP, "");
					}
				}
				else {
					break;
				}
			}

			try {
				if ((fwCode == info.getOemCode()) && (true == info.isFw()) && (false == isBl)) {
					originSit = getSIT();
					fdSit = V40FactoryDefault.fromBinary(info.getOemCode(), V30SystemProperty.getLatestFwVersion(), info.getRomSize());
					sit = V37toV40SIT.change(mTarget.getOemCode(),
                                             V30SystemProperty.getLatestFwVersion(),
                                             mTarget.getRomSize(),
                                             fdSit,
                                             originSit);

					fdSit = V40FactoryDefault.fromBinary(info.getOemCode(), V30SystemProperty.getLatestFwVersion(), info.getRomSize());
					AdjustSIT adjust = null;
					adjust = new AdjustSIT(sit, fdSit);

					tempfsi = V40SITtoBin.toBinary(info.getOemCode(), V30SystemProperty.getLatestFwVersion(), info.getRomSize(), sit);
				}

				fw = V40SystemProperty.getFwCode(fwCode, V30SystemProperty.getLatestFwVersion(), info.getRomSize());
				fsi = V32SystemProperty.getSiCode(fwCode, V30SystemProperty.getLatestFwVersion(), info.getRomSize());
				if ((null == fw) || (null == fsi))
					throw new NwgException(this, NwgException.nFAILED_READ_SYSTEMFILE, "");

				// Without carried-over settings the factory SI image stands in for them.
				if ((true == isBl) || (true == info.isBl()) || (null == tempfsi)) {
					tempfsi = new byte[fsi.length];
					System.arraycopy(fsi, 0, tempfsi, 0, fsi.length);
				}

				allbin = new byte[fsi.length + tempfsi.length + fw.length];
				System.arraycopy(fsi, 0, allbin, 0, fsi.length);
				System.arraycopy(tempfsi, 0, allbin, fsi.length, tempfsi.length);
				System.arraycopy(fw, 0, allbin, fsi.length + tempfsi.length, fw.length);
				V3Nwg action = new V3Nwg();
				action.setChangefwData(info, allbin);
				action.reboot(info);
				V30NwgManager.mRevisionUpIp.removeElement(host);
			} catch (NwgException we) {
				V30NwgManager.mRevisionUpIp.removeElement(host);
				throw we;
			}
		} // if
		else {
			super.revisionup(isBl, fwCode);
		}
	}
}
