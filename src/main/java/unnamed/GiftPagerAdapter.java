/*
 * Supplies the gift grid's cell views and their keyboard focus wiring. loadItems gives each cell's
 * button the welfare timestamp as its id. It points Left, Right and Down at the timestamps of
 * neighbouring cells, and queues code 3 so GiftLayerHandler loads the cover. When the layer has a
 * pending focus index and the cell being built matches it, the pending state is reset and code 9
 * is queued to focus that button. The layer's handler and code 5 are exposed to whatever drives
 * the loading.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.sellania.advertlib.layout.GiftLayer2;
import com.sellania.advertlib.layout.GiftLayer2$ItemView;

import golive.common.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one GiftLayer2$ItemView per layout cell and clears its images when the cell is recycled.
 */
public class GiftPagerAdapter implements RecycleListener, ItemLoadCallback
{
    final GiftLayer2 layer;
    private Context context;
    /**
     * Set once from scaleMinAsFloat(12) and passed as the last argument of every item view.
     */
    private float itemWidth;

    public GiftPagerAdapter(GiftLayer2 layer)
    {
        this.layer = layer;
        this.context = layer.getAppContext();
        this.itemWidth = UIHelper.scaleMinAsFloat(12);
    }

    /**
     * Scrolls the table so the view's horizontal center lines up with the table's. Example: view
     * center 900, table center 640 and table left 40 give a scroll of 900 - 640 + 40 = 300.
     */
    private void centerView(View view)
    {
        Rect viewRect = UIHelper.getMarginRect2(view);
        Rect tableRect = UIHelper.getMarginRect2(GiftLayer2.getTable(this.layer));
        int viewCenterX = viewRect.centerX();
        int tableCenterX = tableRect.centerX();
        int scrollValue = viewCenterX - tableCenterX + tableRect.left;
        GiftLayer2.getTable(this.layer).setScrollValue(scrollValue);
    }

    /**
     * Static entry point to the private centerView for callers that hold an adapter.
     */
    public static void scrollToView(GiftPagerAdapter adapter, View view)
    {
        adapter.centerView(view);
    }

    @Override
    public Handler getHandler()
    {
        return GiftLayer2.getHandler(this.layer);
    }

    @Override
    public List loadItems(Object data, int position)
    {
        ResourceItem2 welfare = (ResourceItem2)data;
        List items = new ArrayList();
        // The view's size is the content box minus the item paddings on each axis. Example:
        // content width 300 with left and right padding 10 each gives 280.
        GiftLayer2$ItemView itemView = new GiftLayer2$ItemView(this.layer, this.context, position, GiftLayer2.getContentWidth(this.layer) - GiftLayer2.getItemPaddingLeft(this.layer) - GiftLayer2.getItemPaddingRight(this.layer), GiftLayer2.getContentHeight(this.layer) - GiftLayer2.getItemPaddingTop(this.layer) - GiftLayer2.getItemPaddingBottom(this.layer), GiftLayer2.getItemPaddingLeft(this.layer), GiftLayer2.getItemPaddingTop(this.layer), GiftLayer2.getItemPaddingRight(this.layer), GiftLayer2.getItemPaddingBottom(this.layer), DrawableIds.t_home_focus_1, this.itemWidth);
        itemView.welfare = welfare;
        // Using the timestamp as the view id is what lets neighbouring cells target this button by
        // id in the focus setters below.
        itemView.button.setId(welfare.timestamp);
        itemView.titleLabel.setText(welfare.name);
        itemView.cover.setTag(welfare.url);
        itemView.setActive(true);
        items.add(itemView);
        // Items fill two rows column by column, so horizontal neighbours are two positions apart
        GridCell leftCell = GiftLayer2.getLayoutManager(this.layer).getItem(position - 2);
        GridCell rightCell = GiftLayer2.getLayoutManager(this.layer).getItem(position + 2);

        // At the first or last column the neighbour is null or has no key, and that side is left
        // unset here.
        if (leftCell != null && leftCell.key != null)
        {
            ResourceItem2 leftItem = (ResourceItem2)leftCell.key;
            itemView.button.setNextFocusLeftId(leftItem.timestamp);
        }

        if (rightCell != null && rightCell.key != null)
        {
            ResourceItem2 rightItem = (ResourceItem2)rightCell.key;
            itemView.button.setNextFocusRightId(rightItem.timestamp);
        }

        // The last two positions get tag_6. Example: with 5 items, 5 - 2 = 3, so positions 3 and 4
        // are marked.
        if (position >= GiftLayer2.getLayoutManager(this.layer).getItemCount() - 2)
        {
            itemView.button.setTag(ViewIds2.tag_6, Boolean.valueOf(true));
        }

        // Odd positions send Down to g_nav_gift. An even position that is also the last one sends
        // Down to position - 1, or, as the only item, to the lottery button if present, else to
        // g_nav_gift. Example: 5 items, position 4 targets position 3's timestamp.
        if (position % 2 == 1)
        {
            itemView.button.setNextFocusDownId(ViewIds2.g_nav_gift);
        }
        else if (position == GiftLayer2.getLayoutManager(this.layer).getItemCount() - 1)
        {
            if (position > 0)
            {
                ResourceItem2 previousItem = (ResourceItem2)GiftLayer2.getLayoutManager(this.layer).getItem(position - 1).key;
                itemView.button.setNextFocusDownId(previousItem.timestamp);
            }
            else if (GiftLayer2.getLotteryItem(this.layer) != null)
            {
                itemView.button.setNextFocusDownId(GiftLayer2.getLotteryItem(this.layer).button.getId());
            }
            else
            {
                itemView.button.setNextFocusDownId(ViewIds2.g_nav_gift);
            }
        }

        // A focus state of -1 resets the left focus index to -100, and any other non-zero value
        // resets the right one. Zero means nothing is pending, so the block is skipped.
        if (GiftLayer2.getFocusState(this.layer) != 0)
        {
            boolean fromLeft = GiftLayer2.getFocusState(this.layer) == -1;

            if (position == GiftLayer2.getFocusIndex(this.layer))
            {
                GiftLayer2.setFocusState(this.layer, 0);

                if (fromLeft)
                {
                    GiftLayer2.setLeftFocusIndex(-100);
                }
                else
                {
                    GiftLayer2.setRightFocusIndex(-100);
                }

                Button button = itemView.button;
                // Code 9 makes GiftLayerHandler call requestFocus on this button once the message
                // is handled.
                HandlerUtil.sendObj(GiftLayer2.getHandler(this.layer), 9, button);
            }
        }

        // GiftLayerHandler reads the URL from the cover's tag, set from welfare.url above.
        HandlerUtil.sendObj(GiftLayer2.getHandler(this.layer), 3, itemView.cover);
        return items;
    }

    @Override
    public void onRecycle(List items)
    {
        // Only the first element is cleared, which matches loadItems always returning a
        // one-element list.
        if (items != null && !items.isEmpty())
        {
            ((GiftLayer2$ItemView)items.get(0)).clearImages();
        }
    }

    @Override
    public int getMessageWhat()
    {
        // Code 5 is what GiftLayerHandler treats as the views loaded for request arg1.
        return 5;
    }
}
