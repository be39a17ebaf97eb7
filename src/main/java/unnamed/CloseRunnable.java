/*
 * Runnable form of the close action: running it returns the layer to the main screen.
 */
package unnamed;

import com.sellania.advertlib.layout.MoneyLayer;

public class CloseRunnable implements Runnable {

	final MoneyLayer layer;

	public CloseRunnable(MoneyLayer layer) {
		this.layer = layer;
	}

	@Override
	public void run() {
		MoneyLayer.callBackToMain(layer);
	}
}
