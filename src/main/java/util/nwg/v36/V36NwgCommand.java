/*
 * Constants for the DMZ host command: its name, the two operation codes, the port codes, the
 * result codes and the per-module support values read from device status.
 */
package util.nwg.v36;

import util.nwg.v33.V33NwgCommand;

public interface V36NwgCommand extends V33NwgCommand {

	public static final String DMZHOST 					= "dmzhost";
	/**
	 * Only these two values pass the operation check in V36Nwg.dmzhost; any other value makes the
	 * setter return without sending.
	 */
	public static final short DMZHOST_OPERATION_ON 		= 1; // DMZ機能 有効
	public static final short DMZHOST_OPERATION_OFF		= 2; // DMZ機能 無効

	/**
	 * Port codes are sent in the request's 4-byte field and matched in
	 * V36NwgInfo.isDmzHostSupport.
	 */
	public static final String DMZ_PORT_SERIAL1			= "S01";  // シリアル1
	public static final String DMZ_PORT_SERIAL2			= "S02";  // シリアル2
	public static final String DMZ_PORT_LAN				= "LAN";  // LAN
	public static final String DMZ_PORT_WAN				= "WAN";  // WAN
	public static final String DMZ_PORT_PPPOE			= "S03";  // PPPoE
	
	public static final short DMZ_RESULT_NO_ERROR				= 0; // エラーコード(エラー無し)
	public static final short DMZ_RESULT_ALREADY_ENABLE			= 1; // エラーコード(既にDMZ有効)
	public static final short DMZ_RESULT_ALREADY_DISABLE		= 2; // エラーコード(既にDMZ無効)
	public static final short DMZ_RESULT_STATE_IS_DISABLE		= 3; // エラーコード(DMZ無効)
	public static final short DMZ_RESULT_UNUSED_SETTING			= 4; // エラーコード(未使用のエントリ)
	public static final short DMZ_RESULT_ILLEGAL_UNIT			= 5; // エラーコード(不正なユニット)
	public static final short DMZ_RESULT_INVALID_IP_CHANGE		= 6; // エラーコード(IP変更禁止)
	public static final short DMZ_RESULT_NOT_MASQUERADE_MODE	= 7; // エラーコード(マスカレードモード以外)
	
	/**
	 * A status field equal to -1 marks its port as unable to use DMZ.
	 */
	public static final short MODULE_NOT_SUPPORT 		= -1; // サポート外
	public static final short MODULE_UNUSE 				= 0;  // 未使用
	public static final short MODULE_USE 				= 1;  // 使用

}
