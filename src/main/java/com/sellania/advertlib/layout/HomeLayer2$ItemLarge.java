/*
 * Turns the base tile into a horizontally paged carousel: the constructor swaps the content image
 * for a ScrollFrameLayout in the same rectangle and adds an indicator bar at its bottom right.
 * setPages builds one full-size ImageView per page, side by side, plus either one dot per page or
 * a single "n/total" label. scrollToCurrentPage then animates the scroller to currentPage,
 * restyles the indicators, shows the page title and loads that page's cover image. startAutoSlide
 * and stopAutoSlide arm and cancel the owner handler's message 7 after loopInterval, and run
 * releases the bitmaps of the other pages. The layer's static lastPage seeds currentPage, and
 * setPages resets both when they run past the list.
 */
package com.sellania.advertlib.layout;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;
import golive.controls.ScrollFrameLayout;

import java.util.ArrayList;

import unnamed.ImageCacheManager;
import unnamed.HandlerUtil;
import unnamed.ResourceItem;
import unnamed.GoliveViewUtils;
import unnamed.StringUtils;

public class HomeLayer2$ItemLarge
        extends HomeLayer2$ItemView
        implements Runnable {
    /**
     * Kept next to the inherited owner field; used here for maxDotCount, loopInterval, the app
     * context and the shared handler.
     */
    final HomeLayer2 layer;
    private ScrollFrameLayout scrollFrame;
    private LinearLayout indicatorBar;
    /**
     * Shared with scrollFrame, which receives it in the constructor; scrollToCurrentPage drives it
     * directly.
     */
    private Scroller scroller;
    /**
     * Holds the very list reference passed to setPages, so later changes to that list are seen
     * here; elements are read as ResourceItem.
     */
    private ArrayList pages;
    /**
     * Index into pages of the page on screen; getData, the title update and the cover load act
     * only while it is below pages.size().
     */
    private int currentPage = 0;
    /**
     * Scroll distance per page, taken from the width of the replaced background image.
     */
    private int pageWidth;

    public HomeLayer2$ItemLarge(
            HomeLayer2 layer,
            Context context, int index,
            int width, int height,
            int offsetLeft, int offsetTop,
            int offsetRight, int offsetBottom,
            int imageResId, float cornerRadius) {
        super(layer,
                context, index,
                width, height,
                offsetLeft, offsetTop,
                offsetRight, offsetBottom,
                imageResId, cornerRadius);
        this.layer = layer;
        // Restores the page last reached by any carousel, since lastPage is static on the layer.
        this.currentPage = HomeLayer2.lastPage;
        // The scroll frame takes bgImage's exact rectangle and its child index, so it draws at the
        // same depth, above the overlay and below the button and title.
        Rect me = UIHelper.getLayoutRect(this.bgImage);
        pageWidth = me.width();

        int indexBgImage = this.indexOfChild(this.bgImage);
        this.removeView(this.bgImage);
        this.scroller = new Scroller(context);
        this.scrollFrame = new ScrollFrameLayout(context);
        this.scrollFrame.setScroller(this.scroller);
        // Registers run() as the frame's end action; run frees the bitmaps of pages that are not
        // current.
        this.scrollFrame.setEndAction(this);
        UIHelper.applyRect2(this.scrollFrame, me);
        this.addView(this.scrollFrame, indexBgImage);
        this.indicatorBar = new LinearLayout(context);
        indicatorBar.setOrientation(LinearLayout.HORIZONTAL);
        // Inserted right after the scroll frame, so the indicators draw over the pages but under
        // the button and title added by the superclass.
        this.addView(indicatorBar, indexBgImage + 1);
        UIHelper.setSize2(this.indicatorBar,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        UIHelper.setGravity(this.indicatorBar, Gravity.BOTTOM |
                Gravity.RIGHT);
        // Default placement; setPages restores these margins before it may move the bar next to
        // the title for the counter label.
        FrameLayout.LayoutParams lpBarParent =
                (FrameLayout.LayoutParams)
                        this.indicatorBar.getLayoutParams();
        lpBarParent.rightMargin = UIHelper.zoomHorizontal(120,
                UIHelper.ZoomMode.KeepHV);
        lpBarParent.bottomMargin = UIHelper.zoomVertical(80,
                UIHelper.ZoomMode.KeepHV);
    }

    public static int getCurrentPage(HomeLayer2$ItemLarge large) {
        return large.currentPage;
    }

    /**
     * Only stores the index: nothing scrolls until scrollToCurrentPage runs, and lastPage is not
     * updated.
     */
    public static void setCurrentPage(HomeLayer2$ItemLarge large, int page) {
        large.currentPage = page;
    }

    public static ScrollFrameLayout getScrollFrame(HomeLayer2$ItemLarge large) {
        return large.scrollFrame;
    }

    /**
     * Returns without effect until setPages has built exactly one child per page; after that it
     * updates the indicators, scrolls, sets the title, loads the current cover and restarts the
     * slide timer.
     */
    public void scrollToCurrentPage() {
        if (scrollFrame == null || scroller == null
                || pages == null || pages.isEmpty()
                || pages.size() != scrollFrame.getChildCount()) {
            return;
        }
        // Up to maxDotCount pages use one dot each; the current dot gets the solid drawable and
        // the rest the outlined one, both built once per call and shared by the dots.
        if (pages.size() <= layer.maxDotCount) {
            float radius = UIHelper.scaleToMin(22) / 2.0f;
            ShapeDrawable shapeDark = UIHelper.createStrokedRoundDrawable(
                    0xffffffff,
                    radius, 0, UIHelper.scaleMinAsFloat(2),
                    0xffce0839);
            ShapeDrawable shapeLight = UIHelper.createSolidRoundDrawable(
                    0xffce0839, radius);
            if (indicatorBar != null) {
                for (int index = 0, count = indicatorBar.getChildCount();
                     index < count; ++index) {
                    GoliveViewUtils.setBackgroundCompat(indicatorBar.getChildAt(index), index == currentPage ? shapeLight : shapeDark);
                }
            }
        } else {
            // Above the limit setPages made a single label, which shows a one-based counter: page
            // index 4 of 30 pages reads "5/30".
            if (indicatorBar.getChildCount() > 0) {
                View view = indicatorBar.getChildAt(0);
                if (view instanceof TextView) {
                    ((TextView) view).setText((currentPage + 1) + "/" + pages.size());
                }
            }
        }

        // Stops any slide still running so the new scroll starts from the actual current offset.
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        final int startX = scrollFrame.getScrollX();
        final int endX = pageWidth * currentPage;
        int diff = endX - startX;
        // Duration grows with distance, one millisecond per pixel plus 100, capped at 800: moving
        // 1600 pixels gives 1700, clamped to 800, while a zero-distance call still lasts 100.
        int duration = Math.abs(diff) + 100;
        int maxDuration = 800;
        scroller.startScroll(startX, 0, diff, 0,
                duration > maxDuration ? maxDuration : duration);
        scrollFrame.postInvalidate();
        ImageView imgPage = null;
        String imageUrl = "";
        // Only the page now on screen gets its cover loaded here; the others keep their bitmap
        // until run or recycleImages clears it.
        if (currentPage >= 0 && currentPage < pages.size()
                && currentPage < scrollFrame.getChildCount()) {
            imgPage = (ImageView) scrollFrame.getChildAt(currentPage);
            ResourceItem page = (ResourceItem) pages.get(currentPage);
            this.title.setText(page.name);
            imageUrl = page.coverUrl;
        }
        if (imgPage != null
                && !StringUtils.isBlank(imageUrl)) {
            ImageLoader.getInstance().displayImage(
                    imageUrl, imgPage,
                    ImageCacheManager.getScaledDisplayOptions(
                            12));
        }
        // Every page change re-arms the timer, so both manual and automatic moves restart the full
        // loopInterval wait.
        startAutoSlide();
    }

    /**
     * Returns the page on screen instead of the inherited data field, so a click acts on the
     * current slide; null when there are no pages or the index is out of range.
     */
    @Override
    public ResourceItem getData() {
        if (pages != null && currentPage >= 0
                && currentPage < pages.size()) {
            return (ResourceItem) pages.get(currentPage);
        }
        return null;
    }

    /**
     * Stops the slide message, then clears every page view; each child is cast to ImageView, which
     * holds because setPages adds nothing else to the frame.
     */
    @Override
    public void recycleImages() {
        super.recycleImages();
        this.stopAutoSlide();
        for (int index = 0,
             count = scrollFrame.getChildCount();
             index < count; ++index) {
            ((ImageView) scrollFrame.getChildAt(index)).setImageBitmap(null);
        }
    }

    /**
     * Enables the tile even for a null list, then rebuilds: clears pages and indicators, restores
     * the bar margins, clamps currentPage, lays out the pages, jumps to the current one and lets
     * scrollToCurrentPage refresh the rest.
     */
    public void setPages(ArrayList list) {
        pages = list;
        this.setItemEnabled(true);
        if (scrollFrame == null || list == null) {
            return;
        }
        scrollFrame.removeAllViews();
        indicatorBar.removeAllViews();
        FrameLayout.LayoutParams lpBar =
                (FrameLayout.LayoutParams) this.indicatorBar.getLayoutParams();
        lpBar.rightMargin = UIHelper.zoomHorizontal(120, UIHelper.ZoomMode.KeepHV);
        lpBar.bottomMargin = UIHelper.zoomVertical(80, UIHelper.ZoomMode.KeepHV);

        // When the list is shorter than the remembered page, both this tile and the shared
        // lastPage restart at 0; an empty list also lands here, and scrollToCurrentPage then
        // returns early.
        if (currentPage >= list.size()) {
            currentPage = 0;
            HomeLayer2.setLastPage(0);
        }

        final Rect me = UIHelper.getLayoutRect(scrollFrame);
        final int width = me.width();
        final int height = me.height();
        final int indSize = UIHelper.scaleToMin(22);
        final int indMargin = UIHelper.zoomHorizontal(10, UIHelper.ZoomMode.KeepHV);
        final Context context = layer.getAppContext();
        // Page i sits at x = i * width; with width 800 the third page starts at 1600, matching the
        // pageWidth * currentPage scroll target.
        for (int index = 0, x = 0, count = list.size();
             index < count; ++index, x += width) {
            ImageView img = new ImageView(context);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            UIHelper.setMarginsAndSize2(img, x, 0, width, height);
            scrollFrame.addView(img);

            if (pages.size() <= layer.maxDotCount) {
                // A single page gets no dots; every dot after the first gets a left margin to
                // space the row.
                if (count > 1) {
                    TextView dot = new TextView(context);
                    UIHelper.setSize3(dot, indSize, indSize);
                    if (index != 0) {
                        UIHelper.setLeftMargin(dot, indMargin);
                    }
                    indicatorBar.addView(dot);
                }
            } else {
                // Only the first pass creates the counter label; later pages reuse it.
                if (indicatorBar.getChildCount() == 0) {
                    TextView dot = new TextView(context);
                    dot.setBackgroundColor(0x66000000);
                    UIHelper.setSize3(dot, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    UIHelper.zoomTextSize(dot, 20, UIHelper.ZoomMode.Minimum);
                    UIHelper.setZoomedPadding(dot, 10, 0, 10, 0, UIHelper.ZoomMode.KeepHV);
                    dot.setTextColor(0xffffffff);
                    indicatorBar.addView(dot);
                    Rect selfRect = UIHelper.getLayoutRect(this);
                    Rect titleRect = UIHelper.getLayoutRect(this.title);
                    FrameLayout.LayoutParams lpBarParent =
                            (FrameLayout.LayoutParams)
                                    this.indicatorBar.getLayoutParams();
                    // Right-aligns the bar with the title and makes the bar's bottom meet the
                    // title's top: item height 572, title bottom 511 and title height 60 give a
                    // bottom margin of 121, so the bar ends at 451, which is 511 minus 60.
                    lpBarParent.rightMargin = selfRect.width() - titleRect.right;
                    lpBarParent.bottomMargin = selfRect.height() - titleRect.bottom + titleRect.height();
                }
            }
        }


        // Jumps without animation first, so the following scrollToCurrentPage finds zero distance
        // and mainly refreshes indicators, title, cover and timer.
        scrollFrame.scrollTo(currentPage * width, 0);
        this.scrollToCurrentPage();
    }

    /**
     * Needs the page strip built and at least two pages; a single page never slides.
     */
    public void startAutoSlide() {
        if (scrollFrame == null || scroller == null || pages == null
                || pages.isEmpty()
                || pages.size() != scrollFrame.getChildCount()
                || scrollFrame.getChildCount() <= 1
                ) {
            return;
        }
        // Removing before sending leaves at most one pending message 7, so repeated calls restart
        // the delay instead of stacking slides.
        GoliveViewUtils.removeMessage(HomeLayer2.getHandler(this.layer), 7);
        HandlerUtil.sendEmptyDelayed(HomeLayer2.getHandler(this.layer), 7, (long) layer.loopInterval);
    }

    public void stopAutoSlide() {
        GoliveViewUtils.removeMessage(HomeLayer2.getHandler(this.layer), 7);
    }

    /**
     * Frees every page bitmap except the current one; scrollToCurrentPage reloads a page's cover
     * when it becomes current.
     */
    @Override
    public void run() {
        for (int index = 0, count =
             this.scrollFrame.getChildCount();
             index < count; ++index) {
            if (index == currentPage) {
                continue;
            }
            ((ImageView) this.scrollFrame.getChildAt(
                    index)).setImageBitmap(null);
        }
    }
}
