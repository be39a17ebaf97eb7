/*
 * Vertical counterpart of the horizontal grid listener. It uses the top offset t to decide,
 * against the grid's threshold distance, when to record a position and call setScroll, and it
 * forwards each event to the grid's scroll listener.
 */
package unnamed;

import golive.controls.GGridView;

public class GridVerticalScrollListener implements BoundsListener {

	final GGridView grid;

	public GridVerticalScrollListener(GGridView grid) {
		this.grid = grid;
	}

	@Override
	public void onBoundsChanged(int l, int t, int oldl, int oldt) {
		int scrollDistance = grid.getCauseGenerateItemScrollDistance();
		// The grid is updated only after t has moved the threshold distance from the last recorded
		// value.
		if (Math.abs(t - GGridView.getScrollPos(grid)) >= scrollDistance) {
			GGridView.setScrollPos(grid, t);
			grid.setScroll(t);
		}
		if (null != GGridView.getScrollListener(grid)) {
			GGridView.getScrollListener(grid).onBoundsChanged(l, t, oldl, oldt);
		}
	}

}
