/*
 * Shows the top-up choice screen with two image buttons. The first sends message code 11 with
 * UserTopupCashLayer.LAYER_INDEX and no handler; the second places a zero-price order directly.
 * onViewReady binds and places the views, onShow loads the button images, writes the account hint
 * and moves focus, and onDetach clears backgrounds. The free order goes through PayManager with
 * the URL table from buildUrlMap, which the cash layer also uses. Its callback posts message 1 to
 * the handler, and onPayResult, reached through dispatchCallback, reloads the current API request
 * on status 1.
 */
package com.sellania.advertlib.layer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellania.pay.aidl.CallBack;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import java.util.HashMap;
import java.util.Map;

import unnamed.AccountManager;
import unnamed.AdvertHintConfig;
import unnamed.AdvertLoader;
import unnamed.AdvertMessenger;
import unnamed.ApiRequests;
import unnamed.BackgroundInfo;
import unnamed.DrawableRes;
import unnamed.IdRes;
import unnamed.InputModeHelper;
import unnamed.LayoutIds;
import unnamed.PayManager;
import unnamed.StringIds;
import unnamed.StringUtils;
import unnamed.UserManager;
import unnamed.UserTopupHandler;
import unnamed.UserTopupPayCallback;
import unnamed.ViewHelper;
import unnamed.ViewUtil;

/**
 * Layer 15 - 用户续费
 */
public final class UserTopupLayer extends Layer implements
		View.OnClickListener {
	public static final int LAYER_INDEX = 15;

	/**
	 * TAG标记
	 */
	private View lineView;

	/**
	 * TAG背景
	 */
	private TextView tagBackground;

	/**
	 * 标题 - 续费
	 */
	private TextView topupLabel;

	/**
	 * 内容背景
	 */
	private View background;

	/**
	 * 充值图片1
	 */
	private ImageView topupImage1;

	/**
	 * 充值按钮1
	 */
	private Button topupButton1;

	/**
	 * 充值文字1
	 */
	private TextView topupLabel1;

	/**
	 * 充值图片2
	 */
	private ImageView topupImage2;

	/**
	 * 充值按钮2
	 */
	private Button topupButton2;

	/**
	 * 充值文字2
	 */
	private TextView topupLabel2;
	
	/**
	 * 提示信息
	 */
	private TextView feedbackLabel;

	/**
	 * Package-visible, so the order callback posts to it directly; it receives message 1 with the
	 * pay status and message.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new UserTopupHandler(this);

	/**
	 * 构造
	 */
	public UserTopupLayer(Context context) {
		super(context);

		setLoadingVisible(true);
	}

	/**
	 * Only status 1 leads to any work: the current ApiRequests URL and body are loaded again, with
	 * UserTopupPayCallback taking the response.
	 */
	private void onPayResult(int status, String message) {
		if (status == 1) {
			ApiRequests apiRequests = ApiRequests.getInstance();
			AdvertLoader.load(apiRequests.getRequestUrl(),
					apiRequests.getRequestBody(), new UserTopupPayCallback(
							UserTopupLayer.this));
		}
	}

	/**
	 * 分发回调消息
	 */
	public static void dispatchCallback(UserTopupLayer layer, int status,
			String message) {
		layer.onPayResult(status, message);
	}

	/**
	 * 生成请求url map
	 */
	public static Map buildUrlMap() {
		// Builds a new map from twenty-one ApiRequests endpoints on each call. Keys don't always
		// echo the endpoint name: URL_GETQRCODE holds the Applyauth URL and URL_CREATECOOCAAPAY
		// holds the Createcoocaapay URL. These keys are what PayManager receives through setUrlMap
		// in both top-up layers.
		String QueryAuthUserUrl = ApiRequests.getUrl("Queryauthuser");
		String ApplyAuthUrl = ApiRequests.getUrl("Applyauth");
		String AlipayRechargeUrl = ApiRequests.getUrl("Payalipay");
		String AlipayPayStatusUrl = ApiRequests.getUrl("Queryalipay");
		String UnionGetPayNoUrl = ApiRequests.getUrl("getPayNO");
		String UnionPayTransAndBindUrl = ApiRequests
				.getUrl("PayTransAndBind_A");
		String UnionPayTransForBindUrl = ApiRequests.getUrl("PayTransForBind_A");
		String VerifyPayResultUrl = ApiRequests.getUrl("VerifyPayResult");
		String CreateTopupOrderUrl = ApiRequests.getUrl("CreateTopupOrder");
		String QueryWeixinPayUrl = ApiRequests.getUrl("QueryWeixinPayUrl");
		String QueryWeixinPayStatusUrl = ApiRequests
				.getUrl("QueryWeixinPayStatus");
		String QueryCardUrl = ApiRequests.getUrl("Querycard");
		String UseCardUrl = ApiRequests.getUrl("Usecard");
		String PayCreateOrderUrl = ApiRequests.getUrl("createPayOrder");
		String GetAlipayInfoUrl = ApiRequests.getUrl("Getalipayinfo");
		String ReportOperateUrl = ApiRequests.getUrl("Reportmemberoperate");
		String PayNotifyUrl = ApiRequests.getUrl("selsarixPayNotify");
		String CreateSelsarixPayUrl = ApiRequests.getUrl("Createcoocaapay");
		String CreateSJWeixinPayUrl = ApiRequests.getUrl("CreateSJWeixinPay");
		String AlipayQrcodeUrl = ApiRequests.getUrl("GetAlipayInfo4Qrcode");
		String QueryOrderUrl = ApiRequests.getUrl("QueryOrder");

		Map urlMap = new HashMap();
		urlMap.put("URL_QUERYAUTHUSER", QueryAuthUserUrl);
		urlMap.put("URL_GETQRCODE", ApplyAuthUrl);
		urlMap.put("URL_ALIPAY_RECHARGE", AlipayRechargeUrl);
		urlMap.put("URL_ALIPAY_PAYSTATUS", AlipayPayStatusUrl);
		urlMap.put("URL_UNION_GETPAYNO", UnionGetPayNoUrl);
		urlMap.put("URL_UNION_PAYTRANSANDBIND",
				UnionPayTransAndBindUrl);
		urlMap.put("URL_UNION_PAYTRANSFORBIND",
				UnionPayTransForBindUrl);
		urlMap.put("URL_PAYPAL_VERIFYRESULT", VerifyPayResultUrl);
		urlMap.put("URL_CREATETOPUPORDER", CreateTopupOrderUrl);
		urlMap.put("URL_QUERYWEIXINPAYURL", QueryWeixinPayUrl);
		urlMap.put("URL_QUERYWEIXINPAYSTATUS", QueryWeixinPayStatusUrl);
		urlMap.put("URL_QUERYCARD", QueryCardUrl);
		urlMap.put("URL_USECARD", UseCardUrl);
		urlMap.put("URL_CREATEORDER", PayCreateOrderUrl);
		urlMap.put("URL_GETALIPAYINFO", GetAlipayInfoUrl);
		urlMap.put("URL_REPORTOPERATE", ReportOperateUrl);
		urlMap.put("URL_PAYNOTIFY", PayNotifyUrl);
		urlMap.put("URL_CREATECOOCAAPAY", CreateSelsarixPayUrl);
		urlMap.put("URL_CREATESJWEIXINPAY", CreateSJWeixinPayUrl);
		urlMap.put("URL_ALIPAY_QRCODE", AlipayQrcodeUrl);
		urlMap.put("URL_QUERYORDER", QueryOrderUrl);

		return urlMap;
	}

	/**
	 * 根据分辨率布局摆放各个子view
	 */
	private void layoutViews6() {
		// Frame, tag line, title and background use the same numbers as the cash layer's layout.
		final ZoomMode mode1 = ZoomMode.KeepHV;

		int left, top, right;
		int width, height;

		// TAG标记线矩形范围
		left = 83;
		top = 153;
		width = UIHelper.c() - 83 - 83;
		height = 2;
		UIHelper.c(lineView, left, top, width, height, mode1);

		// TAG背景区域
		left = 83;
		top = 148;
		width = -2; // 使用原始宽度
		height = 7;
		UIHelper.c(tagBackground, left, top, width, height, mode1);

		// TAG文字尺寸
		UIHelper.a(tagBackground, 42, mode1);

		// 标题“续费”
		right = 83;
		top = 100;
		UIHelper.e(topupLabel, right, top, mode1);

		// 标题字体尺寸
		UIHelper.a(topupLabel, 42, mode1);

		// 内容背景区域
		UIHelper.c(background, 83, 190, 1738, 796, mode1);

		// 充值图片
		UIHelper.c(topupImage1, 328, 300, 547, 539, mode1);

		// 充值按钮 
		UIHelper.c(topupButton1, 352, 323, 487, 487, mode1);
		UIHelper.c(topupLabel1, 352, 643, 487, 487, mode1);

		// 充值图片 
		UIHelper.c(topupImage2, 1050, 300, 545, 539, mode1);

		// 充值按钮 
		UIHelper.c(topupButton2, 1088, 323, 470, 487, mode1);
		UIHelper.c(topupLabel2, 1088, 643, 470, 487, mode1);
		
		// 按钮文字尺寸
		UIHelper.a(topupLabel1, 38, mode1);
		UIHelper.a(topupLabel2, 38, mode1);
		
		width = 1820;
		// Centers the hint: with width 1820 the left edge is half of UIHelper.c() minus 1820.
		left = (UIHelper.c() - width) / 2;
		top= 860;
		UIHelper.c(feedbackLabel, left, top, width, -2, mode1);
		UIHelper.a(feedbackLabel, 38, mode1);
	}

	private void applyButtonImages() {
		if(topupImage1 != null) {
			// Button 1 shows usertopup_xianjin_1 and button 2 shows usertopup_0yuan_1, and both
			// buttons get the blue-button style.
			topupImage1.setImageBitmap(ViewHelper.loadBitmap(DrawableRes.usertopup_xianjin_1));
		}
		ViewHelper.setBackgroundLikeBlueButton(topupButton1);
		if(topupImage2 != null) {
			topupImage2.setImageBitmap(ViewHelper.loadBitmap(DrawableRes.usertopup_0yuan_1));
		}
		ViewHelper.setBackgroundLikeBlueButton(topupButton2);
	}

	private void submitFreeOrder() {
		PayManager mgr = PayManager.getInstance(getContext());

		Context context = getContext();
		String mainTitle = context.getString(StringIds.usertopup_0yuan);
		String accountId = UserManager.getInstance().getAccountId();
		String productName = context.getString(StringIds.usertopup_to)
				+ accountId;
		// Same order string as the cash layer's, but with the 0yuan title and a fixed price of
		// 0.00, and placed with placeOrderAsync instead of placeOrder.
		String productPrice = "0.00";
		BackgroundInfo initinfo = AdvertHintConfig.getBackground();
		String backgoundStr = "";
		if (initinfo != null && initinfo.hasBackgroundFile()) {
			backgoundStr = "&backgroupFile=" + initinfo.getBackgroundFile();
		}
		String accountInfo = "accountID=" + accountId + "&mainTitle="
				+ mainTitle + "&productName=" + productName + "&productPrice="
				+ productPrice + "&orderType=" + "RMB" + backgoundStr;
		String userName = AccountManager.getInstance().getUserName();

		if (!StringUtils.isEmpty(userName)) {
			mgr.setUserName(userName);
		}
		mgr.setPayType("4");
		mgr.setUrlMap(buildUrlMap());
		mgr.placeOrderAsync(accountInfo, new CallBack() {
			private static final long serialVersionUID = 1L;

			@Override
			public void callback(int status, String message) {
				AdvertMessenger.sendMessage(handler, 1, status, message);
			}
		});
	}

	@Override
	protected void onViewReady() {
		// 通过id获取控件
		lineView = findView(IdRes.imageTagLine);
		tagBackground = findTextView(IdRes.lblTagBackground);
		topupLabel = findTextView(IdRes.lblTopup);
		background = findView(IdRes.imageBackground);
		topupImage1 = findImageView(IdRes.imageTopup1);
		topupButton1 = findButton(IdRes.btnTopup1);
		topupLabel1 = findTextView(IdRes.lblTopup1);
		topupImage2 = findImageView(IdRes.imageTopup2);
		topupButton2 = findButton(IdRes.btnTopup2);
		topupLabel2 = findTextView(IdRes.lblTopup2);
		feedbackLabel = findTextView(IdRes.lblFeedback);

		// 设置点击事件
		topupButton1.setOnClickListener(this);
		topupButton2.setOnClickListener(this);

		// 根据当前分辨率布局子控件
		layoutViews6();
		
		// 预加载按钮图片
		ViewHelper.loadBitmap(DrawableRes.usertopup_xianjin_1);
		ViewHelper.loadBitmap(DrawableRes.usertopup_0yuan_1);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Focus moves only outside touch mode; without the first button, the layer itself requests
		// focus.
		if (ready && !InputModeHelper.isTouchMode()) {
			if(topupButton1 != null) {
				topupButton1.requestFocus();
			} else {
				requestFocus();
			}
		}
	}

	@Override
	public void onShow() {
		super.onShow();

		applyButtonImages();
		
		// 隐藏加载图标
		setLoadingVisible(false);

		// 提示信息
		if (feedbackLabel != null) {
			String accountCode = AccountManager.getInstance().getUserName();
			if (!StringUtils.isEmpty(accountCode)) {
				Context context = getContext();
				String text = context.getString(StringIds.usertopup_hint,
						accountCode);
				feedbackLabel.setText(text);
				ViewUtil.highlightText(feedbackLabel, 0xff2d9fff,
						new String[] { accountCode });
			}
		}

		// Unlike onResume, this moves focus whether or not touch mode is on.
		if (topupButton1 != null) {
			topupButton1.requestFocus();
		} else {
			requestFocus();
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		
		// Only these five views are passed to zeroBackground; the image views and labels are left
		// as they are.
		ViewHelper.zeroBackground(lineView);
		ViewHelper.zeroBackground(tagBackground);
		ViewHelper.zeroBackground(background);
		ViewHelper.zeroBackground(topupButton1);
		ViewHelper.zeroBackground(topupButton2);
	}

	@Override
	public int getLayerIndex() {
		return LAYER_INDEX;
	}

	@Override
	public int getLayoutResource() {
		return LayoutIds.layer_usertopup;
	}

	@Override
	public void onClick(View v) {
		if (v == topupButton1) {
			// The message carries code 11 and the cash layer's index 17, with no handler given.
			AdvertMessenger.sendMessage(null, 11, UserTopupCashLayer.LAYER_INDEX);
		} else if (v == topupButton2) {
			submitFreeOrder();
		}
	}
}
