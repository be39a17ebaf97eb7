/*
 * Runs a prize-wheel screen. onResume marks the layer visible, hides the content, shows loading
 * and posts a config request. setLuckyInfo then reveals the content, fills the free-draw label and
 * starts loading the scrolling winners list. A draw first checks free draws or gold, then starts
 * the wheel spinning with no target while a draw request is posted. handleMessage finds the
 * prize's index in luckerList and aims the wheel there, keeping the result in pendingResult until
 * onFinished shows it and credits gold. Requests are posted with freshly incremented serials that
 * onPause and onResume advance again, and static accessors expose private state to code outside
 * the class.
 */
package com.sellania.advertlib.layout;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellania.advertlib.widget.MyLuckyView;
import com.sellania.advertlib.widget.ScrollTextView;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.ApiRequest;
import unnamed.DebugLog;
import unnamed.DrawableIds;
import unnamed.EventCallback;
import unnamed.GoliveViewUtils;
import unnamed.HandlerUtil;
import unnamed.HttpRequests;
import unnamed.HttpTask;
import unnamed.LayoutRes;
import unnamed.LuckerEntry;
import unnamed.LuckyCloseClickListener;
import unnamed.LuckyCloseTask;
import unnamed.LuckyConfig;
import unnamed.LuckyConfigCallback;
import unnamed.LuckyLayerHandler;
import unnamed.LuckersListCallback;
import unnamed.PrefsHelper;
import unnamed.PrizeInfo;
import unnamed.PrizeInfoCallback;
import unnamed.PrizeItem;
import unnamed.RewardHintDialog;
import unnamed.SpinFinishedListener;
import unnamed.StringResIds;
import unnamed.UserSession;
import unnamed.ViewIds2;
import unnamed.DataLoader;

/**
 * The layer is itself the click and focus listener of its buttons, the callback of every
 * RewardHintDialog it opens, the wheel's finish listener and the data loader of the scrolling
 * text.
 */
public class LuckyLayer extends Layer2 implements View.OnClickListener,
        View.OnFocusChangeListener, EventCallback, SpinFinishedListener,
        DataLoader {
	/**
	 * Returned by getLayerId; the same number is sent as the "fromlayer" value when the go button
	 * is clicked.
	 */
	public static final int LAYER_ID = 403;

	/**
	 * When this preference holds "1", a paid draw skips the cost confirmation dialog.
	 */
	public static final String NO_HINT_KEY = "key_nohintbeginluchy";// 不再提示
	public static final int DEFAULT_SCROLL_DELAY = 75;

	/**
	 * Subtracted, after scaling, from the prize-name width budget in ellipsizeLuckers.
	 */
	public static final int DEFAULT_TEXT_PADDING = 10;

	private Resources resources11;
	private FrameLayout rootLayout3;
	private View rectOneView;
	private View rectTwoView;
	private ImageView dialBg;// 转盘背景
	private LinearLayout dashLayout;// 今日可用
	private View dashOneView;// 左横线
	private TextView dashText;// 中间文字
	private View dashTwoView;// 右横线
	private TextView beginButton;// 立即开始 按钮
	private TextView beginCover;// 立即开始 按钮的焦点框
	private TextView recordButton;// 查看记录 按钮
	private TextView ruleButton;// 规则说明 按钮
	private TextView ruleCover;// 规则说明 按钮的焦点框
	private TextView moreChanceText;// 更多机会
	private TextView goachButton;// 马上前往 按钮
	private MyLuckyView luckyView;
	private ImageView pointerImage;// 转盘指针
	
	private TextView luckerText;// 幸运大拿

	private View luckerBg;// 幸运大拿滚动区域背景

	private ScrollTextView scrollText;// 幸运大拿滚动区域

	/**
	 * Set whenever a view gains focus; onResume gives focus back to it, or to the begin button if
	 * none was recorded.
	 */
	private View focusedView;// 记录当前获得焦点

	/**
	 * Unscaled design width shared by the scrolling text and the ellipsizing budgets, so both
	 * measure the same row width.
	 */
	int layoutWidth = 737;// 滚动区域宽度

	/**
	 * Blocks overlapping winners-list loads; set true when a load starts and reset only by
	 * setLuckyInfo or the static setListLoading.
	 */
	private boolean listLoading;
	private HttpTask listRequest;
	private int loadSerial;
	/**
	 * Prize slots of the wheel; an item's index is the target the wheel is aimed at, so its order
	 * must match the order given to the wheel.
	 */
	private ArrayList luckerList = null;// 转盘奖品列表

	/**
	 * True from onResume until cancelPending; results that arrive while false are dropped and no
	 * new list loads start.
	 */
	private boolean visible = false;// 是否显示

	/**
	 * Advanced in onResume and before every draw request; it is passed as that request's serial.
	 */
	private int drawPage = 0;
	private PrizeInfo prizeInfo;
	private LuckyConfig luckyInfo;// 幸运星转盘基础信息
	private RewardHintDialog resultDialog;
	private boolean dialogShowing = false;// 提示对话框是否正在显示
	private Paint textPaint;// 画笔（统一用于文字像素宽度测量）

	private int drawSerial;// 用这个序号来判断拉动之后返回的动画是不是最后这一次
	private HttpTask drawRequest;

	/**
	 * Both are handed to showDialog when a draw returns a prize id that is not on the wheel.
	 */
	private View.OnClickListener clickListener = new LuckyCloseClickListener(this);
	private Runnable timeoutRunnable = new LuckyCloseTask(this);
	private int scrollSerial;// 用于区分滚动列表的请求
	private ArrayList scrollList;// 滚动列表
	private HttpTask scrollRequest;

	/**
	 * These static accessors read or write private fields directly, with no checks, for code
	 * outside the class.
	 */
	public static boolean isVisible(LuckyLayer layer) {
		return layer.visible;
	}

	public static ArrayList getScrollList(LuckyLayer layer) {
		return layer.scrollList;
	}

	public static void loadScrollList(LuckyLayer layer) {
		layer.loadScrollList();
	}

	public static ScrollTextView getScrollText(LuckyLayer layer) {
		return layer.scrollText;
	}

	public static int getDrawPage(LuckyLayer layer) {
		return layer.drawPage;
	}

	public static MyLuckyView getLuckyView(LuckyLayer layer) {
		return layer.luckyView;
	}

	/**
	 * Passed as arg1 of the delayed firstType message that onResume posts to handler.
	 */
	private int tickCount = 0;
	private Handler handler = new LuckyLayerHandler(this);

	/**
	 * Message codes for handler; firstType is the one this class posts and removes.
	 */
	private final int firstType = 1;
	private final int secondType = 2;
	private final int thirdType = 3;

	public static int getTickCount(LuckyLayer layer) {
		return layer.tickCount;
	}

	public static void setTickCount(LuckyLayer layer, int tickCount) {
		layer.tickCount = tickCount;
	}

	/**
	 * Delay in milliseconds of the firstType message.
	 */
	private int tickInterval = 500;
	/**
	 * Draw result held while the wheel is still turning; onFinished shows it, and cancelPending
	 * credits its gold if the layer pauses first.
	 */
	private PrizeInfo pendingResult = null;

	public static int getTickInterval(LuckyLayer layer) {
		return layer.tickInterval;
	}

	public static int getLoadSerial(LuckyLayer layer) {
		return layer.loadSerial;
	}

	public static Resources getResources(LuckyLayer layer) {
		return layer.resources11;
	}

	public static int getScrollSerial(LuckyLayer layer) {
		return layer.scrollSerial;
	}

	public static Handler getHandler(LuckyLayer layer) {
		return layer.handler;
	}

	
	public static View.OnClickListener getClickListener(
			LuckyLayer layer) {
		return layer.clickListener;
	}
	
	public static Runnable getTimeoutRunnable(LuckyLayer layer) {
		return layer.timeoutRunnable;
	}


	/**
	 * Returns the raw list under a generic type without a check; handleMessage casts its items to
	 * PrizeItem.
	 */
	public static ArrayList<PrizeItem> getLuckerList(LuckyLayer layer) {
		return layer.luckerList;
	}

	public static void recordLuckyNumber(LuckyLayer layer, String lucky) {
		layer.recordLuckyNumber(lucky);
	}

	public static void setListLoading(LuckyLayer layer, boolean listLoading) {
		layer.listLoading = listLoading;
	}

	public static ImageView getDialBg(LuckyLayer layer) {
		return layer.dialBg;
	}

	/**
	 * Every view field stays null until this lookup runs, so layoutViews and the click and load
	 * paths depend on it coming first.
	 */
	@Override
	public void onViewReady() {
		super.onViewReady();
		resources11 = getResourcesOf();
		rootLayout3 = (FrameLayout) rootLayout
				.findViewById(ViewIds2.fl_lucky_root);
		rectOneView = rootLayout.findViewById(ViewIds2.v_lucky_rectone);
		rectTwoView = rootLayout.findViewById(ViewIds2.v_lucky_recttwo);
		dialBg = (ImageView) rootLayout.findViewById(ViewIds2.iv_lucky_dialbg);
		dashLayout = (LinearLayout) rootLayout
				.findViewById(ViewIds2.ll_lucky_dash);
		dashOneView = rootLayout.findViewById(ViewIds2.v_lucky_dashone);
		dashText = (TextView) rootLayout.findViewById(ViewIds2.tv_lucky_dash);
		dashTwoView = rootLayout.findViewById(ViewIds2.v_lucky_dashtwo);
		beginButton = (TextView) rootLayout
				.findViewById(ViewIds2.bt_lucky_begin);
		beginCover = (TextView) rootLayout
				.findViewById(ViewIds2.bt_lucky_begin_cover);
		recordButton = (TextView) rootLayout
				.findViewById(ViewIds2.bt_lucky_record);
		ruleButton = (TextView) rootLayout.findViewById(ViewIds2.bt_lucky_rule);
		ruleCover = (TextView) rootLayout
				.findViewById(ViewIds2.bt_lucky_rule_cover);
		moreChanceText = (TextView) rootLayout
				.findViewById(ViewIds2.tv_lucky_morechance);
		goachButton = (TextView) rootLayout
				.findViewById(ViewIds2.bt_lucky_goach);
		luckyView = (MyLuckyView) rootLayout
				.findViewById(ViewIds2.mlv_lucky_dial);
		pointerImage = (ImageView) rootLayout
				.findViewById(ViewIds2.iv_lucky_zhizhen);
		luckerText = (TextView) rootLayout
				.findViewById(ViewIds2.tv_lucky_lucker);
		luckerBg = rootLayout.findViewById(ViewIds2.v_lucky_luckerbg);
		scrollText = (ScrollTextView) rootLayout
				.findViewById(ViewIds2.stv_lucky_lucker);
		layoutViews();
	}

	/**
	 * Places each view in design coordinates scaled by UIHelper and attaches the listeners.
	 */
	private void layoutViews() {

		UIHelper.zoomAndApplyRect2(rectOneView, 83, 135, 785, 938, ZoomMode.KeepHV);
		GoliveViewUtils.setBackgroundCompatResource(rectOneView, resources11,
				DrawableIds.pic_lucky_rootbg);
		UIHelper.zoomAndApplyRect2(rectTwoView, 907, 135, 925, 938, ZoomMode.KeepHV);
		GoliveViewUtils.setBackgroundCompatResource(rectTwoView, resources11,
				DrawableIds.pic_lucky_rootbg);

		// 转盘中心点
		int centerX = UIHelper.scaleWidth(475);
		// The vertical center is a scaled top of 150 plus half the dial (340) scaled by width, so
		// the square dial keeps its shape; dial, wheel and pointer all center on this point.
		int centerY = UIHelper.scaleHeight(150) + UIHelper.scaleWidth(340);
		// 转盘背景680*680
		UIHelper.setMarginsAndSize2(dialBg, centerX - UIHelper.scaleWidth(340), centerY - UIHelper.scaleWidth(340),
				UIHelper.scaleWidth(680), UIHelper.scaleWidth(680));
		GoliveViewUtils.setBackgroundCompatResource((View) dialBg, resources11,
				DrawableIds.pic_lucky_dialbg);

		// 今日可用区域
		UIHelper.zoomAndApplyRect2(dashLayout, 193, 820, 580, 50, ZoomMode.KeepHV);
		UIHelper.zoomTextSize(dashText, 32, ZoomMode.KeepHV);

		// 开始按钮
		UIHelper.zoomAndApplyRect2(beginButton, 392, 875, 163, 50,
				ZoomMode.KeepHV);
		GoliveViewUtils.setBackgroundCompatResource(beginButton, resources11,
				DrawableIds.pic_lucky_ydefault1);
		UIHelper.zoomTextSize(beginButton, 30, ZoomMode.KeepHV);
		beginButton.setOnClickListener(this);
		beginButton.setOnFocusChangeListener(this);
		// The focus cover is 30 units larger on each side than the begin button (392-30=362,
		// 163+60=223); onFocusChange shows it only while the button has focus.
		UIHelper.zoomAndApplyRect2(beginCover, 362, 865, 223, 69, ZoomMode.KeepHV);
		GoliveViewUtils.setBackgroundCompatResource(beginCover, resources11,
				DrawableIds.pic_lucky_yfocus);
		UIHelper.zoomTextSize(beginCover, 42, ZoomMode.KeepHV);

		// 规则按钮
		UIHelper.zoomAndApplyRect2(ruleButton, 392, 944, 163, 50, ZoomMode.KeepHV);
		GoliveViewUtils.setBackgroundCompatResource(ruleButton, resources11,
				DrawableIds.pic_lucky_ydefault1);
		UIHelper.zoomTextSize(ruleButton, 30, ZoomMode.KeepHV);
		ruleButton.setOnClickListener(this);
		ruleButton.setOnFocusChangeListener(this);
		UIHelper.zoomAndApplyRect2(ruleCover, 362, 934, 223, 69, ZoomMode.KeepHV);
		GoliveViewUtils.setBackgroundCompatResource(ruleCover, resources11,
				DrawableIds.pic_lucky_yfocus);
		UIHelper.zoomTextSize(ruleCover, 42, ZoomMode.KeepHV);

		// 更多机会
		UIHelper.zoomAndApplyRect2(moreChanceText, 972, 170, 515, 180,
				ZoomMode.KeepHV);
		UIHelper.zoomTextSize(moreChanceText, 32, ZoomMode.KeepHV);

		// 马上前往按钮
		Drawable goachDrawable = GoliveViewUtils
				.createStateDrawableById(resources11,
						DrawableIds.pic_lucky_gdefault,
						DrawableIds.pic_lucky_gfoucs);
		UIHelper.zoomAndApplyRect2(goachButton, 1560, 220, 223, 69, ZoomMode.KeepHV);
		GoliveViewUtils.setBackgroundCompat(goachButton, goachDrawable);
		UIHelper.zoomTextSize(goachButton, 36, ZoomMode.KeepHV);
		goachButton.setOnClickListener(this);
		goachButton.setOnFocusChangeListener(this);
		goachButton.setTextColor(GoliveViewUtils.createColorStateList(
				resources11, Color.parseColor("#56d6bb"),
				Color.parseColor("#70291b")));

		// 查看记录
		Drawable recordDrawable = GoliveViewUtils.createStateDrawableById(
				resources11, DrawableIds.pic_lucky_ydefault2,
				DrawableIds.pic_lucky_yfocus);
		UIHelper.zoomAndApplyRect2(recordButton, 1560, 360, 223, 69, ZoomMode.KeepHV);
		GoliveViewUtils.setBackgroundCompat(recordButton, recordDrawable);
		UIHelper.zoomTextSize(recordButton, 36, ZoomMode.KeepHV);
		recordButton.setOnClickListener(this);
		recordButton.setOnFocusChangeListener(this);
		recordButton.setTextColor(GoliveViewUtils.createColorStateList(
				resources11, Color.parseColor("#ffb400"),
				Color.parseColor("#70291b")));

		// 幸运大拿
		UIHelper.zoomAndApplyRect2(luckerText, 972, 360, 200, 75, ZoomMode.KeepHV);
		UIHelper.zoomTextSize(luckerText, 36, ZoomMode.KeepHV);

		// 抽奖转盘522*522 处于转盘中心
		UIHelper.setMarginsAndSize2(luckyView, centerX - UIHelper.scaleWidth(261), centerY
				- UIHelper.scaleWidth(261), UIHelper.scaleWidth(522), UIHelper.scaleWidth(522));
		luckyView.setLuckyViewAniListener(this);

		// 转盘中央指针
		UIHelper.setMarginsAndSize2(pointerImage, centerX - UIHelper.scaleToMin(80), centerY
				- UIHelper.scaleToMin(112), UIHelper.scaleToMin(160), UIHelper.scaleToMin(192));
		GoliveViewUtils.setBackgroundCompatResource((View) pointerImage, resources11,
				DrawableIds.pic_lucky_zhizhen);

		UIHelper.zoomAndApplyRect2(luckerBg, 971, 480, 797, 500, ZoomMode.KeepHV);

		// Uses layoutWidth so the text's real width matches what ellipsizeLuckers budgets for.
		UIHelper.zoomAndApplyRect2(scrollText, 1001, 495, layoutWidth, 470, ZoomMode.KeepHV);
		scrollText.setTextSize(UIHelper.scaleToMin(36), UIHelper.scaleHeight(15));
		scrollText.setILoadDatasOfScollTextView(this);

		// Sized like the scrolling text so measured widths match drawn text; ellipsizeLuckers
		// needs it and only works after this point.
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setDither(true);
		textPaint.setTextSize(scrollText.getTextSize());
	}

	@Override
	public void onShow2(int type) {
		super.onShow2(type);
	}

	/**
	 * Handles a dialog's result. dialogShowing is cleared first so the begin button responds
	 * again. Tag "0" is the cost prompt, where resultCode 0 starts a paid draw. Tag "3" is the
	 * not-enough-gold prompt, where each result code posts its own HandlerUtil message. Tag "1"
	 * needs no action.
	 */
	@Override
	public void onEvent(int id, int resultCode, Object param) {
		dialogShowing = false;
		if (id == 1) {
			if (resultCode == 0) {
				if ("0".equals((((PrizeInfo) param).prizeTag))) {
					tryDraw(false);
				}
				if ("1".equals((((PrizeInfo) param).prizeTag))) {

				}
				if ("3".equals((((PrizeInfo) param).prizeTag))) {
					HandlerUtil.sendArg1Varargs(null, 11, 202,
							new Object[] { "tolayer", Integer.valueOf(207) });
				}
			} else if (resultCode == 1) {
				if ("3".equals((((PrizeInfo) param).prizeTag))) {
					HandlerUtil.sendArg1(null, 4, 100);
				}
			}
		}
	}

	/**
	 * Takes the paid path when freeNum is empty, "0" or not positive. For example freeNum "2"
	 * calls tryDraw(true). Without a free draw, it either draws at once or asks first with a tag
	 * "0" dialog that shows the price.
	 */
	private void onBeginClicked() {
		if (luckyInfo != null) {
			if (TextUtils.isEmpty(luckyInfo.freeNum)
					|| "0".equals(luckyInfo.freeNum)
					|| Integer.valueOf(luckyInfo.freeNum) <= 0) {
				if ("1".equals(PrefsHelper.getStringPref(NO_HINT_KEY))) {
					tryDraw(false);
				} else {
					PrizeInfo prize = new PrizeInfo();
					prize.prizeTag = "0";
					// The price text is the session currency symbol followed directly by the
					// configured cost.
					prize.prizeLabel = resources11
							.getString(
									StringResIds.gift_lucky_dialoghintmoney,
									new StringBuilder(String.valueOf(UserSession
											.currencySymbol))
											.append(luckyInfo.cost).toString());
					dialogShowing = true;
					resultDialog = new RewardHintDialog(getAppContext(),
							1, null, prize, this);
					resultDialog.show();

				}
			} else {
				tryDraw(true);
			}
		}
	}

	/**
	 * Called from onPause. It advances the list and scroll serials, cancels their requests, resets
	 * the wheel and stops scrolling. A result still waiting for the wheel has its gold credited,
	 * so a pause during a spin still records it.
	 */
	private void cancelPending() {
		visible = false;

		handler.removeMessages(firstType);

		loadSerial++;
		if (listRequest != null) {
			listRequest.cancel();
		}
		if (luckyView != null) {
			luckyView.reset();
		}

		scrollSerial++;

		if (scrollRequest != null) {
			scrollRequest.cancel();
		}

		if (scrollText != null) {
			scrollText.stopScroll();
		}

		if (pendingResult != null) {
			recordLuckyNumber(pendingResult.totalGolds);
			pendingResult = null;
		}

	}

	/**
	 * Runs only while visible and not already loading. It starts a new empty scrollList and posts
	 * the winners request with a fresh scrollSerial.
	 */
	private void loadScrollList() {
		// 如果当前可见并且幸运大拿列表没有请求
		if (visible && !listLoading) {
			if (scrollList != null) {
				scrollList.clear();
			}
			scrollList = new ArrayList();
			listLoading = true;

			ApiRequest req = ApiRequest.buildLuckerRecord();
			scrollRequest = HttpRequests.postAsync(++scrollSerial,
					req.getAction(), req.getBody(), new LuckersListCallback(
							this));
		}
	}

	/**
	 * An empty value leaves the session gold unchanged. Otherwise it updates the session gold and
	 * sends HandlerUtil message 7.
	 */
	private void recordLuckyNumber(String lucky) {

		if (!TextUtils.isEmpty(lucky)) {
			UserSession.getInstance().updateGold(lucky);
			HandlerUtil.sendEmpty(null, 7);
		}
	}

	/**
	 * A null, empty or "0" count shows "0"; any other string is shown as given.
	 */
	private void showFreeCount(String freeCount) {
		luckyInfo.freeNum = freeCount;
		if (luckyInfo != null && !TextUtils.isEmpty(luckyInfo.freeNum)
				&& !"0".equals(luckyInfo.freeNum)) {
			dashText.setText(resources11.getString(
					StringResIds.gift_lucky_freeluckyonce, luckyInfo.freeNum));
		} else {
			dashText.setText(resources11.getString(
					StringResIds.gift_lucky_freeluckyonce, "0"));
		}
	}

	/**
	 * A paid draw compares gold against cost as floats, with unparsable values read as 0. For
	 * example gold "5" and cost "10" fail 10<=5 and open the tag "3" dialog without drawing.
	 * Otherwise the wheel spins with target -1 under a new drawSerial until handleMessage aims it.
	 */
	private void tryDraw(boolean free) {
		if (!free) {
			UserSession session = UserSession.getInstance();
			float existsGold = AppUtils.parseFloat(session.getGold(), 0);
			float needGold = AppUtils.parseFloat(luckyInfo.cost, 0);
			if (!(needGold <= existsGold)) {
				PrizeInfo prize = new PrizeInfo();
				prize.prizeTag = "3";
				dialogShowing = true;
				resultDialog = new RewardHintDialog(getAppContext(),
						1, null, prize, this);
				resultDialog.show();
				return;
			}
		}
		pendingResult = null;
		luckyView.startToTarget(-1, ++drawSerial);
		startDraw(free);
	}

	private void startDraw(boolean free) {
		ApiRequest req = ApiRequest.buildLuckyDraw(luckyInfo.swId);
		// drawPage serves as this request's serial; onResume advances it.
		drawRequest = HttpRequests.postAsync(++drawPage, req.getAction(),
				req.getBody(), new PrizeInfoCallback(this));
	}

	/**
	 * Handles the draw response. A missing message or payload shows an error and resets the wheel,
	 * and a response after pause is ignored. The first luckerList entry with a matching prizeId
	 * becomes the target. An unknown prize still credits gold, then shows an error with the close
	 * listener and timeout runnable.
	 */
	public void handleMessage(Message msg) {
		if (msg == null || msg.obj == null) {
			setLoading(false);
			showDialog(
					resources11.getString(StringResIds.http_call_emptynew,
							resources11.getString(StringResIds.gift_lucky)),
					null, null);
			luckyView.reset();
			return;
		}
		PrizeInfo info = (PrizeInfo) msg.obj;
		if (!visible) {
			return;
		}
		int target = -1;
		for (int i = 0; i < luckerList.size(); i++) {
			if (info.prizeId.equals(((PrizeItem) luckerList.get(i)).prizeId)) {
				target = i;
				break;
			}
		}
		// 动画推进
		if (target >= 0) {
			// 刷新免费次数
			showFreeCount(info.freeNum);
			pendingResult = info;
			luckyView.aimAt(target);
		} else {
			recordLuckyNumber(info.totalGolds);
			// 奖品Id不对，提示异常
			setLoading(false);
			showDialog(resources11
					.getString(StringResIds.gift_lucky_luckydrawinfoerror),
					clickListener, timeoutRunnable);
			luckyView.reset();
		}
	}

	/**
	 * Reveals the content hidden in onResume, gives the wheel the current luckerList and clears
	 * listLoading, so the winners load can start at once.
	 */
	public void setLuckyInfo(LuckyConfig data) {
		UIHelper.setVisible(rootLayout3, true);
		luckyInfo = data;
		luckyView.setLuckyDatas(luckerList);
		showFreeCount(data.freeNum);

		if (!TextUtils.isEmpty(data.taskNote)) {
			moreChanceText.setText(data.taskNote);
		}

		listLoading = false;
		loadScrollList();// 请求幸运大拿滚动数据

	}

	/**
	 * 对幸运列表中的用户名与奖品名称进行裁切
	 * 
	 * @param list
	 */
	public void ellipsizeLuckers(ArrayList list) {
		if (list == null || list.isEmpty()) {
			return;
		}
		
		
		//用户名限制：长度占整行的2/5
		float maxNamePixel = UIHelper.scaleWidth((int) (this.layoutWidth * 2.0f / 5.0f));
		int singleNameWidth=0,maxNameLength=0;
		Rect bounds = new Rect();
		textPaint.getTextBounds("9", 0, 1, bounds);
		singleNameWidth = bounds.width();
		String luckyPre = resources11.getString(StringResIds.gift_lucky_luckeridhead);
		textPaint.getTextBounds(luckyPre, 0, 4, bounds);
		maxNameLength = (int)((maxNamePixel-bounds.width())/ singleNameWidth)+2;
		
		//设置奖品名称长度限制，为整个条目的3/5，再减去固定宽度和间距
		float maxPrizePixel = UIHelper.scaleWidth((int) (this.layoutWidth * 3.0f / 5.0f))-UIHelper.scaleToMin(75)-UIHelper.scaleWidth(DEFAULT_TEXT_PADDING);
		int maxPrizeLength=0;		
		
		String prizePre = resources11.getString(StringResIds.gift_lucky_luckerprizehead);
		textPaint.getTextBounds(prizePre, 0, 2, bounds);
		//按奖品头单个字的宽度估算可容纳的字数
		maxPrizeLength = (int)(maxPrizePixel/ (bounds.width()/2));
		

		for (int i = 0; i < list.size(); i++) {
			String userId = ((LuckerEntry) list.get(i)).userId;
			if(!TextUtils.isEmpty(userId)){
				userId = ellipsize(userId, (int)maxNamePixel,maxNameLength);
			}
			((LuckerEntry) list.get(i)).userId = userId;
			String prize = ((LuckerEntry) list.get(i)).prizeName;
			if(!TextUtils.isEmpty(prize)){
				// Entries of type "3" keep the base prize limit; all other types get two more
				// characters.
				if ("3".equals(((LuckerEntry) list.get(i)).type)) {
					prize = ellipsize(prize,(int)maxPrizePixel,maxPrizeLength);
				}else{
					prize = ellipsize(prize,(int)maxPrizePixel,maxPrizeLength+2);
				}
			}
			((LuckerEntry) list.get(i)).prizeName = prize;
		}

	}

	/**
	 * Returns content unchanged if it is narrower than maxPixel or no longer than limitLength;
	 * empty input gives null. Otherwise it keeps limitLength-3 characters plus "***", then
	 * recurses with a limit two smaller. For example 20 characters at limit 11 become 8+3=11
	 * characters, then 6+3=9 if still too wide. limitLength must be at least 3 for the substring.
	 */
	public  String ellipsize(String content,int maxPixel,int limitLength){
		if(TextUtils.isEmpty(content)){
			return null;
		}
		Rect bounds = new Rect();
		textPaint.getTextBounds(content,0,content.length(), bounds);
		if ((bounds.width())<maxPixel || content.length()<=limitLength) {
			return content;
		}
		//超出部分用***省略
		String subName = new StringBuilder(content.substring(0,limitLength-3)).append("***").toString();
		return ellipsize(subName,maxPixel,subName.length()-2);
		
	}
	

	@Override
	public int getLayerId() {
		return LAYER_ID;
	}
	
	@Override
	public int getLayoutResId() {
		return LayoutRes.layer_lucky;
	}

	/**
	 * Acts only for the latest draw while visible: it marks the result tag "1", shows it, credits
	 * the gold and clears it, so a late or repeated finish does nothing.
	 */
	@Override
	// 转盘转动完成
	public void onFinished(int serial) {
		if (visible && serial == drawSerial && pendingResult != null) {
			pendingResult.prizeTag = "1";
			dialogShowing = true;
			resultDialog = new RewardHintDialog(getAppContext(),
					1, null, pendingResult, this);
			resultDialog.show();
			recordLuckyNumber(pendingResult.totalGolds);
			pendingResult = null;
		}
	}

	/**
	 * Called by the scrolling text when it needs data; skipped while a list load is in flight.
	 */
	@Override
	public void loadMore() {
		// 幸运大拿列表未在请求时才加载
		if (!listLoading) {
			DebugLog.infoWithTag("zzz", "loadDatasForSTV.getLuckersList");
			loadScrollList();
		}
	}



	/**
	 * Begin is ignored while the wheel spins or a dialog is open. Rules open a tag "2" dialog with
	 * the configured rules text. The record and go buttons post HandlerUtil messages.
	 */
	@Override
	public void onClick(View v) {
		if (v.equals(beginButton)) {
			if (luckyView.isRunning() || dialogShowing) {// 转盘正在旋转,不做处理
				DebugLog.infoWithTag("bcz", "正在旋转");
				return;
			} else {
				DebugLog.infoWithTag("bcz", "没有旋转旋转");
			}
			onBeginClicked();
		}
		if (v.equals(recordButton)) {
			HandlerUtil
					.sendArg1Varargs(null, 11, 202,
							new Object[] { "tolayer", Integer.valueOf(206),
									"param", Integer.valueOf(2) });
		}

		if (v.equals(ruleButton)) {
			// 弹出规则说明框
			PrizeInfo info = new PrizeInfo();
			info.prizeTag = "2";
			info.prizeLabel = luckyInfo.rules;
			dialogShowing = true;
			resultDialog = new RewardHintDialog(getAppContext(),
					1, null, info, this);
			resultDialog.show();
		}

		if (v.equals(goachButton)) {
			HandlerUtil.sendArg1Varargs(null, 11, 402,
					new Object[] { "fromlayer", Integer.valueOf(403) });
		}
	}



	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			focusedView = v;
		}
		if (v.equals(beginButton)) {
			UIHelper.setVisible((View) beginCover, hasFocus);
		}
		if (v.equals(ruleButton)) {
			UIHelper.setVisible((View) ruleCover, hasFocus);
		}
	}

	/**
	 * Pausing cancels every pending load and finishes a pending draw through cancelPending.
	 */
	@Override
	public void onPause() {
		super.onPause();
		cancelPending();
	}

	/**
	 * Sets visible before any request so the loads started later pass their visibility checks. It
	 * advances drawPage and restarts the firstType timer. The content stays hidden until the
	 * config arrives.
	 */
	@Override
	public void onResume() {
		super.onResume();
		visible = true;
		drawPage++;
		handler.removeMessages(firstType);
		HandlerUtil.sendArg1Delayed(handler, firstType, tickCount,
				(long) tickInterval);

		UIHelper.setVisible(rootLayout3, false);
		this.setLoading(true);// 默认为正在加载
		if (luckyView != null) {
			luckyView.reset();
		}
		if (null != focusedView) {
			focusedView.requestFocus();
		} else if (null != beginButton) {
			beginButton.requestFocus();
		}
		getHostView();
	}

	@Override
	protected String getLayerName() {
		return "LuckyLayer";
	}


	/**
	 * Replaces luckerList with a new empty list, then requests the wheel config with a new
	 * loadSerial; LuckyConfigCallback receives the response.
	 */
	private void getHostView() {
		if (luckerList != null) {
			luckerList.clear();
		}
		luckerList = new ArrayList();
		ApiRequest req = ApiRequest.buildLuckyConfig();
		listRequest = HttpRequests.postAsync(++loadSerial, req.getAction(),
				req.getBody(), new LuckyConfigCallback(this));
	}
}
