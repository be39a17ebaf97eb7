/*
 * Posted by LoadRightListTask after a list load. It reaches the layer through its owning task and
 * asks the ads table listener to auto-locate.
 */
package unnamed;

import com.sellania.advertlib.layout.MoneyLayer;

class ScrollToCurrentRunnable implements Runnable {
	final LoadRightListTask owner;
	
	ScrollToCurrentRunnable(LoadRightListTask owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		MoneyLayer.getAdsTableListener(this.owner.layer).autoLocate();
	}
}
