/*
 * Focusable tile for the gift layer built from stacked child views: a focus background image, a
 * white focus border, a dark shadow, the cover image, a transparent full-size Button, a bottom
 * title bar and a red badge. The Button is the real focus and click target. Its focus changes
 * toggle the highlight views and title, call the layer's animateFocus and post delayed tasks plus
 * message 8 on the layer handler. Clicks send message 11 for the achievement and lottery tiles and
 * otherwise ask the layer to claim getData(). setActive controls both cover visibility and whether
 * the button can take focus.
 */
package com.sellania.advertlib.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import golive.common.UIHelper;
import golive.controls.MarqueeLabel;

import unnamed.ItemDeselectTask;
import unnamed.ItemFocusCheckTask;
import unnamed.ItemSelectTask;
import unnamed.HandlerUtil;
import unnamed.ResourceItem2;
import unnamed.GoliveViewUtils;
import unnamed.StringUtils;

/*
 * 此类功能是每个图片对应的项目
 */
public class GiftLayer2$ItemView extends FrameLayout implements View.OnClickListener, View.OnFocusChangeListener {
    public ImageView image;
    public Button button;
    /**
     * Data returned by the base getData; ItemLarge overrides getData to return its current page
     * instead.
     */
    public ResourceItem2 welfare;
    public ImageView cover;
    public View badge;
    public View focusBorder;
    public MarqueeLabel titleLabel;
    public View shadow;
    private boolean active = false;
    /**
     * Negative values mark the fixed tiles GiftLayer2 builds (-3 large, -2 achievement, -1
     * lottery); zero and above are grid indices.
     */
    public int position;
    final GiftLayer2 layer;

    public GiftLayer2$ItemView(GiftLayer2 layer2, Context c, int position, int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int bgResId, float borderRadius) {
        super(c);
        this.layer = layer2;
        this.position = position;
        UIHelper.ZoomMode hv = UIHelper.ZoomMode.KeepHV;
        // Child rects are laid out inside a frame that includes padding; for example, width 800
        // with 60 px left and right padding gives a total of 920.
        int totalWidth = width + paddingLeft + paddingRight;
        int totalHeight = height + paddingTop + paddingBottom;
        UIHelper.setSize2(this, totalWidth, totalHeight);

        image = new ImageView(c);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        GoliveViewUtils.setImageBitmapResource(image, bgResId);
        UIHelper.setMarginsAndSize2(image, 0, 0, totalWidth, totalHeight);
        // The focus background starts hidden; onFocusChange shows it only while focused.
        UIHelper.setVisibilityIfChanged(image, INVISIBLE);
        addView(image);

        focusBorder = new View(c);
        // The border is 2 px larger than the content on every side, so it shows as a white rim
        // around the cover.
        UIHelper.setMarginsAndSize2(focusBorder, paddingLeft - 2, paddingTop - 2, width + 2 + 2, height + 2 + 2);
        GoliveViewUtils.setBackgroundCompat(focusBorder, UIHelper.createSolidRoundDrawable(Color.WHITE, borderRadius));
        UIHelper.setVisibilityIfChanged(focusBorder, INVISIBLE);
        addView(focusBorder);

        shadow = new View(c);
        UIHelper.setMarginsAndSize2(shadow, paddingLeft, paddingTop, width, height);
        // The shadow's corner radius is the border radius plus 4 scaled pixels.
        GoliveViewUtils.setBackgroundCompat(shadow, UIHelper.createSolidRoundDrawable(0xFF2B3146, borderRadius + UIHelper.scaleMinAsFloat(4)));
        addView(shadow);

        cover = new ImageView(c);
        cover.setScaleType(ImageView.ScaleType.FIT_XY);
        UIHelper.setMarginsAndSize2(cover, paddingLeft, paddingTop, width, height);
        GoliveViewUtils.closeHardwareAccelerated(cover);
        addView(cover);

        // The button covers the whole tile above the cover, with no background, so it receives
        // focus and clicks for the tile.
        button = new Button(c);
        UIHelper.setSize(button, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        GoliveViewUtils.setBackgroundCompat(button, (Drawable) null);
        button.setTextColor(0xFFFFFFFF);
        button.setSingleLine();
        button.setOnFocusChangeListener(this);
        button.setOnClickListener(this);
        button.setPadding(UIHelper.zoomPositiveWidth(120, hv), button.getPaddingTop(), 0, button.getPaddingBottom());
        UIHelper.zoomTextSize(button, 56, hv);
        addView(button);

        titleLabel = new MarqueeLabel(c);
        int titleHeight = UIHelper.zoomPositiveHeight(60, hv);
        // Anchors the title bar to the bottom of the content area: y = totalHeight - paddingBottom
        // - titleHeight.
        UIHelper.setMarginsAndSize2(titleLabel, paddingLeft, totalHeight - paddingBottom - titleHeight, width, titleHeight);
        UIHelper.zoomTextSize(titleLabel, 30, UIHelper.ZoomMode.Minimum);
        GoliveViewUtils.setBackgroundCompat(titleLabel, UIHelper.createSolidRoundDrawable(Color.BLACK & 0x66FFFFFF, 0, 0, 0, 0, borderRadius, borderRadius, borderRadius, borderRadius));
        titleLabel.setTextColor(Color.WHITE);
        titleLabel.setGravity(Gravity.CENTER_VERTICAL);
        titleLabel.setPadding(UIHelper.zoomPositiveWidth(10, hv), titleLabel.getPaddingTop(), UIHelper.zoomPositiveWidth(10, hv), titleLabel.getPaddingBottom());
        UIHelper.setVisibilityIfChanged(titleLabel, INVISIBLE);
        addView(titleLabel);

        badge = new View(c);
        // Places the badge at the content's top-right corner, offset 10 scaled pixels left and
        // down; it starts hidden.
        UIHelper.setMarginsAndSize2(badge, paddingLeft + width - UIHelper.zoomPositiveWidth(10, hv), paddingTop + UIHelper.zoomVertical(10, hv), UIHelper.zoomPositiveWidth(20, UIHelper.ZoomMode.Minimum), UIHelper.zoomPositiveHeight(20, UIHelper.ZoomMode.Minimum));
        GoliveViewUtils.setBackgroundCompat(badge, UIHelper.createSolidRoundDrawable(Color.RED, UIHelper.scaleMinAsFloat(10)));
        UIHelper.setVisible(badge, false);
        addView(badge);
        // Called last because it touches the cover and button, which must already exist. Tiles
        // start inactive until the layer or setItems activates them.
        setActive(false);
    }

    public static GiftLayer2 getLayer(GiftLayer2$ItemView view) {
        return view.layer;
    }

    public ResourceItem2 getData() {
        return welfare;
    }

    @Override
    public void onClick(View view) {
        // Identifies the tile by comparing button references: achievement sends 402, lottery 401,
        // and any other tile requests a claim of its data.
        if (GiftLayer2.getAchievementItem(layer) != null && GiftLayer2.getAchievementItem(layer).button == view) {
            HandlerUtil.sendArg1(null, 11, 402);
        } else if (GiftLayer2.getLotteryItem(layer) != null && GiftLayer2.getLotteryItem(layer).button == view) {
            HandlerUtil.sendArg1(null, 11, 401);
        } else {
            GiftLayer2.requestWelfare(layer, getData());
        }
    }

    /*
     * 清除图片
     * */
    public void clearImages() {
        if (image != null) {
            image.setImageBitmap(null);
        }
        if (cover != null) {
            cover.setImageBitmap(null);
        }
    }

    /*
     * 设置图片可见
     * */
    public void setImageVisible(boolean flag) {
        UIHelper.setVisible(image, flag);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Stored as the layer's lastFocused, which onKey inspects and onShow2 refocuses.
            layer.lastFocused = view;
        }
        // 缩放动画
        layer.animateFocus(this, hasFocus);
        UIHelper.setVisibilityIfChanged(image, hasFocus ? VISIBLE : INVISIBLE);
        UIHelper.setVisibilityIfChanged(focusBorder, hasFocus ? VISIBLE : INVISIBLE);
        // 显示或隐藏文本框

        if (!StringUtils.isBlank(titleLabel.getText().toString())) {
            UIHelper.setVisibilityIfChanged(titleLabel, hasFocus ? VISIBLE : INVISIBLE);
            final Runnable task = hasFocus ? new ItemSelectTask(this) : new ItemDeselectTask(this);
            GiftLayer2.getHandler(layer).postDelayed(task, 100);
        }
        // position < -1 matches only the large (-3) and achievement (-2) tiles.
        if (hasFocus && this.position < -1) {
            final Runnable task2 = new ItemFocusCheckTask(this);
            GiftLayer2.getHandler(layer).postDelayed(task2, 100);
        }
        // Each focus change pushes message 8 back to one second after the latest change, so rapid
        // moves keep delaying it.
        GoliveViewUtils.removeMessage(GiftLayer2.getHandler(layer), 8);
        HandlerUtil.sendEmptyDelayed(GiftLayer2.getHandler(layer), 8, 1000);
    }

    /**
     * An inactive tile hides its cover and cannot be focused or clicked. The layer's focus lookups
     * also skip inactive tiles.
     */
    public void setActive(boolean flag) {
        active = flag;
        UIHelper.setVisible(cover, flag);
        button.setEnabled(flag);
        button.setFocusable(flag);
        button.setFocusableInTouchMode(flag);
        button.setClickable(flag);
    }

    public boolean isActive() {
        return active;
    }
}
