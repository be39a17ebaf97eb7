/*
 * Runs on the UI handler after MoneyItemFactory.autoLocate has scrolled toward one grid position.
 * It looks up the views built for that position and moves focus to the cell's button, logging a
 * warning when no views exist for it yet.
 */
package unnamed;

import android.widget.Button;
import android.widget.FrameLayout;

import com.sellania.advertlib.layout.MoneyLayer;

import golive.common.UIHelper;

import java.util.List;

class MoneyAutoFocusTask implements Runnable {

    private final int position;

    final MoneyItemFactory factory;

    MoneyAutoFocusTask(MoneyItemFactory moneyItemFactory, int i) {
        this.factory = moneyItemFactory;
        this.position = i;
    }

    @Override
    public void run() {
        List itemViews = MoneyLayer.getAdsAdapter(this.factory.moneyLayer).getItemsAt(this.position);
        if (itemViews != null) {
            // Child 0 of the cell's FrameLayout is the Button, because loadItems adds the button
            // before any other child.
            Button button = (Button) ((FrameLayout) itemViews.get(0)).getChildAt(0);
            // Focus is not taken while the layer's ask root is visible, so the delayed task cannot
            // pull focus away from it.
            if (button != null && !UIHelper.isVisible(MoneyLayer.getAskRoot(this.factory.moneyLayer))) {
                button.requestFocus();
            }
        } else {
            DebugLog.warn("自动定位失败，item为空.");
        }
    }
}
