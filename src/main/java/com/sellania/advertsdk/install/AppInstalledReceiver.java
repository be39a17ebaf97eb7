/*
 * Turns install and replace broadcasts into update outcome reports for the package that
 * UpdateManager tracks. It then deletes the downloaded APK at AppUpdater.downloadPath. Installer
 * broadcasts carry the package name and result in extras. System package broadcasts carry the
 * package in their data URI.
 */
package com.sellania.advertsdk.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import unnamed.AppUpdater;
import unnamed.StorageUtil;
import unnamed.UpdateManager;

public class AppInstalledReceiver extends BroadcastReceiver {
	public static String lastPackage = "";

	@Override
	public synchronized void onReceive(Context context, Intent intent) {
		String packagename = intent.getStringExtra("PackageName");
		String errorCode = intent.getStringExtra("error");
		UpdateManager updateManager = UpdateManager.peekInstance();
        
		// A system add broadcast has a data string of the form "package:<name>". Dropping the
		// first eight characters leaves the bare name, and the install counts as successful.
		if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
			//通过广播获得APK安装结果
			packagename = intent.getDataString().substring(8);
			errorCode = "sucessful";
		}

		Log.i("AdvertUpdateManager", "app installed receiver onReceive(), packagename="+packagename + "#####error:" + errorCode);
		Log.e("bcz", "app installed receiver onReceive(), packagename="+packagename + "#####error:" + errorCode);
		if (intent.getAction().equals("com.android.packageinstaller.PackageInstall") || intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
			//判断安装是否成功
			if (packagename.equals(updateManager.getPackageName())) {
				// "sucessful" reports true and any other code reports false. "begin" marks an
				// install still under way, so it returns without reporting or deleting the file.
				if ("sucessful".equals(errorCode)) {
					Log.i("AdvertUpdateManager", "安装结果 ：安装成功, packagename="+packagename);
			        try {
						UpdateManager.peekInstance().reportResult(true);		
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (!errorCode.equals("begin")) {
					Log.i("AdvertUpdateManager", "安装结果 ：安装失败");
					try {
						UpdateManager.peekInstance().reportResult(false);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					return;
				}
				// A report that throws is only printed, so the file is still deleted.
				StorageUtil.deleteFile(AppUpdater.downloadPath);		
			}
		} else if (intent.getAction().equals("android.intent.action.PACKAGE_REPLACED")) {
			String appInstalled = intent.getDataString().substring(8);
			Log.i("AdvertUpdateManager", "安装结果 ：更新成功, packagename="+appInstalled);
			if (appInstalled.equals(updateManager.getPackageName())) {
				// For a replaced package, the file is deleted before reporting, and the report
				// uses reportOutcome instead of reportResult.
				StorageUtil.deleteFile(AppUpdater.downloadPath);
		        try {
					UpdateManager.peekInstance().reportOutcome(true);		
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
