package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.ServiceManager;
import android.util.Log;

/**
 * TV service management: this is the super class that provides the handlers
 * and the tv service.
 * 
 */
public class TTvManager {
	private static final String TAG = "TTvManager";
	/**
	 * Handler slots run from 0 to 19, and a type indexes its slot directly.
	 */
	private final int MAX_HANDLER = 20;
	private final ITclTvService mService;
	private static volatile TTvManager sInstance = null;
	private final Handler mMainHandler;
	Handler[] pHandler = new Handler[MAX_HANDLER];

	/**
	 * create TTvManager by context.
	 * 
	 * @param context
	 */
	private TTvManager(Context context) {
		// A missing service is only logged and construction still completes, so mService may be
		// null.
		mService = getTvService();
		mMainHandler = null;
		if (mService == null) {
			Log.e(TAG, "Unable to connect to tcl_tv service! - is it running yet?");
		}

		// Init Field
		for (short i = 0; i < MAX_HANDLER; i++) {
			pHandler[i] = null;
		}
	}

	/**
	 * Gets an instance of the TTvManager.
	 * 
	 * @param context
	 *            The context of the application.
	 */
	public static TTvManager getInstance(Context context) {
		if (sInstance == null) {
			synchronized (TTvManager.class) {
				if (sInstance == null) {
					sInstance = new TTvManager(context);
				}
			}
		}
		return sInstance;
	}

	/**
	 * Package-private and static so the other managers can get the binder without building a
	 * TTvManager.
	 */
	static ITclTvService getTvService() {
		IBinder b = ServiceManager.getService("tcl_tv");
		return ITclTvService$Stub.asInterface(b);
	}

	private static void log(String message) {
		Log.d(TAG, message);
	}

	/**
	 * nType must not be negative; values of 20 or more give null.
	 */
	public Handler getHandler(int nType) {
		if (nType < MAX_HANDLER) {
			return pHandler[nType];
		}
		return null;
	}

	public void releaseHandler(int nType) {
		if (nType < MAX_HANDLER) {
			pHandler[nType] = null;
		}
	}

	public boolean setHandler(Handler obj, int nType) {
		Log.d(TAG, "setHandler:" + nType);
		if (nType < MAX_HANDLER) {
			// Slot 0 is left out of the overwrite warning. Any occupied slot is still replaced
			// with obj.
			if (nType > 0 && (pHandler[nType] != null)) {
				Log.e(TAG, "Warning ,!!!Some Activity lose release activity");
			}
			pHandler[nType] = obj;
			return true;
		}
		return false;
	}
}
