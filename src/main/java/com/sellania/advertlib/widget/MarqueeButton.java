/*
 * A Button that always reports itself focused, and swaps its background as real focus changes. On
 * focus it shows the background it had at construction; otherwise it shows the one given to
 * setNormalDrawable.
 */
package com.sellania.advertlib.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import unnamed.GoliveViewUtils;

public final class MarqueeButton extends Button {
    private Drawable focusedBackground;
    private Drawable normalDrawable;

    public MarqueeButton(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        this.focusedBackground = getBackground();
    }

    @Override
    public boolean isFocused() {
        // TextView runs a marquee only while focused or selected. Answering true keeps that
        // condition met without real focus.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean paramBoolean, int paramInt, Rect paramRect) {
        if (paramBoolean) {
            super.onFocusChanged(paramBoolean, paramInt, paramRect);
            GoliveViewUtils.setBackgroundCompat(this, this.focusedBackground);
            return;
        }
        // Losing focus skips the superclass call and shows normalDrawable, which is null until
        // setNormalDrawable runs.
        GoliveViewUtils.setBackgroundCompat(this, this.normalDrawable);
    }

    @Override
    public void onWindowFocusChanged(boolean paramBoolean) {
        if (paramBoolean)
            super.onWindowFocusChanged(paramBoolean);
    }

    public void setNormalDrawable(Drawable paramDrawable) {
        this.normalDrawable = paramDrawable;
    }
}
