/*
 * Runs an Alipay QR code payment. After the activity exists, it sets up the step images and a
 * JavaScript-enabled WebView, then requests an order whose reply goes to QrcodeOrderCallback. The
 * image is shown by posting QrcodeImageShowTask on the fragment's handler, and order status is
 * queried through OrderStatusCallback. The three public runnables, for the order query, the
 * timeout and the refresh, live on that same handler. Helpers read and update the shared state
 * (trade number, page URL, paid flag, retry and poll counts, destroyed flag) through the static
 * accessors. Back cancels the stored request and removes all three runnables, and onDestroyView
 * clears the images and destroys the WebView.
 */
package com.sellania.pay.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.BitmapCache;
import unnamed.DialogHelper;
import unnamed.DrawableRes2;
import unnamed.HttpHelper;
import unnamed.IdRes;
import unnamed.LayoutRes2;
import unnamed.LiveRequestXml;
import unnamed.PayConstants;
import unnamed.JsBridge;
import unnamed.OrderStatusCallback;
import unnamed.QrcodeQueryOrderRunnable;
import unnamed.QrcodeRefreshTask;
import unnamed.QrcodeOrderCallback;
import unnamed.QrcodeCaptureTask;
import unnamed.BlockTouchListener;
import unnamed.QrcodeImageShowTask;
import unnamed.QrcodeWebChromeClient;
import unnamed.QrcodeWebViewClient;
import unnamed.StringRes;

/**
 * 支付宝二维码
 * Alipay Qrcode fragment
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class AliQrcodeFragment extends BaseFragment {

    // local const
    public static final int QUERY_INTERVAL = 10000;
    public static final int QUERY_DELAY = 1000;
    private static final int MAX_RETRY = 2;

    // View Id
    private View progressBar;
    private ImageView qrCodeImage = null;
    private WebView webView;
    private ImageView step1Image, step2Image, step3Image;

    // data
    private String outTradeNo;
    private String qrPageUrl;
    private boolean orderPaid = false;
    private int retryCount = 0;
    /**
     * Reset to 0 before the QR request in onActivityCreated; otherwise changed only through
     * setPollCount.
     */
    private int pollCount = 0;
    /**
     * False from onActivityCreated until onDestroy, and exposed through getDestroyed so posted
     * work can check it.
     */
    private boolean destroyed = false;

    // polling
    public Handler handler = new Handler();

    /**
     * Public so helpers can post them. Back removes each by identity, so a field replaced after
     * posting would leave the old runnable queued.
     */
    public Runnable queryOrderTask = new QrcodeQueryOrderRunnable(this);

    public Runnable queryTimeoutTask = new QrcodeCaptureTask(this);

    public Runnable refreshTask = new QrcodeRefreshTask(this);

    /**********************************************************
     **********************  Public methods **************************
     ***********************************************************/
    public static View getProgressBar(AliQrcodeFragment fragment) {
        // Static accessors give the callbacks, tasks and clients, which are built with the
        // fragment, access to its private state.
        return fragment.progressBar;
    }

    public static WebView getWebView(AliQrcodeFragment fragment) {
        return fragment.webView;
    }

    public static String getQrPageUrl(AliQrcodeFragment fragment) {
        return fragment.qrPageUrl;
    }

    public static boolean getOrderPaid(AliQrcodeFragment fragment) {
        return fragment.orderPaid;
    }

    public static boolean getDestroyed(AliQrcodeFragment fragment) {
        return fragment.destroyed;
    }

    public static ImageView getQrCodeImage(AliQrcodeFragment fragment) {
        return fragment.qrCodeImage;
    }

    public static int getRetryCount(AliQrcodeFragment fragment) {
        return fragment.retryCount;
    }

    public static int getPollCount(AliQrcodeFragment fragment) {
        return fragment.pollCount;
    }

    public static void invokeDrawQrcode(AliQrcodeFragment fragment, String url) {
        // Routes to drawQrcode2.
        fragment.drawQrcode2(url);
    }

    public static void invokeQueryOrder(AliQrcodeFragment fragment, String orderNo) {
        fragment.queryOrder(orderNo);
    }

    public static void setQrPageUrl(AliQrcodeFragment fragment, String qrPageUrl) {
        fragment.qrPageUrl = qrPageUrl;
    }

    public static void setRetryCount(AliQrcodeFragment fragment, int count) {
        fragment.retryCount = count;
    }

    public static void setPollCount(AliQrcodeFragment fragment, int count) {
        fragment.pollCount = count;
    }

    public static void setOutTradeNo(AliQrcodeFragment fragment, String outTradeNo) {
        fragment.outTradeNo = outTradeNo;
    }

    public static void setOrderPaid(AliQrcodeFragment fragment, boolean orderPaid) {
        fragment.orderPaid = orderPaid;
    }

    /**********************************************************
     **********************  Private methods ********************
     ***********************************************************/
    /**
     * 发起二维码获取请求
     */
    private void requestQrCode() {
        // Sends a subject built from user name, user id, device id, device model and token to the
        // Alipay QR URL. The task is stored in requestTask so back and onDestroyView can cancel
        // it. On any exception the progress view is hidden and the QR-failure dialog is shown,
        // with true passed to DialogHelper.
        try {
            LiveRequestXml xmlHelper = new LiveRequestXml(activity);
            String url = (String) payManager.getExtras().get("URL_ALIPAY_QRCODE");

            String body = xmlHelper.buildSubjectXml(payManager.getParams().getUserName(), payManager
                    .getParams().getUserId(), payManager.getParams().getDeviceId(), payManager.getParams()
                    .getDeviceModel(), payManager.getParams().getToken());

            Log.d(LOG_TAG, url);
            Log.d(LOG_TAG, body);

            requestTask = HttpHelper.newRequestWithFlag(activity, url, body, false, new QrcodeOrderCallback(this));
        } catch (Exception ex) {
            Log.e(LOG_TAG, "requestQrCode failed", ex);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            DialogHelper.showFragmentDialog(this, getResources().getString(StringRes.wechat_code_fail), true);
        }
    }

    /**
     * 在webview中加载二维码图片
     */
    private void drawQrcode2(String url) 
	{
		Log.i(LOG_TAG, "call drawQrcode()");

		// Posting runs the image task on the looper of the thread that constructed this fragment,
		// where the handler field was created.
		this.handler.post(new QrcodeImageShowTask(this, url));
    }

    /**
     * 发起轮询请求
     */
    private void queryOrder(String orderNo) {
        // Sends both the orderNo argument and the stored outTradeNo, which holds whatever
        // setOutTradeNo last set (null if never set). The task replaces requestTask, and
        // OrderStatusCallback handles the reply. On failure the API-failure dialog is shown with
        // false.
        String url = null;
        try {
            LiveRequestXml xmlHelper = new LiveRequestXml(activity);
            url = (String) payManager.getExtras().get("URL_QUERYORDER");
            String body = xmlHelper.buildOrderQueryXml(orderNo, outTradeNo);

            Log.d(LOG_TAG, url);
            Log.d(LOG_TAG, body);

            requestTask = HttpHelper.newRequestWithFlag(activity, url, body, false, new OrderStatusCallback(this));
        } catch (Exception ex) {
            DialogHelper.showFragmentDialog(this, activity.getResources().getString(StringRes.callapi_fail), false);
        }
    }

    /**********************************************************
     **********************  Public methods **************************
     ***********************************************************/
    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back cancels the stored request and removes all three runnables before falling
            // through. Every key returns false, so PayActivity continues its own back handling.
            case KeyEvent.KEYCODE_BACK:
                // do abort busi
                if (requestTask != null) {
                    requestTask.cancel();
                }

                handler.removeCallbacks(queryOrderTask);
                handler.removeCallbacks(queryTimeoutTask);
                handler.removeCallbacks(refreshTask);
            default:
                super.handleKeyEvent(keyCode, event);
                return false;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.destroyed = false;

        //progressbar
        progressBar = this.getView().findViewById(IdRes.progressBar1);

        //auth step images
        step1Image = (ImageView) getView().findViewById(IdRes.step1Image);
        step2Image = (ImageView) getView().findViewById(IdRes.step2Image);
        step3Image = (ImageView) getView().findViewById(IdRes.step3Image);

        ImageLoader loader = ImageLoader.getInstance();
        loader.displayImage("drawable://" + DrawableRes2.aliauth_step1, step1Image, PayConstants.PRELOAD_IMAGE_OPTIONS);
        loader.displayImage("drawable://" + DrawableRes2.aliauth_step2, step2Image, PayConstants.PRELOAD_IMAGE_OPTIONS);
        loader.displayImage("drawable://" + DrawableRes2.aliauth_step3, step3Image, PayConstants.PRELOAD_IMAGE_OPTIONS);

        //qr code image
        qrCodeImage = (ImageView) getView().findViewById(IdRes.qrcodeImage);

        //webview
        webView = (WebView) this.getView().findViewById(IdRes.webview);

        //webview setup
        WebSettings webSetting = webView.getSettings();
        // JavaScript is needed for the JsBridge object, which page scripts see as the global
        // "android".
        webSetting.setJavaScriptEnabled(true);
        // Cached content is used whenever present, even if expired, and the network only
        // otherwise.
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.addJavascriptInterface(new JsBridge(this), "android");
        webView.setWebChromeClient(new QrcodeWebChromeClient(this));
        // Pages that declare no charset are decoded as gb2312.
        webView.getSettings().setDefaultTextEncodingName("gb2312");
        webView.setWebViewClient(new QrcodeWebViewClient(this));

        // Touches on the WebView go to BlockTouchListener, which is given this fragment.
        webView.setOnTouchListener(new BlockTouchListener(this));

        //加载Qrcode
        this.pollCount = 0;
        // pollCount was reset just above, so each QR request starts a fresh count.
        requestQrCode();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.pay_fragment_aliqrcode, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(LOG_TAG, "AliQrcodeFragment --onDestroy");
        // Set after the base destroy, so posted work that checks getDestroyed stops acting on the
        // fragment.
        this.destroyed = true;
    }

    @Override
    public void onDestroyView() {
        // Releases the cached step and QR images and destroys the WebView. The base call then
        // cancels requestTask. A destroyed WebView cannot be reused; a new view gets a fresh one
        // in onActivityCreated.
        BitmapCache cache = BitmapCache.getInstance();
        cache.clearImage(step1Image);
        cache.clearImage(step2Image);
        cache.clearImage(step3Image);
        cache.clearImage(qrCodeImage);

        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroyView();
    }

}
