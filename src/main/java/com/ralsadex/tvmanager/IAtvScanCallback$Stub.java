/*
 * Sends incoming ATV scan results to the subclass's onAtvAutoScanResult or onAtvManualScanResult,
 * chosen by transaction code. The constructor attaches this object under DESCRIPTOR. asInterface
 * then returns it directly in the same process and wraps any other binder in
 * IAtvScanCallback$Stub$Proxy. Each case checks the token, rebuilds the optional AtvScanResult,
 * calls the subclass and writes a success header for the proxy's readException.
 */
package com.ralsadex.tvmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ralsadex.tvmanager.vo.AtvScanResult;

/**
 * Client-side base of IAtvScanCallback: the service's calls arrive in onTransact and go to the
 * subclass's methods.
 * asInterface gives the object itself in the same process and a proxy for a remote binder.
 */
public abstract class IAtvScanCallback$Stub
  extends Binder
  implements IAtvScanCallback
{
  static final String DESCRIPTOR = "com.ralsadex.tvmanager.IAtvScanCallback";
  /**
   * Codes 1 and 2 must agree with what the proxy sends; swapping them would deliver auto results
   * to the manual handler.
   */
  static final int TRANSACTION_onAtvAutoScanResult = 1;
  static final int TRANSACTION_onAtvManualScanResult = 2;

  public IAtvScanCallback$Stub()
  {
    attachInterface(this, DESCRIPTOR);
  }

  public static IAtvScanCallback asInterface(IBinder binder)
  {
    if (binder == null) {
      return null;
    }
    // A local object attached under the same descriptor comes back as it is, with no parceling.
    IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
    if (localInterface instanceof IAtvScanCallback) {
      return (IAtvScanCallback)localInterface;
    }
    return new IAtvScanCallback$Stub$Proxy(binder);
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
    case TRANSACTION_onAtvAutoScanResult:
      data.enforceInterface(DESCRIPTOR);
      // A 0 flag gives null without touching AtvScanResult.CREATOR.
      onAtvAutoScanResult(data.readInt() != 0 ? (AtvScanResult)AtvScanResult.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      return true;
    case TRANSACTION_onAtvManualScanResult:
      data.enforceInterface(DESCRIPTOR);
      onAtvManualScanResult(data.readInt() != 0 ? (AtvScanResult)AtvScanResult.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      return true;
    default:
      // Codes other than 1 and 2 fall through to Binder's own handling.
      return super.onTransact(code, data, reply, flags);
    }
  }
}
