/*
 * Limits how often animation progress is pushed to the layout. The fraction and play time are
 * stored on the final frame, when nothing is stored yet (0), or when 50 ms or more have passed.
 * For example, with 100 stored, a frame at 130 is skipped and one at 150 is stored.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.sellania.advertlib.widget.StoreRotateLayout;

public class StoreRotateUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final StoreRotateLayout layout;

    public StoreRotateUpdateListener(StoreRotateLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = animation.getAnimatedFraction();
        long elapsed = animation.getCurrentPlayTime();
        if (progress >= 1.0F || StoreRotateLayout.getElapsed(layout) == 0L || elapsed - StoreRotateLayout.getElapsed(layout) >= 50L) {
            StoreRotateLayout.setElapsed(layout, elapsed);
            StoreRotateLayout.setProgress(layout, progress);
        }
    }
}
