/*
 * Text span that draws one emoji image loaded from a drawable resource. getDrawable loads the
 * image once, scales it to emojiSize high with a width that keeps the image's aspect ratio, and
 * places its bounds verticalOffset down. draw fetches it through a weak reference and shifts the
 * canvas so the image sits at the line bottom, or is centred in the line under baseline alignment.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import java.lang.ref.WeakReference;

class EmojiSpan extends DynamicDrawableSpan {
    private final Context context;
    private final int resourceId;
    private final int emojiSize;
    private final int boxSize;
    private Drawable drawable;
    private WeakReference drawableRef;
    private int verticalOffset;
    private int drawHeight;
    private int drawWidth;

    public EmojiSpan(final Context context, final int resourceId, final int emojiSize, final int verticalAlignment, final int boxSize) {
        super(verticalAlignment);

        this.context = context;
        this.resourceId = resourceId;
        this.emojiSize = emojiSize;
        drawHeight = emojiSize;
        drawWidth = emojiSize;
        this.boxSize = boxSize;
    }

    private Drawable getCachedDrawable() {
        if (drawableRef == null || drawableRef.get() == null) {
            drawableRef = new WeakReference(getDrawable());
        }
        return (Drawable) drawableRef.get();
    }

    @Override
    public void draw(final Canvas canvas, final CharSequence text, final int start, final int end, final float x, final int top, final int y, final int bottom, final Paint paint) {
        Drawable drawable = getCachedDrawable();
        canvas.save();
        // Default placement puts the bottom of the drawable's bounds on the line bottom.
        int transY = bottom - drawable.getBounds().bottom;
        // Baseline alignment centers the drawable vertically within the line
        if (mVerticalAlignment == ALIGN_BASELINE) {
            // Subtracting verticalOffset cancels the offset built into the bounds; with top 0,
            // bottom 80 and bounds 10..50, transY is 40 - 20 - 10 = 10, so the image spans 20..60
            // and is centred at 40.
            transY = top + (bottom - top) / 2 - (drawable.getBounds().bottom - drawable.getBounds().top) / 2 - verticalOffset;
        }

        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        if (drawable == null) {
            try {
                drawable = context.getResources().getDrawable(resourceId);
                final int imageHeight = drawable.getIntrinsicHeight();
                final int drawHeight = this.drawHeight = emojiSize;
                // Width keeps the image's ratio with integer division: emojiSize 40 and a 96x72
                // image give 40 * 96 / 72 = 53.
                drawWidth = drawHeight * drawable.getIntrinsicWidth() / imageHeight;
                // Centres the image in the box: boxSize 60 and height 40 give offset 10, so the
                // bounds run from 10 to 50.
                verticalOffset = (boxSize - drawHeight) / 2;
                drawable.setBounds(0, verticalOffset, drawWidth, verticalOffset + drawHeight);
            } catch (final Exception ignored) {
            }
        }
        return drawable;
    }
}
