/*
 * Sends the two ATV player events from the service side to a client's callback object across
 * Binder. Each method fills a pooled data parcel with the interface token and the arguments. It
 * then makes a blocking transact under the matching IAtvPlayerEventCallback$Stub code and rethrows
 * any exception the client reported. Finally it returns both parcels to the pool. The write order
 * here must mirror the read order in IAtvPlayerEventCallback$Stub.onTransact.
 */
package com.ralsadex.tvmanager;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;

/**
 * Service-side view of a remote IAtvPlayerEventCallback: each call is sent to the client's
 * IAtvPlayerEventCallback$Stub.
 */
class IAtvPlayerEventCallback$Stub$Proxy
  implements IAtvPlayerEventCallback
{
  /**
   * The client's binder: every call is sent through it, and asBinder hands it back unchanged.
   */
  private final IBinder mRemote;

  IAtvPlayerEventCallback$Stub$Proxy(IBinder remote)
  {
    mRemote = remote;
  }

  @Override
  public IBinder asBinder()
  {
    return mRemote;
  }

  @Override
  public void onInputSignalChanged(EnTCLInputSource source, boolean hasSignal) throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(IAtvPlayerEventCallback$Stub.DESCRIPTOR);
      // A 1/0 flag goes before the enum so the receiver knows whether to call
      // EnTCLInputSource.CREATOR; a null source travels as a single 0.
      if (source != null)
      {
        data.writeInt(1);
        source.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      // The boolean travels as the int 1 or 0, which the Stub turns back with readInt() != 0.
      data.writeInt(hasSignal ? 1 : 0);
      // Flags 0 make this a two-way call, so the thread waits until the client's onTransact has
      // returned.
      mRemote.transact(IAtvPlayerEventCallback$Stub.TRANSACTION_onInputSignalChanged, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void onSignalStatusChanged(EnTCLInputSource source, EnTCLSignalStatus status) throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(IAtvPlayerEventCallback$Stub.DESCRIPTOR);
      if (source != null)
      {
        data.writeInt(1);
        source.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      // Each Parcelable gets its own flag, so either argument may be null on its own; the source
      // must stay before the status to match the Stub's reads.
      if (status != null)
      {
        data.writeInt(1);
        status.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      mRemote.transact(IAtvPlayerEventCallback$Stub.TRANSACTION_onSignalStatusChanged, data, reply, 0);
      reply.readException();
    }
    finally
    {
      // Recycling in finally returns both parcels to the pool even when transact or readException
      // throws.
      reply.recycle();
      data.recycle();
    }
  }
}
