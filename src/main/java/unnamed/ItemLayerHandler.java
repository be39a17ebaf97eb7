/*
 * Runs ItemLayer UI updates on this Handler's thread by msg.what: focusing a view, filling details
 * when info arrives, updating stock, loading a gallery image and showing the scroll arrows. Cases
 * 2 and 3 act only while a current item exists and the message's serial matches the latest
 * request, so replies to older requests are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sellania.advertlib.layout.ItemLayer;

import golive.common.UIHelper;

public class ItemLayerHandler extends Handler {
    final ItemLayer owner;

    public ItemLayerHandler(ItemLayer owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                final View view = (View) msg.obj;
                if (view != null) {
                    view.requestFocus();
                }
                break;
            case 2:
                if (ItemLayer.getCurrentItem(owner) != null) {
                    // arg1 carries the serial of the info request; a match fills the details,
                    // marks stock as true and loads images, in that order.
                    if (msg.arg1 == ItemLayer.getInfoRequestSerial()) {
                        ItemLayer.invokeFillDetails(owner);
                        ItemLayer.invokeUpdateStock(owner, true);
                        ItemLayer.invokeLoadImages(owner);
                    }
                }
                break;
            case 3:
                if (ItemLayer.getCurrentItem(owner) != null) {
                    if (msg.arg2 == ItemLayer.getStockRequestSerial()) {
                        // arg2 must match getStockRequestSerial(); arg1 of 1 passes true, any other value
                        // false.
                        ItemLayer.invokeUpdateStock(owner, msg.arg1 == 1 ? true : false);
                    }
                }
                break;
            case 4:
                // arg1 and arg2 are passed through to the gallery loader; the call is skipped once
                // the owner is detached.
                if (!owner.isDetached()) {
                    ItemLayer.invokeLoadGalleryImage(owner, msg.arg1, msg.arg2);
                }
                break;
            case 5:
                // Both arrows share one visibility: shown when the image scroller can scroll up or
                // down, hidden when its content fits.
                if (ItemLayer.getImageScroller(owner) != null && ItemLayer.getUpArrow(owner) != null && ItemLayer.getDownArrow(owner) != null) {
                    UIHelper.setVisible(ItemLayer.getUpArrow(owner), ItemLayer.getImageScroller(owner).canScrollVertically(1) || ItemLayer.getImageScroller(owner).canScrollVertically(-1));
                    UIHelper.setVisible(ItemLayer.getDownArrow(owner), ItemLayer.getImageScroller(owner).canScrollVertically(1) || ItemLayer.getImageScroller(owner).canScrollVertically(-1));
                }
                break;
            default:
                break;
        }
    }
}
