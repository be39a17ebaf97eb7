/*
 * Builds one focusable tile as a stack of children whose add order is their drawing order: a focus
 * image covering the whole outer box, a white frame 2 pixels larger than the content, a rounded
 * overlay, the content image, a transparent full-size button that takes focus and clicks, a bottom
 * title and a badge that is positioned only for index -2. The button reports to this view, so
 * focus changes toggle the focus image, frame and title and ask the owner to animate, while clicks
 * go to the track and user handling or to the owner's handleAction with getData. Tiles start
 * disabled and take focus only after setItemEnabled(true).
 */
package com.sellania.advertlib.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;
import golive.controls.MarqueeLabel;

import unnamed.DrawableIds2;
import unnamed.DrawableRes;
import unnamed.HandlerUtil;
import unnamed.ResourceItem;
import unnamed.GoliveViewUtils;
import unnamed.StringUtils;
import unnamed.ItemViewFocusRunnable;
import unnamed.ItemViewHideRunnable;
import unnamed.ItemViewShowRunnable;

public class HomeLayer2$ItemView
        extends FrameLayout
        implements
        View.OnFocusChangeListener, View.OnClickListener {
    /**
     * Layer that receives clicks, focus bookkeeping, scale animations and handler messages from
     * this tile.
     */
    final HomeLayer2 owner;
    public ImageView image;
    public View focusFrame;
    public View overlay;
    public ImageView bgImage;
    public View redDot;   //item右上角的小红点
    public Button button;
    public MarqueeLabel title;
    /**
     * HomeLayer2 gives its fixed tiles -3 for the carousel, -2 for track and -1 for user, and
     * compares this value with its remembered focus indices.
     */
    public int index;
    /**
     * Read through getData here; ItemLarge overrides getData and ignores this field.
     */
    public ResourceItem data;
    private boolean enabled = false;

    public HomeLayer2$ItemView(
            HomeLayer2 owner,
            Context context, int index,
            int width, int height,
            int offsetLeft, int offsetTop,
            int offsetRight, int offsetBottom,
            int imageResId, float cornerRadius) {
        super(context);
        this.owner = owner;
        this.index = index;

        UIHelper.ZoomMode zoomSize = UIHelper.ZoomMode.KeepHV;
        // The outer size adds the offsets on both sides to make room around the content; width 392
        // with offsets 53 and 53 gives 498.
        int width2 = width + offsetLeft + offsetRight;
        int height2 = height + offsetTop + offsetBottom;
        UIHelper.setSize2(this,
                width2, height2);
        //初始化各种控件
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        GoliveViewUtils.setImageBitmapResource(image,
                imageResId);
        UIHelper.setMarginsAndSize2(image, 0, 0,
                width2, height2);
        // Hidden until the button gains focus; onFocusChange toggles it.
        UIHelper.setVisibilityIfChanged(image, View.INVISIBLE);
        addView(image);

        focusFrame = new View(context);
        // Shifted 2 up and left and grown by 4 in each dimension, so a 2-pixel rim shows around
        // the content.
        UIHelper.setMarginsAndSize2(focusFrame,
                offsetLeft - 2, offsetTop - 2,
                width + 2 + 2, height + 2 + 2);
        GoliveViewUtils.setBackgroundCompat(focusFrame,
                UIHelper.createSolidRoundDrawable(0xffffffff,
                        cornerRadius));
        UIHelper.setVisibilityIfChanged(focusFrame, View.INVISIBLE);
        addView(focusFrame);

        overlay = new View(context);
        UIHelper.setMarginsAndSize2(overlay,
                offsetLeft, offsetTop,
                width, height);
        GoliveViewUtils.setBackgroundCompat(overlay,
                UIHelper.createSolidRoundDrawable(0xff2b3146,
                        UIHelper.scaleMinAsFloat(4) + cornerRadius));
        addView(overlay);

        bgImage = new ImageView(context);
        bgImage.setScaleType(ImageView.ScaleType.FIT_XY);
        UIHelper.setMarginsAndSize2(bgImage,
                offsetLeft, offsetTop,
                width, height);
        GoliveViewUtils.closeHardwareAccelerated(bgImage);
        addView(bgImage);

        button = new Button(context);
        UIHelper.setSize2(button,
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // No background and a zero-alpha text colour keep the button invisible while it covers the
        // whole tile to receive focus and clicks.
        GoliveViewUtils.setBackgroundCompat((View) button, (Drawable) null);
        button.setTextColor(0x00ffffff);
        button.setSingleLine();
        button.setOnFocusChangeListener(this);
        button.setOnClickListener(this);
        button.setPadding(UIHelper.zoomPositiveWidth(120, zoomSize),
                button.getPaddingTop(), 0,
                button.getPaddingBottom());
        UIHelper.zoomTextSize(button,
                56, zoomSize);
        addView(button);

        title = new MarqueeLabel(context);
        int titleHeight = UIHelper.zoomPositiveHeight(60, zoomSize);
        // The title is bottom-aligned inside the content: its top is height2 - offsetBottom -
        // titleHeight, for example 288 - 54 - 60 = 174.
        UIHelper.setMarginsAndSize2(title,
                offsetLeft,
                height2 - offsetBottom - titleHeight,
                width, titleHeight);
        UIHelper.zoomTextSize(title,
                30, UIHelper.ZoomMode.Minimum);
        GoliveViewUtils.setBackgroundCompat(title,
                UIHelper.createSolidRoundDrawable(0x66000000,
                        0, 0, 0, 0,
                        cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius));
        title.setTextColor(0xffffffff);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setPadding(UIHelper.zoomPositiveWidth(10, zoomSize),
                title.getPaddingTop(),
                UIHelper.zoomPositiveWidth(10, zoomSize),
                title.getPaddingBottom());
        // Starts hidden; onFocusChange shows it only when its text is not blank.
        UIHelper.setVisibilityIfChanged(title, View.INVISIBLE);
        addView(title);

        redDot = new View(context);
        // Only the track tile (index -2) gets a size, position and image for the badge; other
        // tiles add it unsized and it stays hidden.
        if (index == -2) {
            UIHelper.setMarginsAndSize2(redDot,
                    offsetLeft + width - UIHelper.zoomPositiveWidth(38, zoomSize),
                    offsetTop - UIHelper.zoomPositiveHeight(12, zoomSize),
                    UIHelper.zoomPositiveWidth(52, UIHelper.ZoomMode.Minimum),
                    UIHelper.zoomPositiveHeight(56, UIHelper.ZoomMode.Minimum));
            redDot.setBackgroundResource(DrawableIds2.t_home_reddot);
        }
        UIHelper.setVisible(redDot, false);
        addView(redDot);

        // Start disabled: bgImage hidden and the button unable to take focus or clicks.
        this.setItemEnabled(false);
    }

    public static HomeLayer2 getOwner(HomeLayer2$ItemView item) {
        return item.owner;
    }

    /**
     * Besides the button's own focus and click flags, HomeLayer2's focus searches read
     * isItemEnabled and skip disabled tiles.
     */
    public void setItemEnabled(boolean enabled) {
        this.enabled = enabled;
        UIHelper.setVisible(this.bgImage, enabled);
        this.button.setEnabled(enabled);
        this.button.setFocusable(enabled);
        this.button.setFocusableInTouchMode(enabled);
        this.button.setClickable(enabled);
    }

    public void recycleImages() {
        if (image != null) {
            image.setImageBitmap(null);
        }
        if (bgImage != null) {
            bgImage.setImageBitmap(null);
        }
    }

    public boolean isItemEnabled() {
        return this.enabled;
    }

    public ResourceItem getData() {
        return this.data;
    }

    /**
     * Checks the two fixed tiles first by comparing the clicked view with their buttons: a track
     * click records today for the badge and sends message 11 with 201, a user click sends 11 with
     * 202; any other tile hands getData, possibly null, to handleAction.
     */
    @Override
    public void onClick(View v) {
        // 行程，用户中心
        if (HomeLayer2.getTrackItem(owner) != null
                && HomeLayer2.getTrackItem(owner).button == v) {
            owner.refreshCalendarBadge();
            HandlerUtil.sendArg1(null, 11, 201);
            return;
        }
        if (HomeLayer2.getUserItem(owner) != null
                && HomeLayer2.getUserItem(owner).button == v) {
            HandlerUtil.sendArg1(null, 11, 202);
            return;
        }

        owner.handleAction(this.getData());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Remembers the focused button so the layer can refocus it on return and test it in onKey.
        if (hasFocus) {
            owner.lastFocused = v;
        }

        owner.animateScale(this, hasFocus);
        UIHelper.setVisibilityIfChanged(image, hasFocus ? View.VISIBLE : View.INVISIBLE);
        UIHelper.setVisibilityIfChanged(focusFrame, hasFocus ? View.VISIBLE : View.INVISIBLE);
        String title_text = this.title.getText().toString();

        // A blank title stays hidden on both gain and loss, and no show or hide runnable is
        // posted.
        if (!StringUtils.isBlank(title_text)) {
            UIHelper.setVisibilityIfChanged(title, hasFocus ? View.VISIBLE : View.INVISIBLE);

            if (hasFocus) {
                HomeLayer2.getHandler(owner).postDelayed(new ItemViewShowRunnable(this), 100L);
            } else {
                HomeLayer2.getHandler(owner).postDelayed(new ItemViewHideRunnable(this), 100L);
            }
        }

        // Among the fixed tiles this holds for the track (-2) and carousel (-3) tiles.
        if (hasFocus && index < -1) {
            HomeLayer2.getHandler(owner).postDelayed(new ItemViewFocusRunnable(this), 100L);
        }

        // Removing and re-sending message 8 makes it fire only after focus has stayed unchanged
        // for 1000 ms; every gain or loss restarts the wait.
        GoliveViewUtils.removeMessage(HomeLayer2.getHandler(owner), 8);
        HandlerUtil.sendEmptyDelayed(HomeLayer2.getHandler(owner), 8, 1000L);

    }

}
