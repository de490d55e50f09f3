package util.nwg.v32;

import util.nwg.v31.V31NwgCommand;

public interface V32NwgCommand extends V31NwgCommand
{
	// Firmware Upgrade Command: Firmware Binary(BL FW SI) Byte Array 전송
	public static final String CHANGEFW = "changefw";

	// Write BL/FW/SI Image Command: 1개 또는 3개의 Binary Image Fileand Port 지정
	public static final String WRITEIMAGE = "writeimage";

	/* SNAP_ADD_REBOOT_TIME: SNAP 장비의 추가 reboot time */
	public static final int iSNAP_ADD_REBOOT_TIME = 7500;
}
