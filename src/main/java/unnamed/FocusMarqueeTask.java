/*
 * Posted after a row button's focus changes, it sets that row's address marquee focus from the
 * state stored in the section's tag map.
 */
package unnamed;

import android.widget.FrameLayout;

import com.sellania.advertlib.layout.AddressSection;

public final class FocusMarqueeTask implements Runnable {
	final AddressSection section;
	
	private int position;

	public FocusMarqueeTask(AddressSection section, int position) {
		this.section = section;
		this.position = position;
	}

	@Override
	public void run() {
		if (AddressSection.getTableAdapter(section) != null) {
			// A position with no entry in the map counts as unfocused.
			boolean focus = (Boolean) AddressSection.getTagMap(section).get(position, false);
			GridCell cell = AddressSection.getTableAdapter(section).getItem(position);
			if (cell != null && cell.result != null && !cell.result.isEmpty()) {
				// Relies on loadItems putting the container first and the AddressItemView as its
				// first child.
				FrameLayout layer = (FrameLayout) cell.result.get(0);
				AddressItemView itemView = (AddressItemView) layer.getChildAt(0);
				itemView.addressValue.setFocused(focus);
			}
		}
	}
}
