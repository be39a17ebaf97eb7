package unnamed;

import com.sellania.advertlib.layout.MoneyLayer;

public class RefreshRunnable2 implements Runnable {
	final MoneyLayer layer;
	
	public RefreshRunnable2(MoneyLayer layer) {
		this.layer = layer;
	}

	@Override
	public void run() {
		// Redraws the countdown with its current value, without decrementing it.
		MoneyLayer.callUpdateCountdown(layer, layer.questionCountdown);
	}
}
