package com.ralsadex.tvmanager;

import android.os.IInterface;

/**
 * Callback that the TV service calls with signal events of the input source. No event is declared
 * yet. The client side extends ITVSignalCallBack$Stub.
 */
public interface ITVSignalCallBack
  extends IInterface
{
}
