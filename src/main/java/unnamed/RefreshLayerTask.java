package unnamed;

import com.sellania.advertlib.layout.MoneyLayer;

/**
 * Task that hands itself to the layer's play-error handler when executed.
 */
public class RefreshLayerTask extends Task {

    final MoneyLayer layer;

    public RefreshLayerTask(MoneyLayer layer) {
        this.layer = layer;
    }

    @Override
    public void execute() {
        this.layer.onPlayError(this);
    }
}
