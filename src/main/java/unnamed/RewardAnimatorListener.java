/*
 * Chains the reward view's animation to a frame animation in a GoldEggLayout. When the first
 * animation ends, it disables the layout's buttons for the view and hides the view. It then shows
 * the image and plays its AnimationDrawable once. Message 1 goes to the layout's handler after the
 * sum of the frame durations.
 */
package unnamed;

import android.animation.Animator;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.sellania.advertlib.layout.GoldEggLayout;

public class RewardAnimatorListener implements Animator.AnimatorListener {
    final GoldEggLayout layout;
    private final View view;
    private final ImageView imageView;

    public RewardAnimatorListener(GoldEggLayout layout, View view, ImageView imageView) {
        this.layout = layout;

        this.view = view;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Nothing happens when the layout has no handler.
        if (GoldEggLayout.getHandler(layout) != null) { // 动画结束
            GoldEggLayout.disableButtonsFor(layout, view);

            view.setVisibility(View.GONE);
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
                final AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                // With no drawable, the image is shown but message 1 is never posted.
                if (animationDrawable == null) {
                    return;
                }
                animationDrawable.setOneShot(true);
                animationDrawable.start();
                int durationTotly = 0;
                // Example: three frames of 100, 100 and 200 ms delay message 1 by 400 ms.
                for (int i = 0; i < animationDrawable.getNumberOfFrames(); ++i) {
                    durationTotly += animationDrawable.getDuration(i);
                }
                HandlerUtil.sendEmptyDelayed(GoldEggLayout.getHandler(layout), 1, durationTotly);
            }

        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
