package unnamed;

import com.sellania.advertlib.layout.GiftLayer2;
import com.sellania.advertlib.layout.GiftLayer2.ItemView;

public class ItemFocusCheckTask implements Runnable
{
    final ItemView itemView;

    public ItemFocusCheckTask(ItemView itemView)
    {
        this.itemView = itemView;
    }

    @Override
    public void run()
    {
        // && binds tighter than ||, so each null check guards only its own button. If either
        // button is focused, the table scrolls back to 0.
        if (GiftLayer2.getLargeItem(ItemView.getLayer(this.itemView)) != null && GiftLayer2.getLargeItem(ItemView.getLayer(this.itemView)).button.isFocused() || GiftLayer2.getAchievementItem(ItemView.getLayer(this.itemView)) != null && GiftLayer2.getAchievementItem(ItemView.getLayer(this.itemView)).button.isFocused())
        {
            GiftLayer2.getTable(ItemView.getLayer(this.itemView)).setScrollValue(0);
        }
    }
}
