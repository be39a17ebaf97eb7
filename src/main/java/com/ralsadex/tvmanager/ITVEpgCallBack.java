package com.ralsadex.tvmanager;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback that the TV service calls with EPG updates. The client side extends ITVEpgCallBack$Stub.
 */
public interface ITVEpgCallBack
  extends IInterface
{
  void onEpgUpdate(int reason, int progIndex) throws RemoteException;
}
