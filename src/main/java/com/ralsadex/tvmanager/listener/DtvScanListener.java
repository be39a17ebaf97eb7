package com.ralsadex.tvmanager.listener;

/**
 * Listener of DTV scan events; the managers hold a field of this type but declare no events on it
 * yet.
 */
public interface DtvScanListener {
}
