package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * Displays bitmap with rounded corners, where only the corners given by the flags are rounded.
 *
 * @see CornerBitmapDrawable
 */
public final class CornerBitmapDisplayer implements BitmapDisplayer {

    /**
     * Each flag is one bit, and flags combine with OR. CORNER_NONE squares off every corner.
     */
    public static final int CORNER_NONE = 0;
    /**
     * The top-left corner is rounded.
     */
    public static final int CORNER_TOP_LEFT = 1;
    /**
     * The top-right corner is rounded.
     */
    public static final int CORNER_TOP_RIGHT = 1 << 1; // 2
    /**
     * The bottom-left corner is rounded.
     */
    public static final int CORNER_BOTTOM_LEFT = 1 << 2; // 4
    /**
     * The bottom-right corner is rounded.
     */
    public static final int CORNER_BOTTOM_RIGHT = 1 << 3; // 8
    /**
     * All corners are rounded.
     */
    public static final int CORNER_ALL = CORNER_TOP_LEFT | CORNER_TOP_RIGHT | CORNER_BOTTOM_RIGHT
            | CORNER_BOTTOM_LEFT; // 15
    /**
     * Only the top corners are rounded.
     */
    public static final int CORNER_TOP = CORNER_TOP_LEFT | CORNER_TOP_RIGHT; // 3
    /**
     * Only the bottom corners are rounded.
     */
    public static final int CORNER_BOTTOM = CORNER_BOTTOM_RIGHT | CORNER_BOTTOM_LEFT; // 12
    /**
     * Only the left corners are rounded.
     */
    public static final int CORNER_LEFT = CORNER_TOP_LEFT | CORNER_BOTTOM_LEFT; // 5
    /**
     * Only the right corners are rounded.
     */
    public static final int CORNER_RIGHT = CORNER_TOP_RIGHT | CORNER_BOTTOM_RIGHT; // 10

    protected final float cornerRadius;

    protected final float margin;

    protected final int cornerFlags;

    /**
     * Creates the displayer.
     *
     * @param cornerRadius Rounded corner radius (pixels)
     * @param margin Size in pixels of the square drawn over each corner that is not rounded
     * @param cornerFlags Combination of flags for the corners that are rounded
     */
    public CornerBitmapDisplayer(float cornerRadius, float margin, int cornerFlags) {
        // Corners missing from cornerFlags get squared off by covering them with squares margin
        // pixels wide.
        this.cornerRadius = cornerRadius;
        this.margin = margin;
        this.cornerFlags = cornerFlags;
    }

    /**
     * Draws a square over the top-left corner.
     */
    public static void drawTopLeftCorner(Canvas canvas, Paint paint, float radius, float width,
                                         float height) {
        // The radius argument is the square's side, and callers pass margin. A side smaller than
        // the corner radius leaves part of the rounding visible.
        final RectF rect = new RectF(0.0f, 0.0f, radius, radius);
        canvas.drawRect(rect, paint);
    }

    /**
     * Draws a square over the top-right corner.
     */
    public static void drawTopRightCorner(Canvas canvas, Paint paint, float radius, float width,
                                          float height) {
        // For example, width 200 and side 10 give the rectangle x 190..200, y 0..10.
        final RectF rect = new RectF(width - radius, 0.0f, width, radius);
        canvas.drawRect(rect, paint);
    }

    /**
     * Draws a square over the bottom-left corner.
     */
    public static void drawBottomLeftCorner(Canvas canvas, Paint paint, float radius, float width,
                                            float height) {
        // For example, height 100 and side 10 give the rectangle x 0..10, y 90..100.
        final RectF rect = new RectF(0.0f, height - radius, radius, height);
        canvas.drawRect(rect, paint);
    }

    /**
     * Draws a square over the bottom-right corner.
     */
    public static void drawBottomRightCorner(Canvas canvas, Paint paint, float radius, float width,
                                             float height) {
        // For example, 200x100 with side 10 gives the rectangle from (190, 90) to (200, 100).
        final RectF rect = new RectF(width - radius, height - radius, width, height);
        canvas.drawRect(rect, paint);
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // Only ImageViewAware is accepted. Any other target throws before a drawable is set.
        if (!(imageAware instanceof ImageViewAware)) {
            throw new IllegalArgumentException(
                    "ImageAware should wrap ImageView. ImageViewAware is expected.");
        }

        // A fresh drawable is built for every display call.
        imageAware.setImageDrawable(new CornerBitmapDrawable(bitmap, cornerRadius, margin, cornerFlags));
    }
}
