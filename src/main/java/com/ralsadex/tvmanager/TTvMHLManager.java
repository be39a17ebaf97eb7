package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.RemoteException;

/**
 * mhl management: this class provider some api about mhl.
 *
 */
public class TTvMHLManager {

    /**
     * Kept from the first getInstance call only; contexts passed later are ignored.
     */
    private Context mContext;

    private static volatile TTvMHLManager sInstance = null;
    /**
     * Looked up once, when the singleton is built, and not looked up again afterwards.
     */
    private ITclTvService mService = TTvManager.getTvService();

    private static final String TAG = "TTvMHLManager";

    private TTvMHLManager(Context context) {
        mContext = context;
    }

    /**
     * Only the first call's context is used, because later calls return the existing instance.
     */
    public static TTvMHLManager getInstance(Context context) {
        if ( sInstance == null ) {
            synchronized (TTvMHLManager.class) {
                if ( sInstance == null ) {
                    sInstance = new TTvMHLManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
	 * check rcp over/interface is OK.
     * @param NA
     * @return : rcp over/interface is OK.
     */
    public boolean CbusStatus() {
        // False also comes back when the remote call fails, so false cannot tell "not OK" apart
        // from "no answer".
        boolean ret = false;
        try {
            ret = mService.CbusStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
	 * send key to MHL source device.
     * @param key : key to send.
     * @param flag : down or release
     * @return : success or fail.
     */
    public boolean IRKeyProcess(int key, boolean flag) {
        // False covers both a rejected key and a failed remote call.
        boolean ret = false;
        try {
            ret = mService.IRKeyProcess(key, flag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
	 * check mhl port under using.
     * @param NA
     * @return : occupied or not.
     */
    public boolean IsMhlPortInUse() {
        boolean ret = false;
        try {
            ret = mService.IsMhlPortInUse();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
	 * auto switch when mhl port plug in/out.
     * @param NA
     * @return : enable or disable
     */
    public boolean getAutoSwitch() {
        boolean ret = false;
        try {
            ret = mService.getAutoSwitch();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
	 * set auto switch when mhl port plug in/out.
     * @param enable : enable or disable the feature
     * @return : NA
     */
    public void setAutoSwitch(boolean enable) {
        // Failure is only printed; the caller gets no signal that the setting was not applied.
        try {
            mService.setAutoSwitch(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
	 * enable or disable mhl debug mode.
     * @param enable : enable or disable debug mode
     * @return : NA
     */
    public void setDebugMode(boolean enable) {
        try {
            mService.setDebugMode(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

}
