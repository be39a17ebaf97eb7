/*
 * Runnable that dismisses an ItemLayer's sections and then reloads its stock.
 */
package unnamed;

import com.sellania.advertlib.layout.ItemLayer;

public class RefreshRunnable implements Runnable {
	final ItemLayer layer;
	public RefreshRunnable(ItemLayer layer) {
		this.layer = layer;
	}

	@Override
	public void run() {
		ItemLayer.invokeDismissSections(layer);
		ItemLayer.invokeLoadStock(layer);
	}
}
