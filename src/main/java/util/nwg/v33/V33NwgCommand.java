package util.nwg.v33;

import util.nwg.v32.V32NwgCommand;

public interface V33NwgCommand extends V32NwgCommand
{
	// Wanport 설정 Command: DHCP release/renew (u16 command, u16 wanport)
	public static final String IPCONFIG = "ipconfig";

	// Wanport 정보 요청 Command
	public static final String WANPORTINFO = "wanportinfo";
}
