package com.ralsadex.tvmanager;

import android.os.IInterface;
import android.os.RemoteException;

import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLInputSourceSwitchResult;

/**
 * Callback that the TV service calls with the result of an input-source switch. The client side
 * extends IInputSourceSwitchCallback$Stub.
 */
public interface IInputSourceSwitchCallback
  extends IInterface
{
  void onSwitch(EnTCLInputSource source, EnTCLInputSourceSwitchResult result) throws RemoteException;
}
