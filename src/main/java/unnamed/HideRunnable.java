/*
 * Runnable counterpart of HideClickListener: it posts message 14, which MoneyLayerHandler turns
 * into callPlayNext(layer, false).
 */
package unnamed;

import com.sellania.advertlib.layout.MoneyLayer;

public class HideRunnable implements Runnable {

	final MoneyLayer layer;

	public HideRunnable(MoneyLayer layer) {
		this.layer = layer;
	}

	@Override
	public void run() {
		HandlerUtil.sendEmpty( MoneyLayer.getUiHandler( layer ) ,14);
	}
}
