/*
 * Runs a payment screen for an order passed in the "parameter" extra. It parses, validates and
 * shows the order, then drives account, recharge and payment requests; their callbacks and
 * MainHandler reach back through the static accessors. Request failures are signalled by sending a
 * message code to the handler. The outcome is kept in resultCode and resultMessage, and
 * sendResultAndFinish writes it to a local socket as "code|message" before closing.
 */
package com.sellania.onlinepay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import unnamed.AbortClickListener;
import unnamed.AdvertConfig;
import unnamed.DimenRes2;
import unnamed.ConfigLoginCallback;
import unnamed.ConfirmClickListener;
import unnamed.DateUtil;
import unnamed.DialogCancelListener;
import unnamed.HttpHelper;
import unnamed.DismissClickListener3;
import unnamed.LayoutIds3;
import unnamed.LoginCallback;
import unnamed.MainHandler;
import unnamed.MessageBox;
import unnamed.Order;
import unnamed.PayHelper;
import unnamed.PayResultHandler;
import unnamed.PayHttpTask;
import unnamed.ResultSender;
import unnamed.StringIds2;
import unnamed.ViewIds4;
import unnamed.ViewScaler;
import unnamed.WalletCallback;

public class MainActivity extends Activity {
	public static final int REQUEST_PAY = 30;
	public static final int REQUEST_RECHARGE = 31;
	public static final String ADVERT_PACKAGE = "com.sellania.advert";
	
	/**
	 * The msg constants are handler message codes. Some calls send raw numbers instead: 0, 2 and 3
	 * match msgSuccess, msgBalanceOptional and msgRefuelingNow.
	 */
	final int resultOk = 1;
	final int resultNetFail = 2;
	final int msgSuccess = 0;
	final int msgUserAbort = 1;
	final int msgBalanceOptional = 2;
	final int msgRefuelingNow = 3;
	final int msgUserLogin = 4;
	final int msgRefreshUser = 5;
	final int msgPaying = 6;
	final int msgParamsFail = 7;
	final int msgNetFail = 8;
	final int countdownSeconds = 20;

	private PayHttpTask payTask = null;
	private Handler handler = new MainHandler(this);
	private ProgressDialog progressDialog = null;

	/**
	 * Starts at 2, the same value as resultNetFail, and is reported unchanged unless setResultCode
	 * changes it.
	 */
	private int resultCode = 2;
	private String resultMessage = "";

	private Order order = new Order();
	
	/**
	 * Set only when the advert activity actually starts, so onResume can tell the user is coming
	 * back from it.
	 */
	private boolean returnedFromAdvert = false;
	private boolean allowExit = true;

	// 初始化界面，显示日期时间，解析请求参数并通知消息处理者
	private void initialize() {
		// The thread policy only logs disk and network access. The VM policy kills the process
		// when a leaked SQLite or closable object is found.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build());
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
				.detectLeakedSqlLiteObjects().detectLeakedClosableObjects()
				.penaltyLog().penaltyDeath().build());
		showProgress(getResources().getString(StringIds2.prompt_text),
				getResources().getString(StringIds2.main_userlogin));
		// Until something else sets it, the reported message is the user-abort text, so an early
		// close reports an abort.
		resultMessage = getResources().getString(StringIds2.main_userabort);
		((TextView) findViewById(ViewIds4.dateText))
				.setText(DateUtil.formatDate("yyyy-MM-dd"));
		((TextView) findViewById(ViewIds4.timeText))
				.setText(DateUtil.formatDate("HH:mm:ss"));
		String param = getIntent().getStringExtra("parameter");
		// A missing or invalid parameter string sends msgParamsFail instead of starting the flow
		// with message 0.
		if (!parseRequestParams(param)) {
			handler.sendEmptyMessage(msgParamsFail);
		} else {
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * These static methods take the activity as an argument. They let code outside the class
	 * change its private state and call its private methods.
	 */
	public static void requestAccountInfoFor(MainActivity activity) {
		activity.requestAccountInfo();
	}

	public static void setResultCode(MainActivity activity, int resultCode) {
		activity.resultCode = resultCode;
	}

	public static void setResultMessage(MainActivity activity,
			String resultMessage) {
		activity.resultMessage = resultMessage;
	}

	public static void updateBalanceFor(MainActivity activity, String info,
			float balance) {
		activity.updateBalance(info, balance);
	}

	public static void showDialogFor(MainActivity activity, String info,
			boolean success) {
		activity.showDialog(info, success);
	}

	// 用户取消了支付请求：提示已取消，留在支付界面
	public static void handlePayAbort(MainActivity activity) {
		activity.showDialog(activity.getResources().getString(StringIds2.main_userabort), false);
	}

	public static void setPayTask(MainActivity activity, PayHttpTask payTask) {
		activity.payTask = payTask;
	}

	public static void setAllowExit(MainActivity activity, boolean allowExit) {
		activity.allowExit = allowExit;
	}

	private void updateBalance(String info, float balance) {
		StringBuilder accountMoney = new StringBuilder();
		// Float.toString formats the balance, so 12.5 with info "CNY" shows "12.5  CNY".
		accountMoney.append(Float.toString(balance)).append("  ").append(info);
		((TextView) findViewById(ViewIds4.accountmoneyText))
				.setText(accountMoney.toString());

		StringBuilder payMoney = new StringBuilder();
		payMoney.append(order.getAmount()).append("  ")
				.append(order.getCurrency());
		((TextView) findViewById(ViewIds4.paygoldText)).setText(payMoney.toString());

		Button payButton = (Button) findViewById(ViewIds4.payButton);
		payButton.setEnabled(true);
		payButton.setFocusable(true);
		payButton.setFocusableInTouchMode(true);
		payButton.setClickable(true);
		payButton.requestFocus();

		handler.sendEmptyMessage(3);
	}

	private void showProgress(String title, String info) {
		// Each call builds a new dialog and overwrites the field, so dismissProgress acts only on
		// the latest one.
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(title);
		progressDialog.setMessage(info);
		// A touch outside cannot close it, but the back key still cancels it and runs
		// DialogCancelListener.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		progressDialog.setOnCancelListener(new DialogCancelListener(this));
		ViewScaler
				.scaleDialogText(progressDialog, 22, (int) getResources().getDimension(DimenRes2.dialog_prompt_icon_size));
	}

	private void showDialog(String info, final boolean success) {
		dismissProgress();

		// The shown text becomes the message that sendResultAndFinish later reports.
		resultMessage = info;

		MessageBox mb = new MessageBox(MainActivity.this);
		mb.setPositiveButton(
				getResources().getString(StringIds2.ok_text),
				new ConfirmClickListener(MainActivity.this, mb, success));
		mb.setMessage(info);
		// The box is not cancelable, so it closes only through OK, whose listener receives the
		// success flag.
		mb.setCancelable(false);
	}

	// 获取支付帮助器和配置，签名参数，开始支付任务
	private void requestAccountInfo() {
		try {

			PayHelper helper = PayHelper.getInstance(this);

			String url = AdvertConfig.getInstance(this).getMainConfigUrl();
			// The main config URL is signed, and the same signed data is both sent to that URL and
			// handed to the callback.
			String data = helper.signParams(url);

			payTask = HttpHelper.newRequestWithFlag(this, url, data, false,
					new ConfigLoginCallback(this, data, url));
		} catch (Exception ex) {
			// Any failure while building or starting the request sends msgUserLogin.
			handler.sendEmptyMessage(msgUserLogin);
		}
	}

	public static void requestPaymentFor(MainActivity activity) {
		activity.requestPayment();
	}

	private void showExitDialog(String info) {

		MessageBox mb = new MessageBox(this);
		mb.setPositiveButton(
				getResources()
						.getString(StringIds2.ok_text),
				new AbortClickListener(this, mb));
		mb.setNegativeButton(getResources()
				.getString(StringIds2.cancel_text),
				new DismissClickListener3(this, mb));
		mb.setMessage(info);
	}

	private void requestPayment() {
		try {

			PayHelper helper = PayHelper.getInstance(this);

			String url = AdvertConfig.getInstance(this)
					.getAdvertUrl();
			String data = helper.buildPayUrl(url, "", "", "");

			payTask = HttpHelper.newRequestWithFlag(this, url, data, false,
					new LoginCallback(this, helper, data, url));
		} catch (Exception ex) {
			handler.sendEmptyMessage(msgUserLogin);
		}
	}

	public static void requestRechargeFor(MainActivity activity) {
		activity.requestRecharge();
	}

	private void requestRecharge() {
		try {

			PayHelper helper = PayHelper.getInstance(this);

			// The value from getAdvertName serves as the request URL. A failure here sends
			// msgRefreshUser instead of msgUserLogin.
			String auth_url = AdvertConfig.getInstance(this)
					.getAdvertName();
			String auth_data = helper.buildDefaultParams();
			payTask = HttpHelper.newRequestWithFlag(this, auth_url, auth_data,
					false, new WalletCallback(this, auth_data, auth_url));
		} catch (Exception e) {
			handler.sendEmptyMessage(msgRefreshUser);
		}
	}

	public static void dismissProgressFor(MainActivity activity) {
		activity.dismissProgress();
	}

	private void dismissProgress() {
		// Does nothing when no dialog was created or it is already hidden.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public static boolean isAllowExit(MainActivity activity) {
		return activity.allowExit;
	}

	private void sendResultAndFinish() {

		StringBuilder result = new StringBuilder();
		// Builds the result as "code|message". Code 1 with "OK" gives "1|OK"; if nothing updated
		// the fields, it is 2 with the user-abort text.
		result.append(resultCode).append("|").append(resultMessage);
		String resultString = result.toString();

		// The result is sent to port 9900 on the loopback address before the activity finishes.
		ResultSender.sendResult("127.0.0.1",
				9900, resultString);
		Log.i("OnlinePayManager", "ResultString=" + resultString);

		dismissProgress();

		finish();
	}

	public static void sendResultFor(MainActivity activity) {
		activity.sendResultAndFinish();
	}

	public static Handler getHandler(MainActivity activity) {
		return activity.handler;
	}

	public static Order getOrder(MainActivity activity) {
		return activity.order;
	}

	public static PayHttpTask getPayTask(MainActivity activity) {
		return activity.payTask;
	}

	// 设置支付参数，解析支付请求，分割支付请求，截取参数
	public boolean parseRequestParams(String param) {

		Log.i("OnlinePayManager", "Request Params=" + param);

		if (param == null) {
			return false;
		}

		// Each "&" part is split once, on its first "=", so "subject=a=b" sets the subject to
		// "a=b". Keys match case-insensitively, unknown keys and parts without "=" are skipped,
		// and a repeated key keeps its last value.
		String[] params = param.split("&");
		if (params != null) {
			for (int i = 0; i < params.length; ++i) {
				String[] p = params[i].split("=", 2);
				if (p != null && p.length == 2) {
					if ("partner".equalsIgnoreCase(p[0])) {
						order.setPartner(p[1]);
					} else if ("trade_no".equalsIgnoreCase(p[0])) {
						order.setTradeNo(p[1]);
					} else if ("subject".equalsIgnoreCase(p[0])) {
						order.setSubject(p[1]);
					} else if ("amount".equalsIgnoreCase(p[0])) {
						order.setAmount(p[1]);
					} else if ("currency".equalsIgnoreCase(p[0])) {
						order.setCurrency(p[1]);
					} else if ("body".equalsIgnoreCase(p[0])) {
						order.setBody(p[1]);
					} else if ("notify_url".equalsIgnoreCase(p[0])) {
						order.setNotifyUrl(p[1]);
					} else if ("appstore".equalsIgnoreCase(p[0])) {
						order.setAppStore(p[1]);
					}
				}
			}
		}

		// body and appstore are optional. An empty parameter string sets nothing, so it fails
		// here.
		if (order.getPartner().isEmpty() || order.getTradeNo().isEmpty()
				|| order.getSubject().isEmpty() || order.getAmount().isEmpty()
				|| order.getCurrency().isEmpty()
				|| order.getNotifyUrl().isEmpty()) {
			return false;
		}

		try {
			// The amount must parse as a float and not be negative. "0" and "1.5" pass; "-1" and
			// "abc" return false.
			float fAmount = Float.parseFloat(order.getAmount());
			if (fAmount < 0.0f) {
				return false;
			}
		} catch (Exception ex) {
			return false;
		}

		((TextView) findViewById(ViewIds4.subjectText)).setText(order
				.getSubject());
		((TextView) findViewById(ViewIds4.trade_noText)).setText(order
				.getTradeNo());
		((TextView) findViewById(ViewIds4.amountText)).setText(order
				.getAmount());
		((TextView) findViewById(ViewIds4.currencyText))
				.setText(order.getCurrency());

		return true;
	}

	// 返回键：没有进度框时弹出退出确认框
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return super.dispatchKeyEvent(event);
		}
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			// Back asks for exit confirmation only when no progress dialog is showing. Otherwise
			// the event goes to default handling.
			if (progressDialog == null || !progressDialog.isShowing()) {
				showExitDialog(getResources().getString(
						StringIds2.question_text));
				return true;
			}
			break;
		default:
			break;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds3.activity_main);
		initialize();
	}

	public void onGotoAdvert(View v) {
		Intent intent=new Intent();
		// Starts an activity in a separate package through an explicit component name.
		ComponentName cn=new ComponentName(ADVERT_PACKAGE, "com.sellania.advertlib.AdvertActivity");
		intent.setComponent(cn);
		intent.setAction("android.intent.action.MAIN");
		intent.putExtra("golive_advert_external_exit", false);
		
		try {
			startActivity(intent);
			returnedFromAdvert = true;
		} catch (ActivityNotFoundException e) {
			Log.w("OnlinePayManager", "Advert activity not found", e);
			// If that package is missing, an error dialog is shown and returnedFromAdvert stays
			// false.
			showDialog(getResources().getString(StringIds2.main_advertapk_nosetup), false);
		}
	}
	
	// 从广告页返回后显示进度框，并向消息处理者发送消息
	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared first, so later resumes do not refresh again. Message 2 is then sent
		// while a refresh progress dialog shows.
		if (returnedFromAdvert) {
			returnedFromAdvert = false;
			showProgress(getResources().getString(StringIds2.prompt_text),
					getResources().getString(StringIds2.main_refreshuser));
			handler.sendEmptyMessage(2);
		}
	}

	public void onSubmit(View v) {
		try {

			PayHelper helper = PayHelper.getInstance(this);

			String url = AdvertConfig.getInstance(this)
					.getAdvertKey();
			// The URL comes from getAdvertKey. Order fields go in the order amount, currency,
			// partner, trade number, subject, body and notify URL.
			String data = helper.buildOrderParams(order.getAmount(),
					order.getCurrency(), order.getPartner(),
					order.getTradeNo(), order.getSubject(), order.getBody(),
					order.getNotifyUrl());

			// Unlike the other requests, this one uses newRequest, and its task is not stored in
			// payTask.
			HttpHelper.newRequest(this, url, data,
					new PayResultHandler(this));
		} catch (Exception ex) {
			// Any exception while building or sending the order sends msgNetFail.
			handler.sendEmptyMessage(msgNetFail);
		}
	}
}
