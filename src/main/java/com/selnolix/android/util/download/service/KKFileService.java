/*
 * Exposes getData, save, update and delete keyed by a path String, built from an Android Context;
 * every constructor and method shown throws RuntimeException on any call.
 */
package com.selnolix.android.util.download.service;

import android.content.Context;

import java.util.Map;

public class KKFileService {
	public KKFileService(Context context) {
		throw new RuntimeException("stub");
	}

	public Map getData(String path) {
		throw new RuntimeException("stub");
	}

	public void save(String path, Map map) {
		throw new RuntimeException("stub");
	}
	
	public void update(String path, int thread_key, int last_size) {
		throw new RuntimeException("stub");
	}

	public void delete(String path) {
		throw new RuntimeException("stub");
	}

}
