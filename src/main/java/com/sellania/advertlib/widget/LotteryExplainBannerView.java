package com.sellania.advertlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 玩法说明的横幅：a ribbon across the view with a notch cut into each end.
 */
public class LotteryExplainBannerView extends View {
    private Paint paint;
    private Path path = new Path();

    public LotteryExplainBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#F15145"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Each notch reaches in by a third of the height.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w - h / 3f, h / 2f);
        path.lineTo(w, h);
        path.lineTo(0, h);
        path.lineTo(h / 3f, h / 2f);
        path.close();
        canvas.drawPath(path, paint);
    }
}
