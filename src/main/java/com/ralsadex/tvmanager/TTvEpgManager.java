package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.RemoteException;
import android.text.format.Time;
import android.util.Log;

import com.ralsadex.tvmanager.listener.DtvEpgUpdateListener;
import com.ralsadex.tvmanager.vo.EnTCLEpgDescriptionType;
import com.ralsadex.tvmanager.vo.PresentFollowingEventInfo;

import java.util.ArrayList;

/**
 *    Epg realaive manager, support get current, next and specified epg information from dvb.
 */
public class TTvEpgManager {
    Context mContext; 
    private static volatile TTvEpgManager sInstance = null;
    private ITclTvService mService;
    private TTvEpgManager$TVEpgCallBack mTVEpgCallBack;
    private DtvEpgUpdateListener mDtvEpgUpdateListener;

    /**
     * Fetches the service and registers one EPG callback. A RemoteException is only printed.
     */
    private TTvEpgManager(Context context) {
        mService = TTvManager.getTvService();
        mContext = context;
        if (mTVEpgCallBack == null && mService != null) {
            try {
                mTVEpgCallBack = new TTvEpgManager$TVEpgCallBack(this);
                mService.registerTvEpgListener(mTVEpgCallBack);
            } catch (RemoteException e ) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * get the TTvEpgManager instance.
     * 
     * @param mContext Context, the Context of the System.
     * @return the instance of the TTvEpgManager.
     */
    public static TTvEpgManager getInstance(Context mContext) {
        // Lazily creates the single instance under the class lock. Later contexts are ignored.
        if (sInstance == null) {
            synchronized (TTvEpgManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvEpgManager(mContext);
                } 
             }
        }
        return sInstance;
    }

    /**
     * debug log.
     */
    static void logd(String msg) {
          Log.d("TTvEpgManager", msg);
    }

    /**
     * get event count according to timeMin and timeMax.
     * 
     * @param channelIdx,the idx of channel to get event information.
     * @param timeMin,the minimum time of the channel to get.
     * @param timeMax,the maximum time of the channel to get.
     * @return[int], count of the events, -1 on failure.
     */
    public int getEventCount(int channelIdx, long timeMin, long timeMax){
        // Starts at -1, so a failed remote call is distinguishable from a real count of 0.
        int eventCount = -1;
        try {
            logd("basetime is " + timeMin + "============================");
            eventCount = mService.getEventCount(channelIdx, timeMin, timeMax);
        } catch (RemoteException e ) {
            e.printStackTrace();
        }
        return eventCount;
    }
    
    /**
     * get the infomation of the present or the following epg event .
     * @param channelIdx,the idx of channel to get event information.
     * @param present,indicate to get the present or the followring event information.
     * @param epgDescriptor,competence of EnTCLEpgDescriptionType .
     * @return the structure of the epg event information.
     */
    public PresentFollowingEventInfo getPresentFollowingEventInfo(int channelIdx, boolean present, EnTCLEpgDescriptionType epgDescriptor){
        // On RemoteException, an empty PresentFollowingEventInfo is returned instead of null.
        PresentFollowingEventInfo presentFollowingEventInfo = new PresentFollowingEventInfo();
        try {
            presentFollowingEventInfo = mService.getPresentFollowingEventInfo(channelIdx, present, epgDescriptor);
        } catch (RemoteException e ) {
            e.printStackTrace();
        }
        return presentFollowingEventInfo;
    }
    
    /**
     * get event information according to channel idx and  the information of the time.
     * 
     * @param channelIdx,the idx of channel to get event information.
     * @param baseTime,time seg in a day.
     * @return The list of the event infomation.
     */
    public ArrayList getEventInfo(int channelIdx, long baseTime, long offset, int timeOut){
        // Returns null on failure. The cast assumes the service returns an ArrayList.
        ArrayList eventInfo = null;
        try {
            logd("basetime is " + baseTime + "============================");
            eventInfo = (ArrayList)mService.getEventInfo(channelIdx, baseTime, offset, timeOut);
        } catch (RemoteException e ) {
            e.printStackTrace();
        }
        return eventInfo;
    }
    
    
    /**
     * get event descriptor according to the idx of channel,descriptor and time
     * 
     * @param channelIdx,the idx of channel to get descriptor information.
     * @param baseTime,time seg in a day.
     * @param descriptor,enum EnTCLEpgDescriptionType.
     * @return The description of the event.
     */
    public String  getEventDescriptor(int channelIdx, Time baseTime, EnTCLEpgDescriptionType descriptor){
        String  descp = null;
        try {
            // toMillis(true) ignores the isDst field of baseTime. A null baseTime throws
            // NullPointerException, which is not caught here.
            long baseTimeMillis = baseTime.toMillis(true);
            logd("basetime is " + baseTimeMillis + "============================");
            descp = mService.getEventDescriptor(channelIdx, baseTimeMillis, descriptor);
        } catch (RemoteException e ) {
            e.printStackTrace();
        }
        return descp;
    }
    
    /**
     * to check out EPG whether is updating.
     * 
     *
     */
    public boolean getEpgUpdateStatus() {
        // Returns false on failure, which reads as not updating.
        boolean epgUpdateStatus = false;
        try {
            epgUpdateStatus = mService.getEpgUpdateStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return epgUpdateStatus;
    }
}
