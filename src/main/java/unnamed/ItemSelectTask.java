/*
 * When run, marks the item view's title label as focused, and ItemDeselectTask reverses it.
 */
package unnamed;

import com.sellania.advertlib.layout.GiftLayer2$ItemView;

public class ItemSelectTask implements Runnable
{
    final GiftLayer2$ItemView itemView;

    public ItemSelectTask(GiftLayer2$ItemView itemView)
    {
        this.itemView = itemView;
    }

    @Override
    public void run()
    {
        this.itemView.titleLabel.setFocused(true);
    }
}
