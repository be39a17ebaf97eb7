/*
 * Increments the city index so CityCallback ignores any result carrying the old id, then clears
 * the section's scroll view reference.
 */
package unnamed;

import android.widget.ScrollView;

import com.sellania.advertlib.layout.AddressSection;

/**
 * 作废当前地市查询
 */

public class ScrollResetTask implements Runnable {
	final AddressSection section;

	public ScrollResetTask(AddressSection section) {
		this.section = section;
	}

	@Override
	public void run() {
		AddressSection.setCityIndex(AddressSection.getCityIndex() + 1);
		AddressSection.setScrollView(section, (ScrollView) null);
	}
}
