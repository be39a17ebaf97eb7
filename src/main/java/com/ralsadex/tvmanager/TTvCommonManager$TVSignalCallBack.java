package com.ralsadex.tvmanager;

/**
 * Registered by TTvCommonManager as the signal listener of the input source. ITVSignalCallBack
 * declares no event yet; signal changes arrive through TTvCommonManager$AtvPlayerEventCallback.
 */
class TTvCommonManager$TVSignalCallBack
  extends ITVSignalCallBack$Stub
{
  final TTvCommonManager manager;

  TTvCommonManager$TVSignalCallBack(TTvCommonManager manager)
  {
    this.manager = manager;
  }
}
