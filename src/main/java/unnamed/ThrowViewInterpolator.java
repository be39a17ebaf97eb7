/*
 * Maps x to sin(3πx/2 − π/2) + 1. This gives 0 at x=0, 1 at x=1/3 and 2 at x=2/3, and it ends at 1
 * when x=1.
 */
package unnamed;

import android.view.animation.Interpolator;

import com.sellania.advertlib.widget.ThrowView;

public class ThrowViewInterpolator implements Interpolator {

    final ThrowView view;

    public ThrowViewInterpolator(ThrowView view) {
        this.view = view;
    }

    @Override
    public float getInterpolation(float x) {
        x = 3 * (float) x;
        return (float) Math.sin(Math.PI * x / 2 - Math.PI / 2) + 1;
    }
}
