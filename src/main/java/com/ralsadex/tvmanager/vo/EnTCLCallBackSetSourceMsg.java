package com.ralsadex.tvmanager.vo;

/**
 * Message codes (ordinals) sent to TTvManager handler 2 about an input-source switch.
 */
public enum EnTCLCallBackSetSourceMsg {
	EN_TCL_SET_SOURCE_START,
	EN_TCL_SET_SOURCE_END_SUCCEED,
	EN_TCL_SET_SOURCE_END_FAILED;
}
