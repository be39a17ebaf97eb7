/*
 * Shows the usage-agreement layer: its text comes from a cached XML file or, failing that, from an
 * asynchronous POST. handleResponse parses content, version and date from /response/data and posts
 * each one to the handler under its own message code. showText then fills a scroll view and moves
 * focus to the scroll view or the OK button, depending on the line count. requestCount is bumped
 * on every load and on every hide or pause, and together with the other private state it is
 * exposed to helper classes through static accessors. onViewReady must run before onResume or
 * handleResponse, because both use the views and resources4 that it looks up.
 */
package com.sellania.advertlib.layout;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import unnamed.StringUtils;
import unnamed.XmlUtil;
import unnamed.HttpTask;
import unnamed.HttpRequests;
import unnamed.AdvertCache;
import unnamed.ImageCacheManager;
import unnamed.DrawableIds;
import unnamed.ViewIds2;
import unnamed.LayoutRes;
import unnamed.StringResIds;
import unnamed.HandlerUtil;
import unnamed.GoliveViewUtils;
import unnamed.ApiRequest;
import unnamed.ResponseError;
import unnamed.AgreementClickListener;
import unnamed.AgreementRunnable;
import unnamed.AgreementHandler;
import unnamed.AgreementCallback;
import unnamed.AgreementLayoutListener;

public class AgreementLayer extends Layer2 implements
		View.OnClickListener, View.OnFocusChangeListener{
	
	/** 使用协议层 LayerID. */
	public static final int LAYER_ID = 605;
	
	/**
	 * 获取使用协议内容请求的次数，每次读取，请求数加1;每次层隐藏，请求数加1.防止由于网络加载过慢，在当前使用
	 * 协议已不显示了，还继续对使用协议进行操作.
	 */
	private int requestCount = 0;
	private View rootBackground;
	private View contentBackground;
	private Button okButton;
	private TextView versionText,dateText;
	private RelativeLayout versionLayout;
	private TextView titleView;
	private ScrollView scrollView;
	private TextView agreementText;
	private Resources resources4;
	
	/**
	 * The in-flight agreement request, if any; it is cancelled and cleared before each new load
	 * and whenever the layer hides or pauses.
	 */
	private HttpTask request;
	
	private final String feedbackPath = ImageCacheManager.getCacheDir()+"/advert_feedback.xml";
	/**
	 * Cache file that loadData reads first; handleResponse writes the whole raw XML here only on
	 * success with non-blank content.
	 */
	private final String agreementPath = ImageCacheManager.getCacheDir()+"/usersetting_xieyi.xml";
	
	/**
	 * Message codes for the handler: content, version and date each go out as a separate message,
	 * so a missing field only skips its own update.
	 */
	private final int MSG_CONTENT = 1;
	private final int MSG_VERSION = 2;
	private final int MSG_DATE = 3;
	    
	/**
	 * Field initializers such as clickListener and retryAction run before this body, so by the end
	 * of construction every helper is bound to this layer.
	 */
	public AgreementLayer() {
		this.handler = new AgreementHandler(this);
	}
	
	/**
	 * Invalidates any pending load by bumping requestCount and cancelling the request; onHide2 and
	 * onPause call it so that a late response does not act on a hidden layer.
	 */
	private void getHostView() {
		requestCount++;
		if (request != null) {
			request.cancel();
			request = null;
		}
	}
	
	/**
	 * Loads the agreement: a non-blank cache is parsed at once, without a loading indicator or a
	 * network call; otherwise the loading state is shown and an async request is sent.
	 */
	private void loadData() {
		this.requestCount++;
		if (this.request != null) {
			this.request.cancel();
			this.request = null;
		}
		
		String cache = AdvertCache.read(this.agreementPath);
		if (!StringUtils.isBlank(cache)) {
			handleResponse(cache);
			return;
		}
		
		setLoading(true);
		ApiRequest api = ApiRequest.buildUserAgreement();
		// requestCount is bumped again here; for example, a count of 0 becomes 1 at the top of
		// this method and 2 here, so the request is sent with 2.
		this.request = HttpRequests.postAsync(++this.requestCount, api.getAction(), api.getBody(), new AgreementCallback(this));
	}
	
	private View.OnClickListener clickListener = new AgreementClickListener(this);
	 
	@Override
	public void onViewReady() {
		super.onViewReady();
		
		// Resources are kept because handleResponse needs them to build its error strings.
		this.resources4 = getResourcesOf();
		this.rootBackground = rootLayout.findViewById(ViewIds2.v_agreement_bgroot);
		this.contentBackground = rootLayout.findViewById(ViewIds2.v_agreement_bgcontent);
		this.okButton = (Button) rootLayout.findViewById(ViewIds2.btnOKagreement);
		this.titleView = (TextView) rootLayout.findViewById(ViewIds2.lblagreementTitle);
		this.scrollView = (ScrollView) rootLayout.findViewById(ViewIds2.agreementScroll);
		this.agreementText = (TextView) rootLayout.findViewById(ViewIds2.lblTheagreement);
		this.versionLayout = (RelativeLayout)rootLayout.findViewById(ViewIds2.rl_agreement_version);
		this.versionText = (TextView)rootLayout.findViewById(ViewIds2.agreement_version);
		this.dateText = (TextView)rootLayout.findViewById(ViewIds2.agreement_date);
		addLoadingSpinner();
	}
	
	/**
	 * Lays out the layer from design coordinates with KeepHV zoom, builds the gradient, rounded
	 * and state backgrounds, and registers this layer as the OK button's click and focus listener.
	 */
	private void addLoadingSpinner() {
		ZoomMode mode = UIHelper.ZoomMode.KeepHV;
		
		UIHelper.zoomAndApplyRect3(this.rootBackground, 205, 130, 1510, 900, mode);
		ShapeDrawable background1 = UIHelper.createStrokedGradientDrawable(
				Color.TRANSPARENT, UIHelper.scaleToMin(30), UIHelper.scaleToMin(0), UIHelper.scaleToMin(4),
				UIHelper.scaleWidth(0), UIHelper.scaleHeight(0), UIHelper.scaleWidth(1510), UIHelper.scaleHeight(900),
				new int[] { Color.parseColor("#946DC5"), Color.parseColor("#4488EF"),
					        Color.parseColor("#33224C74"),
					        Color.parseColor("#4488EF"), Color.parseColor("#946DC5") });
		GoliveViewUtils.setBackgroundCompat(this.rootBackground, background1);
		
		UIHelper.zoomAndApplyRect3(this.contentBackground, 358, 340, 1204, 482, mode);
		ShapeDrawable background2 = UIHelper.createStrokedGradientDrawable(Color.parseColor("#262424"), 
				UIHelper.scaleToMin(20), UIHelper.scaleToMin(0), UIHelper.scaleToMin(2),
				UIHelper.scaleWidth(0), UIHelper.scaleHeight(0), UIHelper.scaleWidth(1204), UIHelper.scaleHeight(482),
				new int[] { Color.parseColor("#b8d1e7"),Color.parseColor("#444444"), 
							Color.parseColor("#444444"), Color.parseColor("#a6c4f1") });
		GoliveViewUtils.setBackgroundCompat(this.contentBackground, background2);
		
        UIHelper.zoomAndApplyRect3(this.titleView, 806, 228, 308, 65, mode);
        UIHelper.zoomTextSize(this.titleView, 48, mode);

        UIHelper.zoomAndApplyRect3(this.scrollView, 398, 355, 1154, 402, mode);
        UIHelper.zoomTextSize(this.agreementText, 42, mode);
        UIHelper.setZoomedPadding(this.agreementText, 0, 0, 80, 0, mode);
        // Runs after the scroll view is sized, so the scroll bar width is scaled like the other
        // views.
        applyScrollBarSize();
        
        // Reuses the content box's x (358) and width (1204), inset by scaleToMin(2) on each side,
        // so the version bar lines up with the box above it.
        UIHelper.zoomAndApplyRect3(this.versionLayout, UIHelper.scaleToMin(2)+358, 767, 1204-UIHelper.scaleToMin(2)*2, 55-UIHelper.scaleToMin(2), mode);
        ShapeDrawable background3 =  UIHelper.createSolidRoundDrawable(Color.parseColor("#464444"), UIHelper.scaleToMin(0), UIHelper.scaleToMin(0), UIHelper.scaleToMin(0), UIHelper.scaleToMin(0),
                UIHelper.scaleToMin(20), UIHelper.scaleToMin(20), UIHelper.scaleToMin(20), UIHelper.scaleToMin(20));
        GoliveViewUtils.setBackgroundCompat(this.versionLayout, background3);
        UIHelper.zoomTextSize(this.versionText, 26, mode);
        UIHelper.zoomTextSize(this.dateText, 26, mode);
        
        UIHelper.zoomSize3(this.okButton, 326, 151, mode);
        UIHelper.setTopMargin2(this.okButton, UIHelper.scaleHeight(847));
		Drawable drawable = GoliveViewUtils.createStateDrawableById(resources4,DrawableIds.pic_setting_sure ,DrawableIds.pic_setting_surefocus);
		GoliveViewUtils.setBackgroundCompat(this.okButton, drawable);
		this.okButton.setText(StringResIds.future_ok);
		UIHelper.zoomTextSize(this.okButton, 48, mode);
		this.okButton.setGravity(Gravity.CENTER);
		this.okButton.setPadding(UIHelper.scaleWidth(0), UIHelper.scaleHeight(5), UIHelper.scaleWidth(0),
				UIHelper.scaleWidth(0));
		this.okButton.setTextColor(Color.WHITE);
		this.okButton.setOnClickListener(this);
		this.okButton.setOnFocusChangeListener(this);
	}
	
	@Override
	public void onShow2(int loadTimes) {
		super.onShow2(loadTimes);
	}
	
	@Override
	public int getLayerId() {
		return LAYER_ID;
	}
	
	@Override
	public void onHide2(int loadTimes) {
		super.onHide2(loadTimes);
		getHostView();
	}
	
	@Override
	public int getLayoutResId() {
		return LayoutRes.layer_agreement;
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void applyScrollBarSize() {
		if (Build.VERSION.SDK_INT >= 16) {
			this.scrollView.setScrollBarSize(UIHelper.scaleToMin(50));
		}
	}
	
	@Override
	public void onClick(View v) {
		// Only the OK button is handled; it sends empty message 4 through HandlerUtil, and clicks
		// on any other view do nothing.
		if (v.equals(this.okButton)) {
			HandlerUtil.sendEmpty(null, 4);
			return;
		}
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}
	
	/**
	 * Passed to showDialog together with clickListener whenever loading or parsing fails.
	 */
	private Runnable retryAction = new AgreementRunnable(this);
	
	
	private Handler handler;
    
	@Override
	public void onPause() {
		super.onPause();
		getHostView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Empty text means nothing has loaded yet, so a load starts; otherwise focus is set again
		// by the same rule of more than seven lines that showText uses.
		if (this.agreementText != null
				&& StringUtils.isBlank(this.agreementText.getText().toString())) {
			loadData();
			return;
		}
		
		boolean isMore = this.agreementText.getLineCount() > 7;

		this.scrollView.setFocusable(isMore);
		if (isMore) {
			// Scrolls back to the top so a resumed long agreement is read from its beginning.
			this.scrollView.smoothScrollTo(0, 0);
			this.scrollView.requestFocus();
		}else{
			this.okButton.requestFocus();
		} 
	}
	
	/**
	 * Parses one agreement response; an error response shows the server's message with a retry
	 * dialog and returns at once, while an exception is handled in the catch below.
	 */
	private void handleResponse(String xml) {
		try {
			if (StringUtils.isBlank(xml)) {
				return;
			}

			String content = "";
			String version = "";
			String date = "";

			Document document = XmlUtil.parse(xml);
			if (ResponseError.isSuccess(document)) {
				Node node = XmlUtil.selectNode(document, "/response/data");
				if (node != null) {
					content = XmlUtil.getValue(node, "content");
					if (!StringUtils.isBlank(content)) {
						// Caching only when content is present keeps a success response with no
						// text out of the cache, so the next load goes to the network again.
						AdvertCache.write(this.agreementPath, xml);
					}

					version = XmlUtil.getValue(node, "version");
					date = XmlUtil.getValue(node, "date");
				}
			} else {
				String errorCode = ResponseError.getErrorMessage(document);
				// The message is formatted with the agreement title and the server's error text.
				String message = this.resources4.getString(StringResIds.http_call_errornew, 
						this.resources4.getString(StringResIds.help_agreement),errorCode);
				showDialog(message, clickListener, retryAction);
				return;
			}

			setLoading(false);
			// A successful response with empty content still counts as a failure and gets the same
			// retry dialog as a parse error.
			if (TextUtils.isEmpty(content)) {
				showDialog(this.resources4.getString(StringResIds.usersetting_fail_xieyi), clickListener, retryAction);
			} else {
				HandlerUtil.sendObj(handler, MSG_CONTENT, content);
			}

			if (!StringUtils.isBlank(version)) {
				HandlerUtil.sendObj(handler, MSG_VERSION, version);
			}

			if (!StringUtils.isBlank(date)) {
				HandlerUtil.sendObj(handler, MSG_DATE, date);
			}
		} catch (Exception e) {
			// Parse failures are printed and the failure dialog with retry is shown.
			e.printStackTrace();
			setLoading(false);
			showDialog(this.resources4.getString(StringResIds.usersetting_fail_xieyi), clickListener, retryAction);
		}
	}

	/**
	 * Sets the text and picks the focus target; every view must be looked up first, otherwise
	 * nothing happens.
	 */
	private void showText(String text) {
		if (this.agreementText != null && this.scrollView != null
				&& this.okButton != null) {
			// 输出到文本框
			this.agreementText.setText(GoliveViewUtils.restoreLineBreaks(text));

			final int rows = 7;
			boolean isMore;
			// A line count of 0 means the text has not been laid out yet, so the focus decision is
			// left to a global layout listener.
			if (this.agreementText.getLineCount() <= 0) {
				ViewTreeObserver vto = this.agreementText.getViewTreeObserver();
				vto.addOnGlobalLayoutListener(new AgreementLayoutListener(this));
			} else {
				// With rows at 7, an 8-line agreement makes the scroll view focusable and focused,
				// while 7 lines or fewer send focus to the OK button.
				isMore = this.agreementText.getLineCount() > rows;
				this.scrollView.setFocusable(isMore);
				if (isMore) {
					this.scrollView.requestFocus();
				}else{
					this.okButton.requestFocus();
				} 
			}
		}
	}
	
	/**
	 * Static accessors hand private fields and methods to code outside this class, given the
	 * owning layer instance.
	 */
	public static TextView getVersionText(AgreementLayer owner) {
		return owner.versionText;
	}
	
	public static void displayText(AgreementLayer owner, String text) {
		owner.showText(text);
	}
	
	public static TextView getDateText(AgreementLayer owner) {
		return owner.dateText;
	}
	
	public static void parseResponse(AgreementLayer owner, String xml) {
		owner.handleResponse(xml);
	}
	
	public static int getRequestCount(AgreementLayer owner) {
		return owner.requestCount;
	}
	
	public static Resources getLayerResources(AgreementLayer owner) {
		return owner.resources4;
	}
	
	public static View.OnClickListener getClickListener(AgreementLayer owner) {
		return owner.clickListener;
	}
	
	public static Runnable getRetryAction(AgreementLayer owner) {
		return owner.retryAction;
	}
	
	public static TextView getAgreementText(AgreementLayer owner) {
		return owner.agreementText;
	}
	
	public static ScrollView getScrollView(AgreementLayer owner) {
		return owner.scrollView;
	}
	
	public static Button getOkButton(AgreementLayer owner) {
		return owner.okButton;
	}
}
