/*
 * Fills the view with one fixed-colour quadrilateral whose corners sit partway along each edge,
 * traced from a path that is rebuilt on every draw so it follows the view's current size.
 */
package com.sellania.advertlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * 装饰用的彩色纸片：a skewed four-cornered chip filling the view.
 */
public class LotteryColorChipView extends View {
    private Paint paint;
    private Path path = new Path();

    public LotteryColorChipView(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#E6BE28"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Clears the last frame's outline so points do not pile up.
        path.reset();
        // Clockwise corners: 20% along the top, 15% down the right edge, 80% along the bottom and
        // 85% down the left.
        path.moveTo(w * 0.2f, 0);
        path.lineTo(w, h * 0.15f);
        path.lineTo(w * 0.8f, h);
        path.lineTo(0, h * 0.85f);
        path.close();
        canvas.drawPath(path, paint);
    }
}
