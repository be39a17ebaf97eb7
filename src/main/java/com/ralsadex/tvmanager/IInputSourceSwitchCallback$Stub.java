/*
 * Receives input-source switch results on the client side: onTransact unpacks the source and the
 * result and calls the subclass's onSwitch. The constructor attaches this object under DESCRIPTOR.
 * asInterface therefore returns it unwrapped in the same process and returns an
 * IInputSourceSwitchCallback$Stub$Proxy for a remote binder. A null binder gives null.
 */
package com.ralsadex.tvmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLInputSourceSwitchResult;

/**
 * Client-side base of IInputSourceSwitchCallback: the service's calls arrive in onTransact and go
 * to the subclass's methods.
 * asInterface gives the object itself in the same process and a proxy for a remote binder.
 */
public abstract class IInputSourceSwitchCallback$Stub
  extends Binder
  implements IInputSourceSwitchCallback
{
  static final String DESCRIPTOR = "com.ralsadex.tvmanager.IInputSourceSwitchCallback";
  /**
   * The one code this Stub handles itself; every other code goes to Binder.onTransact.
   */
  static final int TRANSACTION_onSwitch = 1;

  public IInputSourceSwitchCallback$Stub()
  {
    // Lets queryLocalInterface find this object, which asInterface relies on to skip parceling.
    attachInterface(this, DESCRIPTOR);
  }

  public static IInputSourceSwitchCallback asInterface(IBinder binder)
  {
    if (binder == null) {
      return null;
    }
    IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
    if (localInterface instanceof IInputSourceSwitchCallback) {
      return (IInputSourceSwitchCallback)localInterface;
    }
    return new IInputSourceSwitchCallback$Stub$Proxy(binder);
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
    case TRANSACTION_onSwitch:
      data.enforceInterface(DESCRIPTOR);
      // Arguments are evaluated left to right, so the source's flag and body are consumed before
      // the result's, matching the proxy. Each argument sent as a 0 flag arrives as null.
      onSwitch(data.readInt() != 0 ? (EnTCLInputSource)EnTCLInputSource.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? (EnTCLInputSourceSwitchResult)EnTCLInputSourceSwitchResult.CREATOR.createFromParcel(data) : null);
      // This is reached only if onSwitch returned normally; the proxy's readException then finds
      // no exception.
      reply.writeNoException();
      return true;
    default:
      return super.onTransact(code, data, reply, flags);
    }
  }
}
