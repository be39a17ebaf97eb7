/*
 * Runs a full-screen ad-watching layer: it loads categorized video ads, plays them in turn through
 * AdvertController, shows a category switcher with an ad list on demand, and for type "2" ads
 * shows timed questions whose answers are submitted for a gold reward. onShow2 leads through
 * loadAdvert to parseAdvertList, which fills classifyList and the soft-referenced adsCache, then
 * posts the start tasks. Each playAt gives AdvertController five Task callbacks and a new
 * indexWithAdvert, startAd resets per-ad state, and onPlayProgress drives questions and rewards.
 * Static accessors expose private state to helper classes. Views must be bound in onViewReady
 * before onShow2.
 */
package com.sellania.advertlib.layout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.sellania.advertlib.widget.MarqueeTextViewTwo;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;
import golive.controls.GTable;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executors;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.AdDef;
import unnamed.AdItem;
import unnamed.AdapterSetupRunnable;
import unnamed.AdvertCache;
import unnamed.AdvertController;
import unnamed.AdvertLoadThread;
import unnamed.AdvertResponseHandler;
import unnamed.AnimatorEndListener;
import unnamed.ApiRequest;
import unnamed.ResponseError;
import unnamed.HideClickListener;
import unnamed.HideRunnable;
import unnamed.CategoryItem;
import unnamed.ClearAndHideAnimationListener;
import unnamed.ClearAndHideStepListener;
import unnamed.ClearAndShowAnimationListener;
import unnamed.ClearAnimationListener;
import unnamed.CloudMaskHelper;
import unnamed.ColorResIds;
import unnamed.CountdownRunnable;
import unnamed.DebugLog;
import unnamed.DrawableIds;
import unnamed.FocusScrollListener;
import unnamed.GoldPurchaseResponseHandler;
import unnamed.GoldRewardResponseHandler;
import unnamed.GoliveViewUtils;
import unnamed.GuideManager;
import unnamed.HandlerUtil;
import unnamed.HideAnimationEndListener;
import unnamed.HideOnEndListener;
import unnamed.HideViewsRunnable;
import unnamed.HttpRequests;
import unnamed.HttpTask;
import unnamed.ImageCacheManager;
import unnamed.ItemClickListener2;
import unnamed.ItemLayoutManager;
import unnamed.LayoutRes;
import unnamed.LoadRightListTask;
import unnamed.LoadTaskFooter;
import unnamed.LoadTaskHeader;
import unnamed.LocateAndInitTask;
import unnamed.LocateTask;
import unnamed.MoneyItemFactory;
import unnamed.MoneyLayerHandler;
import unnamed.OrderComparator;
import unnamed.OrderComparator2;
import unnamed.AdvertListener;
import unnamed.PrefsHelper;
import unnamed.Question;
import unnamed.QuestionListCallback;
import unnamed.RefreshCallback;
import unnamed.RefreshLayerTask;
import unnamed.RefreshRunnable2;
import unnamed.ResetLoopListTask;
import unnamed.CloseClickListener;
import unnamed.CloseRunnable;
import unnamed.RewardLogResponseHandler;
import unnamed.ShowAnimationEndListener;
import unnamed.ShowLayerRunnable;
import unnamed.StartTaskRunnable;
import unnamed.StringResIds;
import unnamed.StringUtils;
import unnamed.Task;
import unnamed.TextViewUtils;
import unnamed.TouchConsumer;
import unnamed.UserSession;
import unnamed.ViewIds2;
import unnamed.VoteResponseHandler;
import unnamed.XmlUtil;

/**
 * The layer is its own listener in several roles. It is the click listener of contentRoot and the
 * arrow icons, the focus listener of typeCatchFocusView, and the item listener of okTypesList. As
 * the dismiss listener, any dismissed dialog sends it back to the main screen through backToMain.
 */
public class MoneyLayer extends Layer2 implements DialogInterface.OnDismissListener, View.OnClickListener, View.OnFocusChangeListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener
{
	public static final int FLAG_OFF = 0;

	public static final int FLAG_ON = 1;

	/**
	 * Returned by getLayerId and passed to AdvertController.loadAdvert, so playback requests are
	 * tied to this layer.
	 */
	public static final int LAYER_ID = 100; // 我要赚钱层id=100

	/**
	 * Starting value of curTypeCode; indexOfType finds no category with this code and so maps it
	 * to index 0.
	 */
	public static final String NO_CLASSIFY_CODE = "-2";

	public static final String INVALID_CLASSIFY_CODE = "-1";

	private final static int SHOW_COUNTDOWN_MS = 5000;

	/**
	 * Delay used by showOkPanelDefault and startResetLoop before the hide message for the
	 * operation panel is delivered.
	 */
	private final static int HIDE_DELAY_MS = 5000; /* 隐藏界面 */

	private static final int STATE_IDLE = 0;

	private static final int STATE_LOADING = 1;

	private static final int STATE_SHOWN = 2;

	private static final int DEFAULT_INDEX = 0;

	/** 异步任务，序号递增 */
	private static int asyncTaskSeq = 0;

	/**
	 * Static, so it outlives a single show of the layer: saveLastAd writes it on the back key and
	 * readAdArgs falls back to it when the extras carry no adid.
	 */
	private static String lastAdId = "";

	/**
	 * When non-empty, findIndexOfType only accepts a match whose clsCode equals this value, so the
	 * same ad in another category is skipped.
	 */
	private static String lastAdType = ""; // 上次点击进入的页面的类型

	/** 右侧列表加载任务，序号递增 */
	private static int listLoadSeq = 0;

	/**
	 * Cached in onViewReady before bindViews, because layoutOperHint already reads strings through
	 * it.
	 */
	public Resources resources;

	private FrameLayout contentRoot;

	private FrameLayout operHintRoot;

	private ImageView remoteControlIcon;

	private ImageView upDownIcon;

	private ImageView leftRightIcon;

	private ImageView menuIcon;

	private ImageView askBgIcon;

	private ImageView askBgTwoIcon;

	private ScrollView askScrollView; // 问题列表

	private LinearLayout askMultiLayout;

	private TextView askHintText;

	private TextView askTimeHintText;

	private ProgressBar askTimeLoadingBar;

	private ImageView backIcon;

	private TextView upDownText;

	private TextView leftRightText;

	private TextView menuText;

	private TextView backText;

	private ImageView planeIcon;

	private TextView planeText;

	private ImageView smokeIcon;

	private FrameLayout okRoot;

	private ImageView typeRectIcon;

	private ImageView typeRectGoldIcon;

	private ImageView typeRectCoverIcon;

	private ImageView typeRectCoverGoldIcon;

	private View typeCatchFocusView;

	private View okShadowView;

	private View okShadeView;

	private FrameLayout okListRoot;

	private ListView okTypesList;

	private ImageView okTypesUpIcon;

	private ImageView okTypesUpFocusIcon;

	private MarqueeTextViewTwo titleMarquee;

	private ImageView okTypesDownIcon;

	private ImageView okTypesDownFocusIcon;

	private ProgressBar okLoadingBar;

	private TextView harvestHintText;

	private FrameLayout askRoot;

	private GTable okAdsTable;

	private ItemLayoutManager adsAdapter;

	private MoneyItemFactory adsTableListener;

	private LocateAndInitTask loadListTask;

	private AdItem currentAd;

	/**
	 * Cleared when the panel is opened by MENU or by a click on contentRoot; helper classes read
	 * and set it through isWaitingAnswer and setWaitingAnswer.
	 */
	private boolean waitingAnswer;

	/**
	 * Pre-incremented for each network list request and bumped again in onHide2, so the value sent
	 * with a request differs from the current one once the layer has moved on.
	 */
	private int advertLoadSeq;

	private HttpTask advertLoadCall;

	/**
	 * Whole seconds of the current ad, derived as progress milliseconds divided by 1000;
	 * reportPlayTime sends nothing while it is 0.
	 */
	private int playedSeconds; // 播放时间秒

	private ResetLoopListTask loadRightListTask;

	/**
	 * Copy of askShown taken just before playNext or restoreAdPlay overwrites it.
	 */
	private boolean prevAskShown;

	private boolean askShown;

	private ObjectAnimator planeMoveInAnim;

	private ObjectAnimator planeMoveBackAnim;

	private ObjectAnimator planeRotateAnim;

	private ObjectAnimator planeRotateBackAnim;

	private ObjectAnimator planeExitAnim;

	private AnimatorSet planeAnimSet;

	private ObjectAnimator textMoveInAnim;

	private ObjectAnimator textMoveBackAnim;

	private ObjectAnimator textExitAnim;

	private AnimatorSet textAnimSet;

	private int playPosition;

	private HttpTask questionsCall;

	private HttpTask giveGoldCall;

	private HttpTask submitAllCall;

	private LoadRightListTask rightListTask;

	/**
	 * Message codes for uiHandler; MSG_INIT_LOAD carries a SparseArray holding the cache path at
	 * key 0 and the ApiRequest at key 1 when the cached list was empty.
	 */
	private final int MSG_INIT_LOAD = 1;

	private final int MSG_SHOW_ASK = 3;

	private final int MSG_HIDE_ASK = 4;

	/**
	 * Sent by showResult with showCount as arg1, delayed by 3000 ms.
	 */
	private final int MSG_COUNTDOWN = 5;

	private final int MSG_SUBMIT = 6;

	private final int MSG_HARVEST = 7;

	/**
	 * Sent by judgeHasAnswerAll with answerCount as arg1; submitAllAnswers, setAskShown and
	 * onLayerRefresh remove it so a queued submission does not run after answers were already
	 * handled.
	 */
	private final int MSG_REFRESH = 8;

	private final int MSG_SWITCH = 9;

	/**
	 * Carries the first option view of the first question so focus can be requested once the views
	 * are laid out.
	 */
	private final int MSG_ANSWER = 10;

	/**
	 * Sent by showOkPanel with refreshSeq as arg1 after the requested delay.
	 */
	private final int MSG_HIDE_HARVEST = 11;

	private final int MSG_TIMEOUT = 12;

	private final int MSG_RESULT = 13;

	/**
	 * Sent when the ask panel closes with notifyPlay set, on play errors and when an ad finishes.
	 */
	private final int MSG_SHOW_GOLD = 14;

	private Handler uiHandler = new MoneyLayerHandler(this);

	/**
	 * Set in onHide2 and cleared in onShow2; while set, playAt refuses to play and the error and
	 * empty-list dialogs are not shown.
	 */
	private boolean hidden = false;

	/** 存放分类列表信息的集合 */
	private ArrayList classifyList = new ArrayList();

	/** 按分类code存放的广告列表 */
	private SparseArray adsCache = new SparseArray();

	/** 播放的广告列表 */
	private ArrayList adPlayList = new ArrayList();

	/** 右侧显示的列表 */
	private ArrayList adListOfCurrent = new ArrayList();

	private int indexWithPlay = 0; // 播放视频的广告的索引

	/**
	 * An index into classifyList, used by startAd, MENU and clicks to pick the category whose list
	 * is shown on the right.
	 */
	private int typeWithPlay = 0; // 播放视频的广告的类型索引

	/**
	 * Code of the category currently shown in the right-hand list; switchType moves it one step
	 * through classifyList.
	 */
	private String curTypeCode = NO_CLASSIFY_CODE;

	/**
	 * Set by every loadAdvert call and reread by getListFromXml whenever a soft-referenced list
	 * has to be rebuilt.
	 */
	private String xmlPath = null;

	/** 右侧列表当前选中的位置 */
	private int selectedAdIndex = 0;

	/**
	 * Incremented by showOkPanel and hideOkPanel, so each hide message carries the value current
	 * when it was sent and getRefreshSeq gives the latest one.
	 */
	private int refreshSeq = 0;

	/** 用于标识蒙层是否显示 */
	private boolean coverShown = false;

	/** 蒙层显示时不能播放视频，所以需要记录相应的位置 */
	private int pendingIndex = -1;

	/**
	 * Paired with pendingIndex; both go back to -1 after onCoverChanged replays them.
	 */
	private int pendingTypeIndex = -1;

	/**
	 * Incremented by each playAt and by onHide2; onPlayProgress and showResult act only when the
	 * index they were given equals the current value.
	 */
	protected int indexWithAdvert = 0;

	/** 视频是否正在播放 */
	private boolean isPlaying = false;

	private int reportSeq = 0; // 上报播放时间序号

	/**
	 * The ad whose watch time is reported next; startAd reports it before replacing it, and
	 * onHide2 reports it and clears it.
	 */
	private AdItem lastReportedAd = null; // 上次上报的视频信息

	private boolean playFinished = false; // 播放是否结束

	/**
	 * Set when questions first appear within one second of the end or when playback finishes;
	 * setAskShown(true) then submits all answers instead of resuming playback.
	 */
	private boolean answerWhenFinish = false;

	/**
	 * True while the position is within 5000 ms of the duration, or after finish; onHide2 and
	 * onLayerRefresh submit answers when it is set.
	 */
	private boolean nearEnd = false;

	private boolean clickBlocked = false;

	/**
	 * Cleared in onShow2 and set from outside through setLayerReady; until then the direction and
	 * menu keys and clicks on contentRoot do nothing.
	 */
	private boolean layerReady = false;

	private int hideDelay = 5000;

	/**
	 * True while 5000 ms or less remain in the current ad, recomputed on each progress tick and
	 * cleared by startAd.
	 */
	private boolean countdownFive = false;

	/**
	 * Empty after readAdArgs when neither the extras nor lastAdId supply a value.
	 */
	private String adId = "";

	private int hideSeq = 0;

	/** 0:初始状态；1:视频正常展示；2:视频展示暂停 */
	private int answerState = 0;

	/**
	 * Set by startAd; the first matching progress tick clears it and schedules delayedShowRunnable
	 * 2000 ms later.
	 */
	private boolean delayedShow = false;

	/** 答题是否已提交 */
	private boolean allAnswered = false;

	/**
	 * Set when the ask panel is closed by the back key before submission; the next progress tick
	 * within 5000 ms of the end submits with type "3".
	 */
	private boolean pendingSubmit = false;

	/**
	 * Read from the "key_default_definition" preference in onShow2; playAt prefers the AdDef whose
	 * grade equals it.
	 */
	private String definitionKey = "";

	/**
	 * Filled by the question request that loadQuestions starts; showQuestion and the submission
	 * methods read its first entry for the ad.
	 */
	private ArrayList questions = new ArrayList();

	/** 已经回答的问题集合 */
	private ArrayList answeredList = new ArrayList();

	private boolean questionPending = false;

	private int advertSeq = 0;

	private int questionIndex = 0;

	/**
	 * Set by startAd and onLayerRefresh; loadQuestions clears it, so only one question request is
	 * made per set.
	 */
	private boolean needLoadQuestions = false;

	private int giveGoldSeq = 0;

	/**
	 * Bumped by startAd, showResult and hideHarvestHint; showResult attaches the current value to
	 * its delayed messages.
	 */
	private int showCount = 0;

	private int answerSeq = 0;

	/**
	 * Layout sizes below are in design pixels on a 1920-wide screen and are scaled by UIHelper
	 * when applied.
	 */
	private int typeItemHeight = 62;

	private int okTopGap = 20;

	private int okShadeHeight = 3;

	private int askPadding = 20;

	private int typeRectLeft = 67;

	/**
	 * Both start as askPadding, so the type box and the ads table top out at 20 design pixels.
	 */
	private int typeRectTop = askPadding;

	private int okListRight = 120;

	private int typeRectWidth = 300;

	private int typeRectHeight = 310;

	private int okListHeight = 310;

	private int adsListWidth = 290;

	private int okArrowSize = 242;

	/**
	 * Derived from typeRectTop: 20 + 14 = 34.
	 */
	private int okArrowTop = typeRectTop + 14;

	private int okArrowWidth = 53;

	private int okArrowHeight = 53;

	private int okArrowLeft = okArrowSize;

	/**
	 * Bottom arrow top: 20 + (310 - 14 - 53) = 263, so the arrow sits 14 pixels above the box
	 * bottom at 330.
	 */
	private int okArrowDownTop = typeRectTop + (typeRectHeight - 14 - okArrowHeight);

	private int titleWidth = 80;

	private int titleHeight = 180;

	private int titleLeft = 227;

	private int titleMarginTop = 85;

	private int adsLeft = 402;

	private int adsTop = askPadding;

	/**
	 * Total panel height: 310 + 20 * 2 + 3 + 20 = 373 design pixels.
	 */
	private int okRootHeight = okListHeight + askPadding * 2 + okShadeHeight + okTopGap;

	/**
	 * Posted 2000 ms after the first progress tick of each ad and removed again by startAd.
	 */
	private Runnable delayedShowRunnable = new RefreshRunnable2(this);

	private int answerCount = 0;

	/**
	 * Public so the countdown runnable can read it; showQuestion seeds it from the question count.
	 */
	public int questionCountdown = 0; // 题目倒计时

	/**
	 * Reposted every 1000 ms by updateCountdown while the remaining time is positive.
	 */
	private Runnable countdownRunnable = new CountdownRunnable(this);

	int askItemWidth = 260;

	int askOptionHeight = 65;

	int askOptionPaddingH = 30;

	int askOptionPaddingV = 15;

	final int askIconSize = 80;

	private int askLeftGap = 30;

	/**
	 * Three option cells of 260 plus 2 * 30 padding, plus 80 for the answer icon and a 30 gap: 320
	 * * 3 + 80 + 30 = 1070.
	 */
	private int askListWidth = (askItemWidth + askOptionPaddingH * 2) * 3 + 80 + askLeftGap;

	/**
	 * Width of the three option cells alone: 320 * 3 = 960; the spinner and answer icon are placed
	 * right after it.
	 */
	int askRowWidth = (askItemWidth + askOptionPaddingH * 2) * 3;

	final int askTextSize = UIHelper.zoomMin(40, ZoomMode.Minimum); // 题目的字体大小

	final int askOptionGap = 50;

	final int askOptionPadding = 30;

	final int askOptionTextSize = UIHelper.zoomMin(35, ZoomMode.Minimum); // 选项字体大小

	/**
	 * One click listener and one focus listener are shared by every option view; each view's tags
	 * tell them which question and option it holds.
	 */
	private View.OnClickListener optionClickListener = new ItemClickListener2(this);

	private View.OnFocusChangeListener optionFocusListener = new FocusScrollListener(this);

	private int submitCount = 0;

	/**
	 * Five callbacks that playAt stores in the AdvertListener fields normalIcon, pressedIcon,
	 * focusIcon, disabledIcon and extraIcon for every ad.
	 */
	private Task playStartCallback = new LoadTaskHeader(this);

	private Task playProgressCallback = new LoadTaskFooter(this);

	private Task playEndCallback = new LocateTask(this);

	private Task playErrorCallback = new RefreshLayerTask(this);

	private Task playAdCallback = new RefreshCallback(this);

	private View.OnClickListener retryClickListener = new CloseClickListener(this);

	private Runnable retryRunnable = new CloseRunnable(this);

	private View.OnClickListener askClickListener = new HideClickListener(this);

	private Runnable askTimeoutRunnable = new HideRunnable(this);

	/**
	 * A one-shot override for computeFocusIndex, which reads it once and resets it to -1.
	 */
	private int pendingFocusIndex = -1;

	/**
	 * switchType clears it and posts a runnable 200 ms later; setCanSwitchAd is the way to set it
	 * again from outside.
	 */
	private boolean canSwitchAd = true; // 标记是否可以切换分类

	/**
	 * Posted 200 ms after a category switch and removed first, so only the last switch's callback
	 * remains queued.
	 */
	private Runnable hideAskRunnable = new HideViewsRunnable(this);

	/**
	 * Five icons each; onItemSelected indexes them by visible row and setCoverIcons by category
	 * position.
	 */
	public int[] coverSmallIcons = new int[]
	{ DrawableIds.pic_money_typerectc1, DrawableIds.pic_money_typerectc2, DrawableIds.pic_money_typerectc3, DrawableIds.pic_money_typerectc4, DrawableIds.pic_money_typerectc5 };

	public int[] coverSmallGoldIcons = new int[]
	{ DrawableIds.pic_money_typerectc1_g, DrawableIds.pic_money_typerectc2_g, DrawableIds.pic_money_typerectc3_g, DrawableIds.pic_money_typerectc4_g, DrawableIds.pic_money_typerectc5_g };

	/** 分类栏焦点是否在分类框上 */
	private boolean focusedUp = false;

	@Override
	public void onViewReady()
	{
		// Must precede bindViews, because layoutOperHint reads strings through resources.
		resources = getResourcesOf();
		HandlerUtil.sendEmpty(null, 25);
		bindViews();
	}

	/**
	 * Looks up every view, then lays out the hint bar, plane, ask panel and ad panel; layoutOk
	 * runs last because it also creates the adapter and the list listeners.
	 */
	private void bindViews()
	{
		contentRoot = (FrameLayout) this.findView(ViewIds2.fl_money_content);
		contentRoot.setOnClickListener(this);

		/*------------操作提示栏布局------------*/
		operHintRoot = (FrameLayout) this.findView(ViewIds2.fl_money_operhint);
		remoteControlIcon = (ImageView) this.findView(ViewIds2.iv_money_remotecontrol);
		upDownIcon = (ImageView) this.findView(ViewIds2.iv_money_updown);
		leftRightIcon = (ImageView) this.findView(ViewIds2.iv_money_leftright);
		menuIcon = (ImageView) this.findView(ViewIds2.iv_money_menu);
		backIcon = (ImageView) this.findView(ViewIds2.iv_money_back);
		upDownText = (TextView) this.findView(ViewIds2.tv_money_updown);
		leftRightText = (TextView) this.findView(ViewIds2.tv_money_leftright);
		menuText = (TextView) this.findView(ViewIds2.tv_money_menu);
		backText = (TextView) this.findView(ViewIds2.tv_money_back);
		layoutOperHint();

		/*------------飞机动画布局------------*/
		planeIcon = findImageView(ViewIds2.iv_money_plane);
		planeText = (TextView) findView(ViewIds2.tv_money_plane_text);
		smokeIcon = findImageView(ViewIds2.iv_money_smoke);
		layoutPlane();

		/*------------分类广告列表布局------------*/
		okRoot = (FrameLayout) this.findView(ViewIds2.fl_money_okroot);

		// 分类切换框
		typeRectIcon = (ImageView) this.findView(ViewIds2.iv_money_typeRect);

		typeRectGoldIcon = (ImageView) this.findView(ViewIds2.iv_money_typeRect_g);

		typeRectCoverIcon = (ImageView) this.findView(ViewIds2.iv_money_typeRectCover);

		typeRectCoverGoldIcon = (ImageView) this.findView(ViewIds2.iv_money_typeRectCover_g);
		
		typeCatchFocusView = this.findView(ViewIds2.v_money_typeCatchFocus);
		typeCatchFocusView.setOnFocusChangeListener(this);

		// 阴影和渐变背景块
		okShadowView = this.findView(ViewIds2.v_money_okshadow);
		okShadeView = this.findView(ViewIds2.v_money_okshade);

		// 包含分类列表框的外部框
		okListRoot = (FrameLayout) this.findView(ViewIds2.fl_money_oklistroot);

		okTypesList = (ListView) this.findView(ViewIds2.lv_money_oktypes);

		// 列表向上的箭头
		okTypesUpIcon = (ImageView) this.findView(ViewIds2.iv_money_okTypesUp);

		okTypesUpFocusIcon = (ImageView) this.findView(ViewIds2.iv_money_okTypesUpFocus);

		// 标题
		titleMarquee = new MarqueeTextViewTwo(getAppContext());
		// The title is created in code rather than from the layout and added to okListRoot, so
		// layoutOk can place it inside that frame.
		titleMarquee.setTextColor(Color.parseColor("#262626"));
		okListRoot.addView(titleMarquee);
		// 列表向下的箭头
		okTypesDownIcon = (ImageView) this.findView(ViewIds2.iv_money_okTypesDown);

		okTypesDownFocusIcon = (ImageView) this.findView(ViewIds2.iv_money_okTypesDownFocus);

		okLoadingBar = (ProgressBar) this.findView(ViewIds2.pb_money_okloading);

		/*--右侧列表--*/
		okAdsTable = (GTable) this.findView(ViewIds2.gtable_money_okads);

		// 留存提示
		harvestHintText = (TextView) this.findView(ViewIds2.tv_money_harvesthint);

		/*------------问题列表布局------------*/
		askRoot = (FrameLayout) this.findView(ViewIds2.askLayoutMulti);
		askBgIcon = (ImageView) this.findView(ViewIds2.v_asklayoutBG);
		askBgTwoIcon = (ImageView) this.findView(ViewIds2.v_asklayoutBGTwo);
		askScrollView = (ScrollView) this.findView(ViewIds2.askScrollView);
		askMultiLayout = (LinearLayout) this.findView(ViewIds2.multiLayout);
		askHintText = (TextView) this.findView(ViewIds2.tv_ask_hint);
		askTimeLoadingBar = (ProgressBar) this.findView(ViewIds2.pb_money_asktimeloading);
		askTimeHintText = (TextView) this.findView(ViewIds2.tv_money_asktimehint);
		layoutAsk();

		FrameLayout.LayoutParams harvestParams = (FrameLayout.LayoutParams) harvestHintText.getLayoutParams();

		harvestHintText.setLayoutParams(harvestParams);
		// Rectangle is left 50, top 42, width 470, height 83 in design pixels.
		UIHelper.zoomAndApplyRect3(harvestHintText, 50, 42, 470, 83, ZoomMode.KeepHV);

		// 缩放文字大小
		UIHelper.zoomTextSize(harvestHintText, 36, ZoomMode.KeepHV);

		layoutOk();
	}

	/** 飞机动画布局 */
	private void layoutPlane()
	{
		// 飞机
		UIHelper.zoomAndApplyRect3(planeIcon, 1920, 142, 287, 384, ZoomMode.KeepHV);

		// 飞机的文字
		UIHelper.zoomViewSize3(planeText, 1920, 420, ZoomMode.KeepHV);
		FrameLayout.LayoutParams planeTextParams = (FrameLayout.LayoutParams) planeText.getLayoutParams();
		// Widens the text to the full 1920 design width so it can slide across the screen with the
		// plane.
		planeTextParams.width = UIHelper.scaleWidth(1920);
		planeText.setLayoutParams(planeTextParams);
		planeText.setTextColor(Color.parseColor("#d52755"));
		planeText.setGravity(Gravity.CENTER_VERTICAL);
		UIHelper.zoomTextSize(planeText, 36, ZoomMode.KeepHV);
		// Leaves 140 design pixels on the left, clear of the plane image it travels beside.
		planeText.setPadding(UIHelper.scaleWidth(140), UIHelper.scaleWidth(10), 0, UIHelper.scaleWidth(10));

		// 烟雾
		UIHelper.zoomAndApplyRect3(smokeIcon, 1769, 187, 151, 586, ZoomMode.KeepHV);
	}

	/** 操作提示栏布局 */
	private void layoutOperHint()
	{
		// The hint bar and its icons share one coordinate space; icons sit at x 186 to 199 and
		// their texts at x 234, in rows at y 0, 61, 122 and 183.
		UIHelper.zoomViewSize3(operHintRoot, 50, 175, ZoomMode.KeepHV);
		UIHelper.zoomSize3(remoteControlIcon, 152, 276, ZoomMode.KeepHV);
		UIHelper.zoomAndApplyRect3(upDownIcon, 199, 0, 20, 46, ZoomMode.KeepHV);
		UIHelper.zoomAndApplyRect3(leftRightIcon, 186, 74, 46, 20, ZoomMode.KeepHV);
		UIHelper.zoomAndApplyRect3(menuIcon, 186, 122, 46, 46, ZoomMode.KeepHV);
		UIHelper.zoomAndApplyRect3(backIcon, 186, 183, 46, 46, ZoomMode.KeepHV);

		UIHelper.zoomViewSize3(upDownText, 234, 0, ZoomMode.KeepHV);
		UIHelper.zoomViewSize3(leftRightText, 234, 61, ZoomMode.KeepHV);
		UIHelper.zoomViewSize3(menuText, 234, 122, ZoomMode.KeepHV);
		UIHelper.zoomViewSize3(backText, 234, 183, ZoomMode.KeepHV);

		GoliveViewUtils.setHtmlText(upDownText, resources.getString(StringResIds.advert_operhint_one));
		UIHelper.zoomTextSize(upDownText, 28, ZoomMode.KeepHV);
		GoliveViewUtils.setHtmlText(leftRightText, resources.getString(StringResIds.advert_operhint_two));
		UIHelper.zoomTextSize(leftRightText, 28, ZoomMode.KeepHV);
		GoliveViewUtils.setHtmlText(menuText, resources.getString(StringResIds.advert_operhint_three));
		UIHelper.zoomTextSize(menuText, 28, ZoomMode.KeepHV);
		GoliveViewUtils.setHtmlText(backText, resources.getString(StringResIds.advert_operhint_four));
		UIHelper.zoomTextSize(backText, 28, ZoomMode.KeepHV);
	}

	/** 问题列表布局 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void layoutAsk()
	{
		UIHelper.zoomSize3(askBgIcon, 1599, 933, ZoomMode.KeepHV);
		// The inner background is 4 scaled units smaller in each direction than the outer one,
		// which leaves the outer border visible around it.
		UIHelper.zoomSize3(askBgTwoIcon, 1599 - UIHelper.scaleToMin(4), 933 - UIHelper.scaleToMin(4), ZoomMode.KeepHV);
		
		// Outer frame: corner radius 30 and a 4-unit stroke over a five-color gradient;
		// setBackgroundDrawable is used because the view may run below API 16.
		askBgIcon.setBackgroundDrawable(UIHelper.createStrokedGradientDrawable(GradientDrawable.RECTANGLE, UIHelper.scaleToMin(30), UIHelper.scaleToMin(0), UIHelper.scaleToMin(4), UIHelper.scaleWidth(0), UIHelper.scaleHeight(0), UIHelper.scaleWidth(1599), UIHelper.scaleHeight(933), new int[] { Color.parseColor("#2EE5EB"), Color.parseColor("#886ee69d"), Color.parseColor("#2250d190"), Color.parseColor("#886ee69d"), Color.parseColor("#2EE5EB") }));
		askBgTwoIcon.setBackgroundDrawable(UIHelper.createGradientRoundDrawable(UIHelper.scaleToMin(30), 0, 0, UIHelper.scaleWidth(1599 - UIHelper.scaleToMin(4)), UIHelper.scaleHeight(933 - UIHelper.scaleToMin(4)), new int[] { Color.parseColor("#552EE5EB"), Color.parseColor("#48556f9c"), Color.parseColor("#48556f9c"), Color.parseColor("#48556f9c"), Color.parseColor("#48556f9c"), Color.parseColor("#48556f9c"), Color.parseColor("#48556f9c") }));
		
		FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) askHintText.getLayoutParams();
		params1.setMargins(0, 0, 0, UIHelper.zoomVertical(90, ZoomMode.KeepHV));
		params1.height = UIHelper.zoomVertical(120, ZoomMode.KeepHV);
		askHintText.setLayoutParams(params1);
		UIHelper.applyTextSize(askHintText, UIHelper.scaleToMin(34));
		
		UIHelper.zoomSize3(askTimeLoadingBar, 182, 182, ZoomMode.KeepHV);
		FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) askTimeLoadingBar.getLayoutParams();
		// Spinner and countdown text sit near the bottom right: the 182-wide spinner at x 1440 and
		// the 100-wide text at x 1481, so the text is centered on the spinner.
		params3.setMargins(UIHelper.scaleWidth(1440), 0, 0, UIHelper.zoomVertical(90, ZoomMode.KeepHV));
		askTimeLoadingBar.setLayoutParams(params3);
		
		UIHelper.zoomSize3(askTimeHintText, 100, 100, ZoomMode.KeepHV);
		FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) askTimeHintText.getLayoutParams();
		params2.setMargins(UIHelper.scaleWidth(1481), 0, 0, UIHelper.zoomVertical(131, ZoomMode.KeepHV));
		askTimeHintText.setLayoutParams(params2);
		UIHelper.applyTextSize(askTimeHintText, UIHelper.scaleToMin(40));
		
		UIHelper.zoomSize3(askScrollView, 1599, 933, ZoomMode.KeepHV);
		askScrollView.setPadding(UIHelper.scaleWidth(50), UIHelper.scaleHeight(50), UIHelper.scaleWidth(20), UIHelper.scaleHeight(150));
		// setScrollBarSize exists only from API 16, hence the runtime check along with the
		// TargetApi annotation.
		if (android.os.Build.VERSION.SDK_INT >= 16)
			askScrollView.setScrollBarSize(UIHelper.scaleWidth(60));
		askScrollView.setBackgroundColor(Color.parseColor("#00000000"));
		
		FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) askMultiLayout.getLayoutParams();
		// Question list width is askListWidth, 1070 design pixels, centered in the scroll view.
		params4.width = UIHelper.zoomHorizontal(askListWidth, ZoomMode.KeepHV);
		params4.gravity = Gravity.CENTER_HORIZONTAL;
		askMultiLayout.setLayoutParams(params4);
		
		askMultiLayout.setFocusable(false);
	}

	/** 分类广告列表布局 */
	private void layoutOk()
	{
		UIHelper.zoomHeight3(okRoot, okRootHeight, ZoomMode.KeepHV);
		
		FrameLayout.LayoutParams okShadowViewParams = (FrameLayout.LayoutParams) okShadowView.getLayoutParams();
		okShadowViewParams.height = UIHelper.scaleHeight(okTopGap);
		okShadowView.setLayoutParams(okShadowViewParams);
		FrameLayout.LayoutParams okShadeViewParams = (FrameLayout.LayoutParams) okShadeView.getLayoutParams();
		okShadeViewParams.height = UIHelper.scaleHeight(okShadeHeight);
		okShadeViewParams.topMargin = UIHelper.scaleHeight(okTopGap);
		okShadeView.setLayoutParams(okShadeViewParams);
		
		// The list frame is the whole 1920 width and 310 + 20 * 2 = 350 design pixels tall.
		UIHelper.zoomAndApplyRect3(okListRoot, 0, UIHelper.scaleHeight(30), 1920, okListHeight + askPadding * 2, ZoomMode.KeepHV);
		
		UIHelper.zoomAndApplyRect3(typeRectIcon, typeRectLeft, typeRectTop, typeRectWidth, typeRectHeight, ZoomMode.KeepHV);
		UIHelper.zoomAndApplyRect3(typeRectCoverIcon, typeRectLeft - 5, typeRectTop, typeRectWidth + 7, typeRectHeight + 8, ZoomMode.KeepHV);
		UIHelper.zoomAndApplyRect3(typeRectGoldIcon, typeRectLeft, typeRectTop, typeRectWidth, typeRectHeight, ZoomMode.KeepHV);
		// The gold cover extends 25 left and 24 above the box: left 42, top -4, width 338, height
		// 343; typeCatchFocusView uses exactly the same rectangle.
		UIHelper.zoomAndApplyRect3(typeRectCoverGoldIcon, typeRectLeft - 25, typeRectTop - 24, typeRectWidth + 38, typeRectHeight + 33, ZoomMode.KeepHV);
		UIHelper.zoomAndApplyRect3(typeCatchFocusView, typeRectLeft - 25, typeRectTop - 24, typeRectWidth + 38, typeRectHeight + 33, ZoomMode.KeepHV);
		// Up arrows go at x 242 and y 31, the down arrows at x 242 and y 266; the focused and
		// plain variants overlap.
		UIHelper.zoomAndApplyRect3(okTypesUpIcon, okArrowSize, okArrowTop - 3, okArrowWidth, okArrowHeight, ZoomMode.KeepHV);
		UIHelper.zoomAndApplyRect3(okTypesUpFocusIcon, okArrowSize, okArrowTop - 3, okArrowWidth, okArrowHeight, ZoomMode.KeepHV);
		UIHelper.zoomAndApplyRect3(titleMarquee, titleLeft, titleMarginTop, titleWidth, titleHeight, ZoomMode.KeepHV);
		UIHelper.zoomAndApplyRect3(okTypesDownIcon, okArrowLeft, okArrowDownTop + 3, okArrowWidth, okArrowHeight, ZoomMode.KeepHV);
		UIHelper.zoomAndApplyRect3(okTypesDownFocusIcon, okArrowLeft, okArrowDownTop + 3, okArrowWidth, okArrowHeight, ZoomMode.KeepHV);
		
		UIHelper.zoomSize3(okLoadingBar, 100, 100, ZoomMode.KeepHV);
		
		UIHelper.zoomTextSize(titleMarquee, 50, ZoomMode.KeepHV);
		
		// 列表栏
		UIHelper.zoomAndApplyRect3(okAdsTable, adsLeft, adsTop, 1920 - adsLeft, okListHeight, ZoomMode.KeepHV);
		// 添加事件
		adsTableListener = new MoneyItemFactory(this);
		// MoneyItemFactory serves as both loaders; items are 290 by 310 design pixels in a single
		// column with 60 pixels of spacing.
		adsAdapter = new ItemLayoutManager(okAdsTable, true);
		adsAdapter.setItemLoader(adsTableListener, adsTableListener);
		adsAdapter.setItemWidth(UIHelper.scaleWidth(adsListWidth));
		adsAdapter.setItemHeight(UIHelper.scaleHeight(okListHeight));
		adsAdapter.setSpacingX(UIHelper.zoomHorizontal(60, ZoomMode.KeepHV));
		adsAdapter.setColumns(1);
		
		/** 分类列表 */
		UIHelper.zoomAndApplyRect3(okTypesList, typeRectLeft + 5, typeRectTop, okListRight - 5, typeRectHeight, ZoomMode.KeepHV);
		okTypesList.setOnItemClickListener(this);
		okTypesList.setOnItemSelectedListener(this);
		okTypesList.setOnTouchListener(new TouchConsumer(this));
		okTypesUpIcon.setOnClickListener(this);
		okTypesDownIcon.setOnClickListener(this);
	}

	/** 加载本地广告 */
	private void loadLocalAdvert()
	{
		// Reads the cached list first with local=true; if that yields no categories,
		// parseAdvertList sends MSG_INIT_LOAD with this path and request.
		String path = new StringBuilder(String.valueOf(ImageCacheManager.getCacheDir())).append("/advert_makemoney.xml").toString();
		loadAdvert(true, path, ApiRequest.buildAdMakeMoneyList());
	}

	/** UI线程提交任务 */
	private void postStartTasks()
	{
		// Both runnables go onto uiHandler in order, so the adapter setup runs before the start
		// task and neither runs inside the current call.
		uiHandler.post(new AdapterSetupRunnable(this));
		uiHandler.post(new StartTaskRunnable(this));
	}

	/** 清空列表 */
	private void clearLists()
	{
		// Null-tolerant because setAdPlayList and setAdListOfCurrent can install any list, null
		// included.
		if (adPlayList != null)
		{
			adPlayList.clear();
		}
		else
		{
			adPlayList = new ArrayList();
		}
		
		if (adListOfCurrent != null)
		{
			adListOfCurrent.clear();
		}
		else
		{
			adListOfCurrent = new ArrayList();
		}
	}

	/** 读取广告参数(adid) */
	private void readAdArgs()
	{
		// Precedence: an adid in the extras wins and clears lastAdType; without one, lastAdId from
		// the previous visit is used, and if both are empty adId stays "".
		adId = "";
		Bundle bundle = getExtras();
		if (bundle != null)
		{
			adId = bundle.getString("adid");
		}
		if (!TextUtils.isEmpty(adId))
		{
			lastAdType = "";// 有adid则无需记录上次点击
		}
		if (TextUtils.isEmpty(adId) && !TextUtils.isEmpty(lastAdId))
		{// 未传递adid且记录了上次点击，则使用上次的adid
			adId = lastAdId;
		}
	}

	/** 前台操作栏定时消失处理 */
	private void showOkPanelDefault()
	{
		showOkPanel(HIDE_DELAY_MS);
	}

	/** 继续播放 */
	private void restoreAdPlay()
	{
		// Marks the wait page as shown, makes the content visible and replays the ad at the
		// remembered position and category.
		prevAskShown = askShown;
		askShown = true;
		UIHelper.setVisible(contentRoot, true);
		playAt(indexWithPlay, typeWithPlay);
	}

	/** 取消与飞机、文字相关动画 */
	private void cancelAnimations()
	{
		if (planeMoveInAnim != null)
		{
			planeMoveInAnim.cancel();
		}
		if (planeMoveBackAnim != null)
		{
			planeMoveBackAnim.cancel();
		}
		if (planeRotateAnim != null)
		{
			planeRotateAnim.cancel();
		}
		if (planeRotateBackAnim != null)
		{
			// After cancel, end() jumps the rotation to this animator's end value of 0, so the
			// plane is not left tilted.
			planeRotateBackAnim.cancel();
			planeRotateBackAnim.end();
		}
		if (planeExitAnim != null)
		{
			planeExitAnim.cancel();
		}
		if (planeAnimSet != null)
		{
			planeAnimSet.cancel();
		}

		if (textMoveInAnim != null)
		{
			textMoveInAnim.cancel();
		}
		if (textMoveBackAnim != null)
		{
			textMoveBackAnim.cancel();
		}
		if (textExitAnim != null)
		{
			textExitAnim.cancel();
		}
		if (textAnimSet != null)
		{
			textAnimSet.cancel();
		}

		// The views are hidden as well because cancelling an animator leaves its target at the
		// last animated value.
		UIHelper.setVisible(smokeIcon, false);
		UIHelper.setVisible((View) planeText, false);
		UIHelper.setVisible(planeIcon, false);
	}

	/** 记录当前广告，供下次进入时定位 */
	private void saveLastAd()
	{
		// Only an ad with a non-empty putonId is remembered, together with its category code.
		if (currentAd != null && !TextUtils.isEmpty(currentAd.putonId))
		{
			lastAdId = currentAd.putonId;
			lastAdType = currentAd.clsCode;
		}
	}

	/** 关闭列表，返回主界面 */
	private void backToMain()
	{
		DebugLog.error("返回主界面");
		HandlerUtil.sendEmpty(null, 17);
		// Clearing classifyList makes the next onShow2 reload the list instead of reusing it.
		if (classifyList != null)
		{
			classifyList.clear();
		}
		
		if (okAdsTable != null)
		{
			okAdsTable.removeAllViews();
			okAdsTable.clearFocus();
		}
		
		if (adsAdapter != null)
		{
			adsAdapter.clear();
		}
		
		UIHelper.setVisible(okRoot, false);
		UIHelper.setVisible(operHintRoot, false);
	}

	/** 获得右侧列表需要定位的位置 */
	private int computeFocusIndex()
	{
		// Precedence: a pending index set by switchType wins and is consumed; otherwise the play
		// index is used when the shown list and the playing list start with the same category;
		// otherwise 0.
		DebugLog.info("getIndexForLastFocus自动定位");
		int result = 0;
		if (pendingFocusIndex != -1)
		{
			result = pendingFocusIndex;
			pendingFocusIndex = -1;
		}
		// 如果当前右侧分类和播放的分类属于一种情况
		else if (adListOfCurrent != null && adPlayList != null && !adListOfCurrent.isEmpty() && !adPlayList.isEmpty() && ((AdItem) adListOfCurrent.get(0)).clsCode.equals(((AdItem) adPlayList.get(0)).clsCode))
		{
			DebugLog.debug("getIndexForLastFocus自动定位位置-当前显示与播放是一个类型的列表mIndexWithPlay=" + indexWithPlay);
			result = indexWithPlay;
		}
		else
		{
			DebugLog.info("getIndexForLastFocus自动定位-当前显示与播放不是一个类型的列表.");
			result = 0;
		}
		return result;
	}


	/**
	 * 标记单选题的答题结果
	 * 
	 * @param selectedIndex
	 *            1表示回答正确
	 * @param v
	 *            选中的选项
	 */
	private synchronized void markAnswer(int selectedIndex, View v)
	{
		// selectedIndex is the server's verdict: 1 marks the answer right and stores 1 in the
		// question, anything else shows the error icon and stores 0.
		boolean result = (selectedIndex == 1);
		View progress = (View) v.getTag(ViewIds2.tag_2);
		// tag_2 holds the question's spinner and tag_3 its answer icon, both set in
		// buildQuestionViews.
		View ansicon = (View) v.getTag(ViewIds2.tag_3);// 答案选项的图片
		UIHelper.setVisible(progress, false);// 隐藏加载进度
		UIHelper.setVisible(ansicon, true);// 显示答案图标
		ansicon.setBackgroundResource(result ? DrawableIds.ask_anwser_right : DrawableIds.ask_anwser_error);
		Question q = (Question) v.getTag();
		q.selectedIndex = result ? 1 : 0;
		judgeHasAnswerAll(v);// 判断题目是否全部解答
	}

	/**
	 * 观看视频给用户发放金币
	 * 
	 * @param playIndex
	 *            播放序号
	 * @param adItem
	 *            观看的广告
	 */
	private void giveGoldWithWatch(final int playIndex, final AdItem adItem)
	{
		// Skipped when a reward was already requested for this ad or the ad has no id; allAnswered
		// is set before the request so later ticks cannot send a second one.
		if (allAnswered || adItem == null || StringUtils.isBlank(adItem.adId))
		{
			return;
		}
		DebugLog.info("giveGoldWithWatch");
		allAnswered = true;
		// "Y" with 0 seconds and the current questions; giveGoldSeq is pre-incremented so
		// startAd's own increment makes replies for earlier ads distinguishable.
		giveGoldCall = UserSession.getInstance().requestRewardAd(++giveGoldSeq, adItem, "Y", 0, questions, new GoldRewardResponseHandler(this, playIndex, adItem));
	}

	/** 启动定位播放列表的异步任务 */
	private void startResetLoop(final View v, final int index, final AdItem title)
	{
		// The panel is shown and its hide timer restarted even when title is null and nothing is
		// loaded.
		showOkPanel(HIDE_DELAY_MS);
		if (title == null)
		{
			return;
		}
		// An earlier locate task is cancelled so only the newest one, numbered by asyncTaskSeq,
		// runs.
		if (loadRightListTask != null)
		{// 有相同的任务则先取消
			loadRightListTask.cancel(true);
			loadRightListTask = null;
		}
		loadRightListTask = new ResetLoopListTask(this, ++asyncTaskSeq, title, index);
		// Each call creates a new cached thread pool for the single task.
		loadRightListTask.executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
	}

	/**
	 * 提交单个答题
	 * 
	 * @param v
	 *            选中项
	 * @param single
	 *            为false时标记问题处于提交状态
	 */
	private void submitAnswer(View v, final boolean single)
	{
		// 提交答题结果
		Question question = (Question) v.getTag();
		// Tags on the option view: the default tag is the Question, tag_1 the option index, tag_2
		// the spinner, tag_3 the answer icon, tag_4 the selection outline.
		if (question == null || question.ad == null)
		{
			return;
		}
		// 已经回答过且不可修改
		if (canAnswer(question))
		{
			return;
		}

		addAnswered(question);
		if (!single)
		{
			// Only multi-option submissions mark the question as pending; the branches below clear
			// it again when no server call is needed.
			questionPending = true;
		}
		// Multi-choice and no-right-wrong questions are judged locally: each press toggles the
		// outline and adds or removes this option's value in explain through Question.insertSorted
		// or Question.removeFirstChar.
		if ("1".equals(question.multiAnswer) || !question.isAnswer)
		{// 多选题或无对错的单选题
			DebugLog.info("提交问题submitAnwserWithMulti.多选和单选无对错");
			View ansChoose = (View) v.getTag(ViewIds2.tag_4);
			if (UIHelper.isVisible(ansChoose))
			{
				// 已经选中-->删除选中的标记
				UIHelper.setVisible(ansChoose, false);
				String selectIndex = Question.optionLetter(((Integer) v.getTag(ViewIds2.tag_1)).intValue());
				question.explain = Question.removeFirstChar(question.explain, selectIndex);
				DebugLog.info("删除答案后的答案：" + question.explain);
			}
			else
			{
				UIHelper.setVisible(ansChoose, true);
				String selectIndex = Question.optionLetter(((Integer) v.getTag(ViewIds2.tag_1)).intValue());
				question.explain = Question.insertSorted(question.explain, selectIndex);
				DebugLog.info("插入答案后的答案：" + question.explain);
			}
			View myans = (View) v.getTag(ViewIds2.tag_3);
			myans.setBackgroundResource(DrawableIds.ask_anwser_right);
			// The icon shows the right mark after any local selection, even when the last selected
			// option was just removed.
			UIHelper.setVisible(myans, true);
			question.selectedIndex = 1;
			questionPending = false;
			judgeHasAnswerAll(v);
		}
		else if (question.isAnswer)
		{
			/*
			 * 有对错的单选题，提交到服务器判断
			 */
			DebugLog.info("提交问题submitAnwserWithMulti.单选有对错");
			// Questions with a right answer go to the server; the spinner stays up until
			// markAnswer receives the verdict.
			ProgressBar progress = (ProgressBar) v.getTag(ViewIds2.tag_2);
			UIHelper.setVisible(progress, true);
			View ansChoose = (View) v.getTag(ViewIds2.tag_4);
			UIHelper.setVisible(ansChoose, true);// 显示选中的答案标记图像
			// updateCountdown waits when this is above 0 instead of submitting, leaving the
			// submission to the answer replies.
			submitCount++;// 递增调用计数
			// Single choice: explain is replaced by this option's value instead of being toggled.
			question.explain = Question.optionLetter(((Integer) v.getTag(ViewIds2.tag_1)).intValue());
			ApiRequest request = ApiRequest.buildJudgeAdQuestionAnswer(question.ad.adId, question.id, question.explain);
			HttpRequests.postAsync(answerSeq, request.getAction(), request.getBody(), new VoteResponseHandler(this, v));
		}
		else
		{
			UIHelper.setVisible((View) v.getTag(ViewIds2.tag_4), true);
			View myans = (View) v.getTag(ViewIds2.tag_3);
			myans.setBackgroundResource(DrawableIds.ask_anwser_right);
			UIHelper.setVisible(myans, true);
			question.explain = Question.optionLetter(((Integer) v.getTag(ViewIds2.tag_1)).intValue());
			question.selectedIndex = 1;
			questionPending = false;
			judgeHasAnswerAll(v);
		}
	}

	/** 右侧列表显示 */
	private void showRightList(String code, boolean hide, boolean ensureFocus)
	{
		DebugLog.debug("showRightAndHideLater显示右侧列表，是否延迟：type=" + code + ",delayed=" + hide);
		// Cancels the previous right-list task so only the one numbered by the new listLoadSeq
		// remains.
		if (rightListTask != null)
		{
			rightListTask.cancel(true);
			rightListTask = null;
		}
		DebugLog.info("异步任务异常-AsyncTaskForLoadRightList.运行线程=" + Thread.currentThread().getName());
		rightListTask = new LoadRightListTask(this, ++listLoadSeq, code, hide, ensureFocus);
		rightListTask.executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
	}

	/**
	 * 提交所有问题答案获取奖励
	 * 
	 * @param adItem
	 *            答题对应的广告
	 * @param index
	 *            传递的序列id
	 */
	private void submitAllAnswers(AdItem adItem, int index, String adType)
	{
		// Only one submission per ad: the flag is cleared by startAd and onLayerRefresh.
		if (allAnswered)
		{
			DebugLog.error("已经提交过所有答案，所以返回了");
			return;
		}
		
		for (int i = 0; i < questions.size(); i++)
		{
			DebugLog.debug("提交所有问题答案：单个问题结果：" + Question.joinWithComma(((Question) questions.get(i)).explain));
		}

		// 提交所有答案给服务器
		DebugLog.error("移除提交消息，开始提交所有答案获取奖励.");
		// Removing MSG_REFRESH stops a queued judgeHasAnswerAll submission from firing after this
		// one.
		uiHandler.removeMessages(MSG_REFRESH);
		questionPending = true;
		allAnswered = true; // 标记所有答题已提交待反馈
		askHintText.setText(resources.getString(StringResIds.ask_renderhint));
		// answerSeq is pre-incremented, so the request's number is newer than any earlier
		// single-answer request.
		submitAllCall = UserSession.getInstance().requestRewardAd(++answerSeq, adItem, "Y", 0, questions, new GoldPurchaseResponseHandler(this, index, adItem, adType));
	}

	private final void loadAdvert(boolean local, String cachePath, ApiRequest request)
	{
		DebugLog.debug("loadAdvert.网络路径：" + request.getAction());
		DebugLog.debug("loadAdvert.网络请求：" + request.getBody());
		// Remembered so getListFromXml can rebuild soft-referenced lists from the same file later.
		xmlPath = cachePath;
		// Emptied before either path starts, so a failed or empty load leaves no stale categories
		// behind.
		if (classifyList == null)
		{
			classifyList = new ArrayList();
		}
		else
		{
			classifyList.clear();
		}
		if (local)
		{
			DebugLog.info("loadAdvert-启动线程从缓存获取");
			new AdvertLoadThread(this, cachePath, request).start();
		}
		else
		{
			DebugLog.info("loadAdvert-启动线程从网络获取");
			// advertLoadSeq is pre-incremented per network request; onHide2 bumps it again.
			advertLoadCall = HttpRequests.postAsync(++advertLoadSeq, request.getAction(), request.getBody(), new AdvertResponseHandler(this, cachePath, request));
		}
	}

	/**
	 * 加载返回的xml广告数据
	 * 
	 * @param local
	 *            是否加载本地数据 true表示本地xml
	 * @param result
	 *            字符串类型的xml广告数据
	 * @param cachePath
	 *            缓存路径
	 * @param request
	 *            网络请求
	 */
	private void parseAdvertList(boolean local, String result, String cachePath, ApiRequest request)
	{
		DebugLog.info("loadAdvertList");
		try
		{
			// A blank result skips parsing and falls through to the empty-list handling below.
			if (!StringUtils.isBlank(result))
			{
				Document xmlDoc = XmlUtil.parse(result);
				if (!ResponseError.isSuccess(xmlDoc))
				{
					// An error response ends loading and shows the error dialog that closes the layer, unless
					// the layer is hidden. classifyList stays empty.
					setLoading(false);
					if (!hidden)
					{
						String message = ResponseError.getErrorMessage(xmlDoc);
						showDialog(resources.getString(StringResIds.http_call_errornew, resources.getString(StringResIds.g_nav_money), message), retryClickListener, retryRunnable);
					}
					return;
				}
				// 解析列表
				if (XmlUtil.selectNode(xmlDoc, "/response/data") != null)
				{
					NodeList nodes = XmlUtil.selectNodes(xmlDoc, "/response/data/classify");
					// A non-numeric total or code throws here and lands in the outer catch, which
					// ends the method without posting tasks or showing a dialog.
					if (nodes != null && nodes.getLength() != 0 && classifyList != null)
					{
						for (int j = 0; j < nodes.getLength(); j++)
						{
							Node node = nodes.item(j);
							CategoryItem classItem = CategoryItem.fromXml(node);
							NodeList item = node.getChildNodes();
							ArrayList cellList = new ArrayList();
							if (item != null && item.getLength() != 0)
							{
								// Categories with total 0 are dropped, as are those whose valid
								// ads do not match the total: total "3" with two parsed ads is
								// left out entirely.
								if (Integer.valueOf(classItem.total).intValue() > 0)
								{
									for (int k = 0; k < item.getLength(); k++)
									{
										AdItem adItem = AdItem.parseAdWithDefs(item.item(k));
										if (adItem != null)
										{
											cellList.add(adItem);
										}
									}
									if (Integer.valueOf(classItem.total).intValue() == cellList.size())
									{
										classifyList.add(classItem);
										// Ads are sorted with OrderComparator2 before caching, so
										// list positions follow that order.
										Collections.sort(cellList, new OrderComparator2());
										adsCache.put(Integer.valueOf(classItem.code).intValue(), new SoftReference(cellList));
									}
								}
							}
						}
						Collections.sort(classifyList, new OrderComparator());
					}
				}
			}
			// An empty local result escalates to a network load through MSG_INIT_LOAD; an empty
			// network result shows the empty dialog unless the layer is hidden.
			if (classifyList == null || classifyList.isEmpty())
			{
				if (local)
				{
					DebugLog.info("loadAdvertList-数据为空且使用本地xml，则发送消息采用网络数据.");
					// 本地xml列表数据为空，需要调用网络数据
					SparseArray map = new SparseArray(2);
					map.put(0, cachePath);
					map.put(1, request);
					HandlerUtil.sendObj(uiHandler, MSG_INIT_LOAD, map);
				}
				else
				{
					DebugLog.info("loadAdvertList-数据为空，但是不使用缓存，则提示信息.");
					if (!hidden)
					{
						showDialog(resources.getString(StringResIds.http_call_emptynew, resources.getString(StringResIds.g_nav_money)), retryClickListener, retryRunnable);
						setLoading(false);
					}
				}
			}
			else
			{
				// 提交任务
				postStartTasks();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 切换分类
	 * 
	 * @param direction
	 *            true为切换到上一个分类，false为切换到下一个分类
	 * @param ensureFocus
	 *            是否请求焦点到分类列表
	 * @param forceIndexWithPlay
	 *            强制定位到此位置.0为开始位置,1为右侧列表最后一个位置.
	 */
	private void switchType(boolean direction, boolean ensureFocus, int forceIndexWithPlay)
	{
		// Blocked while questions are shown or during the 200 ms lockout started by a previous
		// switch.
		if (UIHelper.isVisible(askRoot) || !canSwitchAd)
		{
			return;
		}
		
		// 短时间内屏蔽再次切换
		if (canSwitchAd)
		{
			canSwitchAd = false;
			uiHandler.postDelayed(new ShowLayerRunnable(this), 200);
		}

		// With a single category the lockout is still started but nothing switches.
		if (classifyList != null && classifyList.size() == 1)
		{
			return;
		}
		
		pendingFocusIndex = -1;
		int index = 0;
		if (direction)
		{
			// direction true moves to the previous category. indexOfType returns 0 for an unknown
			// code, so from there the previous step is -1; onKey only calls this when the current
			// category is not already at that end.
			index = indexOfType(curTypeCode) - 1;
		}
		else
		{
			index = indexOfType(curTypeCode) + 1;
		}
		curTypeCode = ((CategoryItem) classifyList.get(index)).code;

		// 这种情况需要在右侧列表加载完毕之后获取焦点
		if (!ensureFocus)
		{
			// When focus goes to the list, the target item is chosen now: 0 selects the first ad;
			// 1 selects the last, for example total "8" gives index 7.
			if (forceIndexWithPlay == 0)
			{
				pendingFocusIndex = 0;
			}
			else if (forceIndexWithPlay == 1)
			{
				// 分类列表往上翻-->右侧列表定位最后一个
				try
				{
					CategoryItem lastType = (CategoryItem) classifyList.get(index);
					pendingFocusIndex = (Integer.valueOf(lastType.total).intValue() - 1);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		else
		{
			// When the switch keeps focus on the type box, focus is moved there before the list
			// reloads.
			typeCatchFocusView.requestFocus();
		}

		// The list is loaded with hide set, and focus into it is requested only when the box does
		// not keep focus.
		showRightList(curTypeCode, true, !ensureFocus);
		showOkPanelDefault();

		// The arrow for the direction just taken is highlighted, and hideAskRunnable is posted to
		// clear it 200 ms later.
		uiHandler.removeCallbacks(hideAskRunnable);
		if (direction)
		{
			UIHelper.setVisible(okTypesUpFocusIcon, true);
			UIHelper.setVisible(okTypesDownFocusIcon, false);
		}
		else
		{
			UIHelper.setVisible(okTypesUpFocusIcon, false);
			UIHelper.setVisible(okTypesDownFocusIcon, true);
		}
		// 控制箭头消失
		uiHandler.postDelayed(hideAskRunnable, 200);

		updateTypeArrows(indexOfType(curTypeCode));
	}

	/** 显示或隐藏问题列表(是否渐隐) */
	private void setAskVisible(boolean visible, boolean animed, boolean notifyPlay)
	{
		// Clearing a running fade first stops an older animation from finishing afterwards and
		// undoing this change.
		GoliveViewUtils.clearAnimation(askRoot);

		if (!animed)
		{
			UIHelper.setVisible(askRoot, visible);
			// Without animation the play notification is sent at once; with animation, notifyPlay
			// is passed to the hide listener as 1 or 0 instead.
			if (notifyPlay)
			{
				HandlerUtil.sendEmpty(uiHandler, MSG_SHOW_GOLD);
			}
		}
		else
		{
			AlphaAnimation anim;
			if (visible)
			{
				anim = new AlphaAnimation(0.0f, 1.0f);
				anim.setDuration(300);
				anim.setFillEnabled(false);
				anim.setAnimationListener(new ClearAndShowAnimationListener(this));
			}
			else
			{
				anim = new AlphaAnimation(1.0f, 0.0f);
				anim.setDuration(300);
				anim.setFillEnabled(false);
				anim.setAnimationListener(new ClearAndHideStepListener(this, notifyPlay ? 1 : 0));
			}

			askRoot.startAnimation(anim);
		}
	}

	/** 题目是否已作答且不能再修改 */
	private synchronized boolean canAnswer(Question q)
	{
		// Only single-choice and right-answer questions lock once answered; a multi-choice
		// question without a right answer stays changeable, for example multiAnswer "1" with
		// isAnswer false returns false even when listed.
		boolean isValidQuestion = ("0".equals(q.multiAnswer) || TextUtils.isEmpty(q.multiAnswer) || q.isAnswer);
		return isValidQuestion && answeredList.contains(q);
	}

	/** 显示留存提示 */
	private void showResult(Bundle data)
	{
		DebugLog.info("showResult");
		if (data != null)
		{
			int playIndex = data.getInt("index");
			DebugLog.info("showResult1.index=" + playIndex + ",indexWithAdvert=" + indexWithAdvert);
			data.getString("adtype");
			String resultCode = data.getString("resultstyle");
			String gold = data.getString("golds");
			data.getString("info");
			// Results for an ad that is no longer current are dropped by comparing the play index
			// with indexWithAdvert.
			if (playIndex == indexWithAdvert)
			{
				showCount++;
				// Result style "2" shows the gold amount in the ask hint and sends MSG_SHOW_ASK
				// after 3 s; other styles fade in the harvest hint and send MSG_COUNTDOWN after 3
				// s.
				if ("2".equals(resultCode))
				{
					// "$" in the string resource is replaced by the currency symbol and amount,
					// and that same substring is then highlighted.
					String tips = resources.getString(StringResIds.ask_harvest).replace("$", UserSession.currencySymbol + gold);
					askHintText.setText(tips);
					TextViewUtils.highlightSubstrings(askHintText, Color.parseColor("#ff7156"), new String[]
					{ UserSession.currencySymbol + gold });
					HandlerUtil.sendArg1Delayed(uiHandler, MSG_SHOW_ASK, showCount, 3000L);
				}
				else
				{
					// An empty or "0" gold value shows the limit message instead of an amount.
					if (!TextUtils.isEmpty(gold) && !"0".equals(gold))
					{
						GoliveViewUtils.setHtmlText(harvestHintText, resources.getString(StringResIds.watch_harvest, UserSession.currencySymbol, gold));
					}
					else
					{
						harvestHintText.setText(StringResIds.gold_max_limit_harvest);
					}
					harvestHintText.setVisibility(View.VISIBLE);
					AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
					anim.setFillEnabled(false);
					anim.setDuration(800);
					anim.setAnimationListener(new ShowAnimationEndListener(this, playIndex));
					harvestHintText.startAnimation(anim);
					HandlerUtil.sendArg1Delayed(uiHandler, MSG_COUNTDOWN, showCount, 3000L);
				}
			}
		}
	}

	/** 将用户已答题目加入已答列表,避免重复提交 */
	private synchronized void addAnswered(Question question)
	{
		// Keeps each question once, so answeredList.contains in canAnswer reflects whether it was
		// ever submitted.
		if (!answeredList.contains(question))
		{
			answeredList.add(question);
		}
	}

	/** 查找目标广告出现的位置(返回[0]为cellIndex,[1]为typeIndex,默认返回0,0) */
	private Integer[] findIndexOfType(String target, int findby)
	{
		DebugLog.info("getIndexOfListAndTypeList获取位置");
		// Returns {cellIndex, typeIndex}; {0, 0} is both the default and a real hit on the first
		// ad of the first category.
		Integer[] result = new Integer[2];
		result[0] = Integer.valueOf(0);
		result[1] = Integer.valueOf(0);
		try
		{
			if (classifyList == null || classifyList.isEmpty() || adsCache == null)
			{
				return result;
			}

			for (int i = 0; i < classifyList.size(); i++)
			{// 遍历所有类型
				ArrayList list = getListFromMemory(((CategoryItem) classifyList.get(i)).code);
				// Categories whose cached list count differs from their declared total are skipped
				// rather than searched.
				if (list == null || list.size() != Integer.valueOf(((CategoryItem) classifyList.get(i)).total).intValue())
				{
					continue;
				}

				DebugLog.debug("getIndexOfListAndTypeList获取位置.当前分类：" + ((CategoryItem) classifyList.get(i)).code);
				for (int j = 0; j < list.size(); j++)
				{
					// findby 0 matches adId, 1 matches putonId; any other value matches nothing
					// and returns {0, 0}.
					if (findby == 0)
					{
						if (((AdItem) list.get(j)).adId.equals(target))
						{
							if (TextUtils.isEmpty(lastAdType))
							{
								result[0] = Integer.valueOf(j);
								result[1] = Integer.valueOf(i);
								return result;
							}
							else if (lastAdType.equals(((AdItem) list.get(j)).clsCode))
							{
								result[0] = Integer.valueOf(j);
								result[1] = Integer.valueOf(i);
								return result;
							}
						}
					}
					else if (findby == 1)
					{
						if (((AdItem) list.get(j)).putonId.equals(target))
						{
							if (TextUtils.isEmpty(lastAdType))
							{
								result[0] = Integer.valueOf(j);
								result[1] = Integer.valueOf(i);
								return result;
							}
							else if (lastAdType.equals(((AdItem) list.get(j)).clsCode))
							{
								result[0] = Integer.valueOf(j);
								result[1] = Integer.valueOf(i);
								return result;
							}
						}
					}
					else
					{
						continue;
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 设置播放位置和播放类型
	 * 
	 * @param cellIndex
	 * @param typeIndex
	 */
	private void setIndexWithPlayAndType(int cellIndex, int typeIndex)
	{
		DebugLog.debug("setIndexWithPlayAndType.index=" + cellIndex);
		indexWithPlay = cellIndex;
		typeWithPlay = typeIndex;
	}

	/** 播放留存金币飞机动画 */
	private void playGoldAnimation(final AdItem ad)
	{
		int resId = StringResIds.watch_pregold;
		// Question ads (type "2") show the right-answer gold, other ads the watch gold.
		String golds = "2".equals(ad.adType) ? ad.rightGolds : ad.watchGolds;
		GoliveViewUtils.setHtmlText(planeText, resources.getString(resId, UserSession.currencySymbol, golds));

		cancelAnimations();

		UIHelper.setVisible(planeIcon, true);
		UIHelper.setVisible(smokeIcon, true);
		UIHelper.setVisible((View) planeText, true);

		/* 飞机 */
		int hadLength = UIHelper.scaleWidth(1920) - UIHelper.scaleWidth(500);
		planeMoveInAnim = ObjectAnimator.ofFloat(planeIcon, "translationX", new float[]
		{ 0, 0 - hadLength + 700 });
		planeMoveInAnim.setDuration(400);
		planeMoveInAnim.setInterpolator(new LinearInterpolator());
		planeMoveInAnim.setRepeatCount(0);

		planeMoveBackAnim = ObjectAnimator.ofFloat(planeIcon, "translationX", new float[]
		{ 0 - hadLength + 700, 0 - hadLength });
		planeMoveBackAnim.setDuration(1100);
		planeMoveBackAnim.setInterpolator(new DecelerateInterpolator());
		planeMoveBackAnim.setRepeatCount(0);

		// Rotation pivots at four fifths of the width and height, so the tilt swings around the
		// plane's lower right area.
		planeIcon.setPivotX(planeIcon.getWidth() * 4 / 5);
		planeIcon.setPivotY(planeIcon.getHeight() * 4 / 5);

		planeRotateAnim = ObjectAnimator.ofFloat(planeIcon, "rotation", new float[]
		{ 0.0f, 15.0f });
		planeRotateAnim.setDuration(400);
		planeRotateAnim.setInterpolator(new DecelerateInterpolator());

		planeRotateBackAnim = ObjectAnimator.ofFloat(planeIcon, "rotation", new float[]
		{ 15, 0.0f });
		planeRotateBackAnim.setDuration(200);
		planeRotateBackAnim.setInterpolator(new DecelerateInterpolator());

		planeExitAnim = ObjectAnimator.ofFloat(planeIcon, "translationX", new float[]
		{ 0 - hadLength, 0 - UIHelper.scaleWidth(1920) - UIHelper.scaleWidth(290) });
		planeExitAnim.setDuration(500);
		planeExitAnim.setInterpolator(new AccelerateInterpolator());
		planeExitAnim.setRepeatCount(0);

		planeAnimSet = new AnimatorSet();
		planeAnimSet.play(planeMoveInAnim).before(planeMoveBackAnim);
		// The tilt starts 400 ms in, when the fast entry ends; the tilt back starts after the 1100
		// ms slow-down, at 1500 ms.
		planeAnimSet.play(planeRotateAnim).after(400);
		planeAnimSet.play(planeRotateBackAnim).after(planeMoveBackAnim);
		planeAnimSet.play(planeExitAnim).after(4500);
		planeAnimSet.start();

		/* 特效文字 */
		hadLength -= UIHelper.scaleWidth(200);
		textMoveInAnim = ObjectAnimator.ofFloat(planeText, "translationX", new float[]
		{ 0.0f, 0 - hadLength + 700 });
		textMoveInAnim.setDuration(400);
		textMoveInAnim.setInterpolator(new LinearInterpolator());
		textMoveInAnim.setRepeatCount(0);

		textMoveBackAnim = ObjectAnimator.ofFloat(planeText, "translationX", new float[]
		{ 0 - hadLength + 700, 0 - hadLength });
		textMoveBackAnim.setDuration(1100);
		textMoveBackAnim.setInterpolator(new DecelerateInterpolator());
		textMoveBackAnim.setRepeatCount(0);

		textExitAnim = ObjectAnimator.ofFloat(planeText, "translationX", new float[]
		{ 0 - hadLength, 0 - UIHelper.scaleWidth(1920) - UIHelper.scaleWidth(140) });
		textExitAnim.setDuration(500);
		textExitAnim.setInterpolator(new AccelerateInterpolator());
		textExitAnim.setRepeatCount(0);

		textAnimSet = new AnimatorSet();
		textAnimSet.play(textMoveInAnim).before(textMoveBackAnim);
		textAnimSet.play(textExitAnim).after(4500);
		textAnimSet.start();

		// The listener is added after start; it still receives the set's end.
		textAnimSet.addListener(new AnimatorEndListener(this));
	}

	/** 从内存中获取数据(为了缩短每次切换列表的等待时间) */
	private ArrayList getListFromMemory(String code)
	{
		DebugLog.debug("getADListByTypeForMEM从内存中获取列表.目的分类类型code=" + code);

		// The SoftReference may have been cleared, which yields null and triggers the rebuild
		// below.
		ArrayList itemList = (ArrayList) ((SoftReference) adsCache.get(Integer.valueOf(code).intValue())).get();
		CategoryItem currentClass = findClassify(code);

		// 内存数据无效(分类为空、集合为空或集合长度不等于分类总量)时从本地xml中重新获取
		if ((!(currentClass != null && itemList != null && itemList.size() == Integer.valueOf(currentClass.total).intValue())))
		{
			itemList = getListFromXml(code);
			if ((currentClass != null && itemList != null && itemList.size() == Integer.valueOf(currentClass.total).intValue()))
			{
				DebugLog.debug("getADListByTypeForMEM从内存中获取列表.重新填充的adList.size=" + itemList.size());
				DebugLog.info("getADListByTypeForMEM从内存中获取列表.获取成功");
				adsCache.put(Integer.valueOf(code), new SoftReference(itemList));
			}
			else
			{
				DebugLog.error("getADListByTypeForMEM从内存中获取列表.获取失败0");
				DebugLog.error("getADListByTypeForMEM从内存中获取列表.获取失败1");
				// null tells callers that neither memory nor the file produced a matching list.
				itemList = null;
			}
		}
		else
		{
			DebugLog.info("getADListByTypeForMEM从内存中获取列表.缓存中存在可用的List");
			DebugLog.debug("getADListByTypeForMEM从内存中获取列表.adClassifyType.code=" + currentClass.code);
			DebugLog.debug("getADListByTypeForMEM从内存中获取列表.adClassifyType.ad_total=" + currentClass.total);
		}

		return itemList;
	}

	/** 前台操作面板 */
	private void showOkPanel(int delay)
	{
		// Clearing running animations first stops a fade-out in progress from hiding the panel
		// after it is shown.
		GoliveViewUtils.clearAnimation(okRoot);
		GoliveViewUtils.clearAnimation(operHintRoot);
		UIHelper.setVisible(okRoot, true);
		UIHelper.setVisible(operHintRoot, true);
		// Each show bumps refreshSeq and sends the hide message carrying the new value after the
		// given delay.
		refreshSeq++;
		HandlerUtil.sendArg1Delayed(uiHandler, MSG_HIDE_HARVEST, refreshSeq, (long) delay);
	}

	/** 广告播放上报 */
	private void reportPlayTime(AdItem lastAd)
	{
		if (playedSeconds > 0)
		{
			// Reports with "N" and the watched seconds of the ad being replaced, passing the
			// current question list.
			UserSession.getInstance().requestRewardAd(++reportSeq, lastAd, "N", playedSeconds, questions, new RewardLogResponseHandler(this));
		}
		else
		{
			DebugLog.info("0秒不上报曝光时间");
		}
	}

	/** 播放指定位置的广告 */
	private boolean playAt(int cellIndex, int typeIndex)
	{
		// Guard order: a hidden layer plays nothing; a shown cover records the request for
		// onCoverChanged to replay; an index outside adPlayList is rejected.
		if (hidden)
		{
			return false;
		}

		/** 如果此时还显示了蒙层，则记录位置，待蒙层消失重新播放 */
		if (coverShown)
		{
			DebugLog.info("准备开始播放视频时，显示了蒙层，则记录位置，待蒙层消失重新播放.");
			this.pendingIndex = cellIndex;
			this.pendingTypeIndex = typeIndex;
			return false;
		}
		
		if (cellIndex < 0 || cellIndex >= adPlayList.size())
		{
			return false;
		}

		// 准备播放下一个视频.
		this.setIndexWithPlayAndType(cellIndex, typeIndex);
		AdItem ad = (AdItem) this.adPlayList.get(cellIndex);
		AdvertListener adItem = new AdvertListener();
		// Every play gets a new indexWithAdvert in AdvertListener.type. Progress and result handling
		// compare against the latest value.
		adItem.type = ++indexWithAdvert;
		adItem.content = ad;
		// The source URL is the fallback when the ad has no definition entries.
		adItem.title = ad.sourceUrl;

		AdvertListener data = adItem;
		if (ad.adDefs != null && ad.adDefs.size() > 0)
		{
			boolean matched = false;
			// With a saved definition key, the first AdDef whose grade matches supplies the URL,
			// else entry 0; with no key, entry 0 is used.
			if (!TextUtils.isEmpty(this.definitionKey))
			{
				// 获取指定清晰度
				for (int i = 0; i < ad.adDefs.size(); i++)
				{
					if (((AdDef) ad.adDefs.get(i)).grade.equals(this.definitionKey))
					{
						data.title = ((AdDef) ad.adDefs.get(i)).url;
						DebugLog.info("使用指定清晰度：" + ((AdDef) ad.adDefs.get(i)).name);
						matched = true;
						break;
					}
				}

				if (!matched)
				{
					DebugLog.info("未找到制定清晰度，使用0号清晰度：" + ((AdDef) ad.adDefs.get(0)).name);
					data.title = ((AdDef) ad.adDefs.get(0)).url;
				}
			}
			else if (ad.adDefs != null && !ad.adDefs.isEmpty())
			{
				DebugLog.info("制定清晰度为空，使用0号清晰度：" + ((AdDef) ad.adDefs.get(0)).name);
				data.title = ((AdDef) ad.adDefs.get(0)).url;
			}
		}

		// 设置数据
		data.normalIcon = this.playErrorCallback;
		data.pressedIcon = this.playEndCallback;
		data.focusIcon = this.playAdCallback;
		data.disabledIcon = this.playStartCallback;
		data.extraIcon = this.playProgressCallback;

		// Playback is requested before startAd, so startAd's per-ad reset runs right after the new
		// ad is handed over.
		AdvertController.loadAdvert(getLayerId(), data);
		DebugLog.info("启动播放");
		startAd(ad);
		return true;
	}

	/** 从本地xml中获取对应广告列表 */
	private ArrayList getListFromXml(String code)
	{
		DebugLog.info("getADListByTypeFromXML通过制定的adType从xml中获取对应的广告列表");
		if (!TextUtils.isEmpty(xmlPath))
		{
			// The file is read and parsed again on every call; only the classify node with a
			// matching code is converted.
			String xml = AdvertCache.read(xmlPath);
			if (!TextUtils.isEmpty(xml))
			{
				Document xmlDoc = XmlUtil.parse(xml);
				if (ResponseError.getErrorMessage(xmlDoc) == null && XmlUtil.selectNode(xmlDoc, "/response/data") != null)
				{
					NodeList nodes = XmlUtil.selectNodes(xmlDoc, "/response/data/classify");
					if (nodes != null && nodes.getLength() != 0)
					{
						for (int j = 0; j < nodes.getLength(); j++)
						{
							Node node = nodes.item(j);
							CategoryItem classItem = CategoryItem.fromXml(node);
							if (classItem != null && classItem.code.equals(code))
							{
								// 找到则获取列表数据.
								NodeList itemNode = node.getChildNodes();
								if (itemNode != null)
								{
									ArrayList itemList = new ArrayList();
									for (int k = 0; k < itemNode.getLength(); k++)
									{
										// Each child node is added without the null check
										// parseAdvertList applies, so the size getListFromMemory
										// compares counts all child nodes.
										itemList.add(AdItem.parseAdWithDefs(itemNode.item(k)));
									}
									Collections.sort(itemList, new OrderComparator2());
									return itemList;
								}
							}
						}
					}
				}
			}
		}
		return null;
	}

	/** 切换到下一个广告或第一个广告 */
	private void playNext(boolean showWaitPage)
	{
		// Wraps to 0 at the end and stays in the same category: with 4 ads, index 3 is followed by
		// index 0.
		int i = indexWithPlay + 1;
		int index = (i >= adPlayList.size()) ? 0 : i;
		int type = typeWithPlay;

		prevAskShown = askShown;
		askShown = showWaitPage;

		// 播放下一个
		playAt(index, type);
	}

	/** 显示问题(与题目相关的view都在这边初始化) */
	private synchronized boolean showQuestion(int playTime)
	{
		DebugLog.error("showQuestion");

		// Nothing is shown until the question request has filled questions with entries that carry
		// their ad.
		if ((questions.size() == 0) || (((Question) questions.get(0)).ad == null))
		{
			DebugLog.error("showQuestion1");
			return false;
		}

		answerCount = 0;
		submitCount = 0;

		// The ad panel and hint bar are hidden so only the question panel is on screen.
		UIHelper.setVisible(askRoot, true);
		if (UIHelper.isVisible(okRoot))
		{
			UIHelper.setVisible(okRoot, false);
		}
		
		if (UIHelper.isVisible(operHintRoot))
		{
			UIHelper.setVisible(operHintRoot, false);
		}

		askHintText.setText(resources.getString(StringResIds.money_ask_harvesthint).replace("$", UserSession.currencySymbol + ((Question) questions.get(0)).ad.rightGolds));
		TextViewUtils.highlightSubstrings(askHintText, Color.parseColor("#ff7156"), new String[]
		{ UserSession.currencySymbol + ((Question) questions.get(0)).ad.rightGolds });

		// Time grows with the count: 3 questions give 2 * 15 + 25 = 55 seconds, a single question
		// 25.
		questionCountdown = (questions.size() - 1) * 15 + 25; // 根据题目个数计算答题时间
		updateCountdown(questionCountdown);

		buildQuestionViews(playTime);
		return true;
	}
	
	private CategoryItem findClassify(String type)
	{
		try
		{
			if (classifyList != null)
			{
				for (int i = 0; i < classifyList.size(); i++)
				{
					CategoryItem current = (CategoryItem) classifyList.get(i);
					if (current.code.equals(type))
					{
						return current;
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 显示题目倒计时
	 * 
	 * @param time
	 */
	private void updateCountdown(int time)
	{
		// Each call shows the time, drops any pending tick and, while time is positive, posts the
		// next tick 1000 ms later.
		askTimeHintText.setText(new StringBuilder(String.valueOf(time)).toString());
		uiHandler.removeCallbacks(countdownRunnable);
		if (time <= 0)
		{// 倒计时结束自动提交结果

			// At zero, outstanding single-answer requests defer submission to their replies;
			// otherwise all answers are submitted for the first question's ad.
			if (submitCount > 0)
			{
				DebugLog.error("倒计时结束了，但是此时启动了提交单个答案，则等待答案结果.由答案结果访问获取奖励");
			}
			else
			{
				DebugLog.error("倒计时结束了，此时没有处于提交单个答案");
				if (questions == null || questions.isEmpty())
				{
					return;
				}
				AdItem ai = ((Question) questions.get(0)).ad;// 获取问题的广告信息

				if (ai != null)
				{
					DebugLog.error("倒计时结束提交所有答案");
					submitAllAnswers(ai, indexWithAdvert, ai.adType);
				}
				else
				{
					// 对话框弹出时不通知继续播放
					if (dialog != null && dialog.isShowing())
					{
						setAskVisible(false, false, false);
					}
					else
					{
						setAskVisible(false, false, true);
					}
				}
			}
		}
		else
		{
			uiHandler.postDelayed(countdownRunnable, 1000);
		}
	}

	/** 隐藏留存(无奖励)提示语 */
	private void hideVideoHarvest(boolean fadeAout)
	{
		DebugLog.info("hideVideoHarvest");
		// Unlike hideHarvestHint, this does not bump showCount, so delayed messages from
		// showResult stay matched.
		if (!fadeAout)
		{
			GoliveViewUtils.clearAnimation(harvestHintText);
			harvestHintText.setVisibility(View.INVISIBLE);
			return;
		}
		
		if (harvestHintText.getVisibility() == View.VISIBLE)
		{
			GoliveViewUtils.clearAnimation(harvestHintText);
			AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
			anim.setFillEnabled(false);
			anim.setDuration(800);
			anim.setAnimationListener(new HideAnimationEndListener(this));
			harvestHintText.startAnimation(anim);
		}
	}
	
	private int indexOfType(String type)
	{
		// Returns 0 both for the first category and for an unknown code or an exception.
		try
		{
			// 获取当前类型在列表中的index
			for (int i = 0; i < classifyList.size(); i++)
			{
				CategoryItem current = (CategoryItem) classifyList.get(i);
				if (current.code.equals(type))
				{
					return i;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}


	private synchronized void buildQuestionViews(int playTime)
	{
		// Rebuilds from scratch: old rows are removed and the scroll position reset before any
		// question is added.
		hideHarvestHint(false);
		DebugLog.info("题目数量：" + questions.size());
		askMultiLayout.removeAllViews();
		askScrollView.scrollTo(0, 0);
		if (questions.size() <= 0)
		{
			return;
		}
		Context context = getAppContext();
		ColorStateList textColor = resources.getColorStateList(ColorResIds.ask_option);
		
		for (int i = 0, rowId = 0; i < questions.size(); i++)
		{
			Question question = (Question) questions.get(i);
			ArrayList options = question.options;
			// Questions without options are skipped, but numbering still uses i, so the shown
			// numbers can skip a value.
			if (options == null || options.size() <= 0)
			{
				continue;
			}
			
			// 准备题目表格的行
			DebugLog.info("题目：" + question.topic);
			
			// Each question adds two children to askMultiLayout: a header with the numbered topic
			// and a hidden spinner, then a pane with the hidden answer icon and the option table.
			FrameLayout askBifPade = new FrameLayout(context);
			askBifPade.setFocusable(false);
			UIHelper.zoomAndApplyRect3(askBifPade, 0, 0, askListWidth, ViewGroup.LayoutParams.WRAP_CONTENT, ZoomMode.KeepHV);
			
			TextView bifText = UIHelper.createTextView(context, Color.WHITE, askTextSize);
			UIHelper.zoomAndApplyRect3(bifText, 0, 0, askRowWidth, ViewGroup.LayoutParams.WRAP_CONTENT, ZoomMode.KeepHV);
			UIHelper.setFakeBold(bifText, true);
			bifText.setPadding(UIHelper.scaleToMin(20), UIHelper.scaleToMin(20), UIHelper.scaleToMin(20), UIHelper.scaleToMin(20));
			bifText.setText(new StringBuilder(String.valueOf(i + 1)).append(". ").append(question.topic).toString());
			bifText.setFocusable(false);
			askBifPade.addView(bifText);
			
			ProgressBar loading = new ProgressBar(context);
			loading.setFocusable(false);
			UIHelper.zoomSize2(loading, 40, 40, ZoomMode.KeepHV);
			FrameLayout.LayoutParams loadingParams = (FrameLayout.LayoutParams) loading.getLayoutParams();
			// Spinner and answer icon both sit just right of the option table, at 960 + 30 = 990
			// design pixels.
			loadingParams.leftMargin = UIHelper.scaleWidth(askRowWidth + askLeftGap);
			loadingParams.gravity = Gravity.CENTER_VERTICAL;
			UIHelper.setVisible(loading, false);
			askBifPade.addView(loading);
			
			askMultiLayout.addView(askBifPade);
			
			
			FrameLayout askPane = new FrameLayout(getAppContext());
			UIHelper.zoomAndApplyRect2(askPane, 0, 0, askListWidth, ViewGroup.LayoutParams.WRAP_CONTENT, ZoomMode.KeepHV);
			
			ImageView ansicon = new ImageView(context);
			UIHelper.zoomSize2(ansicon, 80, 80, ZoomMode.KeepHV);
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ansicon.getLayoutParams();
			params.gravity = Gravity.CENTER_VERTICAL;
			params.leftMargin = UIHelper.scaleWidth(askRowWidth + askLeftGap);
			ansicon.setLayoutParams(params);
			UIHelper.setVisible(ansicon, false);// 默认隐藏
			ansicon.setFocusable(false);
			askPane.addView(ansicon);
			TableLayout multiTable = new TableLayout(getAppContext());
			multiTable.setFocusable(false);
			UIHelper.zoomAndApplyRect3(multiTable, 0, 0, askRowWidth, ViewGroup.LayoutParams.WRAP_CONTENT, ZoomMode.KeepHV);
			multiTable.setShrinkAllColumns(true);
			TableRow multiRow = null;
			for (int j = 0; j < options.size(); j++)
			{
				// 每行三个选项
				if ((j % 3) == 0)
				{
					multiRow = new TableRow(getAppContext());
					multiTable.addView(multiRow);
				}

				FrameLayout frame = new FrameLayout(getAppContext());
				frame.setFocusable(false);
				TableRow.LayoutParams rowParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				rowParams.span = 1;
				frame.setLayoutParams(rowParams);
				frame.setPadding(UIHelper.scaleWidth(askOptionPaddingH), UIHelper.scaleHeight(askOptionPaddingV), UIHelper.scaleWidth(askOptionPaddingH), UIHelper.scaleHeight(askOptionPaddingV));

				// Each option cell stacks three views of the same text: a filled background, the
				// focusable option and a hidden selection outline.
				TextView optBg = UIHelper.createTextView(getAppContext(), Color.WHITE, askOptionTextSize, Gravity.CENTER);
				optBg.setBackgroundDrawable(UIHelper.createSolidRoundDrawable(Color.parseColor("#77505050"), UIHelper.scaleToMin(40)));
				optBg.setText((CharSequence) options.get(j));
				optBg.setFocusable(false);
				UIHelper.zoomAndApplyRect3(optBg, 0, 0, askItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT, ZoomMode.KeepHV);
				// The text is transparent so this layer gets the text's size while only its
				// background shows.
				optBg.setTextColor(Color.TRANSPARENT);
				optBg.setPadding(UIHelper.scaleToMin(20), UIHelper.scaleToMin(20), UIHelper.scaleToMin(20), UIHelper.scaleToMin(20));
				UIHelper.setVisible((View) optBg, true);
				frame.addView(optBg);
				
				TextView optText = UIHelper.createTextView(getAppContext(), Color.WHITE, askOptionTextSize, Gravity.CENTER);
				optText.setOnClickListener(optionClickListener);
				optText.setOnFocusChangeListener(optionFocusListener);
				optText.setFocusable(true);
				optText.setText((CharSequence) options.get(j));
				UIHelper.zoomAndApplyRect3(optText, 0, 0, askItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT, ZoomMode.KeepHV);
				optText.setTextColor(textColor);
				optText.setBackgroundDrawable(UIHelper.createStateList(
						
						// unfocused
						UIHelper.createStrokedRoundDrawable(Color.parseColor("#00000000"), UIHelper.scaleToMin(40), UIHelper.scaleToMin(0), UIHelper.scaleToMin(4), Color.parseColor("#99EEF3FA")),
						
						// focused
						UIHelper.createStrokedRoundDrawable(Color.parseColor("#FFFFCC00"), UIHelper.scaleToMin(40), UIHelper.scaleToMin(0), UIHelper.scaleToMin(4), Color.parseColor("#FFFFCC00"))
						));
				
				optText.setPadding(UIHelper.scaleToMin(20), UIHelper.scaleToMin(20), UIHelper.scaleToMin(20), UIHelper.scaleToMin(20));
				frame.addView(optText);
				
				
				TextView ansChoose = UIHelper.createTextView(getAppContext(), Color.WHITE, askOptionTextSize, Gravity.CENTER);
				ansChoose.setBackgroundDrawable(UIHelper.createStrokedRoundDrawable(Color.parseColor("#00000000"), UIHelper.scaleToMin(40), UIHelper.scaleToMin(0), UIHelper.scaleToMin(4), Color.parseColor("#FFFFCC00")));
				ansChoose.setText((CharSequence) options.get(j));
				ansChoose.setFocusable(false);
				UIHelper.zoomAndApplyRect3(ansChoose, 0, 0, askItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT, ZoomMode.KeepHV);
				ansChoose.setTextColor(Color.TRANSPARENT);
				ansChoose.setPadding(UIHelper.scaleToMin(20), UIHelper.scaleToMin(20), UIHelper.scaleToMin(20), UIHelper.scaleToMin(20));
				UIHelper.setVisible((View) ansChoose, false);
				frame.addView(ansChoose);
				multiRow.addView(frame);
				
				// These tags are what the option listeners, submitAnswer and markAnswer use to
				// find the question, the option index, the spinner, the answer icon, the outline,
				// the table and the play index.
				optText.setTag(question);
				optText.setTag(ViewIds2.tag_1, Integer.valueOf(j));
				optText.setTag(ViewIds2.tag_2, loading);
				optText.setTag(ViewIds2.tag_3, ansicon);
				optText.setTag(ViewIds2.tag_4, ansChoose);
				optText.setTag(ViewIds2.tag_5, multiTable);
				optText.setTag(ViewIds2.tag_6, Integer.valueOf(playTime));

				// 第一题的第一个选项获取焦点
				// Message 10 requests the focus once the option is in the window.
				if (i == 0 && j == 0)
				{
					HandlerUtil.sendObj(uiHandler, MSG_ANSWER, optText);
				}

				// 行首与行尾的控件左右焦点停留在自身
				if ((j % 3) == 0)
				{ // 左侧控件
					optText.setId(rowId);
					// Pointing left focus of a row's first option at itself keeps the left key
					// inside the row; the right edge does the same below.
					optText.setNextFocusLeftId(optText.getId());
					rowId++;
				}

				if (((j % 3) == 2) || (j == options.size() - 1))
				{// 右侧控件，最后一个控件
					optText.setId(rowId);
					optText.setNextFocusRightId(optText.getId());
					rowId++;
				}
			}
			askPane.addView(multiTable);
			askMultiLayout.addView(askPane);
		}
		
	}

	/** 隐藏留存提示语(是否渐隐) */
	private void hideHarvestHint(boolean animed)
	{
		// Bumping showCount distinguishes messages showResult sent before this hide from later
		// ones.
		showCount++;

		if (!animed)
		{
			GoliveViewUtils.clearAnimation(harvestHintText);
			harvestHintText.setVisibility(View.INVISIBLE);
		}
		else
		{
			GoliveViewUtils.clearAnimation(harvestHintText);
			if (harvestHintText.getVisibility() == View.VISIBLE)
			{
				AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
				anim.setFillEnabled(false);
				anim.setDuration(800);
				anim.setAnimationListener(new HideOnEndListener(this));
				harvestHintText.startAnimation(anim);
			}
		}
	}

	private void updateTypeArrows(int curTypeIndex)
	{
		// With one category the arrows are left as they were.
		if (classifyList.size() == 1)
		{
			return;
		}
		
		if (curTypeIndex == 0)
		{
			// 已经到了第一个分类
			UIHelper.setVisible(okTypesUpIcon, false);
			UIHelper.setVisible(okTypesDownIcon, true);
		}
		else if (curTypeIndex == classifyList.size() - 1)
		{
			// 已经到了最后一个分类
			UIHelper.setVisible(okTypesUpIcon, true);
			UIHelper.setVisible(okTypesDownIcon, false);
		}
		else
		{
			// 正好在中间
			UIHelper.setVisible(okTypesUpIcon, true);
			UIHelper.setVisible(okTypesDownIcon, true);
		}
	}

	/** 隐藏操作区域 */
	private final void hideOkPanel(boolean needAnimation)
	{
		// refreshSeq is bumped even when the panel is already hidden, so a pending hide message no
		// longer carries the current value.
		refreshSeq++;
		if (!needAnimation)
		{

			GoliveViewUtils.clearAnimation(okRoot);
			UIHelper.setVisible(okRoot, false);

			GoliveViewUtils.clearAnimation(operHintRoot);
			UIHelper.setVisible(operHintRoot, false);
		}
		else if (okRoot.getVisibility() == View.VISIBLE)
		{
			GoliveViewUtils.clearAnimation(okRoot);
			GoliveViewUtils.clearAnimation(operHintRoot);

			// The same animation object runs on both roots, so they fade together; it only runs
			// when okRoot is visible.
			AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);

			anim.setDuration(1200);
			anim.setFillEnabled(false);
			anim.setAnimationListener(new ClearAnimationListener(this));
			okRoot.startAnimation(anim);
			operHintRoot.startAnimation(anim);
		}
	}

	/** 根据分类设置coverIcon */
	private void setCoverIcons(int newTypeIndex)
	{
		// With more than five categories, only the last five have icons: pos counts from the end,
		// so with 8 categories index 5 gives pos 2 and icon 2, index 7 gives icon 4, and index 2
		// (pos 5) changes nothing.
		if (classifyList.size() > 5)
		{
			int pos = classifyList.size() - 1 - newTypeIndex;
			if (pos > 4)
			{
				return;
			}

			if (typeRectCoverIcon != null)
			{
				typeRectCoverIcon.setImageResource(coverSmallIcons[4 - pos]);
			}
			
			if (typeRectCoverGoldIcon != null)
			{
				typeRectCoverGoldIcon.setImageResource(coverSmallGoldIcons[4 - pos]);
			}
		}
		else
		{
			if (typeRectCoverIcon != null)
			{
				typeRectCoverIcon.setImageResource(coverSmallIcons[newTypeIndex]);
			}
			
			if (typeRectCoverGoldIcon != null)
			{
				typeRectCoverGoldIcon.setImageResource(coverSmallGoldIcons[newTypeIndex]);
			}
		}
	}

	@Override
	public boolean onKey(int keyCode)
	{
		switch (keyCode)
		{
			// Back closes the panel first, then the questions; only with both closed does it save
			// the current ad and leave, returning false.
			case KeyEvent.KEYCODE_BACK:
				if (okRoot != null && okRoot.getVisibility() == View.VISIBLE)
				{
					hideOkPanel(false);
					return true;
				}
				if (UIHelper.isVisible(askRoot))
				{
					// Closing questions this way submits answers when the ad has ended, otherwise
					// resumes playback.
					setAskShown(true);
					return true;
				}
				saveLastAd();
				backToMain();
				break;

			case KeyEvent.KEYCODE_DPAD_UP:
				if (layerReady)
				{
					if (okRoot != null && okRoot.getVisibility() == View.VISIBLE)
					{
						if (indexOfType(curTypeCode) != 0)
						{
							// Focus on the type box keeps focus there during the switch; otherwise
							// focus goes to the right-hand list.
							if (focusedUp)
							{
								switchType(true, true, -1);
							}
							else
							{
								switchType(true, false, -1);
							}
						}
						// The key is consumed whenever the panel is open, including at the first
						// category where nothing changes.
						return true;
					}
					if (askRoot != null && askRoot.getVisibility() == View.VISIBLE)
					{
						// With questions open, up and down return false so focus moves among the
						// options.
						return false;
					}
				}
				break;

			case KeyEvent.KEYCODE_DPAD_DOWN:
				if (layerReady)
				{
					if (askRoot != null && askRoot.getVisibility() == View.VISIBLE)
					{
						return false;
					}
					if (okRoot != null && okRoot.getVisibility() == View.VISIBLE)
					{
						if (indexOfType(curTypeCode) != classifyList.size() - 1)
						{
							if (focusedUp)
							{
								switchType(false, true, -1);
							}
							else
							{
								switchType(false, false, -1);
							}
						}
						return true;
					}
				}
				break;

			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (layerReady)
				{
					if (okRoot != null && okRoot.getVisibility() == View.VISIBLE)
					{
						if (focusedUp)
						{
							if (indexOfType(curTypeCode) != 0)
							{
								// Left from the type box opens the previous category with its last
								// ad selected.
								switchType(true, false, 1);
							}
							return true;
						}
						break;
					}
					if (askRoot != null && askRoot.getVisibility() == View.VISIBLE)
					{
						return false;
					}
				}
				break;

			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (layerReady)
				{
					if (okRoot != null && okRoot.getVisibility() == View.VISIBLE)
					{
						// Right from the last ad of the list opens the next category with its
						// first ad selected; otherwise focus moves within the list.
						if (!focusedUp && selectedAdIndex == adListOfCurrent.size() - 1)
						{
							// 切换到下一个分类 右侧列表定位第一个
							if (indexOfType(curTypeCode) != classifyList.size() - 1)
							{
								switchType(false, false, 0);
							}
							return true;
						}
						break;
					}
					if (askRoot != null && askRoot.getVisibility() == View.VISIBLE)
					{
						return false;
					}
				}
				break;

			case KeyEvent.KEYCODE_MENU:
				// Menu needs a ready layer, closed questions and a current ad with definition
				// entries; it hides an open panel or opens the list of the playing category.
				if (layerReady && !UIHelper.isVisible(askRoot) && currentAd != null && currentAd.adDefs != null && currentAd.adDefs.size() > 0)
				{
					if (UIHelper.isVisible(okRoot))
					{
						UIHelper.setVisible(okRoot, false);
						UIHelper.setVisible(operHintRoot, false);
						return false;
					}

					waitingAnswer = false;
					if (classifyList != null && !classifyList.isEmpty())
					{
						curTypeCode = ((CategoryItem) classifyList.get(typeWithPlay)).code;
						showRightList(curTypeCode, false, true);
					}
					return true;
				}
				break;

			default:
				break;
		}
		return false;
	}

	public void addLoadingSpinner()
	{
		// Shows the list-failed dialog unless hidden and leaves fullscreen playback either way.
		if (!hidden)
		{
			showDialog(resources.getString(StringResIds.classify_loadlistfailed), retryClickListener, retryRunnable);
		}
		AdvertController.setAdvertFullscreen(false);
	}

	@Override
	public int getLoadMode()
	{
		return 2;
	}

	@Override
	public boolean isExclusiveLayer()
	{
		return true;
	}

	@Override
	protected void onLoadBackground()
	{
		super.onLoadBackground();
	}

	@Override
	public void onShow2(int hint)
	{
		GuideManager.getInstance().requestCategory(100);
		CloudMaskHelper.getInstance().fetchTypeEleven();
		log("onShow(" + hint + "); " + getLayerId());
		AdvertController.setAdvertAllowSkip(false);
		// Resets show state, hides the panels until loading completes, then reads the target ad
		// and empties the play lists.
		hidden = false;
		layerReady = false;
		playPosition = 0;
		this.definitionKey = PrefsHelper.getStringPref("key_default_definition");
		
		setLoading(true);

		UIHelper.setVisibilityIfChanged(contentRoot, View.INVISIBLE);
		UIHelper.setVisible(okRoot, false);
		UIHelper.setVisible(operHintRoot, false);
		
		this.readAdArgs();
		this.clearLists();
		// A category list kept from a previous show is reused and the start tasks posted at once;
		// otherwise the adapter is cleared and loading starts from the cache.
		if (classifyList != null && !classifyList.isEmpty())
		{
			// 启动任务
			this.postStartTasks();
		}
		else
		{
			adsAdapter.clear();

			// 加载本地数据
			loadLocalAdvert();
		}
	}

	/** 播放进度回调 */
	public void onPlayProgress(Task task)
	{
		if (task == null)
		{
			return;
		}
		playFinished = false;
		isPlaying = true;
		// Progress is in milliseconds and getRetryCount is used as the duration.
		playedSeconds = task.getProgress() / 1000;
		// With the cover shown, fullscreen is left and the rest of the tick is skipped, including
		// the question and reward checks.
		if (coverShown)
		{
			DebugLog.info("播放过程中，此时显示了蒙层，则暂停");
			AdvertController.setAdvertFullscreen(false);
			return;
		}
		playPosition = task.getProgress();
		// Remaining time feeds the on-screen countdown: duration 30000 at position 26500 leaves
		// 3500 ms, sets countdownFive and shows "3".
		int remain = task.getRetryCount() - task.getProgress();
		if (remain >= 0)
		{
			if (remain <= 5000)
			{
				DebugLog.error("进入倒计时5秒了");
				countdownFive = true;
			}
			else
			{
				countdownFive = false;
			}
			AdvertController.setAdvertDismissible(true);
			AdvertController.openAdvertUrl(new StringBuilder(String.valueOf(remain / 1000)).toString());
		}
		AdItem adItem = (AdItem) task.getPayload();
		int index = task.getStatus();
		// getStatus carries the indexWithAdvert value given to this play, so ticks from a replaced
		// play are ignored here.
		if (index == indexWithAdvert)
		{
			if (delayedShow)
			{
				delayedShow = false;
				uiHandler.postDelayed(delayedShowRunnable, 2000);
			}
			int position = task.getProgress();
			int duration = task.getRetryCount();
			if (Math.abs(duration - position) <= 5000)
			{
				nearEnd = true;
			}
			else
			{
				nearEnd = false;
			}
			// Type "2" ads load their questions once and show them at the first question's
			// showPoint or in the last second; other ads request the watch reward once within the
			// last 5000 ms.
			if ("2".equals(adItem.adType))
			{
				loadQuestions(adItem);
				// Questions appear once per ad, when answerState goes from 0 to 1. They show when
				// playback reaches the first question's showPoint or is within one second of the
				// end. questions stays empty until the question request answers, so this check
				// repeats on later ticks.
				if (answerState == 0 && questions.size() > 0 && (position >= ((Question) questions.get(0)).showPoint || Math.abs(duration - position) <= 1000))
				{
					answerState = 1;
					AdvertController.setAdvertFullscreen(false);
					showQuestion(index);
					if (Math.abs(duration - position) <= 1000)
					{
						answerWhenFinish = true;
					}
				}
				// A submission deferred by closing the panel early is sent in the last 5000 ms,
				// once, with type "3".
				if (Math.abs(duration - position) <= 5000 && !allAnswered && pendingSubmit)
				{
					pendingSubmit = false;
					if (questions != null && !questions.isEmpty())
					{
						submitAllAnswers(((Question) questions.get(0)).ad, indexWithAdvert, "3");
					}
				}
			}
			else if (answerState == 0 && Math.abs(duration - position) <= 5000)
			{
				answerState = 1;
				giveGoldWithWatch(index, adItem);
			}
		}
	}
	
	protected void startAd(AdItem ad)
	{
		// The previous ad is reported before lastReportedAd is replaced with the new one.
		if (lastReportedAd != null)
		{
			reportPlayTime(lastReportedAd);
		}

		lastReportedAd = ad;
		playedSeconds = 0;
		countdownFive = false;
		isPlaying = false;
		hideHarvestHint(false);

		// 操作面板未显示时，刷新右侧列表
		if (!UIHelper.isVisible(okRoot))
		{
			curTypeCode = ((CategoryItem) classifyList.get(typeWithPlay)).code;
			showRightList(curTypeCode, false, true);
		}
		
		delayedShow = true;

		if (answerState == 2)
		{
			answerState = 1;
		}
		else
		{
			answerState = 0;
		}
		allAnswered = false;
		pendingSubmit = false;
		currentAd = ad;

		giveGoldSeq++;
		showCount++;

		// Outstanding reward and submission calls for the previous ad are cancelled so their
		// replies do not land on the new ad.
		if (giveGoldCall != null)
		{
			giveGoldCall.cancel();
		}
		
		if (submitAllCall != null)
		{
			submitAllCall.cancel();
		}

		// Question state is cleared and needLoadQuestions set, so the next progress tick of a type
		// "2" ad requests fresh questions.
		questions.clear();
		answeredList.clear();
		needLoadQuestions = true; // 准备播放下一个视频.
		questionPending = false;
		playFinished = false;
		answerWhenFinish = false;
		nearEnd = false;

		advertSeq++;
		questionIndex = 0;
		answerSeq++;

		/** 隐藏问题界面 */
		setAskVisible(false, false, false);

		/** 清除飞机和文字动画 */
		cancelAnimations();

		uiHandler.removeCallbacks(delayedShowRunnable);
	}

	@Override
	public int getLayerId()
	{
		return LAYER_ID;
	}
	
	@Override
	public void onHide2(int newLayerId)
	{
		log("onHide()" + newLayerId);
		
		// hidden is set first so playAt and dialogs stop acting during the rest of the teardown.
		hidden = true;
		cancelAnimations();

		// An ad near its end is still submitted with type "3" when the layer is left.
		if (currentAd != null && nearEnd)
		{
			submitAllAnswers(currentAd, indexWithAdvert, "3");
		}

		// 统计留存上报
		if (lastReportedAd != null)
		{
			reportPlayTime(lastReportedAd);
		}
		lastReportedAd = null;

		AdvertController.setAdvertAllowSkip(true);
		// Bumping these counters leaves callbacks from the old play, load, question and hide work
		// with outdated values.
		indexWithAdvert++;
		advertLoadSeq++;
		advertSeq++;
		hideSeq++;

		// 取消异步任务
		if (loadListTask != null)
		{
			loadListTask.cancel(true);
			loadListTask = null;
		}
		listLoadSeq++;
		if (rightListTask != null)
		{
			rightListTask.cancel(true);
			rightListTask = null;
		}
		asyncTaskSeq++;
		if (loadRightListTask != null)
		{
			loadRightListTask.cancel(true);
			loadRightListTask = null;
		}

		if (adsAdapter != null)
		{
			adsAdapter.notifyVisibleItems();
		}

		if (okTypesList != null)
		{
			okTypesList.setAdapter(null);
		}

		GoliveViewUtils.removeMessages(uiHandler, new int[0]);
		
		AdvertController.setAdvertDismissible(false);
	}

	public void onPlayStopped(Task task)
	{
		
	}

	public void onPlayError(Task task)
	{
		hideHarvestHint(false);
		DebugLog.error("onPlayError");
		HandlerUtil.sendEmpty(uiHandler, MSG_SHOW_GOLD);
	}

	/** 获取广告对应的问题 */
	public void loadQuestions(AdItem adItem)
	{
		// Runs once per needLoadQuestions, which startAd and onLayerRefresh set; repeated progress
		// ticks fall through here.
		if (!needLoadQuestions)
		{
			return;
		}
		DebugLog.info("getQuestions.获取问题");
		needLoadQuestions = false;
		questions.clear();
		if (answeredList != null)
		{
			answeredList.clear();
		}
		if (adItem != null)
		{
			// A previous question request is cancelled before the new one; advertSeq is
			// pre-incremented to number it.
			if (questionsCall != null)
			{
				questionsCall.cancel();
				questionsCall = null;
			}
			ApiRequest request = ApiRequest.buildAdQuestionList(adItem.adId);
			questionsCall = HttpRequests.postAsync(++advertSeq, request.getAction(), request.getBody(), new QuestionListCallback(this, adItem));
		}
	}
	

	@Override
	public void onClick(View v)
	{
		// The OK click opens the list of the playing category only when questions and the panel
		// are closed, the layer is ready and clicks are not blocked.
		if (v.equals(contentRoot) && !UIHelper.isVisible(askRoot) && !UIHelper.isVisible(okRoot) && layerReady && !clickBlocked)
		{
			waitingAnswer = false;
			if (classifyList != null && !classifyList.isEmpty())
			{
				curTypeCode = ((CategoryItem) classifyList.get(typeWithPlay)).code;
				DebugLog.debug("点击确定键，当前需要显示的类型为typeOfCurShow=" + curTypeCode);
				showRightList(curTypeCode, false, true);
			}
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		DebugLog.info("onDestroy");
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		DebugLog.info("onDestroyView");
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		DebugLog.info("onDetach");
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface)
	{
		backToMain();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		if (v.equals(typeCatchFocusView))
		{
			// Focus on the catch view swaps the gold frames for the plain ones, and losing it
			// swaps them back.
			this.focusedUp = hasFocus;
			UIHelper.setVisible(typeRectIcon, hasFocus);
			UIHelper.setVisible(typeRectGoldIcon, !hasFocus);
			UIHelper.setVisible(typeRectCoverIcon, hasFocus);
			UIHelper.setVisible(typeRectCoverGoldIcon, !hasFocus);
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id)
	{
		DebugLog.error("onItemSelected");
		try
		{
			// The cover icon follows the selected row's position among the visible rows; an index
			// past the five icons throws and is caught, leaving the icons unchanged.
			int visibleIndex = position - okTypesList.getFirstVisiblePosition();
			if (typeRectCoverIcon != null)
			{
				typeRectCoverIcon.setImageResource(coverSmallIcons[visibleIndex]);
			}
			if (typeRectCoverGoldIcon != null)
			{
				typeRectCoverGoldIcon.setImageResource(coverSmallGoldIcons[visibleIndex]);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onNothingSelected(AdapterView parent)
	{
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	/** 蒙层显示(1)或隐藏(-1)时的处理 */
	@Override
	public void onCoverChanged(int state)
	{
		super.onCoverChanged(state);
		if (state == 1)
		{
			DebugLog.info("蒙层显示了");
			coverShown = true;
			if (isPlaying)
			{
				DebugLog.info("蒙层显示了，此时正在播放，则暂停视频");
				AdvertController.setAdvertFullscreen(false);
			}
		}
		else if (state == -1)
		{
			coverShown = false;
			DebugLog.info("蒙层隐藏了");
			if (pendingIndex != -1)
			{
				DebugLog.info("蒙层隐藏了，存在记录位置，则播放记录位置");
				// A play requested while the cover was shown is replayed once it hides, then
				// forgotten.
				playAt(pendingIndex, pendingTypeIndex);
				pendingIndex = -1;
				pendingTypeIndex = -1;
			}
			// Fullscreen playback resumes only when questions are closed and an ad was playing.
			if ((askRoot == null || !UIHelper.isVisible(askRoot)) && isPlaying)
			{
				DebugLog.info("蒙层隐藏了，此时正在播放，则恢复播放");
				AdvertController.setAdvertFullscreen(true);
			}
		}
	}

	@Override
	public void onLayerRefresh()
	{
		log("onHomeKey()");
		// Reports watch time, submits answers near the end and closes the question panel with its
		// pending timers and deferred submission.
		if (lastReportedAd != null)
		{
			reportPlayTime(lastReportedAd);
		}
		if (nearEnd && questions != null && !questions.isEmpty())
		{
			submitAllAnswers(((Question) questions.get(0)).ad, indexWithAdvert, "3");
		}
		if (UIHelper.isVisible(askRoot))
		{
			uiHandler.removeCallbacks(countdownRunnable);
			uiHandler.removeMessages(MSG_REFRESH);
			UIHelper.setVisible(askRoot, false);
			pendingSubmit = false;
		}
		// Question state is reset so the next progress tick reloads questions and can show them
		// again.
		needLoadQuestions = true;
		if (questions != null)
		{
			questions.clear();
		}
		answerState = 0;
		allAnswered = false;
	}

	public synchronized void judgeHasAnswerAll(View v)
	{
		// 所有题目都标记了结果才算回答完毕
		boolean isAnswered = true;
		if (allAnswered)
		{
			return;
		}
		// Complete means every question has a selectedIndex other than -1.
		for (int i = 0; i < questions.size(); i++)
		{
			if (((Question) questions.get(i)).selectedIndex == -1)
			{
				isAnswered = false;
				break;
			}
		}

		if (isAnswered)
		{
			answerCount++;
			uiHandler.removeMessages(MSG_REFRESH);

			if (UIHelper.isVisible(askRoot))
			{
				// Once the countdown has run out the submit message goes out at once.
				if (questionCountdown <= 0)
				{
					HandlerUtil.sendArg1Obj(uiHandler, MSG_REFRESH, answerCount, v);
					return;
				}

				boolean needScroll = false;

				// Any multi-choice or no-right-wrong question delays submission by 3000 ms so
				// selections can still change; otherwise it is sent at once.
				for (int i = 0; i < questions.size(); i++)
				{
					if ("1".equals(((Question) questions.get(i)).multiAnswer) || !((Question) questions.get(i)).isAnswer)
					{
						needScroll = true;
						break;
					}
				}

				// 只执行最后一次提交的消息
				HandlerUtil.sendArg1ObjDelayed(uiHandler, MSG_REFRESH, answerCount, v, needScroll ? 3000 : 0);
			}
		}
	}

	public void setAskShown(boolean isShown)
	{
		// false hides questions with a fade or at once; true submits when the ad has ended,
		// otherwise hides and defers submission to the end of playback.
		if (!isShown)
		{// 手动隐藏
			if (UIHelper.isVisible(askRoot))
			{
				AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
				anim.setFillEnabled(false);
				anim.setDuration(1000);
				anim.setAnimationListener(new ClearAndHideAnimationListener(this));
				askRoot.startAnimation(anim);
			}
			else
			{
				GoliveViewUtils.clearAnimation(askRoot);
				UIHelper.setVisible(askRoot, false);

				// With playback finished the gold message is sent instead of resuming fullscreen.
				if (playFinished)
				{
					HandlerUtil.sendEmpty(uiHandler, MSG_SHOW_GOLD);
				}
				else
				{
					AdvertController.setAdvertFullscreen(true);
				}
			}
		}
		else if (answerWhenFinish)
		{
			if (questions != null && !questions.isEmpty())
			{
				AdItem ai = ((Question) questions.get(0)).ad;
				submitAllAnswers(ai, indexWithAdvert, ai.adType);
			}
			else
			{
				GoliveViewUtils.clearAnimation(askRoot);
				UIHelper.setVisible(askRoot, false);
				HandlerUtil.sendEmpty(uiHandler, MSG_SHOW_GOLD);
			}
		}
		else
		{
			GoliveViewUtils.clearAnimation(askRoot);
			UIHelper.setVisible(askRoot, false);

			AdvertController.setAdvertFullscreen(true);

			if (!allAnswered)
			{
				pendingSubmit = true;
			}
		}
		// Every branch ends with the countdown tick and any queued submission removed.
		uiHandler.removeCallbacks(countdownRunnable);
		uiHandler.removeMessages(MSG_REFRESH);
	}

	@Override
	protected void onPrepareLoad()
	{
		setLoadingVisible(true);
	}

	@Override
	public int getLayoutResId()
	{
		return LayoutRes.layer_money;
	}

	public int indexOfAdDef(String grade)
	{
		// Returns 0 both for the first entry and when grade is empty or not found.
		int index = 0;
		if (!TextUtils.isEmpty(grade))
		{
			for (int i = 0; i < currentAd.adDefs.size(); i++)
			{
				if (grade.equals(((AdDef) currentAd.adDefs.get(i)).grade))
				{
					index = i;
					break;
				}
			}
		}

		return index;
	}

	public void onPlayFinish(Task task)
	{
		// The flags are set before the dialog check, so they hold even when the rest is skipped.
		playFinished = true;
		answerWhenFinish = true;
		nearEnd = true;
		
		Object tag = task.getPayload();
		if (tag == null || (dialog != null && dialog.isShowing()))
		{
			return;
		}

		AdItem adItem = (AdItem) tag;
		// For question ads the gold message waits while questions are shown; other ads fade the
		// harvest hint and send it at once.
		if ("2".equals(adItem.adType))
		{
			if (!UIHelper.isVisible(askRoot))
			{
				HandlerUtil.sendEmpty(uiHandler, MSG_SHOW_GOLD);
			}
		}
		else
		{
			if (task != null)
			{
				hideHarvestHint(true);
			}
			HandlerUtil.sendEmpty(uiHandler, MSG_SHOW_GOLD);
		}
	}

	/* ---------------- 供外部任务与回调访问的方法 ---------------- */

	public static Runnable getRetryRunnable(MoneyLayer layer)
	{
		return layer.retryRunnable;
	}

	/**
	 * These static accessors give the helper tasks and callbacks access to private fields and
	 * methods; they read and write the fields directly.
	 */
	public static String getAdId(MoneyLayer layer)
	{
		return layer.adId;
	}

	public static boolean isAskShown(MoneyLayer layer)
	{
		return layer.askShown;
	}

	public static int getOkListRight(MoneyLayer layer)
	{
		return layer.okListRight;
	}

	public static int getTypeItemHeight(MoneyLayer layer)
	{
		return layer.typeItemHeight;
	}

	public static int getAdsLeft(MoneyLayer layer)
	{
		return layer.adsLeft;
	}

	public static int getFocusIndex(MoneyLayer layer)
	{
		// This read consumes pendingFocusIndex, so a second call can return a different index.
		return layer.computeFocusIndex();
	}

	public static FrameLayout getAskRoot(MoneyLayer layer)
	{
		return layer.askRoot;
	}

	public static boolean isWaitingAnswer(MoneyLayer layer)
	{
		return layer.waitingAnswer;
	}

	public static boolean isPlayFinished(MoneyLayer layer)
	{
		return layer.playFinished;
	}

	public static int getAdvertLoadSeq(MoneyLayer layer)
	{
		return layer.advertLoadSeq;
	}

	public static ImageView getOkTypesUpIcon(MoneyLayer layer)
	{
		return layer.okTypesUpIcon;
	}

	public static ImageView getOkTypesDownIcon(MoneyLayer layer)
	{
		return layer.okTypesDownIcon;
	}

	public static LocateAndInitTask getLoadListTask(MoneyLayer layer)
	{
		return layer.loadListTask;
	}

	public static TextView getPlaneText(MoneyLayer layer)
	{
		return layer.planeText;
	}

	public static ImageView getSmokeIcon(MoneyLayer layer)
	{
		return layer.smokeIcon;
	}

	public static TextView getHarvestHintText(MoneyLayer layer)
	{
		return layer.harvestHintText;
	}

	public static int getReportSeq(MoneyLayer layer)
	{
		return layer.reportSeq;
	}

	public static int getGiveGoldSeq(MoneyLayer layer)
	{
		return layer.giveGoldSeq;
	}

	public static View.OnClickListener getAskClickListener(MoneyLayer layer)
	{
		return layer.askClickListener;
	}

	public static Runnable getAskTimeoutRunnable(MoneyLayer layer)
	{
		return layer.askTimeoutRunnable;
	}

	public static int getAnswerSeq(MoneyLayer layer)
	{
		return layer.answerSeq;
	}

	public static int getSubmitCount(MoneyLayer layer)
	{
		return layer.submitCount;
	}

	public static int getAdvertSeq(MoneyLayer layer)
	{
		return layer.advertSeq;
	}

	public static int getQuestionIndex(MoneyLayer layer)
	{
		return layer.questionIndex;
	}

	public static ArrayList getQuestions(MoneyLayer layer)
	{
		return layer.questions;
	}

	public static int getAnswerCount(MoneyLayer layer)
	{
		return layer.answerCount;
	}

	public static CategoryItem findClassifyOf(MoneyLayer layer, String code)
	{
		return layer.findClassify(code);
	}

	public static void callUpdateCountdown(MoneyLayer layer, int time)
	{
		// Restarts the one-second tick with the given time, or triggers the end-of-time handling
		// at 0 or below.
		layer.updateCountdown(time);
	}

	public static void callSetIndexWithPlayAndType(MoneyLayer layer, int cellIndex, int typeIndex)
	{
		layer.setIndexWithPlayAndType(cellIndex, typeIndex);
	}

	public static void callMarkAnswer(MoneyLayer layer, int selectedIndex, View v)
	{
		layer.markAnswer(selectedIndex, v);
	}

	public static void callShowResult(MoneyLayer layer, Bundle data)
	{
		layer.showResult(data);
	}

	public static void callStartResetLoop(MoneyLayer layer, View v, int index, AdItem title)
	{
		layer.startResetLoop(v, index, title);
	}

	public static void callSubmitAnswer(MoneyLayer layer, View v, boolean single)
	{
		layer.submitAnswer(v, single);
	}

	public static void callShowRightList(MoneyLayer layer, String code, boolean hide, boolean ensureFocus)
	{
		layer.showRightList(code, hide, ensureFocus);
	}

	public static void setAdListOfCurrent(MoneyLayer layer, ArrayList list)
	{
		// Replaces the list reference; the right key and computeFocusIndex read the new list.
		layer.adListOfCurrent = list;
	}

	public static void setLoadListTask(MoneyLayer layer, LocateAndInitTask task)
	{
		layer.loadListTask = task;
	}

	public static void callPlayGoldAnimation(MoneyLayer layer, AdItem ad)
	{
		layer.playGoldAnimation(ad);
	}

	public static void callSubmitAllAnswers(MoneyLayer layer, AdItem adItem, int index, String adType)
	{
		layer.submitAllAnswers(adItem, index, adType);
	}

	public static void callPlayNext(MoneyLayer layer, boolean showWaitPage)
	{
		layer.playNext(showWaitPage);
	}

	public static void callLoadAdvert(MoneyLayer layer, boolean local, String cachePath, ApiRequest request)
	{
		layer.loadAdvert(local, cachePath, request);
	}

	public static void callParseAdvertList(MoneyLayer layer, boolean local, String result, String cachePath, ApiRequest request)
	{
		layer.parseAdvertList(local, result, cachePath, request);
	}

	public static void callSetAskVisible(MoneyLayer layer, boolean visible, boolean animed, boolean notifyPlay)
	{
		layer.setAskVisible(visible, animed, notifyPlay);
	}

	public static Integer[] callFindIndexOfType(MoneyLayer layer, String target, int findby)
	{
		return layer.findIndexOfType(target, findby);
	}

	public static int getShowCount(MoneyLayer layer)
	{
		return layer.showCount;
	}

	public static int callIndexOfType(MoneyLayer layer, String type)
	{
		return layer.indexOfType(type);
	}

	public static void setPlayedSeconds(MoneyLayer layer, int seconds)
	{
		layer.playedSeconds = seconds;
	}

	public static void setAdPlayList(MoneyLayer layer, ArrayList list)
	{
		// playAt and playNext check their indexes against whatever list is installed here.
		layer.adPlayList = list;
	}

	public static void callHideHarvestHint(MoneyLayer layer, boolean animed)
	{
		layer.hideHarvestHint(animed);
	}

	public static boolean callPlayAt(MoneyLayer layer, int cellIndex, int typeIndex)
	{
		return layer.playAt(cellIndex, typeIndex);
	}

	public static ArrayList callGetListFromMemory(MoneyLayer layer, String code)
	{
		return layer.getListFromMemory(code);
	}

	public static void callSetCoverIcons(MoneyLayer layer, int newTypeIndex)
	{
		layer.setCoverIcons(newTypeIndex);
	}

	public static void callHideOkPanel(MoneyLayer layer, boolean needAnimation)
	{
		layer.hideOkPanel(needAnimation);
	}

	public static boolean isLayerHidden(MoneyLayer layer)
	{
		return layer.hidden;
	}

	public static ItemLayoutManager getAdsAdapter(MoneyLayer layer)
	{
		return layer.adsAdapter;
	}

	public static void callUpdateTypeArrows(MoneyLayer layer, int curTypeIndex)
	{
		layer.updateTypeArrows(curTypeIndex);
	}

	public static void setCurTypeCode(MoneyLayer layer, String code)
	{
		// The next switchType and the arrow updates step from this code.
		layer.curTypeCode = code;
	}

	public static void callHideVideoHarvest(MoneyLayer layer, boolean fadeAout)
	{
		layer.hideVideoHarvest(fadeAout);
	}

	public static int getRefreshSeq(MoneyLayer layer)
	{
		return layer.refreshSeq;
	}

	public static void setSelectedAdIndex(MoneyLayer layer, int index)
	{
		layer.selectedAdIndex = index;
	}

	public static void setWaitingAnswer(MoneyLayer layer, boolean waiting)
	{
		layer.waitingAnswer = waiting;
	}

	public static AdItem getCurrentAd(MoneyLayer layer)
	{
		return layer.currentAd;
	}

	public static void setHideSeq(MoneyLayer layer, int seq)
	{
		layer.hideSeq = seq;
	}

	public static void setLayerReady(MoneyLayer layer, boolean ready)
	{
		// Until this is set, the direction and menu keys and clicks on contentRoot are ignored.
		layer.layerReady = ready;
	}

	public static ScrollView getAskScrollView(MoneyLayer layer)
	{
		return layer.askScrollView;
	}

	public static void setSubmitCount(MoneyLayer layer, int count)
	{
		layer.submitCount = count;
	}

	public static void setClickBlocked(MoneyLayer layer, boolean blocked)
	{
		// While set, clicks on contentRoot do not open the panel.
		layer.clickBlocked = blocked;
	}

	public static void callRestoreAdPlay(MoneyLayer layer)
	{
		layer.restoreAdPlay();
	}

	public static void setQuestionIndex(MoneyLayer layer, int index)
	{
		layer.questionIndex = index;
	}

	public static void setPrevAskShown(MoneyLayer layer, boolean shown)
	{
		layer.prevAskShown = shown;
	}

	public static void callBackToMain(MoneyLayer layer)
	{
		layer.backToMain();
	}

	public static void setAskShownState(MoneyLayer layer, boolean shown)
	{
		layer.askShown = shown;
	}

	public static Handler getUiHandler(MoneyLayer layer)
	{
		return layer.uiHandler;
	}

	public static void setQuestionPending(MoneyLayer layer, boolean pending)
	{
		layer.questionPending = pending;
	}

	public static int getListLoadSeq()
	{
		// Static counter shared by all instances, bumped by showRightList and onHide2.
		return listLoadSeq;
	}

	public static ImageView getOkTypesDownFocusIcon(MoneyLayer layer)
	{
		return layer.okTypesDownFocusIcon;
	}

	public static void setNeedLoadQuestions(MoneyLayer layer, boolean need)
	{
		layer.needLoadQuestions = need;
	}

	public static int getAsyncTaskSeq()
	{
		return asyncTaskSeq;
	}

	public static ImageView getOkTypesUpFocusIcon(MoneyLayer layer)
	{
		return layer.okTypesUpFocusIcon;
	}

	public static void setCanSwitchAd(MoneyLayer layer, boolean canSwitch)
	{
		// Re-enables switching after the lockout switchType starts.
		layer.canSwitchAd = canSwitch;
	}

	public static FrameLayout getOperHintRoot(MoneyLayer layer)
	{
		return layer.operHintRoot;
	}

	public static FrameLayout getOkRoot(MoneyLayer layer)
	{
		return layer.okRoot;
	}

	public static ProgressBar getOkLoadingBar(MoneyLayer layer)
	{
		return layer.okLoadingBar;
	}

	public static MarqueeTextViewTwo getTitleMarquee(MoneyLayer layer)
	{
		return layer.titleMarquee;
	}

	public static String getCurTypeCode(MoneyLayer layer)
	{
		return layer.curTypeCode;
	}

	public static ListView getOkTypesList(MoneyLayer layer)
	{
		return layer.okTypesList;
	}

	public static GTable getOkAdsTable(MoneyLayer layer)
	{
		return layer.okAdsTable;
	}

	public static ArrayList getAdListOfCurrent(MoneyLayer layer)
	{
		return layer.adListOfCurrent;
	}

	public static MoneyItemFactory getAdsTableListener(MoneyLayer layer)
	{
		return layer.adsTableListener;
	}

	public static void callShowOkPanelDefault(MoneyLayer layer)
	{
		layer.showOkPanelDefault();
	}

	public static int getHideSeq(MoneyLayer layer)
	{
		return layer.hideSeq;
	}

	public static ArrayList getClassifyList(MoneyLayer layer)
	{
		return layer.classifyList;
	}

	public static ArrayList getAdPlayList(MoneyLayer layer)
	{
		return layer.adPlayList;
	}

	public static View.OnClickListener getRetryClickListener(MoneyLayer layer)
	{
		return layer.retryClickListener;
	}
}
