package com.sellania.advertlib;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellania.advertlib.layout.AboutLayer2;
import com.sellania.advertlib.layout.AchievementLayer;
import com.sellania.advertlib.layout.AgreementLayer;
import com.sellania.advertlib.layout.CinemaLayer;
import com.sellania.advertlib.layout.GiftLayer2;
import com.sellania.advertlib.layout.GoldEggLayout;
import com.sellania.advertlib.layout.HomeLayer2;
import com.sellania.advertlib.layout.ItemLayer;
import com.sellania.advertlib.layout.ItemVideoLayer;
import com.sellania.advertlib.layout.KeFuLayer2;
import com.sellania.advertlib.layout.Layer2;
import com.sellania.advertlib.layout.LotteryLayer2;
import com.sellania.advertlib.layout.LuckyLayer;
import com.sellania.advertlib.layout.MallLayer;
import com.sellania.advertlib.layout.MoneyLayer;
import com.sellania.advertlib.layout.MoreLayer;
import com.sellania.advertlib.layout.PlayLayer;
import com.sellania.advertlib.layout.SettingLayer2;
import com.sellania.advertlib.layout.TrackLayer;
import com.sellania.advertlib.layout.UserLayer;
import com.sellania.advertlib.layout.ZhiNanLayer;
import com.sellania.advertlib.widget.MarqueeTextViewTwo;

import golive.common.NetStateReceiver;
import golive.common.UIHelper;
import golive.controls.ScrollFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Stack;

import unnamed.AdvertActivityHandler;
import unnamed.AdvertConfig;
import unnamed.AdvertConfigHandler;
import unnamed.AdvertController;
import unnamed.AdvertListener;
import unnamed.AdvertLoadCallback;
import unnamed.AdvertTask;
import unnamed.ApiRequest;
import unnamed.AppUtils;
import unnamed.CinemaBalanceCallback;
import unnamed.CloudMaskHelper;
import unnamed.DeviceInfo2;
import unnamed.GoliveViewUtils;
import unnamed.GuideManager;
import unnamed.HandlerUtil;
import unnamed.HttpRequests;
import unnamed.ImageCacheManager;
import unnamed.ImageConfig;
import unnamed.LayoutRes;
import unnamed.NoticeItem;
import unnamed.PayHelper;
import unnamed.ResultCallback;
import unnamed.ScrollCompleteTask;
import unnamed.StringResIds;
import unnamed.StringUtils;
import unnamed.TabUsageTracker;
import unnamed.TipsResourceStore;
import unnamed.UpdateInfo;
import unnamed.UpgradeManager;
import unnamed.UserSession;
import unnamed.ViewIds3;

/**
 * The program's main activity. It starts everything (main config, start-up pictures, login),
 * hosts the six nav places side by side in the fragment scroll (place n shows layer n * 100), the
 * secondary layers in secondLayout and the one PlayLayer in playLayout, and runs the messages of
 * AdvertActivityHandler. The static getX/invokeX members are the bridges that handler and the
 * other helpers of this activity use.
 */
public class AdvertActivity extends Activity implements View.OnClickListener {

	private static final String TAG = "AdvertActivity";
	/** Extra of the launching intent that names how the program was started (reported after login). */
	public static final String EXTRA_START_MODE = "golive_advert_start_mode";
	/** Extra of the launching intent: true leaves at once on Back at the top, without asking. */
	public static final String EXTRA_EXTERNAL_EXIT = "golive_advert_external_exit";

	private static final int SCROLL_DURATION = 500;
	private static final long SETTLE_DELAY = 600L;
	private static final long CLEANUP_DELAY = 5000L;
	private static final long DATE_REFRESH_DELAY = 60 * 1000L;
	private static final long NET_STATE_DIALOG_DELAY = 5000L;
	private static final long PICTURES_TIMEOUT = 20 * 1000L;

	/** Nav buttons and place containers in place order 1 to 6. */
	private static final int[] NAV_IDS = {ViewIds3.g_nav_money, ViewIds3.g_nav_home, ViewIds3.g_nav_cinema,
			ViewIds3.g_nav_gift, ViewIds3.g_nav_mall, ViewIds3.g_nav_more};
	private static final int[] PLACE_CONTAINER_IDS = {ViewIds3.moneyLayout, ViewIds3.homeLayout, ViewIds3.cinemaLayout,
			ViewIds3.giftLayout, ViewIds3.mallLayout, ViewIds3.moreLayout};
	/** Monday first, as Calendar counts from Sunday = 1. */
	private static final int[] WEEK_IDS = {StringResIds.top_week1, StringResIds.top_week2, StringResIds.top_week3,
			StringResIds.top_week4, StringResIds.top_week5, StringResIds.top_week6, StringResIds.top_week7};

	/**
	 * Bumped at every start and end, so picture downloads of an earlier round are dropped.
	 */
	private static int sessionId = 0;

	private Handler handler;
	private Resources resources;
	private UpgradeManager upgradeManager;

	private ViewGroup activityLayout;
	private ImageView bgImageView;
	private ImageView bgImageViewCloud;
	private ImageView bgSplash;
	private ScrollFrameLayout fragmentScroll;
	private View playLayout;
	private View navLayout;
	private View loadingWebPictureLayout;
	private ProgressBar loadingWebPicture;
	private TextView loadingWebPictureLabel;
	private View topLayout;
	private ImageView logoImageView;
	private TextView topUserId;
	private TextView topWallet;
	private TextView topLine;
	private TextView topDate;
	private MarqueeTextViewTwo notifyTextview;
	private Scroller scroller;

	private Dialog backDialog;
	private Dialog configErrorDialog;
	private Dialog netStateDialog;

	private PlayLayer playLayer;
	/** The layer in front: the top secondary layer, else the layer of the current place. */
	private Layer2 currentLayer;
	/** Index 1 to 6: the layer of each place, once built. */
	private final Layer2[] placeLayers = new Layer2[PLACE_CONTAINER_IDS.length + 1];
	private final ArrayList<Layer2> secondLayers = new ArrayList<Layer2>();
	private int currentPlace = 0;
	private int startPlace = 0;
	private int transitionCount = 0;
	private int refreshTick = 0;
	private int webPictureCount = 0;

	private String startMode;
	private boolean externalExit;
	private boolean keepLoading;
	private boolean refreshPending;
	private boolean syncEnabled;
	private boolean loadDone;
	private boolean splashDone;
	private boolean switchBlocked;
	private boolean loadingBlocked;
	private boolean keyBlocked;

	/** OK of the start/error dialog: when the start failed there is nothing to stay for. */
	private View.OnClickListener rootClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (!keepLoading) {
				exit(false);
			}
		}
	};

	/** Back on the start/error dialog, the same as its OK. */
	private Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			if (!keepLoading) {
				exit(false);
			}
		}
	};

	/** Exit button of the back dialog. */
	private View.OnClickListener exitClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			exit(true);
		}
	};

	/** Back pressed again on the back dialog. */
	private Runnable exitRunnable = new Runnable() {
		@Override
		public void run() {
			exit(true);
		}
	};

	// ****************************************************************************
	//
	// bridges for AdvertActivityHandler, AdvertController and the other helpers
	//
	// ****************************************************************************
	public static int getSessionId() {
		return sessionId;
	}

	public static Handler getHandler(AdvertActivity activity) {
		return activity.handler;
	}

	public static Resources getActivityResources(AdvertActivity activity) {
		return activity.resources;
	}

	public static TextView getUserIdText(AdvertActivity activity) {
		return activity.topUserId;
	}

	public static TextView getWalletText(AdvertActivity activity) {
		return activity.topWallet;
	}

	public static TextView getLineText(AdvertActivity activity) {
		return activity.topLine;
	}

	public static String getStartMode(AdvertActivity activity) {
		return activity.startMode;
	}

	public static void setRefreshPending(AdvertActivity activity, boolean refreshPending) {
		activity.refreshPending = refreshPending;
	}

	public static void setKeepLoading(AdvertActivity activity, boolean keepLoading) {
		activity.keepLoading = keepLoading;
	}

	public static Dialog getBackDialog(AdvertActivity activity) {
		return activity.backDialog;
	}

	public static Dialog getConfigErrorDialog(AdvertActivity activity) {
		return activity.configErrorDialog;
	}

	public static void setConfigErrorDialog(AdvertActivity activity, Dialog dialog) {
		activity.configErrorDialog = dialog;
	}

	public static View getActivityLayout(AdvertActivity activity) {
		return activity.activityLayout;
	}

	public static View.OnClickListener getRootClickListener(AdvertActivity activity) {
		return activity.rootClickListener;
	}

	public static Runnable getHideRunnable(AdvertActivity activity) {
		return activity.hideRunnable;
	}

	public static View getBgSplash(AdvertActivity activity) {
		return activity.bgSplash;
	}

	public static View getBgImageView(AdvertActivity activity) {
		return activity.bgImageView;
	}

	public static View getBgImageViewCloud(AdvertActivity activity) {
		return activity.bgImageViewCloud;
	}

	public static boolean isLoadDone(AdvertActivity activity) {
		return activity.loadDone;
	}

	public static void setLoadDone(AdvertActivity activity, boolean loadDone) {
		activity.loadDone = loadDone;
	}

	public static MarqueeTextViewTwo getNotifyTextView(AdvertActivity activity) {
		return activity.notifyTextview;
	}

	public static View getFragmentScroll(AdvertActivity activity) {
		return activity.fragmentScroll;
	}

	public static Layer2 getCurrentLayer(AdvertActivity activity) {
		return activity.currentLayer;
	}

	public static int getCurrentPlace(AdvertActivity activity) {
		return activity.currentPlace;
	}

	public static int getTransitionCount(AdvertActivity activity) {
		return activity.transitionCount;
	}

	public static int getRefreshTick(AdvertActivity activity) {
		return activity.refreshTick;
	}

	public static boolean isKeyBlocked(AdvertActivity activity) {
		return activity.keyBlocked;
	}

	public static void setSyncEnabled(AdvertActivity activity, boolean syncEnabled) {
		activity.syncEnabled = syncEnabled;
	}

	public static void invokeSwitchToLayer(AdvertActivity activity, int layerId, int mode, Bundle extras, Object data) {
		activity.switchToLayer(layerId, mode, extras, data);
	}

	public static void invokeShowLayer(AdvertActivity activity, int place, Bundle extras, Object data) {
		activity.showLayer(place, extras, data);
	}

	public static int invokeToPlaceIndex(AdvertActivity activity, int layerId) {
		return activity.toPlaceIndex(layerId);
	}

	public static void invokeUpdateFocusDirection(AdvertActivity activity, int place, int fromPlace, boolean flag) {
		activity.updateFocusDirection(place, fromPlace, flag);
	}

	public static void invokeNavigateTo(AdvertActivity activity, int layerId) {
		activity.navigateTo(layerId);
	}

	/**
	 * Message 4: a secondary layer (or a section in one) closes. All its senders are secondary
	 * layers, so with none open it came too late (the gold egg's after its smash, closed by Back
	 * meanwhile) and does nothing.
	 */
	public static void invokeHandleBackPress(AdvertActivity activity) {
		activity.closeSecondLayers(false);
	}

	public static void invokeGoHome(AdvertActivity activity) {
		activity.goHome();
	}

	public static void invokeFocusCurrentNav(AdvertActivity activity) {
		activity.focusCurrentNav();
	}

	public static void invokeEnsureCurrentLayer(AdvertActivity activity) {
		activity.ensureCurrentLayer();
	}

	public static void invokeRemoveOtherLayers(AdvertActivity activity) {
		activity.removeOtherLayers();
	}

	public static boolean invokeIsPlaceLayer(AdvertActivity activity, int layerId) {
		return activity.isPlaceLayer(layerId);
	}

	public static void invokeRefreshTick(AdvertActivity activity) {
		activity.refreshTick();
	}

	public static void invokeAutoSwitch(AdvertActivity activity) {
		activity.autoSwitch();
	}

	public static boolean invokeIsCurrentLayer(AdvertActivity activity, int layerId) {
		return activity.isCurrentLayer(layerId);
	}

	public static void invokeOnConfigLoaded(AdvertActivity activity, boolean changed) {
		activity.onConfigLoaded(changed);
	}

	public static void invokeLoadWebPictures(AdvertActivity activity, int requestCode, int done, Object stack) {
		activity.loadWebPictures(requestCode, done, stack);
	}

	public static void invokeScheduleSplashTimeout(AdvertActivity activity) {
		activity.scheduleSplashTimeout();
	}

	public static void invokeOnSplashFinished(AdvertActivity activity, boolean ok) {
		activity.onSplashFinished(ok);
	}

	public static void invokeUpdateFromConfig(AdvertActivity activity) {
		activity.updateFromConfig();
	}

	public static void invokeUpdateDateText(AdvertActivity activity) {
		activity.updateDateText();
	}

	public static void invokeHideNetStateDialog(AdvertActivity activity) {
		activity.hideNetStateDialog();
	}

	public static boolean invokeIsBgSplashVisible(AdvertActivity activity) {
		return UIHelper.isVisible(activity.bgSplash);
	}

	public static boolean invokeIsTopVisible(AdvertActivity activity) {
		return UIHelper.isVisible(activity.topLayout);
	}

	/** The top bar (logo, user id, wallet, date): hidden for the full-screen money and game screens. */
	public static void invokeSetTopVisibleAlt(AdvertActivity activity, boolean visible) {
		UIHelper.setVisible(activity.topLayout, visible);
	}

	/** The play layer's countdown label. */
	public static void invokeSetTopVisible(AdvertActivity activity, boolean visible) {
		if (activity.playLayer != null) activity.playLayer.setDurationVisible(visible);
	}

	public static void invokePlayLayer(AdvertActivity activity, boolean show) {
		activity.showPlayLayer(show);
	}

	public static void invokeSwapPlayLayer(AdvertActivity activity, boolean front) {
		activity.swapPlayLayer(front);
	}

	// The play layer's own members, for AdvertController.
	public static void invokeForwardPlayLayerData(AdvertActivity activity, int source, AdvertListener data) {
		if (activity.playLayer != null) activity.playLayer.playVideo(source, data);
	}

	public static void invokeSetPlayLayerSync(AdvertActivity activity, boolean playing) {
		if (activity.playLayer != null) activity.playLayer.setPlaying(playing);
	}

	public static void invokeForwardPlayLayerEvent(AdvertActivity activity, int type, int credit, String name, boolean hint) {
		if (activity.playLayer != null) activity.playLayer.showHintMessage(type, credit, name, hint);
	}

	public static void invokeForwardPlayLayerStatus(AdvertActivity activity, int index, int token, String name, boolean hint) {
		if (activity.playLayer != null) activity.playLayer.showHintText(index, token, name, hint);
	}

	public static void invokeSetPlayLayerFlag(AdvertActivity activity, boolean show) {
		if (activity.playLayer != null) activity.playLayer.setHintAnimated(show);
	}

	public static void invokePushPlayLayerText(AdvertActivity activity, String text) {
		if (activity.playLayer != null) activity.playLayer.setDurationText(text);
	}

	public static void invokePushPlayLayerTextAlt(AdvertActivity activity, String text) {
		if (activity.playLayer != null) activity.playLayer.setAdvertLink(text);
	}

	public static void invokeForwardPlayLayerPair(AdvertActivity activity, String first, String second) {
		if (activity.playLayer != null) activity.playLayer.reportVideoEvent(first, second);
	}

	public static void invokeForwardPlayLayerTriple(AdvertActivity activity, String first, String second, String third) {
		if (activity.playLayer != null) activity.playLayer.reportVideoEventDetail(first, second, third);
	}

	public static void invokeStopPlayLayer(AdvertActivity activity) {
		if (activity.playLayer != null) activity.playLayer.stopPlayback();
	}

	public static void invokePausePlayLayer(AdvertActivity activity) {
		if (activity.playLayer != null) activity.playLayer.interruptVideo();
	}

	public static void invokeResumePlayLayer(AdvertActivity activity) {
		if (activity.playLayer != null) activity.playLayer.rebuildVideoView(true);
	}

	public static void invokeTickPlayLayer(AdvertActivity activity) {
		if (activity.playLayer != null) activity.playLayer.bumpMessageToken();
	}

	public static void invokeSetPlayLayerIndex(AdvertActivity activity, int position) {
		if (activity.playLayer != null) activity.playLayer.seekVideo(position);
	}

	public static void invokeSetPlayLayerEnabled(AdvertActivity activity, boolean enabled) {
		if (activity.playLayer != null) activity.playLayer.setHintVisible(enabled);
	}

	public static int invokeGetPlayLayerValue(AdvertActivity activity) {
		return activity.playLayer != null ? activity.playLayer.getPlaybackState() : 0;
	}

	public static boolean invokeIsPlayLayerBusy(AdvertActivity activity) {
		return activity.playLayer != null && activity.playLayer.isDialogShowing();
	}

	public static boolean invokeIsPlayLayerActive(AdvertActivity activity) {
		return activity.playLayer != null && activity.playLayer.isVideoReady();
	}

	public static boolean invokeIsPlayLayerPlaying(AdvertActivity activity) {
		return activity.playLayer != null && activity.playLayer.isCoverOrReady();
	}

	// ****************************************************************************
	//
	// blocking, for AdvertController
	//
	// ****************************************************************************
	/** An upgrade dialog is up. */
	public void setSwitchBlocked(boolean blocked) {
		switchBlocked = blocked;
	}

	/** A cloud mask is up. */
	public void setLoadingBlocked(boolean blocked) {
		loadingBlocked = blocked;
	}

	/** A guide is up. */
	public void setKeyBlocked(boolean blocked) {
		keyBlocked = blocked;
	}

	/** No upgrade dialog, cloud mask or guide is up. */
	public boolean isNotBlocked() {
		return !switchBlocked && !loadingBlocked && !keyBlocked;
	}

	/** The nav bar never shows over a secondary layer nor over a layer that takes the whole screen. */
	public void showNavLayout2(boolean visible) {
		UIHelper.setVisible(navLayout, visible && secondLayers.isEmpty() && (currentLayer == null || !currentLayer.isExclusiveLayer()));
	}

	public void setDescendantFocus(boolean enabled) {
		activityLayout.setDescendantFocusability(enabled ? ViewGroup.FOCUS_AFTER_DESCENDANTS : ViewGroup.FOCUS_BLOCK_DESCENDANTS);
	}

	// ****************************************************************************
	//
	// life cycle
	//
	// ****************************************************************************
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AppUtils.setFullScreenKeepOn(this);
		// Layer2's constructor reads this activity from ImageCacheManager, so it is set before any
		// layer can exist. Layers are not restored from a saved state: each start builds its own.
		ImageCacheManager.init(this);
		super.onCreate(null);
		UIHelper.init(this, 1920, 1080, true);
		resources = getResources();
		setContentView(LayoutRes.activity_advert);

		activityLayout = (ViewGroup) findViewById(ViewIds3.activityLayout);
		bgImageView = (ImageView) findViewById(ViewIds3.bgImageView);
		bgImageViewCloud = (ImageView) findViewById(ViewIds3.bgImageViewCloud);
		bgSplash = (ImageView) findViewById(ViewIds3.bgSplash);
		fragmentScroll = (ScrollFrameLayout) findViewById(ViewIds3.fragmentScroll);
		playLayout = findViewById(ViewIds3.playLayout);
		navLayout = findViewById(ViewIds3.navLayout);
		loadingWebPictureLayout = findViewById(ViewIds3.loadingWebPictureLayout);
		loadingWebPicture = (ProgressBar) findViewById(ViewIds3.loadingWebPicture);
		loadingWebPictureLabel = (TextView) findViewById(ViewIds3.loadingWebPictureLabel);
		topLayout = findViewById(ViewIds3.topLayout);
		logoImageView = (ImageView) findViewById(ViewIds3.logoImageView);
		topUserId = (TextView) findViewById(ViewIds3.topUserId);
		topWallet = (TextView) findViewById(ViewIds3.topWallet);
		topLine = (TextView) findViewById(ViewIds3.topLine);
		topDate = (TextView) findViewById(ViewIds3.topDate);
		notifyTextview = (MarqueeTextViewTwo) findViewById(ViewIds3.notifyTextview);

		// The places lie side by side, one screen wide each; switching scrolls to one of them.
		int width = UIHelper.getScreenWidth();
		int height = UIHelper.getScreenHeight();
		for (int i = 0; i < PLACE_CONTAINER_IDS.length; i++) {
			UIHelper.setMarginsAndSize2(findViewById(PLACE_CONTAINER_IDS[i]), i * width, 0, width, height);
			findViewById(NAV_IDS[i]).setOnClickListener(this);
		}
		scroller = new Scroller(this);
		fragmentScroll.setScroller(scroller);
		fragmentScroll.setEndAction(new ScrollCompleteTask(this));

		handler = new AdvertActivityHandler(this);
		AdvertController.setActivity(this);
		HandlerUtil.setHandler(handler);
		sessionId++;

		Intent intent = getIntent();
		startMode = intent.getStringExtra(EXTRA_START_MODE);
		externalExit = intent.getBooleanExtra(EXTRA_EXTERNAL_EXIT, false);
		DeviceInfo2.getInstance().init();

		ImageLoader.getInstance().displayImage(ImageConfig.getInstance().getSplashUrl(), bgSplash, ImageCacheManager.getDisplayOptions());
		ImageLoader.getInstance().displayImage(ImageConfig.getInstance().getLogoUrl(), logoImageView, ImageCacheManager.getDisplayOptions());

		playLayer = new PlayLayer();
		getFragmentManager().beginTransaction().add(ViewIds3.playLayout, playLayer, playLayer.getLayerIdString()).commit();

		TabUsageTracker.getInstance().resetTimers();
		upgradeManager = UpgradeManager.getInstance(this, handler);
		updateDateText();
		if (!NetStateReceiver.isNetworkAvailable(this)) {
			netStateDialog = GoliveViewUtils.showOkDialog(activityLayout.getContext(), resources.getString(StringResIds.netstate_error2), null, null);
			handler.postDelayed(new AdvertTask(this), NET_STATE_DIALOG_DELAY);
		}

		// The start goes on in onConfigLoaded, then with the pictures (1001, 23) and the login (1).
		String url = AdvertConfig.getInstance(this).getMainConfigUrl();
		HttpRequests.postAsync(url, PayHelper.getInstance(this).signParams(url), new AdvertConfigHandler(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Back from the app that started this one: its gold may have changed.
		if (refreshPending) {
			refreshPending = false;
			ApiRequest request = ApiRequest.buildBalance();
			HttpRequests.postAsync(request.getAction(), request.getBody(), new CinemaBalanceCallback((CinemaLayer) placeLayers[3]));
		}
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		// The Home key: the play layer and the layer in front.
		if (playLayer != null) {
			playLayer.onLayerRefresh();
		}
		if (currentLayer != null) {
			currentLayer.onLayerRefresh();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sessionId++;
		handler.removeCallbacksAndMessages(null);
		UIHelper.dismissDialog(backDialog);
		UIHelper.dismissDialog(configErrorDialog);
		UIHelper.dismissDialog(netStateDialog);
		if (upgradeManager != null) {
			upgradeManager.release();
		}
		CloudMaskHelper.getInstance().stop();
		GuideManager.getInstance().stop();
		NoticeItem.clearInstances();
		AdvertController.setActivity(null);
		HandlerUtil.setHandler(null);
	}

	// ****************************************************************************
	//
	// keys
	//
	// ****************************************************************************
	/**
	 * Key downs go to the layer in front first. What it leaves: Back closes the top secondary layer,
	 * goes to the start place, or asks before leaving; Left and Right on the nav bar switch places.
	 * Nothing goes through while a guide, a cloud mask or the upgrade dialog is up, nor, except Back,
	 * before the first place shows.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (!isNotBlocked()) {
				return true;
			}
			if (currentLayer != null && currentLayer.onKey(keyCode)) {
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				handleBackPress();
				return true;
			}
			if (currentLayer == null) {
				return true;
			}
			int place = navPlaceOf(activityLayout.findFocus());
			if (place > 0 && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
				moveNav(keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? place - 1 : place + 1);
				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (currentLayer != null && currentLayer.handleMotion(event)) {
			return true;
		}
		return super.dispatchTouchEvent(event);
	}

	/** A nav button clicked (OK or touch): its place. */
	@Override
	public void onClick(View v) {
		int place = navPlaceOf(v);
		if (place > 0 && place != currentPlace && currentLayer != null) {
			showLayer(place, null, null);
		}
	}

	private int navPlaceOf(View view) {
		if (view != null) {
			for (int i = 0; i < NAV_IDS.length; i++) {
				if (view.getId() == NAV_IDS[i]) {
					return i + 1;
				}
			}
		}
		return 0;
	}

	private void moveNav(int place) {
		if (place >= 1 && place <= NAV_IDS.length) {
			findViewById(NAV_IDS[place - 1]).requestFocus();
			showLayer(place, null, null);
		}
	}

	// ****************************************************************************
	//
	// start
	//
	// ****************************************************************************
	/**
	 * After the main config (UpdateRunnable): the upgrade check if the config asks for it, then the
	 * start-up picture list. Its pictures are fetched one after the other (1001) before the login.
	 */
	private void onConfigLoaded(boolean changed) {
		Log.v(TAG, "main config loaded, changed: " + changed);
		if (syncEnabled && upgradeManager != null) {
			upgradeManager.fetchServerUpgradeInfo(true, UpgradeManager.getLocalVersionInfo(this)[0], "0");
		}
		ApiRequest request = ApiRequest.buildTipsResource();
		HttpRequests.postAsync(request.getAction(), request.getBody(), new ResultCallback(sessionId) {
			@Override
			public void onResult(boolean success, int requestCode, String message, String xml) {
				ArrayList adverts = success ? TipsResourceStore.loadAdverts(xml) : null;
				TipsResourceStore.setAdverts(adverts);
				Stack stack = new Stack();
				if (adverts != null) {
					for (Object advert : adverts) {
						UpdateInfo info = (UpdateInfo) advert;
						if (info.isTipsTypeOne() && !StringUtils.isBlank(info.getUrl())) {
							stack.push(info);
						}
					}
				}
				HandlerUtil.sendArgsObj(handler, 1001, getCode(), 0, stack);
			}
		});
	}

	/**
	 * done pictures of the stack are fetched: fetch the next, or end the picture phase (23).
	 */
	private void loadWebPictures(int requestCode, int done, Object obj) {
		if (requestCode != sessionId || splashDone) {
			return;
		}
		Stack stack = (Stack) obj;
		if (done == 0) {
			webPictureCount = stack.size();
			if (webPictureCount > 0) {
				HandlerUtil.sendArg1Delayed(handler, 23, 1, PICTURES_TIMEOUT);
			}
		}
		if (stack.isEmpty()) {
			UIHelper.setVisible(loadingWebPictureLayout, false);
			HandlerUtil.sendArg1(handler, 23, 0);
			return;
		}
		UIHelper.setVisible(loadingWebPictureLayout, true);
		loadingWebPicture.setMax(webPictureCount);
		loadingWebPicture.setProgress(done);
		loadingWebPictureLabel.setText(resources.getString(StringResIds.loading_pic, String.valueOf(done * 100 / webPictureCount)));
		UpdateInfo info = (UpdateInfo) stack.pop();
		new Thread(new AdvertLoadCallback(this, requestCode, done + 1, info, stack)).start();
	}

	/** A picture failed twice: the picture phase ends without it. */
	private void scheduleSplashTimeout() {
		HandlerUtil.sendArg1(handler, 23, 1);
	}

	/** End of the picture phase (once): the login, whose answer is message 1. */
	private void onSplashFinished(boolean ok) {
		if (splashDone) {
			return;
		}
		splashDone = true;
		UIHelper.setVisible(loadingWebPictureLayout, false);
		if (!ok) {
			Log.v(TAG, "start-up pictures not all loaded");
		}
		UserSession.getInstance().refreshUserInfo();
	}

	/** After the login: logo, background and, the first time, the start place. */
	private void updateFromConfig() {
		ImageConfig config = ImageConfig.getInstance();
		ImageLoader.getInstance().displayImage(config.getLogoUrl(), logoImageView, ImageCacheManager.getDisplayOptions());
		if (config.hasUid()) {
			ImageLoader.getInstance().displayImage(config.getUid(), bgImageView, ImageCacheManager.getDisplayOptions());
		}
		if (currentLayer == null) {
			startPlace = toPlaceIndex(config.resolveStartModule());
			if (startPlace == 0) {
				startPlace = 2;
			}
			showLayer(startPlace, null, null);
			focusCurrentNav();
		}
	}

	private void updateDateText() {
		Calendar calendar = Calendar.getInstance();
		topDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()) + " "
				+ resources.getString(WEEK_IDS[(calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7]));
		handler.removeMessages(1002);
		HandlerUtil.sendEmptyDelayed(handler, 1002, DATE_REFRESH_DELAY);
	}

	private void hideNetStateDialog() {
		UIHelper.dismissDialog(netStateDialog);
	}

	private void exit(boolean done) {
		// The place still open counts in the stay-time report that closeAdvert sends.
		if (currentPlace > 0) {
			TabUsageTracker.getInstance().accumulateTab(currentPlace);
		}
		ImageCacheManager.closeAdvert(done);
	}

	// ****************************************************************************
	//
	// layers
	//
	// ****************************************************************************
	/** The one place where a layer id becomes a layer. */
	private Layer2 createLayer(int layerId) {
		switch (layerId) {
		case 100: return new MoneyLayer();
		case 200: return new HomeLayer2();
		case 201: return new TrackLayer();
		case 202: return new UserLayer();
		case 209: return new GoldEggLayout();
		case 300: return new CinemaLayer();
		case 400: return new GiftLayer2();
		case 401: return new LotteryLayer2();
		case 402: return new AchievementLayer();
		case 403: return new LuckyLayer();
		case 500: return new MallLayer();
		case 501: return new ItemLayer();
		case 502: return new ItemVideoLayer();
		case 600: return new MoreLayer();
		case 601: return new SettingLayer2();
		case 602: return new AboutLayer2();
		case 603: return new KeFuLayer2();
		case 604: return new ZhiNanLayer();
		case 605: return new AgreementLayer();
		default: return null;
		}
	}

	private boolean isPlaceLayer(int layerId) {
		return layerId >= 100 && layerId <= PLACE_CONTAINER_IDS.length * 100 && layerId % 100 == 0;
	}

	private int toPlaceIndex(int layerId) {
		return isPlaceLayer(layerId) ? layerId / 100 : 0;
	}

	private boolean isCurrentLayer(int layerId) {
		return currentLayer != null && currentLayer.getLayerId() == layerId;
	}

	/**
	 * Shows place 1 to 6 (layer place * 100), built the first time, and scrolls to it. The layer
	 * counts as current from here on, before it is attached. Secondary layers close first.
	 */
	private void showLayer(int place, Bundle extras, Object data) {
		if (switchBlocked || place < 1 || place > PLACE_CONTAINER_IDS.length) {
			return;
		}
		closeSecondLayers(true);
		Layer2 layer = placeLayers[place];
		boolean created = (layer == null);
		if (created) {
			layer = createLayer(place * 100);
			placeLayers[place] = layer;
		}
		layer.setExtras(extras);
		layer.setData(data);
		Layer2 old = currentLayer;
		int oldPlace = currentPlace;
		if (old != null && old != layer) {
			old.onHide2(layer.getLayerId());
		}
		if (currentPlace != place) {
			if (currentPlace > 0) {
				TabUsageTracker.getInstance().accumulateTab(currentPlace);
			}
			TabUsageTracker.getInstance().markTabEnter(place);
		}
		currentPlace = place;
		currentLayer = layer;
		transitionCount++;
		showNavLayout2(true);
		// Only the place on screen takes the focus, the others lie off screen. Focus left on the
		// place left goes to the new place's nav button until its layer takes it.
		for (int i = 0; i < NAV_IDS.length; i++) {
			findViewById(NAV_IDS[i]).setSelected(i == place - 1);
			((ViewGroup) findViewById(PLACE_CONTAINER_IDS[i])).setDescendantFocusability(i == place - 1
					? ViewGroup.FOCUS_AFTER_DESCENDANTS : ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		}
		if (oldPlace > 0 && oldPlace != place && findViewById(PLACE_CONTAINER_IDS[oldPlace - 1]).hasFocus()) {
			activityLayout.findFocus().clearFocus();
			focusCurrentNav();
		}
		if (created) {
			getFragmentManager().beginTransaction().add(PLACE_CONTAINER_IDS[place - 1], layer, layer.getLayerIdString()).commit();
		} else if (old != layer && layer.isReady()) {
			layer.onShow2(0);
		}
		if (place == 1) {
			showPlayLayer(true);
		}
		int scrollX = fragmentScroll.getScrollX();
		scroller.startScroll(scrollX, 0, (place - 1) * UIHelper.getScreenWidth() - scrollX, 0, SCROLL_DURATION);
		fragmentScroll.invalidate();
		HandlerUtil.sendArgsDelayed(handler, 1005, transitionCount, currentPlace, SETTLE_DELAY);
	}

	/**
	 * Opens a secondary layer over the places (message 11). A mode of -1 replaces the top secondary
	 * layer instead of stacking on it. Place ids go to their place.
	 */
	private void switchToLayer(int layerId, int mode, Bundle extras, Object data) {
		if (isPlaceLayer(layerId)) {
			navigateTo(layerId);
			return;
		}
		Layer2 layer = createLayer(layerId);
		if (layer == null) {
			Log.w(TAG, "no layer " + layerId);
			return;
		}
		layer.setExtras(extras);
		layer.setData(data);
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		if (currentLayer != null) {
			currentLayer.onHide2(layerId);
		}
		if (mode == -1 && !secondLayers.isEmpty()) {
			transaction.remove(resetLayer(secondLayers.remove(secondLayers.size() - 1)));
		} else if (!secondLayers.isEmpty()) {
			transaction.hide(currentLayer);
		}
		UIHelper.setVisible(fragmentScroll, false);
		UIHelper.setVisible(navLayout, false);
		secondLayers.add(layer);
		currentLayer = layer;
		transaction.add(ViewIds3.secondLayout, layer, layer.getLayerIdString());
		transaction.commit();
	}

	/**
	 * Closes the top secondary layer, or all of them; the one below, or the place, is shown again
	 * (onShow2(1): back from a layer it opened). Returns false when none was open.
	 */
	private boolean closeSecondLayers(boolean all) {
		if (secondLayers.isEmpty()) {
			return false;
		}
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		Layer2 next;
		do {
			Layer2 layer = secondLayers.remove(secondLayers.size() - 1);
			next = secondLayers.isEmpty() ? placeLayers[currentPlace] : secondLayers.get(secondLayers.size() - 1);
			layer.onHide2(next != null ? next.getLayerId() : 0);
			transaction.remove(resetLayer(layer));
		} while (all && !secondLayers.isEmpty());
		if (!secondLayers.isEmpty()) {
			transaction.show(next);
		}
		transaction.commit();
		getFragmentManager().executePendingTransactions();
		currentLayer = next;
		if (secondLayers.isEmpty()) {
			// Shown again while nothing has the focus, the window would give it to their first
			// focusable view, which a place records as its last focused one; the place's
			// onShow2(1) gives the focus back instead.
			int focusability = activityLayout.getDescendantFocusability();
			activityLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			UIHelper.setVisible(fragmentScroll, true);
			showNavLayout2(true);
			activityLayout.setDescendantFocusability(focusability);
			swapPlayLayer(false);
		}
		if (next != null) {
			if (next.isReady()) {
				next.onShow2(1);
			} else {
				next.onLoadFinished();
			}
		}
		if (activityLayout.findFocus() == null) {
			focusCurrentNav();
		}
		return true;
	}

	/** Message 4 with a layer id: to the place of that layer. */
	private void navigateTo(int layerId) {
		int place = toPlaceIndex(layerId);
		if (place > 0) {
			showLayer(place, null, null);
			focusCurrentNav();
		}
	}

	/** Message 17: back to the start place. */
	private void goHome() {
		if (startPlace > 0) {
			showLayer(startPlace, null, null);
			focusCurrentNav();
		}
	}

	/** Back: the top secondary layer closes; at the top, a place goes to the start place, which asks before leaving. */
	private void handleBackPress() {
		if (closeSecondLayers(false)) {
			return;
		}
		if (startPlace > 0 && currentPlace != startPlace) {
			goHome();
		} else if (externalExit) {
			exit(true);
		} else if (backDialog == null) {
			backDialog = GoliveViewUtils.createConfirmDialog(activityLayout.getContext(), resources.getString(StringResIds.try_exit),
					resources.getString(StringResIds.exit_ok), resources.getString(StringResIds.exit_cancel),
					exitClickListener, null, exitRunnable);
		} else if (!UIHelper.isDialogShowing(backDialog)) {
			UIHelper.showDialog(backDialog);
		}
	}

	/** The nav bar is hidden, and takes no focus, while a secondary layer is in front. */
	private void focusCurrentNav() {
		if (currentPlace > 0 && secondLayers.isEmpty()) {
			findViewById(NAV_IDS[currentPlace - 1]).requestFocus();
		}
	}

	/**
	 * Focus enters the place's layer from the side of the place it came from (fromPlace 0: none).
	 * The flag is not used.
	 */
	private void updateFocusDirection(int place, int fromPlace, boolean flag) {
		Layer2 layer = (place >= 1 && place <= PLACE_CONTAINER_IDS.length) ? placeLayers[place] : null;
		if (layer != null && fromPlace > 0) {
			layer.onFocusItem2(fromPlace < place);
		}
	}

	/**
	 * Message 1005, once switching has settled: the scroll stands at the current place and its
	 * layer attaches; while a secondary layer covers the places, only a layer that loads in the
	 * background does (the others when the places show again).
	 */
	private void ensureCurrentLayer() {
		if (!scroller.computeScrollOffset() || scroller.isFinished()) {
			fragmentScroll.scrollTo(scroller.getFinalX(), 0);
		}
		Layer2 layer = placeLayers[currentPlace];
		if (layer != null && (secondLayers.isEmpty() || layer.needsBackgroundLoad())) {
			layer.onLoadFinished();
		}
	}

	/** After each scroll (ScrollCompleteTask): message 1008 later removes the other places' layers. */
	private void refreshTick() {
		refreshTick++;
		HandlerUtil.sendArgsDelayed(handler, 1008, refreshTick, currentPlace, CLEANUP_DELAY);
	}

	/** On devices short of storage, only the current place and cacheable layers keep their layer. */
	private void removeOtherLayers() {
		if (!ImageCacheManager.isLowMemoryDevice()) {
			return;
		}
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		for (int place = 1; place < placeLayers.length; place++) {
			if (place != currentPlace && placeLayers[place] != null && !placeLayers[place].isCacheable()) {
				transaction.remove(resetLayer(placeLayers[place]));
				placeLayers[place] = null;
			}
		}
		transaction.commit();
	}

	/** A layer removed for good frees what it holds (onLayerReset), and so do the sections shown in it. */
	private Layer2 resetLayer(Layer2 layer) {
		layer.onLayerReset();
		resetSections(layer.getView());
		return layer;
	}

	/** The sections (UserLayer's) are fragments added into a container view inside the layer. */
	private void resetSections(View view) {
		if (view instanceof ViewGroup) {
			Fragment section = view.getId() > 0 ? getFragmentManager().findFragmentById(view.getId()) : null;
			if (section instanceof Layer2 && section.getView() != null && section.getView().getParent() == view) {
				((Layer2) section).onLayerReset();
			}
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				resetSections(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	/** After each scroll: if the nav focus moved on meanwhile, its place follows. */
	private void autoSwitch() {
		int place = navPlaceOf(activityLayout.findFocus());
		if (place > 0 && place != currentPlace && UIHelper.isVisible(fragmentScroll)) {
			showLayer(place, null, null);
		}
	}

	/** The play layer shows behind place 1 only. */
	private void showPlayLayer(boolean show) {
		UIHelper.setVisible(playLayout, show);
		if (!show && playLayer != null) {
			playLayer.setPlaying(false);
		}
	}

	/** ItemVideoLayer (502) brings the play layer up over the hidden places while it shows. */
	private void swapPlayLayer(boolean front) {
		UIHelper.setVisible(playLayout, front || (currentPlace == 1 && secondLayers.isEmpty()));
	}
}
