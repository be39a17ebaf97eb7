/*
 * Watches connectivity broadcasts for an Activity and turns each one into a callback. register
 * creates and attaches the receiver, and unregister detaches it. onReceive uses isNetworkAvailable
 * to choose which callback method runs, so callers must keep the returned receiver to unregister
 * it later.
 */
package golive.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import unnamed.Callback;

public final class NetStateReceiver extends BroadcastReceiver {

	private Callback callback;

	public NetStateReceiver(Callback callback) {
		this.callback = callback;
	}

	/**
	 * Returns null if creating or registering the receiver throws, so callers should check for
	 * null; unregister already tolerates null.
	 */
	public static NetStateReceiver register(Activity activity, Callback callback) {
		NetStateReceiver stateReceiver = null;
		try {
			stateReceiver = new NetStateReceiver(callback);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			activity.registerReceiver(stateReceiver, intentFilter);
		} catch (Exception e) {
			e.printStackTrace();
			stateReceiver = null;
		}
		return stateReceiver;
	}

	public static void unregister(Activity activity, NetStateReceiver stateReceiver) {
		if (activity != null && stateReceiver != null) {
			try {
				activity.unregisterReceiver(stateReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Checks the active network first, then scans every network for one that is both available and
	 * connected. A missing ConnectivityManager gives false, while any exception gives true.
	 */
	public static boolean isNetworkAvailable(Context context) {
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity == null) {
				return false;
			} else {
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				if (info != null && info.isAvailable() && info.isConnected()) {
					return true;
				} else {
					NetworkInfo[] infos = connectivity.getAllNetworkInfo();
					if (infos != null) {
						for (int i = 0; i < infos.length; i++) {
							if (infos[i] != null) {
								if (infos[i].isAvailable() && infos[i].isConnected()) {
									return true;
								}
							}
						}
					}
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			if (callback != null) {
				// A lost network calls onStart and a present network calls onStop. Exceptions
				// thrown by either are caught and printed.
				if (!isNetworkAvailable(context)) {
					callback.onStart();
				} else {
					callback.onStop();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
