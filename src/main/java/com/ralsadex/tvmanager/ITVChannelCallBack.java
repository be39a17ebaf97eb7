package com.ralsadex.tvmanager;

import android.os.IInterface;

/**
 * Callback that the TV service calls with DTV channel events. No event is declared yet. The client
 * side extends ITVChannelCallBack$Stub.
 */
public interface ITVChannelCallBack
  extends IInterface
{
}
