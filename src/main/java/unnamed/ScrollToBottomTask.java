/*
 * Increments the area request id so any pending CityListCallback reply is ignored, and sets the
 * section's popup scroll view to null.
 */
package unnamed;

import android.widget.ScrollView;

import com.sellania.advertlib.layout.MallAddressSection;

public class ScrollToBottomTask implements Runnable {
    final MallAddressSection section;

    public ScrollToBottomTask(MallAddressSection section2) {
        section = section2;
    }

    @Override
    public void run() {
        MallAddressSection.setAreaRequestId(MallAddressSection.getAreaRequestId() + 1);
        MallAddressSection.setPopupScrollView(section, (ScrollView) null);
    }
}
