/*
 * Runs after GiftScrollTask, which posts it on the layer's handler with a 150 ms delay. It looks
 * up the view at the stored position through the scroll task's layer, then focuses it and requests
 * the welfare for the stored item, or only logs when no view is there.
 */
package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.GiftLayer2;

class GiftFocusTask implements Runnable
{
    final GiftScrollTask scrollTask;
    private final int position;
    private final ResourceItem2 item;

    GiftFocusTask(GiftScrollTask scrollTask, int position, ResourceItem2 item)
    {
        this.scrollTask = scrollTask;
        this.position = position;
        this.item = item;
    }

    @Override
    public void run()
    {
        View itemView = this.scrollTask.layer.getItemView(this.position);

        // A null view means no cell view exists at that position yet, so neither focus nor the
        // welfare request happens.
        if (itemView != null)
        {
            DebugLog.infoWithTag("zzz", "滚动完毕item不是空--");
            itemView.requestFocus();
            GiftLayer2.requestWelfare(this.scrollTask.layer, this.item);
        }
        else
        {
            DebugLog.infoWithTag("zzz", "滚动完毕item是空");
        }
    }
}
