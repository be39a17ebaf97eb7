/*
 * Finishes one fade-out started by ItemLayoutManager.animateRemove. It clears the animation and
 * hides the view. It then posts message 1 to the manager's animationHandler, if one exists,
 * carrying the view and the two values the listener was built with.
 */
package unnamed;

import android.os.Message;
import android.view.View;
import android.view.animation.Animation;

class FadeOutListener extends AnimationListenerAdapter {

	final ItemLayoutManager owner;

	FadeOutListener(ItemLayoutManager owner, int key, int count, Object view) {
		super(key, count, view);
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		View v = (View)getTarget();
		v.clearAnimation();
		v.setVisibility(View.INVISIBLE);
		Message m = new Message();
		m.what = 1;
		m.arg1 = getFirstValue();
		m.arg2 = getSecondValue();
		m.obj = getTarget();

		if (owner.animationHandler != null) {
			owner.animationHandler.sendMessage(m);
		}
	}

}
