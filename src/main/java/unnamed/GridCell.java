/*
 * Mutable record of one grid cell: its key, position, span and loaded result list.
 */
package unnamed;

import android.graphics.Point;

import java.util.List;

public class GridCell
{
	public Object key;
	public List result;
	public Point origin;
	public int index, size, offset, spanX, spanY;
	
	public boolean loading, visible;
	
	final ItemLayoutManager owner;
	
	public GridCell(ItemLayoutManager owner)
	{
		this.owner = owner;
		loading = false;
		visible = false;
		spanX = 1; spanY = 1;
	}
	
	public void reset()
	{
		// Clears the list in place, so any other holder of that same list sees it emptied, then
		// drops the reference.
		if(result != null)
		{
			result.clear();
			result = null;
		}
		
		loading = false; /* NOTE: do not reset visible here */
	}
}
