/*
 * Receives DTV scan progress from the TV service and repackages its counts and status as a Bundle
 * in a Message to TTvManager's handler at index 1. The Bundle uses fixed string keys, and the
 * receiving handler must read them back by the same names.
 */
package com.ralsadex.tvmanager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralsadex.tvmanager.vo.DtvScanResult;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvScanMsg;

class TVScanCallBack extends ITVScanCallBack$Stub {
    final TTvScanManager scanManager;

    TVScanCallBack(TTvScanManager tvScanManager) {
        scanManager = tvScanManager;
    }

    @Override
    public int notifyScanStatus(DtvScanResult result) {
        Handler tvHandlert = TTvManager.getInstance(scanManager.mContext)
                .getHandler(1);
        if (tvHandlert != null) {
            Bundle bundle = new Bundle();
            Message message = tvHandlert.obtainMessage();
            // The what code and the scanstatus value are both enum ordinals, so reordering either
            // enum changes the numbers the handler sees.
            message.what = EnTCLCallBackTvScanMsg.EN_TCL_DTV_SCAN_STATUS.ordinal();
            TTvScanManager.logd("TV_HANDLER_INDEX_TV_SCAN " + " send " + " EN_TCL_CALLBACK_DTV_SCAN_STATUS");
            bundle.putInt("dtvSrvCount", result.dtvCount);
            bundle.putInt("radioSrvCount", result.radioCount);
            bundle.putInt("dataSrvCount", result.dataCount);
            bundle.putInt("percent", result.progress);
            bundle.putInt("scanstatus", result.scanStatus.ordinal());
            message.setData(bundle);
            tvHandlert.sendMessage(message);
        }

        // Always returns 0, whether or not a handler existed to receive the message.
        return 0;
    }

}
