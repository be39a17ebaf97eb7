package unnamed;

import com.sellania.advertlib.layout.MoneyLayer;

public class LocateTask extends Task {
    final MoneyLayer layer;

    public LocateTask(MoneyLayer layer) {
        this.layer = layer;
    }

    @Override
    public void execute() {
        // Stores the converted retry count as the played seconds before handing this task to the
        // layer.
        MoneyLayer.setPlayedSeconds(this.layer, 
                GoliveViewUtils.millisToSeconds(this
                .getRetryCount()));
        this.layer.onPlayFinish(this);
    }
}
