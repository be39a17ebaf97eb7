/*
 * Result callback that shows the order result on an ItemLayer. It switches to section 5, fills in
 * the order info, and then reloads stock and selections.
 */
package unnamed;

import com.sellania.advertlib.layout.ItemLayer;

public class OrderInfoCallback extends ResultCallback2 {

	final ItemLayer layer;
	public OrderInfoCallback(ItemLayer layer) {
		this.layer = layer;
	}

	@Override
	public void onResult(Object args) {
		applyOrderInfo((String) args);
	}

    public void applyOrderInfo(String arg) {
        // Open sections are dismissed first, and section 5 is then shown on its own.
        ItemLayer.invokeDismissSections(layer);

        ItemLayer.invokeShowSection(layer, 5);
        if (ItemLayer.getBuySuccessSection(layer) != null) {
            // The item name becomes an empty string when there is no current item. The String
            // argument is passed through unchanged.
            ItemLayer.getBuySuccessSection(layer).setOrderInfo(ItemLayer.getCurrentItem(layer) == null ? "" : ItemLayer.getCurrentItem(layer).name, arg);
        }

        // Stock is reloaded and selections refreshed even when the buy-success section is null.
        ItemLayer.invokeLoadStock(layer);
        ItemLayer.invokeRefreshSelections(layer);
    }
}
