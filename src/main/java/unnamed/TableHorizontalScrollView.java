/*
 * HorizontalScrollView bound to a GTable. On each scroll it takes the offset along the table's
 * axis and refreshes the table's helper once that offset has moved the helper's length from the
 * recorded position. It also forwards every change to the table's scroll listener.
 */
package unnamed;

import android.content.Context;
import android.widget.HorizontalScrollView;

import golive.controls.GTable;

public class TableHorizontalScrollView extends HorizontalScrollView {

	final GTable table;

	public TableHorizontalScrollView(GTable table, Context context) {
		super(context);
		this.table = table;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (null != GTable.getHelper(table)) {
			// A vertical table reacts to t, a horizontal one to l.
			int pos = GTable.isHorizontal(table) ? l : t;
			// The helper's length is the threshold. With a length of 120 and a recorded position
			// of 0, the table refreshes first at 120.
			int scrollDistance = GTable.getHelper(table).getLength();
			if (Math.abs(pos - GTable.getScrollPosition(table)) >= scrollDistance) {
				GTable.setScrollPosition(table, pos);
				GTable.getHelper(table).refresh(pos, false);
			}
		}
		// Forwarded even when no helper exists.
		if (null != GTable.getScrollListener(table)) {
			GTable.getScrollListener(table).onBoundsChanged(l, t, oldl, oldt);
		}
	}

}
