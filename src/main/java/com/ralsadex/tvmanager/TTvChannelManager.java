/*
 * Gives the rest of the program one access point to the TV service's channel and program
 * functions: adding DTMB and Dtv mux, frequency and program records, clearing and reordering the
 * channel list, stepping and selecting programs, reading signal and program info, and setting
 * audio and video standards. The single instance takes the service from TTvManager.getTvService()
 * and, while being built, registers a TVChannelCallBack with it. Most methods make one remote call
 * and, on RemoteException, print the stack trace and return a fixed value, null or nothing.
 * Several methods first log their own name through log().
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.tvmanager.listener.DtvChannelListener;
import com.ralsadex.tvmanager.vo.DtvProgramSignalInfo;
import com.ralsadex.tvmanager.vo.DvbMuxInfo;
import com.ralsadex.tvmanager.vo.EnTCLAudioStandard;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLProgramAtrribute;
import com.ralsadex.tvmanager.vo.EnTCLVideoStandard;
import com.ralsadex.tvmanager.vo.ProgramInfo;

import java.util.List;

/**
 * @brief TV manager
 */
public class TTvChannelManager {
    private static final String TAG = "TTvChannelManager";
    Context mContext = null;
    private ITclTvService mService = null;
    private DtvChannelListener mDtvChannelListener;
    /**
     * The callback object is handed to the service once, in the constructor, and this field keeps
     * the local reference to it.
     */
    private TVChannelCallBack mTVChannelCallBack = null;
    private static volatile TTvChannelManager sInstance = null;

    private TTvChannelManager(Context context) {
        mService = TTvManager.getTvService();
        mContext = context;
        // Registration is skipped when no service is available. If registration throws, the
        // callback stays assigned but unregistered.
        if (mTVChannelCallBack == null && mService != null) {
            try {
                mTVChannelCallBack = new TVChannelCallBack();
                mService.registerTvChannelListener(mTVChannelCallBack);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Because the constructor registers the callback, building a single instance means this class
     * registers with the service only once; the first caller's context is the one kept.
     */
    public static TTvChannelManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TTvChannelManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvChannelManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Messages go to one debug tag built from a fixed prefix and TAG, so calls that log can be
     * filtered together. Each message is written before the remote call, so it appears even when
     * that call then fails.
     */
    private static void log(String msg) {
        Log.d("tcl-" + TAG, msg);
    }

    /**
     * The DTMB and Dtv add methods come in pairs with identical parameters, and the two methods of
     * a pair differ only in which service method they call.
     */
    public void addDTMBCurProgramInfoItem(int programId) {
        log("addDTMBCurProgramInfoItem...");
        try {
            mService.addDTMBCurProgramInfoItem(programId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Arguments are forwarded in declaration order, so swapping two ints such as frequency and
     * symbolRate still compiles but sends the values in each other's place.
     */
    public void addDTMBDVBMuxInfoItem(int networkId, int tsId, int originalNetworkID, int frequency, int symbolRate,
                                      int modulation, int bandWidth, String name) {
        log("addDTMBDVBMuxInfoItem...");
        try {
            mService.addDTMBDVBMuxInfoItem(networkId, tsId, originalNetworkID, frequency, symbolRate, modulation, bandWidth, name);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void addDTMBNITMainFreqInfoItem(int frequency, int networkId, int modulation, int bandWidth) {
        log("addDTMBNITMainFreqInfoItem...");
        try {
            mService.addDTMBNITMainFreqInfoItem(frequency, networkId, modulation, bandWidth);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Eleven values, from programId through audioAliasStr, go to the service in one call, and
     * nothing is validated here.
     */
    public void addDTMBProgramerInfoItem(int programId, int networkId, int tsId, int serviceId, int pmtPid, int pcrPid,
                                         int videoId, String videoDes, int audioId, String audioDsc,
                                         String audioAliasStr) {
        log("addDTMBProgramerInfoItem...");
        try {
            mService.addDTMBProgramerInfoItem(programId, networkId, tsId, serviceId, pmtPid, pcrPid,
                                              videoId, videoDes, audioId, audioDsc, audioAliasStr);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void addDtvCurProgramInfoItem(int programId) {
        log("addDtvCurProgramInfoItem...");
        try {
            mService.addDtvCurProgramInfoItem(programId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void addDtvDVBMuxInfoItem(int networkId, int tsId, int originalNetworkID, int frequency, int symbolRate,
                                     int modulation, int bandWidth, String name) {
        log("addDtvDVBMuxInfoItem...");
        try {
            mService.addDtvDVBMuxInfoItem(networkId, tsId, originalNetworkID, frequency, symbolRate, modulation, bandWidth, name);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void addDtvNITMainFreqInfoItem(int frequency, int networkId, int modulation, int bandWidth) {
        log("addDtvNITMainFreqInfoItem...");
        try {
            mService.addDtvNITMainFreqInfoItem(frequency, networkId, modulation, bandWidth);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void addDtvProgramerInfoItem(int programId, int networkId, int tsId, int serviceId, int pmtPid, int pcrPid,
                                        int videoId, String videoDes, int audioId, String audioDsc,
                                        String audioAliasStr) {
        log("addDtvProgramerInfoItem...");
        try {
            mService.addDtvProgramerInfoItem(programId, networkId, tsId, serviceId, pmtPid, pcrPid,
                                                  videoId, videoDes, audioId, audioDsc, audioAliasStr);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int atvGetCurrentFrequency() {
        try {
            return mService.atvGetCurrentFrequency();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // A failed read returns 110 rather than an error marker, so callers cannot tell it apart
        // from a real frequency.
        return 110;
    }

    public void changeToFirstService() {
        log("changeToFirstService...");
        try {
            mService.changeToFirstService();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The list is cleared through the service; this class keeps no local copy of the channel list
     * to reset.
     */
    public void clearDtvChannelList() {
        log("clearDtvChannelList...");
        try {
            mService.clearDtvChannelList();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int dtvGetCurrentFrequency() {
        return 110;
    }

    public EnTCLAudioStandard getAudioStandard() {
        try {
            return mService.getAudioStandard();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Both standard getters return null when the call throws, unlike the fixed fallbacks used
        // elsewhere in this class.
        return null;
    }

    /**
     * The service returns a raw List whose element type is not declared here. Null signals a
     * failed call, which is distinct from an empty list.
     */
    public List getChannelList(EnTCLInputSource inputSource){
        try {
            return mService.getChannelList(inputSource);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

       return null;
    }

    public int getCurrentChannelNumber() {
        try {
            return mService.getCurrentChannelNumber();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // The fallback channel number is 1 when the call throws.
        return 1;
    }

    public DvbMuxInfo getCurrentMuxInfo() {
        log("getCurrentMuxInfo...");
        try {
            return mService.getCurrentMuxInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public ProgramInfo getCurrentProgramInfo() {
        try {
            return mService.getCurrentProgramInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public DtvProgramSignalInfo getCurrentSignalInfo() {
        log("getCurrentSignalInfo...");
        try {
            return mService.getCurrentSignalInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Instead of null, a failed call yields a new object with signalquality set to 50; its
        // other fields keep whatever the no-argument constructor gives them.
        DtvProgramSignalInfo dtvProgramSignalInfo = new DtvProgramSignalInfo();
        dtvProgramSignalInfo.signalquality = 50;
        return dtvProgramSignalInfo;
    }

    public int getProgramCount(EnTCLMemberServiceType type) {
        try {
            return mService.getProgramCount(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Returns 0 on failure, the same result a type with no programs would give.
        return 0;
    }

    /**
     * The index and the type string pass through unchecked, and null comes back on failure.
     */
    public ProgramInfo getProgramInfoByIndex(int index, String type) {
        try {
            return mService.getProgramInfoByIndex(index, type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return null;
    }

    public EnTCLVideoStandard getVideoStandard() {
        try {
            return mService.getVideoStandard();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isAftEnabled() {
        try {
            return mService.isAftEnabled();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * moveProgram and swapProgram take the same pair of indexes, and both forward them without
     * bounds checks.
     */
    public void moveProgram(int fromIdx, int toIdx) {
        log("moveProgram...");
        try {
            mService.moveProgram(fromIdx, toIdx);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean programDown() {
        log("programDown...");
        try {
            return mService.programDown();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Reached when the remote call throws. As in the other methods, a stack trace is printed
        // before false is returned.
        return false;
    }

    /**
     * programReturn and programUp return nothing, so a failure shows only as a printed stack
     * trace, whereas programDown reports it as false.
     */
    public void programReturn() {
        try {
            mService.programReturn();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void programUp() {
        try {
            mService.programUp();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * freq goes to the service unchanged, and a false result covers both a refused save and a
     * thrown call.
     */
    public boolean saveAtvProgram(int freq) {
        try {
            return mService.saveAtvProgram(freq);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * programId and type are forwarded as a pair, and nothing here checks that the id belongs to
     * that type.
     */
    public void selectProgram(int programId, EnTCLMemberServiceType type) {
        try {
            mService.selectProgram(programId, type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setAudioStandard(EnTCLAudioStandard standard) {
        try {
            mService.setAudioStandard(standard);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setChannelChangeFreezeMode(boolean enable) {
        try {
            mService.setChannelChangeFreezeMode(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setProgramAttribute(EnTCLProgramAtrribute eType, int number, boolean enable) {
        log("setProgramAttribute...");
        try {
            mService.setProgramAttribute(eType, number, enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setVideoStandard(EnTCLVideoStandard standard) {
        try {
            mService.setVideoStandard(standard);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void swapProgram(int fromIdx, int toIdx) {
        log("swapProgram...");
        try {
            mService.swapProgram(fromIdx, toIdx);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the other void methods, this returns normally after a failed call, so callers cannot
     * detect the failure.
     */
    public void updatePrograms() {
        log("updatePrograms...");
        try {
            mService.updatePrograms();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
