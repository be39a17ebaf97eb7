package unnamed;

import com.sellania.advertlib.AdvertActivity;

/**
 * Posted by AdvertConfigHandler on the activity's handler once the main config has answered, or
 * failed; the start goes on from there on the UI thread. changed is true when the answer changed
 * the cached URL table.
 */
public class UpdateRunnable implements Runnable {
	final AdvertConfigHandler handler;
	private final boolean changed;

	public UpdateRunnable(AdvertConfigHandler handler, boolean changed) {
		this.handler = handler;
		this.changed = changed;
	}

	@Override
	public void run() {
		AdvertActivity.invokeOnConfigLoaded(handler.activity, changed);
	}
}
