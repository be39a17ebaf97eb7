/*
 * Runnable that posts the same empty what 4 message through HandlerUtil that ZhiNanClickListener
 * sends on click.
 */
package unnamed;

import com.sellania.advertlib.layout.ZhiNanLayer;

public class ZhiNanReopenTask implements Runnable{
	final ZhiNanLayer layer;
	public ZhiNanReopenTask(ZhiNanLayer parent) {
    	layer = parent;
	}
	@Override
	public void run() {
		HandlerUtil.sendEmpty(null, 4);
	}

}
