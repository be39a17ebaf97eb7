/*
 * Handles payment results sent back to this activity. onCreate builds a full-screen, untitled
 * result screen and passes the launching intent to an OrderManager, which calls onResp back on
 * this activity. onNewIntent sends later intents through the same manager. Only responses of type
 * 5 write their error text and code into the result label.
 */
package com.sellania.advert.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import unnamed.IdRes;
import unnamed.LayoutRes2;
import unnamed.OrderManager;
import unnamed.OrderManagerFactory;
import unnamed.WxEventHandler;
import unnamed.PayRequest;
import unnamed.PayResponse;

public class WXPayEntryActivity extends Activity implements WxEventHandler{

    private static final String TAG = "WXPayEntryActivity";
    private OrderManager wxApi; 

    @Override
    public void onReq(PayRequest req) {
    }

    @Override
    public void onResp(PayResponse resp){
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
        if (resp.getType() == 5) { 
             ((TextView)findViewById(IdRes.wxpay_result)).setText(resp.errStr + ";code=" + String.valueOf(resp.errCode));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	getWindow().setFlags(
    	        WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	// requestWindowFeature has to run before any content is set, so it comes ahead of
    	// setContentView.
    	requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes2.pay_result);

        wxApi = OrderManagerFactory.create(this, "YOUR_WX_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this newest intent rather than the
        // launching one.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }
}
