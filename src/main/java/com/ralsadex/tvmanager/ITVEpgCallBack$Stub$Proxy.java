/*
 * Sends EPG update notices to a client's ITVEpgCallBack across Binder. onEpgUpdate writes the
 * token and two plain ints, makes a blocking transact and rethrows any exception the client
 * reported. No Parcelable is sent, so no presence flag is written.
 */
package com.ralsadex.tvmanager;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service-side view of a remote ITVEpgCallBack: each call is sent to the client's
 * ITVEpgCallBack$Stub.
 */
class ITVEpgCallBack$Stub$Proxy
  implements ITVEpgCallBack
{
  private final IBinder mRemote;

  ITVEpgCallBack$Stub$Proxy(IBinder remote)
  {
    mRemote = remote;
  }

  @Override
  public IBinder asBinder()
  {
    return mRemote;
  }

  @Override
  public void onEpgUpdate(int reason, int progIndex) throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(ITVEpgCallBack$Stub.DESCRIPTOR);
      // reason goes before progIndex, and the Stub reads them in the same order.
      data.writeInt(reason);
      data.writeInt(progIndex);
      mRemote.transact(ITVEpgCallBack$Stub.TRANSACTION_onEpgUpdate, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
