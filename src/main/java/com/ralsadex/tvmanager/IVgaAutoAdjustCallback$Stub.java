package com.ralsadex.tvmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ralsadex.tvmanager.vo.EnTCLVgaAutoAdjustResult;

/**
 * Client-side base of IVgaAutoAdjustCallback: the service's calls arrive in onTransact and go to
 * the subclass's methods.
 * asInterface gives the object itself in the same process and a proxy for a remote binder.
 */
public abstract class IVgaAutoAdjustCallback$Stub
  extends Binder
  implements IVgaAutoAdjustCallback
{
  static final String DESCRIPTOR = "com.ralsadex.tvmanager.IVgaAutoAdjustCallback";
  static final int TRANSACTION_onAdjust = 1;

  public IVgaAutoAdjustCallback$Stub()
  {
    attachInterface(this, DESCRIPTOR);
  }

  public static IVgaAutoAdjustCallback asInterface(IBinder binder)
  {
    if (binder == null) {
      return null;
    }
    IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
    if (localInterface instanceof IVgaAutoAdjustCallback) {
      return (IVgaAutoAdjustCallback)localInterface;
    }
    return new IVgaAutoAdjustCallback$Stub$Proxy(binder);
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
    case TRANSACTION_onAdjust:
      data.enforceInterface(DESCRIPTOR);
      onAdjust(data.readInt() != 0 ? (EnTCLVgaAutoAdjustResult)EnTCLVgaAutoAdjustResult.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      return true;
    default:
      return super.onTransact(code, data, reply, flags);
    }
  }
}
