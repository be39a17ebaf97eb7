/*
 * Runnable that raises the wrapped frame above its siblings, but only if that frame's first child
 * has focus when it runs; the view passed in must be a FrameLayout.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.sellania.advertlib.layout.MallLayer;

/**
 * 将焦点项置于最前
 */
public final class BringToFrontTask implements Runnable {

	private FrameLayout itemLayout;

	final MallLayer layer;

	public BringToFrontTask(MallLayer section, View v) {
		this.layer = section;
		itemLayout = (FrameLayout) v;
	}

	@Override
	public void run() {
		if (itemLayout.getChildAt(0).isFocused()) {
			itemLayout.bringToFront();
		}
	}
}
