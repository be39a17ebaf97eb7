/*
 * Sizes the table's content container to the helper's content length along the scroll axis and to
 * the table's size across it; the length is 0 when there is no helper. It then replaces the
 * container's label with a new TextView and places that label at the end of the content.
 */
package unnamed;

import android.graphics.Rect;
import android.widget.TextView;

import golive.common.UIHelper;
import golive.controls.GTable;

/**
 * updates placeholder dimensions
 */
public class TablePlaceholderUpdater implements Runnable {

	final GTable table;

	public TablePlaceholderUpdater(GTable table) {
		this.table = table;
	}

	@Override
	public void run() {

		int newLength = (GTable.getHelper(table) != null) ? GTable
				.getHelper(table).getContentLength()
				: 0;
		Rect tableLocation = UIHelper.getLayoutRect(table);
		
		int tableWidth = table.getWidth();
		int tableHeight = table.getHeight();
		
		// A table that has not been measured reports a width or height of 0, so the rectangle from
		// UIHelper.getLayoutRect is used instead.
		if (tableWidth == 0) {
			tableWidth = tableLocation.width();
		}
		
		if (tableHeight == 0) {
			tableHeight = tableLocation.height();
		}
		
		UIHelper.setMarginsAndSize2(
				GTable.containerOf(table),
				0,
				0,
				(GTable.isHorizontal(table)) ? newLength
						: tableWidth, (!GTable
						.isHorizontal(table)) ? newLength : tableHeight);

		// Any existing label is removed first, so the check below always creates and adds a new
		// one, leaving exactly one label in the container.
		if (GTable.getLabel(table) != null) {
			GTable.containerOf(table).removeView(GTable.getLabel(table));
			GTable.setLabel(table, null);
		}

		if (GTable.getLabel(table) == null) {
			GTable.setLabel(table, new TextView(table.getContext()));
			GTable.containerOf(table).addView(GTable.getLabel(table));
		}

		// The label is 1 by 1 pixel, offset by newLength along the scroll axis and by the table's
		// width or height across it.
		UIHelper.setMarginsAndSize2(GTable.getLabel(table),
				GTable.isHorizontal(table) ? newLength : table.getWidth(),
				GTable.isHorizontal(table) ? table.getHeight() : newLength, 1,
				1);

	}

}
