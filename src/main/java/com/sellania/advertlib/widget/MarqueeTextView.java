/*
 * Scrolls HTML text from right to left by posting itself as a Runnable to the view's queue.
 * startScroll queues the first run. run waits for a stable width, loads the content off-screen,
 * then moves it two pixels per tick until the loop limit. stopAndHide cancels the queue and resets
 * the start state.
 */
package com.sellania.advertlib.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import unnamed.StringUtils;
import unnamed.GoliveViewUtils;

/**
 * 走马灯文字控件
 */
public final class MarqueeTextView extends TextView implements Runnable {
    private int circleCount = 0;
    private int circleTimes = 0;
    private String content;
    private boolean finished = false;
    private int lastWidth = 0;
    private boolean pendingShow = false;
    private boolean recount = false;
    private int scrollX = 0;
    private int speed = 20;
    private boolean started = false;
    private int textWidth = 0;

    public MarqueeTextView(Context paramContext) {
        super(paramContext);
        cancelScroll();
    }

    public MarqueeTextView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        cancelScroll();
    }

    public MarqueeTextView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        cancelScroll();
    }

    private void cancelScroll() {
        removeCallbacks(this);
    }

    private void getTextWidth() {
        Paint localPaint = getPaint();
        String str = getText().toString();
        if (str == null)
            this.textWidth = 0;
        this.textWidth = ((int) localPaint.measureText(str));
    }

    public void startScroll() {
        cancelScroll();
        post(this);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void stopAndHide() {
        cancelScroll();
        setVisibility(View.INVISIBLE);
        this.pendingShow = false;
        this.started = false;
    }

    @Override
    public void run() {
        if (!finished && !StringUtils.isBlank(this.content)) {
            if (!this.started && !StringUtils.isBlank(this.content)) {
                // 等待控件宽度稳定后再开始滚动
                if (this.lastWidth == 0 || this.lastWidth != getWidth()) {
                    this.lastWidth = getWidth();
                    postDelayed(this, 200L);
                    return;
                }
                // A negative scroll offset shifts content right, so minus the width puts the text
                // just past the right edge.
                this.scrollX = (-getWidth());
                this.started = (this.scrollX < 0);
                if (this.started) {
                    scrollTo(this.scrollX, 0);
                    GoliveViewUtils.setHtmlText(this, this.content);
                    getTextWidth();
                    // The view becomes visible on the next tick, 200 ms later, once the text is
                    // set and off-screen.
                    this.pendingShow = true;
                    postDelayed(this, 200L);
                    return;
                }
            }
            if (this.pendingShow) {
                setVisibility(View.VISIBLE);
                this.pendingShow = false;
            }
            if (this.started && this.textWidth > 0) {
                this.scrollX = (2 + this.scrollX);
                scrollTo(this.scrollX, 0);
                // At the text width the text has left the left edge, so it restarts from the right
                // and counts a loop. Example: width 300 and text 500 take 400 ticks per loop. A
                // circleTimes of zero or less never stops.
                if (this.scrollX >= this.textWidth) {
                    this.scrollX = (-getWidth());
                    this.circleCount = (1 + this.circleCount);
                    if (this.circleTimes > 0 && this.circleCount >= this.circleTimes) {
                        setVisibility(View.INVISIBLE);
                        this.finished = true;
                    }
                }
            }
            if (!finished) {
                postDelayed(this, speed);
            }
        }
    }

    public void setCircleTimes(int paramInt) {
        this.circleTimes = paramInt;
    }

    public void setRecount(boolean paramBoolean) {
        this.recount = paramBoolean;
    }

    public void setSpeed(int paramInt) {
        this.speed = paramInt;
    }

    @Override
    public void setVisibility(int paramInt) {
        // With recount set, any visibility change clears finished and resets a completed count, so
        // startScroll can run it again. The hide on the last loop comes before finished is set.
        if (this.recount) {
            if (this.finished) {
                this.circleCount = 0;
            }
            this.finished = false;
        }
        super.setVisibility(paramInt);
    }
}
