/*
 * Wraps the general playback functions of the remote TV service in one process-wide instance:
 * input source, display surface, DTV audio, signal and video status. Each method forwards a single
 * call to the ITclTvService taken from TTvManager.getTvService(). A RemoteException is caught and
 * replaced by a fixed fallback, so callers get a value such as EN_TCL_STORAGE or false instead of
 * an exception. Building the instance registers three callback objects with the service. Two of
 * them, the input-source-switch and ATV player callbacks, use this manager's mContext to post
 * events to TTvManager handlers 2 and 0.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;
import android.view.SurfaceHolder;

import com.ralsadex.tvmanager.listener.TVSourceListener;
import com.ralsadex.tvmanager.vo.AudioLangInfo;
import com.ralsadex.tvmanager.vo.EnTCLAudioChannel;
import com.ralsadex.tvmanager.vo.EnTCLDolbyAudioInfo;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLProjectType;
import com.ralsadex.tvmanager.vo.EnTCLScreenMode;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.VideoInfo;

/**
 * TV CommonManager define. tv common manager.
 */
public class TTvCommonManager {
    private static final String TAG = "TTvCommonManager";
    /**
     * Package-private because the nested callback classes read manager.mContext to reach
     * TTvManager.getInstance and its handlers.
     */
    Context mContext;
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile TTvCommonManager sInstance = null;
    private ITclTvService mService;
    private TTvCommonManager$TVSignalCallBack mTVSignalCallBack;
    private TVSourceListener mTVSourceListener;
    private TTvCommonManager$InputSourceSwitchCallback mInputSourceSwitchCallback;
    private TTvCommonManager$AtvPlayerEventCallback mAtvPlayerEventCallback;

    private TTvCommonManager(Context mContext) {
        mService = TTvManager.getTvService();
        this.mContext = mContext;
        // The two callbacks are registered before the signal listener. Each init method, and the
        // block below, skips registration when the service is unavailable and leaves that callback
        // field null.
        initInputSourceSwitchCallback();
        initAtvPlayerEventCallback();
        if (null == mTVSignalCallBack && mService != null) {
            try {
                mTVSignalCallBack = new TTvCommonManager$TVSignalCallBack(this);
                mService.registerTVSourceListener(mTVSignalCallBack);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * get tv common manager instance.
     *
     * @param mContext
     *            context.
     * @return instance
     */
    public static TTvCommonManager getInstance(Context mContext) {
        // Only the first caller's context is kept. Later calls return the existing instance
        // whatever context they pass.
        if (sInstance == null) {
            synchronized (TTvCommonManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvCommonManager(mContext);
                }
            }
        }
        return sInstance;
    }

    /**
     * to check if HDMI mode.
     */
    public boolean isHdmiMode() {
        // Falls back to true when the remote call fails.
        boolean isHdmiMode = true;
        try {
            isHdmiMode = mService.isHdmiMode();
        } catch (RemoteException e ) {
            e.printStackTrace();
        }
        return isHdmiMode;
    }

    /**
     * set the surface for display.
     *
     * @param holder
     *            SurfaceHolder of the surface
     * @return true if ok; false if fail.
     */
    public boolean setDisplay(SurfaceHolder holder) {
        boolean bRet = false;
        // A null holder returns false without contacting the service. Otherwise the holder's
        // Surface is passed on and the service's result is returned.
        if (holder != null) {
            try {
                bRet = mService.setSurface(holder.getSurface());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return bRet;
    }

    /**
     * set the audio channel of DTV.
     *
     * @param ch
     *            inputtype range of EnTCLAudioChannel
     */
    public void setDtvAudioChannel(EnTCLAudioChannel ch) {
        try {
            mService.setDtvAudioChannel(ch);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * to check out audio channel of DTV.
     */
    public EnTCLAudioChannel getDtvAudioChannel() {
        // EN_TCL_STEREO is the fallback when the remote call fails.
        EnTCLAudioChannel dtvAudioChannel = EnTCLAudioChannel.EN_TCL_STEREO;
        try {
            dtvAudioChannel = mService.getDtvAudioChannel();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return dtvAudioChannel;
    }

    /**
     * to set the DTV audio lang.
     *
     * @param langInfo
     *            audio lang index
     */
    public void setDtvAudioLangInfo(int langInfo) {
        try {
            mService.setDtvAudioLangInfo(langInfo);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * to get the current audio lang info.
     */
    public AudioLangInfo getDtvAudioLangInfo() {
        // Null on failure, as with getVideoInfo.
        AudioLangInfo audioLangInfo = null;
        try {
            audioLangInfo = mService.getDtvAudioLangInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return audioLangInfo;
    }

    /**
     * to check out vidoeo information.
     */
    public VideoInfo getVideoInfo() {
        VideoInfo vdInfo = null;
        try {
            vdInfo = mService.getVideoInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return vdInfo;
    }

    /**
     * to set the current source input.
     *
     * @param source
     *            EnTCLInputSource range
     */
    public void setInputSource(EnTCLInputSource source) {
        Log.d(TAG, "app setInputSource save inputsource ==== " + source);
        // Always delegates with save set to true, the case the two-argument form's javadoc
        // describes as storing the source as the latest one.
        setInputSource(source, true);
    }

    /**
     * to set the current source input.
     *
     * @param source
     *            EnTCLInputSource range
     * @param save
     *            true indicate storing as laster source.
     */
    public void setInputSource(EnTCLInputSource source, boolean save) {
        try {
            Log.d(TAG, "app setInputSource inputsource ==== " + source + "asLastestSavedSource ==== " + save);
            mService.setInputSource(source, save);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * to get current input source.
     *
     * @return currentinputsource
     */
    public EnTCLInputSource getCurrentInputSource() {
        // EN_TCL_STORAGE is returned when the remote call fails, and getLastestSavedSource uses
        // the same fallback. A failure therefore looks the same as a real storage source.
        EnTCLInputSource scInputSource = EnTCLInputSource.EN_TCL_STORAGE;
        try {
            scInputSource = mService.getInputSource();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return scInputSource;
    }

    /**
     * to check out current ScreenModeStatus.
     */
    public EnTCLScreenMode getScreenModeStatus() {
        // The fallback on failure is EN_TCL_DTV_SS_INVALID_SERVICE.
        EnTCLScreenMode scnScrreenMode = EnTCLScreenMode.EN_TCL_DTV_SS_INVALID_SERVICE;
        try {
            scnScrreenMode = mService.getScreenModeStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return scnScrreenMode;
    }

    /**
     * to get the signal status.
     *
     * @param window
     *            EnTCLWindow range
     */
    public EnTCLSignalStatus getSignalStatus(EnTCLWindow window) {
        // EN_TCL_NULL is returned when the remote call fails.
        EnTCLSignalStatus ret = EnTCLSignalStatus.EN_TCL_NULL;
        try {
            ret = mService.getSignalStatus(window);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public boolean isInserted(EnTCLInputSource source) {
        // False on failure.
        boolean isInser = false;
        try {
            isInser = mService.isInserted(source);
        } catch (RemoteException e ) {
            e.printStackTrace();
        }
        return isInser;
    }

    public boolean isSignalStable(EnTCLWindow window) {
        // Returns false on a RemoteException, and unlike the other methods prints nothing.
        boolean isStable = false;
        try {
            isStable = mService.isSignalStable(window);
        } catch (RemoteException e ) {
        }
        return isStable;
    }

    public EnTCLDolbyAudioInfo getDolbyAudioInfo() {
        // EN_TCL_NONE on failure.
        EnTCLDolbyAudioInfo dbAudioInfo = EnTCLDolbyAudioInfo.EN_TCL_NONE;
        try {
            dbAudioInfo = mService.getDolbyAudioInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return dbAudioInfo;
    }

    /**
     * get the latest saved input source.
     */
    public EnTCLInputSource getLastestSavedSource() {
        EnTCLInputSource lastInputSource = EnTCLInputSource.EN_TCL_STORAGE;
        try {
            lastInputSource = mService.getLastestSavedSource();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return lastInputSource;
    }

    public EnTCLProjectType getProjectType() {
        // EN_TCL_PROJECT_NONE on failure.
        EnTCLProjectType projectType = EnTCLProjectType.EN_TCL_PROJECT_NONE;
        try {
            projectType = mService.getProjectType();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return projectType;
    }

    public void startAtv() {

        try {
            mService.startAtv();
        } catch (RemoteException e ) {
            e.printStackTrace();
        }

    }

    /**
     * Shared with the nested callback classes so their log lines carry this class's tag.
     */
    static void logd(String msg) {
        Log.d(TAG, msg);
    }

    private void initAtvPlayerEventCallback() {
        logd("initAtvPlayerEventCallback...");
        // Registers once per instance and only when a service is present. A RemoteException is
        // only logged, with no stack trace.
        if (mAtvPlayerEventCallback == null && mService != null) {
            mAtvPlayerEventCallback = new TTvCommonManager$AtvPlayerEventCallback(this);
            // The same fixed package string is passed with both callback registrations.
            String pkg = "tcl";
            try {
                mService.registerAtvPlayerEventCallback(pkg, mAtvPlayerEventCallback);
            } catch (RemoteException e) {
                logd("registerAtvPlayerEventCallback remote exception...");
            }
        }
    }

    private void initInputSourceSwitchCallback() {
        logd("initInputSourceSwitchCallback...");
        if (mInputSourceSwitchCallback == null && mService != null) {
            mInputSourceSwitchCallback = new TTvCommonManager$InputSourceSwitchCallback(this);
            String pkg = "tcl";
            try {
                mService.registerInputSourceSwitchCallback(pkg, mInputSourceSwitchCallback);
            } catch (RemoteException e) {
                logd("registerInputSourceSwitchCallback remote exception...");
            }
        }
    }

    private boolean middleWareFinalize() {
        boolean ret = false;
        try {
            ret = mService.middleWareFinalize();
        } catch (RemoteException e ) {
            e.printStackTrace();
        }
        return ret;
    }
}
