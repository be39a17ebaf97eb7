/*
 * On any click, reports the play layer's error and then dismisses its error dialog, in that order.
 */
package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.PlayLayer;

public class PlayLayerClickListener implements View.OnClickListener {

    final PlayLayer playLayer;

    public PlayLayerClickListener(PlayLayer layer) {
        this.playLayer = layer;
    }

    @Override
    public void onClick(View view) {
        PlayLayer.dispatchReportError(playLayer);
        PlayLayer.dispatchDismissErrorDialog(playLayer);
    }
}
