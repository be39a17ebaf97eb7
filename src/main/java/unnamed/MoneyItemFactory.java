/*
 * Builds and recycles the view for each ad cell in a MoneyLayer grid, and drives scrolling and
 * focus across that grid. loadItems creates one FrameLayout per item and adds its five children in
 * a fixed order; onRecycle and MoneyAutoFocusTask reach them by that position. It also tags the
 * Button with the item index, which onClick and onFocusChange read back. autoLocate scrolls to the
 * layer's focus index and records it in indexForAutoFocus. Focus then arrives through message 10
 * sent from loadItems when that cell is built, or from a MoneyAutoFocusTask posted 200 ms later.
 * Gaining focus marks the layer as waiting for an answer, and that suppresses both auto-focus
 * paths.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellania.advertlib.layout.MoneyLayer;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import java.util.ArrayList;
import java.util.List;

public class MoneyItemFactory implements View.OnClickListener, View.OnFocusChangeListener, ItemLoadCallback, RecycleListener {

    /**
     * Height of the title strip, scaled from a design value of 50. loadItems uses it to place the
     * title against the bottom padding.
     */
    private final int titleHeight;

    private final float titleTextSize;

    private final float placeholderTextSize;

    /**
     * Inset applied to both the left and right sides of the background and cover, so their width
     * is the item width minus twice this value.
     */
    private final int paddingX;

    private final int paddingTop;

    private final int paddingBottom;

    private Context context;

    private Resources resources;

    /**
     * Left offset of the ads grid taken from the layer. scrollToRect zooms it horizontally before
     * adding it to a cell's centre.
     */
    private int gridOffset;

    /**
     * Index of a cell that should take focus once loadItems builds it. The value -1 means nothing
     * is pending; loadItems resets it to -1 after acting on it, so it fires at most once.
     */
    int indexForAutoFocus = -1;

    private Bitmap titleBackground;

    final MoneyLayer moneyLayer;

    public MoneyItemFactory(MoneyLayer moneyLayer) {
        this.moneyLayer = moneyLayer;
        this.gridOffset = MoneyLayer.getAdsLeft(moneyLayer);
        this.titleHeight = UIHelper.zoomMin(50, ZoomMode.KeepHV);
        this.titleTextSize = UIHelper.zoomMin(30, ZoomMode.Minimum);
        this.placeholderTextSize = UIHelper.zoomMin(20, ZoomMode.Minimum);
        this.paddingX = UIHelper.zoomHorizontal(10, ZoomMode.KeepHV);
        this.paddingTop = UIHelper.zoomVertical(10, ZoomMode.KeepHV);
        this.paddingBottom = UIHelper.zoomVertical(9, ZoomMode.KeepHV);
        this.context = moneyLayer.getAppContext();
        this.resources = this.context.getResources();
        // Loaded once and shared by every cell, since loadItems wraps this same bitmap in a new
        // BitmapDrawable for each title.
        this.titleBackground = GoliveViewUtils.loadBitmap(DrawableIds.home_class_text);
    }

    /**
     * Builds the cell's on-screen rect from its origin plus the adapter's item width and height,
     * then scrolls with the left-edge fallback enabled. Nothing happens when the adapter has no
     * cell at this position.
     */
    private void scrollToPosition(int position) {
        GridCell cell = MoneyLayer.getAdsAdapter(this.moneyLayer).getItem(position);
        if (cell != null) {
            Rect rect = new Rect();
            rect.left = cell.origin.x;
            rect.top = cell.origin.y;
            rect.right = rect.left + MoneyLayer.getAdsAdapter(this.moneyLayer).getItemWidth();
            rect.bottom = rect.top + MoneyLayer.getAdsAdapter(this.moneyLayer).getItemHeight();
            scrollToRect(rect, true);
        }
    }

    // Scrolls so that the centre of the rect lands in the middle of the screen.
    private void scrollToRect(Rect rect, boolean z) {
        // Example with a screen width of 1920, a rect centre of 1500 and a zoomed offset of 100:
        // 1500 + 100 - 960 = 640, so the table scrolls to 640. With a centre of 800 the result is
        // -60. In that case it scrolls to rect.left only when z is true and the left edge is under
        // 960; otherwise it does not scroll at all.
        int centerX = (rect.centerX() + UIHelper.zoomHorizontal(this.gridOffset, ZoomMode.KeepHV)) - (UIHelper.getScreenWidth() / 2);
        if (centerX > 0) {
            MoneyLayer.getOkAdsTable(this.moneyLayer).setScrollValue(centerX);
        } else if (z && rect.left < UIHelper.getScreenWidth() / 2) {
            MoneyLayer.getOkAdsTable(this.moneyLayer).setScrollValue(rect.left);
        }
    }

    @Override
    public Handler getHandler() {
        return MoneyLayer.getUiHandler(this.moneyLayer);
    }

    @Override
    public List loadItems(Object obj, int i) {
        ArrayList arrayList = new ArrayList();
        AdItem adItem = (AdItem) obj;
        int g = MoneyLayer.getAdsAdapter(this.moneyLayer).getItemWidth();
        int h = MoneyLayer.getAdsAdapter(this.moneyLayer).getItemHeight();
        FrameLayout frameLayout = new FrameLayout(this.context);
        UIHelper.setSize(frameLayout, g, h);
        arrayList.add(frameLayout);
        Button button = new Button(this.context);
        GoliveViewUtils.setBackgroundCompat(button, GoliveViewUtils.createStateDrawableById(this.resources, 0, DrawableIds.focus_bg));
        button.setOnFocusChangeListener(this);
        button.setOnClickListener(this);
        // The boxed position is the only link from the view back to its data. onClick and
        // onFocusChange cast this tag to Integer.
        button.setTag(Integer.valueOf(i));
        UIHelper.setMarginsAndSize2(button, 0, 0, g, h);
        frameLayout.addView(button);
        ImageView background = UIHelper.createImageView(this.context, ImageView.ScaleType.FIT_XY);
        background.setBackgroundDrawable(UIHelper.createStrokedRoundDrawable(Color.parseColor("#212121"), UIHelper.scaleToMin(15), UIHelper.scaleToMin(0), UIHelper.scaleToMin(0), 0));
        // Example with a 300x200 cell, paddingX 10, paddingTop 10 and paddingBottom 9: the
        // background sits at (10, 10) and is 280 by 181. The cover below gets the same box.
        UIHelper.setMarginsAndSize2(background, this.paddingX, this.paddingTop, (g - this.paddingX) - this.paddingX, (h - this.paddingTop) - this.paddingBottom);
        frameLayout.addView(background);
        TextView placeholder = UIHelper.createTextView(this.context, -3487030, this.placeholderTextSize, 17, true);
        UIHelper.setSize(placeholder, -1, -1);
        frameLayout.addView(placeholder);
        ImageView cover = UIHelper.createImageView(this.context, ImageView.ScaleType.FIT_XY);
        // The cover URL is stored as the view's tag, and the cover is then passed in message 9
        // with its laid-out size.
        cover.setTag(adItem.coverUrl);
        UIHelper.setMarginsAndSize2(cover, this.paddingX, this.paddingTop, (g - this.paddingX) - this.paddingX, (h - this.paddingTop) - this.paddingBottom);
        frameLayout.addView(cover);
        TextView title = UIHelper.createTextView(this.context, -1, this.titleTextSize, 16, true);
        UIHelper.setZoomedPadding(title, 16, 0, 0, 0, ZoomMode.KeepHV);
        title.setText(adItem.name);
        title.setGravity(17);
        GoliveViewUtils.setBackgroundCompat(title, new BitmapDrawable(this.resources, this.titleBackground));
        // The title's top is h - titleHeight - paddingBottom, so with h = 200, a title height of
        // 50 and padding 9 the strip runs from 141 to 191, flush with the cover's bottom edge.
        UIHelper.setMarginsAndSize2(title, this.paddingX, (h - this.titleHeight) - this.paddingBottom, (g - this.paddingX) - this.paddingX, this.titleHeight);
        frameLayout.addView(title);
        UIHelper.setVisible((View) title, true);
        Rect bounds = UIHelper.getLayoutRect(cover);
        // Sends message 9 to the UI handler with the cover's layout width and height as arguments
        // and the cover view as the object.
        HandlerUtil.sendArgsObj(MoneyLayer.getUiHandler(this.moneyLayer), 9, bounds.width(), bounds.height(), cover);
        // Auto-focus is replayed here for a cell that autoLocate chose before it was built. It is
        // skipped while the layer waits for an answer.
        if (!MoneyLayer.isWaitingAnswer(this.moneyLayer) && i == this.indexForAutoFocus) {
            DebugLog.warn("在getItem中再重新执行一次定位.indexForAutoFocus=" + this.indexForAutoFocus);
            this.indexForAutoFocus = -1;
            HandlerUtil.sendObj(MoneyLayer.getUiHandler(this.moneyLayer), 10, button);
            UIHelper.setVisible((View) title, true);
        }
        return arrayList;
    }

    @Override
    public void onRecycle(List list) {
        if (list != null && !list.isEmpty()) {
            FrameLayout frameLayout = (FrameLayout) list.get(0);
            View childAt = frameLayout.getChildAt(0);
            View childAt2 = frameLayout.getChildAt(1);
            ImageView imageView = (ImageView) frameLayout.getChildAt(3);
            TextView textView = (TextView) frameLayout.getChildAt(4);
            GoliveViewUtils.setBackgroundCompat(childAt, null);
            childAt2.setBackgroundResource(0);
            imageView.setImageResource(0);
            GoliveViewUtils.setBackgroundCompat((View) textView, (Drawable) null);
        }
    }

    @Override
    public int getMessageWhat() {
        return 12;
    }

    /**
     * Does nothing while the layer waits for an answer or when its focus index is negative. Any
     * exception raised along the way is printed and swallowed, so a failed locate leaves focus
     * where it was.
     */
    public void autoLocate() {
        try {
            if (!MoneyLayer.isWaitingAnswer(this.moneyLayer)) {
                int position = MoneyLayer.getFocusIndex(this.moneyLayer);
                DebugLog.info("自动定位到：pos=" + position);
                if (position >= 0) {
                    scrollToPosition(position);
                    // Recorded before posting the task, so whichever comes first, the cell being
                    // built or the 200 ms delay, can apply the focus.
                    this.indexForAutoFocus = position;
                    MoneyLayer.getUiHandler(this.moneyLayer).postDelayed(new MoneyAutoFocusTask(this, position), 200);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int intValue = ((Integer) view.getTag()).intValue();
        // The adapter cell's key is cast to AdItem, so every grid cell must be keyed by an AdItem.
        AdItem adItem = (AdItem) MoneyLayer.getAdsAdapter(this.moneyLayer).getItem(intValue).key;
        MoneyLayer.callStartResetLoop(this.moneyLayer, view, intValue, adItem);
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        if (z) {
            MoneyLayer.setSelectedAdIndex(this.moneyLayer, ((Integer) view.getTag()).intValue());
            MoneyLayer.setWaitingAnswer(this.moneyLayer, true);
            // Passing false means that when the centre offset is not positive, the view is left
            // where it is instead of snapping to the cell's left edge.
            scrollToRect(UIHelper.getLayoutRect((View) view.getParent()), false);
            MoneyLayer.callShowOkPanelDefault(this.moneyLayer);
        }
    }
}
