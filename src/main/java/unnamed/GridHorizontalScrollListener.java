/*
 * Scroll-bounds listener for a GGridView's horizontal axis. It reports a new left position to the
 * grid only after it has moved at least the grid's threshold distance from the last recorded
 * position, and it forwards every event to the grid's own scroll listener.
 */
package unnamed;

import golive.controls.GGridView;

public class GridHorizontalScrollListener implements BoundsListener {

	final GGridView grid;

	public GridHorizontalScrollListener(GGridView grid) {
		this.grid = grid;
	}

	@Override
	public void onBoundsChanged(int l, int t, int oldl, int oldt) {
		int scrollDistance = grid.getCauseGenerateItemScrollDistance();
		// Throttles setScroll. With a threshold of 100 and a recorded position of 0, l = 60 does
		// nothing, while l = 120 records 120 and calls setScroll(120).
		if (Math.abs(l - GGridView.getScrollPos(grid)) >= scrollDistance) {
			GGridView.setScrollPos(grid, l);
			grid.setScroll(l);
		}
		// Forwarding happens on every change, whether or not the threshold was crossed.
		if (null != GGridView.getScrollListener(grid)) {
			GGridView.getScrollListener(grid).onBoundsChanged(l, t, oldl, oldt);
		}
	}

}
