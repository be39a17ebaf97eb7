/*
 * Sets the item view's title to focused when run; ItemViewHideRunnable undoes it.
 */
package unnamed;

import com.sellania.advertlib.layout.HomeLayer2$ItemView;

public class ItemViewShowRunnable implements Runnable {
    final HomeLayer2$ItemView itemView;

    public ItemViewShowRunnable(HomeLayer2$ItemView homeLayer2ItemView) {
        itemView = homeLayer2ItemView;
    }

    @Override
    public void run() {
        itemView.title.setFocused(true);
    }
}
