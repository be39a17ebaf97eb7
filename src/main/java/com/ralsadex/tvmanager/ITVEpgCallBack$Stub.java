package com.ralsadex.tvmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side base of ITVEpgCallBack: the service's calls arrive in onTransact and go to the
 * subclass's methods.
 * asInterface gives the object itself in the same process and a proxy for a remote binder.
 */
public abstract class ITVEpgCallBack$Stub
  extends Binder
  implements ITVEpgCallBack
{
  static final String DESCRIPTOR = "com.ralsadex.tvmanager.ITVEpgCallBack";
  static final int TRANSACTION_onEpgUpdate = 1;

  public ITVEpgCallBack$Stub()
  {
    attachInterface(this, DESCRIPTOR);
  }

  public static ITVEpgCallBack asInterface(IBinder binder)
  {
    if (binder == null) {
      return null;
    }
    IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
    if (localInterface instanceof ITVEpgCallBack) {
      return (ITVEpgCallBack)localInterface;
    }
    return new ITVEpgCallBack$Stub$Proxy(binder);
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    switch (code)
    {
    case TRANSACTION_onEpgUpdate:
      data.enforceInterface(DESCRIPTOR);
      onEpgUpdate(data.readInt(), data.readInt());
      reply.writeNoException();
      return true;
    default:
      return super.onTransact(code, data, reply, flags);
    }
  }
}
