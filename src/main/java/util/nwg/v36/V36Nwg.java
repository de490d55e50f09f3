/*
 * Sends DMZ host commands over TFTP to devices whose firmware passes the V36 check. One dmzhost
 * overload reads the DMZ status into the NwgInfo; the other packs an on/off request and sends it
 * through write. Both return silently for V2 devices, other firmware, or devices with no
 * DMZ-capable port. TFTP errors numbered 0 are mapped by message text to DMZ-specific NwgException
 * codes.
 */
package util.nwg.v36;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import system.v30.V30SystemProperty;

import tftp.TftpClient;
import tftp.TftpClientException;

import util.com.LEDataOutputStream;
import util.nwg.NwgException;
import util.nwg.NwgInfo;
import util.nwg.v33.V33Nwg;

/**
 * Class Nwg (ver36 support)
 */
public class V36Nwg extends V33Nwg {

    /**
     * DMZ設定状況取得要求
     * @throws NwgException
     */
    public void dmzhost(NwgInfo nwgInfo) throws NwgException {
        if (true == nwgInfo.isV2()) {
            return;
        } else if (false == nwgInfo.isV36(true)) {
            return;
		} else if (false == nwgInfo.isDmzHostSupport()) {
            return;
        }

		// 最大2回試行する
		for (int i=0; i<2; i++) {
			String command = makeCommand(nwgInfo, V36NwgCommand.DMZHOST);
			try {
				TftpClient tc =
					new TftpClient(V30SystemProperty.getSourceIp(),
								   nwgInfo.getIpAddress(),
								   "octet");
				
				// A null result from adjustReadData counts as bad data: the first pass re-runs
				// search and retries, and the second pass throws nRECEIVED_UNJUST_VALUE.
				byte[] data = nwgInfo.adjustReadData(tc.readFile(command), 0, false);
                if (null != data) {
					// A reply that the DMZ table rejects is thrown at once. This NwgException is
					// not caught by the TftpClientException handler, so no retry follows.
					if (false == nwgInfo.setDmzStatusInfos(data)) {
						throw new NwgException(this, NwgException.nRECEIVED_UNJUST_VALUE, "");
					}
					break;
				} else {
					if (1 == i) {
						throw new NwgException(this, NwgException.nRECEIVED_UNJUST_VALUE, "");
					} else {
						// 受信データ不正のため再Search
						search(nwgInfo, false);
				}
			}
			}catch (TftpClientException tce) {
				// On the last pass, error number 7 becomes nFAILED_AUTHENTICATION and other
				// numbers go to exchangeTftpToNwgException. On the first pass, numbers 3 and 7
				// trigger a search and a retry, and any other number is mapped at once.
				if (1 == i) {
                    if (7 == tce.getErrorNumber()) {
						throw new NwgException(this, NwgException.nFAILED_AUTHENTICATION, "");
					} else {
						exchangeTftpToNwgException(tce);
					}
				}
				if ((3 == tce.getErrorNumber())
					|| (7 == tce.getErrorNumber())) {
					// 再Searchしてリトライ
					search(nwgInfo, false);
				} else {
					exchangeTftpToNwgException(tce);
				}
			}
		}
	}
	
    /**
     * DMZ設定変更
     * @throws NwgException
     */
    public void dmzhost(NwgInfo nwgInfo,
    					int operation, String dmzport, int dmzhostip, int dmzhostmacaddress) throws NwgException {
		if (true == nwgInfo.isV2()) {
            return;
        } else if (false == nwgInfo.isV36(true)) {
            return;
		} else if (false == nwgInfo.isDmzHostSupport(dmzport)) {
            return;
        }
		// 不正なオペレーションは無視
		if ((V36NwgCommand.DMZHOST_OPERATION_ON != operation)
		 && (V36NwgCommand.DMZHOST_OPERATION_OFF != operation)) {
			return;
		}
	
        ByteArrayOutputStream memory = new ByteArrayOutputStream();
        LEDataOutputStream ledos     = new LEDataOutputStream(memory);
		try {
			// The payload is little-endian: the operation as a short, the port code through
			// writeString with length 4, then the host IP and MAC as ints.
			ledos.writeShortLE(operation);
			ledos.writeString(dmzport, 4);			
			ledos.writeIntLE(dmzhostip);			
			ledos.writeIntLE(dmzhostmacaddress);
			ledos.flush();
			
			write(nwgInfo, V36NwgCommand.DMZHOST, memory.toByteArray());
			
		} catch (IOException ioe) {
			// An IOException here is printed and not rethrown, so the caller returns normally
			// without the command being sent.
			ioe.printStackTrace();
		}
	}

	protected void exchangeTftpToNwgException(TftpClientException fe) throws NwgException {
		// Only error number 0 is looked up by message text. Unmatched texts and other numbers fall
		// through to the inherited mapping.
		if (0 == fe.getErrorNumber()) {
			String errorMessage = analizeErrorMessage(fe.getErrorMessage());
			if (errorMessage.equals("already enable")) {
				throw new NwgException(this, NwgException.nDMZ_ALREADY_ENABLE, "");
			}
			if (errorMessage.equals("already disable")) {
				throw new NwgException(this, NwgException.nDMZ_ALREADY_DISABLE, "");
			}			
			if (errorMessage.equals("state is disable")) {
				throw new NwgException(this, NwgException.nDMZ_STATE_IS_DISABLE, "");
			}			
			if (errorMessage.equals("unused setting")) {
				throw new NwgException(this, NwgException.nDMZ_UNUSED_SETTING, "");
			}			
			if (errorMessage.equals("illegal unit")) {
				throw new NwgException(this, NwgException.nDMZ_ILLEGAL_UNIT, "");
			}						
			if (errorMessage.equals("invalid ip change")) {
				throw new NwgException(this, NwgException.nDMZ_INVALID_IP_CHANGE, "");
			}						
			if (errorMessage.equals("ip change not masquerade mode")) {
				throw new NwgException(this, NwgException.nDMZ_NOT_MASQUERADE_MODE, "");
			}
		}
        super.exchangeTftpToNwgException(fe);
	}
}
