/*
 * Draws its own text on top of TextView's, either as one horizontal line or one character per line
 * stacked vertically. Wide horizontal text is drawn at the x offset in position; text that fits is
 * placed by hGravity. Vertical text of four or more characters scrolls up one pixel per draw.
 * Timing rests on delayed messages 0 and 100 sent to the handler built with this view. The static
 * accessors let outside code read and change position, loopFinished and other private state.
 */
package com.sellania.advertlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import golive.common.UIHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.MarqueeHandler;

/**
 * 过款推广位2
 * 
 **/
public class MarqueeTextViewTwo extends TextView {

    public MarqueeTextViewTwo(Context context) {
        this(context, null);
    }

    public MarqueeTextViewTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始
     */
    public void start() {
        // Resets to the start position and cancels pending message 0. A new message 0 goes out
        // after 50 ms only if the text is wider than the measured view, so text that fits gets
        // none.
        stopped = false;
        position = 0;
        invalidate();
        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
        if (textWidth > getMeasuredWidth()) {
            handler.sendEmptyMessageDelayed(0, 50);
        }
    }

    /**
     * 停止
     */
    public void stop() {
        stopped = true;
        position = 0;
        invalidate();
        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
    }

    /**
     * 获取当前位置
     */
    public float getCurrentPosition() {
        return position;
    }

    /**
     * 获取走马灯宽度
     */
    public int getScrollWidth() {
        return scrollWidth;
    }

    /**
     * 获取走马灯速度
     */
    public int getSpeed() {
        return speed;
    }

    @Override
    protected void onAttachedToWindow() {
        // On attach, message 0 is sent after 2 s whenever text is non-empty, without the width
        // check that start makes.
        stopped = false;
        if (!isEmpty(text)) {
            handler.sendEmptyMessageDelayed(0, 2000);
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching cancels message 0 only; a pending message 100 from setTextVertical stays
        // queued.
        stopped = true;
        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        if (vertical) {
            if (verticalLines != null && verticalLines.size() != 0) {
                Paint textPaint = getPaint();
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                // Each line is textHeight tall, with a scaled gap of 5 between lines. Adding
                // (bottom - top) / 2 - bottom to a centre y gives the baseline that centres the
                // font box on it.
                float textHeight = fontMetrics.descent - fontMetrics.ascent;
                // Exactly three characters are drawn still from the top of the view. Only the next
                // branch, reached with four or more, scrolls.
                if (verticalLines.size() == 3) {
                    verticalOffset = 0;
                    for (int i = 0; i < verticalLines.size(); i++) {
                        float startX = textPaint.measureText((String) verticalLines.get(i));
                        float startY = i * textHeight + UIHelper.scaleHeight(5) * i + textHeight / 2 + (fontMetrics.bottom - fontMetrics.top) / 2
                                - fontMetrics.bottom;
                        canvas.drawText((String) verticalLines.get(i), getWidth() / 2 - startX / 2, startY, textPaint);
                    }
                } else if (verticalLines.size() >= 3) {
                    for (int i = 0; i < verticalLines.size(); i++) {
                        float startX = textPaint.measureText((String) verticalLines.get(i));
                        float startY = i * textHeight + UIHelper.scaleHeight(5) * i + textHeight / 2 - verticalOffset
                                + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
                        canvas.drawText((String) verticalLines.get(i), getWidth() / 2 - startX / 2, startY, textPaint);
                    }
                    // The offset grows by one on each draw, so scroll speed follows how often the
                    // view is invalidated. After the stack moves its full height less one gap, it
                    // wraps to zero and marks loopFinished. Example: 4 lines of 30 with gap 5 wrap
                    // at 4 × 35 − 5 = 135.
                    verticalOffset += 1;
                    if (verticalOffset >= verticalLines.size() * (textHeight + UIHelper.scaleHeight(5)) - UIHelper.scaleHeight(5)) {
                        verticalOffset = 0;
                        loopFinished = true;
                    }
                } else {
                    verticalOffset = 0;
                    // One or two characters are centred on half the view height. Two lines sit
                    // textHeight / 2 plus half the gap above and below the centre.
                    if (verticalLines.size() == 1) {
                        float startX = textPaint.measureText((String) verticalLines.get(0));
                        float startY = getHeight() / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
                        canvas.drawText((String) verticalLines.get(0), getWidth() / 2 - startX / 2, startY, textPaint);
                    }
                    if (verticalLines.size() == 2) {
                        float startY = getHeight() / 2 - textHeight / 2 - UIHelper.scaleHeight(5) / 2;
                        float startX = textPaint.measureText((String) verticalLines.get(0));
                        startY = startY + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
                        canvas.drawText((String) verticalLines.get(0), getWidth() / 2 - startX / 2, startY, textPaint);
                        startY = getHeight() / 2 + UIHelper.scaleHeight(5) / 2 + textHeight / 2 + (fontMetrics.bottom - fontMetrics.top) / 2
                                - fontMetrics.bottom;
                        startX = textPaint.measureText((String) verticalLines.get(1));
                        canvas.drawText((String) verticalLines.get(1), getWidth() / 2 - startX / 2, startY, textPaint);
                    }
                }
            }
        } else {
            // Text wider than the view is drawn from x = position and moves only when position
            // changes. Text that fits is aligned by hGravity and ignores position.
            if (textWidth > getWidth()) {
                Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
                // Example: height 100, top −30 and bottom 8 give a baseline of 50 + 19 − 8 = 61.
                // The font box then spans 31 to 69, centred on 50.
                float startY = (getHeight() / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
                if (!isEmpty(text)) {
                    canvas.drawText(text, position, startY, getPaint());
                }
            } else {
                Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
                float startY = (getHeight() / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
                switch (hGravity) {
                    case Center:
                        if (!isEmpty(text)) {
                            canvas.drawText(text, getWidth() / 2 - textWidth / 2, startY, getPaint());
                        }
                        break;
                    case Right:
                        // Right alignment measures the text again instead of using the stored
                        // textWidth.
                        float startX = isEmpty(text) ? 0 : getPaint().measureText(text);
                        if (!isEmpty(text)) {
                            canvas.drawText(text, getWidth() - startX, startY, getPaint());
                        }
                        break;
                    case Left:
                        startX = 0;
                        if (!isEmpty(text)) {
                            canvas.drawText(text, startX, startY, getPaint());
                        }
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * 设置当前位置
     */
    public void setCurrentPosition(float currentPosition) {
        this.position = currentPosition;
    }

    /**
     * 设置走马灯水平方向位置
     */
    public void setCustomHGravity(CustomHGravity hGravity) {
        this.hGravity = hGravity;
    }

    /**
     * 设置走马灯滚动类型
     */
    public void setCustomHScrollType(CustomHScrollType hScrollType) {
        this.hScrollType = hScrollType;
    }

    /**
     * 设置走马灯滚动宽度
     */
    public void setScrollWidth(int scrollWidth) {
        this.scrollWidth = scrollWidth;
    }

    /**
     * 设置走马灯滚动速度
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * 设置走马灯文本
     */
    public void setText(String text) {
        // Calls passing a String resolve to this overload, not to TextView.setText(CharSequence),
        // so TextView's own text is unchanged. textWidth is measured with the current paint, so
        // set the text size before calling this. Any pending message 0 is replaced by one due in 3
        // s.
        vertical = false;
        this.text = text;
        textWidth = getPaint().measureText(this.text);
        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
        invalidate();
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * 逐字竖向展示
     */
    public void setTextVertical(String text) {
        vertical = true;
        loopFinished = true;
        verticalOffset = 0;
        if (verticalLines != null) {
            verticalLines.clear();
        }
        if (verticalLines == null) {
            verticalLines = new ArrayList();
        }
        // Each char becomes one line, so the line count equals text.length(). An empty string
        // leaves the list empty and nothing is drawn.
        for (int i = 0; i < text.length(); i++) {
            verticalLines.add(String.valueOf(text.charAt(i)));
        }
        loopFinished = false;
        // Any pending message 100 is replaced by one due in 2.5 s; message 0 is left as it is.
        handler.removeMessages(100);
        invalidate();
        handler.sendEmptyMessageDelayed(100, 2500);
    }

    /** 走马灯水平方向位置 */
    public enum CustomHGravity {
        Left, Center, Right
    }

    /** 走马灯滚动类型 */
    public enum CustomHScrollType {
        End, All
    }

    private CustomHGravity hGravity;
    /**
     * hScrollType, scrollWidth and speed are not read by drawing here. They are only stored and
     * returned by getters.
     */
    private CustomHScrollType hScrollType;
    private Handler handler;
    private float position;
    private int scrollWidth;
    private int speed;
    private boolean stopped;
    private String text;
    /**
     * Text width in pixels measured by setText. onDraw compares it with the view width to choose
     * between scrolling and alignment.
     */
    private float textWidth;
    private boolean vertical;
    private List verticalLines;
    private float verticalOffset;
    private boolean loopFinished;

    {
        // This initializer runs after the TextView constructor returns and before each constructor
        // body, so handler and the list exist for every later call.
        position = 0;
        scrollWidth = 1280;
        speed = 1;
        hScrollType = CustomHScrollType.End;
        hGravity = CustomHGravity.Center;
        verticalLines = new ArrayList();
        vertical = false;
        verticalOffset = 0;
        loopFinished = false;
        handler = new MarqueeHandler(this);
    }

    /**
     * None of the static setters invalidate the view, so their changes show at the next draw.
     */
    public static float getTextWidth(MarqueeTextViewTwo marqueeTextViewTwo) {
        return marqueeTextViewTwo.textWidth;
    }

    public static void setPositionOf(MarqueeTextViewTwo marqueeTextViewTwo, float position) {
        marqueeTextViewTwo.position = position;
    }

    public static void setLoopFinishedOf(MarqueeTextViewTwo marqueeTextViewTwo, boolean finished) {
        marqueeTextViewTwo.loopFinished = finished;
    }

    // 判断字符串是否为空
    public static boolean isEmpty(String text) {
        if (text == null || text.length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static CustomHScrollType getHScrollType(MarqueeTextViewTwo textView) {
        return textView.hScrollType;
    }

    public static float getPositionOf(MarqueeTextViewTwo textView) {
        return textView.position;
    }

    public static int getScrollWidthOf(MarqueeTextViewTwo textView) {
        return textView.scrollWidth;
    }

    // 返回是否已停止滚动
    public static boolean isVertical(MarqueeTextViewTwo textView) {
        // Returns the stopped flag. start and onAttachedToWindow clear it; stop and
        // onDetachedFromWindow set it.
        return textView.stopped;
    }

    public static int getSpeedOf(MarqueeTextViewTwo textView) {
        return textView.speed;
    }

    public static List getVerticalLines(MarqueeTextViewTwo textView) {
        return textView.verticalLines;
    }

    public static boolean isLoopFinished(MarqueeTextViewTwo textView) {
        return textView.loopFinished;
    }
}
