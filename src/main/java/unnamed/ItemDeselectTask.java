/*
 * When run, sets the item view's title label to unfocused, undoing what ItemSelectTask sets.
 */
package unnamed;

import com.sellania.advertlib.layout.GiftLayer2$ItemView;

public class ItemDeselectTask implements Runnable
{
    final GiftLayer2$ItemView itemView;

    public ItemDeselectTask(GiftLayer2$ItemView itemView)
    {
        this.itemView = itemView;
    }

    @Override
    public void run()
    {
        this.itemView.titleLabel.setFocused(false);
    }
}
