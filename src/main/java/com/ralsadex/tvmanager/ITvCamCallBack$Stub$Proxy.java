package com.ralsadex.tvmanager;

import android.os.IBinder;

/**
 * Service-side view of a remote ITvCamCallBack, the binder a client registered.
 */
class ITvCamCallBack$Stub$Proxy
  implements ITvCamCallBack
{
  private final IBinder mRemote;

  ITvCamCallBack$Stub$Proxy(IBinder remote)
  {
    mRemote = remote;
  }

  @Override
  public IBinder asBinder()
  {
    return mRemote;
  }
}
