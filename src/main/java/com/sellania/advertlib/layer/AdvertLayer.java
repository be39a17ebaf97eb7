/*
 * Abstract layer that loads an advert catalogue as XML from a cache file or the network, groups
 * the ads by classify, plays them as video and shows two overlays over the video: a right-hand
 * panel (okLayout) and a full menu (menuLayout). loadAdvert starts a load, and loadAdvertList
 * parses the result into classifyList and the soft-referenced mAdListCache, then fills the
 * classify bar. Asynchronous tasks started by showRightAndHideLater, loadTypeForLayout and
 * loadLoopListByClick fill the panels and the play list. playVideoAt plays an entry of playList
 * and sends start and end reports through reportAdvert. Key presses and clicks switch classifies
 * or open and close the overlays, while onPause, onDetach and resetDataOfLayer cancel pending work
 * and drop the loaded data.
 */
package com.sellania.advertlib.layer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import golive.common.UIHelper;
import golive.controls.GTable;
import golive.controls.MarqueeLabel;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executors;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.AccountManager;
import unnamed.ActionPayload;
import unnamed.AdClassifyType;
import unnamed.AdElement;
import unnamed.AdvertCacheReader;
import unnamed.AdvertColorRes;
import unnamed.AdvertGridAdapter;
import unnamed.AdvertHintConfig;
import unnamed.AdvertLoader;
import unnamed.AdvertLog;
import unnamed.AdvertMessenger;
import unnamed.AdvertNetCallback;
import unnamed.AdvertRequestCallback;
import unnamed.AdvertXmlParser;
import unnamed.ApiRequests;
import unnamed.ArrowRunnable;
import unnamed.AutoSwitchRunnable;
import unnamed.CacheLoadThread;
import unnamed.CenterClickListener;
import unnamed.CenterListener;
import unnamed.CenterRunnable;
import unnamed.ClassifyComparator;
import unnamed.ClickLoadAsyncTask;
import unnamed.ClickLoadTask;
import unnamed.ContainerClickListener;
import unnamed.DrawableRes;
import unnamed.ElementComparator;
import unnamed.HideHintRunnable;
import unnamed.HintFadeListener;
import unnamed.IdRes;
import unnamed.InputModeHelper;
import unnamed.LocateAsyncTask;
import unnamed.LogoDismissRunnable;
import unnamed.MenuFadeListener;
import unnamed.MenuLayoutRunnable;
import unnamed.OkLayoutFadeListener;
import unnamed.PauseVideoRunnable;
import unnamed.PlayBeginCallback;
import unnamed.PlayErrorCallback;
import unnamed.PlayParams;
import unnamed.PlayStartCallback;
import unnamed.PlayStopCallback;
import unnamed.PostMenuRunnable;
import unnamed.RequestHandle;
import unnamed.RightListAsyncTask;
import unnamed.RightListener;
import unnamed.RightSwitchRunnable;
import unnamed.ShowMenuRunnable;
import unnamed.StringUtils;
import unnamed.TypeListener;
import unnamed.TypeLoadAsyncTask;
import unnamed.UiHandler;
import unnamed.ViewHelper;

public abstract class AdvertLayer extends Layer implements DialogInterface.OnDismissListener, View.OnClickListener,
        View.OnTouchListener {
    /**
     * Values compared against the state passed to onLayerState: MODE_SHOWN marks the mask as shown
     * and pauses playback, and MODE_HIDDEN resumes it.
     */
    public static final int MODE_HIDDEN = 0;
    public static final int MODE_SHOWN = 1;
    private static final int HINT_BOTTOM_MARGIN = 210;
    private static final int LIST_TOP_MARGIN = 215;
    private static final int ITEM_WIDTH = 230;
    private static final int ITEM_SPACING = 25;
    /**
     * Classify code for the combined list; switchClassify skips it when wrapping around and uses
     * the right list's element to pick a target.
     */
    public static final String ALL_TYPE_CODE = "-2";
    /**
     * Classify code used as the target when an element in the combined list has no operation
     * attribute.
     */
    public static final String NO_TYPE_CODE = "-1";
    private static final int AUTO_SWITCH_DELAY = 5000;
    private static final int DEFAULT_HIDE_DELAY = 5000;
    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_LOADED = 2;
    private static final int FADE_DURATION = 500;
    private static final int STATE_NONE = 0;
    /**
     * Static counters shared by every instance; each new task gets the incremented value and
     * onPause bumps all four, so a task can compare its own index with the current one to tell
     * whether it is stale.
     */
    private static int locateTaskIndex = 0;
    private static int rightListTaskIndex = 0;
    public static int typeLayoutTaskIndex = 0;
    private static int clickLoadTaskIndex = 0;
    public View imageGoRight;
    public GTable mCenterTable;
    public AdvertGridAdapter mAdapterCenter;
    public CenterListener mListenerCenter;
    public GTable mTypeTable;
    public AdvertGridAdapter mAdapterType;
    protected TypeListener mListenerType;
    private ImageView imgNext;
    private ImageView imgNextFocus;
    private ProgressBar mCenterLoading;
    private LocateAsyncTask mLocateTask;
    private RightListAsyncTask mRightListTask;
    /**
     * Increments once per network request in loadAdvert and is passed to AdvertLoader with that
     * request.
     */
    private int mRequestCounter;
    private RequestHandle mAdvertRequest;
    protected TypeLoadAsyncTask mAsyncForLayoutTypes;
    public String mStrRequestId;
    private ImageView imgPrev;
    private ImageView imgPrevFocus;
    private AdElement currentElement;
    /**
     * Sent as the parameter of an end report; playVideoAt resets it to 0 once the previous element
     * has been reported.
     */
    private int mReportParam;
    private RequestHandle mReportRequest;
    /**
     * Auto-play mode of the element that was playing before the last switch; reportAdvert uses it
     * for end reports so that an ad is reported with the mode it started in.
     */
    private boolean isLastAuto;
    private boolean mIsAutoPlay;
    private ClickLoadAsyncTask mClickLoadTask;
    public View rootLayout;
    protected View mHintLayoutBg;
    public TextView mMoreText;
    public ImageView mImgClsHint;
    public View okLayout;
    protected ImageView bgAdvertList;
    protected ImageView okLineBg;
    protected ImageView okArrows;
    public GTable mTableRight;
    public AdvertGridAdapter mAdapterRight;
    public RightListener mListenerRight;
    public ImageView menuPrevImgFocused;
    public ImageView menuPrevImgFocusing;
    public ImageView menuNextImgFocused;
    public ImageView menuNextImgFocusing;
    public MarqueeLabel okTypeLabel;
    public ProgressBar okLoading;
    public View menuLayout;
    protected TextView mTextMore;
    public TextView mTextPage;
    public View imageGoLeft;
    public boolean isActive = false;
    public boolean isListReady = false;
    protected boolean subclassFlag = false;
    protected boolean subclassState = false;
    protected boolean isMenuInitialized = false;
    /**
     * Focus position in the centre grid; onKeyDown treats positive values as a 1-based index laid
     * out three per column and negative values as focus on the classify bar.
     */
    private int mCenterFocusIndex = 0;
    private int mIndexOfType = 0;
    private int mIndexOfRight = 0;
    /**
     * Ad id taken from the layer parameters; readAdIdFromParams resets it to an empty string
     * first, so a missing payload never leaves an old id behind.
     */
    private String mAdId = "";
    public boolean asyncLoadLoopListByClickTop = false;
    private Runnable mRunnableForRightManualSwitch = new RightSwitchRunnable(this);
    private Runnable mRunnableArrowWhenAdvertMenu = new ArrowRunnable(this);
    /**
     * Ad id and index to focus when the menu returns; getIndexForLastFocus consumes rPlayAdIndex
     * once and resets both to their empty values.
     */
    private String rPlayAdId = "";
    private int rPlayAdIndex = -1;
    /**
     * Debounce flag for switchClassify: while false, left and right switches are ignored.
     */
    private boolean canSwitch = true;
    private View.OnClickListener mRootClickListener = new ContainerClickListener(this);
    /**
     * Message ids removed from the handler in onDetach.
     */
    protected final int MSG_TYPE_1;
    protected final int MSG_TYPE_3;
    protected final int MSG_10;
    protected final int MSG_11;
    protected final int MSG_20;
    protected final int MSG_21;
    protected final int MSG_22;
    protected final int MSG_30;
    protected final int MSG_31;
    protected final int MSG_41;
    protected final int MSG_42;
    protected final int MSG_50;
    protected final int MSG_100;
    protected final int MSG_101;
    protected final int STATE_ZERO;
    protected final int STATE_20;
    protected final int STATE_21;
    protected final int STATE_22;
    /**
     * Handler for the layer's own messages and delayed runnables; UiHandler receives the layer
     * itself.
     */
    public final Handler mLayerHandler;
    private ArrayList classifyList;
    /**
     * Ad lists keyed by the integer value of the classify code and held through SoftReference, so
     * the runtime may clear them under memory pressure; getAdListFromMemory rebuilds a cleared
     * entry from the cached XML.
     */
    private SparseArray mAdListCache;
    /**
     * Ads currently in the player's rotation; playVideoAt and playNextAdvert index into it and
     * onDetach sets it to null.
     */
    private ArrayList playList;
    private ArrayList rightList;
    /**
     * Index in playList of the element being played and the classify position it belongs to; both
     * are set together by setIndexWithPlayAndType.
     */
    private int mIndexWithPlay;
    private int mIndexWithPlayOfType;
    /**
     * Code of the classify shown in the right panel; it starts at ALL_TYPE_CODE.
     */
    private String mTypeOfCurShow;
    /**
     * Path of the cached response file; getAdListFromXml re-reads it when a soft-referenced list
     * has been cleared.
     */
    private String mCachePath;
    /**
     * Incremented by every show and hide of okLayout; the delayed hide message carries the value
     * it had when scheduled.
     */
    private int mOkLayoutHideCounter;
    /**
     * While true, showOkLayoutAndHideLater does not make okLayout visible, the enter key does
     * nothing, and switchClassify ignores the switch.
     */
    public boolean isBusy;
    private Runnable hideRunnable;
    private int hideDelay;
    private boolean isPlaying;
    /**
     * When true, showVideoLogo ignores hide requests; playVideoAt clears it before each new
     * element.
     */
    private boolean mKeepLogo;
    private Runnable mLogoDismissRunnable;
    public Dialog mLoadingDialog;
    private View.OnClickListener mCenterClickListener;
    private Runnable mCenterRunnable;
    /**
     * Blocks the enter and menu keys in onKeyDown while true.
     */
    private boolean mBlockMenuKeys;
    /**
     * Sequence number given to each play request; it is also passed to the report callback, so
     * responses can be matched to the play that caused them.
     */
    public int playSeq;
    /**
     * Index and classify of a play requested while the mask was shown; -1 means none, and
     * onLayerState plays it once the mask hides.
     */
    private int mPendingPlayIndex;
    private int mPendingPlayType;
    private ClickLoadTask mPlayBeginCallback;
    private ClickLoadTask mPlayStartCallback;
    private ClickLoadTask mPlayErrorCallback;
    private ClickLoadTask mPlayStopCallback;
    /**
     * Incremented by each reportAdvert call and sent as part of that report.
     */
    private int mReportCounter;
    /**
     * When true, every report is marked as auto-play, whatever mIsAutoPlay and isLastAuto hold.
     */
    protected boolean forceAutoPlay;
    private boolean isMaskShown;
    protected int goldenColor;
    private boolean mCenterFocusFlag;

    /**
     * Sets the message and state ids and the default values; the views are bound later in
     * initViews, so no layout method may run before it.
     */
    public AdvertLayer(Context context) {
        super(context);
        MSG_TYPE_1 = 1;
        MSG_TYPE_3 = 3;
        MSG_10 = 10;
        MSG_11 = 11;
        MSG_20 = 20;
        MSG_21 = 21;
        MSG_22 = 22;
        MSG_30 = 30;
        MSG_31 = 31;
        MSG_41 = 41;
        MSG_42 = 42;
        MSG_50 = 50;
        MSG_100 = 100;
        MSG_101 = 101;
        STATE_ZERO = 0;
        STATE_20 = 20;
        STATE_21 = 21;
        STATE_22 = 22;
        // Creating the handler here, during construction, ties it to the thread that builds the
        // layer.
        mLayerHandler = new UiHandler(this);
        classifyList = new ArrayList<>();
        mAdListCache = new SparseArray<>();
        playList = new ArrayList<>();
        rightList = new ArrayList<>();
        mIndexWithPlay = 0;
        mIndexWithPlayOfType = 0;
        // The combined list is shown first until a classify is chosen.
        mTypeOfCurShow = ALL_TYPE_CODE;
        mCachePath = null;
        mOkLayoutHideCounter = 0;
        isBusy = false;
        hideRunnable = new HideHintRunnable(this);
        // Five seconds before showHintLayer's hideRunnable hides the hint again.
        hideDelay = 5000;
        isPlaying = false;
        mKeepLogo = false;
        mLogoDismissRunnable = new LogoDismissRunnable(this);
        mLoadingDialog = null;
        mCenterClickListener = new CenterClickListener(this);
        mCenterRunnable = new CenterRunnable(this);
        mBlockMenuKeys = false;
        playSeq = 0;
        // -1 in both pending fields means no play is waiting for the mask to hide.
        mPendingPlayIndex = -1;
        mPendingPlayType = -1;
        mPlayBeginCallback = new PlayBeginCallback(this);
        mPlayStartCallback = new PlayStartCallback(this);
        mPlayErrorCallback = new PlayErrorCallback(this);
        mPlayStopCallback = new PlayStopCallback(this);
        mReportCounter = 0;
        forceAutoPlay = false;
        isMaskShown = false;
        // Golden colour loaded once from resources for use by subclasses.
        goldenColor = context.getResources().getColor(AdvertColorRes.advert_golden);
        mCenterFocusFlag = false;
    }

    /**
     * Static accessors and setters take the layer as an argument and read or write its private
     * fields directly, without checks.
     */
    public static int getRequestCounter(AdvertLayer layer) {
        return layer.mRequestCounter;
    }

    public static ImageView getImgNext(AdvertLayer layer) {
        return layer.imgNext;
    }

    public static ImageView getImgPrev(AdvertLayer layer) {
        return layer.imgPrev;
    }

    public static View.OnClickListener getCenterClickListener(AdvertLayer layer) {
        return layer.mCenterClickListener;
    }

    public static Runnable getCenterRunnable(AdvertLayer layer) {
        return layer.mCenterRunnable;
    }

    public static int getReportCounter(AdvertLayer layer) {
        return layer.mReportCounter;
    }

    /**
     * Places the hint text a scaled 210 units above the bottom edge and the class-switch hint
     * image at its fixed bounds; mMoreText and mImgClsHint must already be bound by initViews.
     */
    private void layoutHint() {
        // 综合栏-提示区
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mMoreText.getLayoutParams();
        // scaleY converts the design margin of 210 units into pixels for the current screen
        // height.
        lp.bottomMargin = UIHelper.scaleY(HINT_BOTTOM_MARGIN);
        mMoreText.setLayoutParams(lp);
        UIHelper.setTextSize(mMoreText, 36, UIHelper.ZoomMode.Minimum);

        // The class-switch hint image is a 200 by 200 box at design position 1276,80, scaled with
        // the KeepHV zoom mode.
        UIHelper.setViewBounds(mImgClsHint, 1276, 80, 200, 200, UIHelper.ZoomMode.KeepHV);
        mImgClsHint.setImageDrawable(getResources().getDrawable(
                DrawableRes.pic_switchclshint));
    }

    /**
     * Lays out the right panel: okLayout covers the screen from design x 1476 to the right edge at
     * full height, and inside it sit a 3-unit divider, the arrows, the title and the single-column
     * list. If getScreenWidth returns 1920, the panel is 444 units wide and the list is 444 - 16 -
     * 14 = 414 units wide.
     */
    private void layoutRight() {
        // 综合栏-列表-浏览状态
        UIHelper.setViewBounds(okLayout, 1476, 0, UIHelper.getScreenWidth() - 1476,
                UIHelper.getScreenHeight(), UIHelper.ZoomMode.KeepHV);
        // 综合栏-分隔条
        UIHelper.setViewBounds(okLineBg, 0, 0, 3, UIHelper.getScreenHeight(),
                UIHelper.ZoomMode.KeepHV);
        // Arrow strip just right of the divider, at a y of 170 units.
        UIHelper.setViewBounds(okArrows, 3, 170, 452, 42, UIHelper.ZoomMode.KeepHV);
        // 综合栏-右侧列表
        UIHelper.setViewBounds(mTableRight, 16, LIST_TOP_MARGIN, UIHelper
                .getScreenWidth() - 1476 - 16 - 14, UIHelper.getScreenHeight() - LIST_TOP_MARGIN,
                UIHelper.ZoomMode.KeepHV);
        // 综合栏-左箭头
        UIHelper.setViewBounds(menuPrevImgFocused, 50, 90, 37, 42,
                UIHelper.ZoomMode.KeepHV);
        // The focusing arrow is larger (76 by 80) and offset up and left so that it frames the 37
        // by 42 focused arrow; only the focused one starts visible.
        UIHelper.setViewBounds(menuPrevImgFocusing, 31, 69, 76, 80,
                UIHelper.ZoomMode.KeepHV);
        // Only the small arrows start visible; switchClassify swaps in the focusing image for 200
        // ms.
        UIHelper.setVisible(menuPrevImgFocused, true);
        UIHelper.setVisible(menuPrevImgFocusing, false);

        // 综合栏-右箭头
        UIHelper.setViewBounds(menuNextImgFocused, UIHelper.getScreenWidth()
                        - 1476 - 37 - 50, 90, 37, 42,
                UIHelper.ZoomMode.KeepHV);
        // Right-arrow x positions subtract the arrow width and the same margins (50 and 31) from
        // the panel width, mirroring the left arrows.
        UIHelper.setViewBounds(menuNextImgFocusing, UIHelper.getScreenWidth()
                        - 1476 - 76 - 31, 69, 76, 80,
                UIHelper.ZoomMode.KeepHV);
        UIHelper.setVisible(menuNextImgFocused, true);
        UIHelper.setVisible(menuNextImgFocusing, false);
        // The panel arrows respond to clicks through onClick; onTouch returns false, so touches
        // still reach the click handling.
        menuPrevImgFocused.setOnClickListener(this);
        menuPrevImgFocused.setOnTouchListener(this);
        menuNextImgFocused.setOnClickListener(this);
        menuNextImgFocused.setOnTouchListener(this);

        // 综合栏-标题
        UIHelper.setViewBounds(okTypeLabel, 102, 65, 240, -2, UIHelper.ZoomMode.KeepHV);
        // Title text is 64 units with the KeepHV zoom, in a fixed cyan-green colour, and scrolls
        // as a marquee when it is too long.
        UIHelper.setTextSize(okTypeLabel, 64, UIHelper.ZoomMode.KeepHV);
        okTypeLabel.setTextColor(Color.parseColor("#0ff0bb"));
        okTypeLabel.setMarqueeEnabled(true);

        // 综合栏-加载提示
        UIHelper.setViewSize(okLoading, 60, 60, UIHelper.ZoomMode.KeepHV);

        // The loading spinner is centred in its parent by gravity rather than placed at fixed
        // bounds.
        FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) okLoading.getLayoutParams();
        lp2.gravity = Gravity.CENTER;
        okLoading.setLayoutParams(lp2);

        // 右侧-适配器
        mListenerRight = new RightListener(this);
        // false is passed for the right list's adapter while the centre and classify adapters get
        // true.
        mAdapterRight = new AdvertGridAdapter(mTableRight, false);
        mAdapterRight.setListeners(mListenerRight, mListenerRight);
        // Right list items are 426 by 217 units; the negative vertical spacing of -10 makes
        // adjacent items overlap by 10 scaled units.
        mAdapterRight.setItemWidth(UIHelper.scaleWidth(426, UIHelper.ZoomMode.KeepHV));
        mAdapterRight.setItemHeight(UIHelper.scaleHeight(217, UIHelper.ZoomMode.KeepHV));
        mAdapterRight.setVerticalPadding(UIHelper.scaleHeight(15, UIHelper.ZoomMode.KeepHV));
        mAdapterRight.setVerticalSpacing(UIHelper.scaleHeight(-10, UIHelper.ZoomMode.KeepHV));
        // One line, so the right list is a single column.
        mAdapterRight.setLineCount(1);
    }

    /**
     * Lays out the centre menu: the title, the page label, the two side arrows, the 3-line grid
     * with a 12-item page (four columns of three), the spinner, the classify-bar arrows and the
     * one-line classify bar.
     */
    private void layoutCenter() {
        // 综合栏-更多
        UIHelper.placeView(mTextMore, 1400, 88, UIHelper.ZoomMode.KeepHV);
        // Title is bold, 36 units, with the Minimum zoom mode.
        UIHelper.setTextBold(mTextMore, true);
        UIHelper.setTextSize(mTextMore, 36, UIHelper.ZoomMode.Minimum);

        // 综合栏-更多页码
        UIHelper.setViewBounds(mTextPage, UIHelper.getScreenWidth() - 80 - 200, 80,
                200, 50, UIHelper.ZoomMode.KeepHV);

        // 左右箭头
        UIHelper.setViewBounds(imageGoLeft, 22, (UIHelper.getScreenHeight() - 66) / 2, 36, 66,
                UIHelper.ZoomMode.KeepHV);
        // The right arrow starts 80 units from the right edge; copyLayoutAtX takes the left
        // arrow's layout and moves it to that x.
        int ivRightX = UIHelper.getScreenWidth() - 22 - 36 - 22;
        UIHelper.copyLayoutAtX(imageGoRight, imageGoLeft, ivRightX, UIHelper.ZoomMode.KeepHV);

        // 综合栏-列表窗口
        UIHelper.setViewBounds(mCenterTable, 80, 200,
                UIHelper.getScreenWidth() - 80 - 80, 816,
                UIHelper.ZoomMode.KeepHV);
        // The grid itself does not take focus; focus goes to its items through the adapter's
        // listeners.
        mCenterTable.setFocusable(false);
        // The page label is sized here but kept invisible.
        UIHelper.setTextSize(mTextPage, 32, UIHelper.ZoomMode.Minimum);
        // 综合栏-分页
        mTextPage.setVisibility(View.INVISIBLE);

        mListenerCenter = new CenterListener(this);
        mAdapterCenter = new AdvertGridAdapter(mCenterTable, true);
        // 关闭滚动条
        mCenterTable.setHasScrollbar(false);
        mAdapterCenter.setListeners(mListenerCenter, mListenerCenter);
        // Centre items are 430 by 262 with 10-unit gaps; with 3 lines and a page size of 12, a
        // page holds four columns of three, the same grouping onKeyDown uses for
        // mCenterFocusIndex.
        mAdapterCenter.setItemWidth(UIHelper.scaleWidth(430, UIHelper.ZoomMode.KeepHV));
        mAdapterCenter.setItemHeight(UIHelper.scaleHeight(262, UIHelper.ZoomMode.KeepHV));
        mAdapterCenter.setHorizontalSpacing(UIHelper.scaleWidth(10, UIHelper.ZoomMode.KeepHV));
        mAdapterCenter.setVerticalSpacing(UIHelper.scaleHeight(10, UIHelper.ZoomMode.KeepHV));
        mAdapterCenter.setLineCount(3);
        mAdapterCenter.setPageSize(12);

        // The centre spinner is 120 units square and centred by gravity.
        UIHelper.setViewSize(mCenterLoading, 120, 120, UIHelper.ZoomMode.KeepHV);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mCenterLoading.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        mCenterLoading.setLayoutParams(lp);

        // The focus arrows sit behind and around the plain arrows and cannot take focus
        // themselves, so key focus stays in the grids.
        UIHelper.setViewBounds(imgPrevFocus, 74, 77, 73, 77,
                UIHelper.ZoomMode.KeepHV);
        UIHelper.setViewBounds(imgPrev, 90, 95, 37, 42,
                UIHelper.ZoomMode.KeepHV);
        imgPrevFocus.setFocusable(false);
        imgNextFocus.setFocusable(false);
        // The classify-bar arrows move the selection through onClick.
        imgPrev.setOnClickListener(this);
        imgPrev.setOnTouchListener(this);
        imgNext.setOnClickListener(this);
        imgNext.setOnTouchListener(this);

        // 综合栏-分类栏
        mListenerType = new TypeListener(this);
        mAdapterType = new AdvertGridAdapter(mTypeTable, true);
        // 关闭滚动条
        mTypeTable.setHasScrollbar(false);
        mAdapterType.setListeners(mListenerType, mListenerType);
        // The classify listener is also the adapter's select listener, so the selection changes
        // reach it.
        mAdapterType.setSelectListener(mListenerType);

        // Classify cells are 230 by 100 units with 25-unit gaps, in a single row.
        mAdapterType.setItemWidth(UIHelper.scaleWidth(ITEM_WIDTH, UIHelper.ZoomMode.KeepHV));
        mAdapterType.setItemHeight(UIHelper.scaleHeight(100, UIHelper.ZoomMode.KeepHV));
        mAdapterType.setHorizontalSpacing(UIHelper.scaleWidth(ITEM_SPACING, UIHelper.ZoomMode.KeepHV));
        mAdapterType.setVerticalSpacing(UIHelper.scaleHeight(0, UIHelper.ZoomMode.KeepHV));
        mAdapterType.setLineCount(1); // 设置分类栏只有一排
    }

    /**
     * Posts PostMenuRunnable to the handler instead of calling it directly, so the menu work runs
     * on the handler's thread after the current message.
     */
    private void postMenuLayout() {
        mLayerHandler.post(new PostMenuRunnable(this));
    }

    /**
     * Reads the "adid" entry of the layer parameters; with no payload mAdId stays empty.
     */
    private void readAdIdFromParams() {
        mAdId = "";
        ActionPayload payload = getLayerParams();
        if (payload != null) {
            mAdId = payload.getParam("adid");
        }
    }

    /**
     * Shows okLayout and schedules it to hide after 5000 ms.
     */
    private void scheduleAutoHide() {
        showOkLayoutAndHideLater(5000);
    }

    /**
     * Drops all loaded data and menu views: it dismisses the loading dialog, removes pending
     * messages with id 17, sets classifyList to null, empties all three tables and their adapters
     * and hides both overlays. loadAdvert recreates classifyList, and clearing isMenuInitialized
     * makes the next showMenu prepare the classify table again.
     */
    private void resetDataOfLayer() {
        if (mLoadingDialog != null) {
            UIHelper.dismissDialog(mLoadingDialog);
            mLoadingDialog = null;
        }
        // Removes pending messages with id 17 through AdvertMessenger, passing null as the
        // handler.
        AdvertMessenger.removeMessages(null, 17);
        classifyList = null;
        mTypeTable.removeAllViews();
        mTypeTable.clearFocus();
        mAdapterType.clear();
        mCenterTable.removeAllViews();
        mCenterTable.clearFocus();
        mAdapterCenter.clear();
        mTableRight.removeAllViews();
        mTableRight.clearFocus();
        mAdapterRight.clear();

        isMenuInitialized = false;
        UIHelper.setVisible(okLayout, false);
        UIHelper.setVisible(menuLayout, false);
    }

    /**
     * 播放自动广告
     */
    private void playAutoAdvert() {
        // Plays the remembered position and classify in auto mode; the previous mode is kept in
        // isLastAuto first, so the end report for the old element uses the mode it started in.
        AdvertLog.i("playAutoAdvert.indexWithPlay="
                + mIndexWithPlay + ",indexWithPlayOfType="
                + mIndexWithPlayOfType);
        isLastAuto = mIsAutoPlay;
        mIsAutoPlay = true;
        // Hides the loading indicator before playback starts.
        setLoadingVisibleAsync(false);
        playVideoAt(mIndexWithPlay, mIndexWithPlayOfType);
    }

    /**
     * 播放下一个广告
     */
    private void playNextAdvert() {
        // Wraps to the first element after the last; with a list of 5 at index 4 the next index is
        // 0. With an empty list, 1 is not below 0, so the index becomes 0 and playVideoAt rejects
        // it.
        int next = mIndexWithPlay + 1;
        if (next >= playList.size()) {
            next = 0;
        }
        int type = mIndexWithPlayOfType;
        // Same order as in playAutoAdvert: the old mode is saved before the switch to manual, so
        // the end report for the old element uses its own mode.
        isLastAuto = mIsAutoPlay;
        mIsAutoPlay = false;// 设置为手动
        playVideoAt(next, type);
    }

    public static ImageView getImgPrevFocus(AdvertLayer layer) {
        return layer.imgPrevFocus;
    }

    /**
     * Handles a click on a list element: it hides okLayout with a fade, or with keepOkLayout true
     * keeps it for another second, fades out the menu and replaces any running click-load task.
     * With a null element only the overlays change and no task starts.
     */
    private void loadLoopListByClick(View view, int listIndex, AdElement element, boolean keepOkLayout) {
        if (!keepOkLayout) {
            hideOkLayout(true);
        } else {
            showOkLayoutAndHideLater(1000);
        }
        // The animated hideMenu also cancels the classify loading task.
        hideMenu(true);
        if (element != null) {
            // Only one click-load task runs at a time; the previous one is cancelled before the
            // new one starts.
            if (mClickLoadTask != null) {
                mClickLoadTask.cancel(true);
                mClickLoadTask = null;
            }
            AdvertLog.i("\u5f02\u6b65\u4efb\u52a1\u5f02\u5e38-AsyncLoadLoopListByClick.\u8fd0\u884c\u7ebf\u7a0b="
                    + Thread.currentThread().getName());
            // The task gets the incremented static index, so onPause's bump of clickLoadTaskIndex
            // marks it as outdated.
            mClickLoadTask = new ClickLoadAsyncTask(this, ++clickLoadTaskIndex, element, listIndex);
            // Each call runs its task on a new cached thread pool.
            mClickLoadTask.executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
        }
    }

    public static void setReportParam(AdvertLayer layer, int reportParam) {
        layer.mReportParam = reportParam;
    }

    public static void callLoadLoopListByClick(AdvertLayer layer, View view, int listIndex, AdElement element,
                                               boolean keepOkLayout) {
        layer.loadLoopListByClick(view, listIndex, element, keepOkLayout);
    }

    public static void setLocateTask(AdvertLayer layer, LocateAsyncTask task) {
        layer.mLocateTask = task;
    }

    public static void setTypeOfCurShow(AdvertLayer layer, String type) {
        layer.mTypeOfCurShow = type;
    }

    public static void callShowRightAndHideLater(AdvertLayer layer, String type, boolean delayed) {
        layer.showRightAndHideLater(type, delayed);
    }

    public static void setPlayList(AdvertLayer layer, ArrayList list) {
        layer.playList = list;
    }

    public static void callFadeOutOkLayout(AdvertLayer layer, boolean animate) {
        layer.fadeOutOkLayout(animate);
    }

    public static void callLoadAdvertList(AdvertLayer layer, boolean fromCache, String xml, String path,
                                          ApiRequests req, int isCaptureRightList, int isAutoFocus) {
        layer.loadAdvertList(fromCache, xml, path, req, isCaptureRightList, isAutoFocus);
    }

    /**
     * Parses a catalogue response into classifyList and mAdListCache, then in the finally block
     * decides what to show. An invalid response sets state 21 and an empty classify set sets state
     * 22; because the finally block runs after a parse exception as well, a failed or empty cache
     * read still falls back to the network and an empty network result still shows the empty hint.
     */
    private void loadAdvertList(boolean fromCache, String xml, String path, ApiRequests req,
                                int isCaptureRightList, int isAutoFocus) {
        AdvertLog.i("loadAdvertList");
        try {
            // An empty string skips parsing entirely and goes straight to the finally block.
            if (!StringUtils.isEmpty(xml)) {
                Document document = AdvertXmlParser.parse(xml);
                // isValidResponse also receives isAutoFocus.
                if (!isValidResponse(document, isAutoFocus)) {
                    setState(21);
                } else if (AdvertXmlParser.selectNode(document, "/response/data") != null) {
                    AdvertLog.i("\u89e3\u6790\u6570\u636e\uff1adata\u8282\u70b9\u4e0d\u4e3a\u7a7a");
                    NodeList list = AdvertXmlParser.selectNodes(document, "/response/data/classify");
                    if (list != null && list.getLength() != 0) {
                        for (int i = 0; i < list.getLength(); i++) {
                            Node node = list.item(i);
                            // Builds the classify header (name, code, order, total) from the
                            // classify node's data; its child nodes are the ad elements.
                            AdClassifyType classifyType = AdClassifyType.fromNode(node);
                            AdvertLog.d("\u89e3\u6790xml.adClassifyType.name=" + classifyType.name + ",code="
                                    + classifyType.code + ",order=" + classifyType.order + ",total="
                                    + classifyType.total);
                            NodeList childNodes = node.getChildNodes();
                            ArrayList adList = new ArrayList<>();
                            // A classify whose total is 0 or that has no child nodes is dropped at
                            // once; total is parsed as an integer.
                            if (childNodes != null && childNodes.getLength() != 0
                                    && Integer.valueOf(classifyType.total).intValue() > 0) {
                                AdvertLog.d("\u89e3\u6790\u6570\u636e\uff1anode.getChildNodes()="
                                        + node.getChildNodes().getLength());
                                for (int j = 0; j < childNodes.getLength(); j++) {
                                    // AdElement.fromNode may return null for a child node; such
                                    // nodes are skipped, so adList may come out shorter than the
                                    // number of child nodes.
                                    AdElement element = AdElement.fromNode(childNodes.item(j));
                                    if (element != null) {
                                        adList.add(element);
                                    }
                                }
                                // 只保留广告数量与总数一致的分类
                                if (Integer.valueOf(classifyType.total).intValue() == adList.size()) {
                                    classifyList.add(classifyType);
                                    // Each kept list is sorted with ElementComparator and cached
                                    // under the integer value of the classify code, held through a
                                    // SoftReference.
                                    Collections.sort(adList, new ElementComparator());
                                    mAdListCache.put(Integer.valueOf(classifyType.code), new SoftReference<>(adList));
                                }
                            }
                        }
                        // Classifies are sorted with ClassifyComparator after all of them are
                        // parsed, so the classify positions used elsewhere refer to the sorted
                        // order.
                        Collections.sort(classifyList, new ClassifyComparator());
                    } else {
                        AdvertLog.i("\u89e3\u6790\u6570\u636e\uff1aclassify\u6570\u91cf\u4e3a\u7a7a");
                        setState(22);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdvertLog.e("\u89e3\u6790\u9519\u8bef:" + e.toString());
        } finally {
            if (classifyList != null && !classifyList.isEmpty()) {
                // Both posted runnables run later on the handler, after this method has filled the
                // classify adapter.
                postMenuLayout();
                AdvertLog.i("\u6839\u636e\u5206\u7c7b\u6570\u91cf\u91cd\u65b0\u8bbe\u7f6emenu\u83dc\u5355\u5206\u7c7b\u5e03\u5c40\u5bbd\u5ea6");
                mLayerHandler.post(new MenuLayoutRunnable(this));
                for (int i = 0; i < classifyList.size(); i++) {
                    AdClassifyType classifyType = (AdClassifyType) classifyList.get(i);
                    mAdapterType.addItem(classifyType);
                }
                // 分类栏最多显示4个分类
                int size = classifyList.size();
                if (size >= 4) {
                    size = 4;
                }
                int itemsWidth = size * 230;
                // There is one gap fewer than there are cells, hence the decrement before the gaps
                // are counted.
                size--;
                int width = UIHelper.scaleX(size * 20 + itemsWidth);
                int height = UIHelper.scaleY(120);
                mAdapterType.setTableSize(width, height);
                // isListReady is set both here and after an empty network result, but not on the
                // cache fallback, which is still waiting for the network.
                this.isListReady = true;
            } else if (fromCache) {
                // An empty cache read is retried over the network: the path, request and both
                // flags go to the handler as message 3 under keys 0 to 3.
                AdvertLog.i("loadAdvertList-\u6570\u636e\u4e3a\u7a7a\u4e14\u4f7f\u7528\u672c\u5730xml\uff0c\u5219\u53d1\u9001\u6d88\u606f\u91c7\u7528\u7f51\u7edc\u6570\u636e.");
                SparseArray array = new SparseArray<>(2);
                array.put(0, path);
                array.put(1, req);
                array.put(2, isCaptureRightList);
                array.put(3, isAutoFocus);
                // The fallback message is sent only while the layer is showing.
                if (isLayerShowing()) {
                    AdvertMessenger.sendMessage(mLayerHandler, 3, array);
                }
            } else {
                // An empty network result ends loading: the empty hint is shown, the spinner is
                // hidden and the list is marked ready.
                AdvertLog.i("loadAdvertList-\u6570\u636e\u4e3a\u7a7a\uff0c\u4f46\u662f\u4e0d\u4f7f\u7528\u7f13\u5b58\uff0c\u5219\u63d0\u793a\u4fe1\u606f.");
                showEmptyHint();
                setLoadingVisibleAsync(false);
                this.isListReady = true;
            }
        }
    }

    /**
     * Sends a start (action 0) or end (action 1) report for an element and remembers it as
     * currentElement. Start reports use the current mode and parameter 0; end reports use
     * isLastAuto and mReportParam, and forceAutoPlay overrides the mode. The callback gets the
     * opposite flag, 1 for a start and 0 for an end, together with the current playSeq.
     */
    private void reportAdvert(boolean isStart, AdElement element) {
        mReportCounter++;
        this.currentElement = element;
        // The returned handle is kept so onDetach can cancel the report.
        mReportRequest = AccountManager.getInstance().report(isStart ? 0 : 1,
                forceAutoPlay ? true : isStart ? mIsAutoPlay : isLastAuto, mStrRequestId,
                isStart ? 0 : mReportParam, mReportCounter, element,
                new AdvertRequestCallback(this, !isStart ? 0 : 1, playSeq, element));
    }

    public static boolean callPlayVideoAt(AdvertLayer layer, int index, int type) {
        return layer.playVideoAt(index, type);
    }

    public static ImageView getImgNextFocus(AdvertLayer layer) {
        return layer.imgNextFocus;
    }

    public static ArrayList callGetAdListFromMemory(AdvertLayer layer, String code) {
        return layer.getAdListFromMemory(code);
    }

    public static void setIndexOfType(AdvertLayer layer, int index) {
        layer.mIndexOfType = index;
    }

    public static void setRightList(AdvertLayer layer, ArrayList list) {
        layer.rightList = list;
    }

    public static void setPlaying(AdvertLayer layer, boolean playing) {
        layer.isPlaying = playing;
    }

    /**
     * Replaces any running right-list task with a new one for the given classify code; delayed is
     * passed to the task along with a fresh static index.
     */
    private void showRightAndHideLater(String type, boolean delayed) {
        AdvertLog.d("showRightAndHideLater\u663e\u793a\u53f3\u4fa7\u5217\u8868\uff0c\u662f\u5426\u5ef6\u8fdf\u9690\u85cf\uff1atype="
                + type + ",delayed=" + delayed);
        if (mRightListTask != null) {
            mRightListTask.cancel(true);
            mRightListTask = null;
        }
        AdvertLog.i("\u5f02\u6b65\u4efb\u52a1\u5f02\u5e38-AsyncTaskForLoadRightList.\u8fd0\u884c\u7ebf\u7a0b="
                + Thread.currentThread().getName());
        mRightListTask = new RightListAsyncTask(this, ++rightListTaskIndex, type, delayed);
        mRightListTask.executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
    }

    public static int getOkLayoutHideCounter(AdvertLayer layer) {
        return layer.mOkLayoutHideCounter;
    }

    /**
     * Returns the position of the classify with the given code, or 0 when none matches, so unknown
     * codes land on the first classify.
     */
    private int findClassifyIndex(String code) {
        for (int i = 0; i < classifyList.size(); i++) {
            if (((AdClassifyType) classifyList.get(i)).code.equals(code)) {
                return i;
            }
        }
        return 0;
    }

    public static AdClassifyType callFindClassifyType(AdvertLayer layer, String code) {
        return layer.findClassifyType(code);
    }

    public static void setLocateTaskIndex(int index) {
        AdvertLayer.locateTaskIndex = index;
    }

    public static void setCenterFocusIndex(AdvertLayer layer, int index) {
        layer.mCenterFocusIndex = index;
    }

    public static void setKeepLogo(AdvertLayer layer, boolean keepLogo) {
        layer.mKeepLogo = keepLogo;
    }

    /**
     * Plays element index of playList and returns whether playback started. A paused layer refuses
     * the play; while the mask is shown the request is saved in the pending fields and replayed
     * from onLayerState; an index outside the list returns false without changing anything.
     */
    private boolean playVideoAt(int index, int type) {
        boolean played;
        // isLayerPaused is tested first, so a paused layer does not save the request as pending
        // either.
        if (isLayerPaused) {
            played = false;
        } else if (isMaskShown) {
            AdvertLog.i("\u51c6\u5907\u5f00\u59cb\u64ad\u653e\u89c6\u9891\u65f6\uff0c\u663e\u793a\u4e86\u8499\u5c42\uff0c\u5219\u8bb0\u5f55\u4f4d\u7f6e\uff0c\u5f85\u8499\u5c42\u6d88\u5931\u91cd\u65b0\u64ad\u653e.");
            this.mPendingPlayIndex = index;
            this.mPendingPlayType = type;
            played = false;
        } else if (index >= 0 && index < playList.size()) {
            // The position is recorded before playback, so getIndexForLastFocus and showVideoLogo
            // see the new element.
            setIndexWithPlayAndType(index, type);
            AdElement element = (AdElement) playList.get(index);
            PlayParams params = new PlayParams();
            // Each play gets the next sequence number; the same value reaches the report callback
            // through reportAdvert.
            params.seq = ++playSeq;
            params.element = element;
            params.playUrl = element.playUrl;
            params.beginCallback = mPlayBeginCallback;
            params.startCallback = mPlayStartCallback;
            params.errorCallback = mPlayErrorCallback;
            params.stopCallback = mPlayStopCallback;
            // 上一个广告结束上报
            if (currentElement != null && !StringUtils.isEmpty(mStrRequestId)) {
                reportAdvert(false, currentElement);
            }
            mStrRequestId = "";
            mReportParam = 0;
            currentElement = null;
            // A new element clears mKeepLogo and isPlaying, so the logo can be shown and hidden
            // again and the mask handling in onLayerState does not resume the old play.
            mKeepLogo = false;
            isPlaying = false;
            // Shows the logo for the new element (title with duration) with a 5-second
            // auto-dismiss.
            showVideoLogo(true, true, 0, "");
            InputModeHelper.play(getLayerIndex(), params);
            // The start report also sets currentElement to the new element, ready for its own end
            // report on the next switch or in onPause.
            reportAdvert(true, element);
            // Hook for subclasses, called once playback and the start report are issued.
            onElementChanged(element);
            played = true;
        } else {
            played = false;
        }
        return played;
    }

    public static int callFindClassifyIndex(AdvertLayer layer, String code) {
        return layer.findClassifyIndex(code);
    }

    public static ArrayList getClassifyList(AdvertLayer layer) {
        return layer.classifyList;
    }

    /**
     * Returns the ad list for a classify code, preferring the soft-referenced cache and falling
     * back to the cached XML file. A list counts as usable only when its size equals the
     * classify's declared total; a rebuilt list that passes is cached again, otherwise null is
     * returned.
     */
    private ArrayList getAdListFromMemory(String s) {
        AdvertLog.d("getADListByTypeForMEM\u4ece\u5185\u5b58\u4e2d\u83b7\u53d6\u5217\u8868.\u76ee\u7684\u5206\u7c7b\u7c7b\u578bcode="
                + s);
        // The cache key is the integer value of the code, as in loadAdvertList; get() on the
        // SoftReference returns null once the list has been collected.
        ArrayList adList = (ArrayList) ((SoftReference) mAdListCache.get(Integer.valueOf(s).intValue())).get();
        AdClassifyType adClassifyType = findClassifyType(s);
        if (adList != null && adList.size() == Integer.valueOf(adClassifyType.total).intValue()) {
            AdvertLog.i("getADListByTypeForMEM\u4ece\u5185\u5b58\u4e2d\u83b7\u53d6\u5217\u8868.\u7f13\u5b58\u4e2d\u5b58\u5728\u53ef\u7528\u7684List");
            AdvertLog.d("getADListByTypeForMEM\u4ece\u5185\u5b58\u4e2d\u83b7\u53d6\u5217\u8868.adClassifyType.code="
                    + adClassifyType.code);
            AdvertLog.d("getADListByTypeForMEM\u4ece\u5185\u5b58\u4e2d\u83b7\u53d6\u5217\u8868.adClassifyType.ad_total="
                    + adClassifyType.total);
        } else {
            AdvertLog.e("getADListByTypeForMEM\u4ece\u5185\u5b58\u4e2d\u83b7\u53d6\u5217\u8868.\u7f13\u5b58\u6570\u636e\u4e0d\u53ef\u7528\uff0c\u91cd\u65b0\u586b\u5145");
            // getAdListFromXml does not check the total itself; the check below decides whether
            // the rebuilt list is used.
            adList = getAdListFromXml(s);
            if (adList != null && adList.size() == Integer.valueOf(adClassifyType.total).intValue()) {
                AdvertLog.d("getADListByTypeForMEM\u4ece\u5185\u5b58\u4e2d\u83b7\u53d6\u5217\u8868.\u91cd\u65b0\u586b\u5145\u7684adList.size="
                        + adList.size());
                AdvertLog.i("getADListByTypeForMEM\u4ece\u5185\u5b58\u4e2d\u83b7\u53d6\u5217\u8868.\u83b7\u53d6\u6210\u529f");
                mAdListCache.put(Integer.valueOf(s), new SoftReference<>(adList));
            } else {
                AdvertLog.e("getADListByTypeForMEM\u4ece\u5185\u5b58\u4e2d\u83b7\u53d6\u5217\u8868.\u83b7\u53d6\u5931\u8d250");
                AdvertLog.e("getADListByTypeForMEM\u4ece\u5185\u5b58\u4e2d\u83b7\u53d6\u5217\u8868.\u83b7\u53d6\u5931\u8d251");
                adList = null;
            }
        }
        return adList;
    }

    public static void callUpdateArrowButtons(AdvertLayer layer, int index) {
        layer.updateArrowButtons(index);
    }

    public static void setCenterFocusFlag(AdvertLayer layer, boolean flag) {
        layer.mCenterFocusFlag = flag;
    }

    public static int getIndexWithPlayOfType(AdvertLayer layer) {
        return layer.mIndexWithPlayOfType;
    }

    /**
     * Linear search by code; returns null when classifyList is null or no classify matches.
     */
    private AdClassifyType findClassifyType(String s) {
        if (classifyList != null) {
            for (int i = 0; i < classifyList.size(); i++) {
                AdClassifyType type = (AdClassifyType) classifyList.get(i);
                if (type.code.equals(s)) {
                    return type;
                }
            }
        }
        return null;
    }

    public static void setRPlayAdIndex(AdvertLayer layer, int index) {
        layer.rPlayAdIndex = index;
    }

    public static void setBlockMenuKeys(AdvertLayer layer, boolean block) {
        layer.mBlockMenuKeys = block;
    }

    public static boolean callHasOperationAttr(AdvertLayer layer, String clscode) {
        return layer.hasOperationAttr(clscode);
    }

    /**
     * Re-reads the cached response at mCachePath and returns the sorted elements of the first
     * classify whose code matches, or null when there is no path, the file is empty, the response
     * has an error or no data node, or no classify matches. A matching classify with no usable
     * children yields an empty list, not null.
     */
    private ArrayList getAdListFromXml(String s) {
        AdvertLog.i("getADListByTypeFromXML\u901a\u8fc7\u5236\u5b9a\u7684adType\u4ecexml\u4e2d\u83b7\u53d6\u5bf9\u5e94\u7684\u5e7f\u544a\u5217\u8868");
        if (!TextUtils.isEmpty(mCachePath)) {
            String content = AdvertCacheReader.read(mCachePath);
            if (!TextUtils.isEmpty(content)) {
                Document doc = AdvertXmlParser.parse(content);
                if (ApiRequests.findError(doc) == null
                        && AdvertXmlParser.selectNode(doc, "/response/data") != null) {
                    NodeList items = AdvertXmlParser.selectNodes(doc, "/response/data/classify");
                    if (items != null && items.getLength() != 0) {
                        for (int j = 0; j < items.getLength(); j++) {
                            Node node = items.item(j);
                            AdClassifyType adtypeTmp = AdClassifyType.fromNode(node);
                            // AdClassifyType.fromNode may return null here, and the null check
                            // guards the code comparison.
                            if (adtypeTmp != null && adtypeTmp.code.equals(s)) {
                                NodeList childNodes = node.getChildNodes();
                                if (childNodes != null) {
                                    ArrayList adList = new ArrayList<>();
                                    for (int k = 0; k < childNodes.getLength(); k++) {
                                        AdElement element = AdElement.fromNode(childNodes.item(k));
                                        if (element != null) {
                                            adList.add(element);
                                        }
                                    }
                                    // Sorted with the same comparator as in loadAdvertList, so
                                    // positions match the originally cached list.
                                    Collections.sort(adList, new ElementComparator());
                                    return adList;
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public static void callPlayAutoAdvert(AdvertLayer layer) {
        layer.playAutoAdvert();
    }

    public static void setIndexOfRight(AdvertLayer layer, int index) {
        layer.mIndexOfRight = index;
    }

    public static void setLastAuto(AdvertLayer layer, boolean lastAuto) {
        layer.isLastAuto = lastAuto;
    }

    /**
     * Flashes the focus arrow for the direction moved in the menu's classify bar. Any pending
     * arrow runnable is removed before the new post, so repeated presses restart the 200 ms delay;
     * with only one classify nothing happens.
     */
    private void updateRightArrows(boolean isLeft) {
        if (classifyList.size() != 1) {
            if (isLeft) {
                mLayerHandler.removeCallbacks(mRunnableArrowWhenAdvertMenu);
                UIHelper.setVisible(imgPrevFocus, true);
                UIHelper.setVisible(imgNextFocus, false);
                mLayerHandler.postDelayed(mRunnableArrowWhenAdvertMenu, 200L);
            } else {
                mLayerHandler.removeCallbacks(mRunnableArrowWhenAdvertMenu);
                UIHelper.setVisible(imgPrevFocus, false);
                UIHelper.setVisible(imgNextFocus, true);
                mLayerHandler.postDelayed(mRunnableArrowWhenAdvertMenu, 200L);
            }
        }
    }

    public static void callPlayNextAdvert(AdvertLayer layer) {
        layer.playNextAdvert();
    }

    public static void setAutoPlay(AdvertLayer layer, boolean autoPlay) {
        layer.mIsAutoPlay = autoPlay;
    }

    /**
     * Moves the right panel to the previous or next classify. From the combined list with items,
     * the target is the classify of the focused right-list element (its rClsCode if it has one,
     * otherwise NO_TYPE_CODE) and the direction is ignored; otherwise it steps through
     * classifyList with wrap-around, skipping ALL_TYPE_CODE at position 0. Calls are ignored while
     * isBusy is set or canSwitch is false.
     */
    private void switchClassify(boolean isToPrev) {
        if (!isBusy && canSwitch) {
            if (canSwitch) {
                // Clearing canSwitch blocks further switches; AutoSwitchRunnable is posted 200 ms
                // later.
                canSwitch = false;
                mLayerHandler.postDelayed(new AutoSwitchRunnable(this), 200L);
            }
            // With exactly one classify there is nothing to switch to, so the debounce above is
            // the only effect.
            if (classifyList == null || classifyList.size() != 1) {
                // The saved focus target is cleared first; only the combined-list branch sets
                // rPlayAdId again.
                rPlayAdId = "";
                rPlayAdIndex = -1;
                int indexOfGrid;
                boolean useLoop;
                if (ALL_TYPE_CODE.equals(mTypeOfCurShow) && rightList != null && !rightList.isEmpty()) {
                    // mIndexOfRight is the focused position in the right list, so rightList must
                    // contain that index.
                    AdElement element = (AdElement) rightList.get(mIndexOfRight);
                    if (hasOperationAttr(element.rClsCode)) {
                        AdvertLog.e("handleLRSwitch.\u5e26\u8fd0\u8425\u7c7b\u5c5e\u6027.\u4e0d\u4f7f\u7528\u8f6e\u5faa\uff0cadElement.rClsCode="
                                + element.rClsCode);
                        indexOfGrid = findClassifyIndex(element.rClsCode);
                        rPlayAdId = element.adId;// 返回后默认选中当前视频
                        useLoop = false;
                    } else {
                        AdvertLog.e("handleLRSwitch.\u4e0d\u5e26\u8fd0\u8425\u7c7b\u5c5e\u6027.\u5219\u4f7f\u7528\u8f6e\u5faa");
                        indexOfGrid = findClassifyIndex(NO_TYPE_CODE);
                        rPlayAdId = element.adId;// 返回后默认选中当前视频
                        useLoop = false;
                    }
                } else {
                    // 以当前显示的类型来计算上一个或下一个分类
                    useLoop = true;
                    indexOfGrid = 0;
                }
                // Example with codes [-2, A, B] showing A at position 1: previous gives 0, which
                // is the combined list, so it jumps to 2 (B); next from B gives 3, wraps to 0 and
                // skips to 1 (A). An unknown current code counts as position 0.
                if (useLoop) {
                    if (isToPrev) {
                        indexOfGrid = findClassifyIndex(mTypeOfCurShow) - 1;
                        if (indexOfGrid < 0) {
                            indexOfGrid = classifyList.size() - 1;
                        }
                        if (indexOfGrid == 0
                                && ALL_TYPE_CODE.equals(((AdClassifyType) classifyList.get(indexOfGrid)).code)) {
                            indexOfGrid = classifyList.size() - 1;
                        }
                    } else {
                        indexOfGrid = findClassifyIndex(mTypeOfCurShow) + 1;
                        if (indexOfGrid > classifyList.size() - 1) {
                            indexOfGrid = 0;
                        }
                        if (indexOfGrid == 0
                                && ALL_TYPE_CODE.equals(((AdClassifyType) classifyList.get(indexOfGrid)).code)) {
                            indexOfGrid++;
                        }
                    }
                }
                // The chosen classify becomes current before its list is requested, with delayed
                // set to true.
                mTypeOfCurShow = ((AdClassifyType) classifyList.get(indexOfGrid)).code;
                showRightAndHideLater(mTypeOfCurShow, true);

                // Keeps okLayout on screen for another 5 seconds from this switch.
                scheduleAutoHide();
                // The arrow highlight is restarted: any pending restore runnable is removed, the
                // focusing arrow for the direction is shown and the runnable is posted again after
                // 200 ms.
                mLayerHandler.removeCallbacks(mRunnableForRightManualSwitch);
                if (isToPrev) {
                    UIHelper.setVisible(menuPrevImgFocusing, true);
                    UIHelper.setVisible(menuNextImgFocusing, false);
                } else {
                    UIHelper.setVisible(menuPrevImgFocusing, false);
                    UIHelper.setVisible(menuNextImgFocusing, true);
                }
                mLayerHandler.postDelayed(mRunnableForRightManualSwitch, 200L);
            }
        }
    }

    /**
     * 是否有附加属性
     */
    private boolean hasOperationAttr(String clscode) {
        // Treats both an empty value and the literal text "null" as no operation attribute, since
        // that text may appear in parsed data.
        return !TextUtils.isEmpty(clscode) // 为null
                && !"null".equals(clscode);// 字符串
    }

    /**
     * Chooses the right-list position to focus. An explicit rPlayAdIndex wins and is used once
     * (both saved fields are reset); otherwise, when the right list and play list start with
     * elements of the same typeCode, the playing index is used; otherwise 0.
     */
    private int getIndexForLastFocus() {
        AdvertLog.i("getIndexForLastFocus\u81ea\u52a8\u5b9a\u4f4d");
        AdvertLog.d("getIndexForLastFocus\u81ea\u52a8\u5b9a\u4f4d.mIdOfAutoFocuse="
                + rPlayAdId);
        AdvertLog.d("getIndexForLastFocus\u81ea\u52a8\u5b9a\u4f4d.mIndexOfAutoFocuse="
                + rPlayAdIndex);
        int indexOfGrid;
        if (rPlayAdIndex != -1) {
            indexOfGrid = rPlayAdIndex;
            rPlayAdIndex = -1;
            rPlayAdId = "";
        } else if (rightList != null
                && !rightList.isEmpty()
                && playList != null
                && !playList.isEmpty()
                && ((AdElement) rightList.get(0)).typeCode.equals(((AdElement) playList.get(0)).typeCode)) {
            AdvertLog.d("getIndexForLastFocus\u81ea\u52a8\u5b9a\u4f4d\u4f4d\u7f6e-\u5f53\u524d\u663e\u793a\u4e0e\u64ad\u653e\u662f\u4e00\u4e2a\u7c7b\u578b\u7684\u5217\u8868mIndexWithPlay="
                    + mIndexWithPlay);
            indexOfGrid = mIndexWithPlay;
        } else {
            AdvertLog.i("getIndexForLastFocus\u81ea\u52a8\u5b9a\u4f4d-\u5f53\u524d\u663e\u793a\u4e0e\u64ad\u653e\u4e0d\u662f\u4e00\u4e2a\u7c7b\u578b\u7684\u5217\u8868.");
            indexOfGrid = 0;
        }
        return indexOfGrid;
    }

    public static void callResetDataOfLayer(AdvertLayer layer) {
        layer.resetDataOfLayer();
    }

    public static void setCanSwitch(AdvertLayer layer, boolean canSwitch) {
        layer.canSwitch = canSwitch;
    }

    /**
     * Shows or hides the hint text and its background. Any pending hide is removed first, so each
     * show restarts the hideDelay countdown and a hide cancels it; nothing happens before
     * mMoreText is bound.
     */
    private void showHintLayer(boolean show) {
        if (mMoreText != null) {
            mLayerHandler.removeCallbacks(hideRunnable);
            if (show) {
                // 提示背景尚未布局时，按提示文字居中放大
                if (mHintLayoutBg.getWidth() <= 0) {
                    int left = mMoreText.getLeft();
                    int top = mMoreText.getTop();
                    int width = mMoreText.getWidth();
                    int height = mMoreText.getHeight();
                    int newWidth = width * 2;
                    int newHeight = height * 3;
                    int centerX = left + width / 2;
                    int centerY = top + height / 2;
                    int newLeft = centerX - newWidth / 2;
                    int newTop = centerY - newHeight / 2;
                    UIHelper.setViewFrame(mHintLayoutBg, newLeft,
                            newTop, newWidth, newHeight);
                }
                UIHelper.setVisible(mMoreText, true);
                UIHelper.setVisible(mHintLayoutBg, true);
                mLayerHandler.postDelayed(hideRunnable, hideDelay);
            } else {
                // The running fade is cleared before hiding, so it cannot end after the hide.
                ViewHelper.clearAnimation(mMoreText);
                UIHelper.setVisible(mMoreText, false);
                UIHelper.setVisible(mHintLayoutBg, false);
            }
        }
    }

    public static void callShowHintLayer(AdvertLayer layer, boolean show) {
        layer.showHintLayer(show);
    }

    /**
     * Despite its name, works on the hint text mMoreText, not okLayout: without animation it hides
     * the hint at once, with animation it starts a 1.2-second fade only if the text is visible and
     * leaves the end to HintFadeListener.
     */
    private void fadeOutOkLayout(boolean animate) {
        if (!animate) {
            showHintLayer(false);
        } else if (mMoreText.getVisibility() == View.VISIBLE) {
            ViewHelper.clearAnimation(mMoreText);
            AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
            alpha.setDuration(1200L);
            // With fill disabled the view returns to full opacity after the animation, so the
            // listener must hide it.
            alpha.setFillEnabled(false);
            alpha.setAnimationListener(new HintFadeListener(this));
            mMoreText.startAnimation(alpha);
        }
    }

    public static boolean getMaskShown(AdvertLayer layer) {
        return layer.isMaskShown;
    }

    public static int getLocateTaskIndex() {
        return locateTaskIndex;
    }

    public static int getIndexOfType(AdvertLayer layer) {
        return layer.mIndexOfType;
    }

    public static int getRightListTaskIndex() {
        return rightListTaskIndex;
    }

    public static String getTypeOfCurShow(AdvertLayer layer) {
        return layer.mTypeOfCurShow;
    }

    public static int getClickLoadTaskIndex() {
        return clickLoadTaskIndex;
    }

    public static String getAdId(AdvertLayer layer) {
        return layer.mAdId;
    }

    /**
     * Shows or hides the classify-bar arrows for the given position: no left arrow at the first
     * classify, no right arrow at the last, both in between. With a single classify the arrows are
     * left as they are.
     */
    private void updateArrowButtons(int index) {
        if (classifyList.size() != 1) {
            if (index == 0) {
                UIHelper.setVisible(imgPrev, false);
                UIHelper.setVisible(imgNext, true);
            } else if (index == mAdapterType.getCount() - 1) {
                UIHelper.setVisible(imgPrev, true);
                UIHelper.setVisible(imgNext, false);
            } else {
                UIHelper.setVisible(imgPrev, true);
                UIHelper.setVisible(imgNext, true);
            }
        }
    }

    public static boolean getPlaying(AdvertLayer layer) {
        return layer.isPlaying;
    }

    public static ArrayList getRightList(AdvertLayer layer) {
        return layer.rightList;
    }

    /**
     * Shows okLayout (unless isBusy) and schedules message 30 after delay ms with the incremented
     * counter as its argument. Every show and every hideOkLayout call increments the counter, so a
     * delayed message can be matched against getOkLayoutHideCounter to tell whether it is the
     * newest.
     */
    private void showOkLayoutAndHideLater(int delay) {
        // A running fade-out is cleared first, so it cannot hide the panel right after it is
        // shown.
        ViewHelper.clearAnimation(okLayout);
        if (!isBusy) {
            UIHelper.setVisible(okLayout, true);
        }
        mOkLayoutHideCounter++;
        AdvertMessenger.sendMessageDelayed(mLayerHandler, 30, mOkLayoutHideCounter, (long) delay);
    }

    public static void callScheduleAutoHide(AdvertLayer layer) {
        layer.scheduleAutoHide();
    }

    public static String getRPlayAdId(AdvertLayer layer) {
        return layer.rPlayAdId;
    }

    public static boolean getCenterFocusFlag(AdvertLayer layer) {
        return layer.mCenterFocusFlag;
    }

    public static int callGetIndexForLastFocus(AdvertLayer layer) {
        return layer.getIndexForLastFocus();
    }

    public static ProgressBar getCenterLoading(AdvertLayer layer) {
        return layer.mCenterLoading;
    }

    public static int getCenterFocusIndex(AdvertLayer layer) {
        return layer.mCenterFocusIndex;
    }

    public static boolean getAutoPlay(AdvertLayer layer) {
        return layer.mIsAutoPlay;
    }

    public static ArrayList getPlayList(AdvertLayer layer) {
        return layer.playList;
    }

    public static boolean getLastAuto(AdvertLayer layer) {
        return layer.isLastAuto;
    }

    public static int getReportParam(AdvertLayer layer) {
        return layer.mReportParam;
    }

    public static AdElement getCurrentElement(AdvertLayer layer) {
        return layer.currentElement;
    }

    public static LocateAsyncTask getLocateTask(AdvertLayer layer) {
        return layer.mLocateTask;
    }

    /**
     * Binds every view by id and then runs the three layout methods; they read the bound fields,
     * so the lookups must come first.
     */
    @Override
    protected void initViews() {
        rootLayout = findView(IdRes.rootLayout);
        mHintLayoutBg = findView(IdRes.iv_lblHintBg);
        mMoreText = findTextView(IdRes.lblHint);
        // A configured hint text replaces the layout's text and is rendered as HTML.
        String hint = AdvertHintConfig.getHintText();
        if (!TextUtils.isEmpty(hint)) {
            mMoreText.setText(Html.fromHtml(hint));
        }
        mImgClsHint = findImageView(IdRes.iv_switchclshint);
        okLayout = findView(IdRes.okLayout);
        bgAdvertList = findImageView(IdRes.bgAdvertList);
        okLineBg = findImageView(IdRes.iv_okLineBG);
        okArrows = findImageView(IdRes.iv_okarrows);
        mTableRight = (GTable) rootView.findViewById(IdRes.gTableRight);
        menuPrevImgFocused = findImageView(IdRes.iv_okleft);
        menuPrevImgFocusing = findImageView(IdRes.iv_okleftfocus);
        menuNextImgFocused = findImageView(IdRes.iv_okright);
        menuNextImgFocusing = findImageView(IdRes.iv_okrightfocus);
        okTypeLabel = (MarqueeLabel) findView(IdRes.tv_oktype);
        okLoading = (ProgressBar) rootLayout.findViewById(IdRes.pb_okloading);
        menuLayout = findView(IdRes.menuLayout);
        mTextMore = findTextView(IdRes.lblMoreTitle);
        mTextPage = findTextView(IdRes.lblMorePage);
        imageGoLeft = findView(IdRes.imageGoLeft);
        imageGoRight = findView(IdRes.imageGoRight);
        mCenterTable = (GTable) rootView.findViewById(IdRes.gTableCenter);
        mTypeTable = (GTable) rootView.findViewById(IdRes.gTableCenter_type);
        imgPrev = findImageView(IdRes.iv_menutype_left);
        imgNext = findImageView(IdRes.iv_menutype_right);
        imgPrevFocus = findImageView(IdRes.iv_menutype_leftfocus);
        imgNextFocus = findImageView(IdRes.iv_menutype_rightfocus);
        mCenterLoading = (ProgressBar) findView(IdRes.pb_menucenterloading);
        // Order matters only in that all three run after the lookups; each sets up its own adapter
        // and listener.
        layoutHint();
        layoutRight();
        layoutCenter();
        rootLayout.setOnClickListener(mRootClickListener);
    }

    /**
     * Empty hooks for subclasses; the layer calls onElementChanged from playVideoAt.
     */
    public void onHandleMessage(Message msg) {
    }

    public void onClickLoadBegin(ClickLoadTask task) {
    }

    protected void onElementChanged(AdElement element) {
    }

    /**
     * Hides okLayout and the class-switch hint and increments mOkLayoutHideCounter, which outdates
     * any pending delayed hide. Without animation it also hides the video logo; with animation it
     * fades a visible panel over 1.2 seconds and leaves the end to OkLayoutFadeListener.
     */
    public final void hideOkLayout(boolean animate) {
        mOkLayoutHideCounter++;
        UIHelper.setVisible(mImgClsHint, false);
        if (!animate) {
            ViewHelper.clearAnimation(okLayout);
            UIHelper.setVisible(okLayout, false);
            showVideoLogo(false, false, 0, "");
        } else if (okLayout.getVisibility() == View.VISIBLE) {
            ViewHelper.clearAnimation(okLayout);
            AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
            alpha.setDuration(1200L);
            alpha.setFillEnabled(false);
            alpha.setAnimationListener(new OkLayoutFadeListener(this));
            okLayout.startAnimation(alpha);
        }
    }

    /**
     * 加载广告
     *
     * @param isCached 是否使用缓存
     * @param path     缓存路径
     */
    public final void loadAdvert(boolean isCached, String path, ApiRequests req, int isCaptureRightList, int isAutoFocus) {
        AdvertLog.d("loadAdvert.\u7f51\u7edc\u8def\u5f84\uff1a" + req.getUrl());
        AdvertLog.d("loadAdvert.\u7f51\u7edc\u8bf7\u6c42\uff1a" + req.getRequestBody());
        this.mCachePath = path;
        setState(0);
        if (classifyList == null) {
            classifyList = new ArrayList<>();
        } else {
            classifyList.clear();
        }
        if (isCached) {
            AdvertLog.i("loadAdvert-\u542f\u52a8\u7ebf\u7a0b\u4ece\u7f13\u5b58\u83b7\u53d6");
            new CacheLoadThread(this, path, req, isCaptureRightList, isAutoFocus).start();
        } else {
            AdvertLog.i("loadAdvert-\u542f\u52a8\u7ebf\u7a0b\u4ece\u7f51\u7edc\u83b7\u53d6");
            // The request handle is kept so onDetach can cancel it; the callback receives the path
            // and request as well, for use once the response arrives.
            mAdvertRequest = AdvertLoader.request(++mRequestCounter, req.getUrl(), req.getRequestBody(),
                    new AdvertNetCallback(this, isCaptureRightList, isAutoFocus, path, req));
        }
    }

    /**
     * Shows or hides the video logo. With mKeepLogo set, hide requests are ignored and show
     * requests still pass. When showing a valid entry, type 0 shows the title with the formatted
     * duration, type 1 only the title, and type 2 the title with the caller's text; WatchLayer
     * instances use the element's watch logo. Any pending auto-dismiss is removed and, if
     * requested, posted again for 5 seconds.
     */
    public final void showVideoLogo(boolean show, boolean autoDismiss, int type, String text) {
        AdvertLog.d("showVideoLogo.show=" + show + ",autoDismiss=" + autoDismiss + ",type=" + type);
        if (!mKeepLogo || show) {
            InputModeHelper.setLogoVisible(show, false);
            // The mIndexWithPlay bounds check keeps the logo from reading past playList after the
            // list changed.
            if (show && playList != null && !playList.isEmpty() && mIndexWithPlay < playList.size()) {
                AdElement element = (AdElement) playList.get(mIndexWithPlay);
                if (type == 0) {
                    InputModeHelper.showLogoWithText(element.title, ViewHelper.formatDuration(element.duration),
                            this instanceof WatchLayer ? element.watchLogo : element.defaultLogo);
                } else if (type == 1) {
                    InputModeHelper.showLogo(element.title,
                            this instanceof WatchLayer ? element.watchLogo : element.defaultLogo);
                } else if (type == 2) {
                    InputModeHelper.showLogoWithText(element.title, text,
                            this instanceof WatchLayer ? element.watchLogo : element.defaultLogo);
                }
            }
            mLayerHandler.removeCallbacks(mLogoDismissRunnable);
            if (autoDismiss) {
                mLayerHandler.postDelayed(mLogoDismissRunnable, 5000L);
            }
        }
    }

    /**
     * Replaces the running classify-loading task. The static index is bumped on every call, even
     * when isLoad is false and only a cancel is wanted, as in hideMenu, so results from the old
     * task can be recognised as outdated.
     */
    public void loadTypeForLayout(boolean isLoad, boolean isClickFromTop,
                                  String type, boolean isShowLoading) {
        this.asyncLoadLoopListByClickTop = isClickFromTop;
        typeLayoutTaskIndex++;
        if (mAsyncForLayoutTypes != null) {
            mAsyncForLayoutTypes.cancel(true);
            mAsyncForLayoutTypes = null;
        }
        if (isLoad) {
            AdvertLog.i("\u5f02\u6b65\u4efb\u52a1\u5f02\u5e38-AsyncLoadTypeForLayout.\u8fd0\u884c\u7ebf\u7a0b="
                    + Thread.currentThread().getName());
            mAsyncForLayoutTypes = new TypeLoadAsyncTask(this,
                    typeLayoutTaskIndex, type, isShowLoading);
            // The new task gets the index as it stands after the bump, along with the code and the
            // spinner flag.
            mAsyncForLayoutTypes.executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
        }
    }

    /**
     * Returns whether the key was consumed; handled and result are ints turned into a boolean at
     * each return.
     */
    @Override
    public boolean onKeyDown(int keyCode) {
        int handled = 0;
        int result;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back hides a visible okLayout and consumes the key; if the menu is also visible
                // it is hidden, playback resumes and the key is always consumed.
                if (okLayout != null && okLayout.getVisibility() != View.INVISIBLE) {
                    hideOkLayout(false);
                    result = 1;
                } else {
                    result = 0;
                }
                if (menuLayout != null && menuLayout.getVisibility() != View.INVISIBLE) {
                    hideMenu(false);
                    InputModeHelper.setPlayState(true);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                // Up is consumed only from the top row of the centre grid, where (index - 1) % 3
                // == 0 for indices 1, 4, 7 and so on; focus then moves to the selected classify in
                // the bar.
                if (menuLayout != null && menuLayout.getVisibility() == View.VISIBLE && mCenterFocusIndex > 0
                        && (mCenterFocusIndex - 1) % 3 == 0 && mListenerType != null) {
                    mListenerType.requestFocusAt(mAdapterType.getFocusedIndex());
                    handled = 1;
                }
                return handled != 0;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (menuLayout != null && menuLayout.getVisibility() == View.VISIBLE) {
                    return handled != 0;
                }
                return handled != 0;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Left switches the right panel to the previous classify when okLayout is visible;
                // in the menu it is consumed at the first classify and in the first grid column
                // (indices 1 to 3), and flashes the left arrow when an earlier classify exists.
                if (isActive) {
                    if (okLayout != null && okLayout.getVisibility() == View.VISIBLE) {
                        switchClassify(true);
                    }
                    if (menuLayout != null && menuLayout.getVisibility() == View.VISIBLE) {
                        if (mCenterFocusIndex < 0 && mIndexOfType == 0) {
                            handled = 1;
                        }
                        if (mCenterFocusIndex < 0 && mIndexOfType - 1 >= 0) {
                            updateRightArrows(true);
                        }
                        if (mCenterFocusIndex > 0 && Math.abs(mCenterFocusIndex) <= 3) {
                            handled = 1;
                        }
                        return handled != 0;
                    }
                }
                return handled != 0;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (isActive) {
                    if (okLayout != null && okLayout.getVisibility() == View.VISIBLE) {
                        switchClassify(false);
                    }
                    if (menuLayout != null && menuLayout.getVisibility() == View.VISIBLE) {
                        // On the classify bar, right is consumed at the last classify; otherwise
                        // the right arrow flashes when a later classify exists.
                        result = mCenterFocusIndex < 0 && mIndexOfType == mAdapterType.getCount() - 1 ? 1 : 0;
                        int nextType = mIndexOfType + 1;
                        int typeCount = mAdapterType.getCount();
                        if (mCenterFocusIndex < 0 && nextType < typeCount) {
                            updateRightArrows(false);
                        }
                        if (mCenterFocusIndex > 0) {
                            // 焦点位于中间列表最后一列时拦截按键
                            int fullColumns = mCenterFocusIndex / 3;
                            int column = (mCenterFocusIndex % 3 > 0 ? 1 : 0) + fullColumns;
                            int columnCount = mAdapterCenter.getCount() / 3;
                            if (mAdapterCenter.getCount() % 3 > 0) {
                                handled = 1;
                            }
                            if (column == handled + columnCount) {
                                return true;
                            }
                        }
                        // break leads to the end of the method, where handled takes the
                        // classify-bar result computed above.
                        break;
                    }
                }
                return handled != 0;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Enter does nothing while either overlay is visible or the layer is busy;
                // otherwise it opens the right panel on the classify of the playing element,
                // without the delayed hide, and hides the hint.
                if (isActive && !mBlockMenuKeys) {
                    mCenterFocusFlag = false;
                    if (menuLayout != null && menuLayout.getVisibility() == View.VISIBLE
                            || okLayout != null && okLayout.getVisibility() == View.VISIBLE || isBusy) {
                        return handled != 0;
                    }
                    if (classifyList != null && !classifyList.isEmpty()) {
                        // mIndexWithPlayOfType is used as a position in classifyList, so it must
                        // be within that list.
                        mTypeOfCurShow = ((AdClassifyType) classifyList.get(mIndexWithPlayOfType)).code;
                        AdvertLog.d("\u70b9\u51fb\u786e\u5b9a\u952e\uff0c\u5f53\u524d\u9700\u8981\u663e\u793a\u7684\u7c7b\u578b\u4e3atypeOfCurShow="
                                + mTypeOfCurShow);
                        showRightAndHideLater(((AdClassifyType) classifyList.get(mIndexWithPlayOfType)).code, false);
                        showHintLayer(false);
                        return true;
                    }
                    handled = 1;
                }
                return handled != 0;
            case KeyEvent.KEYCODE_MENU:
                // Menu opens the full menu only when no overlay is visible and classifies exist,
                // pausing playback first and resetting the classify arrows to the first position.
                if (isActive && !mBlockMenuKeys) {
                    mCenterFocusFlag = false;
                    if (menuLayout != null && menuLayout.getVisibility() == View.VISIBLE
                            || okLayout != null && okLayout.getVisibility() == View.VISIBLE
                            || classifyList == null || classifyList.isEmpty()) {
                        return handled != 0;
                    }
                    InputModeHelper.setPlayState(false);
                    showMenu(false);
                    updateArrowButtons(0);
                    handled = 1;
                }
                return handled != 0;
            default:
                return handled != 0;
        }
        // Only the back and grid-right paths break out of the switch; they report the value stored
        // in result.
        handled = result;
        return handled != 0;
    }

    /**
     * Finds an ad in the classify lists and returns {position in list, classify position}. where 0
     * matches adId, 1 matches resourceId, and any other value matches nothing; with no match the
     * result stays {0, 0}, the same as a match at the first element of the first classify.
     */
    public Integer[] findAdPosition(String adId, int where) {
        AdvertLog.i("getIndexOfListAndTypeList\u83b7\u53d6\u4f4d\u7f6e");
        Integer[] index = {0, 0};
        if (classifyList != null && !classifyList.isEmpty() && mAdListCache != null) {
            for (int i = 0; i < classifyList.size(); i++) {
                // Each lookup may re-read the cached file when a soft-referenced list has been
                // collected, so the search can be slow.
                ArrayList adList = getAdListFromMemory(((AdClassifyType) classifyList.get(i)).code);
                if (adList != null
                        && adList.size() == Integer.valueOf(((AdClassifyType) classifyList.get(i)).total).intValue()) {
                    AdvertLog.d("getIndexOfListAndTypeList\u83b7\u53d6\u4f4d\u7f6e.\u5f53\u524d\u5206\u7c7b\uff1a"
                            + ((AdClassifyType) classifyList.get(i)).code);
                    for (int j = 0; j < adList.size(); j++) {
                        if (where == 0) {
                            if (((AdElement) adList.get(j)).adId.equals(adId)) {
                                index[0] = j;
                                index[1] = i;
                                return index;
                            }
                        } else if (where == 1 && ((AdElement) adList.get(j)).resourceId.equals(adId)) {
                            index[0] = j;
                            index[1] = i;
                            return index;
                        }
                    }
                }
            }
            return index;
        }
        return index;
    }

    /**
     * Hook for subclasses, called from onResume when there are no classifies to show.
     */
    protected void onNoAdData() {
    }

    /**
     * Prepares the layer to be shown again: it switches the input mode, clears busy and focus
     * state, empties both lists and shows the loading indicator. Once the layer is ready it hides
     * the hint, reads the ad id again and either rebuilds the menu from the classifies already
     * loaded or clears both adapters and calls onNoAdData.
     */
    @Override
    public void onResume() {
        super.onResume();
        InputModeHelper.switchInputMode(false);
        isBusy = false;
        mCenterFocusFlag = false;
        // Both lists may be null after onDetach, so they are created again when missing.
        if (playList != null) {
            playList.clear();
        } else {
            playList = new ArrayList<>();
        }
        if (rightList != null) {
            rightList.clear();
        } else {
            rightList = new ArrayList<>();
        }
        // 每次显示时，务必显示加载层
        setLoadingVisibleAsync(true);
        if (isLayerReady) {
            showHintLayer(false);
            InputModeHelper.setWindowMode(false);
            readAdIdFromParams();
            if (classifyList != null && !classifyList.isEmpty()) {
                postMenuLayout();
            } else {
                mAdapterRight.clear();
                mAdapterCenter.clear();
                onNoAdData();
            }
        }
    }

    /**
     * Tracks the mask: showing it pauses a running video, and hiding it first plays any request
     * saved by playVideoAt, then resumes a running video unless the menu is visible. A pending
     * play clears isPlaying inside playVideoAt, so the resume step below does not touch the new
     * play.
     */
    @Override
    public void onLayerState(int state) {
        super.onLayerState(state);
        if (state == MODE_SHOWN) {
            AdvertLog.i("\u8499\u5c42\u663e\u793a\u4e86");
            isMaskShown = true;
            if (isPlaying) {
                AdvertLog.i("\u8499\u5c42\u663e\u793a\u4e86\uff0c\u6b64\u65f6\u6b63\u5728\u64ad\u653e\uff0c\u5219\u6682\u505c\u89c6\u9891");
                InputModeHelper.setPlayState(false);
            }
        } else if (state == MODE_HIDDEN) {
            isMaskShown = false;
            AdvertLog.i("\u8499\u5c42\u9690\u85cf\u4e86");
            if (mPendingPlayIndex != -1) {
                AdvertLog.i("\u8499\u5c42\u9690\u85cf\u4e86\uff0c\u5b58\u5728\u8bb0\u5f55\u4f4d\u7f6e\uff0c\u5219\u64ad\u653e\u8bb0\u5f55\u4f4d\u7f6e");
                playVideoAt(mPendingPlayIndex, mPendingPlayType);
                // Cleared after the replay; if the mask was shown again meanwhile, playVideoAt has
                // already saved the request anew, and these lines clear it.
                mPendingPlayIndex = -1;
                mPendingPlayType = -1;
            }
            // 菜单层显示时不恢复播放
            if ((menuLayout == null || !UIHelper.isViewVisible(menuLayout)) && isPlaying) {
                AdvertLog.i("\u8499\u5c42\u9690\u85cf\u4e86\uff0c\u6b64\u65f6\u6b63\u5728\u64ad\u653e\uff0c\u5219\u6062\u590d\u64ad\u653e");
                InputModeHelper.setPlayState(true);
            }
        }
    }

    public void onClickLoadEnd(ClickLoadTask task) {
    }

    public void onElementClicked(AdElement element) {
    }

    /**
     * 显示菜单
     */
    protected final void showMenu(boolean hide) {
        if (!hide) {
            ViewHelper.clearAnimation(menuLayout);
            UIHelper.setVisible(menuLayout, true);
            showHintLayer(false);
            // 只加载一次
            if (!isMenuInitialized) {
                // prepare() and the focus setting run once per menu lifetime; resetDataOfLayer
                // clears the flag so a reload prepares again.
                isMenuInitialized = true;
                mTypeTable.prepare();
                mTypeTable.setFocusable(false);
            }
            if (mListenerType != null) {
                mListenerType.onSelect(0);
            }
            mLayerHandler.postDelayed(new ShowMenuRunnable(this), 200L);
            // isClickFromTop is true here and the spinner flag false.
            loadTypeForLayout(true, true, ((AdClassifyType) classifyList.get(0)).code, false);
        }
    }

    /**
     * Reads the ad id again and sends message 1 after 5 seconds.
     */
    @Override
    public void onShow() {
        readAdIdFromParams();
        AdvertMessenger.sendEmptyMessageDelayed(mLayerHandler, 1, 5000L);
    }

    public void onClickLoadCancel(ClickLoadTask task) {
    }

    /**
     * 隐藏菜单
     */
    protected final void hideMenu(boolean animate) {
        if (!animate) {
            ViewHelper.clearAnimation(menuLayout);
            UIHelper.setVisible(menuLayout, false);
        } else {
            ViewHelper.clearAnimation(menuLayout);
            // 停止异步加载
            loadTypeForLayout(false, false, "", false);
            if (menuLayout.getVisibility() != View.INVISIBLE) {
                AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
                alpha.setDuration(1000L);
                alpha.setFillEnabled(false);
                alpha.setAnimationListener(new MenuFadeListener(this));
                menuLayout.startAnimation(alpha);
            }
        }
    }

    /**
     * Stops everything tied to the visible layer: each of the four task counters is bumped and its
     * task cancelled, the input mode and player are reset, and if a request id is set a final
     * report with action -1 and counter 0 is sent without a callback. currentElement and the layer
     * parameters are then cleared.
     */
    @Override
    public void onPause() {
        super.onPause();
        AdvertLog.e("onDetachLayer");
        // The counter is bumped even when no task is stored, so a task created after the last
        // stored reference is also outdated.
        locateTaskIndex++;
        if (mLocateTask != null) {
            mLocateTask.cancel(true);
            AdvertLog.i("onDetachLayer\u53d6\u6d88\u4e86\u4efb\u52a1mAsyncTaskForLocateAndInit.mIndexForExeLocateTask="
                    + locateTaskIndex);
            mLocateTask = null;
        }

        rightListTaskIndex++;
        if (mRightListTask != null) {
            mRightListTask.cancel(true);
            mRightListTask = null;
        }

        clickLoadTaskIndex++;
        if (mClickLoadTask != null) {
            mClickLoadTask.cancel(true);
            mClickLoadTask = null;
        }

        typeLayoutTaskIndex++;
        if (mAsyncForLayoutTypes != null) {
            mAsyncForLayoutTypes.cancel(true);
            mAsyncForLayoutTypes = null;
        }
        InputModeHelper.switchInputMode(true);
        showVideoLogo(false, false, 0, "");
        InputModeHelper.keepAlive();
        InputModeHelper.release();
        InputModeHelper.setWindowMode(false);
        InputModeHelper.resetChannel();
        if (!StringUtils.isEmpty(mStrRequestId)) {
            AccountManager.getInstance().report(-1, mIsAutoPlay,
                    mStrRequestId, mReportParam, 0, currentElement, null);
        }
        currentElement = null;
        setLayerParams(null);
    }

    public void onClickLoadFail(ClickLoadTask task) {
    }

    /**
     * Releases resources when the layer is detached: pending requests are cancelled, the adapters
     * released, the listed messages and the hide runnable removed, the hint bitmap recycled and
     * both lists set to null. onResume creates the lists again.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (mAdvertRequest != null) {
            mAdvertRequest.cancel();
        }
        if (mReportRequest != null) {
            mReportRequest.cancel();
        }
        if (mAdapterRight != null) {
            mAdapterRight.release();
        }
        if (mAdapterCenter != null) {
            mAdapterCenter.release();
        }
        ViewHelper.removeAllMessages(mLayerHandler,
                MSG_TYPE_1, MSG_TYPE_3, MSG_10, MSG_11, MSG_20,
                MSG_21, MSG_22, MSG_30, MSG_31, MSG_41,
                MSG_42, MSG_100, MSG_101);
        // The cast fails when the drawable is not a BitmapDrawable or is missing; the exception is
        // swallowed so detaching continues.
        try {
            ((BitmapDrawable) mImgClsHint.getDrawable()).getBitmap().recycle();
        } catch (Exception e) {
        }
        ViewHelper.zeroBackground(mImgClsHint);
        ViewHelper.clearAnimation(okLayout);
        ViewHelper.clearAnimation(mMoreText);
        mLayerHandler.removeCallbacks(hideRunnable);
        if (playList != null) {
            playList.clear();
            playList = null;
        }
        if (rightList != null) {
            rightList.clear();
            rightList = null;
        }
    }

    /**
     * Only hides the video logo; onHideVideo is the method that pauses playback.
     */
    protected final void pauseVideo() {
        InputModeHelper.setLogoVisible(false, false);
    }

    /**
     * Posts PauseVideoRunnable to the handler and sets the play state to paused at once.
     */
    public void onHideVideo() {
        mLayerHandler.post(new PauseVideoRunnable(this));
        InputModeHelper.setPlayState(false);
    }

    @Override
    public void onPreload() {
        super.onPreload();
    }

    /**
     * The panel arrows switch the right panel's classify only when the layer is active and
     * okLayout is visible. The classify-bar arrows move the menu selection one step within bounds,
     * load that classify with a spinner and flash the arrow; the first and last positions ignore
     * further steps.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(menuPrevImgFocused)) {
            if (!isActive || okLayout == null
                    || okLayout.getVisibility() != View.VISIBLE) {
                return;
            }
            switchClassify(true);
        } else if (v.equals(menuNextImgFocused)) {
            if (!isActive || okLayout == null
                    || okLayout.getVisibility() != View.VISIBLE) {
                return;
            }
            switchClassify(false);
        } else if (v.equals(imgPrev)) {
            if (!isActive || menuLayout == null
                    || menuLayout.getVisibility() != View.VISIBLE) {
                return;
            }
            // 上一个分类
            int prev = mIndexOfType - 1;
            if (prev >= 0) {
                mListenerType.onSelect(prev);
                mIndexOfType = prev;
                // The index, the adapter focus and the listener selection are updated together, so
                // the key handling in onKeyDown sees the same position.
                mAdapterType.setFocusedIndex(prev);
                loadTypeForLayout(true, false, ((AdClassifyType) classifyList.get(prev)).code, true);
                updateRightArrows(true);
            }
        } else if (v.equals(imgNext)) {
            if (!isActive || menuLayout == null
                    || menuLayout.getVisibility() != View.VISIBLE) {
                return;
            }
            // 下一个分类
            int next = mIndexOfType + 1;
            if (next < classifyList.size()) {
                mListenerType.onSelect(next);
                mIndexOfType = next;
                mAdapterType.setFocusedIndex(next);
                loadTypeForLayout(true, false, ((AdClassifyType) classifyList.get(next)).code, true);
                updateRightArrows(false);
            }
        }
    }

    /**
     * Dismissing the dialog this layer listens to drops all loaded data through resetDataOfLayer.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        resetDataOfLayer();
    }

    /**
     * Returning false leaves the touch unconsumed, so the click listeners on the same arrows still
     * fire.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Records both the play index and the classify position together; playVideoAt calls it before
     * each play.
     */
    public void setIndexWithPlayAndType(int indexWithPlay, int indexWithPlayOfType) {
        this.mIndexWithPlay = indexWithPlay;
        this.mIndexWithPlayOfType = indexWithPlayOfType;
    }
}
