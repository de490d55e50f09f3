package util.nwg.v33;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import system.v30.V30SystemProperty;

import tftp.TftpClient;
import tftp.TftpClientException;

import util.com.ByteArray;
import util.com.LEDataOutputStream;
import util.nwg.NwgException;
import util.nwg.NwgInfo;
import util.nwg.v30.V30Nwg;
import util.nwg.v32.V32NwgCommand;

/**
 * Class Nwg (ver33 support)
 */
public class V33Nwg extends V30Nwg {

	/**
	 * 접속 방법(code)을 지정하여 접속한다. (V3.1 이상)
	 * @param nwgInfo : 대상 장비
	 * @param port : port index (0 또는 1)
	 * @param code : 접속 방법 (dial mode + 4 * port)
	 * @exception NwgException
	 */
	public void connect(NwgInfo nwgInfo, int port, int code) throws NwgException {
		if (true == nwgInfo.isV2())
			return;
		if (0 > port || 2 <= port)
			return;

		// port + 1 (2-byte), code (2-byte), little endian
		write(nwgInfo, "connect", makeShortData(port + 1, code));
	}

	/**
	 * Wanport 정보를 요청하여 nwgInfo에 설정한다. (최대 2회 시도)
	 * @param nwgInfo : 대상 장비
	 * @exception NwgException
	 */
	public void wanportinfo(NwgInfo nwgInfo) throws NwgException {
		if (true == nwgInfo.isV2())
			return;
		else if (false == nwgInfo.isV33(true))
			return;

		for (int i = 0; i < 2; i ++) {
			String command = makeCommand(nwgInfo, V33NwgCommand.WANPORTINFO);
			try {
				TftpClient tc = new TftpClient(V30SystemProperty.getSourceIp(), nwgInfo.getIpAddress(), "octet");

				byte[] data = nwgInfo.adjustReadData(tc.readFile(command), 0, false);
				if (null != data) {
					if (false == nwgInfo.setWanPortInfos(data))
						throw new NwgException(this, NwgException.nRECEIVED_UNJUST_VALUE, "");
					break;
				} else {
					if (1 == i)
						throw new NwgException(this, NwgException.nRECEIVED_UNJUST_VALUE, "");
					// 수신 data 부정으로 재Search
					search(nwgInfo, false);
				}
			} catch (TftpClientException tce) {
				if (1 == i) {
					if (7 == tce.getErrorNumber())
						throw new NwgException(this, NwgException.nFAILED_AUTHENTICATION, "");
					exchangeTftpToNwgException(tce);
				}
				if ((3 == tce.getErrorNumber()) || (7 == tce.getErrorNumber()))
					// 재Search 후 retry
					search(nwgInfo, false);
				else
					exchangeTftpToNwgException(tce);
			}
		}
	}

	/**
	 * Wanport를 설정한다.
	 * @param nwgInfo : 대상 장비
	 * @param cmd : 명령어 (1: DHCP release, 2: DHCP renew)
	 * @param wanport : WAN port 번호 (1부터 시작)
	 * @exception NwgException
	 */
	public void ipconfig(NwgInfo nwgInfo, int cmd, int wanport) throws NwgException {
		if (true == nwgInfo.isV2())
			return;

		// cmd (2-byte), wanport (2-byte), little endian
		write(nwgInfo, V33NwgCommand.IPCONFIG, makeShortData(cmd, wanport));
	}

	/**
	 * S.N.A.P. 장비에 Firmware binary (SI + 설정 SI + FW)를 전송한다.
	 * @param nwgInfo : 대상 장비
	 * @param data : Firmware binary
	 * @exception NwgException
	 */
	public void setChangefwData(NwgInfo nwgInfo, byte[] data) throws NwgException {
		write(nwgInfo, V32NwgCommand.CHANGEFW, data);
	}

	/**
	 * 탐지 응답을 해석한다.<BR>
	 * 68 byte의 응답 뒤에 Lan port 정보 (Lan port 수 (2-byte) + Lan port 별 MAC Address (6-byte))가
	 * 있으면 nwgInfo에 설정한다.
	 */
	protected void analyzeSearch(NwgInfo nwgInfo, byte[] response) throws NwgException {
		super.analyzeSearch(nwgInfo, response);

		byte[] data = nwgInfo.adjustReadData(response, 8, true);
		if ((null != data) && (68 < data.length))
			nwgInfo.setSearchLanPortInfos(ByteArray.subByteArray(data, 68));
	}

	/**
	 * DHCP release/renew의 error message를 NwgException으로 변환한다.
	 */
	protected void exchangeTftpToNwgException(TftpClientException fe) throws NwgException {
		if (0 == fe.getErrorNumber()) {
			String errorMessage = analizeErrorMessage(fe.getErrorMessage());
			if (errorMessage.equals("already released"))
				throw new NwgException(this, NwgException.nALREADY_RELEASED, "");
			if (errorMessage.equals("already leased"))
				throw new NwgException(this, NwgException.nALREADY_LEASED, "");
		}
		super.exchangeTftpToNwgException(fe);
	}

	/**
	 * 2개의 2-byte 값을 little endian으로 나열한다.
	 */
	private byte[] makeShortData(int first, int second) {
		ByteArrayOutputStream memory = new ByteArrayOutputStream();
		LEDataOutputStream ledos = new LEDataOutputStream(memory);
		try {
			ledos.writeShortLE(first);
			ledos.writeShortLE(second);
			ledos.flush();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		return memory.toByteArray();
	}
}
