/*
 * Listens to image loads for the play layer. Completion and failure both clear the loading state;
 * a failure also posts a network-error message and reports the error.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sellania.advertlib.layout.PlayLayer;
import com.nostra13.universalimageloader.core.assist.FailReason;

public class PlayLayerImageListener extends SimpleImageLoadingListener {

    final PlayLayer playLayer;

    public PlayLayerImageListener(PlayLayer layer) {
        this.playLayer = layer;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        PlayLayer.applyLoadingState(playLayer, false);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        PlayLayer.applyLoadingState(playLayer, false);
        // Sends message 5 carrying the network-error string ID through HandlerUtil without naming
        // a handler. The error is reported after this message is sent.
        HandlerUtil.sendArg1(null, 5, StringResIds.netstate_error);
        PlayLayer.dispatchReportError(playLayer);
    }
}
