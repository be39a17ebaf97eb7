/*
 * Forwards 3D picture and display settings to the TV service: numeric levels such as brightness,
 * contrast, saturation and depth; enum settings such as color temperature, picture mode, aspect
 * and display format; and several boolean switches and 4k2k queries. The single instance holds the
 * service reference from TTvManager.getTvService(), and every method forwards one remote call.
 * Getters that fail with RemoteException print the trace and return a fixed value (50, 0, false,
 * an enum constant or an empty array). Setters return false, which callers cannot tell apart from
 * the service itself answering false.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.RemoteException;

import com.ralsadex.tvmanager.vo.EnTCL3DAspectRatio;
import com.ralsadex.tvmanager.vo.EnTCL3DColorTemperature;
import com.ralsadex.tvmanager.vo.EnTCL3DPictureMode;
import com.ralsadex.tvmanager.vo.EnTCL3DVideo3DTo2D;
import com.ralsadex.tvmanager.vo.EnTCL3DVideoDisplayFormat;

/**
 * @brief TV manager
 */
public class TTv3DManager {
    private static final String TAG = "TTv3DManager";
    private Context mContext = null;
    private ITclTvService mService = null;
    /**
     * Volatile so that a thread skipping the lock in getInstance sees the instance only after its
     * constructor has finished.
     */
    private static volatile TTv3DManager sInstance = null;

    private TTv3DManager(Context context) {
        mService = TTvManager.getTvService();
        mContext = context;
    }

    /**
     * Only the first call builds the instance, so only its context is kept, and the service
     * reference is captured once at that moment and never refreshed.
     */
    public static TTv3DManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TTv3DManager.class) {
                if (sInstance == null) {
                    sInstance = new TTv3DManager(context);
                }
            }
        }
        return sInstance;
    }

    public int get3DBrightness() {
        try {
            return mService.get3DBrightness();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // When the call throws, callers see a fallback of 50, not an error code, so a failed read
        // looks like a valid level.
        return 50;
    }

    public EnTCL3DColorTemperature get3DColorTemperature() {
        try {
            return mService.get3DColorTemperature();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // On failure the enum getters return a fixed constant rather than null, so callers need no
        // null check on that path.
        return EnTCL3DColorTemperature.EN_TCL_3D_STANDARD;
    }

    public int get3DContrast() {
        try {
            return mService.get3DContrast();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 50;
    }

    public int	get3DDepthMode()  {
        try {
            return mService.get3DDepthMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // The depth fallback is 0, unlike the 50 used for the other numeric levels.
        return 0;
    }

    public EnTCL3DVideoDisplayFormat get3DDisplayFormatOfCurrentVideo() {
        try {
            return mService.get3DDisplayFormatOfCurrentVideo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // This is the same fallback as getDisplayFormat, so a failed read of either method gives
        // EN_TCL_3D_NONE.
        return EnTCL3DVideoDisplayFormat.EN_TCL_3D_NONE;
    }

    public EnTCL3DAspectRatio get3DOutputAspectMode() {
        try {
            return mService.get3DOutputAspectMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return EnTCL3DAspectRatio.EN_TCL_3D_16X9;
    }

    public EnTCL3DPictureMode get3DPictureMode() {
        try {
            return mService.get3DPictureMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return EnTCL3DPictureMode.EN_TCL_3D_STANDARD;
    }

    public int get3DSaturation() {
        try {
            return mService.get3DSaturation();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 50;
    }

    public EnTCL3DVideo3DTo2D getDisplay3DTo2DMode() {
        try {
            return mService.getDisplay3DTo2DMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return EnTCL3DVideo3DTo2D.EN_TCL_3DTO2D_OFF;
    }

    public EnTCL3DVideoDisplayFormat getDisplayFormat() {
        try {
            return mService.getDisplayFormat();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return EnTCL3DVideoDisplayFormat.EN_TCL_3D_NONE;
    }

    public boolean getLrViewSwitch() {
        try {
            return mService.getLrViewSwitch();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // A failed read of either switch reports false, the same value a switch reported as off
        // would give.
        return false;
    }

    public boolean getSelfAdaptiveDetect() {
        try {
            return mService.getSelfAdaptiveDetect();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean[] getSupportable3DDisplayFormatOfCurrentVideo() {
        // On the failure path this is the result: an empty array rather than null, so a loop over
        // it is skipped, though any index into it throws.
        boolean[] supportabe3DDisplayFormat = new boolean[0];
        try {
            // The array's length and what each index means come from the service side, not from
            // this class.
            return mService.getSupportable3DDisplayFormatOfCurrentVideo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return supportabe3DDisplayFormat;
    }

    public boolean is4k2kMode3DSideBySide() {
        try {
            return mService.is4k2kMode3DSideBySide();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean is4k2kMode3DTopAndBottom() {
        try {
            return mService.is4k2kMode3DTopAndBottom();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * All three 4k2k queries report false when the call throws.
     */
    public boolean is4k2kModeFor3D() {
        try {
            return mService.is4k2kModeFor3D();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Setters pass the value through without range checks, leaving any limit on brightness to the
     * service. A false result means either that the service declined or that the call threw.
     */
    public boolean set3DBrightness(int brightness) {
        try {
            return mService.set3DBrightness(brightness);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean set3DColorTemperature(EnTCL3DColorTemperature tempature) {
        try {
            return mService.set3DColorTemperature(tempature);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean set3DContrast(int contrast) {
        try {
            return mService.set3DContrast(contrast);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean set3DDepthMode(int depthMode) {
        try {
            return mService.set3DDepthMode(depthMode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean set3DOutputAspectMode(EnTCL3DAspectRatio aspectRatio) {
        try {
            return mService.set3DOutputAspectMode(aspectRatio);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean set3DPictureMode(EnTCL3DPictureMode pictureMode) {
        try {
            return mService.set3DPictureMode(pictureMode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean set3DSaturation(int saturation) {
        try {
            return mService.set3DSaturation(saturation);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * This pairs with getDisplay3DTo2DMode, whose failure fallback is EN_TCL_3DTO2D_OFF.
     */
    public boolean set3DTo2D(EnTCL3DVideo3DTo2D mode) {
        try {
            return mService.set3DTo2D(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean setDisplayFormat(EnTCL3DVideoDisplayFormat format) {
        try {
            return mService.setDisplayFormat(format);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean setLrViewSwitch(boolean value) {
        try {
            return mService.setLrViewSwitch(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Like every setter here, a failure shows only as a stack trace, so a caller that ignores the
     * boolean will not notice it.
     */
    public boolean setSelfAdaptiveDetect(boolean detect) {
        try {
            return mService.setSelfAdaptiveDetect(detect);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

}
