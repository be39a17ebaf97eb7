package com.ralsadex.tvmanager.vo;

/**
 * Status of a DTV scan. DtvScanResult sends it as its ordinal.
 */
public enum EnTCLDtvScanStatus {
	EN_TCL_SCAN_END;
}
