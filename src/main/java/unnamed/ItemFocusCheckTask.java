/*
 * At run time, resets the gift table's scroll to 0 when either the layer's large item button or
 * its achievement item button holds focus. The layer is reached through the item view, and nothing
 * changes when neither item exists or is focused.
 */
package unnamed;

import com.sellania.advertlib.layout.GiftLayer2;
import com.sellania.advertlib.layout.GiftLayer2$ItemView;

public class ItemFocusCheckTask implements Runnable
{
    final GiftLayer2$ItemView itemView;

    public ItemFocusCheckTask(GiftLayer2$ItemView itemView)
    {
        this.itemView = itemView;
    }

    @Override
    public void run()
    {
        // && binds tighter than ||, so each null check guards only its own isFocused call.
        if (GiftLayer2.getLargeItem(GiftLayer2$ItemView.getLayer(this.itemView)) != null && GiftLayer2.getLargeItem(GiftLayer2$ItemView.getLayer(this.itemView)).button.isFocused() || GiftLayer2.getAchievementItem(GiftLayer2$ItemView.getLayer(this.itemView)) != null && GiftLayer2.getAchievementItem(GiftLayer2$ItemView.getLayer(this.itemView)).button.isFocused())
        {
            GiftLayer2.getTable(GiftLayer2$ItemView.getLayer(this.itemView)).setScrollValue(0);
        }
    }
}
