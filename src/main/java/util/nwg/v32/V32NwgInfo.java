package util.nwg.v32;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.InetAddress;

import system.v30.V30SystemProperty;
import system.v32.V32SystemProperty;

import util.com.LEDataInputStream;
import util.com.ShortEx;
import util.nwg.v31.V31NwgInfo;

/** Version 3.2 SNAP NetpodWorkerGroup. */
public class V32NwgInfo extends V31NwgInfo
{
	/** 장비 탐지 시 전송된 Lan port 정보 (null이면 기본 MAC Address의 Lan port 1개) */
	private SearchLanPortInfoTable[] mSearchLanPortInfoTables = null;

	/** Encryption/Decryption Table */
	private static final short shMAX_ENCRYPTION_TABLE_COUNT = 2 * 256; // 256-byte * 2

	private static final long[][] ENTRY_INDEX = {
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
	public V32NwgInfo(String IpAddress) {
		super(IpAddress);
	}

	/**
	 * 생성자 입니다.
	 * @param IpAddress : 장비의 IP Address
	 */
	public V32NwgInfo(InetAddress IpAddress) {
		super(IpAddress);
	}

	/**
	 * 생성자 입니다.
	 * @param respondPocket : 장비 탐지 시 전송된 DatagramPacket
	 */
	public V32NwgInfo(DatagramPacket respondPocket) {
		super(respondPocket);
	}

	/**
	 * 해당 명령어에 대한 Command ID를 반환한다.
	 * @param sCmd : command 명령어
	 * @return Command ID
	 */
	protected byte[] getCommandId(String sCmd) {
		int i,
		    cid;
		byte[] cmd = new byte[2];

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
		else
			return null;

		/* 2. Command ID */
		int iFwVersion = V30SystemProperty.selectMostSuitableSupportFwVersion(getFwVersion());
		if (false == V32NwgUtl.isV32(iFwVersion))
			return super.getCommandId(sCmd);

		for (i = 0; i < ENTRY_INDEX.length; i ++) {
			if ((((int)ENTRY_INDEX[i][0] & ~0xffff) == (iFwVersion & ~0xffff)) && ((short)ENTRY_INDEX[i][1] == getOemCode()))
				break;
		}
		try {
			ShortEx.changeByteArray(CID_TABLE[i][cid], cmd);
			return cmd;
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * 해당 장비의 Private Table에 대한 byte array 값을 반환한다.
	 * @return Private Table에 대한 byte array 값
	 */
	protected byte[] getPrivateTable() {
		int i;
		int iFwVersion = V30SystemProperty.selectMostSuitableSupportFwVersion(getFwVersion());
		byte[] result = null;

		if (false == V32NwgUtl.isV32(iFwVersion))
			return super.getPrivateTable();

		for (i = 0; i < ENTRY_INDEX.length; i ++) {
			if ((((int)ENTRY_INDEX[i][0] & ~0xffff) == (iFwVersion & ~0xffff)) && ((short)ENTRY_INDEX[i][1] == getOemCode()))
				break;
		}
		if (i != ENTRY_INDEX.length) {
			result = new byte[shMAX_ENCRYPTION_TABLE_COUNT];
			for (int k = 0; k < shMAX_ENCRYPTION_TABLE_COUNT; k ++)
				result[k] = (byte)DATA_PRIVATE_TABLE[i].charAt(k);
		}
		return result;
	}

	/**
	 * 탐지된 target의 Version3.2 지원 여부를 반환한다.
	 * @return boolean
	 */
	public boolean isV32() {
		return V32NwgUtl.isV32(super.getFwVersion());
	}

	/**
	 * 탐지된 target의 Version3.2 지원 여부를 반환한다.
	 * Legacy Model을 설정 가능
	 * @param isLegacyModel : 기존의 구삼에 의거한 장비 판별 사용 여부.
	 * @return boolean
	 */
	public boolean isV32(boolean isLegacyModel) {
		return V32NwgUtl.isV32(super.getFwVersion(), isLegacyModel);
	}

	/**
	 * 탐지된 target의 S.N.A.P. 계열 장비 여부를 반환한다.
	 * @return boolean
	 */
	public boolean isSnap() {
		return V32SystemProperty.isSnap(getOemCode(), (short)getRomSize());
	}

	/**
	 * 장비 탐지 시 전송된 Lan port 정보를 설정한다.
	 * @param buffer : Lan port 수 (2-byte) + Lan port 별 MAC Address (6-byte), little endian
	 * @return boolean
	 */
	public boolean setSearchLanPortInfos(byte[] buffer) {
		try {
			LEDataInputStream in = new LEDataInputStream(new ByteArrayInputStream(buffer));
			SearchLanPortInfoTable[] tables = new SearchLanPortInfoTable[in.readShortLE()];
			for (int i = 0; i < tables.length; i ++) {
				byte[] mac = new byte[6];
				in.readFully(mac);
				tables[i] = new SearchLanPortInfoTable(mac);
			}
			mSearchLanPortInfoTables = tables;
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Max Lan Port Count를 반환한다.
	 * @return Max Lan Port Count
	 */
	public short getMaxLanPortCount() {
		if (null == mSearchLanPortInfoTables)
			return 1;
		return (short)mSearchLanPortInfoTables.length;
	}

	/**
	 * 해당 Lan port의 정보를 반환한다.
	 * @param index : Index ( 0부터 시작, 0이 Default Lan Port )
	 * @return Lan port 정보 (없으면 null)
	 */
	public SearchLanPortInfoTable getSearchLanPortInfoTable(int index) {
		if (null == mSearchLanPortInfoTables)
			return (0 == index) ? new SearchLanPortInfoTable(getMacAddressString()) : null;
		if ((0 > index) || (mSearchLanPortInfoTables.length <= index))
			return null;
		return mSearchLanPortInfoTables[index];
	}

	/**
	 * 해당 Lan port의 MAC Address를 반환한다.
	 * @param index : Index ( 0부터 시작, 0이 Default Lan Port )
	 * @return MAC Address (없으면 null)
	 */
	public String getMacAddressString(int index) {
		SearchLanPortInfoTable table = getSearchLanPortInfoTable(index);
		if (null == table)
			return null;
		return table.getDefaultMacAddress();
	}

	/**
	 * class에 대한 deep copy를 지원한다.
	 */
	public Object clone() throws CloneNotSupportedException {
		V32NwgInfo copy = (V32NwgInfo)super.clone();
		if (null != mSearchLanPortInfoTables)
			copy.mSearchLanPortInfoTables = (SearchLanPortInfoTable[])mSearchLanPortInfoTables.clone();
		return copy;
	}

	/**
	 * 장비 탐지 시 전송된 Lan port 별 정보. (변경되지 않으므로 복사본과 공유한다.)
	 */
	public static class SearchLanPortInfoTable implements Serializable
	{
		/** "00:11:22:33:44:55" 형식의 MAC Address */
		private String mDefaultMacAddress;

		SearchLanPortInfoTable(String macAddress) {
			mDefaultMacAddress = macAddress;
		}

		SearchLanPortInfoTable(byte[] macAddress) {
			String s = "";
			for (int i = 0; i < macAddress.length; i ++) {
				String hex = Integer.toHexString(0xff & macAddress[i]);
				s = s + ":" + ((2 != hex.length()) ? "0" + hex : hex);
			}
			mDefaultMacAddress = s.substring(1);
		}

		/**
		 * 장비의 MAC Address를 반환한다.
		 * @return MAC Address
		 */
		public String getDefaultMacAddress() {
			return mDefaultMacAddress;
		}
	}
}
