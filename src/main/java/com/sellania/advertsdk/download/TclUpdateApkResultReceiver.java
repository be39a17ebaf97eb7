/*
 * Shows a short custom toast with the result of an APK install broadcast. It does this only when
 * the broadcast names this app's own package.
 */
package com.sellania.advertsdk.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.LayoutIds4;
import unnamed.StringResourceIds;
import unnamed.ViewIds3;

public class TclUpdateApkResultReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String packageName = intent.getStringExtra("packagename");
		String result = intent.getStringExtra("error");
		Log.i("zzz", "OEM升级APK安装结果="+result+",packageName="+packageName+",context.getPackageName()="+context.getPackageName());
		// Broadcasts about any other package are ignored, so nothing is inflated or shown for
		// them.
		if (context.getPackageName().equals(packageName)) {
			LinearLayout v = (LinearLayout) LayoutInflater.from(context).inflate(LayoutIds4.update_resulthint, null);
		    TextView tv = (TextView) v.findViewById(ViewIds3.tv_update_content);
		    // Only the exact extra value "sucessful" counts as success. Any other value, including
		    // a missing extra, shows the failure text.
		    if ("sucessful".equals(result)) {
		       tv.setText(context.getString(StringResourceIds.updatesucess));
		    } else {
		       tv.setText(context.getString(StringResourceIds.updatefailed));
		    }
		    Toast toast = new Toast(context);
		    // The toast is centred and then pushed 250 pixels below the centre.
		    toast.setGravity(Gravity.CENTER, 0,250);
		    toast.setDuration(Toast.LENGTH_SHORT);
		    toast.setView(v);
		    toast.show();
		}
	}

}
