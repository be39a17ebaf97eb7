/*
 * Handler bound to one VideoView that answers message 1 by posting the view's configured error
 * message, with the video URI, to the view's message handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sellania.advertlib.widget.VideoView;

public class VideoViewHandler extends Handler {
    final VideoView videoView;

    public VideoViewHandler(VideoView video) {
        super();
        this.videoView = video;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Acts only when an error message code above 0 is configured. An earlier queued
                // copy is removed first, and the payload is the URI string, or null when no URI is
                // set.
                if (VideoView.getErrorMessageWhat(this.videoView) > 0) {
                    GoliveViewUtils.removeMessage(VideoView.getMessageHandler(this.videoView), VideoView.getErrorMessageWhat(this.videoView));
                    HandlerUtil.sendObj(VideoView.getMessageHandler(this.videoView), VideoView.getErrorMessageWhat(this.videoView), VideoView.getVideoUri(this.videoView) != null ? VideoView.getVideoUri(this.videoView).toString() : null);
                }
            default:
        }
    }
}
