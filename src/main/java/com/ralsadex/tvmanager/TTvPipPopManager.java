package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.RemoteException;

import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLPipReturn;

/**
 * <p>
 * TV pip pop management: this class provides the api of how to set pip pop
 * mode.
 * </p>
 * 
 */
public class TTvPipPopManager {
	private static final String TAG = "TTvPipPopManager";

	private static volatile TTvPipPopManager sInstance = null;
	/**
	 * Looked up once, when the singleton is built, and not refreshed.
	 */
	private ITclTvService mService = TTvManager.getTvService();

	private Context mContext;

	private TTvPipPopManager(Context context) {
		mContext = context;
	}

	/**
	 * Only the first call's context is kept; later contexts are ignored.
	 */
	public static TTvPipPopManager getInstance(Context context) {
		if (sInstance == null) {
			synchronized (TTvPipPopManager.class) {
				if (sInstance == null) {
					sInstance = new TTvPipPopManager(context);
				}
			}
		}
		return sInstance;
	}

	 /**
     *  disable pip mode.
     *
     * @param NULL
     *
     *
     * @return: true or false
     * */
    public boolean disablePip() {
    	// False covers both a refused request and a failed remote call.
    	boolean ret = false;
		try {
			ret = mService.disablePip();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
    }

    /**
     * To turn on pip mode.
     *
     * @param enTCLInputSrcType
     *            main picture input source.
     * @param enTCLSrcTypeSub
     *            sub picture input source.
     * @param u32win_x
     *            video window x position.
     * @param u32win_y
     *            video window y position.
     * @param u32win_width
     *            video window width.
     * @param u32win_height
     *            video window height.
     *
     * @return pip result.
     * */
    public EnTCLPipReturn enablePipTV(EnTCLInputSource enTCLInputSrcType,EnTCLInputSource enTCLSrcTypeSub, int u32win_x, int u32win_y, int u32win_width,
                                     int u32win_height) {
    	// EN_TCL_PIP_NOT_SUPPORT is also returned when the remote call fails, so it does not prove
    	// PIP is unsupported.
    	EnTCLPipReturn pipReturn = EnTCLPipReturn.EN_TCL_PIP_NOT_SUPPORT;
		try {
			pipReturn = mService.enablePipTV(enTCLInputSrcType,enTCLSrcTypeSub,u32win_x, u32win_y, u32win_width, u32win_height);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return pipReturn;
    }

    /**
     *  check current is pip mode or not.
     *
     * @param NULL
     *
     *
     * @return: true or false
     * */
    public boolean isPipModeEnabled() {
    	// False also means the remote call failed, not only that PIP is off.
    	boolean ret = false;
		try {
			ret = mService.isPipModeEnabled();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
    }

}
