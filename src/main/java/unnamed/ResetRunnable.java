/*
 * Runnable that dismisses an ItemLayer's sections, refreshes the buy button, and then runs the
 * buy-click path.
 */
package unnamed;

import com.sellania.advertlib.layout.ItemLayer;

public class ResetRunnable implements Runnable {
	final ItemLayer layer;
	public ResetRunnable(ItemLayer layer) {
		this.layer = layer;
	}

	@Override
	public void run() {
		ItemLayer.invokeDismissSections(layer);

		ItemLayer.invokeRefreshBuyButton(layer);
		ItemLayer.invokeOnBuyClicked(layer);
	}

}
