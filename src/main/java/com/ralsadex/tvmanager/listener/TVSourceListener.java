package com.ralsadex.tvmanager.listener;

/**
 * Listener of input source events; the managers hold a field of this type but declare no events on
 * it yet.
 */
public interface TVSourceListener {
}
