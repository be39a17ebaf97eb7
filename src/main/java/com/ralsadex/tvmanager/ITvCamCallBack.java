package com.ralsadex.tvmanager;

import android.os.IInterface;

/**
 * Callback that the TV service calls with CI CAM events. No event is declared yet. The client side
 * extends ITvCamCallBack$Stub.
 */
public interface ITvCamCallBack
  extends IInterface
{
}
