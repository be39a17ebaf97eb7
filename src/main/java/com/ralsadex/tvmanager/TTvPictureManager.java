/*
 * Exposes the TV service's picture settings as plain Java calls: each public method forwards to
 * one method of the remote service held in mService and hands back its answer. When a call throws
 * RemoteException, the stack trace is printed and a fixed fallback (such as 50, false or a default
 * enum constant) is returned instead, so a caller cannot tell a failed call from a real value.
 * Only RemoteException is caught; any other exception thrown by a call reaches the caller. The
 * single instance registers a VgaAutoAdjustCallback when it is built, so VGA auto-adjust results
 * reported by the service are passed on to TTvManager's handler slot 0.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.tvmanager.vo.EnTCLAspectRatio;
import com.ralsadex.tvmanager.vo.EnTCLColorTemperature;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLMsgToDBC;
import com.ralsadex.tvmanager.vo.EnTCLPanelMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureType;
import com.ralsadex.tvmanager.vo.EnTCLPictureView;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.PanelProperty;
import com.ralsadex.tvmanager.vo.VideoWindowRect;

/**
 * <p>
 * TV picture manager: this class provides how to get/set the picture of the tv.
 * </p>
 * 
 */
public class TTvPictureManager {
    private static final String TAG = "TTvPictureManager";

    /**
     * Written only under the class lock; volatile so that a thread reading it outside the lock
     * sees a fully built instance.
     */
    private static volatile TTvPictureManager sInstance = null;
    /**
     * Looked up once, when the instance is built; field initializers run before the constructor
     * body, so initVgaAutoAdjustCallback already sees this value.
     */
    private ITclTvService mService = TTvManager.getTvService();

    /**
     * Package-visible so VgaAutoAdjustCallback can pass it to TTvManager.getInstance; it holds the
     * context from the first getInstance call only.
     */
    Context mContext;
    /**
     * Set at most once; the null check in initVgaAutoAdjustCallback stops a second registration.
     */
    private VgaAutoAdjustCallback mVgaAutoAdjustCallback;

    private TTvPictureManager(Context context) {
        mContext = context;
        // Runs inside the private constructor, so the callback is registered once for the single
        // shared instance.
        initVgaAutoAdjustCallback();
    }

    /**
     * Double-checked locking: the unlocked test skips the lock once the instance exists, and the
     * second test inside the lock stops two racing threads from both constructing one. The context
     * given by any later caller is ignored.
     */
    public static TTvPictureManager getInstance(Context context) {
        if ( sInstance == null ) {
            synchronized (TTvPictureManager.class) {
                if ( sInstance == null ) {
                    sInstance = new TTvPictureManager(context);
                }
            }
        }
        return sInstance;
    }

    private void initVgaAutoAdjustCallback() {
        logd("initVgaAutoAdjustCallback...");
        // Skipped when the service lookup gave null, in which case this instance registers no
        // callback.
        if (mVgaAutoAdjustCallback == null && mService != null) {
            mVgaAutoAdjustCallback = new VgaAutoAdjustCallback(this);
            // A failed registration is only logged; the field is already set by then, so this
            // instance does not try again.
            try {
                mService.registerVgaAutoAdjustCallback("tcl", mVgaAutoAdjustCallback);
            } catch (RemoteException e) {
                logd("registerVgaAutoAdjustCallback remote exception...");
            }
        }
    }

    /**
     * autoPc: auto adjust the picture of the VGA port.
     *
     * */
    public void autoPc() {
        // Starts the VGA auto adjustment; the method returns nothing, and a result the service
        // reports comes through the registered VgaAutoAdjustCallback.onAdjust.
        try {
            mService.autoPc();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * getAspectRatio: get current aspect ratio.
     *
     * @return aspect ratio.
     * */
    public EnTCLAspectRatio getAspectRatio() {
        try {
            return mService.getAspectRatio();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Reached only after a RemoteException, so the caller gets 16:9 in place of the real
        // ratio.
        return EnTCLAspectRatio.EN_TCL_16X9;
    }

    /**
     * get panel backlight brightness.
     *
     * @param
     *
     * */
    public int getBacklight() {
        // The 50 stays as the answer when the remote call throws RemoteException; most int getters
        // here use the same pattern with 50, while gamma and graphic backlight fall back to 0.
        int ret = 50;
        try {
            ret = mService.getBacklight();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * get the video brightness .
     *
     * @param
     *
     *
     * */
    public int getBrightness() {
        int ret = 50;
        try {
            ret = mService.getBrightness();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * get the picture color temperature .
     *
     * @param
     *
     *
     * @return: EnTCLColorTemperature
     * */
    public EnTCLColorTemperature getColorTemperature() {
        // Unlike the other enum getters, the fallback here is null, so callers must handle a null
        // result after a RemoteException.
        EnTCLColorTemperature TPColorTemperature = null;
        try {
            TPColorTemperature = mService.getColorTemperature();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return TPColorTemperature;
    }

    /**
     * get the picture contrast value .
     *
     * @param
     *
     *
     * @return: contrast value
     * */
    public int getContrast() {
        int ret = 50;
        try {
            ret = mService.getContrast();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     *  get the dcc attribute .
     *
     * @param null
     *
     *
     * @return: dcc attribute value
     * */
    public boolean getDccEnabled() {
        // The fallback is true, so a failed call reports the feature as enabled;
        // getNatureLightEnabled does the same.
        boolean ret = true;
        try {
            ret = mService.getDccEnabled();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     *  get the picture gamma .
     *
     * @param null
     *
     *
     * @return: gamma value
     * */
    public int getGamma() {
        int ret = 0;
        try {
            ret = mService.getGamma();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * get ui backlight
     * @return int
     */
    public int getGraphicBacklight() {
        int ret = 0;
        try {
            ret = mService.getGraphicBacklight();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public int getHue() {
        int ret = 50;
        try {
            ret = mService.getHue();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     *  get memc state.
     * @return bool
     */
    public boolean getMemcEnabled() {
        // Here the fallback is false, so a failed call reports MEMC as off.
        boolean ret = false;
        try {
            ret = mService.getMemcEnabled();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     *  get natural light
     *
     * @param null
     *
     *
     * @return: bool
     * */
    public boolean getNatureLightEnabled() {
        boolean ret = true;
        try {
            ret = mService.getNatureLightEnabled();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * get the Panel mode .
     *
     * @param NULL
     *
     *
     * @return: new mode
     * */
    public EnTCLPanelMode getPanelMode() {
        // Logged after the call, so the log line shows either the service's answer or this
        // EN_TCL_NORMAL fallback.
        EnTCLPanelMode ret = EnTCLPanelMode.EN_TCL_NORMAL;
        try {
            ret = mService.getPanelMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        logd("getPanelMode: " + ret);

        return ret;
    }

    public PanelProperty getPanelWidthHeight() {
        // A freshly built PanelProperty is the fallback; on a successful call it is replaced by
        // whatever the service returns, null included.
        PanelProperty ret = new PanelProperty();
        try {
            ret = mService.getPanelWidthHeight();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        logd("getPanelWidthHeight: " + ret);

        return ret;
    }

    /** get the VGA clock .
     *
     * @param NULL
     *
     *
     * @return: new VGA clock
     * */
    public int getPcClock() {
        int ret = 50;
        try {
            ret = mService.getPcClock();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /** get the VGA herizontal pos .
     *
     * @param NULL
     *
     *
     * @return: herizontal position information
     * */
    public int getPcHPos() {
        int ret = 50;
        try {
            ret = mService.getPcHPos();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /** get the VGA phase .
     *
     * @param NULL
     *
     *
     * @return: phase number
     * */
    public int getPcPhase() {
        int ret = 50;
        try {
            ret = mService.getPcPhase();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /** get the VGA vertical pos .
     *
     * @param NULL
     *
     *
     * @return: vertical position information
     * */
    public int getPcVPos() {
        int ret = 50;
        try {
            ret = mService.getPcVPos();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /** get the picture mode .
     *
     * @param NULL
     *
     *
     * @return: picture mode
     * */
    public EnTCLPictureMode getPictureMode() {
        // EN_TCL_STANDARD is returned only when the call throws RemoteException.
        EnTCLPictureMode ret = EnTCLPictureMode.EN_TCL_STANDARD;
        try {
            ret = mService.getPictureMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public EnTCLPictureType getPictureType() {
        // EN_TCL_AUTO is the fallback; the value logged below is the one returned.
        EnTCLPictureType ret = EnTCLPictureType.EN_TCL_AUTO;
        try {
            ret = mService.getPictureType();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        logd("getPictureType: " + ret);

        return ret;
    }

    public EnTCLPictureView getPictureView() {
        // EN_TCL_FULL is the fallback; the value logged below is the one returned.
        EnTCLPictureView ret = EnTCLPictureView.EN_TCL_FULL;
        try {
            ret = mService.getPictureView();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        logd("getPictureView: " + ret);

        return ret;
    }

    public int getSaturation() {
        int ret = 50;
        try {
            ret = mService.getSaturation();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public int getSharpness() {
        int ret = 50;
        try {
            ret = mService.getSharpness();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     *  to check current is 4k mode or not.
     *
     * @param NULL
     *
     *
     * @return: true or false
     * */
    public boolean is4k2kMode() {
        // false on a RemoteException, so a failed check reads as not in 4k2k mode.
        boolean ret = false;
        try {
            ret = mService.is4k2kMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * To scale the video picture during playback.
     *
     * @param window
     *            which compound of the sub-picture.
     * @param rect
     *            the rect size.
     *
     * */
    public void scaleVideoWindow(EnTCLWindow window, VideoWindowRect rect) {
        try {
            // Both arguments go to the service as given; nothing here checks the window or the
            // rectangle.
            mService.scaleVideoWindow(window, rect);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     *  to send message data to DBC.
     *
     * @param enTCLMsgToDBC
     *
     *
     * @return: true or false
     */
    public boolean sendMsgToDBC(EnTCLMsgToDBC enTCLMsgToDBC) {
        // false both when the service reports failure and when the call throws RemoteException.
        boolean ret = false;
        try {
            ret = mService.sendMsgToDBC(enTCLMsgToDBC);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public void setAspectRatio(EnTCLAspectRatio enAspectRatio) {
        try {
            mService.setAspectRatio(enAspectRatio);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Void setters such as this one give the caller no sign of failure; a RemoteException is only
     * printed.
     */
    public void setBacklight(int setBacklightValue) {
        try {
            mService.setBacklight(setBacklightValue);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike setBacklight, this setter reports the service's result, with false after a
     * RemoteException.
     */
    public boolean setBacklightEnabled(boolean enable) {
        boolean ret = false;
        try {
            ret = mService.setBacklightEnabled(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public void setBrightness(int brightness) {
        try {
            mService.setBrightness(brightness);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setColorTemperature(EnTCLColorTemperature enTCLColorTemperature) {
        try {
            mService.setColorTemperature(enTCLColorTemperature);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setContrast(int contrast) {
        try {
            mService.setContrast(contrast);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setDccEnabled(boolean enable) {
        try {
            mService.setDccEnabled(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The log line pairs the requested gamma with the result, so a false may come from the service
     * or from a caught RemoteException.
     */
    public boolean setGamma(int gamma) {
        boolean ret = false;
        try {
            ret = mService.setGamma(gamma);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        logd("setGamma: " + gamma + ", ret: " + ret);

        return ret;
    }

    /**
     * set ui backlight.
     * @param value
     */
    public boolean setGraphicBacklight(int value) {
        boolean ret = false;
        try {
            ret = mService.setGraphicBacklight(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public void setHue(int hue) {
        try {
            mService.setHue(hue);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as setGamma: the requested value and the result are logged together after the
     * call.
     */
    public boolean setMemcEnabled(boolean memcEnabled) {
        boolean ret = false;
        try {
            ret = mService.setMemcEnabled(memcEnabled);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        logd("setMemcEnabled: " + memcEnabled + ", ret: " + ret);

        return ret;
    }

    public void setNatureLightEnabled(boolean enable) {
        try {
            mService.setNatureLightEnabled(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns and logs the service's result, or false after a RemoteException.
     */
    public boolean setPanelMode(EnTCLPanelMode enTCLPanelModeTest) {
        boolean ret = false;
        try {
            ret = mService.setPanelMode(enTCLPanelModeTest);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        logd("setPanelMode: " + enTCLPanelModeTest + ", ret: " + ret);

        return ret;
    }

    /**
     * Clock and phase setters report a result, while the horizontal and vertical position setters
     * below return nothing.
     */
    public boolean setPcClock(int pcClock) {
        boolean ret = false;
        try {
            ret = mService.setPcClock(pcClock);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public void setPcHPos(int hPos) {
        try {
            mService.setPcHPos(hPos);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean setPcPhase(int main_open) {
        boolean ret = false;
        try {
            ret = mService.setPcPhase(main_open);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public void setPcVPos(int vPos) {
        try {
            mService.setPcVPos(vPos);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setPictureMode(EnTCLPictureMode enTCLPictureMode) {
        try {
            mService.setPictureMode(enTCLPictureMode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The requested type and the result are logged after the call, whether or not it threw.
     */
    public boolean setPictureType(EnTCLPictureType enTCLPictureType) {
        boolean ret = false;
        try {
            ret = mService.setPictureType(enTCLPictureType);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        logd("setPictureType: " + enTCLPictureType + ", ret: " + ret);

        return ret;
    }

    /**
     * The requested view and the result are logged after the call, whether or not it threw.
     */
    public boolean setPictureView(EnTCLPictureView enTCLPictureView) {
        boolean ret = false;
        try {
            ret = mService.setPictureView(enTCLPictureView);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        logd("setPictureView: " + enTCLPictureView + ", ret: " + ret);

        return ret;
    }

    public void setSaturation(int saturation) {
        try {
            mService.setSaturation(saturation);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setSharpness(int sharpness) {
        try {
            mService.setSharpness(sharpness);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     *  set the windows source and display window
     * @param enTCLInputSource
     *            input source.
     * @param x
     *            video window x position.
     * @param y
     *            video window y position.
     * @param width
     *            video window width.
     * @param height
     *            video window height.
     *
     * @return: true or false
     * */
    public boolean setSourceAndDisplayWindow(EnTCLInputSource enTCLInputSource, int x, int y,
            int width, int height) {
        // Source, position and size go to the service in a single call; false is returned when the
        // service reports failure or the call throws.
        boolean ret = false;
        try {
            ret = mService.setSourceAndDisplayWindow(enTCLInputSource, x, y, width, height);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public boolean setUserPictureModeMark(int backup) {
        boolean ret = false;
        try {
            // The int argument is forwarded unchanged; its meaning is decided by the service.
            ret = mService.setUserPictureModeMark(backup);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Static and package-visible so VgaAutoAdjustCallback can log under this class's tag.
     */
    static void logd(String message) {
        Log.d(TAG, message);
    }

}
