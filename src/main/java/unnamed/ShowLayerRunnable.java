/*
 * When run, re-enables ad switching on the layer. It only sets this flag and never clears it.
 */
package unnamed;

import com.sellania.advertlib.layout.MoneyLayer;

public class ShowLayerRunnable implements Runnable {
    final MoneyLayer layer;

    public ShowLayerRunnable(MoneyLayer layer) {
        this.layer = layer;
    }

    @Override
    public void run() {
        MoneyLayer.setCanSwitchAd(this.layer, true);
    }
}
