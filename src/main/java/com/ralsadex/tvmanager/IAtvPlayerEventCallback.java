package com.ralsadex.tvmanager;

import android.os.IInterface;
import android.os.RemoteException;

import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;

/**
 * Callback that the TV service calls with ATV player events: a change of the input signal or of its
 * status. The client side extends IAtvPlayerEventCallback$Stub.
 */
public interface IAtvPlayerEventCallback
  extends IInterface
{
  void onInputSignalChanged(EnTCLInputSource source, boolean hasSignal) throws RemoteException;
  void onSignalStatusChanged(EnTCLInputSource source, EnTCLSignalStatus status) throws RemoteException;
}
