package com.ralsadex.tvmanager;

import android.os.IInterface;
import android.os.RemoteException;

import com.ralsadex.tvmanager.vo.EnTCLVgaAutoAdjustResult;

/**
 * Callback that the TV service calls with the result of a VGA auto adjust. The client side extends
 * IVgaAutoAdjustCallback$Stub.
 */
public interface IVgaAutoAdjustCallback
  extends IInterface
{
  void onAdjust(EnTCLVgaAutoAdjustResult result) throws RemoteException;
}
