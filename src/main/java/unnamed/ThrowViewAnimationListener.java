package unnamed;

import android.view.animation.Animation;

import com.sellania.advertlib.widget.ThrowView;

import golive.common.UIHelper;

public class ThrowViewAnimationListener extends AnimationListenerAdapter {

    final ThrowView view;

    public ThrowViewAnimationListener(ThrowView view, int state) {
        super(state);
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // State 1 marks a show animation. Both views take that visibility, and only hiding clears
        // running and calls onThrowAnimationEnd.
        boolean show = getFirstValue() == 1;
        UIHelper.setVisible(ThrowView.getBackgroundView(view), show);
        UIHelper.setVisible(view, show);
        if (!show) {
            ThrowView.setRunning(view, false);
            view.aniEndListener.onThrowAnimationEnd();
        }

    }
}
