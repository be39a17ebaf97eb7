/*
 * Process-wide singleton that sends DTV and ATV scan commands, country and scan options to the TV
 * service it gets from TTvManager. On creation it registers two callback objects with that
 * service, AtvScanCallback and TVScanCallBack, and these turn service events into Handler
 * messages, so scan progress comes back through those callbacks and not through these methods.
 * Each command catches RemoteException: boolean commands then return false, and void ones only
 * print the stack trace.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.tvmanager.listener.DtvScanListener;
import com.ralsadex.tvmanager.vo.DtvScanOption;
import com.ralsadex.tvmanager.vo.EnTCLFineTuneMode;
import com.ralsadex.tvmanager.vo.EnTCLMemberCountry;

/**
 * This class provides methods for scan manager.
 *
 */

public class TTvScanManager {
    private static final String TAG = "TTvScanManager";

    /**
     * Fetched once in the constructor and kept for the life of the singleton.
     */
    private ITclTvService mService;
    /**
     * Package-private so both callback classes can pass it to TTvManager.getInstance when they
     * look up their handler. It holds the context from the first getInstance call.
     */
    Context mContext;
    private DtvScanListener mDtvScanListener;

    private static volatile TTvScanManager sInstance = null;
    /**
     * Kept so the registered callback objects stay referenced. Null means registration was skipped
     * because no service was available.
     */
    private AtvScanCallback mAtvScanCallback = null;
    private TVScanCallBack mTVScanCallBack = null;

    /**
     * Double-checked locking on the volatile field creates one instance per process. The context
     * passed on later calls is ignored, so the callbacks always use the first caller's context.
     */
    public static TTvScanManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TTvScanManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvScanManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Both callbacks are registered here, so constructing the singleton is what starts scan events
     * arriving at the handler.
     */
    private TTvScanManager(Context context) {
        mService = TTvManager.getTvService();
        mContext = context;

        // init AtvScanCallback
        initAtvScanCallback();

        // Skipped when TTvManager returned no service. The callback is assigned before the remote
        // call, so it stays non-null even when registerTvScanListener throws.
        if (mTVScanCallBack == null && mService != null) {
            try {
                mTVScanCallBack = new TVScanCallBack(TTvScanManager.this);
                mService.registerTvScanListener(mTVScanCallBack);
                logd("Scan manager registerTvScanListener");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void initAtvScanCallback() {
        logd("initAtvScanCallback...");
        // The callback is created before the remote call, so a failed registration still leaves
        // mAtvScanCallback non-null, and this method will not try again.
        if (mAtvScanCallback == null && mService != null) {
            mAtvScanCallback = new AtvScanCallback(TTvScanManager.this);
            try {
                mService.registerAtvScanCallback("tcl", mAtvScanCallback);
            } catch (RemoteException e) {
                logd("registerAtvScanCallback remote exception...");
            }
        }

    }

    /**
     * Package-private so both callback classes log under this class's tag.
     */
    static void logd(String msg) {
        Log.d("TTvScanManager", msg);
    }

    /**
     * Cancel all scans
     */
    public boolean dtvCancelAllScan() {
        // A false result cannot tell a RemoteException apart from the service itself returning
        // false. The other boolean commands below follow the same rule.
        boolean returnValue = false;
        try {
            returnValue = mService.dtvCancelAllScan();
        } catch (RemoteException e) {
            returnValue = false;
        }
        return returnValue;
    }

    public boolean dtvFastScan() {
        boolean returnValue = false;
        try {
            returnValue = mService.dtvFastScan();
        } catch (RemoteException e) {
            returnValue = false;
        }
        return returnValue;
    }

    public boolean dtvFullScan() {
        boolean returnValue = false;
        try {
            returnValue = mService.dtvFullScan();
        } catch (RemoteException e) {
            returnValue = false;
        }
        return returnValue;
    }

    public boolean dtvManualScan() {
        boolean returnValue = false;
        try {
            returnValue = mService.dtvManualScan();
        } catch (RemoteException e) {
            returnValue = false;
        }
        return returnValue;
    }

    public boolean dtvPauseScan() {
        boolean returnValue = false;
        try {
            returnValue = mService.dtvPauseScan();
        } catch (RemoteException e) {
            returnValue = false;
        }
        return returnValue;
    }

    public boolean dtvResumeScan() {
        boolean returnValue = false;
        try {
            returnValue = mService.dtvResumeScan();
        } catch (RemoteException e) {
            returnValue = false;
        }
        return returnValue;
    }

    /**
     * A void command gives the caller no sign of failure, because a RemoteException is only
     * printed.
     */
    public void dtvSetScanOption(DtvScanOption value) {
        try {
            mService.dtvSetScanOption(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean dtvStopScan() {
        boolean returnValue = false;
        try {
            returnValue = mService.dtvStopScan();
        } catch (RemoteException e) {
            returnValue = false;
        }
        return returnValue;
    }

    public void endAtvAutoScan() {
        try {
            mService.endAtvAutoScan();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void endAtvManualScan() {
        try {
            mService.endAtvManualScan();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false on a remote failure, so a caller cannot tell "not scanning" from "service
     * unreachable".
     */
    public boolean isScanning() {
        boolean returnValue = false;
        try {
            returnValue = mService.isScanning();
        } catch (RemoteException e) {
            returnValue = false;
        }
        return returnValue;
    }

    public void setSystemCountry(EnTCLMemberCountry value) {
        try {
            mService.setSystemCountry(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The channel range goes to the service as given, with no range check here.
     */
    public void startAtvAutoScan(int startChn, int endChn) {
        try {
            mService.startAtvAutoScan(startChn, endChn);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void startAtvFineTune(int chn, EnTCLFineTuneMode mode) {
        try {
            mService.startAtvFineTune(chn, mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a start and end frequency rather than the channel numbers that startAtvAutoScan takes.
     * Values go to the service unchecked.
     */
    public void startAtvManualScan(int startFreq, int endFreq) {
        try {
            mService.startAtvManualScan(startFreq, endFreq);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
