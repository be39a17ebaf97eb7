/*
 * ScrollView whose onTouchEvent always returns false, so it never consumes a touch gesture itself
 * and the event goes back up to its parent.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.sellania.advertlib.widget.ThrowView;

public class NonTouchScrollView extends ScrollView {

    final ThrowView view;

    public NonTouchScrollView(ThrowView view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
