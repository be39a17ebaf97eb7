package com.ralsadex.tvmanager;

import android.os.IBinder;

/**
 * Service-side view of a remote ITVSignalCallBack, the binder a client registered.
 */
class ITVSignalCallBack$Stub$Proxy
  implements ITVSignalCallBack
{
  private final IBinder mRemote;

  ITVSignalCallBack$Stub$Proxy(IBinder remote)
  {
    mRemote = remote;
  }

  @Override
  public IBinder asBinder()
  {
    return mRemote;
  }
}
