/*
 * Resets the home table's scroll to 0 when the large item's or the track item's button holds
 * focus, reaching the HomeLayer2 through the item view's owner. The null checks skip items that
 * are not present.
 */
package unnamed;

import com.sellania.advertlib.layout.HomeLayer2;
import com.sellania.advertlib.layout.HomeLayer2$ItemView;

public class ItemViewFocusRunnable implements Runnable {
    final HomeLayer2$ItemView itemView;

    public ItemViewFocusRunnable(HomeLayer2$ItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void run() {
        if ((HomeLayer2.getLargeItem(HomeLayer2$ItemView.getOwner(itemView)) != null && HomeLayer2.getLargeItem(HomeLayer2$ItemView.getOwner(itemView)).button.isFocused())
                || (HomeLayer2.getTrackItem(HomeLayer2$ItemView.getOwner(itemView)) != null && HomeLayer2.getTrackItem(HomeLayer2$ItemView.getOwner(itemView)).button.isFocused())) {
            HomeLayer2.getTable(HomeLayer2$ItemView.getOwner(itemView)).setScrollValue(0);
        }
    }
}
