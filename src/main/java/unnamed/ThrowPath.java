/*
 * Holds three points and a state value for a ThrowView path. Each coordinate is cut to an int and
 * then scaled by UIHelper's width or height scaling, so the stored values are already scaled.
 */
package unnamed;

import com.sellania.advertlib.widget.ThrowView;

import golive.common.UIHelper;

public class ThrowPath {

    final ThrowView view;

    public float x1, y1, x2, y2, x3, y3;
    int state;

    public ThrowPath(ThrowView view,
            float x1,
            float y1,
            float x2,
            float y2,
            float x3,
            float y3,
            int state) {
        this.view = view;
        // The cast drops the fraction before scaling, so 10.7 is scaled as 10.
        this.x1 = UIHelper.scaleWidthAsFloat((int) x1);
        this.y1 = UIHelper.scaleHeightAsFloat((int) y1);
        this.x2 = UIHelper.scaleWidthAsFloat((int) x2);
        this.y2 = UIHelper.scaleHeightAsFloat((int) y2);
        this.x3 = UIHelper.scaleWidthAsFloat((int) x3);
        this.y3 = UIHelper.scaleHeightAsFloat((int) y3);
        this.state = state;
    }
}
