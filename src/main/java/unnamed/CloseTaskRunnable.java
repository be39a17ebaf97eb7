/*
 * Runnable that closes an ItemLayer's buy section when run. It does nothing while that section is
 * null.
 */
package unnamed;

import com.sellania.advertlib.layout.ItemLayer;

public class CloseTaskRunnable implements Runnable {

	final ItemLayer layer;
	public CloseTaskRunnable(ItemLayer layer) {
		this.layer = layer;
	}

	@Override
	public void run() {
		if (ItemLayer.getBuySection(layer) != null) {
			ItemLayer.getBuySection(layer).close();
		}
	}
}
