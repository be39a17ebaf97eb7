package com.ralsadex.tvmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ralsadex.tvmanager.vo.DtvScanResult;

/**
 * Client-side base of ITVScanCallBack: the service's calls arrive in onTransact and go to the
 * subclass's methods.
 * asInterface gives the object itself in the same process and a proxy for a remote binder.
 */
public abstract class ITVScanCallBack$Stub
  extends Binder
  implements ITVScanCallBack
{
  static final String DESCRIPTOR = "com.ralsadex.tvmanager.ITVScanCallBack";
  static final int TRANSACTION_notifyScanStatus = 1;

  public ITVScanCallBack$Stub()
  {
    attachInterface(this, DESCRIPTOR);
  }

  public static ITVScanCallBack asInterface(IBinder binder)
  {
    if (binder == null) {
      return null;
    }
    IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
    if (localInterface instanceof ITVScanCallBack) {
      return (ITVScanCallBack)localInterface;
    }
    return new ITVScanCallBack$Stub$Proxy(binder);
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
    case TRANSACTION_notifyScanStatus:
    {
      data.enforceInterface(DESCRIPTOR);
      int result = notifyScanStatus(data.readInt() != 0 ? (DtvScanResult)DtvScanResult.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      reply.writeInt(result);
      return true;
    }
    default:
      return super.onTransact(code, data, reply, flags);
    }
  }
}
