/*
 * Exposes the CI (CAM and MMI menu) operations of the remote TV service through one process-wide
 * instance. Each public method forwards a single call to the ITclTvService fetched from
 * TTvManager.getTvService() when the instance was built. A RemoteException is printed and replaced
 * by a fixed fallback value. Building the instance also registers a TTvCiManager$TvCamCallBack
 * with the service, so the service can push CAM events back. Menu screens are read piece by piece
 * (title, subtitle, bottom line, choice count and per-index selection strings) and answered with
 * answerMenu or answerEnq. None of these calls checks mService again, so they all rely on the
 * service having been present at construction.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.tvmanager.listener.DtvCamListener;
import com.ralsadex.tvmanager.vo.EnTCLCamNtyType;
import com.ralsadex.tvmanager.vo.EnTCLMmiType;

/**
 * Ci/Menu relative management.
 */
public class TTvCiManager {

    private static final String TAG = "TTvCiManager";
    Context mContext; 
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly built instance.
     */
    private static volatile TTvCiManager sInstance = null;
    private ITclTvService mService;
    /**
     * Kept in a field so the callback object registered with the service stays reachable for as
     * long as this manager lives.
     */
    private TTvCiManager$TvCamCallBack mTvCamCallBack;
    private DtvCamListener mDtvCamListener;

    private TTvCiManager(Context mContext) {
        Log.d(TAG, "enter TTvCiManager");
        mService = TTvManager.getTvService();
        this.mContext = mContext;
        // On a fresh instance mTvCamCallBack is always null, so in effect this registers only when
        // the service was obtained. With no service the manager is still built but receives no CAM
        // events.
        if (null == mTvCamCallBack && mService != null) {
            try {
                mTvCamCallBack = new TTvCiManager$TvCamCallBack(this);
                mService.registerTvCamListener(mTvCamCallBack);
            } catch (RemoteException e ) {
                e.printStackTrace();
            }
        }
   }
    /**
     * 
     * get TTvCiManager instance
     */
    public static TTvCiManager getInstance(Context mContext) {
        Log.d(TAG, "enter getInstance");
        // Double-checked locking. Only the first caller's context is stored, because later calls
        // return the existing instance whatever context they pass.
        if (sInstance == null) {
            synchronized (TTvCiManager.class) {
                 if(sInstance == null) {
                     sInstance = new TTvCiManager(mContext);
                 }
            }
        }
        return sInstance;
    }
    
    /**
     * 
     * check if CAM is inserted
     */
    
    public boolean isCAMInserted() {
        // Falls back to false, so a failed remote call reads as no CAM inserted.
        boolean mCardState = false;
        try {
            mCardState = mService.isCAMInserted();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "enter getCardState=====" + mCardState);
        return mCardState;
    }
    
    /**
     * 
     *get the CAM notify type
     *refer to EnTCLCamNtyType
     */
    public EnTCLCamNtyType getCamNtyType() {
        // Stays null if the remote call fails, so callers must handle a null notify type.
        EnTCLCamNtyType camNtyType = null;
        try {
            camNtyType = mService.getCamNtyType();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return camNtyType;
    }

    /**
     * 
     * enter menu range
     */
    public void enterMenu() {
        Log.d(TAG, "enter enterMenu");
        try {
            mService.enterMenu();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
   
    /**
     * Forwards close to the service only. This manager's instance and its CAM callback
     * registration are left as they are.
     */
    public void close() {
        try {
            mService.close();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    
    /**
     * 
     * go back in the menu
     */
    public void backMenu() {
        try {
            mService.backMenu();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    
    /**
     * 
     * set answer selection
     * param selection set the value according to get menu choice number
     */
    public void answerMenu(short selection) {
        Log.d(TAG, "enter answerMenu");
        try {
            mService.answerMenu(selection);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 
     *answer enq
     *param input answer string
     *
     */
    
    public boolean answerEnq (String input) {
        // Starts at true, so a RemoteException makes this return true, the same value as an
        // accepted answer.
        boolean answerEnq = true;
        try { 
            answerEnq = mService.answerEnq(input);   
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return answerEnq;
    }
    
    /**
     * 
     * get mmi type
     *
     */

    public EnTCLMmiType  getMmiType() {
        EnTCLMmiType  mmiType = null;
        try {
            mmiType = mService.getMmiType();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return mmiType;    
    }
   
    /**
     * 
     * get enq string
     *
     */
    public String getEnqString() {
        // Empty string on failure, the same fallback that every string getter in this class uses.
        String mmiEnqString = "";
        try {
            mmiEnqString = mService.getEnqString();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return mmiEnqString; 
    }
    
   
    
    /**
     * 
     * check if enquiry data exists
     *
     */
    public boolean isDataExisted() {
        // Defaults to true on a remote failure, like isBlindAns and answerEnq.
        boolean isDataExisted = true;
        try {
            isDataExisted = mService.isDataExisted();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return isDataExisted; 
    }
    
    /**
     * 
     * get ans len 
     *
     */
    public short getEnqAnsLength() {
        short enqAnsLength = 0;
        try {
            // The cast keeps only the low 16 bits, so a remote int of 40000 would come back as
            // -25536. The menu choice number and the title length are narrowed the same way.
            enqAnsLength = (short)mService.getEnqAnsLength();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return enqAnsLength; 
    }
    
    /**
     * 
     * get isBlindAns
     *
     */
    public boolean isBlindAns() {
        boolean isBlindAns = true;
        try {
            isBlindAns = mService.isBlindAns();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return isBlindAns; 
    }
    
    
    
    /**
     * 
     * get menu choice number
     *
     */
    public short getMenuChoiceNumber () {
        short menuChoiceNumber = 0;
        try {
            menuChoiceNumber = (short)mService.getMenuChoiceNumber();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return menuChoiceNumber; 
    }
    
   /**
     * 
     *get MenuTitleString
     *
     */
    public String getMenuTitleString() {
        String menuTitleString = "";
        try {
            menuTitleString = mService.getMenuTitleString();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return menuTitleString; 
    }
    
    /**
     * 
     * get MenuTitleString Length
     *
     */
    
    public short getMenuTitleLength() {
        short menuTitleLength = 0;
        try {
            menuTitleLength = (short)mService.getMenuTitleLength();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return menuTitleLength; 
    }

    /**
     * 
     * get menu selection string
     *
     */    
    public String getMenuSelectionString(int choiceindex) {
        String getMenuSelection= "";
        try {
            getMenuSelection = mService.getMenuSelectionString(choiceindex);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return getMenuSelection; 
    }
    
    /**
     * 
     * get MenuSubtitleString
     *
     */  
    public String getMenuSubtitleString() {
        String menuSubtitleString = "";
        try {
            menuSubtitleString = mService.getMenuSubtitleString();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return menuSubtitleString; 
    }
    
    /**
     * 
     * get MenuSubtitleString Length
     *
     */  
    public int getMenuSubtitleLength() {
        int menuSubtitleStringLength = 0;
        try {
            // Returned as an int with no narrowing, unlike getMenuTitleLength. getMenuBottomLength
            // does the same.
            menuSubtitleStringLength =  mService.getMenuSubtitleLength();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return menuSubtitleStringLength; 
    }
    
    /**
     * 
     * get MenuBottomString
     *
     */  
    public String getMenuBottomString() {
        String getMenuBottomString  = "";
        try {
            getMenuBottomString = mService.getMenuBottomString();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return getMenuBottomString; 
    }
    
    /**
     * 
     * get MenuBottomString Length
     *
     */
    
    public int getMenuBottomLength () {
        int menuBottomLength = 0;
        try {
            menuBottomLength =  mService.getMenuBottomLength();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return menuBottomLength; 
	}
}
