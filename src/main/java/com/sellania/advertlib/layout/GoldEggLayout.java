/*
 * Shows a screen with three eggs. When the view is ready it looks up thirteen image records by
 * key. From them it builds the background, the title, three focusable egg buttons and a hammer
 * image. If any record is missing it shows an error dialog instead. Each showing re-enables the
 * buttons and removes any animation view left from before. The first click swings the hammer,
 * prepares a frame animation over the chosen egg and posts one async sign request. The eggClicked
 * and resultPending flags block repeat clicks and duplicate requests. Static accessors expose the
 * handler, both flags, the thanks counter and button locking to other classes.
 */
package com.sellania.advertlib.layout;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellania.advertlib.widget.ThrowView;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import java.util.ArrayList;

import unnamed.TipsResourceStore;
import unnamed.AdvertController;
import unnamed.ApiRequest;
import unnamed.GoldEggCallback;
import unnamed.GoldEggClickListener;
import unnamed.GoldEggCloseTask;
import unnamed.GoldEggHandler;
import unnamed.GoldEggOpenTask;
import unnamed.GoldEggBannerClickListener;
import unnamed.GoliveViewUtils;
import unnamed.HandlerUtil;
import unnamed.HttpRequests;
import unnamed.ImageCacheManager;
import unnamed.LayoutRes;
import unnamed.RewardAnimatorListener;
import unnamed.StringResIds;
import unnamed.StringUtils;
import unnamed.ThrowAnimListener;
import unnamed.UpdateInfo;
import unnamed.UserSession;
import unnamed.ViewIds2;

public class GoldEggLayout extends Layer2 implements View.OnClickListener,
		View.OnFocusChangeListener, ThrowAnimListener {

	/**
	 * Geometry is in design pixels; every value goes through UIHelper.zoomAndApplyRect2 with
	 * ZoomMode.KeepHV, which scales it to the screen, and the center egg is drawn larger than the
	 * side eggs.
	 */
	private int centerBtnWidth = 546;
	private int centerBtnHeight = 588;
	private int leftBtnWidth = 491;
	private int leftBtnHeight = 527;
	private int leftBtnX = 290;
	private int leftBtnY = 260;

	private int centerBtnX = 720;
	private int centerBtnY = 360;
	private int rightBtnX = 1190;
	private int rightBtnY = 260;

	/**
	 * Rectangle of the frame-animation view laid over the clicked egg; the left and right eggs
	 * share the side size below.
	 */
	private int centerEggFrameW = 874;
	private int centerEggFrameH = 497;

	private int centerEggFrameX = 523;
	private int centerEggFrameY = 420;

	private int sideEggFrameW = 761;
	private int sideEggFrameH = 433;

	private int leftEggFrameX = 150;
	private int leftEggFrameY = 310;

	private int rightEggFrameX = 1040;
	private int rightEggFrameY = 310;

	/**
	 * Hammer rectangle used when the center egg is hit; the side hammer values follow.
	 */
	private int hammerW = 626;
	private int hammerH = 499;
	private int hammerX = 920;
	private int hammerY = 80;

	private int sideHammerW = 479;
	private int sideHammerH = 381;
	private int leftHammerX = 480;
	private int leftHammerY = 40;
	private int rightHammerX = 1390;
	private int rightHammerY = 40;

	private FrameLayout contentRoot;
	private FrameLayout titleRoot;
	private TextView titleView;
	private Button leftBtn;
	private Button centerBtn;
	private Button rightBtn;
	private ImageView hammerView;

	private Resources resources;

	/**
	 * Holds UpdateInfo records in frameResKeys order, and the code reads them by index: 0
	 * background, 1 egg, 2 focused egg, 3 hammer, 4 onward animation frames.
	 */
	private ArrayList eggFrames = new ArrayList();

	private String titleResKey = "goldegg_string_title";

	/**
	 * A load counts as complete only when eggFrames ends up with exactly as many records as this
	 * array, which is thirteen.
	 */
	private String[] frameResKeys = new String[] {
			"goldegg_pic_rootbg",
			"goldegg_pic_egg",
			"goldegg_pic_eggfocus",
			"goldegg_pic_hammer",
			"goldegg_pic_ani0",
			"goldegg_pic_ani1",
			"goldegg_pic_ani2",
			"goldegg_pic_ani3",
			"goldegg_pic_ani4",
			"goldegg_pic_ani5",
			"goldegg_pic_ani6",
			"goldegg_pic_ani7",
			"goldegg_pic_ani8" };

	private View animView = null;

	/**
	 * Set by the first accepted click and cleared only in onShow2, so a single egg can be chosen
	 * per showing.
	 */
	private boolean eggClicked = false;
	private boolean playing = false;

	private final int STATE_A = 0x1;
	private final int STATE_B = 0x2;

	private Handler handler = new GoldEggHandler(this);

	/**
	 * Set before the sign request is posted; it is cleared only through the static
	 * setResultPending.
	 */
	private boolean resultPending = false;

	ThrowView throwView;
	public static final int LAYER_ID = 0xD1;

	public GoldEggLayout() {
	}

	private void addLoadingSpinner() {
		// The old list is cleared and replaced, so every call rebuilds the records from the store.
		if (eggFrames != null) {
			eggFrames.clear();
		}
		eggFrames = new ArrayList();

		for (int i = 0; i < frameResKeys.length; i++) {
			UpdateInfo data = TipsResourceStore.getAdvert(frameResKeys[i]);
			// Keys with no stored record are skipped here, which makes the size check below detect
			// them.
			if (data != null) {
				eggFrames.add(data);
			}
		}

		// For example, if 12 of 13 keys resolve, size 12 differs from length 13, so the error
		// dialog is shown and contentRoot is not made visible by this method.
		if (eggFrames == null || eggFrames.isEmpty()
				|| eggFrames.size() != frameResKeys.length) {
			showDialog(
					resources.getString(StringResIds.goldegg_loadresfail),
					new GoldEggClickListener(this),
					new GoldEggOpenTask(this));
			return;
		}

		UIHelper.setVisible(contentRoot, true);

		UIHelper.ZoomMode zoom = UIHelper.ZoomMode.KeepHV;

		BitmapDrawable bg = new BitmapDrawable(ImageLoader.getInstance()
				.loadImageSync("file:///" + ((UpdateInfo) eggFrames.get(0)).getDownloadUrl(),
						ImageCacheManager.getDisplayOptions()));

		GoliveViewUtils.setBackgroundCompat(contentRoot, bg);

		UIHelper.zoomAndApplyRect2(titleRoot, 580, 120, 760, 250, zoom);
		UIHelper.zoomTextSize(titleView, 45, zoom);
		String title = TipsResourceStore.getAdvertText(titleResKey);

		titleView.setText(title);

		// Each button gets a separately built state drawable from the egg image (index 1) and the
		// focused egg image (index 2).
		Drawable leftDrawable = GoliveViewUtils
				.createStateDrawable(
						resources,
						new BitmapDrawable(ImageLoader.getInstance()
								.loadImageSync(
										"file:///" + ((UpdateInfo) eggFrames.get(1))
												.getDownloadUrl(),
										ImageCacheManager.getDisplayOptions())),
						new BitmapDrawable(ImageLoader.getInstance()
								.loadImageSync(
										"file:///" + ((UpdateInfo) eggFrames.get(2))
												.getDownloadUrl(),
										ImageCacheManager.getDisplayOptions())));

		UIHelper.zoomAndApplyRect2(leftBtn, leftBtnX, leftBtnY, leftBtnWidth, leftBtnHeight,
				zoom);
		GoliveViewUtils.setBackgroundCompat(leftBtn, leftDrawable);
		leftBtn.setOnFocusChangeListener(this);
		leftBtn.setOnClickListener(this);

		Drawable centerDrawable = GoliveViewUtils
				.createStateDrawable(
						resources,
						new BitmapDrawable(ImageLoader.getInstance()
								.loadImageSync(
										"file:///" + ((UpdateInfo) eggFrames.get(1))
												.getDownloadUrl(),
										ImageCacheManager.getDisplayOptions())),
						new BitmapDrawable(ImageLoader.getInstance()
								.loadImageSync(
										"file:///" + ((UpdateInfo) eggFrames.get(2))
												.getDownloadUrl(),
										ImageCacheManager.getDisplayOptions())));

		UIHelper.zoomAndApplyRect2(centerBtn, centerBtnX, centerBtnY, centerBtnWidth,
				centerBtnHeight, zoom);
		GoliveViewUtils.setBackgroundCompat(centerBtn, centerDrawable);
		centerBtn.setOnFocusChangeListener(this);
		centerBtn.setOnClickListener(this);

		Drawable rightDrawable = GoliveViewUtils
				.createStateDrawable(
						resources,
						new BitmapDrawable(ImageLoader.getInstance()
								.loadImageSync(
										"file:///" + ((UpdateInfo) eggFrames.get(1))
												.getDownloadUrl(),
										ImageCacheManager.getDisplayOptions())),
						new BitmapDrawable(ImageLoader.getInstance()
								.loadImageSync(
										"file:///" + ((UpdateInfo) eggFrames.get(2))
												.getDownloadUrl(),
										ImageCacheManager.getDisplayOptions())));

		// The right egg reuses the left egg's width and height, so both side eggs are the same
		// size.
		UIHelper.zoomAndApplyRect2(rightBtn, rightBtnX, rightBtnY, leftBtnWidth, leftBtnHeight,
				zoom);
		GoliveViewUtils.setBackgroundCompat(rightBtn, rightDrawable);
		rightBtn.setOnFocusChangeListener(this);
		rightBtn.setOnClickListener(this);

		UIHelper.zoomAndApplyRect2(hammerView, hammerX, hammerY, hammerW, hammerH,
				UIHelper.ZoomMode.KeepHV);

		hammerView.setImageBitmap(ImageLoader.getInstance()
				.loadImageSync(
						"file:///" + ((UpdateInfo) eggFrames.get(3)).getDownloadUrl(),
						ImageCacheManager.getDisplayOptions()));
	}

	/**
	 * Adds a hidden ImageView at child index zIndex in contentRoot (4 for the center egg, 2 for
	 * the side eggs). It fills the view with the egg animation frames and moves the hammer to the
	 * given rectangle. It then rotates the hammer from 50 to -10 degrees over 500 ms with
	 * acceleration. The frame animation is not started here; RewardAnimatorListener receives the
	 * button and the image view.
	 */
	private void playEggAnimation(View button, int hammerX, int hammerY,
			int hammerW, int hammerH, int eggX, int eggY, int eggW, int eggH,
			int zIndex) {

		ImageView imgView = new ImageView(getAppContext());
		// Kept so that getHostView can stop and remove this view on the next showing.
		animView = imgView;
		imgView.setScaleType(ImageView.ScaleType.FIT_XY);
		contentRoot.addView(imgView, zIndex);
		imgView.setVisibility(View.INVISIBLE);
		UIHelper.zoomAndApplyRect2(imgView, eggX, eggY, eggW, eggH, UIHelper.ZoomMode.KeepHV);

		AnimationDrawable aniDrawable = new AnimationDrawable();
		// Index 4 skips the background, egg, focused egg and hammer records; the nine frames at
		// 100 ms each run 900 ms in total.
		for (int i = 4; i < eggFrames.size(); i++) {
			aniDrawable
					.addFrame(
							new BitmapDrawable(ImageLoader.getInstance()
									.loadImageSync(
											"file:///" + ((UpdateInfo) eggFrames
													.get(i)).getDownloadUrl(),
											ImageCacheManager
													.getDisplayOptions())),
							100);
		}

		imgView.setImageDrawable(aniDrawable);

		UIHelper.zoomAndApplyRect2(hammerView, hammerX, hammerY, hammerW, hammerH,
				UIHelper.ZoomMode.KeepHV);

		ObjectAnimator throwAnim = ObjectAnimator.ofFloat(hammerView,
				"rotation", 50, -10);

		throwAnim.setDuration(500);
		// The pivot takes the unscaled design width and height passed in as hammerW and hammerH.
		hammerView.setPivotX(hammerW);
		hammerView.setPivotY(hammerH);
		throwAnim.setRepeatCount(0);
		throwAnim.setInterpolator(new AccelerateInterpolator());
		throwAnim.addListener(new RewardAnimatorListener(this, button, imgView));

		throwAnim.start();
	}

	/**
	 * Locks all three egg buttons: the identity checks cover the other two, and the last three
	 * lines cover the target itself.
	 */
	private void disableButtonsExcept(View target) {
		if (target != leftBtn) {
			leftBtn.setEnabled(false);
			leftBtn.setFocusable(false);
			leftBtn.setClickable(false);
		}

		if (target != centerBtn) {
			centerBtn.setEnabled(false);
			centerBtn.setFocusable(false);
			centerBtn.setClickable(false);
		}

		if (target != rightBtn) {
			rightBtn.setEnabled(false);
			rightBtn.setFocusable(false);
			rightBtn.setClickable(false);
		}

		target.setEnabled(false);
		target.setFocusable(false);
		target.setClickable(false);
	}

	/**
	 * Clears playing and removes any frame-animation view added by playEggAnimation. The drawable
	 * is stopped and detached first, so its frames are released.
	 */
	private void getHostView() {
		playing = false;

		if (animView != null && contentRoot != null) {
			if (animView instanceof ImageView) {
				AnimationDrawable anim = (AnimationDrawable) ((ImageView) animView)
						.getDrawable();
				if (anim != null) {
					anim.stop();
					((ImageView) animView).setImageDrawable(null);
				}
			}
			contentRoot.removeView(animView);
		}

	}

	/**
	 * Looks up the ThrowView lazily in rootLayout and returns true whenever it exists, even if no
	 * counting starts. Counting runs when tguid is non-blank or the session threshold is reached.
	 * The message is the currency symbol followed by tguid or the gold delta. The counter starts
	 * from the previous gold when tguid is used, otherwise from the base gold, and runs up to the
	 * current gold. The base gold is reset afterwards.
	 */
	private boolean showThanksMessage(String tguid) {
		boolean usedThrowLayer = false;

		if (throwView == null) {
			throwView = (ThrowView) rootLayout
					.findViewById(ViewIds2.throwView);
		}

		if (throwView != null) {
			usedThrowLayer = true;

			throwView.setIThrowViewAniEnd(this);

			boolean fromTguid = !StringUtils.isBlank(tguid);
			UserSession session = UserSession.getInstance();

			if (fromTguid || session.isThresholdReached()) {
				String thankMsg = resources.getString(
						StringResIds.top_throw_thanks,
						UserSession.currencySymbol
								+ (fromTguid ? tguid : session.getGoldDelta()));
				throwView.startCounting(thankMsg, fromTguid ? session
						.getPreviousGold() : session.getBaseGold(), session
						.getGold());

				session.resetBaseGold();
			}
		}

		return usedThrowLayer;
	}

	/**
	 * Guards against duplicate sign requests; the GoldEggCallback receives the async response.
	 */
	private void requestPrize() {
		if (resultPending) {
			return;
		}

		resultPending = true;

		ApiRequest apiRequest = ApiRequest.buildUserSign();
		HttpRequests.postAsync(apiRequest.getAction(), apiRequest.getBody(),
				new GoldEggCallback(this));
	}

	/**
	 * Resources must be stored before addLoadingSpinner runs, because it uses them for the dialog
	 * string and the state drawables.
	 */
	@Override
	public void onViewReady() {
		super.onViewReady();

		this.resources = getResources();

		HandlerUtil.sendEmpty(null, 25);

		contentRoot = (FrameLayout) findView(ViewIds2.fl_ge_root);
		titleRoot = (FrameLayout) findView(ViewIds2.fl_ge_title);
		titleView = (TextView) findView(ViewIds2.tv_ge_title);
		leftBtn = (Button) findView(ViewIds2.bt_ge_left);
		centerBtn = (Button) findView(ViewIds2.bt_ge_center);
		rightBtn = (Button) findView(ViewIds2.bt_ge_right);
		hammerView = (ImageView) findView(ViewIds2.iv_ge_hammer);

		addLoadingSpinner();
	}

	@Override
	public int getLayoutResId() {
		return LayoutRes.layer_goldegg;
	}

	/**
	 * Repeats the completeness check on every showing, this time with a different pair of dialog
	 * listeners.
	 */
	@Override
	public void onShow2(int parentId) {
		super.onShow2(parentId);

		if (eggFrames == null || eggFrames.isEmpty()
				|| eggFrames.size() != frameResKeys.length) {
			showDialog(
					resources.getString(StringResIds.goldegg_loadresfail),
					new GoldEggBannerClickListener(this),
					new GoldEggCloseTask(this));
			return;
		}

		// Skipping is turned off while the eggs are shown; the back key in onKey turns it back on.
		AdvertController.setAdvertAllowSkip(false);

		getHostView();

		// Resets the one-egg-per-showing guard, hides the hammer and restores all three buttons
		// that an earlier round may have locked.
		eggClicked = false;
		playing = false;

		UIHelper.setVisible(hammerView, false);

		leftBtn.setVisibility(View.VISIBLE);
		rightBtn.setVisibility(View.VISIBLE);
		centerBtn.setVisibility(View.VISIBLE);
		leftBtn.setEnabled(true);
		leftBtn.setFocusable(true);
		leftBtn.setClickable(true);
		rightBtn.setEnabled(true);
		rightBtn.setFocusable(true);
		rightBtn.setClickable(true);
		centerBtn.setEnabled(true);
		centerBtn.setFocusable(true);
		centerBtn.setClickable(true);

		if (centerBtn != null) {
			centerBtn.requestFocus();
		}
	}

	@Override
	public int getLayerId() {
		return LAYER_ID;
	}

	/**
	 * Back clears loading, posts message 27 and allows skipping again; every key, back included,
	 * is still passed to the superclass.
	 */
	@Override
	public boolean onKey(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setLoading(false);

			HandlerUtil.sendEmpty(null, 27);

			AdvertController.setAdvertAllowSkip(true);
		}

		return super.onKey(keyCode);
	}

	/**
	 * Message 4 is posted after 1000 ms and message 27 after 1100 ms, so 4 always arrives 100 ms
	 * earlier.
	 */
	@Override
	public void onThrowAnimationEnd() {
		int delayed = 1000;
		int timedTrigger = 1100;

		HandlerUtil.sendEmptyDelayed(null, 4, delayed);

		HandlerUtil.sendEmptyDelayed(null, 27, timedTrigger);
	}

	/**
	 * The first click wins; later clicks return at once until onShow2 clears eggClicked.
	 */
	@Override
	public void onClick(View v) {
		if (eggClicked) {
			return;
		}

		eggClicked = true;
		playing = true;

		UIHelper.setVisible(hammerView, true);
		if (v.equals(leftBtn)) {
			playEggAnimation(leftBtn, leftHammerX, leftHammerY, sideHammerW,
					sideHammerH, leftEggFrameX, leftEggFrameY,
					sideEggFrameW, sideEggFrameH, 2);
		}

		// The center egg uses the full-size hammer and a higher child index than the side eggs.
		if (v.equals(centerBtn)) {
			playEggAnimation(centerBtn, hammerX, hammerY, hammerW,
					hammerH, centerEggFrameX, centerEggFrameY, centerEggFrameW,
					centerEggFrameH, 4);
		}

		if (v.equals(rightBtn)) {
			playEggAnimation(rightBtn, rightHammerX, rightHammerY, sideHammerW,
					sideHammerH, rightEggFrameX, rightEggFrameY,
					sideEggFrameW, sideEggFrameH, 2);
		}

		// The sign request is posted right after the animation setup, in parallel with the hammer
		// swing.
		requestPrize();

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (v.equals(leftBtn)) {

		}

		if (v.equals(centerBtn)) {

		}

		if (v.equals(rightBtn)) {

		}

	}

	/**
	 * Static accessors give outside classes access to private state and behaviour of a given
	 * layout instance.
	 */
	public static Handler getHandler(GoldEggLayout layout) {
		return layout.handler;
	}

	public static boolean isPlaying(GoldEggLayout layout) {
		return layout.playing;
	}

	public static void setPlaying(GoldEggLayout layout, boolean playing) {
		layout.playing = playing;
	}

	public static boolean isResultPending(GoldEggLayout layout) {
		return layout.resultPending;
	}

	public static void setResultPending(GoldEggLayout layout, boolean resultPending) {
		layout.resultPending = resultPending;
	}

	public static boolean showThanksFor(GoldEggLayout layout, String tguid) {
		return layout.showThanksMessage(tguid);
	}

	public static void disableButtonsFor(GoldEggLayout layout, View target) {
		layout.disableButtonsExcept(target);
	}

}
