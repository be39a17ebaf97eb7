/*
 * When run, reports the play layer's error and then dismisses its error dialog, the same steps
 * PlayLayerClickListener takes on a click.
 */
package unnamed;

import com.sellania.advertlib.layout.PlayLayer;

public class PlayLayerResetTask implements Runnable {

    final PlayLayer playLayer;

    public PlayLayerResetTask(PlayLayer layer) {
        this.playLayer = layer;
    }

    @Override
    public void run() {
        PlayLayer.dispatchReportError(playLayer);
        PlayLayer.dispatchDismissErrorDialog(playLayer);
    }
}
