/*
 * Sends an empty read-configuration request and keeps the reply bytes that follow the 16-byte
 * header as the unit's configuration data.
 */
package util.nwg;

import java.net.DatagramPacket;

/**
 *	設定データ取得コマンドのデータグラム。
 *	応答のヘッダに続くデータが装置の設定データ（V2のSIT）そのものである。
 */
public class NwgDatagramReadConfig extends NwgDatagram {
	private byte[] mData	= null;								//受信した設定データ

	public NwgDatagramReadConfig(){
		mCommand = V2_COMMAND_READ_CONFIG;
	}//NwgDatagramReadConfig()

	/**
	 *	送信データは無し。
	 */
	public byte[] getRequest(int nwgRomSize){
		return (new byte[0]);
	}//getRequest()

	public boolean analyzeResponse(DatagramPacket data,int length){
		// A reply of 16 bytes or less carries only a header, so no data is kept; a 116-byte reply
		// yields 100 bytes copied from offset 16.
		if(16 >= length){
			mData	= null;
			mResult	= false;
			return (false);
		}//if
		mData = new byte[length - 16];
		System.arraycopy(data.getData(), 16, mData, 0, mData.length);
		mResult = true;
		return (true);
	}//analyzeResponse()

	/**
	 *	受信した設定データを返す。
	 *	@return	設定データ（未受信の場合null）
	 */
	public byte[] getData(){ return mData; }

}//class NwgDatagramReadConfig
