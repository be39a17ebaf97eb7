/*
 * Posted after a draw reply with an error or unusable data; resets the layer's lucky view.
 */
package unnamed;

import com.sellania.advertlib.layout.LuckyLayer;

class PrizeFailRefreshTask implements Runnable {
    final PrizeInfoCallback owner;

    PrizeFailRefreshTask(PrizeInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LuckyLayer.getLuckyView(owner.layer).reset();
    }
}
