/*
 * Draws one filled rounded rectangle in the colour set by setAttrs, inset by the blur radius. A
 * positive radius adds a solid blur halo around it. The colour starts at 0, fully transparent, so
 * nothing shows until setAttrs is called.
 */
package com.sellania.advertlib.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class ShadowStrokeView extends View {
	public static int defaultRadius = 2;
    private Paint paint;
    private int blurRadius=0;
    private int color = 0;

    public ShadowStrokeView(Context context) {
        this(context, null);
    }

    public ShadowStrokeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public ShadowStrokeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context,attrs);
    }

    private void initPaint(Context context,AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);
        // BlurMaskFilter is not applied under hardware acceleration, so the view renders in a
        // software layer.
        setLayerType( LAYER_TYPE_SOFTWARE, null);
    }
    private int cornerRadius = 0;
    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(color);
        paint.setMaskFilter(blurRadius > 0 ? new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID) : null);
        // The inset leaves room for the halo inside the view, e.g. radius 4 on a 100x40 view gives
        // 4,4,96,36.
        RectF rectF = new RectF(blurRadius, blurRadius, getWidth()-blurRadius, getHeight()-blurRadius);
        canvas.drawRoundRect(rectF,cornerRadius,cornerRadius,paint);
    }

    public void setAttrs(int blurRadius, int color, int cornerRadius){
        this.blurRadius = blurRadius;
        this.color = color;
        this.cornerRadius = cornerRadius;
        // invalidate is only valid on the UI thread; other threads post the redraw.
        if(Looper.getMainLooper().equals(Looper.myLooper())){
            invalidate();
        }else{
            postInvalidate();
        }
    }
}
