/*
 * Listens for scroll bounds changes. It refreshes the table's layout helper only once the position
 * has moved at least getLength from the recorded scroll position, and then records the new
 * position. Each change is then forwarded to the table's scroll listener when one is set.
 */
package unnamed;

import golive.controls.GTable;

public class TableBoundsListener implements BoundsListener {

	final GTable table;

	public TableBoundsListener(GTable table) {
		this.table = table;
	}

	@Override
	public void onBoundsChanged(int left, int top, int previousLeft,
			int previousTop) {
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
