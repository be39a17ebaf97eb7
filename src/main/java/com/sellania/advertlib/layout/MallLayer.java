/*
 * Runs a D-pad driven mall screen with a scrolling category list on the left and a horizontally
 * scrolling product grid on the right. Showing the layer requests the category list once through
 * loadClasses; populateClasses then builds one nav view per category, picks the selected one, and
 * either focuses it or requests its products through switchClass2. Static counters and static
 * accessors expose private state and methods to the handler, callbacks, adapter and nav views
 * built around this layer. onKey overrides focus movement at the grid edges, between the grid and
 * the categories, and to and from the mall nav view outside this layout.
 */
package com.sellania.advertlib.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import golive.common.UIHelper;
import golive.controls.GGridView;
import golive.controls.GHorizontalScrollView;

import java.util.ArrayList;

import unnamed.StringUtils;
import unnamed.GridItem;
import unnamed.HttpRequests;
import unnamed.ImageCacheManager;
import unnamed.DrawableIds;
import unnamed.ViewIds2;
import unnamed.LayoutRes;
import unnamed.CloudMaskHelper;
import unnamed.HandlerUtil;
import unnamed.GoliveViewUtils;
import unnamed.ApiRequest;
import unnamed.LayerHandler;
import unnamed.LayerClassifyCallback;
import unnamed.LayerGoodsCallback;
import unnamed.MallCategory;
import unnamed.MallNavItemView;
import unnamed.MallItemAdapter;
import unnamed.MallItemInfo;
import unnamed.BringToFrontTask;
import unnamed.CornerBitmapDisplayer;

public final class MallLayer extends Layer2 implements View.OnFocusChangeListener {
    public static final int DELAY_MS = 500;
    /**
     * Static, so the chosen category survives across showings and instances; it indexes classList
     * children and is replaced by 0 wherever it falls outside the child range.
     */
    private static int selectedClassIndex = 0;
    /**
     * Grid index to focus the next time focus enters the layer without keyDown; -1 means none. The
     * right key at the grid's right edge sets it, and onFocusItem2 consumes it.
     */
    private static int pendingItemIndex = -1;
    /**
     * Raised before each category request and passed to postAsync as that request's sequence
     * number.
     */
    private static int loadRequestSeq = 0;
    /**
     * Raised by resetGrid and again just before the product request in switchClass2, so one switch
     * raises it twice: from 4, resetGrid makes it 5 and the request is posted with 6.
     */
    private static int switchRequestSeq = 0;
    private ImageView leftBackground;
    private View upButton;
    private View downButton;
    private View leftButton;
    private View rightButton;
    private ScrollView classScroll;
    private LinearLayout classList;
    private View classFocusView;
    private GGridView gridTable;
    private MallItemAdapter gridAdapter;
    /**
     * Category code from the "classid" extra; blanked to "" once matched so that only one match
     * applies.
     */
    private String requestedClassId;
    private View defaultFocusView;
    private Resources resources12;
    private int gapX;
    private int gapY;
    private int paddingX;
    private int paddingY;
    private int cellWidth;
    private int cellHeight;
    private DisplayImageOptions adapterConfig;
    /**
     * Raw list of MallCategory entries; loadClasses replaces it with a new empty list, and
     * populateClasses reads it.
     */
    private ArrayList classItems;
    private View navMallView;
    /**
     * While true, the right key from a category is consumed instead of entering the grid.
     */
    private boolean busy = false;
    /**
     * Grid index remembered when the down key leaves the grid for navMallView; the up key from
     * navMallView returns to it and resets it to -1.
     */
    private int savedGridIndex = -1;
    /**
     * Values used here: -1 when focus entered with keyDown, 1 when it entered otherwise, and 0
     * once a view has been given focus; scrollGrid scrolls to the end only for 1.
     */
    private int focusState = 0;
    /**
     * scrollGrid clears it; setGridReady is the only other writer in this class.
     */
    private boolean gridReady = true;
    private int iconDp = 16;
    @SuppressLint({"HandlerLeak"})
    private Handler handler = new LayerHandler(this);
    private boolean classLoading = false;
    /**
     * Index of the category whose products were last requested; switchClass2 ignores a repeat
     * request for the same index.
     */
    private int switchIndex = -1;
    /**
     * Set by switchClass2 and cleared through setSwitching; while true, onKey blocks right moves
     * into the grid and onFocusItem2 skips its category fallback.
     */
    private boolean switching = false;
    /**
     * The grid item view onKey treats as the focused grid cell; resetGrid nulls it because its
     * views are cleared.
     */
    private View focusedItemView = null;
    private View lastFocusedView = null;
    /**
     * Key code of the last key that arrived while focusedItemView held focus, otherwise 0.
     */
    private int lastKeyCode = 0;

    public static int getLoadRequestSeq() {
        return loadRequestSeq;
    }

    /**
     * Sizes views in design pixels scaled by UIHelper's KeepHV zoom. The category list is 6 units
     * of 85 design pixels (510 before scaling) tall, placed just under the up arrow, with the down
     * arrow just under it. The grid pitch is cell plus a gap on both sides: 333 + 2*60 = 453 wide
     * and 319 + 2*60 = 439 high before scaling.
     */
    private void layoutViews() {
        UIHelper.ZoomMode zoomMode = UIHelper.ZoomMode.KeepHV;
        int unit = UIHelper.zoomPositiveHeight(85, zoomMode);
        UIHelper.zoomAndApplyRect3(this.leftBackground, 92, 170, 244, 658, zoomMode);
        UIHelper.zoomAndApplyRect3(this.upButton, 92, 190, 244, 50, zoomMode);
        // The top of the down arrow and the top and height of the scroll view start at 0 because
        // they are set below from measured rectangles.
        UIHelper.zoomAndApplyRect3(this.downButton, 92, 0, 244, 50, zoomMode);
        UIHelper.zoomAndApplyRect3(this.classScroll, 92, 0, 244, 0, zoomMode);
        UIHelper.zoomAndApplyRect3(this.leftButton, 338, 470, 55, 78, zoomMode);
        UIHelper.zoomAndApplyRect3(this.rightButton, 1870, 470, 55, 78, zoomMode);
        UIHelper.zoomAndApplyRect3(this.gridTable, 390, 70, 1480, 858, zoomMode);
        // This must follow the zoom calls above, since it reads the up arrow's rect that they
        // produce; the down arrow likewise waits for the scroll view's final rect.
        Rect upRect = UIHelper.getLayoutRect(this.upButton);
        UIHelper.setTopMargin2(this.classScroll, upRect.bottom);
        UIHelper.setHeight2(this.classScroll, unit * 6);
        Rect scrollRect = UIHelper.getLayoutRect(this.classScroll);
        UIHelper.setTopMargin2(this.downButton, scrollRect.bottom);
        this.gapX = UIHelper.zoomPositiveWidth(60, zoomMode);
        this.gapY = UIHelper.zoomPositiveHeight(60, zoomMode);
        this.paddingX = UIHelper.zoomPositiveWidth(20, zoomMode);
        this.paddingY = UIHelper.zoomPositiveHeight(20, zoomMode);
        this.cellWidth = UIHelper.zoomPositiveWidth(333, zoomMode);
        this.cellHeight = UIHelper.zoomPositiveHeight(319, zoomMode);
        Rect gridRect = UIHelper.getLayoutRect(this.gridTable);
        // The adapter reads cell size, gaps and padding through the static getters, so it is
        // created only after those fields are set.
        this.gridAdapter = new MallItemAdapter(this);
        this.gridTable.setupLayout(
                true,
                gridRect.width(),
                gridRect.height(),
                0,
                UIHelper.zoomPositiveHeight(100, zoomMode),
                UIHelper.zoomPositiveWidth(20, zoomMode),
                0,
                this.gapX,
                this.gapY,
                this.cellWidth,
                this.cellHeight,
                this.cellWidth + this.gapX * 2,
                this.cellHeight + this.gapY * 2,
                this.paddingX,
                this.paddingY
        );
        this.gridTable.setItemVariable(this.gridAdapter);
        ((GHorizontalScrollView) this.gridTable.getHScrollView()).setScroller();
        this.leftBackground.setImageBitmap(GoliveViewUtils.loadBitmap(DrawableIds.mall_nav_bg));
    }

    /**
     * Computes a scroll offset and posts it as arg1 of message 25 after 20 ms. It is 0 unless
     * focusState is 1, where it is scrollLength minus visible width: with 3000 and 1480 that is
     * 1520, the offset that shows the end. Pending 25 and 26 messages are removed first, so only
     * the latest request stands.
     */
    private void scrollGrid() {
        this.gridReady = false;
        int forwardScrollDistance = 0;
        if (this.focusState == 1) {
            Rect gridRect = UIHelper.getMarginRect2(this.gridTable);
            forwardScrollDistance = this.gridTable.getScrollLength() - gridRect.width();
        }
        GoliveViewUtils.removeMessage(this.handler, 25);
        HandlerUtil.sendArg1Delayed(this.handler, 25, forwardScrollDistance, 20L);
        GoliveViewUtils.removeMessage(this.handler, 26);
        HandlerUtil.sendEmptyDelayed(this.handler, 26, 1000L);
    }

    /**
     * Returns false without a request when categories are already loading or already built, which
     * tells onShow2 to restore focus instead. classLoading stays true until cleared through
     * setClassLoading.
     */
    private boolean loadClasses() {
        if (this.classLoading || this.classList.getChildCount() > 0) {
            return false;
        }
        this.classLoading = true;
        this.classItems = new ArrayList();
        setLoadingVisible(true);
        ApiRequest request = ApiRequest.buildMallClassifyList();
        // The pre-increment means each request carries a new sequence number: from 2, the request
        // goes out as 3.
        HttpRequests.postAsync(++loadRequestSeq, request.getAction(), request.getBody(), new LayerClassifyCallback(this));
        return true;
    }

    /**
     * Does nothing when there are no categories. Otherwise it adds one nav view per category, and
     * the first one whose code matches requestedClassId, ignoring case, becomes selected.
     */
    private void populateClasses() {
        MallCategory category;
        MallNavItemView navItem;
        if (this.classItems == null || this.classItems.isEmpty()) {
            return;
        }
        UIHelper.setVisible(this.leftBackground, true);
        Context context = getAppContext();
        int itemCount = this.classItems.size();
        boolean foundRequested = false;
        for (int i = 0; i < itemCount; i++) {
            category = (MallCategory) this.classItems.get(i);
            navItem = new MallNavItemView(this, context, i, category);
            this.classList.addView(navItem);
            if (this.requestedClassId != null && this.requestedClassId.equalsIgnoreCase(category.code)) {
                this.requestedClassId = "";
                selectedClassIndex = i;
                this.focusState = 0;
                foundRequested = true;
            }
            // The last category's down target is itself, so pressing down there keeps focus in the
            // list.
            if (i == itemCount - 1) {
                navItem.button.setNextFocusDownId(navItem.button.getId());
            }
        }
        if (this.classList.getChildCount() > 0) {
            // Clamps a stale index: with 5 categories and a stored index of 7, selection falls
            // back to 0.
            selectedClassIndex = (selectedClassIndex < 0 || selectedClassIndex >= this.classList.getChildCount()) ? 0 : selectedClassIndex;
            // -1 means focus entered with keyDown before the categories existed, so the selected
            // category now takes focus. Otherwise a matched request takes focus, and in any other
            // case the selection is marked with state 3 and its products are requested directly.
            if (this.focusState == -1) {
                navItem = (MallNavItemView) this.classList.getChildAt(selectedClassIndex);
                navItem.button.requestFocus();
            } else {
                navItem = (MallNavItemView) this.classList.getChildAt(selectedClassIndex);
                if (foundRequested) {
                    navItem.button.requestFocus();
                } else {
                    updateItemStates(navItem, 3);
                    switchClass2(selectedClassIndex, navItem.item);
                }
            }
            // Removing any pending message 12 first means repeated calls leave only one, posted 1
            // s after the last call.
            GoliveViewUtils.removeMessage(this.handler, 12);
            HandlerUtil.sendEmptyDelayed(this.handler, 12, 1000L);
        }
    }

    /**
     * Used when categories are already built. It finds the requested code, clears the grid and
     * shows loading if that category differs from the current selection, then focuses it. The loop
     * walks classItems' count while reading classList children, so both must have the same length.
     */
    private void restoreClassFocus() {
        MallNavItemView navItem;
        if (StringUtils.isBlank(this.requestedClassId)) {
            return;
        }
        int itemCount = this.classItems.size();
        for (int i = 0; i < itemCount; i++) {
            navItem = (MallNavItemView) this.classList.getChildAt(i);
            if (navItem.item != null && this.requestedClassId != null && this.requestedClassId.equalsIgnoreCase(navItem.item.code)) {
                if (selectedClassIndex != i) {
                    setLoadingVisible(true);
                    resetGrid();
                }
                this.requestedClassId = "";
                this.focusState = 0;
                navItem.button.requestFocus();
                return;
            }
        }
    }

    /**
     * Each arrow is shown only while the category list can still scroll in that direction.
     */
    private void updateScrollArrows() {
        if (this.classScroll != null) {
            UIHelper.setVisible(this.upButton, this.classScroll.canScrollVertically(-1));
            UIHelper.setVisible(this.downButton, this.classScroll.canScrollVertically(1));
        }
    }

    /**
     * Raising switchRequestSeq here moves the counter past the previous product request. The grid
     * items and container are cleared, stale focus references dropped, both grid arrows hidden,
     * and pending message 24 cancelled.
     */
    private void resetGrid() {
        ++switchRequestSeq;
        this.gridTable.clearItems();
        this.gridTable.resetContainer();
        this.focusedItemView = null;
        this.lastFocusedView = null;
        UIHelper.setVisible(this.leftButton, false);
        UIHelper.setVisible(this.rightButton, false);
        GoliveViewUtils.removeMessage(this.handler, 24);
    }

    /**
     * The left arrow shows when scrolled past 0; the right arrow shows when the visible right edge
     * is short of scrollLength. With scrollLength 3000, width 1480 and scrollX 1520, 1520+1480 is
     * not below 3000, so the right arrow hides.
     */
    private void updateGridArrows() {
        if (this.gridTable != null) {
            View hScrollView = this.gridTable.getHScrollView();
            Rect gridRect = UIHelper.getLayoutRect(this.gridTable);
            boolean canScrollLeft = hScrollView.getScrollX() > 0;
            UIHelper.setVisible(this.leftButton, canScrollLeft);
            boolean canScrollRight = hScrollView.getScrollX() + gridRect.width() < this.gridTable.getScrollLength();
            UIHelper.setVisible(this.rightButton, canScrollRight);
        }
    }

    /**
     * Ignores the index already being switched to. Otherwise it records the index, marks
     * switching, clears the grid, shows loading and requests that category's products;
     * LayerGoodsCallback receives the index and category with the result.
     */
    private void switchClass2(int index, MallCategory category) {
        if (index == this.switchIndex) {
            log("switchClass():same index:" + index);
            return;
        }
        log("switchClass():index=" + index + ", code=" + category.code);
        this.switchIndex = index;
        this.switching = true;
        resetGrid();
        setLoadingVisible(true);
        ApiRequest request = ApiRequest.buildMallClassifyProductListNew(category.code);
        HttpRequests.postAsync(++switchRequestSeq, request.getAction(), request.getBody(), new LayerGoodsCallback(this, index, category));
    }

    /**
     * Static pass-throughs like this one let code outside the class reach private methods and
     * fields of a given layer.
     */
    public static void callPopulateClasses(MallLayer layer) {
        layer.populateClasses();
    }

    public static void setClassFocusView(MallLayer layer, View focusView) {
        layer.classFocusView = focusView;
    }

    public static void setBusy(MallLayer layer, boolean busyState) {
        layer.busy = busyState;
    }

    public static void setFocusState(MallLayer layer, int state) {
        layer.focusState = state;
    }

    public static void callSwitchClass(MallLayer layer, int index, MallCategory category) {
        layer.switchClass2(index, category);
    }

    public static void callUpdateItemStates(MallLayer layer, MallNavItemView view, int state) {
        layer.updateItemStates(view, state);
    }

    /**
     * Gives the passed view the given state and every other category state 1, calling
     * setFocusState only where the value changes.
     */
    private void updateItemStates(MallNavItemView itemView, int state) {
        int childCount = this.classList.getChildCount();
        for (int i = 0; i < childCount; i++) {
            MallNavItemView navItem = (MallNavItemView) this.classList.getChildAt(i);
            int nextState = navItem == itemView ? state : 1;
            if (navItem.getFocusState() != nextState) {
                navItem.setFocusState(nextState);
            }
        }
    }

    public static void callUpdateScrollArrows(MallLayer layer) {
        layer.updateScrollArrows();
    }

    public static void setDefaultFocusView(MallLayer layer, View focusView) {
        layer.defaultFocusView = focusView;
    }

    public static void setGridReady(MallLayer layer, boolean ready) {
        layer.gridReady = ready;
    }

    public static GGridView getGridTable(MallLayer layer) {
        return layer.gridTable;
    }

    public static void setFocusedItemView(MallLayer layer, View itemView) {
        layer.focusedItemView = itemView;
    }

    public static void setClassLoading(MallLayer layer, boolean loading) {
        layer.classLoading = loading;
    }

    public static void callScrollGrid(MallLayer layer) {
        layer.scrollGrid();
    }

    public static void setLastFocusedView(MallLayer layer, View itemView) {
        layer.lastFocusedView = itemView;
    }

    public static void setSwitching(MallLayer layer, boolean switching) {
        layer.switching = switching;
    }

    public static void setSelectedClassIndex(int index) {
        selectedClassIndex = index;
    }

    public static Handler getHandler(MallLayer layer) {
        return layer.handler;
    }

    public static void setPendingItemIndex(int index) {
        pendingItemIndex = index;
    }

    public static DisplayImageOptions getAdapterConfig(MallLayer layer) {
        return layer.adapterConfig;
    }

    public static void callUpdateGridArrows(MallLayer layer) {
        layer.updateGridArrows();
    }

    public static Resources getResources(MallLayer layer) {
        return layer.resources12;
    }

    public static int getIconDp(MallLayer layer) {
        return layer.iconDp;
    }

    /**
     * Returns the current switchRequestSeq value.
     */
    public static int addLoadingSpinner() {
        return switchRequestSeq;
    }

    public static int getCellWidth(MallLayer layer) {
        return layer.cellWidth;
    }

    /**
     * Returns the current selectedClassIndex value.
     */
    public static int getHostView() {
        return selectedClassIndex;
    }

    public static int getCellHeight(MallLayer layer) {
        return layer.cellHeight;
    }

    public static int getPendingItemIndex() {
        return pendingItemIndex;
    }

    public static int getPaddingY(MallLayer layer) {
        return layer.paddingY;
    }

    public static int getPaddingX(MallLayer layer) {
        return layer.paddingX;
    }

    public static int getGapX(MallLayer layer) {
        return layer.gapX;
    }

    public static int getGapY(MallLayer layer) {
        return layer.gapY;
    }

    public static int getFocusState(MallLayer layer) {
        return layer.focusState;
    }

    public static View getLastFocusedView(MallLayer layer) {
        return layer.lastFocusedView;
    }

    public static boolean isGridReady(MallLayer layer) {
        return layer.gridReady;
    }

    public static int getLastKeyCode(MallLayer layer) {
        return layer.lastKeyCode;
    }

    public static ArrayList getClassItems(MallLayer layer) {
        return layer.classItems;
    }

    @Override
    public void onViewReady() {
        HandlerUtil.sendEmpty(null, 25);
        this.resources12 = getResourcesOf();
        this.navMallView = ImageCacheManager.getActivity().findViewById(ViewIds2.g_nav_mall);
        this.leftBackground = findImageView(ViewIds2.bgLeft);
        this.upButton = findView(ViewIds2.imgUp);
        this.downButton = findView(ViewIds2.imgDown);
        this.leftButton = findView(ViewIds2.imgLeft);
        this.rightButton = findView(ViewIds2.imgRight);
        this.classScroll = (ScrollView) findView(ViewIds2.classScroll);
        this.classList = findLinearLayout(ViewIds2.classList);
        this.gridTable = (GGridView) findView(ViewIds2.gTable);
        this.gridTable.setScrollViewLayout(LayoutRes.scrollview_mall);
        layoutViews();
    }

    @Override
    public void onShow2(int reason) {
        // classid is read anew on every showing. The first showing loads categories; later ones
        // only move focus to the requested category.
        super.onShow2(reason);
        CloudMaskHelper.getInstance().fetchTypeTwelve();
        this.busy = false;
        this.requestedClassId = getExtras().getString("classid");
        if (!loadClasses()) {
            restoreClassFocus();
        }
        // Reason 1 resets focusState and focuses the remembered default view, if any.
        if (reason == 1) {
            this.focusState = 0;
            if (this.defaultFocusView != null) {
                this.defaultFocusView.requestFocus();
            }
        }
    }

    /**
     * Scales the item's parent frame up on focus and back down on blur, keeping the final scale
     * because fillAfter is set. On focus the frame is brought to front at once and again after 130
     * ms. Scale is (w + 2*paddingX - 2*s)/w: with w 333, paddingX 20 and s 6 that is 361/333,
     * about 1.084.
     */
    public void animateItemFocus(View itemView, boolean focused) {
        if (itemView == null) {
            return;
        }
        MallItemInfo itemInfo = (MallItemInfo) itemView.getTag();
        FrameLayout parentFrame = (FrameLayout) itemView.getParent();
        if (focused) {
            parentFrame.bringToFront();
            this.handler.postDelayed(new BringToFrontTask(this, parentFrame), 130L);
        }
        Rect itemRect = UIHelper.getLayoutRect(itemView);
        Rect frameRect = UIHelper.getLayoutRect(parentFrame);
        int itemWidth = itemRect.width();
        int scaleValue = UIHelper.scaleToMin(6);
        float scale = (float) (itemWidth + this.paddingX * 2 - scaleValue * 2) / itemWidth;
        // Pivots are relative to the frame (type 1). Items starting at column 0 pivot at the gap's
        // fraction of the frame width, and the rest pivot at the horizontal center; the vertical
        // pivot is the item's center.
        float pivotX = itemInfo.startCol == 0 ? (float) this.gapX / frameRect.width() : 0.5F;
        float pivotY = (float) itemRect.centerY() / frameRect.height();
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                focused ? 1.0F : scale,
                focused ? scale : 1.0F,
                focused ? 1.0F : scale,
                focused ? scale : 1.0F,
                1,
                pivotX,
                1,
                pivotY
        );
        scaleAnimation.setDuration(120L);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        parentFrame.startAnimation(scaleAnimation);
    }

    @Override
    public void onFocusItem2(boolean keyDown) {
        super.onFocusItem2(keyDown);
        // Recorded before the readiness check, so an early -1 lets populateClasses focus the
        // category once the list exists.
        this.focusState = keyDown ? -1 : 1;
        if (!isReady()) {
            return;
        }
        // keyDown entry goes to the selected category, or to the first one when the index is out
        // of range.
        if (keyDown) {
            if (this.classList != null && this.classList.getChildCount() > 0) {
                this.focusState = 0;
                MallNavItemView navItem = (MallNavItemView) this.classList.getChildAt(
                        selectedClassIndex >= 0 && selectedClassIndex < this.classList.getChildCount() ? selectedClassIndex : 0
                );
                navItem.button.requestFocus();
            }
            return;
        }
        if (this.gridTable != null && this.gridTable.getItemCount() > 0) {
            // A pending index from a right-edge press takes priority, and it is cleared whether or
            // not its view exists.
            if (pendingItemIndex >= 0 && pendingItemIndex < this.gridTable.getItemCount()) {
                GridItem pendingGridItem = this.gridTable.getItem(pendingItemIndex);
                View pendingChildView = this.gridAdapter.getItemChildView(pendingGridItem);
                pendingItemIndex = -1;
                if (pendingChildView != null) {
                    this.focusState = 0;
                    pendingChildView.requestFocus();
                    FrameLayout pendingParentFrame = (FrameLayout) pendingChildView.getParent();
                    MallItemAdapter.scrollToItem(this.gridAdapter, pendingParentFrame);
                    return;
                }
            }
            // Otherwise focus goes to the last item, or to the one before it when both are in the
            // same column. If neither has a view, scrollGrid runs with focusState 1 and scrolls
            // toward the end.
            int lastIndex = this.gridTable.getItemCount() - 1;
            GridItem currentLastItem = this.gridTable.getItem(lastIndex);
            View targetView = this.gridAdapter.getItemChildView(currentLastItem);
            GridItem previousItem = this.gridTable.getItem(lastIndex - 1);
            View previousView = this.gridAdapter.getItemChildView(previousItem);
            if (previousView != null && (previousItem == null || currentLastItem == null || previousItem.column == currentLastItem.column)) {
                targetView = previousView;
            }
            if (targetView != null) {
                this.focusState = 0;
                targetView.requestFocus();
                FrameLayout lastParentFrame = (FrameLayout) targetView.getParent();
                MallItemAdapter.scrollToItem(this.gridAdapter, lastParentFrame);
                return;
            }
            scrollGrid();
            return;
        }
        // With an empty grid, it falls back to the selected category unless categories are loading
        // or products are switching.
        if (this.classLoading || this.switching || this.classList == null || this.classList.getChildCount() <= 0) {
            return;
        }
        this.focusState = 0;
        MallNavItemView fallbackNavItem = (MallNavItemView) this.classList.getChildAt(
                selectedClassIndex >= 0 && selectedClassIndex < this.classList.getChildCount() ? selectedClassIndex : 0
        );
        fallbackNavItem.button.requestFocus();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public void onHide2(int reason) {
        // Clearing the extras keeps this showing's classid from being read again.
        super.onHide2(reason);
        this.focusState = 0;
        setExtras((Bundle) null);
    }

    @Override
    public int getLayerId() {
        return 500;
    }

    @Override
    protected String getLayerName() {
        return "MallLayer";
    }

    @Override
    public int getLoadMode() {
        return 2;
    }

    @Override
    protected void onPrepareLoad() {
        setLoadingVisible(true);
        HandlerUtil.sendEmpty(null, 25);
        DisplayImageOptions baseOptions = ImageCacheManager.getDisplayOptions();
        this.adapterConfig = new DisplayImageOptions.Builder()
                .cloneFrom(baseOptions)
                .displayer(new CornerBitmapDisplayer(UIHelper.scaleMinAsFloat(this.iconDp), UIHelper.scaleMinAsFloat(this.iconDp + 10), 3))
                .build();
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes.layer_mall;
    }

    // Key codes 19-22 are D-pad up, down, left, right; focusSearch directions 17/33/66/130 are left, up, right, down.
    @Override
    public boolean onKey(int keyCode) {
        // Up from navMallView returns to the grid item saved by the down key, then to the only
        // item if there is one, and to the selected category when the grid is empty.
        if (this.navMallView != null && this.navMallView.isFocused() && keyCode == 19) {
            GridItem lastFocusableItem;
            View lastFocusableChildView;
            if (this.gridTable != null && this.gridTable.getItemCount() > this.savedGridIndex && this.savedGridIndex >= 0) {
                lastFocusableItem = this.gridTable.getItem(this.savedGridIndex);
                lastFocusableChildView = this.gridAdapter.getItemChildView(lastFocusableItem);
                this.savedGridIndex = -1;
                if (lastFocusableChildView != null) {
                    lastFocusableChildView.requestFocus();
                    return true;
                }
            }
            if (this.gridTable != null && this.gridTable.getItemCount() == 1) {
                GridItem firstItem = this.gridTable.getItem(0);
                View firstChildView = this.gridAdapter.getItemChildView(firstItem);
                if (firstChildView != null) {
                    firstChildView.requestFocus();
                    return true;
                }
            }
            if (this.gridTable != null
                    && this.gridTable.getItemCount() == 0
                    && selectedClassIndex >= 0
                    && this.classList.getChildCount() > selectedClassIndex) {
                MallNavItemView selectedNavItem = (MallNavItemView) this.classList.getChildAt(selectedClassIndex);
                selectedNavItem.button.requestFocus();
                return true;
            }
        }
        this.lastKeyCode = 0;
        if (this.focusedItemView != null && this.focusedItemView.isFocused()) {
            this.lastKeyCode = keyCode;
            // tag_1 holds the item's grid index, which is used for row lookups and the saved or
            // pending indexes.
            int focusedItemIndex = (Integer) this.focusedItemView.getTag(ViewIds2.tag_1);
            // Left with no grid item to the left takes the item's type value as its next-left id.
            // Otherwise, on row 0 with no explicit target yet, the next-left id becomes the
            // nearest earlier row-0 item when the neighbor column has grid items above or below,
            // so left stays on the top row.
            if (keyCode == 21) {
                View candidateLeftView = this.focusedItemView.focusSearch(17);
                if (candidateLeftView == null || candidateLeftView.getTag(ViewIds2.tag_mall_item) == null) {
                    MallItemInfo itemInfo = (MallItemInfo) this.focusedItemView.getTag();
                    this.focusedItemView.setNextFocusLeftId(itemInfo.type);
                } else if (this.focusedItemView.getId() != -1
                        && this.focusedItemView.getNextFocusLeftId() == -1
                        && this.gridTable.getItem(focusedItemIndex).row == 0) {
                    View leftTopView = candidateLeftView.focusSearch(33);
                    View leftBottomView = candidateLeftView.focusSearch(130);
                    boolean hasLeftTopFocusable = leftTopView != null && leftTopView.getTag(ViewIds2.tag_mall_item) != null;
                    boolean hasLeftBottomFocusable = leftBottomView != null && leftBottomView.getTag(ViewIds2.tag_mall_item) != null;
                    if (hasLeftTopFocusable || hasLeftBottomFocusable) {
                        for (int leftIndex = focusedItemIndex - 1; leftIndex >= 0; leftIndex--) {
                            GridItem leftGridItem = this.gridTable.getItem(leftIndex);
                            if (leftGridItem != null && leftGridItem.row == 0 && leftGridItem.data != null) {
                                MallItemInfo leftItemInfo = (MallItemInfo) leftGridItem.data;
                                this.focusedItemView.setNextFocusLeftId(leftItemInfo.requestId);
                                break;
                            }
                        }
                    } else {
                        // A neighbor with no stacked items becomes the explicit target, and
                        // returning false leaves the move to default handling.
                        this.focusedItemView.setNextFocusLeftId(candidateLeftView.getId());
                        return false;
                    }
                }
            }
            // Up is consumed when nothing above is a grid item, so focus cannot leave the grid
            // upward.
            if (keyCode == 19) {
                View candidateTopView = this.focusedItemView.focusSearch(33);
                if (candidateTopView == null || candidateTopView.getTag(ViewIds2.tag_mall_item) == null) {
                    return true;
                }
            }
            // At the right edge it posts message 26 with arguments 6 and 500, and saves the index
            // so onFocusItem2 can return to this item. Otherwise row 0 uses the same top-row
            // targeting as left, searching later items.
            if (keyCode == 22) {
                View candidateRightView = this.focusedItemView.focusSearch(66);
                if (candidateRightView == null || candidateRightView.getTag(ViewIds2.tag_mall_item) == null) {
                    HandlerUtil.sendArgs(null, 26, 6, 500);
                    pendingItemIndex = focusedItemIndex;
                    return true;
                }
                if (this.focusedItemView.getId() != -1
                        && this.focusedItemView.getNextFocusRightId() == -1
                        && this.gridTable.getItem(focusedItemIndex).row == 0) {
                    View rightTopView = candidateRightView.focusSearch(33);
                    View rightBottomView = candidateRightView.focusSearch(130);
                    boolean hasRightTopFocusable = rightTopView != null && rightTopView.getTag(ViewIds2.tag_mall_item) != null;
                    boolean hasRightBottomFocusable = rightBottomView != null && rightBottomView.getTag(ViewIds2.tag_mall_item) != null;
                    if (hasRightTopFocusable || hasRightBottomFocusable) {
                        int itemCount = this.gridTable.getItemCount();
                        for (int rightIndex = focusedItemIndex + 1; rightIndex < itemCount; rightIndex++) {
                            GridItem rightGridItem = this.gridTable.getItem(rightIndex);
                            if (rightGridItem != null && rightGridItem.row == 0 && rightGridItem.data != null) {
                                MallItemInfo rightItemInfo = (MallItemInfo) rightGridItem.data;
                                this.focusedItemView.setNextFocusRightId(rightItemInfo.requestId);
                                break;
                            }
                        }
                    } else {
                        this.focusedItemView.setNextFocusRightId(candidateRightView.getId());
                        return false;
                    }
                }
            }
            // Down with no grid item below moves focus to navMallView and remembers the index for
            // the up key.
            if (keyCode == 20) {
                View candidateBottomView = this.focusedItemView.focusSearch(130);
                if (candidateBottomView == null || candidateBottomView.getTag(ViewIds2.tag_mall_item) == null) {
                    if (this.navMallView != null) {
                        this.navMallView.requestFocus();
                    }
                    this.savedGridIndex = focusedItemIndex;
                    return true;
                }
            }
        }
        // From a category, left posts message 26 with 4 and 500 and is consumed.
        if (this.classFocusView != null && this.classFocusView.isFocused()) {
            if (keyCode == 21) {
                HandlerUtil.sendArgs(null, 26, 4, 500);
                return true;
            }
            if (keyCode == 22) {
                // Right is refused, with message 26 posted, while busy, switching or the grid is
                // empty.
                if (this.busy || this.switching) {
                    HandlerUtil.sendArgs(null, 26, 6, 500);
                    return true;
                }
                if (this.gridTable == null || this.gridTable.isEmpty()) {
                    HandlerUtil.sendArgs(null, 26, 6, 500);
                    return true;
                }
                // When the natural right target is not a grid item, focus jumps to the first grid
                // item instead.
                View nextRightView = this.classFocusView.focusSearch(66);
                if (nextRightView == null || nextRightView.getTag(ViewIds2.tag_mall_item) == null) {
                    GridItem firstGridItem = this.gridTable.getItem(0);
                    View firstGridChildView = this.gridAdapter.getItemChildView(firstGridItem);
                    if (firstGridChildView != null) {
                        firstGridChildView.requestFocus();
                        return true;
                    }
                    HandlerUtil.sendArgs(null, 26, 6, 500);
                    return true;
                }
            }
        }
        return super.onKey(keyCode);
    }
}
