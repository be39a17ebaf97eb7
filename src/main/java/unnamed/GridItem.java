/*
 * Mutable record of one grid cell: its view, list index, row and column, spans and bound data.
 */
package unnamed;

import android.view.View;

import golive.controls.GGridView;

public class GridItem {
	public View view;
	public int index;
	public int row;
	public int column;
	public int rowSpan;
	public int columnSpan;
	public Object data;
	/**
	 * Set back to false by reset along with the view.
	 */
	public boolean bound;

	final GGridView grid;

	public GridItem(GGridView grid) {
		this.grid = grid;
		// Spans default to one cell each way.
		bound = false;
		rowSpan = 1;
		columnSpan = 1;
	}

	/**
	 * Only the view and the bound flag are cleared. Position, spans and data stay, so the item can
	 * get a new view later.
	 */
	public void reset() {
		view = null;
		bound = false;
	}
}
