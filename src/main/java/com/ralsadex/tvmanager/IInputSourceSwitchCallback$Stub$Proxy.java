/*
 * Delivers the result of an input-source switch to a client's callback across Binder. onSwitch
 * writes the token, then the source and the result, each behind its own 1/0 presence flag. It
 * makes a blocking transact with TRANSACTION_onSwitch, rethrows any exception the client reported
 * and recycles both parcels.
 */
package com.ralsadex.tvmanager;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLInputSourceSwitchResult;

/**
 * Service-side view of a remote IInputSourceSwitchCallback: each call is sent to the client's
 * IInputSourceSwitchCallback$Stub.
 */
class IInputSourceSwitchCallback$Stub$Proxy
  implements IInputSourceSwitchCallback
{
  private final IBinder mRemote;

  IInputSourceSwitchCallback$Stub$Proxy(IBinder remote)
  {
    mRemote = remote;
  }

  @Override
  public IBinder asBinder()
  {
    return mRemote;
  }

  @Override
  public void onSwitch(EnTCLInputSource source, EnTCLInputSourceSwitchResult result) throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(IInputSourceSwitchCallback$Stub.DESCRIPTOR);
      if (source != null)
      {
        data.writeInt(1);
        source.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      // The result follows the source; IInputSourceSwitchCallback$Stub reads them in this order,
      // so both sides must change together.
      if (result != null)
      {
        data.writeInt(1);
        result.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      mRemote.transact(IInputSourceSwitchCallback$Stub.TRANSACTION_onSwitch, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
