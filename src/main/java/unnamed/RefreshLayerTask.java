package unnamed;

import com.sellania.advertlib.layout.MoneyLayer;

/**
 * Task that refreshes the layer when executed, nothing more.
 */
public class RefreshLayerTask extends Task {

    final MoneyLayer layer;

    public RefreshLayerTask(MoneyLayer layer) {
        this.layer = layer;
    }

    @Override
    public void execute() {
        MoneyLayer.refreshLayer(this.layer);
    }
}
