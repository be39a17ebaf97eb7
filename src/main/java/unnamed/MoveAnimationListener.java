/*
 * When a slide animation ends, clears it and sets the view's left and top margins to the values
 * given at construction, so the view stays at its new position once the animation fill is gone.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import golive.common.UIHelper;

class MoveAnimationListener extends AnimationListenerAdapter {
	final ItemLayoutManager owner;

	MoveAnimationListener(ItemLayoutManager owner, int left, int top, Object view) {
		super(left, top, view);
		this.owner = owner;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		View v = (View)getTarget();
		v.clearAnimation();
		UIHelper.setMargins2(v, getFirstValue(), getSecondValue());
	}
}
