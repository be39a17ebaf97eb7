/*
 * Packs an onAdjust call into a Parcel, in the order interface token, presence flag, then the
 * result, and sends it over the registered binder, where IVgaAutoAdjustCallback$Stub.onTransact
 * reads it back in that order.
 */
package com.ralsadex.tvmanager;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.ralsadex.tvmanager.vo.EnTCLVgaAutoAdjustResult;

/**
 * Service-side view of a remote IVgaAutoAdjustCallback: each call is sent to the client's
 * IVgaAutoAdjustCallback$Stub.
 */
class IVgaAutoAdjustCallback$Stub$Proxy
  implements IVgaAutoAdjustCallback
{
  private final IBinder mRemote;

  IVgaAutoAdjustCallback$Stub$Proxy(IBinder remote)
  {
    mRemote = remote;
  }

  @Override
  public IBinder asBinder()
  {
    return mRemote;
  }

  @Override
  public void onAdjust(EnTCLVgaAutoAdjustResult result) throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(IVgaAutoAdjustCallback$Stub.DESCRIPTOR);
      if (result != null)
      {
        // Flag 1 makes the stub call createFromParcel; flag 0 makes it deliver null.
        data.writeInt(1);
        result.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      mRemote.transact(IVgaAutoAdjustCallback$Stub.TRANSACTION_onAdjust, data, reply, 0);
      // Rethrows here any exception that the client's onAdjust reported in the reply.
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
