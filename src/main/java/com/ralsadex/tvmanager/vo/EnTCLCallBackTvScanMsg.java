package com.ralsadex.tvmanager.vo;

/**
 * Message codes (ordinals) sent to TTvManager handler 1 about a scan.
 */
public enum EnTCLCallBackTvScanMsg {
	EN_TCL_ATV_AUTO_SCAN_STATUS,
	EN_TCL_ATV_MANUAL_SCAN_STATUS,
	EN_TCL_DTV_SCAN_STATUS;
}
