package unnamed;

import com.sellania.advertlib.layout.MoneyLayer;

/**
 * Task that hands itself to the layer's play-progress handler when executed.
 */
public class LoadTaskFooter extends Task {
    final MoneyLayer layer;

    public LoadTaskFooter(MoneyLayer layer) {
        this.layer = layer;
    }

    @Override
    public void execute() {
        this.layer.onPlayProgress(this);
    }
}
