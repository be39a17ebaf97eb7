package com.ralsadex.tvmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Client-side base of ITVChannelCallBack: it declares no calls yet, so Binder answers only the
 * interface query.
 * asInterface gives the object itself in the same process and a proxy for a remote binder.
 */
public abstract class ITVChannelCallBack$Stub
  extends Binder
  implements ITVChannelCallBack
{
  static final String DESCRIPTOR = "com.ralsadex.tvmanager.ITVChannelCallBack";

  public ITVChannelCallBack$Stub()
  {
    attachInterface(this, DESCRIPTOR);
  }

  public static ITVChannelCallBack asInterface(IBinder binder)
  {
    if (binder == null) {
      return null;
    }
    IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
    if (localInterface instanceof ITVChannelCallBack) {
      return (ITVChannelCallBack)localInterface;
    }
    return new ITVChannelCallBack$Stub$Proxy(binder);
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }
}
