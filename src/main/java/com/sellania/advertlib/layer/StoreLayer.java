/*
 * Runs a store screen with three tabs: a purchase tab and an exchange tab, each pairing a rotating
 * banner carousel with a horizontal grid, and a third tab that fills one larger grid from a chosen
 * category. navigateTo is the hub: it records the tab, detaches and reattaches focus listeners,
 * pauses the carousels of hidden tabs, and starts requests through AdvertLoader. The parse methods
 * turn XML responses into grid or carousel items. Each tab tracks -1/0/1 (not loaded, loading,
 * done) states that updateFocusState folds into the loading indicator. The public static helpers
 * hand private state and methods to the handler, callbacks and listeners that are built here with
 * this layer as an argument.
 */
package com.sellania.advertlib.layer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellania.advertlib.widget.StoreRotateLayout;

import golive.common.UIHelper;
import golive.controls.GTable;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.ImageLoader;
import unnamed.StringUtils;
import unnamed.AdvertXmlParser;
import unnamed.AdvertGridAdapter;
import unnamed.RequestHandle;
import unnamed.AdvertLoader;
import unnamed.InputModeHelper;
import unnamed.ImageOptions;
import unnamed.DrawableRes;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.StringIds;
import unnamed.AdManager;
import unnamed.AdvertMessenger;
import unnamed.AppConfig;
import unnamed.ViewHelper;
import unnamed.ApiRequests;
import unnamed.ActionPayload;
import unnamed.StoreHandler;
import unnamed.StoreRotateListener;
import unnamed.StoreRotateListener2;
import unnamed.TopFetchCallback;
import unnamed.BottomFetchCallback;
import unnamed.TopRefreshCallback;
import unnamed.BottomRefreshCallback;
import unnamed.ChannelLoadCallback;
import unnamed.GridSelectListener;
import unnamed.GoodsItem;
import unnamed.GoodsTypeItem;
import unnamed.ImageSuccessListener;
import unnamed.ImageErrorListener;
import unnamed.RotateListener;

/**
 * Acts as its own click and focus listener for the two nav buttons and the two banner buttons;
 * setupLayout and navigateTo attach it, and otherButton gets only the focus listener.
 */
public final class StoreLayer extends Layer implements View.OnClickListener,
        View.OnFocusChangeListener {

    /**
     * Value returned by getLayerIndex.
     */
    public static final int LAYER_INDEX = 6;
    private final String TAG = "StoreLayer";

    /** 顶层banner的切换定时器ID */
    private final int MSG_TOP_SCROLL = 10;
    /** 底层banner的切换定时器ID */
    private final int MSG_BOTTOM_SCROLL = 11;
    private final int MSG_TOP_READY = 21;
    /** 底层gtable数据就绪后的消息ID */
    private final int MSG_BOTTOM_LOADED = 24;
    private final int MSG_TOP_DELAY = 23;
    private final int MSG_SPARE_13 = 13;
    /** 顶层gtable数据就绪后的消息ID */
    private final int MSG_TOP_LOADED = 20;
    private final int MSG_SPARE_25 = 25;
    private final int MSG_BANNER_READY = 26;
    /** 分类列表数据就绪后的消息ID */
    private final int MSG_BANNER_DELAY = 27;
    private final int MSG_BANNER_SHOW = 28;
    private final int MSG_BANNER_HIDE = 29;

    /** 切换到购买标签 */
    private static final int TAB_GOUMAI = 0;
    /** 切换到兑换标签 */
    private final int TAB_DUIHUAN = 1;
    private final int TAB_SPARE = 2;
    /** 其他消费区标签 */
    private final int TAB_OTHER = 3;
    /**
     * Static, so it outlives any one StoreLayer; this class only reads and writes it through
     * getLastTab and setLastTab.
     */
    private static int LAST_TAB = TAB_GOUMAI;

    private final int STATE_SPARE_1 = 1;
    private final int STATE_SPARE_2 = 2;

    /**
     * Kept from the constructor's context so parseGoodsTypeFeed can format the http_call_error
     * string with the server or exception message.
     */
    private Resources resources;
    /**
     * Receives the MSG_TOP_SCROLL and MSG_BOTTOM_SCROLL timer posts, the loaded and banner
     * messages, and the codes 2 and 3 sent with carousel data by parseGoodsFeed; onDetach passes
     * it to ViewHelper.a.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new StoreHandler(this);

    /** ************ 商店消费区的界面控件 **************** */
    /** 导航栏 */
    private View navLayout;
    /** 购买导航DIV */
    private View goumaiNav;
    /** 购买按钮 */
    private Button goumaiButton;
    /** 购买按钮的标签 */
    private TextView goumaiLabel;
    /** 兑换导航DIV */
    private View duihuanLayout;
    /** 兑换按钮 */
    private Button duihuanButton;
    /** 兑换按钮的标签 */
    private TextView duihuanLabel;
    /** 另类分类 */
    private View otherLayout;
    /** 另类分类按钮 */
    private Button otherButton;
    /** 另类分类标签 */
    private TextView otherLabel;
    /** 购买按钮竖线 */
    private View goumaiTag;
    /** 顶部播放器 */
    private StoreRotateLayout topRotate;
    /** 顶部播放器按钮 */
    private Button topBanner;
    /** 顶部gtable */
    private GTable topTable;
    /**
     * Grid adapter over topTable; parseGoodsTypeFeed appends goods types to it and pads it with
     * null entries until f() reaches 5.
     */
    private AdvertGridAdapter topAdapter;
    /**
     * Built with id 0, the same number parseGoodsTypeFeed uses for the top grid; bottom uses 1 and
     * the category grid 3.
     */
    private GridSelectListener topListener;
    /** 顶部gtable左箭头 */
    private View topLeftArrow;
    /** 顶部gtable右箭头 */
    private View topRightArrow;
    /** 兑换按钮竖线 */
    private View duihuanTag;
    /** 底部播放器 */
    private StoreRotateLayout bottomRotate;
    /**
     * Button laid over the bottom carousel's centre slot, with the same rectangle as topBanner.
     */
    private Button bottomBanner;
    private GTable bottomTable;
    /**
     * Filled by parseGoodsTypeFeed when index is 1, and cleared by refreshBottomTable before each
     * new request.
     */
    private AdvertGridAdapter bottomAdapter;
    private GridSelectListener bottomListener;
    /** 底部gtable的左箭头 */
    private View bottomLeftArrow;
    /** 底部gtable的右箭头 */
    private View bottomRightArrow;
    /** 另类分类按钮竖线 */
    private View otherTag;
    /** 下级列表 */
    private GTable bannerTable;
    /**
     * Category grid for TAB_OTHER; parseBannerFeed adds items to it one by one, with no padding.
     */
    private AdvertGridAdapter bannerAdapter;
    private GridSelectListener bannerListener;
    /** 下级列表的左边箭头 */
    private View bannerLeftArrow;
    /** 下级列表右边箭头 */
    private View bannerRightArrow;

    /** 载入顶层banner数据的请求ID */
    private int topRequestId = 0;
    /** 载入底层banner数据的请求ID */
    private int bottomRequestId = 0;
    /** 顶层banner数据的请求状态 */
    private int topLoadState = -1; // -1 未载入 0 载入中 1 载入完成
    /** 底层banner数据的请求状态 */
    private int bottomLoadState = -1; // -1 未载入 0 载入中 1 载入完成
    /** 顶层数据的就绪状态 */
    private int topDataState = -1;
    /** 底层数据的就绪状态 */
    private int bottomDataState = -1;
    /** 顶层的数据项目数量 */
    private int topItemCount = 0;
    /** 底层的数据项目数量 */
    private int bottomItemCount = 0;
    /** 顶层banner是否有焦点 */
    private boolean topBannerFocused = false;
    /** 底层banner是否有焦点 */
    private boolean bottomBannerFocused = false;
    /** 当前选中的标签 */
    private int currentTab = TAB_GOUMAI;

    /**
     * Reset to false in onResume; elsewhere only changed through setTopSelected.
     */
    private boolean topSelected = false;
    /** 购买区的焦点位置: 0 导航按钮, 1 banner */
    private int topBannerIndex = 0;
    /** 商店购买banner滚动列表顺序方向(向右) */
    private boolean topScrollRight = true;
    /** 购买banner播放排序ID号 */
    private int topPendingId = 0;
    /** 购买顶层的动画异步监听 */
    private RotateListener topRotateListener = new StoreRotateListener(this);

    /**
     * Reset to false in onResume; elsewhere only changed through setBottomSelected.
     */
    private boolean bottomSelected = false;
    /** 兑换区的焦点位置: 0 导航按钮, 1 banner */
    private int bottomBannerIndex = 0;
    /** 底层的动画异步监听 */
    private RotateListener bottomRotateListener = new StoreRotateListener2(this);
    /** 底层滚动列表顺序方向(向右) */
    private boolean bottomScrollRight = true;
    /** 底层排序ID号 */
    private int bottomPendingId = 0;

    /** banner大图的宽高 */
    private int bannerWidth, bannerHeight;
    /**
     * Each handle is replaced on its next request; onDetach calls a() on every non-null one and
     * then nulls it.
     */
    private RequestHandle topFetch, topRefresh, bottomFetch, bottomRefresh, bannerFetch;
    /** 顶层的数据载入ID号 */
    private int topRefreshId = 0;
    /** 底层的数据载入ID号 */
    private int bottomRefreshId = 0;
    /** 顶层banner的数据 */
    private ArrayList topItems;
    /**
     * Carousel items for the exchange tab, set through setBottomItems; onClick indexes it with
     * bottomRotate's current position.
     */
    private ArrayList bottomItems;
    private boolean bannerSelected = false;
    /**
     * Pre-incremented in loadChannel, so the first category request carries id 1.
     */
    private int bannerRequestId = 0;
    /**
     * Same -1/0/1 meaning as the other states; on TAB_OTHER the loading indicator clears only when
     * this is 1.
     */
    private int bannerState = -1;

    /** 上次获得焦点的View保存 */
    private View lastFocusedView, lastFocusedTop, lastFocusedBottom;
    /** 进入其他消费区之前的标签 */
    private int previousTab;

    /**
     * The loading indicator is switched on at once, since neither tab has data until navigateTo
     * starts the first requests.
     */
    public StoreLayer(Context context) {
        super(context);
        this.resources = context.getResources();
        // 载入中界面显示
        setLoadingVisible(true);
    }

    /**
     * Every view lookup has to finish before setupLayout, which sizes these views and attaches
     * listeners to them.
     */
    @Override
    protected void onViewReady() {
        navLayout = findView(IdRes.navLayout);
        goumaiNav = findView(IdRes.navGoumai);
        goumaiButton = findButton(IdRes.btnGoumai);
        goumaiLabel = findTextView(IdRes.lblGoumai);
        duihuanLayout = findView(IdRes.duihuanLayout);
        duihuanButton = findButton(IdRes.btnDuihuan);
        duihuanLabel = findTextView(IdRes.lblDuihuan);
        otherLayout = findView(IdRes.otherLayout);
        otherButton = findButton(IdRes.btnOther);
        otherLabel = findTextView(IdRes.lblOther);

        // Views with suffix 0 belong to the purchase area and suffix 1 to the exchange area; the
        // category grid uses suffix 3, which matches the listener ids.
        goumaiTag = findView(IdRes.tagGoumai);
        topRotate = (StoreRotateLayout) findFrameLayout(IdRes.rotateLayout0);
        topBanner = findButton(IdRes.buttonBanner0);
        topTable = (GTable) findView(IdRes.gTable0);
        topLeftArrow = findView(IdRes.imageLeft0);
        topRightArrow = findView(IdRes.imageRight0);

        duihuanTag = findView(IdRes.tagDuihuan);
        bottomRotate = (StoreRotateLayout) findFrameLayout(IdRes.rotateLayout1);
        bottomBanner = findButton(IdRes.buttonBanner1);
        bottomTable = (GTable) findView(IdRes.gTable1);
        bottomLeftArrow = findView(IdRes.imageLeft1);
        bottomRightArrow = findView(IdRes.imageRight1);

        otherTag = findView(IdRes.tagOther);
        bannerTable = (GTable) findView(IdRes.gTable3);
        bannerLeftArrow = findView(IdRes.imageLeft3);
        bannerRightArrow = findView(IdRes.imageRight3);

        setupLayout();
    }

    /**
     * Design-unit sizes are passed through UIHelper with ZoomMode.KeepHV, then the adapters,
     * banner buttons and listeners are wired; it runs once, from onViewReady.
     */
    private void setupLayout() {
        // 显示区域扩边
        int padding = UIHelper.b(50, UIHelper.ZoomMode.KeepHV);
        UIHelper.g(navLayout, padding);

        // 按钮区域
        int textWidth = UIHelper.d(150, UIHelper.ZoomMode.KeepHV);
        // The button and its label share one width and one height, so the label fits exactly under
        // its button.
        int textHeight = UIHelper.e(42, UIHelper.ZoomMode.KeepHV);
        UIHelper.d(this.goumaiLabel, textWidth);
        UIHelper.d(this.goumaiButton, textWidth);
        UIHelper.d(this.duihuanLabel, textWidth);
        UIHelper.d(this.duihuanButton, textWidth);
        UIHelper.d(this.otherLabel, textWidth);
        UIHelper.d(this.otherButton, textWidth);
        UIHelper.a(this.goumaiLabel, textHeight);
        UIHelper.a(this.goumaiButton, textHeight);
        UIHelper.a(this.duihuanLabel, textHeight);
        UIHelper.a(this.duihuanButton, textHeight);
        UIHelper.a(this.otherLabel, textHeight);
        UIHelper.a(this.otherButton, textHeight);

        // 列表框
        UIHelper.c(this.topTable, 74, 710, UIHelper.c() - 148, 360, UIHelper.ZoomMode.KeepHV);
        // Top and bottom grids get identical geometry, y 710 and height 360; the width is
        // UIHelper.c() less 148, twice the 74-unit left offset.
        UIHelper.c(this.bottomTable, 74, 710, UIHelper.c() - 148, 360, UIHelper.ZoomMode.KeepHV);
        // 列表的箭头
        UIHelper.c(this.topLeftArrow, 80, 828, 57, 77, UIHelper.ZoomMode.KeepHV);
        UIHelper.c(this.bottomLeftArrow, 80, 828, 57, 77, UIHelper.ZoomMode.KeepHV);
        // The right arrow mirrors the left one: it sits 80 units in from the same edge, minus its
        // own 57-unit width.
        UIHelper.c(this.topRightArrow, UIHelper.c() - 80 - 57, 828, 57, 77, UIHelper.ZoomMode.KeepHV);
        UIHelper.c(this.bottomRightArrow, UIHelper.c() - 80 - 57, 828, 57, 77, UIHelper.ZoomMode.KeepHV);

        // 分类区域UI
        UIHelper.c(this.bannerTable, 74, 240, UIHelper.c() - 148, 760, UIHelper.ZoomMode.KeepHV);
        UIHelper.c(this.bannerLeftArrow, 5, 570, 57, 77, UIHelper.ZoomMode.KeepHV);
        // The category grid's right arrow sits 10 units lower than its left arrow (580 against
        // 570).
        UIHelper.c(this.bannerRightArrow, UIHelper.c() - 5 - 57, 570 + 10, 57, 77,
                UIHelper.ZoomMode.KeepHV);

        int itemWidth = UIHelper.c(289, UIHelper.ZoomMode.KeepHV);
        int itemHeight = UIHelper.d(313, UIHelper.ZoomMode.KeepHV);
        // Spreads five items across UIHelper.a() with four equal gaps. If UIHelper.a() gave 1920
        // and itemWidth stayed 289, the gap would be (1920 - 1445) / 4 = 118 after integer
        // division.
        int gap = (UIHelper.a() - itemWidth * 5) / (5 - 1);

        // 顶层播放区域
        this.topListener = new GridSelectListener(this, 0);
        // The listener is passed twice to a(); the same pattern repeats for the bottom and
        // category adapters.
        this.topAdapter = new AdvertGridAdapter(this.topTable, true);
        this.topAdapter.a(this.topListener, this.topListener);
        this.topAdapter.c(itemWidth);
        this.topAdapter.d(itemHeight);
        this.topAdapter.e(gap);
        this.topAdapter.a(1);

        // 底层播放区域
        this.bottomListener = new GridSelectListener(this, 1);
        this.bottomAdapter = new AdvertGridAdapter(this.bottomTable, true);
        this.bottomAdapter.a(bottomListener, this.bottomListener);
        this.bottomAdapter.c(itemWidth);
        this.bottomAdapter.d(itemHeight);
        this.bottomAdapter.e(gap);
        this.bottomAdapter.a(1);

        // 分类播放区域
        this.bannerListener = new GridSelectListener(this, 3);
        this.bannerAdapter = new AdvertGridAdapter(this.bannerTable, true);
        this.bannerAdapter.a(bannerListener, this.bannerListener);
        this.bannerAdapter.c(itemWidth);
        this.bannerAdapter.d(itemHeight);
        this.bannerAdapter.e(gap);
        // Only the category adapter gets this extra f(i()) call, and it is set with a(2) where the
        // other two use a(1).
        this.bannerAdapter.f(this.bannerAdapter.i());
        this.bannerAdapter.a(2);

        this.topTable.b();
        this.bottomTable.b();
        this.bannerTable.b();

        // The banner image size matches the 1135 x 460 centre slot that onShow gives both rotate
        // layers.
        this.bannerWidth = UIHelper.c(1135, UIHelper.ZoomMode.KeepHV);
        this.bannerHeight = UIHelper.d(460, UIHelper.ZoomMode.KeepHV);
        int bd = (int) UIHelper.h(4);
        // The banner button is the image plus a bd border on each side; with bannerWidth 1135 and
        // bd 4 it would be 1143 wide.
        int xx = this.bannerWidth + bd + bd;
        int yy = this.bannerHeight + bd + bd;
        // Horizontally centres the bordered rectangle: (UIHelper.a() - xx) / 2.
        int left = (UIHelper.a() - xx) / 2;
        // Raised by bd so the border starts above the image's 200-unit top edge and surrounds it.
        int top = UIHelper.b(200, UIHelper.ZoomMode.KeepHV) - bd;

        // 然后盖掉同模块的按钮
        UIHelper.b(topBanner, left, top, xx, yy);
        // Both banner buttons get the same rectangle, covering the centre slot of their own rotate
        // layer so focus and clicks land on the visible image.
        UIHelper.b(bottomBanner, left, top, xx, yy);

        // 按键绑定
        this.goumaiButton.setOnClickListener(this);
        // No click listener goes on otherButton, so onClick never sees it; it only reacts to
        // focus.
        this.duihuanButton.setOnClickListener(this);
        this.goumaiButton.setOnFocusChangeListener(this);
        this.duihuanButton.setOnFocusChangeListener(this);
        this.otherButton.setOnFocusChangeListener(this);

        // 顶层播放区域的点击和监听绑定
        this.topBanner.setOnClickListener(this);
        // Focus on a banner button pauses its carousel and losing focus restarts it; see
        // onFocusChange.
        this.topBanner.setOnFocusChangeListener(this);
        this.bottomBanner.setOnClickListener(this);
        this.bottomBanner.setOnFocusChangeListener(this);
    }

    @Override
    public int getLayoutResource() {
        return LayoutIds.layer_store;
    }

    /**
     * Used by onBackKey to decide whether arrow keys step the top carousel; true only when
     * topRotate exists and its b() returns true.
     */
    private boolean isTopRotateReady() {
        return (this.topRotate != null && this.topRotate.b());
    }

    private boolean isBottomRotateReady() {
        return (this.bottomRotate != null && this.bottomRotate.b());
    }

    /**
     * Despite its name, handles D-pad and Enter keys as well as Back. With a banner focused on its
     * own tab, left and right are always consumed, and the carousel steps only while the rotate
     * layer is not ready. Enter's result follows the rotate layer's readiness.
     */
    @Override
    public boolean onBackKey(int keyCode) {
        if (currentTab == TAB_GOUMAI && this.topBannerFocused) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (!isTopRotateReady()) {
                        // The direction is stored before stepping because updateTopBannerAlpha
                        // reads topScrollRight rather than taking a direction.
                        topScrollRight = false;
                        updateTopBannerAlpha(true);
                    }
                    return true;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (!isTopRotateReady()) {
                        topScrollRight = true;
                        updateTopBannerAlpha(true);
                    }
                    return true;

                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    return isTopRotateReady();
            }
            // Any other key on a focused top banner returns false without reaching
            // super.onBackKey.
            return false;
        } else if (currentTab == TAB_DUIHUAN && this.bottomBannerFocused) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (!isBottomRotateReady()) {
                        bottomScrollRight = false;
                        updateBottomBannerAlpha(true);
                    }
                    return true;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (!isBottomRotateReady()) {
                        bottomScrollRight = true;
                        updateBottomBannerAlpha(true);
                    }
                    return true;

                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    return isBottomRotateReady();
            }
            return false;

        } else if (currentTab == TAB_OTHER) {
            // Back on TAB_OTHER returns to the tab stored in previousTab by navigateTo and
            // restores the focus that tab last had.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (this.previousTab == TAB_GOUMAI) {
                    navigateTo(TAB_GOUMAI);
                    if (lastFocusedTop != null) {
                        lastFocusedTop.requestFocus();
                    }
                    return true;
                } else if (previousTab == TAB_DUIHUAN) {
                    navigateTo(TAB_DUIHUAN);
                    if (lastFocusedBottom != null) {
                        lastFocusedBottom.requestFocus();
                    }
                }
                // Back is consumed here even when previousTab is neither purchase nor exchange,
                // leaving the layer on TAB_OTHER.
                return true;
            }
        }
        return super.onBackKey(keyCode);
    }

    /**
     * 生成banner的单项视图
     */
    private View createBannerItemView(int index, ArrayList items, Context context, int position) {
        FrameLayout layout;
        // Returns null when items is null or position is out of range. Otherwise it stacks four
        // children in one FrameLayout: a placeholder image, a title 20 units above the bottom, a
        // subtitle 80 units above the bottom that gets no text here, and a network image added
        // last, so it draws over the placeholder.
        if (items != null && position >= 0 && position < items.size()) {
            GoodsItem item = (GoodsItem) items.get(position);
            String imageUrl = item.q;
            layout = new FrameLayout(context);
            // Opaque light grey, shown behind the placeholder bitmap.
            layout.setBackgroundColor(0xffcccccc);
            UIHelper.d(layout, -1, -1);

            // 默认图片
            ImageView placeholder = UIHelper.a(context, ImageView.ScaleType.FIT_XY);
            placeholder.setImageBitmap(ViewHelper.d(AppConfig.a().h()));
            UIHelper.d(placeholder, -1, -1);
            layout.addView(placeholder);

            TextView titleView = UIHelper.a(context, 0xffcacaca, 30.0f, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, true);
            titleView.setText(item.c);
            UIHelper.d(titleView, -1, -1);
            UIHelper.d(titleView, 0, 0, 0, 20, UIHelper.ZoomMode.KeepHV);
            layout.addView(titleView);

            TextView subtitleView = UIHelper.a(context, 0xffcacaca, 30.0f, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, true);
            UIHelper.d(subtitleView, -1, -1);
            UIHelper.d(subtitleView, 0, 0, 0, 80, UIHelper.ZoomMode.KeepHV);
            layout.addView(subtitleView);

            // 网络图片
            ImageView imageView = UIHelper.a(context, ImageView.ScaleType.FIT_XY);
            // The URL is stored as the view's tag before the load starts, and the view is handed
            // to both result listeners.
            imageView.setTag(imageUrl);
            UIHelper.d(imageView, -1, -1);
            layout.addView(imageView);
            // The loader is called only when StringUtils.b(imageUrl) is false; otherwise the
            // network image stays empty and the placeholder beneath shows through.
            if (!StringUtils.b(imageUrl)) {
                ImageLoader.a().a(imageUrl, imageView, ImageOptions.a(), new ImageSuccessListener(imageView),
                        new ImageErrorListener(imageView));
            }
        } else {
            layout = null;
        }
        return layout;
    }

    /**
     * 生成只有默认图片的视图
     */
    private View createPlaceholderView(Context context, int index) {
        // Same grey background and placeholder bitmap as createBannerItemView, without the text
        // views or the network image.
        FrameLayout layout = new FrameLayout(context);
        layout.setBackgroundColor(0xffcccccc);
        UIHelper.d(layout, -1, -1);
        ImageView placeholder = UIHelper.a(context, ImageView.ScaleType.FIT_XY);
        placeholder.setImageBitmap(ViewHelper.d(AppConfig.a().h()));
        UIHelper.d(placeholder, -1, -1);
        layout.addView(placeholder);
        return layout;
    }

    /**
     * 解析分类下的商品列表
     */
    private void parseBannerFeed(String response, int category) {
        // Does nothing before setupLayout has built the adapter. Otherwise each goods or movie
        // element of the response is appended to bannerAdapter, with category == 1 passed to
        // GoodsItem.a.
        if (this.bannerAdapter != null) {
            try {
                final Document xmlDoc = AdvertXmlParser.a(response);
                if (ApiRequests.a(xmlDoc)) {
                    // The XPath selects every element under /response/data; the test below keeps
                    // only goods and movie elements, in any letter case.
                    NodeList nodes = AdvertXmlParser.a(xmlDoc, "/response/data/*");
                    if (nodes != null) {
                        final int length = nodes.getLength();
                        for (int i = 0; i < length; i++) {
                            Node node = nodes.item(i);
                            if (node != null && node.getNodeType() == Node.ELEMENT_NODE
                                    && ("goods".equalsIgnoreCase(node.getNodeName()) || "movie".equalsIgnoreCase(node
                                            .getNodeName()))) {
                                GoodsItem item = GoodsItem.a(node, category == 1);
                                if (item != null) {
                                    this.bannerAdapter.a(item);
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // The finally block also runs after a parse exception, so bannerState still
                // reaches 1 and the loading indicator can clear. The empty hint depends on
                // bannerAdapter.s() and on the user still being on TAB_OTHER when the response
                // arrives.
                if (this.bannerAdapter.s()) {
                    // 数据为空的时候显示数据为空的提示
                    if (TAB_OTHER == currentTab) {
                        showHintResource(StringIds.http_call_empty);
                    }
                }
                this.bannerState = 1;
                // The grid's measured rectangle is passed to the adapter only after all items are
                // added.
                Rect rect = UIHelper.b(this.bannerTable);
                this.bannerAdapter.a(rect.width(), rect.height());
                // Followed by updateFocusState, which now sees bannerState 1 and hides the loading
                // indicator when TAB_OTHER is showing.
                AdvertMessenger.a(handler, MSG_BANNER_DELAY);
                updateFocusState();
            }
        }
    }

    /**
     * 解析banner的商品列表
     */
    private void parseGoodsFeed(String response, int index) {
        // Builds a fresh carousel list on each call; it reaches the handler below even when empty.
        ArrayList data = new ArrayList();
        try {
            Document xmlDoc = AdvertXmlParser.a(response);
            if (ApiRequests.a(xmlDoc)) {
                NodeList nodes = AdvertXmlParser.a(xmlDoc, "/response/data/*");
                if (nodes != null) {
                    final int length = nodes.getLength();
                    for (int i = 0; i < length; i++) {
                        Node node = nodes.item(i);
                        if (node != null && node.getNodeType() == Node.ELEMENT_NODE
                                && ("goods".equalsIgnoreCase(node.getNodeName()) || "movie".equalsIgnoreCase(node
                                        .getNodeName()))) {
                            // index == 1 is passed to GoodsItem.a, the same flag parseBannerFeed
                            // derives from category.
                            GoodsItem item = GoodsItem.a(node, index == 1);
                            if (item != null) {
                                data.add(item);
                            }
                        }
                    }

                    // 把数据补齐
                    if (data.size() > 0) {
                        if (data.size() < 5) {
                            int idx = 0;
                            // Fills to five by cycling from the front. Since the list grows as idx
                            // grows, idx stays below its size. [A, B] becomes A, B, A, B, A and
                            // [A, B, C] becomes A, B, C, A, B.
                            while (data.size() < 5) {
                                data.add((GoodsItem) data.get(idx++));
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // 空的时候显示提示
            if (data.size() == 0) {
                // Hint code 15 with the empty-data string, sent with a null handler.
                AdvertMessenger.a(null, 15, StringIds.http_call_empty);
            }

            // Code 2 carries the purchase list and code 3 the exchange list; any index other than
            // 0 goes out as 3.
            AdvertMessenger.a(handler, index == 0 ? 2 : 3, data);

            // This finally block runs after a parse exception too, so the load state still reaches
            // 1 and updateFocusState can hide the loading indicator.
            if (index == TAB_GOUMAI) {
                topLoadState = 1;
            }

            if (index == TAB_DUIHUAN) {
                bottomLoadState = 1;
            }

            updateFocusState();
        }
    }

    /**
     * 读取商品类型
     */
    private void parseGoodsTypeFeed(String response, int index) {
        // Feeds the purchase (index 0) or exchange (index 1) grid with goodstype elements.
        // topItemCount and bottomItemCount count only real items, never the null padding, and
        // refreshTopTable or refreshBottomTable zero them before each request.
        try {
            Document xmlDoc = AdvertXmlParser.a(response);
            // A null from ApiRequests.b means success; any other value is the error text formatted
            // into http_call_error below.
            String error = ApiRequests.b(xmlDoc);
            if (error == null) {
                NodeList nodes = AdvertXmlParser.a(xmlDoc, "/response/data/*");
                if (nodes != null) {
                    final int length = nodes.getLength();
                    for (int i = 0; i < length; i++) {
                        Node node = nodes.item(i);
                        if (node != null && node.getNodeType() == Node.ELEMENT_NODE
                                && ("goodstype".equalsIgnoreCase(node.getNodeName()))) {
                            // Elements GoodsTypeItem.a rejects with null are skipped and not
                            // counted.
                            GoodsTypeItem item = GoodsTypeItem.a(index, node);
                            if (item != null) {
                                if (index == 0) {
                                    topAdapter.a(item);
                                    topItemCount++;
                                }

                                else if (index == 1) {
                                    bottomAdapter.a(item);
                                    bottomItemCount++;
                                }
                            }
                        }
                    }

                    // 数据项补齐到5项
                    if (index == 0) {
                        // Appends null entries until topAdapter.f() reaches 5; when f() is already
                        // 5 or more, nothing is added.
                        while (topAdapter.f() < 5) {
                            topAdapter.a((Object) null);
                        }
                    }

                    else if (index == 1) {
                        while (bottomAdapter.f() < 5) {
                            bottomAdapter.a((Object) null);
                        }
                    }
                }

                // 没有数据时的提示
                if (index == 0 && topItemCount <= 0) {
                    // The empty hint goes to the bottom of the screen; the count check runs only
                    // on the success path, so a parse error shows only the error hint.
                    AdvertMessenger.a(null, 15, StringIds.http_call_empty,
                            new Object[]{"gravity", Gravity.BOTTOM});
                } else if (index == 1 && bottomItemCount <= 0) {
                    AdvertMessenger.a(null, 15, StringIds.http_call_empty,
                            new Object[]{"gravity", Gravity.BOTTOM});
                }
            }

            // 错误的情况下
            else {
                // The server's message fills the http_call_error string.
                AdvertMessenger.a(null, 15, resources.getString(StringIds.http_call_error, error),
                        AdvertMessenger.a("gravity", Gravity.BOTTOM));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Exceptions thrown while parsing produce the same error hint, using the exception
            // message in place of the server error.
            AdvertMessenger.a(null, 15, resources.getString(StringIds.http_call_error, ex.getMessage()),
                    AdvertMessenger.a("gravity", Gravity.BOTTOM));
        } finally {
            // 数据项载入完成后的上屏幕
            if (index == TAB_GOUMAI) {
                // 必须是有数据的情况下呈现出来才行
                if (this.topItemCount > 0) {
                    // The grid is sized and MSG_TOP_LOADED posted only when at least one real item
                    // arrived, so a grid padded only with nulls stays unannounced.
                    Rect rect = UIHelper.b(this.topTable);
                    this.topAdapter.a(rect.width(), rect.height());
                    AdvertMessenger.a(handler, MSG_TOP_LOADED);
                }

                // Marked done whether or not items arrived, so the loading indicator can clear and
                // navigateTo's refresh test (state 1 with count 0) retries on the next visit.
                topDataState = 1;
                updateFocusState();
            } else if (index == TAB_DUIHUAN) {
                // 必须是有数据的情况下呈现出来才行
                if (this.bottomItemCount > 0) {
                    Rect rect = UIHelper.b(this.bottomTable);
                    this.bottomAdapter.a(rect.width(), rect.height());
                    AdvertMessenger.a(handler, MSG_BOTTOM_LOADED);
                }

                bottomDataState = 1;
                updateFocusState();
            }
        }
    }

    /**
     * Only drives the loading indicator for the current tab. Purchase and exchange stay loading
     * until both their carousel and grid states are 1: with topLoadState 1 and topDataState 0 the
     * indicator stays on. TAB_SPARE matches no case and leaves it unchanged.
     */
    private void updateFocusState() {
        switch (this.currentTab) {
            case TAB_GOUMAI:
                setLoadingVisibleAsync(topLoadState != 1 || topDataState != 1);
                break;

            case TAB_DUIHUAN:
                setLoadingVisibleAsync(bottomLoadState != 1 || bottomDataState != 1);
                break;

            case TAB_OTHER:
                setLoadingVisibleAsync(bannerState != 1);
                break;
        }
    }

    /** GET */
    public static int getCurrentTab(StoreLayer store) {
        // The static get and set helpers from here down read or write private fields directly,
        // with no checks and no side effects.
        return store.currentTab;
    }

    /** GET */
    public static boolean getTopSelected(StoreLayer store) {
        return store.topSelected;
    }

    /** GET */
    public static int getTopBannerIndex(StoreLayer store) {
        return store.topBannerIndex;
    }

    /** GET */
    public static ArrayList getTopItems(StoreLayer store) {
        return store.topItems;
    }

    /** GET */
    public static int getTopPendingId(StoreLayer store) {
        return store.topPendingId;
    }

    /** GET */
    public static GTable getTopTable(StoreLayer store) {
        return store.topTable;
    }

    /** GET */
    public static AdvertGridAdapter getTopAdapter(StoreLayer store) {
        return store.topAdapter;
    }

    /** GET */
    public static boolean getBottomSelected(StoreLayer store) {
        return store.bottomSelected;
    }

    /** GET */
    public static int getBottomBannerIndex(StoreLayer store) {
        return store.bottomBannerIndex;
    }

    /** GET */
    public static ArrayList getBottomItems(StoreLayer store) {
        return store.bottomItems;
    }

    /** GET */
    public static int getBottomPendingId(StoreLayer store) {
        return store.bottomPendingId;
    }

    /** GET */
    public static GTable getBottomTable(StoreLayer store) {
        return store.bottomTable;
    }

    /** GET */
    public static AdvertGridAdapter getBottomAdapter(StoreLayer store) {
        return store.bottomAdapter;
    }

    /** GET */
    public static boolean getBannerSelected(StoreLayer store) {
        return store.bannerSelected;
    }

    /** GET */
    public static GTable getBannerTable(StoreLayer store) {
        return store.bannerTable;
    }

    /** GET */
    public static AdvertGridAdapter getBannerAdapter(StoreLayer store) {
        return store.bannerAdapter;
    }

    /** GET */
    public static GridSelectListener getBannerListener(StoreLayer store) {
        return store.bannerListener;
    }

    /** GET */
    public static Button getOtherButton(StoreLayer store) {
        return store.otherButton;
    }

    /** GET */
    public static TextView getOtherLabel(StoreLayer store) {
        return store.otherLabel;
    }

    /** GET */
    public static StoreRotateLayout getTopRotateLayout(StoreLayer store) {
        return store.topRotate;
    }

    /** GET */
    public static StoreRotateLayout getBottomRotateLayout(StoreLayer store) {
        return store.bottomRotate;
    }

    /** GET */
    public static Button getTopBanner(StoreLayer store) {
        return store.topBanner;
    }

    /** GET */
    public static Button getBottomBanner(StoreLayer store) {
        return store.bottomBanner;
    }

    /** GET 购买sid */
    public static int getTopRequestId(StoreLayer store) {
        return store.topRequestId;
    }

    /** GET */
    public static int getTopRefreshId(StoreLayer store) {
        return store.topRefreshId;
    }

    /** GET */
    public static int getTopItemCount(StoreLayer store) {
        return store.topItemCount;
    }

    /** GET 兑换sid */
    public static int getBottomRequestId(StoreLayer store) {
        return store.bottomRequestId;
    }

    /** GET */
    public static int getBottomRefreshId(StoreLayer store) {
        return store.bottomRefreshId;
    }

    /** GET */
    public static int getBottomItemCount(StoreLayer store) {
        return store.bottomItemCount;
    }

    /** GET 其它 */
    public static int getBannerRequestId(StoreLayer store) {
        return store.bannerRequestId;
    }

    /** GET */
    public static Resources getResources3(StoreLayer store) {
        return store.resources;
    }

    /** GET */
    public static boolean isTopBannerFocused(StoreLayer store) {
        return store.topBannerFocused;
    }

    /** GET */
    public static boolean isBottomBannerFocused(StoreLayer store) {
        return store.bottomBannerFocused;
    }

    /** GET */
    public static Handler getHandler(StoreLayer store) {
        return store.handler;
    }

    /** GET */
    public static View getTopLeftArrow(StoreLayer store) {
        return store.topLeftArrow;
    }

    /** GET */
    public static View getBottomLeftArrow(StoreLayer store) {
        return store.bottomLeftArrow;
    }

    /** GET */
    public static View getBannerLeftArrow(StoreLayer store) {
        return store.bannerLeftArrow;
    }

    /** GET */
    public static View getTopRightArrow(StoreLayer store) {
        return store.topRightArrow;
    }

    /** GET */
    public static View getBottomRightArrow(StoreLayer store) {
        return store.bottomRightArrow;
    }

    /** GET */
    public static View getBannerRightArrow(StoreLayer store) {
        return store.bannerRightArrow;
    }

    /** GET 最后一次tab挂起标志 */
    public static int getLastTab() {
        // Shared by every instance because LAST_TAB is static.
        return LAST_TAB;
    }

    /** SET 最后一次tab挂起标志 */
    public static void setLastTab(int value) {
        LAST_TAB = value;
    }

    /**
     * These static bridges forward to the private methods of the given layer, so code outside the
     * class can build views, parse responses and drive navigation.
     */
    public static View createBannerItemView(StoreLayer store, int index, ArrayList items, Context context,
            int position) {
        return store.createBannerItemView(index, items, context, position);
    }

    public static View createPlaceholderView(StoreLayer store, Context context, int index) {
        return store.createPlaceholderView(context, index);
    }

    public static void updateFocusState(StoreLayer store) {
        store.updateFocusState();
    }

    public static void navigateTo(StoreLayer store, int index, Object data) {
        store.navigateTo(index, data);
    }

    public static void setBlink(StoreLayer store, View v, boolean blink) {
        store.setBlink(v, blink);
    }

    /**
     * pendingId is posted as is, so callers pass a fresh value, as navigateTo does with
     * ++topPendingId.
     */
    public static void scheduleTopAutoScroll(StoreLayer store, int pendingId, boolean immediate) {
        store.scheduleTopAutoScroll(pendingId, immediate);
    }

    public static void scheduleBottomAutoScroll(StoreLayer store, int pendingId, boolean immediate) {
        store.scheduleBottomAutoScroll(pendingId, immediate);
    }

    public static void parseGoodsFeed(StoreLayer store, String response, int index) {
        store.parseGoodsFeed(response, index);
    }

    public static void parseBannerFeed(StoreLayer store, String response, int category) {
        store.parseBannerFeed(response, category);
    }

    public static void parseGoodsTypeFeed(StoreLayer store, String response, int index) {
        store.parseGoodsTypeFeed(response, index);
    }

    /**
     * These setters skip updateFocusState; after changing a load, data or banner state, call
     * updateFocusState(store) so the loading indicator reflects it.
     */
    public static void setTopPendingId(StoreLayer store, int value) {
        store.topPendingId = value;
    }

    public static void setBottomPendingId(StoreLayer store, int value) {
        store.bottomPendingId = value;
    }

    public static void setLastFocusedView(StoreLayer store, View view) {
        store.lastFocusedView = view;
    }

    public static void setLastFocusedTop(StoreLayer store, View view) {
        store.lastFocusedTop = view;
    }

    public static void setLastFocusedBottom(StoreLayer store, View view) {
        store.lastFocusedBottom = view;
    }

    public static void setTopItems(StoreLayer store, ArrayList items) {
        store.topItems = items;
    }

    public static void setBottomItems(StoreLayer store, ArrayList items) {
        store.bottomItems = items;
    }

    public static void setTopBannerIndex(StoreLayer store, int value) {
        store.topBannerIndex = value;
    }

    public static void setBottomBannerIndex(StoreLayer store, int value) {
        store.bottomBannerIndex = value;
    }

    public static void setTopSelected(StoreLayer store, boolean value) {
        store.topSelected = value;
    }

    public static void setBottomSelected(StoreLayer store, boolean value) {
        store.bottomSelected = value;
    }

    public static void setBannerSelected(StoreLayer store, boolean value) {
        store.bannerSelected = value;
    }

    public static void setTopDataState(StoreLayer store, int value) {
        store.topDataState = value;
    }

    public static void setBottomDataState(StoreLayer store, int value) {
        store.bottomDataState = value;
    }

    public static void setTopLoadState(StoreLayer store, int value) {
        store.topLoadState = value;
    }

    public static void setBottomLoadState(StoreLayer store, int value) {
        store.bottomLoadState = value;
    }

    public static void setBannerState(StoreLayer store, int value) {
        store.bannerState = value;
    }

    public static void updateTopBannerAlpha(StoreLayer store, boolean fade) {
        store.updateTopBannerAlpha(fade);
    }

    public static void updateBottomBannerAlpha(StoreLayer store, boolean fade) {
        store.updateBottomBannerAlpha(fade);
    }

    /**
     * Gives both rotate layers the same five-slot geometry each time the layer shows, resets
     * button and label visuals, focuses the top banner and opens the purchase tab, which starts
     * its requests.
     */
    @Override
    public void onShow() {
        super.onShow();
        UIHelper.ZoomMode zoomMode = UIHelper.ZoomMode.KeepHV;

        // 购买
        int topWidth = UIHelper.c(1135, zoomMode);
        // Centre slot: x 393, y 200, 1135 x 460 design units, the same rectangle the banner
        // buttons frame in setupLayout.
        int topHeight = UIHelper.d(460, zoomMode);
        int topX = UIHelper.a(393, zoomMode);
        int topY = UIHelper.b(200, zoomMode);

        // 中间
        int centerX = topX + topWidth / 2;
        // 旁边
        int sideWidth = UIHelper.c(566, zoomMode);
        // The side slot is 566 x 230 at x 180; the later slots shrink to 540 x 200 at x 90, then
        // to 0 x 0 at x 960.
        int sideHeight = UIHelper.d(230, zoomMode);
        int sideX = UIHelper.a(180, zoomMode);
        // Vertically centred on the main slot: with heights 460 and 230 it starts 115 units below
        // topY.
        int sideY = topY + (topHeight - sideHeight) / 2;
        // 次旁边
        int secondarySideWidth = UIHelper.c(540, zoomMode);
        int secondarySideHeight = UIHelper.d(200, zoomMode);
        int secondarySideX = UIHelper.a(90, zoomMode);
        int secondarySideY = topY + (topHeight - secondarySideHeight) / 2;
        // 更次的旁边
        int subtleSideWidth = UIHelper.c(0, zoomMode);
        int subtleSideHeight = UIHelper.d(0, zoomMode);
        int subtleSideX = UIHelper.a(960, zoomMode);
        int subtleSideY = topY + (topHeight - subtleSideHeight) / 2;

        // 往左的调整
        int leftStep = (centerX - sideX) + (centerX - sideWidth);
        // Step distances handed to the rotate layers. In design units centerX is 393 + 1135 / 2 =
        // 960, so leftStep is (960 - 180) + (960 - 566) = 1174, this one is (960 - 90) + (960 -
        // 540) = 1290, and leftStep3 is (960 - 960) + (960 - 0) = 960.
        int leftStep2 = (centerX - secondarySideX) + (centerX - secondarySideWidth);
        int leftStep3 = (centerX - subtleSideX) + (centerX - subtleSideWidth);

        // 顶部动画层
        this.topRotate.a(this.topRotateListener, topX, topY, topWidth, topHeight, sideX, sideY, sideWidth, sideHeight,
                60, secondarySideX, secondarySideY, secondarySideWidth, secondarySideHeight, 0x2d,
                subtleSideX, subtleSideY, subtleSideWidth, subtleSideHeight, 0x2d, leftStep, leftStep2, leftStep3);

        // 底部动画层
        this.bottomRotate.a(this.bottomRotateListener, topX, topY, topWidth, topHeight, sideX, sideY, sideWidth,
                sideHeight, 60, secondarySideX, secondarySideY, secondarySideWidth, secondarySideHeight, 0x2d,
                subtleSideX, subtleSideY, subtleSideWidth, subtleSideHeight, 0x2d, leftStep, leftStep2, leftStep3);

        // Both banner buttons get 0 from ViewHelper.a before focus is placed.
        ViewHelper.a(this.topBanner, 0);
        ViewHelper.a(this.bottomBanner, 0);

        if (this.goumaiLabel != null) {
            this.goumaiLabel.setBackgroundResource(DrawableRes.store_nav_1);
        }

        if (this.duihuanLabel != null) {
            this.duihuanLabel.setBackgroundResource(DrawableRes.store_nav_1);
        }

        if (this.otherLabel != null) {
            this.otherLabel.setBackgroundResource(DrawableRes.store_nav_1);
        }

        // 转移到按钮列表框
        if (this.topBanner != null) {
            // Focus goes to the banner before navigateTo, so lastFocusedView and lastFocusedTop
            // can point at it through onFocusChange.
            this.topBanner.requestFocus();
        }

        navigateTo(TAB_GOUMAI);
    }

    /**
     * On each resume the three selection flags are cleared and the input mode is set. Once the
     * layer is ready, focus is restored and the purchase tab reloaded when getFromLayerIndex()
     * returns 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        AdManager.a().e();

        this.topSelected = false;
        this.bottomSelected = false;
        this.bannerSelected = false;
        InputModeHelper.a(false, false);

        // 焦点自动切换
        if (this.ready) {
            // When true, focus goes back to the purchase area's last view; otherwise to the last
            // focused view on any tab.
            final boolean justLoaded = getFromLayerIndex() == 1;

            // Focus is left alone when InputModeHelper.j() is true.
            if (!InputModeHelper.j()) {
                View focusTarget;
                if (justLoaded) {
                    focusTarget = lastFocusedTop;
                } else {
                    focusTarget = lastFocusedView;
                }

                // With no stored view, the top banner takes focus and is recorded in both fields,
                // so the next resume has a target.
                if (focusTarget != null) {
                    focusTarget.requestFocus();
                } else if (topBanner != null) {
                    topBanner.requestFocus();
                    lastFocusedView = topBanner;
                    lastFocusedTop = topBanner;
                }
            }

            // 重新加载数据
            if (justLoaded) {
                // navigateTo only requests again when a state is -1 or finished with no items;
                // otherwise it just restarts the purchase carousel timer.
                navigateTo(TAB_GOUMAI);
            }
        }
    }

    /**
     * On pause, both carousels are parked through the switch helpers, which bump both pending ids.
     */
    @Override
    public void onPause() {
        super.onPause();
        InputModeHelper.stretchPlayer(null);
        scheduleTopSwitch();
        scheduleBottomSwitch();
    }

    /**
     * Each live request handle gets a() and is dropped, the handler and every button, label and
     * arrow go to ViewHelper, and the top grid adapter is reset.
     */
    @Override
    public void onDetach() {

        if (topFetch != null) {
            topFetch.a();
            topFetch = null;
        }

        if (bottomFetch != null) {
            bottomFetch.a();
            bottomFetch = null;
        }

        if (topRefresh != null) {
            topRefresh.a();
            topRefresh = null;
        }

        if (bottomRefresh != null) {
            bottomRefresh.a();
            bottomRefresh = null;
        }

        if (bannerFetch != null) {
            bannerFetch.a();
            bannerFetch = null;
        }

        ViewHelper.a(handler);
        ViewHelper.zeroBackground(goumaiButton);
        ViewHelper.zeroBackground(goumaiLabel);
        ViewHelper.zeroBackground(duihuanButton);
        ViewHelper.zeroBackground(duihuanLabel);
        ViewHelper.zeroBackground(otherButton);
        ViewHelper.zeroBackground(otherLabel);
        ViewHelper.zeroBackground(topBanner);
        ViewHelper.zeroBackground(bottomBanner);

        ViewHelper.zeroBackground(topLeftArrow);
        ViewHelper.zeroBackground(bottomLeftArrow);
        ViewHelper.zeroBackground(bannerLeftArrow);
        ViewHelper.zeroBackground(topRightArrow);
        ViewHelper.zeroBackground(bottomRightArrow);
        ViewHelper.zeroBackground(bannerRightArrow);

        // Only the top grid adapter is reset here.
        resetTopTable();
    }

    @Override
    public int getLayerIndex() {
        return LAYER_INDEX;
    }

    /**
     * Guarded because onDetach can run before setupLayout has created the adapter.
     */
    private void resetTopTable() {
        if (this.topAdapter != null) {
            topAdapter.B();
            topAdapter.n();
        }
    }

    /**
     * The state goes to 0 before the request, so navigateTo's tests (-1, or 1 with no items) won't
     * start a second fetch while this one is in flight.
     */
    private void loadTopData() {
        topLoadState = 0;
        ApiRequests request = ApiRequests.w();
        // Pre-increment gives each request a new id; the handle is kept so onDetach can call a()
        // on it.
        this.topFetch = AdvertLoader.a(++this.topRequestId, request.a(), request.b(),
                new TopFetchCallback(this));
    }

    /**
     * Count and adapter are cleared before the request so parseGoodsTypeFeed counts and pads from
     * an empty grid.
     */
    private void refreshTopTable() {
        topDataState = 0;
        topItemCount = 0;
        this.topAdapter.n();

        // Shown right away here, while parse callbacks report through setLoadingVisibleAsync via
        // updateFocusState.
        setLoadingVisible(true);
        ApiRequests request = ApiRequests.x();
        this.topRefresh = AdvertLoader.a(++this.topRefreshId, request.a(), request.b(),
                new TopRefreshCallback(this));
    }

    private void loadBottomData() {
        bottomLoadState = 0;
        // Exchange carousel data comes from ApiRequests.b(1), the grid types from ApiRequests.v().
        ApiRequests request = ApiRequests.b(1);
        this.bottomFetch = AdvertLoader.a(++this.bottomRequestId, request.a(), request.b(),
                new BottomFetchCallback(this));
    }

    private void refreshBottomTable() {
        bottomDataState = 0;
        bottomItemCount = 0;
        this.bottomAdapter.n();

        setLoadingVisible(true);
        ApiRequests request = ApiRequests.v();
        this.bottomRefresh = AdvertLoader.a(++this.bottomRefreshId, request.a(), request.b(),
                new BottomRefreshCallback(this));
    }

    /**
     * Clears the category grid and marks bannerState 0 before requesting. typeItem.a == 0 selects
     * ApiRequests.f and any other value ApiRequests.d, both with typeItem.b; typeItem.a also goes
     * to ChannelLoadCallback. navigateTo calls this only with non-null data.
     */
    private void loadChannel(GoodsTypeItem typeItem) {
        bannerState = 0;
        this.bannerAdapter.n();

        setLoadingVisible(true);
        ApiRequests request = null;
        if (typeItem.a == 0) {
            request = ApiRequests.f(typeItem.b);
        }

        else {
            request = ApiRequests.d(typeItem.b);
        }

        // The returned handle is stored, like the top and bottom requests.
        this.bannerFetch = AdvertLoader.a(++this.bannerRequestId, request.a(), request.b(),
                new ChannelLoadCallback(this, typeItem.a));
    }

    /**
     * 顶部banner切换
     */
    private void updateTopBannerAlpha(boolean continuePlaying) {
        // Steps the top carousel in the topScrollRight direction. When topRotate.a returns true
        // the banner button goes fully transparent; with no items nothing happens. The boolean
        // parameter is not read.
        if (this.topItems != null && !this.topItems.isEmpty()) {
            boolean busy = this.topRotate.a(this.topScrollRight);
            if (busy && this.topBanner != null) {
                this.topBanner.setAlpha(0.0f);
            }
        }
    }

    /**
     * 底部banner切换
     */
    private void updateBottomBannerAlpha(boolean continuePlaying) {
        // Mirrors updateTopBannerAlpha for the exchange carousel, using bottomScrollRight and
        // bottomRotate.
        if (this.bottomItems != null && !this.bottomItems.isEmpty()) {
            boolean busy = this.bottomRotate.a(this.bottomScrollRight);
            if (busy && this.bottomBanner != null) {
                this.bottomBanner.setAlpha(0.0f);
            }
        }
    }

    /**
     * Parks the top carousel: ViewHelper.a gets the handler and MSG_TOP_SCROLL, then topPendingId
     * grows by one, so it differs from every id already posted with a scroll message.
     */
    private void scheduleTopSwitch() {
        ViewHelper.a(this.handler, MSG_TOP_SCROLL);
        this.topPendingId++;
    }

    /**
     * Exchange counterpart of scheduleTopSwitch, using MSG_BOTTOM_SCROLL and bottomPendingId.
     */
    private void scheduleBottomSwitch() {
        ViewHelper.a(this.handler, MSG_BOTTOM_SCROLL);
        this.bottomPendingId++;
    }

    /**
     * Posts MSG_TOP_SCROLL with pendingId as the first argument, 1 or 0 for immediate, and an 8000
     * ms delay. With no carousel items, nothing is posted.
     */
    private void scheduleTopAutoScroll(int pendingId, boolean immediate) {
        if (this.topItems != null && !this.topItems.isEmpty()) {
            ViewHelper.a(this.handler, MSG_TOP_SCROLL);
            // The same ViewHelper.a call as scheduleTopSwitch runs just before this post.
            AdvertMessenger.a(this.handler, MSG_TOP_SCROLL, pendingId, immediate ? 1 : 0, 8000L);
        }
    }

    /**
     * Exchange counterpart, with the same 8000 ms delay and immediate flag encoding.
     */
    private void scheduleBottomAutoScroll(int pendingId, boolean immediate) {
        if (this.bottomItems != null && !this.bottomItems.isEmpty()) {
            ViewHelper.a(this.handler, MSG_BOTTOM_SCROLL);
            AdvertMessenger.a(this.handler, MSG_BOTTOM_SCROLL, pendingId, immediate ? 1 : 0, 8000L);
        }
    }

    /**
     * 更新导航栏状态
     */
    private void updateNavVisuals() {
        // The current tab's button text turns dark blue (0xff041632), the rest light grey
        // (0xffcacaca), and each label is passed whether its tab is current.
        int index = this.currentTab;
        UIHelper.a(this.goumaiLabel, index == TAB_GOUMAI);

        if (this.goumaiButton != null) {
            this.goumaiButton.setTextColor(index == TAB_GOUMAI ? 0xff041632 : 0xffcacaca);
        }

        UIHelper.a(this.duihuanLabel, index == TAB_DUIHUAN);
        if (this.duihuanButton != null) {
            this.duihuanButton.setTextColor(index == TAB_DUIHUAN ? 0xff041632 : 0xffcacaca);
        }

        UIHelper.a(this.otherLabel, index == TAB_OTHER);
        if (this.otherButton != null) {
            this.otherButton.setTextColor(index == TAB_OTHER ? 0xff041632 : 0xffcacaca);
        }

        // 其他消费区时只显示其他分类的导航
        UIHelper.q(this.goumaiNav, index != TAB_OTHER ? View.VISIBLE : View.GONE);
        // On TAB_OTHER only the other-category nav is visible; on any other tab the purchase and
        // exchange navs show and it is GONE.
        UIHelper.q(this.duihuanLayout, index != TAB_OTHER ? View.VISIBLE : View.GONE);
        UIHelper.q(this.otherLayout, index != TAB_OTHER ? View.GONE : View.VISIBLE);
    }

    private void onLeaveTab(int index) {

    }

    /**
     * Switches tabs. The two nav buttons and two banners lose their focus listeners for the
     * switch, so focus moves on them in between don't reach onFocusChange, which would call
     * onClick and re-enter navigateTo or restart a timer. Listeners are restored before loading
     * starts.
     */
    private void navigateTo(int index, Object data) {

        Log.v(TAG, "gotoNavigate()");

        onLeaveTab(this.currentTab);

        // 进入其他消费区时记录之前的标签
        if (index == TAB_OTHER && this.currentTab != TAB_OTHER) {
            // Recorded only when entering TAB_OTHER from another tab, so repeated TAB_OTHER calls
            // keep the original return tab for onBackKey.
            previousTab = this.currentTab;
        }

        this.currentTab = index;

        if (this.goumaiButton != null) {
            this.goumaiButton.setOnFocusChangeListener(null);
        }

        if (this.duihuanButton != null) {
            this.duihuanButton.setOnFocusChangeListener(null);
        }

        if (this.topBanner != null) {
            this.topBanner.setOnFocusChangeListener(null);
        }

        if (this.bottomBanner != null) {
            this.bottomBanner.setOnFocusChangeListener(null);
        }

        // Entering TAB_OTHER clears the category grid, hides and stops both its arrows, and moves
        // focus to otherButton before any new category loads.
        if (this.currentTab == TAB_OTHER) {
            if (this.bannerAdapter != null) {
                // 界面的清理
                this.bannerAdapter.n();
            }

            UIHelper.a(this.bannerLeftArrow, false);
            UIHelper.a(this.bannerRightArrow, false);
            setBlink(this.bannerLeftArrow, false);
            setBlink(this.bannerRightArrow, false);

            if (this.otherButton != null) {
                this.otherButton.requestFocus();
            }
        }

        // 停止滚动播放
        if (this.currentTab != 0) {
            // A carousel keeps running only on its own tab: leaving purchase parks the top one,
            // leaving exchange parks the bottom one, and TAB_OTHER parks both.
            scheduleTopSwitch();
        }

        if (this.currentTab != 1) {
            scheduleBottomSwitch();
        }

        updateNavVisuals();

        UIHelper.a(this.goumaiTag, this.currentTab == TAB_GOUMAI);
        UIHelper.a(this.duihuanTag, this.currentTab == TAB_DUIHUAN);
        UIHelper.a(this.otherTag, this.currentTab == TAB_OTHER);

        if (this.goumaiButton != null) {
            this.goumaiButton.setOnFocusChangeListener(this);
        }

        if (this.duihuanButton != null) {
            this.duihuanButton.setOnFocusChangeListener(this);
        }

        if (this.topBanner != null) {
            this.topBanner.setOnFocusChangeListener(this);
        }

        if (this.bottomBanner != null) {
            this.bottomBanner.setOnFocusChangeListener(this);
        }

        // Runs before any request starts, so the indicator first reflects the existing states; a
        // request started below shows it again.
        updateFocusState();
        hideHintOnUi();

        if (this.currentTab == TAB_GOUMAI) {
            // && binds tighter than ||, so this reads: never loaded, or loaded with no items. A
            // state of 0 (in flight) matches neither, and no second request starts.
            if (topDataState == -1 || topDataState == 1 && topItemCount <= 0) {
                refreshTopTable();
            }

            // A finished load with a null or empty list fetches again. Otherwise, including while
            // a fetch is in flight, the timer is rearmed with a fresh id, and that does nothing
            // until topItems has entries.
            if (topLoadState == -1 || topLoadState == 1 && (topItems == null || topItems.isEmpty())) {
                loadTopData();
            } else {
                scheduleTopAutoScroll(++this.topPendingId, false);
            }

        } else if (this.currentTab == TAB_DUIHUAN) {
            if (bottomDataState == -1 || bottomDataState == 1 && bottomItemCount <= 0) {
                refreshBottomTable();
            }

            // Same tests for the exchange tab, using its own states and items.
            if (bottomLoadState == -1
                    || bottomLoadState == 1 && (bottomItems == null || bottomItems.isEmpty())) {
                loadBottomData();
            } else {
                scheduleBottomAutoScroll(++this.bottomPendingId, false);
            }
        }

        else if (this.currentTab == TAB_OTHER) {
            // Without a GoodsTypeItem the category grid stays cleared and bannerState keeps its
            // previous value.
            if (data != null) {
                loadChannel((GoodsTypeItem) data);
            }
        }
    }

    /**
     * @see #navigateTo(int, Object)
     */
    private void navigateTo(int index) {
        // Passes no data, so TAB_OTHER reached this way loads no category.
        navigateTo(index, null);
    }

    /**
     * A view that already has an animation is left alone, so repeated calls don't restart the
     * pulse. The pulse fades between full and 0.3 opacity every 2000 ms, reversing without end
     * until blink is false.
     */
    private void setBlink(View v, boolean blink) {
        if (v != null) {
            if (blink) {
                if (v.getAnimation() == null) {
                    AlphaAnimation animation = new AlphaAnimation(1.0f, 0.3f);
                    animation.setDuration(2000L);
                    animation.setRepeatCount(Animation.INFINITE);
                    animation.setRepeatMode(Animation.REVERSE);
                    v.startAnimation(animation);
                }
            } else {
                ViewHelper.clearAnimation(v);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // 顶部播放区域的点击
        if (v == topBanner) {
            // The carousel position picks the item; -1 when there is no rotate layer, which the
            // bounds check below rejects.
            int index = -1;
            if (topRotate != null) {
                index = topRotate.getPosition();
            }

            if (topItems != null && index >= 0 && index < topItems.size()) {
                // Clicks act only when InputModeHelper.k() is true. The message uses code 11 with
                // 22 or 7 depending on item.d(), and the item wrapped in an ActionPayload.
                if (InputModeHelper.k()) {
                    GoodsItem item = (GoodsItem) topItems.get(index);
                    ActionPayload payload = new ActionPayload();
                    payload.d = item;
                    if (item != null) {
                        AdvertMessenger.a(null, 11, item.d() ? 22 : 7, payload);
                    }
                }
            }
        }

        // 底层播放区域的点击
        if (v == bottomBanner) {

            // The else-if chain below hangs off this bottomBanner check, so the nav buttons are
            // tested only when v is not bottomBanner; a topBanner click reaches them but matches
            // neither.
            int index = -1;
            if (bottomRotate != null) {
                index = bottomRotate.getPosition();
            }

            if (bottomItems != null && index >= 0 && index < bottomItems.size()) {
                if (InputModeHelper.k()) {
                    GoodsItem item = (GoodsItem) bottomItems.get(index);
                    ActionPayload payload = new ActionPayload();
                    payload.d = item;
                    if (item != null) {
                        AdvertMessenger.a(null, 11, item.d() ? 22 : 7, payload);
                    }
                }
            }
        }

        // 购买分类
        else if (v == goumaiButton) {
            // Clicking the current tab's button only repaints the nav and never reloads data.
            if (currentTab != TAB_GOUMAI) {
                navigateTo(TAB_GOUMAI);
            } else {
                updateNavVisuals();
            }
        }

        // 兑换分类
        else if (v == duihuanButton) {
            if (currentTab != TAB_DUIHUAN) {
                navigateTo(TAB_DUIHUAN);

            } else {
                updateNavVisuals();
            }
        }
    }

    /**
     * Records where focus lands and paints the nav labels. Focus arriving on a nav button switches
     * tabs through onClick, so D-pad movement alone changes tabs. Banner focus pauses its carousel
     * and losing it restarts the timer with a fresh id.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // 某个区域获得了焦点, 记录其焦点位置, 并更新标签状态
        if (hasFocus) {
            // Kept even for otherButton, and onResume returns focus here when it is not returning
            // to the purchase area.
            this.lastFocusedView = v;

            if (v == goumaiButton || v == topBanner) {
                this.lastFocusedTop = v;
            }

            if (v == duihuanButton || v == bottomBanner) {
                this.lastFocusedBottom = v;
            }

            // 进入购买区域
            if (v == goumaiButton) {
                // Index 0 marks the nav button and 1 the banner, per the field's own rule.
                topBannerIndex = 0;
                onClick(v);
            }

            // 进入兑换区域
            else if (v == duihuanButton) {
                bottomBannerIndex = 0;
                onClick(v);
            }

            else if (v == topBanner) {
                topBannerIndex = 1;
            }

            else if (v == bottomBanner) {
                bottomBannerIndex = 1;
            }
        }

        // Labels switch between store_nav_2 when focused and store_nav_1 otherwise; this runs on
        // both gain and loss.
        if (v == goumaiButton) {
            this.goumaiLabel.setBackgroundResource(hasFocus ? DrawableRes.store_nav_2
                    : DrawableRes.store_nav_1);
        }

        if (v == duihuanButton) {
            this.duihuanLabel.setBackgroundResource(hasFocus ? DrawableRes.store_nav_2
                    : DrawableRes.store_nav_1);
        }

        if (v == otherButton) {
            this.otherLabel.setBackgroundResource(hasFocus ? DrawableRes.store_nav_2
                    : DrawableRes.store_nav_1);
        }

        // 顶部banner有焦点时停止自动播放
        if (v == topBanner) {
            // onBackKey reads this flag to route arrow keys to the carousel only while the banner
            // holds focus.
            topBannerFocused = hasFocus;
            if (hasFocus) {
                scheduleTopSwitch();
            } else {
                scheduleTopAutoScroll(++topPendingId, false);
            }
        }

        // 底部banner有焦点时停止自动播放
        if (v == bottomBanner) {
            // Exchange counterpart: focus parks the bottom carousel, and losing it posts a new
            // auto-scroll with a fresh bottomPendingId.
            bottomBannerFocused = hasFocus;
            if (hasFocus) {
                scheduleBottomSwitch();
            } else {
                scheduleBottomAutoScroll(++bottomPendingId, false);
            }
        }

    }
}
