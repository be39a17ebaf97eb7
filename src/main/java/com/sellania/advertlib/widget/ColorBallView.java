/*
 * Draws a filled circle in one colour with a number centred on it in bold white, optionally with a
 * darker copy drawn lower as a shadow and a white radial highlight on top. One Paint is reused for
 * every step of onDraw. setAttrs replaces all settings at once and asks for a redraw from any
 * thread.
 */
package com.sellania.advertlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;

/**
 * 彩球：带号码的彩色圆球。The ball fills the view's width; a shadow ball may sit shadowOffset
 * lower, so such a view is that much taller than wide.
 */
public class ColorBallView extends View {
    private Paint paint;
    private String number = "";
    private int color = Color.RED;
    // The number's text size as a percentage of the ball's radius.
    private int textPercent = 100;
    private boolean highlight = false;
    private boolean shadow = false;
    private int shadowOffset = 0;

    public ColorBallView(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getWidth() / 2f;
        paint.setStyle(Paint.Style.FILL);
        // The paint is reused between draws, so any shader left from a highlight must be cleared
        // before the plain fills.
        paint.setShader(null);
        if (shadow) {
            // 阴影：同色加深
            paint.setColor(Color.rgb(Color.red(color) * 3 / 5, Color.green(color) * 3 / 5, Color.blue(color) * 3 / 5));
            // The shadow is each channel times 3/5, e.g. red 255 becomes 153. It is drawn first,
            // so the main ball covers it and only the part below shows.
            canvas.drawCircle(radius, radius + shadowOffset, radius, paint);
        }
        paint.setColor(color);
        canvas.drawCircle(radius, radius, radius, paint);
        if (highlight) {
            // 高光：左上方的白色渐变
            paint.setShader(new RadialGradient(radius * 0.7f, radius * 0.6f, radius,
                    Color.argb(160, 255, 255, 255), Color.TRANSPARENT, Shader.TileMode.CLAMP));
            // The gradient is centred up and left at (0.7r, 0.6r) and fades from white at alpha
            // 160 to transparent at distance r.
            canvas.drawCircle(radius, radius, radius, paint);
            paint.setShader(null);
        }
        paint.setColor(Color.WHITE);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // With a width of 80, the radius is 40, and textPercent 100 gives text size 40.
        paint.setTextSize(radius * textPercent / 100f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative and descent positive, so shifting the baseline by half their sum
        // centres the glyphs on the ball's centre.
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the number vertically on the ball.
        canvas.drawText(number, radius, radius - (fm.ascent + fm.descent) / 2, paint);
    }

    public void setAttrs(String number, int color, int textPercent, boolean highlight, boolean shadow,
            int shadowOffset) {
        this.number = number == null ? "" : number;
        this.color = color;
        this.textPercent = textPercent;
        this.highlight = highlight;
        this.shadow = shadow;
        this.shadowOffset = shadowOffset;
        // invalidate may only be called on the UI thread, and postInvalidate queues the redraw
        // from other threads.
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            invalidate();
        } else {
            postInvalidate();
        }
    }
}
