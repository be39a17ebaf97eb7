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

/**
 * Builds the views for one cell of the money grid and handles focus, click and auto-focus for
 * those cells.
 */
public class MoneyItemFactory implements View.OnClickListener, View.OnFocusChangeListener, ItemViewFactory, MessageWhatProvider {

    private final int titleHeight;

    private final float titleTextSize;

    private final float placeholderTextSize;

    private final int paddingX;

    private final int paddingTop;

    private final int paddingBottom;

    private Context context;

    private Resources resources;

    private int gridOffset;

    /**
     * Position still waiting for focus after autoLocate. -1 means none is pending, and loadItems
     * resets it once it has built that cell.
     */
    int indexForAutoFocus = -1;

    private Bitmap titleBackground;

    final MoneyLayer moneyLayer;

    public MoneyItemFactory(MoneyLayer moneyLayer) {
        this.moneyLayer = moneyLayer;
        this.gridOffset = MoneyLayer.getGridOffset(moneyLayer);
        this.titleHeight = UIHelper.scaleSize(50, ZoomMode.KeepHV);
        this.titleTextSize = UIHelper.scaleTextSize(30, ZoomMode.Minimum);
        this.placeholderTextSize = UIHelper.scaleTextSize(20, ZoomMode.Minimum);
        this.paddingX = UIHelper.scaleX(10, ZoomMode.KeepHV);
        this.paddingTop = UIHelper.scaleY(10, ZoomMode.KeepHV);
        this.paddingBottom = UIHelper.scaleY(9, ZoomMode.KeepHV);
        this.context = moneyLayer.getLayerContext();
        this.resources = this.context.getResources();
        this.titleBackground = ViewUtils.decodeBitmap(DrawableIds.home_class_text);
    }

    /**
     * Builds the cell's rect from its grid origin plus the layout's item size. Does nothing when
     * the grid has no cell at that position.
     */
    private void scrollToPosition(int position) {
        GridCell cell = MoneyLayer.getGridLayout(this.moneyLayer).getCell(position);
        if (cell != null) {
            Rect rect = new Rect();
            rect.left = cell.origin.x;
            rect.top = cell.origin.y;
            rect.right = rect.left + MoneyLayer.getGridLayout(this.moneyLayer).getItemWidth();
            rect.bottom = rect.top + MoneyLayer.getGridLayout(this.moneyLayer).getItemHeight();
            scrollToRect(rect, true);
        }
    }

    // Scrolls so that the centre of the rect lands in the middle of the screen.
    private void scrollToRect(Rect rect, boolean z) {
        // Example: centerX 1200, scaled gridOffset 40, screen width 1920 gives 1240 - 960 = 280 as
        // the scroll value. A result of zero or less means the item already sits left of centre.
        int centerX = (rect.centerX() + UIHelper.scaleX(this.gridOffset, ZoomMode.KeepHV)) - (UIHelper.getScreenWidth() / 2);
        if (centerX > 0) {
            MoneyLayer.getScrollView(this.moneyLayer).setScrollValue(centerX);
        } else if (z && rect.left < UIHelper.getScreenWidth() / 2) {
            MoneyLayer.getScrollView(this.moneyLayer).setScrollValue(rect.left);
        }
    }

    @Override
    public Handler getHandler() {
        return MoneyLayer.getLayerHandler(this.moneyLayer);
    }

    @Override
    public List loadItems(Object obj, int i) {
        ArrayList arrayList = new ArrayList();
        AdItem adItem = (AdItem) obj;
        int g = MoneyLayer.getGridLayout(this.moneyLayer).getItemWidth();
        int h = MoneyLayer.getGridLayout(this.moneyLayer).getItemHeight();
        FrameLayout frameLayout = new FrameLayout(this.context);
        UIHelper.setSize(frameLayout, g, h);
        arrayList.add(frameLayout);
        Button button = new Button(this.context);
        ViewUtils.setBackground(button, ViewUtils.createFocusDrawable(this.resources, 0, DrawableIds.focus_bg));
        button.setOnFocusChangeListener(this);
        button.setOnClickListener(this);
        // onClick and onFocusChange read this Integer tag back as the item index.
        button.setTag(Integer.valueOf(i));
        UIHelper.setFrame(button, 0, 0, g, h);
        frameLayout.addView(button);
        ImageView background = UIHelper.createImageView(this.context, ImageView.ScaleType.FIT_XY);
        background.setBackgroundDrawable(UIHelper.createRoundedDrawable(Color.parseColor("#212121"), UIHelper.scale(15), UIHelper.scale(0), UIHelper.scale(0), 0));
        // Inset by paddingX on both sides, paddingTop above and paddingBottom below. The cover
        // uses the same frame, so it lies over the background.
        UIHelper.setFrame(background, this.paddingX, this.paddingTop, (g - this.paddingX) - this.paddingX, (h - this.paddingTop) - this.paddingBottom);
        frameLayout.addView(background);
        TextView placeholder = UIHelper.createTextView(this.context, -3487030, this.placeholderTextSize, 17, true);
        UIHelper.setSize(placeholder, -1, -1);
        frameLayout.addView(placeholder);
        ImageView cover = UIHelper.createImageView(this.context, ImageView.ScaleType.FIT_XY);
        // The cover URL is kept as a tag and no image is loaded here. Message 9 hands the cover's
        // size and view to the layer handler.
        cover.setTag(adItem.coverUrl);
        UIHelper.setFrame(cover, this.paddingX, this.paddingTop, (g - this.paddingX) - this.paddingX, (h - this.paddingTop) - this.paddingBottom);
        frameLayout.addView(cover);
        TextView title = UIHelper.createTextView(this.context, -1, this.titleTextSize, 16, true);
        UIHelper.setPadding(title, 16, 0, 0, 0, ZoomMode.KeepHV);
        title.setText(adItem.name);
        title.setGravity(17);
        ViewUtils.setBackground(title, new BitmapDrawable(this.resources, this.titleBackground));
        // Puts the title at the bottom of the inset area, titleHeight tall.
        UIHelper.setFrame(title, this.paddingX, (h - this.titleHeight) - this.paddingBottom, (g - this.paddingX) - this.paddingX, this.titleHeight);
        frameLayout.addView(title);
        UIHelper.setVisible((View) title, true);
        Rect bounds = UIHelper.getBounds(cover);
        HandlerUtil.sendArgsObj(MoneyLayer.getLayerHandler(this.moneyLayer), 9, bounds.width(), bounds.height(), cover);
        // Second attempt at auto-focus in case the cell was built after autoLocate. The index is
        // cleared first, so this fires at most once.
        if (!MoneyLayer.isItemFocused(this.moneyLayer) && i == this.indexForAutoFocus) {
            AppLog.warn("在getItem中再重新执行一次定位.indexForAutoFocus=" + this.indexForAutoFocus);
            this.indexForAutoFocus = -1;
            HandlerUtil.sendObj(MoneyLayer.getLayerHandler(this.moneyLayer), 10, button);
            UIHelper.setVisible((View) title, true);
        }
        return arrayList;
    }

    @Override
    public void onRecycle(List list) {
        // Null or empty lists are ignored. Releases the button and background drawables, the cover
        // image and the title background, using the child indexes from loadItems.
        if (list != null && !list.isEmpty()) {
            FrameLayout frameLayout = (FrameLayout) list.get(0);
            View childAt = frameLayout.getChildAt(0);
            View childAt2 = frameLayout.getChildAt(1);
            ImageView imageView = (ImageView) frameLayout.getChildAt(3);
            TextView textView = (TextView) frameLayout.getChildAt(4);
            ViewUtils.setBackground(childAt, null);
            childAt2.setBackgroundResource(0);
            imageView.setImageResource(0);
            ViewUtils.setBackground((View) textView, (Drawable) null);
        }
    }

    @Override
    public int getMessageWhat() {
        return 12;
    }

    /**
     * Does nothing when auto-focus is disabled or the position is negative. It scrolls first, then
     * records the index so loadItems can retry, then requests focus after 200 ms. Exceptions are
     * printed and swallowed.
     */
    public void autoLocate() {
        try {
            if (!MoneyLayer.isAutoFocusDisabled(this.moneyLayer)) {
                int position = MoneyLayer.getAutoFocusPosition(this.moneyLayer);
                AppLog.info("自动定位到：pos=" + position);
                if (position >= 0) {
                    scrollToPosition(position);
                    this.indexForAutoFocus = position;
                    MoneyLayer.getLayerHandler(this.moneyLayer).postDelayed(new MoneyAutoFocusTask(this, position), 200);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Index from the tag set in loadItems, used to look up the item in the grid's items list.
        int intValue = ((Integer) view.getTag()).intValue();
        AdItem adItem = (AdItem) MoneyLayer.getGridLayout(this.moneyLayer).getItems().get(intValue);
        MoneyLayer.onItemClick(this.moneyLayer, view, intValue, adItem);
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        // Only gaining focus is handled. Losing focus does nothing.
        if (z) {
            MoneyLayer.setFocusedIndex(this.moneyLayer, ((Integer) view.getTag()).intValue());
            MoneyLayer.setItemFocused(this.moneyLayer, true);
            // Uses the bounds of the parent frame, not the button. false turns off the left-edge
            // fallback.
            scrollToRect(UIHelper.getBounds((View) view.getParent()), false);
            MoneyLayer.onItemFocused(this.moneyLayer);
        }
    }
}
