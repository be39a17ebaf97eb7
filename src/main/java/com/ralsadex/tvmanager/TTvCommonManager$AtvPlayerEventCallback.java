/*
 * Receives ATV player events from the TV service over Binder and turns each one into a Message on
 * TTvManager's handler 0. The message code is an EnTCLCallBackTvStatusMsg ordinal, and the work
 * then runs on that handler's thread rather than the Binder thread.
 */
package com.ralsadex.tvmanager;

import android.os.Handler;
import android.os.Message;

import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;

class TTvCommonManager$AtvPlayerEventCallback
  extends IAtvPlayerEventCallback$Stub
{
  /**
   * Read only for its mContext, which is needed to look up the TTvManager instance and its
   * handlers.
   */
  final TTvCommonManager manager;

  TTvCommonManager$AtvPlayerEventCallback(TTvCommonManager manager)
  {
    this.manager = manager;
  }
  
  public void onInputSignalChanged(EnTCLInputSource source, boolean hasSignal)
  {
    TTvCommonManager.logd("TvService call IAtvPlayerEventCallback.Stub, onInputSignalChanged...source:" + source + ",hasSignal:" + hasSignal);
    // handler 0 receives the TV status updates
    Handler handler = TTvManager.getInstance(this.manager.mContext).getHandler(0);
    // With no handler registered, the event is logged and dropped.
    if (handler == null)
    {
      TTvCommonManager.logd("tvStatusUpdateHandler is null, return");
      return;
    }
    // Receivers must compare what against ordinal() values, so reordering EnTCLCallBackTvStatusMsg
    // changes the codes they see.
    int msg = hasSignal
        ? EnTCLCallBackTvStatusMsg.EN_TCL_INPUT_CHANGE_HAS_SIGANL.ordinal()
        : EnTCLCallBackTvStatusMsg.EN_TCL_INPUT_CHANGE_NO_SIGANL.ordinal();
    Message message = handler.obtainMessage(msg);
    message.obj = source;
    message.sendToTarget();
  }
  
  public void onSignalStatusChanged(EnTCLInputSource source, EnTCLSignalStatus status)
  {
    TTvCommonManager.logd("TvService call IAtvPlayerEventCallback.Stub, onSignalStatusChanged...currentSource:" + source + ", currentSignalStatus:" + status);
    Handler handler = TTvManager.getInstance(this.manager.mContext).getHandler(0);
    if (handler == null)
    {
      TTvCommonManager.logd("tvStatusUpdateHandler is null, return");
      return;
    }
    // Stays -1 for any status other than the four handled, and the message is still sent with what
    // -1. Unlike onInputSignalChanged, no source is attached.
    int msg = -1;
    switch (status)
    {
    case EN_TCL_STABLE:
      msg = EnTCLCallBackTvStatusMsg.EN_TCL_HAS_SIGNAL.ordinal();
      break;
    case EN_TCL_NO_SIGNAL:
      msg = EnTCLCallBackTvStatusMsg.EN_TCL_NO_SIGNAL.ordinal();
      break;
    case EN_TCL_UNSUPPORTED:
      msg = EnTCLCallBackTvStatusMsg.EN_TCL_UNSUPPORT_SIGNAL.ordinal();
      break;
    case EN_TCL_UNSTABLE:
      msg = EnTCLCallBackTvStatusMsg.EN_TCL_UNSTABLE_SIGNAL.ordinal();
      break;
    default:
      break;
    }
    handler.obtainMessage(msg).sendToTarget();
  }
}
