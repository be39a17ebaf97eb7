package unnamed;

import android.view.animation.Animation;

/**
 * Empty Animation.AnimationListener, so that listeners override only the callbacks they need. It
 * can carry the values the end handler needs: one or two ints and a target object.
 */
public abstract class AnimationListenerAdapter implements Animation.AnimationListener {
	private final int firstValue;
	private final int secondValue;
	private final Object target;

	public AnimationListenerAdapter() {
		this(0, 0, null);
	}

	public AnimationListenerAdapter(int value) {
		this(value, 0, null);
	}

	public AnimationListenerAdapter(int firstValue, int secondValue, Object target) {
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.target = target;
	}

	public int getFirstValue() {
		return firstValue;
	}

	public int getSecondValue() {
		return secondValue;
	}

	public Object getTarget() {
		return target;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
