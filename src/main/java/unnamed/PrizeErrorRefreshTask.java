/*
 * Posted after a failed or unparsable draw reply; resets the layer's lucky view on the handler's
 * thread.
 */
package unnamed;

import com.sellania.advertlib.layout.LuckyLayer;

class PrizeErrorRefreshTask implements Runnable {
    final PrizeInfoCallback owner;

    PrizeErrorRefreshTask(PrizeInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LuckyLayer.getLuckyView(owner.layer).reset();
    }
}
