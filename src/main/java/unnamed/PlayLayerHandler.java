/*
 * Dispatches PlayLayer's UI messages by their what code. Several cases compare a message argument
 * with the layer's current session, hint or loading token and drop the message on a mismatch, so
 * work queued for an earlier state does nothing. Video reload requests go through a per-source
 * retry counter.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sellania.advertlib.layout.PlayLayer;

public class PlayLayerHandler extends Handler {

    final PlayLayer playLayer;

    public PlayLayerHandler(PlayLayer layer) {
        this.playLayer = layer;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 19:
                // Both values are logged before the check, so dropped completions from earlier
                // sessions still appear in the log.
                this.playLayer.log("VideoView:Msg.StrongVideoCompletion1: " + message.arg1 + "," + PlayLayer.getSessionToken(this.playLayer));
                if (message.arg1 == PlayLayer.getSessionToken(this.playLayer)) {
                    this.playLayer.log("VideoView:Msg.StrongVideoCompletion2");
                    // Completion is handled only when arg1 equals the current session token, and
                    // onCompletion is called with a null player.
                    this.playLayer.onCompletion(null);
                }
                break;
            case 20:
                PlayLayer.dispatchPlayerMessage(this.playLayer, message);
                break;
            case 21: {
                // When the bundle has no isHint key, the hint flag defaults to true.
                boolean hint = message.getData().getBoolean("isHint", true);
                this.playLayer.showHintText(message.arg1, message.arg2, (String) message.obj, hint);
                break;
            }
            case 22:
                // Only the message for the latest hint, whose arg1 equals the current hint count,
                // marks the hint as animated.
                if (message.arg1 == PlayLayer.getHintCount(this.playLayer)) {
                    this.playLayer.setHintAnimated(true);
                }
                break;
            case 1001:
                // Loading is cleared only for the matching loading token, so a late message from
                // an earlier load cannot hide the current spinner.
                if (PlayLayer.getLoadingToken(this.playLayer) == message.arg1) {
                    PlayLayer.applyLoadingState(this.playLayer, false);
                }
                break;
            case 1002:
                PlayLayer.dispatchDisconnect(this.playLayer, message.arg1);
                break;
            case 1003: {
                // A new video source resets the retry counter; each source is retried at most three times.
                boolean retry;
                if (message.obj != null) {
                    String videoUrl = (String) message.obj;
                    // The source comparison ignores case, so URLs that differ only in letter case
                    // share one counter. A null obj skips counting and always retries.
                    if (videoUrl != null && !videoUrl.equalsIgnoreCase(PlayLayer.getVideoSource(this.playLayer))) {
                        PlayLayer.setVideoSource(this.playLayer, videoUrl);
                        PlayLayer.setRetryCount(this.playLayer, 0);
                    }
                    PlayLayer.setRetryCount(this.playLayer, PlayLayer.getRetryCount(this.playLayer) + 1);
                    // Example: the same URL arrives with the count at 3, the count becomes 4, 4 <=
                    // 3 is false, and no retry is dispatched. A different URL resets the count to
                    // 0 and then increments it to 1, so it retries.
                    retry = PlayLayer.getRetryCount(this.playLayer) <= 3;
                    this.playLayer.log("WM_NewVideoView:" + PlayLayer.getRetryCount(this.playLayer) + ",try:" + retry);
                } else {
                    retry = true;
                }
                if (retry) {
                    PlayLayer.dispatchRetryVideoView(this.playLayer);
                }
                break;
            }
            case 1004:
                PlayLayer.dispatchScaleVideoRect(this.playLayer);
                break;
            default:
                break;
        }
    }
}
