package com.ralsadex.tvmanager.listener;

/**
 * Listener of EPG update events; the managers hold a field of this type but declare no events on it
 * yet.
 */
public interface DtvEpgUpdateListener {
}
