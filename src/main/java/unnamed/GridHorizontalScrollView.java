/*
 * HorizontalScrollView that drives a GGridView from its own scrolling. Each scroll change updates
 * the grid's recorded position and calls setScroll once the left offset has moved at least the
 * grid's threshold distance, and every raw change is forwarded to the grid's scroll listener.
 */
package unnamed;

import android.content.Context;
import android.widget.HorizontalScrollView;

import golive.controls.GGridView;

public class GridHorizontalScrollView extends HorizontalScrollView {

	final GGridView grid;

	public GridHorizontalScrollView(GGridView grid, Context context) {
		super(context);
		this.grid = grid;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		int scrollDistance = grid.getCauseGenerateItemScrollDistance();
		// For example, with a recorded position of 300 and a threshold of 50, l = 340 is ignored
		// and l = 350 triggers setScroll(350).
		if (Math.abs(l - GGridView.getScrollPos(grid)) >= scrollDistance) {
			GGridView.setScrollPos(grid, l);
			grid.setScroll(l);
		}
		if (null != GGridView.getScrollListener(grid)) {
			GGridView.getScrollListener(grid).onBoundsChanged(l, t, oldl, oldt);
		}
	}

}
