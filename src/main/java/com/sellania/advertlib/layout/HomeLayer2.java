/*
 * Drives a home screen layer: a paged carousel tile, two fixed tiles and a horizontally scrolling
 * grid of advert tiles, all placed inside one GTable. onPrepareLoad reads advert text settings,
 * onViewReady builds and positions the tiles and the grid manager, and onShow2 calls loadData,
 * which fills the grid and carousel lists from a cached XML response or else posts an HTTP request
 * whose callback takes over. When focus leaves by D-pad, static left, right and down indices
 * remember the tile; onFocusItem2, getFocusIndex and getHostView later use them to put focus back
 * or scroll the grid. Deferred work is sent as numbered messages to a HomeLayer2Handler built on
 * this layer.
 */
package com.sellania.advertlib.layout;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.sellania.advertlib.AdvertWebActivity;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;
import golive.controls.GTable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import unnamed.DrawableIds2;
import unnamed.Goods;
import unnamed.AdvertCache;
import unnamed.AdvertController;
import unnamed.CloudMaskHelper;
import unnamed.DrawableRes;
import unnamed.GridCell;
import unnamed.GuideManager;
import unnamed.HomeLayer2DataCallback;
import unnamed.HomeLayer2Handler;
import unnamed.HomeLayer2ItemAdapter;
import unnamed.HttpRequests;
import unnamed.IdRes;
import unnamed.ImageCacheManager;
import unnamed.LayoutRes;
import unnamed.HandlerUtil;
import unnamed.AppUtils;
import unnamed.ItemLayoutManager;
import unnamed.ResourceItem;
import unnamed.ApiRequest;
import unnamed.ResponseError;
import unnamed.GoliveViewUtils;
import unnamed.PrefsHelper;
import unnamed.StringRes;
import unnamed.StringResourceIds;
import unnamed.StringUtils;
import unnamed.UserSession;
import unnamed.ViewIds3;
import unnamed.XmlUtil;
import unnamed.TipsResourceStore;

public final class HomeLayer2
        extends Layer2 {
    /**
     * Same value as getLayerId and the 200 sent with the message-26 calls in onKey.
     */
    public static final int layerId = 200;
    /**
     * Static, so the carousel page survives a rebuild of the layer; a new ItemLarge starts from it
     * and setPages resets it to 0 when out of range.
     */
    static int lastPage = 0;
    /**
     * Sentinel meaning nothing is remembered in the three focus indices below.
     */
    private static final int noFocusIndex = -100;
    /**
     * Static focus memory: the index of the tile focused when focus left by D-pad; negative values
     * name fixed tiles, others are grid positions.
     */
    private static int leftFocusIndex = -100;
    private static int rightFocusIndex = -100;
    private static int downFocusIndex = -100;
    /**
     * Incremented before each HTTP request and passed as its id; addLoadingSpinner only reads it.
     */
    private static int requestSeq = 0;
    /**
     * Milliseconds between automatic carousel slides; onPrepareLoad replaces it with any positive
     * configured value.
     */
    int loopInterval = 5000;
    /**
     * Largest page count that still gets one dot per page; above it the carousel shows a counter
     * instead.
     */
    int maxDotCount = 24;
    /**
     * Last button that gained focus, set by ItemView.onFocusChange and reused by onShow2 and
     * onKey.
     */
    View lastFocused = null;
    private boolean refocusOnReturn = false;
    /**
     * Set by onFocusItem2 and left non-zero while a hand-off is pending, so refreshLargeItems and
     * getHostView can finish it later.
     */
    private int focusState = 0; //焦点方向，-1：向左 0：不移动 1：向右
    private final int slideWhat = 7;
    @SuppressLint("HandlerLeak")
    private Handler handler = new HomeLayer2Handler(this);
    /**
     * Set before an HTTP request so later onShow2 calls do not request again; setDataLoaded lets
     * other code change it.
     */
    private boolean dataLoaded = false;
    /**
     * Read by getFocusIndex and getHostView; changed only through setActive.
     */
    private boolean active = false;
    /**
     * Cache file that loadData reads; getXmlPath exposes the path.
     */
    private String xmlPath = ImageCacheManager.getCacheDir() + "/advert_home.xml";
    private Resources resources6;
    private View navHome;
    private GTable table;
    private View leftArrow;
    private View rightArrow;
    private int gridWidth;
    private int gridHeight;
    private int padLeft;
    private int padTop;
    private int padRight;
    private int padBottom;
    private HomeLayer2ItemAdapter scrollHelper;   //广告位的滚动帮助类
    /**
     * Created in onViewReady; loadData, findViewAt and getHostView dereference it, so they need
     * onViewReady to have run.
     */
    private ItemLayoutManager adapter; //广告位的 item
    /**
     * Carousel pages from resource_big entries, handed to largeItem by refreshLargeItems.
     */
    private ArrayList items;      //广告位图片
    private HomeLayer2$ItemLarge largeItem;   //大图轮播项
    private HomeLayer2$ItemView trackItem;          //行程项
    private HomeLayer2$ItemView userItem;          //用户中心项

    public HomeLayer2() {
        super();
    }

    /*焦点和item*/
    public static void setFocusState(HomeLayer2 layer6, int state) {
        layer6.focusState = state;
    }

    public static void setActive(HomeLayer2 layer6, boolean active) {
        layer6.active = active;
    }

    public static void setDataLoaded(HomeLayer2 layer6, boolean loaded) {
        layer6.dataLoaded = loaded;
    }

    public static int getFocusState(HomeLayer2 layer6) {
        return layer6.focusState;
    }

    /*界面组件及数据*/
    public static Resources getResources(HomeLayer2 layer6) {
        return layer6.resources6;
    }

    public static Handler getHandler(HomeLayer2 layer6) {
        return layer6.handler;
    }

    public static GTable getTable(HomeLayer2 layer6) {
        return layer6.table;
    }

    public static ItemLayoutManager getAdapter(HomeLayer2 layer6) {
        return layer6.adapter;
    }

    /**
     * Only returns requestSeq; it changes no state.
     */
    public static int addLoadingSpinner() {
        return requestSeq;
    }

    public static ArrayList getItems(HomeLayer2 layer6) {
        return layer6.items;
    }

    public static HomeLayer2$ItemLarge getLargeItem(HomeLayer2 layer6) {
        return layer6.largeItem;
    }

    public static HomeLayer2$ItemView getTrackItem(HomeLayer2 layer6) {
        return layer6.trackItem;
    }

    public static HomeLayer2$ItemView getUserItem(HomeLayer2 layer6) {
        return layer6.userItem;
    }

    /**
     * Recomputes arrow visibility from the grid's current scroll position.
     */
    public static void refreshArrows(HomeLayer2 layer6) {
        layer6.updateArrows();
    }

    public static String getXmlPath(HomeLayer2 layer6) {
        return layer6.xmlPath;
    }

    public static int getGridWidth(HomeLayer2 layer6) {
        return layer6.gridWidth;
    }

    public static int getGridHeight(HomeLayer2 layer6) {
        return layer6.gridHeight;
    }

    public static int getPadLeft(HomeLayer2 layer6) {
        return layer6.padLeft;
    }

    public static int getPadTop(HomeLayer2 layer6) {
        return layer6.padTop;
    }

    public static int getPadRight(HomeLayer2 layer6) {
        return layer6.padRight;
    }

    public static int getPadBottom(HomeLayer2 layer6) {
        return layer6.padBottom;
    }

    /*焦点*/
    public static int getFocusIndexOf(HomeLayer2 layer6) {
        return layer6.getFocusIndex();
    }

    public static void setLeftFocus(int index) {
        leftFocusIndex = index;
    }

    public static void setRightFocus(int index) {
        rightFocusIndex = index;
    }

    /**
     * 刷新滚动页面
     */
    public static void refreshLayerItems(HomeLayer2 layer6) {
        // Passes the carousel pages to largeItem after finishing any pending focus hand-off.
        layer6.refreshLargeItems();
    }

    /**
     * Sets only the static value; a live carousel's currentPage is not changed.
     */
    public static void setLastPage(int position) {
        lastPage = position;
    }

    /**
     * 滚动页面
     */
    public static void scrollLayer(HomeLayer2 layer6) {
        // Runs getHostView: the pending fixed-tile hand-off and the grid scroll.
        layer6.getHostView();
    }

    /*获取数据*/
    private void loadData() {
        // Returns when a request is already out, carousel pages exist or the grid already has
        // items.
        if (dataLoaded || (items != null && !items.isEmpty())
                || !adapter.isEmpty()
                ) {
            return;
        }
        // A fresh list even if an empty one existed; carousel pages parsed from the cache stay in
        // it even when the HTTP path is taken afterwards.
        items = new ArrayList();
        HomeLayer2 host = this;
        boolean good = false;
        // 从缓存中读
        if (!good && AdvertCache.exists(xmlPath)) {
            String xml = AdvertCache.read(xmlPath);
            if (!StringUtils.isBlank(xml)) {
                try {
                    Document doc = XmlUtil.parse(xml);
                    if (ResponseError.isSuccess(doc)) {
                        NodeList resourceNodes =
                                XmlUtil.selectNodes(doc, "/response/data/resource");
                        if (resourceNodes != null && resourceNodes.getLength() > 0) {
                            for (int index = 0, count = resourceNodes.getLength(); index < count; ++index) {
                                ResourceItem item =
                                        ResourceItem.fromNode(resourceNodes.item(index));
                                // Grid entries need a supported type and the show flag; carousel
                                // entries below need only a supported type.
                                if (item != null && item.isSupportedType() && item.show) {
                                    adapter.addItem(item);
                                }
                            }
                        }
                        resourceNodes =
                                XmlUtil.selectNodes(doc, "/response/data/resource_big");
                        if (resourceNodes != null && resourceNodes.getLength() > 0) {
                            for (int index = 0, count = resourceNodes.getLength(); index < count; ++index) {
                                ResourceItem item =
                                        ResourceItem.fromNode(resourceNodes.item(index));
                                if (item != null && item.isSupportedType()) {
                                    items.add(item);
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // Evaluated in finally so items added before a parse failure still count; the
                    // cache wins only if it produced at least one grid item, carousel pages alone
                    // are not enough.
                    if (!adapter.isEmpty()) {
                        good = true;
                    }
                }
            }
        }
        if (!good) {
            // 尝试加载新内容
            log("read http data");
            // Marked before posting so a repeated onShow2 while the request is out returns early.
            dataLoaded = true;
            setLoadingVisible(true);
            ApiRequest m2 = ApiRequest.buildRecomendResources();
            // The pre-incremented sequence gives each request a new id; HomeLayer2DataCallback
            // receives the outcome.
            HttpRequests.postAsync(
                    ++requestSeq, m2.getAction(),
                    m2.getBody(), new HomeLayer2DataCallback(host));
        } else {
            setLoadingVisible(false);
            // Posts message 1 to the layer's handler instead of waiting for a network reply.
            HandlerUtil.sendEmpty(handler, 1);
            log("read cache data");
        }
    }

    /**
     * 刷新大的滚动页面
     */
    private void refreshLargeItems() {
        // A pending hand-off (focusState non-zero) is resolved first; an empty or missing list
        // leaves the carousel as it was.
        if (focusState != 0) {
            getHostView();
        }
        if (items == null || items.isEmpty()) {
            return;
        }
        largeItem.setPages(items);
    }

    /**
     * 更新左右箭头
     */
    private void updateArrows() {
        if (table != null) {
            final View hostView = table.getHScrollView();
            Rect me = UIHelper.getLayoutRect(table);
            // With scrollX 0, table width 1840 and content length 2400 the left arrow hides and
            // the right shows; at scrollX 560 the right arrow hides too, since 560 + 1840 is not
            // below 2400.
            UIHelper.setVisible(leftArrow, hostView.getScrollX() > 0);
            UIHelper.setVisible(rightArrow,
                    hostView.getScrollX() + me.width()
                            < adapter.getContentLength());
        }
    }

    private HomeLayer2$ItemView createItem(
            Context context6, int index,
            int width, int height,
            int offsetLeft, int offsetTop,
            int offsetRight, int offsetBottom,
            int imageResId, float cornerRadius) {
        // Every size and offset is zoomed here, while cornerRadius is passed through unchanged, so
        // callers scale it themselves.
        UIHelper.ZoomMode zoom = UIHelper.ZoomMode.KeepHV;
        return new HomeLayer2$ItemView(this, context6, index,
                UIHelper.zoomPositiveWidth(width, zoom),
                UIHelper.zoomPositiveHeight(height, zoom),
                UIHelper.zoomPositiveWidth(offsetLeft, zoom),
                UIHelper.zoomPositiveHeight(offsetTop, zoom),
                UIHelper.zoomPositiveWidth(offsetRight, zoom),
                UIHelper.zoomPositiveHeight(offsetBottom, zoom),
                imageResId, cornerRadius);
    }

    /**
     * Maps a button back to its tile through its direct parent; null for a null view, a detached
     * view or a parent that is not an ItemView.
     */
    private HomeLayer2$ItemView itemOf(View view) {
        if (view == null) {
            return null;
        }
        ViewParent me = view.getParent();
        if (me == null || !(me instanceof HomeLayer2$ItemView)) {
            return null;
        }
        return (HomeLayer2$ItemView) me;
    }

    /**
     * 获得/失去焦点时的缩放动画
     */
    public void animateScale(HomeLayer2$ItemView item, boolean hasFocus) {
        if (item == null) {
            return;
        }
        // Brought to the front so the enlarged tile draws over its neighbours.
        if (hasFocus) {
            item.bringToFront();
        }
        // The carousel (-3) grows to 1.06, the fixed tiles -1 and -2 to 1.1, and every other tile
        // to 1.12.
        float scale;
        if (item.index == -3) {
            scale = 1.06f;
        } else if (item.index != -1 && item.index != -2) {
            scale = 1.12f;
        } else {
            scale = 1.1f;
        }
        // Tiles -1 and -2 use a view ScaleAnimation with fillAfter, which keeps the end scale
        // drawn without changing the view's scale properties; the rest animate scaleX and scaleY.
        // Both run 200 ms, from 1 to the scale on focus and back to 1 on loss.
        if (item.index != -1 && item.index != -2) {
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(item,
                    PropertyValuesHolder.ofFloat("scaleX",
                            hasFocus ? 1.0f : scale, hasFocus ? scale : 1.0f),
                    PropertyValuesHolder.ofFloat("scaleY",
                            hasFocus ? 1.0f : scale, hasFocus ? scale : 1.0f));
            animator.setDuration(200L);
            animator.setRepeatCount(0);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        } else {
            ScaleAnimation animation = new ScaleAnimation(
                    hasFocus ? 1.0f : scale, hasFocus ? scale : 1.0f,
                    hasFocus ? 1.0f : scale, hasFocus ? scale : 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200L);
            animation.setFillAfter(true);
            animation.setInterpolator(new DecelerateInterpolator());
            item.startAnimation(animation);
        }
    }

    /**
     * Runs before the views exist: shows the loading state, sends message 25 and reads the
     * configured interval and dot limit.
     */
    @Override
    protected void onPrepareLoad() {
        setLoadingVisible(true);
        HandlerUtil.sendEmpty(null, 25);
        String text;
        text = TipsResourceStore.getAdvertText("home_loop_time");
        // Only a positive result replaces loopInterval, so 0 or a negative value keeps the current
        // interval.
        int count = AppUtils.parseInt(text, 5 * 1000);
        if (count > 0) {
            loopInterval = count;
        }
        text = TipsResourceStore.getAdvertText("home_dot_count");
        count = AppUtils.parseInt(text, 24);
        // Accepted only above 1, so a value of 1 keeps the previous limit.
        if (count > 1) {
            maxDotCount = count;
        }
    }

    @Override
    protected void onLoadBackground() {
        // Preloads the two fixed tiles' images, which onViewReady then assigns to their bgImage
        // views.
        GoliveViewUtils.loadResourceBitmap(
                DrawableIds2.t_home_track,
                ImageCacheManager.getDisplayOptions());
        GoliveViewUtils.loadResourceBitmap(
                DrawableIds2.t_home_user,
                ImageCacheManager.getDisplayOptions());
    }

    /**
     * Looks up the views, builds the three fixed tiles and configures the grid manager; loadData
     * uses the adapter created here, so this must precede onShow2.
     */
    @Override
    public void onViewReady() {
        HandlerUtil.sendEmpty(null, 25);
        final Context context6 = this.getAppContext();
        UIHelper.ZoomMode zoom = UIHelper.ZoomMode.KeepHV;
        resources6 = this.getResourcesOf();
        navHome = ImageCacheManager.getActivity()
                .findViewById(ViewIds3.g_nav_home);
        table = (GTable) findView(
                ViewIds3.gTable);
        leftArrow = findView(ViewIds3.imgLeft);
        rightArrow = findView(ViewIds3.imgRight);

        // 大页面
        largeItem = new HomeLayer2$ItemLarge(this,
                context6, -3,
                UIHelper.zoomPositiveWidth(800, zoom),
                UIHelper.zoomPositiveHeight(450, zoom),
                UIHelper.zoomPositiveWidth(60, zoom),
                UIHelper.zoomPositiveHeight(61, zoom),
                UIHelper.zoomPositiveWidth(60, zoom),
                UIHelper.zoomPositiveHeight(61, zoom),
                DrawableIds2.t_home_focus_3, UIHelper.scaleMinAsFloat(10));
        // Track (-2) and user (-1) tiles share a 392 by 180 content size with 53 and 54 offsets;
        // the carousel above is zoomed inline rather than through createItem.
        trackItem = this.createItem(
                context6, -2,
                392, 180, 53, 54, 53, 54,
                DrawableIds2.t_home_focus_2, UIHelper.scaleMinAsFloat(14));
        userItem = this.createItem(
                context6, -1,
                392, 180, 53, 54, 53, 54,
                DrawableIds2.t_home_focus_2, UIHelper.scaleMinAsFloat(14));
        // Only the track and user tiles are enabled now; the carousel becomes enabled when
        // setPages first runs.
        trackItem.setItemEnabled(true);
        userItem.setItemEnabled(true);
        // Generated ids let the next-focus-down links refer to these buttons: carousel down goes
        // to track, and both fixed tiles go down to the navigation home view.
        largeItem.button.setId(GoliveViewUtils.generateViewId());
        trackItem.button.setId(GoliveViewUtils.generateViewId());
        userItem.button.setId(GoliveViewUtils.generateViewId());
        trackItem.button.setText(StringResourceIds.home_track);
        userItem.button.setText(StringResourceIds.home_user_center);
        largeItem.button.setNextFocusDownId(
                trackItem.button.getId());
        trackItem.button.setNextFocusDownId(
                ViewIds3.g_nav_home);
        userItem.button.setNextFocusDownId(
                ViewIds3.g_nav_home);
        // The badge shows when the calendar flag is on and today differs from the last stored
        // date.
        UIHelper.setVisible(trackItem.redDot, this.isCalendarChanged());
        GoliveViewUtils.setImageResourceWithOptions(trackItem.bgImage,
                DrawableIds2.t_home_track,
                ImageCacheManager.getDisplayOptions());
        GoliveViewUtils.setImageResourceWithOptions(userItem.bgImage,
                DrawableIds2.t_home_user,
                ImageCacheManager.getDisplayOptions());

        // 内容区
        padLeft = UIHelper.zoomHorizontal(58, zoom);
        padTop = UIHelper.zoomVertical(58, zoom);
        padRight = UIHelper.zoomHorizontal(58, zoom);
        padBottom = UIHelper.zoomVertical(57, zoom);
        // Each grid cell is the 270 by 310 content plus padding; the negative spacings overlap the
        // padded cells, leaving 58 + 58 - 86 = 30 units horizontally and 58 + 57 - 84 = 31
        // vertically between neighbouring contents.
        gridWidth = UIHelper.zoomPositiveWidth(270, zoom)
                + padLeft + padRight;
        gridHeight = UIHelper.zoomPositiveHeight(310, zoom)
                + padTop + padBottom;
        scrollHelper = new HomeLayer2ItemAdapter(this);
        adapter = new ItemLayoutManager(table, true);
        adapter.setItemLoader(scrollHelper, scrollHelper);
        adapter.setItemWidth(gridWidth);
        adapter.setItemHeight(gridHeight);
        adapter.setSpacingX(UIHelper.zoomHorizontal(-86, zoom));
        adapter.setSpacingY(UIHelper.zoomVertical(-84, zoom));
        adapter.setFixedLength(gridWidth - padLeft - padRight);
        // Start positions are moved back by the padding so the first cell's content begins at 908
        // by 178 in design units.
        adapter.setStartX(UIHelper.zoomHorizontal(908, zoom) - padLeft);
        adapter.setStartY(UIHelper.zoomVertical(178, zoom) - padTop);
        adapter.setCircular(false);
        adapter.setColumns(2);
        UIHelper.zoomAndApplyRect2(leftArrow, -10, 470, 55, 78, zoom);
        UIHelper.zoomAndApplyRect2(rightArrow, 1876, 470, 55, 78, zoom);
        // The table spans the screen width less 40 on each side and the full screen height.
        UIHelper.zoomAndApplyRect2(table, 40,
                0, UIHelper.getScreenWidth() - 40 - 40,
                UIHelper.getScreenHeight(), zoom);
        FrameLayout container6 = table.getContainer();
        // The fixed tiles live in the table's scroll container, so they scroll together with the
        // grid.
        container6.addView(largeItem);
        container6.addView(trackItem);
        container6.addView(userItem);
        UIHelper.zoomViewSize3(largeItem, 22, 116, zoom);
        UIHelper.zoomViewSize3(trackItem, 28, 588, zoom);
        UIHelper.zoomViewSize3(userItem, 437, 588, zoom);
    }

    /**
     * Arriving from layer 1 always clears focusState and refocuses lastFocused; other sources
     * refocus only after handleAction set refocusOnReturn, and the flag is cleared on every show.
     */
    @Override
    public void onShow2(int fromLayerId) {
        super.onShow2(fromLayerId);

        AdvertController.setAdvertAllowSkip(true);
        CloudMaskHelper.getInstance().fetchTypeTen();
        GuideManager.getInstance().requestCategory(200);
        loadData();

        // Restarts the slide timer that onHide2 stopped; the carousel is enabled once it has
        // pages.
        if (largeItem != null && largeItem.isItemEnabled()) {
            largeItem.startAutoSlide();
        }

        if (fromLayerId == 1) {
            focusState = 0;
            if (lastFocused != null) {
                lastFocused.requestFocus();
            }
        } else if (refocusOnReturn && lastFocused != null) {
            lastFocused.requestFocus();
        }
        refocusOnReturn = false;
    }

    @Override
    public int getLayerId() {
        return 200;
    }

    @Override
    protected String getLayerName() {
        return "HomeLayer";
    }

    @Override
    public int getLoadMode() {
        return 2;
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes.layer_home2;
    }

    @Override
    public boolean needsBackgroundLoad() {
        return true;
    }

    /**
     * Intercepts D-pad moves that leave the layer and records which tile had focus so onFocusItem2
     * or the Up branch can return to it; everything else goes to the superclass.
     */
    @Override
    public boolean onKey(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) { // 左
            // Only the track tile and the carousel hand focus out to the left; the user tile is
            // not listed, so Left there goes to the superclass.
            HomeLayer2$ItemView[] items = {
                    trackItem,
                    largeItem,
            };
            for (int index = 0; index < items.length; ++index) {
                HomeLayer2$ItemView item = items[index];
                if (item == null || !item.isItemEnabled()) {
                    continue;
                }
                if (item.button.isFocused()) {
                    // Sends message 26 with 1 and this layer's id; returning true consumes the
                    // key.
                    HandlerUtil.sendArgs(null, 26, 1, 200);
                    leftFocusIndex = item.index;
                    return true;
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) { // 右
            // Buttons carrying the tag_6 tag hand focus out to the right; the remembered index is
            // that tile's own, or the sentinel when the button is not inside an ItemView.
            if (lastFocused != null
                    && lastFocused.isFocused()
                    && lastFocused.getTag(ViewIds3.tag_6) != null) {
                HandlerUtil.sendArgs(null, 26, 3, 200);
                HomeLayer2$ItemView imgInner = itemOf(lastFocused);
                rightFocusIndex = (imgInner != null ?
                        imgInner.index : noFocusIndex);
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) { // 下
            // Down is only recorded, not consumed: the superclass still handles the key.
            if (lastFocused != null
                    && lastFocused.isFocused()
                    && lastFocused.getNextFocusDownId() == ViewIds3.g_nav_home) {
                HomeLayer2$ItemView imgInner = itemOf(lastFocused);
                downFocusIndex = (imgInner != null ?
                        imgInner.index : noFocusIndex);
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) { // 上
            // Up from the navigation home view returns to the tile remembered on Down and clears
            // the record so it is used once; an unresolved index leaves the key to the superclass
            // and keeps the record.
            if (navHome != null && navHome.isFocused()
                    && downFocusIndex != noFocusIndex) {
                HomeLayer2$ItemView item = findItemByIndex(
                        downFocusIndex);
                if (item != null) {
                    downFocusIndex = noFocusIndex;
                    item.button.requestFocus();
                    return true;
                }
            }
        }
        return super.onKey(keyCode);
    }

    /**
     * hasFocus true reads the index remembered on Left, false the one from Right, through
     * focusState -1 or 1; when the layer is not ready the state stays set so getHostView can
     * finish later.
     */
    @Override
    public void onFocusItem2(boolean hasFocus) {
        super.onFocusItem2(hasFocus);
        focusState = (hasFocus ? -1 : 1);
        if (!isReady()) {
            return;
        }
        int index = getFocusIndex();

        // Negative indices name fixed tiles; if no enabled tile matches, the method stops here
        // without touching the grid.
        if (index < 0) {
            HomeLayer2$ItemView[] items = {
                    largeItem,
                    trackItem,
                    userItem
            };
            for (int ix = 0; ix < items.length; ++ix) {
                HomeLayer2$ItemView item = items[ix];
                if (item == null || !item.isItemEnabled()) {
                    continue;
                }
                if (item.index == index) {
                    focusState = 0;
                    if (hasFocus) {
                        leftFocusIndex = noFocusIndex;
                    } else {
                        rightFocusIndex = noFocusIndex;
                    }
                    item.button.requestFocus();
                    return;
                }
            }
            return;
        }

        // A non-negative index focuses that grid cell's button and centres its tile; the
        // remembered index for this direction is cleared so it is used once.
        View heard = findViewAt(index);
        if (heard != null) {
            focusState = 0;
            if (hasFocus) {
                leftFocusIndex = noFocusIndex;
            } else {
                rightFocusIndex = noFocusIndex;
            }
            heard.requestFocus();
            FrameLayout item = (FrameLayout) heard.getParent();
            HomeLayer2ItemAdapter.centerViewOf(
                    scrollHelper, item);
            return;
        }

        // When the remembered cell is missing, falls back to the first cell for hasFocus true and
        // the last cell otherwise; a remembered 7 with 5 cells and hasFocus false focuses cell 4.
        int ix = (hasFocus ? 0 : adapter.getItemCount() - 1);
        heard = findViewAt(ix);
        if (heard != null) {
            focusState = 0;
            if (hasFocus) {
                leftFocusIndex = noFocusIndex;
            } else {
                rightFocusIndex = noFocusIndex;
            }
            heard.requestFocus();
            FrameLayout item = (FrameLayout) heard.getParent();
            HomeLayer2ItemAdapter.centerViewOf(
                    scrollHelper, item);
            return;
        }

        // 如果两边都没有要滚动的，就滚到最后面
        getHostView();
    }

    /**
     * Cancels any pending hand-off and the carousel timer while the layer is hidden.
     */
    @Override
    public void onHide2(int nextLayerId) {
        super.onHide2(nextLayerId);
        focusState = 0;
        if (largeItem != null && largeItem.isItemEnabled()) {
            largeItem.stopAutoSlide();
        }
    }

    /**
     * Returns the button of the first view in the grid cell at position, cast to ItemView, or null
     * when the manager has no such cell or the cell holds no views.
     */
    public View findViewAt(int position) {
        GridCell mapCell = adapter.getItem(position);
        if (mapCell == null || mapCell.result == null
                || mapCell.result.isEmpty()) {
            return null;
        }
        HomeLayer2$ItemView holder = (HomeLayer2$ItemView)
                mapCell.result.get(0);
        return holder.button;
    }

    /**
     * Enabled fixed tiles are matched first; a non-negative index then resolves through the grid
     * cell's button to its tile, and any other index gives null.
     */
    private HomeLayer2$ItemView findItemByIndex(int index) {
        HomeLayer2$ItemView[] items = {
                largeItem,
                trackItem,
                userItem,
        };
        for (int ix = 0; ix < items.length; ++ix) {
            HomeLayer2$ItemView item = items[ix];
            if (item == null || !item.isItemEnabled()) {
                continue;
            }
            if (item.index == index) {
                return items[ix];
            }
        }
        if (index >= 0) {
            View view = findViewAt(index);
            return this.itemOf(view);
        }
        return null;
    }

    /**
     * Returns the remembered index for the current direction, left when focusState is -1 and right
     * otherwise. Only when nothing is remembered and the layer is active does it choose a default:
     * for left the carousel, else the track tile; otherwise the last grid cell, else the carousel,
     * else the user tile. It can still return the sentinel.
     */
    private int getFocusIndex() {
        int leftFocus = focusState == -1 ?
                leftFocusIndex : rightFocusIndex;
        if (leftFocus != noFocusIndex || !active) {
            return leftFocus;
        }
        // 计算最后的焦点
        if (focusState == -1) {
            if (largeItem != null && largeItem.isItemEnabled()) {
                leftFocus = largeItem.index;
            } else if (trackItem != null && trackItem.isItemEnabled()) {
                leftFocus = trackItem.index;
            }
        } else {
            if (adapter != null && adapter.getItemCount() > 0) {
                leftFocus = adapter.getItemCount() - 1;
            } else if (largeItem != null && largeItem.isItemEnabled()) {
                leftFocus = largeItem.index;
            } else if (userItem != null && userItem.isItemEnabled()) {
                leftFocus = userItem.index;
            }
        }
        return leftFocus;
    }

    /**
     * Finishes a pending hand-off to a fixed tile, then scrolls the grid to the far end while
     * focusState is still non-zero, or back to 0 otherwise; the refresh happens now, and message 5
     * with the same offset is re-posted after 20 ms, replacing any pending one.
     */
    private void getHostView() {
        if (active && focusState != 0) {
            boolean isLeft = (focusState == -1);
            int index = getFocusIndex();

            if (index < 0) {
                HomeLayer2$ItemView[] items = {
                        largeItem,
                        trackItem,
                        userItem
                };
                for (int ix = 0; ix < items.length; ++ix) {
                    HomeLayer2$ItemView item = items[ix];
                    if (item == null || !item.isItemEnabled()) {
                        continue;
                    }
                    if (item.index == index) {
                        focusState = 0;
                        if (isLeft) {
                            leftFocusIndex = noFocusIndex;
                        } else {
                            rightFocusIndex = noFocusIndex;
                        }
                        item.button.requestFocus();
                        break;
                    }
                }
            }
        }
        int toScrollX = 0;
        if (focusState != 0) {
            final Rect mine = UIHelper.getLayoutRect(table);
            // The far end is content length minus visible width, for example 2600 - 1840 = 760.
            toScrollX = adapter.getContentLength()
                    - mine.width();
        }
        adapter.refresh(toScrollX, false);
        GoliveViewUtils.removeMessage(handler, 5);
        HandlerUtil.sendArg1Delayed(handler, 5,
                toScrollX, 20L);
    }

    /**
     * Active only while the flag reads "y" in any case; a never-stored date is null, which
     * equalsIgnoreCase treats as different, so the badge shows until the first track click.
     */
    private boolean isCalendarChanged() {
        String indeedNews = TipsResourceStore.getAdvertText("home_calendar_new");
        if ("y".equalsIgnoreCase(indeedNews)) {
            String oldDate = PrefsHelper.getStringPref("home_calendar_new");
            String todayDate = todayString();
            boolean indeed = !todayDate.equalsIgnoreCase(oldDate);   //比较今天与上次记录的日期
            return indeed;
        }
        return false;
    }

    /**
     * Stores today as seen and recomputes, which now gives false and hides the badge; does nothing
     * while the flag is off.
     */
    final void refreshCalendarBadge() {
        String indeedNews =
                TipsResourceStore.getAdvertText("home_calendar_new");
        if ("y".equalsIgnoreCase(indeedNews)) {
            String todayDate = todayString();
            PrefsHelper.putStringPref("home_calendar_new",
                    todayDate);
            UIHelper.setVisible(trackItem.redDot,
                    isCalendarChanged());
        }
    }

    /**
     * Prefers UserSession.lastSyncDate and falls back to the device clock; Calendar.MONTH counts
     * from 0, hence the +1, and no zero padding is added, so month 3 becomes "3".
     */
    private String todayString() {
        Date today = UserSession.lastSyncDate;
        if (today == null) {
            today = new Date();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        return year + "-" + month + "-" + day;
    }

    /**
     * Dispatches on the type string: types 1, 2, 5, 6, 7 and 8 set refocusOnReturn so onShow2
     * restores focus on return, while 3, 4 and 9 do not; null data and unknown types do nothing.
     */
    void handleAction(ResourceItem data) {
        if (data == null) {
            return;
        }
        final String actionType = data.type;
        if ("1".equalsIgnoreCase(actionType)) {
            refocusOnReturn = true;
            Goods p = new Goods();
            p.id = data.id;
            // Special goods use 502 and others 501; the Goods object carries only the id.
            HandlerUtil.sendArg1Obj(null, 11,
                    data.isSpecialGoods() ? 502 : 501, p);
        } else if ("2".equalsIgnoreCase(actionType)) {
            refocusOnReturn = true;
            HandlerUtil.sendArg1Varargs(null, 26, 1,
                    new Object[]{"adid", data.id});
        } else if ("3".equalsIgnoreCase(actionType)) {
            openUrl(data.externalUrl);
        } else if ("4".equalsIgnoreCase(actionType)) {
            HandlerUtil.sendArg1Varargs(null, 26, 4,
                    new Object[]{"fuliid", data.id});
        } else if ("5".equalsIgnoreCase(actionType)) {
            refocusOnReturn = true;
            HandlerUtil.sendArg1(null, 11, 403);
        } else if ("6".equalsIgnoreCase(actionType)) {
            refocusOnReturn = true;
            HandlerUtil.sendArg1(null, 11, 402);
        } else if ("7".equalsIgnoreCase(actionType)) {
            refocusOnReturn = true;
            HandlerUtil.sendArg1(null, 11, 401);
        } else if ("8".equalsIgnoreCase(actionType)) {
            refocusOnReturn = true;
            HandlerUtil.sendArgs(null, 26, 3, 200);
        } else if ("9".equalsIgnoreCase(actionType)) {
            HandlerUtil.sendArg1Varargs(null, 26, 5,
                    new Object[]{"classid", data.id});
        }

    }

    /**
     * Blank URLs are ignored; with use_inner_webview set to "y" the URL opens in AdvertWebActivity
     * under the extra golive_advert_url, otherwise an ACTION_VIEW intent goes to an external
     * browser.
     */
    private void openUrl(String url) {
        if (StringUtils.isBlank(url)) {
            return;
        }
        final String useInnerWebViewValue =
                TipsResourceStore.getAdvertText("use_inner_webview");
        if ("y".equalsIgnoreCase(useInnerWebViewValue)) {
            // 用内置网页打开
            Context context9 = ImageCacheManager.getActivity();
            Intent intent = new Intent(context9,
                    AdvertWebActivity.class);
            intent.putExtra(
                    "golive_advert_url", url);
            context9.startActivity(intent);
        } else {
            try {
                // 唤醒系统浏览器打开
                Context context9 = ImageCacheManager.getActivity();
                Intent intent = new Intent(
                        Intent.ACTION_VIEW);
                intent.addFlags(Intent.
                        FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
                // 优先选用包名含特定标识的浏览器，否则用第一个浏览器
                try {
                    final PackageManager packMan =
                            context9.getPackageManager();
                    Intent browserIntent = new Intent(
                            Intent.ACTION_MAIN);
                    browserIntent.addCategory(
                            Intent.CATEGORY_APP_BROWSER);
                    List<ResolveInfo> browsInfo =
                            packMan.queryIntentActivities(
                                    browserIntent, 0);
                    if (browsInfo != null) {
                        String preferredPkg = null;
                        String firstPkg = null;
                        for (int index = 0; index <
                                browsInfo.size(); ++index) {
                            ResolveInfo info =
                                    browsInfo.get(index);
                            String pkgName = info.activityInfo.packageName;
                            if (index == 0) {
                                firstPkg = pkgName;
                            }
                            // When several packages match the marker, the last one wins; firstPkg
                            // keeps the first entry the package manager returned.
                            if (pkgName != null &&
                                    pkgName.toLowerCase().contains(".tcl.")) {
                                preferredPkg = pkgName;
                            }
                        }
                        if (!StringUtils.isBlank(preferredPkg)) {
                            intent.setPackage(preferredPkg);
                        } else if (!StringUtils.isBlank(firstPkg)) {
                            intent.setPackage(firstPkg);
                        }
                    }
                } catch (Exception ex) {
                    // If the browser query fails, the intent keeps no package and the system
                    // chooses the handler.
                    ex.printStackTrace();
                }
                context9.startActivity(intent);
            } catch (Exception ex) {
                // Reached when starting the activity throws, for example when no app handles the
                // URL; the failure text is shown through message 3.
                ex.printStackTrace();
                log("没有浏览器app，无法打开：" + url);
                HandlerUtil.sendArgs(null, 3,
                        StringResourceIds.home_fail_open_url,
                        80);
            }
        }

    }
}
