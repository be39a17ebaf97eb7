/*
 * Receives EPG update notices from the TV service and posts each one to TTvManager's handler 0 as
 * an EN_TCL_DTV_EPG_UPDATE message. Its Bundle carries the reason and the programme index under
 * the keys "reason" and "programIndex".
 */
package com.ralsadex.tvmanager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;

class TTvEpgManager$TVEpgCallBack
  extends ITVEpgCallBack$Stub
{
  final TTvEpgManager manager;

  TTvEpgManager$TVEpgCallBack(TTvEpgManager manager)
  {
    this.manager = manager;
  }
  
  public void onEpgUpdate(int reason, int progIndex)
  {
    // handler 0 receives the TV status updates
    Handler handler = TTvManager.getInstance(this.manager.mContext).getHandler(0);
    if (handler != null)
    {
      Bundle bundle = new Bundle();
      Message message = handler.obtainMessage();
      message.what = EnTCLCallBackTvStatusMsg.EN_TCL_DTV_EPG_UPDATE.ordinal();
      bundle.putInt("reason", reason);
      bundle.putInt("programIndex", progIndex);
      message.setData(bundle);
      handler.sendMessage(message);
    }
    // Logged whether or not a handler existed, so a null handler in this line means the update was
    // dropped.
    TTvEpgManager.logd("onEpgUpdate--Handler->" + handler + ";reason->" + reason + ";progIndex->" + progIndex);
  }
}
