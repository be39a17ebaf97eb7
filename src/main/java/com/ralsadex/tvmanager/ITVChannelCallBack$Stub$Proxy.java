package com.ralsadex.tvmanager;

import android.os.IBinder;

/**
 * Service-side view of a remote ITVChannelCallBack, the binder a client registered.
 */
class ITVChannelCallBack$Stub$Proxy
  implements ITVChannelCallBack
{
  private final IBinder mRemote;

  ITVChannelCallBack$Stub$Proxy(IBinder remote)
  {
    mRemote = remote;
  }

  @Override
  public IBinder asBinder()
  {
    return mRemote;
  }
}
