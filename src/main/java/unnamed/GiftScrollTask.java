/*
 * Centers the grid on the item at a position and then focuses it. It computes the item's center X
 * from the layout manager's start, item width and spacing, then refreshes the layout at the
 * resulting scroll. It then sends code 7 to move the table 50 ms later and posts a GiftFocusTask
 * for 150 ms later.
 */
package unnamed;

import android.graphics.Rect;

import com.sellania.advertlib.layout.GiftLayer2;

import golive.common.UIHelper;

public class GiftScrollTask implements Runnable
{
    final GiftLayer2 layer;
    private final int position;
    private final ResourceItem2 item;

    public GiftScrollTask(GiftLayer2 layer, int position, ResourceItem2 item)
    {
        this.layer = layer;
        this.position = position;
        this.item = item;
    }

    @Override
    public void run()
    {
        // Items are laid out two per column
        int itemCenterX = GiftLayer2.getLayoutManager(this.layer).getStartX() + (GiftLayer2.getLayoutManager(this.layer).getItemWidth() + GiftLayer2.getLayoutManager(this.layer).getSpacingX()) * (this.position / 2) + GiftLayer2.getLayoutManager(this.layer).getItemWidth() / 2;
        Rect tableRect = UIHelper.getMarginRect2(GiftLayer2.getTable(this.layer));
        // Example: start 40, item width 200, spacing 20 and position 5 put the item in column 2,
        // center 40 + 220 * 2 + 100 = 580. With table width 1000 and left 40, scrollX = 580 - 500
        // + 40 = 120.
        int scrollX = itemCenterX - tableRect.width() / 2 + tableRect.left;
        GiftLayer2.getLayoutManager(this.layer).refresh(scrollX, false);
        // Removing any pending code 7 leaves only this scroll target queued.
        GoliveViewUtils.removeMessage(GiftLayer2.getHandler(this.layer), 7);
        HandlerUtil.sendArg1Delayed(GiftLayer2.getHandler(this.layer), 7, scrollX, 50L);
        // Both messages go to the same handler, and the focus task's 150 ms delay is longer than
        // the 50 ms table scroll, so it runs after the scroll.
        GiftLayer2.getHandler(this.layer).postDelayed(new GiftFocusTask(this, this.position, this.item), 150L);
    }
}
