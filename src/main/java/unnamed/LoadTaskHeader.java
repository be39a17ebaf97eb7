package unnamed;

import com.sellania.advertlib.layout.MoneyLayer;

/**
 * Task that hands itself to the layer's play-stopped handler when executed.
 */
public class LoadTaskHeader extends Task {
    final MoneyLayer layer;

    public LoadTaskHeader(MoneyLayer layer) {
        this.layer = layer;
    }

    @Override
    public void execute() {
        this.layer.onPlayStopped(this);
    }
}
