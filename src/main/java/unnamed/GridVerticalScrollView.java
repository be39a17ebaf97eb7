/*
 * ScrollView that feeds its vertical offset into a GGridView. Once t has moved at least the grid's
 * threshold distance from the recorded position, it records t and calls setScroll, and it passes
 * every change on to the grid's scroll listener.
 */
package unnamed;

import android.content.Context;
import android.widget.ScrollView;

import golive.controls.GGridView;

public class GridVerticalScrollView extends ScrollView {

	final GGridView grid;

	public GridVerticalScrollView(GGridView grid, Context context) {
		super(context);
		this.grid = grid;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		int scrollDistance = grid.getCauseGenerateItemScrollDistance();
		// For example, with a recorded position of 0 and a threshold of 80, t = 79 is skipped and
		// t = 80 calls setScroll(80).
		if (Math.abs(t - GGridView.getScrollPos(grid)) >= scrollDistance) {
			GGridView.setScrollPos(grid, t);
			grid.setScroll(t);
		}
		if (null != GGridView.getScrollListener(grid)) {
			GGridView.getScrollListener(grid).onBoundsChanged(l, t, oldl, oldt);
		}
	}

}
