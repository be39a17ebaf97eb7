/*
 * Draws a decorative banknote: a filled rounded rectangle with an inset border, a centre ring and
 * a yen sign, all turned about the view's centre. setAttrs stores the angle and requests a redraw
 * from whichever thread calls it.
 */
package com.sellania.advertlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;

/**
 * 装饰用的钞票：a banknote turned by the given angle about the view's centre.
 */
public class LotteryCashView extends View {
    private Paint paint;
    /**
     * In degrees, applied by Canvas.rotate, so positive values turn clockwise on screen and 0
     * draws the note level.
     */
    private int rotation = 0;
    private RectF rectF = new RectF();

    public LotteryCashView(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Sizes follow the shorter side. For a 200 px side the note is 160 by 80, with 5 px
        // corners.
        int size = Math.min(getWidth(), getHeight());
        // A note of 0.8 x 0.4 of the side still fits the view when turned by 45 degrees.
        float halfW = size * 0.4f;
        float halfH = size * 0.2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // save and restore keep the rotation from affecting later drawing on this canvas.
        canvas.save();
        canvas.rotate(rotation, cx, cy);
        rectF.set(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#E8534A"));
        canvas.drawRoundRect(rectF, size / 40f, size / 40f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size / 60f);
        paint.setColor(Color.parseColor("#FAD7A0"));
        // Shrinks the rect by side / 30 on each edge, about 6.7 px for a 200 px side, before the
        // border is stroked.
        rectF.inset(size / 30f, size / 30f);
        canvas.drawRect(rectF, paint);
        // The ring's radius is 0.6 of half the note height, 24 px for a 200 px side.
        canvas.drawCircle(cx, cy, halfH * 0.6f, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(halfH * 0.8f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so this offset puts the glyph's middle on cy.
        canvas.drawText("¥", cx, cy - (fm.ascent + fm.descent) / 2, paint);
        canvas.restore();
    }

    public void setAttrs(int rotation) {
        this.rotation = rotation;
        // setAttrs may be called from any thread.
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            // On the main thread it redraws directly; elsewhere postInvalidate queues the redraw
            // to the UI thread.
            invalidate();
        } else {
            postInvalidate();
        }
    }
}
