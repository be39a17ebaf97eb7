/*
 * Runs the QR-code payment step of a purchase. setPayInfo reads the order Bundle and does two
 * things: it loads the Alipay order page into a WebView, whose canvas QR image JavaScript copies
 * back into an ImageView, and it draws the WeChat QR locally or fetches it as an image. When
 * either QR is ready, it starts polling the order's pay state over HTTP. Callback and handler
 * classes reach private state through the static call/get methods. handlePayState turns the
 * reported state into the success or failure action. reset, stop and destroy release the order
 * state, the pending requests and handler messages, and the WebView.
 */
package com.sellania.advertlib.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import golive.common.UIHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import unnamed.ImageCacheManager;
import unnamed.AppUtils;
import unnamed.HttpTask;
import unnamed.HttpRequests;
import unnamed.DrawableIds;
import unnamed.ViewIds2;
import unnamed.LayoutRes;
import unnamed.StringResIds;
import unnamed.ResultCallback2;
import unnamed.UserSession;
import unnamed.HandlerUtil;
import unnamed.GoliveViewUtils;
import unnamed.ApiRequest;
import unnamed.TipsResourceStore;
import unnamed.BuyPayHandler;
import unnamed.PayStateCallback;
import unnamed.PaySectionImageListener;
import unnamed.PaySectionWebViewClient;
import unnamed.PaySectionTouchListener;
import unnamed.PaySectionJsCallback;
import unnamed.PaySectionJsBridge;
import unnamed.PaySectionChromeClient;
import unnamed.StringUtils;

/**
 * 支付区
 */
public final class MallBuyPaySection extends MallSection {

	/**
	 * Alipay page load timeout in ms, armed by loadZhifubaoPage as MSG_ZHIFUBAO_TIMEOUT;
	 * startQuery schedules the next MSG_POLL_ORDER after POLL_DELAY + POLL_DELAY_EXTRA, 2000 +
	 * 1000 = 3000 ms.
	 */
	public static final int LOAD_TIMEOUT = 10000;// 支付宝页面加载超时
	public static final int POLL_DELAY = 2000;
	public static final int POLL_DELAY_EXTRA = 1000;
	/**
	 * Delay in ms (110 s) after a decoded Alipay QR is shown before MSG_QR_EXPIRE fires; it is
	 * re-armed on every successful drawQrCode.
	 */
	public static final int QR_EXPIRE_DELAY = 110000;

	private final String logTag = "MallBuyPaySection";
	private final int MSG_POLL_ORDER = 3;
	private final int MSG_PAY_STATE = 4;
	private final int MSG_WALLET_CHECK = 5;
	private final int MSG_QR_REFRESH = 7;
	private final int MSG_ZHIFUBAO_TIMEOUT = 8;
	private final int MSG_WEIXIN_CHECK = 9;
	private final int MSG_ALIPAY_CHECK = 10;
	private final int MSG_QR_EXPIRE = 11;

	@SuppressLint("HandlerLeak")
	private Handler uiHandler;
	/**
	 * Bumped by resetPayState, cancelQuery and startQuery, so each query sent carries a larger
	 * serial than any earlier one; startQuery bumps it twice, once inside cancelQuery and once
	 * itself.
	 */
	private int requestSerial;
	private HttpTask queryTask;

	private String orderId;
	private String orderSerial;
	private String alipayUrl;
	private String weixinUrl;
	private String weixinQrText;

	private ResultCallback2 paySuccessAction;
	private ResultCallback2 payFailAction;

	/**
	 * Guards startPollingIfReady so that whichever QR (WeChat or Alipay) appears first starts the
	 * single polling loop; only resetPayState clears it.
	 */
	private boolean polling; // 是否处理轮询订单状态
	private boolean zhifubaoReady; // 支付宝二维码图是否已加载成功
	/**
	 * Reset to 0 on each Alipay page load; any other value only arrives through setZhifubaoState.
	 */
	private int zhifubaoState; // 记录页面加载状态

	private Resources resources;
	private TextView hintLabel;
	private TextView phoneLabel;
	private View qrLayout;
	private View weixinLayout;
	private View weixinColor;
	private ImageView weixinImage;
	private View weixinLogo;
	private View weixinLoading;
	private TextView qrHint1;
	private View zhifubaoLayout;
	private View zhifubaoColor, zhifubaoColor2;
	private ImageView zhifubaoImage;
	private View zhifubaoLogo;
	private WebView zhifubaoWebView;
	private View zhifubaoLoading;
	private TextView qrHint2;

	// ================================================================================

	public MallBuyPaySection(Context context) {
		super(LayoutRes.mall_buypay, LAYOUT_NORMAL, context);

		uiHandler = new BuyPayHandler(this);
		requestSerial = 0;
		polling = false;
		zhifubaoReady = false;
		zhifubaoState = 0;
		resources = context.getResources();

		initViews();
	}

	/**
	 * Finds the child views and scales their fixed design sizes with KeepHV zoom; it must run
	 * before initWebView, which needs zhifubaoWebView assigned.
	 */
	private void initViews() {
		final UIHelper.ZoomMode f = UIHelper.ZoomMode.KeepHV;
		hintLabel = findTextView(ViewIds2.lblHint);
		phoneLabel = findTextView(ViewIds2.lblPhone);

		UIHelper.zoomViewSize3(hintLabel, 0, 280, f);
		UIHelper.zoomViewSize3(phoneLabel, 0, 910, f);
		UIHelper.zoomTextSize(hintLabel, 36, f);
		UIHelper.zoomTextSize(phoneLabel, 36, f);

		GoliveViewUtils.setHtmlText(phoneLabel,
				TipsResourceStore.getAdvertText("service_phone_tips"));

		qrLayout = findView(ViewIds2.svQrLayout);
		UIHelper.zoomViewSize3(qrLayout, 0, 400, f);

		weixinLayout = findView(ViewIds2.svWeixinLayout);
		weixinColor = findView(ViewIds2.svWeixinColor);
		weixinImage = findImageView(ViewIds2.svWeixinImage);
		weixinLogo = findView(ViewIds2.svWeixinLogo);
		weixinLoading = findView(ViewIds2.svWeixinLoading);
		qrHint1 = findTextView(ViewIds2.svQrHint1);

		zhifubaoLayout = findView(ViewIds2.svZhifubaoLayout);
		zhifubaoColor = findView(ViewIds2.svZhifubaoColor);
		zhifubaoColor2 = findView(ViewIds2.svZhifubaoColor2);
		zhifubaoImage = findImageView(ViewIds2.svZhifubaoImage);
		zhifubaoLogo = findView(ViewIds2.svZhifubaoLogo);
		zhifubaoWebView = (WebView) findView(ViewIds2.svWebView);
		zhifubaoLoading = findView(ViewIds2.svZhifubaoLoading);
		qrHint2 = findTextView(ViewIds2.svQrHint2);

		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) weixinLayout
				.getLayoutParams();
		layoutParams.rightMargin = UIHelper.zoomVertical(174, f);

		// Both QR frames are 376 square, and each child is inset evenly so it stays centred:
		// 18+340+18, 30+316+30 and 38+300+38 all give 376.
		UIHelper.zoomAndApplyRect3(weixinColor, 0, 0, 376, 376, f);
		UIHelper.zoomAndApplyRect3(zhifubaoColor, 0, 0, 376, 376, f);
		UIHelper.zoomAndApplyRect3(zhifubaoColor2, 18, 18, 340, 340, f);
		UIHelper.zoomAndApplyRect3(weixinImage, 18, 18, 340, 340, f);
		UIHelper.zoomAndApplyRect3(zhifubaoImage, 30, 30, 316, 316, f);
		UIHelper.zoomAndApplyRect3(weixinLoading, 38, 38, 300, 300, f);
		UIHelper.zoomAndApplyRect3(zhifubaoLoading, 38, 38, 300, 300, f);

		UIHelper.setLeftMargin2(zhifubaoWebView, -10);

		UIHelper.zoomAndApplyRect3(qrHint1, 0, 370, 376, -2, f);
		UIHelper.zoomAndApplyRect3(qrHint2, 0, 370, 376, -2, f);

		UIHelper.zoomTextSize(qrHint1, 44, f);
		UIHelper.zoomTextSize(qrHint2, 44, f);

		UIHelper.setZoomedPadding(qrHint1, 20, 26, 20, 26, f);
		UIHelper.setZoomedPadding(qrHint2, 20, 26, 20, 26, f);

		final float radius = UIHelper.scaleMinFloat(16);
		final float strokeWidth1 = UIHelper.scaleMinAsFloat(2);
		final float strokeWidth2 = UIHelper.scaleMinAsFloat(4);
		GoliveViewUtils.setBackgroundCompat(weixinColor, UIHelper
				.createStrokedRoundDrawable(0xFF65861E, radius, strokeWidth1,
						strokeWidth2, 0xFFA9DD33));
		GoliveViewUtils.setBackgroundCompat(
				zhifubaoColor,
				UIHelper.createStrokedRoundDrawable(0xFF0F709A, radius,
						strokeWidth1, strokeWidth2, 0xFF0195D3));

		// Logo size defaults to 60 scaled, and a non-blank advert text overrides it; text that
		// parses to the fallback 0 yields scaleToMin(0), and logos are only placed when the size
		// is positive.
		int logoSize = UIHelper.scaleToMin(60);
		String text = TipsResourceStore.getAdvertText("mall_pay_qrcode_logo_size");
		if (!StringUtils.isBlank(text)) {
			logoSize = UIHelper.scaleToMin(AppUtils.parseInt(text, 0));
		}
		if (logoSize > 0) {
			// Centres the logo on the QR image's layout rect, e.g. a rect centred at x=188 with
			// logoSize 60 puts the logo's left edge at 188-30=158.
			Rect rect = UIHelper.getLayoutRect(weixinImage);
			UIHelper.setMarginsAndSize2(weixinLogo, rect.centerX() - logoSize
					/ 2, rect.centerY() - logoSize / 2, logoSize, logoSize);
			weixinLogo.setBackgroundResource(DrawableIds.mall_weixin_logo);

			rect = UIHelper.getLayoutRect(zhifubaoImage);
			UIHelper.setMarginsAndSize2(zhifubaoLogo, rect.centerX()
					- logoSize / 2, rect.centerY() - logoSize / 2, logoSize,
					logoSize);
			zhifubaoLogo.setBackgroundResource(DrawableIds.mall_zhifubao_logo);
		}

		initWebView();
	}

	// ===============================================================================
	// 供回调类访问

	public static void callStartQuery(MallBuyPaySection section) {
		section.startQuery();
	}

	public static void setZhifubaoState(MallBuyPaySection section, int state) {
		section.zhifubaoState = state;
	}

	public static void callHandlePayState(MallBuyPaySection section,
			Bundle bundle) {
		section.handlePayState(bundle);
	}

	public static void callDrawQrCode(MallBuyPaySection section, String dataUrl) {
		section.drawQrCode(dataUrl);
	}

	public static View getWeixinLoading(MallBuyPaySection section) {
		return section.weixinLoading;
	}

	public static View getZhifubaoLoading(MallBuyPaySection section) {
		return section.zhifubaoLoading;
	}

	public static void callLoadZhifubaoPage(MallBuyPaySection section) {
		section.loadZhifubaoPage();
	}

	public static boolean isZhifubaoReady(MallBuyPaySection section) {
		return section.zhifubaoReady;
	}

	public static void callFetchQrCode(MallBuyPaySection section) {
		section.fetchQrCode2();
	}

	public static void callRefreshQrCode(MallBuyPaySection section) {
		section.refreshQrCode2();
	}

	public static Handler getUiHandler(MallBuyPaySection section) {
		return section.uiHandler;
	}

	public static int getZhifubaoState(MallBuyPaySection section) {
		return section.zhifubaoState;
	}

	public static int getRequestSerial(MallBuyPaySection section) {
		return section.requestSerial;
	}

	public static View getWeixinLogo(MallBuyPaySection section) {
		return section.weixinLogo;
	}

	public static void callStartPollingIfReady(MallBuyPaySection section) {
		section.startPollingIfReady();
	}

	/**
	 * 处理js回调的二维码
	 */
	private void drawQrCode(String dataUrl) {
		// Expects a PNG data URL as produced by fetchQrCode2; blank input, bad Base64 and
		// undecodable bytes all leave the view unchanged, since a null bitmap is skipped and
		// exceptions are only printed.
		if (!StringUtils.isBlank(dataUrl)) {
			Log.v(logTag, "drawQrcode()");
			try {
				String imageDataBytes = dataUrl.replace("data:image/png;base64,",
						"");
				byte[] bytes = Base64.decode(imageDataBytes, Base64.DEFAULT);
				Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0,
						bytes.length);
				if (bitmap != null) {
					this.zhifubaoImage.setImageBitmap(bitmap);
					UIHelper.setVisible2(this.zhifubaoLoading, false);
					UIHelper.setVisible(this.zhifubaoLogo, true);
					GoliveViewUtils.removeMessage(this.uiHandler, MSG_QR_EXPIRE);
					HandlerUtil.sendEmptyDelayed(this.uiHandler, MSG_QR_EXPIRE,
							QR_EXPIRE_DELAY);
					// Ready is set only after a real bitmap is shown, so isZhifubaoReady stays
					// false through failed fetches.
					this.zhifubaoReady = true;

					startPollingIfReady();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private boolean hasWeixinPayment() {
		return !StringUtils.isBlank(this.weixinUrl)
				|| !StringUtils.isBlank(this.weixinQrText);
	}

	private void startPollingIfReady() {
		// Needs a non-blank orderId; after reset the id is "" so no poll can start until
		// setPayInfo supplies a new one.
		if (!this.polling && !StringUtils.isBlank(this.orderId)) {
			this.polling = true;
			startQuery();
		}
	}

	private void resetPayState() {
		// Bumping the serial here marks any query still in flight as older than the next one.
		this.requestSerial++;
		this.polling = false;
		this.orderId = "";
		this.orderSerial = "";
		this.weixinUrl = "";
		this.weixinQrText = "";
		this.alipayUrl = "";
	}

	private void getWeixinQrCode() {
		// Local generation from weixinQrText is tried first; if the text is blank, fails to
		// URL-decode (text stays "") or yields no bitmap, control falls through to loading
		// weixinUrl as an image.
		if (hasWeixinPayment()) {
			// 生成二维码
			if (!StringUtils.isBlank(this.weixinQrText)) {
				String text = "";
				try {
					text = URLDecoder.decode(this.weixinQrText, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				if (!StringUtils.isBlank(text)) {
					Rect rect = UIHelper.getLayoutRect(this.weixinImage);
					int margin = UIHelper.scaleToMin(10);
					// The QR bitmap is sized to the image's layout rect with a scaled 10-px
					// margin, so it fills the 340-square slot set in initViews.
					Bitmap bitmap = GoliveViewUtils.createQRCode(text, margin,
							rect.width(), rect.height());
					if (bitmap != null) {
						UIHelper.setVisible(this.weixinLoading, false);
						UIHelper.setVisible(this.weixinLogo, true);
						this.weixinImage.setImageBitmap(bitmap);
						// The early return skips the URL image load once a generated QR is shown.
						startPollingIfReady();
						return;
					}
				}
			}

			// 加载图片
			if (!StringUtils.isBlank(this.weixinUrl)) {
				ImageLoader.getInstance().displayImage(this.weixinUrl, this.weixinImage,
						ImageCacheManager.getDisplayOptions(),
						new PaySectionImageListener(this));
			}
		}
	}

	private boolean hasAlipayUrl() {
		return !StringUtils.isBlank(this.alipayUrl);
	}

	/**
	 * cancelQuery first drops the pending poll message and any running task, so at most one query
	 * and one poll message exist at a time.
	 */
	private void startQuery() {
		cancelQuery();
		ApiRequest apiRequest = ApiRequest.buildPayState(this.orderId);
		requestSerial++;
		this.queryTask = HttpRequests
				.postAsync(requestSerial, apiRequest.getAction(),
						apiRequest.getBody(), new PayStateCallback(this));

		// The poll message is re-armed on each query, so polling repeats every 3000 ms until
		// cancelQuery, stop or a final pay state removes it.
		GoliveViewUtils.removeMessage(this.uiHandler, MSG_POLL_ORDER);
		HandlerUtil.sendEmptyDelayed(this.uiHandler, MSG_POLL_ORDER,
				POLL_DELAY + POLL_DELAY_EXTRA);
	}

	private void cancelQuery() {
		GoliveViewUtils.removeMessage(this.uiHandler, MSG_POLL_ORDER);
		this.requestSerial++;

		if (this.queryTask != null) {
			this.queryTask.cancel();
			this.queryTask = null;
		}
	}

	private void cancelWeixinImageLoad() {
		ImageLoader.getInstance().cancelDisplayTask(this.weixinImage);
	}

	// =============================================================================

	@Override
	public void reset() {
		// Clears both QR images and logos, then order and Alipay state; both reset helpers blank
		// alipayUrl.
		super.reset();

		this.weixinImage.setImageBitmap(null);
		this.zhifubaoImage.setImageBitmap(null);
		UIHelper.setVisible(this.weixinLogo, false);
		UIHelper.setVisible(this.zhifubaoLogo, false);

		resetPayState();
		resetZhifubaoState();
	}

	/**
	 * All five keys may be missing, giving null fields; the has* checks use isBlank, so null and
	 * "" both count as absent.
	 */
	public void setPayInfo(Bundle buyInfo) {
		this.orderId = buyInfo.getString("order_id");
		this.orderSerial = buyInfo.getString("order_serial");
		this.alipayUrl = buyInfo.getString("alipay_url");
		this.weixinUrl = buyInfo.getString("weixin_url");
		this.weixinQrText = buyInfo.getString("weixin_qrtext");

		// Title and hint use the second variant when WeChat payment is available; the hint formats
		// the currency symbol and the float amount.
		setTitle(hasWeixinPayment() ? StringResIds.item_buy_qr_title2
				: StringResIds.item_buy_qr_title1);
		float rmb = buyInfo.getFloat("rmb");
		GoliveViewUtils.setHtmlText(
				hintLabel,
				this.resources.getString(
						hasWeixinPayment() ? StringResIds.item_buy_qr_hint2
								: StringResIds.item_buy_qr_hint1,
						UserSession.currencySymbol, rmb));

		// Each payment panel and its loading spinner is shown only for the methods this order
		// offers, before their loads begin.
		UIHelper.setVisible2(this.weixinLayout, hasWeixinPayment());
		UIHelper.setVisible2(this.zhifubaoLayout, hasAlipayUrl());
		UIHelper.setVisible2(this.weixinLoading, hasWeixinPayment());
		UIHelper.setVisible2(this.zhifubaoLoading, hasAlipayUrl());

		if (hasAlipayUrl()) {
			loadZhifubaoPage();
		}
		if (hasWeixinPayment()) {
			getWeixinQrCode();
		}
	}

	@Override
	public void stop() {
		super.stop();

		// Cancels the query and the WeChat image load, then removes every pending handler message
		// so no poll, timeout or expiry fires after stopping.
		cancelQuery();
		cancelWeixinImageLoad();
		GoliveViewUtils.removeMessages(this.uiHandler);
	}

	/**
	 * 销毁WebView
	 */
	public void destroy() {
		// The WebView is detached from its parent before its children are removed and it is
		// destroyed; any exception is printed and swallowed.
		try {
			if (this.zhifubaoWebView != null) {
				ViewParent parent = this.zhifubaoWebView.getParent();
				if (parent != null && parent instanceof ViewGroup) {
					((ViewGroup) parent).removeView(this.zhifubaoWebView);
				}
				this.zhifubaoWebView.removeAllViews();
				this.zhifubaoWebView.destroy();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// =============================================================================
	// 以下和支付宝/微信相关

	private void resetZhifubaoState() {
		this.alipayUrl = "";
		this.zhifubaoReady = false;
		this.zhifubaoState = 0;
	}

	/**
	 * 加载订单页面
	 */
	private void loadZhifubaoPage() {
		// A blank URL only hides the spinner, so no page load or timeout is started.
		if (StringUtils.isBlank(this.alipayUrl)) {
			UIHelper.setVisible2(this.zhifubaoLoading, false);
			return;
		} else {
			Log.v(logTag, "loadZhifubaoWebPage()");
			// Ready and state are cleared before the new load, so a QR from the previous page no
			// longer counts as ready.
			this.zhifubaoState = 0;
			this.zhifubaoReady = false;
			// Each WebView step has its own try, so a failure in one still lets the rest run and
			// the timeout be armed.
			try {
				this.zhifubaoWebView.clearCache(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				// Registers the bridge under "android" again on every load; that name must match
				// the window.android call in fetchQrCode2.
				this.zhifubaoWebView.addJavascriptInterface(
						new PaySectionJsBridge(this), "android");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				this.zhifubaoWebView.loadUrl(alipayUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}

			GoliveViewUtils.removeMessage(this.uiHandler, MSG_ZHIFUBAO_TIMEOUT);
			HandlerUtil.sendEmptyDelayed(this.uiHandler, MSG_ZHIFUBAO_TIMEOUT,
					LOAD_TIMEOUT);
		}
	}

	// ===============================================================================

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		// 启用js
		WebSettings webSettings = this.zhifubaoWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// 页面默认编码
		webSettings.setDefaultTextEncodingName("gb2312");
		// 优先使用缓存
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// 设置js回调接口
		this.zhifubaoWebView.addJavascriptInterface(new PaySectionJsBridge(
				this), "android");
		// 设置WebChromeClient
		this.zhifubaoWebView.setWebChromeClient(new PaySectionChromeClient(this));
		// 设置WebViewClient
		this.zhifubaoWebView
				.setWebViewClient(new PaySectionWebViewClient(this));
		// 设置触摸监听
		this.zhifubaoWebView.setOnTouchListener(new PaySectionTouchListener(this));
	}

	/**
	 * 通过js获取页面中的二维码图片
	 */
	@SuppressLint("NewApi")
	private void fetchQrCode2() {
		Log.v(logTag, "fetchQrCode()");
		try {
			// Reads the first canvas element on the page as a PNG data URL, the format drawQrCode
			// strips and decodes.
			String js = "javascript:"
					+ "document.getElementsByTagName('canvas')[0].toDataURL('image/png')"
					+ ";";
			// evaluateJavascript (API 19+) hands the result to PaySectionJsCallback; older
			// versions run a javascript: URL that passes it to window.android.callAndroid through
			// the registered bridge.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				this.zhifubaoWebView.evaluateJavascript(js,
						new PaySectionJsCallback(this));
			} else {
				js = "javascript:window.android.callAndroid("
						+ "document.getElementsByTagName('canvas')[0].toDataURL('image/png')"
						+ ");";
				this.zhifubaoWebView.loadUrl(js);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 刷新二维码
	 */
	private void refreshQrCode2() {
		// Only for an order with an Alipay URL; clears the refresh, timeout, check and expiry
		// messages first so stale ones cannot fire during the reload.
		if (!StringUtils.isBlank(this.alipayUrl)) {
			Log.v(logTag, "refreshQrCode()");
			GoliveViewUtils.removeMessage(this.uiHandler, MSG_QR_REFRESH);
			GoliveViewUtils.removeMessage(this.uiHandler, MSG_ZHIFUBAO_TIMEOUT);
			GoliveViewUtils.removeMessage(this.uiHandler, MSG_WEIXIN_CHECK);
			GoliveViewUtils.removeMessage(this.uiHandler, MSG_ALIPAY_CHECK);
			GoliveViewUtils.removeMessage(this.uiHandler, MSG_QR_EXPIRE);
			if (this.zhifubaoImage != null) {
				this.zhifubaoImage.setImageBitmap(null);
			}
			// Shows the spinner and hides the logo until drawQrCode places a fresh image.
			UIHelper.setVisible2(this.zhifubaoLoading, true);
			UIHelper.setVisible(this.zhifubaoLogo, false);
			loadZhifubaoPage();
		}
	}

	// =================================================================================

	private void handlePayState(Bundle bundle) {
		String wallet = bundle.getString("wallet");
		String payState = bundle.getString("pay_state");
		final String info = bundle.getString("info");
		// Only "1" and "4" are final; for any other value, including null, the poll message stays
		// scheduled and polling continues.
		if ("1".equalsIgnoreCase(payState)) // 交易成功
		{
			GoliveViewUtils.removeMessage(this.uiHandler, MSG_POLL_ORDER);
			if (this.paySuccessAction != null) {
				// The success action receives orderSerial, while the failure action receives the
				// server's info text.
				this.paySuccessAction.onResult(this.orderSerial);
			}
			// The balance is updated only when the response carries a non-blank wallet value.
			if (!StringUtils.isBlank(wallet)) {
				UserSession.getInstance().updateGold(wallet);
				HandlerUtil.sendEmpty(null, 7);
			}
		} else if ("4".equalsIgnoreCase(payState)) // 交易失败
		{
			GoliveViewUtils.removeMessage(this.uiHandler, MSG_POLL_ORDER);
			if (this.payFailAction != null) {
				this.payFailAction.onResult(info);
			}
		}
	}

	// ==========================================================================

	public void setAction(ResultCallback2 paySuccessAction,
			ResultCallback2 payFailAction) {
		this.paySuccessAction = paySuccessAction;
		this.payFailAction = payFailAction;
	}

} // ~class
