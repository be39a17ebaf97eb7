package unnamed;

import com.sellania.advertlib.layout.GiftLayer2.ItemView;

/**
 * Shows the title image of one item. ItemDeselectTask hides it again.
 */
public class ItemSelectTask implements Runnable
{
    final ItemView itemView;

    public ItemSelectTask(ItemView itemView)
    {
        this.itemView = itemView;
    }

    @Override
    public void run()
    {
        this.itemView.titleLabel.setImageVisible(true);
    }
}
