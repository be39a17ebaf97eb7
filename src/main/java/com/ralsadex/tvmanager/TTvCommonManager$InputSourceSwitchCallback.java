/*
 * Relays input-source switch results from the TV service to TTvManager's handler 2 as
 * EnTCLCallBackSetSourceMsg ordinals.
 */
package com.ralsadex.tvmanager;

import android.os.Handler;

import com.ralsadex.tvmanager.vo.EnTCLCallBackSetSourceMsg;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLInputSourceSwitchResult;

class TTvCommonManager$InputSourceSwitchCallback
  extends IInputSourceSwitchCallback$Stub
{
  final TTvCommonManager manager;

  TTvCommonManager$InputSourceSwitchCallback(TTvCommonManager manager)
  {
    this.manager = manager;
  }
  
  public void onSwitch(EnTCLInputSource source, EnTCLInputSourceSwitchResult result)
  {
    TTvCommonManager.logd("TvService call setInputSource Callback targetSource ==== " + source + "result ==== " + result);
    // handler 2 receives the set source results
    Handler handler = TTvManager.getInstance(this.manager.mContext).getHandler(2);
    // A missing handler, source or result drops the callback after the log line above, with
    // nothing sent.
    if ((handler == null) || (source == null) || (result == null)) {
      return;
    }
    // Any result other than EN_TCL_END_SUCESSED or EN_TCL_END_FAILED is reported as
    // EN_TCL_SET_SOURCE_START. The source itself is not attached to the message.
    int msg = EnTCLCallBackSetSourceMsg.EN_TCL_SET_SOURCE_START.ordinal();
    if (result == EnTCLInputSourceSwitchResult.EN_TCL_END_SUCESSED) {
      msg = EnTCLCallBackSetSourceMsg.EN_TCL_SET_SOURCE_END_SUCCEED.ordinal();
    } else if (result == EnTCLInputSourceSwitchResult.EN_TCL_END_FAILED) {
      msg = EnTCLCallBackSetSourceMsg.EN_TCL_SET_SOURCE_END_FAILED.ordinal();
    }
    handler.obtainMessage(msg).sendToTarget();
  }
}
