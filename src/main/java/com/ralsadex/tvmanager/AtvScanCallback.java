/*
 * Forwards ATV scan results from the TV service to the Handler that TTvManager returns for index
 * 1, so they are handled on that handler's thread and not on the thread that delivered them. Auto
 * and manual results take the same path and differ only in the message code.
 */
package com.ralsadex.tvmanager;

import android.os.Handler;

import com.ralsadex.tvmanager.vo.AtvScanResult;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvScanMsg;

class AtvScanCallback extends IAtvScanCallback$Stub {
    final TTvScanManager scanManager;

    AtvScanCallback(TTvScanManager tvScanManager) {
        scanManager = tvScanManager;
    }

    /**
     * The message code is the ordinal of the enum constant, and the result travels as Message.obj.
     * If no handler exists the result is dropped.
     */
    @Override
    public void onAtvAutoScanResult(AtvScanResult result) {
        TTvScanManager.logd("TvService call IAtvScanCallback.Stub, onAtvAutoScanResult...");
        Handler handler = TTvManager.getInstance(scanManager.mContext)
                .getHandler(1);
        if (handler != null) {
            handler.obtainMessage(EnTCLCallBackTvScanMsg.EN_TCL_ATV_AUTO_SCAN_STATUS.ordinal(), result)
                    .sendToTarget();
        }
    }

    @Override
    public void onAtvManualScanResult(AtvScanResult result) {
        TTvScanManager.logd("TvService call IAtvScanCallback.Stub, onAtvManualScanResult...");
        Handler handler = TTvManager.getInstance(scanManager.mContext)
                .getHandler(1);
        if (handler != null) {
            handler.obtainMessage(EnTCLCallBackTvScanMsg.EN_TCL_ATV_MANUAL_SCAN_STATUS.ordinal(), result)
                    .sendToTarget();
        }

    }

}
