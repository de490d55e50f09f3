package util.nwg.v33;

import java.net.DatagramPacket;
import java.net.InetAddress;

import system.v30.V30SystemProperty;

import util.com.ShortEx;
import util.nwg.ArrayWanPortInfoTable;
import util.nwg.NwgException;
import util.nwg.WanPortInformationTable;
import util.nwg.v32.V32NwgInfo;

/** Version 3.3 Nps NetpodWorkerGroup. */
public class V33NwgInfo extends V32NwgInfo
{
	/** Wanport Information */
	private ArrayWanPortInfoTable mArrayWanPortInfoTable = new ArrayWanPortInfoTable();

	/** Encryption/Decryption Table */
	private static final short shMAX_ENCRYPTION_TABLE_COUNT = 2 * 256; // 256-byte * 2
	private static final short shENCRYPTION_KEY_FIRST_TABLE_OFFSET = 256 * 2 - 1;
	private static final short shENCRYPTION_KEY_RESERVED = shMAX_ENCRYPTION_TABLE_COUNT;
	private static final short shENCRYPTION_KEY_XOR_COUNT = 3072;
	private static final short shENCRYPTION_KEY_NEXT_TABLE_OFFSET = -4096;

	private static final long[][] ENTRY_INDEX = {
		{ 0x330502L,	// FW Version
		  (short)0x0021	// Oem Code
		 }
	};

	private static final String[] DATA_PRIVATE_TABLE = {
		// Private Table (512-byte)
		""
	};

	private static final short[][] CID_TABLE = {
		// ENTRY_INDEX 별 command 순서에 따른 Command ID
	};



	/**
	 * 생성자 입니다.
	 * @param IpAddress : 장비의 IP Address
	 */
	public V33NwgInfo(String IpAddress) {
		super(IpAddress);
	}

	/**
	 * 생성자 입니다.
	 * @param IpAddress : 장비의 IP Address
	 */
	public V33NwgInfo(InetAddress IpAddress) {
		super(IpAddress);
	}

	/**
	 * 생성자 입니다.
	 * @param respondPocket : 장비 탐지 시 전송된 DatagramPacket
	 */
	public V33NwgInfo(DatagramPacket respondPocket) {
		super(respondPocket);
	}

	/**
	 * 해당 명령어에 대한 Command ID를 반환한다.
	 * @param sCmd : command 명령어
	 * @return Command ID
	 */
	protected byte[] getCommandId(String sCmd) {
		int i,
		    j,
		    cid;
		byte[] result = null;

		if (null == sCmd)
			return null;

		/* 1. Command */
		if (sCmd.equals("connect"))
			cid = 0;
		else if (sCmd.equals("disconnect"))
			cid = 1;
		else if (sCmd.equals("changeaccount"))
			cid = 2;
		else if (sCmd.equals("getstatus"))
			cid = 3;
		else if (sCmd.equals("clearstatus"))
			cid = 4;
		else if (sCmd.equals("reboot"))
			cid = 5;
		else if (sCmd.equals("search"))
			cid = 6;
		else if (sCmd.equals("config"))
			cid = 7;
		else if (sCmd.equals("settime"))
			cid = 8;
		else if (sCmd.equals("reschedule"))
			cid = 9;
		else if (sCmd.equals("changefw"))
			cid = 10;
		else if (sCmd.equals("writeimage0"))
			cid = 11;
		else if (sCmd.equals("writeimage2"))
			cid = 12;
		else if (sCmd.equals("ipconfig"))
			cid = 13;
		else if (sCmd.equals("wanportinfo"))
			cid = 14;
		else
			return null;

		/* 2. Command ID */
		int iFwVersion = V30SystemProperty.selectMostSuitableSupportFwVersion(getFwVersion());
		int fwVersion = iFwVersion;
		short oemCode = getOemCode();
		byte[] cmd = new byte[2];
		long entry;
		j = 0;

		// Target <-> Current NWG.
		if (true == V33NwgUtl.isV33(iFwVersion)) {
			i = 0;
			while (i < ENTRY_INDEX.length)
			{
				entry = (int)ENTRY_INDEX[i][j] & ~0xffff; fwVersion = iFwVersion & ~0xffff;
				if (( entry != fwVersion) || ((short)ENTRY_INDEX[i][j + 1] != oemCode))
				{
					i ++;
					continue;
				}

				break;
			}


			try {
				ShortEx.changeByteArray(CID_TABLE[i][cid], cmd);
				result = cmd;

			} catch (Exception ex) {
				result = null;
			}
		}
		else
			result = super.getCommandId(sCmd);

		return result;
	}

	/**
	 * 해당 장비의 Private Table에 대한 byte array 값을 반환한다.
	 * @return Private Table에 대한 byte array 값
	 */
	protected byte[] getPrivateTable() {
		int i,
		    j;
		long entry;
		int iFwVersion = V30SystemProperty.selectMostSuitableSupportFwVersion(getFwVersion());
		int fwVersion = iFwVersion;
		short oemCode = getOemCode();
		j = 0;
		byte[] result = null;

		if (true == V33NwgUtl.isV33(iFwVersion) == true) {
			i = 0;
			while (i < ENTRY_INDEX.length)
			{
				entry = (int)ENTRY_INDEX[i][j] & ~0xffff; fwVersion = iFwVersion & ~0xffff;
				if ((entry != fwVersion) || ((short)ENTRY_INDEX[i][j + 1] != oemCode))
				{
					i ++;
					continue;
				}

				break;
			}

			if (i != ENTRY_INDEX.length) {
				result = new byte[shMAX_ENCRYPTION_TABLE_COUNT];
				for (int k = 0; k < shMAX_ENCRYPTION_TABLE_COUNT; k ++)
					result[k] = (byte)DATA_PRIVATE_TABLE[i].charAt(k);
			}
		}
		else {
			result = super.getPrivateTable();
		}

		return result;
	}

	/**
	 * 탐지된 target의 Version3.3 지원 여부를 반환한다.
	 * @return boolean
	 */
	public boolean isV33() {
		return V33NwgUtl.isV33(super.getFwVersion());
	}

	/**
	 * 탐지된 target의 Version3.3 지원 여부를 반환한다.
	 * Legacy Model을 설정 가능
	 * @param isLegacyModel : 기존의 구삼에 의거한 장비 판별 사용 여부.
	 * @return boolean
	 */
	public boolean isV33(boolean isLegacyModel) {
		return V33NwgUtl.isV33(super.getFwVersion(), isLegacyModel);
	}

	/**
	 * 탐지된 target의 Wanport 정보를 설정한다.
	 * @param buffer : Wanport 정보 byte array
	 * @return boolean
	 */
	public boolean setWanPortInfos(byte[] buffer) {
		return mArrayWanPortInfoTable.setData(buffer);
	}

	/**
	 * 탐지된 target의 Wanport 정보를 반환한다.
	 * @return 해당 Wanport 정보
	 * @exception NwgException
	 */
	public WanPortInformationTable getWanPortInfo(int wanPortIndex) throws NwgException {
		if (false == mArrayWanPortInfoTable.isValid())
			throw new NwgException(this, NwgException.nINVALID_WANPORTINFO, "");

		return mArrayWanPortInfoTable.getWanPortInformationTable(wanPortIndex);
	}

	/**
	 * 해당 Wanport에 대한 정보가 등록되어 있는지 확인한다.
	 * @return 등록된 경우 isWanPortInfos와 같은 결과를 반환한다.
	 */
	public boolean isWanPortInfo(int wanPortIndex) {
		return isWanPortInfos();
	}

	/**
	 * 탐지된 target의 Wanport 정보가 등록되어 있는지 확인한다.
	 * @return 등록된 경우 true를 반환한다.
	 */
	public boolean isWanPortInfos() {
		return mArrayWanPortInfoTable.isValid();
	}

	/**
	 * DHCP Server로 부터 IP를 leased 했는지에 대한 정보를 반환한다. (Wanport가 DHCP로 설정된 경우를 말한다.)
	 * @param wanport : Wanport 순서
	 * @return DHCP Server로 부터 IP를 leased 했는지에 대한 정보를 반환
	 * @exception NwgException
	 */
	public boolean isWPIRenew(int wanport) throws NwgException {
		if (false == mArrayWanPortInfoTable.isValid())
			throw new NwgException(this, NwgException.nINVALID_WANPORTINFO, "");
		return mArrayWanPortInfoTable.isRenew(wanport);
	}

	/**
	 * DHCP Server로 부터 IP를 released 했는지에 대한 정보를 반환한다. (Wanport가 DHCP로 설정된 경우를 말한다.)
	 * @param wanport : Wanport 순서
	 * @return DHCP Server로 부터 IP를 released 했는지에 대한 정보를 반환
	 * @exception NwgException
	 */
	public boolean isWPIRelease(int wanport) throws NwgException {
		if (false == mArrayWanPortInfoTable.isValid())
			throw new NwgException(this, NwgException.nINVALID_WANPORTINFO, "");
		return mArrayWanPortInfoTable.isRelease(wanport);
	}

	/**
	 * MAC Addredd을 해당 index에 따라 반환한다.
	 * @param index : Index ( 0부터 시작 )
	 * @return index에 대한 MAC Address 값
	 */
	public String getDefaultMacAddressString(int index) {
		if (this.getMaxLanPortCount() <= index)
			return null;
		return getSearchLanPortInfoTable(index).getDefaultMacAddress();
	}

	/**
	 * class에 대한 deep copy를 지원한다.
	 */
	public Object clone() throws CloneNotSupportedException {
		V33NwgInfo copy = (V33NwgInfo)super.clone();
		copy.mArrayWanPortInfoTable = (ArrayWanPortInfoTable)mArrayWanPortInfoTable.clone();
		return copy;
	}
}
