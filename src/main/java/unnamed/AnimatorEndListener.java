package unnamed;

import android.animation.Animator;
import android.view.View;

import com.sellania.advertlib.layout.MoneyLayer;

import golive.common.UIHelper;

public class AnimatorEndListener implements Animator.AnimatorListener {
	final MoneyLayer layer;
	
	public AnimatorEndListener(MoneyLayer layer) {
		this.layer = layer;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		// Nothing
	}

	/**
	 * A cancelled Animator also reaches onAnimationEnd, so the plane text and smoke are hidden
	 * either way.
	 */
	@Override
	public void onAnimationEnd(Animator animation) {
		UIHelper.setVisible((View)MoneyLayer.getPlaneText(layer), false);
		UIHelper.setVisible( MoneyLayer.getSmokeIcon(layer), false);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		// Nothing
	}

	@Override
	public void onAnimationStart(Animator animation) {
		// Nothing
	}
}
