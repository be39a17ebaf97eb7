package com.ralsadex.tvmanager;

/**
 * Registered by TTvCiManager as the CAM listener. ITvCamCallBack declares no CAM event yet, so
 * there is nothing to forward to a TTvManager handler.
 */
class TTvCiManager$TvCamCallBack
  extends ITvCamCallBack$Stub
{
  final TTvCiManager manager;

  TTvCiManager$TvCamCallBack(TTvCiManager manager)
  {
    this.manager = manager;
  }
}
