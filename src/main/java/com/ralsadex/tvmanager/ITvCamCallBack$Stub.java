package com.ralsadex.tvmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Client-side base of ITvCamCallBack: it declares no calls yet, so Binder answers only the
 * interface query.
 * asInterface gives the object itself in the same process and a proxy for a remote binder.
 */
public abstract class ITvCamCallBack$Stub
  extends Binder
  implements ITvCamCallBack
{
  static final String DESCRIPTOR = "com.ralsadex.tvmanager.ITvCamCallBack";

  public ITvCamCallBack$Stub()
  {
    attachInterface(this, DESCRIPTOR);
  }

  public static ITvCamCallBack asInterface(IBinder binder)
  {
    if (binder == null) {
      return null;
    }
    IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
    if (localInterface instanceof ITvCamCallBack) {
      return (ITvCamCallBack)localInterface;
    }
    return new ITvCamCallBack$Stub$Proxy(binder);
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }
}
