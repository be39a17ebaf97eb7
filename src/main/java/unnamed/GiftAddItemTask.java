/*
 * Defers a GiftLayer2.requestWelfare call for one item: the layer and item are captured at
 * construction and passed on unchanged each time run() executes.
 */
package unnamed;

import com.sellania.advertlib.layout.GiftLayer2;

public class GiftAddItemTask implements Runnable
{
    final GiftLayer2 layer;
    private final ResourceItem2 item;

    public GiftAddItemTask(GiftLayer2 layer, ResourceItem2 item)
    {
        this.layer = layer;
        this.item = item;
    }

    @Override
    public void run()
    {
        GiftLayer2.requestWelfare(this.layer, this.item);
    }
}
