package com.ralsadex.tvmanager.vo;

/**
 * Cable constellation of a DTV scan. DtvScanOption sends it as its ordinal.
 */
public enum EnTCLCabConstelType {
	EN_TCL_CAB_QAM16;
}
