/*
 * Sends ATV auto-scan and manual-scan results to a client's callback across Binder. Both methods
 * write the token and one optional AtvScanResult, make a blocking transact under their own
 * IAtvScanCallback$Stub code and rethrow any exception the client reported. The two methods differ
 * only in that code, and the code is what lets the client tell auto results from manual ones.
 */
package com.ralsadex.tvmanager;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.ralsadex.tvmanager.vo.AtvScanResult;

/**
 * Service-side view of a remote IAtvScanCallback: each call is sent to the client's
 * IAtvScanCallback$Stub.
 */
class IAtvScanCallback$Stub$Proxy
  implements IAtvScanCallback
{
  private final IBinder mRemote;

  IAtvScanCallback$Stub$Proxy(IBinder remote)
  {
    mRemote = remote;
  }

  @Override
  public IBinder asBinder()
  {
    return mRemote;
  }

  @Override
  public void onAtvAutoScanResult(AtvScanResult result) throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(IAtvScanCallback$Stub.DESCRIPTOR);
      // A null result travels as a lone 0 flag, which the Stub turns back into null.
      if (result != null)
      {
        data.writeInt(1);
        result.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      // The call blocks until the client's onTransact finishes, so a slow client callback holds up
      // the thread that reports the scan.
      mRemote.transact(IAtvScanCallback$Stub.TRANSACTION_onAtvAutoScanResult, data, reply, 0);
      reply.readException();
    }
    finally
    {
      // Finally returns both pooled parcels whether or not transact or readException threw.
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void onAtvManualScanResult(AtvScanResult result) throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(IAtvScanCallback$Stub.DESCRIPTOR);
      if (result != null)
      {
        data.writeInt(1);
        result.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      mRemote.transact(IAtvScanCallback$Stub.TRANSACTION_onAtvManualScanResult, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
