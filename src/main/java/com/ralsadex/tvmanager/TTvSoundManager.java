/*
 * Process-wide singleton that reads and writes sound settings on the TV service it gets from
 * TTvManager, such as mute, balance, volume, sound mode, scene and SPDIF output. Every method
 * catches RemoteException, prints the trace and keeps a fixed default, so a caller always gets a
 * value but cannot tell a failed call from a real answer. Every method also logs its argument or
 * result under the class tag, which makes the log the main place a remote failure shows up.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLSoundMode;
import com.ralsadex.tvmanager.vo.EnTCLSoundScene;
import com.ralsadex.tvmanager.vo.EnTCLSpdifType;

/**
 *
 * This class provides methods for TV sound manager.
 *
 */
public class TTvSoundManager {
    private static final String TAG = "TTvSoundManager";

    /**
     * Taken once in the constructor, and no method fetches it again.
     */
    private ITclTvService mService;
    private Context mContext;
    private static volatile TTvSoundManager sInstance = null;

    /**
     * Double-checked locking on the volatile field creates one instance per process. Only the
     * first caller's context is stored, and later ones are ignored.
     */
    public static TTvSoundManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TTvSoundManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvSoundManager(context);
                }
            }
        }
        return sInstance;
    }

    private TTvSoundManager(Context context) {
        mService = TTvManager.getTvService();
        mContext = context;
    }

    private static void logd(String msg) {
        Log.d("TTvSoundManager", msg);
    }

    /**
     * The fallback of false means a remote failure reads as "not muted".
     */
    public boolean getAudioMuteEnabled() {
        boolean returnValue = false;
        try {
            returnValue = mService.getAudioMuteEnabled();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        logd("getAudioMuteEnabled: " + returnValue);
        return returnValue;
    }

    public boolean getAvcEnabled() {
        boolean returnValue = false;
        try {
            returnValue = mService.getAvcEnabled();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        logd("getAvcEnabled return " + returnValue);
        return returnValue;
    }

    public int getBalance() {
        // Returns 50 when the remote call fails, and the log line then shows 50 as if the service
        // had returned it.
        int returnValue = 50;
        try {
            returnValue = mService.getBalance();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        logd("getBalance return " + returnValue);
        return returnValue;
    }

    public boolean getSRSEnabled() {
        boolean returnValue = false;
        try {
            returnValue = mService.getSRSEnabled();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        logd("getSRSEnabled: " + returnValue);
        return returnValue;
    }

    public EnTCLSoundMode getSoundMode() {
        // If the call throws, the method returns EN_TCL_STANDARD instead of the real mode.
        EnTCLSoundMode returnValue = EnTCLSoundMode.EN_TCL_STANDARD;
        try {
            returnValue = mService.getSoundMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        logd("getSoundMode return " + returnValue);
        return returnValue;
    }

    public EnTCLSoundScene getSoundScene() {
        // On a remote failure the method returns EN_TCL_DESKTOP.
        EnTCLSoundScene returnValue = EnTCLSoundScene.EN_TCL_DESKTOP;
        try {
            returnValue = mService.getSoundScene();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        logd("getSoundScene: " + returnValue);
        return returnValue;
    }

    public EnTCLSpdifType getSpdifOutMode() {
        // On a remote failure the method reports EN_TCL_OFF, which looks the same as output being
        // switched off.
        EnTCLSpdifType returnValue = EnTCLSpdifType.EN_TCL_OFF;
        try {
            returnValue = mService.getSpdifOutMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        logd("getSpdifOutMode: " + returnValue);
        return returnValue;
    }

    public int getVolume() {
        // Uses the same fallback as getBalance, returning 50 on a remote failure.
        int returnValue = 50;
        try {
            returnValue = mService.getVolume();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        logd("getVolume return " + returnValue);
        return returnValue;
    }

    /**
     * A result of false covers both the service refusing the change and a RemoteException.
     */
    public boolean setAudioMuteEnabled(boolean bMute) {
        boolean returnValue = false;
        try {
            returnValue = mService.setAudioMuteEnabled(bMute);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        logd("setAudioMuteEnabled: " + bMute + ", ret: " + returnValue);
        return returnValue;
    }

    /**
     * Logs before the call, so the log shows the request even when the remote call then fails.
     */
    public void setAvcEnabled(boolean enabled) {
        logd("setAvcEnabled to " + enabled);
        try {
            mService.setAvcEnabled(enabled);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The value goes to the service as given. This method neither clamps it nor checks its range.
     */
    public void setBalance(int value) {
        logd("setBalance to " + value);
        try {
            mService.setBalance(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The demo-mode number goes to the service unchanged. A result of false can mean a refusal or
     * a remote failure.
     */
    public boolean setEqualizerDemoMode(int iDemoMode) {
        boolean returnValue = false;
        try {
            returnValue = mService.setEqualizerDemoMode(iDemoMode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        logd("setEqualizerDemoMode: iDemoMode = " + iDemoMode + "ret = " + returnValue);
        return returnValue;
    }

    public boolean setSRSEnabled(boolean bEnable) {
        boolean returnValue = false;
        try {
            returnValue = mService.setSRSEnabled(bEnable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        logd("setSRSEnabled: " + bEnable + ", ret: " + returnValue);
        return returnValue;
    }

    public void setSoundMode(EnTCLSoundMode mode) {
        logd("setSoundMode to " + mode);
        try {
            mService.setSoundMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean setSoundScene(EnTCLSoundScene scene) {
        boolean returnValue = false;
        try {
            returnValue = mService.setSoundScene(scene);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        logd("setSoundScene: " + scene + ", ret: " + returnValue);
        return returnValue;
    }

    /**
     * Unlike the other setters it logs after the remote call and returns nothing, so a failure
     * shows only as a printed stack trace.
     */
    public void setSourceVolume(EnTCLInputSource inputSource, int iValue) {
        try {
            mService.setSourceVolume(inputSource, iValue);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        logd("setSourceVolume: inputSource = " + inputSource + "iValue = " + iValue);
    }

    /**
     * The same convention as the other boolean setters applies: false is returned both for a
     * refusal and for a RemoteException.
     */
    public boolean setSpdifOutMode(EnTCLSpdifType type) {
        boolean returnValue = false;
        try {
            returnValue = mService.setSpdifOutMode(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        logd("setSpdifOutMode: " + type + ", ret: " + returnValue);
        return returnValue;
    }

    public void setVolume(int iValue) {
        logd("setVolume to " + iValue);
        try {
            mService.setVolume(iValue);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
