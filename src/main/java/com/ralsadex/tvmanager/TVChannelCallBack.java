package com.ralsadex.tvmanager;

/**
 * Registered by TTvChannelManager with the service. ITVChannelCallBack declares no channel event
 * yet, so there is nothing to forward to a TTvManager handler.
 */
class TVChannelCallBack extends ITVChannelCallBack$Stub {
}
