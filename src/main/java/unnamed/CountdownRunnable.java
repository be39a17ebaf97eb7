/*
 * Each run decrements the layer's question countdown by one and then pushes the new value to the
 * countdown display.
 */
package unnamed;

import com.sellania.advertlib.layout.MoneyLayer;

public class CountdownRunnable implements Runnable {

	final MoneyLayer layer;

	public CountdownRunnable(MoneyLayer layer) {
		this.layer = layer;
	}

	@Override
	public void run() {
		layer.questionCountdown--;
		MoneyLayer.callUpdateCountdown(layer, layer.questionCountdown);
	}
}
