/*
 * A HorizontalScrollView that reports scroll changes to one BoundsListener and can run its own
 * timed scroll animation. setScroller must be called before animateScrollTo does anything.
 * computeScroll then steps the Scroller on each redraw, tells the listener about every step, and
 * tells it once more when the animation ends.
 */
package golive.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.Scroller;

import unnamed.BoundsListener;

public final class GHorizontalScrollView extends HorizontalScrollView {

	private BoundsListener scrollChangedListener;
	private Scroller scroller;
	private boolean scrolling;

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollChangedListener != null) {
			scrollChangedListener.onBoundsChanged(l, t, oldl, oldt);
		}
	}

	public GHorizontalScrollView(Context context) {
		super(context);
		scrolling = false;
	}

	public GHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scrolling = false;
	}

	public GHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrolling = false;
	}

	/**
	 * Does nothing without a child or a Scroller. Any running animation is stopped first and the
	 * new one starts from the current scrollX, so x is an absolute target: moving from 300 to 500
	 * gives a delta of 200.
	 */
	public void animateScrollTo(int x, int duration) {
		if (getChildCount() != 0 && scroller != null) {
			if (!scroller.isFinished()) {
				scroller.forceFinished(true);
			}
			int start = getScrollX();
			int delta = x - start;
			scroller.startScroll(start, 0, delta, 0, duration);
			postInvalidate();
		}
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		if (scroller != null) {
			if (scroller.computeScrollOffset()) {
				scrolling = true;
				scrollTo(scroller.getCurrX(), scroller.getCurrY());
				if (scrollChangedListener != null) {
					// Passes the current position as both the new and the old values, so the
					// listener learns the location but not the distance moved.
					scrollChangedListener.onBoundsChanged(scroller.getCurrX(), scroller.getCurrY(), scroller.getCurrX(), scroller.getCurrY());
				}
				postInvalidate();
			} else if (scrolling) {
				scrolling = false;
				if (scrollChangedListener != null) {
					scrollChangedListener.onBoundsChanged(scroller.getCurrX(), scroller.getCurrY(), scroller.getCurrX(), scroller.getCurrY());
				}
			}
		}
	}

	public void setOnScrollChangedEx(BoundsListener listener) {
		scrollChangedListener = listener;
	}

	public void setScroller() {
		if (scroller == null) {
			scroller = new Scroller(getContext());
		}
	}
}
