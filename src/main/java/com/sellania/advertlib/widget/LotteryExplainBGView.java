/*
 * Paints one fixed-colour rounded rectangle over the whole view, with the corner radius scaled by
 * UIHelper from 15 design units.
 */
package com.sellania.advertlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import golive.common.UIHelper;

/**
 * 玩法说明的背景：a dark red rounded panel behind the explanation text.
 */
public class LotteryExplainBGView extends View {
    private Paint paint;
    private RectF rectF = new RectF();

    public LotteryExplainBGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#711E26"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Radius and rect are recomputed on every draw, so a resized or rescaled view is still
        // fully covered.
        float radius = UIHelper.scaleToMin(15);
        rectF.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
    }
}
