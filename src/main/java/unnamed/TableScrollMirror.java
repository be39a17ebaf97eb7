/*
 * Watches bounds changes and keeps the table in step with them. Once the new left or top value
 * moves at least one getLength from the table's recorded scroll position, it records the new value
 * and refreshes the helper there. Each change is still passed on to the table's scroll listener.
 */
package unnamed;

import golive.controls.GTable;

public class TableScrollMirror implements BoundsListener {
	final GTable table;

	
	public TableScrollMirror(GTable table) {
		this.table = table;
	}

	@Override
	public void onBoundsChanged(int left, int top, int previousLeft, int previousTop) {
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
			GTable.getScrollListener(table).onBoundsChanged(left, top, previousLeft, previousTop);
		}
	}
}
