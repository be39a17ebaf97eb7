/*
 * Dispatches GiftLayer2's message codes on the thread whose Looper was current when the handler
 * was built, since it uses the no-argument Handler constructor. Code 1 rebuilds the grid after a
 * load: it refreshes the large items, lays out to the table's margin rect, sets the table length,
 * marks the edge buttons, scrolls to the current item and schedules an arrow refresh. The other
 * codes load a cover image from the view's tag, show the gift dialog, scroll the layout manager,
 * rotate the large item's pages, set the table scroll, refresh the arrows or focus a button.
 * Unknown codes are ignored.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellania.advertlib.layout.GiftLayer2;
import com.sellania.advertlib.layout.GiftLayer2$ItemLarge;

import golive.common.UIHelper;

public class GiftLayerHandler extends Handler
{
    final GiftLayer2 layer;

    public GiftLayerHandler(GiftLayer2 layer)
    {
        super();
        this.layer = layer;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
            // GiftLuckyCallback sends code 1 after filling the lists, on success and on failure
            // alike. Layout runs with the table's current margin-rect size before setLength is
            // called.
            case 1:
                this.layer.refreshLargeItems();
                GiftLayer2.setActive(this.layer, true);
                Rect tableRect = UIHelper.getMarginRect2(GiftLayer2.getTable(this.layer));
                GiftLayer2.getLayoutManager(this.layer).layout(tableRect.width(), tableRect.height());
                GiftLayer2.getTable(this.layer).setLength();

                // Sets tag_6 on the two fixed buttons. When the grid has no items, both get true.
                // When exactly one item is loaded, only the lottery button gets it. Otherwise both
                // are cleared.
                if (GiftLayer2.getLayoutManager(this.layer).isEmpty())
                {
                    if (GiftLayer2.getLargeItem(this.layer) != null)
                    {
                        GiftLayer2.getLargeItem(this.layer).button.setTag(ViewIds2.tag_6, Boolean.valueOf(true));
                    }

                    if (GiftLayer2.getLotteryItem(this.layer) != null)
                    {
                        GiftLayer2.getLotteryItem(this.layer).button.setTag(ViewIds2.tag_6, Boolean.valueOf(true));
                    }
                }
                else
                {
                    if (GiftLayer2.getLayoutManager(this.layer).getItemCount() == 1)
                    {
                        if (GiftLayer2.getLargeItem(this.layer) != null)
                        {
                            GiftLayer2.getLargeItem(this.layer).button.setTag(ViewIds2.tag_6, (Object)null);
                        }

                        if (GiftLayer2.getLotteryItem(this.layer) != null)
                        {
                            GiftLayer2.getLotteryItem(this.layer).button.setTag(ViewIds2.tag_6, Boolean.valueOf(true));
                        }
                    }
                    else
                    {
                        if (GiftLayer2.getLargeItem(this.layer) != null)
                        {
                            GiftLayer2.getLargeItem(this.layer).button.setTag(ViewIds2.tag_6, (Object)null);
                        }

                        if (GiftLayer2.getLotteryItem(this.layer) != null)
                        {
                            GiftLayer2.getLotteryItem(this.layer).button.setTag(ViewIds2.tag_6, (Object)null);
                        }
                    }
                }

                GiftLayer2.scrollToCurrentItem(this.layer);
                // Any pending code 8 is removed first, so several rebuilds in quick succession
                // leave a single arrow refresh, one second after the latest one.
                GoliveViewUtils.removeMessage(GiftLayer2.getHandler(this.layer), 8);
                HandlerUtil.sendEmptyDelayed(GiftLayer2.getHandler(this.layer), 8, 1000L);
                GiftLayer2.focusPending(this.layer, true);
                return;
            case 3:
                // GiftPagerAdapter.loadItems sends code 3 with the cover view, whose tag it set to
                // welfare.url. A null view, or a blank tag, skips the load.
                ImageView imageView = (ImageView)message.obj;

                if (imageView != null)
                {
                    String imageUrl = (String)imageView.getTag();

                    if (!StringUtils.isBlank(imageUrl))
                    {
                        // The display options come from ImageCacheManager and are scaled by the
                        // layer's max item count. The two listeners are bound to the same image
                        // view.
                        ImageLoader.getInstance().displayImage(imageUrl, imageView, ImageCacheManager.getScaledDisplayOptions(GiftLayer2.getMaxItems(this.layer)), new EmptyTextLoadingListener(imageView), new ProgressTextListener(imageView));
                    }
                }

                return;
            case 4:
                // The dialog is dropped only when the layer is both not resumed and dismissed. A
                // resumed layer that is dismissed, or a paused layer that is not dismissed, still
                // shows it.
                if (!this.layer.isResumed() && GiftLayer2.isDismissed(this.layer))
                {
                    return;
                }

                // obj is the StateInfo that GiftWelfareCallback parsed and sent with code 4.
                this.layer.showGiftDialog((StateInfo)message.obj);
                return;
            case 5:
                // arg1 is the scroll target. The message is a no-op until the layer has a layout
                // manager.
                if (GiftLayer2.getLayoutManager(this.layer) != null)
                {
                    GiftLayer2.getLayoutManager(this.layer).scrollTo(message.arg1);
                }

                return;
            case 6:
                if (!this.layer.isDetached())
                {
                    // Advances the large item's page by one. Example: with 3 children and current
                    // index 2, nextIndex becomes 3, which is not below 3, so the new index is 0.
                    int nextIndex = GiftLayer2$ItemLarge.getCurrentIndex(GiftLayer2.getLargeItem(this.layer));
                    int childCount = GiftLayer2$ItemLarge.getScrollLayout(GiftLayer2.getLargeItem(this.layer)).getChildCount();
                    nextIndex += 1;
                    int newIndex;

                    // Wrap around to the first child after the last one
                    if (nextIndex < childCount)
                    {
                        newIndex = nextIndex;
                    }
                    else
                    {
                        newIndex = 0;
                    }

                    // The static GiftLayer2 index and the large item's own index are both set to
                    // the same value before updateDisplay runs.
                    GiftLayer2.setCurrentIndex(newIndex);
                    GiftLayer2$ItemLarge.setCurrentIndex(GiftLayer2.getLargeItem(this.layer), newIndex);
                    GiftLayer2.getLargeItem(this.layer).updateDisplay();
                }

                return;
            case 7:
                // arg1 carries the scroll X that GiftScrollTask sends 50 ms after refreshing the
                // layout manager. Any older pending code 7 has already been removed by then.
                GiftLayer2.getTable(this.layer).setScrollValue(message.arg1, false);
                return;
            case 8:
                GiftLayer2.refreshArrows(this.layer);
                return;
            case 9:
                ((Button)message.obj).requestFocus();
                return;
            default:
        }
    }
}
