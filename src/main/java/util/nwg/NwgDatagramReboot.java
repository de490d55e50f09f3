/*
 * Builds a reboot request whose payload is a two-byte big-endian reboot type, and treats any reply
 * accepted by the header check as success.
 */
package util.nwg;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;

/**
 *	再起動コマンドのデータグラム。
 *	送信データは再起動種別（2バイト）。
 */
public class NwgDatagramReboot extends NwgDatagram {
	/**
	 * Stays V2_REBOOT_NORMAL unless makeRequest selects the boot loader.
	 */
	private short mRebootType	= V2_REBOOT_NORMAL;				//再起動種別

	public NwgDatagramReboot(){
		mCommand = V2_COMMAND_REBOOT;
	}//NwgDatagramReboot()

	/**
	 *	送信先と再起動種別を設定する。
	 *	@param	nwgInfo		送信先NWG
	 *	@param	rebootType	"REBOOT"：再起動のみ / "GOTO_BOOTLOADER"：ブートローダへ移行
	 */
	public void makeRequest(NwgInfo nwgInfo, String rebootType){
		makeRequest(nwgInfo);
		// Only the exact string "GOTO_BOOTLOADER" selects the boot loader; any other value,
		// including null, gives a normal reboot.
		mRebootType = ("GOTO_BOOTLOADER".equals(rebootType)) ? V2_REBOOT_BOOTLOADER : V2_REBOOT_NORMAL;
	}//makeRequest()

	public byte[] getRequest(int nwgRomSize){
		ByteArrayOutputStream	baos	= new ByteArrayOutputStream();
		DataOutputStream		out		= new DataOutputStream(baos);
		try{
			// DataOutputStream writes big-endian, so type 2 becomes the bytes 00 02.
			out.writeShort(mRebootType);
		}catch(IOException e){}
		return (baos.toByteArray());
	}//getRequest()

	public boolean analyzeResponse(DatagramPacket data,int length){
		mResult = true;
		return (true);
	}//analyzeResponse()

}//class NwgDatagramReboot
