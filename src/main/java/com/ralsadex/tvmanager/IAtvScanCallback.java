package com.ralsadex.tvmanager;

import android.os.IInterface;
import android.os.RemoteException;

import com.ralsadex.tvmanager.vo.AtvScanResult;

/**
 * Callback that the TV service calls with results of an ATV auto or manual scan. The client side
 * extends IAtvScanCallback$Stub.
 */
public interface IAtvScanCallback
  extends IInterface
{
  void onAtvAutoScanResult(AtvScanResult result) throws RemoteException;
  void onAtvManualScanResult(AtvScanResult result) throws RemoteException;
}
