/*
 * Serves one index of a MyLuckyView spin, and every callback acts only while that index equals the
 * view's target index. Updates store the current angle and limit redraws to one per 60 ms. When an
 * animation ends, the listener either stops the spin, reports the finished index, starts
 * deceleration, or replaces the animator with an endless constant-speed rotation that uses the
 * view's own update listener.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import com.sellania.advertlib.widget.MyLuckyView;

public class LuckyAnimatorListener implements Animator.AnimatorListener,
        ValueAnimator.AnimatorUpdateListener {

    final MyLuckyView view;

    /**
     * Index this listener serves. It is set once in the constructor and compared on every
     * callback.
     */
    private int index = 0;

    public LuckyAnimatorListener(MyLuckyView view,
                                 int i) {
        super();
        this.view = view;
        index = 0;
        index = i;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // End handling in order of priority. A known target stops the run at once. Decelerating
        // without a target is a natural stop that reports the index and clears both flags. A
        // pending request starts deceleration. Otherwise the view switches to the constant-speed
        // loop.
        if (index == MyLuckyView.getTargetIndex(view)) {
            if (MyLuckyView.isSpinning(view)) {
                MyLuckyView.setSpinning(view, false);
            }
            if (MyLuckyView.isTargetKnown(view)) {
                // 有目标点时，停止了就改参数
                MyLuckyView.setRunning(view, false);
            } else if (MyLuckyView.isDecelerating(view)) {
                // 减速时,没目标意味者这是被自然停止的
                view.aniListener.onFinished(index);
                MyLuckyView.setRunning(view, false);
                MyLuckyView.setDecelerating(view, false);
            } else if (MyLuckyView.isPending(view)) {
                MyLuckyView.decelerate(view);
            } else {
                Log.e("bcz", "加速动作完成了.启动匀速动画.mCurAngle="
                        + MyLuckyView.getCurAngle(view));
                MyLuckyView.setPaused(view, true);
                // Detaches every listener from the previous animator so its callbacks stop
                // reaching the view's update listener.
                if (view.animator != null) {
                    view.animator.removeAllUpdateListeners();
                    view.animator.removeAllListeners();
                }
                // Starts from the angle reduced into 0 to 360 and turns one full circle. For
                // example, an angle of 725 gives 5 to 365, run linearly over 1200 ms and repeated
                // forever.
                view.animator = ValueAnimator.ofFloat(MyLuckyView.getCurAngle(view) % 360f,
                        MyLuckyView.getCurAngle(view) % 360f + 360);
                view.animator.setDuration(1200L);
                view.animator.setRepeatCount(ValueAnimator.INFINITE);
                view.animator.setInterpolator(new LinearInterpolator());
                view.animator.addUpdateListener(view.updateListener);
                view.animator.addListener(view.updateListener);
                view.animator.start();
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // An infinitely repeating animator does not end on its own, so a pending request is also
        // checked at each repeat.
        if (index == MyLuckyView.getTargetIndex(view)) {
            // 支持循环动画
            if (MyLuckyView.isPending(view)) {
                MyLuckyView.decelerate(view);
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (index == MyLuckyView.getTargetIndex(view)) {
            MyLuckyView.setCurAngle(view,
                    (Float) (animation.getAnimatedValue()));
            // Clears any deferred redraw before deciding again, so at most one is queued at a
            // time.
            MyLuckyView.getHandler(view).removeCallbacksAndMessages(null);
            MyLuckyView.setEndTime(view, System.currentTimeMillis());
            // Limits redraws to one per 60 ms. If the last redraw was 40 ms ago, message 1 is
            // posted for 20 ms later. At 60 ms or more, the view redraws now and the window
            // restarts.
            if (MyLuckyView.getEndTime(view) - MyLuckyView.getStartTime(view) < 60) {
                MyLuckyView.getHandler(view).sendEmptyMessageDelayed(1,
                        60 - (MyLuckyView.getEndTime(view) - MyLuckyView.getStartTime(view)));
            } else {
                view.invalidate();
                MyLuckyView.setStartTime(view, System.currentTimeMillis());
            }
        }
    }
}
