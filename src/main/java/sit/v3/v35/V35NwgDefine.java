/*
 * Adds the incoming-client connect-mode flag, bit 2 within bits 0 to 3.
 */
package sit.v3.v35;

import sit.v3.v34.V34NwgDefine;

public interface V35NwgDefine extends V34NwgDefine
{
	/** CONNECTMODE_BIT : 回線種別-内線接続(クライアント)ビット(bit0〜bit3) */
	public final static int CONNECTMODE_BIT_INCOMING_CLIENT						= 0x00000004;
}
