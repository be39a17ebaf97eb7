/*
 * Sets the item view's title to unfocused when run; ItemViewShowRunnable does the reverse.
 */
package unnamed;

import com.sellania.advertlib.layout.HomeLayer2$ItemView;

public class ItemViewHideRunnable implements Runnable {
    final HomeLayer2$ItemView itemView;

    public ItemViewHideRunnable(HomeLayer2$ItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void run() {
        itemView.title.setFocused(false);
    }
}
