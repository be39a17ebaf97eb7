package unnamed;

import com.sellania.advertlib.layout.GiftLayer2.ItemView;

/**
 * Hides the title image of one item. It undoes ItemSelectTask.
 */
public class ItemDeselectTask implements Runnable
{
    final ItemView itemView;

    public ItemDeselectTask(ItemView itemView)
    {
        this.itemView = itemView;
    }

    @Override
    public void run()
    {
        this.itemView.titleLabel.setImageVisible(false);
    }
}
