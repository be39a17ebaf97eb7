/*
 * ScrollView that runs the base scroll handling and then refreshes the table's layout helper after
 * a move of at least one getLength. For example, with length 300 and a recorded position of 0, top
 * 250 is skipped, while top 320 records 320 and refreshes. Every change then goes to the scroll
 * listener, if set.
 */
package unnamed;

import android.content.Context;
import android.widget.ScrollView;

import golive.controls.GTable;

public class TableScrollView extends ScrollView {

	final GTable table;

	public TableScrollView(GTable table, Context context) {
		super(context);
		this.table = table;
	}

	@Override
	protected void onScrollChanged(int left, int top, int previousLeft,
			int previousTop) {
		super.onScrollChanged(left, top, previousLeft, previousTop);
		// moved if needed
		if (GTable.getHelper(table) != null) {

			int newPos = (GTable.isHorizontal(table)) ? left : top;
			int length = GTable.getHelper(table).getLength();

			if (Math.abs(newPos - GTable.getScrollPosition(table)) >= length) {
				GTable.setScrollPosition(table, newPos);
				GTable.getHelper(table).refresh(newPos, false);
			}
		}

		if (GTable.getScrollListener(table) != null) {
			GTable.getScrollListener(table).onBoundsChanged(left, top,
					previousLeft, previousTop);
		}
	}
}
