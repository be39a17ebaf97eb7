/*
 * Receives a payment result callback. onCreate and onNewIntent hand each intent to an
 * OrderManager, which calls back into this activity as the handler. A hidden success screen
 * appears when the response succeeds. Leaving it through OK or the back key reports success to
 * PayManager and closes PayActivity. Failed responses just finish this activity.
 */
package com.sellania.cinema.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.sellania.pay.activity.PayActivity;

import unnamed.IdRes;
import unnamed.LayoutRes2;
import unnamed.OrderManager;
import unnamed.OrderManagerFactory;
import unnamed.PayManager;
import unnamed.StringRes;
import unnamed.WxEventHandler;
import unnamed.WxRequest;
import unnamed.WxResponse;

public class WXPayEntryActivity extends Activity implements View.OnClickListener, WxEventHandler {
	
    private static final String TAG = "WXPayEntryActivity";
	
	private OrderManager payApi;

	private View successView;
	
	private PayManager accountManager;

	// 通知支付成功并关闭支付页面
	protected void finishAfterPayment() {
		accountManager.setInProgress(true);
		// Passes code 1 with the success text to PayManager's callback. It relies on
		// PayActivity.instance being set when this runs.
		accountManager.callback(1, getString(StringRes.paysuccess_context));
		PayActivity.instance.finish();
	}
	
	@Override
	public void onRequest(WxRequest req) {
		
	}

	@Override
	public void onResponse(WxResponse resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

		// Only responses of type 5 are handled. errCode 0 reveals the success view. Any other code
		// finishes the activity, showing a toast first when the code is -1.
		if (resp.getType() == 5) {
			if (resp.errCode == 0) {
				successView.setVisibility(View.VISIBLE);
			} else {
				Log.d("pay", "---:" + resp.errCode);
				if(resp.errCode==-1)
					Toast.makeText(this, getResources().getString(StringRes.weixin_app_failure), Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	}

	// 返回键：关闭页面并通知支付成功
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result;
		// Only key-down events are intercepted. Other actions go to the default dispatch.
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			result = super.dispatchKeyEvent(event);
		} else {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				finish();
				// finish() only marks the activity as finishing, so the success report and the
				// PayActivity close still run after it.
				finishAfterPayment();
				result = true;
				break;
			default:
				result = super.dispatchKeyEvent(event);
				break;
			}
		}
		return result;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (IdRes.okButton == id) {
			finish();
			finishAfterPayment();		
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window flags and the no-title feature must be set before setContentView, because
		// requesting a window feature after content is added throws.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		successView = inflater.inflate(LayoutRes2.pay_dialog_success, null);
		setContentView(successView);
		successView.setVisibility(View.INVISIBLE);
		accountManager = PayManager.getInstance((Context) this);
		payApi = OrderManagerFactory.create(this, "YOUR_WX_APP_ID");
		payApi.handleIntent(getIntent(), this);

		Button okButton = (Button) findViewById(IdRes.okButton);
		okButton.setOnClickListener(this);
		TextView goldText = (TextView) findViewById(IdRes.goldText);
		String gold = getResources().getString(StringRes.paysuccess_gold);
		// Replaces the literal "$s" with the amount and then appends the body. With "Got $s coins
		// " and amount "10", the text is "Got 10 coins " followed by the body.
		gold = gold.replace("$s", accountManager.getParams().getAmount());	
		goldText.setText(gold + accountManager.getParams().getBody());
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newer intent.
		setIntent(intent);
        payApi.handleIntent(intent, this);	
	}

}
