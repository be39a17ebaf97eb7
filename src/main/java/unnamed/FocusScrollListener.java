/*
 * Scrolls the layer's ask scroll view whenever an item gains focus, so that the item lands near
 * the vertical middle of the screen.
 */
package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.MoneyLayer;

import golive.common.UIHelper;

public class FocusScrollListener implements View.OnFocusChangeListener {
    final MoneyLayer layer;

    public FocusScrollListener(MoneyLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onFocusChange(View item, boolean focused) {
        if (item != null && focused) {
            int[] itemLocation = new int[2];
            item.getLocationOnScreen(itemLocation);
            // The target Y is the item's on-screen top plus the current scroll offset, minus half
            // the screen height. For example, an item at y=900 with scrollY=200 on a 1080-pixel
            // screen gives 900+200-540=560. Focus loss and a null view are ignored.
            MoneyLayer.getAskScrollView(this.layer).smoothScrollTo(
                    0,
                    itemLocation[1] + MoneyLayer.getAskScrollView(this.layer).getScrollY()
                            - UIHelper.getScreenHeight() / 2);
        }
    }
}
