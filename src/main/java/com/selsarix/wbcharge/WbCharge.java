/*
 * Opens a charge page in a WebView. The constructor stores the URL, WebView and intent, then
 * builds a query holding jsonParam and ra and loads it. jsonParam is MActivity.encode applied to
 * the intent's "tel" extra with a random key from 0 to 999, and ra is that key.
 */
package com.selsarix.wbcharge;

import android.content.Intent;
import android.util.Log;
import android.webkit.WebView;

import com.selsarix.sky.ccapi.MActivity;

public class WbCharge {
	private String url = null;
	private WebView wb = null;
	private Intent intent = null;
	
	/**
	 * The page loads in the constructor; the setters only change fields and trigger no reload.
	 */
	public  WbCharge(String url,WebView wb,Intent intent){
		this.setUrl(url);
		this.setWb(wb);
		this.setIntent(intent);
		
		 String params=inteGration(url,intent);
		 Log.i("CCAPI", params);
		    wb.loadUrl(params);
	}
	
	private String inteGration(String url ,Intent intent){
		//传递参数为userAccount=用户名
		String jsonParam="{'useraccount':'"+intent.getStringExtra("tel")+"'}";
		int rd =(int)(Math.random()*1000);
		String code = MActivity.encode(jsonParam,rd);
		
		 String params=url+"?";
		    params+="jsonParam=";
		    params+=code+"&";
		    params+="ra=";
		    params+=rd;
		return params;
	}
	
	public Intent getIntent() {
		return intent;
	}

	public String getUrl() {
		return url;
	}

	public WebView getWb() {
		return wb;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	

	public void setUrl(String url) {
		this.url = url;
	}

	public void setWb(WebView wb) {
		this.wb = wb;
	}

}
