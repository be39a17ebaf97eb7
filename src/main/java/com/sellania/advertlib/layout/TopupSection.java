/*
 * A top-up screen layer with two panels that take turns on screen: an entry panel with two large
 * image buttons, and an amount panel with six price buttons. The first entry button swaps to the
 * amount panel, and the second starts a zero-price order. An amount button removes the currency
 * symbol from its own label and uses the rest as the price of a cash order. Both order paths build
 * a query-string order description and set up PayFacade with the service phone, app type "4" and a
 * map of cached endpoint values. Their pay callbacks post to the handler, and a result code of 1
 * starts an async balance request. onViewReady binds every view and listener, so it must run
 * before onShow2, onKey or onClick touch them.
 */
package com.sellania.advertlib.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import java.util.HashMap;
import java.util.Map;

import com.sellania.pay.aidl.CallBack;

import unnamed.TipsResourceStore;
import unnamed.ApiRequest;
import unnamed.AppEnvironment;
import unnamed.DeviceInfo2;
import unnamed.DrawableIds;
import unnamed.GoliveViewUtils;
import unnamed.HandlerUtil;
import unnamed.HttpRequests;
import unnamed.ImageCacheManager;
import unnamed.LayoutRes;
import unnamed.PayFacade;
import unnamed.StringResIds;
import unnamed.StringUtils;
import unnamed.TopupBalanceCallback;
import unnamed.TopupSectionHandler;
import unnamed.UpdateInfo;
import unnamed.UserSession;
import unnamed.ViewIds2;

/** 充值页面 */
public final class TopupSection extends Layer2 implements View.OnClickListener {
	/**
	 * Both order paths share this handler: their pay callbacks post the return code and message to
	 * it with 1 as the first argument, instead of acting inside the callback.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new TopupSectionHandler(this);
	/**
	 * Returned by getLayerId to identify this layer.
	 */
	public static final int SECTION_ID = 207;

	private Button topupButton1;
	private Button topupButton2;
	private ImageView backgroundImage;
	private TextView phoneLabel;// 客服电话
	/**
	 * amountLayout and topupLayout are only toggled together by setTopupPanelVisible, so exactly
	 * one of them is meant to be visible.
	 */
	private View amountLayout;
	private View topupLayout;
	private TextView titleLabel;
	private TextView accountLabel;// 充值账号
	private TextView amountLabel;

	private Button amountButton5;
	private Button amountButton10;
	private Button amountButton20;
	private Button amountButton50;
	private Button amountButton100;
	private Button amountButton200;
	private ImageView topupImage1;
	private ImageView topupImage2;

	/**
	 * Builds the same order as startCashOrder, but with the fixed price "0.00" and the 0-yuan
	 * title, and it goes through payByPayActivity instead of pay.
	 */
	private void startBindOrder() {
		PayFacade pay = PayFacade.getInstance(ImageCacheManager.getActivity());

		Context ctx = ImageCacheManager.getActivity();
		String title = ctx.getString(StringResIds.usertopup_0yuan);
		String accountId = DeviceInfo2.getInstance().getUserId();
		String productName = ctx.getString(StringResIds.usertopup_to) + accountId;
		final String cashParam = "0.00";
		UpdateInfo bgResource = TipsResourceStore.getBgAdvert();
		// The order is key=value pairs joined by '&'. For example:
		// accountID=U&mainTitle=T&productName=NU&productPrice=0.00&orderType=RMB. The
		// backgroupFile pair is appended only when a background advert exists and has a download
		// URL.
		String orderInfo = "accountID=" + accountId + "&mainTitle=" + title + "&productName=" + productName
				+ "&productPrice=" + cashParam + "&orderType=" + "RMB"
				+ ((bgResource != null && bgResource.hasDownloadUrl()) ? ("&backgroupFile=" + bgResource
						.getDownloadUrl()) : "");

		// The client id is passed as the service phone only when it is not blank. Otherwise
		// setServicePhone is not called.
		String strServicePhone = UserSession.getInstance().getClientId();
		if (!StringUtils.isBlank(strServicePhone)) {
			pay.setServicePhone(strServicePhone);
		}
		pay.setAppType("4");
		pay.setExtras(addLoadingSpinner());
		pay.payByPayActivity(orderInfo, new CallBack() {
			private static final long serialVersionUID = 1L;

			public void callback(int retCode, String retMsg) {
				HandlerUtil.sendArg1Obj(handler, 1, retCode, retMsg);
			}
		});
	}

	/**
	 * Runs after onShow2 has set all six labels, so it overrides only the first amount button. The
	 * base value is "5" when the environment type is 3 and "0.01" otherwise. A non-blank
	 * "dif_price" extra replaces it. For example, dif_price "3.5" with symbol "¥" gives the label
	 * "¥3.5", and onClick later charges "3.5".
	 */
	private void updateDefaultPrice() {
		String value = (AppEnvironment.environmentType == 3) ? "5" : "0.01";
		String diffPrice = getExtras().getString("dif_price");
		value = !StringUtils.isBlank(diffPrice) ? diffPrice : value;
		if (amountButton5 != null) amountButton5.setText(UserSession.currencySymbol + value);
	}

	/**
	 * Only code 1 is acted on, and the message is ignored. On success, a balance request is posted
	 * asynchronously, and its callback holds a reference to this section.
	 */
	private void handlePayResult(int payResultCode, String payResultMessage) {

		if (payResultCode == 1) {// 充值成功
			final ApiRequest request = ApiRequest.buildBalance();

			final TopupBalanceCallback callback = new TopupBalanceCallback(this);
			HttpRequests.postAsync(request.getAction(), request.getBody(), callback);
		}
	}

	/**
	 * Static entry point that forwards a pay result to the private handlePayResult of the given
	 * section.
	 */
	public static void dispatchPayResult(TopupSection section, int payResultCode, String payResultMessage) {// 支付回调
		section.handlePayResult(payResultCode, payResultMessage);
	}

	/**
	 * true shows the entry panel and hides the amount panel; false does the reverse.
	 */
	private void setTopupPanelVisible(boolean visible) {
		UIHelper.setVisible(topupLayout, visible);
		UIHelper.setVisible(amountLayout, !visible);
	}

	/**
	 * cashParam is the clicked amount label without its currency symbol, for example "20" from
	 * "¥20". It is placed unchanged into productPrice, and the order is sent through pay rather
	 * than payByPayActivity.
	 */
	private void startCashOrder(final String cashParam) {
		PayFacade pay = PayFacade.getInstance(ImageCacheManager.getActivity());
		Context ctx = ImageCacheManager.getActivity();
		String title = ctx.getString(StringResIds.usertopup_cash2);
		String accountId = DeviceInfo2.getInstance().getUserId();
		String productName = ctx.getString(StringResIds.usertopup_to) + accountId;

		UpdateInfo bgResource = TipsResourceStore.getBgAdvert();
		String orderInfo = "accountID=" + accountId + "&mainTitle=" + title + "&productName=" + productName
				+ "&productPrice=" + cashParam + "&orderType=" + "RMB"
				+ ((bgResource != null && bgResource.hasDownloadUrl()) ? ("&backgroupFile=" + bgResource
						.getDownloadUrl()) : "");

		String strServicePhone = UserSession.getInstance().getClientId();
		if (!StringUtils.isBlank(strServicePhone)) {
			pay.setServicePhone(strServicePhone);
		}
		pay.setAppType("4");
		pay.setExtras(addLoadingSpinner());
		pay.pay(orderInfo, new CallBack() {
			private static final long serialVersionUID = 1L;

			public void callback(int retCode, String retMsg) {
				HandlerUtil.sendArg1Obj(handler, 1, retCode, retMsg);
			}
		});
	}

	/**
	 * Builds a new map on every call, holding 21 entries. Each URL_* key maps to the value
	 * ApiRequest has cached under a matching action name. Both order paths hand this map to
	 * PayFacade.setExtras before paying.
	 */
	public static Map addLoadingSpinner() {
		String tmp_URL_QUERYAUTHUSER = ApiRequest.getCachedValue("Queryauthuser");
		String tmp_URL_GETQRCODE = ApiRequest.getCachedValue("Applyauth");
		String tmp_URL_ALIPAY_RECHARGE = ApiRequest.getCachedValue("Payalipay");
		String tmp_URL_ALIPAY_PAYSTATUS = ApiRequest.getCachedValue("Queryalipay");
		String tmp_URL_UNION_GETPAYNO = ApiRequest.getCachedValue("getPayNO");
		String tmp_URL_UNION_PAYTRANSANDBIND = ApiRequest.getCachedValue("PayTransAndBind_A");
		String tmp_URL_UNION_PAYTRANSFORBIND = ApiRequest.getCachedValue("PayTransForBind_A");
		String tmp_URL_PAYPAL_VERIFYRESULT = ApiRequest.getCachedValue("VerifyPayResult");
		String tmp_URL_CREATETOPUPORDER = ApiRequest.getCachedValue("CreateTopupOrder");
		String tmp_URL_QUERYWEIXINPAYURL = ApiRequest.getCachedValue("QueryWeixinPayUrl");
		String tmp_URL_QUERYWEIXINPAYSTATUS = ApiRequest.getCachedValue("QueryWeixinPayStatus");
		String tmp_URL_QUERYCARD = ApiRequest.getCachedValue("Querycard");
		String tmp_URL_USECARD = ApiRequest.getCachedValue("Usecard");
		String tmp_URL_CREATEORDER = ApiRequest.getCachedValue("createPayOrder");
		String tmp_URL_GETALIPAYINFO = ApiRequest.getCachedValue("Getalipayinfo");
		String tmp_URL_REPORTOPERATE = ApiRequest.getCachedValue("Reportmemberoperate");
		String tmp_URL_PAYNOTIFY = ApiRequest.getCachedValue("selsarixPayNotify");
		String tmp_URL_CREATECOOCAAPAY = ApiRequest.getCachedValue("Createcoocaapay");
		String tmp_URL_CREATESJWEIXINPAY = ApiRequest.getCachedValue("CreateSJWeixinPay");
		String tmp_URL_ALIPAY_QRCODE = ApiRequest.getCachedValue("GetAlipayInfo4Qrcode");
		String tmp_URL_QUERYORDER = ApiRequest.getCachedValue("QueryOrder");
		Map extra = new HashMap();
		extra.put("URL_QUERYAUTHUSER", tmp_URL_QUERYAUTHUSER);
		extra.put("URL_GETQRCODE", tmp_URL_GETQRCODE);

		extra.put("URL_ALIPAY_RECHARGE", tmp_URL_ALIPAY_RECHARGE);
		extra.put("URL_ALIPAY_PAYSTATUS", tmp_URL_ALIPAY_PAYSTATUS);
		extra.put("URL_UNION_GETPAYNO", tmp_URL_UNION_GETPAYNO);
		extra.put("URL_UNION_PAYTRANSANDBIND", tmp_URL_UNION_PAYTRANSANDBIND);
		extra.put("URL_UNION_PAYTRANSFORBIND", tmp_URL_UNION_PAYTRANSFORBIND);

		extra.put("URL_PAYPAL_VERIFYRESULT", tmp_URL_PAYPAL_VERIFYRESULT);
		extra.put("URL_CREATETOPUPORDER", tmp_URL_CREATETOPUPORDER);
		extra.put("URL_QUERYWEIXINPAYURL", tmp_URL_QUERYWEIXINPAYURL);
		extra.put("URL_QUERYWEIXINPAYSTATUS", tmp_URL_QUERYWEIXINPAYSTATUS);

		extra.put("URL_QUERYCARD", tmp_URL_QUERYCARD);
		extra.put("URL_USECARD", tmp_URL_USECARD);
		extra.put("URL_CREATEORDER", tmp_URL_CREATEORDER);
		extra.put("URL_GETALIPAYINFO", tmp_URL_GETALIPAYINFO);
		extra.put("URL_REPORTOPERATE", tmp_URL_REPORTOPERATE);
		extra.put("URL_PAYNOTIFY", tmp_URL_PAYNOTIFY);
		extra.put("URL_CREATECOOCAAPAY", tmp_URL_CREATECOOCAAPAY);
		extra.put("URL_CREATESJWEIXINPAY", tmp_URL_CREATESJWEIXINPAY);
		extra.put("URL_ALIPAY_QRCODE", tmp_URL_ALIPAY_QRCODE);
		extra.put("URL_QUERYORDER", tmp_URL_QUERYORDER);

		return extra;
	}

	/**
	 * Places and styles the entry panel. Each image and its button get identical rects, so the
	 * button lies over its picture and supplies only the focus border.
	 */
	private void getHostView() {

		final ZoomMode MODE = ZoomMode.KeepHV;

		UIHelper.zoomAndApplyRect3(backgroundImage, 450, 236, 1399, 792, MODE);// 图片逻辑像素区域
		UIHelper.zoomAndApplyRect3(phoneLabel, 490, 940, 1321, -2, MODE);// 文本逻辑像素区域
		UIHelper.zoomTextSize(phoneLabel, 36, MODE);

		UIHelper.zoomAndApplyRect3(topupImage1, 700, 408, 366, 366, ZoomMode.KeepXYSizeMin);
		UIHelper.zoomAndApplyRect3(topupButton1, 700, 408, 366, 366, ZoomMode.KeepXYSizeMin);

		UIHelper.zoomAndApplyRect3(topupImage2, 1214, 408, 366, 366, ZoomMode.KeepXYSizeMin);
		UIHelper.zoomAndApplyRect3(topupButton2, 1214, 408, 366, 366, ZoomMode.KeepXYSizeMin);

		UIHelper.zoomTextSize(topupButton1, 42, MODE);
		UIHelper.zoomTextSize(topupButton2, 42, MODE);

		// The radius is read from topupButton1's rect, so it must come after that rect is applied
		// above. Both buttons use it because both are sized 366 by 366.
		final float radius = UIHelper.getLayoutRect(topupButton1).width() / 2.0F;
		final int defaultColor = 0;
		final float strokeWeight = 0;
		final float roundRadius = UIHelper.scaleMinAsFloat(10);
		final int bordercolor = 0xFFFFF611;
		// The images are null-checked here, but the buttons are not. onViewReady has already
		// dereferenced the buttons when it set their click listeners.
		if (topupImage1 != null) topupImage1.setImageBitmap(GoliveViewUtils.loadBitmap(DrawableIds.t_user_topup_1));
		GoliveViewUtils.setBackgroundCompat(
				topupButton1,
				GoliveViewUtils.createStateDrawable(getResources(), null, UIHelper.createStrokedRoundDrawable(
						defaultColor, radius, strokeWeight, roundRadius, bordercolor)));
		if (topupImage2 != null) topupImage2.setImageBitmap(GoliveViewUtils.loadBitmap(DrawableIds.t_user_topup_2));
		GoliveViewUtils.setBackgroundCompat(
				topupButton2,
				GoliveViewUtils.createStateDrawable(getResources(), null, UIHelper.createStrokedRoundDrawable(
						defaultColor, radius, strokeWeight, roundRadius, bordercolor)));

	}

	/**
	 * Lays out the amount panel. The six buttons form a two-row grid: the first two arguments step
	 * by 260 and 160 while each button is 240 by 126, leaving gaps of 20 and 34 logical pixels.
	 */
	private void layoutAmountViews() {

		final ZoomMode MODE = ZoomMode.KeepHV;
		UIHelper.zoomViewSize3(titleLabel, 700, 350, MODE);// 文本逻辑像素区域
		UIHelper.zoomViewSize3(accountLabel, 700, 440, MODE);// 文本逻辑像素区域
		UIHelper.zoomViewSize3(amountLabel, 700, 580, MODE);// 文本逻辑像素区域

		UIHelper.zoomAndApplyRect3(amountButton5, 900, 580, 240, 126, MODE);// 文本逻辑像素区域
		UIHelper.zoomAndApplyRect3(amountButton10, 1160, 580, 240, 126, MODE);// 文本逻辑像素区域
		UIHelper.zoomAndApplyRect3(amountButton20, 1420, 580, 240, 126, MODE);// 文本逻辑像素区域
		UIHelper.zoomAndApplyRect3(amountButton50, 900, 740, 240, 126, MODE);// 文本逻辑像素区域
		UIHelper.zoomAndApplyRect3(amountButton100, 1160, 740, 240, 126, MODE);// 文本逻辑像素区域
		UIHelper.zoomAndApplyRect3(amountButton200, 1420, 740, 240, 126, MODE);// 文本逻辑像素区域

		UIHelper.zoomTextSize(titleLabel, 42, MODE);
		UIHelper.zoomTextSize(accountLabel, 36, MODE);
		UIHelper.zoomTextSize(amountLabel, 36, MODE);

		UIHelper.zoomTextSize(amountButton5, 36, MODE);
		UIHelper.zoomTextSize(amountButton10, 36, MODE);
		UIHelper.zoomTextSize(amountButton20, 36, MODE);
		UIHelper.zoomTextSize(amountButton50, 36, MODE);
		UIHelper.zoomTextSize(amountButton100, 36, MODE);
		UIHelper.zoomTextSize(amountButton200, 36, MODE);
	}

	@Override
	public void onViewReady() {
		// All view lookups come before the layout calls below, because those calls read these
		// fields.
		backgroundImage = findImageView(ViewIds2.imgBackground);
		phoneLabel = findTextView(ViewIds2.lblPhone);
		topupLayout = findView(ViewIds2.layout1);
		topupImage1 = findImageView(ViewIds2.imageTopup1);
		topupButton1 = findButton(ViewIds2.btnTopup1);
		topupImage2 = findImageView(ViewIds2.imageTopup2);
		topupButton2 = findButton(ViewIds2.btnTopup2);
		// This layer is the listener for all eight buttons, and onClick tells them apart by
		// reference.
		topupButton1.setOnClickListener(this);
		topupButton2.setOnClickListener(this);
		amountLayout = findView(ViewIds2.layout2);
		titleLabel = findTextView(ViewIds2.lblTitle);
		accountLabel = findTextView(ViewIds2.lblAccount);
		amountLabel = findTextView(ViewIds2.lblAmount);

		amountButton5 = findButton(ViewIds2.rb5);
		amountButton10 = findButton(ViewIds2.rb10);
		amountButton20 = findButton(ViewIds2.rb20);
		amountButton50 = findButton(ViewIds2.rb50);
		amountButton100 = findButton(ViewIds2.rb100);
		amountButton200 = findButton(ViewIds2.rb200);

		amountButton5.setOnClickListener(this);
		amountButton10.setOnClickListener(this);
		amountButton20.setOnClickListener(this);
		amountButton50.setOnClickListener(this);
		amountButton100.setOnClickListener(this);
		amountButton200.setOnClickListener(this);

		getHostView();// 计算动态布局
		layoutAmountViews();

		GoliveViewUtils.setBackgroundCompatResource((View) backgroundImage, getResources(), DrawableIds.t_user_right_bg_small);

		GoliveViewUtils.setHtmlText(phoneLabel, TipsResourceStore.getAdvertText("service_phone_tips"));
	}

	/**
	 * Every show resets to the entry panel and rewrites the six labels. Because onClick reads the
	 * label text as the price, these labels are the amounts charged: 5 to 200 when the environment
	 * type is 3, and 0.01 to 50 otherwise.
	 */
	@Override
	public void onShow2(int op) {
		super.onShow2(op);
		setTopupPanelVisible(true);
		if (accountLabel != null) accountLabel.setText(getString(StringResIds.user_topup_account, DeviceInfo2
				.getInstance().getUserId()));

		String symbol = UserSession.currencySymbol;

		if (AppEnvironment.environmentType == 3) {
			if (amountButton5 != null) amountButton5.setText(symbol + "5");
			if (amountButton10 != null) amountButton10.setText(symbol + "10");
			if (amountButton20 != null) amountButton20.setText(symbol + "20");
			if (amountButton50 != null) amountButton50.setText(symbol + "50");
			if (amountButton100 != null) amountButton100.setText(symbol + "100");
			if (amountButton200 != null) amountButton200.setText(symbol + "200");
		} else {

			if (amountButton5 != null) amountButton5.setText(symbol + "0.01");
			if (amountButton10 != null) amountButton10.setText(symbol + "1");
			if (amountButton20 != null) amountButton20.setText(symbol + "5");
			if (amountButton50 != null) amountButton50.setText(symbol + "10");
			if (amountButton100 != null) amountButton100.setText(symbol + "20");
			if (amountButton200 != null) amountButton200.setText(symbol + "50");
		}
		// Must stay after the label block, or its value for the first button would be overwritten.
		updateDefaultPrice();
	}

	// 获得ID
	@Override
	public int getLayerId() {
		return SECTION_ID;
	}

	// 获得布局文件ID
	@Override
	public int getLayoutResId() {
		return LayoutRes.section_topup;
	}

	/**
	 * Back on the amount panel returns to the entry panel and consumes the key by returning true.
	 * In every other case, the key goes to the parent layer.
	 */
	@Override
	public boolean onKey(int keyCode) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (UIHelper.isVisible(amountLayout)) {
				// Focus moves to the first entry button before the panel swap, so it lands on a
				// control that is about to be shown.
				topupButton1.requestFocus();
				setTopupPanelVisible(true);
			} else {
				result = super.onKey(keyCode);
			}
			break;
		default:
			result = super.onKey(keyCode);
		}
		return result;
	}

	/**
	 * The entry buttons are Buttons too, so they must be checked before the instanceof branch;
	 * otherwise their labels would be sent as prices.
	 */
	@Override
	public void onClick(View view) {
		if (view == topupButton1) {
			// Focus moves to the first amount button before the amount panel is shown, matching
			// the order used in onKey.
			amountButton5.requestFocus();
			setTopupPanelVisible(false);
		} else if (view == topupButton2) {
			startBindOrder();// 以0元立购
		} else if (view instanceof Button) {
			// For example, a label of "¥10" becomes "10". A label that is blank after this is
			// ignored, and no order starts.
			String cashParam = ((Button) view).getText().toString().replace(UserSession.currencySymbol, "");
			if (!StringUtils.isBlank(cashParam)) {
				startCashOrder(cashParam);// 开始充值
			}
		}
	}

	/**
	 * After the parent teardown, the bundle and data held by the layer are released by setting
	 * both to null.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		setExtras((Bundle) null);
		setData((Object) null);
	}

}
