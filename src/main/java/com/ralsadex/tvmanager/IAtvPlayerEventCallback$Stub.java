/*
 * Receives the two ATV player events on the client side and passes them to the subclass's
 * onInputSignalChanged and onSignalStatusChanged. The constructor registers this object under
 * DESCRIPTOR. That lets asInterface return the object itself when the callback lives in the
 * caller's process; otherwise it wraps the binder in IAtvPlayerEventCallback$Stub$Proxy.
 * onTransact checks the token, reads the arguments in the order the proxy wrote them and calls the
 * subclass. It then writes the success header that the proxy's readException consumes.
 */
package com.ralsadex.tvmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;

/**
 * Client-side base of IAtvPlayerEventCallback: the service's calls arrive in onTransact and go to
 * the subclass's methods.
 * asInterface gives the object itself in the same process and a proxy for a remote binder.
 */
public abstract class IAtvPlayerEventCallback$Stub
  extends Binder
  implements IAtvPlayerEventCallback
{
  /**
   * The proxy writes this with writeInterfaceToken and onTransact checks it with enforceInterface,
   * so the two strings must match exactly.
   */
  static final String DESCRIPTOR = "com.ralsadex.tvmanager.IAtvPlayerEventCallback";
  /**
   * These codes are shared with the proxy; changing one side alone would send events to the wrong
   * method or to Binder's default handler.
   */
  static final int TRANSACTION_onInputSignalChanged = 1;
  static final int TRANSACTION_onSignalStatusChanged = 2;

  public IAtvPlayerEventCallback$Stub()
  {
    // Without this call queryLocalInterface returns null, and callers in the same process would go
    // through a proxy and a parcel.
    attachInterface(this, DESCRIPTOR);
  }

  public static IAtvPlayerEventCallback asInterface(IBinder binder)
  {
    // A null binder gives a null callback rather than a proxy with nothing behind it.
    if (binder == null) {
      return null;
    }
    IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
    if (localInterface instanceof IAtvPlayerEventCallback) {
      return (IAtvPlayerEventCallback)localInterface;
    }
    return new IAtvPlayerEventCallback$Stub$Proxy(binder);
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
    case TRANSACTION_onInputSignalChanged:
      data.enforceInterface(DESCRIPTOR);
      // Java evaluates arguments left to right, so the flag and the source body are read before
      // the boolean, in the same order the proxy wrote them.
      onInputSignalChanged(data.readInt() != 0 ? (EnTCLInputSource)EnTCLInputSource.CREATOR.createFromParcel(data) : null, data.readInt() != 0);
      reply.writeNoException();
      return true;
    case TRANSACTION_onSignalStatusChanged:
      data.enforceInterface(DESCRIPTOR);
      onSignalStatusChanged(data.readInt() != 0 ? (EnTCLInputSource)EnTCLInputSource.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? (EnTCLSignalStatus)EnTCLSignalStatus.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      return true;
    default:
      // Any other code goes to Binder.onTransact, which answers the standard interface queries and
      // returns false for the rest.
      return super.onTransact(code, data, reply, flags);
    }
  }
}
