// Stand-in for the TV vendor's factory manager (com.selnolix.android.tv.KKFactoryManager): answers this machine's serial number.
package com.selnolix.android.tv;

import android.content.Context;
import android.os.Build;

public class KKFactoryManager {
	private static KKFactoryManager instance;

	private KKFactoryManager() {
	}

	public static synchronized KKFactoryManager getInstance(Context context) {
		if (instance == null) {
			instance = new KKFactoryManager();
		}
		return instance;
	}

	/**
	 * The serial number the platform gives (Build.SERIAL, "unknown" when it is withheld).
	 */
	public byte[] getSerialNumber() {
		return Build.SERIAL.getBytes();
	}
}
