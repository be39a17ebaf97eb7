/*
 * Gift layer built on a horizontally scrolling GTable holding three fixed tiles (the rotating
 * large item at position -3, achievement at -2, lottery at -1) and a two-column grid of welfare
 * tiles placed by ItemLayoutManager. On show, loadWelfare fills welfareList and bigWelfareList
 * from a cached XML response when it is usable; otherwise it posts an HTTP request and sets
 * loadingHttp. onKey records where focus left the layer in static left, right and home indices.
 * resolveFocusIndex and the UP key use them to bring focus back, while focusState marks an entry
 * direction still waiting for a target. Claims go through startRequest, guarded by the loading
 * flag and requestSeq, which BACK and onHide2 bump. Static accessors expose private state to
 * handler, task and callback classes.
 */
package com.sellania.advertlib.layout;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import golive.common.UIHelper;
import golive.controls.GTable;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import unnamed.AdvertCache;
import unnamed.AdvertController;
import unnamed.CloudMaskHelper;
import unnamed.DebugLog;
import unnamed.DrawableIds2;
import unnamed.EventCallback;
import unnamed.DrawableRes;
import unnamed.GiftAddItemTask;
import unnamed.GiftLayerHandler;
import unnamed.GiftLuckyCallback;
import unnamed.GiftPagerAdapter;
import unnamed.GiftScrollTask;
import unnamed.GiftWelfareCallback;
import unnamed.GridCell;
import unnamed.HttpRequests;
import unnamed.HttpTask;
import unnamed.IdRes;
import unnamed.ImageCacheManager;
import unnamed.LayoutRes;
import unnamed.HandlerUtil;
import unnamed.AppUtils;
import unnamed.ItemLayoutManager;
import unnamed.ResourceItem2;
import unnamed.ApiRequest;
import unnamed.ResponseError;
import unnamed.RewardHintDialog;
import unnamed.GoliveViewUtils;
import unnamed.StringRes;
import unnamed.StringResourceIds;
import unnamed.StringUtils;
import unnamed.StateInfo;
import unnamed.ViewIds3;
import unnamed.XmlUtil;
import unnamed.TipsResourceStore;

/**
 * 福利层
 */
public final class GiftLayer2 extends Layer2 implements View.OnClickListener, View.OnFocusChangeListener, EventCallback {
    /**
     * Sentinel for "no remembered position"; -100 is below every tile position used here (-3 and
     * up).
     */
    private static final int NO_INDEX = -100;
    public static final int LAYER_ID = 400;
    /**
     * Carousel page index shared across instances, so a new ItemLarge starts where the last one
     * stopped.
     */
    static int currentIndex = 0;

    // 向左右移出此层时记录的聚焦位置
    private static int leftFocusIndex = NO_INDEX;
    /**
     * Position remembered when RIGHT leaves the layer; read by resolveFocusIndex when focusState
     * is not -1.
     */
    private static int rightFocusIndex = NO_INDEX;
    // 向下移到底部导航时记录的聚焦位置
    private static int homeFocusIndex = NO_INDEX;

    // 大福利列表
    private ArrayList bigWelfareList;
    // 小福利列表
    private ArrayList welfareList;

    private GTable table;
    // 最左侧的大图列表控件
    private GiftLayer2$ItemLarge largeItem;
    // 成就项目
    private GiftLayer2$ItemView achievementItem;
    // 抽奖项目
    private GiftLayer2$ItemView lotteryItem;
    private ImageView leftArrow;
    private ImageView rightArrow;
    // 滚动表所有项
    private ItemLayoutManager layoutManager;

    // 从左(-1)或右(1)移入且尚未聚焦时的状态，0表示无
    private int focusState = 0;
    /**
     * Passed to layoutManager both as item loader and as its second listener, and used for
     * scrollToView.
     */
    private GiftPagerAdapter focusHelper;

    /**
     * Welfare id taken from the "fuliid" extra; focusPendingItem consumes it and resets it to an
     * empty string.
     */
    private String pendingFuliId = "";

    /**
     * 底部导航栏引用
     */
    private View navGiftView;

    private RewardHintDialog giftDialog;
    private View anchorView;

    /**
     * 关闭此广告层标志
     */
    private boolean dismissed = false;

    /**
     * Current claim request; cancelled by BACK while loading and by onHide2.
     */
    private HttpTask loadRequest;
    /**
     * 是否正在获取数据中，获取完成手柄才可以交互。
     */
    private boolean loading = false;
    private HttpTask pendingRequest;
    /**
     * 请求序号
     */
    private int requestSeq = 0;
    /**
     * Static counter that numbers the welfare-list requests.
     */
    private static int requestCount = 0;
    private int maxItems = 12;
    private boolean hasPending = false;


    /**
     * 第一张图轮播间隔
     */
    int loopInterval = 5000;

    /**
     * 第一张轮播图小点界限
     */
    int dotThreshold = 2 * 12;

    /**
     * Full grid tile size, including the transparent padding around the visible content.
     */
    private int contentWidth;
    private int contentHeight;

    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    private Resources resources5;

    private FrameLayout rootLayout2;

    private final int msgInit = 1;
    private final int msgTick = 5;
    private final int msgShow = 3;
    private final int msgHide = 4;
    private final int msgScroll = 6;
    private final int msgFocus = 7;
    private final int msgRefresh = 8;
    private final int msgDone = 9;


    /**
     * Message ids used with it here: 1 after a cache load, 6 for carousel rotation, 7 for the
     * delayed scroll, 8 after focus changes.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new GiftLayerHandler(this);
    /**
     * True while the list request is in flight, which stops loadWelfare from starting another;
     * cleared through setLoadingHttp.
     */
    private boolean loadingHttp = false;
    private String cachePath;
    /**
     * Set through the static setActive; resolveFocusIndex defaults and the fixed-tile focus in
     * scrollToCurrent apply only while it is true.
     */
    private boolean active = false;

    /**
     * Shows the left arrow once scrolled past 0 and the right arrow while content remains beyond
     * the visible width. For example, scrollX 0, width 1840 and content length 3000 show only the
     * right arrow.
     */
    private void updateArrows() {
        if (table != null) {
            View hs = table.getHScrollView();
            Rect outerRect = UIHelper.getLayoutRect(table);
            UIHelper.setVisible(leftArrow, hs.getScrollX() > 0);
            UIHelper.setVisible(rightArrow, (hs.getScrollX() + outerRect.width()) < layoutManager.getContentLength());
        }
    }

    public GiftLayer2() {
        super();
        cachePath = ImageCacheManager.getCacheDir() + "/advert_gift.xml";
    }

    /**
     * Returns true when it either served the cache or started an HTTP request, and false when it
     * did nothing.
     */
    private boolean loadWelfare() {
        boolean ret = false;
        // Runs only when no list request is in flight, the big list has at most one entry and the
        // grid is empty, so an already populated layer does not reload on each show.
        if (!loadingHttp && (bigWelfareList == null || bigWelfareList.isEmpty() || bigWelfareList.size() <= 1) && layoutManager.isEmpty()) {
            welfareList = new ArrayList();
            bigWelfareList = new ArrayList();
            if (AdvertCache.exists(cachePath)) {
                String xml = AdvertCache.read(cachePath);
                if (!StringUtils.isBlank(xml)) {
                    try {
                        Document doc = XmlUtil.parse(xml);
                        if (ResponseError.isSuccess(doc)) {
                            NodeList nl = XmlUtil.selectNodes(doc, "/response/data/welfare");
                            if (nl != null && nl.getLength() > 0) {
                                for (int i = 0, len = nl.getLength(); i < len; i++) {
                                    ResourceItem2 welfare = ResourceItem2.parseResource(nl.item(i));
                                    if (welfare != null) {
                                        // Grid entries go straight into layoutManager while they
                                        // are parsed, as well as into welfareList.
                                        layoutManager.addItem(welfare);
                                        welfareList.add(welfare);
                                    }
                                }
                            }
                            nl = XmlUtil.selectNodes(doc, "/response/data/welfare_big");
                            if (nl != null && nl.getLength() > 0) {
                                for (int i = 0, len = nl.getLength(); i < len; i++) {
                                    ResourceItem2 a = ResourceItem2.parseResource(nl.item(i));
                                    if (a != null) {
                                        bigWelfareList.add(a);
                                    }
                                }
                            }
                            // The cache is accepted only if it produced grid items or more than
                            // one big item. A cache with a single big entry and no grid falls
                            // through to HTTP.
                            if (!layoutManager.isEmpty() || (bigWelfareList != null && !bigWelfareList.isEmpty() && bigWelfareList.size() > 1)) {
                                setLoadingVisible(false);
                                // Message 1 continues setup asynchronously on the handler.
                                HandlerUtil.sendEmpty(handler, 1);
                                log("read cache data");
                                return true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            welfareList.clear();
            bigWelfareList.clear();
            log("read http data");
            // Set before posting, so a repeated show during the request does not start a second
            // one.
            loadingHttp = true;
            setLoadingVisible(true);
            ApiRequest checker = ApiRequest.buildGiftPackagePoster();
            HttpRequests.postAsync(++requestCount, checker.getAction(), checker.getBody(), new GiftLuckyCallback(this));
            ret = true;
        }
        return ret;
    }

    private void readArguments() {
        // Extras are read once and then cleared, so the same id is not processed again on the next
        // show. A missing key yields null, which focusPendingItem treats as empty through
        // TextUtils.isEmpty.
        pendingFuliId = "";
        Bundle args = getExtras();
        if (args != null) {
            pendingFuliId = args.getString("fuliid");
            setExtras(null);
        }
    }

    @Override
    protected void onLoadBackground() {
        GoliveViewUtils.loadResourceBitmap(DrawableIds2.pic_achievement, ImageCacheManager.getDisplayOptions());
        GoliveViewUtils.loadResourceBitmap(DrawableIds2.pic_lottery, ImageCacheManager.getDisplayOptions());
    }

    @Override
    protected void onPrepareLoad() {
        setLoadingVisible(true);
        HandlerUtil.sendEmpty(null, 25);
        // 读取轮播时间间隔值
        int loop_time = AppUtils.parseInt(TipsResourceStore.getAdvertText("gift_loop_time"), 5000);
        // A value that is not positive leaves the current interval in place (5000 ms by default).
        if (loop_time > 0) {
loopInterval = loop_time;
}
        int dot_count = AppUtils.parseInt(TipsResourceStore.getAdvertText("gift_dot_count"), 24);
        // Counts of 0 or 1 are ignored, keeping the existing threshold (24 by default).
        if (dot_count > 1) {
dotThreshold = dot_count;
}
    }

    @Override
    protected String getLayerName() {
        return "GiftLayer2";
    }

    @Override
    public int getLoadMode() {
        return 2;
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    /*
     * 滚动到聚焦位置并刷新大图列表
     * */
    public void refreshLargeItems() {
        // A pending entry direction is resolved first; then the carousel is rebuilt if any big
        // welfare exists.
        if (focusState != 0) {
            scrollToCurrent();
        }
        if (bigWelfareList != null && !bigWelfareList.isEmpty()) {
            largeItem.setItems(bigWelfareList);
        }
    }

    @Override
    public void onViewReady() {
        resources5 = getResourcesOf();
        setLoadingVisible(true);
        // 保存底部导航条引用
        navGiftView = ImageCacheManager.getActivity().findViewById(ViewIds3.g_nav_gift);

        rootLayout2 = findFrameLayout(ViewIds3.fl_gift_rootlayout);
        final Context c = getAppContext();
        table = (GTable) findView(ViewIds3.gTable_gift);
        leftArrow = (ImageView) findView(ViewIds3.imgLeft_gift);
        rightArrow = (ImageView) findView(ViewIds3.imgRight_gift);
        final UIHelper.ZoomMode hv = UIHelper.ZoomMode.KeepHV;
        // Large tile: 800x450 content with 60/61 padding at position -3. Each design size goes
        // through the zoom helpers.
        largeItem = new GiftLayer2$ItemLarge(this, c, -3, UIHelper.zoomPositiveWidth(800, hv), UIHelper.zoomPositiveHeight(450, hv), UIHelper.zoomPositiveWidth(60, hv), UIHelper.zoomPositiveHeight(61, hv), UIHelper.zoomPositiveWidth(60, hv), UIHelper.zoomPositiveHeight(61, hv), DrawableIds2.t_home_focus_3, UIHelper.scaleMinAsFloat(10));
        achievementItem = createItem(c, -2, 392, 180, 53, 54, 53, 54, DrawableIds2.t_home_focus_2, UIHelper.scaleMinAsFloat(14));
        lotteryItem = createItem(c, -1, 392, 180, 53, 54, 53, 54, DrawableIds2.t_home_focus_2, UIHelper.scaleMinAsFloat(14));
        achievementItem.setActive(true);
        lotteryItem.setActive(true);
        // Generated ids let the nextFocusDown links below target these buttons.
        largeItem.button.setId(GoliveViewUtils.generateViewId());
        achievementItem.button.setId(GoliveViewUtils.generateViewId());
        lotteryItem.button.setId(GoliveViewUtils.generateViewId());
        achievementItem.button.setText(StringResourceIds.gift_achievement);
        lotteryItem.button.setText(StringResourceIds.gift_lottery);
        // Down from the large tile goes to achievement. Down from achievement or lottery goes to
        // the bottom navigation, which the DOWN key handler detects through this id.
        largeItem.button.setNextFocusDownId(achievementItem.button.getId());
        achievementItem.button.setNextFocusDownId(ViewIds3.g_nav_gift);
        lotteryItem.button.setNextFocusDownId(ViewIds3.g_nav_gift);
        GoliveViewUtils.setImageResourceWithOptions(achievementItem.cover, DrawableIds2.pic_achievement, ImageCacheManager.getDisplayOptions());
        GoliveViewUtils.setImageResourceWithOptions(lotteryItem.cover, DrawableIds2.pic_lottery, ImageCacheManager.getDisplayOptions());

        paddingLeft = UIHelper.zoomHorizontal(58, hv);
        paddingTop = UIHelper.zoomVertical(58, hv);
        paddingRight = UIHelper.zoomHorizontal(58, hv);
        paddingBottom = UIHelper.zoomVertical(57, hv);
        // Tile size is the content plus paddings; with unscaled numbers, 270+58+58 = 386 wide and
        // 310+58+57 = 425 high.
        contentWidth = UIHelper.zoomPositiveWidth(270, hv) + paddingLeft + paddingRight;
        contentHeight = UIHelper.zoomPositiveHeight(310, hv) + paddingTop + paddingBottom;

        focusHelper = new GiftPagerAdapter(this);
        layoutManager = new ItemLayoutManager(table, true);
        layoutManager.setItemLoader(focusHelper, focusHelper);
        layoutManager.setItemWidth(contentWidth);
        layoutManager.setItemHeight(contentHeight);
        // Negative spacing lets neighbouring tiles' transparent padding overlap.
        layoutManager.setSpacingX(UIHelper.zoomHorizontal(-86, hv));
        layoutManager.setSpacingY(UIHelper.zoomVertical(-84, hv));
        layoutManager.setFixedLength(contentWidth - paddingLeft - paddingRight);
        // Subtracting the padding puts the visible content edge, not the tile's outer edge, at the
        // scaled design start point.
        layoutManager.setStartX(UIHelper.zoomHorizontal(908, hv) - paddingLeft);
        layoutManager.setStartY(UIHelper.zoomVertical(178, hv) - paddingTop);
        layoutManager.setCircular(false);
        layoutManager.setColumns(2);
        table.hideScrollbars();
        UIHelper.zoomAndApplyRect2(leftArrow, -10, 470, 55, 78, hv);
        UIHelper.zoomAndApplyRect2(rightArrow, 1876, 470, 55, 78, hv);
        // The table spans the screen width minus 40 design pixels on each side.
        UIHelper.zoomAndApplyRect2(table, 40, 0, UIHelper.getScreenWidth() - 40 - 40, UIHelper.getScreenHeight(), hv);
        final FrameLayout container = table.getContainer();
        container.addView(largeItem);
        container.addView(achievementItem);
        container.addView(lotteryItem);
        UIHelper.zoomViewSize3(largeItem, 22, 116, hv);
        UIHelper.zoomViewSize3(achievementItem, 28, 588, hv);
        UIHelper.zoomViewSize3(lotteryItem, 437, 588, hv);
    }

    @Override
    public int getLayerId() {
        return LAYER_ID;
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes.layer_gift2;
    }

    @Override
    public boolean onKey(int keyCode) {
        boolean canBubble = true;
        // While a claim is running, every key bubbles. BACK additionally bumps requestSeq, cancels
        // the task and clears the loading state.
        if (loading) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                requestSeq++;
                if (loadRequest != null) {
                    loadRequest.cancel();
                }
                loading = false;
                setLoading(loading);
            }
            canBubble = true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // LEFT from the achievement or large tile leaves the layer with message 26 (arg 3)
                // and remembers that tile's position for re-entry.
                GiftLayer2$ItemView[] al = new GiftLayer2$ItemView[]{achievementItem, largeItem};
                for (int i = 0; i < al.length; i++) {
                    GiftLayer2$ItemView v = al[i];
                    if (v != null && v.isActive() && v.button.isFocused()) {
                        HandlerUtil.sendArgs(null, 26, 3, LAYER_ID);
                        leftFocusIndex = v.position;
                        return true;
                    }
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // 右边界项
                if (lastFocused != null && lastFocused.isFocused()
                        && lastFocused.getTag(ViewIds3.tag_6) != null) {
                    HandlerUtil.sendArgs(null, 26, 5, LAYER_ID);
                    GiftLayer2$ItemView item = findItemView(lastFocused);
                    rightFocusIndex = item != null ? item.position : NO_INDEX;
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // 向下移到底部导航时记住当前位置
                if (lastFocused != null && lastFocused.isFocused()
                        && lastFocused.getNextFocusDownId() == ViewIds3.g_nav_gift) {
                    GiftLayer2$ItemView item = findItemView(lastFocused);
                    homeFocusIndex = item != null ? item.position : NO_INDEX;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // 如果焦点在底部导航上，并且homeFocusIndex != NO_INDEX，则设置焦点到对应的项目
                if (navGiftView != null && navGiftView.isFocused() && homeFocusIndex != NO_INDEX) {
                    GiftLayer2$ItemView iv = findItemAt(homeFocusIndex);
                    if (iv != null) {
                        homeFocusIndex = NO_INDEX;
                        iv.button.requestFocus();
                        return true;
                    }
                }
            }
            canBubble = super.onKey(keyCode);
        }
        return canBubble;
    }

    /*
     * 取得从左右移入时应聚焦的位置
     * */
    private int resolveFocusIndex() {
        // Picks the remembered index for the entry direction; focusState 0 also reads
        // rightFocusIndex. When none is stored and the layer is active, entering from the left
        // defaults to the large tile, then achievement. Entering from the right defaults to the
        // last grid item (index 9 for 10 items), then large, then lottery. Otherwise the result
        // stays NO_INDEX.
        int ret = (focusState == -1) ? leftFocusIndex : rightFocusIndex;
        if (ret == NO_INDEX && active) {
             if (focusState == -1) {
                if (largeItem != null && largeItem.isActive()) {
                    ret = largeItem.position;
                } else if (achievementItem != null && achievementItem.isActive()) {
                    ret = achievementItem.position;
                }
            } else {
                if (layoutManager != null && layoutManager.getItemCount() > 0) {
                    ret =  layoutManager.getItemCount() - 1;
                } else {
                    if (largeItem != null && largeItem.isActive()) {
                        ret = largeItem.position;
                    } else if (lotteryItem != null && lotteryItem.isActive()) {
                        ret = lotteryItem.position;
                    }
                }
            }
        }
        return ret;
    }

    private GiftLayer2$ItemView createItem(Context c, int position, int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int bgResId, float borderRadius) {
        final UIHelper.ZoomMode hv = UIHelper.ZoomMode.KeepHV;
        // Every design dimension is zoomed separately; the corner radius is passed through
        // unchanged.
        return new GiftLayer2$ItemView(this, c, position, UIHelper.zoomPositiveWidth(width, hv), UIHelper.zoomPositiveHeight(height, hv), UIHelper.zoomPositiveWidth(paddingLeft, hv), UIHelper.zoomPositiveHeight(paddingTop, hv), UIHelper.zoomPositiveWidth(paddingRight, hv), UIHelper.zoomPositiveHeight(paddingBottom, hv), bgResId, borderRadius);
    }

    /**
     * Focus targets are item buttons whose direct parent is the ItemView; any other view gives
     * null.
     */
    private GiftLayer2$ItemView findItemView(View v) {
        GiftLayer2$ItemView iv = null;
        if (v != null) {
            ViewParent vp = v.getParent();
            if (vp != null && vp instanceof GiftLayer2$ItemView) {
                iv = (GiftLayer2$ItemView) vp;
            }
        }
        return iv;
    }

    /*
     * 获取某位置的项目
     * */
    private GiftLayer2$ItemView findItemAt(int position) {
        // Fixed tiles are matched first, and only if active. Non-negative positions then fall back
        // to the laid-out grid cell.
        GiftLayer2$ItemView ret = null;
        final GiftLayer2$ItemView[] al = new GiftLayer2$ItemView[]{largeItem, achievementItem, lotteryItem};
        for (int i = 0; i < al.length; i++) {
            GiftLayer2$ItemView v = al[i];
            if (v != null && v.isActive() && v.position == position) {
                ret = al[i];
                break;
            }
        }
        if (ret == null && position >= 0) {
            View v = getItemView(position);
            ret = findItemView(v);
        }
        return ret;
    }

    @Override
    public void onShow2(int flow) {
        // Resets dismissal, reads the pending id and starts loading.
        super.onShow2(flow);
        dismissed = false;
        AdvertController.setAdvertAllowSkip(true);
        CloudMaskHelper.getInstance().fetchTypeThirteen();
        readArguments();

        // This local shadows the loading field. When no load starts, the pending id can be handled
        // at once; otherwise it is handled later through focusPending.
        boolean loading = loadWelfare();
        if (!loading) {
            focusPendingItem(false);
        }
        if (largeItem != null && largeItem.isActive()) {
            // 重新开始轮播
            largeItem.scheduleAutoScroll();
        }
        // flow 1 restores the previously focused view and clears any pending entry direction.
        if (flow == 1) {
            // 恢复上一次聚焦的组件
            focusState = 0;
            if (lastFocused != null) {
                lastFocused.requestFocus();
            }
        }
    }


    /*
     * 聚焦时缩放项目
     * */
    public void animateFocus(GiftLayer2$ItemView view, boolean focused) {
        // The focused tile is brought to front so its enlarged form overlaps its neighbours. Scale
        // factors are 1.06 for the large tile, 1.1 for achievement and lottery, and 1.12 for grid
        // tiles.
        if (view != null) {
            if (focused) {
                view.bringToFront();
            }
            float big = 1.12f;
            if (view.position == -3) {
                big = 1.06f;
            } else if (view.position == -1 || view.position == -2) {
                big = 1.1f;
            }

            // Achievement and lottery use a view ScaleAnimation held by fillAfter, which leaves
            // scaleX/scaleY untouched. Other tiles animate the scale properties, which removeScale
            // can reset.
            if (view.position == -2 || view.position == -1) {
                final ScaleAnimation sa = new ScaleAnimation(focused ? 1f : big, focused ? big : 1f, focused ? 1f : big, focused ? big : 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                sa.setDuration(200);
                sa.setFillAfter(true);
                sa.setInterpolator(new DecelerateInterpolator());
                view.startAnimation(sa);
            } else {
                ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(
                        view,
                        PropertyValuesHolder.ofFloat("scaleX",
                                focused ? 1.0f : big, focused ? big : 1.0f),
                        PropertyValuesHolder.ofFloat("scaleY",
                                focused ? 1.0f : big, focused ? big : 1.0f));
                anim.setDuration(200);// 动画持续时间
                anim.setRepeatCount(0);// 不重复
                anim.setInterpolator(new DecelerateInterpolator());// 减速插值器
                anim.start();// 开始执行动画
            }
        }
    }

    /**
     * 显示领取福利结果对话框
     *
     * @param info 礼包信息
     */
    public void showGiftDialog(StateInfo info) {
        // Dismissing the previous dialog first keeps at most one result dialog open.
        if (giftDialog != null) {
            giftDialog.dismiss();
        }
        giftDialog = new RewardHintDialog(getAppContext(), 0, info, null, this);
        giftDialog.show();
    }

    /**
     * 请求领取福利
     */
    private void startRequest(ResourceItem2 welfareInfo) {
        // Ignored while a claim runs or when there is no data. Type "1" sends message 11 with 403
        // instead of calling the network. Otherwise loading is set and a claim is posted under a
        // new requestSeq.
        if (!loading && welfareInfo != null) {
            if ("1".equals(welfareInfo.type)) {
                HandlerUtil.sendArg1(null, 11, 403);
            } else {
                this.loading = true;
                setLoading(loading);
                final ApiRequest rc = ApiRequest.buildGiftPackage(welfareInfo.id);
                this.loadRequest = HttpRequests.postAsync(++requestSeq, rc.getAction(), rc.getBody(), new GiftWelfareCallback(this));
            }
        }
    }

    /**
     * The big list is searched first. A match sets both carousel indices, shows that page, focuses
     * the large tile and claims it. Otherwise the grid list is searched: a laid-out tile is
     * focused, scrolled into view and claimed through GiftAddItemTask 100 ms later. A tile not
     * laid out yet is handed to GiftScrollTask after 100 ms from home, or 50 ms otherwise.
     * pendingFuliId is cleared in every case.
     */
    private void focusPendingItem(boolean fromHome) {
        int indexFound = -1;
        if (!TextUtils.isEmpty(pendingFuliId)) {
            // 大福利列表中找到要领取的项目
            if (bigWelfareList != null && bigWelfareList.size() > 0) {
                for (int i = 0; i < bigWelfareList.size(); i++) {
                    if (pendingFuliId.equals(((ResourceItem2) bigWelfareList.get(i)).id)) {
                        indexFound = i;
                        break;
                    }
                }
            }
            if (indexFound >= 0) {
                currentIndex = indexFound;
                GiftLayer2$ItemLarge.setCurrentIndex(largeItem, indexFound);
                largeItem.updateDisplay();
                largeItem.button.requestFocus();
                this.startRequest((ResourceItem2) bigWelfareList.get(indexFound));
            } else {
                // 找到小福利列表项
                if (welfareList != null && welfareList.size() > 0) {
                    for (int i = 0; i < welfareList.size(); i++) {
                        if (pendingFuliId.equals(((ResourceItem2) welfareList.get(i)).id)) {
                            indexFound = i;
                            break;
                        }
                    }
                }
                if (indexFound >= 0) {
                    final ResourceItem2 info = (ResourceItem2) welfareList.get(indexFound);
                    setLoading(true);
                    final View iv = getItemView(indexFound);
                    if (iv != null) {
                        iv.requestFocus();
                        // The button's parent is its ItemView, which is a FrameLayout.
                        final FrameLayout fl = (FrameLayout) iv.getParent();
                        GiftPagerAdapter.scrollToView(focusHelper, fl);
                        // 延迟处理
                        final Runnable task5 = new GiftAddItemTask(this, info);
                        handler.postDelayed(task5, 100);
                    } else {
                        // 滚动"过长"，需要先滚动
                        DebugLog.infoWithTag("zzz", "滚动过长，需要先滚动" + "-indexback=" + indexFound);
                        handler.postDelayed(new GiftScrollTask(this, indexFound, info), fromHome ? 100 : 50);
                    }
                }
            }
        }
        pendingFuliId = "";
    }

    /*
     * 上一次获取焦点的组件
     */
    View lastFocused = null;


    @Override
    public void onEvent(int eventType, int resultCode, Object eventData) {
        // Event type 0 with result 0 and state "1", "5" or "3" posts the same message 11/202
        // asking for layer 206 with param 3; any other combination does nothing.
        if (eventType == 0) {
            if (resultCode == 0 && "1".equals(((StateInfo) eventData).state)) {
                HandlerUtil.sendArg1Varargs(null, 11, 202, new Object[]{"tolayer", 206, "param", 3});
            } else if (resultCode == 0 && "5".equals(((StateInfo) eventData).state)) {
                HandlerUtil.sendArg1Varargs(null, 11, 202, new Object[]{"tolayer", 206, "param", 3});
            } else if (resultCode == 0 && "3".equals(((StateInfo) eventData).state)) {
                HandlerUtil.sendArg1Varargs(null, 11, 202, new Object[]{"tolayer", 206, "param", 3});
            }
        }
    }

    /**
     * 焦点从左侧或右侧移入此层
     */
    @Override
    public void onFocusItem2(boolean fromLeft) {
        // Records the entry direction, then tries to place focus if the view is ready. The
        // remembered index and focusState are cleared only when a target is actually focused.
        super.onFocusItem2(fromLeft);
        // 记录移入方向
        focusState =  (fromLeft ? -1 : 1);
        if (isReady()) {
            int fIndex = resolveFocusIndex();
            // A negative index, NO_INDEX included, returns here. If no active fixed tile matches,
            // focusState stays set.
            if (fIndex < 0) {
                // 负数位置为固定项目
                GiftLayer2$ItemView[] al = new GiftLayer2$ItemView[]{largeItem, achievementItem, lotteryItem};
                for (int i = 0; i < al.length; i++) {
                    GiftLayer2$ItemView v = al[i];
                    if (v != null && v.isActive() && v.position == fIndex) {
                        focusState = 0;
                        if (fromLeft) {
                            leftFocusIndex = NO_INDEX;
                        } else {
                            rightFocusIndex = NO_INDEX;
                        }
                        v.button.requestFocus();
                        break;
                    }
                }
                return;
            }
            View theView = this.getItemView(fIndex);
            if (theView != null) {
                focusState = 0;
                if (fromLeft) {
                    leftFocusIndex = NO_INDEX;
                } else {
                    rightFocusIndex = NO_INDEX;
                }
                theView.requestFocus();
                final FrameLayout fl = (FrameLayout) theView.getParent();
                GiftPagerAdapter.scrollToView(focusHelper, fl);
            } else {
                // The remembered grid cell is not laid out, so the first (from the left) or last
                // (from the right) grid cell is tried instead.
                theView = this.getItemView(fromLeft ? 0 : (layoutManager.getItemCount() - 1));
                if (theView != null) {
                    focusState = 0;
                    if (fromLeft) {
                        leftFocusIndex = NO_INDEX;
                    } else {
                        rightFocusIndex = NO_INDEX;
                    }
                    theView.requestFocus();
                    final FrameLayout fl = (FrameLayout) theView.getParent();
                    GiftPagerAdapter.scrollToView(focusHelper, fl);
                } else {
                    // With nothing focusable yet, scrolling is left to scrollToCurrent and
                    // focusState remains pending.
                    scrollToCurrent();
                }
            }
        }

    }

    /**
     * Returns the button of the cell's first ItemView, or null when that index has no laid-out
     * cell.
     */
    public View getItemView(int index) {
        GridCell part = layoutManager.getItem(index);
        return part != null && part.result != null && !part.result.isEmpty() ? ((GiftLayer2$ItemView) part.result.get(0)).button : null;
    }

    private void scrollToCurrent() {
        // This local shadows the static carousel index; here it holds a scroll offset.
        int currentIndex = 0;
        if (active && focusState != 0) {
            boolean fromLeft = focusState == -1;
            int fIndex = resolveFocusIndex();
            if (fIndex < 0) {
                // 负数位置为固定项目
                GiftLayer2$ItemView[] al = new GiftLayer2$ItemView[]{largeItem, achievementItem, lotteryItem};
                for (int i = 0; i < al.length; i++) {
                    GiftLayer2$ItemView v = al[i];
                    if (v != null && v.isActive() && v.position == fIndex) {
                        focusState = 0;
                        if (fromLeft) {
                            leftFocusIndex = NO_INDEX;
                        } else {
                            rightFocusIndex = NO_INDEX;
                        }
                        v.button.requestFocus();
                        break;
                    }
                }
            }
        }
        // 仍在等待聚焦时滚动到末尾，否则滚动到开头
        if (focusState != 0) {
            Rect r = UIHelper.getLayoutRect(table);
            currentIndex = layoutManager.getContentLength() - r.width();
        }
        layoutManager.refresh(currentIndex, false);
        GoliveViewUtils.removeMessage(handler, 7);
        // Message 7 carries the offset and is re-armed 20 ms later, so only the latest request
        // remains queued.
        HandlerUtil.sendArg1Delayed(handler, 7, currentIndex, 20L);
    }

    @Override
    public void onHide2(int flow) {
        // Cancels any claim, invalidates its sequence number, clears the loading state and stops
        // the carousel timer.
        super.onHide2(flow);
        focusState = 0;
        dismissed = true;
        if (loadRequest != null) {
            loadRequest.cancel();
        }
        requestSeq++;
        if (loading) {
            loading = false;
            setLoading(loading);
        }
        if (largeItem != null && largeItem.isActive()) {
            largeItem.cancelAutoScroll();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }


    @Override
    public void onClick(View view) {
        // Uses the same button-to-message mapping as ItemView.onClick: achievement 402, lottery
        // 401.
        if (achievementItem != null && achievementItem.button == view) {
            HandlerUtil.sendArg1(null, 11, 402);
        }
        if (lotteryItem != null && lotteryItem.button == view) {
            HandlerUtil.sendArg1(null, 11, 401);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Resets only the view's scale properties, not a ScaleAnimation kept by fillAfter.
     */
    public static void removeScale(View view) {
        if (view != null) {
            view.setScaleX(1.0F);
            view.setScaleY(1.0F);
        }
    }

    public static GiftLayer2$ItemLarge getLargeItem(GiftLayer2 layer) {
        return layer.largeItem;
    }

    public static void setFocusState(GiftLayer2 layer, int state) {
        layer.focusState = state;
    }

    public static void requestWelfare(GiftLayer2 layer, ResourceItem2 welfareInfo) {
        layer.startRequest(welfareInfo);
    }

    public static void setActive(GiftLayer2 layer, boolean active) {
        layer.active = active;
    }

    public static GTable getTable(GiftLayer2 layer) {
        return layer.table;
    }

    public static void focusPending(GiftLayer2 layer, boolean fromHome) {
        layer.focusPendingItem(fromHome);
    }

    public static void refreshArrows(GiftLayer2 layer) {
        layer.updateArrows();
    }

    /**
     * Changes only the flag, without calling setLoading as onKey and startRequest do.
     */
    public static void setRequesting(GiftLayer2 layer, boolean loading) {
        layer.loading = loading;
    }

    public static ItemLayoutManager getLayoutManager(GiftLayer2 layer) {
        return layer.layoutManager;
    }

    public static void setLoadingHttp(GiftLayer2 layer, boolean loadingHttp) {
        layer.loadingHttp = loadingHttp;
    }

    public static GiftLayer2$ItemView getLotteryItem(GiftLayer2 layer) {
        return layer.lotteryItem;
    }

    /**
     * Updates only the static index; an existing carousel keeps its own field until
     * setCurrentIndex on ItemLarge is called.
     */
    public static void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public static void setLeftFocusIndex(int index) {
        leftFocusIndex = index;
    }

    public static void scrollToCurrentItem(GiftLayer2 layer) {
        layer.scrollToCurrent();
    }

    public static Handler getHandler(GiftLayer2 layer) {
        return layer.handler;
    }

    public static void setRightFocusIndex(int index) {
        rightFocusIndex = index;
    }

    public static boolean isDismissed(GiftLayer2 layer) {
        return layer.dismissed;
    }

    public static int getMaxItems(GiftLayer2 layer) {
        return layer.maxItems;
    }

    public static GiftLayer2$ItemView getAchievementItem(GiftLayer2 layer) {
        return layer.achievementItem;
    }

    public static int getRequestCount() {
        return requestCount;
    }

    public static int getContentWidth(GiftLayer2 layer) {
        return layer.contentWidth;
    }

    public static int getItemPaddingLeft(GiftLayer2 layer) {
        return layer.paddingLeft;
    }

    public static int getItemPaddingRight(GiftLayer2 layer) {
        return layer.paddingRight;
    }

    public static int getContentHeight(GiftLayer2 layer) {
        return layer.contentHeight;
    }

    public static int getItemPaddingTop(GiftLayer2 layer) {
        return layer.paddingTop;
    }

    public static int getItemPaddingBottom(GiftLayer2 layer) {
        return layer.paddingBottom;
    }

    public static int getFocusState(GiftLayer2 layer) {
        return layer.focusState;
    }

    /**
     * Computed on each call from focusState and the remembered indices, not stored.
     */
    public static int getFocusIndex(GiftLayer2 layer) {
        return layer.resolveFocusIndex();
    }

    public static int getRequestSeq(GiftLayer2 layer) {
        return layer.requestSeq;
    }

    public static Resources getLayerResources(GiftLayer2 layer) {
        return layer.resources5;
    }

    public static ArrayList getBigWelfareList(GiftLayer2 layer) {
        return layer.bigWelfareList;
    }

    public static ArrayList getWelfareList(GiftLayer2 layer) {
        return layer.welfareList;
    }

    public static String getCachePath(GiftLayer2 layer) {
        return layer.cachePath;
    }
}
