package com.ralsadex.tvmanager;

import android.os.IInterface;
import android.os.RemoteException;

import com.ralsadex.tvmanager.vo.DtvScanResult;

/**
 * Callback that the TV service calls with the progress of a DTV scan. The client side extends
 * ITVScanCallBack$Stub.
 */
public interface ITVScanCallBack
  extends IInterface
{
  int notifyScanStatus(DtvScanResult result) throws RemoteException;
}
