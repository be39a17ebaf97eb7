package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Round rectangle drawable filled with a bitmap pattern.
 */
public class CornerBitmapDrawable extends Drawable {

    protected final float cornerRadius;
    protected final float margin;
    protected final int cornerFlags;

    /**
     * Stays empty until onBoundsChange sets it, so nothing is drawn before bounds are known.
     */
    protected final RectF viewBounds = new RectF();
    protected final BitmapShader shader;
    protected final RectF bitmapRect;
    protected final Paint paint;

    /**
     * Creates a new rounded bitmap drawable with the specified bitmap and corners.
     *
     * @param bitmap     Bitmap to display
     * @param cornerRadius The radius in pixels of the corners
     * @param margin Size in pixels of the square drawn over each corner that is not rounded
     * @param cornerFlags Combination of flags for the corners that are rounded
     */
    public CornerBitmapDrawable(Bitmap bitmap, float cornerRadius, float margin, int cornerFlags) {
        this.cornerRadius = cornerRadius;
        this.margin = margin;
        this.cornerFlags = cornerFlags;

        // CLAMP repeats the edge pixels outside the bitmap. The local matrix set in onBoundsChange
        // stretches the bitmap over the bounds.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapRect = new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);

        paint.setFilterBitmap(true);
        paint.setDither(true);
    }

    @Override
    public void draw(Canvas canvas) {
        // All four corners are drawn rounded first. The corners not asked for are then painted
        // square with the same shader paint.
        canvas.drawRoundRect(viewBounds, cornerRadius, cornerRadius, paint);

        final float width = viewBounds.width();
        final float height = viewBounds.height();
        // XOR with CORNER_ALL selects the corners that are not rounded. For example, CORNER_TOP
        // (3) gives 15 ^ 3 = 12, so both bottom corners are squared.
        final int flags = this.cornerFlags ^ CornerBitmapDisplayer.CORNER_ALL;
        if ((flags & CornerBitmapDisplayer.CORNER_TOP_LEFT) != 0) {
            CornerBitmapDisplayer.drawTopLeftCorner(canvas, paint, margin, width, height);
        }
        if ((flags & CornerBitmapDisplayer.CORNER_TOP_RIGHT) != 0) {
            CornerBitmapDisplayer.drawTopRightCorner(canvas, paint, margin, width, height);
        }
        if ((flags & CornerBitmapDisplayer.CORNER_BOTTOM_LEFT) != 0) {
            CornerBitmapDisplayer.drawBottomLeftCorner(canvas, paint, margin, width, height);
        }
        if ((flags & CornerBitmapDisplayer.CORNER_BOTTOM_RIGHT) != 0) {
            CornerBitmapDisplayer.drawBottomRightCorner(canvas, paint, margin, width, height);
        }
    }

    @Override
    public int getOpacity() {
        // Reported translucent because the rounded corners leave transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);

        // Drawing uses local coordinates starting at 0,0, sized to the new bounds.
        viewBounds.set(0.0f, 0.0f, rect.width(), rect.height());

        final Matrix matrix = new Matrix();
        // FILL scales each axis on its own, ignoring aspect ratio. A 100x50 bitmap in 200x200
        // bounds is scaled x2 across and x4 down.
        matrix.setRectToRect(bitmapRect, viewBounds, Matrix.ScaleToFit.FILL);
        shader.setLocalMatrix(matrix);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the colour filter share one paint, so they affect the round rectangle and the
        // corner squares alike.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

}
