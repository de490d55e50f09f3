/*
 * Adds three short states for a function setting to the V35 definitions: -1 not supported, 0 not
 * in use, and 1 in use.
 */
package sit.v3.v36;

import sit.v3.v35.V35NwgDefine;

/**
	NWX 各種定義
 */
public interface V36NwgDefine extends V35NwgDefine {
	/************************************************************
		Set Value Definitions
	 ***********************************************************/
	short FUNCTION_NOT_SUPPORT		= -1;
	short FUNCTION_NOT_USE			= 0;
	short FUNCTION_USE				= 1;
}
