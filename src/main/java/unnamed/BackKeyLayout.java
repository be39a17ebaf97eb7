/*
 * Full-size FrameLayout that intercepts the back key and runs a callback on a complete press,
 * meaning a tracked down followed by an uncancelled up. Every other key, and any back event it
 * does not claim, goes through the normal FrameLayout dispatch.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BackKeyLayout extends FrameLayout {

	private Runnable callback = null;

	public BackKeyLayout(Context context, int backgroundColor, Runnable callback) {
		super(context);
		this.callback = callback;
		setBackgroundColor(backgroundColor);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = true;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Without dispatcher state, press tracking is impossible, so the back event is
			// dispatched normally.
			if (null == getKeyDispatcherState()) {
				handled = super.dispatchKeyEvent(event);
			} else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
				KeyEvent.DispatcherState state = getKeyDispatcherState();
				if (null != state) {
					state.startTracking(event, this);
				}
			} else if (event.getAction() == KeyEvent.ACTION_UP) {
				KeyEvent.DispatcherState state = getKeyDispatcherState();
				// The callback runs only for the up that matches the tracked down. A cancelled
				// press, or a null callback, falls back to normal dispatch.
				if (null != state && state.isTracking(event) && !event.isCanceled() && null != callback) {
					callback.run();
				} else {
					handled = super.dispatchKeyEvent(event);
				}
			} else {
				handled = super.dispatchKeyEvent(event);
			}
		} else {
			handled = super.dispatchKeyEvent(event);
		}
		return handled;
	}

}
