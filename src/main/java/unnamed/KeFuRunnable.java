/*
 * Runnable that calls HandlerUtil.sendEmpty with a null handler and code 4 each time it runs.
 */
package unnamed;

import com.sellania.advertlib.layout.KeFuLayer2;

public class KeFuRunnable implements Runnable {
	final KeFuLayer2 layer;
	public KeFuRunnable(KeFuLayer2 layer) {
		this.layer = layer;
	}

	@Override
	public void run() {
		HandlerUtil.sendEmpty(null, 4);
	}
}
