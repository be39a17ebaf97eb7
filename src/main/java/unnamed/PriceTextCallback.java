/*
 * Result callback that dismisses an ItemLayer's sections and writes a number from a Pair onto the
 * quantity button.
 */
package unnamed;

import com.sellania.advertlib.layout.ItemLayer;

public class PriceTextCallback extends ResultCallback2 {
	final ItemLayer layer;
	public PriceTextCallback(ItemLayer layer) {
		this.layer = layer;
	}

	public void updatePrice(Pair result) {
        ItemLayer.invokeDismissSections(layer);

        if (ItemLayer.getQuantityButton(layer) != null) {
            // result.first must be an Integer, or the cast throws ClassCastException. Its decimal
            // string becomes the button text.
            ItemLayer.getQuantityButton(layer).setText(((Integer) result.first).toString());
        }
    }

	@Override
	public void onResult(Object args) {
		updatePrice((Pair)args);
	}
}
