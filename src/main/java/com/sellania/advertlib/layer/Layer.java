/*
 * Abstract FrameLayout base for full-screen layers. The constructor builds a hint panel and a
 * loading panel on top of the layer. run() inflates the subclass's layout resource, either on a
 * new thread (startAsync) or on the caller's thread (startSync), and then posts the layer itself
 * through AdvertMessenger. attachView puts the inflated view beneath the panels, sets ready and
 * calls onShow. The static currentLayer decides whether the report methods send events at all.
 * onResume and onPause keep the paused flag, so overrides should call super.
 */
package com.sellania.advertlib.layer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import org.w3c.dom.Document;

import unnamed.ActionPayload;
import unnamed.AdvertMessenger;
import unnamed.ApiRequests;
import unnamed.DrawableRes;
import unnamed.HideHintRunnable;
import unnamed.HintClickListener;
import unnamed.RefreshRunnable;
import unnamed.SetHintRunnable;
import unnamed.SetLoadingRunnable;
import unnamed.StringIds;
import unnamed.ViewHelper;

// 背景页基类
public abstract class Layer extends FrameLayout implements Runnable {
	// 背景页状态
	public static final int STATE_NEW = 0;

	/**
	 * State values are only stored by setState; nothing here checks that a value is in range.
	 */
	public static final int STATE_LOADING = 1;

	public static final int STATE_SHOWN = 2;

	public static final int STATE_CLOSED = 3;

	// 上个背景页的索引
	private int fromLayerIndex = -1;

	// 背景页参数
	private ActionPayload layerParams;

	// 当前背景页
	private static Layer currentLayer = null;

	/**
	 * Stored and returned by its accessors only. It starts true.
	 */
	private boolean waitCancel = true;

	// 加载布局所用的上下文
	private Context loadContext;

	// 是否初始化
	private boolean initialized = false;

	// 是否暂停
	public boolean paused = false;

	// 是否已经准备好加载UI
	public boolean ready = false;

	// 背景页状态
	private int state;

	// 背景页的布局
	protected View layoutView;

	// 提示内容
	public FrameLayout hintPanel;

	/**
	 * Created together with hintPanel in initPanels. setHint relies on it existing whenever
	 * hintPanel does.
	 */
	private TextView hintText;

	// 加载提示
	protected FrameLayout loadingPanel;

	/**
	 * The loading bar and loading text are both sized to the same square as loadingPanel in
	 * layoutViews.
	 */
	private ProgressBar loadingBar;

	private TextView loadingText;

	// 消息提示
	private FrameLayout overlay;

	/**
	 * The message panel, bar and text are built lazily by initMessagePanel, the first time
	 * showMessageOverlay runs.
	 */
	private LinearLayout messagePanel;

	/**
	 * The message bar's indeterminate drawable is the same loading_large_bg resource as the
	 * loading bar's.
	 */
	private ProgressBar messageBar;

	/**
	 * Its maximum width is set to the scaled 1000 units in initMessagePanel.
	 */
	private TextView messageText;

	// 取得提示文字控件
	public static TextView getHintText(Layer layer) {
		return layer.hintText;
	}

	// 取得消息遮罩层
	public static FrameLayout getOverlay(Layer layer) {
		return layer.overlay;
	}

	// 初始化提示部分
	private void initPanels(FrameLayout root) {
		// Each view is created only when its field is still null, so running this again adds no
		// duplicates. hintPanel is added before loadingPanel, so the loading panel draws above the
		// hint.
		Context context = getContext();
		if (null == hintPanel) {
			hintPanel = new FrameLayout(context);
			hintPanel.setVisibility(View.INVISIBLE);
			root.addView(hintPanel);
			hintPanel.setOnClickListener(new HintClickListener(this));
		}

		if (null == hintText) {
			// Padding is scaled separately per axis: 30 units horizontally and 40 vertically.
			int mw = UIHelper.scaleX(30);
			int mh = UIHelper.scaleY(40);
			hintText = new TextView(context);
			hintText.setTextColor(Color.BLACK);
			hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					UIHelper.scaleFont(30));
			hintText.setPadding(mw, mh, mw, mh);
			hintText.setGravity(Gravity.CENTER);
			hintPanel.addView(hintText);

			// Sets the hint background and switches the text to white, replacing the black color
			// set above.
			setTextHintNow(DrawableRes.shopping_cart_hint, Color.WHITE);
		}

		if (null == loadingPanel) {
			loadingPanel = new FrameLayout(context);
			root.addView(loadingPanel);
			loadingPanel.setVisibility(View.INVISIBLE);
		}

		if (null == loadingBar) {
			loadingBar = new ProgressBar(context);
			loadingPanel.addView(loadingBar);
			loadingBar.setIndeterminateDrawable(getContext().getResources()
					.getDrawable(DrawableRes.loading_large_bg));
		}

		if (null == loadingText) {
			loadingText = new TextView(context);
			loadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					UIHelper.scaleFont(24));
			loadingText.setGravity(Gravity.CENTER);
			loadingPanel.addView(loadingText);
		}

		// Called only after all four views exist, because layoutViews reads each of their layout
		// params.
		layoutViews();
	}

	// 初始化消息面板
	private void initMessagePanel(FrameLayout screen) {
		Context context = getContext();
		if (null == overlay) {
			overlay = new FrameLayout(context);
			// 0xEE alpha makes the overlay nearly opaque black. Added last, it sits above every
			// other child.
			overlay.setBackgroundColor(0xEE000000);
			screen.addView(overlay);
		}

		if (null == messagePanel) {
			// Padding is 50 units horizontally and 30 vertically, with both axes scaled by KeepHV.
			int pw = UIHelper.scaleWidth(50, ZoomMode.KeepHV), ph = UIHelper.scaleHeight(30,
					ZoomMode.KeepHV);
			messagePanel = new LinearLayout(context);
			messagePanel.setOrientation(LinearLayout.HORIZONTAL);
			messagePanel.setBackgroundResource(DrawableRes.netstate_button_1);
			UIHelper.setSize(messagePanel, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			((LayoutParams) messagePanel.getLayoutParams()).gravity = Gravity.CENTER;
			messagePanel.setPadding(pw, ph, pw, ph);
			overlay.addView(messagePanel);
		}

		if (null == messageBar) {
			messageBar = new ProgressBar(context);
			messageBar.setIndeterminateDrawable(getContext().getResources()
					.getDrawable(DrawableRes.loading_large_bg));
			// The bar is a square of the scaled 120 units, centred vertically beside the text.
			int sz = UIHelper.scale(120);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					sz, sz);
			params.gravity = Gravity.CENTER_VERTICAL;
			messageBar.setLayoutParams(params);
			messagePanel.addView(messageBar);
		}

		if (null == messageText) {
			messageText = new TextView(context);
			messageText.setTextColor(Color.WHITE);
			messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					UIHelper.scaleFont(32));
			messageText.setGravity(Gravity.CENTER_VERTICAL);
			int mw = UIHelper.scale(1000);
			messageText.setMaxWidth(mw);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER_VERTICAL;
			messageText.setLayoutParams(params);
			messagePanel.addView(messageText);
		}
	}

	// 构造函数
	public Layer(Context context) {
		// The panels are built during construction, so hint and loading methods work before any
		// layout is inflated.
		super(context);
		initPanels(this);
	}

	// 取得当前背景页索引
	public abstract int getLayerIndex();

	public static final Layer getCurrentLayer() {
		return currentLayer;
	}

	// 设置当前背景页
	public static final synchronized void setCurrentLayer(Layer v) {
		// The setter is synchronized but getCurrentLayer and isCurrent read the field without
		// locking.
		Layer.currentLayer = v;
	}

	// 取得对应的布局文件资源
	public abstract int getLayoutResource();

	// 布局加载后调用
	protected abstract void onViewReady();

	// 用于当背景页加载后，进行初始化的虚函数
	public void onInflated() {
	}

	public void onDestroyed() {
	}

	public void onStart() {
	}

	// 返回此背景页是否为当前背景页
	public final boolean isCurrent() {
		return this == currentLayer;
	}

	// 报告事件
	public final void reportEventInt(int id, int intValue) {
		// Events are sent only by the current layer; a layer that isn't current drops them
		// silently. All event reports use message code 5.
		if (isCurrent()) {
			AdvertMessenger.send(null,
					5,
					id,
					intValue);
		}
	}

	// 报告事件
	public final void reportEventFlag(int id, boolean flag) {
		if (isCurrent()) {
			AdvertMessenger.send(null,
					5,
					id,
					flag ? 1 : 0);
		}
	}

	// 启动异步加载背景页功能
	public final void startAsync(Context context) {
		// initialized is shared with startSync, so the layout is inflated at most once, by
		// whichever start method runs first.
		if (!initialized) {
			initialized = true;
			loadContext = context;
			new Thread(this).start();
		}
	}

	// 在UI线程显示提示文字
	public final void postHint(String text) {
		// The context must be an Activity, since the update is posted with runOnUiThread.
		if (null != hintPanel) {
			((Activity) getContext()).runOnUiThread(new SetHintRunnable(this,
					text));
		}
	}

	// 报告事件，文本类型
	public final void reportEventText(String text, boolean error) {
		if (isCurrent()) {
			AdvertMessenger.send(null,
					5,
					0,
					error ? 1 : 0,
					text);
		}
	}

	// 处理按键，已处理时返回true
	public boolean onBackKey(int keyCode) {
		return false;
	}

	// 取得文档时检查文档的状态
	public final boolean checkDocument(Document doc) {
		boolean ok = false;
		// A non-null result from getError marks the document as failed. That text is formatted
		// into the http_call_error string, reported as an error, and the method returns false.
		String ret = ApiRequests.getError(doc);
		if (null != ret) {
			reportEventText(
					getContext().getResources().getString(
							StringIds.http_call_error, ret), true);
		} else {
			ok = true;
		}
		return ok;
	}

	public final boolean checkDocumentWithMessage(Document doc, int msgId) {
		boolean ok = false;
		String ret = ApiRequests.getError(doc);
		if (null != ret) {
			reportEventText(getContext().getResources().getString(
					msgId <= 0 ? StringIds.http_call_error : msgId, ret), true);
		} else {
			ok = true;
		}
		return ok;
	}

	public final boolean checkDocumentWithDelay(Document doc, int msgId,
			int delay) {
		boolean ok = false;
		String ret = ApiRequests.getError(doc);
		if (null != ret) {
			// The delay is passed as the code argument of the text event.
			reportEventWithCode(getContext().getResources().getString(
					msgId <= 0 ? StringIds.http_call_error : msgId, ret), delay);
		} else {
			ok = true;
		}
		return ok;
	}

	public void onResume() {
		// Subclasses overriding this must call super, or paused stays true and LaunchLayer.showAd
		// never plays.
		paused = false;
	}

	public boolean canGoBack() {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false leaves touches unconsumed by the layer itself.
		return false;
	}

	public void onLayerState(int state) {
	}

	// 报告网络失败
	public final void reportFailure(int msgId, int value) {
		// msgId of 0 or below falls back to http_call_fail.
		reportEventInt(msgId <= 0 ? StringIds.http_call_fail : msgId, value);
	}

	// 启动同步加载背景页功能
	public final void startSync(Context context) {
		if (!initialized) {
			initialized = true;
			loadContext = context;
			run();
		}
	}

	// 设置提示文字
	public final void setHint(String text) {
		if (null != hintPanel) {
			// Runs on the calling thread; use postHint from other threads.
			hintText.setText(text);
			hintPanel.setVisibility(View.VISIBLE);
		}
	}

	// 报告事件
	public final void reportEventWithCode(String text, int code) {
		if (isCurrent()) {
			AdvertMessenger.send(null,
					5,
					0,
					code,
					text);
		}
	}

	public void onLoad() {
	}

	public final boolean checkDocumentAndReport(Document doc, int msgFlag) {
		boolean ok = true;
		String ret = ApiRequests.getError(doc);
		if (null != ret) {
			// A failure is reported as a flag event with the given id. No message text is built.
			reportEventFlag(msgFlag, true);
			ok = false;
		}
		return ok;
	}

	// 布局视图加入后调用
	public void onShow() {
	}

	public void onPause() {
		paused = true;
	}

	// 设置资源形式的提示文字
	public final void showHintResource(int resId) {
		postHint(getContext().getResources().getString(resId));
	}

	// 在UI线程设置加载提示
	public final void setLoadingVisibleAsync(boolean loading) {
		((Activity) getContext())
				.runOnUiThread(new SetLoadingRunnable(this, loading));
	}

	public void onDetach() {
	}

	public void onEnter() {
	}

	// 设置加载状态
	public final void setLoadingVisible(boolean visible) {
		int v = visible ? View.VISIBLE : View.INVISIBLE;
		// Visibility is changed only when it differs from the current value.
		if (null != loadingPanel && loadingPanel.getVisibility() != v) {
			loadingPanel.setVisibility(v);
		}
	}

	// 设置资源形式的提示文字
	public final void setHintFromResource(int id) {
		setHint(getContext().getResources().getString(id));
	}

	public final void onExit() {
	}

	// 显示消息遮罩层
	public final void showMessageOverlay(int msgId) {
		// Builds the overlay on first use, then shows it with the given string resource.
		initMessagePanel(this);
		if (null != messageText) {
			messageText.setText(msgId);
		}

		UIHelper.setVisible(overlay, true);
	}

	// 报告错误
	public final void reportError(int msgId) {
		reportEventFlag(msgId <= 0 ? StringIds.http_call_fail : msgId, true);
	}

	public void onReset() {
	}

	// 找到布局中的控件
	public final View findView(int id) {
		// layoutView is null until run() has inflated the layout, so the find methods must not be
		// used before then.
		return layoutView.findViewById(id);
	}

	public void onPreload() {
	}

	// 找到文本显示控件
	public final TextView findTextView(int id) {
		return (TextView) layoutView.findViewById(id);
	}

	// 找到图像显示控件
	public final ImageView findImageView(int id) {
		return (ImageView) layoutView.findViewById(id);
	}

	// 找到按钮控件
	public final Button findButton(int id) {
		return (Button) layoutView.findViewById(id);
	}

	// 找到框架控件
	public final FrameLayout findFrameLayout(int id) {
		return (FrameLayout) layoutView.findViewById(id);
	}

	public void onCancel() {
	}

	// 加入布局视图并通知显示
	public final void attachView() {
		if (layoutView != null) {
			// Index 0 puts the inflated layout below the hint and loading panels.
			addView(layoutView, 0);
		}

		// ready is set before onShow, so subclasses can tell from onResume whether the layout has
		// been attached.
		ready = true;
		onShow();
	}

	// 调整视图
	protected final void layoutViews() {
		float hScale = UIHelper.getScale();
		UIHelper.setSize(hintPanel,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		LayoutParams params = (LayoutParams) hintPanel.getLayoutParams();
		params.gravity = Gravity.CENTER;
		hintPanel.setLayoutParams(params);

		UIHelper.setSize(hintText,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params = (LayoutParams) hintText.getLayoutParams();
		params.gravity = Gravity.CENTER;
		hintText.setLayoutParams(params);

		// The loading panel, bar and text share one square side: 120 units scaled by the current
		// scale.
		int sz = UIHelper.scale(hScale, 120);
		UIHelper.setSize(loadingPanel, sz, sz);
		params = (LayoutParams) loadingPanel.getLayoutParams();
		params.gravity = Gravity.CENTER;

		UIHelper.setSize(loadingBar, sz, sz);
		UIHelper.setSize(loadingText, sz, sz);
	}

	// 在UI线程隐藏提示
	public final void hideHintOnUi() {
		if (null != hintPanel) {
			((Activity) getContext()).runOnUiThread(new HideHintRunnable(this));
		}
	}

	// 加载布局
	@Override
	public void run() {
		// Inflated without a parent, so the view gets attached later by attachView.
		layoutView = LayoutInflater.from(loadContext).inflate(
				getLayoutResource(), null, false);
		if (null != layoutView) {
			// onViewReady runs only if inflation produced a view. onInflated and the message with
			// this layer always follow.
			onViewReady();
		}

		onInflated();
		AdvertMessenger.send(null, 12, this);
	}

	public final void hideHint() {
		// Visibility is changed only when the panel is not already invisible.
		if (null != hintPanel && hintPanel.getVisibility() != View.INVISIBLE) {
			hintPanel.setVisibility(View.INVISIBLE);
		}
	}

	public final void setFromLayerIndex(int fromLayerIndex) {
		// Stays -1 until set.
		this.fromLayerIndex = fromLayerIndex;
	}

	public final int getFromLayerIndex() {
		return fromLayerIndex;
	}

	public final void setLayerParams(ActionPayload layerParams) {
		this.layerParams = layerParams;
	}

	public final ActionPayload getLayerParams() {
		return layerParams;
	}

	public final void setState(int state) {
		this.state = state;
	}

	public final int getState() {
		return state;
	}

	public final void setTextHintNow(int resId, int color) {
		if (null != hintPanel) {
			hintPanel.setBackgroundResource(resId);
		}

		if (null != hintText) {
			hintText.setTextColor(color);
		}
	}

	public final void setTextHintNow(Drawable drawable, int color) {
		if (null != hintPanel) {
			ViewHelper.setBackground(hintPanel, drawable);
		}

		if (null != hintText) {
			hintText.setTextColor(color);
		}
	}

	public final void setWaitCancel(boolean waitCancel) {
		this.waitCancel = waitCancel;
	}

	public final void refreshOnUi() {
		((Activity) getContext()).runOnUiThread(new RefreshRunnable(this));
	}

	public final void hideOverlay() {
		UIHelper.setVisible(overlay, false);
	}

	public final boolean isOverlayVisible() {
		return UIHelper.isVisible(overlay);
	}

	public final boolean isWaitCancel() {
		return waitCancel;
	}

	public void onStop() {
	}

	// 报告网络请求失败
	public final void reportHttpFail() {
		reportEventFlag(StringIds.http_call_fail, true);
	}

	// 报告空数据
	public final void reportHttpEmpty() {
		reportEventFlag(StringIds.http_call_empty, true);
	}
}
