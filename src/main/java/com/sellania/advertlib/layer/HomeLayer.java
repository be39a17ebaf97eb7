/*
 * Runs a home screen layer that plays advert videos in a central player, rotates a banner carousel
 * under the left menu, and turns menu button clicks into navigation messages. Each time the layer
 * is shown it builds images and a Scroller, then loads advert places through a worker thread
 * (loadAdLists with true) and requests banners and a hit count over the network. The handler and
 * callback objects are built with this layer and reach back into its private state through the
 * static accessors. Parsed places fill four per-slot ad lists, and showCurrentAd plays the ad for
 * placeIndex, moving on to the next place when that slot is empty. Timed handler messages drive
 * carousel auto-scrolling, guarded by the shared scrollToken, and the arrow fades.
 */
package com.sellania.advertlib.layer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

import golive.common.NetStateReceiver;
import golive.common.UIHelper;
import golive.common.UIHelper$ZoomMode;
import golive.controls.ScrollFrameLayout;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.ImageLoader;
import unnamed.StringUtils;
import unnamed.ViewUtil;
import unnamed.AdvertXmlParser;
import unnamed.RequestHandle;
import unnamed.AdvertLoader;
import unnamed.InputModeHelper;
import unnamed.ImageOptions;
import unnamed.AdvertColorRes;
import unnamed.DrawableRes;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.StringIds;
import unnamed.ClickLoadTask;
import unnamed.AdManager;
import unnamed.AccountManager;
import unnamed.AdvertMessenger;
import unnamed.AppConfig;
import unnamed.ViewHelper;
import unnamed.PlayParams;
import unnamed.ApiRequests;
import unnamed.HomeHandler;
import unnamed.CinemaClickTask;
import unnamed.LocalAdLoadThread;
import unnamed.AdListCallback;
import unnamed.BannerListCallback;
import unnamed.ArrowFadeListener;
import unnamed.PvReportCallback;
import unnamed.AdDetailCallback;
import unnamed.HitCountCallback;
import unnamed.AdClickListener;
import unnamed.AdFocusListener;
import unnamed.ScrollFinishRunnable;
import unnamed.FirstPlayCallback;
import unnamed.SecondPlayCallback;
import unnamed.ThirdPlayCallback;
import unnamed.FourthPlayCallback;
import unnamed.ResumeRefreshRunnable;
import unnamed.BannerItem;
import unnamed.ActionPayload;
import unnamed.AdPlace;
import unnamed.AdElement;

public final class HomeLayer extends Layer implements View.OnClickListener, View.OnFocusChangeListener {
    private final String logTag = "HomeLayer";
    /**
     * Request counters are static, so they keep rising across HomeLayer instances. Each request
     * takes a pre-incremented value, and the static getters expose the latest one.
     */
    private static int adListRequestId;
    /**
     * Holds whichever of the ad list request or the banner request started last, since loadAdLists
     * and loadAdSlides both assign it; onDetach cancels only the request held here.
     */
    private RequestHandle adLoadRequest;
    private static int bannerRequestId;
    private static int hitCountRequestId;
    /**
     * Kept so getHitCount can cancel a request still in flight before starting another.
     */
    private RequestHandle hitCountRequest;

    /**
     * isFirstView is true until the first unpaused showCurrentAd call ends. wasFirstView keeps the
     * value isFirstView had when each call began, so it is true after one call and both are false
     * after two. The reports in showCurrentAd and onPause use wasFirstView; the page-view report
     * uses isFirstView.
     */
    private boolean wasFirstView = true;
    private boolean isFirstView = true;
    /**
     * lastFocusedView changes on every focus gain and is restored on resume; pendingFocus is a
     * copy taken in onLoad for onStart.
     */
    private View lastFocusedView;
    private View pendingFocus;
    /**
     * Last left-column action button or ad button to gain focus; onBackKey sends focus back to it
     * when left is pressed on the video button.
     */
    private View lastButtonFocus;
    private final boolean autoScrollEnabled = true;

    /**
     * Generation counter for auto-scroll messages. Every post carries the current value, and
     * advanceAdPage ignores a message whose value no longer matches, so bumping the counter
     * cancels steps that are already queued. Static, so it is shared across instances.
     */
    private static int scrollToken;

    /**
     * Message codes for this layer's handler; onDetach removes the queued load and show messages,
     * and cancelAutoScroll removes MSG_AUTO_SCROLL.
     */
    private final int MSG_NO_ADS = 100;
    private final int MSG_ADS_LOADED = 101;
    private final int MSG_ADS_REFRESHED = 102;
    private final int MSG_SHOW_FIRST = 200;
    private final int MSG_SHOW_NEXT = 201;
    private final int MSG_SHOW_LAST = 202;
    private final int MSG_FADE_START = 300;
    private final int MSG_FADE_DONE = 301;
    private final int MSG_AUTO_SCROLL = 302;
    private final int MSG_SCROLL_TICK = 303;

    /**
     * The handler is built with this layer and receives every message that AdvertMessenger posts
     * to it from this class.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new HomeHandler(this);

    public static final int LAYER_INDEX = 1;

    /**
     * 0 while a slot video started by showCurrentAd plays, 1 after loadAdDetail; recordAdView
     * behaves differently for each.
     */
    private int adMode;

    /**
     * fullScreenVideoTime stamps the last full-screen toggle for the 500 ms debounce in
     * setFullScreen; videoMargins is scaled once, on the first toggle that gets through.
     */
    private boolean fullScreenVideo = false;
    private long fullScreenVideoTime = 0L;
    private int videoMargins = 0;
    private View videoPlayer;

    private ImageView leftBackground;
    private ImageView cashImage;
    private ImageView useCashImage;
    private Button watchButton;
    private Button answerButton;
    private Button hitButton;
    private TextView hitCountLabel;
    private ImageView videoImage0;
    private ImageView videoImage1;
    private ImageView videoImage2;
    private ImageView videoImage3;
    private Button videoButton;
    private Button cinemaButton;
    private Button storeButton;
    private ImageView newBadge;
    private Button lotteryButton;
    private Button userButton;
    private Button helpButton;
    private ImageView helpBadge;
    private TextView videoTitle;
    private View playIcon;
    private ScrollFrameLayout adScroll;
    private Button adButton;
    private ImageView adImage;
    private TextView adTitle;
    private ImageView adLeftImage1;
    private ImageView adLeftImage2;
    private ImageView adRightImage1;
    private ImageView adRightImage2;

    /**
     * Fixed at construction from the data directory and exposed through getAdvertConfigPath.
     */
    private final String advertConfigPath = ImageOptions.getDataDir() + "/advert_class_v2.xml";
    /**
     * Scaled left paddings for the five left-column action buttons, set in layoutControls and
     * swapped in onFocusChange.
     */
    private int paddingFocused;
    private int paddingNormal;

    /**
     * Ad lists for places L_00 to L_03, each with its own rotation index. loadAdLists creates or
     * clears the lists before a parse appends to them; rotateSlot moves the indexes and
     * showCurrentAd reads them.
     */
    private ArrayList slotAds0;
    private int slotIndex0 = 0;
    private ArrayList slotAds1;
    private int slotIndex1 = 0;
    private ArrayList slotAds2;
    private int slotIndex2 = 0;
    private ArrayList slotAds3;
    private int slotIndex3 = 0;
    /**
     * After a successful parse it holds four AdPlace entries by slot, with null for any slot whose
     * code did not appear. It is empty when no known code was found.
     */
    private ArrayList slotInfos;

    /**
     * Banner items for the carousel and the index of the page on screen; computeNextAdIndex wraps
     * the index, so it stays between 0 and size - 1.
     */
    private ArrayList ads;
    private int adIndex = 0;
    /**
     * Direction for the carousel and for slot 1 rotation: true steps right and false steps left.
     * The left and right keys set it.
     */
    private boolean scrollForward = true;
    private View.OnClickListener clickListener = new AdClickListener(this);
    private View.OnFocusChangeListener focusListener = new AdFocusListener(this);
    /**
     * Width of one carousel page, taken from adScroll in layoutAdPages and used to turn a page
     * index into a scroll offset.
     */
    private int pageWidth = 0;
    /**
     * Created in onShow. stopScroll and advanceAdPage use it, so they must not run before onShow.
     */
    private Scroller scroller;
    private Runnable scrollRunnable = new ScrollFinishRunnable(this);

    /**
     * Index of the place whose slot feeds the player. With -1 there is no place, and the refresh
     * branch of showCurrentAd starts its search at place 0.
     */
    private int placeIndex = -1;
    private int displayedCount;
    /**
     * Ads whose view has been recorded; showCurrentAd passes click code 0 for any ad already in
     * it. Cleared on resume and whenever a place is selected.
     */
    private ArrayList shownAds = new ArrayList();
    /**
     * The four callbacks are handed to the player through PlayParams on every ad that
     * showCurrentAd starts.
     */
    private ClickLoadTask playbackCallbackOne = new FirstPlayCallback(this);
    private ClickLoadTask playbackCallbackTwo = new SecondPlayCallback(this);
    private ClickLoadTask playbackCallbackThree = new ThirdPlayCallback(this);
    private ClickLoadTask playbackCallbackFour = new FourthPlayCallback(this);

    private int goldenColor;
    /**
     * Counts the ads started by showCurrentAd; the page-view report sends it.
     */
    private int adShowCount;
    private AdElement currentAd = null;
    /**
     * Key of the ad being watched. A non-empty value means a view report is still owed;
     * showCurrentAd or onPause sends it and clears the key.
     */
    private String adKey;
    private int pendingAdPosition;
    private boolean isAnimating;
    /**
     * Set when showCurrentAd starts an ad, so getReportPVLog sends one page-view report for it;
     * that report or the refresh branch clears it.
     */
    private boolean needsReport;
    private boolean skipAdStatus;
    /**
     * Set from outside the class; checkNetAndRefresh replays the current ad only while it is true.
     */
    private boolean netRequested;

    public HomeLayer(Context context) {
        super(context);
        Resources res = context.getResources();
        // The golden colour is read once for highlighting the video title prefix. slotInfos exists
        // from the start, so selectPlace and onResume can check its size before any load.
        goldenColor = res.getColor(AdvertColorRes.advert_golden);
        slotInfos = new ArrayList();
        // The loading indicator stays up until parseAdResponse hides it.
        if (!InputModeHelper.isPlayerReady()) {
            setLoadingVisible(true);
        }
    }

    /**
     * The static forwarders and accessors from here on let the handler, callbacks, listeners and
     * runnables, which are all built with this layer, reach its private fields and methods.
     */
    public static void callUpdateVideoRect(HomeLayer layer) {
        layer.updateVideoRect();
    }

    public static void setPlaceIndex(HomeLayer layer, int placeIndex) {
        layer.placeIndex = placeIndex;
    }

    public static void callSelectPlace(HomeLayer layer, int place, boolean loadHits) {
        layer.selectPlace(place, loadHits);
    }

    public static void setLastFocusedView(HomeLayer layer, View view) {
        layer.lastFocusedView = view;
    }

    public static void setAdKey(HomeLayer layer, String adKey) {
        layer.adKey = adKey;
    }

    public static void callLoadAdDetail(HomeLayer layer, AdElement ad) {
        layer.loadAdDetail(ad);
    }

    public static void callLoadAdLists(HomeLayer layer, boolean fromLocalFile) {
        layer.loadAdLists(fromLocalFile);
    }

    public static void callParseAdResponse(HomeLayer layer, boolean fromLocal, String response) {
        layer.parseAdResponse(fromLocal, response);
    }

    public static void callRefreshAdDisplay(HomeLayer layer) {
        layer.refreshAdDisplay();
    }

    public static void setAdMode(HomeLayer layer, int adMode) {
        layer.adMode = adMode;
    }

    public static void callAdvanceAdPage(HomeLayer layer, int scrollTokenCheck, boolean scheduleNext) {
        layer.advanceAdPage(scrollTokenCheck, scheduleNext);
    }

    public static void setLastButtonFocus(HomeLayer layer, View view) {
        layer.lastButtonFocus = view;
    }

    public static void callShowCurrentAd(HomeLayer layer, boolean shouldRefresh) {
        layer.showCurrentAd(shouldRefresh);
    }

    public static int getDisplayedCount(HomeLayer layer) {
        return layer.displayedCount;
    }

    public static void setPendingAdPosition(HomeLayer layer, int pendingAdPosition) {
        layer.pendingAdPosition = pendingAdPosition;
    }

    public static void setNetRequested(HomeLayer layer, boolean netRequested) {
        layer.netRequested = netRequested;
    }

    public static boolean callRotateSlot(HomeLayer layer, int slot, boolean step) {
        return layer.rotateSlot(slot, step);
    }

    public static void callCheckNetAndRefresh(HomeLayer layer) {
        layer.checkNetAndRefresh();
    }

    public static void setDisplayedCount(HomeLayer layer, int displayedCount) {
        layer.displayedCount = displayedCount;
    }

    public static void setSkipAdStatus(HomeLayer layer, boolean skipAdStatus) {
        layer.skipAdStatus = skipAdStatus;
    }

    public static TextView getHitCountLabel(HomeLayer layer) {
        return layer.hitCountLabel;
    }

    public static void setAnimating(HomeLayer layer, boolean isAnimating) {
        layer.isAnimating = isAnimating;
    }

    public static ArrayList getAds(HomeLayer layer) {
        return layer.ads;
    }

    public static void callToggleAutoScroll(HomeLayer layer, boolean enabled) {
        layer.toggleAutoScroll(enabled);
    }

    public static int getAdIndex(HomeLayer layer) {
        return layer.adIndex;
    }

    public static int getAdListRequestId() {
        return adListRequestId;
    }

    public static View getVideoPlayer(HomeLayer layer) {
        return layer.videoPlayer;
    }

    public static Button getAdButton(HomeLayer layer) {
        return layer.adButton;
    }

    public static int getBannerRequestId() {
        return bannerRequestId;
    }

    public static TextView getAdTitle(HomeLayer layer) {
        return layer.adTitle;
    }

    public static int getHitCountRequestId() {
        return hitCountRequestId;
    }

    public static int getPlaceIndex(HomeLayer layer) {
        return layer.placeIndex;
    }

    public static void callGetReportPVLog(HomeLayer layer) {
        layer.getReportPVLog();
    }

    public static boolean isSkipAdStatus(HomeLayer layer) {
        return layer.skipAdStatus;
    }

    public static ArrayList getShownAds(HomeLayer layer) {
        return layer.shownAds;
    }

    public static Handler handlerOf(HomeLayer layer) {
        return layer.handler;
    }

    public static String getAdvertConfigPath(HomeLayer layer) {
        return layer.advertConfigPath;
    }

    public static ArrayList getSlotInfos(HomeLayer layer) {
        return layer.slotInfos;
    }

    public static int getAdShowCount(HomeLayer layer) {
        return layer.adShowCount;
    }

    // Lays out the advert carousel, its button, title and arrows
    private void layoutAdViews() {
        UIHelper.placeView(adScroll, 138, 506, 248, 200, UIHelper$ZoomMode.KeepHV);
        // Unlike the menu buttons wired in onViewReady, the ad button sends clicks and focus
        // changes to the separate ad listeners.
        adButton.setTag(IdRes.tag_1, Integer.valueOf(1));
        adButton.setOnClickListener(clickListener);
        adButton.setOnFocusChangeListener(focusListener);
        UIHelper.placeView(adButton, 116, 484, 293, 244, UIHelper$ZoomMode.KeepHV);
        UIHelper.setTextSize(adTitle, 28, UIHelper$ZoomMode.KeepHV);
        UIHelper.setScaledInsets(adTitle, 16, 0, 0, 0, UIHelper$ZoomMode.KeepHV);
        UIHelper.placeView(adTitle, 138, 666, 248, 40, UIHelper$ZoomMode.KeepHV);
        // Each arrow has two images at the same spot. refreshAdDisplay shows the first pair when
        // there is more than one banner, and startFadeAnimation animates the second.
        UIHelper.placeView(adLeftImage1, 98, 581, 38, 50, UIHelper$ZoomMode.KeepHV);
        UIHelper.placeView(adLeftImage2, 98, 581, 38, 50, UIHelper$ZoomMode.KeepHV);
        UIHelper.placeView(adRightImage1, 388, 581, 38, 50, UIHelper$ZoomMode.KeepHV);
        UIHelper.placeView(adRightImage2, 388, 581, 38, 50, UIHelper$ZoomMode.KeepHV);
    }

    private void refreshLayout() {
    }

    /**
     * Fetches each home bitmap by resource before any view is looked up; onViewReady calls it
     * first, and applyImages later reads some of the same bitmaps.
     */
    private void recycleImages() {
        ViewHelper.getBitmap(DrawableRes.home_left_bg);
        ViewHelper.getBitmap(DrawableRes.home_get_cash_text);
        ViewHelper.getBitmap(DrawableRes.home_use_cash_text);
        ViewHelper.getBitmap(DrawableRes.home_win_1);
        ViewHelper.getBitmap(DrawableRes.home_win_2);
        ViewHelper.getBitmap(DrawableRes.home_anwser_1);
        ViewHelper.getBitmap(DrawableRes.home_anwser_2);
        ViewHelper.getBitmap(DrawableRes.home_hit_1);
        ViewHelper.getBitmap(DrawableRes.home_hit_2);
        ViewHelper.getBitmap(DrawableRes.home_gift_1);
        ViewHelper.getBitmap(DrawableRes.home_gift_2);
        ViewHelper.getBitmap(DrawableRes.home_e_store_1);
        ViewHelper.getBitmap(DrawableRes.home_e_store_2);
        ViewHelper.getBitmap(DrawableRes.home_e_lottery_1);
        ViewHelper.getBitmap(DrawableRes.home_e_lottery_2);
        ViewHelper.getBitmap(DrawableRes.home_e_user_1);
        ViewHelper.getBitmap(DrawableRes.home_e_user_2);
        ViewHelper.getBitmap(DrawableRes.home_e_setting_1);
        ViewHelper.getBitmap(DrawableRes.home_e_setting_2);
        ViewHelper.getBitmap(DrawableRes.home_class_button);
        ViewHelper.getBitmap(DrawableRes.home_class_left_1);
        ViewHelper.getBitmap(DrawableRes.home_class_left_2);
        ViewHelper.getBitmap(DrawableRes.home_class_right_1);
        ViewHelper.getBitmap(DrawableRes.home_class_right_2);
    }

    /**
     * Needs the views found in onViewReady and the layout from layoutControls, so onShow calls it
     * only after both have run.
     */
    private void applyImages() {
        Resources res = this.getContext().getResources();
        ViewHelper.setImage(leftBackground, DrawableRes.home_left_bg);

        // The left background's bounds are the reference for centring the two text images
        // horizontally.
        Rect bounds = UIHelper.getLayoutRect(leftBackground);

        Bitmap cashBitmap = ViewHelper.getBitmap(DrawableRes.home_get_cash_text);
        if (cashBitmap != null) {
            int w = UIHelper.scaleSize(cashBitmap.getWidth(), UIHelper$ZoomMode.Minimum);
            int h = UIHelper.scaleSize(cashBitmap.getHeight(), UIHelper$ZoomMode.Minimum);
            // Centring example: bounds with left 62 and width 406 and a scaled bitmap width of 200
            // give x = 62 + (406 - 200) / 2 = 165. Only the vertical position is a fixed value.
            int x = bounds.left + (bounds.width() - w) / 2;
            int y = UIHelper.scalePosition(86, UIHelper$ZoomMode.KeepHV);
            UIHelper.setBounds(cashImage, x, y, w, h);
            cashImage.setImageBitmap(cashBitmap);
        }

        Bitmap useCashBitmap = ViewHelper.getBitmap(DrawableRes.home_use_cash_text);
        // Skipped when either the bitmap or the view is missing.
        if (useCashBitmap != null && useCashImage != null) {
            int w = UIHelper.scaleSize(useCashBitmap.getWidth(), UIHelper$ZoomMode.Minimum);
            int h = UIHelper.scaleSize(useCashBitmap.getHeight(), UIHelper$ZoomMode.Minimum);
            int x = (bounds.width() - w) / 2 + bounds.left;
            int y = UIHelper.scalePosition(740, UIHelper$ZoomMode.KeepHV);
            UIHelper.setBounds(useCashImage, x, y, w, h);
            useCashImage.setImageBitmap(useCashBitmap);
        }

        // Each menu button gets a selector built from its _1 and _2 images.
        Drawable d = ViewHelper.createSelector(res, DrawableRes.home_win_1, DrawableRes.home_win_2);
        ViewHelper.setBackground(watchButton, d);

        d = ViewHelper.createSelector(res, DrawableRes.home_anwser_1, DrawableRes.home_anwser_2);
        ViewHelper.setBackground(answerButton, d);

        d = ViewHelper.createSelector(res, DrawableRes.home_hit_1, DrawableRes.home_hit_2);
        ViewHelper.setBackground(hitButton, d);

        d = ViewHelper.createSelector(res, DrawableRes.home_gift_1, DrawableRes.home_gift_2);
        ViewHelper.setBackground(cinemaButton, d);

        d = ViewHelper.createSelector(res, DrawableRes.home_e_store_1, DrawableRes.home_e_store_2);
        ViewHelper.setBackground(storeButton, d);

        d = ViewHelper.createSelector(res, DrawableRes.home_e_lottery_1, DrawableRes.home_e_lottery_2);
        ViewHelper.setBackground(lotteryButton, d);

        d = ViewHelper.createSelector(res, DrawableRes.home_e_user_1, DrawableRes.home_e_user_2);
        ViewHelper.setBackground(userButton, d);

        d = ViewHelper.createSelector(res, DrawableRes.home_e_setting_1, DrawableRes.home_e_setting_2);
        ViewHelper.setBackground(helpButton, d);

        // The rounded background of the video frame uses the same scaled radius as the focus
        // border below.
        float radius = UIHelper.scaleFloat(15);
        Drawable bg = UIHelper.createRoundRect(-14014424, 0.0f, 0.0f, 0.0f, 0.0f, radius, radius, radius, radius, 0.0f, UIHelper.scaleStroke(1.0f), -12106427);
        ViewHelper.setBackground(videoImage0, bg);

        ColorDrawable black = new ColorDrawable(-16777216);
        ViewHelper.setBackground(videoImage2, black);

        // The video button frames the video area with a focus border
        Rect rect = UIHelper.getFrameRect(videoImage0);
        int inset = UIHelper.scalePixels(6);
        // Example: a frame at (100, 100) sized 200 x 120 with inset 6 becomes (94, 94) sized 212 x
        // 132, so the border surrounds the video. Only the second state of the selector has a
        // drawable.
        UIHelper.setBounds(videoButton, rect.left - inset, rect.top - inset, rect.width() + inset * 2, rect.height() + inset * 2);
        Drawable focusBg = UIHelper.createRoundRect(0, 0.0f, 0.0f, 0.0f, 0.0f, radius, radius, radius, radius, UIHelper.scaleFloat(3), inset, -256);
        ViewHelper.setBackground(videoButton, ViewHelper.createDrawableSelector(res, null, focusBg));

        bg = UIHelper.createRoundDrawable(-1728053248, UIHelper.scaleFloat(2));
        ViewHelper.setBackground(adImage, bg);

        Drawable normalAd = ViewHelper.createSelector(res, 0, DrawableRes.home_class_button);
        ViewHelper.setBackground(adButton, normalAd);

        ViewHelper.setImage(adLeftImage1, DrawableRes.home_class_left_1);
        ViewHelper.setImage(adLeftImage2, DrawableRes.home_class_left_2);
        ViewHelper.setImage(adRightImage1, DrawableRes.home_class_right_1);
        ViewHelper.setImage(adRightImage2, DrawableRes.home_class_right_2);
    }

    /**
     * Each badge goes into the button's FrameLayout just after the button, so it is drawn on top
     * of it. Nothing is added when the account has no badge or the parent is not a FrameLayout.
     */
    private void addBadges() {
        AccountManager accountManager = AccountManager.getInstance();

        if (accountManager.hasStoreBadge() && storeButton != null) {
            ViewParent parent = storeButton.getParent();
            if (parent != null && parent instanceof FrameLayout) {
                FrameLayout frame = (FrameLayout) parent;
                int index = frame.indexOfChild(storeButton);
                newBadge = new ImageView(getContext());
                newBadge.setScaleType(ImageView.ScaleType.FIT_XY);
                // The store badge only gets a size here; layoutNewBadge positions it and onShow
                // sets its image.
                UIHelper.resizeView(newBadge, 57, 58, UIHelper$ZoomMode.KeepHV);
                frame.addView(newBadge, index + 1);
            }
        }

        if (accountManager.hasHelpBadge() && helpButton != null) {
            ViewParent parent = helpButton.getParent();
            if (parent != null && parent instanceof FrameLayout) {
                FrameLayout frame = (FrameLayout) parent;
                int index = frame.indexOfChild(helpButton);
                helpBadge = new ImageView(getContext());
                helpBadge.setScaleType(ImageView.ScaleType.FIT_XY);
                // The help badge is a round drawable of fixed size at position 878, 104.
                Drawable bg = UIHelper.createRoundDrawable(-65536, (float) UIHelper.scalePixels(8));
                ViewHelper.setBackground(helpBadge, bg);
                UIHelper.placeView(helpBadge, 878, 104, 16, 16, UIHelper$ZoomMode.KeepXYSizeMin);
                frame.addView(helpBadge, index + 1);
            }
        }
    }

    /**
     * Clears shownAds. For a detail ad (adMode 1) it then records the current ad there, so the
     * ad's click code goes out as 0 next time. For a slot ad (adMode 0) it submits the ad's click
     * code instead. With no current ad only the clear happens.
     */
    private void recordAdView() {
        shownAds.clear();
        if (adMode == 1) {
            AdElement current = currentAd;
            if (current != null) {
                shownAds.add(current);
            }
        }

        AdElement current = currentAd;
        if (current == null) {
            return;
        }

        int mode = adMode;
        if (mode != 0) {
            return;
        }

        InputModeHelper.submitClick(current.clickCode);
    }

    /**
     * Starts a fresh banner list at index 0 and requests it; BannerListCallback receives the
     * response. The request replaces the handle held in adLoadRequest.
     */
    private void loadAdSlides() {
        ads = new ArrayList();
        adIndex = 0;
        ApiRequests requests = ApiRequests.bannerList();
        adLoadRequest = AdvertLoader.request(++bannerRequestId, requests.getUrl(), requests.getBody(), new BannerListCallback(this));
    }

    // Shows the carousel pages, title and arrows for the loaded banners
    private void refreshAdDisplay() {
        boolean visible = false;

        if (ads != null && !ads.isEmpty()) {
            visible = true;
        }

        UIHelper.setVisible((View) adButton, visible);
        UIHelper.setVisible(adImage, visible);

        // Pages are rebuilt before auto-scroll starts, so preloadAdjacentImages finds the page
        // views it loads into.
        layoutAdPages();
        if (visible) {
            startAutoScroll();
        }

        if (ads != null && !ads.isEmpty()) {
            // adIndex is used as it stands, so it must already fall inside the new list;
            // loadAdSlides resets it to 0.
            BannerItem ad = (BannerItem) ads.get(adIndex);
            if (adTitle != null) {
                adTitle.setText(ad.title);
            }
            if (adImage != null) {
                ImageLoader.getInstance().displayImage(ad.imageUrl, adImage, ImageOptions.getDefault());
            }
        }

        // The arrows show only when there is another banner to scroll to.
        UIHelper.setVisible(adLeftImage1, ads != null && ads.size() > 1);
        UIHelper.setVisible(adRightImage1, ads != null && ads.size() > 1);
    }

    /**
     * Page i sits at x = i * w inside adScroll. With w = 300 and three banners, the added pages
     * start at 300 and 600 while child 0 stays at 0. Each added page starts empty and gets its
     * image when preloadAdjacentImages finds it beside adIndex.
     */
    private void layoutAdPages() {
        if (ads != null) {
            Rect bounds = UIHelper.getFrameRect(adScroll);
            int w = bounds.width();
            int h = bounds.height();
            int left = bounds.width();
            Context ctx = getContext();
            pageWidth = w;

            // Pages from an earlier layout are dropped before new ones are added
            if (adScroll.getChildCount() > 1) {
                adScroll.removeViews(1, adScroll.getChildCount() - 1);
            }
            adScroll.scrollTo(0, 0);

            // The first page is the existing ad image; one more page per further banner
            for (int i = 1; i < ads.size(); ++i) {
                ImageView page = new ImageView(ctx);
                page.setScaleType(ImageView.ScaleType.FIT_XY);
                Drawable border = UIHelper.createRoundDrawable(-1728053248, UIHelper.scaleFloat(2));
                ViewHelper.setBackground(page, border);
                UIHelper.setBounds(page, left, 0, w, h);
                adScroll.addView(page);
                left += w;
            }
        }
    }

    /**
     * Arms the first auto-scroll step five seconds out. It does so only with more than one banner
     * and not while the ad button has focus. Steps already queued are removed, and a fresh
     * scrollToken voids any step that still carries an older value.
     */
    private void startAutoScroll() {
        if (ads != null && ads.size() > 1) {
            if (adButton == null || !adButton.isFocused()) {
                preloadAdjacentImages();
                ViewHelper.removeMessages(handler, MSG_AUTO_SCROLL);
                AdvertMessenger.sendWithArgsDelayed(handler, MSG_AUTO_SCROLL, ++scrollToken, 1, 5000L);
            }
        }
    }

    private void cancelAutoScroll() {
        // Bumping the token first makes any step already posted with the old value a no-op in
        // advanceAdPage; for example, a step posted with 4 is ignored once the token is 5.
        ++scrollToken;
        ViewHelper.removeMessages(handler, MSG_AUTO_SCROLL);
    }

    private void preloadAdjacentImages() {
        // Loads the pages on both sides of adIndex whose ImageView has no drawable yet. The
        // previous index mirrors the next one around adIndex and then wraps: with 4 banners and
        // adIndex 0 going forward, next is 1 and prev is -1, wrapped to 3. Both callers check for
        // more than one banner first.
        int nextIndex = computeNextAdIndex(false);
        int prevIndex = adIndex - (nextIndex - adIndex);

        if (prevIndex < 0) {
            prevIndex = ads.size() - 1;
        }
        // Wrap example: with 4 banners and adIndex 3 going forward, next is 0 and prev is 6,
        // wrapped to 0. That equals next, so the second load below is skipped. With 2 banners both
        // sides are always the same page.
        if (prevIndex >= ads.size()) {
            prevIndex = 0;
        }

        // Bounds are checked against both the page count and the banner count, because the pages
        // are rebuilt apart from the list.
        if (nextIndex >= 0 && nextIndex < adScroll.getChildCount() && nextIndex < ads.size()) {
            ImageView page = (ImageView) adScroll.getChildAt(nextIndex);
            if (page.getDrawable() == null) {
                BannerItem ad = (BannerItem) ads.get(nextIndex);
                if (ad != null) {
                    ImageLoader.getInstance().displayImage(ad.imageUrl, page, ImageOptions.getDefault());
                }
            }
        }

        if (prevIndex >= 0 && prevIndex != nextIndex && prevIndex < adScroll.getChildCount() && prevIndex < ads.size()) {
            ImageView page = (ImageView) adScroll.getChildAt(prevIndex);
            if (page.getDrawable() == null) {
                BannerItem ad = (BannerItem) ads.get(prevIndex);
                if (ad != null) {
                    ImageLoader.getInstance().displayImage(ad.imageUrl, page, ImageOptions.getDefault());
                }
            }
        }
    }

    private void startFadeAnimation() {
        // Only one fade runs at a time: isAnimating stays set until other code clears it.
        // MSG_FADE_DONE is posted after twice the animation's duration.
        if (!isAnimating) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
            anim.setFillEnabled(false);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setAnimationListener(new ArrowFadeListener(this));

            // Only the arrow on the side being scrolled toward fades.
            if (scrollForward && adRightImage2 != null) {
                adRightImage2.startAnimation(anim);
            }
            if (!scrollForward && adLeftImage2 != null) {
                adLeftImage2.startAnimation(anim);
            }

            isAnimating = true;
            AdvertMessenger.sendDelayed(handler, MSG_FADE_DONE, anim.getDuration() * 2L);
        }
    }

    private void updateVideoRect() {
        // Gives the player this layer's video area in layout coordinates, tagged with LAYER_INDEX.
        Rect bounds = UIHelper.getLayoutRect(videoPlayer);
        InputModeHelper.setPlayerRect(getLayerIndex(), bounds);
    }

    private void checkNetAndRefresh() {
        // Replays the current place's ad without refreshing, and only when this layer is current,
        // a network request was flagged and the device is online.
        if (isCurrent() && netRequested && NetStateReceiver.isConnected(getContext())) {
            showCurrentAd(false);
        }
    }

    private void loadAdDetail(AdElement ad) {
        // Needs a non-empty adKey and an ad with a non-empty id; otherwise nothing changes.
        // Switching adMode to 1 makes recordAdView store the ad instead of submitting its click
        // code. The request id comes from InputModeHelper after its reset, not from this class's
        // counters.
        if (StringUtils.isEmpty(adKey)) {
            return;
        }
        if (ad == null) {
            return;
        }
        if (StringUtils.isEmpty(ad.id)) {
            return;
        }

        adMode = 1;

        InputModeHelper.reset();
        ApiRequests requests = ApiRequests.adDetail(ad.category, ad.id, ad.code, adKey);
        AdvertLoader.request(InputModeHelper.nextRequestId(), requests.getUrl(), requests.getBody(), new AdDetailCallback(this));
    }

    private void layoutNewBadge(boolean focused) {
        // The store badge sits at x 328 and moves to 377 while the store button has focus.
        if (newBadge != null) {
            if (!focused) {
                UIHelper.moveView(newBadge, 328, 840, UIHelper$ZoomMode.KeepHV);
            } else {
                UIHelper.moveView(newBadge, 377, 840, UIHelper$ZoomMode.KeepHV);
            }
        }
    }

    private void parseAdResponse(boolean fromLocal, String response) {
        // Fills slotInfos and the four slot lists from an XML response. The lists are only
        // appended to, so loadAdLists must clear them first. At most the first four place nodes
        // are read; each maps to a slot by its code, and an unknown code is skipped. The finally
        // block reports the outcome in every case, exceptions included.
        try {
            if (!StringUtils.isEmpty(response)) {
                Document document = AdvertXmlParser.parse(response);
                if (isResponseOk(document, StringIds.http_home_fail)) {
                    NodeList places = AdvertXmlParser.selectNodes(document, "/response/data/place");
                    if (places != null && places.getLength() > 0) {
                        // slotInfos is filled with four nulls so that set can put each entry at
                        // its slot, whatever order the places arrive in.
                        slotInfos.clear();
                        // One entry per slot, filled in by place code below
                        for (int i = 0; i < 4; i++) {
                            slotInfos.add(null);
                        }

                        int length = places.getLength();
                        boolean found = false;
                        // Example: places coded L_02 then L_00 leave slotInfos as [place0, null,
                        // place2, null] with found true.
                        for (int i = 0; i < length && i < 4; i++) {
                            Node node = places.item(i);
                            String code = AdvertXmlParser.getValue(node, "code");
                            ArrayList slots = null;
                            int slot = -1;
                            if ("L_00".equalsIgnoreCase(code)) {
                                slots = slotAds0;
                                slot = 0;
                            } else if ("L_01".equalsIgnoreCase(code)) {
                                slots = slotAds1;
                                slot = 1;
                            } else if ("L_02".equalsIgnoreCase(code)) {
                                slots = slotAds2;
                                slot = 2;
                            } else if ("L_03".equalsIgnoreCase(code)) {
                                slots = slotAds3;
                                slot = 3;
                            }

                            // A place is recorded even when it has no ad children, which leaves
                            // its slot list empty.
                            if (node != null && slots != null && slot != -1) {
                                AdPlace place = AdPlace.parse(node);
                                if (node.hasChildNodes()) {
                                    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
                                        if ("ad".equalsIgnoreCase(child.getNodeName())) {
                                            AdElement ad = AdElement.parse(child);
                                            if (ad != null) {
                                                slots.add(ad);
                                            }
                                        }
                                    }
                                }
                                slotInfos.set(slot, place);
                                found = true;
                            }
                        }

                        // With no recognised code the four nulls are dropped, so the empty check
                        // below treats the response as a failure.
                        if (!found) {
                            slotInfos.clear();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // An empty result with fromLocal set posts MSG_NO_ADS and leaves the loading indicator
            // up. An empty network result only hides the indicator. When places were found, the
            // indicator is hidden and MSG_ADS_LOADED is posted.
            if (slotInfos.isEmpty()) {
                if (fromLocal) {
                    AdvertMessenger.send(handler, MSG_NO_ADS);
                } else {
                    setLoadingVisibleAsync(false);
                }
            } else {
                setLoadingVisibleAsync(false);
                AdvertMessenger.send(handler, MSG_ADS_LOADED);
            }
        }
    }

    private void advanceAdPage(int scrollTokenCheck, boolean scheduleNext) {
        // Handles one auto-scroll step and returns at once unless there are several banners and
        // the token matches. It commits the next index, stops any scroll in progress, preloads the
        // pages beside the new index, then scrolls to page nextIndex and updates the title. With
        // scheduleNext set, the same token is posted again for five seconds later, so the loop
        // runs until the token changes.
        if (ads != null && ads.size() > 1 && scrollTokenCheck == scrollToken) {
            int nextIndex = computeNextAdIndex(true);
            if (nextIndex >= 0) {
                BannerItem ad = (BannerItem) ads.get(nextIndex);
                if (ad != null) {
                    stopScroll(false);
                    preloadAdjacentImages();
                    isAnimating = true;

                    int currentX = adScroll.getScrollX();
                    // The scroll takes three ms per pixel, capped at 800 ms. With pageWidth 300,
                    // moving from offset 300 to page 2 gives delta 300 and 900 ms, capped to 800.
                    // Wrapping from page 2 back to page 0 gives delta -600, and its tripled
                    // absolute value is capped the same way.
                    int delta = pageWidth * nextIndex - currentX;
                    int duration = delta + delta + delta;
                    int distance = Math.abs(duration);
                    if (distance > 800) {
                        distance = 800;
                    }
                    scroller.startScroll(currentX, 0, delta, 0, distance);
                    adScroll.postInvalidate();

                    if (adTitle != null) {
                        adTitle.setText(ad.title);
                    }
                }
            }

            // The queued step is removed even when scheduleNext is false, so such a call leaves no
            // timed step behind.
            ViewHelper.removeMessages(handler, MSG_AUTO_SCROLL);
            if (scheduleNext) {
                AdvertMessenger.sendWithArgsDelayed(handler, MSG_AUTO_SCROLL, scrollTokenCheck, 1, 5000L);
            }
        }
    }

    private void loadAdLists(boolean fromLocalFile) {
        // Resets slotInfos and all four slot lists, then loads either on a worker thread or over
        // the network. The reset must come first because parseAdResponse only appends. The network
        // path replaces the handle held in adLoadRequest.
        if (slotInfos == null) {
            slotInfos = new ArrayList();
        } else {
            slotInfos.clear();
        }

        if (slotAds0 == null) {
            slotAds0 = new ArrayList();
        } else {
            slotAds0.clear();
        }

        if (slotAds1 == null) {
            slotAds1 = new ArrayList();
        } else {
            slotAds1.clear();
        }

        if (slotAds2 == null) {
            slotAds2 = new ArrayList();
        } else {
            slotAds2.clear();
        }

        if (slotAds3 == null) {
            slotAds3 = new ArrayList();
        } else {
            slotAds3.clear();
        }

        if (fromLocalFile) {
            Thread worker = new LocalAdLoadThread(this);
            worker.start();
        } else {
            ApiRequests requests = ApiRequests.adList();
            adLoadRequest = AdvertLoader.request(++adListRequestId, requests.getUrl(), requests.getBody(), new AdListCallback(this));
        }
    }

    private void selectPlace(int place, boolean loadHits) {
        // Ignores places outside slotInfos. A valid place becomes current, forgets which ads were
        // seen and shows that place's ad.
        if (slotInfos != null && place >= 0 && place < slotInfos.size()) {
            placeIndex = place;
            shownAds.clear();
            showCurrentAd(loadHits);
        }
    }

    private void toggleAutoScroll(boolean enabled) {
        // true stops the carousel and false restarts it.
        if (enabled) {
            cancelAutoScroll();
        } else {
            startAutoScroll();
        }
    }

    private boolean onKeyNavigate(int keyCode) {
        // Acts only while the ad button has focus and the key is left or right; the key sets the
        // direction. With more than one banner it fades the arrow and posts an immediate scroll
        // step under a new token, which also voids the timed step, and reports the key as handled.
        // Other keys return false, so onBackKey passes them on.
        boolean handled = false;
        if (adButton != null && adButton.isFocused()) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                Log.v(logTag, "switchAdList():try");
                Log.v(logTag, "switchAdList():call");
                scrollForward = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;

                int nextIndex = computeNextAdIndex(false);
                if (nextIndex >= 0) {
                    startFadeAnimation();
                    ViewHelper.removeMessages(handler, MSG_AUTO_SCROLL);
                    AdvertMessenger.sendWithArgs(handler, MSG_AUTO_SCROLL, ++scrollToken, 0);
                    handled = true;
                }
            }
        }
        return handled;
    }

    private boolean rotateSlot(int slot, boolean step) {
        // Moves a slot's ad index one step, with wrap-around. Slot 0 always moves forward, slot 1
        // follows scrollForward, and slots 2 and 3 move forward. Returns true only when the slot
        // holds two or more ads. A single ad pins the index at 0 and returns false, and an empty,
        // missing or out-of-range slot changes nothing. With step false the index is computed but
        // not stored. Example: three ads at index 2 going forward wrap to 0.
        boolean advance = false;
        boolean direction = slot == 1 ? scrollForward : true;
        ArrayList slots = null;
        int index = 0;

        switch (slot) {
            case 0:
                index = slotIndex0;
                slots = slotAds0;
                direction = true;
                break;
            case 1:
                index = slotIndex1;
                slots = slotAds1;
                break;
            case 2:
                index = slotIndex2;
                slots = slotAds2;
                break;
            case 3:
                index = slotIndex3;
                slots = slotAds3;
                break;
            default:
                slots = null;
                break;
        }

        if (slots != null && slots.size() > 0) {
            if (slots.size() == 1) {
                index = 0;
            } else {
                index += direction ? 1 : -1;
                if (index < 0) {
                    index = slots.size() - 1;
                }
                if (index >= slots.size()) {
                    index = 0;
                }
                advance = true;
            }

            if (step) {
                switch (slot) {
                    case 0:
                        slotIndex0 = index;
                        break;
                    case 1:
                        slotIndex1 = index;
                        break;
                    case 2:
                        slotIndex2 = index;
                        break;
                    case 3:
                        slotIndex3 = index;
                        break;
                }
            }
        }

        return advance;
    }

    private void stopScroll(boolean immediate) {
        // Halts a carousel scroll in progress. With immediate false, adScroll's own scroll is
        // aborted as well before the scroller is forced to finish. The end action is registered on
        // every call, even when nothing was running.
        if (!scroller.isFinished()) {
            if (!immediate) {
                adScroll.abortScroll();
            }
            scroller.forceFinished(true);
        }
        adScroll.setScrollEndAction(scrollRunnable);
    }

    // Returns the neighbouring banner index in the current direction, or -1 if there is only one
    private int computeNextAdIndex(boolean commit) {
        boolean advanced = false;
        boolean direction = scrollForward;
        int index = adIndex;
        ArrayList slots = ads;

        // An empty or null list also gives -1. Example: with three banners, adIndex 2 going
        // forward gives 3, wrapped to 0, and adIndex 0 going back gives -1, wrapped to 2. Only
        // commit writes adIndex, so callers can peek at the next page without moving.
        if (slots != null && slots.size() > 0) {
            if (slots.size() == 1) {
                index = 0;
            } else {
                index += direction ? 1 : -1;
                if (index < 0) {
                    index = slots.size() - 1;
                }
                if (index >= slots.size()) {
                    index = 0;
                }
                if (commit) {
                    adIndex = index;
                }
                advanced = true;
            }
        }

        if (!advanced) {
            return -1;
        }
        return index;
    }

    private View getFirstFocusButton() {
        // Returns the button whose configured position is 0, checking keys "1" (hit), "2" (answer)
        // and "3" (watch) in that order. hitButton is the fallback when none is at 0.
        AppConfig appConfig = AppConfig.getInstance();
        if (appConfig.getPosition("1") == 0) {
            return hitButton;
        }
        if (appConfig.getPosition("2") == 0) {
            return answerButton;
        }
        if (appConfig.getPosition("3") == 0) {
            return watchButton;
        }
        return hitButton;
    }

    private void getHitCount() {
        // Cancels the previous hit count request before starting one with a new id, so this field
        // holds at most one request in flight.
        if (hitCountRequest != null) {
            hitCountRequest.cancel();
            hitCountRequest = null;
        }

        ApiRequests requests = ApiRequests.hitCount();
        hitCountRequest = AdvertLoader.request(++hitCountRequestId, requests.getUrl(), requests.getBody(), new HitCountCallback(this));
    }

    private void getReportPVLog() {
        // Sends at most one page-view report per ad that showCurrentAd starts, with isFirstView
        // and adShowCount; the flag is cleared before the call.
        if (needsReport) {
            needsReport = false;
            AccountManager.getInstance().reportAdView(0, isFirstView, adKey, 0, adShowCount, currentAd, new PvReportCallback(this));
        }
    }

    /**
     * Nothing happens while paused. Places 0 to 3 select their slot list here; any other place
     * leaves slots null and falls to the refresh branch.
     */
    private synchronized void showCurrentAd(boolean shouldRefresh) {
        if (!paused) {
            // A non-empty adKey means the previous ad's view was never reported. It is reported
            // here with its position and wasFirstView, and the key is cleared.
            boolean keyMissing = StringUtils.isEmpty(adKey);
            if (!keyMissing) {
                AccountManager.getInstance().reportAdView(1, wasFirstView, adKey, pendingAdPosition, 0, currentAd, null);
                adKey = "";
            }

            ArrayList slots = null;
            int index = 0;
            switch (placeIndex) {
                case 0:
                    slots = slotAds0;
                    index = slotIndex0;
                    break;
                case 1:
                    slots = slotAds1;
                    index = slotIndex1;
                    break;
                case 2:
                    slots = slotAds2;
                    index = slotIndex2;
                    break;
                case 3:
                    slots = slotAds3;
                    index = slotIndex3;
                    break;
            }

            // The index check guards against a stored rotation index that falls outside the list.
            if (slots != null && !slots.isEmpty() && index >= 0 && index < slots.size()) {
                AdElement current = (AdElement) slots.get(index);
                currentAd = current;
                adMode = 0;

                // The player helper is reset and activated before the new parameters are handed
                // over.
                InputModeHelper.reset();
                InputModeHelper.setActive(true);

                AdPlace place = null;
                if (slotInfos != null && placeIndex >= 0 && placeIndex < slotInfos.size()) {
                    place = (AdPlace) slotInfos.get(placeIndex);
                }

                PlayParams params = new PlayParams();
                params.videoUrl = current.videoUrl;
                params.ad = current;
                params.firstCallback = playbackCallbackOne;
                params.secondCallback = playbackCallbackTwo;
                params.thirdCallback = playbackCallbackThree;
                params.fourthCallback = playbackCallbackFour;

                // The title is prefixed with the ad's label, or else the place name
                String prefix = "";
                if (!StringUtils.isEmpty(current.label)) {
                    prefix = new StringBuilder(String.valueOf(current.label)).append(" ").toString();
                } else if (place != null && !StringUtils.isEmpty(place.name)) {
                    prefix = new StringBuilder(String.valueOf(place.name)).append(" ").toString();
                }

                videoTitle.setText(new StringBuilder(String.valueOf(prefix)).append(current.title).toString());

                // The prefix, trailing space included, is coloured gold within the title.
                if (!StringUtils.isEmpty(prefix)) {
                    ViewUtil.highlight(videoTitle, goldenColor, new String[] { prefix });
                }

                String clickUrl = current.clickCode;
                // An ad already in shownAds is played again with click code 0 instead of its own.
                if (shownAds != null && shownAds.contains(current)) {
                    clickUrl = "0";
                }

                InputModeHelper.setVideoInfo(current.title, ViewHelper.parseValue(current.duration), clickUrl);
                InputModeHelper.play(getLayerIndex(), params);

                // Once playback starts, the pending key and position are cleared and needsReport
                // arms one page-view report.
                adKey = "";
                pendingAdPosition = 0;
                adShowCount++;
                needsReport = true;
            } else if (shouldRefresh) {
                // Refresh branch: this place has nothing playable, so selectPlace tries the next
                // place and calls back into this method; the chain stops after the last place.
                // Example: with four places where only place 2 has ads, a refresh from placeIndex
                // -1 tries places 0 and 1 and then plays from place 2.
                int next = placeIndex + 1;
                needsReport = false;

                if (next >= slotInfos.size()) {
                    return;
                }

                placeIndex = -1;
                currentAd = null;
                selectPlace(next, shouldRefresh);
            }

            // Runs after every unpaused call, including each step of the chain above.
            wasFirstView = isFirstView;
            isFirstView = false;
        }
    }

    private void layoutHitCount(boolean focused) {
        if (hitCountLabel != null) {
            // The label follows hitButton's row at y = 158 + position * 90, so position 2 gives
            // 338. It moves from x 360 to 407 while the button has focus.
            int offset = AppConfig.getInstance().getPosition("1") * 90;

            if (!focused) {
                UIHelper.moveView(hitCountLabel, 360, 158 + offset, UIHelper$ZoomMode.KeepHV);
            } else {
                UIHelper.moveView(hitCountLabel, 407, 158 + offset, UIHelper$ZoomMode.KeepHV);
            }
        }
    }

    private void layoutControls() {
        // Places the left column, the video area and the top buttons. The three upper action
        // buttons take rows 90 units apart starting at 150 from their configured positions:
        // position 0 at 150, 1 at 240 and 2 at 330.
        UIHelper.placeView(leftBackground, 62, 100, 406, 957, UIHelper$ZoomMode.KeepHV);

        AppConfig appConfig = AppConfig.getInstance();

        int offset2 = appConfig.getPosition("1") * 90;
        UIHelper.placeView(hitButton, 46, offset2 + 150, 446, 129, UIHelper$ZoomMode.KeepHV);

        int offset3 = appConfig.getPosition("2") * 90;
        UIHelper.placeView(answerButton, 46, offset3 + 150, 446, 129, UIHelper$ZoomMode.KeepHV);

        int offset4 = appConfig.getPosition("3") * 90;
        UIHelper.placeView(watchButton, 46, offset4 + 150, 446, 129, UIHelper$ZoomMode.KeepHV);

        // Right from the first focus button, whichever it is, leads to the lottery button, and
        // left from lottery leads back to it.
        View focusButton = getFirstFocusButton();
        if (focusButton != null) {
            focusButton.setNextFocusRightId(IdRes.btnLottery);
            if (lotteryButton != null) {
                lotteryButton.setNextFocusLeftId(focusButton.getId());
            }
        }

        UIHelper.placeView(storeButton, 46, 812, 446, 129, UIHelper$ZoomMode.KeepHV);
        UIHelper.placeRelative(cinemaButton, storeButton, 90, UIHelper$ZoomMode.KeepHV);

        Button[] actionButtons = { hitButton, answerButton, watchButton, storeButton, cinemaButton };
        // Left padding of the five action buttons is 175 scaled when unfocused and 211 scaled when
        // focused; onFocusChange swaps the two.
        paddingNormal = UIHelper.scaleSize(175, UIHelper$ZoomMode.KeepHV);
        paddingFocused = UIHelper.scaleSize(211, UIHelper$ZoomMode.KeepHV);

        for (int i = 0; i < actionButtons.length; ++i) {
            Button btn = actionButtons[i];
            UIHelper.setTextSize(btn, 38, UIHelper$ZoomMode.KeepHV);
            btn.setPadding(paddingNormal, btn.getPaddingTop(), btn.getPaddingRight(), btn.getPaddingBottom());
        }

        UIHelper.resizeView(hitCountLabel, 50, 50, UIHelper$ZoomMode.KeepHV);
        UIHelper.setTextSize(hitCountLabel, 24, UIHelper$ZoomMode.KeepHV);

        UIHelper.placeView(videoImage0, 518, 165, 1316, 862, UIHelper$ZoomMode.KeepHV);
        UIHelper.placeView(videoImage1, 470, 132, 1410, 80, UIHelper$ZoomMode.KeepHV);
        UIHelper.placeView(videoImage2, 470, 212, 1410, 725, UIHelper$ZoomMode.KeepHV);
        UIHelper.placeView(videoImage3, 470, 937, 1410, 122, UIHelper$ZoomMode.KeepHV);

        UIHelper.placeView(videoButton, 470, 122, 1410, 947, UIHelper$ZoomMode.KeepHV);

        UIHelper.placeView(videoPlayer, 519, 203, 1314, 741, UIHelper$ZoomMode.KeepHV);
        UIHelper.placeView(playIcon, 530, 962, 44, 45, UIHelper$ZoomMode.KeepXYSizeMin);
        UIHelper.placeView(videoTitle, 590, 945, 1230, 80, UIHelper$ZoomMode.KeepXYSizeMin);
        UIHelper.setTextSizeWithOption(videoTitle, 30, UIHelper$ZoomMode.KeepHV, true);

        // The backing image behind the video takes the player's exact frame.
        Rect videoRect = UIHelper.getFrameRect(videoPlayer);
        UIHelper.setBoundsRect(videoImage2, videoRect);

        UIHelper.placeView(lotteryButton, 498, 80, 202, 111, UIHelper$ZoomMode.KeepHV);
        UIHelper.placeView(userButton, 657, 80, 202, 111, UIHelper$ZoomMode.KeepHV);
        UIHelper.placeView(helpButton, 814, 80, 202, 111, UIHelper$ZoomMode.KeepHV);

        UIHelper.setTextSize(lotteryButton, 28, UIHelper$ZoomMode.KeepHV);
        UIHelper.setTextSize(userButton, 28, UIHelper$ZoomMode.KeepHV);
        UIHelper.setTextSize(helpButton, 28, UIHelper$ZoomMode.KeepHV);

        UIHelper.setScaledPadding(lotteryButton, 85, 47, 0, 0, UIHelper$ZoomMode.KeepHV);
        UIHelper.setScaledPadding(userButton, 95, 47, 0, 0, UIHelper$ZoomMode.KeepHV);
        UIHelper.setScaledPadding(helpButton, 95, 47, 0, 0, UIHelper$ZoomMode.KeepHV);
    }

    private void setFullScreen(boolean immersive) {
        // Ignore toggles that come within 500 ms of the last one
        if (System.currentTimeMillis() - fullScreenVideoTime < 500L) {
            // Example: a toggle at 1000 ms followed by another at 1300 ms is ignored. Entering
            // full screen hides this layer and animates the player over 300 ms to an all-zero
            // rect. Leaving shows the layer and animates back to the video area. Focus returns to
            // the video button either way.
            return;
        }

        fullScreenVideoTime = System.currentTimeMillis();
        fullScreenVideo = immersive;

        UIHelper.setVisible(this, !fullScreenVideo);

        Rect bounds;
        if (!fullScreenVideo) {
            bounds = UIHelper.getLayoutRect(videoPlayer);
        } else {
            bounds = new Rect(0, 0, 0, 0);
        }

        if (videoMargins == 0) {
            videoMargins = UIHelper.scalePosition(20, UIHelper$ZoomMode.KeepHV);
        }

        InputModeHelper.setPlayerState(true, !fullScreenVideo);
        InputModeHelper.animatePlayerRect(getLayerIndex(), bounds, 300);
        InputModeHelper.setWindowed(!fullScreenVideo);

        if (videoButton != null) {
            videoButton.requestFocus();
        }
    }

    @Override public void onViewReady() {
        // Finds every view and wires clicks and focus on the menu buttons to this layer. It then
        // lays out the controls before the badges, because addBadges inserts next to laid-out
        // buttons and layoutNewBadge needs the store badge to exist.
        recycleImages();

        leftBackground = findImageView(IdRes.imageLeftBackground);
        cashImage = findImageView(IdRes.imageGetCash);
        useCashImage = findImageView(IdRes.imageUseCash);

        videoImage0 = (ImageView) findView(IdRes.imageVideo0);
        videoImage1 = (ImageView) findView(IdRes.imageVideo1);
        videoImage2 = (ImageView) findView(IdRes.imageVideo2);
        videoImage3 = (ImageView) findView(IdRes.imageVideo3);
        videoButton = findButton(IdRes.btnVideo);
        playIcon = findView(IdRes.imagePlay);
        videoTitle = findTextView(IdRes.lblVideoTitle);
        videoPlayer = findView(IdRes.videoPlayer);

        hitButton = findButton(IdRes.btnHit);
        hitCountLabel = findTextView(IdRes.lblHitCount);
        answerButton = findButton(IdRes.btnAnwser);
        watchButton = findButton(IdRes.btnWatch);
        storeButton = findButton(IdRes.btnStore);
        cinemaButton = findButton(IdRes.btnCinema);

        lotteryButton = findButton(IdRes.btnLottery);
        userButton = findButton(IdRes.btnUser);
        helpButton = findButton(IdRes.btnHelp);

        adScroll = (ScrollFrameLayout) findFrameLayout(IdRes.advert1Layout);
        adButton = findButton(IdRes.btnAdvert1);
        adImage = findImageView(IdRes.imageAdvert1);
        adTitle = findTextView(IdRes.lblAdvert1);
        adLeftImage1 = findImageView(IdRes.imageAdLeft1);
        adLeftImage2 = findImageView(IdRes.imageAdLeft2);
        adRightImage1 = findImageView(IdRes.imageAdRight1);
        adRightImage2 = findImageView(IdRes.imageAdRight2);

        videoButton.setOnClickListener(this);
        watchButton.setOnClickListener(this);
        answerButton.setOnClickListener(this);
        hitButton.setOnClickListener(this);
        storeButton.setOnClickListener(this);
        cinemaButton.setOnClickListener(this);

        videoButton.setOnFocusChangeListener(this);
        watchButton.setOnFocusChangeListener(this);
        answerButton.setOnFocusChangeListener(this);
        hitButton.setOnFocusChangeListener(this);
        storeButton.setOnFocusChangeListener(this);
        cinemaButton.setOnFocusChangeListener(this);

        helpButton.setOnClickListener(this);
        userButton.setOnClickListener(this);
        lotteryButton.setOnClickListener(this);

        helpButton.setOnFocusChangeListener(this);
        userButton.setOnFocusChangeListener(this);
        lotteryButton.setOnFocusChangeListener(this);

        refreshLayout();
        layoutControls();
        layoutAdViews();
        addBadges();
        layoutNewBadge(false);
    }

    @Override public boolean onBackKey(int keyCode) {
        // In full screen every key counts as handled, and only back, enter or centre leave full
        // screen. Otherwise a back key before the layer is ready is swallowed. Any other key tries
        // carousel navigation first. Left on the video button moves focus back to the last action
        // button, and the rest go to the base handler.
        boolean handled = true;
        if (fullScreenVideo) {
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                setFullScreen(false);
            }
        } else if (ready || keyCode != KeyEvent.KEYCODE_BACK) {
            if (!onKeyNavigate(keyCode)) {
                if (videoButton == null || !videoButton.isFocused() || keyCode != KeyEvent.KEYCODE_DPAD_LEFT || lastButtonFocus == null) {
                    handled = super.onBackKey(keyCode);
                } else {
                    lastButtonFocus.requestFocus();
                }
            }
        }
        return handled;
    }

    @Override public void onResume() {
        // Resets per-visit state: seen ads are forgotten, so their click codes go out again, and
        // the fade flag is cleared. Only when ready does it restore the player, focus and video.
        // With places loaded, place 0 is shown through MSG_SHOW_FIRST if it is already selected.
        // Otherwise it is selected with refresh, which walks on to the first place that has ads.
        super.onResume();

        AdManager.getInstance().reset();
        shownAds.clear();
        isAnimating = false;

        if (ready) {
            InputModeHelper.setWindowed(true);
            InputModeHelper.setPlayerState(true, true);
            refreshLayout();

            // Focus is left alone while InputModeHelper holds it locked.
            if (!InputModeHelper.isFocusLocked()) {
                if (lastFocusedView != null) {
                    lastFocusedView.requestFocus();
                } else {
                    requestFocus();
                }
            }

            handler.post(new ResumeRefreshRunnable(this));

            if (slotInfos != null && slotInfos.size() > 0) {
                if (placeIndex == 0) {
                    AdvertMessenger.sendWithArg(handler, MSG_SHOW_FIRST, 1);
                } else {
                    selectPlace(0, true);
                }
            }

            getHitCount();
            startAutoScroll();
        }
    }

    @Override public void onLoad() {
        // Saves the focused view so onStart can restore it.
        pendingFocus = lastFocusedView;
    }

    @Override public void onShow() {
        // Prepares the layer each time it is shown and starts all loads. The Scroller is created
        // here, so carousel scrolling works only after onShow.
        AdvertMessenger.send(null, 25);

        ViewParent hitParent = hitButton.getParent();
        // The hit button's parent is cast without a check, so it must be a FrameLayout.
        FrameLayout parent = (FrameLayout) hitParent;

        // Swap the hit button with the first focus button so the configured one comes first
        View firstFocus = this.getFirstFocusButton();
        int hitIndex = parent.indexOfChild(hitButton);
        int focusIndex = parent.indexOfChild(firstFocus);

        // Swap example: with hit at child 2 and the first focus button at child 4, the removals
        // and inserts leave the first focus button at 2 and hit at 4. Nothing moves when hit
        // already comes later or is itself the first focus button.
        if (hitIndex < focusIndex) {
            parent.removeView(hitButton);
            parent.removeView(firstFocus);
            parent.addView(firstFocus, hitIndex);
            parent.addView(hitButton, focusIndex);
        }

        applyImages();
        scroller = new Scroller(this.getContext());
        adScroll.setScroller(scroller);

        if (!paused) {
            if (newBadge != null) {
                newBadge.setBackgroundResource(DrawableRes.home_new);
            }

            layoutHitCount(false);

            firstFocus = this.getFirstFocusButton();
            // When focus is locked, or when the account says not to focus home, the first focus
            // button is only remembered for later; otherwise it takes focus now.
            if (InputModeHelper.isFocusLocked()) {
                lastFocusedView = firstFocus;
            } else if (AccountManager.getInstance().shouldFocusHome()) {
                firstFocus.requestFocus();
            } else {
                lastFocusedView = firstFocus;
            }
        }

        InputModeHelper.setWindowed(true);
        InputModeHelper.setPlayerState(true, true);

        // loadAdLists with true clears the slot data before its worker starts; banners and the hit
        // count are then requested over the network.
        loadAdLists(true);
        loadAdSlides();
        getHitCount();
    }

    @Override public void onPause() {
        // Stops the carousel and the player. A view still pending for adKey is reported with -1
        // and the key cleared, so showCurrentAd does not report it again.
        super.onPause();

        cancelAutoScroll();
        InputModeHelper.hidePlayer();
        InputModeHelper.stopPlayback();

        if (!StringUtils.isEmpty(adKey)) {
            AccountManager.getInstance().reportAdView(-1, wasFirstView, adKey, pendingAdPosition, 0, currentAd, null);
            adKey = "";
        }
    }

    @Override public void onDetach() {
        // Cancels the request held in adLoadRequest, drops queued load and show messages, and
        // clears the view backgrounds and the ad image.
        super.onDetach();

        if (adLoadRequest != null) {
            adLoadRequest.cancel();
        }

        ViewHelper.removeMessages(handler, MSG_NO_ADS, MSG_ADS_LOADED, MSG_SHOW_FIRST, MSG_SHOW_NEXT, MSG_SHOW_LAST);
        ViewHelper.zeroBackground(videoImage0);
        ViewHelper.zeroBackground(videoImage1);
        ViewHelper.zeroBackground(videoImage2);
        ViewHelper.zeroBackground(videoImage3);
        ViewHelper.zeroBackground(videoButton);
        ViewHelper.zeroBackground(playIcon);
        ViewHelper.zeroBackground(watchButton);
        ViewHelper.zeroBackground(answerButton);
        ViewHelper.zeroBackground(hitButton);
        ViewHelper.zeroBackground(cinemaButton);
        ViewHelper.zeroBackground(helpButton);
        ViewHelper.zeroBackground(lotteryButton);
        ViewHelper.zeroBackground(userButton);
        ViewHelper.zeroBackground(storeButton);
        ViewHelper.zeroBackground(adButton);
        ViewHelper.zeroBackground(adTitle);
        UIHelper.releaseImage(adImage);
    }

    @Override public void onStart() {
        // Restores the focus saved in onLoad, or focuses the layer itself.
        if (pendingFocus != null) {
            pendingFocus.requestFocus();
        } else {
            requestFocus();
        }
    }

    @Override public int getLayerIndex() {
        return LAYER_INDEX;
    }

    @Override public int getLayoutResource() {
        return LayoutIds.layer_home;
    }

    @Override
    public void onClick(View view) {
        if (!AccountManager.getInstance().isClickEnabled()) {
            return;
        }

        int id = view.getId();

        if (id == videoButton.getId()) {
            setFullScreen(true);
            recordAdView();
            return;
        }

        if (id == watchButton.getId()) {
            if (!InputModeHelper.canNavigate()) {
                return;
            }
            InputModeHelper.stretchPlayer(videoPlayer);
            InputModeHelper.stopPlayback();
            InputModeHelper.setActive(false);
            InputModeHelper.setPlayerState(false, false);
            AdvertMessenger.sendWithArg(null, 11, 2);
            return;
        }

        if (id == answerButton.getId()) {
            if (!InputModeHelper.canNavigate()) {
                return;
            }
            InputModeHelper.stretchPlayer(videoPlayer);
            InputModeHelper.stopPlayback();
            InputModeHelper.setActive(false);
            InputModeHelper.setPlayerState(false, false);
            AdvertMessenger.sendWithArg(null, 11, 3);
            return;
        }

        if (id == hitButton.getId()) {
            if (!InputModeHelper.canNavigate()) {
                return;
            }
            InputModeHelper.stretchPlayer(videoPlayer);
            InputModeHelper.stopPlayback();
            InputModeHelper.setActive(false);
            InputModeHelper.setPlayerState(false, false);
            AdvertMessenger.sendWithArg(null, 11, 4);
            return;
        }

        if (id == cinemaButton.getId()) {
            // The cinema button runs a task instead of navigating and leaves playback alone.
            ViewHelper.execute(new CinemaClickTask(this));
            return;
        }

        if (id == helpButton.getId()) {
            InputModeHelper.stopPlayback();
            InputModeHelper.setActive(false);
            InputModeHelper.setPlayerState(false, false);
            AdvertMessenger.sendWithArg(null, 11, 19);
            return;
        }

        if (id == lotteryButton.getId()) {
            if (!InputModeHelper.canNavigate()) {
                return;
            }
            InputModeHelper.stopPlayback();
            InputModeHelper.setActive(false);
            InputModeHelper.setPlayerState(false, false);
            AdvertMessenger.sendWithArg(null, 11, 21);
            return;
        }

        if (id == userButton.getId()) {
            if (!InputModeHelper.canNavigate()) {
                return;
            }
            InputModeHelper.stopPlayback();
            InputModeHelper.setActive(false);
            InputModeHelper.setPlayerState(false, false);
            // The target argument depends on whether the account is logged in.
            if (AccountManager.getInstance().isLoggedIn()) {
                AdvertMessenger.sendWithArg(null, 11, 11);
            } else {
                AdvertMessenger.sendWithArg(null, 11, 18);
            }
            return;
        }

        if (id == storeButton.getId()) {
            if (!InputModeHelper.canNavigate()) {
                return;
            }
            InputModeHelper.stretchPlayer(videoPlayer);
            InputModeHelper.stopPlayback();
            InputModeHelper.setActive(false);
            InputModeHelper.setPlayerState(false, false);

            // Store navigation carries a payload of type 1 along with its target argument.
            ActionPayload payload = new ActionPayload();
            payload.type = 1;
            AdvertMessenger.sendWithPayload(null, 11, 6, payload);
            return;
        }
    }

    @Override public void onFocusChange(View view, boolean hasFocus) {
        // Keeps focus bookkeeping and focus styling together: lastFocusedView for resume,
        // lastButtonFocus for onBackKey, and padding or position shifts for the focused button.
        if (hasFocus) {
            lastFocusedView = view;
        }

        if (view == storeButton) {
            layoutNewBadge(hasFocus);
        }

        if (view == lotteryButton) {
            // Top buttons raise their text from a top padding of 47 to 30 while focused.
            UIHelper.setScaledPadding(lotteryButton, 95, hasFocus ? 30 : 47, 0, 0, UIHelper$ZoomMode.KeepHV);
        }

        if (view == userButton) {
            UIHelper.setScaledPadding(userButton, 95, hasFocus ? 30 : 47, 0, 0, UIHelper$ZoomMode.KeepHV);
        }

        if (view == helpButton) {
            UIHelper.setScaledPadding(helpButton, 95, hasFocus ? 30 : 47, 0, 0, UIHelper$ZoomMode.KeepHV);
        }

        if (view == hitButton) {
            layoutHitCount(hasFocus);
        }

        if (hasFocus) {
            // lastButtonFocus only takes the left-column action buttons and the ad button, so
            // onBackKey never sends focus to a top button.
            if (view == hitButton || view == answerButton || view == watchButton
                || view == adButton || view == storeButton || view == cinemaButton) {
                lastButtonFocus = view;
            }
        }

        if (view == hitButton || view == answerButton || view == watchButton
            || view == storeButton || view == cinemaButton) {
            // Left padding switches between paddingNormal and paddingFocused, the values
            // layoutControls computed.
            view.setPadding(hasFocus ? paddingFocused : paddingNormal, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        }
    }

}
