/*
 * Contract for a container that holds item views, a scroll value and a layout helper.
 */
package unnamed;

import android.view.View;

public interface LayoutHost
{
	void setHelper(ItemLayoutManager helper);
	
	void addItem(View view);
	void removeItem(View view);
	void removeAllViews();
	
	int getScrollValue();
	void setScrollValue(int value);
	
	void setLength();
}
