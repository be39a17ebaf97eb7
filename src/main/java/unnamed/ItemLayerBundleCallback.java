/*
 * Receives a Bundle result for an ItemLayer and shows it in the buy-pay section.
 */
package unnamed;

import android.os.Bundle;

import com.sellania.advertlib.layout.ItemLayer;

public class ItemLayerBundleCallback extends ResultCallback2 {
    final ItemLayer owner;

    public ItemLayerBundleCallback(ItemLayer owner) {
        super();
        this.owner = owner;
    }

    /**
     * Dismisses the open sections before showing section 4, then passes the bundle only when the
     * buy-pay section exists.
     */
    public void showBundle(Bundle bundle) {
        ItemLayer.invokeDismissSections(owner);
        ItemLayer.invokeShowSection(owner, 4);

        if (ItemLayer.getBuyPaySection(owner) != null) {
            ItemLayer.getBuyPaySection(owner).setPayInfo(bundle);
        }
    }

    @Override
    public void onResult(Object obj) {
        final Bundle bundle = (Bundle) obj;
        showBundle(bundle);
    }
}
