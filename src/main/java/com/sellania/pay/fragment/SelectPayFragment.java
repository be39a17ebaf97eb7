/*
 * Shows the pay-method choices and drives each method's first server step. The layout depends on
 * whether the params' active key is USD. Each method's block, when present, is wired to listeners
 * that call back into the static helpers here. Those helpers push the next page onto the back
 * stack, request an order or authorization through HttpHelper or ProtoClient, and for the Alipay
 * account path poll the recharge result every 3 seconds through queryTask on the handler.
 * authorized, payReturned and rechargeInfo carry state between listeners and callbacks, while
 * focusId and sdkReady are static and outlive the fragment.
 */
package com.sellania.pay.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.sellania.pay.activity.PayActivity;
import com.sellania.pay.pojo.AliPayRecharge;

import java.math.BigDecimal;

import unnamed.AliPayAuthCallback;
import unnamed.AliPayClickListener;
import unnamed.AliPayFocusListener;
import unnamed.AliPayQueryCallback;
import unnamed.AliPayQueryCallback2;
import unnamed.AliPayResultCallback;
import unnamed.AliPayTouchListener;
import unnamed.AliQrClickListener;
import unnamed.AliQrFocusListener;
import unnamed.AliQrTouchListener;
import unnamed.BitmapCache;
import unnamed.HttpHelper;
import unnamed.IdRes;
import unnamed.LayoutRes2;
import unnamed.LiveRequestXml;
import unnamed.PayManager;
import unnamed.PayOrderCallback;
import unnamed.PayPalClickListener;
import unnamed.PayPalFocusListener;
import unnamed.PayPalOrderCallback;
import unnamed.PayPalTouchListener;
import unnamed.ProtoClient;
import unnamed.SelectPayInitTask;
import unnamed.StringRes;
import unnamed.WeixinClickListener;
import unnamed.WeixinFocusListener;

/**
 * 选择支付方式: 支付宝(1), 微信扫码(2), PayPal(4), 支付宝扫码(5).
 * 美元订单只能用 PayPal.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class SelectPayFragment extends BaseFragment {

	// 返回本页面时获得焦点的支付方式
	private static int focusId = 0;
	// PayPal 服务已启动
	private static boolean sdkReady = false;

	// View Id
	private LinearLayout alipayLayout, paypalLayout;

	// data
	private boolean authorized = false;		// 已支付成功, 不再接受选择
	/**
	 * Cleared in every onResume, so it only holds until this page is shown again.
	 */
	private boolean payReturned = false;	// 已打开扫码页面
	/**
	 * Holds the trade and order numbers used by queryAliPayResult; if it is still null when a poll
	 * runs, that poll throws inside its try and is rescheduled.
	 */
	private AliPayRecharge rechargeInfo = null;

	// polling
	private Handler handler = new Handler();
	/**
	 * One runnable instance is reused for every poll, so removeCallbacks can drop a pending run on
	 * Back, on abort and when the view is destroyed.
	 */
	private Runnable queryTask = new SelectPayInitTask(this);

	/**********************************************************
	 **********************  Private methods ********************
	 ***********************************************************/
	private static void showFragment(SelectPayFragment fragment, Fragment next, String tag) {
		// Any progress dialog is closed before the switch. The replaced page goes on the back
		// stack, so Back returns here and onResume restores the focus.
		fragment.dismissProgress();
		FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
		transaction.replace(IdRes.fragment_container, next, tag);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	/**********************************************************
	 **********************  Public methods **************************
	 ***********************************************************/
	public static boolean isAuthorized(SelectPayFragment fragment) {
		return fragment.authorized;
	}

	public static void setAuthorized(SelectPayFragment fragment, boolean authorized) {
		fragment.authorized = authorized;
	}

	public static boolean isPayReturned(SelectPayFragment fragment) {
		return fragment.payReturned;
	}

	public static void setPayReturned(SelectPayFragment fragment, boolean payReturned) {
		fragment.payReturned = payReturned;
	}

	public static void setFocusId(int id) {
		focusId = id;
	}

	public static boolean isSdkReady() {
		return sdkReady;
	}

	public static void setSdkReady(boolean ready) {
		sdkReady = ready;
	}

	public static AliPayRecharge getRechargeInfo(SelectPayFragment fragment) {
		return fragment.rechargeInfo;
	}

	public static void setRechargeInfo(SelectPayFragment fragment, AliPayRecharge rechargeInfo) {
		fragment.rechargeInfo = rechargeInfo;
	}

	/**
	 * 上报选择的支付方式
	 */
	public static void startPayment(SelectPayFragment fragment, int payType) {
		// Reports the choice as one comma-joined string, e.g. pay type 4 gives "4,<device
		// id>,<device model>,<did token>", with 0 as the second argument.
		PayManager payManager = fragment.payManager;
		((PayActivity) fragment.activity).reportOperate(payType + "," + payManager.getParams().getDeviceId() + ","
				+ payManager.getParams().getDeviceModel() + "," + payManager.getParams().getDidToken(), 0);
	}

	public static void setIcon(SelectPayFragment fragment, ImageView icon, int focusRes, int normalRes,
			int disableRes, boolean hasFocus) {
		// An authorized fragment always shows the disabled icon, whatever the focus; otherwise
		// focus picks between the focused and the normal image.
		int resId = fragment.authorized ? disableRes : (hasFocus ? focusRes : normalRes);
		icon.setImageBitmap(BitmapCache.getInstance().loadBitmapResource(resId, fragment.activity));
	}

	public static void showAliAuth(SelectPayFragment fragment) {
		showFragment(fragment, new AliAuthFragment(), "AliAuthFragment");
	}

	public static void showAliQrcode(SelectPayFragment fragment) {
		showFragment(fragment, new AliQrcodeFragment(), "AliQrcodeFragment");
	}

	public static void showWechatPay(SelectPayFragment fragment) {
		showFragment(fragment, new WechatPayFragment(), "WechatPayFragment");
	}

	/**
	 * 查询支付宝授权账号, 已授权时直接充值
	 */
	public static void queryAuthUser(SelectPayFragment fragment, String accountId) {
		try {
			// The dialog is opened before the query is built; an exception while building or
			// starting it only closes the dialog again.
			fragment.showProgress(fragment.getResources().getString(StringRes.prompt_text),
					fragment.getResources().getString(StringRes.main_submiting));
			LiveRequestXml xmlHelper = new LiveRequestXml(fragment.activity);
			String url = (String) fragment.payManager.getExtras().get("URL_QUERYAUTHUSER");
			String body = xmlHelper.buildQueryAliAuthXml(accountId);
			// The reply goes to AliPayAuthCallback, and the task is kept in requestTask so Back
			// can cancel it.
			fragment.requestTask = HttpHelper.newRequestWithFlag(fragment.activity, url, body, false,
					new AliPayAuthCallback(fragment));
		} catch (Exception ex) {
			fragment.dismissProgress();
		}
	}

	/**
	 * 支付宝账号充值, 金额以分为单位
	 */
	public static void requestAliPayRecharge(SelectPayFragment fragment, String accountId, String productId,
			String price) {
		try {
			// Math.round turns the price into hundredths and absorbs float error: float 19.99
			// times 100 comes out at or very near 1999 and rounds to 1999. A non-numeric price
			// throws NumberFormatException, which is caught below and only dismisses the progress
			// dialog.
			int fee = Math.round(Float.parseFloat(price) * 100);
			LiveRequestXml xmlHelper = new LiveRequestXml(fragment.activity);
			String url = (String) fragment.payManager.getExtras().get("URL_ALIPAY_RECHARGE");
			String body = xmlHelper.buildTopupXml(accountId, productId, Integer.toString(fee), "");
			fragment.requestTask = HttpHelper.newRequestWithFlag(fragment.activity, url, body, false,
					new AliPayResultCallback(fragment));
		} catch (Exception ex) {
			fragment.dismissProgress();
		}
	}

	/**
	 * 3秒后查询充值结果
	 */
	public static void schedulePoll(SelectPayFragment fragment) {
		// Each call posts one delayed run; an earlier pending run is not removed, so two calls
		// before the first run fires queue two polls.
		fragment.handler.postDelayed(fragment.queryTask, 3000L);
	}

	public static void queryAliPayResult(SelectPayFragment fragment) {
		try {
			LiveRequestXml xmlHelper = new LiveRequestXml(fragment.activity);
			String url = (String) fragment.payManager.getExtras().get("URL_ALIPAY_PAYSTATUS");
			// A null rechargeInfo throws here, inside the try, and ends in the catch.
			String body = xmlHelper.buildAlipayTradeXml(fragment.payManager.getParams().getUserName(),
					fragment.rechargeInfo.getAlipay_trade_no(), fragment.rechargeInfo.getGolive_order_no());
			fragment.requestTask = HttpHelper.newRequestWithFlag(fragment.activity, url, body, false,
					new AliPayQueryCallback2(fragment));
		} catch (Exception ex) {
			// Any failure to build or start the query reschedules the poll instead of stopping it,
			// so another attempt follows 3 seconds later.
			schedulePoll(fragment);
		}
	}

	public static PayPalConfiguration getPayPalConfig() {
		// The configuration targets PayPal's production environment, and a new object is built on
		// each call.
		return new PayPalConfiguration().environment(PayPalConfiguration.ENVIRONMENT_PRODUCTION)
				.clientId("YOUR_PAYPAL_CLIENT_ID");
	}

	/**
	 * PayPal: 先在服务器创建订单, 返回后再打开 PayPal 支付页面
	 */
	public static void createTrade(SelectPayFragment fragment, String accountId) {
		// No progress dialog is shown here, and the catch does nothing, so a failure leaves the
		// page as it was; a created order is handled by PayPalOrderCallback.
		try {
			PayManager payManager = fragment.payManager;
			LiveRequestXml xmlHelper = new LiveRequestXml(fragment.activity);
			String url = (String) payManager.getExtras().get("URL_CREATETOPUPORDER");
			String body = xmlHelper.buildSubjectXml(accountId, payManager.getParams().getUserId(),
					payManager.getParams().getDeviceId(), payManager.getParams().getDeviceModel(),
					payManager.getParams().getToken());
			fragment.requestTask = HttpHelper.newRequestWithFlag(fragment.activity, url, body, false,
					new PayPalOrderCallback(fragment));
		} catch (Exception ex) {
		}
	}

	public static PayPalPayment buildPayPalPayment(SelectPayFragment fragment, String paymentIntent) {
		PayManager payManager = fragment.payManager;
		// new BigDecimal parses the params' device-model value as the amount, and the active key
		// is passed as the currency argument; a non-numeric value throws NumberFormatException,
		// which is not caught here.
		return new PayPalPayment(new BigDecimal(payManager.getParams().getDeviceModel()),
				payManager.getParams().getActiveKey(), payManager.getParams().getUserId(), paymentIntent);
	}

	/**
	 * 支付宝 SDK 支付: 向服务器申请订单串
	 */
	public void requestAlipayInfo() {
		try {
			showProgress(getResources().getString(StringRes.prompt_text),
					getResources().getString(StringRes.main_submiting));
			LiveRequestXml xmlHelper = new LiveRequestXml(activity);
			String url = (String) payManager.getExtras().get("URL_GETALIPAYINFO");
			String body = xmlHelper.buildSubjectXml(payManager.getParams().getUserName(),
					payManager.getParams().getUserId(), payManager.getParams().getDeviceId(),
					payManager.getParams().getDeviceModel(), payManager.getParams().getToken());
			// This request goes through ProtoClient instead of HttpHelper, so nothing is stored in
			// requestTask and Back cannot cancel it.
			new ProtoClient().startRequest(new AliPayQueryCallback(this), body, url);
		} catch (Exception ex) {
			dismissProgress();
		}
	}

	/**
	 * 微信 APP 支付: 在服务器创建订单
	 */
	public void startWeixinPay() {
		try {
			showProgress(getResources().getString(StringRes.prompt_text),
					getResources().getString(StringRes.main_submiting));
			LiveRequestXml xmlHelper = new LiveRequestXml(activity);
			String url = (String) payManager.getExtras().get("URL_CREATEORDER");
			// The user name is passed twice to the XML builder; like the Alipay info request, this
			// one is sent with ProtoClient and is not tracked in requestTask.
			String body = xmlHelper.buildSubjectPayXml(payManager.getParams().getUserName(),
					payManager.getParams().getUserId(), payManager.getParams().getDeviceModel(),
					payManager.getParams().getToken(), payManager.getParams().getUserName());
			new ProtoClient().startRequest(new PayOrderCallback(this), body, url);
		} catch (Exception ex) {
			dismissProgress();
		}
	}

	@Override
	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back cancels the tracked request, if any, and any pending poll, then still falls
			// through to the base handling.
			if (requestTask != null) {
				requestTask.cancel();
			}
			handler.removeCallbacks(queryTask);
		}
		return super.handleKeyEvent(keyCode, event);
	}

	@Override
	public void onAborted() {
		handler.removeCallbacks(queryTask);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		View view = getView();

		alipayLayout = (LinearLayout) view.findViewById(IdRes.alipayLayout);
		ImageView alipayImage = (ImageView) view.findViewById(IdRes.alipayImage);
		// Each block is wired only if its view exists in the inflated layout. WeChat gets no touch
		// listener. The Alipay and PayPal layouts are kept in fields for the focus fallback in
		// onResume.
		if (alipayLayout != null) {
			alipayLayout.setOnClickListener(new AliPayClickListener(this));
			alipayLayout.setOnFocusChangeListener(new AliPayFocusListener(this, alipayImage));
			alipayLayout.setOnTouchListener(new AliPayTouchListener(this, alipayLayout));
		}

		LinearLayout qrcodeLayout = (LinearLayout) view.findViewById(IdRes.qrcodeLayout);
		ImageView qrcodeImage = (ImageView) view.findViewById(IdRes.qrcodeImage);
		if (qrcodeLayout != null) {
			qrcodeLayout.setOnClickListener(new AliQrClickListener(this));
			qrcodeLayout.setOnFocusChangeListener(new AliQrFocusListener(this, qrcodeImage));
			qrcodeLayout.setOnTouchListener(new AliQrTouchListener(this, qrcodeLayout));
		}

		LinearLayout weixinLayout = (LinearLayout) view.findViewById(IdRes.weixinLayout);
		ImageView weixinImage = (ImageView) view.findViewById(IdRes.weixinImage);
		if (weixinLayout != null) {
			weixinLayout.setOnClickListener(new WeixinClickListener(this));
			weixinLayout.setOnFocusChangeListener(new WeixinFocusListener(this, weixinImage));
		}

		paypalLayout = (LinearLayout) view.findViewById(IdRes.paypalLayout);
		ImageView paypalImage = (ImageView) view.findViewById(IdRes.paypalImage);
		if (paypalLayout != null) {
			paypalLayout.setOnClickListener(new PayPalClickListener(this));
			paypalLayout.setOnFocusChangeListener(new PayPalFocusListener(this, paypalImage));
			paypalLayout.setOnTouchListener(new PayPalTouchListener(this));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		PayManager manager = PayManager.getInstance(getActivity());
		// Calling equalsIgnoreCase on the literal tolerates a null key: a null active key picks
		// the normal layout, while "usd" or "USD" picks the USD layout.
		if ("USD".equalsIgnoreCase(manager.getParams().getActiveKey())) {
			return inflater.inflate(LayoutRes2.pay_fragment_selectpayusd, container, false);
		}
		return inflater.inflate(LayoutRes2.pay_fragment_selectpay, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		payReturned = false;
		// focusId is static, so the method last recorded with setFocusId is focused again even on
		// a new instance. An id of 0, or one not found in this layout, falls back to the Alipay
		// block, then to PayPal. With neither present, nothing is focused.
		View focusView = (focusId != 0) ? getView().findViewById(focusId) : null;
		if (focusView == null) {
			focusView = (alipayLayout != null) ? alipayLayout : paypalLayout;
		}
		if (focusView != null) {
			focusView.requestFocus();
		}
	}

	@Override
	public void onDestroyView() {
		// The pending poll is removed before the views are torn down, so this handler does not run
		// queryTask afterwards.
		handler.removeCallbacks(queryTask);
		super.onDestroyView();
	}
}
