/*
 * Task that reports the time left, in whole units of 1000, through AdvertController.
 */
package unnamed;

import com.sellania.advertlib.layout.ItemVideoLayer;

public class CountdownTask extends Task {

	final ItemVideoLayer layer;
	public CountdownTask(ItemVideoLayer layer) {
		this.layer = layer;
	}

	@Override
	public void execute() {
		// Remaining is getRetryCount() minus getProgress(). For example, 5000 - 2000 = 3000 sends
		// "3", and 999 sends "0". A negative value sends nothing.
		int progress = getRetryCount() - getProgress();
		if (progress >= 0) {
			AdvertController.setAdvertAutoClose(true);
			AdvertController.openAdvertUrl(new StringBuilder().append(progress / 1000).toString());
		}
	}
}
