/*
 * Rotating carousel tile that replaces its inherited cover image with a horizontally scrolling
 * strip of image pages, one per big-welfare entry, and adds an indicator drawn over the pages.
 * setItems builds the pages and the indicator, then calls updateDisplay. updateDisplay animates
 * the scroller to currentIndex, refreshes the indicator and title, loads the current page's image
 * and calls scheduleAutoScroll, which queues message 6 on the layer's handler after loopInterval.
 * The index starts from GiftLayer2's static currentIndex. run() is registered as the scroll
 * layout's end action and blanks every page except the current one.
 */
package com.sellania.advertlib.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import golive.common.UIHelper;
import golive.controls.ScrollFrameLayout;

import java.util.ArrayList;

import unnamed.DrawableIds2;
import unnamed.DrawableRes;
import unnamed.ImageCacheManager;
import unnamed.HandlerUtil;
import unnamed.ResourceItem2;
import unnamed.GoliveViewUtils;
import unnamed.StringUtils;

/*
 * 此类功能是定时轮播图片
 */
public class GiftLayer2$ItemLarge extends GiftLayer2$ItemView implements Runnable {
    /**
     * ResourceItem2 entries, one per page. updateDisplay and scheduleAutoScroll act only while its
     * size equals the number of pages in scrollLayout.
     */
    private ArrayList items;
    /**
     * 当前轮播图片编号
     */
    private int currentIndex = 0;
    private ScrollFrameLayout scrollLayout;
    private LinearLayout dotsLayout;
    /**
     * Page stride, taken from the cover's rect. updateDisplay uses it to compute the target scroll
     * X.
     */
    private int itemWidth;
    private Scroller scroller;
    /**
     * Owning layer; supplies dotThreshold, loopInterval, the handler and the app context.
     */
    final GiftLayer2 layer2;


    public GiftLayer2$ItemLarge(GiftLayer2 layer2, Context c, int position, int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int bgResId, float borderRadius) {
        super(layer2, c, position, width, height, paddingLeft, paddingTop, paddingRight, paddingBottom, bgResId, borderRadius);
        this.layer2 = layer2;
        // Resumes at the page last recorded in the layer's static index rather than always at page
        // 0.
        currentIndex = GiftLayer2.currentIndex;
        // The rect and child index are read before the cover is removed so the scroll layout can
        // take its exact slot and stacking order. The cover field still refers to the detached
        // view.
        Rect r = UIHelper.getLayoutRect(cover);
        itemWidth = r.width();
        int index = indexOfChild(cover);
        removeView(cover);
        scroller = new Scroller(c);
        scrollLayout = new ScrollFrameLayout(c);
        scrollLayout.setScroller(scroller);
        // Registers this Runnable with the layout, so run() clears the off-screen pages.
        scrollLayout.setEndAction(this);
        UIHelper.applyRect2(scrollLayout, r);
        addView(scrollLayout, index);

        dotsLayout = new LinearLayout(c);
        dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Inserting at index + 1 draws the indicator above the pages but below the button, title
        // and badge that the super constructor added after the cover.
        addView(dotsLayout, index + 1);
        UIHelper.setSize(dotsLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        UIHelper.setGravity(dotsLayout, Gravity.BOTTOM | Gravity.RIGHT);
        LayoutParams dlp = (LayoutParams) dotsLayout.getLayoutParams();
        // These are the default bottom-right margins. setItems overwrites them when it builds the
        // counter label instead of dots.
        dlp.rightMargin = UIHelper.zoomHorizontal(120, UIHelper.ZoomMode.KeepHV);
        dlp.bottomMargin = UIHelper.zoomVertical(80, UIHelper.ZoomMode.KeepHV);
    }

    public static int getCurrentIndex(GiftLayer2$ItemLarge large) {
        return large.currentIndex;
    }

    public static void setCurrentIndex(GiftLayer2$ItemLarge large, int currentIndex) {
        large.currentIndex = currentIndex;
    }

    public static ScrollFrameLayout getScrollLayout(GiftLayer2$ItemLarge large) {
        return large.scrollLayout;
    }

    /*
     * 更新轮播描述
     */
    public void updateDisplay() {
        ImageView iv = null;
        ResourceItem2 res = null;
        // Nothing happens until setItems has built exactly one page per item. An empty or
        // mismatched list leaves the display alone and does not reschedule the rotation.
        if (scrollLayout != null && scroller != null && items != null && !items.isEmpty() && items.size() == scrollLayout.getChildCount()) {
            // This is the same threshold test as in setItems, so each branch matches the indicator
            // built there: dot views at or below the threshold, a single counter TextView above
            // it.
            if (items.size() <= layer2.dotThreshold) {
                // A radius of half the scaled 22 px dot size makes each dot a circle. The selected
                // dot is filled and the others are outlined in the same red.
                final ShapeDrawable selected = UIHelper.createSolidRoundDrawable(0xFFCE0839, UIHelper.scaleToMin(22) / 2f);
                final ShapeDrawable normal = UIHelper.createStrokedRoundDrawable(-1, UIHelper.scaleToMin(22) / 2f, 0, UIHelper.scaleMinAsFloat(2), 0xFFCE0839);
                if (dotsLayout != null) {
                    // With one item setItems adds no dots, so this loop runs zero times.
                    for (int i = 0, len = dotsLayout.getChildCount(); i < len; i++) {
                        final View dot = dotsLayout.getChildAt(i);
                        GoliveViewUtils.setBackgroundCompat(dot, i == currentIndex ? selected : normal);
                    }
                }
            } else {
                // 显示当前编号
                if (dotsLayout.getChildCount() > 0) {
                    View dot = dotsLayout.getChildAt(0);
                    // The counter is 1-based; for example, currentIndex 4 of 30 items reads
                    // "5/30".
                    if (dot instanceof TextView) {
                        ((TextView) dot).setText((currentIndex + 1) + "/" + items.size());
                    }
                }
            }

            // Duration is 1 ms per pixel of travel plus 100, capped at 800. A 300 px correction
            // takes 400 ms; a 1000 px jump takes 800.
            int maxDuration = 800;
            // Stopping a running animation first makes the new scroll start from the actual
            // current offset.
            if (!scroller.isFinished()) {
                scroller.forceFinished(true);
            }
            int curX = scrollLayout.getScrollX();
            // diff is negative when going back. For example, from page 3 to page 0 with an 800 px
            // stride and curX 2400, diff is -2400.
            int diff = itemWidth * currentIndex - curX;
            int duration = Math.abs(diff) + 100;
            if (duration > maxDuration) {
                duration = maxDuration;
            }
            scroller.startScroll(curX, 0, diff, 0, duration);
            scrollLayout.postInvalidate();
            // iv and res are taken only for a valid page index; otherwise they stay null and no
            // image is loaded.
            if (currentIndex >= 0 && currentIndex < items.size() && currentIndex < scrollLayout.getChildCount()) {
                iv = (ImageView) scrollLayout.getChildAt(currentIndex);
                res = (ResourceItem2) items.get(currentIndex);
                // The title text follows the current page. ItemView shows the label only while the
                // tile is focused and the text is non-blank.
                this.titleLabel.setText(res.name);
            }
            if (iv != null && res != null) {
                // A non-blank url is loaded remotely. A type "1" entry without a url gets a local
                // background. Any other entry keeps whatever the page already shows.
                if (!StringUtils.isBlank(res.url)) {
                    ImageLoader.getInstance().displayImage(res.url, iv, ImageCacheManager.getScaledDisplayOptions(12));
                } else if ("1".equals(res.type)) {
                    iv.setBackgroundResource(DrawableIds2.pic_gift_gooluck);
                }
            }
            // 重新安排下一次轮播
            scheduleAutoScroll();
        }
    }

    /*
     * 设置数据列表
     */
    public void setItems(ArrayList items) {
        // The tile is activated before the null check, so even a null list makes it focusable.
        this.items = items;
        setActive(true);
        if (scrollLayout != null && items != null) {
            // Pages and indicator are rebuilt from scratch on every call.
            scrollLayout.removeAllViews();
            dotsLayout.removeAllViews();
            // If the list shrank below the remembered index, both the local and the static index
            // reset to 0.
            if (currentIndex >= items.size()) {
                currentIndex = 0;
                GiftLayer2.setCurrentIndex(0);
            }
            UIHelper.ZoomMode hv = UIHelper.ZoomMode.KeepHV;
            Rect r = UIHelper.getLayoutRect(scrollLayout);
            int width = r.width();
            int height = r.height();
            int dotSize = UIHelper.scaleToMin(22);
            int dotMarginLeft = UIHelper.zoomHorizontal(10, hv);
            final Context c = layer2.getAppContext();
            // x advances by the page width, so page i sits at i * width; with width 800, three
            // pages start at 0, 800 and 1600.
            for (int i = 0, len = items.size(), x = 0; i < len; i++, x += width) {
                ImageView iv = new ImageView(c);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                UIHelper.setMarginsAndSize2(iv, x, 0, width, height);
                scrollLayout.addView(iv);
                // 数量不多时显示小点
                if (items.size() <= layer2.dotThreshold) {
                    // A single item gets no dots at all.
                    if (len > 1) {
                        TextView button = new TextView(c);
                        UIHelper.setSize3(button, dotSize, dotSize);
                        // Every dot except the first gets a left gap.
                        if (i != 0) {
                            UIHelper.setLeftMargin(button, dotMarginLeft);
                        }
                        dotsLayout.addView(button);
                    }
                } else {
                    // 数量过多时仅显示当前轮播条目编号
                    if (dotsLayout.getChildCount() == 0) {
                        TextView button = new TextView(c);
                        // 0xFF000000 & 0x66FFFFFF is 0x66000000, a translucent black.
                        button.setBackgroundColor(Color.BLACK & 0x66FFFFFF);
                        UIHelper.setSize3(button, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        UIHelper.zoomTextSize(button, 20, UIHelper.ZoomMode.Minimum);
                        UIHelper.setZoomedPadding(button, 10, 0, 10, 0, UIHelper.ZoomMode.KeepHV);
                        button.setTextColor(Color.WHITE);
                        dotsLayout.addView(button);

                        Rect itemRect = UIHelper.getLayoutRect(this);
                        Rect textRect = UIHelper.getLayoutRect(titleLabel);
                        LayoutParams dlp = (LayoutParams) dotsLayout.getLayoutParams();
                        // The right margin lines the label's right edge up with the title's right
                        // edge. The bottom margin puts the label's bottom at itemHeight -
                        // bottomMargin = textBottom - textHeight, which is the title bar's top
                        // edge, so the counter sits just above the title.
                        dlp.rightMargin = itemRect.width() - textRect.right;
                        dlp.bottomMargin = itemRect.height() - textRect.bottom + textRect.height();
                    }
                }
            }
            // Jumps instantly to the current page. updateDisplay then animates any remaining
            // difference to itemWidth * currentIndex.
            scrollLayout.scrollTo(currentIndex * width, 0);
            updateDisplay();
        }
    }

    /*
     * 定时自动轮播大福利图
     */
    public void scheduleAutoScroll() {
        // A single page never auto-rotates, because more than one child is required.
        if (scrollLayout != null && scroller != null && items != null && !items.isEmpty() && items.size() == scrollLayout.getChildCount() && scrollLayout.getChildCount() > 1) {
            // 6：轮播消息
            GoliveViewUtils.removeMessage(GiftLayer2.getHandler(layer2), 6);
            HandlerUtil.sendEmptyDelayed(GiftLayer2.getHandler(layer2), 6, (long) layer2.loopInterval);
        }
    }

    /*
     * 停止轮播
     */
    public void cancelAutoScroll() {
        // Only the pending message is removed; a scroll animation already running continues.
        GoliveViewUtils.removeMessage(GiftLayer2.getHandler(layer2), 6);
    }

    @Override
    public void clearImages() {
        // The super call clears the background and cover images. This override also stops the
        // timer and blanks every page.
        super.clearImages();
        cancelAutoScroll();
        for (int i = 0, len = scrollLayout.getChildCount(); i < len; i++) {
            ImageView child = (ImageView) scrollLayout.getChildAt(i);
            child.setImageBitmap(null);
        }
    }

    @Override
    public ResourceItem2 getData() {
        // Returns null when there are no items or the index is out of range. A click then passes
        // null to requestWelfare, and startRequest ignores null.
        return items != null && currentIndex >= 0 && currentIndex < items.size() ? (ResourceItem2) items.get(currentIndex) : null;
    }

    /*
     * 滚动结束后释放非当前页的图片
     * */
    @Override
    public void run() {
        // Releases the bitmaps of every page except the current one. updateDisplay reloads a page
        // with a url when it becomes current again.
        for (int i = 0, len = scrollLayout.getChildCount(); i < len; i++) {
            if (i != currentIndex) {
                ImageView child = (ImageView) scrollLayout.getChildAt(i);
                child.setImageBitmap(null);
            }
        }
    }
}
