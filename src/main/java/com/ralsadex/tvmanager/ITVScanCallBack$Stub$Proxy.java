/*
 * Reports DTV scan progress to a client's ITVScanCallBack and returns the int the client's
 * notifyScanStatus produced. The method writes the token and an optional DtvScanResult behind a
 * 1/0 flag. It makes a blocking transact, rethrows any exception the client reported and reads the
 * answer from the reply.
 */
package com.ralsadex.tvmanager;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.ralsadex.tvmanager.vo.DtvScanResult;

/**
 * Service-side view of a remote ITVScanCallBack: each call is sent to the client's
 * ITVScanCallBack$Stub.
 */
class ITVScanCallBack$Stub$Proxy
  implements ITVScanCallBack
{
  private final IBinder mRemote;

  ITVScanCallBack$Stub$Proxy(IBinder remote)
  {
    mRemote = remote;
  }

  @Override
  public IBinder asBinder()
  {
    return mRemote;
  }

  @Override
  public int notifyScanStatus(DtvScanResult result) throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(ITVScanCallBack$Stub.DESCRIPTOR);
      if (result != null)
      {
        data.writeInt(1);
        result.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      mRemote.transact(ITVScanCallBack$Stub.TRANSACTION_notifyScanStatus, data, reply, 0);
      reply.readException();
      // The int is read inside try, before finally recycles the reply, so the value is taken
      // before the parcel goes back to the pool.
      return reply.readInt();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
