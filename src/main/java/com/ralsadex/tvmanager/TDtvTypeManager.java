/*
 * Wraps the shared TV service, taken from TTvManager.getTvService() when the single instance is
 * built, so callers can read and set the DTV type, set a type and select a program in one call,
 * and ask about DTMB support. Each method forwards one remote call and, on RemoteException, prints
 * the stack trace and returns a fixed fallback.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.RemoteException;

import com.ralsadex.tvmanager.vo.EnTCLDtvType;

/**
 * @brief TV manager
 */
public class TDtvTypeManager {
    private static final String TAG = "TDtvTypeManager";
    private Context mContext = null;
    private ITclTvService mService = null;
    private static volatile TDtvTypeManager sInstance = null;

    private TDtvTypeManager(Context context) {
        mService = TTvManager.getTvService();
        mContext = context;
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see only a fully
     * built instance, and only the first caller's context is kept.
     */
    public static TDtvTypeManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TDtvTypeManager.class) {
                if (sInstance == null) {
                    sInstance = new TDtvTypeManager(context);
                }
            }
        }
        return sInstance;
    }

    public boolean facSetDtvTypeAndSelectProgram(EnTCLDtvType type, int programId) {
        try {
            return mService.facSetDtvTypeAndSelectProgram(type, programId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public EnTCLDtvType getDtvType() {
        try {
            return mService.getDtvType();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Null on a failed call, so callers must null-check the type.
        return null;
    }

    public boolean	isDTMBSupport() {
        try {
            return mService.isDTMBSupport();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // If the remote call fails, DTMB support is reported as false.
        return false;
    }

    public void setDtvType(EnTCLDtvType type) {
        try {
            mService.setDtvType(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
