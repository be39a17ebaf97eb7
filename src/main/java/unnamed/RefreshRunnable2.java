package unnamed;

import com.sellania.advertlib.layout.MoneyLayer;

public class RefreshRunnable2 implements Runnable {
	final MoneyLayer layer;
	
	public RefreshRunnable2(MoneyLayer layer) {
		this.layer = layer;
	}

	@Override
	public void run() {
		// Plays the gold plane animation for the current ad.
		MoneyLayer.callPlayGoldAnimation(layer, MoneyLayer.getCurrentAd(layer));
	}
}
