// Stand-in for the TV vendor's device-info service (com.ralsadex.deviceinfo.TDeviceInfo): answers this machine's Build values.
package com.ralsadex.deviceinfo;

import android.os.Build;

import java.util.UUID;

public class TDeviceInfo {
	private static TDeviceInfo instance;

	public static synchronized TDeviceInfo getInstance() {
		if (instance == null) {
			instance = new TDeviceInfo();
		}
		return instance;
	}

	/**
	 * The client type (device model) this machine reports; the type argument selects among the
	 * vendor's model names and has only the one answer here.
	 */
	public String getClientType(int type) {
		return Build.MODEL;
	}

	/**
	 * The platform's serial number when it gives one, otherwise an id derived from the build
	 * (manufacturer, model, fingerprint), stable for this machine.
	 */
	public String getDeviceID() {
		String serial = Build.SERIAL;
		if (serial != null && serial.length() > 0 && !Build.UNKNOWN.equals(serial)) {
			return serial;
		}
		String source = Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.FINGERPRINT;
		return UUID.nameUUIDFromBytes(source.getBytes()).toString().replace("-", "");
	}
}
