package com.ralsadex.tvmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Client-side base of ITVSignalCallBack: it declares no calls yet, so Binder answers only the
 * interface query.
 * asInterface gives the object itself in the same process and a proxy for a remote binder.
 */
public abstract class ITVSignalCallBack$Stub
  extends Binder
  implements ITVSignalCallBack
{
  static final String DESCRIPTOR = "com.ralsadex.tvmanager.ITVSignalCallBack";

  public ITVSignalCallBack$Stub()
  {
    attachInterface(this, DESCRIPTOR);
  }

  public static ITVSignalCallBack asInterface(IBinder binder)
  {
    if (binder == null) {
      return null;
    }
    IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
    if (localInterface instanceof ITVSignalCallBack) {
      return (ITVSignalCallBack)localInterface;
    }
    return new ITVSignalCallBack$Stub$Proxy(binder);
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }
}
