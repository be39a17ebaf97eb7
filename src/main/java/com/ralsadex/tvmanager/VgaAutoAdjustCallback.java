/*
 * Receives VGA auto-adjust results from the TV service and turns each into a Message posted to the
 * handler in TTvManager slot 0, whose what field is the ordinal of an EnTCLCallBackTvStatusMsg
 * constant.
 */
package com.ralsadex.tvmanager;

import android.os.Handler;
import android.os.Message;

import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;
import com.ralsadex.tvmanager.vo.EnTCLVgaAutoAdjustResult;

class VgaAutoAdjustCallback extends IVgaAutoAdjustCallback$Stub {
    final TTvPictureManager pictureManager;

    VgaAutoAdjustCallback(TTvPictureManager pictureManager) {
        this.pictureManager = pictureManager;
    }

    @Override
    public void onAdjust(EnTCLVgaAutoAdjustResult result) {
        TTvPictureManager.logd("TvService call IVgaAutoAdjustCallback.Stub, onAdjust...");
        // Nothing is sent when slot 0 holds no handler or the result is null.
        Handler mTvCallbackHandler = TTvManager.getInstance(pictureManager.mContext).getHandler(0);
        if (mTvCallbackHandler != null && result != null) {
            // Starts at the success code, so a result matching none of the three cases below is
            // reported as success. Ordinals are sent, so reordering that enum changes the codes
            // receivers see.
            int messageType = EnTCLCallBackTvStatusMsg.EN_TCL_PC_ADJUST_END_SUCESSED.ordinal();
            if (result == EnTCLVgaAutoAdjustResult.EN_TCL_END_SUCESSED) {
                messageType = EnTCLCallBackTvStatusMsg.EN_TCL_PC_ADJUST_END_SUCESSED.ordinal();
            } else if (result == EnTCLVgaAutoAdjustResult.EN_TCL_END_FAILED) {
                messageType = EnTCLCallBackTvStatusMsg.EN_TCL_PC_ADJUST_END_FAILED.ordinal();
            } else if (result == EnTCLVgaAutoAdjustResult.EN_TCL_END_TIMEOUT) {
                messageType = EnTCLCallBackTvStatusMsg.EN_TCL_PC_ADJUST_TIMEOUT.ordinal();
            }
            Message msg = mTvCallbackHandler.obtainMessage(messageType);
            msg.sendToTarget();
        }
    }
}
