/*
 * Restarts the layer's list loading: it cancels any running task, increments the hide sequence,
 * and starts a new LocateAndInitTask built with that sequence.
 */
package unnamed;

import com.sellania.advertlib.layout.MoneyLayer;

import java.util.concurrent.Executors;

public class StartTaskRunnable implements Runnable {
	final MoneyLayer layer;
	
	public StartTaskRunnable(MoneyLayer layer) {
		this.layer = layer;
	}

	@Override
	public void run() {
		if (MoneyLayer.getLoadListTask(layer) != null) {
			MoneyLayer.getLoadListTask(layer).cancel(true);
			MoneyLayer.setLoadListTask(layer, (LocateAndInitTask) null);
		}
		
		// For example, a hide sequence of 4 becomes 5, and the new task is constructed with 5.
		int seq = MoneyLayer.getHideSeq(layer) + 1;
		MoneyLayer.setHideSeq(layer, seq);
		MoneyLayer.setLoadListTask(layer, new LocateAndInitTask(layer, seq));
		
		// Each run creates a fresh cached thread pool to serve as the executor.
		MoneyLayer.getLoadListTask(layer).executeOnExecutor( Executors.newCachedThreadPool(), new Void[0]);
	}
}
