/*
 * Plays a product's video inside a layer and lets the viewer buy the product through popup
 * sections. On resume or show, bindProduct reads the GoodsItem from the layer params and
 * loadPlayStream requests stream data. startPlayback then hands a PlayParams with the three
 * listener objects to InputModeHelper and sends a start report, while endPlaybackRecord and
 * onPause send the end reports. Once setClickable allows it, the play button runs
 * proceedWithPurchase, which opens the login or phone section through showSection and pauses the
 * video. Sections are created lazily by getOrCreateSection and their popups are cached by section
 * number in popupWindows.
 */
package com.sellania.advertlib.layer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;
import golive.controls.MarqueeLabel;

import unnamed.AccountManager;
import unnamed.ActionPayload;
import unnamed.AdElement;
import unnamed.AdvertLoader;
import unnamed.ApiRequests;
import unnamed.ClickLoadTask;
import unnamed.DrawableRes;
import unnamed.GoodsItem;
import unnamed.IdRes;
import unnamed.InputModeHelper;
import unnamed.LayoutIds;
import unnamed.MallBuyAction;
import unnamed.MallBuyFailAction;
import unnamed.MallCloseAction;
import unnamed.MallLoginAction;
import unnamed.MallPhoneAction;
import unnamed.MallVideoHandler;
import unnamed.PayCallback;
import unnamed.PlayErrorListener;
import unnamed.PlayParams;
import unnamed.PlayProgressListener;
import unnamed.PlayReportCallback;
import unnamed.PlayStateListener;
import unnamed.PlayStreamCallback;
import unnamed.PreviewStreamCallback;
import unnamed.ProductInfoTask;
import unnamed.RequestHandle;
import unnamed.StringIds;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.ViewHelper;

public final class MallVideoLayer extends Layer implements OnClickListener {
	public static final int LAYER_INDEX = 22;

	private View footLayout;
	private Button playButton;
	private ImageView productLogo;
	private View tagBackground;
	private MarqueeLabel productNameLabel;
	private MarqueeLabel productPriceLabel;
	private TextView hintLabel;

	/**
	 * Player-enabled flag captured from InputModeHelper in onResume before the player is disabled,
	 * and written back in onPause; it is true until the first resume.
	 */
	private boolean playerState = true;
	/**
	 * Handler built with this layer; showProductInfo posts a ProductInfoTask to it, and getHandler
	 * hands it out.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new MallVideoHandler(this);

	private GoodsItem product;
	private RequestHandle previewRequest;
	/**
	 * Incremented before each play-stream load, so every request carries a new id, which
	 * getPlayRequestId reports; previewRequestId works the same way for preview loads.
	 */
	private int previewRequestId = 0;
	private RequestHandle playRequest;
	private int playRequestId = 0;

	/**
	 * Gate for the play button: onClick ignores clicks until setClickable sets it, and onPause
	 * clears it again.
	 */
	private boolean clickable = false;
	/**
	 * Position set from outside through setPlayPosition; end reports need it to be zero or more
	 * unless finished is set.
	 */
	private int playPosition;

	private boolean interrupted = false;
	private boolean finished = false;
	private AdElement playRecord;

	/**
	 * True after each onResume until the first startPlayback, which resets the player rectangle
	 * once per resume.
	 */
	private boolean firstShow = true;

	private boolean playing = false;

	/**
	 * Set when a pause is requested while playIndex is 0 or less, or by onCancel when not playing;
	 * any state change that is forwarded to the player clears it.
	 */
	private boolean pendingResume = false;

	private ClickLoadTask stateListener = new PlayStateListener(this);
	
	private ClickLoadTask progressListener = new PlayProgressListener(this);
	
	private ClickLoadTask errorListener = new PlayErrorListener(this);
	
	/**
	 * Reset to 0 in onResume; setPlayState treats a value of 0 or less as playback not yet
	 * started.
	 */
	private int playIndex;

	public String streamKey;

	private MallLoginSection loginSection;
	private MallQuantitySection quantitySection;
	private MallBuySection buySection;
	private MallBuySuccessSection buySuccessSection;
	private MallBuyFailSection buyFailSection;
	private MallPhoneSection phoneSection;

	/**
	 * Popup cache indexed by the section numbers 0 to 7 that getOrCreateSection switches on; slots
	 * 0 and 6 have no section.
	 */
	private PopupWindow[] popupWindows = new PopupWindow[8];

	/**
	 * Incremented before every start or end report and sent as its sequence number; the pause
	 * report in onPause sends 0 and leaves it unchanged.
	 */
	private int reportSequence = 0;

	private final int initialSection = MallSection.LAYOUT_NORMAL;

	private Resources resources = null;
	
	public MallVideoLayer(Context context) {
		super(context);

		this.resources = context.getResources();
		
		startSync(context);
	}

	private final int fixedMode = 0;
	
	private Runnable closeAction = new MallCloseAction(this);

	private Runnable loginAction = new MallLoginAction(this);

	private Runnable phoneAction = new MallPhoneAction(this);

	private PayCallback buyAction = new MallBuyAction(this);

	private PayCallback buyFailAction = new MallBuyFailAction(this);

	/**
	 * Returns true when a purchase step was opened and false without a product. A logged-out user
	 * gets section 1 (login) with the product passed in; a logged-in user gets section 7 (phone)
	 * when stock is above 0, otherwise a no-stock toast and false. Example: logged in with stock 0
	 * gives the toast and false, so onClick leaves playback running.
	 */
	private boolean proceedWithPurchase() {
		if (product != null) {
			// 未登录时先显示登录界面
			if (!AccountManager.getInstance().isLoggedIn()) {
				this.showSection(1);

				if (loginSection != null) {
					loginSection.setProduct(product);
				}
				return true;
			}

			if (product.stock > 0) {
				this.showSection(7);
			} else {
				ToastUtil.show(LayoutIds.toastex, this.getContext(), StringIds.product_no_more, Toast.LENGTH_SHORT);
				return false;
			}

			return true;
		}
		return false;
	}

	/**
	 * Does nothing while paused or with no product, so after onPause clears product nothing is
	 * requested. Both pending requests are cancelled first, so only the new play request is
	 * outstanding, and the loading indicator is shown before it starts.
	 */
	private void loadPlayStream() {
		if (!this.paused && product != null) {
			if (playRequest != null) {
				playRequest.cancel();
				playRequest = null;
			}
			if (previewRequest != null) {
				previewRequest.cancel();
				previewRequest = null;
			}
			this.setLoadingVisible(true);
			final ApiRequests api = ApiRequests.create(product.id);
			playRequest = AdvertLoader.load(++playRequestId, api.getUrl(), api.getParams(), new PlayStreamCallback(this));
		}
	}

	/**
	 * Preview load: it cancels only an earlier preview request and leaves a running play request
	 * alone.
	 */
	private void loadPreviewStream() {
		if (!this.paused && product != null) {
			if (previewRequest != null) {
				previewRequest.cancel();
				previewRequest = null;
			}
			final ApiRequests api = ApiRequests.create(product.id);
			previewRequest = AdvertLoader.load(++previewRequestId, api.getUrl(), api.getParams(), new PreviewStreamCallback(this));
		}
	}

	/**
	 * Resets all per-play state before the new play, so end reports cannot reuse the previous
	 * video's key, position or flags. The button shows the pause image because playing is now
	 * true.
	 */
	private void startPlayback() {
		if (!this.paused && product != null) {
			AdElement playElement = new AdElement();
			playElement.url = product.videoUrl;
			playElement.title = product.name;
			streamKey = "";
			playPosition = 0;
			interrupted = false;
			finished = false;
			playRecord = null;
			playing = true;
			ViewHelper.setBackgroundResource(playButton, resources,
					playing ? DrawableRes.mallvideo_pause : DrawableRes.mallvideo_play);

			// Only the first play after each resume resets the player rectangle, here to an empty
			// Rect.
			if (firstShow)

			{
				firstShow = false;

				Rect rect = new Rect();
				InputModeHelper.setPlayerRect(this.getLayerIndex(), rect);
			}

			PlayParams playParams = new PlayParams();
			playParams.url = playElement.url;
			playParams.element = playElement;
			playParams.stateListener = stateListener;
			playParams.progressListener = progressListener;
			playParams.errorListener = errorListener;

			InputModeHelper.play(this.getLayerIndex(), playParams);
			// The start report is sent right after play is requested; it sets playRecord, which
			// endPlaybackRecord and onPause need before they report an end.
			reportPlayEvent(true, playElement);
		}
	}

	/**
	 * Reports the end of the current play at most once, then clears playRecord so a second call
	 * does nothing. The report needs a non-empty streamKey and either finished or a playPosition
	 * that is not negative; example: key set, position -1, not finished sends nothing but still
	 * clears playRecord.
	 */
	private void endPlaybackRecord() {
		if (playRecord != null) {
			if (!StringUtils.isEmpty(streamKey) && (finished || playPosition >= 0)) {
				reportPlayEvent(false, playRecord);
			}
			playRecord = null;
		}
	}

	/**
	 * Sends one play report: a start uses type 0 and position 0, an end uses type 1 and the
	 * current playPosition. The callback gets 1 for a start and 0 for an end. After an end report
	 * streamKey is cleared, so later reports cannot reuse it.
	 */
	private void reportPlayEvent(final boolean start, final AdElement ad) {
		reportSequence++;
		this.playRecord = ad;

		AccountManager.getInstance().reportPlay(start ? 0 : 1, true, streamKey, start ? 0 : playPosition, reportSequence, ad,
				new PlayReportCallback(this, start ? 1 : 0, ad));

		if (!start) {
			streamKey = "";
		}
	}

	/**
	 * Creates each section on first request and reuses it afterwards, so the layout mode only
	 * matters on creation. Numbers 1 to 5 and 7 map to login, quantity, buy, success, fail and
	 * phone; any other number returns null. Sections that start close, login, payment or phone
	 * flows get their Runnable or PayCallback here, once.
	 */
	private MallSection getOrCreateSection(int layout, int section) {
		MallSection result = null;
		switch (section) {
		case 1:
			if (loginSection == null) {
				loginSection = new MallLoginSection(layout, this.getContext());
				loginSection.setAction(closeAction, loginAction);
			}
			result = loginSection;
			break;
		case 2:
			if (quantitySection == null) {
				quantitySection = new MallQuantitySection(layout, this.getContext());
			}
			result = quantitySection;
			break;
		case 3:
			if (buySection == null) {
				buySection = new MallBuySection(layout, this.getContext());
				buySection.setAction(buyAction, buyFailAction, closeAction);
			}
			result = buySection;
			break;
		case 4:
			if (buySuccessSection == null) {
				buySuccessSection = new MallBuySuccessSection(layout, this.getContext());
			}
			result = buySuccessSection;
			break;
		case 5:
			if (buyFailSection == null) {
				buyFailSection = new MallBuyFailSection(layout, this.getContext());
			}
			result = buyFailSection;
			break;
		case 7:
			if (phoneSection == null) {
				phoneSection = new MallPhoneSection(layout, this.getContext());
				phoneSection.setAction(phoneAction);
			}
			result = phoneSection;
			break;
		}
		return result;
	}

	/**
	 * The first show of a section builds its popup and stores it in popupWindows; later shows
	 * reuse that popup. Sections are created in LAYOUT_ALTERNATE mode here, and activate runs on
	 * every show, so the section resets its inputs each time.
	 */
	private void showSection(int section) {
		MallSection sectionView = this.getOrCreateSection(MallSection.LAYOUT_ALTERNATE, section);
		if (popupWindows[section] == null) {
			popupWindows[section] = UIHelper.createPopup(this, sectionView, 0x99000000, closeAction);
		} else {
			UIHelper.showPopup(this, popupWindows[section]);
		}
		if (sectionView != null) {
			sectionView.activate();
		}
	}

	/**
	 * Places and sizes the footer bar and its views in design units that UIHelper scales by the
	 * given ZoomMode; the play button alone uses KeepXYSizeMin.
	 */
	private void layoutViews2() {
		ZoomMode mode = ZoomMode.KeepHV;

		UIHelper.setHeight(footLayout, 140, mode);

		UIHelper.setBounds(playButton, 64, 16, 109, 109, ZoomMode.KeepXYSizeMin);
		UIHelper.setBounds(productLogo, 212, 16, 225, 109, mode);
		UIHelper.setBounds(tagBackground, 462, 16, 807, 108, mode);
		UIHelper.setBounds(productNameLabel, 536, 16, 470, 108, mode);
		UIHelper.setBounds(productPriceLabel, 1070, 16, 184, 108, mode);
		UIHelper.setBounds(hintLabel, 1270, 0, 634, -1, mode);

		UIHelper.setTextSize(productNameLabel, 40, mode);
		UIHelper.setTextSize(productPriceLabel, 40, mode);
		UIHelper.setTextSize(hintLabel, 40, mode);
	}

	/**
	 * Clears product first, so a missing payload or missing data leaves it null and loadPlayStream
	 * does nothing. The labels and logo are blanked so the previous product does not show while
	 * the new stream loads.
	 */
	private void bindProduct() {
		product = null;

		ActionPayload payload = getLayerParams();
		if (payload != null && payload.data != null) {
			product = (GoodsItem) payload.data;
		}
		productNameLabel.setText("");
		productPriceLabel.setText("");
		productLogo.setImageBitmap(null);
		loadPlayStream();
	}

	/**
	 * Fills the footer from product, wrapping the formatted price in the AccountManager prefix and
	 * suffix; ProductInfoTask is posted rather than run, so it runs after this call returns.
	 */
	private void showProductInfo() {
		if (product != null) {
			productNameLabel.setText(product.name);
			productPriceLabel.setText(AccountManager.pricePrefix
					+ resources.getString(StringIds.mallvideo_price, product.price) + AccountManager.priceSuffix);
			
			handler.post(new ProductInfoTask(this));
			
			ViewHelper.loadImage(productLogo, product.logoUrl);
		}
	}

	/**
	 * Walks popupWindows alongside a section array in the same index order, dismissing every
	 * showing popup and deactivating every created section so their pending work stops; the popups
	 * stay cached.
	 */
	private void hideAllSections() {
		final MallSection[] sections = new MallSection[] { null, loginSection, quantitySection, buySection,
				buySuccessSection, buyFailSection, null, phoneSection };
		int index = 0;
		for (final PopupWindow window : popupWindows) {
			MallSection section = sections[index++];
			if (window != null && window.isShowing()) {
				UIHelper.dismissPopup(window);
			}
			if (section != null) {
				section.deactivate();
			}
		}
	}

	/**
	 * Updates the flag and the button image, then decides whether the player is told. A pause
	 * before playback has an index is only remembered: with playIndex 0 and playing false,
	 * pendingResume becomes true and the player is left alone. Any other change goes to the player
	 * unless finished is set, and clears pendingResume.
	 */
	private void setPlayState(boolean playing) {
		this.playing = playing;
		ViewHelper.setBackgroundResource(this.playButton, this.resources,
				this.playing ? DrawableRes.mallvideo_pause : DrawableRes.mallvideo_play);

		// 还没正式播放前不进行播放状态设置
		if (!this.playing && this.playIndex <= 0) {
			this.pendingResume = true;
		} else {
			if (!this.finished) {
				InputModeHelper.setPlaying(this.playing);
			}
			this.pendingResume = false;
		}
	}

	/**
	 * Finds the footer views, sets their starting images and lays them out before the click
	 * listener is attached.
	 */
	@Override
	protected void onViewReady() {
		footLayout = findView(IdRes.footLayout);
		playButton = findButton(IdRes.btnPlay);
		productLogo = findImageView(IdRes.productLogo);
		tagBackground = findView(IdRes.tagBackground);
		productNameLabel = (MarqueeLabel) findView(IdRes.productName);
		productPriceLabel = (MarqueeLabel) findView(IdRes.productPrice);
		hintLabel = findTextView(IdRes.lblHint);

		ViewHelper.setBackgroundResource(playButton, resources, DrawableRes.mallvideo_pause);
		ViewHelper.setBackgroundResource(tagBackground, resources, DrawableRes.mallvideo_title_bg);

		this.layoutViews2();

		playButton.setOnClickListener(this);
	}

	@Override
	public boolean onBackKey(int key) {
		return super.onBackKey(key);
	}

	/**
	 * A click only counts on the play button once clickable is set; when a purchase step opened,
	 * the video is paused behind it.
	 */
	@Override
	public void onClick(View view) {
		if (view == playButton && clickable) {
			if (this.proceedWithPurchase()) {
				this.setPlayState(false);
			}

		}
	}

	/**
	 * Releases the buy section and drops both it and its popup, so the next showSection(3) builds
	 * a fresh section and popup.
	 */
	private void dismissBuySection() {
		if (buySection != null) {
			buySection.release();
			buySection = null;
		}

		if (popupWindows[3] != null && popupWindows[3].isShowing()) {
			UIHelper.dismissPopup(popupWindows[3]);
		}
		popupWindows[3] = null;
	}

	/**
	 * Restores the saved player-enabled flag and sends an interruption report (type -1, sequence
	 * 0, no callback) under the same conditions as endPlaybackRecord. It then stops and resets the
	 * player and cancels both requests. Clearing product makes later loads and purchases do
	 * nothing until bindProduct runs again.
	 */
	@Override
	public void onPause() {
		super.onPause();
		InputModeHelper.setPlayerEnabled(this.playerState);

		if (!StringUtils.isEmpty(streamKey) && playRecord != null && (finished || playPosition >= 0)) {
			AccountManager.getInstance().reportPlay(-1, true, streamKey, playPosition, 0, playRecord, null);
		}
		InputModeHelper.stopPlayer();
		InputModeHelper.resetPlayer();

		InputModeHelper.stretchPlayer(null);

		if (playRequest != null) {
			playRequest.cancel();
			playRequest = null;
		}
		if (previewRequest != null) {
			previewRequest.cancel();
			previewRequest = null;
		}

		product = null;
		clickable = false;
		pendingResume = false;

		this.dismissBuySection();
	}

	/**
	 * Saves the player-enabled flag before disabling the player, so onPause can restore it.
	 * Resetting firstShow and playIndex means the next startPlayback resets the player rectangle
	 * and early pauses stay pending. The product is bound only once the views are ready.
	 */
	@Override
	public void onResume() {
		super.onResume();

		this.playerState = InputModeHelper.isPlayerEnabled();
		InputModeHelper.setPlayerEnabled(false);
		InputModeHelper.setPlayerOptions(false, false);

		this.firstShow = true;
		this.playIndex = 0;

		if (ready) {
			bindProduct();
			if (playButton != null) {
				playButton.requestFocus();
			}
		}
	}

	/**
	 * After a cancel, a resume is pending exactly when the video is not playing.
	 */
	@Override
	public void onCancel() {
		super.onCancel();

		this.pendingResume = !this.playing;
	}

	/**
	 * Hides every section popup when the layer detaches.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		this.hideAllSections();
	}

	/**
	 * Each show rebinds the product from the current layer params and starts a new stream load.
	 */
	@Override
	public void onShow() {
		super.onShow();
		bindProduct();
		if (playButton != null) {
			playButton.requestFocus();
		}
	}

	/**
	 * The static methods below give code holding a layer reference access to private state and
	 * steps; they add no checks of their own.
	 */
	public static void closeSections(MallVideoLayer layer) {
		layer.hideAllSections();
	}

	public static void openSection(MallVideoLayer layer, int section) {
		layer.showSection(section);
	}

	public static void updatePlayState(MallVideoLayer layer, boolean playing) {
		layer.setPlayState(playing);
	}

	public static void setPlayPosition(MallVideoLayer layer, int position) {
		layer.playPosition = position;
	}

	public static void setInterrupted(MallVideoLayer layer, boolean interrupted) {
		layer.interrupted = interrupted;
	}

	public static boolean isFinished(MallVideoLayer layer) {
		return layer.finished;
	}

	public static void setPlayIndex(MallVideoLayer layer, int index) {
		layer.playIndex = index;
	}

	public static void setFinished(MallVideoLayer layer, boolean finished) {
		layer.finished = finished;
	}

	public static boolean isInterrupted(MallVideoLayer layer) {
		return layer.interrupted;
	}

	public static void setPendingResume(MallVideoLayer layer, boolean pendingResume) {
		layer.pendingResume = pendingResume;
	}

	public static boolean requestPurchase(MallVideoLayer layer) {
		return layer.proceedWithPurchase();
	}

	public static MallBuySection getBuySection(MallVideoLayer layer) {
		return layer.buySection;
	}

	public static void setClickable(MallVideoLayer layer, boolean clickable) {
		layer.clickable = clickable;
	}

	public static GoodsItem getProduct(MallVideoLayer layer) {
		return layer.product;
	}

	public static MallBuySuccessSection getBuySuccessSection(MallVideoLayer layer) {
		return layer.buySuccessSection;
	}

	public static void reloadPreview(MallVideoLayer layer) {
		layer.loadPreviewStream();
	}

	public static MallBuyFailSection getBuyFailSection(MallVideoLayer layer) {
		return layer.buyFailSection;
	}

	public static void refreshProductInfo(MallVideoLayer layer) {
		layer.showProductInfo();
	}

	public static void beginPlayback(MallVideoLayer layer) {
		layer.startPlayback();
	}

	public static void finishPlayRecord(MallVideoLayer layer) {
		layer.endPlaybackRecord();
	}

	public static Button getPlayButton(MallVideoLayer layer) {
		return layer.playButton;
	}

	public static boolean isPendingResume(MallVideoLayer layer) {
		return layer.pendingResume;
	}

	public static int getPlayIndex(MallVideoLayer layer) {
		return layer.playIndex;
	}

	public static boolean isPlaying(MallVideoLayer layer) {
		return layer.playing;
	}

	public static MarqueeLabel getProductNameLabel(MallVideoLayer layer) {
		return layer.productNameLabel;
	}

	public static MarqueeLabel getProductPriceLabel(MallVideoLayer layer) {
		return layer.productPriceLabel;
	}

	public static int getPlayRequestId(MallVideoLayer layer) {
		return layer.playRequestId;
	}

	public static Handler getHandler(MallVideoLayer layer) {
		return layer.handler;
	}

	public static int getPreviewRequestId(MallVideoLayer layer) {
		return layer.previewRequestId;
	}

	public static int getReportSequence(MallVideoLayer layer) {
		return layer.reportSequence;
	}

	@Override
	public int getLayerIndex() {
		return LAYER_INDEX;
	}

	@Override
	public int getLayoutResource() {
		return LayoutIds.layer_mallvideo;
	}
}
