/*
 * Hosts the Alipay QR-code payment inside a RelativeLayout. The PayManager constructor attaches
 * this view to the given parent, builds a 1x1 JavaScript-enabled WebView with a bridge exposed as
 * "android", and inflates a tips layout holding an image, a progress bar and a message text.
 * requestAlipayQrCode sends the QR request answered by OrderCreateCallback, queryOrderStatus sends
 * an order query answered by PayStatusCallback2, and drawQrCode posts a QrcodeImageLoader, while
 * the static accessors give these helpers the private state. Becoming visible with shouldPoll set
 * posts pollRunnable after three seconds; stopPolling, removeAllViews and setVisibility cancel the
 * stored pollTask and pending polls.
 */
package com.sellania.pay.util;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.BitmapCache;
import unnamed.DimenRes2;
import unnamed.HttpHelper;
import unnamed.IdRes;
import unnamed.LayoutRes2;
import unnamed.LiveRequestXml;
import unnamed.OrderCreateCallback;
import unnamed.PayFacade;
import unnamed.PayHttpTask;
import unnamed.PayManager;
import unnamed.PayStatusCallback2;
import unnamed.QrcodeCaptureTask2;
import unnamed.QrcodeChromeClient;
import unnamed.QrcodeImageLoader;
import unnamed.QrcodeJsBridge;
import unnamed.QrcodeRefreshTask2;
import unnamed.QrcodeTimeoutTask;
import unnamed.QrcodeTouchBlocker;
import unnamed.QrcodeWebViewClient2;
import unnamed.StringRes;

public class AliQrcodePay extends RelativeLayout {
	private PayManager payContext;
	private WebView webView;
	private ImageView tipsImage;
	private ProgressBar tipsProgressBar;
	private String qrCodeUrl;
	private TextView tipsText;
	private String orderNo;
	private int pollCount;

	/**
	 * Only queryOrderStatus assigns it; stopPolling, removeAllViews and setVisibility cancel it
	 * when it is non-null.
	 */
	private PayHttpTask pollTask = null;// 轮询订单状态任务

	/**
	 * Gates setVisibility: only when this is true does becoming VISIBLE schedule pollRunnable.
	 */
	private boolean shouldPoll = false;
	public static final int POLL_INTERVAL_MS = 1000;
	public static final int TIMEOUT_MS = 10000;
	private int pollIndex = 0;
	/**
	 * requestAlipayQrCode resets it to 0; elsewhere it changes only through setRetryCount.
	 */
	private int retryCount = 0;
	private final static int RETRY_LIMIT = 2;

	/**
	 * Created with no Looper argument, so it posts to the thread that constructs this view;
	 * pollRunnable and statusRunnable are removed through it here.
	 */
	public Handler handler = new Handler();
	public Runnable reloadRunnable = new QrcodeTimeoutTask(this);
	public Runnable statusRunnable = new QrcodeCaptureTask2(this);
	public Runnable pollRunnable = new QrcodeRefreshTask2(this);

	/**
	 * Leaves statusRunnable posted, unlike removeAllViews, and recycles tipsImage without a null
	 * check, so it expects the PayManager constructor to have run.
	 */
	public void stopPolling() {
		if (pollTask != null) {
			pollTask.cancel();
		}
		handler.removeCallbacks(pollRunnable);
		BitmapCache.getInstance().recycleImage(tipsImage);

	}

	/**
	 * Only calls super; webView, tipsImage, tipsProgressBar, tipsText and payContext stay null on
	 * this path, which is why removeAllViews and the error handlers check for null.
	 */
	public AliQrcodePay(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void removeAllViews() {
		// Children are detached first; then the pending query and polls are dropped and the
		// WebView is stopped and destroyed, so it cannot be loaded again.
		super.removeAllViews();
		if (pollTask != null) {
			pollTask.cancel();
		}
		handler.removeCallbacks(pollRunnable);
		handler.removeCallbacks(statusRunnable);

		if (tipsImage != null) {
			BitmapCache.getInstance().recycleImage(tipsImage);
		}

		if (webView != null) {
			webView.stopLoading();
			webView.removeAllViews();
			webView.destroy();
		}
	}

	public AliQrcodePay(PayManager payContext, ViewGroup parentView) {
		this(PayFacade.activity, null);
		this.payContext = payContext;
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		setLayoutParams(param);
		// The view is attached to the parent before its children are built, filling the parent in
		// both directions.
		parentView.addView(this);
		this.setGravity(Gravity.CENTER);
		webView = new WebView(PayFacade.activity);

		// A 1x1 size keeps the page effectively invisible; what the user sees is the tips layout
		// added after it.
		ViewGroup.LayoutParams paramLayout = new ViewGroup.LayoutParams(1, 1);
		webView.setLayoutParams(paramLayout);
		this.addView(webView);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// 启用缓存以快速加载
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		webView.addJavascriptInterface(new QrcodeJsBridge(this), "android");
		webView.setWebChromeClient(new QrcodeChromeClient(this));
		webView.getSettings().setDefaultTextEncodingName("gb2312");

		webView.setWebViewClient(new QrcodeWebViewClient2(this));
		webView.setOnTouchListener(new QrcodeTouchBlocker(this));

		// view 用来加载支付二维码
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view = inflater.inflate(LayoutRes2.pay_interface_tips, null);
		ViewGroup.LayoutParams imgParam = new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(view, imgParam);

		tipsImage = (ImageView) view
				.findViewById(IdRes.pay_interface_tips_imageView);
		tipsProgressBar = (ProgressBar) view
				.findViewById(IdRes.pay_interface_tips_progressBar);
		// The same pay_qrcode_padding dimension is applied as padding on all four sides of
		// tipsImage.
		int padding = (int) PayFacade.activity.getResources().getDimension(
				DimenRes2.pay_qrcode_padding);

		LayoutParams imglayoutParam = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		tipsImage.setLayoutParams(imglayoutParam);
		tipsImage.setPadding(padding, padding, padding, padding);
		tipsText = (TextView) view
				.findViewById(IdRes.pay_interface_tips_textView);
		tipsText.setVisibility(View.INVISIBLE);
	}

	public static void setPollIndex(AliQrcodePay pay, int pollIndex) {
		pay.pollIndex = pollIndex;
	}

	public static void showQrCode(AliQrcodePay pay, String url) {
		pay.drawQrCode(url);
	}

	public static void setShouldPoll(AliQrcodePay pay, boolean shouldPoll) {
		pay.shouldPoll = shouldPoll;
	}

	private void drawQrCode(String url) {
		Log.i("pay", "call drawQrcode()");
		// Posting instead of running directly lets callers on other threads hand the URL over; the
		// loader runs later on the handler's thread.
		handler.post(new QrcodeImageLoader(this, url));
	}

	public static boolean isShouldPoll(AliQrcodePay pay) {
		return pay.shouldPoll;
	}

	public static String getQrCodeUrl(AliQrcodePay pay) {
		return pay.qrCodeUrl;
	}

	public static void setRetryCount(AliQrcodePay pay, int retryCount) {
		pay.retryCount = retryCount;
	}

	public static void queryOrder(AliQrcodePay pay, String tradeNo) {
		pay.queryOrderStatus(tradeNo);
	}

	// 查询订单状态
	private void queryOrderStatus(String tradeNo) {
		try {
			LiveRequestXml liveXml = new LiveRequestXml(PayFacade.activity);
			String requestUrl = (String) payContext.getExtras().get(
					"URL_QUERYORDER");
			// The query combines the tradeNo argument with orderNo, which comes from setOrderNo
			// and is null if that was never called; the task is kept so it can be cancelled.
			String xml = liveXml.buildOrderQueryXml(tradeNo, orderNo);
			Log.d("pay", requestUrl);
			Log.d("pay", xml);

			pollTask = HttpHelper.newRequestWithFlag(PayFacade.activity,
					requestUrl, xml, false, new PayStatusCallback2(this));

		} catch (Exception e) {
			// On failure the spinner is replaced by the wechat_code_fail message; the null check
			// skips this on the attribute-only constructor, where these views are null.
			Log.e("pay", "queryOrderStatus failed", e);
			if (tipsProgressBar != null) {
				tipsProgressBar.setVisibility(View.GONE);
				tipsText.setVisibility(View.VISIBLE);
				tipsText.setText(PayFacade.activity.getResources().getString(
						StringRes.wechat_code_fail));
			}
		}
	}

	public static int getRetryCount(AliQrcodePay pay) {
		return pay.retryCount;
	}

	public static void setPollCount(AliQrcodePay pay, int pollCount) {
		pay.pollCount = pollCount;
	}

	public static void setQrCodeUrl(AliQrcodePay pay, String qrCodeUrl) {
		pay.qrCodeUrl = qrCodeUrl;
	}

	public static ProgressBar getTipsProgressBar(AliQrcodePay pay) {
		return pay.tipsProgressBar;
	}

	public static void setOrderNo(AliQrcodePay pay, String orderNo) {
		pay.orderNo = orderNo;
	}

	public static TextView getTipsText(AliQrcodePay pay) {
		return pay.tipsText;
	}

	public static WebView getWebView(AliQrcodePay pay) {
		return pay.webView;
	}

	public static PayManager getPayContext(AliQrcodePay pay) {
		return pay.payContext;
	}

	public static int getPollCount(AliQrcodePay pay) {
		return pay.pollCount;
	}

	public static int getPollIndex(AliQrcodePay pay) {
		return pay.pollIndex;
	}

	public static ImageView getTipsImage(AliQrcodePay pay) {
		return pay.tipsImage;
	}

	/**
	 * 向服务器申请支付url
	 * 
	 */
	public void requestAlipayQrCode() {
		try {
			// A new request restarts the retry count and hides any earlier error message before
			// sending.
			retryCount = 0;
			tipsText.setVisibility(View.INVISIBLE);
			LiveRequestXml liveXml = new LiveRequestXml(PayFacade.activity);
			String requestUrl = (String) payContext.getExtras().get(
					"URL_ALIPAY_QRCODE");
			String xml = liveXml.buildSubjectXml(payContext.getParams().getUserName(),
					payContext.getParams().getUserId(), payContext.getParams().getDeviceId(),
					payContext.getParams().getDeviceModel(), payContext.getParams().getToken());
			HttpHelper.newRequestWithFlag(PayFacade.activity, requestUrl, xml,
					false, new OrderCreateCallback(this));
		} catch (Exception e) {
			if (tipsProgressBar != null) {
				tipsProgressBar.setVisibility(View.GONE);
				tipsText.setVisibility(View.VISIBLE);
				tipsText.setText(PayFacade.activity.getResources().getString(
						StringRes.wechat_code_fail));
			}

		}
	}

	@Override
	public void setVisibility(int visibility) {
		// Every call, whatever the value, cancels the running query and removes pending polls;
		// only VISIBLE with shouldPoll set posts pollRunnable again, so repeated VISIBLE calls
		// leave at most one pending post from here, delayed 3000 ms.
		super.setVisibility(visibility);

		if (pollTask != null) {
			pollTask.cancel();
		}
		handler.removeCallbacks(pollRunnable);
		if (visibility == View.VISIBLE && shouldPoll) {
			// visible status polls for order
			handler.postDelayed(pollRunnable, 3000L);

		}
	}
}
